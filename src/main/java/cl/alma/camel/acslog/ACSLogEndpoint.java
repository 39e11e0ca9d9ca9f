/*
 * Endpoint for the acslog URI scheme; its query parameters fill the fields below through their
 * setters. It only consumes: createConsumer picks the file-replay consumer when the xml parameter
 * is non-empty and the live-service consumer otherwise, while createProducer always throws. The
 * string settings are parsed later, by the consumer.
 */
package cl.alma.camel.acslog;

import org.apache.camel.Consumer;
import org.apache.camel.Processor;
import org.apache.camel.Producer;
import org.apache.camel.RuntimeCamelException;
import org.apache.camel.impl.DefaultEndpoint;
import org.apache.camel.spi.UriEndpoint;
import org.apache.camel.spi.UriParam;

/**
 * 
 * Endpoint represents ACS is logging system. Thanks to this, it possible to
 * recieve ACS logs in the camel routes.
 * 
 *
 */
@UriEndpoint(scheme = "acslog")
public class ACSLogEndpoint extends DefaultEndpoint {

    /**
     * File or directory path to replay; when left null or empty, the live ACS connection is used.
     */
    @UriParam
    private String xml = null;
    @UriParam
    private String audience = "Engineer";
    @UriParam
    private String discard = "Trace";
    @UriParam
    private String level = "Info";
    @UriParam
    private String origin = "origin_not_defined";
    /**
     * Index into ACSLogMode values: 0 is wrapped, 1 is xml and 2 is object. Any other number makes
     * getModeEnum throw ArrayIndexOutOfBoundsException.
     */
    @UriParam
    private int mode = 0;

    public ACSLogEndpoint() {
    }

    public ACSLogEndpoint(String uri, ACSLogComponent component) {
	super(uri, component);
    }

    public Producer createProducer() throws Exception {
	throw new RuntimeCamelException(
		"Cannot produce to a ACSLog endpoint (one way only): "
			+ this.getEndpointUri());
    }

    public Consumer createConsumer(Processor processor) throws Exception {
	ACSLogConsumer consumer = null;
	if (usingXMLFiles()) {
	    consumer = new ACSLogConsumerXML(this, processor);
	} else {
	    consumer = new ACSLogConsumerLC(this, processor);
	}
	// Applies Camel's standard consumer options before the consumer is returned.
	configureConsumer(consumer);
	return consumer;
    }

    public boolean isSingleton() {
	return true;
    }

    public boolean usingXMLFiles() {
	if (this.getXml() != null) {
	    return !this.getXml().isEmpty();
	}
	return false;
    }

    public String getXml() {
	return xml;
    }

    public void setXml(String xml) {
	this.xml = xml;
    }

    public String getAudience() {
	return audience;
    }

    public void setAudience(String audience) {
	this.audience = audience;
    }

    public String getDiscard() {
	return discard;
    }

    public void setDiscard(String discard) {
	this.discard = discard;
    }

    public String getLevel() {
	return level;
    }

    public void setLevel(String level) {
	this.level = level;
    }

    public String getOrigin() {
	return origin.toLowerCase();
    }

    public void setOrigin(String origin) {
	// The origin is lowercased both on set and on get, so setting "Site_A" yields "site_a"; a null
	// origin throws NullPointerException here.
	this.origin = origin.toLowerCase();
    }

    public int getMode() {
	return mode;
    }

    public void setMode(int mode) {
	this.mode = mode;
    }

    public ACSLogMode getModeEnum() {
	return ACSLogMode.values()[getMode()];
    }

}
