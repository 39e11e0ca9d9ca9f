// Stand-in for the ACS logging engine: hears the XML of each log
package com.cosylab.logging.engine.ACS;

public interface ACSRemoteRawLogListener {
    void xmlEntryReceived(String xmlLogString);
}
