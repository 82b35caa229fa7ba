package com.ibm.tpc.perf.api.report.dev;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.report.IDevProvider;
import com.ibm.tpc.perf.config.CdModuleConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdPortConfigSVC;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Provides an implementation of the standard IDevProvider interface for IBM
 * Scale-Out Network Attached Storage devices.
 */
public class DevProviderSonas implements IDevProvider, PmConstants, DevReportProvider {
	
	// Member Vars
	protected ILoggingService logging = LoggingServiceFactory.getInstance();
	/**
	 * One shared config data service from the factory; every config query goes through it with
	 * didTarget.
	 */
	protected IConfigDataService cds = ConfigDataServiceFactory.getInstance();
	/**
	 * Rebuilt at the start of each public query. updateConfigData reads it, so it must be assigned
	 * before that call.
	 */
	protected DeviceId didTarget; // version of device Id our queries need
	/**
	 * -1 means no snapshot was found for the requested time, and current data is used instead.
	 */
	private int snapshotId;
	/**
	 * Indexed by component type constant, from 0 to ANY_COMPONENT_TYPE inclusive. A null slot
	 * means that type is not tracked.
	 */
	protected HashMap[] ahmConfig = 
		new HashMap[DevReportProvider.ANY_COMPONENT_TYPE + 1]; // by compType
	protected CdStorageSubsystemConfig cssDevice; // cached subsystem config data
	
	// Constants
	private static final int[] EXP_COMPS = 
			new int[DevReportProvider.ANY_COMPONENT_TYPE + 1];
	static {
		// Every expected count stays 0 here, so the constructor preallocates no map for any type.
		for(int i=0; i <= DevReportProvider.ANY_COMPONENT_TYPE; i++)
			EXP_COMPS[i] = 0;
	};
	
	// The maximum number of storage subsystem on a SONAS device
	private static final int MAX_EXP_SUBSYSTEM = 1;
	
	// The maximum number of clusters on a SONAS device
	private static final int MAX_EXP_CLUSTER = 1;
	
	// The maximum number of nodes on a SONAS device
	private static final int MAX_EXP_NODE = 128;
	
	// The maximum number of file systems on a SONAS device
	private static final int MAX_EXP_FILESYSTEM = 256;
	
	// The maximum number of pools on a SONAS device
	private static final int MAX_EXP_POOL = 32;
	
	
	// Return messages used by this class
	private static final String SNAPSHOT_NOT_FOUND = "HWNPM3004E";
	/**
	 * Message number used for the parameter validation failures in both query methods.
	 */
	private static final int INVALID_PARAMETER_MSG_NUM = 600;
	/**
	 * Message number used when any config fetch in updateConfigData fails.
	 */
	private static final int ERR_CONFIG_UNAVAILABLE = 2050;

	
	/**
	 * Creates a DevProvider for the SONAS device type
	 */
	public DevProviderSonas(){
		// only component types with an expected count get a preallocated map;
		// for SONAS none are expected, so every map stays null
		for (int i=0; i < ahmConfig.length; i++) {
			if (EXP_COMPS[i]>0) {
				// Capacity is twice the expected count with a 0.5 load factor, so the map resizes
				// only after it exceeds the expected count. For example, 15 expected entries give
				// a capacity of 30 and resize after the 15th entry.
				ahmConfig[i] = new HashMap(2*EXP_COMPS[i], 0.5f);
			}
			else 
				ahmConfig[i] = null;
		}
		
	}
	
