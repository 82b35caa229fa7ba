/*
 * Registers a set of named CIM discovery processes with the router once, when the class loads, and
 * then runs a storage subsystem discovery as two trees of steps that refer to those processes by
 * name. Each registration binds a key either to a plain enumeration of one CIM class or to an
 * associator query that follows one association from an input instance to a result class. process
 * builds DiscoverStep objects over these keys and links parents to children. It runs the subsystem
 * tree and then the package tree through one shared CIMProcessor, which is started first and is
 * always ended and shut down afterwards. The outcome is collapsed into a numeric result code.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Map;

import javax.cim.CIMInstance;

/**
 * A discovery process whose work is fanned out over the associator steps wired together in
 * process.
 */
class SubsystemDiscoverWithConcurrentStreams extends DiscoverProcess {

  /**
   * Message catalogue handed to msgLogger in the static block.
   */
  private static String MSG_FILE         = FabricManagerConstants.MSG_FILE;
  /**
   * Class name written into every logged exception record.
   */
  private final String className         = "SubsystemDiscoverWithConcurrentStreams";
  public static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";
  public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";

  /**
   * Static loggers shared by all instances; they are assigned in the static block before any
   * instance can exist.
   */
  public static ILogger msgLogger = null;
  public static ILogger traceLogger = null;
  
