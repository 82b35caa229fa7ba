/*
 * Replaces the inherited pool collection with its own step tree: pools from the computer system,
 * then each pool's capabilities, volumes and extents, with extents walked through up to three sub
 * levels down to disk extents and disk drives. Drive data from every route goes through one
 * COPCacheStep via getStepCollectDiskDriveLiteData. RemoveDBReferencesStep successors drop the
 * references for pools, volumes, extents and drives after their branches, and a CommitStep is the
 * last successor of the pool step. Two DiskProgressLogger instances report progress, one attached
 * to the disk part and one to pools and volumes.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.disk.collection.step.COPCacheStep;
import com.ibm.tpc.disk.collection.step.CommitStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.collection.step.SimpleStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

/**
 * Probe process for NetApp storage subsystems.
 * 
 */
public class ProbeNetAppSubsystemProcess extends ProbeGenericArraySubsystemProcess {

    /**
     * Constructor
     */
    public ProbeNetAppSubsystemProcess() {
        // Uses the same process name as the single registration entry for the description, and
        // false for the main-process flag.
        super("collectDataFromStorageSubsystem", false);
    }

    /**
     * Constructor
     * 
     * @param description
     * @param mainProcess
     */
    public ProbeNetAppSubsystemProcess(String description,
            boolean mainProcess) {
        super(description, mainProcess);
    }

