package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdSonasClusterConfig;
import com.ibm.tpc.perf.config.CdSonasFilesystemConfig;
import com.ibm.tpc.perf.config.CdSonasNodeConfig;
import com.ibm.tpc.perf.config.CdSonasPoolConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpSonasClusterStats;
import com.ibm.tpc.perf.stats.PdSmpSonasFilesystemStats;
import com.ibm.tpc.perf.stats.PdSmpSonasNodeStats;
import com.ibm.tpc.perf.stats.PdSmpSonasPoolStats;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This collector's data logic specializes CollLogic to handle the specific performance data
 * required to collect data for a SONAS Storage Subsystem
 */
public class CollLogicSonas extends CollLogic implements IConfCorrelator, PmConstants
{
	/* The device configuration data for the SONAS device */
	private CdStorageSubsystemConfig cssDevice = null;
	/* Flag indicating whether configuration has been updated */
	private boolean bCfgUpdated = true;
	/* The logging service */
	private final static ILoggingService log = 
		PmControl.getInstance().getLoggingService();
	/* Expected hash capacities for SONAS device components, indexed by component type */
	private final static int [] EXP_COMPS =
		new int[24];
	/* Maximum expected SONAS subsystems */
	private final static int MAX_EXP_SUBSYSTEM = 1;
	/* Maximum expected SONAS subsystem clusters */
	private final static int MAX_EXP_CLUSTER = 1;
	/* Maximum expected SONAS subsystem nodes */
	private final static int MAX_EXP_NODE = 128;
	/* Maximum expected SONAS subsystem filesystems */
	private final static int MAX_EXP_FILESYSTEM = 256;
	/* Maximum expected SONAS subsystem storage pools */
	private final static int MAX_EXP_POOL = 32;
	static
	{
		// Every component type slot starts at zero, which means no hash is built for that type.
		for (int i = 0; 
				i <= 23; i++)
		{
			EXP_COMPS[i] = 0;
		}
		/* Subsystem (1), cluster (-1), node (-2), filesystem (-3), pool (-4) */
		EXP_COMPS[1] = MAX_EXP_SUBSYSTEM;
		EXP_COMPS[-1] = MAX_EXP_CLUSTER;
		EXP_COMPS[-2] = MAX_EXP_NODE;
		EXP_COMPS[-3] = MAX_EXP_FILESYSTEM;
		EXP_COMPS[-4] = MAX_EXP_POOL;
	}
	/* Message IDs (subset) */
	private final static int ERR_CONFIG_UNAVAILABLE = 2050;
	private final static int INFO_CONFIG_UPDATED = 5409;	
	/* Raw component ids for correlating component IDs */
	private HashMap hmClusterIds;
	private HashMap hmNodeIds;
	private HashMap hmFilesystemIds;
	private HashMap hmPoolIds;
	
	/**
	 * Primary constructor
	 * @param ctMain The owning collector thread
	 * @param tpChecker The threshold checker service
	 * @param cdsObj The counter data service to store counters
	 */
	public CollLogicSonas(CollectorThread ctMain, 
			ThresholdProcessor tpChecker, ICounterDataService cdsObj)
	{
		// The base class must be set up first, because the maps built below fill its ahmConfig
		// array.
		super(ctMain, tpChecker, cdsObj);
		hmClusterIds = new HashMap(2*EXP_COMPS[-1], 0.5f);
		hmNodeIds = new HashMap(2*EXP_COMPS[-2], 0.5f);
		hmFilesystemIds = new HashMap(2*EXP_COMPS[-3], 0.5f);
		hmPoolIds = new HashMap(2*EXP_COMPS[-4], 0.5f);
		ahmConfig = new HashMap[24];
		// A slot only gets a map when its type expects components. Other slots stay null, so any
		// lookup of those types has to handle null. With capacity 2*n and load factor 0.5, n
		// entries fit without rehashing; for n = 128 that is 256 buckets with a resize threshold
		// of 128.
		for (int i = 0; i < ahmConfig.length; i++)
		{
			if (EXP_COMPS[i] > 0)
			{
				ahmConfig[i] = new HashMap(2 * EXP_COMPS[i], 0.5f);
			}
			else
			{
				ahmConfig[i] = null;
			}
		}
	}
	
