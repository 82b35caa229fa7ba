/*
 * Collects performance counters from ESS/DS storage subsystems through a CIMOM and hands them to
 * the collector as PdPerfStatsData objects. getDeviceAccessPoint has to run first: it picks the
 * CIMOM configuration, stores the access point and credentials, and sets bSmisIcat when the agent
 * version falls in the SMI-S range. Start, stop, status and poll requests are launched as
 * asynchronous jobs on the discovery proxy, under the plug-in names that the static block
 * registers with the Router, and are then checked once a second until a result arrives or the
 * communication timeout passes. For SMI-S agents, start, stop and status return at once and
 * polling uses the PmDsESSCollectPerfStatistics parsers; otherwise the raw per-cluster text lines
 * go through parsePerfStats, while isFirstTime and strFirstTime hold back stale data from the
 * first cycles.
 */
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
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdCimomConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.discovery.PMESSDataCollection;
import com.ibm.tpc.perf.discovery.PMESSStartCollection;
import com.ibm.tpc.perf.discovery.PMESSStatusCollection;
import com.ibm.tpc.perf.discovery.PMESSStopCollection;
import com.ibm.tpc.perf.discovery.PmDsESSCollectPerfStatistics;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpEssVolStats;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Instances keep per-device state between calls: the chosen access point and credentials, the
 * cached subsystem row, the SMI-S flag and the first-cycle timestamp bookkeeping. The static
 * fields are shared by every instance.
 */
