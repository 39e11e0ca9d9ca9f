// Stand-in for the ACS logging engine: the audiences a log is meant for
package com.cosylab.logging.engine.audience;

import com.cosylab.logging.engine.log.ILogEntry;
import com.cosylab.logging.engine.log.LogField;

public interface Audience {
    /** Whether the log is for this audience */
    boolean matches(ILogEntry log);

    enum AudienceInfo implements Audience {
	ENGINEER("Engineer"), OPERATOR("Operator"), SCILOG("SciLog");

	private final String shortName;

	AudienceInfo(String shortName) {
	    this.shortName = shortName;
	}

	public Audience getAudience() {
	    return this;
	}

	public boolean matches(ILogEntry log) {
	    return this == ENGINEER
		    || shortName.equals(log.getField(LogField.AUDIENCE));
	}

	public static AudienceInfo fromShortName(String shortName) {
	    for (AudienceInfo info : values()) {
		if (info.shortName.equalsIgnoreCase(shortName)) {
		    return info;
		}
	    }
	    return null;
	}
    }
}