    /**
     * Registration entries of this process
     * 
     * @return an array of RegistrationData
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // One entry with only the first, third and fourth arguments set; unlike sibling classes in
        // this package it leaves the second and fifth arguments null.
        return new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null,
                "Array", "NetApp Inc.", null,
                null), };
    }

    @Override
    public IStep getStepCollectPoolsFromComputerSystem(
            DiskCIMProcessor pProcessor, CapabilityData pCapabData, String pLogSystemName, LogTraceHelper pLTH) {

        // Root step with no CIM query of its own; it carries the disk progress logger and is what
        // this method returns.
        SimpleStep mCollectPoolsExtentsDiskDrives = new SimpleStep();

        DiscoverStep mCollectPoolsFromComputerSystem = new DiscoverStep(
                "collectPoolsFromComputerSystem", "CIM_StoragePool",
                pProcessor, pLTH);

        // Typed null, unlike the other DiscoverSteps here, which name the CIM class they collect.
        DiscoverStep mCollectCapabilitiesFromPools = new DiscoverStep(
                "collectCapabilitiesFromPools", null, pProcessor, pLTH);

        // The inherited step is cast to DiscoverStep; if the parent ever returns another IStep
        // kind this line throws ClassCastException.
        DiscoverStep mCollectVolumesFromPool = (DiscoverStep) getStepCollectVolumesFromPool(
                pProcessor, pLTH);
        
        DiscoverStep mCollectExtentsFromPool = new DiscoverStep(
                "collectExtentsFromPool", "CIM_StorageExtent",
                pProcessor, pLTH);

        DiscoverStep mCollectExtentData_StorageVolumeNames = new DiscoverStep(
                "collectExtentData_StorageVolume_Names", "CIM_StorageVolume",
                pProcessor, pLTH);

        DiscoverStep mCollectSub1ExtentFromExtents = new DiscoverStep(
                "collectSub1ExtentsFromExtent", "CIM_Sub1StorageExtent",
                pProcessor, pLTH);

        DiscoverStep mCollectSub2ExtentFromSub1Extents = new DiscoverStep(
                "collectSub2ExtentsFromSub1Extent", "CIM_Sub2StorageExtent",
                pProcessor, pLTH);
        
        DiscoverStep mCollectSub3ExtentFromSub2Extents = new DiscoverStep(
                "collectSub3ExtentsFromSub2Extent", "CIM_Sub3StorageExtent",
                pProcessor, pLTH);

        // Two disk-extent steps with different process names both collect "CIM_DiskStorageExtent":
        // this one starts from Sub2 extents, the next from Sub3 extents.
        DiscoverStep mCollectDiskExtentFromSub2Extents = new DiscoverStep(
                "collectDiskExtentsFromSub2Extent", "CIM_DiskStorageExtent",
                pProcessor, pLTH);

        DiscoverStep mCollectDiskExtentFromSub3Extents = new DiscoverStep(
                "collectDiskExtentsFromSub3Extent", "CIM_DiskStorageExtent",
                pProcessor, pLTH);

        COPCacheStep mCacheDiskDrive = null;
        IStep mCollectDiskDrivesFromExtent = null;

        // A single cache object is passed to both lite-data steps built below, so drives reached
        // through the disk-extent route and through the inherited extent route share it.
        mCacheDiskDrive = new COPCacheStep("CIM_DiskDrive", pProcessor, false);

        // Disk Progress logging only...
        ProgressLogger mDiskProgressLogger = new DiskProgressLogger(pLTH,
                pLogSystemName, "HWN021734I",
                "HWN021735I",
                "HWN021736I", null);
        // Hierarchical mode plus the InnerProgressLogger wrapper let the cache report its progress
        // as part of the root's disk logger.
        mDiskProgressLogger.enableHierarchicalMode();
        mCollectPoolsExtentsDiskDrives.setProgressLogger(mDiskProgressLogger);
        mCacheDiskDrive
                .setProgressLogger(new ProgressLogger.InnerProgressLogger(
                        mDiskProgressLogger));

        // This one drive step is made a successor of both disk-extent steps, so Sub2 and Sub3
        // paths share a single object.
        mCollectDiskDrivesFromExtent = getStepCollectDiskDriveFromDiskExtent(
                pProcessor, getStepCollectDiskDriveLiteData(pProcessor, mCacheDiskDrive), pLTH);

        // Each removal step names the CIM classes whose database references it drops.
        IStep removePoolRef = new RemoveDBReferencesStep(new String[] {
                "CIM_StoragePool", }, pProcessor);
        IStep removeVolumeRef = new RemoveDBReferencesStep(new String[] {
                "CIM_StorageVolume", }, pProcessor);
        // Covers all five extent classes and is attached as the last successor of the extent step.
        IStep removeStorageExtentRef = new RemoveDBReferencesStep(new String[] {
                "CIM_StorageExtent", 
                "CIM_Sub1StorageExtent",
                "CIM_Sub2StorageExtent", 
                "CIM_Sub3StorageExtent",
                "CIM_DiskStorageExtent",
                },
                pProcessor);
        // Shared by the Sub2 and Sub3 disk-extent steps as their last successor.
        IStep removeDiskExtentRef = new RemoveDBReferencesStep(new String[] {
                "CIM_Sub3StorageExtent",
                "CIM_DiskStorageExtent",
                }, pProcessor);
        CommitStep mCS = new CommitStep(pProcessor);

        mCollectPoolsExtentsDiskDrives
                .addNextStep(mCollectPoolsFromComputerSystem);

        mCollectPoolsFromComputerSystem
                .addNextStep(mCollectCapabilitiesFromPools);
        
        mCollectPoolsFromComputerSystem.addNextStep(mCollectVolumesFromPool);
        mCollectPoolsFromComputerSystem.addNextStep(mCollectExtentsFromPool);
        // retrieving disks from extents => walk the sub storage extents
        // (1, 2, 3) down to the disk extents; afterwards all storage extents
        // are removed from the database again
        mCollectExtentsFromPool.addNextStep(mCollectExtentData_StorageVolumeNames);
        // Volume references are dropped as soon as the volume names have been read from the
        // extents.
        mCollectExtentsFromPool.addNextStep(removeVolumeRef);
        mCollectExtentsFromPool.addNextStep(mCollectSub1ExtentFromExtents);
        mCollectSub1ExtentFromExtents.addNextStep(mCollectSub2ExtentFromSub1Extents);
        mCollectSub2ExtentFromSub1Extents.addNextStep(mCollectDiskExtentFromSub2Extents);
        mCollectDiskExtentFromSub2Extents.addNextStep(mCollectDiskDrivesFromExtent);
        mCollectDiskExtentFromSub2Extents.addNextStep(removeDiskExtentRef);
        // Sub2 extents have two successors: their own disk extents and the Sub3 level, which leads
        // to disk extents again.
        mCollectSub2ExtentFromSub1Extents.addNextStep(mCollectSub3ExtentFromSub2Extents);
        mCollectSub3ExtentFromSub2Extents.addNextStep(mCollectDiskExtentFromSub3Extents);
        mCollectDiskExtentFromSub3Extents.addNextStep(mCollectDiskDrivesFromExtent);
        mCollectDiskExtentFromSub3Extents.addNextStep(removeDiskExtentRef);
        // Adds the inherited route that reads drives straight from the extent, with a fresh
        // lite-data step over the same cache.
        mCollectExtentsFromPool.addNextStep(getStepCollectDiskDriveFromExtent(
                pProcessor, getStepCollectDiskDriveLiteData(pProcessor, mCacheDiskDrive), pLTH));
        // remove storageExtents from db after volumes and disks are finished
        mCollectExtentsFromPool.addNextStep(removeStorageExtentRef);
        // Pool references are removed and the commit runs only after the capability, volume and
        // extent successors added above.
        mCollectPoolsFromComputerSystem.addNextStep(removePoolRef);
        mCollectPoolsFromComputerSystem.addNextStep(mCS);

        // Pools and Volumes progress logging only...
        ProgressLogger mVolumeLogger = new DiskProgressLogger(pLTH,
                pLogSystemName,
                cProbeProgressVolumeStart,
                cProbeProgressVolumeProgress,
                cProbeProgressVolumeTotal, null);
        // Same pattern as the disk logger: the pool step reports through mVolumeLogger and the
        // volume step through an inner wrapper of it.
        mVolumeLogger.enableHierarchicalMode();
        mCollectPoolsFromComputerSystem.setProgressLogger(mVolumeLogger);
        mCollectVolumesFromPool
                .setProgressLogger(new ProgressLogger.InnerProgressLogger(
                        mVolumeLogger));

        // Returns the root SimpleStep, not the pool step, so the disk progress logger covers the
        // whole tree.
        return mCollectPoolsExtentsDiskDrives;
    } // end getStepCollectPoolsFromComputerSystem

    /**
     * Builds the drive collection started from a disk extent: drives typed "CIM_DiskDrive" are
     * passed to pCollectDiskDriveData, then their database references are removed; the returned
     * step is the collection step itself.
     */
    public IStep getStepCollectDiskDriveFromDiskExtent(DiskCIMProcessor pProcessor,
            IStep pCollectDiskDriveData, LogTraceHelper pLTH) {

        DiscoverStep collectExtentData_DiskDrive = new DiscoverStep(
                "collectDiskExtentData_DiskDrives", "CIM_DiskDrive",
                pProcessor, pLTH);

        RemoveDBReferencesStep removeDBRefs = new RemoveDBReferencesStep(
                new String[] { "CIM_DiskDrive", }, pProcessor);

        collectExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
        collectExtentData_DiskDrive.addNextStep(removeDBRefs);

        return collectExtentData_DiskDrive;
    } // end getStepCollectDiskDriveFromDiskExtent

}
