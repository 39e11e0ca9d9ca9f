// Stand-in for the ACS logging engine: a log entry
package com.cosylab.logging.engine.log;

import java.util.List;

public interface ILogEntry {
    Object getField(LogField field);

    void addData(String name, String value);

    /** The additional data, each a {name, value} pair, in the order added */
    List<String[]> getAdditionalData();

    String toXMLString();
}
