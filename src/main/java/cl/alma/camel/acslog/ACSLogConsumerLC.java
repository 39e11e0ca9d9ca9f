/*
 * Live consumer that receives logs from the ACS logging service through an LCEngine. The engine is
 * created lazily on first use and registers this object as its connection, log and error listener,
 * so received entries reach logEntryReceived in the base class. Camel start connects and stop
 * disconnects. The connection callbacks only log and update a connected flag.
 */
package cl.alma.camel.acslog;

import com.cosylab.logging.engine.ACS.ACSLogConnectionListener;
import com.cosylab.logging.engine.ACS.LCEngine;

import org.apache.camel.Processor;

/**
 * 
 * Consumer that uses {@link LCEngine} to receive ACS logs
 * 
 *
 */
public class ACSLogConsumerLC extends ACSLogConsumer implements
	ACSLogConnectionListener {
    private LCEngine engine = null;
    private boolean isConnected = false;

    public ACSLogConsumerLC(ACSLogEndpoint endpoint, Processor processor) {
	super(endpoint, processor);
    }

    public void connect() {
	try {
	    log.info("connecting...");
	    // Discard level and audience are applied after the connect call; a failure in any of these
	    // steps goes to handleException instead of being thrown out of doStart.
	    getEngine().connect("ACS");
	    getEngine().enableAutoReconnection(true);
	    getEngine().setDiscardLevel(getLogDiscardLevel());
	    getEngine().setAudience(getAudience());
	} catch (Throwable exc) {
	    handleException(exc);
	}
    }

    public void disconnect() {
	log.info("disconnecting...");
	getEngine().disconnect();
    }

    public LCEngine getEngine() {
	// The engine is built once. If construction fails, the exception is handled and the field
	// stays null, so the next call tries again.
	if (engine == null) {
	    try {
		engine = new LCEngine();
		engine.addLogConnectionListener(this);
		engine.addLogListener(this);
		engine.addLogErrorListener(this);

	    } catch (Throwable exc) {
		handleException(exc);
	    }
	}
	return engine;
    }

    @Override
    protected void doStart() throws Exception {
	connect();
    }

    @Override
    protected void doStop() throws Exception {
	disconnect();
    }

    @Override
    public void errorReceived(String xml) {
	log.error("error received, not connected to ACS logging");
    }

    @Override
    public void acsLogConnEstablished() {
	log.info("ACS loggin connection established");
	isConnected = true;
    }

    @Override
    public void acsLogConnDisconnected() {
	log.info("Disconnected from ACS logging");
	isConnected = false;
    }

    @Override
    public void acsLogConnLost() {
	log.error("ACS logging connection lost");
	isConnected = false;
    }

    @Override
    public void acsLogConnConnecting() {
	log.info("Connecting to ACS logging");
    }

    @Override
    public void acsLogConnSuspended() {
	log.warn("ACS logging connection suspended");
    }

    @Override
    public void acsLogsDelay() {
	log.warn("Delay in ACS logging");
    }

    @Override
    public void reportStatus(String status) {
	log.info(status);
    }
}
