/*
 * Base consumer that turns each ACS log entry into a Camel exchange and hands it to the route's
 * processor. Subclasses feed entries into logEntryReceived, and createExchange builds the message
 * body according to the endpoint's mode. The audience and level helpers translate the endpoint's
 * string settings into ACS types and fall back to defaults when a string is not recognised.
 */
package cl.alma.camel.acslog;

import com.cosylab.logging.engine.ACS.ACSRemoteErrorListener;
import com.cosylab.logging.engine.ACS.ACSRemoteLogListener;
import com.cosylab.logging.engine.audience.Audience;
import com.cosylab.logging.engine.log.ILogEntry;
import com.cosylab.logging.engine.log.LogTypeHelper;

import org.apache.camel.Endpoint;
import org.apache.camel.Exchange;
import org.apache.camel.Message;
import org.apache.camel.Processor;
import org.apache.camel.impl.DefaultConsumer;
import org.apache.camel.impl.DefaultExchange;
import org.apache.camel.impl.DefaultMessage;

/**
 * 
 * Consumer of ACS logs
 * 
 *
 */
public abstract class ACSLogConsumer extends DefaultConsumer implements
	ACSRemoteLogListener, ACSRemoteErrorListener {
    protected final ACSLogEndpoint endpoint;

    public ACSLogConsumer(Endpoint endpoint, Processor processor) {
	super(endpoint, processor);
	this.endpoint = (ACSLogEndpoint) endpoint;
    }

    /**
     * Maps the endpoint's audience short name to an Audience; an unknown or null name yields the
     * engineer audience, so this never returns null.
     */
    public Audience getAudience() {
	String audienceString = endpoint.getAudience();
	Audience.AudienceInfo info = Audience.AudienceInfo
		.fromShortName(audienceString);
	Audience audience = info == null ? null : info.getAudience();
	if (audience == null) {
	    audience = Audience.AudienceInfo.ENGINEER.getAudience();
	}
	return audience;
    }

    /**
     * Parses the discard setting by its log type description; a description that matches no type
     * falls back to DEBUG.
     */
    public LogTypeHelper getLogDiscardLevel() {
	String logdiscardString = endpoint.getDiscard();
	LogTypeHelper logDiscard = LogTypeHelper
		.fromLogTypeDescription(logdiscardString);
	if (logDiscard == null) {
	    logDiscard = LogTypeHelper.DEBUG;
	}
	return logDiscard;
    }

    /**
     * Parses the level setting the same way, falling back to INFO when the description is not
     * recognised.
     */
    public LogTypeHelper getLogLevel() {
	String loglevelString = endpoint.getLevel();
	LogTypeHelper loglevel = LogTypeHelper
		.fromLogTypeDescription(loglevelString);
	if (loglevel == null) {
	    loglevel = LogTypeHelper.INFO;
	}
	return loglevel;
    }

    @Override
    public void logEntryReceived(ILogEntry logEntry) {
	// Any exception from the route is logged and swallowed, so it never propagates back into the
	// log source that called this listener.
	try {
	    getProcessor().process(createExchange(logEntry));
	} catch (Exception e) {
	    log.error(e.toString());
	    e.printStackTrace();
	}
    }

    public Exchange createExchange(ILogEntry logEntry) {
	DefaultExchange exchange = new DefaultExchange(
		endpoint.getCamelContext(), endpoint.getExchangePattern());
	DefaultMessage message = new DefaultMessage();

	// getModeEnum indexes the enum by the mode number, so 0 gives a wrapped copy, 1 the entry's
	// XML text and 2 the entry object itself.
	switch (endpoint.getModeEnum()) {
	case WRAPPED:
	    message.setBody(wrappedLogEntry(logEntry));
	    break;
	case XML:
	    // In XML and OBJECT modes the origin is written into the received entry's additional data,
	    // changing that entry, while WRAPPED mode carries the origin on the wrapper instead.
	    logEntry.addData("origin", endpoint.getOrigin());
	    message.setBody(logEntry.toXMLString());
	    break;
	case OBJECT:
	    logEntry.addData("origin", endpoint.getOrigin());
	    message.setBody(logEntry);
	    break;
	}
	exchange.setIn(message);
	return exchange;
    }

    public Object wrappedLogEntry(ILogEntry logEntry) {
	return new ACSLogEntryWrapper(logEntry, endpoint.getOrigin());
    }

}
