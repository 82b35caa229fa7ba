package com.ibm.tpc.perf.thresholdreport;

import com.ibm.tpc.perf.config.CdStorageSubsystemConfig;
import com.ibm.tpc.perf.config.CdVolumeConfig;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Iterator;

/**
 * Threshold reporting service for XIV 
 */
public class ThresholdReportingServiceXIV extends ThresholdReportingService
{
    public ThresholdReportingServiceXIV() {
        String methodName = "ThresholdReportingServiceXIV";
        logger.traceEntry(this, methodName);
        // The XIV threshold types fill the table that internalId indexes, so internalId must be a
        // valid index into ThreshTypeXIV.getAllThreshTypes().
        threshTypes = ThreshTypeXIV.getAllThreshTypes();
        logger.traceExit(this, methodName);
    }

    /**
     * Gets the volumes in the target component whose stats we need for processing this threshold type
     * @param internalId  Internal id of the threshold type we are processing
     * @param cid         ComponentId of the target component for which we want volumes found
     * @return Array containing all volumes found, or null if the target component type is not a subsystem
     */
    protected ComponentId[] getVolumesInTargetComponent(int internalId, ComponentId cid) 
    {
        String methodName = "getVolumesInTargetComponent";
        logger.traceEntry(this, methodName, "internalId = " + internalId + ",cid = " + cid);

        // Stays null for any target type other than the subsystem, which callers read as "not a
        // subsystem".
        ComponentId[] volumeIds = null;
        // target component type 1 is the storage subsystem
        if (threshTypes[internalId].getTargetComponentType() == 1) {
            CdStorageSubsystemConfig subsys = getSubsystem(cid);
            volumeIds = (subsys == null) ? new ComponentId[0] : getVolumesInSubsystem(subsys);
        }
        logger.traceExit(this, methodName);

        return volumeIds;
    }

    /**
     * Uses multiple different counters to get an array of the top N active volumes for a target component we are processing.
     * @param internalId    Internal ID of the threshold type we are processing
     * @param compId        ComponentId of the target component we are processing
     * @param maxVols       Maximum number of volumes to return
     * @param iter          Iterator over the volumes to consider
     * @return  Top N volumes found using these counters
     */
    protected ComponentId[] getTopNActiveVolumesUsingMultipleCounters(int internalId, ComponentId compId, int maxVols, Iterator iter)
    {
        /**
         * Not implemented for XIV
         */
        return new ComponentId[0];
    }

    private CdStorageSubsystemConfig getSubsystem(ComponentId cid)
    {
        String methodName = "getSubsystem";
        logger.traceEntry(this, methodName, "cid = " + cid.toString());

        // The lookup is by device id only, and the result may be null; the exit trace prints
        // "null" in that case.
        CdStorageSubsystemConfig subsys = configService.getStorageSubsystemConfig(cid.getDeviceId());
        logger.traceExit(this, methodName, "subsystem= " + (subsys==null?"null":subsys.getComponentId().toString()));
        return subsys;
    }

    private ComponentId[] getVolumesInSubsystem(CdStorageSubsystemConfig subsys)
    {
        String methodName = "getVolumesInSubsystem";
        // The subsystem must be non-null, because its component id is read right away.
        logger.traceEntry(this, methodName, "subsys = " + subsys.getComponentId());
        DeviceId did = subsys.getComponentId().getDeviceId();
        CdVolumeConfig[] vols = configService.getVolumeConfig(did, null);

        // Holds one id per volume config, in the same order. If the subsystem has no volumes, this
        // is an empty array rather than null.
        ComponentId[] cids = new ComponentId[vols.length];
        for (int i = 0; i < cids.length; i++)
            cids[i] = vols[i].getComponentId();

        logger.traceExit(this, methodName);
        return cids;
    }
}
