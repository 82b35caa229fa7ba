/*
 * Registers, updates, connection-tests and removes RM server entries in the repository database.
 * addRMServers, modifyRMServers and testRMServerConnection all pass through persistRMServers. It
 * first classifies each input with checkForDuplicateRMServers against the servers the shared
 * RMReportingService reports. It then turns each server it keeps into an attribute table and
 * writes it through an RMServerToDBMapper, committing after each server. persistRMServers picks
 * its behaviour from the name of the method that called it, so those three entry points must call
 * it directly. deleteRMServers instead walks a fixed sequence of per-table delete helpers on one
 * shared connection and removes the TSM server row last.
 */
package com.ibm.tpc.rm;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.RmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmAdminTool;
import com.ibm.tpc.infrastructure.database.objects.TsmAdminTool2tsmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmDb;
import com.ibm.tpc.infrastructure.database.objects.TsmDbvolumes;
import com.ibm.tpc.infrastructure.database.objects.TsmDevclass;
import com.ibm.tpc.infrastructure.database.objects.TsmFilespace;
import com.ibm.tpc.infrastructure.database.objects.TsmLicense;
import com.ibm.tpc.infrastructure.database.objects.TsmLog;
import com.ibm.tpc.infrastructure.database.objects.TsmLogvolumes;
import com.ibm.tpc.infrastructure.database.objects.TsmNode;
import com.ibm.tpc.infrastructure.database.objects.TsmOccupancy;
import com.ibm.tpc.infrastructure.database.objects.TsmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmStgpool;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.RMServerToDBMapper;
import com.ibm.tpc.rm.api.IRMRegistryService;
import com.ibm.tpc.rm.api.RMConnectionStatus;
import com.ibm.tpc.rm.api.RMServerRegInfo;
import com.ibm.tpc.rm.client.RMClientWrapper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.srm.util.SRMCrypto;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.sblim.wbem.cim.CIMException;

/**
 * Holds no instance fields; the counter, the loggers and cRepOps are static, so every instance
 * behaves the same and shares that state.
 */
public class RMRegistryService implements IRMRegistryService {
    
    /**
     * Separates the parts of a composite server name; getRMServerID keeps only the text before the
     * first occurrence, e.g. "17-multikey-hostA" yields "17".
     */
    public static final String KEY_SEPARATOR  = "-multikey-";
    /**
     * Counter behind getUniqueNumberString, shared by all callers; every call post-increments it,
     * starting from 0.
     */
    private static int cUniqueInt = 0;

    /**
     * Codes that checkForDuplicateRMServers produces for each input server; that method writes
     * them as the literals 0 to 3, so these values must stay equal to those literals.
     */
    private static final int SERVER_CHECK_OK         = 0;
    private static final int SERVER_CHECK_DUP        = 1;
    private static final int SERVER_CHECK_RES_ERR    = 2;
    
    /**
     * The host is already stored, but with a user, password, label or description that does not
     * contain the input value; addRMServers rejects such a server with RMMS1505E.
     */
    private static final int SERVER_CHECK_ONLY_MODIFY = 3;
    
    /**
     * Passed only as the message parameter of HWN021805E when the mapper is null.
     */
    private static final String DBATTRIBUTEMAPPER_RM      = "RM";
    /**
     * Fixed scan id string handed to every RMServerToDBMapper.persist call made by
     * persistRMServers.
     */
    private static final String DBATTRIBUTEMAPPER_RM_SCANID      = "DummyScanID";
    
    private static final short UNIQUENUMBERLENGTHDEFAULT  = 7;
    private static final String PROCESSID_PREFIX          = "S";
    
    /**
     * One reporting service shared by all instances; it supplies the stored server ids, their
     * attribute maps and the dependent entity ids used by the checks and deletes.
     */
    private static final RMReportingService cRepOps = new RMReportingService();

    protected static String className = RMRegistryService.class.getName();

    /**
     * Both loggers are set once by the static initializer: msgLogger records error exceptions, and
     * traceLogger carries exit and exception trace records.
     */
    protected static ILogger msgLogger = null;
    protected static ILogger traceLogger = null;

    static {
        msgLogger = LogManagerFactory.getMessageLogger("san.RMManagerMsgLogger");
        traceLogger = LogManagerFactory.getTraceLogger("san.RMManagerTraceLogger");
        msgLogger.setMessageFile("com.ibm.tpc.tsm.api.resources.RMManagerMsgs");
   }

    
    
