package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdDiskConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdSmisControllerConfig;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.CounterDataServiceSmisStorageCim;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.BssdCounter;
import com.ibm.tpc.perf.stats.BssdElementMap;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpSmisControllerStats;
import com.ibm.tpc.perf.stats.PdSmpSmisDiskStats;
import com.ibm.tpc.perf.stats.PdSmpSmisPortStats;
import com.ibm.tpc.perf.stats.PdSmpSmisSystemStats;
import com.ibm.tpc.perf.stats.PdSmpSmisVolumeStats;
import com.ibm.tpc.perf.stats.PdSumSmisStats;

import java.sql.SQLException;
import java.util.HashMap;

public class CollLogicSmisStorage extends CollLogic implements PmConstants
{
    private static final Class<CollLogicSmisStorage> CLASS =
            CollLogicSmisStorage.class;
    private static final ILoggingService LOGGING_SERVICE =
            PmControl.getInstance().getLoggingService();

    private static ILoggingService getLoggingService()
    {
        return LOGGING_SERVICE;
    }

	private static final IConfigDataService configDataService_ =
			PmControl.getInstance().getConfigDataService();

    //read from the database; stays -1 until a valid value is found
	private int clockTickInterval = -1;

	protected boolean isVNX=false;

	protected boolean isVMAX=false;

	protected String smisDelimiter=null;

	protected HashMap<String,ComponentId> hmPortIds;
	protected HashMap<String,ComponentId> hmControllerIds;
	protected HashMap<String,ComponentId> hmVolumeIds;
	protected HashMap<String,ComponentId> hmDiskIds;

	protected CdStorageSubsystemConfig cssDevice;

	//maximum array sizes for various subcomponents
	private static final int [] EXP_COMPS = new int [31];

	private static final int MAX_EXP_SYSTEM = 1;
	private static final int MAX_EXP_PORTS = 88;
	private static final int MAX_EXP_CONTROLLERS = 6;
	private static final int MAX_EXP_VOLUMES = 8192;
	private static final int MAX_EXP_DISKS = 1000;

	/*************************************************************************
	* CommonStorage messages
	*************************************************************************/
	private static final int INFO_CONFIG_UPDATED = 2205;
	private static final int ERR_CONFIG_UNAVAILABLE = 2050;

	//clock tick interval used for VNX controller times
	private static final int VNX_NODE_CLOCKTICKINTERVAL = 100000;

	static
	{
		//fill array initially with all 0's
		for (int i=0; i < 30; i++)
		{
			EXP_COMPS[i] = 0;
		}
		//fill in the array with maximum expected sizes of different
		//subcomponents (system, port, controller, volume, disk)
		EXP_COMPS[1] = MAX_EXP_SYSTEM;
		EXP_COMPS[2] = MAX_EXP_PORTS;
		EXP_COMPS[3] = MAX_EXP_CONTROLLERS;
		EXP_COMPS[12] = MAX_EXP_VOLUMES;
		EXP_COMPS[20] = MAX_EXP_DISKS;
	}

    /**
     * Gets the SMI-S Specific Stats DataService.
     *
     * @return the SMI-S Specific stats DataService
     */
    private final CounterDataServiceSmisStorageCim getCounterDataServiceSmis()
    {
    	return (CounterDataServiceSmisStorageCim) getCounterDataService();
    }
	/**
	 * Constructs the new SMI-S specific logic object for the device
	 */
	public CollLogicSmisStorage(CollectorThread abstractctMain,
								ICounterDataService abstractcdsObj)
	{
		super(abstractctMain, abstractcdsObj);
		setSmisType();

    cssDevice = null;
    // Each map is sized at twice the expected count with a 0.5 load factor, so it can hold the
    // expected number without rehashing.
    hmPortIds = new HashMap<String,ComponentId>(2*EXP_COMPS[2],
                                                (float) 0.5);
    hmControllerIds = new HashMap<String,ComponentId>(2*EXP_COMPS[3],
                                                      (float) 0.5);
        hmVolumeIds = new HashMap<String,ComponentId>(2*EXP_COMPS[12],
                                                      (float) 0.5);
        hmDiskIds = new HashMap<String,ComponentId>(2*EXP_COMPS[20],
                                                    (float) 0.5);
        // Only slots that have an expected size get a map. All other slots stay null, and callers
        // must skip them.
        ahmConfig = new HashMap[EXP_COMPS.length];
        for (int i=0; i < ahmConfig.length; i++)
        {
            // Slots 0 and 30 are never filled by the loop, but Java array defaults already make
            // them 0.
            if (EXP_COMPS[i] > 0)
            {
                ahmConfig[i] = new HashMap<ComponentId,CdConfigObjects>(2*EXP_COMPS[i],
                                                                        (float) 0.5);
            } else
            {
                ahmConfig[i] = null;
            }
        }
    }

	/**
	 * Sets the VNX/VMAX flags and the instance id delimiter from the device OS type
	 */
	private void setSmisType()
	{
		DeviceId deviceId = getDeviceId();

        if (deviceId != null)
        {
            short smisType = deviceId.getOsType();

            // OS type 59 is treated as VNX (delimiter "+") and 45 as VMAX (delimiter "-+-"). The
            // delimiters are regexes passed to String.split. Any other type leaves both flags
            // false and the delimiter null.
            if (smisType == 59)
            {
                isVNX = true;
                smisDelimiter = "\\+";
            } else if (smisType == 45)
            {
                isVMAX = true;
                smisDelimiter = "\\-\\+\\-";
            }
       }
	}


	//-----------------------------

