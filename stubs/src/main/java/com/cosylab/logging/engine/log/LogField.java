// Stand-in for the ACS logging engine: the fields of a log and their XML attributes
package com.cosylab.logging.engine.log;

public enum LogField {
    TIMESTAMP("TimeStamp"), ENTRYTYPE(null), FILE("File"), LINE("Line"),
    ROUTINE("Routine"), HOST("Host"), PROCESS("Process"), CONTEXT("Context"),
    THREAD("Thread"), LOGID("LogId"), PRIORITY("Priority"), URI("Uri"),
    STACKID("StackId"), STACKLEVEL("StackLevel"), LOGMESSAGE(null),
    SOURCEOBJECT("SourceObject"), AUDIENCE("Audience"), ARRAY("Array"),
    ANTENNA("Antenna");

    final String attribute;

    LogField(String attribute) {
	this.attribute = attribute;
    }
}
