package com.ibm.tpc.perf.api.report.dev;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.report.IDevProvider;
import com.ibm.tpc.perf.config.CdArrayConfig;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdDeviceAdapterConfig;
import com.ibm.tpc.perf.config.CdDeviceAdapterESSDS;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdRankConfig;
import com.ibm.tpc.perf.config.CdStorageControllerConfig;
import com.ibm.tpc.perf.config.CdStoragePoolConfig;
import com.ibm.tpc.perf.config.CdStoragePoolESSDS;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemESSDS;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsysControllerId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class DevProviderESS implements
          IDevProvider
        , PmConstants
{
    /*
     * The supported components in this provider and their parent/child
     * relationships (component type in brackets):
     * 
     * Subsystem [1] (parent) <---> (child) Controller [3], Port [2]
     * Controller [3] (parent) <---> (child) Array [10]
     * Array [10] (parent) <---> (child) Volume [12]
     * 
     * Rank [9], storage pool [7] and DA [8] data are cached to resolve
     * these associations.
     */

    // the wrapper to a logging service impl.
    protected ILoggingService logging = LoggingServiceFactory.getInstance();

    // All outside accesses to config data are through this wrapper.
    protected IConfigDataService cds = ConfigDataServiceFactory.getInstance();

    // Device ID (with the snapshot ID of the current request) used for
    // config data retrievals
    protected DeviceId didTarget;

    // The Storage Snapshot ID used for this report
    private int snapshotId;

    // The current array (indexed by comp type) of HashMaps (indexed by CID) of
    // the configuration data for this device. A HashMap is created in the
    // constructor for each comp type with an expected count in EXP_COMPS;
    // all other slots stay null.
    protected HashMap[] ahmConfig = new HashMap[24];

    // The single storage subsystem of the current device
    protected CdStorageSubsystemESSDS cssDevice;

    /*
     * Expected number of components for each component type (indexed by
     * comp type), used to size the hash maps (fill factor: 1/2).
     */
    private static final int[] EXP_COMPS = new int[24];

    // Expected maximum counts per component type, used for creating the hash
    // maps in this provider.
    private static final int MAX_EXP_SUBSYSTEM = 1;
    private static final int MAX_EXP_SUBSYS_PORT = 32;
    private static final int MAX_EXP_CONTROLLER = 2;
    private static final int MAX_EXP_STOR_POOL = 48;
    private static final int MAX_EXP_DA = 8;
    private static final int MAX_EXP_DS_RANK = 48;
    private static final int MAX_EXP_ARRAY = 48;
    private static final int MAX_EXP_VOL = 2048;

    static {
        // Java already zero-fills the array. The loop keeps every slot explicit, so that only the
        // types set below get a map.
        for (int i=0; i<=23; i++) EXP_COMPS[i] = 0;
        EXP_COMPS[1] = MAX_EXP_SUBSYSTEM;
        EXP_COMPS[2] = MAX_EXP_SUBSYS_PORT;
        EXP_COMPS[3] = MAX_EXP_CONTROLLER;
        EXP_COMPS[7] = MAX_EXP_STOR_POOL;
        EXP_COMPS[8] = MAX_EXP_DA;
        EXP_COMPS[9] = MAX_EXP_DS_RANK;
        EXP_COMPS[10] = MAX_EXP_ARRAY;
        EXP_COMPS[12] = MAX_EXP_VOL;
    }

    // message ID for the case when no snapshot for the target device
    // is found during this call.
    private static final String SNAPSHOT_NOT_FOUND = "HWNPM3004E";

    // message ID to throw if the user passes arguments that are invalid
    private static final int INVALID_PARAMETER_MSG_NUM = 384;

    /**
     * Creates the initial internal caches of data.
     */
    public DevProviderESS()
    {
        // Initialize the internal caching data..
        // Do this by creating a hash map for each indicated location in the
        // array.
        for (int i=0; i<ahmConfig.length; i++)
            if (EXP_COMPS[i] > 0)
                ahmConfig[i] = new HashMap(2*EXP_COMPS[i], (float) 0.5);
            else ahmConfig[i] = null;
    }

    /**
     * Used to retrieve the ComponentId(s) of the parent component(s) of the
     * target components at the specified time.
     * Returned value will be an array of parent Component Id arrays. The
     * elements of each parent Component Id array correspond to the parent
     * component Id(s) for the element of <code>acid</code> in the given
     * index. If <code>acid</code> is null, the results will correspond
     * to all Component Ids of type <code>sComponentType</code>
     * for the specific device.
     *
     * Currently supported child/parent relationships:<br>
     * Subsystem (child) --> (parent) Ports<br>
     * Port, Controller (child) --> (parent) Subsystem<br>
     * Array (child) --> (parent) Controller<br>
     * Volume (child) --> (parent) Array<br>
     *
     * Will be an ordered set such that all the arrays for index i are
     * parents of the comp specified by the iCompId value in the ith slot of the
     * acid input parameter.
     *
     * @param sCompType The compType value for the children who's IDs are
     *            being used.
     * @param acid The ids of the child comps for the specified parent type.
     *            MUST be either null or an ordered set array with each
     *            component ID comp type equal to sCompType.
     * @param calTime The time during which the desired parents existed
     * @param diDevId The ID of the device that this query is supposed to
     *            execute against.
     * @return ComponentId[][] An ordered set of arrays of comp Ids as described
     *         above. The ordering of the comps in the array
     *         corresponds to
     *            the order of the comps specified in <code>acid</code>, if
     *            the latter parameter was not null. Ordering is not guaranteed
     *            otherwise.
     * @throws TPCServerException if the performance service is not
     *             reachable or online,
     *             or if a problem was encountered processing the query.
     * @throws InvalidParameterException if the comp type of acid[i] does not
     *             agree with the comp type specified in <code>sCompType</code>
     */
    public ComponentId[][] getParentCompIds(
            short sCompType,
            ComponentId[] acid,
            Calendar calTime,
            DeviceId diDevId)
    throws
            TPCServerException,
            InvalidParameterException
	{  	

        final String methodName = "getParentCompIds";
        logging.traceEntry(this, methodName);
        
        // The list of ComponentIds that are the parents of the target comp type
        ComponentId[][] aaciRet;
        ComponentId[] originalTarg = acid, currRslt = null;
        ArrayList retCompsArr = new ArrayList();

        // Some acceptable comp types for error-checking
        boolean compTypOK = 
           sCompType == 12 || sCompType == 10 ||
           sCompType == 8  || sCompType == 3  || 
           sCompType == 1  || sCompType == 2;

        // Error checking
        if (originalTarg != null)
           for (int i = 0; i < originalTarg.length; i++)
              if (originalTarg[i] == null ||
                 originalTarg[i].getCompType() != sCompType ||
                 !compTypOK)
    			throw new InvalidParameterException(2, MsgUtil.getMsg(
                    INVALID_PARAMETER_MSG_NUM, 'E',
                    new String[] { methodName, "2", "compType=" +
                    (originalTarg[i] == null ? "null" : originalTarg[i].getCompType()) +
                    "(devType=" + diDevId.getDeviceType() + ")", "acid" }));

        // Get the snapshot id for the requested time to use in retrieving the
        // proper snapshot from the DB. It stays -1 if no snapshot exists
        // for the time specified.
        snapshotId = -1;
        // A missing snapshot for the requested time is not an error here: snapshotId keeps -1 and
        // the request goes on with that id. Any other server failure is rethrown to the caller.
        try
           {snapshotId = cds.getSnapshotId(diDevId.getDeviceKey(), calTime);}
        catch (TPCServerException tse)
           {if (!tse.getTPCMessage().getMsgId().equals(SNAPSHOT_NOT_FOUND))
              throw tse;}

        // Create a new DeviceId to refer to during this call that has the
        // snapshot id for this request.
        didTarget = new DeviceId(snapshotId, diDevId.getDeviceType(),
           diDevId.getDeviceKey(), diDevId.getOsType(),
           diDevId.getInternalName(), diDevId.getDisplayName());
 
        // Get type of direct parent for the given type of component
        short compTypeOfParent;
        // Type 0 means no parent type is handled. getEncompassingCompId then returns null, so such
        // rows are [child, null].
        switch (sCompType)
           {case 1:
               compTypeOfParent = 2;
               break;
            case 2:
               compTypeOfParent = 1;
               break;
            case 3:
               compTypeOfParent = 1;
               break;
            case 10:
               compTypeOfParent = 3;
               break;
            case 12:
               compTypeOfParent = 10;
               break;
            default:
               compTypeOfParent = 0;
           }
    		
        // Make sure we have correct configuration data for this component type
        updateConfigData(sCompType == 12);

        // If no Component IDs were supplied by the caller, build an array of
        // them based on the component type specified.
        if (originalTarg == null)
           originalTarg = this.getCompIds(sCompType);
        if (originalTarg == null)
           originalTarg = new ComponentId[0];

        // Find parents based on type for each component ID supplied
        for (int i = 0; i < originalTarg.length; i++)
        {
           if (originalTarg[i] != null)
              // A single direct parent unless the parents are ports
              if (compTypeOfParent != 2)
              {
                 // The row is always two slots: [0] the child, [1] its single parent. Slot [1] is
                 // null when no parent could be resolved, and the row is still returned.
                 currRslt = new ComponentId[2];
                 currRslt[1] = getEncompassingCompId(originalTarg[i], 
                    compTypeOfParent);
              }
              // The parents of a subsystem are all of its cached ports
              else {
                 // Ports are the only multi-parent case. The row is one slot for the child plus
                 // one slot per cached port, so a subsystem with 32 cached ports gives a row of
                 // 33. Every cached port is listed, with no per-port check against the subsystem,
                 // because the device has exactly one subsystem.
                 currRslt = new ComponentId[1+ahmConfig[compTypeOfParent].
                    size()];
                 // Key order from the HashMap is unspecified, so the port order within a row can
                 // change between calls.
                 Iterator it = ahmConfig[compTypeOfParent].keySet().iterator();
                 for (int j = 1; j < currRslt.length; j++)
                    currRslt[j] = (ComponentId) it.next();
              }

           // Slot [0] is filled only here, after the parent slots, so both row shapes end up with
           // the child first.
           if (currRslt != null)
           {
              // Put the original component id in index [0] of the array that 
              // is the ith element of the parent array of lists
              currRslt[0] = originalTarg[i];
              retCompsArr.add(currRslt);
           }
        }

        // Build and return array of arrays of component Ids
        aaciRet = (ComponentId[][]) retCompsArr.toArray(
           new ComponentId[retCompsArr.size()][]);
        logging.traceExit(this, methodName);
        return aaciRet;
    }


	/**
	 * Used to retrieve the ComponentId(s) of the child component(s) of the
	 * target component at the specified time.
     * 
	 * A list of the currently supported parent/children relationships:<br>
     * Subsystem (parent) --> (child) Controllers, Ports<br>
     * Controller (parent) --> (child) Arrays<br>
     * Array (parent) --> (child) Volumes<br>
	 *
     * Will be an ordered set such that the array for index i holds the
     * comp specified in the ith slot of the acid input parameter followed
     * by its children.
     *
	 * @param sCompType The compType value for the parents who's IDs are
	 *     being used.
	 * @param acid The ids of the parent components.  MUST be either null or an
	 *     ordered set array with each component ID comp type equal to
	 *     sCompType.
	 * @param calTime The time for which the child comps are to be retrieved.
	 * @param diDevId The ID of the device that this query is supposed to execute
	 *     against.
	 * @return ComponentId[][] An ordered set of arrays of comp Ids as described
     *      above.  The ordering of the comps in the array
     *      corresponds
     *      to the order of the comps specified in <code>acid</code>, if the latter
     *      parameter was not null.  Ordering is not guaranteed otherwise.
	 * @throws InvalidParameterException if the method detects an improper call.
	 *     The index of the invalid parameter in the parameter list (starting
	 *     from 1) is returned in the error message.
	 * @throws TPCServerException if the performance service is not reachable or
	 *     online, or if a problem was encountered processing the query.
	 */
    public ComponentId[][] getChildCompIds(
           short sCompType,
           ComponentId[] acid,
           Calendar calTime,
           DeviceId diDevId)
    throws
           TPCServerException,
           InvalidParameterException
    {
        final String methodName = "getChildCompIds";
        logging.traceEntry(this, methodName);
        
        // The list of ComponentIds that are the children of the target comp type
        ComponentId[][] aaciRet;
        ComponentId[] originalTarg = acid;
        ArrayList retCompsArr = new ArrayList(), currRslts = new ArrayList();
        Iterator iter;
        
        // For checking parent/child relationships
        CdStorageControllerConfig scc = null;
        CdArrayConfig ac = null;
        CdVolumeConfig vc = null;
        CdPortConfig pc = null;

        // Some acceptable comp types for error-checking
        boolean compTypOK = 
           sCompType == 10 || sCompType == 8 ||
           sCompType == 3  || sCompType == 1;

        // Error checking
        if (originalTarg != null)
           for (int i = 0; i < originalTarg.length; i++)
              if (originalTarg[i] == null ||
                 originalTarg[i].getCompType() != sCompType ||
                 !compTypOK)
    			throw new InvalidParameterException(2, MsgUtil.getMsg(
                    INVALID_PARAMETER_MSG_NUM, 'E',
                    new String[] { methodName, "2", "compType=" +
                    (originalTarg[i] == null ? "null" : originalTarg[i].getCompType()) +
                    "(devType=" + diDevId.getDeviceType() + ")", "acid" }));
        
        // Get the snapshot id for the requested time to use in retrieving the
        // proper snapshot from the DB. It stays -1 if no snapshot exists
        // for the time specified.
        snapshotId = -1;
        // A missing snapshot for the requested time is not an error here: snapshotId keeps -1 and
        // the request goes on with that id. Any other server failure is rethrown to the caller.
        try
           {snapshotId = cds.getSnapshotId(diDevId.getDeviceKey(), calTime);}
        catch (TPCServerException tse)
           {if (!tse.getTPCMessage().getMsgId().equals(SNAPSHOT_NOT_FOUND))
              throw tse;}

        // Create a new DeviceId to refer to during this call that has the
        // snapshot id for this request 
        didTarget = new DeviceId(snapshotId, diDevId.getDeviceType(),
                       diDevId.getDeviceKey(), diDevId.getOsType(),
                       diDevId.getInternalName(), diDevId.getDisplayName());
 
        // Get type of direct children for the given type of component
        short compTypeOfChild;
        // Type 0 means no child type is handled. In that case each row holds only the component
        // itself.
        switch (sCompType)
           {case 1:
               compTypeOfChild = 3;
               break;
            case 3:
               compTypeOfChild = 10;
                break;
            case 10:
               compTypeOfChild = 12;
               break;
            default:
               compTypeOfChild = 0;
           }
    		
        // Make sure we have correct configuration data for this component type
        updateConfigData(compTypeOfChild == 12);

        // If no Component IDs were supplied by the caller, build an array of
        // them based on the component type specified.
        if (originalTarg == null)
           originalTarg = this.getCompIds(sCompType);
        if (originalTarg == null)
           originalTarg = new ComponentId[0];

        // Find children based on type for each component ID supplied
        for (int i = 0; i < originalTarg.length; i++)
        {
           // The same list is reused for every component. toArray copies its contents into a new
           // array, so clearing the list does not affect rows already stored.
           currRslts.clear();
           if (originalTarg[i] != null)
              {// Prime the pump...put the original ID in the list
               // Slot [0] of every row is the parent itself, and its children follow in map order.
               // A parent with no children gives a one-element row.
               currRslts.add(originalTarg[i]);

               // Find the children of this component based on its type and ID
               switch (originalTarg[i].getCompType())
               {
                  case 1:
                     // Check CHILDREN = Controller for parent subsystem
                     iter = ahmConfig[3].values().iterator();
                     while (iter.hasNext())
                     {
                       scc = (CdStorageControllerConfig) iter.next();
                       ComponentId currCid = scc.getComponentId(); 
                       ComponentId currParentCid =
                          getEncompassingCompId(currCid, (short) 1);
                       // Children whose parent cannot be resolved are skipped, not reported.
                       if (currParentCid!=null && 
                           currParentCid.equals(originalTarg[i]))
                          currRslts.add(currCid);
                     }
                     // Check CHILDREN = Port for parent subsystem
                     iter = ahmConfig[2].values().iterator();
                     while (iter.hasNext())
                     {
                       pc = (CdPortConfig) iter.next();
                       ComponentId currCid = pc.getComponentId(); 
                       ComponentId currParentCid =
                          getEncompassingCompId(currCid, (short) 1);
                       if (currParentCid!=null && 
                           currParentCid.equals(originalTarg[i]))
                          currRslts.add(currCid);
                     }
                     break;
                  case 3:
                     // Check CHILDREN = arrays for parent 'controller'
                     iter = ahmConfig[10].values().iterator();
                     while (iter.hasNext())
                     {
                       ac = (CdArrayConfig) iter.next();
                       ComponentId currCid = ac.getComponentId(); 
                       ComponentId currParentCid =
                          getEncompassingCompId(currCid, (short) 3);
                       if (currParentCid!=null && 
                           currParentCid.equals(originalTarg[i]))
                          currRslts.add(currCid);
                     }
                     break;
                  case 10:
                     // Check CHILDREN = volumes for parent 'array'
                     iter = ahmConfig[12].values().iterator();
                     while (iter.hasNext())
                     {
                       vc = (CdVolumeConfig) iter.next();
                       ComponentId currCid = vc.getComponentId(); 
                       ComponentId currParentCid =
                          getEncompassingCompId(currCid, (short) 10);
                       if (currParentCid!=null && 
                           currParentCid.equals(originalTarg[i]))
                          currRslts.add(currCid);
                     }
            		 break;
               }
               // Store the completed list of children for this component
               retCompsArr.add(currRslts.toArray(
                  new ComponentId[currRslts.size()]));
           }
        }
        // Build and return array of arrays of component Ids
        aaciRet = (ComponentId[][]) retCompsArr.toArray(
           new ComponentId[retCompsArr.size()][]);
        logging.traceExit(this, methodName);
        return aaciRet;
    }


    /**
     * Retrieves and stores the configuration data for the current device
     * in the cache wrapped by this object.
     * @param bGetVols Whether to get volume config data
     */
    public void updateConfigData(boolean bGetVols)
    throws TPCServerException
    {
        // local vars for data gathering
        CdStorageSubsystemConfig css = null;
        CdStoragePoolConfig[] csp = null;
        CdStorageControllerConfig[] csc = null;
        CdDeviceAdapterConfig[] cda = null;
        CdPortConfig[] cpc = null;
        CdRankConfig[] crc = null;
        CdArrayConfig[] cac = null;
        CdVolumeConfig[] cvc = null;

        // Retrieve all of the config data that is needed 
        try {
            css = cds.getStorageSubsystemConfig(didTarget);
            csp = cds.getStoragePoolConfig(didTarget);
            csc = cds.getStorageControllerConfig(didTarget);
            cda = cds.getDeviceAdapterConfig(didTarget);
            cpc = cds.getPortConfig(didTarget);
            crc = cds.getRankConfig(didTarget);
            cac = cds.getArrayConfig(didTarget);
            if (bGetVols)
               // All volumes
               cvc = cds.getVolumeConfig(didTarget, null);
        }
        catch (Exception e) {
            // Server failures up to and including the port data are rethrown; later failures are
            // only traced. Any arrays fetched before a traced failure are kept and the rest stay null.
            logging.traceException(this, "updateConfigData", e,
               "Unable to retrieve configuration data");
            if (cpc == null && e instanceof TPCServerException)
               throw (TPCServerException) e;
        }

        // Clear the hashmaps to prepare for all-new entries
        for (int i=0; i<ahmConfig.length; i++)
           if (ahmConfig[i] != null)
              ahmConfig[i].clear();

        // Iterate thru the config data and cache it all. There is exactly
        // one storage subsystem per device.

        ahmConfig[1].put(css.getComponentId(), css);
        // The subsystem must be the ESS/DS subclass; any other type fails this cast.
        cssDevice = (CdStorageSubsystemESSDS) css;

        // The port, controller and DA arrays are used without a null check, unlike pools, ranks,
        // arrays and volumes, which may be null and are skipped in that case.
        for (int i = 0; i < cpc.length; i++)
            ahmConfig[2].put(cpc[i].getComponentId(), cpc[i]);

        for (int i = 0; csp!=null && i < csp.length; i++)
            ahmConfig[7].put(csp[i].getComponentId(), csp[i]);

        for (int i = 0; i < csc.length; i++)
            ahmConfig[3].put(csc[i].getComponentId(), csc[i]);

        // Each DA is cached under its own component id through the ESS/DS subclass cast, so every
        // DA must be of that subclass.
        for (int i = 0; i < cda.length; i++)
            ahmConfig[8].put(
             ((CdDeviceAdapterESSDS) cda[i]).getComponentId(), cda[i]);

        for (int i = 0; crc!=null && i < crc.length; i++)
            ahmConfig[9].put(crc[i].getComponentId(), crc[i]);

        for (int i = 0; cac!=null && i < cac.length; i++)
            ahmConfig[10].put(cac[i].getComponentId(), cac[i]);

        // cvc stays null when bGetVols is false, which leaves the volume map empty after the clear
        // above.
        for (int i = 0; cvc!=null && i < cvc.length; i++)
            ahmConfig[12].put(cvc[i].getComponentId(), cvc[i]);
    }

    /**
     * Returns the component ID of the parent of the component with
     * the Component ID given in <code>cid</code>.
     * <p>
	 * A list of the currently supported child/parent relationships:<br>
     * Port (child) --> (parent) Subsystem<br>
     * Controller (child) --> (parent) Subsystem<br>
     * Array (child) --> (parent) Controller<br>
     * Volume (child) --> (parent) Array<br>
     *
     * @param cid the component ID for the child component.  This parameter
     *            must not be <code>null</code>
     * @param sCompType The type of the parent that will be used to driver
     *            the search for a parent comp. It is possible that this
     *            may not represent a direct parent.
     * @return The ComponentId for the parent if one exists, null
     *         otherwise.
     */
    public ComponentId getEncompassingCompId(
           ComponentId cid,
           short sCompType)
    {
        ComponentId cidRetVal = null;
        
        // Association objects used to determine parent data
        CdPortConfig pc = null;
        CdStoragePoolESSDS spc = null;
        CdStorageControllerConfig scc = null;
        CdRankConfig rc = null;
        CdArrayConfig ac = null;
        CdVolumeConfig vc = null;

       // first find the child type and use that to drive the search.
       switch (cid.getCompType())
       {
          case 2:
             pc = (CdPortConfig) ahmConfig[2].get(cid);
             if (pc != null)
             switch (sCompType)
             {
                // Subsystem is always the parent
                case 1: 
                   // The single cached subsystem is the parent of every cached port, whatever the
                   // port's key.
                   cidRetVal = cssDevice.getComponentId();
                   break;
             }
             break;
          case 3:
             scc = (CdStorageControllerConfig) 
                ahmConfig[3].get(cid);
             if (scc != null)
                switch (sCompType)
                {
                   // Subsystem is always the parent
                   case 1: 
                      // The single cached subsystem is the parent of every cached controller,
                      // whatever the controller's key.
                      cidRetVal = cssDevice.getComponentId();
                      break;
                }
             break;
          case 10:
        	ac = (CdArrayConfig) ahmConfig[10].get(cid);
        	if (ac != null)
        	   switch (sCompType)
        	   {
                   // Attempt to find a rank and then the rest of the parents
               		
                   // Steps...
                   // 1. Look for a rank referring to this array
                   // 2. Look for a pool referring to this rank
                   // 3. Look for the cluster via the key found in the pool
                   case 3:	   
                      // This chain walks array -> rank -> pool -> controller. It stops with a null
                      // result at the first link that cannot be resolved. The controller is taken
                      // from the pool's controller number, not from any device adapter.
                      rc = getRank(ac);
                      if (rc == null) break;
                      spc = getStorPool(rc);
                      if (spc == null) break;
                      scc = getController(spc);
                      if (scc != null)
                         cidRetVal = scc.getComponentId();
                      break;
               }
               break;
          case 12:
               vc = (CdVolumeConfig) ahmConfig[12].get(cid);
               if (vc != null)
                  switch (sCompType)
                  {
                     // Find the array holding this volume
                     //   via the volume's parent storage pool
                     //    via the pool's rank
                     //      via the rank's array
                     case 10:
                        // This chain walks volume -> pool -> rank -> array. Every link must
                        // resolve; otherwise the volume has no array parent and null is returned.
                        spc = getStorPool(vc);
                        if (spc == null) break;
                        rc = getRank(spc);
                        if (rc == null) break;
                        ac = getArray(rc);
                        if (ac == null) break;
                        cidRetVal = ac.getComponentId();
                        break;
                  }
         break;
     }
    return cidRetVal;
    }

    /**
     * Returns the Component ID for the specified component, using
     * the identifier(s) for the device associated with this provider.
     * The Component ID returned by this method is the same as what 
     * would be expected to be retrieved if calling the identifying
     * factories.
     *
     * @param sCompType the compType for the component
     * @param iCompKey the key value for the component within its device
     *            context
     * @return ComponentId the ComponentId for the specified component
     */
    public ComponentId getCompId(
           short sCompType,
           int iCompKey)
    {
        // All we need to do here is combine the supplied parameters with the
        // device data set up previously to this method call to form a valid
        //CompID and return it. The device data here is described by the 
        // didTarget object set up for the current request, which 
        // specifies a particular device and time the required information
        // is to be found.
        return (new ComponentId(didTarget, sCompType, iCompKey, null, null));
    }

    /**
     * Returns the Component IDs of all cached components of
     * the type specified by the argument.
     *
     * @param sCompType the compType for the component
     * @return ComponentId[] the array of ComponentIds for the specified
     *  component type. If there are NO known IDs 
     *  stored for this comp type, this method returns <code>null</code>.
     */
    public ComponentId[] getCompIds(
           short sCompType)
    {
        // All we need to do here is get all of the keys for the
        // Component IDs in the specified Hashmap and return them.
        ComponentId[] retVal = null;
        Set keys = null;

        // A slot without a map, or with an empty map, gives null rather than an empty array.
        if (ahmConfig[sCompType] != null)
        {
           keys = ahmConfig[sCompType].keySet();
           // An empty key set also returns null, so callers must handle null and not only zero
           // length.
           if (keys.size()>0)
              {retVal = (ComponentId[]) 
                 keys.toArray(new ComponentId[keys.size()]);}
        }
        return retVal;
    }

    /**
     * Get the storage pool associated with a volume. This is used in subsequent
     * calls to get the other things associated with a volume.
     * @param cvc The the volume config data object.
     * @return CdStoragePoolESSDS The pool supporting the volume, null if one
     *   can't be retrieved.
     */
    protected CdStoragePoolESSDS getStorPool(
           CdVolumeConfig cvc)
    {
        CdStoragePoolESSDS cspc = null;
        ComponentId cid = null;

        // Set up data for storing/passing associations if necessary
        if (cvc != null && cvc.getUserData() == null)
           cvc.setUserData(new CdConfigObjects[][]{new CdStoragePoolConfig[]{null},null});

        // A found pool is remembered in the volume's user data and reused on later calls. A null
        // result is also stored, but because it is null the lookup is simply repeated next time.
        if (cvc != null &&
           ((CdConfigObjects[][])cvc.getUserData())[0][0] != null)
           // Previously stored data for this volume/pool association
           cspc = (CdStoragePoolESSDS) 
              ((CdConfigObjects[][])cvc.getUserData())[0][0];
        else if (cvc != null)
           try {
              // Fetch the pool from the cached data using the key in
              // the volume
              cid = getCompId((short) 7, cvc.getStoragePoolKey());
              if (cid != null)
                 cspc = (CdStoragePoolESSDS) ahmConfig[7].get(cid);

              // Save the reference to the valid pool
              ((CdConfigObjects[][])cvc.getUserData())[0][0] = cspc;
           }
           catch (Exception exc)
           {
              cspc = null;
              logging.traceException(this, "getStorPool()", exc,
                 "Failed trying to retrieve storage pool for volume "
                 + cvc.getComponentId());
           }

        // If the pointer is still null, the association could not be
        // computed
        if (cspc == null)
           logging.traceMsg(this, "getStorPool()",
              "Unable to find the storage pool for volume " + 
              (cvc == null ? "null" : cvc.getComponentId().toString()) + 
              ".  Data for this volume cannot be aggregated.");
        return cspc;
    }

    /**
     * Get the storage pool associated with an rank. This is used in subsequent
     * calls to get the other things associated with a rank.
     * @param crc The the rank config data object.
     * @return CdStoragePoolESSDS The pool supporting the rank, null if one
     *   can't be retrieved.
     */
    protected CdStoragePoolESSDS getStorPool(
           CdRankConfig crc)
    {
        CdStoragePoolESSDS cspc = null;
        ComponentId cid = null;

        // Set up data for storing/passing associations if necessary
        if (crc != null && crc.getUserData() == null)
           crc.setUserData(new CdConfigObjects[][]{new CdStoragePoolConfig[]{null},null});

        if (crc != null &&
           ((CdConfigObjects[][])crc.getUserData())[0][0] != null)
           // Previously stored data for this rank/pool association
           cspc = (CdStoragePoolESSDS) 
              ((CdConfigObjects[][])crc.getUserData())[0][0];
        else if (crc != null)
           try {
              // Fetch the pool from the cached data using the key in
              // the rank
              cid = getCompId((short) 7, crc.getStoragePoolKey());
              if (cid != null)
                 cspc = (CdStoragePoolESSDS) ahmConfig[7].get(cid);

              // Save the reference to the valid pool
              ((CdConfigObjects[][])crc.getUserData())[0][0] = cspc;
           }
           catch (Exception exc)
           {
              cspc = null;
              logging.traceException(this, "getStorPool()", exc,
                 "Failed trying to retrieve storage pool for rank "
                 + crc.getComponentId());
           }

        // If the pointer is still null, the association could not be
        // computed
        if (cspc == null)
           logging.traceMsg(this, "getStorPool()",
              "Unable to find the storage pool for rank " + 
              (crc == null ? "null" : crc.getComponentId().toString()) + 
              ".  Data for this rank cannot be aggregated.");
        return cspc;
    }

    /**
     * Get the rank associated with a storage pool. This is used in subsequent
     * calls to get the other things associated with a pool.
     * @param csp The the storage pool config data object.
     * @return CdRankConfig The rank supporting the storage pool, null if one
     *   can't be retrieved.
     */
    protected CdRankConfig getRank(
           CdStoragePoolESSDS csp)
    {
        CdRankConfig crc = null;
        ComponentId cid = null;

        // Set up data for storing/passing associations if necessary
        if (csp != null && csp.getUserData() == null)
           csp.setUserData(
              new CdConfigObjects[][]{new CdStorageControllerConfig[]{null},new CdRankConfig[]{null},null});
        // Ensures slot [1] exists whichever method created the user data.
        if (csp != null && 
           ((CdConfigObjects[][])csp.getUserData())[1] == null)
           ((CdConfigObjects[][])csp.getUserData())[1] = 
              new CdRankConfig[]{null};
        
        if (csp != null && 
           ((CdConfigObjects[][])csp.getUserData())[1][0] != null)
           // Previously stored data for this pool/rank association
           crc = (CdRankConfig) 
              ((CdConfigObjects[][])csp.getUserData())[1][0];
        else if (csp != null)
           try {
              // Fetch the rank from the cached data using the key in
              // the pool
              cid = getCompId((short) 9, csp.getRankKeys()[0]);
              if (cid != null)
                 crc = (CdRankConfig) ahmConfig[9].get(cid);

              // Save the reference to the valid rank
              ((CdConfigObjects[][])csp.getUserData())[1][0] = crc;
           }
           catch (Exception exc)
           {
              crc = null;
              logging.traceException(this, "getRank()", exc,
                 "Failed trying to retrieve rank for storage pool "
                 + csp.getComponentId());
           }

        // If the pointer is still null, the association could not be
        // computed
        if (crc == null)
           logging.traceMsg(this, "getRank()",
              "Unable to find the rank for storage pool " + 
              (csp == null ? "null" : csp.getComponentId().toString()) + 
              ".  Data for this pool's volumes cannot be aggregated.");
        return crc;
    }

    /**
     * Get the rank associated with an array. This is used in subsequent
     * calls to get the other things associated with an array.
     * @param cac The the array config data object.
     * @return CdRankConfig The rank supporting the array, null if one
     *   can't be retrieved.
     */
    protected CdRankConfig getRank(
           CdArrayConfig cac)
    {
        CdRankConfig crc = null;
        ComponentId cid = null;

        // Set up data for storing/passing associations if necessary
        if (cac != null && cac.getUserData() == null)
           cac.setUserData(new CdConfigObjects[]{null,null});

        if (cac != null && 
           ((CdConfigObjects[])cac.getUserData())[0] != null)
           // Previously stored data for this array/rank association
           crc = (CdRankConfig) ((CdConfigObjects[])cac.getUserData())[0];
        else if (cac != null)
           try {
              // Fetch the rank from the cached data using the key in
              // the array
              cid = getCompId((short) 9, cac.getRankKey());
              if (cid != null)
                 crc = (CdRankConfig) ahmConfig[9].get(cid);

              // Save the reference to the valid rank
              ((CdConfigObjects[])cac.getUserData())[0] = crc;
           }
           catch (Exception exc)
           {
              crc = null;
              logging.traceException(this, "getRank()", exc,
                 "Failed trying to retrieve rank for array "
                 + cac.getComponentId());
           }

        // If the pointer is still null, the association could not be
        // computed
        if (crc == null)
           logging.traceMsg(this, "getRank()",
              "Unable to find the rank for array " + 
              (cac == null ? "null" : cac.getComponentId().toString()) + 
              ".  Data for this array cannot be aggregated.");
        return crc;
    }

    /**
     * Get the array associated with a rank. This is used in subsequent
     * calls to get the other things associated with a rank.
     * @param crc The the rank config data object.
     * @return CdArrayConfig The array supporting the rank, null if one
     *   can't be retrieved.
     */
    protected CdArrayConfig getArray(
           CdRankConfig crc)
    {
        CdArrayConfig cac = null;
        ComponentId cid = null;

        // Set up data for storing/passing associations if necessary
        if (crc != null && crc.getUserData() == null)
           crc.setUserData(
              new CdConfigObjects[][]{new CdStoragePoolConfig[]{null},new CdArrayConfig[]{null}});
        // getStorPool(CdRankConfig) creates the rank layout with slot [1] already set. This check
        // covers user data that has slot [1] missing.
        if (crc != null && 
           ((CdConfigObjects[][])crc.getUserData())[1] == null )
           ((CdConfigObjects[][])crc.getUserData())[1] = 
             new CdArrayConfig[]{null};
        
        if (crc != null && 
           ((CdConfigObjects[][])crc.getUserData())[1][0] != null)
           // Previously stored data for this rank/array association
           cac = (CdArrayConfig) 
              ((CdConfigObjects[][])crc.getUserData())[1][0];
        else if (crc != null)
           try {
              // Fetch the array from the cached data using the key in
              // the rank
              cid = getCompId((short) 10, crc.getArrayKeys()[0]);
              if (cid != null)
                 cac = (CdArrayConfig) ahmConfig[10].get(cid);

              // Save the reference to the valid array
              ((CdConfigObjects[][])crc.getUserData())[1][0] = cac;
           }
           catch (Exception exc)
           {
              cac = null;
              logging.traceException(this, "getArray()", exc,
                 "Failed trying to retrieve array for rank "
                 + crc.getComponentId());
           }

        // If the pointer is still null, the association could not be
        // computed
        if (cac == null)
           logging.traceMsg(this, "getArray()",
              "Unable to find the array for rank " + 
              (crc == null ? "null" : crc.getComponentId().toString()) + 
              ".  Data for this rank cannot be aggregated.");
        return cac;
    }

    /**
     * Get the device adapter associated with an array. This is used in 
     * subsequent calls to get the other things associated with an DA.
     * @param cac The the array config data object.
     * @return CdDeviceAdapterESSDS The device adapter supporting the
     *   array, null if one can't be retrieved.
     */
    protected CdDeviceAdapterESSDS getDa(
           CdArrayConfig cac)
    {
        CdDeviceAdapterESSDS cdac = null;
        CdRankConfig crc = null;
        CdStoragePoolESSDS cspc = null;
        ComponentId cid = null;
        // -1 means no cluster number was found through the array's rank and pool.
        int iClust = -1;

        // Set up data for storing/passing associations if necessary
        if (cac != null && cac.getUserData() == null)
           cac.setUserData(new CdConfigObjects[]{null,null});
        
        if (cac != null && 
           ((CdConfigObjects[])cac.getUserData())[1] != null)
           // Previously stored data for this DA/array association
           cdac = (CdDeviceAdapterESSDS) 
              ((CdConfigObjects[])cac.getUserData())[1];
        else if (cac != null)
           try {
              // Find the cluster number via the array's rank and pool
              crc = getRank(cac);
              if (crc != null)
              {
                 cspc = getStorPool(crc);
                 // The cluster number comes from the pool that owns the array's rank.
                 if (cspc != null)
                    iClust = cspc.getControllerNum();
              }
              
              int[] aiKeys = null;
              if (aiKeys != null && iClust != -1)
              for (int i=0; i<aiKeys.length && cdac == null; i++)
              {
                  cid = getCompId((short) 8, aiKeys[i]);
                  cdac = (CdDeviceAdapterESSDS) ahmConfig[8].get(cid);
                  // A DA is accepted only if its controller number equals the cluster number found
                  // above. Only an accepted DA is remembered for the array.
                  if (cdac!=null && cdac.getControllerNum()==iClust)
                     ((CdConfigObjects[])cac.getUserData())[1] = cdac;
                  else cdac = null;
              }
           }
           catch (Exception exc)
           {
              cdac = null;
              logging.traceException(this, "getDa()", exc,
                 "Failed trying to retrieve DA for array "
                 + cac.getComponentId());
           }

        // If the pointer is still null, the association could not be
        // computed
        if (cdac == null)
           logging.traceMsg(this, "getDa()",
              "Unable to find the DA for array " + 
              (cac == null ? "null" : cac.getComponentId().toString()) + 
              ".  Data for this array cannot be aggregated.");
        return cdac;
    }

    /**
     * Get the storage controller associated with a device adapter.
     * This is used in subsequent calls to get the other things associated
     * with a controller.
     * @param cdac The the DA config data object.
     * @return CdStorageControllerConfig The controller associated with the
     *   device adapter, null if one can't be retrieved.
     */
    protected CdStorageControllerConfig getController(
           CdDeviceAdapterESSDS cdac)
    {
        CdStorageControllerConfig cscc = null;

        // Set up data for storing/passing associations if necessary
        if (cdac != null && cdac.getUserData() == null)
           cdac.setUserData(new CdConfigObjects[][]{new CdStorageControllerConfig[]{null},null});
        
        if (cdac != null && 
           ((CdConfigObjects[][])cdac.getUserData())[0][0] != null)
           // Previously stored data for this DA/controller association
           cscc = (CdStorageControllerConfig) 
              ((CdConfigObjects[][])cdac.getUserData())[0][0];
        else if (cdac != null)
           try {
              // Find the cached cluster whose controller number matches
              // the one of the DA
              Iterator<CdStorageControllerConfig> itr =
                   ahmConfig[3].values().iterator();
              while (itr.hasNext() && cscc == null)
              {
                 cscc = itr.next();
                 // A controller matches when its SubsysControllerId controller number equals the
                 // DA's controller number. The first match in map order ends the loop.
                 if (cdac.getControllerNum() != ((SubsysControllerId)
                 		cscc.getComponentId()).getControllerNumber())
                    cscc = null;
              }

              // Save the reference to the valid storage controller
              ((CdConfigObjects[][])cdac.getUserData())[0][0] = cscc;
           }
           catch (Exception exc)
           {
              cscc = null;
              logging.traceException(this, "getController()", exc,
                 "Failed trying to retrieve cluster for DA "+
                 cdac.getComponentId());
           }

        // If the pointer is still null, the association could not be
        // computed
        if (cscc == null)
           logging.traceMsg(this, "getController()",
              "Unable to find the cluster for DA " + 
              (cdac == null ? "null" : cdac.getComponentId().toString()) + 
              ".  Data for this DA cannot be aggregated.");
        return cscc;
    }

    /**
     * Get the storage controller associated with a storage pool.
     * This is used in subsequent calls to get the other things associated
     * with a controller.
     * @param cspc The the storage pool config data object.
     * @return CdStorageControllerConfig The controller associated with the
     *   storage pool, null if one can't be retrieved.
     */
    protected CdStorageControllerConfig getController(
           CdStoragePoolESSDS cspc)
    {
        CdStorageControllerConfig cscc = null;

        // Set up data for storing/passing associations if necessary
        if (cspc != null && cspc.getUserData() == null)
           cspc.setUserData(new CdConfigObjects[][]{new CdStorageControllerConfig[]{null},null,null});
        
        if (cspc != null && 
           ((CdConfigObjects[][])cspc.getUserData())[0][0] != null)
           // Previously stored data for this pool/controller association
           cscc = (CdStorageControllerConfig) 
              ((CdConfigObjects[][])cspc.getUserData())[0][0];
        else if (cspc != null)
           try {
              // Find the cached cluster whose controller number matches
              // the one of the storage pool
              Iterator<CdStorageControllerConfig> itr =
                   ahmConfig[3].values().iterator();
              while (itr.hasNext() && cscc == null)
              {
                 cscc = itr.next();
                 // A controller matches when its SubsysControllerId controller number equals the
                 // pool's controller number. The first match in map order ends the loop.
                 if (cspc.getControllerNum() != ((SubsysControllerId)
                 		cscc.getComponentId()).getControllerNumber())
                    cscc = null;
              }

              // Save the reference to the valid storage cluster
              ((CdConfigObjects[][])cspc.getUserData())[0][0] = cscc;
           }
           catch (Exception exc)
           {
              cscc = null;
              logging.traceException(this, "getController()", exc,
                 "Failed trying to retrieve cluster for storage pool "+
                 cspc.getComponentId());
           }

        // If the pointer is still null, the association could not be
        // computed
        if (cscc == null)
           logging.traceMsg(this, "getController()",
              "Unable to find the cluster for storage pool " + 
              (cspc == null ? "null" : cspc.getComponentId().toString()) + 
              ".  Data for this pool's volumes cannot be aggregated.");
        return cscc;
    }
}
