/*
 * Runs an SMI-S performance collection for one storage device and parses the resulting text output
 * into typed statistics objects. initializeDataCollection must run before collectData: it builds
 * the ExternalProcessCommon and its trace logger and copies the SMI-S connection settings from the
 * context into pProps. collectData then loads the handler class named by the context and passes it
 * those three objects. readDataFromFile reads '#'-prefixed comma-separated header lines, each
 * followed by semicolon-separated body rows, and routes every row by element type to a builder.
 * Each builder fills its stats object through the shared populateCommonPropertiesAndCoreStats.
 */
package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.log.PDLogger;
import com.ibm.tpc.ep.base.ExternalProcessCommon;
import com.ibm.tpc.ep.base.IEPHandler;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.discovery.PmBspUtilities;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmisCoreStats;
import com.ibm.tpc.perf.stats.PdSmpSmisControllerStats;
import com.ibm.tpc.perf.stats.PdSmpSmisDiskStats;
import com.ibm.tpc.perf.stats.PdSmpSmisPortStats;
import com.ibm.tpc.perf.stats.PdSmpSmisSystemStats;
import com.ibm.tpc.perf.stats.PdSmpSmisVolumeStats;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Collector for SMI-S storage devices, holding the external-process objects created at
 * initialization and the per-device flags used during parsing.
 */
