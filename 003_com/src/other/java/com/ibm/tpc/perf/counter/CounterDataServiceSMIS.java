package com.ibm.tpc.perf.counter;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CIMComponentId;
import com.ibm.tpc.perf.config.CdCimomConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.discovery.PmBspComponentType;
import com.ibm.tpc.perf.discovery.PmBspDeviceProfile;
import com.ibm.tpc.perf.discovery.PmBspDiscoverApi;
import com.ibm.tpc.perf.discovery.PmBspUtilities;
import com.ibm.tpc.perf.discovery.PmCimUtilities;
import com.ibm.tpc.perf.discovery.PmDiscoveryProxy;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.BssdElementMap;
import com.ibm.tpc.perf.stats.PdBspStatsData;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.syrerio.srm.util.SRMCrypto;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.sblim.wbem.cim.CIMInstance;

/**
 * CounterDataService for SMI-S TPC-BSP counter collection.
 * <ul>
 * <li>Single CIMOM connection per device</li>
 * <li>TPC-BSP capabilities and block manifests are read from the database</li>
 * <li>No vendor identification coding; device profile is default</li>
 * <li>Statistics are gathered in bulk when supported and enabled, otherwise
 * one BlockStorageStatisticalData instance at a time</li>
 * <li>BSP counter data statistics are cumulative.</li>
 * </ul>
 */
public class CounterDataServiceSMIS implements ICounterDataService {

	private static final ILoggingService logService_ =  
			PmControl.getInstance().getLoggingService();

	/** Current access point: CIMOM url and namespace */
	private String currentAccPt = null;
	private BspPollingContext pollingContext_;

	/** Provides access to TPCF discovery services, used by this Service */
	private static IDiscover discoverServiceProxy_ = null;

	/** Provides access to config data services, used by this Service */
	private static IConfigDataService configServiceProxy_ = null;

	private boolean dataCollectionActive_;

	private static final String CLASSNAME = CounterDataServiceSMIS.class.getName();

	/** Timeout parameters */
	private static int connectTimeout_ = -1;
	private static int operationTimeout_ = -1;

	/** bulk statistics retrieval could be changed to statistics per counter */
	private boolean bBulkStatisticsRetrieval = true;

	private static final String LOG_MSG_USERNAME = "SYSTEM";

	/** Trace labels */
	private static final String DEVICE = " Device=";
	private static final String PROPS = " Properties=";
	private static final String CONN = " Connection Timeout=";
	private static final String OPER = " Operational Timeout=";
	private static final String DISC = " Discover Service=";
	private static final String CONF = " Configuration Service=";
	private static final String TRUE = " Returning TRUE";
	private static final String FALSE = " Returning FALSE";
	private static final String RET = " Return code=";
	private static final String ACCPT = " Access Point=";
	private static final String STATUS = " Status=";
	private static final String LAST_TIME = " Last time collected=";
	private static final String COR = " Correlator=";
	private static final String RESULTS = " Results=";
	private static final String NULL = "<null>";
	private static final String BULK = " BulkData=";
	private static final String PARMS = " Parameters=";
	private static final String STATS = " Statistics=";
	private static final String OUT = " Output=";
	private static final String POS = " Position=";
	private static final String CAP = " Capabilities=";
	private static final String MAN = " Manifests=";
	private static final String BULK_STATS = " BulkStatsRetrieval=";

	/** Message ids */
	private static final int DEFAULT_CONNECT_TIMEOUT = 4006;
	private static final int DISC_SERV_FAILED = 4250;
	private static final int CONF_SERV_FAILED = 4251;
	private static final int ACCESS_PT_RETURNED = 4252;
	private static final int SMIS_COLLECT_STOPPED = 4253;
	private static final int SMIS_COLLECT_ACTIVE = 4254;
	private static final int SMIS_COLLECT_INACTIVE = 4255;
	private static final int SMIS_POLL_SUCCESS = 4256;
	private static final int SMIS_POLL_FAILED = 4257;
	private static final int NO_CIMOMS = 4258;
	private static final int NO_SYSTEM = 4259;
	private static final int NO_POLL_CONTEXT = 4260;
	private static final int BAD_DB_CAP_QUERY = 4262;
	private static final int BAD_DB_MAN = 4265;
	private static final int NO_MANIFESTS = 4266;
	private static final int NO_PARAMS = 4267;
	private static final int REC_UNFORMAT = 4268;
	private static final int REC_NOT_PARSED = 4269;
	private static final int BSSD_BAD = 4270;
	private static final int INVALID_CIMOM = 4271;
	private static final int INVALID_SYSTEM = 4272;
	private static final int SMIS_DISCARD_STALE_DATA = 4273;

	private static final int CIMOM_PARAMS = 6;
	private static final int RC_SUCCESS = 0;
	private static final int RC_FAILURE = -1;
	private static final String STATUS_SUCCESS = "Success";
	private static final int RC_COLLECTOR_ACTIVE = 0;
	private static final int RC_COLLECTOR_INACTIVE = 4;

	static {
		// Both proxies are acquired once, when the class loads. If either is unavailable, a
		// TPCServerException escapes class initialization and the class cannot be used.
		getdiscoverServiceProxy();
		getconfigServiceProxy();
	}

	/**
	 * Create instance of CounterCollectorSMIS class
	 * 
	 * @param properties
	 *            service initialization properties
	 */
	public CounterDataServiceSMIS(Properties properties) {

		String methodName = "CounterDataServiceSMIS";
		logService_.traceEntry(CLASSNAME, methodName, PROPS + properties.toString());

		/** Initialize the service based on perf.properties file */
		loadConfiguration(properties);

		initializeCounterDataServiceSMIS();

		logService_.traceExit(CLASSNAME, methodName);

	}

	private void loadConfiguration(Properties serviceProperties) {

		String methodName = "loadConfiguration";
		logService_.traceEntry(CLASSNAME, methodName, PROPS + serviceProperties.toString());

		try {
			connectTimeout_ = Integer.parseInt(serviceProperties.getProperty(
					"com.ibm.tpc.perf.CounterConnectTimeOut"));
			// Timeouts below 600 are raised to 600, so a configured 300 becomes 600. A missing or
			// non-numeric property makes parseInt throw, which leaves the -1 default.
			connectTimeout_ = connectTimeout_ < 600 ? 600 : connectTimeout_;
		} catch (Exception e) {
			logService_.traceException(CLASSNAME, methodName, e);
			connectTimeout_ = -1; // default
			logService_.logMsg(DEFAULT_CONNECT_TIMEOUT, 'W',
					null);
		}

		String bulkStatisticsRetrieval = serviceProperties.getProperty(
				"com.ibm.tpc.perf.SmisBulkStatsRetrieval");

		// Only an absent property keeps bulk retrieval on. Any value other than "true"
		// (case-insensitive) turns it off, including "yes" or an empty string.
		if (bulkStatisticsRetrieval != null) {
			if (!bulkStatisticsRetrieval.equalsIgnoreCase("true"))
				bBulkStatisticsRetrieval = false;
		}

		logService_.traceExit(CLASSNAME, methodName, CONN + connectTimeout_ + ", " +
				OPER + operationTimeout_
				+ ", " + BULK_STATS + bBulkStatisticsRetrieval);

	}