    /**
     * Adds new servers. With addRMServers as its caller, persistRMServers skips entries identical
     * to stored ones, rejects invalid or changed hosts, and inserts the rest. On success the
     * result holds each input's host in input order, with rc 0.
     */
    public TPCResult addRMServers(RMServerRegInfo[] pServers)
    throws TPCServerException, TPCRemoteException {
        
        LogTraceHelper mLTH = LogTraceHelper.entry(
                this, "addRMServers", new Object[] {pServers});

        String[] mResult = null;
        TPCResult mReturn = new TPCResult();
        
        try {
            // pModifyOnly false makes persistRMServers read back the inserted rows, not the
            // updated rows, from the mapper result.
            mResult = persistRMServers(pServers, false, mLTH);
            if (mResult != null) {
                mReturn.setResults(mResult);
                mReturn.setRc(0);
            }
            else {
                mReturn.setRc(8);
            }
        } catch (TPCRuntimeException pEx) {
            // A TPCRuntimeException passes through unchanged after tracing; any other runtime
            // exception is wrapped as RMMS1503E below.
            mLTH.traceError("TPCRuntimeException during RM Manager service method execution.", pEx);
            throw pEx;                        
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("RMMS1503E", null, pEx, mLTH);
        } finally {
            // Exit is traced on every path, including thrown exceptions, with whatever result had
            // been reached, which is null if persisting threw.
            mLTH.exit(mResult);
        }

        return mReturn;
    }

    
    /**
     * Rewrites stored servers. With modifyRMServers as its caller, persistRMServers skips only
     * inputs identical to a stored entry and writes the full attributes of the others, including
     * hosts not yet stored.
     */
    public TPCResult modifyRMServers(RMServerRegInfo[] pServers)
        throws TPCServerException, TPCRemoteException {
            
            LogTraceHelper mLTH = LogTraceHelper.entry(this,
                                   "modifyRMServers", new Object[] {pServers});
    
            String[] mResult = null;
            TPCResult mReturn = new TPCResult();
            
            // Each pass hands the whole array to persistRMServers, so the returned TPCResult
            // reflects the last pass; an empty array makes no call and returns the TPCResult
            // untouched.
            for (int bIndex = 0; bIndex < pServers.length; bIndex++) {
    
                try {
                    mResult = persistRMServers(pServers, true, mLTH);
                    if (mResult != null) {
                        mReturn.setResults(mResult);
                        mReturn.setRc(0);
                    } else {
                        mReturn.setRc(8);
                    }    
                } catch (TPCRuntimeException pEx) {
                    mLTH.traceError("TPCRuntimeException during RM Manager service method execution.", pEx);
                    throw pEx;    
                } catch (RuntimeException pEx){
                    throw DiskMessageHelper.getTPCServerException("RMMS1503E", null, pEx, mLTH);
                } finally {
                    // Exit tracing runs once per pass, because this finally sits inside the loop.
                    mLTH.exit(mResult);
                } 
            }
        return mReturn;
        }
    
    
    /*
     * This method cleans out all of the references to the RM_SERVER_ID from
     * the database.
     * 
     */
    public TPCResult deleteRMServers(String[] pServerIDs)
        throws TPCServerException, TPCRemoteException {
            
            String methodName = "deleteRMServers";
            Hashtable mWhereClause = new Hashtable();
            int rowCount = 0;
            
            // Every helper receives this same connection and commits its own deletes on it.
            DBConnection mConn = ServiceUtils.getConnection();
            // Slot bI receives "host:port" of each deleted server row for pServerIDs[bI]; a slot
            // stays null when no row matched.
            String[] mResult = new String[pServerIDs.length];
            int mRc = 0;
            
            
            for (int bI = 0; bI < pServerIDs.length; bI++) {
                
                // The id must appear exactly in cRepOps.getRMServers(); otherwise the call stops
                // with an exception, and servers earlier in the array remain deleted and
                // committed.
                if (!srvExists(pServerIDs[bI]))
                {
                    throw new TPCServerException(new TPCMessage("Server $0 does not exist in the TPC repository.",
                        new String[] {pServerIDs[bI]}));
                }
                
                // Dependent tables are emptied before the server row itself. Each helper swallows
                // its own failures, so a failing table stops neither the later tables nor the
                // server delete.
                deleteOccupancyEntries(pServerIDs[bI], mConn);
                
                deleteStgpoolEntries(pServerIDs[bI], mConn);
                deleteDevclassEntries(pServerIDs[bI], mConn);
                deleteFilespaceEntries(pServerIDs[bI], mConn);
                deleteLogvolumesEntries(pServerIDs[bI], mConn);
                deleteLogEntries(pServerIDs[bI], mConn);
                deleteDbvolumesEntries(pServerIDs[bI], mConn);
                deleteDbEntries(pServerIDs[bI], mConn);
                deleteLicenseEntries(pServerIDs[bI], mConn);
                deleteNodeEntries(pServerIDs[bI], mConn);
                deleteAdmintoolEntries(pServerIDs[bI], mConn);
                
                // Where clause RM_SERVER_ID = id; it is cleared after the cursor loop so the next
                // server starts from an empty map.
                mWhereClause.put(TsmServer.getColumnInfo("RM_SERVER_ID"), pServerIDs[bI]);
                
                try
                {
                    TsmServer.TsmServerCursor mCursor = TsmServer.getCursor(mConn, mWhereClause, null);
                    
                    while (mCursor.next())
                    {
                        TsmServer mCurrInst = mCursor.getAttributes();
                        if (mCurrInst != null)
                        {                
                            // Each matching row is deleted and committed on its own.
                            rowCount = mCurrInst.delete(mConn);
                            mConn.commit();
                            mResult[bI] = mCurrInst.getHost() + ":" + mCurrInst.getPort();
                        }
                    }
                    mWhereClause.clear();
                }
                catch (Exception dbe)
                {
                    dbe.printStackTrace();
                    // A failure here sets rc 8 for the whole call but does not stop the loop over
                    // later servers.
                    mRc = 8;
                }
                finally
                {
                    // The shared connection is committed after each server and closed once all
                    // servers have been processed.
                    if (mConn != null)
                    {
                        try { mConn.commit(); } catch (Exception e) { e.printStackTrace(); }
                    }                    
                }
            }
            
            if (mConn != null)
            {
                try { mConn.close();  } catch (Exception e) { e.printStackTrace(); }
            }
            
            // The return code is 8 when a server row could not be deleted, else 0; the per-server
            // host:port strings collected in mResult are not returned.
            return new TPCResult(mRc);
    }    

