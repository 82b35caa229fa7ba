/*
 * Builds the CIM discovery step chains that probe EMC array subsystems, replacing parts of the
 * generic array probe so that disk drives are reached through composite extents and spare storage
 * pools. registerSteps registers four associator queries with the Router under string keys, and
 * the getStep methods build DiscoverSteps that refer to those keys, so registration has to happen
 * before the steps run. getStepCollectDiskDriveLiteData keeps its resulting step in a field.
 * getStepCollectVolume2ExtentFromPrimordialPool later chains that step after the spare-pool
 * disk-drive query, so the first of these methods must be called earlier on the same instance.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.collection.step.COPCacheStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import javax.cim.CIMInstance;

/**
 * Method: Collect DiskDrives from Extent using ConcreteDependency<br>
 * Steps:
 * <ol>
 * <li>Extents = Collect EMC_CompositeExtent from StoragePool using Concrete Component
 * Association</li>
 * <li>Disk drive = Collect DiskDrive from Extent using Concrete Dependency</li>
 * <li>Spare pools = Collect EMC_SpareStoragePool from ComputerSystem using HostedStoragePool
 * Association, then Collect DiskDrive from those pools using Concrete Dependency</li>
 * </ol>
 */
public class ProbeEMCArraySubsystemProcess extends ProbeGenericArraySubsystemProcess {

  /**
   * These four keys link each query registered in registerSteps to the DiscoverStep built below
   * that names it, so a key must match exactly on both sides.
   */
  private static final String COLLECT_EMC_COMPOSITEEXTENTS_FROM_POOL = "collectEMCCompositeExtentFromStoragePool";
  private static final String COLLECT_EMC_SPAREPOOLS_FROM_SUBSYSTEM = "collectEMCSparePoolsFromSubsystem";
  private static final String COLLECT_EMC_DISKDRIVES = "collectEMCDiskDrivesFromExtent";
  private static final String COLLECT_EMC_DISKDRIVES_FROM_POOL = "collectEMCDiskDrivesFromPool";
  private static final String EMC_COMPOSITEEXTENT = "EMC_CompositeExtent";
  private static final String EMC_SPARESTORAGEPOOL = "EMC_SpareStoragePool";

  /**
   * Disk-drive data step made by getStepCollectDiskDriveLiteData; it is also chained after the
   * spare-pool drive query, so drives found in spare pools are processed by the same step. It
   * stays null until that method runs.
   */
  private IStep cCollectDiskDriveData;

  public ProbeEMCArraySubsystemProcess() {
    // The default process name is the same one that getRegistrationData advertises, and false is
    // passed as mainProcess.
    super("collectDataFromStorageSubsystem", false);
  }

  public ProbeEMCArraySubsystemProcess(String description, boolean mainProcess) {
    super(description, mainProcess);
  }

