package com.ibm.tpc.perf.thresholdreport;

import com.ibm.tpc.perf.config.CdIOGroupConfig;
import com.ibm.tpc.perf.config.CdMDiskConfig;
import com.ibm.tpc.perf.config.CdNodeConfig;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdPortConfigSVC;
import com.ibm.tpc.perf.config.CdStoragePoolConfig;
import com.ibm.tpc.perf.config.CdStoragePoolSVC;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.stats.PdGenericData;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

/**
 * Service to retrieve data required to generate threshold reports, such as top N active volumes, for
 * SVC devices.
 */
public class ThresholdReportingServiceSVC extends ThresholdReportingService
{
    /**
     * Constructor.
     */
    public ThresholdReportingServiceSVC()
    {
        String methodName = "ThresholdReportingServiceSVC";
        logger.traceEntry(this, methodName);
        threshTypes = ThreshTypeSVC.getAllThreshTypes();
        logger.traceExit(this, methodName);
    }
    

    /**
     * Get the volumes that exist in the given target component.
     * 
     * @param intId the internal id for the threshold being processed
     * @param cidTarget the target component id
     * @return array of volumes for a target component. May be 0 length if no volumes exist in the target component.
     */
    @Override
    protected ComponentId[] getVolumesInTargetComponent(int intId, ComponentId cidTarget)
    {
        String methodName = "getVolumesInTargetComponent";
        logger.traceEntry(this, methodName, "internalId = " + intId + ",cid = " + cidTarget);
        ComponentId[] volumeIds = null;
        // Type codes: 5 is an I/O group, 15 a node, 7 an MDisk group, 11 an MDisk and 2 a port.
        // Any other type returns null, not an empty array.
        if (this.threshTypes[intId].getTargetComponentType() == 5)
        {	// Threshold type wants Volumes within IO Group
            CdIOGroupConfig iogroup = getIOGroup(cidTarget);
            // getIOGroup returns null when no key matches, and getVolumesInIOGroup dereferences
            // its argument right away. The same holds for the node, MDisk group, MDisk and port
            // branches below.
            volumeIds = getVolumesInIOGroup(iogroup);
            
        }
        else if (this.threshTypes[intId].getTargetComponentType() == 15)
        {	// Threshold type wants Volumes within Node
            CdNodeConfig node = getNode(cidTarget);
            volumeIds = getVolumesInNode(node);
        }
        else if (this.threshTypes[intId].getTargetComponentType() == 7)
        {	// Threshold type wants Volumes within MDiskGroup
            CdStoragePoolSVC mdg = getMDiskGroup(cidTarget);
            volumeIds = getVolumesInMDiskGroup(mdg);
        }
        else if (this.threshTypes[intId].getTargetComponentType() == 11)
        {	// Threshold type wants Volumes within MDisk
            CdMDiskConfig mdisk = getMDisk(cidTarget);
            volumeIds = getVolumesInMDisk(mdisk);
        }
        else if (this.threshTypes[intId].getTargetComponentType() == 2)
        {	// Threshold type wants Volumes that were seen on the Port
            CdPortConfigSVC port = getPort(cidTarget);
            volumeIds = getVolumesForPort(port);
        }        
        logger.traceExit(this, methodName);
        return volumeIds;
    }
    
