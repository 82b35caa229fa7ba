package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.log.PDLogger;
import com.ibm.tpc.ep.base.ExternalProcessCommon;
import com.ibm.tpc.ep.base.IEPHandler;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdNetappCoreStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpNetappAggregateStats;
import com.ibm.tpc.perf.stats.PdSmpNetappDiskStats;
import com.ibm.tpc.perf.stats.PdSmpNetappNodeStats;
import com.ibm.tpc.perf.stats.PdSmpNetappPortStats;
import com.ibm.tpc.perf.stats.PdSmpNetappSystemStats;
import com.ibm.tpc.perf.stats.PdSmpNetappVolumeStats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * NetApp performance data collector.
 */
public class StatsCollectorNetappNi implements IStatsCollector, PdcConstants{
	//Data members
	private ILoggingService ils;
	private PDLogger pTraceLogger;
	
	private IEPHandler epHandler;
	private ExternalProcessCommon pEPC;
	private Properties props;
	private String [] args;
	private DeviceId deviceID;
	private long timeout;
	private long blockSize = 512;

	private static String CLASSNAME = "StatsCollectorSmisStorage";
	
	private static final String HEADER_DELIM =",";
	private static final String BODY_DELIM =",";

	//Header tags in the collected data file
	private static final String TAG_INSTANCEID = "InstanceID";
	private static final String TAG_ELEMENTTYPE = "ElementType";
	
	private static final String TAG_STATISTICTIME = "StatisticTime";
	
	private static final String TAG_READ_OPS = "read_ops";
	private static final String TAG_USER_READS = "user_reads";
	private static final String TAG_WRITE_OPS = "write_ops";
	private static final String TAG_USER_WRITES = "user_writes";
	private static final String TAG_TOTAL_OPS = "total_ops";
	private static final String TAG_READ_LATENCY = "read_latency";
	private static final String TAG_USER_READ_LATENCY = "user_read_latency";
	private static final String TAG_AVG_READ_LATENCY = "avg_read_latency";
	private static final String TAG_WRITE_LATENCY = "write_latency";
	private static final String TAG_USER_WRITE_LATENCY = "user_write_latency";
	private static final String TAG_AVG_WRITE_LATENCY = "avg_write_latency";
	private static final String TAG_TOTAL_LATENCY = "total_latency";
	private static final String TAG_AVG_LATENCY = "avg_latency";
	private static final String TAG_LATENCY = "latency";
	
	private static final String TAG_READ_DATA = "read_data";
	private static final String TAG_USER_READ_BLOCKS = "user_read_blocks";
	private static final String TAG_WRITE_DATA = "write_data";
	private static final String TAG_USER_WRITE_BLOCKS = "user_write_blocks";
	private static final String TAG_TOTAL_DATA = "total_data";
	private static final String TAG_TOTAL_TRANSFERS = "total_transfers";
	private static final String TAG_THROUGHPUT = "throughput";
	
	private static final String TAG_DISK_BUSY = "disk_busy";
	private static final String TAG_BASE_FOR_DISK_BUSY = "base_for_disk_busy";
	private static final String TAG_AVG_READ_LATENCY_HBA = "avg_read_latency_hba";
	private static final String TAG_AVG_WRITE_LATENCY_HBA = "avg_write_latency_hba";
	private static final String TAG_TOTAL_PROCESSOR_BUSY = "total_processor_busy";
	private static final String TAG_CPU_ELAPSED_TIME = "cpu_elapsed_time";

