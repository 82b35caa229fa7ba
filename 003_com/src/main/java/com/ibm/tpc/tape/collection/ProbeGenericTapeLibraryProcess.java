/*
 * Registers, once when the class loads, a set of CIM association queries with the shared Router,
 * each under a process name. It then builds trees of DiscoverSteps that reuse those names to walk
 * from a tape library's computer system to its chassis, magazines, cartridges, drives, changer
 * devices, limited access ports, controllers, endpoints and FC ports. processSteps runs a
 * caller-supplied list of steps in order, traces each one's timing and ANDs their statuses. For
 * collection type 3 it then recounts the library's media locations in the database and stores the
 * count as the library's maximum cartridges. The CIMOM and DEVICEID parameters also yield the
 * scanner id and the authoritative reference id.
 */
package com.ibm.tpc.tape.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaLocationTable;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.tape.TapeManagerConstants;
import com.ibm.tpc.tape.TapeReportingService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;

/**
 * Abstract base whose concrete subclasses pick which step trees to run; this class supplies the
 * tree builders, the parameter-derived ids, the step runner and the max-cartridge update.
 */
public abstract class ProbeGenericTapeLibraryProcess extends DiscoverProcess implements TapeManagerConstants {
    
    public static final String COPYRIGHT =
"\n"
+ "    Licensed Materials - Property of IBM\n"
+ "    5608-VC4\n"
+ "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"
+ "    US Government Users Restricted Rights - Use, duplication or\n"
+ "    disclosure restricted by GSA ADP Schedule Contract with\n"
+ "    IBM Corp.\n";
    
    /** sql query get number of max cartridges for a tape library */
    private static final String QUERY_SLOTS = 
    	"select count(*) from t_res_tape_media_location where location_type=2 and tape_library_id=?";
    
    /**
     * Process names. Each is used twice: as the key under which the static block registers a query
     * with the Router, and as the command a DiscoverStep is built with. A step therefore runs
     * whatever query was registered under the same string.
     */
    protected static final String COLLECTDRIVESROMCOMPUTERSYSTEM = "collectDrivesFromComputerSystem";
    protected static final String COLLECTCHASSISFROMCOMPUTERSYSTEM = "collectChassisFromComputerSystem";
    protected static final String COLLECTLIMITEDACCESSPORTSFROMCOMPUTERSYSTEM = "collectLimitedAccessPortsFromComputerSystem";
    protected static final String COLLECTCHANGERDEVICESFROMCOMPUTERSYSTEM = "collectChangerDevicesFromComputerSystem";
    protected static final String COLLECTREMOTESERVICEACCESSPOINTFROMCOMPUTERSYSTEM = "collectRemoteServiceAccessPointFromComputerSystem";
    protected static final String COLLECTCONTROLLERFROMCOMPUTERSYSTEM = "collectControllerFromComputerSystem";
    protected static final String COLLECTFCPORTSFROMCOMPUTERSYSTEM = "collectFCPortsFromComputerSystem";
    protected static final String COLLECTFCPORTSFROMCONTROLLER = "collectFCPortsFromController";
    protected static final String COLLECTSCSIPROTOCOLENDPOINTSFROMCONTROLLER = "collectSCSIProtocolEndpointsFromController";
    protected static final String COLLECTFCPORTSFROMSCSIPROTOCOLENDPOINT = "collectFCPortsFromSCSIProtocolEndpoint";
    protected static final String COLLECTCONTROLLERSFROMDRIVES = "collectControllersFromDrives";
    protected static final String COLLECTCONTROLLERSFROMCHANGERDEVICE = "collectControllersFromChangerDevice";
    protected static final String COLLECTSOFTWAREIDENTITYFROMDRIVES = "collectSoftwareIdentityFromDrives";
    protected static final String COLLECTSOFTWAREIDENTITYFROMCHANGERDEVICE = "collectSoftwareIdentityFromChangerDevice";
    protected static final String COLLECTSTORAGEMEDIALOCATIONFORDRIVES = "collectStorageMediaLocationForDrives";
    protected static final String COLLECTSTORAGEMEDIALOCATIONFORLIMITEDACCESSPORTS = "collectStorageMediaLocationForLimitedAccessPorts";
    protected static final String COLLECTSTORAGEMEDIALOCATIONFORCHANGERDEVICES = "collectStorageMediaLocationForChangerDevices";
    protected static final String COLLECTCONTROLLERFROMCHANGERDEVICE = "collectControllerFromChangerDevice";
    /**
     * The string value, not the constant name, is the registry key; the step builders refer to
     * this process only through this constant.
     */
    protected static final String COLLECTCARTRIDGESFORCHASSIS = "collectCartridgesFromChassis";
    protected static final String COLLECTSTORAGEMEDIALOCATIONFORCARTRIDGES = "collectStorageMediaLocationForCartridges";
    /**
     * Holds exactly the same string as COLLECTSTORAGEMEDIALOCATIONFORLIMITEDACCESSPORTS, so either
     * constant addresses the single process registered under that key.
     */
    protected static final String COLLECTSTORAGEMEDIALOCATIONFROMLIMITEDACCESSPORTS = "collectStorageMediaLocationForLimitedAccessPorts";
    