	/** Tasks are to be performed during initialization of the CounterDataService. */
	private void initializeCounterDataServiceSMIS() {

		String methodName = "initializeCounterDataServiceSMIS";
		logService_.traceEntry(CLASSNAME, methodName);

		dataCollectionActive_ = false;

		logService_.traceExit(CLASSNAME, methodName, "CounterDataServiceSMIS Created");

	}

	/** Must be in synchronized method as only one such service is allowed. */
	private static synchronized void getdiscoverServiceProxy() {

		String methodName = "getdiscoverServiceProxy";
		logService_.traceEntry(CLASSNAME, methodName);

		// Discovery processes are installed only when the proxy is first obtained. Later calls
		// skip this step and only trace.
		if (discoverServiceProxy_ == null) {
			discoverServiceProxy_ = PmDiscoveryProxy.getDiscover();
			if (discoverServiceProxy_ == null) {
				TPCMessage message = MsgUtil.getMsg(DISC_SERV_FAILED,
						'E');
				logService_.logMsg(message, LOG_MSG_USERNAME);
				throw new TPCServerException(message);
			}

			PmBspDiscoverApi.installAllProcesses();
		}

		logService_.traceExit(CLASSNAME, methodName, DISC
				+ discoverServiceProxy_.toString());

	}

	/** Must be in synchronized method as only one such service is allowed. */
	private static synchronized void getconfigServiceProxy() {

		String methodName = "getconfigServiceProxy_";
		logService_.traceEntry(CLASSNAME, methodName);

		// This is fetched only while the field is null. The first non-null service is kept for the
		// life of the class.
		if (configServiceProxy_ == null) {
			configServiceProxy_ = PmControl.getInstance()
					.getConfigDataService();
			if (configServiceProxy_ == null) {
				TPCMessage message = MsgUtil.getMsg(CONF_SERV_FAILED,
						'E');
				logService_.logMsg(message, LOG_MSG_USERNAME);
				throw new TPCServerException(message);
			}
		}

		logService_.traceExit(CLASSNAME, methodName, CONF
				+ configServiceProxy_.toString());

	}

	/*
	 * Gets the access point to the specified device
	 * 
	 * @param did - the device id
	 * 
	 * @param strLastAccPt - previous access point if first call after
	 * failover/failback otherwise may or may not be null
	 * 
	 * @return TPCResult - with rc, text message and string array of length 1
	 * containing the access point
	 */
	public TPCResult getDeviceAccessPoint(DeviceId did, String strLastAccPt)
			throws DeviceUnavailableException, DeviceOpFailedException {

		String methodName = "getDeviceAccessPoint";
		String[] cimData = new String[CIMOM_PARAMS];

		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.toString());

		// Get url, namespace, username, password, serial number and namespace id
		// for the specified device
		cimData = getCimomData(did);

		// Construct the access point returned to the caller
		String accessPoint = cimData[0] + ", " + cimData[1] + ", " + cimData[2]
				+ ", " + cimData[4]; // serial number

		// Maintain currentAccPt
		currentAccPt = cimData[0] + "," + cimData[1];

		TPCMessage message = MsgUtil.getMsg(ACCESS_PT_RETURNED,
				'I', accessPoint,
				did.getInternalName());
		logService_.logCollectorMsg(message, did);

		TPCResult result = new TPCResult(RC_SUCCESS);
		result.setTPCMessage(message);
		result.setResults(new String[] { accessPoint });

