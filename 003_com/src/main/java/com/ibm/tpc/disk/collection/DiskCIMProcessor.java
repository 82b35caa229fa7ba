package com.ibm.tpc.disk.collection;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.parser.AlertProcessor;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.discovery.parser.PersistHandler;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.Response;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * This class is a concrete implementation of CIMProcessor.
 * It persists the probed entities through the DB mappers, buffers them for
 * commit and deadlock handling and sets up additional parameters for probing.
 */
public class DiskCIMProcessor extends CIMProcessor implements PersistHandler {

    protected String    cSMISVersion;
    protected String    cDeviceModel;
    protected String    cInstrumentationVersion;
    protected Hashtable cDBReferences = null;
    protected String    cCIMNamespace;
    protected String    cCIMServiceURL;
    protected String    cScannerId;
    protected String    cDedicated = null;
    protected String    cAlertID = null;
    // request ID used for explicit detectability processing
    protected int        cRequestId = 0;
    private Map          cParms = null;

    // controls the commit size
    private int               cCommitThreshold = 0;
    private List<CommitBufferEntry> cCommitBuffer = null;

    // controls the deadlock handling and re-tries
    private int               cDeadlockRetries = 0;
    private int               cMaxRetryInterval = 0;

    // required performance-improving / lookup objects
    private DBPreparedStatement cVolKeyStmt = null;
    private DBPreparedStatement cVolIDStmt = null;
    private DBPreparedStatement cPortIDStmt = null;
    private DBPreparedStatement cNSIDStmt = null;
    private DBPreparedStatement cMaskingInfoStmt = null;
    // cache for system and class name IDs
    protected NamesIDCache        cNamesCache = null;
    // cache for port IDs
    private Map                 cPortIDCache = null;
    
    // NAPI ID used during discover
    private int mNapiId = 0;

    protected String cKnownCluster;

