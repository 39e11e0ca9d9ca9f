// Stand-in for the ACS logging engine: hears the state of the connection
package com.cosylab.logging.engine.ACS;

public interface ACSLogConnectionListener {
    void acsLogConnEstablished();

    void acsLogConnDisconnected();

    void acsLogConnLost();

    void acsLogConnConnecting();

    void acsLogConnSuspended();

    void acsLogsDelay();

    void reportStatus(String status);
}