    /**
     * Get the ComponentId's for the top N active volumes.
     * 
     * @param intId the internal id for the threshold being processed
     * @param compId the component id for all the volumes
     * @param maxVols the maximum number of volumes to return
     * @param iter an iterator over the returned historical data
     * @return the componentId's
     */
    @Override
     protected ComponentId[] getTopNActiveVolumesUsingMultipleCounters(int intId, ComponentId compId, int maxVols, Iterator iter)
    {
        String methodName = "getTopNActiveVolumesUsingMultipleCounters";
        logger.traceEntry(this, methodName);
    
        // Same top-N selection as the ESS/DS service: skip null and all-zero rows, sort in
        // descending order, then truncate to maxVols.
        Vector thresData = new Vector();
        while(iter.hasNext())
        {	// Go through the historical data
            PdGenericData perfDatum = (PdGenericData) iter.next();
            if(perfDatum == null)
            {
                // next PdGenericData object
                continue;
            }

            // determine if all the perf data is 0
            Object[] columnValues = perfDatum.getColumnValues();
            boolean noPerfData = true;
            for (int i = 0; i < columnValues.length; i++)
            {
                // Columns are parsed through toString(), so a null or non-numeric column value
                // throws instead of being treated as zero.
                Double perfData = new Double(columnValues[i].toString());
                if(perfData.doubleValue() != 0)
                {
                	noPerfData = false;
                	break;
                }
            }
            if (noPerfData == false)
            {	// There is perfData to add.  Add it to the list.
            	// Determine the ThresholData instance.
            	ThresholdData thresDatum = null;
            	// Only these backend threshold types get a BackendData wrapper. Every other type
            	// adds a null element to the list that is sorted next.
            	if(intId == ThreshTypeSVC.MDG_IO_RATE.getInternalId() ||
            			intId == ThreshTypeSVC.MDG_DATA_RATE.getInternalId() ||
            			intId == ThreshTypeSVC.MDISK_RESP_TIME.getInternalId() ||
            			intId == ThreshTypeSVC.MDISK_TOTAL_IO_RATE.getInternalId() ||
            			intId == ThreshTypeSVC.MDISK_TOTAL_KB_RATE.getInternalId() ||
            			intId == ThreshTypeSVC.NODE_PEAK_WRITE_RT.getInternalId())
            	{
            		thresDatum = new BackendData(perfDatum);
            	}
            	thresData.add(thresDatum);
            }
        }
        // Sort in descending order
        Collections.sort(thresData, Collections.reverseOrder());
        
        // If maxVols > 0 then just return requested amount, 
        // else all volumes will be in the thresData vector		   		
        if(maxVols > 0 && maxVols < thresData.size())
        {
            // Report back the specified number of volumes 
            thresData.setSize(maxVols);
        }
        
        // Copy component ids to array to be returned.
        int numVols = thresData.size();
        ComponentId[] volIdsArray = new ComponentId[numVols];
        for (int i = 0; i < numVols; i++)
        {
            ThresholdData thresDatum = (ThresholdData) thresData.get(i);
            volIdsArray[i] = thresDatum.getComponentId();
        }
        
        logger.traceExit(this, methodName);
   	
        return volIdsArray;
    }

    /**
     * Gets the I/O group for a given I/O group's componentId
     * 
     * @param cidTarget the I/O group's componentId
     * @return CdIOGroupConfig object, null if no object found
     */
    private CdIOGroupConfig getIOGroup(ComponentId cidTarget)
    {
        String sMethod = "getIOGroup";
        logger.traceEntry(this, sMethod,"cid = " + cidTarget.toString());
        CdIOGroupConfig ioGroup = null;
        CdIOGroupConfig[] ioGroups = configService.getIOGroupConfig(cidTarget.getDeviceId());
        for(int i=0; i<ioGroups.length; i++)
        {
            // I/O groups are matched by component key alone. The device id is only used to fetch
            // this device's list.
            if(ioGroups[i].getComponentId().getCompKey() == cidTarget.getCompKey())
            {
                ioGroup = ioGroups[i];
                break;
            }
        }
        logger.traceExit(this, sMethod, "ioGroup= " + (ioGroup == null ? "null" : ioGroup.getComponentId().toString()));
        return ioGroup;
    }
    
    /**
     * Get the componentId's for all volumes in a given I/O group.
     * 
     * @param ioGroup The I/O group whose volumes will be returned
     * @return array of volume componentId's.
     */
    private ComponentId[] getVolumesInIOGroup(CdIOGroupConfig ioGroup)
    {
        String sMethod = "getVolumesInIOGroup";
        // The ioGroup argument must not be null, since it is dereferenced for tracing before any
        // check.
        logger.traceEntry(this, sMethod, "ioGroup = " + ioGroup.getComponentId());
        int[] volumeKeys = ioGroup.getVolumeKeys();
        ComponentId[] volumeIds = new ComponentId[volumeKeys.length];
        for(int i = 0; i < volumeKeys.length; i++)
            volumeIds[i] = new ComponentId(ioGroup.getComponentId().getDeviceId(), (short) 12, volumeKeys[i], null, null);
        logger.traceExit(this, sMethod);
        return volumeIds;
    }
    
    /**
     * Gets the node for a given node's componentId
     * 
     * @param cidTarget the node's componentId
     * @return the CdNodeConfig object, null if no object found
     */
    private CdNodeConfig getNode(ComponentId cidTarget)
    {
        String sMethod = "getNode";
        logger.traceEntry(this, sMethod,"cid = " + cidTarget.toString());
        CdNodeConfig node = null;
        CdNodeConfig[] nodeList = configService.getNodeConfig(cidTarget.getDeviceId());
        for(int i=0; i<nodeList.length; i++)
        {
            if(nodeList[i].getComponentId().getCompKey() == cidTarget.getCompKey())
            {
                node = nodeList[i];
                break;
            }
        }
        logger.traceExit(this, sMethod, "node= " + (node == null ? "null" : node.getComponentId().toString()));
        return node;
    }
    
