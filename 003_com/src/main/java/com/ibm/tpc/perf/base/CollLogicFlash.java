package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdDiskConfig;
import com.ibm.tpc.perf.config.CdNodeConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdPortConfigSVC;
import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.CounterDataServiceFlashSnmp;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdAggFlashNodeStats;
import com.ibm.tpc.perf.stats.PdAggFlashSysStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFlashModuleStats;
import com.ibm.tpc.perf.stats.PdSmpFlashPortStats;
import com.ibm.tpc.perf.stats.PdSumFlashPortStats;

import java.util.HashMap;

/**
 *  Implements the collection logic for Flash storage systems.
 *
 */
public class CollLogicFlash extends CollLogic implements IConfCorrelator, PmConstants
{
    /** 
     * Constructor that sets the expected number components of each type 
     * to the default values.
     * 
     * @param ctMain - the thread using this CollLogic object
     * @param cdsObj - the counter data service to get counter data from
     */
    public CollLogicFlash(CollectorThread ctMain, ICounterDataService cdsObj)
    {
        this(ctMain, cdsObj, EXP_COMPS);
    }
    
    /**
     * Constructor that sets the expected number of each component in the
     * current device.  Useful for non-default models.
     * 
     * @param ctMain - the thread using this CollLogic object
     * @param cdsObj - the counter data service to get counter data from
     * @param aiExpComps - the array of expected component counts; each index
     *         corresponds to the component type value, and the value at the
     *         index is the expected number of that type of component
     */
    protected CollLogicFlash(CollectorThread ctMain, ICounterDataService cdsObj, 
            int[] aiExpComps)
    {
        super(ctMain, cdsObj);

        // index 2: ports, 15: nodes, 20: flash modules
        hmPortIds = new HashMap<String,ComponentId>(2 * aiExpComps[2],0.5f);
        hmNodeIds = new HashMap<String,ComponentId>(2 * aiExpComps[15],0.5f);
        hmModIds=new HashMap<String,ComponentId>(2 * aiExpComps[20],0.5f);
        
        // Because the component types are not zero-based, we need to create an 
        // array element for each possible type.  So we use the maximum comp type
        // value to init the array with the correct number of elements.
        ahmConfig = new HashMap[31];
        for (int i = 0; i < ahmConfig.length; i++)
        {
            // Types with no expected components get no map, so lookups on those indexes throw
            // NullPointerException.
            if (aiExpComps[i] > 0)
                ahmConfig[i] = new HashMap<>(2 * aiExpComps[i],
                        0.5f);
            else
                ahmConfig[i] = null;
        }
    }

