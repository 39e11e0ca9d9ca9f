// Stand-in for the ACS logging engine: reads the logs of an ACS XML log file
package alma.acs.logging.engine.io;

import com.cosylab.logging.engine.ACS.ACSRemoteErrorListener;
import com.cosylab.logging.engine.ACS.ACSRemoteLogListener;
import com.cosylab.logging.engine.ACS.ACSRemoteRawLogListener;
import com.cosylab.logging.engine.audience.Audience;
import com.cosylab.logging.engine.log.ILogEntry;
import com.cosylab.logging.engine.log.LogEntry;
import com.cosylab.logging.engine.log.LogField;
import com.cosylab.logging.engine.log.LogTypeHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class IOHelper {
    private static final Pattern LOG = Pattern.compile(
	    "<(Trace|Delouse|Debug|Info|Notice|Warning|Error|Critical|Alert"
		    + "|Emergency)\\b.*?</\\1>", Pattern.DOTALL);

    private LogTypeHelper discardLevel = null;
    private Audience audience = null;

    public void setDiscardLevel(LogTypeHelper discardLevel) {
	this.discardLevel = discardLevel;
    }

    public void setAudience(Audience audience) {
	this.audience = audience;
    }

    /** Reads every log of the reader, then closes it */
    public void loadLogs(BufferedReader reader,
	    ACSRemoteLogListener logListener,
	    ACSRemoteRawLogListener rawLogListener,
	    ACSRemoteErrorListener errorListener,
	    IOPorgressListener progressListener) throws IOException {
	String text;
	try (BufferedReader in = reader) {
	    text = in.lines().collect(Collectors.joining("\n"));
	}
	Matcher matcher = LOG.matcher(text);
	for (int logs = 1; matcher.find(); logs++) {
	    rawLogListener.xmlEntryReceived(matcher.group());
	    ILogEntry logEntry = accepted(matcher.group(), errorListener);
	    if (logEntry != null) {
		logListener.logEntryReceived(logEntry);
	    }
	    progressListener.bytesRead(matcher.end());
	    progressListener.logsRead(logs);
	}
    }

    /**
     * Parses the XML of one log: null when it is discarded or for another
     * audience, and when it is not a log, which the error listener hears
     */
    public ILogEntry accepted(String xml, ACSRemoteErrorListener errorListener) {
	ILogEntry logEntry;
	try {
	    logEntry = LogEntry.fromXML(xml);
	} catch (Exception e) {
	    errorListener.errorReceived(xml);
	    return null;
	}
	if (discardLevel != null
		&& discardLevel.compareTo((LogTypeHelper) logEntry
			.getField(LogField.ENTRYTYPE)) >= 0) {
	    return null;
	}
	return audience == null || audience.matches(logEntry) ? logEntry
		: null;
    }
}
