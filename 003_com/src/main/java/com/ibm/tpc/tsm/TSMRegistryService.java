package com.ibm.tpc.tsm;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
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
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.infrastructure.mapping.TSMDBAttributeMapper;
import com.ibm.tpc.tsm.api.ITSMRegistryService;
import com.ibm.tpc.tsm.api.TSMConnectionStatus;
import com.ibm.tpc.tsm.api.TSMServerRegInfo;
import com.ibm.tpc.tsm.client.TSMAdminClientWrapper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.srm.util.SRMCrypto;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;

/**
 * Maintains the registry of TSM server for storage systems
 * 
 */
public class TSMRegistryService implements ITSMRegistryService {

    //static counters to generate unique strings
    private static int cUniqueInt = 0;

    // constants representing the duplicate checking results
    private static final int SERVER_CHECK_OK = 0;
    /**
     * Duplicate-check result for one server: its host and port match a stored server.
     */
    private static final int SERVER_CHECK_DUP = 1;
    /**
     * Duplicate-check result for one server: its host or port string contains "null", so it cannot
     * be matched.
     */
    private static final int SERVER_CHECK_RES_ERR = 2;
    
    //constants
    private static final String DBATTRIBUTEMAPPER_TSM = "TSM";
    /**
     * Passed to the mapper's persist call as the scan id, since registration is not tied to a
     * scan.
     */
    private static final String DBATTRIBUTEMAPPER_TSM_SCANID = "DummyScanID";
    /**
     * Length of the strings from getUniqueNumberString; longer numbers are cut and shorter ones
     * are zero-padded to this width.
     */
    private static final short UNIQUENUMBERLENGTHDEFAULT = 7;    
    private static final String PROCESSID_PREFIX = "S";
    
    /**
     * Read-side service shared by all instances; used to list stored servers and their sub
     * entities.
     */
    private static final TSMReportingService cRepOps = new TSMReportingService();

    protected static String className = TSMRegistryService.class.getName();
    protected static ILogger msgLogger = null;
    protected static ILogger traceLogger = null;
    static {
        // The loggers are set up once, when the class loads, so every method can use them without
        // a null check on msgLogger.
        msgLogger = LogManagerFactory.getMessageLogger("san.TSMManagerMsgLogger");
        traceLogger = LogManagerFactory.getTraceLogger("san.TSMManagerTraceLogger");
        msgLogger.setMessageFile("com.ibm.tpc.tsm.api.resources.TSMManagerMsgs");
    }        