		logService_.traceExit(CLASSNAME, methodName, ACCPT
				+ accessPoint);
		return result;

	}

	/*
	 * Tests the collection capability of the specified device
	 * 
	 * @param did - the device id
	 * 
	 * @return boolean - true if data collection is supported
	 */
	public boolean isDataCollectionSupported(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {

		String methodName = "isDataCollectionSupported";
		logService_.traceEntry(CLASSNAME, methodName);

		// This probe is not read-only. On success it builds and stores the polling context and
		// marks collection active, just as startDataCollection does. Failures surface as
		// exceptions, not as false.
		TPCResult result = updateDataCollectionState(did,
				0, 0);

		if (result.getRc() == RC_SUCCESS) {
			logService_.traceExit(CLASSNAME, methodName, TRUE);
			return true;
		}

		logService_.traceExit(CLASSNAME, methodName, FALSE);
		return false;

	}

	/*
	 * Requests starting collecting data for the specified device
	 * 
	 * @param did - the device id @param iFrequency - the frequency @param
	 * iDuration - the duration
	 * 
	 * @return TPCResult - the commencement result
	 */
	public TPCResult startDataCollection(DeviceId did, int iFrequency,
			int iDuration) throws DeviceUnavailableException,
			DeviceOpFailedException {

		return updateDataCollectionState(did,
				iFrequency, iDuration);

	}

	/*
	 * Requests stopping collecting data for the specified device
	 * 
	 * @param did - the device id
	 * 
	 * @return TPCResult - the termination result
	 */
	public TPCResult stopDataCollection(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {

		String methodName = "stopDataCollection";
		logService_.traceEntry(CLASSNAME, methodName, ACCPT);

		// Forget context and mark contact unavailable
		pollingContext_ = null;
		dataCollectionActive_ = false;

		TPCMessage message = MsgUtil.getMsg(SMIS_COLLECT_STOPPED,
				'I', currentAccPt,
				did.getInternalName());
		logService_.logCollectorMsg(message, did);

		String status = STATUS_SUCCESS;

		TPCResult result = new TPCResult(RC_SUCCESS);
		result.setTPCMessage(message);
		result.setResults(new String[] { status });

		logService_.traceExit(CLASSNAME, methodName,
				"Data collection for " + " Device=" + did.getInternalName()
				+ " successfully stopped; " + STATUS + ", "
				+ RET + result.getRc());
		return result;

	}

	/*
	 * Gets the status of the data collection for the specified device
	 * 
	 * @param did - the device id
	 * 
	 * @return TPCResult - with rc and message
	 */
	public TPCResult getDataCollectionStatus(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {

		String methodName = "getDataCollectionStatus";
		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName() + ", " +
				ACCPT);

		TPCResult result;

		// Standard SMI-S has no status for data collection. An instance member variable tracks data collection status.
		if (dataCollectionActive_) {
			result = new TPCResult(RC_COLLECTOR_ACTIVE);

			TPCMessage message = MsgUtil.getMsg(SMIS_COLLECT_ACTIVE,
					'I', currentAccPt,
					did.getInternalName());
			logService_.logCollectorMsg(message, did);
			result.setTPCMessage(message);
		} else {
			result = new TPCResult(RC_COLLECTOR_INACTIVE);
			TPCMessage message = MsgUtil.getMsg(SMIS_COLLECT_INACTIVE,
					'I', currentAccPt,
					did.getInternalName());
			logService_.logCollectorMsg(message, did);
			result.setTPCMessage(message);
		}

		String status = STATUS_SUCCESS;
		result.setResults(new String[] { status });

		logService_.traceExit(CLASSNAME, methodName, STATUS + status);
		return result;

	}

	/*
	 * Gets collection data for the specified device
	 * 
	 * @param did - the device id
	 * 
	 * @param aCalLastData - timestamp optionally set if caller already knows
	 * when the previously collected data was received. Only the first member
	 * of aCalLastData is used.
	 * 
	 * @return TPCResult - containing array of collection data objects
	 */
	public TPCResult pollForCounterData(DeviceId did,
			Calendar[] aCalLastData, IConfCorrelator cc)
			throws DeviceUnavailableException, DeviceOpFailedException,
			PerfDataUnavailableException {

		// pass the correlator down to the method
		return pollForCounterData(did, aCalLastData, cc, pollingContext_);

	}

	/**
	 * Identify if the counter data supported by the collector was cummulative
	 * since the startup of the subject.
	 * 
	 * @return boolean TRUE in all cases for SMI-S BSP environments and devices.
	 */
	public boolean isCounterDataCumulative() {

		String methodName = "isCounterDataCumulative";
		logService_.traceEntry(CLASSNAME, methodName);

		logService_.traceExit(CLASSNAME, methodName, TRUE);
		return true;

	}

	/**
	 * Get CIMOM configured.
	 */
	private static CdCimomConfig[] getAllCimoms(DeviceId did) {

		String methodName = "getAllCimoms";

		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName());

		CdCimomConfig[] cimomConfig = configServiceProxy_.getCimomConfig(did);

		logService_.traceExit(CLASSNAME, methodName);

		return cimomConfig;

	}

	/**
	 * Get CIMOMs configured that support BSP.
	 */
	private CdCimomConfig[] getCimomsSupportingBSP(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {

		String methodName = "getCimomsSupportingBSP";
		ArrayList bspCimomConfigList = new ArrayList();

		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName());

		CdCimomConfig[] cimomConfig = getAllCimoms(did);

		if (cimomConfig == null) {
			logService_.traceExit(CLASSNAME, methodName, "return = null");
			return null;
		}

		// A CIMOM counts as BSP-capable only if the database holds a capabilities row for this
		// device and its namespace id. A database error aborts the whole scan with
		// DeviceUnavailableException.
		for (int i = 0; i < cimomConfig.length; i++) {
			// Testing DB for capabilities that qualify the device configuration
			if (getCapabilitiesFromDb(did, cimomConfig[i].getNamespaceId()) != null)
				bspCimomConfigList.add(cimomConfig[i]);
		}

		// The result is an empty array, not null, when no configured CIMOM qualifies.
		CdCimomConfig[] bspCimomConfig = (CdCimomConfig[]) bspCimomConfigList.toArray(new CdCimomConfig[bspCimomConfigList.size()]);

		logService_.traceExit(CLASSNAME, methodName);

		return bspCimomConfig;

	}

	/**
	 * Prepare the collected information to provide back (to perf tool) down to
	 * the level of counters
	 * 
	 * @param deviceId a device id
	 * @param strAccPt a String
	 * 
	 * @return correlator list
	 * @throws DeviceUnavailableException
	 * @throws DeviceOpFailedException
	 */
	public List collectCorrelatorData(DeviceId deviceId,
			String strAccPt) throws DeviceUnavailableException,
			DeviceOpFailedException {

		String methodName = "collectCorrelatorData";
		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ deviceId.getInternalName() + ", "
				+ ACCPT + strAccPt);

		PmBspDeviceProfile deviceProfile = pollingContext_.getDeviceProfile();
		List result = null;

		try {
			result = collectCorrelatorDataUsingIBMRecipe(deviceId,
					deviceProfile, pollingContext_);
		} catch (DeviceOpFailedException e) {
			logService_.logCollectorMsg(e.getTPCMessage(), deviceId);
			throw e;
		} catch (SQLException e) {
			logService_.traceException(CLASSNAME, methodName, e);
			TPCMessage msg = MsgUtil.getMsg(NO_PARAMS,
					'E', deviceId.toString());
			logService_.logCollectorMsg(msg, deviceId);
			throw new DeviceOpFailedException(msg, null);
		}

		/** This trace is expensive so block output */
		if (result != null) {
			logService_.debugMax(CLASSNAME, methodName, RESULTS
					+ result.toString());
			logService_.traceExit(CLASSNAME, methodName);
		} else {
			logService_.traceExit(CLASSNAME, methodName, RESULTS + NULL);
		}
		return result;

	}

	/**
	 * Collect the information from device and prepare the correlator data for it
	 * 
	 * @param deviceId device id
	 * @param deviceProfile PmBspDeviceProfile
	 * @param context BspPollingContext
	 * @return List of component ids
	 */
	public List collectCorrelatorDataUsingSMISRecipe(
			DeviceId deviceId, PmBspDeviceProfile deviceProfile,
			BspPollingContext context) throws SQLException,
			DeviceOpFailedException {

		String methodName = "collectCorrelatorDataUsingSMISRecipe";
		logService_.traceEntry(CLASSNAME, methodName);

		boolean traverseAssociationsForward = true;

		List result = null;

		result = collectCimComponentIds("PmBsp Volumes and Statistics",
				deviceId, deviceProfile, pollingContext_);

		if (PmBspUtilities.supportsFrontEndPortStatistics(pollingContext_.getCapabilities().getElemSupp()))
			result.addAll(collectCimComponentIds("PmBsp Ports and Statistics",
					deviceId, deviceProfile, pollingContext_));

		logService_.traceExit(CLASSNAME, methodName);

		return result;

	}

	/**
	 * Find the first reachable BSP-capable CIMOM for the device and return its
	 * connection data.
	 * 
	 * @param did a device id
	 * @return url, namespace, username, decrypted password, serial number and
	 *         namespace id
	 * @exception DeviceUnavailableException
	 * @exception DeviceOpFailedException
	 */
	public String[] getCimomData(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {

		String methodName = "getCimomData";
		String[] cimomData = new String[CIMOM_PARAMS];

		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName());

		CdCimomConfig cimomConfig = null;
		CdStorageSubsystemConfig subsystemConfig;
		String serialNo;

		CdCimomConfig[] cimomConfigs = getCimomsSupportingBSP(did);

		try {
			// The first reachable CIMOM in configuration order wins. An SQLException while testing
			// ends the search, and if nothing was chosen by then it is reported as no CIMOM.
			for (int i = 0; cimomConfigs != null && i < (cimomConfigs.length); i++) {
				if (PmBspUtilities.testCIMOMConnection(did, cimomConfigs[i])) {
					cimomConfig = cimomConfigs[i];
					break;
				}
			}
		} catch (SQLException e) {
			logService_.traceException(CLASSNAME, methodName, e);
		}

		if (cimomConfig == null) {
			TPCMessage msg = MsgUtil.getMsg(NO_CIMOMS,
					'E', did.toString());
			logService_.logCollectorMsg(msg, did);
			throw new DeviceOpFailedException(msg, null);
		}

		boolean valid = true;
		String url = cimomConfig.getUrl();
		String nameSpace = cimomConfig.getNamespace();
		String username = cimomConfig.getUsername();
		String password = cimomConfig.getPassword();

		logService_.traceMsg(CLASSNAME, methodName, "url=" + url + ", "
				+ "pd=****" + ", "
				+ "nameSpace=" + nameSpace + ", "
				+ "username=" + username);

		try {
			// A null password stays null. A decryption failure marks the CIMOM invalid instead of
			// propagating.
			if (password != null)
				password = SRMCrypto.decrypt(password);
		} catch (Exception e) {
			logService_.traceException(CLASSNAME, methodName, e);
			valid = false;
		}

		if ((url == null) || (url.length() == 0))
			valid = false;

		if ((nameSpace == null) || (nameSpace.length() == 0))
			valid = false;

		if (!valid) {
			TPCMessage msg = MsgUtil.getMsg(INVALID_CIMOM,
					'E', did.toString());
			logService_.logCollectorMsg(msg, did);
			throw new DeviceOpFailedException(msg, null);
		}

		// Get serialno for this device

		serialNo = null;

		// Subsystem config must exist for the device, because the serial number comes from it.
		subsystemConfig = configServiceProxy_.getStorageSubsystemConfig(did);

		if (subsystemConfig == null) {
			TPCMessage msg = MsgUtil.getMsg(NO_SYSTEM,
					'E', did.toString());
			logService_.logCollectorMsg(msg, did);
			throw new DeviceOpFailedException(msg, null);
		}

		serialNo = subsystemConfig.getSerial();

		if (!valid) {
			TPCMessage msg = MsgUtil.getMsg(INVALID_SYSTEM,
					'E', did.toString());
			logService_.logCollectorMsg(msg, did);
			throw new DeviceOpFailedException(msg, null);
		}

		// The order of this array is relied on by getDeviceAccessPoint, buildPollingContext (index
		// 5 parsed as an int) and the "CIMOM" discovery parameter.
		cimomData[0] = url;
		cimomData[1] = nameSpace;
		cimomData[2] = username;
		cimomData[3] = password;
		cimomData[4] = serialNo;
		cimomData[5] = Integer.toString(cimomConfig.getNamespaceId());

		logService_.traceExit(CLASSNAME, methodName, ACCPT
				+ url + ", " +
				nameSpace);

		return cimomData;

	}

	/**
	 * Collect volume and their statistic information from device.
	 * 
	 * @param processName discovery process name
	 * @param deviceId DeviceId
	 * @param deviceProfile PmBspDeviceProfile
	 * @param context BspPollingContext
	 * @return Vector
	 * @throws SQLException
	 * @throws DeviceOpFailedException
	 */
	public static Vector collectCimComponentIds(String processName,
			DeviceId deviceId, PmBspDeviceProfile deviceProfile,
			BspPollingContext context) throws SQLException,
			DeviceOpFailedException {

		PmBspUtilities.CimIdCollector collector = new PmBspUtilities.CimIdCollector(
				deviceId, deviceProfile);

		Hashtable parameters = buildDiscoveryParameters(deviceId, context);

		PmDiscoveryProxy.invokeDiscoveryProcess(deviceId, processName,
				parameters, collector, null, connectTimeout_,
				operationTimeout_);

		return collector.getIdList();

	}

	/**
	 * The following is the IBM recipe for going through a tree of associations
	 * to get from the subsystem to the FrontEndPorts and volumes,
	 * FrontEndPort statistics, and Volume statistics. It then assembles these
	 * into a list of component ids.
	 * 
	 * @param deviceId DeviceId
	 * @param deviceProfile PmBspDeviceProfile
	 * @param context BspPollingContext
	 * @return Vector
	 * @throws SQLException
	 * @throws DeviceOpFailedException
	 */
	public static List collectCorrelatorDataUsingIBMRecipe(
			DeviceId deviceId, PmBspDeviceProfile deviceProfile,
			BspPollingContext context) throws SQLException,
			DeviceOpFailedException {

		String methodName = "collectCorrelatorDataUsingIBMRecipe";
		logService_.traceEntry(CLASSNAME, methodName);

		Vector result = new Vector(); /** List to be returned */
		Hashtable map = new Hashtable();

		/**
		 * The following minimal implementation considers the possibilities for
		 * statistics gathering supported on the array
		 */
		int elementsSupported = context.getCapabilities().getElemSupp();

		// Each supported element type is stored under its BSP value. Hashtable key order is
		// unspecified, so the output is not grouped in a fixed type order.
		if (PmBspUtilities.supportsTopLevelComputerSystemStatistics(elementsSupported)) {
			Vector subsysVec = collectInstances("PmBsp Subsystem",
					deviceId, context);
			map.put(new Integer(
					PmBspComponentType.COMPUTER_SYSTEM.getBspValue()),
					subsysVec);
		}

		if (PmBspUtilities.supportsVolumeStatistics(elementsSupported)) {
			Vector volVec = collectInstances("PmBsp Volumes", deviceId,
					context);
			map.put(
					new Integer(PmBspComponentType.VOLUME.getBspValue()),
					volVec);
		}

		if (PmBspUtilities.supportsFrontEndPortStatistics(elementsSupported)) {

			Vector portVec = collectInstances("PmBsp Ports", deviceId,
					context);
			Vector frontEndPortVec = new Vector();
			Vector backEndPortVec = new Vector();
			CIMInstance portInst;

			for (int i = 0; i < portVec.size(); i++) {

				portInst = (CIMInstance) portVec.get(i);

				// Only front-end ports are kept for correlation; back-end ports are separated out
				// and not added to the map.
				if (PmBspUtilities.isBackEndPort(portInst))
					backEndPortVec.add(portInst);
				else
					frontEndPortVec.add(portInst);
			}
			map.put(new Integer(
					PmBspComponentType.FRONT_END_PORT.getBspValue()),
					frontEndPortVec);
		}

		// The associations are fetched once and shared by every element's buildCimId call. This
		// avoids one discovery call per element.
		Vector assoVec = collectInstances(
				"PmBsp Element Statistical Data Associations", deviceId,
				context);
		Enumeration keys = map.keys();

		while (keys.hasMoreElements()) {
			Integer elementType = (Integer) keys.nextElement();
			Vector instanceVec = (Vector) map.get(elementType);
			for (int i = 0; i < instanceVec.size(); i++) {
				CIMInstance inst = (CIMInstance) instanceVec.get(i);
				CIMComponentId cimId = PmBspUtilities.buildCimId(inst,
						elementType, assoVec, deviceId, deviceProfile);
				// Elements for which no component id can be built are silently skipped.
				if (cimId != null)
					result.add(cimId);
			}
		}

		logService_.traceExit(CLASSNAME, methodName);

		return result;

	}

	/** Builds the polling context and marks data collection active. */
	public TPCResult updateDataCollectionState(DeviceId did,
			int iFrequency, int iDuration) throws DeviceUnavailableException,
			DeviceOpFailedException {

		String methodName = "updateDataCollectionState";
		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName());

		int rc = RC_FAILURE;

		// The context is rebuilt on every call, so each start re-selects a CIMOM and re-reads
		// capabilities and manifests from the database.
		pollingContext_ = (BspPollingContext) buildPollingContext(did);

		if (pollingContext_ == null) {
			TPCMessage msg = MsgUtil.getMsg(NO_POLL_CONTEXT,
					'E', did.toString());
			logService_.logCollectorMsg(msg, did);
			throw new DeviceOpFailedException(msg, null);
		}

		rc = RC_SUCCESS;
		dataCollectionActive_ = true;

		TPCResult result = new TPCResult(rc);
		result.setResults(new String[] { did.getInternalName() });

		logService_.traceExit(CLASSNAME, methodName, RET + rc);

		return result;

	}

	private Object buildPollingContext(DeviceId did)
			throws DeviceUnavailableException, DeviceOpFailedException {

		String methodName = "buildPollingContext";
		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName());

		String[] cimomData = getCimomData(did);
		String strAccPt = cimomData[0] + ", " + cimomData[1] + ", " +
				cimomData[2] + ", " + cimomData[4]; // serial number

		BspPollingContext pollingContext = new BspPollingContext(did);

		/** Stash domain info for later convenience */
		int cimomNamespaceId = Integer.parseInt(cimomData[5]);

		BspCapabilities cap = getCapabilitiesFromDb(did,
				cimomNamespaceId);

		if (cap == null) {
			logService_.traceExit(CLASSNAME, methodName,
					" could not retrieve SMIS capabilities from DB, returning: <null>");
			return null;
		}
		pollingContext.setCapabilities(cap);

		// Get the array of manifests from DB for this CIMOM namespace
		BspBlockManifest[] man = getManifestsFromDb(did, cimomNamespaceId);

		// Capabilities are stored in the context before the manifest check. If manifests are
		// missing, that partly built context is discarded with the null return.
		if (man == null || man.length == 0) {
			logService_.traceExit(CLASSNAME, methodName,
					" could not retrieve SMIS block manifest from DB, returning: <null>");
			return null;
		}

		// Register all manifests retrieved
		for (int iMan = 0; iMan < man.length; iMan++) {

			// Manifests are registered in typeManArray order: computer system, front-end port,
			// volume.
			pollingContext.addManifest(man[iMan]);

			// Register the map of counters correlated with BSSD key index
			BspBlockManifest manifest = man[iMan];
			BssdElementMap bssdMap = BssdElementMap.findOrBuildElementMap(PmBspUtilities.enumerateReportedCounters(manifest));
			// Element maps are keyed by component type as an Integer. Bulk CSV parsing and BSSD
			// parsing look them up through getElementMapMap with that key.
			pollingContext.addElementMap(new Integer(
					manifest.getCompType()), bssdMap);

		}

		pollingContext.setDeviceProfile(PmBspDeviceProfile.DEFAULT);
		pollingContext.setCimom(cimomData);

		logService_.traceExit(CLASSNAME, methodName, ACCPT
				+ strAccPt);

		return pollingContext;

	}

	/**
	 * Method to get device SMIS capabilities from the first configured CIMOM
	 * that has them
	 * 
	 * @param did
	 * @return the capabilities, or null if none were found
	 * @throws DeviceOpFailedException
	 * @throws DeviceUnavailableException
	 */
	private static BspCapabilities getCapabilitiesFromDb(DeviceId did)
			throws DeviceOpFailedException, DeviceUnavailableException {

		String methodName = "getCapabilitiesFromDb";
		BspCapabilities bspCapabilities = null;

		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName());

		CdCimomConfig[] cimomConfigs = getAllCimoms(did);

		for (int i = 0; i < cimomConfigs.length; i++) {

			bspCapabilities = getCapabilitiesFromDb(did,
					cimomConfigs[i].getNamespaceId());

			if (bspCapabilities != null)
				break;

		}

		logService_.traceExit(CLASSNAME, methodName);

		return bspCapabilities;

	}

	/**
	 * Method to get device SMIS capabilities
	 * 
	 * @param did
	 * @param cimomNamespaceId
	 * @return the capabilities, or null if none were found
	 * @throws DeviceOpFailedException
	 * @throws DeviceUnavailableException
	 */
	private static BspCapabilities getCapabilitiesFromDb(
			DeviceId did, int cimomNamespaceId)
			throws DeviceOpFailedException, DeviceUnavailableException {

		String methodName = "getCapabilitiesFromDb";
		BspCapabilities bspCapabilities = null;
		Hashtable dbParams = new Hashtable();
		DBConnection con = null;
		BspCapabilities.BspCapabilitiesCursor bspCapCursor = null;

		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName() + ", cimomNameSpaceId = "
				+ cimomNamespaceId);

		// Connect to the database
		con = ServiceUtils.getConnection();

		try {
			// where BspCapabilities.SUBSYSTEM_ID = did.getDeviceKey() and BspCapabilities.CIM_NAMESPACE_ID  = cimomNamespaceId;
			dbParams.put(BspCapabilities.getColumnInfo("SUBSYSTEM_ID"),
					new Integer(did.getDeviceKey()).toString());
			dbParams.put(BspCapabilities.getColumnInfo("CIM_NAMESPACE_ID"),
					new Integer(cimomNamespaceId).toString());
			bspCapCursor = BspCapabilities.getCursor(con, dbParams, null);

			// Only the first matching row is used; any further rows for the same subsystem and
			// namespace are ignored.
			if (bspCapCursor.next()) {
				bspCapabilities = bspCapCursor.getObject();
			}

			// The read is committed so that the connection is returned without an open
			// transaction.
			con.commit();

		} catch (SQLException e) {
			logService_.traceException(CLASSNAME, methodName, e);
			TPCMessage message = MsgUtil.getMsg(BAD_DB_CAP_QUERY,
					'E', did.getInternalName());

			// Throw DeviceUnavailableException
			DeviceUnavailableException deviceException = new DeviceUnavailableException(
					message, e);

			try {
				con.rollback();
			} catch (SQLException exc) {
				logService_.traceException(CLASSNAME, methodName,
						exc);
			}

			throw deviceException;

		} finally {
			try {
				if (bspCapCursor != null)
					bspCapCursor.close(); // the last cursor before return
			} catch (SQLException e) {
				logService_.traceException(CLASSNAME, methodName, e);
			}

			dbDisconnect(con);
		}

		if (bspCapabilities != null)

			logService_.traceExit(CLASSNAME, methodName,
					" SubsystemId=" + bspCapabilities.getSubsystemId() + ", " +
							"ElemSupp=" + bspCapabilities.getElemSupp() + ", " +
							"SyncMethSupp=" + bspCapabilities.getSyncMethSupp() + ", " +
							"AsyncMethSupp=" + bspCapabilities.getAsyncMethSupp() + ", " +
							"PollInterval=" + bspCapabilities.getPollInterval() + ", " +
							"ClockTickInterval=" + bspCapabilities.getClockTickInterval());
		else {
			logService_.traceMsg(CLASSNAME, methodName, "The SMI-S statistics are not supported for device " + did.getInternalName());
			logService_.traceExit(CLASSNAME, methodName, CAP
					+ NULL);
		}
		return bspCapabilities;

	}

	/**
	 * This sets the order in which manifests are queried and therefore their order in the returned
	 * array.
	 */
	private static final PmBspComponentType[] typeManArray = {
			PmBspComponentType.COMPUTER_SYSTEM,
			PmBspComponentType.FRONT_END_PORT, PmBspComponentType.VOLUME };

	/**
	 * Method to get BspManifests from DB.
	 * 
	 * @param did
	 * @param cimomNamespaceId
	 * @return the manifests found for the component types in typeManArray
	 * @throws DeviceOpFailedException
	 * @throws DeviceUnavailableException
	 */
	private BspBlockManifest[] getManifestsFromDb(DeviceId did,
			int cimomNamespaceId) throws DeviceOpFailedException,
			DeviceUnavailableException {

		String methodName = "getManifestsFromDb";

		Hashtable dbParams = new Hashtable();
		DBConnection con = null;

		BspBlockManifest[] bspManifests = null;

		BspBlockManifest.BspBlockManifestCursor bspBMCursor = null;

		Vector manifests = new Vector();

		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName() + ", cimomNameSpaceId = "
				+ cimomNamespaceId);

		// The same dbParams table is reused on each pass. All three keys are overwritten every
		// time, so nothing carries over between types. Each type gets its own connection, opened
		// and closed per iteration.
		for (int i = 0; i < typeManArray.length; i++) {
			Short compType = new Short((short) typeManArray[i].getBspValue());
			// where BspBlockManifest.COMP_TYPE = compType and BspBlockManifest.SUBSYSTEM_ID = did.getDeviceKey() and BspBlockManifest.CIM_NAMESPACE_ID = cimomNamespaceId;
			dbParams.put(BspBlockManifest.getColumnInfo("COMP_TYPE"),
					compType.toString());
			dbParams.put(BspBlockManifest.getColumnInfo("SUBSYSTEM_ID"),
					new Integer(did.getDeviceKey()).toString());
			dbParams.put(BspBlockManifest.getColumnInfo("CIM_NAMESPACE_ID"),
					new Integer(cimomNamespaceId).toString());
			// Connect to the database
			con = ServiceUtils.getConnection();

			BspBlockManifest bspBlockManifest = null;

			try {
				bspBMCursor = BspBlockManifest.getCursor(con, dbParams, null);

				if (bspBMCursor.next()) {
					bspBlockManifest = bspBMCursor.getObject();
				}

				// A missing manifest for one type is only traced. The method still succeeds if at
				// least one of the three types is found.
				if (bspBlockManifest == null) {
					logService_.traceMsg(CLASSNAME, methodName,
							" Unable to retrieve Manifest type = " + compType
							+ " on device = " + did.getInternalName());
				} else {
					manifests.add(bspBlockManifest);
					logService_.traceMsg(CLASSNAME, methodName,
							" Retrieved Manifest type = " + compType
							+ " on device = " + did.getInternalName());
				}

				con.commit();

			} catch (SQLException e) {
				logService_.traceException(CLASSNAME, methodName, e);
				TPCMessage message = MsgUtil.getMsg(BAD_DB_MAN,
						'E', did.getInternalName());

				// Throw DeviceUnavailableException
				DeviceUnavailableException deviceException = new DeviceUnavailableException(
						message, e);

				try {
					con.rollback();
				} catch (SQLException exc) {
					logService_.traceException(CLASSNAME, methodName,
							exc);
				}

				throw deviceException;

			} finally {
				try {
					if (bspBMCursor != null)
						bspBMCursor.close(); // the last cursor before return
				} catch (SQLException e) {
					logService_.traceException(CLASSNAME, methodName, e);
				}
				dbDisconnect(con);
			}
		} // end of for

		// Finding no manifest at all is treated as the device being unavailable, not as an empty
		// result.
		if (manifests.size() == 0) {

			TPCMessage message = MsgUtil.getMsg(NO_MANIFESTS,
					'E', did.getInternalName());

			// Throw DeviceUnavailableException
			DeviceUnavailableException deviceException = new DeviceUnavailableException(
					message, null);

			throw deviceException;

		}

		bspManifests = new BspBlockManifest[manifests.size()];

		for (int j = 0; j < manifests.size(); j++)
			bspManifests[j] = (BspBlockManifest) manifests.get(j);

		if (bspManifests != null)
			logService_.traceExit(CLASSNAME, methodName,
					" Manifests=" + bspManifests.toString());
		else {
			logService_.traceExit(CLASSNAME, methodName, MAN
					+ NULL);
		}
		return bspManifests;

	}

	/**
	 * Identifies if the provided device is SMI-S supported.
	 * 
	 * @param did DeviceId
	 * @return true if BSP is supported, otherwise false
	 */
	public static boolean isSMISSupported(DeviceId did) {
		/* get capabilities */

		String methodName = "isSMISSupported";
		boolean isSupported = false;
		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName());

		BspCapabilities cap = null;
		/*
		 * Try to get capability and validate. If it fails, that means the
		 * capability is not supported.
		 */
		try {
			// Any failure, including a database error, is reported as "not supported" rather than
			// thrown.
			cap = getCapabilitiesFromDb(did);
		} catch (Exception e) {
			logService_.traceException(CLASSNAME, methodName, e);
			cap = null;
		}

		if (cap != null) {
			isSupported = true;
		}

		logService_.traceExit(CLASSNAME, methodName, "isSupported = "
				+ isSupported);

		return isSupported;
	}

	/**
	 * Method to retrieve SMI-S polling interval for the device.
	 * 
	 * @param did
	 * @return the polling interval, or -1 if capabilities are unavailable
	 */
	public static int getSMISPollingInterval(DeviceId did) {
		/* get capabilities */
		String methodName = "getSMISPollingInterval";
		int interval = -1;
		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName());

		BspCapabilities cap = null;
		/*
		 * Try to get capability and validate. If it fails, that means the
		 * capability is not supported.
		 */
		try {
			// -1 means the capabilities could not be read; otherwise the value is the database
			// PollInterval.
			cap = getCapabilitiesFromDb(did);
		} catch (Exception e) {
			logService_.traceException(CLASSNAME, methodName, e);
			cap = null;
		}

		if (cap != null) {
			interval = cap.getPollInterval();
		}

		logService_.traceExit(CLASSNAME, methodName, "interval = "
				+ interval);

		return interval;

	}

	/**
	 * Pass the correlator down to BSP
	 * 
	 * @param did
	 * @param aCalLastData
	 * @param cc
	 * @param pollingContext
	 * @return result holding the collected statistics
	 * @throws DeviceUnavailableException
	 * @throws DeviceOpFailedException
	 */
	public TPCResult pollForCounterData(DeviceId did,
			Calendar[] aCalLastData, IConfCorrelator cc,
			Object pollingContext) throws DeviceUnavailableException,
			DeviceOpFailedException {

		String methodName = "pollForCounterData";

		BspPollingContext bspPollingContext = (BspPollingContext) pollingContext;

		/** Timestamp of the previously collected data, if known */
		Calendar calLastData = null;
		// Only the first element of aCalLastData is read; a null array or a null first element
		// disables the stale check.
		if ((aCalLastData != null) && (aCalLastData[0] != null))
			calLastData = aCalLastData[0];


		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName() + ", " + LAST_TIME +
				calLastData + ", " + COR + cc.toString() + ", " +
				ACCPT + currentAccPt);

		Hashtable discoveryParameters;

		try {
			discoveryParameters = buildDiscoveryParameters(did, bspPollingContext);
		} catch (SQLException e) {
			TPCMessage msg = MsgUtil.getMsg(NO_PARAMS,
					'E', did.toString());
			logService_.logCollectorMsg(msg, did);
			throw new DeviceOpFailedException(msg, null);
		}

		List outputDataList;

		// use "bBulkStatisticsRetrieval flag" to choose "GetSampledStatisticsCollection" or "getStatistics" method.
		boolean bulkDataCollectionSupported = PmBspUtilities.supportsGetStatisticsCollection(bspPollingContext.getCapabilities().getSyncMethSupp());
		if (bulkDataCollectionSupported && bBulkStatisticsRetrieval) {

			List bulkDataList = PmDiscoveryProxy.collectDiscoveryResults(
					did, "PmBsp Bulk Data", discoveryParameters,
					connectTimeout_, operationTimeout_);

			outputDataList = parseCsvStatsStringArray(bulkDataList, cc,
					bspPollingContext);

		} else {

			outputDataList = collectBssdData(discoveryParameters, cc,
					bspPollingContext);

		}

		boolean bStaleData = false;
		if (calLastData != null) {
			logService_.debugMax(CLASSNAME, methodName, "calLastData = " + calLastData.getTime());
			Iterator iter = outputDataList.iterator();
			while (iter.hasNext()) {
				PdPerfStatsData datum = (PdPerfStatsData) iter.next();
				// The device time is cloned before truncation, so the datum itself is not changed.
				// Seconds and milliseconds are cleared before comparing. For example, last data at
				// 10:05:00 and a device time of 10:05:42 truncate to 10:05:00, which is not after
				// the last time, so the sample counts as stale.
				Calendar calThisData = (Calendar) datum.getDevTime().clone();
				calThisData.set(Calendar.MILLISECOND, 0);
				calThisData.set(Calendar.SECOND, 0);
				logService_.debugMax(CLASSNAME, methodName, "getDevTime = " + datum.getDevTime().getTime() + ",calThisData = " + calThisData.getTime());
				if (!calThisData.after(calLastData)) {
					// remove stale data
					bStaleData = true;
					logService_.debugMax(CLASSNAME, methodName, "Did not get the updated statistic data for this counter, hence removing it from the list : CompId = " + datum.getCompId() + "getDevTime = " + datum.getDevTime().getTime());

					if (iter.hasNext())
						iter.next();
					iter.remove();
				}
			}
		}

		TPCResult result = new TPCResult();

		// Any stale sample fails the whole poll: results are set to null and the return code to
		// RC_FAILURE, even if other samples were fresh. Unlike the other outcomes, this one is not
		// logged to the collector log.
		if (bStaleData) {
			result.setResults(null);
			result.setRc(RC_FAILURE);
			TPCMessage message = MsgUtil.getMsg(SMIS_DISCARD_STALE_DATA,
					'W', currentAccPt,
					did.getInternalName());
			result.setTPCMessage(message);
		} else if ((outputDataList == null) || outputDataList.isEmpty()) {
			result.setRc(RC_FAILURE);

			TPCMessage message = MsgUtil.getMsg(SMIS_POLL_FAILED,
					'W', currentAccPt,
					did.getInternalName());
			logService_.logCollectorMsg(message, did);
			result.setTPCMessage(message);
		} else {
			result.setResults((PdPerfStatsData[]) outputDataList.toArray(new PdPerfStatsData[0]));
			result.setRc(RC_SUCCESS);

			TPCMessage message = MsgUtil.getMsg(SMIS_POLL_SUCCESS,
					'I', currentAccPt,
					did.getInternalName());
			logService_.logCollectorMsg(message, did);
			result.setTPCMessage(message);
		}

		logService_.traceExit(CLASSNAME, methodName, RET + result.getRc());
		return result;

	}

	private static Hashtable buildDiscoveryParameters(
			DeviceId did, BspPollingContext pollingContext)
			throws SQLException {

		String methodName = "buildDiscoveryParameters";
		Hashtable discoveryParameters = new Hashtable();

		logService_.traceEntry(CLASSNAME, methodName, DEVICE
				+ did.getInternalName());

		// These two keys are the parameters the PmBsp discovery processes receive. "CIMOM" carries
		// the six-entry array from getCimomData.
		discoveryParameters.put("Storage Subsystem",
				PmBspUtilities.buildSubsystemFromDeviceId(did));
		discoveryParameters.put("CIMOM", pollingContext.getCimom());

		logService_.traceExit(CLASSNAME, methodName);

		return discoveryParameters;

	}

	/**
	 * Build statistics from bulk CSV data, passing the correlator down to the BSP.
	 * 
	 * @param bulkDataIn List
	 * @param correlator IConfCorrelator
	 * @param context BspPollingContext
	 * @return List
	 */
	public List parseCsvStatsStringArray(List bulkDataIn,
			IConfCorrelator correlator, BspPollingContext context)
			throws DeviceOpFailedException {

		String methodName = "parseCsvStatsStringArray";

		logService_.traceEntry(CLASSNAME, methodName, BULK
				+ bulkDataIn.toString() + ", " + COR
				+ correlator.toString());

		PmBspDeviceProfile deviceProfile = context.getDeviceProfile();

		Map elementMapMap = context.getElementMapMap();
		List outputList = null;

		try {
			// Bulk records are matched to counters through the per-component-type element maps
			// registered in buildPollingContext.
			outputList = PmBspUtilities.buildStatsListFromCsvStringList(context.getDeviceId(), bulkDataIn, correlator, elementMapMap, deviceProfile);
		} catch (NumberFormatException e) {
			logService_.traceException(CLASSNAME, methodName, e);
			TPCMessage msg = MsgUtil.getMsg(REC_UNFORMAT,
					'E', e.getLocalizedMessage());
			logService_.logCollectorMsg(msg, context.getDeviceId());
			throw new DeviceOpFailedException(msg, null);
		} catch (ParseException e) {
			logService_.traceException(CLASSNAME, methodName, e);
			TPCMessage msg = MsgUtil.getMsg(REC_NOT_PARSED,
					'E', e.getLocalizedMessage());
			logService_.logCollectorMsg(msg, context.getDeviceId());
			throw new DeviceOpFailedException(msg, null);
		}

		logService_.traceExit(CLASSNAME, methodName, outputList.toString());

		return outputList;

	}

	/**
	 * Call BssdCollector for GetStatistics data
	 * 
	 * @param parameters Hashtable
	 * @param correlator IConfCorrelator
	 * @param context BspPollingContext
	 * @return List
	 */
	public List collectBssdData(Hashtable parameters,
			IConfCorrelator correlator, BspPollingContext context)
			throws DeviceOpFailedException {

		String methodName = "collectBssdData";

		logService_.traceEntry(CLASSNAME, methodName, PARMS
				+ parameters.toString() + ", " + COR
				+ correlator.toString());

		BssdCollector collector = new BssdCollector(correlator, context, logService_);

		PmDiscoveryProxy.invokeDiscoveryProcess(
				context.getDeviceId(), "PmBsp Data", parameters, collector,
				null, connectTimeout_, operationTimeout_);

		List statsList = collector.getStatsList();

		logService_.traceExit(CLASSNAME, methodName, STATS
				+ statsList.toString());

		return statsList;

	}

	/**
	 * Close failures are only traced, so cleanup in a finally block never masks the original
	 * exception.
	 */
	private static void dbDisconnect(DBConnection con) {

		String methodName = "dbDisconnect()";

		try {
			con.close();
		} catch (SQLException e) {
			logService_.traceException(CLASSNAME, methodName, e);
		}

	}

	/**
	 * Run a discovery process and collect the CIM instances it returns.
	 * 
	 * @param processName discovery process name
	 * @param deviceId DeviceId
	 * @param context BspPollingContext
	 * @return Vector
	 * @throws SQLException
	 * @throws DeviceOpFailedException
	 */
	public static Vector collectInstances(String processName,
			DeviceId deviceId, BspPollingContext context)
			throws SQLException, DeviceOpFailedException {

		String methodName = "collectInstances";

		logService_.traceEntry(CLASSNAME, methodName, "processName="
				+ processName);

		PmBspUtilities.CimInstanceCollector collector = new PmBspUtilities.CimInstanceCollector();

		Hashtable parameters = buildDiscoveryParameters(deviceId, context);

		PmDiscoveryProxy.invokeDiscoveryProcess(deviceId, processName,
				parameters, collector, null, connectTimeout_,
				operationTimeout_);

		Vector list = collector.getInstanceList();

		logService_.debugMax(CLASSNAME, methodName, "list=" + list.toString());
		logService_.traceExit(CLASSNAME, methodName);

		return list;

	}



	/**
	 * Output handler that builds statistics from the
	 * BlockStorageStatisticalData instances returned by discovery.
	 */
	public static class BssdCollector implements
			PmDiscoveryProxy.IOutputHandler {

		/** Collected statistics. */
		private Vector statsList_ = new Vector();

		private final ILoggingService logService_;

		private final IConfCorrelator correlator_;

		private final BspPollingContext context_;

		private static final String CLASSNAME = BssdCollector.class.getName();

		/** Constructors. */
		public BssdCollector(IConfCorrelator correlator, BspPollingContext context, ILoggingService loggingService) {
			correlator_ = correlator;
			context_ = context;
			logService_ = loggingService;
		}

		/** Implementation of handleOutput() method of OutputHandler. */
		public void handleOutput(Object outputObject, int position,
				Object contextObject) {

			String methodName = "handleOutput";

			if (outputObject != null)
				logService_.traceEntry(CLASSNAME, methodName, OUT
						+ outputObject.toString() + ", " + POS
						+ position);
			else
				logService_.traceEntry(CLASSNAME, methodName, OUT
						+ NULL + ", " + POS
						+ position);

			// Outputs that are null or not an ArrayList are ignored without any message.
			if ((outputObject != null) && (outputObject instanceof ArrayList)) {

				ArrayList aList = (ArrayList) outputObject;

				/**
				 * Expected return value is a list holding exactly one
				 * CIMInstance.
				 */
				if ((aList.size() == 1) && (aList.get(0) instanceof CIMInstance)) {
					try {
						CIMInstance bssd = (CIMInstance) aList.get(0);
						PdBspStatsData stats = PmBspUtilities.buildStatsFromBssd(context_.getDeviceProfile(), correlator_, context_.getDeviceId(), bssd, context_.getElementMapMap());
						// A null result from buildStatsFromBssd is skipped rather than stored.
						if (stats != null)
							statsList_.add(stats);
					} catch (ParseException e) {
						logService_.logCollectorMsg(BSSD_BAD, 'W',
								context_.getDeviceId());
						logService_.traceException(CLASSNAME, methodName, e);
						CIMInstance bssd = (CIMInstance) aList.get(0);
						logService_.traceMsg(CLASSNAME, methodName, "BlockStorageStatisticalData CIM object does not have expected format, and the data in it are ignored." + PmCimUtilities.extractStringProperty(bssd, "StatisticTime"));
					}
				} else {
					logService_.traceMsg(CLASSNAME, methodName, "Internal error in PM BSP data collection.  Return values do not adhere to expected format: {CIMInstance}");
				}
			}

			if (outputObject != null)
				logService_.traceExit(CLASSNAME, methodName, OUT
						+ outputObject.toString() + ", " + POS
						+ position);
			else
				logService_.traceExit(CLASSNAME, methodName, OUT
						+ NULL + ", " + POS
						+ position);

		}

		/** Returns the statistics collected so far. */
		public Vector getStatsList() {
			// This is the live list that handleOutput appends to, not a snapshot.
			return statsList_;
		}

	}
}
