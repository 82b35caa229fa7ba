/*
 * Builds, once, a single shared list of mapper classes whose common base is
 * AbstractDBAttributeMapper, and gives that same list to every caller. The static initializer
 * creates the empty list first and then the only instance. That instance's private constructor
 * appends each class literal in a fixed order. Callers reach the list through getPackage() and
 * then getMapperClasses(), and both return shared static state. The ISCSI_SUPPORT toggle is read
 * only while the constructor runs, so at that moment it decides whether three extra CLI mapper
 * classes join the list.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.featuretoggle.Toggles;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper package
 */
public class MapperPackage {
	/**
	 * Shared list of mapper classes, kept in the order the constructor adds them; ArrayList keeps
	 * insertion order and does not reject repeats. Because of the element type, the compiler
	 * checks at every add call that the class literal names AbstractDBAttributeMapper or a
	 * subtype. The field is static, so a single list belongs to the class rather than to any
	 * instance.
	 */
	private static List<Class<? extends AbstractDBAttributeMapper>> cMappers;
	/**
	 * The only instance, created in the static initializer; the constructor is private, so other
	 * classes cannot make a second one.
	 */
	private static MapperPackage stMapperPackage;

	/**
	 * The first call from another class triggers class initialization, which the JVM runs once, so
	 * this returns the already filled instance and repeated calls return the same object.
	 */
	public static MapperPackage getPackage() { return stMapperPackage; }
	
	static {
		// The list has to exist before the next line runs, because the constructor appends to
		// cMappers; swapping these two assignments would hit a null list and make class
		// initialization fail with an error.
		cMappers = new ArrayList<Class<? extends AbstractDBAttributeMapper>>(); 
		// Building the instance here is what fills cMappers; no other code in this class adds to
		// it.
		stMapperPackage = new MapperPackage();
	}
	
	//--- instance -------------------------------------------------------------------------------------------------------------
	
