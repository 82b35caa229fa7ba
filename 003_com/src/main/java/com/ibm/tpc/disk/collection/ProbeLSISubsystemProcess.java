/*
 * Builds the collection step graph for the subsystems matched by the registration entries, reusing
 * the generic array probe and changing two of its parts. registerSteps puts a single
 * enumerate-instances CIM query into the Router under COLLECT_DRIVE_FIRMWARE_IDENTITY.
 * getStepCollectPoolsFromComputerSystem then appends a DiscoverStep that names that same constant,
 * so the registered process and the appended step must keep using one string.
 * getStepCollectDiskDriveFromExtent replaces the extent-to-drive walk with a FilterPrimordialStep
 * that sends primordial and non-primordial pools down different branches, both ending in the
 * caller's drive step.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.collection.step.FilterPrimordialStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

/**
 * Probe process for LSI storage subsystems; additionally collects the
 * drive firmware identities.
 * 
 */
public class ProbeLSISubsystemProcess extends ProbeGenericArraySubsystemProcess {
    /** Process name of the LSI specific drive firmware identity collection */
    protected final static String COLLECT_DRIVE_FIRMWARE_IDENTITY = "collectDriveFirmwareIdentity";
    
    /** ClassName */
    protected final static String CIM_DRIVE_FIRMWARE_IDENTITY = "LSISSI_DriveFirmwareIdentity";

    /**
     * Constructor
     */
    public ProbeLSISubsystemProcess() {
        // Passes the same process name that every entry of getRegistrationData uses as the
        // description, and false for the main-process flag.
        super("collectDataFromStorageSubsystem", false);
    }

    /**
     * Constructor
     * 
     * @param description
     * @param mainProcess
     */
    public ProbeLSISubsystemProcess(String description,
            boolean mainProcess) {
        super(description, mainProcess);
    }

    /**
     * Registration entries of this process
     * 
     * @return an array of RegistrationData
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // Returns thirty entries: the same fifteen fifth-argument values, each registered once
        // with "1.3.0" and once with "1.4.0" as the second argument, so a new value needs two
        // lines to be matched under both.
        return new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "2882", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "6091", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "2822", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "3992", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "4884", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "5884", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "3994", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "6998", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "4985", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "4988", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "4980", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "1932", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "1550", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "7900", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.3.0", "Array", null, "7091", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "2882", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "6091", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "2822", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "3992", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "4884", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "5884", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "3994", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "6998", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "4985", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "4988", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "4980", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "1932", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "1550", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "7900", null),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.4.0", "Array", null, "7091", null),
                };
    }
    
    /**
     * Wraps one enumerate-instances query for the class held in CIM_DRIVE_FIRMWARE_IDENTITY in a
     * SimpleCIMDiscoverProcess, with both boolean arguments false, and keys it in the Router by
     * COLLECT_DRIVE_FIRMWARE_IDENTITY, the string the pool step below passes to its DiscoverStep.
     */
    public static void registerSteps() {
        Router.getRouter().addProcess(COLLECT_DRIVE_FIRMWARE_IDENTITY, 
                new SimpleCIMDiscoverProcess(
                        "Collect LSI DRIVE_FIRMWARE_IDENTITY for LSI to get DISK DRIVE firmware",
                        false, new Query[] { Query.enumerateInstancesQuery(CIM_DRIVE_FIRMWARE_IDENTITY) }, false));
    }
    
    @Override
    public IStep getStepCollectPoolsFromComputerSystem(
            DiskCIMProcessor pProcessor,
            CapabilityData pCapabData, String pLogSystemName, 
            LogTraceHelper pLTH) {
        
       // Keeps the whole inherited pool-collection tree and only adds to its top step.
       IStep mStepCollectPoolsFromComputerSystem = super.getStepCollectPoolsFromComputerSystem(
               pProcessor, pCapabData, pLogSystemName, pLTH);
       
       // Unlike the typed steps in this class, this DiscoverStep gets null instead of a CIM class
       // name and no LogTraceHelper.
       DiscoverStep mCollectDriveFirmwareIdentity = 
           new DiscoverStep(COLLECT_DRIVE_FIRMWARE_IDENTITY, null, pProcessor);
       // The firmware step is added after any successors the parent already attached, and the
       // parent's own step object is returned rather than a wrapper.
       mStepCollectPoolsFromComputerSystem.addNextStep(mCollectDriveFirmwareIdentity);
       return mStepCollectPoolsFromComputerSystem;
    }