    /**
     * Get the componentId's for all volumes in a given Node.
     * 
     * @param node The Node whose volumes will be returned
     * @return array of volume componentId's.
     */
    private ComponentId[] getVolumesInNode(CdNodeConfig node)
    {
        String sMethod = "getVolumesInNode";
        logger.traceEntry(this, sMethod, "node = " + node.getComponentId());
        // A node's volumes are the volumes of its I/O group. The id is rebuilt with type 5 so
        // getIOGroup can match it by key.
        int iogKey = node.getIoGroupKey();
        ComponentId iogCompId = new ComponentId(node.getComponentId().getDeviceId(),(short) 5,iogKey,null,null);
        CdIOGroupConfig ciogc = getIOGroup(iogCompId);
        if(ciogc != null)
            return getVolumesInIOGroup(ciogc);
        
        // A node whose I/O group is not found yields an empty array, not null.
        return new ComponentId[0];
    }
  
    /**
     * This function returns the MDiskGroup (ManagedDiskGroup) object for a given MDiskGroup componentId.
     * 
     * @param cid the MDiskGroup's componentId
     * @return CdStoragePoolSVC object for the MDiskGroup
     */
    private CdStoragePoolSVC  getMDiskGroup(ComponentId cid)
    {
        String sMethod = "getMDiskGroup";
        logger.traceEntry(this, sMethod,"cid = " + cid.toString());
        
        CdStoragePoolSVC mdg = null;
        CdStoragePoolConfig[] mdgList = configService.getStoragePoolConfig(cid.getDeviceId());
        for(int i=0; i<mdgList.length; i++)
        {
            if(mdgList[i].getComponentId().getCompKey() == cid.getCompKey())
            {
                // The cast assumes that storage pools on this device are SVC pools.
                mdg = (CdStoragePoolSVC )mdgList[i];
                break;
            }
        }
        logger.traceExit(this, sMethod, "mdg= " + (mdg == null ? "null" : mdg.getComponentId().toString()));
        return mdg;
    }
    
    /**
     * Get the componentId's for all volumes in a given MDiskGroup.
     * 
     * @param storagepool The CdStoragePoolSVC for the MDiskGroup whose volumes will be returned
     * @return array of volume componentId's.
     */
    private ComponentId[] getVolumesInMDiskGroup(CdStoragePoolSVC  storagepool)
    {
        String sMethod = "getVolumesInMDiskGroup";
        logger.traceEntry(this, sMethod, "MDG = " + storagepool.getComponentId());
        int[] volumeKeys = storagepool.getVolumeKeys();
        ComponentId[] volumeIds = new ComponentId[volumeKeys.length];
        for(int i = 0; i < volumeKeys.length; i++)
            volumeIds[i] = new ComponentId(storagepool.getComponentId().getDeviceId(), (short) 12, volumeKeys[i], null, null);
        logger.traceExit(this, sMethod);
        return volumeIds;
    }
    
    /**
     * Gets the MDisk for a given MDisk's componentId
     * 
     * @param cidTarget the MDisk's componentId
     * @return the CdMDiskConfig object, null if no object found
     */
    private CdMDiskConfig getMDisk(ComponentId cidTarget)
    {
        String sMethod = "getMDisk";
        logger.traceEntry(this, sMethod,"cid = " + cidTarget.toString());
        CdMDiskConfig mdisk = null;
        CdMDiskConfig[] mdiskList = configService.getMDiskConfig(cidTarget.getDeviceId());
        for(int i=0; i<mdiskList.length; i++)
        {
            if(mdiskList[i].getComponentId().getCompKey() == cidTarget.getCompKey())
            {
                mdisk = mdiskList[i];
                break;
            }
        }
        logger.traceExit(this, sMethod, "mdisk= " + (mdisk == null ? "null" : mdisk.getComponentId().toString()));
        return mdisk;
    }
    
