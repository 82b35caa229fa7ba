/*
 * Collects Fibre Channel port counters from a switch over REST, stores each XML response as a file
 * in a working directory, and turns those files into PdSmpFcPortStats records. collectData logs in
 * through loginToSwitch, asks for the logical switch list when the "Virtual" property is true, and
 * writes one statistics file per logical switch, or one for the physical switch. It then returns
 * the file paths in a PdcResult and always logs out. writeDataToFile writes a text header plus
 * that path list. readDataFromFile reads the header and path list back, rebuilds the paths under a
 * given directory, and calls convertDataToStats, which unmarshals each file and hands its port
 * entries to processPortStats. connectionToSwitch is shared by the login, collect and logout
 * steps, and alStats is shared by convertDataToStats and processPortStats.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.ep.brocade.payload.FCStatPayload;
import com.ibm.tpc.ep.brocade.payload.LogicalSwitchPayload;
import com.ibm.tpc.ep.brocade.payload.RestPayloadResponse;
import com.ibm.tpc.ep.brocade.probe.BrocadeRestClient;
import com.ibm.tpc.ep.brocade.probe.RestException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.base.CollLogicSwitch;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdSwitchConfig;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class StatsCollectorBrocadeSwitch implements IStatsCollector, PdcConstants {
	
	//------------------
	// Variables
	//------------------
	private ILoggingService TRACER;
    private static final String CLASS_NAME = StatsCollectorBrocadeSwitch.class.getName();

	/**
	 * Device this collector was built for; processPortStats uses it as the physical switch device
	 * and for the port configuration lookup.
	 */
	protected DeviceId dID;
	protected Properties cProperties = null;
	protected String workingDir = null;
	private short  switchType;
	private PerfTimestamp timestamp;
	private TimeZone zone;
	/**
	 * Output of one conversion; convertDataToStats replaces it on every call and processPortStats
	 * appends to it, so processPortStats needs convertDataToStats to have set it first.
	 */
	private  ArrayList<Object> alStats; 
	public ArrayList<String> protobufFiles;

	private Map<String, TopLevelSystem.Builder> topLevelSystems = new HashMap<String, TopLevelSystem.Builder>();

	/**
	 * Open REST client, or null when logged out; loginToSwitch creates it, and logoutFromSwitch
	 * clears it so the next collection logs in again.
	 */
	private BrocadeRestClient connectionToSwitch = null;
	/**
	 * Marker passed for any counter the switch reported as negative or does not report at all.
	 */
	private static final long NOT_PROVIDED = -1;
	/**
	 * Joins the parts of a statistics file name; convertDataToStats splits on its first occurrence
	 * to recover the leading WWN or IP.
	 */
	private static final String NAME_SEPARATOR = "_";
	/**
	 * The suffix tells convertDataToStats whether a file holds physical-switch or logical-switch
	 * statistics.
	 */
	private static final String PHYSICAL_STAT = "_physicalStat.txt";
	private static final String VIRTUAL_STAT = "_virtualStat.txt";
	/**
	 * Message number used when convertDataToStats reports a conversion failure.
	 */
	private static final int ERR_PARSING = 4113;
	//------------------
	// Constructors
	//------------------
	
	/**
	 * Create a new StatsCollectorBrocadeSwitch
	 * @param logger The trace logger to use in this collector 
	 * @param devId The devId that this collector is collecting data on.
	 * @param type The switch type that this collector is for. Only between 1 and 3 are accepted
	 */
	public StatsCollectorBrocadeSwitch(DeviceId devId, short type, ILoggingService logger) {
		timestamp = null;
		dID = devId;
		switchType = type;
		this.TRACER = logger;
		// Only types 1, 2 and 3 pass; the fields are assigned before the check, but the exception
		// still stops construction.
		if (type<=0 || type> 3)
			throw new IllegalArgumentException("Invalid switch type specified: "+type);
	}
	
	/**
	 * Returns a PdcResult whose data is a String[] of the statistics files written; the array is
	 * empty when every REST call returned no data or a 404. When login fails, no data is set at
	 * all.
	 */
	@Override
    public PdcResult collectData(IStatsContext isc) throws PdcException {
    	ITracer iTracer = LogAndTraceManager.getProcessTracer();
    	final String METHOD = "collectData";
    	PdcResult result = new PdcResult();
    	long lTimeout= 0;
    	Path statOutputFile = null;
    	String switchIP = null;
    	String switchWwn = null;
    	String statFileName = null;
    	String statXmlData = null;
    	int fabricId = -1;
    	String logicalSwitchWwn = null;
    	boolean isVirtualized = false;
    	Map<String, String> logicalSwitchList = null;
    	List<String> statFileNameList = new ArrayList<String>();
    	int vfId = -1;
    	
		// The context temp directory wins, and the DATA_COLLECTOR_BASEDIR property is only the
		// fallback.
		workingDir = isc.getTempDir();
		if (workingDir==null) {
		    workingDir = isc.getMiscProperty("DATA_COLLECTOR_BASEDIR");
		}
		// The timeout is in seconds and becomes an absolute deadline in milliseconds, e.g. 30
		// gives now + 30000; zero or negative means no deadline.
		if (isc.getTimeout()<=0)
			lTimeout= Long.MAX_VALUE;
		else
			lTimeout= System.currentTimeMillis()+isc.getTimeout()*1000;

        // Get the current day and time
		LocalDateTime currentTime = LocalDateTime.now();
        LocalDate date = currentTime.toLocalDate();
        LocalTime time = currentTime.toLocalTime();
		// Makes the time usable inside a file name, e.g. "10:15:30.123" becomes "10_15_30_123".
		String timeString = time.toString().replace(":", "_");
		timeString = timeString.replace(".", "_");
		
		
	    // Create a new timestamp so we know when we started collection 
	    timestamp = new PerfTimestamp();
	    // This start time is what writeDataToFile later prints as the collecting time.
	    setTimestamp(timestamp);
	    try {
	    	// The first agent id is taken as the switch IP address; without it collection stops
	    	// with a network exception, which the catch below wraps in a PdcException.
	    	if (isc != null && isc.getAgentIds() != null && isc.getAgentIds()[0] != null) {
	    		switchIP = isc.getAgentIds()[0];
	    	} else {

	    		TRACER.traceMsg(CLASS_NAME, METHOD, "Ip address of the switch is missing");
	    		throw new PdcNetworkException((short) 1, "Missing IP address of the switch ");
	    	}
	    	// The optional wwn property only names the physical statistics file; the logical
	    	// switch query below overwrites switchWwn when that query returns entries.
	    	if (isc.getMiscProperty("wwn") != null) {
	    		switchWwn = isc.getMiscProperty("wwn");
	    	}
	    	if (isc != null && isc.getMiscProperty("Virtual") != null) {
	    		// Boolean.parseBoolean accepts "true" in any case; every other value, including a
	    		// malformed one, leaves virtualization off.
	    		isVirtualized = Boolean.parseBoolean(isc.getMiscProperty("Virtual"));
	    	}

	    	// A failed login skips collection but is not an error here: the result is returned
	    	// without data.
	    	if (loginToSwitch(isc, iTracer) && connectionToSwitch != null) {
	    		
	    		try {
	    			if (isVirtualized) {
	    				// Any RestException from this query is caught below, so logicalSwitchList
	    				// then stays null and the physical switch file is collected instead.
	    				RestPayloadResponse respDirect = connectionToSwitch.getLogicalSwitch();
	    				if (respDirect != null && respDirect.getLogicalSwitchList() != null) {
	    					logicalSwitchList = new HashMap<String, String>();
	    					for (LogicalSwitchPayload logicalSwitch : respDirect.getLogicalSwitchList()) {
	    						fabricId = logicalSwitch.getFabricId();
	    						switchWwn = logicalSwitch.getWwn();
	    						if (switchWwn != null) {
	    							// Normalizes the WWN for the file name, e.g.
	    							// "10:00:00:05:1e:aa" becomes "100000051EAA".
	    							switchWwn = switchWwn.replace(":", "").toUpperCase();
	    						} 
	    						// Keyed by fabric id as a string; a repeated fabric id keeps only
	    						// the last WWN.
	    						logicalSwitchList.put(String.valueOf(fabricId), switchWwn);
	    					}
	    				}
	    			}	    			
	    		} catch (RestException e) {
	    			// A 404 response is ignored
	    			if (e.getStatusCode() == 404) {}
	    		}
	    		// If virtual switch, collect logical switch statistics details
	    		if (logicalSwitchList != null && !logicalSwitchList.keySet().isEmpty()) {
	    			// One REST call and at most one file per logical switch, each tagged with its
	    			// virtual fabric id.
	    			for (String id : logicalSwitchList.keySet()) {
	    				vfId = Integer.valueOf(id);
	    				logicalSwitchWwn = logicalSwitchList.get(id);
	    				if (logicalSwitchWwn != null) {
	    					// For example
	    					// workingDir/100000051EAA_128_<date>_10_15_30_123_virtualStat.txt;
	    					// without a WWN the switch IP takes its place.
	    					statFileName = workingDir + File.separator + logicalSwitchWwn + NAME_SEPARATOR + vfId + NAME_SEPARATOR + date.toString() + NAME_SEPARATOR + timeString + VIRTUAL_STAT;
	    				} else {
	    					statFileName = workingDir + File.separator + switchIP + NAME_SEPARATOR + vfId + NAME_SEPARATOR + date.toString() + NAME_SEPARATOR + timeString + VIRTUAL_STAT;
	    				}
	    				
	    				collectPortData(statFileName, vfId, switchIP, statFileNameList);
	    			}
	    		} else {
	    			// No virtual switches
	    			if (switchWwn != null) {
	    				// Physical switch file: name is WWN or IP, then date and time, with no
	    				// fabric id; vfId stays -1 for the REST call.
	    				statFileName = workingDir + File.separator+ switchWwn + NAME_SEPARATOR + date.toString() + NAME_SEPARATOR + timeString + PHYSICAL_STAT;	
	    			} else {
	    				statFileName = workingDir + File.separator+ switchIP + NAME_SEPARATOR + date.toString() + NAME_SEPARATOR + timeString + PHYSICAL_STAT;	
	    			}

	    			collectPortData(statFileName, vfId, switchIP, statFileNameList);
	    		}
	    		// Only files that were actually written appear in this list.
	    		result.setData(statFileNameList.toArray(new String[statFileNameList.size()]));
	    	}

	    } catch (Exception exc) {
	    	if (TRACER != null) {
	    		TRACER.traceException(CLASS_NAME, METHOD, exc, "Error while collecting statistic data from the switch with IP address:" + switchIP + exc.getMessage());
	    	}
	    	// Every failure inside the try, including IOException from collectPortData and a bad
	    	// PORT value during login, surfaces as a PdcException.
	    	throw new PdcException("Unable to collect performance data.", exc);
	    }
	    finally{
	    	lTimeout= Long.MAX_VALUE;
	    	// Runs on success and failure alike, so the session is closed even when collection
	    	// throws.
	    	logoutFromSwitch(isc);
	    }
	    
		if (lTimeout <= System.currentTimeMillis()) {
			if (TRACER != null) {
				TRACER.traceMsg(CLASS_NAME, METHOD, "Error Exit: timeout exceeded.");
			}
			throw new PdcTimeoutException(isc.getTimeout() * 1000, "The timeout of " + isc.getTimeout() + " seconds was exceeded.");
		}
		return result;
	}
	
	//------------------
	// Private methods to collect statistics
	//------------------

	/**
	 * Collects port statistic details
	 *
	 * @param statFileName: statistics file name, vfId: virtual fabric Id, statFileNameList: list of statistics file
	 * @throws IOException
	 */

	private void collectPortData(String statFileName, int vfId, String switchIP, List<String> statFileNameList) throws IOException {
		// Fetches the statistics XML for one fabric id, writes it to statFileName and records the
		// path; nothing is written or recorded when the switch returns no data.
		final String METHOD = "collectPortData";

		String statXmlData = null;
		Path statOutputFile= null;

		try {
			statXmlData = (String) connectionToSwitch.getFibreChannelStatistics(vfId);
		} catch (RestException e) {
			// A 404 is treated as "no ports for this fabric": it is only traced and statXmlData
			// stays null, so no file is produced.
			if (e.getStatusCode() == 404) {
				TRACER.traceMsg(CLASS_NAME, METHOD, "Rest call returns 404 error. There might be no port for logical switch with IP= " +switchIP + " and vfId = " +vfId);
			} else {
				// Other REST errors abort the whole collection through collectData's catch.
				throw new IOException(e);
			}
		}
		if (statXmlData != null && !statXmlData.isEmpty()) {
			statOutputFile = Paths.get(statFileName);
			File directory = new File(workingDir);
			if (!directory.exists()) {
				// mkdir creates only the last directory level; if the parent is missing, no
				// directory is created and the file write below fails.
				directory.mkdir();
			}
			if (!statOutputFile.toFile().exists()) {
				Files.createFile(statOutputFile);
			}
			// Files.write with default options creates or truncates the file, and the bytes use
			// the platform default charset.
			Files.write(Paths.get (statOutputFile.toString()), statXmlData.getBytes());
			// The path is added only after a successful write.
			statFileNameList.add(statFileName);
		}
	}
	
	
	@Override
	public void abortDataCollection(IStatsContext isc) throws PdcException {
	}

	/**
	 * Writes a header (product version, device name and firmware, one line per agent, start time)
	 * ended by a line of equals signs, then the statistics file paths. readDataFromFile parses
	 * exactly these prefixes and separators, so both must change together.
	 */
	@Override
	public void writeDataToFile(IStatsContext isc, PdcResult resData, Writer outFile) throws IOException {
		// You may need to convert data from the format that is used in resData.getData() 
		// to the general format that statistics handler functions in the server can use, 
		// see convertDataToStats(). You may need to store files, for example, if the result 
		// from resData.getData() is used by multiple stats collectors (not just a single one)  

		final String METHOD = "writeDataToFile";   


    	BufferedWriter bw = null;
    	@SuppressWarnings("unused")
		ArrayList<String> toDelete = new ArrayList<String>();

    	// The writer is wrapped but never closed here; the caller keeps ownership of outFile and
    	// only a flush is done.
    	if (outFile instanceof BufferedWriter)
    		bw = (BufferedWriter) outFile;
    	else
    		bw = new BufferedWriter(outFile);

    	//------------------------------
    	// Write the data collection info:
    	// name and version of collector
    	// and type and version of device

    	// Collector version is the same as the version of the TPC that is running
    	bw.newLine();
    	// readDataFromFile finds this line by the "TPC:    " prefix and takes the text after the
    	// last "version" as the version.
    	bw.write("TPC:    ");
    	bw.write("Spectrum Control");
    	bw.write(" ");
    	bw.write("version");
    	bw.write(" ");
    	bw.write(TPCVersion.getLocalVersion());
    	bw.newLine();
    	// The firmware version comes from the PdcResult; when it is null, "unknown" is written,
    	// which readDataFromFile turns back into null.
    	bw.write("Device: ");
    	bw.write("Switch");
    	bw.write(" ");
    	bw.write(isc.getDeviceId().getTraceName());
    	bw.write(" ");
    	bw.write("version");
    	bw.write(" ");
    	if (resData.getFirmwareVersion() != null) {
    		bw.write(resData.getFirmwareVersion());
    	} else {
    		bw.write("unknown");
    	}

    	bw.newLine();

    	// Agent Version
    	for (int i = 0; i < isc.getAgentIds().length; i++) {
    		// The extra space after the prefix is harmless because readDataFromFile matches only
    		// the start of the trimmed line.
    		bw.write("Agent:  ");
    		bw.write(" ");
    		bw.write(isc.getAgentIds()[i]);
    		bw.write(" ");
    		bw.write("version");
    		bw.write(" ");
    		if (resData.getServerVersion() != null) {
    			bw.write(resData.getServerVersion());
    		} else {
    			bw.write("unknown");
    		}
    		bw.newLine();
    	}

    	bw.write("Collecting Time: ");
    	// Needs the start timestamp that collectData set; if conversion has run on this instance
    	// since then, it is the last port sample time.
    	bw.write(getDateTime(getStartTimestamp()));
    	bw.newLine();
    	// This separator ends the header section for readDataFromFile.
    	bw.write("===========================================================");
    	bw.newLine();

    	//-----------------------------------------
    	// Write the statistics collected
    	//------------------------------------------

    	// Statistics files
    	bw.write("Statistics Files: ");
    	// The count line and the dashes are skipped when read back; only the path lines after them
    	// matter.
    	if (resData.getData() != null) {
    		bw.write(String.valueOf(resData.getData().length));
    		bw.newLine();
    		bw.write("--------------------");
    		bw.newLine();
    		bw.newLine();
			for (int i = 0; i < resData.getData().length; i++) {
				bw.write((String) resData.getData()[i]);
				bw.newLine();
			}
    	}
    	bw.newLine();
    	bw.newLine();
    	// Flushes so that everything reaches the underlying writer, which the caller may close.
    	bw.flush();
	}

	/**
	 * Parses every statistics file listed in resData (a String[]) and returns all port records
	 * built from them. Any failure, including missing data for a device that is not type 18, is
	 * rethrown as a TPCServerException.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	public PdPerfStatsData[] convertDataToStats(DeviceId did, PdcResult resData, IConfCorrelator cc) {
		final String METHOD = "convertDataToStats";
		String devName = did.getDisplayName();
		String switchWwn = null;
		String fileName = null;
		boolean isLogicalSwitch = false;
		
		// A fresh list for each call, so records from an earlier conversion are not returned
		// again.
		alStats = new ArrayList<Object>(); 
		try {
			// Interpret the file or Object that you got from collectData() 
			// and create an array of PerfStatsData objects.

			List<FCStatPayload> fcStats = null;
			// getData must be a String[] here, as produced by collectData or readDataFromFile; any
			// other type fails the cast and is reported as a parsing error.
			if (resData.getData() != null && !resData.getData().toString().isEmpty()) {
				for (String filePath : (String[]) resData.getData()) {

					// A new JAXB context and unmarshaller are built for each file.
					JAXBContext jaxbContext = JAXBContext.newInstance(RestPayloadResponse.class);
					Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
					File xmlFile = new File(filePath);
					if (filePath != null) {
						// The name is cut after the last platform separator, e.g.
						// ".../100000051EAA_128_..._virtualStat.txt" gives that file name.
						fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
						if (fileName !=null && fileName.indexOf(NAME_SEPARATOR) > 0) {
							// The text before the first "_" is the WWN (or IP) written into the
							// name by collectData, e.g. "100000051EAA".
							switchWwn = fileName.substring(0, fileName.indexOf(NAME_SEPARATOR));
							// Files with the virtual suffix have their stats attached to a logical
							// switch device as well as the physical one.
							if (fileName.contains(VIRTUAL_STAT)) {
								isLogicalSwitch = true;
							}
						}
					}
					// Parse without resolving external entities
					SAXParserFactory parserFactory = SAXParserFactory.newInstance();
					parserFactory.setNamespaceAware(true);
					parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					// The DTD named by a DOCTYPE is not loaded either, so parsing reads only the
					// local file.
					parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					XMLReader xmlReader = parserFactory.newSAXParser().getXMLReader();
					SAXSource xmlSource = new SAXSource(xmlReader, new InputSource(xmlFile.toURI().toString()));
					// Unmarshalling through the SAX source applies the parser settings above
					// instead of letting JAXB open the file itself.
					RestPayloadResponse resp = (RestPayloadResponse) jaxbUnmarshaller.unmarshal(xmlSource);
					fcStats = resp.getFCStatsList();
					// Single Fabric Mode:
					// For virtual switch, same physical port stat is returned to both physical switch object as well as logical switch object
					// And, physical port object is correlated with physical switch component id and logical port object is correlated with logical switch component id. 
					if (fcStats != null && switchWwn != null) {
						// cc must be a CollLogicSwitch here, since its collection thread supplies
						// the monitor interval length; any other type fails the cast and ends as a
						// parsing error.
						int intervalLen = ((CollLogicSwitch) cc).getCollThread().getMonitorPolicy().getIntervalLength();
						// Files that yield no FC stats list, or whose name had no "_", add
						// nothing.
						processPortStats(fcStats, cc, switchWwn, isLogicalSwitch, intervalLen);
					};	
				}
			} else {
				TRACER.traceMsg(CLASS_NAME, METHOD, "There is no data for the switch" + (devName != null ? ":" + devName : ""));
				// For any other device type, having no files at all counts as a failure.
				if (did.getDeviceType() != 18) {
					// Missing data is not an error for logical switches
					throw new PdcException("New statistic data is not available for the switch" + (devName != null ? ":" + devName : ""));
				}
			}

		} catch (Exception e) {
			TRACER.traceException(CLASS_NAME, METHOD, e, "Error in parsing the perf stat data for the switch" + (devName != null ? ":" + devName : ""));
			// The cause's class name is put into the message text, and the original exception is
			// kept as the cause.
			throw new TPCServerException(MsgUtil.getMsg(ERR_PARSING, 'E', e.getClass().getName()), e);
		}
		// The records are returned in file order and, within a file, in port order.
		return alStats.toArray(new PdPerfStatsData[alStats.size()]);
	}

	@Override
	public void initializeDataCollection(IStatsContext isc) throws PdcException {
	}
	
	/**
	 * Builds one PdSmpFcPortStats per named port in fcStats and appends it to alStats; for a
	 * logical switch it appends a second record for the physical switch. Ports with no
	 * configuration entry are skipped.
	 */
	public void processPortStats(List<FCStatPayload> fcStats, IConfCorrelator cc, String switchWwn, boolean isLogicalSwitch, int intervalLen) throws PdcException {
		
		final String METHOD = "processPortStats";
		PerfTimestamp time = null;
		String portName = null;
		String portWwn = null;
		String slot = null;
		String portNumber = null;
		String portDispName = null;
		int portKey = -1;
		int logicalSwitchKey = -1;
		String logicalSwitchDispName = null;
		String logicalSwitchIntName = null;
		DeviceId portDevId = null;			
		int timezoneOffset = 0;
		CdSwitchConfig switchConfig = null;
		
		// The switch configuration found by WWN supplies the timezone offset; with no
		// configuration the offset stays 0.
		if (cc != null && cc instanceof CollLogicSwitch) {
			switchConfig = ((CollLogicSwitch) cc).getBrocadeSwitch(switchWwn);
			if (switchConfig != null) {
				timezoneOffset = switchConfig.getTimezoneOffset();
				TRACER.traceMsg(CLASS_NAME, METHOD, "Timezone offset for the switch: " + switchWwn + " = " + timezoneOffset);
			}
		}		
		
		// Logical switch ports get a device id built from the logical switch's component: key,
		// display and internal name, and snapshot id. When no configuration is found, the key
		// stays -1 and the names stay null.
		if (isLogicalSwitch ) {
			int snapshotId = dID.getSnapshotId();
			if (switchConfig != null) {
				if (switchConfig.getComponentId() != null) {
					logicalSwitchKey = switchConfig.getComponentId().getCompKey();
					logicalSwitchDispName = switchConfig.getComponentId().getDisplayName();
					if (switchConfig.getComponentId().getInternalName() != null) {
						logicalSwitchIntName = switchConfig.getComponentId().getInternalName();
					} else {
						logicalSwitchIntName = switchWwn;
					}
					if (switchConfig.getComponentId().getDeviceId() != null) {
						// The component's own device snapshot id takes precedence over that of
						// this collector's device.
						snapshotId = switchConfig.getComponentId().getDeviceId().getSnapshotId();
					}
				} else {
					TRACER.traceMsg(CLASS_NAME, METHOD, "Can not find config data object for the switch: " + switchWwn);
				}
			}
			// A device id of type 18 represents the logical switch that the port records belong
			// to.
			portDevId = new DeviceId(snapshotId, (short) 18, logicalSwitchKey, (short) 1, logicalSwitchIntName, logicalSwitchDispName);
		} else {
			// For a physical switch the ports hang directly off the collector's device.
			portDevId = dID;
		}
		
		for (FCStatPayload statData : fcStats) {

			portName = statData.getName();
			
			// Entries without a name cannot be matched to a port configuration and are dropped.
			if (portName == null) {
				continue;
			}
			// The name is expected as slot/port, e.g. "0/12" gives slot "0" and port number "12".
			String[] portNameSplit = portName.split("/");
			if (portNameSplit != null && portNameSplit.length == 2) {
				slot = portNameSplit[0];
				portNumber = portNameSplit[1];
			} else {
				TRACER.traceMsg(CLASS_NAME, METHOD, "Returning portName for port " + portName + " is not in the correct format of slot/port number for switch: " + switchWwn);
			}
			// When cc is not a CollLogicSwitch, no lookup happens: portKey stays -1, portWwn stays
			// null and the component is named by the raw port name.
			if (cc != null && cc instanceof CollLogicSwitch) {
				// The port is looked up under this collector's device internal name, not under the
				// logical switch WWN.
				CdPortConfig portConfig = ((CollLogicSwitch) cc).getBrocadePort(dID.getInternalName(), portNumber, slot);
				if (portConfig == null) {
					TRACER.traceMsg(CLASS_NAME, METHOD, "Can not find config data object for the port " + portName + " and switch: " + switchWwn);
					// Ports missing from the configuration, or lacking a component id, produce no
					// record, so only configured ports are reported.
					continue;
				} else {
					portWwn = portConfig.getWwpn();
					if (portConfig.getComponentId() != null) {
						portKey = portConfig.getComponentId().getCompKey();
						portDispName = portConfig.getPortName();
					} else {
						TRACER.traceMsg(CLASS_NAME, METHOD, "Can not find component data object for the port " + portName + " and switch: " + switchWwn);
						continue;
					}
				}
			} 
			
			// The port WWPN is used as the internal name when known, otherwise the raw slot/port
			// name.
			ComponentId compId = new ComponentId(portDevId, (short) 14, portKey, (portWwn != null) ? portWwn : portName, portDispName );
			long timeInSec = statData.getTimeGenerated();
			// timeGenerated is in seconds and PerfTimestamp takes milliseconds, e.g. 90 becomes
			// 90000 with the switch timezone offset; zero or negative falls back to the current
			// time.
			if (timeInSec > 0) {
				time = new PerfTimestamp(timeInSec * 1000, timezoneOffset);
			}else{
				time = new PerfTimestamp();
			}
			// This overwrites the shared start timestamp, so after conversion getStartTimestamp
			// returns the time of the last port processed.
			setTimestamp(time);
			// The arguments are positional: a 0 literal fills a counter the switch does not
			// supply, and a negative switch value becomes NOT_PROVIDED, e.g. getSendBytes() of -5
			// gives -1. Inserting or removing an argument shifts every later counter.
			PdPerfStatsData ppsd =new PdSmpFcPortStats(time, intervalLen, compId                                      //------ - Basic info 
				                                      ,0 //maxResponseTimeRead                                  //1       - Statistics (Filled)
				                                      ,0 //timeWeightedResponseTimeRead                         //2
				                                      ,0
				                                      ,statData.getSendBytes() >= 0 ? statData.getSendBytes() : NOT_PROVIDED  //totalBytesTransmitted //3        
				                                      ,0 //TotalPagesReadX16                                     //4
				                                      ,0 //TotalPagesWrittenX16                                  //4
				                                      ,statData.getRecvBytes() >= 0 ? statData.getRecvBytes() : NOT_PROVIDED //totalBytesReceived    //5
				                                      ,0 //rxErrPagesDiscarded                                   //6
				                                      ,0 //txErrPagesDisabled                                    //7
				                                      ,statData.getSendFrms() >= 0 ? statData.getSendFrms() : NOT_PROVIDED  //txFrames                        
				                                      ,0 //rxerrPagesDiscarded2                             
				                                      ,0 //LipReset                              
				                                      ,statData.getRecvFrms() >= 0 ? statData.getRecvFrms() : NOT_PROVIDED //rxFrames                   //9
				                                      ,statData.getPeakTxRate() >= 0 ? statData.getPeakTxRate() :  NOT_PROVIDED         //maxBytesPerSecTransmitted  //10         
				                                      ,statData.getPeakRxRate() >= 0 ? statData.getPeakRxRate() : NOT_PROVIDED         //maxBytesPerSecrecieved     //11

				                                      ,NOT_PROVIDED // maxUnitMbytesPerSecTransmitted
				                                      ,NOT_PROVIDED  // maxUnitMbytesPerSecReceived
				                                      ,NOT_PROVIDED // maxUnitMbytesPerSecTotal				                        
				                                                                    
				                                      ,statData.getErrFrame() >= 0 ? statData.getErrFrame() : NOT_PROVIDED             //txRxBadIOs  //crcErrors  //12
				                                      ,statData.getDumpFrame() >= 0 ? statData.getDumpFrame() : NOT_PROVIDED           //rxtxDiscards  //13
				                                      ,statData.getLinkFail() >= 0 ? statData.getLinkFail() : NOT_PROVIDED //rxtxLinkErrors  //14

				                                      ,statData.getLossSyncCnt() >= 0 ? statData.getLossSyncCnt() : NOT_PROVIDED       //linkResetsReceived  //15
				                                      ,statData.getLossSigCnt() >= 0 ? statData.getLossSigCnt() : NOT_PROVIDED        //linkResetsTransmitted  //16
				                                      ,statData.getCrcErr() >= 0 ?statData.getCrcErr() : NOT_PROVIDED                        //errorFrames  //19
				                                      ,statData.getPSeqErrCnt() >= 0 ?statData.getPSeqErrCnt() : NOT_PROVIDED                         //framesTooLong  //20
				                                      ,statData.getInvalidTransWrd() >= 0 ? statData.getInvalidTransWrd() : NOT_PROVIDED      //framesTooShort  //21

				                                      ,statData.getFrm2Short() >= 0 ? statData.getFrm2Short() : NOT_PROVIDED     //invalidTransmissionWords  //22
				                                      ,statData.getFrm2Long() >= 0 ? statData.getFrm2Long() : NOT_PROVIDED //CrcErrorDelimiters  //23
				                                      ,statData.getAddrErr() >= 0 ? statData.getAddrErr() : NOT_PROVIDED      //unknownPrimitives  //24

				                                      ,NOT_PROVIDED      //unknownSignals  // --> nb of BBSCy_To_Zero event (Open Systems)//25
				                                      ,NOT_PROVIDED      //failedPortConnections  //26
				                                      ,statData.getDelErr() >= 0 ?  statData.getDelErr() : NOT_PROVIDED         //invalidCRCs  //27
				                                      
				                                                                
				                                      ,0 //zonedPortDiscarded                   //28
				                                      ,statData.getEncodeErr() >= 0 ? statData.getEncodeErr() : NOT_PROVIDED          //invalidEncodeOutWords  //29
				                                      ,statData.getLkRstPrvd() >= 0 ? statData.getLkRstPrvd() : NOT_PROVIDED              //linkResetsTransmittedDelta  //30

				                                      ,statData.getLkRstRcvd() >= 0 ? statData.getLkRstRcvd() : NOT_PROVIDED              //nosTransmittedDelta  //31
                                                                    
				                                      ,0         //ULP  //32
				                                      ,0
				                                      ,statData.getDiscFrms() >= 0 ? statData.getDiscFrms() : NOT_PROVIDED        //discardedFrames  //33
				                                      ,statData.getInvdOrdSet() >= 0 ? statData.getInvdOrdSet() : NOT_PROVIDED               //invalidOrderedSets //34

				                                      ,0 //invalidFrames  //35
				                                      ,statData.getFbsyFrm() >= 0 ? statData.getFbsyFrm() : NOT_PROVIDED        //busyFrames  //36 Open System
				                                      ,statData.getPbsyFrm() >= 0 ? statData.getPbsyFrm() : NOT_PROVIDED          //--Releases for txbusy_Frms - IBM  //37

				                                      ,0         //misroutedFrames   //38
				                                      ,statData.getFrjtFrm() >= 0 ? statData.getFrjtFrm() : NOT_PROVIDED        //numFRJT  //39
				                                      ,statData.getPrjtFrm() >= 0 ? statData.getPrjtFrm() : NOT_PROVIDED        //numPRJT  //40
				                                      ,statData.getBBCreditZero() >= 0 ? statData.getBBCreditZero() : NOT_PROVIDED  //datafieldwordsTransmitted //41
				                                      ,statData.getClsSendTimeouts() >= 0 ? statData.getClsSendTimeouts() : NOT_PROVIDED         //datafieldwordsRecieved  //42           
				                                      ,statData.getClsRecvTimeouts() >= 0 ? statData.getClsRecvTimeouts() : NOT_PROVIDED
				                                      ,NOT_PROVIDED                //txRxPRLPWords  //43                                                                    
				                                      ,NOT_PROVIDED                //txRxTRMPWords  //44                                                                     
				                                      ,0         // =rxErrPses   //45
				                                      ,statData.getBadEOFCRC() >= 0 ? statData.getBadEOFCRC() : NOT_PROVIDED
			                                          // Remote Node Information
				                                      ,(short)-1 //short classes                       //46                                                                     
				                                      ,(short)-1 //short flowControls,                    //47                                                                     
				                                      ,(short)-1 //short lunSpaces                       //48                                                                     
	            );
			
			// The logical switch record is added first, then its physical switch copy.
			if (isLogicalSwitch) {
				// The copy is given the physical device id, so the same counters are stored under
				// both switches.
				PdPerfStatsData physicalPortStat = new PdSmpFcPortStats((PdSmpFcPortStats) ppsd);
				physicalPortStat.getCompId().setDeviceId(dID);
				alStats.add(ppsd);
				alStats.add(physicalPortStat);
			} else {
				alStats.add(ppsd);
			}
		}
	}


	// Getters and setters
	
	public Properties getcProperties() {
		return cProperties;
	}

	public String getWorkingDir() {
		return workingDir;
	}
	
	@Override
	public int getMaxParallelism() {
		return 0;
	}
	
	/**
	 * Rebuilds a PdcResult from a file written by writeDataToFile and converts it. Each listed
	 * file is looked for in workingDirectory, under a subdirectory named after the device internal
	 * name when that name is set.
	 */
	@Override
	public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile, IConfCorrelator cc, String workingDirectory) throws IOException {
		final String METHOD = "readDataFromFile";

        ArrayList<String> files = null;
    	
    	String tpcVer  = null;
    	String clVer   = null;
    	String devVer  = null;
    	String agVer   = null;

    	int pCnt   = 0;
    	int pMsgs  = 0;
    	
    	String curLine = null;

    	BufferedReader br;

    	PdPerfStatsData[] retVal = null;

    	// The reader is wrapped if needed but not closed; the caller owns it.
    	if (inFile instanceof BufferedReader)
    		br = (BufferedReader) inFile;
    	else
    		br = new BufferedReader(inFile);

    	//---------------
    	// Read in the collection info header with TPC, client, device, and agent versions
    	while (((curLine = br.readLine()) != null)) {

    		// Blank lines are ignored in both sections, so extra newlines written by
    		// writeDataToFile do no harm.
    		curLine = curLine.trim();

    		if (curLine.length() == 0)
    			continue;

    		// The separator ends the header; everything after it is the file list.
    		if (curLine.startsWith("===========================================================")) {
    			break;
    		}

    		if (curLine.startsWith("TPC:    ")) {
    			// The version is the text after the last "version" plus one space, e.g. "Agent:
    			// host version unknown" gives "unknown", which is mapped to null.
    			tpcVer = curLine.substring(curLine.lastIndexOf("version")+"version".length()+1).trim();			
    			if (tpcVer.equals("unknown"))
    				tpcVer = null;
    			continue;
    		}
    		// writeDataToFile writes no "Client: " line, so clVer stays null for files it
    		// produced.
    		if (curLine.startsWith("Client: ")) {
    			clVer = curLine.substring(curLine.lastIndexOf("version")+"version".length()+1).trim();
    			if (clVer.equals("unknown"))
    				clVer = null;
    			continue;
    		}
    		if (curLine.startsWith("Device: ")) {
    			devVer = curLine.substring(curLine.lastIndexOf("version")+"version".length()+1).trim();
    			if (devVer.equals("unknown"))
    				devVer = null;
    			continue;
    		}
    		// With several agent lines, only the last agent version is kept.
    		if (curLine.startsWith("Agent:  ")) {
    			agVer = curLine.substring(curLine.lastIndexOf("version")+"version".length()+1).trim();
    			if (agVer.equals("unknown"))
    				agVer = null;
    			continue;
    		}
    	}

    	//-----------------------------
    	// Read the list of statistics files
    	files = new ArrayList<String>();
    	// Reads to the end of input or to another separator line.
    	while (((curLine = br.readLine()) != null)) {

    		curLine = curLine.trim();

    		if (curLine.length() == 0)
    			continue;

    		if (curLine.startsWith("===========================================================")) {
    			break;
    		}

    		// The count line and the dashes are skipped, so every other non-blank line is taken as
    		// a file path.
    		if (curLine.startsWith("Statistics Files: ") || curLine.startsWith("--------------------")) {
    			continue;
    		} else {
    			// Get the file name from the path
    			String fileName = getFileNameFromPath(curLine);
    			String fullPath = null;
    			if (did.getInternalName() != null) {
    				fullPath = workingDirectory + File.separator + did.getInternalName() + File.separator + fileName;
    			} else {
    				fullPath = workingDirectory + File.separator + fileName;
    			}
    			files.add(fullPath);
    		}
    	}

    	PdcResult lastRes = null;
    	try{
    		// The version arguments are passed in this order: TPC, client, agent, device.
    		lastRes = new PdcResult(tpcVer, clVer, agVer, devVer, null);
    		lastRes.setData(files.toArray(new String[files.size()]));

    		//-----------------------------
    		// Convert the data to stats
    		retVal = convertDataToStats(did, lastRes, cc);
    	}catch(Exception e){
    		if(TRACER != null){
    			TRACER.traceException(did, this, METHOD, e, "Exiting with exception.");
    		}
    		// The exception is traced and then rethrown unchanged.
    		throw e;
    	}
		
    	return retVal;
    }
    
	/**
     * Private internal method to get the data collection file name from the path in the composite XML file
     * @param filePath The file path we are processing.
     * @return The file name without its path, used to locate the file that has the collected data.
     */
    private String getFileNameFromPath(String filePath)
    {
    	String fileName = null;
    	if (filePath != null)
    	{
    		// Find the last path separator. Try both "/" and "\" to make sure we handle both Windows and Unix
    		int lastSlashPoz = Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\'));
    		// The larger index of '/' and '\' marks the last separator, e.g. "a\\b/c_x.txt" gives
    		// "c_x.txt"; with neither, -1 + 1 = 0 keeps the whole string.
    		fileName = filePath.substring(lastSlashPoz + 1);
    	}
    	return fileName;
    }
    
    /**
	 * @return the timestamp
	 */
	public PerfTimestamp getStartTimestamp() {
		return timestamp;
	}
	
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(PerfTimestamp timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Formats a timestamp as "<8-digit date> <6-digit time> <sign><hours>:<2-digit minutes>" for
	 * the file header.
	 */
	private String getDateTime(PerfTimestamp pts)
	{
		StringBuffer sb = new StringBuffer(22);

		// Adding 100000000 and dropping the first character pads to eight digits, e.g. an encoding
		// of 1234567 becomes "01234567".
		int date =  100000000+ PerfTimestamp.convertTimestampToDateEnc(pts, false);
		// Same padding to six digits, e.g. 93005 becomes "093005".
		int time =  1000000+  PerfTimestamp.convertTimestampToTimeEnc(pts, false);
		// The offset is in milliseconds; this keeps the minutes within the hour, e.g. -19800000 ms
		// is -330 minutes, -330 % 60 = -30, and 30 + 100 gives "30" after padding.
		int zone =  100+Math.abs((pts.getZoneOffset()/(1000*60)) % 60);

		// Hours use integer division toward zero, so -19800000 ms gives "-5:30"; the sign comes
		// from the offset itself, not from the hour value.
		sb.append(Integer.toString(date).substring(1)).append(' ').append(Integer.toString(time).substring(1)).append(' ').append(pts.getZoneOffset()>=0? '+' : '-').append(Math.abs(pts.getZoneOffset()/(1000*60*60))).append(':').append( Integer.toString(zone).substring(1) );

		return sb.toString();  
	}
	
	/**
	 * Log into the switch
     * @param isc IStatsContext that contains data collection details
     * @param iTracer 
     * @return false when log in failed
     */
	private boolean loginToSwitch(IStatsContext isc, ITracer iTracer) {
		// Returns true when a client exists or was created and logged in, and false when the
		// context has no IP or the REST login fails.
		final String METHOD_NAME = "loginToSwitch";
		String switchIP = null;
		String userName = null;
		String password = null;
		String protocol = "HTTPS";
		// HTTPS on port 443 is used unless the PORT or PROTOCOL property overrides it.
		int port = 443;
		
    	if (isc!= null && isc.getAgentIds()!= null && isc.getAgentIds()[0] != null) {
    		switchIP = isc.getAgentIds()[0];
    		userName = isc.getUsername();
    		password = isc.getEncryptedPassword();
    		
    		// Check whether port and protocol are specified
    		if (isc.getMiscProperty("PORT")!= null) {
				// A non-numeric PORT throws NumberFormatException, which is not caught here and
				// makes collectData fail.
				port = Integer.parseInt(isc.getMiscProperty("PORT"));
			} 
			if (isc.getMiscProperty("PROTOCOL")!= null) {
				protocol = isc.getMiscProperty("PROTOCOL");
			}
			
    		// Reusing an existing client skips login,
    		// and the PORT and PROTOCOL values read above are then ignored.
    		if (connectionToSwitch != null) {
    			// With an existing client no new login is attempted.
    			TRACER.traceMsg(CLASS_NAME, METHOD_NAME, "Already initialized: "+switchIP);
    			return true;
    		}
    		try {
    			// The password is passed exactly as returned by getEncryptedPassword.
    			connectionToSwitch = new BrocadeRestClient(switchIP, port, userName, password, protocol, iTracer);
    			connectionToSwitch.login();
    		} catch (IllegalStateException e) {
    			// This exception is taken to mean a session already exists, so the new client is
    			// kept and reported as logged in.
    			TRACER.traceException(CLASS_NAME, METHOD_NAME, e, "Already connected: "+switchIP);
    			return true;
    		} catch (RestException e) {
    			TRACER.traceException(CLASS_NAME, METHOD_NAME, e, "Failed login to switch: "+switchIP);
    			// The client is dropped so that a failed login leaves no half-open connection for
    			// logout or a later call.
    			connectionToSwitch = null;
    			return false;
    		}
    	} else {
    		TRACER.traceMsg(CLASS_NAME, METHOD_NAME, "Switch IP is null");
    		return false;
    	}
    	return true;
	}
	
	/**
	 * Logout from the switch
     * @param isc IStatsContext that contains data collection details
     */
	private void logoutFromSwitch(IStatsContext isc) {
		final String METHOD_NAME = "logoutFromSwitch";
		// Requires agent ids in the context, since the first one is read even when there is no
		// client.
		String switchIP = isc.getAgentIds()[0];
		
		if (connectionToSwitch != null) {
			try {
				// After a successful logout the client object is dropped, so the next loginToSwitch
				// creates a new client and logs in again.
				connectionToSwitch.logout();
				connectionToSwitch = null;
			} catch (RestException e) {
				TRACER.traceException(CLASS_NAME, METHOD_NAME, e, "Failed logout from switch: "+switchIP);
				// The client is dropped even when logout fails, so a later login always starts a
				// new session.
				connectionToSwitch = null;
			}
		}
	}
}
