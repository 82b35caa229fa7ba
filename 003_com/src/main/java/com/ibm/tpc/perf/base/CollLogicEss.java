package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdArrayConfig;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdDeviceAdapterConfig;
import com.ibm.tpc.perf.config.CdDeviceAdapterESSDS;
import com.ibm.tpc.perf.config.CdHostConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdRankConfig;
import com.ibm.tpc.perf.config.CdStorageControllerConfig;
import com.ibm.tpc.perf.config.CdStoragePoolConfig;
import com.ibm.tpc.perf.config.CdStoragePoolESSDS;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemESSDS;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsysControllerId;
import com.ibm.tpc.perf.stats.PdAggArrayStats;
import com.ibm.tpc.perf.stats.PdAggContrStats;
import com.ibm.tpc.perf.stats.PdAggDaStats;
import com.ibm.tpc.perf.stats.PdAggHostStats;
import com.ibm.tpc.perf.stats.PdAggPoolStats;
import com.ibm.tpc.perf.stats.PdAggSystemStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpEssVolStats;
import com.ibm.tpc.perf.stats.PdSmpPortStats;
import com.ibm.tpc.perf.stats.PdSmpRankStats;
import com.ibm.tpc.perf.stats.PdSumArrayStats;
import com.ibm.tpc.perf.stats.PdSumContrStats;
import com.ibm.tpc.perf.stats.PdSumDaStats;
import com.ibm.tpc.perf.stats.PdSumPoolStats;
import com.ibm.tpc.perf.stats.PdSumPortStats;
import com.ibm.tpc.perf.stats.PdSumSystemStats;
import com.ibm.tpc.perf.stats.PdSumVolStats;

import java.util.HashMap;
import java.util.Iterator;

public class CollLogicEss extends CollLogic implements IConfCorrelator, PmConstants
{
	/** holds static refs to the configuration data for the storage subsystem */
	protected CdStorageSubsystemESSDS cssDevice = null;
	/** holds maps of port, rank and volume IDs to component IDs for convenient resolution of rated component IDs */
	protected HashMap hmPortIds, hmRankIds, hmVolIds;

	/**
	 * This array is indexed by component type. Its size must match the 24-entry ahmConfig arrays
	 * built in the constructor and in updateConfigData.
	 */
	private static final int[] EXP_COMPS = new int[24];

	/*
	 * maximum number of components of each type that exist in an ESS subsystem
	 */
	private static final int MAX_EXP_SUBSYSTEM = 1;
	private static final int MAX_EXP_SUBSYS_PORT = 32;
	private static final int MAX_EXP_CONTROLLER = 2;
	private static final int MAX_EXP_HOSTCONN = 128;
	private static final int MAX_EXP_STOR_POOL = 48;
	private static final int MAX_EXP_DA = 8;
	private static final int MAX_EXP_DS_RANK = 48;
	private static final int MAX_EXP_ARRAY = 48;
	private static final int MAX_EXP_VOL = 2048;

	private static final int ERR_CONFIG_UNAVAILABLE = 2050;
	
	private static final int INFO_CONFIG_UPDATED = 2200;

	// setup the expected number of components
	static
	{
		// load up the array with the defaults (0) for all non-defined components
		for (int iIdx=0; iIdx <= 23; iIdx++)
		{
			EXP_COMPS[iIdx] = 0;
		}

		EXP_COMPS[1] = CollLogicEss.MAX_EXP_SUBSYSTEM;
		EXP_COMPS[2] = CollLogicEss.MAX_EXP_SUBSYS_PORT;
		EXP_COMPS[3] = CollLogicEss.MAX_EXP_CONTROLLER;
		EXP_COMPS[4] = CollLogicEss.MAX_EXP_HOSTCONN;
		EXP_COMPS[7] = CollLogicEss.MAX_EXP_STOR_POOL;
		EXP_COMPS[8] = CollLogicEss.MAX_EXP_DA;
		EXP_COMPS[9] = CollLogicEss.MAX_EXP_DS_RANK;
		EXP_COMPS[10] = CollLogicEss.MAX_EXP_ARRAY;
		EXP_COMPS[12] = CollLogicEss.MAX_EXP_VOL;
	}

	public CollLogicEss(CollectorThread ctMain, ThresholdProcessor tpChecker,
			ICounterDataService cdsObj)
	{
		super(ctMain, tpChecker, cdsObj);
		int[] aiExpComps = getExpectedNumberOfComponents();

		// allow enough space for the expected number of ports, ranks and volumes
		hmPortIds = new HashMap(2*aiExpComps[2], 0.5f);
		hmRankIds = new HashMap(2*aiExpComps[9], 0.5f);
		hmVolIds = new HashMap(2*aiExpComps[12], 0.5f);
		// The maps are indexed by component type (0..23). Types with no expected components get a
		// null map, so code must only index the types listed in EXP_COMPS.
		ahmConfig = new HashMap[24];

		for (int iIdx=0; iIdx < ahmConfig.length; iIdx++)
		{
			if (aiExpComps[iIdx] > 0)
			{
				ahmConfig[iIdx] = new HashMap(2*aiExpComps[iIdx], 0.5f);
			}
			else
			{
				ahmConfig[iIdx] = null;
			}
		}
	}

	/**
	 * Returns the expected number of components of each type, indexed by component type.
	 */
	protected int[] getExpectedNumberOfComponents()
	{
		return EXP_COMPS;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateConfigData() throws TPCServerException
	{
		IConfigDataService cds = null;
		CdStorageSubsystemConfig css = null;
		CdStoragePoolConfig[] csp = null;
		CdStorageControllerConfig[] csc = null;
		CdDeviceAdapterConfig[] cda = null;
		CdPortConfig[] cpc = null;
		CdRankConfig[] crc = null;
		CdArrayConfig[] cac = null;
		CdVolumeConfig[] cvc = null;
		CdHostConfig[] chc = null;
		String strDev = null;

		String err = null;
		Exception exc = null;
		DeviceId didTarget = getDeviceId();
		HashMap[] ahmOld = null;

		// get the configuration info from the proxy
		try
		{
			cds = PmControl.getInstance().getConfigDataService();	
			css = cds.getStorageSubsystemConfig(didTarget);
			csp = cds.getStoragePoolConfig(didTarget);
			csc = cds.getStorageControllerConfig(didTarget);
			cda = cds.getDeviceAdapterConfig(didTarget);
			cpc = cds.getPortConfig(didTarget);
			crc = cds.getRankConfig(didTarget);
			cac = cds.getArrayConfig(didTarget);
			cvc = cds.getVolumeConfig(didTarget, null);
			chc = cds.getHostConnConfig(didTarget);

			// Only the subsystem, its controllers and its ports are required. The other component
			// arrays may legitimately be empty.
			if (css == null)
			{
				err = "Unable to retrieve storage subsystem configuration data";
			}
			else if (csc == null || csc.length == 0)
			{
				err = "Unable to retrieve subsystem controller configuration data";
			}
			else if (cpc == null || cpc.length == 0)
			{
				err = "Unable to retrieve subsystem port configuration data";
			}
		}
		catch (Exception e)
		{
			// report the error
			err = "Unable to retrieve configuration data";
			exc = e;
		}

		// The component counts are logged in the order pools, controllers, DAs, ports, host
		// connections, ranks, arrays, volumes. This order must match the arguments of message
		// INFO_CONFIG_UPDATED.
		if (err == null)
		{
			// dump some information on the config data that we retrieved
			PmControl.getInstance().getLoggingService().logCollectorMsg(INFO_CONFIG_UPDATED, 'I',
								new String[]{	Integer.toString((csp == null) ? 0 : csp.length),
										Integer.toString((csc == null) ? 0 : csc.length),
										Integer.toString((cda == null) ? 0 : cda.length),
										Integer.toString((cpc == null) ? 0 : cpc.length),
										Integer.toString((chc == null) ? 0 : chc.length),
										Integer.toString((crc == null) ? 0 : crc.length),
										Integer.toString((cac == null) ? 0 : cac.length),
										Integer.toString((cvc == null) ? 0 : cvc.length)}, didTarget);
		}
		else
		{
			// get the alias (if any) for this device for a meaningful error message
			strDev = PmControl.getDeviceName(didTarget);
			err += " for " + strDev + ".";

			// an exception will have been caught only when we got nothing back, otherwise
			// there is a problem with the data that was returned
			if (exc != null)
			{
				PmControl.getInstance().getLoggingService().traceException(this, "updateConfigData()", exc, err);
			}
			else
			{
				PmControl.getInstance().getLoggingService().traceMsg(this, "updateConfigData()", err);
			}

			// The old maps are not touched on failure, so collection continues with the previous
			// configuration.
			throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 'E', strDev));
		}