    /**
     * Retrieves configuration data for the device.
     */
    @Override
    public void updateConfigData() throws TPCServerException
    {
        IConfigDataService cds = null;
        CdStorageSubsystemConfig css = null;
        CdPortConfig[] cpc = null;    
        CdNodeConfig[] cnc = null;
        CdDiskConfig[] cdc = null;
        String err = null;
        Exception exc = null;
        DeviceId didTarget = getDeviceId();
        HashMap[] ahmOld = null;
        
        try
        {
            // Any exception here, including a null service, is turned into the generic error and
            // rethrown below as TPCServerException.
            cds = PmControl.getInstance().getConfigDataService();
            css = cds.getStorageSubsystemConfig(didTarget);
            cnc = cds.getNodeConfig(didTarget);
            cpc = cds.getPortConfig(didTarget);
            cdc = cds.getDiskConfig(didTarget);
            
            if (css == null)
                err = "Unable to retrieve storage system configuration data";
            else if (cnc == null || cnc.length == 0)
                err = "Unable to retrieve storage system node configuration data";
            else if (cdc == null || cdc.length == 0)
                err = "Unable to retrieve flash module configuration data";
        }
        catch(Exception e)
        {
            err = "Unable to retrieve configuration data";
            exc = e;
        }

        // An empty port list is accepted, unlike empty node or module lists, so a system with no
        // ports still loads.
        if (err == null)
        {
            PmControl.getInstance().getLoggingService().logCollectorMsg(INFO_CONFIG_UPDATED, 
                    'I', new String[]{Integer.toString(cnc == null ? 0 : cnc.length), 
                    Integer.toString(cpc == null ? 0 : cpc.length), 
                    Integer.toString(cdc == null ? 0 : cdc.length)}, didTarget);
            
            // Keeps the previous config maps so processSummPerfData below still finds the old port
            // configs for the summary data being finalized. The new maps are built from EXP_COMPS,
            // not from the counts given to the constructor.
            ahmOld = ahmConfig;
            ahmConfig = new HashMap[31];
            for (int i = 0; i < ahmConfig.length; i++)
            {
                if (EXP_COMPS[i] > 0)
                    ahmConfig[i] = new HashMap<>(2 * 
                            EXP_COMPS[i], 0.5f);
                else
                    ahmConfig[i] = null;
            }
            
            // Remove previous data from the caches
            hmPortIds.clear();
            hmNodeIds.clear();
            hmModIds.clear();
            
            // Index 1 holds the single subsystem. Slots 1, 2, 15 and 20 are non-null here only
            // because EXP_COMPS sets counts for them; a zero count would leave the slot null and
            // this put would throw.
            ahmConfig[1].put(css.getComponentId(), css);
            cssDevice = css;
            
            for (int i = 0; cpc != null && i < cpc.length; i++)
                ahmConfig[2].put(cpc[i].getComponentId(), cpc[i]);
            
            for (int i = 0; i < cnc.length; i++)
                ahmConfig[15].put(cnc[i].getComponentId(), cnc[i]);

            for (int i = 0; i < cdc.length; i++)
                ahmConfig[20].put(cdc[i].getComponentId(), cdc[i]);
                
            // Port keys are trimmed WWPNs so that raw ids, which convertRawIdToCompId also trims,
            // match regardless of surrounding blanks. Duplicate WWPNs keep the last port.
            for (int i = 0; cpc != null && i < cpc.length; i++)
                hmPortIds.put(cpc[i].getWwpn().trim(), cpc[i].getComponentId());
            
            // Node keys are the decimal node number as text, for example node 1 maps under "1".
            for (int i = 0; i < cnc.length; i++)
                hmNodeIds.put(String.valueOf(cnc[i].getNodeNum()), cnc[i].getComponentId());
            
            for (int i = 0; i < cdc.length; i++){
                hmModIds.put(cdc[i].getDiskId().trim(), cdc[i].getComponentId());
            }
            
            // Lets the SNMP counter source react to the new configuration before summary data is
            // processed.
            if (this.getCounterDataService() != null && this.getCounterDataService() instanceof CounterDataServiceFlashSnmp)
            {
                ((CounterDataServiceFlashSnmp)this.getCounterDataService())
                        .configChanged();
            }
            
            // After successfully loading new configuration data, update the 
            // summary counter data.
            this.processSummPerfData(ahmOld);
        }
        else {
            String strDev = PmControl.getDeviceName(didTarget);
            err += " for " + strDev + ".";

            if (exc != null)            
                PmControl.getInstance().getLoggingService().traceException(this, "updateConfigData()", exc, err);
            else
                PmControl.getInstance().getLoggingService().traceMsg(this, "updateConfigData()", err);
            // The thrown message names only the device; the detailed cause goes to the trace.
            throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE, 
                    'E', strDev));
        }
    }

    @Override
    public ComponentId convertRawIdToCompId(DeviceId did, String strCompType,
            Object objRawId)
    {
        ComponentId cidRetVal = null;
        boolean bValid = true;
        
        if (objRawId instanceof String)
        {
            String raw = ((String)objRawId).trim();
            
            // Type names are compared ignoring case; "drives" selects flash modules.
            if (strCompType.equalsIgnoreCase("port"))
            {
                cidRetVal = hmPortIds.get(raw);
            }
            else if (strCompType.equalsIgnoreCase("node"))
            {
            	cidRetVal = hmNodeIds.get(raw);
            }
            else if (strCompType.equalsIgnoreCase("drives"))
            {
            	cidRetVal = hmModIds.get(raw);
            }
            else
                bValid = false;
        }
        // Ids that are not strings, or a lookup miss for a known type, are reported as
        // unrecognized; an unknown type name returns null without reporting.
        if (bValid && cidRetVal == null)
            registerUnrecognizedId(strCompType, objRawId);
                
        return cidRetVal;
    }

    @Override
    public ComponentId getEncompassingCompId(ComponentId cid, short sCompType)
    {
        ComponentId cidOut = null;
        CdPortConfigSVC cpc = null;
        CdNodeConfig cnc = null;
        CdDiskConfig cdc = null;
        
        // Only ports and flash modules have encompassing components here; any other type, or an id
        // absent from the config maps, yields null.
        switch (cid.getCompType())
        {
            case 2: // port
                // Port config entries must be CdPortConfigSVC, or this cast throws.
                cpc = (CdPortConfigSVC)ahmConfig[2].get(cid);
                if (cpc != null)
                {
                    switch (sCompType)
                    {
                        case 1: // subsystem
                            // cssDevice is set only after a successful config update; before that
                            // this dereference fails.
                            cidOut = cssDevice.getComponentId();
                            break;
                            
                        case 15: // node
                            cnc = getNode(cpc);
                            if (cnc != null)
                                cidOut = cnc.getComponentId();
                            
                            break;
                            
                        default:
                            ;
                    }
                }
                break;
            case 20: // flash module
                cdc = (CdDiskConfig)ahmConfig[20].get(cid);
                if (cdc != null)
                {
                    switch (sCompType)
                    {
                        case 1: // subsystem
                            cidOut = cssDevice.getComponentId();
                            break;
                            
                        default:
                            ;
                    }
                }
                break;
        }
        
        return cidOut;
    }
    
    @Override
    protected void processSampPerfData(PdPerfStatsData appsdNewData[][], 
            boolean bRollup)
    {
        PdAggFlashSysStats afs = null;
        PdSmpFlashModuleStats sfm = null;
        
        
        // Compute port bandwidths
        if (appsdNewData[2] != null)
        {
            for (int i = 0; i < appsdNewData[2].length; i++)
            {
                if (appsdNewData[2][i] instanceof PdSmpFlashPortStats)
                    setBandwidths(appsdNewData[2][i]);
            }
        }

        // Calculate average health percentage and wear level
        if (appsdNewData[1] != null &&
        		appsdNewData[20] != null){
        	short health = 0;
        	short wearAvg = 0;
        	short divisor = 0;
        	for (int i = 0; i < appsdNewData[20].length; i++)
        	{
        		if (appsdNewData[20][i] instanceof PdSmpFlashModuleStats){
        			sfm = (PdSmpFlashModuleStats)appsdNewData[20][i];
        			health += sfm.getHealthPerc();
        			wearAvg += sfm.getAvgWearPerc();
        			divisor += 1;
        		}
        	}
        	// Assumes the subsystem array's first element is a PdAggFlashSysStats; any other type
        	// at index 0 raises ClassCastException.
        	afs = (PdAggFlashSysStats)appsdNewData[1][0];
        	// Skips the averages when no flash module sample was present, so a division by zero
        	// can't occur and the previous values on the aggregate stay.
        	if (divisor > 0){
        		// Rounds the mean half-up before narrowing: health totals 95+96+98 over 3 modules
        		// gives 96.33+0.5, truncated to 96. The totals are shorts, so large module counts
        		// with high percentages can exceed 32767.
        		afs.setHealthPerc((short)((double)health/divisor + 0.5));
        		afs.setAvgWearPerc((short)((double)wearAvg/divisor + 0.5));
        	}
        }
    }

    @Override
    protected void processSummPerfData(PdPerfStatsData appsdNewData[][])
    {
        if (appsdNewData[2] != null)
        {
            for (int i = 0; i < appsdNewData[2].length; i++)
            {
                if (appsdNewData[2][i] instanceof PdSumFlashPortStats)
                    setBandwidths(appsdNewData[2][i]);
            }
        }
    }

    /**
     * Reference objects use -1 for short fields and lMaxLim64 for long fields, with a zero
     * timestamp and interval.
     */
    @Override
    protected PdPerfStatsData getReferenceObject(int iCompType)
    {
        PdPerfStatsData pdRet = null;
        PerfTimestamp pts = new PerfTimestamp(0L, 0);
        short s1 = -1;
        long x = lMaxLim64;
        
        switch (iCompType)
        {            
            case 1: // subsystem
                pdRet = new PdAggFlashSysStats(pts, 0, null, 
                    s1, s1, x, x, x, x,
                    x, x, x, x,
                    x, x, s1, s1,
                    s1, s1, x);
                break;
            case 2: // port
                pdRet = new PdSmpFlashPortStats(pts, 0, null,                
                        x, x, x, x,  
                        x, x, x, x ,
                        s1, s1);
                break;
            case 15: // node
                pdRet = new PdAggFlashNodeStats(pts, 0, null, s1, x, x, x, x, x, x, x, x);
                break;
            case 20: // flash module
                 pdRet = new PdSmpFlashModuleStats(pts, 0, null,                
                        x, x, s1, s1,
                        s1, s1, x);
                 break;
            default:
        }
        
        return pdRet;
    }

    /**
     * Gets the manager's representation of the component ID based on the 
     * performance monitoring component ID.
     * 
     * @param sCompType the component type
     * @param iCompKey the component key
     * 
     * @return the manager's ComponentId for this component
     */
    public ComponentId getCompId(short sCompType, int iCompKey)
    {
        return new ComponentId(getDeviceId(), sCompType, iCompKey, null,
                null);
    }
    /**
    *  Gets the node that corresponds to the port.
     * 
     * @param cpc the port
     * @return the node
     */
       protected CdNodeConfig getNode(CdPortConfigSVC cpc)
        {
            final String method = "getNode";
            
            CdNodeConfig cncCfg = null;
            ComponentId cid = null;
            
            // The node found for a port is cached in the port's user data, so the map lookup runs
            // once per port per configuration load.
            if (cpc != null && cpc.getUserData() != null)
            {
                cncCfg = (CdNodeConfig)cpc.getUserData();
            }
            else
            {
                try
                {
                   // A null cpc reaches here and throws inside the try, which is caught and yields
                   // null.
                   cid = getCompId((short) 15, cpc.getNodeKey());
                   if (cid != null)
                        cncCfg = (CdNodeConfig)ahmConfig[15].get(cid);
                   // Stores null too when no node matches, so a later call repeats the lookup.
                   cpc.setUserData(cncCfg);
                }
                catch (Exception exc)
                {
                    cncCfg = null;
                    log.debugMax(this, method, "Port: " + cpc.getComponentId() + "Error: " + exc);
                }
            }
            
            if (cncCfg == null)
            {
                log.traceMsg(this, method, "Unable to find the Node for port "
                        + (cpc == null ? "null" : cpc.getComponentId().toString())
                        + ".  Data for this port cannot be aggregated.");
            }
            
            return cncCfg;
        }
        
    /**
     * Sets the bandwith values for the given port stats object.
     * 
     * @param ppsd - the port stats object with which to compute the bandwidths
     */
    protected void setBandwidths(PdPerfStatsData ppsd)
    {
        // Ports absent from the current config are left without bandwidths.
        CdPortConfig cpc = (CdPortConfig)ahmConfig[2].get(
                ppsd.getCompId());
        
        if (cpc != null)
        {
            if (ppsd instanceof PdSmpFlashPortStats)
            {
                PdSmpFlashPortStats sfp = (PdSmpFlashPortStats)ppsd;
                // Sample stats use their interval length directly as the time span.
                sfp.setSendBandwidth(computeBandwidth(sfp.getSendKb(), true,
                        cpc.getCurSpeed(), sfp.getIntervalLen()));
                sfp.setRecvBandwidth(computeBandwidth(sfp.getRecvKb(), true,
                        cpc.getCurSpeed(), sfp.getIntervalLen()));                
            }
            else if (ppsd instanceof PdSumFlashPortStats)
            {
                PdSumFlashPortStats sfp = (PdSumFlashPortStats)ppsd;
                // Summary stats carry the sample time in minutes; times 60 gives seconds, for
                // example 5 minutes gives 300.
                sfp.setSendBandwidth(computeBandwidth(sfp.getSendKb(), true, 
                        cpc.getCurSpeed(), sfp.getSmpTime() * 60));
                sfp.setRecvBandwidth(computeBandwidth(sfp.getRecvKb(), true,
                        cpc.getCurSpeed(), sfp.getSmpTime() * 60));
               
            }
        }
    }

    /**
     *  The expected number components of each type.
     */
    private static final int[] EXP_COMPS = new int[31];
    
    /**
    *  The expected number components of each type.
    */
   private static final int MAX_EXP_SUBSYSTEM = 1;
   private static final int MAX_EXP_NODES = 2;
   private static final int MAX_EXP_PORTS = 24;
   private static final int MAX_EXP_MODULES=12;
    
    static
    {
        // Array elements already start at zero; only types 1, 2, 15 and 20 get nonzero counts.
        for (int i = 0; i <= 30; i++)
            EXP_COMPS[i] = 0;
        
        EXP_COMPS[1] = MAX_EXP_SUBSYSTEM;
        EXP_COMPS[15] = MAX_EXP_NODES;
        EXP_COMPS[2] = MAX_EXP_PORTS;
        EXP_COMPS[20] = MAX_EXP_MODULES;
        
    }
    
    /** 
     *  The object to get one-instance logging.
     */
    private static final ILoggingService log = 
        PmControl.getInstance().getLoggingService();
                
    /**
     *  The storage subsystem representing the current device: this
     *  assumes a 1-to-1 correspondence between the monitored device
     *  and the storage subsystem.
     */
    protected CdStorageSubsystemConfig cssDevice = null;
    
    /** The maps of conf correlation between raw ids and components */
    protected HashMap<String,ComponentId> hmPortIds;
    protected HashMap<String,ComponentId> hmNodeIds;
    protected HashMap<String,ComponentId> hmModIds;
    
    

    /**
    *  The code for an error when configuration data for the device
    *     is unavailable.   
    */
   private static final int ERR_CONFIG_UNAVAILABLE = 2050;
   /** A message signifying configuration data was updated. */
   private static final int INFO_CONFIG_UPDATED = 2204;

}