    /**
     * Names for the chassis, container and magazine queries used by the storage media location
     * tree.
     */
    protected static final String COLLECTMAGAZINESFROMCHASSIS = "collectMagazinesFromChassis";
    protected static final String COLLECTSTORAGEMEDIALOCATIONFROMCHASSIS = "collectStorageMediaLocationFromChassis";
    protected static final String COLLECTSTORAGEMEDIALOCATIONFROMMAGAZINE = "collectStorageMediaLocationFromMagazine";
        
    /**
     * Category names passed to LogManagerFactory in the static initializer.
     */
    protected static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";
    protected static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
    
    /**
     * Static, so shared by every instance and subclass. They are null until the static block has
     * run, which happens before any constructor can.
     */
    protected static ILogger msgLogger = null;
    protected static ILogger traceLogger = null;
    
    /**
     * Type suffixes appended to "IN_SYSTEM_" to form keys. For example, CHASSIS gives
     * "IN_SYSTEM_CHASSIS". That is both the label a chassis-producing step is built with and the
     * key the chassis-sourced queries are registered with, and this is how a parent step's results
     * line up with its child's query.
     */
    public static String COMPUTERSYSTEM = "COMPUTERSYSTEM";
    public static String CHASSIS = "CHASSIS";
    public static String CARTRIDGE = "CARTRIDGE";
    public static String PHYSICALPACKAGE = "PHYSICALPACKAGE";
    public static String SCSIPROTOCOLCONTROLLER = "SCSIPROTOCOLCONTROLLER";
    public static String SCSIPROTOCOLENDPOINT = "SCSIPROTOCOLENDPOINT";
    public static String MEDIAACCESSDEVICE = "MEDIAACCESSDEVICE";
    public static String STORAGEMEDIALOCATION = "STORAGEMEDIALOCATION";
    public static String CHANGERDEVICE = "CHANGERDEVICE";
    public static String LIMITEDACCESSPORT = "LIMITEDACCESSPORT";
    public static String PHYSICALTAPE = "PHYSICALTAPE";
    public static String MAGAZINE = "MAGAZINE";
    
