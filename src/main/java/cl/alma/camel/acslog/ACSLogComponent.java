/*
 * Camel component that turns each URI into an ACSLogEndpoint and copies the URI's query parameters
 * onto its setters. The remaining path part of the URI is not used.
 */
package cl.alma.camel.acslog;

import java.util.Map;

import org.apache.camel.Endpoint;
import org.apache.camel.impl.DefaultComponent;

/**
 * 
 * Component that opens {@link ACSLogConsumer} for receiving ACS logs.
 * 
 *
 */
public class ACSLogComponent extends DefaultComponent {

    @Override
    protected Endpoint createEndpoint(String uri, String remaining, Map<String, Object> parameters)
		throws Exception {
	Endpoint endpoint = new ACSLogEndpoint(uri, this);
	setProperties(endpoint, parameters);
	return endpoint;
    }
    
}