		// save off the old configuration maps and create new ones
		ahmOld = ahmConfig;
		ahmConfig = new HashMap[24];
		int[] aiExpComps = getExpectedNumberOfComponents();
		for (int iIdx=0; iIdx < ahmConfig.length; iIdx++)
		{
			if (aiExpComps[iIdx] > 0)
			{
				ahmConfig[iIdx] = new HashMap(2*aiExpComps[iIdx], 0.5f);
			}
			else
			{
				ahmConfig[iIdx] = null;
			}
		}
		// The ID lookup maps are reused and emptied, so IDs of components removed from the
		// configuration no longer resolve.
		hmPortIds.clear();
		hmRankIds.clear();
		hmVolIds.clear();

		// add each configuration object to a map with the associated component ID as the key
		ahmConfig[1].put(css.getComponentId(), css);
		// The subsystem is kept as the ESS subtype because getEncompassingCompId and other callers
		// read its component ID directly.
		cssDevice = (CdStorageSubsystemESSDS)css;

		for (int iIdx=0; iIdx < cpc.length; iIdx++)
		{
			ahmConfig[2].put(cpc[iIdx].getComponentId(), cpc[iIdx]);
		}
		for (int iIdx=0; csp != null && iIdx < csp.length; iIdx++)
		{
			ahmConfig[7].put(csp[iIdx].getComponentId(), csp[iIdx]);
		}
		for (int iIdx=0; iIdx < csc.length; iIdx++)
		{
			ahmConfig[3].put(csc[iIdx].getComponentId(), csc[iIdx]);
		}
		for (int iIdx=0; cda != null && iIdx < cda.length; iIdx++)
		{
			ahmConfig[8].put(((CdDeviceAdapterESSDS)cda[iIdx]).getComponentId(), cda[iIdx]);
		}
		for (int iIdx=0; crc != null && iIdx < crc.length; iIdx++)
		{
			ahmConfig[9].put(crc[iIdx].getComponentId(), crc[iIdx]);
		}
		for (int iIdx=0; cac != null && iIdx < cac.length; iIdx++)
		{
			ahmConfig[10].put(cac[iIdx].getComponentId(), cac[iIdx]);
		}
		for (int iIdx=0; cvc != null && iIdx < cvc.length; iIdx++)
		{
			ahmConfig[12].put(cvc[iIdx].getComponentId(), cvc[iIdx]);
		}
		for (int iIdx=0; chc != null && iIdx < chc.length; iIdx++)
		{
			ahmConfig[4].put(chc[iIdx].getComponentId(), chc[iIdx]);
		}

		// Construct maps of port, rank and volume ID strings to component Ids for components that are subject to rated components
		for (int iIdx=0; iIdx < cpc.length; iIdx++)
		{
			// IDs are stored trimmed and upper-cased. convertRawIdToCompId applies the same
			// normalisation, so lookups ignore case and surrounding spaces.
			hmPortIds.put(cpc[iIdx].getPortId().trim().toUpperCase(), cpc[iIdx].getComponentId());
		}
		for (int iIdx=0; crc != null && iIdx < crc.length; iIdx++)
		{
			hmRankIds.put(crc[iIdx].getRankId().trim().toUpperCase(), crc[iIdx].getComponentId());
		}
		for (int iIdx=0; cvc != null && iIdx < cvc.length; iIdx++)
		{
			hmVolIds.put(cvc[iIdx].getVolId().trim().toUpperCase(), cvc[iIdx].getComponentId());
		}


