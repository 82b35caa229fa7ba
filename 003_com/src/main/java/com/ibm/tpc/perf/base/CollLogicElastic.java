package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdElasticFilesystemConfig;
import com.ibm.tpc.perf.config.CdElasticNodeConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdAggElasticSysStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpElasticFilesystemStats;
import com.ibm.tpc.perf.stats.PdSmpElasticNodeStats;

import java.util.HashMap;

/**
 * Contains configuration data as well as the corresponding component id's of an Elastic sub-system.
 * Also provides methods to retrieve new configuration data (either on request or as required upon retrieval
 * of statistics that indicate that the configuration data are stale).
 * 
 * This class is also responsible for correlating built-in configuration data
 * to retrieved sample data which do not have either known component id types
 * or the actual index within the built-in configuration data for which those
 * data are applicable.
 * 
 * As needed, the IConfCorrelator interface is implemented in order to provide
 * correlation support.
 * 
 * @see IConfCorrelator
 * 
 */
public class CollLogicElastic extends CollLogic implements IConfCorrelator, PmConstants {

    // mapping of textual identifiers of this device's elements to their
    // corresponding component ids.  Each identifier of a device component 
    // will be registered as a key to the map.  The value stored at each
    // key will be the corresponding component id.  When processing
    // component summary perf data, a lookup on the textual id of the obj
    // is done to determine the correct component.
    private HashMap<String, ComponentId> hmNodeIds;
    /**
     * Keyed by trimmed file system name, so raw IDs must also be trimmed to match.
     */
    private HashMap<String, ComponentId> hmFilesystemIds;
    
    private CdStorageSubsystemConfig cssDevice = null;
    
    // whether or not configuration has been retrieved.
    private boolean bCfgUpdated = true;
    
    
	// Logger:
	private static final ILoggingService log = PmControl.getInstance().getLoggingService();	

	/**
	 * Embed the expected number of each type of configuration component within
	 * the expected array of constants.  Similar to sample arrays, the access
	 * index of an element of the expected array will be the value of its
	 * corresponding CompType constants.  The value at this index indicates the
	 * expected number of configuration components for each type within a single
	 * device (estimated on the high side).
	 */
	private static final int[] EXP_COMPS = new int[31];
	
	private static final int MAX_EXP_SUBSYSTEM = 1;
	private static final int MAX_EXP_NODE = 16*8;
	/**
	 * Each node is estimated at two file systems, for example 128 nodes give 256.
	 */
	private static final int MAX_EXP_FILESYSTEM = MAX_EXP_NODE * 2;

	// message ids
	private static final int ERR_CONFIG_UNAVAILABLE = 2050;
	private static final int INFO_CONFIG_UPDATED = 5409;
	
	static {
		for (int i = 0; i <= 30; i++) 
			EXP_COMPS[i] = 0; 
    EXP_COMPS[1] = MAX_EXP_SUBSYSTEM;
	// Index 28 holds nodes and index 29 holds file systems, matching the case labels in
	// getReferenceObject and getEncompassingCompId.
	EXP_COMPS[28] = MAX_EXP_NODE;
	EXP_COMPS[29] = MAX_EXP_FILESYSTEM;
	}
	

	/**
	 * Constructor.  Initializes the identifier maps and the configuration repository.
	 * 
	 * @param ctMain collector thread
	 * @param cdsObj counter data service
	 */
	public CollLogicElastic(CollectorThread ctMain, ICounterDataService cdsObj) {
    super(ctMain, cdsObj);
    // Twice the expected count at load factor 0.5 means the maps do not rehash until the estimate
    // is exceeded by a factor of four.
    hmNodeIds = new HashMap<String, ComponentId>(2 * EXP_COMPS[28],.5f);
    hmFilesystemIds = new HashMap<String, ComponentId>(2 * EXP_COMPS[29],.5f);
    ahmConfig = new HashMap[31];
    for (int i = 0; i < ahmConfig.length; i++) {
        if (EXP_COMPS[i] > 0)
            ahmConfig[i] = new HashMap(2 * EXP_COMPS[i], .5f);
        else
            ahmConfig[i] = null;
    }
    }
		
