/*
 * Collector logic for NetApp devices: on each configuration refresh it reads system, port, node,
 * volume, disk and pool config for the device, files each object into a per-type array of maps
 * keyed by ComponentId, and builds lookup maps from device-reported ids and from display names to
 * ComponentIds. convertRawIdToCompId uses those lookup maps to translate identifiers in incoming
 * samples, so updateConfigData must have succeeded before it is called. processSampPerfData walks
 * each type's sample array and derives totals, per-I/O latencies and utilization ratios in place
 * on the stats objects. getReferenceObject supplies per-type stats objects whose counters all hold
 * the 64-bit limit. Component types are array indices shared by all these structures: 1 system, 2
 * ports, 3 nodes, 7 pools, 12 volumes, 20 disks.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdDiskConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdSmisControllerConfig;
import com.ibm.tpc.perf.config.CdStoragePoolConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdNetappCoreStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpNetappAggregateStats;
import com.ibm.tpc.perf.stats.PdSmpNetappDiskStats;
import com.ibm.tpc.perf.stats.PdSmpNetappNodeStats;
import com.ibm.tpc.perf.stats.PdSmpNetappPortStats;
import com.ibm.tpc.perf.stats.PdSmpNetappSystemStats;
import com.ibm.tpc.perf.stats.PdSmpNetappVolumeStats;

import java.util.HashMap;

/**
 * Logic object used for NetApp devices
 */
public class CollLogicNetApp extends CollLogic implements PmConstants
{
    /**
     * The logging service used by this class
     */
    private static final ILoggingService LOGGING_SERVICE = PmControl.getInstance().getLoggingService();

    /** Static method that returns the Logging service used by this class. 
	 * @return the logging service object for this module
	 */
	private static ILoggingService getLoggingService() {return LOGGING_SERVICE;}

    /**
     * Hashmaps that use a device-reported identifier as the key to retrieve the internal TPC-P ComponentId 
     * for various types of NetApp components for this device
     */
    private HashMap<String, ComponentId> hmAggrIds, hmPortIds, hmControllerIds, hmVolumeIds, hmDiskIds;
    
    /**
     * Hashmaps that use the instance label as the key to retrieve the internal TPC-P ComponentId for 
     * various types of NetApp components for this device
     */
    private HashMap<String, ComponentId> hmAggrNames, hmPortNames, hmControllerNames, hmVolumeNames, hmDiskNames;
    
    /**
     * A pointer to the NetApp system component for this device
     */
    private CdStorageSubsystemConfig cssDevice = null;
    
	/**
	 * Array of the maximum expected number of each component type supported
	 */
	private static final int[] EXP_COMPS;
	   
    /**
     * Upper bounds per component type. They only size the hash maps built in the constructor and
     * in updateConfigData. They do not cap how many components are accepted, since HashMap grows
     * past its initial capacity.
     */
    private static final int MAX_EXP_SYSTEM = 1;
    private static final int MAX_EXP_NODES = 24;
    private static final int MAX_EXP_VOLUMES = 12000;
    private static final int MAX_EXP_PORTS = 1024;
    private static final int MAX_EXP_DISKS = 1024;
    private static final int MAX_EXP_AGGRS = 64;
    
    
    /**
     * Initialize the static maximum collected component count array
     */
    static
    {
		/** Initialize the array of expected component counts to 0
		 */
		EXP_COMPS = new int[31];
		// Index 30 is not touched by this loop but still holds 0 because Java zero-fills new int
		// arrays, so every slot not set below reads as zero.
		for ( int i = 0 ; i < 30 ; i++)
			EXP_COMPS[i] = 0;

	    // The indices set here are the same type indices used for ahmConfig slots and for the rows
	    // of ahtNewData in processSampPerfData, so a type only gets a config map if it gets a
	    // nonzero count here.
	    EXP_COMPS[1] = MAX_EXP_SYSTEM;
	    EXP_COMPS[2] = MAX_EXP_PORTS;
	    EXP_COMPS[3] = MAX_EXP_NODES;
	    EXP_COMPS[12] = MAX_EXP_VOLUMES;
	    EXP_COMPS[20] = MAX_EXP_DISKS;
	    EXP_COMPS[7] = MAX_EXP_AGGRS;
    }
    