	/**
	 * Identifies the parent components of 0 or more specified components for a
	 * device at a specified time.
	 * 
	 * @param sCompType - specifies the type of the components whose parents are
	 * to be returned.
	 * @param acid - [in] filtering component IDs
	 * @param calTime - [in] The time for which we want to know about this device.  
	 * @param diDevId - The Device ID of the logical storage subsystem we are 
	 * processing.
	 * @return 2 dimensional array of component identifiers 
	 * [0][N]: 0th is the specified component, N is a serial list of parent(s)
	 * @throws InvalidParameterException if the data fed in is incorrect, or the
	 * compType and type of the specified component in acid don't line up
	 * @throws TPCServerException if the snapshot or config data cannot be
	 * retrieved
	 */
	public ComponentId[][] getParentCompIds(short sCompType, ComponentId[] acid,
			Calendar calTime, DeviceId diDevId) throws TPCServerException,
				InvalidParameterException {
		// This trace entry pairs with the exit trace at the end; a thrown exception skips the exit
		// trace.
		logging.traceEntry(this, "getParentCompIds");

		// Setup our return vals
		ComponentId[] currRslt = null;
		ArrayList retCompsArr = new ArrayList();

		// check parameters
		boolean compTypOK = ((sCompType == -1 ) || (sCompType == -2) 
				|| (sCompType == -3) || (sCompType == -4)) ? true : false;
		// A non-null acid must have every entry non-null and of type sCompType, and sCompType must
		// be one of -1 to -4. An empty array passes this check.
		if (acid != null) {
			for (int i=0; i < acid.length; i++) {
				if ((acid[i] == null) || (!compTypOK) || 
						(acid[i].getCompType() != sCompType)) 
					throw new InvalidParameterException(2,
							MsgUtil.getMsg(INVALID_PARAMETER_MSG_NUM, 'E', 
							new String[] {"getParentCompIds",""+2,
							"compType="+(acid[i] == null ? "null" : ""+acid[i].getCompType()) + "(devType=" +
							diDevId.getDeviceType()+")","acid"})); 
			}
		}

		// retrieve snapshot id for time specified for disk device
		// if this is not found use the current data
		snapshotId = -1;
		try {
			// Only the snapshot-not-found message falls back to current data (-1); any other
			// server error propagates to the caller.
			snapshotId = cds.getSnapshotId(diDevId.getDeviceKey(), calTime);
		} catch (TPCServerException tse) {
			// squelch all snapshot not found errors 
			if (!tse.getTPCMessage().getMsgId().equals(SNAPSHOT_NOT_FOUND)) {
				// someother error happened so throw the exception
				throw tse;
			}
		}
		
		// create our target dev id for all config server queries, using the 
		// snapshot for the specified time, or -1 for current data
		didTarget = new DeviceId(snapshotId, diDevId.getDeviceType(),
				diDevId.getDeviceKey(), diDevId.getOsType(),
				diDevId.getInternalName(), diDevId.getDisplayName());
		
		// identify which type of parent components the user is looking for
		short compTypeOfParent;
		// Types -2, -3 and -4 get parent type -1; every other type gets 0.
		switch(sCompType) {
		case -4:
		case -3:
		case -2:
		        compTypeOfParent = -1;
		        break;
		default:
			compTypeOfParent = 0;
		}

		// Get the configuration data for the storage subsystem
		updateConfigData();
		
		// If no ID's were specified, get them
		if (null == acid) {
			// getCompIds returns null when the slot has no map or the map is empty.
			acid = getCompIds(sCompType);
			if (null == acid) {
				acid = new ComponentId[0];
			}
		}
		
		// Process each specified component
		for (int i=0; i < acid.length; i++) {
		    // A null placeholder row keeps each output row at the same position as its input.
		    if (null == acid[i]) {
		        retCompsArr.add(new ComponentId[] {null, null});
		    } else {
    			// check whether we need to construct a parent list of all known
			    // parents, or utilize a fixed mapping which is the default
			    // approach if there is a well defined mapping from each device
		        
		        if ((compTypeOfParent == -2) &&
                        !((sCompType == -3) || (sCompType == PORT))) {
		            currRslt = new ComponentId[1+ahmConfig[compTypeOfParent].
		                                               size()];
		            Iterator itr = ahmConfig[compTypeOfParent].keySet().iterator();
		            
		            // add all parent components to it
		            for (int j=1; j < currRslt.length; j++) {
		                currRslt[j] = (ComponentId) itr.next();
		            }			
		        }
		        
		        // otherwise handle the normal case of a single parent
		        else {
			        currRslt = new ComponentId[2];
			        // getEncompassingCompId always returns null here, so the parent slot is null.
			        currRslt[1] = this.getEncompassingCompId(acid[i], compTypeOfParent);
		        }
		        
		        // Index 0 of each row is always the queried component itself.
		        currRslt[0] = acid[i];
		        retCompsArr.add(currRslt);
		    }
		}
				
		logging.traceExit(this, "getParentCompIds");
		// Return an array containing all of the parent components
		return (ComponentId[][]) retCompsArr.toArray(new ComponentId[retCompsArr.size()][]);
	}
	
	