   /**
    * Saves the properties of one or a set of TSM Servers of a storage systems 
    * to the TPC repository
    * 
    * @param pServers               List of attributes of the TSM Servers, as specified by the users
    *                               Takes an array even if saving a single TSM Server
    * @return String[]              List of host:port strings of the TSM Servers. Caller must organize if need be.
    * @throws TPCServerException   If any unexpected error occurs
    */
    public String[] addTSMServers(TSMServerRegInfo[] pServers) throws TPCServerException, TPCRemoteException {

        // Adds new servers only. A server whose host and port match a stored server with the same
        // user, password, label and description is skipped and still reported. If any of those
        // attributes differ, the call fails.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "addTSMServers", new Object[] {
            pServers });
        
        String[] mResult = null;
        
        try {
            mResult = persistTSMServers(pServers, false, mLTH);        
        } catch (TPCRuntimeException pEx) {
            // Runtime TPC exceptions pass through unchanged. Other runtime exceptions are wrapped
            // as TSMMS1503E.
            mLTH.traceError("TPCRuntimeException during TSM Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("TSMMS1503E", null, pEx, mLTH);
        } finally {
            mLTH.exit(mResult);
        }
        return mResult;
        
    }

   /**
    * Modifies the properties of one or a set of already registered TSM Servers
    * in the TPC repository
    * 
    * @param pServers               List of attributes of the TSM Servers, as specified by the users
    * @return String[]              List of host:port strings of the TSM Servers
    * @throws TPCServerException   If any unexpected error occurs
    */
    public String[] modifyTSMServers(TSMServerRegInfo[] pServers) throws TPCServerException, TPCRemoteException {

        // An empty array skips the loop, and the method returns null.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyTSMServers", new Object[] {
            pServers });
        
        String[] mResult = null;
        
        for (int bIndex = 0; bIndex < pServers.length; bIndex++) {
            try {
                mResult = persistTSMServers(pServers, true, mLTH);
            } catch (TPCRuntimeException pEx) {
                mLTH.traceError("TPCRuntimeException during TSM Manager service method execution.", pEx);
                throw pEx;
            } catch (RuntimeException pEx) {
                throw DiskMessageHelper.getTPCServerException("TSMMS1503E", null, pEx, mLTH);
            } finally {
                mLTH.exit(mResult);
            }
        }
        return mResult;
    }

   /**
    * Deletes the TSM Servers with the given ids and all their sub entities
    * from the TPC repository
    * 
    * @param pServerIDs             The TPC TSM server ids to delete
    * @return String[]              host:port strings of the deleted TSM Servers
    * @throws TPCServerException   If a server does not exist in the repository
    */
    public String[] deleteTSMServers(String[] pServerIDs) throws TPCServerException, TPCRemoteException {

        // Servers are deleted one by one. An unknown id throws, but servers already processed in
        // this call stay deleted.
        String methodName = "deleteTSMServers";

        // input parameters for the query
        Hashtable mWhereClause = new Hashtable();
        int rowCount = 0;
        DBConnection mConn = null;
        String[] mResult = new String[pServerIDs.length];

        for (int bI = 0; bI < pServerIDs.length; bI++) {
            // each server gets its own connection, it is closed at the end of the iteration
            mConn = ServiceUtils.getConnection();
            // The id must match a stored id exactly. This check runs before any sub entity is
            // touched.
            if (!srvExists(pServerIDs[bI])) {
                throw new TPCServerException(new TPCMessage("Server $0 does not exist in the TPC repository.",
                                                            new String[] { pServerIDs[bI] }));
            }

            // remove the sub entities first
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

            // The where clause is reused across servers and cleared after each query, so it holds
            // only the current id.
            mWhereClause.put(TsmServer.getColumnInfo("TSM_SERVER_ID"), pServerIDs[bI]);
            try {
                // create the collection
                TsmServer.TsmServerCursor mCursor = TsmServer.getCursor(mConn, mWhereClause, null);

                while( mCursor.next() ) {
                    TsmServer mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                        rowCount = mCurrInst.delete(mConn);
                        mConn.commit();
                        // Result slot for this id stays null if no server row was found or the
                        // query failed.
                        mResult[bI] = mCurrInst.getHost() + ":" + mCurrInst.getPort();
                    }
                }
                mWhereClause.clear();
            } catch (Exception dbe) {
                dbe.printStackTrace();
            } finally {
                // The final commit and close run even after a failure, so each iteration's
                // connection is released before the next one is opened.
                if (mConn != null) {
                    try {
                        mConn.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mConn.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mResult;
    }

   /**
    * Tests the connection to each of the given TSM Servers and saves the
    * resulting connection status of the registered servers
    * 
    * @param pServers               The TSM Servers to test connection for
    * @return TSMConnectionStatus[] The connection status of each server
    * @throws TPCServerException   If any unexpected error occurs
    */
    public TSMConnectionStatus[] testTSMServerConnection(TSMServerRegInfo[] pServers) throws TPCServerException,
            TPCRemoteException {

        String methodName = "testTSMServerConnection";
        // The host check comes first. A null or empty host on any server fails the whole call with
        // InvalidParameterException before later servers are tested.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testTSMServerConnection", pServers);
        TSMConnectionStatus[] mResult = null;

        try {
            mResult = new TSMConnectionStatus[pServers.length];
            try {
                boolean connected = false;
                String hostName = null;
                for (int i = 0; i < pServers.length; i++) {
                    hostName = pServers[i].getHost();
                    if (hostName == null || hostName.equals("")) {
                        String[] params = { "hostName:" + hostName };
                        TPCMessage tpcMsg = new TPCMessage("TSMMS0003E", params);
                        throw new InvalidParameterException(1, tpcMsg);
                    }
                    // Sets the status on the passed object as a side effect, so the persist below
                    // writes it as CONNECTION_STATUS.
                    mResult[i] = testOneTSMServerConnection(pServers[i]);
                }
            } catch (InvalidParameterException ipe) {
                throw ipe;
            } catch (Exception e) {
                // Any other failure is logged and reported as TSMMS1503E, and no status is
                // persisted.
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
                String[] params = { methodName };
                throw new TPCServerException(new TPCMessage("TSMMS1503E", params));
            } finally {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            // save the connection status of the registered servers
            persistTSMServers(pServers, true, mLTH);
            return mResult;
        } finally {
            mLTH.exit(mResult);
        }
    }

    /**
     * Helper method with the actual logic to persist the TSM Server(s) based in an add call
     * @param pServers              List of attributes of the TSM Servers, as specified by the users
                                    Takes an array even if saving a single TSM Server
     * @param pModifyOnly           Flag to signal if only the method should modify the existing 
     *                              entries in the TPC database
     * @param mLTH                  Log and Trace helper instance from the dispatcher
     * @return String[]             List of host:port strings of the TSM Servers. Caller must organize if need be.
     * @throws TPCServerException   In case of any unexpected errors during processing
     */
    private String[] persistTSMServers(TSMServerRegInfo[] pServers, 
                                       boolean pModifyOnly, 
                                       LogTraceHelper mLTH)
    throws TPCServerException {

        // Shared by add, modify and status saving. pModifyOnly chooses which servers are written:
        // in add mode, non-duplicates; in modify mode, duplicates only.
        String methodName = "persistTSMServer";
        try {
            // A null array is reported as TSMMS0002E instead of failing later on pServers.length.
            ParameterChecker.assertMandatoryParameter(1, "pServers", pServers, mLTH);
        } catch (MissingParameterException pEx) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            throw new TPCServerException(new TPCMessage("TSMMS0002E", new String[] { pEx.getMessage() }));
        }
        
        // open a db connection
        DBConnection mConn = ServiceUtils.getConnection();
        // Without a connection, nothing is checked or written.
        if (mConn == null) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, null);
            throw new TPCServerException(new TPCMessage("TSMMS1517E", null));        
        }
        
        // check if any of the servers with this host-port conbination already exists
        int[] mCheckResult = checkForDuplicateTSMServers(pServers, mConn);
        
        // Setup the results of the database persistence
        int mI = pServers.length;
        String[] mResult = new String[mI];
        Hashtable mAttribs[] = new Hashtable[mI];
        
        // prepare attributes
        for(int bI = 0; bI < mI; bI++) {
            // gather the attributes of the instances to be persisted
            mAttribs[bI] = extractAttributes(pServers[bI]);
        } // end for bI
        
        //Persist the servers to database
        int bI = 0;
        try {
            for(bI = 0; bI < mI; bI++) {

                // return an error if any of the servers with this host-port conbination already exists
                if (!pModifyOnly) {
                    if (mCheckResult[bI] == SERVER_CHECK_DUP) {
                            
                        HashMap mKey = new HashMap();
                        Hashtable mWhereClause = new Hashtable();
                            
                        mKey.put("HOST", mAttribs[bI].get("HOST"));
                        mKey.put("PORT", mAttribs[bI].get("PORT"));
                            
                            // create the where clause
                            mWhereClause = createWhereClauseMap(TsmServer.class,
                                                                mKey);
                            
                            // create the collection
                        TsmServer.TsmServerCursor mCursor = TsmServer.getCursor(mConn, mWhereClause, null);
                        while( mCursor.next() ) {
                            TsmServer mCurrInst = mCursor.getAttributes();
                            // Compares stored values with the new map. PASSWORD is compared in
                            // encrypted form, and an absent key counts as null.
                            if (!Objects.equals(mCurrInst.getUserName(), mAttribs[bI].get("USER_NAME")) || 
                                !Objects.equals(mCurrInst.getPassword(), mAttribs[bI].get("PASSWORD")) || 
                                !Objects.equals(mCurrInst.getLabel(), mAttribs[bI].get("LABEL")) || 
                                !Objects.equals(mCurrInst.getDescription(), mAttribs[bI].get("DESCRIPTION"))) {                                    
                                if (traceLogger.isLogging())
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, null);
                                throw new TPCServerException(new TPCMessage("A TSM Server with these attributes already exists in the TPC repository. Please use the modify Server panel to change the attributes." + 
                                                                             pServers[bI].getHost() + ":" + pServers[bI].getPort(), null));        
                            } // end if
                        } // end while           
                        mCursor.close();
                        // Identical registration: report success without writing anything.
                        mResult[bI] = pServers[bI].getHost() + ":" + pServers[bI].getPort();
                            
                        // an identical server is already registered, nothing to persist
                        continue;
                    } else 
                        if (mCheckResult[bI] == SERVER_CHECK_RES_ERR) {
                            // An unresolvable host fails the whole call. Earlier servers in the
                            // array have already been committed.
                            mConn.rollback();
                            mResult[bI] = null;
                            if (traceLogger.isLogging())
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, null);
                            throw new TPCServerException(new TPCMessage("There is no resolution for Hostname" + pServers[bI].getHost() + ":" + pServers[bI].getPort(), null));        
                        } // end if
                } else {
                    // Modify mode writes only servers matched as duplicates. The others are
                    // reported as if handled but are not stored.
                    if (mCheckResult[bI] != SERVER_CHECK_DUP) {
                        // The TSM server is not registered, so there is nothing to modify
                        mResult[bI] = pServers[bI].getHost() + ":" + pServers[bI].getPort();
                        continue;
                    }
                }
                // Add or modify this TSM server into the TPC database
                    
                // persist the attribute map in the DB
                //
                // obtain db attribute mapper instance
                TSMDBAttributeMapper mMapper = MapperRouter.getMapperRouter().findTsmMapper(TsmServer.getTablename());
                
                if(mMapper == null) {
                    // The mapper is looked up per server. Without a mapper for the server table,
                    // the call fails with HWN021805E.
                    throw DiskMessageHelper.getTPCServerException("HWN021805E", DBATTRIBUTEMAPPER_TSM, mLTH);
                }
                
                MapperResult bMR = null;

                // The mapper decides between insert and update. In modify mode the match is
                // expected to update the existing row.
                bMR = mMapper.persist(mConn, mAttribs[bI], DBATTRIBUTEMAPPER_TSM_SCANID);

                if(bMR == null) {
                    // A null mapper result rolls back the current server only. Earlier servers
                    // were committed on their own.
                    mConn.rollback();
                    mResult[bI] = null;
                    throw DiskMessageHelper.getTPCServerException("HWN021806E", "DBAttributeMapper", mLTH);
                }
                mResult[bI] = pServers[bI].getHost() + ":" + pServers[bI].getPort();
                // Commit the changes to the DB
                mLTH.traceInfo("Database entity for " + 
                               pServers[bI].getHost() + ":" + pServers[bI].getPort() + 
                               " was added");
                // Each server is committed separately, so a later failure does not undo earlier
                // servers.
                mConn.commit();
            
                ColumnInfo idColInfo = TsmServer.getColumnInfo("TSM_SERVER_ID");
             
                // The new or updated row map comes from the updated rows in modify mode and from
                // the inserted rows in add mode.
                Hashtable ins = (pModifyOnly) ? 
                                   (Hashtable)bMR.getUpdatedRows().get(TsmServer.getTablename()) :
                                   (Hashtable)bMR.getInsertedRows().get(TsmServer.getTablename());
             
                // Null if the mapper reported no row for the server table.
                String devId = (String) ((ins != null) ? ins.get(idColInfo) : null);
            }   
        } catch (SQLException pEx) {
            // obtain TPCServerException
            mResult[bI] = null;
            // bI still points at the server being written when the SQLException was thrown.
            mLTH.traceError("Database entity for " + 
                            pServers[bI].getHost() + ":" + pServers[bI].getPort() + 
                            " was not added because of " + pEx.getMessage(), pEx);
            
            try {
                // The rollback undoes only the uncommitted work of the failing server. Either
                // branch ends in HWN021802E.
                mConn.rollback();
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
            } catch(SQLException pEx2) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx2.getMessage(), pEx2, mLTH);
            }
        } finally {
            // close the connection
            try {
                // Always closes the connection, even after an exception. A failing close replaces
                // any earlier exception.
                mConn.close();
            } catch(SQLException pEx) {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
            }
        }
        
        return mResult;        
    }

    /**
     * Checks if the pServers are already existing in the TPC repository 
     * 
     * @param pServers       The TSM Servers to be checked
     * @param pConn          DB connection to use
     * @return int[]         Result of the check per server, one of the SERVER_CHECK_* constants.             
     */
    private int[] checkForDuplicateTSMServers(TSMServerRegInfo[] pServers, DBConnection pConn) {
        
        // Returns one SERVER_CHECK_* value per input, in input order. When no servers are stored,
        // every entry stays 0, which is SERVER_CHECK_OK.
        String methodName = "checkForDuplicateTSMServers";
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkForDuplicateTSMServers", new Object[] {
            pServers,
            pConn });
        
        int[] mReturn = new int[pServers.length];
        try {
            try {
                // Loads all stored servers and their attributes once, then matches every input
                // against this snapshot.
                String[] bDBServers = cRepOps.getTSMServers();        
                HashMap[] bDBServersAttr = cRepOps.getTSMServerAttributes(bDBServers, null);
             
                String bServerHost = null;
                String bServerPort = null;
                    
                for (int bIndex = 0; bIndex < pServers.length; bIndex++) {
                    bServerHost = pServers[bIndex].getHost();
                    // The port is an int, so its string never contains "null". Only the host can
                    // trigger SERVER_CHECK_RES_ERR.
                    bServerPort = (new Integer(pServers[bIndex].getPort())).toString();
                    if ((bServerHost.indexOf("null") > -1) || (bServerPort.indexOf("null") > -1))
                        mReturn[bIndex] = SERVER_CHECK_RES_ERR;
                    else {
                        // Check if the attached server already exists in the DB. Loop through the list
                        // check the host-port combination and the resolution
                        for (int bDBIndex = 0; bDBIndex < bDBServers.length; bDBIndex++) {
                            String bDBServerHost = bDBServersAttr[bDBIndex].get("HOST").toString();
                            String bDBServerPort = bDBServersAttr[bDBIndex].get("PORT").toString();
                            // Matching uses containment, not equality. For example, a stored host
                            // "srvA.lab" with port "15000" matches input host "srvA" with port
                            // "1500".
                            if ((bDBServerHost.indexOf(bServerHost) > -1) && (bDBServerPort.indexOf(bServerPort) > -1)) {
                                // the server is a duplicate, flag it and don't check further servers in the DB
                                mReturn[bIndex] = SERVER_CHECK_DUP;
                                break;
                            }
                            mReturn[bIndex] = SERVER_CHECK_OK;
                        } // end for bDBIndex
                    } // end if                    
                } // end for bIndex
                return mReturn;
            } catch (TPCRemoteException ex) {
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, null);
                // A failed lookup is raised as TPCServerException, which the callers do not catch.
                throw new TPCServerException(new TPCMessage("Failed to get all TSM Server Ids", null));        
            }
        } finally {
            mLTH.exit(mReturn);
        }
    }
    
    /**
     * Extracts the database attributes from an instance of <code>TSMServerRegInfo</code> into a 
     * <code>Hashtable</code> instance so that it can be used for database operations
     *
     * @param bServer   The instance of <code>TSMServerRegInfo</code> to gather attributes for.
     * @return          The <code>Hashtable</code> instance with database attributes for the specified
     *                  <code>TSMServerRegInfo</code> instance.
     */
    private Hashtable extractAttributes(TSMServerRegInfo bServer) {

        // Get the Log & Trace helper
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "extratAttributes", new Object[] {
            bServer });
        // Keys are the column names the mapper expects. Null fields are left out, so in modify
        // mode they keep their stored values.
        Hashtable mResult = new Hashtable();

        try {

            // common attributes            
            if (bServer.getUserId() != null)
                mResult.put("USER_NAME", bServer.getUserId());
            if (bServer.getHost() != null)
                mResult.put("HOST", bServer.getHost());
            // Always true, so PORT is always present, even when the port is 0.
            if ((new Integer(bServer.getPort())).toString() != null)
                mResult.put("PORT", (new Integer(bServer.getPort())).toString());
            if (bServer.getPassword() != null) {
                try {
                    // Only the encrypted password is stored. If encryption fails, the failure is
                    // traced and PASSWORD is left out instead of being stored in clear text.
                    String bEncrypted = SRMCrypto.encrypt(bServer.getPassword());
                    mResult.put("PASSWORD", bEncrypted);
                } catch (Exception pE) {
                    mLTH.traceError("Failed to encrypt password due to " + pE.getMessage(), pE);
                }
            }
            if (bServer.getLabel() != null)
                mResult.put("LABEL", bServer.getLabel());
            if (bServer.getDescription() != null)
                mResult.put("DESCRIPTION", bServer.getDescription());
             
            // The status is stored as the string of its numeric id.
            if (bServer.getConnectionStatus() != null)
                mResult.put("CONNECTION_STATUS", (new Integer(bServer.getConnectionStatus().toID())).toString());

        } finally {
            mLTH.exit(mResult);
        }

        return mResult;
    }
 
    /**
     * Generates a simply unique number string from a static counter
     *
     * @return  A unique number <code>String</code> instance.
     */
    public static String getUniqueNumberString() {
        // generate a simply unique number string of fixed length
        int mLength = UNIQUENUMBERLENGTHDEFAULT;
        // This uses a static counter shared by all callers. Numbers repeat once they pass the
        // fixed width.
        int mI = cUniqueInt++;

        // obtain integer's string representation
        String mResult = Integer.toString(mI);
        
        // normalize the string's length
        if (mResult.length() > mLength) {
            // cut away the leading numbers, last number is unique up until UNIQUENUMBERLENGTHDEFAULT digits
            return mResult.substring(mResult.length() - mLength);
        } else if (mResult.length() < mLength) {
            // pad with zeroes
            return "000000000000000000000000000".substring(0, mLength - mResult.length()) + mResult;
        }
        return mResult;
    }

   /**
    * Checks for a successful connection to a 
    * particular TSM Server and sets the resulting
    * connection status on the server
    * 
    * @param pServer        The TSM Server to test connection for
    * @return TSMConnectionStatus      Successful or not
    * @throws DiskManagerTimeoutException   If the connection test times out
    */        
    public TSMConnectionStatus testOneTSMServerConnection(TSMServerRegInfo pServer) throws DiskManagerTimeoutException {
    	
    	// UNCONFIGURED remains only if building or configuring the client throws, because the
    	// outer catch swallows that.
    	TSMConnectionStatus mResult = TSMConnectionStatus.UNCONFIGURED;

    	// log and trace helper
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "testOneTSMServerConnection", new Object[] {
            pServer });

    	try {
    		// set the interface details
    		String bHost = pServer.getHost();
    		int  bPort = pServer.getPort();
    		String bAdminId = pServer.getUserId();
    		String bPw = pServer.getPassword();

    		// initialize the client
    		mLTH.traceInfo("Getting TSM client");
    		// Uses the clear-text password from the request, not the encrypted stored value.
    		TSMAdminClientWrapper bClient = new TSMAdminClientWrapper(bHost, bPort, bAdminId, bPw);

    		// Login timeout is 20000 and command timeout is 2000000, in the units setTimeout
    		// expects.
    		bClient.setTimeout("login", 20000L);
            bClient.setTimeout("execute", 2000000L);
            
    		try {
    			// check connection status
    			if(bClient.testConnection()) {
    				mResult = TSMConnectionStatus.SUCCESS;
    			} else {
    				mResult = TSMConnectionStatus.REFUSED;
    			}// end if
    		} catch(Exception pEx) {
    			// Any exception during the test counts as REFUSED, the same as a failed test.
    			mResult = TSMConnectionStatus.REFUSED;
    		} finally {
    			mLTH.exit(mResult);
    		}
    	} catch (Exception ex) {
    	}
    	// The status is written back to the caller's object in every case.
    	pServer.setConnectionStatus(mResult);    
      
    	return mResult;
    }
    
    /**
     * Creates the where clause for the specified <code>Class</code>, based on the
     * key/value pairs in the specified HashMap.
     *
     * @param pClass       The <code>Class</code> of which to get a 
     *                     <code>DBAttributeCursor</code> instance.
     * @param pAttributes  The HashMap key/value pairs of the attributes to use 
     *                     as criteria for the where clause.
     * @return             The <code>Hashtable</code> containing where clause 
     *                     attributes.
     */
    private Hashtable createWhereClauseMap(Class pClass, HashMap pAttributes) {
        // create new where clause Hashtable
        Hashtable mReturn = new Hashtable();

        // get iterator over the property key names
        Iterator mPIt = pAttributes.keySet().iterator();

        // iterate over the key names and fill the map
        String mKey = null;
        // One column entry per key. The where clause combines all given columns, for example HOST
        // and PORT.
        while(mPIt.hasNext()) {
            // obtain the currently processed key
            mKey = (String)mPIt.next();

            // extract the column info using reflection and push it into map
            mReturn.put(getColumnInfo(pClass, mKey), pAttributes.get(mKey));
        }
        return mReturn;
    }


    /**
     * Gets the <code>ColumnInfo</code> instance via reflection based on the 
     * specified <code>Class</code> instance and the specified names.
     *
     * @param pClass  The <code>Class</code> for which to get a 
     *                <code>ColumnInfo</code> instance.
     * @param pKey    The name of the logical column associated with the desired 
     *                attribute.
     * @return        The <code>ColumnInfo</code> instance.
     */
    private ColumnInfo getColumnInfo(Class pClass, String pKey) {

        String methodName = "getColumnInfo";
        
        // get the target method
        try {
            // pClass must declare a public getColumnInfo(String). It is invoked with a null
            // receiver, so it must be static.
            Method mGCIMethod = pClass.getMethod("getColumnInfo", new Class[]{ String.class });

            // get the ColumnInfo instance and return it
            return (ColumnInfo)mGCIMethod.invoke(null, new Object[]{ pKey });
        } catch (Exception pEx) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            // A missing method or an unknown column name surfaces as TSMMS1503E.
            throw new TPCServerException(new TPCMessage("TSMMS1503E", new String[] { pEx.getMessage() }));        
         }
    }

    /**
     * Checks if the TSM Server with super id = pServerID exists in the 
     * TPC Repository
     * 
     * @param pServerID      The TPC TSM server id to check existence for
     * @return boolean       True or False
     * @throws TPCServerException   If any unexpected error occurs
     */
    private boolean srvExists(String pServerID) {

        String methodName = "srvExists";
        String[] allSrvIds = null;
        boolean mResult = false;

        try {
            // Existence is checked against the full list of stored ids, using exact string
            // comparison.
            allSrvIds = cRepOps.getTSMServers();    
        } catch (TPCRemoteException pEx) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            throw new TPCServerException(new TPCMessage("TSMMS1503E", new String[] { pEx.getMessage() }));        
        }
        
        for (int bI = 0; bI < allSrvIds.length; bI++)
            if (pServerID.compareTo(allSrvIds[bI]) == 0) {
                mResult = true;
                break;
            }
        
        return mResult;
    }
    
    /** 
     * Deletes the sub entities associated with a Server in the occupancy table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn         DB connection to use
     */
    private void deleteOccupancyEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteOccupancyEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// Ids are fetched by entity type through the reporting service, and each matching row
    		// is deleted and committed one at a time.
    		String[] occIDs = cRepOps.getEntities(9, new String[]{pServerID}, null);

            for (int aI = 0; aI < occIDs.length; aI++) {
                mWhereClause.put(TsmOccupancy.getColumnInfo("TSM_FILESPACE_ID"), occIDs[aI]);

                // create the collection
                TsmOccupancy.TsmOccupancyCursor mCursor = TsmOccupancy.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmOccupancy mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }

                } // end while

                // Cleared so the next id does not inherit the previous criterion.
                mWhereClause.clear();
            } // end for aI
    	} catch (Exception dbe) {
    		// Errors are only printed, so deleting the server continues even if these rows remain.
    		dbe.printStackTrace();
    	}
    }
    
    /** 
     * Deletes the sub entities associated with a Server in the stgpool table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
    private void deleteStgpoolEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteStgpoolEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// Same pattern as the occupancy rows: fetch ids for this server, then delete each row
    		// and commit it.
    		String[] stgpoolIDs = cRepOps.getEntities(7, new String[]{pServerID}, null);

            for (int aI = 0; aI < stgpoolIDs.length; aI++) {
                mWhereClause.put(TsmStgpool.getColumnInfo("TSM_STGPOOL_ID"), stgpoolIDs[aI]);

                // create the collection
                TsmStgpool.TsmStgpoolCursor mCursor = TsmStgpool.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmStgpool mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }
                }
                mWhereClause.clear();
            }
    	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
    }
    
    /** 
     * Deletes the sub entities associated with a Server in the devclass table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
    private void deleteDevclassEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteDevclassEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// Same fetch-then-delete pattern, applied to device classes.
    		String[] devclassIDs = cRepOps.getEntities(15, new String[]{pServerID}, null);

            for (int aI = 0; aI < devclassIDs.length; aI++) {
                mWhereClause.put(TsmDevclass.getColumnInfo("TSM_DEVCLASS_ID"), devclassIDs[aI]);

                // create the collection
                TsmDevclass.TsmDevclassCursor mCursor = TsmDevclass.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmDevclass mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }
                }
                mWhereClause.clear();
            }
    	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
    }
    
    /** 
     * Deletes the sub entities associated with a Server in the filespace table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
    private void deleteFilespaceEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteFilespaceEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// Same fetch-then-delete pattern, applied to filespaces. Occupancy rows keyed by
    		// filespace are removed earlier.
    		String[] filespaceIDs = cRepOps.getEntities(8, new String[]{pServerID}, null);

            for (int aI = 0; aI < filespaceIDs.length; aI++) {
                mWhereClause.put(TsmFilespace.getColumnInfo("TSM_FILESPACE_ID"), filespaceIDs[aI]);

                // create the collection
                TsmFilespace.TsmFilespaceCursor mCursor = TsmFilespace.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmFilespace mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }
                }
                mWhereClause.clear();
            }
    	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
     }
    
    /** 
     * Deletes the sub entities associated with a Server in the logvolumes table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
    private void deleteLogvolumesEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteLogvolumesEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// Same fetch-then-delete pattern, applied to log volumes.
    		String[] logvolumesIDs = cRepOps.getEntities(5, new String[]{pServerID}, null);

            for (int aI = 0; aI < logvolumesIDs.length; aI++) {
                mWhereClause.put(TsmLogvolumes.getColumnInfo("TSM_LOGVOLUMES_ID"), logvolumesIDs[aI]);

                // create the collection
                TsmLogvolumes.TsmLogvolumesCursor mCursor = TsmLogvolumes.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmLogvolumes mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }
                }
                mWhereClause.clear();
            }
    	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
    }

    /** 
     * Deletes the sub entities associated with a Server in the log table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
private void deleteLogEntries(String pServerID, DBConnection pConn) {
       	
       	String methodName = "deleteLogEntries";

       	// input parameters for the query
       	Hashtable mWhereClause = new Hashtable();
       	int rowCount = 0;
       	
       	try {
       		// Rows are selected by the TSM_SERVER_ID column, using the ids returned for this
       		// entity type.
       		String[] logIDs = cRepOps.getEntities(3, new String[]{pServerID}, null);

            for (int aI = 0; aI < logIDs.length; aI++) {
                mWhereClause.put(TsmLog.getColumnInfo("TSM_SERVER_ID"), logIDs[aI]);

                // create the collection
                TsmLog.TsmLogCursor mCursor = TsmLog.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmLog mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }
                }
                mWhereClause.clear();
            }
       	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
    }

    /** 
     * Deletes the sub entities associated with a Server in the dbvolumes table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
private void deleteDbvolumesEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteDbvolumesEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// Same fetch-then-delete pattern, applied to database volumes.
    		String[] dbvolumesIDs = cRepOps.getEntities(4, new String[]{pServerID}, null);

            for (int aI = 0; aI < dbvolumesIDs.length; aI++) {
                mWhereClause.put(TsmDbvolumes.getColumnInfo("TSM_DBVOLUMES_ID"), dbvolumesIDs[aI]);

                // create the collection
                TsmDbvolumes.TsmDbvolumesCursor mCursor = TsmDbvolumes.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmDbvolumes mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }
                }
                mWhereClause.clear();
            }
    	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
    }
	
    /** 
     * Deletes the sub entities associated with a Server in the db table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
private void deleteDbEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteDbEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// Rows are selected by the TSM_SERVER_ID column, using the ids returned for this
    		// entity type.
    		String[] dbIDs = cRepOps.getEntities(2, new String[]{pServerID}, null);

            for (int aI = 0; aI < dbIDs.length; aI++) {
                mWhereClause.put(TsmDb.getColumnInfo("TSM_SERVER_ID"), dbIDs[aI]);

                // create the collection
                TsmDb.TsmDbCursor mCursor = TsmDb.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmDb mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }
                }
                mWhereClause.clear();
            }
    	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
    }

    /** 
     * Deletes the sub entities associated with a Server in the license table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
    private void deleteLicenseEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteLicenseEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// License rows are selected by LICENSE_NAME, using the values returned for this entity
    		// type.
    		String[] licenseIDs = cRepOps.getEntities(1, new String[]{pServerID}, null);

            for (int aI = 0; aI < licenseIDs.length; aI++) {
                mWhereClause.put(TsmLicense.getColumnInfo("LICENSE_NAME"), licenseIDs[aI]);

                // create the collection
                TsmLicense.TsmLicenseCursor mCursor = TsmLicense.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmLicense mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }
                }
                mWhereClause.clear();
            }
    	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
    }

    /** 
     * Deletes the sub entities associated with a Server in the node table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
    private void deleteNodeEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteNodeEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// Node rows are deleted after filespaces and occupancy, which are removed earlier in
    		// the delete sequence.
    		String[] nodeIDs = cRepOps.getEntities(6, new String[]{pServerID}, null);

            for (int aI = 0; aI < nodeIDs.length; aI++) {
                mWhereClause.put(TsmNode.getColumnInfo("TSM_NODE_ID"), nodeIDs[aI]);

                // create the collection
                TsmNode.TsmNodeCursor mCursor = TsmNode.getCursor(pConn, mWhereClause, null);

                while( mCursor.next() ) {
                	TsmNode mCurrInst = mCursor.getAttributes();
                    if(mCurrInst != null) {
                   	 	{
                   	 		
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		pConn.commit();
                   	 	}
                   }
                }
                mWhereClause.clear();
            }
    	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
    }
       
    /** 
     * Deletes the sub entities associated with a Server in the admintool table
     * @param pServerID		The TPC TSM server id to delete sub entities for
     * @param pConn		    DB connection to use
     */
    private void deleteAdmintoolEntries(String pServerID, DBConnection pConn) {
       	
    	String methodName = "deleteAdmintoolEntries";

    	// input parameters for the query
    	Hashtable mWhereClause = new Hashtable();
    	int rowCount = 0;
    	
    	try {
    		// Admin tool rows and their link rows to servers are both removed here, as the last
    		// sub entities before the server row.
    		String[] admintoolIDs = cRepOps.getEntities(10, new String[]{pServerID}, null);

            for (int aI = 0; aI < admintoolIDs.length; aI++) {
                mWhereClause.put(TsmAdminTool.getColumnInfo("TSM_ADMIN_TOOL_ID"), admintoolIDs[aI]);

                // create the collection
                TsmAdminTool.TsmAdminToolCursor mCursor = TsmAdminTool.getCursor(pConn, mWhereClause, null);
                
                // The link table is queried with the same where clause, keyed by
                // TSM_ADMIN_TOOL_ID.
                TsmAdminTool2tsmServer.TsmAdminTool2tsmServerCursor mCursor1 = TsmAdminTool2tsmServer.getCursor(pConn, mWhereClause, null); 
              
                while( mCursor.next() ) {
                	TsmAdminTool mCurrInst = mCursor.getAttributes();
                	// The two cursors are advanced together, one link row per admin tool row. A
                	// null link row is skipped.
                	mCursor1.next();
                	TsmAdminTool2tsmServer mCurrInst1 = mCursor1.getAttributes();
                	if((mCurrInst != null)) {
                   	 		rowCount = mCurrInst.delete(pConn);
                   	 		
                   	 		pConn.commit();
                   	 		
                   	 	}
                	if((mCurrInst1 != null)) {
                      	 		rowCount = mCurrInst1.delete(pConn);
                      	 		
                      	 		pConn.commit();
                      	 		
                      	 	}
                  }
                mWhereClause.clear();
            }
    	} catch (Exception dbe) {
    		dbe.printStackTrace();
    	}
    } 
    
        
}
