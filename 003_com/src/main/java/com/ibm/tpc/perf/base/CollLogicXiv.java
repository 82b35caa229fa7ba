/*
 * Specializes the collector logic for one XIV-type storage device. It loads the device's
 * configuration into per-type maps and builds lookup tables that turn raw names reported with
 * counter data into component ids. It also post-processes sampled and summarized statistics.
 * updateConfigData must succeed before anything else runs, because every other method reads the
 * ahmConfig maps, the id maps and cssDevice that it fills. Sample data goes through
 * processSampPerfData, which derives volume utilization, port bandwidths, pool activity scores and
 * host connection totals, plus disk model projections and module CPU use when enabled; summary
 * data gets the lighter processSummPerfData pass. getReferenceObject supplies maximum-limit
 * objects used to judge whether incoming data looks valid.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdDiskConfig;
import com.ibm.tpc.perf.config.CdHostConfig;
import com.ibm.tpc.perf.config.CdModuleConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdPortConfigSVC;
import com.ibm.tpc.perf.config.CdStoragePoolConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.CdVolumeXIV;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.CounterDataServiceXivNapi;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.diskmagic.ConfigurationInputXiv;
import com.ibm.tpc.perf.diskmagic.DiskMagicLibrary;
import com.ibm.tpc.perf.diskmagic.ExtentInput;
import com.ibm.tpc.perf.diskmagic.ExtentInputXiv;
import com.ibm.tpc.perf.diskmagic.ModelOutput;
import com.ibm.tpc.perf.diskmagic.ModelOutputXiv;
import com.ibm.tpc.perf.diskmagic.WorkloadInput;
import com.ibm.tpc.perf.diskmagic.WorkloadInputXiv;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdAggXivHostStats;
import com.ibm.tpc.perf.stats.PdAggXivModStats;
import com.ibm.tpc.perf.stats.PdAggXivPoolStats;
import com.ibm.tpc.perf.stats.PdAggXivPortStats;
import com.ibm.tpc.perf.stats.PdAggXivSysStats;
import com.ibm.tpc.perf.stats.PdAggXivVolStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpXivPortStats;
import com.ibm.tpc.perf.stats.PdSmpXivVolStats;
import com.ibm.tpc.perf.stats.PdSumXivPoolStats;
import com.ibm.tpc.perf.stats.PdSumXivPortStats;
import com.ibm.tpc.perf.stats.PdSumXivSysStats;
import com.ibm.tpc.perf.stats.PdSumXivVolStats;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Subclass for working with XIV arrays.
 *
 */
public class CollLogicXiv extends CollLogic implements IConfCorrelator, PmConstants {
	// Map ids
	protected HashMap hmPortIds;
	/**
	 * hmModIds and hmVModIds are both keyed by the trimmed module number: the first gives the
	 * module's own component id, the second the id of the type-18 companion config built from the
	 * same module.
	 */
	protected HashMap hmModIds;
	/**
	 * Keyed by the trimmed volume id string reported by the device, giving the volume's component
	 * id.
	 */
	protected HashMap hmVolIds;
	protected HashMap hmVModIds;
	/**
	 * Keyed by the trimmed WWPN of each host-port config, which comes from a separate config list
	 * from the subsystem ports.
	 */
	protected HashMap hmHostPortIds;
	/**
	 * Subsystem config from the last successful refresh; pool scoring, reference objects,
	 * encompassing ids and disk model input all read it, so it must be set before those run.
	 */
	protected CdStorageSubsystemConfig cssDevice = null;
	/**
	 * Cached disk model configuration, built lazily by postProcessDiskMagic and reset to null by
	 * each successful config refresh so the next model run sees the new configuration.
	 */
	protected ConfigurationInputXiv dmInput = null;
	/**
	 * Indexed by component type number and holding the expected maximum count for that type; a
	 * zero entry means the type has no config map, so its ahmConfig slot stays null.
	 */
	private static final int[] EXP_COMPS;
	
	// Constants
	private static final int MAX_EXP_SUBSYSTEM = 1;
	/**
	 * These limits only size the hash maps; a device with more components still fits because
	 * HashMap grows past its initial capacity.
	 */
	private static final int MAX_EXP_PORTS = 24;
	private static final int MAX_EXP_HOSTCONN = 128;
	private static final int MAX_EXP_MODULES = 15;
	private static final int MAX_EXP_POOLS = 64;
	private static final int MAX_EXP_VOL = 1024;
	/**
	 * The module-volume and host-port limits reuse the volume (1024) and host connection (128)
	 * limits.
	 */
	private static final int MAX_EXP_VMOD = MAX_EXP_VOL;
	private static final int MAX_EXP_HOSTPORTS = MAX_EXP_HOSTCONN;
	/**
	 * Message numbers passed to MsgUtil and the logging service: the first for the exception
	 * thrown when config can't be read, the second for the info message carrying component counts.
	 */
	private static final int ERR_CONFIG_UNAVAILABLE = 2050;
	private static final int INFO_CONFIG_UPDATED = 2203;
	private static final boolean AGG_HOSTCONN_BY_VOL = false;
	
	static {
		// Every slot starts at zero and only the eight tracked types get a count, e.g. slot 2 gets
		// 24 ports and slot 12 gets 1024 volumes.
		EXP_COMPS = new int[24];
		for (int i = 0; i <= 23; i++) {
			EXP_COMPS[i] = 0;
		}
		EXP_COMPS[1]		= MAX_EXP_SUBSYSTEM;
		EXP_COMPS[2]		= MAX_EXP_PORTS;
		EXP_COMPS[4]		= MAX_EXP_HOSTCONN;
		EXP_COMPS[15]		= MAX_EXP_MODULES;
		EXP_COMPS[7]		= MAX_EXP_POOLS;
		EXP_COMPS[12]		= MAX_EXP_VOL;
		EXP_COMPS[18]		= MAX_EXP_VMOD;
		EXP_COMPS[19]		= MAX_EXP_HOSTPORTS;	
	}

	/**
	 * The public form always uses this class's own EXP_COMPS table.
	 */
	public CollLogicXiv(CollectorThread ctMain, ThresholdProcessor tpChecker, ICounterDataService cdsObj) {
		this(ctMain, tpChecker, cdsObj, EXP_COMPS);
	}

