// Stand-in for the ACS logging engine: hears the XML that is not a log
package com.cosylab.logging.engine.ACS;

public interface ACSRemoteErrorListener {
    void errorReceived(String xml);
}
