/*
 * Log entry rebuilt field by field from another ILogEntry, with an origin string added. The
 * constructor reads each standard field through getField, casts it to the type the LogEntry
 * constructor expects and converts the entry type to its ordinal number. The additional data is
 * passed along with the fields.
 */
package cl.alma.camel.acslog;

import com.cosylab.logging.engine.log.ILogEntry;
import com.cosylab.logging.engine.log.LogEntry;
import com.cosylab.logging.engine.log.LogField;
import com.cosylab.logging.engine.log.LogTypeHelper;

/**
 * 
 * Copy of a log entry that also carries the origin of the log
 * 
 *
 */
public class ACSLogEntryWrapper extends LogEntry {

    private String origin = "";

    public ACSLogEntryWrapper(ILogEntry logEntry, String origin) {
	// A missing entry type makes the ordinal call throw NullPointerException, and a field holding
	// a different type makes its cast fail.
	super((Long) logEntry.getField(LogField.TIMESTAMP),
		((LogTypeHelper) logEntry.getField(LogField.ENTRYTYPE))
			.ordinal(),
		(String) logEntry.getField(LogField.FILE),
		(Integer) logEntry.getField(LogField.LINE),
		(String) logEntry.getField(LogField.ROUTINE),
		(String) logEntry.getField(LogField.HOST),
		(String) logEntry.getField(LogField.PROCESS),
		(String) logEntry.getField(LogField.CONTEXT),
		(String) logEntry.getField(LogField.THREAD),
		(String) logEntry.getField(LogField.LOGID),
		(Integer) logEntry.getField(LogField.PRIORITY),
		(String) logEntry.getField(LogField.URI),
		(String) logEntry.getField(LogField.STACKID),
		(Integer) logEntry.getField(LogField.STACKLEVEL),
		(String) logEntry.getField(LogField.LOGMESSAGE),
		(String) logEntry.getField(LogField.SOURCEOBJECT),
		(String) logEntry.getField(LogField.AUDIENCE),
		(String) logEntry.getField(LogField.ARRAY),
		(String) logEntry.getField(LogField.ANTENNA),
		logEntry.getAdditionalData());
	// The origin is set after the super call because a Java constructor must call super first.
	this.setOrigin(origin);
    }

    public String getOrigin() {
	return origin;
    }

    public void setOrigin(String origin) {
	this.origin = origin;
    }

}