	/**
	 * A subclass may pass its own expected-count table, indexed like EXP_COMPS; it needs at least
	 * 24 entries because the config loop reads one per ahmConfig slot.
	 */
	protected CollLogicXiv(CollectorThread ctMain, ThresholdProcessor tpChecker, ICounterDataService cdsObj, int[] aiExpComps) {
		super(ctMain, tpChecker, cdsObj);
		
		// Map ids
		hmPortIds = new HashMap(2 * aiExpComps[2], .5f);
		// Each map gets a capacity of twice the expected count with load factor .5, so it holds
		// the expected count without rehashing; e.g. 15 modules give a capacity of 30.
		hmModIds = new HashMap(2 * aiExpComps[15], .5f);
		hmVolIds = new HashMap(2 * aiExpComps[12], .5f);
		hmVModIds = new HashMap(2 * aiExpComps[18], .5f);
		hmHostPortIds = new HashMap(2 * aiExpComps[19], .5f);
		
		// Map config
		ahmConfig = new HashMap[24];
		// Slots whose expected count is zero stay null, so only the eight tracked type numbers may
		// be used to index ahmConfig.
		for (int i = 0; i < ahmConfig.length; i++) {
			if (aiExpComps[i] > 0) {
				ahmConfig[i] = new HashMap(2 * aiExpComps[i], .5f);
			}
			else {
				ahmConfig[i] = null;
			}
		}
	}
	