    /**
     * Get the componentId's for all volumes in a given MDisk.
     * 
     * @param mdisk The MDisk whose volumes will be returned
     * @return array of volume componentId's.
     */
    private ComponentId[] getVolumesInMDisk(CdMDiskConfig mdisk)
    {
        String sMethod = "getVolumesInMDisk";
        logger.traceEntry(this, sMethod, "MDisk = " + mdisk.getComponentId());
        int mdgKey = mdisk.getStoragePoolKey();
        // The MDisk group id is rebuilt with type 7 from the MDisk's storage pool key, so
        // getMDiskGroup can find it by key.
        ComponentId mdgCompId = new ComponentId(mdisk.getComponentId().getDeviceId(),(short) 7,mdgKey,null,null);
        CdStoragePoolSVC csps = getMDiskGroup(mdgCompId);
        ComponentId[] acid = null;
        if(csps != null)
            acid = getVolumesInMDiskGroup(csps);
        else
            acid = new ComponentId[0];

        //  Since we are going to return only the volumes that reside (extents) on the
        //  single MDisk (rank) we now have to further reduce down the select set of volumes.
        if(acid.length > 0)
        {
            // The loop below narrows the group's volumes to those with an extent on this MDisk.
            // For example, a group holding volumes A and B, where only A lists this MDisk key
            // among its rank keys, returns just A.
            Vector vecResult = new Vector(acid.length);
            int mdiskKey = mdisk.getComponentId().getCompKey();  
            CdVolumeConfig cvsCurr = null; 
            // The device's whole volume list is fetched once and searched linearly for every
            // candidate, so the cost grows with candidates × all volumes.
            CdVolumeConfig[] allVols = configService.getVolumeConfig(mdisk.getComponentId().getDeviceId(),null);
            for(int i = 0; i < acid.length; i++)
            {
                cvsCurr = null;
                for(int j=0; j<allVols.length; j++)
                    if(allVols[j].getComponentId().equals(acid[i]))
                    {   // Found the Volume
                        cvsCurr = allVols[j]; 
                        break;
                    }
                // A candidate missing from the configuration is dropped silently.
                if(cvsCurr != null)
                {   // Now on the current Volume see if it has an
                    // extent that is on the right MDisk (rank).
                    if(cvsCurr.getRankKeys() != null)
                    {
                        for(int j=0; j<cvsCurr.getRankKeys().length; j++)
                        {
                            if(mdiskKey == cvsCurr.getRankKeys()[j])
                            {
                                vecResult.add(acid[i]);
                                break;
                            }
                        }
                    }
                    else
                    {   // If the Volume doesn't specify extents then 
                        // it is assumed to be striped across all MDisks.
                        vecResult.add(acid[i]);
                    }
                }
            }
            acid = new ComponentId[vecResult.size()];
            vecResult.toArray(acid);
        }
        // The result is never null: an empty array when the group is missing or nothing remains
        // after filtering.
        return acid;
    }
    
    /**
     * Gets the Port for a given port's componentId
     * 
     * @param cidTarget the port's componentId
     * @return the CdPortConfigSVC object, null if no object found
     */
    private CdPortConfigSVC getPort(ComponentId cidTarget)
    {
        String sMethod = "getPort";
        logger.traceEntry(this, sMethod,"cid = " + cidTarget.toString());
        CdPortConfigSVC port = null;
        CdPortConfig[] portList = configService.getPortConfig(cidTarget.getDeviceId());
        for(int i=0; i<portList.length; i++)
        {
            if(portList[i].getComponentId().getCompKey() == cidTarget.getCompKey())
            {
                // The cast assumes that ports on this device are SVC ports.
                port = (CdPortConfigSVC)portList[i];
                break;
            }
        }
        logger.traceExit(this, sMethod, "port= " + (port == null ? "null" : port.getComponentId().toString()));
        return port;
    }
    
    /**
     * Get the componentId's for all volumes that are on a particular Port.
     * 
     * @param port The port whose volumes will be returned
     * @return array of volume componentId's.
     */
    private ComponentId[] getVolumesForPort(CdPortConfigSVC port)
    {
        String sMethod = "getVolumesForPort";
        logger.traceEntry(this, sMethod, "Port = " + port.getComponentId());
        int nodeKey = port.getNodeKey();
        // A port's volumes are the volumes of the node that owns it, found through an id rebuilt
        // with type 15 from the port's node key.
        ComponentId nodeCompId = new ComponentId(port.getComponentId().getDeviceId(),(short) 15,nodeKey,null,null);
        CdNodeConfig cnc = getNode(nodeCompId);
        ComponentId[] acid = null;
        if(cnc != null)
        {
            acid = getVolumesInNode(cnc);
        }
        else
        {
            // A port whose node is not found yields an empty array.
            acid = new ComponentId[0];
        }
        return acid;
    }
}