    static {
        // The loggers are obtained before any registration, so tracing is available as soon as the
        // class is initialised.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        
          // Each registration binds a process name to an AssociatorCIMQuery. The query is
          // described by a source CIM class, an association class and a result class, plus an
          // "IN_SYSTEM_" key naming the source type and CIMInstance as the result class name. This
          // one goes from ComputerSystem through ComputerSystemPackage to Chassis. It is keyed on
          // IN_SYSTEM_COMPUTERSYSTEM, as are the other queries rooted at the computer system.
          Router.getRouter().addProcess(COLLECTCHASSISFROMCOMPUTERSYSTEM, 
                  new AssociatorCIMQuery("Collect Chassis From ComputerSystem",
                  	Query.associators(
                  		"CIM_ComputerSystem", 
                  	"CIM_ComputerSystemPackage", 
                  	"CIM_Chassis", null, null),
                   "IN_SYSTEM_"+COMPUTERSYSTEM, CIMInstance.class.getName(), false));

          // Sourced from Chassis, so it is keyed on IN_SYSTEM_CHASSIS, the same label the chassis
          // step in getStepCollectCartridgesFromComputerSystem is built with.
          Router.getRouter().addProcess(COLLECTCARTRIDGESFORCHASSIS, 
                  new AssociatorCIMQuery("Collect Cartridges From Chassis",
                  	Query.associators(
                  		"CIM_Chassis", 
                  	"CIM_PackagedComponent", 
                  	"CIM_PhysicalTape", null, null),
                   "IN_SYSTEM_"+CHASSIS, CIMInstance.class.getName(), false));
                   
          // Goes from each PhysicalTape to the StorageMediaLocation it sits in, through
          // PhysicalMediaInLocation. Its key matches the IN_SYSTEM_PHYSICALTAPE label of the
          // cartridge step.
          Router.getRouter().addProcess(COLLECTSTORAGEMEDIALOCATIONFORCARTRIDGES, 
                  new AssociatorCIMQuery("Collect StorageMediaLocation From Cartridge",
                  	Query.associators(
                  		"CIM_PhysicalTape", 
                  	"CIM_PhysicalMediaInLocation", 
                  	"CIM_StorageMediaLocation", null, null),
                   "IN_SYSTEM_"+PHYSICALTAPE, CIMInstance.class.getName(), false));
          
          // Registered for completeness of the computer-system queries, but none of the step
          // builders here reference this name.
          Router.getRouter().addProcess(COLLECTREMOTESERVICEACCESSPOINTFROMCOMPUTERSYSTEM, 
                  new AssociatorCIMQuery("Collect RemoteServiceAccessPoint From ComputerSystem",
                  	Query.associators(
                  		"CIM_ComputerSystem", 
                  	"CIM_SAPAvailableForElement", 
                  	"CIM_RemoteServiceAccessPoint", null, null),
                   "IN_SYSTEM_"+COMPUTERSYSTEM, CIMInstance.class.getName(), false));
              
          // The drive query follows SystemDevice from the computer system. The changer and limited
          // access port queries below use the same association and differ only in the result
          // class.
          Router.getRouter().addProcess(COLLECTDRIVESROMCOMPUTERSYSTEM, 
                  new AssociatorCIMQuery("Collect Drives From ComputerSystem",
                  	Query.associators(
                  		"CIM_ComputerSystem", 
                  	"CIM_SystemDevice", 
                  	"CIM_MediaAccessDevice", null, null),
                   "IN_SYSTEM_"+COMPUTERSYSTEM, CIMInstance.class.getName(), false));
          
          // The drive, changer and limited access port queries all reach StorageMediaLocation
          // through CIM_Realizes, each keyed on its own source type.
          Router.getRouter().addProcess(COLLECTSTORAGEMEDIALOCATIONFORDRIVES, 
                  new AssociatorCIMQuery("Collect StorageMediaLocation For Drives",
                  	Query.associators(
                  		"CIM_MediaAccessDevice", 
                  	"CIM_Realizes", 
                  	"CIM_StorageMediaLocation", 
                  	null, null),
                   "IN_SYSTEM_"+MEDIAACCESSDEVICE, CIMInstance.class.getName(), false));
          
          // The drive and changer software identity queries are identical except for the source
          // class and key.
          Router.getRouter().addProcess(COLLECTSOFTWAREIDENTITYFROMDRIVES, 
                  new AssociatorCIMQuery("Collect SoftwareIdentity From Drives",
                  	Query.associators(
                  		"CIM_MediaAccessDevice", 
                  	"CIM_ElementSoftwareIdentity", 
                  	"CIM_SoftwareIdentity", 
                  	null, null),
                   "IN_SYSTEM_"+MEDIAACCESSDEVICE, CIMInstance.class.getName(), false));

          // Drive-to-controller query through ProtocolControllerForUnit. The changer version at
          // the COLLECTCONTROLLERSFROMCHANGERDEVICE registration differs only in its source.
          Router.getRouter().addProcess(COLLECTCONTROLLERSFROMDRIVES, 
                  new AssociatorCIMQuery("Collect Controllers From Drives",
                  	Query.associators(
                  		"CIM_MediaAccessDevice", 
                  	"CIM_ProtocolControllerForUnit", 
                  	"CIM_SCSIProtocolController", 
                  	null, null),
                  	"IN_SYSTEM_"+MEDIAACCESSDEVICE, CIMInstance.class.getName(), false));
          
          // Both the drive and changer trees reuse this one controller-to-FCPort query, because it
          // is keyed only on the controller type.
          Router.getRouter().addProcess(COLLECTFCPORTSFROMCONTROLLER, 
                  new AssociatorCIMQuery("Collect Ports From Controllers",
                  	Query.associators(
                  		"CIM_SCSIProtocolController", 
                  	"CIM_ProtocolControllerForPort", 
                  	"CIM_FCPort", 
                  	null, null),
                  	"IN_SYSTEM_"+SCSIPROTOCOLCONTROLLER, CIMInstance.class.getName(), false));

          // Uses SAPAvailableForElement, the same association as the remote service access point
          // query, but here it is sourced from the SCSI controller and yields protocol endpoints.
          Router.getRouter().addProcess(COLLECTSCSIPROTOCOLENDPOINTSFROMCONTROLLER, 
                  new AssociatorCIMQuery("Collect SCSIProtocolEndpoints From Controllers",
                  	Query.associators(
                  		"CIM_SCSIProtocolController", 
                  	"CIM_SAPAvailableForElement", 
                  	"CIM_SCSIProtocolEndpoint", 
                  	null, null),
                  "IN_SYSTEM_"+SCSIPROTOCOLCONTROLLER, CIMInstance.class.getName(), false));

          // Second route to FC ports, from each SCSI protocol endpoint through
          // DeviceSAPImplementation. It is used as the leaf under the endpoint steps.
          Router.getRouter().addProcess(COLLECTFCPORTSFROMSCSIPROTOCOLENDPOINT, 
                  new AssociatorCIMQuery("Collect Ports From SCSIProtocolEndpoints",
                  	Query.associators(
                  		"CIM_SCSIProtocolEndpoint", 
                  	"CIM_DeviceSAPImplementation", 
                  	"CIM_FCPort", 
                  	null, null),
                  "IN_SYSTEM_"+SCSIPROTOCOLENDPOINT, CIMInstance.class.getName(), false));
          
          // Changer devices hang off the computer system through SystemDevice, like drives.
          Router.getRouter().addProcess(COLLECTCHANGERDEVICESFROMCOMPUTERSYSTEM, 
                  new AssociatorCIMQuery("Collect ChangerDevice From ComputerSystem",
                  	Query.associators(
                  		"CIM_ComputerSystem", 
                  	"CIM_SystemDevice", 
                  	"CIM_ChangerDevice", 
                  	null, null),
                  	"IN_SYSTEM_"+COMPUTERSYSTEM, CIMInstance.class.getName(), false));
          
          Router.getRouter().addProcess(COLLECTSTORAGEMEDIALOCATIONFORCHANGERDEVICES, 
                  new AssociatorCIMQuery("Collect StorageMediaLocation For ChangerDevices",
                  	Query.associators(
                  		"CIM_ChangerDevice", 
                  	"CIM_Realizes", 
                  	"CIM_StorageMediaLocation", 
                  	null, null),
                  "IN_SYSTEM_"+CHANGERDEVICE, CIMInstance.class.getName(), false));

          Router.getRouter().addProcess(COLLECTSOFTWAREIDENTITYFROMCHANGERDEVICE, 
                  new AssociatorCIMQuery("Collect SoftwareIdentity From ChangerDevice",
                  	Query.associators(
                  		"CIM_ChangerDevice", 
                  	"CIM_ElementSoftwareIdentity", 
                  	"CIM_SoftwareIdentity", 
                  	null, null),
                  "IN_SYSTEM_"+CHANGERDEVICE, CIMInstance.class.getName(), false));

          Router.getRouter().addProcess(COLLECTCONTROLLERSFROMCHANGERDEVICE, 
                  new AssociatorCIMQuery("Collect Controllers From ChangerDevice",
                  	Query.associators(
                  		"CIM_ChangerDevice", 
                  	"CIM_ProtocolControllerForUnit", 
                  	"CIM_SCSIProtocolController", 
                  	null, null),
                  	"IN_SYSTEM_"+CHANGERDEVICE, CIMInstance.class.getName(), false));

          // Limited access ports are found the same way as drives and changers, through
          // SystemDevice from the computer system.
          Router.getRouter().addProcess(COLLECTLIMITEDACCESSPORTSFROMCOMPUTERSYSTEM, 
                  new AssociatorCIMQuery("Collect Limited Access Port From ComputerSystem",
                  	Query.associators(
                  		"CIM_ComputerSystem", 
                  	"CIM_SystemDevice", 
                  	"CIM_LimitedAccessPort", 
                  	null, null),
                  	"IN_SYSTEM_"+COMPUTERSYSTEM, CIMInstance.class.getName(), false));
          
          Router.getRouter().addProcess(COLLECTSTORAGEMEDIALOCATIONFORLIMITEDACCESSPORTS, 
                  new AssociatorCIMQuery("Collect Storage Media Location From Limited Access Port",
                  	Query.associators(
                  		"CIM_LimitedAccessPort", 
                  	"CIM_Realizes", 
                  	"CIM_StorageMediaLocation", 
                  	null, null),
                  "IN_SYSTEM_"+LIMITEDACCESSPORT, CIMInstance.class.getName(), false));
          
          // Chassis-level slots are reached through CIM_Container. The next two registrations use
          // the same association for chassis-to-magazine and magazine-to-slot.
          Router.getRouter().addProcess(COLLECTSTORAGEMEDIALOCATIONFROMCHASSIS, 
                  new AssociatorCIMQuery("Collect StorageMediaLocation from Chassis",
                  	Query.associators(
                  		"CIM_Chassis", 
                  	"CIM_Container", 
                  	"CIM_StorageMediaLocation", 
                  	null, null),
                  	"IN_SYSTEM_"+CHASSIS, CIMInstance.class.getName(), false));
          
          // Its key is IN_SYSTEM_CHASSIS, so it can hang under the same chassis step as the
          // chassis slot query.
          Router.getRouter().addProcess(COLLECTMAGAZINESFROMCHASSIS, 
                  new AssociatorCIMQuery("Collect Magazines from Chassis",
                  	Query.associators(
                  		"CIM_Chassis", 
                  	"CIM_Container", 
                  	"CIM_Magazine", 
                  	null, null),
                   "IN_SYSTEM_"+CHASSIS, CIMInstance.class.getName(), false));
          
          // Keyed on IN_SYSTEM_MAGAZINE, the label given to the magazine step, which makes it the
          // child of that step.
          Router.getRouter().addProcess(COLLECTSTORAGEMEDIALOCATIONFROMMAGAZINE, 
                  new AssociatorCIMQuery("Collect Storage Media Location from Magazine",
                  	Query.associators(
                  		"CIM_Magazine", 
                  	"CIM_Container", 
                  	"CIM_StorageMediaLocation", 
                  	null, null),
                   "IN_SYSTEM_"+MAGAZINE, CIMInstance.class.getName(), false));
    }
    
