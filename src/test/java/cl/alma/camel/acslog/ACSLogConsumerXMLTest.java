package cl.alma.camel.acslog;

import com.cosylab.logging.engine.log.LogField;

import java.util.ArrayList;
import java.util.List;

import org.apache.camel.Exchange;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.test.junit4.CamelTestSupport;
import org.junit.Test;

/**
 * 
 * Routes from ACS XML log files
 * 
 *
 */
public class ACSLogConsumerXMLTest extends CamelTestSupport {

    private static final String SAMPLE = "src/test/resources/logs/sample.xml";

    /** The bodies that a route from the uri delivers while it starts */
    private List<Object> bodies(final String uri) throws Exception {
	context.addRoutes(new RouteBuilder() {
	    @Override
	    public void configure() {
		from(uri).to("mock:logs");
	    }
	});
	List<Object> bodies = new ArrayList<Object>();
	for (Exchange exchange : getMockEndpoint("mock:logs")
		.getReceivedExchanges()) {
	    bodies.add(exchange.getIn().getBody());
	}
	return bodies;
    }

    private static String messages(List<Object> bodies) {
	String messages = "";
	for (Object body : bodies) {
	    messages += "|"
		    + ((ACSLogEntryWrapper) body).getField(LogField.LOGMESSAGE);
	}
	return messages;
    }

    @Test
    public void eachLogOfTheFileIsOneExchangeInFileOrder() throws Exception {
	assertEquals("|Axes homed|Moving to az 120|Wind above limit|Drive fault",
		messages(bodies("acslog:sample?xml=" + SAMPLE)));
    }
}