	/**
	 * Causes a new retrieval and initialization of this object's configuration data.  
	 * This method will also invoke the method processSummPerfData(ahmOld) in order
	 * to ensure that any statistics that have already been stored are correlated with
	 * the updated configuration data.
	 * 
	 * @throws TPCServerException if the retrieval/refresh of the config data fails
	 */
	@Override
	public void updateConfigData() throws TPCServerException {
		IConfigDataService cds = null;
		CdStorageSubsystemConfig css = null;
		CdElasticNodeConfig[] csn = null;
		CdElasticFilesystemConfig[] csf = null;
		
		String err = null;
		Exception exc = null;
		
		DeviceId didTarget = getDeviceId();					

 		HashMap ahmOld[] = null;
		
		try {
			cds = PmControl.getInstance().getConfigDataService();
			css = cds.getStorageSubsystemConfig(didTarget);
			csn = cds.getElasticNodeConfig(didTarget);
			csf = cds.getElasticFilesystemConfig(didTarget);
			// A missing subsystem config is fatal, but missing node or file system arrays are
			// treated as empty.
			if (css == null) err = "Unable to retrieve storage subsystem configuration data";
			if (csn == null) csn = new CdElasticNodeConfig[0];
			if (csf == null) csf = new CdElasticFilesystemConfig[0];
		} catch (Exception e) {			
			err = "Unable to retrieve configuration data";
			exc = e;
		}
		
		if (err == null) {
			// Store complete message in log
			PmControl.getInstance().getLoggingService().logCollectorMsg(
					INFO_CONFIG_UPDATED, 'I', 
					new String[]{ Integer.toString((csn == null) ? 0 : csn.length),
					Integer.toString(csf == null ? 0 : csf.length) }, didTarget);
			
			// The previous repository is kept so processSummPerfData can move already stored
			// statistics onto the new configuration.
			ahmOld = ahmConfig;			
			
			// Create new configuration data repository
            ahmConfig = new HashMap[31];
            for (int i = 0; i < ahmConfig.length; i++) {
                if (EXP_COMPS[i] > 0)
                    ahmConfig[i] = new HashMap(2 * EXP_COMPS[i], .5f);
                else
                    ahmConfig[i] = null;
            }
            
            // clear the maps
            hmNodeIds.clear();
            hmFilesystemIds.clear();
            
            // restock the maps
            ahmConfig[1].put(css.getComponentId(), css);
            cssDevice = css;
            
            for (int i = 0; i < csn.length; i++)
            	ahmConfig[28].put(csn[i].getComponentId(), csn[i]);
            
            for (int i = 0; i < csf.length; i++)
            	ahmConfig[29].put(csf[i].getComponentId(), csf[i]);
                        
            // now add the identifications from the objects
            for (int i = 0; i < csn.length; i++) {
            	// One node is registered under several names, so data reported under any of them
            	// resolves to the same component. A later node with the same name replaces an
            	// earlier one.
            	hmNodeIds.put(csn[i].getIPAddress().trim(), csn[i].getComponentId());
            	hmNodeIds.put(csn[i].getNodeName().trim(), csn[i].getComponentId());
            	hmNodeIds.put(csn[i].getShortName().trim(), csn[i].getComponentId());
            	
            	String hostname = csn[i].getHostName();
            	// The host name is optional, so a null or blank value is not registered as a key.
            	if ((hostname != null) && (!hostname.trim().isEmpty()))
            		hmNodeIds.put(hostname.trim(), csn[i].getComponentId());
            }
            
            for (int i = 0; i < csf.length; i++)
            	hmFilesystemIds.put(csf[i].getFilesystemName().trim(), csf[i].getComponentId());
            
            // reprocess summary performance data (in-case it has been previously stored)
            processSummPerfData(ahmOld);
        	return;
		}
		String strDev = PmControl.getDeviceName(didTarget); 
		err += " for " + strDev + ".";
		if (exc != null) {
			PmControl.getInstance().getLoggingService().traceException(this,
					"updateConfigData()", exc, err);
		} else {
			PmControl.getInstance().getLoggingService().traceMsg(this, "updateConfigData()", err);
		}
    throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 'E', strDev));
	}
	
	/**
	 * Converts a raw identifier specifying some type of (built-in configuration) 
	 * component into a component identifier. For example, a node is specified with 
	 * a String (such as the IP address).  The corresponding component id is retrieved for 
	 * the raw id. 
	 * 
	 * @param did device id
	 * @param strCompType String identifying the CompType ("node" or "filesystem")
	 * @param objRawId Object containing the raw identifier
	 * 
	 * @return the corresponding ComponentId; otherwise null
	 */
	@Override
	public ComponentId convertRawIdToCompId(DeviceId did, String strCompType, Object objRawId) {
		ComponentId cidRetVal = null;
		boolean bValid = true;
		// Non-String raw IDs match nothing but are still recorded as unrecognized.
		if (objRawId instanceof String) {
			if (strCompType.equalsIgnoreCase("node"))
				cidRetVal = hmNodeIds.get(((String) objRawId).trim());
			else if (strCompType.equalsIgnoreCase("filesystem")) 
				cidRetVal = hmFilesystemIds.get(((String) objRawId).trim());
			else 
				bValid = false;
		}		
		
		// Unknown type names are not recorded. Only a valid type with no matching ID is reported.
		if (bValid && (cidRetVal == null))
			registerUnrecognizedId(strCompType, objRawId);
		
		return cidRetVal;
	}
	
	/**
	 * Determines the encompassing component id of the specified component id, based on the 
	 * supplied component type.  For a filesystem component id whose configuration object
	 * is known, the encompassing subsystem component id is returned.
	 * 
	 * @param cidIn Component id whose encompassing parent comp id is to be retrieved
	 * @param sCompType The type of the encompassing component id
	 * 
	 * @return component id of the encompassing parent or null if no parent could be located
	 */
	@Override
	public ComponentId getEncompassingCompId(ComponentId cidIn, short sCompType) {
		ComponentId cidOut = null;
		CdElasticFilesystemConfig cFs = null;
		if (cidIn != null) {
			switch (cidIn.getCompType()) {
			case 29:
				cFs = (CdElasticFilesystemConfig)ahmConfig[cidIn.getCompType()].get(cidIn);
				if (cFs != null) {
					switch (sCompType) {
					case 1:
						// cssDevice is set on every successful update, so it is non-null whenever
						// a file system config exists.
						cidOut = cssDevice.getComponentId();
						break;
					default:
						break;
					}
				}
				break;
			default:
				break;
			}
		}
		return cidOut;
	}
	
    
	/**
	 * Crafts a reference sample data object of the appropriate type and initializes it
	 * with reference values.
	 * 
	 * @param iCompType The integer CompType of the reference object to be retrieved
	 * 
	 * @return reference object (PdPerfStatsData) whose values were appropriately initialized; otherwise null
	 */
	@Override
	protected PdPerfStatsData getReferenceObject(int iCompType) {
		PdPerfStatsData pdRet = null;
		PerfTimestamp pts = new PerfTimestamp(0L,0);
		short s0 = 0;
		short s1 = -1;
		long x = lMaxLim64;
		// The values are half and 1/1024 of the 64-bit limit, rounded to the nearest whole number.
		// They are not used by any reference object built here.
		long y = (long)(x/2.0 + 0.5);
		long z = (long)(x/1024.0 + 0.5);
		switch (iCompType) {
		case 29:
			pdRet = new PdSmpElasticFilesystemStats(pts, 0, null,x,x,x,x,x,x);
			break;
		case 28:
			pdRet = new PdSmpElasticNodeStats(pts, 0, null,s1,s1,x,x,x,x,x,x);
			break; 
		case 1:
			pdRet = new PdAggElasticSysStats(pts, 0, null,s0,x,x,x,x,x,x);
			break;
		default:
			break;
		}
		return pdRet;
	}
	
		
}