    /**
     * Passes all arguments straight to DiscoverProcess; this class keeps no per-instance state of
     * its own.
     */
    public ProbeGenericTapeLibraryProcess(String description, boolean flag,
            String[] validParameterNames, String[] requiredParameterNames) {
        super(description, flag, validParameterNames, requiredParameterNames);
    }
    
    /**
     * This returns the sequence of steps which specify the collection of 
     * Storage Media Locations for TPC
     * 
     * @param pProcessor - the TapeCIMProcessor to deal with
     * @return the first step
     */
    public DiscoverStep getStepCollectStorageMediaLocationsFromComputerSystem(TapeCIMProcessor pProcessor, ProgressLogger pLogger) {
        // Hierarchical mode is switched on before the steps are built. It is switched on here and
        // in the cartridge tree, but not in the drive, changer or port trees.
        pLogger.enableHierarchicalMode();
        
        // Only the root step gets the caller's logger directly. Selected children get an
        // InnerProgressLogger wrapped around it, and the rest are built without a logger.
        DiscoverStep collectChassisFromComputerSystemBasic = new DiscoverStep(
                COLLECTCHASSISFROMCOMPUTERSYSTEM, "IN_SYSTEM_"+CHASSIS, pProcessor, pLogger);
            DiscoverStep collectStorageMediaLocationFromChassis = new DiscoverStep(
                COLLECTSTORAGEMEDIALOCATIONFROMCHASSIS, "IN_SYSTEM_"
                + STORAGEMEDIALOCATION, pProcessor, new ProgressLogger.InnerProgressLogger(pLogger));
            // Labelled IN_SYSTEM_MAGAZINE so that its results match the key of the
            // magazine-to-location query attached to it below.
            DiscoverStep collectMagazinesFromChassis = new DiscoverStep(COLLECTMAGAZINESFROMCHASSIS,
                "IN_SYSTEM_"+MAGAZINE, pProcessor);
                // A null label marks a leaf whose results are not keyed for any further query.
                DiscoverStep collectStorageMediaLocationFromMagazine = new DiscoverStep(
                        COLLECTSTORAGEMEDIALOCATIONFROMMAGAZINE, null, pProcessor,
                        new ProgressLogger.InnerProgressLogger(pLogger));
        // Resulting tree: chassis, with two children. One is magazines, which leads on to their
        // storage media locations. The other is the storage media locations held directly in the
        // chassis.
        collectChassisFromComputerSystemBasic.addNextStep(collectMagazinesFromChassis);
        collectChassisFromComputerSystemBasic.addNextStep(collectStorageMediaLocationFromChassis);
        collectMagazinesFromChassis.addNextStep(collectStorageMediaLocationFromMagazine);
        
        return collectChassisFromComputerSystemBasic;
    }
    