	/**
	 * Update the internal configuration data, including any cached IDs
	 */
	@Override
	public void updateConfigData() throws TPCServerException
	{
		final String METHOD = "updateConfigData";
		DeviceId deviceId = getDeviceId();
		CdStorageSubsystemConfig newSysObj = null;
		CdPortConfig [] newPortObj = null;
		CdSmisControllerConfig [] newControllerObj = null;
		CdVolumeConfig [] newVolumeObj = null;
		CdDiskConfig [] newDiskObj = null;
		StringBuffer concatMsg = null;
		Exception caughtExc = null;
	    HashMap<ComponentId,CdConfigObjects>[] ahmTempConfig = null;

	    try
	    {
	    	//first, get all new config data objects for the subsystem
	    	newSysObj = configDataService_.getStorageSubsystemConfig(deviceId);
			newPortObj = configDataService_.getPortConfig(deviceId);

			newControllerObj = configDataService_.getControllerConfigForSMIS(deviceId);
			newVolumeObj = configDataService_.getVolumeConfigForSMIS(deviceId, null);
			newDiskObj = configDataService_.getDiskConfig(deviceId);

			// A missing system object is fatal. Missing port, controller, volume or disk arrays
			// are not; they just count as 0 in the info message.
			if (newSysObj == null)
			{
				concatMsg = new StringBuffer("Unable to retrieve storage system configuration data");
			}
		}
		catch (Exception cdsExc)
		{
			concatMsg = new StringBuffer("Unable to retrieve configuration data");
			caughtExc = cdsExc;
		}
		if (concatMsg != null)
		{
			//generate error msg and log it
			String deviceName = PmControl.getDeviceName(deviceId);
			concatMsg.append(" for ");
			concatMsg.append(deviceName);
			concatMsg.append(".");

			if (caughtExc != null)
			{
				LOGGING_SERVICE.traceException(this, METHOD, caughtExc,
													 concatMsg.toString());
			}
			else //no exception thrown, just some data wasn't returned
			{
				LOGGING_SERVICE.traceMsg(this, METHOD, concatMsg.toString());
			}
			throw new TPCServerException(
					MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 'E', deviceName));
		}

		//stats configuration data retrieved-- log info msg
		LOGGING_SERVICE.logCollectorMsg(INFO_CONFIG_UPDATED, 'I',
								new String[]
								{Integer.toString(newPortObj == null ? 0 : newPortObj.length),
                                 Integer.toString(newControllerObj == null ? 0 : newControllerObj.length),
                                 Integer.toString(newVolumeObj == null ? 0 : newVolumeObj.length),
								 Integer.toString(newDiskObj == null ? 0 : newDiskObj.length)},
								deviceId);

		//hold onto old config data maps temporarily, until delta counters are calculated
		ahmTempConfig = ahmConfig;
		// A fresh set of maps is built while the old ones are kept in ahmTempConfig, so
		// processSummPerfData can still see the previous configuration.
		ahmConfig = new HashMap[EXP_COMPS.length];
        for (int i=0; i < ahmConfig.length; i++)
        {
            if (EXP_COMPS[i] > 0)
            {
                ahmConfig[i] = new HashMap<ComponentId,CdConfigObjects>(2*EXP_COMPS[i],(float) 0.5);
            } else
            {
                ahmConfig[i] = null;
            }
        }
		//clear out component-id objects for easy overwriting
		hmPortIds.clear();
		hmControllerIds.clear();
		hmVolumeIds.clear();
		hmDiskIds.clear();

		//system stats config
		ahmConfig[1].put(newSysObj.getComponentId(), newSysObj);
		cssDevice = newSysObj;

		ComponentId tmpCompId = null;
		String tmpKey = null;
		//port stats config
		if (newPortObj != null)
		{
					for (int i=0; i < newPortObj.length; i++)
					{
						tmpCompId = newPortObj[i].getComponentId();
						tmpKey = tmpCompId.getDisplayName();						
						ahmConfig[2].put(tmpCompId, newPortObj[i]);
						hmPortIds.put(tmpKey, tmpCompId);
					}

		}

		//controller stats config
		if (newControllerObj != null)
		{
					for (int i=0; i < newControllerObj.length; i++)
					{
						tmpCompId = newControllerObj[i].getComponentId();
						if (smisDelimiter != null && !smisDelimiter.isEmpty())
						{
							//the key is the last segment of the instance id
							String [] split = newControllerObj[i].getInstanceId().split(smisDelimiter);
							// The controller key is the last segment after the delimiter.
							// convertRawIdToCompId splits raw ids the same way, so the two keys
							// line up.
							tmpKey = split[split.length-1];
						}
						else
						{
							tmpKey = newControllerObj[i].getInstanceId();
						}
						ahmConfig[3].put(tmpCompId, newControllerObj[i]);
						hmControllerIds.put(tmpKey, tmpCompId);
					}

		}

		//volume stats config
		if (newVolumeObj != null)
		{
					for (int i=0; i < newVolumeObj.length; i++)
					{
						tmpCompId = newVolumeObj[i].getComponentId();
						tmpKey = newVolumeObj[i].getVolId();						
						ahmConfig[12].put(tmpCompId, newVolumeObj[i]);
						// A duplicate key replaces the earlier entry, so the last component with a
						// given id wins.
						hmVolumeIds.put(tmpKey, tmpCompId);
					}

		}

		//disk stats config
		if (newDiskObj != null)
		{
					for (int i=0; i < newDiskObj.length; i++)
					{
						tmpCompId = newDiskObj[i].getComponentId();
						tmpKey = tmpCompId.getDisplayName();						
						ahmConfig[20].put(tmpCompId, newDiskObj[i]);
						hmDiskIds.put(tmpKey, tmpCompId);
					}
		}

