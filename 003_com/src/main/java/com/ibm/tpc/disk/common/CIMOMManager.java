package com.ibm.tpc.disk.common;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.CimomAndDeviceStatus;
import com.ibm.tpc.common.api.DeviceStatus;
import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.dbaccess.ManagedEntityUpdater;
import com.ibm.tpc.common.helper.UrlHelper;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSubsystemId;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.thread.DiskManagerExecException;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.disk.common.util.thread.ExecGroup;
import com.ibm.tpc.fabric.collection.FabricAlertUtility;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyHost;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.CimkeyTapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZoneMember;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData;
import com.ibm.tpc.infrastructure.database.objects.Model;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEm;
import com.ibm.tpc.infrastructure.database.objects.SlpAttributes;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.Vendor;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyAliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZoneMemberTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZsetTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResNapi2deviceTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredEmTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneDatasourceTable;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityResult;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.AbstractMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Public interface for CIMOM entity.
 * 
 * Internal code can use this singleton to work with CIMOMs.
 *   
 */
public final class CIMOMManager implements ICIMOMMgmtService
{
	public static final String COPYRIGHT = 
        	"\n" +
            "    Licensed Materials - Property of ExampleCo\n" + 
            "    5608-VC4\n" + 
            "    (c) Copyright ExampleCo Corp. 2005  All Rights Reserved.\n" + 
            "    US Government Users Restricted Rights - Use, duplication or\n" + 
            "    disclosure restricted by GSA ADP Schedule Contract with\n" + 
            "    ExampleCo Corp.\n";
	
	/**
	 * Singleton call directing to the only instance of this class.
	 * 
	 */
	private static CIMOMManager cCimomMgr = new CIMOMManager();
    
    /**
     * Internal unique counter for the process ids
     */
    private static int cUniqueInt = 0;
    
    /**
     * Cached configuration flag whether SAX parsing is enabled at all.
     */
    private static Boolean stSaxParsingEnabled = null;
    
    /**
     * Cached configuration flag whether the SAX parsing decision is made per CIMOM.
     */
    private static Boolean stSaxParsingOverride = null;
    
    /**
     * The caching information for needed Post preference
     */
    private static Map<String, Boolean> stPost = Collections.synchronizedMap(new HashMap<String, Boolean>());

    /**
     * The caching information for needed SAX parsing
     */
    private static Map<String, Boolean> stSaxParsing = Collections.synchronizedMap(new HashMap<String, Boolean>());

    /**
     * Subsystem types which need SAX parsing
     */
    private final static Map<String, String> stParsDevTypeDef =  getDefinitionForSync("CIMClientWrapper.SaxParsing.SubsystemTypes");

    /**
     * Vendors which need SAX parsing
     */
    private final static Map<String, String> stParsVendorDef =   getDefinitionForSync("CIMClientWrapper.SaxParsing.Vendors");
    
    /**
     * Namespaces which need SAX parsing
     */
    private final static Map<String, String> stParsNSpcDef =   getDefinitionForSync("CIMClientWrapper.SaxParsing.NameSpaces");
    
    /**
     * Tape models which need SAX parsing
     */
    private final static Map<String, String> stParsTapeModelsDef =   getDefinitionForSync("CIMClientWrapper.SaxParsing.TapeModels");
    
    /**
     * Caching information for concurrent cimom access 
     */
    private static Map<String, Boolean> stConcurrentAccess = Collections.synchronizedMap(new HashMap<String, Boolean>());

    /**
     * Name for not set device type. 
     * This is used to denote a CIMOM where TPC could not determine
     * logically the type of subsystem the cimom belongs to.
     * 
     * @see getSubsystemTypeForCIMOM
     */
    private final static String DEVICE_TYPE_UNKNOWN = "type_unknown";

    /**
     * Name for not set tape library model. 
     * This is used to denote a tape library when TPC could not determine
     * logically the model of a tape library. The model is used to
     * make the decision about whether a CIMOM allows for concurrent access
     * or is synchronized.
     * 
     * @see getTapeModelForCIMOM
     */
    private final static String MODEL_ID_UNKOWN = "model_ID-unknown";

    /**
     * Name for not set vendor name. 
     * This is used to denote a CIMOM where TPC could not determine
     * logically the type of vendor the cimom belongs to.
     */
    private final static String VENDOR_UNKNOWN = "vendor_unknown";

    /**
     * Definition of tape models which are to be accessed synchronized only,
     * as read from the configuration.
     * 
     * @see getDefinitionForSync
     */
    private final static Map<String, String> stTapeModeDef  =  getDefinitionForSync("CIMClientWrapper.ReqSync.TapeModels");
    
    /**
     * Definition of subsystem types which are to be accessed synchronized only,
     * as read from the configuration.
     * 
     * @see getDefinitionForSync
     */
    private final static Map<String, String> stDevTypeDef  =  getDefinitionForSync("CIMClientWrapper.ReqSync.SubsystemTypes");
    
    /**
     * Definition of vendors which are to be accessed synchronized only,
     * as read from the configuration.
     * 
     * @see getDefinitionForSync
     */
    private final static Map<String, String> stVendorDef  =  getDefinitionForSync("CIMClientWrapper.ReqSync.Vendors");
    
    /**
     * Definition of namespaces which are to be accessed synchronized only,
     * as read from the configuration.
     * 
     * @see getDefinitionForSync
     */
    private final static Map<String, String> stNSpcDef  =  getDefinitionForSync("CIMClientWrapper.ReqSync.NameSpaces");

    /**
     * Usage counts per CIMOM service URL
     */
	private static Map<String, Integer> stUsedCIMOMs =  Collections.synchronizedMap(new HashMap<String, Integer>());

    /**
     * Service URLs of CIMOMs waiting to be deleted
     */
    private static Set<String> stPendingCIMOMDeletions =  Collections.synchronizedSet(new HashSet<String>());

    private final static short UNIQUENUMBERLENGTHDEFAULT = 7;

    /**
     * Tape models which prefer POST
     */
	private static final Map<String, String> stPostTapeModelsDef = getDefinitionForSync("CIMClientWrapper.Post.TapeModels");

    /**
     * Subsystem types which prefer POST
     */
    private final static Map<String, String> stPostDevTypeDef =  getDefinitionForSync("CIMClientWrapper.Post.SubsystemTypes");

    /**
     * Vendors which prefer POST
     */
    private final static Map<String, String> stPostVendorDef =   getDefinitionForSync("CIMClientWrapper.Post.Vendors");
    
    /**
     * Namespaces which prefer POST
     */
    private final static Map<String, String> stPostNSpcDef =   getDefinitionForSync("CIMClientWrapper.Post.NameSpaces");
	
	/**
	 * Hide the constructor.
	 */
	private CIMOMManager()
	{
		
	}

	
	
    /**
     * The prefix for the dispatch process id
     */
    private static final String PROCESSID_PREFIX = "S";

	
	/**
	 * The SLP parameter name for the directory agents
	 */
	private static final String SLPDISCOVERYPROCESS_PARAMETER_DA = "DA";
	
	/**
	 * The SLP parameter value for local discovery
	 */
	private static final String SLPDISCOVERYPROCESS_PARAMETER_DA_LOCAL = "local";
	
	/**
	 * The SLP parameter name for scope
	 */
	private static final String SLPDISCOVERYPROCESS_PARAMETER_SCOPE = "SCOPE";
	
	/**
	 * The default scope value
	 */
	private static final String SLPDISCOVERYPROCESS_PARAMETER_SCOPE_DEFAULT = "default";

	/**
	 * Static field for holding the name of the required mapper
	 */
	private static final String DBATTRIBUTEMAPPER        = "DBAttributeMapper";

	/**
	 * Static field for holding the service name which is used by the SLP discovery
	 */
	private static final String DBATTRIBUTEMAPPER_SLP    = "SLP";
	
	/**
	 * Static field for holding the scan id which is used by the mapper for SLP discovery
	 */
	private static final String DBATTRIBUTEMAPPER_SLP_SCANID = "DummyScanID";

    /**
     * Name of the test connection timeout
     */
    private static final String TESTCONNECTIONTIMEOUT_NAME = "TESTCONNECTIONTIMEOUT"; 
	
    /*
     * Return codes for the CIMOM duplication checking method
     */
	private static final int CIMOM_CHECK_OK = 0;
	private static final int CIMOM_CHECK_DUP = 1;
	private static final int CIMOM_CHECK_RES_ERR = 2;
	private static final int CIMOM_CHECK_URL_ERR = 3;

	/**
	 * Device state value for unknown or unconfigured devices
	 */
	public static final int DEVICE_UNKNOWN_UNCONFIGURED = -1;
	
	/**
	 * Singleton method; returns instance to hidden singleton. 
	 * 
	 * @return The CIMOMManager singleton instance.
	 */
	public static CIMOMManager getCIMOMManager()	
	{
		return cCimomMgr;
	}
	
	/**
	 * Starts the SLP discovery process for CIMOMs via the discover service.
	 *               
	 * @param pDAs  URLs of the SLP directory agents to be contacted
	 * @param pLocalSubnet  when <code>true</code>, the local subnet is searched as well.
	 * @return the async result of the discover job.
	 */
	public TPCAsyncResult discoverCIMOMs(String pDAs[], Boolean pLocalSubnet) throws TPCServerException
		{
		return discoverCIMOMs(pDAs, pLocalSubnet.booleanValue()); 
		}
	
	/**
	 * Starts the SLP discovery process for CIMOMs via the discover service.
	 *               
	 * @param pDAs          URLs of the SLP directory agents to be contacted
	 * @param pLocalSubnet  when <code>true</code>, "local" is added to the directory agents, 
	 *                      otherwise only the given directory agents are contacted.
	 * @return				the async result of the discover job.
	 */
	public TPCAsyncResult discoverCIMOMs(String pDAs[], boolean pLocalSubnet) throws TPCServerException
		{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverCIMOMs", 
		        				new Object[]{pDAs, new Boolean(pLocalSubnet)});
		TPCAsyncResult mResult = new TPCAsyncResult(-1);

        try
        {
            // DAs are mandatory only without local discovery; with local discovery, a null array
            // yields just "local".
            if (!pLocalSubnet)
            {
    		    try
    		    {
                    ParameterChecker.assertMandatoryParameter ( 1, "pDAs", pDAs, mLTH );
    		    }
    		    catch (MissingParameterException e)
    		    {
    		    	throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH);
    		    }
            }
    		
    		// Get the discovery service.
    		Object bObject = 
    			ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
    		if ( bObject == null)
    		{
    			throw DiskMessageHelper.getTPCServerException("HWN021807E", null, mLTH);
    		}

    		IDiscover bProxy = (IDiscover) bObject;
    		
    		Hashtable bProperties = new Hashtable();

            bProperties.put(SLPDISCOVERYPROCESS_PARAMETER_SCOPE, 
            				new String[]{SLPDISCOVERYPROCESS_PARAMETER_SCOPE_DEFAULT});
    
    		if ( !pLocalSubnet )
            {
            bProperties.put(SLPDISCOVERYPROCESS_PARAMETER_DA, pDAs);
            }
    		else
            {
    		    mLTH.traceInfo("local discovery was requested, add 'local' to DA array");
    		    String bTemp[] = null;
                int bNumOfDAs = 0;
    		    if (pDAs != null)
                {
                    bNumOfDAs  = pDAs.length;
                    bTemp = new String[bNumOfDAs + 1];
    		        for (int bI = 0; bI < bNumOfDAs; bI++)
                    {
                        bTemp[bI] = pDAs[bI];
                    }
                }
                else
                {
                    bNumOfDAs = 0;
                    bTemp = new String[bNumOfDAs + 1];
                }
                // "local" is always appended as the last entry, e.g. {"da1"} becomes
                // {"da1","local"}.
                bTemp[bNumOfDAs] = SLPDISCOVERYPROCESS_PARAMETER_DA_LOCAL;
                bProperties.put(SLPDISCOVERYPROCESS_PARAMETER_DA, bTemp);
    		}
            

    		mLTH.traceSvcEntry("Discover.slpDiscover", new Object[]{bProperties});

    		String bJobID = bProxy.discover(Discover.slpDiscover, bProperties);