    /**
     * This returns the sequence of steps which specify the collection of 
     * Cartridges and its Storage Media Locations for Library
     * 
     * @param pProcessor - the TapeCIMProcessor to deal with
     * @return the first step
     */
    public DiscoverStep getStepCollectCartridgesFromComputerSystem(TapeCIMProcessor pProcessor, ProgressLogger pLogger) {
        // Builds a fresh chassis step on each call rather than sharing one with the storage media
        // location tree, so the two trees can be run independently.
        pLogger.enableHierarchicalMode();
        
        DiscoverStep collectChassisFromComputerSystem = new DiscoverStep(COLLECTCHASSISFROMCOMPUTERSYSTEM,
            "IN_SYSTEM_"+CHASSIS, pProcessor, pLogger);
        DiscoverStep collectCartridgesFromChassis = new DiscoverStep(COLLECTCARTRIDGESFORCHASSIS,
                "IN_SYSTEM_"+PHYSICALTAPE, pProcessor, new ProgressLogger.InnerProgressLogger(pLogger));
        // Leaf that maps each found cartridge to its location; it gets neither a label nor a
        // logger.
        DiscoverStep collectStorageMediaLocationFromCartridge = new DiscoverStep(
                COLLECTSTORAGEMEDIALOCATIONFORCARTRIDGES, null, pProcessor);
        
        collectChassisFromComputerSystem.addNextStep(collectCartridgesFromChassis);
        collectCartridgesFromChassis.addNextStep(collectStorageMediaLocationFromCartridge);
        
        return collectChassisFromComputerSystem;
    }
    