	/**
	 * Identifies child components for a device at a specified time
	 * 
	 * Operates by using the config server to identify all of the child 
	 * components that are below the parent components specified in the acid
	 * field.  
	 * 
	 * @param sCompType - Specifies the type of the parent components.
	 * @param acid - [input] optional filter of parent ids.  If no componentIds
	 * are specified, it retrieves all children for all parent components of the
	 * specified type
	 * @param calTime - [input] The time for which we want to know about this device
	 * @param diDevId - The Device ID of the logical storage subsystem we are
	 * processing.
	 * @return 2 dimensional array of ids for all of the child components of the
	 * specified type.  The first entry [0][] is parent identifier. 
	 */
	public ComponentId[][] getChildCompIds( short sCompType, ComponentId[] acid, Calendar calTime, 
			DeviceId diDevId) throws TPCServerException, InvalidParameterException {
		// This trace entry pairs with the exit trace at the end; a thrown exception skips the exit
		// trace.
		logging.traceEntry(this, "getChildCompIds");

		// Setup our return vals
		ArrayList retCompsArr = new ArrayList(); // entire set of children/parents
		ArrayList currRslts = new ArrayList(); // temp var used while processing
		CdVolumeConfig vc = null; // add temp vars up here for minor optimization
		CdPortConfigSVC cpc = null;

		// check parameters
		boolean compTypOK = ((sCompType == STORAGE_SUBSYSTEM) || (sCompType == NODE)
				) ? true : false;
		// Only STORAGE_SUBSYSTEM and NODE are accepted as parent types when ids are supplied.
		if (acid != null) {
			for (int i=0; i < acid.length; i++) {
				if ((acid[i] == null) || (!compTypOK) || 
						(acid[i].getCompType() != sCompType)) 
					throw new InvalidParameterException(2,
							MsgUtil.getMsg(INVALID_PARAMETER_MSG_NUM, 'E', new String[]
							{"getChildCompIds",""+2,
							"compType="+(acid[i] == null ? "null" : ""+acid[i].getCompType()) + "(devType=" +
							diDevId.getDeviceType()+")","acid"}));
			}
		}

		// retrieve snapshot id for time specified for disk device
		// if this is not found use the current data
		snapshotId = -1;
		try {
			// Same fallback as in getParentCompIds: a missing snapshot means current data, and
			// other errors are rethrown.
			snapshotId = cds.getSnapshotId(diDevId.getDeviceKey(), calTime);
		} catch (TPCServerException tse) {
			// squelch all snapshot not found errors 
			if (!tse.getTPCMessage().getMsgId().equals(SNAPSHOT_NOT_FOUND)) {
				// someother error happened so throw the exception
				throw tse;
			}
		}
		
		// create our target dev id for all config server queries, using the 
		// snapshot for the specified time, or -1 for current data
		didTarget = new DeviceId(snapshotId, diDevId.getDeviceType(),
				diDevId.getDeviceKey(), diDevId.getOsType(),
				diDevId.getInternalName(), diDevId.getDisplayName());

		// Get the configuration data for the storage subsystem
		updateConfigData();
				
		// if they didn't specify parent objects, get them
		if (null == acid) {
			acid = getCompIds(sCompType);
			if (null == acid) {
				acid = new ComponentId[0];
			}
		}
		
		// loop through all parent (ie owner) components, position is 
		// corresponding in acid
		for (int i=0; i < acid.length; i++) {
		    // A single-null row keeps positions aligned with acid.
		    if (null == acid[i]) 
		        retCompsArr.add(new ComponentId[] {null});	            
		    else {
		    		        
		        // clear since we should be operating on one parent
		        currRslts.clear();
		        
		        // add in our supplied parent object.
		        currRslts.add(acid[i]);
		        Iterator iter;
		        // get specific components based on parent
		        switch (acid[i].getCompType()) {
		            
		        // storage subsystem, add all volumes below it
		        case STORAGE_SUBSYSTEM:
		            // Every loaded volume is listed under the subsystem without an ownership
		            // check.
		            iter = ahmConfig[VOLUME].values().iterator();
		            while(iter.hasNext()) {
		                vc = (CdVolumeConfig) iter.next();	            
		                currRslts.add(vc.getComponentId());
		            }
		            break;
		        // node, add the ports that belong to it
		        case NODE:
		            // The lookup below always returns null in this class, so a node row holds only
		            // the node itself.
		            iter = ahmConfig[PORT].values().iterator();
		            while(iter.hasNext()) {
		                cpc = (CdPortConfigSVC) iter.next();
		                ComponentId currCid = cpc.getComponentId();
		                ComponentId currParentCid = 
		                		getEncompassingCompId(currCid, (short) NODE);
		                if ((currParentCid != null) && 
		                		(currParentCid.equals(acid[i])))
		                	currRslts.add(currCid);
		            }
		            break;
		        // Other parent types produce a row that contains only the parent.
		        default:
		            break;    
		        }
		        // add these results to our result array
				retCompsArr.add((ComponentId[]) currRslts.toArray(
						new ComponentId[currRslts.size()]));
		    }
		}		
		logging.traceExit(this, "getChildCompIds");
		// Return an array containing all of the child components
		return  ((ComponentId[][]) retCompsArr.toArray(
							new ComponentId[retCompsArr.size()][]));
		
	}

