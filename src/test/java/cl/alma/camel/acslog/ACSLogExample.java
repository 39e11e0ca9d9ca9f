package cl.alma.camel.acslog;

import org.apache.camel.CamelContext;
import org.apache.camel.builder.RouteBuilder;
import org.apache.camel.impl.DefaultCamelContext;

/**
 * 
 * Prints the body of each log that the acslog endpoint URI given delivers
 * 
 *
 */
public class ACSLogExample {

    public static void main(final String[] args) throws Exception {
	CamelContext context = new DefaultCamelContext();
	context.addRoutes(new RouteBuilder() {
	    @Override
	    public void configure() {
		// The endpoint URI is args[0]; with no argument this throws.
		from(args[0]).process(
			exchange -> System.out.println(exchange.getIn().getBody()));
	    }
	});
	// Stopping right after the start only suits endpoints that deliver while they start.
	context.start();
	context.stop();
    }
}
