/*
 * Runs an extended inventory of a farm, one storage subsystem or one switch by reading a TPC
 * server through its disk and fabric proxies and its JDBC database, and turns the results into
 * resource and relationship instances for the resource caching service. discover picks the path,
 * finds the TPC access point credentials, opens the connection and, when a group name is set,
 * loads the group's subsystems and fabrics. Each inventory fills a ResourceCollection, prunes
 * cached resources that are no longer reported, and sends the collection through the integrator.
 * Progress, the connection, the SVC lookup maps and the fabric collection are instance state
 * shared with SwitchListener callbacks.
 */
package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.director.services.endpoint.storage.mep.StorageManageableEndpoint;
import com.ibm.director.services.extendeddiscovery.tpc.utilities.ResourceDBUtils;
import com.ibm.director.services.storage.common.devices.DeviceMappingService;
import com.ibm.director.tpc.common.TpcInit;
import com.ibm.director.tpc.common.UtilityIPv6Tool;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.RelationshipListStatus;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListStatus;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleDefinition;
import com.ibm.usmi.services.discovery.IDiscoveryStatusListener;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryModule;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.discovery.integrator.DiscoveryIntegratorException;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Implements the extended discovery module contract and keeps the state of a call in instance
 * fields. A new discover call resets discoveryID, myListener, criteria and progress.
 * SwitchListener callbacks that are still pending from an earlier farm inventory read those same
 * fields when they finish, so they would then report against the new call.
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems Ltd. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems Ltd.\n\n\n")
public class TpcExtendedDiscoveryModule
    implements IExtendedDiscoveryModule
{
    private static final Logger logger = Logger.getLogger("com.ibm.director.services.extendeddiscovery.tpc");
    // class name for use in guarded log statements and messages...
    private static String CLASSNAME = TpcExtendedDiscoveryModule.class.getName();
    /**
     * TPC access point found by discover. It is the accessedVia target for subsystems and
     * switches, and its AccessInfo decides in cleanupResourcesRSAPAwareness whether another TPC
     * access point still reaches a resource. When discover finds no TPC credentials, it returns
     * before any code reads this field.
     */
    private ResourceInstance tpcrsap = null;
    /**
     * Collection that inventoryFabric creates anew on each call and that inventorySwitch and every
     * SwitchListener add to. inventoryFabric sends it to the caching service, and the listener
     * that completes the last switch sends it again.
     */
    private ResourceCollection fabricCollection = null;
    /**
     * Count of SwitchListener completions in the current farm inventory. It is compared with
     * switchInFarm to find the last listener, and it is reset to 0 after that listener's update
     * succeeds.
     */
    volatile private int  switchDiscovered=0;
    /**
     * Number of switches with a non-empty IP address in the fabrics of FabricPopulation, counted
     * in inventoryFabric. It matches the number of SNMP discoveries started there, and it also
     * divides the remaining progress into per-switch steps.
     */
    private int  switchInFarm=0;

    /**
     * Values compared with the local switch port type in inventorySwitch. A type of 15 creates the
     * attached FC port and its SCSI endpoint, 14 links this port to the remote switch port, and 10
     * or 18 create no connection at all.
     */
    final short TPC_E_PORT_DEF = 14;
    final short TPC_F_PORT_DEF = 15;
    final short TPC_G_PORT_DEF = 18;
    final short TPC_N_PORT_DEF = 10;

    /**
     * Identifier of the current discover call, made of CLASSNAME followed by the current time in
     * milliseconds. Progress updates, the final reports and the last SwitchListener all report
     * under it.
     */
    private String discoveryID = null;
    /**
     * Value of an access point's accessClass property, or of its AccessClass property in
     * cleanupResourcesRSAPAwareness, that marks the access point as a TPC access point.
     */
    private static final String TPCACCESSCLASS = "com.ibm.director.services.endpoint.tpc.tpcsap";
    /**
     * Listener of the current discover call. updateDiscoveryStatus and SwitchListener send
     * progress and completion to it after discover has moved on or returned.
     */
    private IExtendedDiscoveryStatusListener myListener = null;
    /**
     * Selected criteria of the current call. createStatus builds one status entry for each
     * resource criterion and each relationship criterion it holds.
     */
    private ResourceCollectionCriteria criteria = null;

    /**
     * Used as the ResourceType value of a pool and as the switch port type when TPC reports none.
     * That default equals TPC_G_PORT_DEF, so a port with no reported type creates no connections.
     */
    private static final short STORAGE_EXTENT = 18;

    /**
     * Machine types as inventorySubsystem reads them from TpcSubsystem. MACHINE_TYPE_FAStT and
     * MACHINE_TYPE_DS4000 map to DEVICE_TYPE_DS3K4K, and each of the others maps to the
     * DEVICE_TYPE value of the same name, which names the group the subsystem joins.
     */
    private String MACHINE_TYPE_FAStT = "FAStT";
    private String MACHINE_TYPE_DS4000 = "DS4000";
    private String MACHINE_TYPE_DS8000 = "DS8000";
    private String MACHINE_TYPE_SVC = "SVC";
    private static final String MACHINE_TYPE_TB = "Storwize V7000";

    /**
     * Device type names used as group IDs by addObjectsToGroup. DEVICE_TYPE_TB is filed under
     * DEVICE_TYPE_SVC there, so both kinds of subsystem share one group.
     */
    private String DEVICE_TYPE_DS3K4K = "DS3K4K";
    private String DEVICE_TYPE_DS8K = "DS8K";
    private String DEVICE_TYPE_SVC = "SVC";
    private static final String DEVICE_TYPE_TB = "Storwize V7000";

    /**
     * Polling limit of waitForTPCTask in milliseconds. At 500 ms per poll it allows 600 polls
     * before the wait gives up.
     */
    private static final long FIVE_MINUTES = 300000;

    /**
     * Property names read first from the element passed to discover and then from its cached
     * resource. The first holds the group name that limits the inventory, and the second holds the
     * database port used in the JDBC URL.
     */
    private static final String SRG_NAME_LABEL = "TPCSRGNAME";
    private static final String DB_PORT_LABEL = "TPCDBPORT";

    /**
     * Group name of the current call. When it is set and non-empty, only the subsystems and
     * fabrics of that group are inventoried.
     */
    private String groupName = null;
    /**
     * StorageInGroup and FabricInGroup hold the IDs of the group, filled by queryStorageSubsystems
     * and queryFabrics. The two population sets hold the IDs actually inventoried, and these are
     * compared with cached resources when pruning.
     */
    private Set<String> StorageInGroup = new HashSet<String>();
    private Set<String> FabricInGroup = new HashSet<String>();
    private Set<String> StoragePopulation = new HashSet<String>();
    private Set<String> FabricPopulation = new HashSet<String>();
    /**
     * Database port of the current call. It comes from the element, else from the cached resource,
     * else it is set to TPC_DATA_SERVER_PORT.
     */
    private String database_port = null;

    /**
     * Lookup maps for SVC and TB subsystems. RAID_ATTR, BaseOnVolumeID, BackEndDiskDriveID and
     * BackEndVolumeID are keyed by back-end storage extent ID. SVC_mDisk_BackEndVolume is keyed by
     * subsystem ID plus drive device ID, SVC_StoragePools by subsystem ID, and SVC_Pool_ExtentIDs
     * and SVC_Pool_RAID by pool ID. Entries are put or overwritten but never removed by this
     * class, so they persist across subsystems and across calls on the same instance.
     */
    private HashMap<String, Object> RAID_ATTR = new HashMap<String, Object>();
    private HashMap<String, Object> BaseOnVolumeID = new HashMap<String, Object>();
    private HashMap<String, Object> BackEndDiskDriveID = new HashMap<String, Object>();
    private HashMap<String, Object> BackEndVolumeID = new HashMap<String, Object>();
    private HashMap<String, Object> SVC_mDisk_BackEndVolume = new HashMap<String, Object>();
    private HashMap<String, String[]> SVC_StoragePools = new HashMap<String, String[]>();
    private HashMap<String, String[]> SVC_Pool_ExtentIDs = new HashMap<String, String[]>();
    private HashMap<String, Object> SVC_Pool_RAID = new HashMap<String, Object>();

    /**
     * JDBC connection set by createConnection. It is closed at the end of
     * probeAndInventorySubsystem and of inventoryAllSubsystems, or in discover when the group
     * queries fail. Both sendQuery methods return null while it is null.
     */
    private Connection connection = null;

    /**
     * Fallback ports that createConnection tries in order after database_port fails; the first one
     * is also the default discover gives database_port. TPC_SCHEMA_NAME is the database name
     * placed at the end of the URL.
     */
    private static final String TPC_DATA_SERVER_PORT = "50000";
    private static final String TPC_DATA_SERVER_PORT_1 = "50001";
    private static final String TPC_SCHEMA_NAME = "TPCDB";
    private static final String DB2_JDBC_DRIVER_NAME = "com.ibm.db2.jcc.DB2Driver";
    private static final String JDBC_DB2_URL_PREFIX = "jdbc:db2://";
    /**
     * Each of these queries has one parameter bound by sendQuery. The three drive queries take a
     * subsystem ID, TPC_DB_POOL_DD_QUERY takes a pool instance ID, and TPC_DB_SVC_POOL_DD_QUERY
     * takes a pool ID. The TB query multiplies TOTAL_CAPACITY by 512 so that SPACE is in bytes.
     * The SVC and TB drive queries also return STORAGE_EXTENT_ID, which is used for the back-end
     * volume lookup.
     */
    private String TPC_DB_DISKDRIVE_QUERY = "SELECT DEVICE_ID, SPACE FROM TPCREPORT.DISKDRIVE WHERE SUBSYSTEM_ID=? AND DETECTABLE='True'";
    private String TPC_DB_POOL_DD_QUERY = "SELECT A.* FROM TPCREPORT.STORAGEEXTENT A, TPCREPORT.STORAGEPOOL B WHERE A.POOL_ID=B.POOL_ID AND INSTANCE_ID=?";
    private String TPC_DB_SVC_DISKDRIVE_QUERY = "SELECT B.DEVICE_ID, B.SPACE, B.STORAGE_EXTENT_ID FROM TPCREPORT.BACKENDDISK B, TPCREPORT.STORAGESUBSYSTEM S where B.SUBSYSTEM_ID=S.SUBSYSTEM_ID AND B.SUBSYSTEM_ID=?";
    private String TPC_DB_TB_DISKDRIVE_QUERY = "SELECT B.DEVICE_ID, B.TOTAL_CAPACITY*512 AS SPACE, B.STORAGE_EXTENT_ID FROM TPC.T_RES_STORAGE_EXTENT B, TPCREPORT.STORAGESUBSYSTEM S where B.SUBSYSTEM_ID=S.SUBSYSTEM_ID AND B.SUBSYSTEM_ID=?";
    private String TPC_DB_SVC_POOL_DD_QUERY = "SELECT A.DEVICE_ID, A.POOL_ID, A.DISPLAY_NAME, A.STORAGE_EXTENT_ID, A.SUBSYSTEM_ID  FROM TPCREPORT.BACKENDDISK A WHERE A.POOL_ID=?";

    /**
     * Pool capacities from TPC are multiplied by this to get bytes. For example, 2,097,152 blocks
     * give 1,073,741,824 bytes.
     */
    private static final int BLOCK_SIZE_512 = 512;

    private ResourceCollectionStatus status = null;
    /**
     * Progress percentage of the current call. discover resets it to 0, updateDiscoveryStatus
     * raises it and holds it at 99, so only the final reports send 100.
     */
    private int inventoryProgress = 0;
    /**
     * True when discover was called for a Switch element. inventoryFabric then probes only that
     * switch's fabric and inventories the switch directly instead of starting SNMP discoveries.
     */
    private boolean isSingleSwitchInventory = false;


    /**
     * Loads the JDBC driver class when this class is initialized, which registers the driver with
     * DriverManager for createConnection. A failure is only logged, and class initialization
     * continues.
     */
    static
    {
        try
        {
        	logger.log(Level.FINEST, "Reached in static part of DBConnection");
            String className = DB2_JDBC_DRIVER_NAME;
            Class.forName(className).newInstance();
            logger.log(Level.FINEST, "after className");
        }
        catch (Exception ex)
        {
        	logger.severe("TPC Exception: " + ex.getLocalizedMessage());
        	logger.log(Level.WARNING, "Unable to load database driver");
        }
    }


    /**
     * Initiates a TPC inventory for a farm, a storage subsystem or a single switch.
     * @param forObject An IManageableElement for which we will be discovering more information.
     * @param options A ExtendedDiscoveryModuleAttributes that is used to pass options for the discovery.
     * @param listener An IExtendedDiscoveryStatusListener that is used to provide asynchronous status updates to the caller.
     * @return The discoveryID of the discovery that was created.
     */
    @Override
    public String discover(IManageableElement forObject, ExtendedDiscoveryModuleAttributes options, IExtendedDiscoveryStatusListener listener)
    {
       	// groupName is cleared on each call, so only this call's element or its cached resource
       	// can supply a group.
       	groupName = null;

        final String METHODNAME = "discover";
        logger.entering(CLASSNAME, METHODNAME);

        // discoveryID, myListener and criteria are stored in fields because updateDiscoveryStatus
        // and SwitchListener callbacks read them after this method has moved on or returned.
        discoveryID = CLASSNAME + System.currentTimeMillis();
        myListener = listener; //save a reference to the listener so that we can update the status if we kick off threads in this method.
        criteria = options.getSelectedCriteria();

        ResourceCachingService resourceCachingService = Activator.getResourceCachingService();


    	// Progress restarts at 0 and is reported as 1 percent with operation 5 before any remote
    	// work begins.
    	inventoryProgress = 0;
    	updateDiscoveryStatus(1, 5);

        String guid = forObject.getGUID();
        // The element's own properties take precedence. The cached resource is read for them
        // further down only when they are missing or empty.
        Property prop = forObject.getProperty(SRG_NAME_LABEL, Locale.getDefault());
        if (prop != null){
        	groupName = prop.getValue();
        	logger.log(Level.FINE, "The group name from mep: " + groupName);
        }
        else
            logger.log(Level.FINE, "Cannot get group name from mep");

        prop = forObject.getProperty(DB_PORT_LABEL, Locale.getDefault());
        if (prop != null){
            database_port =prop.getValue();
        	logger.log(Level.FINE, "The database port value from mep: " + database_port);
        }
        else
            logger.log(Level.FINE, "Cannot get data base port value from mep");

        boolean isSubsystem = false;
        // Reset on every call because inventoryFabric and SwitchListener read it as a field; it
        // stays false for the subsystem and farm paths.
        this.isSingleSwitchInventory = false;
        try
        {

        	// The reference type must match the kind of element, so that the caching service
        	// returns the right resource and its accessedVia access points.
        	ResourceReference mepResoureRef = null;


	        // A StorageManageableEndpoint takes the subsystem path. A Switch element takes the
	        // single switch path, where the switch's own resource is later passed to
	        // inventoryFabric as farm. Any other element is treated as a farm.
	        if (forObject instanceof StorageManageableEndpoint)
	        {
	        	//Creates a mepResourceRef based on the discover button that was hit from a storage Mep
	            logger.fine("TPC Subsystem Inventory");
	            isSubsystem = true;
	            mepResoureRef = new ResourceReference(null, guid, "StorageSubsystem");
	        }
	        else if (forObject.getResourceType().equals("Switch")){
	        	if (logger.isLoggable(Level.FINE))
	        	{
	        		logger.fine("TPC Switch Inventory with the listener: "+listener.toString());
	        	}
	        	this.isSingleSwitchInventory = true;
	        	mepResoureRef = new ResourceReference(null, guid, "Switch");
	        }

	        else
	        {
	        	//Creates a mepResourceRef based on the discover button that was hit from a MEP
	        	mepResoureRef = new ResourceReference(null, guid, "Farm");
	        }


	        //Passes the mepResourceRef into the getResouce method to retrieve the MEP that we are discovering
	        ResourceInstance mepResource = resourceCachingService.getResource(mepResoureRef);
	        ResourceInstance[] rsaps = null;
	        String info = null;
	        String userID = null;
	        String passwd = null;

	        //gets the related resources of the mepResourceRef with the wanted "accessedVia" relationship
	        rsaps = resourceCachingService.getRelatedResources(mepResoureRef, "accessedVia", "RemoteServiceAccessPoint");
	        DeviceMappingService dms = DeviceMappingService.getInstance();
	        for (ResourceInstance rsap : rsaps)
	        {
	            String rsapType = null;
	            Property prop1 = rsap.getProperty("accessClass");
	            if (prop1 != null) rsapType = prop1.getValue();

	            //checks to see if that one of the related resource RSAPs are TPC RSAPs
	            if (rsapType != null && rsapType.equals(TPCACCESSCLASS))
	            {
	                tpcrsap = rsap;
	                // accessInfo is the key that DeviceMappingService uses to look up the user
	                // name and password. It is also the connection info passed to the TPC proxies
	                // and to createConnection.
	                info = rsap.getProperty("accessInfo").getDisplayValue();
	                userID = dms.getUsername(info);
	                // A null or empty password leaves passwd null, which ends the discovery below
	                // as if no TPC access point existed.
	                if(dms.getPassword(info) != null && dms.getPassword(info).length != 0)
	                {
	                    passwd = new String(dms.getPassword(info));
	                }
	                logger.fine("This TPC inventory credencial userid: " + userID);
	            }
	        }

	        //If no TPC credentials were found, end the inventory
	        if (userID == null || passwd == null)
	        {
	            logger.fine("This switch/storage is not discoved by TPC, finish the inventory");

	            ResourceCollectionStatus status = createStatus(criteria, 100, 11);
	            myListener.discoveryProgressUpdate(discoveryID, status);
	        	myListener.discoveryComplete(discoveryID, status);
	        	logger.fine("TPC extended discovery complete without inventory: the listener: "+listener.toString());
	        	return discoveryID;

	        }

	        //If the element did not carry the group name and port value, take them from the discovered resource.
	        if(groupName == null || groupName.length() == 0)
	        {
	        	// Same property names as on the element, read this time from the cached resource
	        	// returned for the reference.
	        	Property prop2 = mepResource.getProperty(SRG_NAME_LABEL);
	        	if(prop2 != null)
	        	{
	        		groupName = prop2.getValue();
	        	}
	        }
	        if(database_port == null || database_port.length() == 0)
	        {
	        	Property prop2 = mepResource.getProperty(DB_PORT_LABEL);
	        	if(prop2 != null)
	        	{
	        		database_port = prop2.getValue();
	        	}
	        }

        	//If neither of the above 2 checks set the database_port attribute, we will set the database port to a default value of 50000
        	if(database_port == null || database_port.length() == 0)
        	{
        		// With no port from the element or the resource, the port is set to 50000.
        		// createConnection still falls back to 50000 and then 50001 when the chosen port
        		// fails.
        		this.database_port = TPC_DATA_SERVER_PORT;
        	}


        	// createConnection tries database_port and then two fixed ports, and it only logs each
        	// failure. Checking connection afterwards is therefore the only way to learn that
        	// every attempt failed.
        	createConnection(info, userID, passwd);
        	if (connection == null)
        	{
        		logger.log(Level.SEVERE, "Error creating DB2 connection, failing discovery.");
        		Exception ex = new Exception("Error creating DB2 connection.");
        		this.reportFailedDiscovery(discoveryID, listener, criteria, ex);
        		return discoveryID;
        	}

        	// to get data from TPC DB
           	setGroupName(groupName);
           	// The SRG member lists are refreshed only when a group name is set. A failed query
           	// fails the discovery, so no inventory runs on cleared or partly filled lists.
           	if (getGroupName() != null && getGroupName().length() != 0)
        	{
           		try
           		{
           			// Both queries bind the group name and refill StorageInGroup and
           			// FabricInGroup; they need the connection opened above.
           			queryStorageSubsystems();
           			queryFabrics();
           		}
           		catch (SQLException ex)
        		{
           			logger.log(Level.WARNING, "SQL Exception while querying StorageSubsystem, Fabrics in TPC DB2: " + ex.getLocalizedMessage());
           			// The connection is closed here because this failure return skips the
           			// inventory methods that would otherwise close it.
           			try { connection.close(); } catch (SQLException sqle) { logger.log(Level.FINE, "Problem closing connection."); }
           			this.reportFailedDiscovery(discoveryID, listener, criteria, ex);
           			return discoveryID;
        		}
        	}

        	logger.log(Level.FINE, "Calling collect inventory");
           	// Subsystem path: probe and inventory the one subsystem, then report success. The
           	// connection is closed inside probeAndInventorySubsystem.
           	if (isSubsystem){
           		logger.fine("Calling InventorySubsystem");
                probeAndInventorySubsystem(mepResource, options, info, userID, passwd);
                this.reportSucceededDiscovery(discoveryID, myListener, criteria);
                return discoveryID;
            }
           	else if (isSingleSwitchInventory) //added for single switch inventory.
           	{
           		if(logger.isLoggable(Level.FINE))
           		logger.fine("Calling inventoryFabric for single switch");
           		// Single switch path: inventoryFabric probes the switch's fabric and sends its
           		// collection before this method returns.
           		inventoryFabric(mepResource, options, info, userID, passwd);
           		this.reportSucceededDiscovery(discoveryID, myListener, criteria);
                return discoveryID;
           	}
            else
	        {
                // Farm path: subsystems are inventoried first, which closes the connection, and
                // then fabrics, which start SNMP discoveries whose SwitchListener callbacks can
                // finish after this call. Success is reported here, and the listener of the last
                // switch reports it again.
                inventoryAllSubsystems(mepResource, options, info, userID, passwd);
                inventoryFabric(mepResource, options, info, userID, passwd);
                this.reportSucceededDiscovery(discoveryID, myListener, criteria);
	        }

        	// Only the farm path reaches this cast. The element is queried again with 2 and the
        	// caller's listener once the inventory calls have returned.
        	IManageableEndpoint mep = (IManageableEndpoint) forObject;
        	if(logger.isLoggable(Level.FINE))
        		logger.log(Level.FINE, CLASSNAME + " - TPCExtendedDisocvery complete. Calling lite query.");
        	mep.query(2, guid, listener);
    	}
        catch (ResourceCachingException rcse)
        {
        	logger.severe("RCS Exception: " + rcse.getLocalizedMessage());
        	this.reportFailedDiscovery(discoveryID, listener, criteria, rcse);
        }
        catch (TPCRemoteException tpcre)
        {
        	logger.severe("TPC Exception: " + tpcre.getLocalizedMessage());
        	this.reportFailedDiscovery(discoveryID, listener, criteria, tpcre);
        }

        logger.exiting(CLASSNAME, METHODNAME);
        return discoveryID;
    }

    /**
     * This method waits until a task on tpc manager has completed.
     * It just get status for this asynchronous called job. It time out in 5 minutes.
     * @param asyncRes of type TPCAsyncResult to be checked
     * @param service of type IJobMgmtService to get job status
     * @return result, or null if the job did not finish within five minutes
     * @throws TPCRemoteException
     */
    private TPCAsyncResult waitForTPCTask(TPCAsyncResult asyncRes, IJobMgmtService service) throws TPCRemoteException
    {
        // Polls the job every 500 ms while its status is 2 and returns the last result. After 600
        // polls, or 300,000 ms, it returns null instead. A null asyncRes is returned at once
        // without polling.
        long sleepTime = 0;
        TPCAsyncResult result = asyncRes;
        // status 2 means the job is still running
        while(result != null && result.getStatus() == 2)
        {
        	//to time out after FIVE_MINUTES
            if(sleepTime == FIVE_MINUTES){
            	return null;
            }
            try
            {
                Thread.sleep(500);
                sleepTime += 500;
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
            catch(Exception ex)
            {
            	ex.printStackTrace();
            }

            try
            {
            	//check for status
                result = service.getJobStatus(result.getJobId());
            }
            catch (TPCRemoteException tpcre)
            {
            	logger.severe("TPC Exception: " + tpcre.getLocalizedMessage());
            	throw tpcre;
            }
        }
        return result;
    }

	/**
	 * Inventory a storage subsystem as defined by subsystemId. The subsystem info should
	 * already be populated in the DCM.
	 * @param subsystemRI - A provisional storage subsystem resource instance
	 */
    private void inventorySubsystem(ResourceInstance subsystemRI, TpcSubsystem subsystemInfo, String subsystemId, ResourceCollection collection, boolean resourceExists, ResourceInstance fabricInstance, IDiskManagerService diskProxy) throws TPCRemoteException{

        // Fills subsystemRI and everything reached from it into collection, in this order:
        // properties, IP endpoints, group, disk drives, FC ports, pools with their drives and
        // volumes, and then the volume Uses relationships. Disk drives must be built before pools
        // because the pool contains links search DiskDriveRIList.
        ResourceCachingService resourceCachingService = Activator.getResourceCachingService();
        // keep track of volumes to create volume to fc port relationship(used to create sv-uses->vs relationship)
        List<ResourceInstance> vol_instances = new ArrayList<ResourceInstance>();

        try{
            // Subsystem properties come from TpcSubsystem under subsystemId. A resource that is
            // already cached is updated in place and then added to the collection again.
            subsystemRI.setExistence(true);

            //get subsystem properties
            subsystemRI.setProperty(new Property("Name", subsystemId));
            subsystemRI.setProperty(new Property("MachineType", subsystemInfo.getMachineType(subsystemId)));
            subsystemRI.setProperty(new Property("Manufacturer", subsystemInfo.getManufacturer(subsystemId)));
            subsystemRI.setProperty(new Property("Model", subsystemInfo.getModel(subsystemId)));
            subsystemRI.setProperty(new Property("SerialNumber", subsystemInfo.getSerialNumber(subsystemId)));
            subsystemRI.setProperty(new Property("SoftwareVersion", subsystemInfo.getSoftwareVersion(subsystemId)));
            try
            {
				// Only the host name lookup is guarded here. A ResourceCollectionException from it
				// is logged and the remaining properties are still set.
				if(subsystemInfo.getIpAddress(subsystemId)!=null){
					subsystemRI.setProperty(new Property("PrimaryHostname", subsystemInfo.getIpAddress(subsystemId)));
				}
			}
			catch (ResourceCollectionException rcse)
			{
				logger.severe("RCS Exception: " + rcse.getLocalizedMessage());
			}
            subsystemRI.setProperty(new Property("DisplayName", subsystemInfo.getDisplayName(subsystemId)));
            subsystemRI.setProperty(new Property("CommunicationState", Integer.valueOf(2), 10));

            // add storage subsystem
            collection.addResourceInstance("StorageSubsystem", subsystemRI);

            // Federation and IP endpoints are added only for subsystems new to the cache.
            // probeAndInventorySubsystem passes true together with a null fabricInstance, so a
            // federates relationship is never built with a null source.
            if(!resourceExists)
            {
				// add federates relationship
	            RelationshipInstance federatesRI = new RelationshipInstance(null, "federates");
	            federatesRI.setExistence(true);
	            federatesRI.setSourceReference(fabricInstance);
	            federatesRI.setTargetReference(subsystemRI);

	            collection.addRelationshipInstance(federatesRI.getRelationshipType(), federatesRI);

	            //create IP protocol endpoints only if this subsystem is not already in the DCM
	            for(String ipAddress : subsystemInfo.getIPAddresses(subsystemId)){
	                if(logger.isLoggable(Level.FINE))
	                    logger.log(Level.FINE, "storage subsystem ipAddress:" + ipAddress.trim() + "->getIPAddress()");
	                ResourceInstance ipProtocolEnpointRI = new ResourceInstance("", null, "IPProtocolEndpoint");
	                ipProtocolEnpointRI.setProperty(new Property("Name", ipAddress.trim(), 1));
	                ipProtocolEnpointRI.setProperty(new Property("Management", java.lang.Boolean.TRUE, 15));

	                if(UtilityIPv6Tool.isLegalIPV6Address(ipAddress))
	                {
	                    if(logger.isLoggable(Level.FINE))
	                        logger.log(Level.FINE, "storage subsystem address:" + ipAddress.trim() + "->IPv6 format");
	                    ipProtocolEnpointRI.setProperty(new Property("IPv6Address", ipAddress.trim(), 1));
	                }
	                else if(UtilityIPv6Tool.islegalIPV4Address(ipAddress))
	                {
	                    if(logger.isLoggable(Level.FINE))
	                        logger.log(Level.FINE, "storage subsystem address:" + ipAddress.trim() + "->IPv4 format");
	                    ipProtocolEnpointRI.setProperty(new Property("IPv4Address", ipAddress.trim(), 1));
	                }

	                collection.addResourceInstance("IPProtocolEndpoint", ipProtocolEnpointRI);

	                // add hosts relationship
	                RelationshipInstance relRI = new RelationshipInstance(null, "hosts");
	                relRI.setExistence(true);
	                relRI.setSourceReference(subsystemRI);
	                relRI.setTargetReference(ipProtocolEnpointRI);

	                collection.addRelationshipInstance(relRI.getRelationshipType(), relRI);

	            }//end for create ip address RI & relationship
			}

            // machineType selects the device group, the extra back-end queries for SVC and TB, the
            // performs relationship and the disk drive query. An unknown type joins no group, but
            // the rest of the inventory still runs.
            String machineType = subsystemInfo.getMachineType(subsystemId);
    		String deviceType = null;

            logger.log(Level.FINE, "machineType: " + machineType);

            if (machineType.equals(MACHINE_TYPE_FAStT) || machineType.equals(MACHINE_TYPE_DS4000))
            {
                deviceType = DEVICE_TYPE_DS3K4K;
            }
            else if (machineType.equals(MACHINE_TYPE_DS8000))
            {
                deviceType = DEVICE_TYPE_DS8K;
            }else if (machineType.equals(MACHINE_TYPE_SVC))
            {
            	deviceType = DEVICE_TYPE_SVC;
            	// The order of these calls matters. query_SVC_BEV_RAID fills RAID_ATTR and
            	// BackEndVolumeID, query_SVC_POOLS records the subsystem's pools, and the per-pool
            	// extent query below reads RAID_ATTR to decide a pool's RAID level. A SQLException
            	// skips the remaining calls of this block but not the rest of the inventory.
            	String subsystemID = subsystemInfo.getSubsystemID(subsystemId);
            	logger.log(Level.FINE, "SVC storage box 2145 found, subsystemID: " + subsystemID);
            	try
            	{
            		query_SVC_BEV_RAID(subsystemID);
            		query_SVC_POOLS(subsystemID);
                    getSVC_Storage_Pools(subsystemID);
            	}
            	catch (SQLException ex)
            	{
            		logger.log(Level.FINE, "failed in query DB2 to retrieving back end RAID level attribute.");
            	}

            	// Pool IDs come from SVC_StoragePools, so this is null only when query_SVC_POOLS
            	// has never stored pools for this subsystem, in this call or an earlier one.
            	String[] poolIDs = getSVC_Storage_Pools(subsystemID);
            	if(poolIDs != null && poolIDs.length != 0)
            	{
            		for(int i=0; i<poolIDs.length; i++)
            		{
            			try
                    	{
            				// Each pool's extents are queried separately, so one failing pool does
            				// not stop the others.
            				query_SVC_Storage_Extent_ID(poolIDs[i]);
                    	}
                    	catch (SQLException ex)
                    	{
                    		logger.log(Level.FINE, "failed in query DB2 to retrieving storage extents.");
                    	}
            			getSVC_Pool_Extents(poolIDs[i]);
            		}
            	}
            }
            else if (machineType.equals(MACHINE_TYPE_TB))
            {
                deviceType = DEVICE_TYPE_TB;
                // TB subsystems use the same back-end and pool queries as SVC, but their extents
                // come from query_TB_Stroage_Extent_ID.
                String subsystemID = subsystemInfo.getSubsystemID(subsystemId);
                logger.log(Level.FINE, "Easy Storage found, subsystemID: " + subsystemID);
                try
                {
                    query_SVC_BEV_RAID(subsystemID);
                    query_SVC_POOLS(subsystemID);
                }
                catch (SQLException ex)
                {
                    logger.log(Level.FINE, "failed in query DB2 to retrieving back end RAID level attribute.");
                }

                String[] poolIDs = getSVC_Storage_Pools(subsystemID);
                if(poolIDs != null && poolIDs.length > 0)
                {
                    for (String poolID : poolIDs)
                    {
                        try
                        {
                            query_TB_Stroage_Extent_ID(poolID);
                        }
                        catch (SQLException ex)
                        {
                            logger.log(Level.FINE, "failed in query DB2 to retrieving storage extents.");
                        }
                    }
                }
            }
            else
            {
                logger.warning("Unknown machine type: " + machineType + " Group will not be set for " + subsystemId);
            }

            // To create performs relationship for SVC and EasyStorage(a.k.a., TB)
            if(machineType.equals(MACHINE_TYPE_SVC) || machineType.equals(MACHINE_TYPE_TB)
                    || machineType.equalsIgnoreCase("Easy Storage")){
                ResourceInstance sysRoleRI = null;
                ResourceFilter fltr = new ResourceFilter("SystemsRole");
                fltr.setFilterString("Name='Storage Virtualizer'");
                ResourceListCriteria srlc = new ResourceListCriteria();
                srlc.addResourceFilter(fltr);
                try
                {
                    // The first cached role with that name is reused. A lookup failure is logged
                    // and handled like no match.
                    ResourceInstance[] rsx = resourceCachingService.getResources(srlc);
                    if(rsx.length !=0)
                    {
                        sysRoleRI= rsx[0];
                    }
                }
                catch(ResourceCachingException rce)
                {
                    logger.warning("Retriveing SystemRoleRI thrown exception: "+rce.getMessage());
                }

                // When no role was found, a new one is put into the collection, so the performs
                // relationship below can target it in the same update.
                if(sysRoleRI == null)
                {
                    try{
                        sysRoleRI = new ResourceInstance("", null, "SystemRole");
                        sysRoleRI.setProperty(new Property("Name","Storage Virtualizer"));
                        sysRoleRI.setProperty(new Property("DisplayName","Storage Virtualizer"));
                        collection.addResourceInstance("SystemRole", sysRoleRI);
                        logger.log(Level.FINE,"collection adding SystemRole for machineType: "+machineType);

                    }catch(Exception e)
                    {
                        logger.warning("Exception thrown in SystemRole."+e.getMessage());
                    }
                }
                try
                    {
                        RelationshipInstance prfRI = new RelationshipInstance(null, "performs");
                        prfRI.setExistence(true);
                        prfRI.setSourceReference(subsystemRI);
                        prfRI.setTargetReference(sysRoleRI);

                        collection.addRelationshipInstance(prfRI.getRelationshipType(), prfRI);
                        logger.log(Level.FINE,"collection adding performs relationship for machineType: "+machineType);

                    }catch(Exception e1)
                    {
                        logger.warning("Exception thrown in performs."+e1.getMessage());
                    }
            }
            // deviceType stays null for an unknown machine type, which then joins no group.
            if (deviceType != null)
        	{
            	addObjectsToGroup(deviceType,new ResourceInstance[]{subsystemRI}, collection);
    		}


            // The cached drives of the subsystem serve twice: to match the drives read from the
            // database, and to remove those that are no longer reported.
            List<ResourceInstance> diskdrivesList = ResourceDBUtils.getRelatedRIs(resourceCachingService, subsystemRI, "contains", "DiskDrive");
            HashSet<String> diskDrive_cand = new HashSet<String>();

        	// The database subsystem ID, not subsystemId, is bound into the drive queries. Only
        	// the SVC and TB calls also pass it as the last argument, and that is what makes
        	// createDiskDrives record the drive to back-end volume mapping.
        	String subsystemID = subsystemInfo.getSubsystemID(subsystemId);
        	ArrayList<ResourceInstance> DiskDriveRIList = null;
            if (machineType.equals(MACHINE_TYPE_SVC))
            {
            	DiskDriveRIList = this.createDiskDrives(TPC_DB_SVC_DISKDRIVE_QUERY, subsystemID, diskDrive_cand, subsystemID);
            }
            else if (machineType.equals(MACHINE_TYPE_TB))
            {
                DiskDriveRIList = this.createDiskDrives(TPC_DB_TB_DISKDRIVE_QUERY, subsystemID, diskDrive_cand, subsystemID);
            }
            else
            {
                DiskDriveRIList = this.createDiskDrives(TPC_DB_DISKDRIVE_QUERY, subsystemID, diskDrive_cand, null);
            }

            // A failed DB2 read returns null, and the existing drives are then left as they are.
            boolean diskDrivesRead = DiskDriveRIList != null;
            if (!diskDrivesRead) DiskDriveRIList = new ArrayList<ResourceInstance>();
            // Each drive read from the database is matched by Name against the cached drives. A
            // matched drive is updated and replaces the new instance in DiskDriveRIList, so the
            // later pool links point at the cached resource.
            for(int i = 0; i<DiskDriveRIList.size(); i++)
            {
            //BEGIN For each discovered diskdrive, check the relationship for the DCM
            ResourceInstance discoDDRI = DiskDriveRIList.get(i);

            ResourceInstance dcmDDRI = null;
            try{
                dcmDDRI = ResourceDBUtils.getResourceByProperty(discoDDRI.getProperty("Name").getValue(), diskdrivesList, "Name");
            }
            catch(Exception e)
            {
                logger.log(Level.WARNING,"The DCM search for the storage subsystem RI threw an exception.  We will continue and create a new storage subsystem RI. Exception = " + e.getLocalizedMessage());
            }

            //if dcmDDRI == null then we do not have any relationship between the one on the device and the one in Director so we will create a new diskdrive RI.
            if(dcmDDRI == null)
            {
                // A new drive also gets a contains relationship from the subsystem. A cached drive
                // already has one and only has its properties refreshed.
                dcmDDRI = discoDDRI;
                collection.addResourceInstance(dcmDDRI.getResourceType(),dcmDDRI);

                // subsystem contains diskdrive relationship
                RelationshipInstance cntnsRI = new RelationshipInstance(null, "contains");
                cntnsRI.setExistence(true);
                cntnsRI.setSourceReference(subsystemRI);
                cntnsRI.setTargetReference(dcmDDRI);

                collection.addRelationshipInstance(cntnsRI.getRelationshipType(), cntnsRI);

            }
            else
            {
                //Disk drive already exists in Director: update its properties
                dcmDDRI.setProperties(discoDDRI.getProperties());
                collection.addResourceInstance(dcmDDRI.getResourceType(), dcmDDRI);
                //update the diskDrives array list to refelect this new RI add.
                DiskDriveRIList.set(i, dcmDDRI);
            }
            //END  For each discovered diskdrive, check the relationship for the DCM


            if(machineType.equals(MACHINE_TYPE_SVC) || machineType.equals(MACHINE_TYPE_TB))
            {
                // The key is built the same way createDiskDrives built it: subsystem ID followed
                // by the drive's device ID, which is also the drive's Name. For subsystem 12 and
                // device ID 34 the key is 1234.
                String diskDrive_ID = subsystemID + dcmDDRI.getProperty("Name").getValue();
                logger.log(Level.FINE, "diskDrive_ID: " + diskDrive_ID);
                String volName = (String)SVC_mDisk_BackEndVolume.get(diskDrive_ID);
                logger.log(Level.FINE, "Adding relationship basedOn backendVolumeName: " + volName);
                if(volName != null){
                    // When the back-end volume is not cached yet, this registers a listener for it
                    // and returns null, so no basedOn relationship is added in this pass.
                    ResourceInstance bevRI = this.findBackendVolumeInstance(volName, dcmDDRI);
                    if(bevRI != null){
                        logger.log(Level.FINE, "Adding relationship basedOn, the backend Volume has been found.");
                        RelationshipInstance rglRI = new RelationshipInstance(null, "basedOn");
                        rglRI.setExistence(true);
                        rglRI.setSourceReference(dcmDDRI);
                        rglRI.setTargetReference(bevRI);
                        collection.addRelationshipInstance(rglRI.getRelationshipType(), rglRI);
                    }
                }
            }
            }

            // Drives in the DCM whose Name is not among the device IDs just read from DB2 are
            // removed when the read succeeded. This comparison ignores case.
            if (diskDrivesRead) cleanupResources(diskDrive_cand, diskdrivesList, "Name", null);

            // accessedVia to the TPC access point is added only when the cache does not already
            // hold it, so repeated inventories do not add it again.
            if(this.tpcrsap != null && !ResourceDBUtils.dcmRelationshipExists(resourceCachingService,subsystemRI, tpcrsap, "accessedVia")){
                // add accessedVia relationship if relationship does not exist
            	RelationshipInstance relRI = new RelationshipInstance(null, "accessedVia");
                relRI.setExistence(true);
                relRI.setSourceReference(subsystemRI);
                relRI.setTargetReference(tpcrsap);

                collection.addRelationshipInstance(relRI.getRelationshipType(), relRI);
            }


            TPCPort fcPortInfo = new TPCPort(diskProxy, subsystemId);
            // From here on, diskdrivesList holds the subsystem's cached FC ports instead of its
            // drives.
            diskdrivesList = ResourceDBUtils.getRelatedRIs(resourceCachingService, subsystemRI, "contains", "FCPort");

            // Cached ports whose PermanentAddress is not among the reported port IDs, compared
            // ignoring case, are removed before the reported ports are processed.
            cleanupResources(fcPortInfo.getPortIds(), diskdrivesList, "PermanentAddress", null);

            for (String fcp_tpcID : fcPortInfo.getPortIds()){
                //created a new FCPort resource instance
                String strPortName = fcp_tpcID;
                ResourceInstance fcport = null;
                boolean resourceExist = false;

                // Determine if the RI already exists
                try
                {
                    // Ports are matched by PermanentAddress. A new port instance is named by the
                    // TPC port ID as reported, while its Name, DeviceID and PermanentAddress are
                    // stored in upper case.
                    fcport = ResourceDBUtils.getResourceByProperty(strPortName, diskdrivesList, "PermanentAddress");
                }
                catch (Exception ex)
                {
                    logger.log(Level.WARNING,"The DCM search for the FCPORT RI threw an exception.  We will continue and create a new FCPORT RI. Exception = " + ex.getLocalizedMessage());
                }
                if(fcport == null)
                {
                    fcport = new ResourceInstance(strPortName, null, "FCPort");
                }
                else
                {
                    resourceExist = true;
                }
                fcport.setExistence(true);

                try{
                	//set FCPort properties
                	String fcpname = fcp_tpcID.toUpperCase();
                    fcport.setProperty(new Property("Name", fcpname));
                    fcport.setProperty(new Property("DeviceID", fcpname));
                    fcport.setProperty(new Property("DisplayName",fcPortInfo.getDisplayName(fcp_tpcID)));
                    fcport.setProperty(new Property("ChangedDate",fcPortInfo.getUpdateTimeStamp(fcp_tpcID), 3));
                    fcport.setProperty(new Property("PermanentAddress", fcpname));
                    fcport.setProperty(new Property("ObjectType", "FCPort"));
                    fcport.setProperty(new Property("Speed", fcPortInfo.getPortSpeed(fcp_tpcID)));

                    // NetworkAddresses holds a one-element array containing the single address
                    // that TPCPort reports.
                    if(fcPortInfo.getNetworkAddresses(fcp_tpcID) != null)
                    {
                    	String[] addresses = new String[1];
                    	addresses[0] = fcPortInfo.getNetworkAddresses(fcp_tpcID);
                        fcport.setProperty(new Property("NetworkAddresses", addresses));
                    }
                    // A missing port number is stored as 1. A port number that Short.parseShort
                    // rejects throws into the catch below, which leaves PortNumber unset but still
                    // adds the port.
                    if(fcPortInfo.getPortNumber(fcp_tpcID) != null){
                    	Short PPortNumber = Short.parseShort(fcPortInfo.getPortNumber(fcp_tpcID));
                      	fcport.setProperty(new Property("PortNumber", Short.valueOf(PPortNumber.shortValue()), 6));
                    }else {
                       	short portnumber = 1;
                       	fcport.setProperty(new Property("PortNumber", Short.valueOf(portnumber), 6));
                    }
                }
                catch(Exception e){
                    logger.severe(("Exception: " + e.getLocalizedMessage()));
                }

                collection.addResourceInstance("FCPort", fcport);

                // add contains relationship only if the port is new
                if(!resourceExist)
                {
                	RelationshipInstance cntnsRI = new RelationshipInstance(null, "contains");
                    cntnsRI.setExistence(true);
                    cntnsRI.setSourceReference(subsystemRI);
                    cntnsRI.setTargetReference(fcport);

                    collection.addRelationshipInstance(cntnsRI.getRelationshipType(), cntnsRI);
                }
            }
            // BEGIN process DiskDrive & Pool relationship
            TpcPool poolInfo = new TpcPool(diskProxy, subsystemId);

            logger.log(Level.FINE, "Number of pools: " + poolInfo.getPoolIds().size());

            // Cached pools hosted by the subsystem. Those whose Name is not a reported pool ID are
            // removed, together with the resources related to them through contains and
            // allocatedFrom.
            List<ResourceInstance> poolList = ResourceDBUtils.getRelatedRIs(resourceCachingService, subsystemRI, "hosts", "StoragePool");

            cleanupResources(poolInfo.getPoolIds(), poolList, "Name", new String[]{"contains", "allocatedFrom"});

            for (String poolName : poolInfo.getPoolIds()){
                ResourceInstance pool = null;

                boolean resourceExist = false;

                try{
                    pool = ResourceDBUtils.getResourceByProperty(poolName, poolList, "Name");
                }
                catch(Exception e1)
                {
                    logger.log(Level.WARNING,"The DCM search for the storage pool RI threw an exception.  We will continue and create a new storage pool RI. Exception = " + e1.getLocalizedMessage());
                }
                if(pool == null)
                {
                     // A new pool is named by its TPC pool ID. That ID is also its Name property
                     // and the key for matching on the next inventory.
                     pool = new ResourceInstance(poolName, null, "StoragePool");
                }
                else
                {
                    resourceExist = true;
                }

                pool.setExistence(true);

                pool.setProperty(new Property("Name", poolName));
                pool.setProperty(new Property("DisplayName", poolInfo.getDisplayName(poolName)));
                pool.setProperty(new Property("PoolType", Integer.valueOf(1), 10));
                pool.setProperty(new Property("ResourceType",new Short(STORAGE_EXTENT), 6));
                pool.setProperty(new Property("OperatingState",new Integer(2), 7));
                pool.setProperty(new Property("Primordial", new Boolean(poolInfo.getPrimordial(poolName)), 15));


                Long cap = new Long((poolInfo.getCapacity(poolName)).longValue());

                // TPC reports pool sizes in 512 byte blocks
                Long poolSize = BLOCK_SIZE_512 * cap;
                Property nProp = new Property("Capacity",poolSize, 8);

                pool.setProperty(nProp);


                // Available capacity is also in 512 byte blocks but is stored as a string of
                // bytes: 4,096 blocks give "2097152".
                Long avail = new Long(poolInfo.getAvailableCapacity(poolName));
                poolSize = BLOCK_SIZE_512 * avail;

                pool.setProperty(new Property("RemainingManagedSpace",poolSize.toString()));
                // RaidLevel defaults to -1. A TPC level such as "raid5" or "RAID 10" drops its
                // first four characters and the rest is trimmed and parsed, giving 5 or 10; a
                // level that does not parse throws into the outer catch, and RaidLevel is not set.
                // With no TPC level, SVC and TB pools look up SVC_Pool_RAID by the pool's numeric
                // ID, and a missing or non-numeric entry leaves -1.
                try{
                    String psRaidLevel = poolInfo.getRaidLevel(poolName);
                    int raidLevel = -1;
                    if(psRaidLevel != null && psRaidLevel.length() != 0){
                        raidLevel = Integer.parseInt(psRaidLevel.substring("raid".length()).trim());

                    }else if(deviceType == DEVICE_TYPE_SVC || deviceType == DEVICE_TYPE_TB){//For SVC set RaidLevel
                        //get Raid Level for SVC pool
                        Integer SVSPoolID = poolInfo.getPoolID(poolName);
                        logger.log(Level.FINE, "The SVC Pool ID: ", SVSPoolID);
                        String SVSPoolIDstring = SVSPoolID.toString();
                        String rl = (String)SVC_Pool_RAID.get(SVSPoolIDstring);
                        try {
                            raidLevel = Integer.parseInt(rl);
                        } catch (Exception e) {
                            logger.log(Level.ALL, "Error getting raid level in SVC: ", e);
                        }
                    }

                    pool.setProperty(new Property("RaidLevel", new Integer(raidLevel), 7));
                }
                catch(Exception e2){
                    logger.severe(("Exception: " + e2.getLocalizedMessage()));
                    logger.log(Level.ALL, "Error getting raid level", e2);
                }

                collection.addResourceInstance("StoragePool", pool);
                // Only a new pool gets the hosts relationship from the subsystem.
                if(!resourceExist)
                {
                	RelationshipInstance relRI = new RelationshipInstance(null, "hosts");
                    relRI.setExistence(true);
                    relRI.setSourceReference(subsystemRI);
                    relRI.setTargetReference(pool);

                    collection.addRelationshipInstance(relRI.getRelationshipType(), relRI);
                }

                // pool contains diskdrives relationship
                String msg1;
                String msg1Param;
                // Non-SVC pools look up their drives by the pool's instance ID in the extent
                // table. SVC and TB pools look them up by pool ID in the back-end disk table.
                if(!machineType.equals(MACHINE_TYPE_SVC) && !machineType.equals(MACHINE_TYPE_TB)){
                	msg1 = TPC_DB_POOL_DD_QUERY;
                	msg1Param = String.valueOf(poolInfo.getInstanceID(poolName));
                }
                else
                {
                	//For SVC get DiskDrive info from the back end disks
                	Integer SVCPoolID = poolInfo.getPoolID(poolName);
                	String SVCPoolIDstring = SVCPoolID.toString();
                	msg1 = TPC_DB_SVC_POOL_DD_QUERY;
                	msg1Param = SVCPoolIDstring;
                }
                // Each row's DEVICE_ID is linked to the first drive in DiskDriveRIList with the
                // same DeviceID, and rows without a match add nothing. A null result, from a
                // missing connection or a failed query, only logs a warning.
                ResultSet results = sendQuery(msg1, msg1Param);
            	try
            	{
            		if (results != null)
            		{
            			while (results.next())
            			{
            				String diskdrive_Id = results.getString("DEVICE_ID");
            				for(ResourceInstance dip : DiskDriveRIList){
            					if (diskdrive_Id.equals(dip.getProperty("DeviceID").getValue())){
            						RelationshipInstance cntnsRI = new RelationshipInstance(null, "contains");
                                    cntnsRI.setExistence(true);
                                    cntnsRI.setSourceReference(pool);
                                    cntnsRI.setTargetReference(dip);

                                    collection.addRelationshipInstance(cntnsRI.getRelationshipType(), cntnsRI);
            						break;
            					}
            				}
            			}
                	}
                	else
                	{
                		logger.log(Level.WARNING, "Unable to query Pool DiskDrives from TPC DB2 data base.");
                	}
            	}
            	catch (SQLException ex)
            	{
            		logger.warning("Exception: " + ex.getLocalizedMessage());
            		logger.warning("SQL Error while creating DiskDrives for Pool: " + poolName);
            	}
            	// END process DiskDrive & Pool relationship

            	//BEGIN process volume allocated relationship
            	TpcVolume volumeInfo = new TpcVolume(diskProxy, poolName);
                logger.log(Level.FINE, "Number of volumes: " + volumeInfo.getVolumeIds().size());

                // Determine if volume needs to be deleted
                List<ResourceInstance> volumeList = ResourceDBUtils.getRelatedRIs(resourceCachingService, pool, "allocatedFrom", "StorageVolume");
                cleanupResources(volumeInfo.getVolumeIds(), volumeList, "Name", null);

            	for (String volumeName : volumeInfo.getVolumeIds()){
                	//BEGIN create/update volume resource instance
            		ResourceInstance disco_volInst = null;
                   	boolean volumeExists = false;
                   	try
                   	{
                   	  disco_volInst = ResourceDBUtils.getResourceByProperty(volumeName, volumeList, "Name");
                   	}
                   	catch (Exception e)
                   	{
                   		logger.log(Level.WARNING,"The DCM search for the storage pool RI threw an exception.  We will continue and create a new storage pool RI. Exception = " + e.getLocalizedMessage());
                   	}
                   	if(disco_volInst == null)
                   	{
                   		disco_volInst = new ResourceInstance(volumeName, null, "StorageVolume");
                   	}
                   	else
                   	{
                   		volumeExists = true;
                   	}

                   	disco_volInst.setExistence(true);
                   	Property nProp1 = new Property("Name",volumeName);
                   	disco_volInst.setProperty(nProp1);

                   	nProp1 = new Property("DisplayName",volumeInfo.getDisplayName(volumeName));
                   	disco_volInst.setProperty(nProp1);

                   	// DeviceID and SerialNumber both take the machine name that TpcVolume reports
                   	// for the volume.
                   	Property nProp2 = new Property("DeviceID",volumeInfo.getMachineName(volumeName));
                   	disco_volInst.setProperty(nProp2);

                   	nProp2 = new Property("SerialNumber",volumeInfo.getMachineName(volumeName));
                   	disco_volInst.setProperty(nProp2);

                   	nProp2 = new Property("BlockSize", volumeInfo.getBlockSize(volumeName));
                	disco_volInst.setProperty(nProp2);

                	nProp2 = new Property("DataRedundancy", volumeInfo.getDataRedundancy(volumeName));
                	disco_volInst.setProperty(nProp2);

                	nProp2 = new Property("DeltaReservation", volumeInfo.getDeltaReservation(volumeName));
                	disco_volInst.setProperty(nProp2);

                	nProp2 = new Property("NumberOfBlocks", volumeInfo.getNumberOfBlocks(volumeName));
                	disco_volInst.setProperty(nProp2);

                	nProp2 = new Property("ConsumableBlocks", volumeInfo.getConsumableBlocks(volumeName));
                    disco_volInst.setProperty(nProp2);

                	nProp2 = new Property("PackageRedundancy", volumeInfo.getPackageRedundancy(volumeName));
                    disco_volInst.setProperty(nProp2);

                    //Pull out block size and consumable blocks to create capacity property
                	Long blockSize = volumeInfo.getBlockSize(volumeName);
                	Long consumableBlocks = volumeInfo.getConsumableBlocks(volumeName);

                	// Capacity in bytes is block size times consumable blocks: 512 and 2,097,152
                	// give 1,073,741,824.
                	Long capacity = blockSize * consumableBlocks;


                	nProp2 = new Property("Capacity", capacity);
                	disco_volInst.setProperty(nProp2);
	                //END create/update volume resource instance

                	collection.addResourceInstance("StorageVolume", disco_volInst);

                	// Only new volumes get allocatedFrom the pool and contains from the subsystem.
                	// Every volume, new or cached, is kept in vol_instances for the Uses
                	// relationships.
                	if(!volumeExists)
                	{
	                	//BEGIN create volume allocated from pool relationship & subsystem contains volume relationship

	                	RelationshipInstance alcrRI =  new RelationshipInstance(null, "allocatedFrom");
	                	alcrRI.setExistence(true);
	                	alcrRI.setSourceReference(disco_volInst);
	                	alcrRI.setTargetReference(pool);


	                    collection.addRelationshipInstance(alcrRI.getRelationshipType(), alcrRI);

	                	// subsystem contains volume relationship
	                    RelationshipInstance cntnsRI = new RelationshipInstance(null, "contains");
	                    cntnsRI.setExistence(true);
	                    cntnsRI.setSourceReference(subsystemRI);
	                    cntnsRI.setTargetReference(disco_volInst);

	                    collection.addRelationshipInstance(cntnsRI.getRelationshipType(), cntnsRI);
	                    //END create volume allocated from pool relationship & subsystem contains volume relationship
                	}

                  	//hold all the volumes in order to build sv-uses->fcport relationship
                	vol_instances.add(disco_volInst);

            	}
            	// END process volume allocated relationship
            }
            //END process pool & volume relationship

            // add SV uses VS relationship
            createStorageVolumeToFCPortRelationship(vol_instances, diskProxy, collection);
        }
        catch(ResourceCollectionException rce)
        {
        	// A collection error ends the inventory of this subsystem. Whatever was already added
        	// to the collection stays there and is still sent by the caller.
        	logger.log(Level.WARNING,"Exception adding property attributes: " + rce.getLocalizedMessage());
        	StackTraceElement[] stack = rce.getStackTrace();
        	for(int size = 0; size<stack.length; size++)
        		logger.log(Level.WARNING,"Exception adding: " + stack[size].toString());
        }
    }

    /**
     * Create each port instance belonging to the given switch in fabric(switch)
     * @param switchInstance switch instance belonging to this fabric.
     * @param switchID switch wwn to identify which switch
     * @param fabricInstance fabric instance
     * @param fabric information object
     */
    private void inventorySwitch(ResourceInstance switchInstance, String switchID, ResourceInstance fabricInstance, TpcFabric fabric){

        // Builds a SwitchPort for each port ID that TpcFabric reports for switchID, links it to
        // the switch, and handles its remote ports by the local port's type. Everything goes into
        // fabricCollection, which inventoryFabric must have created before this runs, including
        // when a SwitchListener calls it.
        ResourceCachingService resourceCachingService = Activator.getResourceCachingService();

        // No ports, or a null array, leaves the switch without ports in this pass.
        String[] swPortIDs = fabric.getSwitchPortWWPN(switchID);
        if(swPortIDs == null || swPortIDs.length == 0){
            return;
        }
        ResourceDBUtils.getRelatedRIs(resourceCachingService, switchInstance, "hosts", "SwitchPort");
        ResourceDBUtils.getAllResourcesOfType(resourceCachingService, "FCPort");

        for(int i = 0; i<swPortIDs.length; i++){
            String tmpPortID = new String(swPortIDs[i]);
            String portWWPN = fabric.getPortName(tmpPortID);
            logger.log(Level.FINE, "discoverComplete tmpPortID:" + tmpPortID);
            // Speed defaults to 0 and port number to 0 when TPC reports none. A port number that
            // Short.valueOf rejects leaves PPortNumber null, and it is stored as null.
            Long portSpeed = fabric.getPortSpeed(tmpPortID);
            if(portSpeed == null){
                portSpeed = new Long(0);
            }
            String portNumber = fabric.getPortNumber(tmpPortID);

            Short PPortNumber = null;
            if(portNumber != null){
                try{
                    PPortNumber = new Short(Short.valueOf(portNumber).shortValue());
                }catch(Exception e){
                    logger.warning(("Exception: " + e.getLocalizedMessage()));
                }
            }
            else{
                PPortNumber = new Short((short) 0);
            }


            // A missing port type defaults to STORAGE_EXTENT, 18, which falls into the branch that
            // creates no connections.
            Integer portType = fabric.getPortType(tmpPortID);
            Short portTypeValue = null;

            if(portType != null){
            	portTypeValue = new Short(portType.shortValue());
            }
            else{
                portTypeValue = new Short(STORAGE_EXTENT);
            }

            logger.log(Level.FINE, "\n\n SwitchPort population created with " + portWWPN + " " + portSpeed + " " + portNumber + "\n\n\n");
            logger.log(Level.FINE, " SwitchPort population with " + portType + "\n\n\n");

            	String strPortName = tmpPortID;
            	// A new SwitchPort instance is built on every pass, named by the TPC port ID, with
            	// Name and DeviceID in upper case. It is not matched against cached switch ports
            	// here.
            	ResourceInstance switchportRI = new ResourceInstance(strPortName, null, "SwitchPort");
            	try{
                	switchportRI.setExistence(true);

                	String uportID = tmpPortID.toUpperCase();

                	if(tmpPortID != null){
                        switchportRI.setProperty(new Property("Name", new String(uportID), 1));
                        switchportRI.setProperty(new Property("DeviceID", new String(uportID), 1));
                	}
                    if(portWWPN != null){
                        String uportName = portWWPN.toUpperCase();
                    	switchportRI.setProperty(new Property("PermanentAddress", new String(uportName), 1));
                    }

                    if(portSpeed != null){
                            switchportRI.setProperty(new Property("Speed", portSpeed, 8));
                    }
                    else
                        switchportRI.setProperty(new Property("Speed", null, 8));

                    switchportRI.setProperty(new Property("PortNumber", PPortNumber, 6));
                    switchportRI.setProperty(new Property("PortType", portTypeValue, 6));

                    fabricCollection.addResourceInstance("SwitchPort", switchportRI);

                    // add switch hosts switchport
                    addRelationship(fabricCollection, switchInstance, "hosts", switchportRI);
                    logger.log(Level.FINE, "discoverComplete SwitchPort added :" + tmpPortID + " in switch " + switchID);

                    // Remote ports are handled according to the type of this local port,
                    // portTypeValue, not according to the remote port's own type.
                    String[] connectedPortIDs = fabric.getRemotePortWWN(tmpPortID);
                    // processedPortIDs is recreated for each local port, so it only skips repeated
                    // pairs within this port's own remote list.
                    List<String> processedPortIDs = new ArrayList<String>();
                    logger.log(Level.FINEST, "Switch connectedToPorts array is: " + connectedPortIDs);
                    if(connectedPortIDs != null){
                        for(int j = 0; j < connectedPortIDs.length; j++){
                            String sname = fabric.getPortName_(connectedPortIDs[j]);
                            Long sspeed = fabric.getPortSpeed_(connectedPortIDs[j]);
                            fabric.getPort_Type_(connectedPortIDs[j]);

                        	logger.log(Level.FINEST, "Adding connected port " + sname);
                        	logger.log(Level.FINEST, "Port type is: " + portTypeValue);
                        	//For an 'F' port, create the attached FC port and its SCSI protocol endpoint
                        	if(portTypeValue.shortValue() == TPC_F_PORT_DEF){
                        		ResourceInstance sfcports = new ResourceInstance(sname, null, "FCPort");
                                ResourceInstance scsiProtocolList = new ResourceInstance(sname, null, "SCSIProtocolEndpoint");

                                try{
                                	sfcports.setExistence(true);
                                    scsiProtocolList.setExistence(true);

                                    if(sname != null){
                                        sfcports.setProperty(new Property("Name", new String(sname), 1));
                                        sfcports.setProperty(new Property("DeviceID", new String(sname), 1));
                                    	sfcports.setProperty(new Property("PermanentAddress", new String(sname), 1));

                                        scsiProtocolList.setProperty(new Property("Name", new String(sname), 1));
                                    }

                                    if(sspeed != null){
                                            sfcports.setProperty(new Property("Speed", sspeed, 8));
                                    }
                                    else
                                        sfcports.setProperty(new Property("Speed", new Long(0), 8));


                                    sfcports.setProperty(new Property("PortType", new Short((short) 0), 6));

                                    fabricCollection.addResourceInstance("FCPort", sfcports);


                                    fabricCollection.addResourceInstance("SCSIProtocolEndpoint", scsiProtocolList);

                                    addRelationship(fabricCollection, fabricInstance, "hosts", scsiProtocolList);
                                    addRelationship(fabricCollection, sfcports, "accessedVia", scsiProtocolList);
                                    addRelationship(fabricCollection, scsiProtocolList, "connectedTo", switchportRI);

                                  }catch(ResourceCollectionException rce1)
                                  {
                                	logger.log(Level.WARNING, "Exception: " + rce1.getLocalizedMessage());
                                    logger.log(Level.WARNING,"Exception adding property attributes to " + sname);
                                  }
                                  catch(Exception ee)
                                  {
                        		    logger.log(Level.WARNING, "Exception: " + ee.getLocalizedMessage());
                        		    logger.log(Level.WARNING,"Exception: " + ee.getLocalizedMessage());
                                  }
                        	}
                        	else if (portTypeValue.shortValue() == TPC_E_PORT_DEF){
                        		//If this port has alrady been processed in this switch or the switch port has already been processed, go to next pair, else
                        		//we will create the connections for this port pair
                        		if(processedPortIDs.contains(sname) || processedPortIDs.contains(tmpPortID)){
                        			//We already parsed out this port (from another port), we will not parse it again
                        		}
                        		else{

                        			//We haven't parsed this, continue on, add both ends to the cache and create the port pair
                        			processedPortIDs.add(sname);
                        			processedPortIDs.add(tmpPortID);

                        			//For U-Port discovery
                                	ResourceListCriteria criteria4 = new ResourceListCriteria("SwitchPort", null, "Name='" + sname + "'");
                                	ResourceInstance[] result = null;
                        			try
                        			{
                        				result = resourceCachingService.getResources(criteria4);
                        			}
                        		    catch(ResourceCachingException rce)
                        		    {
                        		    	logger.log(Level.SEVERE,"RCS Exception: " + rce.getLocalizedMessage());
                        		    	logger.log(Level.SEVERE, "Resource Caching Service Error : Fail to get resources via criteria : " + criteria4);
                        		    }

                                    if(result != null && result.length != 0){
                                    	// if exist, add related resource
                                    	addRelationship(fabricCollection, result[0], "connectedTo", switchportRI);
                                    }
                                    else
                                    {
                                    	SwitchPortListener listener = new SwitchPortListener(resourceCachingService, switchportRI);

                                    	try
                                    	{
                    		                // If the resource doesn't exists, it's ok register listener for criteria
                    		                resourceCachingService.registerListener(listener, criteria4, 1);
                                    	}
                    			        catch(ResourceCachingException rce)
                    			        {
                    			        	logger.log(Level.SEVERE,"RCS Exception: " + rce.getLocalizedMessage());
                    			        	logger.log(Level.SEVERE, "Resource Caching Service Error : Fail to register listener for criteria : " + criteria4);
                    			        }
                                    }
                        		}
                        	}
                        	else if ((portTypeValue.shortValue() == TPC_N_PORT_DEF) || (portTypeValue.shortValue() == TPC_G_PORT_DEF)) {
                        		//For 'N' and 'G' ports we will not create any connections
                        	}

                    	}

                    }//end for each remote switchPortWWPN

                }catch(ResourceCollectionException rce){
                    // A collection error skips the rest of this port, including its remote ports,
                    // and the loop continues with the next port.
                    logger.log(Level.WARNING,"RCS Exception: " + rce.getLocalizedMessage());
                    logger.log(Level.WARNING,"Exception adding property attributes to " + strPortName);
                }
        }// for each switchPortWWPN
    }

    /**
     * Gathers additional proprietary information from the device using the device specific Java
     * interface. This probes the subsystem to force it to poll all of the disks and storage and
     * then inventories the subsystem, obtaining virtual disks, etc.
     * @param forObject the storage subsystem resource instance
     * @param options A ExtendedDiscoveryModuleAttributes that is used to pass options for the discovery
     * @param info login information
     * @param userID administrator user ID
     * @param passwd administrator password
     */
    private void probeAndInventorySubsystem(ResourceInstance forObject, ExtendedDiscoveryModuleAttributes options, String info, String userID, String passwd) throws TPCRemoteException
    {
        // Builds one collection for this subsystem, sends it through the integrator and the
        // caching service, refreshes the element's capacity, and closes the database connection.
        ResourceCollection collection = new ResourceCollection();
        ResourceCachingService resourceCachingService = Activator.getResourceCachingService();

        IManageableElementService mepService = Activator.getElementService();

        IDiscoveryIntegratorService integrator = null;
        BundleContext context = Activator.getBundleContext();
        // The integrator is looked up in the OSGi service registry. Without it, the collection
        // goes straight to the caching service.
        ServiceReference reference = context.getServiceReference(IDiscoveryIntegratorService.class.getName());
        if (reference != null)
        {
            integrator = (IDiscoveryIntegratorService) context.getService(reference);
        }
        else
        {
            logger.log(Level.WARNING,"Discovery service was not available.");
        }

        IDiskManagerService diskProxy = null;
        TPCAsyncResult wakeRet = null;
        // The cached resource's Name is the subsystem ID that TPC knows, and it is the only ID
        // that is probed and read.
        String subsystemID = (String) forObject.getProperty("Name").getValue();
        diskProxy = TpcInit.getDiskProxy(userID, passwd, info);
        logger.fine("About to invoke Probe on Subsystem ID : " + subsystemID);
        // calling probe subsystem to wake subsystem up.
        wakeRet = diskProxy.probeStorageSubsystems(new String[]{subsystemID}, 6);
        logger.fine("Waiting on Probe...");
        wakeRet = this.waitForTPCTask(wakeRet, diskProxy);
    	logger.fine("Probe complete.");
        TpcSubsystem  subsystemInfo = new TpcSubsystem(diskProxy, new String[]{subsystemID});
    	//perform inventory for subsystemRI
        inventorySubsystem(forObject, subsystemInfo, subsystemID, collection, true, null, diskProxy);
    	// Adds 100, which updateDiscoveryStatus caps at 99; the 100 percent report comes from
    	// discover afterwards.
    	updateDiscoveryStatus(100, 5);
        try
        {
            // If no integrator service was found, integrator is null here, and the data is
            // stored without integration.
            if (integrator != null)
                integrator.integrateData(options, collection);
            resourceCachingService.updateResourceCollection(collection);
        }
        catch (DiscoveryIntegratorException die)
        {
            logger.log(Level.WARNING,"Exception adding integrateData: " + die.getLocalizedMessage());
        }
        catch (ResourceCachingException rcse)
        {
            logger.log(Level.WARNING,"Exception adding updateResourceCollection: " + rcse.getLocalizedMessage());

        }

    	List<?> mepList = null;
    	// The first element with the resource's GUID is refreshed, and only when it is a storage
    	// endpoint.
    	mepList = mepService.getByGUID(forObject.getResourceId());
    	if (mepList != null && mepList.size() > 0)
    	{
    		IManageableElement mE = (IManageableElement) mepList.get(0);
    		// refresh the capacity of a storage endpoint
    		if (mE instanceof StorageManageableEndpoint) {
    			try {
					((StorageManageableEndpoint)mE).updateCapacityProperties();
				} catch (ResourceCollectionException e) {
					logger.warning("RCS Exception: " + e.getLocalizedMessage());
					logger.warning("Unable to refresh storage endpoint: " + forObject.getResourceName());
				}
    		}
    	}

        // The connection opened by discover is closed here, after all database reads of this path
        // are done.
        try {
            if (connection != null)
            {
                connection.close();
            }
        } catch (SQLException sqle) {
            logger.severe("Exception: " + sqle.getLocalizedMessage());
            logger.log(Level.ALL, "Problem closing connection.");
        }

        logger.log(Level.INFO,"Collection added.");
    }


	/**
	 * Inventory all storage subsystems managed by the TPC farm.
	 *
	 * @param farm of type ResourceInstance - the TPC Farm RI
	 * @throws TPCRemoteException
	 * @throws ResourceCachingException
	 */
	private void inventoryAllSubsystems(ResourceInstance farm, ExtendedDiscoveryModuleAttributes options, String info, String userName, String passWord)
        throws TPCRemoteException, ResourceCachingException
    {

		// Inventories each subsystem of the population into one collection, prunes federated
		// subsystems outside the population, sends the collection, refreshes every federated
		// storage endpoint, and closes the connection.
		ResourceCollection collection = new ResourceCollection();

		ResourceCachingService resourceCachingService = Activator.getResourceCachingService();

		IManageableElementService mepService = Activator.getElementService();

		IDiscoveryIntegratorService integrator = null;
		BundleContext context = Activator.getBundleContext();
		ServiceReference reference = context.getServiceReference(IDiscoveryIntegratorService.class.getName());
		if (reference != null)
		{
		    integrator = (IDiscoveryIntegratorService) context.getService(reference);
		}
		else
		{
		    logger.log(Level.WARNING,"Discovery service was not available.");
		}

        IDiskManagerService diskProxy = TpcInit.getDiskProxy(userName, passWord, info);
        TpcSubsystem subsystemInfo = new TpcSubsystem(diskProxy, null);
        logger.log(Level.FINE, "Number of subsystems: " + subsystemInfo.getSubsystemIds().size());

        // With a group name, only subsystems in the group are inventoried. An empty
        // group query gives an empty population, which removes every TPC-only subsystem of the
        // farm.
        if (getGroupName() != null && getGroupName().length() != 0)
        {
        	// StoragePopulation then shares the StorageInGroup set itself, whose IDs are the
        	// NAME+NAME_FORMAT strings built by queryStorageSubsystems.
        	if  (StorageInGroup != null && !StorageInGroup.isEmpty())
        	{
        		StoragePopulation = this.getSubsystemsInSRG();
        		logger.log(Level.FINE, "SRG inventory, and valid storage subsystems definition in SRG");
        	}
        	else
        	{
        		StoragePopulation = new HashSet<String>();
        		logger.log(Level.FINE, "SRG inventory, invalid storage subsystems or no storage subsystem definition in SRG");
        	}
    	}
    	else
    	{
        	// Without a group name, every subsystem ID that TpcSubsystem reports is inventoried.
        	StoragePopulation = subsystemInfo.getSubsystemIds();
        	logger.log(Level.FINE, "Farm inventory, no SRG definition");
    	}

	    // BEGIN get all managedElements that have a federates relationship with the farm
		List<ResourceInstance> managedElements = ResourceDBUtils.getRelatedRIs(resourceCachingService,farm,"federates", "StorageSubsystem");
		// END get all managedElements that have a federates relationship with the farm

	    // Remove the managed subsystems that are no longer part of the population
		cleanupResourcesRSAPAwareness(StoragePopulation, managedElements, "Name", new String[]{"hosts", "contains", "performs"}, collection, farm);

	    // BEGIN iterate through each subsystem to compile a list of resource instances and relationship instances.
        int delta = 1;
        if(StoragePopulation.size()>0)
        	delta = 50/StoragePopulation.size();

        for (String subsystemID:StoragePopulation){
        	String US_Name = subsystemID;
        	logger.log(Level.FINE, "Checking for Director resource for " + US_Name);
            ResourceInstance subsystem = null;
            boolean resourceExists = false;
            try
            {
            	// Find the resource instance if it's already been created before
            	subsystem = ResourceDBUtils.getResourceByProperty(US_Name, managedElements, "Name");
            }
            catch(Exception e)
            {
            	logger.log(Level.WARNING,"The DCM search for the storage subsystem RI threw an exception.  We will continue and create a new storage subsystem RI. Exception = " + e.getLocalizedMessage());
            }

            // If it wasn't found, create a new one since it hasn't been created before
            if(subsystem == null)
            {
               	logger.log(Level.FINE, "Creating new resource for " + US_Name);
                subsystem = new ResourceInstance(US_Name, null, "StorageSubsystem");
            }
            else
            {
            	resourceExists = true;
            }
            //Perform the inventory on the one we created if it did not exist and on the one we pulled back from the collection if it did exist.
            inventorySubsystem(subsystem, subsystemInfo, subsystemID, collection, resourceExists, farm, diskProxy);
            updateDiscoveryStatus(delta, 5);

        }
	    //BEGIN update the RI's with the collection data

        try
        {
            if (integrator != null)
                integrator.integrateData(options, collection);
            resourceCachingService.updateResourceCollection(collection);
        }
        catch (DiscoveryIntegratorException die)
        {
            logger.log(Level.WARNING,"Exception adding integrateData: " + die.getLocalizedMessage());
        }
        catch (ResourceCachingException rcse)
        {
            logger.log(Level.WARNING,"Exception adding updateResourceCollection: " + rcse.getLocalizedMessage());

        }

		// Federated subsystems are read after the collection update, and each one whose element is
		// a storage endpoint is refreshed.
		List<ResourceInstance> ssIList = ResourceDBUtils.getRelatedRIs(resourceCachingService,farm,"federates", "StorageSubsystem");
		if (ssIList != null && ssIList.size() > 0)
		{
			for (ResourceInstance rI : ssIList)
			{
				List<?> mepList = null;
		    	mepList = mepService.getByGUID(rI.getResourceId());
		    	if (mepList != null && mepList.size() > 0)
		    	{
		    		IManageableElement mE = (IManageableElement) mepList.get(0);
		    		// refresh the capacity of a storage endpoint
		    		if (mE instanceof StorageManageableEndpoint)
		    		{
		    			try {
							((StorageManageableEndpoint)mE).updateCapacityProperties();
						} catch (ResourceCollectionException e) {
							logger.warning("RCS Exception: " + e.getLocalizedMessage());
							logger.warning("Unable to refresh storage endpoint: " + rI.getResourceName());
						}
		    		}
		    	}
			}
		}
        // The connection is closed here, before inventoryFabric runs; the fabric path does not
        // read the database.
        try {
            if (connection != null)
            {
                connection.close();
            }
        } catch (SQLException sqle) {
            logger.severe("Exception: " + sqle.getLocalizedMessage());
            logger.log(Level.ALL, "Problem closing connection.");
        }

        logger.log(Level.INFO,"Collection added.");
    }




	/**
	 * Inventories fabrics, zone sets, zones, zone member ports and switches into fabricCollection
	 * and sends it to the caching service. For a single switch it probes the switch's fabric and
	 * inventories that switch at once. For a farm it starts an SNMP discovery for each switch with
	 * an IP address and leaves the switches to SwitchListener. Every Throwable is caught and
	 * logged, so discover still reports success after a failure here.
	 */
	private void inventoryFabric(ResourceInstance farm, ExtendedDiscoveryModuleAttributes options, String info, String userName, String passWord) throws TPCRemoteException, ResourceCachingException
    {

    	logger.log(Level.FINE, "Started running inventoryFabric()");

        ResourceCachingService resourceCachingService = Activator.getResourceCachingService();

        List<ResourceInstance> matchedRIs = new ArrayList<ResourceInstance>();

		String[] matchTypes = new String[]{"Fabric", "ZoneSet",
			"Zone", "FCPort", "SwitchPort"};

		try
		{

        	TpcFabric fabricInfo = null;
        	String switchID = null;
        	if (this.isSingleSwitchInventory)
        	{
        		String fabricID = null;
        		// Here farm is the Switch resource: its SystemId is the switch ID. The first
        		// Fabric it is related to by contains gives the fabric ID as the text after
        		// "fabric:", so a SystemId of "fabric:ABC" gives "ABC".
        		switchID = (String)farm.getProperty("SystemId").getValue();
        		ResourceInstance[] fabric_ri_array = resourceCachingService.getRelatedResources(farm.getResourceReference(), "contains", "Fabric");
        		String ri_system_id =(String) fabric_ri_array[0].getProperty("SystemId").getValue();
        		String ID_identifier="fabric:";
        		fabricID = ri_system_id.substring(ri_system_id.indexOf(ID_identifier)+ID_identifier.length());
        		if (logger.isLoggable(Level.FINE)){
        		logger.fine("Selected Fabric ID : " + fabricID);
        		logger.fine("Selected Switch ID : " + switchID);
        		}

                IFabricManagerService fabricProxy;
                TPCAsyncResult result;
                fabricProxy = TpcInit.getFabricProxy(userName, passWord, info);
                // The fabric probe runs as a TPC job and is waited on for up to five minutes; the
                // inventory continues after a timeout.
                result = fabricProxy.probeFabrics(new String[]{fabricID});
                if (logger.isLoggable(Level.FINE)){
                logger.fine("Waiting for Probe Fabrics to complete...");
                }
                result = this.waitForTPCTask(result, fabricProxy);
                if (logger.isLoggable(Level.FINE))
                {
                	logger.fine("ProbeFabrics complete.");
                }


                // Start the ZoneInfo construction, passing in a fabric ID and switch ID for a single switch inventory.
                fabricInfo = new TpcFabric(fabricID, switchID);
        	}
        	else
        	{
        		fabricInfo = new TpcFabric();
        	}

        	// set connection info
        	fabricInfo.retrieveTPCConfiguration(userName, passWord, info);
    		// Adds 10 percent for the fabric read, for example from 49 to 59 after three
    		// subsystems.
    		updateDiscoveryStatus(10, 5);

        	logger.log(Level.INFO,"Adding resource to the caching service...");

        	fabricCollection = new ResourceCollection();

            try {
                ResourceCachingService resourceCachingService1 = Activator.getResourceCachingService();

                // If you can't get to this service quit there is no reason to be here
                if (resourceCachingService1 == null) {
                    logger.log(Level.SEVERE,"Resource Caching Service is not available.");
                    return;
                }

            	// As for subsystems, a group name limits the fabrics to FabricInGroup, and an
            	// empty group gives no fabrics at all.
            	if (getGroupName() != null && getGroupName().length() != 0)
            	{
            		if (FabricInGroup  != null && !FabricInGroup.isEmpty())
            		{
            			FabricPopulation = this.getFabricsInSRG();

            			logger.log(Level.FINE, "SRG inventory, and valid fabric definitions in SRG .");
            		}
            		else
            		{
            			FabricPopulation = new HashSet<String>();
            			logger.log(Level.FINE, "SRG inventory, invalid fabric or no fabric definitions in SRG .");
            		}
            	}
            	else
            	{
                	// Without a group name, every fabric ID that TpcFabric reports is inventoried.
                	FabricPopulation = fabricInfo.getFabricIds();
                	logger.log(Level.FINE, "Farm inventory, no SRG definition.");
            	}


            	// Counts, over the population's fabrics, the switches that have an IP address,
            	// since only those get an SNMP discovery below. right_switch_cand collects every
            	// switch ID of those fabrics, with or without an address, for pruning. A switch
            	// listed in two fabrics is counted twice and also discovered twice.
            	int switchInSRG = 0;
            	HashSet<String> right_switch_cand = new HashSet<String>();
            	for (String fabricID:FabricPopulation)
            	{
            	    HashSet<String> switch1 = fabricInfo.switchMappings.get(fabricID);

            	    if(switch1 != null && !switch1.isEmpty())
            	    {
                		String[] sID = switch1.toArray(new String[switch1.size()]);


                 		for(int k = 0; k<sID.length; k++){
                			right_switch_cand.add(sID[k]);

                			// only switches with an IP address are discovered
                			String ipAD = fabricInfo.getSwitchIPAd(sID[k]);
                			if(ipAD != null && ipAD.length() != 0) switchInSRG++;
                		}

            	    }
            	}
            	this.switchInFarm = switchInSRG;
            	logger.log(Level.FINE,"The total switch to be populated:"+switchInFarm);

            	// Only a farm inventory prunes federated switches: those whose WWN is not among
            	// right_switch_cand, compared ignoring case, are detached or removed.
            	if (!this.isSingleSwitchInventory)
            	{

            		matchedRIs = ResourceDBUtils.getRelatedRIs(resourceCachingService1, farm, "federates", "Switch");
            		cleanupResourcesRSAPAwareness(right_switch_cand, matchedRIs, "WWN", null, fabricCollection, farm);
            	}

            	// All cached fabrics are searched by name, not only those federated by the farm,
            	// so a fabric that is already cached is reused.
            	List<ResourceInstance> fabriclist = ResourceDBUtils.getAllResourcesOfType(resourceCachingService1, "Fabric");

            	int stepDelta = 1;
            	// The remaining progress is split among the switches. At 59 percent with 4
            	// switches, each step is (100 - 59) / 4 = 10. Every listener except the last adds
            	// one step.
            	if(this.switchInFarm > 0) stepDelta = (100 - this.inventoryProgress)/this.switchInFarm;

            	// BEGIN Top down: farm->fabric
            	for (String fabricID:FabricPopulation)
            	{

            	    fabricInfo.getFabricName(fabricID);
            	    fabricInfo.getFabricLabel(fabricID);
            	    Integer fabricZone = fabricInfo.getFabricZoning(fabricID);

            	    ResourceInstance discoFabric = null;


            	    // Fabrics are named "fabric:" plus the TPC fabric ID and matched by Name; that
            	    // name is also the SystemId the single switch path parses.
            	    String riName = new String("fabric:" + fabricID);
            	    try
            	    {
            	    	discoFabric = ResourceDBUtils.getResourceByProperty(riName, fabriclist, "Name");
            	    }
            	    catch (Exception ex)
            	    {
            	    	logger.log(Level.WARNING,"The DCM search for the fabric RI threw an exception.  We will continue and create a new fabric RI. Exception = " + ex.getLocalizedMessage());
            	    }

            	    if(discoFabric == null)
            	    {
            	    	discoFabric = new ResourceInstance(riName, null, "Fabric");
            	    }

            	    try
            	    {
            	    	discoFabric.setExistence(true);

            	    	discoFabric.setProperty(new Property("SystemId", new String("fabric:" + fabricID), 1));
            	    	discoFabric.setProperty(new Property("Name", new String("fabric:" + fabricID), 1));
            	    	discoFabric.setProperty(new Property("Zoning", fabricZone, 7));

            	    	fabricCollection.addResourceInstance("Fabric", discoFabric);
            	    }
            	    catch(ResourceCollectionException rce)
            	    {
            	    	logger.warning("RCS Exception: " + rce.getLocalizedMessage());
            	    	logger.log(Level.WARNING,"Exception adding property attributes to " + riName);
            	    }


            	    // BEGIN fabric->zoneSet
            	    HashSet<String> zSet = fabricInfo.fabricMappings.get(fabricID);

            	    if(zSet != null && !zSet.isEmpty())
            	    {
                   		String[] zID = zSet.toArray(new String[zSet.size()]);

                   		List<ResourceInstance> zonesetlist = ResourceDBUtils.getRelatedRIs(resourceCachingService1, discoFabric, "contains", "ZoneSet");

                   		for(int i = 0; i<zID.length; i++){

                   			String zoneSetID = new String (fabricID + ":" + zID[i]);

                   			String tmpZoneSetDes = fabricInfo.getZoneSetName(zoneSetID);
                   			Integer tmpZoneSetActive = fabricInfo.getZoneSetAvtive(zoneSetID);
                   			boolean active = true;
                   			// A zone set is active unless TPC reports 0 for it.
                   			if(tmpZoneSetActive.intValue() == 0){
                   				active = false;
                   			}

                       	    ResourceInstance discoZoneSet = null;
                       	    boolean resourceExist2 = false;

                        	String riName2 = zoneSetID;
                      	    try
                      	    {
                      	    	discoZoneSet = ResourceDBUtils.getResourceByProperty(riName2, zonesetlist, "Name");
                      	    }
                      	    catch (Exception ex)
                      	    {
                      	    	logger.log(Level.WARNING,"The DCM search for the zoneset RI threw an exception.  We will continue and create a new zoneset RI. Exception = " + ex.getLocalizedMessage());
                      	    }
                      	    // A new zone set is created under its full ID. For a cached one, the
                      	    // fabric's contains references decide whether the contains
                      	    // relationship still has to be added.
                      	    if(discoZoneSet == null)
                      	    {
                       	    	discoZoneSet = new ResourceInstance(riName2, new String(tmpZoneSetDes), "ZoneSet");
                      	    }
                      	    else
                      	    {
                      	    	// check whether the fabric already contains this zone set
                      	    	ResourceReference[] relatedReferences = resourceCachingService1.getRelatedReferences(discoFabric.getResourceReference(), "contains", "ZoneSet");
                      	    	for (ResourceReference relatedReference : relatedReferences) {
									if (relatedReference.equals(discoZoneSet.getResourceReference())) {
										resourceExist2 = true;
										break;
									}
								}
                      	    }

                      	    try
                      	    {

                      	    	discoZoneSet.setExistence(true);
                      	    	if(zoneSetID != null){
                      	    		discoZoneSet.setProperty(new Property("Name", new String(zoneSetID), 1));
                           	    }
                          	    if(tmpZoneSetDes != null){
                          	    	discoZoneSet.setProperty(new Property("DisplayName", new String(tmpZoneSetDes), 1));
                          	    }

                           	    discoZoneSet.setProperty(new Property("Active", active, 15));

                           	    fabricCollection.addResourceInstance("ZoneSet", discoZoneSet);

                        	    // create relationship between Fabric and ZoneSet
                        	    if(!resourceExist2)
                        	    {
                               	    addRelationship(fabricCollection, discoFabric, "contains", discoZoneSet);
                        	    }
                        	}
                        	catch(ResourceCollectionException rce)
                        	{
                        		logger.log(Level.WARNING,"Exception adding property attributes to " + riName2);
                        	}

                        	logger.log(Level.FINE, "\n\n ZoneSet population created with "+tmpZoneSetDes+" "+tmpZoneSetActive + "\n\n\n");

                           	// BEGIN ZoneSet->Zone
                        	HashSet zoneActive = fabricInfo.zoneSetMappings.get(zoneSetID);

                            if(zoneActive != null && !zoneActive.isEmpty())
                            {
                           		String[] zoneID = (String[])zoneActive.toArray(new String[zoneActive.size()]);

                            	List<ResourceInstance> zoneRIlist = ResourceDBUtils.getRelatedRIs(resourceCachingService1, discoZoneSet, "memberOf", "Zone");

                           		for(int j = 0; j<zoneID.length; j++){

                           			String zone_ID = new String(fabricID + ":" + zoneID[j]);

                           			String tmpZoneDes = fabricInfo.getZoneName(zone_ID);
                           			Integer tmpZoneActive = fabricInfo.getZoneActive(zone_ID);
                           			Integer tmpZoneAActive = fabricInfo.getZoneType(zone_ID);
                           			boolean active2 = true;
                           			if(tmpZoneActive.intValue() == 0){
                           				active2 = false;
                           			}
                           			String tmpZoneType = null;
                           			if(tmpZoneAActive.intValue() == 3)
                           				tmpZoneType = "Soft Zoning";


                               		// ZoneType is always stored as 1, whatever TpcFabric reports
                               		// as the zone type.
                               		int zone_type_id = 1;

                               		ResourceInstance zone_RI = null;
                               		String riName3 = zone_ID;
                               		boolean resourceExists3 = false;
                              		boolean isZoneLinkedToParent = false;
                              	    try
                              	    {
                              	    	zone_RI = ResourceDBUtils.getResourceByProperty(riName3, zoneRIlist, "Name");
                              	    }
                              	    catch (Exception ex)
                              	    {
                              	    	logger.log(Level.WARNING,"The DCM search for the zone RI threw an exception.  We will continue and create a new zone RI. Exception = " + ex.getLocalizedMessage());
                              	    }
                              	    // For a cached zone, the fabric's contains references decide
                              	    // whether the fabric to zone relationship still has to be
                              	    // added. The memberOf relationship to the zone set is added
                              	    // unless resourceExists3 was set.
                              	    if(zone_RI == null)
                              	    {
                              	    	zone_RI = new ResourceInstance(riName3, new String(tmpZoneDes), "Zone");
                              	    }
                              	    else
                              	    {
                              	    	ResourceReference[] relatedReferences = resourceCachingService1.getRelatedReferences(discoFabric.getResourceReference(), "contains", "Zone");

                              	    	for (ResourceReference relatedReference : relatedReferences) {
											if (relatedReference.equals(zone_RI.getResourceReference())) {
												isZoneLinkedToParent = true;
												break;
											}
										}

                              	    	ResourceReference[] relatedReferences2 = resourceCachingService1.getRelatedReferences(zone_RI.getResourceReference(), "memberOf", "ZoneSet");

                              	    	for (ResourceReference relatedReference2 : relatedReferences2) {
											if (relatedReference2.equals(zone_RI.getResourceReference())) {
												resourceExists3 = true;
												break;
											}
                              	    	}

                              	    }

                              	    try
                              	    {
                              	    	zone_RI.setExistence(true);
                              	    	if(zone_ID != null){
                              	    		zone_RI.setProperty(new Property("Name", new String(zone_ID),1));
                               	    	}
                              	    	if(tmpZoneDes != null){
                              	    		zone_RI.setProperty(new Property("DisplayName", new String(tmpZoneDes),1));
                              	    	}

                               	    	zone_RI.setProperty(new Property("Active", active2, 15));

                               	    	zone_RI.setProperty(new Property("ZoneType", new Short((short) zone_type_id), 6));

                               	    	fabricCollection.addResourceInstance("Zone", zone_RI);

                                       	    if(! isZoneLinkedToParent)
                                       	    {
                                   	    		addRelationship(fabricCollection, discoFabric, "contains", zone_RI);
                                       	    }
                                       	    // create relationship between Zone and ZoneSet
                                       	    if(! resourceExists3)
                                       	    {
                                       	    	addRelationship(fabricCollection, zone_RI, "memberOf", discoZoneSet);
                                       	    }

                                		}
                                		catch(ResourceCollectionException rce)
                                		{
                                			logger.log(Level.WARNING,"Exception adding property attributes to " + riName3);
                                		}

                                		logger.log(Level.FINE, "\n\n Zone population created with "+tmpZoneDes+" "+tmpZoneActive+" "+tmpZoneAActive+ "\n\n\n");


                               			//BEGIN Zone->FCPort
                               			HashSet fcport = fabricInfo.zoneMappings.get(zone_ID);


                               			// Cached member ports of the zone. Each reported port that
                               			// is already linked is taken out of prunePortList, so the
                               			// ports remaining there afterwards are no longer reported.
                               			List<ResourceInstance> portRIList = ResourceDBUtils.getRelatedRIs(resourceCachingService1, zone_RI, "memberOf", "FCPort");

                               			// ports still linked to the zone that are not reported any more
                               			List<ResourceInstance> prunePortList = null;
                               			if (portRIList != null)
                               			{
                               				prunePortList = new LinkedList<ResourceInstance>(portRIList);
                               			}

                                        // With no reported ports, every cached member stays in
                                        // prunePortList and all their memberOf links are marked
                                        // removed below.
                                        if(fcport != null && !fcport.isEmpty())
                                        {
                                       		String[] portID = (String[])fcport.toArray(new String[fcport.size()]);

                                       		for(int k = 0; k<portID.length; k++){

                                       			String tmpPortID = new String(portID[k]);
                                       			String portName = fabricInfo.getPortName(tmpPortID);
                                       			Long portSpeed = fabricInfo.getPortSpeed(tmpPortID);
                                       			if(portSpeed == null){
                                       				portSpeed = new Long(0);
                                       			}
                                       			String portNumber = fabricInfo.getPortNumber(tmpPortID);

                                       			Short PPortNumber = null;
                                       			if(portNumber != null){
                                       				try{
                                       					PPortNumber = new Short(Short.valueOf(portNumber).shortValue());
                                       				}catch(Exception e){
                                       					logger.warning(("Exception: " + e.getLocalizedMessage()));
                                       				}
                                       			}
                                       			else{
                                       				PPortNumber = new Short((short) 0);
                                       			}

                                       			Integer portType = fabricInfo.getPortType(tmpPortID);

                                       		    logger.log(Level.FINE, "\n\n Port population created with "+portName+" "+portSpeed+ " "+portNumber+ "\n\n\n");
                                       		    logger.log(Level.FINE, " Port population with "+portType+"\n\n\n");

                                       		    String portID1 = tmpPortID;
                                       		    ResourceInstance fcport_RI = null;
                                           	    boolean isPortLinkedToParent = false;

                                          	    try
                                          	    {
                                          	    	// A cached port is matched by PermanentAddress
                                          	    	// against the TPC port ID. An unmatched port is
                                          	    	// created anew, with the port name as its display
                                          	    	// name.
                                          	    	fcport_RI = ResourceDBUtils.getResourceByProperty(portID1, portRIList, "PermanentAddress");
                                          	    }
                                          	    catch (Exception ex)
                                          	    {
                                          	    	logger.log(Level.WARNING,"The DCM search for the fcport RI threw an exception.  We will continue and create a new fcport RI. Exception = " + ex.getLocalizedMessage());
                                          	    }
                                          	    if(fcport_RI == null)
                                          	    {
                                           	    	fcport_RI = new ResourceInstance(portID1, new String(portName), "FCPort");
                                          	    }
                                          	    else
                                          	    {
                            	    	            ResourceReference[] relatedReferences2 = resourceCachingService1.getRelatedReferences(fcport_RI.getResourceReference(), "memberOf", "Zone");
                                          	    	for (ResourceReference relatedReference2 : relatedReferences2) {
    		                        	    	if (relatedReference2.equals(zone_RI.getResourceReference())) {
    	                        	    				isPortLinkedToParent = true;
    	                        	    				break;
    		                        	    	}
    		                        	    }
                                          	    }

                                          	    try
                                          	    {
                                          	    	fcport_RI.setExistence(true);
                                          	    	if(tmpPortID != null){
                                          	    		String uPortID=tmpPortID.toUpperCase();
                                               	    	fcport_RI.setProperty(new Property("Name", new String(tmpPortID),1));
                                               	    	fcport_RI.setProperty(new Property("DeviceID", uPortID,1));
                                           	    	}

                                                    if(portName != null){
                                                        String uportName = portName.toUpperCase();
                                                        fcport_RI.setProperty(new Property("PermanentAddress", uportName,1));
                                                    }


                                                    fcport_RI.setProperty(new Property("Speed",portSpeed!=null?portSpeed:null, 8));
                                                    fcport_RI.setProperty(new Property("PortNumber",PPortNumber, 6));
                                                	fcport_RI.setProperty(new Property("PortType",new Short((short) 0), 6));

                                        	    	fabricCollection.addResourceInstance("FCPort", fcport_RI);

                                        	    // A port without a memberOf link to this zone gets
                                        	    // one. A port that is already linked is kept by
                                        	    // removing it from the prune list.
                                        	    if(! isPortLinkedToParent)
                                        	    {
                                        	    	addRelationship(fabricCollection, fcport_RI, "memberOf", zone_RI);
                                        	    }
                                        	    else
                                        	    {
                                        	    	prunePortList.remove(fcport_RI);
                                        	    }

                               		    }
                                 		catch(ResourceCollectionException rce)
                                 		{
                                 			logger.log(Level.WARNING,"Exception adding property attributes to " + portID1);
                                 		}
                                	}
                                }//end add port end fabric
                                // mark the memberOf relationships of ports no longer in the zone as removed
                                if (prunePortList != null && prunePortList.size() > 0)
                                {
                                	// For each leftover port, the cached memberOf relationship to
                                	// this zone is fetched and sent with existence false. If none
                                	// is found, only a warning is logged.
                                	for (ResourceInstance prunePort : prunePortList) {
                                		ResourceFilter leftFilter = new ResourceFilter(prunePort.getResourceId(), "FCPort");
                                		ResourceFilter rightFilter = new ResourceFilter(zone_RI.getResourceId(), "Zone");
                                		RelationshipFilter relationFilter = new RelationshipFilter ("memberOf");
                                		relationFilter.setSourceResourceFilter(leftFilter);
                                		relationFilter.setTargetResourceFilter(rightFilter);
                                		RelationshipListCriteria criteria = new RelationshipListCriteria();
                                		criteria.addRelationshipFilter(relationFilter);
                                		RelationshipInstance[] result = resourceCachingService1.getRelationships(criteria);
                                		if (result != null && result.length != 0)
                                		{
                                			result[0].setExistence(false);
                                			fabricCollection.addRelationshipInstance("memberOf", result[0]);
                                		}
                                		else
                                		{
                                			String message = "WARNING: No relation between Zone "+tmpZoneDes+" and FCPort "+prunePort.getResourceName()+" found.";
                                			logger.warning(message);
                                		}
                                	}
                                }
                                logger.log(Level.FINE, "\n\n Zone population End with "+tmpZoneDes+" "+tmpZoneActive+" "+tmpZoneAActive+ "\n\n\n");

                                // END Zone->FCPort
                             }// Zone ends

                           }// END ZoneSet->Zone

                           logger.log(Level.FINE, "\n\n ZoneSet population End with "+zoneSetID+ "\n\n\n");

                       }//ZoneSet ends

                  	}// END  fabric->zoneSet
                    logger.log(Level.FINE,"Fabric id before run inventory switch: " + fabricID);

                    //END Top Down
                    if(isSingleSwitchInventory)
                    {
                    	// Single switch path: the switch resource itself is inventoried against
                    	// this fabric and the collection is sent at once. It is sent again after
                    	// the loop.
                    	fabricCollection.addResourceInstance("Switch", farm);
                    	this.inventorySwitch(farm, switchID, discoFabric, fabricInfo);
                    	resourceCachingService1.updateResourceCollection(fabricCollection);
                    }
                    else
                    {
                    	//BEGIN Top down: fabric->switch
                    	HashSet<String> switch1 = fabricInfo.switchMappings.get(fabricID);
                   		if(switch1 == null || switch1.isEmpty()) continue;
                   		String[] sID = switch1.toArray(new String[switch1.size()]);
                   		for(int k = 0; k<sID.length; k++){
                        	String tmpSwitchDes = fabricInfo.getSwitchIPAd(sID[k]);
                        	if(tmpSwitchDes == null || tmpSwitchDes.length() == 0) continue;

                  		    String ipAddress = tmpSwitchDes;
                  		    String[] tempAddrs = new String[1];
                  		    tempAddrs[0] = ipAddress;
                  		    // the switch itself is inventoried by the listener once SNMP discovery completes
                  		    Activator.getDiscoveryService().discover(tempAddrs, new String[] {"Switch"}, new SwitchListener(fabricInfo, sID[k], discoFabric, farm, stepDelta));
                   		}
                    	//END Top Down
                    }
                }



                // add resource collection to integrator
                IDiscoveryIntegratorService integrator1 = null;
                BundleContext context1 = Activator.getBundleContext();
                ServiceReference reference1 = context1.getServiceReference(IDiscoveryIntegratorService.class.getName());
                if (reference1 != null)
                {
                	integrator1 = (IDiscoveryIntegratorService)context1.getService(reference1);
                }
                else
                {
                	logger.log(Level.WARNING,"Discovery service was not available.");
                }

        		// This send carries the fabrics, zone sets, zones and ports. Switches found later
        		// by SwitchListener are added to the same fabricCollection and sent by the last
        		// listener.
        		if (integrator1 != null)
        			integrator1.integrateData(options, fabricCollection);
        		logger.log(Level.INFO,"Collection added.");
                resourceCachingService1.updateResourceCollection(fabricCollection);

            }
            catch (Throwable t3)
            {
            	// An error in this inner part is logged, and the method still returns normally.
            	logger.log(Level.WARNING,"Caught throwable " + t3.toString());
            }

        	logger.exiting(CLASSNAME, "addNewResource");
        }
        catch (Throwable t) {
        	logger.log(Level.WARNING,"Caught throwable in inventoryFabric()" + t.toString());
        }
        logger.log(Level.ALL,"Completed running inventoryFabric()");
    }

	/**
	 * Adds a relationship of relType from left to right, marked as existing, to col. It does not
	 * check whether the cache already holds that relationship, so callers that must not repeat a
	 * link test the cache first.
	 */
	private void addRelationship(ResourceCollection col, ResourceInstance left, String relType, ResourceInstance right){

		if (logger.isLoggable(Level.FINER))
		{
			logger.log(Level.FINER, "Adding relationship:" + left.getResourceName() + " " + relType + " " + right.getResourceName());
		}
    	RelationshipInstance relRI = new RelationshipInstance(null, relType);
        relRI.setSourceReference(left);
        relRI.setTargetReference(right);
        relRI.setExistence(true);

        col.addRelationshipInstance(relType, relRI);
	}

    /**
     * Returns an ExtendedDiscoveryModuleDefinition object containing a unique identifier
     * for this module, the criteria of the resource types it discovers (farms, storage
     * subsystems and switches) and the types of elements that this module can handle.
     * @return ExtendedDiscoveryModuleDefinition object that defines this module
     */
    public ExtendedDiscoveryModuleDefinition getModuleDefinition()
    {
        // Declares the Farm, StorageSubsystem and Switch resource criteria, which match the three
        // paths discover takes, along with the ManagedElement type. CLASSNAME is passed as both
        // string identifiers.
        final String METHODNAME = "getModuleDefinition";
        logger.entering(CLASSNAME, METHODNAME);
        String [] instanceOf = {"ManagedElement"};

        ResourceCollectionCriteria discoverToRC = new ResourceCollectionCriteria();
        ResourceListCriteria rlc = new ResourceListCriteria("Farm", null, null);
        ResourceListCriteria rlc1 = new ResourceListCriteria("StorageSubsystem", null, null);
        ResourceListCriteria rlc2 = new ResourceListCriteria("Switch", null, null);

        discoverToRC.addResourceListCriteria(rlc);
        discoverToRC.addResourceListCriteria(rlc1);
        discoverToRC.addResourceListCriteria(rlc2);
        ExtendedDiscoveryModuleDefinition mod = new ExtendedDiscoveryModuleDefinition(CLASSNAME, discoverToRC, instanceOf, CLASSNAME, ExtendedDiscoveryModuleDefinition.DISCOVERY_MODULE);
        logger.exiting(CLASSNAME, METHODNAME);
        return mod;
    }

    /**
     * not implemented.
     */
    public void cancel(String discoveryID)
    {
    }


	/**
	 * Report that the discovery request to discover failed.
	 * @param discoveryID
	 * @param listener
	 * @param criteria
	 * @param ex
	 */
	private void reportFailedDiscovery(String discoveryID, IExtendedDiscoveryStatusListener listener, ResourceCollectionCriteria criteria, Exception ex) {
    	// Both listener calls receive the same status object, at 100 percent with operation 3;
    	// progress is sent before completion.
    	ResourceCollectionStatus status = this.createStatus(criteria, 100, 3);
    	listener.discoveryProgressUpdate(discoveryID, status);
        listener.discoveryComplete(discoveryID, status);
        if (logger.isLoggable(Level.SEVERE))
        {
	        logger.log(Level.SEVERE, CLASSNAME + " discovery", ex);
        }
	}

	/**
	 * Report that the discovery request to discover succeeded.
	 * @param discoveryID
	 * @param listener
	 * @param criteria
	 */
	private void reportSucceededDiscovery(String discoveryID, IExtendedDiscoveryStatusListener listener, ResourceCollectionCriteria criteria) {
    	// Operation 5 at 100 percent, for which createStatus also stamps LastCollectedDate. In a
    	// farm inventory, SwitchListener calls this again for the last switch.
    	ResourceCollectionStatus status = this.createStatus(criteria, 100, 5);
    	listener.discoveryProgressUpdate(discoveryID, status);
        listener.discoveryComplete(discoveryID, status);
        if (logger.isLoggable(Level.SEVERE))
        {
	        logger.log(Level.SEVERE, CLASSNAME + " discovery succeeded");
        }
	}

	/**
	 * Update the discovery status with an increase in progress percentage.
	 * @param delta An int.
	 * @param operation An int.
	 */
	private void updateDiscoveryStatus(int delta, int operation){
    	// Progress only grows and is held at 99: from 95, a delta of 10 reports 99. The status
    	// goes to myListener under discoveryID, so discover must have set both beforehand.
    	inventoryProgress += delta;
    	if(inventoryProgress > 99) inventoryProgress = 99;
    	ResourceCollectionStatus ecs = this.createStatus(criteria, inventoryProgress, operation);
    	myListener.discoveryProgressUpdate(discoveryID, ecs);
	}
	/**
	 * Create the descriptive Extended Discovery status.
	 */
    private ResourceCollectionStatus createStatus(ResourceCollectionCriteria criteria, int percent, int operation)
    {
    	// Copies percent and operation into one ResourceListStatus per resource criterion, into
    	// one RelationshipListStatus per relationship criterion, and into the overall status. Each
    	// list stops at its first null entry.
    	ResourceCollectionStatus status = new ResourceCollectionStatus();
    	ResourceListCriteria[] resourceListCriteria = criteria.getResourceListCriteria();
    	RelationshipListCriteria[] relationshipListCriteria = criteria.getRelationshipListCriteria();
    	ResourceListStatus[] resourceListStatuses = new ResourceListStatus[resourceListCriteria.length];
    	RelationshipListStatus[] relationshipListStatuses = new RelationshipListStatus[relationshipListCriteria.length];
    	int counter = 0;

    	for(int i = 0; i < resourceListCriteria.length; i++){
    		if(resourceListCriteria[i] != null){
    			resourceListStatuses[counter] = new ResourceListStatus(resourceListCriteria[i].getResourceType());
    			resourceListStatuses[counter].setPercentComplete(percent);
    			resourceListStatuses[counter++].setStatus(operation);
    		}
    		else
    			break;
    	}
    	for(int i = 0; i < relationshipListCriteria.length; i++)
    	{
    		if(relationshipListCriteria[i] != null)
    		{
    			// counter has already passed every resource entry, so subtracting the resource
    			// count starts the relationship entries at 0. With 3 resource criteria, counter 3
    			// goes to slot 0.
    			relationshipListStatuses[counter - resourceListCriteria.length] = new RelationshipListStatus(relationshipListCriteria[i].getRelationshipType(), relationshipListCriteria[i].getSourceType(), relationshipListCriteria[i].getTargetType());
    			relationshipListStatuses[counter - resourceListCriteria.length].setPercentComplete(percent);
    			relationshipListStatuses[counter - resourceListCriteria.length].setStatus(operation);
    			counter++;
    		}
    		else
    			break;
    	}

    	status.setResourceListStatuses(resourceListStatuses);
    	status.setRelationshipListStatuses(relationshipListStatuses);

    	status.setOverallPercentComplete(percent);
        status.setOverallStatus(operation);

        // Only operation 5 stamps the collection date, so failure and no-credential statuses leave
        // it unset.
        if(operation == 5)
        	status.setLastCollectedDate(new Date());

    	return status;
    }

	/**
	 * Remove the resources whose attribute value is not among the keepCandidates,
	 * together with the resources related to them through removeRelTypes.
	 */
    private void cleanupResources(Set<String> keepCandidates, List<ResourceInstance> resources, String attributeName, String[] removeRelTypes)
	{
		// A null resource list does nothing, and an empty keep set removes every resource that has
		// the attribute. A resource without the attribute is always kept. Values are compared
		// ignoring case, so a keep value of "abc" keeps a resource whose value is "ABC".
		ResourceCachingService rcs = Activator.getResourceCachingService();
		if (resources != null)
		{
			boolean keep = false;
			String propValue = null;
			// remove resources from matches that are no longer present
			for (ResourceInstance resource:resources)
			{
				Property propValueProp = resource.getProperty(attributeName);
				if (propValueProp != null)
				{
					propValue = propValueProp.getValue();
					keep = false;
                    for(String keepCandidate:keepCandidates)
                    {
                        if (keepCandidate.equalsIgnoreCase(propValue))
                        {
                            keep = true;
                            break;
                        }
                    }
                    if (!keep)
                    {
                    	// Related resources are removed before the resource itself, one relation
                    	// type at a time. These removals go straight to the caching service, not
                    	// into a collection.
                    	if (removeRelTypes != null)
                    	{
                    		for (String removeRelType : removeRelTypes) {
								ResourceDBUtils.removeResources(rcs, ResourceDBUtils.getRelatedRIs(rcs, resource, removeRelType, ""));
							}
                    	}

                    	ResourceDBUtils.removeResources(rcs, resource);
                    }
				}
			}
		}
	}

    private void cleanupResourcesRSAPAwareness(Set<String> keepCandidates, List<ResourceInstance> resources, String attributeName, String[] removeRelTypes, ResourceCollection collection, ResourceInstance farm)
	{
		// Like cleanupResources, but for each resource that is not kept it first looks at the
		// resource's accessedVia access points, and a resource with none is left untouched. If
		// another access point still reaches it, either one with access type SMIS or a TPC one
		// with different AccessInfo, only its accessedVia link to tpcrsap and its federates link
		// from farm are marked removed in collection. Otherwise its related resources, its
		// manageable elements and the resource itself are removed.
		ResourceCachingService rcs = Activator.getResourceCachingService();
        IManageableElementService mepService = Activator.getElementService();
		if (resources != null)
		{
			boolean keep = false;
			String propValue = null;
			// remove resources from matches that are no longer present
			for (ResourceInstance resource:resources)
			{
				Property propValueProp = resource.getProperty(attributeName);
				if (propValueProp != null)
				{
					propValue = propValueProp.getValue();
					keep = false;
                    for(String keepCandidate:keepCandidates)
                    {
                        if (keepCandidate.equalsIgnoreCase(propValue))
                        {
                            keep = true;
                            break;
                        }
                    }
                    if (!keep)
                    {
                    	List<ResourceInstance> rsapRIList = ResourceDBUtils.getRelatedRIs(rcs, resource, "accessedVia", "RemoteServiceAccessPoint");
                    	if (rsapRIList != null && rsapRIList.size() > 0)
                    	{
                    		boolean existOtherAccess = false;
                    		for (ResourceInstance rsapRI : rsapRIList) {
                    			String _accessType = null;
                    			String _accessClass = null;
                    			String _accessInfo = null;
                    			Property prop_accessType = rsapRI.getProperty("AccessType");
                    			Property prop_accessClass = rsapRI.getProperty("AccessClass");
                    			Property prop_accessInfo = rsapRI.getProperty("AccessInfo");
                    			if (prop_accessType != null) _accessType = prop_accessType.getValue();
                    			if (prop_accessClass != null) _accessClass = prop_accessClass.getValue();
                    			if (prop_accessInfo != null) _accessInfo = prop_accessInfo.getValue();

                    			if ("SMIS".equals(_accessType))
                    			{
                    				logger.log(Level.FINE, "SMI-S RSAP found, will remove only TPC RSAP relationship.");
                    				existOtherAccess = true;
                    				continue;
                    			}

                    			else if (TPCACCESSCLASS.equals(_accessClass))
                    			{
                    				// tpcrsap, set by discover, must be non-null here. An access
                    				// point with the same AccessInfo counts as the same TPC access
                    				// point, which alone does not keep the resource.
                    				if (_accessInfo != null && _accessInfo.equals(tpcrsap.getProperty("AccessInfo").getValue()))
                    				{
                    					logger.log(Level.FINE, "Single TPC RSAP found, will remove resource.");
                    					continue;
                    				}
                    				else
                    				{
                    					logger.log(Level.FINE, "Multiple TPC RSAP found, will remove RSAP relationship.");
                    					existOtherAccess = true;
                    				}

                    			}
							}
                    		if (existOtherAccess)
                    		{
                    			RelationshipInstance relationship = new RelationshipInstance(null, "accessedVia");
                        		relationship.setSourceReference(resource);
                        		relationship.setTargetReference(tpcrsap);
                        		relationship.setExistence(false);
                        		collection.addRelationshipInstance("accessedVia", relationship);

                        		relationship = new RelationshipInstance(null, "federates");
                        		relationship.setSourceReference(farm);
                        		relationship.setTargetReference(resource);
                        		relationship.setExistence(false);
                        		collection.addRelationshipInstance("federates", relationship);
                        		continue;
                    		}

                    		if (removeRelTypes != null)
                    		{
                    			for (String removeRelType : removeRelTypes) {
                    				logger.log(Level.FINE, "Checking " + removeRelType + " for related resource instances.");
                    				ResourceDBUtils.removeResources(rcs, ResourceDBUtils.getRelatedRIs(rcs, resource, removeRelType, ""));
								}
                    		}

                    		// For a subsystem, every manageable element with its GUID is deleted
                    		// before the resource is removed.
                    		if (resource.getResourceType().equals("StorageSubsystem"))
                    		{
	                    		Property resourceGuid = resource.getProperty("GUID");
	                    		if (resourceGuid != null)
	                    		{
	                    			for (Object mEObject : mepService.getByGUID(resourceGuid.getValue()))
	                    			{
	                    				IManageableElement mE = (IManageableElement) mEObject;
	                    				logger.log(Level.FINE, "cleanupResourcesRSAPAwareness removing manageable element " + mE.getGUID());
	                    				mE.delete();
	                    			}
	                    		}
                    		}

                    		logger.log(Level.FINE, "Removing resource " + resource.getResourceName() + " since it is only referenced by TPC RSAP.");
                    		ResourceDBUtils.removeResources(rcs, resource);
                    	}
                    }
				}
			}
		}
	}

    /**
     * Establish connection with the tpc data server.
     *
     * @param tpcIP the current tpc IP
     */
    private void createConnection(String tpcIP, String tpcUser, String tpcPasswd)
    {
        String newHostName = tpcIP;
        String newHostPort = null;
        String address = null;
        try
		{
           	if (newHostName.startsWith("http://"))
			{
				newHostName = newHostName.substring("http://".length());
			}
           	String[] ipInfo = TpcInit.getIPAddressAndPort(newHostName);
			newHostName = ipInfo[0];
			if ((ipInfo.length == 2) && (ipInfo[1] != null))
			{
				newHostPort = ipInfo[1];
				if (newHostPort.charAt(newHostPort.length() - 1) == '/')
				{
					newHostPort.substring(0, newHostPort.length() - 1);
				}
			}
			address = JDBC_DB2_URL_PREFIX + newHostName + ":" + this.database_port + "/" + TPC_SCHEMA_NAME;
            if (logger.isLoggable(Level.FINEST))
            {
            	logger.log(Level.FINEST, "createConnection in inventory jdbcUrl: " + address);
            }

        	connection = DriverManager.getConnection(address, tpcUser, tpcPasswd);

        }
        catch(Exception e)
        {
        	if (logger.isLoggable(Level.FINEST))
            {
            	logger.log(Level.FINEST, "Caught Exception " + e.toString() + " for connection with port " + this.database_port + " not created");
            }
            try
            {
            	address = JDBC_DB2_URL_PREFIX + newHostName + ":" + TPC_DATA_SERVER_PORT + "/" + TPC_SCHEMA_NAME;
            	connection = DriverManager.getConnection(address, tpcUser, tpcPasswd);
            }
            catch(Exception ex)
            {
            	if (logger.isLoggable(Level.FINEST))
                {
                    logger.log(Level.FINEST, "Caught Exception " + ex.toString() + " for connection with port " + TPC_DATA_SERVER_PORT + " failed to be created");
                }

            	try
            	{
                	address = JDBC_DB2_URL_PREFIX + newHostName + ":" + TPC_DATA_SERVER_PORT_1 + "/" + TPC_SCHEMA_NAME;
                	connection = DriverManager.getConnection(address, tpcUser, tpcPasswd);
                }
                catch(Exception exi)
                {
                	if (logger.isLoggable(Level.FINEST))
                    {
                    	logger.log(Level.FINEST, "Caught Exception " + exi.toString() + " for connection with port " + TPC_DATA_SERVER_PORT_1 + " failed to be created");
                    }
                }
            }
        }
    }

    /**
     * Query disk drives from TPC DB2 data base and create Director resource instances.
     *
     * @param msg the DB2 query statement
     * @param deviceList receives the device IDs of the disk drives found
     * @param subsystemID the SVC subsystem ID, or null for other subsystems
     *
     * @return an array list of resource instances of DiskDrives, or null if the query failed
     */
    private ArrayList<ResourceInstance> createDiskDrives(String msg, Set<String> deviceList, String subsystemID)
    {
    	// Runs the query with no bound parameter, so this overload suits only queries without a
    	// placeholder.
    	return createDiskDrives(msg, null, deviceList, subsystemID);
    }

    /**
     * Query disk drives from TPC DB2 data base with a bound query parameter and create Director resource instances.
     *
     * @param query the DB2 query statement
     * @param queryParam the value bound to the query parameter, or null if the query has none
     * @param deviceList receives the device IDs of the disk drives found
     * @param subsystemID the SVC subsystem ID, or null for other subsystems
     *
     * @return an array list of resource instances of DiskDrives, or null if the query failed
     */
    private ArrayList<ResourceInstance> createDiskDrives(String query, String queryParam, Set<String> deviceList, String subsystemID)
    {
    	// Each row becomes a new DiskDrive with DeviceID and Name from DEVICE_ID and Capacity from
    	// SPACE, and its DEVICE_ID is added to deviceList for pruning. A null result or a
    	// SQLException returns null, so the caller skips pruning. A ResourceCollectionException
    	// returns the drives built up to that point.
    	ArrayList<ResourceInstance> disklist = new ArrayList<ResourceInstance>();

    	try
    	{
    		ResultSet results = sendQuery(query, queryParam);
    		if (results != null)
    		{
    			while (results.next())
    			{
    				ResourceInstance disk = new ResourceInstance("", null, "DiskDrive");
    				String str = results.getString("DEVICE_ID");
    				deviceList.add(str);
        			disk.setExistence(true);
        			disk.setProperty(new Property("DeviceID", str, 1));
        			disk.setProperty(new Property("Name", str, 1));
        			disk.setProperty(new Property("Capacity", Long.valueOf(results.getLong("SPACE")), 12));
        			disklist.add(disk);

        			// With subsystemID set, the row's STORAGE_EXTENT_ID is looked up in
        			// BackEndVolumeID, and a volume name found there is stored under subsystem ID
        			// plus device ID. query_SVC_BEV_RAID must have run first for this lookup to
        			// find anything.
        			if(subsystemID != null)
                    {
        				logger.log(Level.FINE, "createDiskDrives: found SVC box with ID: " + subsystemID);
                        String diskID = subsystemID + str;
                        str = results.getString("STORAGE_EXTENT_ID");
                        if(str != null && str.length() != 0){
                            String mVolName = (String)BackEndVolumeID.get(str);
                            if(mVolName != null && mVolName.length() != 0){
                                SVC_mDisk_BackEndVolume.put(diskID, mVolName);
                                logger.log(Level.FINE, "SVC_mDisk_BackEndVolume: volumeName: "+mVolName);
                                logger.log(Level.FINE, "SVC_mDisk_BackEndVolume: mdisk_Id: "+diskID);
                            }
                        }
                    }
    			}
    		}
    		else
    		{
    			logger.log(Level.WARNING, "Unable to query DiskDrives from TPC DB2 data base.");
    			return null;
    		}
    	}
    	catch (SQLException ex)
    	{
    		logger.log(Level.WARNING, "SQL Exception while querying DiskDrives.", ex);
    		return null;
    	}
    	catch(ResourceCollectionException rce)
    	{
    		logger.log(Level.WARNING, "ResourceCaching DB error while creating DiskDrives.", rce);
		}
    	return disklist;
    }

    /**
     * Query TPC DB2 data base.
     *
     * @param msg the DB2 query statement
     *
     * @return result set, or null if there is no connection or the query failed
     */
    private ResultSet sendQuery(String msg)
    {
    	// The statement is not closed here, because closing it would also close the returned
    	// result set.
    	ResultSet results = null;
    	Statement statement = null;

    	try
    	{
    		if (connection != null)
    		{
    			statement = connection.createStatement();
    			results = statement.executeQuery(msg);
    		}
    	}
    	catch (SQLException ex)
    	{
    		logger.log(Level.WARNING, "SQL Exception while querying DiskDrives.", ex);
    	}
    	return results;
    }

    /**
     * Query TPC DB2 data base with a bound query parameter.
     *
     * @param query the DB2 query statement
     * @param param the value bound to the query parameter, or null if the query has none
     *
     * @return result set, or null if there is no connection or the query failed
     */
    private ResultSet sendQuery(String query, String param)
    {
    	ResultSet results = null;
    	try
    	{
    		if (connection != null)
    		{
    			PreparedStatement statement = connection.prepareStatement(query);
    			// A null param leaves the placeholder unbound, so a query that has a placeholder
    			// fails in executeQuery and null is returned.
    			if (param != null)
    			{
    				statement.setString(1, param);
    			}
    			results = statement.executeQuery();
    		}
    	}
    	catch (SQLException ex)
    	{
    		logger.log(Level.WARNING, "SQL Exception while querying DiskDrives.", ex);
    	}
    	return results;
    }

    /**
     *  query all storage subsystems that in SRG from TPC.
     *
     */
    private void queryStorageSubsystems() throws SQLException {
    	String query;
    	PreparedStatement statement;
    	ResultSet results;

    	// Clearing first means a failed query leaves an empty or partly filled set, and discover
    	// then fails the discovery rather than use it. Each member is NAME and NAME_FORMAT joined
    	// by +, so NAME A and NAME_FORMAT B give A+B.
    	StorageInGroup.clear();
    	query = "SELECT S.NAME, S.NAME_FORMAT FROM TPCREPORT.TPC_GROUP G, TPCREPORT.TPC_GROUP2ENTITY GE, TPC.T_RES_STORAGE_SUBSYSTEM S WHERE G.GROUP_TYPE='StorageResourceGroup' AND G.GROUP_ID = GE.GROUP_ID AND G.NAME=? AND GE.ENTITY_ID=S.SUBSYSTEM_ID";
    	statement = connection.prepareStatement(query);
    	statement.setString(1, getGroupName());
    	results = statement.executeQuery();
    	String SBS_name = null;
    	String SBS_nameF = null;

    	while(results.next())
    	{
    		SBS_name = results.getString("NAME");
    		SBS_nameF = results.getString("NAME_FORMAT");
    		String ID = SBS_name + "+" + SBS_nameF;
    		if(ID != null && ID.length() != 0)
			{
    			StorageInGroup.add(ID);
				logger.log(Level.FINE, "queryStorageSubsystems(): " + ID);
			}
    	}
    }

    /**
     * Get all storage subsystems in SRG
     * @return a set of subsystems in SRG
     */
    public Set<String> getSubsystemsInSRG()
    {
    	// Returns the field itself, so the caller shares the same set that queryStorageSubsystems
    	// clears and refills.
    	return StorageInGroup;
    }

    /**
     * Query the fabrics in SRG from TPC
     *
     */
    private void queryFabrics() throws SQLException {

    	String query;
    	PreparedStatement statement;
    	ResultSet results;

    	// Only non-empty FABRIC_WWN values are kept; inventoryFabric uses them as the fabric IDs
    	// to inventory.
    	FabricInGroup.clear();
    	query = "SELECT F.FABRIC_WWN FROM TPCREPORT.TPC_GROUP G, TPCREPORT.TPC_GROUP2ENTITY GE, TPC.T_RES_FABRIC F WHERE G.GROUP_TYPE='StorageResourceGroup' AND G.GROUP_ID = GE.GROUP_ID AND G.NAME=? AND GE.ENTITY_ID=F.FABRIC_ID";
    	statement = connection.prepareStatement(query);
    	statement.setString(1, getGroupName());
    	results = statement.executeQuery();
    	String fabricName = null;

    	while(results.next())
    	{
    		fabricName = results.getString("FABRIC_WWN");
    		if(fabricName != null && fabricName.length() != 0)
			{
    			FabricInGroup.add(fabricName);
				logger.log(Level.FINE, "queryFabrics(): " + fabricName);
			}
    	}
    }

    /**
     * Get all fabrics in SRG
     * @return a set of fabrics in SRG
     */
    public Set<String> getFabricsInSRG()
    {
    	// Returns the field itself, so FabricPopulation shares the same set that queryFabrics
    	// clears and refills.
    	return FabricInGroup;
    }

    /**
     * Get SRG group name
     * @return SRG name
     */
    private String getGroupName()
    {
    	return this.groupName;
    }
    /**
     * Set the SRG group name
     * @param srgName
     */
    private void setGroupName(String srgName)
    {
    	this.groupName = srgName;
    }


	/**
	 * Retrieve pool IDs for a given SVC subsystem.
	 *
	 * @param subsystemID to query pool IDs
	 * @return pool IDs
	 */
    private String[] getSVC_Storage_Pools(String subsystemID)
    {
    	// Returns the pool IDs that query_SVC_POOLS stored for the subsystem, or null when none
    	// were ever stored.
    	String[] subsystemIDarray = SVC_StoragePools.get(subsystemID);

    	if(subsystemIDarray != null && subsystemIDarray.length != 0)
    	{
    		logger.log(Level.FINE, "getSVC_Storage_Pools(): " + subsystemIDarray.toString());
    	}
    	return subsystemIDarray;
    }

    /**
     * Retrieve extent IDs with the pool IDs.
     *
     * @param poolID IDs of the pool
     * @return extent IDs
     */
    private String[] getSVC_Pool_Extents(String poolID)
    {
    	// Returns the extent IDs stored for the pool by either extent query, or null when none
    	// were stored.
    	String[] extentIDarray = SVC_Pool_ExtentIDs.get(poolID);

    	if(extentIDarray != null && extentIDarray.length != 0)
    	{
    		logger.log(Level.FINE, "getSVC_Pool_Extents(): " + extentIDarray.toString());
    	}
    	return extentIDarray;
    }

    /**
	 * Extract and save the BEV attributes
	 *
	 * @param subsystemID a subsystem ID
     * @throws SQLException if a database query problem is encountered.
	 */
    private void query_SVC_BEV_RAID(String subsystemID) throws SQLException
    {
    	String uniqueID = null;
    	String display = null;
    	String ename = null;
    	String raid = null;
    	String bevID = null;
    	String volName = null;
    	String serial_number = null;

    	// Joins the subsystem's volumes with its back-end disks. For each back-end
    	// STORAGE_EXTENT_ID it records the RAID level, the volume unique ID, the element name and
    	// the volume name.
    	String query = "SELECT VOL.SERIAL_NUMBER, VOL.DISPLAY_NAME, VOL.RAID_LEVEL, VOL.UNIQUE_ID, VOL.NAME, BACKEND.ELEMENT_NAME, BACKEND.STORAGE_EXTENT_ID FROM TPCREPORT.STORAGEVOLUME VOL, TPCREPORT.BACKENDDISK BACKEND WHERE VOL.BACKEND_DISK_ID=BACKEND.STORAGE_EXTENT_ID AND BACKEND.SUBSYSTEM_ID=?";

    	PreparedStatement statement = connection.prepareStatement(query);
    	statement.setString(1, subsystemID);
    	ResultSet results = statement.executeQuery();


    	while(results.next())
    	{
    		uniqueID = results.getString("UNIQUE_ID"); // Volume ID
    		if(uniqueID != null && uniqueID.length() != 0)
			{
                logger.log(Level.FINE, "querySVC_BEV_RAID()::uniqueID: " + uniqueID);
			}

    		display = results.getString("DISPLAY_NAME");
    		if(display != null && display.length() != 0)
			{
                logger.log(Level.FINE, "querySVC_BEV_RAID()::vDisplayName: "+display);
			}

    		ename = results.getString("ELEMENT_NAME");
    		if(ename != null && ename.length() != 0)
			{
    			logger.log(Level.FINE, "querySVC_BEV_RAID()::mDisplayName: "+ename);
    		}

    		raid = results.getString("RAID_LEVEL");
    		if(raid != null && raid.length() != 0)
			{
    			logger.log(Level.FINE, "querySVC_BEV_RAID():: RAID Level: "+raid);
			}

    		//This is Extent ID
    		bevID = results.getString("STORAGE_EXTENT_ID");
    		if(bevID != null && bevID.length() != 0)
			{
    			logger.log(Level.FINE, "querySVC_BEV_RAID()::Storage_Extend_ID: " + bevID);
			}

    		// This is Volume Name
    		volName= results.getString("NAME");
    		if(volName != null && volName.length() != 0)
			{
    			logger.log(Level.FINE, "querySVC_BEV_RAID()::volumeName: " + volName);
			}
    		else
    		{
    			logger.log(Level.FINE, "querySVC_BEV_RAID()::volumeName: " + volName);
    		}

    		serial_number = results.getString("SERIAL_NUMBER");
    		if(serial_number != null && serial_number.length() != 0)
			{
    			logger.log(Level.FINE, "querySVC_BEV_RAID()::serial_number: " + serial_number);
			}
    		else
    		{
    			logger.log(Level.FINE, "querySVC_BEV_RAID()::serial_number: " + serial_number);
    		}

    		// Every row overwrites the entries for its extent ID, so when several rows share an
    		// extent the last row read wins.
    		RAID_ATTR.put(bevID, raid);
    		BaseOnVolumeID.put(bevID,uniqueID);
    		BackEndDiskDriveID.put(bevID, ename);

    		// the back end volume is identified by its name, or by its serial number when it has none
    		if(volName != null && volName.length() != 0)
    			BackEndVolumeID.put(bevID, volName);
    		else if(serial_number != null && serial_number.length() != 0)
    			BackEndVolumeID.put(bevID, serial_number);
    	}
    }

    /**
	 * Identify and save pool IDs for an SVC subsystem.
	 *
	 * @param subsystemID a subsystem ID
     * @throws SQLException if a database query problem is encountered.
	 */
    private void query_SVC_POOLS(String subsystemID) throws SQLException{

    	String pool = null;
    	String poolDisplayName = null;
    	Set<String> poolIDs = new HashSet<String>();

    	// Only the non-primordial pools of the subsystem are read; their display names are only
    	// logged.
    	String query = "SELECT A.POOL_ID, A.DISPLAY_NAME, A.INSTANCE_ID FROM TPCREPORT.STORAGEPOOL A WHERE PRIMORDIAL='False' AND A.SUBSYSTEM_ID=?";
    	PreparedStatement statement = connection.prepareStatement(query);
    	statement.setString(1, subsystemID);
    	ResultSet results = statement.executeQuery();

    	while(results.next())
    	{
    		pool = results.getString("POOL_ID");
    		if(pool != null && pool.length() != 0)
			{
    			logger.log(Level.FINE, "query_SVC_POOLS()::poolID: "+pool);
    			poolIDs.add(pool);
			}

    		poolDisplayName = results.getString("DISPLAY_NAME");
    		if(poolDisplayName != null && poolDisplayName.length() != 0)
			{
    			logger.log(Level.FINE, "query_SVC_POOLS()::poolDisplayName: "+poolDisplayName);
			}
    	}

    	// An empty result stores nothing, so an earlier entry for the same subsystem stays in
    	// SVC_StoragePools.
    	if(!poolIDs.isEmpty())
    	{
    	           String[] poolIDarray = poolIDs.toArray( new String[poolIDs.size()] );
    	           SVC_StoragePools.put(subsystemID, poolIDarray);
    	}
    }

    /**
	 * Save the storage extent IDs of a Storwize V7000 pool and, when all extents share
	 * the same RAID level, the RAID level of the pool.
	 *
	 * @param pool_ID a pool ID
	 */
    private void query_TB_Stroage_Extent_ID(String pool_ID) throws SQLException {


    	String pool_name = null;
    	String mDisplayName = null;
    	String mdiskID = null;
    	Set<String> extentIDs = new HashSet<String>();

    	// Reads the pool's extents from the resource extent table, instead of the back-end disk
    	// table used for SVC.
    	String query = "SELECT A.POOL_ID, A.DISPLAY_NAME, A.STORAGE_EXTENT_ID FROM TPC.T_RES_STORAGE_EXTENT A WHERE A.POOL_ID=?";
    	PreparedStatement statement = connection.prepareStatement(query);
    	statement.setString(1, pool_ID);
    	ResultSet results = statement.executeQuery();

    	while(results.next())
    	{

    		pool_name = results.getString("POOL_ID");
    		if(pool_name != null && pool_name.length() != 0)
			{
    			logger.log(Level.FINE, "query_SVC_Storage_Extent_ID()::poolID: "+pool_name);
			}

    		mDisplayName = results.getString("DISPLAY_NAME");

    		if(mDisplayName != null && mDisplayName.length() != 0)
			{
    			logger.log(Level.FINE, "query_SVC_Storage_Extent_ID(): mDisplayName: " + mDisplayName);
			}

    		mdiskID = results.getString("STORAGE_EXTENT_ID");
    		if(mdiskID != null && mdiskID.length() != 0)
			{
    			logger.log(Level.FINE, "query_SVC_Storage_Extent_ID()::extentID: " + mdiskID);

    			extentIDs.add(mdiskID);
			}
    	}
    	if(!extentIDs.isEmpty())
    	{
    		// The pool's RAID level comes from RAID_ATTR, which query_SVC_BEV_RAID fills per
    		// extent ID. For two extents both at level 5, the pool is stored as 5. Extents with no
    		// RAID entry are passed over in the comparison.
    		String[] extentIDarray = extentIDs.toArray( new String[extentIDs.size()] );
    		boolean equal = true;
    		String firstElement = (String)RAID_ATTR.get(extentIDarray[0]);
    		for(int i=0; i<extentIDarray.length; i++)
    		{
    			String ele = (String)RAID_ATTR.get(extentIDarray[i]);
    			if(ele != null){
    				if(ele!=null && ele.equalsIgnoreCase(firstElement))
    					equal = true;
    				else
    					equal = false;
    			}
    		}
    		if(equal == true)
    		{
    			SVC_Pool_RAID.put(pool_ID, firstElement);
    		}
    		// The extent IDs are stored whether or not a pool RAID level was recorded.
    		SVC_Pool_ExtentIDs.put(pool_ID, extentIDarray);
    	}

    }

    /**
	 * Save the back end disk extent IDs of an SVC pool and, when all extents share
	 * the same RAID level, the RAID level of the pool.
	 *
	 * @param pool_ID a pool ID
	 */
    private void query_SVC_Storage_Extent_ID(String pool_ID) throws SQLException {

    	String pool_name = null;
    	String mDisplayName = null;
    	String mdiskID = null;
    	Set<String> extentIDs = new HashSet<String>();

    	// Reads the pool's back-end disks; the RAID comparison and the storing below work as in
    	// query_TB_Stroage_Extent_ID.
    	String query = "SELECT A.POOL_ID, A.DISPLAY_NAME, A.STORAGE_EXTENT_ID FROM TPCREPORT.BACKENDDISK A WHERE A.POOL_ID=?";
    	PreparedStatement statement = connection.prepareStatement(query);
    	statement.setString(1, pool_ID);
    	ResultSet results = statement.executeQuery();

    	while(results.next())
    	{

    		pool_name = results.getString("POOL_ID");
    		if(pool_name != null && pool_name.length() != 0)
			{
    			logger.log(Level.FINE, "query_SVC_Storage_Extent_ID()::poolID: "+pool_name);
			}

    		mDisplayName = results.getString("DISPLAY_NAME");

    		if(mDisplayName != null && mDisplayName.length() != 0)
			{
    			logger.log(Level.FINE, "query_SVC_Storage_Extent_ID(): mDisplayName: " + mDisplayName);
			}

    		mdiskID = results.getString("STORAGE_EXTENT_ID");
    		if(mdiskID != null && mdiskID.length() != 0)
			{
    			logger.log(Level.FINE, "query_SVC_Storage_Extent_ID()::extentID: " + mdiskID);

    			extentIDs.add(mdiskID);
			}
    	}
    	if(!extentIDs.isEmpty())
    	{
    		String[] extentIDarray = extentIDs.toArray( new String[extentIDs.size()] );
    		boolean equal = true;
    		String firstElement = (String)RAID_ATTR.get(extentIDarray[0]);
    		for(int i=0; i<extentIDarray.length; i++)
    		{
    			String ele = (String)RAID_ATTR.get(extentIDarray[i]);
    			if(ele != null){
    				if(ele!=null && ele.equalsIgnoreCase(firstElement))
    					equal = true;
    				else
    					equal = false;
    			}
    		}
    		if(equal == true)
    		{
    			SVC_Pool_RAID.put(pool_ID, firstElement);
    		}
    		SVC_Pool_ExtentIDs.put(pool_ID, extentIDarray);
    	}

    }



    /**
	 * Find backend volume to attach to MDisk in order to build MDisk to volume relationship.
	 * If it is not there yet, a listener is registered that waits for it.
	 *
	 * @param deviceID a device id
	 * @param disk Mdisk
	 */
    private ResourceInstance findBackendVolumeInstance(String deviceID, ResourceInstance disk) {

    	// Looks up cached StorageVolume resources whose DeviceID equals deviceID and returns the
    	// first. When there is none, it registers a StorageVolumeListener holding the drive for
    	// the same criteria and returns null. A lookup error is logged and handled like no match.
    	ResourceCachingService resourceCachingService = Activator.getResourceCachingService();
    	ResourceListCriteria criteria = new ResourceListCriteria("StorageVolume");
    	criteria.addResourceFilter(new ResourceFilter("StorageVolume", null, "DeviceID='" + deviceID + "'"));

    	logger.log(Level.FINE, "findBackendVolumeInstance: ");
    	logger.log(Level.FINE, "DeviceID='" +  deviceID + "'");

		ResourceInstance[] result = null;
		try
		{
			result = resourceCachingService.getResources(criteria);
		}
	    catch(ResourceCachingException rce)
	    {
	    	logger.log(Level.SEVERE,"RCS Exception: " + rce.getLocalizedMessage());
	    	logger.log(Level.SEVERE, "Fail to get intance via criteria : " + criteria);
	    }

		if(result != null && result.length > 0)
		{
			return result[0];
		}
		else{
    	    // If the resource doesn't exist, it's ok register listener for criteria

    	    StorageVolumeListener listener = new StorageVolumeListener(resourceCachingService, disk);
    	    try{
    	    	resourceCachingService.registerListener(listener, criteria, 1);

    	    }
		    catch(ResourceCachingException rce)
		    {
		    	logger.log(Level.SEVERE,"RCS Exception: " + rce.getLocalizedMessage());
		    	logger.log(Level.SEVERE, "Resource Caching Service Error : Fail to register listener for criteria : " + this.criteria);
		    }
    	    return null;
		}
    }

    /**
     * Add a set of ResourceInstance objects to the Group that matches the given type name,
     * creating the group if it does not exist yet.
	 *
     * @param typeName The device type name we use to identify the grouping.
     * @param resources The ResourceInstance objects to add to the group.
     * @param collection The collection the group and relationships are added to.
     */
	public void addObjectsToGroup(String typeName, ResourceInstance[] resources, ResourceCollection collection) {

		// Makes each resource a memberOf the group whose GroupID is typeName, creating the group
		// in collection when the cache has none. A relationship is added to every group found.
		Property prop = null;

		// The TB device type is filed under the SVC group name, so both kinds share one group.
		if(typeName == DEVICE_TYPE_TB) typeName = DEVICE_TYPE_SVC;

        try {


        	// Only the one switch type name checked here gets GroupType Switch; every device type
        	// passed in from inventorySubsystem gets Storage.
        	if (typeName.equals("BrocadeSwitch"))
    		{

    			prop = new Property("GroupType", "Switch", 1);

    		}
    		else
    		{
                prop = new Property("GroupType", "Storage", 1);
    		}


            Property nProp = new Property("Name",typeName,1);

            logger.log(Level.FINE, "adding " + nProp.getDisplayValue() + " to group: " + typeName);
            ResourceCachingService resourceCachingService = Activator.getResourceCachingService();
            ResourceListCriteria rlc4 = new ResourceListCriteria();
            ResourceFilter rf3 = new ResourceFilter("Group");
            rf3.setFilterString("GroupID='" + typeName + "'");
            rlc4.addResourceFilter(rf3);
            ResourceInstance[] rI3 = resourceCachingService.getResources(rlc4);
           	// if the group doesn't exist
            if (rI3 == null || rI3.length == 0) {
            	logger.log(Level.FINE,"no groups with name: " + nProp.getDisplayValue() + " found, creating new group");
            	ResourceInstance groupInstance = new ResourceInstance("", null,"Group");
                groupInstance.setProperty(nProp);
                groupInstance.setProperty(new Property("DisplayName", typeName, 1));
                groupInstance.setProperty(prop);
                groupInstance.setProperty(new Property("GroupID", typeName, 1));
                groupInstance.setExistence(true);

                collection.addResourceInstance("Group", groupInstance);

                rI3 = new ResourceInstance[1];
                rI3[0]=groupInstance;
                if (logger.isLoggable(Level.FINE)){
                	logger.log(Level.FINE, "added group");
                }

            }

            for(ResourceInstance inst:rI3) {
            		for( ResourceInstance res:resources) {

            			if (logger.isLoggable(Level.FINE)){
            			logger.log(Level.FINE, "creating relationships");
            			}

            			RelationshipInstance rI = new RelationshipInstance(null, "memberOf");
                    	rI.setSourceReference(res);
                    	rI.setTargetReference(inst);
                    	collection.addRelationshipInstance("memberOf", rI);
            	}

            }
        } catch (ResourceCachingException rcse) {
            // Failures are recorded through logger.throwing and otherwise ignored, which leaves
            // the resources out of the group.
            logger.throwing(CLASSNAME, "addToGroup", rcse);
        }
        catch(ResourceCollectionException rce){
        	logger.throwing(CLASSNAME, "addToGroup", rce);
        }
    }
	/**
	 * Listener for the SNMP discovery of a switch reported by TPC; once the switch is discovered
	 * it is populated into the fabric collection, which is sent to the caching service after the last switch.
	 *
	 */
	private class SwitchListener implements IDiscoveryStatusListener {

		/**
		 * State captured when inventoryFabric starts the SNMP discovery: the fabric data, the TPC
		 * switch ID, the fabric and farm resources to link to, and the progress step for this
		 * switch.
		 */
		private TpcFabric info = null;
		private String switchID = null;
		private ResourceInstance fabricInstance = null;
		private ResourceInstance discoveredFarm = null;
        private int progressDelta = 0;
		/**
		 * @param fabricInfo The TPC fabric information.
		 * @param swID The ID of the switch being discovered.
		 * @param discFabric The fabric resource instance containing the switch.
		 * @param DiscoveredFarm The resource instance that federates the switch.
		 * @param progDelta The progress increase reported for this switch.
		 */
		public SwitchListener(TpcFabric fabricInfo, String swID, ResourceInstance discFabric, ResourceInstance DiscoveredFarm, int progDelta) {
			info = fabricInfo;
			switchID = swID;
			fabricInstance = discFabric;
			discoveredFarm = DiscoveredFarm;
            progressDelta = progDelta;
		}

		/**
		 * Find the switch resource instance that has the given IPv4 address.
		 * @param ipAddress of type String
		 * @return resourceInstance, or null if none was found
		 */

	 	private ResourceInstance findSwitchInstance(String ipAddress) {

	    	// Finds a cached Switch whose IPv4Address array contains ipAddress and returns the
	    	// first match. No match or a lookup error gives null, and discoveryComplete then
	    	// builds a new switch.
	    	ResourceCachingService resourceCachingService = Activator.getResourceCachingService();
	    	ResourceListCriteria criteria = new ResourceListCriteria("Switch");
	    	criteria.addResourceFilter(new ResourceFilter("Switch", null, "IPv4Address array-contains '" + ipAddress + "'"));


			ResourceInstance[] result = null;
			try
			{
				result = resourceCachingService.getResources(criteria);
			}
		    catch(ResourceCachingException rce)
		    {
		    	logger.log(Level.SEVERE,"RCS Exception: " + rce.getLocalizedMessage());
		    	logger.log(Level.SEVERE, "Fail to get intance via criteria : " + criteria);
		    }

			if(result != null && result.length > 0)
			{
				return result[0];
			}
			return null;
	    }

		/**
		 * Populates the discovered switch, its relationships and its ports into the fabric collection.
		 * @param snmpDiscoveryID the id of the SNMP discovery
		 * @param devicesDiscovered int - Number of managed entities discovered
		 */
		public void discoveryComplete(String snmpDiscoveryID, int devicesDiscovered){

			// The switch is populated whatever devicesDiscovered reports; the count is only
			// logged.
			logger.log(Level.FINE,"SNMP switch discovery returns with result : " + devicesDiscovered);

			String switchName = new String(switchID);

			logger.log(Level.FINE, "discoverComplete return ID:" + switchName);

			// Switch details are read from the TpcFabric instance captured at creation, keyed by
			// the TPC switch ID.
			info.getSwitchWWN(switchID);
			String swManu = info.getSwitchManufacturer(switchID);
			String swModel = info.getSwitchModel(switchID);
			String swIP = info.getSwitchIPAd(switchID);
			String swSN = info.getSwitchSN(switchID);
			String swName = info.getSwitchNickName(switchID);


	        ResourceCachingService resourceCachingService = Activator.getResourceCachingService();

            String SwitchRIName = switchName;
            // The switch found by IP address is updated; otherwise a new one is created, named by
            // the TPC switch ID.
            ResourceInstance disco_switchInst = this.findSwitchInstance(swIP);
            if(disco_switchInst == null)
            {
            	disco_switchInst = new ResourceInstance(SwitchRIName, null, "Switch");
            }
            try
        	{
            	disco_switchInst.setExistence(true);

            	// only set the properties that do not have a value yet
            	if(swName != null)
            	{
                    Property prop1 = disco_switchInst.getProperty("Name");
                    if (prop1 == null || prop1.getValue() == null)
                        disco_switchInst.setProperty(new Property("Name", new String(swName), 1));
            	}
            	if (switchName != null)
            	{
                    Property prop1 = disco_switchInst.getProperty("SystemId");
                    if (prop1 == null || prop1.getValue() == null)
                        disco_switchInst.setProperty(new Property("SystemId", new String(switchName), 1));
            	}
            	if(swName != null)
            	{
                    Property prop1 = disco_switchInst.getProperty("DisplayName");
                    if (prop1 == null || prop1.getValue() == null)
                        disco_switchInst.setProperty(new Property("DisplayName", new String(swName), 1));
            	}
            	if(swManu != null)
            	{
                    Property prop1 = disco_switchInst.getProperty("Manufacturer");
                    if (prop1 == null || prop1.getValue() == null)
                        disco_switchInst.setProperty(new Property("Manufacturer", new String(swManu), 1));
            	}
            	if(swModel != null)
            	{
                    Property prop1 = disco_switchInst.getProperty("Model");
                    if (prop1 == null || prop1.getValue() == null)
                    {
                    	//Truncate the model to 63 chars
                		if(swModel.length() < 63)
                			disco_switchInst.setProperty(new Property("Model", new String(swModel), 1));
                		else
                		{
                			// A 70 character model keeps its first 63 characters, while a model of
                			// 62 characters or fewer is stored as it is.
                			swModel = swModel.substring(0, 63);
                  			disco_switchInst.setProperty(new Property("Model", new String(swModel), 1));
                		}

                    }
            	}

            	// CommunicationState is the only property set unconditionally, to 2.
            	disco_switchInst.setProperty(new Property("CommunicationState", new Integer(2), 10));
            	if(swSN != null)
            	{
                    Property prop1 = disco_switchInst.getProperty("SerialNumber");
                    if (prop1 == null || prop1.getValue() == null)
                        disco_switchInst.setProperty(new Property("SerialNumber", new String(swSN), 1));
            	}
            	if(swModel != null)
            	{
                    Property prop1 = disco_switchInst.getProperty("MachineType");
                    if (prop1 == null || prop1.getValue() == null)
                    	disco_switchInst.setProperty(new Property("MachineType", new String(swModel), 1));
            	}
            	if(swIP != null)
            	{
                    Property prop1 = disco_switchInst.getProperty("IPAddress");
                    if (prop1 == null || prop1.getValue() == null)
                    {
                        disco_switchInst.setProperty(new Property("IPAddress", new String(swIP), 1));
                        String ipEntry[] = new String[1];
                		ipEntry[0] = new String(swIP);
                		// An address containing a colon is stored as IPv6Address and any other
                		// address as IPv4Address, each as a one-element array.
                		if (swIP.contains(":"))
                		{
                			disco_switchInst.setProperty(new Property("IPv6Address", ipEntry, 20));
                		}
                		else
                		{
                			disco_switchInst.setProperty(new Property("IPv4Address", ipEntry, 20));
                		}
                    }
            	}
            	if(switchName != null)
            	{
                    // WWN is the TPC switch ID. inventoryFabric compares this property with
                    // right_switch_cand when it prunes federated switches.
                    Property prop1 = disco_switchInst.getProperty("WWN");
                    if (prop1 == null || prop1.getValue() == null)
                        disco_switchInst.setProperty(new Property("WWN", new String(switchName), 1));
            	}
            	fabricCollection.addResourceInstance("Switch", disco_switchInst);


            	// On every completion the switch is linked from the fabric by contains and from
            	// the farm by federates. It is also linked to tpcrsap by accessedVia when discover
            	// found a TPC access point.
            	addRelationship(fabricCollection, fabricInstance, "contains", disco_switchInst);

            	RelationshipInstance relRI = new RelationshipInstance(null, "federates");
                relRI.setExistence(true);
                relRI.setSourceReference(discoveredFarm);
                relRI.setTargetReference(disco_switchInst);

                fabricCollection.addRelationshipInstance(relRI.getRelationshipType(), relRI);

            	if(tpcrsap != null){
            		RelationshipInstance relRI2 = new RelationshipInstance(null, "accessedVia");
                    relRI2.setExistence(true);
                    relRI2.setSourceReference(disco_switchInst);
                    relRI2.setTargetReference(tpcrsap);

                    fabricCollection.addRelationshipInstance(relRI2.getRelationshipType(), relRI2);
            	}

            	List<ResourceInstance> ipEndpoints = ResourceDBUtils.getRelatedRIs(resourceCachingService, disco_switchInst, "hosts", "IPProtocolEndpoint");
        		ResourceInstance ipRI = null;
        		// Create an IPProtocolEndpoint only if the switch does not host one yet.
        		if (ipEndpoints == null || ipEndpoints.isEmpty()) {
        			ipRI = new ResourceInstance("", null, "IPProtocolEndpoint");
	                ipRI.setProperty(new Property("Name", swIP.trim(), 1));
	                if(swIP.contains(":")){
	                    ipRI.setProperty(new Property("IPv6Address", swIP.trim(),1));
	                }
	                else {
	                    ipRI.setProperty(new Property("IPv4Address", swIP.trim(),1));
	                }
	                fabricCollection.addResourceInstance("IPProtocolEndpoint", ipRI);

        		}
        		// ipRI is non-null only when the endpoint was just created, so the hosts
        		// relationship is added only for a new endpoint.
        		if (ipRI != null) {
    	            RelationshipInstance rI = new RelationshipInstance(null, "hosts");
    	            rI.setExistence(true);
    	            rI.setSourceReference(disco_switchInst);
    	            rI.setTargetReference(ipRI);

    	            fabricCollection.addRelationshipInstance(rI.getRelationshipType(), rI);
        		}

            	// Ports are added against the switch instance just built, using the same fabric
            	// data.
            	inventorySwitch(disco_switchInst, switchName, fabricInstance, info);
        	}
            catch(ResourceCollectionException rce)
            {
            	logger.log(Level.WARNING,"RCS Exception: " + rce.getLocalizedMessage());
            	logger.log(Level.WARNING,"Exception adding property attributes to " + SwitchRIName);

            }

            // Each completion counts once. When the count reaches switchInFarm, this listener
            // sends fabricCollection and reports success under the module's current discoveryID,
            // myListener and criteria. The counter returns to 0 only after a successful send.
            switchDiscovered = switchDiscovered+1;
            if(logger.isLoggable(Level.FINE)){
            logger.log(Level.FINE,"switchInFarm: " + switchInFarm);
            logger.log(Level.FINE,"switchDiscovered: " + switchDiscovered);
            }
            // the collection is sent to the caching service once all switches have been discovered
            if(switchDiscovered == switchInFarm)
            {
            	logger.log(Level.FINE,"resourceCachingService.updateResourceCollection() in discoveryComplete: " + switchInFarm);
            	try
            	{
            		resourceCachingService.updateResourceCollection(fabricCollection);
            		logger.exiting(CLASSNAME, "discover");
            		reportSucceededDiscovery(TpcExtendedDiscoveryModule.this.discoveryID, myListener, criteria);
            		switchDiscovered = 0;
            	}
            	catch (ResourceCachingException ex)
            	{
            		logger.log(Level.SEVERE,"RCS Exception: " + ex.getLocalizedMessage());
            		logger.log(Level.SEVERE, "Fail to update resource collection :" +  fabricCollection);
            	}

            }
            else {
            	// Listeners other than the last only advance progress by their step, which
            	// updateDiscoveryStatus keeps at 99 or below.
            	updateDiscoveryStatus(progressDelta, 5);
            }
		}

		/**
		 * Progress updates of the SNMP discovery are not used.
		 */
		public void discoveryProgressUpdate(String snmpDiscoveryID, int devicesDiscovered) {
		}

	}//end of switchlistener

	/**
	 * Create SV-Uses->VS relationship for the input SV
	 * @param volumes list of volume instances belong to SVC box
	 * @param diskProxy proxy to get volume attachment info from TPC
	 * @param collection to add relationship
	 */
	private void createStorageVolumeToFCPortRelationship(List<ResourceInstance> volumes, IDiskManagerService diskProxy, ResourceCollection collection)
	{
		// Without volumes or a disk proxy there is nothing to ask TPC, so no Uses relationships
		// are made.
		if(volumes == null || volumes.size()==0)
		{
			logger.log(Level.WARNING,"Volume list was null or empty.  Cannot create relationship between volume and assigned host.");
			return;
		}
		if(diskProxy == null){
        	logger.log(Level.WARNING,"The diskProxy was null.  We cannot connect to the TPC to find out which host wwpns that the specified volumes are assigned too.");
        	return;
		}

		// The logger level is raised to INFO around each informational message and then restored
		// to this saved level. The level belongs to the shared named logger, so other code logging
		// through it sees the change in the meantime.
		Level origLogLevel = logger.getLevel();

    	ResourceCachingService resourceCachingService = Activator.getResourceCachingService();
		// volNames[i] is the Name of volumes.get(i), and a null volume leaves a null name in that
		// slot.
		String[] volNames = new String[volumes.size()];
		for(int i = 0; i< volumes.size(); ++i)
		{
			if(volumes.get(i)!= null)
				volNames[i] = volumes.get(i).getProperty("Name").getValue();
		}
		// Building the HashMap array
		try
		{
   			// The filter map is passed empty. volumes1 is the comma-separated list of names and is
   			// used only in the log message.
   			HashMap filterMap = new HashMap();
   			String volumes1 = null;
   			for (int i = 0; i < volNames.length; i++)
   			{
   			    if (i == 0)
   			    {
   			        volumes1 = volNames[i];
   			    }
   			    else
   			    {
   			    	volumes1 += ", " + volNames[i];
   			    }
   			}
   			logger.setLevel(Level.INFO);

   			logger.log(Level.INFO, "Calling TPC getStoragevolumeAssignments with parameters:\n" + "volumeIDs = " + volumes1 + "\n" + "filters = " + filterMap);
   			// assignments[i] is read as the assignments of volNames[i]: its keys are the host
   			// WWPNs that the volume is assigned to.
   			HashMap[] assignments = diskProxy.getStorageVolumeAssignments(volNames, filterMap);

   			logger.setLevel(origLogLevel);



   			// All attached client FC ports from the cache; their addresses are compared with each
   			// volume's assignment keys.
   			HashMap npivWWPNMap = ResourceDBUtils.getAllAttachedClientFCPorts();
   			ResourceInstance[] npivFCPortRIs = null;

   			if (npivWWPNMap != null)
   			{
   			    npivFCPortRIs = (ResourceInstance[]) npivWWPNMap.values().toArray(new ResourceInstance[0]);
   			    if (npivFCPortRIs == null)
   			    {
   			    	logger.log(Level.SEVERE, "The npiv fcports is null.");
   			    }
   			    else if (npivFCPortRIs.length == 0)
   			    {
   			    	logger.log(Level.SEVERE, "The npiv fcports array is empty.");
   			    }
   			}
   			else
   			{
   			    logger.log(Level.SEVERE, "The npivPorts HashMap was empty or null.");
   			}



   			logger.setLevel(Level.INFO);
   			logger.log(Level.INFO, "We will traverse through the wwpns hashmap to find the matching fcports.");
   			logger.setLevel(origLogLevel);

   			if (assignments != null && assignments.length > 0 && npivFCPortRIs != null && npivFCPortRIs.length > 0)
   			{
   			    for (int i=0; i<assignments.length; i++)
   			    {
					ResourceInstance[] serverInstances = null;
   			    	Object[] array = assignments[i].keySet().toArray();// get wwpn for the hashmap

                    // keep track of the servers that this volume already relates to
                    List<ResourceInstance> relatedServers = new ArrayList<ResourceInstance>();

   			    	for(int j = 0; j<array.length; j++){
   			    		Object temp = array[j];
   			    		String wwpn_temp = temp.toString();

   	    			    for(int k = 0; k<npivFCPortRIs.length; k++){
   			    			Property fcportPermAddrProp = npivFCPortRIs[k].getProperty("PermanentAddress");
   			    			String fcportPermAddr = fcportPermAddrProp.getValue();

                            Property fcportNetworkAddrProp = npivFCPortRIs[k].getProperty("NetworkAddresses");
                            String fcportNetworkAddr = null;

                            if(fcportNetworkAddrProp != null){
                                fcportNetworkAddr  = fcportNetworkAddrProp.getValue();
                            }

   			    			// A port matches when its PermanentAddress equals the WWPN ignoring
   			    			// case, or when its NetworkAddresses in upper case contain the WWPN.
   			    			// For a match, the first Server that contains the port is taken.
   			    			if(fcportPermAddr.equalsIgnoreCase(wwpn_temp) || (fcportNetworkAddr != null && fcportNetworkAddr.toUpperCase().contains(wwpn_temp))){
   		                		serverInstances = resourceCachingService.getRelatedResources(npivFCPortRIs[k].getResourceReference(), "contains", "Server");

   		                		logger.setLevel(Level.INFO);
   		                		logger.log(Level.INFO, "Found a match between fcport " + npivFCPortRIs[k].getResourceName() + " and " + volNames[i]);
   		                        logger.setLevel(origLogLevel);

		                        // skip dedicated servers and servers already in the list
		                        if(serverInstances[0].getProperty("Dedicated") == null && !relatedServers.contains(serverInstances[0]))
		                        {
		                            logger.setLevel(Level.INFO);
		                            logger.log(Level.INFO, "Adding VS " + serverInstances[0].getResourceName() + " to servers list.");
		                            logger.setLevel(origLogLevel);
		                            relatedServers.add(serverInstances[0]);
		                        }
   			    			}

		                }//end for npiv fcports

   			    	}//end for wwpn hash set
   	    			// Each server collected for volume i gets one Uses relationship to that
   	    			// volume. Servers with a Dedicated property, or servers already collected,
   	    			// were skipped above.
   	    			for(ResourceInstance server : relatedServers)
   	    			{
	                    logger.setLevel(Level.INFO);
	                    logger.log(Level.INFO, "Created Relationship VS:" + server.getResourceName() + " --> Uses --> SV:" + volumes.get(i).getResourceName());
	                    logger.setLevel(origLogLevel);
   	    				addRelationship(collection, server, "Uses", volumes.get(i));
   	    			}
   			    }//end for each volume
   			}
   			else
   			{
   				logger.log(Level.SEVERE, "The wwpns HashMap or fcports list was empty or null.  SV Uses VS relationships not created.");
   			}
		}
		catch(Exception ex)
		{
			// Any failure stops the remaining volumes; Uses relationships added before it stay in
			// the collection.
			logger.log(Level.SEVERE, "SV Uses VS relationships not created cause of Exception: ", ex);
		}
	}
}
