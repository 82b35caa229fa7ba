package com.ibm.tpc.perf.api.report.dev;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.report.IDevProvider;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.CdIOGroupConfig;
import com.ibm.tpc.perf.config.CdMDiskConfig;
import com.ibm.tpc.perf.config.CdNodeConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdPortConfigSVC;
import com.ibm.tpc.perf.config.CdStoragePoolSVC;
import com.ibm.tpc.perf.config.CdStorageSubsystemSVC;
import com.ibm.tpc.perf.config.CdVolumeSVC;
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
 * This class will provide the functionality to return the parent/child 
 * relationships.
 *
 */
public class DevProviderSVC implements IDevProvider, PmConstants
{
    private ILoggingService     logging = LoggingServiceFactory.getInstance();
    
    private IConfigDataService  cds     = ConfigDataServiceFactory.getInstance();

    // this is intended to contain at least one map for each component type
    private HashMap[]           cfgElements = new HashMap[24];

    private CdStorageSubsystemSVC cssDevice;
    
    /**
     * Expected element count per component type, indexed by type number; zero means no map is kept
     * for that type.
     */
    private static final int    EXP_COMPS[] = new int[24];

    // some info on the expected configuration of thse sub-components
    private static final int    MAX_EXP_SUBSYSTEM   = 1;
    private static final int    MAX_EXP_SUBSYS_PORT = 16;
    private static final int    MAX_EXP_SVC_IOGRP   = 128;
    private static final int    MAX_EXP_SVC_MDGRP   = 128;
    private static final int    MAX_EXP_SVC_MDISK   = 128;
    private static final int    MAX_EXP_VOL         = 2048;
    private static final int    MAX_EXP_SVC_NODE    = 4;
    private static final int    MAX_EXP_SVC_NNODE   = 32;
    private static final int    MAX_EXP_SVC_NMDISK  = 512;
    private static final int    MAX_EXP_SVC_NVDISK  = 8096;

    private static final String SNAPSHOT_NOT_FOUND  = "HWNPM3004E";
    private static final int    INVALID_PARAMETER_MSG_NUM = 600;
    private static final int    ERR_CONFIG_UNAVAILABLE  = 0x802;
    
    static {
        // note: component number equals the array index
        for(int i=0; i<=23; i++)
            EXP_COMPS[i] = 0;
        EXP_COMPS[1]  = MAX_EXP_SUBSYSTEM;
        EXP_COMPS[2]  = MAX_EXP_SUBSYS_PORT;
        EXP_COMPS[5]  = MAX_EXP_SVC_IOGRP;
        EXP_COMPS[7]  = MAX_EXP_SVC_MDGRP;
        EXP_COMPS[11] = MAX_EXP_SVC_MDISK;
        EXP_COMPS[12] = MAX_EXP_VOL;
        EXP_COMPS[15] = MAX_EXP_SVC_NODE;
        EXP_COMPS[16] = MAX_EXP_SVC_NNODE;
        EXP_COMPS[17] = MAX_EXP_SVC_NMDISK;
        EXP_COMPS[18] = MAX_EXP_SVC_NVDISK;
    }
    