	private MapperPackage	() {
		
		// The order of these add calls is the order of the list that getMapperClasses returns. A
		// class literal only names a class and does not initialize it, so no static code of the
		// mapper classes runs here. These classes are referenced without imports, so they resolve
		// from this same package.
		cMappers.add(BladeXmlToDBMapper.class);
		cMappers.add(BladeXml2FcNodeIdXmlToDBMapper.class);
		cMappers.add(ControllerXml2FcNodeIdXmlToDBMapper.class);
		cMappers.add(ControllerXml2FcPortIdXmlToDBMapper.class);
		cMappers.add(ControllerXmlToDBMapper.class);
		cMappers.add(Device2FcPortIdXmlToDBMapper.class);
		cMappers.add(FcNodeXml2FcPortIdXmlToDBMapper.class);
		cMappers.add(FcNodeXmlToDBMapper.class);
		cMappers.add(FcPortXml2AttachedFcPortIdXmlToDBMapper.class);
		cMappers.add(FcPortXmlToDBMapper.class);
		cMappers.add(HeaderXmlToDBMapper.class);
		cMappers.add(InterconnectElementXml2BladeIdXmlToDBMapper.class);
		cMappers.add(InterconnectElementXml2FcPortIdXmlToDBMapper.class);
		cMappers.add(InterconnectElementXml2InterconnectElementIdXmlToDBMapper.class);
		cMappers.add(InterconnectElementXmlToDBMapper.class);
		cMappers.add(PeripheralEntityXml2FcNodeIdXmlToDBMapper.class);
		cMappers.add(PeripheralEntityXmlToDBMapper.class);
		cMappers.add(SanXml2InterconnectElementIdXmlToDBMapper.class);
		cMappers.add(SanXml2SanIdXmlToDBMapper.class);
		cMappers.add(SanXml2ZoneSetIdXmlToDBMapper.class);
		cMappers.add(SanXmlToDBMapper.class);
		cMappers.add(PortChannelXmlToDBMapper.class);
		
		cMappers.add(SLPToDBMapper.class);
		
		// This group and most that follow are added unconditionally; only the two toggle blocks
		// further down make the list's contents depend on a runtime setting.
		cMappers.add(SMIS11CIM_TapeLibraryToDBMapper.class);
		cMappers.add(SMIS11CIM_ChangerDeviceToDBMapper.class);
		cMappers.add(SMIS11CIM_LimitedAccessPortToDBMapper.class);
		cMappers.add(SMIS11CIM_PhysicalTapeToDBMapper.class);
		cMappers.add(SMIS11CIM_TapeDriveToDBMapper.class);
		cMappers.add(SMIS11CIM_FCPortSMLToDBMapper.class);
		cMappers.add(SMIS11CIM_ChassisToDBMapper.class);
		
		cMappers.add(SMIS11IBMTSSML3584_ChangerDeviceToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_ChassisToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_FCPortToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_LimitedAssessPortToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_PhysicalTapeToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_SoftwareIdentity2ChangerDeviceToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_SoftwareIdentity2DriveToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_SoftwareIdentity2TapeLibraryToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_StorageMediaLocationToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_TapeDriveToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_TapeLibraryProductToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3584_TapeLibraryToDBMapper.class);
		
		cMappers.add(SMIS11IBMTSSML3494_TapeLibraryToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3583_TapeLibraryToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3582_TapeLibraryToDBMapper.class);
		cMappers.add(SMIS11IBMTSSML3581_TapeLibraryToDBMapper.class);
		
		cMappers.add(SMISBspBlockManifestToDBMapper.class);
		cMappers.add(SMISBspCapabilitiesToDBMapper.class);
		
		cMappers.add(SMISCapabilityDataToDBMapper.class);
		cMappers.add(SMISCapabilityDataSMLToDBMapper.class);
		
		// This group adds generic SMISCIM classes, while vendor groups below add classes with
		// matching endings such as StorageVolumeToDBMapper. All of them are kept as separate
		// entries, so the list can hold several mappers for similarly named objects.
		cMappers.add(SMISCIM_AdminDomainToDBMapper.class);
		cMappers.add(SMISCIM_ClassToDBMapper.class);
		cMappers.add(SMISCIM_ComponentToDBMapper.class);
		cMappers.add(SMISCIM_ComputerSystem_NodeToDBMapper.class);
		cMappers.add(SMISCIM_ComputerSystem_TopLevelToDBMapper.class);
		cMappers.add(SMISCIM_ContainedDomainToDBMapper.class);
		cMappers.add(SMISCIM_DiskDriveToDBMapper.class);
		cMappers.add(SMISCIM_FCPortToDBMapper.class);
		cMappers.add(SMISCIM_PhysicalMediaToDBMapper.class);
		cMappers.add(SMISCIM_PhysicalPackageToDBMapper.class);
		cMappers.add(SMISCIM_ProductToDBMapper.class);
		cMappers.add(SMISCIM_SoftwareIdentityToDBMapper.class);
		cMappers.add(SMISCIM_StorageCapabilitiesToDBMapper.class);
		cMappers.add(SMISCIM_StorageClientSettingDataToDBMapper.class);
		cMappers.add(SMISCIM_StorageExtentToDBMapper.class);
		cMappers.add(SMISCIM_StorageMediaLocationToDBMapper.class);
		cMappers.add(SMISCIM_StoragePoolToDBMapper.class);
		cMappers.add(SMISCIM_StorageSettingToDBMapper.class);
		cMappers.add(SMISCIM_StorageVolumeToDBMapper.class);
		cMappers.add(SMISCIM_SystemDeviceToDBMapper.class);
		cMappers.add(SMISCIM_StorageHardwareIDToDBMapper.class);
		
		cMappers.add(SMISDataPathToDBMapper.class);
		
		cMappers.add(SMISIBMTSESS_ClusterToDBMapper.class);
		cMappers.add(SMISIBMTSESS_DiskDriveToDBMapper.class);
		cMappers.add(SMISIBMTSESS_PhysicalPackageToDBMapper.class);
		cMappers.add(SMISIBMTSESS_PrimordialStoragePoolToDBMapper.class);
		cMappers.add(SMISIBMTSESS_ProductToDBMapper.class);
		cMappers.add(SMISIBMTSESS_SoftwareIdentityToDBMapper.class);
		cMappers.add(SMISIBMTSESS_StorageExtentToDBMapper.class);
		cMappers.add(SMISIBMTSESS_StorageSystemDS6kToDBMapper.class);
		cMappers.add(SMISIBMTSESS_StorageSystemDS8kToDBMapper.class);
		cMappers.add(SMISIBMTSESS_StorageSystemESSToDBMapper.class);
		cMappers.add(SMISIBMTSESS_StorageSystemToDBMapper.class);
		cMappers.add(SMISIBMTSESS_V8PackToDBMapper.class);
		cMappers.add(SMISIBMTSESS_VolumeSpaceToDBMapper.class);
		cMappers.add(SMISIBMTSESS_VolumeToDBMapper.class);
		
		cMappers.add(SMISIBMTSSVC_BackendControllerToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_BackendVolumeToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_ClusterToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_NodeToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_PrimordialStoragePoolToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_ProductToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_StoragePoolToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_StorageVolumeToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_BasedOnToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_StorageVolumeBackendVolumeViewToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_IOGroupToDbMapper.class );
		
		// The SMIS12 classes are added between two runs of SMISIBMTSSVC classes, so in the
		// returned list they sit between those runs and not at the group's end.
		cMappers.add( SMIS12IBMTSSVC_BackendControllerToDBMapper.class );
		cMappers.add( SMIS12IBMTSSVC_ConcreteStoragePoolToDBMapper.class );
		cMappers.add( SMIS12IBMTSSVC_StorageHardwareIDToDBMapper.class );
		
		cMappers.add(SMISIBMTSSVC_MirrorExtentToDBMapper.class);
		cMappers.add(SMISIBMTSSVC_StorageVolumeCopyBackendVolumeViewToDBMapper.class );
		cMappers.add(SMISIBMTSSVC_MirrorExtentBasedOnToDBMapper.class);
		
		cMappers.add( SMISLSISSI_DiskDriveToDBMapper.class);
		cMappers.add( SMISLSISSI_PhysicalMediaToDBMapper.class );
		cMappers.add( SMISLSISSI_ProductToDBMapper.class );
		cMappers.add( SMISLSISSI_SoftwareIdentityToDBMapper.class );
		cMappers.add( SMISLSISSI_StorageProcessorSystemToDBMapper.class );
		cMappers.add( SMISLSISSI_StorageSystemToDBMapper.class );
		cMappers.add( SMISLSISSI_StorageVolumeToDBMapper.class );
		cMappers.add( SMISLSISSI_StoragePoolCapabilitiesToDBMapper.class );
		cMappers.add( SMISLSISSI_DriveFirmwareIdentityToDBMapper.class );


		cMappers.add(SMISHITACHI_StorageCapabilitiesToDBMapper.class );
		cMappers.add(SMISHITACHI_StorageSystemToDBMapper.class );
		cMappers.add(SMISHITACHI_StorageVolumeToDBMapper.class);
		
		cMappers.add(SMISHPXP_StorageVolumeToDBMapper.class );
		cMappers.add( SMISHPEMA_StorageVolumeToDBMapper.class );
		cMappers.add(SMISHPMSA_StorageVolumeToDBMapper.class );
		cMappers.add(SMISHPXP_StorageSystemToDBMapper.class );
		cMappers.add(SMISHPEVA_StorageVolumeToDBMapper.class) ;
		cMappers.add(SMISMaskingInfoToDBMapper.class );
		
		cMappers.add(SMISSwitchToDBMapper.class );
		
		cMappers.add(SystemXml2ControllerIdXmlToDBMapper.class);
		cMappers.add(SystemXmlToDBMapper.class);
		cMappers.add(ZoneAliasXml2ZoneMemberIdXmlToDBMapper.class);
		cMappers.add(ZoneAliasXmlToDBMapper.class);
		cMappers.add(ZoneMemberXmlToDBMapper.class);
		cMappers.add(ZoneSetXml2ZoneIdXmlToDBMapper.class);
		cMappers.add(ZoneSetXmlToDBMapper.class);
		cMappers.add(ZoneXml2FcPortIdXmlToDBMapper.class);
		cMappers.add(ZoneXml2ZoneAliasIdXmlToDBMapper.class);
		cMappers.add(ZoneXml2ZoneMemberIdXmlToDBMapper.class);
		cMappers.add(ZoneXmlToDBMapper.class);
		
		cMappers.add(SMISEMC_ComputerSystem_TopLevelToDBMapper.class);
		cMappers.add(SMISEMC_StorageVolumeToDBMapper.class);
		cMappers.add(SMISEMC_DiskDriveToDBMapper.class);
		cMappers.add(SMISEMC_SpareStoragePoolToDBMapper.class);
		
		cMappers.add(SMISFUJITSU_ProductToDBMapper.class);
		cMappers.add(SMISFUJITSU_ComputerSystemToDBMapper.class);
		
		cMappers.add(SMISFabric2SwitchToDBMapper.class);
		
		cMappers.add(SMISFabSWCapabilityDataToDBMapper.class);

		// The SMISIBMTSDS group starts here and is picked up again further down, so in the
		// returned list its classes are split by the entries added in between.
		cMappers.add(SMISIBMTSDS_ProductToDBMapper.class);
		cMappers.add(SMISIBMTSDS_ClusterToDBMapper.class);

		cMappers.add(SMISIBMTSDS_StorageSystemToDBMapper.class);
		cMappers.add(SMISIBMTSDS_VolumeToDBMapper.class);
		cMappers.add(SMISIBMTSDS_ExtentPoolToDBMapper.class);
		cMappers.add(SMISIBMTSDS_RankPoolToDBMapper.class);
		cMappers.add(SMISIBMTSDS_ArrayExtentToDBMapper.class);
		cMappers.add(SMISIBMTSDS_ArraySiteExtentToDBMapper.class);
		cMappers.add(SMISIBMTSDS_DiskExtentToDBMapper.class);
		cMappers.add(SMISIBMTSDS_DiskDriveToDBMapper.class);
		cMappers.add(SMISIBMTSDS_RankExtentToDBMapper.class);
		cMappers.add(SMISIBMTSDS_VolumeDistributionToDBMapper.class);
		cMappers.add(SMIS12IBMTSDS_VolumeToDBMapper.class);
		cMappers.add(SMIS12IBMTSESS_VolumeToDBMapper.class);
		cMappers.add(SMIS12IBMTSDS_StorageSettingToDBMapper.class);
		cMappers.add(SMISIBMTSDS_VirtualPoolToDBMapper.class);
		cMappers.add(SMISIBMTSDS_PrimordialStoragePoolXIVToDBMapper.class);
		cMappers.add(SMISIBMTSDS_DiskExtentXIVToDBMapper.class);

		cMappers.add(SMISCIM_LogicalModuleToDBMapper.class);
		cMappers.add(SMISPort2PortToDBMapper.class);
		cMappers.add(SMISBlade2PortToDBMapper.class);
		cMappers.add(SMISPhyPeToDBMapper.class);
		cMappers.add(SMISCIM_LogicalPortGroupToDBMapper.class);
		cMappers.add(SMISPe2NodeToDBMapper.class);
		
		// trunking
		cMappers.add(SMISCIM_RedundancySetToTrunkDBMapper.class);
		
		// These SMISIBMTSDS entries continue the group begun earlier; everything added since then
		// lies between the two parts in the list.
		cMappers.add(SMISIBMTSDS_ArrayPoolToDBMapper.class);
		cMappers.add(SMISIBMTSDS_ArraySitePoolToDBMapper.class);
		cMappers.add(SMISIBMTSDS_DiskDrivePackageToDBMapper.class);
		cMappers.add(SMISIBMTSDS_PrimordialStoragePoolToDBMapper.class);
		cMappers.add(SMISNode2PortToDBMapper.class);
		
		//N series
		cMappers.add(SMISONTAP_DiskDriveToDBMapper.class);
		cMappers.add(SMISONTAP_StorageVolumeToDBMapper.class);
		cMappers.add(SMISONTAP_StorageSettingToDBMapper.class);
		cMappers.add(SMISONTAP_StorageCapabilitiesToDBMapper.class);
		cMappers.add(SMISONTAP_ConcreteExtentToDBMapper.class);
		cMappers.add(SMISONTAP_FlexVolExtentToDBMapper.class);
		cMappers.add(SMISONTAP_PlexExtentToDBMapper.class);
		cMappers.add(SMISONTAP_DiskExtentToDBMapper.class);

		//local switches
		cMappers.add(SMISCIM_ZoneSetToDBMapper.class);
		cMappers.add(SMISCIM_ZoneToDBMapper.class);
		cMappers.add(SMISCIM_NamedAddressCollectionToDBMapper.class);
		cMappers.add(SMISCIM_ZoneMembershipSettingDataToDBMapper.class);
		cMappers.add(SMISZSet2ZoneToDBMapper.class);
		cMappers.add(SMISZone2AliasToDBMapper.class);
		cMappers.add(SMISZone2MemberToDBMapper.class);
		cMappers.add(SMISAlias2MemberToDBMapper.class);

		cMappers.add(SMISONTAP_ComputerSystem_TopLevelToDBMapper.class);
		cMappers.add(SMISONTAP_DiskPrimordialPoolToDBMapper.class);


		// VMWare Proprietary Scans
		cMappers.add(SMIS11CIM_PhysicalPackageToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_HostSystemToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_DatastoreToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_FileInfoToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_HostDiskPartitionAttributesToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_HostFilesystemVolumeToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_HostMultipathInfoPathToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_VirtualDiskToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_VirtualEthernetCardToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_GuestNicInfoToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_VirtualMachineToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_HostHostBusAdapterToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_HostScsiDiskToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_PhysicalNicToDBMapper.class);
		cMappers.add(PROPRIETARYVMWARE_HostPlugStoreTopologyPluginToDBMapper.class);
	
		cMappers.add(SMISEMC_StorageCapabiltiesToDBMapper.class);
		cMappers.add(SMISTPD_StorageVolumeToDBMapper.class);
		
// hds mappers
		cMappers.add(SMISHITACHI_StorageVolumeDiskExtentToDBMapper.class);
		cMappers.add(SMISHITACHI_LDEVExtentToDBMapper.class);
		cMappers.add(SMISHITACHI_DiskExtentToDBMapper.class);
		cMappers.add(NotPersistingDBMapper.class);
		cMappers.add(SMIS103IBMTSSVC_MaskingInfoToDBMapper.class);
		cMappers.add(SMISHITACHI_ImportedStorageExtentToDBMapper.class);

		cMappers.add(SMISHITACHI_VSP_AllocatedFromPoolToDBMapper.class);
		cMappers.add(SMISHITACHI_VSP_StorageVolumeToDBMapper.class);
		cMappers.add(SMISHITACHI_VSP_StoragePoolToDBMapper.class);
		cMappers.add(SMISHITACHI_VSP_CapabilityDataToDBMapper.class);

		cMappers.add(SMISTPD_SystemPackageToDBMapper.class);
		
		cMappers.add(SMISONTAP_DiskPhysicalPackageToDBMapper.class);
		cMappers.add(SMISONTAP_StorageHardwareIDToDBMapper.class);
		cMappers.add(SMISONTAP_RaidGroupExtentToDBMapper.class);
		
		//LSI
		cMappers.add(SMISLSISSI_StorageVolumeSettingToDBMapper.class);
		cMappers.add(SMISLSISSI_StoragePoolCompositeExtentToDBMapper.class);
		

//CLI based discovery of DS8K - the XML mappers
		cMappers.add(CLIDS8K_ArraySitetoDiskGroupDBMapper.class);
		// Several names in this group end in CacheMapper or Mapper rather than DBMapper. The
		// list's element type still requires each one to extend AbstractDBAttributeMapper, so the
		// suffix says nothing about the base type.
		cMappers.add(CLIDS8K_ArrayToCacheMapper.class);
		cMappers.add(CLIDS8K_DataPathDBMapper.class);
		cMappers.add(CLIDS8K_DDMToPhysicalVolumeDBMapper.class);
		cMappers.add(CLIDS8K_DeviceAdapterToCacheMapper.class);
		cMappers.add(CLIDS8K_ExtPoolToStoragePoolDBMapper.class);
		cMappers.add(CLIDS8K_HostConnectToMaskingInfoDBMapper.class);
		cMappers.add(CLIDS8K_HostPortToPortDBMapper.class);
		cMappers.add(CLIDS8K_HostTypeToClientSettingDataDBMapper.class);
		cMappers.add(CLIDS8K_IOPortToPortDBMapper.class);
		cMappers.add(CLIDS8K_RanktoStorageExtentDBMapper.class);
		cMappers.add(CLIDS8K_ServerToRedundancyDBMapper.class);
		cMappers.add(CLIDS8K_StorageSubsystemDBMapper.class);
		cMappers.add(CLIDS8K_Vol2ExtentToDBMapper.class);
		cMappers.add(CLIDS8K_VolumeGroupToCacheMapper.class);
		cMappers.add(CLIDS8K_VolumesToDBMapper.class);
		cMappers.add(CLIDS8K_LSSToLSSDataDBMapper.class);
		
		cMappers.add(CLIDS8K_FlashCopyMapper.class);
		cMappers.add(CLIDS8K_RemoteCopyMapper.class);
		
		// SVC
		cMappers.add(CLISVC_ClusterToStorageSubsystemDBMapper.class);
		// Many CLISVC classes here have a CLISVC6 counterpart added right after them; both are
		// registered, so the list carries each variant as a separate entry.
		cMappers.add(CLISVC6_ClusterToStorageSubsystemDBMapper.class);
		cMappers.add(CLISVC_NodeToRedundancyDBMapper.class);
		cMappers.add(CLISVC6_NodeToRedundancyDBMapper.class);
		cMappers.add(CLISVC64_PortToDBMapper.class);
		// The toggle is read once, while the single instance is built during class initialization.
		// Switching it later does not add or remove these classes, because nothing rebuilds the
		// list. When it is off, the list is two entries shorter at this point, and every later
		// entry moves up by two.
		if (Toggles.ISCSI_SUPPORT.isToggleOn()) {
			cMappers.add(CLISVC64_iSCSIPortToDBMapper.class);
			cMappers.add(CLISVC64_iSCSIAuthToDBMapper.class);
		}
		// This line runs whether or not the toggle is on, so its index depends on the toggle: with
		// ISCSI_SUPPORT on, it lands two places later than with it off.
		cMappers.add(CLISVC_MDiskgroupToStoragePoolDBMapper.class);
		cMappers.add(CLISVC6_MDiskgroupToStoragePoolDBMapper.class);
		cMappers.add(CLISVC_VDiskToStorageVolumeDBMapper.class);
		cMappers.add(CLISVC6_VDiskToStorageVolumeDBMapper.class);
		cMappers.add(CLISVC_MDiskToStorageExtentDBMapper.class);
		cMappers.add(CLISVC6_MDiskToStorageExtentDBMapper.class);
		cMappers.add(CLISVC_ControllerToBackendControllerDBMapper.class);
		cMappers.add(CLISVC_HostToMaskingInfoDBMapper.class);
		cMappers.add(CLISVC_MDiskExtentToVolume2ExtentDBMapper.class);
		cMappers.add(CLISVC_DatapathToDBMapper.class);
		cMappers.add(CLISVC_IOGroupToDBMapper.class);
		cMappers.add(CLISVC6_IOGroupToDBMapper.class);
		cMappers.add(CLISVC_FlashCopyMapper.class);
		cMappers.add(CLISVC6_LDiskToPhysicalVolumeDBMapper.class);
		cMappers.add(CLISVC_MaskingInfo2IoGroupDBMapper.class);
		cMappers.add(CLISVC_RemoteCopyMapper.class);
	
		// XIV CLI
		cMappers.add(XIVCLI_ConfigGetToDBMapper.class);
		// The NAPIXIV entries are interleaved with this group, so in the returned list they appear
		// between XIVCLI classes.
		cMappers.add(XIVCLI_VolumeToDBMapper.class);
		cMappers.add(XIVCLI_StoragePoolToDBMapper.class);
		cMappers.add(XIVCLI_DiskListToDBMapper.class);
		cMappers.add(XIVCLI_FCPortToDBMapper.class);
		cMappers.add(NAPIXIV_HostListToMaskingInfoDBMapper.class);
		cMappers.add(NAPIXIV_AllMappingsListToDataPathDBMapper.class);
		cMappers.add(XIVCLI_StorageExtentToDBMapper.class);
		cMappers.add(XIVCLI_PhysicalVolume2ExtentToDBMapper.class);
		cMappers.add(XIVCLI_PrimordialStoragePoolToDBMapper.class);
		cMappers.add(XIVCLI_ModuleListToRedundancyDBMapper.class);
		cMappers.add(XIVCLI_RemoteCopyToDBMapper.class);
		// Second read of the same toggle. With it on, three classes in all are added across the
		// two blocks; with it off, none of the three appear.
		if (Toggles.ISCSI_SUPPORT.isToggleOn()) {
			cMappers.add(XIVCLI_IPPortToDBMapper.class);
		}
		
		//SoNAS CLI, i.e. the IO Servers, define storage, IO, and Consumers of the Filesystem
		cMappers.add(SONAS_StorageSubsystemDBMapper.class);
		// This entry and every one after it follow both conditional blocks. With ISCSI_SUPPORT on,
		// each of them moves down three places: two from the SVC block and one from the XIV block.
		cMappers.add(SONAS_HostDBMapper.class);
		cMappers.add(SONAS_FileSystemDBMapper.class);
		cMappers.add(SONAS_PoolToVolGroupDBMapper.class);
		cMappers.add(SONAS_FilesetDBMapper.class);
		cMappers.add(SONAS_NSDToLogicalDiskDBMapper.class);
		cMappers.add(SONAS_QuotaDBMapper.class);
		cMappers.add(SONAS_ExportDBMapper.class);
		cMappers.add(SONAS_RedundancyDBMapper.class);
		cMappers.add(SONAS_WCacheSourceDBMapper.class);
		cMappers.add(SONAS_WCacheDBMapper.class);
		
		//Elastic Storage CLI, similar to SoNAS
		cMappers.add(ELASTIC_StorageSubsystemDBMapper.class);
		// The ELASTIC group reuses several SONAS entry names under a different prefix; both groups
		// stay in the list, each name as its own class.
		cMappers.add(ELASTIC_HostDBMapper.class);
		cMappers.add(ELASTIC_RedundancyDBMapper.class);
		cMappers.add(ELASTIC_RedundancyStatusDBMapper.class);
		cMappers.add(ELASTIC_PortToDBMapper.class);
		cMappers.add(ELASTIC_FileSystemDBMapper.class);
		cMappers.add(ELASTIC_PoolToVolGroupDBMapper.class);
		cMappers.add(ELASTIC_NSDToLogicalDiskDBMapper.class);
		cMappers.add(ELASTIC_NSDStatusDBMapper.class);
		cMappers.add(ELASTIC_FilesetDBMapper.class);
		cMappers.add(ELASTIC_SnapshotDBMapper.class);
		
		// HP3PAR
		cMappers.add(SMISHP_3PAR_StoragePoolToDBMapper.class);
		
		// Huawei SMIS
		cMappers.add(SMISHUAWEI_StorageVolumeToDBMapper.class);
	}
	
	/**
	 * Returns the static list itself, not a copy, so every caller gets the same object. An add or
	 * remove made by one caller changes what all later callers see. Unless a caller changes it,
	 * the list holds exactly the classes the constructor added, in that order.
	 */
	public List<Class<? extends AbstractDBAttributeMapper>> getMapperClasses()
	{
		// This is never null once the class is initialized, because the static block assigns the
		// list before the instance exists.
		return cMappers;
	}
}