public class StatsCollectorSmisStorage implements IStatsCollector,
		PdcConstants {

	/**
	 * Device given to the constructor, used for logging and for the EMC VNX check;
	 * readDataFromFile and the builders take their own did parameter instead.
	 */
	private DeviceId did;
	private ILoggingService ils;

	/**
	 * Handler created by the most recent collectData call; the finally block there calls cleanup
	 * on it.
	 */
	private IEPHandler epHandler;
	/**
	 * Created in initializeDataCollection and handed to the handler in collectData, so it stays
	 * null if collectData runs first.
	 */
	private ExternalProcessCommon pEPC;
	/**
	 * The caller's Properties object itself; initializeDataCollection writes the SMI-S settings
	 * into it before it is passed to the handler.
	 */
	private Properties pProps;
	/**
	 * Passed unchanged to ExternalProcessCommon.initialize.
	 */
	private String[] pArgs;
	private PDLogger pTraceLogger;
	/**
	 * Starts at -1 and changes only through setClockTickInterval; nothing else in this class reads
	 * it.
	 */
	private int clockTickInterval = -1;

	/**
	 * Used as the log source by the parsing methods.
	 */
	private static String CLASSNAME = StatsCollectorSmisStorage.class.getSimpleName();

	// Delimiter for the header
	private static final String HEADER_DELIM = ",";
	// Delimiter for the body
	private static final String BODY_DELIM = ";";
	// Property tags
	private static final String TAG_INSTANCEID = "InstanceID";
	/**
	 * Header names are compared with equals, so a column matches only if its name is exactly this
	 * text, case included.
	 */
	private static final String TAG_ELEMENTTYPE = "ElementType";
	private static final String TAG_STATISTICTIME = "StatisticTime";
	private static final String TAG_TOTALIOS = "TotalIOs";
	private static final String TAG_KBYTESTRANSFERRED = "KBytesTransferred";
	private static final String TAG_IOTIMECOUNTER = "IOTimeCounter";
	private static final String TAG_READIOS = "ReadIOs";
	private static final String TAG_READIOTIMECOUNTER = "ReadIOTimeCounter";
	private static final String TAG_KBYTESREAD = "KBytesRead";
	private static final String TAG_WRITEIOS = "WriteIOs";
	private static final String TAG_WRITEIOTIMECOUNTER = "WriteIOTimeCounter";
	private static final String TAG_KBYTESWRITTEN = "KBytesWritten";

	/**
	 * Cache-hit, sequential and idle counters, which only the builders handle;
	 * populateCommonPropertiesAndCoreStats does not check them.
	 */
	private static final String TAG_TOTALHITIOS = "TotalHitIOs";
	private static final String TAG_READHITIOS = "ReadHitIOs";
	private static final String TAG_READHITIOTIMECOUNTER = "ReadHitIOTimeCounter";
	private static final String TAG_READSEQUENTIALIOS = "ReadSequentialIOs";
	private static final String TAG_READSEQUENTIALHITIOS = "ReadSequentialHits";
	private static final String TAG_WRITEHITIOS = "WriteHitIOs";
	private static final String TAG_WRITEHITIOTIMECOUNTER = "WriteHitIOTimeCounter";
	private static final String TAG_WRITESEQUENTIALIOS = "WriteSequentialIOs";
	private static final String TAG_WRITESEQUENTIALHITIOS = "WriteSequentialHits";
	private static final String TAG_IDLETIMECOUNTER = "IdleTimeCounter";

	/**
	 * Alternative header names for the same counters, but not every builder accepts them. The
	 * subsystem, controller and volume builders take EMCTotalHitIOs. The subsystem and volume
	 * builders take EMCSequentialReadIOs. Only the volume builder takes the sequential write and
	 * sequential hit forms. EMCTotalHostIOs is handled in the common method for every element
	 * type.
	 */
	private static final String TAG_EMC_TOTALHITIOS = "EMCTotalHitIOs";
	private static final String TAG_EMC_READSEQUENTIALIOS = "EMCSequentialReadIOs";
	private static final String TAG_EMC_WRITESEQUENTIALIOS = "EMCSequentialWriteIOs";
	private static final String TAG_EMC_READSEQUENTIALHITIOS = "EMCSequentialReadHitIOs";
	private static final String TAG_EMC_WRITESEQUENTIALHITIOS = "EMCSequentialWriteHitIOs";
	private static final String TAG_EMC_TOTALHOSTIOS = "EMCTotalHostIOs";

	// Set when the device is an EMC VNX (OS type 59)
	private boolean isEmcVnx = false;

	/**
	 * isEmcVnx is fixed here from devId's OS type; a null devId leaves it false.
	 */
	public StatsCollectorSmisStorage(DeviceId devId, ILoggingService logger,
			Properties props, String[] args) {
		did = devId;
		ils = logger;
		pProps = props;
		pArgs = args;
		if (did != null) {
			short osType = devId.getOsType();
			if (osType == 59) {
				isEmcVnx = true;
			}
		}

	}

	/**
	 * Reports a parallelism of 1 for this collector.
	 */
	@Override
	public int getMaxParallelism() {
		return 1;
	}

	/**
	 * The Properties setter rejects null values with NullPointerException, so each looked-up misc
	 * property must be non-null. With a null context the properties are left as given. An
	 * IOException from ExternalProcessCommon.initialize is rethrown as PdcException.
	 */
	@Override
	public void initializeDataCollection(IStatsContext isc)
			throws PdcException {
		try {
			pEPC = new ExternalProcessCommon();

			pEPC.initialize(pArgs);
			pTraceLogger = pEPC.getJobTraceLogger();
			if (isc != null) {
				// Set SMI-S connection information.
				pProps
						.setProperty("SMIS_PROTOCOL", isc
								.getMiscProperty("SMIS_PROTOCOL"));
				pProps
						.setProperty("SMIS_HOST", isc
								.getMiscProperty("SMIS_HOST"));
				pProps
						.setProperty("SMIS_PORT", isc
								.getMiscProperty("SMIS_PORT"));
				pProps
						.setProperty("SMIS_INTEROP", isc
								.getMiscProperty("SMIS_INTEROP"));
				pProps.setProperty("SMIS_NAMESPACE", isc
								.getMiscProperty("SMIS_NAMESPACE"));
				pProps
						.setProperty("SMIS_USER", isc
								.getMiscProperty("SMIS_USER"));
				// The password comes from getEncryptedPassword, not from the misc property lookup
				// used for the other keys.
				pProps.setProperty("SMIS_PASSWORD", isc
								.getEncryptedPassword());
				pProps
								.setProperty("SMIS_TASK", isc
										.getMiscProperty("SMIS_TASK"));
				pProps.setProperty("SMIS_SYSTEM", isc
								.getMiscProperty("SMIS_SYSTEM"));
			}
		} catch (IOException ex) {
			String msg = "Fail to read input file";
			throw new PdcException(msg, ex);
		}
	}

	/**
	 * Only a PdcStatsContext triggers a run; any other context returns an empty PdcResult without
	 * doing anything. The handler class needs a no-argument constructor and must implement
	 * IEPHandler. Otherwise the reflection or cast exception is traced and wrapped in a
	 * PdcException naming the class. The PdcResult is returned unfilled.
	 */
	@Override
	public PdcResult collectData(IStatsContext isc) throws PdcException {
		final String methodName = "collectData";
		PdcResult pdcRet = new PdcResult();
		if (isc instanceof PdcStatsContext) {
			String subjobClassname = ((PdcStatsContext) isc)
					.getStrSubjobClassname();
			// A null name, or one that is blank after trimming, is rejected before any class
			// loading is tried.
			if (subjobClassname == null || subjobClassname.trim().length() <= 0) {
				ils.debugMin(did, this, methodName, "No handler class");
				throw new PdcException("No handler class");
			}

			try {
				Class mHdlrClass = Class.forName(subjobClassname);
				epHandler = (IEPHandler) mHdlrClass.newInstance();

				// init must precede run so the handler has the process helper, trace logger and
				// SMI-S properties.
				epHandler.init(pEPC, pTraceLogger, pProps);
				epHandler.run();
			} catch (Exception pEx) {
				ils.traceException(did, this, methodName, pEx);
				throw new PdcException("Error running " + subjobClassname, pEx);
			} finally {
				// cleanup runs whether run succeeded or threw, before the wrapped exception leaves
				// the method.
				if (epHandler != null) {
					epHandler.cleanup();
				}
			}
		}

		return pdcRet;
	}

	/**
	 * Nothing is aborted; the method body is empty.
	 */
	@Override
	public synchronized void abortDataCollection(IStatsContext isc)
			throws PdcException {

	}

	/**
	 * Writes nothing to outFile.
	 */
	@Override
	public void writeDataToFile(IStatsContext isc, PdcResult resData,
			Writer outFile) throws IOException {

	}

	/**
	 * Only a device with OS type 45 counts as 64-bit; every other type, and a null device, is
	 * treated as 32-bit.
	 */
	private boolean is32bit(DeviceId did) {
		if (did != null && did.getOsType() == 45) {
			return false;
		}
		// all others are 32bit
		return true;
	}

	/**
	 * Returns null when no row produced data. It also returns null at once on a format error
	 * (ElementType column missing, a body row before any header, or a field-count mismatch),
	 * discarding rows already built. Any other exception, such as a non-numeric element type, is
	 * traced and stops parsing, but the rows built so far are still returned. The reader is closed
	 * in every case.
	 */
	@Override
	public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile,
			IConfCorrelator cc, String workingDirectory)
			throws IOException, IllegalArgumentException {
		final String methodName = "readDataFromFile";
		String line = null;
		BufferedReader br = null;
		List<PdPerfStatsData> perfStatsDataList = new ArrayList<PdPerfStatsData>();

		try {

			// Wraps the reader only when it is not already buffered, so an existing BufferedReader
			// is used directly.
			if (inFile instanceof BufferedReader) {
				br = (BufferedReader) inFile;
			} else {
				br = new BufferedReader(inFile);
			}

			// Set counter property for 32bit or 64bit counter
			boolean is32bitCounter = is32bit(did);

			String[] header = null;
			String[] body = null;
			// Counts every physical line, blanks and headers included, so the number in the
			// mismatch message is the 1-based line of the file.
			int lineIndex = 0;
			int elementTypeIndex = -1;
			int i;
			short currentCompType = -1;
			// Read line by line from the output file and parse the data
			while ((line = br.readLine()) != null) {
				lineIndex++;
				// trim
				line = line.trim();
				if (line.length() == 0)
					continue;

				// parsing data
				if (line.startsWith("#")) {
					// Reset so the first body row under this new header reads the element type
					// again.
					currentCompType = -1;
					// read header line
					header = line.substring(1).split(HEADER_DELIM);
					// Find out ELEMENTTYPE index
					elementTypeIndex = -1;
					// The first column named ElementType wins.
					for (i = 0; i < header.length; i++) {
						if (header[i].equals(TAG_ELEMENTTYPE)) {
							elementTypeIndex = i;
							break;
						}
					}
					if (elementTypeIndex == -1) {
						ils.debugMin(CLASSNAME, methodName, "Missing ElementType");
						return null;
					}
					continue;
				}

				// Build PdPerfStatsData from body data
				if (header == null) {
					ils
							.debugMin(CLASSNAME, methodName,
									"Invalid output file format: Expect first line to be the header");
					return null;
				}
				// Limit -1 keeps trailing empty fields, so "a;b;" gives 3 entries and can match a
				// 3-column header; empty fields are later skipped by the builders.
				body = line.split(BODY_DELIM, -1);

				// For example, a 5-column header followed by a row with 4 semicolon-separated
				// fields ends parsing here with null.
				if (body.length != header.length) {
					ils.debugMin(CLASSNAME, methodName,
							"Mismatch between header and body at line#"
									+ lineIndex + ": " + line);
					return null;
				}

				// The element type is taken from the first body line after each header
				if (currentCompType == -1) {
					// Short.valueOf throws on a non-numeric value, which the outer catch turns
					// into an early end with the rows kept so far. Later rows under the same
					// header reuse this type even if their own ElementType field differs.
					currentCompType = Short.valueOf(body[elementTypeIndex]);
				}
				PdPerfStatsData perfStatsData = convertDataToStats(did, header,
						body, cc, currentCompType);

				// Rows for unsupported element types or unmapped components arrive as null and are
				// skipped, as are objects that report isEmpty.
				if (perfStatsData != null && !perfStatsData.isEmpty()) {
					// Only PdSmisCoreStats results can carry the 32-bit flag; it is set when
					// is32bit returned true for the device.
					if (is32bitCounter
							&& perfStatsData instanceof PdSmisCoreStats) {
						((PdSmisCoreStats) perfStatsData).set32bit(true);
					}

					perfStatsDataList.add(perfStatsData);
				}

			}

		} catch (Exception ex) {
			// Keep whatever was parsed before the failure
			ils.traceException(did, CLASSNAME, methodName, ex);
		} finally {
			try {
				br.close();
			} catch (Exception e1) {

			}
		}

		// An empty list yields null rather than an empty array, matching the early-return cases.
		return (perfStatsDataList == null || perfStatsDataList.size() <= 0) ? null
				: perfStatsDataList.toArray(new PdPerfStatsData[0]);
	}

	/**
	 * The element type selects one builder; types 2, 3 to 5, 6 and 7, 8 and 10 are handled, and
	 * any other value is logged and produces null, which readDataFromFile skips.
	 */
	private PdPerfStatsData convertDataToStats(DeviceId did, String[] header,
			String[] body, IConfCorrelator cc, short elementType) {
		final String methodName = "convertDataToStats";
		switch (elementType) {
		case 2:// storage subsystem
			return buildSubsystemStats(did, header, body, cc);
		case 3:// controllers
		case 4:
		case 5:
			return buildControllerStats(did, header, body, cc);
		case 6:// ports
		case 7:
			return buildPortStats(did, header, body, cc);
		case 8:// volumes
			return buildVolumeStats(did, header, body, cc);
		case 10:// disks
			return buildDiskStats(did, header, body, cc);
		default:
			ils.debugMin(did, CLASSNAME, methodName, "Unsupported element type:"
					+ elementType);
			break;
		}

		return null;
	}

	/**
	 * Handles one column per call and returns true when it consumed the tag, so the builder skips
	 * its own checks. A null stats object or a negative index returns false without setting
	 * anything. ReadIOTimeCounter and WriteIOTimeCounter are stored but return false, and no
	 * builder matches those tags afterwards. compType is only used for the IOTimeCounter rule; the
	 * builders pass 1, 3, 2, 12 and 20.
	 */
	private boolean populateCommonPropertiesAndCoreStats(DeviceId did,
			int compType, String headerTag, String[] body, IConfCorrelator cc,
			PdSmisCoreStats smpStats, int index) {
		final String methodName = "populateCommonPropertiesAndCoreStats";
		// common statsics fields:
		// ST | OTI | KBT | RIOs | RIOT | KBR | WIOs | WIOT | KBW |
		String statisticTime = null;
		long totalIOs = -1;
		long KBytesTransferred = -1;
		long totalIOTime = -1;
		long readIOs = -1;
		long readIOTime = -1;
		long KBytesRead = -1;
		long writeIOs = -1;
		long writeIOTime = -1;
		long KBytesWritten = -1;

		boolean isPopulated = false;
		if (smpStats == null) {
			ils.debugMin(did, this, methodName, "PdPerfStatsData is null");
			return false;
		}

		if (index < 0) {
			ils.debugMin(did, this, methodName, "Invalid index = " + index);
			return false;
		}
		if (headerTag.equals(TAG_STATISTICTIME)) {
			// store the statistic time
			statisticTime = body[index];
			// sample time
			PerfTimestamp perfTimestamp = null;
			// A time string that fails to parse, or a null one, still sets a timestamp: a
			// default-constructed PerfTimestamp. The row is therefore never left without one.
			if (statisticTime != null) {
				try {
					perfTimestamp = PmBspUtilities
							.buildSampleTimeCalFromCimString(statisticTime);

				} catch (ParseException e) {
					perfTimestamp = new PerfTimestamp(); 
					ils.debugMin(CLASSNAME, methodName, e.getMessage());
					e.printStackTrace();
				}
			}else{
				perfTimestamp = new PerfTimestamp(); 
			}
			smpStats.setTime(perfTimestamp);
			isPopulated = true;
		} else if (headerTag.equals(TAG_TOTALIOS) || headerTag.equals(TAG_EMC_TOTALHOSTIOS)) {
			// store the total IO
			// EMC reports this counter under its own tag
			totalIOs = PdPerfStatsData.parseULong(body[index]);
			smpStats.setTotalIos(totalIOs);
			isPopulated = true;
		} else if (headerTag.equals(TAG_KBYTESTRANSFERRED)) {
			KBytesTransferred = PdPerfStatsData.parseULong(body[index]);
			smpStats.setKBytesTransferred(KBytesTransferred);
			isPopulated = true;
		} else if (headerTag.equals(TAG_IOTIMECOUNTER)) {
			// EMC VNX: discard the IO time of disks and volumes unless the toggle is on
			totalIOTime = PdPerfStatsData.parseULong(body[index]);
			// Only the disk builder (20) and the volume builder (12) reach this rule; on a VNX
			// with the toggle off they get -1 instead of the counter, while the other builders
			// always keep the parsed value.
			if (isEmcVnx && !Toggles.Defect153684_EMC_VNX_ResponseTime.isToggleOn() &&
					(compType == 20 || compType == 12)) {
				smpStats.setTotalIoTime(-1L);
			}else{
				smpStats.setTotalIoTime(totalIOTime);
			}
			isPopulated = true;
		} else if (headerTag.equals(TAG_READIOS)) {
			// store the read IO
			readIOs = PdPerfStatsData.parseULong(body[index]);
			smpStats.setReadIos(readIOs);
			isPopulated = true;
		} else if (headerTag.equals(TAG_READIOTIMECOUNTER)) {
			readIOTime = PdPerfStatsData.parseULong(body[index]);
			smpStats.setReadIoTime(readIOTime);
		} else if (headerTag.equals(TAG_KBYTESREAD)) {

			KBytesRead = PdPerfStatsData.parseULong(body[index]);
			smpStats.setKBytesRead(KBytesRead);
			isPopulated = true;
		} else if (headerTag.equals(TAG_WRITEIOS)) {
			// store the write IO
			writeIOs = PdPerfStatsData.parseULong(body[index]);
			smpStats.setWriteIos(writeIOs);
			isPopulated = true;
		} else if (headerTag.equals(TAG_WRITEIOTIMECOUNTER)) {
			writeIOTime = PdPerfStatsData.parseULong(body[index]);
			smpStats.setWriteIoTime(writeIOTime);
		} else if (headerTag.equals(TAG_KBYTESWRITTEN)) {

			KBytesWritten = PdPerfStatsData.parseULong(body[index]);
			smpStats.setKBytesWritten(KBytesWritten);
			isPopulated = true;
		}

		return isPopulated;
	}

	/**
	 * Passes type 1 to the common method and maps InstanceID with the "system" kind. Columns are
	 * handled in header order. An InstanceID the correlator cannot map drops the whole row, even
	 * when counters were already set.
	 */
	private PdPerfStatsData buildSubsystemStats(DeviceId did,
			String[] header, String[] body, IConfCorrelator cc) {
		final String methodName = "buildSubsystemStats";
		PdSmpSmisSystemStats smpSystemStats = new PdSmpSmisSystemStats();

		// subsystem statistics fields:
		long readHitIOs = -1;
		long writeHitIOs = -1;
		long totalHitIOs = -1;
		long readHitIOTime = -1;
		long readSequentialIOs = -1;
		long readSequentialHitIOs = -1;
		long writeHitIOTime = -1;
		long writeSequentialIOs = -1;
		long writeSequentialHitIOs = -1;

		int i = 0;
		for (i = 0; i < header.length; i++) {
			// Empty fields, which split with limit -1 produces for ";;", leave that counter unset
			// on the object.
			if (body[i] == null || body[i].isEmpty())
				continue;

			// Check the common fields first
			if (populateCommonPropertiesAndCoreStats(did,
					1, header[i], body, cc,
					smpSystemStats, i))
				continue;

			if (header[i].equals(TAG_INSTANCEID)) {
				// store the InstanceID
				String instanceId = body[i];

				// cc must be non-null whenever the header has an InstanceID column.
				ComponentId componentId = cc.convertRawIdToCompId(did,
						"system", instanceId);

				if (componentId == null) {
					ils.debugMax(did, this, methodName, "Unmanaged component: "
							+ instanceId);
					return null;
				} else {
					smpSystemStats.setCompId(componentId);
				}
			} else if (header[i].equals(TAG_READHITIOS)) {
				// store the read IO from cached
				readHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpSystemStats.setReadHitIos(readHitIOs);
			} else if (header[i].equals(TAG_WRITEHITIOS)) {
				// WriteHitIOs
				writeHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpSystemStats.setWriteHitIos(writeHitIOs);
			} else if (header[i].equals(TAG_TOTALHITIOS) || header[i].equals(TAG_EMC_TOTALHITIOS)) {
				// store the total IO that are from cached
				// EMC uses different counter name
				totalHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpSystemStats.setTotalHitIos(totalHitIOs);
			} else if (header[i].equals(TAG_READHITIOTIMECOUNTER)) {
				// ReadHitIOTimeCounter
				readHitIOTime = PdPerfStatsData.parseULong(body[i]);
				smpSystemStats.setReadHitIoTime(readHitIOTime);
			} else if (header[i].equals(TAG_READSEQUENTIALIOS) || header[i].equals(TAG_EMC_READSEQUENTIALIOS)) {
				// ReadSequentialIOs
				// EMC will use different counter to store this counter
				readSequentialIOs = PdPerfStatsData.parseULong(body[i]);
				smpSystemStats.setReadSequentialIos(readSequentialIOs);
			} else if (header[i].equals(TAG_READSEQUENTIALHITIOS)) {
				// ReadSequentialHitIOs
				readSequentialHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpSystemStats.setReadSequentialHitIos(readSequentialHitIOs);
			} else if (header[i].equals(TAG_WRITEHITIOTIMECOUNTER)) {
				// WriteHitIOTimeCounter
				writeHitIOTime = PdPerfStatsData.parseULong(body[i]);
				smpSystemStats.setWriteHitIoTime(writeHitIOTime);
			} else if (header[i].equals(TAG_WRITESEQUENTIALIOS)) {
				// WriteSequentialIOs
				writeSequentialIOs = PdPerfStatsData.parseULong(body[i]);
				smpSystemStats.setWriteSequentialIos(writeSequentialIOs);
			} else if (header[i].equals(TAG_WRITESEQUENTIALHITIOS)) {
				// WriteSequentialHitIOs
				writeSequentialHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpSystemStats.setWriteSequentialHitIos(writeSequentialHitIOs);
			}
		}

		return smpSystemStats;
	}

	/**
	 * Same pattern as the subsystem builder, with type 3 and the "controller" kind, plus
	 * IdleTimeCounter. Of the alternative names it accepts only EMCTotalHitIOs besides the common
	 * EMCTotalHostIOs.
	 */
	private PdPerfStatsData buildControllerStats(DeviceId did,
			String[] header, String[] body, IConfCorrelator cc) {
		final String methodName = "buildControllerStats";
		PdSmpSmisControllerStats smpControllerStats = new PdSmpSmisControllerStats();
		// controller statistics fields:

		long readHitIOs = -1;
		long writeHitIOs = -1;
		long totalHitIOs = -1;
		long readHitIOTime = -1;
		long readSequentialIOs = -1;
		long readSequentialHitIOs = -1;
		long writeHitIOTime = -1;
		long writeSequentialIOs = -1;
		long writeSequentialHitIOs = -1;
		long totalIdleTime = -1;

		int i = 0;
		for (i = 0; i < header.length; i++) {
			if (body[i] == null || body[i].isEmpty())
				continue;

			// Check the common fields first
			if (populateCommonPropertiesAndCoreStats(did,
					3, header[i], body, cc,
					smpControllerStats, i))
				continue;

			if (header[i].equals(TAG_INSTANCEID)) {
				// store the InstanceID
				String instanceId = body[i];

				ComponentId componentId = cc.convertRawIdToCompId(did,
						"controller", instanceId);

				if (componentId == null) {
					ils.debugMax(did, this, methodName, "Unmanaged component: "
							+ instanceId);
					return null;
				} else {
					smpControllerStats.setCompId(componentId);
				}

			} else if (header[i].equals(TAG_READHITIOS)) {
				// store the read IO that are from cached
				readHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setReadHitIos(readHitIOs);
			} else if (header[i].equals(TAG_WRITEHITIOS)) {
				// WriteHitIOs
				writeHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setWriteHitIos(writeHitIOs);
			} else if (header[i].equals(TAG_TOTALHITIOS) || header[i].equals(TAG_EMC_TOTALHITIOS)) {
				// store the total IO that are from cached
				totalHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setTotalHitIos(totalHitIOs);
			} else if (header[i].equals(TAG_READHITIOTIMECOUNTER)) {
				// ReadHitIOTimeCounter
				readHitIOTime = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setReadHitIoTime(readHitIOTime);
			} else if (header[i].equals(TAG_READSEQUENTIALIOS)) {
				// ReadSequentialIOs
				readSequentialIOs = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setReadSequentialIos(readSequentialIOs);
			} else if (header[i].equals(TAG_READSEQUENTIALHITIOS)) {
				// ReadSequentialHitIOs
				readSequentialHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setReadSequentialHitIos(readSequentialHitIOs);
			} else if (header[i].equals(TAG_WRITEHITIOTIMECOUNTER)) {
				// WriteHitIOTimeCounter
				writeHitIOTime = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setWriteHitIoTime(writeHitIOTime);
			} else if (header[i].equals(TAG_WRITESEQUENTIALIOS)) {
				// WriteSequentialIOs
				writeSequentialIOs = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setWriteSequentialIos(writeSequentialIOs);
			} else if (header[i].equals(TAG_WRITESEQUENTIALHITIOS)) {
				// WriteSequentialHitIOs
				writeSequentialHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setWriteSequentialHitIos(writeSequentialHitIOs);
			} else if (header[i].equals(TAG_IDLETIMECOUNTER)) {
				// IdleTimeCounter
				totalIdleTime = PdPerfStatsData.parseULong(body[i]);
				smpControllerStats.setTotalIdleTime(totalIdleTime);
			}
		}

		return smpControllerStats;
	}

	/**
	 * Type 2 and the "port" kind. Beyond the common counters only InstanceID and IdleTimeCounter
	 * are read; cache and sequential columns are ignored for ports.
	 */
	private PdPerfStatsData buildPortStats(DeviceId did, String[] header,
			String[] body, IConfCorrelator cc) {
		final String methodName = "buildPortStats";
		PdSmpSmisPortStats smpPortStats = new PdSmpSmisPortStats();
		// port statistics fields:
		long totalIdleTime = -1;

		int i = 0;
		for (i = 0; i < header.length; i++) {
			if (body[i] == null || body[i].isEmpty())
				continue;

			// Check the common fields first
			if (populateCommonPropertiesAndCoreStats(did, 2,
					header[i], body, cc, smpPortStats, i))
				continue;
			if (header[i].equals(TAG_INSTANCEID)) {
				// store the InstanceID
				String instanceId = body[i];

				ComponentId componentId = cc.convertRawIdToCompId(did,
						"port", instanceId);

				if (componentId == null) {
					ils.debugMax(did, this, methodName, "Unmanaged component: "
							+ instanceId);
					return null;
				} else {
					smpPortStats.setCompId(componentId);
				}
			} else if (header[i].equals(TAG_IDLETIMECOUNTER)) {
				totalIdleTime = PdPerfStatsData.parseULong(body[i]);
				smpPortStats.setTotalIdleTime(totalIdleTime);
			}
		}

		return smpPortStats;
	}

	/**
	 * Type 12 and the "volume" kind, which puts volumes under the VNX IO-time rule in the common
	 * method. This builder accepts the widest set of alternative sequential and hit counter names.
	 */
	private PdPerfStatsData buildVolumeStats(DeviceId did, String[] header,
			String[] body, IConfCorrelator cc) {
		final String methodName = "buildVolumeStats";
		PdSmpSmisVolumeStats smpVolumeStats = new PdSmpSmisVolumeStats();
		// volume statistics fields:
		long readHitIOs = -1;
		long writeHitIOs = -1;
		long totalHitIOs = -1;
		long readHitIOTime = -1;
		long readSequentialIOs = -1;
		long readSequentialHitIOs = -1;
		long writeHitIOTime = -1;
		long writeSequentialIOs = -1;
		long writeSequentialHitIOs = -1;
		long totalIdleTime = -1;

		int i = 0;
		for (i = 0; i < header.length; i++) {
			if (body[i] == null || body[i].isEmpty())
				continue;

			// Check the common fields first
			if (populateCommonPropertiesAndCoreStats(did,
					12, header[i], body, cc,
					smpVolumeStats, i))
				continue;

			if (header[i].equals(TAG_INSTANCEID)) {
				// store the InstanceID
				String instanceId = body[i];

				ComponentId componentId = cc.convertRawIdToCompId(did,
						"volume", instanceId);

				if (componentId == null) {
					ils.debugMax(did, this, methodName, "Unmanaged component: "
							+ instanceId);
					return null;
				} else {
					smpVolumeStats.setCompId(componentId);
				}
			} else if (header[i].equals(TAG_READHITIOS)) {
				// store the read IO that are from cached
				readHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setReadHitIos(readHitIOs);
			} else if (header[i].equals(TAG_WRITEHITIOS)) {
				// WriteHitIOs
				writeHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setWriteHitIos(writeHitIOs);
			} else if (header[i].equals(TAG_TOTALHITIOS) || header[i].equals(TAG_EMC_TOTALHITIOS)) {
				// store the total IO that are from cached
				totalHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setTotalHitIos(totalHitIOs);
			} else if (header[i].equals(TAG_READHITIOTIMECOUNTER)) {
				// ReadHitIOTimeCounter
				readHitIOTime = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setReadHitIoTime(readHitIOTime);

			} else if (header[i].equals(TAG_READSEQUENTIALIOS) || header[i].equals(TAG_EMC_READSEQUENTIALIOS)) {
				// ReadSequentialIOs
				readSequentialIOs = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setReadSequentialIos(readSequentialIOs);
			} else if (header[i].equals(TAG_READSEQUENTIALHITIOS) || header[i].equals(TAG_EMC_READSEQUENTIALHITIOS)) {
				// ReadSequentialHitIOs
				readSequentialHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setReadSequentialHitIos(readSequentialHitIOs);
			} else if (header[i].equals(TAG_WRITEHITIOTIMECOUNTER)) {
				// WriteHitIOTimeCounter
				writeHitIOTime = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setWriteHitIoTime(writeHitIOTime);
			} else if (header[i].equals(TAG_WRITESEQUENTIALIOS) || header[i].equals(TAG_EMC_WRITESEQUENTIALIOS)) {
				// WriteSequentialIOs
				writeSequentialIOs = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setWriteSequentialIos(writeSequentialIOs);
			} else if (header[i].equals(TAG_WRITESEQUENTIALHITIOS) || header[i].endsWith(TAG_EMC_WRITESEQUENTIALHITIOS)) {
				// WriteSequentialHitIOs
				writeSequentialHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setWriteSequentialHitIos(writeSequentialHitIOs);
			} else if (header[i].equals(TAG_IDLETIMECOUNTER)) {
				// IdleTimeCounter
				totalIdleTime = PdPerfStatsData.parseULong(body[i]);
				smpVolumeStats.setTotalIdleTime(totalIdleTime);
			}
		}

		return smpVolumeStats;
	}

	/**
	 * Type 20 and the "disk" kind, which puts disks under the VNX IO-time rule. Only the standard
	 * counter names are matched here; the alternative names are ignored apart from EMCTotalHostIOs
	 * in the common method.
	 */
	private PdPerfStatsData buildDiskStats(DeviceId did, String[] header,
			String[] body, IConfCorrelator cc) {
		final String methodName = "buildDiskStats";
		PdSmpSmisDiskStats smpDiskStats = new PdSmpSmisDiskStats();
		// disk statistics fields:
		long readHitIOs = -1;
		long writeHitIOs = -1;
		long totalHitIOs = -1;
		long readHitIOTime = -1;
		long readSequentialIOs = -1;
		long readSequentialHitIOs = -1;
		long writeHitIOTime = -1;
		long writeSequentialIOs = -1;
		long writeSequentialHitIOs = -1;
		long totalIdleTime = -1;

		int i = 0;
		for (i = 0; i < header.length; i++) {
			if (body[i] == null || body[i].isEmpty())
				continue;

			// Check the common fields first
			if (populateCommonPropertiesAndCoreStats(did, 20,
					header[i], body, cc, smpDiskStats, i))
				continue;

			if (header[i].equals(TAG_INSTANCEID)) {
				// store the InstanceID
				String instanceId = body[i];
				ComponentId componentId = cc.convertRawIdToCompId(did,
						"disk", instanceId);

				if (componentId == null) {
					ils.debugMax(did, this, methodName, "Unmanaged component: "
							+ instanceId);
					return null;
				} else {
					smpDiskStats.setCompId(componentId);
				}
			} else if (header[i].equals(TAG_READHITIOS)) {
				// store the read IO that are from cached
				readHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setReadHitIos(readHitIOs);
			} else if (header[i].equals(TAG_WRITEHITIOS)) {
				// WriteHitIOs
				writeHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setWriteHitIos(writeHitIOs);
			} else if (header[i].equals(TAG_TOTALHITIOS)) {
				// store the total IO that are from cached
				totalHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setTotalHitIos(totalHitIOs);
			} else if (header[i].equals(TAG_READHITIOTIMECOUNTER)) {
				// ReadHitIOTimeCounter
				readHitIOTime = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setReadHitIoTime(readHitIOTime);
			} else if (header[i].equals(TAG_READSEQUENTIALIOS)) {
				// ReadSequentialIOs
				readSequentialIOs = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setReadSequentialIos(readSequentialIOs);
			} else if (header[i].equals(TAG_READSEQUENTIALHITIOS)) {
				// ReadSequentialHitIOs
				readSequentialHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setReadSequentialHitIos(readSequentialHitIOs);
			} else if (header[i].equals(TAG_WRITEHITIOTIMECOUNTER)) {
				// WriteHitIOTimeCounter
				writeHitIOTime = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setWriteHitIoTime(writeHitIOTime);
			} else if (header[i].equals(TAG_WRITESEQUENTIALIOS)) {
				// WriteSequentialIOs
				writeSequentialIOs = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setWriteSequentialIos(writeSequentialIOs);
			} else if (header[i].equals(TAG_WRITESEQUENTIALHITIOS)) {
				// WriteSequentialHitIOs
				writeSequentialHitIOs = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setWriteSequentialHitIos(writeSequentialHitIOs);
			} else if (header[i].equals(TAG_IDLETIMECOUNTER)) {
				// IdleTimeCounter
				totalIdleTime = PdPerfStatsData.parseULong(body[i]);
				smpDiskStats.setTotalIdleTime(totalIdleTime);
			}
		}

		return smpDiskStats;
	}

	/**
	 * Always returns null.
	 */
	@Override
	public PdPerfStatsData[] convertDataToStats(DeviceId did, PdcResult resData,
			IConfCorrelator cc) {
		return null;
	}

	/**
	 * Returns -1 unless setClockTickInterval was called.
	 */
	public int getClockTickInterval() {
		return clockTickInterval;
	}

	public void setClockTickInterval(int clockTickInterval) {
		this.clockTickInterval = clockTickInterval;
	}

}