    /**
     * Retrieves and updates configuration data for a device
     * <br>Also calculates/updates any derived data based on changes to config data
     * 
     * @throws TPCServerException
     */
    @Override
    public void updateConfigData() throws TPCServerException {
		// cpc and cmc are two-row arrays: row 0 holds configs from the config service, and row 1
		// the per-port and per-module companions (types 19 and 18) derived from them at the same
		// index.
		IConfigDataService configDataService = null;
		CdStorageSubsystemConfig css = null;
		CdPortConfig[][] cpc = new CdPortConfig[2][];
		CdPortConfig[] cpc2 = null;
		CdModuleConfig[][] cmc = new CdModuleConfig[2][];
		CdStoragePoolConfig[] cspc = null;
		CdVolumeConfig[] cvc = null;
		CdHostConfig[] chc = null;
		String err = null;
		Exception exc = null;
		DeviceId didTarget = getDeviceId();
		HashMap[] ahmOld = null;
		
		// All seven lookups run before any check, and any exception from the service is caught and
		// turned into a generic error, so both failure kinds leave through the same error branch
		// below.
		try {
			// Get configuration data
			configDataService = PmControl.getInstance().getConfigDataService();
			css = configDataService.getStorageSubsystemConfig(didTarget);
			cpc[0] = configDataService.getPortConfig(didTarget);
			cpc2 = configDataService.getHostPortConfig(didTarget);
			cspc = configDataService.getStoragePoolConfig(didTarget);
			cmc[0] = configDataService.getModuleConfig(didTarget);
			cvc = configDataService.getVolumeConfig(didTarget, null);
			chc = configDataService.getHostConnConfig(didTarget);
			// If mission critical entities are not available, abort collection cycle
			if (css == null) {
				err = "Unable to retrieve storage subsystem configuration data";
			}
			else if (cpc[0] == null || cpc[0].length == 0) {
				err = "Unable to retrieve subsystem port configuration data";
			}
			else if (cmc[0] == null || cmc[0].length == 0) {
				err = "Unable to retrieve subsystem module configuration data";
			}
		}
		catch (Exception e) {
			err = "Unable to retrieve configuration data";
			exc = e;
		}
		// The info message carries counts in the order host connections, modules, ports, pools,
		// volumes, with a null array counted as zero.
		if (err == null) {
			// Log info message
			PmControl.getInstance().getLoggingService().logCollectorMsg(INFO_CONFIG_UPDATED, 'I', new String[] { 
					Integer.toString(chc == null ? 0 : chc.length), 
					Integer.toString(cmc[0] == null ? 0 : cmc[0].length), 
					Integer.toString(cpc[0] == null ? 0 : cpc[0].length), 
					Integer.toString(cspc == null ? 0 : cspc.length), 
					Integer.toString(cvc == null ? 0 : cvc.length)}, didTarget);
			
			// Save old array and config data
			ahmOld = ahmConfig;
			// Fresh maps replace ahmConfig wholesale, so components gone from the device vanish;
			// they are sized from the static EXP_COMPS table, not the array given to the
			// constructor. The old array, kept in ahmOld, is then handed to the
			// processSummPerfData overload that takes config maps, and dmInput is cleared
			// afterwards.
			ahmConfig = new HashMap[24];
			for (int i = 0; i < ahmConfig.length; i++) {
				if (EXP_COMPS[i] > 0) {
					ahmConfig[i] = new HashMap(2 * EXP_COMPS[i], .5f);
				}
				else {
					ahmConfig[i] = null;
				}
			}
			
			// Build mapping of identifiers
			hmPortIds.clear();
			// These maps are emptied along with hmPortIds before rebuilding, so a name that no
			// longer exists on the device stops resolving in convertRawIdToCompId.
			hmModIds.clear();
			hmVolIds.clear();
			hmVModIds.clear();
			hmHostPortIds.clear();
			
			// Create module volume configs
			cmc[1] = new CdModuleConfig[cmc[0].length];
			for (int i = 0; i < cmc[0].length; i++) {
				cmc[1][i] = new CdModuleConfig(cmc[0][i], (short) 18);
			}
			
			// Create ports
			cpc[1] = new CdPortConfig[cpc[0].length];
			for (int i = 0; i < cpc[0].length; i++) {
				cpc[1][i] = new CdPortConfigSVC(cpc[0][i], (short) 19);
			}
			
			// Add to array
			ahmConfig[1].put(css.getComponentId(), css);
			cssDevice = css;
			for (int i = 0; i < cpc[0].length; i++) {
				ahmConfig[2].put(cpc[0][i].getComponentId(), cpc[0][i]);
				ahmConfig[19].put(cpc[1][i].getComponentId(), cpc[1][i]);
			}
			for (int i = 0; i < cmc[0].length; i++) {
				ahmConfig[15].put(cmc[0][i].getComponentId(), cmc[0][i]);
				ahmConfig[18].put(cmc[1][i].getComponentId(), cmc[1][i]);
			}
			// The optional types guard against null inside the loop condition, so a missing list
			// just leaves that map empty.
			for (int i = 0; cspc != null && i < cspc.length; i++) {
				ahmConfig[7].put(cspc[i].getComponentId(), cspc[i]);
			}
			for (int i = 0; cvc != null && i < cvc.length; i++) {
				ahmConfig[12].put(cvc[i].getComponentId(), cvc[i]);
			}
			for (int i = 0; chc != null && i < chc.length; i++) {
				ahmConfig[4].put(chc[i].getComponentId(), chc[i]);
			}
			
			// Build id maps
			for (int i = 0; i < cpc[1].length; i++) {
				// hmPortIds maps the trimmed port name to the type-19 companion id, not the type-2
				// port id; getEncompassingCompId turns such an id back into its type-2 port.
				hmPortIds.put(cpc[1][i].getPortName().trim(), cpc[1][i].getComponentId());
			}
			for (int i = 0; cpc2 != null && i < cpc2.length; i++) {
				// Host-port ids come from their own config list and are not stored in ahmConfig.
				hmHostPortIds.put(cpc2[i].getWwpn().trim(), cpc2[i].getComponentId());
			}
			// The module number is trimmed once and used for both maps, so "module" and "modvol"
			// lookups accept the same raw keys.
			for (int i = 0; i < cmc[0].length; i++) {
				String modNum = cmc[0][i].getModuleNum().trim();
				hmModIds.put(modNum, cmc[0][i].getComponentId());
				hmVModIds.put(modNum,  cmc[1][i].getComponentId());
			}
			for (int i = 0; cvc != null && i < cvc.length; i++) {
				hmVolIds.put(cvc[i].getVolId().trim(), cvc[i].getComponentId());
			}
			
			// Deal with dependent data
			// There are changes potentially related to new resources, or missing resources
			processSummPerfData(ahmOld);
			
			// Clear state var
			dmInput = null;
		}
		else {
			// Log message & error
			String strDev = PmControl.getDeviceName(didTarget);
			err += " for " + strDev + ".";
			if (exc != null) {
				PmControl.getInstance().getLoggingService().traceException(this, "updateConfigData()", exc, err);
			}
			else {
				PmControl.getInstance().getLoggingService().traceMsg(this, "updateConfigData()", err);
			}
			throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 'E', strDev));
		}
    }
    
    /**
     * Converts a raw device-specific identifier to an ComponentId object.
     * 
     * @param did The device ID of this device
     * @param strCompType The string equivalent of the current component type
     * @param objRawId The raw identifier provided by the device
     * @return The ComponentId object
     */
    public ComponentId convertRawIdToCompId(DeviceId did, String strCompType, Object objRawId) {
        // A String raw id is trimmed and looked up in the map chosen by the type name, ignoring
        // case; e.g. " 3 " with "Module" looks up "3" in hmModIds. A non-String raw id leaves the
        // result null while bValid stays true, so it is registered as unrecognized too.
        ComponentId cidRetVal = null;
        boolean bValid = true;
        
        if (objRawId instanceof String) { 
	        // Get raw identifier
	        String raw = ((String)objRawId).trim();
	        
	    	// Use appropriate mapping
	    	if (strCompType.equalsIgnoreCase("modvol")) {
				cidRetVal = (ComponentId)hmVModIds.get(raw);
	    	}
	    	else if (strCompType.equalsIgnoreCase("volume")) {
				cidRetVal = (ComponentId)hmVolIds.get(raw);
	        }
	    	else if (strCompType.equalsIgnoreCase("port")) {
				cidRetVal = (ComponentId)hmPortIds.get(raw);
			}
			else if (strCompType.equalsIgnoreCase("module")) {
				cidRetVal = (ComponentId)hmModIds.get(raw);
			}
			else if (strCompType.equalsIgnoreCase("hostport")) {
				cidRetVal = (ComponentId)hmHostPortIds.get(raw);
			}
	    	else {
				bValid = false;
			}
        }
        
        // A known type name whose lookup fails is reported through registerUnrecognizedId; an
        // unknown type name returns null without being reported.
        if (bValid && cidRetVal == null) {
        	registerUnrecognizedId(strCompType, objRawId);
        }
		return cidRetVal;
    }
    
	/**
	 * Returns the encompassing component ID of type sCompType that contains the
	 * component ID passed in.
	 * 
	 * @param cid
	 * @param sCompType
	 * @return
	 */
	public ComponentId getEncompassingCompId(ComponentId cid, short sCompType) {
	    // Only three source types are handled (volume, module volume, port companion), each with a
	    // fixed set of targets; any other pairing, or an id absent from ahmConfig, returns null.
	    ComponentId cidRetVal = null;
		CdPortConfig pc = null;
	    CdModuleConfig mc = null;
	    CdStoragePoolConfig spc = null;
	    CdVolumeConfig vc = null;
	    
	    // Based on type, find encompassing data
	    switch (cid.getCompType()) {
		    // Volume-to-pool goes through getStorPool, which caches the pool on the volume's user
		    // data; asking a volume for type 12 returns the id passed in.
		    case 12: // vol
		    	vc = (CdVolumeConfig)ahmConfig[12].get(cid);
		    	if (vc != null) {
			    	switch (sCompType) {
			    		case 1: // subsys
			    			cidRetVal = cssDevice.getComponentId();
			    			break;
			    		case 7: // pool
			    			spc = getStorPool(vc);
			    			if (spc != null) cidRetVal = spc.getComponentId();
			    			break;
			    		case 12: // vol
			    			cidRetVal = cid;
			    	}
		    	}
	    	    break;
		    case 18: // mod.vol
	    	    mc = (CdModuleConfig)ahmConfig[18].get(cid);
		    	if (mc != null) {
			    	switch (sCompType) {
			    		case 1: // subsys
			    			cidRetVal = cssDevice.getComponentId();
			    			break;
			    		case 15: // module
				            // The module id is produced as a clone of the companion's id with its
				            // type set to 15 rather than by a map lookup.
				            cidRetVal = (ComponentId)mc.getComponentId().clone();
				            cidRetVal.setCompType((short) 15);
			            	break;
			    	}
				}
		    	break;
		    case 19: // portSVC
	    		pc = (CdPortConfig)ahmConfig[19].get(cid);
		    	if (pc != null) {
			    	switch (sCompType) {
			    		case 2: // port
				            // The type-2 port id is made the same way: a clone of the companion's
				            // id with its type set to 2.
				            cidRetVal = (ComponentId)pc.getComponentId().clone();
				            cidRetVal.setCompType((short) 2);
			            	break;
			    	}
				}
		    	break;
	    }
	    return cidRetVal;    
	}
	
	
	/**
	 * @see com.ibm.tpc.perf.base.CollLogic#processSampPerfData(PdPerfStatsData[][], boolean)
	 */
	@Override
	protected void processSampPerfData(PdPerfStatsData[][] appsdNewData, boolean bRollup) {
		// Vars
		PdSmpXivVolStats svs = null;
		// Arrays are indexed by component type number and each step runs only when its slot is
		// present; bRollup true skips building host connection data. Order matters: disk model
		// projections must run before the CPU step, which reads the pool ImUtil and DmUtil values
		// they set.
		PdAggXivVolStats avs = null;
		PdAggXivSysStats ass = null;
		
		// Adjust volume utilization, based on I/O and response time
		if (appsdNewData[18] != null) {
			// Total time is divided by 1000 as a double and passed with the interval length to
			// computeUtilization; e.g. 45000 becomes 45.0. Module-volume samples (slot 18) and
			// volume aggregates (slot 12) are handled alike.
			for (int i = 0; i < appsdNewData[18].length; i++) {
				if (appsdNewData[18][i] instanceof PdSmpXivVolStats) {
					svs = (PdSmpXivVolStats)appsdNewData[18][i];
					svs.setVolUtil(computeUtilization(svs.getTotalTime()/1000., svs.getIntervalLen()));
				}
			}
		}
		
		// Adjust volume utilization, based on I/O and response time
		if (appsdNewData[12] != null) {
			for (int i = 0; i < appsdNewData[12].length; i++) {
				if (appsdNewData[12][i] instanceof PdAggXivVolStats) {
					avs = (PdAggXivVolStats)appsdNewData[12][i];
					avs.setVolUtil(computeUtilization(avs.getTotalTime()/1000., avs.getIntervalLen()));
				}
			}
		}
		
		// Set number of volumes
		if (appsdNewData[1] != null) {
		    // Only the first subsystem entry is examined; the volume count is the length of the
		    // volume array, or zero when there is none.
		    if (appsdNewData[1][0] instanceof PdAggXivSysStats) {
				ass = (PdAggXivSysStats)appsdNewData[1][0];
				ass.setNumVols(appsdNewData[12]==null ? 0 : appsdNewData[12].length);
			}
		}
		
		// Set bandwidths
		if (appsdNewData[2] != null) {
			for (int i = 0; i < appsdNewData[2].length; i++) {
				if (appsdNewData[2][i] instanceof PdAggXivPortStats) {
					setBandwidths(appsdNewData[2][i]);
				}
			}
		}
		
		// Compute pool activity scores
		if (appsdNewData[7] != null && appsdNewData[1] != null) {
			// Pool scores need subsystem data too, because the score is derived from subsystem
			// I/O.
			postProcessPools(appsdNewData);
		}
		
		// Aggregate the host port data into host connections
		if (appsdNewData[4] == null && !bRollup) {
			// Host connection data is built from host-port samples only when none was supplied and
			// this is not a rollup; the result is null when no port maps to a known host.
			appsdNewData[4] = aggregateHostConnPortData(appsdNewData[19]);
		}
		
		// Post process disk magic, if enabled and the library is ready
		if (appsdNewData[7] != null && bDiskMagic && DiskMagicLibrary.getInstance().isLibraryReady((short)7)) {
			// Projections run only when the disk model flag is on and the library reports
			// readiness for pools.
			postProcessDiskMagic(appsdNewData);
		}
		
		// Calculate CPU utilization for interface and data modules
		if (appsdNewData[7] != null && bDiskMagic) {
			// The accumulators use -1 for "no value yet", so a pool with a negative utilization
			// adds nothing; e.g. pools with interface utilizations 20 and 30 sum to 50, and if
			// every pool is negative the value stays -1.
			double imUtilAccum = -1.;
			double dmUtilAccum = -1.;
			double totalAccum = -1.;
			
			// Collect utilizations
			for (int i = 0; i < appsdNewData[7].length; i++) {
				PdAggXivPoolStats paxps = (PdAggXivPoolStats)appsdNewData[7][i];
				if (paxps.getImUtil() >= 0) {
					if (imUtilAccum >= 0) {
						imUtilAccum += paxps.getImUtil();
					}
					else {
						imUtilAccum = paxps.getImUtil();
					}
				}
				if (paxps.getDmUtil() >= 0) {
					if (dmUtilAccum >= 0) {
						dmUtilAccum += paxps.getDmUtil();
					}
					else {
						dmUtilAccum = paxps.getDmUtil();
					}
				}
			}
			
			// Each module gets the summed interface or data value according to its kind, and
			// totalAccum adds that value once per module; e.g. 6 interface modules at 50 and 9
			// data modules at 10 give 390.
			for (int i = 0; i < appsdNewData[15].length; i++) {
				PdAggXivModStats paxms = (PdAggXivModStats)appsdNewData[15][i];
				CdModuleConfig cmc = (CdModuleConfig)ahmConfig[15].get(paxms.getCompId());
				if (cmc.isInterfaceModule()) {
					paxms.setCpuUtil(imUtilAccum);
					if (imUtilAccum >= 0) {
						if (totalAccum >= 0) {
							totalAccum += imUtilAccum;
						}
						else {
							totalAccum = imUtilAccum;
						}
					}
				}
				else {
					paxms.setCpuUtil(dmUtilAccum);
					if (dmUtilAccum >= 0) {
						if (totalAccum >= 0) {
							totalAccum += dmUtilAccum;
						}
						else {
							totalAccum = dmUtilAccum;
						}
					}
				}
			}
			// Subsystem CPU is totalAccum divided by the number of module configs, e.g. 390 / 15 =
			// 26; when no module had a value, -1 is stored.
			PdAggXivSysStats paxss = (PdAggXivSysStats)appsdNewData[1][0];
			if (totalAccum >= 0) {
				paxss.setCpuUtil(totalAccum/(double)ahmConfig[15].size());
			}
			else {
				paxss.setCpuUtil(totalAccum);
			}
		}
	}
		
	/**
	 * Postprocesses storpool data to calculate pool activity score based on 
	 * subsystem IO rate
	 */
	private void postProcessPools(PdPerfStatsData[][] appsdNewData) {
		// Vars
		PdAggXivSysStats paxss = null;
		// One score for the whole subsystem is written to every pool. A negative pool capacity
		// gives -1, zero capacity leaves the score at 0, and a positive capacity gives I/O per
		// second per GB. Aggregates divide by intervalLen; summaries divide by smpTime times 60.
		PdSumXivSysStats psxss = null;
		double score = 0.;
		double iops = 0.;
		
		// Check for capacity
		if (cssDevice.getPoolCapacity() < 0) {
			score = -1.;
		}
		else if (cssDevice.getPoolCapacity() > 0) {
			PdPerfStatsData ppsd = appsdNewData[1][0];
			if (ppsd instanceof PdAggXivSysStats) {
				paxss = (PdAggXivSysStats)ppsd;
				// Read hits are subtracted only when the stats carry a read/write split; e.g.
				// 120000 I/Os with 30000 read hits over 300 seconds give 300 per second.
				iops = (double)(paxss.getTotalIos() - (paxss.hasReadWrite() ? paxss.getReadHits() : 0))/(double)paxss.getIntervalLen();
			}
			else if (ppsd instanceof PdSumXivSysStats) {
				psxss = (PdSumXivSysStats)ppsd;
				iops = (double)(psxss.getTotalIos() - (psxss.hasReadWrite() ? psxss.getReadHits() : 0))/(double)(psxss.getSmpTime()*60);
			}
			// The capacity is divided by 2^30 in whole numbers before conversion, so a fraction of
			// a GB is dropped: 10.5 GB counts as 10, giving 300 / 10 = 30. Negative results are
			// floored to zero.
			score = iops/((double)(cssDevice.getPoolCapacity()/1073741824)); // iops/GB
			if (score < 0) {score = 0.;}
		}
		
		// Update pool data
		for (int i = 0; i < appsdNewData[7].length; i++) {
			if (appsdNewData[7][i] instanceof PdAggXivPoolStats) {
				PdAggXivPoolStats paxps = (PdAggXivPoolStats)appsdNewData[7][i];
				paxps.setActivityScore(score);
			}
			else if (appsdNewData[7][i] instanceof PdSumXivPoolStats) {
				PdSumXivPoolStats psxps = (PdSumXivPoolStats)appsdNewData[7][i];
				psxps.setActivityScore(score);
			}
		}
	}
	
	/**
	 * Postprocesses storpool data to calculate disk magic projections
	 */
	private void postProcessDiskMagic(PdPerfStatsData[][] appsdNewData) {
		// Only the first pool is checked for a read/write split, and without it no projection is
		// made. Any exception later in the method is traced and swallowed, so the pools keep
		// whatever values they already had.
		if (appsdNewData[7] != null &&
			appsdNewData[7].length > 0 &&
			!((PdAggXivPoolStats)appsdNewData[7][0]).hasReadWrite()) {
			return;
		}
		ExtentInput[] poolParms = null;
		ModelOutput[] dmOutput = null;
		HashMap<Integer, Long> hmSsdIosPerPool = new HashMap<Integer, Long>();
		
		// Build configuration input, if needed
		try {
			// The configuration input is built on the first run after a refresh and reused until
			// updateConfigData clears it.
			if (dmInput == null) {
				dmInput = buildConfigInput(appsdNewData);
			}
			
			// Loop through volume data, and tally SSD cache usage by pool
			for (int i = 0; i < appsdNewData[12].length; i++) {
				PdAggXivVolStats paxvs = (PdAggXivVolStats)appsdNewData[12][i];
				if (paxvs.hasSsdStats()) {
					CdVolumeXIV cvx = (CdVolumeXIV)ahmConfig[12].get(paxvs.getCompId());
					long ios = paxvs.getReadIos()+paxvs.getWriteIos();
					if (cvx.isSsdCacheEnabled() && ios > 0) {
						// Pool key of this volume
						Integer key = new Integer(cvx.getStoragePoolKey());
						// Add ios to running total
						Long val = hmSsdIosPerPool.get(key);
						if (val == null) {
							val = new Long(ios);
						}
						else {
							val = new Long(val.longValue() + ios);
						}
						hmSsdIosPerPool.put(key, val);
					}
				}
			}
			
			// One extent input per pool, in pool array order; the model output is read back by the
			// same index.
			poolParms = new ExtentInput[appsdNewData[7].length];
			
			// Loop thru pools and set extent input fields
			for (int i = 0; i < appsdNewData[7].length; i++) {
				PdAggXivPoolStats paxps = (PdAggXivPoolStats)appsdNewData[7][i];
				CdStoragePoolConfig cspc = (CdStoragePoolConfig)ahmConfig[7].get(paxps.getCompId());
				Integer key = new Integer(cspc.getComponentId().getCompKey());
				
				// Initialize extent input
				WorkloadInputXiv wix = new WorkloadInputXiv();
				// The extent gets the pool's generated name, two zero values, the data module
				// count, disk speed and capacity from dmInput, the device model, and a single
				// workload.
				ExtentInputXiv eix = new ExtentInputXiv(
						cspc.getComponentId().generateName(), 
						0.0, 
						0.0, 
						dmInput.getNumDataMods(), 
						dmInput.getDiskSpeed(), 
						dmInput.getDiskCapacity(), 
						cssDevice.getModel(), 
						new WorkloadInput[] { wix });
				// Third-generation systems with a disk capacity below 1900 get
				// correctUsedCapacity(true).
				if (dmInput.isGen3() && dmInput.getDiskCapacity() < 1900) {
					eix.correctUsedCapacity(true);
				}
				poolParms[i] = eix;
				
				// Initialize workload input
				wix.setName(cspc.getComponentId().generateName());
				// The I/O rate is total I/Os over the interval; block counts are multiplied by 512
				// before transfer sizes are computed, and the stage and destage ratios reuse the
				// transfer sizes just set.
				wix.setIoRate(paxps.getTotalIos()/paxps.getIntervalLen());
				wix.setReadXfrSize(paxps.getReadBlocks() * 512L, paxps.getReadIos());
				wix.setWriteXfrSize(paxps.getWriteBlocks() * 512L, paxps.getWriteIos());
				wix.setReadWriteRatio(paxps.getReadIos(), paxps.getWriteIos());
				wix.setSeqStageRatio(wix.getReadXfrSize(), paxps.getReadHits(), paxps.getReadIos(), paxps.getTotalIos());
				wix.setSeqDestageRatio(wix.getWriteXfrSize(), paxps.getWriteHits(), paxps.getWriteIos(), paxps.getTotalIos());
				wix.setRanDestageRatio(wix.getWriteXfrSize(), paxps.getWriteHits(), paxps.getWriteIos(), paxps.getTotalIos());
				// With SSD stats, the SSD I/O ratio is the pool's tallied SSD I/O over its total
				// I/O (e.g. 150 / 600 = 0.25, or 0 when untallied or total is zero), and the read
				// hit ratio counts memory hits only; without them both SSD ratios are zero and all
				// read hits count.
				if (paxps.hasSsdStats()) {
					Long ssdIos = hmSsdIosPerPool.get(key);
					wix.setSsdHitRatio(paxps.getTotalSsdHits(), paxps.getReadIos());
					wix.setSsdIoRatio((ssdIos != null && paxps.getTotalIos() != 0) ? (double)ssdIos.longValue()/paxps.getTotalIos() : 0.0);
					wix.setReadHitRatio(paxps.getMemReadHits(), paxps.getReadIos());
				}
				else {
					wix.setSsdHitRatio(0.0);
					wix.setSsdIoRatio(0.0);
					wix.setReadHitRatio(paxps.getReadHits(), paxps.getReadIos());
				}
			}

			// Get DM results
			dmOutput = DiskMagicLibrary.getInstance().modelWorkload(getDeviceId(), dmInput, poolParms);
			
			// Update pools with disk magic data
			for (int i = 0; i < appsdNewData[7].length; i++) {
				// Model results are fractions scaled by 100 into percentages, e.g. 0.42 becomes
				// 42.0; ImUtil and DmUtil set here feed the module CPU step in
				// processSampPerfData.
				PdAggXivPoolStats paxps = (PdAggXivPoolStats)appsdNewData[7][i];
				ModelOutputXiv mox = (ModelOutputXiv)dmOutput[i];
				paxps.setPortUtil(100.0 * mox.getPortUtil());
				paxps.setHaUtil(100.0 * mox.getHaUtil());
				paxps.setImUtil(100.0 * mox.getIntfModCpuUtil());
				paxps.setDmUtil(100.0 * mox.getDataModCpuUtil());
				paxps.setBusUtil(100.0 * mox.getBusUtil());
				paxps.setHddUtil(100.0 * mox.getHddUtil());
			}
		}
		catch (Exception exc) {
			// Send exception to logging service and continue
			PmControl.getInstance().getLoggingService().traceException(this, "postProcessDiskMagic()", exc);
		}
	}
		
	
    /**
     * Processes summarized (1hr, 1day, etc.) perf data
     * <br>If the data is being aggregated from lower level summarized perf data, this method is called
     * immediately after summarizing all data at each summarization level but prior to displaying in the GUI
     * 
     * @param appsdNewData Array of summarized perf data objects
     * <br>If the data is being summarized from one level up both the new summarized data
     * above and all recent data (e.g., minute data) will be passed in
     */
    @Override
    protected void processSummPerfData(PdPerfStatsData[][] appsdNewData) {
		// Vars
		PdSumXivVolStats svs = null;
		// Summary data gets the volume, subsystem, port and pool steps of the sample path, using
		// only summary stat types; interval seconds come from smpTime times 60, and there is no
		// host connection aggregation, disk model or CPU step.
		PdSumXivSysStats sss = null;
		
		// Adjust volume utilization, based on I/O and response time
		if (appsdNewData[12] != null) {
			for (int i = 0; i < appsdNewData[12].length; i++) {
				if (appsdNewData[12][i] instanceof PdSumXivVolStats) {
					svs = (PdSumXivVolStats)appsdNewData[12][i];
					// E.g. smpTime 60 gives a 3600-second interval for computeUtilization.
					svs.setVolUtil(computeUtilization(svs.getTotalTime()/1000., svs.getSmpTime()*60));
				}
			}
		}

		// Set number of volumes
		if (appsdNewData[1] != null) {
		    if (appsdNewData[1][0] instanceof PdSumXivSysStats) {
				sss = (PdSumXivSysStats)appsdNewData[1][0];
				sss.setNumVols(appsdNewData[12]==null ? 0 : appsdNewData[12].length);
			}
		}

		// Set bandwidths
		if (appsdNewData[2] != null) {
			for (int i = 0; i < appsdNewData[2].length; i++) {
				if (appsdNewData[2][i] instanceof PdSumXivPortStats) {
					setBandwidths(appsdNewData[2][i]);
				}
			}
		}
		
		// Compute pool activity scores
		if (appsdNewData[7] != null && appsdNewData[1] != null) {
			postProcessPools(appsdNewData);
		}
    }

    /**
     * Aggregates volume metrics to host connections.
     * 
     * @param volData The minute volume data
     * @return Aggregated host connection data
     */
	@SuppressWarnings("unchecked")
	private PdPerfStatsData[] aggregateHostConnVolData(PdPerfStatsData[] volData) {
		// Each volume's stats are summed into one level-1 host stats object per host the volume
		// lists, so a volume mapped to three known hosts adds to all three; host keys missing from
		// the host config map are skipped. Returns null when nothing was aggregated.
		PdPerfStatsData[] retVal = null;
		PdPerfStatsData pdHost = null;
		HashMap hostStats = new HashMap();
		
		if (volData != null) {
			for (int i=0; i < volData.length; i++) {
				CdVolumeConfig cvc = (CdVolumeConfig)ahmConfig[12].get(volData[i].getCompId());
				if (cvc != null && cvc.getHostKeys() != null) {
					// Create an in-memory object for each host
					for (int j=0; j < cvc.getHostKeys().length; j++) {
						// The type-4 id built from the device id and host key, with null names,
						// serves as the lookup key into the host connection map and the result
						// map.
						ComponentId cidHost = new ComponentId(getDeviceId(), (short) 4, cvc.getHostKeys()[j], null, null);
						if (ahmConfig[4].get(cidHost) != null) {
							// Aggregate the stats to the host
							pdHost = (PdPerfStatsData)hostStats.get(cidHost);
							if (pdHost == null) {
								hostStats.put(cidHost, pdHost = new PdAggXivHostStats());
								pdHost.setCompId(cidHost);
								pdHost.setSummLevel((short) 1);
							}
							pdHost.summarizeStats(volData[i]);
						}
					}
				}
			}
		}
		
		// Convert from HashMap to array
		if (hostStats.size() > 0) {
			int iIdx = 0;
			retVal = new PdPerfStatsData[hostStats.size()];
			Iterator itr = hostStats.values().iterator();
			while (itr.hasNext()) {
				retVal[iIdx++] = (PdPerfStatsData)itr.next();
			}
		}
		return retVal;
	}		
    
	/**
	 * Sums host-port samples into one level-1 stats object per host connection, using each
	 * sample's alternate component id to find the host.
	 */
	@SuppressWarnings("unchecked")
	private PdPerfStatsData[] aggregateHostConnPortData(PdPerfStatsData[] portData) {
		PdPerfStatsData[] retVal = null;
		PdAggXivHostStats pdHost = null;
		HashMap hostStats = new HashMap();
		
		if (portData != null) {
			for (int i=0; i < portData.length; i++) {
				ComponentId cid = portData[i].getAlternateCompId();
				// Samples with no alternate id or a key of -1 are skipped.
				if (cid != null && cid.getCompKey() != -1) {
					// The alternate id is rebuilt as type 4 with the same key and names so it can
					// be used as a host config key.
					cid = new ComponentId(cid.getDeviceId(), (short) 4, cid.getCompKey(), cid.getInternalName(), cid.getDisplayName());
					CdHostConfig chc = (CdHostConfig)ahmConfig[4].get(cid);
					if (chc == null) {
						// Look up the host by its port list
						Iterator itr = ahmConfig[4].values().iterator();
						while (itr.hasNext() && chc == null) {
							CdHostConfig temp = (CdHostConfig)itr.next();
							if (temp.getPortList().contains(cid.getInternalName())) {
								chc = temp;
							}
						}
						if (chc == null) {
							continue;
						}
					}
					// Results are keyed by the host config's own id, so direct and fallback
					// matches for the same host merge into one object.
					cid = chc.getComponentId();
					pdHost = (PdAggXivHostStats)hostStats.get(cid);
					if (pdHost == null) {
						hostStats.put(cid, pdHost = new PdAggXivHostStats());
						pdHost.setCompId(cid);
						pdHost.setSummLevel((short) 1);
					}
					pdHost.summarizeStats(portData[i]);
				}
			}
		}
		
		// Convert from HashMap to array
		if (hostStats.size() > 0) {
			// Array order follows HashMap iteration, not the input order.
			int iIdx = 0;
			retVal = new PdPerfStatsData[hostStats.size()];
			Iterator itr = hostStats.values().iterator();
			while (itr.hasNext()) {
				retVal[iIdx++] = (PdPerfStatsData)itr.next();
			}
		}
		return retVal;
	}

   /**
	 * Port and SVC port data get a different action than other component types.
	 * 
	 * @see com.ibm.tpc.perf.base.CollLogic#getValidationFailureAction(int)
	 */
	@Override
	protected int getValidationFailureAction(int iCompType) {
		// Port types 2 and 19 get action 2; every other type gets action 3.
		if (iCompType == 2 || iCompType == 19) {
			return 2;
		}
		else {
			return 3;
		}
	}

	/**
	 * This creates empty reference objects for all data type to compare to
	 * incoming data to see if it appears valid.
	 */
	@Override
	protected PdPerfStatsData getReferenceObject(int iCompType) {
		// Each reference object has every counter at the 32-bit limit (x) or the 64-bit limit (y),
		// short fields at -1 and a zero timestamp. Code below "10.2.4" uses the short constructors
		// with eight 64-bit counters; port types always use the long form. Types outside the
		// switch return null, and cssDevice must already be set.
		PdPerfStatsData pdRet = null;
		PerfTimestamp pts = new PerfTimestamp(0L, 0);
		short s1 = -1;
		long x = lMaxLim32;
		long y = lMaxLim64;
		boolean bNewCode = true;
		
		// Check code level
		if (CounterDataServiceXivNapi.compareLevels(cssDevice.getCodeLevel(), "10.2.4") < 0) {
			bNewCode = false;
		}
		
		switch (iCompType) {
			case 2: // Port
				pdRet = new PdAggXivPortStats(pts, 0, null, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
						x, x, x, x, x, x, x, x, x, x, x, x, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, x, x, x, x,
						x, x, x, x, y, y, y, y, s1, s1);
				break;
			case 19: // port SVC
				pdRet = new PdSmpXivPortStats(pts, 0, null, null, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
						x, x, x, x, x, x, x, x, x, x, x, x, x, x, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, x, x,
						x, x, x, x, x, x, y, y, y, y);
				break;
			case 4: // host connection
				if (bNewCode) {
					pdRet = new PdAggXivHostStats(pts, 0, null, s1, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
							x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y,
							x, x, x, x, x, x, x, x, y, y, y, y);
				}
				else {
					pdRet = new PdAggXivHostStats(pts, 0, null, s1, y, y, y, y, y, y, y, y);
				}
				break;
			case 7: // storage pool
				if (bNewCode) {
					pdRet = new PdAggXivPoolStats(pts, 0, null, s1, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
							x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y,
							x, x, x, x, x, x, x, x, y, y, y, y);
				}
				else {
					pdRet = new PdAggXivPoolStats(pts, 0, null, s1, y, y, y, y, y, y, y, y);
				}
				break;
			case 15: // module
				if (bNewCode) {
					pdRet = new PdAggXivModStats(pts, 0, null, s1, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
							x, x, x, x, x, x, x, x, x, x, x, x, x, x, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, x,
							x, x, x, x, x, x, x, y, y, y, y);
				}
				else {
					pdRet = new PdAggXivModStats(pts, 0, null, s1, y, y, y, y, y, y, y, y);
				}
				break;
			case 18: // module volume
				if (bNewCode) {
					pdRet = new PdSmpXivVolStats(pts, 0, null, null, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
							x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y,
							x, x, x, x, x, x, x, x, y, y, y, y, s1);
				}
				else {
					pdRet = new PdSmpXivVolStats(pts, 0, null, null, y, y, y, y, y, y, y, y, s1);
				}
				break;
			case 12: // volume
				if (bNewCode) {
					pdRet = new PdAggXivVolStats(pts, 0, null, s1, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
							x, x, x, x, x, x, x, x, x, x, x, x, x, x, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, x,
							x, x, x, x, x, x, x, y, y, y, y, s1);
				}
				else {
					pdRet = new PdAggXivVolStats(pts, 0, null, s1, y, y, y, y, y, y, y, y, s1);
				}
				break;
			case 1: // subsystem
				if (bNewCode) {
					pdRet = new PdAggXivSysStats(pts, 0, null, s1, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
							x, x, x, x, x, x, x, x, x, x, x, x, x, x, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, x,
							x, x, x, x, x, x, x, y, y, y, y);
				}
				else {
					pdRet = new PdAggXivSysStats(pts, 0, null, s1, y, y, y, y, y, y, y, y);
				}
				break;
		}
		return pdRet;
	}

	/**
	 * Returns the storage pool config for the volume object passed in.
	 */
	protected CdStoragePoolConfig getStorPool(CdVolumeConfig cvc) {
		// The pool found for a volume is cached in the volume's user data. A miss is stored too,
		// as null, so it is looked up again on the next call; an exception is logged at debug
		// level and yields null, and every null result is traced.
		CdStoragePoolConfig cspc = null;
		ComponentId cid = null;
		
		if (cvc != null && cvc.getUserData() != null) {
			cspc = (CdStoragePoolConfig)cvc.getUserData();
		}
		else if (cvc != null) {
			try {
				// Get pool instance from volume
				cid = new ComponentId(getDeviceId(), (short) 7, cvc.getStoragePoolKey(), null, null);
				if (cid != null) {
					cspc = (CdStoragePoolConfig)ahmConfig[7].get(cid);
				}
				cvc.setUserData(cspc);
			}
			catch (Exception exc) {
				// Log message
				cspc = null;
				PmControl.getInstance().getLoggingService().debugMax(this, "getStorPool()", "Volume: " + cvc.getComponentId() + "Error: " + exc); 
				//Callers beware: null config can cause NPE
			}
		}
		if (cspc == null) {
		    PmControl.getInstance().getLoggingService().traceMsg(this, "getStorPool()",
		            "Unable to find the storage pool for volume " + (cvc==null?"null":cvc.getComponentId().toString())+
		            ".  Data for this volume cannot be aggregated.");
		}
		return cspc;
	}
	
	/**
	 * Finds the module for a port companion by building a type-15 id from the port's node key,
	 * using the same user-data caching, logging and null handling as getStorPool, with entry and
	 * exit traced at level 4.
	 */
	protected CdModuleConfig getModule(CdPortConfigSVC cpc) {
    	String method = "getModule";
    	if (LOGGER.isTracing(4)) 
    		LOGGER.traceEntry(this, method, ""+cpc);
		CdModuleConfig cmcCfg = null;
		ComponentId cid = null;
		
		if (cpc != null && cpc.getUserData() != null) {
			cmcCfg = (CdModuleConfig)cpc.getUserData();
		}
		else if (cpc != null) {
			try {
				// Get module instance from port
				cid = new ComponentId(getDeviceId(), (short) 15, cpc.getNodeKey(), null, null);
				cmcCfg = (CdModuleConfig)ahmConfig[15].get(cid);
				cpc.setUserData(cmcCfg);
			}
			catch (Exception exc) {
				// Log message
				cmcCfg = null;
				LOGGER.debugMax(this, method, "Port: " + cpc.getComponentId() + "Error: " + exc); 
				//Callers beware: null config can cause NPE
			}
		}
		if (cmcCfg == null) {
			LOGGER.traceMsg(this, method, "Unable to find the Node for port " + (cpc==null?"null":cpc.getComponentId().toString())
					+ ".  Data for this port cannot be aggregated.");
		}
    	if (LOGGER.isTracing(4)) 
    		LOGGER.traceExit(this, method, ""+cmcCfg);
		return cmcCfg;
	}	

	/**
	 * Sets port send and receive utilizations based on internal comp type.
	 * 
	 * @param ppsd
	 */
	protected void setBandwidths(PdPerfStatsData ppsd) {
		// The port config is looked up by the stat's own id in the type-2 map, and nothing is set
		// when it is missing. Read blocks feed send and write blocks feed receive, halved before
		// computeBandwidth with the port's current speed and the interval in seconds; e.g. a
		// summary smpTime of 15 gives 900 seconds.
		CdPortConfig cpc = (CdPortConfig)ahmConfig[2].get(ppsd.getCompId());
		if (cpc != null) {
			if (ppsd instanceof PdAggXivPortStats) {
				PdAggXivPortStats axp = (PdAggXivPortStats)ppsd;
				axp.setSendBNDWPerc(computeBandwidth(axp.getReadBlocks()/2L, true, cpc.getCurSpeed(), axp.getIntervalLen()));
				axp.setRecvBNDWPerc(computeBandwidth(axp.getWriteBlocks()/2L, true, cpc.getCurSpeed(), axp.getIntervalLen()));
			}
			else if (ppsd instanceof PdSumXivPortStats) {
				PdSumXivPortStats sxp = (PdSumXivPortStats)ppsd;
				sxp.setSendBNDWPerc(computeBandwidth(sxp.getReadBlocks()/2, true, cpc.getCurSpeed(), sxp.getSmpTime()*60));
				sxp.setRecvBNDWPerc(computeBandwidth(sxp.getWriteBlocks()/2, true, cpc.getCurSpeed(), sxp.getSmpTime()*60));
			}
		}
	}
	
	/**
	 * Build the corrected configuration input needed for disk magic.
	 */
	private ConfigurationInputXiv buildConfigInput(PdPerfStatsData[][] appsdNewData) {
		// Vars
	    String type = cssDevice.getMachineType();
	    // Builds the disk model configuration from the cached subsystem, module, disk and port
	    // configs plus the first subsystem sample.
	    String model = cssDevice.getModel();
	    String version = cssDevice.getCodeLevel();
	    int modules = 0;
	    int intfMods = 0;
	    int gtwyMods = 0;
	    int[] ports = {0, 0, 0};
	    int totPorts = 0;
	    long speed = 0;
	    boolean ssdCache = false;
	    int diskCap = -1;
	    int diskRpm = -1;
	    CdDiskConfig[] aDisks = null;
	    
	    HashSet<Integer> hsMods = new HashSet<Integer>();
	    
		// Find module counts
	    modules = ahmConfig[15].size();
		// modules counts all module configs and intfMods only interface modules; gtwyMods stays 0.
		for (Iterator itr = ahmConfig[15].values().iterator(); itr.hasNext(); ) {
			if (((CdModuleConfig)itr.next()).isInterfaceModule()) {
				intfMods++;
			}
		}
		
		// Find disk information
		aDisks = PmControl.getInstance().getConfigDataService().getDiskConfig(getDeviceId());
		// diskCap takes the smallest capacity rounded to the nearest whole number and diskRpm the
		// smallest positive speed; e.g. capacities 1999.6 and 3999.8 give 2000. Floors of 1000 and
		// 7200 apply afterwards, including when no disks are returned.
		if (aDisks != null) {
			for (int i = 0; i < aDisks.length; i++) {
				if (diskCap < 0 || 
					diskCap > (int)(aDisks[i].getCapacity() + .5)) {
						diskCap = (int)(aDisks[i].getCapacity() + .5);
				}
				if (aDisks[i].getSpeed() > 0 &&
					(diskRpm < 0 || 
					aDisks[i].getSpeed() < diskRpm)) {
						diskRpm = aDisks[i].getSpeed();
				}
			}
		}
		if (diskCap < 1000) {
			diskCap = 1000;
		}
		if (diskRpm < 7200) {
			diskRpm = 7200;
		}
		
		// Build port counts
		totPorts = ahmConfig[2].size();
		 // speed tracks the slowest positive port speed. Each port is bucketed by curSpeed /
		 // 1062500000 + 1: e.g. 4250000000 gives 5, so ports[1]; 8500000000 gives 9, so ports[2];
		 // a zero speed gives 1 and no bucket.
		 for (Iterator itr = ahmConfig[2].values().iterator(); itr.hasNext(); ) {
			CdPortConfigSVC cpc = (CdPortConfigSVC)itr.next();
			if (cpc.getCurSpeed() > 0 &&
				(speed == 0 || 
				cpc.getCurSpeed() < speed)) {
					speed = cpc.getCurSpeed();
			}
			long temp = cpc.getCurSpeed()/1062500000 + 1;
			if (temp >= 8) {
				ports[2]++;
			}
			else if (temp >= 4) {
				ports[1]++;
			}
			else if (temp >= 2) {
				ports[0]++;
			}
			if (cpc.getCurSpeed() > 0) {
				hsMods.add(new Integer(cpc.getNodeKey()));
			}
		}
		// With no positive port speed, a fixed default is used for the slowest speed.
		if (speed <= 0) {
			speed = 2125000000;
		}
		 
		// Check speed
		if (ports[0] + ports[1] + ports[2] < totPorts) {
			long temp = speed / 1062500000 + 1;
			if (temp >= 8) {
				ports[2] = totPorts;
			}
			else if (temp >= 4) {
				ports[1] = totPorts - ports[2];
			}
			else if (temp >= 2) {
				ports[0] = totPorts - ports[2] - ports[1];
			}
		}
		
		// Check SSD cache usage
		if (appsdNewData[1] != null) {
			// SSD cache is flagged when the first subsystem sample has SSD stats and its memory
			// read hits are fewer than its total read hits.
			PdAggXivSysStats paxs = (PdAggXivSysStats)appsdNewData[1][0];
			if (paxs.hasSsdStats() && paxs.getMemReadHits() < paxs.getReadHits()) {
				ssdCache = true;
			}
		}
		
		// Several model fields are passed as fixed zeros or fixed speed constants; only the values
		// computed above vary per device.
		return new ConfigurationInputXiv(
				type,
				model,
				version,
				modules,
				intfMods,
			    gtwyMods,
				0,
				ports[0],
				ports[1],
				ports[2],
				0,
				0,
				0,
				0,
				1062500000l,
				1062500000l,
				0,
				ssdCache,
				totPorts,
				speed,
				diskCap,
				diskRpm);
	}

}