	/**
	 * This method creates a new configuration to contain the component configuration
	 * data we have downloaded from the configuration service.
	 */
	@Override
	public void updateConfigData() throws TPCServerException
	{
		/* Get configuration service */
		IConfigDataService cds = null;
		/* The configuration data we will retrieve from the service */
		CdStorageSubsystemConfig css = null;
		CdSonasClusterConfig[] csc = null;
		CdSonasNodeConfig[] csn = null;
		CdSonasFilesystemConfig[] csf = null;
		CdSonasPoolConfig[] csp = null;
		/* Error details */
		String err = null;
		Exception exc = null;
		/* Device identifier */
		DeviceId didTarget = this.getDeviceId();
		/* The previous configuration, if any */
		HashMap [] ahmOld = null; 
		
		// Any failure while fetching is caught below and turned into an error message, so the
		// current configuration is only replaced after every fetch has succeeded.
		try
		{
			/* Get the data service */
			cds = PmControl.getInstance().getConfigDataService();
			/* Get the data from the service */
			css = cds.getStorageSubsystemConfig(didTarget);
			csc = cds.getSonasClusterConfig(didTarget);
			csn = cds.getSonasNodeConfig(didTarget);
			csf = cds.getSonasFilesystemConfig(didTarget);
			csp = cds.getSonasPoolConfig(didTarget);
			/* Verify the data retrieved is good */
			if (css == null)
			{
				err = "Unable to retrieve storage subsystem configuration data";
			}
			else if (csc == null || csc.length == 0)
			{
				// A subsystem with no clusters counts as unusable. Missing nodes, filesystems or
				// pools are not checked here.
				err = "Unable to retrieve subsystem cluster configuration data";
			}
		}
		catch(Exception e)
		{
			// This replaces any message set above, and the exception is kept so it can be traced
			// along with it.
			err = "Unable to retrieve configuration data";
			exc = e;
		}

		// A valid configuration has a non-null subsystem and at least one cluster.
		if (err == null)
		{
			/* Log message about configuration data being updated */
			PmControl.getInstance().getLoggingService().logCollectorMsg(
					INFO_CONFIG_UPDATED, 'I', new String[]{
					Integer.toString(csc == null ? 0 : csc.length), 
					Integer.toString(csn == null ? 0 : csn.length), 
					Integer.toString(csf == null ? 0 : csf.length), 
					Integer.toString(csp == null ? 0 : csp.length)}, didTarget);
			/* Save off the existing configuration for merging */
			ahmOld = this.ahmConfig;
			/* Create the new configuration */
			ahmConfig = new HashMap[24];
			
			// The new configuration is sized the same way as in the constructor, so the same slots
			// are non-null.
			for (int i = 0; i < ahmConfig.length; i++)
			{
				if (EXP_COMPS[i] > 0)
				{
					ahmConfig[i] = new HashMap(2 * EXP_COMPS[i], 0.5f);
				}
				else
				{
					ahmConfig[i] = null;
				}
			}
			
			/* Reset correlation configuration data */
			hmClusterIds.clear();
			// The correlation maps are rebuilt from scratch, so names that are no longer
			// configured stop resolving.
			hmNodeIds.clear();
			hmFilesystemIds.clear();
			hmPoolIds.clear();
			
			/* Store the subsystem configuration data */
			ahmConfig[1].put
				(css.getComponentId(), css);
			/* Save off the subsystem configuration reference */
			cssDevice = css;
			if (csn == null) csn = new CdSonasNodeConfig[0];
			if (csf == null) csf = new CdSonasFilesystemConfig[0];
			if (csp == null) csp = new CdSonasPoolConfig[0];
			
			/* Fill up the configuration */
			
			/* First the pools, under component type -1 */
			for (int i = 0; i < csp.length; i++)
			{
				/* Store pool configuration data */
				ahmConfig[-1].put
					(csp[i].getComponentId(), csp[i]);
			}
			/* Then the nodes */
			for (int i = 0; i < csn.length; i++)
			{
				/* Store node configuration data */
				ahmConfig[-2].put
					(csn[i].getComponentId(), csn[i]);
			}
			/* Then the filesystems */
			for (int i = 0; i < csf.length; i++)
			{
				/* Store filesystem configuration data */
				ahmConfig[-3].put
					(csf[i].getComponentId(), csf[i]);
			}
			/* Then the pools again, under component type -4 */
			for (int i = 0; i < csp.length; i++)
			{
				/* Store pool configuration data */
				ahmConfig[-4].put
					(csp[i].getComponentId(), csp[i]);
			}
			/* Build up the raw component id hashes for correlation */
			for (int i = 0; i < csc.length; i++)
			{
				// Names are trimmed before use as keys, as are incoming raw ids. A duplicate name
				// keeps the last component id.
				this.hmClusterIds.put(csc[i].getHostName().trim(), csc[i].getComponentId());
			}
			for (int i = 0; i < csn.length; i++)
			{
				this.hmNodeIds.put(csn[i].getHostName().trim(), csn[i].getComponentId());
			}
			for (int i = 0; i < csf.length; i++)
			{
				this.hmFilesystemIds.put(csf[i].getFilesystemName().trim(), csf[i].getComponentId());
			}
			for (int i = 0; i < csp.length; i++)
			{
				this.hmPoolIds.put(csp[i].getPoolName().trim(), csp[i].getComponentId());
			}
			
			/* Update components with new configuration */
			this.processSummPerfData(ahmOld);
		}
		else
		{
			String strDev = PmControl.getDeviceName(didTarget);
			// The device name is appended here so both the trace and the thrown message identify
			// the device.
			err += " for " + strDev + ".";
			if (exc != null)
			{
				/* Log the exception with the details */
				PmControl.getInstance().getLoggingService().traceException
					(this, "updateConfigData()", exc, err);				
			}
			else
			{
				/* Log the error without an exception */
				PmControl.getInstance().getLoggingService().traceMsg(
						this, "updateConfigData()", err);
			}
			/* Throw a new exception */
			throw new TPCServerException
				(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 'E', strDev));
		}		
	}
		
	/**
	 * Converts a raw component identifier specific to this component type to an
	 * actual ComponentId
	 * @param did The device identifier identifying a physical device
	 * @param strCompType The type of component to which this raw ID corresponds
	 * @param objRawId The raw device ID
	 * @return The ComponentId corresponding to this raw identifier, or null if no
	 * such identifier exists
	 */
	public ComponentId convertRawIdToCompId(DeviceId did, String strCompType, Object objRawId)
	{
		ComponentId cidRetVal = null;
		boolean bValid = true;
		
		// A raw id that is not a String is never looked up. It is still reported as unrecognized,
		// because bValid stays true and the result stays null.
		if (objRawId instanceof String)
		{
			// Component type names are matched without regard to case, and raw ids are trimmed
			// before matching.
			if (strCompType.equalsIgnoreCase("cluster"))
			{
				cidRetVal = (ComponentId)this.hmClusterIds.get(((String)objRawId).trim());
			}
			else if (strCompType.equalsIgnoreCase("node"))
			{
				cidRetVal = (ComponentId)this.hmNodeIds.get(((String)objRawId).trim());
			}
			else if (strCompType.equalsIgnoreCase("filesystem"))
			{
				cidRetVal = (ComponentId)this.hmFilesystemIds.get(((String)objRawId).trim());
			}
			else if (strCompType.equalsIgnoreCase("pool"))
			{
				cidRetVal = (ComponentId)this.hmPoolIds.get(((String)objRawId).trim());
			}
			else
			{
				bValid = false;
			}
		}
		// Unknown component type names are not reported; only known types with no matching id are.
		if (bValid && cidRetVal == null)
		{
			// This is reached whenever a known type has no mapping, including when the
			// configuration has not been loaded yet.
			registerUnrecognizedId(strCompType, objRawId);
		}
		return cidRetVal;
	}

	/**
	 * Get the Component ID of a component of the requested type that encompasses the
	 * specified component.  Not supported for SONAS, so this always returns null.
	 */
	public ComponentId getEncompassingCompId(ComponentId cidIn, short sCompType)
	{
		// Callers must accept null here for every component type.
		return null;
	}

	/**
	 * No summary performance data is kept for SONAS, so this does nothing.
	 *
	 * @param appsdNewData The new data to be summarized.
	 */	
	@Override
	protected void processSummPerfData 
		(PdPerfStatsData[][] appsdNewData)
	{
	}

	/**
	 * Creates a performance data object for the specified component type having
	 * all counters set to lMaxLim64
	 * 
	 * @param iCompType The component type
	 * @return The new data object, or null for an unsupported component type
	 */
	@Override
	protected PdPerfStatsData getReferenceObject(int iCompType)
	{
		PdPerfStatsData pdRet = null;
		/* Dummy object needed by some PD constructors */
		PerfTimestamp pts = new PerfTimestamp(0l, 0);
		/* Commonly needed parameters */
		short s0 = 0, s1 = -1;
		// Every counter gets the 64-bit limit so the object can serve as an upper reference value.
		long x = lMaxLim64, y = (long)(((double)x/2.0) + 0.5),
			z = (long)(((double)x/1024.0) + 0.5);
		
		// Component types here are negative codes: -4 pool, -3 filesystem, -2 node, -1 cluster.
		switch(iCompType)
		{
			case -4:
				/* Construct a reference pool object */
				pdRet = new PdSmpSonasPoolStats
					(pts, 0, null, null, null, x, x);
				break;
			case -3:
				/* Construct a reference filesystem object */
				pdRet = new PdSmpSonasFilesystemStats
					(pts, 0, null, null, x, x);
				break;
			case -2:
				/* Construct a reference node object */
				pdRet = new PdSmpSonasNodeStats
					(pts, 0, null, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x);
				break;
			case -1:
				/* Construct a reference cluster object */
				pdRet = new PdSmpSonasClusterStats
					(pts, 0, null, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x);
				break;
			// Any other type, including the subsystem type 1, returns null.
			default:
				break;
		}
		
		return pdRet;
	}
	
	/**
	 * Get a ComponentId with a specified component type and specified key using
	 * the device information of this logic
	 * @param sCompType The type of component to create a ComponentId for
	 * @param iCompKey The ThisComponentId of the created ComponentId
	 * @return A ComponentId formed from the this logic's device id and the
	 * specified component type and id
	 */
	public ComponentId getCompId(short sCompType, int iCompKey)
	{
		// The two trailing fields are left null, so only the device, type and key identify the
		// component.
		return new ComponentId(this.getDeviceId(), sCompType,
				iCompKey, null, null);
	}

	/**
	 * Splits the new performance data by interval length: sample data stays in
	 * the given array, hourly and daily data are handed to the accumulators.
	 *
	 * @param appsdNewData The new data to be summarized.
	 * @return Always 0
	 */
	protected int summarizePerfData(PdPerfStatsData[][] appsdNewData)
	{
		LOGGER.traceEntry(this, "summarizePerfData()", PmControl.getDeviceName(
				getCollThread().getDeviceId()));
		// These arrays have one row per component type, in the same layout as ahmConfig.
		PdPerfStatsData[][] hourlyArr = new PdPerfStatsData[24][];
		PdPerfStatsData[][] dailyArr = new PdPerfStatsData[24][];
		for (int i = 0; i < appsdNewData.length; i++)
		{
			ArrayList hourlyData = new ArrayList();
			ArrayList dailyData = new ArrayList();
			ArrayList sampleData = new ArrayList();
			// A null row is left as it is, and the matching hourly and daily rows stay null.
			if (appsdNewData[i] != null)
			{
				for (PdPerfStatsData pdObj : appsdNewData[i])
				{
					// Intervals of 300 or less count as samples, more than 3600 go to daily, and
					// anything between goes to hourly. For example, 3600 is hourly.
					if (pdObj.getIntervalLen() <= 300)
					{
						sampleData.add(pdObj);
					}
					else if (pdObj.getIntervalLen() > 3600)
					{
						dailyData.add(pdObj);
					}
					else
					// must be hour interval
					{
						hourlyData.add(pdObj);
					}
				}
				// The input row is overwritten in place, so the caller is left with only the
				// sample data.
				appsdNewData[i] = (PdPerfStatsData[])sampleData.toArray
					(new PdPerfStatsData[sampleData.size()]);
				hourlyArr[i] = (PdPerfStatsData[])hourlyData.toArray
					(new PdPerfStatsData[hourlyData.size()]);
				dailyArr[i] = (PdPerfStatsData[])dailyData.toArray
					(new PdPerfStatsData[dailyData.size()]);
			}
		}

		// The accumulators receive every row, including empty and null ones.
		setHourlyAccum(hourlyArr);
		setDailyAccum(dailyArr);
		return 0;
	}
}
