package com.ibm.tpc.disk.common;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredNapiTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.monitor.DataSource;
import com.ibm.tpc.monitor.NAPIEventProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The NAPIManager provides operations for adding, updating, deleting, removing etc. NAPI items.
 */
public final class NAPIManager implements INAPIMgmtService {

    private static Map<String, Integer> stUsedCLIs = Collections.synchronizedMap(new HashMap<String, Integer>());
    private static Set<String> stPendingCLIDeletions = Collections.synchronizedSet(new HashSet<String>());

    public TPCAsyncResult discoverDevicesFromNAPI(String napiIP) throws MissingParameterException, InvalidParameterException, TPCServerException  {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI", new Object[] { napiIP});
        TPCAsyncResult mReturn = null;
        try
        {
            // check if napiIP is provided
            ParameterChecker.assertMandatoryParameter(1, "napiIPs", napiIP, mLTH);

            // First determine if napi is ip or hostname and convert to ip if needed.
            napiIP = getIpAddressFromHostname(napiIP);
            // check that discovery service is reachable
            Object bObject = ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
            if (bObject ==  null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021908E", null, mLTH);
            }

            // check that the provided nap IP exists in database
            NAPI napi = null;
            // Lookup uses the resolved IP. The match below accepts the primary, secondary or third
            // IP of the stored NAPI, and the comparison ignores case and surrounding whitespace.
            NAPI[] napis = getNAPIs(new String[] {napiIP});
            // check if array and object in array is intialized
            if (napis == null || napis.length <= 0 || napis[0] == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021906E", null, mLTH);
            }

            // we found the napi
            napi = napis[0];

            mLTH.traceAlways("NAPI toBeChecked IP: " + napi.getNapiIP() +
                             ", getSecondaryIP = " + napi.getSecondaryIP() +
                             ", getThirdIP = " + napi.getThirdIP() +
                             ", currNapiIP = " + napiIP);

            // check that the given IP matches the primary, secondary or third IP
            if (napi.getNapiIP().trim().equalsIgnoreCase( napiIP.trim() ) ||
                napi.getSecondaryIP().trim().equalsIgnoreCase( napiIP.trim() ) ||
                napi.getThirdIP().trim().equalsIgnoreCase( napiIP.trim() ))
            {
                // valid IP found, proceed
            } else {
                // No valid IP found, throw exception
                throw DiskMessageHelper.getTPCServerException("HWN021906E", null, mLTH);
            }

            // for an IFS device, look up the napi of its console IP and pass it as secondary napi to discovery
            if ( (napi.getDeviceType().equals(StorageSubsystemType.IFS )) ) {

                // we got an IFS, we need to find the console IP

                String sonasIP = getIFSConsoleIP(napi);

                // Without a console IP, or without a registered NAPI for it, discovery goes ahead
                // with no secondary NAPI.
                if (sonasIP!=null && !sonasIP.isEmpty()) {

                    // look up the napi with the console IP
                    NAPI[] sonasNAPIs = getNAPIs(new String[] {sonasIP});
                    // check if array and object in array is intialized
                    if (sonasNAPIs == null || sonasNAPIs.length <= 0 || sonasNAPIs[0] == null) {
                        // no napi with this IP, proceed without secondary napi
                    } else {
                        napi.setSecondaryNapi(sonasNAPIs[0]);
                    }
                }
            }

            IDiscover bProxy = (IDiscover)bObject;

            Hashtable<String, Object> mParams = new Hashtable<String, Object>();
            List<NAPI> napiList = new ArrayList<NAPI>();
            // call napiDiscovery with NAPI

            napiList = populateNAPIIDs(napis);
            // Only the first element is sent to discovery. The array contains just the one NAPI
            // looked up above.
            if (napiList == null || napiList.size() <= 0 || napiList.get(0) == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021906E", null, mLTH);
            }

            mParams.put("NAPI", napiList.get(0));
            mParams.put("SCANNER", "CD1");

            // The call returns right after the job is started. mReturn only reflects the job
            // status at that moment.
            String mJob = bProxy.discover("NAPIDiscoveryDispatcher", mParams);
            mReturn = bProxy.getJobStatus(mJob);
        } finally
        {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Marks a CLI as pending deletion. CLIs marked as such will be deleted from the database
     * by a later cleanup.
     *
     * @param pCliURL The web service URL of the CLI to delete.
     * @throws TPCServerException any error
     */
    private void flagPendingCLIDeletion(String pCliURL) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "flagPendingCLIDeletion", new Object[] { pCliURL});

        // convert a hostname to an IP if needed.
        pCliURL = getIpAddressFromHostname(pCliURL);
        DBConnection mConn = null;

        try {
            // The URL is added to the in-memory set before the database is touched. It therefore
            // stays queued for cleanup even if the connection or the update below fails.
            stPendingCLIDeletions.add(pCliURL);
            mConn = ServiceUtils.getConnection();
            if (mConn == null)
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
            //Try to get the registered CLI - if it does not exist, there is nothing to do.
            RegisteredNapi mRegCli = new RegisteredNapi();
            mRegCli.setIpAddress(pCliURL);
            // A fresh object is used for the update so that only the address, status and timestamp
            // are set on the row being changed.
            if (mRegCli.retrieve(mConn)) {
                mRegCli = new RegisteredNapi();
                mRegCli.setIpAddress(pCliURL);
                mRegCli.setStatus(SSConnectionInfoStatus.PENDING_DELETION.toID());
                mRegCli.setStatusTimestamp(new Timestamp(System.currentTimeMillis()));
                mRegCli.update(mConn);
                mConn.commit();
                mLTH.traceInfo("NAPI " + pCliURL + " are set to PENDING_DELETION");
            } else {
                mLTH.traceInfo("No Database entity for NAPI " + pCliURL + ". Nothing to do.");
            }
        } catch (SQLException bSQLEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021802E", bSQLEx.getMessage(), bSQLEx, mLTH);
        } finally {
            if (mConn != null) {
                try {
                    mConn.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit("null");
        }
    }

    /**
     * Deletes the CLIs that have been flagged to be deleted and are currently not used.
     * Deletion is deferred so that tasks still relying on a CLI do not lose its database entity.
     */
    public void cleanupPendingCLIDeletions() {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "cleanupPendingCLIDeletions", null);
        DBConnection mConn = null;
        RegisteredNapi.RegisteredNapiCursor mCLICursor = null;

        try {
            mConn = ServiceUtils.getConnection();
            if (mConn == null)
                return;
            //Collect all pending CLI deletions from the database
            Hashtable<ColumnInfo,String> mWhereClause = new Hashtable<ColumnInfo,String>();
            mWhereClause.put(TResRegisteredNapiTable.getColumnInfo("STATUS"), Short.toString(SSConnectionInfoStatus.PENDING_DELETION.toID()));
            mCLICursor = RegisteredNapi.getCursor(mConn, mWhereClause, null);
            while (mCLICursor.next()) {
                String bCLIServiceURL = mCLICursor.getObject().getIpAddress();
                // Entries flagged in the database, for example by an earlier server run, are
                // merged into the in-memory set, so both sources are processed together.
                stPendingCLIDeletions.add(bCLIServiceURL);
            }
            mCLICursor.close();
            mCLICursor = null;
            mConn.commit();
            // The loop works on a snapshot because processPendingCLIDeletion removes entries from
            // stPendingCLIDeletions, and iterating the synchronized set directly would not be
            // protected against that.
            HashSet<String> bCLIsToDelete = new HashSet<String>(stPendingCLIDeletions);
            Iterator<String> bDelCLIIter = bCLIsToDelete.iterator();
            String bCLIServiceURL;
            while (bDelCLIIter.hasNext()) {
                bCLIServiceURL = bDelCLIIter.next();
                // The check and the deletion run while holding the lock on stUsedCLIs, so a CLI
                // cannot be taken into use between the "not used" test and its removal. Code that
                // records CLI usage must lock the same map for this to hold.
                synchronized (stUsedCLIs) {
                    if (!stUsedCLIs.containsKey(bCLIServiceURL)) {
                        // A failure here throws TPCServerException, which is not caught in this
                        // method, so one failing CLI stops the cleanup of the remaining ones in
                        // this run.
                        processPendingCLIDeletion(bCLIServiceURL);
                    }
                }
            }
        } catch (SQLException bEx) {
            mLTH.traceError(bEx.getMessage(), bEx);
        } finally {
            if (mCLICursor != null) {
                try {
                    mCLICursor.close();
                } catch (Exception ignore) {
                    // we can do nothing at that point
                }
            }
            if (mConn != null) {
                try {
                    mConn.close();
                } catch (Exception ignore) {
                }
            }
            mLTH.exit("null");
        }
    }

    /**
     * Deletes a CLI.
     *
     * @param pCliURL The web service URL of the CLI to delete.
     * @throws TPCServerException any error
     */
    private void processPendingCLIDeletion(String pCliURL) throws TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "processPendingCLIDeletion", new Object[] { pCliURL});