    /**
     * default constructor initializing member variables
     *
     * @param    String pScannerId - ID of the scanner responsible for this processor.
     */
    public DiskCIMProcessor(String pScannerId ) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "DiskCIMProcessor", new Object[]{pScannerId});
        
        try {
            
            cSMISVersion = "";
            cDeviceModel = "";
            cInstrumentationVersion = "";
            cCIMNamespace = "";
            cCIMServiceURL = "";
            cScannerId = pScannerId;
            
            // for alert handling
            cAlertID = null;
            
            // commit buffer and commit threshold setup
            cCommitBuffer = new ArrayList<CommitBufferEntry>();
            cCommitThreshold = DiskManagerConfigSvc.getIntConfigValue("Probe.CommitThreshold", 1);
            
            // deadlock handler
            cDeadlockRetries = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetries", 2);
            cMaxRetryInterval = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetryInterval", 5000);
            
            // db name-value pair cache
            cNamesCache = new NamesIDCache();
            
            // db references and mapping
            cDBReferences = new Hashtable();
            
            // port ID cache (::get(pPortCOP.toString()))
            cPortIDCache = new HashMap();
        }
        finally {
            mLTH.exit(null);
        }
    }

    /**
     * Initializes for the subsystem probe (DiskCIMOMProbe for Subsystems).
     *
     * @param        Map pParameters - contains parameters and CIMProperties from discover
     * @return        TPCResult - result indicating success
     */
    public TPCResult initializeForSubsystemProbe(Map pParameters)  {
        TPCResult mResult = new TPCResult();
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "initializeForSubsystemProbe", null);
        
        try {
            // retrieve and set subsystem level device and namespace 'facts'
            setSMISVersion(
                ((CapabilityData)pParameters.get("CAPABILITY")).getSmisVersion());
            setDeviceModel( (String)pParameters.get("MODEL") );
            setInstrumentationVersion( (String)pParameters.get("CIMOMSWLVL") );
            // CIMOM is taken as a two-element array: index 0 is the service URL and index 1 the
            // namespace.
            setCIMNamespace( ((String[])pParameters.get("CIMOM") )[1] );
            setCIMServiceURL( ((String[])pParameters.get("CIMOM"))[0] );
            
            // retrieve the alert ID - initialize to null since new subsystem
            cAlertID = null;
            
            // set top level object IDs
            String mSubsystemID = (String)pParameters.get("SUBSYSTEMID");
            setTopLvlID(Integer.parseInt((String)pParameters.get("DEVICEID")), TPCEvent.AlertTopLevelType.STORAGESYSTEM);
            
            // put the CS object into the persistence data Hashtable
            CIMObjectPath mCIMObjPath = (CIMObjectPath)pParameters.get("TL_CS");
            // The subsystem instance is built only from the object path keys; it has no other
            // properties.
            CIMInstance mCIMSubsystem = new CIMInstance(mCIMObjPath, mCIMObjPath.getKeys());
            pParameters.put("CIM_ComputerSystem", mCIMSubsystem);
            
            // Create DB creference
            Hashtable mRefDBKeys = new Hashtable();
            mRefDBKeys.put("ref_toplevelsystem_id", pParameters.get("DEVICEID"));
            //  Parse the Subsystem ID since it is provided by the scanning Scanner
            String[] mSubsysKey = null;
            try {
                mSubsysKey = ExternalKeyConverter.obtainStorageSubsystemKeyParts(mSubsystemID, mLTH);
            }
            catch (IDParseException bParseEX) {
                // An unparsable subsystem ID returns rc 1 and leaves the DB references and the
                // CIM_ComputerSystem entry unset; the top-level ID above is already set.
                return new TPCResult(1);
            }
            // add subsystem name and format
            mRefDBKeys.put("ref_toplevelsystem_name", mSubsysKey[0]);
            mRefDBKeys.put("ref_toplevelsystem_nameformat", mSubsysKey[1]);
            
            // put to global db references Hashtable
            Hashtable mDBKeys = new Hashtable();
            mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
            // Replaces the whole reference table, discarding references from any earlier probe
            // held by this processor.
            setDBReferences(mDBKeys);
            
            mResult.setRc(0);
        }
        finally {
            mLTH.exit(mResult);
        }
        return mResult;
    }

    /** The parameters of the probe job, for the parsers that persist through this processor. */
    public Map getpParms() {
        return cParms;
    }

    public void setpParms(Map pParms) {
        cParms = pParms;
    }

    /** The rows inserted so far, by table. */
    public Map getNewEntities() {
        return newEntities;
    }

    /** The rows updated so far, by table. */
    public Map getModifiedEntities() {
        return modifiedEntities;
    }

    /** The id of the discovery request, as the router keys its requests. */
    public String getRequestId() {
        return Integer.toString(cRequestId);
    }

    /**
     * Registers the CIMOM usage, sets up the alert ID and starts the probe tracking.
     */
    @Override
    public boolean start(int pRequestId) {
        CIMOMManager.getCIMOMManager().registerCIMOMUsage(cCIMServiceURL);
        cRequestId = pRequestId;
        // The alert ID is set only here; until start runs, handleEntity and persist skip alert
        // processing.
        cAlertID = discoverEventPrefix + pRequestId;
        TrackProbePerformance.startProbe(cScannerId);
        return super.start(pRequestId);
    }
    
    /**
     * Persist the entity and check for alerts, etc if requested
     *
     * @param pScannerID - the scanner instance ID
     * @param pCIMClassNameToPersist - the name of the CIM class to persist
     * @param pCIMPropertiesToPersist - the properties. If the property 'originalcimclassname'
     *          exists it will be used for mapper retrieval, otherwise pCIMClassNameToPersist will be used.
     * @throws DiscoveryException
     * @return MapperResult, containing the DB references for the persisted data
     */
    public MapperResult handleEntity( String pScannerID,
            String pCIMClassNameToPersist,
            Hashtable  pCIMPropertiesToPersist,
            ILogger jobLogger ) throws DiscoveryException {
        boolean isFirst = false;
        LogTraceHelper  mLTH = LogTraceHelper.entry(this, "handleEntity", new Object[]{pScannerID, pCIMClassNameToPersist});
        Hashtable       mPropertiesToPersist = new Hashtable();
        MapperResult    mResult = null;
        
        String mScannerID = null;
        // A null or empty scanner ID falls back to the processor's own ID for both persist and
        // tracking.
        if ((pScannerID == null) || (pScannerID.length() == 0)) {
            // when no ScanUnit ID passed
            mScannerID = cScannerId;
        }
        else {
            // use the passed ScanUnit ID
            mScannerID = pScannerID;
        }
      ProbePerfTracker.ProbeAction   mProbeActionHandleEntity = TrackProbePerformance.startProbeAction(mScannerID,
                ProbePerfTracker.DISKCIMPROCESSOR_HANDLE_ENTITY);
      
        try {
            if (mLTH.isTraceHighEnabled()) {
                mLTH.traceHigh( "Properties to persist: " +
                                    DiskMessageHelper.toMsgString(pCIMPropertiesToPersist));
            }
            
            // get and verify mapper for mapping, using previously saved instance info
            String mOriginalCIMClassName = (String)pCIMPropertiesToPersist.get("originalcimclassname");
            String mDBRefName = mOriginalCIMClassName != null ? mOriginalCIMClassName : pCIMClassNameToPersist;
            DBAttributeMapper mMapper = MapperRouter.getMapperRouter().findMapper(pCIMClassNameToPersist,
                cSMISVersion, cDeviceModel, cInstrumentationVersion, cDedicated, mOriginalCIMClassName);
            if (mMapper == null) {
                mLTH.traceWarning("DB Mapper does not exist for " +
                                    pCIMClassNameToPersist +
                                    " or original class " +
                                    mOriginalCIMClassName);
                return null;
            }
            
            // add the current db references
            Enumeration mDBRefKeysEnum = cDBReferences.keys();
            while ( mDBRefKeysEnum.hasMoreElements() ) {
                String bRefKey = (String)mDBRefKeysEnum.nextElement();
                Hashtable bCIMDBReferences = (Hashtable)cDBReferences.get(bRefKey);
                
                mPropertiesToPersist.putAll( bCIMDBReferences );
            }
            // add the namespace and serviceurl
            mPropertiesToPersist.put("ref_namespace", cCIMNamespace);
            mPropertiesToPersist.put("ref_serviceurl", cCIMServiceURL);
            mPropertiesToPersist.put("ref_classname", pCIMClassNameToPersist);
            mPropertiesToPersist.put("smis_version", cSMISVersion);
            
            // add the CIM properties
            mPropertiesToPersist.putAll( pCIMPropertiesToPersist );
            
            // add the system names ID reference based on the system name property
            mPropertiesToPersist = addSystemNameID(mPropertiesToPersist);
            
            // trace (high) mapper call parameters
            String bMapper = mMapper.getClass().getName() + ".persist ";
            ProbePerfTracker.ProbeAction bTraceProbeAction = null;
            if (mLTH.isTraceHighEnabled()) {
                mLTH.traceSvcEntry(bMapper, new Object[] { connection, mPropertiesToPersist, mScannerID });
            }
            else {
                mLTH.traceSvcEntry(bMapper, null);
            }
            // The entry keeps a clone of the properties made before persist runs, so a deadlock
            // retry replays the input as it was and not as the mapper may have changed it.
            CommitBufferEntry bCBE = new CommitBufferEntry(mMapper, mPropertiesToPersist, mScannerID);
            // Added before persist so a deadlock thrown by this persist still finds the entity in
            // the buffer to retry.
            cCommitBuffer.add(bCBE);
            
            // call mapper persist here, tracked by the probe tracker
            bTraceProbeAction = TrackProbePerformance.startProbeAction(mScannerID, ProbePerfTracker.MAPPER_PERSIST);
            
            mResult = mMapper.persist( connection, mPropertiesToPersist, mScannerID );

            TrackProbePerformance.finishedProbeAction(bTraceProbeAction);
            
            if (mResult == null) { 
                // save non-null result
                mResult = new MapperResult();
            }
            else {
                // set new keyrefs in current buffer entry and continue
                bCBE.setKeyRefs(mResult.getKeyReferences());
            }

            // Process alerts for latest entity
            if (cAlertID != null) {
                if(DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated") != null) {
                    isFirst = ((Boolean)DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated")).booleanValue(); 
                }				
                    AlertProcessor.processAlerts(cAlertID,getTopLvlType(),
                        getTopLvlID(),determineAlertCategory(getTopLvlType()),mResult,newEntities,modifiedEntities, isFirst);
            }
            
            // get db references of current entity
            Hashtable mNewDBReferences = mResult.getKeyReferences();
            
            mLTH.traceSvcReturn(bMapper, mNewDBReferences);
            
            // put references for this instance in the global Hashtable, but only if we've got any
            if (!mNewDBReferences.isEmpty()) {
                // Keyed by the original class name when one is present, so later entities find the
                // references under that name.
                cDBReferences.put(mDBRefName, mNewDBReferences);
            }
            
            // perform db commit and return
            this.commit(mLTH);
            return mResult;
        }
        catch (SQLException bEx) {
            mLTH.traceWarning("SQL Exception while persisting properties: "+
                                DiskMessageHelper.toMsgString(mPropertiesToPersist));
            try {
                handleSQLException(mLTH, bEx, "handle Entity"); //$NON-NLS-1$
            }
            catch (SQLException bInnerEx) {
                this.rollback(mLTH);
                if (jobLogger != null) {
                    jobLogger.message(IRecordType.TYPE_ERROR, this.className,
                              "handleEntity", "ParserMapper_Error", new String[]{bInnerEx.getSQLState()});
                }
                throw new DiscoveryException(bInnerEx);
            }
        }
        catch (Exception bEx) {
            mLTH.traceWarning("Exception while persisting properties: "+
                                DiskMessageHelper.toMsgString(mPropertiesToPersist));
            mLTH.traceError(bEx.getMessage(), bEx);
            this.rollback(mLTH);
            throw new DiscoveryException(bEx);
        }
        finally {
            TrackProbePerformance.finishedProbeAction(mProbeActionHandleEntity);
            mLTH.exit(mResult);
        }
        // Reached only when handleSQLException absorbs the exception, such as after a deadlock
        // retry; mResult may then still be null.
        return mResult;
    }

    /**
     * This is a pretty complex method checking for deadlocks and ensuring
     * that a fresh connection is obtained.
     *
     * @param  LogTraceHelper pLTH - needed for tracing
     * @param  SQLException bEx - the sql exception to handle
     * @param  String pSituation - Describe the situation in which the error
     *         occured.
     * @throws SQLException
     */
    public void handleSQLException(LogTraceHelper pLTH,
                                   SQLException bEx,
                                   String pSituation) throws SQLException {
        // local variable to decide on rethrow
        boolean mRethrow = false;
        // local variable to decide if we got a new connection
        boolean mNewConnection = false;
        try {
            // get the current connection's closed status
            boolean mClosedConnection = this.connection.isClosed();
            
            // check for closed connection and try to get another one
            int mRetries = 0;
            // At most cDeadlockRetries new connections are requested; if the configured value is
            // 0, no reconnect is attempted.
            while ( (this.connection != null) &&
                    this.connection.isClosed() &&
                    (mRetries < this.cDeadlockRetries) ) {
                if (pLTH != null) {
                    pLTH.traceWarning("Connection closed, obtaining new Connection");
                }
                this.connection = ServiceUtils.getConnection();
                
                // reset cached objects
                cVolKeyStmt = null;
                cVolIDStmt = null;
                cPortIDStmt = null;
                cNSIDStmt = null;
                cMaskingInfoStmt = null;
                cNamesCache.reset();
                mRetries++;
            }
            mNewConnection = ((this.connection == null) || this.connection.isClosed()) ? false : true;
            
            // check for matching deadlock or matching exception context
            if (mClosedConnection && mNewConnection) {
                // trace (continuing probe)
                if (pLTH != null) {
                    pLTH.traceWarning("Continueing probe with scanner ID " + this.cScannerId + " with new db connection.");
                }
                
                // handle deadlock for write operations against closed connection
                if (!handleDeadlock() && pLTH != null) {
                    pLTH.traceError(bEx.getMessage(), bEx);
                }
            }
            else if (!mClosedConnection && SQLExceptionHelper.isDeadlock(this.connection, bEx)) {
                // handle deadlock for write operations
                if (!handleDeadlock() && pLTH != null) {
                    pLTH.traceError(bEx.getMessage(), bEx);
                }
            }
            else {
                // log and rethrow non-deadlock exceptions or exceptions on a connection that stayed closed
                if (pLTH != null) {
                    pLTH.traceError(bEx.getMessage(), bEx);
                }
                mRethrow = true;
                // mRethrow marks this as the original exception, so the catch below rethrows bEx
                // rather than treating it as an inner failure.
                throw bEx;
            }
        }
        catch (SQLException bInnerEx) {
            if (pLTH != null) {
                pLTH.traceError(bEx.getMessage(), bEx);
            }
            // Every path that reaches this catch rolls back and clears the commit buffer before
            // throwing.
            this.rollback(pLTH);
            if (mRethrow) {
                // exception from deadlock code
                if (pLTH != null) {
                    pLTH.traceError("Non-deadlock exception during " + pSituation, bInnerEx); //$NON-NLS-1$
                }
                throw bEx;
            }
            else {
                // exception from other parts of connection and deadlock check code
                if (pLTH != null) {
                    pLTH.traceError("Exception during connection check or deadlock handling.", bInnerEx); //$NON-NLS-1$
                }
                throw bInnerEx;
            }
        }
    }
    
    /**
     * Persist the entity and check for alerts, etc if requested
     *
     * @param pJob - the job executed during discovery
     * @param pCIMClassNameToPersist - the name of the CIM class to persist
     * @param pCIMPropertiesToPersist - the properties. If the property 'originalcimclassname'
     *          exists it will be used for mapper retrieval, otherwise pCIMClassNameToPersist will be used.
     * @throws DiscoveryException
     */
    @Override
    public void handleEntity( JobInfo pJob,
                              String pCIMClassNameToPersist,
                              Hashtable  pCIMPropertiesToPersist )
            throws DiscoveryException {
        
        // retrieve the job logger of the discover request, if a job is given
        ILogger  iLogger = null;
        if (pJob != null) {
        	iLogger = retrieveJobLogger(pJob.getDiscoverRequest());
        }
        handleEntity( getScanID(pJob),
                      pCIMClassNameToPersist,
                      pCIMPropertiesToPersist,
                      iLogger
        );
    }

    /**
     * Persist an association and check for alerts, etc if requested
     *
     * @param job - the job executed during discovery
     * @param pCIMClassNameToPersist - the name of the CIM class to persist
     * @param pCIMPropertiesToPersist - the properties to persist
     */
    @Override
    public void handleAssociation( JobInfo job,
                                   String association,
                                   String pContextCIMClassName,
                                   Hashtable  entity1_properties,
                                   String pCIMClassNameToPersist,
                                   Hashtable  pCIMPropertiesToPersist,
                                   Hashtable  properties )
            throws DiscoveryException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleAssociation",
                new Object[] {job.getResourceId(), association,pCIMClassNameToPersist});
        try {
            handleEntity(job, pCIMClassNameToPersist, pCIMPropertiesToPersist);
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * persist a CIMInstance and check for alerts, etc if requested
     *
     * @param job
     * @param bInstance - a CIMInstance object
     * @throws DiscoveryException
     */
    @Override
    public void handleInstance(JobInfo job, CIMInstance bInstance)
    throws DiscoveryException {
        Hashtable mCIMProperties    = CIMProcessor.convertPropertiesToHashtable(
                bInstance.getProperties(), new Hashtable());
        // Recording the instance's class name makes handleEntity use it for mapper lookup and as
        // the reference name.
        mCIMProperties.put("originalcimclassname",
                bInstance.getClassName());
        handleEntity(job, bInstance.getClassName(), mCIMProperties);
    }
    
    /**
     * Returns the scan ID of the job, falling back to the processor's
     * scanner ID when no job is given or the job provides none.
     */
    @Override
    protected String getScanID( JobInfo   job ) {
        String  result = null;
        if (job != null) {
            result = super.getScanID(job);
        }
        
        if (result == null) {
            // scan ID not provided, hence use the local cScannerId
            result = cScannerId;
        }
        return result;
    }

    /**
     * Store the DB references back to a storage system in a global Hashtable
     * that can be reused for processing further on. It can retrieved using
     * getDBReferences();
     *
     * @param pHashtable
     */
    public void setDBReferences( Hashtable pHashtable ) {
        this.cDBReferences = pHashtable;
    }

    /**
     * @return Hashtable with DB references that's stored in a global Hashtable.
     */
    public Hashtable getDBReferences() {
        return this.cDBReferences;
    }

    /**
     * Provides the CIM Namespace of the device being probed.
     * If the provided value is null 'cCIMNamespace' is set to an
     * empty string.
     */
    public void setCIMNamespace( String pCIMNamespace ) {
        if (pCIMNamespace == null) {
            this.cCIMNamespace = "";
        }
        else {
            this.cCIMNamespace = pCIMNamespace;
        }
    }
    
    /**
     * Provides the CIM ServiceURL of the device being probed.
     * If the provided value is null 'cCIMServiceURL' is set to an
     * empty string.
     *
     * @param pCIMServiceURL
     */
    public void setCIMServiceURL(String pCIMServiceURL) {
        if (pCIMServiceURL == null) {
            this.cCIMServiceURL = "";
        }
        else {
            this.cCIMServiceURL = pCIMServiceURL;
        }
    }

    /**
     * @return the device model
     */
    public String getDeviceModel() {
        return cDeviceModel;
    }

    /**
     * @param pDeviceModel the device model to set
     */
    public void setDeviceModel(String pDeviceModel) {
        this.cDeviceModel = pDeviceModel;
    }

    /**
     * @param pInstrumentationVersion the instrumentation Version to set
     */
    public void setInstrumentationVersion(String pInstrumentationVersion) {
        this.cInstrumentationVersion = pInstrumentationVersion;
    }

    /**
     * @param pSMISVersion the SMIS Version to set
     */
    public void setSMISVersion(String pSMISVersion) {
        this.cSMISVersion = pSMISVersion;
    }
    
    /**
     * @param dedicated the dedicated to set
     */
    public void setDedicated(String dedicated) {
        this.cDedicated = dedicated;
    }

    /**
     * Ends the processing, tracked by the probe tracker.
     */
    @Override
    public void end(boolean status, int discoverRequest) {
        LogTraceHelper    mLTH = LogTraceHelper.entry(
                "" + discoverRequest, this, "end", new Object[] {"" + discoverRequest});
        try {
          ProbePerfTracker.ProbeAction mProbeActionEnd = TrackProbePerformance.startProbeAction(this.cScannerId,ProbePerfTracker.PROCESSOR_END);
            super.end(status, discoverRequest);
            TrackProbePerformance.finishedProbeAction(mProbeActionEnd);
        } finally {
            mLTH.exit("void");
        }
    }
    
    /**
     * Ends a status poll: commits the connection, clears the history
     * and ends the detectability processing.
     */
    public void endStatusPoll(boolean status, int discoverRequest) {
        LogTraceHelper    mLTH = LogTraceHelper.entry(
                "" + discoverRequest, this, "end", new Object[] {"" + discoverRequest});
        try {
          ProbePerfTracker.ProbeAction mProbeActionEnd = TrackProbePerformance.startProbeAction(this.cScannerId,ProbePerfTracker.PROCESSOR_END);
            try {
                if(connection != null ) {
                    connection.commit();
                }
                // The history is cleared only after a successful commit; a commit failure is
                // logged and detectability processing still ends.
                this.history.clear();
            } catch (SQLException e) {
                mLTH.traceError("DB Error during commit ", e);
            }
            super.endDetectability(discoverRequest,
                    status,
                    status,
                    Response.RETURN_CODE_OK,cScannerId);
    
            TrackProbePerformance.finishedProbeAction(mProbeActionEnd);
        } finally {
            mLTH.exit("void");
        }
    }

    public void shutdown(int discoverRequest ) {
        // store parameter in cRequestId before evaluating on forwarded shutdown
        cRequestId = discoverRequest;
        this.shutdown();
    }
    
    /**
     * Closes statements and class resources.
     */
    @Override
    public void shutdown() {
        LogTraceHelper  mLTH = LogTraceHelper.entry("" + this.cRequestId, this, "shutdown", new Object[] {"" + this.cRequestId});
        try {
            TrackProbePerformance.finishedProbe(cScannerId, mLTH);
            
            // do the connection commit
            try {
                // Commits whatever is still buffered below the threshold before the statements are
                // closed.
                this.doCommit(mLTH);
                
                // close the statements
                if (this.cVolKeyStmt != null) {
                    this.cVolKeyStmt.close();
                }
                if (this.cVolIDStmt != null) {
                    this.cVolIDStmt.close();
                }
                if (this.cPortIDStmt != null) {
                    this.cPortIDStmt.close();
                }
                if (this.cNSIDStmt != null) {
                    this.cNSIDStmt.close();
                }
                cNamesCache.release();
                this.cPortIDCache.clear();
                this.cPortIDCache = null;
            }
            catch (SQLException pEx) {
                mLTH.traceError("Error committing or closing statements", pEx);
            }
            
            // close processor resources
            super.shutdown();
        }
        finally {
            mLTH.exit("void");
            // de-register CIMOM from CIMOM usage
            CIMOMManager.getCIMOMManager().deRegisterCIMOMUsage(cCIMServiceURL);
        }
    }
    
    /**
     * Thin wrapper - passing call to underlyiing class.
     * @see com.ibm.tpc.disk.collection.DiskCIMProcessor.NamesIDCache#getSystemNameID(java.lang.String)
     */
    public short getSystemNamesID(String pSystemName)
    throws SQLException {
        return cNamesCache.getSystemNameID(pSystemName);
    }

    /**
     * Retrieves the VOLUME_ID of the volume composed out of the provided
     * key fields.
     * The method assumes that these key fields are valid
     * volume key fields.
     *
     * @param cVolumeCOP - The volume keys.
     * @param pNamespaceID - The namespace ID.
     *
     * @return The volume ID, or Integer.MIN_VALUE if the volume does not
     * exist.
     *
     * @throws SQLException if anything goes wrong.
     */
    public int getVolumeID( Hashtable cVolumeCOP,
                             int pNamespaceID)
    throws SQLException {
        int         mReturn = Integer.MIN_VALUE;
        String      bVolumeID = (String)cVolumeCOP.get("DeviceID".toLowerCase());

        DBPreparedStatement mStmt = null;
        DBResultSet         mRS = null;
        try {
            mStmt = getVolIdStatement();
            mStmt.setInt(1, pNamespaceID);
            // An unknown class or system name becomes Short.MIN_VALUE, which is bound as a
            // parameter and normally matches no row, so the result stays Integer.MIN_VALUE.
            mStmt.setShort(2, this.cNamesCache.getClassNameID( (String)cVolumeCOP.get("CreationClassName".toLowerCase())) );
            mStmt.setString(3, bVolumeID);
            mStmt.setShort(4, this.cNamesCache.getClassNameID((String)cVolumeCOP.get("SystemCreationClassName".toLowerCase())) );
            mStmt.setShort(5, this.cNamesCache.getSystemNameID((String)cVolumeCOP.get("SystemName".toLowerCase())) );
            
          ProbePerfTracker.ProbeAction mProbeActionQuery = TrackProbePerformance.startProbeAction(this.cScannerId,ProbePerfTracker.DBC_QUERY);
            mRS = mStmt.executeQuery();

            if (mRS.next()) {
                mReturn = mRS.getInt(1);
            }
            TrackProbePerformance.finishedProbeAction(mProbeActionQuery);
            mRS.close();
            mRS = null;
            // Lookups go through commit, so a read may also flush buffered entities once the
            // threshold is reached.
            this.commit(null);
        }
        finally {
            if (mRS != null) {
                try {
                    mRS.close();
                }
                catch (Exception ignore) {
                    //if closing the resultset raises an exception while the connection
                    //was committed there is no way to recover
                }
            }
        }
        return mReturn;
    }
    
    /**
     * @param pHostID
     * @param pSubsystemID
     * @return TPC_CREATED value of the masking info without controller COP
     * for host and subsystem, NULL if not found
     */
    public Short getMaskingInfoTPCCreatedNoControllerCop( String pHostID, int pSubsystemID ) {
        Short       mReturn = null;
        LogTraceHelper  mLTH = LogTraceHelper.entry(DiskCIMProcessor.class.getName(),
                "getMaskingInfoTPCCreatedNoControllerCop",
                new Object[] {pHostID, Integer.valueOf(pSubsystemID)});
        
        DBPreparedStatement mStmt = null;
        DBResultSet         mRS = null;
        try {
            mStmt = getMaskingInfoStatement();
            mStmt.setString(1, pHostID);
            mStmt.setInt(2, pSubsystemID);
            
            ProbePerfTracker.ProbeAction mProbeActionQuery = TrackProbePerformance.startProbeAction(this.cScannerId,ProbePerfTracker.DBC_QUERY);
            mRS = mStmt.executeQuery();

            if (mRS.next()) {
                mReturn = mRS.getShort(1);
            }
            TrackProbePerformance.finishedProbeAction(mProbeActionQuery);
            mRS.close();
            mRS = null;
            this.commit(null);
        }
        catch (SQLException e) {
            mLTH.traceError("Internal error: ", e);
        }
        finally {
            if (mRS != null) {
                try {
                    mRS.close();
                } catch (Exception ignore) {
                    //if closing the resultset raises an exception while the connection
                    //was committed there is no way to recover
                }
            }
        }
        mLTH.exit(mReturn);
        return mReturn;
    }

    /**
     * Lazy construction and cached use of the VOLUME_ID per
     * CIM name definitions.
     * @return
     * @throws SQLException
     */
    private DBPreparedStatement getVolIdStatement() throws SQLException {
        if (cVolIDStmt == null) {
            cVolIDStmt = connection.prepareStatement(
                    "SELECT VOLUME_ID FROM T_RES_CIMKEY_VOLUME WHERE CIM_NAMESPACE_ID=? AND CREATION_CLASS_NAME_ID=? AND DEVICE_ID=? AND SYSTEM_CREATION_CLASS_NAME_ID=? AND SYSTEM_NAMES_ID=?");
        }
        return cVolIDStmt;
    }
    
    private DBPreparedStatement getMaskingInfoStatement() throws SQLException {
        if (cMaskingInfoStmt == null) {
            cMaskingInfoStmt  = connection.prepareStatement(
                    "SELECT TPC_CREATED FROM T_RES_MASKING_INFO \tWHERE HOST_ID =?  AND SUBSYSTEM_ID=? AND CONTOLLER_COP IS NULL");
            
        }
        return cMaskingInfoStmt;
    }

    /**
     * Reverse-translates a provided COP volume object (i.e. the COP keys)
     * and namespace ID into the volume keys as defined by DB table
     * T_RES_STORAGE_VOLUME.
     * The method assumes that these key fields are valid
     * volume key fields.
     * Returns null if it does not exist.
     * @param cVolumeCOP
     * @param pNamespaceID
     * @return  result[0]: volume name (String), result[1]: name format (Integer),
     *          result[2]: sub-system ID (Integer), result[3]: SVID (Integer), or
     *          null if it does not exist.
     * @throws SQLException
     */
    public Object[] getVolumeKeys( Hashtable cVolumeCOP,
                             int pNamespaceID)
    throws SQLException {
        Object[]    mReturn = null;
        String      bVolumeID = (String)cVolumeCOP.get("DeviceID".toLowerCase());

        DBPreparedStatement mStmt = null;
        DBResultSet         mRS = null;
        try {
            mStmt = getVolKeyStatement();
            mStmt.setInt(1, pNamespaceID);
            mStmt.setInt(2, this.cNamesCache.getClassNameID((String)cVolumeCOP.get("CreationClassName".toLowerCase())) );
            mStmt.setString(3, bVolumeID);
            mStmt.setInt(4, this.cNamesCache.getClassNameID((String)cVolumeCOP.get("SystemCreationClassName".toLowerCase())) );
            mStmt.setShort(5, this.cNamesCache.getSystemNameID( (String)cVolumeCOP.get("SystemName".toLowerCase())) );
            
          ProbePerfTracker.ProbeAction mProbeActionQuery = TrackProbePerformance.startProbeAction(this.cScannerId,ProbePerfTracker.DBC_QUERY);
            mRS = mStmt.executeQuery();

            if (mRS.next()) {
                mReturn = new Object[4];
                mReturn[0] = mRS.getString(1);
                mReturn[1] = new Integer(mRS.getInt(2));
                mReturn[2] = new Integer(mRS.getInt(3));
                mReturn[3] = new Integer(mRS.getInt(4));
            }
            TrackProbePerformance.finishedProbeAction(mProbeActionQuery);
            mRS.close();
            mRS = null;
            this.commit(null);
        }
        finally {
            if (mRS != null) {
                try {
                    mRS.close();
                }
                catch (Exception ignore) {
                    //if closing the resultset raises an exception while the connection
                    //was committed there is no way to recover
                }
            }
        }
        return mReturn;
    }

    /**
     * Lazy construction and cached use of the volume keys by
     * CIM name definitions.
     * @return
     * @throws SQLException
     */
    private DBPreparedStatement getVolKeyStatement() throws SQLException {
        if (cVolKeyStmt == null) {
            StringBuffer mStatement = new StringBuffer();
            mStatement.append("SELECT sv.").append("NAME").append(",");
            mStatement.append("sv.").append("NAME_FORMAT").append(",");
            mStatement.append("sv.").append("SUBSYSTEM_ID").append(",");
            mStatement.append("sv.").append("SVID").append(" FROM ");
            mStatement.append(TResStorageVolumeTable.getTablename()).append(" as sv ");
            mStatement.append("WHERE sv.").append("SVID").append(" IN (SELECT ck.");
            mStatement.append("VOLUME_ID").append(" FROM ");
            mStatement.append(TResCimkeyVolumeTable.getTablename()).append(" as ck WHERE ck.");
            mStatement.append("CIM_NAMESPACE_ID").append("=? AND ck.");
            mStatement.append("CREATION_CLASS_NAME_ID").append("=? AND ck.");
            mStatement.append("DEVICE_ID").append("=? AND ck.");
            mStatement.append("SYSTEM_CREATION_CLASS_NAME_ID").append("=? AND ck.");
            mStatement.append("SYSTEM_NAMES_ID").append("=?)");
            cVolKeyStmt = connection.prepareStatement(mStatement.toString());
        }
        return cVolKeyStmt;
    }

    /**
     * Retrieves the PORT_ID of the port composed out of the provided
     * key fields.
     *
     * @param cPortCOP - The port keys.
     * @param pNamespaceID - The namespace ID.
     *
     * @return The port ID, or Integer.MIN_VALUE if the port does not exist.
     *
     * @throws SQLException if anything goes wrong.
     */
    public int getPortID( Hashtable cPortCOP,
                             int pNamespaceID)
    throws SQLException {
        // caching port IDs for performance optimization
        Integer mCVal = (Integer)cPortIDCache.get(cPortCOP.toString());
        if (mCVal != null) {
            return mCVal.intValue();
        }
        
        // port ID not found in cache, hence read it from the table
        int         mReturn = Integer.MIN_VALUE;
        String      bVolumeID = (String)cPortCOP.get("DeviceID".toLowerCase());

        DBPreparedStatement mStmt = null;
        DBResultSet         mRS = null;
        try {
            mStmt = getPortIdStatement();
            mStmt.setInt(1, pNamespaceID);
            mStmt.setShort(2, this.cNamesCache.getClassNameID((String)cPortCOP.get("CreationClassName".toLowerCase())) );
            mStmt.setString(3, bVolumeID);
            mStmt.setShort(4, this.cNamesCache.getClassNameID((String)cPortCOP.get("SystemCreationClassName".toLowerCase())) );
            mStmt.setShort(5, this.cNamesCache.getSystemNameID( (String)cPortCOP.get("SystemName".toLowerCase())) );
              
          ProbePerfTracker.ProbeAction mProbeActionQuery = TrackProbePerformance.startProbeAction(this.cScannerId,ProbePerfTracker.DBC_QUERY);
            mRS = mStmt.executeQuery();

            if (mRS.next()) {
                mReturn = mRS.getInt(1);
            }
            TrackProbePerformance.finishedProbeAction(mProbeActionQuery);
            mRS.close();
            mRS = null;
            this.commit(null);
        }
        finally {
            if (mRS != null) {
                try {
                    mRS.close();
                }
                catch (Exception ignore) {
                    //if closing the resultset raises an exception while the connection
                    //was committed there is no way to recover
                }
            }
        }
        // Missing ports are not cached, so a port created later can still be found by a later
        // lookup.
        if (mReturn != Integer.MIN_VALUE) {
            // value found - add port ID to cache for further calls
            cPortIDCache.put(cPortCOP.toString(), new Integer(mReturn));
        }
        return mReturn;
    }

    /**
     * Lazy construction and cached use of the PORT_ID per CIM name definition.
     * @return
     * @throws SQLException
     */
    private DBPreparedStatement getPortIdStatement() throws SQLException {
        if (cPortIDStmt == null) {
            // join of port table with port key to identify only existing ports
            cPortIDStmt = connection.prepareStatement(
                    "SELECT CKP.PORT_ID FROM T_RES_CIMKEY_PORT CKP, T_RES_PORT P WHERE CKP.PORT_ID = P.PORT_ID AND CKP.CIM_NAMESPACE_ID=? AND CKP.CREATION_CLASS_NAME_ID=? AND CKP.DEVICE_ID=? AND CKP.SYSTEM_CREATION_CLASS_NAME_ID=? AND CKP.SYSTEM_NAMES_ID=?");
        }
        return cPortIDStmt;
    }

    /**
     * Checks if the commit can be performed or if it needs to be pushed to the next call.
     * Commits when the commit buffer size reaches the configured threshold.
     *
     * @param pLTH - Trace helper
     * @throws SQLException if the commit throws an exception
     */
    protected void commit(LogTraceHelper pLTH) throws SQLException {        
        // With the default threshold of 1 every call commits, because the caller adds an entry
        // first. After a deadlock the threshold is halved, down to a minimum of 1.
        if ( cCommitBuffer.size() >= cCommitThreshold ) {
            this.doCommit(pLTH);
        }
        return;
    }

    /**
     * Rolls back the active transaction and cleans the current commit buffer.
     *
     * @param pLTH - Trace helper
     */
    protected void rollback(LogTraceHelper pLTH) {
        try {
            // The buffer is cleared before the rollback, so rolled-back entities are never
            // retried.
            this.cCommitBuffer.clear();
            if (this.connection != null) {
                this.connection.rollback();
            }
        }
        catch (SQLException bEx) {
            if (pLTH != null) {
                // if trace initialized
                pLTH.traceWarning("SQLException during rollback: " + bEx.getMessage());
            }
        }
    }

    /**
     * Commits the connection and clears the commit buffer.
     * @throws SQLException if the commit fails.
     */
    public void doCommit(LogTraceHelper pLTH) throws SQLException {
        try {
            if (pLTH != null) {
                pLTH.traceHigh("Committing processor transaction (buffer-size :" + this.cCommitBuffer.size() + ") ");
            }
            
          ProbePerfTracker.ProbeAction mProbeActionCommit = TrackProbePerformance.startProbeAction(this.cScannerId,ProbePerfTracker.DBC_COMMIT);
            if (connection != null ) {
                this.connection.commit();
            }
            TrackProbePerformance.finishedProbeAction(mProbeActionCommit);

            // clear the commit buffer
            this.cCommitBuffer.clear();
        }
        catch (SQLException pEx) {
            // A failed commit goes through the deadlock handling and may re-persist the buffer
            // instead of throwing.
            handleSQLException(pLTH, pEx, "commit"); //$NON-NLS-1$
        }
    }
    
    /**
     * Acts upon a deadlock by re-persisting the current commit buffer content and
     * half the current commit buffer size. Resetting the commit buffer make sure
     * that the process works out at some point in time.
     *
     * @return boolean indicating successful handling of deadlock situation.
     * @throws SQLException if the method pesists the commit buffer non-deadlock
     * exception, or if the retries count is reached without success.
     */
    private boolean handleDeadlock() throws SQLException  {
        LogTraceHelper  mLTH = LogTraceHelper.entry(this, "handleDeadlock", null);
        
        // half the buffer size
        this.cCommitThreshold = this.cCommitThreshold/2;
        boolean handledWithSuccess = false;
        if (this.cCommitThreshold<1) {
            this.cCommitThreshold = 1;
        }
        
        // trace
        mLTH.traceWarning("Handling deadlock situation for scanner ID " + this.cScannerId + //$NON-NLS-1$
                            " with " + this.cCommitBuffer.size() + " entries in the buffer."); //$NON-NLS-1$ //$NON-NLS-2$
        mLTH.traceWarning("Transaction size now set to  " + this.cCommitThreshold); //$NON-NLS-1$
        
        try {
            Random mRandomGen = new Random();
            // loop until success or error
            int mRetries = 0;
            // With cDeadlockRetries at 0 the loop never runs and the method returns false without
            // re-persisting the buffer.
            while (mRetries<this.cDeadlockRetries) {
                try {
                    // persist current commit buffer cloned content
                    persistCommitBuffer(mLTH);
                    // make sure to return successfull retry here
                    handledWithSuccess = true;
                    // Success returns at once; the finally block still traces the exit.
                    return handledWithSuccess;
                }
                catch (SQLException pEx) {
                    try {
                        // Only a deadlock counts toward the retry limit and leads to another
                        // attempt; any other SQLException leaves the method at once.
                        if (SQLExceptionHelper.isDeadlock(connection, pEx)) {
                            // count retries
                            ++mRetries;
                            mLTH.traceWarning("Deadlock during retry (" + mRetries + "/" + this.cDeadlockRetries + ")"); //$NON-NLS-1$ //$NON-NLS-2$
                            
                            // random sleep before trying again
                            try {
                                // The logged wait is the random draw scaled by the retry count,
                                // but the sleep below takes a fresh unscaled draw, so the traced
                                // value and the actual pause differ; cMaxRetryInterval must be
                                // positive or nextInt throws IllegalArgumentException.
                                long mWaitInt = (long) mRandomGen.nextInt(cMaxRetryInterval) * mRetries;
                                mLTH.traceHigh("Waiting for " + mWaitInt + "msecs before retrying deadlocked operations");
                                Thread.sleep(mRandomGen.nextInt(cMaxRetryInterval));
                            }
                            catch (InterruptedException pIE) {
                                ; // ignore INT exception and continue cycling
                            }
                        }
                        else {
                            // non deadlock handling
                            mLTH.traceError("Non-deadlock exception during re-persisting of commit buffer", pEx); //$NON-NLS-1$
                            // Rethrown here but caught by the enclosing handler, which traces it
                            // again and rethrows the same exception.
                            throw pEx;
                        }
                    }
                    catch (SQLException pInnerEx) {
                        mLTH.traceError("Checking exception for deadlock situation produced an error.", pInnerEx); //$NON-NLS-1$
                        mLTH.traceError("Original exception to check:", pEx); //$NON-NLS-1$
                        throw pInnerEx;
                    }
                }
            }
        }
        finally {
            mLTH.exit(handledWithSuccess);
        }
        return handledWithSuccess;
    }

    /**
     * Realizes a re-persisting of the current commit buffer and clears it upon successful
     * finish.
     *
     * @param pLTH - The Trace helper to use for tracing if tracing is enabled.
     * @return the mapper result.
     * @throws SQLException
     */
    private MapperResult persistCommitBuffer(LogTraceHelper pLTH ) throws SQLException {
        LogTraceHelper        mLTH = LogTraceHelper.entry(this, "persistCommitBuffer", null);
        MapperResult          mResult = new MapperResult();
        boolean               isFirst = false;
        // this is only needed for easier high level trace
        int mBufSize = cCommitBuffer.size();
        // The buffer is walked with its own iterator so entries can be removed during the loop
        // without a concurrent modification error.
        Iterator<CommitBufferEntry> mEntityIterator = cCommitBuffer.iterator();
        
        // loop through all the entities in the buffer
        while (mEntityIterator.hasNext() ) {
            // decrement the buffer size for tracing
            --mBufSize;
            
            // retrieve the next buffer entry
            CommitBufferEntry mBufferEntry = mEntityIterator.next();
            if (pLTH != null && pLTH.isTraceHighEnabled()) {
                pLTH.traceHigh( "Properties to persist during retry (" + //$NON-NLS-1$
                        mBufSize + " left): " +                            //$NON-NLS-1$
                        DiskMessageHelper.toMsgString(mBufferEntry.getPersistData()));
            }

            // probe perf tracker instrumentation
            ProbePerfTracker.ProbeAction bTraceProbeAction = TrackProbePerformance.startProbeAction(mBufferEntry.getScannerID() , ProbePerfTracker.MAPPER_PERSIST);

            // persist entity into database
            mResult = mBufferEntry.getMapper().persist(
                    connection,
                    (Hashtable)mBufferEntry.getPersistData().clone(),
                    mBufferEntry.getScannerID()
                    );
            
            TrackProbePerformance.finishedProbeAction(bTraceProbeAction);

            // A retry must yield the same key references as the first persist, compared through
            // their message-string form; a mismatch rolls back and clears the buffer before
            // throwing.
            if (!mBufferEntry.compareKeyRefs(mResult.getKeyReferences())) {
                // unexpected case. should not happen, but neither did the deadlock ;-)
                if (pLTH != null ) {
                    pLTH.traceError( "Retry to persist entity returned different key references. Rolling back to maintain db integrity." , null);
                }
                // don't want to end up in corrupted states!
                this.rollback(pLTH);
                throw new SQLException("Error during deadlock handling retry: different key references returned by mapper during retry.");
            }
            
            // commit the connection after each record
            connection.commit();
            
            // remove successful commit from buffer
            mEntityIterator.remove();
        }
        
        // Process alerts for latest entity
        if(DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated") != null) {
            isFirst = ((Boolean)DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated")).booleanValue(); 
        }
    	// Alerts are processed once, for the result of the last entity in the buffer only.
    	if (cAlertID != null)
        {
            AlertProcessor.processAlerts(cAlertID,getTopLvlType(),getTopLvlID(),determineAlertCategory(getTopLvlType()),mResult,newEntities, modifiedEntities,isFirst);
        }
        
        // after successfull retries, make sure to commit
        connection.commit();
        
        // ensure that the buffer is clear before returning
        cCommitBuffer.clear();
        mLTH.exit(mResult);
        
        // return last positive result
        return mResult;
    }

    /**
     * Adds the system names ID reference based on the system name of the entity,
     * unless the reference is already present.
     */
    private Hashtable addSystemNameID(Hashtable pEntityData) {
        Hashtable mReturn = pEntityData;
        // only identify value when not included within original discovery result data
        if (pEntityData.get("ref_system_names_id") != null) {
            return mReturn;
        }
        
        String  mSysName = (String)pEntityData.get("systemname");
        
        // only identify value when a system name is given
        if (mSysName == null) {
            return mReturn;
        }
        
        try {
            int mSNID = cNamesCache.getSystemNameID(mSysName);
            // Unknown system names get no reference; SQL errors are dropped so a lookup failure
            // does not stop the persist.
            if (mSNID != Short.MIN_VALUE) {
                pEntityData.put("ref_system_names_id", String.valueOf(mSNID));
            }
        }
        catch (SQLException pEx) {
            // ignore processing error
        }
        return mReturn;
    }

    /**
     * Determines the namespace ID based on service URL and namespace.
     * @param pServiceURL
     * @param pNamespace
     * @return the namespace ID, or null if not found
     * @throws SQLException
     */
    public String getNamespaceID(String pServiceURL, String pNamespace, LogTraceHelper pLTH) throws SQLException {
        String  mReturn = null;
        DBPreparedStatement mStmt = null;
        DBResultSet         mRS = null;
        try {
            mStmt = getNSIDStatement();
            mStmt.clearParameters();
            mStmt.setString(1, pNamespace);
            mStmt.setString(2, pServiceURL);

            mRS = mStmt.executeQuery();
            if (mRS.next()) {
                // Concatenation turns a NULL column into the text "null", not a null result.
                mReturn = "" + mRS.getString(1);
            }
            mRS.closeAll();
            mRS = null;
            mStmt = null;
            this.commit(pLTH);
        }
        finally {
            if (mRS != null) {
                try {
                    mRS.close();
                }
                catch (Exception ignore) {
                    //if closing the resultset raises an exception while the connection
                    //was committed there is no way to recover
                }
            }
        }
        return mReturn;
    }

    /**
     * Lazy construction and cached use of the namespace ID statement.
     * @return
     * @throws SQLException
     */
    private DBPreparedStatement getNSIDStatement() throws SQLException  {
        if (cNSIDStmt == null) {
            StringBuffer mStatement = new StringBuffer();
            mStatement.append("SELECT c2n.").append("CIM_NAMESPACE_ID");
            mStatement.append(" FROM ");
            mStatement.append(TResCimom2namespaceTable.getTablename()).append(" as c2n ");
            mStatement.append("WHERE c2n.").append("NAMESPACE").append("=? AND c2n.");
            mStatement.append("CIMOM_ID").append(" IN (SELECT rc.");
            mStatement.append("REG_CIMOM_ID").append(" FROM ");
            mStatement.append(TResRegisteredCimomTable.getTablename()).append(" as rc WHERE rc.");
            mStatement.append("SERVICE_URL").append("=?)");
            
            cNSIDStmt = connection.prepareStatement(mStatement.toString());
        }
        return cNSIDStmt;
    }
    
    /**
     * Inner class that performs a cache for names-id translation
     */
    public class NamesIDCache {
        // cache initialization and handling
        private Map cCreationClassNamesList = null;
        private Map cSystemNamesList = null;

        // prepared statements to retrieve IDs
        private DBPreparedStatement cSysNameStmt = null;
        private DBPreparedStatement cCrClsNameStmt = null;

        /**
         * Default constructor.
         * Initialize HashMaps.
         */
        public NamesIDCache() {
            cCreationClassNamesList = new HashMap();
            cSystemNamesList = new HashMap();
        }
        
        /**
         * @param pSystemName
         * @return the SYSTEM_NAMES_ID for the provided system-name.
         *         Returns Short.MIN_VALUE if no such system name exists
         * @throws SQLException if the DB access fails.
         */
        public short getSystemNameID(String pSystemName)
                throws SQLException {
            Short mReturn = (Short)cSystemNamesList.get(pSystemName);
            if (mReturn != null) {
                // ID found in cache
                return mReturn.shortValue();
            }
            
            // ID not found in cache, hence read it from the table
            mReturn = retrieveSystemNameID(pSystemName);
            // Misses are not cached, so each lookup of an unknown name queries the table again.
            if (mReturn == null) {
                return Short.MIN_VALUE;
            }
            else {
                // system name found in table - add it to the cache
                cSystemNamesList.put(pSystemName, mReturn);
                return mReturn.shortValue();
            }
        }
        
        /**
         * Fetches the SYSTEM_NAMES_ID for the provided system name.
         */
        private Short retrieveSystemNameID(String pSystemName) throws SQLException {
            Short mReturn = null;
            DBPreparedStatement mStmt = null;
            DBResultSet         mRS = null;
            try {
                mStmt = getSysNamesStmt();
                mStmt.setString(1, pSystemName);
                
                mRS = mStmt.executeQuery();

                if (mRS.next()) {
                    mReturn = new Short(mRS.getShort(1));
                }
                mRS.close();
                mRS = null;
                // doCommit runs unconditionally, so every cache miss commits any entities already
                // buffered by the processor.
                DiskCIMProcessor.this.doCommit(null);
            }
            finally {
                if (mRS != null) {
                    try {
                        mRS.close();
                    } catch (Exception ignore) {
                        //if closing the resultset raises an exception while the connection
                        //was committed there is no way to recover
                    }
                }
            }
            return mReturn;
        }
        
        private DBPreparedStatement getSysNamesStmt() throws SQLException {
            if (cSysNameStmt == null) {
                cSysNameStmt = DiskCIMProcessor.this.connection.prepareStatement(
                        "select SYSTEM_NAMES_ID from T_RES_SYSTEM_NAMEs WHERE SYSTEM_NAME = ? FOR READ ONLY");
            }
            return cSysNameStmt;
        }
        
        /**
         * @param pClassName
         * @return the ID for the provided class name.
         *         Returns Short.MIN_VALUE if no such class name exists
         * @throws SQLException if the DB access fails.
         */
        public short getClassNameID(String pClassName)
                throws SQLException {
            Short mReturn = (Short)cCreationClassNamesList.get(pClassName);
            if (mReturn != null) {
                // ID found in cache
                return mReturn.shortValue();
            }
            
            // ID not found in cache, hence read it from the table
            mReturn = retrieveClassNameID(pClassName);
            if (mReturn == null) {
                return Short.MIN_VALUE;
            }
            else {
                // class name found in table - add it to the cache
                cCreationClassNamesList.put(pClassName, mReturn);
                return mReturn.shortValue();
            }
        }
        
        /**
         * Fetches the class name ID for the provided name.
         */
        private Short retrieveClassNameID(String pClassName) throws SQLException {
            Short mReturn = null;
            DBPreparedStatement mStmt = null;
            DBResultSet         mRS = null;
            try {
                mStmt = getClassNamesStmt();
                mStmt.setString(1, pClassName);
                
                mRS = mStmt.executeQuery();

                if (mRS.next()) {
                    mReturn = new Short(mRS.getShort(1));
                }
                mRS.close();
                mRS = null;
                DiskCIMProcessor.this.doCommit(null);
            }
            finally {
                if (mRS != null) {
                    try {
                        mRS.close();
                    } catch (Exception ignore) {
                        //if closing the resultset raises an exception while the connection
                        //was committed there is no way to recover
                    }
                }
            }
            return mReturn;
        }
        
        private DBPreparedStatement getClassNamesStmt() throws SQLException {
            if (cCrClsNameStmt == null) {
                cCrClsNameStmt = DiskCIMProcessor.this.connection.prepareStatement(
                        "select ID from T_RES_CREATION_CLASS_NAME WHERE NAME = ? FOR READ ONLY");
            }
            return cCrClsNameStmt;
        }

        /**
         * Releases the cached names and closes the prepared statements.
         * 
         * @throws SQLException
         *             anything bad that can be thrown when closing statements.
         */
        public void release() throws SQLException {
            // release cached system and class names
            this.cSystemNamesList = null;
            this.cCreationClassNamesList = null;

            // close the statements.
            if (cSysNameStmt != null) {
                this.cSysNameStmt.close();
            }
            if (cCrClsNameStmt != null) {
                this.cCrClsNameStmt.close();
            }
        }
        
        /**
         * resets the class and system name prepared statements. This makes sure that prepared statements are
         * recreated after a failure.
         */
        public void reset() throws SQLException {
            // Statements are only dereferenced, not closed; the cached name IDs are kept across a
            // reconnect.
            this.cSysNameStmt = null;
            this.cCrClsNameStmt = null;
        }
    }
    
    /**
     * Inner class required for deadlock handling.
     * It allows us to store the mapper pointer and the clone
     * of its persisting data for later retry (in bulks).
     */
    protected class CommitBufferEntry {
        DBAttributeMapper cMapper;
        Hashtable         cPropertiesToPersist;
        String            cScannerID;
        Hashtable         cRetKeyRefs = null;
        
        /**
         * Commit buffer's entry constructor.
         * @param pMapper
         * @param pPropertiesToPersist
         * @param pScannerID
         */
        public CommitBufferEntry( DBAttributeMapper pMapper,
                                   Hashtable         pPropertiesToPersist,
                                  String            pScannerID) {
            this.cMapper = pMapper;
            // Cloning keeps the buffered data apart from the caller's table, which persist may
            // change afterward.
            this.cPropertiesToPersist = (Hashtable)pPropertiesToPersist.clone();
            this.cScannerID = pScannerID;
        }
        
        /**
         * @return the DBAttributeMapper.
         */
        public DBAttributeMapper getMapper() {
            return this.cMapper;
        }
        
        /**
         * @return the properties to persist.
         */
        public Hashtable getPersistData() {
            return this.cPropertiesToPersist;
        }
        
        /**
         * @return the scanner ID of the processor.
         */
        public String getScannerID() {
            // Returns the processor's scanner ID, not the one given to the constructor; a retry is
            // tracked under the processor ID.
            return DiskCIMProcessor.this.cScannerId;
        }

        /**
         * Sets the key refs on this entry.
         * @param pRefs
         */
        public void setKeyRefs(Hashtable pRefs) {
            this.cRetKeyRefs = (Hashtable)pRefs.clone();
        }
        
        /**
         * Compares the current key refs on the entry with the provided
         * Hashtable. Used for testing whether or not a retry returns
         * the same content as the original set of key refs.
         *
         * @param pNewRefs - new refs to compare with
         * @return Returns true if the pNewRefs are equal to the
         * previously stored reference result.
         */
        public boolean compareKeyRefs(Hashtable pNewRefs) {
            // An entry whose first persist returned no result has no references to compare, so any
            // retry result is accepted.
            if (cRetKeyRefs == null) {
                return true;
            }
            return DiskMessageHelper.toMsgString(cRetKeyRefs).equals(DiskMessageHelper.toMsgString(pNewRefs));
        }
    }
    
    /**
     * Thin wrapper calling ComplexQuery.sqlUpdate using a retry mechanism in case of
     * a deadlock.
     */
    public static int updateComplexQueryDeadlockRetry(DBConnection pCon, String pSql, Hashtable pParams) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(
                DiskCIMProcessor.class.getName(),
                "updateComplexQueryDeadlockRetry",//$NON-NLS-1$
                new Object[] { pCon, pSql, pParams });
        int mQueryResult = 0;

        try {
            int mDeadlockRetries =
                DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetries", 2);
            int mMaxRetryInterval =
                DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetryInterval", 5000);
            Random mRandomGen = new Random();
            int mRetries = 0;
            // Up to mDeadlockRetries attempts, counting only deadlocks; if every attempt deadlocks
            // the last deadlock exception is thrown to the caller.
            while (mRetries < mDeadlockRetries) {
                try {
                    mQueryResult = ComplexQuery.sqlUpdate(pCon, pSql, pParams);
                    return mQueryResult;
                } catch (SQLException pEx) {
                    try {
                        if (SQLExceptionHelper.isDeadlock(pCon, pEx)) {
                            // count retries
                            ++mRetries;
                            mLTH.traceWarning(
                                "Deadlock during retry (" + //$NON-NLS-1$
                                    mRetries + "/" + mDeadlockRetries //$NON-NLS-1$
                                    + ")"); //$NON-NLS-1$
                            if (mRetries >= mDeadlockRetries) {
                                throw pEx;
                            }

                            // random sleep before trying again
                            try {
                                long mWaitInt =
                                    (long) mRandomGen.nextInt(mMaxRetryInterval) * mRetries;
                                mLTH.traceHigh("Waiting for " + mWaitInt//$NON-NLS-1$ 
                                    + "msecs before retrying deadlocked operations"); //$NON-NLS-1$ 
                                // The pause is a fresh random value below mMaxRetryInterval
                                // milliseconds, not the scaled value traced above.
                                Thread.sleep(mRandomGen.nextInt(mMaxRetryInterval));
                            } catch (InterruptedException pIE) {
                                ; // ignore INT exception and continue cycling
                            }
                        } else {
                            // non deadlock handling
                            mLTH.traceError(
                                "Non-deadlock exception during re-persisting of commit buffer", //$NON-NLS-1$
                                pEx);
                            throw pEx;
                        }
                    } catch (SQLException pInnerEx) {
                        mLTH.traceError(
                            "Checking exception for deadlock situation produced an error.", //$NON-NLS-1$
                            pInnerEx);
                        mLTH.traceError("Original exception to check:", pEx); //$NON-NLS-1$
                        throw pInnerEx;
                    }
                }
            }
        } finally {
            mLTH.exit(new Integer(mQueryResult));
        }
        return mQueryResult;
    }

    /**
     * Persists the provided data through the matching mapper.
     *
     * @param pPersistData - The data to persist.
     *
     * @return the mapper result.
     * @throws DiscoveryException 
     */    
    public MapperResult persist ( Hashtable<Object, Object> pPersistData) throws DiscoveryException
    {
    	LogTraceHelper  mLTH = LogTraceHelper.entry(this, "persist", new Object[]{cScannerId});
    	Hashtable       mPropertiesToPersist = new Hashtable();
    	MapperResult    mResult = null;
    	boolean isFirst = false;
    	// Tracking probe performance data.
    	ProbePerfTracker.ProbeAction   mProbeActionHandleEntity = TrackProbePerformance.startProbeAction(cScannerId,
    	ProbePerfTracker.DISKCIMPROCESSOR_HANDLE_ENTITY);
        
        try
        {
            if (mLTH.isTraceHighEnabled())
            {
                mLTH.traceHigh( "Properties to persist: " + DiskMessageHelper.toMsgString(pPersistData));//$NON-NLS-1$
            }
            
			String mOriginalCIMClassName = (String)pPersistData.get("originalcimclassname");
            String mCIMClassNameToPersist = (String)pPersistData.get("ref_classname");
            
            // fall back to the firmware version derived from the code level
            String mVersion = cSMISVersion;
            // A missing SMI-S version is replaced by the major.minor part of the code level, which
            // may itself be null.
            if (mVersion == null || mVersion.length() == 0) {
            	mVersion = (String) pPersistData.get("CODE_LEVEL".toLowerCase());
                mVersion = getFirmwareVersion(mVersion);
            }
            
            DBAttributeMapper mMapper = MapperRouter.getMapperRouter().findMapper(
    											mCIMClassNameToPersist, mVersion, cDeviceModel, cInstrumentationVersion, cDedicated, mOriginalCIMClassName);
            if (mMapper == null) 
            {
                mLTH.traceWarning("DB Mapper does not exist for " +	mCIMClassNameToPersist + " or original class " + mOriginalCIMClassName);//$NON-NLS-1$ //$NON-NLS-2$
                return null;
            }
            
            // add the namespace and serviceurl
			mPropertiesToPersist.put("ref_namespace", cCIMNamespace);
			mPropertiesToPersist.put("ref_serviceurl", cCIMServiceURL);
            
            // add the CIM properties
            mPropertiesToPersist.putAll( pPersistData );
            
            // add the system names ID reference based on the system name property
            mPropertiesToPersist = addSystemNameID(mPropertiesToPersist);
            // add napi id used in discover
            if(mNapiId != 0)
                 mPropertiesToPersist.put("ref_napi_id", Integer.toString(mNapiId));
            
            // trace (high) mapper call parameters
            String bMapper = mMapper.getClass().getName() + ".persist ";
            ProbePerfTracker.ProbeAction bTraceProbeAction = null;
            if (mLTH.isTraceHighEnabled()) {
                mLTH.traceSvcEntry(bMapper, new Object[] { connection, mPropertiesToPersist, cScannerId });
            }
            else {
                mLTH.traceSvcEntry(bMapper, null);
            }
            CommitBufferEntry bCBE = new CommitBufferEntry(mMapper, mPropertiesToPersist, cScannerId);
            cCommitBuffer.add(bCBE);
            
            // call mapper persist here, tracked by the probe tracker
            bTraceProbeAction = TrackProbePerformance.startProbeAction(cScannerId, ProbePerfTracker.MAPPER_PERSIST);
            
            mResult = mMapper.persist( connection, mPropertiesToPersist, cScannerId );
            
            TrackProbePerformance.finishedProbeAction(bTraceProbeAction);
            
            if (mResult == null) { 
                // save non-null result
                mResult = new MapperResult();
            }
            else {
                // set new keyrefs in current buffer entry and continue
                bCBE.setKeyRefs(mResult.getKeyReferences());
            }

            // Process alerts for latest entity
            if (cAlertID != null) {
            	if(DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated") != null) {
	            	 isFirst = ((Boolean)DBAttributeMapper.getThreadLocalCache().get("ref_subsystem_migrated")).booleanValue();
            	}
                AlertProcessor.processAlerts(cAlertID,
                	TPCEvent.AlertTopLevelType.STORAGESYSTEM,getTopLvlID(),
                	TPCEvent.AlertCat.STORAGESYSTEM,mResult,newEntities,modifiedEntities,isFirst);
            }
            
            // commit detectability changes once the data path lists grow too large
            if (newEntities.get("T_RES_DATA_PATH") != null){
                // Once more than 100000 data paths are pending as new or modified, detectability
                // changes are committed for cRequestId so the lists stop growing.
                if ( ((Vector)newEntities.get("T_RES_DATA_PATH")).size() > 100000){
                    commitDetectabilityChanges(cRequestId);
                }
            }            
            if (modifiedEntities.get("T_RES_DATA_PATH") != null){
                if ( ((Vector)modifiedEntities.get("T_RES_DATA_PATH")).size() > 100000){
                    commitDetectabilityChanges(cRequestId);
                }
            }
            
            // get db references of current entity
            Hashtable mNewDBReferences = mResult.getKeyReferences();
            
            mLTH.traceSvcReturn(bMapper, mNewDBReferences);
            
            // perform db commit and return
            this.commit(mLTH);
			return mResult;
        }
        catch (SQLException bEx)
        {
            mLTH.traceWarning("SQL Exception while persisting properties: "+ DiskMessageHelper.toMsgString(mPropertiesToPersist));
            try 
            {
                handleSQLException(mLTH, bEx, "handle Entity"); //$NON-NLS-1$
            }
            catch (SQLException bInnerEx) 
            {
                this.rollback(mLTH);
                mLTH.traceError("ParserMapper_Error: "+ bInnerEx.getSQLState(), bInnerEx);
                throw new DiscoveryException(bInnerEx);
            }
        }
		catch (Exception bEx) 
		{
			mLTH.traceWarning("Exception while persisting properties: "+
								DiskMessageHelper.toMsgString(mPropertiesToPersist));
			mLTH.traceError(bEx.getMessage(), bEx);
            this.rollback(mLTH);
			throw new DiscoveryException(bEx);
		}
        finally
        {
        	TrackProbePerformance.finishedProbeAction(mProbeActionHandleEntity);        	
            if(this.connection !=null)
            {
                try 
                {
                     // Runs after every persist, success or failure; a failure here rolls back and
                     // replaces any exception raised earlier.
                     connection.clear();			

                } catch (Exception bEx) 
                  {
                            mLTH.traceWarning("Exception while clearing the connection managing properties: "+
                                                DiskMessageHelper.toMsgString(mPropertiesToPersist));
                            mLTH.traceError(bEx.getMessage(), bEx);
                            this.rollback(mLTH);
                            throw new DiscoveryException(bEx);			
                  }
            }
            mLTH.exit(mResult);
        }
        

    	return mResult;
    }
        
        /**
         * @return get NAPI ID 
         */
    public int getMCLIID()
    {		
        return mNapiId;
    }

    /**
     * Sets the NAPI ID 
     * @param napiid
     */
    public void setMCLIID(int napiid)
    {
        mNapiId = napiid;
    }
    
    /**
     * Converts the provided code level to the format required for lookup in the code level
     * mappings (e.g. FFFF.GGGG.HHHH.... is converted to FFFF.GGGG)
     *
     * @param codeLevel the code level
     * @return X.Y for code level X.Y.a.b.c and null on error or for empty sting
     */
    public static String getFirmwareVersion(String codeLevel)
    {
      String result = null;
      try
      {
        if (null != codeLevel && codeLevel.length() > 0)
        {
          // Worked number: for "12.34.5" index1 is 3 and index2 is 5, which gives "12.34". A code
          // level with no second dot makes indexOf return -1, so index2 falls below index1 and
          // substring throws, turning the result into null.
          int index1 = codeLevel.indexOf('.') + 1;
          int index2 = index1 + codeLevel.substring(index1).indexOf('.');
          String first = codeLevel.substring(0, index1 - 1);
          String second = codeLevel.substring(index1, index2);
          result = first + '.' + second;
        }
      }
      catch (Exception e)
      {
        result = null;
      }
      return result;
    }
    
    /**
     * @return the known cluster
     */
    public String getKnownCluster()
    {
        return cKnownCluster;
    }

    /**
     * @param knownCluster the known cluster to set
     */
    public void setKnownCluster( String knownCluster )
    {
        this.cKnownCluster = knownCluster;
    }
    /**
     * @param topLevelType Alert Top level type Value
     * @return alertCategory Alert Category.
     */
    private TPCEvent.AlertCat determineAlertCategory(TPCEvent.AlertTopLevelType topLevelType)
    {
        TPCEvent.AlertCat currentCategory = TPCEvent.AlertCat.STORAGESYSTEM;
        //check if the alert is a switch/Fabric case.
        if (topLevelType.getId() == 121 || topLevelType.getId() == 114)
        {
            currentCategory = TPCEvent.AlertCat.FABRIC;
        }
        return currentCategory;
    }
}