public class CounterDataServiceESS 
        implements ICounterDataService, PmCounterConstants {
    /**
     * Discovery gateway bound once in the static block. Every job in this class is launched with
     * discover, followed with getJobStatus and, when the deadline passes, ended with cancel.
     */
    private static IDiscover proxy = null;          // Our discovery gateway
    /**
     * Fetched from PmControl in the static block, before any instance exists, so the constructor
     * can trace straight away.
     */
    private static ILoggingService logService = null;
    private static IConfigDataService config = null;   

    /**
     * Zero means not loaded yet; getCommTimeout fills it from counterProps on first use. The
     * polling loops treat a value of zero or less as no deadline and then wait until the job
     * returns a result.
     */
    private int commTimeout = 0;  // timeout in seconds for complete data collection cycle
    /**
     * Set by getDeviceAccessPoint when the CIMOM version passes both SMI-S checks; nothing in this
     * class sets it back to false. When it is true, start, stop and status return rc 0 without a
     * job, and pollForCounterData takes the COLLECTION_ESSDS_POLL branch.
     */
    boolean bSmisIcat = false;
    /**
     * Filled by getDeviceAccessPoint; the password is stored after SRMCrypto.decrypt. Both go into
     * the four-element CIMOM array handed to each plug-in.
     */
    private String cimUser;
    private String cimPassword;
    private DeviceId didDevice;
    /**
     * Properties passed to the constructor; the only key read from them is the communication
     * timeout.
     */
    private Properties counterProps;
    /**
     * Subsystem row loaded through getSystemInfo by the first start, stop, status or poll call
     * that finds it null. Later calls on this instance reuse it.
     */
    private StorageSubsystem systemInfo;

    /**
     * Holds the five entries from getCimomConfig: url, namespace, user, stored password and CIMOM
     * version. It is null until getDeviceAccessPoint succeeds, and start, stop and status reject
     * the call with message 4004 while it is null.
     */
    private String currentAccPt[] = null; 

    /**
     * Warm-up state for the non-SMI-S poll. While it is true, a poll in which one cluster returned
     * nothing is held back until the timestamp moves on from strFirstTime. startDataCollection and
     * stopDataCollection reset both fields.
     */
    private boolean isFirstTime = true;
    /**
     * First timestamp seen while one cluster was empty during warm-up; the empty string means none
     * has been saved yet.
     */
    private String strFirstTime = "";
    /**
     * Configuration picked by the latest getCimomConfig call: either the entry matching the last
     * access point or the device's active CIMOM.
     */
    private CdCimomConfig cimConfig = null;   

    // These are the minimum CIMOM versions which this plug-in 
    // can communicate with.
    private static final String MIN_SMIS_CIMOM = "5.2.0.0";
    /**
     * Lower bound for SMI-S agents. A version in the SMI-S range that compares below this one
     * makes getDeviceAccessPoint fail.
     */
    private static final String MIN_PM_SUPPORTED_SMIS_CIMOM = "5.2.1.45";
    
    // These are the collection plug-ins which this plug-in uses to do
    // its work.
    private static final String COLLECTION_START = PMESSStartCollection.class.getName();
    /**
     * The class names serve both as Router process keys and as the job names passed to
     * proxy.discover, so the registration in the static block and the discover calls use the same
     * strings.
     */
    private static final String COLLECTION_STATUS = PMESSStatusCollection.class.getName();
    private static final String COLLECTION_STOP = PMESSStopCollection.class.getName();
    private static final String COLLECTION_POLL = PMESSDataCollection.class.getName();
    /**
     * Only the SMI-S branch of pollForCounterData runs this job; COLLECTION_POLL serves the other
     * branch.
     */
    private static final String COLLECTION_ESSDS_POLL = PmDsESSCollectPerfStatistics.class.getName();

    /**
     * Maps every time zone display name known to the default locale to its TimeZone. It is built
     * once in the static block and read by getTimeZone when device timestamps are parsed.
     */
    private static HashMap nameTimeZoneMap = null;

    static {
        // Runs once when the class loads. It reads the COLLECTION_* names, so it has to stay below
        // their declarations, and the services, plug-in registrations and zone map it sets up are
        // ready before the first instance is built.
        logService = PmControl.getInstance().getLoggingService();

        // Local binding of the discovery service; every collection job in this class goes through
        // this proxy.
        proxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);

        config = PmControl.getInstance().getConfigDataService();

        // Register the collection plug-ins with the router so that they
        // can be called during discovery.
        Router.getRouter().addProcess(COLLECTION_START,
                                      new PMESSStartCollection());
        Router.getRouter().addProcess(COLLECTION_STATUS,
                                      new PMESSStatusCollection());
        Router.getRouter().addProcess(COLLECTION_STOP,
                                      new PMESSStopCollection());
        // The four plug-ins registered so far back the start, status, stop and non-SMI-S poll
        // jobs, each under its own class name.
        Router.getRouter().addProcess(COLLECTION_POLL,
                                      new PMESSDataCollection());

        //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        // Register the plug-in that retrieves the performance statistics
        // service for ESS/DS.
        //------------------------------------------------------------------
        Router.getRouter().addProcess("PmESSDsRetrievePerfStatService",
                                        new AssociatorCIMQuery(
                                                "Retrieve Performance Statistics Service for ESS/DS",
                                                Query.associators(
                                                        "IBMTSDS_StorageSystem",
                                                         "IBMTSDS_HostedPerformanceStatisticsService",
                                                         "IBMTSDS_PerformanceStatisticsService",
                                                         "Antecedent",
                                                         "Dependent"),
                                                "ESSDS_SYSTEM",
                                                StorageSubsystem.class.getName(),
                                                false));

        // The association query registered above leads from IBMTSDS_StorageSystem through
        // IBMTSDS_HostedPerformanceStatisticsService to IBMTSDS_PerformanceStatisticsService. It
        // takes its input from the ESSDS_SYSTEM parameter, which is the key that the SMI-S poll
        // fills with systemInfo. The class registered here also supplies the static parse methods
        // that pollForCounterData calls.
        Router.getRouter().addProcess(COLLECTION_ESSDS_POLL, 
                                      new PmDsESSCollectPerfStatistics());
        //------------------------------------------------------------------

        //+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        // Build a table mapping time zone names to TimeZone objects, used
        // by parsePerfStats() to interpret the device timestamps.
        //-------------------------------------------------------------------
        SimpleDateFormat df = new SimpleDateFormat("Z");
        // Each row returned by getZoneStrings holds a zone ID followed by the zone's long and
        // short standard names and its long and short daylight names, in the default locale.
        String[][] tzStrings = df.getDateFormatSymbols().getZoneStrings(); 
        nameTimeZoneMap = new HashMap();                                       
                                                                              
        for( int i = 0; i < tzStrings.length; i++){
           // All four display names map to the zone whose ID is in column 0. When a name appears
           // in several rows, put keeps the zone from the last such row.
           TimeZone tz = TimeZone.getTimeZone(tzStrings[i][0]);     
           nameTimeZoneMap.put(tzStrings[i][1], tz);                     
           nameTimeZoneMap.put(tzStrings[i][2], tz);                     
           nameTimeZoneMap.put(tzStrings[i][3], tz);                     
           nameTimeZoneMap.put(tzStrings[i][4], tz);                     
        }                  
    }

    /**
     * Resolves a zone name taken from a device timestamp. A display name found in nameTimeZoneMap
     * wins; otherwise the name is prefixed with GMT, so an offset such as -0500 becomes the custom
     * ID GMT-0500. TimeZone.getTimeZone returns GMT for an ID it cannot understand, so the result
     * is never null.
     */
    private static TimeZone getTimeZone(String id){
        TimeZone tz = (TimeZone)nameTimeZoneMap.get(id);
        if (tz == null){
            tz = TimeZone.getTimeZone("GMT" + id);
        }
        return tz;
    }

    /**
     * Only stores the properties and clears the access fields. No CIMOM is contacted, so
     * getDeviceAccessPoint has to run before start, stop or status can succeed.
     */
    public CounterDataServiceESS(Properties cntrProps) {
        String sMN = "CounterDataServiceESS";

        logService.traceEntry(this, sMN, cntrProps.toString());

        counterProps = cntrProps;
        didDevice = null;
        cimPassword = null;
        cimUser = null;
        systemInfo = null;

        logService.traceExit(this, sMN);
    }

    // helper function to read the configuration parameters from
    // the TPC properties.  This will be called by getCommTimeout.
    private void getConfigProps() {
        String sMN = "getConfigProps";

        logService.traceEntry(this, sMN );

        if (counterProps != null) {
            try {
                // A missing key makes parseInt(null) throw NumberFormatException, and a
                // non-numeric value fails the same way. The exception is only traced, commTimeout
                // keeps its old value, and getCommTimeout tries again on its next call. A value of
                // 300 gives a 300-second deadline for each job.
                commTimeout = Integer.parseInt(
                        counterProps.getProperty("com.ibm.tpc.perf.CounterCommunicationTimeOut"));
            } catch(Exception excep) {
                logService.traceException(this, sMN, excep, 
                                          "Unable to retrieve COUNTER_COMM_TIMEOUT property.");
            }
        }

        logService.traceExit(this, sMN, " commTimeout=" + commTimeout);

        return;
    }

    // Function to hide the acctual retrieval of the current comm timeout
    // from the rest of the collector
    private int getCommTimeout() {
       // Lazy load with a double check. The outer test skips the lock once a positive value is
       // loaded, and the inner test keeps two threads from both reading the properties. A timeout
       // that stays at zero is looked up again on every call.
       if (commTimeout <= 0) {	  
          synchronized(this) {
             if (commTimeout <= 0) {
                getConfigProps();
             }
          }
       }
       return commTimeout;
    }

    // This function gets its access point (url and 
    // namespace) and other information from the
    // CIMOM configuration and returns details to its caller.
    // This function will "throw" an DeviceOpFailedException so
    // that collector aborts the current op when the access point
    // info cannot be retrieved or the device agent version is
    // not supported.
    public TPCResult getDeviceAccessPoint(DeviceId did, 
                                          String strLastAccPt) 
            throws DeviceUnavailableException, DeviceOpFailedException {
        // The result carries one string: the url and namespace joined by a comma. Callers can hand
        // that string back as strLastAccPt so that getCimomConfig picks the same CIMOM again.
        // Besides the result, the call fills currentAccPt, cimUser, cimPassword and didDevice, and
        // possibly sets bSmisIcat; later operations rely on all of these.
        TPCResult tpcResult;
        String sMN = "getDeviceAccessPoint";

        logService.traceEntry(this, sMN, did.toString());

        //initialize variables
        tpcResult = new TPCResult();
        String strAccPt = "";
        String strAccPtTemp[] = null;
        String deviceid = did.getInternalName().trim();
        String CIMOMversion = null;

        // get CIMOM details associated with device
        try {
            // strLastAccPt only steers which configured CIMOM is chosen. A null or unmatched value
            // falls back to the device's active CIMOM.
            strAccPtTemp = getCimomConfig(did, 
                                          strLastAccPt);

            // A null array means one of the five configuration values was missing or empty. The
            // exception thrown here, like the DeviceAgentUnsupportedException below, lands in the
            // catch(Exception) at the end of this try and is replaced, so the caller receives a
            // DeviceOpFailedException carrying message 4167.
            if (strAccPtTemp == null) {
                TPCMessage unableToGetCimon = 
                        MsgUtil.getMsg(4000, 'E', 
                                       did.getInternalName());
                DeviceOpFailedException deviceOpEx = 
                        new DeviceOpFailedException(unableToGetCimon, null);

                logService.traceExit(this, sMN, "Unable to get the cimon");
                throw deviceOpEx;
            } else {
                currentAccPt = strAccPtTemp;
                // Uses the same url,namespace form that getCimomConfig compares against
                // strLastAccPt.
                strAccPt = strAccPtTemp[0]+","+strAccPtTemp[1];
                cimUser = strAccPtTemp[2];
                // The configuration keeps the password in the form that SRMCrypto.decrypt accepts.
                // The decrypted value is what the plug-ins receive in the CIMOM array.
                cimPassword = SRMCrypto.decrypt(strAccPtTemp[3]);
                didDevice = did;
                CIMOMversion = strAccPtTemp[4];
                
                tpcResult.setResults(new String[] { strAccPt });
                // A non-positive comparison against MIN_SMIS_CIMOM puts the agent in the SMI-S
                // range. Only such agents are checked against MIN_PM_SUPPORTED_SMIS_CIMOM and
                // flagged. Other agents leave bSmisIcat as it was and use the start, stop, status
                // and poll plug-ins.
                if (TPCVersion.compareVersionStrings(MIN_SMIS_CIMOM, CIMOMversion) <= 0) {     
                    // versions below the minimum supported SMI-S CIMOM are rejected
                    if(TPCVersion.compareVersionStrings(MIN_PM_SUPPORTED_SMIS_CIMOM, CIMOMversion) > 0) {
                        // Reached when the version is in the SMI-S range but compares below
                        // MIN_PM_SUPPORTED_SMIS_CIMOM. Message 4184 names both versions, but the
                        // catch below replaces this exception with the 4167 one.
                        logService.traceMsg(this, sMN, did.getInternalName() +
                                ": Device agent version is not supported.");
                        TPCMessage TPCMsg = 
                                MsgUtil.getMsg(4184,
                                               'E', CIMOMversion, MIN_PM_SUPPORTED_SMIS_CIMOM);
                        DeviceAgentUnsupportedException e =
                                new DeviceAgentUnsupportedException(TPCMsg);
                        throw e;
                    }
                    bSmisIcat = true;
                    logService.traceMsg(this, sMN, "bSmisIcat is true");
                }
            }
        } catch (Exception e){
            logService.traceException(this, sMN, e, deviceid);
            TPCMessage strErrorMsg = 
                    MsgUtil.getMsg(4167,
                                   'E', deviceid);
            DeviceOpFailedException deviceOpEx =
                    new DeviceOpFailedException(strErrorMsg, null);
            logService.traceExit(this, sMN, 
                    "Exception occured when trying to get access point");
            throw deviceOpEx;
        }
        logService.traceExit(this, sMN, "rc: " + tpcResult.getRc());
        return tpcResult;
    }

    // Data collection is always supported.
    public boolean isDataCollectionSupported(DeviceId did)
            throws DeviceUnavailableException, DeviceOpFailedException {
        return true;
    }

    // This function starts the collection cycle on the device server
    // through the start-collection plug-in.  For SMI-S CIMOMs nothing
    // needs to be started here.
    public TPCResult startDataCollection(DeviceId did, 
                                         int iFrequency, int iDuration)
            throws DeviceUnavailableException, DeviceOpFailedException {
        // Asks the device server to begin a collection cycle through the COLLECTION_START job.
        // iFrequency and iDuration are converted to whole minutes and hours for the plug-in.
        // Failures are stored in deviceOpEx or deviceEx during the try and thrown only after it.
        String sMN = "startDataCollection";

        logService.traceEntry(this, sMN, "did = " + did.toString(),
                              "iFrequency = " + iFrequency + "iDuration = " + iDuration);
        // reinitialize the beginning value of last data collection for these proxies  
        isFirstTime = true;
        // Clearing the warm-up state here and in stopDataCollection means every new cycle on the
        // non-SMI-S path again waits for both clusters, or for a changed timestamp, before data is
        // accepted.
        strFirstTime = "";

        DeviceOpFailedException deviceOpEx = null;
        DeviceUnavailableException deviceEx = null;

        //first make sure of the access point has been determined
        if (currentAccPt == null) {
            // currentAccPt is set only by a successful getDeviceAccessPoint, so calling start
            // first fails here with message 4004 before any job is launched.
            TPCMessage strErrorMsg = 
                    MsgUtil.getMsg(4004, 
                                   'E',
                                   did.getInternalName().trim());
            deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
            logService.traceExit(this, sMN, "Error occured when trying to start Data Collection from device server");
            throw deviceOpEx;
        }

        TPCResult strReturn = new TPCResult();
        // SMI-S agents need no start job. The method returns rc 0 without contacting the CIMOM or
        // loading systemInfo.
        if (bSmisIcat) {
            strReturn.setRc(0);
            logService.traceExit(this, sMN, String.valueOf(strReturn.getRc()));
            return strReturn;
        }

        //get details to satisfy the plug-in call
        String deviceid = did.getInternalName().trim();
        // The device key is the SUBSYSTEM_ID that getSystemInfo looks up.
        int systemid = did.getDeviceKey();
        // Four-element CIMOM array used in every plug-in call: url, namespace, user and the
        // decrypted password.
        String[] cimom = { currentAccPt[0], currentAccPt[1], 
                           cimUser, cimPassword };
        // Zero means no deadline; it is set only when getCommTimeout returns a positive value.
        long stopTime = 0;

        Integer rc_start = null;

        // Get the subsystem info if not yet known.
        if (systemInfo == null)
            systemInfo = getSystemInfo(systemid, did );

        // issue the call
        try {
            // Hashtable rejects null values, so a null systemInfo (no subsystem row found) or a
            // null password makes put throw, which ends in the catch below with message 4006.
            Hashtable parameters = new Hashtable();

            // frequency in minutes, at least 5, rounded up
            int iLocalFrequency = 5;
            // Frequency is converted to minutes with a floor of 5 and rounded up otherwise. For
            // example, 200 s gives 3, raised to 5; 350 s gives 5 plus 1 for the 50-second
            // remainder, so 6; 900 s gives exactly 15. A non-positive iFrequency keeps the default
            // of 5.
            if (iFrequency > 0){
               iLocalFrequency  = iFrequency / 60;
                if (iLocalFrequency < 5){
                   iLocalFrequency = 5;
                }else{
                   iLocalFrequency = iLocalFrequency + (iFrequency % 60 > 0 ? 1 : 0);
                }
            }
            parameters.put("Frequency", new Integer(iLocalFrequency));
           
            // duration in hours
            int iLocalDuration  = 0;
            // Duration is converted to hours. A non-positive iDuration sends 0, and anything
            // shorter than an hour, such as 1800 s, sends 1.
            if (iDuration > 0){
                iLocalDuration      = iDuration / 3600;
                if (iLocalDuration == 0){                
                   iLocalDuration  = 1;
                }else{
                   iLocalDuration = iLocalDuration + (iDuration % 3600 >= 0 ? 1 : 0);
                }
            }
            parameters.put("Duration", new Integer(iLocalDuration));

            parameters.put("CIMOM", cimom);
            parameters.put("DeviceId", deviceid);
            parameters.put("SYSTEM", systemInfo);
            // discover only queues the job and returns its reference; the loop below fetches the
            // result.
            String ref = proxy.discover(COLLECTION_START, parameters, null);

            // wait on the result
            logService.traceMsg(this, sMN, did.getInternalName() + ": Retrieving job status..." );

            Object[] ret = null;
            TPCAsyncResult status = null;

            // With a 300-second timeout, the deadline is the current time plus 300000 ms.
            // getCommTimeout is called twice, but once the first call has loaded a positive value,
            // both calls return the same number.
            if (getCommTimeout() > 0) {
               stopTime = System.currentTimeMillis() + 
                          ( getCommTimeout() * 1000 );
            }
            // Checks the job once a second. The loop leaves as soon as getJobStatus yields a
            // status with results, or when a deadline is set and has passed; without a deadline it
            // keeps waiting. A null status just means another round.
            while (ret == null) {
                status = proxy.getJobStatus(ref);
                if (status != null)
                    ret = status.getResults();
                if ((ret != null) || ((stopTime > 0) && 
                    (System.currentTimeMillis() > stopTime))) break;
                try {
                    Thread.sleep(1 * 1000);
                } catch(Exception ex) {}
            }

            // ret can only be null here when the deadline has passed, because otherwise the loop
            // runs until results arrive. The job is cancelled through the proxy before message
            // 4001 is raised.
            if ((ret == null) && (System.currentTimeMillis() > stopTime)) {
                // timed out waiting for the job
                proxy.cancel(ref);
                TPCMessage strErrorMsg = MsgUtil.getMsg(4001,
                                                        'E', deviceid);
                deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                logService.traceExit(this, sMN, "Timed-out while retrieving the status result for starting Data Collection");
            } else if ((ret == null) || (ret.length == 0) || (ret[0] == null)) {
                // no result returned by the plug-in
                TPCMessage strErrorMsg = MsgUtil.getMsg(4002,
                                                        'E', deviceid);
                deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                logService.traceExit(this, sMN, "Unable to start Data Collection");
            } else { // success
                // A status of 0 carries the plug-in's exception. A DeviceUnavailableException is
                // kept in deviceEx; anything else is cast to DeviceOpFailedException. A null
                // exception leaves both variables empty, and the method then returns strReturn as
                // created.
                if (status.getStatus() == 0) { // CONST_ERROR
                    TPCException tpcEx = 
                            (TPCException)status.getReturnException();
                    if (tpcEx != null){
                        if (tpcEx instanceof DeviceUnavailableException) {
                            deviceEx = (DeviceUnavailableException)tpcEx;
                        } else {
                            deviceOpEx = (DeviceOpFailedException)tpcEx;
                        } 
                    }   
                } else { 
                	//CONST_OK
                	             
                	rc_start = (Integer)ret[0];

                    // The plug-in's first result is its return code. 0 logs informational message
                    // 4005 with the CIMOM url; -1 and any other value raise message 4004, and only
                    // the trace text tells them apart.
                    if (rc_start == 0) {
                        logService.logCollectorMsg(4005,
                                                   'I', cimom[0], did);
                    } else if (rc_start == -1) {
                       TPCMessage strErrorMsg = 
                            MsgUtil.getMsg(4004,
                                                                     'E', deviceid);
                        deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                        logService.traceExit(this, sMN, "Error occured when trying to start Data Collection from device server");
                    } else {
                        // operation failed unexpectedly
                        TPCMessage strErrorMsg = 
                                MsgUtil.getMsg(4004,
                                                                     'E', deviceid);
                        deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                        logService.traceExit(this, sMN, "Invalid return code ("+rc_start+") received " +
                                                        "when tyring to start Data Collection from device server");
                    }                                            
                }
            }
        } catch(Exception e) {
            logService.traceException(this, sMN, e, did.toString());
            // Any unexpected exception, including a failed cast of a job result, is wrapped with
            // message 4006, and the original exception is attached as the cause.
            TPCMessage strErrorMsg = MsgUtil.getMsg(4006,
                                                    'E', deviceid);
            deviceOpEx = new DeviceOpFailedException(strErrorMsg, e);
            logService.traceExit(this, sMN, "Exception occured when trying to start Data Collection.");
        }

        // The exceptions are thrown only after the try, so each failure path above just records
        // its exception. A DeviceOpFailedException is thrown ahead of a
        // DeviceUnavailableException.
        if (deviceOpEx != null){
           throw deviceOpEx;
        } else if (deviceEx != null){
           throw deviceEx;
        }

        logService.traceExit(this, sMN, "rc = " + strReturn.getRc());
        return strReturn;
    }

    // This function stops the collection cycle on the device server
    // through the stop-collection plug-in.  For SMI-S CIMOMs nothing
    // needs to be stopped here.
    public TPCResult stopDataCollection(DeviceId did)
            throws DeviceUnavailableException, DeviceOpFailedException {
        // Follows the same pattern as startDataCollection, with the COLLECTION_STOP job and no
        // frequency or duration. The messages are 4007 on timeout, 4008 when there is no result,
        // 4011 on success, 4010 for -1 or other codes, and 4012 for unexpected exceptions.
        String sMN = "stopDataCollection";

        logService.traceEntry(this, sMN, "did = " + did.toString());
        // reinitialize the beginning value of last data collection for these proxies  
        isFirstTime = true;
        strFirstTime = "";
        DeviceOpFailedException deviceOpEx = null;
        DeviceUnavailableException deviceEx = null;

        //first make sure of the access point
        if (currentAccPt == null) {
            TPCMessage strErrorMsg = MsgUtil.getMsg(4004, 
                                                    'E',
                                                    did.getInternalName().trim());
            deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
            logService.traceExit(this, sMN, "Error occured when trying to stop Data Collection from device server");
            throw deviceOpEx;
        }

        TPCResult strReturn = new TPCResult();
        // As with start, SMI-S agents need no stop job and get rc 0 at once.
        if (bSmisIcat) {
            strReturn.setRc(0);
            logService.traceExit(this, sMN, String.valueOf(strReturn.getRc()));
            return strReturn;
        }

        //get details to satisfy the plug-in call
        String deviceid = did.getInternalName().trim();
        int systemid = did.getDeviceKey();
        String[] cimom = {currentAccPt[0], currentAccPt[1], 
                          cimUser,cimPassword};
        long stopTime = 0;

        Integer rc_stop = null;

        // Get the subsystem info if not yet known.
        if (systemInfo == null)
            systemInfo = getSystemInfo(systemid, did );

        // issue the call
        try {
            Hashtable parameters = new Hashtable();
            parameters.put("CIMOM", cimom);
            parameters.put("DeviceId", deviceid);
            parameters.put("SYSTEM", systemInfo);

            String ref = proxy.discover(COLLECTION_STOP, parameters, null);

            // wait on the result
            Object[] ret = null;
            TPCAsyncResult status = null;
            if (getCommTimeout() > 0) {
               stopTime = System.currentTimeMillis() + 
                          ( getCommTimeout() * 1000 );
            }
            // Same waiting rule as in startDataCollection: one status check per second until
            // results arrive or the deadline passes.
            while (ret == null) {
                status = proxy.getJobStatus(ref);
                if (status != null)
                    ret = status.getResults();
                if ((ret != null) || ((stopTime > 0) && 
                    (System.currentTimeMillis() > stopTime))) break;
                try {
                    Thread.sleep(1 * 1000);
                } catch(Exception ex) {}
            }

            if ((ret == null) && (System.currentTimeMillis() > stopTime)) {
                // timed out waiting for the job
                proxy.cancel(ref);
                TPCMessage strErrorMsg = MsgUtil.getMsg(4007,
                                                        'E', deviceid);
                deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                logService.traceExit(this, sMN, "Timed-out while retrieving the status result for stopping data collection");
            } else if ((ret == null) || (ret.length == 0) || (ret[0] == null)) {
                // no result returned by the plug-in
                TPCMessage strErrorMsg = MsgUtil.getMsg(4008,
                                                        'E', deviceid);
                deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                logService.traceExit(this, sMN, "Unable to stop Data Collection");
            } else { // success
                if (status.getStatus() == 0) { // CONST_ERROR
                    TPCException tpcEx = 
                            (TPCException)status.getReturnException();
                    if (tpcEx != null) {
                        if (tpcEx instanceof DeviceUnavailableException) {
                            deviceEx = (DeviceUnavailableException)tpcEx;
                        } else {
                            deviceOpEx = (DeviceOpFailedException)tpcEx;
                        }
                    }
                } else { 
                	//CONST_OK
                	
                    rc_stop = (Integer)ret[0];

                    // rc 0 only logs informational message 4011; the returned TPCResult stays as
                    // created.
                    if (rc_stop == 0) {
                        logService.logCollectorMsg(4011,
                                                   'I', cimom[0], did);
                    } else if (rc_stop == -1) {
                        TPCMessage strErrorMsg = 
                                MsgUtil.getMsg(4010, 'E', deviceid);
                        deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                        logService.traceExit(this, sMN, "An error occured while trying to stop the Data Collection");
                    } else {
                        // operation failed unexpectedly
                        TPCMessage strErrorMsg = 
                                MsgUtil.getMsg(4010, 'E', deviceid);
                        deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                        logService.traceExit(this, sMN, "Invalid return code ("+rc_stop+") received " +
                                                        "when trying to stop the Data Collection");
                    }                                            
                }

            }
        } catch(Exception e) {
            logService.traceException(this, sMN, e, did.toString());
            TPCMessage strErrorMsg = MsgUtil.getMsg(4012,
                                                    'E', deviceid);
            deviceOpEx = new DeviceOpFailedException(strErrorMsg, e);
            logService.traceExit(this, sMN, "Exception occured when stopping the Data Collection");
        }
        if (deviceOpEx != null){
           throw deviceOpEx;
        } else if (deviceEx != null){
           throw deviceEx;
        }

        logService.traceExit(this, sMN, "rc = " + strReturn.getRc());
        return strReturn;
    }


    public TPCResult getDataCollectionStatus(DeviceId did) throws DeviceUnavailableException,
                                                                  DeviceOpFailedException {
        // Asks the device server about the collection state through the COLLECTION_STATUS job.
        // Unlike start and stop, a successful call reports its answer in the result: rc 0 with
        // message 4016, or rc 4 with message 4015. It needs currentAccPt, so getDeviceAccessPoint
        // must have run.
        String sMN = "getDataCollectionStatus";

        logService.traceEntry(this, sMN, "did = " + did.toString());

        DeviceOpFailedException deviceOpEx = null;
        DeviceUnavailableException deviceEx = null;

        //first make sure of the access point
        if (currentAccPt == null) {
            TPCMessage strErrorMsg = MsgUtil.getMsg(4004,
                                                    'E',
                                                    did.getInternalName().trim());
            deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
            logService.traceExit(this, sMN, "Error occured when trying to get Data Collection status");
            throw deviceOpEx;
        }

        TPCResult strReturn = new TPCResult();
        // SMI-S agents skip the status job and report rc 0.
        if (bSmisIcat) {
            strReturn.setRc(0);
            logService.traceExit(this, sMN, String.valueOf(strReturn.getRc()));
            return strReturn;
        }

        //get details to satisfy the plug-in call
        String deviceid = did.getInternalName().trim();
        int systemid = did.getDeviceKey();
        String[] cimom = {currentAccPt[0], currentAccPt[1], 
                          cimUser, cimPassword};
        long stopTime = 0;

        Integer rc_stat = null;

        // Get the subsystem info if not yet known.
        if (systemInfo == null) 
            systemInfo = getSystemInfo(systemid, did );

        // issue the call
        try {
            Hashtable parameters = new Hashtable();
            parameters.put("CIMOM", cimom);
            parameters.put("DeviceId", deviceid);
            parameters.put("SYSTEM", systemInfo);

            String ref = proxy.discover(COLLECTION_STATUS, 
                                        parameters, null);

            // wait on the result
            Object[] ret = null;
            TPCAsyncResult status = null;
            if (getCommTimeout() > 0) {
               stopTime = System.currentTimeMillis() + 
                          ( getCommTimeout() * 1000 );
            }
            // This loop also stops early when the job reports status 0 together with an exception,
            // so a failed job does not wait for the deadline.
            while (ret == null) {
                status = proxy.getJobStatus(ref);
                if (status != null)
                    ret = status.getResults();
                if ((status != null) 
                && (status.getStatus() == 0)
                && (status.getReturnException() != null)
                || (ret != null) 
                || ((stopTime > 0) && 
                    (System.currentTimeMillis() > stopTime))) break;
                try {
                    Thread.sleep(1 * 1000);
                } catch(Exception ex) {
                    throw ex;
                }
            }

            if ((ret == null) && (System.currentTimeMillis() > stopTime)) {
                // timed out waiting for the job
                proxy.cancel(ref);
                TPCMessage strErrorMsg = MsgUtil.getMsg(4013,
                                                        'E', deviceid);
                deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                logService.traceExit(this, sMN, "timed-out, still unable to retrieve status");
            } else if ((ret == null) || (ret.length == 0) || (ret[0] == null)) {
                // no result returned by the plug-in
                TPCMessage strErrorMsg = MsgUtil.getMsg(4014,
                                                        'E', deviceid);
                deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                logService.traceExit(this, sMN, "no status");
            } else { 
                // success
                if (status.getStatus() == 0) { // CONST_ERROR
                    TPCException tpcEx = 
                            (TPCException)status.getReturnException();
                    if (tpcEx != null) {
                        if (tpcEx instanceof DeviceUnavailableException) {
                            deviceEx = (DeviceUnavailableException)tpcEx;
                        } else {
                            deviceOpEx = (DeviceOpFailedException)tpcEx;
                        }
                    }
                } else {
                	//CONST_OK

                	rc_stat = (Integer)ret[0];

                    // Codes 0 and 4 are both normal answers: the caller gets rc set to the same
                    // value plus an informational message. -1 and any other code become a
                    // DeviceOpFailedException with message 4017.
                    if (rc_stat == 0) {
                        TPCMessage strErrorMsg =
                                MsgUtil.getMsg(4016, 'I', deviceid);
                        strReturn.setTPCMessage(strErrorMsg); 
                        strReturn.setRc(0);
                    } else if (rc_stat == 4) {
                        TPCMessage strErrorMsg =
                                MsgUtil.getMsg(4015, 'I', deviceid);
                        strReturn.setTPCMessage(strErrorMsg); 
                        strReturn.setRc(4);
                    } else if (rc_stat == -1) {
                        // agent returned an error
                        TPCMessage strErrorMsg =
                                MsgUtil.getMsg(4017,'E', deviceid);
                        deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                        logService.traceExit(this, sMN, "error occured when retrieving status from device server");
                    } else {
                        // operation failed unexpectedly
                        TPCMessage strErrorMsg =
                                MsgUtil.getMsg(4017,'E', deviceid);
                        deviceOpEx = new DeviceOpFailedException(strErrorMsg, null);
                        logService.traceExit(this, sMN, "invalid return code ("+rc_stat+") received when retrieving status from device server");
                    }                                            
                }
            }
        } catch(Exception e) {
            logService.traceException(this, sMN, e, did.toString());
            TPCMessage strErrorMsg =
                    MsgUtil.getMsg(4018,'E', deviceid);
            deviceOpEx = new DeviceOpFailedException(strErrorMsg, e);
            logService.traceExit(this, sMN, "Exception when retrieving status");
        }
        if (deviceOpEx != null){
           throw deviceOpEx;
        } else if (deviceEx != null){
           throw deviceEx;
        }

        logService.traceExit(this, sMN, "rc = " + strReturn.getRc());
        return strReturn;
    }

    // This function retrieves performance records from the device.
    // the results from the plugIn will be parsed into mult individual
    // PdPerfData objects and returned to collector.
    public TPCResult pollForCounterData(DeviceId did, 
                                        Calendar aCalLastData[], IConfCorrelator cfgCor)
            throws DeviceUnavailableException, DeviceOpFailedException,
                   PerfDataUnavailableException {
        // Fetches one batch of counters and returns them as a PdPerfStatsData array in the result.
        // The caller gets a result without data for stale or duplicate data, during warm-up, when
        // an SMI-S batch lacks one of its three kinds, or on job rc 33361. aCalLastData holds the
        // last collected time per cluster, and cfgCor turns raw ids into ComponentIds; both are
        // passed through to the parsers.
        String sMN = "pollForCounterData";

        logService.traceEntry(this, sMN, 
                              "aCalLastData = " + aCalLastData, 
                              " cc = " + cfgCor.toString());

        TPCResult strReturn = new TPCResult();

        //get details to satisfy the plug-in call
        String deviceid = did.getInternalName().trim();
        int systemid = did.getDeviceKey();
        // Precondition: getDeviceAccessPoint has succeeded, because currentAccPt is indexed
        // directly here.
        String[] cimom = { currentAccPt[0], currentAccPt[1], 
                           cimUser, cimPassword };
        long stopTime=0;

        DeviceOpFailedException deviceOpEx = null;
        DeviceUnavailableException deviceEx = null;

        // Get the subsystem info if not yet known.
        if (systemInfo == null) 
            systemInfo = getSystemInfo(systemid, did);

        Vector outputData = null;

        // issue the call
        try {
            Hashtable parameters = new Hashtable();

            // The SMI-S branch runs COLLECTION_ESSDS_POLL and parses its results with the static
            // PmDsESSCollectPerfStatistics methods. The other branch runs COLLECTION_POLL and
            // parses raw text lines with parsePerfStats.
            if (bSmisIcat) {
                parameters.put("CIMOM", cimom);
                // ESSDS_SYSTEM is the key that the association query registered in the static
                // block takes as its input.
                parameters.put("ESSDS_SYSTEM", systemInfo);
                // TIMEOUT is passed in milliseconds, the same budget this method waits for; a zero
                // timeout sends 0.
                parameters.put("TIMEOUT", 
                               new Long(getCommTimeout() * 1000L));

                logService.traceMsg(this, sMN, did.getInternalName() + 
                                    ": Executing " + COLLECTION_ESSDS_POLL);
                String ref = proxy.discover(COLLECTION_ESSDS_POLL, 
                                            parameters, null);
    
                // wait on the result
                Object[] ret = null;
                TPCAsyncResult status = null;
                if (getCommTimeout() > 0) {
                   stopTime = System.currentTimeMillis() + 
                              ( getCommTimeout() * 1000 );
                }
                while (ret == null) {
                    status = proxy.getJobStatus(ref);
                    if (status != null){
                        // A job rc of 33361 makes the method return the still-empty strReturn at
                        // once, without cancelling the job or raising an error.
                        if (status.getRc() == 33361) return strReturn;
                        ret = status.getResults();
                    }
                    if ((ret != null) || ((stopTime > 0) &&
                        (System.currentTimeMillis() > stopTime))) break;
                    try {
                        Thread.sleep(1 * 1000);
                    } catch(Exception ex) {}
                }
    
                // After a timeout, the job is cancelled and message 4019 is raised. Status 0 is
                // tested before the result count, so a job's own exception takes precedence over
                // the empty-result message 4020.
                if ((ret == null) && (System.currentTimeMillis() > stopTime)) {
                    // timed out waiting for the job
                    proxy.cancel(ref);
                    TPCMessage strErrorMsg = 
                            MsgUtil.getMsg(4019, 'E', deviceid);
                    deviceOpEx = 
                            new DeviceOpFailedException(strErrorMsg, null);
                    logService.traceExit(this, sMN, "Timed-out while retrieving the status result for polling statistics");
                } else if (status != null && status.getStatus() == 0) { 
                    // CONST_ERROR
                    TPCException tpcEx = 
                            (TPCException)status.getReturnException();
                    if (tpcEx != null) {
                        if (tpcEx instanceof DeviceUnavailableException) {
                            deviceEx = (DeviceUnavailableException)tpcEx;
                        } else {
                            deviceOpEx = (DeviceOpFailedException)tpcEx;
                        }
                    }
                } else if ((ret == null) || (ret.length == 0)) {
                    // operation failed unexpectedly
                    TPCMessage strErrorMsg = 
                            MsgUtil.getMsg(4020, 'E', deviceid);
                    deviceOpEx = 
                            new DeviceOpFailedException(strErrorMsg, null);
                    logService.traceExit(this, sMN, "Unable to receive anymore statistics data");
                } else { // success
                    Vector portStats     = null;
                    Vector rankStats     = null;
                    Vector volumeStats   = null;
                    Vector portStatOrder = null;
                    Vector rankStatOrder = null;
                    Vector volStatOrder  = null;
                    PdPerfStatsData[] perfStatsRet = null;
    
                    // The SMI-S job returns six vectors: port, rank and volume statistics at
                    // indices 0 to 2, and the matching order lists at indices 3 to 5. Each order
                    // list is passed to the parser together with its statistics.
                    portStats      = (Vector)ret[0];
                    rankStats      = (Vector)ret[1];
                    volumeStats    = (Vector)ret[2];
                    portStatOrder  = (Vector)ret[3];
                    rankStatOrder  = (Vector)ret[4];
                    volStatOrder   = (Vector)ret[5];
    
                    // parse the statistic data
                    Vector vecPortStats = null;
                    Vector vecRankStats = null;
                    Vector vecVolStats = null;
                    // A kind is parsed only when its order list is non-empty. Otherwise its parsed
                    // vector stays null, and the null test below then drops the whole batch.
                    if (portStatOrder.size() > 0){
                        vecPortStats = 
                                PmDsESSCollectPerfStatistics.parsePortStatistics(did, aCalLastData, cfgCor, portStats, portStatOrder);
                    }
    
                    if (rankStatOrder.size() > 0){
                        vecRankStats = 
                                PmDsESSCollectPerfStatistics.parseRankStatistics(did, aCalLastData, cfgCor, rankStats, rankStatOrder);
                    }
    
                    if (volStatOrder.size() > 0){
                        vecVolStats = 
                                PmDsESSCollectPerfStatistics.parseVolumeStatistics(did, aCalLastData, cfgCor, volumeStats, volStatOrder);
                    }
    
                    // The raw vectors are cleared once parsing is done, so this has to stay after
                    // the three parse calls that read them.
                    portStats.clear();
                    rankStats.clear();
                    volumeStats.clear();
    
                    // put the vectors into an array
                    if ((vecPortStats == null) 
                    || (vecRankStats == null) 
                    || (vecVolStats == null)) {
                        // If any kind is left null, whether because its order list was empty or
                        // because its parser returned null, no results are set for this poll.
                        perfStatsRet = null;
                        logService.traceMsg(this, sMN, did.getInternalName() + 
                                            ": Statistics data is not yet available.  Returning" +
                                            " null to caller.");
                    } else if ((vecPortStats.size() == 0) 
                            && (vecRankStats.size() == 0) 
                            && (vecVolStats.size() == 0)) {
                        // All three kinds present but empty also yields null results.
                        perfStatsRet = null;
                        logService.traceMsg(this, sMN, did.getInternalName() + 
                                            ": Statistics data without componentIds.  Returning" +
                                            " null to caller.");
    
                    } else {
                        // The array lists ports, then volumes, then ranks. With 2 ports, 3 volumes
                        // and 4 ranks it has 9 slots: ports at 0 and 1, volumes at 2 to 4 and
                        // ranks at 5 to 8. count is the shared write position across the three
                        // loops.
                        perfStatsRet = new PdPerfStatsData[vecPortStats.size() +
                                                           vecVolStats.size() +
                                                          vecRankStats.size()];
                        int count = 0;
                        
                        for( int i = 0; i < vecPortStats.size(); i++){
                           perfStatsRet[count++] = 
                                          (PdPerfStatsData)vecPortStats.elementAt(i);
                        }
                        for( int i = 0; i < vecVolStats.size(); i++){
                           perfStatsRet[count++] = 
                                          (PdPerfStatsData)vecVolStats.elementAt(i);
                        }
                        for( int i = 0; i < vecRankStats.size(); i++){
                           perfStatsRet[count++] = 
                                          (PdPerfStatsData)vecRankStats.elementAt(i);
                        }
                    }
                    // set the return value
                    strReturn.setResults(perfStatsRet);
                }
            } else {
                // Non-SMI-S path: the job receives DeviceId and SYSTEM instead of ESSDS_SYSTEM,
                // and its results carry raw text lines per cluster.
                parameters.put("CIMOM", cimom);
                parameters.put("DeviceId", deviceid);
                parameters.put("SYSTEM", systemInfo);
                parameters.put("TIMEOUT", new Long(getCommTimeout() * 1000L));

                logService.traceMsg(this, sMN, did.getInternalName() + 
                                    ": Executing " + COLLECTION_POLL);
                String ref = proxy.discover(COLLECTION_POLL, 
                                            parameters, null);

                // wait on the result
                Object[] ret = null;
                PdPerfStatsData[] perfStatsRet = null;
                TPCAsyncResult status = null;
                if (getCommTimeout() > 0) {
                   stopTime = System.currentTimeMillis() + 
                              ( getCommTimeout() * 1000 );
                }
                while (ret == null) {
                    status = proxy.getJobStatus(ref);
                    if (status != null) {
                        // Same early return on job rc 33361 as in the SMI-S branch.
                        if (status.getRc() == 33361) return strReturn;
                        ret = status.getResults();
                    }
                    if ((ret != null) || ((stopTime > 0) &&
                        (System.currentTimeMillis() > stopTime))) break;
                    try {
                        Thread.sleep(1 * 1000);
                    } catch(Exception ex) {}
                }

                if ((ret == null) && (System.currentTimeMillis() > stopTime)) {
                    // timed out waiting for the job
                    proxy.cancel(ref);
                    TPCMessage strErrorMsg = 
                            MsgUtil.getMsg(4019, 'E', deviceid);
                    deviceOpEx = 
                            new DeviceOpFailedException(strErrorMsg, null);
                    logService.traceExit(this, sMN, "Timed-out while retrieving the status result for polling statistics");
                } else if ((status != null) && (status.getStatus() == 0)) { 
                    //CONST_ERROR
                    TPCException tpcEx = 
                            (TPCException)status.getReturnException();
                    if (tpcEx != null) {
                        if (tpcEx instanceof DeviceUnavailableException) {
                            deviceEx = (DeviceUnavailableException)tpcEx;
                        } else {
                            deviceOpEx = (DeviceOpFailedException)tpcEx;
                        }
                    }
                } else if ((ret == null) || (ret.length == 0)) {
                    // operation failed unexpectedly
                    TPCMessage strErrorMsg = 
                            MsgUtil.getMsg(4020, 'E', deviceid);
                    deviceOpEx = 
                            new DeviceOpFailedException(strErrorMsg, null);
                    logService.traceExit(this, sMN, "Unable to receive anymore statistics data");
                } else { // success
                	// ret[0] is a vector holding one vector of raw lines per cluster. A missing or
                	// empty ret[0] raises message 4021.
                	if ((ret[0] == null) || (((Vector)ret[0]).size() == 0)) {
                		TPCMessage strErrorMsg = MsgUtil.getMsg(4021,
                				'E', deviceid);
                		deviceOpEx = new DeviceOpFailedException(strErrorMsg, 
                		        null);
                		logService.traceExit(this, sMN, "Performance " +
                		        "statistics might not be available");
                	} else {
                		outputData = (Vector)ret[0];
                		Vector vecRawStrings = null;
                		Vector vecPdObjects = null;
                		TreeSet tsReturnVal = null;
                		boolean bTimeStampsValid = true;

                		// Only the first two cluster vectors drive the warm-up logic, while the
                		// loop further down parses every element of outputData.
                		Vector cluster1Data=(Vector)outputData.get(0);
                		Vector cluster2Data=(Vector)outputData.get(1);
                		// If data has not been returned from the CIMOM for both
                		// clusters during the first cycles, the perf data may not be
                		// available yet, so the timestamp is saved and the data is
                		// only processed once the timestamp changes.  Later on, if
                		// only one cluster returns data, it is processed as long as
                		// its timestamp differs from the saved one.
                		if((cluster1Data.size()!=0&&cluster2Data.size()!=0)||!isFirstTime){
                			// Once warm-up is over, a poll in which one cluster is empty is
                			// accepted only if its timestamp differs from strFirstTime, and
                			// warning 4186 is then logged; a matching timestamp marks the data
                			// stale. Polls in which both clusters have data skip this block and
                			// are processed.
                			if((cluster1Data.size()==0||cluster2Data.size()==0)&&!isFirstTime){
                				// check for timestamp to see if it differs from saved
                				String timeStamp=getTimeStamp(cluster1Data);
                				// The timestamp comes from the first cluster that has a TimeStamp
                				// line; getTimeStamp returns the empty string for a cluster
                				// without one.
                				if(timeStamp.equals("")){
                					// check second cluster
                					timeStamp=getTimeStamp(cluster2Data);
                				}
                				if(!strFirstTime.equals(timeStamp)){
                					// we have gotten a timestamp from only one of the clusters;
                					// process the new data that was returned.
                					bTimeStampsValid = true;
                					logService.traceMsg(this, sMN, did.getInternalName() +
                							": CIMOM did not return all statistics data for this interval.  Processing the incomplete data that was returned.");
                					logService.logCollectorMsg(4186, 'W', did);
                				}else{
                					// we have received stale data
                					bTimeStampsValid = false;
                				}
                			}
                		}else{
                			// one cluster has not returned data yet during the first cycles
                			String timeStamp=getTimeStamp(cluster1Data);
                			if(timeStamp.equals("")){
                				// check second cluster
                				timeStamp=getTimeStamp(cluster2Data);
                			}
                			// Warm-up trace for polls in which one cluster is empty. The first
                			// such poll saves its timestamp, say T1, and returns nothing; a later
                			// poll still at T1 is stale; the first poll at a different time, T2,
                			// ends warm-up and is processed, leaving strFirstTime at T1 for the
                			// checks above.
                			if(strFirstTime.equals("")){
                				// first time
                				strFirstTime = timeStamp;
                				bTimeStampsValid = false;
                			}else if(strFirstTime.equals(timeStamp)){
                				// we have received stale data
                				bTimeStampsValid = false;
                			}else{
                				// this is the first time the returned data has changed
                				isFirstTime=false;
                			}		  
                		}
                		// Stale and warm-up polls skip parsing entirely, so tsReturnVal stays null
                		// and no results are set.
                		if(bTimeStampsValid){
                			//process the new data
                			//Parse each element of the vector as a stats data
                			for(int iCnt=0;iCnt<outputData.size();iCnt++){
                				// Each element of outputData is one cluster's raw lines. A null
                				// element only logs warning 4023, and the other clusters are still
                				// parsed.
                				vecRawStrings = (Vector) outputData.elementAt(iCnt);
                				if (vecRawStrings == null) {
                					TPCMessage strErrorMsg = 
                					    MsgUtil.getMsg(4023, 
                					    'W', deviceid);
                					logService.logCollectorMsg(strErrorMsg, did);
                				} else {
                					// parsePerfStats returns null when a rank or volume record is
                					// not newer than the last collection time for its cluster.
                					// That also discards whatever earlier clusters produced in
                					// this poll.
                					vecPdObjects = parsePerfStats(vecRawStrings, did ,aCalLastData, cfgCor);
                					if (vecPdObjects == null) {
                	                	// parsePerfStats returns null when this set of
                						// statistics has already been processed.
                						logService.traceMsg(this, sMN, deviceid + 
                								": Duplicate set of statistics data received");
                	                	tsReturnVal = null;
                						break;
                					} else {
                						if (tsReturnVal == null) {
                							// The TreeSet merges the clusters' objects using the
                							// compareTo of PdPerfStatsData, both for their order
                							// and for dropping elements that compare equal.
                							tsReturnVal = new TreeSet(vecPdObjects);
                						} else {
                							tsReturnVal.addAll(vecPdObjects);
                						}
                					}
                				}// else if (vecRawStrings == null)
                			}//for outputData.size()
                		}
                		// Only a non-null set is published, with rc 0. Stale, warm-up and
                		// duplicate polls leave strReturn without results and only write a trace
                		// line.
                		if (tsReturnVal != null) {
                			strReturn.setRc(0);
                			strReturn.setResults(tsReturnVal.toArray(new PdPerfStatsData[tsReturnVal.size()]));
                		}else{
                			logService.traceMsg(this, sMN, deviceid +
                					": data is not available yet");
                		}
                	}
                }
            }
        } catch(Exception e) {
            // Every unexpected exception in either branch, such as a wrong element type in the job
            // results, becomes a DeviceOpFailedException with message 4024 and the cause attached.
            TPCMessage strErrorMsg = MsgUtil.getMsg(4024, 
                                                    'E', deviceid);
            logService.traceException(this, sMN, e, did.toString());
            deviceOpEx = new DeviceOpFailedException(strErrorMsg, e);
            logService.traceExit(this, sMN, "Exception occured when polling the device for statistics");
        }

        // As in the other operations, a recorded DeviceOpFailedException is thrown ahead of a
        // DeviceUnavailableException.
        if (deviceOpEx != null){
           throw deviceOpEx;            
        } else if(deviceEx != null){
           throw deviceEx;
        }

        logService.traceExit(this, sMN);
        return strReturn;
    }

    public boolean isCounterDataCumulative() {
        return true;
    }

    /**
     * Chooses the CIMOM configuration for a device. It returns the url, namespace, user, password
     * and version as a five-element array, or null when any of them is null or empty. The password
     * is returned as stored, and getDeviceAccessPoint decrypts it. The chosen configuration is
     * also kept in cimConfig.
     */
    public String[] getCimomConfig(DeviceId deviceid, String strLastAccPt) {
        String sMN = "getCimomConfig";

        logService.traceEntry(this, sMN, "deviceid = " + deviceid.toString());

        String[] strAccPt = null;
        String nameSpace = "";

        PmControl control = PmControl.getInstance();
        IConfigDataService configData = control.getConfigDataService();

        String url = null;
        String username = null;
        String password = null;
        String version = null;

        //Retrieve the cimom associated to the device; prefer the one
        //matching the last access point if there is one
        boolean bGotCmnsTable = false;
        CdCimomConfig[] cimomConfigs = null;
        // When a last access point is given, the device's configured CIMOMs are scanned for one
        // whose url and namespace, joined by a comma as getDeviceAccessPoint formats them, equal
        // it exactly; the first match wins. A url U with namespace N matches the string U,N.
        if (strLastAccPt != null){
            cimomConfigs = configData.getCimomConfig(deviceid);
            if (cimomConfigs != null){
                for(int i=0;i<cimomConfigs.length;i++){
                    String strTaccPt = cimomConfigs[i].getUrl()+
                            "," + cimomConfigs[i].getNamespace();
                    if (strLastAccPt.equals(strTaccPt )){
                        cimConfig = cimomConfigs[i];
                        bGotCmnsTable = true;
                        break;
                    }
                }
            }
        }

        // If there is no last access point, no configured list or no match, the method falls back
        // to the device's active CIMOM.
        if (!bGotCmnsTable){
           cimConfig  = configData.getActiveCimom(deviceid);   
        }

        url = cimConfig.getUrl();
        nameSpace = cimConfig.getNamespace();
        username = cimConfig.getUsername();
        password = cimConfig.getPassword();
        version = cimConfig.getVersion();

        // All five values must be non-empty. One missing value makes the method return null, which
        // getDeviceAccessPoint turns into an error.
        boolean bGoodConfig = true;
        if (url == null || url.length() == 0){
            bGoodConfig = false;
        }

        if (nameSpace == null || nameSpace.length() == 0){
            bGoodConfig = false;
        }

        if (username == null || username.length() == 0){
            bGoodConfig = false;
        }

        if (password == null || password.length() == 0){
            bGoodConfig = false;
        }

        if (version == null || version.length() == 0){
            bGoodConfig = false;
        }

        if (bGoodConfig){
            strAccPt = new String[5];
            strAccPt[0] = url;
            strAccPt[1] = nameSpace;
            strAccPt[2] = username;
            strAccPt[3] = password;
            strAccPt[4] = version;
        }

        logService.traceExit(this, sMN, "url = " + url +
                                        "nameSpace = " + nameSpace + "username = " + 
                                        username);

        return strAccPt;
    }

    /**
     * Splits request into tokens on any of the characters in delimiter. StringTokenizer skips
     * empty tokens, so "a,,b" with "," gives [a, b], and an empty request gives an empty vector.
     */
    public Vector parseRequest(String request, String delimiter) {
        String sMN = "parseRequest";

        Vector vParms = new Vector();
        StringTokenizer st = new StringTokenizer(request, delimiter);
        try {
            while (st.hasMoreTokens()) {
                vParms.addElement(st.nextToken());
            }
        }
        catch (NoSuchElementException e) {
            logService.traceException(this, sMN, 
                                      e, request.toString());
        }
        return vParms;
    }

    /**
     * Loads the StorageSubsystem row whose SUBSYSTEM_ID equals the decimal string of SystemID,
     * opening and closing its own database connection. When several rows match, the last one read
     * is returned; when none match, the result is null. A null object from the cursor raises
     * message 4025, and an SQLException raises message 4026, both as DeviceUnavailableException.
     */
    public StorageSubsystem getSystemInfo(int SystemID, DeviceId binDevId) 
            throws DeviceUnavailableException {
        String sMN = "getSystemInfo";

        logService.traceEntry(this, sMN, "DeviceId = " + binDevId.toString());

        Integer computerSystemID = new Integer(SystemID);
        StorageSubsystem subsystemRow = null;

        DBConnection con     = null;
        StorageSubsystem.StorageSubsystemCursor storageSubsystemCursor= null;
        Hashtable PK = new Hashtable();
        Vector returnFields = null;

        PK.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), 
               computerSystemID.toString());
        try {
            con = ServiceUtils.getConnection();
            storageSubsystemCursor = 
                    StorageSubsystem.getCursor(con, PK, returnFields);

            while (storageSubsystemCursor.next()) {
                subsystemRow = storageSubsystemCursor.getObject();
                // The DeviceUnavailableException thrown here is not an SQLException, so it skips
                // the catch and reaches the caller after the finally block has closed the cursor
                // and the connection.
                if (subsystemRow == null) {
                    TPCMessage unableToGetSystemInfo = 
                            MsgUtil.getMsg(4025, 
                                           'E', binDevId.getInternalName());
                    DeviceUnavailableException deviceUnavailEx = 
                            new DeviceUnavailableException(unableToGetSystemInfo, null);
                    logService.traceExit(this, sMN, "Unable to get subsystem info from database");
                    throw deviceUnavailEx;
                }
            }	
        } catch(SQLException e) {
            TPCMessage unableToGetSystemInfo = 
                    MsgUtil.getMsg(4026, 
                                   'E', binDevId.getInternalName());
            DeviceUnavailableException deviceUnavailEx = 
                            new DeviceUnavailableException(unableToGetSystemInfo, null);      

            logService.traceException(this, sMN, e, binDevId.toString());
            logService.traceExit(this, sMN, "Exception occured in getSystemInfo");
            throw deviceUnavailEx;
        } finally {
            // The finally block closes the cursor before the connection, each in its own try. A
            // failing close is only traced and cannot replace the result or an exception already
            // on its way out.
            if (storageSubsystemCursor != null) {
                try {
                    storageSubsystemCursor.close();
                } catch(Exception e) {
                    logService.traceException(this, sMN, e, binDevId.toString());
                }
            }
            if(con != null){
               try {
                  con.close();
            } catch(Exception exc) { 
               logService.traceException(this, sMN, exc, binDevId.toString());
            }
        }
     }

     logService.traceExit(this, sMN);
     return subsystemRow;
    }

    /**
     * Turns one cluster's raw lines into PdSmpRankStats, PdSmpEssVolStats and PdSmpPortStats
     * objects. Each line is split at its first colon into a description and a value. A description
     * with an empty value opens a record or a sub-section, and the flags remember which, so the
     * meaning of a line such as Read Count depends on the last header seen. A rank or volume
     * record that is not newer than aCalLastData for its cluster makes the method return null.
     */
    public Vector parsePerfStats( Vector vecRawSrings,DeviceId dId, Calendar aCalLastData[], IConfCorrelator cfgCor ) {

        String sMN = "parsePerfStats";
        logService.traceEntry(this, sMN);

        // format of the timestamp.  Ex: Feb 13 23:53:24 GMT 2004
		String DATE_FORMAT = "MMM dd HH:mm:ss z yyyy";

        String strDevName = dId.getInternalName();
        // Locale.US lets the English month abbreviations parse whatever the default locale is. The
        // pattern expects month, day, time, zone name and year separated by spaces.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);

        // A quick look at the dates to help with debugging
        if (aCalLastData != null) {
            // When aCalLastData is non-null, it is indexed at 0 and 1 here, and later by the
            // cluster id of each record.
            logService.debugMid(this, sMN, 
                                "Cluster 1 time = " + 
                                (aCalLastData[0] == null ? "null" : sdf.format(aCalLastData[0].getTime()))
                                + ", Cluster 2 time = " + 
                                (aCalLastData[1] == null ? "null" : sdf.format(aCalLastData[1].getTime())));
        } else {
            logService.debugMid(this, sMN, "aCalLastData is null");
        }

        // Volume byte and time counters are multiplied by these fixed factors. The port section
        // keeps separate copies in byteInc and timeInc, which a record's Byte Increment and Time
        // Increment lines can replace.
        final int byteIncrement = 128;
        final int timeIncrement = 16;
        // Default bytes per sector for the rank KB conversion, 512 plus 12, that is 524. It is
        // used until a Sector Size line supplies a positive value, which then stays in effect for
        // later records in the same call.
        final int defaultSectorSize = 512 + 12;
        int sectorSize = defaultSectorSize;
        int byteInc = byteIncrement;
        int timeInc = timeIncrement;
        // Holds the RecCacheRead Misses value until the following RecMode reads line stores both
        // counters on the volume.
        long recCacheReadMisses = 0;
        String tmpLssNumStr = "";
        ComponentId cid = null;

        // These flags are used during processing to be able discern from different
        // sections of the record.
        boolean isRankStats = false;
        boolean isVolStats = false;
        boolean isPortStats = false;

        // Sub-section flags. Each is raised by its header line and lowered by the last field of
        // its group, usually Write Count, so fields outside any group fall through to the tests by
        // name.
        boolean isNormIORq = false;
        boolean isFixBlkRq = false;
        boolean isRespTime = false;
        boolean isNormIO = false;
        boolean isNormIORqAll = false;
        boolean isNormHitsAll = false;
        boolean isSeqIO = false;
        boolean isSeqIORqAll = false;
        boolean isSeqHitsAll = false;
        boolean isCacheFWIO = false;
        boolean isCCXRC = false;
        boolean isCkdRqAll = false;
        boolean isScsiRqAll = false;
        boolean isPprcRqAll = false;
        boolean isRankCommitted = false;
        boolean readKbsAvail = false;
        boolean writeKbsAvail = false;
        boolean readTimeAvail = false;
        boolean writeTimeAvail = false;

        // These obects are used to collect the stats data and then added to the vector
        // to be returned to the caller.
        PdSmpRankStats      rankStats = null;
        PdSmpEssVolStats    volStats = null;
        PdSmpPortStats      portStats = null;

        // Collects the finished records in the order their last field is read; this vector is what
        // the method returns.
        Vector vecTempPds = new Vector(1024);
        try {
            Date timeStamp = null;
            // Cluster id of the current record, taken from its ComponentId and used as the index
            // into aCalLastData. -1 means not known yet, and the value is restored to -1 after
            // each interval computation.
            short logicalSub = -1;

            for (int i = 0; i < vecRawSrings.size(); i++) {

                String strStat = (String) vecRawSrings.elementAt(i);

                if (strStat == "") {
                    // Blank line encountered, which is the data set "break" line.
                } else {
                    String fieldDesc; // This is the first part of the field which describes what the field is (for example "Rank").
                    String fieldData; // This is the data of the field (for example AA.BB.CC.DD.EE.FF.GG.HH".

                    // Split the line at the first ":" into the
                    // "field description" and the "field data".
                    int n = strStat.indexOf(":");
                    // Lines without a colon are ignored. Splitting at the first colon leaves the
                    // colons of a time value in fieldData, so a TimeStamp line keeps its full
                    // HH:mm:ss part.
                    if (n != -1) {
                        fieldDesc = strStat.substring(0, n);
                        fieldData = strStat.substring(n + 1);

                        fieldData = fieldData.trim();

                        // An empty value marks a header. Record headers pick the record kind and
                        // start a fresh stats object; the others pick a sub-section. The tests are
                        // ordered: I/O requests and Cache hits go to the volume groups while
                        // Normal I/O or Sequential I/O is active, and only otherwise to the rank
                        // group.
                        if (fieldData.length() == 0) {
                            // Found the beginning of a new type of record, or the start of a region within a record (like I/O requests).
                            if (fieldDesc.startsWith("Disk Group Performance Data")) {
                                // A new rank record also clears isRankCommitted, so the new record
                                // is added only after its own Response Time Write Count.
                                isRankStats = true;
                                isVolStats = false;
                                isRankCommitted = false;

                                rankStats = new PdSmpRankStats();
                            } else if (fieldDesc.startsWith("Volume Performance Data")) {
                                isRankStats = false;
                                // isPortStats is left as it is, but the field section tests ranks
                                // and volumes before ports, so a rank or volume record still takes
                                // the lines.
                                isVolStats = true;
                                readKbsAvail = false;
                                writeKbsAvail = false;
                                readTimeAvail = false;
                                writeTimeAvail = false;

                                volStats = new PdSmpEssVolStats();
                            } else if (fieldDesc.startsWith("PPRC Link Performance Data")) {
                                isRankStats = false;
                                isVolStats = false;
                                isPortStats = true;

                                portStats = new PdSmpPortStats();
                            } else if (isNormIO == true && fieldDesc.equals("I/O requests")) {
                                isNormIORqAll = true;
                                isNormHitsAll = false;
                            } else if (isNormIO == true && fieldDesc.equals("Cache hits")) {
                                isNormIORqAll = false;
                                isNormHitsAll = true;

                            } else if (isSeqIO == true && fieldDesc.equals("I/O requests")) {
                                isSeqIORqAll = true;
                                isSeqHitsAll = false;
                            } else if (isSeqIO == true && fieldDesc.equals("Cache hits")) {
                                isSeqIORqAll = false;
                                isSeqHitsAll = true;

                            } else if (fieldDesc.equals("I/O requests")) {
                                // Outside the volume groups, I/O requests, FixedBlockSec ops and
                                // Response Time select the rank groups for operation counts,
                                // sector counts and times; each of these headers clears the other
                                // two flags.
                                isNormIORq = true;
                                isFixBlkRq = false;
                                isRespTime = false;
                            } else if (fieldDesc.equals("FixedBlockSec ops")) {
                                isNormIORq = false;
                                isFixBlkRq = true;
                                isRespTime = false;
                            } else if (fieldDesc.equals("Response Time")) {
                                isNormIORq = false;
                                isFixBlkRq = false;
                                isRespTime = true;

                            } else if (fieldDesc.equals("Normal I/O")) {
                                isNormIO = true;
                                isSeqIO = false;
                                isCacheFWIO = false;
                                isCCXRC = false;
                            } else if (fieldDesc.equals("Sequential I/O")) {
                                isNormIO = false;
                                isSeqIO = true;
                                isCacheFWIO = false;
                                isCCXRC = false;
                            } else if (fieldDesc.equals("Cache Fast Write I/O")) {
                                isNormIO = false;
                                isSeqIO = false;
                                isCacheFWIO = true;
                                isCCXRC = false;
                            } else if (fieldDesc.equals("CC/XRC ops")) {
                                isCCXRC = true;
                                isNormIO = false;
                                isSeqIO = false;
                                isCacheFWIO = false;

                                // Request types
                            } else if (fieldDesc.equals("ECKD Requests")) {
                                // Port groups: the field section tests CKD, then PPRC, then SCSI,
                                // so while an earlier flag is still raised, its group takes the
                                // matching field names.
                                isCkdRqAll = true;
                                isScsiRqAll = false;
                            } else if (fieldDesc.equals("PPRC Requests")) {
                                isPprcRqAll = true;
                            } else if (fieldDesc.equals("SCSI Requests")) {
                                isCkdRqAll = false;
                                isPprcRqAll = false;
                                isScsiRqAll = true;
                            } else {
                                // Unknown headers are traced and otherwise ignored; the current
                                // flags stay as they were.
                                logService.traceMsg(this, sMN, 
                                                    strDevName + ": Will not process the value for this field: " + 
                                                    fieldDesc);
                            }
                        } // done processing "new section start".

                        // Value lines go to the active record kind. Volume Statistics lines are
                        // skipped even when they carry a value.
                        if (fieldData.length() != 0 && !fieldDesc.equals("Volume Statistics")) {
                            // Process the field data for the current section.
                            if (isRankStats) {
                                // ******* This is rank data

                                if (fieldDesc.equals("TimeStamp")) {
                                    try {
                                        // The zone name is the fourth token, after month, day and
                                        // time. It is looked up again through getTimeZone so the
                                        // device time keeps the device's zone rather than the
                                        // default one. A parse failure leaves timeStamp as it was,
                                        // which skips the interval check for this record.
                                        timeStamp = sdf.parse(fieldData);

                                        // Create a Calendar in the TimeZone named in the
                                        // timestamp (4th token of the value).
                                        String timeZoneId = fieldData.split("\\s")[3];
                                        TimeZone tz = getTimeZone(timeZoneId);
                                        Calendar gmtcal = Calendar.getInstance(tz);
                                        gmtcal.setTime(timeStamp);
                                        rankStats.setDevTime(gmtcal);

                                    } catch (ParseException exc) {
                                        System.err.println("ParseException " + exc + " was thrown because Rank TimeStamp could not be parsed");
                                        logService.traceException(this, sMN, exc, "Rank: " + dId.toString());
                                    }
                                } else if (fieldDesc.equals("Rank")) {
                                    // The upper-cased raw rank id is mapped by cfgCor to a
                                    // ComponentId, whose cluster id becomes logicalSub and the
                                    // record's last-time index.
                                    cid = cfgCor.convertRawIdToCompId(dId,"rank",fieldData.trim().toUpperCase());
                                    logicalSub = cid.getClusterId();
                                    rankStats.setCompId(cid);
                                    rankStats.setLastTimeIndex(logicalSub);
                                } else if (fieldDesc.equals("Sector Size")) {
                                    // The sector size applies to the FixedBlockSec conversion of
                                    // this rank and of later ranks in the same call. Zero or
                                    // negative values fall back to the default.
                                    sectorSize = Integer.parseInt(fieldData);
                                    // If the sector size is not positive, use "defaultSectorSize".
                                    if (sectorSize <= 0) {
                                        sectorSize = defaultSectorSize;
                                    }

                                    // *****  Start the I/O query group
                                } else if (isNormIORq) {
                                    if (fieldDesc.equals("Read Count")) {
                                        rankStats.setReadIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Count")) {
                                        rankStats.setWriteIos(Long.parseLong(fieldData));
                                        isNormIORq = false;
                                    }
                                } else if (isFixBlkRq) {
                                    if (fieldDesc.equals("Read Count")) {
                                        // Sector counts become KB with integer division. For
                                        // example, 1000 sectors of 524 bytes give 524000 / 1024 =
                                        // 511 KB, with the fraction dropped.
                                        rankStats.setReadKb(Long.parseLong(fieldData) * sectorSize / 1024);
                                    } else if (fieldDesc.equals("Write Count")) {
                                        rankStats.setWriteKb(Long.parseLong(fieldData) * sectorSize / 1024);
                                        isFixBlkRq = false;
                                    }
                                } else if (isRespTime) {
                                    if (fieldDesc.equals("Read Count")) {
                                        rankStats.setReadTime(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Count")) {
                                        // The Response Time Write Count is the last rank field, so
                                        // it commits the record: the rank is added once, provided
                                        // its ComponentId is known.
                                        isRankCommitted = true;
                                        rankStats.setWriteTime(Long.parseLong(fieldData));
                                        isRespTime = false;
                                    }
                                    if (isRankCommitted && rankStats.getCompId() != null) {
                                        vecTempPds.add(rankStats);
                                    }
                                }
                                // Once the timestamp and the cluster are both known, and a last
                                // time exists for that cluster, the record gets its interval. Both
                                // are then reset so the check runs once per record. A record that
                                // is not newer than the last collection ends the whole parse with
                                // null.
                                if (aCalLastData != null && logicalSub != -1 && aCalLastData[logicalSub] != null && timeStamp != null) {
                                    int iIntervalInSec = 0;
                                    long lDate = timeStamp.getTime();
                                    if (aCalLastData[logicalSub].getTime().getTime() >= lDate) {
                                        logService.traceMsg(this, sMN, 
                                                            strDevName + ": This set of statistics data had already processed");
                                        logService.traceMsg(this, sMN, 
                                                            strDevName + ": current time: " + timeStamp.toString());
                                        return null;
                                    } else {
                                        // Interval in whole seconds. For example, a last time of
                                        // 10:00:00 and a device time of 10:15:30 give 930.
                                        iIntervalInSec = (int) ((lDate - aCalLastData[logicalSub].getTime().getTime()) / 1000);
                                    }
                                    rankStats.setIntervalLen(iIntervalInSec);
                                    timeStamp = null;
                                    logicalSub = -1;
                                }
                                // End of rank-specific

                            } else if (isVolStats) {
                                // ******* This is volume data.  Just put all the 
                                //         numbers into their right place!

                                if (fieldDesc.equals("TimeStamp")) {
                                    try {
                                        timeStamp = sdf.parse(fieldData);

                                        String timeZoneId = fieldData.split("\\s")[3];
                                        TimeZone tz = getTimeZone(timeZoneId);
                                        Calendar gmtcal = Calendar.getInstance(tz);
                                        gmtcal.setTime(timeStamp);
                                        volStats.setDevTime(gmtcal);

                                    } catch (ParseException exc) {
                                        System.err.println("vol TimeStamp: ParseException " + exc + " was thrown because TimeStamp could not be parsed");
                                        logService.traceException(this, sMN, exc, "Volume level: " + dId.toString());
                                    }
                                } else if (fieldDesc.equals("LSS address")) {
                                    // The LSS is kept as hex until the Volume number line
                                    // completes the id.
                                    tmpLssNumStr = Integer.toHexString(new Integer(fieldData));
                                } else if (fieldDesc.equals("Volume number")) {
                                    // LSS and volume numbers arrive in decimal and are joined as
                                    // at least two hex digits each. For example, LSS 16 and volume
                                    // 5 become 10 and 05, giving the id 1005 for cfgCor.
                                    String tmpVolNumString = Integer.toHexString(new Integer(fieldData));
                                    // LSS and volume numbers are padded to 2 hex digits.
                                    if (tmpLssNumStr.length() <= 1) {
                                        tmpLssNumStr = "0" + tmpLssNumStr;
                                    }
                                    if (tmpVolNumString.length() <= 1) {
                                        tmpVolNumString = "0" + tmpVolNumString;
                                    }
                                    String lssVol = tmpLssNumStr.concat(tmpVolNumString);
                                    cid = cfgCor.convertRawIdToCompId(dId,"volume",lssVol.trim().toUpperCase());
                                    logicalSub = cid.getClusterId();
                                    volStats.setCompId(cid);
                                    volStats.setLastTimeIndex(logicalSub);

                                } else if (isNormIORqAll) {
                                    if (fieldDesc.equals("Read Count")) {
                                        volStats.setReadIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Count")) {
                                        volStats.setWriteIos(Long.parseLong(fieldData));
                                        isNormIORqAll = false;
                                    }
                                } else if (isNormHitsAll) {
                                    if (fieldDesc.equals("Read Count")) {
                                        volStats.setReadHits(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Count")) {
                                        volStats.setWriteHits(Long.parseLong(fieldData));
                                        isNormHitsAll = false;
                                        isNormIO = false;
                                    }

                                } else if (isSeqIORqAll) {
                                    if (fieldDesc.equals("Read Count")) {
                                        volStats.setSeqReadIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Count")) {
                                        volStats.setSeqWriteIos(Long.parseLong(fieldData));
                                        isSeqIORqAll = false;
                                    }
                                } else if (isSeqHitsAll) {
                                    if (fieldDesc.equals("Read Count")) {
                                        volStats.setSeqReadHits(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Count")) {
                                        volStats.setSeqWriteHits(Long.parseLong(fieldData));
                                        isSeqHitsAll = false;
                                        isSeqIO = false;
                                    }

                                } else if (isCacheFWIO) {
                                    if (fieldDesc.equals("Read Count")) {
                                        volStats.setCfwReadIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Count")) {
                                        volStats.setCfwWriteIos(Long.parseLong(fieldData));
                                        isCacheFWIO = false;
                                    }

                                } else if (fieldDesc.equals("Disk->Cache ops")) {
                                    volStats.setRanD2C(Long.parseLong(fieldData));
                                } else if (fieldDesc.equals("Disk->Cache seq")) {
                                    volStats.setSeqD2C(Long.parseLong(fieldData));
                                } else if (fieldDesc.equals("Cache->Disk ops")) {
                                    volStats.setC2D(Long.parseLong(fieldData));

                                } else if (fieldDesc.equals("DasdFastWrite ops")) {
                                    volStats.setRanDfwIos(Long.parseLong(fieldData));
                                } else if (fieldDesc.equals("DasdFastWrite seq")) {
                                    volStats.setSeqDfwIos(Long.parseLong(fieldData));
                                } else if (fieldDesc.equals("DasdFastWrite del")) {
                                    volStats.setDelNvsIos(Long.parseLong(fieldData));
                                } else if (fieldDesc.equals("RecCacheRead Misses")) {
                                    // Kept until "RecMode reads" is read.
                                    recCacheReadMisses = Long.parseLong(fieldData);
                                } else if (fieldDesc.equals("RecMode reads")) {
                                    // This value should immediately follow the RecCacheRead Misses statement.
                                    long recModeReads = Long.parseLong(fieldData);
                                    volStats.setRecModReads(recModeReads);
                                    volStats.setRecModMisses(recCacheReadMisses);

                                } else if (fieldDesc.equals("NVS Allocations")) {
                                    volStats.setNvsAllocs(Long.parseLong(fieldData));

                                } else if (isCCXRC) {
                                    if (fieldDesc.equals("Read Count")) {
                                        volStats.setXrcReadIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Count")) {
                                        volStats.setXrcWriteIos(Long.parseLong(fieldData));
                                        isCCXRC = false;
                                    }

                                } else if (fieldDesc.equals("PPRC Transfers")) {
                                    volStats.setPprcIos(Long.parseLong(fieldData));

                                } else if (fieldDesc.equals("CSC Delayed ops")) {
                                    volStats.setDelCscIos(Long.parseLong(fieldData));
                                } else if (fieldDesc.equals("Quick write promotes")) {
                                    volStats.setQuickProm(Long.parseLong(fieldData));

                                } else if (fieldDesc.equals("Irregular track access")) {
                                    volStats.setItaIos(Long.parseLong(fieldData));
                                } else if (fieldDesc.equals("Irregular track access hits")) {
                                    volStats.setItaHits(Long.parseLong(fieldData));

                                } else if (fieldDesc.equals("Increment Value Bytes Read")) {
                                    // Volume byte counters are scaled by byteIncrement, so a count
                                    // of 10 gives 1280. The Avail flags mark that the field was
                                    // present in this record.
                                    volStats.setReadKb(Long.parseLong(fieldData) * byteIncrement);
                                    volStats.setReadKbAvail(true);
                                    readKbsAvail = true;
                                } else if (fieldDesc.equals("Increment Value Bytes Written")) {
                                    volStats.setWriteKb(Long.parseLong(fieldData) * byteIncrement);
                                    volStats.setWriteKbAvail(true);
                                    writeKbsAvail = true;
                                } else if (fieldDesc.equals("Read Accumulated Time")) {
                                    // Times are scaled by timeIncrement, so a count of 3 gives 48.
                                    volStats.setReadTime(Long.parseLong(fieldData) * timeIncrement);
                                    volStats.setReadTimeAvail(true);
                                    readTimeAvail = true;
                                } else if (fieldDesc.equals("Write Accumulated Time")) {
                                    volStats.setWriteTime(Long.parseLong(fieldData) * timeIncrement);
                                    volStats.setWriteTimeAvail(true);
                                    writeTimeAvail = true;
                                }
                                // Same interval rule as for ranks, checked after every volume line
                                // until both values are known.
                                if (aCalLastData != null && logicalSub != -1 && aCalLastData[logicalSub] != null && timeStamp != null) {
                                    int iIntervalInSec = 0;
                                    long lDate = timeStamp.getTime();
                                    if (aCalLastData[logicalSub].getTime().getTime() >= lDate) {
                                        logService.traceMsg(this, sMN, 
                                                            strDevName + ": This set of statistics data had already processed");
                                        logService.traceMsg(this, sMN, 
                                                            strDevName + ": current time: " + timeStamp.toString());
                                        return null;
                                    } else {
                                        iIntervalInSec = (int) ((lDate - aCalLastData[logicalSub].getTime().getTime()) / 1000);
                                    }
                                    volStats.setIntervalLen(iIntervalInSec);
                                    timeStamp = null;
                                    logicalSub = -1;
                                } // End of volume-specific
                                // The volume record ends at the next blank line.
                                if ((String) vecRawSrings.elementAt(i + 1) == "" && volStats.getCompId() != null) {
                                    vecTempPds.add(volStats);
                                }
                            } else if (isPortStats) {
                                // ******* This is port data.  Just put all the 
                                //         numbers into their right place!

                                if (fieldDesc.equals("TimeStamp")) {
                                    try {
                                        timeStamp = sdf.parse(fieldData);

                                        String timeZoneId = fieldData.split("\\s")[3];
                                        TimeZone tz = getTimeZone(timeZoneId);
                                        Calendar gmtcal = Calendar.getInstance(tz);
                                        gmtcal.setTime(timeStamp);
                                        portStats.setDevTime(gmtcal);

                                    } catch (ParseException exc) {
                                        System.err.println("port TimeStamp: ParseException " + exc + " was thrown because TimeStamp could not be parsed");
                                        logService.traceException(this, sMN, exc, "Port level: " + dId.toString());
                                    }
                                } else if (fieldDesc.equals("Interface ID")) {
                                    // The decimal interface id becomes at least two hex digits.
                                    // For example, 10 becomes a, is padded to 0a and is
                                    // upper-cased to 0A for cfgCor.
                                    String hexValue = Integer.toHexString(Integer.parseInt(fieldData));
                                    if (hexValue.length() == 1) {
                                        hexValue = "0" + hexValue;
                                    }

                                    cid = cfgCor.convertRawIdToCompId(dId,"port",hexValue.trim().toUpperCase());
                                    logicalSub = cid.getClusterId();
                                    portStats.setCompId(cid);
                                    // Unlike ranks and volumes, the port's last-time index is set
                                    // to -1, although logicalSub still receives the cluster id for
                                    // the interval computation.
                                    portStats.setLastTimeIndex((short) -1);

                                } else if (fieldDesc.equals("Byte Increment")) {
                                    // Only the leading digits count. A value such as 256 followed
                                    // by a unit gives 256, and a value starting with a non-digit
                                    // keeps the previous increment.
                                    int x = 0;
                                    while (x < fieldData.length() && 
                                           Character.isDigit(fieldData.charAt(x))) {
                                        x++;
                                    }
                                    if (x > 0) {
                                        byteInc = Integer.parseInt(fieldData.substring(0, x));
                                    }
                                } else if (fieldDesc.equals("Time Increment")) {
                                    int x = 0;
                                    while (x < fieldData.length() && 
                                           Character.isDigit(fieldData.charAt(x))) {
                                        x++;
                                    }
                                    if (x > 0) {
                                        timeInc = Integer.parseInt(fieldData.substring(0, x));
                                    }

                                } else if (isCkdRqAll) {
                                    if (fieldDesc.equals("Read Byte Count")) {
                                        // Port byte counters are multiplied by byteInc and times
                                        // by timeInc, as last set in this call: 128 and 16 unless
                                        // a record has changed them.
                                        portStats.setCKDSendKb(Long.parseLong(fieldData) * 
                                                               byteInc);
                                    } else if (fieldDesc.equals("Write Byte Count")) {
                                        portStats.setCKDRecvKb(Long.parseLong(fieldData) * 
                                                               byteInc);
                                    } else if (fieldDesc.equals("Read Operations")) {
                                        portStats.setCKDSendIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Operations")) {
                                        portStats.setCKDRecvIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Read Time")) {
                                        portStats.setCKDSendTime(Long.parseLong(fieldData) * 
                                                                 timeInc);
                                    } else if (fieldDesc.equals("Write Time")) {
                                        portStats.setCKDRecvTime(Long.parseLong(fieldData) * 
                                                                 timeInc);
                                        isCkdRqAll = false;
                                    }

                                } else if (isPprcRqAll) {
                                    if (fieldDesc.equals("Send Byte Count")) {
                                        portStats.setPprcSendKb(Long.parseLong(fieldData) * 
                                                                byteInc);
                                    } else if (fieldDesc.equals("Receive Byte Count")) {
                                        portStats.setPprcRecvKb(Long.parseLong(fieldData) * 
                                                                byteInc);
                                    } else if (fieldDesc.equals("Send Operations")) {
                                        portStats.setPprcSendIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Receive Operations")) {
                                        portStats.setPprcRecvIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Send Time")) {
                                        portStats.setPprcSendTime(Long.parseLong(fieldData) * 
                                                                  timeInc);
                                    } else if (fieldDesc.equals("Receive Time")) {
                                        portStats.setPprcRecvTime(Long.parseLong(fieldData) * 
                                                                  timeInc);
                                        isPprcRqAll = false;
                                    }

                                } else if (isScsiRqAll) {
                                    if (fieldDesc.equals("Read Byte Count")) {
                                        portStats.setFBSendKb(Long.parseLong(fieldData) * 
                                                              byteInc);
                                    } else if (fieldDesc.equals("Write Byte Count")) {
                                        portStats.setFBRecvKb(Long.parseLong(fieldData) * 
                                                              byteInc);
                                    } else if (fieldDesc.equals("Read Operations")) {
                                        portStats.setFBSendIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Write Operations")) {
                                        portStats.setFBRecvIos(Long.parseLong(fieldData));
                                    } else if (fieldDesc.equals("Read Time")) {
                                        portStats.setReadTime(Long.parseLong(fieldData) * 
                                                              timeInc);
                                    } else if (fieldDesc.equals("Write Time")) {
                                        portStats.setWriteTime(Long.parseLong(fieldData) * 
                                                               timeInc);
                                        isScsiRqAll = false;
                                        // The SCSI Write Time closes the port record, which is
                                        // added only when its ComponentId was set.
                                        if (portStats.getCompId() != null) {
                                            vecTempPds.addElement(portStats);
                                        }
                                    }
                                    // end of the Get Value Section for portStats
                                }
                                // For ports, a timestamp that is not newer only traces and leaves
                                // the interval at 0; parsing continues instead of returning null.
                                if (aCalLastData != null && logicalSub != -1 && aCalLastData[logicalSub] != null && timeStamp != null) {
                                    int iIntervalInSec = 0;
                                    long lDate = timeStamp.getTime();
                                    if (aCalLastData[logicalSub].getTime().getTime() >= lDate) {
                                        logService.traceMsg(this, sMN, 
                                                            strDevName + ": This set of statistics data may have already been processed");
                                        logService.traceMsg(this, sMN, 
                                                            strDevName + ": current time: " + timeStamp.toString());
                                    } else {
                                        iIntervalInSec = (int) ((lDate - 
                                                                 aCalLastData[logicalSub].getTime().getTime()) / 
                                                                1000);
                                    }
                                    portStats.setIntervalLen(iIntervalInSec);
                                    timeStamp = null;
                                    logicalSub = -1;
                                } // End of port-specific
                            }  // end of field type section
                        }  // end of test for is-valid-record && not-start-title section
                    }  // end of test for field-desc-provided
                }  // end of test for field-data-provided
            }  // end of for loop
        } catch (Exception excep) {
            // Any parse error, such as a non-numeric count, is traced, and the records finished
            // before it are returned. A record still in progress is returned only if it had
            // already been added.
            logService.traceException(this, sMN, excep, dId.toString());
            logService.traceExit(this, sMN, "error parsing stats data");
        }
        logService.traceExit(this, sMN);
        return vecTempPds;
    }

    /**
     * Returns the trimmed value of the first line whose text before its first colon is exactly
     * TimeStamp, or the empty string when there is none. pollForCounterData uses it to compare
     * clusters across polls.
     */
    public String getTimeStamp(Vector vecRawSrings) {
        String timeStamp = "";
        for (int i = 0; i < vecRawSrings.size(); i++) {
            String strStat = (String) vecRawSrings.elementAt(i);
            if (strStat == "") {
                // Blank line encountered, which is the data set "break" line.
            } else {
                String fieldDesc; // This is the first part of the field which describes what the field is (for example "Rank").
                String fieldData; // This is the data of the field (for example AA.BB.CC.DD.EE.FF.GG.HH".
                int n = strStat.indexOf(":");
                if (n != -1) {
                    fieldDesc = strStat.substring(0, n);
                    fieldData = strStat.substring(n + 1);
                    if (fieldDesc.equals("TimeStamp")) {
                        fieldData = fieldData.trim();
                        timeStamp = fieldData;
                        return timeStamp;
                    }
                }
            }// else if (strStat == "")
        }
        return timeStamp;
    }

    // this method use get the stamp time from the two clusters, and it
    // also verify if the two cluster have the same time stamp, which will
    // be used to make sure if the two clusters are returned with the new
    // perf data prior to saving them into the database.
    public boolean isSameTime(Vector outputData) {
        // if both clusters have return records.
        if (outputData.size() == 2) {
            // need to check to see if the timestamps for each  
            // cluster are the same.
            Vector cluster1Data = (Vector) outputData.elementAt(0);
            // True only for exactly two clusters whose first timestamps are equal strings. Two
            // clusters that both lack a TimeStamp line also compare equal, because both yield the
            // empty string.
            Vector cluster2Data = (Vector) outputData.elementAt(1);
            String time1 = getTimeStamp(cluster1Data);
            String time2 = getTimeStamp(cluster2Data);
            if (time1.equals(time2)) return true;
            else return false;
        } else {
            // it should not happen, since the collector should handle this
            return false;
        }

    }

}
