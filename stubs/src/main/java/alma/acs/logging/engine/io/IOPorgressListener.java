// Stand-in for the ACS logging engine: hears the progress of reading and writing
package alma.acs.logging.engine.io;

public interface IOPorgressListener {
    void bytesRead(long nBytes);

    void logsRead(int numOfLogs);

    void bytesWritten(long nBytes);

    void logsWritten(int numOfLogs);
}