	/**
	 * Clears the config information and retrieves all of the latest 
	 * configuration information for relevant component types, based on the
	 * historical or current data that this report is based upon.
	 * 
	 * @throws TPCServerException if the config data is unavailable
	 */
	public void updateConfigData() throws TPCServerException {
		
		CdStorageSubsystemConfig css = null; 
		CdPortConfig[] cpc = null;
		CdModuleConfig[] cmc = null;
		CdVolumeConfig[] cvc = null;
		
		// these are the only types we will need to fetch for SONAS
		try {
			// All data is fetched before anything is cleared, so a failed fetch leaves the
			// previous maps untouched.
			css = cds.getStorageSubsystemConfig(didTarget);
			cpc = cds.getPortConfig(didTarget);
			cmc = cds.getModuleConfig(didTarget);
		} catch (Exception e){
			// Every failure is rethrown as ERR_CONFIG_UNAVAILABLE; the original cause appears only
			// in the trace.
			logging.traceException(this, "updateConfigData()", e,
				"Unable to retrieve configuration data");
			// build Exception Message
			throw new TPCServerException(MsgUtil.getMsg(
						ERR_CONFIG_UNAVAILABLE, 'E',didTarget.getTraceName()));
		}

		// Get rid of any existing config data we have.
		for ( int i = 0; i < ahmConfig.length; i++) {
			// Types without a preallocated map are skipped.
			if (null != ahmConfig[i])
				ahmConfig[i].clear();
		}
		
		// put config data in its appropriate position
		ahmConfig[STORAGE_SUBSYSTEM].put(css.getComponentId(), css);
		// Cached so that parent lookups can return the subsystem id without another map lookup.
		cssDevice = css;
		for (int i = 0; i < cpc.length; i++) 
			ahmConfig[PORT].put(cpc[i].getComponentId(), cpc[i]);
		for (int i = 0; i < cmc.length; i++) 
			ahmConfig[NODE].put(cmc[i].getComponentId(), cmc[i]);
		// volumes are only stored if they were retrieved
		for (int i = 0; cvc != null && i < cvc.length; i++) 
			ahmConfig[VOLUME].put(cvc[i].getComponentId(), cvc[i]);    
		
	}
	
	/**
	 * Retrieves the ComponentId to which the specified component belongs for 
	 * the specified destination component type.  Not resolved for SONAS yet,
	 * so this always returns null.
	 * 
	 * @param cid - The identifier of the component
	 * @param sCompType - The compType identifier of the encompassing Component
	 * @return null
	 */
	private ComponentId getEncompassingCompId(ComponentId cid, short sCompType) {
		return null;
	}
	

	/**
	 * Get all known component identifiers for the specified component type
	 * 
	 * @param sCompType - The compType identifier of the encompassing Component
	 * @return A ComponentId[] which gives the appropriate set of all CompIds
	 * for all dev types, null if no mapping is present.   
	 */
	private ComponentId[] getCompIds(short sCompType) {

		ComponentId[] retVal = null;
		Set keys = null;

		// Keys come back in HashMap iteration order, which is unspecified.
		if (sCompType >= 0 && ahmConfig[sCompType] != null) {
			keys = ahmConfig[sCompType].keySet();
			if (keys.size() > 0) {
				retVal = (ComponentId[]) keys.toArray(
					new ComponentId[keys.size()]);
			}
		}
		return retVal;
	}
	
}
