/*
 * Publishes XML logs on the in-JVM channel of the LCEngine stub and checks what two live routes
 * running at once deliver. The channel hands each log to every connected engine synchronously, so
 * the assertions can follow the publishes directly. One route turns logs into XML bodies that
 * carry the lowercased origin, and the other keeps only Operator logs.
 */
package cl.alma.camel.acslog;

import com.cosylab.logging.engine.ACS.LCEngine;
import com.cosylab.logging.engine.log.ILogEntry;

import java.util.ArrayList;
import java.util.List;

import org.apache.camel.Exchange;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.test.junit4.CamelTestSupport;
import org.junit.Test;

/**
 * 
 * Routes from the ACS logging service, played by the LCEngine's channel
 * 
 *
 */
public class ACSLogConsumerLCTest extends CamelTestSupport {

    @Override
    protected RouteBuilder createRouteBuilder() {
	return new RouteBuilder() {
	    @Override
	    public void configure() {
		from("acslog:live?origin=Lab&mode=1").routeId("live")
			.to("mock:logs");
		from("acslog:live?audience=Operator").to("mock:operator");
	    }
	};
    }

    @Test
    public void liveLogsArriveFilteredUntilTheRouteStops() throws Exception {
	List<ILogEntry> heard = new ArrayList<ILogEntry>();
	((ACSLogConsumerLC) context.getRoute("live").getConsumer())
		.getEngine().addLogListener(heard::add);
	// Of these three logs, the live engine is expected to hear only the SciLog one. The Trace log
	// is discarded, and the one with mismatched tags fails to parse as a log.
	LCEngine.publish("<Trace><![CDATA[Dropped]]></Trace>");
	LCEngine.publish("<Info>not a log</Warning>");
	LCEngine.publish("<Info Audience=\"SciLog\"><![CDATA[Sky clear]]></Info>");
	// Once the route stops, its engine hears nothing more, so the Operator log below reaches only
	// the operator route.
	context.stopRoute("live");
	LCEngine.publish("<Info Audience=\"Operator\"><![CDATA[Late]]></Info>");

	assertEquals(1, heard.size());
	assertEquals(1, getMockEndpoint("mock:operator").getReceivedCounter());
	List<Exchange> logs = getMockEndpoint("mock:logs").getReceivedExchanges();
	assertEquals(1, logs.size());
	assertEquals("<Info Audience=\"SciLog\"><![CDATA[Sky clear]]><Data "
		+ "Name=\"origin\"><![CDATA[lab]]></Data></Info>", logs.get(0)
		.getIn().getBody());
    }
}