	//Component type constants
	private static final short TAG_SYSTEM = 0;
	private static final short TAG_VOLUME = 1;
	private static final short TAG_LUN = 2;
	private static final short TAG_AGGREGATE = 3;
	private static final short TAG_FCP_PORT = 4;
	private static final short TAG_TARGET = 5;
	private static final short TAG_NODE = 6;
	private static final short TAG_DISK = 7;
	
//	Map to convert the type to the raw type 
	private static final Map<Short, String> typeToPMRawType;
	static {
	    // The two maps, component type code to correlator raw type, must stay in step with the
	    // type switch in convertDataToStats.
	    Map<Short, String> aMap = new HashMap<Short, String>();
	    aMap.put(TAG_SYSTEM, "system");
	    aMap.put(TAG_VOLUME, "volume");
	    aMap.put(TAG_LUN, "volume");
	    aMap.put(TAG_AGGREGATE, "pool");
	    aMap.put(TAG_FCP_PORT, "port");	    
	    aMap.put(TAG_TARGET, "port");	    
	    aMap.put(TAG_NODE, "node");
	    aMap.put(TAG_DISK, "disk");
	    typeToPMRawType = Collections.unmodifiableMap(aMap);
	}	
	
	public StatsCollectorNetappNi(DeviceId deviceID,ILoggingService logger, Properties props, String [] args) {
		this.deviceID=deviceID;
		this.ils=logger;
		this.props=props;
		this.args=args;
	}

	/**
	 * Get the maximum number of parallel data collection allowed for this collector.
	 * 
	 * @return the maximum number of parallel data collection allowed for this collector.
	 */
	@Override
	public int getMaxParallelism() {
		//Only ONE instance is allowed
		return 1;
	}

	/**
	 * Prepare for performance data collection. This method will be called in unparallel mode.
	 * It provides an opportunity to prepare for actual data collection. 
	 * Since data collection can run in parallel this method is the only opportunity to pass
	 * new or updated information to the collector. As the collector can be reused.
	 * If the statsContext is provided all information contained therein shall be persisted
	 * for use by collectData.
	 * 
	 * @param isc The context information that affects data collection to be passed
	 *            from scheduler to the collector
	 * 
	 * @throws PdcException Should use this exception instead of RuntimeException.
	 */
	@Override
	public void initializeDataCollection(IStatsContext isc) throws PdcException {		
		// The external process helper must be set up here, because collectData passes pEPC and
		// pTraceLogger to the handler.
		try {
			pEPC = new ExternalProcessCommon();
			pEPC.initialize(args);	

			pTraceLogger = pEPC.getJobTraceLogger();
			// override props with device credential information
			if (isc != null) {
				// Values from the context replace any entries already in props for these keys.
				props.setProperty("DEVICE_IP", isc.getMiscProperty("DEVICE_IP"));
				props.setProperty("DEVICE_USERNAME", isc.getMiscProperty("DEVICE_USERNAME"));
				props.setProperty("ep_password", isc.getEncryptedPassword());
				props.setProperty("DEVICE_TASK", isc.getMiscProperty("DEVICE_TASK"));
			}
		} catch (IOException ex) {
			String msg = "Fail to read input file";
			throw new PdcException(msg, ex);
		}
	}
	
	/**
	 * Collect performance data. This method will be called in parallel mode. It can be
	 * called simultaneously for different devices. This method will not be called unless
	 * initializeDataCollection is called first.
	 * 
	 * @param statsContext The context information for this device
	 * @return PdcResult
	 * @throws PdcException Should use this exception instead of RuntimeException.
	 */
	@Override
	public PdcResult collectData(IStatsContext statsContext) throws PdcException {
		String methodName = "collectData";
		
		// Raw Stats Data Result
		PdcResult pdcRet = new PdcResult();
		
		//Prepare context
		if (statsContext instanceof PdcStatsContext){
			String subjobClassname = ((PdcStatsContext) statsContext).getStrSubjobClassname();
		
			if (subjobClassname == null || subjobClassname.trim().length() == 0) {		//No class name to run
				ils.debugMin(deviceID, this, methodName, "No handler class");
				throw new PdcException("No handler class");
			} else {																	//Dynamically run the subjob class name passed in the context
				//Loading class file and initializing object
				try {
					@SuppressWarnings("unchecked")
					Class<IEPHandler> mHdlrClass = (Class<IEPHandler>) Class.forName(subjobClassname);
					epHandler = mHdlrClass.newInstance();
					epHandler.init(pEPC, pTraceLogger, props);									//Set up after epHandler assignment
					
					//Run setup, run, and cleanup step
					epHandler.run();
				} catch (Exception e) {
					ils.traceException(deviceID, this, methodName, e);
					throw new PdcException("Error running " + subjobClassname, e);
				} finally {
					// Cleanup runs whether the handler succeeded or failed, and also runs on a
					// handler left over from a previous call when loading the class fails.
					if(epHandler != null) {
						epHandler.cleanup();
					}
				}
			}
		}
		
		// Collected data is not carried in the result; the handler writes its output elsewhere.
		return pdcRet;
	}

