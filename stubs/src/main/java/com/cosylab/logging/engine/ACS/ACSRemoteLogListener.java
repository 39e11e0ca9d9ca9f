// Stand-in for the ACS logging engine: hears the parsed logs
package com.cosylab.logging.engine.ACS;

import com.cosylab.logging.engine.log.ILogEntry;

public interface ACSRemoteLogListener {
    void logEntryReceived(ILogEntry logEntry);
}
