/*
 * Registers a catalogue of named CIM queries with the Router when the class is first loaded, and
 * offers builders that chain those names into DiscoverStep trees for fabric probes. The queries
 * are associator hops from one CIM class to a related one, plus enumerations of a class's
 * instances or instance names. The builders cover switch blades, control-processor blades, FC
 * ports with the ports and port groups they connect to, and zoning objects. In most chains, the
 * result key a step is given equals the input key the next registered query reads. For example,
 * the logical-module step stores under IN_SYSTEM_LOGICALMODULE, which the FC-port-from-module
 * query reads. processSteps runs a list of root steps and ANDs their outcomes, and getScannerId
 * builds an id from the probe scope and the fabric entity.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Map;

import javax.cim.CIMInstance;

/**
 * Abstract, so only subclasses are instantiated. Each instance carries its own trace helper. The
 * query registry filled by the static block is reached through Router.getRouter() rather than held
 * in a field, and every builder refers to those queries by their key strings.
 */
public abstract class ProbeFabricGenericProcess extends DiscoverProcess implements CIMNames
{
    /**
     * Per-instance trace helper. processSteps uses it for entry, exit, detail and exception
     * tracing, and getScannerId uses it to record the id it built; it is never reassigned.
     */
    private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

    static {
        // Register the CIM queries used by the fabric probe steps
        Router arouter = Router.getRouter();

        // The static block runs once, when the class is initialised, and fills the router before
        // any builder result can be processed. Each AssociatorCIMQuery gets a description, an
        // associators query, an input parameter key, the Java class name of the objects handled,
        // and a false flag. The associators query names the source class, the association class
        // and the result class, then two role names that are null in these first queries. The key
        // strings registered here are the same strings the builders pass as the first DiscoverStep
        // argument.
        arouter.addProcess("collectRedundancySetFromComputerSystem", 		      
            new AssociatorCIMQuery(
              "Collect RedundancySet from ComputerSystem",
              Query.associators("CIM_ComputerSystem",
                                    "CIM_HostedCollection",
                                    "CIM_RedundancySet",
                                    null,
                                    null), 
              "IN_SYSTEM_COMPUTERSYSTEM", CIMInstance.class.getName(), false));
            
        // Reverse of the previous hop: from a RedundancySet to its member FC ports through
        // CIM_MemberOfCollection. It reads IN_SYSTEM_REDUNDANCY_SET, the result key that
        // getStepCollectRedundancySetFromComputerSystem gives its root step.
        arouter.addProcess("collectFCPortFromRedundancySet",		
            new AssociatorCIMQuery(
              "Collect FCPort from RedundancySet",
              Query.associators("CIM_RedundancySet",
                                    "CIM_MemberOfCollection",
                                    "CIM_FCPort",
                                    null,
                                    null), 
              "IN_SYSTEM_REDUNDANCY_SET", CIMInstance.class.getName(), false));

        // Blade-level entry point: logical modules that the switch exposes through
        // CIM_SystemDevice. It is the root query of getStepCollectBladesFromSwitch and of every
        // ViaBlade port builder, each of which stores its results under IN_SYSTEM_LOGICALMODULE.
        arouter.addProcess("collectLogicalModuleFromComputerSystem",		
              new AssociatorCIMQuery(
                "Collect LogicalModule From ComputerSystem",
                Query.associators("CIM_ComputerSystem",
                                    "CIM_SystemDevice",
                                      "CIM_LogicalModule",
                                      null,
                                      null), 
                        "IN_SYSTEM_COMPUTERSYSTEM", CIMInstance.class.getName(), false));
                      
        // Reads IN_SYSTEM_LOGICALMODULE, so it only has input after the logical-module step has
        // stored its results. getStepCollectBladesFromSwitch stores this query's output under
        // IN_SYSTEM_PHYSICALPACKAGING_FAB.
        arouter.addProcess("collectPhysicalPackageFromLogicalModule",		
                               new AssociatorCIMQuery(
                                 "Collect PhysicalPackage From LogicalModule",
                                 Query.associators("CIM_LogicalModule",
                                                     "CIM_Realizes",
                                                       "CIM_PhysicalPackage",
                                                       null,
                                                       null), 
                                         "IN_SYSTEM_LOGICALMODULE", CIMInstance.class.getName(), false));

        // The key is spelled as it stands, so any DiscoverStep that names it must repeat that
        // exact spelling. It reads IN_SYSTEM_PHYSICALPACKAGING_FAB, the same key the
        // physical-package step is given as its result key.
        arouter.addProcess("colllectProductFromPhysicalPacakge",		
                                              new AssociatorCIMQuery(
                                                "Collect Product From PhysicalPackage",
                                                Query.associators("CIM_PhysicalPackage",
                                                                    "CIM_ProductPhysicalComponent",
                                                                      "CIM_Product",
                                                                      null,
                                                                      null), 
                                                        "IN_SYSTEM_PHYSICALPACKAGING_FAB", CIMInstance.class.getName(), false));      

        // Switch-level FC ports through CIM_SystemDevice, skipping the logical-module layer. The
        // ViaSwitch builders and getStepCollectFCPortFromSwitchViaSwitch use it as their root and
        // store its results under IN_SYSTEM_FCPORT.
        arouter.addProcess("collectFCPortFromComputerSystem", new AssociatorCIMQuery(
            "Collect FCPort From ComputerSystem (Switch)",
            Query.associators("CIM_ComputerSystem",
                                  "CIM_SystemDevice",
                                    "CIM_FCPort",
                                    null,
                                    null), 
                      "IN_SYSTEM_COMPUTERSYSTEM", CIMInstance.class.getName(), false));

        // Blade-level FC ports through CIM_ModulePort, reading the stored logical modules. Its
        // builder steps also store under IN_SYSTEM_FCPORT, so the endpoint hop that follows is
        // identical whichever of the two port routes fed it.
        arouter.addProcess("collectFCPortFromLogicalModule", new AssociatorCIMQuery(
            "Collect FCPort From LogicalModule",
              Query.associators("CIM_LogicalModule",
  	                              "CIM_ModulePort",
  	                              "CIM_FCPort",
  	                              null,
  	                              null), 
  	                      "IN_SYSTEM_LOGICALMODULE", CIMInstance.class.getName(), false));

        // FC port to protocol endpoint through CIM_DeviceSAPImplementation, reading
        // IN_SYSTEM_FCPORT. The builders store its output under IN_SYSTEM_PROTOCOLENDPOINTSOURCE,
        // the input key of the connection hop below.
        arouter.addProcess("collectProtocolEndPointFromFCPort", new AssociatorCIMQuery(
            "Collect ProtocolEndPoint From FCPort",
              Query.associators("CIM_FCPort",
  	                              "CIM_DeviceSAPImplementation",
  	                              "CIM_ProtocolEndpoint",
  	                              null,
                                      null), 
                                        "IN_SYSTEM_FCPORT", CIMInstance.class.getName(), false));

        // Crosses CIM_ActiveConnection from the endpoints under IN_SYSTEM_PROTOCOLENDPOINTSOURCE.
        // The builders store the endpoints found at the other end under
        // IN_SYSTEM_PROTOCOLENDPOINTTARGET, which keeps them apart from the starting endpoints.
        arouter.addProcess("collectProtocolEndPointFromProtocolEndPoint", new AssociatorCIMQuery(
            "Collect ProtocolEndPoint From ProtocolEndPoint",
              Query.associators("CIM_ProtocolEndpoint",
  	                              "CIM_ActiveConnection",
  	                              "CIM_ProtocolEndpoint",
  	                              null,
                                      null), 
                                        "IN_SYSTEM_PROTOCOLENDPOINTSOURCE", CIMInstance.class.getName(), false));

        // Uses the same association as the endpoint hop from FCPort, with source and result
        // classes swapped, so it climbs back from the connected endpoints to their FC ports. The
        // builders store those under IN_SYSTEM_TARGETFCPORT, not IN_SYSTEM_FCPORT.
        arouter.addProcess("collectFCPortFromProtocolEndPoint", new AssociatorCIMQuery(
            "Collect FCPort From ProtocolEndPoint",
              Query.associators("CIM_ProtocolEndpoint",
  	                              "CIM_DeviceSAPImplementation",
  	                              "CIM_FCPort",
  	                              null,
                                      null), 
                                        "IN_SYSTEM_PROTOCOLENDPOINTTARGET", CIMInstance.class.getName(), false));

        // Registered as collectLogicalPortFromFCPort but returns CIM_LogicalPortGroup. It reads
        // IN_SYSTEM_TARGETFCPORT, so port groups are looked up only for ports reached across a
        // connection, not for the switch's own ports under IN_SYSTEM_FCPORT.
        arouter.addProcess("collectLogicalPortFromFCPort", new AssociatorCIMQuery(
            "Collect LogicalPortGroup From FCPort",
              Query.associators("CIM_FCPort",
  	                              "CIM_MemberOfCollection",
  	                              "CIM_LogicalPortGroup",
  	                              null,
                                      null), 
                                        "IN_SYSTEM_TARGETFCPORT", CIMInstance.class.getName(), false));

        // Same MemberOfCollection association as the previous hop, walked from the group to its
        // member FC ports; it reads IN_SYSTEM_LOGICALPORTGROUP.
        arouter.addProcess("collectFCPortFromLogicalPortGroup",		
            new AssociatorCIMQuery(
                "Collect FCPort From LogicalPortGroup",
                Query.associators("CIM_LogicalPortGroup",
                                      "CIM_MemberOfCollection",
                                        "CIM_FCPort",
                                        null,
                                        null), 
                          "IN_SYSTEM_LOGICALPORTGROUP", CIMInstance.class.getName(), false));
        
            // Final hop of the PortAndNodeCS builders: from each stored port group to its hosting
            // computer system through CIM_HostedCollection. It shares the
            // IN_SYSTEM_LOGICALPORTGROUP input key with the member-port query above.
            arouter.addProcess("collectComputerSystemFromLogicalPortGroup",		
            new AssociatorCIMQuery(
                "Collect ComputerSystem From LogicalPortGroup",
                Query.associators("CIM_LogicalPortGroup",
                                      "CIM_HostedCollection",
                                        "CIM_ComputerSystem",
                                        null,
                                        null), 
                          "IN_SYSTEM_LOGICALPORTGROUP", CIMInstance.class.getName(), false));       	      

        ////////// CP Blade //////////////////////////::
                              
        arouter.addProcess("ENUM_LOGICALMODULE", new SimpleCIMDiscoverProcess(
            "Collect LogicalModule", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_LogicalModule") }, false));

        // From the CP blade section on, each SimpleCIMDiscoverProcess wraps a single-element Query
        // array with both boolean arguments false. Plain enumerations take no input key, unlike
        // the associator queries.
        arouter.addProcess("ENUM_SYSTEMDEVICE", new SimpleCIMDiscoverProcess(
            "Collect SystemDevice", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_SystemDevice") }, false));

        // Same shape as ENUM_SYSTEMDEVICE but enumerates a vendor-specific class; the _CISCO
        // suffix keeps the key distinct so both registrations coexist.
        arouter.addProcess("ENUM_SYSTEMDEVICE_CISCO", new SimpleCIMDiscoverProcess(
		"Collect SystemDevice_CISCO", false, 
		new Query[] { Query.enumerateInstancesQuery("CISCO_FCPortsInPhysicalComputerSystem") }, false));

        arouter.addProcess("ENUM_PHYSICALPACKAGE", new SimpleCIMDiscoverProcess(
            "Collect PhysicalPackage", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_PhysicalPackage") }, false));
        
        arouter.addProcess("ENUM_REALIZES", new SimpleCIMDiscoverProcess(
            "Collect Realizes", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_Realizes") }, false));
        
        arouter.addProcess("ENUM_FCPORT", new SimpleCIMDiscoverProcess(
            "Collect FCPort", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_FCPort") }, false));

        arouter.addProcess("ENUM_MODULEPORT", new SimpleCIMDiscoverProcess(
            "Collect ModulePort", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_ModulePort") }, false));
        
        // A generic-looking key whose query enumerates a vendor-specific physical computer system
        // class rather than a CIM_ base class.
        arouter.addProcess("ENUM_PHYSICALCS", new SimpleCIMDiscoverProcess(
        		"Collect PhysicalComputerSystem", false, 
                new Query[] { Query.enumerateInstancesQuery("Brocade_PhysicalComputerSystem") }, false));

        arouter.addProcess("ENUM_REDUNDANCYSET", new SimpleCIMDiscoverProcess(
        		"Collect RedundancySet", false, 
                new Query[] { Query.enumerateInstancesQuery("CIM_RedundancySet") }, false));

        arouter.addProcess("ENUM_TRUNK_IN_SWITCH", new SimpleCIMDiscoverProcess(
        		"Collect Trunk in Switch", false, 
                new Query[] { Query.enumerateInstancesQuery("Brocade_TrunkInSwitch") }, false));
        
        arouter.addProcess("ENUM_DEVICESAMPIMPLEMENTATION", new SimpleCIMDiscoverProcess(
            "Collect DeviceSapImplementation", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_DeviceSAPImplementation") }, false));
        
        arouter.addProcess("ENUM_ACTIVECONNECTION", new SimpleCIMDiscoverProcess(
                "Collect ActiveConnection", false, 
                new Query[] { Query.enumerateInstancesQuery("CIM_ActiveConnection") }, false));

        // Built with enumerateInstanceNamesQuery rather than enumerateInstancesQuery, as are
        // several association and zoning-link registrations below; callers choose the form by
        // choosing the key.
        arouter.addProcess("ENUM_MEMBEROFCOLLECTION", new SimpleCIMDiscoverProcess(
                "Collect MemberCollection", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("CIM_MemberOfCollection") }, false));                  
        
        // The _B and _I keys enumerate two vendor port-in-node classes as full instances, whereas
        // the _M key that follows uses the names-only factory.
        arouter.addProcess("ENUM_PORTINNODE_B", new SimpleCIMDiscoverProcess(
            "Collect MemberCollection (Port in Node) for Brocade", false, 
            new Query[] { Query.enumerateInstancesQuery("Brocade_PortInNode") }, false));

        arouter.addProcess("ENUM_PORTINNODE_I", new SimpleCIMDiscoverProcess(
            "Collect MemberCollection (Port in Node) for IBM", false, 
            new Query[] { Query.enumerateInstancesQuery("IBM_PortInNode") }, false));        

        arouter.addProcess("ENUM_NODEPORTINGROUP_M", new SimpleCIMDiscoverProcess(
            "Collect MemberCollection (NodePort in Group) for McData", false, 
            new Query[] { Query.enumerateInstanceNamesQuery("McData_NodePortInGroup") }, false));
        
        // 
        // Lower Targets
        //      
        arouter.addProcess("ENUM_LOGICALPORTGROUP", new SimpleCIMDiscoverProcess(
                "Collect LogicalPortGroup", false, 
                new Query[] { Query.enumerateInstancesQuery("CIM_LogicalPortGroup") }, false));

        // Enumerates the same class as ENUM_LOGICALPORTGROUP but with the names-only factory. The
        // separate key lets a caller request either form without one registration replacing the
        // other.
        arouter.addProcess("ENUM_LOGICALPORTGROUP_MCD_WRKARND", new SimpleCIMDiscoverProcess(
            "Collect LogicalPortGroup McDATA workaround", false, 
            new Query[] { Query.enumerateInstanceNamesQuery("CIM_LogicalPortGroup") }, false)); 

        arouter.addProcess("ENUM_HOSTEDCOLLECTION", new SimpleCIMDiscoverProcess(
            "Collect HostedCollection", false, 
            new Query[] { Query.enumerateInstanceNamesQuery("CIM_HostedCollection") }, false));
        
        arouter.addProcess("ENUM_PCSONBLADE", new SimpleCIMDiscoverProcess(
            "Collect PCSOnBlade", false, 
            new Query[] { Query.enumerateInstancesQuery("Brocade_PCSOnBlade") }, false)); 
        
        // From here on, the associator queries pass explicit role names instead of nulls. This one
        // goes from the switch computer system in the Dependent role to a physical computer system
        // in the Antecedent role, through a vendor association.
        arouter.addProcess("collectBrocadePhysicalCompSystemFromSwitch", new AssociatorCIMQuery(
        		"Discover Brocade PhysicalComputerSystems from Computer System ",
        		Query.associators("CIM_ComputerSystem",
        				"Brocade_SwitchInPCS",
        				"Brocade_PhysicalComputerSystem",
                        "Dependent",
                        "Antecedent"), 
              "IN_SYSTEM_COMPUTERSYSTEM", CIMInstance.class.getName(), false));
        
        // Same role pair as the previous query, ending at the vendor chassis class.
        // getStepCollectCPBladesFromSwitch stores its results under IN_SYSTEM_BROCADE_CHASSIS.
        arouter.addProcess("collectBrocadeChassisAssoc", new AssociatorCIMQuery(
        		"Discover Chassis CIM Chassis from Computer System",
        		Query.associators("CIM_ComputerSystem",
        				"Brocade_SwitchInChassis",
        				"Brocade_Chassis",
                        "Dependent",
                        "Antecedent"), 
              "IN_SYSTEM_COMPUTERSYSTEM", CIMInstance.class.getName(), false));
        
        // Reads IN_SYSTEM_PHYSICAL_CS_IA, the result key the DCFMIA builder gives its root step.
        // It uses GroupComponent and PartComponent roles to find CP modules inside each physical
        // system.
        arouter.addProcess("collectCPFromPhyscialComputerSystem", new AssociatorCIMQuery(
        		"Discover logicalmodule of CP from Physical Computer System",
        		Query.associators("CIM_ComputerSystem",
        				"Brocade_CPInPCS",
        				"Brocade_CPModule",
                        "GroupComponent",
                        "PartComponent"), 
              "IN_SYSTEM_PHYSICAL_CS_IA", CIMInstance.class.getName(), false));
        
        // Reads IN_SYSTEM_BROCADE_CHASSIS, which is exactly the result key of the chassis step in
        // getStepCollectCPBladesFromSwitch, so the blade hop picks up what that step stored.
        arouter.addProcess("collectBrocadePhysicalCPBlade", new AssociatorCIMQuery(
        		"Discover CP blade CIM PhysicalPackage from Brocade Chassis",
        		Query.associators("Brocade_Chassis",
        				"Brocade_BladeInChassis",
        				"CIM_PhysicalPackage",
                        "GroupComponent",
                        "PartComponent"), 
              "IN_SYSTEM_BROCADE_CHASSIS", CIMInstance.class.getName(), false));

        // Last hop of the DCFMIA chain: from each CP module under IN_SYSTEM_BROCADE_LOGICAL_CP to
        // the physical package that realises it. The zoning registrations that follow reuse the
        // Antecedent/Dependent and Collection/Member role pairs.
        arouter.addProcess("collectPhysicalCPFromLogicalCP", new AssociatorCIMQuery(
        		"Discover physicalpackage for CP blade",
        		Query.associators("Brocade_CPModule",
        				"Brocade_CPRealizes",
        				"CIM_PhysicalPackage",
                        "Dependent",
                        "Antecedent"), 
              "IN_SYSTEM_BROCADE_LOGICAL_CP", CIMInstance.class.getName(), false));

        /////////////// Zoning /////////////////////////////

        // collectZoneSetFromAdminDomain
        arouter.addProcess("collectZoneSetFromAdminDomain", new AssociatorCIMQuery(
        		"Collect ZoneSet From AdminDomain",
        		Query.associators("CIM_AdminDomain",
        				"CIM_HostedCollection",
        				"CIM_ZoneSet",
        				"Antecedent",
        				"Dependent"), 
        				"IN_SYSTEM_ADMINDOMAIN", CIMInstance.class.getName(), false));

        // collectZoneSetFromComputerSystem
        arouter.addProcess("collectZoneSetFromComputerSystem", new AssociatorCIMQuery(
        		"Collect ZoneSet From ComputerSystem",
        		Query.associators("CIM_ComputerSystem",
        				"CIM_HostedCollection",
        				"CIM_ZoneSet",
        				"Antecedent",
        				"Dependent"), 
        				"IN_SYSTEM_COMPUTERSYSTEM", CIMInstance.class.getName(), false));

        // collectZoneFromAdminDomain
        arouter.addProcess("collectZoneFromAdminDomain", new AssociatorCIMQuery(
        		"Collect Zone From AdminDomain",
        		Query.associators("CIM_AdminDomain",
        				"CIM_HostedCollection",
        				"CIM_Zone",
        				"Antecedent",
        				"Dependent"), 
        				"IN_SYSTEM_ADMINDOMAIN", CIMInstance.class.getName(), false));

        // collectZoneFromComputerSystem
        arouter.addProcess("collectZoneFromComputerSystem", new AssociatorCIMQuery(
        		"Collect Zone From ComputerSystem",
        		Query.associators("CIM_ComputerSystem",
        				"CIM_HostedCollection",
        				"CIM_Zone",
        				"Antecedent",
        				"Dependent"), 
        				"IN_SYSTEM_COMPUTERSYSTEM", CIMInstance.class.getName(), false));

        // collectZoneAliasFromAdminDomain
        arouter.addProcess("collectZoneAliasFromAdminDomain", new AssociatorCIMQuery(
        		"Collect ZoneAlias From AdminDomain",
        		Query.associators("CIM_AdminDomain",
        				"CIM_HostedCollection",
        				"CIM_NamedAddressCollection",
        				"Antecedent",
        				"Dependent"), 
        				"IN_SYSTEM_ADMINDOMAIN", CIMInstance.class.getName(), false));

        // collectZoneAliasFromComputerSystem
        arouter.addProcess("collectZoneAliasFromComputerSystem", new AssociatorCIMQuery(
        		"Collect ZoneAlias From ComputerSystem",
        		Query.associators("CIM_ComputerSystem",
        				"CIM_HostedCollection",
        				"CIM_NamedAddressCollection",
        				"Antecedent",
        				"Dependent"), 
        				"IN_SYSTEM_COMPUTERSYSTEM", CIMInstance.class.getName(), false));

        // collectZoneFromZoneSet
        arouter.addProcess("collectZoneFromZoneSet", new AssociatorCIMQuery(
        		"Collect Zone From ZoneSet",
        		Query.associators("CIM_ZoneSet",
        				"CIM_MemberOfCollection",
        				"CIM_Zone",
                        "Collection",
                        "Member"), 
              "IN_SYSTEM_ZONESET", CIMInstance.class.getName(), false));

        // collectZoneMemberFromZone
        arouter.addProcess("collectZoneMemberFromZone", new AssociatorCIMQuery(
        		"Collect ZoneMember From Zone",
        		Query.associators("CIM_Zone",
        				"CIM_ElementSettingData",
        				"CIM_ZoneMembershipSettingData",
                        "ManagedElement",
                        "SettingData"), 
              "IN_SYSTEM_ZONE", CIMInstance.class.getName(), false));

        // collectZoneAliasFromZone
        arouter.addProcess("collectZoneAliasFromZone", new AssociatorCIMQuery(
        		"Collect ZoneAlias From Zone",
        		Query.associators("CIM_Zone",
        				"CIM_MemberOfCollection",
        				"CIM_NamedAddressCollection",
                        "Collection",
                        "Member"), 
              "IN_SYSTEM_ZONE", CIMInstance.class.getName(), false));
        
        // collectZoneFromZoneSet for brocade
        arouter.addProcess("collectZoneFromZoneSetForBrocade", new AssociatorCIMQuery(
        		"Collect Zone From ZoneSet For Brocade",
        		Query.associators("CIM_ZoneSet",
        				"Brocade_ZoneInZoneSet",
        				"CIM_Zone",
                        "Collection",
                        "Member"), 
              "IN_SYSTEM_ZONESET", CIMInstance.class.getName(), false));
        // collectZoneMemberFromZone for brocade
        arouter.addProcess("collectZoneMemberFromZoneForBrocade", new AssociatorCIMQuery(
        		"Collect ZoneMember From Zone For Brocade",
        		Query.associators("CIM_Zone",
        				"Brocade_ZoneMembershipSettingDataInZone",
        				"CIM_ZoneMembershipSettingData",
                        "ManagedElement",
                        "SettingData"), 
              "IN_SYSTEM_ZONE", CIMInstance.class.getName(), false));
        // collectZoneAliasFromZone for brocade
        arouter.addProcess("collectZoneAliasFromZoneForBrocade", new AssociatorCIMQuery(
        		"Collect ZoneAlias From Zone For Brocade",
        		Query.associators("CIM_Zone",
        				"Brocade_ZoneAliasInZone",
        				"CIM_NamedAddressCollection",
                        "Collection",
                        "Member"), 
              "IN_SYSTEM_ZONE", CIMInstance.class.getName(), false));

        // collectZoneMemberFromZoneAlias
        arouter.addProcess("collectZoneMemberFromZoneAlias", new AssociatorCIMQuery(
        		"Collect ZoneMember From ZoneAlias",
        		Query.associators("CIM_NamedAddressCollection",
        				"CIM_ElementSettingData",
        				"CIM_ZoneMembershipSettingData",
                        "ManagedElement",
                        "SettingData"), 
              "IN_SYSTEM_ZONEALIAS", CIMInstance.class.getName(), false));
        // collectZoneMemberFromZoneAlias for brocade
        arouter.addProcess("collectZoneMemberFromZoneAliasForBrocade", new AssociatorCIMQuery(
        		"Collect ZoneMember From ZoneAlias For Brocade",
        		Query.associators("CIM_NamedAddressCollection",
        				"Brocade_ZoneMembershipSettingDataInZoneAlias",
        				"CIM_ZoneMembershipSettingData",
                        "ManagedElement",
                        "SettingData"), 
              "IN_SYSTEM_ZONEALIAS", CIMInstance.class.getName(), false));

        // enumerate zonesets for Fabric
        arouter.addProcess("ENUM_ZSET", new SimpleCIMDiscoverProcess(
            "Collect ZoneSet", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_ZoneSet") }, false));
        // enumerate zones for Fabric
        arouter.addProcess("ENUM_ZONE", new SimpleCIMDiscoverProcess(
            "Collect Zone", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_Zone") }, false));
        // enumerate zone members for Fabric
        arouter.addProcess("ENUM_MEMBER", new SimpleCIMDiscoverProcess(
            "Collect Zone Member", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_ZoneMembershipSettingData") }, false));
        // enumerate zone aliases for Fabric
        arouter.addProcess("ENUM_ALIAS", new SimpleCIMDiscoverProcess(
            "Collect Zone Alias", false, 
            new Query[] { Query.enumerateInstancesQuery("CIM_NamedAddressCollection") }, false));
        
        // zoneinzoneset for brocade
        arouter.addProcess("ENUM_ZONEINZSET_B", new SimpleCIMDiscoverProcess(
        		"Collect Zone in ZoneSet for brocade", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("Brocade_ZoneInZoneSet") }, false));
          
        // zoneinzoneset for ibm
        arouter.addProcess("ENUM_ZONEINZSET_I", new SimpleCIMDiscoverProcess(
                "Collect Zone in ZoneSet for IBM", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("IBM_ZoneInZoneSet") }, false));
           
        // zoneinzoneset for mcdata     
        arouter.addProcess("ENUM_ZONEINZSET_M", new SimpleCIMDiscoverProcess(
                "Collect Zone in ZoneSet for mcdata", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("McDATA_ZoneInZoneSet") }, false));
        // zoneinzoneset for qlogic     
        arouter.addProcess("ENUM_ZONEINZSET_Q", new SimpleCIMDiscoverProcess(
        		"Collect Zone in ZoneSet for qlogic", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("QLGC_MemberOfZoneSet") }, false));
        
        // aliasinzone for brocade
        arouter.addProcess("ENUM_ALIASINZONE_B", new SimpleCIMDiscoverProcess(
        		"Collect Zone alias in Zone for brocade", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("Brocade_ZoneAliasInZone") }, false));
        // aliasinzone for ibm
        arouter.addProcess("ENUM_ALIASINZONE_I", new SimpleCIMDiscoverProcess(
        		"Collect Zone alias in Zone for ibm", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("IBM_ZoneAliasInZone") }, false));
        // aliasinzone for qlogic
        arouter.addProcess("ENUM_ALIASINZONE_Q", new SimpleCIMDiscoverProcess(
        		"Collect Zone alias in Zone for qlogic", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("QLGC_MemberOfZone") }, false));

        // This vendor's zone membership association is enumerated as full instances, while the
        // membership-link registrations for the other vendors around it use the names-only
        // factory.
        arouter.addProcess("ENUM_MEMBEROFCOLLECTION_CISCO", new SimpleCIMDiscoverProcess(
                "Collect member of collection for cisco", false, 
                new Query[] { Query.enumerateInstancesQuery("CISCO_ZoneMemberOfCollection") }, false));
        
        // meminzone for brocade
        arouter.addProcess("ENUM_MEMINZONE_B", new SimpleCIMDiscoverProcess(
        		"Collect Member in Zone for brocade", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("Brocade_ZoneMembershipSettingDataInZone") }, false));
        // meminzone for ibm
        arouter.addProcess("ENUM_MEMINZONE_I", new SimpleCIMDiscoverProcess(
        		"Collect Member in Zone for ibm", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("IBM_ZoneMembershipSettingDataInZone") }, false));
        // meminzone for mcdata
        arouter.addProcess("ENUM_MEMINZONE_M", new SimpleCIMDiscoverProcess(
        		"Collect Member in Zone for mcdata", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("McDATA_ZoneMembershipInZone") }, false));
        // meminzone for qlogic
        arouter.addProcess("ENUM_MEMINZONE_Q", new SimpleCIMDiscoverProcess(
        		"Collect Member in Zone for qlogic", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("QLGC_ZoneElementSettingData") }, false));

        // meminalias for brocade
        arouter.addProcess("ENUM_MEMINALIAS_B", new SimpleCIMDiscoverProcess(
        		"Collect Member in Zone alias for brocade", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("Brocade_ZoneMembershipSettingDataInZoneAlias") }, false));
        // meminalias for ibm
        arouter.addProcess("ENUM_MEMINALIAS_I", new SimpleCIMDiscoverProcess(
        		"Collect Member in Zone alias for ibm", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("IBM_ZoneMembershipSettingDataInZoneAlias") }, false));
        // meminalias for qlogic
        arouter.addProcess("ENUM_MEMINALIAS_Q", new SimpleCIMDiscoverProcess(
        		"Collect Member in Zone alias for qlogic", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("QLGC_ZoneAliasElementSettingData") }, false));

        // Names-only enumeration of a vendor element-setting-data class; it sits beside the
        // vendor-specific member-in-zone keys that use the same factory.
        arouter.addProcess("ENUM_ELEMENTSETTINGDATA_CISCO", new SimpleCIMDiscoverProcess(
                "Collect element setting data for cisco", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("CISCO_ElementSettingData") }, false));

        // zset in fabric for brocade
        arouter.addProcess("ENUM_ZSET_IN_FABRIC_B", new SimpleCIMDiscoverProcess(
        		"Collect zset in fabric for brocade", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("Brocade_ZoneSetInFabric") }, false));
        // zone in fabric for brocade
        arouter.addProcess("ENUM_ZONE_IN_FABRIC_B", new SimpleCIMDiscoverProcess(
        		"Collect zone in fabric for brocade", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("Brocade_ZoneInFabric") }, false));
        // alias in fabric for brocade
        arouter.addProcess("ENUM_ALIAS_IN_FABRIC_B", new SimpleCIMDiscoverProcess(
        		"Collect alias in fabric for brocade", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("Brocade_ZoneAliasInFabric") }, false));
        // zset in fabric for ibm
        arouter.addProcess("ENUM_ZSET_IN_FABRIC_I", new SimpleCIMDiscoverProcess(
                "Collect zset in fabric for ibm", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("IBM_ZoneSetInFabric") }, false));
        // zone in fabric for ibm
        arouter.addProcess("ENUM_ZONE_IN_FABRIC_I", new SimpleCIMDiscoverProcess(
                "Collect zone in fabric for ibm", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("IBM_ZoneInFabric") }, false));
        // alias in fabric for ibm
        arouter.addProcess("ENUM_ALIAS_IN_FABRIC_I", new SimpleCIMDiscoverProcess(
                "Collect alias in fabric for ibm", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("IBM_ZoneAliasInFabric") }, false));
        // zset in fabric for mcdata
        arouter.addProcess("ENUM_ZSET_IN_FABRIC_M", new SimpleCIMDiscoverProcess(
                "Collect zset in fabric for mcdata", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("McDATA_HostedZoneSet") }, false));
        
        // zone in fabric for mcdata
        arouter.addProcess("ENUM_ZONE_IN_FABRIC_M", new SimpleCIMDiscoverProcess(
                "Collect zone in fabric for mcdata", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("McDATA_HostedZone") }, false));
        
        // zset in fabric for qlogic
        arouter.addProcess("ENUM_ZSET_IN_FABRIC_Q", new SimpleCIMDiscoverProcess(
                "Collect zset in fabric for qlogic", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("QLGC_FabricZoneSet") }, false));
        
        // zone in fabric for qlogic
        arouter.addProcess("ENUM_ZONE_IN_FABRIC_Q", new SimpleCIMDiscoverProcess(
                "Collect zone in fabric for qlogic", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("QLGC_FabricZone") }, false));

        // zset in switch for qlogic
        arouter.addProcess("ENUM_ZSET_IN_SWITCH_Q", new SimpleCIMDiscoverProcess(
                "Collect zset in switch for qlogic", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("QLGC_FCSwitchZoneSet") }, false));

        // zone in switch for qlogic
        arouter.addProcess("ENUM_ZONE_IN_SWITCH_Q", new SimpleCIMDiscoverProcess(
                "Collect zone in switch for qlogic", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("QLGC_FCSwitchZone") }, false));

        // alias in switch for qlogic
        arouter.addProcess("ENUM_ALIAS_IN_SWITCH_Q", new SimpleCIMDiscoverProcess(
                "Collect alias in switch for qlogic", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("QLGC_FCSwitchZoneAlias") }, false));

        // Last registration. According to its description, a single hosted-collection class covers
        // zones, zone sets and aliases for this vendor, whereas other vendors get one key per
        // object kind.
        arouter.addProcess("ENUM_ZONHOSTEDCOLLECTION_CISCO", new SimpleCIMDiscoverProcess(
                "Collect zones, zonesets, and aliases for cisco", false, 
                new Query[] { Query.enumerateInstanceNamesQuery("CISCO_ZoneHostedCollection") }, false));

    }
    

	/**
	 * Passes every argument straight to DiscoverProcess; the only other state an instance gets is
	 * the trace helper initialised in its field.
	 */
	public ProbeFabricGenericProcess(String description, boolean mainProcess,String[] parameters, String[] parameterTypes)  {
		super(description, mainProcess, parameters, parameterTypes);
	}


	/**
	 * Builds a fresh two-step chain on each call: the switch's logical modules, then the physical
	 * packages that realise each module. Only the root step receives pLogger, and the caller
	 * receives the root.
	 */
	public DiscoverStep getStepCollectBladesFromSwitch(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectLogicalModuleFromComputerSystem = new DiscoverStep(
				"collectLogicalModuleFromComputerSystem","IN_SYSTEM_LOGICALMODULE", pProcessor,pLogger);
	                DiscoverStep collectPhyPkgFromLogicalModule = new DiscoverStep("collectPhysicalPackageFromLogicalModule",
				                                                           "IN_SYSTEM_PHYSICALPACKAGING_FAB",
				                                                           pProcessor);
	                // Links the physical-package step as the follower of the module step. Its
	                // input key IN_SYSTEM_LOGICALMODULE is the root's result key, so the root must
	                // run first for it to find anything.
	                collectLogicalModuleFromComputerSystem.addNextStep(collectPhyPkgFromLogicalModule);
		return collectLogicalModuleFromComputerSystem;
	}
	
	/**
	 * Three-step CP blade chain: physical computer system, then chassis, then the physical blade
	 * packages in each chassis. It is the only builder that gives pLogger to a step other than the
	 * root, here the blade step.
	 */
	public DiscoverStep getStepCollectCPBladesFromSwitch(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectPhysComputerSystemFromComputerSystem = new DiscoverStep(
				"collectBrocadePhysicalCompSystemFromSwitch", "IN_SYSTEM_PHYSICAL_CS", pProcessor,pLogger);
		DiscoverStep collectChassisFromComputerSystem = new DiscoverStep("collectBrocadeChassisAssoc",
				                                                           "IN_SYSTEM_BROCADE_CHASSIS",
				                                                           pProcessor);
		DiscoverStep collectPhyPkgFromChassis = new DiscoverStep("collectBrocadePhysicalCPBlade",
                "IN_SYSTEM_BROCADE_BLADE",
                pProcessor,pLogger);
		
		// Chaining order matters: the blade query reads IN_SYSTEM_BROCADE_CHASSIS, which only the
		// chassis step fills.
		collectPhysComputerSystemFromComputerSystem.addNextStep(collectChassisFromComputerSystem);
		collectChassisFromComputerSystem.addNextStep(collectPhyPkgFromChassis);
		return collectPhysComputerSystemFromComputerSystem;
	}
	
	/**
	 * Alternative CP blade route that reaches CP modules through the physical system, then their
	 * physical packages. Every key hands over exactly: PHYSICAL_CS_IA to the CP query, then
	 * BROCADE_LOGICAL_CP to the package query.
	 */
	public DiscoverStep getStepCollectCPBladesFromSwitchViaDCFMIA(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {		
		// Hierarchical mode is switched on before the inner logger wraps pLogger, so the nested
		// step's progress is reported beneath the root's.
		pLogger.enableHierarchicalMode();
		
		DiscoverStep collectPhysComputerSystemFromComputerSystem = new DiscoverStep(
				"collectBrocadePhysicalCompSystemFromSwitch", "IN_SYSTEM_PHYSICAL_CS_IA", pProcessor,pLogger);
		// The second level gets an InnerProgressLogger wrapping the caller's logger. The third
		// step is built without a logger.
		DiscoverStep collectCPFromPhysicalComputerSystem = new DiscoverStep("collectCPFromPhyscialComputerSystem",
				                                                             "IN_SYSTEM_BROCADE_LOGICAL_CP",
				                                                             pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		DiscoverStep collectPhysicalCPFromLogicalCP = new DiscoverStep("collectPhysicalCPFromLogicalCP",
                "IN_SYSTEM_BROCADE_PHYSICAL_CP",
                pProcessor);
		
		collectPhysComputerSystemFromComputerSystem.addNextStep(collectCPFromPhysicalComputerSystem);
		collectCPFromPhysicalComputerSystem.addNextStep(collectPhysicalCPFromLogicalCP);
		return collectPhysComputerSystemFromComputerSystem;
	}
	
	/**
	 * Longest chain: switch, logical module, FC port, local endpoint, connected endpoint, far FC
	 * port, port group, hosting computer system. For example, a blade port whose endpoint has one
	 * active connection yields one far endpoint, then its FC port, then that port's groups, and
	 * finally the computer system hosting each group.
	 */
	public DiscoverStep getStepCollectPortAndNodeCSFromSwitchViaBlade(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectLogicalModuleFromComputerSystem = new DiscoverStep(
				"collectLogicalModuleFromComputerSystem",
				"IN_SYSTEM_LOGICALMODULE", pProcessor,pLogger);
		DiscoverStep collectFCPortFromLogicalModule = new DiscoverStep(
				"collectFCPortFromLogicalModule", "IN_SYSTEM_FCPORT",
				pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		// Both protocol-endpoint steps are given null in place of the processor; pProcessor is
		// passed only to the steps before and after them.
		DiscoverStep collectProtocolEndPointFromFCPort = new DiscoverStep(
				"collectProtocolEndPointFromFCPort",
				"IN_SYSTEM_PROTOCOLENDPOINTSOURCE", null);
		DiscoverStep collectProtocolEndPointFromProtocolEndPoint = new DiscoverStep(
				"collectProtocolEndPointFromProtocolEndPoint",
				"IN_SYSTEM_PROTOCOLENDPOINTTARGET", null);
		DiscoverStep collectFCPortFromProtocolEndPoint = new DiscoverStep(
				"collectFCPortFromProtocolEndPoint",
				"IN_SYSTEM_TARGETFCPORT", pProcessor);
		DiscoverStep collectLogicalPortGroupFromFCPort = new DiscoverStep(
				"collectLogicalPortFromFCPort",
				"IN_SYSTEM_LOGICALPORTGROUP", pProcessor);
		DiscoverStep collectComputerSystemFromLogicalPortGroup = new DiscoverStep(
                "collectComputerSystemFromLogicalPortGroup",
                "IN_SYSTEM_TARGETCOMPUTERSYSTEM", pProcessor);

		// Links the chain strictly in line, each step with one follower. Every follower's query
		// reads the key its predecessor stores under, from IN_SYSTEM_LOGICALMODULE through to
		// IN_SYSTEM_LOGICALPORTGROUP.
		collectLogicalModuleFromComputerSystem.addNextStep(collectFCPortFromLogicalModule);
		collectFCPortFromLogicalModule.addNextStep(collectProtocolEndPointFromFCPort);
		collectProtocolEndPointFromFCPort.addNextStep(collectProtocolEndPointFromProtocolEndPoint);
		collectProtocolEndPointFromProtocolEndPoint.addNextStep(collectFCPortFromProtocolEndPoint);
		collectFCPortFromProtocolEndPoint.addNextStep(collectLogicalPortGroupFromFCPort);
		collectLogicalPortGroupFromFCPort.addNextStep(collectComputerSystemFromLogicalPortGroup);
		return collectLogicalModuleFromComputerSystem;
	}

	/**
	 * Same chain as getStepCollectPortAndNodeCSFromSwitchViaBlade without the final
	 * computer-system hop, so it stops at port groups stored under IN_SYSTEM_LOGICALPORTGROUP.
	 */
	public DiscoverStep getStepCollectPortFromSwitchViaBlade(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectLogicalModuleFromComputerSystem = new DiscoverStep(
				"collectLogicalModuleFromComputerSystem",
				"IN_SYSTEM_LOGICALMODULE", pProcessor,pLogger);
		// Inner progress logger for the FC port level, matching the longer blade chain.
		DiscoverStep collectFCPortFromLogicalModule = new DiscoverStep(
				"collectFCPortFromLogicalModule", "IN_SYSTEM_FCPORT",pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		DiscoverStep collectProtocolEndPointFromFCPort = new DiscoverStep(
				"collectProtocolEndPointFromFCPort",
				"IN_SYSTEM_PROTOCOLENDPOINTSOURCE", null);
		DiscoverStep collectProtocolEndPointFromProtocolEndPoint = new DiscoverStep(
				"collectProtocolEndPointFromProtocolEndPoint",
				"IN_SYSTEM_PROTOCOLENDPOINTTARGET", null);
		DiscoverStep collectFCPortFromProtocolEndPoint = new DiscoverStep(
				"collectFCPortFromProtocolEndPoint",
				"IN_SYSTEM_TARGETFCPORT", pProcessor);
		DiscoverStep collectLPGFromFCPort = new DiscoverStep(
				"collectLogicalPortFromFCPort",
				"IN_SYSTEM_LOGICALPORTGROUP", pProcessor);
		// Five links in line; the last step, the port-group step, is left without a follower.
		collectLogicalModuleFromComputerSystem.addNextStep(collectFCPortFromLogicalModule);
		collectFCPortFromLogicalModule.addNextStep(collectProtocolEndPointFromFCPort);
		collectProtocolEndPointFromFCPort.addNextStep(collectProtocolEndPointFromProtocolEndPoint);
		collectProtocolEndPointFromProtocolEndPoint.addNextStep(collectFCPortFromProtocolEndPoint);
		collectFCPortFromProtocolEndPoint.addNextStep(collectLPGFromFCPort);
		return collectLogicalModuleFromComputerSystem;
	}

	/**
	 * Switch-level counterpart of the blade chain. It starts with the switch's FC ports directly,
	 * so there is no logical-module layer, no hierarchical mode and no inner logger. Only the root
	 * reports to pLogger.
	 */
	public DiscoverStep getStepCollectPortAndNodeCSFromSwitchViaSwitch(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectFCPortFromComputerSystem = new DiscoverStep(
				"collectFCPortFromComputerSystem",
				"IN_SYSTEM_FCPORT", pProcessor,pLogger);
		DiscoverStep collectProtocolEndPointFromFCPort = new DiscoverStep(
				"collectProtocolEndPointFromFCPort",
				"IN_SYSTEM_PROTOCOLENDPOINTSOURCE", null);
		DiscoverStep collectProtocolEndPointFromProtocolEndPoint = new DiscoverStep(
				"collectProtocolEndPointFromProtocolEndPoint",
				"IN_SYSTEM_PROTOCOLENDPOINTTARGET", null);
		DiscoverStep collectFCPortFromProtocolEndPoint = new DiscoverStep(
				"collectFCPortFromProtocolEndPoint",
				"IN_SYSTEM_TARGETFCPORT", pProcessor);
		DiscoverStep collectLogicalPortGroupFromFCPort = new DiscoverStep(
				"collectLogicalPortFromFCPort",
				"IN_SYSTEM_LOGICALPORTGROUP", pProcessor);
		DiscoverStep collectComputerSystemFromLogicalPortGroup = new DiscoverStep(
                "collectComputerSystemFromLogicalPortGroup",
                "IN_SYSTEM_TARGETCOMPUTERSYSTEM", pProcessor);

		// Same link order as the blade variant from the FC port onward. The endpoint keys and
		// TARGETFCPORT keep local and far-side objects under separate names.
		collectFCPortFromComputerSystem.addNextStep(collectProtocolEndPointFromFCPort);
		collectProtocolEndPointFromFCPort.addNextStep(collectProtocolEndPointFromProtocolEndPoint);
		collectProtocolEndPointFromProtocolEndPoint.addNextStep(collectFCPortFromProtocolEndPoint);
		collectFCPortFromProtocolEndPoint.addNextStep(collectLogicalPortGroupFromFCPort);
		collectLogicalPortGroupFromFCPort.addNextStep(collectComputerSystemFromLogicalPortGroup);


		return collectFCPortFromComputerSystem;
	}

	/**
	 * Switch-level port chain ending at port groups, without resolving the computer systems that
	 * host them.
	 */
	public DiscoverStep getStepCollectPortFromSwitchViaSwitch(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectFCPortFromComputerSystem = new DiscoverStep(
				"collectFCPortFromComputerSystem",
				"IN_SYSTEM_FCPORT", pProcessor,pLogger);
		DiscoverStep collectProtocolEndPointFromFCPort = new DiscoverStep(
				"collectProtocolEndPointFromFCPort",
				"IN_SYSTEM_PROTOCOLENDPOINTSOURCE", null);
		DiscoverStep collectProtocolEndPointFromProtocolEndPoint = new DiscoverStep(
				"collectProtocolEndPointFromProtocolEndPoint",
				"IN_SYSTEM_PROTOCOLENDPOINTTARGET", null);
		DiscoverStep collectFCPortFromProtocolEndPoint = new DiscoverStep(
				"collectFCPortFromProtocolEndPoint",
				"IN_SYSTEM_TARGETFCPORT", pProcessor);
		DiscoverStep collectLPGFromFCPort = new DiscoverStep(
				"collectLogicalPortFromFCPort",
				"IN_SYSTEM_LOGICALPORTGROUP", pProcessor);
		// Four links; the port-group step ends the chain.
		collectFCPortFromComputerSystem.addNextStep(collectProtocolEndPointFromFCPort);
		collectProtocolEndPointFromFCPort.addNextStep(collectProtocolEndPointFromProtocolEndPoint);
		collectProtocolEndPointFromProtocolEndPoint.addNextStep(collectFCPortFromProtocolEndPoint);
		collectFCPortFromProtocolEndPoint.addNextStep(collectLPGFromFCPort);
		return collectFCPortFromComputerSystem;
	}
	
	/**
	 * Zone sets hosted by the admin domain, then the zones in each set through
	 * CIM_MemberOfCollection; IN_SYSTEM_ZONESET carries the sets from the first step to the
	 * second.
	 */
	public DiscoverStep getStepCollectZoneSetsFromAdminDomain(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectZoneSetFromAdminDomain = new DiscoverStep(
				"collectZoneSetFromAdminDomain",
				"IN_SYSTEM_ZONESET", pProcessor,pLogger);
		DiscoverStep collectZoneFromZoneSet = new DiscoverStep(
				"collectZoneFromZoneSet",
				"IN_SYSTEM_ZONE", pProcessor);
		collectZoneSetFromAdminDomain.addNextStep(collectZoneFromZoneSet);
		return collectZoneSetFromAdminDomain;
	}
	
	/**
	 * Same shape as getStepCollectZoneSetsFromAdminDomain, but the second step names the vendor
	 * query that uses the Brocade_ZoneInZoneSet association. It still stores under IN_SYSTEM_ZONE,
	 * so later consumers of that key see no difference.
	 */
	public DiscoverStep getStepCollectZoneSetsFromAdminDomainForBrocade(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectZoneSetFromAdminDomain = new DiscoverStep(
				"collectZoneSetFromAdminDomain",
				"IN_SYSTEM_ZONESET", pProcessor,pLogger);
		DiscoverStep collectZoneFromZoneSet = new DiscoverStep(
				"collectZoneFromZoneSetForBrocade",
				"IN_SYSTEM_ZONE", pProcessor);
		collectZoneSetFromAdminDomain.addNextStep(collectZoneFromZoneSet);
		return collectZoneSetFromAdminDomain;
	}
	
	/**
	 * Single step with no follower: zones hosted directly by the admin domain, stored under
	 * IN_SYSTEM_ZONE.
	 */
	public DiscoverStep getStepCollectZonesFromAdminDomain(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectZoneFromAdminDomain = new DiscoverStep(
				"collectZoneFromAdminDomain",
				"IN_SYSTEM_ZONE", pProcessor,pLogger);
		return collectZoneFromAdminDomain;
	}
		
	/**
	 * Computer-system counterpart of the admin-domain zone set chain; the follower is the same
	 * generic zone-from-zone-set query.
	 */
	public DiscoverStep getStepCollectZoneSetsFromComputerSystem(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectZoneSetFromComputerSystem = new DiscoverStep(
				"collectZoneSetFromComputerSystem",
				"IN_SYSTEM_ZONESET", pProcessor,pLogger);
		DiscoverStep collectZoneFromZoneSet = new DiscoverStep(
				"collectZoneFromZoneSet",
				"IN_SYSTEM_ZONE", pProcessor);
		collectZoneSetFromComputerSystem.addNextStep(collectZoneFromZoneSet);
		return collectZoneSetFromComputerSystem;
	}

	/**
	 * Single-step zone collection rooted at the computer system instead of the admin domain.
	 */
	public DiscoverStep getStepCollectZonesFromComputerSystem(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectZoneFromComputerSystem = new DiscoverStep(
				"collectZoneFromComputerSystem",
				"IN_SYSTEM_ZONE", pProcessor,pLogger);
		return collectZoneFromComputerSystem;
	}
	
	/**
	 * Builds a fan-out rather than a line: zones, then two sibling followers that both read
	 * IN_SYSTEM_ZONE, one for members and one for aliases. Only the member step gets the inner
	 * logger.
	 */
	public DiscoverStep getStepCollectZoneMemAndAliasFromZoneCS(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectZoneFromComputerSystem = new DiscoverStep(
				"collectZoneFromComputerSystem",
				"IN_SYSTEM_ZONE", pProcessor,pLogger);
		DiscoverStep collectZoneMemberFromZone = new DiscoverStep(
				"collectZoneMemberFromZone",
				"IN_SYSTEM_ZONEMEMBER", pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		DiscoverStep collectZoneAliasFromZone = new DiscoverStep(
				"collectZoneAliasFromZone",
				"IN_SYSTEM_ZONEALIAS", pProcessor);
		// Two addNextStep calls on the same parent add siblings; the alias step does not depend on
		// the member step's output.
		collectZoneFromComputerSystem.addNextStep(collectZoneMemberFromZone);
		collectZoneFromComputerSystem.addNextStep(collectZoneAliasFromZone);
		return collectZoneFromComputerSystem;
	}
	
	/**
	 * Admin-domain version of the zone member and alias fan-out, with identical keys and logger
	 * wiring.
	 */
	public DiscoverStep getStepCollectZoneMemAndAliasFromZoneAD(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectZoneFromAdminDomain = new DiscoverStep(
				"collectZoneFromAdminDomain",
				"IN_SYSTEM_ZONE", pProcessor,pLogger);
		DiscoverStep collectZoneMemberFromZone = new DiscoverStep(
				"collectZoneMemberFromZone",
				"IN_SYSTEM_ZONEMEMBER", pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		DiscoverStep collectZoneAliasFromZone = new DiscoverStep(
				"collectZoneAliasFromZone",
				"IN_SYSTEM_ZONEALIAS", pProcessor);
		collectZoneFromAdminDomain.addNextStep(collectZoneMemberFromZone);
		collectZoneFromAdminDomain.addNextStep(collectZoneAliasFromZone);
		return collectZoneFromAdminDomain;
	}

	/**
	 * Admin-domain fan-out whose two followers name the vendor member and alias queries. Their
	 * result keys IN_SYSTEM_ZONEMEMBER and IN_SYSTEM_ZONEALIAS are the same as in the generic
	 * version.
	 */
	public DiscoverStep getStepCollectZoneMemAndAliasFromZoneADForBrocade(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectZoneFromAdminDomain = new DiscoverStep(
				"collectZoneFromAdminDomain",
				"IN_SYSTEM_ZONE", pProcessor,pLogger);
		DiscoverStep collectZoneMemberFromZone = new DiscoverStep(
				"collectZoneMemberFromZoneForBrocade",
				"IN_SYSTEM_ZONEMEMBER", pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		DiscoverStep collectZoneAliasFromZone = new DiscoverStep(
				"collectZoneAliasFromZoneForBrocade",
				"IN_SYSTEM_ZONEALIAS", pProcessor);
		collectZoneFromAdminDomain.addNextStep(collectZoneMemberFromZone);
		collectZoneFromAdminDomain.addNextStep(collectZoneAliasFromZone);
		return collectZoneFromAdminDomain;
	}
	

	/**
	 * Zone members only, rooted at the computer system; it is the fan-out without the alias
	 * branch.
	 */
	public DiscoverStep getStepCollectZoneMemFromZoneCS(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectZoneFromComputerSystem = new DiscoverStep(
				"collectZoneFromComputerSystem",
				"IN_SYSTEM_ZONE", pProcessor,pLogger);
		DiscoverStep collectZoneMemberFromZone = new DiscoverStep(
				"collectZoneMemberFromZone",
				"IN_SYSTEM_ZONEMEMBER", pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		collectZoneFromComputerSystem.addNextStep(collectZoneMemberFromZone);
		return collectZoneFromComputerSystem;
	}
	
	/**
	 * Zone members only, rooted at the admin domain.
	 */
	public DiscoverStep getStepCollectZoneMemFromZoneAD(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectZoneFromAdminDomain = new DiscoverStep(
				"collectZoneFromAdminDomain",
				"IN_SYSTEM_ZONE", pProcessor,pLogger);
		DiscoverStep collectZoneMemberFromZone = new DiscoverStep(
				"collectZoneMemberFromZone",
				"IN_SYSTEM_ZONEMEMBER", pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		collectZoneFromAdminDomain.addNextStep(collectZoneMemberFromZone);
		return collectZoneFromAdminDomain;
	}
	
	/**
	 * Zone members only through the vendor membership association; the root is still the generic
	 * admin-domain zone query.
	 */
	public DiscoverStep getStepCollectZoneMemFromZoneADForBrocade(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectZoneFromAdminDomain = new DiscoverStep(
				"collectZoneFromAdminDomain",
				"IN_SYSTEM_ZONE", pProcessor,pLogger);
		DiscoverStep collectZoneMemberFromZone = new DiscoverStep(
				"collectZoneMemberFromZoneForBrocade",
				"IN_SYSTEM_ZONEMEMBER", pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		collectZoneFromAdminDomain.addNextStep(collectZoneMemberFromZone);
		return collectZoneFromAdminDomain;
	}

	
	/**
	 * Single step: aliases hosted by the computer system, as CIM_NamedAddressCollection instances
	 * stored under IN_SYSTEM_ZONEALIAS.
	 */
	public DiscoverStep getStepCollectZoneAliasFromComputerSystem(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectZoneAliasFromComputerSystem = new DiscoverStep(
				"collectZoneAliasFromComputerSystem",
				"IN_SYSTEM_ZONEALIAS", pProcessor,pLogger);
		return collectZoneAliasFromComputerSystem;
	}
	
	/**
	 * Single step: aliases hosted by the admin domain, stored under the same key as the
	 * computer-system version.
	 */
	public DiscoverStep getStepCollectZoneAliasFromAdminDomain(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		DiscoverStep collectZoneAliasFromAdminDomain = new DiscoverStep(
				"collectZoneAliasFromAdminDomain",
				"IN_SYSTEM_ZONEALIAS", pProcessor,pLogger);
		return collectZoneAliasFromAdminDomain;
	}
	
	/**
	 * Aliases from the computer system, then each alias's member setting data, which reads
	 * IN_SYSTEM_ZONEALIAS and stores under IN_SYSTEM_ZONEMEMBER. Zone members and alias members
	 * therefore share one result key.
	 */
	public DiscoverStep getStepCollectZoneMemFromZoneAliasCS(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectZoneAliasFromComputerSystem = new DiscoverStep(
				"collectZoneAliasFromComputerSystem",
				"IN_SYSTEM_ZONEALIAS", pProcessor,pLogger);
		DiscoverStep collectZoneMemberFromZoneAlias = new DiscoverStep(
				"collectZoneMemberFromZoneAlias",
				"IN_SYSTEM_ZONEMEMBER", pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		collectZoneAliasFromComputerSystem.addNextStep(collectZoneMemberFromZoneAlias);
		return collectZoneAliasFromComputerSystem;
	}
	
	/**
	 * Admin-domain root for alias members; the logger wiring matches the computer-system version.
	 */
	public DiscoverStep getStepCollectZoneMemFromZoneAliasAD(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectZoneAliasFromAdminDomain = new DiscoverStep(
				"collectZoneAliasFromAdminDomain",
				"IN_SYSTEM_ZONEALIAS", pProcessor,pLogger);
		DiscoverStep collectZoneMemberFromZoneAlias = new DiscoverStep(
				"collectZoneMemberFromZoneAlias",
				"IN_SYSTEM_ZONEMEMBER", pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		collectZoneAliasFromAdminDomain.addNextStep(collectZoneMemberFromZoneAlias);
		return collectZoneAliasFromAdminDomain;
	}


	/**
	 * Alias member chain whose follower names the vendor alias-membership association; the root
	 * and keys are unchanged.
	 */
	public DiscoverStep getStepCollectZoneMemFromZoneAliasADForBrocade(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
		pLogger.enableHierarchicalMode();
		DiscoverStep collectZoneAliasFromAdminDomain = new DiscoverStep(
				"collectZoneAliasFromAdminDomain",
				"IN_SYSTEM_ZONEALIAS", pProcessor,pLogger);
		DiscoverStep collectZoneMemberFromZoneAlias = new DiscoverStep(
				"collectZoneMemberFromZoneAliasForBrocade",
				"IN_SYSTEM_ZONEMEMBER", pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
		collectZoneAliasFromAdminDomain.addNextStep(collectZoneMemberFromZoneAlias);
		return collectZoneAliasFromAdminDomain;
	}


       /**
        * Single-step variant that builds only the root of getStepCollectPortFromSwitchViaSwitch:
        * switch FC ports under IN_SYSTEM_FCPORT, with no endpoint hops.
        */
       public DiscoverStep getStepCollectFCPortFromSwitchViaSwitch(
			FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
    	   DiscoverStep collectFCPortFromComputerSystem = new DiscoverStep(
    			   "collectFCPortFromComputerSystem",
    			   "IN_SYSTEM_FCPORT", pProcessor,pLogger);
    	   return collectFCPortFromComputerSystem;
   }

        /**
         * Redundancy sets hosted by the switch, then their member FC ports. The ports land under
         * IN_SYSTEM_FCPORT, the same key the direct port queries use.
         */
        public DiscoverStep getStepCollectRedundancySetFromComputerSystem(
                    FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
           DiscoverStep collectRedundancySetFromComputerSystem = new DiscoverStep("collectRedundancySetFromComputerSystem",
                                                                      "IN_SYSTEM_REDUNDANCY_SET",
                                                                      pProcessor,pLogger);
           DiscoverStep collectFCPortFromRedundancySet = new DiscoverStep("collectFCPortFromRedundancySet",
                                                                   "IN_SYSTEM_FCPORT",
                                                                   pProcessor);
          collectRedundancySetFromComputerSystem.addNextStep(collectFCPortFromRedundancySet);
         return collectRedundancySetFromComputerSystem;
        }

       /**
        * Blade-level FC ports only: logical modules, then their ports, with the inner logger on
        * the port level and no endpoint hops.
        */
       public DiscoverStep getStepCollectPortFromViaBlade(
            FabricCIMProcessor pProcessor, FabricProgressLogger pLogger) {
            pLogger.enableHierarchicalMode();
            DiscoverStep collectLogicalModuleFromComputerSystem = new DiscoverStep(
                        "collectLogicalModuleFromComputerSystem",
                        "IN_SYSTEM_LOGICALMODULE", pProcessor,pLogger);
            DiscoverStep collectFCPortFromLogicalModule = new DiscoverStep(
                        "collectFCPortFromLogicalModule", "IN_SYSTEM_FCPORT",pProcessor,new ProgressLogger.InnerProgressLogger(pLogger));
            collectLogicalModuleFromComputerSystem.addNextStep(collectFCPortFromLogicalModule);
            return collectLogicalModuleFromComputerSystem;
       }

	/**
	 * Processes each root step in list order with the same request id and parameter map. A step
	 * that returns false or throws does not stop later steps. The result is the AND of all
	 * statuses; for example, true, false, true yields false, and an empty list yields true. An
	 * element that is not a DiscoverStep raises ClassCastException outside the per-step catch.
	 */
	protected boolean processSteps(ArrayList pSteps, Map pParameters, String pRequestId, ILogger pJobLogger) {
		String method = "processSteps";
		mLTH.traceEntry(this,method);
		
		// Dumps the step list and parameters only when trace level 4 is enabled, which avoids
		// building the message strings otherwise.
		if (mLTH.isTracing(4)) {
			mLTH.traceInfo(this, method, "Step to process: " + DiskMessageHelper.toMsgString(pSteps));
			mLTH.traceInfo(this, method, "Properties to persist: " + DiskMessageHelper.toMsgString(pParameters));
		}

		boolean mResult = true;
		
		int rc;
		
		// The outer try exists only so the exit trace in finally runs even when a cast or an
		// unchecked exception escapes. In that case it reports whatever mResult held at that
		// point.
		try {
		
		// This cast requires the SWITCH entry, if present, to be a String; any other type throws
		// before the loop starts.
		String mSwitchWWN = (String)pParameters.get("SWITCH");
	
		for (int i=0; i < pSteps.size(); i++) {
			DiscoverStep mStep = (DiscoverStep)pSteps.get(i);
			boolean mStatus = false;
			// Catching per step turns any exception into a false status. The error goes to the job
			// logger when one was supplied, and is always traced.
			try {
				mStatus = mStep.process(pRequestId,pParameters); 
			} catch (Exception e) {
				if ( pJobLogger != null ) {
					pJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "processSteps", e);
				} // if ( pJobLogger != null ) {
				mLTH.traceException(this,method,e,"Exception from DiscoverStep's process method");
				mStatus = false;
			}
			if ( !mStatus ) {
				rc = 1;
			} else {
				rc = 0;
			}
			//Set result
			mResult = mResult && mStatus;
		}
		
		} finally {
			// Boxes the combined result for the exit trace; it runs on both normal return and
			// exceptional exit.
			mLTH.traceExit(this,method,new Boolean(mResult));
		}
		return mResult;
	}
	
	/**
	 * Returns null unless populate_scan_id is set. Otherwise it returns prefix:url+name. For
	 * example, with TOPOLOGY_ZONING, CIMOM {"cimomA"} and fabric name F1, the id is
	 * PFST:cimomA+F1. With ZONING and admin-domain name F1, it is PFSZ:F1.
	 */
	@Override
	public String getScannerId (Map pParameters) throws ParameterException {
		String mScannerId = null;
		String prefix = null;
		
		Object mpsidObj = pParameters.get("populate_scan_id");
		
		// Concatenating with the empty string accepts either a Boolean true or the string "true".
		// Any other value, or a missing entry, skips id generation and returns null.
		if ( mpsidObj != null && (""+mpsidObj).equals("true")) {
		
			FabricEntityData mFData = null;
			String mCIMOMServiceURL = null;

			// PROBE_SCOPE must be present here, because equals is called on it directly.
			String mProbeScope = (String) pParameters.get("PROBE_SCOPE");
			if ( mProbeScope.equals("TOPOLOGY_ZONING")) {
				prefix = "PFST";
	
				mFData = (FabricEntityData) pParameters.get("FABRIC");
				String[] mCIMOM = (String[]) pParameters.get("CIMOM");
				
				// Only the first CIMOM entry is used. A null or empty array is rejected with
				// ParameterException before indexing.
				if (mCIMOM == null || mCIMOM.length < 1)
					throw new ParameterException("Missing parameter: CIMOM");
				
				// The trailing plus separates the CIMOM entry from the fabric name in the final
				// id.
				mCIMOMServiceURL = mCIMOM[0]+"+";
			} 
			else if ( mProbeScope.equals("ZONING")) {
				// The zoning scope takes its entity from the admin-domain parameter and uses no
				// CIMOM part, so the id is just the prefix, a colon and the name.
				prefix = "PFSZ";
				mFData = (FabricEntityData)pParameters.get("TOPENTITY_ADMINDOMAIN");
				mCIMOMServiceURL = "";
			}
		
			// The name of whichever entity the matched scope selected becomes the tail of the id.
			String mFabricWWN = mFData.getName();
			mScannerId = prefix + ":" + mCIMOMServiceURL + mFabricWWN;
		
			mLTH.traceInfo(this,"getScannerId","Scanner Id for Fabric " + mFabricWWN + " is " + mScannerId);
		}
		
		return mScannerId;
	}
	
	/**
	 * Returns 3 for every call; the parameter map is not read.
	 */
	@Override
	public int getAuthoritativeReferenceType(Map pParameters) throws ParameterException {
		return 3;
	}
}
