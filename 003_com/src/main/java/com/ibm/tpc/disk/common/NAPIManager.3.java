package com.ibm.tpc.disk.common;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NAPIManager implements INAPIMgmtService {

    // CLIs currently in use; a CLI found here is not deleted right away
    private static Map<String, Integer> stUsedCLIs = Collections.synchronizedMap(new HashMap<>());
    // CLIs whose deletion has been deferred
    private static Set<String> stPendingCLIDeletions = Collections.synchronizedSet(new HashSet<>());

    static final String UPDATE_SS_CONN_STATUS_SQL;
    static final String UPDATE_IFS_CONN_STATUS_SQL;
    static final String UPDATE_SS_DETECTABILITY_SQL;

    /**
     * Builds the column-to-value map for a RegisteredNapi row from a NAPI. Fields that are null
     * are mostly left out; the passwords, the trust store, STATUS and STATUS_TIMESTAMP are always
     * set. Hashtable does not allow null values, which is why Null objects stand in for them.
     */
    private Hashtable<ColumnInfo, Object> extractAttributes(NAPI bnapi) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "extractAttributes", new Object[] { bnapi });

        Hashtable<ColumnInfo, Object> mResult = new Hashtable<ColumnInfo, Object>();

        try {
            if (bnapi.getNapiIP() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("IP_ADDRESS"),
                        bnapi.getNapiIP());
            }
            // A DS8K with no secondary IP gets one looked up from the CLI server. The lookup fills
            // mResult directly, so SECOND_IP_ADDRESS may still be missing afterwards.
            if (bnapi.getSecondaryIP() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("SECOND_IP_ADDRESS"),
                        bnapi.getSecondaryIP());
            } else if (bnapi.getDeviceType() == StorageSubsystemType.DS8K) {
                // Query the CLI server for secondary HMC IP address
                long currentTime = System.currentTimeMillis();
                int timeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 60000);

                // With the toggle on, the lookup runs on the calling thread and has no watchdog
                // here; the timeout is handed to setDSSecondaryHMC instead.
                if (Toggles.SAAS_COLLECTOR_DS8000_DISCOVERY.isToggleOn()) {
                    setDSSecondaryHMC(bnapi, timeout, mResult);

                } else {
                    HMC2Thread hmc2Thread = new HMC2Thread(bnapi, mLTH, mResult);
                    hmc2Thread.start();
                    // This loop always blocks the caller until the HMC2Thread ends, either by
                    // finishing on its own or by being stopped. An interrupt is logged and the
                    // loop keeps waiting.
                    while (hmc2Thread.isAlive()) {
                        try {
                            Thread.sleep(5000);
                            if (System.currentTimeMillis() > (currentTime + timeout)) {
                                // The poll checks the deadline only every 5 seconds, so the
                                // secondary-HMC lookup can run up to about 5 s past the timeout
                                // (default 60000 ms, so about 65 s in all). Thread.stop is
                                // deprecated; it kills the worker wherever it happens to be.
                                @SuppressWarnings("deprecation") Thread t = hmc2Thread; 
                                t.stop();
                            }
                        } catch (InterruptedException e) {
                            mLTH.traceError("Connection failed. " + bnapi.getNapiIP(), e);
                        }
                    }
                }
            }
            
            if (bnapi.getThirdIP() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("THIRD_IP_ADDRESS"),
                        bnapi.getThirdIP());
            }
            if (bnapi.getDeviceType() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("DEVICE_TYPE"), bnapi
                        .getDeviceType().toString());
            }

            if (bnapi.getDescription() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("DESCRIPTION"), bnapi
                        .getDescription());
            }
            if (bnapi.getSoftwareLevel() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("SOFTWARE_LEVEL"), bnapi
                        .getSoftwareLevel());
            }
            if (bnapi.getAuthenticationMechanism() != null) {
                mResult.put(
                        RegisteredNapi.getColumnInfo("AUTHENTICATION_MECHANISM"),
                        bnapi.getAuthenticationMechanism());
            }
            if (bnapi.getUserId() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("USER_ID"), bnapi
                        .getUserId());
            }

            String password = bnapi.getPassword();
            // A null, empty or "notNeeded" password (in any letter case) is stored as an explicit
            // database Null. This clears the column rather than leaving it out.
            if (password == null || password.isEmpty() || "notNeeded".equalsIgnoreCase(password)){
                mResult.put(RegisteredNapi.getColumnInfo("PASSWORD"), new Null());
            } else {
                try {
                    String bEncrypted = SRMCrypto.encrypt(password);
                    mResult.put(RegisteredNapi.getColumnInfo("PASSWORD"),
                            bEncrypted);
                } catch (Exception pE) {
                    mLTH.traceError("Failed to encrypt password due to " + pE.getMessage(), pE);
                }
            }

            if (bnapi.getTrustStoreLocation() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("TRUST_STORE_LOCATION"),
                        SVCKeyUploadUtil.resolvePath(bnapi.getTrustStoreLocation()));
            } else {
                mResult.put(RegisteredNapi.getColumnInfo("TRUST_STORE_LOCATION"),
                        new Null());
            }

            String passphrase = bnapi.getTrustStorePassphrase();
            if (passphrase == null || passphrase.isEmpty() || "notNeeded".equalsIgnoreCase(passphrase)) {
                mResult.put(RegisteredNapi.getColumnInfo("TRUST_STORE_PASSPHRASE"), new Null());
            } else {
                try {
                    // The passphrase goes through safeEncrypt, while the password above goes
                    // through encrypt. If encryption fails, the column is left out, the same as
                    // for the password.
                    String encryptedPassphrase = SRMCrypto.safeEncrypt(passphrase);
                    mResult.put(RegisteredNapi.getColumnInfo("TRUST_STORE_PASSPHRASE"), encryptedPassphrase);
                } catch (Exception pE) {
                    mLTH.traceError("Failed to encrypt password due to " + pE.getMessage(), pE);
                }
            }
            
            if (bnapi.getDisplayName() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("DISPLAY_NAME"), bnapi
                        .getDisplayName());
            }

            if (bnapi.getProbingAgentId() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("PROBING_AGENT_ID"), ""
                        + bnapi.getProbingAgentId());
            }
            // DISPLAY_NAME is put a second time, as a string made by concatenation. Hashtable
            // keeps only the last value, so this is the one that gets stored.
            if (bnapi.getDisplayName() != null) {
                mResult.put(RegisteredNapi.getColumnInfo("DISPLAY_NAME"), ""
                        + bnapi.getDisplayName());
            }
            // A null status is written back onto the NAPI as UNKNOWN, so the caller's object is
            // changed as a side effect. Status and timestamp are always written.
            if (bnapi.getStatus() == null) {
                bnapi.setStatus(SSConnectionInfoStatus.UNKNOWN);
            }
            mResult.put(RegisteredNapi.getColumnInfo("STATUS"),
                    Short.toString(bnapi.getStatus().toID()));
            mResult.put(RegisteredNapi.getColumnInfo("STATUS_TIMESTAMP"),
                    new Timestamp(System.currentTimeMillis()));

        } finally {
            mLTH.exit(mResult);
        }
        return mResult;
    }
    
    /**
     * Stores the connection status of the NAPI and, if a row was updated, the detectability of its
     * subsystem in the same transaction. It returns TRUE only when the status update hit at least
     * one row. An SQLException rolls back and returns FALSE instead of throwing.
     */
    private Boolean persistNAPINSSDetectabilityStatus(NAPI napi) throws TPCServerException{
        LogTraceHelper mLTH = 
            LogTraceHelper.entry(this, "persistNAPINSSDetectabilityStatus", new Object[]{napi});
        
        Boolean mResult = Boolean.FALSE;
        DBConnection mConn = null;
        DBPreparedStatement stmt = null;
        int rowCount;
        
        String detectable;
        
        try{
            ParameterChecker.assertMandatoryParameter(1, "napi", napi, mLTH);
            mConn = ServiceUtils.getConnection();
            
            if(mConn == null){
                throw DiskMessageHelper.getTPCServerException("HWN021800E", (Throwable)null, mLTH, new Object[0]);
            }
            
            // Update NAPI (Subsystem Or CLI) status table
            rowCount = 0;
            // If DeviceType is of SONAS/IFS, we should directly update with CLI_ID
            if(napi.getDeviceType().equals(StorageSubsystemType.IFS) || napi.getDeviceType().equals(StorageSubsystemType.SONAS)) {
                stmt = mConn.prepareStatement(UPDATE_IFS_CONN_STATUS_SQL);
                stmt.setShort(1, napi.getStatus().toID());
                // With a null CLI id the statement is never run, so rowCount stays 0. The result
                // is then FALSE and nothing else is updated.
                if(napi.getCliId() != null){
                    stmt.setInt(2, napi.getCliId());
                    rowCount = stmt.executeUpdate();
                }
            } else {
                stmt = mConn.prepareStatement(UPDATE_SS_CONN_STATUS_SQL);
                stmt.setShort(1, napi.getStatus().toID());    
                stmt.setInt(2, napi.getSubsystemId());
                rowCount = stmt.executeUpdate();
            }
            mResult = (rowCount == 0 ? Boolean.FALSE : Boolean.TRUE);
            stmt.close();
            
            // Detectability is only touched when the status row actually exists. The cache is
            // updated before the detectability SQL runs, so a later rollback does not undo the
            // change to the cache.
            if (mResult) {
                // Update cache then go to DB
                cacheNAPIStatus(napi, true);
                detectable = (napi.getStatus() == SSConnectionInfoStatus.SUCCESS ? "1" : "0");
                
                // If the Status is SUCCESS, but secondaryNapi is not,
                // updates DetectabilityStatus(subsystems table) with 0.
                if(napi.getSecondaryNapi() != null){
                    // A failing secondary NAPI makes the subsystem undetectable even when the
                    // primary succeeded. "1" is written only when both are SUCCESS, or when the
                    // primary is SUCCESS and there is no secondary.
                    if(napi.getSecondaryNapi().getStatus() != SSConnectionInfoStatus.SUCCESS){
                        detectable = "0";
                    }
                }

                stmt = mConn.prepareStatement(UPDATE_SS_DETECTABILITY_SQL);

                int i = 1;
                stmt.setShort(i++, Short.valueOf(detectable));
                stmt.setTimestamp(i++, SQLUtil.getTimestamp(mConn.getConnection()));
                
                stmt.setInt(i++, napi.getSubsystemId());

                stmt.executeUpdate();
                mConn.commit();
            }
        } catch (MissingParameterException mpe){  // thrown by assertMandatoryParameter
            throw DiskMessageHelper.getTPCServerException("HWN020002E", mpe.getMessage(), mpe, mLTH, new Object[0]);

        } catch(SQLException pEx){
            mResult = Boolean.valueOf(false);
            mLTH.traceError("Status for " + napi.getNapiIP() + " was not updated due to " + pEx.getMessage(), pEx);
            try{
                // mConn cannot be null here: a null connection throws a TPCServerException, which
                // is not caught by this handler.
                mConn.rollback();
            }catch(SQLException pEx2){
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx2.getMessage(), pEx2, mLTH, new Object[0]);
            }
            
        }finally{
            if(mConn != null){
                try{
                    mConn.close();
                }
                catch(SQLException pEx){}
            }
            mLTH.exit(mResult);
        }
        return mResult;
    }
    /**
     * Deletes CLIs hosting these CLI Urls.
     * @param pCliURLs URL of the CLI(s) that are to be deleted.
     * @throws TPCServerException
     */
    public void deleteNAPIs(String[] pCliURLs) throws TPCServerException{
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                                                   "deleteNAPIs", new Object[]{pCliURLs});
        
        try {
            try {
                ParameterChecker.assertMandatoryParameter(1, "pCliURLs", pCliURLs, mLTH);
            } catch (MissingParameterException e) {
                throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH, new Object[0]);
            }
            
            for (int i=0; i<pCliURLs.length; i++) {
                try {
                    boolean bPendingDeletion = false;
                    // Checking the in-use map and adding to the pending set happen under one lock
                    // on stUsedCLIs. This keeps a CLI from coming into use between the check and
                    // the delete.
                    synchronized (stUsedCLIs) {
                        if (!stUsedCLIs.containsKey(pCliURLs[i])) {
                            try {
                                processPendingCLIDeletion(pCliURLs[i]);
                            } catch (Throwable bEX) {
                                // Any exceptions with getting the connections will imply that we cannot delete this CLI at 
                                // this time so mark it as pending.
                                bPendingDeletion = true;
                                stPendingCLIDeletions.add(pCliURLs[i]);
                            }
                        } else {
                            // If this CLI is already in use, then hold off on deletion.
                            bPendingDeletion = true;
                            stPendingCLIDeletions.add(pCliURLs[i]);
                        }
                    }
                    // flagPendingCLIDeletion runs outside the lock so that the slow flagging work
                    // does not hold up other users of stUsedCLIs.
                    if (bPendingDeletion == true) {
                        flagPendingCLIDeletion(pCliURLs[i]);
                    }
                } catch (Throwable bEx) {
                    mLTH.traceError("Not able to delete CLI " + pCliURLs[i] + "because of :" + bEx.getMessage(), bEx);
                }
            }
            // Let's do another pass at clean up any others that may still be in the pending list
            cleanupPendingCLIDeletions();
        } finally {
            mLTH.exit("null");

        }
    }    
    
    private short getNAPIStatusInDB(String pCliURL) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                                                   "getNAPIStatusInDB", 
                                                   new Object[] {pCliURL});
        // UNKNOWN is returned when no row matches the URL.
        short mStatusInDB = SSConnectionInfoStatus.UNKNOWN.toID();
        DBConnection mConn = null;
        try {
            mConn = ServiceUtils.getConnection();
            if (mConn == null) {
                throw DiskMessageHelper.getTPCServerException("HWN021800E",null,
                                                 mLTH);
            }            
            RegisteredNapi mRegCli = new RegisteredNapi();
            mRegCli.setIpAddress(pCliURL);
            if (mRegCli.retrieve(mConn)) {
                mStatusInDB = mRegCli.getStatus();
                mLTH.traceInfo("CLI " + pCliURL + " has persisted status with value of " + mStatusInDB);
            } else {
                mLTH.traceInfo("No Database entity for CLI " + pCliURL + ". Nothing to do.");
            }
        } catch(SQLException bSQLEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021802E", bSQLEx
                                 .getMessage(), bSQLEx,
                                 mLTH);
        } finally{
            try{
                if(mConn != null) mConn.close();
            }catch(Exception e){}
            mLTH.exit(new Short(mStatusInDB));
        }
        return mStatusInDB;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.tpc.common.api.INAPIMgmtService#discoverDevicesFromNAPI(java.lang
     * .String[]) IP Address passed is taken as NAPI_IP address.
     */
    @Deprecated
    public TPCAsyncResult discoverDevicesFromNAPI(String[] napiIPs)
            throws MissingParameterException, InvalidParameterException,
            TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                "discoverDevicesFromNAPI", new Object[] { napiIPs });
        TPCAsyncResult mReturn = null;
        try {
            ParameterChecker.assertMandatoryParameter(1, "napiIPs", napiIPs, mLTH);
            for (int i = 0; i < napiIPs.length; i++) {
                if (napiIPs[i] == null) {
                    throw DiskMessageHelper.getInvalidParameterException(i, "HWN020003E", 
                            "napiIPs[" + i + "] : " + "null", mLTH);
                }
                // changes short-hostname to IP-address
                napiIPs[i] = getIpAddressFromHostname(napiIPs[i]);
            }

            Object bObject = ServiceRegistry.bindLocal("DiscoverService",
                    IDiscover.class);
            if (bObject == null) {
                throw DiskMessageHelper.getTPCServerException("HWN021908E",
                        (Throwable) null, mLTH, new Object[0]);
            }
            NAPI[] napis = getNAPIs(napiIPs);
            
            for (String currNapiIP : napiIPs) {
                boolean found = false;
                for (NAPI toBeChecked : napis) {
                    mLTH.traceAlways("NAPI toBeChecked IP: " + toBeChecked.getNapiIP()
                            + ", getSecondaryIP = " + toBeChecked.getSecondaryIP()
                            + ", getThirdIP = " + toBeChecked.getThirdIP()
                            + ", currNapiIP = " + currNapiIP); 
                    
                    // getSecondaryIP and getThirdIP are trimmed with no null check, so every NAPI
                    // that is returned needs all three IPs set. An IP that matches none of them
                    // aborts the whole request with HWN021906E.
                    if (toBeChecked.getNapiIP().trim().equalsIgnoreCase(
                            currNapiIP.trim())||
                       (toBeChecked.getSecondaryIP().trim().equalsIgnoreCase(
                            currNapiIP.trim()))||
                       (toBeChecked.getThirdIP().trim().equalsIgnoreCase(
                                currNapiIP.trim())))
                         {
                        found = true;
                    }
                }
                if (!found) {
                    throw DiskMessageHelper.getTPCServerException("HWN021906E",
                            (Throwable) null, mLTH, new Object[0]);
                }
            }
                    
            // An IFS NAPI gets its console NAPI attached as the secondary before dispatch, but
            // only when the console IP resolves to a registered NAPI.
            for (NAPI napi : napis) {
                if(napi.getDeviceType().equals(StorageSubsystemType.IFS)) {
                    String sonasIP = getIFSConsoleIP(napi);
                    if (sonasIP != null && !sonasIP.isEmpty()) {
                        NAPI[] sonasNAPIs = getNAPIs(new String[] { sonasIP });
                        if (sonasNAPIs != null && sonasNAPIs.length > 0
                                && sonasNAPIs[0] != null) {
                            // Attach the console NAPI as the secondary NAPI
                            napi.setSecondaryNapi(sonasNAPIs[0]);
                        }
                    }
                }
            }
            
            IDiscover bProxy = (IDiscover) bObject;
            Hashtable<String, Object> mParams = new Hashtable<String, Object>();
            List<NAPI> napiList = new ArrayList<NAPI>();

            //Populate Napi Objects with id fetched from DB
            napiList = populateNAPIIDs(napis);
            mParams.put("NAPI", napiList);
            mParams.put("SCANNER", "CD1");
            String mJob = bProxy.discover("NAPIDiscoveryDispatcher", mParams);
            mReturn = bProxy.getJobStatus(mJob);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    @Deprecated
    public TPCAsyncResult discoverDevicesFromNAPI(NAPI[] napis)
            throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                "discoverDevicesFromNAPI", null);
        TPCAsyncResult mReturn = null;
        try {
            Object bObject = ServiceRegistry.bindLocal("DiscoverService",
                    IDiscover.class);
            if (bObject == null) {
                throw DiskMessageHelper.getTPCServerException("HWN021908E",
                        (Throwable) null, mLTH, new Object[0]);
            }
            
            /* Resolve and replace Hostname with IP-address */
            napis = changeNapiArrayHostnameToIp(napis);
            NAPI[] bResult = null;
            // Only the first element decides which lookup is used. If napis[0] has a secondary
            // NAPI, all entries are looked up as primary/secondary pairs, and ips[1] stays null
            // for entries that have none.
            if ((napis != null && napis.length > 0)
                    && (napis[0].getSecondaryNapi() != null)) {
                ArrayList<String[]> napiIPs = new ArrayList<String[]>();
                for (NAPI paramNapi : napis) {
                    if(paramNapi.getDeviceType().equals(StorageSubsystemType.IFS) && paramNapi.getSecondaryNapi() != null){
                        setConsoleIPInNAPI(paramNapi);
                    }
                    String[] ips = new String[2];
                    ips[0] = paramNapi.getNapiIP();
                    if(paramNapi.getSecondaryNapi() != null){
                        ips[1] = paramNapi.getSecondaryNapi().getNapiIP();
                    }
                    napiIPs.add(ips);
                }
                bResult = getNAPIs(napiIPs);
            } else {
                ArrayList<String> napiIPs = new ArrayList<String>();
                for (NAPI paramNapi : napis) {
                    napiIPs.add(paramNapi.getNapiIP());
                }
                bResult = getNAPIs(napiIPs.toArray(new String[0]));
            }
            // A NAPI that does not match the database is only logged. The discovery still runs
            // with the database copies (bResult), not with the parameters the caller gave.
            for (NAPI paramNapi : napis) {
                for (NAPI dbNapi : bResult) {
                    if (paramNapi.getNapiIP().trim().equalsIgnoreCase(
                            dbNapi.getNapiIP().trim())) {
                        if (paramNapi.matches(dbNapi)                               &&
                            (((paramNapi.getTrustStoreLocation() == null) && (dbNapi.getTrustStoreLocation() == null))   ||
                                ((paramNapi.getTrustStoreLocation() != null) && (paramNapi.getTrustStoreLocation().equalsIgnoreCase(dbNapi.getTrustStoreLocation()))))    &&
                            (((paramNapi.getTrustStoreLocation() != null) && (paramNapi.getTrustStorePassphrase().equals(dbNapi.getTrustStorePassphrase()))) ||
                                ((paramNapi.getTrustStoreLocation() == null) && (dbNapi.getTrustStorePassphrase() == null))) ) {
                            break;
                        } else {
                            mLTH.traceWarning("The DB NAPI object is different from the input parameter NAPI object " +
                                               "\nDB NAPI:"+dbNapi+ "\nPARAM NAPI:"+paramNapi);
                            break;
                        }
                    }
                }
            }

            IDiscover bProxy = (IDiscover) bObject;
            Hashtable<String, Object> mParams = new Hashtable<String, Object>();
            List<NAPI> napiList = new ArrayList<NAPI>();

            napiList = populateNAPIIDs(bResult);
            mParams.put("NAPI", napiList);
            mParams.put("SCANNER", "CD1");
            String mJob = bProxy.discover("NAPIDiscoveryDispatcher", mParams);
            // Unlike the String[] overload, this one blocks until the discovery job has finished,
            // so the status it returns is final.
            Router.getRouter().waitForJobToComplete(mJob);
            mReturn = bProxy.getJobStatus(mJob);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    @Deprecated
    public TPCAsyncResult discoverDevicesFromNAPI() throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, 
                "discoverDevicesFromNAPI", null);
        TPCAsyncResult mReturn = null;
        // Runs a discovery over every registered NAPI and waits for it, since it goes through the
        // blocking NAPI[] overload.
        NAPI[] napis = getNAPIManager().getNAPIs();
        mReturn = discoverDevicesFromNAPI(napis);
        mLTH.exit(mReturn);
        return mReturn;
    }
}