	/**
	 * Abort a performance data collection. The abort command will be issued asynchronously to 
	 * collectData. It will only be called when scheduler determines the job has timed out.
	 * 
	 * @param isc The context information for this collection
	 * @throws PdcException
	 */
	@Override
	public void abortDataCollection(IStatsContext isc) throws PdcException{
		
	}

	/**
	 * Write the raw performance stats collected to a file. 
	 * 
	 * @param isc The context information for this collection
	 * @param resData The raw stats collected
	 * @param outFile The output file
	 * 
	 * @exception IOException On stream write errors
	 */
	@Override
	public void writeDataToFile(IStatsContext isc, PdcResult resData, Writer outFile) throws IOException {
		
	}

	/**
	 * Read the raw performance stats collected from a file. 
	 * 
	 * @param did The DeviceID to use for the read
	 * @param inFile The file to read the stats from
	 * @param cc Correlater for getting component id from raw id
	 * @param workingDirectory The directory containing additional data files
	 * @return The perf stats data in memory
	 * @exception IOException On stream read errors
	 */
	@Override
	public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile, IConfCorrelator cc, String workingDirectory) throws IOException{
		String methodName="readDataFromFile";
		String line = null;
		BufferedReader br = null;
		List<PdPerfStatsData> perfStatsDataList = new ArrayList<PdPerfStatsData>();
		
		try {
			if (inFile instanceof BufferedReader){
		         br = (BufferedReader)inFile;
		     } else {
		         br = new BufferedReader(inFile);
		     }
			String[] header = null;
			String[] body = null;
			
			int lineIndex = 0;
			int elementTypeIndex = -1;
			short currentCompType = -1;
			
			while ((line = br.readLine()) != null) {
				lineIndex++;
				// skip any empty lines
				line = line.trim();
				if (line.length() == 0) {
					continue;
				}
				
				// A line starting with "#" is a header; it resets the element type so the next
				// body line sets it again, so one file can hold several sections of different
				// component types, each with its own column layout.
				if (line.startsWith("#")) {
					// this should be the header line
					currentCompType = -1;
					header = line.substring(1).split(HEADER_DELIM);
					elementTypeIndex = -1;
					for (int i = 0; i < header.length; ++i) {
						if (header[i].equals(TAG_ELEMENTTYPE)) {
							elementTypeIndex = i;
							break;
						}
					}
					if (elementTypeIndex == -1) {
						ils.debugMin(CLASSNAME, methodName, "Missing " + TAG_ELEMENTTYPE);
						return null;
					}
				} else if (header == null) {
					// this is the 1st line and it doesn't have header
					ils.debugMin(CLASSNAME, methodName, "Invalid output file format: Expect first line to be the header");
					return null;
				} else{
					// this should be the body line
					body = line.split(BODY_DELIM, -1);
					// A header/body column mismatch aborts the whole read with null, discarding
					// rows already parsed.
					if (body.length != header.length){
						ils.debugMin(CLASSNAME, methodName, "Mismatch between header and body at line#" + lineIndex + ": " + line);
						return null;
					}
					
					// if this is the 1st element after a header, initialize the compType for the following lines
					if (currentCompType == -1) {
						// The element type is read from the first body line after a header and
						// applies to every following row until the next header; a non-numeric
						// value throws NumberFormatException, which the outer catch logs, and rows
						// parsed so far are still returned.
						currentCompType = Short.valueOf(body[elementTypeIndex]);
					}
					
					PdPerfStatsData perfStatsData = convertDataToStats(did, header, body, cc, currentCompType);
					// Rows that produce no stats, or whose instance id did not map to a managed
					// component, are dropped.
					if(perfStatsData != null && !perfStatsData.isEmpty() && perfStatsData.getCompId() != null){
						perfStatsDataList.add(perfStatsData);
					}
				}
			}
			
		} catch (Exception ex) {
			ils.traceException(did, CLASSNAME, methodName, ex);
		} finally {
			try {
				// The reader is closed even when it was passed in already buffered, so the
				// caller's stream is closed too.
				br.close();
			} catch (Exception ex1) {
			}
		}
		
		// An empty result is reported as null, not as an empty array.
		return (perfStatsDataList != null && perfStatsDataList.size() > 0) ? perfStatsDataList.toArray(new PdPerfStatsData[0]) : null;
	}
	
	private PdPerfStatsData convertDataToStats(DeviceId did, String[] header, String[] body, IConfCorrelator cc, short elementType) {
		String methodName="convertDataToStats";
		// unsupported type codes are logged and skipped
		switch (elementType) {
		case TAG_SYSTEM:
			return buildSubsystemStats(did, header, body, cc);
		case TAG_VOLUME:
		case TAG_LUN:
			return buildVolumeStats(did, header, body, cc);
		case TAG_FCP_PORT:
		case TAG_TARGET:
			return buildPortStats(did, header, body, cc);
		case TAG_NODE:
			return buildNodeStats(did, header, body, cc);
		case TAG_DISK:
			return buildDiskStats(did, header, body, cc);
		case TAG_AGGREGATE:
			return buildAggregateStats(did, header, body, cc);
		default:
			ils.debugMin(did, CLASSNAME, methodName, "Unsupported element type:" + elementType);
			return null;
		}
	}
	
	private boolean populateCommonPropertiesAndCoreStats(DeviceId did, short comptype, String headerTag, String[] body, IConfCorrelator cc, PdNetappCoreStats smpStats, int index) {
		String methodName="populateCommonPropertiesAndCoreStats";
		ComponentId compId = null;
		String statisticTime = null;
		long totalIOs = -1;
		long kBytesTransferred = -1;
		long totalLatency = -1;
		long readIOs = -1;
		long kBytesRead = -1;
		long readLatency = -1;
		long writeIOs = -1;
		long kBytesWritten = -1;
		long writeLatency = -1;

		boolean isPopulated = true;

		if (smpStats == null) {
			ils.debugMin(did, this, methodName, "PdPerfStatsData is null");
		}

		if (index < 0) {
			ils.debugMin(did, this, methodName, "Invalid index = " + index);
		}

		try {
				// Several header aliases feed the same setter, so if a row carries more than one
				// alias for a value, the later column overwrites the earlier one.
				switch (headerTag) {
				case TAG_INSTANCEID:
					// The raw type comes from typeToPMRawType; LUNs map to "volume" and targets to
					// "port", so they resolve in the same namespace as volumes and FC ports.
					compId = convertRawIdToCompId(cc, did, typeToPMRawType.get(comptype), body[index]);
					// A null component id is still set here; such rows are filtered out by the
					// caller.
					smpStats.setCompId(compId);
					break;
				case TAG_STATISTICTIME:
					statisticTime = body[index];
					PerfTimestamp perfTimestamp = buildPerfTimestamp(statisticTime);
					smpStats.setTime(perfTimestamp);
					break;
				case TAG_USER_READS:
				case TAG_READ_OPS:
					readIOs  = PdPerfStatsData.parseULong(body[index]);
					smpStats.setReadIos(readIOs);
					break;
				case TAG_USER_WRITES:
				case TAG_WRITE_OPS:
					writeIOs  = PdPerfStatsData.parseULong(body[index]);
					smpStats.setWriteIos(writeIOs);
					break;
				case TAG_TOTAL_TRANSFERS:
				case TAG_TOTAL_OPS:
					totalIOs = PdPerfStatsData.parseULong(body[index]);
					smpStats.setTotalIos(totalIOs);
					break;
				case TAG_READ_DATA:
					//READ_DATA in Bytes -> kBytesRead
					kBytesRead = convertBytesToKB(PdPerfStatsData.parseULong(body[index]));
					smpStats.setKBytesRead(kBytesRead);
					break;
				case TAG_USER_READ_BLOCKS:
					// USER_READ_BLOCKS in blocks -> kBytesRead
					kBytesRead = convertBlocksToKB(PdPerfStatsData.parseULong(body[index]));
					smpStats.setKBytesRead(kBytesRead);
					break;
				case TAG_WRITE_DATA:
					// WRITE_DATA in Bytes -> kBytesWritten
					kBytesWritten = convertBytesToKB(PdPerfStatsData.parseULong(body[index]));
					smpStats.setKBytesWritten(kBytesWritten);
					break;
				case TAG_USER_WRITE_BLOCKS:
					// USER_WRITE_BLOCKS in blocks -> kBytesWritten
					kBytesWritten = convertBlocksToKB(PdPerfStatsData.parseULong(body[index]));
					smpStats.setKBytesWritten(kBytesWritten);
					break;
				case TAG_TOTAL_DATA:
					// TOTAL_DATA in Bytes -> KBytesTransferred
					kBytesTransferred = convertBytesToKB(PdPerfStatsData.parseULong(body[index]));
					smpStats.setKBytesTransferred(kBytesTransferred);
					break;
				case TAG_USER_READ_LATENCY:
				case TAG_READ_LATENCY:
				case TAG_AVG_READ_LATENCY:
					readLatency = PdPerfStatsData.parseULong(body[index]);
					smpStats.setReadLatency(convertLatency(readLatency));
					break;
				case TAG_USER_WRITE_LATENCY:
				case TAG_WRITE_LATENCY:
				case TAG_AVG_WRITE_LATENCY:
					writeLatency = PdPerfStatsData.parseULong(body[index]);
					smpStats.setWriteLatency(convertLatency(writeLatency));
					break;
				case TAG_TOTAL_LATENCY:
				case TAG_LATENCY:
				case TAG_AVG_LATENCY:
					totalLatency = PdPerfStatsData.parseULong(body[index]);
					smpStats.setTotalLatency(convertLatency(totalLatency));
					break;
				// false tells the caller this column is not a common tag, so it can try its
				// type-specific tags.
				default:
					isPopulated = false;
					break;
				}
		} catch (NumberFormatException e) {
			ils.debugMin(did, this, methodName, "NumberFormatException at index = " + index);
			isPopulated = false;
		}

		return isPopulated;
	}

	private PerfTimestamp buildPerfTimestamp(String statisticTime) {
		String methodName = "buildPerfTimestamp";
		
		if (statisticTime != null) {
			try {
				String[] zoneAndTimestamp = statisticTime.split(":");
				// The time is expected as a 5-character prefix, a colon, then epoch seconds; any
				// other shape, or a non-numeric seconds part, falls back to a default
				// PerfTimestamp.
				if (zoneAndTimestamp.length == 2 && zoneAndTimestamp[0].length() == 5) { // expects a 5-character zone prefix
					// convert from sec to millis
					return new PerfTimestamp(new Date(Long.valueOf(zoneAndTimestamp[1]) * 1000));
				}
			} catch(NumberFormatException e) {
				ils.debugMin(CLASSNAME, methodName, e.getMessage());
				e.printStackTrace();
			}
		}
		
		return new PerfTimestamp();
	}
	
	private PdPerfStatsData buildAggregateStats(DeviceId did, String[] header, String[] body, IConfCorrelator cc) {
		PdSmpNetappAggregateStats smpAggregateStats = new PdSmpNetappAggregateStats();	

		//Populate common fields
		//in case some numbers are missing, need to check empty String and do not parse them
		for (int i = 0; i < header.length; ++i){
			if (body[i] != null && !body[i].isEmpty() ){
				populateCommonPropertiesAndCoreStats(did, TAG_AGGREGATE, header[i], body, cc, smpAggregateStats, i);
			}
		}		
		
		return smpAggregateStats;
	}
	
	private PdPerfStatsData buildDiskStats(DeviceId did, String[] header, String[] body, IConfCorrelator cc) {
		PdSmpNetappDiskStats smpDiskStats = new PdSmpNetappDiskStats();
		long diskBusy = -1;
		long baseForDiskBusy = -1;

		//Populate common fields
		//put the common fields in the first 'if' is to save some time. If any work needs to be done for the rest header, we may want to move it in this loop
		//in case some numbers are missing, need to check empty String and do not parse them
		boolean isCommonPropertiesAndCoreStatsNotUpdated = false;
		for (int i = 0; i < header.length; ++i){
			if (body[i] != null && !body[i].isEmpty() ){
				// The return value is true when the column was a common tag and was consumed; only
				// on false are the disk-specific columns checked, so a column never gets handled
				// twice.
				isCommonPropertiesAndCoreStatsNotUpdated = populateCommonPropertiesAndCoreStats(did, TAG_DISK, header[i], body, cc, smpDiskStats, i);
				if (!isCommonPropertiesAndCoreStatsNotUpdated) {
					if (header[i].equals(TAG_DISK_BUSY)){
						diskBusy  = PdPerfStatsData.parseULong(body[i]);
						smpDiskStats.setDiskUtilization(diskBusy);
					} else if (header[i].equals(TAG_BASE_FOR_DISK_BUSY)){
						baseForDiskBusy  = PdPerfStatsData.parseULong(body[i]);
						smpDiskStats.setDiskUtilizationBase(baseForDiskBusy);
					}
				}
			}
		}		
		
		return smpDiskStats;
	}
	
	private PdPerfStatsData buildVolumeStats(DeviceId did, String[] header, String[] body, IConfCorrelator cc) {
		PdSmpNetappVolumeStats smpVolumeStats = new PdSmpNetappVolumeStats();	

		//Populate common fields
		//in case some numbers are missing, need to check empty String and do not parse them
		for (int i = 0; i < header.length; ++i){
			if (body[i] != null && !body[i].isEmpty() ){
				populateCommonPropertiesAndCoreStats(did, TAG_VOLUME, header[i], body, cc, smpVolumeStats, i);
			}
		}		
		
		return smpVolumeStats;
	}
	
	private PdPerfStatsData buildPortStats(DeviceId did, String[] header, String[] body, IConfCorrelator cc) {
		PdSmpNetappPortStats smpPortStats = new PdSmpNetappPortStats();
		long readLatencyHba = -1;
		long writeLatencyHba = -1;
		boolean isCommonPropertiesAndCoreStatsNotUpdated = false;

		//Populate common fields
		//in case some numbers are missing, need to check empty String and do not parse them
		for (int i = 0; i < header.length; ++i){
			if (body[i] != null && !body[i].isEmpty()){
				// Ports use TAG_FCP_PORT for both port and target rows; both map to the raw type
				// "port", so the id lookup is the same either way.
				isCommonPropertiesAndCoreStatsNotUpdated = populateCommonPropertiesAndCoreStats(did, TAG_FCP_PORT, header[i], body, cc, smpPortStats, i);
				if (!isCommonPropertiesAndCoreStatsNotUpdated) {
					// The HBA latencies are set through the same setters as the common read/write
					// latency, so whichever of the two columns comes later in the header wins.
					if (header[i].equals(TAG_AVG_READ_LATENCY_HBA)){
						readLatencyHba  = PdPerfStatsData.parseULong(body[i]);
						smpPortStats.setReadLatency(convertLatency(readLatencyHba));
					} else if (header[i].equals(TAG_AVG_WRITE_LATENCY_HBA)){
						writeLatencyHba  = PdPerfStatsData.parseULong(body[i]);
						smpPortStats.setWriteLatency(convertLatency(writeLatencyHba));
					}
				}
			}
		}		
		
		return smpPortStats;
	}
	
	private PdPerfStatsData buildNodeStats(DeviceId did, String[] header, String[] body, IConfCorrelator cc) {
		PdSmpNetappNodeStats smpNodeStats = new PdSmpNetappNodeStats();	

		//Populate common fields
		//in case some numbers are missing, need to check empty String and do not parse them
		for (int i = 0; i < header.length; ++i){
			if (body[i] != null && !body[i].isEmpty() ){
				populateCommonPropertiesAndCoreStats(did, TAG_NODE, header[i], body, cc, smpNodeStats, i);
			}
		}		
		
		return smpNodeStats;
	}
	
	private PdPerfStatsData buildSubsystemStats(DeviceId did, String[] header, String[] body, IConfCorrelator cc) {
		PdSmpNetappSystemStats smpSystemStats = new PdSmpNetappSystemStats();
		long totalProcessorBusy = -1;
		long cpuElapsedTime = -1;

		//Populate common fields
		//put the common fields in the first 'if' is to save some time. If any work needs to be done for the rest header, we may want to move it in this loop
		//in case some numbers are missing, need to check empty String and do not parse them
		boolean isCommonPropertiesAndCoreStatsNotUpdated = false;
		for (int i = 0; i < header.length; ++i){
			if (body[i] != null && !body[i].isEmpty() ){
				// A false result means the column was not a common tag, or it was a common numeric
				// tag whose value failed to parse; in both cases the system-specific tags are
				// tried next.
				isCommonPropertiesAndCoreStatsNotUpdated = populateCommonPropertiesAndCoreStats(did, TAG_SYSTEM, header[i], body, cc, smpSystemStats, i);
				if (!isCommonPropertiesAndCoreStatsNotUpdated) {
					if (header[i].equals(TAG_TOTAL_PROCESSOR_BUSY)){
						totalProcessorBusy  = PdPerfStatsData.parseULong(body[i]);
						// The raw busy counter and its elapsed-time base are stored separately;
						// the utilization is not computed here.
						smpSystemStats.setCpuUtilization(totalProcessorBusy);
					} else if (header[i].equals(TAG_CPU_ELAPSED_TIME)){
						cpuElapsedTime  = PdPerfStatsData.parseULong(body[i]);
						smpSystemStats.setCpuUtilizationBase(cpuElapsedTime);
					}
				}
			}
		}		

		return smpSystemStats;
	}
	
	private ComponentId convertRawIdToCompId(IConfCorrelator cc, DeviceId did, String componentType, String rawId) {
		// Types with no raw type mapping yield no id, so their rows are dropped.
		if (componentType == null) return null;
		
		ComponentId componentId = cc.convertRawIdToCompId(did, componentType, rawId);
			
		if (componentId == null) {
			ils.debugMax(did, this, "convertRawIdToCompId", "Unmanaged component: " + rawId);
			return null;
		} else {
			return componentId;
		}
	}
	
	@Override
	public PdPerfStatsData[] convertDataToStats(DeviceId did, PdcResult resData, IConfCorrelator cc) {
		
		return null;
	}
	
	private long convertBlocksToKB(long blocks) {
		// Blocks use blockSize of 512 bytes, e.g. 8 blocks is 4096 bytes, which is 4 KB.
		return convertBytesToKB(blocks * blockSize);
	}

	private long convertBytesToKB(long bytes) {
		// Integer division truncates, e.g. 1536 bytes gives 1 KB; a negative input stays as the -1
		// "unset" marker.
		return (bytes >= 0)? (bytes / 1024) : -1;
	}
	
	private long convertLatency(long latency) {
		//latency is converted from usec to msec
		return (latency >= 0)? (latency / 1000) : -1;
	}
}
