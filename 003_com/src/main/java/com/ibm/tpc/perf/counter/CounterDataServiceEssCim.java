package com.ibm.tpc.perf.counter;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.discovery.PMESSDataCollection;
import com.ibm.tpc.perf.discovery.PMESSStartCollection;
import com.ibm.tpc.perf.discovery.PMESSStatusCollection;
import com.ibm.tpc.perf.discovery.PMESSStopCollection;
import com.ibm.tpc.perf.discovery.PmDiscoveryProxy;
import com.ibm.tpc.perf.discovery.PmDsESSCollectPerfStatistics;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpEssVolStats;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;

/**
 * This class is the implementation of the CounterDataService Base class for
 * devices that utilize the CIMOM provider to collect the performance counter
 * data.
 *
 **/
public class CounterDataServiceEssCim extends CounterDataService implements
		PmCounterConstants {
	/**
	 * This flag is set only by activate from the agent version. It is never cleared, so
	 * reactivating with an older agent leaves it true.
	 */
	boolean bSmisIcat = false; // Parameter to indicate that the TSDS CIMOM is
								// running on a ICAT system or not

	private StorageSubsystem systemInfo; // variable to hold the system
											// information

	private boolean isFirstTime = true; // Check for the first time this
										// device is polled

	private String strFirstTime = ""; // String to keep the date and time when
										// it is queried the first time (for
										// cluster info)

	private static IDiscover proxy = null;

	private static ILoggingService logService = null;

	private static final String MIN_SMIS_CIMOM = "5.2.0.0"; // The minimum
															// version of SMIS
															// CIMOM

	private static final String MIN_PM_SUPPORTED_SMIS_CIMOM = "5.2.1.45"; // The
																			// minimum
																			// version
																			// of
																			// SMIS
																			// CIMOM
																			// that
																			// can
																			// handle
																			// all
																			// the
																			// performance
																			// data

	private static final String COLLECTION_START = PMESSStartCollection.class
			.getName();

	private static final String COLLECTION_STATUS = PMESSStatusCollection.class
			.getName();

	private static final String COLLECTION_STOP = PMESSStopCollection.class
			.getName();

	private static final String COLLECTION_POLL = PMESSDataCollection.class
			.getName();

	private static final String COLLECTION_ESSDS_POLL = PmDsESSCollectPerfStatistics.class.getName();

	private static HashMap nameTimeZoneMap = null;

	// Default multipliers for the byte and time counters of the statistics data
	private static final int DEFAULT_BYTE_INCREMENT = 128;

	private static final int DEFAULT_TIME_INCREMENT = 16;

	private static final int DEFAULT_SECTOR_SIZE = 524; // default sector size

	static {
		logService = CounterDataService.getLogger();

		proxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService",
				IDiscover.class);

		Router.getRouter().addProcess(COLLECTION_START,
				new PMESSStartCollection());
		Router.getRouter().addProcess(COLLECTION_STATUS,
				new PMESSStatusCollection());
		Router.getRouter().addProcess(COLLECTION_STOP,
				new PMESSStopCollection());
		Router.getRouter().addProcess(COLLECTION_POLL,
				new PMESSDataCollection());

		Router.getRouter().addProcess(
				"PmESSDsRetrievePerfStatService",
				new AssociatorCIMQuery(
						"Retrieve Performance Statistics Service for ESS/DS",
						Query.associators("IBMTSDS_StorageSystem",
								"IBMTSDS_HostedPerformanceStatisticsService",
								"IBMTSDS_PerformanceStatisticsService",
								"Antecedent", "Dependent"), "ESSDS_SYSTEM",
						StorageSubsystem.class.getName(), false));

		Router.getRouter().addProcess(COLLECTION_ESSDS_POLL,
				new PmDsESSCollectPerfStatistics());
		
		// Initializes a new simple date format for date time retrieval.
		// The constructor parameter is not relevant as the time zone is not
		// retrieved
		SimpleDateFormat format = new SimpleDateFormat("Z");

		// The default time zone names are retrieved from the locale.
		String[][] zoneStrings = format.getDateFormatSymbols()
				.getZoneStrings();

		// A new time zone map is created that maps time zone IDs such as EST
		// to time zones
		nameTimeZoneMap = new HashMap();

		// For each time zone the entries are added to the map
		for (int i = 0; i < zoneStrings.length; i++) {
			// Each zoneStrings row holds the zone id followed by the long and short standard names
			// and the long and short daylight names. All four names map to the same TimeZone. A
			// later row with the same name replaces an earlier one.
			TimeZone timeZone = TimeZone.getTimeZone(zoneStrings[i][0]);
			nameTimeZoneMap.put(zoneStrings[i][1], timeZone);
			nameTimeZoneMap.put(zoneStrings[i][2], timeZone);
			nameTimeZoneMap.put(zoneStrings[i][3], timeZone);
			nameTimeZoneMap.put(zoneStrings[i][4], timeZone);
		}

	}

	/**
	 * Returns a time zone object based on an alphabetic time zone id such as
	 * "EST"
	 * 
	 * @return the time zone object
	 */
	private static TimeZone getTimeZone(String name) {
		// Names not in the map are taken as a GMT offset, so "+0100" becomes "GMT+0100".
		// TimeZone.getTimeZone gives GMT for any id it cannot parse.
		TimeZone timeZone = (TimeZone) nameTimeZoneMap.get(name);
		if (timeZone == null) {
			// If no time zone is found, the name is treated as a GMT offset
			timeZone = TimeZone.getTimeZone("GMT" + name);
		}
		return timeZone;
	}

	/**
	 * <pre>
	 * Contructor with properties
	 * &#064;param props
	 *            holds the properties to construct the objects
	 * </pre>
	 **/
	public CounterDataServiceEssCim(Properties props) {
		super(props);

		String methodName = "CounterDataServiceEssCim";
		logService.traceEntry(this, methodName);

		systemInfo = null;

		logService.traceExit(this, methodName);
	}

	@Override
	protected String[][] getDeviceSupportLevels() {
		// A single null pair means no device version limits are applied.
		String[][] supportArray = new String[][] { { null, null } };
		return supportArray;

	}

	@Override
	protected String[][] getAgentSupportLevels() {
		// Each row is a pair of a low bound and a high bound, where null means that side is not
		// checked. The first row checks only the high value, MIN_PM_SUPPORTED_SMIS_CIMOM. The
		// second row checks only the low value, MIN_SMIS_CIMOM.
		String[][] supportArray = new String[][] { { null,
				MIN_PM_SUPPORTED_SMIS_CIMOM }, // check only for the lowmark
												// value
				{ MIN_SMIS_CIMOM, null } }; // check only for the lower value

		return supportArray;
	}

	@Override
	public void activate(CdAgentConfig agent) {
		setAgent(agent);
		// compareVersionStrings returning 0 or less means the agent version is at least
		// MIN_PM_SUPPORTED_SMIS_CIMOM. Such an agent is treated as ICAT. Start, stop and status
		// then become no-ops returning 0, and polling uses the ESS/DS statistics job.
		if ((TPCVersion.compareVersionStrings(MIN_PM_SUPPORTED_SMIS_CIMOM,
				agent.getVersion())) <= 0)
			bSmisIcat = true;
	}

	public boolean isDataCollectionSupported(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		return true;
	}

	/**
	 * <pre>
	 * Activate PMESSStartCollection process to start data collection for the
	 * device(ESS).
	 *
	 * @param DeviceId the device to communication with
	 * @return com.ibm.tpc.common.api.TPCResult the status of performance data collection operation
	 *
	 */
	public TPCResult startDataCollection(DeviceId did, int iFrequency,
			int iDuration) throws DeviceUnavailableException,
			DeviceOpFailedException {
		String methodName = "startDataCollection";
		logService.traceEntry(this, methodName,
				"did = " + did.toString(),
				"iFrequency = " + iFrequency + "iDuration = " + iDuration);

		// Starting collection resets the first-time state. The first interval collected afterwards
		// is then used only as a baseline by pollForCounterData.
		isFirstTime = true;
		strFirstTime = "";

		// Declare a variable of type DeviceOpFailedException and also a
		// variable of type DeviceUnavailableException
		DeviceOpFailedException exc1 = null;
		DeviceUnavailableException exc2 = null;
		Integer rc_start = null;
		int systemid = 0;
		long stopTime = 0;

		if (null == getAgent()) {
			TPCMessage message = MsgUtil.getMsg(4004,
					'E', did.getInternalName().trim());
			exc1 = new DeviceOpFailedException(message, null);
			logService
					.traceExit(this, methodName,
							"Error occured when trying to start Data Collection from device server");
			throw exc1;
		}

		// Returning without doing anything if ICAT
		TPCResult result = new TPCResult();
		if (bSmisIcat) {
			result.setRc(0);
			logService.traceExit(this, methodName, String.valueOf(result
					.getRc()));
			return result;
		}

		// Obtaining the device parameters from the TPCDeviceID object passed in
		String deviceid = did.getInternalName().trim();
		systemid = did.getDeviceKey();

		// Getting the connection parameters of the CIMOM
		String[] cimom = { getAgent().getAddress(), getAgent().getNamespace(),
				getAgent().getUsername(), getAgent().getPassword() };

		// Searching for the system where the device is residing
		if (null == systemInfo) {
			// The subsystem row is looked up once and cached for this instance. Later calls reuse
			// it even for a different DeviceId.
			systemInfo = getSystemInfo(systemid, did);
		}

		try {
			// A table is created
			Hashtable properties = new Hashtable();

			// The frequency is converted to minutes, with a minimum of 5
			// minutes, and rounded up to the next minute
			int frequencyInMinutes = 5;
			if (iFrequency > 0) {
				// The frequency arrives in seconds. Under 300 seconds it becomes 5 minutes.
				// Otherwise any remainder rounds it up. For example, 90 s gives 1, which is raised
				// to 5. 400 s gives 6 plus a remainder of 40, so 7. 0 or a negative value keeps
				// the default of 5.
				frequencyInMinutes = iFrequency / 60;
				if (frequencyInMinutes < 5) {
					frequencyInMinutes = 5;
				} else {
					frequencyInMinutes += (iFrequency % 60) > 0 ? 1 : 0;
				}
			}
			properties.put("Frequency", new Integer(frequencyInMinutes));

			// The duration is converted to hours, with a minimum of 1 hour,
			// and rounded up to the next hour
			int durationInHours = 0;
			if (iDuration > 0) {
				// The duration arrives in seconds. Anything under an hour becomes 1 hour, and any
				// remainder rounds up. For example, 1800 s gives 1 and 3700 s gives 2. 0 or a
				// negative value stays 0 and is passed on as-is.
				durationInHours = iDuration / 3600;
				if (0 == durationInHours) {
					durationInHours = 1;
				} else {
					durationInHours += (iDuration % 3600) > 0 ? 1 : 0;
				}
			}
			properties.put("Duration", new Integer(durationInHours));

			// Put the CIMOM connection parameters into the table
			properties.put("CIMOM", cimom);
			// Put the name of the device into the table
			properties.put("DeviceId", deviceid);
			// Put the system information into the table
			properties.put("SYSTEM", systemInfo);

			// The PmESSStartCollection process is executed asynchronously
			String bigJob = proxy.discover(COLLECTION_START, properties, null);

			logService.traceMsg(this, methodName, did.getInternalName() +
					": Retrieving job status...");

			// An object array is created to hold any data that it gets back
			Object[] data = null;
			TPCAsyncResult Aresult = null;

			if (getCommTimeout() > 0) {
				// The timeout is given in seconds, and stopTime stays 0 when there is no timeout.
				// In that case the loop only ends when data arrives.
				stopTime = System.currentTimeMillis() + getCommTimeout() * 1000;
			}
			// The Discover proxy is polled on the progress of the
			// PmESSstartCollection process
			while (data == null) {
				// Retrieving the object of the job
				Aresult = proxy.getJobStatus(bigJob);
				if (Aresult != null) {
					data = Aresult.getResults();
				}

				// Checking to see if the data is null or if we have timeout
				// value and have ran out. If we have, we stop.
				if (data != null) {
					// Polling runs once a second until results appear or stopTime passes. A
					// missing job status counts as no data yet.
					break;
				} else if (stopTime > 0 && System.currentTimeMillis() > stopTime) {
					break;
				}

				// The Client process sleeps a second, and then runs again
				try {
					Thread.sleep(1 * 1000);
				} catch (Exception e) {
				}
			}

			// If data is null and current time is beyond our stopping point
			if (data == null && System.currentTimeMillis() > stopTime) {

				// The process is cancelled
				proxy.cancel(bigJob);

				TPCMessage message = MsgUtil.getMsg(
						4001,
						'E', deviceid);
				// Keep the exception to throw it after the try block
				exc1 = new DeviceOpFailedException(message, null);

				logService
						.traceExit(
								this,
								methodName,
								"Timed-out while retrieving the status result for starting Data Collection");

			} else if (data == null || data.length == 0 || data[0] == null) {
				TPCMessage message = MsgUtil.getMsg(
						4002,
						'E', deviceid);
				// Keep the exception to throw it after the try block
				exc1 = new DeviceOpFailedException(message, null);

				logService.traceExit(this, methodName,
						"Unable to start Data Collection");
			} else {

				// Checking for any errors that occured and places them in the
				// correct error objects
				if (Aresult.getStatus() == 0) // exception occured
				{
					TPCException error = (TPCException) Aresult
							.getReturnException();
					if (error != null) {
						if (error instanceof DeviceUnavailableException) {
							exc2 = (DeviceUnavailableException) error;
						} else {
							exc1 = (DeviceOpFailedException) error;
						}
					}
				} else { // It successfully executed
					// Grabbing the return code from the succesfully executed
					// process
					rc_start = (Integer) data[0];
					// If the return code is 0, then it succeeded
					if (rc_start.intValue() == 0) {
						logService.logCollectorMsg(
								4005,
								'I', cimom[0], did);

						// If the return code is -1, there is error occured when
						// issuing the command
					} else if (rc_start.intValue() == -1) {
						TPCMessage message = MsgUtil.getMsg(
								4004, 'E',
								deviceid);
						exc1 = new DeviceOpFailedException(message, null);

						logService
								.traceExit(this, methodName,
										"Error occured when trying to start Data Collection from device server");
					} else {
						// An invalid return code occured
						TPCMessage message = MsgUtil.getMsg(
								4004, 'E',
								deviceid);
						exc1 = new DeviceOpFailedException(message, null);

						logService
								.traceExit(
										this,
										methodName,
										"Invalid return code ("
												+ rc_start.intValue()
												+ ") received when tyring to start Data Collection from device server");
					}
				}
			}
		} catch (Exception e) {
			logService.traceException(this, methodName, e, did.toString());

			TPCMessage message = MsgUtil.getMsg(
					4006, 'E', deviceid);
			exc1 = new DeviceOpFailedException(message, e);

			logService.traceExit(this, methodName,
					"Exception occured when trying to start Data Collection.");
		}
		// This is the where the methods throws the exceptions that it obtained
		// some time in the try
		if (exc1 != null) {
			throw exc1;
		} else if (exc2 != null) {
			throw exc2;
		}

		logService.traceExit(this, methodName,
				"rc = " + result.getRc());

		return result;
	}

	/**
	 * <pre>
	 * Activate PMESSStopCollection process to stop data collection for the
	 * device(ESS).
	 *
	 * @param DeviceId the device to communication with
	 * @return com.ibm.tpc.common.api.TPCResult the status of performance data collection operation
	 *
	 */
	public TPCResult stopDataCollection(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		String methodName = "stopDataCollection";
		logService.traceEntry(this, methodName, "did = "
				+ did.toString());

		// Stopping collection also resets the first-time state, so a later restart again skips its
		// first interval.
		isFirstTime = true;
		strFirstTime = "";

		// Declare a variable of type DeviceOpFailedException and also a
		// variable of type DeviceUnavailableException
		DeviceOpFailedException exc1 = null;
		DeviceUnavailableException exc2 = null;
		long stopTime = 0;
		int systemid = 0;
		Integer rc_stop = null;

		// In case process is invoked after agent has been deactivated
		if (null == getAgent()) {
			TPCMessage message = MsgUtil.getMsg(4004,
					'E', did.getInternalName().trim());
			exc1 = new DeviceOpFailedException(message, null);
			logService
					.traceExit(this, methodName,
							"Error occured when trying to stop Data Collection from device server");
			throw exc1;
		}

		// Returning without doing anything if ICAT
		TPCResult result = new TPCResult();
		if (bSmisIcat) {
			result.setRc(0);
			logService.traceExit(this, methodName, String.valueOf(result
					.getRc()));
			return result;
		}

		// Obtaining the device parameters from the TPCDeviceID object passed in
		String deviceid = did.getInternalName().trim();
		systemid = did.getDeviceKey();

		// Getting the connection parameters of the CIMOM
		String[] cimom = { getAgent().getAddress(), getAgent().getNamespace(),
				getAgent().getUsername(), getAgent().getPassword() };

		// Searching for the system where the device is residing
		if (null == systemInfo) {
			systemInfo = getSystemInfo(systemid, did);
		}

		try {
			// A table is created
			Hashtable properties = new Hashtable();

			// Put the CIMOM connection parameters into the table
			properties.put("CIMOM", cimom);
			// Put the name of the device into the table
			properties.put("DeviceId", deviceid);
			// Put the system information into the table
			properties.put("SYSTEM", systemInfo);

			// The PmESSStopCollection process is executed asynchronously
			String bigJob = proxy.discover(COLLECTION_STOP, properties, null);

			// An object array is created to hold any data that it gets back
			Object[] data = null;
			TPCAsyncResult Aresult = null;

			if (getCommTimeout() > 0) {
				stopTime = System.currentTimeMillis() + getCommTimeout() * 1000;
			}
			// The Discover proxy is polled on the progress of the
			// PmESSStopCollection process
			while (data == null) {
				// Retrieving the object of the job
				Aresult = proxy.getJobStatus(bigJob);
				if (Aresult != null) {
					data = Aresult.getResults();
				}

				// Checking to see if the data is null or if we have timeout
				// value and have ran out. If we have, we stop.
				if (data != null) {
					break;
				} else if (stopTime > 0 && System.currentTimeMillis() > stopTime) {
					break;
				}

				// The Client process sleeps a second, and then runs again
				try {
					Thread.sleep(1 * 1000);
				} catch (Exception e) {
				}
			}

			// If data is null and current time is beyond our stopping point
			if (data == null && System.currentTimeMillis() > stopTime) {

				// The process is cancelled
				proxy.cancel(bigJob);

				TPCMessage message = MsgUtil.getMsg(
						4007,
						'E', deviceid);
				// Keep the exception to throw it after the try block
				exc1 = new DeviceOpFailedException(message, null);

				logService
						.traceExit(
								this,
								methodName,
								"Timed-out while retrieving the status result for stopping data collection");
			} else if (data == null || data.length == 0 || data[0] == null) {
				TPCMessage message = MsgUtil.getMsg(
						4008, 'E',
						deviceid);
				// Keep the exception to throw it after the try block
				exc1 = new DeviceOpFailedException(message, null);

				logService.traceExit(this, methodName,
						"Unable to stop Data Collection");

			} else {

				// Checking for any errors that occured and places them in the
				// correct error objects
				if (Aresult.getStatus() == 0) // exception occured
				{
					TPCException error = (TPCException) Aresult
							.getReturnException();
					if (error != null) {
						if (error instanceof DeviceUnavailableException) {
							exc2 = (DeviceUnavailableException) error;
						} else {
							exc1 = (DeviceOpFailedException) error;
						}
					}
				} else { // It successfully executed
					// Grabbing the return code from the succesfully executed
					// process
					rc_stop = (Integer) data[0];
					// If the return code is 0, then it succeeded
					if (rc_stop.intValue() == 0) {
						logService.logCollectorMsg(
								4011,
								'I', cimom[0], did);

					} else if (rc_stop.intValue() == -1) {
						TPCMessage message = MsgUtil.getMsg(
								4010,
								'E', deviceid);
						exc1 = new DeviceOpFailedException(message, null);

						logService
								.traceExit(this, methodName,
										"An error occured while trying to stop the Data Collection");

					} else {
						// An invalid return code occured
						TPCMessage message = MsgUtil.getMsg(
								4010,
								'E', deviceid);
						exc1 = new DeviceOpFailedException(message, null);

						logService
								.traceExit(
										this,
										methodName,
										"Invalid return code ("
												+ rc_stop.intValue()
												+ ") received when trying to stop the Data Collection");
					}
				}
			}
		} catch (Exception e) {

			logService.traceException(this, methodName, e, did.toString());

			TPCMessage message = MsgUtil.getMsg(
					4012, 'E', deviceid);
			exc1 = new DeviceOpFailedException(message, e);

			logService.traceExit(this, methodName,
					"Exception occured when stopping the Data Collection");
		}
		// This is the where the methods throws the exceptions that it obtained
		// some time in the try
		if (exc1 != null) {
			throw exc1;
		} else if (exc2 != null) {
			throw exc2;
		}

		logService.traceExit(this, methodName, "rc = " + result.getRc());

		return result;
	}

	/**
	 * <pre>
	 * Activate PmESSStatusCollection process to retrieve data collection status for the
	 * device(ESS).
	 *
	 * @param DeviceId the device to communication with
	 * @return com.ibm.tpc.common.api.TPCResult the status of performance data collection operation
	 *
	 */
	public TPCResult getDataCollectionStatus(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {
		String methodName = "getDataCollectionStatus";
		logService.traceEntry(this, methodName, "did = "
				+ did.toString());

		// Declare a variable of type DeviceOpFailedException and also a
		// variable of type DeviceUnavailableException
		DeviceOpFailedException exc1 = null;
		DeviceUnavailableException exc2 = null;
		int systemid = 0;
		long stopTime = 0;
		Integer rc_stat = null;

		// In case process is invoked after agent has been deactivated
		if (null == getAgent()) {
			TPCMessage message = MsgUtil.getMsg(4004,
					'E', did.getInternalName().trim());
			exc1 = new DeviceOpFailedException(message, null);
			logService
					.traceExit(this, methodName,
							"Error occured when trying to get Data Collection status");
			throw exc1;
		}
		// Returning without doing anything if ICAT
		TPCResult result = new TPCResult();
		if (bSmisIcat) {
			result.setRc(0);
			logService.traceExit(this, methodName, String.valueOf(result
					.getRc()));
			return result;
		}
		// Obtaining the device parameters from the TPCDeviceID object passed in
		String deviceid = did.getInternalName().trim();
		systemid = did.getDeviceKey();

		// Getting the connection parameters of the CIMOM
		String[] cimom = { getAgent().getAddress(), getAgent().getNamespace(),
				getAgent().getUsername(), getAgent().getPassword() };

		// Searching for the system where the device is residing
		if (null == systemInfo) {
			systemInfo = getSystemInfo(systemid, did);
		}

		try {
			// A table is created
			Hashtable properties = new Hashtable();

			// Put the CIMOM connection parameters into the table
			properties.put("CIMOM", cimom);
			// Put the name of the device into the table
			properties.put("DeviceId", deviceid);
			// Put the system information into the table
			properties.put("SYSTEM", systemInfo);

			// The PmESSStatusCollection process is executed asynchronously
			String bigJob = proxy.discover(COLLECTION_STATUS, properties, null);

			// An object array is created to hold any data that it gets back
			Object[] data = null;
			TPCAsyncResult Aresult = null;

			if (getCommTimeout() > 0) {
				stopTime = System.currentTimeMillis() + getCommTimeout() * 1000;
			}
			// The Discover proxy is polled on the progress of the
			// PmESSStatusCollection process
			while (data == null) {
				// Retrieving the object of the job
				Aresult = proxy.getJobStatus(bigJob);
				if (Aresult != null) {
					data = Aresult.getResults();
				}

				// Checking to see if there has been any errors
				if (Aresult != null && Aresult.getStatus() == 0
						&& Aresult.getReturnException() != null) {
					// Unlike start and stop, the status poll stops waiting as soon as the job
					// reports a failure with an exception, even though no data has come back.
					break;
				} else if (data != null) {
					break;
				} else if (stopTime > 0 && System.currentTimeMillis() > stopTime) {
					break;
				}

				// The Client process sleeps a second, and then runs again
				try {
					Thread.sleep(1 * 1000);
				} catch (Exception e) {
					throw e;
				}
			}

			// If data is null and current time is beyond our stopping point
			if (data == null && System.currentTimeMillis() > stopTime) {

				// The process is cancelled
				proxy.cancel(bigJob);

				TPCMessage message = MsgUtil.getMsg(
						4013,
						'E', deviceid);
				// Keep the exception to throw it after the try block
				exc1 = new DeviceOpFailedException(message, null);

				logService.traceExit(this, methodName,
						"timed-out, still unable to retrieve status");

			} else if (data == null || data.length == 0 || data[0] == null) {
				TPCMessage message = MsgUtil.getMsg(
						4014,
						'E', deviceid);
				// Keep the exception to throw it after the try block
				exc1 = new DeviceOpFailedException(message, null);

				logService.traceExit(this, methodName, "no status");

			} else {
				// Checking for any errors that occured and places them in the
				// correct error objects
				if (Aresult.getStatus() == 0) // exception occured
				{
					TPCException error = (TPCException) Aresult
							.getReturnException();
					if (error != null) {
						if (error instanceof DeviceUnavailableException) {
							exc2 = (DeviceUnavailableException) error;
						} else {
							exc1 = (DeviceOpFailedException) error;
						}
					}
				} else { // It successfully executed
					// Grabbing the return code from the succesfully executed
					// process
					rc_stat = (Integer) data[0];
					// If the return code is 0, then data collection is
					// currently active
					if (rc_stat.intValue() == 0) {
						TPCMessage message = MsgUtil.getMsg(
								4016,
								'I', deviceid);
						// Setting the TPCMessage information into the TPCResult
						// object
						result.setTPCMessage(message);
						result.setRc(0);

					} else // If the return code is 4, the data collection is not
							// active
					if (rc_stat.intValue() == 4) {
						TPCMessage message = MsgUtil.getMsg(
								4015,
								'I', deviceid);
						result.setTPCMessage(message);
						result.setRc(4);

					} else if (rc_stat.intValue() == -1) {
						TPCMessage message = MsgUtil.getMsg(
								4017, 'E',
								deviceid);
						exc1 = new DeviceOpFailedException(message, null);

						logService.traceExit(this, methodName,
								"error occured when retrieving status from device server");

					} else {
						TPCMessage message = MsgUtil.getMsg(
								4017, 'E',
								deviceid);
						exc1 = new DeviceOpFailedException(message, null);

						logService
								.traceExit(
										this,
										methodName,
										"invalid return code ("
												+ rc_stat.intValue()
												+ ") received when retrieving status from device server");
					}
				}
			}
		} catch (Exception e) {
			logService.traceException(this, methodName, e, did.toString());

			TPCMessage message = MsgUtil.getMsg(
					4018, 'E', deviceid);
			exc1 = new DeviceOpFailedException(message, e);

			logService.traceExit(this, methodName,
					"Exception when retrieving status");
		}
		// This is the where the methods throws the exceptions that it obtained
		// some time in the try
		if (exc1 != null) {
			throw exc1;
		} else if (exc2 != null) {
			throw exc2;
		}
		logService.traceExit(this, methodName, "rc = " + result.getRc());

		return result;
	}

	/**
	 * <pre>
	 * Activate PMESSDataCollection process to polling the device and
	 * retrieving counter data from the device(ESS)
	 *
	 * @param DeviceId the device to communication with
	 * @return com.ibm.tpc.common.api.TPCResult the status of performance data collection operation
	 *
	 */
	public TPCResult pollForCounterData(DeviceId did,
			PerfTimestamp[] aptsLastData, IConfCorrelator cc)
			throws DeviceUnavailableException, DeviceOpFailedException,
			PerfDataUnavailableException {
		String methodName = "pollForCounterData";
		logService.traceEntry(this, methodName, "aptsLastData = "
				+ aptsLastData, " cc = " + cc.toString());

		// Declare a variable of type DeviceOpFailedException and also a
		// variable of type DeviceUnavailableException
		TPCResult result = new TPCResult();
		int systemid = 0;
		long lTimeout = 0;
		long stopTime = 0;
		DeviceOpFailedException exc1 = null;
		DeviceUnavailableException exc2 = null;

		// Obtaining the device parameters from the TPCDeviceID object passed in
		String deviceid = did.getInternalName().trim();
		systemid = did.getDeviceKey();

		// Getting the connection parameters of the CIMOM
		String[] cimom = { getAgent().getAddress(), getAgent().getNamespace(),
				getAgent().getUsername(), getAgent().getPassword() };

		// Timeout in milliseconds
		lTimeout = (long) (1000 * getCommTimeout());

		if (null == systemInfo) {
			systemInfo = getSystemInfo(systemid, did);
		}

		try {
			
			// A table is created
			Hashtable properties = new Hashtable();

			if (bSmisIcat) {
				// Put the CIMOM connection parameters into the table
				properties.put("CIMOM", cimom);
				properties.put("ESSDS_SYSTEM", systemInfo);
				// The timeout is passed to the job in milliseconds, while getCommTimeout is in
				// seconds. For example, 120 becomes 120000.
				properties.put("TIMEOUT", new Long(lTimeout));
				
				logService.traceMsg(this, methodName, did.getInternalName()
						+ ": Executing " + COLLECTION_ESSDS_POLL);
				String bigJob = proxy.discover(COLLECTION_ESSDS_POLL, properties, null);

				// An object array is created to hold any data that it gets back
				Object[] stats = null;

				TPCAsyncResult Aresult = null;

				if (getCommTimeout() > 0) {
					stopTime = System.currentTimeMillis() + lTimeout;
				}
				// The Discover proxy is polled on the progress of the
				// statistics collection process
				while (stats == null) {
					// Retrieving the object of the job
					Aresult = proxy.getJobStatus(bigJob);
					if (Aresult != null) {
						// A job return code of 33361 ends the poll at once. It returns the empty
						// result with no exception and no cancel of the job, so the caller gets no
						// results and no error.
						if (Aresult.getRc() == 33361) {
							return result; // abort
						}
						stats = Aresult.getResults();
					}

					// Breaking from this if there the job is terminated or if
					// data is available or the timeout has occured
					if (stats != null) {
						break;
					}
					// A terminated job with no results ends the wait early. What follows depends
					// on the job status and the stopTime check.
					if (Aresult != null && PmDiscoveryProxy.jobIsTerminated(Aresult)) {
						break;
					}
					if (stopTime > 0 && System.currentTimeMillis() > stopTime) {
						break;
					}

					try {
						Thread.sleep(1 * 1000);
					} catch (Exception e) {
					}
				}

				// If data is null and we have run over our time limit
				if (stats == null && System.currentTimeMillis() > stopTime) {

					// The process is cancelled
					proxy.cancel(bigJob);

					TPCMessage message = MsgUtil.getMsg(
							4019, 'E',
							deviceid);
					// Keep the exception to throw it after the try block
					exc1 = new DeviceOpFailedException(message, null);

					logService
							.traceExit(
									this,
									methodName,
									"Timed-out while retrieving the status result for polling statistics");

				} else if (Aresult != null && Aresult.getStatus() == 0) {
					// Checking for any errors that occured and places them in
					// the correct error objects
					TPCException error = (TPCException) Aresult
							.getReturnException();
					if (error != null) {
						if (error instanceof DeviceUnavailableException) {
							exc2 = (DeviceUnavailableException) error;
						} else {
							exc1 = (DeviceOpFailedException) error;
						}
					}
				} else if (stats == null || stats.length == 0) {
					TPCMessage message = MsgUtil.getMsg(
							4020,
							'E', deviceid);
					exc1 = new DeviceOpFailedException(message, null);
					logService.traceExit(this, methodName,
							"Unable to receive anymore statistics data");
				} else {
					String[] vPortStats = null;
					String[] vRankStats = null;
					String[] vVolumeStats = null;
					String[] vPortStatsOrder = null;
					String[] vRankStatsOrder = null;
					String[] vVolumeStatsOrder = null;
					PdPerfStatsData[] portStats = null;
					PdSmpRankStats[] rankStats = null;
					PdSmpEssVolStats[] volumeStats = null;

					// The ICAT job result is positional. Slots 0 to 2 hold raw port, rank and
					// volume lines, and slots 3 to 5 hold the matching order arrays. Each parser
					// runs only when its order array is non-empty.
					vPortStats = (String[]) stats[0];
					vRankStats = (String[]) stats[1];
					vVolumeStats = (String[]) stats[2];
					vPortStatsOrder = (String[]) stats[3];
					vRankStatsOrder = (String[]) stats[4];
					vVolumeStatsOrder = (String[]) stats[5];

					if (vPortStatsOrder.length > 0)
						portStats = PmDsESSCollectPerfStatistics.parsePortStatistics(did,
								aptsLastData, cc, vPortStats, vPortStatsOrder);
					if (vRankStatsOrder.length > 0)
						rankStats = PmDsESSCollectPerfStatistics.parseRankStatistics(did,
								aptsLastData, cc, vRankStats, vRankStatsOrder);
					if (vVolumeStatsOrder.length > 0)
						volumeStats = PmDsESSCollectPerfStatistics.parseVolumeStatistics(did,
								aptsLastData, cc, vVolumeStats,
								vVolumeStatsOrder, getAgent().getVersion());

					// Release the raw statistics data once it is parsed
					vPortStats = new String[0];
					vRankStats = new String[0];
					vVolumeStats = new String[0];

					PdPerfStatsData[] perfStats = null;
					// If any of the three parsers did not run or returned null, no results are
					// stored at all, even when the other two produced data.
					if (portStats == null || rankStats == null
							|| volumeStats == null) {
						perfStats = null;
						logService.traceMsg(this, methodName, did
								.getInternalName()
								+ ": Statistics data is not yet "
								+ "available.  Returning null to caller.");
					} else if (portStats.length == 0 && rankStats.length == 0
							&& volumeStats.length == 0) {
						perfStats = null;
						logService.traceMsg(this, methodName, did
								.getInternalName()
								+ ": Statistics data without componentIds.  Returning"
								+ " null to caller.");
					} else {
						// Results are packed in a fixed order: all ports first, then volumes, then
						// ranks. For example, 2 ports, 10 volumes and 4 ranks give an array of 16
						// with the ranks at indices 12 to 15.
						perfStats = new PdPerfStatsData[portStats.length
								+ volumeStats.length + rankStats.length];
						int cnt = 0;
						for (int i = 0; i < portStats.length; i++)
							perfStats[cnt++] = portStats[i];

						for (int i = 0; i < volumeStats.length; i++)
							perfStats[cnt++] = volumeStats[i];

						for (int i = 0; i < rankStats.length; i++)
							perfStats[cnt++] = rankStats[i];
					}

					// Store statistics data
					result.setResults(perfStats);
				}
			} else {
				properties.put("CIMOM", cimom);
				properties.put("DeviceId", deviceid);
				properties.put("SYSTEM", systemInfo);
				properties.put("TIMEOUT", new Long(lTimeout));

				logService.traceMsg(this, methodName, did.getInternalName()
						+ ": Executing " + COLLECTION_POLL);
				String bigJob = proxy.discover(COLLECTION_POLL, properties, null);

				// An object array is created to hold any data that it gets back
				Object[] data = null;
				TPCAsyncResult Aresult = null;

				if (getCommTimeout() > 0) {
					stopTime = System.currentTimeMillis() + lTimeout;
				}
				// The Discover proxy is polled on the progress of the
				// PmESSDataCollection process
				while (data == null) {
					// Retrieving the object of the job
					Aresult = proxy.getJobStatus(bigJob);
					if (Aresult != null) {
						// This is the same early exit on return code 33361 as in the ICAT branch.
						// The empty result is returned without cancelling the job.
						if (Aresult.getRc() == 33361) {
							return result; // abort
						}
						data = Aresult.getResults();
					}

					// Breaking from this if there the job is terminated or if
					// data is available or the timeout has occured
					if (data != null) {
						break;
					}
					if (Aresult != null && PmDiscoveryProxy.jobIsTerminated(Aresult)) {
						break;
					}
					if (stopTime > 0 && System.currentTimeMillis() > stopTime) {
						break;
					}

					try {
						Thread.sleep(1 * 1000);
					} catch (Exception e) {
					}
				}

				// If data is null and we have run over our time limit
				if (data == null && System.currentTimeMillis() > stopTime) {

					// The process is cancelled
					proxy.cancel(bigJob);

					TPCMessage message = MsgUtil.getMsg(
							4019, 'E',
							deviceid);
					// Keep the exception to throw it after the try block
					exc1 = new DeviceOpFailedException(message, null);

					logService
							.traceExit(
									this,
									methodName,
									"Timed-out while retrieving the status result for polling statistics");

				} else if (Aresult != null && Aresult.getStatus() == 0) {
					// Checking for any errors that occured and places them in
					// the correct error objects
					TPCException error = (TPCException) Aresult
							.getReturnException();
					if (error != null) {
						if (error instanceof DeviceUnavailableException) {
							exc2 = (DeviceUnavailableException) error;
						} else {
							exc1 = (DeviceOpFailedException) error;
						}
					}
				} else if (data == null || data.length == 0) {
					TPCMessage message = MsgUtil.getMsg(
							4020,
							'E', deviceid);
					exc1 = new DeviceOpFailedException(message, null);
					logService.traceExit(this, methodName,
							"Unable to receive anymore statistics data");
				} else {
					// A usable result is a non-empty Vector of per-cluster vectors in its first
					// slot. Anything else is reported as statistics not being available.
					if (data[0] != null && ((Vector) data[0]).size() != 0) {
						Vector output = (Vector) data[0];
						Vector vecRawStrings = null;
						Vector vecPdObjects = null;
						TreeSet tsReturnVal = null;
						boolean valid = true; // flag to determine whether this
												// set of data is parsed

						Vector cluster1 = ((Vector) output.get(0));
						Vector cluster2 = ((Vector) output.get(1));
						if (cluster1.size() != 0 && cluster2.size() != 0
								|| isFirstTime == false) {
							// After the first complete interval, a missing cluster is tolerated.
							// Processing goes ahead with the incomplete data unless its timestamp
							// still equals strFirstTime.
							if ((cluster1.size() == 0 || cluster2.size() == 0)
									&& isFirstTime == false) {
								String value = getTimeStamp(cluster1);
								if (value.equals(""))
									value = getTimeStamp(cluster2);
								if (strFirstTime.equals(value))
									valid = false;
								else {
									valid = true;
									logService
											.traceMsg(
													this,
													methodName,
													did.getInternalName()
															+ ": CIMOM did not return all statistics data for this inter"
															+ "val.  Processing the incomplete data that was returned.");
									logService.logCollectorMsg(
											4186,
											'W', did);
								}
							}
						} else {
							// This is the first-time path. The first timestamp seen is only
							// remembered and never processed, because there is no earlier sample
							// to take a difference from. Only a later, different timestamp clears
							// isFirstTime.
							String value = getTimeStamp(cluster1);
							if (value.equals(""))
								value = getTimeStamp(cluster2);
							// An empty strFirstTime means no timestamp has been seen since start,
							// stop or construction. Those are the only places that reset it.
							if (strFirstTime.equals("")) {
								strFirstTime = value; // set the first time this
														// method is called
								valid = false;
							} else if (strFirstTime.equals(value))
								valid = false;
							else
								isFirstTime = false;
						}
						if (valid) {
							for (int i = 0; i < output.size(); i++) {

								vecRawStrings = (Vector) output.elementAt(i);

								if (vecRawStrings == null) {
									TPCMessage msg = MsgUtil.getMsg(
											4023,
											'W', deviceid);
									logService.logCollectorMsg(msg, did);
									continue;
								} else {

									vecPdObjects = parsePerfStats(
											vecRawStrings, did, aptsLastData,
											cc);
									// A null from parsePerfStats means the set was already
									// processed. tsReturnVal is cleared so that no partial results
									// from earlier clusters are returned for this poll.
									if (vecPdObjects == null) {
										// the statistics data was already
										// processed
										logService
												.traceMsg(
														this,
														methodName,
														deviceid
																+ ": Duplicate set of statistics data received");
										tsReturnVal = null;
										break;
									} else {
										// A TreeSet orders the merged entries by the natural
										// ordering of the stats objects. It also collapses any
										// entries that compare as equal.
										if (tsReturnVal == null)
											tsReturnVal = new TreeSet(
													vecPdObjects);
										else {
											// Port entries from a later cluster are dropped when
											// an earlier cluster already reported the same port
											// component id. Only volume and rank entries are
											// merged from every cluster.
											vecPdObjects = (Vector) rmvDupPorts(
													tsReturnVal, vecPdObjects);
											tsReturnVal.addAll(vecPdObjects);
										}
									}
								}
							}
						}

						// Return code 0 and results are set only when at least one cluster was
						// parsed and no duplicate was found. Otherwise the result keeps its
						// defaults and carries no results.
						if (tsReturnVal != null) {
							result.setRc(0);
							result
									.setResults((PdPerfStatsData[]) tsReturnVal
											.toArray(new PdPerfStatsData[tsReturnVal
													.size()]));
						} else
							logService.traceMsg(this, methodName, deviceid
									+ ": data is not available yet");
					} else {
						TPCMessage msg = MsgUtil.getMsg(
								4021,
								'E', deviceid);
						exc1 = new DeviceOpFailedException(msg, null);
						logService
								.traceExit(this, methodName,
										"Performance statistics might not be available");
					}
				}
			}
		} catch (Exception e) {
			TPCMessage msg = MsgUtil.getMsg(
					4024,
					'E', deviceid);
			logService.traceException(this, methodName, e, did.toString());
			exc1 = new DeviceOpFailedException(msg, e);
			logService
					.traceExit(this, methodName,
							"Exception occured when polling the device for statistics");
		}

		// This is the where the methods throws the exceptions that it obtained
		// some time in the try
		if (exc1 != null) {
			throw exc1;
		}

		else if (exc2 != null) {
			throw exc2;
		}

		logService.traceExit(this, methodName);

		return result;
	}

	/**
	 * Specify if the DataCollection data returned from the DataServer is
	 * counter data. This means that the data that is returned from each
	 * <code>collectData</code> is an accumulation from they start time of the
	 * data collection. In this case, the Miner would need to subtract the
	 * previous sample of collected data to get the actual data that was
	 * collected.
	 * 
	 * @return true meaning the data collected is accumulated
	 */
	@Override
	public boolean isCounterDataCumulative() {
		// The counters are running totals since collection started. Consumers take the difference
		// between successive samples to get per-interval values.
		return true;
	}

	/**
	 * Gets the storage subsystem row of the ESS system from the database
	 * 
	 * @param SystemID
	 *            the ID of the ESS system
	 * @param deviceId
	 *            TPCDeviceID for the ESS device
	 * @return the storage subsystem information
	 */
	private StorageSubsystem getSystemInfo(int SystemID, DeviceId deviceId)
			throws DeviceUnavailableException {
		String methodName = "getSystemInfo";
		logService.traceEntry(this, methodName, "DeviceId = "
				+ deviceId.toString());

		Integer computerSystemID = new Integer(SystemID);
		StorageSubsystem subsystemRow = null;
		DBConnection con = null;
		StorageSubsystem.StorageSubsystemCursor storageSubsystemCursor = null;
		Hashtable dbRows = new Hashtable();
		Vector dbColumns = null;

		dbRows.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"),
				computerSystemID.toString());
		try {
			con = ServiceUtils.getConnection();
			storageSubsystemCursor = StorageSubsystem.getCursor(con, dbRows,
					dbColumns);

			// Every row for the subsystem id is read, and the last one is kept. No matching rows
			// return null without an error, and that null is then passed to the collection jobs.
			while (storageSubsystemCursor.next()) {
				subsystemRow = storageSubsystemCursor.getObject();

				// Making sure the subsystem data is not empty
				if (null == subsystemRow) {
					TPCMessage msg = MsgUtil.getMsg(
							4025,
							'E', deviceId.getInternalName());
					DeviceUnavailableException deviceException = new DeviceUnavailableException(
							msg, null);
					logService.traceExit(this, methodName,
							"Unable to get subsystem info from database");
					throw deviceException;
				}
			}
		} catch (SQLException e) {
			TPCMessage msg = MsgUtil.getMsg(
					4026,
					'E', deviceId.getInternalName());
			DeviceUnavailableException deviceException = new DeviceUnavailableException(
					msg, null);
			logService.traceException(this, methodName, e, deviceId.toString());
			logService.traceExit(this, methodName,
					"Exception occured in getSystemInfo");
			// A database failure is reported as the device being unavailable. The cursor and
			// connection are still closed in the finally block.
			throw deviceException;
		} finally {
			if (null != storageSubsystemCursor) {
				try {
					storageSubsystemCursor.close();
				} catch (Exception e) {
					logService.traceException(this, methodName, e, deviceId
							.toString());
				}
			}
			if (null != con) {
				try {
					con.close();
				} catch (Exception exc) {
					logService.traceException(this, methodName, exc, deviceId
							.toString());
				}
			}
		}
		logService.traceExit(this, methodName);
		return subsystemRow;
	}

	/**
	 * Constructs PdSmpRankStats or PdSmpEssVolStats or PdSmpPortStats
	 * objects by removing the heading from the statistics data
	 * 
	 * @param vecStr
	 *            statistics data lines
	 * @param devId
	 *            ESS device id
	 * @param aptsLastData
	 *            timestamps of the last processed data per cluster
	 * @param cfgCor
	 *            correlator used to build the component ids
	 * @return Vector list of PdSmp* objects, or null if the data was already
	 *         processed
	 */
	private Vector parsePerfStats(Vector vecStr, DeviceId devId,
			PerfTimestamp[] aptsLastData, IConfCorrelator cfgCor) {
		String methodName = "parsePerfStats";
		logService.traceEntry(this, methodName);

		final String DATE_FORMAT = "MMM dd HH:mm:ss z yyyy"; // Specifies the
																// date format

		String deviceName = devId.getInternalName(); // device name

		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.US); // new
																			// date
																			// format

		// Display the last cluster 1 and cluster 2 times before processing
		// the data
		if (aptsLastData != null)
			logService.debugMid(this, methodName, "Cluster 1 time = "
					+ ((aptsLastData[0] == null) ? "null" : df
							.format(aptsLastData[0].getTimeAsDate()))
					+ ", Cluster 2 time = "
					+ ((aptsLastData[1] == null) ? "null" : df
							.format(aptsLastData[1].getTimeAsDate())));
		else
			logService.debugMid(this, methodName, "aptsLastData is null");

		int byteInc = DEFAULT_BYTE_INCREMENT; // stores the IOps byte increment
												// from the CIMOM
		int timeInc = DEFAULT_TIME_INCREMENT; // stores the IOps time increment
												// from the CIMOM
		int sectorSize = DEFAULT_SECTOR_SIZE; // sector size value
		long recCacheReadMisses = 0; // variable for caluclation of rec mode
										// misses
		String hexLssNum = ""; // variable for calculation of component id's
		ComponentId componentId = null; // componentId variable
		// variables used to process data with the same time from CIMOM
		String prevTime = "";
		PerfTimestamp prevStamp = null;

		// boolean values for checking to determine what processing has to be
		// done
		boolean isDiskGroupPerfData = false;
		boolean isVolumePerfData = false;
		boolean isPortPerfData = false;

		boolean isIORequests = false;
		boolean isFixedBlockSec = false;
		boolean isResponseTime = false;

		boolean isNormalIO = false;
		boolean isNormalIORequests = false;
		boolean isNormalIOCacheHits = false;

		boolean isSequentialIO = false;
		boolean isSequentialIORequests = false;
		boolean isSequentialIOCacheHits = false;

		boolean isCacheFWIO = false;
		boolean isCCXRC = false;

		boolean isCkdRequests = false;
		boolean isScsiRequests = false;
		boolean isPprcRequests = false;

		boolean isDGLastItem = false;

		boolean bReadKbsAvail = false;
		boolean bWriteKbsAvail = false;
		boolean bReadTimeAvail = false;
		boolean bWriteTimeAvail = false;

		// defining the PdSmp* variables
		PdSmpRankStats rankStats = null;
		PdSmpEssVolStats cacheStats = null;
		PdSmpPortStats portStats = null;

		Vector perfStat = new Vector(1024); // Vector object for storing the
											// parsed data

		try {
			String line;
			Date date = null;
			long lDate = 0;
			short cluster = -1;

			for (int i = 0; i < vecStr.size(); i++) {

				line = (String) vecStr.elementAt(i);

				if (line != "") {
					int posOfColon = line.indexOf(":");
					if (posOfColon != -1) {

						String key = line.substring(0, posOfColon);
						String value = line.substring(posOfColon + 1);
						value = value.trim();

						if (value.length() == 0) { // The key that has no value

							// Each section header starts a new stats object. Lines that follow
							// fill that object until the next header of the same kind.
							if (key.startsWith("Disk Group Performance Data")) {
								isDiskGroupPerfData = true;
								isVolumePerfData = false;
								isDGLastItem = false;

								rankStats = new PdSmpRankStats();
							} else if (key.startsWith("Volume Performance Data")) {
								isDiskGroupPerfData = false;
								isVolumePerfData = true;
								bReadKbsAvail = false;
								bWriteKbsAvail = false;
								bReadTimeAvail = false;
								bWriteTimeAvail = false;

								cacheStats = new PdSmpEssVolStats();
							} else if (key.startsWith("PPRC Link Performance Data")) {
								isDiskGroupPerfData = false;
								isVolumePerfData = false;
								isPortPerfData = true;

								portStats = new PdSmpPortStats();
							} else if (isNormalIO && key.equals("I/O requests")) {
								isNormalIORequests = true;
								isNormalIOCacheHits = false;
							} else if (isNormalIO && key.equals("Cache hits")) {
								isNormalIORequests = false;
								isNormalIOCacheHits = true;
							} else if (isSequentialIO && key.equals("I/O requests")) {
								isSequentialIORequests = true;
								isSequentialIOCacheHits = false;
							} else if (isSequentialIO && key.equals("Cache hits")) {
								isSequentialIORequests = false;
								isSequentialIOCacheHits = true;
							} else if (key.equals("I/O requests")) {
								isIORequests = true;
								isFixedBlockSec = false;
								isResponseTime = false;
							} else if (key.equals("FixedBlockSec ops")) {
								isIORequests = false;
								isFixedBlockSec = true;
								isResponseTime = false;
							} else if (key.equals("Response Time")) {
								isIORequests = false;
								isFixedBlockSec = false;
								isResponseTime = true;
							} else if (key.equals("Normal I/O")) {
								isNormalIO = true;
								isSequentialIO = false;
								isCacheFWIO = false;
								isCCXRC = false;
							} else if (key.equals("Sequential I/O")) {
								isNormalIO = false;
								isSequentialIO = true;
								isCacheFWIO = false;
								isCCXRC = false;
							} else if (key.equals("Cache Fast Write I/O")) {
								isNormalIO = false;
								isSequentialIO = false;
								isCacheFWIO = true;
								isCCXRC = false;
							} else if (key.equals("CC/XRC ops")) {
								isCCXRC = true;
								isNormalIO = false;
								isSequentialIO = false;
								isCacheFWIO = false;
							} else if (key.equals("ECKD Requests")) {
								isCkdRequests = true;
								isScsiRequests = false;
							} else if (key.equals("PPRC Requests")) {
								isPprcRequests = true;
							} else if (key.equals("SCSI Requests")) {
								isCkdRequests = false;
								isPprcRequests = false;
								isScsiRequests = true;
							} else {
								logService
										.traceMsg(
												this,
												methodName,
												deviceName
														+ ": Will not process the value for this field: "
														+ key);
							}
						}

						// Header keys with no value only switch the parsing state, and "Volume
						// Statistics" is ignored. Only key and value pairs reach the section
						// handlers below.
						if ((value.length() == 0) || key.equals("Volume Statistics")) {
							continue;
						}

						// the disk group data section starts from here
						if (isDiskGroupPerfData) {
							if (key.equals("TimeStamp")) {
								// same time data processing
								if (prevTime.equals(value)) {
									rankStats.setTime(prevStamp);
									date = new Date(lDate);
									continue;
								}
								try {
									// Obtains the date in milliseconds from the
									// data
									date = df.parse(value);
									lDate = date.getTime();
									// Obtains the timezone from the data
									String timeZoneId = value.split("\\s")[3];
									TimeZone timeZone = getTimeZone(timeZoneId);
									PerfTimestamp pts = new PerfTimestamp(
											lDate, timeZone.getOffset(lDate));
									// same time data processing
									prevTime = value;
									prevStamp = pts;
									rankStats.setTime(pts);
								} catch (ParseException e) {
									System.err
											.println("ParseException "
													+ e
													+ " was thrown because Rank TimeStamp could not be parsed");

									logService.traceException(this,
											methodName, e, "Rank: "
													+ devId.toString());

								}
							} else if (key.equals("Rank")) {
								// Creates the rank componentId
								componentId = cfgCor.convertRawIdToCompId(
										devId, "rank", value.trim()
												.toUpperCase());
								// If the componentId is not null
								if (componentId != null) {
									// Get the cluster of the component
									cluster = componentId.getClusterId();
								}
								rankStats.setCompId(componentId);
								// The cluster from the component id becomes the index into
								// aptsLastData. When no id is resolved, it stays -1 and no
								// interval is set.
								rankStats.setLastTimeIndex(cluster);
							} else if (key.equals("Sector Size")) {
								// Setting the sector size to the value received
								sectorSize = Integer.parseInt(value);
								// A zero or negative sector size falls back to the default of 524
								// bytes.
								if (sectorSize <= 0) {
									sectorSize = DEFAULT_SECTOR_SIZE;
								}
							} else if (isIORequests) {
								if (key.equals("Read Count")) {
									// Setting to the value received
									rankStats.setReadIos(Long.parseLong(value));
								} else if (key.equals("Write Count")) {
									// Setting to the value received
									rankStats.setWriteIos(Long
											.parseLong(value));
									// Each counter group ends at its Write Count. Clearing the
									// flag here lets later Read Count and Write Count keys reach
									// the next group.
									isIORequests = false;

								}
							} else if (isFixedBlockSec) {
								if (key.equals("Read Count")) {
									// Setting to the value received calculated
									// out
									// to kilo bytes
									rankStats.setReadKb(Long.parseLong(value)
											* sectorSize / 1024);
								} else if (key.equals("Write Count")) {
									// Setting to the value received calculated
									// out
									// to kilo bytes
									rankStats.setWriteKb(Long.parseLong(value)
											* sectorSize / 1024);
									isFixedBlockSec = false;

								}
							} else if (isResponseTime) {
								if (key.equals("Read Count")) {
									// Setting to the value received
									rankStats.setReadTime(Long.parseLong(value));
								} else if (key.equals("Write Count")) {
									// Response Time Write Count is the last item of a rank block.
									// The rank is added only when this point is reached and a
									// component id was resolved.
									isDGLastItem = true;
									// Setting to the value received
									rankStats.setWriteTime(Long
											.parseLong(value));
									isResponseTime = false;
								}

								// The rank entry is added once its last item
								// has been parsed
								if (isDGLastItem
										&& rankStats.getCompId() != null) {
									perfStat.add(rankStats);
								}
							}

							// Sets the interval length
							if (aptsLastData != null && cluster != -1
									&& aptsLastData[cluster] != null
									&& date != null) {

								int iIntervalInSec = 0;
								if (aptsLastData[cluster].getTimeInMillis() >= lDate) {
									// Returning null tells the caller that this whole set of
									// statistics was already processed. The loop in
									// pollForCounterData then drops everything parsed so far for
									// this poll, not just this rank. The check fires when the last
									// processed time for the cluster is at or after the new
									// timestamp.
									logService
											.traceMsg(
													this,
													methodName,
													deviceName
															+ ": This set of statistics data had already processed");
									logService.traceMsg(this, methodName,
											deviceName + ": current time: "
													+ date.toString());

									// no need to process the statistics data
									// any further
									return null;
								} else
									iIntervalInSec = (int) ((lDate - aptsLastData[cluster]
											.getTimeInMillis()) / 1000);
								// Set the interval length
								rankStats.setIntervalLen(iIntervalInSec);
								// Clearing date and cluster ensures the interval is set only once
								// per timestamp and component pair. A new TimeStamp line and a new
								// component line are both needed before it is set again.
								date = null;
								cluster = -1;
							}
						}
						// the Volume Performance section starts from here
						else if (isVolumePerfData) {
							if (key.equals("TimeStamp")) {
								// same time data processing
								if (prevTime.equals(value)) {
									cacheStats.setTime(prevStamp);
									date = new Date(lDate);
									continue;
								}
								try {
									// Obtains the date in milliseconds from the
									// data
									date = df.parse(value);
									lDate = date.getTime();
									// Obtains the timezone from the data
									String timeZoneId = value.split("\\s")[3];
									TimeZone timeZone = getTimeZone(timeZoneId);
									PerfTimestamp pts = new PerfTimestamp(
											lDate, timeZone.getOffset(lDate));
									// same time data processing
									prevTime = value;
									prevStamp = pts;
									cacheStats.setTime(pts);
								} catch (ParseException e) {
									System.err
											.println("vol TimeStamp: ParseException "
													+ e
													+ " was thrown because TimeStamp could not be parsed");

									logService.traceException(this,
											methodName, e, "Volume level: "
													+ devId.toString());
								}
							} else if (key.equals("LSS address")) {
								// Setting the hex LSS number
								hexLssNum = Integer.toHexString(new Integer(
										value));
							} else if (key.equals("Volume number")) {
								// creating and setting the hex volume number
								String hexVolNum = Integer
										.toHexString(new Integer(value));

								// making a concatenation into one value
								if (hexLssNum.length() <= 1) {
									// The LSS and volume numbers are decimal and are turned into
									// hex padded to two digits each. For example, LSS 5 and volume
									// 26 give "05" and "1a", so the id is "051A".
									hexLssNum = "0" + hexLssNum;
								}

								if (hexVolNum.length() <= 1) {
									hexVolNum = "0" + hexVolNum;
								}

								String lssVol = hexLssNum.concat(hexVolNum);

								// creates a volume componentId from the hex
								// LSS and volume numbers
								componentId = cfgCor.convertRawIdToCompId(
										devId, "volume", lssVol.trim()
												.toUpperCase());
								// If the componentId is not null
								if (componentId != null) {
									cluster = componentId.getClusterId();
								}
								// Setting the componentID
								cacheStats.setCompId(componentId);
								cacheStats.setLastTimeIndex(cluster);
							} else if (isNormalIORequests) {
								if (key.equals("Read Count")) {
									// Setting the number of read operations
									cacheStats.setReadIos(Long.parseLong(value));
								} else if (key.equals("Write Count")) {
									// Setting the number of write operations
									cacheStats.setWriteIos(Long
											.parseLong(value));
									isNormalIORequests = false;

								}
							} else if (isNormalIOCacheHits) {
								if (key.equals("Read Count")) {
									// Setting the number of read cachehits
									cacheStats.setReadHits(Long.parseLong(value));
								} else if (key.equals("Write Count")) {
									// Setting the number of write cachehits
									cacheStats.setWriteHits(Long
											.parseLong(value));
									isNormalIOCacheHits = false;
									// The cache hits Write Count closes the whole Normal I/O
									// block. The sequential block is closed the same way below.
									isNormalIO = false;

								}
							} else if (isSequentialIORequests) {
								if (key.equals("Read Count")) {
									// Setting the number of read operations
									cacheStats.setSeqReadIos(Long
											.parseLong(value));
								} else if (key.equals("Write Count")) {
									// Setting the number of write operations
									cacheStats.setSeqWriteIos(Long
											.parseLong(value));
									isSequentialIORequests = false;

								}
							} else if (isSequentialIOCacheHits) {
								if (key.equals("Read Count")) {
									// Setting the number of read cachehits
									cacheStats.setSeqReadHits(Long
											.parseLong(value));
								} else if (key.equals("Write Count")) {
									// Setting the number of write cachehits
									cacheStats.setSeqWriteHits(Long
											.parseLong(value));
									isSequentialIOCacheHits = false;
									isSequentialIO = false;

								}
							} else if (isCacheFWIO) {
								if (key.equals("Read Count")) {
									// Setting the number of cfw read operations
									cacheStats.setCfwReadIos(Long
											.parseLong(value));
								} else if (key.equals("Write Count")) {
									// Setting the number of cfw write
									// operations
									cacheStats.setCfwWriteIos(Long
											.parseLong(value));
									isCacheFWIO = false;

								}
							} else if (key.equals("Disk->Cache ops")) {
								// Numbers of random tracks staged to cache
								cacheStats.setRanD2C(Long.parseLong(value));
							} else if (key.equals("Disk->Cache seq")) {
								// Numbers of sequential tracks staged to cache
								cacheStats.setSeqD2C(Long.parseLong(value));
							} else if (key.equals("Cache->Disk ops")) {
								// Numbers of tracks destaged from Cache
								cacheStats.setC2D(Long.parseLong(value));
							} else if (key.equals("DasdFastWrite ops")) {
								// Numbers of DFW Random tracks sent to NVS
								cacheStats.setRanDfwIos(Long.parseLong(value));
							} else if (key.equals("DasdFastWrite seq")) {
								// Numbers of DFW Sequential tracks sent to NVS
								cacheStats.setSeqDfwIos(Long.parseLong(value));
							} else if (key.equals("DasdFastWrite del")) {
								// Numbers of tracks delayed because of NVS
								// Inaccessable
								cacheStats.setDelNvsIos(Long.parseLong(value));
							} else if (key.equals("RecCacheRead Misses")) {
								// storing the value as it is set together with
								// the recModReads
								recCacheReadMisses = Long.parseLong(value);
							} else if (key.equals("RecMode reads")) {
								// obtains the recModReads
								long recModeReads = Long.parseLong(value);

								// setting the recModReads and recModMisses
								cacheStats.setRecModReads(recModeReads);
								cacheStats.setRecModMisses(recCacheReadMisses);
							} else if (key.equals("NVS Allocations")) {
								// Numbers of blocks allocated in NVs
								cacheStats.setNvsAllocs(Long.parseLong(value));
							} else if (isCCXRC) {
								if (key.equals("Read Count")) {
									// Setting the number of read operations
									cacheStats.setXrcReadIos(Long
											.parseLong(value));
								} else if (key.equals("Write Count")) {
									// Setting the number of write operations
									cacheStats.setXrcWriteIos(Long
											.parseLong(value));
									isCCXRC = false;
								}
							} else if (key.equals("PPRC Transfers")) {
								// Setting the number of PPRC operations
								cacheStats.setPprcIos(Long.parseLong(value));
							} else if (key.equals("CSC Delayed ops")) {
								// Setting the number of CSC operations delayed
								// for busy
								cacheStats.setDelCscIos(Long.parseLong(value));
							} else if (key.equals("Quick write promotes")) {
								// Setting the number of quick write promotes
								cacheStats.setQuickProm(Long.parseLong(value));
							} else if (key.equals("Irregular track access")) {
								// Setting the number of irregular track
								// accesses
								cacheStats.setItaIos(Long.parseLong(value));
							} else if (key
									.equals("Irregular track access hits")) {
								// Setting the number of irregular track access
								// hits
								cacheStats.setItaHits(Long.parseLong(value));
							} else if (key.equals("Increment Value Bytes Read")) {
								// Scale the byte count by the default byte
								// increment
								cacheStats.setReadKb(Long.parseLong(value)
										* DEFAULT_BYTE_INCREMENT);
								bReadKbsAvail = true;
								cacheStats.setReadKbAvail(bReadKbsAvail);
							} else if (key.equals("Increment Value Bytes Written")) {
								// Scale the byte count by the default byte
								// increment
								cacheStats.setWriteKb(Long.parseLong(value)
										* DEFAULT_BYTE_INCREMENT);
								bWriteKbsAvail = true;
								cacheStats.setWriteKbAvail(bWriteKbsAvail);
							} else if (key.equals("Read Accumulated Time")) {
								// Scale the accumulated time by the default
								// time increment
								cacheStats.setReadTime(Long.parseLong(value)
										* DEFAULT_TIME_INCREMENT);
								bReadTimeAvail = true;
								cacheStats.setReadTimeAvail(bReadTimeAvail);
							} else if (key.equals("Write Accumulated Time")) {
								// Scale the accumulated time by the default
								// time increment
								cacheStats.setWriteTime(Long.parseLong(value)
										* DEFAULT_TIME_INCREMENT);
								bWriteTimeAvail = true;
								cacheStats.setWriteTimeAvail(bWriteTimeAvail);
							}
							// Sets the interval length
							if (aptsLastData != null && cluster != -1
									&& aptsLastData[cluster] != null
									&& date != null) {

								int iIntervalInSec = 0;
								// This is the same duplicate rule as in the rank section. A volume
								// timestamp that is not newer than the last processed time for its
								// cluster makes the whole parse return null, so the caller
								// discards the poll.
								if (aptsLastData[cluster].getTimeInMillis() >= lDate) {
									logService
											.traceMsg(
													this,
													methodName,
													deviceName
															+ ": This set of statistics data had already processed");
									logService.traceMsg(this, methodName,
											deviceName + ": current time: "
													+ date.toString());

									// no need to process the statistics data
									// any further
									return null;
								} else
									iIntervalInSec = (int) ((lDate - aptsLastData[cluster]
											.getTimeInMillis()) / 1000);
								// Set the interval length
								cacheStats.setIntervalLen(iIntervalInSec);
								date = null;
								cluster = -1;
							}

							// checking to add the data to the Vector object
							int i1 = i + 1;
							// A volume entry ends at the blank line after its last item. It is
							// added only if its component id was resolved.
							if ((i1 >= vecStr.size() || "".equals((String) vecStr.elementAt(i1)))
									&& cacheStats.getCompId() != null) {
								perfStat.add(cacheStats);

							}
						}
						// the PPRC Performance Section starts here
						else if (isPortPerfData) {
							if (key.equals("TimeStamp")) {
								// same time data processing
								if (prevTime.equals(value)) {
									portStats.setTime(prevStamp);
									date = new Date(lDate);
									continue;
								}
								try {
									// Obtains the date in milliseconds from the
									// data
									date = df.parse(value);
									lDate = date.getTime();
									// Obtains the timezone from the data
									String timeZoneId = value.split("\\s")[3];
									TimeZone timeZone = getTimeZone(timeZoneId);
									PerfTimestamp pts = new PerfTimestamp(
											lDate, timeZone.getOffset(lDate));
									// same time data processing
									prevTime = value;
									prevStamp = pts;
									portStats.setTime(pts);
								} catch (ParseException e) {
									System.err
											.println("port TimeStamp: ParseException "
													+ e
													+ " was thrown because TimeStamp could not be parsed");

									logService.traceException(this,
											methodName, e, "Port level: "
													+ devId.toString());
								}
							} else if (key.equals("Interface ID")) {
								// Converting the string to an integer
								String interfaceId = Integer
										.toHexString(Integer.parseInt(value));
								// Processes the correct length of the port
								if (interfaceId.length() == 1) {
									// Interface ids are decimal and are turned into two-digit hex.
									// For example, 10 gives "a", which becomes "0A".
									interfaceId = "0" + interfaceId;
								}
								// Creating and setting the componentId
								componentId = cfgCor.convertRawIdToCompId(
										devId, "port", interfaceId.trim()
												.toUpperCase());

								// If the componentId is not null
								if (componentId != null) {
									cluster = componentId.getClusterId();
								}
								portStats.setCompId(componentId);
								// Ports always get -1 as the last time index, unlike ranks and
								// volumes, which use the cluster of their component.
								portStats.setLastTimeIndex((short) -1);

							} else if (key.equals("Byte Increment")) {
								// Use only the leading digits of the value

								int numLen = 0;
								// Only the leading digits are used, so "128 bytes" gives 128. A
								// value with no leading digit keeps the previous increment, which
								// starts at the default.
								while (numLen < value.length()
										&& Character.isDigit(value
												.charAt(numLen)))
									numLen++;

								// If there are any numeric characters, process
								// them
								if (numLen > 0) {
									byteInc = Integer.parseInt(value.substring(
											0, numLen));
								}
							} else if (key.equals("Time Increment")) {
								// Use only the leading digits of the value

								int numLen = 0;
								while (numLen < value.length()
										&& Character.isDigit(value
												.charAt(numLen)))
									numLen++;

								// If there are any numeric characters, process
								// them
								if (numLen > 0) {
									timeInc = Integer.parseInt(value.substring(
											0, numLen));
								}
							} else if (isCkdRequests) {
								if (key.equals("Read Byte Count")) {
									// Scale the byte count by the byte
									// increment
									portStats.setCKDSendKb(Long
											.parseLong(value)
											* byteInc);
								} else if (key.equals("Write Byte Count")) {
									// Scale the byte count by the byte
									// increment
									portStats.setCKDRecvKb(Long
											.parseLong(value)
											* byteInc);
								} else if (key.equals("Read Operations")) {
									// Sets the number of read operations
									portStats.setCKDSendIos(Long
											.parseLong(value));
								} else if (key.equals("Write Operations")) {
									// Sets the number of write operations
									portStats.setCKDRecvIos(Long
											.parseLong(value));
								} else if (key.equals("Read Time")) {
									// Scale the time by the time increment
									portStats.setCKDSendTime(Long
											.parseLong(value)
											* timeInc);
								} else if (key.equals("Write Time")) {
									// Scale the time by the time increment
									portStats.setCKDRecvTime(Long
											.parseLong(value)
											* timeInc);
									isCkdRequests = false;

								}
							} else if (isPprcRequests) {
								if (key.equals("Send Byte Count")) {
									// Scale the byte count by the byte
									// increment
									portStats.setPprcSendKb(Long
											.parseLong(value)
											* byteInc);
								} else if (key.equals("Receive Byte Count")) {
									// Scale the byte count by the byte
									// increment
									portStats.setPprcRecvKb(Long
											.parseLong(value)
											* byteInc);
								} else if (key.equals("Send Operations")) {
									// Sets the number of pprc send operations
									portStats.setPprcSendIos(Long
											.parseLong(value));
								} else if (key.equals("Receive Operations")) {
									// Sets the number of pprc receive operations
									portStats.setPprcRecvIos(Long
											.parseLong(value));
								} else if (key.equals("Send Time")) {
									// Scale the time by the time increment
									portStats.setPprcSendTime(Long
											.parseLong(value)
											* timeInc);
								} else if (key.equals("Receive Time")) {
									// Scale the time by the time increment
									portStats.setPprcRecvTime(Long
											.parseLong(value)
											* timeInc);
									isPprcRequests = false;

								}

							} else if (isScsiRequests) {
								if (key.equals("Read Byte Count")) {
									// Scale the byte count by the byte
									// increment
									portStats.setFBSendKb(Long
											.parseLong(value)
											* byteInc);
								} else if (key.equals("Write Byte Count")) {
									// Scale the byte count by the byte
									// increment
									portStats.setFBRecvKb(Long
											.parseLong(value)
											* byteInc);
								} else if (key.equals("Read Operations")) {
									// Sets the number of read operations
									portStats.setFBSendIos(Long
											.parseLong(value));
								} else if (key.equals("Write Operations")) {
									// Sets the number of write operations
									portStats.setFBRecvIos(Long
											.parseLong(value));
								} else if (key.equals("Read Time")) {
									// Scale the time by the time increment
									portStats.setReadTime(Long
											.parseLong(value)
											* timeInc);
								} else if (key.equals("Write Time")) {
									// Scale the time by the time increment
									portStats.setWriteTime(Long
											.parseLong(value)
											* timeInc);
									// SCSI Write Time is the last item of a port block. The port
									// entry is added here only if its component id was resolved.
									isScsiRequests = false;

									// Adds the data to the Vector if the
									// Interface ID is not null
									if (portStats.getCompId() != null) {
										perfStat.addElement(portStats);
									}

								}
							}

							// Sets the interval length
							if (aptsLastData != null && cluster != -1
									&& aptsLastData[cluster] != null
									&& date != null) {

								int iIntervalInSec = 0;
								// Unlike the rank and volume sections, an old port timestamp does
								// not abort the parse. It is only logged, and the port entry is
								// kept with an interval length of 0.
								if (aptsLastData[cluster].getTimeInMillis() >= lDate) {
									logService
											.traceMsg(
													this,
													methodName,
													deviceName
															+ ": This set of statistics data may have already been processed");
									logService.traceMsg(this, methodName,
											deviceName + ": current time: "
													+ date.toString());

								} else
									iIntervalInSec = (int) ((lDate - aptsLastData[cluster]
											.getTimeInMillis()) / 1000);

								// Set the interval length
								portStats.setIntervalLen(iIntervalInSec);
								date = null;
								cluster = -1;
							}
						}
					}
				}
			}
		} catch (Exception excep) {
			logService.traceException(this, methodName, excep, devId
					.toString());
			logService.traceExit(this, methodName, "error parsing stats data");
			// Exception should have no effect on the processing of the main
			// method
		}

		logService.traceExit(this, methodName);

		return perfStat;
	}

	/**
	 * Returns the value of the first TimeStamp line in the block, or "" when there is none. It is
	 * used to compare cluster intervals without a full parse.
	 */
	private String getTimeStamp(Vector vecStr) {
		String line;
		String timeStamp = "";

		for (int i = 0; i < vecStr.size(); i++) {
			line = (String) vecStr.elementAt(i);
			if (line != "") {
				int posOfColon = line.indexOf(":");
				if (posOfColon != -1) {
					String key = line.substring(0, posOfColon);
					if (key.equals("TimeStamp")) {
						String value = line.substring(posOfColon + 1);
						value = value.trim();
						timeStamp = value;
						return timeStamp;
					}
				}
			}
		}
		return timeStamp;
	}

	// Removes the duplicate port component Id's from the Collection parameter
	// colSecond
	private Collection rmvDupPorts(Collection colFirst, Collection colSecond) {
		ArrayList alTmp = new ArrayList(32);
		PdPerfStatsData data = null;

		if (null != colFirst) {
			Iterator itr = colFirst.iterator();

			while (itr.hasNext()) {
				data = (PdPerfStatsData) itr.next();

				// If object has the port component type then add
				if (null != data.getCompId()
						&& data.getCompId().getCompType() == 2) {
					alTmp.add(data.getCompId());
				}
			}
		}

		// When the first collection has no port ids, colSecond is returned unchanged.
		if ((null != colSecond) && (alTmp.size() > 0)) {
			Iterator itr = colSecond.iterator();

			while (itr.hasNext()) {
				data = (PdPerfStatsData) itr.next();

				// If object is contained in the arraylist then remove
				if ((null != data.getCompId()) && (alTmp.contains(data.getCompId()))) {
					// colSecond is changed in place, and the same collection is returned. Any
					// caller holding colSecond sees the entries removed.
					itr.remove();
				}
			}
		}

		return colSecond;
	}
}