 		// This runs only after the new maps are complete and is given the old maps. The clock tick
 		// refresh comes last, and it only changes the stored interval if it finds a positive
 		// value.
 		processSummPerfData(ahmTempConfig);
		//as part of the config data refresh, get clock tick update as well.
		getClockTickInterval(deviceId);
	}

	/**
	 * Maps a raw id of the named component type to its cached ComponentId
	 */
	@Override
	public ComponentId convertRawIdToCompId(DeviceId did, String compType, Object rawId)
	{
		ComponentId ret = null;
		boolean isComponentValid = true;

		if (compType.equals("system"))
		{
			// For "system" the raw id is ignored. This relies on updateConfigData having set
			// cssDevice at least once.
			ret = cssDevice.getComponentId();
		}
		else
		{
			// Raw ids that are not strings are never looked up. For a valid type the result stays
			// null and the id is registered as unrecognized.
			if (rawId instanceof String )
			{
				String key = ((String)rawId).trim();
				if (smisDelimiter != null && !smisDelimiter.isEmpty())
				{
					String [] split = key.split(smisDelimiter);
					// Only the last segment is looked up, matching how the controller keys are
					// built. Ports, volumes and disks are keyed by display name or volume id, so
					// their raw ids are split as well.
					key = split[split.length-1];
				}
				if (compType.equalsIgnoreCase("port"))
				{
					ret = hmPortIds.get(key);
					if (ret == null)
					{
						// Second try for ports: the key is prefixed with "Port " unless it already
						// starts with "Port".
						if(!key.startsWith("Port"))
						 {
							 key = "Port " + key;
							 ret = hmPortIds.get(key);
						 }
					}
				}
				else if (compType.equalsIgnoreCase("controller"))
				{
					ret = hmControllerIds.get(key);
					if (ret == null)
					{
						//VNX controller ids may use '_' where the raw id has '-'
						if (this.isVNX)
						{
							key = key.replace('-','_');
							ret = hmControllerIds.get(key);
						}
					}
				}
				else if (compType.equalsIgnoreCase("volume"))
				{
					ret = hmVolumeIds.get(key);
				}
				else if (compType.equalsIgnoreCase("disk"))
				{
					ret = hmDiskIds.get(key);
				}
				else
				{
					// Unknown type names return null without registering the id.
					isComponentValid = false;
				}
			}
		}

		if (isComponentValid && ret == null)
		{
			registerUnrecognizedId(compType, rawId);
		}
		return ret;
	}

	/**
	 * Maps a raw id of a short component type to its cached ComponentId
	 */
	public ComponentId convertRawIdToCompId(DeviceId did, short compType, Object rawId)
	{
		String compName="";
		switch(compType) {
			// Short codes match the ahmConfig slot numbers, and codes that are not listed return
			// null.
			case 1: compName = "system";
	    	break;
			case 2: compName = "port";
	    	break;
			case 3: compName = "controller";
	    	break;
			case 12: compName = "volume";
	    	break;
			case 20: compName = "disk";
	    	break;
		}
		if(compName.length() > 0){
			return convertRawIdToCompId(did, compName, rawId);                                          			
	    }
		else {
      return null;
		}
	}

	/**
	 * Maps a raw id of an int component type to its cached ComponentId
	 */
	public ComponentId convertRawIdToCompId(DeviceId did, int compType, Object rawId)
	{
		String compName="";
		switch(compType) {
		  // This int overload uses a different code table from the short overload; several codes
		  // map to the same type.
		  case 2 : compName = "system";
	    	 break;
			case 3 : compName = "controller";
	    	 break;
			case 4 : compName = "controller";
	    	 break;
			case 5 : compName = "controller";
	    	 break;
			case 6 : compName = "port";
				 break;
			case 7 : compName = "port";
				 break;
			case 8 : compName = "volume";
	    	 break;
			case 10 : compName = "disk";
	    	 break;
		}
		if(compName.length() > 0){
			return convertRawIdToCompId(did, compName, rawId);
	    }
		else {
			return null;
		}
	}

	/**
	 * No encompassing component is used for SMI-S storage.
	 */
	@Override
	public ComponentId getEncompassingCompId(ComponentId cid, short sCompType)
	{
		return null;
	}

	/**
	 * Returns a stats object filled with the counter limits for the component type
	 */
	@Override
	protected PdPerfStatsData getReferenceObject(int iCompType)
	{
		PdPerfStatsData pdRet = null;
		PerfTimestamp pts = new PerfTimestamp(0L, 0);

		// Reference objects hold the counter limits: 32-bit for VNX (OS type 59) and 64-bit
		// otherwise. Before any configuration exists, the 64-bit limits apply. The (short)-1
		// fields are not counters.
		long x = lMaxLim32;
		long y = lMaxLim64;

		//VNX counters are 32-bit, all others are 64-bit
		boolean isCounter32bit = false;
		if(cssDevice != null && cssDevice.getComponentId() != null){
			DeviceId devId = cssDevice.getComponentId().getDeviceId();
			if(devId != null && devId.getOsType() == 59){
				isCounter32bit = true;
			}
		}
		
		if(isCounter32bit){
			switch(iCompType){
			case 1:
				pdRet = new PdSmpSmisSystemStats(pts, 0, null,
						x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
						x, x);
				break;
			case 2:
				pdRet = new PdSmpSmisPortStats(pts, 0, null,
						x, x, x, x, x, x, x, x, x, x);
				break;	
			case 3:
				pdRet = new PdSmpSmisControllerStats(pts, 0, null,
						x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
						x, x, x, x, x, x, x);
				break;				
			case 12:
				pdRet = new PdSmpSmisVolumeStats(pts, 0, null,
						x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
						x, (short)-1, x, x, x, x);
				break;		
			case 20:
				pdRet = new PdSmpSmisDiskStats(pts, 0, null,
						x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x, x,
						x, x, x, (short)-1, x, x, x, x);
				break;
			}
	
		} else
		{
			switch(iCompType){
			case 1:
				pdRet = new PdSmpSmisSystemStats(pts, 0, null,
						y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y,
						y, y);
				break;
			case 2:
				pdRet = new PdSmpSmisPortStats(pts, 0, null,
						y, y, y, y, y, y, y, y, y, y);
				break;	
			case 3:
				pdRet = new PdSmpSmisControllerStats(pts, 0, null,
						y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y,
						y, y, y, y, y, y, y);
				break;				
			case 12:
				pdRet = new PdSmpSmisVolumeStats(pts, 0, null,
						y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y,
						y, (short)-1, y, y, y, y);
				break;		
			case 20:
				pdRet = new PdSmpSmisDiskStats(pts, 0, null,
						y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y, y,
						y, y, y, (short)-1, y, y, y, y);
				break;
			}				
		}
		
		return pdRet;
	}

	/**
	 * After-sample processing of the system, controller, volume, disk and port
	 * stats: fills in derived counters and converts io times.
	 */
	public void processSampPerfData(PdPerfStatsData[][] appsdNewData, boolean bRollup)
	{
        PdSmpSmisSystemStats pdStats = null;
        //System
        if (appsdNewData[1] != null)
        {
            for (int i=0; i < appsdNewData[1].length; i++)
            {
                if (appsdNewData[1][i] instanceof PdSmpSmisSystemStats)
                {
                    pdStats = (PdSmpSmisSystemStats) appsdNewData[1][i];
                    updateSystemPerfData(pdStats);
                }
            }
        }
        //Controllers
        PdSmpSmisControllerStats pdStatsCont = null;
        if (appsdNewData[3] != null)
        {
            for (int i=0; i < appsdNewData[3].length; i++)
            {
                if (appsdNewData[3][i] instanceof PdSmpSmisControllerStats)
                {
                    pdStatsCont = (PdSmpSmisControllerStats) appsdNewData[3][i];
                    updateControllerPerfData(pdStatsCont);
                }
            }
        }
        //Volumes
        PdSmpSmisVolumeStats pdStatsVol = null;
        if (appsdNewData[12] != null)
        {
            for (int i=0; i < appsdNewData[12].length; i++)
            {
                if (appsdNewData[12][i] instanceof PdSmpSmisVolumeStats)
                {
                    pdStatsVol = (PdSmpSmisVolumeStats) appsdNewData[12][i];
                    updateVolumePerfData(pdStatsVol);
                }
            }
        }
        //Disk
        PdSmpSmisDiskStats pdStatsDisk = null;
        if (appsdNewData[20] != null)
        {
            for (int i=0; i < appsdNewData[20].length; i++)
            {
                if (appsdNewData[20][i] instanceof PdSmpSmisDiskStats)
                {
                    pdStatsDisk = (PdSmpSmisDiskStats) appsdNewData[20][i];
                updateDiskPerfData(pdStatsDisk);
                }
            }
        }
      //Ports
        PdSmpSmisPortStats pdStatsPort = null;
        if (appsdNewData[2] != null)
        {
            for (int i=0; i < appsdNewData[2].length; i++)
            {
                if (appsdNewData[2][i] instanceof PdSmpSmisPortStats)
                {
                	pdStatsPort = (PdSmpSmisPortStats) appsdNewData[2][i];
                	updatePortPerfData(pdStatsPort);  
                }
            }
        }
    }
	private long convertControllerIOTime(long time)
  {
		if(isVNX)
		{
			// VNX controller times ignore the clock tick interval read from the database and
			// always use the fixed 100000 tick. Example: 5 ticks give 5*100000/1000 = 500.
			// Non-positive values pass through only on the non-VNX path; on VNX a -1 becomes -100.
			return (time*VNX_NODE_CLOCKTICKINTERVAL/1000);
		}
		else
		{
			return convertIOTime(time);
		}

	}

	private long convertIOTime(long time)
	{
		if (time > 0)
		{
			// Scales ticks by the clock tick interval divided by 1000. Example: 250 ticks with an
			// interval of 4000 give 250*4000/1000 = 1000. The multiply runs before the divide so
			// small intervals do not truncate to zero. While the interval is still unknown,
			// positive times are reported as -1 (no data).
			if (clockTickInterval <= 0)
			{
				return -1;
			}
			return time*clockTickInterval/1000;
		}
		else //pass through the -1 to signify no data.
		     // the preconvert was used in determining whether to send a -1.
		{
			return time;
		}
	}
	//used where the times are reported in microseconds (VMAX volumes)
    private long convertIOTimeFromMicroseconds(long time)
    {
        if (time > 0)
        {
            // Microsecond times become milliseconds, so 2500 becomes 2 with the remainder dropped.
            return time/1000;
        }
        else //pass through the -1 to signify no data.
             // the preconvert was used in determining whether to send a -1.
        {
            return time;
        }
    }

	private void updateSystemPerfData(PdSmpSmisSystemStats pdStats)
	{
		//Normal Ios
		if (pdStats.getReadIos() >= 0 && pdStats.getReadSequentialIos() >= 0)
	    {
			pdStats.setReadNormalIos(pdStats.getReadIos()-pdStats.getReadSequentialIos());
        }
		if (pdStats.getReadHitIos() >= 0 && pdStats.getReadSequentialHitIos() >= 0)
	    {
			pdStats.setReadNormalHitIos(pdStats.getReadHitIos()-pdStats.getReadSequentialHitIos());
        }
		if (pdStats.getWriteIos() >= 0 && pdStats.getWriteSequentialIos() >= 0)
	    {
			pdStats.setWriteNormalIos(pdStats.getWriteIos()-pdStats.getWriteSequentialIos());
        }
		if (pdStats.getWriteHitIos() >= 0 && pdStats.getWriteSequentialHitIos() >= 0)
	    {
			pdStats.setWriteNormalHitIos(pdStats.getWriteHitIos()-pdStats.getWriteSequentialHitIos());
        }

		//compute total io time when it is not reported
		if(pdStats.getTotalIoTime() == -1){
			long readIoTime = pdStats.getReadIoTime();
			long writeIoTime = pdStats.getWriteIoTime();

			if((readIoTime >= 0) && (writeIoTime >= 0)){
				pdStats.setTotalIoTime(readIoTime + writeIoTime);	
			}
		}
		//compute total hit ios when they are not reported
		if(pdStats.getTotalHitIos() == -1){
			long readHitIo = pdStats.getReadHitIos();
			long writeHitIo = pdStats.getWriteHitIos();

			if((readHitIo >= 0) && (writeHitIo >= 0)){
			pdStats.setTotalHitIos(readHitIo + writeHitIo);	
			}			
		}						
		//adjust io times
		pdStats.setReadHitIoTime(convertIOTime(pdStats.getReadHitIoTime()));
		pdStats.setReadIoTime(convertIOTime(pdStats.getReadIoTime()));
		pdStats.setTotalIoTime(convertIOTime(pdStats.getTotalIoTime()));
		pdStats.setWriteHitIoTime(convertIOTime(pdStats.getWriteHitIoTime()));
		pdStats.setWriteIoTime(convertIOTime(pdStats.getWriteIoTime()));
	}

	private void updateControllerPerfData(PdSmpSmisControllerStats pdStats)
	{
		boolean totalIoTimeInMs = false;
		//Total IOs
		if (pdStats.getReadIos() >= 0 && pdStats.getWriteIos() >= 0)
		{
			pdStats.setTotalIos(pdStats.getReadIos() +pdStats.getWriteIos());
		}
		//Normal Ios
		if (pdStats.getReadIos() >= 0 && pdStats.getReadSequentialIos() >= 0)
	  {
			pdStats.setReadNormalIos(pdStats.getReadIos()-pdStats.getReadSequentialIos());
    }
		if (pdStats.getReadHitIos() >= 0 && pdStats.getReadSequentialHitIos() >= 0)
	  {
			pdStats.setReadNormalHitIos(pdStats.getReadHitIos()-pdStats.getReadSequentialHitIos());
    }
		if (pdStats.getWriteIos() >= 0 && pdStats.getWriteSequentialIos() >= 0)
	  {
			pdStats.setWriteNormalIos(pdStats.getWriteIos()-pdStats.getWriteSequentialIos());
    }
		if (pdStats.getWriteHitIos() >= 0 && pdStats.getWriteSequentialHitIos() >= 0)
	  {
			pdStats.setWriteNormalHitIos(pdStats.getWriteHitIos()-pdStats.getWriteSequentialHitIos());
    }

		//compute total io time when it is not reported
		if(pdStats.getTotalIoTime() == -1){
			long readIoTime = pdStats.getReadIoTime();
			long writeIoTime = pdStats.getWriteIoTime();
			long totalIdleTime = pdStats.getTotalIdleTime();

			//If available compute this else compute from idle time and interval length
			if((readIoTime >= 0) && (writeIoTime >= 0)){
				pdStats.setTotalIoTime(readIoTime + writeIoTime);	
			} else if (totalIdleTime >= 0){
				// The fallback works in milliseconds: the interval in seconds times 1000, minus
				// idle time converted to milliseconds. Example: a 60 s interval with 45000 ms idle
				// gives 15000. The result is not converted again below.
				pdStats.setTotalIoTime((pdStats.getIntervalLen() * 1000) - convertControllerIOTime(totalIdleTime));
				totalIoTimeInMs = true;
			}			
		}

		//compute total hit ios when they are not reported
		if(pdStats.getTotalHitIos() == -1){
			long readHitIo = pdStats.getReadHitIos();
			long writeHitIo = pdStats.getWriteHitIos();

			if((readHitIo >= 0) && (writeHitIo >= 0)){
			pdStats.setTotalHitIos(readHitIo + writeHitIo);	
			}			
		}		

		// Controllers use convertControllerIOTime so that VNX nodes get their fixed tick.
		pdStats.setReadHitIoTime(convertControllerIOTime(pdStats.getReadHitIoTime()));
		pdStats.setReadIoTime(convertControllerIOTime(pdStats.getReadIoTime()));
		pdStats.setTotalIoTime(totalIoTimeInMs ? pdStats.getTotalIoTime() : convertControllerIOTime(pdStats.getTotalIoTime()));
		pdStats.setWriteHitIoTime(convertControllerIOTime(pdStats.getWriteHitIoTime()));
		pdStats.setWriteIoTime(convertControllerIOTime(pdStats.getWriteIoTime()));

	}

	private void updateVolumePerfData(PdSmpSmisVolumeStats pdStats)
	{
		//Total IOs
		if (pdStats.getReadIos() >= 0 && pdStats.getWriteIos() >= 0)
		{
			pdStats.setTotalIos(pdStats.getReadIos() +pdStats.getWriteIos());
		}
		//Normal Ios
		if (pdStats.getReadIos() >= 0 && pdStats.getReadSequentialIos() >= 0)
	  {
			pdStats.setReadNormalIos(pdStats.getReadIos()-pdStats.getReadSequentialIos());
    }
		if (pdStats.getReadHitIos() >= 0 && pdStats.getReadSequentialHitIos() >= 0)
	  {
			pdStats.setReadNormalHitIos(pdStats.getReadHitIos()-pdStats.getReadSequentialHitIos());
    }
		if (pdStats.getWriteIos() >= 0 && pdStats.getWriteSequentialIos() >= 0)
	  {
			pdStats.setWriteNormalIos(pdStats.getWriteIos()-pdStats.getWriteSequentialIos());
    }
		if (pdStats.getWriteHitIos() >= 0 && pdStats.getWriteSequentialHitIos() >= 0)
	  {
			pdStats.setWriteNormalHitIos(pdStats.getWriteHitIos()-pdStats.getWriteSequentialHitIos());
    }
                // a reported total io time is converted like the read and write times
                if (pdStats.getTotalIoTime() >= 0) {
                    if(isVMAX){
                        pdStats.setTotalIoTime(convertIOTimeFromMicroseconds(pdStats.getTotalIoTime()));
                    } else {
                        pdStats.setTotalIoTime(convertIOTime(pdStats.getTotalIoTime()));
                    }
                }
                // compute the total io time only when the toggle is on for vnx
                if (((!isVNX) || (Toggles.Defect153684_EMC_VNX_ResponseTime.isToggleOn())) && pdStats.getTotalIoTime() == -1) {
                                long readIoTime = pdStats.getReadIoTime();
                                long writeIoTime = pdStats.getWriteIoTime();
                                long totalIdleTime = pdStats.getTotalIdleTime();

                                //If available compute this else compute from idle time and interval length
                                if((readIoTime >= 0) && (writeIoTime >= 0)){
                                    if(isVMAX){
                                        // The total computed here is converted once, right away.
                                        // It is not converted again below, because only read,
                                        // write and hit times are converted after this point.
                                        pdStats.setTotalIoTime(convertIOTimeFromMicroseconds((readIoTime + writeIoTime)));
                                    } else {
                                        pdStats.setTotalIoTime(convertIOTime((readIoTime + writeIoTime)));
                                    }
                                } else if (totalIdleTime >= 0){
                                    // Unlike the controller and port paths, here the idle time is
                                    // converted before it is subtracted, so the result is already
                                    // in milliseconds.
                                    pdStats.setTotalIoTime((pdStats.getIntervalLen() * 1000) - convertIOTime(totalIdleTime));
                                }
                }

                //compute total hit ios when they are not reported
                if(pdStats.getTotalHitIos() == -1){
                        long readHitIo = pdStats.getReadHitIos();
                        long writeHitIo = pdStats.getWriteHitIos();
                        if((readHitIo >= 0) && (writeHitIo >= 0)){
                        pdStats.setTotalHitIos(readHitIo + writeHitIo);
                        }
                }

                //Volume Utilization
                if(pdStats.getTotalIoTime() >= 0){
                    // Utilization is computed after the total is already in milliseconds, but the
                    // read and write times are converted only afterwards.
                    pdStats.setVolumeUtilization(computeUtilization(pdStats.getTotalIoTime(), pdStats.getIntervalLen()));
                }

                //TODO verify hit times are reported by vnx or let it pass through.

                //adjust io times
                if(isVMAX){
                    pdStats.setReadIoTime(convertIOTimeFromMicroseconds(pdStats.getReadIoTime()));
                    pdStats.setWriteIoTime(convertIOTimeFromMicroseconds(pdStats.getWriteIoTime()));
                } else {
                    pdStats.setReadIoTime(convertIOTime(pdStats.getReadIoTime()));
                    pdStats.setWriteIoTime(convertIOTime(pdStats.getWriteIoTime()));
                }

                pdStats.setReadHitIoTime(convertIOTime(pdStats.getReadHitIoTime()));
                pdStats.setWriteHitIoTime(convertIOTime(pdStats.getWriteHitIoTime()));
	}

	private void updateDiskPerfData(PdSmpSmisDiskStats pdStats)
	{
		//Total IOs
		if (pdStats.getReadIos() >= 0 && pdStats.getWriteIos() >= 0)
		{
			pdStats.setTotalIos(pdStats.getReadIos() +pdStats.getWriteIos());
		}
		//Normal Ios
		if (pdStats.getReadIos() >= 0 && pdStats.getReadSequentialIos() >= 0)
	  {
			pdStats.setReadNormalIos(pdStats.getReadIos()-pdStats.getReadSequentialIos());
    }
		if (pdStats.getReadHitIos() >= 0 && pdStats.getReadSequentialHitIos() >= 0)
	  {
			pdStats.setReadNormalHitIos(pdStats.getReadHitIos()-pdStats.getReadSequentialHitIos());
    }
		if (pdStats.getWriteIos() >= 0 && pdStats.getWriteSequentialIos() >= 0)
	  {
			pdStats.setWriteNormalIos(pdStats.getWriteIos()-pdStats.getWriteSequentialIos());
    }
		if (pdStats.getWriteHitIos() >= 0 && pdStats.getWriteSequentialHitIos() >= 0)
	  {
			pdStats.setWriteNormalHitIos(pdStats.getWriteHitIos()-pdStats.getWriteSequentialHitIos());
    }

		//a reported total io time is converted like the other times
		if(pdStats.getTotalIoTime() >= 0){
			pdStats.setTotalIoTime(convertIOTime(pdStats.getTotalIoTime()));
		}
		//compute total io time when it is not reported
		if(pdStats.getTotalIoTime() == -1){
			long readIoTime = pdStats.getReadIoTime();
			long writeIoTime = pdStats.getWriteIoTime();
			long totalIdleTime = pdStats.getTotalIdleTime();

			//If available compute this else compute from idle time and interval length (VMAX only)
			if((readIoTime >= 0) && (writeIoTime >= 0)){
				// The sum is converted here, and the total is not converted again later in this
				// method, so it is converted only once.
				pdStats.setTotalIoTime(convertIOTime((readIoTime + writeIoTime)));	
			} else if (totalIdleTime >= 0 && isVMAX){
				pdStats.setTotalIoTime((pdStats.getIntervalLen() * 1000) - totalIdleTime);
			}			
		}

		//compute total hit ios when they are not reported
		if(pdStats.getTotalHitIos() == -1){
			long readHitIo = pdStats.getReadHitIos();
			long writeHitIo = pdStats.getWriteHitIos();
			if((readHitIo >= 0) && (writeHitIo >= 0)){
			pdStats.setTotalHitIos(readHitIo + writeHitIo);	
			}			
		}

		//Disk Utilization
		if(pdStats.getTotalIoTime() >= 0){		
			// Utilization needs the total in milliseconds, which is why it is computed before the
			// per-time conversions that follow.
			pdStats.setDiskUtilization(computeUtilization(pdStats.getTotalIoTime(), pdStats.getIntervalLen()));	
		}

		//adjust io times
		pdStats.setReadHitIoTime(convertIOTime(pdStats.getReadHitIoTime()));
		pdStats.setReadIoTime(convertIOTime(pdStats.getReadIoTime()));
		pdStats.setWriteHitIoTime(convertIOTime(pdStats.getWriteHitIoTime()));
		pdStats.setWriteIoTime(convertIOTime(pdStats.getWriteIoTime()));
		pdStats.setMaintenanceTime(convertIOTime(pdStats.getMaintenanceTime()));		

	}

	private void updatePortPerfData(PdSmpSmisPortStats pdStats){
		boolean totalIoTimeInMs = false;
		//compute total io time when it is not reported
		if(pdStats.getTotalIoTime() == -1){
			long readIoTime = pdStats.getReadIoTime();
			long writeIoTime = pdStats.getWriteIoTime();
			long totalIdleTime = pdStats.getTotalIdleTime();

			//If available compute this else compute from idle time and interval length
			if((readIoTime >= 0) && (writeIoTime >= 0)){
				pdStats.setTotalIoTime(readIoTime + writeIoTime);	
			} else if (totalIdleTime >= 0){
				pdStats.setTotalIoTime((pdStats.getIntervalLen() * 1000) - convertIOTime(totalIdleTime));
				totalIoTimeInMs = true;
			}			
		}

		//adjust io times
		pdStats.setReadIoTime(convertIOTime(pdStats.getReadIoTime()));
		pdStats.setTotalIoTime(totalIoTimeInMs ? pdStats.getTotalIoTime() : convertIOTime(pdStats.getTotalIoTime()));
		pdStats.setWriteIoTime(convertIOTime(pdStats.getWriteIoTime()));
	}

    /**
     * <pre>
     * After-sample processing of summary stats data specific for SMI-S storage
     * elements: sets the clock tick interval on every summary object and
     * the utilization percentage on volume summary objects.
     * </pre>
     */
    public void processSumPerfData(PdPerfStatsData[][] appsdNewData)
    {
        PdSumSmisStats bspData = null;
        BssdElementMap map = null;
        BssdCounter counter = null;

        long totalIoTime = -1;
        long readIoTime = -1;
        long writeIoTime = -1;

        // Without a valid clock tick interval, no summary object gets an interval or a
        // utilization.
        if((appsdNewData == null) || clockTickInterval == -1){
        	return;
        }

        //convert the clock tick interval to a multiplier
        double clkTickAdjuster = (double)clockTickInterval/1000.0;

        //First need to set the clock tick interval
        //on each object as it is used within BspData
        for (int i=0; i < appsdNewData.length; i++)
        {
            if (appsdNewData[i] != null)
            {
                for (int j=0; j < appsdNewData[i].length; j++)
                {
                    if (appsdNewData[i][j] != null &&
                        appsdNewData[i][j] instanceof PdSumSmisStats)
                    {
                        bspData = (PdSumSmisStats) appsdNewData[i][j];
                        bspData.setClockTickInterval(clockTickInterval);
                    }
                }
            }
        }

        //find the io time counters of each volume by their dbColumnName
        if (appsdNewData[12] != null)
        {
            for (int i=0; i < appsdNewData[12].length; i++)
            {
                if (appsdNewData[12][i] != null &&
                        appsdNewData[12][i] instanceof PdSumSmisStats)
                {
                    bspData = (PdSumSmisStats) appsdNewData[12][i];
                    map = bspData.getElementMap();

                    for (int j = 0; j < map.getElementCount(); j++)
                    {
                        counter = map.getCounterAtPosition(j);
                        if (counter.getDbColumnName().equalsIgnoreCase("IO_TIME_COUNTER"))
                        {
                            totalIoTime = bspData.getBssdCounterValue(counter);
                        }
                        if (counter.getDbColumnName().equalsIgnoreCase("READ_IO_TIME_COUNTER"))
                        {
                            readIoTime = bspData.getBssdCounterValue(counter);
                        }
                        if (counter.getDbColumnName().equalsIgnoreCase("WRITE_IO_TIME_COUNTER"))
                        {
                            writeIoTime = bspData.getBssdCounterValue(counter);
                        }
                        // Stops scanning once a total time, or both a read and a write time, have
                        // been found. A total found later in the map is not looked at once both
                        // the read and write times are present.
                        if (totalIoTime != -1 || (readIoTime != -1 && writeIoTime != -1))
                        {
                            break;
                        }
                    }
                   if(totalIoTime == -1 && (readIoTime == -1 || writeIoTime == -1)){
                       bspData.setUtilPerc(-1.0);                	   
                   } else { 
                	   if(totalIoTime != -1){                	   
                		   // The counter is in clock ticks, and clkTickAdjuster turns it into
                		   // milliseconds. The interval comes from getSmpTime()*60, which treats
                		   // the sample time as minutes, so a 5 minute sample gives 300.
                		   bspData.setUtilPerc(computeUtilization(totalIoTime * clkTickAdjuster, bspData.getSmpTime()*60));
                	   } else {
                		   bspData.setUtilPerc(computeUtilization(((readIoTime+writeIoTime)* clkTickAdjuster), bspData.getSmpTime()*60));
                	   }
                   }
                   // Resets are needed per volume, otherwise one volume's times would leak into
                   // the next volume's utilization.
                   totalIoTime = -1;
                   readIoTime = -1;
                   writeIoTime = -1;
                }
            }
        }
    }

	/**
	 * Reads the clock tick interval of the subsystem from the database and
	 * stores it when it is valid.
	 */
	private int getClockTickInterval(DeviceId did) throws TPCServerException
	{
		final String METHOD = "getClockTickInterval";

		getLoggingService().traceEntry(CLASS.getName(), METHOD);
		int cti = -1;

		// Invalid devices return -1 without touching the stored interval.
		if(did == null || did.getDeviceKey() <= 0){
			getLoggingService().traceMsg(CLASS.getName(), METHOD, "An invalid DeviceId was passed in.");
			getLoggingService().traceExit(CLASS.getClass(), METHOD, "-1");
			return cti;
		}

		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection conn = null;
		DBPreparedStatement pstmt = null;
		DBResultSet rs = null;
		try
		{
			try
			{
				conn = (DBConnection) ds.getPooledConnection();
			}
			catch (SQLException se)
			{
				getLoggingService().traceException( CLASS.getName(), METHOD, se,
						"Unable to retrieve a database connection.");
				getLoggingService().traceExit(CLASS.getClass(), METHOD);
				throw new TPCServerException( new TPCMessage(
						"HWNPM3000E", new String[] {} ) );
			}

			if (conn == null)
			{
				getLoggingService().traceMsg(CLASS.getName(), METHOD,
						"The database connection was null.");
				getLoggingService().traceExit(CLASS.getClass(), METHOD);
				throw new TPCServerException( new TPCMessage(
						"HWNPM3000E", new String[] {} ) );
			}

			String strAgent = this.getCollThread().getMonitorState().getAgentId();
			if(strAgent == null)
			{
				strAgent = "";
			}
			else if(strAgent.indexOf(',')>=0)
			{
				// Only the part before the first comma is compared with SERVICE_URL. For example,
				// "a,b" becomes "a".
				strAgent = strAgent.substring(0, strAgent.indexOf(','));
			}

			String ctiQuery = "select CLOCK_TICK_INTERVAL,SERVICE_URL from " +
					BspCapabilities.getTablename() +
					" bc left outer join " + Cimom2namespace.getTablename() +
					" cn on bc." + "CIM_NAMESPACE_ID" + "=cn." + "CIM_NAMESPACE_ID" +
					" left outer join " + RegisteredCimom.getTablename() +
					" rc on cn." + "CIMOM_ID" + "=rc." + "REG_CIMOM_ID" +
					" where bc." + "SUBSYSTEM_ID" + "=" + did.getDeviceKey();
			try
			{
				pstmt = conn.prepareStatement(ctiQuery);
				getLoggingService().debugMax(CLASS.getName(), METHOD, "Running query: " + ctiQuery);
				rs = pstmt.executeQuery();

				//take the first row, but prefer the row of the current agent
				while (rs != null && rs.next())
				{
					// The first row always sets the value, and any later row whose SERVICE_URL
					// equals the agent id overrides it. Without a matching agent row, the last
					// matching row wins over the first. An empty agent string only matches an
					// empty URL.
					if(cti == -1 || strAgent.equals(rs.getString(2)))
					{
						cti = rs.getInt(1);
					}
				}

				// Only a positive interval replaces the stored one, so a zero or negative value
				// from the database keeps the previous interval. That previous value may still be
				// the initial -1.
				if(cti > 0)
				{
					clockTickInterval = cti;
				}
                else
                {
                    cti = -1;
                }
                // We do this so that the result set is closed
                rs.close();
                rs = null;

                // We do this so that the prepared statement is closed
                pstmt.close();
                pstmt = null;
			}
			catch (SQLException se)
			{
				getLoggingService().traceException(  CLASS.getName(), METHOD, se,
						"Error retrieving SMI-S subsystem's clock tick interval." +
						" Subsystem: " + did.getTraceName() + ";  Query: " + ctiQuery);
				getLoggingService().traceExit(CLASS.getClass(), METHOD);
				throw new TPCServerException( new TPCMessage(
						"HWNPM3002E", new String[] {} ) );
			}
		}
		finally
		{
			try
			{
				if (rs != null) {
					rs.close();
				}
			}
			catch (SQLException se)
			{
				getLoggingService().traceException( CLASS.getName(), METHOD, se, "Error in closing result set.");
			}

			try
			{
				if (pstmt != null) {
					pstmt.close();
				}
			}
			catch (SQLException se)
			{
				getLoggingService().traceException( CLASS.getName(), METHOD, se,
						"Error in closing prepared statement.");
			}

			try
			{
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}
			}
			catch (SQLException se)
			{
				getLoggingService().traceException( CLASS.getName(), METHOD, se,
						"Error in closing database connection.");
			}
		}
		getLoggingService().traceExit(CLASS.getClass(), METHOD, "Clock Tick Interval = " + cti);
		return cti;
	}
}
