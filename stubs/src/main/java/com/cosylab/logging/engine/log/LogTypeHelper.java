// Stand-in for the ACS logging engine: the log levels, lowest first
package com.cosylab.logging.engine.log;

public enum LogTypeHelper {
    TRACE, DELOUSE, DEBUG, INFO, NOTICE, WARNING, ERROR, CRITICAL, ALERT, EMERGENCY;

    /** The level whose description (its XML tag) is given, or null */
    public static LogTypeHelper fromLogTypeDescription(String description) {
	for (LogTypeHelper type : values()) {
	    if (type.name().equalsIgnoreCase(description)) {
		return type;
	    }
	}
	return null;
    }
}