    /**
     * Checks that every host is non-empty, tests each server, then stores the outcomes.
     * testOneRMServerConnection records its status on each input object, which lets the following
     * persistRMServers call write CONNECTION_STATUS. With this caller, persistRMServers writes
     * only servers identical to a stored entry.
     */
    public RMConnectionStatus[] testRMServerConnection(RMServerRegInfo[] pServers)
        throws TPCServerException, TPCRemoteException {
            
        String methodName = "testRMServerConnection";
        LogTraceHelper mLTH;
        mLTH = LogTraceHelper.entry(this, "testRMServerConnection",pServers);
        RMConnectionStatus[] mResult = null;
        try {            
            mResult = new RMConnectionStatus[pServers.length];
             
            try {
                boolean connected = false;
                String hostName = null;
                for (int i=0; i< pServers.length; i++) {
                    hostName = pServers[i].getHost();
                     // A null or empty host stops the whole call with RMMS0003E, even if earlier
                     // servers were already tested; the exception is rethrown as is rather than
                     // wrapped.
                     if (hostName == null ||
                            hostName.equals("")) {
                            String[] params = {"hostName:" + hostName};
                            TPCMessage tpcMsg = new TPCMessage("RMMS0003E", params);
                            throw new InvalidParameterException(
                             1, tpcMsg);
                        }
                     mResult[i] = testOneRMServerConnection(pServers[i]);
                }
            } catch (InvalidParameterException ipe) {
                throw ipe;
            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
                String[] params = {methodName};
                throw new TPCServerException(new TPCMessage("RMMS1503E", params));
            } finally {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
            }
            
            // Runs only after every server was tested without an exception; its host array is
            // discarded and the status array is returned.
            persistRMServers(pServers, true, mLTH);
            return mResult;
            
        }
        finally {
                mLTH.exit(mResult);
        }
    }
        
    
    /**
     * Write path shared by the three public server methods. It validates the input, classifies
     * each server, chooses per caller what to write, and persists each chosen server in its own
     * transaction, returning one host string per index. pModifyOnly only decides whether updated
     * or inserted rows are read back from the mapper result.
     */
    private String[] persistRMServers(RMServerRegInfo[] pServers,
        boolean pModifyOnly, LogTraceHelper mLTH) throws TPCServerException {
        
        String methodName = "persistRMServer";    
        // the calling service method decides how existing servers are handled
        StackTraceElement[] stack = new Throwable().getStackTrace();

        try {
            // A null array raises MissingParameterException, which is reported as RMMS0002E with
            // its message.
            ParameterChecker.assertMandatoryParameter(
                1, "pServers", pServers, mLTH);                
        } catch (MissingParameterException pEx) {
            if (traceLogger.isLogging()==true) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                                      methodName, pEx);
            }            
            
