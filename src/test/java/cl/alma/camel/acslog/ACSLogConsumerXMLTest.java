/*
 * Reads ACS XML log files through acslog endpoints and checks which logs become exchanges, and in
 * what order. It also checks what body each exchange carries and which filters drop logs. Each
 * check adds a fresh route into the same mock endpoint and collects what the mock has received by
 * the time the route has started. The consumer is therefore expected to deliver the whole file
 * during startup.
 */
package cl.alma.camel.acslog;

import com.cosylab.logging.engine.log.ILogEntry;
import com.cosylab.logging.engine.log.LogField;
import com.cosylab.logging.engine.log.LogTypeHelper;

import java.util.ArrayList;
import java.util.Arrays;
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

    private static final String SAMPLE =
	    "acslog:sample?xml=src/test/resources/logs/sample.xml";

    /** The bodies that a route from the uri delivers while it starts */
    private List<Object> bodies(final String uri) throws Exception {
	// Several calls share this mock within one test, so earlier exchanges are cleared first.
	getMockEndpoint("mock:logs").reset();
	// The test context is already running, so adding the route starts it at once.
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

    /** The messages of the logs that a route from the uri delivers */
    private List<Object> messages(String uri) throws Exception {
	List<Object> messages = new ArrayList<Object>();
	for (Object body : bodies(uri)) {
	    messages.add(((ILogEntry) body).getField(LogField.LOGMESSAGE));
	}
	return messages;
    }

    @Test
    public void eachLogOfTheFileIsOneExchangeInFileOrder() throws Exception {
	assertEquals(Arrays.asList("Axes homed", "Moving to az 120",
		"Wind above limit", "Drive fault"), messages(SAMPLE));
    }

    @Test
    public void everyXmlFileOfTheFolderIsRead() throws Exception {
	List<Object> messages = messages("acslog:f?xml=src/test/resources/logs");
	assertEquals(5, messages.size());
	assertTrue(messages.contains("Weather station online"));
    }

    @Test
    public void theModeChoosesTheBodyAndEachCarriesTheOrigin() throws Exception {
	// With no mode, the body is a wrapper whose origin is lowercased, here OSF to osf. The second
	// log of the sample is an Info.
	ACSLogEntryWrapper wrapped = (ACSLogEntryWrapper) bodies(
		SAMPLE + "&origin=OSF").get(1);
	assertEquals("osf", wrapped.getOrigin());
	assertEquals(LogTypeHelper.INFO, wrapped.getField(LogField.ENTRYTYPE));
	assertTrue(((String) bodies(SAMPLE + "&origin=OSF&mode=1").get(1))
		.endsWith("<Data Name=\"origin\"><![CDATA[osf]]></Data></Info>"));
	// Mode 2 gives a plain entry whose origin is its second data pair, so this log already carries
	// one pair before the origin is added.
	ILogEntry entry = (ILogEntry) bodies(SAMPLE + "&origin=OSF&mode=2")
		.get(1);
	assertEquals("osf", entry.getAdditionalData().get(1)[1]);
    }

    @Test
    public void theAudienceAndTheDiscardLevelFilterTheLogs() throws Exception {
	assertEquals(Arrays.asList("Moving to az 120", "Drive fault"),
		messages(SAMPLE + "&audience=Operator"));
	// An audience name that is not known filters nothing, so all four logs arrive.
	assertEquals(4, messages(SAMPLE + "&audience=Nobody").size());
	// Discard drops the named level and every level below it, so only the log above Warning stays.
	// An unknown level name such as Loud still drops the first log.
	assertEquals(Arrays.asList("Drive fault"),
		messages(SAMPLE + "&discard=Warning"));
	assertEquals(Arrays.asList("Moving to az 120", "Wind above limit",
		"Drive fault"), messages(SAMPLE + "&discard=Loud"));
    }

    @Test
    public void aMissingPathStartsTheRouteAndDeliversNothing() throws Exception {
	assertTrue(bodies("acslog:none?xml=no/such/logs").isEmpty());
	assertTrue(context.getRouteStatus(
		context.getRoutes().get(0).getId()).isStarted());
    }

    @Test
    public void sendingToTheEndpointFails() {
	try {
	    template.sendBody(SAMPLE, "log");
	    fail("sent to an acslog endpoint");
	} catch (Exception e) {
	    assertTrue(e.getCause().getMessage().contains(
		    "Cannot produce to a ACSLog endpoint"));
	}
    }
}