    		mResult = bProxy.getJobStatus(bJobID);
    		if (mResult == null)
            {
    			// When the job has no status yet, a placeholder result carrying the job id is
    			// returned.
    			mResult = new TPCAsyncResult(0, -1);
    			mResult.setJobId(bJobID);
            }
    		mLTH.traceSvcReturn("Discover.slpDiscover jobid=" + bJobID, mResult.toString());
        }
		finally
		{
			mLTH.exit(mResult);
		}
        
		return mResult;		
	}	


	
	/**
	 * Returns all CIMOMs.
	 * 
	 * @return All CIMOMs for all devices, can be empty.
	 */
	public CIMOM[] getCIMOMs() throws TPCServerException
	{
	    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMs", null);
	    CIMOM[] mResult = null;
        try
        {
        	mResult = getCIMOMs(null);
        }
        finally
        {
            mLTH.exit(mResult);
        }            
		return mResult;
	}

	
	/**
	 * Returns all CIMOMs, but WITHOUT any passwords.
	 * 
	 * @return All CIMOMs for all devices, can be empty.
	 */
	public CIMOM[] getCIMOMsWithoutPW() throws TPCServerException
	{
	    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMsWithoutPW", null);
	    CIMOM[] mResult = null;
        try
        {
        	mResult = getCIMOMs(null);
        	// An empty result is fine; getCIMOMs never returns null.
        	for (int i = 0; i < mResult.length; ++i)
        	{
            	mResult[i].setPassword(null);        		
        	}
        }
        finally
        {
            mLTH.exit(mResult);
        }            
		return mResult;
	}

	/**
	 * Returns CIMOMs. If there are no CIMOM URLs provided, it returns ALL CIMOMs;
	 * if there are some provided, only these are returned.
	 * 
	 * @param pCimomIDs The provided cimom URLs to limit the search.
	 * @return CIMOM object for each registered CIMOM; unknown URLs and CIMOMs 
	 *         pending deletion are skipped.
	 * @throws TPCServerException
	 */
	
	public CIMOM[] getCIMOMs(String[] pCimomIDs) throws TPCServerException
	{
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMs", pCimomIDs);
        CIMOM[] mResult = new CIMOM[0];
        
        try
        {
	        DBConnection mConn = ServiceUtils.getConnection();
	        if ( mConn == null )
	        {
	        	throw DiskMessageHelper.getTPCServerException ( "HWN021800E", null, mLTH );
	        }
	        
	        RegisteredCimom.RegisteredCimomCursor mCursor = null;
	        Vector mCimomIds =  new Vector();
	        if ( pCimomIDs != null )
	        {
	        	for (int bI=0; bI<pCimomIDs.length; bI++)
	        	{
	        		mCimomIds.add ( pCimomIDs[bI] );
	        	}
	        }
		    
	        Vector mCimoms = new Vector();
	        try
	        {
		        mCursor = RegisteredCimom.getCursor(mConn, null, null);
		        if (mCursor == null)
		        {
		        	throw DiskMessageHelper.getTPCServerException ( "HWN021801E", null, mLTH );
		        }
		        
		        while (mCursor.next())
		        {
		            // Get the next CIMOM
		            RegisteredCimom bRegisteredCimom = mCursor.getObject();
		            if (bRegisteredCimom == null)
		            {
			        	throw DiskMessageHelper.getTPCServerException ( "HWN021801E", null, mLTH );
		            }
		            
		            /**
		             * The serviceURL is the natural key of the CIMOM table, so there can only
		             * be one entity with one servieURL!
		             */
		            String bCIMOMServiceUrl = bRegisteredCimom.getServiceUrl();
		            
		            /*
		             * skip CIMOMs which are NOT asked for individually
		             */
		            if (  ( mCimomIds.size() == 0 ) || ( mCimomIds.contains(bCIMOMServiceUrl) )  )
		            {
		            	// CIMOMs pending deletion are hidden from every caller of this method.
		            	if (bRegisteredCimom.getStatus() != CIMOMConnectionStatus.PENDING_DELETION.toID())
		            	{
                            CIMOM bCIMOM = createCIMOMObject(bRegisteredCimom, mConn, mLTH);
				            mCimoms.add(bCIMOM);
		            	}
		            }
		        }
	        }
	        catch (SQLException pEx)
			{
		        mLTH.traceError("Getting CIMOMs failed due to " + pEx.getMessage(), pEx);
	            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
			}
	        finally
	        {
	            try
	            {
	                if (mCursor != null)
		            {
	                    mCursor.close();
		            }
	                mConn.close();
	            }
				catch (SQLException pEx)
				{
		            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
				}
	        }
    
	        mResult = new CIMOM[mCimoms.size()];
	        mCimoms.copyInto(mResult);
        }
        finally
        {
        	mLTH.exit(mResult);
        }
        
        return mResult;
	}

	/**
	 * The primary provider of the subsystem: the one of lowest priority (ACTIVE) among those that
	 * know it; null if none does.
	 */
	public CIMOM getPrimaryCIMOMByDeviceID(String pDeviceID) throws TPCServerException
	{
		int mCimomId = -1;
		try (DBConnection mConn = ServiceUtils.getConnectionOrException();
				DBPreparedStatement mStmt = mConn.prepareStatement("SELECT C2N.CIMOM_ID FROM T_RES_CIMKEY_SUBSYSTEM CK"
						+ " JOIN T_RES_CIMOM2NAMESPACE C2N ON C2N.CIM_NAMESPACE_ID = CK.CIM_NAMESPACE_ID"
						+ " WHERE CK.SUBSYSTEM_ID = ? ORDER BY CK.ACTIVE FETCH FIRST 1 ROW ONLY"))
		{
			mStmt.setInt(1, Integer.parseInt(pDeviceID));
			try (DBResultSet mRS = mStmt.executeQuery())
			{
				if (mRS.next())
					mCimomId = mRS.getInt(1);
			}
		}
		catch (SQLException e)
		{
			throw new TPCServerException(new TPCMessage("HWN021503E"), e);
		}
		return mCimomId == -1 ? null : getCIMMOMByDBKey(mCimomId);
	}

	/** 
	 * Return the CIMOM of a given database key.
	 * 
	 * @param pRegCimomID the database key
	 * @return the CIMOM object with the given database key or null if not found
	 */
	public CIMOM getCIMMOMByDBKey(int pRegCimomID) throws TPCServerException
	{
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMMOMByDBKey", 
        								new Object[]{String.valueOf(pRegCimomID)});
        CIMOM mCimom = null;
        
        try
        {
	        // Connect to database
	        DBConnection mConn = ServiceUtils.getConnection();
	        RegisteredCimom.RegisteredCimomCursor mCursor = null;
	        if ( mConn == null ) 
	        {
	        	throw DiskMessageHelper.getTPCServerException ( "HWN021800E", null, mLTH );
	        }
	        
	        try
	        {
		        // Set up the key
		        Hashtable mWhereClause = new Hashtable();
				mWhereClause.put(TResRegisteredCimomTable.getColumnInfo("REG_CIMOM_ID"), Integer.toString(pRegCimomID));
		            
		        // This is the object we want to find in the database.
		        mCursor = RegisteredCimom.getCursor(mConn, mWhereClause, null);
		        if (mCursor == null)
		        {
		        	throw DiskMessageHelper.getTPCServerException ( "HWN021801E", null, mLTH );
		        }
		        
		        // Only the first row is used; REG_CIMOM_ID is the key, so at most one row matches.
		        if (mCursor.next())
		        {
		            // Get the next CIMOM
		            RegisteredCimom bRegisteredCimom = mCursor.getObject();
		            // Found but pending deletion is reported as an error, whereas not found
		            // returns null.
		            if ((bRegisteredCimom == null)
		            	|| (bRegisteredCimom.getStatus() == CIMOMConnectionStatus.PENDING_DELETION.toID()) )
		            {
			        	throw DiskMessageHelper.getTPCServerException ( "HWN021801E", null, mLTH );
		            }
		            else
		            {
	                    mCimom = createCIMOMObject(bRegisteredCimom, mConn, mLTH);
		            }
		        }
	        }
	        catch (SQLException pEx)
			{
		        mLTH.traceError("Getting CIMOMs failed due to " + pEx.getMessage(), pEx);
	            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
			}
	        finally
	        {
	            try
		        {
		            if (mCursor != null)
		            {
		                mCursor.close();
		            }
	            }
				catch (SQLException pEx)
				{
		            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
				}
	            try
	            {
	                mConn.close();
	            }
				catch (SQLException pEx)
				{
		            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
				}
	        }
        }
        finally
        {
        	mLTH.exit(null);
        }
    
        return mCimom;
	}
	
	/**
     * Creates a CIMOM object from a RegisteredCIMOM DB object.
     *  
     * @param pConn the relevant DB connection
     * @param pLTH the relevant Log/Trace helper
	 * @return the CIMOM object.
	 * @throws SQLException
	 */
     private CIMOM createCIMOMObject(RegisteredCimom bRegisteredCimom, DBConnection pConn, LogTraceHelper pLTH) 
     				throws SQLException, TPCServerException
	{
         SlpAttributes.SlpAttributesCursor mAttrCursor = null;
         /**
          * The serviceURL is the natural key of the CIMOM table, so there can only
          * be one entity with one servieURL!
          */
         String bServiceUrl = bRegisteredCimom.getServiceUrl();
         CIMOM mNewCIMOM = new CIMOM();
	       
         mNewCIMOM.setServiceUrl(bServiceUrl);
	               
	     /**
	      * Creates new CIMOM with bare minimum settings on values retrieved from database.
	      */
	     mNewCIMOM.setHiName(bRegisteredCimom.getHiName());
	     mNewCIMOM.setDescription(bRegisteredCimom.getDescription());
	     mNewCIMOM.setSoftwareLevel(bRegisteredCimom.getSoftwareLevel());
	     mNewCIMOM.setProtocolVersion(bRegisteredCimom.getProtocolVersion());
	     mNewCIMOM.setAuthenticationMechanism(bRegisteredCimom.getAuthenticationMechanism());
	     mNewCIMOM.setUserId(bRegisteredCimom.getUserId());
	     mNewCIMOM.setServiceId(String.valueOf(bRegisteredCimom.getRegCimomId())); 
	               
	     /**
	      * We decrypt password to clear text
	      */
	     String bEncrypted = bRegisteredCimom.getPassword();
	     if (bEncrypted != null)
	     {
	         try
	         {
	             // When decryption fails, the password stays unset and the CIMOM is still
	             // returned.
	             mNewCIMOM.setPassword(SRMCrypto.decrypt(bEncrypted));
	         }
	         catch (Exception pEx)
	         {
	             pLTH.traceError("Failed to decrypt password for CIMOM " + bServiceUrl 
	                        + "due to " + pEx.getMessage(), pEx);
	         }
	     }
	     mNewCIMOM.setTrustStoreLocation(bRegisteredCimom.getTrustStoreLocation());
	     mNewCIMOM.setTrustStorePassphrase(bRegisteredCimom.getTrustStorePassphrase());
	     mNewCIMOM.setInteropSchemaNamespace(bRegisteredCimom.getInteropSchemaNamespace());
	     mNewCIMOM.setProtocol(bRegisteredCimom.getProtocol());
	     mNewCIMOM.setDisplayName(bRegisteredCimom.getDisplayName());
               
            mNewCIMOM.setStatus(CIMOMConnectionStatus.getStatus(bRegisteredCimom.getStatus()));
            Timestamp bTempTimestamp = bRegisteredCimom.getStatusTimestamp();
            if (bTempTimestamp != null)
            {
                Calendar bTempCal = Calendar.getInstance();
                bTempCal.setTime(bTempTimestamp);
                mNewCIMOM.setStatusTimestamp(bTempCal);
            }
               
	    /*
	     * For each SLP attribute of this CIMOM, add the concatenation
	     * of attribute name + colon + value to a string.
            */  
	   try
	       {
	           // Reads all SLP attributes of all CIMOMs and filters in memory.
	           mAttrCursor = SlpAttributes.getCursor(pConn, null, null);
	           if (mAttrCursor == null)
	           {
	               throw DiskMessageHelper.getTPCServerException ( "HWN021804E", bServiceUrl, pLTH );
	           }

	           String bAllAttributes = new String();

	           while (mAttrCursor.next())
	           {
	               // Get the next set of SLP attributes for a CIMOM
	               SlpAttributes bAttributes = mAttrCursor.getObject();

	               if (bAttributes == null)
	               {
	                   throw DiskMessageHelper.getTPCServerException ( "HWN021804E", bServiceUrl, pLTH );
	               }

	               /*
	                * If the attribute belongs to this CIMOM, add it to the concatenated string.
	                */
	               if (bAttributes.getRegCimomId() == bRegisteredCimom.getRegCimomId())
	               {
	                   // The concatenated string is built but never stored on the CIMOM object.
	                   bAllAttributes += bAttributes.getAttributeName() + ":" +
	                   bAttributes.getValue();
	               }
	           }
	       }
	   catch (SQLException pEx)
	   {
	        pLTH.traceError("Getting CIMOMs failed due to " + pEx.getMessage(), pEx);
	       throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, pLTH);
	   }
       finally
       {
           try
           {
               if (mAttrCursor != null)
	           {
                   mAttrCursor.close();
	           }
	       }
		   catch (SQLException pEx)
		   {
	            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, pLTH);
		   }
       }

       return(mNewCIMOM);
	}
	
	/**
	 * Each specified CIMOM will be modified in the backing data source.
	 * 
	 * @param pCimoms The CIMOMs to persist.
	 */
	public void modifyCIMOMs(CIMOM[] pCimoms) throws TPCServerException
	{
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCIMOMs", 
        								new Object[]{pCimoms});
        String[] mResult = null;
        
        try
        {
        	mResult = persistCIMOMs(pCimoms, true, mLTH);
        }
        finally
        {
            mLTH.exit(mResult);
        }
	}
	
    /**
     * Adds the given CIMOMs to the backing data source.
     * 
	 * @param pCimoms The CIMOMs to persist.
	 * @return CIMOM URLS for all persisted CIMOMs; if a CIMOM did not persist,
	 *         null was returned at that position.
	 */
	public String[] addCIMOMs(CIMOM[] pCimoms) throws TPCServerException
	{
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "addCIMOMs", 
        								new Object[]{pCimoms});
        String[] mResult = null;
        
        try
        {
        	mResult = persistCIMOMs(pCimoms, false, mLTH);
        }
        finally
        {
            mLTH.exit(mResult);
        }
        
        return mResult;
	}
	
	/**
	 * Each specified CIMOM will be either modified or persisted to the backing data source.
	 * 
	 * @param pCimoms The CIMOMs to persist.
	 * @param pModifyOnly if true, the call is intended for modifying only, else also adding
	 * @return CIMOM URLS for all persisted CIMOMs; if a CIMOM did not persist, null was returned at that position.
	 */
	private String[] persistCIMOMs(CIMOM[] pCimoms, boolean pModifyOnly, LogTraceHelper pLTH) throws TPCServerException
	{
		// Can't do anything without a list of CIMOMs and their properties
		try
		{
    		ParameterChecker.assertMandatoryParameter(1, "pCimoms", pCimoms, pLTH);
		}
		catch (MissingParameterException e)
		{
    		throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), pLTH);		
		}
		
		DBConnection mConn = ServiceUtils.getConnection();
		if (mConn == null)
		{
        	throw DiskMessageHelper.getTPCServerException("HWN021800E", null, pLTH);		
		}

		// Duplicate checks run only on add. checkForDuplicateCIMOMs may also rewrite each service
		// URL to its IP form before persisting.
		int[] mCheckResult = pModifyOnly ? null : checkForDuplicateCIMOMs(pCimoms, mConn);
		int mI = pCimoms.length;
		String[] mResult = new String[mI];
		// Attributes are extracted after the duplicate check, so the rewritten IP-based URL is
		// what gets stored.
		Hashtable[] mAttribs = new Hashtable[mI];
		for (int bI=0; bI<mI; bI++)
		{
			mAttribs[bI] = extractAttributes(pCimoms[bI]);
		}
		int bI = 0;
		try
		{	
			for (bI=0; bI<mI; bI++)
			{
	    			
    			if (!pModifyOnly)
    			{
    			    // A duplicate is reported as a success with its URL, but nothing is persisted.
    			    if (mCheckResult[bI] == CIMOM_CHECK_DUP)
                    {
    			        mResult[bI] = pCimoms[bI].getServiceUrl();
                        continue;
                    }
                    else if (mCheckResult[bI] == CIMOM_CHECK_RES_ERR)
                    {
                        // Rolls back and aborts the whole batch. Entries persisted earlier in the
                        // loop are already committed and stay.
                        mConn.rollback();
                        mResult[bI] = null;
                        throw DiskMessageHelper.getTPCServerException("HWN021809E", pCimoms[bI].getServiceUrl(), pLTH);
                    }
                    else if (mCheckResult[bI] == CIMOM_CHECK_URL_ERR)
                    {
                        mConn.rollback();
                        mResult[bI] = null;
                        throw DiskMessageHelper.getTPCServerException("HWN021810E", pCimoms[bI].getServiceUrl(), pLTH);
                    }
    			}
    			
    			DBAttributeMapper mMapper = 
    				MapperRouter.getMapperRouter().findMapper(DBATTRIBUTEMAPPER_SLP,null,null,null);
    			if (mMapper == null)
    			{
    	    		throw DiskMessageHelper.getTPCServerException("HWN021805E", DBATTRIBUTEMAPPER, pLTH);		
    			}
    			MapperResult bMR = null;
    			bMR = mMapper.persist( mConn, mAttribs[bI], DBATTRIBUTEMAPPER_SLP_SCANID );
    			if (bMR == null)
    			{
    	    		mConn.rollback();
    	    		mResult[bI] = null;
    	    		throw DiskMessageHelper.getTPCServerException("HWN021806E", DBATTRIBUTEMAPPER, pLTH);		
    			}
    			else
    			{
    				mResult[bI] = pCimoms[bI].getServiceUrl();

    	    		pLTH.traceInfo("Database entity for " + pCimoms[bI].getServiceUrl() + " was added");
    	    		
    	    		// Commits per CIMOM, so a later failure does not undo earlier entries.
    	    		mConn.commit();
    	    		
    	    		ColumnInfo idColInfo = RegisteredCimom.getColumnInfo("REG_CIMOM_ID");
    	    		// A modify is read from the updated rows and an add from the inserted rows. If
    	    		// the mapper did not insert, no event is sent.
    	    		Hashtable ins = pModifyOnly ? 
    	    			(Hashtable)bMR.getUpdatedRows().get(RegisteredCimom.getTablename()) :
    	    			(Hashtable)bMR.getInsertedRows().get(RegisteredCimom.getTablename());
    	    		if (ins != null)
    	    		{
    	    			String devId = (String)ins.get(idColInfo);
    	    			if (pModifyOnly)
    	    			{
    	    				Processor.getEventMonitorProxy().handleDevicePropertyChange(
    	    						PROCESSID_PREFIX+getUniqueNumberString(),
    	    						RegisteredCimom.getTablename(), devId, null, null);
    	    			}
    	    			else
    	    			{
    	    				Processor.getEventMonitorProxy().handleNewDevice(
    	    						PROCESSID_PREFIX+getUniqueNumberString(),
    	    						RegisteredCimom.getTablename(), devId);
    	    			}
    	    		}
    			}
			}
		}
		catch (SQLException pEx)
		{
			// bI may equal pCimoms.length if the failure came after the loop, which would throw
			// ArrayIndexOutOfBounds.
			mResult[bI] = null;
    		pLTH.traceError("Database entity for " + pCimoms[bI].getServiceUrl() 
    				+ " was not added because of " + pEx.getMessage(), pEx);
    		try
    		{
    			mConn.rollback();
            	throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, pLTH);    			
    		}
    		catch (SQLException pEx2)
    		{
            	throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx2.getMessage(), pEx2, pLTH);    			
    		}
		}
        finally
            {
                try
			{
                mConn.close();
			}
			catch (SQLException pEx)
			{
            	throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, pLTH);    			
			}
            }
		return (mResult);
	}
		
	/**
	 * Help function extracting the attributes from the CIMOM structure/object.
	 * 
	 * @param bCimom the CIMOM
	 * @return an hashtable with the attributes of the CIMOM
	 */
	private Hashtable extractAttributes(CIMOM bCimom)
	{
	    LogTraceHelper mLTH = LogTraceHelper.entry(this, "extractAttributes", 
								new Object[]{bCimom});
		Hashtable mResult = new Hashtable();
        try
        {
    		if(bCimom.getServiceUrl() != null)
    		{
    			mResult.put("template-url-syntax", bCimom.getServiceUrl()); // natural key
    		}
    		if(bCimom.getHiName() != null)
    		{
    			mResult.put("service-hi-name", bCimom.getHiName());
    		}
    		if(bCimom.getDescription() != null)
    		{
    			mResult.put("service-hi-description", bCimom.getDescription());
    		}
    		if(bCimom.getProtocolVersion() != null)
    		{
    			mResult.put("protocolversion", bCimom.getProtocolVersion());
    		}
    		if(bCimom.getInteropSchemaNamespace() != null)
    		{
    			mResult.put("interopschemanamespace", bCimom.getInteropSchemaNamespace());
    		}
    		if(bCimom.getSoftwareLevel() != null)
    		{
    			mResult.put("software_level", bCimom.getSoftwareLevel());
    		}
    		if(bCimom.getAuthenticationMechanism() != null)
    		{
    			mResult.put("authentication_mechanism", bCimom.getAuthenticationMechanism());
    		}
    		if(bCimom.getUserId() != null)
    		{
    			mResult.put("user_id", bCimom.getUserId());
    		}
    		
    	    /**
             * Extract the password string and encrypt.
             */
    		if(bCimom.getPassword() != null)
    		{
                try
        		{
        			String bEncrypted = SRMCrypto.encrypt(bCimom.getPassword());
                	mResult.put("password", bEncrypted);
        		}
        		catch (Exception pE)
        		{
                    mLTH.traceError("Failed to encrypt password due to " + pE.getMessage(), pE);
        		}
    		}

    		if(bCimom.getTrustStoreLocation() != null)
    		{
    			mResult.put("trust_store_location", bCimom.getTrustStoreLocation());
    		}
    		if(bCimom.getTrustStorePassphrase() != null)
    		{
    			mResult.put("trust_store_passphrase", bCimom.getTrustStorePassphrase());
    		}
    		if(bCimom.getDisplayName() != null)
    		{
    			mResult.put("display_name", bCimom.getDisplayName());
    		}
    		if(bCimom.getSlpAttributes() != null)
    		{
    			mResult.put("slp_attributes", bCimom.getSlpAttributes());
    		}
    		if(bCimom.getProtocol() != null)
    		{
    			mResult.put("protocol", bCimom.getProtocol());		
            }
            if (bCimom.getStatus() != null)
            {
                mResult.put("status", Short.toString(bCimom.getStatus().toID()));
            }
        }
        finally
        {
            mLTH.exit(mResult);
        }
		return mResult;
	}

	/**
	 * Persists the status of the specified CIMOM to the backing data source.
	 * 
	 * @param pCimom The CIMOM whose status to persist.
	 * @return Boolean indicating success or failure of operation for the specified CIMOM.
	 */
    Boolean persistCIMOMStatus(CIMOM pCimom) throws TPCServerException
	{
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "persistCIMOMStatus", 
        								new Object[]{pCimom});
        Boolean mResult = Boolean.FALSE;
		DBConnection mConn = null;
        
        try
        {
    		// Can't do anything without a CIMOM
    	    try
    	    {
    		ParameterChecker.assertMandatoryParameter(1, "pCimom", pCimom, mLTH);
    	    }
    	    catch (MissingParameterException e)
    	    {
    		    throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH);		
    	    }
    		
    		mConn = ServiceUtils.getConnection();
    		if (mConn == null)
    		{
            	throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);		
    		}
	
            CIMOMConnectionStatus bStatus = pCimom.getStatus();
            String bServiceUrl = pCimom.getServiceUrl();

            if ((bStatus != null) && (bServiceUrl != null))
            {
                int oldState = 0;
                int newState = 0;
                
                // The old status is read before the write so that an event is raised only on a
                // real change.
                short bOldStatus = getCIMOMStatusInDB(bServiceUrl);
                
        		Hashtable mAttrib = new Hashtable();
        		mAttrib.put("template-url-syntax", bServiceUrl);	    
                mAttrib.put("status", Short.toString(bStatus.toID()));
        			
        		DBAttributeMapper mMapper = 
        			MapperRouter.getMapperRouter().findMapper(DBATTRIBUTEMAPPER_SLP,null,null,null);
        		if (mMapper == null)
        		{
        			throw DiskMessageHelper.getTPCServerException("HWN021805E", DBATTRIBUTEMAPPER, mLTH);
        		}

                try 
        		{
        			MapperResult bMR = mMapper.persist( mConn, mAttrib, DBATTRIBUTEMAPPER_SLP_SCANID );

        			if (bMR == null)
        			{
        			    mResult = Boolean.FALSE;
        		    	mLTH.traceError("Status for " + pCimom.getServiceUrl() +
        	    				" was not updated (no mapper result retrieved)", null);
        	    		mConn.rollback();
        	    		throw DiskMessageHelper.getTPCServerException("HWN021806E", DBATTRIBUTEMAPPER, mLTH);		
        			}
        			else
        			{
        			    mResult = Boolean.TRUE;
        	    		mLTH.traceInfo("Status for " + pCimom.getServiceUrl() + " was updated");
        	    		mConn.commit();
        	    		
        	    		ColumnInfo idColInfo = RegisteredCimom.getColumnInfo("REG_CIMOM_ID");
        	    		Hashtable ins = (Hashtable)bMR.getUpdatedRows().get(RegisteredCimom.getTablename());
        	    		// TIMEOUT never raises a state change event. Any status other than SUCCESS
        	    		// counts as a transition from up to down.
        	    		if (ins != null && bStatus != CIMOMConnectionStatus.TIMEOUT && bOldStatus != bStatus.toID())
        	    		{
                            String devId = (String)ins.get(idColInfo);
                            if (bStatus == CIMOMConnectionStatus.SUCCESS)
                            {
                                oldState = 0;
                                newState = 1;
                            }
                            else
                            {
                                oldState = 1;
                                newState = 0;
                            }
        	    			Processor.getEventMonitorProxy().handleDeviceStateChange(
        	    					PROCESSID_PREFIX+getUniqueNumberString(),
        	    					RegisteredCimom.getTablename(), devId, oldState, newState);
        	    		}
        			}
        		}
        		catch (SQLException pEx)
        		{
            	    mResult = Boolean.FALSE;
    		    	mLTH.traceError("Status for " + pCimom.getServiceUrl() + 
	    					" was not updated due to " + pEx.getMessage(), pEx);
	    			try
	    			{
	    				mConn.rollback();
	    			}
	    			catch (SQLException pEx2)
	    			{
	                	throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx2.getMessage(), pEx2, mLTH);	    			
	    			}
        		}
            }
        }
        finally
        {
            try
    		{
                if (mConn != null)
                {
        		    mConn.close();
                }
    		}
    		catch (SQLException pEx)
    		{
        	    mLTH.traceError(pEx.getMessage(), pEx);
    		}
            mLTH.exit(mResult);
        }    
        return (mResult);
	}
	
	/**
	 * Deletes a CIMOM and all related (i.e. namespaces) entities from the database
	 * 
	 * @param pCimomURLs the CIMOMs to be removed.
	 */
	public void deleteCIMOMs(String pCimomURLs[]) throws TPCServerException
	{
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteCIMOMs", 
        								new Object[]{pCimomURLs});
        
        try
        {
        	try
        	{
            	ParameterChecker.assertMandatoryParameter(1, "pCimomURLs", pCimomURLs, mLTH);	
        	}
        	catch (MissingParameterException e)
        	{
        		throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH);		
        	}

        	Set mDevicesToReset = new HashSet();
        	
        	for (int i=0; i<pCimomURLs.length; i++)
        	{
        		try
        		{
                    if (pCimomURLs[i] != null)
                    {
                    	boolean bPendingDeletion = false;
                        // The usage check and the queuing for deletion happen under the
                        // stUsedCIMOMs lock. This keeps registerCIMOMUsage from slipping in
                        // between the check and the delete.
                        synchronized (stUsedCIMOMs)
                        {
                            if (!stUsedCIMOMs.containsKey(pCimomURLs[i]))
                            {
                                try
                                {
                                    // Deletes immediately when no usage is registered. On any
                                    // failure the URL is queued instead, to be retried later.
                                    processPendingCIMOMDeletion(pCimomURLs[i]);
                                }
                                catch (Throwable bEX)
                                {
                                    bPendingDeletion = true;
                                    stPendingCIMOMDeletions.add(pCimomURLs[i]);
                                }
                            }
                            else
                            {
                                bPendingDeletion = true;
                                // The CIMOM is in use, so it is only queued here.
                                // deRegisterCIMOMUsage deletes it when its count drops to zero.
                                stPendingCIMOMDeletions.add(pCimomURLs[i]);
                            }
                        }
                        if (bPendingDeletion)
                        {
                            // The PENDING_DELETION status is written outside the lock because it
                            // performs database work.
                            flagPendingCIMOMDeletion(pCimomURLs[i]);
                        }
                    }
                    else
                    {
                    	mLTH.traceWarning("CIMOM URL to delete is null. No CIMOM deleted.");
                    }
            	}
            	catch (Throwable bEx)
    			{
            		mLTH.traceError("Not able to delete CIMOM " + pCimomURLs[i] + "because of :" + bEx.getMessage(), bEx);
    			}
        	}
        	// Also retries queued deletions that are no longer in use, including ones queued by
        	// earlier calls.
        	cleanupPendingCIMOMDeletions();
        }
        finally
        {
            mLTH.exit("null");
        }
	}

    /**
     * Stops the waiting jobs of the subsystem whose provider refused the login (as the collector
     * found), so that they do not go on with the failing credentials: the job engine's jobs for
     * the subsystem are marked cancelled.
     */
    public void stopJobsForFailedAuth(LogTraceHelper pLTH, int pSubsystemId, int pCollectorId)
    {
        for (Object bJob : JobEngine.getInstance().getJobs())
        {
            com.ibm.tpc.discovery.interfaces.JobInfo bJobInfo = (com.ibm.tpc.discovery.interfaces.JobInfo) bJob;
            if (String.valueOf(pSubsystemId).equals(bJobInfo.getResourceId()))
            {
                pLTH.traceInfo("Login to the provider failed on collector " + pCollectorId + ": cancelling job "
                        + bJobInfo.getId() + " of subsystem " + pSubsystemId);
                bJobInfo.setStatus(3);
                JobEngine.getInstance().jobStatusChange(bJobInfo);
            }
        }
    }

    /**
     * Retrieve the status from the database for the referenced CIMOM.
     * 
     * @param pCimomURL the relevant CIMOM
     * @return (short) the status 
     */
    short getCIMOMStatusInDB(String pCimomURL) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDBCIMOMStatus", 
                                        new Object[]{pCimomURL});
        // UNKNOWN is returned when no row exists for the URL.
        short mStatusInDB = CIMOMConnectionStatus.UNKNOWN.toID();
        DBConnection mConn = null;
        try
        {
            mConn = ServiceUtils.getConnection();
            if (mConn == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);        
            }
            RegisteredCimom mRegCimom = new RegisteredCimom();
            mRegCimom.setServiceUrl(pCimomURL);
            if (mRegCimom.retrieve(mConn))
            {
            	mStatusInDB = mRegCimom.getStatus();
            	mLTH.traceInfo("CIMOM " + pCimomURL + " has persisted status with value of " + mStatusInDB);
            }
            else
            {
                mLTH.traceInfo("No Database entity for CIMOM " + pCimomURL + ". Nothing to do.");
            }
        }
        catch (SQLException bSQLEx)
        {
            throw DiskMessageHelper.getTPCServerException("HWN021802E", bSQLEx.getMessage(), bSQLEx, mLTH);
        }
        finally
        {
            if (mConn != null)
            {
                try
                {
                    mConn.close();
                }
                catch (Exception e)
                {
                }
            }
            mLTH.exit(new Short(mStatusInDB));
        }
        return mStatusInDB;
    }
    
    /**
     * Set a pending deletion flag for a given CIMOM such that it no longer is usable from the client.
     * 
     * @param pCimomURL the relevant CIMOM
     */    
    private void flagPendingCIMOMDeletion(String pCimomURL) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "flagPendingCIMOMDeletion", 
                                        new Object[]{pCimomURL});
        DBConnection mConn = null;
        try
        {
            stPendingCIMOMDeletions.add(pCimomURL);
            mConn = ServiceUtils.getConnection();
            if (mConn == null)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);        
            }

            RegisteredCimom mRegCimom = new RegisteredCimom();
            mRegCimom.setServiceUrl(pCimomURL);
            if (mRegCimom.retrieve(mConn))
            {
                mRegCimom = new RegisteredCimom();
                mRegCimom.setServiceUrl(pCimomURL);
                // A fresh object is used so that only the status fields are updated.
                mRegCimom.setStatus(CIMOMConnectionStatus.PENDING_DELETION.toID());
                mRegCimom.setStatusTimestamp(new Timestamp(System.currentTimeMillis()));
                mRegCimom.update(mConn);
                mConn.commit();
                mLTH.traceInfo("CIMOM " + pCimomURL + " are set to PENDING_DELETION");
            }
            else
            {
                mLTH.traceInfo("No Database entity for CIMOM " + pCimomURL + ". Nothing to do.");
            }
        }
        catch (SQLException bSQLEx)
        {
            throw DiskMessageHelper.getTPCServerException("HWN021802E", bSQLEx.getMessage(), bSQLEx, mLTH);
        }
        finally
        {
            if (mConn != null)
            {
                try
                {
                    mConn.close();
                }
                catch (Exception e)
                {
                }
            }
            mLTH.exit("null");
        }
    }
    
    /**
     * check all CIMOMs which are marked to be deleted; if marked as unused,
     * do the actual deletion
     */
    public void cleanupPendingCIMOMDeletions()
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "cleanupPendingCIMOMDeletions", null);
        DBConnection mConn = null;
        RegisteredCimom.RegisteredCimomCursor mCIMOMCursor = null;
        try
        {
            mConn = ServiceUtils.getConnection();
            if (mConn == null)
            {
                return;        
            }
            
            Hashtable mWhereClause = new Hashtable();
            mWhereClause.put(TResRegisteredCimomTable.getColumnInfo("STATUS"), Short.toString(CIMOMConnectionStatus.PENDING_DELETION.toID()));
            mCIMOMCursor = RegisteredCimom.getCursor(mConn, mWhereClause, null);
            
            // Merges database rows flagged PENDING_DELETION into the in-memory set, so that flags
            // written before a restart are still processed.
            while (mCIMOMCursor.next())
            {
                String bCIMOMServiceURL = mCIMOMCursor.getObject().getServiceUrl();
                stPendingCIMOMDeletions.add(bCIMOMServiceURL);
            }
            mCIMOMCursor.close();
            mCIMOMCursor = null;
            mConn.commit();
            
            // The lock is held for the whole delete pass. stPendingCIMOMDeletions is a
            // synchronized set, so locking it also blocks add/remove from other threads while
            // iterating.
            synchronized (stUsedCIMOMs)
            {
            synchronized (stPendingCIMOMDeletions)
            {
                Vector<String> mCIMOMsToBeDeleted = new Vector<String>();
                Iterator bDelCIMOMIter = stPendingCIMOMDeletions.iterator();
        	    while (bDelCIMOMIter.hasNext())
                {
            	    String bCIMOMServiceURL = (String) bDelCIMOMIter.next();
            	    if (bCIMOMServiceURL != null)
                {
                    	synchronized (stUsedCIMOMs)
                        {
                            if (!stUsedCIMOMs.containsKey(bCIMOMServiceURL))
                            {
                                // Candidates are collected first and deleted afterwards, because
                                // processPendingCIMOMDeletion removes entries from the set being
                                // iterated.
                                mCIMOMsToBeDeleted.add(bCIMOMServiceURL);
                            }
                        }
                    }
            	    else
                    {
            	        mLTH.traceWarning("CIMOM URL to delete is null. No CIMOM deleted.");                       
            	    }
                }
                Iterator mCIMOMsToBeDeletedIter = mCIMOMsToBeDeleted.iterator();
        	    while (mCIMOMsToBeDeletedIter.hasNext())
                {
            	    String bCIMOMServiceURL = (String) mCIMOMsToBeDeletedIter.next();        	    
                    // A TPCServerException from one deletion ends the loop. The remaining CIMOMs
                    // stay queued for the next cleanup.
                    processPendingCIMOMDeletion(bCIMOMServiceURL);                    
                }
            }
            }
        }
        catch (SQLException bEx)
        {
        	mLTH.traceError(bEx.getMessage(), bEx);            
        }
        finally
        {
            if (mCIMOMCursor != null)
            {
                try
                {
                    mCIMOMCursor.close();
                }
                catch (Exception e)
                {
                }
            }
            if (mConn != null)
            {
                try
                {
                    mConn.close();
                }
                catch (Exception e)
                {
                }
            }
            mLTH.exit("null");
        }
    }

	/**
	 * Deletes a CIMOM and all related (i.e. namespaces) entities from the database
	 * and marks the devices no longer visible as missing.
	 * 
	 * @param pCimomURL the CIMOM to be removed.
	 */
	private void processPendingCIMOMDeletion(String pCimomURL) throws TPCServerException
	{
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "processPendingCIMOMDeletion", 
        								new Object[]{pCimomURL});
        
        DBConnection mConn = null;
	    try
	    {
        	try
        	{
            	ParameterChecker.assertMandatoryParameter(1, "pCimomURLs", pCimomURL, mLTH);	
        	}
        	catch (MissingParameterException e)
        	{
        		throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH);		
        	}
        	
        	try
            {
    		    mConn = ServiceUtils.getConnection();
                if (mConn == null)
                {
    			    throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
                }
                try
                    {
                    RegisteredCimom mRegCimom = new RegisteredCimom();
                    mRegCimom.setServiceUrl(pCimomURL);
                    // The profiles are read before the CIMOM row and its namespaces are deleted,
                    // because the deletions below remove the data this lookup relies on.
                    String[] profilesForCimom = CimomDbAccess.getProfilesForCimomURL(pCimomURL,null);
                    if ( mRegCimom.retrieve(mConn)  )
                    {                        
                        /*
                         * Notify event monitor of change in CIMOM runtime status
                         */
                		Processor.getEventMonitorProxy().handleDeviceStateChange(
                				PROCESSID_PREFIX+getUniqueNumberString(),
                				RegisteredCimom.getTablename(), 
                				new Integer(mRegCimom.getRegCimomId()).toString(), 1, 0);

                        /*
                         * Clear 'Switch' related port2port NPIV info for managed fabrics
                         */
                		if ( (Arrays.toString(profilesForCimom).contains("Switch")) || (Arrays.toString(profilesForCimom).contains("Fabric")) )
                		{
                            clearSwitchPort2PortNPIVInfo(mConn, pCimomURL);
                        }

                        // Namespaces and their cim keys must be removed before the CIMOM row.
                        // markDevicesAsMissing then finds devices that no longer have any cim key.
                        int mDeletedRows = deleteNamespacesOfCimom(mConn, Integer.toString(mRegCimom.getRegCimomId()));
                        
				        mLTH.traceInfo("Related entities (namespace) for CIMOM " + pCimomURL + " deleted (" + Integer.toString(mDeletedRows) + " rows).");

                        mDeletedRows = clearElementManagerCimomId(mConn, Integer.toString(mRegCimom.getRegCimomId()));

                        mLTH.traceInfo("Related entities (element managers) for CIMOM " + pCimomURL + " updated (" + Integer.toString(mDeletedRows) + " rows).");
                        
                        /*
                         * Mark dependent devices as missing (DETECTABLE = 0)
                         */
                        int[] mMissing = markDevicesAsMissing(mConn, pCimomURL, profilesForCimom);
                        
                        mLTH.traceInfo("Marked " + Integer.toString(mMissing[0]) + " subsystems, " + 
                                       Integer.toString(mMissing[1]) + " tape libraries and " +
                                       Integer.toString(mMissing[2]) + " switches as missing.");

                        // The zone data source rows are deleted after the CIMOM row; everything
                        // runs in one transaction and is committed at line 1589.
                        if ( mRegCimom.delete(mConn) > 0 )
                        {
				            mLTH.traceInfo("Database entity for CIMOM " + pCimomURL + " deleted");
                        }
                        else
                        {
				            mLTH.traceWarning("Logic error. CIMOM entity was found on retrieve but not on delete.");
                        }
                        
                        mDeletedRows = deleteZoneDataSource(mConn, Integer.toString(mRegCimom.getRegCimomId()));                        

				        mLTH.traceInfo("Related entities (zone data source) for CIMOM " + pCimomURL + " deleted (" + Integer.toString(mDeletedRows) + " rows).");
                    }
                    else
                    {
    				    mLTH.traceInfo("No Database entity for CIMOM " + pCimomURL + ". Nothing to do.");
                    }
                    mConn.commit();
                    // Leaves the pending queue and the concurrency cache only after a successful
                    // commit, so a failed deletion is retried later.
                    stPendingCIMOMDeletions.remove(pCimomURL);
                    stConcurrentAccess.remove(pCimomURL);
        	    	mLTH.traceInfo("CIMOM " + pCimomURL + " deleted.");
                }
                catch (Exception e)
                {
                    mLTH.traceError("Failed to delete database entity for CIMOM" +
                                    pCimomURL + ".Rolling back",e);
    		        // The rollback is inside the try, so an SQLException from it replaces the
    		        // original exception.
    		        mConn.rollback();
                    throw e;
                }
            }
            catch (Exception e)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);		
            }
        }
        finally
        {
            try
    		{
    		    if (mConn != null)
    			    mConn.close();
    		}
    		catch (SQLException ignore) {}

    		mLTH.exit(null);
        }
	}
	
    /**
     * Mark all devices previously visible to the specified CIMOM as no longer detectable.
     * 
     * @param pConn the relevant DB connection
     * @param pCimomURL the relevant CIMOM URL
     * @param profilesForCimom the profiles registered for the CIMOM
     * @return the number of subsystems, tape libraries and switches marked as missing
     * @throws SQLException in case of internal problems
     */
    private int[] markDevicesAsMissing(DBConnection pConn, String pCimomURL, String[] profilesForCimom) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "markDevicesAsMissing", 
        				new Object[]{pCimomURL});        

        int[] mRc = new int[3];
        boolean hasSwitchProfile = false;
        int prfidx = 0;
        if (profilesForCimom != null) {
            while (!hasSwitchProfile && prfidx < profilesForCimom.length) {
            	// Only an exact, case-insensitive "Switch" profile selects the fabric path. A bare
            	// "Fabric" profile takes the subsystem and tape path.
            	if (profilesForCimom[prfidx++].equalsIgnoreCase("Switch")) {
            	    hasSwitchProfile = true;
				}
            }
        }
        // If switch is managed by cimom, mark fabrics as missing along with managed switches
        if (hasSwitchProfile) {
            // On the switch path, subsystems and tape libraries are not marked, so mRc[0] and
            // mRc[1] stay 0.
            mRc = markFabricDvcsAsMissing(pConn,pCimomURL);
        }    else {
            Hashtable mParameters = new Hashtable(2);
            HashMap<String,Collection<String>> mTouchedEntities = new HashMap<String,Collection<String>>(); 
            
            LinkedList listOfSSIDs = getMissingSubsystemIDs(pConn);
            if (!listOfSSIDs.isEmpty())
            {
                String mSubsystemIdsWithComma = convertLinkedListToCommaSeparatedString(listOfSSIDs);
                // The IDs are concatenated into the SQL text rather than bound. They come from the
                // SUBSYSTEM_ID column read at line 1651.
                String mSqlStringSTS = "UPDATE "+ TResStorageSubsystemTable.getTablename() + 
                " SET " + "DETECTABLE" + "=0 WHERE " + 
                "SUBSYSTEM_ID" + " IN (" + mSubsystemIdsWithComma + ")";
            	mRc[0] = ComplexQuery.sqlUpdate(pConn, mSqlStringSTS, mParameters);
            	mTouchedEntities.put(TResStorageSubsystemTable.getTablename(),listOfSSIDs);
            }
            else
            {
            	mRc[0] = 0;
            }
            
            LinkedList listOfTLIDs = getMissingTapeLibraries(pConn);
            if (!listOfTLIDs.isEmpty())
            {
                String mTapeLibraryIdsWithComma = convertLinkedListToCommaSeparatedString(listOfTLIDs);
                String mSqlStringTL = "UPDATE "+ TResTapeLibraryTable.getTablename() + 
                " SET " + "DETECTABLE" + "=0 WHERE " + 
                "TAPE_LIBRARY_ID" + " IN (" + mTapeLibraryIdsWithComma + ")";    
            	mRc[1] = ComplexQuery.sqlUpdate(pConn, mSqlStringTL, mParameters);
            	mTouchedEntities.put(TResTapeLibraryTable.getTablename(),listOfTLIDs);
            }
            else
            {
            	mRc[1] = 0;
            }
            if (!mTouchedEntities.isEmpty())
            {
            	TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.OTHER;
            	int toplvlID = 0;
            	TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.MIGRATED;
            	Iterator e = mTouchedEntities.keySet().iterator();
            	while (e.hasNext())
            	{
            	    String systemType = (String)e.next();
            	    Collection<String> systemIdLList = mTouchedEntities.get(systemType);
            	    if (systemIdLList != null && !systemIdLList.isEmpty()){
            		   if (systemType.equals(TResStorageSubsystemTable.getTablename())){
            			   toplvlType = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
            			   alertCat = TPCEvent.AlertCat.STORAGESYSTEM;
            		   }
            		   else if (systemType.equals(TResTapeLibraryTable.getTablename()))
            		   {
            			   toplvlType = TPCEvent.AlertTopLevelType.TAPELIBRARY;
            			   alertCat = TPCEvent.AlertCat.TAPE;
            		   }
            		   else
            		   {
            			   mLTH.traceWarning("Unexpected systemType: " + systemType);
            			   mLTH.traceWarning(mTouchedEntities.get(systemType).toString());
            		   }
            		   // One change-detection pass per device, each with its own process id and a
            		   // single-entry map, so every device yields a separate alert.
            		   for (String systemTypeID : systemIdLList)
            		   {           			   
                           String pProcessID = PROCESSID_PREFIX+getUniqueNumberString();
            			   ChangeDetection mChangeDetection = new ChangeDetection(pConn);
            			   toplvlID = Integer.parseInt(systemTypeID);
            			   List<String> vec = Arrays.asList(systemTypeID);
            			   HashMap<String,List<String>> mSingleTchdEtts = new HashMap<String,List<String>>();
            			   mSingleTchdEtts.put(systemType,vec);
            			   mChangeDetection.complete(pConn, mSingleTchdEtts, pProcessID, toplvlType, toplvlID, alertCat);
               		       Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
            		   }
            	    }                
            	}
            }
            // Commits only when auto-commit is off; the caller commits again afterwards.
            if (!pConn.getAutoCommit()) pConn.commit();
        }
        mLTH.exit(mRc);
        
        return mRc;
    }
	
    /**
     * Mark all fabric devices previously visible to the specified CIMOM as no longer detectable.
     * 
     * @param pConn the relevant DB connection
     * @param pCimomURL the relevant CIMOM URL
     * @return the number of entities marked as non available (switches at index 2)
     * @throws SQLException in case of internal problems
     */
    private int[] markFabricDvcsAsMissing(DBConnection pConn, String pCimomURL) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "markFabricDvcsAsMissing", 
        				new Object[]{pCimomURL});        

        int[] mRc = new int[3];

        // Commits pending namespace and key deletions before the detectability scans, which may
        // run in other transactions.
        if (!pConn.getAutoCommit()) pConn.commit();
        
        // First build scan ID based on fabric managed by CIMOM
        ArrayList fabricWwnList = null;
        try {
            fabricWwnList = FabricDbAccess.getFabricsForZoneSetDataSource(pConn, pCimomURL);
		} catch (Exception ignore) {
		}
		String scanID; 
        if (fabricWwnList != null) {
			Iterator iter = fabricWwnList.iterator();
			while (iter.hasNext()) {
				String fabricWWN = (String) iter.next();
				try {
					int fabricID = FabricDbAccess.getFabricIdFromWWN(fabricWWN);
					// Build Zone Set scan id by fabric WWN
					scanID = "PFSZ:" + fabricWWN;
					// Starting and immediately stopping a scan that saw nothing lets
					// DetectabilityService report everything under that scan id as no longer
					// detected.
					DetectabilityService.startDiscovery(scanID, 0, 0, "");
					DetectabilityResult result = DetectabilityService.stopDiscovery(scanID);
					if (!result.modifiedEntities.isEmpty()) {
						String pProcessID = PROCESSID_PREFIX + getUniqueNumberString();
						ChangeDetection mChangeDetection = new ChangeDetection(pConn);
						TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
						int toplvlID = fabricID;
						TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;
						mChangeDetection.complete(pConn, result.modifiedEntities, pProcessID, toplvlType, toplvlID, alertCat);
						Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
					}
				} catch (Exception e) {
					mLTH.traceWarning("Unexpected missing fabric: " + fabricWWN);
				}
			}
		}
        // Second check 'PFST' scan ids
        String scanID_prefix = "PFST:" + pCimomURL + "%"; // Starts with
        String scanIDs[] = getScanIdsForSwitchCimom(pConn, scanID_prefix);        
        int scanid_idx = 0;
        if (scanIDs != null) {
			while (scanid_idx < scanIDs.length) {
				scanID = scanIDs[scanid_idx++];
				String fabricWWN = FabricAlertUtility.getFabricWWNFromCIMScannerId(scanID);
				try {
					int fabricID = FabricDbAccess.getFabricIdFromWWN(fabricWWN);
					DetectabilityService.startDiscovery(scanID, 0, 0, "");
					DetectabilityResult result = DetectabilityService.stopDiscovery(scanID);
					if (!result.modifiedEntities.isEmpty()) {
						String pProcessID = PROCESSID_PREFIX + getUniqueNumberString();
						ChangeDetection mChangeDetection = new ChangeDetection(pConn);
						TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
						int toplvlID = fabricID;
						TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;
						mChangeDetection.complete(pConn, result.modifiedEntities, pProcessID, toplvlType, toplvlID, alertCat);
						Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
					}
				} catch (Exception e) {
					mLTH.traceWarning("Unexpected missing fabric: " + fabricWWN);
				}
			}
		}
		// Third, check 'DS2' scan id built with switch's Cimom Url
        scanID = "DS2:" + pCimomURL;
        try
        {
			DetectabilityService.startDiscovery(scanID, 0, 0, "");
			DetectabilityResult result = DetectabilityService.stopDiscovery(scanID);
			if (!result.modifiedEntities.isEmpty())
			{
				TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;
                TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.OTHER;
                int toplvlID = 0;
				Iterator e = result.modifiedEntities.keySet().iterator();
				while (e.hasNext())
				{
					String systemType = (String)e.next();
					Collection<String> systemIdLList = result.modifiedEntities.get(systemType);
					if (systemIdLList != null && !systemIdLList.isEmpty()){
					   if (systemType.equals(TResFabricTable.getTablename())){
						   toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
					   }
					   else if (systemType.equals(TResSwitchTable.getTablename()))
					   {
						   toplvlType = TPCEvent.AlertTopLevelType.SWITCH;
                           // Only switches found under the DS2 scan are counted. Counts from the
                           // PFSZ and PFST scans are not reported.
                           mRc[2] = systemIdLList.size();
					   }
					   else if (systemType.equals(TResFabric2switchTable.getTablename()))
					   {
						   // expected, keeps the current type
					   }
					   else
					   {
						   mLTH.traceWarning("Unexpected systemType: " + systemType);
						   mLTH.traceWarning(result.modifiedEntities.get(systemType).toString());
						   // Once set, MIGRATED persists for all entity types processed later in
						   // this loop.
						   alertCat = TPCEvent.AlertCat.MIGRATED;
					   }
					   for (String systemTypeID : systemIdLList)
					   {           			   
				           String pProcessID = PROCESSID_PREFIX+getUniqueNumberString();
					       ChangeDetection mChangeDetection = new ChangeDetection(pConn);
						   toplvlID = Integer.parseInt(systemTypeID);
						   List<String> vec = Arrays.asList(systemTypeID);
						   HashMap<String,List<String>> mSingleTchdEtts = new HashMap<String,List<String>>();
						   mSingleTchdEtts.put(systemType,vec);
						   mChangeDetection.complete(pConn, mSingleTchdEtts, pProcessID, toplvlType, toplvlID, alertCat);
				           Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
					   }
					}                
				}
			}
        } catch (Exception e) {}
        if (!pConn.getAutoCommit()) pConn.commit();
        mLTH.exit(mRc);
        
        return mRc;
    }
	
	
    /**
     * Retrieves all IDs of all tape libraries no longer referenced by any CIM key.
     * 
     * @param pConn The connection to the database.
     * @return a LinkedList of all tape library IDs.
     */
	private LinkedList getMissingTapeLibraries(DBConnection pConn) throws SQLException
	{        
		String mSelectString = 
			"SELECT TAPE_LIBRARY_ID FROM " + 
			TResTapeLibraryTable.getTablename() + " WHERE (SELECT COUNT(*) FROM " + 
			TResCimkeyTapeLibraryTable.getTablename() + " WHERE " + 
			"TAPE_LIBRARY_ID" + "=" + 
			TResTapeLibraryTable.getTablename() + "." + 
			"TAPE_LIBRARY_ID" + ")=0";

		DBResultSet mDBR = ComplexQuery.sqlQuery( pConn, mSelectString, null);

        LinkedList pListOfIDs = new LinkedList();
        
        while (mDBR.next())
        {
        	pListOfIDs.add(mDBR.getString(1));
        }
        
        mDBR.close();
        
        return pListOfIDs;
	}
	
	
    /**
     * Retrieves all scan ids of the element probe status which match the given pattern.
     * 
     * @param pConn The connection to the database.
     * @param scanID_prefix the LIKE pattern for the scan ids
     * @return the matching scan ids 
     */
	private String[] getScanIdsForSwitchCimom(DBConnection pConn, String scanID_prefix) throws SQLException
	{        
		String mSelectString = 
			"SELECT DISTINCT SCANNER_ID FROM " + 
			TResElementProbeStatusTable.getTablename() + " WHERE " +
			"SCANNER_ID" + " LIKE " + "'" + scanID_prefix.replace("'", "''") + "'";

		DBResultSet mDBR = ComplexQuery.sqlQuery( pConn, mSelectString, null);

        ArrayList pListOfIDs = new ArrayList();
        
        while (mDBR.next())
        {
        	pListOfIDs.add(mDBR.getString(1));
        }
        
        mDBR.close();
        
        return (String[])pListOfIDs.toArray(new String[0]);
	}
	
    /**
     * Converts a linked list of strings to a comma separated string.
     * 
     * @param pList the relevant linked list.
     * @return a comma separated string version of this string list.
     */
	private String convertLinkedListToCommaSeparatedString(LinkedList pList)
	{
	    String mCSS = "";
	    Iterator bIter = pList.iterator();
	    while (bIter.hasNext())
	    {
	        mCSS += (String)bIter.next();
	        mCSS += ",";
	    }
	    // Strips the trailing comma, so [1,2,3] becomes "1,2,3". An empty list stays "".
	    if (mCSS.indexOf(",") >= 0)
	        mCSS = mCSS.substring (0, mCSS.length() - 1);
	    return mCSS;
	}

    /**
     * Converts a linked list of string arrays to a comma separated string
     * of their first elements.
     * 
     * @param pList the relevant linked list.
     * @return a comma separated string version of this string array list.
     */
	private String convertLinkedListArrayToCommaSeparatedString(LinkedList pList)
	{
	    String mCSS = "";
	    Iterator bIter = pList.iterator();
	    while (bIter.hasNext())
	    {
	        mCSS += ((String[])bIter.next())[0];
	        mCSS += ",";
	    }
	    if (mCSS.indexOf(",") >= 0)
	        mCSS = mCSS.substring (0, mCSS.length() - 1);
	    return mCSS;
	}
	
    /**
     * Retrieves all IDs of all subsystems no longer referenced by any CIM key
     * nor by a NAPI device.
     * 
     * @param pConn The connection to the database.
     * @return a LinkedList of all subsystem IDs.
     */
	private LinkedList getMissingSubsystemIDs(DBConnection pConn) throws SQLException
	{        
		// Subsystems that still have a NAPI device mapping are kept even without any cim key.
		String mSelectString = 
			"SELECT SUBSYSTEM_ID FROM " + 
			TResStorageSubsystemTable.getTablename() + " WHERE (SELECT COUNT(*) FROM " + 
			TResCimkeySubsystemTable.getTablename() + " WHERE " + 
			"SUBSYSTEM_ID" + "=" + 
			TResStorageSubsystemTable.getTablename() + "." + 
			"SUBSYSTEM_ID" + ")=0 AND " + 
	        "SUBSYSTEM_ID" +
			" NOT IN (SELECT " + "DEVICE_ID" + " FROM " + 
			TResNapi2deviceTable.getTablename() + ")";

		DBResultSet mDBR = ComplexQuery.sqlQuery( pConn, mSelectString, null);

        LinkedList pListOfIDs = new LinkedList();
        
        while (mDBR.next())
        {
        	pListOfIDs.add(mDBR.getString(1));
        }
        
        mDBR.close();
        
        return pListOfIDs;
	}
	
    /**
     * Test the runtime connection to a CIMOM to spot potential problems with the connection info.
     * Does NOT return information on devices.
     * 
     * @param pCimoms The CIMOMs to test.
     * @return a CIMOMConnectionStatus showing the reasons for the connection failure.
     */    
    public CIMOMConnectionStatus[] testCIMOMConnection(CIMOM[] pCimoms)
    							throws TPCServerException
    {
    	return testCIMOMConnection(pCimoms, true);
    }
    
    /**
     * Test the runtime connection to a CIMOM without a hard time limit.
     * 
     * @param pCimoms The CIMOMs to test.
     * @return a CIMOMConnectionStatus showing the reasons for the connection failure.
     */    
	public CIMOMConnectionStatus[] testCIMOMConnectionWait(CIMOM[] pCimoms)
							throws TPCServerException
	{
		return testCIMOMConnection(pCimoms, false);
	}
	
    /**
     * Test the runtime connection to a CIMOM to spot potential problems with the connection info.
     * Does NOT return information on devices.
     * 
     * @param pCimoms The CIMOMs to test.
     * @param mHardTimeOut set true to avoid hangs in case of problematic CIM servers
     * @return a CIMOMConnectionStatus showing the reasons for the connection failure.
     */    
    public CIMOMConnectionStatus[] testCIMOMConnection(CIMOM[] pCimoms, boolean mHardTimeOut)
    							throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testCIMOMConnection", pCimoms);
        CIMOMConnectionStatus[] mResult = null;
        
    	try
    	{
    	mResult = testCIMOMConnection(pCimoms, null, mHardTimeOut).getCimomStatus();
    	}
    	finally
        {
    		mLTH.exit(mResult);
        }
        return mResult;
    }

    /**
     * Test the runtime connection to a CIMOM to spot potential problems with the connection info.
     * 
     * @param pCimoms The CIMOMs to test.
     * @param pDevice The device whose status to retrieve
     * @return a CimomAndDeviceStatus showing the reasons for the connection failure, and also the device status if available.
     */    
    public CimomAndDeviceStatus testCIMOMConnection(CIMOM[] pCimoms, CIMObjectPath pDevice)
    	throws TPCServerException
    {
    	return testCIMOMConnection(pCimoms, pDevice, false);
    }
    
    /**
     * Test the runtime connection to a CIMOM to spot potential problems with the connection info.
     * 
     * @param pCimoms The CIMOMs to test.
     * @param pDevice The device whose status to retrieve
     * @param mHardTimeout set true to limit the waiting time for the tests
     * @return a CimomAndDeviceStatus showing the reasons for the connection failure, and also the device status if available.
     */    
    protected CimomAndDeviceStatus testCIMOMConnection(CIMOM[] pCimoms, CIMObjectPath pDevice, boolean mHardTimeout)
    									throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testCIMOMConnection", pCimoms);
        CimomAndDeviceStatus mResult = null;
        
        try
        {
        try 
		{
			ParameterChecker.assertMandatoryParameter(1, "pCimoms", pCimoms, mLTH);
		} 
		catch (MissingParameterException e) 
		{
            throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH);
		}

		int                     bCimomCount  = pCimoms.length;
        CIMOMConnectionStatus[] mCimomStatus = new CIMOMConnectionStatus[bCimomCount];  
        DeviceStatus[]          mDeviceStatus = new DeviceStatus[bCimomCount];

        
        for (int bI = 0; bI < bCimomCount; bI++)
        {
        	mCimomStatus[bI] = CIMOMConnectionStatus.UNCONFIGURED;
        	mDeviceStatus[bI] = DeviceStatus.INVALID;
        }
        
        
        /*
         * we now create an execution group for singular CIMOM tests.
         * each check is performed in its own thread, while synchronization
         * is managed via DiskThreadManager
         */
        long mTimeoutValue = 0;
        
        // Without a hard timeout, the value 0 is passed to waitForCompletion; its meaning then
        // depends on ExecGroup.
        if (mHardTimeout)
        {
            mTimeoutValue = DiskManagerConfigSvc.
    						getLongConfigValue("CIMOMManager.TestConnectionTimeout", 150000L);
		}
        
        ExecGroup mEG = DiskThreadManager.getExecutionGroup();
        
        /**
         * This approach here forces the manager to handle more options,
         * but also allows a centralized place to handle concurrency
         * and timeout issues
         */
        Long [] mExecutionID = new Long[bCimomCount];
        try
        {  
	        for (int bI = 0; bI < bCimomCount; bI++)
	        {
	        	Object[] bParamArray = null;
				if (pDevice == null)
	        	{
		        	bParamArray = new Object[1];
					bParamArray[0] = pCimoms[bI];
	        		// The method is invoked reflectively by name. Renaming testOneCIMOMConnection
	        		// or testOneDeviceConnection breaks this without a compile error.
	        		mExecutionID[bI] = mEG.execute(this, "testOneCIMOMConnection", bParamArray, mLTH);
	        	}
		        else
		        {
		        	bParamArray = new Object[2];
					bParamArray[0] = pCimoms[bI];
					bParamArray[1] = pDevice;
		        	mExecutionID[bI] = mEG.execute(this, "testOneDeviceConnection", bParamArray, mLTH);
		        }
	        }
	    	
	        mEG.waitForCompletion(mTimeoutValue);
	        
	        for (int bI = 0; bI < bCimomCount; bI++)
	        {
	            Throwable mExecutionError = mEG.getExecutionError(mExecutionID[bI]);
	            
	            if (mExecutionError == null)
	            {
		            Object mExecutionResult = mEG.getExecutionResult(mExecutionID[bI]);
		            if (mExecutionResult instanceof CIMOMConnectionStatus)
		            {
		            	CIMOMConnectionStatus bT = (CIMOMConnectionStatus)mExecutionResult;
		            	mLTH.traceInfo("test CIMOM connection thread " + mExecutionID[bI] +
		            			" returned CIMOMConnectionStatus " + bT.toString());
		                mCimomStatus[bI] = bT;
		            }
		            else if (mExecutionResult instanceof DeviceStatus)
		            {
		            	DeviceStatus bT = (DeviceStatus)mExecutionResult;
		            	mLTH.traceInfo("test CIMOM connection thread " + mExecutionID[bI] +
		            			" returned device connection status " + bT.toString());
		                // A returned DeviceStatus implies the CIMOM answered, so the CIMOM status
		                // is set to SUCCESS.
		                mCimomStatus[bI] = CIMOMConnectionStatus.SUCCESS;
		            	mDeviceStatus[bI] = bT;
		            }
	            }
	            else if (mExecutionError instanceof WBEMException)
	            {
	                WBEMException pCE = (WBEMException)mExecutionError;
	                Throwable mNestedException = mExecutionError.getCause();
                
	                // SSL handshake and protocol failures are checked before the WBEM error id,
	                // because any id may wrap them.
	                if ((mNestedException instanceof SSLHandshakeException) || (mNestedException instanceof SSLProtocolException))
	                {
	                    mLTH.traceError(pCimoms[bI].getServiceUrl() + 
	                    				" not accessible due to SSLHandshakeException or SSLProtocolException. " +
	                    				"This exception might be due to an invalid SLP registration, " +
	                        			"e.g. \"http\" instead of \"https\".", mNestedException);
	                    mCimomStatus[bI] = CIMOMConnectionStatus.SSL_HANDSHAKE_ERROR;
	                }
	                else
	                {
	                	mLTH.traceError(pCimoms[bI].getServiceUrl() + 
	                					" not accessible due to a non-SSLCIM Exception", mNestedException);
	                	switch (pCE.getID())
		                {
		                    case WBEMException.CIM_ERR_FAILED:
		                    {
		                    	/* Use the cause of the generic failure to distinguish
		                    	 * refused connections from timeouts and SSL problems.
		                    	 */
		                        if (pCE.getCause() instanceof SSLException)
		                        {
		                            mCimomStatus[bI] = CIMOMConnectionStatus.SSL_REGISTRATION_INVALID;
		                        }
		                        else if (pCE.getCause() instanceof ConnectException)
		                        {
		                            mCimomStatus[bI] = CIMOMConnectionStatus.REFUSED;
		                        }
		                        else if (pCE.getCause() instanceof SocketTimeoutException)
		                        {
		                            mCimomStatus[bI] = CIMOMConnectionStatus.TIMEOUT;
		                        }
		                        else
		                        {
		                            mCimomStatus[bI] = CIMOMConnectionStatus.UNKNOWN;
		                        }
		                        break;
		                    }
		                    case WBEMException.CIM_ERR_ACCESS_DENIED:
		                    {
		            			mLTH.traceInfo(pCimoms[bI].getServiceUrl() + 
		            										" not accessible due to an invalid username or password.");
		                        mCimomStatus[bI] = CIMOMConnectionStatus.LOGIN_FAILED;
		                        break;
		                    }
		                    case WBEMException.CIM_ERR_INVALID_NAMESPACE:
		                    {
		                        mCimomStatus[bI] = CIMOMConnectionStatus.INVALID_NAMESPACE;
		                        break;
		                    }
		                    default:
		                        mCimomStatus[bI] = CIMOMConnectionStatus.UNKNOWN;
		                        break;
		                }
	                }
	            }
	            else if (mExecutionError instanceof DiskManagerTimeoutException)
	            {
	            	if (pDevice == null)
	            		mLTH.traceError(pCimoms[bI].getServiceUrl() + " EnumInstances call on CIM client timed out: " + mExecutionError.toString(), mExecutionError);
	            	else
	            		mLTH.traceError(pCimoms[bI].getServiceUrl() + " EnumerateInstanceNames call on CIM client timed out: " + mExecutionError.toString(), mExecutionError);
	                //the thread never finished, this exec error comes from check in main thread
	                mCimomStatus[bI] = CIMOMConnectionStatus.TIMEOUT;
	            }
	            else
	            {
	            	mLTH.traceError(pCimoms[bI].getServiceUrl() + " Internal error: " + mExecutionError.toString(), mExecutionError);
	            	mCimomStatus[bI] = CIMOMConnectionStatus.UNKNOWN;
	            }
	        }
        }
        catch (DiskManagerTimeoutException pEx)
        {
            //the test for completion time timed out, so actually all threads at timeout!
        	mLTH.traceError("DiskManagerTimeoutException, whole ExecutionGroup timed out or CIMOM not available", pEx);
            for (int bI = 0; bI < bCimomCount; bI++)
            {
                
        	    // An overall timeout overwrites even results that had completed, setting every
        	    // entry to TIMEOUT.
        	    mCimomStatus[bI] = CIMOMConnectionStatus.TIMEOUT;
            }
        }
        catch (DiskManagerExecException pEx)
        {
            //should never occur except ecexution framework is broken
        	mLTH.traceError("Internal error: DiskManagerExecException in ExecutionGroupFramework", pEx);
            for (int bI = 0; bI < bCimomCount; bI++)
            {
        	    mCimomStatus[bI] = CIMOMConnectionStatus.UNKNOWN;
            }
        }
        finally
        {
        	//be sure to clear...
            mEG.clear();
        }
        mResult = new CimomAndDeviceStatus(mCimomStatus, mDeviceStatus);
        
        /**
         * Save cimom status to database. Do so only for cimoms
         * which have the same attributes which were in the database, otherwise skip.
         */
        for (int bI = 0; bI < bCimomCount; bI++)
        {
            // Each URL is read back from the database. Status is persisted only when the stored
            // CIMOM matches the tested one, so unsaved credentials never change the status of the
            // stored entry.
            CIMOM[] mCIMOMS = getCIMOMs( new String[]{pCimoms[bI].getServiceUrl() } );

            if ( mCIMOMS.length != 0 )
            {
        	   // Assumes service URLs are unique, so at most one CIMOM comes back.
        	   if ( mCIMOMS[0].matches( pCimoms[bI] ) )
        	   {
                   pCimoms[bI].setStatus( mCimomStatus[bI] );
                   
                   if ( ! persistCIMOMStatus( pCimoms[bI] ) )
                   {
                       mLTH.traceError("Failed to update cimom status in database entity", null);
                   }
        	   }
        	   else
        	   {
        	       mLTH.traceInfo( "Skipped to update cimom status due to attribute mismatch for " + pCimoms[bI].getServiceUrl() );
        	   }
            }
        }
        }
        finally
        {
            mLTH.exit(mResult);
        }
        
        return mResult;
    }
    
    /**
     * Used for testing access to a CIMOM.
     * 
     * @param pCimom The CIMOM whose connection to test.
     * @return CIMOMConnectionStatus showing whether operation was successful.
     */
    public CIMOMConnectionStatus testOneCIMOMConnection(CIMOM pCimom) 
    					throws WBEMException, DiskManagerTimeoutException
    {
    	CIMOMConnectionStatus mResult = CIMOMConnectionStatus.UNCONFIGURED;
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testOneCIMOMConnection", new Object[]{pCimom});
        try
        {
            String bServiceUrl = pCimom.getServiceUrl();
            
    		/*
    		 * The namespace must not start with a slash.
    		 */
            String bNamespace = pCimom.getInteropSchemaNamespace();
            // A leading slash is stripped because the object path namespace must not start with
            // '/'.
            if (bNamespace != null && bNamespace.startsWith("/")) bNamespace = bNamespace.substring(1);
    		mLTH.traceInfo("Getting CIM client");
            CIMClientWrapper bClient = null;
            CloseableIterator<CIMObjectPath> mIter = null;
            mResult = CIMOMConnectionStatus.UNKNOWN;

            /*
             * If a client-side timeout occurrs, following fragment throws a WBEMException with ID == CIM_ERR_FAILED
             * and a nested SocketTimeoutException.
             */
            long mTimeoutValue = DiskManagerConfigSvc.
								 getLongConfigValue("CIMOMManager.TestConnectionTimeout", 150000L);
            try
            {
                bClient = new CIMClientWrapper(pCimom.getUserId(),
                                                                               pCimom.getPassword(),
                                                                               pCimom.getServiceUrl());
                bClient.setTimeout(mTimeoutValue);
                try
                {
                    mIter = bClient.enumerateInstanceNames(new CIMObjectPath("CIM_RegisteredProfile", bNamespace), mLTH);
                    // Any successful enumeration, even an empty one, counts as SUCCESS.
                    mResult = CIMOMConnectionStatus.SUCCESS;
                }
    			finally
                {
    				if (mIter != null)
    		    	{
    		        	mIter.close();
    		    	}
    			}
            }
            catch (MalformedURLException pEx)
            {
                mLTH.traceError("Exception received while trying to connect to " + bServiceUrl + 
						" due to " + pEx.getMessage(), pEx);
                mResult = CIMOMConnectionStatus.UNKNOWN;
            }
            catch (WBEMException pEx)
            {
                mLTH.traceError("Exception received while trying to connect to " + bServiceUrl + 
						" due to " + pEx.getMessage(), pEx);
                switch (pEx.getID())
                {
                    case WBEMException.CIM_ERR_FAILED:
                    {
                    	/* Use the cause of the generic failure to distinguish
                    	 * refused connections from timeouts and SSL problems.
                    	 */
                        if (pEx.getCause() instanceof SSLException)
                        {
                            mResult = CIMOMConnectionStatus.SSL_REGISTRATION_INVALID;
                        }
                        else if (pEx.getCause() instanceof ConnectException)
                        {
                            mResult = CIMOMConnectionStatus.REFUSED;
                        }
                        else if (pEx.getCause() instanceof UnknownHostException)
                        {
                            mResult = CIMOMConnectionStatus.REFUSED;
                        }
                        else if (pEx.getCause() instanceof SocketException)
                        {
                            // Generic socket errors are reported as TIMEOUT. This branch also
                            // catches SocketTimeoutException, which is a SocketException subclass,
                            // so line 2378 is never reached.
                            mResult = CIMOMConnectionStatus.TIMEOUT;
                        }
                        else if (pEx.getCause() instanceof SocketTimeoutException)
                        {
                        	mResult = CIMOMConnectionStatus.TIMEOUT;
                        }
                        else if ( (pEx.getMessage() != null) &&
                        		  pEx.getMessage().contains("Service Unavailable"))
                        { 
                            mResult = CIMOMConnectionStatus.SERVICE_UNAVAILABLE;
                        }
                        else
                        {
                            mResult = CIMOMConnectionStatus.UNKNOWN;
                        }
                        
                        break;
                    }
                    case WBEMException.CIM_ERR_ACCESS_DENIED:
                    {
                        mResult = CIMOMConnectionStatus.LOGIN_FAILED;
                        break;
                    }
                    case WBEMException.CIM_ERR_INVALID_NAMESPACE:
                    {
                        mResult = CIMOMConnectionStatus.INVALID_NAMESPACE;
                        break;
                    }
                    case WBEMException.CIM_ERR_INVALID_CLASS:
                    {
                        mLTH.traceError("Did not find CIM_RegisteredProfile in namespace " + bNamespace + " for CIMOM " +
                                        bServiceUrl + " because of " + pEx.getMessage() + " - now testing for computer system", pEx);
                    	// The class CIM_RegisteredProfile is not known in the namespace,
                    	// so test with CIM_ComputerSystem instead.
                        try
                        {                        	
                        	mIter = bClient.enumerateInstanceNames(
                        			new CIMObjectPath("CIM_ComputerSystem", bNamespace), mLTH);
                            mResult = CIMOMConnectionStatus.SUCCESS;
                        }
                        catch (WBEMException bIgnored)
                        {
                        }
                        finally
                        {
                            if (mIter != null)
                            {
                                mIter.close();
                            }
                        }
                        break;
                    }
                    default:
                    {
                        mResult = CIMOMConnectionStatus.UNKNOWN;
                        break;
                    }
                }
            }
            finally
            {
                if (bClient != null)
                {
                    bClient.close();
                }
            }
        }
        finally
        {
        	mLTH.exit(mResult);
        }

        return mResult;
    }
    
    /**
     * Used for testing access to a device through a CIMOM.
     * 
     * @param pCimom The CIMOM whose connection to test.
     * @param pDevice The device whose status to retrieve
     * @return DeviceStatus of the device.
     */
    public DeviceStatus testOneDeviceConnection(CIMOM pCimom, CIMObjectPath pDevice)
    					throws WBEMException, MalformedURLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testOneDeviceConnection", 
        								new Object[]{pCimom, pDevice});

        CIMClientWrapper bClient = null;
        
        DeviceStatus mResult = null;
        
        try
        {
            mResult = DeviceStatus.INVALID;
            String bServiceUrl = pCimom.getServiceUrl();

            //use namespace provided for device if any
            String bNamespace = pDevice.getNamespace();
            // The device namespace wins; the CIMOM interop namespace is used only when the device
            // has none.
            if (bNamespace == null || bNamespace.trim().length() == 0)
            {            	
            	bNamespace = pCimom.getInteropSchemaNamespace();
            }
            mLTH.traceInfo("Testing device status for CIMOM " + bServiceUrl + " in namespace " + bNamespace);
        	
            mLTH.traceInfo("Getting CIM client");
            bClient = new CIMClientWrapper(pCimom.getUserId(),
                                       pCimom.getPassword(),
                                       pCimom.getServiceUrl());
            long mTimeoutValue = DiskManagerConfigSvc.
								 getLongConfigValue("CIMOMManager.TestConnectionTimeout", 150000L);
            bClient.setTimeout(mTimeoutValue);
            
            mLTH.traceInfo("Enumerating instances for " + pDevice);
            CIMInstance bDeviceInstance = bClient.getInstance(pDevice, false, false, null, mLTH);
            if (bDeviceInstance != null)
            {
            	mLTH.traceInfo("Getting OperationalStatus property for " + pDevice);
		        CIMProperty bStatusProperty = bDeviceInstance.getProperty("OperationalStatus");
		        if (bStatusProperty != null)
		        {
            		mLTH.traceInfo("Getting value of OperationalStatus property for " + pDevice);
		        	// A missing instance or a missing property leaves the result INVALID.
		        	mResult = new DeviceStatus(bStatusProperty);
		        }
            }
        }
        catch (WBEMException bEx)
        {
            mLTH.traceError("Exception received while trying to connect to " 
            					+ pCimom.getServiceUrl() + 
            					" due to " + bEx.getMessage(), bEx);
            throw bEx;
        }
        catch (MalformedURLException bEx)
        {
            mLTH.traceError("Exception received while trying to connect to " 
					+ pCimom.getServiceUrl() + 
					" due to " + bEx.getMessage(), bEx);
            throw bEx;
        }
        finally
        {
        	if (bClient != null)
        		bClient.close();
        	
            mLTH.exit(mResult);
        }
        
        return mResult;
    }

    /**
     * Retrieves the status of a storage device on a CIMOM in a namespace.
     * 
     *  @param pServiceURL the CIMOM to use
     *  @param pDeviceID the device ID to retrieve the status of
     *  @return a TPCResult whose return code gives information on the status.
     */
    public TPCResult testDeviceStatus(String pServiceURL, String pDeviceID)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testDeviceStatus", 
        							new Object[]{pServiceURL, pDeviceID});
        TPCResult mResult = new TPCResult();
        DBConnection mConn = null;

        boolean mDeviceIsSubsystem = false;

        try
        {
        try
        {
            ParameterChecker.assertMandatoryParameter(1, "pServiceURL", pServiceURL, mLTH);
            ParameterChecker.assertMandatoryParameter(2, "pDeviceID", pDeviceID, mLTH);
        }
        catch (MissingParameterException pE)
        {
        	mLTH.traceError("Missing parameter ", pE);
        	String mParameterName;
        	switch (pE.getParameterNumber())
        	{
        	case 1:
        		mParameterName = "pServiceURL";
                break;
        	case 2:
        		mParameterName = "pDeviceID";
        		break;
        	default:
        		mParameterName = "unknown";
        		break;        	
        	}
        	mResult.setTPCMessage("HWN020002E", new String[]{mParameterName});
        	mResult.setRc(10030);
        	return mResult;
        }
        
        	mConn = ServiceUtils.getConnection();
        	if (mConn == null)
        	{
        		mResult.setTPCMessage("HWN021800E", new String[]{});
        		mResult.setRc(10030);
        		return mResult;
        	}

        	//discriminate switch or subsystem by detecting output of TPCSubsystemId.toString()
        	int mPlusIndex = pDeviceID.indexOf("+");
        	if (mPlusIndex > -1)
        	{
        		mDeviceIsSubsystem = true;        		
        	} else
        	{
        		mDeviceIsSubsystem = false;
        	}
        	
        	RegisteredCimom mRC = null;
        	StorageSubsystem mSS = null;
        	int mSSID = 0;
        	CimkeySubsystem mCKSS = null;
            CimkeySwitch mCKSw = null;
        	Vector mNSs = null;
            try
            {
	        	int mRCID;
		        try
		        {
		    		mRC = new RegisteredCimom();
		    		mRC.setServiceUrl(pServiceURL);
		            mRC.retrieve(mConn);
		            mRCID = mRC.getRegCimomId();
		        }
		        catch (SQLException pE)
		        {
		        	mLTH.traceError("Unable to retrieve RegisteredCimom for "
		        			+ pServiceURL, pE);
		        	mResult.setTPCMessage("HWN021801E", new String[]{});
		        	mResult.setRc(10030);
		        	throw pE;
		        }
		        
		        if (mDeviceIsSubsystem)
		        {
		        	String bName = pDeviceID.substring(0, mPlusIndex);
		        	// A non-numeric format part throws NumberFormatException, which escapes this
		        	// method.
		        	short bNameFormat = Short.valueOf(pDeviceID.substring(pDeviceID.indexOf("+")+1, pDeviceID.length()));
			        try
			        {
			    	    mSS = new StorageSubsystem();
			    	    mSS.setName(bName);
			    	    mSS.setNameFormat(bNameFormat);
			    	    mSS.retrieve(mConn);
			    	    mSSID = mSS.getSubsystemId();
			        }
			        catch (SQLException pE)
			        {
	                    mLTH.traceError("Unable to retrieve StorageSubsystem for " + pDeviceID, pE);
	                    mResult.setTPCMessage("HWN021504E", new String[]{pDeviceID});
			        	mResult.setRc(10030);
			        	throw pE;
			        }
		        }
		        mNSs = getNamespacesForServiceUrl(mLTH, pServiceURL);
		        for (int bI=0; bI<mNSs.size(); bI++)
		        {
		        	String bNS = (String)mNSs.get(bI);
		        	int mNSID;

		            try
		        	{
		            	Cimom2namespace mC2N = new Cimom2namespace();
		            	mC2N.setCimomId(mRCID);
		            	mC2N.setNamespace(bNS);
                        mC2N.retrieve(mConn);
			            mNSID = mC2N.getCimNamespaceId();
			        }
			        catch (SQLException pE)
			        {
			        	// Namespace lookup failures are tolerated except on the last namespace,
			        	// where the error is reported.
			        	if (bI == mNSs.size()-1)
			        	{
			        		mLTH.traceError("Unable to retrieve Cimom2namespace for CIMOM ID" + mRCID + " and namespace " + bNS, pE);
			        		mResult.setTPCMessage("HWN021802E", new String[]{});
			        		mResult.setRc(10030);
			        		throw pE;
			        	} else
			        	{
			        		mLTH.traceError("Unable to retrieve Cimom2namespace for CIMOM ID" + mRCID + " and namespace " + bNS, pE);
			        		continue;
			        	}
			        }
			        try
			        {
			        	if (mDeviceIsSubsystem)
			        	{
			        		mCKSS = new CimkeySubsystem();
			        		mCKSS.setSubsystemId(mSSID);
			        		mCKSS.setCimNamespaceId(mNSID);
						    mCKSS.retrieve(mConn);
			        	} else
			        	{
				            mCKSw = new CimkeySwitch();
				            mCKSw.setSwitchWwn(pDeviceID);
				            mCKSw.setCimNamespaceId(mNSID);
						    mCKSw.retrieve(mConn);
			        	}
			        }
			        catch (SQLException pE)
			        {
			        	if (bI == mNSs.size()-1)
			        	{
			        		mLTH.traceError("Unable to retrieve Cimkey data for device "
				        			+ pDeviceID + " and CimNamespace ID " + mNSID, pE);
				        	mResult.setTPCMessage("HWN021802E", new String[]{});
				        	mResult.setRc(10030);
				        	throw pE;
			        	} else
			        	{
			        		mLTH.traceError("Unable to retrieve Cimkey data for device "
				        			+ pDeviceID + " and CimNamespace ID " + mNSID, pE);
				        	continue;
			        	}
			        }

			        /* All checks ok, perform connection test for namespace */
			        mLTH.traceInfo("Testing device status for device with ID" + pDeviceID + " thru CIMOM "
		        			+ pServiceURL + " in namespace " + bNS);

		            CIMOM[] mCimoms = getCIMOMs(new String[]{pServiceURL});
			        CIMObjectPath mConnTestDeviceCOP;
	                if (mDeviceIsSubsystem)
	                    mConnTestDeviceCOP = ExternalKeyManager.getCIMObjectPath(mCKSS, bNS);
	                else
	                    mConnTestDeviceCOP = ExternalKeyManager.getCIMObjectPath(mCKSw, bNS);

			        CimomAndDeviceStatus mCDS = testCIMOMConnection(mCimoms, mConnTestDeviceCOP);
			        CIMOMConnectionStatus mCimomStatus = mCDS.getCimomStatus(0);
			        DeviceStatus mDevStatus = mCDS.getDeviceStatus(0);
			        
                    if (mCimomStatus.isSuccess())
                    {
                        mResult.setTPCMessage("HWN021811I", new String[]{pDeviceID, pServiceURL, mDevStatus.getStatusString()});
		                mResult.setRc(0);
                        // The first namespace whose CIMOM test succeeds decides the result. A
                        // failure only sets an error and tries the next namespace.
                        return (mResult);
                    }
                    else
                    {
                        mResult.setTPCMessage("HWN021812E", new String[]{pDeviceID, pServiceURL, mCimomStatus.toString()});
		                mResult.setRc(10030);
                    }
		        }
	        }
	        catch (SQLException pE)
	        {
	        	// the message and return code are already set
	        	return mResult;
            }
        }
        finally
        {
            try
    		{
    		    if (mConn != null)
    			    mConn.close();
    		}
    		catch (SQLException ignore) {}

    		mLTH.exit(mResult);
        }
        return (mResult);
	}
	
	private Vector<String> getNamespacesForServiceUrl(LogTraceHelper mLTH, String bServiceUrl)
    {
	    Vector<String> bNamespaces = new Vector<String>();
		DBConnection mConn = ServiceUtils.getConnection();
		if ( mConn == null )
		{
			throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH);
		}
		// Table names are hard-coded here, while other queries use the table constants.
		String mSQL = "select C2N.NAMESPACE from T_RES_CIMOM2NAMESPACE as C2N where C2N.CIMOM_ID IN (select RC.REG_CIMOM_ID from T_RES_REGISTERED_CIMOM as RC where RC.SERVICE_URL = ?" + ")";
		Hashtable mParameters = new Hashtable();
		mParameters.put(TResRegisteredCimomTable.getColumnInfo("SERVICE_URL"), bServiceUrl);
		DBResultSet mDBRS = null;
		try
    	{
    		mDBRS = ComplexQuery.sqlQuery(mConn, mSQL, mParameters);
    		while (mDBRS.next())
    		{
        		bNamespaces.add(mDBRS.getString(1));
    		}    		
    		// Commits after the read so the pooled connection is returned without an open
    		// transaction.
    		mConn.commit();
    	}
    	catch (Exception pE)
    	{
    		mLTH.traceError("Unable to retrieve namespaces for CIMOM" + bServiceUrl + " due to " + pE.getMessage(), pE);
    		throw DiskMessageHelper.getTPCServerException("HWN021802E", pE.getMessage(), pE, mLTH);
    	}
		finally
		{
			try
		    {
		    	mConn.close();
		    }
		    catch (SQLException pE)
		    {
	    		mLTH.traceError("Unable to close database connection due to " + pE.getMessage(), pE);
		    }
		}
		return (bNamespaces);
    }

    /**
     * Returns all CIMOM IDs.
     * 
     * @return All CIMOM ids for all devices.
     */
    public String[] getCIMOMIDs() throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMIDs", null);
        String[] mResult = null;
        
        DBConnection mConn = ServiceUtils.getConnection();
        try
        {
	        if ( mConn == null )
	        {
	        	throw DiskMessageHelper.getTPCServerException ( "HWN021800E", null, mLTH );
	        }
	        
	        Vector<String> mIDs =  new Vector<String>();
	        RegisteredCimom.RegisteredCimomCursor mCursor = null;
	        try
	        {
		        mCursor = RegisteredCimom.getCursor(mConn, null, null);
		        if (mCursor == null)
		        {
		        	throw DiskMessageHelper.getTPCServerException ( "HWN021801E", null, mLTH );
		        }
		        
		        while (mCursor.next())
		        {
		            // Get the next CIMOM
		            RegisteredCimom bRegisteredCimom = mCursor.getObject();
		            if (bRegisteredCimom == null)
		            {
			        	throw DiskMessageHelper.getTPCServerException ( "HWN021801E", null, mLTH );
		            }
				    if (bRegisteredCimom.getStatus() != CIMOMConnectionStatus.PENDING_DELETION.toID())
                    {
		            	mIDs.add(bRegisteredCimom.getServiceUrl());
			            mLTH.traceInfo("CIMOM ID " + bRegisteredCimom.getServiceUrl() + " was retrieved");
				    }
		            else
                    {
                	    mLTH.traceInfo("CIMOM ID " + bRegisteredCimom.getServiceUrl() + " was skipped because of deletion pending");
                    }
		        }
	        }
	        catch (SQLException pEx)
			{
	            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
			}
	        finally
	        {
	            try
	            {
	                if (mCursor != null)
		            {
	                    mCursor.close();
		            }
	            }
				catch (SQLException pEx)
				{
		            throw DiskMessageHelper.getTPCServerException("HWN021802E", pEx.getMessage(), pEx, mLTH);
				}
	        }
    
	        mResult = new String[mIDs.size()];
	        mIDs.copyInto(mResult);
        }
        finally
        {
            try
            {
        	if (mConn != null)
        	{
        	    mConn.close();
        	}
            }
            catch(Exception ignore)
            {
        	//ignore 
            }
        	mLTH.exit(mResult);
        }

        return mResult;
    }
    
    /**
     * Search for CIMOM objects which match the ip address or host/domain name from the 
     * InetAddress. This method uses no namespace details.
     * <ul>
     * <li>First match the <code>pNetAddress</code> IP Address to the cimoms within
     * the database.
     * <li>If not found go get the CanonicalHostName of the <code>pNetAddress</code> and
     * search the database again.
     * <li>If not found return an empty array.
     * </ul>
     * 
     * @param pNetAddress the net address of the cimom
     * @return CIMOM[] array of CIMOM objects which match the inet address.
     */
    public CIMOM[] findCIMOMsByNetAddress(InetAddress pNetAddress)
    {
        CIMOM[] result = new CIMOM[0];
        if (pNetAddress != null)
        {
            try
            {
                // Searches by IP first, then by canonical host name, since stored URLs may use
                // either form.
                result = searchCimomInDb(pNetAddress.getHostAddress());
                if (result.length == 0)
                {
                    result = searchCimomInDb(pNetAddress.getCanonicalHostName());
                }
            }
            catch (java.sql.SQLException e)
            {
            }
        }
        return result;
    }
    
    /**
     * Search for CIMOM objects which match the ip address or host/domain name from the 
     * InetAddress, and the namespace (e.g. 'root/cimv2') provided, if any.
     * <ul>
     * <li>First match the <code>pNetAddress</code> IP Address to the cimoms within
     * the database.
     * <li>If not found go get the CanonicalHostName of the <code>pNetAddress</code> and
     * search the database again.
     * <li>If not found return an empty array.
     * </ul>
     * 
     * @param pNetAddress the net address of the cimom
     * @param namespace   root/cimv2 or similar
     * @return CIMOM[] array of CIMOM objects which match the inet address.
     */
    public CIMOM[] findCIMOMs(InetAddress pNetAddress, String namespace){
    	
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "findCIMOMs", 
				new Object[]{pNetAddress, String.valueOf(namespace)});
    	
        CIMOM[] result = null;
        try
        {
        	boolean namespaceProvided = namespace != null && namespace.length() > 0;
        	if (namespaceProvided)
        	{
        		// Throws NullPointerException when pNetAddress is null; unlike
        		// findCIMOMsByNetAddress, there is no null guard.
        		result = searchCimomInDb(pNetAddress.getHostAddress(), namespace);
        	}
        	else {
        		result = searchCimomInDb(pNetAddress.getHostAddress());
        	}
            if (result.length == 0)
            {
            	if (namespaceProvided)
            	{
            		result = searchCimomInDb(pNetAddress.getCanonicalHostName(), namespace);
            	}
            	else {
            		result = searchCimomInDb(pNetAddress.getCanonicalHostName());
            	}
            }
        }
        catch (java.sql.SQLException e)
        {
        	mLTH.traceError("Exception when searching for CIMOM: " + pNetAddress + " due to " + e.getMessage(), e);
        }
        finally
        {
        	mLTH.exit(result);
        }
        return result;
    }
    
    private CIMOM[] searchCimomInDb(String pUrlFragment, String namespace) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "searchCimomInDb", 
                        new Object[]{pUrlFragment, namespace});
        DBResultSet mDbResult = null;
        CIMOM[] bResult = new CIMOM[0];
        DBConnection mConnection = null;
        try
        {
            mConnection = (DBConnection) DBConnPoolDataSource.
                                            getInstance().getPooledConnection();
            Hashtable mParameters = new Hashtable();           
            mParameters.put( TResCimom2namespaceTable.getColumnInfo("NAMESPACE"),
                                    "%"+normalizeNamespace(namespace));
            mParameters.put( TResRegisteredCimomTable.getColumnInfo("SERVICE_URL"),
                                    "%//"+pUrlFragment+":%");
            String mQueryString = "SELECT REG_CIMOM_ID,SERVICE_URL FROM " + 
                                    TResRegisteredCimomTable.getTablename()+ " c, " +
                                    TResCimom2namespaceTable.getTablename() +" c2n " + " WHERE "+
                                    "c." + "REG_CIMOM_ID" + "=" +
                                    "c2n." + "CIMOM_ID" +
                                    " AND " + "NAMESPACE" +
                                    " LIKE (?) AND " + "SERVICE_URL" +
                                    " LIKE (?) ";
                                    
            mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters );
                            
            ArrayList<String> mIds = new ArrayList<String>();
            while ( mDbResult.next() )
            {
                mIds.add(mDbResult.getString("SERVICE_URL"));               
            }
            if (mIds.size()>0)
            {
                bResult = getCIMOMs(mIds.toArray(new String[mIds.size()]));
            }            
        }
        finally
        {
            try
            {
                if (mDbResult != null)
                {
                    mDbResult.closeAll();
                }
            }
            catch(SQLException pE)
            {
                mLTH.traceError("Unable to close database result set due to "
                        + pE.getMessage(), pE);
            }            
            try
            {
                if (mConnection != null)
                {
                    mConnection.close();
                }
            }
            catch(SQLException pE)
            {
                mLTH.traceError("Unable to close database connection due to "
                        + pE.getMessage(), pE);
            }    
            mLTH.exit(bResult);
        }
        
        return bResult;
    }
    
    /**
     * Remove preceding '/' from namespace
     * @param namespace not necessarily normalized
     * @return namespace normalized
     */
    private static String normalizeNamespace(String namespace) {
    	if (namespace != null)
    	{
    		int index = namespace.indexOf("/");
    		if (index == 0)
    		{
    			namespace = namespace.substring(1);
    		}
    	}
		return namespace;
	}

	private CIMOM[] searchCimomInDb(String pUrlFragment) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "searchCimomInDb", 
                                            new Object[]{pUrlFragment});
        DBResultSet mDbResult = null;
        CIMOM[] bResult = new CIMOM[0];
        DBConnection mConnection = null;
        try
        {
            mConnection = (DBConnection) DBConnPoolDataSource.
                                            getInstance().getPooledConnection();
            Hashtable mParameters = new Hashtable();           
            mParameters.put( TResRegisteredCimomTable.getColumnInfo("SERVICE_URL"),
                                    "%//"+pUrlFragment+":%");
            String mQueryString = "SELECT REG_CIMOM_ID,SERVICE_URL FROM " + 
                                    TResRegisteredCimomTable.getTablename()+ " WHERE "+
                                    "SERVICE_URL" +
                                    " LIKE (?)";
                                    
            mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters );
                            
            ArrayList<String> mIds = new ArrayList<String>();
            // Only the first matching row is used, unlike the namespace variant, which collects
            // all matches.
            if ( mDbResult.next() )
            {
                mIds.add(mDbResult.getString("SERVICE_URL"));               
            }
            if (mIds.size()>0)
            {
                bResult = getCIMOMs(mIds.toArray(new String[mIds.size()]));
            }            
            return bResult;
        }
        finally
        {
            try
            {
                if (mDbResult != null)
                {
                    mDbResult.closeAll();
                }
            }
            catch(SQLException pE)
            {
                mLTH.traceError("Unable to close database result set due to "
                        + pE.getMessage(), pE);
            }            
            try
            {
                if (mConnection != null)
                {
                    mConnection.close();
                }
            }
            catch(SQLException pE)
            {
                mLTH.traceError("Unable to close database connection due to "
                        + pE.getMessage(), pE);
            }    
            mLTH.exit(bResult);
        }
    }
    
    /**
     * To find an existing CIMOM based on its URL in the repository.
     * 
     * @param pUrl    the Url that is used for the search
     * @return        the CIMOM ID or 0 if CIMOM was not found
     */    
    public int getCIMOMIDforServiceURL(String pUrl) throws TPCServerException
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMIDforServiceURL", 
                new Object[]{pUrl});
    	int ret = -1;
    	try {
    		ret =  getCIMOMIDforURL(pUrl);    		
		} catch (SQLException e) {
            throw DiskMessageHelper.getTPCServerException("HWN021504E", pUrl, e, mLTH); 
		} finally {
			mLTH.exit(ret);
		}
        return ret;
    }

    public int getCIMOMIDforURL(String pUrl) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry( this, 
                    "getCIMOMIDforURL", new Object[] { pUrl } );
        DBConnection mConnection = 
            (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
        DBResultSet mDbResult = null;
        
        // 0 means not found; the wrapper's -1 is returned only if an exception escapes before
        // assignment.
        int mReturn = 0;
        try
        {
            Hashtable mParameters = new Hashtable();           
            mParameters.put( TResRegisteredCimomTable.getColumnInfo("SERVICE_URL"),
                                    pUrl );

            String mQueryString = "SELECT REG_CIMOM_ID,SERVICE_URL FROM " + 
                                    TResRegisteredCimomTable.getTablename()+ " WHERE "+
                                    "SERVICE_URL" +
                                    " = ?";
                                    
            mDbResult = ComplexQuery.sqlQuery( mConnection, mQueryString, mParameters );
                            
            if ( mDbResult.next() )
            {
                mReturn = mDbResult.getInt(1);
            }            
        }
        finally
        {
            try
            {
                if (mDbResult != null)
                {
                    mDbResult.closeAll();
                }
            }
            catch(SQLException pE)
            {
                mLTH.traceError("Unable to close database result set due to "
                        + pE.getMessage(), pE);
            }            
            try
            {
                mConnection.close();
            }
            catch(SQLException pE)
            {
                mLTH.traceError("Unable to close database connection due to "
                        + pE.getMessage(), pE);
            }    
            mLTH.exit( Integer.toString(mReturn) );
        }
        
        return mReturn;
    }
    
    
    /**
     * Starts a discovery for all toplevels associated with this CIMOM. This does 
     * not perform discovery for the CIMOM itself again.
     * 
     * @param pCimomIDs The CIMOM ids of the CIMOMS to discover.
     * @return the async result of the discover job
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(String[] pCimomIDs)
    {
        //default is not issuing additional extra info
        return discoverDevicesFromCIMOM(pCimomIDs, null, null, false);
    }
    
    
    /**
     * Add a toplevel object type so we can discover exactly and ONLY those types
     * 
     * @param pCimomIDs The CIMOM ids of the CIMOMS to discover.
     * @param toplevelType the toplevel type to discover
     * @return the async result of the discover job
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(String[] pCimomIDs, String toplevelType)
    {
        //default is not issuing additional extra info
        return discoverDevicesFromCIMOM(pCimomIDs, null, null, false, toplevelType);
    }	
    
    
    /**
     * Starts a discovery for all toplevels associated with this CIMOM. This does 
     * not perform discovery for the CIMOM itself again.
     * 
     * @param pCimomIDs The CIMOM ids of the CIMOMS to discover.
     * @param filterInfo a set of string which can be used for filtering results (e.g. remove all which have no host, or volume) 
     * @param filterType determineds how the filterInfo should be used. (NO_HOST, or null) 
     * @param extraInfo set to true to pull back as much info as possible about the device (e.g. host,volume)
     * @return the async result of the discover job
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(String[] pCimomIDs, HashSet filterInfo, String filterType, boolean extraInfo)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        return discoverDevicesFromCIMOM(pCimomIDs, filterInfo, filterType, extraInfo, null);
    }
    
    
    /**
     * Starts a discovery for all toplevels associated with this CIMOM. This does 
     * not perform discovery for the CIMOM itself again.
     * 
     * @param pCimomIDs The CIMOM ids of the CIMOMS to discover.
     * @param filterInfo a set of string which can be used for filtering results (e.g. remove all which have no host, or volume) 
     * @param filterType determineds how the filterInfo should be used. (NO_HOST, or null) 
     * @param extraInfo set to true to pull back as much info as possible about the device (e.g. host,volume)
     * @param toplevelType add a top level type so we can discover exactly and ONLY those types
     * @return the async result of the discover job
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(String[] pCimomIDs, HashSet filterInfo, String filterType, boolean extraInfo, String toplevelType)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        return discoverDevicesFromCIMOM(pCimomIDs, filterInfo, filterType, extraInfo, toplevelType, false);
    }

    /**
     * As above; a replaceable discovery job may be replaced by a later request for the same
     * CIMOMs (the job's "replaceable" parameter).
     */
    public TPCAsyncResult discoverDevicesFromCIMOM(String[] pCimomIDs, HashSet filterInfo, String filterType, boolean extraInfo,
        String toplevelType, boolean replaceable)
        throws TPCServerException, InvalidParameterException, MissingParameterException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromCIMOM", 
                new Object[]{pCimomIDs});
        TPCAsyncResult mResult = null;
        
        try
        {
        	
        	Object bObject = 
        		ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
    		if ( bObject == null)
    		{
    			throw DiskMessageHelper.getTPCServerException("HWN021807E", null, mLTH);
    		}
    		
    		IDiscover bProxy = (IDiscover) bObject;
        	
            ParameterChecker.assertMandatoryParameter(1, "CimomIDs", pCimomIDs, mLTH);

            Hashtable mParams = new Hashtable();
            TPCAsyncResult mReturn = new TPCAsyncResult(0, -1);
            
            mParams.put("CIMOMID_PARAM", pCimomIDs);
            mParams.put("Type", "ToplevelALL");
            if (toplevelType != null)
            {
                // Switch discovery is requested as fabric discovery.
                if (toplevelType.equals("ToplevelSwitch"))
                {
                    toplevelType = "ToplevelFabric";
                }
                mParams.put("ExpectedToplevelType", toplevelType); //override type
            }            
            mParams.put("RETURNEXTRAINFO", new Boolean( extraInfo ) );
            if (replaceable)
            {
                mParams.put("replaceable", Boolean.TRUE);
            }
            if ( filterInfo != null )
            {
                mParams.put("EXTRAINFOFILTER", filterInfo);
            }
            if ( filterType != null )
            {
            	mParams.put("EXTRAINFOFILTERTYPE", filterType);
            }
            mLTH.traceSvcEntry("DiscoverServise.discover", new Object[]{mParams});
            String mJob = bProxy.discover("dispatchDiscoveryProcess", mParams);
            mLTH.traceSvcReturn("DiscoverServise.discover", mJob);            
            mReturn = bProxy.getJobStatus(mJob);
    		if (mReturn == null)
            {
    			mReturn = new TPCAsyncResult(0, -1);
    			mReturn.setJobId(mJob);
            }
            // The discover service may put the sub job id back into the same parameter table.
            String subjob = (String)mParams.get("RETURNEXTRAINFOJOB");
            if ( subjob != null )
            {
                TPCAsyncResult subResult = new TPCAsyncResult();
                subResult.setJobId(subjob);
                mReturn.setSubJobResults(new TPCAsyncResult[]{subResult});
            }
            return mReturn;
        }
        finally
        {
            mLTH.exit(mResult);
        }
	}
    
    /** How long a completed discovery of a set of CIMOMs is reused by the switch probes. */
    private static final long DISCOVERY_RESULT_REUSE_MILLIS = 10 * 60 * 1000L;

    /** Discoveries of sets of CIMOMs (by their sorted URLs): running (null result) or done. */
    private final Map<String, AbstractMap.SimpleEntry<Long, TPCAsyncResult>> cimDiscoveries =
        new HashMap<String, AbstractMap.SimpleEntry<Long, TPCAsyncResult>>();

    private static String discoveryKey(String[] pCimomURLs)
    {
        String[] mURLs = pCimomURLs.clone();
        Arrays.sort(mURLs);
        return Arrays.toString(mURLs);
    }

    /**
     * Whether a discovery of the CIMOMs runs (key true), else the result of one that completed
     * lately (or null). With pClaim, a caller that finds none running and no result marks one as
     * running: it must start it and then call setCompleteResultForDiscovery or
     * gotExceptionWhileWaitingForDiscovery.
     */
    public synchronized AbstractMap.SimpleEntry<Boolean, TPCAsyncResult> isDiscoveryRunningFor(String[] pCimomURLs,
        boolean pClaim)
    {
        String mKey = discoveryKey(pCimomURLs);
        AbstractMap.SimpleEntry<Long, TPCAsyncResult> mEntry = cimDiscoveries.get(mKey);
        if (mEntry != null && mEntry.getValue() == null)
        {
            return new AbstractMap.SimpleEntry<Boolean, TPCAsyncResult>(Boolean.TRUE, null);
        }
        if (mEntry != null && System.currentTimeMillis() - mEntry.getKey() < DISCOVERY_RESULT_REUSE_MILLIS)
        {
            return new AbstractMap.SimpleEntry<Boolean, TPCAsyncResult>(Boolean.FALSE, mEntry.getValue());
        }
        if (pClaim)
        {
            cimDiscoveries.put(mKey, new AbstractMap.SimpleEntry<Long, TPCAsyncResult>(System.currentTimeMillis(), null));
        }
        else
        {
            cimDiscoveries.remove(mKey);
        }
        return new AbstractMap.SimpleEntry<Boolean, TPCAsyncResult>(Boolean.FALSE, null);
    }

    /** Records the result of the claimed discovery of the CIMOMs, for the callers that wait. */
    public synchronized void setCompleteResultForDiscovery(String[] pCimomURLs, TPCAsyncResult pResult)
    {
        cimDiscoveries.put(discoveryKey(pCimomURLs), new AbstractMap.SimpleEntry<Long, TPCAsyncResult>(
            System.currentTimeMillis(), pResult == null ? new TPCAsyncResult(0, -1) : pResult));
    }

    /** Forgets the discovery of the CIMOMs that failed, so that the next caller runs it again. */
    public synchronized void gotExceptionWhileWaitingForDiscovery(String[] pCimomURLs)
    {
        cimDiscoveries.remove(discoveryKey(pCimomURLs));
    }

    /** Returns host:port of the given URL, or null if it cannot be parsed. */
    private static String getHostColonPort(String pUrl)
    {
        try
        {
            URL bURL = new URL(pUrl);
            return UrlHelper.getUrlHostColonPort(bURL.getHost(), bURL.getPort());
        }
        catch (MalformedURLException pEx)
        {
            return null;
        }
    }

    /**
     * Checks whether passed CIMOMs are unique (not present in data store) or have
     * unresolvable or invalid URLs.
     * 
     * @param pCimoms The CIMOMs to check for uniqueness.
     * @return int array indicating valid/invalid (see defined constants).
     */
    private int[] checkForDuplicateCIMOMs(CIMOM[] pCimoms, DBConnection pConn)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkForDuplicateCIMOMs", 
						                   new Object[]{pCimoms, pConn});
        int[] mReturn = new int[pCimoms.length];
        
        try
        {
            CIMOM bDBCimoms[] = getCIMOMs();
            String bCimomURL = null;
            URL bCheckURL = null;
            String bCheckURLString = null;
            for (int bIndex = 0; bIndex < pCimoms.length; bIndex++)
            {
                 try
                 {
                     bCimomURL = pCimoms[bIndex].getServiceUrl();
                     // new URL requires a scheme. A bare "host:port" fails and is classed as a URL
                     // error.
                     bCheckURL = new URL(bCimomURL);
                     String bCheckHost = bCheckURL.getHost().trim();
                     // A URL without an explicit port is rejected even if the scheme has a default
                     // port.
                     if (bCheckHost == null ||
                         bCheckHost.length() == 0 ||
                         bCheckURL.getPort() == -1)
                     {
                         mReturn[bIndex] = CIMOM_CHECK_URL_ERR;
                         continue;
                     }
    
                     //Convert possible hostname to ip address before comparing to what is in 
                     //the database.
                     bCheckHost = InetAddress.getByName(bCheckHost).getHostAddress();
                     bCheckURLString = UrlHelper.getUrlHostColonPort(bCheckHost, bCheckURL.getPort());
                     for (int bDBIndex = 0; bDBIndex < bDBCimoms.length; bDBIndex++)
                     {
                         // Compares the host:port of the stored URL with that of the new one.
                         if (bCheckURLString.equals(
                                 getHostColonPort(bDBCimoms[bDBIndex].getServiceUrl())))
                         {
                             mReturn[bIndex] = CIMOM_CHECK_DUP;
                             break;
                         }
                     }
    
                     // Changing the urls here is a bit strange, but it results in the
                     // URL with the IP address being saved in the database. 
                     URL bCimomIPURL = new URL(bCheckURL.getProtocol(),
                                               bCheckHost,
                                               bCheckURL.getPort(),
                                               "");
                     // Rewrites the caller's object so that the IP form of the URL is what gets
                     // persisted.
                     pCimoms[bIndex].setServiceUrl(bCimomIPURL.toString());
                 }
                 catch (UnknownHostException pEx)
                 {
                    mLTH.traceError(pEx.getMessage(), pEx);
                    mReturn[bIndex] = CIMOM_CHECK_RES_ERR;
                 }
                 catch (MalformedURLException pEx)
                 {
                    mLTH.traceError(pEx.getMessage(), pEx);
                    mReturn[bIndex] = CIMOM_CHECK_URL_ERR;
                 }
            }
        }
        finally
        {
        	mLTH.exit(mReturn);
        }
        return mReturn;
    }
    
    /** 
     * Builds a unique number string with a constant length of seven digits.
     * Longer numbers are cut to their last seven digits, shorter ones are
     * padded with leading '0's. It's used to generate unique process ids.
     * 
     * @return a unique number string of constant length.
     */      
    public static String getUniqueNumberString()
    {
        int mLength = UNIQUENUMBERLENGTHDEFAULT;
        // Not atomic: the post-increment on a static int is unsynchronized, so concurrent callers
        // can receive the same number. The counter also wraps to negative after Integer.MAX_VALUE,
        // and a negative string keeps its '-' sign when it is shorter than seven characters.
        int mI = cUniqueInt++;

        String mResult = Integer.toString(mI);
        // Keeps the last seven digits, so 12345678 becomes "2345678". The resulting ids therefore
        // repeat every 10,000,000 calls.
        if (mResult.length() > mLength)
        {
            return (mResult.substring(mResult.length() - mLength));
        }
        else
        {
            if (mResult.length() < mLength)
            {
                // Left-pads with zeros up to seven characters, so 42 becomes "0000042". The
                // padding literal must stay at least UNIQUENUMBERLENGTHDEFAULT characters long.
                return ("0000000000000000000000000000".substring(0, mLength - mResult.length()) + 
                        mResult);
            }
            else
            {
                return (mResult);
            }
        }
    }
    
    /**
     * Decides whether a SAXParser is needed for output parsing or not. The decision
     * checks subsystem type, tape model, vendors and namespaces of the CIMOM against 
     * configurable lists.
     * 
     * @param pServiceURL the service URL of the CIMOM which returned the output.
     * @return true if SAXparsing is needed, false otherwise
     */
    public static final boolean needsSaxParsing(String pServiceURL )
    {
    	LogTraceHelper mLTH = null;
    	Boolean mReturn = null;
    	// Set if any check gave a negative result
    	boolean mCheck = false;

    	try
    	{	
	        // The lazy initialisation is unsynchronized; a race only reads the same configuration
	        // value twice.
	        if (stSaxParsingEnabled == null)        
	    	{
	        	stSaxParsingEnabled = new Boolean(DiskManagerConfigSvc.
										        getBooleanConfigValue
										        ("CIMClientWrapper.SaxParsing.Enabled", true));   		
	    	}
	        
	        // If not enabled, this is by choice
	        if (!stSaxParsingEnabled)  return (false);

	        if (stSaxParsingOverride == null)        
	    	{
	        	// See if the decision is made per CIMOM. If not we 
	        	// return always true
	        	stSaxParsingOverride = new Boolean
	        						(DiskManagerConfigSvc.
									getBooleanConfigValue("CIMClientWrapper.SaxParsing.Configureable", true));   		
	    	}
	        // When per-CIMOM configuration is disabled, SAX parsing is used for every CIMOM once
	        // it is enabled at all.
	        if (!stSaxParsingOverride)
	        {
	        	return (true);
	        }
	        	
    		// A cached FALSE is returned as-is. Only a null triggers a new evaluation.
    		mReturn = stSaxParsing.get(pServiceURL);

    		if (mReturn == null)
        	{
    			// 'Miss' and log with entry and exit trace
    			mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
	        							"needsSaxParsing", new Object[]{pServiceURL});
    			
    			String bReason = "subsystem type";
    			
        		mReturn = checkForSubsystemCIMOM(pServiceURL, stParsDevTypeDef);

        		if (mReturn != null && mReturn)
        		{
        		}
        		else
        		{
        			if (mReturn != null && !mReturn)
        			{
        				mCheck = true;
        			}
        			bReason = " tape library model";
        			
        			mReturn = checkForTapeModelParsing(pServiceURL, 
        										getTapeModelForCIMOM(pServiceURL));

        			if (mReturn != null && mReturn)
        			{
        			}
        			else
        			{
            			if (mReturn != null && !mReturn)
            			{
            				mCheck = true;
            			}
               		
               			bReason = "subsystem vendor";          		
               			
                		mReturn = checkForVendor(pServiceURL, 
                								getSubsystemVendorForCIMOM(pServiceURL), 
    	        									stParsVendorDef);
                		if (mReturn != null && mReturn)
                		{
                		}
                		else
                		{
                    		if (mReturn != null && !mReturn)
                    		{
                    			mCheck = true;
                    		}
                    		bReason = "switch vendor";
                    		
                    		mReturn = checkForVendor(pServiceURL, 
    								getSwitchVendorForCIMOM(pServiceURL), 
									stParsVendorDef);
	                		if (mReturn != null && mReturn)
	                		{
	                		}
	                		else
	                		{
	                    		if (mReturn != null && !mReturn)
	                    		{
	                    			mCheck = true;
	                    		}
	                    		bReason = "tape library vendor";
	                    		
	                    		mReturn = checkForVendor(pServiceURL, 
	 								getLibraryVendorForCIMOM(pServiceURL), 
									stParsVendorDef);

		                		if (mReturn != null && mReturn)
		                		{
		                		}
		                		else
		                		{
		                    		if (mReturn != null && !mReturn)
		                    		{
		                    			mCheck = true;
		                    		}
		                    		bReason = "namespace";
		                    		
	                    			mReturn = checkForNamespaceofCIMOM(pServiceURL, stParsNSpcDef);

	                    			if (mReturn != null && mReturn)
	        		                {
		        		            }
	                    			else
		                		    {
	                    				// Nothing matched; without any negative check
	                    				// the decision is not cached
	                    				if (!mCheck)
	                    				{
	                    					// No check produced a definite answer, so false is
	                    					// returned uncached. Later calls re-query the database
	                    					// until device data exists.
	                    					mReturn = Boolean.FALSE;
	                    					return (false);
	                    				}
	                    				// At least one check answered FALSE, so the negative
	                    				// result is cached for this service URL.
	                    				mReturn = Boolean.FALSE;	                    				
        		                    }        				
	                		    }        				
                		    }        				
                		}        				
        			}        				
        		}        				
        		
        		// Reached only on a cache miss, where mLTH is non-null and mReturn has been set on
        		// every path to here.
        		mLTH.traceWarning("Caching 'SAX parsing needed = " + mReturn.toString() + 
        					"' for CIMOM " + pServiceURL + " (Reason: " + bReason + ")");
   				stSaxParsing.put(pServiceURL, mReturn);
        	}	    		
        	return (mReturn);
    	}
    	finally
    	{
    		if (mLTH != null)
    		{
        		mLTH.exit(mReturn);
    		}
    	}
    }
	
    
    /**
     * Decides whether a POST is preferred for the requests to the CIM server.
     * 
     * @param pServiceURL the service URL of the CIMOM.
     * @return true if POST is preferred, false otherwise
     */
    public static final boolean preferPost(String pServiceURL )
    {
    	LogTraceHelper mLTH = null;
    	Boolean mReturn = null;
    	// Set if any check gave a negative result
    	boolean mCheck = false;

    	try
    	{
    		mReturn = stPost.get(pServiceURL);

    		if (mReturn == null)
        	{
    			// 'Miss' and log with entry and exit trace
    			mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
	        							"preferPost", new Object[]{pServiceURL});
    			
    			String bReason = "subsystem type";
    			
        		mReturn = checkForSubsystemCIMOM(pServiceURL, stPostDevTypeDef);

        		if (mReturn != null && mReturn)
        		{
        		}
        		else
        		{
        			if (mReturn != null && !mReturn)
        			{
        				mCheck = true;
        			}
        			bReason = " tape library model";
        			
        			mReturn = checkForTapeModelPost(pServiceURL, 
        										getTapeModelForCIMOM(pServiceURL));

        			if (mReturn != null && mReturn)
        			{
        			}
        			else
        			{
            			if (mReturn != null && !mReturn)
            			{
            				mCheck = true;
            			}
               		
               			bReason = "subsystem vendor";          		
               			
                		mReturn = checkForVendor(pServiceURL, 
                								getSubsystemVendorForCIMOM(pServiceURL), 
    	        									stPostVendorDef);
                		if (mReturn != null && mReturn)
                		{
                		}
                		else
                		{
                    		if (mReturn != null && !mReturn)
                    		{
                    			mCheck = true;
                    		}
                    		bReason = "switch vendor";
                    		
                    		mReturn = checkForVendor(pServiceURL, 
    								getSwitchVendorForCIMOM(pServiceURL), 
									stPostVendorDef);
	                		if (mReturn != null && mReturn)
	                		{
	                		}
	                		else
	                		{
	                    		if (mReturn != null && !mReturn)
	                    		{
	                    			mCheck = true;
	                    		}
	                    		bReason = "tape library vendor";
	                    		
	                    		mReturn = checkForVendor(pServiceURL, 
	 								getLibraryVendorForCIMOM(pServiceURL), 
									stPostVendorDef);

		                		if (mReturn != null && mReturn)
		                		{
		                		}
		                		else
		                		{
		                    		if (mReturn != null && !mReturn)
		                    		{
		                    			mCheck = true;
		                    		}
		                    		bReason = "namespace";
		                    		
	                    			mReturn = checkForNamespaceofCIMOM(pServiceURL, stPostNSpcDef);

	                    			if (mReturn != null && mReturn)
	        		                {
		        		            }
	                    			else
		                		    {
	                    				// Nothing matched; without any negative check
	                    				// the decision is not cached
	                    				if (!mCheck)
	                    				{
	                    					// No check produced a definite answer, so false is
	                    					// returned uncached and the lookup is repeated next
	                    					// time.
	                    					mReturn = Boolean.FALSE;
	                    					return (false);
	                    				}
	                    				mReturn = Boolean.FALSE;	                    				
        		                    }        				
	                		    }        				
                		    }        				
                		}        				
        			}        				
        		}        				
        		
        		mLTH.traceWarning("Caching 'Post prefered = " + mReturn.toString() + 
        					"' for CIMOM " + pServiceURL + " (Reason: " + bReason + ")");
   				stPost.put(pServiceURL, mReturn);
        	}	    		
        	return (mReturn);
    	}
    	finally
    	{
    		if (mLTH != null)
    		{
        		mLTH.exit(mReturn);
    		}
    	}
    }
    
 
    //////////////// Support methods for checking subsystem types ////////////////
    
	/**
	 * Help method for checking the subsystem type behind <code>pServiceURL</code> 
	 * against the given definition map.
	 * 	  
     * @param pServiceURL the CIMOM to be checked
     * @param pMap the definitions to check against
     * @return <code>Boolean.TRUE</code> if the type is in the map,
     *         <code>null</code> if no check could be performed,
     *         <code>Boolean.FALSE</code> otherwise. 
	 */
	private final static Boolean checkForSubsystemCIMOM(String pServiceURL, 
			Map<String, String> pMap)
	{
		
		LogTraceHelper mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
						"checkForSubsystemCIMOM", new Object[]{pServiceURL});
		
		Boolean mReturn = null;
    	try
    	{
            String mDevType = getSubsystemTypeForCIMOM(pServiceURL);
            if (DEVICE_TYPE_UNKNOWN.equals(mDevType) || 
            	"Unknown".equals(mDevType))
            {
                // An unknown type gives null, so the caller moves on to the next check without
                // counting it as negative.
                return null;
            }
            
    		// A match ignores the configured version value; only the key's presence counts.
    		String bVer = pMap.get(mDevType);
		
    		if (bVer == null)
    		{
    			mReturn = Boolean.FALSE;
    		}
    		else
    		{
    			mReturn = Boolean.TRUE;
    		}
    	}
    	finally
    	{
    		mLTH.exit(mReturn);
    	}
    	return (mReturn);
	}

	/**
	 * Decides whether a CIMOM allows concurrent access. The decision checks 
	 * subsystem type, tape model, vendors and namespaces of the CIMOM against the
	 * configured lists of CIMOMs requiring synchronized access.
	 * 
	 * @param pServiceURL the service URL of the CIMOM.
	 * @return true if concurrent access is allowed, false otherwise
	 */
	public static final boolean allowsConcurrentAccess(String pServiceURL)
	{
    	LogTraceHelper mLTH = null;
    	Boolean mReturn = null;
    	Boolean mSyncAccess = null;
    	// Set if any check gave a negative result
    	boolean mCheck = false;

    	try
    	{
    		mReturn = stConcurrentAccess.get(pServiceURL);

    		if (mReturn == null)
        	{
    			// 'Miss' and log with entry and exit trace
    			mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
	        							"allowsConcurrentAccess", new Object[]{pServiceURL});
    			
    			String bReason = "subsystem type";
    			
        		// The two-argument overload returns TRUE when the type IS in the sync list. Note
        		// the opposite polarity from the one-argument overload at line 3902.
        		mSyncAccess = checkForSubsystemCIMOM(pServiceURL, stDevTypeDef);

        		if (mSyncAccess != null && mSyncAccess)
        		{
        		}
        		else
        		{
        			if (mSyncAccess != null && !mSyncAccess)
        			{
        				mCheck = true;
        			}
        			bReason = " tape library model";
        			
        			// Unlike the other checks, checkForTapeCIMOM returns TRUE when the model is
        			// NOT in the sync list, so its result is inverted here.
        			mSyncAccess = checkForTapeCIMOM(pServiceURL);
        			if (mSyncAccess != null) mSyncAccess = !mSyncAccess;

        			if (mSyncAccess != null && mSyncAccess)
        			{
        			}
        			else
        			{
            			if (mSyncAccess != null && !mSyncAccess)
            			{
            				mCheck = true;
            			}
               		
               			bReason = "subsystem vendor";          		
               			
                		mSyncAccess = checkForVendor(pServiceURL, 
                								getSubsystemVendorForCIMOM(pServiceURL), 
    	        									stVendorDef);
                		if (mSyncAccess != null && mSyncAccess)
                		{
                		}
                		else
                		{
                    		if (mSyncAccess != null && !mSyncAccess)
                    		{
                    			mCheck = true;
                    		}
                    		bReason = "switch vendor";
                    		
                    		mSyncAccess = checkForVendor(pServiceURL, 
    								getSwitchVendorForCIMOM(pServiceURL), 
									stVendorDef);
	                		if (mSyncAccess != null && mSyncAccess)
	                		{
	                		}
	                		else
	                		{
	                    		if (mSyncAccess != null && !mSyncAccess)
	                    		{
	                    			mCheck = true;
	                    		}
	                    		bReason = "tape library vendor";
	                    		
	                    		mSyncAccess = checkForVendor(pServiceURL, 
	 								getLibraryVendorForCIMOM(pServiceURL), 
									stVendorDef);

		                		if (mSyncAccess != null && mSyncAccess)
		                		{
		                		}
		                		else
		                		{
		                    		if (mSyncAccess != null && !mSyncAccess)
		                    		{
		                    			mCheck = true;
		                    		}
		                    		bReason = "namespace";
		                    		
	                    			mSyncAccess = checkForNamespaceofCIMOM(pServiceURL, stNSpcDef);

	                    			if (mSyncAccess != null && mSyncAccess)
	        		                {
		        		            }
	                    			else
		                		    {
	                    				// Nothing matched; without any negative check
	                    				// the decision is not cached
	                    				if (!mCheck)
	                    				{
	                    					mReturn = Boolean.TRUE;
	                    					return (true);
	                    				}
	                    				// At least one check gave a definite negative, so the TRUE
	                    				// result is cached. Line 3871 may still override it from
	                    				// the last non-null check.
	                    				mReturn = Boolean.TRUE;	                    				
        		                    }        				
	                		    }        				
                		    }        				
                		}        				
        			}        				
        		}        				

        		// Inverts the last non-null sync check: a TRUE sync check (meaning "needs
        		// synchronized access") yields concurrent access = FALSE. When every check
        		// returned null, mReturn keeps the TRUE set in the innermost branch.
        		if (mSyncAccess != null)
        		{
        			mReturn = mSyncAccess.equals(Boolean.TRUE) ? Boolean.FALSE : Boolean.TRUE;
        		}
        		
        		mLTH.traceWarning("Caching 'concurrent access = " + mReturn.toString() + 
        					"' for CIMOM " + pServiceURL + " (Reason: " + bReason + ")");
   				stConcurrentAccess.put(pServiceURL, mReturn);
        	}	    		
        	return (mReturn);
    	}
    	finally
    	{
    		if (mLTH != null)
    		{
        		mLTH.exit(mReturn);
    		}
    	}
	}

	/**
	 * Help method for checking the subsystem type behind <code>pServiceURL</code>
	 * against the subsystem types requiring synchronized access.
	 * 	  
     * @param pServiceURL the CIMOM to be checked
     * @return <code>Boolean.TRUE</code> if the type is not in the list,
     *         <code>null</code> if no check could be performed,
     *         <code>Boolean.FALSE</code> otherwise. 
	 */
	private final static Boolean checkForSubsystemCIMOM(String pServiceURL)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
				"checkForSubsystemCIMOM", new Object[]{pServiceURL});
		Boolean mReturn = null;
    	try
    	{
            String mDevType = getSubsystemTypeForCIMOM(pServiceURL);
            if (DEVICE_TYPE_UNKNOWN.equals(mDevType) || 
            	"Unknown".equals(mDevType))
            {
                return null;
            }
    		String bVer = stDevTypeDef.get(mDevType);
    		
    		if (bVer == null)
    		{
    			// The polarity here is inverted relative to the two-argument overload: TRUE means
    			// the type is absent from stDevTypeDef.
    			mReturn = Boolean.TRUE;
    		}
    		else
    		{
    			mReturn = Boolean.FALSE;
    		}	
    	}
    	finally
    	{
    		mLTH.exit(mReturn);
    	}
    	return (mReturn);
	}

	/**
	 * Help method for checking the tape model behind <code>pServiceURL</code>
	 * against the tape models requiring synchronized access.
	 * 	  
     * @param pServiceURL the CIMOM to be checked
     * @return <code>Boolean.TRUE</code> if the model is not in the list,
     *         <code>null</code> if no check could be performed,
     *         <code>Boolean.FALSE</code> otherwise. 
	 */
	private final static Boolean checkForTapeCIMOM(String pServiceURL)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
				"checkForTapeCIMOM", new Object[]{pServiceURL});
		Boolean mReturn = null;
    	try
    	{
    		String mDevType = getTapeModelForCIMOM(pServiceURL);
            if (MODEL_ID_UNKOWN.equals(mDevType))
            {
                return null;
            }

    		String bVer = stTapeModeDef.get(mDevType);
		
    		if (bVer == null)
    		{
    			mReturn = Boolean.TRUE;
    		}
    		else
    		{
    			mReturn = Boolean.FALSE;
    		}
    	}
    	finally
    	{
    		mLTH.exit(mReturn);
    	}
    	return (mReturn);
	}

	
	/**
	 * Help method for checking the namespaces of <code>pServiceURL</code> 
	 * against the given definition map. The last namespace decides.
	 * 	  
     * @param pServiceURL the CIMOM to be checked
     * @param pMap the definitions to check against
     * @return <code>Boolean.TRUE</code> if the namespace is in the map,
     *         <code>null</code> if the CIMOM has no namespaces,
     *         <code>Boolean.FALSE</code> otherwise. 
	 */
	private final static Boolean checkForNamespaceofCIMOM(String pServiceURL, 
			Map<String, String> pMap)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
				"checkForNamespaceofCIMOM", new Object[]{pServiceURL});
		Boolean mReturn = null;
    	try
    	{
    		List mNSList = getNamespacesForCIMOM(pServiceURL);
    		Iterator mNSIt = mNSList.iterator();
    		String mNS = null;
    		String mVer = null;
    		// Each namespace overwrites the result, so the outcome depends only on the last
    		// namespace returned by the query. A CIMOM without namespaces yields null.
    		while (mNSIt.hasNext())
	    	{
	    		mNS = (String)mNSIt.next();
	    		mVer = pMap.get(mNS);
	    		if (mVer == null)
	    		{
	    			mReturn = Boolean.FALSE;
	    		}
	    		else
	    		{
	    			mReturn = Boolean.TRUE;
	    		}	    			
	    	}
	    }
    	finally
    	{
    		mLTH.exit(mReturn);
    	}
    	return (mReturn);
	}
	
	
	/**
	 * Help method for checking a vendor against the given definition map.
	 * 	  
     * @param pServiceURL the CIMOM to be checked
     * @param pVendor the vendor of the device behind the CIMOM
     * @param pMap the definitions to check against
     * @return <code>Boolean.TRUE</code> if the vendor is in the map,
     *         <code>null</code> if no check could be performed,
     *         <code>Boolean.FALSE</code> otherwise. 
	 */
	private final static Boolean checkForVendor(String pServiceURL, 
			String pVendor, Map<String, String> pMap)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
				"checkForVendor", new Object[]{pServiceURL, pVendor});
		Boolean mReturn = null;
    	try
    	{
       		if (VENDOR_UNKNOWN.equals(pVendor))
            {
                return null;
            }

    		String bVer = pMap.get(pVendor);
		
    		if (bVer == null)
    		{
    			mReturn = Boolean.FALSE;
    		}
    		else
    		{
    			mReturn = Boolean.TRUE;
    		}	    			
    	}
    	finally
    	{
    		mLTH.exit(mReturn);
    	}
    	return (mReturn);
	}
	
	/**
	 * Returns the first model name found through cim key -> namespace -> CIMOM, or MODEL_ID_UNKOWN
	 * on no row or any error. When several libraries exist, which one is chosen is not defined.
	 */
	private final static String getTapeModelForCIMOM(String pServiceURL)
	{
		StringBuffer mSQL = new StringBuffer();
		mSQL.append("select v.").append("MODEL_NAME").append(" from ");
		mSQL.append(Model.getTablename()).append(" as v where v.").append("MODEL_ID").append(" in (");
		mSQL.append("select tf.").append("MODEL_ID").append(" from ");
		mSQL.append(TapeLibrary.getTablename()).append(" as tf where tf.");
		mSQL.append("TAPE_LIBRARY_ID").append(" in (select ck.");
		mSQL.append("TAPE_LIBRARY_ID").append(" from ").append(CimkeyTapeLibrary.getTablename());
		mSQL.append(" as ck where ck.").append("CIM_NAMESPACE_ID").append(" in (select c2n.");
		mSQL.append("CIM_NAMESPACE_ID").append(" from ").append(Cimom2namespace.getTablename());
		mSQL.append(" as c2n where c2n.").append("CIMOM_ID").append(" in (select rc.");
		mSQL.append("REG_CIMOM_ID").append(" from ").append(RegisteredCimom.getTablename());
		mSQL.append(" as rc where rc.").append("SERVICE_URL").append("=?))))");
		
		DBConnection mConn = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRS = null;
        try
        {
            // If getConnection returns null, prepareStatement throws an NPE. The catch-all turns
            // this into the "unknown" fallback.
            mConn = ServiceUtils.getConnection();
	        mStmt = mConn.prepareStatement(mSQL.toString());
			mStmt.clearParameters();
			mStmt.setString(1, pServiceURL);
            mRS = mStmt.executeQuery();
            
    		if (mRS.next())
    		{
    			return (mRS.getString(1));
    		}
        }
        catch (Exception pEx)
        {
        	// fall back to unknown
        }
	    finally
	    {
	        try
	        {
	            if (mRS != null)
	            {
	                mRS.close();
	            }
	            if (mStmt != null)
	            {
	                mStmt.close();
	            }
	            if (mConn != null)
	            {
	                // Commits before closing so the read does not leave an open transaction on a
	                // pooled connection.
	                mConn.commit();
	         	    mConn.close();
	            }
	        }
			catch (SQLException pEx)
			{
			    pEx.printStackTrace();
			}
		}
		return MODEL_ID_UNKOWN;
	}
	

	/**
	 * Returns the type of the first matching subsystem, or DEVICE_TYPE_UNKNOWN on no row or any
	 * error.
	 */
	private final static String getSubsystemTypeForCIMOM(String pServiceURL)
	{
		StringBuffer mSQL = new StringBuffer();
		mSQL.append("select ss.").append("TYPE").append(" from ");
		mSQL.append(StorageSubsystem.getTablename()).append(" as ss where ss.");
		mSQL.append("SUBSYSTEM_ID").append(" in (select ck.");
		mSQL.append("SUBSYSTEM_ID").append(" from ").append(CimkeySubsystem.getTablename());
		mSQL.append(" as ck where ck.").append("CIM_NAMESPACE_ID").append(" in (select c2n.");
		mSQL.append("CIM_NAMESPACE_ID").append(" from ").append(Cimom2namespace.getTablename());
		mSQL.append(" as c2n where c2n.").append("CIMOM_ID").append(" in (select rc.");
		mSQL.append("REG_CIMOM_ID").append(" from ").append(RegisteredCimom.getTablename());
		mSQL.append(" as rc where rc.").append("SERVICE_URL").append("=?)))");
		
		DBConnection mConn = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRS = null;
        try
        {
            mConn = ServiceUtils.getConnection();
	        mStmt = mConn.prepareStatement(mSQL.toString());
			mStmt.clearParameters();
			mStmt.setString(1, pServiceURL);
            mRS = mStmt.executeQuery();
            
    		if (mRS.next())
    		{
    			return (mRS.getString(1));
    		}
        }
        catch (Exception pEx)
        {
        	// fall back to unknown
        }
	    finally
	    {
	        try
	        {
	            if (mRS != null)
	            {
	                mRS.close();
	            }
	            if (mStmt != null)
	            {
	                mStmt.close();
	            }
	            if (mConn != null)
	            {
	                mConn.commit();
	         	    mConn.close();
	            }
	        }
			catch (SQLException pEx)
			{
			    pEx.printStackTrace();
			}
		}
		return DEVICE_TYPE_UNKNOWN;
	}
	
	
	/**
	 * Returns the vendor of the first matching switch, or VENDOR_UNKNOWN on no row or any error.
	 */
	private final static String getSwitchVendorForCIMOM(String pServiceURL)
	{
		StringBuffer mSQL = new StringBuffer();
		mSQL.append("select v.").append("VENDOR_NAME").append(" from ");
		mSQL.append(Vendor.getTablename()).append(" as v where v.").append("VENDOR_ID").append(" in (");
		mSQL.append("select sw.").append("VENDOR_ID").append(" from ");
		mSQL.append(Switch.getTablename()).append(" as sw where sw.");
		mSQL.append("SWITCH_WWN").append(" in (select ck.");
		mSQL.append("SWITCH_WWN").append(" from ").append(CimkeySwitch.getTablename());
		mSQL.append(" as ck where ck.").append("CIM_NAMESPACE_ID").append(" in (select c2n.");
		mSQL.append("CIM_NAMESPACE_ID").append(" from ").append(Cimom2namespace.getTablename());
		mSQL.append(" as c2n where c2n.").append("CIMOM_ID").append(" in (select rc.");
		mSQL.append("REG_CIMOM_ID").append(" from ").append(RegisteredCimom.getTablename());
		mSQL.append(" as rc where rc.").append("SERVICE_URL").append("=?))))");
		
		DBConnection mConn = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRS = null;
        try
        {
            mConn = ServiceUtils.getConnection();
	        mStmt = mConn.prepareStatement(mSQL.toString());
			mStmt.clearParameters();
			mStmt.setString(1, pServiceURL);
            mRS = mStmt.executeQuery();
            
    		if (mRS.next())
    		{
    			return (mRS.getString(1));
    		}
        }
        catch (Exception pEx)
        {
        	// fall back to unknown
        }
	    finally
	    {
	        try
	        {
	            if (mRS != null)
	            {
	                mRS.close();
	            }
	            if (mStmt != null)
	            {
	                mStmt.close();
	            }
	            if (mConn != null)
	            {
	                mConn.commit();
	         	    mConn.close();
	            }
	        }
			catch (SQLException pEx)
			{
			    pEx.printStackTrace();
			}
		}
		return VENDOR_UNKNOWN;
	}

	
	/**
	 * Returns the vendor of the first matching subsystem, or VENDOR_UNKNOWN on no row or any
	 * error.
	 */
	private final static String getSubsystemVendorForCIMOM(String pServiceURL)
	{
		StringBuffer mSQL = new StringBuffer();
		mSQL.append("select v.").append("VENDOR_NAME").append(" from ");
		mSQL.append(Vendor.getTablename()).append(" as v where v.").append("VENDOR_ID").append(" in (");
		mSQL.append("select sw.").append("VENDOR_ID").append(" from ");
		mSQL.append(StorageSubsystem.getTablename()).append(" as sw where sw.");
		mSQL.append("SUBSYSTEM_ID").append(" in (select ck.");
		mSQL.append("SUBSYSTEM_ID").append(" from ").append(CimkeySubsystem.getTablename());
		mSQL.append(" as ck where ck.").append("CIM_NAMESPACE_ID").append(" in (select c2n.");
		mSQL.append("CIM_NAMESPACE_ID").append(" from ").append(Cimom2namespace.getTablename());
		mSQL.append(" as c2n where c2n.").append("CIMOM_ID").append(" in (select rc.");
		mSQL.append("REG_CIMOM_ID").append(" from ").append(RegisteredCimom.getTablename());
		mSQL.append(" as rc where rc.").append("SERVICE_URL").append("=?))))");
		
		DBConnection mConn = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRS = null;
        try
        {
            mConn = ServiceUtils.getConnection();
	        mStmt = mConn.prepareStatement(mSQL.toString());
			mStmt.clearParameters();
			mStmt.setString(1, pServiceURL);
            mRS = mStmt.executeQuery();
            
    		if (mRS.next())
    		{
    			return (mRS.getString(1));
    		}
        }
        catch (Exception pEx)
        {
        	// fall back to unknown
        }
	    finally
	    {
	        try
	        {
	            if (mRS != null)
	            {
	                mRS.close();
	            }
	            if (mStmt != null)
	            {
	                mStmt.close();
	            }
	            if (mConn != null)
	            {
	                mConn.commit();
	         	    mConn.close();
	            }
	        }
			catch (SQLException pEx)
			{
			    pEx.printStackTrace();
			}
		}
		return VENDOR_UNKNOWN;
	}
	
	
	/**
	 * Returns the vendor of the first matching tape library, or VENDOR_UNKNOWN on no row or any
	 * error.
	 */
	private final static String getLibraryVendorForCIMOM(String pServiceURL)
	{
		StringBuffer mSQL = new StringBuffer();
		mSQL.append("select v.").append("VENDOR_NAME").append(" from ");
		mSQL.append(Vendor.getTablename()).append(" as v where v.").append("VENDOR_ID").append(" in (");
		mSQL.append("select tf.").append("VENDOR_ID").append(" from ");
		mSQL.append(TapeLibrary.getTablename()).append(" as tf where tf.");
		mSQL.append("TAPE_LIBRARY_ID").append(" in (select ck.");
		mSQL.append("TAPE_LIBRARY_ID").append(" from ").append(CimkeyTapeLibrary.getTablename());
		mSQL.append(" as ck where ck.").append("CIM_NAMESPACE_ID").append(" in (select c2n.");
		mSQL.append("CIM_NAMESPACE_ID").append(" from ").append(Cimom2namespace.getTablename());
		mSQL.append(" as c2n where c2n.").append("CIMOM_ID").append(" in (select rc.");
		mSQL.append("REG_CIMOM_ID").append(" from ").append(RegisteredCimom.getTablename());
		mSQL.append(" as rc where rc.").append("SERVICE_URL").append("=?))))");
		
		DBConnection mConn = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRS = null;
        try
        {
            mConn = ServiceUtils.getConnection();
	        mStmt = mConn.prepareStatement(mSQL.toString());
			mStmt.clearParameters();
			mStmt.setString(1, pServiceURL);
            mRS = mStmt.executeQuery();
            
    		if (mRS.next())
    		{
    			return (mRS.getString(1));
    		}
        }
        catch (Exception pEx)
        {
        	// fall back to unknown
        }
	    finally
	    {
	        try
	        {
	            if (mRS != null)
	            {
	                mRS.close();
	            }
	            if (mStmt != null)
	            {
	                mStmt.close();
	            }
	            if (mConn != null)
	            {
	                mConn.commit();
	         	    mConn.close();
	            }
	        }
			catch (SQLException pEx)
			{
			    pEx.printStackTrace();
			}
		}
		return VENDOR_UNKNOWN;
	}
	

	
	/**
	 * Returns all namespaces registered for the URL; on any error it returns an empty list, which
	 * callers treat as "no check possible".
	 */
	private final static List<String> getNamespacesForCIMOM(String pServiceURL)
	{
		StringBuffer mSQL = new StringBuffer();
		mSQL.append("select c2n.").append("NAMESPACE").append(" from ");
		mSQL.append(Cimom2namespace.getTablename());
		mSQL.append(" as c2n where c2n.").append("CIMOM_ID").append(" in (select rc.");
		mSQL.append("REG_CIMOM_ID").append(" from ").append(RegisteredCimom.getTablename());
		mSQL.append(" as rc where rc.").append("SERVICE_URL").append("=?)");
		
		DBConnection mConn = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRS = null;
        List<String> mReturn = new ArrayList<String>();
        try
        {
            mConn = ServiceUtils.getConnection();
	        mStmt = mConn.prepareStatement(mSQL.toString());
			mStmt.clearParameters();
			mStmt.setString(1, pServiceURL);
            mRS = mStmt.executeQuery();
            
    		while (mRS.next())
    		{
    			mReturn.add(mRS.getString(1));
    		}
    		return (mReturn);
        }
        catch (Exception pEx)
        {
        	return (new ArrayList<String>());
        }
	    finally
	    {
	        try
	        {
	            if (mRS != null)
	            {
	                mRS.close();
	            }
	            if (mStmt != null)
	            {
	                mStmt.close();
	            }
	            if (mConn != null)
	            {
	                mConn.commit();
	         	    mConn.close();
	            }
	        }
			catch (SQLException pEx)
			{
			    pEx.printStackTrace();
			}
		}
	}
	
	/**
	 * Help method for checking a tape model against the tape models 
	 * needing SAX parsing (stParsTapeModelsDef).
	 * 	  
     * @param pServiceURL the CIMOM to be checked
     * @param pTapeModel the tape model of the library behind the CIMOM
     * @return <code>Boolean.TRUE</code> if the model is in the list,
     *         <code>null</code> if no check could be performed,
     *         <code>Boolean.FALSE</code> otherwise. 
	 */
	private final static Boolean checkForTapeModelParsing(String pServiceURL, 
														String pTapeModel)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
						"checkForTapeModelParsing", new Object[]{pServiceURL, pTapeModel});
		Boolean mReturn = null;
    	try
    	{
            if (MODEL_ID_UNKOWN.equals(pTapeModel))
            {
                return null;
            }

    		String bVer = stParsTapeModelsDef.get(pTapeModel);
		
    		if (bVer == null)
    		{
    			mReturn = Boolean.FALSE;
    		}
    		else
    		{
    			mReturn = Boolean.TRUE;
    		}	    			
    	}
    	finally
    	{
    		mLTH.exit(mReturn);
    	}
    	return (mReturn);
	}
	
	/**
	 * Help method for checking a tape model against the tape models 
	 * preferring POST (stPostTapeModelsDef).
	 * 	  
     * @param pServiceURL the CIMOM to be checked
     * @param pTapeModel the tape model of the library behind the CIMOM
     * @return <code>Boolean.TRUE</code> if the model is in the list,
     *         <code>null</code> if no check could be performed,
     *         <code>Boolean.FALSE</code> otherwise. 
	 */
	private final static Boolean checkForTapeModelPost(String pServiceURL, 
														String pTapeModel)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
						"checkForTapeModelPost", new Object[]{pServiceURL, pTapeModel});
		Boolean mReturn = null;
    	try
    	{
            if (MODEL_ID_UNKOWN.equals(pTapeModel))
            {
                return null;
            }

    		String bVer = stPostTapeModelsDef.get(pTapeModel);
		
    		if (bVer == null)
    		{
    			mReturn = Boolean.FALSE;
    		}
    		else
    		{
    			mReturn = Boolean.TRUE;
    		}	    			
    	}
    	finally
    	{
    		mLTH.exit(mReturn);
    	}
    	return (mReturn);
	}
	
	/**
	 * Help method for generating a definition map for a given configuration key.
	 * The configured value consists of entries like "[name;version]" or "[name]";
	 * entries without a version get "*" as value.
	 * 
	 * @param pConfKey - the config file key
	 * 
	 * @return the map holding all definitions, empty if the key is not configured.
	 */
	private final static Map<String, String> getDefinitionForSync(String pConfKey)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(CIMOMManager.class.getName(), 
					"getDefinitionForSync", new Object[]{pConfKey});
		Map<String, String> mReturn = new HashMap<String, String>();
    	try
    	{
	        String mCheckInfo = DiskManagerConfigSvc.getConfigValue(pConfKey, null);
            if (mCheckInfo != null	&& mCheckInfo.trim().length() > 0)
            {
            	StringTokenizer mT = new StringTokenizer(mCheckInfo, "]");
            	String mDef = null;
            	String[] mElements = null;
                while (mT.hasMoreTokens())
            	{
                	// Each token is expected to start with '['; substring(1) strips it without
                	// checking. For "[DS8000;5.1][SVC]" this splits into "[DS8000;5.1" and "[SVC",
                	// giving the map {DS8000=5.1, SVC=*}.
                	mDef = mT.nextToken().substring(1);
                	// Only the first two ';'-separated parts are used; any further parts are
                	// ignored.
                	mElements = mDef.split(";");
   	        		// The same message is logged for the SAX and POST keys as well, not only for
   	        		// sync keys.
   	        		mLTH.traceWarning("Using synchronized access for device type " + mDef);
                	if (mElements.length > 1)
                	{
                		mReturn.put(mElements[0], mElements[1]);
                	}
                	else
                	{
                		mReturn.put(mElements[0], "*");
                	}
            	}	        
            }
	    }
    	finally
    	{
    		mLTH.exit(mReturn);
    	}
    	return (mReturn);
	}

    
    /**
     * Register a 'usage' for a given CIMOM.
     * Only if the CIMOM is not used anymore,
     * the deRegisterCIMOMUsage can delete the CIMOM entity
     * 
     * @param pServiceURL
     */
    public void registerCIMOMUsage(String pServiceURL)
    {
    	// Null and empty URLs are silently ignored, with no count recorded.
    	if (pServiceURL == null || pServiceURL.length() == 0) return;
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "registerCIMOMUsage", 
                new Object[]{pServiceURL});
                
        try
        {
            synchronized (stUsedCIMOMs)
            {
                Integer bUsedCount = stUsedCIMOMs.get(pServiceURL);
                if (bUsedCount == null)
                {
                    stUsedCIMOMs.put(pServiceURL, new Integer(1));
                }
                else
                {
                    bUsedCount = new Integer(bUsedCount.intValue() + 1);
                    stUsedCIMOMs.put(pServiceURL, bUsedCount);
                }
            }    
        }
        catch (Throwable bEX)
        {
            mLTH.traceError("Exception with CIMOM " + pServiceURL + ": " + bEX.getMessage(), bEX);                
        }
        finally
        {
            mLTH.exit("null");
        }
    }

    
	/**
     * Deregister a 'usage' for a given CIMOM.
     * If the CIMOM is not used anymore and its deletion is pending,
     * the CIMOM entity is deleted
     * 
     * @param pServiceURL
     */
	public void deRegisterCIMOMUsage(String pServiceURL)
    {
        // The entry trace is labelled "registerCIMOMUsage" although this is the deregistration
        // method.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "registerCIMOMUsage", 
                                                   new Object[]{pServiceURL});
        try
        {
	    	if (pServiceURL == null || pServiceURL.length() == 0) return;
	    	
	        int mNewUsedCount = 0;
	        synchronized (stUsedCIMOMs)
	        {

	            Integer bUsedCount = stUsedCIMOMs.get(pServiceURL);
	            if (bUsedCount == null)
	            {
	                // A deregistration without a matching registration is logged through the
	                // catch-all below and otherwise ignored.
	                throw new Exception("Usage Count for CIMOM " + pServiceURL + " not found!");
	            }                        
	            mNewUsedCount = bUsedCount.intValue() - 1;
	            // The entry is removed at zero, so containsKey in deleteCIMOMs and cleanup means
	            // "currently in use".
	            if (mNewUsedCount == 0)
	            {
	                stUsedCIMOMs.remove(pServiceURL);
	            }
	            else
	            {
	                stUsedCIMOMs.put(pServiceURL, new Integer(mNewUsedCount)); 
	            }                    
	        }
	            
	        //synchronize delete check after usage registry 
	        if ((mNewUsedCount == 0) && stPendingCIMOMDeletions.contains(pServiceURL))
	        {
	            processPendingCIMOMDeletion(pServiceURL);
	        }
	    }
        catch (Throwable bEX)
            {
                mLTH.traceError("Exception with CIMOM " + pServiceURL + ": " + bEX.getMessage(), bEX);                
            }
        finally
            {
                mLTH.exit("null");
            }
    }

    /**
     * Retrieves the elements associated with a CIMOM.
     * 
     * @param pCimomURL The CIMOM id of the CIMOM to obtain elements for.
     * @return a list of string pairs with all element types and keys.
     */
    public ArrayList getCIMOMtoDevices(String pCimomURL) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMtoDevices", 
                        new Object[]{pCimomURL});
		ArrayList mResult = new ArrayList();
        
        DBConnection mConn = null;
        try
        {
            ParameterChecker.assertMandatoryParameter(1, "pCimomURLs", pCimomURL, mLTH);
            mConn = ServiceUtils.getConnection();
            if ( mConn == null )
            {
            	throw DiskMessageHelper.getTPCServerException ( "HWN021800E", null, mLTH );
            }
	    
            // An unknown URL raises EntityNotFoundException, which is reported as HWN021504E.
            int mRegCimomID = ExternalKeyManager.getCIMOM(pCimomURL, mConn).getRegCimomId();
            Cimom2namespace[] mCimom2namespaces = ExternalKeyManager.getCimom2namespace(mRegCimomID, mConn);
            TPCSubsystemId bTPCSubsystemId = null;

            ArrayList mCimkeySubsystems = new ArrayList();
            for (int i=0; i<mCimom2namespaces.length; i++)
            {
                mCimkeySubsystems.addAll(ExternalKeyManager.getCimKeySubsystem(mCimom2namespaces[i].getCimNamespaceId(), mConn));
            }
            String[] mSubsystemKeys = new String[mCimkeySubsystems.size()];
            for (int i=0; i<mCimkeySubsystems.size(); i++)
            {
                int cSubsystemId = ((CimkeySubsystem)mCimkeySubsystems.get(i)).getSubsystemId();
                StorageSubsystem subsystem = null;
                try
                {
                	subsystem = CIMOMSelectorDbHelper.Subsystem.getSubsystem(cSubsystemId);
                }
                catch (SQLException e)
                {
                	mLTH.traceError("Internal error: SQLException", e);
                	throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
                }
                // A subsystem that is not found leaves a null key at that index, and the null is
                // still added to the result.
                if (subsystem != null)
                {
                    bTPCSubsystemId = new TPCSubsystemId(subsystem.getName(), 
                                                                 subsystem.getNameFormat());
                    mSubsystemKeys[i] = ConversionUtil.convertSubsystemIdToString(bTPCSubsystemId);
                }
            }
            ArrayList mCimkeyTapeLibrarys = new ArrayList();
            for (int i=0; i<mCimom2namespaces.length; i++)
            {
                mCimkeyTapeLibrarys.addAll(ExternalKeyManager.getCimkeyTapeLibrary(mCimom2namespaces[i].getCimNamespaceId(), mConn));
            }
            String[] mTapeKeys = new String[mCimkeyTapeLibrarys.size()];
            for (int i=0; i<mCimkeyTapeLibrarys.size(); i++)
            {
                bTPCSubsystemId = new TPCSubsystemId(((CimkeyTapeLibrary)mCimkeyTapeLibrarys.get(i)).getName(), 
                                                                ((CimkeyTapeLibrary)mCimkeyTapeLibrarys.get(i)).getNameFormat());
                mTapeKeys[i] = ConversionUtil.convertSubsystemIdToString(bTPCSubsystemId);
            }
            ArrayList mCimkeySwitchs = new ArrayList();
            for (int i=0; i<mCimom2namespaces.length; i++)
            {
                mCimkeySwitchs.addAll(ExternalKeyManager.getCimkeySwitch(mCimom2namespaces[i].getCimNamespaceId(), mConn));
            }
            String[] mSwitchKeys = new String[mCimkeySwitchs.size()];
            for (int i=0; i<mCimkeySwitchs.size(); i++)
            {
                mSwitchKeys[i] = ((CimkeySwitch)mCimkeySwitchs.get(i)).getSwitchWwn();
            }
            
            
            for (int i = 0; i < mSubsystemKeys.length; i++)
            {
                mResult.add(new String[]{"Subsystem", mSubsystemKeys[i]});
            }
            for (int i = 0; i < mTapeKeys.length; i++)
            {
                mResult.add(new String[]{"TapeLibrary", mTapeKeys[i]});
            }
            for (int i = 0; i < mSwitchKeys.length; i++)
            {
                mResult.add(new String[]{"Switch", mSwitchKeys[i]});
            }
            
        }
        catch (MissingParameterException e)
        {
    		throw DiskMessageHelper.getTPCServerException("HWN020002E", e.getMessage(), e, mLTH);		
        }
        catch (EntityNotFoundException e) 
        {
            throw DiskMessageHelper.getTPCServerException("HWN021504E", e.getID(), mLTH);
		}
        finally
        {
            try
            {
                if ( mConn != null )
                    mConn.close();
            }
            catch(SQLException e)
            {
	            mLTH.traceError(e.getMessage(), e);
            }
            mLTH.exit(mResult);
        }    
        return mResult;
    }
    
    /**
     * Clears the column REG_CIMOM_ID of all registered element managers 
     * which reference the given CIMOM.
     * 
     * @param pConn the connection
     * @param pCimomId the id of the CIMOM
     * @return the number of updated rows
     */
    private int clearElementManagerCimomId(DBConnection pConn, String pCimomId) throws SQLException
    {
        // set up WHERE clause
        Hashtable htWhere = new Hashtable();
        htWhere.put(TResRegisteredEmTable.getColumnInfo("REG_CIMOM_ID"), pCimomId);

        // set up fields to be updated
        Hashtable htInput = new Hashtable();
        // The reference is cleared rather than the element manager rows being deleted.
        htInput.put(TResRegisteredEmTable.getColumnInfo("REG_CIMOM_ID"), new Null());

        return RegisteredEm.update(pConn, htInput, htWhere);
    }

    /**
     * Delete the zone data source information.
     * 
     * @param pConn the relevant DB connection
     * @param pCimomId the id of the CIMOM to delete
     * @return the number of deleted rows
     */
    private int deleteZoneDataSource(DBConnection pConn, String pCimomId) throws SQLException
    {
        Hashtable mWhere = new Hashtable(2);
        mWhere.put(TResZoneDatasourceTable.getColumnInfo("DATA_SOURCE_ID"), pCimomId);

        ZoneDatasource.ZoneDatasourceCursor mCursor = ZoneDatasource.getCursor(pConn, mWhere, null);
        int mDeleteCount = 0;
        try
        {
            while (mCursor.next())
            {
                ZoneDatasource mElement = mCursor.getObject();
                mDeleteCount += mElement.delete(pConn);
            }
        }
        finally
        {
            mCursor.close();
        }
        return mDeleteCount;
    }

    /**
     * Deletes all namespaces of the CIMOM.
     * 
     * @param pConn the relevant DB connection
     * @param pCimomId the ID of the CIMOM to delete the namespaces for 
     * @return the number of deleted rows
     */
    private int deleteNamespacesOfCimom(DBConnection pConn, String pCimomId) throws SQLException
    {
        Hashtable mWhere = new Hashtable(2);
        mWhere.put(TResCimom2namespaceTable.getColumnInfo("CIMOM_ID"), pCimomId);

        Cimom2namespace.Cimom2namespaceCursor mCursor = 
            Cimom2namespace.getCursor(pConn, mWhere, null);
        int mDeleteCount = 0;
        try
        {
            while (mCursor.next())
            {
                Cimom2namespace mElement = mCursor.getObject();
                // The cim keys of each namespace go first, then the namespace row itself.
                String mNamespaceId = Integer.toString(mElement.getCimNamespaceId());
                mDeleteCount += deleteCimKeysOfNamespace(pConn, mNamespaceId);
                mDeleteCount += mElement.delete(pConn);
            }
        }
        finally
        {
            mCursor.close();
        }
        return mDeleteCount;
    }
    
    
    /**
     * Deletes all CIM key entries mapped to this namespace, together with
     * their capability data and zoning mappings.
     * 
     * @param pConn the relevant DB connection
     * @param pNamespaceId the namespace ID to use.
     * @return the number of deleted rows
     */
    private int deleteCimKeysOfNamespace(DBConnection pConn, String pNamespaceId) throws SQLException
    {
        int mDeleteCount = 0;

        // set up WHERE clause
        Hashtable mWhere = new Hashtable(2);
        mWhere.put(TResCimkeyHostTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        mDeleteCount += CimkeyHost.deletes(pConn, mWhere);

        mWhere.clear();
        mWhere.put(TResCimkeyPortTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        mDeleteCount += CimkeyPort.deletes(pConn, mWhere);
        
        mWhere.clear();
        mWhere.put(TResCimkeySwitchTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        CimkeySwitch.CimkeySwitchCursor mSwitchCursor = CimkeySwitch.getCursor(pConn, mWhere, null);
        try
        {
            while (mSwitchCursor.next())
            {
            	CimkeySwitch mCKS = mSwitchCursor.getObject();
	            FabswCapabilityData mFabCapability = new FabswCapabilityData();
                mFabCapability.setFabswCapabilityDataId(mCKS.getFabswCapabilityDataId());
                // Capability data is deleted before the switch key that references it.
                if (mFabCapability.retrieve(pConn))
                {
                	mDeleteCount += mFabCapability.delete(pConn);
                }
				mDeleteCount += mCKS.delete(pConn);
            }
        }
        finally
        {
            mSwitchCursor.close();
        }

        // before we can delete the namespace, we must remove entries from the mapping table
        mWhere.clear();
        mWhere.put(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        CimkeyZset.CimkeyZsetCursor mCimkeyZsetCursor = CimkeyZset.getCursor(pConn, mWhere, null);
        try
        {
            while (mCimkeyZsetCursor.next())
            {
                CimkeyZset mCZset = mCimkeyZsetCursor.getObject();
                mDeleteCount += FabricDbAccess.removeCimkeyZset2Zones(pConn, mCZset.getCimkeyZsetId());
            }
        }
        finally
        {
        	mCimkeyZsetCursor.close();
        }
        try
        {
        	mDeleteCount += CimkeyZset.deletes(pConn, mWhere);
        }
        catch (Exception ignore) {}

        mWhere.clear();
        mWhere.put(TResCimkeyZoneTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        CimkeyZone.CimkeyZoneCursor mCimkeyZoneCursor = CimkeyZone.getCursor(pConn, mWhere, null);
        try
        {
            while (mCimkeyZoneCursor.next())
            {
                CimkeyZone mCZone = mCimkeyZoneCursor.getObject();
                mDeleteCount += FabricDbAccess.removeCimkeyZone2Aliases(pConn, mCZone.getCimkeyZoneId());
                mDeleteCount += FabricDbAccess.removeCimkeyZone2Member(pConn, mCZone.getCimkeyZoneId());
            }
        }
        finally
        {
        	mCimkeyZoneCursor.close();
        }
        try
        {
        	mDeleteCount += CimkeyZone.deletes(pConn, mWhere);
        }
        catch (Exception ignore) {}
        
        mWhere.clear();
        mWhere.put(TResCimkeyAliasTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        CimkeyAlias.CimkeyAliasCursor mCimkeyAliasCursor = CimkeyAlias.getCursor(pConn, mWhere, null);
        try
        {
            while (mCimkeyAliasCursor.next())
            {
                CimkeyAlias mCA = mCimkeyAliasCursor.getObject();
                mDeleteCount += FabricDbAccess.removeCimkeyAlias2Members(pConn, mCA.getCimkeyAliasId());
            }
        }
        finally
        {
        	mCimkeyAliasCursor.close();
        }
        try
        {
        	mDeleteCount += CimkeyAlias.deletes(pConn, mWhere);
        }
        catch (Exception ignore) {}
        
        mWhere.clear();
        mWhere.put(TResCimkeyZoneMemberTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        try
        {
        	mDeleteCount += CimkeyZoneMember.deletes(pConn, mWhere);
        }
        catch (Exception ignore) {}
        
        mWhere.clear();
        mWhere.put(TResCimkeyTapeLibraryTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        mDeleteCount += CimkeyTapeLibrary.deletes(pConn, mWhere);

        mWhere.clear();
        mWhere.put(TResCimkeyVolumeTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        mDeleteCount += CimkeyVolume.deletes(pConn, mWhere);

        mWhere.clear();
        mWhere.put(TResCimkeySubsystemTable.getColumnInfo("CIM_NAMESPACE_ID"), pNamespaceId);
        CimkeySubsystem.CimkeySubsystemCursor mCursor = CimkeySubsystem.getCursor(pConn, mWhere, null);
        try
        {
            while (mCursor.next())
            {
                CimkeySubsystem mCKS = mCursor.getObject();
                CapabilityData mCapability = new CapabilityData();
                mCapability.setCapabilityDataId(mCKS.getCapabilityDataId());
                if (mCapability.retrieve(pConn))
                {
                    mDeleteCount += mCapability.delete(pConn);
                }
                mDeleteCount += mCKS.delete(pConn);
            }
        }
        finally
        {
            mCursor.close();
        }
        
        return mDeleteCount;
    }

    /**
     * Tests the connection to the CIMOM and updates the status of the given 
     * fabric or switch entity accordingly.
     * 
     * @param cimom the CIMOM to test
     * @param entityNaturalKey the natural key of the entity
     * @param entityType the entity type, fabrics or switches
     * @return the result of the test
     * @throws TPCRemoteException 
     */
    public TPCResult testDeviceConnectionAndUpdateEntityStatus(CIMOM cimom, String entityNaturalKey, String entityType)
                                                               throws TPCRemoteException, TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testDeviceConnectionAndUpdateEntityStatus", 
                                        new Object[]{cimom, entityNaturalKey, entityType});
        TPCResult result = new TPCResult();
        
        // Only fabric and switch entity types are accepted; the comparison ignores case.
        if ( !(ManagedEntityUpdater.EntityTypeDetails.FABRICS.toString().equalsIgnoreCase(entityType) ||
                                ManagedEntityUpdater.EntityTypeDetails.SWITCHES.toString().equalsIgnoreCase(entityType)) )
        {
            throw new IllegalArgumentException("ERROR: Invalid entity type. testDeviceConnectionAndUpdateEntityStatus "+
                                                "method is to be called only for switch or fabric entities");
        }
        else
        {
            CIMOMConnectionStatus[] mResult = null;
            try
            {
                mResult = testCIMOMConnection(new CIMOM[] {cimom});
                // The return code 0 or -1 drives the entity status update below.
                result.setRc(mResult[0].isSuccess()? 0 : -1);
                result.setResults(mResult);
                
                if (ManagedEntityUpdater.EntityTypeDetails.FABRICS.toString().equalsIgnoreCase(entityType))
                {
                    result.setTPCMessage(ManagedEntityUpdater.checkAndUpdateEntityStatus(result.getRc(), entityNaturalKey, ManagedEntityUpdater.EntityTypeDetails.FABRICS),
                                                                                           new String[] {cimom.getServiceUrl()});
                }
                else
                {
                    result.setTPCMessage(ManagedEntityUpdater.checkAndUpdateEntityStatus(result.getRc(), entityNaturalKey, ManagedEntityUpdater.EntityTypeDetails.SWITCHES),
                                                                                           new String[] {cimom.getServiceUrl()});
                }
            }
            finally
            {
                mLTH.exit(mResult);
            }
        }
        return result;
    }

	   /**
     * For the specified CIMOM, clear the port2port NPIV information of all detectable
     * fabrics which are found only through this CIMOM.
     * 
     * @param pConn the relevant DB connection
     * @param pCimomURL the relevant CIMOM URL
     * @throws SQLException
     */
    private void clearSwitchPort2PortNPIVInfo(DBConnection pConn, String pCimomURL) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "clearSwitchPort2PortNPIVInfo",
                new Object[] { pCimomURL });
        String[] fabricWwnList = null;
        boolean result = true;

        try
        {
            fabricWwnList = FabricDbAccess.getDetectableFabricsManagedByCimom(pCimomURL);
            if (fabricWwnList != null)
            {
                for (String fabricWWN : fabricWwnList)
                {
                    try
                    {
                        String cimoms[] = FabricDbAccess.getFoundCimomsForFabrics(new String[]
                        { fabricWWN });
                        // NPIV data is cleared only for fabrics seen through this CIMOM alone.
                        if (cimoms.length == 1 && cimoms[0].equalsIgnoreCase(pCimomURL))
                        {
                            FabricDbAccess.clearSwitchPort2PortNPIVInfo(pConn, fabricWWN);
                        }
                    }
                    catch (Exception e)
                    {
                        mLTH.traceWarning("Could not clean port2port NPIV info for fabric: " + fabricWWN);
                        result = false;
                    }
                }
            }
        }
        catch (Exception e) {
            result = false;
        }
        mLTH.exit(result);
    }
}