            throw new TPCServerException(new TPCMessage("RMMS0002E", new String[] {pEx.getMessage()}));   
        }
        
        // A null connection is reported as RMMS1517E before any server is classified.
        DBConnection mConn = ServiceUtils.getConnection();
        RmServer.RmServerCursor mCursor = null;
        
        if ( mConn == null) {
            if (traceLogger.isLogging()==true) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                                      methodName, null);
            }            
            
            throw new TPCServerException(new TPCMessage("RMMS1517E", null));
        }
        
        // error checking and duplicate server check against the repository
        int[] mCheckResult = checkForDuplicateRMServers(pServers, mConn);
        
        int mI = pServers.length;
        String[] mResult = new String[mI];
        Hashtable[] mAttribs = new Hashtable[mI];
        int bI = 0;
        
        try {
            for (bI = 0; bI < mI; bI++) {
                // Add: identical entries are skipped but still reported by host. An invalid host
                // (code 2) or a host stored with other settings (code 3) aborts the call, while
                // servers before it stay committed.
                if (stack[1].getMethodName().equals("addRMServers")) {
                    switch (mCheckResult[bI]) {
                    case SERVER_CHECK_DUP: {
                        // skip adding server
                        mResult[bI] = pServers[bI].getHost();
                        continue;
                    }
                    case SERVER_CHECK_RES_ERR: {
                        mResult[bI] = pServers[bI].getHost();
                        if (traceLogger.isLogging()==true) {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                                                  methodName, null);
                        }            
                        throw new TPCServerException(new TPCMessage("RMMS1539E",
                            new String[] {pServers[bI].getHost()}));
                    }
                    case SERVER_CHECK_ONLY_MODIFY: {
                        if (traceLogger.isLogging()==true) {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                                                  methodName, null);
                        }            
                        mResult[bI] = pServers[bI].getHost();
                        throw new TPCServerException(new TPCMessage("RMMS1505E",
                            new String[] {pServers[bI].getHost()}));
                    }
                    default:
                        mAttribs[bI] = extractAttributes(pServers[bI]);    
                    break;
                    }
                } else if (stack[1].getMethodName().
                                               equals("testRMServerConnection")) {
                    switch (mCheckResult[bI]) {
                    case SERVER_CHECK_DUP: {
                        mAttribs[bI] = new Hashtable();
                        mAttribs[bI].put("HOST", pServers[bI].getHost());
                        mAttribs[bI].put(
                         "CONNECTION_STATUS",
                         new Integer(pServers[bI].getConnectionStatus().toID()).toString());
                    } break;
                    default:
                        continue;
                    } // end case stmt
                } else if (stack[1].getMethodName().
                          equals("modifyRMServers")) {
                    if (mCheckResult[bI] == SERVER_CHECK_DUP) {
                        // an identical server is already stored, nothing to modify
                        continue;
                    } else {
                        mAttribs[bI] = extractAttributes(pServers[bI]);
                    }
                } else {   // cannot happen
                    mAttribs[bI] = extractAttributes(pServers[bI]);
                }
    
                DBAttributeMapper mMapper = null;
                mMapper = new RMServerToDBMapper();            
                if (mMapper == null) {
                    throw DiskMessageHelper.getTPCServerException("HWN021805E", DBATTRIBUTEMAPPER_RM, mLTH);
                }
                
                MapperResult bMR = null;
                // The mapper writes the attribute table under the fixed scan id. A null result
                // rolls back and aborts with HWN021806E, leaving earlier servers committed.
                bMR = mMapper.persist(mConn, mAttribs[bI], DBATTRIBUTEMAPPER_RM_SCANID);
                
                if (bMR == null) {
                    mConn.rollback();
                    mResult[bI] = null;
                    throw DiskMessageHelper.getTPCServerException("HWN021806E", "DBAttributeMapper", mLTH);
                } else {                
                    mResult[bI] = pServers[bI].getHost();
                    mLTH.traceInfo("Database entity for " + pServers[bI].getHost() + " was added");
                    // Committed per server, so a later failure rolls back only the server being
                    // processed.
                    mConn.commit();
                    ColumnInfo idColInfo = RmServer.getColumnInfo("RM_SERVER_ID");
                    
                    // Takes the RM server table's updated rows for the modify and test callers,
                    // which pass true, and its inserted rows for add.
                    Hashtable ins = pModifyOnly
                        ? (Hashtable)bMR.getUpdatedRows().get(RmServer.getTablename())
                        : (Hashtable)bMR.getInsertedRows().get(RmServer.getTablename());
                    
                    if (ins != null) {
                        String devId = (String)ins.get(idColInfo);
                    }
                }
            }
        } catch (SQLException pEx) {
            // On a database error the failing slot is cleared, the current server is rolled back
            // and HWN021802E is raised; if the rollback fails too, its own message is reported
            // instead.
            mResult[bI] = null;
            mLTH.traceError("Database entity for " + pServers[bI].getHost() 
                           + " was not added because of " + pEx.getMessage(), pEx);
            
            try {
                mConn.rollback();
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
            } catch (SQLException pEx2) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx2.getMessage(), pEx2, mLTH);
            }
        } finally {
            // The connection is closed on every path; a close failure raises HWN021802E, which by
            // Java rules replaces any exception already in flight.
            try {
                mConn.close();
            } catch (SQLException pEx) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
            }
        }
        
        return mResult;
    }
    
    
    // Result per server: 0 = not in the repository, 1 = identical entry exists,
    // 2 = invalid host, 3 = host exists with different settings
    private int[] checkForDuplicateRMServers(RMServerRegInfo[] pServers, DBConnection pConn) {
        String methodName = "checkForDuplicateRMServers";
        LogTraceHelper mLTH;
        mLTH = LogTraceHelper.entry(this, "checkForDuplicateRMServers", new Object[] {pServers, pConn});
        int[] mReturn = new int[pServers.length];
        try {
            String[] bDBServers = null;
            // Fetches all stored server ids and then their attribute maps; the loop below pairs
            // the two arrays by index.
            bDBServers = cRepOps.getRMServers(); 
            
            HashMap[] bDBServersAttr = cRepOps.getRMServerAttributes(bDBServers, null);
            
            for (int bIndex = 0; bIndex < pServers.length; bIndex++) {
            
                String bServerHost = pServers[bIndex].getHost();
                // Absent optional fields become empty strings, which indexOf finds at position 0
                // in any stored value, so an omitted field never blocks a match.
                String bServerUser = pServers[bIndex].getUserId() == null ? "" : pServers[bIndex].getUserId();
                String bServerPW = pServers[bIndex].getPassword() == null ? "" : pServers[bIndex].getPassword();
                String bServerLabel = pServers[bIndex].getLabel() == null ? "" : pServers[bIndex].getLabel();
                String bServerDesc = pServers[bIndex].getDescription() == null ? "" : pServers[bIndex].getDescription();
                // OK
                mReturn[bIndex] = 0;
    
                // Any host containing the text "null", such as "null" or "nullhost", is classed
                // invalid without looking at stored entries.
                if (bServerHost.indexOf("null") > -1) {
                    mReturn[bIndex] = 2;
                    continue;
                }
                
                String bDBServerHost = "";
                String bDBServerUser = "";
                String bDBServerPW = "";
                String bDBServerLabel = "";
                String bDBServerDesc = "";
                
                // The host must match exactly; the other tests use substring matching, so an
                // empty input field matches any stored value.
                for (int bDBIndex = 0; bDBIndex < bDBServers.length; bDBIndex++) {
                    bDBServerHost = bDBServersAttr[bDBIndex].get("HOST").toString();
                    
                    bDBServerUser = bDBServersAttr[bDBIndex].get("USER_NAME").toString();
                    bDBServerPW = bDBServersAttr[bDBIndex].get("PASSWORD").toString();
                    bDBServerLabel = bDBServersAttr[bDBIndex].get("LABEL").toString();
                    bDBServerDesc = bDBServersAttr[bDBIndex].get("DESCRIPTION").toString();
                    
                    // Example: stored host h1 with user admin; input h1 with user adm gives 1
                    // because "admin".indexOf("adm") is 0, while input h1 with user root gives 3.
                    if (bDBServerHost.equals(bServerHost)
                        && bDBServerUser.indexOf(bServerUser) > -1
                        && bDBServerPW.indexOf(bServerPW) > -1
                        && bDBServerLabel.indexOf(bServerLabel) > -1
                        && bDBServerDesc.indexOf(bServerDesc) > -1 ) {
                        mReturn[bIndex] = 1;
                        break;
                    }
                    else if (!bDBServerHost.equals(bServerHost)) {
                        mReturn[bIndex] = 0;
                    }
                    else if ((bDBServerHost.equals(bServerHost))
                        && (bDBServerUser.indexOf(bServerUser) <= -1
                        || bDBServerPW.indexOf(bServerPW) <= -1
                        || bDBServerLabel.indexOf(bServerLabel) <= -1
                        || bDBServerDesc.indexOf(bServerDesc) <= -1 )) {
                        mReturn[bIndex] = 3;
                        break;
                    }
                }
            }
            
        } catch (TPCRemoteException ex) {
            if (traceLogger.isLogging()==true) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                                    methodName, null);
            }            
            // The failed lookup becomes a TPCServerException; this method declares no checked
            // exceptions, so that type must be unchecked to compile here.
            throw new TPCServerException(new TPCMessage("Failed to get all RM Server Ids", null));
        } finally {
            mLTH.exit(mReturn);
        }

        return mReturn;
    }
    
    
    /**
     * Builds the attribute table that the mapper persists. Only non-null fields get a key, so
     * absent fields are not in the table. The password is stored in its SRMCrypto.encrypt form; if
     * encryption throws, the PASSWORD key is left out and the error traced, while the other fields
     * are still returned.
     */
    private Hashtable extractAttributes(RMServerRegInfo bServer) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "extratAttributes", new Object[] {bServer});
        Hashtable mResult = new Hashtable();
        try {
            if (bServer.getUserId() != null) {
                mResult.put("USER_NAME", bServer.getUserId());
            }
            if (bServer.getHost() != null) {
                mResult.put("HOST", bServer.getHost());
            }
            if (bServer.getPassword() != null) {
                try {
                    String bEncrypted =
                        SRMCrypto.encrypt(bServer.getPassword());
                    mResult.put("PASSWORD", bEncrypted);
                } catch (Exception pE) {
                        mLTH.traceError("Failed to encrypt password due to " + pE.getMessage(), pE);
                }
            }
            if (bServer.getLabel() != null) {
                mResult.put("LABEL", bServer.getLabel());
            }
            if (bServer.getDescription() != null) {
                mResult.put("DESCRIPTION", bServer.getDescription());
            }
            if (bServer.getConnectionStatus() != null) {
                // The status is stored as the decimal string of its toID value.
                mResult.put(
                   "CONNECTION_STATUS",
                   new Integer(bServer.getConnectionStatus().toID()).toString());
            }
        } finally {
            mLTH.exit(mResult);
        }

        return mResult;
    }
    
    
    /**
     * Creates a 7 digit numeric String from a shared incrementing int,
     * zero padded or cut down to its last 7 digits.
     * 
     */
    public static String getUniqueNumberString() {
    
        int mLength = 7;
    
        // Post-increment hands out 0, 1, 2 and so on across all callers; past Integer.MAX_VALUE
        // the int wraps to negative values, whose string starts with a minus sign.
        int mI = cUniqueInt++;
    
        String mResult = Integer.toString(mI);
    
        // Longer strings keep their last 7 characters, e.g. 12345678 becomes "2345678".
        if (mResult.length() > mLength) return mResult.substring(
                    mResult.length() - mLength);
    
        // Shorter strings get leading zeros cut from the literal, e.g. 42 needs 5 zeros and
        // becomes "0000042".
        if (mResult.length() < mLength) return "000000000000000000000000000"
                    .substring(0, mLength - mResult.length())
                    + mResult;
    
        return mResult;
    }
    
    /**
     * Test the connection between the RM server and Application server.
     * 
     * @param pServer the input argument for the RMServerRegInfo. It has all the information
     *        that is needed for the connection test.
     * @return The return value indicates if the connection is good. If the server
     *         refuses the connection, REFUSED is returned.
     * @throws CIMException
     * @throws DiskManagerTimeoutException 
     * 
     */
     public RMConnectionStatus testOneRMServerConnection(RMServerRegInfo pServer) 
             throws CIMException, DiskManagerTimeoutException
     {
         // UNCONFIGURED remains only when setting up the client throws, since the outer catch
         // leaves mResult untouched.
         RMConnectionStatus mResult = RMConnectionStatus.UNCONFIGURED;
         LogTraceHelper mLTH;
         mLTH = LogTraceHelper.entry(this, "testOneRMServerConnection", new Object[] {pServer});
         try {
             String bHost = pServer.getHost();
             String bAdminId = pServer.getUserId();
             String bPw = pServer.getPassword();
             mLTH.traceInfo("Getting RM client");
             RMClientWrapper bClient = new RMClientWrapper(bHost, bAdminId, bPw);
             bClient.setTimeout("login", 20000L);
             bClient.setTimeout("execute", 2000000L);
             
             try{
                 if (bClient.testConnection())
                    mResult = RMConnectionStatus.SUCCESS;
                 else
                     mResult = RMConnectionStatus.REFUSED;
             } catch (Exception pEx) {
                 // Any exception during the test counts as REFUSED, the same as a false result.
                 mResult = RMConnectionStatus.REFUSED;
             } finally {
                 mLTH.exit(mResult);
             }
         }catch (Exception ex) {
             
         }
         // The status is written back onto the caller's object; testRMServerConnection relies on
         // this when it persists CONNECTION_STATUS.
         pServer.setConnectionStatus(mResult);
         return mResult;
     } 
     
     
     /**
      * Turns a map of column names to values into a where clause keyed by pClass's ColumnInfo
      * objects, resolving each name through getColumnInfo; an empty map gives an empty clause.
      */
     private Hashtable createWhereClauseMap(Class pClass, HashMap pAttributes) {
         Hashtable mReturn = new Hashtable();
         Iterator mPIt = pAttributes.keySet().iterator();
         while (mPIt.hasNext()) {
             String mKey = (String)mPIt.next();
             mReturn.put(getColumnInfo(pClass, mKey), pAttributes.get(mKey));
         }
         return mReturn;
     }
     
     
     /**
      * Calls pClass's public getColumnInfo(String) by reflection with a null target, so that
      * method must be static. Any failure, such as no such method or a failing lookup, becomes
      * TPCServerException RMMS1503E with the cause's message.
      */
     private ColumnInfo getColumnInfo(Class pClass, String pKey) {
         String methodName = "getColumnInfo";
         try {
             Method mGCIMethod = pClass.getMethod(
                 "getColumnInfo", String.class);
             return (ColumnInfo)mGCIMethod.invoke(null, pKey);
         } catch (Exception pEx) {
             if (traceLogger.isLogging()==true) {
                 traceLogger.exception(
                 IRecordType.TYPE_ERROR_EXC, className,
                 methodName, pEx);
             }
             throw new TPCServerException(
              new TPCMessage(
               "RMMS1503E",
               new String[] {pEx.getMessage()}));
         }
     }
     
     /**
      * Linear search of the ids from cRepOps.getRMServers(); matching is exact and case-sensitive,
      * since compareTo returns 0 only for equal strings. A failed lookup is raised as RMMS1503E.
      */
     private boolean srvExists(String pServerID)
     {
         String methodName = "srvExists";
         
         String[] allSrvIds = null;
         boolean mResult = false;
         
         try
         {
             allSrvIds = cRepOps.getRMServers();
         }
         catch (TPCRemoteException pEx)
         {
             
             if (traceLogger.isLogging()==true) {
                 traceLogger.exception(
                 IRecordType.TYPE_ERROR_EXC,
                 className,
                 methodName, pEx);
             }
             throw new TPCServerException(
              new TPCMessage(
               "RMMS1503E",
               new String[] {pEx.getMessage()}));
         }
         
         for (int bI = 0; bI < allSrvIds.length; bI++)
         {
             if (pServerID.compareTo(allSrvIds[bI]) == 0)
             {
             	mResult = true;
             	break;
             }
         }
         return mResult;
     }
     
     
     /* 
      * This method will delete entries from the TSM_OCCUPANCY table for the specified
      * RM Server ID 
      * 
      */
     private void deleteOccupancyEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteOccupancyEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
                
             // Ids come from cRepOps.getEntities for this server; each id is matched against
             // RM_FILESPACE_ID in TSM_OCCUPANCY, and every matching row is deleted and committed
             // by itself.
             String[] occIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
             
             for (int aI = 0; aI < occIDs.length; aI++)
             {
                     
                 mWhereClause.put(TsmOccupancy.getColumnInfo("RM_FILESPACE_ID"), occIDs[aI]);
                     
                 TsmOccupancy.TsmOccupancyCursor mCursor = TsmOccupancy.getCursor(pConn, mWhereClause, null);
                     
                        while (mCursor.next())
                         {
                         TsmOccupancy mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     }
                 // Cleared after each id, so the clause never carries more than one condition into
                 // the next query.
                 mWhereClause.clear();
             }
        }
         catch (Exception dbe)
         {
             // Failures are only printed; deleteRMServers then carries on with the next table and
             // the server row.
             dbe.printStackTrace();
         }
         
     }
     
     
     /* 
      * This method will delete entries from the TSM_STGPOOL table for the specified
      * RM Server ID
      *  
      */      
     private void deleteStgpoolEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteStgpoolEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
             
                 String[] stgpoolIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                
                 for (int aI = 0; aI < stgpoolIDs.length; aI++)
                 {
                     // Each id is matched on RM_STGPOOL_ID, and matched rows are committed one by
                     // one as in the other helpers.
                     mWhereClause.put(TsmStgpool.getColumnInfo("RM_STGPOOL_ID"), stgpoolIDs[aI]);
                     TsmStgpool.TsmStgpoolCursor mCursor = TsmStgpool.getCursor(pConn, mWhereClause, null);
                     
                        while (mCursor.next())
                         {
                     	TsmStgpool mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     
                    }
                 mWhereClause.clear();
             }
         }
         catch (Exception dbe)
         {
             dbe.printStackTrace();
         }
        
     }
     
     
     /* 
      * This method will delete entries from the TSM_DEVCLASS table for the specified
      * RM Server ID
      *  
      */
     private void deleteDevclassEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteDevclassEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
                        
                String[] devclassIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                
                for (int aI = 0; aI < devclassIDs.length; aI++)
                 {
                     // Each id is matched on RM_DEVCLASS_ID.
                     mWhereClause.put(TsmDevclass.getColumnInfo("RM_DEVCLASS_ID"), devclassIDs[aI]);
                     TsmDevclass.TsmDevclassCursor mCursor = TsmDevclass.getCursor(pConn, mWhereClause, null);
                     
                     while (mCursor.next())
                        {
                         TsmDevclass mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     }
                     mWhereClause.clear();
                     
                 }
             }
           catch (Exception dbe)
         {
             dbe.printStackTrace();
         }
     }
     
     
     /* 
      * This method will delete entries from the TSM_FILESPACE table for the specified
      * RM Server ID
      *  
      */
     private void deleteFilespaceEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteFilespaceEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
                                
             String[] filespaceIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                     
             for (int aI = 0; aI < filespaceIDs.length; aI++)
             {
                     // Each id is matched on RM_FILESPACE_ID, the same column used for occupancy
                     // rows.
                     mWhereClause.put(TsmFilespace.getColumnInfo("RM_FILESPACE_ID"), filespaceIDs[aI]);
                     TsmFilespace.TsmFilespaceCursor mCursor = TsmFilespace.getCursor(pConn, mWhereClause, null);
                     
                     while (mCursor.next())
                        {
                         TsmFilespace mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     }
                 mWhereClause.clear();
                     
              }
           }
           catch (Exception dbe) 
         {
             dbe.printStackTrace();
         }
        
     }
     
     
     /* 
      * This method will delete entries from the TSM_LOGVOLUMES table for the specified
      * RM Server ID
      *  
      */
     private void deleteLogvolumesEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteLogvolumesEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
                        
                String[] logvolumesIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                
                for (int aI = 0; aI < logvolumesIDs.length; aI++)
                 {
                     // Each id is matched on RM_LOGVOLUMES_ID.
                     mWhereClause.put(TsmLogvolumes.getColumnInfo("RM_LOGVOLUMES_ID"), logvolumesIDs[aI]);
                     TsmLogvolumes.TsmLogvolumesCursor mCursor = TsmLogvolumes.getCursor(pConn, mWhereClause, null);
                     
                     while (mCursor.next())
                        {
                         TsmLogvolumes mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     }
                     mWhereClause.clear();
                     
                 }
             }
           catch (Exception dbe)
         {
             dbe.printStackTrace();
         }
     }
     
     
     /* 
      * This method will delete entries from the TSM_LOG table for the specified
      * RM Server ID
      *  
      */
     private void deleteLogEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteLogEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
                                
             String[] logIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                     
             for (int aI = 0; aI < logIDs.length; aI++)
             {
                     // Here the returned ids are matched on RM_SERVER_ID rather than on a
                     // table-specific id column.
                     mWhereClause.put(TsmLog.getColumnInfo("RM_SERVER_ID"), logIDs[aI]);
                     TsmLog.TsmLogCursor mCursor = TsmLog.getCursor(pConn, mWhereClause, null);
                     
                     while (mCursor.next())
                        {
                         TsmLog mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     }
                 mWhereClause.clear();
                     
              }
           }
           catch (Exception dbe) 
         {
             dbe.printStackTrace();
         }
        
     }
     
     
     /* 
      * This method will delete entries from the TSM_DBVOLUMES table for the specified
      * RM Server ID
      *  
      */
     private void deleteDbvolumesEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteDbvolumesEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
                        
                String[] dbvolumesIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                
                for (int aI = 0; aI < dbvolumesIDs.length; aI++)
                 {
                     // Each id is matched on RM_DBVOLUMES_ID.
                     mWhereClause.put(TsmDbvolumes.getColumnInfo("RM_DBVOLUMES_ID"), dbvolumesIDs[aI]);
                     TsmDbvolumes.TsmDbvolumesCursor mCursor = TsmDbvolumes.getCursor(pConn, mWhereClause, null);
                     
                     while (mCursor.next())
                        {
                         TsmDbvolumes mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     }
                     mWhereClause.clear();
                     
                 }
             }
           catch (Exception dbe)
         {
             dbe.printStackTrace();
         }
     }
     
     
     /* 
      * This method will delete entries from the TSM_DB table for the specified
      * RM Server ID
      *  
      */
     private void deleteDbEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteDbEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0; 
         
         try
         {
                                
             String[] dbIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                     
             for (int aI = 0; aI < dbIDs.length; aI++)
             {
                     // As for the log table, the returned ids are matched on RM_SERVER_ID.
                     mWhereClause.put(TsmDb.getColumnInfo("RM_SERVER_ID"), dbIDs[aI]);
                     TsmDb.TsmDbCursor mCursor = TsmDb.getCursor(pConn, mWhereClause, null);
                     
                     while (mCursor.next())
                        {
                         TsmDb mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     }
                 mWhereClause.clear();
                     
              }
           }
           catch (Exception dbe) 
         {
             dbe.printStackTrace();
         }
        
     }
     
     
     /* 
      * This method will delete entries from the TSM_LICENSE table for the specified
      * RM Server ID
      *  
      */
     private void deleteLicenseEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteLicenseEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
                        
                String[] licenseIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                
                for (int aI = 0; aI < licenseIDs.length; aI++)
                 {
                     // License rows are matched by LICENSE_NAME against the returned ids.
                     mWhereClause.put(TsmLicense.getColumnInfo("LICENSE_NAME"), licenseIDs[aI]);
                     TsmLicense.TsmLicenseCursor mCursor = TsmLicense.getCursor(pConn, mWhereClause, null);
                     
                     while (mCursor.next())
                        {
                         TsmLicense mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     }
                     mWhereClause.clear();
                     
                 }
             }
           catch (Exception dbe)
         {
             dbe.printStackTrace();
         }
     }
     
     
     /* 
      * This method will delete entries from the TSM_NODE table for the specified
      * RM Server ID
      *  
      */
     private void deleteNodeEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteNodeEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
                                
             String[] nodeIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                     
             for (int aI = 0; aI < nodeIDs.length; aI++)
             {
                     // Each id is matched on RM_NODE_ID.
                     mWhereClause.put(TsmNode.getColumnInfo("RM_NODE_ID"), nodeIDs[aI]);
                     TsmNode.TsmNodeCursor mCursor = TsmNode.getCursor(pConn, mWhereClause, null);
                     
                     while (mCursor.next())
                        {
                         TsmNode mCurrInst = mCursor.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                     }
                 mWhereClause.clear();
                     
              }
           }
           catch (Exception dbe) 
         {
             dbe.printStackTrace();
         }
        
     }
     
     /**
      * Removes admin tool rows and their link rows to the server, for the ids cRepOps.getEntities
      * reports. Both tables are queried with one where clause, built from the admin tool's
      * RM_ADMIN_TOOL_ID column info. The link cursor advances once per admin tool row, pairing the
      * two by position, and each row is deleted and committed separately. Errors are printed and
      * swallowed like in the other delete helpers.
      */
     private void deleteAdmintoolEntries(String pServerID, DBConnection pConn)
     {
         String methodName = "deleteAdmintoolEntries";
         Hashtable mWhereClause = new Hashtable();
         int rowCount = 0;
         
         try
         {
                        
                String[] admintoolIDs = cRepOps.getEntities(2, new String[] { pServerID }, null);
                
                for (int aI = 0; aI < admintoolIDs.length; aI++)
                 {
                     mWhereClause.put(TsmAdminTool.getColumnInfo("RM_ADMIN_TOOL_ID"), admintoolIDs[aI]);
                     TsmAdminTool.TsmAdminToolCursor mCursor = TsmAdminTool.getCursor(pConn, mWhereClause, null);
                     TsmAdminTool2tsmServer.TsmAdminTool2tsmServerCursor mCursor1 = TsmAdminTool2tsmServer.getCursor(pConn, mWhereClause, null);
                     
                     while (mCursor.next())
                        {
                         TsmAdminTool mCurrInst = mCursor.getAttributes();
                         mCursor1.next();
                         TsmAdminTool2tsmServer mCurrInst1 = mCursor1.getAttributes();
                         if (mCurrInst != null)
                         {
                             rowCount = mCurrInst.delete(pConn);
                             pConn.commit();
                         }
                         if (mCurrInst1 != null)
                         {
                             rowCount = mCurrInst1.delete(pConn);
                             pConn.commit();
                         }
                     }
                     mWhereClause.clear();
                     
                 }
             }
           catch (Exception dbe)
         {
             dbe.printStackTrace();
         }
     }
     
    
    
     /**
      * Looks up the numeric RM server id for a name whose first part, before KEY_SEPARATOR, is the
      * RM_SERVER_ID value; e.g. "17-multikey-hostA" queries RM_SERVER_ID = "17", and a name
      * without the separator is used whole. Returns the id of the last matching row, or -1 when
      * none matches.
      */
     private int getRMServerID(DBConnection pConn, String pRMSrvName) throws SQLException {
         HashMap mKey = new HashMap();
         String[] keys = pRMSrvName.split(KEY_SEPARATOR);
         mKey.put("RM_SERVER_ID", keys[0]);
         Hashtable mWhereClause = createWhereClauseMap(
          RmServer.class, mKey);
         int srvId = -1;
          RmServer.RmServerCursor mCursor = RmServer.getCursor(
            pConn, mWhereClause, null);
        while (mCursor.next()) {
            RmServer mCurrInst = mCursor.getAttributes();
            srvId = mCurrInst.getRmServerId();
        }
        // The cursor is closed and the connection committed before returning; SQL errors propagate
        // to the caller.
        mCursor.close();
        pConn.commit();
        return srvId;
    }
}
