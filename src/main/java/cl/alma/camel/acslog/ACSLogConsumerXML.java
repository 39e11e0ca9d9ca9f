/*
 * Consumer that replays ACS logs from one XML file, or from every .xml file in a directory, while
 * the Camel consumer starts. Each file is parsed by a new IOHelper set to the endpoint's discard
 * level and audience. This object is passed as the listeners, so parsed entries arrive in the base
 * class's logEntryReceived and go down the route. The raw XML, error and progress callbacks do
 * nothing, and all reading happens synchronously inside doStart.
 */
package cl.alma.camel.acslog;

import alma.acs.logging.engine.io.IOHelper;
import alma.acs.logging.engine.io.IOPorgressListener;

import com.cosylab.logging.engine.ACS.ACSRemoteRawLogListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.math.BigInteger;

import org.apache.camel.Processor;
import org.apache.commons.io.FilenameUtils;

/**
 * 
 * Consumer that reads ACS logs from xml files
 * 
 * 
 */
public class ACSLogConsumerXML extends ACSLogConsumer implements
	ACSRemoteRawLogListener, IOPorgressListener {

    /**
     * Same endpoint as the inherited field, kept here with its concrete type.
     */
    private final ACSLogEndpoint endpoint;
    private BigInteger log_parsed = null;
    private int files_read = 0;
    private String xmlPath = null;
    private File xmlDir = null;
    private IOHelper ioHelper = null;

    public ACSLogConsumerXML(ACSLogEndpoint endpoint, Processor processor) {
	super(endpoint, processor);
	this.endpoint = endpoint;
	log_parsed = BigInteger.ZERO;
	xmlPath = this.endpoint.getXml();
    }

    @Override
    protected void doStart() throws Exception {
	log.info("Using directory {}", xmlPath);
	xmlDir = new File(xmlPath);
	// A readable file is read directly, and a directory has its .xml files read in the order
	// listFiles returns them. Anything else is only logged, and the summary below still prints.
	if (xmlDir.canRead() && xmlDir.exists()) {
	    if (xmlDir.isFile()) {
		readLog(xmlDir);
	    } else {
		readLogs();
	    }
	} else {
	    log.info("Can't read " + xmlPath + ", exists?");
	}
	log.info("*** all xml log files were read ***");
	log.info("logs file read : " + files_read);
    }

    public void readLogs() {
	try {
	    for (File nfile : xmlDir.listFiles(xmlFileFilter())) {
		readLog(nfile);
	    }
	} catch (Exception e) {
	    log.error("Can't read the file..." + e.toString());
	}
    }

    public void readLog(File logFile) {
	log_parsed = BigInteger.ZERO;
	log.info("reading " + logFile.getAbsolutePath());
	try (BufferedReader bufferReader = new BufferedReader(new FileReader(
		logFile))) {
	    ioHelper = new IOHelper();
	    ioHelper.setDiscardLevel(getLogDiscardLevel());
	    ioHelper.setAudience(getAudience());
	    // This consumer is passed for every listener argument. files_read counts only the files
	    // whose load finished without an exception.
	    ioHelper.loadLogs(bufferReader, this, this, this, this);
	    files_read++;
	} catch (FileNotFoundException e) {
	    log.error(e.getMessage());
	} catch (Exception e) {
	    log.error(e.getMessage());
	}
    }

    public FileFilter xmlFileFilter() {
	return new FileFilter() {
	    @Override
	    public boolean accept(File pathname) {
		// Accepts regular files whose extension is exactly xml; FilenameUtils.isExtension compares
		// case-sensitively, so a file ending in .XML is skipped.
		return pathname.isFile()
			&& FilenameUtils.isExtension(pathname.getName(), "xml");
	    }
	};
    }

    @Override
    public void errorReceived(String xml) {
    }

    @Override
    public void xmlEntryReceived(String xmlLogString) {
    }

    @Override
    public void bytesRead(long nBytes) {
    }

    @Override
    public void logsRead(int numOfLogs) {
    }

    @Override
    public void bytesWritten(long nBytes) {
    }

    @Override
    public void logsWritten(int numOfLogs) {
    }

}
