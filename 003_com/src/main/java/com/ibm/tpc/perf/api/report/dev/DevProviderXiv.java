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
 * XIV devices.
 *
 */
public class DevProviderXiv
	implements IDevProvider, PmConstants, DevReportProvider{
	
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
	 * Indexed by component type constant, from 0 to ANY_COMPONENT_TYPE. Only the four types set in
	 * EXP_COMPS get a map.
	 */
	protected HashMap[] ahmConfig = 
		new HashMap[DevReportProvider.ANY_COMPONENT_TYPE + 1]; // by compType
	/**
	 * Set on each reload; getEncompassingCompId returns its id for any subsystem lookup.
	 */
	protected CdStorageSubsystemConfig cssDevice; // cached subsystem config data
	
	// Constants
	private static final int[] EXP_COMPS = 
			new int[DevReportProvider.ANY_COMPONENT_TYPE + 1];
	
	// Only 1 storage subsystem per device
	private static final int MAX_EXP_SUBSYSTEM = 1;
	
	// The expected number of ports on an XIV device
	private static final int MAX_EXP_PORTS = 24;
	
	// The expected number of modules on an XIV device
	private static final int MAX_EXP_MODULE = 15;
	
	// The expected number of volumes on an XIV device
	private static final int MAX_EXP_VOL = 2048;
	
	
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
	
	static {
		for(int i=0; i <= DevReportProvider.ANY_COMPONENT_TYPE; i++)
			EXP_COMPS[i] = 0;
		
		// Set the expected number of components for each component type
		EXP_COMPS[STORAGE_SUBSYSTEM] = MAX_EXP_SUBSYSTEM;
		// Sizing example: 24 ports give a capacity of 48 at load factor 0.5, and 2048 volumes give
		// a capacity of 4096.
		EXP_COMPS[PORT] = MAX_EXP_PORTS;
		EXP_COMPS[NODE] = MAX_EXP_MODULE;
		EXP_COMPS[VOLUME] = MAX_EXP_VOL;
	};
	
	/**
	 * Creates a DevProvider for the XIV device type
	 */
	public DevProviderXiv(){
		// set our initial projections for the number of devs by type;
		// types without an expected count get no map
		for (int i=0; i < ahmConfig.length; i++) {
			// Types with a zero count keep a null map, and the lookups in this class never index
			// those slots for the four supported types.
			if (EXP_COMPS[i] > 0)
				ahmConfig[i] = new HashMap(2*EXP_COMPS[i], 0.5f);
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
	 * @param calTime - [in] specifies the desired point in time for which we are
	 * to return report data.  If it is not present we will use living data.
	 * @param diDevId - The device Id of the logical storage subsystem we are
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
		boolean compTypOK = ((sCompType == VOLUME) || (sCompType == PORT) ||
			(sCompType == STORAGE_SUBSYSTEM) || (sCompType == NODE)) ? true : false;
		if (acid != null) {
			for (int i=0; i < acid.length; i++) {
				// Every supplied id must be non-null and match sCompType, which must be one of the
				// four supported types.
				if ((acid[i] == null) || (!compTypOK) || (acid[i].getCompType() != sCompType)) 
					throw new InvalidParameterException(2,
							MsgUtil.getMsg(INVALID_PARAMETER_MSG_NUM, 'E',new String[] {"getParentCompIds",""+2,"compType="+(acid[i] == null ? "null" : ""+acid[i].getCompType()) + "(devType=" + diDevId.getDeviceType()+")","acid"})); 
			}
		}

		// retrieve snapshot id for time specified for xiv device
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
		// Subsystems and ports map to modules (NODE); volumes and modules map to the subsystem.
		switch(sCompType) {
		case STORAGE_SUBSYSTEM:
		case PORT:
		compTypeOfParent = NODE; 
		break;
		case VOLUME:
		case NODE:
		compTypeOfParent = STORAGE_SUBSYSTEM;
		break;
		default:
			compTypeOfParent = 0;
		}

		// Get the configuration data for the storage subsystem
		// if we are processing volumes...
		updateConfigData(sCompType == VOLUME ? true: false);
		// If no ID's were specified, get them
		if(null == acid) {
			// The volume map is only filled when sCompType is VOLUME, which is exactly when the
			// fetch above requested volumes.
			acid = getCompIds(sCompType);
			if (null == acid)
				acid = new ComponentId[0];
		}
				
		// Process each specified component
		for (int i=0; i < acid.length; i++) {
		    // A null placeholder row keeps each output row at the same position as its input.
		    if (null == acid[i])
			retCompsArr.add(new ComponentId[] {null, null});
		    else {
			// when modules are the parents of anything but a port, every
			// known module is listed after the specified component
			if ((compTypeOfParent == NODE) && 
				!(sCompType == PORT))
			{
			    // A subsystem is reported with every known module after it. For example, 15
			    // modules give a row of 16 entries, listed in unspecified map order.
			    currRslt = new ComponentId[1+ahmConfig[compTypeOfParent].size()];
			    Iterator itr = ahmConfig[compTypeOfParent].keySet().iterator();
			    
			    // add all parent components to it
			    for (int j=1; j < currRslt.length; j++)
				currRslt[j] = ((ComponentId) itr.next());			
			}
			// otherwise handle the normal case
			else {
				currRslt = new ComponentId[2];
				// A port resolves to its module through getModule; a volume or module resolves to
				// the subsystem. An unknown id yields null.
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
	 * @param sCompType - specifies the type of the parent components.
	 * @param acid - [in] filtering component Ids
	 * @param calTime - [in] specifies the desired point in time for which we are
	 * to return report data.  If it is not present we will use living data.
	 * @param diDevId - The device Id of the logical storage subsystem we are
	 * processing.
	 * @return 2 dimensional array of component identifiers 
	 * [0][N]: 0th is the specified component, N is a serial list of children
	 * @throws InvalidParameterException if the data fed in is incorrect
	 * @throws TPCServerException if the snapshot or config data cannot be
	 * retrieved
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
		boolean compTypOK = ((sCompType == STORAGE_SUBSYSTEM) || (sCompType == NODE)) ? 
			true : false;
		if (acid != null) {
			for (int i=0; i < acid.length; i++) {
				// Only subsystem or module ids are accepted as parents, and each must match
				// sCompType.
				if ((acid[i] == null) || (!compTypOK) || (acid[i].getCompType() != sCompType)) 
					throw new InvalidParameterException(2,
							MsgUtil.getMsg(INVALID_PARAMETER_MSG_NUM, 'E',new String[] {"getChildCompIds",""+2,"compType="+(acid[i] == null ? "null" : ""+acid[i].getCompType())+"(devType="+ diDevId.getDeviceType()+")","acid"})); 
			}
		}

		// retrieve snapshot id for time specified for xiv device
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
		// volumes are only needed when the parent is the storage subsystem
		updateConfigData(sCompType == STORAGE_SUBSYSTEM ? true : false );
		
		// if they didn't specify parent objects, get them
		if (null == acid)
			acid = getCompIds(sCompType);
		if (null == acid)
			acid = new ComponentId[0];
		
			// loop thru all parent (ie owner) components, position is 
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
				switch (acid[i].getCompType()) {
		    		    
				// storage subsystem, add all volumes below it
				case STORAGE_SUBSYSTEM: 
					// The volume map was filled because volumes are fetched when sCompType is
					// STORAGE_SUBSYSTEM. All volumes belong to the device's single subsystem.
					iter = ahmConfig[VOLUME].values().iterator();
					while(iter.hasNext()) {
						vc = (CdVolumeConfig) iter.next();	            
						currRslts.add(vc.getComponentId());
					}
		    		    
					break;
		    		    
				// module, add the ports that belong to it
				case NODE:
					// Each port is matched to this module through its node key via getModule;
					// ports whose module cannot be found are left out.
					iter = ahmConfig[PORT].values().iterator();
					while(iter.hasNext()) {
						cpc = (CdPortConfigSVC) iter.next();
						// check for same module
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
	 * @param bGetVols - whether volumes are retrieved as well; they are only
	 * fetched when a caller needs them
	 * @throws TPCServerException if the config data is unavailable
	 */
	@SuppressWarnings("unused")
	public void updateConfigData(boolean bGetVols) throws TPCServerException {
		
		CdStorageSubsystemConfig css = null; 
		CdPortConfig[] cpc = null;
		CdModuleConfig[] cmc = null;
		CdVolumeConfig [] cvc = null;
		
		// these are the only types we will need to fetch for XIV
		try {
			// All data is fetched before anything is cleared, so a failed fetch leaves the
			// previous maps untouched.
			css = cds.getStorageSubsystemConfig(didTarget);
			cpc = cds.getPortConfig(didTarget);
			cmc = cds.getModuleConfig(didTarget);
			// volumes will only be set if we retrieved them
			if (bGetVols) {
				// When bGetVols is false, cvc stays null and the volume map is left empty after
				// the clear.
				cvc = cds.getVolumeConfig(didTarget, null);
			} 
		} catch (Exception e){
			// Every failure is rethrown as ERR_CONFIG_UNAVAILABLE; the original cause appears only
			// in the trace.
			logging.traceException(this, "updateConfigData()", e,
				"Unable to retrieve configuration data");
			// build Exception Message
			throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE,
				'E',didTarget.getTraceName()));
		}

		// Get rid of any existing config data we have, it will be replaced.
		for (int i = 0; i < ahmConfig.length; i++) {
			// The maps are cleared rather than replaced, so their preallocated capacity is reused.
			if (null != ahmConfig[i]) ahmConfig[i].clear();
		}
		
		// put config data in its appropriate position
		ahmConfig[STORAGE_SUBSYSTEM].put(css.getComponentId(), css);
		cssDevice = css;
		for (int i = 0; i < cpc.length; i++) 
			ahmConfig[PORT].put(cpc[i].getComponentId(), cpc[i]);
		for (int i = 0; i < cmc.length; i++) 
			ahmConfig[NODE].put(cmc[i].getComponentId(), cmc[i]);
		for (int i = 0; cvc != null && i < cvc.length; i++) 
			ahmConfig[VOLUME].put(cvc[i].getComponentId(), cvc[i]);    
		
	}
	
	/**
	 * Retrieves the ComponentId to which the specified component belongs for 
	 * the specified destination component type.  It will be null for cases in
	 * which the config data is out of sync, or if the requested compType is not
	 * supported.
	 * 
	 * @param cid - The identifier of the component
	 * @param sCompType - The compType identifier of the encompassing Component
	 * @return The ComponentId of the specified type that contains the
	 * component, or null.  
	 */
	private ComponentId getEncompassingCompId(ComponentId cid, short sCompType) {
		// initialize our return value
		ComponentId cidRetVal = null;
		
		// these are special objects we will use below to do the lookups
		CdPortConfigSVC pc = null; 
		CdModuleConfig mc = null;
		CdVolumeConfig vc = null;
		

		// look up the component by its own type, then resolve the requested
		// encompassing type
		switch (cid.getCompType()) {
		    	
		case VOLUME:
			// The result is null when the id is not in the currently loaded config, for example a
			// volume that was not fetched.
			vc = (CdVolumeConfig) ahmConfig[VOLUME].get(cid);
			if (vc != null) {
				switch (sCompType) {
				case STORAGE_SUBSYSTEM: 
					// cssDevice comes from the last updateConfigData call.
					cidRetVal = cssDevice.getComponentId();
					break;
				case VOLUME:
					cidRetVal = cid;
					break;
				}
			}
			break;

		case PORT:
			pc = (CdPortConfigSVC) ahmConfig[PORT].get(cid);
			if (pc != null) {
				switch (sCompType) {
				case NODE: 
					mc = this.getModule(pc);
					if (mc != null)
						cidRetVal = mc.getComponentId();
					break;
				
				case STORAGE_SUBSYSTEM:
					cidRetVal = cssDevice.getComponentId();
	    			break;
				}

			}
			break;
			
		case NODE:
			mc = (CdModuleConfig) ahmConfig[NODE].get(cid);
			if (mc != null) {
				switch (sCompType) {
				case STORAGE_SUBSYSTEM:
					cidRetVal = cssDevice.getComponentId();
	    			break;
				case NODE:
					// This is the last case, so falling through without a break has no effect.
					cidRetVal = cid;
				}
			}
			break;

		default:
		break;
		}
		// The result is null for unsupported source or target types.
		return cidRetVal;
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

		if (ahmConfig[sCompType] != null) {
			keys = ahmConfig[sCompType].keySet();
			if (keys.size() > 0) {
				retVal = (ComponentId[]) keys.toArray(new ComponentId[keys.size()]);
			}
		}
		return retVal;
	}
	
	
	/**
	 * Returns the module to which a particular port belongs.
	 * The config data must have been previously retrieved.  The module found
	 * is cached as user data on the port config, so later lookups reuse it.
	 * 
	 * @param cpc - The port in question
	 * @return The module this port belongs to, if one can be found
	 */
	protected CdModuleConfig getModule(CdPortConfigSVC cpc){
		String method = "getModule";
		// The trace level is checked first so the argument strings are only built when tracing at
		// level 4.
		if (logging.isTracing(4)) {
			logging.traceEntry(this, method, "" + cpc);
		}
		// cached module config 
		CdModuleConfig cmcCfg = null; 
		
		// temp id for looking up the module
		ComponentId cid = null;

		
		// See if the parent module has already been found and cached
		if (cpc != null && cpc.getUserData() != null) {
			// A module found earlier is reused from the port's user data.
			cmcCfg = (CdModuleConfig) cpc.getUserData();
		} else {
						
			try {
				// The lookup key must match the module's map key: the port's device id, type NODE
				// and the port's node key.
				cid =  new ComponentId(cpc.getComponentId().getDeviceId(), 
						(short) NODE, cpc.getNodeKey(),
						null, null);
				// A null result is stored as user data too, so the check above fails again and the
				// lookup repeats on the next call.
				cmcCfg = (CdModuleConfig) ahmConfig[NODE].get(cid);

				// cache so we don't have to do this next time
				cpc.setUserData(cmcCfg);
			} catch (Exception exc) {
				// Any failure, such as a null cpc, is treated as no module found and logged at
				// debug level.
				cmcCfg = null;
				logging.debugMax(this, method, "Port: " + cpc.getComponentId() + 
					"Error: " + exc);
			}
		}
			
		// A port without a module cannot be aggregated; this is only traced, not thrown.
		if (cmcCfg == null) {
			// Log at trace level the issue.
			logging.traceMsg(this, method, "Unable to find the Node for port " +  
			(cpc == null ? "null" : cpc.getComponentId().toString()) + ".  Data for this port " +
			"cannot be aggregated.");			
		}
		if (logging.isTracing(4)) {
			logging.traceExit(this, method, "" + cmcCfg);
		}
		return cmcCfg;
	}

	
}
