/*
 * Registers the named discovery, probe and post-processing processes with the shared Router, and
 * turns disk collection requests into jobs submitted through the discover service. initialize
 * binds the discover proxy and then fills the Router, so it has to run before any public method
 * that submits work. Each submitting method calls discover with a process name and a Hashtable of
 * parameters, then returns getJobStatus for the job id it gets back. Probe requests first resolve
 * each caller-supplied subsystem key to its database row through ExternalKeyManager on a fresh
 * DBConnection, so numeric device ids and types travel with the original keys. Connection tests
 * pick a native or CIMOM path per subsystem and report one SSConnectionInfoStatus per key, and the
 * status-updating variant passes that outcome on to ManagedEntityUpdater.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.dbaccess.ManagedEntityUpdater;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.IDiskCollectionService;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.collection.BackendControllerUpdatePostProcess;
import com.ibm.tpc.disk.collection.CIMOMDowngradePopProcessESS11toESS103;
import com.ibm.tpc.disk.collection.CIMOMUpgradePopProcessESS11;
import com.ibm.tpc.disk.collection.CapabilityUpdatePostProcess;
import com.ibm.tpc.disk.collection.DDLCapacityUpdatePostProcess;
import com.ibm.tpc.disk.collection.DS8KCapabilityUpdatePostProcess;
import com.ibm.tpc.disk.collection.DS8KEasyTierUpdatePostProcess;
import com.ibm.tpc.disk.collection.DiskProbeDispatcher;
import com.ibm.tpc.disk.collection.ESSCapabilityUpdatePostProcess;
import com.ibm.tpc.disk.collection.ExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.HDSVSPPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.HDSVSPPostCollectionProcess;
import com.ibm.tpc.disk.collection.IBMDSProbeDispatcher;
import com.ibm.tpc.disk.collection.IBMELASTICProbeDispatcher;
import com.ibm.tpc.disk.collection.IBMIFSProbeDispatcher;
import com.ibm.tpc.disk.collection.IBMOverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.IBMPostCollectionProcess;
import com.ibm.tpc.disk.collection.IBMSONASProbeDispatcher;
import com.ibm.tpc.disk.collection.IBMSVCProbeDispatcher;
import com.ibm.tpc.disk.collection.IBMXIVProbeDispatcher;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.ISAssignedUpdatePostProcess;
import com.ibm.tpc.disk.collection.LSIPostCollectionProcess;
import com.ibm.tpc.disk.collection.NsdToVolumeUpdatePostProcess;
import com.ibm.tpc.disk.collection.NullProbeProcess;
import com.ibm.tpc.disk.collection.OverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.ProbeCompleteSubsystem;
import com.ibm.tpc.disk.collection.ProbeDSVolumeProcess;
import com.ibm.tpc.disk.collection.ProbeEMCArraySubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeESS11SubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeESS12SubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeESSSubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeFUJITSUArraySubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeGenericArraySubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeGenericInBandVirtualizerProcess;
import com.ibm.tpc.disk.collection.ProbeGenericMaskingMappingProcess;
import com.ibm.tpc.disk.collection.ProbeGenericSubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeGenericVolumeProcess;
import com.ibm.tpc.disk.collection.ProbeHDS11SubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeHDSVSPSubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeHPMaskingMappingProcess;
import com.ibm.tpc.disk.collection.ProbeLSISubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeNetAppSubsystemProcess;
import com.ibm.tpc.disk.collection.ProbeSingleMaskingMappingProcess;
import com.ibm.tpc.disk.collection.ProbeSunArraySubsystemProcess;
import com.ibm.tpc.disk.collection.SVCBackendControllerUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.SubsystemPostCollectionProcess;
import com.ibm.tpc.disk.collection.USPPostCollectionProcess;
import com.ibm.tpc.disk.collection.XIVPostCollectionProcess;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.discovery.DS_CLI_PostProcess;
import com.ibm.tpc.disk.discovery.ELASTIC_CLI_PostProcess;
import com.ibm.tpc.disk.discovery.IFS_CLI_PostProcess;
import com.ibm.tpc.disk.discovery.NAPIDiscoveryDispatcher;
import com.ibm.tpc.disk.discovery.SONAS_CLI_PostProcess;
import com.ibm.tpc.disk.discovery.SVC_CLI_PostProcess;
import com.ibm.tpc.disk.discovery.TopLevelDiscoveryProcess;
import com.ibm.tpc.disk.discovery.TopLevelProcess;
import com.ibm.tpc.disk.discovery.XIV_CLI_PostProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.InvalidClassException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class DiskCollectionOperations extends DiskOperations implements IDiskCollectionService, DiscoveryConstants
{

	/**
	 * Proxy to the discover service, set only in initialize. Every job-starting method
	 * dereferences it, so calling one of them before initialize ends in a NullPointerException.
	 */
	private IDiscover cDiscoverProxy;

	/**
	 * Private so that every instance is built with a DiskManager through the constructor below.
	 */
	private DiskCollectionOperations()
	{
	}

	/**
	 * Hands the manager to DiskOperations. No binding or registration happens here; that waits for
	 * initialize.
	 */
	public DiskCollectionOperations(DiskManager pDiskManager)
	{
		super(pDiskManager);
	}

	/**
	 * Adds nothing to the superclass shutdown, and nothing registered with the Router is removed
	 * in this method.
	 */
	public void handleServiceShutdown()
	{
		super.handleServiceShutdown();
	}

	/**
	 * Binds the discover proxy first, then registers the processes. The registration itself does
	 * not use the proxy.
	 */
	protected void initialize()
	{
		cDiscoverProxy = (IDiscover) ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
		registerDiskManagerProcesses();
	}

	/**
	 * Fills the Router in three ways: addProcess stores a ready instance under a string key,
	 * registerProcess hands over a process class, and a class's static registerSteps adds that
	 * class's steps. The only checked exception handled is InvalidClassException. It is traced and
	 * ends the method, so every registration after the failing call is skipped while the earlier
	 * ones stay in place.
	 */
	private void registerDiskManagerProcesses()
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "registerDiskManagerProcesses", (Object[]) null);
		try
		{
			// mRouter caches one getRouter() result, and the calls below mix it with fresh
			// getRouter() calls.
			Router mRouter = Router.getRouter();

			// The two top-level discovery entries differ only in their key and in the boolean flag
			// passed to TopLevelDiscoveryProcess.
			Router
					.getRouter()
					.addProcess(
							"collectDevicesFromCIMOM",
							new TopLevelDiscoveryProcess("collectDevicesFromCIMOM", true));

			Router
					.getRouter()
					.addProcess(
							"performProbeSubsystemDiscovery",
							new TopLevelDiscoveryProcess("performProbeSubsystemDiscovery", false));

			// This key is the one discoverStorageSubsystems submits, so renaming it in only one of
			// the two places breaks that job.
			Router.getRouter().addProcess(
					"dispatchDiscoveryProcess",
					new TopLevelProcess("dispatchDiscoveryProcess", false));

			// Dispatcher for native-connection discovery, registered with flag true like the
			// post-processors below.
			mRouter.addProcess(
					"NAPIDiscoveryDispatcher",
					new NAPIDiscoveryDispatcher("NAPIDiscoveryDispatcher", true));

			// Each native-connection device family gets a dispatcher registered with flag false
			// and a post-processor registered with flag true. Their keys are
			// NAPI_PROBE_DISPATCHER_ and NAPI_PROBE_POSTPROCESSOR_ followed by the same suffix.
			mRouter.addProcess(
					"NAPI_PROBE_DISPATCHER_ESSNI",
					new IBMDSProbeDispatcher("NAPI_PROBE_DISPATCHER_ESSNI", false));

			mRouter.addProcess(
					"NAPI_PROBE_POSTPROCESSOR_ESSNI",
					new DS_CLI_PostProcess("NAPI_PROBE_POSTPROCESSOR_ESSNI", true));

			mRouter.addProcess(
					"NAPI_PROBE_DISPATCHER_SVC",
					new IBMSVCProbeDispatcher("NAPI_PROBE_DISPATCHER_SVC", false));

			mRouter.addProcess(
					"NAPI_PROBE_POSTPROCESSOR_SVC",
					new SVC_CLI_PostProcess("NAPI_PROBE_POSTPROCESSOR_SVC", true));

			mRouter.addProcess(
					"NAPI_PROBE_DISPATCHER_XIV",
					new IBMXIVProbeDispatcher("NAPI_PROBE_DISPATCHER_XIV", false));

			mRouter.addProcess(
					"NAPI_PROBE_POSTPROCESSOR_XIV",
					new XIV_CLI_PostProcess("NAPI_PROBE_POSTPROCESSOR_XIV", true));
			// SONAS, IFS and ELASTIC probe dispatchers and post processors
			mRouter.addProcess(
					"NAPI_PROBE_DISPATCHER_SONAS",
					new IBMSONASProbeDispatcher("NAPI_PROBE_DISPATCHER_SONAS", false));

			mRouter.addProcess(
					"NAPI_PROBE_POSTPROCESSOR_SONAS",
					new SONAS_CLI_PostProcess("NAPI_PROBE_POSTPROCESSOR_SONAS", true));
			
			mRouter.addProcess(
					"NAPI_PROBE_DISPATCHER_IFS",
					new IBMIFSProbeDispatcher("NAPI_PROBE_DISPATCHER_IFS", false));

			mRouter.addProcess(
					"NAPI_PROBE_POSTPROCESSOR_IFS",
					new IFS_CLI_PostProcess("NAPI_PROBE_POSTPROCESSOR_IFS", true));
			
			mRouter.addProcess(
					"NAPI_PROBE_DISPATCHER_ELASTIC",
					new IBMELASTICProbeDispatcher("NAPI_PROBE_DISPATCHER_ELASTIC", false));

			mRouter.addProcess(
					"NAPI_PROBE_POSTPROCESSOR_ELASTIC",
					new ELASTIC_CLI_PostProcess("NAPI_PROBE_POSTPROCESSOR_ELASTIC", true));
			
			

			//
			// Register Steps for Subsystem support
			//
			Router.getRouter().registerProcess(ProbeGenericArraySubsystemProcess.class);
			// The subsystem probe classes are registered by class only. Most of their
			// registerSteps calls come later, after all post-processor classes are in the Router.
			Router.getRouter().registerProcess(ProbeGenericInBandVirtualizerProcess.class);

			Router.getRouter().registerProcess(ProbeGenericMaskingMappingProcess.class);

			Router.getRouter().registerProcess(ProbeSingleMaskingMappingProcess.class);
			Router.getRouter().registerProcess(ProbeHPMaskingMappingProcess.class);

			Router.getRouter().registerProcess(ProbeESSSubsystemProcess.class);
			Router.getRouter().registerProcess(ProbeESS11SubsystemProcess.class);
			Router.getRouter().registerProcess(ProbeESS12SubsystemProcess.class);
			Router.getRouter().registerProcess(ProbeHDS11SubsystemProcess.class);
			Router.getRouter().registerProcess(ProbeHDSVSPSubsystemProcess.class);
			Router.getRouter().registerProcess(ProbeSunArraySubsystemProcess.class);
			Router.getRouter().registerProcess(ProbeNetAppSubsystemProcess.class);
			Router.getRouter().registerProcess(ProbeEMCArraySubsystemProcess.class);
			Router.getRouter().registerProcess(ProbeFUJITSUArraySubsystemProcess.class);
			Router.getRouter().registerProcess(ProbeLSISubsystemProcess.class);

			// ProbeDSVolumeProcess adds its steps right after its class is registered, ahead of
			// the post-processors, unlike the subsystem classes.
			Router.getRouter().registerProcess(ProbeGenericVolumeProcess.class);
			Router.getRouter().registerProcess(ProbeDSVolumeProcess.class);
			ProbeDSVolumeProcess.registerSteps();
			//
			// Postprocessor Steps
			//
			Router.getRouter().registerProcess(CapabilityUpdatePostProcess.class);

			Router.getRouter().registerProcess(DS8KCapabilityUpdatePostProcess.class);

			Router.getRouter().registerProcess(ESSCapabilityUpdatePostProcess.class);

			Router.getRouter().registerProcess(DS8KEasyTierUpdatePostProcess.class);

			Router.getRouter().registerProcess(SVCBackendControllerUpdatePostProcess.class);

			Router.getRouter().registerProcess(BackendControllerUpdatePostProcess.class);

			Router.getRouter().registerProcess(ExtentUpdatePostProcess.class);

			Router.getRouter().registerProcess(SVCExtentUpdatePostProcess.class);

			Router.getRouter().registerProcess(NsdToVolumeUpdatePostProcess.class);

			Router.getRouter().registerProcess(NullProbeProcess.class);

			Router.getRouter().registerProcess(StoragePoolUpdatePostProcess.class);

			Router.getRouter().registerProcess(ISAssignedUpdatePostProcess.class);

			Router.getRouter().registerProcess(ISAssignedGenericUpdatePostProcess.class);

			Router.getRouter().registerProcess(DDLCapacityUpdatePostProcess.class);

			Router.getRouter().registerProcess(CIMOMUpgradePopProcessESS11.class);

			Router.getRouter().registerProcess(CIMOMDowngradePopProcessESS11toESS103.class);

			// The post-collection classes are registered after the update post-processors and,
			// like them, only as classes. No method in this class submits them by name.
			Router.getRouter().registerProcess(SubsystemPostCollectionProcess.class);

			Router.getRouter().registerProcess(IBMPostCollectionProcess.class);

			Router.getRouter().registerProcess(LSIPostCollectionProcess.class);

			Router.getRouter().registerProcess(XIVPostCollectionProcess.class);

			Router.getRouter().registerProcess(OverheadUpdatePostProcess.class);

			Router.getRouter().registerProcess(IBMOverheadUpdatePostProcess.class);

			Router.getRouter().registerProcess(USPPostCollectionProcess.class);

			Router.getRouter().registerProcess(HDSVSPPoolUpdatePostProcess.class);

			Router.getRouter().registerProcess(HDSVSPPostCollectionProcess.class);

			// Subsystem Steps
			ProbeGenericSubsystemProcess.registerSteps();
			// Not every class registered above gets a registerSteps call in this block.
			// ProbeGenericSubsystemProcess, whose steps are added on the line before, has no
			// registerProcess call in this method.
			ProbeGenericArraySubsystemProcess.registerSteps();
			ProbeGenericMaskingMappingProcess.registerSteps();
			ProbeHDS11SubsystemProcess.registerSteps();
			ProbeHDSVSPSubsystemProcess.registerSteps();
			ProbeSunArraySubsystemProcess.registerSteps();
			ProbeESS11SubsystemProcess.registerSteps();
			ProbeESS12SubsystemProcess.registerSteps();
			ProbeEMCArraySubsystemProcess.registerSteps();
			ProbeGenericVolumeProcess.registerSteps();
			ProbeLSISubsystemProcess.registerSteps();

			// This key is submitted by probeStorageSubsystems with the SUBSYSTEMIDS, DEVICEIDS,
			// DEVICETYPE and COLLECTIONTYPE parameters.
			Router.getRouter().addProcess(
					"probeDiskDispatcher",
					new DiskProbeDispatcher("probeDiskDispatcher", false));

			// Instance registered with flag true. None of the methods here submit this key
			// directly.
			Router.getRouter().addProcess(
					"collectCompleteStorageSubsystem",
					new ProbeCompleteSubsystem("collectCompleteStorageSubsystem", true));

			/**** Discovery steps using JSR48 ******/
			Router
					.getRouter()
					.addProcess(
							"RegisteredProfile",
							new SimpleCIMDiscoverProcess(
									"Discover All CIM_RegisteredProfile ",
									false,
									new Query[] { Query.enumerateInstancesQuery("CIM_RegisteredProfile") },
									false));
			// SimpleCIMDiscoverProcess entries enumerate every instance of a single class through
			// Query.enumerateInstancesQuery. RegisteredProfile, SOFTWAREIDENTITY2 and
			// ENUM_COMPUTERSYSTEM here, and later CIMOMVersion, SMIAGENTVERSION, BNASMIVERSION and
			// SV2SECORRELATION, all share this shape with both flags false.
			Router
					.getRouter()
					.addProcess(
							"SOFTWAREIDENTITY2",
							new SimpleCIMDiscoverProcess(
									"Discover All CIM_SoftwareIdentity ",
									false,
									new Query[] { Query.enumerateInstancesQuery("CIM_SoftwareIdentity") },
									false));
			Router
					.getRouter()
					.addProcess(
							"ENUM_COMPUTERSYSTEM",
							new SimpleCIMDiscoverProcess(
									"Discover All CIM_COMPUTERSYSTEMS ",
									false,
									new Query[] { Query.enumerateInstancesQuery("CIM_ComputerSystem") },
									false));
			// Each AssociatorCIMQuery entry passes a description, a Query.associators call, a
			// result key and CIMInstance as the result type name, with flag false.
			// Query.associators receives three CIM class names followed by two role names, and the
			// roles are null everywhere except ADMINDOMAIN2GROUPADMINDOMAIN. Every result key is
			// IN_SYSTEM_ followed by the process key, e.g. OBJECTMANAGER gives
			// IN_SYSTEM_OBJECTMANAGER.
			Router
					.getRouter()
					.addProcess(
							"OBJECTMANAGER",
							new AssociatorCIMQuery(
									"Discover CIM ObjectManager",
									Query.associators(
											"CIM_RegisteredProfile",
											"CIM_ElementConformsToProfile",
											"CIM_ObjectManager",
											null,
											null),
									"IN_SYSTEM_OBJECTMANAGER",
									CIMInstance.class.getName(),
									false));
			Router
					.getRouter()
					.addProcess(
							"SUBPROFILE",
							new AssociatorCIMQuery("Discover CIM SubProfile ", Query
									.associators(
											"CIM_RegisteredProfile",
											"CIM_SubProfileRequiresProfile",
											"CIM_RegisteredSubProfile",
											null,
											null), "IN_SYSTEM_SUBPROFILE",
											CIMInstance.class.getName(),
											false));
			Router
					.getRouter()
					.addProcess(
							"COMPUTERSYSTEM",
							new AssociatorCIMQuery("Discover CIM Computersystem ", Query
									.associators(
											"CIM_RegisteredProfile",
											"CIM_ElementConformsToProfile",
											"CIM_ComputerSystem",
											null,
											null), "IN_SYSTEM_COMPUTERSYSTEM",
											CIMInstance.class.getName(),
											false));
			Router
					.getRouter()
					.addProcess(
							"ADMINDOMAIN",
							new AssociatorCIMQuery("Discover CIM Fabric ", Query
									.associators(
											"CIM_RegisteredProfile",
											"CIM_ElementConformsToProfile",
											"CIM_AdminDomain",
											null,
											null), "IN_SYSTEM_ADMINDOMAIN",
											CIMInstance.class.getName(),
											false));

			// FABRIC2SWITCH, FABRIC2SWITCHBROC and FABRIC2SWITCHIBM share one description and one
			// association. They differ only in the last class asked for, so only the key and
			// result key tell their results apart.
			Router
					.getRouter()
					.addProcess(
							"FABRIC2SWITCH",
							new AssociatorCIMQuery("Discover CIM Switch From Fabric ", Query
									.associators(
											"CIM_AdminDomain",
											"CIM_Component",
											"CIM_ComputerSystem",
											null,
											null), "IN_SYSTEM_FABRIC2SWITCH",
											CIMInstance.class.getName(),
											false));
			Router
					.getRouter()
					.addProcess(
							"FABRIC2SWITCHBROC",
							new AssociatorCIMQuery("Discover CIM Switch From Fabric ", Query
									.associators(
											"CIM_AdminDomain",
											"CIM_Component",
											"Brocade_Switch",
											null,
											null), "IN_SYSTEM_FABRIC2SWITCHBROC",
											CIMInstance.class.getName(),
											false));

			Router
					.getRouter()
					.addProcess(
							"FABRIC2SWITCHIBM",
							new AssociatorCIMQuery("Discover CIM Switch From Fabric ", Query
									.associators(
											"CIM_AdminDomain",
											"CIM_Component",
											"IBM_Switch",
											null,
											null), "IN_SYSTEM_FABRIC2SWITCHIBM",
											CIMInstance.class.getName(),
											false));

			// The one association here that links a class to itself. The two role names pick the
			// direction, going from the PartComponent side to the GroupComponent side, which
			// matches the description of finding the group domain from the part domain.
			Router
					.getRouter()
					.addProcess(
							"ADMINDOMAIN2GROUPADMINDOMAIN",
							new AssociatorCIMQuery(
									"Discover Group AdminDomain from Part AdminDomain ",
									Query.associators(
											"CIM_AdminDomain",
											"CIM_ContainedDomain",
											"CIM_AdminDomain",
											"PartComponent",
											"GroupComponent"), "IN_SYSTEM_ADMINDOMAIN2GROUPADMINDOMAIN",
											CIMInstance.class.getName(),
											false));

			// Both hosted-dependency entries share a description. The second narrows the result to
			// a single vendor switch class instead of any CIM_ComputerSystem.
			Router
					.getRouter()
					.addProcess(
							"COMPUTERSYSTEMHOSTEDDEPENDENCY",
							new AssociatorCIMQuery(
									"Discover Dependent Computer Systems ",
									Query.associators(
											"CIM_ComputerSystem",
											"CIM_HostedDependency",
											"CIM_ComputerSystem",
											null,
											null), "IN_SYSTEM_COMPUTERSYSTEMHOSTEDDEPENDENCY",
											CIMInstance.class.getName(),
											false));

			Router
					.getRouter()
					.addProcess(
							"MCDATACORESWITCHHOSTEDDEPENDENCY",
							new AssociatorCIMQuery(
									"Discover Dependent Computer Systems ",
									Query.associators(
											"CIM_ComputerSystem",
											"CIM_HostedDependency",
											"McDATA_CoreSwitch",
											null,
											null), "IN_SYSTEM_MCDATACORESWITCHHOSTEDDEPENDENCY",
											CIMInstance.class.getName(),
											false));

			// Its source class, CIM_PhysicalPackage, is the result class of PHYSICALPACKAGING
			// below.
			Router.getRouter().addProcess(
					"product",
					new AssociatorCIMQuery("Discover CIM Product ", Query
							.associators(
									"CIM_PhysicalPackage",
									"CIM_ProductPhysicalComponent",
									"CIM_Product",
									null,
									null), "IN_SYSTEM_product", CIMInstance.class.getName(), false));
			Router
					.getRouter()
					.addProcess(
							"PHYSICALPACKAGING",
							new AssociatorCIMQuery("Discover CIM PhysicalPackaging ", Query
									.associators(
											"CIM_ComputerSystem",
											"CIM_SystemPackaging",
											"CIM_PhysicalPackage",
											null,
											null), "IN_SYSTEM_PHYSICALPACKAGING",
											CIMInstance.class.getName(),
											false));

			// Source and result are both CIM_Product, linked through a vendor identity
			// association.
			Router
					.getRouter()
					.addProcess(
							"product2product",
							new AssociatorCIMQuery("Discover Brocade OEM CIM Product ", Query
									.associators(
											"CIM_Product",
											"Brocade_LogicalIdentity",
											"CIM_Product",
											null,
											null), "IN_SYSTEM_product2product",
											CIMInstance.class.getName(),
											false));
			Router.getRouter().addProcess(
					"REMOTESERVICE",
					new AssociatorCIMQuery("Discover CIM RemoteServiceAccessPoint ", Query
							.associators(
									"CIM_ComputerSystem",
									"CIM_SAPAvailableForElement",
									"CIM_RemoteServiceAccessPoint",
									null,
									null), "IN_SYSTEM_REMOTESERVICE", CIMInstance.class.getName(), false));

			// Reaches the same result class as REMOTESERVICE through CIM_HostedAccessPoint instead
			// of CIM_SAPAvailableForElement, and keeps its results under a separate key.
			Router
					.getRouter()
					.addProcess(
							"REMOTESERVICE2",
							new AssociatorCIMQuery("Discover CIM RemoteServiceAccessPoint SMIS 1.1 ", Query
									.associators(
											"CIM_ComputerSystem",
											"CIM_HostedAccessPoint",
											"CIM_RemoteServiceAccessPoint",
											null,
											null), "IN_SYSTEM_REMOTESERVICE2",
											CIMInstance.class.getName(),
											false));

			// NOTESOFCLUSTER and ESSCLUSTER use the same CIM_ComponentCS association. The second
			// asks for a specific cluster class instead of any CIM_ComputerSystem.
			Router.getRouter().addProcess(
					"NOTESOFCLUSTER",
					new AssociatorCIMQuery("Discover CIM Notes ", Query
							.associators(
									"CIM_ComputerSystem",
									"CIM_ComponentCS",
									"CIM_ComputerSystem",
									null,
									null), "IN_SYSTEM_NOTESOFCLUSTER", CIMInstance.class.getName(), false));

			Router.getRouter().addProcess(
					"SOFTWAREIDENTITY",
					new AssociatorCIMQuery("Discover CIM SoftwareIdentiy ", Query
							.associators(
									"CIM_ComputerSystem",
									"CIM_InstalledSoftwareIdentity",
									"CIM_SoftwareIdentity",
									null,
									null), "IN_SYSTEM_SOFTWAREIDENTITY", CIMInstance.class.getName(), false));

			Router.getRouter().addProcess(
					"remoteCluster",
					new AssociatorCIMQuery("Discover CIM RemoteCluster ", Query
							.associators(
									"CIM_ComputerSystem",
									"IBMTSSVC_RemotePartnership",
									"IBMTSSVC_RemoteCluster",
									null,
									null), "IN_SYSTEM_remoteCluster", CIMInstance.class.getName(), false));

			Router.getRouter().addProcess(
					"ESSCLUSTER",
					new AssociatorCIMQuery("Discover ESS Cluster ", Query
							.associators(
									"CIM_ComputerSystem",
									"CIM_ComponentCS",
									"IBMTSESS_Cluster",
									null,
									null), "IN_SYSTEM_ESSCLUSTER", CIMInstance.class.getName(), false));

			Router.getRouter().addProcess(
					"CAPABILITIES",
					new AssociatorCIMQuery("Discover MaskingCapabilities ", Query
							.associators(
									"CIM_ComputerSystem",
									"CIM_ElementCapabilities",
									"CIM_ProtocolControllerMaskingCapabilities",
									null,
									null), "IN_SYSTEM_CAPABILITIES", CIMInstance.class.getName(), false));

			Router.getRouter().addProcess(
					"CONFIGURATIONSERVICE",
					new AssociatorCIMQuery("Discover StorageConfigurationService ", Query
							.associators(
									"CIM_ComputerSystem",
									"CIM_HostedService",
									"CIM_StorageConfigurationService",
									null,
									null), "IN_SYSTEM_CONFIGURATIONSERVICE", CIMInstance.class.getName(), false));

			// Its source class is the result class of CONFIGURATIONSERVICE above.
			Router.getRouter().addProcess(
					"CONFIGURATIONCAPABILITIES",
					new AssociatorCIMQuery("Discover CONFIGURATIONCAPABILITIES ", Query
							.associators(
									"CIM_StorageConfigurationService",
									"CIM_ElementCapabilities",
									"CIM_StorageConfigurationCapabilities",
									null,
									null), "IN_SYSTEM_CONFIGURATIONCAPABILITIES", CIMInstance.class.getName(),
									false));

			Router
					.getRouter()
					.addProcess(
							"CIMOMVersion",
							new SimpleCIMDiscoverProcess(
									"Discover the CIMOMVersion ",
									false,
									new Query[] { Query.enumerateInstancesQuery("LSISSI_Provider") },
									false));

			Router
					.getRouter()
					.addProcess(
							"LOGICALMODULE",
							new AssociatorCIMQuery("Discover CIM LogicalModule(Blade) ", Query
									.associators(
											"CIM_ComputerSystem",
											"CIM_SystemDevice",
											"CIM_LogicalModule",
											null,
											null), "IN_SYSTEM_LOGICALMODULE",
											CIMInstance.class.getName(),
											false));

			// Its source class, CIM_LogicalModule, is the result class of LOGICALMODULE.
			Router
					.getRouter()
					.addProcess(
							"LOGICALMODULE_PHYSICALPACKAGE",
							new AssociatorCIMQuery(
									"Discover Blade CIM PhysicalPackage ",
									Query.associators(
											"CIM_LogicalModule",
											"CIM_Realizes",
											"CIM_PhysicalPackage",
											null,
											null), "IN_SYSTEM_LOGICALMODULE_PHYSICALPACKAGE",
											CIMInstance.class.getName(),
											false));

			Router
					.getRouter()
					.addProcess(
							"BROCADE_PHYSICAL_COMPUTER_SYSTEM_CP",
							new AssociatorCIMQuery(
									"Discover CP ComputerSystem CIM Chassis ",
									Query.associators(
											"CIM_ComputerSystem",
											"Brocade_SwitchInPCS",
											"CIM_ComputerSystem",
											null,
											null), "IN_SYSTEM_BROCADE_PHYSICAL_COMPUTER_SYSTEM_CP",
											CIMInstance.class.getName(),
											false));

			Router
					.getRouter()
					.addProcess(
							"CHASSIS_OF_SYSTEM",
							new AssociatorCIMQuery("Discover Chassis CIM Chassis ", Query
									.associators(
											"CIM_ComputerSystem",
											"CIM_ComputerSystemPackage",
											"CIM_Chassis",
											null,
											null), "IN_SYSTEM_CHASSIS_OF_SYSTEM",
											CIMInstance.class.getName(),
											false));
			// Its source class, CIM_Chassis, is the result class of CHASSIS_OF_SYSTEM.
			Router
					.getRouter()
					.addProcess(
							"BROCADE_PHYSICAL_BLADE",
							new AssociatorCIMQuery("Discover CP blade CIM PhysicalPackage ", Query
									.associators(
											"CIM_Chassis",
											"CIM_PackageInChassis",
											"CIM_PhysicalPackage",
											null,
											null), "IN_SYSTEM_BROCADE_PHYSICAL_BLADE",
											CIMInstance.class.getName(),
											false));

			Router.getRouter().addProcess(
					"FCPORTSOFSYSTEM",
					new AssociatorCIMQuery("Discover CIM FCPorts ", Query
							.associators(
									"CIM_ComputerSystem",
									"CIM_SystemDevice",
									"CIM_FCPort",
									null,
									null), "IN_SYSTEM_FCPORTSOFSYSTEM", CIMInstance.class.getName(), false));

			Router.getRouter().addProcess(
					"SMIAGENTVERSION",
					new SimpleCIMDiscoverProcess("Discover SMIAgent version for brocade", false,
							new Query[] { Query.enumerateInstancesQuery("Brocade_AgentProduct") },
							false));

			Router.getRouter().addProcess(
					"BNASMIVERSION",
					new SimpleCIMDiscoverProcess(
							"Discover SMIAgent version for brocade network advisor",
							false,
							new Query[] { Query.enumerateInstancesQuery("Brocade_Agent") },
							false));

			Router.getRouter().addProcess(
					"SV2SECORRELATION",
					new SimpleCIMDiscoverProcess("Discover CIM DiskExtent ", false,
							new Query[] { Query.enumerateInstancesQuery("HITACHI_DiskExtent") },
							false));

		} catch (InvalidClassException bEX)
		{
			// Registration is not retried. The error is only traced, so initialize returns
			// normally with a partly filled Router.
			mLTH.traceError(bEX.getMessage(), bEX);
		} finally
		{
			mLTH.exit((Object) null);
		}

	}

	/**
	 * Starts one discovery job for the given CIMOM ids by submitting dispatchDiscoveryProcess. The
	 * job runs asynchronously, and the value returned is the status read right after submission.
	 */
	public TPCAsyncResult discoverStorageSubsystems(String[] pCimomIDs) throws TPCServerException,
			InvalidParameterException, MissingParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverStorageSubsystems", new Object[] { pCimomIDs });
		TPCAsyncResult mResult = null;
		try
		{
			// A missing id array is rejected as parameter 1 before any job is built.
			ParameterChecker.assertMandatoryParameter(1, "CimomIDs", pCimomIDs, mLTH);
			Hashtable mParams = new Hashtable();
			// Placeholder value that the job status below replaces.
			TPCAsyncResult mReturn = new TPCAsyncResult(0, -1);
			// The ids and the ToplevelALL scope reach the dispatching process only through these
			// string keys.
			mParams.put("CIMOMID_PARAM", pCimomIDs);
			mParams.put("Type", "ToplevelALL");
			String mJob = cDiscoverProxy.discover("dispatchDiscoveryProcess", mParams);
			mReturn = cDiscoverProxy.getJobStatus(mJob);
			return mReturn;
		} finally
		{
			mLTH.exit(mResult);
		}
	}
	
	/**
	 * Packs five CIMOM connection values into a String array at fixed positions: 0 service URL, 1
	 * interop namespace, 2 user id, 3 encrypted password, 4 software level. A reader of the
	 * returned Object has to cast it back to String[] and use the same positions.
	 */
	private Object getCimomParams(CIMOM pMcimom)
	{
		String mCIMOM[] = new String[5];

		mCIMOM[0] = pMcimom.getServiceUrl();

		mCIMOM[1] = pMcimom.getInteropSchemaNamespace();

		mCIMOM[2] = pMcimom.getUserId();

		mCIMOM[3] = pMcimom.getEncryptedPassword();

		mCIMOM[4] = pMcimom.getSoftwareLevel();

		return mCIMOM;
	}

	/**
	 * Unboxes the collection type and delegates. A null Integer throws NullPointerException here,
	 * before any parameter check.
	 */
	public TPCAsyncResult probeStorageSubsystems(String[] pSubsystemIDs, Integer pCollectionType)
			throws TPCServerException,
			InvalidParameterException, MissingParameterException
	{
		return probeStorageSubsystems(pSubsystemIDs, (pCollectionType).intValue());
	}

	/**
	 * Resolves every key before submitting anything, so a single bad key fails the whole request
	 * and no job starts. Each key gets its own connection, which is committed and closed after its
	 * lookup. Example: keys {k1, k2} whose rows have subsystem ids 7 and 9 give DEVICEIDS_PARAM
	 * {"7","9"}, and DEVICETYPE_PARAM holds the two types at the same indexes.
	 */
	public TPCAsyncResult probeStorageSubsystems(String[] pSubsystemIDs, int pCollectionType)
			throws TPCServerException,
			InvalidParameterException,
			MissingParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "probeStorageSubsystems", new Object[] {
				pSubsystemIDs, new Integer(pCollectionType) });
		TPCAsyncResult mResult = null;
		try
		{
			// The positions 1 and 2 match the signature and appear in the error messages.
			// ParameterChecker checks the collection type as a bit mask with the value 6.
			ParameterChecker.assertMandatoryParameter(1, "SubsystemIDs", pSubsystemIDs, mLTH);
			ParameterChecker.assertValidPrimitiveParameterInt_BitMask(2, "CollectionType",
					pCollectionType, 6, mLTH);

			StorageSubsystem mSubsys;
			// These arrays run parallel to pSubsystemIDs. Every index is filled or the loop
			// throws, so index i always refers to the same subsystem in all three.
			String[] mDeviceIDs = new String[pSubsystemIDs.length];
			String[] mTypes = new String[pSubsystemIDs.length];
			for (int mLoop = 0; mLoop < pSubsystemIDs.length; mLoop++)
			{
				String bSubsystemID = pSubsystemIDs[mLoop];
				DBConnection mDBConn = null;
				mSubsys = null;
				try
				{
					mDBConn = ServiceUtils.getConnectionOrException();
					mSubsys = ExternalKeyManager.getStorageSubsystem(
							bSubsystemID,
							mDBConn);
					// commit and close run only on the success path. Each catch below closes the
					// connection itself and swallows any failure in doing so, so the lookup error
					// is the one reported.
					mDBConn.commit();
					mDBConn.close();
				} catch (SQLException bSQLEx)
				{
					if (mDBConn != null)
					{
						try
						{
							mDBConn.close();
						} catch (Exception bEx)
						{
						}
					}
					// Database failures become a server exception. Keys that match nothing or
					// cannot be parsed become an invalid-parameter error on parameter 1.
					throw DiskMessageHelper.getTPCServerException(
							"HWN021802E",
							bSQLEx.getMessage(),
							bSQLEx,
							mLTH);
				} catch (EntityNotFoundException mEX)
				{
					if (mDBConn != null)
					{
						try
						{
							mDBConn.close();
						} catch (Exception bEx)
						{
						}
					}
					throw DiskMessageHelper.getInvalidParameterException(
							1,
							"HWN021657E",
							mEX.getID(),
							mLTH);

				} catch (IDParseException idpEx)
				{
					if (mDBConn != null)
					{
						try
						{
							mDBConn.close();
						} catch (Exception bEx)
						{
						}
					}
					// The message names the failing index and key, e.g. SubsystemID [1] : abc for
					// the second entry.
					throw DiskMessageHelper.getInvalidParameterException(
							1,
							"HWN020003E",
							"SubsystemID [" + mLoop + "] : " + bSubsystemID,
							mLTH);
				}
				// A null result without an exception is reported the same way as an unparsable
				// key.
				if (mSubsys == null)
				{
					throw DiskMessageHelper.getInvalidParameterException(
							1,
							"HWN020003E",
							"SubsystemID [" + mLoop + "] : " + bSubsystemID,
							mLTH);
				}
				mDeviceIDs[mLoop] = String.valueOf(mSubsys.getSubsystemId());
				mTypes[mLoop] = mSubsys.getType();
			}
			// DEVICEID holds -1 for this batch request. The real per-subsystem ids travel in
			// DEVICEIDS_PARAM.
			int deviceId = -1;
			Hashtable mParams = new Hashtable();
			mParams.put("SUBSYSTEMIDS_PARAM", pSubsystemIDs);
			mParams.put("DEVICEIDS_PARAM", mDeviceIDs);
			mParams.put("DEVICETYPE_PARAM", mTypes);
			mParams.put("COLLECTIONTYPE_PARAM", new Integer(pCollectionType));
			// The cast and autoboxing store a Short, not an Integer, so a reader of RESOURCE_TYPE
			// has to cast to Short.
			mParams.put("RESOURCE_TYPE", (short) 117);
			mParams.put("DEVICEID", deviceId);
			String mJob = cDiscoverProxy.discover("probeDiskDispatcher", mParams);
			mResult = cDiscoverProxy.getJobStatus(mJob);
			return mResult;
		} finally
		{
			mLTH.exit(mResult);
		}
	}

	/**
	 * Resolves the subsystem key, then the volume key within that subsystem. It uses one
	 * connection, kept open for both lookups and closed in the finally block, and submits
	 * probeVolumeProcessName.
	 */
	public TPCAsyncResult probeStorageVolume(String pSubsystemID, String pVolumeID, int pCollectionType)
			throws TPCServerException,
			InvalidParameterException, MissingParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "probeStorageVolumes", new Object[] {
				pVolumeID, pSubsystemID, new Integer(pCollectionType) });
		TPCAsyncResult mResult = null;
		DBConnection mDBConn = null;
		try
		{
			ParameterChecker.assertMandatoryParameter(1, "SubsystemID", pSubsystemID, mLTH);
			ParameterChecker.assertMandatoryParameter(2, "VolumeID", pVolumeID, mLTH);
			ParameterChecker.assertValidPrimitiveParameterInt_BitMask(3, "CollectionType",
					pCollectionType, 6, mLTH);

			String mDeviceID = null;
			String bSubsystemID = pSubsystemID;
			StorageSubsystem mSubsys = null;
			try
			{
				mDBConn = ServiceUtils.getConnectionOrException();
				mSubsys = ExternalKeyManager.getStorageSubsystem(
						bSubsystemID,
						mDBConn);
			} catch (SQLException e)
			{
				throw DiskMessageHelper.getTPCServerException(
						"HWN021802E",
						e.getMessage(),
						e,
						mLTH);
			} catch (EntityNotFoundException mEX)
			{
				throw DiskMessageHelper.getInvalidParameterException(
						1,
						"HWN021657E",
						mEX.getID(),
						mLTH);
			} catch (IDParseException idpEx)
			{
				throw DiskMessageHelper.getInvalidParameterException(
						1,
						"HWN020003E",
						"SubsystemID: " + bSubsystemID,
						mLTH);
			}
			if (mSubsys == null)
			{
				throw DiskMessageHelper.getInvalidParameterException(
						1,
						"HWN020003E",
						"SubsystemID : " + bSubsystemID,
						mLTH);
			}
			mDeviceID = String.valueOf(mSubsys.getSubsystemId());

			StorageVolume mVolume = null;
			String mVolumeID = null;
			try
			{
				// The volume is looked up by the subsystem's numeric id, so this step needs
				// mSubsys resolved and non-null above.
				mVolume = ExternalKeyManager.getStorageVolume(
						pVolumeID,
						mSubsys.getSubsystemId(),
						mDBConn);
				// Example: a volume whose svid is 1234 is passed on as VOLUMEID_PARAM "1234".
				mVolumeID = String.valueOf(mVolume.getSvid());
			} catch (EntityNotFoundException mEX)
			{
				throw DiskMessageHelper.getInvalidParameterException(
						1,
						"HWN021504E",
						mEX.getID(),
						mLTH);
			} catch (IDParseException idpEx)
			{
				throw DiskMessageHelper.getInvalidParameterException(
						1,
						"HWN020003E",
						"VolumeID : " + pVolumeID,
						mLTH);
			}
			Hashtable mParams = new Hashtable();
			// SUBSYSTEMID carries the caller's key as given, while DEVICEID carries the resolved
			// numeric id as a string.
			mParams.put("SUBSYSTEMID", pSubsystemID);
			mParams.put("DEVICEID", mDeviceID);
			mParams.put("VOLUMEID_PARAM", mVolumeID);
			mParams.put("COLLECTIONTYPE_PARAM", new Integer(pCollectionType));
			String mJob = cDiscoverProxy.discover("probeVolumeProcessName", mParams);
			mResult = cDiscoverProxy.getJobStatus(mJob);
			return mResult;
		} finally
		{
			// Catching Throwable also absorbs the NullPointerException raised when getting a
			// connection failed and mDBConn is still null, so the original exception is the one
			// that leaves the method.
			try
			{
				mDBConn.close();
			} catch (Throwable pEx)
			{
			}
			mLTH.exit(mResult);
		}
	}

	/**
	 * Resolves the subsystem the same way as probeStorageVolume, then submits
	 * collectSingleSHWIDsFromStorageSubsystem with the caller's CIMObjectPath as SPC_PARAM. The
	 * connection serves only the subsystem lookup and is closed in finally.
	 */
	public TPCAsyncResult probeSingleSPC(String pSubsystemID, CIMObjectPath pSPC, int pCollectionType)
			throws TPCServerException,
			InvalidParameterException, MissingParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "probeSingleSPC", new Object[] { pSPC,
				pSubsystemID, new Integer(pCollectionType) });
		TPCAsyncResult mResult = null;
		DBConnection mDBConn = null;
		try
		{
			ParameterChecker.assertMandatoryParameter(1, "SubsystemID", pSubsystemID, mLTH);
			ParameterChecker.assertMandatoryParameter(2, "SPC", pSPC, mLTH);
			ParameterChecker.assertValidPrimitiveParameterInt_BitMask(3, "CollectionType",
					pCollectionType, 6, mLTH);

			String mDeviceID = null;
			String bSubsystemID = pSubsystemID;
			StorageSubsystem mSubsys = null;
			try
			{
				mDBConn = ServiceUtils.getConnectionOrException();
				mSubsys = ExternalKeyManager.getStorageSubsystem(
						bSubsystemID,
						mDBConn);
			} catch (SQLException e)
			{
				throw DiskMessageHelper.getTPCServerException(
						"HWN021802E",
						e.getMessage(),
						e,
						mLTH);
			} catch (EntityNotFoundException mEX)
			{
				throw DiskMessageHelper.getInvalidParameterException(
						1,
						"HWN021657E",
						mEX.getID(),
						mLTH);
			} catch (IDParseException idpEx)
			{
				throw DiskMessageHelper.getInvalidParameterException(
						1,
						"HWN020003E",
						"SubsystemID: " + bSubsystemID,
						mLTH);
			}
			if (mSubsys == null)
			{
				throw DiskMessageHelper.getInvalidParameterException(
						1,
						"HWN020003E",
						"SubsystemID : " + bSubsystemID,
						mLTH);
			}
			mDeviceID = String.valueOf(mSubsys.getSubsystemId());

			Hashtable mParams = new Hashtable();
			mParams.put("SUBSYSTEMID", pSubsystemID);
			mParams.put("DEVICEID", mDeviceID);
			mParams.put("SPC_PARAM", pSPC);
			mParams.put("COLLECTIONTYPE_PARAM", new Integer(pCollectionType));
			String mJob = cDiscoverProxy.discover("collectSingleSHWIDsFromStorageSubsystem", mParams);
			mResult = cDiscoverProxy.getJobStatus(mJob);
			return mResult;
		} finally
		{
			try
			{
				mDBConn.close();
			} catch (Throwable pEx)
			{
			}
			mLTH.exit(mResult);
		}
	}

	/**
	 * Returns one status per key, in input order. Native-connection subsystems are tested through
	 * their NAPI handles. The others get SUCCESS when CIMOMSelector finds a CIMOM for them and
	 * CIMOM_NOT_AVAILABLE when it does not. Database errors and unknown or unparsable keys abort
	 * the whole call with an exception instead of a per-key status.
	 */
	public SSConnectionInfoStatus[] testStorageSubsystems(String[] pSSkeys)
			throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "testStorageSubsystems", new Object[] { pSSkeys });
		// pSSkeys must not be null, because its length is read here before the try block. An empty
		// array returns an empty array.
		SSConnectionInfoStatus[] mReturn = new SSConnectionInfoStatus[pSSkeys.length];

		try
		{
			for (int mLoop = 0; mLoop < pSSkeys.length; mLoop++)
			{
				String bSSkey = pSSkeys[mLoop];
				DBConnection mDBConn = null;
				StorageSubsystem mSubsys = null;
				try
				{
					mDBConn = ServiceUtils.getConnectionOrException();
					mSubsys = ExternalKeyManager
							.getStorageSubsystem(bSSkey, mDBConn);
					// The connection is closed and nulled right after the lookup, so the finally
					// block closes it only when the lookup itself failed.
					mDBConn.close();
					mDBConn = null;

					SSConnectionInfoStatus[] mSSCnnctStts = null;
					int bSubsystemId = mSubsys.getSubsystemId();

					if (DiskManagerOperation.usesNativeConnection(mSubsys))
					{
						NAPIManager mNM = NAPIManager.getNAPIManager();
						List<NAPI> mNAPIList = new ArrayList<>();
						mNAPIList = mNM.getNAPIByDeviceID(bSubsystemId);
						// the list from NAPIManager may contain null entries; only
						// the non-null ones are tested
						List<NAPI> validNAPPs = new ArrayList<>();
						for (NAPI napi : mNAPIList)
						{
							if (napi != null)
							{
								validNAPPs.add(napi);
							}
						}
						if (validNAPPs.size() > 0)
						{
							// All non-null NAPIs are tested together, but only the first status in
							// the returned array is kept for this key.
							mSSCnnctStts = mNM.testSSConnection(validNAPPs.toArray(new NAPI[0]));
							mReturn[mLoop] = mSSCnnctStts[0];
						} else
						{
							String bMsg = "Connection status set to Unknown because no NAPI was found for device " + bSSkey + " (SubsystemID = " + bSubsystemId + ") and could not test the connection status.";
							mLTH.traceError(bMsg, null);

							// When no usable NAPI exists, the key gets UNKNOWN instead of an error
							// and the loop goes on to the next key.
							mReturn[mLoop] = SSConnectionInfoStatus.UNKNOWN;
						}
					} else
					{
						/* throws NoCimomAvailableException when no CIMOM is available for the subsystem */
						CIMOMSelector.getSelector().getCimomForSubsystem(bSubsystemId);
						mReturn[mLoop] = SSConnectionInfoStatus.SUCCESS;
					}
				} catch (SQLException bSQLEx)
				{
					throw DiskMessageHelper.getTPCServerException(
							"HWN021802E",
							bSQLEx.getMessage(),
							bSQLEx,
							mLTH);
				} catch (CIMOMSelector.NoCimomAvailableException mEX)
				{
					// A missing CIMOM is recorded for this key and the loop continues. The
					// database and lookup errors throw out of the method instead, and the statuses
					// gathered so far are lost.
					mReturn[mLoop] = SSConnectionInfoStatus.CIMOM_NOT_AVAILABLE;
				} catch (EntityNotFoundException mEX)
				{
					throw DiskMessageHelper.getInvalidParameterException(
							1,
							"HWN021657E",
							mEX.getID(),
							mLTH);
				} catch (IDParseException idpEx)
				{
					throw DiskMessageHelper.getInvalidParameterException(
							1,
							"HWN020003E",
							"SubsystemID: " + pSSkeys[mLoop],
							mLTH);
				} finally
				{
					if (mDBConn != null)
					{
						try
						{
							mDBConn.close();
						} catch (Exception bEx)
						{
							// A failed close here also becomes a server exception, and it replaces
							// any exception already propagating from the try body.
							throw DiskMessageHelper.getTPCServerException(
									"HWN021503E",
									bEx.getMessage(),
									mLTH);
						}

					}
				}
			}
		} finally
		{
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Tests one subsystem key and records the outcome. rc is 0 when that key's status reports
	 * success and -1 otherwise, and ManagedEntityUpdater uses that rc to update the subsystem
	 * entity and produce the message attached to the result. If testStorageSubsystems throws, no
	 * result is returned and the entity status is left untouched.
	 */
	public TPCResult testStorageSubsystemsAndUpdateStatus(String ssKey) throws TPCRemoteException,
			TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "testStorageSubsystemsAndUpdateStatus", new Object[] { ssKey });

		// initialize the return result with failed Return Code
		TPCResult result = new TPCResult(-1);
		// results returned from testStorageSubsystem method
		SSConnectionInfoStatus mReturn[] = null;

		try
		{
			// call the testStorageSubsystem method on the ssKey and get the results
			mReturn = testStorageSubsystems(new String[] { ssKey });
			// based on the results from managed info object status set the success or failure return code
			result.setRc(mReturn[0].isSuccess() ? 0 : -1);
			// set the extended information, ie. SSConnectionInfoStatus[]
			result.setResults((Object[]) mReturn);
			// calling update entity status and getting warnings so that can be returned as TPCMessage
			result.setTPCMessage(ManagedEntityUpdater.checkAndUpdateEntityStatus(result.getRc(), ssKey, ManagedEntityUpdater.EntityTypeDetails.SUBSYSTEM), new String[] { ssKey });
		}
		// finally logging the returned results and exiting the Trace Handler
		finally
		{
			// The status array is traced even when the test threw, in which case it is still null.
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}

		return result;
	}
}
