// Stand-in for the ACS logging engine: a log entry, read from and written to XML
package com.cosylab.logging.engine.log;

import java.io.StringReader;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public class LogEntry implements ILogEntry {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern(
	    "yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);

    private final Object[] fields;
    private List<String[]> data;

    public LogEntry(Long timeStamp, int entryType, String file, Integer line,
	    String routine, String host, String process, String context,
	    String thread, String logId, Integer priority, String uri,
	    String stackId, Integer stackLevel, String logMessage,
	    String srcObject, String audience, String array, String antenna,
	    List<String[]> data) {
	this.fields = new Object[] { timeStamp,
		LogTypeHelper.values()[entryType], file, line, routine, host,
		process, context, thread, logId, priority, uri, stackId,
		stackLevel, logMessage, srcObject, audience, array, antenna };
	this.data = data;
    }

    private LogEntry(Object[] fields, List<String[]> data) {
	this.fields = fields;
	this.data = data;
    }

    /** Parses the XML of one log; throws when it is not a log */
    public static LogEntry fromXML(String xml) throws Exception {
	Element element = DocumentBuilderFactory.newInstance()
		.newDocumentBuilder()
		.parse(new InputSource(new StringReader(xml)))
		.getDocumentElement();
	Object[] fields = new Object[LogField.values().length];
	fields[LogField.ENTRYTYPE.ordinal()] = LogTypeHelper
		.fromLogTypeDescription(element.getTagName());
	if (fields[LogField.ENTRYTYPE.ordinal()] == null) {
	    throw new IllegalArgumentException("Not a log: " + xml);
	}
	for (LogField field : LogField.values()) {
	    String value = field.attribute == null ? "" : element
		    .getAttribute(field.attribute);
	    if (value.isEmpty()) {
		continue;
	    }
	    switch (field) {
	    case TIMESTAMP:
		fields[field.ordinal()] = Instant.from(TIME.parse(value))
			.toEpochMilli();
		break;
	    case LINE:
	    case PRIORITY:
	    case STACKLEVEL:
		fields[field.ordinal()] = Integer.valueOf(value);
		break;
	    default:
		fields[field.ordinal()] = value;
	    }
	}
	StringBuilder message = new StringBuilder();
	List<String[]> data = new ArrayList<>();
	for (Node node = element.getFirstChild(); node != null; node = node
		.getNextSibling()) {
	    if (node instanceof Text) {
		message.append(node.getNodeValue());
	    } else if (node.getNodeName().equals("Data")) {
		data.add(new String[] { ((Element) node).getAttribute("Name"),
			node.getTextContent() });
	    }
	}
	fields[LogField.LOGMESSAGE.ordinal()] = message.length() == 0 ? null
		: message.toString();
	return new LogEntry(fields, data);
    }

    public Object getField(LogField field) {
	return fields[field.ordinal()];
    }

    public void addData(String name, String value) {
	if (data == null) {
	    data = new ArrayList<>();
	}
	data.add(new String[] { name, value });
    }

    public List<String[]> getAdditionalData() {
	return data;
    }

    public String toXMLString() {
	String type = getField(LogField.ENTRYTYPE).toString();
	String tag = type.charAt(0) + type.substring(1).toLowerCase();
	StringBuilder xml = new StringBuilder("<").append(tag);
	for (LogField field : LogField.values()) {
	    Object value = getField(field);
	    if (field.attribute != null && value != null) {
		if (field == LogField.TIMESTAMP) {
		    value = TIME.format(Instant.ofEpochMilli((Long) value));
		}
		xml.append(' ').append(field.attribute).append("=\"")
			.append(escape(value.toString())).append('"');
	    }
	}
	xml.append('>');
	if (getField(LogField.LOGMESSAGE) != null) {
	    xml.append(cdata(getField(LogField.LOGMESSAGE).toString()));
	}
	if (data != null) {
	    for (String[] datum : data) {
		xml.append("<Data Name=\"").append(escape(datum[0]))
			.append("\">").append(cdata(datum[1])).append("</Data>");
	    }
	}
	return xml.append("</").append(tag).append('>').toString();
    }

    private static String escape(String text) {
	return text.replace("&", "&amp;").replace("<", "&lt;")
		.replace("\"", "&quot;");
    }

    private static String cdata(String text) {
	return "<![CDATA[" + text.replace("]]>", "]]]]><![CDATA[>") + "]]>";
    }
}