    /**
     * Message numbers used by this collector
     */
    private static final int ERR_CONFIG_UNAVAILABLE = 2050;

    /**
     * Logged with five arguments in this order: port, controller, volume, disk and pool counts.
     */
    private static final int INFO_CONFIG_UPDATED = 2204;    
    /**
     * Constructor
     * 
     * @param ctMain the central state data object for the PM data collector
     * @param cdsObj counter data service object for reading and writing perf data
     */
    public CollLogicNetApp(CollectorThread ctMain, ICounterDataService cdsObj)
    {
        // The parent keeps the collector thread and counter service; the maps below are set up
        // after it returns.
        super(ctMain, cdsObj);
        
        // Set the capacity of maps
	    hmControllerIds = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[3]), .5f);
	    // Capacity twice the expected count with load factor 0.5 means the expected count fits
	    // without a rehash. For volumes, 2 * 12000 = 24000 is rounded by HashMap up to 32768,
	    // giving a resize threshold of 16384, above the 12000 expected entries.
	    hmPortIds = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[2]), .5f);
	    hmVolumeIds = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[12]), .5f);
	    hmDiskIds = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[20]), .5f);	    
	    hmAggrIds = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[7]), .5f);	    
	    // Name maps mirror the id maps and serve as the fallback lookup in convertRawIdToCompId
	    // when the raw identifier is a display name rather than a device id.
	    hmControllerNames = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[3]), .5f);
	    hmPortNames = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[2]), .5f);
	    hmVolumeNames = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[12]), .5f);
	    hmDiskNames = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[20]), .5f);	    
	    hmAggrNames = new HashMap<String, ComponentId>((int)(2 * EXP_COMPS[7]), .5f);
	    
		/** Create the config data map array for this device
		 */
		ahmConfig = new HashMap[31];
		// Slots whose expected count is zero stay null, so any code reading ahmConfig must only
		// index types 1, 2, 3, 7, 12 and 20, or check for null first.
		for ( int i = 0 ; i < ahmConfig.length ; i++)
		{
			// Only create a map if we may get components of that type
			if ( EXP_COMPS[i] > 0 )
				ahmConfig[i] = new HashMap<ComponentId, CdConfigObjects>((int)(2 * EXP_COMPS[i]), .5f);
			else
				ahmConfig[i] = null;
		}
    }


	/**
	 * Translates a device-reported identifier into a ComponentId. The "system" type always
	 * resolves to the stored system config's id and ignores rawId, which needs a prior successful
	 * updateConfigData so cssDevice is set. The "system" match is case-sensitive, while the other
	 * types are matched after lowercasing. For other types, a String rawId is trimmed and looked
	 * up first among device ids, then among names.
	 */
	@Override
	public ComponentId convertRawIdToCompId(DeviceId did, String compType, Object rawId) 
	{
        ComponentId componentId = null;
        // Stays true for a non-String rawId, so such an id for a known type ends up registered as
        // unrecognized with a null result.
        boolean isComponentValid = true;
        
        if( compType.equals("system") ) 
        {
            componentId = cssDevice.getComponentId();
        } 
        else if( rawId instanceof String ) 
        {
            String key = ( (String) rawId ).trim();
            
            switch ( compType.toLowerCase() ) 
            {
                case "volume":
                    // The id map wins when both maps hold the key; the name map is consulted only
                    // when the id lookup returns null.
                    componentId = hmVolumeIds.get(key) != null ? hmVolumeIds.get(key) : hmVolumeNames.get(key);
                    break;
                case "pool":
                    componentId = hmAggrIds.get(key) != null ? hmAggrIds.get(key) : hmAggrNames.get(key);
                    break;
                case "port":
                    componentId = hmPortIds.get(key) != null ? hmPortIds.get(key) : hmPortNames.get(key);
                    break;
                case "node":
                    componentId = hmControllerIds.get(key) != null ? hmControllerIds.get(key) : hmControllerNames.get(key);
                    break;
                case "disk":
                    componentId = hmDiskIds.get(key) != null ? hmDiskIds.get(key) : hmDiskNames.get(key);
                    break;
                default:
                    // An unknown type returns null without being registered, since only known
                    // types are expected to have a resource id.
                    isComponentValid = false;
                    break;
            }
        }
        
        // if the component is valid, there should be a resource id for it
        // register the id as unknown so we can move on
        if( isComponentValid && componentId == null ) 
        {
            // The caller still receives null here, so callers must handle a null ComponentId for
            // both unknown types and unmatched ids.
            registerUnrecognizedId(compType, rawId);
        }
        
        return componentId;
	}


    /**
     * NetApp components are not mapped to a containing component here; the result is always null
     * for every component and type.
     */
    @Override
    public ComponentId getEncompassingCompId(ComponentId cid, short sCompType) 
    {
        return null;
    }

    
    /**
     * Updates the config data for this device and also updates various hashmaps used to map
     * device-reported ids to internal TPC-P ComponentIds
     */
    @Override
    public void updateConfigData() throws TPCServerException
    {
        // Only used to label trace output in the failure path.
        String methodName = "updateConfigData";
        IConfigDataService cds = null;
        CdStorageSubsystemConfig systemConfig = null;
        CdPortConfig[] portConfig = null;
        CdSmisControllerConfig[] controllerConfig = null;
        CdVolumeConfig[] volumeConfig = null;
        CdDiskConfig[] diskConfig = null;
        CdStoragePoolConfig[] poolConfig = null;
        
        String errorMessage = null;
        Exception caughtException = null;
        DeviceId deviceId = getDeviceId();
        // Holds the previous ahmConfig so the summary pass at the end can compare old data against
        // the newly loaded data.
        HashMap<ComponentId, CdConfigObjects>[] oldConfigData = null;
        
        // Retrieve the most recent configuration info
        try
        {
            // All six fetches share one try block, so a failure in any of them, including a failed
            // cast of the controller array, leaves errorMessage set and discards the whole
            // refresh.
            cds = PmControl.getInstance().getConfigDataService();
            systemConfig = cds.getStorageSubsystemConfig(deviceId);
            portConfig = cds.getPortConfig(deviceId);
            controllerConfig = (CdSmisControllerConfig[])cds.getControllerConfigForSMIS(deviceId);
            volumeConfig = cds.getVolumeConfig(deviceId, null);
            diskConfig = cds.getDiskConfig(deviceId);
            poolConfig = cds.getStoragePoolConfig(deviceId);            

            // The system config is the only mandatory piece; the five component arrays may each be
            // null and are then skipped below.
            if ( systemConfig == null )
            {
                errorMessage = "Unable to retrieve storage system configuration data"; 
            }
        }
        catch (Exception e)
        {
            errorMessage = "Unable to retrieve configuration data";
            caughtException = e;
        }
        
        // Nothing in the collector's state changes until all fetches have succeeded, so a failed
        // refresh keeps the previous maps and cssDevice intact.
        if ( errorMessage == null )
        {
            // Also make note of the configuration info that we got (how many ports, controllers, volumes, disks and pools to find)
            PmControl.getInstance().getLoggingService().logCollectorMsg(INFO_CONFIG_UPDATED, 'I',
                new String[] {Integer.toString(portConfig == null ? 0 : portConfig.length), 
                              Integer.toString(controllerConfig == null ? 0 : controllerConfig.length),
                              Integer.toString(volumeConfig == null ? 0 : volumeConfig.length),
                              Integer.toString(diskConfig == null ? 0 : diskConfig.length),
                              Integer.toString(poolConfig == null ? 0 : poolConfig.length)},
                deviceId);
            
            // Keep a copy of the old config data and then initialize the collector's map array
            // so that we can compare the old (if any) with the new
            oldConfigData = this.ahmConfig;

            // A fresh array is built rather than clearing the old one, because the old array is
            // still needed by processSummPerfData below. The sizing follows the same rule as in
            // the constructor.
            this.ahmConfig = new HashMap[31];
            for ( int i = 0 ; i < this.ahmConfig.length ; i++)
            {
                // Only create a map if we may get components of that type
                if ( EXP_COMPS[i] > 0 )
                    this.ahmConfig[i] = new HashMap<ComponentId, CdConfigObjects>((int)(2 * EXP_COMPS[i]), .5f);
                else
                    this.ahmConfig[i] = null;
            }

            // Clear out old internal maps
            this.hmPortIds.clear();
            // The device-id maps are emptied so that ids no longer reported by the device stop
            // resolving.
            this.hmControllerIds.clear();
            this.hmVolumeIds.clear();
            this.hmDiskIds.clear();
            this.hmAggrIds.clear();            
            
            // Update the map array with the new configuration data
            this.ahmConfig[1].put( systemConfig.getComponentId(), systemConfig);
            // Set after the new system entry is stored, so "system" lookups in
            // convertRawIdToCompId return this refresh's ComponentId from now on.
            this.cssDevice = systemConfig;
            
            if ( portConfig != null )
            {
                // Ports are keyed by WWPN as the device id and by the ComponentId display name as
                // the name.
                ComponentId portCId = null;
                String portKey = null;
                String portName = null;
                
                // Put each port in the map along with its ComponentId as the key
                for ( int i = 0 ; i < portConfig.length ; i++)
                {
                    // A null entry in any config array would throw here, and this code sits
                    // outside the try block, so it would escape the method. Duplicate WWPNs or
                    // names keep the last port put.
                    portCId = portConfig[i].getComponentId();
                    portKey = portConfig[i].getWwpn();
                    portName = portCId.getDisplayName();                    

                    this.ahmConfig[2].put( portCId, portConfig[i]);
                    hmPortIds.put( portKey, portCId);
                    hmPortNames.put( portName, portCId);
                }
            }

            if ( controllerConfig != null )
            {
                // Controllers use the instance id as the device key and the controller's own name,
                // not the display name, as the name key.
                ComponentId controllerCId = null;
                String controllerKey = null;
                String controllerName = null;
                
                // Put each controller in the map along with its ComponentId as the key
                for ( int i = 0 ; i < controllerConfig.length ; i++)
                {
                    controllerCId = controllerConfig[i].getComponentId();
                    controllerKey = controllerConfig[i].getInstanceId();
                    controllerName = controllerConfig[i].getName();
                    
                    // Nodes go into slot 3, matching the node index used by processSampPerfData
                    // and getReferenceObject.
                    this.ahmConfig[3].put( controllerCId, controllerConfig[i]);
                    hmControllerIds.put( controllerKey, controllerCId);
                    hmControllerNames.put( controllerName, controllerCId);
                }
            }

            if ( volumeConfig != null )
            {
                // Volumes use the volume id and the volume name reported in the config, and fill
                // slot 12, the largest map.
                ComponentId volumeCId = null;
                String volumeKey = null;
                String volumeName = null;
                
                // Put each volume in the map along with its ComponentId as the key
                for ( int i = 0 ; i < volumeConfig.length ; i++)
                {
                    volumeCId = volumeConfig[i].getComponentId();
                    volumeKey = volumeConfig[i].getVolId();
                    volumeName = volumeConfig[i].getVolName();

                    this.ahmConfig[12].put( volumeCId, volumeConfig[i]);
                    hmVolumeIds.put( volumeKey, volumeCId);
                    hmVolumeNames.put( volumeName, volumeCId);
                }
            }

            if ( diskConfig != null )
            {
                // Disks use the disk id as the device key and the ComponentId display name as the
                // name key.
                ComponentId diskCId = null;
                String diskKey = null;
                String diskName = null;
                
                // Put each disk in the map along with its ComponentId as the key
                for ( int i = 0 ; i < diskConfig.length ; i++)
                {
                    diskCId = diskConfig[i].getComponentId();
                    diskKey = diskConfig[i].getDiskId();
                    diskName = diskCId.getDisplayName();

                    this.ahmConfig[20].put( diskCId, diskConfig[i]);
                    hmDiskIds.put( diskKey, diskCId);
                    hmDiskNames.put( diskName, diskCId);
                }
            }

            if ( poolConfig != null )
            {
                // Pools are NetApp aggregates; they are keyed by the pool's internal name and by
                // display name, and feed the aggregate maps and slot 7.
                ComponentId poolCId = null;
                String poolKey = null;
                String poolName = null;
                
                // Put each pool in the map along with its ComponentId as the key
                for ( int i = 0 ; i < poolConfig.length ; i++)
                {
                    poolCId = poolConfig[i].getComponentId();
                    poolKey = poolConfig[i].getPoolIntName();
                    poolName = poolCId.getDisplayName();

                    this.ahmConfig[7].put( poolCId, poolConfig[i]);
                    hmAggrIds.put( poolKey, poolCId);
                    hmAggrNames.put( poolName, poolCId);
                }
            }
            
            // Process summary data against the previous config data
            processSummPerfData(oldConfigData);
        }
        else
        {
            // Builds the trace text; for example "Unable to retrieve configuration data" becomes
            // "Unable to retrieve configuration data for <device name>.".
            String deviceName = PmControl.getDeviceName(deviceId);
            errorMessage += " for " + deviceName + ".";
            
            // An exception is traced with its stack. A missing system config only produces a
            // message trace.
            if ( caughtException != null )
                LOGGING_SERVICE.traceException(this, methodName, caughtException);
            else
                LOGGING_SERVICE.traceMsg(this, methodName, errorMessage);
            
            // The thrown message carries only the device name, so the cause is found in the trace
            // output rather than in the exception.
            throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 'E', deviceName));
        }        
    }

    
    /**
     * Derives computed fields on each sample in place, one type row at a time, in the order
     * system, node, volume, disk, port and aggregate. A null row is skipped. Entries that are not
     * the expected NetApp stats class, including nulls, are also skipped, because instanceof is
     * false for them. Nothing is returned; results stay in the stats objects passed in.
     */
    @Override
    public void processSampPerfData(PdPerfStatsData[][] ahtNewData, boolean bRollup)
    {
        // System stats
        if ( ahtNewData[1] != null )
        {
            PdSmpNetappSystemStats pdStats = null;
            for ( int i = 0 ; i < ahtNewData[1].length ; i++ )
            {
                // Each system sample goes through the same core I/O math as the other types, plus
                // the CPU ratio.
                if( ahtNewData[1][i] instanceof PdSmpNetappSystemStats )
                {
                    // No need to "roll-up" system data since there's only one system for this device. The perf sample
                    // component should in fact be the system component itself         
                    pdStats = (PdSmpNetappSystemStats)ahtNewData[1][i];

                    updateSystemPerfData(pdStats);                
                }
            }
        }

        // Controller/node stats
        if ( ahtNewData[3] != null )
        {
            PdSmpNetappNodeStats pdStats = null;
            for ( int i = 0 ; i < ahtNewData[3].length ; i++ )
            {
                if( ahtNewData[3][i] instanceof PdSmpNetappNodeStats )
                {
                    pdStats = (PdSmpNetappNodeStats)ahtNewData[3][i];
                    
                    updateControllerPerfData(pdStats);                
                }
            }
        }

        // Volume stats
        if ( ahtNewData[12] != null )
        {
            PdSmpNetappVolumeStats pdStats = null;
            for ( int i = 0 ; i < ahtNewData[12].length ; i++ )
            {
                if( ahtNewData[12][i] instanceof PdSmpNetappVolumeStats )
                {
                    pdStats = (PdSmpNetappVolumeStats)ahtNewData[12][i];

                    updateVolumePerfData(pdStats);                
                }
            }
        }
        
        // Disk stats
        if ( ahtNewData[20] != null )
        {
            PdSmpNetappDiskStats pdStats = null;
            for ( int i = 0 ; i < ahtNewData[20].length ; i++ )
            {
                if( ahtNewData[20][i] instanceof PdSmpNetappDiskStats )
                {
                    pdStats = (PdSmpNetappDiskStats)ahtNewData[20][i];

                    updateDiskPerfData(pdStats);                
                }
            }
        }
        
        // Port stats
        if ( ahtNewData[2] != null )
        {
            PdSmpNetappPortStats pdStats = null;
            for ( int i = 0 ; i < ahtNewData[2].length ; i++ )
            {
                if( ahtNewData[2][i] instanceof PdSmpNetappPortStats )
                {
                    pdStats = (PdSmpNetappPortStats)ahtNewData[2][i];

                    updatePortPerfData(pdStats);                
                }
            }
        }
        
        // Aggregate (i.e. pool) stats
        if ( ahtNewData[7] != null )
        {
            PdSmpNetappAggregateStats pdStats = null;
            for ( int i = 0 ; i < ahtNewData[7].length ; i++ )
            {
                if( ahtNewData[7][i] instanceof PdSmpNetappAggregateStats )
                {
                    pdStats = (PdSmpNetappAggregateStats)ahtNewData[7][i];

                    updateAggregatePerfData(pdStats);                
                }
            }
        }
    }

    
    /**
     * Given an input PdNetappCoreStats object, calculates additional fields total bytes/ios/latency and 
     * sets these values in the object
     * 
     * @param pdStats PdNetappCoreStats object containing core I/O perf stats
     */
    private void updateCorePerfData(PdNetappCoreStats pdStats)
    {
        // Negative values act as "not available": each derived field is set only when both of its
        // inputs are non-negative, and is otherwise left as it was.
        long kBytesRead = pdStats.getKBytesRead();
        long kBytesWritten = pdStats.getKBytesWritten();
        long readIo = pdStats.getReadIos();
        long writeIo = pdStats.getWriteIos();
        long readLatency = pdStats.getReadLatency();
        long writeLatency = pdStats.getWriteLatency();
        
        // Calculate the totals and averages: totalBytes, totalIos, totalLatency
        if ( kBytesRead >= 0 && kBytesWritten >= 0)
            pdStats.setKBytesTransferred(kBytesRead + kBytesWritten);
        
        // Total I/O count is set independently of the byte total, so one can be derived while the
        // other is skipped.
        if ( readIo >= 0 && writeIo >= 0)
            pdStats.setTotalIos(readIo + writeIo);

        // On entry the latency fields hold accumulated time for the interval and are converted
        // here to per-I/O averages. The weighted total below divides the saved local sums, not the
        // fields just overwritten, so the order of these setters does not change it.
        if ( readLatency >= 0 && writeLatency >= 0)
        {
            // Calculate the average read/write latency for this interval            
            if ( readIo > 0 )
                pdStats.setReadLatency((long)readLatency / readIo);
            // Example: read latency 5000 over 100 reads gives 50; write latency 3000 over 50
            // writes gives 60. A zero I/O count leaves the raw sum in place instead of dividing by
            // zero.
            if ( writeIo > 0 )
                pdStats.setWriteLatency((long)writeLatency / writeIo);

            // Calculate the weighted average latency for this interval
            if ( readIo + writeIo > 0 )
                pdStats.setTotalLatency((readLatency + writeLatency)/(readIo + writeIo));
        }
    }
    
    /**
     * Updates the common I/O statistics of an aggregate
     * 
     * @param pdStats aggregate perf stats
     */
    private void updateAggregatePerfData(PdSmpNetappAggregateStats pdStats)
    {
        // Aggregates need only the shared byte, I/O and latency derivations.
        updateCorePerfData(pdStats);
    }

    /**
     * Updates the common I/O statistics of a port
     * 
     * @param pdStats port perf stats
     */
    private void updatePortPerfData(PdSmpNetappPortStats pdStats)
    {
        // Ports need only the shared byte, I/O and latency derivations.
        updateCorePerfData(pdStats);
    }

    /**
     * Updates percentage metrics and common I/O sub statistics
     * 
     * @param pdStats disk perf stats
     */
    private void updateDiskPerfData(PdSmpNetappDiskStats pdStats)
    {
        // Core fields are derived first; the utilization ratio below uses separate fields and does
        // not depend on them.
        updateCorePerfData(pdStats);
        
        long diskUtil = pdStats.getDiskUtilization();
        long diskUtilBase = pdStats.getDiskUtilizationBase();
        
        // The base must be strictly positive to avoid division by zero. Long division truncates:
        // 4599 over 100 gives 45.
        if ( diskUtil >= 0 && diskUtilBase > 0)
            pdStats.setDiskUtilization(pdStats.getDiskUtilization()/pdStats.getDiskUtilizationBase());
        
    }

    /**
     * Updates the common I/O statistics of a volume
     * 
     * @param pdStats volume perf stats
     */
    private void updateVolumePerfData(PdSmpNetappVolumeStats pdStats)
    {
        // Volumes need only the shared byte, I/O and latency derivations.
        updateCorePerfData(pdStats);
    }
    
    /**
     * Updates the common I/O statistics of a node
     * 
     * @param pdStats node perf stats
     */
    private void updateControllerPerfData(PdSmpNetappNodeStats pdStats)
    {
        // Nodes need only the shared byte, I/O and latency derivations.
        updateCorePerfData(pdStats);
    }

    /**
     * Updates percentage metrics and common I/O sub statistics
     * 
     * @param pdStats system perf stats
     */
    private void updateSystemPerfData(PdSmpNetappSystemStats pdStats)
    {
        updateCorePerfData(pdStats);
        
        // Handled like disk utilization: the raw value is divided by its base, only when the value
        // is non-negative and the base is positive, and the quotient is truncated.
        long cpuUtil = pdStats.getCpuUtilization();
        long cpuUtilBase = pdStats.getCpuUtilizationBase();
        
        if ( cpuUtil >= 0 && cpuUtilBase > 0)
            pdStats.setCpuUtilization(pdStats.getCpuUtilization()/pdStats.getCpuUtilizationBase());
    }


    /**
     * Builds a template stats object for a component type, with a zero timestamp and every counter
     * argument set to the same limit value. A type other than 1, 2, 3, 7, 12 or 20 returns null.
     */
    @Override
    protected PdPerfStatsData getReferenceObject(int iCompType)
    {
        PdPerfStatsData pdRet = null;
        // A zero timestamp is used because the object carries limit values rather than a real
        // sample.
        PerfTimestamp pts = new PerfTimestamp(0, 0);
        
        // Counters for NetApp devices are 64 bit
        long x = lMaxLim32, y = lMaxLim64;

        // 32 bit limits are used only when isCounter32bit is set, otherwise 64 bit limits
        
        boolean isCounter32bit = false;
                
        if(isCounter32bit)
        {
            switch ( iCompType )
            {
                case 1:
                    pdRet = new PdSmpNetappSystemStats(pts, 0, null, 
                            x, x, x, x, x, x, x, x, x, x, x, x);                
                    break;
                    
                case 2:
                    pdRet = new PdSmpNetappPortStats(pts, 0, null, 
                            x, x, x, x, x, x, x, x, x, x);                
                    break;
                    
                case 3:
                    pdRet = new PdSmpNetappNodeStats(pts, 0, null, 
                            x, x, x, x, x, x, x, x, x, x);                                
                    break;
                    
                case 7:
                    pdRet = new PdSmpNetappAggregateStats(pts, 0, null, 
                            x, x, x, x, x, x, x, x, x, x);                                
                    break;
                    
                case 12:
                    pdRet = new PdSmpNetappVolumeStats(pts, 0, null, 
                            x, x, x, x, x, x, x, x, x, x);                                
                    break;
                    
                case 20:
                    pdRet = new PdSmpNetappDiskStats(pts, 0, null, 
                            x, x, x, x, x, x, x, x, x, x, x, x);                                
                    break;
                    
                default:                
                    break;
            }
        }
        else
        {
            // System and disk stats take twelve counter arguments and the other four types take
            // ten, so a constructor that changes its counter count has to be matched here.
            switch ( iCompType )
            {
                case 1:
                    pdRet = new PdSmpNetappSystemStats(pts, 0, null, 
                            y, y, y, y, y, y, y, y, y, y, y, y);                
                    break;
                    
                case 2:
                    pdRet = new PdSmpNetappPortStats(pts, 0, null, 
                            y, y, y, y, y, y, y, y, y, y);                
                    break;
                    
                case 3:
                    pdRet = new PdSmpNetappNodeStats(pts, 0, null, 
                            y, y, y, y, y, y, y, y, y, y);                                
                    break;
                    
                case 7:
                    pdRet = new PdSmpNetappAggregateStats(pts, 0, null, 
                            y, y, y, y, y, y, y, y, y, y);                                
                    break;
                    
                case 12:
                    pdRet = new PdSmpNetappVolumeStats(pts, 0, null, 
                            y, y, y, y, y, y, y, y, y, y);                                
                    break;
                    
                case 20:
                    pdRet = new PdSmpNetappDiskStats(pts, 0, null, 
                            y, y, y, y, y, y, y, y, y, y, y, y);                                
                    break;
                    
                default:                
                    break;
            }
        }
        
        // Null only for a type with no NetApp stats class.
        return pdRet;
    }
}