  /**
   * One registration entry holds the process name, the strings "Array" and "EMC Corporation", and
   * null for the remaining fields.
   */
  public static DiscoverProcess.RegistrationData[] getRegistrationData() {
    return (new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData(
                                                                                          "collectDataFromStorageSubsystem",
                                                                                          null, "Array",
                                                                                          "EMC Corporation", null, null) });
  }

  public static void registerSteps() {
    // Each query starts from the class named in its third argument, follows the given association
    // and keeps only the named result class, with CIMInstance as the result type name.
    Router.getRouter().addProcess(COLLECT_EMC_COMPOSITEEXTENTS_FROM_POOL, // collectEMCCompositeExtentFromStoragePool
                                                                          // Method : Collect
                                                                          // EMC_CompositeExtent
                                                                          // from StoragePool using Concrete
                                                                          // Component Association
        new AssociatorCIMQuery("Collect EMC_CompositeExtents from Pool", Query
            .associators("CIM_StoragePool", "CIM_ConcreteComponent", EMC_COMPOSITEEXTENT, null, null),
                               "CIM_StoragePool", CIMInstance.class.getName(), false));

    Router.getRouter().addProcess(COLLECT_EMC_DISKDRIVES, // collectEMCDiskDrivesFromExtent
                                                          // Method: Collect DiskDrives from Extent using
                                                          // ConcreteDependency Assoc
        new AssociatorCIMQuery("Collect DiskDrives from Extent using ConcreteDependendy Assoc", Query
            .associators("CIM_StorageExtent", "CIM_ConcreteDependency", "CIM_DiskDrive", null, null),
                               "CIM_StorageExtent", CIMInstance.class.getName(), false));

    // Spare pools are found from the ComputerSystem through CIM_HostedStoragePool, limited to
    // EMC_SpareStoragePool, so other hosted pools are not returned.
    Router.getRouter().addProcess(COLLECT_EMC_SPAREPOOLS_FROM_SUBSYSTEM, // collectEMCSparePoolsFromSubsystem
        new AssociatorCIMQuery("Collect EMC Spare Pools from Subsystem", Query
            .associators("CIM_ComputerSystem", "CIM_HostedStoragePool", EMC_SPARESTORAGEPOOL, null, null),
                               "CIM_ComputerSystem", CIMInstance.class.getName(), false));

    // Uses the same ConcreteDependency association as the extent query, but it starts from storage
    // pools so that drives in spare pools are found.
    Router.getRouter().addProcess(COLLECT_EMC_DISKDRIVES_FROM_POOL, // collectEMCDiskDrivesFromPool
        new AssociatorCIMQuery("Collect DiskDrives from EMC Pool", Query
            .associators("CIM_StoragePool", "CIM_ConcreteDependency", "CIM_DiskDrive", null, null),
                               "CIM_StoragePool", CIMInstance.class.getName(), false));
  }

  /**
   * Overrides the generic extent step so that only EMC_CompositeExtent instances are collected
   * from each pool. The extents found go to the caller's pCollectExtentData step, and a second
   * successor removes database references for extents and volumes. This DiscoverStep gets no
   * processor, unlike the disk-drive steps.
   */
  @Override
  public IStep getStepCollectExtentsFromPool(DiskCIMProcessor pProcessor,
                                             CapabilityData pCapabilityData,
                                             IStep pCollectExtentData, LogTraceHelper pLTH) {
    // Collect EMC_CompositeExtent from StoragePool using Concrete Component Association
    DiscoverStep collectExtentsFromPool = new DiscoverStep(
                                                           COLLECT_EMC_COMPOSITEEXTENTS_FROM_POOL,
                                                           "CIM_StorageExtent", null, pLTH);

    // Remove db references to storage extents and storage volumes.
    RemoveDBReferencesStep removeExtentDBRef = new RemoveDBReferencesStep(new String[] {
                                                                              "CIM_StorageExtent",
                                                                              "CIM_StorageVolume" },
                                                                          pProcessor);

    // The caller-supplied data step is attached first, and the reference-removal step is attached
    // after it as a separate successor.
    collectExtentsFromPool.addNextStep(pCollectExtentData);
    collectExtentsFromPool.addNextStep(removeExtentDBRef);

    return collectExtentsFromPool;
  }

  /**
   * Collects the drives behind each extent and passes them to the caller's disk-drive data step,
   * with a second successor that removes disk-drive database references.
   */
  @Override
  public IStep getStepCollectDiskDriveFromExtent(DiskCIMProcessor pProcessor,
                                                 IStep pCollectDiskDriveData, LogTraceHelper pLTH) {
    // Collect DiskDrive from Extent using Concrete Dependency
    DiscoverStep collectExtentData_DiskDrive = new DiscoverStep(COLLECT_EMC_DISKDRIVES,
                                                                "CIM_DiskDrive", pProcessor, pLTH);

    // Remove db references to disk drives.
    RemoveDBReferencesStep removeDBRefs = new RemoveDBReferencesStep(new String[] { "CIM_DiskDrive" },
                                                                     pProcessor);
    collectExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
    collectExtentData_DiskDrive.addNextStep(removeDBRefs);

    return collectExtentData_DiskDrive;
  }

  @Override
  public IStep getStepCollectDiskDriveLiteData(DiskCIMProcessor pProcessor, COPCacheStep pDiskDriveCOPCache) {

    // Wraps the caller's cache in a new COPCacheStep, built with a true flag, and hands the
    // wrapper to the generic implementation in place of the original.
    COPCacheStep mPersistDiskCache = new COPCacheStep(pDiskDriveCOPCache, true);

    // The result is kept in the field and also returned, so the spare-pool chain can reuse it.
    cCollectDiskDriveData = super.getStepCollectDiskDriveLiteData(pProcessor, mPersistDiskCache);

    return cCollectDiskDriveData;
  }

  /**
   * Despite the method name, the chain built here collects EMC spare pools from the subsystem and
   * then their disk drives. No volume-to-extent data is collected.
   */
  @Override
  public IStep getStepCollectVolume2ExtentFromPrimordialPool(DiskCIMProcessor pProcessor,
                                                             LogTraceHelper pLTH) {
    // Collect DiskDrive from StoragePool using ConcreteDependency

    // Collect EMC spare pools from the ComputerSystem
    IStep mCollectPoolsFromComputerSystem = new DiscoverStep(
                                                             COLLECT_EMC_SPAREPOOLS_FROM_SUBSYSTEM,
                                                             "CIM_StoragePool", pProcessor, pLTH);

    DiscoverStep mCollectDiskDrivesFromPool = new DiscoverStep(COLLECT_EMC_DISKDRIVES_FROM_POOL,
                                                               "CIM_DiskDrive", null, pLTH);

    //remove db references between Diskdrive and spare storagepool
    RemoveDBReferencesStep removeDiskAndPoolDBRef = new RemoveDBReferencesStep(new String[] {
                                                                                   "CIM_DiskDrive",
                                                                                   "EMC_SpareStoragePool" },
                                                                               pProcessor);

    // The chain runs from spare pools to the drives of each pool and then to the shared disk-drive
    // data step. The removal of drive and spare-pool references is a second successor of the pool
    // step.
    mCollectPoolsFromComputerSystem.addNextStep(mCollectDiskDrivesFromPool);
    // This depends on getStepCollectDiskDriveLiteData having run earlier on this instance, because
    // otherwise the field is still null at this point.
    mCollectDiskDrivesFromPool.addNextStep(cCollectDiskDriveData);
    mCollectPoolsFromComputerSystem.addNextStep(removeDiskAndPoolDBRef);
    return mCollectPoolsFromComputerSystem;
  }

}