    /**
     * Default constructor. Creates a map for every component type that has
     * an expected number of elements.
     * <p>
     * @see com.ibm.tpc.perf.api.report.IDevProvider
     */
    public DevProviderSVC()
    {
        // make sure the cfgElements object is clear before anyone uses it
        for (int i=0; i<cfgElements.length; i++)
        {
            // for any index that has an expected number of elements, create
            // an associated HashMap. Otherwise, we want to leave it NULL.
            // The expected number of elements isn't necessarily the right size
            // for the map, so try .5 as a tuning factor.
            if ( EXP_COMPS[i] > 0 )
                cfgElements[i] = new HashMap(2*EXP_COMPS[i], (float) 0.5);
            else
                cfgElements[i] = null;
        }
        
        return;
    }


    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.report.IDevProvider#getParentCompIds(short, com.ibm.tpc.perf.identifier.ComponentId[], java.util.Calendar, com.ibm.tpc.perf.identifier.DeviceId)
     */
    public ComponentId[][] getParentCompIds(short sCompType, ComponentId[] acid, Calendar calTime, DeviceId diDevId) 
                          throws TPCServerException, InvalidParameterException
    { 
        logging.traceEntry(this, "getParentCompIds"); 
        
        ComponentId[] originalTarg = acid;
        ComponentId[] currRslt = null;
        ArrayList retCompsArr = new ArrayList();
        CdVolumeSVC cvdisk = null;
        // Only these types are accepted when targets are passed; a type outside the list or a
        // mismatched entry is rejected as invalid parameter 2.
        boolean compTypOK  = (sCompType == 11 || sCompType == 12 ||
                              sCompType == 7  || sCompType == 5  ||
                              sCompType == 15 || sCompType == 1  ||
                              sCompType == 2 );

        if( originalTarg != null )
        {
            for (int i=0; i < originalTarg.length; i++)
           {
               // Every given target must be non-null and of sCompType; one bad entry rejects the
               // whole call.
               if (   ( originalTarg[i] == null )
                   || ( originalTarg[i].getCompType() != sCompType || !compTypOK )
                   )
               {
                   throw new InvalidParameterException( 2, 
                                          MsgUtil.getMsg( INVALID_PARAMETER_MSG_NUM, 
                                                          'E', 
                                                          new String[] { "getParentCompIds",
                                                                         "2",
                                                                         "compType="+(originalTarg[i] == null ? "null" : "" + originalTarg[i].getCompType())+"(devType="+diDevId.getDeviceType()+")",
                                                                         "acid" } ) );
               }
            }
        }
        
        // Let's make sure we're consistent with other data retrievals by
        // using the snapshot for calTime.  If none, we'll use the live data.
        int snapshotId = -1;
        try
        {
            // A snapshot id of -1 remains when no snapshot exists for calTime, and the DeviceId
            // then asks for live data.
            snapshotId = cds.getSnapshotId(diDevId.getDeviceKey(), calTime);
        }
        catch (TPCServerException tse)
        {
            // OK - just leave use the live data.
            if (!(tse.getTPCMessage().getMsgId().equals(SNAPSHOT_NOT_FOUND)))
                throw tse; // but only if there wasn't simply not a snapshot
        }
        
        DeviceId didTarget = new DeviceId(snapshotId, diDevId.getDeviceType(), diDevId.getDeviceKey(), diDevId.getOsType(), diDevId.getInternalName(), diDevId.getDisplayName());
       
        // Volumes are loaded only for type 12, the sole case here that reads map 12.
        updateConfigData(didTarget, sCompType == 12);

        // With no targets given, every known component of the type is used; getCompIds returns
        // null when none exist, which is treated as an empty list.
        if (originalTarg == null)
            originalTarg = getCompIds(sCompType);
        if (originalTarg == null)
            originalTarg = new ComponentId[0];

        for (int i=0; i < originalTarg.length; i++)
        {
            if( originalTarg[i] != null )
            {
                switch (originalTarg[i].getCompType())
                {
                    case 1:
                        // subsystem: all I/O groups
                        currRslt = new ComponentId[1 + cfgElements[5].size()];
                        Iterator itr = cfgElements[5].keySet().iterator();
                        for (int j=1; j< currRslt.length; j++)
                            currRslt[j] = (ComponentId) itr.next();
                        break;

                    case 2:
                        // port: owning node
                        currRslt = new ComponentId[2];
                        currRslt[1] = getEncompassingCompId(originalTarg[i], (short) 15);
                        break;

                    case 5:
                    case 7:
                        // I/O group or MDisk group: subsystem
                        currRslt = new ComponentId[2];
                        currRslt[1] = getEncompassingCompId(originalTarg[i], (short) 1);
                        break;

                    case 11:
                        // MDisk: MDisk group
                        currRslt = new ComponentId[2];
                        currRslt[1] = getEncompassingCompId(originalTarg[i], (short) 7);
                        break;
                        
                    case 12:
                        // volume: MDisks
                        cvdisk = (CdVolumeSVC) cfgElements[12].get(originalTarg[i]);

                        ArrayList temp = getMDisks(cvdisk);
                        if (temp != null)
                        {
                            currRslt = new ComponentId[1 + temp.size()];
                            for (int j=0; j < temp.size(); j++)
                                currRslt[j+1] = ((CdMDiskConfig) temp.get(j)).getComponentId();
                        }
                        break;

                    case 15:
                        // node: I/O group
                        currRslt = new ComponentId[2];
                        currRslt[1] = getEncompassingCompId(originalTarg[i], (short) 5);
                        break;
                        
                    default:
                        // We don't have any alternative to defaulting to nothing.
                        break;
                } // switch on compType of originalTarg
                
            }

            // currRslt is not reset per iteration, so a target whose case leaves it unchanged
            // reuses the previous row and overwrites its slot 0.
            if (currRslt != null)
            {
                currRslt[0] = originalTarg[i];
                retCompsArr.add(currRslt);
            }
        }

        // Each row has the target at index 0 followed by its parents; a parent that cannot be
        // resolved appears as null.
        ComponentId aaciRet[][] = (ComponentId[][]) retCompsArr.toArray(new ComponentId[retCompsArr.size()][]);
        logging.traceExit(this, "getParentCompIds");
        
        return aaciRet;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.api.report.IDevProvider#getChildCompIds(short, com.ibm.tpc.perf.identifier.ComponentId[], java.util.Calendar, com.ibm.tpc.perf.identifier.DeviceId)
     */
    public ComponentId[][] getChildCompIds(short sCompType, ComponentId[] acid, Calendar calTime, DeviceId diDevId) 
                          throws TPCServerException, InvalidParameterException
    { 
        logging.traceEntry(this, "getChildCompIds");
        
        ComponentId[] originalTarg = acid;
        ArrayList retCompsArr = new ArrayList();
        ArrayList currRslts   = new ArrayList();
        CdMDiskConfig cmdisk = null;
        CdStoragePoolSVC cmdgrp = null;
        CdNodeConfig cnc = null;
        CdPortConfig cpc  = null;
        // Ports are not accepted as targets here, since they have no children in this model.
        boolean compTypOK  = (sCompType == 11 || sCompType == 7 ||
                              sCompType == 15 || sCompType == 5 ||
                              sCompType == 1 );

        if( originalTarg != null )
        {
            for (int i=0; i < originalTarg.length; i++)
           {
               if (   ( originalTarg[i] == null )
                   || ( originalTarg[i].getCompType() != sCompType || !compTypOK )
                   )
               {
                   throw new InvalidParameterException( 2, 
                                          MsgUtil.getMsg( INVALID_PARAMETER_MSG_NUM, 
                                                          'E', 
                                                          new String[] { "getChildCompIds",
                                                                         "2",
                                                                         "compType="+(originalTarg[i] == null ? "null" : "" + originalTarg[i].getCompType())+"(devType="+diDevId.getDeviceType()+")",
                                                                         "acid" } ) );
               }
            }
        }
        
        // Let's make sure we're consistent with other data retrievals by
        // using what we think is the appropriate snapshot or the live data.
        int snapshotId = -1;
        try
        {
            snapshotId = cds.getSnapshotId(diDevId.getDeviceKey(), calTime);
        }
        catch (TPCServerException tse)
        {
            // OK - just leave use the live data.
            if (!(tse.getTPCMessage().getMsgId().equals(SNAPSHOT_NOT_FOUND)))
                throw tse; // but only if there wasn't simply not a snapshot
        }
        
        DeviceId didTarget = new DeviceId(snapshotId, diDevId.getDeviceType(), diDevId.getDeviceKey(), diDevId.getOsType(), diDevId.getInternalName(), diDevId.getDisplayName());
                
        // Volumes are loaded only for MDisk targets, the sole case that reads map 12.
        updateConfigData(didTarget, sCompType == 11);

        if (originalTarg == null)
            originalTarg = getCompIds(sCompType);
        if (originalTarg == null)
            originalTarg = new ComponentId[0];

        for (int i=0; i < originalTarg.length; i++)
        {
            // Reused list is cleared per target; toArray copies it into a new row, so clearing
            // does not affect rows already added.
            currRslts.clear();
            if( originalTarg[i] != null )
            {
                currRslts.add(originalTarg[i]);
                Iterator iter;
                ComponentId currCid;
                ComponentId currParentCid;

                switch (originalTarg[i].getCompType())
                {
                    case 1:
                        // child MDisk groups
                        iter = cfgElements[7].values().iterator();
                        while (iter.hasNext())
                        { 
                            cmdgrp = (CdStoragePoolSVC) iter.next();
                            currCid = cmdgrp.getComponentId();
                            // Each child is matched by resolving its parent, so the cost is one
                            // map pass per target.
                            currParentCid = getEncompassingCompId(currCid, (short) 1);

                            if (currParentCid != null && currParentCid.equals(originalTarg[i]))
                                currRslts.add(currCid);
                        }
                        break;

                    case 5:
                        // child nodes
                        iter = cfgElements[15].values().iterator();
                        while (iter.hasNext())
                        { 
                            cnc = (CdNodeConfig) iter.next();
                            currCid = cnc.getComponentId();
                            currParentCid = getEncompassingCompId(currCid, (short) 5);

                            if (currParentCid != null && currParentCid.equals(originalTarg[i]))
                                currRslts.add(currCid);
                        }
                        break;

                    case 7:
                        // child MDisks
                        iter = cfgElements[11].values().iterator();
                        while (iter.hasNext())
                        { 
                            cmdisk = (CdMDiskConfig) iter.next();
                            currCid = cmdisk.getComponentId();
                            currParentCid = getEncompassingCompId(currCid, (short) 7);

                            if (currParentCid != null && currParentCid.equals(originalTarg[i]))
                                currRslts.add(currCid);
                        }
                        break;

                    case 11:
                        // child volumes
                        cmdisk = (CdMDiskConfig) cfgElements[11].get(originalTarg[i]);

                        ArrayList temp = getVolumes(cmdisk);
                        if (temp != null)
                        {
                            for (int j=0; j < temp.size(); j++)
                                currRslts.add(((CdVolumeSVC) temp.get(j)).getComponentId());
                        }
                        break;
                        
                    case 15:
                        // child ports
                        iter = cfgElements[2].values().iterator();
                        while (iter.hasNext())
                        { 
                            cpc = (CdPortConfig) iter.next();
                            currCid = cpc.getComponentId();
                            currParentCid = getEncompassingCompId(currCid, (short) 15);

                            if (currParentCid != null && currParentCid.equals(originalTarg[i]))
                                currRslts.add(currCid);
                        }
                        break;

                    default:
                        // We don't have any alternative to defaulting to nothing.
                        break;
                } // switch on compType of originalTarg
                
                // Rows are added only for non-null targets; a target with no children yields a
                // one-element row holding just the target.
                retCompsArr.add((ComponentId[]) currRslts.toArray(new ComponentId[currRslts.size()]));
            } // end if originalTarg is not null
        } // end of for loop on the originalTarg array
        
        ComponentId aaciRet[][] = (ComponentId[][]) retCompsArr.toArray(new ComponentId[retCompsArr.size()][]);
        logging.traceExit(this, "getChildCompIds");
        
        return aaciRet;
    }
    
    
    /**
     * Reloads this provider's maps from the configuration data service for the given device and
     * snapshot; must run before any lookup, as lookups only see what was loaded here.
     */
    public void updateConfigData(DeviceId didTarget, boolean bGetVols)
         throws TPCServerException
    {
        String method = "updateConfigData";
        if (logging.isTracing(4))  { logging.traceEntry(this, method); }
    
        // get the newly retrieved config objects
        CdStorageSubsystemSVC css = null;
        CdIOGroupConfig[]   ciog  = null;
        CdNodeConfig[]      cnc   = null;
        CdPortConfig[]      cpc   = null;
        CdStoragePoolSVC[]  cmdg  = null;
        CdVolumeSVC[]       cvdisk= null;
        CdMDiskConfig[]     cmdisk= null;
        
        try
        {
            css  = (CdStorageSubsystemSVC) cds.getStorageSubsystemConfig(didTarget);
            ciog = cds.getIOGroupConfig(didTarget);
            cnc  = cds.getNodeConfig(didTarget);
            cpc  = cds.getPortConfig(didTarget);
            cmdg = (CdStoragePoolSVC[]) cds.getStoragePoolConfig(didTarget);
            cmdisk=cds.getMDiskConfig(didTarget);
            // Volumes are fetched only when asked, since they can number in the thousands; without
            // them map 12 stays empty.
            if (bGetVols)
                cvdisk=(CdVolumeSVC[]) cds.getVolumeConfig(didTarget, null);
        }
        catch (Exception exc)
        {
            String strDev = didTarget.getDisplayName();
            logging.traceException(this, "updateConfigData()", exc, "Unable to retrieve configuration data for " + strDev + ".");
            throw new TPCServerException(MsgUtil.getMsg(ERR_CONFIG_UNAVAILABLE,'E',strDev));
        }

        // now add them to our local configuration results map
        
        // make sure the cfgElements object is clear before anyone else uses it
        for (int i=0; i<cfgElements.length; i++)
            if ( cfgElements[i] != null )
                cfgElements[i].clear();
        
        // Individual devices
        cfgElements[1].put(css.getComponentId(), css);
        cssDevice = css;

        // I/O group, node and port arrays are assumed non-null, unlike pools, MDisks and volumes
        // which are checked.
        for (int i=0; i < ciog.length; i++)
            cfgElements[5].put(ciog[i].getComponentId(), ciog[i]);

        for (int i=0; i < cnc.length; i++)
            cfgElements[15].put(cnc[i].getComponentId(), cnc[i]);
        
        for (int i=0; i < cpc.length; i++)
            cfgElements[2].put(cpc[i].getComponentId(), cpc[i]);
        
        for (int i=0; cmdg != null && i < cmdg.length; i++)
            cfgElements[7].put(cmdg[i].getComponentId(), cmdg[i]);

        for (int i=0; cmdisk != null && i < cmdisk.length; i++)
            cfgElements[11].put(cmdisk[i].getComponentId(), cmdisk[i]);

        for (int i=0; cvdisk != null && i < cvdisk.length; i++)
            cfgElements[12].put(cvdisk[i].getComponentId(), cvdisk[i]);
        
        if (logging.isTracing(4)) logging.traceExit(this, method);

        return;
    }


    /**
     * Returns the id of the ancestor of type sCompType for cidIn, looked up in the currently
     * loaded maps; null if cidIn is null, unknown, or the pair is unsupported.
     */
    public ComponentId getEncompassingCompId(ComponentId cidIn, short sCompType)
    {
        String method = "convertRawIdToCompId";
        if (logging.isTracing(4)) logging.traceEntry(this, method, cidIn+"", sCompType+"");

        ComponentId cidOut = null;
        CdVolumeSVC cvdisk = null;
        CdMDiskConfig cmdisk= null;
        CdIOGroupConfig ciog = null;
        CdStoragePoolSVC cmdg = null;
        CdNodeConfig cnc = null;
        CdPortConfigSVC cpc  = null;

        if (cidIn == null)
        {
            // bad param. We'll silently return a null.
            if (logging.isTracing(4)) logging.traceExit(this, method, cidOut + "");
            return null;
        }

        switch (cidIn.getCompType())
        {
            case 12:
                cvdisk = (CdVolumeSVC) cfgElements[12].get(cidIn);
                if (cvdisk == null)
                    break;

                switch(sCompType)
                {
                    case 5:
                        ciog = getIOGroup(cvdisk);
                        if (ciog != null)
                            cidOut = ciog.getComponentId();
                        break;
                    case 7:
                        cmdg = getMDGroup(cvdisk);
                        if (cmdg != null)
                            cidOut = cmdg.getComponentId();
                        break;
                    case 1:
                        // cssDevice is set only by updateConfigData, so this must not run before a
                        // refresh has loaded the subsystem.
                        cidOut = cssDevice.getComponentId();
                        break;
                    case 12:
                        // Falls through to default, which only breaks; asking for the input's own
                        // type returns the input.
                        cidOut = cidIn;
                    default:
                        break;
                }
                break;
                
            case 11:
                cmdisk = (CdMDiskConfig) cfgElements[11].get(cidIn);
                if (cmdisk == null)
                    break;

                switch(sCompType)
                {
                    case 1:
                        cidOut = cssDevice.getComponentId();
                        break;
                    case 7:
                        cmdg = getMDGroup(cmdisk);
                        if (cmdg != null)
                            cidOut = cmdg.getComponentId();
                        break;
                    case 11:
                        cidOut = cidIn;
                    default:
                        break;
                }
                break;
                
            case 7:
                cmdg = (CdStoragePoolSVC) cfgElements[7].get(cidIn);
                if (cmdg == null)
                    break;

                switch(sCompType)
                {
                    case 1:
                        cidOut = cssDevice.getComponentId();
                        break;
                    default:
                        break;
                }
                break;
    
            case 5:
                ciog = (CdIOGroupConfig) cfgElements[5].get(cidIn);
                if (ciog == null)
                    break;

                switch(sCompType)
                {
                    case 1:
                        cidOut = cssDevice.getComponentId();
                        break;
                    default:
                        break;
                }
                break;
    
            case 15:
            case 16:
            case 17:
            case 18:
                // Node types 15 to 18 all read from their own map, but updateConfigData fills only
                // map 15, so 16 to 18 find no entry and return null.
                cnc = (CdNodeConfig) cfgElements[cidIn.getCompType()].get(cidIn);
                if (cnc == null)
                    break;

                switch(sCompType)
                {
                    case 1:
                        cidOut = cssDevice.getComponentId();
                        break;
                    case 5:
                        ciog = getIOGroup(cnc);
                        if (ciog != null)
                            cidOut = ciog.getComponentId();
                        break;
                    case 15:
                        // Cloned so changing the type to 15 does not alter the id stored as a key
                        // in the node map.
                        cidOut = (ComponentId) cnc.getComponentId().clone();
                        cidOut.setCompType((short) 15);
                    default:
                        break;
                }
                break;
    
            case 2:
                cpc = (CdPortConfigSVC) cfgElements[2].get(cidIn);
                if (cpc == null)
                    break;

                switch(sCompType)
                {
                    case 1:
                        cidOut = cssDevice.getComponentId();
                        break;
                    case 5:
                    case 15:
                        cnc = getNode(cpc);
                        if (cnc == null)
                            break;
                        
                        if (sCompType == 15)
                            cidOut = cnc.getComponentId();
                        else
                        {
                            ciog = getIOGroup(cnc);
                            if (ciog != null)
                                cidOut = ciog.getComponentId();
                        }
                        break;
                    default:
                        break;
                }
                break;
    
            default:
                break;
        }

        if (logging.isTracing(4)) logging.traceExit(this, method, cidOut + ""); 
        
        return cidOut;
    }

    /** 
     * Return all currently known ComponentIds of the specified type for the
     * device from which this provider retrieves component configuration data.
     * 
     * @param sCompType - compType of the components to be returned
     * @returns the ComponentIds of all components known to this provider for
     *          the device
     */
    public ComponentId[] getCompIds(short sCompType)
    {
        ComponentId[] retVal = null;
        Set keys = null;

        // there really should be a mapping for this device type one at least one component type
        // if there isn't, or it is empty, this will return null.
        if ( cfgElements[ sCompType ] != null )
        {
            // Returns null rather than an empty array when the map is absent or empty; an index at
            // or above 24 throws.
            keys = cfgElements[ sCompType ].keySet();
            if ( keys.size() > 0 )
                retVal = (ComponentId[]) keys.toArray( new ComponentId[ keys.size() ] );
        }
        
        return retVal;
    }

    
    /* *************************************************************************************
     * Intra- and Inter-Device Utility Methods
     * 
     * These methods retrieve the relevant configuration objects based on re-used
     * configuration fields of the given config object.
     * In the case of a NULL response, a single informative message is written to
     * the trace log so that tracing is complete without additional info. The calling
     * methods can then take appropriate action.
     * *************************************************************************************/
    
    /**
     * Given a CdVolumeSVC object, return the corresponding CdIOGroupConfig
     * object representing the IO Group specified by the field iogrpKey within
     * the CdVolumeSVC object.
     * 
     * @param cvdisk - the CdVolumeSVC object containing the IO Group key
     * @return the CdIOGroupConfig object known to this DevProvider at the
     * time the call is made.
     */
    protected CdIOGroupConfig getIOGroup(CdVolumeSVC cvdisk)
    {
        String method = "getIOGroup";
        if (logging.isTracing(4)) logging.traceEntry(this, method, cvdisk + "");

        CdIOGroupConfig iogCfg = null;
        ComponentId cid = null;
        
        if (cvdisk != null)
        {
            if (cvdisk.getUserData() == null)
                cvdisk.setUserData( new CdConfigObjects[2]);
            
            // Slot 0 caches the I/O group and slot 1 the MDisk group for this volume, so the map
            // lookup is done once per volume object.
            if (((CdConfigObjects[])cvdisk.getUserData())[0] != null)
                iogCfg = (CdIOGroupConfig) ((CdConfigObjects[])cvdisk.getUserData())[0];
            else
            {
                try
                {
                    cid = new ComponentId(cvdisk.getComponentId().getDeviceId(), 
                                          (short) 5, cvdisk.getIoGroupKey(), null, null);
                    
                    if (cid != null)  
                    {
                        // A null result is cached too, so a later call repeats the lookup because
                        // slot 0 stays null.
                        iogCfg = (CdIOGroupConfig) cfgElements[5].get(cid);
                        ((CdConfigObjects[])cvdisk.getUserData())[0] = iogCfg;
                    }
                }
                catch(Exception exc)
                {
                    iogCfg = null;
                    logging.traceException(this, method, exc, "Failed trying to retrieve IO Group for vdisk" + cvdisk.getComponentId());
                }
            }
        }

        if (iogCfg == null)
            logging.traceMsg(this, method, "Unable to find the IO Group for vdisk " +
                             (cvdisk==null ? "null" : cvdisk.getComponentId().toString()) +
                             ".  Data for this vdisk cannot be aggregated.");
        
        if (logging.isTracing(4)) logging.traceExit(this, method, iogCfg+"");
        return iogCfg;
    }


    /**
     * Given a CdNodeConfig object, return the corresponding CdIOGroupConfig
     * object representing the IO Group specified by the IO Group key within
     * the CdNodeConfig object. The result is saved as user data in the
     * CdNodeConfig object for future reference.
     * 
     * @param cnc - the CdNodeConfig object containing the IO Group key
     * @return the CdIOGroupConfig object known to this DevProvider at the
     * time the call is made.
     */
    protected CdIOGroupConfig getIOGroup(CdNodeConfig cnc)
    {
        String method = "getIOGroup(node)";
        if (logging.isTracing(4)) logging.traceEntry(this, method, cnc + "");

        CdIOGroupConfig iogCfg = null;
        ComponentId cid = null;
        
        // The node's user data holds its I/O group directly, not an array as for volumes; cnc null
        // falls to the else branch and is caught as an exception.
        if (cnc != null && cnc.getUserData() != null)
            iogCfg = (CdIOGroupConfig) cnc.getUserData();
        else
        {
            try
            {
                cid = new ComponentId(cnc.getComponentId().getDeviceId(), 
                                      (short) 5, cnc.getIoGroupKey(), null, null);
                
                if (cid != null)  
                    iogCfg = (CdIOGroupConfig) cfgElements[5].get(cid);
                
                // Caches the result on the node object, which lives only until the next refresh
                // replaces the map contents.
                cnc.setUserData(iogCfg);
            }
            catch(Exception exc)
            {
                iogCfg = null;
                logging.traceException(this, method, exc, "Failed trying to retrieve I/O Group for node " + cnc.getComponentId());
            }
        }

        if (iogCfg == null)
            logging.traceMsg(this, method, "Unable to find the I/O Group for node " +
                             (cnc==null ? "null" : cnc.getComponentId().toString()) +
                             ".  Data for this node cannot be aggregated.");
        
        if (logging.isTracing(4)) logging.traceExit(this, method, iogCfg+"");
        
        return iogCfg;
    }


    /**
     * Given a CdVolumeSVC object, return the corresponding CdStoragePoolSVC
     * object representing the MDisk Group specified by the field storagePoolKey
     * within the CdVolumeSVC object.  We'll cache the result so that we only need
     * do the search once.
     * 
     * @param cvdisk - the CdVolumeSVC object containing the MDisk Group key
     * @return the CdStoragePoolSVC object known to this DevProvider at the
     * time the call is made.
     */
    protected CdStoragePoolSVC getMDGroup(CdVolumeSVC cvdisk)
    {
        String method = "getMDGroup";
        if (logging.isTracing(4)) logging.traceEntry(this, method, cvdisk + "");

        CdStoragePoolSVC mdgCfg = null;
        ComponentId cid = null;
        
        if (cvdisk != null)
        {
            if (cvdisk.getUserData() == null)
                cvdisk.setUserData( new CdConfigObjects[2]);
            
            if (((CdConfigObjects[])cvdisk.getUserData())[1] != null)
                mdgCfg = (CdStoragePoolSVC) ((CdConfigObjects[])cvdisk.getUserData())[1];
            else
            {
                try
                {
                    cid = new ComponentId(cvdisk.getComponentId().getDeviceId(), 
                                          (short) 7, cvdisk.getStoragePoolKey(), null, null);
                    
                    if (cid != null)  
                    {    
                        mdgCfg = (CdStoragePoolSVC) cfgElements[7].get(cid);
                        ((CdConfigObjects[])cvdisk.getUserData())[1] = mdgCfg;
                    }
                }
                catch(Exception exc)
                {
                    mdgCfg = null;
                    logging.traceException(this, method, exc, "Failed trying to retrieve MDisk Group for vdisk" + cvdisk.getComponentId());
                }
            }
        }

        if (mdgCfg == null)
            logging.traceMsg(this, method, "Unable to find the MDisk Group for vdisk " +
                             (cvdisk==null ? "null" : cvdisk.getComponentId().toString()) +
                             ".  Data for this vdisk cannot be aggregated.");
        
        if (logging.isTracing(4)) logging.traceExit(this, method, mdgCfg+"");
        return mdgCfg;
    }

    /**
     * Given a CdMDiskConfig object, return the corresponding CdStoragePoolSVC
     * object representing the MDisk Group specified by the field storagePoolKey
     * within the CdMDiskConfig object.  We'll cache the result so that we only need
     * do the search once.
     * 
     * @param cmdisk - the CdMDiskConfig object containing the MDisk Group key
     * @return the CdStoragePoolSVC object known to this DevProvider at the
     * time the call is made.
     */
    protected CdStoragePoolSVC getMDGroup(CdMDiskConfig cmdisk)
    {
        String method = "getMDGroup";
        if (logging.isTracing(4)) logging.traceEntry(this, method, cmdisk + "");

        CdStoragePoolSVC mdgCfg = null;
        ComponentId cid = null;
        
        if (cmdisk != null)
        {
            // The MDisk's user data holds its pool directly; the cast would fail if anything else
            // were stored there.
            if (((CdStoragePoolSVC)cmdisk.getUserData()) != null)
                mdgCfg = (CdStoragePoolSVC) cmdisk.getUserData();
            else
            {
                try
                {
                    cid = new ComponentId(cmdisk.getComponentId().getDeviceId(), 
                                          (short) 7, cmdisk.getStoragePoolKey(), null, null);
                    
                    if (cid != null)  
                    {    
                        mdgCfg = (CdStoragePoolSVC) cfgElements[7].get(cid);
                        cmdisk.setUserData(mdgCfg);
                    }
                }
                catch(Exception exc)
                {
                    mdgCfg = null;
                    logging.traceException(this, method, exc, "Failed trying to retrieve MDisk Group for mdisk" + cmdisk.getComponentId());
                }
            }
        }

        if (mdgCfg == null)
            logging.traceMsg(this, method, "Unable to find the MDisk Group for mdisk " +
                             (cmdisk==null ? "null" : cmdisk.getComponentId().toString()) +
                             ".  Data for this mdisk cannot be aggregated.");
        
        if (logging.isTracing(4)) logging.traceExit(this, method, mdgCfg+"");
        return mdgCfg;
    }
    
    
    /**
     * Given a CdPortConfigSVC object, return the corresponding CdNodeConfig
     * object representing the Node specified by the field nodeKey within
     * the CdPortConfigSVC object.  We'll store this result as a pointer
     * in the CdPortConfigSVC object for future reference.
     * 
     * @param cpc - the CdPortConfigSVC object containing the Node key
     * @return the CdNodeConfig object known to this DevProvider at the
     * time the call is made.
     */
    protected CdNodeConfig getNode(CdPortConfigSVC cpc)
    {
        String method = "getNode";
        if (logging.isTracing(4)) logging.traceEntry(this, method, cpc + "");

        CdNodeConfig cncCfg = null;
        ComponentId cid = null;
        
        // A null port reaches the else branch, whose dereference throws and is caught, returning
        // null.
        if (cpc != null && cpc.getUserData() != null)
            cncCfg = (CdNodeConfig) cpc.getUserData();
        else
        {
            try
            {
                cid = new ComponentId(cpc.getComponentId().getDeviceId(), 
                                      (short) 15, cpc.getNodeKey(), null, null);
                
                if (cid != null)  
                    cncCfg = (CdNodeConfig) cfgElements[15].get(cid);
                
                cpc.setUserData(cncCfg);
            }
            catch(Exception exc)
            {
                cncCfg = null;
                logging.traceException(this, method, exc, "Failed trying to retrieve Node for port " + cpc.getComponentId());
            }
        }

        if (cncCfg == null)
            logging.traceMsg(this, method, "Unable to find the Node for port " +
                             (cpc==null ? "null" : cpc.getComponentId().toString()) +
                             ".  Data for this port cannot be aggregated.");
        
        if (logging.isTracing(4)) logging.traceExit(this, method, cncCfg+"");
        return cncCfg;
    }
    
    
    /**
     * Return the MDisk configs associated with a specific volume
     * 
     * @param vdisk the volume whose MDisks are wanted
     * @return list of CdMDiskConfig objects
     */
    protected ArrayList getMDisks(CdVolumeSVC vdisk)
    {
        String methodName = "getVolumesForMDisk";

        if (logging.isTracing(4)) logging.traceEntry(this, "getVolumesForMDisk", "VDisk = " + (vdisk == null ? null : vdisk.getComponentId()));

        ArrayList           alRetVal = new ArrayList();
        int[]               mdKeys   = null; 
        CdStoragePoolSVC    mdgrp    = null;
        CdMDiskConfig       mdisk    = null;
        int                 mdiskKey = -1;
        
        if (vdisk != null)
        {
            // Rank keys, when present, name the volume's MDisks directly; an empty or null array
            // falls back to every MDisk in the volume's pool.
            if (vdisk.getRankKeys() != null && vdisk.getRankKeys().length > 0)
                mdKeys = vdisk.getRankKeys();
            else
            {
                if ((mdgrp = getMDGroup(vdisk)) != null)
                    mdKeys = mdgrp.getMDiskKeys();
            }
        }
        
        // A null key list yields an empty list, never null, so callers always get an array with at
        // least the target in slot 0.
        if (mdKeys != null)
        {
            // View MDisks, and add to alRetVal if the key is in the list
            Iterator itr = cfgElements[11].values().iterator();
            while (itr.hasNext())
            {
                mdisk = (CdMDiskConfig) itr.next();
                mdiskKey = mdisk.getComponentId().getCompKey();
                
                // Inner loop stops at the first match so each MDisk is added at most once even if
                // its key repeats in mdKeys.
                for (int i=0; i<mdKeys.length; i++)
                    if (mdiskKey == mdKeys[i])
                    {
                        alRetVal.add(mdisk);
                        break;
                    }
            }
        }
        
        if (logging.isTracing(4)) logging.traceExit(this, "getVolumesForMDisk", alRetVal.size()+ " MDisks");
        
        return alRetVal;
    }

    
    /**
     * Return the volume configs associated with a specific MDisk.
     * 
     * @param mdisk the MDisk whose volumes are wanted
     * @return list of CdVolumeSVC objects
     */
    protected ArrayList getVolumes(CdMDiskConfig mdisk)
    {
        String methodName = "getVolumes";

        if (logging.isTracing(4)) logging.traceEntry(this, "getVolumes", "MDisk = " + (mdisk == null ? null : mdisk.getComponentId()));

        ArrayList           alRetVal = new ArrayList();
        CdStoragePoolSVC    mdgrp    = null;
        CdVolumeSVC         vol      = null;
        int[]               keyList  = null;
        int                 currKey  = -1;
        
        if (mdisk != null)
            mdgrp = getMDGroup(mdisk);
        
        if (mdgrp != null)
        {
            // Volume keys come from the pool, so a volume is listed only if both the pool names it
            // and it is present in the loaded volume map.
            keyList = mdgrp.getVolumeKeys();
            // cfgElements[12] holds entries only when updateConfigData ran with volumes requested;
            // otherwise this returns an empty list.
            Iterator itr = cfgElements[12].values().iterator();
            while (itr.hasNext())
            {
                vol = (CdVolumeSVC) itr.next();
                currKey = vol.getComponentId().getCompKey();
                
                for (int i=0; i<keyList.length; i++)
                    if (currKey == keyList[i])
                    {
                        alRetVal.add(vol);
                        break;
                    }
            }
        }
        
        // Second pass narrows the pool's volumes to those striped on this MDisk; the first pass
        // alone would return every volume in the pool.
        if (mdisk != null)
        {
            Iterator itr;
            currKey = mdisk.getComponentId().getCompKey();
            // Now get rid of any whose rank keys do not include the subject MDisk Key
            itr = alRetVal.iterator();
            while (itr.hasNext())
            {
                vol = (CdVolumeSVC) itr.next();
                keyList = vol.getRankKeys();
                // Volumes with no rank keys are kept, since their MDisks come only from the pool;
                // only volumes that list rank keys without this MDisk are dropped.
                if (keyList != null && keyList.length != 0)
                {
                    int idx;
                    // Linear search leaves idx equal to keyList.length only when the MDisk key is
                    // absent from the volume's rank keys, e.g. keys {3,7} and MDisk 9 ends with
                    // idx 2, so the volume is removed.
                    for (idx = 0; idx < keyList.length && currKey != keyList[idx]; idx++ );
                    if (idx >= keyList.length)
                        itr.remove();
                }
            }
        }
        
        if (logging.isTracing(4)) logging.traceExit(this, "getVolumes", alRetVal.size()+ " Volumes");

        return alRetVal;
    }
}