    /**
     * This returns the sequence of steps which specify the collection of 
     * MediaAccessDevices under a given ComputerSystem
     * 
     * @param pProcessor - the TapeCIMProcessor to deal with
     * @return the first step
     */
    public DiscoverStep getStepCollectDrivesFromComputerSystem(TapeCIMProcessor pProcessor, ProgressLogger pLogger) {
        // Root of the drive tree. Drives are labelled IN_SYSTEM_MEDIAACCESSDEVICE, which is the
        // key of the three drive-sourced queries attached under it.
        DiscoverStep collectDrivesFromComputerSystem = new DiscoverStep(COLLECTDRIVESROMCOMPUTERSYSTEM,
            "IN_SYSTEM_"+MEDIAACCESSDEVICE, pProcessor, pLogger);
        
        DiscoverStep collectStorageMediaLocationForDrives = new DiscoverStep(COLLECTSTORAGEMEDIALOCATIONFORDRIVES, null, pProcessor);
        DiscoverStep collectSoftwareIdentityFromDrives = new DiscoverStep(COLLECTSOFTWAREIDENTITYFROMDRIVES, null, pProcessor);
        // Built with a null processor. The FC port and endpoint steps attached under it are the
        // ones given pProcessor, and the endpoint step below is also built with null.
        DiscoverStep collectControllersFromDrives = new DiscoverStep(COLLECTCONTROLLERSFROMDRIVES,
            "IN_SYSTEM_"+SCSIPROTOCOLCONTROLLER, null);
        // Carries a controller label even though nothing is attached under it. The changer tree
        // builds the same step with a null label.
        DiscoverStep collectFCPortFromController = new DiscoverStep(COLLECTFCPORTSFROMCONTROLLER,
            "IN_SYSTEM_"+SCSIPROTOCOLCONTROLLER, pProcessor);
        DiscoverStep collectEndpointFromController = new DiscoverStep(COLLECTSCSIPROTOCOLENDPOINTSFROMCONTROLLER,
            "IN_SYSTEM_"+SCSIPROTOCOLENDPOINT, null);
        DiscoverStep collectFCPortFromSCSIProtocolEndpoint = new DiscoverStep(
                COLLECTFCPORTSFROMSCSIPROTOCOLENDPOINT, null, pProcessor);
        
        // Resulting tree: drives lead to locations, software identity and controllers. Controllers
        // lead to FC ports and to endpoints, and endpoints lead to FC ports. FC ports are
        // therefore reached both directly from controllers and by way of endpoints.
        collectDrivesFromComputerSystem.addNextStep(collectStorageMediaLocationForDrives);
        collectDrivesFromComputerSystem.addNextStep(collectSoftwareIdentityFromDrives);
        collectControllersFromDrives.addNextStep(collectFCPortFromController);
        collectDrivesFromComputerSystem.addNextStep(collectControllersFromDrives);
        collectEndpointFromController.addNextStep(collectFCPortFromSCSIProtocolEndpoint);
        collectControllersFromDrives.addNextStep(collectEndpointFromController);
        
        return collectDrivesFromComputerSystem;
    }
    
    /**
     * This returns the sequence of steps which specify the collection of 
     * ChangerDevices under a given ComputerSystem
     * 
     * @param pProcessor - the TapeCIMProcessor to deal with
     * @return the first step
     */
    public DiscoverStep getStepCollectChangerDeviceFromComputerSystem(TapeCIMProcessor pProcessor, ProgressLogger pLogger) {
        // Mirrors the drive tree, with ChangerDevice as the root type. Its label
        // IN_SYSTEM_CHANGERDEVICE matches the three changer-sourced queries.
        DiscoverStep collectChangerDeviceFromComputerSystem = new DiscoverStep(
            COLLECTCHANGERDEVICESFROMCOMPUTERSYSTEM,
            "IN_SYSTEM_"+CHANGERDEVICE, pProcessor, pLogger);
        
        DiscoverStep collectStorageMediaLocationForChangerDevice = new DiscoverStep(COLLECTSTORAGEMEDIALOCATIONFORCHANGERDEVICES, null, pProcessor);
        DiscoverStep collectSoftwareIdentityFromChangerDevice = new DiscoverStep(COLLECTSOFTWAREIDENTITYFROMCHANGERDEVICE, null, pProcessor);
        DiscoverStep collectControllersFromChangerDevice = new DiscoverStep(COLLECTCONTROLLERSFROMCHANGERDEVICE,
            "IN_SYSTEM_"+SCSIPROTOCOLCONTROLLER, null);
        // Same process as the drive tree's controller-to-port step, but built as a leaf with a
        // null label.
        DiscoverStep collectFCPortFromController = new DiscoverStep(COLLECTFCPORTSFROMCONTROLLER, null, pProcessor);
        DiscoverStep collectEndpointFromController = new DiscoverStep(COLLECTSCSIPROTOCOLENDPOINTSFROMCONTROLLER,
            "IN_SYSTEM_"+SCSIPROTOCOLENDPOINT, null);
        DiscoverStep collectFCPortFromSCSIProtocolEndpoint = new DiscoverStep(
                COLLECTFCPORTSFROMSCSIPROTOCOLENDPOINT, null, pProcessor);
        
        // Resulting tree: the changer leads to locations, software identity and controllers.
        // Controllers lead to FC ports and to endpoints, and endpoints lead to FC ports.
        collectChangerDeviceFromComputerSystem.addNextStep(collectStorageMediaLocationForChangerDevice);
        collectChangerDeviceFromComputerSystem.addNextStep(collectSoftwareIdentityFromChangerDevice);
        collectControllersFromChangerDevice.addNextStep(collectFCPortFromController);
        collectChangerDeviceFromComputerSystem.addNextStep(collectControllersFromChangerDevice);
        collectEndpointFromController.addNextStep(collectFCPortFromSCSIProtocolEndpoint);
        collectControllersFromChangerDevice.addNextStep(collectEndpointFromController);
        
        return collectChangerDeviceFromComputerSystem;
    }
    