		// process and summarize the existing performance data from the previous collection interval
		processSummPerfData(ahmOld);
	}

	/**
	 * {@inheritDoc}
	 */
	public ComponentId convertRawIdToCompId(DeviceId did, String strCompType, Object objRawId)
	{
		ComponentId cidRetVal = null;
		String raw;
		boolean bValid = true;
		
		// assume the most likely data type
		if (objRawId instanceof String)
		{
			// trim any leading or trailing spaces and convert to upper case
			raw = ((String)objRawId).trim().toUpperCase();

			if (strCompType.equalsIgnoreCase("volume"))
			{
				cidRetVal = (ComponentId)hmVolIds.get(raw);
			}
			else if (strCompType.equalsIgnoreCase("port"))
			{
				cidRetVal = (ComponentId)hmPortIds.get(raw);
			}
			else if (strCompType.equalsIgnoreCase("rank"))
			{
				cidRetVal = (ComponentId)hmRankIds.get(raw);
			}
			else
			{
				bValid = false;
			}
		}

		if (bValid && cidRetVal == null)
		{
			registerUnrecognizedId(strCompType, objRawId);
		}

		return cidRetVal;
	}

	/**
	 * {@inheritDoc}
	 */
	public ComponentId getEncompassingCompId(ComponentId cid, short sCompType)
	{
		ComponentId cidRetVal = null;
		
		CdPortConfig pc = null;
		CdStoragePoolESSDS spc = null;
		CdStorageControllerConfig scc = null;
		CdDeviceAdapterESSDS dac = null;
		CdRankConfig rc = null;
		CdArrayConfig ac = null;
		CdVolumeConfig vc = null;

		// Only ports, ranks and volumes can be resolved upward. Any other component type, or a
		// target type with no path, returns null.
		switch (cid.getCompType())
		{
			case 2:		// port
				pc = (CdPortConfig)ahmConfig[2].get(cid);

				if (pc != null)
				{
					// A port can only be mapped to the subsystem.
					switch (sCompType)
					{
						case 1:		// subsystem
							cidRetVal = cssDevice.getComponentId();
							break;
						default:
							break;
					}
				}
				break;
			case 9:		// rank
				rc = (CdRankConfig)ahmConfig[9].get(cid);

				if (rc != null)
				{
					switch (sCompType)
					{
						case 1:		// subsystem
							cidRetVal = cssDevice.getComponentId();
							break;
						case 3:		// controller
							// The rank-to-controller path goes rank → storage pool → controller by
							// controller number. Any unresolved link yields null.
							spc = getStorPool(rc);
							if (spc != null)
							{
								scc = getController(spc);
								if (scc != null)
								{
									cidRetVal = scc.getComponentId();
								}
							}
							break;
						case 7:		// storage pool
							spc = getStorPool(rc);
							if (spc != null)
							{
								cidRetVal = spc.getComponentId();
							}
							break;
						case 10:	// array
							ac = getArray(rc);
							if (ac != null)
							{
								cidRetVal = ac.getComponentId();
							}
							break;
						default:
							break;
					}
				}
				break;
			case 12:	// volume
				vc = (CdVolumeConfig)ahmConfig[12].get(cid);

				if (vc != null)
				{
					switch (sCompType)
					{
						case 1:		// subsystem
							cidRetVal = cssDevice.getComponentId();
							break;
						case 3:		// controller
							spc = getStorPool(vc);
							if (spc != null)
							{
								scc = getController(spc);
								if (scc != null)
								{
									cidRetVal = scc.getComponentId();
								}
							}
							break;
						case 7:		// storage pool
							spc = getStorPool(vc);
							if (spc != null)
							{
								cidRetVal = spc.getComponentId();
							}
							break;
						// The volume-to-array path goes volume → pool → first rank of the pool →
						// that rank's array.
						case 10:	// array
							spc = getStorPool(vc);
							if (spc != null)
							{
								rc = getRank(spc);
								if (rc != null)
								{
									ac = getArray(rc);
									if (ac != null)
									{
										if (sCompType == 10)
										{
											cidRetVal = ac.getComponentId();
										}
										else
										{
											dac = getDa(ac);
											if (dac != null)
											{
												cidRetVal = dac.getComponentId();
											}
										}
									}
								}
							}
							break;
						default:
							break;
					}
				}
				break;
			default:
				break;
		}

		return cidRetVal;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void processSampPerfData(PdPerfStatsData[][] appsdNewData, boolean bRollup)
	{
		PdAggArrayStats aas = null;
		PdAggDaStats ads = null;
		PdAggContrStats acs = null;
		PdAggSystemStats ass = null;
		PdSmpPortStats sps = null;
		PdSmpEssVolStats svs = null;
		
		// compute relative system utilizations where it isn't already provided
		// ports
		if (appsdNewData[2] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[2].length; iIdx++)
			{
				if (appsdNewData[2][iIdx] instanceof PdSmpPortStats)
				{
					sps = (PdSmpPortStats)appsdNewData[2][iIdx];
					// set port send/recv bandwidths
					setBandwidths(sps);
					setPortUtil(sps);
				}
			}
		}

		// volumes
		if (appsdNewData[12] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[12].length; iIdx++)
			{
				if (appsdNewData[12][iIdx] instanceof PdSmpEssVolStats)
				{
					svs = (PdSmpEssVolStats)appsdNewData[12][iIdx];
					// set volume utils
					svs.setVolUtil(computeUtilization(svs.getReadTime() + svs.getWriteTime(),
							svs.getIntervalLen()));
				}
			}
		}

		// populate the MU% on the array
		if (appsdNewData[10] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[10].length; iIdx++)
			{
				if (appsdNewData[10][iIdx] instanceof PdAggArrayStats)
				{
					aas = (PdAggArrayStats)appsdNewData[10][iIdx];
					setDiskUtilPerc(aas);
				}
			}
		}

		// storage pools
		if(appsdNewData[7] != null)
		{
			postProcessPools(appsdNewData);
		}

		// device adapters
		if (appsdNewData[8] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[8].length; iIdx++)
			{
				if (appsdNewData[8][iIdx] instanceof PdAggDaStats)
				{
					ads = (PdAggDaStats)appsdNewData[8][iIdx];
					// -1 marks the MU% as not available for DAs.
					ads.setMUPerc(-1.0d);
				}
			}
		}

		// set up the hold times on controllers and the entire storage subsystem
		if (appsdNewData[3] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[3].length; iIdx++)
			{
				if (appsdNewData[3][iIdx] instanceof PdAggContrStats)
				{
					acs = (PdAggContrStats)appsdNewData[3][iIdx];
					setAvgCacheHoldTime(acs);
					// MU % is not applicable for ESS (yet)
					acs.setMUPerc(-1.0d);
				}
			}
		}
		if (appsdNewData[1] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[1].length; iIdx++)
			{
				if (appsdNewData[1][iIdx] instanceof PdAggSystemStats)
				{
					ass = (PdAggSystemStats)appsdNewData[1][iIdx];
					setAvgCacheHoldTime(ass);
					// Relative utilization is not applicable for a system unless physical utilization is returned for back-end devices
					ass.setMUPerc(-1.0d);
				}
			}

		}
		// aggregate the statistics for each host connection
		if (appsdNewData[4] == null && !bRollup)
		{
			appsdNewData[4] = aggregateHostConnData(appsdNewData[12]);
		}
	}

	/**
	 * Normalizes summarized ESS performance data.
	 */
	@Override
	protected void processSummPerfData(PdPerfStatsData[][] appsdNewData)
	{
		PdSumArrayStats sas = null;
		PdSumDaStats sds = null;
		PdSumContrStats scs = null;
		PdSumSystemStats sss = null;
		PdSumPortStats sps = null;
		PdSumVolStats svs = null;

		// compute relative system utilizations
		// ports
		if (appsdNewData[2] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[2].length; iIdx++)
			{
				if (appsdNewData[2][iIdx] instanceof PdSumPortStats)
				{
					sps = (PdSumPortStats)appsdNewData[2][iIdx];
					// set port send/recv bandwidths
					setBandwidths(sps);
					setPortUtil(sps);
				}
			}
		}
		// volumes
		if (appsdNewData[12] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[12].length; iIdx++)
			{
				if (appsdNewData[12][iIdx] instanceof PdSumVolStats)
				{
					svs = (PdSumVolStats)appsdNewData[12][iIdx];
					// set volume utilization
					svs.setVolUtil(computeUtilization(svs.getFReadTime() + svs.getFWriteTime(),
							// the sample time is in minutes while the sample length is in seconds
							svs.getSmpTime()*60));
				}
			}
		}

		// populate the MU% on the array
		if (appsdNewData[10] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[10].length; iIdx++)
			{
				if (appsdNewData[10][iIdx] instanceof PdSumArrayStats)
				{
					sas = (PdSumArrayStats)appsdNewData[10][iIdx];
					setDiskUtilPerc(sas);
				}
			}
		}

		// storage pools
		if(appsdNewData[7] != null)
		{
			postProcessPools(appsdNewData);
		}
		
		// device adapters
		if (appsdNewData[8] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[8].length; iIdx++)
			{
				if (appsdNewData[8][iIdx] instanceof PdSumDaStats)
				{
					sds = (PdSumDaStats)appsdNewData[8][iIdx];
					sds.setMUPerc(-1.0d);
				}
			}
		}

		// set up the hold times on controllers and the entire storage subsystem
		if (appsdNewData[3] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[3].length; iIdx++)
			{
				if (appsdNewData[3][iIdx] instanceof PdSumContrStats)
				{
					scs = (PdSumContrStats)appsdNewData[3][iIdx];
					setAvgCacheHoldTime(scs);
					// MU % is not applicable for ESS (yet)
					scs.setMUPerc(-1.0d);
				}
			}
		}
		if (appsdNewData[1] != null)
		{
			for (int iIdx=0; iIdx < appsdNewData[1].length; iIdx++)
			{
				if (appsdNewData[1][iIdx] instanceof PdSumSystemStats)
				{
					sss = (PdSumSystemStats)appsdNewData[1][iIdx];
					setAvgCacheHoldTime(sss);
					// Relative utilization is not applicable for a system unless physical utilization is returned for back-end devices
					sss.setMUPerc(-1.0d);
				}
			}
		}
	}

	/**
	 * This method updates the activity score for each storage pool.
	 * The activity score is the number of hard-disk 
	 * (non-cache) I/Os that occur per second per GB of storage assigned
	 * to the storage pool.
	 * Accesses to the cache are not considered.
	 *
	 * @param appsdNewData the performance data, indexed by component type
	 */
	private void postProcessPools(PdPerfStatsData[][] appsdNewData) {
	  PdPerfStatsData ppsd = null;
	  PdAggPoolStats paps = null;
	  PdSumPoolStats psps = null;
	  CdStoragePoolESSDS cspe = null;
	  ComponentId cid = null;
	  double score = 0;
	  double iops = 0;

	  if(appsdNewData[7] != null) {
	    for(int i = appsdNewData[7].length - 1; 
		i >= 0; i--) {
	      ppsd = appsdNewData[7][i];
	      score = 0;

	      if(ppsd instanceof PdAggPoolStats) {
	        paps = (PdAggPoolStats)ppsd;
	        cid = paps.getCompId();
		if(cid != null) {
	          cspe = (CdStoragePoolESSDS)ahmConfig[7].get(cid);
		  if(cspe != null) {
	            // Disk I/Os are all normal and sequential reads and writes minus the read cache
	            // hits. The value is converted to double before the division by the interval
	            // length.
	            iops = ((double)(paps.getFReadNIos() + paps.getFWriteNIos() +
	               paps.getFReadSIos() + paps.getFWriteSIos() 
		       - paps.getFReadNHits() - paps.getFReadSHits())) 
		       / (paps.getIntervalLen());
		    // Capacity is in bytes and is converted to GiB by dividing by 2^30. For example,
		    // 1,000,000 disk I/Os over a 900 s interval give about 1111 I/Os per second; on a pool
		    // of 500 GiB the score is about 2.22. With zero capacity the score stays 0.
		    if(cspe.getCapacity() > 0) {
		      score = iops / (cspe.getCapacity() 
			/ (1024.0 * 1024 * 1024));
		    }
		    // Hits can exceed the counted I/Os and make the result negative, so it is clamped at
		    // 0.
		    if(score < 0) {
	              score = 0;
		    }
		    paps.setActivityScore(score);
	          }
		}
	      } else if(ppsd instanceof PdSumPoolStats) {
	        psps = (PdSumPoolStats)ppsd;
		cid = psps.getCompId();
	        if(cid != null) {
	          cspe = (CdStoragePoolESSDS)ahmConfig[7].get(cid);
		  if(cspe != null) {
	            iops = (psps.getFReadNIos() + psps.getFWriteNIos() +
	              psps.getFReadSIos() + psps.getFWriteSIos() -
		      psps.getFReadNHits() - psps.getFReadSHits()) / 
		      (psps.getSmpTime() * 60.0);
		    if(cspe.getCapacity() > 0) {
		      score = iops / (cspe.getCapacity() 
			/ (1024.0 * 1024 * 1024));
		    }
		    if(score < 0) {
	              score = 0;
		    }
		    psps.setActivityScore(score);
	          }
		}
	      }
	    }
          }
	}

	/**
	 * This creates host connection objects with aggregated rate stats
	 * @param volData All of the volume objects retrieved
	 * @return Host connection stats array (PdAggHostStats)
	 */
	private PdPerfStatsData[] aggregateHostConnData(PdPerfStatsData[] volData)
	{
		PdPerfStatsData[] retVal = null;
		PdPerfStatsData pdVol = null;
		PdPerfStatsData pdHost = null;
		CdVolumeConfig cvc = null;
		HashMap hostStats = new HashMap();
		ComponentId cidHost = null;

		// iterate through all of the storage volumes' statistics
		if (volData != null)
		{
			for (int iIdx=0; iIdx < volData.length; iIdx++)
			{
				// retrieve this volume's statistics and configuration info
				pdVol = volData[iIdx];
				// Volume stats whose configuration is unknown or lists no hosts contribute to no
				// host connection.
				cvc = (CdVolumeConfig)ahmConfig[12].get(pdVol.getCompId());
				// iterate through all of the host connections that can access this volume
				// and get statistics and host connection config info for each
				if (cvc != null && cvc.getHostKeys() != null)
				{
					for (int jIdx=0; jIdx < cvc.getHostKeys().length; jIdx++)
					{
						cidHost = getCompId((short)4, cvc.getHostKeys()[jIdx]);
						// Only host keys that exist in the current host connection config are
						// aggregated.
						if (ahmConfig[4].get(cidHost) != null)
						{
							// attempt to retrieve the host connection statistics from the map
							pdHost = (PdPerfStatsData)hostStats.get(cidHost);
							// if this is the first volume to be added then create the host statistics object
							if (pdHost == null) 
							{
								// One PdAggHostStats is created per host, at summary level 1, on
								// the first volume that references it. Each later volume is summed
								// into that same object.
								hostStats.put(cidHost,(pdHost = new PdAggHostStats()));
								pdHost.setCompId(cidHost);
								pdHost.setSummLevel((short)1);
							}
							// summarize the volume stats into the host object
							pdHost.summarizeStats(pdVol);
						}
					}
				}
			}
		}

		// convert the host connection map into an array of host stats objects
		if (hostStats.size() > 0)
		{
			int iIdx = 0;
			retVal = new PdPerfStatsData[hostStats.size()];
			for (Iterator itr = hostStats.values().iterator(); itr.hasNext(); iIdx++)
			{
				retVal[iIdx] = (PdPerfStatsData)itr.next();
			}
		}

		return retVal;
	}

	/**
	 * This method creates empty stats objects of the appropriate type.
	 *
	 * @param iCompType The component type
	 * @return The new performance stats object
	 */
	@Override
	protected PdPerfStatsData getReferenceObject(int iCompType)
	{
	    PdPerfStatsData pdRet = null;
	    PerfTimestamp pts = new PerfTimestamp(0l,0);

	    short s0 = 0, s1 = -1;
	    boolean b1 = true;
	    long x = lMaxLim32;
	    // y is 128 times x and z is 16 times x. These derived values are passed as the reference
	    // limits for each stats field below.
	    long y = x * 128l;
	    long z = x * 16l;

	    switch (iCompType) {
		case 1:		// subsystem
		  pdRet = new PdAggSystemStats(pts, 0, null,
		      s0, s0,
		      0, x, x, y, y, z, z, x, x, y, y, z, z, x, x, y, y, z, z,
		      x, x, x, x, x, x, x, x, y, y, z, z,
		      x, x, x, x, x, x, x, -1L, x,
		      s1, s1,
		      b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, b1, b1,
		      x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x);
		  break;
		case 2:		// port
		  pdRet = new PdSmpPortStats(pts, 0, null, x, x, y, y, z, z, x, x, y, y, z, z,
			x, x, y, y, z, z, s1, s1, s1, s1,
			x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, s1);
		  break;
		case 3:		// controller
		  pdRet = new PdAggContrStats(pts, 0, null, 
		      s0, 0, x, x, y, y, z, z,
		      x, x, x, x, x, x, x, x, y, y, z, z,
		      x, x, x, x, x, x, x, -1L, x,
		      s1, s1,
		      b1, b1, b1, b1,
		      x, x, x
		      );
		  break;
		case 4:		// host connection
		  pdRet = new PdAggHostStats(pts, 0, null, 0, x, x, x, x, x, x, x, x, y, y, z, z,
			x, x, x, x, x, x, x, x, x, x, x, x, b1, b1, b1, b1);
		  break;
		case 7:		// storage pool
		  pdRet = new PdAggPoolStats(pts, 0, null, 
		      s0, 0, x, x, y, y, z, z, x, x, x, x, x, x, x, x, y, y, z, z,
		      x, x, x, x, x, x, x, -1L, x, 
		      x, x, x,
		      b1, b1, b1, b1
		      );
		  break;
		case 9:		// rank
		  // The rank limit is y scaled by 524/1024, a little over half of y, and truncated to a
		  // long.
		  long y2 = (long)(y * 524.0 / 1024.0);
		  pdRet = new PdSmpRankStats(pts, 0, null, x, x, y2, y2, x, x);
		  break;
		case 10:	// array
		  pdRet = new PdAggArrayStats(pts, 0, null,
		      s0, x, x, y, y, z, z, x, x, x, x, x, x, x, x, y, y, z, z,
		      x, x, x, x, x, x, x, -1L, x, 
		      s1,
		      b1, b1, b1, b1,
		      x, x, x
		      );
		  break;
		case 12:	// volume
		  pdRet = new PdSmpEssVolStats(pts, 0, null,
			b1, y, b1, y, b1, z, b1, z,
			x, x, x, x, x, x, x, x, x, x, x, x, -1L,
			x, x, x, x, x, x, x, x, x, x, x, x, x,
			s1
		  );
		  break;
		default:
		  break;
	    }

	    return pdRet;
	}

	/**
	 * Returns the component ID object for the specified component type and ID.
	 *
	 * @param sCompType The component type
	 * @param iCompKey The component object key
	 * @return The component ID object
	 */
	public ComponentId getCompId(short sCompType, int iCompKey)
	{
		// A new ComponentId is built on every call. Lookups in the config maps therefore depend on
		// ComponentId equality and hash code, not on object identity.
		return new ComponentId(getDeviceId(), sCompType, iCompKey, null, null);
	}

	/**
	 * Returns the corresponding storage pool configuration object for the specified storage volume.
	 * The resolved storage pool object is persisted to aid performance by reducing redundant lookups.
	 * This method will return null for volumes whose storage pool reference is not yet resolved.
	 *
	 * @param cvc the volume
	 * @return The storage pool object for the specified volume
	 */
	protected CdStoragePoolESSDS getStorPool(CdVolumeConfig cvc)
	{
		CdStoragePoolESSDS cspc = null;
		ComponentId cid = null;

		if (cvc != null && cvc.getUserData() == null)
		{
			// Volume user data: [0][0] caches the resolved storage pool. A null lookup result is
			// stored too, but the non-null test on the next line means it will be looked up again.
			cvc.setUserData(	new CdConfigObjects[][]{
										new CdStoragePoolConfig[]{null},
										null
									});
		}
		if (cvc != null && (((CdConfigObjects[][])cvc.getUserData())[0][0] != null))
		{
			cspc = (CdStoragePoolESSDS)((CdConfigObjects[][])cvc.getUserData())[0][0];
		}
		else if (cvc != null)
		{
			try
			{
				// get the storage pool for this volume
				cid = getCompId((short)7, cvc.getStoragePoolKey());
				if (cid != null)
				{
					cspc = (CdStoragePoolESSDS)ahmConfig[7].get(cid);
				}
				((CdConfigObjects[][])cvc.getUserData())[0][0] = cspc;
			}
			catch (Exception exc)
			{
				cspc = null;
				PmControl.getInstance().getLoggingService().debugMax(this, "getStorPool()",
						"Volume: " + cvc.getComponentId() + "Error: " + exc);
			}
		}
		if (cspc == null)
		{
			PmControl.getInstance().getLoggingService().traceMsg(this, "getStorPool()",
					"Unable to find the storage pool for volume " +
					((cvc == null) ? "null" : cvc.getComponentId().toString()) +
					".  Data for this volume cannot be aggregated.");
		}
		return cspc;
	}

	/**
	 *
	 *  Returns the corresponding storage pool configuration object for the specified rank.
	 * The resolved storage pool object is persisted to aid performance by reducing redundant lookups.
	 * This method will return null for rank whose storage pool reference is not yet resolved.
	 *
	 * @param crc the rank
	 * @return The storage pool object for the specified rank
	 **/
	protected CdStoragePoolESSDS getStorPool(CdRankConfig crc)
	{
		CdStoragePoolESSDS cspc = null;
		ComponentId cid = null;

		if (crc != null && crc.getUserData() == null)
		{
			// The rank user data layout is [0] = storage pool cache, [1] = array cache. Slot [1]
			// is left null here and allocated lazily by getArray(CdRankConfig).
			crc.setUserData(	new CdConfigObjects[][]{
										new CdStoragePoolConfig[]{null},
										null
									});
		}
		if (crc != null && (((CdConfigObjects[][])crc.getUserData())[0][0] != null))
		{
			cspc = (CdStoragePoolESSDS)((CdConfigObjects[][])crc.getUserData())[0][0];
		}
		else if (crc != null)
		{
			try
			{
				// get the storage pool for this rank
				cid = getCompId((short)7, crc.getStoragePoolKey());
				if (cid != null)
				{
					cspc = (CdStoragePoolESSDS)ahmConfig[7].get(cid);
				}
				((CdConfigObjects[][])crc.getUserData())[0][0] = cspc;
			}
			catch (Exception exc)
			{
				cspc = null;
				PmControl.getInstance().getLoggingService().debugMax(this, "getStorPool()",
						"Rank: " + crc.getComponentId() + "Error: " + exc);
			}
		}
		if (cspc == null)
		{
			PmControl.getInstance().getLoggingService().traceMsg(this, "getStorPool()",
					"Unable to find the storage pool for rank " +
					((crc == null) ? "null" : crc.getComponentId().toString()) +
					".  Data for this rank cannot be aggregated.");
		}
		return cspc;
	}

	/**
	 * Returns the corresponding rank configuration object for the specified storage pool.
	 * The resolved rank object is persisted to aid performance by reducing redundant lookups.
	 * This method will return null for storage pools whose rank reference is not yet resolved.
	 *
	 * @param csp the storage pool
	 * @return The rank object for the specified storage pool
	 **/
	protected CdRankConfig getRank(CdStoragePoolESSDS csp)
	{
		CdRankConfig crc = null;
		ComponentId cid = null;

		if (csp != null && csp.getUserData() == null)
		{
			csp.setUserData(	new CdConfigObjects[][]{
										new CdStorageControllerConfig[]{null},
										new CdRankConfig[]{null},
										null
									});
		}
		// If getController created the user data first, slot [1] is still null and must be
		// allocated before [1][0] is read or written.
		if (csp != null && (((CdConfigObjects[][])csp.getUserData())[1] == null))
		{
			((CdConfigObjects[][])csp.getUserData())[1] = new CdRankConfig[]{null};
		}
		if (csp != null && (((CdConfigObjects[][])csp.getUserData())[1][0] != null))
		{
			crc = (CdRankConfig)((CdConfigObjects[][])csp.getUserData())[1][0];
		}
		else if (csp != null)
		{
			try
			{
				// get the rank for this pool
				cid = getCompId((short)9, csp.getRankKeys()[0]);
				if (cid != null)
				{
					crc = (CdRankConfig)ahmConfig[9].get(cid);
				}
				((CdConfigObjects[][])csp.getUserData())[1][0] = crc;
			}
			catch (Exception exc)
			{
				crc = null;
				PmControl.getInstance().getLoggingService().debugMax(this, "getRank()",
						"Pool: " + csp.getComponentId() + "Error: " + exc);
			}
		}
		if (crc == null)
		{
			PmControl.getInstance().getLoggingService().traceMsg(this, "getRank()",
					"Unable to find the rank for storage pool " +
					((csp == null) ? "null" : csp.getComponentId().toString()) +
					".  Data for this pool's volumes cannot be aggregated.");
		}
		return crc;
	}

	/**
	 *  Returns the corresponding rank configuration object for the specified array.
	 * The resolved rank object is persisted to aid performance by reducing redundant lookups.
	 * This method will return null for array whose rank reference is not yet resolved.
	 *
	 * @param cac the array
	 * @return The rank object for the specified array
	 **/
	protected CdRankConfig getRank(CdArrayConfig cac)
	{
		CdRankConfig crc = null;
		ComponentId cid = null;

		if (cac != null && cac.getUserData() == null)
		{
			// Array user data is a flat array rather than a nested one: [0] = rank cache, [1] = DA
			// cache. getDa builds the same layout.
			cac.setUserData(	new CdConfigObjects[]{
										null,	// rank
										null	// da
									});
		}
		if (cac != null && ((CdConfigObjects[])cac.getUserData())[0] != null)
		{
			crc = (CdRankConfig)((CdConfigObjects[])cac.getUserData())[0];
		}
		else if (cac != null)
		{
			try
			{
				// get the rank for this array
				cid = getCompId((short)9, cac.getRankKey());
				if (cid != null)
				{
					crc = (CdRankConfig)ahmConfig[9].get(cid);
				}
				((CdConfigObjects[])cac.getUserData())[0] = crc;
			}
			catch (Exception exc)
			{
				crc = null;
				PmControl.getInstance().getLoggingService().debugMax(this, "getRank()",
						"Array: " + cac.getComponentId() + "Error: " + exc);
			}
		}
		if (crc == null)
		{
			PmControl.getInstance().getLoggingService().traceMsg(this, "getRank()",
					"Unable to find the rank for array " +
					((cac == null) ? "null" : cac.getComponentId().toString()) +
					".  Data for this array cannot be aggregated.");
		}
		return crc;
	}

	/**
	 * Returns the corresponding array configuration object for the specified rank.
	 * The resolved array object is persisted to aid performance by reducing redundant lookups.
	 * This method will return null for ranks whose array reference is not yet resolved.
	 *
	 * @param crc the rank
	 * @return The array object for the specified rank
	 **/
	protected CdArrayConfig getArray(CdRankConfig crc)
	{
		CdArrayConfig cac = null;
		ComponentId cid = null;

		if (crc != null && crc.getUserData() == null)
		{
			crc.setUserData(	new CdConfigObjects[][]{
										new CdStoragePoolConfig[]{null},
										new CdArrayConfig[]{null}
									});
		}
		// If getStorPool(CdRankConfig) created the user data first, slot [1] is still null and
		// needs an array before it is used as a cache.
		if (crc != null && (((CdConfigObjects[][])crc.getUserData())[1] == null))
		{
			((CdConfigObjects[][])crc.getUserData())[1] = new CdArrayConfig[]{null};
		}
		if (crc != null && (((CdConfigObjects[][])crc.getUserData())[1][0] != null))
		{
			cac = (CdArrayConfig)((CdConfigObjects[][])crc.getUserData())[1][0];
		}
		else if (crc != null)
		{
			try
			{
				// get the array for this rank
				cid = getCompId((short)10, crc.getArrayKeys()[0]);
				if (cid != null)
				{
					cac = (CdArrayConfig)ahmConfig[10].get(cid);
				}
				((CdConfigObjects[][])crc.getUserData())[1][0] = cac;
			}
			catch (Exception exc)
			{
				cac = null;
				PmControl.getInstance().getLoggingService().debugMax(this, "getArray()",
						"Rank: " + crc.getComponentId() + "Error: " + exc);
			}
		}
		if (cac == null)
		{
			PmControl.getInstance().getLoggingService().traceMsg(this, "getArray()",
					"Unable to find the array for rank " +
					((crc == null) ? "null" : crc.getComponentId().toString()) +
					".  Data for this rank cannot be aggregated.");
		}
		return cac;
	}

	/**
	 * Returns the corresponding device adapter object for the specified array configuration object.
	 * The resolved device adapter object is persisted to aid performance by reducing redundant lookups.
	 * This method will return null for arrays whose device adapter reference is not yet resolved.
	 *
	 * @param cac the array
	 * @return The device adapter object for the specified array
	 */
	protected CdDeviceAdapterESSDS getDa(CdArrayConfig cac)
	{
		CdDeviceAdapterESSDS cdac = null;
		CdRankConfig crc = null;
		CdStoragePoolESSDS cspc = null;
		ComponentId cid = null;
		int iClust = -1;
		int[] aiKeys = null;

		if (cac != null && cac.getUserData() == null)
		{
			cac.setUserData(	new CdConfigObjects[]{
										null,	// rank
										null	// da
									});
		}
		if (cac != null && ((CdConfigObjects[])cac.getUserData())[1] != null)
		{
			cdac = (CdDeviceAdapterESSDS)((CdConfigObjects[])cac.getUserData())[1];
		}
		else if (cac != null)
		{
			// get the rank associated with the array
			try
			{
				crc = getRank(cac);
				// get the pool for the rank to determine the controller
				if (crc != null)
				{
					cspc = getStorPool(crc);
					// get the controller number
					if (cspc != null)
					{
						iClust = cspc.getControllerNum();
					}
				}
				// find the DA with the matching controller number
				aiKeys = null;
				if (aiKeys != null && iClust != -1)
				{
					for (int iIdx=0; iIdx < aiKeys.length && cdac == null; iIdx++)
					{
						cid = getCompId((short)8, aiKeys[iIdx]);
						cdac = (CdDeviceAdapterESSDS)ahmConfig[8].get(cid);
						if (cdac != null && cdac.getControllerNum() == iClust)
						{
							((CdConfigObjects[])cac.getUserData())[1] = cdac;
						}
						else
						{
							cdac = null;
						}
					}
				}
			}
			catch (Exception exc)
			{
				cdac = null;
				PmControl.getInstance().getLoggingService().debugMax(this, "getDa()",
						"Array: " + cac.getComponentId() + "Error: " + exc);
			}
		}

		return cdac;
	}
	/**
	 * Returns the corresponding storage controller configuration object for the specified DA device
	 * adapter configuration object.
	 *
	 * @param cdac the device adapter
	 * @return CdStorageControllerConfig storage controller object
	 */
	protected CdStorageControllerConfig getController(CdDeviceAdapterESSDS cdac)
	{
		CdStorageControllerConfig cscc = null;

		if (cdac != null && cdac.getUserData() == null)
		{
			cdac.setUserData(	new CdConfigObjects[][]{
										new CdStorageControllerConfig[]{null},
										null
									});
		}
		if (cdac != null && (((CdConfigObjects[][])cdac.getUserData())[0][0] != null))
		{
			cscc = (CdStorageControllerConfig)((CdConfigObjects[][])cdac.getUserData())[0][0];
		}
		else if (cdac != null)
		{
			// get the controller for this DA
			try
			{
				// This is a linear scan of the controller map for the entry whose controller
				// number matches the DA's. A subsystem holds at most MAX_EXP_CONTROLLER (2)
				// controllers, so the scan is short. The result is cached in user data slot
				// [0][0], even when it is null.
				for (Iterator itr=ahmConfig[3].values().iterator(); itr.hasNext() && cscc == null; )
				{
					cscc = (CdStorageControllerConfig)itr.next();
					// if the DA's controller number does not match the controller number then reset the controller reference
					if (cdac.getControllerNum() != ((SubsysControllerId)cscc.getComponentId()).getControllerNumber())
					{
						cscc = null;
					}
				}
				((CdConfigObjects[][])cdac.getUserData())[0][0] = cscc;
			}
			catch (Exception exc)
			{
				cscc = null;
				PmControl.getInstance().getLoggingService().debugMax(this, "getController()",
						"DA: " + cdac.getComponentId() + "Error: " + exc);
			}
		}
		if (cscc == null)
		{
			PmControl.getInstance().getLoggingService().traceMsg(this, "getController()",
					"Unable to find the cluster for DA " +
					((cdac == null) ? "null" : cdac.getComponentId().toString()) +
					".  Data for this DA cannot be aggregated.");
		}
		return cscc;
	}

	/**
	 * Returns the corresponding storage controller configuration object for the specified storage pool.
	 * The resolved controller object is persisted to aid performance by reducing redundant lookups.
	 * This method will return null for storage pools whose controller reference is not yet resolved.
	 *
	 * @param cspc the storage pool
	 * @return CdStorageControllerConfig storage controller object
	 */
	protected CdStorageControllerConfig getController(CdStoragePoolESSDS cspc)
	{
		CdStorageControllerConfig cscc = null;

		if (cspc != null && cspc.getUserData() == null)
		{
			// The pool user data layout is [0] = controller cache, [1] = rank cache (filled by
			// getRank), [2] = unused. getRank(CdStoragePoolESSDS) builds the same layout, so both
			// methods can share one object whichever runs first.
			cspc.setUserData(	new CdConfigObjects[][]{
										new CdStorageControllerConfig[]{null},
										null,
										null
									});
		}
		if (cspc != null && (((CdConfigObjects[][])cspc.getUserData())[0][0] != null))
		{
			cscc = (CdStorageControllerConfig)((CdConfigObjects[][])cspc.getUserData())[0][0];
		}
		else if (cspc != null)
		{
			// get the controller for this pool
			try
			{
				// This is a linear scan of the controller map for the entry whose controller
				// number matches the pool's. The result, including null, is written to the pool's
				// user data slot [0][0]. Because the cache check tests for non-null, a null result
				// is looked up again on the next call.
				for (Iterator itr=ahmConfig[3].values().iterator(); itr.hasNext() && cscc == null; )
				{
					cscc = (CdStorageControllerConfig)itr.next();
					// if the pool's controller number does not match the controller number then reset the controller reference
					if (cspc.getControllerNum() != ((SubsysControllerId)cscc.getComponentId()).getControllerNumber())
					{
						cscc = null;
					}
				}
				((CdConfigObjects[][])cspc.getUserData())[0][0] = cscc;
			}
			catch (Exception exc)
			{
				cscc = null;
				PmControl.getInstance().getLoggingService().debugMax(this, "getController()",
						"Pool: " + cspc.getComponentId() + "Error: " + exc);
			}
		}
		if (cscc == null)
		{
			PmControl.getInstance().getLoggingService().traceMsg(this, "getController()",
					"Unable to find the cluster for storage pool " +
					((cspc == null) ? "null" : cspc.getComponentId().toString()) +
					".  Data for this pool's volumes cannot be aggregated.");
		}
		return cscc;
	}

	/**
	 * Set the mu utilization percentage
	 * @param ppsd the array stats data element (may be PdAggArrayStats or PdSumArrayStats)
	 */
	protected void setDiskUtilPerc(PdPerfStatsData ppsd)
	{
		ComponentId cid = ppsd.getCompId();
		CdArrayConfig cac = (CdArrayConfig)ahmConfig[10].get(cid);
		String strRaid = null;
		short sLevel = 5;
		short sStripe = 1;
		int iIdx;

		// find the trailing digits in the raid string, as in R5 or R10
		if (cac != null)
		{
			strRaid = cac.getRaidLevel().trim();
			// iIdx will be the index of the char before the trailing digits in the raid level
			for (iIdx=strRaid.length()-1; iIdx >= 0 && Character.isDigit(strRaid.charAt(iIdx)); iIdx--) ;
			try
			{
				sLevel = Short.parseShort(strRaid.substring(iIdx+1));
			}
			catch (NumberFormatException nfe)
			{
				PmControl.getInstance().getLoggingService().traceException(this, "setDiskUtilPerc()", nfe,
						"Unable to determine the RAID level for array " + cac.getArrayName()
						+ " (" + strRaid + ").");
			}
		}

		// pick the stripe factor from the device type and disk capacity
		switch (iIdx=cid.getDeviceId().getDeviceType())
		{
			case 2:
			case 3:
				sStripe = 4;
				break;
			default:
				// use a stripe factor of 2 for disks of 36GB or more, or when the array is unknown
				if (cac == null || cac.getDdmCapacity() >= 36.0d)
				{
					sStripe = 2;
				}
				break;
		}

		// MU% is set only for arrays with known configuration, because RAID width comes from the
		// config.
		if (cac != null)
		{
			if (ppsd instanceof PdAggArrayStats)
			{
				((PdAggArrayStats)ppsd).setMUPerc(sLevel, cac.getRaidWidth(), sStripe);
			}
			else if (ppsd instanceof PdSumArrayStats)
			{
				((PdSumArrayStats)ppsd).setMUPerc(sLevel, cac.getRaidWidth(), sStripe);
			}
		}
	}

	/**
	 * Set the avg cache hold time on contr, sys
	 * @param ppsd the data element (may be system or controller stats)
	 */
	protected void setAvgCacheHoldTime(PdPerfStatsData ppsd)
	{
	    long lCache = -1;
	    ComponentId cid = ppsd.getCompId();
	    // The config entry is looked up in the map for the stats object's own component type. Only
	    // subsystem (1) and controller (3) entries carry a cache size. For every other type the
	    // hold time stays -1.
	    CdConfigObjects cco = (CdConfigObjects)ahmConfig[cid.getCompType()].get(cid);

	    // the component types that can have a hold time defined
	    switch (cid.getCompType()) {
		case 1:		// subsystem
			CdStorageSubsystemESSDS css = (CdStorageSubsystemESSDS)cco;
			lCache = css.getCache();
			break;
		case 3:		// controller
			CdStorageControllerConfig csc = (CdStorageControllerConfig)cco;
			lCache = csc.getCache();
			break;
		default:
			break;
		}

		// set the hold times

		if (ppsd instanceof PdAggSystemStats)
		{
			// -1 marks the hold time as unknown when no cache size was found.
			if (lCache != -1)
			{
				((PdAggSystemStats)ppsd).setMAvgHoldTime(lCache);
			}
			else
			{
				((PdAggSystemStats)ppsd).setMAvgHoldTime((short)-1);
			}
		}
		else if (ppsd instanceof PdSumSystemStats)
		{
			if (lCache != -1)
			{
				((PdSumSystemStats)ppsd).setMAvgHoldTime(lCache);
			}
			else
			{
				((PdSumSystemStats)ppsd).setMAvgHoldTime((short)-1);
			}
		}
		else if (ppsd instanceof PdAggContrStats)
		{
			if (lCache != -1)
			{
				((PdAggContrStats)ppsd).setMAvgHoldTime(lCache);
			}
			else
			{
				((PdAggContrStats)ppsd).setMAvgHoldTime((short)-1);
			}
		}
	 	else if (ppsd instanceof PdSumContrStats)
		{
			if (lCache != -1)
			{
				((PdSumContrStats)ppsd).setMAvgHoldTime(lCache);
			}
			else
			{
				((PdSumContrStats)ppsd).setMAvgHoldTime((short)-1);
			}
		}
	}
	/**
	 * Calculates and sets the port send and receive bandwidths as derived from
	 * the port send and receive data rates. The port must be one of the following instances:
	 * PdSmpPortStats
	 * PdSumPortStats
	 *
	 * @param ppsd the port data element
	 */
	protected void setBandwidths(PdPerfStatsData ppsd)
	{
		// Ports with no config entry get no bandwidth, because the port speed is unknown.
		CdPortConfig cpc = (CdPortConfig)ahmConfig[2].get(ppsd.getCompId());

		// skip ports without configuration data
		if(cpc != null)
		{
			if (ppsd instanceof PdSmpPortStats)
			{
				PdSmpPortStats sps = (PdSmpPortStats)ppsd;
				// Send and receive volumes sum FB, CKD and PPRC traffic. This is paired with the
				// port's current speed and the interval length in seconds.
				sps.setSendBandwidth(computeBandwidth(sps.getFBSendKb() + sps.getCKDSendKb() + sps.getPprcSendKb(), true,
						cpc.getCurSpeed(), sps.getIntervalLen()));
				sps.setRecvBandwidth(computeBandwidth(sps.getFBRecvKb() + sps.getCKDRecvKb() + sps.getPprcRecvKb(), true,
						cpc.getCurSpeed(), sps.getIntervalLen()));
			}
			else if (ppsd instanceof PdSumPortStats)
			{
				PdSumPortStats sps = (PdSumPortStats)ppsd;
				// Summarized ports convert the sample time from minutes to seconds before
				// computing bandwidth.
				sps.setSendBandwidth(computeBandwidth(sps.getFBSendKb() + sps.getCKDSendKb() + sps.getPprcSendKb(), true,
						cpc.getCurSpeed(), sps.getSmpTime()*60));
				sps.setRecvBandwidth(computeBandwidth(sps.getFBRecvKb() + sps.getCKDRecvKb() + sps.getPprcRecvKb(), true,
						cpc.getCurSpeed(), sps.getSmpTime()*60));
			}
		}
	}

	/**
	 * Calculates and sets the port send and receive utilizations.
	 * @param ppsd the port data element
	 */
	protected void setPortUtil(PdPerfStatsData ppsd)
	{
		CdPortConfig cpc = (CdPortConfig)ahmConfig[2].get(ppsd.getCompId());
		// skip ports without configuration data
		if(cpc != null)
		{			
			if (ppsd instanceof PdSmpPortStats)
			{
				PdSmpPortStats sps = (PdSmpPortStats)ppsd;
				// port util: fb, ckd, pprc (send & recv)
				sps.setSendUtil(computeUtilization(sps.getFBSendTime() + sps.getCKDSendTime() + sps.getPprcSendTime(), sps.getIntervalLen()));
				sps.setRecvUtil(computeUtilization(sps.getFBRecvTime() + sps.getCKDRecvTime() + sps.getPprcRecvTime(), sps.getIntervalLen()));
			}
			else if (ppsd instanceof PdSumPortStats)
			{
				PdSumPortStats sps = (PdSumPortStats)ppsd;
				// port util: fb, ckd, pprc (send & recv)
				sps.setSendUtil(computeUtilization(sps.getFBSendTime() + sps.getCKDSendTime() + sps.getPprcSendTime(), sps.getSmpTime()*60));
				sps.setRecvUtil(computeUtilization(sps.getFBRecvTime() + sps.getCKDRecvTime() + sps.getPprcRecvTime(), sps.getSmpTime()*60));
			}
		}
	}
}
