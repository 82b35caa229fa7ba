package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.CounterDataServiceXivNapi;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.discovery.PmSvcUtilities;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpXivPortStats;
import com.ibm.tpc.perf.stats.PdSmpXivVolStats;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implementation of IStatsCollector for the XIV storage system.  This
 * implementation does not perform collection itself; Java-based collection
 * is not supported for XIV devices.
 * 
 * Data has already been collected from an XIV when this class is invoked;
 * this class is only invoked to process XIV performance data.  Data from
 * code levels earlier than 10.2.4 is parsed by StatsXmlHandler, data from
 * later levels by NewStatsXmlHandler.
 * 
 * @see IStatsCollector
 */
public class StatsCollectorXivNi implements IStatsCollector, PdcConstants {
    /** The logging service for this collector */
    private ILoggingService ils = null;
    private StatsXmlHandler sxhParser = null;
    private NewStatsXmlHandler newSxhParser = null;
    private static final String[] PERF_ATTRS = {
        "name", 
        "local_port_name",
        "remote_port_address",
        "uid",
        "read_hit_very_large_ios",
        "read_hit_very_large_latency",
        "read_hit_very_large_throughput",
        "read_hit_large_ios",
        "read_hit_large_latency",
        "read_hit_large_throughput",
        "read_hit_medium_ios",
        "read_hit_medium_latency",
        "read_hit_medium_throughput",
        "read_hit_small_ios",
        "read_hit_small_latency",
        "read_hit_small_throughput",
        "read_miss_very_large_ios",
        "read_miss_very_large_latency",
        "read_miss_very_large_throughput",
        "read_miss_large_ios",
        "read_miss_large_latency",
        "read_miss_large_throughput",
        "read_miss_medium_ios",
        "read_miss_medium_latency",
        "read_miss_medium_throughput",
        "read_miss_small_ios",
        "read_miss_small_latency",
        "read_miss_small_throughput",
        "write_hit_very_large_ios",
        "write_hit_very_large_latency",
        "write_hit_very_large_throughput",
        "write_hit_large_ios",
        "write_hit_large_latency",
        "write_hit_large_throughput",
        "write_hit_medium_ios",
        "write_hit_medium_latency",
        "write_hit_medium_throughput",
        "write_hit_small_ios",
        "write_hit_small_latency",
        "write_hit_small_throughput",
        "write_miss_very_large_ios",
        "write_miss_very_large_latency",
        "write_miss_very_large_throughput",
        "write_miss_large_ios",
        "write_miss_large_latency",
        "write_miss_large_throughput",
        "write_miss_medium_ios",
        "write_miss_medium_latency",
        "write_miss_medium_throughput",
        "write_miss_small_ios",
        "write_miss_small_latency",
        "write_miss_small_throughput",
        "read_memory_hit_very_large_ios",
        "read_memory_hit_very_large_latency",
        "read_memory_hit_very_large_throughput",
        "read_memory_hit_large_ios",
        "read_memory_hit_large_latency",
        "read_memory_hit_large_throughput",
        "read_memory_hit_medium_ios",
        "read_memory_hit_medium_latency",
        "read_memory_hit_medium_throughput",
        "read_memory_hit_small_ios",
        "read_memory_hit_small_latency",
        "read_memory_hit_small_throughput"};
    private static final int MSG_WARN_MOD_ERRS = 4191;                                   
	/**
	 * Constructor for a stats collector for the specified device and with the
	 * specified logging service.
	 * 
	 * @param devId the PdDevice (logical device ID) for the device.
	 * @param logger the logging service for this PDC.
	 */
    public StatsCollectorXivNi(DeviceId devId, ILoggingService logger) {
    	this.ils = logger;
    	sxhParser = null;
 	    newSxhParser = null;	
    }
    
    
    /**
     * -1 is returned as the parallelism value because this collector does no collection itself.
     */
    public final int getMaxParallelism() {
    	return -1;
    }
    
    
    /**
     * Collection runs outside Java for this device type, so every collection entry point throws.
     */
    public PdcResult collectData(IStatsContext isc) throws PdcException {
        throw new RuntimeException("Java-based performance data collection is not supported for XIV devices.");
    }
    
    
    public synchronized void abortDataCollection(IStatsContext isc) throws PdcException {
        throw new RuntimeException("Java-based performance data collection is not supported for XIV devices.");
    }
    
    
    public void writeDataToFile(IStatsContext isc, PdcResult resData, Writer outFile) throws IOException {
        throw new RuntimeException("Java-based performance data collection is not supported for XIV devices.");
    }
    
    
    public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile, IConfCorrelator cc, String workingDirectory) throws IOException, IllegalArgumentException {
    	final String METHOD = "readDataFromFile";
    	String codeLevel = "";	
    	PdPerfStatsData[] result = null;
    	
    	if(ils != null) {
    		ils.traceEntry(did, this, METHOD, did.getTraceName()); 
    	}
    	PmControl pmControl = PmControl.getInstance();
       	IConfigDataService ics = pmControl.getConfigDataService();
       	
	    codeLevel = ics.getStorageSubsystemVersion(did);
	    // Levels below 10.2.4 use the older simple-stats format. compareLevels decides which
	    // handler parses the input.
	    if (CounterDataServiceXivNapi.compareLevels(codeLevel, "10.2.4") < 0){
	    
	    	// Create the parser only if one does not already exist.
	    	if (sxhParser == null ) {
	    		sxhParser = new StatsXmlHandler(did, ils);  
	    	} 
	    	
	        // Parse the input data and build up an array of statistics records
	        result = sxhParser.parseStatistics(inFile, cc);
	    } else {
	    	// Create the parser only if one does not already exist.
	    	if (newSxhParser == null ) {
	    		newSxhParser = new NewStatsXmlHandler(did, ils);  
	    	} 
	    	
	        // Parse the input data and build up an array of statistics records
	        result = newSxhParser.parseStatistics(inFile, cc);
	        
	        // If any module's command failed, log a warning; if no module
	        // succeeded at all, return no data.
	        
	        int modSucc = newSxhParser.getNumModuleSucc();
	        int modErrs = newSxhParser.getNumModuleErrs();
	        if (modErrs > 0) {
	            if (ils != null) {
	                // The message takes the failed count and the total module count, for example 2
	                // failed of 6.
	                ils.logCollectorMsg(MSG_WARN_MOD_ERRS, 'W', new String[]{ ""+modErrs, ""+(modSucc+modErrs)}, did);
	            }
	            // When all modules failed, null is returned instead of an empty array, so callers
	            // have to handle null.
	            if (modSucc == 0) {
	                result = null;  
	            }
	            
	        }
	    }
	    
	    if (ils != null) {
	    	ils.traceExit(did, this, METHOD);
	    }

        return result;
    }
    
    
    public PdPerfStatsData[] convertDataToStats(
        DeviceId did, PdcResult resData, IConfCorrelator cc)
    {
        throw new RuntimeException("Java-based performance data collection is not supported for XIV devices.");
    }
    
    /////////////////////////////
    ////  INITIALIZATION METHODS
    /////////////////////////////
    // Note: performing collection of PD using Java is not supported for XIV devices.
    
    /**
     * Placeholder method that performs no processing, because PD Java collection is not supported.
     * 
     * @param isc {@inheritDoc}
     * @throws PdcException {@inheritDoc}
     */
    public void initializeDataCollection(IStatsContext isc) throws PdcException {
    	// Placeholder method does nothing since Java-based PD collection is not supported.
    }
    
    
    /**
     * XML parser for the XML statistics the XIV returns for code levels
     * earlier than 10.2.4.
     */
    private static class StatsXmlHandler extends DefaultHandler {
        /** The logical device ID for the device to which this parser applies */
        private DeviceId did;
        /** The logging service for this parser implementation */
        private ILoggingService ils;
        /** The SAX parser instance */
        private SAXParser saxp;
        /** List used to accumulate the statistics records as the XML is processed */
        private ArrayList alStats;
        /** The correlator used to convert raw IDs to proper Component IDs */
        private IConfCorrelator icc = null;
        /** The current command being processed */
        private XivCommand xcCurrCmd;
        /** Object representing the current command return code data being processed */
        private XivRetCode xrCurrRc;
        /** Object representing the current timestamp data being processed */
        private XivTimestamp xtCurrTime;
        /** Object representing the current statistics data being processed */
        private XivStats xsCurrStats;
        /** The module number for the current statistics being processed */
        private int iModule;
        /** A stack representing the current element nesting level during processing */
        private Stack<XivElement> xeCurrElem;
        
        /** XML attribute for the name of a command */
        private static final String XML_COMMAND_BODY_NAME = "name";
        /** XML value used to indicate success for a command */
        private static final String XML_COMMAND_SUCCESS = "success";
        /** XML value (found in time data) used to indicate if DST is in effect */
        private static final String XML_TIME_DST = "yes";
        /** XML attribute for a module ID (in a simple statistics element) */
        private static final String XML_MODULE_ID = "id";
        /** XML attribute containing data for simpler (non hit/miss data) elements */
        private static final String XML_GENERIC_VALUE = "value";
        /** List of ids for java TimeZones, used for checking timezone names */
        private static final List JAVA_TIMEZONES = Arrays.asList(TimeZone.getAvailableIDs());
        
        /**
         * Enumeration containing the commands we need to process.  These
         * currently include time_list (to get the current time on the
         * XIV), and inode_get_simple_stats (to get per-module statistics
         * for the XIV).
         */
        private enum XivCommand {
            NONE,
            TIME_LIST,
            INODE_GET_SIMPLE_STATS
        };
        
        /**
         * Enumeration containing the XML elements we care about.  Elements
         * that are not listed are ignored by the startElement and endElement
         * methods.
         */
        private enum XivElement { 
            OPERATION,
            COMMAND_BODY,
            CODE,
            STATUS,
            STATUS_STR,
            TIME,
            DATE,
            DST,
            TIMEZONE,
            INODE_SIMPLE_STATS, //note: we access multiple elements via this element
            HOST_STATS,         //note: we access multiple elements via this element
            VOLUME_STATS,       //note: we access multiple elements via this element
            NAME,
            IOS,
            IOS_WRITE,
            LATENCY,
            LATENCY_WRITE,
            BLOCKS,
            BLOCKS_WRITE,
            IOS_HIT,
            IOS_HIT_WRITE,
        };
        
        /**
         * Constructor for the XML parser for XIV input.
         * 
         * @param devId the PdDevice (logical device ID) for the device.
         * @param logger the logging service for this PDC.
         */
        public StatsXmlHandler(DeviceId devId, ILoggingService logger) {
            this.did = devId;
            this.ils = logger;
            
            this.alStats = new ArrayList();
            this.xeCurrElem = new Stack<XivElement>();
            this.xrCurrRc = new XivRetCode();
            this.xtCurrTime = new XivTimestamp();
            this.xsCurrStats = new XivStats();
            clear();  //initializes contents of the arrays, lists, etc.
            
            // Create the parser
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // Do not resolve external entities in the statistics input
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                this.saxp = factory.newSAXParser();
            }
            catch (FactoryConfigurationError fce) {
                String msg = "Unable to create SAX Parser Factory.  Ensure system properties specify the correct SAXParserFactory, or that jre/lib/jaxp.properties has the correct value.  Specify -Djaxp.debug=1 to write debugging messages to system.err.";
                if (ils != null) {
                    ils.traceException(did, this, "StatsXmlHandler", fce, msg);
                }
                throw new RuntimeException(msg, fce);
            }
            catch (Exception exc) {
                String msg = "Unable to create SAX Parser.";
                if (ils != null) {
                    ils.traceException(did, this, "StatsXmlHandler", exc, msg);
                }
                throw new RuntimeException(msg, exc);
            }
        }
        
        
        
        /**
         * Method used to read and process XIV XML statistics, returning the
         * statistics data as an array.
         * <p>
         * This method is synchronized so that only one call is processed
         * at a time.  Additionally, because the method clears itself at the
         * beginning of its processing, subsequent calls to this method will
         * perform properly, since nothing from a previous call exists.
         * 
         * @param inFile the file containing the xml output
         * @param cc the correlator to use when converting raw IDs to Component IDs
         * @return the statistics records encoded in the specified xml input.
         * @throws IOException if an error occurred while reading or closing the input file.
         * @throws IllegalArgumentException error thrown if invalid XML input is provided.
         */
        public synchronized PdPerfStatsData[] parseStatistics(Reader inFile, IConfCorrelator cc) throws IOException, IllegalArgumentException {
            final String METHOD = "parseStatistics";
            
            if (ils != null) {
                ils.traceEntry(did, this, METHOD);
            }
            
            clear();  //reset contents of the handler
            // reset() lets the same SAXParser handle each new input.
            this.saxp.reset();
            this.icc = cc;
            
            // Use the parser we created to parse the XML statistics data,
            // with this object as the handler
            
            try {
                saxp.parse(new InputSource(inFile), this);
            }
            catch (SAXException se) {
                String errMsg = "Unable to parse XML input.";
                if (ils != null) {
                    ils.traceException(did, this, METHOD, se, errMsg);
                }
                // Chain exceptions (using the IllegalArgumentException's cause)
                throw new IllegalArgumentException(errMsg, se);
            }
    
            // Debug processing
            if (ils != null) {
                int goodCnt = 0;
                int badMods = 0;
                int badVols = 0;
                
                Iterator itr = this.alStats.iterator();
                while (itr.hasNext()) {
                    PdSmpXivVolStats psxvs = (PdSmpXivVolStats)itr.next();
                    // A key of -1 marks an id the correlator did not recognise; see buildVolStats.
                    if (psxvs.getCompId().getCompKey() == -1 || psxvs.getAlternateCompId().getCompKey() == -1) {
                        if (psxvs.getCompId().getCompKey() == -1) {
                            badMods += 1;
                        }
                        if (psxvs.getAlternateCompId().getCompKey() == -1) {
                            badVols += 1;
                        }
                    }
                    else {
                        goodCnt += 1;           
                    }
                }
    
                ils.traceEntry(did, this, METHOD, "Read and processed " + this.alStats.size() + " volume-by-module records, " + goodCnt + " complete, " + badMods + " with unrecognized module IDs, " + badVols + " with unrecognized volume names.");    
            }
     
            if (ils != null) {
                ils.traceExit(did, this, METHOD);
            }
            
            return (PdPerfStatsData[])alStats.toArray(new PdPerfStatsData[alStats.size()]);
        }
        
        
        
        /**
         * Start-of-element processing for the SAX parser.  In this
         * case, we check for data we care about and copy it appropriate objects.
         * 
         * @param uri The Namespace URI, or the empty string if the element
         *   has no Namespace URI or if Namespace processing is not being
         *   performed. 
         * @param localName The local name (without prefix), or the empty string if
         *   Namespace processing is not being performed.
         * @param qName The qualified name (with prefix), or the empty string if
         *   qualified names are not available.
         * @param attributes The attributes attached to the element. If there are
         *   no attributes, it shall be an empty Attributes object. 
         * @throws SAXException If a parsing error occurs.
         */
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            final String METHOD = "startElement";
            Exception errExc = null;
            String errDescr = null;
            String value = null;
            String currAttrib = XML_GENERIC_VALUE;
            
            // Get the current element object from the enum type so we can switch on
            // it in the code below
            
            XivElement xe = asXivElementEnum(qName);
            
            if (xe != null) {
                switch (xe) {
                
                    case COMMAND_BODY:
                        value = attributes.getValue(XML_COMMAND_BODY_NAME);
                        XivCommand xc = asXivCommandEnum(value);
                        this.xcCurrCmd = (xc != null ? xc : XivCommand.NONE);
                        this.xrCurrRc.clear();  //clear the current return code data, we're in a new command
                        break;
                    
                    case STATUS:
                        // Try to get the status, and convert it to a number
                        
                        value = attributes.getValue(XML_GENERIC_VALUE);
                        try {
                            this.xrCurrRc.rcVal = Integer.parseInt(value);
                        }
                        catch (NumberFormatException nfe) {
                            errExc = nfe;
                            errDescr = "command return code";
                        }
                        break;
                        
                    case CODE:
                        // Get the return code text, it should indicate "success"
                        
                        this.xrCurrRc.rcTxt = attributes.getValue(XML_GENERIC_VALUE);
                        break;
                        
                    case STATUS_STR:
                        // Get the return message
                        
                        this.xrCurrRc.rcMsg = attributes.getValue(XML_GENERIC_VALUE);
                        break;
                        
                    case TIME:
                        // The outer time element starts a new timestamp, so the pending
                        // time data is cleared;  the time element nested in it carries
                        // the time of day.
                        
                        if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                            // The outer time element has a different parent, so it resets the
                            // pending time. The inner element, whose parent is the outer time on
                            // the stack, supplies the time of day.
                            if (xeCurrElem.peek() != XivElement.TIME) {
                                this.xtCurrTime.clear();  //only clear for the outer time element
                            } else {
                                this.xtCurrTime.time = attributes.getValue(XML_GENERIC_VALUE);
                            }
                        }
                        break;
                    
                    case DATE:
                        // The date piece of the timestamp.
                        
                        if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                            if (xeCurrElem.peek() == XivElement.TIME) {
                                this.xtCurrTime.date = attributes.getValue(XML_GENERIC_VALUE);
                            }
                        }
                        break;
                        
                    case DST:
                        // Check to see if DST is in effect, as reported by the XIV.
                        
                        if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                            if (xeCurrElem.peek() == XivElement.TIME) {
                                this.xtCurrTime.dst = attributes.getValue(XML_GENERIC_VALUE);
                            }
                        }
                        break;
                        
                    case TIMEZONE:
                        // Get the timezone id for the date and time provided by the XIV.
                        
                        if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                            if (xeCurrElem.peek() == XivElement.TIME) {
                                this.xtCurrTime.zone = attributes.getValue(XML_GENERIC_VALUE);
                            }
                        }
                        break;
                        
                    // The trailing digits of the id are used, for example "1:Module:12" gives 12.
                    // A missing id attribute causes a
                    // NullPointerException here.
                    case INODE_SIMPLE_STATS:  //the module number is the trailing digits of the id
                        value = attributes.getValue(XML_MODULE_ID);
                        value = value.replaceAll("^.*\\D", "");
                        try {
                            this.iModule = Integer.parseInt(value);
                        }
                        catch (NumberFormatException nfe) {
                            currAttrib = XML_MODULE_ID;
                            errExc = nfe;
                            errDescr = "module id";
                        }
                        break;
                    
                    case HOST_STATS:
                        this.xsCurrStats.clear();  //clear any pending data first
                        break;
                        
                    case VOLUME_STATS:
                        // Clear any pending data first, prepare for the data from this volume.
                        
                        this.xsCurrStats.clear();
                        break;
                        
                    case NAME:
                        if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            this.xsCurrStats.name = attributes.getValue(XML_GENERIC_VALUE);
                        }
                        break;
                    
                    case IOS:
                        if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            value = attributes.getValue(XML_GENERIC_VALUE);
                            try {
                                this.xsCurrStats.ios = Long.parseLong(value);
                            }
                            catch (NumberFormatException nfe) {
                                errExc = nfe;
                                errDescr = "I/O count";
                            }
                        }
                        break;
                        
                    case IOS_WRITE:
                        if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            value = attributes.getValue(XML_GENERIC_VALUE);
                            try {
                                this.xsCurrStats.wios = Long.parseLong(value);
                            }
                            catch (NumberFormatException nfe) {
                                errExc = nfe;
                                errDescr = "write I/O count";
                            }
                        }
                        break;
                        
                    case LATENCY:
                        if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            value = attributes.getValue(XML_GENERIC_VALUE);
                            try {
                                this.xsCurrStats.latency = Long.parseLong(value);
                            }
                            catch (NumberFormatException nfe) {
                                errExc = nfe;
                                errDescr = "latency";
                            }
                        }
                        break;
                        
                    case LATENCY_WRITE:
                        if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            value = attributes.getValue(XML_GENERIC_VALUE);
                            try {
                                this.xsCurrStats.wlatency = Long.parseLong(value);
                            }
                            catch (NumberFormatException nfe) {
                                errExc = nfe;
                                errDescr = "write latency count";
                            }
                        }
                        break;
                    
                    case BLOCKS:
                        if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            value = attributes.getValue(XML_GENERIC_VALUE);
                            try {
                                this.xsCurrStats.blocks = Long.parseLong(value);
                            }
                            catch (NumberFormatException nfe) {
                                errExc = nfe;
                                errDescr = "block count";
                            }
                        }
                        break;
                    
                    case BLOCKS_WRITE:
                        if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            value = attributes.getValue(XML_GENERIC_VALUE);
                            try {
                                this.xsCurrStats.wblocks = Long.parseLong(value);
                            }
                            catch (NumberFormatException nfe) {
                                errExc = nfe;
                                errDescr = "write block count";
                            }
                        }
                        break;
                        
                    case IOS_HIT:
                        if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            value = attributes.getValue(XML_GENERIC_VALUE);
                            try {
                                this.xsCurrStats.hits = Long.parseLong(value);
                            }
                            catch (NumberFormatException nfe) {
                                errExc = nfe;
                                errDescr = "cache hit count";
                            }
                        }
                        break;
                        
                    case IOS_HIT_WRITE:
                        if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            value = attributes.getValue(XML_GENERIC_VALUE);
                            try {
                                this.xsCurrStats.whits = Long.parseLong(value);
                            }
                            catch (NumberFormatException nfe) {
                                errExc = nfe;
                                errDescr = "write cache hit count";
                            }
                        }
                        break;
                        
                }
    
                xeCurrElem.push(xe);
            }            
            
            if (errDescr != null) {
                if (ils != null) {
                    String errMsg = "Unable to parse " + errDescr + " (element \"" + qName + "\", attribute \"" + currAttrib + "\", invalid value \"" + value + "\") for command " + this.xcCurrCmd + ".";
                    if (errExc != null) {
                        ils.traceException(did, this, METHOD, errExc, errMsg);
                        //note: we do not throw an exception;  this allows us to drop the bad data
                        //      but keep processing.
                    } else {
                        ils.traceMsg(did, this, METHOD, errMsg);
                    }
                }
            }
        }  
        
        
        
        /**
         * End-of-element processing for the SAX parser.  In this
         * case, we check to see if the command executed "successfully," and,
         * when a volume's statistics are complete, we translate them into a
         * statistics record.
         * 
         * @param uri The Namespace URI, or the empty string if the element has
         *   no Namespace URI or if Namespace processing is not being performed. 
         * @param localName The local name (without prefix), or the empty string
         *   if Namespace processing is not being performed.
         * @param qName The qualified name (with prefix), or the empty string if
         *   qualified names are not available. 
         * @throws SAXException if the command return code check fails (i.e., the
         *   command did not execute successfully).
         */
        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            final String METHOD = "endElement";
            XivElement xe = asXivElementEnum(qName);            
            
            if (xe != null) {
                switch (xe) {
                    
                    case COMMAND_BODY:
                    
                        // If the command did not execute "successfully," throw an exception to
                        // indicate that we should not send the client any data.
                        //
                        // A successful command returns a return code value of 0, or a return 
                        // code text of "success".
                        
                        String msg = "(RC=" + this.xrCurrRc.rcVal + ", TXT=" + this.xrCurrRc.rcTxt + ", MSG=" + this.xrCurrRc.rcMsg + ")"; 
                        // A failed command in the older format aborts the whole parse.
                        // parseStatistics then turns the error into IllegalArgumentException and
                        // no records are returned.
                        if (this.xrCurrRc.rcVal != 0 && (this.xrCurrRc.rcTxt == null || !this.xrCurrRc.rcTxt.equalsIgnoreCase(XML_COMMAND_SUCCESS))) {
                            msg = "Command " + this.xcCurrCmd + " failed.  " + msg;
                            if (ils != null) {
                                ils.traceMsg(did, this, METHOD, msg);
                            }
                            throw new SAXException(msg);
                        }
                        else if (ils != null) {
                            ils.traceMsg(did, this, METHOD, "Command " + this.xcCurrCmd + " completed successfully.  " + msg);
                        }
                        
                        this.xcCurrCmd = XivCommand.NONE;  //this return data is no longer of use
                        break;
                        
                    case VOLUME_STATS:
                        // Convert the stats we've collected for this volume on the current
                        // module to a PdSmpXivVolStats object and add it to our list.
                        
                        PerfTimestamp ptsTmp = buildTimestamp(this.xtCurrTime);
                        // Each volume record takes the latest time_list timestamp, so time_list
                        // must come before the statistics in the input. buildTimestamp throws on
                        // null zone, date or time.
                        PdSmpXivVolStats psxvs = buildVolStats(this.icc, did, this.iModule, ptsTmp, this.xsCurrStats);
                        this.alStats.add(psxvs);
                        break;
                        
                }
                
                // Remove the element we just finished processing from the stack, so it is
                // clear that we're no longer processing it.
                
                xeCurrElem.pop();
            }
        }
        
        
        
        /**
         * Method used to build a timestamp from the time data supplied in the
         * XIV time_list command output.  Note that this method assumes that
         * such data is valid, i.e., it is not null data.
         * 
         * @param xtCurrTime XivTimestamp object containing the data to be parsed.
         * @return a PerfTimestamp object representing the time and date contained
         *   in the provided XivTimestamp object.
         * @throws IllegalArgumentException if the timezone, date, or time reported
         *   by the XIV cannot be parsed (i.e., they are not in the proper format,
         *   or are not recognized).
         */
        private PerfTimestamp buildTimestamp(XivTimestamp xtCurrTime) {
            String dateTxt = null;
            String timeTxt = null;
            TimeZone zone = null;
            int dateEnc = 0;
            int timeEnc = 0;
            int offset = 0;
            
            // Use the XIV timezone directly if Java knows it, otherwise
            // translate it through the table of unrecognized timezones.
            
            if (JAVA_TIMEZONES.contains(xtCurrTime.zone)) {
                zone = TimeZone.getTimeZone(xtCurrTime.zone);   
            }
            else {
                String mappedId = PmSvcUtilities.UNRECOGNIZED_TIMEZONES.get(xtCurrTime.zone);
                if (mappedId != null) {
                    zone = TimeZone.getTimeZone(mappedId);
                }
            }
            
            if (zone == null) {
                throw new IllegalArgumentException("The timezone returned by the XIV is not recognized: " + xtCurrTime.zone + ".");
            }
            
            // Parse the date and time returned by the XIV, after removing
            // the "-" and ":" separators.
            
            try {
                // For example, "2011-03-05" becomes 20110305 and "14:07:09" becomes 140709. The
                // offset is the raw zone offset plus the DST savings only when the XIV reports
                // "yes".
                dateTxt = xtCurrTime.date.replaceAll("-", "");
                dateEnc = Integer.parseInt(dateTxt);
            }
            catch (NumberFormatException nfe) {
                throw new IllegalArgumentException("The date returned by the XIV is invalid: " + dateTxt + ".");
            }
            
            try {
                timeTxt = xtCurrTime.time.replaceAll(":", "");
                timeEnc = Integer.parseInt(timeTxt);
            }
            catch (NumberFormatException nfe) {
                throw new IllegalArgumentException("The time returned by the XIV is invalid: " + timeTxt + ".");
            }
            
            // Use the time zone object to find out its offset, adding the DST
            // savings if the XIV reports DST in effect.
            
            offset = zone.getRawOffset(); 
            // dst is not null-checked here, so a time_list without a dst element causes a
            // NullPointerException.
            if (xtCurrTime.dst.equalsIgnoreCase(XML_TIME_DST)) {
                offset += zone.getDSTSavings();
            }
            
            // Finally, return the encoded time and date values as a PP timestamp
            
            return PerfTimestamp.convertDateTimeEncToTimestamp(dateEnc, timeEnc, offset, false);            
        }
        
        
        
        /**
         * Helper method used to build a PdSmpXivVolStats object from the XML statistics
         * data stored in the current parser object.  Unavailable values are passed on
         * as -1.  If write statistics are available, the detailed constructor is used;
         * otherwise only the totals are supplied.
         * 
         * @param icc the correlator used to resolve raw IDs into component IDs
         * @param did the logical device ID for the device for which the statistics are being built.
         * @param iModule the module ID for the module from which the statistics were collected.
         * @param ptsTimestamp the timestamp of the collection time, represented as
         *   an encoded-format PerfTimestamp value.
         * @param xsCurrStats object representing the statistics being processed
         * @return PdSmpXivVolStats object containing the translated statistics records.
         */
        private PdSmpXivVolStats buildVolStats(IConfCorrelator icc, DeviceId did, int iModule, PerfTimestamp ptsTimestamp, XivStats xsCurrStats) {
            ComponentId cidMod = null;
            ComponentId cidVol = null;
            final String METHOD = "buildVolStats";
            
            // Get the Component ID for the module.
            
            String id = Integer.toString(iModule);
            // The module is looked up with the "modvol" raw-id type. Types 18 and 12 are the
            // component types used for the key -1 fallbacks.
            if (icc != null && (cidMod = icc.convertRawIdToCompId(did, "modvol", id)) == null) {
                if (ils != null) {
                    ils.traceMsg(did, this, METHOD, "Unrecognized module: " + id);
                }
            }
            
            // If CID is still null, then resort to using a dummy (i.e. fake)
            // ID with a key of -1
            if (cidMod == null) {
                cidMod = new ComponentId(did, (short) 18, -1, id, null);
            }
            
            // Now let's get the volume ID.  The process is the same:
            
            id = xsCurrStats.name;
            if (icc != null && (cidVol = icc.convertRawIdToCompId(did, "volume", id)) == null) {
                if (ils != null) { 
                    ils.traceMsg(did, this, METHOD, "Unrecognized volume: " + id);
                }
            }
            
            if (cidVol == null) {
                cidVol = new ComponentId(did, (short) 12, -1, id, null);
            }
            
            // Build the statistics sample based on whether or not we have write
            // data available.  Missing values are passed on as -1.
            
            if (xsCurrStats.wios != -1) {
                return new PdSmpXivVolStats(ptsTimestamp, 0, cidMod, cidVol, xsCurrStats.ios, xsCurrStats.wios, xsCurrStats.hits, xsCurrStats.whits, xsCurrStats.blocks, xsCurrStats.wblocks, xsCurrStats.latency, xsCurrStats.wlatency, (short)-1);
            }
            else {
                return new PdSmpXivVolStats(ptsTimestamp, 0, cidMod, cidVol,  xsCurrStats.ios, xsCurrStats.blocks, xsCurrStats.latency, (short)-1);
            }
        }
        
        
        /** 
         * Convenience method used to determine if a field is a certain
         * command enum value;  in our case, if it is "time_list" or
         * "inode_get_simple_stats".
         * <p>
         * This method is static so it does not try to use instance
         * data, since there isn't any.
         * 
         * @param strText a String for which the corresponding Enum object
         *   is desired.
         * @return XivCommand representing the parsed command.
         */
        private static XivCommand asXivCommandEnum(String strText) {
            for (int i = 0; i < XivCommand.values().length; i++) {
                if (XivCommand.values()[i].name().equalsIgnoreCase(strText)) {
                    return XivCommand.values()[i];   
                }
            }
            
            // If not found, return null.
            return null;
        }
        
        
        /** 
         * Convenience method used to determine if a field is a certain
         * XML element enum value;  in our case, if it is one with an
         * equivalent value.
         * <p>
         * This method is static so it does not try to use instance
         * data, since there isn't any.
         * 
         * @param strText a String for which the corresponding Enum object
         *   is desired.
         * @return XivElement representing the parsed XML element.
         */
        private static XivElement asXivElementEnum(String strText) {
            for (XivElement elem : XivElement.values()) {
                if (elem.name().equalsIgnoreCase(strText)) {
                    return elem;
                }
            }
                        
            // If not found, return null.
            return null;
        }
        
        
        
        /**
         * Method used to clear all contents of the parser to allow new parser
         * data to be processed (either for a new input source or reusing the
         * parser for another/subsequent parse request).
         * <p>
         * In particular, this method clears the array containing statistics
         * records and the stacked array used to contain XML nesting levels.
         * It also resets the timestamp and return code data, as well as the
         * module number.
         * <p>
         * Note: we do not need to clear the saxp (parser instance) object
         * since it is reset and reused by the parseStatistics method.
         * <p>
         * This method should only be called when we know it is safe to
         * clear any existing info.
         */
        public void clear() {
            this.icc = null;
            this.xcCurrCmd = XivCommand.NONE;
            this.iModule = -1;
            
            if (this.alStats != null) {
                this.alStats.clear();   
            }

            if (this.xrCurrRc != null) {
                this.xrCurrRc.clear();
            }
            
            if (this.xtCurrTime != null) {
                this.xtCurrTime.clear();
            }
            
            if (this.xsCurrStats != null) {
                this.xsCurrStats.clear();
            }
            
            if (this.xeCurrElem != null) {
                this.xeCurrElem.clear();
                // OPERATION is pushed as the root so that peek() never finds the stack empty at
                // the first element.
                this.xeCurrElem.push(XivElement.OPERATION);  //always push the operation tag
            }
        }
    }
    
    
    
    /** 
     * Inner class used to hold command return code status info,
     * made up of an integer RC value, the string text value (which
     * indicates "success" for a successful command), and a possibly
     * empty status message.
     */
    private static class XivRetCode {
        int rcVal;
        String rcTxt;
        String rcMsg;
        
        /** Marks all fields empty (for use between commands) */
        public void clear() {
            this.rcVal = -1;
            this.rcMsg = null;
            this.rcTxt = null;
        }
    }
    
    
    
    /** 
     * Inner class used to hold timestamp info provided with
     * XIV stats output, including the time and date, timezone,
     * and if DST is in effect.
     */
    private static class XivTimestamp {
        String date;
        String time;
        String zone;
        String dst;

        /** Marks all fields empty (for use between commands) */
        public void clear() {
            this.dst = null;
            this.zone = null;
            this.time = null;
            this.date = null;
        }
    }
    
    
    
    /** 
     * Inner class used to hold statistics info we collect
     * from the XIV and XML data it returns.
     */
    private static class XivStats {
        String name;
        long ios;
        long blocks;
        long latency;
        long hits;
        long wios;
        long wblocks;
        long wlatency;
        long whits;
        
        /** Marks all fields empty (for use between stats objects) */
        public void clear() {
            this.name = null;
            this.whits = -1;
            this.wlatency = -1;
            this.wblocks = -1;
            this.wios = -1;
            this.hits = -1;
            this.latency = -1;
            this.blocks = -1;
            this.ios = -1;
        }
    }
    
    
    
    /**
     * XML parser for the XML performance counters the XIV returns for code
     * levels 10.2.4 and later.
     */
    private static class NewStatsXmlHandler extends DefaultHandler {
        /** The logical device ID for the device to which this parser applies */
        private DeviceId did;
        /** The logging service for this parser implementation */
        private ILoggingService ils;
        /** The SAX parser instance */
        private SAXParser saxp;
        /** List used to accumulate the statistics records as the XML is processed */
        private ArrayList alStats;
        /** List used to accumulate the port statistics records as the XML is processed */
        private ArrayList apStats; 
        /** The correlator used to convert raw IDs to proper Component IDs */
        private IConfCorrelator icc = null;
        /** The current command being processed */
        private XivCommand xcCurrCmd;
        /** Object representing the current command return code data being processed */
        private XivRetCode xrCurrRc;
        /** Object representing the current timestamp data being processed */
        private XivTimestamp xtCurrTime;
        /** The timestamp built from the time_list command output */
        private PerfTimestamp ptsTmp;
        /** The module number for the current statistics being processed */
        private int iModule;
        /** Number of modules whose command succeeded */
        private int iModSucc;
        /** Number of modules whose command failed */
        private int iModErrs;
        /** Current mapping of stats fields (values from array of stats attribute names) to our values */
        private int[] fieldMap;
        /** Accumulator for character data, used to build up element values from multiple character() calls */
        private StringBuffer accumulator;
        /** Boolean set after the first unrecognized field is encountered and output */
        private boolean bFieldInfo;
	    /** A stack representing the current element nesting level during processing */
        private Stack<XivElement> xeCurrElem;
        
        /** XML attribute for the name of a command */
        private static final String XML_COMMAND_BODY_NAME = "name";
        /** XML value used to indicate success for a command */
        private static final String XML_COMMAND_SUCCESS = "success";
        /** XML value (found in time data) used to indicate if DST is in effect */
        private static final String XML_TIME_DST = "yes";
        /** XML attribute for a module ID (in a command element) */
        private static final String XML_MODULE_ID = "id";
        /** XML attribute containing data for simpler elements */
        private static final String XML_GENERIC_VALUE = "value";
        /** List of ids for java TimeZones, used for checking timezone names */
        private static final List JAVA_TIMEZONES = Arrays.asList(TimeZone.getAvailableIDs());
        
        /**
         * Enumeration containing the commands we need to process.  These
         * currently include time_list (to get the current time on the
         * XIV), and inode_get_perf_counters (to get per-module statistics
         * for the XIV).
         */
        private enum XivCommand {
            NONE,
            TIME_LIST,
            INODE_GET_PERF_COUNTERS
        };
        
        /**
         * Enumeration containing the XML elements we care about.  Elements
         * that are not listed are ignored by the startElement and endElement
         * methods.
         */
        private enum XivElement { 
            OPERATION,
            COMMAND_BODY,
            CODE,
            STATUS,
            STATUS_STR,
            TIME,
            DATE,
            DST,
            TIMEZONE,
            COMMAND,
            INODE_PERF_COUNTERS, //note: we access multiple elements via this element
            HOST_STATS,         //note: we access multiple elements via this element
            VOLUME_STATS,   
            FIELDS,      
            ENTRY
        };
        
        
        
        /**
         * Constructor for the XML parser for XIV input.
         * 
         * @param devId the PdDevice (logical device ID) for the device.
         * @param logger the logging service for this PDC.
         */
        public NewStatsXmlHandler(DeviceId devId, ILoggingService logger) {
            this.did = devId;
            this.ils = logger;
            
            this.alStats = new ArrayList();
            this.apStats = new ArrayList();
            this.xeCurrElem = new Stack<XivElement>();
            this.xrCurrRc = new XivRetCode();
            this.xtCurrTime = new XivTimestamp();
            this.accumulator = new StringBuffer();
            this.bFieldInfo = false;
            clear();  //initializes contents of the arrays, lists, etc.
            
            // Create the parser
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // Do not resolve external entities in the statistics input
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                this.saxp = factory.newSAXParser();
            }
            catch (FactoryConfigurationError fce) {
                String msg = "Unable to create SAX Parser Factory.  Ensure system properties specify the correct SAXParserFactory, or that jre/lib/jaxp.properties has the correct value.  Specify -Djaxp.debug=1 to write debugging messages to system.err.";
                if (ils != null) {
                    ils.traceException(did, this, "StatsXmlHandler", fce, msg);
                }
                throw new RuntimeException(msg, fce);
            }
            catch (Exception exc) {
                String msg = "Unable to create SAX Parser.";
                if (ils != null) {
                    ils.traceException(did, this, "StatsXmlHandler", exc, msg);
                }
                throw new RuntimeException(msg, exc);
            }

        }
        
        
        
        /**
         * Method used to read and process XIV XML statistics, returning the
         * statistics data as an array.
         * <p>
         * This method is synchronized so that only one call is processed
         * at a time.  Additionally, because the method clears itself at the
         * beginning of its processing, subsequent calls to this method will
         * perform properly, since nothing from a previous call exists.
         * 
         * @param inFile the file containing the xml output
         * @param cc the correlator to use when converting raw IDs to Component IDs
         * @return the statistics records encoded in the specified xml input.
         * @throws IOException if an error occurred while reading or closing the input file.
         * @throws IllegalArgumentException error thrown if invalid XML input is provided.
         */
        public synchronized PdPerfStatsData[] parseStatistics(Reader inFile, IConfCorrelator cc) throws IOException, IllegalArgumentException {
            final String METHOD = "parseStatistics";
            
            if (ils != null) {
                ils.traceEntry(did, this, METHOD);
            }
            
            clear();  //reset contents of the handler
            this.saxp.reset();
            this.icc = cc;
            
            // Use the parser we created to parse the XML statistics data,
            // with this object as the handler
            
            try {
                saxp.parse(new InputSource(inFile), this);
            }
            catch (SAXException se) {
                String errMsg = "Unable to parse XML input.";
                if (ils != null) {
                    ils.traceException(did, this, METHOD, se, errMsg);
                }
                // Chain exceptions (using the IllegalArgumentException's cause)
                throw new IllegalArgumentException(errMsg, se);
            }
    
            // Debug processing
            if (ils != null) {
                int goodVolCnt = 0;
                int badMods = 0;
                int badVols = 0;
                int volRec = 0;
                
                Iterator itr = this.alStats.iterator();
                while (itr.hasNext()) {
                	PdPerfStatsData curStat = (PdPerfStatsData)itr.next();
                	
                	if (curStat instanceof PdSmpXivVolStats) {
                	
	                    PdSmpXivVolStats psxvs = (PdSmpXivVolStats)curStat; 
	                    volRec += 1;
	                    if (psxvs.getCompId().getCompKey() == -1 || psxvs.getAlternateCompId().getCompKey() == -1) {
	                        if (psxvs.getCompId().getCompKey() == -1) {
	                            badMods += 1;
	                        }
	                        if (psxvs.getAlternateCompId().getCompKey() == -1) {
	                            badVols += 1;
	                        }
	                    }
	                    else {
	                        goodVolCnt += 1;           
	                    }
                	}
                }
    
                ils.traceEntry(did, this, METHOD, "Read and processed " + volRec + " volume-by-module records, " + goodVolCnt + " complete, " + badMods + " with unrecognized module IDs, " + badVols + " with unrecognized volume names.");    
            }

            int goodPorts = 0;
            int badPorts = 0;
            int badHostPorts = 0;
            int portRec = 0;
            PdSmpXivPortStats dummy = null;
            
            for (int i = 0; i < apStats.size(); i++ ) {
            	if (apStats.get(i) instanceof PdSmpXivPortStats) {
	                PdSmpXivPortStats psxps = (PdSmpXivPortStats)apStats.get(i); 
	                portRec += 1;
	                // An unknown XIV port drops the whole record. An unknown host port is kept,
	                // but every such record is folded into the first one through summarizeStats.
	                // That first record is added to alStats as it is, so its values grow as later
	                // records are merged into it.
	                if (psxps.getCompId().getCompKey() == -1) {
	                    // Bogus port:  ignore any data associated with it
	                    badPorts += 1;
	                } else if (psxps.getAlternateCompId().getCompKey() == -1) {
	                    // Unclaimed host port:  we'll group all of this into one host port
	                	badHostPorts += 1;
	                	// Start by creating the dummy host port entry 
	                	if (dummy == null) {
		                	alStats.add(dummy = psxps);
	                	} else {
	                		// But if one exists, just add our current data to it
	                		dummy.summarizeStats(psxps);
	                	}
	                } else {
	                	// This seems to be good data:  add it to the master list.
	                    goodPorts += 1;           
	                    alStats.add(psxps);
	                }
            	}
            }
    
            if (ils != null) {
                ils.traceEntry(did, this, METHOD, "Read and processed " + portRec + " port-by-port records, " + goodPorts + " complete, " + badPorts + " with unrecognized XIV port IDs, and " + badHostPorts + " with unrecognized host port IDs.");    
            }
     
            if (ils != null) {
                ils.traceExit(did, this, METHOD);
            }
            
            return (PdPerfStatsData[])alStats.toArray(new PdPerfStatsData[alStats.size()]);
        }
        
        
        
        /**
         * Start-of-element processing for the SAX parser.  In this
         * case, we check for data we care about and copy it appropriate objects.
         * The field names and the data values arrive as comma-separated
         * character data in the fields and entry elements.
         * 
         * @param uri The Namespace URI, or the empty string if the element
         *   has no Namespace URI or if Namespace processing is not being
         *   performed. 
         * @param localName The local name (without prefix), or the empty string if
         *   Namespace processing is not being performed.
         * @param qName The qualified name (with prefix), or the empty string if
         *   qualified names are not available.
         * @param attributes The attributes attached to the element. If there are
         *   no attributes, it shall be an empty Attributes object. 
         * @throws SAXException If a parsing error occurs.
         */
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            final String METHOD = "startElement";
            Exception errExc = null;
            String errDescr = null;
            String value = null;
            String currAttrib = XML_GENERIC_VALUE;
            
            // Get the current element object from the enum type so we can switch on
            // it in the code below
            
            XivElement xe = asXivElementEnum(qName);
            
            if (xe != null) {
                switch (xe) {
                
                    case COMMAND_BODY:
                        value = attributes.getValue(XML_COMMAND_BODY_NAME);
                        XivCommand xc = asXivCommandEnum(value);
                        this.xcCurrCmd = (xc != null ? xc : XivCommand.NONE);
                        this.xrCurrRc.clear();  //clear the current return code data, we're in a new command
                        break;
                    
                    case COMMAND:
                    	if (this.xcCurrCmd == XivCommand.INODE_GET_PERF_COUNTERS) {
	                        value = attributes.getValue(XML_MODULE_ID);
	                        if (value != null) {
	                            // The module number is the trailing digits of the id
	                        	value = value.replaceAll("^.*\\D", "");
	                        	
	                            try {
	                                this.iModule = Integer.parseInt(value);
	                            }
	                            catch (NumberFormatException nfe) {
	                                currAttrib = XML_MODULE_ID;
	                                errExc = nfe;
	                                errDescr = "module id";
	                            }
	                        }
                    	}
                        break;
                        
                    case STATUS:
                        // Try to get the status, and convert it to a number
                        
                        value = attributes.getValue(XML_GENERIC_VALUE);
                        try {
                            this.xrCurrRc.rcVal = Integer.parseInt(value);
                        }
                        catch (NumberFormatException nfe) {
                            errExc = nfe;
                            errDescr = "command return code";
                        }
                        break;
                        
                    case CODE:
                        // Get the return code text, it should indicate "success"
                        
                        this.xrCurrRc.rcTxt = attributes.getValue(XML_GENERIC_VALUE);
                        break;
                        
                    case STATUS_STR:
                        // Get the return message
                        
                        this.xrCurrRc.rcMsg = attributes.getValue(XML_GENERIC_VALUE);
                        break;
                        
                    case TIME:
                        // The time element nested in the outer time element carries
                        // the time of day.
                        
                        if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                            if (xeCurrElem.peek() == XivElement.TIME) {
                                this.xtCurrTime.time = attributes.getValue(XML_GENERIC_VALUE);
                            }
                        }
                        break;
                    
                    case DATE:
                        // The date piece of the timestamp.
                        
                        if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                            if (xeCurrElem.peek() == XivElement.TIME) {
                                this.xtCurrTime.date = attributes.getValue(XML_GENERIC_VALUE);
                            }
                        }
                        break;
                        
                    case DST:
                        // Check to see if DST is in effect, as reported by the XIV.
                        
                        if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                            if (xeCurrElem.peek() == XivElement.TIME) {
                                this.xtCurrTime.dst = attributes.getValue(XML_GENERIC_VALUE);
                            }
                        }
                        break;
                        
                    case TIMEZONE:
                        // Get the timezone id for the date and time provided by the XIV.
                        
                        if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                            if (xeCurrElem.peek() == XivElement.TIME) {
                                this.xtCurrTime.zone = attributes.getValue(XML_GENERIC_VALUE);
                            }
                        }
                        break;
                         
                    case FIELDS:
                    	// Set up to receive a comma-delimited string containing the list of
                    	// field names that describe the data values in the entry elements.
                    	
                        if (this.xcCurrCmd == XivCommand.INODE_GET_PERF_COUNTERS) {
                            if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            	// Clear the field mapping table and accumulator for processing the names
                            	this.fieldMap = null;
                            	// A fieldMap from an earlier section must not be applied to the
                            	// new field list.
                            	this.accumulator.setLength(0);
                            }
                        }
                        break;
                        
                    case ENTRY:
                    	// Set up to receive a comma-delimited string entry containing the data values;
                    	// the field names determine how those values map to stats sample fields.
                        if (this.xcCurrCmd == XivCommand.INODE_GET_PERF_COUNTERS) {
                            if (xeCurrElem.peek() == XivElement.HOST_STATS || xeCurrElem.peek() == XivElement.VOLUME_STATS) { 
                            	this.accumulator.setLength(0);
                            }
                        }
                        break;
                }
                
                // Do not add fields or entry elements to the stack, as their data
                // is gathered via the characters method.
                
                if (xe != XivElement.ENTRY && xe != XivElement.FIELDS) {
                    xeCurrElem.push(xe);
                }
            }
            
            if (errDescr != null) {
                if (ils != null) {
                    String errMsg = "Unable to parse " + errDescr + " (element \"" + qName + "\", attribute \"" + currAttrib + "\", invalid value \"" + value + "\") for command " + this.xcCurrCmd + ".";
                    if (errExc != null) {
                        ils.traceException(did, this, METHOD, errExc, errMsg);
                        //note: we do not throw an exception;  this allows us to drop the bad data
                        //      but keep processing.
                    } else {
                        ils.traceMsg(did, this, METHOD, errMsg);
                    }
                }
            }
        }  
        
        
        
        /**
         * Character data processing for the SAX parser.  The field names and
         * data values are delivered as character data, possibly over several
         * calls, so they are gathered in the accumulator.
         * 
         * @param buffer the data returned by the parser with all values
         *   provided by this method call.
         * @param start the beginning offset for the data we care about
         * @param length the length of the data we care about
         */
        @Override
        public void characters(char[] buffer, int start, int length) {
            // All character data is appended, including whitespace between elements. It is only
            // meaningful because fields and entry reset the accumulator when they start.
            this.accumulator.append(buffer, start, length);
        }
        
        
        
        /**
         * End-of-element processing for the SAX parser.  In this
         * case, we check to see if the command executed "successfully," and
         * translate the field names and data entries into statistics records.
         * 
         * @param uri The Namespace URI, or the empty string if the element has
         *   no Namespace URI or if Namespace processing is not being performed. 
         * @param localName The local name (without prefix), or the empty string
         *   if Namespace processing is not being performed.
         * @param qName The qualified name (with prefix), or the empty string if
         *   qualified names are not available. 
         * @throws SAXException if the time_list command did not execute
         *   successfully.
         */
        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            final String METHOD = "endElement";
            XivElement xe = asXivElementEnum(qName);            
            
            if (xe != null) {
                switch (xe) {
                    
                    case COMMAND_BODY:
                    
                        // A successful command returns a return code value of 0, or a return 
                        // code text of "success".
                        
                        String msg = "(RC=" + this.xrCurrRc.rcVal + ", TXT=" + this.xrCurrRc.rcTxt + ", MSG=" + this.xrCurrRc.rcMsg + ")"; 
                        // A command counts as successful when either the return code is 0 or the
                        // text is "success". A missing status leaves rcVal at -1 from clear().
                        if (this.xrCurrRc.rcVal != 0 && (this.xrCurrRc.rcTxt == null || !this.xrCurrRc.rcTxt.equalsIgnoreCase(XML_COMMAND_SUCCESS))) {
                        	// Without the time data no timestamp can be built, so a failed
                        	// time_list command is fatal;  a failed inode_get_perf_counters
                        	// command is only counted.
                        	if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                       			msg = "Command " + this.xcCurrCmd + " failed.  " + msg;
                       			if (ils != null) {
                       				ils.traceMsg(did, this, METHOD, msg);
                       			}
                       			// time_list must succeed before any counters are read, since
                       			// ptsTmp stays null otherwise. A failed module command only
                       			// increments iModErrs and its rows are still processed.
                       			throw new SAXException(msg);
                        	} else if (this.xcCurrCmd == XivCommand.INODE_GET_PERF_COUNTERS) {
                        		this.iModErrs += 1;	// note the failure, then we're done.
                        	}
                        } else {
                        
                        	// It worked:  build the timestamp for subsequent stats rows, or
                        	// count the module success.
                        	
                        	if (this.xcCurrCmd == XivCommand.TIME_LIST) {
                        		// Each later counter row is stamped with the most recent time_list
                        		// time. Any rows that come before a time_list get a null
                        		// timestamp.
                        		ptsTmp = buildTimestamp(this.xtCurrTime);
                        	} else if (this.xcCurrCmd == XivCommand.INODE_GET_PERF_COUNTERS) {
                        		this.iModSucc += 1;
                        	}
                        	
	                        if (ils != null) {
	                            ils.traceMsg(did, this, METHOD, "Command " + this.xcCurrCmd + " completed successfully.  " + msg);
	                        }
                        }
                        
                        this.xcCurrCmd = XivCommand.NONE;  //this return data is no longer of use
                        break;
                        
                    case FIELDS:
                    	// At this point we should have the comma-delimited field names;
                    	// map each of them to its index in the PERF_ATTRS table (-1 for
                    	// names we do not know).
                    	
                        if (xeCurrElem.peek() == XivElement.VOLUME_STATS || xeCurrElem.peek() == XivElement.HOST_STATS) { 
                        	this.fieldMap = getStatsAttrMap(this.accumulator.toString(), PERF_ATTRS);
                        }
                        break;          

                    case ENTRY:
                    	// This is the row of data received for the entity requested:  use the
                    	// field mapping to translate it into our output stats object.
                    	
                    	if (xeCurrElem.peek() == XivElement.VOLUME_STATS) {
                    		// trim() removes the surrounding whitespace of the element text.
                    		// split() drops trailing empty strings, so missing trailing values
                    		// simply stay at -1.
                    		String[] entryArray = this.accumulator.toString().trim().split(",");
                    		
	                        PdSmpXivVolStats psxvs = buildVolStats(this.icc, did, this.iModule, ptsTmp, fieldMap, entryArray);
                            alStats.add(psxvs);
                        } else if (xeCurrElem.peek() == XivElement.HOST_STATS) {
                        	String[] entryArray = this.accumulator.toString().trim().split(",");

                        	PdSmpXivPortStats psxps = buildPortStats(this.icc, did, ptsTmp, fieldMap, entryArray);
                            apStats.add(psxps);
                        }
                    	
                        break;          
                        
                }
                
                // Remove the element we just finished processing from the stack;  fields
                // and entry elements were never pushed.
                
                if (xe != XivElement.ENTRY && xe != XivElement.FIELDS) {
                    xeCurrElem.pop();
                }
            }
        }
        
        
        
        /**
         * Method used to build a timestamp from the time data supplied in the
         * XIV time_list command output.  Note that this method assumes that
         * the time, date and zone data is valid, i.e., it is not null data.
         * 
         * @param xtCurrTime XivTimestamp object containing the data to be parsed.
         * @return a PerfTimestamp object representing the time and date contained
         *   in the provided XivTimestamp object.
         * @throws IllegalArgumentException if the timezone, date, or time reported
         *   by the XIV cannot be parsed (i.e., they are not in the proper format,
         *   or are not recognized).
         */
        private PerfTimestamp buildTimestamp(XivTimestamp xtCurrTime) {
            String dateTxt = null;
            String timeTxt = null;
            TimeZone zone = null;
            int dateEnc = 0;
            int timeEnc = 0;
            int offset = 0;
            
            // Use the XIV timezone directly if Java knows it, otherwise
            // translate it through the table of unrecognized timezones.
            
            if (JAVA_TIMEZONES.contains(xtCurrTime.zone)) {
                zone = TimeZone.getTimeZone(xtCurrTime.zone);   
            }
            else {
                String mappedId = PmSvcUtilities.UNRECOGNIZED_TIMEZONES.get(xtCurrTime.zone);
                if (mappedId != null) {
                    zone = TimeZone.getTimeZone(mappedId);
                }
            }
            
            if (zone == null) {
                throw new IllegalArgumentException("The timezone returned by the XIV is not recognized: " + xtCurrTime.zone + ".");
            }
            
            // Parse the date and time returned by the XIV, after removing
            // the "-" and ":" separators.
            
            try {
                dateTxt = xtCurrTime.date.replaceAll("-", "");
                dateEnc = Integer.parseInt(dateTxt);
            }
            catch (NumberFormatException nfe) {
                throw new IllegalArgumentException("The date returned by the XIV is invalid: " + dateTxt + ".");
            }
            
            try {
                timeTxt = xtCurrTime.time.replaceAll(":", "");
                timeEnc = Integer.parseInt(timeTxt);
            }
            catch (NumberFormatException nfe) {
                throw new IllegalArgumentException("The time returned by the XIV is invalid: " + timeTxt + ".");
            }
            
            // Use the time zone object to find out its offset, adding the DST
            // savings if the XIV reports DST in effect.
            
            offset = zone.getRawOffset(); 
            if (xtCurrTime.dst != null && xtCurrTime.dst.equalsIgnoreCase(XML_TIME_DST)) {
                offset += zone.getDSTSavings();
            }
            
            // Finally, return the encoded time and date values as a PP timestamp
            
            return PerfTimestamp.convertDateTimeEncToTimestamp(dateEnc, timeEnc, offset, false);            
        }
        
        
        
        /**
         * Helper method used to build a PdSmpXivVolStats object from one comma-delimited
         * data entry.  Values that are not supplied are passed on as -1.
         * 
         * @param icc the correlator used to resolve raw IDs into component IDs
         * @param did the logical device ID for the device for which the statistics are being built.
         * @param iModule the module ID for the module from which the statistics were collected.
         * @param ptsTimestamp the timestamp of the collection time, represented as
         *   an encoded-format PerfTimestamp value.
         * @param fieldMap mapping from XIV fields to our internal/common fields
         * @param entries the values corresponding to stats for this volume from
         *   the comma delimited field.
         * @return PdSmpXivVolStats object containing the translated statistics records.
         * @throws IllegalArgumentException if the data values do not fit the field
         *   mapping or a value is not a number.
         */
        private PdSmpXivVolStats buildVolStats(IConfCorrelator icc, DeviceId did, int iModule, PerfTimestamp ptsTimestamp, int[] fieldMap, String[] entries) {
        	ComponentId cidMod = null;
        	ComponentId cidVol = null;
        	// Every value starts at -1, so fields missing from the input come out as -1 in the
        	// record.
        	long[] alVals = new long[PERF_ATTRS.length];

        	for (int i = 0; i < alVals.length; i++) {
        		alVals[i] = -1;
        	}
        	
        	// Get the Component ID for the module.
        	
        	String id = Integer.toString(iModule);
        	if (icc != null) {
        		cidMod = icc.convertRawIdToCompId(did, "modvol", id);
        	}
        	
        	// If CID is still null, then resort to using a dummy (i.e. fake)
        	// ID with a key of -1
        	if (cidMod == null) {
        		cidMod = new ComponentId(did, (short) 18, -1, id, null);
        	}
        	
        	// Now let's get the volume ID (the "name" field) and the values.
        	
        	for(int i = 0; i < entries.length;  i++){
        		// The name field is recognised only by its position in the field-name list, mapped
        		// to index 0 of PERF_ATTRS. If an entry has more values than there are field
        		// names, fieldMap[i] throws ArrayIndexOutOfBoundsException here, before the bounds
        		// check further down can report it. A fieldMap left null, because no fields
        		// element was seen, fails here as well.
        		if(fieldMap[i] == 0){
        			id = entries[i];
            		if (icc != null) {
            			cidVol = icc.convertRawIdToCompId(did, "volume", id);
            		}

            		if (cidVol == null) {
            			cidVol = new ComponentId(did, (short) 12, -1, id, null);
            		}
        		} else {
        			// A couple of sanity checks here don't hurt...
        			if (i >= fieldMap.length) {
        				throw new IllegalArgumentException("Data values exceed number of attributes: " + i);
        			}
        			if (fieldMap[i] >= alVals.length) {
        				throw new IllegalArgumentException("Invalid mapping value at index " + i + ": " + fieldMap[i]);
    				}
        			// Indexes 0 to 3 are the identifying fields (name, local port, remote port,
        			// uid), so they are never parsed as numbers. Unknown fields map to -1, fail
        			// this test and are skipped. Empty values keep the -1 default.
        			if (fieldMap[i] > 3 && entries[i] != null && entries[i].length() != 0) {
        				try {
        					alVals[fieldMap[i]] = Long.parseLong(entries[i]);
        				} catch (NumberFormatException nfe) {
        					throw new IllegalArgumentException("Invalid value: " + entries[i] + " at loc " + i);
        				}
        			}
        		}

        	}

        	// The argument order is fixed by the constructor. PERF_ATTRS lists each size bucket as
        	// ios, latency, throughput, very large first, so index 13 is the read-hit small I/O
        	// count and 4 the read-hit very large I/O count. Within each group of four the buckets
        	// run small to very large, and the groups run read hit, read miss, write hit, write
        	// miss, then read memory hit. Reordering PERF_ATTRS changes every index used here.
        	PdSmpXivVolStats smpVol = new PdSmpXivVolStats(ptsTimestamp, 0, cidMod, cidVol,
        							// I/O counts (read hit, read miss, write hit, write miss)
        							alVals[13], alVals[10], alVals[7], alVals[4],
        							alVals[25], alVals[22], alVals[19], alVals[16],
        							alVals[37], alVals[34], alVals[31], alVals[28],
        							alVals[49], alVals[46], alVals[43], alVals[40],
    								// Throughput
    								alVals[15], alVals[12], alVals[9], alVals[6],
    								alVals[27], alVals[24], alVals[21], alVals[18],
    								alVals[39], alVals[36], alVals[33], alVals[30],
    								alVals[51], alVals[48], alVals[45], alVals[42],
    								// Latency
    								alVals[14], alVals[11], alVals[8], alVals[5],
    								alVals[26], alVals[23], alVals[20], alVals[17],
    								alVals[38], alVals[35], alVals[32], alVals[29],
    								alVals[50], alVals[47], alVals[44], alVals[41],
    								// Read memory hit I/O counts, throughput and latency
    								alVals[61], alVals[58], alVals[55], alVals[52],
    								alVals[63], alVals[60], alVals[57], alVals[54],
    								alVals[62], alVals[59], alVals[56], alVals[53],
    								(short)-1);
        	
        	return smpVol;
        }
        
        /**
         * Helper method used to build a PdSmpXivPortStats object from one comma-delimited
         * data entry.  The "local_port_name" field names the XIV port, the
         * "remote_port_address" field the host port.  Values that are not supplied
         * are passed on as -1.
         */
        private PdSmpXivPortStats buildPortStats(IConfCorrelator icc, DeviceId did, PerfTimestamp ptsTimestamp, int[] fieldMap, String[] entries) {
        	ComponentId cidPort = null;
        	ComponentId cidHostPort = null;
        	long[] alVals = new long[PERF_ATTRS.length];

        	for (int i = 0; i < alVals.length; i++) {
        		alVals[i] = -1;
        	}
        	
        	for(int i = 0; i < entries.length;  i++){
        		// Index 1 (local_port_name) names the XIV port and index 2 (remote_port_address)
        		// names the host port. Both fall back to a key of -1 when the correlator does not
        		// know them.
        		if(fieldMap[i] == 1){
        			String id = entries[i];
            		// Get the Component ID for the port.
            		if (icc != null) {
                		cidPort = icc.convertRawIdToCompId(did, "port", id);
                	}
                	
                	// If CID is still null, then resort to using a dummy (i.e. fake)
                	// ID with a key of -1.
                	if (cidPort == null) {
                		cidPort = new ComponentId(did, (short) 19, -1, id, null);
                	}
            	} else if(fieldMap[i] == 2){
        			String id = entries[i];
            		// Get the Component ID for the host port.
            		if (icc != null) {
                		cidHostPort = icc.convertRawIdToCompId(did, "hostport", id);
                	}
                	
                	// If CID is still null, then resort to using a dummy (i.e. fake)
                	// ID with a key of -1.
                	if (cidHostPort == null) {
                		cidHostPort = new ComponentId(did, (short) 19, -1, id, null);
                	}
            	} else {
        			// A couple of sanity checks here don't hurt...
        			if (i >= fieldMap.length) {
        				throw new IllegalArgumentException("Data values exceed number of attributes: " + i);
        			}
        			if (fieldMap[i] >= alVals.length) {
        				throw new IllegalArgumentException("Invalid mapping value at index " + i + ": " + fieldMap[i]);
    				}
        			if (fieldMap[i] > 3 && entries[i] != null && entries[i].length() != 0) {
        				try {
        					alVals[fieldMap[i]] = Long.parseLong(entries[i]);
        				} catch (NumberFormatException nfe) {
        					throw new IllegalArgumentException("Invalid value: " + entries[i] + " at loc " + i);
        				}
        			}
        		}

        	}

        	// Uses the same index layout as the volume record. Keep the two builders in step
        	// whenever PERF_ATTRS changes.
        	PdSmpXivPortStats smpPort = new PdSmpXivPortStats(ptsTimestamp, 0, cidPort, cidHostPort,
					// I/O counts (read hit, read miss, write hit, write miss)
					alVals[13], alVals[10], alVals[7], alVals[4],
					alVals[25], alVals[22], alVals[19], alVals[16],
					alVals[37], alVals[34], alVals[31], alVals[28],
					alVals[49], alVals[46], alVals[43], alVals[40],
					// Throughput
					alVals[15], alVals[12], alVals[9], alVals[6],
					alVals[27], alVals[24], alVals[21], alVals[18],
					alVals[39], alVals[36], alVals[33], alVals[30],
					alVals[51], alVals[48], alVals[45], alVals[42],
					// Latency
					alVals[14], alVals[11], alVals[8], alVals[5],
					alVals[26], alVals[23], alVals[20], alVals[17],
					alVals[38], alVals[35], alVals[32], alVals[29],
					alVals[50], alVals[47], alVals[44], alVals[41],
					// Read memory hit I/O counts, throughput and latency
					alVals[61], alVals[58], alVals[55], alVals[52],
					alVals[63], alVals[60], alVals[57], alVals[54],
					alVals[62], alVals[59], alVals[56], alVals[53]);
        	
        	return smpPort;
        }
        
        
        
        /** 
         * Convenience method used to determine if a field is a certain
         * command enum value;  in our case, if it is "time_list" or
         * "inode_get_perf_counters".
         * <p>
         * This method is static so it does not try to use instance
         * data, since there isn't any.
         * 
         * @param strText a String for which the corresponding Enum object
         *   is desired.
         * @return XivCommand representing the parsed command.
         */
        private static XivCommand asXivCommandEnum(String strText) {
            for (int i = 0; i < XivCommand.values().length; i++) {
                if (XivCommand.values()[i].name().equalsIgnoreCase(strText)) {
                    return XivCommand.values()[i];   
                }
            }
            
            // If not found, return null.
            return null;
        }
        
        
        /** 
         * Convenience method used to determine if a field is a certain
         * XML element enum value;  in our case, if it is one with an
         * equivalent value.
         * <p>
         * This method is static so it does not try to use instance
         * data, since there isn't any.
         * 
         * @param strText a String for which the corresponding Enum object
         *   is desired.
         * @return XivElement representing the parsed XML element.
         */
        private static XivElement asXivElementEnum(String strText) {
            for (XivElement elem : XivElement.values()) {
                if (elem.name().equalsIgnoreCase(strText)) {
                    return elem;
                }
            }
                        
            // If not found, return null.
            return null;
        }
        
        
        
        /**
         * A parsing method so that the received statistics information can be
         * mapped to our internal names.  Since the values themselves do not
         * receive any names, they can only be matched by their position in the
         * list of field names.
         * 
         * @param text the comma delimited field names received back from the XIV.
         * @param attrs the set of attributes against which the text is compared.
         * @return an array of integers giving, for each received field, the index
         *   of the matching attribute;  a -1 entry indicates that we do not know
         *   what the data is, in which case that field will be ignored.
         */
        private int[] getStatsAttrMap(String text, String[] attrs){
        	String[] tmp = attrs.clone();
        	StringTokenizer st = new StringTokenizer(text, ",");
        	// The map has one slot per non-empty token. StringTokenizer skips empty tokens, but
        	// the entry values are split with String.split, which keeps inner empty strings. A
        	// field list with an empty name therefore shifts the field positions against the
        	// values.
        	int[] ai = new int[st.countTokens()];
        	
        	// Initialize all entries to "-1" (ignored).
        	for(int i = 0; i < ai.length; i++)
        	  ai[i] = -1;

        	int cnt = 0;
        	while (st.hasMoreTokens()) {
        		String token = st.nextToken().trim();
        		
        		int idx = 0;
        		// Each attribute name is nulled in the copy once it has matched, so a field name
        		// that repeats maps to -1 on its second and later occurrences. The copy leaves
        		// PERF_ATTRS itself untouched.
        		for(idx = 0; idx < tmp.length; idx++){
         		   if(tmp[idx] != null)
        				if(token.equals(tmp[idx])){
        					ai[cnt] = idx;
        					tmp[idx] = null;
        					break;
        				}
        		}
        		// If we haven't found a non-empty field, note that it was there, once.
        		if (idx >=tmp.length && token != null && token.length()>0) {
        			if (ils != null && !bFieldInfo) {
        				// Only issue one per parser, and only if debug tracing is on.
        				if (ils.isTracing(4)) {
        					ils.debugMax("NewStatsXmlHandler","getStatsAttrMap", "Unused or new statistic field name: " + token);
        					bFieldInfo = true;
        				}
        			}
        		}
        		cnt++;
        	}
        	return ai;
        }
        
        
        public int getNumModuleSucc() {
        	return this.iModSucc;
        }
        
        
        public int getNumModuleErrs() {
        	return this.iModErrs;
        }
        
                
        /**
         * Method used to clear all contents of the parser to allow new parser
         * data to be processed (either for a new input source or reusing the
         * parser for another/subsequent parse request).
         * <p>
         * In particular, this method clears the arrays containing statistics
         * records and the stacked array used to contain XML nesting levels.
         * It also resets the timestamp and return code data, the module
         * number and the module counts.
         * <p>
         * Note: we do not need to clear the saxp (parser instance) object
         * since it is reset and reused by the parseStatistics method.
         * <p>
         * This method should only be called when we know it is safe to
         * clear any existing info.
         */
        public void clear() {
            this.icc = null;
            this.xcCurrCmd = XivCommand.NONE;
            this.ptsTmp = null;
            this.iModule = -1;
            // The module counts are per parse, and readDataFromFile reads them right after
            // parseStatistics returns.
            this.iModErrs = 0;
            this.iModSucc = 0;
            this.fieldMap = null;
            
            if (this.alStats != null) {
                this.alStats.clear();   
            }
            
            if (this.apStats != null) {
            	this.apStats.clear();
            }

            if (this.xrCurrRc != null) {
                this.xrCurrRc.clear();
            }
            
            if (this.xtCurrTime != null) {
                this.xtCurrTime.clear();
            }
            
            if (this.accumulator != null) {
             	this.accumulator.setLength(0);
            }
            
            if (this.xeCurrElem != null) {
                this.xeCurrElem.clear();
                // Same root entry as in the older handler, so that peek() always has something to
                // return.
                this.xeCurrElem.push(XivElement.OPERATION);  //always push the operation tag
            }
        }
    }
    
}