  static {
    // Everything in this block runs once per class load, so the registrations below are in place
    // before process is ever called.
    msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

    // Must follow getMessageLogger, since it configures the logger just obtained.
    msgLogger.setMessageFile(MSG_FILE);
    
    // Root-level processes list every instance of one class, with no input instance, so a step
    // over them needs no parent.
    Router.getRouter().addProcess("DIMdiscoverProducts",
        new SimpleCIMDiscoverProcess("Discover Products", false,
            new Query[] { Query.enumerateInstancesQuery("CIM_Product") }, false));
    
    Router.getRouter().addProcess("DIMdiscoverPackages",
          new SimpleCIMDiscoverProcess("Discover Physical Package", false,
              new Query[] { Query.enumerateInstancesQuery("CIM_PhysicalPackage") }, false));

    Router.getRouter().addProcess("DIMgetSubsystems",
          new SimpleCIMDiscoverProcess("Discover Computer Systems", false,
              new Query[] { Query.enumerateInstancesQuery("CIM_ComputerSystem") }, false));
    
    // Associator processes take a source class, an association, a result class and two role names,
    // plus the key of the input instance. The roles swap when the direction reverses, as the
    // DiskDrive/StorageExtent pair below shows.
    Router.getRouter().addProcess("DIMdiscoverSubsystemsForSubsystem",
        new AssociatorCIMQuery("Discover Subsystems For Subsystem",
            Query.associators("CIM_ComputerSystem", "CIM_ComponentCS", "CIM_ComputerSystem", "PartComponent",
            "GroupComponent"), "SYSTEM",
                        CIMInstance.class.getName(), false));
    
    Router.getRouter().addProcess("DIMdiscoverChassisForSubsystem",
        new AssociatorCIMQuery("Discover Chassis For Subsystem",
            Query.associators("CIM_ComputerSystem", "CIM_ComputerSystemPackage", "CIM_Chassis", "Dependent",
            "Antecedent"), "SYSTEM",
                        CIMInstance.class.getName(), false));
    
    Router.getRouter().addProcess("DIMdiscoverComputerSystemsForPackage",
        new AssociatorCIMQuery("Discover Computer Systems For Package",
            Query.associators("CIM_PhysicalPackage", "CIM_ComputerSystemPackage", "CIM_ComputerSystem", "Antecedent",
            "Dependent"), "PACKAGE",
                        CIMInstance.class.getName(), false));
    
    Router.getRouter().addProcess("DIMdiscoverProductsForPackage",
        new AssociatorCIMQuery("Discover Products For Package",
            Query.associators("CIM_PhysicalPackage", "CIM_ProductPhysicalComponent", "CIM_Product", "PartComponent",
            "GroupComponent"), "PACKAGE",
                        CIMInstance.class.getName(), false));

    // The input key here, SYSTEM, is the same key that the DIMgetSubsystems step labels its
    // results with in process, which pairs a parent's output with its child's input.
    Router.getRouter().addProcess("DIMdiscoverStoragePoolsForSubsystem",
        new AssociatorCIMQuery("Discover Storage Pools for Subsystem",
            Query.associators("CIM_ComputerSystem", "CIM_HostedStoragePool", "CIM_StoragePool", "GroupComponent",
            "PartComponent"), "SYSTEM",
        CIMInstance.class.getName(), false));

    Router.getRouter().addProcess("DIMdiscoverStorageExtentsForSubsystem",
        new AssociatorCIMQuery("Discover Storage Extents for Subsystem",
            Query.associators("CIM_ComputerSystem", "CIM_SystemDevice", "CIM_StorageExtent", "GroupComponent",
            "PartComponent"), "SYSTEM",
        CIMInstance.class.getName(), false));

    // Reads POOL, which is the output key of the storage pool step, so volumes are found pool by
    // pool rather than per subsystem.
    Router.getRouter().addProcess("DIMdiscoverStorageVolumesForStoragePool",
        new AssociatorCIMQuery("Discover Storage Volumes For Pool",
            Query.associators("CIM_StoragePool", "CIM_AllocatedFromStoragePool", "CIM_StorageVolume", "Antecedent",
            "Dependent"), "POOL",
        CIMInstance.class.getName(), false));

    Router.getRouter().addProcess("DIMdiscoverStorageVolumesForSubsystem",
        new AssociatorCIMQuery("Discover Storage Volumes for Subsystem",
            Query.associators("CIM_ComputerSystem", "CIM_SystemDevice", "CIM_StorageVolume", "GroupComponent",
            "PartComponent"), "SYSTEM",
        CIMInstance.class.getName(), false));

    Router.getRouter().addProcess("DIMdiscoverPortsForSubsystem",
        new AssociatorCIMQuery("Discover Ports for Subsystem",
            Query.associators("CIM_ComputerSystem", "CIM_SystemDevice", "CIM_FCPort", "GroupComponent",
            "PartComponent"), "SYSTEM",
        CIMInstance.class.getName(), false));

    Router.getRouter().addProcess("DIMdiscoverDiskDrivesForSubsystem",
        new AssociatorCIMQuery("Discover Disk Drives for Subsystem",
            Query.associators("CIM_ComputerSystem", "CIM_SystemDevice", "CIM_DiskDrive", "GroupComponent",
            "PartComponent"), "SYSTEM",
        CIMInstance.class.getName(), false));

    // Same association as the next registration, walked in the opposite direction: Antecedent to
    // Dependent here, Dependent to Antecedent there.
    Router.getRouter().addProcess("DIMdiscoverStorageExtentsForDiskDrive",
        new AssociatorCIMQuery("Discover Storage Extents for Disk Drive",
            Query.associators("CIM_DiskDrive", "CIM_MediaPresent", "CIM_StorageExtent", "Antecedent", "Dependent"),
            "DISKDRIVE", CIMInstance.class.getName(),
            false));

    Router.getRouter().addProcess("DIMdiscoverDiskDrivesForStorageExtent",
        new AssociatorCIMQuery("Discover Disk Drives for Storage Extent",
            Query.associators("CIM_StorageExtent", "CIM_MediaPresent", "CIM_DiskDrive", "Dependent", "Antecedent"),
            "EXTENT", CIMInstance.class.getName(),
            false));

    Router.getRouter().addProcess("DIMdiscoverPackagesForDiskDrive",
        new AssociatorCIMQuery("Discover Packages for Disk Drive",
            Query.associators("CIM_DiskDrive", "CIM_Realizes", "CIM_PhysicalPackage", "Dependent", "Antecedent"),
            "DISKDRIVE", CIMInstance.class.getName(),
            false));

    Router.getRouter().addProcess("DIMdiscoverDiskDrivesForPackage",
        new AssociatorCIMQuery("Discover Disk Drives for Package",
            Query.associators("CIM_PhysicalPackage", "CIM_Realizes", "CIM_DiskDrive", "Antecedent", "dependent"),
            "PACKAGE",
        CIMInstance.class.getName(), false));

    // Registered alongside the CIM processes, although process below never builds a step over it.
    Router.getRouter().addProcess("ProbeFabrics", new ProbeFabric());
  }
    
  /**
   * Declares a single parameter named CIMOM, whose expected type is a String array.
   */
  public SubsystemDiscoverWithConcurrentStreams() {
    super("Discover Subsystems with Concurrent Streams", true, new String[] {
        "CIMOM" }, new String[] { String[].class.getName() });
  }

