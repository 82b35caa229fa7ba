package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdDiskConfig;
import com.ibm.tpc.perf.config.CdElasticFilesystemConfig;
import com.ibm.tpc.perf.config.CdNodeConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdStoragePoolConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyDiskStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyFilesystemStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyNodeStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyPoolStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyPortStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartySystemStats;
import com.ibm.tpc.perf.stats.PdSmpThirdPartyVolumeStats;

import java.util.HashMap;

/**
 * This class implements the device collection functions for Third party storage systems.
 * 
 */
public class CollLogicThirdParty
    extends CollLogic
    implements PmConstants
{
    // Class constants

    /** The Logging service to use for output */
    private static final ILoggingService LOGGING_SERVICE = PmControl.getInstance().getLoggingService();
    
    /** The Logging service to use for output */
    private static ILoggingService getLoggingService()
    {
        return LOGGING_SERVICE;
    }
    

    /* Data members for specific components reports by this class */
    private CdStorageSubsystemConfig cssDevice;
    /**
     * Set only by updateConfigData; null until the first successful refresh, and returned as is by
     * getSerial.
     */
    private String device_serial;
    private String device_model;
    private HashMap<String,ComponentId> hmAggrIds, hmPortIds, hmNodeIds, hmVolumeIds, hmDiskIds, hmFilesysIds;
    private HashMap<String,ComponentId> hmAggrNames, hmPortNames, hmNodeNames, hmVolumeNames, hmDiskNames, hmFilesysNames;

    
    /** Expected collection components for Third party devices.
     *  Array indices correspond to type codes.
     */
    private static final int[] EXP_COMPS = new int[31];

    /**
     * Upper bounds per component type, used only to size the lookup maps; more components than
     * this still fit, because the maps grow.
     */
    private static final int MAX_EXP_SYSTEM = 1;
    private static final int MAX_EXP_NODES = 24;
    private static final int MAX_EXP_VOLUMES = 12000;
    private static final int MAX_EXP_PORTS = 1024;
    private static final int MAX_EXP_DISKS = 1024;
    private static final int MAX_EXP_AGGRS = 64;
    private static final int MAX_EXP_FILESYS = 256;

    /**
     * Fills EXP_COMPS once per class load. Index 30 is not touched by the loop, but Java already
     * zeroes new int arrays, so it also reads as "not reported".
     */
    static
    {
        // Init everything to "not reported", then reset the known ones
        final int NOT_REPORTED = 0;
        
        // Explicitly initialize first in case more types are added later
        for (int i=0;i<30;i++)
        {
            EXP_COMPS[i] = NOT_REPORTED;
        }
        // Now account for known types
        EXP_COMPS[1] = MAX_EXP_SYSTEM;
        // The indices here must match the type codes used in getReferenceObject and the ahmConfig
        // slots in updateConfigData, for example 2 for ports, 12 for volumes, 15 for nodes, 20 for
        // disks, 7 for pools and 29 for filesystems.
        EXP_COMPS[2] = MAX_EXP_PORTS;
        EXP_COMPS[15] = MAX_EXP_NODES;
        EXP_COMPS[12] = MAX_EXP_VOLUMES;
        EXP_COMPS[20] = MAX_EXP_DISKS;
        EXP_COMPS[7] = MAX_EXP_AGGRS; 
        EXP_COMPS[29] = MAX_EXP_FILESYS; 
    }


    
    // Message IDs for use in this file
    
    /** Failure retrieving configuration data */
    private static final int ERR_CONFIG_UNAVAILABLE = 2050;    

    /** Configuration refresh info */
    private static final int INFO_CONFIG_UPDATED = 2204;

    
    // Object methods
    
    /**
     * Construct a new device collection logic object.
     * @param collectorThread The collector thread that is controlling this object
     * @param counterDataService The service to use for storing performance data
     */    
    public CollLogicThirdParty(CollectorThread collectorThread, ICounterDataService counterDataService)
    {
        // Capacity is twice the expected count with a load factor of 0.5, so the expected number
        // of entries fits without a rehash; for example, 12000 volumes give a capacity of 24000
        // and a resize threshold of about 12000.
        super(collectorThread, counterDataService);
        
        // Init counter collections to sizes expected for these component types.
        // Most counter collections will not be used, and will point to null objects.
        //
        hmNodeIds = new HashMap<String,ComponentId>(2 * EXP_COMPS[15], (float) .5);
        hmPortIds = new HashMap<String,ComponentId>(2 * EXP_COMPS[2], (float) .5);
        hmVolumeIds = new HashMap<String,ComponentId>(2 * EXP_COMPS[12], (float) .5);
        hmDiskIds = new HashMap<String,ComponentId>(2 * EXP_COMPS[20], (float) .5);
        hmAggrIds = new HashMap<String,ComponentId>(2 * EXP_COMPS[7], (float) .5);
        hmFilesysIds = new HashMap<String,ComponentId>(2 * EXP_COMPS[29], (float) .5);
        
        hmNodeNames = new HashMap<String,ComponentId>(2 * EXP_COMPS[15], (float) .5);
        hmPortNames = new HashMap<String,ComponentId>(2 * EXP_COMPS[2], (float) .5);
        hmVolumeNames = new HashMap<String,ComponentId>(2 * EXP_COMPS[12], (float) .5);
        hmDiskNames = new HashMap<String,ComponentId>(2 * EXP_COMPS[20], (float) .5);
        hmAggrNames = new HashMap<String,ComponentId>(2 * EXP_COMPS[7], (float) .5);
        // Pairs with the matching IDs map below; unlike the ID maps, the name maps are never
        // cleared on refresh, so names from earlier configurations stay resolvable until a new
        // entry with the same name replaces them.
        hmFilesysNames = new HashMap<String,ComponentId>(2 * EXP_COMPS[29], (float) .5);
        
        // One slot per type code (0 to 30). Slots for types this class does not report stay null,
        // so callers must check a slot before using it.
        ahmConfig = new HashMap[31];
        for (int i=0;i<ahmConfig.length;i++)
        {
            if (EXP_COMPS[i] > 0)
            {
                ahmConfig[i] = new HashMap<ComponentId,CdConfigObjects>(2*EXP_COMPS[i], (float) .5);
            }
            else
            {
                ahmConfig[i] = null;
            }
        }

    }
        
    /** 
     * Parse a raw device-specific textual ID into a  ComponentId.
     * @param did The device the component belongs to.
     * @param compType The component type that rawId identifies.
     * @param rawId The raw ID as it comes from the device.
     * @return The corresponding ComponentId object, or <code>null</code> if the input does not
     *   identify a valid component on the given device.
     */
    @Override
    public ComponentId convertRawIdToCompId(DeviceId did, String compType, Object rawId)
    {
        // A null result means "not found". It is also registered as unrecognized, except when
        // compType is unknown.
        ComponentId componentId = null;
        boolean isComponentValid = true;
        String key;
        
        // The storage system is matched by type alone and rawId is ignored. Before the first
        // successful updateConfigData, cssDevice is null and this line throws.
        if(compType.toLowerCase().equals("storage_system")){
        	componentId = cssDevice.getComponentId();
        
        }else {
        	
        	// Non-String raw IDs leave componentId null while isComponentValid stays true, so they
        	// are registered as unrecognized below.
        	if (rawId instanceof String)
            {
                key = (String)rawId;
                key = key.trim();       // remove leading/trailing blanks
                
               
                // The type comparison ignores case. The key's case is kept, except for ports,
                // which are uppercased.
                switch (compType.toLowerCase())
                {
	                case "volume":
	                	// First try with the vol ID, if it doesn't work, try with the name.
	                    componentId = hmVolumeIds.get(key) != null ? hmVolumeIds.get(key) :  hmVolumeNames.get(key);
	                    break;
	
	                case "pool":
	                   
	                	componentId = hmAggrIds.get(key) != null ? hmAggrIds.get(key) :  hmAggrNames.get(key);
	                    break;
	                    
	                case "port":
	                    // remove any ":" delimiters and normalize case before the lookup
	
	                	key = key.replace(":", "");
	                	// Port keys are stored as given by getWwpn. This lookup only matches if
	                	// those values are already stored without colons and in uppercase; for
	                	// example, "50:05:07:ab" becomes "500507AB".
	                	key = key.toUpperCase();
	                	
	                	componentId = hmPortIds.get(key) != null ? hmPortIds.get(key) :  hmPortNames.get(key);
	                    break;
	                    
	                case "node":
	                	
	                	 componentId = hmNodeIds.get(key) != null ? hmNodeIds.get(key) :  hmNodeNames.get(key);
	                	
	                    break;
	                    
	                case "disk":
	                	
	                	componentId = hmDiskIds.get(key) != null ? hmDiskIds.get(key) :  hmDiskNames.get(key);
	                    
	                    break;
	                    
	                case "filesystem":
	                    
	                	componentId = hmFilesysIds.get(key) != null ? hmFilesysIds.get(key) :  hmFilesysNames.get(key);
	                    
	                    break;
	                    
	                default:
	                    // Unknown component types return null without being registered as
	                    // unrecognized.
	                    isComponentValid = false;
	                    break;
                }
            }
        }
        // Reached with isComponentValid true for a known type with no match, for a non-String
        // rawId, or for the storage system when cssDevice has no component ID.
        if (isComponentValid && componentId == null)
        {
            registerUnrecognizedId(compType, rawId);
        }
        return componentId;
    }
    
    /**
     * Get the component ID of the encompassing component of the given type for the given component.
     * 
     * For third-party performance data this always returns <code>null</code>.
     * @param cid The component ID to get the encompassing component for.
     * @param sCompType The type of component desired.
     */
    @Override
    public ComponentId getEncompassingCompId(ComponentId cid, short sCompType)
    {
        // This method is not valid for third-party collections.  Return null.
        return null;
    }
    
    /**
     * Retrieve current configuration data from a third-party device and update the counter
     * service.
     * 
     * @throws TPCServerException If there is a problem retrieving configuration data, the error
     *   returned here is <code>ERR_CONFIG_UNAVAILABLE</code>, with the parameter set to the
     *   display name of the device from/on which we are trying to collect data.
     */
    @Override
    public void updateConfigData()
        throws TPCServerException
    {
        final String methodName = "updateConfigData";

        IConfigDataService cds = null;
        CdStorageSubsystemConfig systemConfig = null;
        CdPortConfig[] portConfig = null;
        CdNodeConfig[] nodeConfig = null;
        CdVolumeConfig[] volumeConfig = null;
        CdDiskConfig[] diskConfig = null;
        CdStoragePoolConfig[] poolConfig = null;
        CdElasticFilesystemConfig[] filesystemConfig = null;

        String errorMessage = null;
        Exception caughtException = null;
        
        DeviceId deviceId = getDeviceId();  // put in local variable for convenience

        HashMap<ComponentId,CdConfigObjects> oldConfigData[] = null;

      
    	// Any failure in any of these calls turns into the single ERR_CONFIG_UNAVAILABLE error
    	// below; the existing maps and ahmConfig are left unchanged.
    	try {
    		cds = PmControl.getInstance().getConfigDataService();
    		systemConfig = cds.getStorageSubsystemConfig(deviceId);
    		portConfig = cds.getPortConfig(deviceId);
    		nodeConfig = cds.getThirdPartyNodeConfig(deviceId);
    		volumeConfig = cds.getVolumeConfig(deviceId, null);
    		diskConfig = cds.getDiskConfig(deviceId);
    		poolConfig = cds.getStoragePoolConfig(deviceId);
    		filesystemConfig = cds.getThirdPartyFilesystemConfig(deviceId);
    		
    		// Get the serial/wwnn and model for this device 		
	   		device_serial = systemConfig.getSerial();
	   		// A null systemConfig throws here and goes down the error path, so later code can
	   		// assume systemConfig is non-null.
	   		device_model = systemConfig.getMachineType();
    	} catch (Exception e) {
    		errorMessage = "Unable to retrieve configuration data";
            caughtException = e;
    	}
        if (errorMessage == null)
        {
        	// The six counts must stay in this order (ports, nodes, volumes, disks, pools,
        	// filesystems) to match the parameters of message INFO_CONFIG_UPDATED. Null arrays are
        	// logged as 0.
        	PmControl.getInstance()
            .getLoggingService()
            .logCollectorMsg(
                    INFO_CONFIG_UPDATED,
                    'I',
                new String[] { 
            		Integer.toString(portConfig == null ? 0 : portConfig.length),
            		Integer.toString(nodeConfig == null ? 0 : nodeConfig.length),
            		Integer.toString(volumeConfig == null ? 0 : volumeConfig.length),
            		Integer.toString(diskConfig == null ? 0 : diskConfig.length),
            		Integer.toString(poolConfig == null ? 0 : poolConfig.length),
            		Integer.toString(filesystemConfig == null ? 0 : filesystemConfig.length) },
                    	deviceId);
        }
              
    	// All lookup tables are rebuilt only after every fetch has succeeded, so a failed refresh
    	// never leaves them partly filled.
    	if (errorMessage == null)
    	{
    		// There is data, we should reinitialize
    		oldConfigData = ahmConfig;
    		
    		// Init counters to sizes expected for these component types
    		ahmConfig = new HashMap[31];
    		for (int i=0;i<ahmConfig.length;i++)
    		{
    			if (EXP_COMPS[i] > 0)
    			{
    				ahmConfig[i] = new HashMap<ComponentId,CdConfigObjects>(2*EXP_COMPS[i], (float) .5);
    			}
    			else
    			{
    				ahmConfig[i] = null;
    			}
    		}
    		
    		// Only the ID maps are cleared here; the name maps keep their old entries, as noted in
    		// the constructor.
    		hmPortIds.clear();    		
    		hmNodeIds.clear();
    		hmVolumeIds.clear();
    		hmDiskIds.clear();
    		hmAggrIds.clear();
    		hmFilesysIds.clear();
    		
		   	// Slot 1 is the system type. A device key that appears more than once keeps the last
		   	// entry put into any of these maps.
		   	ahmConfig[1].put(systemConfig.getComponentId(), systemConfig);
		   	cssDevice = systemConfig;		// used for storage system lookups
   
		   	
    		if (portConfig != null)
    		{ 
    			
    			ComponentId portCId = null;
    			String portKey = null, portName = null;
    			
    			for (int i=0;i<portConfig.length;i++)
    			{
    				// Map the Counter Data for this specific port object
    				portCId = portConfig[i].getComponentId();
    				// Ports are looked up by WWPN; with the name map, display names also resolve.
    				portKey = portConfig[i].getWwpn();
    				portName = portCId.getDisplayName();
    				ahmConfig[2].put(portCId, portConfig[i]);
    				
    				hmPortIds.put(portKey, portCId);
    				hmPortNames.put(portName, portCId);
    			}
    		}
   

    		if (nodeConfig != null)
        	{
    			ComponentId nodeCId = null;
    			String nodeKey = null, nodeName=null;
    			
        		for (int i=0;i<nodeConfig.length;i++)
        		{
        			// Map the Counter Data for this specific node object
        			nodeCId = nodeConfig[i].getComponentId();
        			// Node IDs are keyed by node name, and node names by display name, which comes
        			// from the config object itself rather than from the ComponentId.
        			nodeKey = nodeConfig[i].getName();
        			nodeName = nodeConfig[i].getDisplayName();
        			
        			ahmConfig[15].put(nodeCId, nodeConfig[i]);
        			
        			hmNodeIds.put(nodeKey, nodeCId);
        			hmNodeNames.put(nodeName, nodeCId);
        		}
        	}
    		
    		if (volumeConfig != null)
        	{
        		ComponentId volumeCId = null;
        		String volumeKey = null, volumeName=null;
    			
        		for (int i=0;i<volumeConfig.length;i++)
        		{
        			// Map the Counter Data for this specific volume object
        			volumeCId = volumeConfig[i].getComponentId();
        			volumeKey = volumeConfig[i].getVolId();
        			volumeName = volumeConfig[i].getVolName();
        			
        			ahmConfig[12].put(volumeCId, volumeConfig[i]);
        			
        			hmVolumeIds.put(volumeKey, volumeCId);
        			hmVolumeNames.put(volumeName, volumeCId);
        		}
        	}
    		
    		if (diskConfig != null)
        	{
    			ComponentId diskCId = null;
    			String diskKey = null, diskName=null;
    			
        		for (int i=0;i<diskConfig.length;i++)
        		{
        			// Map the Counter Data for this specific disk object
        			diskCId = diskConfig[i].getComponentId();
        			diskKey = diskConfig[i].getDiskId();
        			diskName = diskCId.getDisplayName();
        				
        			ahmConfig[20].put(diskCId, diskConfig[i]);
        			
        			hmDiskIds.put(diskKey, diskCId);
        			hmDiskNames.put(diskName, diskCId);
        		}
        	}
    		
    		if (poolConfig != null)
        	{
    			ComponentId poolCId = null;
    			String poolKey = null, poolName=null;
    			
        		for (int i=0;i<poolConfig.length;i++)
        		{
        			// Map the Counter Data for this specific pool object
        			poolCId = poolConfig[i].getComponentId();
        			poolKey = poolConfig[i].getPoolIntName();
        			
        			// keep only the part after the first ':'
        			if(poolKey.indexOf(':') > 0){
        				poolKey = poolKey.substring(poolKey.indexOf(':') +1); 
        			}
        			
        			poolName = poolCId.getDisplayName();
        				
        			ahmConfig[7].put(poolCId, poolConfig[i]);
        			
        			hmAggrIds.put(poolKey, poolCId);
        			hmAggrNames.put(poolName, poolCId);
        		}
        	}
    		
    		if (filesystemConfig != null)
        	{
    			ComponentId fsCId = null;
    			String fsKey = null,fsName=null;
    			
        		for (int i=0;i<filesystemConfig.length;i++)
        		{
        			// Map the Counter Data for this specific filesystem object
        			fsCId = filesystemConfig[i].getComponentId();
        			fsKey = filesystemConfig[i].getFilesystemName();   
        			fsName = fsCId.getDisplayName();
        			
        			ahmConfig[29].put(fsCId, filesystemConfig[i]);
        			
        			hmFilesysIds.put(fsKey, fsCId);
        			hmFilesysNames.put(fsName, fsCId);
        		}
        	}
    		
    		// Runs only after all maps are rebuilt, because it may resolve components through the
    		// new configuration.
    		processSummPerfData(oldConfigData);
    	}
        else
        {
            // deviceName is used both in the trace text and as the message parameter; errorMessage
            // itself is only traced.
            String deviceName = PmControl.getDeviceName(deviceId);
            errorMessage += (" for " + deviceName + ".");
            
            if (caughtException != null)
            {
                getLoggingService().traceException(this, methodName, caughtException);
            }
            else
            {
                getLoggingService().traceMsg(this, methodName, errorMessage);
            }
            
            throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 'E', deviceName));
        }
    }
    
    /**
     * Get a reference data object for the given component type.
     * @param iCompType The type code of the desired reference object.
     * @return An appropriate reference object with all values initialized to the maximum non-NaN
     *   value for the corresponding metric type, or <code>null</code> if there is no reference
     *   object for the given component type.
     */    
    @Override
    protected PdPerfStatsData getReferenceObject(int iCompType)
    {
        // Zero timestamp; the reference object carries only limit values, not a real sample.
        final PerfTimestamp pts = new PerfTimestamp(0L,0);
        PdPerfStatsData pdRet = null;
        
        // Every metric gets the same upper limit. The number of arguments must match each stats
        // constructor's parameter list exactly.
        final double maxLimit = lMaxLim64;  // put in local for convenience.
        
        // The case labels must match the type codes given non-zero values in EXP_COMPS; any other
        // code returns null.
        switch (iCompType)
        {
            case 1:     // system
                pdRet = new PdSmpThirdPartySystemStats(
                    pts, 0, null,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit
                );
                break;
                
            case 2:     // port
                pdRet = new PdSmpThirdPartyPortStats(
                    pts, 0, null,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit
                );
                break;

            case 15:    // node
                pdRet = new PdSmpThirdPartyNodeStats(
                    pts, 0, null,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit
                );
                break;
                
            case 12:    // volume
                pdRet = new PdSmpThirdPartyVolumeStats(
                    pts, 0, null,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit
                );
                break;
                
            case 20:    // disk
                pdRet = new PdSmpThirdPartyDiskStats(
                    pts, 0, null,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit
                );
                break;
                
            case 7:     // pool
                pdRet = new PdSmpThirdPartyPoolStats(
                    pts, 0, null,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit
                );
                break;
                
            case 29:    // filesystem
                pdRet = new PdSmpThirdPartyFilesystemStats(
                    pts, 0, null,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit,
                    maxLimit, maxLimit, maxLimit, maxLimit
                );
                break;
                
            default:
                // return null from above
        }
        
        return pdRet;
    }
 
 
    public String getSerial(){
    	return device_serial;
    }
    
 	public String getModel(){
 	   	return device_model;
 	 }
    
    
}