        // convert a hostname to an IP if needed.
        pCliURL = getIpAddressFromHostname(pCliURL);
        DBConnection mConn = null;
        try {
            try {
                ParameterChecker.assertMandatoryParameter(1, "pCliURLs", pCliURL, mLTH);
            } catch (MissingParameterException e) {
                throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH);
            }
            try {
                mConn = ServiceUtils.getConnection();
                if (mConn == null)
                    throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
                try {
                    //Try to get the registered CLI - if it does not exist, there is nothing to do.
                    RegisteredNapi mRegCli = new RegisteredNapi();
                    mRegCli.setIpAddress(pCliURL);
                    if (mRegCli.retrieve(mConn)) {
                        // Get rid of listener
                        try {
                            NAPIEventProcessor.getInstance().removeDataSource(new DataSource(DataSource.TYPE.NAPI, mRegCli), null);
                        } catch (Exception exc) {
                            mLTH.traceError("Unable to deregister event listener for NAPI " + mRegCli.getIpAddress() + ".", exc);
                        }
                        // Mark subsystems as missing
                        if (mRegCli.getNapiId() > 0) {
                            int[] mMissing  = markDevicesAsMissing(mConn, pCliURL, mRegCli.getNapiId());
                            mLTH.traceInfo("Marked " + Integer.toString(mMissing[0]) + " subsystems as missing.");
                        }
                        // Delete
                        if (mRegCli.delete(mConn) > 0) {
                            mLTH.traceInfo("Database entity for CLI " + pCliURL + " deleted");
                        } else {
                            mLTH.traceWarning("Logic error. CLI entity was found on retrieve but not on delete.");
                        }

                        // Cleanup cache
                        NAPI tempNapi = new NAPI();
                        tempNapi.setNapiIP(mRegCli.getIpAddress());
                        // The second argument true presumably drops the cached status for this
                        // address, since the entry is being deleted. Only the IP is set on the
                        // temporary NAPI.
                        cacheNAPIStatus(tempNapi, true);
                    } else {
                        mLTH.traceInfo("No Database entity for CLI " + pCliURL + ". Nothing to do.");
                    }
                    mConn.commit();

                    // The URL leaves the pending set only after a successful commit. After a
                    // rollback it stays queued and the next cleanup tries again.
                    stPendingCLIDeletions.remove(pCliURL);
                    mLTH.traceInfo("CLI " + pCliURL + " deleted.");
                } catch (Exception e) {
                    mLTH.traceError("Failed to delete database entity for CLI " + pCliURL + ". Rolling back", e);
                    // Every step above, the mark-missing update included, shares this connection,
                    // so the rollback undoes the whole deletion. The listener removal and any
                    // change detection already run are not undone.
                    mConn.rollback();
                    throw e;
                }
            } catch (Exception e) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
            }
        } finally {
            try {
                if (mConn != null) {
                    mConn.close();
                }
            } catch (SQLException ignore) {
            }
            mLTH.exit(null);
        }
    }

    /**
     * Marks the storage subsystem with the given id as "not detectable" and runs the change detection for it.
     *
     * @param pConn database connection to use
     * @param pCliURL CLI (registered NAPI) to be deleted
     * @param deviceId id of the storage subsystem
     * @return update counts, the first entry holds the number of updated subsystems
     * @throws SQLException if something goes wrong
     */
    private int[] markDevicesAsMissing(DBConnection pConn, String pCliURL, int deviceId) throws SQLException {
        Hashtable mParameters = new Hashtable(2);
        HashMap<String, List<String>> mTouchedEntities = new HashMap<String, List<String>>();
        int[] mRc = new int[4];
        String mSqlStringSTS =      "UPDATE " + TResStorageSubsystemTable.getTablename() +
                                    " SET " + "DETECTABLE" + "=0 WHERE " + "SUBSYSTEM_ID" + " = " + deviceId;

            // The id is concatenated directly into the SQL string, and mParameters stays empty.
            // Element 0 of the result holds the number of updated rows, and the other three
            // entries stay 0.
            mRc[0] = ComplexQuery.sqlUpdate(pConn, mSqlStringSTS, mParameters);
            Vector<String> list = new Vector<String>();
            list.add(String.valueOf(deviceId));
            mTouchedEntities.put(TResStorageSubsystemTable.getTablename(), list);

            if (!mTouchedEntities.isEmpty()) {
                // Make process id
                String pProcessID = "S" + getUniqueNumberString();
                ChangeDetection mChangeDetection = new ChangeDetection(pConn);
                mChangeDetection.complete(pConn, mTouchedEntities, pProcessID, TPCEvent.AlertTopLevelType.STORAGESYSTEM, deviceId, TPCEvent.AlertCat.STORAGESYSTEM);

                //Evaluate the Model Update alerts for this processID
                Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
            }

            // This commits only when the connection is not in auto-commit mode. The caller's later
            // commit covers the delete in the same transaction.
            if (!pConn.getAutoCommit()) pConn.commit();

        return mRc;
    }

    /**
     * Tests a series of storage subsystems concurrently.
     *
     * @param ss The management services subsystems to test.
     * @return an array of connection states. Each value is the test result of the associated subsystem in the input parameter array.
     * @throws TPCServerException any error
     * @deprecated Please use the testNAPIConnection method to ensure consistency in the nomenclature.
     */
    @Deprecated
    public SSConnectionInfoStatus[] testSSConnection(NAPI[] ss) throws TPCServerException {
        return testNAPIConnection(ss);
    }

    /**
     * Tests a series of storage subsystems concurrently.
     *
     * @param subsystems The management services subsystems to test.
     * @return an array of connection states. Each value is the test result of the associated subsystem in the input parameter array.
     * @throws TPCServerException any error
     */
    public SSConnectionInfoStatus[] testNAPIConnection(NAPI[] subsystems) throws TPCServerException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "testNAPIConnection(NAPI[])", null);
        //Set the default result to UNKNOWN
        final SSConnectionInfoStatus[] mResults = new SSConnectionInfoStatus[subsystems.length];
        for (int i = 0; i < mResults.length; i++) {
            mResults[i] = SSConnectionInfoStatus.UNKNOWN;
        }
        final int MAX_THREADS = 5;
        //Read the confTimeout value from the config file - default 60s
        final int confTimeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 1 * 60 * 1000);// 60 seconds
        final int numTasks = subsystems.length;
        final double load = 0.51;
        // at least one thread, also for an empty input
        final int numThreads = Math.max(1, Math.min(MAX_THREADS, (int) Math.ceil(numTasks * load)));
        final ExecutorService executor = Executors.newFixedThreadPool(numThreads);
        final Collection<Callable<SSConnectionInfoStatus>> tasks = new ArrayList<Callable<SSConnectionInfoStatus>>();
        final int timeout = confTimeout;
        try {
            for(int i = 0; i < numTasks; i ++) {
                final NAPI subsystem = subsystems[i];
                tasks.add(new Callable<SSConnectionInfoStatus>() {
                   @Override
                   public SSConnectionInfoStatus call() throws Exception {
                       return testNAPIConnection(subsystem, timeout);
                   }
                });
            }
            //block until all tasks have completed or the requested timeout occurs
            final List<Future<SSConnectionInfoStatus>> results = executor.invokeAll(tasks, confTimeout * (numTasks / numThreads + 1), TimeUnit.MILLISECONDS);
            for(int i = 0; i < numTasks; i++) {
                final Future<SSConnectionInfoStatus> result = results.get(i);
                // A cancelled future means the overall timeout hit first. Its slot is set to
                // UNKNOWN rather than calling get(), which would throw CancellationException.
                if(!result.isCancelled()) {
                    try {
                        mResults[i] = result.get();
                    } catch(ExecutionException e) {
                        final Throwable cause = e.getCause();
                        mLTH.traceError("Error executing the testSSConnection task.", cause);
                        // Only TPC exceptions abort the whole batch. Any other task failure is
                        // traced and leaves that slot at its default UNKNOWN while the remaining
                        // results are still collected.
                        if(cause instanceof TPCServerException) {
                            final TPCServerException tpcex = (TPCServerException)cause;
                            throw tpcex;
                        } else if (cause instanceof TPCException) {
                            final TPCException tpcex = (TPCException)cause;
                            throw DiskMessageHelper.getTPCServerException(tpcex.getTPCMessage().getMsgId (), tpcex.getTPCMessage ().getMsgInserts (), tpcex, mLTH);
                        }
                    }
                }else {
                    mResults[i] = SSConnectionInfoStatus.UNKNOWN;
                }
            }
        } catch(InterruptedException e) {
            mLTH.traceError("Error executing the testSSConnection.", e);
        } finally {
            // shutdown() does not interrupt tasks still running. It only stops the pool from
            // accepting new ones, and the pool is created per call.
            executor.shutdown();
            mLTH.exit(mResults);
        }
        return mResults;
    }

    /**
     * Tests the connection to a Storage Subsystem.
     * This operation will try to open a connection to the specified subsystem
     * and stores the resulting connection state.
     *
     * @param napi The storage subsystem to test.
     * @param timeout The timeout of the test in milliseconds.
     * @return the connection state of the subsystem
     */
    public SSConnectionInfoStatus testNAPIConnection(NAPI napi, int timeout) {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "testNAPIConnection(NAPI, timeout)", null);
        SSConnectionInfoStatus mResult = SSConnectionInfoStatus.UNKNOWN;
        try {
            try{
                // When resolving the host name fails, UNKNOWNHOST is returned right away and
                // nothing is persisted for this NAPI.
                napi = changeNAPIHostnameToIp(napi);
            }catch(TPCServerException ex){
                return SSConnectionInfoStatus.UNKNOWNHOST;
            }
            StorageSubsystemType type = napi.getDeviceType();
            // Simulated devices are reported as SUCCESS only when the simulation mode is enabled,
            // and they skip every real connection test.
            if (isSimulatedDeviceEnabled() && isSimulatedDevice(napi)) {
                mResult = SSConnectionInfoStatus.SUCCESS;
            } else if (type == StorageSubsystemType.DS8K) {
                mResult = getDSConnectionStatus(napi, timeout);
            } else if (type == StorageSubsystemType.SVC ||
                    type == StorageSubsystemType.SVC4 || 
                    type == StorageSubsystemType.SVC5 ||
                    type == StorageSubsystemType.SVC6_SVC7_1 ||
                    type == StorageSubsystemType.STORWIZE

            ){
                mResult = getSVCConnectionStatus(napi, timeout);
            } else if (type == StorageSubsystemType.XIV) {
                mResult = getXIVConnectionStatus(napi, timeout);
            } else if (type == StorageSubsystemType.SONAS) {
                try {
                    // With the SaaS collector toggle on, the profile check is skipped. Otherwise a
                    // profile other than "SONAS" is reported without a connection attempt.
                    if (Toggles.SAAS_COLLECTOR.isToggleOn()) {
                        mResult = getSoNASConnectionStatus(napi, timeout, false);
                    } else {
                        String sonasProfile = getSONASProfile(napi);
                        if (!"SONAS".equals(sonasProfile)) {
                            // The profile is not a SONAS profile.
                            mResult = SSConnectionInfoStatus.SONAS_WRONG_PROFILE;
                        } else {
                            mResult = getSoNASConnectionStatus(napi, timeout, false);
                        }
                    }
                } catch (TPCServerException tpce) {
                    mLTH.traceError("Connection failed - " + napi.getNapiIP(), tpce);
                    mResult = SSConnectionInfoStatus.getNasStatus((short) 9);
                } catch (NAPIConnectionException napie) {
                    mLTH.traceError("Connection failed - " + napi.getNapiIP(), napie);
                    mResult = SSConnectionInfoStatus.getNasStatus(napie.getRc());
                }
            } else if (type == StorageSubsystemType.ELASTIC) {
                try {
                    mResult = getELASTICConnectionStatus(napi, timeout);
                } catch (TPCServerException tpce){
                    mLTH.traceError("Connection failed - " + napi.getNapiIP(), tpce);
                    mResult = SSConnectionInfoStatus.getStatus((short) 9);
                }
            } else if (type == StorageSubsystemType.IFS) {
                // checking of IFS means
                // checking the availability of IFS,
                // getting the sonas console IP and checking it with same credentials
                mResult = getSVCConnectionStatus(napi, timeout);
                // if IFS is ok
                if (mResult == SSConnectionInfoStatus.SUCCESS) {
                    String ip = getIFSConsoleIP(napi);
                    // The IFS result is refined only after a successful SVC-style test. If the
                    // console IP equals the NAPI's own IP, the result is IFS_CONSOLE_IP_USED, and
                    // the marker "notIFSDevice" gives SVC_WRONG_TYPE.
                    if (ip != null && ip.equals(napi.getNapiIP()) ) {
                        // virtualize console IP is not allowed!
                        mResult = SSConnectionInfoStatus.IFS_CONSOLE_IP_USED;
                    } else if (ip != null && ip.equals("notIFSDevice") ) {
                        // it was not a valid IFS device
                        mResult = SSConnectionInfoStatus.SVC_WRONG_TYPE;
                    } else {
                        // all sub-checks passed fine, so update the secondary NAPI as well
                        if (napi.getSecondaryNapi() != null) {
                            // check console IP for secondary status update
                            napi.getSecondaryNapi().setNapiIP(ip);
                            // for the SSH credentials we need to set the new IP when provided...
                            if (napi.getSecondaryNapi().getSshKeysInfo() != null) {
                                // The SSH key info carries its own address, so it has to follow
                                // the console IP. Otherwise the secondary test would connect to
                                // the old address.
                                napi.getSecondaryNapi().getSshKeysInfo().setCimomAddress(ip);
                            }

                            // The secondary status is stored on the returned status object itself.
                            // The secondary NAPI's status is then persisted on its own, before the
                            // primary's.
                            mResult.setSecondaryStatus(getSoNASConnectionStatus(napi.getSecondaryNapi(), timeout, true));
                            napi.getSecondaryNapi().setStatus(mResult.getSecondaryStatus());
                            persistNAPINSSDetectabilityStatus(napi.getSecondaryNapi());
                        }
                    }
                }

            }else if (type == StorageSubsystemType.NETAPP) {
                mResult = getNetAppConnectionStatus(napi, timeout);
            }
            // Types with no branch keep UNKNOWN, and that status is still set and persisted.
            napi.setStatus(mResult);
            persistNAPINSSDetectabilityStatus(napi);
        } finally {
            mLTH.exit(mResult);
        }
        return mResult;
    }
}