    /**
     * Method getStepCollectDiskDriveFromExtent
     * 
     * @param pCollectDiskDriveData
     * @return the top IStep in the collection process
     */
    @Override
    public IStep getStepCollectDiskDriveFromExtent(DiskCIMProcessor pProcessor,
                                                   IStep pCollectDiskDriveData, LogTraceHelper pLTH) 
    {

        // Splits the incoming "CIM_StoragePool" objects; its three kinds of successors are wired
        // at the end of this method.
        FilterPrimordialStep filterStep = new FilterPrimordialStep("CIM_StoragePool");

        // Primordial branch: disk drives are read directly from the extent and handed to
        // pCollectDiskDriveData.
        DiscoverStep collectExtentData_DiskDrive = 
            new DiscoverStep("collectExtentData_DiskDrives", "CIM_DiskDrive", pProcessor, pLTH);

        // Non-primordial branch goes one sub level deeper, first to the Sub1 extents.
        DiscoverStep mCollectSub1ExtentFromExtents = 
            new DiscoverStep("collectSub1ExtentsFromExtent", "CIM_Sub1StorageExtent", pProcessor, pLTH);

        // Registers what it finds from the Sub1 extents under "CIM_DiskStorageExtent".
        DiscoverStep mCollectDiskExtentFromSub1Extents = 
            new DiscoverStep("collectSub2ExtentsFromSub1Extent", "CIM_DiskStorageExtent", pProcessor, pLTH);

        // Second route to drives, starting from the disk extents of the non-primordial branch.
        DiscoverStep collectDiskExtentData_DiskDrive = 
            new DiscoverStep("collectDiskExtentData_DiskDrives", "CIM_DiskDrive", pProcessor, pLTH);

        DiscoverStep mCollectExtentData_StorageVolumeNames = 
            new DiscoverStep("collectExtentData_StorageVolume_Names", "CIM_StorageVolume", pProcessor, pLTH);
        
        // Drops the database references of all four CIM classes collected by both branches once
        // the walk is done.
        RemoveDBReferencesStep removeDBRefs = new RemoveDBReferencesStep(new String[] {
                "CIM_DiskDrive", "CIM_Sub1StorageExtent", "CIM_DiskStorageExtent", "CIM_StorageVolume"}, pProcessor);

        // Both drive-collection steps feed the same caller-supplied pCollectDiskDriveData object,
        // so the caller's drive handling is shared by the two branches.
        collectExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
        collectDiskExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
        // From each disk extent both the volume names and the disk drives are collected.
        mCollectDiskExtentFromSub1Extents.addNextStep(mCollectExtentData_StorageVolumeNames);
        mCollectDiskExtentFromSub1Extents.addNextStep(collectDiskExtentData_DiskDrive);

        mCollectSub1ExtentFromExtents.addNextStep(mCollectDiskExtentFromSub1Extents);
        // Wiring example: a primordial pool follows filter, collectExtentData_DiskDrives,
        // pCollectDiskDriveData; a non-primordial pool follows filter, Sub1, disk extents, then
        // volume names and collectDiskExtentData_DiskDrives, pCollectDiskDriveData; removeDBRefs
        // is added as a plain successor of the filter.
        filterStep.addNextNonPrimordialStep(mCollectSub1ExtentFromExtents);
        filterStep.addNextPrimordialStep(collectExtentData_DiskDrive);
        filterStep.addNextStep(removeDBRefs);

        // The filter is the top step; callers link into the graph only through it.
        return filterStep;
    }
}
