// Stand-in for the ACS logging engine: LCEngine, on an in-JVM channel for ACS logging
package com.cosylab.logging.engine.ACS;

import alma.acs.logging.engine.io.IOHelper;

import com.cosylab.logging.engine.audience.Audience;
import com.cosylab.logging.engine.log.ILogEntry;
import com.cosylab.logging.engine.log.LogTypeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LCEngine {
    /** The engines connected to the channel */
    private static final CopyOnWriteArrayList<LCEngine> CHANNEL =
	    new CopyOnWriteArrayList<>();

    private final List<ACSLogConnectionListener> connectionListeners =
	    new ArrayList<>();
    private final List<ACSRemoteLogListener> logListeners = new ArrayList<>();
    private final List<ACSRemoteErrorListener> errorListeners = new ArrayList<>();
    private final IOHelper filter = new IOHelper();

    public void addLogConnectionListener(ACSLogConnectionListener listener) {
	connectionListeners.add(listener);
    }

    public void addLogListener(ACSRemoteLogListener listener) {
	logListeners.add(listener);
    }

    public void addLogErrorListener(ACSRemoteErrorListener listener) {
	errorListeners.add(listener);
    }

    public void connect(String name) {
	for (ACSLogConnectionListener listener : connectionListeners) {
	    listener.acsLogConnConnecting();
	}
	CHANNEL.addIfAbsent(this);
	for (ACSLogConnectionListener listener : connectionListeners) {
	    listener.acsLogConnEstablished();
	}
    }

    public void disconnect() {
	CHANNEL.remove(this);
	for (ACSLogConnectionListener listener : connectionListeners) {
	    listener.acsLogConnDisconnected();
	}
    }

    /** The in-JVM channel never loses its connection */
    public void enableAutoReconnection(boolean enabled) {
    }

    public void setDiscardLevel(LogTypeHelper discardLevel) {
	filter.setDiscardLevel(discardLevel);
    }

    public void setAudience(Audience audience) {
	filter.setAudience(audience);
    }

    /** Sends a log's XML to every connected engine, as ACS logging would */
    public static void publish(String xml) {
	for (final LCEngine engine : CHANNEL) {
	    ILogEntry logEntry = engine.filter.accepted(xml, error -> {
		for (ACSRemoteErrorListener listener : engine.errorListeners) {
		    listener.errorReceived(error);
		}
	    });
	    if (logEntry != null) {
		for (ACSRemoteLogListener listener : engine.logListeners) {
		    listener.logEntryReceived(logEntry);
		}
	    }
	}
    }
}