    /**
     * This returns the sequence of steps which specify the collection of 
     * LimitedAccessPort under a given ComputerSystem
     * 
     * @param pProcessor - the TapeCIMProcessor to deal with
     * @return the first step
     */
    public DiscoverStep getStepCollectLimitedAccessPortFromComputerSystem(TapeCIMProcessor pProcessor, ProgressLogger pLogger) {
        // Two-level tree: the ports found under the computer system, and for each one the storage
        // media locations it realizes.
        DiscoverStep collectLimitedAccessPortFromComputerSystem = new DiscoverStep(
            COLLECTLIMITEDACCESSPORTSFROMCOMPUTERSYSTEM,
            "IN_SYSTEM_"+LIMITEDACCESSPORT, pProcessor, pLogger);
        
        DiscoverStep collectStorageMediaLocationFromLimitedAccessPort = new DiscoverStep(
                COLLECTSTORAGEMEDIALOCATIONFORLIMITEDACCESSPORTS, null, pProcessor);
        
        collectLimitedAccessPortFromComputerSystem.addNextStep(
            collectStorageMediaLocationFromLimitedAccessPort);
        
        return collectLimitedAccessPortFromComputerSystem;
    } 
    
    /**
     * Creates the scanner id to be used
     * @param pParameters - the parameters
     * @return the id
     */
    @Override
    public String getScannerId(Map pParameters) throws ParameterException {
        // Fixed prefix that starts every scanner id produced here.
        String prefix = "PT1"; 
        
        // The CIMOM entry must be a String array; a value of any other type fails this cast with a
        // ClassCastException instead of a ParameterException.
        String[] mCIMOM = (String[]) pParameters.get("CIMOM");
        if ((mCIMOM == null) || (mCIMOM.length < 1)) {
            throw new ParameterException("Missing parameter: CIMOM");
        }
        // Only the first element is used, so any further CIMOM entries do not affect the id.
        String mCIMOMServiceURL = mCIMOM[0];        
        String mTapeLibraryID = (String) pParameters.get("DEVICEID");
        if (mTapeLibraryID == null) {
            throw new ParameterException("Missing parameter: DEVICEID");
        }        
        // Example: CIMOM {"cimomA"} and DEVICEID "42" give "PT1:cimomA+42".
        String mScannerId = prefix + ":" + mCIMOMServiceURL + "+" + mTapeLibraryID;
        return mScannerId;
    }

    /**
     * Gets the authoritative reference type for this device
     * @param pParameters - the parameters
     * @return the reference type
     */
    @Override
    public int getAuthoritativeReferenceType(Map pParameters) throws ParameterException {
        // Returns the same constant for every call; the parameters are neither read nor validated.
        return 2;
    }

    /**
     * Gets the authoritative reference id for this device
     * @param pParameters - the parameters
     * @return the reference id
     */
    @Override
    public int getAuthoritativeReferenceId(Map pParameters) throws ParameterException {
        String mTapeLibraryDBId = (String) pParameters.get("DEVICEID");
        if (mTapeLibraryDBId == null) {
            throw new ParameterException("Missing parameter: DEVICEID");
        }        
        // Example: DEVICEID "42" returns 42. A non-numeric value throws NumberFormatException, not
        // ParameterException.
        return Integer.parseInt(mTapeLibraryDBId);
    }
    