  @Override
  public TPCResult process(Request discoverRequest, final Map parameters) throws ParameterException {
    String methodName = "process";

    CIMProcessor processor = null;
  
    // Both names point to one instance. Every step shares it, and it is the one started and ended
    // around the whole run.
    CIMProcessor realProcessor = new CIMProcessor();
    processor = realProcessor;
    
    // The second argument is the key a step labels its results with. Steps given null are never
    // given children below, so they act as leaves.
    DiscoverStep getSubsystems      = new DiscoverStep("DIMgetSubsystems", "SYSTEM", processor);
    DiscoverStep getSubsystemsForSubsystem  = new DiscoverStep("DIMdiscoverSubsystemsForSubsystem", null, processor);
    DiscoverStep getStoragePoolsForSubsystem  = new DiscoverStep("DIMdiscoverStoragePoolsForSubsystem", "POOL", processor);
    DiscoverStep getStorageExtentsForSubsystem  = new DiscoverStep("DIMdiscoverStorageExtentsForSubsystem", "EXTENT", processor);
    DiscoverStep getDiskDrivesForStorageExtent  = new DiscoverStep("DIMdiscoverDiskDrivesForStorageExtent", "DISK", processor);
    DiscoverStep getStorageVolumesForPool  = new DiscoverStep("DIMdiscoverStorageVolumesForStoragePool", null, processor);
    DiscoverStep getPortsForSubsystem  = new DiscoverStep("DIMdiscoverPortsForSubsystem", null, processor);
    DiscoverStep getDiskDrivesForSubsystem  = new DiscoverStep("DIMdiscoverDiskDrivesForSubsystem", "DISKDRIVE", processor);
    DiscoverStep getStorageExtentsForDiskDrive  = new DiscoverStep("DIMdiscoverStorageExtentsForDiskDrive", null, processor);
    DiscoverStep getPackagesForDiskDrive  = new DiscoverStep("DIMdiscoverPackagesForDiskDrive", "PACKAGE", processor);
    DiscoverStep getDiskDrivesForPackage  = new DiscoverStep("DIMdiscoverDiskDrivesForPackage", "DISKDRIVE", processor);
    DiscoverStep getChassisForSubsystem = new DiscoverStep("DIMdiscoverChassisForSubsystem", "PACKAGE", processor);
    DiscoverStep getProductsForPackage = new DiscoverStep("DIMdiscoverProductsForPackage", null, processor);
    
    // The subsystem tree is wired as follows: subsystems feed five children; pools feed volumes;
    // chassis feed products; disk drives feed their storage extents.
    getSubsystems.addNextStep(getSubsystemsForSubsystem);
    getSubsystems.addNextStep(getStoragePoolsForSubsystem);
    getSubsystems.addNextStep(getPortsForSubsystem);
    getSubsystems.addNextStep(getDiskDrivesForSubsystem);
    getSubsystems.addNextStep(getChassisForSubsystem);
    getStoragePoolsForSubsystem.addNextStep(getStorageVolumesForPool);
    getChassisForSubsystem.addNextStep(getProductsForPackage);
    getDiskDrivesForSubsystem.addNextStep(getStorageExtentsForDiskDrive);

    // A separate root that enumerates every physical package directly, independent of the
    // subsystem tree. It then fetches the disk drives of each package.
    DiscoverStep getPackages = new DiscoverStep("DIMdiscoverPackages", "PACKAGE", processor);
    getPackages.addNextStep(getDiskDrivesForPackage);
    
    boolean status = false;

    try {
      // Must come before any step runs. The finally block pairs it with end and shutdown, even if
      // start itself throws, in which case end receives the initial false status.
      realProcessor.start(discoverRequest.getId());

      try {
        // The request id is passed to the step tree as its decimal string form. For example, id 42
        // becomes "42".
        status = getSubsystems.process(new Integer(discoverRequest.getId()).toString(), parameters);
      } catch (Exception e) {
        // A failure in the subsystem tree is logged, not rethrown, so the package tree below still
        // runs.
        status = false;
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        if (traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }

      try {
        // OR-ing means either tree succeeding makes the run succeed. For example, false from
        // subsystems and true here gives true.
        status |= getPackages.process(new Integer(discoverRequest.getId()).toString(), parameters);
      } catch (Exception e) {
        // An exception here overrides any earlier success. A true from the subsystem tree still
        // ends as false.
        status = false;
        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        if (traceLogger.isLogging())
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }

    } finally {

      if (realProcessor != null) {
        // Receives the combined status before the processor is shut down; the order is end, then
        // shutdown.
        realProcessor.end(status, discoverRequest.getId());
        realProcessor.shutdown();
        realProcessor = null;
      }
    }

    // Maps success to 0 and any failure to 99.
    return new TPCResult(status ? 0 : 99);
  }

}