    /**
     * This method process a given sequence of discover steps
     * 
     * @param pSteps the array with the steps
     * @param pParameters the parameters (will be passed to the process methods)
     * @param pRequestId the request id (used for message logging)
     * @param pJobLogger the job logger
     * @return true, if processing has completed successfully
     */
    protected boolean processSteps(ArrayList pSteps, Map pParameters, String pRequestId, ILogger pJobLogger) {
        // Starts true, so an empty step list returns true. Even then, the COLLTYPE check below
        // still runs.
        boolean mResult = true;
        // DEVICEID is parsed before any step runs. It is used only for trace messages, but if it
        // is missing or not a number, nothing is processed.
        int libId = Integer.parseInt((String) pParameters.get("DEVICEID"));
        
        for (int i=0; i<pSteps.size(); i++) {
            DiscoverStep mStep = (DiscoverStep) pSteps.get(i);
            
            // The returned start time is paired with the traceEnd call below to measure this step
            // alone.
            long mStartTime = traceBegin(mStep.getCmd(), libId);
            
            boolean mStatus = false;
            // Any exception from a step is caught and logged to both the job log and the trace
            // log. The step counts as failed, and the loop still goes on to the next step.
            try {
                mStatus = mStep.process(pRequestId, pParameters);
            } catch (Exception e) {
                pJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "processSteps", e);
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), "traceException", 
                        "Exception from DiscoverStep's process method" + e.getStackTrace().toString());
                traceLogger.exception(IRecordType.TYPE_WARN, getClass().getName(), "processSteps", e);
                
            }
            
            // Reached for every step, including failed ones, so each begin trace has a matching
            // end trace.
            traceEnd(mStep.getCmd(), mStartTime, mStatus, libId);
            
            // The step has already run by this point, so this AND only combines results and never
            // skips work. Example: statuses true, false, true give false.
            mResult = mResult && mStatus;
        }
        
        // For collection type 3 update the MAX_CARTRIDGES of the tape library
        int collType = (Integer) pParameters.get("COLLTYPE");
        // COLLTYPE must be present as an Integer; a missing entry makes the unboxing throw
        // NullPointerException. The update runs after all steps, whatever mResult is, and its
        // outcome does not change the returned value.
        if (collType == 3) {
            updateMaxCartridges(pParameters);
        }
        return mResult;
    }

    /**
     * Updates max_cartridges for a library, based on the number of storage cells in the library.
     *
     * @param pParameters the parameter map for the process 
     */
    private void updateMaxCartridges(Map pParameters) {
        final String methodName = "updateMaxCartridges";
        // Stays 0 if the count query returns no row, and 0 is then written as the library's
        // maximum.
        int maxCarts = 0;
        // The TAPELIBRARY key identifies the library row to update. DEVICEID is the id that the
        // count query filters on.
        String tapeLibKey = (String) pParameters.get("TAPELIBRARY");
        String tapeLibID = (String) pParameters.get("DEVICEID");
        
        try {
            DBConnection mConn = ServiceUtils.getConnection();
            
            // first query the number of carts using the T_RES_TAPE_MEDIA_LOCATION table
            Hashtable mParams = new Hashtable();
            // Binds the device id to the query's single placeholder through the TAPE_LIBRARY_ID
            // column description, so the column's type information accompanies the value.
            mParams.put(TResTapeMediaLocationTable.getColumnInfo("TAPE_LIBRARY_ID"), tapeLibID);
            
            DBResultSet dbResult = ComplexQuery.sqlQuery(mConn, QUERY_SLOTS, mParams);
            try {
                // count(*) yields one row. The loop keeps the value from the last row read, which
                // for this query is that one count.
                while (dbResult.next()) {
                    maxCarts = dbResult.getInt(1);
                }
            } finally {
                // The result set is closed in a finally block, so it is released even if reading
                // the count throws.
                if (dbResult != null) {
                    dbResult.close(); 
                }
            }
            // This message is written as soon as the count is known, before the library row is
            // retrieved or written.
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(),
                                 methodName, "Updated MAX_CARTRIDGES to " + maxCarts 
                                 + " for libId " + tapeLibID);
            }
            if (Configuration.debug) {
                System.out.println("*** Max. Cartridges: " + maxCarts + ", Library: " + tapeLibKey);
            }
            
            // now update the tape library
            String libName = TapeReportingService.getNameFromKey(tapeLibKey);
            short libNameFormat = TapeReportingService.getNameFormatFromKey(tapeLibKey);
        
            // The row is loaded first, so that update writes the existing row with only the
            // maximum cartridge count changed.
            TapeLibrary lib = new TapeLibrary();
            lib.setName(libName);
            lib.setNameFormat(libNameFormat);
            try {
                lib.retrieve(mConn);
                lib.setMaxCartridges(maxCarts);
                lib.update(mConn);
            } catch (SQLException e) {
                traceLogger.exception(IRecordType.TYPE_WARN, getClass().getName(), methodName, e);
            }
            // The commit covers this method's work on the connection. It runs even if the update
            // above failed.
            if (mConn != null) {
                mConn.commit();
                mConn.close();
            }
        } catch (SQLException e) {
            traceLogger.exception(IRecordType.TYPE_WARN, getClass().getName(), methodName, e);
        }
    }
    
    /**
     * Debug Tracing - traceBegin
     */
    protected long traceBegin(String pString, int pLibId) {
        // Tracing goes to the trace logger when it is enabled, and also to standard output when
        // Configuration.debug is set.
        if (traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), "traceBegin",
                "===== Starting " + pString + " for lib id " + pLibId);
        
        if (Configuration.debug) {
            System.out.println(getClass().getName() + ": ===== Starting " + pString + " for lib id " + pLibId);
        }
        
        // The wall-clock start in milliseconds, to be handed back to traceEnd as pTime1.
        return System.currentTimeMillis();
    }
    
    /**
     * Debug Tracing - traceEnd
     */
    protected void traceEnd(String pString, long pTime1, boolean pStatus, int pLibId) {
        long time2 = System.currentTimeMillis();
        // Whole minutes, rounded down. Example: 125000 ms elapsed gives 2 min.
        long mins = (long) Math.floor((double) (time2 - pTime1) / 60000);
        
        // Successful steps report the elapsed time. Failed steps report only the failure, with no
        // timing.
        if (pStatus) {
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), "traceEnd",
                    "===== Completed " + pString + " for lib id " + pLibId + " after " + (time2 - pTime1) + " ms" 
                    + " (" + mins + " min)");
            if (Configuration.debug) {
                System.out.println(getClass().getName() + ": ===== Completed "
                        + pString + " for lib id " + pLibId + " after " + (time2 - pTime1) + " ms" 
                        + " (" + mins + " min)");
            }
        } else {
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), "traceEnd",
                    "===== Step " + pString + " for lib id " + pLibId + " failed!");
            
            if (Configuration.debug) {
                System.out.println(getClass().getName() + ": ===== Step " + pString + " for lib id " + pLibId + " failed!");
            }
        }
    }

}
