/*
 * Holds shared string keys and words, static lookup tables, and one method that chains two of
 * those tables. The static blocks run once, in source order, at class initialization. Each fills a
 * forward HashMap, and several derive a reverse map from it right then, so a later put into a
 * forward map never reaches its reverse. The tables link PM entity names to short codes, id and
 * type strings to filter ids and labels, component codes to entity names and element codes, and
 * entity names to base tables, which three further maps pair with a view and SQL name expressions.
 */
package com.ibm.tpc.common.cep.util;

import com.ibm.tpc.infrastructure.history.detectability.interfaces.DetectabilityConstants;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the class keeps no instance state, so all callers share the same
 * values and the same map objects. The String and int fields set from literals are compile-time
 * constants: Java copies their values into each class that references them, so a changed value
 * takes effect in a caller only after that caller is recompiled. Such constants can also serve as
 * case labels in a switch on a String or int.
 */
public class AttrConstants {
    /**
     * Category codes. Like every String key here, they match only by exact, case-sensitive
     * equality, which is how String.equals and HashMap compare them, so Cap and cap would be
     * different keys.
     */
    public static final String CapacityCat = "Cap";
    public static final String GeneralCat = "Gen";
    public static final String PerformanceCat = "Perf";
    /**
     * Server attribute keys. The identifiers are spelled out while the values are abbreviated, so
     * ServerId and the text SrvId name the same key, and a text search for one does not find the
     * other; only the value takes part in any string comparison.
     */
    public static final String ServerId = "SrvId";
    /**
     * Capacity keys come in pairs, a GiB-suffixed one and a plain one, here SrvSwpSpcGiB and
     * SrvSwpSpc. The two values differ, so the pair members are distinct keys that never match
     * each other; the same GiB-and-plain pairing of identifiers recurs in many groups below.
     */
    public static final String ServerSwapSpaceGiB = "SrvSwpSpcGiB";
    public static final String ServerSwapSpace = "SrvSwpSpc";
    public static final String ServerStatus = "SrvStat";
    public static final String ServerProbeStatus = "SrvPrbStat";
    /**
     * A separate key from ServerProbeStatus: the Ru prefix in the value keeps the two apart.
     */
    public static final String RollupServerProbeStatus = "RuSrvPrbStat";
    public static final String ServerTotalFileSystemSpaceGiB = "SrvTtlFSSpcGiB";
    public static final String ServerTotalFilesystemSpace = "SrvTtlFSSpc";
    public static final String ServerTotalDiskStorageGiB = "SrvTtlDskSpcGiB";
    public static final String ServerTotalDiskStorage = "SrvTtlDskSpc";
    public static final String ServerVolumeAllocatedSpaceGiB = "SrvVolAllocSpcGiB";
    public static final String ServerVolumeAllocatedSpace = "SrvVolAllocSpc";
    /**
     * Percent in an identifier becomes Pct in the value here; this key has no GiB or plain
     * partner.
     */
    public static final String ServerUsedSpacePercent = "SrvUsedSpcPct";
    public static final String ServerFilesystemSpaceFromSubsystemsGiB = "SrvFSSpcFromSSGiB";
    public static final String ServerFilesystemSpaceFromSubsystems = "SrvFSSpcFromSS";
    public static final String ServerDiskStorageFromSubsystemsGiB = "SrvDskSpcFromSSGiB";
    public static final String ServerDiskStorageFromSubsystems = "SrvDskSpcFromSS";
    /**
     * In these values Available is written Free, so ServerAvailableDiskSpace is SrvFreeDskSpc. The
     * hypervisor, server disk, file system, volume group and data store keys use the same Free
     * spelling, while the storage subsystem, pool and managed disk keys write Avail.
     */
    public static final String ServerAvailableFilesystemSpaceGiB = "SrvFreeFSSpcGiB";
    public static final String ServerAvailableFilesystemSpace = "SrvFreeFSSpc";
    public static final String ServerAvailableDiskSpaceGiB = "SrvFreeDskSpcGiB";
    public static final String ServerAvailableDiskSpace = "SrvFreeDskSpc";
    public static final String ServerLastProbeTime = "SrvLastPrbTime";
    public static final String ServerAgentStatus = "SrvAgentStat";
    public static final String ServerIsVm = "SrvIsVm";
    public static final String ServerHostName = "SrvHostName";
    public static final String ServerDiskId = "SrvDskId";
    public static final String ServerDiskPaths = "SrvDskPaths";
    public static final String ServerDiskFirmware = "SrvDskFW";
    public static final String ServerDiskStatus = "SrvDskStat";
    public static final String ServerDiskCapacityGiB = "SrvDskCapGiB";
    public static final String ServerDiskCapacity = "SrvDskCap";
    public static final String ServerDiskAvailableDiskSpaceGiB = "SrvDskFreeDskSpcGiB";
    public static final String ServerDiskAvailableDiskSpace = "SrvDskFreeDskSpc";
    public static final String ServerDiskUsedSpaceGiB = "SrvDskUsedSpcGiB";
    public static final String ServerDiskUsedSpace = "SrvDskUsedSpc";
    public static final String ServerDiskMultipathingPolicy = "SrvDskMultiPol";
    /**
     * New and Del markers put New or Del in front of the item's value stem, here NewSrvDsk and
     * DelSrvDsk; many item groups below carry such a pair.
     */
    public static final String NewServerDisk = "NewSrvDsk";
    public static final String DelServerDisk = "DelSrvDsk";
    /**
     * Number Of becomes NumOf in this value. Other groups use NumOf, Num or Cnt for their counts,
     * for example SrvVolGrpNumOfVols, VmdkNumFS and IOGrpNumVols, so the suffix cannot be derived
     * from the identifier.
     */
    public static final String ServerDiskNumberOfFslvs = "SrvDskNumOfFslvs";
    public static final String ServerDiskName = "SrvDskName";
    /**
     * Hypervisor disk keys have no GiB variants, unlike the server disk keys above; their values
     * swap the Srv prefix for Hyp, so HypDskCap stands beside SrvDskCap.
     */
    public static final String HypervisorDiskStatus = "HypDskStat";
    public static final String NewHypervisorDisk = "NewHypDsk";
    public static final String DelHypervisorDisk = "DelHypDsk";
    public static final String HypervisorDiskPaths = "HypDskPaths";
    public static final String HypervisorDiskMultipathingPolicy = "HypDskMultiPol";
    public static final String HypervisorDiskFirmware = "HypDskFW";
    public static final String HypervisorDiskCapacity = "HypDskCap";
    public static final String HypervisorDiskAvailableDiskSpace = "HypDskFreeDskSpc";
    public static final String HypervisorDiskUsedSpace = "HypDskUsedSpc";
    /**
     * File system and logical volume keys use the SrvFS and SrvLV stems in their values.
     */
    public static final String ServerFilesystemId = "SrvFSId";
    public static final String ServerLogicalVolumeId = "SrvLVId";
    public static final String ServerFilesystemCapacityGiB = "SrvFSCapGiB";
    public static final String ServerFilesystemCapacity = "SrvFSCap";
    public static final String ServerFilesystemUsedSpaceGiB = "SrvFSUsedSpcGiB";
    public static final String ServerFilesystemUsedSpace = "SrvFSUsedSpc";
    public static final String ServerFilesystemUsedSpacePercent = "SrvFSUsedSpcPct";
    public static final String ServerFilesystemAvailableSpaceGiB = "SrvFSFreeSpcGiB";
    public static final String ServerFilesystemAvailableSpace = "SrvFSFreeSpc";
    /**
     * ServerLogicalVolumeCapacity has no GiB partner, unlike the file system capacity keys above
     * it.
     */
    public static final String ServerLogicalVolumeCapacity = "SrvLVCap";
    /**
     * Inode keys have no GiB variant, and Available again becomes Free in the value.
     */
    public static final String ServerInodesAvailable = "SrvInodesFree";
    public static final String ServerInodesUsed = "SrvInodesUsed";
    public static final String NewServerFilesystem = "NewSrvFS";
    public static final String DelServerFilesystem = "DelSrvFS";
    public static final String NewServerLogicalVolume = "NewSrvLV";
    public static final String DelServerLogicalVolume = "DelSrvLV";
    public static final String ServerLogicalVolumeNumberOfDisks = "SrvLVNumOfDisks";
    public static final String ServerLogicalVolumeName = "SrvLVName";
    public static final String ServerFilesystemName = "SrvFSName";
    /**
     * Disk controller keys use the SrvDskCtlr stem. The hypervisor side has only the New and Del
     * markers for controllers, with no status, firmware or name keys of its own.
     */
    public static final String ServerDiskControllerId = "SrvDskCtlrId";
    public static final String ServerDiskControllerFirmware = "SrvDskCtlrFW";
    public static final String ServerDiskControllerStatus = "SrvDskCtlrStat";
    public static final String ServerDiskControllerROMVersion = "SrvDskCtlrROMVer";
    public static final String ServerDiskControllerDriverVersion = "SrvDskCtlrDrvVer";
    public static final String NewServerDiskController = "NewSrvDskCtlr";
    public static final String DelServerDiskController = "DelSrvDskCtlr";
    public static final String ServerDiskControllerNumberOfDisks = "SrvDskCtlrNumOfDisks";
    public static final String ServerDiskControllerName = "SrvDskCtlrName";
    public static final String NewHypervisorDiskController = "NewHypDskCtlr";
    public static final String DelHypervisorDiskController = "DelHypDskCtlr";
    /**
     * Share keys. The two mount counts are separate keys for hypervisors and servers, their values
     * ending HypCnt and SrvCnt.
     */
    public static final String ServerShareId = "SrvShrId";
    public static final String NewServerShare = "NewSrvShr";
    public static final String DelServerShare = "DelSrvShr";
    public static final String ServerShareMountingHypervisorCount = "SrvShrMntHypCnt";
    public static final String ServerShareMountingServerCount = "SrvShrMntSrvCnt";
    public static final String ServerShareName = "SrvShrName";
    public static final String ServerVolumeGroupId = "SrvVolGrpId";
    public static final String ServerVolumeGroupStatus = "SrvVolGrpStat";
    public static final String ServerVolumeGroupDisks = "SrvVolGrpDsks";
    public static final String ServerVolumeGroupCapacityGiB = "SrvVolGrpCapGiB";
    public static final String ServerVolumeGroupCapacity = "SrvVolGrpCap";
    public static final String ServerVolumeGroupAvailableSpaceGiB = "SrvVolGrpFreeSpcGiB";
    public static final String ServerVolumeGroupAvailableSpace = "SrvVolGrpFreeSpc";
    public static final String ServerVolumeGroupUsedSpaceGiB = "SrvVolGrpUsedSpcGiB";
    public static final String ServerVolumeGroupUsedSpace = "SrvVolGrpUsedSpc";
    public static final String NewServerVolumeGroup = "NewSrvVolGrp";
    public static final String DelServerVolumeGroup = "DelSrvVolGrp";
    public static final String ServerVolumeGroupNumberOfVolumes = "SrvVolGrpNumOfVols";
    public static final String ServerVolumeGroupName = "SrvVolGrpName";
    /**
     * Path keys. ServerPathIsSpaceEfficient's value shortens the attribute to SE, while
     * ServerPathIsEncrypted keeps the full word, so the value spelling cannot be guessed from the
     * identifier.
     */
    public static final String ServerPathId = "SrvPthId";
    public static final String NewServerPath = "NewSrvPth";
    public static final String DelServerPath = "DelSrvPth";
    public static final String ServerPathStatus = "SrvPthStat";
    public static final String ServerPathIsSpaceEfficient = "SrvPthIsSE";
    public static final String ServerPathIsEncrypted = "SrvPthIsEncrypted";
    public static final String ServerPathIsWorking = "SrvPthIsWrkng";
    public static final String ServerPathIsPreferredPath = "SrvPthIsPrefPath";
    public static final String ServerPathName = "SrvPthName";
    /**
     * Hypervisor paths carry only a status key and the New and Del markers.
     */
    public static final String HypervisorPathStatus = "HypPthStat";
    public static final String NewHypervisorPath = "NewHypPth";
    public static final String DelHypervisorPath = "DelHypPth";
    /**
     * Hypervisor host keys repeat the server keys with Hyp in place of Srv, e.g. HypTtlDskSpc
     * beside SrvTtlDskSpc. ServerId, the swap space pair, RollupServerProbeStatus,
     * ServerAgentStatus and ServerIsVm have no hypervisor counterpart.
     */
    public static final String HypervisorStatus = "HypStat";
    public static final String HypervisorProbeStatus = "HypPrbStat";
    public static final String HypervisorLastProbeTime = "HypLastPrbTime";
    public static final String HypervisorHostName = "HypHostName";
    public static final String HypervisorTotalFileSystemSpaceGiB = "HypTtlFSSpcGiB";
    public static final String HypervisorTotalFilesystemSpace = "HypTtlFSSpc";
    public static final String HypervisorTotalDiskStorageGiB = "HypTtlDskSpcGiB";
    public static final String HypervisorTotalDiskStorage = "HypTtlDskSpc";
    public static final String HypervisorVolumeAllocatedSpaceGiB = "HypVolAllocSpcGiB";
    public static final String HypervisorVolumeAllocatedSpace = "HypVolAllocSpc";
    public static final String HypervisorUsedSpacePercent = "HypUsedSpcPct";
    public static final String HypervisorFilesystemSpaceFromSubsystemsGiB = "HypFSSpcFromSSGiB";
    public static final String HypervisorFilesystemSpaceFromSubsystems = "HypFSSpcFromSS";
    public static final String HypervisorDiskStorageFromSubsystemsGiB = "HypDskSpcFromSSGiB";
    public static final String HypervisorDiskStorageFromSubsystems = "HypDskSpcFromSS";
    public static final String HypervisorAvailableFilesystemSpaceGiB = "HypFreeFSSpcGiB";
    public static final String HypervisorAvailableFilesystemSpace = "HypFreeFSSpc";
    public static final String HypervisorAvailableDiskSpaceGiB = "HypFreeDskSpcGiB";
    public static final String HypervisorAvailableDiskSpace = "HypFreeDskSpc";
    /**
     * Data store keys use the HypDS stem and keep Free for Available in their values.
     */
    public static final String HypervisorDatastoreFreeSpaceGiB = "HypDSFreeSpcGiB";
    public static final String HypervisorDatastoreCapacityGiB = "HypDSCapGiB";
    public static final String HypervisorDatastoreFilesystemSpaceGiB = "HypDSFSSpcGiB";
    public static final String HypervisorDatastoreLogicalVolumeId = "HypDSLVId";
    public static final String HypervisorDatastoreVMDKCount = "HypDSVMDKCnt";
    public static final String HypervisorDatastoreFilesystemCapacityGiB = "HypDSFSCapGiB";
    public static final String HypervisorDatastoreAvailableFilesystemSpaceGiB = "HypDSFreeFSSpcGiB";
    public static final String HypervisorDatastoreUsedFilesystemSpacePercent = "HypDSUsedFSSpcPct";
    public static final String HypervisorDatastoreName = "HypDSName";
    public static final String HypervisorDatastoreAvailableSpaceGiB = "HypDSFreeSpcGiB";
    /**
     * Data store logical volumes have their own New and Del markers, separate from the server
     * logical volume markers NewSrvLV and DelSrvLV.
     */
    public static final String NewHypervisorDatastoreLogicalVolume = "NewHypDSLV";
    public static final String DelHypervisorDatastoreLogicalVolume = "DelHypDSLV";
    public static final String HypervisorDatastoreFilesystemCapacity = "HypDSFSCap";
    public static final String HypervisorDatastoreUsedFilesystemSpace = "HypDSUsedFSSpc";
    public static final String HypervisorDatastoreAvailableFilesystemSpace = "HypDSFreeFSSpc";
    public static final String HypervisorDatastoreCapacity = "HypDSCap";
    public static final String HypervisorDatastoreFreeSpace = "HypDSFreeSpc";
    public static final String VdmkId = "VdmkId";
    /**
     * VmdkSizeGiB's value shortens Size to Sz, while its plain partner VmdkSize keeps the whole
     * word.
     */
    public static final String VmdkSizeGiB = "VmdkSzGiB";
    public static final String VmdkUsedSpacePercent = "VmdkUsedSpcPct";
    public static final String NewVdmk = "NewVdmk";
    public static final String DelVdmk = "DelVdmk";
    public static final String VmdkUsedSpace = "VmdkUsedSpc";
    public static final String VmdkSize = "VmdkSize";
    public static final String VmdkIsCompressed = "VmdkIsCompressed";
    public static final String VmdkVmCount = "VmdkVmCnt";
    public static final String VmdkNumberOfFilesystems = "VmdkNumFS";
    public static final String VmdkIsThinProvisioned = "VmdkIsThinProv";
    public static final String VmdkName = "VmdkName";
    /**
     * Virtual machine keys use the VM prefix; capacity comes as a GiB and a plain key, the VMDK
     * count only once.
     */
    public static final String VirtualMachineId = "VMId";
    public static final String VirtualMachineStatus = "VMStat";
    public static final String VirtualMachineCapacityGiB = "VMCapGiB";
    public static final String VirtualMachineVMDKCount = "VMVMDKCnt";
    public static final String VirtualMachineName = "VMName";
    public static final String NewVirtualMachine = "NewVM";
    public static final String DelVirtualMachine = "DelVM";
    public static final String VirtualMachineCapacity = "VMCap";
    /**
     * Subsystem probe and PM status keys and their times, all with an SS prefix in the value.
     */
    public static final String SSProbeStatus = "SSPrbStat";
    public static final String SSPmStatus = "SSPmStat";
    public static final String SSLastProbeTime = "SSLastPrbTime";
    public static final String SSLastPmTime = "SSLastPmTime";
    /**
     * SSId does not follow the SS prefix pattern: its value is the full StorageSubsystemId.
     */
    public static final String SSId = "StorageSubsystemId";
    public static final String StorageSubsystemCodeLevel = "SSCodeLevel";
    public static final String StorageSubsystemStatus = "SSStatus";
    public static final String StorageSubsystemName = "SSName";
    public static final String StorageSubsystemPoolSpaceGiB = "SSPoolSpaceGiB";
    public static final String StorageSubsystemAvailablePoolSpaceGiB = "SSAvailPoolSpaceGiB";
    public static final String StorageSubsystemAssignedVolumeSpaceGiB = "SSAssignedVolSpaceGiB";
    public static final String StorageSubsystemUnassignedVolumeSpaceGiB = "SSUnassignedVolSpaceGiB";
    public static final String StorageSubsystemUnreservedPoolSpaceGiB = "SSUnreservedPoolSpaceGiB";
    /**
     * StorageSubsystemAllocationPercent becomes SSAllocPct, while
     * StorageSubsystemEffectiveAllocationPct is written SSEffAllocPercent; the Percent and Pct
     * spellings in values do not follow the identifiers. The effective capacity keys have no GiB
     * partner.
     */
    public static final String StorageSubsystemAllocationPercent = "SSAllocPct";
    public static final String StorageSubsystemEffectiveAllocatedCapacity = "SSEffAllocCap";
    public static final String StorageSubsystemEffectiveAvailableSpace = "SSEffAvailSpace";
    public static final String StorageSubsystemEffectiveCapacity = "SSEffCap";
    public static final String StorageSubsystemEffectiveAllocationPct = "SSEffAllocPercent";
    public static final String StorageSubsystemAllocatedCapacityGiB = "SSAllocCapGiB";
    public static final String StorageSubsystemVolumeSpaceGiB = "SSVolSpaceGiB";
    public static final String StorageSubsystemFileSystemCapacityGiB = "SSFSCapGiB";
    public static final String StorageSubsystemFileSystemFreeCapacityGiB = "SSFSFreeCapGiB";
    public static final String StorageSubsystemFileSystemUsedCapacityGiB = "SSFSUsedCapGiB";
    public static final String StorageSubsystemReservedPoolSpaceGiB = "SSResPoolSpaceGiB";
    public static final String StorageSubsystemUnassignedVolumeSpacePercent = "SSUnassVolSpacePct";
    public static final String StorageSubsystemRelativeAssignedVolumeSpacePercent = "SSRelAssVolSpacePct";
    public static final String StorageSubsystemPoolVirtualAllocationPercent = "SSPoolVirtAllocPct";
    public static final String StorageSubsystemPoolShortfallPercent = "SSPoolShortPct";
    public static final String StorageSubsystemRemainingUnallocatedVolumeSpaceGiB = "SSRemUnallVolSpaceGiB";
    public static final String StorageSubsystemUnallocatableSpaceGiB = "SSUnallocatableSpaceGiB";
    public static final String StorageSubsystemFSSnapshotSpaceGiB = "SSFSSnapSpaceGiB";
    public static final String StorageSubsystemFSUsedCapacityPercent = "SSFSUsedCapPct";
    /**
     * Count keys end in Cnt in their values. SSCompressActive, placed among them, is not a count
     * key and has no Cnt.
     */
    public static final String StorageSubsystemPoolsCount = "SSPoolsCnt";
    public static final String StorageSubsystemDisksCount = "SSDisksCnt";
    public static final String StorageSubsystemNsdCount = "SSNsdCnt";
    public static final String StorageSubsystemVolumesCount = "SSVolsCnt";
    public static final String StorageSubsystemAssignedVolumesCount = "SSAsgnVolsCnt";
    public static final String StorageSubsystemManagedDisksCount = "SSMngdDisksCnt";
    public static final String StorageSubsystemPortsCount = "SSPortsCnt";
    public static final String StorageSubsystemManagedPortsCount = "SSMngdPortsCnt";
    public static final String StorageSubsystemConnectedPortsCount = "SSConnPortsCnt";
    public static final String StorageSubsystemIsCompressionActive = "SSCompressActive";
    public static final String StorageSubsystemCapacityPoolCount = "SSCapPoolCnt";
    public static final String StorageSubsystemStoragePoolCount = "SSStoragePoolCnt";
    public static final String StorageSubsystemFilesystemCount = "SSFSCnt";
    public static final String StorageSubsystemRemoteRelationshipsCount = "SSRemoteRelationshipsCnt";
    public static final String StorageSubsystemFlashcopyVolumeCount = "SSFlashcpyVolCnt";
    public static final String StorageSubsystemVdiskMirroringVolumeCount = "SSVdskMirrorVolCnt";
    /**
     * Savings percentages keep Pct in both identifier and value and spell the saving kind out in
     * full after SS.
     */
    public static final String StorageSubsystemCompressionSavingsPct = "SSCompressionSavingsPct";
    public static final String StorageSubsystemDriveCompressionSavingsPct = "SSDriveCompressionSavingsPct";
    public static final String StorageSubsystemDeduplicationSavingsPct = "SSDeduplicationSavingsPct";
    public static final String StorageSubsystemDataReductionSavingsPct = "SSDataReductionSavingsPct";
    /**
     * From here the subsystem values are the full identifier text rather than the SS-prefixed
     * short form, so both styles exist side by side among subsystem keys.
     */
    public static final String StorageSubsystemMonthlyGrowthPct = "StorageSubsystemMonthlyGrowthPct";
    public static final String StorageSubsystemMonthlyGrowthGiB = "StorageSubsystemMonthlyGrowthGiB";
    public static final String StorageSubsystemOverheadCapacityGiB = "StorageSubsystemOverheadCapacityGiB";
    public static final String StorageSubsystemAdjustedUsedCapacityPct = "StorageSubsystemAdjustedUsedCapacityPct";
    public static final String StorageSubsystemCapacityToLimitGiB = "StorageSubsystemCapacityToLimitGiB";
    public static final String StorageSubsystemCapacityLimitPct = "StorageSubsystemCapacityLimitPct";
    public static final String StorageSubsystemCapacityLimitGiB = "StorageSubsystemCapacityLimitGiB";
    public static final String StorageSubsystemSafeguardedCapacityGiB = "StorageSubsystemSafeguardedCapacityGiB";
    /**
     * Object storage container keys use the OSC prefix. Object counts and percentages have no GiB
     * variant, while used space, available space and space quota each come as GiB and plain keys.
     */
    public static final String ObjectStorageContainerTotalObjects = "OSCTotalObjects";
    public static final String ObjectStorageContainerAvailableObjectsCount = "OSCAvailObjectsCount";
    public static final String ObjectStorageContainerObjectsQuotaCount = "OSCObjectsQuotaCount";
    public static final String ObjectStorageContainerObjectsQuotaPercent = "OSCObjectsQuotaPct";
    public static final String ObjectStorageContainerUsedSpaceGiB = "OSCUsedSpaceGiB";
    public static final String ObjectStorageContainerAvailableSpaceGiB = "OSCAvailSpaceGiB";
    public static final String ObjectStorageContainerSpaceQuotaGiB = "OSCSpaceQuotaGiB";
    public static final String ObjectStorageContainerSpaceQuotaPercent = "OSCSpaceQuotaPct";
    public static final String ObjectStorageContainerUsedSpace = "OSCUsedSpace";
    public static final String ObjectStorageContainerAvailableSpace = "OSCAvailSpace";
    public static final String ObjectStorageContainerSpaceQuota = "OSCSpaceQuota";
    /**
     * Subsystem New and Del markers are plain DelSS and NewSS. Each key after them is the plain
     * partner of a GiB key above, its value being that GiB value without the suffix, e.g.
     * SSPoolSpace beside SSPoolSpaceGiB.
     */
    public static final String DelSS = "DelSS";
    public static final String NewSS = "NewSS";
    public static final String StorageSubsystemPoolSpace = "SSPoolSpace";
    public static final String StorageSubsystemAvailablePoolSpace = "SSAvailPoolSpace";
    public static final String StorageSubsystemAssignedVolumeSpace = "SSAssignedVolSpace";
    public static final String StorageSubsystemUnassignedVolumeSpace = "SSUnassignedVolSpace";
    public static final String StorageSubsystemUnreservedPoolSpace = "SSUnreservedPoolSpace";
    public static final String StorageSubsystemAllocatedCapacity = "SSAllocCap";
    public static final String StorageSubsystemVolumeSpace = "SSVolSpace";
    public static final String StorageSubsystemFileSystemCapacity = "SSFSCap";
    public static final String StorageSubsystemFileSystemFreeCapacity = "SSFSFreeCap";
    public static final String StorageSubsystemFileSystemUsedCapacity = "SSFSUsedCap";
    public static final String StorageSubsystemReservedPoolSpace = "SSResPoolSpace";
    public static final String StorageSubsystemRemainingUnallocatedVolumeSpace = "SSRemUnallVolSpace";
    public static final String StorageSubsystemUnallocatableSpace = "SSUnallocatableSpace";
    public static final String StorageSubsystemFSSnapshotSpace = "SSFSSnapSpace";
    /**
     * Fabric keys mix the Fabric and Fab prefixes in their values, e.g. FabricStat and FabPrbStat,
     * and the last two count keys are written out in full.
     */
    public static final String FabricStatus = "FabricStat";
    public static final String FabricProbeStatus = "FabPrbStat";
    public static final String FabricLastProbeTime = "FabricLastPrbTime";
    public static final String FabricWwn = "FabricWwn";
    public static final String FabricConnectedPorts = "FabConnPorts";
    public static final String FabricDisabledPorts = "FabDisabPorts";
    public static final String FabricEnabledButOfflinePorts = "FabEnabButOfflinePorts";
    public static final String FabricEnabledPorts = "FabEnabPorts";
    public static final String FabricIsPhysical = "FabIsPhysical";
    public static final String FabricSwitchesCount = "FabSwtchsCnt";
    public static final String FabricTotalPortsCount = "FabTotPortsCnt";
    public static final String FabricUnavailablePorts = "FabUnavailPorts";
    public static final String FabricConnectedNpvSwitches = "FabricConnectedNpvSwitches";
    public static final String FabricInterSwitchConnectionCount = "FabricInterSwitchConnectionCount";
    public static final String FabricName = "FabricName";
    /**
     * Switch keys: the status and version values use the Swtch stem, while the time and port
     * values use Switch.
     */
    public static final String SwitchStatus = "SwtchStat";
    public static final String SwitchProbeStatus = "SwtchPrbStat";
    public static final String SwitchPmStatus = "SwtchPmStat";
    public static final String SwitchLastProbeTime = "SwitchLastPrbTime";
    public static final String SwitchLastPmTime = "SwitchLastPmTime";
    public static final String SwitchVersion = "SwtchVer";
    public static final String SwitchEnabledPorts = "SwitchEnabledPorts";
    public static final String SwitchDisabledPorts = "SwitchDisabledPorts";
    public static final String SwitchEnabledButOfflinePorts = "SwitchEnabledButOfflinePorts";
    public static final String SwitchConnectedPorts = "SwitchConnPorts";
    public static final String SwitchTotalPorts = "SwitchTotPorts";
    public static final String SwitchUnavailablePorts = "SwitchUnavailPorts";
    public static final String SwitchIsVirtual = "SwitchIsVirtual";
    public static final String SwitchName = "SwitchName";
    /**
     * Pool keys. Their values start with Pool or StoragePool, and SSPoolId's value equals its
     * identifier.
     */
    public static final String SSPoolId = "SSPoolId";
    public static final String StoragePoolStatus = "PoolStatus";
    public static final String StoragePoolName = "StoragePoolName";
    public static final String StoragePoolAssignedVolumeSpaceGiB = "PoolAssVolSpaceGiB";
    public static final String StoragePoolUnassignedVolumeSpaceGiB = "PoolUnassVolCpaceGiB";
    public static final String StoragePoolVirtualCapacityLimitGiB = "PoolVirtCapLimitGiB";
    public static final String StoragePoolAvailableVirtualCapacityGiB = "PoolAvailVirtCapGiB";
    public static final String StoragePoolVirtualVolumeSpaceGiB = "PoolVirtVolSpaceGiB";
    public static final String StoragePoolRealVolumeSpaceGiB = "PoolRealVolSpaceGiB";
    public static final String StoragePoolUnusedSpaceGiB = "PoolUnusedVolSpaceGiB";
    public static final String StoragePoolRepositorySpaceGiB = "PoolRepoSpaceGiB";
    public static final String StoragePoolUsedRepositoryCapGiB = "PoolUsedRepoCapGiB";
    public static final String StoragePoolAvailableRepositorySpaceGiB = "PoolAvailRepoSpaceGiB";
    public static final String StoragePoolUnallocatableSpaceGiB = "PoolUnallocatableSpaceGiB";
    /**
     * Physical, virtual and effective allocation percent keys have no GiB or plain partner.
     */
    public static final String StoragePoolPhysicalAllocationPct = "PoolPhysAllocPct";
    public static final String StoragePoolEffectiveAllocatedCapacity = "StoragePoolEffAllocCap";
    public static final String StoragePoolEffectiveCapacity = "StoragePoolEffCap";
    public static final String StoragePoolEffectiveAllocationPct = "StoragePoolEffAllocPct";
    public static final String StoragePoolEffectiveAvailableSpace = "StoragePoolEffAvailSpace";
    public static final String StoragePoolVirtualAllocationPct = "PoolVirtAllocPct";
    public static final String StoragePoolShortfallPct = "PoolShortfallPct";
    public static final String StoragePoolUserReservedCapacityGiB = "PoolUsrResCapGiB";
    public static final String StoragePoolTotalReservedCapacityGiB = "PoolTotResCapGiB";
    public static final String StoragePoolReservedPoolSpacePct = "PoolResPoolSpacePct";
    public static final String StoragePoolUnreservedCapacityGiB = "PoolUnResCapGiB";
    public static final String StoragePoolAllocationGiB = "PoolAllocGiB";
    public static final String StoragePoolUnallocatedVolumeSpaceGiB = "PoolUnallocVolSpaceGiB";
    public static final String StoragePoolSpaceGiB = "StoragePoolSpaceGiB";
    public static final String StorageAvailablePoolSpaceGiB = "StorageAvailablePoolSpaceGiB";
    /**
     * The extent size key is the one pool key in MiB rather than GiB; its plain partner is
     * StoragePoolExtendSize.
     */
    public static final String StoragePoolExtendSizeMiB = "StoragePoolExtendSizeMiB";
    /**
     * Per-tier capacity, available space and available percent keys, one of each per tier, with
     * values equal to their identifiers; the SCM tier's three keys follow the percent block.
     */
    public static final String StoragePoolTier0CapacitySSDGiB = "StoragePoolTier0CapacitySSDGiB";
    public static final String StoragePoolTier1CapacitySSDGiB = "StoragePoolTier1CapacitySSDGiB";
    public static final String StoragePoolTier2CapacitySSDGiB = "StoragePoolTier2CapacitySSDGiB";
    public static final String StoragePoolTierCapacityHDDGiB = "StoragePoolTierCapacityHDDGiB";
    public static final String StoragePoolTierCapacityNearlineHDDGiB = "StoragePoolTierCapacityNearlineHDDGiB";
    public static final String StoragePoolTier0AvailableSpaceSSDGiB = "StoragePoolTier0AvailableSpaceSSDGiB";
    public static final String StoragePoolTier1AvailableSpaceSSDGiB = "StoragePoolTier1AvailableSpaceSSDGiB";
    public static final String StoragePoolTier2AvailableSpaceSSDGiB = "StoragePoolTier2AvailableSpaceSSDGiB";
    public static final String StoragePoolTierAvailableSpaceHDDGiB = "StoragePoolTierAvailableSpaceHDDGiB";
    public static final String StoragePoolTierAvailableSpaceNearlineHDDGiB = "StoragePoolTierAvailableSpaceNearlineHDDGiB";
    public static final String StoragePoolTier0AvailableSpaceSSDPct = "StoragePoolTier0AvailableSpaceSSDPct";
    public static final String StoragePoolTier1AvailableSpaceSSDPct = "StoragePoolTier1AvailableSpaceSSDPct";
    public static final String StoragePoolTier2AvailableSpaceSSDPct = "StoragePoolTier2AvailableSpaceSSDPct";
    public static final String StoragePoolTierAvailableSpaceHDDPct = "StoragePoolTierAvailableSpaceHDDPct";
    public static final String StoragePoolTierAvailableSpaceNearlineHDDPct = "StoragePoolTierAvailableSpaceNearlineHDDPct";
    public static final String StoragePoolTierCapacitySCMGiB = "StoragePoolTierCapacitySCMGiB";
    public static final String StoragePoolTierAvailableSpaceSCMGiB = "StoragePoolTierAvailableSpaceSCMGiB";
    public static final String StoragePoolTierAvailableSpaceSCMPct = "StoragePoolTierAvailableSpaceSCMPct";
    /**
     * Growth, overhead, adjusted used capacity, limit and safeguarded keys repeat the eight
     * subsystem keys of the same names, with StoragePool in place of StorageSubsystem.
     */
    public static final String StoragePoolMonthlyGrowthGiB = "StoragePoolMonthlyGrowthGiB";
    public static final String StoragePoolMonthlyGrowthPct = "StoragePoolMonthlyGrowthPct";
    public static final String StoragePoolOverheadCapacityGiB = "StoragePoolOverheadCapacityGiB";
    public static final String StoragePoolAdjustedUsedCapacityPct = "StoragePoolAdjustedUsedCapacityPct";
    public static final String StoragePoolCapacityToLimitGiB = "StoragePoolCapacityToLimitGiB";
    public static final String StoragePoolCapacityLimitPct = "StoragePoolCapacityLimitPct";
    public static final String StoragePoolCapacityLimitGiB = "StoragePoolCapacityLimitGiB";
    public static final String StoragePoolSafeguardedCapacityGiB = "StoragePoolSafeguardedCapacityGiB";
    /**
     * Pool New and Del markers, then the plain partners of the GiB pool keys.
     */
    public static final String NewSSPool = "NewSSPool";
    public static final String DelSSPool = "DelSSPool";
    public static final String StoragePoolAssignedVolumeSpace = "PoolAssVolSpace";
    public static final String StoragePoolUnassignedVolumeSpace = "PoolUnassVolSpace";
    public static final String StoragePoolVirtualCapacityLimit = "PoolVirtCapLimit";
    public static final String StoragePoolAvailableVirtualCapacity = "PoolAvailVirtCap";
    public static final String StoragePoolVirtualVolumeSpace = "PoolVirtVolSpace";
    public static final String StoragePoolRealVolumeSpace = "PoolRealVolSpace";
    public static final String StoragePoolUnusedSpace = "PoolUnusedVolSpace";
    public static final String StoragePoolRepositorySpace = "PoolRepoSpace";
    public static final String StoragePoolUsedRepositoryCap = "PoolUsedRepoCap";
    public static final String StoragePoolAvailableRepositorySpace = "PoolAvailRepoSpace";
    public static final String StoragePoolUnallocatableSpace = "PoolUnallocatableSpace";
    public static final String StoragePoolUserReservedCapacity = "PoolUsrResCap";
    public static final String StoragePoolTotalReservedCapacity = "PoolTotResCap";
    public static final String StoragePoolUnreservedCapacity = "PoolUnResCap";
    public static final String StoragePoolAllocation = "PoolAlloc";
    public static final String StoragePoolUnallocatedVolumeSpace = "PoolUnallocVolSpace";
    public static final String StoragePoolSpace = "StoragePoolSpace";
    public static final String StorageAvailablePoolSpace = "StorageAvailablePoolSpace";
    /**
     * Pool keys without a GiB form: volume and managed disk lists, extent size, savings
     * percentages and the plain per-tier values.
     */
    public static final String StoragePoolVolumes = "StoragePoolVolumes";
    public static final String StoragePoolMdisks = "StoragePoolMdisks";
    public static final String StoragePoolExtendSize = "StoragePoolExtendSize";
    public static final String StoragePoolCompressionSavingsPct = "StoragePoolCompressionSavingsPct";
    public static final String StoragePoolDeduplicationSavingsPct = "StoragePoolDeduplicationSavingsPct";
    public static final String StoragePoolDataReductionSavingsPct = "StoragePoolDataReductionSavingsPct";
    public static final String StoragePoolDriveCompressionSavingsPct = "StoragePoolDriveCompressionSavingsPct";
    public static final String StoragePoolTier0CapacitySSD = "StoragePoolTier0CapacitySSD";
    public static final String StoragePoolTier1CapacitySSD = "StoragePoolTier1CapacitySSD";
    public static final String StoragePoolTier2CapacitySSD = "StoragePoolTier2CapacitySSD";
    public static final String StoragePoolTierCapacityHDD = "StoragePoolTierCapacityHDD";
    public static final String StoragePoolTierCapacityNearlineHDD = "StoragePoolTierCapacityNearlineHDD";
    public static final String StoragePoolTierCapacitySCM = "StoragePoolTierCapacitySCM";
    public static final String StoragePoolTier0AvailableSpaceSSD = "StoragePoolTier0AvailableSpaceSSD";
    public static final String StoragePoolTier1AvailableSpaceSSD = "StoragePoolTier1AvailableSpaceSSD";
    public static final String StoragePoolTier2AvailableSpaceSSD = "StoragePoolTier2AvailableSpaceSSD";
    public static final String StoragePoolTierAvailableSpaceHDD = "StoragePoolTierAvailableSpaceHDD";
    public static final String StoragePoolTierAvailableSpaceNearlineHDD = "StoragePoolTierAvailableSpaceNearlineHDD";
    public static final String StoragePoolTierAvailableSpaceSCM = "StoragePoolTierAvailableSpaceSCM";
    /**
     * Remaining pool attributes, each value equal to its identifier.
     */
    public static final String StoragePoolAssociatedCPName = "StoragePoolAssociatedCPName";
    public static final String StoragePoolManagedDisks = "StoragePoolManagedDisks";
    public static final String StoragePoolIsSEPool = "StoragePoolIsSEPool";
    public static final String StoragePoolIsEncrypted = "StoragePoolIsEncrypted";
    public static final String StoragePoolIsSolidState = "StoragePoolIsSolidState";
    public static final String StoragePoolIsDataReduction = "StoragePoolIsDataReduction";
    public static final String StoragePoolBackendDiskCount = "StoragePoolBackendDiskCount";
    public static final String StoragePoolIsCompressionActive = "StoragePoolIsCompressionActive";
    public static final String StoragePoolTier = "StoragePoolTier";
    /**
     * Volume keys; the markers and many attributes use the SSVol stem, the rest StorageVolume.
     */
    public static final String DelSSVol = "DelSSVol";
    public static final String NewSSVol = "NewSSVol";
    public static final String StorageVolumeStatus = "StorageVolumeStatus";
    public static final String SSVolSpaceGiB = "SSVolSpaceGiB";
    public static final String SSVolUnReducedSpaceGiB = "SSVolUnReducedSpaceGiB";
    public static final String SSVolRealCapacityGiB = "SSVolRealCapacityGiB";
    public static final String SSVolUnallocatableSpaceGiB = "SSVolUnallocatableSpaceGiB";
    public static final String SSVolRemainingManagedSpaceGiB = "SSVolRemainingManagedSpaceGiB";
    public static final String SSVolUncompressedUsedCapacityGiB = "SSVolUncompressedUsedCapacityGiB";
    public static final String SSVolUnusedSpaceGiB = "SSVolUnusedSpaceGiB";
    /**
     * SSVolIsCompressed's value is shortened to SSVolIsCmprssed, while StorageVolumeIsCompressed
     * keeps the full word; the two are distinct keys.
     */
    public static final String SSVolIsCompressed = "SSVolIsCmprssed";
    public static final String SSVolIsDataReduction = "SSVolIsDataReduction";
    public static final String SSVolHostsCount = "SSVolHostsCnt";
    public static final String SSVolIsEncrypted = "SSVolIsEncrypted";
    public static final String SSVolMirrorCount = "SSVolMirrorCnt";
    public static final String SSVolIsReserved = "SSVolIsReserved";
    public static final String SSVolIsPrimary = "SSVolIsPrimary";
    public static final String SSVolIsCompliant = "SSVolIsCompliant";
    public static final String SSVolIsMirror = "SSVolIsMirror";
    public static final String StorageVolumeAllocatedSpaceGiB = "StorageVolumeAllocatedSpaceGiB";
    public static final String StorageVolumeUnallocatedSpaceGiB = "StorageVolumeUnallocatedSpaceGiB";
    /**
     * Volume tier allocation keys come as GiB and plain; the SCM tier has only the plain key
     * StorageVolumeTierAllocatedCapacitySCM and no GiB form.
     */
    public static final String StorageVolumeTier0AllocatedCapacitySSDGiB = "StorageVolumeTier0AllocatedCapacitySSDGiB";
    public static final String StorageVolumeTier1AllocatedCapacitySSDGiB = "StorageVolumeTier1AllocatedCapacitySSDGiB";
    public static final String StorageVolumeTier2AllocatedCapacitySSDGiB = "StorageVolumeTier2AllocatedCapacitySSDGiB";
    public static final String StorageVolumeTierAllocatedCapacityHDDGiB = "StorageVolumeTierAllocatedCapacityHDDGiB";
    public static final String StorageVolumeTierAllocatedCapacityNearlineHDDGiB = "StorageVolumeTierAllocatedCapacityNearlineHDDGiB";
    public static final String StorageVolumeUsedSpaceGiB = "StorageVolumeUsedSpaceGiB";
    public static final String StorageVolumeRealCapacityGiB = "StorageVolumeRealCapacityGiB";
    public static final String StorageVolumeSvcUnusedSpace = "StorageVolumeSvcUnusedSpace";
    /**
     * A second set of tier allocation keys, named by drive kind with no unit suffix, followed by
     * percentages.
     */
    public static final String StorageVolumeSsdAllocatedSpace = "StorageVolumeSsdAllocatedSpace";
    public static final String StorageVolumeSsdRiAllocatedSpace = "StorageVolumeSsdRiAllocatedSpace";
    public static final String StorageVolumeEnterpriseHddAllocatedSpace = "StorageVolumeEnterpriseHddAllocatedSpace";
    public static final String StorageVolumeNearlineHddAllocatedSpace = "StorageVolumeNearlineHddAllocatedSpace";
    /**
     * Volume percent keys keep the whole word Percent in both identifier and value, unlike the Pct
     * spelling of the pool and subsystem keys.
     */
    public static final String StorageVolumeSsdAllocatedSpacePercent = "StorageVolumeSsdAllocatedSpacePercent";
    public static final String StorageVolumeSsdRiAllocatedSpacePercent = "StorageVolumeSsdRiAllocatedSpacePercent";
    public static final String StorageVolumeTier2AllocatedSpacePercent = "StorageVolumeTier2AllocatedSpacePercent";
    public static final String StorageVolumeEnterpriseHddAllocatedSpacePercent = "StorageVolumeEnterpriseHddAllocatedSpacePercent";
    public static final String StorageVolumeNearlineHddAllocatedSpacePercent = "StorageVolumeNearlineHddAllocatedSpacePercent";
    public static final String StorageVolumeScmAllocatedSpacePercent = "StorageVolumeScmAllocatedSpacePercent";
    public static final String StorageVolumePhysicalAllocationPercent = "StorageVolumePhysicalAllocationPercent";
    public static final String StorageVolumeCompressionSavingPercent = "StorageVolumeCompressionSavingPercent";
    public static final String StorageVolumeAllocatableSpacePercent = "StorageVolumeAllocatableSpacePercent";
    public static final String StorageVolumeShortfallPercent = "StorageVolumeShortfallPercent";
    public static final String StorageVolumeVirtualAllocationPercent = "StorageVolumeVirtualAllocationPercent";
    /**
     * Safeguarded capacity exists for volumes only as a GiB key, with the IsSgcProtected key
     * beside it.
     */
    public static final String StorageVolumeSafeguardedCapacityGiB = "StorageVolumeSafeguardedCapacityGiB";
    public static final String StorageVolumeIsSgcProtected = "StorageVolumeIsSgcProtected";
    public static final String StorageVolumeIsCompressed = "StorageVolumeIsCompressed";
    public static final String StorageVolumeName = "StorageVolumeName";
    public static final String StorageVolumeIsAssigned = "StorageVolumeIsAssigned";
    public static final String StorageVolumeIsCopySync = "StorageVolumeIsCopySync";
    public static final String StorageVolumeIsMeta = "StorageVolumeIsMeta";
    public static final String StorageVolumeIsPrivate = "StorageVolumeIsPrivate";
    public static final String StorageVolumeThinProvisioned = "StorageVolumeThinProvisioned";
    /**
     * Format, vdisk type, fast write state, copy relationship and tier status keys. The FORMAT_,
     * VDISK_, FWS_, FCR_ and EASY_TIER_STATUS_ constants near the end are separate strings whose
     * values equal their identifiers.
     */
    public static final String StorageVolumeFormat = "StorageVolumeFormat";
    public static final String StorageVolumeVdiskType = "StorageVolumeVdiskType";
    public static final String StorageVolumeStorageSystemName = "StorageVolumeStorageSystemName";
    public static final String StorageVolumePoolName = "StorageVolumePoolName";
    public static final String StorageVolumePoolNumChildPools = "StorageVolumePoolNumChildPools";
    public static final String StorageVolumeFilePoolName = "StorageVolumeFilePoolName";
    /**
     * This value is StorageVolumeConnectedDeviceName, a different wording from the identifier, so
     * a match must use the value.
     */
    public static final String StorageVolumeAssociatedResource = "StorageVolumeConnectedDeviceName";
    public static final String StorageVolumeFastWriteState = "StorageVolumeFastWriteState";
    public static final String StorageVolumeFlashCopyRelationship = "StorageVolumeFlashCopyRelationship";
    public static final String StorageVolumeRemoteCopyRelationship = "StorageVolumeRemoteCopyRelationship";
    public static final String StorageVolumeEasyTierStatus = "StorageVolumeEasyTierStatus";
    public static final String StorageVolumeNumBlocks = "StorageVolumeNumBlocks";
    /**
     * Plain partners of the volume GiB keys. SSVolSpace's value is VolumeSpace, with no SS prefix,
     * so unlike its neighbours it is not its GiB partner minus the suffix.
     */
    public static final String SSVolSpace = "VolumeSpace";
    public static final String SSVolUnReducedSpace = "SSVolUnReducedSpace";
    public static final String SSVolRealCapacity = "SSVolRealCapacity";
    public static final String SSVolUnallocatableSpace = "SSVolUnallocatableSpace";
    public static final String StorageVolumeUnallocatedSpace = "StorageVolumeUnallocatedSpace";
    public static final String SSVolRemainingManagedSpace = "SSVolRemainingManagedSpace";
    public static final String SSVolUncompressedUsedCapacity = "SSVolUncompressedUsedCapacity";
    public static final String SSVolUnusedSpace = "SSVolUnusedSpace";
    public static final String StorageVolumeAllocatedSpace = "StorageVolumeAllocatedSpace";
    public static final String StorageVolumeTier0AllocatedCapacitySSD = "StorageVolumeTier0AllocatedCapacitySSD";
    public static final String StorageVolumeTier1AllocatedCapacitySSD = "StorageVolumeTier1AllocatedCapacitySSD";
    public static final String StorageVolumeTier2AllocatedCapacitySSD = "StorageVolumeTier2AllocatedCapacitySSD";
    public static final String StorageVolumeTierAllocatedCapacityHDD = "StorageVolumeTierAllocatedCapacityHDD";
    public static final String StorageVolumeTierAllocatedCapacityNearlineHDD = "StorageVolumeTierAllocatedCapacityNearlineHDD";
    public static final String StorageVolumeTierAllocatedCapacitySCM = "StorageVolumeTierAllocatedCapacitySCM";
    public static final String StorageVolumeUsedSpace = "StorageVolumeUsedSpace";
    public static final String StorageVolumeRealCapacity = "StorageVolumeRealCapacity";
    /**
     * Application totals for block and file storage and department totals for block storage only,
     * each as a GiB and a plain key.
     */
    public static final String ApplicationBlockStorageTotalCapacityGiB = "ApplicationBlockStorageTotalCapacityGiB";
    public static final String ApplicationBlockStorageAllocatedSpaceGiB = "ApplicationBlockStorageAllocatedSpaceGiB";
    public static final String ApplicationFileStorageTotalCapacityGiB = "ApplicationFileStorageTotalCapacityGiB";
    public static final String ApplicationFileStorageAllocatedSpaceGiB = "ApplicationFileStorageAllocatedSpaceGiB";
    public static final String ApplicationBlockStorageTotalCapacity = "ApplicationBlockStorageTotalCapacity";
    public static final String ApplicationBlockStorageAllocatedSpace = "ApplicationBlockStorageAllocatedSpace";
    public static final String ApplicationFileStorageTotalCapacity = "ApplicationFileStorageTotalCapacity";
    public static final String ApplicationFileStorageAllocatedSpace = "ApplicationFileStorageAllocatedSpace";
    public static final String DepartmentBlockStorageTotalCapacityGiB = "DepartmentBlockStorageTotalCapacityGiB";
    public static final String DepartmentBlockStorageAllocatedSpaceGiB = "DepartmentBlockStorageAllocatedSpaceGiB";
    public static final String DepartmentBlockStorageTotalCapacity = "DepartmentBlockStorageTotalCapacity";
    public static final String DepartmentBlockStorageAllocatedSpace = "DepartmentBlockStorageAllocatedSpace";
    /**
     * Pool tier capacity and allocated space as GiB and plain keys, distinct from the numbered
     * per-tier pool keys above.
     */
    public static final String StoragePoolTierCapacityGiB = "StoragePoolTierCapacityGiB";
    public static final String StoragePoolTierAllocatedSpaceGiB = "StoragePoolTierAllocatedSpaceGiB";
    public static final String StoragePoolTierCapacity = "StoragePoolTierCapacity";
    public static final String StoragePoolTierAllocatedSpace = "StoragePoolTierAllocatedSpace";
    /**
     * NewStorageController's value is NewSSCtrl while DelSSController's is DelSSController, so one
     * marker cannot be turned into the other by swapping New and Del.
     */
    public static final String NewStorageController = "NewSSCtrl";
    public static final String DelSSController = "DelSSController";
    public static final String ControllerStatus = "ControllerStatus";
    /**
     * Disk keys; NewDisk's value NewSSDisk uses the same stem as DelSSDisk.
     */
    public static final String DiskId = "DiskId";
    public static final String DiskStatus = "DiskStatus";
    public static final String DiskName = "DiskName";
    public static final String NewDisk = "NewSSDisk";
    public static final String DelSSDisk = "DelSSDisk";
    public static final String DiskCapacity = "DiskCap";
    public static final String DiskIsEncrypted = "DiskIsEncrypted";
    public static final String DiskIsCompressed = "DiskIsCompressed";
    public static final String DiskIsSpare = "DiskIsSpare";
    public static final String DiskSpeed = "DiskSpeed";
    public static final String DiskRaidArrayName = "DiskRaidArrayName";
    public static final String DiskRaidArrayID = "DiskRaidArrayID";
    /**
     * Belonging and not belonging to a RAID array are two separate keys, not one key holding a
     * true or false value.
     */
    public static final String DiskBelongsToRaidArray = "DiskBelongsToRaidArray";
    public static final String DiskNotBelongsToRaidArray = "DiskNotBelongsToRaidArray";
    /**
     * DiskClass names the attribute, and the fourteen DiskClass constants after it are separate
     * strings, each equal to its identifier. The drive block below repeats the same fourteen
     * classes with Drive in place of Disk.
     */
    public static final String DiskClass = "DiskClass";
    public static final String DiskModel = "DiskModel";
    public static final String DiskFirmware = "DiskFirmware";
    public static final String DiskVendor = "DiskVendor";
    public static final String DiskClassUnknown = "DiskClassUnknown";
    public static final String DiskClassFC = "DiskClassFC";
    public static final String DiskClassATA = "DiskClassATA";
    public static final String DiskClassSATA = "DiskClassSATA";
    public static final String DiskClassSSD = "DiskClassSSD";
    public static final String DiskClassSATA_SSD = "DiskClassSATA_SSD";
    public static final String DiskClassEnterprise = "DiskClassEnterprise";
    public static final String DiskClassSCM = "DiskClassSCM";
    public static final String DiskClassNearline = "DiskClassNearline";
    public static final String DiskClassFlash = "DiskClassFlash";
    public static final String DiskClassUnsupported = "DiskClassUnsupported";
    public static final String DiskClassReadIntensiveFlash = "DiskClassReadIntensiveFlash";
    public static final String DiskClassNVMe_SSD_RI = "DiskClassNVMe_SSD_RI";
    public static final String DiskClassNVMe_SSD = "DiskClassNVMe_SSD";
    /**
     * Port deletion markers exist as three separate keys, for subsystem, switch and storage ports.
     */
    public static final String DelSSPort = "DelSSPort";
    public static final String DelSwitchPort = "DelSwitchPort";
    public static final String SwitchPortStatus = "SwitchPortStat";
    public static final String SwitchPortSpeed = "SwitchPortSpd";
    /**
     * SwitchPortState names the attribute and the three constants after it are separate state
     * words.
     */
    public static final String SwitchPortState = "SwitchPortState";
    public static final String SwitchPortStateEnabled = "SwitchPortStateEnabled";
    public static final String SwitchPortStateDisabled = "SwitchPortStateDisabled";
    /**
     * This value is SwitchPortStateOffline, without the Enabled that the identifier carries.
     */
    public static final String SwitchPortStateEnabledOffline = "SwitchPortStateOffline";
    public static final String SwitchPortName = "SwitchPortName";
    public static final String DelStoragePort = "DelStoragePort";
    public static final String NewStoragePort = "NewStoragePort";
    public static final String StoragePortStatus = "StoragePortStatus";
    /**
     * IP ports have their own New, Del and status keys apart from storage ports, plus three Is
     * keys and a remote copy status.
     */
    public static final String DelIPPort = "DelIPPort";
    public static final String NewIPPort = "NewIPPort";
    public static final String IPPortStatus = "IPPortStatus";
    public static final String StoragePortSpeed = "StoragePortSpeed";
    /**
     * The value shortens Connected to Conn and Count to Cnt.
     */
    public static final String StoragePortConnectedPortHostMapCount = "StoragePortConnPortHostMapCnt";
    public static final String StoragePortNumTargetDisks = "StoragePortNumTrgtDsks";
    public static final String StoragePortName = "StoragePortName";
    public static final String IPPortName = "IPPortName";
    public static final String IPPortIsHostAttached = "IPPortIsHostAttached";
    public static final String IPPortIsStorageAttached = "IPPortIsStorageAttached";
    public static final String IPPortIsManagement = "IPPortIsManagement";
    public static final String IPPortRemoteCopyStatus = "IPPortRemoteCopyStatus";
    /**
     * Drive keys follow the disk keys with fewer attributes: status, firmware, class, encryption
     * and name.
     */
    public static final String DelDrive = "DelDrive";
    public static final String NewDrive = "NewDrive";
    public static final String DriveStatus = "DriveStatus";
    public static final String DriveFirmware = "DriveFirmware";
    public static final String DriveClass = "DriveClass";
    public static final String DriveIsEncrypted = "DriveIsEncrypted";
    public static final String DriveName = "DriveName";
    public static final String DriveClassUnknown = "DriveClassUnknown";
    public static final String DriveClassFC = "DriveClassFC";
    public static final String DriveClassATA = "DriveClassATA";
    public static final String DriveClassSATA = "DriveClassSATA";
    public static final String DriveClassSSD = "DriveClassSSD";
    public static final String DriveClassSATA_SSD = "DriveClassSATA_SSD";
    public static final String DriveClassEnterprise = "DriveClassEnterprise";
    public static final String DriveClassSCM = "DriveClassSCM";
    public static final String DriveClassNearline = "DriveClassNearline";
    public static final String DriveClassFlash = "DriveClassFlash";
    public static final String DriveClassUnsupported = "DriveClassUnsupported";
    public static final String DriveClassReadIntensiveFlash = "DriveClassReadIntensiveFlash";
    public static final String DriveClassNVMe_SSD_RI = "DriveClassNVMe_SSD_RI";
    public static final String DriveClassNVMe_SSD = "DriveClassNVMe_SSD";
    /**
     * Switch blades have a Del marker but no New marker.
     */
    public static final String DelSwBlade = "DelSwBlade";
    public static final String SwBladeStatus = "SwBladeStatus";
    public static final String SwBladeTotalPorts = "SwBladeTotPorts";
    public static final String SwBladeSlot = "SwBladeSlot";
    public static final String SwBladeSwitchName = "SwBladeSwitchName";
    /**
     * Subsystem node keys; SSNodeEnabledForCompression is shortened to Enbld in its value.
     */
    public static final String NewSSNode = "NewSSNode";
    public static final String DelSSNode = "DelSSNode";
    public static final String SSNodeStatus = "SSNodeStatus";
    public static final String SSNodeEnabledForCompression = "SSNodeEnbldForCompression";
    public static final String SSNodeNumFcPorts = "SSNodeNumFcPorts";
    public static final String SSNodeName = "SSNodeName";
    public static final String SSNodeIsSpare = "SSNodeIsSpare";
    public static final String SSNodeIsConfigNode = "SSNodeIsConfigNode";
    public static final String SSNodeSiteName = "SSNodeSiteName";
    public static final String SSNodeType = "SSNodeType";
    public static final String SSNodeModel = "SSNodeModel";
    /**
     * NAS node keys with mounted file system and served NSD counts; CloudGatewayStatus's value is
     * CloudGWStatus.
     */
    public static final String DelNASNode = "DelNASNode";
    public static final String NewNASNode = "NewNASNode";
    public static final String NASNodeStatus = "NASNodeStatus";
    public static final String NASNodeMountedFsCount = "NASNodeMntdFsCnt";
    public static final String NASNodeServedNsdsCount = "NASNodeSrvedNsdsCnt";
    public static final String CloudGatewayStatus = "CloudGWStatus";
    public static final String NASNodeName = "NASNodeName";
    /**
     * NAS export keys: markers, a compliance key, a shared server count and a name.
     */
    public static final String DelNASExport = "DelNASExport";
    public static final String NewNASExport = "NewNASExport";
    public static final String NASExportIsCompliant = "NASExportIsCompliant";
    public static final String NASExportSharedServersCount = "NASExportShrdSrvsCnt";
    public static final String NASExportName = "NASExportName";
    /**
     * NAS file system keys: space keys as GiB and plain pairs, inode counts, inode and space
     * percentages that have no GiB form, and four item counts ending Cnt.
     */
    public static final String DelNASFS = "DelNASFS";
    public static final String NewNASFS = "NewNASFS";
    public static final String NASFSPhysicalSizeGiB = "NASFSPhysicalSizeGiB";
    public static final String NASFSCapacityGiB = "NASFSCapacityGiB";
    public static final String NASFSUsedSpaceGiB = "NASFSUsedSpaceGiB";
    public static final String NASFSFreeSpaceGiB = "NASFSFreeSpaceGiB";
    public static final String NASFSUsedInodes = "NASFSUsedInodes";
    public static final String NASFSFreeInodes = "NASFSFreeInodes";
    public static final String NASFSMaxInodes = "NASFSMaxInodes";
    public static final String NASFSUsedInodesPct = "NASFSUsedInodesPct";
    public static final String NASFSFreeInodesPct = "NASFSFreeInodesPct";
    public static final String NASFSUsedSpacePct = "NASFSUsedSpacePct";
    public static final String NASFSFreeSpacePct = "NASFSFreeSpacePct";
    public static final String NASFSSnapshotSpaceGiB = "NASFSSnapshotSpaceGiB";
    public static final String NASFSFilesetsCount = "NASFSFilesetsCnt";
    public static final String NASFSNsdsCount = "NASFSNsdsCnt";
    public static final String NASFSPoolsCount = "NASFSPoolsCnt";
    public static final String NASFSSnapshotsCount = "NASFSSnapshotsCnt";
    public static final String NASFSUseCount = "NASFSUseCnt";
    public static final String NASFSName = "NASFSName";
    public static final String NASFSPhysicalSize = "NASFSPhysicalSize";
    public static final String NASFSCapacity = "NASFSCapacity";
    public static final String NASFSUsedSpace = "NASFSUsedSpace";
    public static final String NASFSFreeSpace = "NASFSFreeSpace";
    public static final String NASFSSnapshotSpace = "NASFSSnapshotSpace";
    /**
     * File set keys. NewNASFL's value is NewFileSet while DelNASFL's is DelNASFL, so the pair is
     * not built from one stem; the used space keys also drop the NAS prefix from their values.
     */
    public static final String DelNASFL = "DelNASFL";
    public static final String NASFileSetStatus = "NASFLStat";
    public static final String NASFileSetAllocInodes = "NASFileSetAllocInodes";
    public static final String NASFileSetMaxInodes = "NASFileSetMaxInodes";
    public static final String NASFileSetUsedInodesPct = "NASFileSetUsedInodesPct";
    public static final String NASFileSetName = "NASFileSetName";
    public static final String NASFLId = "NASFLId";
    public static final String FileSetUsedSpaceGiB = "FileSetUsedSpaceGiB";
    public static final String NewNASFL = "NewFileSet";
    public static final String FileSetUsedSpace = "FileSetUsedSpace";
    /**
     * NAS cluster markers, then NSD keys: status, size keys as GiB and plain pairs, a used
     * percent, two Is keys shortened to IsCmprssd and IsEncrypt in their values, and two counts.
     */
    public static final String DelNASCluster = "DelNASCluster";
    public static final String NewNASCluster = "NewNASCluster";
    public static final String DelNASNsds = "DelNASNsds";
    public static final String NewNASNsds = "NewNASNsds";
    public static final String NASNSDStatus = "NASNSDStatus";
    public static final String NASNSDAvailableSizeGiB = "NASNSDAvailableSizeGiB";
    public static final String NASNSDUsedVolumeSpaceGiB = "NASNSDUsedVolumeSpaceGiB";
    public static final String NASNSDVolumeSpaceGiB = "NASNSDVolumeSpaceGiB";
    public static final String NASNSDPhysicalSizeGiB = "NASNSDPhysicalSizeGiB";
    public static final String NASNSDUsedSizeGiB = "NASNSDUsedSizeGiB";
    public static final String NASNSDUsedSizePct = "NASNSDUsedSizePct";
    public static final String NASNSDBeIsCompressed = "NASNSDIsCmprssd";
    public static final String NASNSDBeIsEncrypted = "NASNSDIsEncrypt";
    public static final String NASNSDFilesystemCount = "NASNSDFSCnt";
    public static final String NASNSDVolumeCount = "NASNSDVolCnt";
    public static final String NASNSDName = "NASNSDName";
    public static final String NASNSDAvailableSize = "NASNSDAvailableSize";
    public static final String NASNSDUsedVolumeSpace = "NASNSDUsedVolumeSpace";
    public static final String NASNSDVolumeSpace = "NASNSDVolumeSpace";
    public static final String NASNSDPhysicalSize = "NASNSDPhysicalSize";
    public static final String NASNSDUsedSize = "NASNSDUsedSize";
    /**
     * DelNASVolume has no New partner, and the snapshot markers shorten Snapsh to Snaps in their
     * values.
     */
    public static final String DelNASVolume = "DelNASVolume";
    public static final String DelNASSnapsh = "DelNASSnaps";
    public static final String NewNASSnapsh = "NewNASSnaps";
    /**
     * Snapshot used data, used metadata and used space each exist as plain and GiB keys;
     * NASSnapshotValid's value is NASSnpshtVld.
     */
    public static final String NASSnapshUsedData = "NASSnapshUsedData";
    public static final String NASSnapshUsedMetaData = "NASSnapshUsedMetaData";
    public static final String NASSnapshUsedSpaceGiB = "NASSnapshUsedSpaceGiB";
    public static final String NASSnapshotUpdateTimestamp = "NASSnapshotUpdateTimestamp";
    public static final String NASSnapshotValid = "NASSnpshtVld";
    public static final String NASSnapshotName = "NASSnapshotName";
    public static final String NASSnapshUsedDataGiB = "NASSnapshUsedDataGiB";
    public static final String NASSnapshUsedMetaDataGiB = "NASSnapshUsedMetaDataGiB";
    public static final String NASSnapshUsedSpace = "NASSnapshUsedSpace";
    public static final String DelNASPool = "DelNASPool";
    public static final String NewNASPool = "NewNASPool";
    /**
     * NAS pool keys: capacity, free space and used space come as GiB and plain keys, the
     * percentages and counts only once.
     */
    public static final String NASPoolCapacityGiB = "NASPoolCapacityGiB";
    public static final String NASPoolFreeSpaceGiB = "NASPoolFreeSpaceGiB";
    public static final String NASPoolUsedPct = "NASPoolUsedPct";
    public static final String NASPoolAvailablePct = "NASPoolAvailablePct";
    public static final String NASPoolUsedSpaceGiB = "NASPoolUsedSpaceGiB";
    public static final String NASPoolFilesystemCount = "NASPoolFSCnt";
    public static final String NASPoolNsdsCount = "NASPoolNsdsCnt";
    public static final String NASPoolName = "NASPoolName";
    public static final String NASPoolCapacity = "NASPoolCapacity";
    public static final String NASPoolFreeSpace = "NASPoolFreeSpace";
    public static final String NASPoolUsedSpace = "NASPoolUsedSpace";
    /**
     * DelNASCache has no New partner. The next two keys belong to switches: an inter-switch
     * connection count and its Del marker.
     */
    public static final String DelNASCache = "DelNASCache";
    public static final String SwitchInterSwitchConnectionCount = "SwtchInterSwtchConnCnt";
    public static final String DelInterSwConn = "DelInterSwConn";
    /**
     * Managed disk keys use the MDisk prefix; total and available space come as GiB and plain
     * keys, with Total shortened to Tot and Available to Avail.
     */
    public static final String MDiskId = "MDiskId";
    public static final String MDiskStatus = "MDiskStatus";
    public static final String MDiskTotalSpaceGiB = "MDiskTotSpaceGiB";
    public static final String MDiskAvailableSpaceGiB = "MDiskAvailSpaceGiB";
    public static final String MDiskIsVirtual = "MDiskIsVirtual";
    public static final String MDiskVolumesCount = "MDiskVolCnt";
    public static final String MDiskName = "MDiskName";
    public static final String NewMDisk = "NewMDisk";
    public static final String DelMDisk = "DelMDisk";
    public static final String MDiskTotalSpace = "MDiskTotSpace";
    public static final String MDiskAvailableSpace = "MDiskAvailSpace";
    /**
     * I/O group keys; the six memory keys are total and used pairs for three kinds of memory and
     * carry no unit suffix.
     */
    public static final String IOGroupId = "IOGroupId";
    public static final String NewIOGroup = "NewIOGroup";
    public static final String DelIOGroup = "DelIOGroup";
    public static final String IOGroupNodeCount = "IOGrpNodeCnt";
    public static final String IOGroupNumberOfVolumes = "IOGrpNumVols";
    public static final String IOGroupEnabledForCompression = "IOGrpEnabledForCompression";
    public static final String IOGroupTotalMirroringMemory = "IOGroupTotalMirroringMemory";
    public static final String IOGroupUsedMirroringMemory = "IOGroupUsedMirroringMemory";
    public static final String IOGroupTotalFlashCopyMemory = "IOGroupTotalFlashCopyMemory";
    public static final String IOGroupUsedFlashCopyMemory = "IOGroupUsedFlashCopyMemory";
    public static final String IOGroupTotalRemoteCopyMemory = "IOGroupTotalRemoteCopyMemory";
    public static final String IOGroupUsedRemoteCopyMemory = "IOGroupUsedRemoteCopyMemory";
    public static final String IOGroupName = "IOGroupName";
    /**
     * RAID array keys: available physical space as a percent and a plain key, and compression
     * saving as a percent and a Gib-suffixed key.
     */
    public static final String RaidArrayId = "RaidArrayId";
    public static final String RaidArrayStatus = "RaidArrayStatus";
    public static final String RaidArrayAvailablePhysicalSpacePercent = "RaidArrayAvailablePhysicalSpacePercent";
    public static final String RaidArrayAvailablePhysicalSpace = "RaidArrayAvailablePhysicalSpace";
    public static final String RaidArrayCompressionSavingPercent = "RaidArrayCompressionSavingPercent";
    public static final String RaidArrayCompressionSavingGib = "RaidArrayCompressionSavingGib";
    public static final String RaidArrayCompressed = "RaidArrayCompressed";
    public static final String RaidArrayLevel = "RaidArrayLevel";
    public static final String RaidArrayState = "RaidArrayState";
    public static final String RaidArrayName = "RaidArrayName";
    /**
     * The values NewRaidArray and DelRAIDArray spell the stem in different case, and value
     * matching is case-sensitive.
     */
    public static final String NewMRaidArray = "NewRaidArray";
    public static final String DelRAIDArray = "DelRAIDArray";
    /**
     * Module keys: markers, status, FC port count and name.
     */
    public static final String DelModule = "DelModule";
    public static final String NewModule = "NewModule";
    public static final String ModuleStatus = "ModuleStatus";
    public static final String ModuleNumFcPorts = "ModuleNumFcPorts";
    public static final String ModuleName = "ModuleName";
    /**
     * DelVDisk and DelVDiskFS are Del markers with no New partner. The host keys after them use
     * SSHost, with NumVolumes shortened to NumVols.
     */
    public static final String DelVDisk = "DelVDisk";
    public static final String DelVDiskFS = "DelVDiskFS";
    public static final String DelSSHost = "DelSSHost";
    public static final String NewSSHost = "NewSSHost";
    public static final String SSHostIsMirrored = "SSHostIsMirrored";
    public static final String SSHostNumPorts = "SSHostNumPorts";
    public static final String SSHostNumVolumes = "SSHostNumVols";
    public static final String SSHostName = "SSHostName";
    /**
     * NAS quota keys; the hard and soft file limits are shortened to HrdLmt and SftLmt, and used
     * disk comes as GiB and plain keys.
     */
    public static final String DelNASQuota = "DelNASQuota";
    public static final String NewNASQuota = "NewNASQuota";
    public static final String NASQuotaUsedDiskGiB = "NASQuotaUsedDiskGiB";
    public static final String NASQuotaUsedFiles = "NASQuotaUsedFiles";
    public static final String NASQuotaHardFilesLimit = "NASQuotaHrdLmt";
    public static final String NASQuotaSoftFilesLimit = "NASQuotaSftLmt";
    public static final String NASQuotaName = "NASQuotaName";
    public static final String NASQuotaUsedDisk = "NASQuotaUsedDisk";
    /**
     * Zone set keys: a Del marker, an active key whose value ZoneSetActive drops the Is, and a
     * zone count.
     */
    public static final String DelZoneSet = "DelZoneSet";
    public static final String ZoneSetIsActive = "ZoneSetActive";
    public static final String ZoneSetNumberZones = "ZoneSetNumZones";
    /**
     * System-wide keys for memory use and database status.
     */
    public static final String SystemMemoryUtil = "SysMemUtil";
    public static final String SystemDBStatus = "SysDBStat";
    /**
     * Lowercase status words. They differ from the uppercase WARNING and NONE constants further
     * down, since String comparison is case-sensitive.
     */
    public static final String normal = "normal";
    public static final String warning = "warning";
    public static final String error = "error";
    public static final String unreachable = "unreachable";
    public static final String running = "running";
    public static final String none = "none";
    public static final String configured = "configured";
    public static final String notconfigured = "notconfigured";
    public static final String active = "active";
    public static final String standby = "standby";
    /**
     * The upgrade words contain a space and capitals, unlike the other status words, so a
     * comparison has to include both exactly.
     */
    public static final String upgradeNeeded = "Upgrade Needed";
    public static final String down = "down";
    public static final String defected = "defected";
    public static final String disabled = "disabled";
    public static final String upgradeFailed = "Upgrade Failed";
    public static final String upgradeScheduled = "Upgrade Scheduled";
    /**
     * State words come in pairs of a plain state and an is- or has-prefixed predicate, e.g.
     * unlinked and isUnlinked; for linked the predicate is isNotLinked, whose value is notLinked.
     */
    public static final String unlinked = "unlinked";
    public static final String isUnlinked = "isUnlinked";
    public static final String linked = "linked";
    public static final String isNotLinked = "notLinked";
    public static final String deleting = "deleting";
    public static final String isDeleting = "isDeleting";
    public static final String notinstalled = "notinstalled";
    public static final String isNotInstalled = "isNotInstalled";
    public static final String unconfigured = "unconfigured";
    public static final String isUnconfigured = "isUnconfigured";
    public static final String stopped = "stopped";
    public static final String isStopped = "isStopped";
    public static final String disconnected = "disconnected";
    public static final String isDisconnected = "isDisconnected";
    public static final String connectionlost = "connectionlost";
    public static final String hasConnectionLost = "hasConnectionLost";
    /**
     * Several predicates here are shortened in their values, so the identifier text cannot be used
     * to build or match them.
     */
    public static final String isNotNormal = "notNorm";
    public static final String isNotSuccessful = "notSucc";
    public static final String isWarning = "isWarn";
    public static final String isError = "isErr";
    public static final String isUnreachable = "isUnreach";
    public static final String isDisabled = "isDisabled";
    public static final String changes = "changes";
    public static final String isNotRunning = "notRunning";
    public static final String isUpgradeNeeded = "isUpgradeNeeded";
    public static final String isDown = "isDown";
    public static final String isDefected = "isDefected";
    public static final String isUpgradeFailed = "isUpgradeFailed";
    public static final String isUpgradeScheduled = "isUpgradeScheduled";
    public static final String isConfigured = "isConfigured";
    public static final String isNotConfigured = "isNotConfigured";
    public static final String isActive = "isActive";
    public static final String isStandby = "isStandby";
    /**
     * Comparison words. is and isNot are distinct from IS and IS_NOT below both in case and in the
     * underscore.
     */
    public static final String lessEqual = "lessEqual";
    public static final String greaterEqual = "greaterEqual";
    public static final String greaterThan = "greaterThan";
    public static final String is = "is";
    public static final String isNot = "isNot";
    public static final String lessThan = "lessThan";
    public static final String contains = "contains";
    /**
     * newEntity's value is new; the words after it equal their identifiers.
     */
    public static final String newEntity = "new";
    public static final String deleted = "deleted";
    public static final String over = "over";
    public static final String unknown = "unknown";
    public static final String to = "to";
    /**
     * Int truth values, 1 and 0, with mixedValue further down as a third value 2; yes and no are
     * separate string words.
     */
    public static final int trueValue = 1;
    public static final int falseValue = 0;
    public static final String yes = "yes";
    public static final String no = "no";
    /**
     * Thin provisioning, format, vdisk type, fast write state, copy relationship and tier status
     * words; each value equals its identifier.
     */
    public final static String THIN_PROVISIONED_ESE = "THIN_PROVISIONED_ESE";
    public final static String THIN_PROVISIONED_TSE = "THIN_PROVISIONED_TSE";
    public final static String FORMAT_FB = "FORMAT_FB";
    public final static String FORMAT_FB512 = "FORMAT_FB512";
    public final static String FORMAT_FB520U = "FORMAT_FB520U";
    public final static String FORMAT_FB520P = "FORMAT_FB520P";
    public final static String FORMAT_CKD3380 = "FORMAT_CKD3380";
    public final static String FORMAT_CKD3390 = "FORMAT_CKD3390";
    public final static String FORMAT_CKD3390E = "FORMAT_CKD3390E";
    public final static String FORMAT_CKD = "FORMAT_CKD";
    public final static String VDISK_SEQUENTIAL = "VDISK_SEQUENTIAL";
    public final static String VDISK_STRIPED = "VDISK_STRIPED";
    public final static String VDISK_ROUTER = "VDISK_ROUTER";
    public final static String VDISK_IMAGE = "VDISK_IMAGE";
    public final static String VDISK_MANY = "VDISK_MANY";
    public final static String FWS_EMPTY = "FWS_EMPTY";
    public final static String FWS_NOTEMPTY = "FWS_NOTEMPTY";
    public final static String FWS_CORRUPT = "FWS_CORRUPT";
    public final static String FWS_REPAIRING = "FWS_REPAIRING";
    public final static String FCR_NOT_AVAILABLE = "FCR_NOT_AVAILABLE";
    public final static String FCR_SOURCE = "FCR_SOURCE";
    public final static String FCR_TARGET = "FCR_TARGET";
    public final static String FCR_SOURCE_AND_TARGET = "FCR_SOURCE_AND_TARGET";
    public final static String FCR_NO_RELATIONSHIP = "FCR_NO_RELATIONSHIP";
    public final static String EASY_TIER_STATUS_MEASURED = "EASY_TIER_STATUS_MEASURED";
    public final static String EASY_TIER_STATUS_BALANCED = "EASY_TIER_STATUS_BALANCED";
    public final static String EASY_TIER_STATUS_ACTIVE = "EASY_TIER_STATUS_ACTIVE";
    public final static String EASY_TIER_STATUS_INACTIVE = "EASY_TIER_STATUS_INACTIVE";
    public final static String EASY_TIER_STATUS_NO = "EASY_TIER_STATUS_NO";
    public final static String EASY_TIER_STATUS_YES = "EASY_TIER_STATUS_YES";
    /**
     * mixedValue 2 sits beside trueValue 1 and falseValue 0 as a third int, and mixed beside yes
     * and no as a third word.
     */
    public static final int mixedValue = 2;
    public static final String mixed = "mixed";
    /**
     * Policy words, each shortened in its value, e.g. failover is flovr and roundRobin is
     * rndRobin; fixed and leastBytes are the only ones left whole.
     */
    public static final String failover = "flovr";
    public static final String loadBalancing = "ldBlnc";
    public static final String loadBalancingPort = "ldBlncPort";
    public static final String shortestQueueServiceTime = "shrtQSvcTime";
    public static final String leastQueueDepth = "leastQDepth";
    public static final String leastBytes = "leastBytes";
    public static final String roundRobin = "rndRobin";
    public static final String roundRobinWithSubset = "rndRobinWSubset";
    public static final String roundRobinSequential = "rndRobinSeq";
    public static final String loadBalancingSequential = "ldBlncSeq";
    public static final String mostRecentlyUsed = "recentUsed";
    public static final String fixed = "fixed";
    public static final String fixedPathQueryArrayPreference = "fixedPthQArrayPref";
    /**
     * Uppercase words; case-sensitive matching keeps IS, IS_NOT, CHANGES and NONE apart from is,
     * isNot, changes and none.
     */
    public static final String IS = "IS";
    public static final String IS_NOT = "IS_NOT";
    public static final String CHANGES = "CHANGES";
    public static final String NONE = "NONE";
    /**
     * acbType's value is the longer alertConditionBeanType.
     */
    public static final String acbType = "alertConditionBeanType";
    /**
     * Uppercase underscore words such as PRB_STAT, unlike the camel-case attribute keys; the two
     * PM status values name SS and SWTCH, while DbProbeStatus's value has no such prefix.
     */
    public static final String DbProbeStatus = "PRB_STAT";
    public static final String SSDbPmStatus = "SS_PM_STAT";
    public static final String SwitchDbPmStatus = "SWTCH_PM_STAT";
    public static final String SystemDbDbStatus = "SYSTEM_DB_STAT";
    public static final String SystemDbMemoryUtil = "SYSTEM_MEM_UTIL";
    /**
     * Key category names, each CAT_MET_ followed by the object kind and _KEY_NAME;
     * TierKeyCategory, further down, is CAT_MET_TIER without that ending.
     */
    public static final String StorageSubsystemKeyCategory = "CAT_MET_STORAGE_SUBSYSTEM_KEY_NAME";
    public static final String PoolKeyCategory = "CAT_MET_POOL_KEY_NAME";
    public static final String FilesetKeyCategory = "CAT_MET_FILESET_KEY_NAME";
    public static final String FilesystemKeyCategory = "CAT_MET_FILESYSTEM_KEY_NAME";
    public static final String FilesystemPoolsKeyCategory = "CAT_MET_FILESYSTEMPOOLS_KEY_NAME";
    public static final String VolumeKeyCategory = "CAT_MET_VOLUME_KEY_NAME";
    public static final String ObjectStorageContainerKeyCategory = "CAT_MET_OBJECT_STORAGE_CONTAINER_KEY_NAME";
    public static final String ApplicationKeyCategory = "CAT_MET_APPLICATION_KEY_NAME";
    public static final String ServerKeyCategory = "CAT_MET_SERVER_KEY_NAME";
    public static final String DepartmentKeyCategory = "CAT_MET_DEPARTMENT_KEY_NAME";
    public static final String HypervisorKeyCategory = "CAT_MET_HYPERVISOR_KEY_NAME";
    public static final String CapacityUsage = "CAT_MET_CAPACITY_USAGE";
    public static final String EasyTier = "CAT_MET_EASY_TIER";
    public static final String SpaceEfficient = "CAT_MET_SPACE_EFFICIENT";
    public static final String DataReduction = "CAT_MET_DATA_REDUCTION";
    public static final String Objects = "CAT_MET_OBJECTS";
    public static final String TierKeyCategory = "CAT_MET_TIER";
    /**
     * Resource kind names in upper case; each value equals its identifier except DATA_STORE, whose
     * value is DATASTORE with no underscore.
     */
    public static final String COMPUTER = "COMPUTER";
    public static final String COMPUTER_CONTROLLER = "COMPUTER_CONTROLLER";
    public static final String COMPUTER_DISK = "COMPUTER_DISK";
    public static final String LOGICAL_VOLUME = "LOGICAL_VOLUME";
    public static final String DISK_GROUP = "DISK_GROUP";
    public static final String SERVER_PATH = "SERVER_PATH";
    public static final String SHARE = "SHARE";
    public static final String POOL = "POOL";
    public static final String VOLUME = "VOLUME";
    public static final String VOLUME_GROUP = "VOLUME_GROUP";
    public static final String CONTROLLER = "CONTROLLER";
    public static final String DISK = "DISK";
    public static final String DRIVE = "DRIVE";
    public static final String PORT = "PORT";
    public static final String BLADE = "BLADE";
    public static final String NODE = "NODE";
    public static final String NAS_EXPORT = "NAS_EXPORT";
    public static final String NAS_FILE_SYSTEM = "NAS_FILE_SYSTEM";
    public static final String NAS_FILE_SET = "NAS_FILE_SET";
    public static final String NAS_CLUSTER = "NAS_CLUSTER";
    public static final String NAS_NODE = "NAS_NODE";
    public static final String NSD = "NSD";
    public static final String NAS_VOLUMES = "NAS_VOLUMES";
    public static final String NAS_SNAPSHOT = "NAS_SNAPSHOT";
    public static final String NAS_POOL = "NAS_POOL";
    public static final String NAS_CACHE_CLIENT = "NAS_CACHE_CLIENT";
    public static final String NAS_QUOTA = "NAS_QUOTA";
    public static final String INTERSWITCH_CONNECTION = "INTERSWITCH_CONNECTION";
    public static final String MANAGED_DISK = "MANAGED_DISK";
    public static final String EXTERNAL_DISK = "EXTERNAL_DISK";
    public static final String IO_GROUP = "IO_GROUP";
    public static final String RAID_ARRAY = "RAID_ARRAY";
    public static final String MODULE = "MODULE";
    public static final String VDISK = "VDISK";
    public static final String SUBSYSTEM_PORT = "SUBSYSTEM_PORT";
    public static final String IPPORT = "IPPORT";
    public static final String HOST_CONNECTION = "HOST_CONNECTION";
    public static final String ZONESETS = "ZONESETS";
    public static final String DISKSYSTEM = "DISKSYSTEM";
    public static final String SWITCH = "SWITCH";
    public static final String FABRIC = "FABRIC";
    public static final String HYPERVISOR = "HYPERVISOR";
    public static final String VIRTUAL_COMPUTER = "VIRTUAL_COMPUTER";
    public static final String VMDK = "VMDK";
    public static final String DATA_STORE = "DATASTORE";
    public static final String OBJECT_CONTAINER = "OBJECT_CONTAINER";
    public static final String SYSTEM = "SYSTEM";
    public static final String CUSTOM = "CUSTOM";
    public static final String APPLICATION = "APPLICATION";
    public static final String DEPARTMENT = "DEPARTMENT";
    public static final String TIER = "TIER";
    /**
     * Field names in capitalized words; INSERT and DELETE are upper case, and CREATOR's value is
     * the lowercase creator.
     */
    public static final String UPDATE_AFTER = "UpdateAfter";
    public static final String UPDATE_BEFORE = "UpdateBefore";
    public static final String INITIATOR = "Initiator";
    public static final String TIMESTAMP = "Timestamp";
    public static final String ID = "Id";
    public static final String TYPE = "Type";
    public static final String ELEMENTTYPE = "ElementType";
    public static final String ACTION = "Action";
    public static final String INSERT = "INSERT";
    public static final String DELETE = "DELETE";
    public static final String ITEMS = "Items";
    /**
     * APPGRP and GENGRP are short identifiers for the full values ApplicationGroup and
     * GeneralGroup.
     */
    public static final String APPGRP = "ApplicationGroup";
    public static final String GENGRP = "GeneralGroup";
    public static final String PARENT_GROUP_LIST = "ParentGroupList";
    public static final String TOP_LEVEL_IDS_TO_RESOURCEIDS_MAP = "TopLevelIdsToResourceIdsMap";
    public static final String SOURCE_ENTITY_ID = "SourceEntityId";
    public static final String SOURCE_OSTYPE = "SourceOsType";
    public static final String TARGET_ENTITY_ID = "TargetEntityId";
    public static final String TARGET_OSTYPE = "TargetOsType";
    public static final String IS_FIRST_MEMBER = "IsFirstMember";
    public static final String NEW_NAME = "NewName";
    public static final String TARGET_ENTITY_ID_LIST = "TargetEntityIdList";
    public static final String CREATOR = "creator";
    public static final String USER_GROUP_LIST = "UserGroupList";
    /**
     * Severity words in upper case; WARNING here and warning among the status words are different
     * strings.
     */
    public static final String INFORMATIONAL = "INFORMATIONAL";
    public static final String WARNING = "WARNING";
    public static final String CRITICAL = "CRITICAL";
    /**
     * Entity class names, each ending in Entity. The job and deleted variants cover the same five
     * kinds: server, hypervisor, storage subsystem, switch and fabric.
     */
    public static final String ENTITY = "Entity";
    public static final String SYSTEM_ENTITY = "SystemEntity";
    public static final String JOB_ENTITY = "JobEntity";
    public static final String SERVER_JOB_ENTITY = "ServerJobEntity";
    public static final String HYPERVISOR_JOB_ENTITY = "HypervisorJobEntity";
    public static final String STORAGE_SUBSYSTEM_JOB_ENTITY = "StorageSubsystemJobEntity";
    public static final String SWITCH_JOB_ENTITY = "SwitchJobEntity";
    public static final String FABRIC_JOB_ENTITY = "FabricJobEntity";
    public static final String DELETED_ENTITY = "DeletedEntity";
    public static final String DELETED_SERVER_ENTITY = "DeletedServerEntity";
    public static final String DELETED_HYPERVISOR_ENTITY = "DeletedHypervisorEntity";
    public static final String DELETED_STORAGE_SUBSYSTEM_ENTITY = "DeletedStorageSubsystemEntity";
    public static final String DELETED_SWITCH_ENTITY = "DeletedSwitchEntity";
    public static final String DELETED_FABRIC_ENTITY = "DeletedFabricEntity";
    /**
     * Of these switch-side entities, fabric, switch, blade and switch port are keys of
     * entityClassToBaseTableNameLookup; SWITCH_ZONE_SET_ENTITY and INTER_SWITCH_CONNECTION_ENTITY
     * have no base table there.
     */
    public static final String FABRIC_ENTITY = "FabricEntity";
    public static final String SWITCH_ENTITY = "SwitchEntity";
    public static final String SWITCH_ZONE_SET_ENTITY = "SwitchZoneSetEntity";
    public static final String BLADE_ENTITY = "BladeEntity";
    public static final String INTER_SWITCH_CONNECTION_ENTITY = "InterSwitchConnectionEntity";
    public static final String SWITCH_PORT_ENTITY = "SwitchPortEntity";
    /**
     * All four hypervisor entities have a base table in entityClassToBaseTableNameLookup.
     */
    public static final String HYPERVISOR_ENTITY = "HypervisorEntity";
    public static final String HYPERVISOR_DATA_STORE_ENTITY = "HypervisorDataStoreEntity";
    public static final String HYPERVISOR_VMDK_ENTITY = "HypervisorVMDKEntity";
    public static final String HYPERVISOR_VM_ENTITY = "HypervisorVMEntity";
    /**
     * All eight server entities have a base table in entityClassToBaseTableNameLookup.
     */
    public static final String SERVER_ENTITY = "ServerEntity";
    public static final String SERVER_DISK_CONTROLLER_ENTITY = "ServerDiskControllerEntity";
    public static final String SERVER_DISK_ENTITY = "ServerDiskEntity";
    public static final String SERVER_DISK_GROUP_ENTITY = "ServerDiskGroupEntity";
    public static final String SERVER_LOGICAL_VOLUME_ENTITY = "ServerLogicalVolumeEntity";
    public static final String SERVER_FILE_SYSTEM_ENTITY = "ServerFileSystemEntity";
    public static final String SERVER_PATH_ENTITY = "ServerPathEntity";
    public static final String SERVER_SHARE_ENTITY = "ServerShareEntity";
    /**
     * Every NAS entity except NAS_CACHE_CLIENT_ENTITY has a base table in
     * entityClassToBaseTableNameLookup.
     */
    public static final String NAS_CACHE_CLIENT_ENTITY = "NASCacheClientEntity";
    public static final String NAS_CLUSTER_ENTITY = "NASClusterEntity";
    public static final String NAS_EXPORT_ENTITY = "NASExportEntity";
    public static final String NAS_FILE_SET_ENTITY = "NASFileSetEntity";
    public static final String NAS_FILE_SYSTEM_ENTITY = "NASFileSystemEntity";
    public static final String NAS_NODE_ENTITY = "NASNodeEntity";
    public static final String NAS_NSD_ENTITY = "NASNSDEntity";
    public static final String NAS_POOL_ENTITY = "NASPoolEntity";
    public static final String NAS_QUOTA_ENTITY = "NASQuotaEntity";
    public static final String NAS_SNAPSHOT_ENTITY = "NASSnapshotEntity";
    /**
     * STORAGE_EXTERNAL_DISK_ENTITY has no base table in entityClassToBaseTableNameLookup, so
     * getResourceAttribute never resolves to it.
     */
    public static final String STORAGE_SUBSYSTEM_ENTITY = "StorageSubsystemEntity";
    public static final String STORAGE_CONTROLLER_ENTITY = "StorageControllerEntity";
    public static final String STORAGE_DISK_ENTITY = "StorageDiskEntity";
    public static final String STORAGE_DRIVE_ENTITY = "StorageDriveEntity";
    public static final String STORAGE_HOST_CONNECTION_ENTITY = "StorageHostConnectionEntity";
    public static final String STORAGE_HOST_CONNECTION_RES_ENTITY = "StorageHostConnectionEntity";
    public static final String STORAGE_IO_GROUP_ENTITY = "StorageIOGroupEntity";
    public static final String STORAGE_MDISK_ENTITY = "StorageMDiskEntity";
    public static final String STORAGE_EXTERNAL_DISK_ENTITY = "StorageExternalDiskEntity";
    public static final String STORAGE_NODE_ENTITY = "StorageNodeEntity";
    public static final String STORAGE_MODULE_ENTITY = "StorageModuleEntity";
    public static final String STORAGE_POOL_ENTITY = "StoragePoolEntity";
    public static final String STORAGE_PORT_ENTITY = "StoragePortEntity";
    public static final String STORAGE_IP_PORT_ENTITY = "StorageIPPortEntity";
    public static final String STORAGE_RAID_ARRAY_ENTITY = "StorageRAIDArrayEntity";
    public static final String STORAGE_VOLUME_ENTITY = "StorageVolumeEntity";
    /**
     * OBJECT_CONTAINER_ENTITY has no base table in entityClassToBaseTableNameLookup either.
     */
    public static final String OBJECT_CONTAINER_ENTITY = "ObjectContainerEntity";
    /**
     * PM entity names; all twelve are keys of pmDevtypeLookup, each with its own short code.
     */
    public static final String PM_BSP_ENTITY = "PMBSPEntity";
    public static final String PM_ESS_ENTITY = "PMESSEntity";
    public static final String PM_DS6K_ENTITY = "PMDS6KEntity";
    public static final String PM_DS8K_ENTITY = "PMDS8KEntity";
    public static final String PM_SVC_ENTITY = "PMSVCEntity";
    public static final String PM_XIV_ENTITY = "PMXIVEntity";
    public static final String PM_ELASTIC_ENTITY = "PMElasticEntity";
    public static final String PM_FC_SWITCH_ENTITY = "PMSwitchEntity";
    public static final String PM_GROUP_ENTITY = "PMGroupEntity";
    public static final String PM_FLASH_ENTITY = "PMFlashEntity";
    public static final String PM_SMIS_STORAGE_ENTITY = "PMSMISEntity";
    public static final String PM_THIRDPARTY_ENTITY = "PMThirdPartyEntity";
    /**
     * Application, department and tier entity names; none of them has a base table in
     * entityClassToBaseTableNameLookup.
     */
    public static final String APPLICATION_ENTITY = "ApplicationEntity";
    public static final String DEPARTMENT_ENTITY = "DepartmentEntity";
    public static final String TIER_ENTITY = "TierEntity";
    /**
     * Maps each of the twelve PM entity names to a short code. No two names share a code, so the
     * reverse map built from it holds the same twelve pairs turned round.
     */
    public static final HashMap<String, Short> pmDevtypeLookup;
    /**
     * Reverse of pmDevtypeLookup, keyed by Short. A lookup must pass a short: get(5) autoboxes 5
     * to an Integer, which never equals a Short, and returns null, while get((short) 5) returns
     * PMBSPEntity.
     */
    public static final HashMap<Short, String> reversedPmDevtypeLookup;

    static {
        // The forward map is filled in the same static block as its reverse, before the loop that
        // reads it.
        pmDevtypeLookup = new HashMap<>();
        // Codes are not in declaration order and leave gaps; 8, 10 and 12, for example, are never
        // used, so a reverse lookup of such a code returns null.
        pmDevtypeLookup.put(PM_BSP_ENTITY, (short) 5);
        pmDevtypeLookup.put(PM_ESS_ENTITY, (short) 1);
        pmDevtypeLookup.put(PM_DS6K_ENTITY, (short) 2);
        pmDevtypeLookup.put(PM_DS8K_ENTITY, (short) 3);
        pmDevtypeLookup.put(PM_SVC_ENTITY, (short) 4);
        pmDevtypeLookup.put(PM_XIV_ENTITY, (short) 7);
        pmDevtypeLookup.put(PM_ELASTIC_ENTITY, (short) 11);
        pmDevtypeLookup.put(PM_FC_SWITCH_ENTITY, (short) 6);
        pmDevtypeLookup.put(PM_GROUP_ENTITY, (short) 9);
        pmDevtypeLookup.put(PM_FLASH_ENTITY, (short) 13);
        pmDevtypeLookup.put(PM_SMIS_STORAGE_ENTITY, (short) 14);
        pmDevtypeLookup.put(PM_THIRDPARTY_ENTITY, (short) 19);

        // Built only after all twelve puts, so the loop sees every pair. It copies once, so a code
        // put into pmDevtypeLookup afterwards would be missing here.
        reversedPmDevtypeLookup = new HashMap<>();
        // Each entry is turned round, e.g. PM_GROUP_ENTITY with 9 gives 9 with PMGroupEntity.
        for (Map.Entry<String, Short> pmEntry : pmDevtypeLookup.entrySet()) {
            reversedPmDevtypeLookup.put(pmEntry.getValue(), pmEntry.getKey());
        }
    }

    /**
     * Maps id and type strings to a filter id. Every filter id stored here is a key of
     * pmFilterLabelLookup, so a hit can always be carried on to a label.
     */
    public static final HashMap<String, Short> pmFilterCompLookup;

    static {
        // "<id>,<type>" keys mapped to the ignore filter ids used in pmFilterLabelLookup
        pmFilterCompLookup = new HashMap<>();
        // The key is built from boxed Integers, and Integer.toString prints decimal, so 0x340 with
        // type 1 becomes the key 832,1, not 340,1. A caller must build its lookup key the same
        // way: decimal id, comma, decimal type, no spaces.
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 1).toString(), (short) 833);
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 3).toString(), (short) 833);
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 4).toString(), (short) 833);
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 5).toString(), (short) 833);
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 7).toString(), (short) 833);
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 7).toString(), (short) 833);
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 10).toString(), (short) 833);
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 12).toString(), (short) 833);
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 15).toString(), (short) 833);
        pmFilterCompLookup.put(((Integer) 0x340).toString() + "," + ((Integer) 15).toString(), (short) 833);
        // Id 0x349 prints as 841 and its keys map to 835. The 0x34C keys below (844) map to 835 as
        // well, so one filter id can be reached from several ids.
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 1).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 3).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 5).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 7).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 7).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 9).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 10).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 11).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 15).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 15).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x349).toString() + "," + ((Integer) 20).toString(), (short) 835);
        // Id 0x34A prints as 842 and maps to 836, like 0x34D (845) below. Traced: key 842,9 gives
        // 836, and pmFilterLabelLookup.get((short) 836) gives PMFilterIgnore_836.
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 1).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 3).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 5).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 7).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 7).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 9).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 10).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 11).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 15).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 15).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34A).toString() + "," + ((Integer) 20).toString(), (short) 836);
        // Id 0x34B (843) is the only id mapped to 837, for the same set of types as 0x349 and
        // 0x34A.
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 1).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 3).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 5).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 7).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 7).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 9).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 10).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 11).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 15).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 15).toString(), (short) 837);
        pmFilterCompLookup.put(((Integer) 0x34B).toString() + "," + ((Integer) 20).toString(), (short) 837);
        // Ids 0x34C (844) and 0x34D (845) list fewer types than 0x349 to 0x34B: 3, 9 and 10 have
        // no entry, so for example 844,3 is absent and get returns null.
        pmFilterCompLookup.put(((Integer) 0x34C).toString() + "," + ((Integer) 1).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x34C).toString() + "," + ((Integer) 5).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x34C).toString() + "," + ((Integer) 7).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x34C).toString() + "," + ((Integer) 7).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x34C).toString() + "," + ((Integer) 11).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x34C).toString() + "," + ((Integer) 15).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x34C).toString() + "," + ((Integer) 15).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x34C).toString() + "," + ((Integer) 20).toString(), (short) 835);
        pmFilterCompLookup.put(((Integer) 0x34D).toString() + "," + ((Integer) 1).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34D).toString() + "," + ((Integer) 5).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34D).toString() + "," + ((Integer) 7).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34D).toString() + "," + ((Integer) 7).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34D).toString() + "," + ((Integer) 11).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34D).toString() + "," + ((Integer) 15).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34D).toString() + "," + ((Integer) 15).toString(), (short) 836);
        pmFilterCompLookup.put(((Integer) 0x34D).toString() + "," + ((Integer) 20).toString(), (short) 836);
        // Id 0x352 prints as 850 and has the single type 10, so only the key 850,10 reaches filter
        // 851.
        pmFilterCompLookup.put(((Integer) 0x352).toString() + "," + ((Integer) 10).toString(), (short) 851);
        // Id 0x3B5 prints as 949; its types 4, 5 and 12 map to 809.
        pmFilterCompLookup.put(((Integer) 0x3B5).toString() + "," + ((Integer) 4).toString(), (short) 809);
        pmFilterCompLookup.put(((Integer) 0x3B5).toString() + "," + ((Integer) 5).toString(), (short) 809);
        pmFilterCompLookup.put(((Integer) 0x3B5).toString() + "," + ((Integer) 12).toString(), (short) 809);
        // Id 0x400 prints as 1024; its types 2, 13 and 14 map to 975.
        pmFilterCompLookup.put(((Integer) 0x400).toString() + "," + ((Integer) 2).toString(), (short) 975);
        pmFilterCompLookup.put(((Integer) 0x400).toString() + "," + ((Integer) 13).toString(), (short) 975);
        pmFilterCompLookup.put(((Integer) 0x400).toString() + "," + ((Integer) 14).toString(), (short) 975);
        // Ids 0x407, 0x409 and 0x40B print as 1031, 1033 and 1035 and share filter 854, each for
        // types 1 and 2 only.
        pmFilterCompLookup.put(((Integer) 0x407).toString() + "," + ((Integer) 1).toString(), (short) 854);
        pmFilterCompLookup.put(((Integer) 0x407).toString() + "," + ((Integer) 2).toString(), (short) 854);
        pmFilterCompLookup.put(((Integer) 0x409).toString() + "," + ((Integer) 1).toString(), (short) 854);
        pmFilterCompLookup.put(((Integer) 0x409).toString() + "," + ((Integer) 2).toString(), (short) 854);
        pmFilterCompLookup.put(((Integer) 0x40B).toString() + "," + ((Integer) 1).toString(), (short) 854);
        pmFilterCompLookup.put(((Integer) 0x40B).toString() + "," + ((Integer) 2).toString(), (short) 854);
    }

    /**
     * Label strings for the filter ids: each value is PMFilterIgnore_ followed by the number its
     * constant name ends in, and pmFilterLabelLookup pairs each with that number.
     */
    public static final String FilterIgnore_833 = "PMFilterIgnore_833";
    public static final String FilterIgnore_835 = "PMFilterIgnore_835";
    public static final String FilterIgnore_836 = "PMFilterIgnore_836";
    public static final String FilterIgnore_837 = "PMFilterIgnore_837";
    public static final String FilterIgnore_851 = "PMFilterIgnore_851";
    public static final String FilterIgnore_809 = "PMFilterIgnore_809";
    public static final String FilterIgnore_975 = "PMFilterIgnore_975";
    public static final String FilterIgnore_854 = "PMFilterIgnore_854";
    /**
     * Short-keyed like the other filter maps, so a lookup needs a short argument: get(833) with an
     * int misses.
     */
    public static final HashMap<Short, String> pmFilterLabelLookup;


    static {
        // Holds exactly the eight filter ids that pmFilterCompLookup can return, so the second
        // step of the two-step lookup from an id and type key to a label cannot miss once the
        // first step has found an id.
        pmFilterLabelLookup = new HashMap<>();
        pmFilterLabelLookup.put((short) 833, FilterIgnore_833);
        pmFilterLabelLookup.put((short) 835, FilterIgnore_835);
        pmFilterLabelLookup.put((short) 836, FilterIgnore_836);
        pmFilterLabelLookup.put((short) 837, FilterIgnore_837);
        pmFilterLabelLookup.put((short) 851, FilterIgnore_851);
        pmFilterLabelLookup.put((short) 809, FilterIgnore_809);
        pmFilterLabelLookup.put((short) 975, FilterIgnore_975);
        pmFilterLabelLookup.put((short) 854, FilterIgnore_854);
    }

    /**
     * Returns true only for 13, 14 and 27, the three codes that pmCompTypeToEntityType maps to
     * SWITCH_ENTITY, SWITCH_PORT_ENTITY and INTER_SWITCH_CONNECTION_ENTITY; any other value,
     * including codes absent from that map, gives false. The codes are written out here rather
     * than read from the map, so a new switch-side code added to the map needs a matching change
     * here.
     */
    public static boolean isSwitchComponent(short compType) {
        return compType == 13 || compType == 14 || compType == 27;
    }

    /**
     * Maps component type codes to entity class names. Codes 3 and 15 both give
     * STORAGE_NODE_ENTITY, so this direction is not one-to-one, and no reverse map is built for
     * it.
     */
    public static final HashMap<Short, String> pmCompTypeToEntityType;
    /**
     * Maps component type codes to element type codes; its keys are the same sixteen component
     * codes as pmCompTypeToEntityType.
     */
    public static final HashMap<Short, Short> pmCompTypeToSRGElementType;
    /**
     * Reverse of pmCompTypeToSRGElementType, filled by the loop below plus two explicit entries;
     * its keys are Short element type codes.
     */
    public static final HashMap<Short, Short> SRGElementTypeTopmCompType;

    static {
        pmCompTypeToEntityType = new HashMap<>();

        // Each key is boxed to Short by the cast. A lookup with an int expression, such as the sum
        // of two shorts, which Java types as int, needs a cast back to short or it misses.
        pmCompTypeToEntityType.put((short) 1, STORAGE_SUBSYSTEM_ENTITY);
        pmCompTypeToEntityType.put((short) 2, STORAGE_PORT_ENTITY);
        pmCompTypeToEntityType.put((short) 3, STORAGE_NODE_ENTITY);
        // Code 15 is a second code for node entities next to 3: both resolve to
        // STORAGE_NODE_ENTITY here, but they map to different element type codes in the map below.
        pmCompTypeToEntityType.put((short) 15, STORAGE_NODE_ENTITY);
        pmCompTypeToEntityType.put((short) 4, STORAGE_HOST_CONNECTION_ENTITY);
        pmCompTypeToEntityType.put((short) 5, STORAGE_IO_GROUP_ENTITY);
        pmCompTypeToEntityType.put((short) 7, STORAGE_POOL_ENTITY);
        pmCompTypeToEntityType.put((short) 10, STORAGE_RAID_ARRAY_ENTITY);
        pmCompTypeToEntityType.put((short) 11, STORAGE_MDISK_ENTITY);
        pmCompTypeToEntityType.put((short) 12, STORAGE_VOLUME_ENTITY);
        pmCompTypeToEntityType.put((short) 20, STORAGE_DISK_ENTITY);
        // Codes 13, 14 and 27 are the switch-side components, the same three that
        // isSwitchComponent tests.
        pmCompTypeToEntityType.put((short) 13, SWITCH_ENTITY);
        pmCompTypeToEntityType.put((short) 14, SWITCH_PORT_ENTITY);
        pmCompTypeToEntityType.put((short) 27, INTER_SWITCH_CONNECTION_ENTITY);
        // Codes 28 and 29 map to NAS entities; 28 gives NAS_NODE_ENTITY, not the
        // STORAGE_NODE_ENTITY that 3 and 15 give.
        pmCompTypeToEntityType.put((short) 28, NAS_NODE_ENTITY);
        pmCompTypeToEntityType.put((short) 29, NAS_FILE_SYSTEM_ENTITY);

        // Both maps are created before any put in this block, since the reverse one is filled by
        // the loop that follows the forward puts.
        pmCompTypeToSRGElementType = new HashMap<>();
        SRGElementTypeTopmCompType = new HashMap<>();
        // pmcomponenttype = srgelementtype
        pmCompTypeToSRGElementType.put((short) 1, (short) 189); // Subsystem
        pmCompTypeToSRGElementType.put((short) 2, (short) 309); // Port
        pmCompTypeToSRGElementType.put((short) 3, (short) 218); // Node
        pmCompTypeToSRGElementType.put((short) 15, (short) 233);
        pmCompTypeToSRGElementType.put((short) 15, (short) 219); // Node
        pmCompTypeToSRGElementType.put((short) 4, (short) 302); // Host Connection
        pmCompTypeToSRGElementType.put((short) 5, (short) 221); // I/O Group
        pmCompTypeToSRGElementType.put((short) 7, (short) 190); // Pool
        pmCompTypeToSRGElementType.put((short) 10, (short) 217); // Raid Array
        pmCompTypeToSRGElementType.put((short) 11, (short) 197); // MDisk
        pmCompTypeToSRGElementType.put((short) 12, (short) 194); // Volume
        pmCompTypeToSRGElementType.put((short) 20, (short) 198); // Disk
        pmCompTypeToSRGElementType.put((short) 13, (short) 186); // Switch
        pmCompTypeToSRGElementType.put((short) 14, (short) 208); // Switch Port
        pmCompTypeToSRGElementType.put((short) 27, (short) 270); // Inter Switch connection
        pmCompTypeToSRGElementType.put((short) 28, (short) 206); // NAS Node
        pmCompTypeToSRGElementType.put((short) 29, (short) 68); // NAS FileSystem
        // Copies each forward pair turned round, e.g. 7 with 190 gives 190 with 7. The forward
        // values all differ, so the loop never writes the same reverse key twice.
        for (Map.Entry<Short, Short> entry : pmCompTypeToSRGElementType.entrySet()) {
            SRGElementTypeTopmCompType.put(entry.getValue(), entry.getKey());
        }
        // These come after the loop, so they have the last word for these two keys: both element
        // types 233 and 219 resolve to component type 15, whatever single value the forward map
        // holds for 15.
        SRGElementTypeTopmCompType.put((short) 233, (short) 15);
        SRGElementTypeTopmCompType.put((short) 219, (short) 15); // Node
    }

    /**
     * Maps a base table name to a String array whose first element is a view or table and whose
     * other elements are column expressions. Two-element arrays carry only a name expression;
     * three-element arrays put an id column such as FILESYSTEM_ID before it, so code reading an
     * entry has to allow for both lengths. Every table that entityClassToBaseTableNameLookup gives
     * a server or hypervisor entity is a key here.
     */
    public static HashMap<String, String[]> serverViewAndNameLookup;


    static {
        serverViewAndNameLookup = new HashMap<>();
        // COALESCE yields HOST_NAME unless it is NULL, then IP_ADDRESS, aliased to NAME; an empty
        // HOST_NAME is not NULL and is returned as is, unlike the NULLIF form used for subsystems.
        serverViewAndNameLookup.put("T_RES_HOST", new String[]{"T_SERVER", "COALESCE(HOST_NAME, IP_ADDRESS) AS NAME"});
        serverViewAndNameLookup.put("T_RES_CONTROLLER", new String[]{"T_SUBSYSTEM_CONTROLLERS_BASE", "NAME"});
        serverViewAndNameLookup.put("T_STAT_DISK", new String[]{"T_SERVER_DISK", "NAME"});
        serverViewAndNameLookup.put(DetectabilityConstants.VOLGROUP_NAME, new String[]{"T_VOLUME_GROUP_BASE", "NAME"});
        // T_RES_FILESYSTEM and T_RES_LOGICAL_DISK read the same view but select different id and
        // name columns, so the key alone decides which pair is read.
        serverViewAndNameLookup.put("T_RES_FILESYSTEM", new String[]{"T_FILE_SYSTEM_LOGICAL_VOLUME_BASE", "FILESYSTEM_ID", "FILESYSTEM_NAME"});
        serverViewAndNameLookup.put("T_RES_LOGICAL_DISK", new String[]{"T_FILE_SYSTEM_LOGICAL_VOLUME_BASE", "LOGICAL_VOLUME_ID", "LOGICAL_VOLUME_NAME"});
        serverViewAndNameLookup.put("T_RES_DEV_ACCESS", new String[]{"T_SERVER_PATH", "NAME"});
        // EXPORT_NAME and VOLGROUP_NAME are also keys of storageViewAndNameLookup, mapped there to
        // T_NAS_EXPORT_BASE and T_NAS_POOL_BASE, so the same table name resolves to a different
        // view depending on which map is consulted.
        serverViewAndNameLookup.put(DetectabilityConstants.EXPORT_NAME, new String[]{"T_SERVER_SHARE", "EXPORT_ID", "EXPORT_NAME"});
        serverViewAndNameLookup.put("T_RES_HYPERVISOR", new String[]{"T_HYPERVISOR", "COALESCE(HOST_NAME, IP_ADDRESS) AS NAME"});
        // The VM entry has three elements while the two around it have two; the last takes
        // VIRTUAL_DISK_FILE_PATH as its name column.
        serverViewAndNameLookup.put("T_RES_VMWARE_VM", new String[]{"T_VIRTUAL_MACHINE", "ID", "NAME"});
        serverViewAndNameLookup.put("T_RES_VMWARE_VMDISK", new String[]{"T_VMDK", "VIRTUAL_DISK_FILE_PATH"});
    }

    /**
     * Same array layout as serverViewAndNameLookup, but here every entry has three elements: view,
     * id column and name expression.
     */
    public static HashMap<String, String[]> storageViewAndNameLookup;


    static {
        storageViewAndNameLookup = new HashMap<>();
        // The name is the first non-empty of USER_PROVIDED_NAME and DISPLAY_NAME, else NAME,
        // because NULLIF turns an empty string into NULL and COALESCE skips NULLs. With
        // USER_PROVIDED_NAME empty and DISPLAY_NAME lab1, NAME is lab1; with both empty or NULL,
        // the NAME column is used as it is.
        storageViewAndNameLookup.put("T_RES_STORAGE_SUBSYSTEM", new String[]{"T_STORAGE_SUBSYSTEM_BASE", "SUBSYSTEM_ID", "COALESCE(NULLIF(USER_PROVIDED_NAME, ''), NULLIF(DISPLAY_NAME, ''), NAME) AS NAME"});
        // T_RES_CONTROLLER also appears in serverViewAndNameLookup, there with two elements and no
        // ID column.
        storageViewAndNameLookup.put("T_RES_CONTROLLER", new String[]{"T_SUBSYSTEM_CONTROLLERS_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put("T_RES_PHYSICAL_VOLUME", new String[]{"T_SUBSYSTEM_DISKS_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put("T_RES_MASKING_INFO", new String[]{"T_HOST_DEFINITION_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put("T_RES_MASKING_INFO", new String[]{"T_RES_MASKING_INFO", "MASKING_INFO_ID", "HOST_ELEMENT_NAME"});
        storageViewAndNameLookup.put("T_RES_IO_GROUP", new String[]{"T_SUBSYSTEM_IO_GROUP_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put("T_RES_STORAGE_EXTENT", new String[]{"T_MDISK", "ID", "NAME"});
        storageViewAndNameLookup.put("T_RES_REDUNDANCY", new String[]{"T_MODULE_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put("T_RES_NODE", new String[]{"T_NODE_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put("T_RES_STORAGE_POOL", new String[]{"T_STORAGE_POOL_BASE", "ID", "NAME"});
        // Storage ports read T_PORT_BASE with DISPLAY_NAME, while switchViewAndNameLookup has its
        // own T_RES_PORT entry with another view and name expression.
        storageViewAndNameLookup.put("T_RES_PORT", new String[]{"T_PORT_BASE", "PORT_ID", "DISPLAY_NAME"});
        storageViewAndNameLookup.put(DetectabilityConstants.IPPORT_NAME, new String[]{"T_RES_IP_PORT", "PORT_ID", "DISPLAY_NAME"});
        storageViewAndNameLookup.put("T_RES_DISK_GROUP", new String[]{"T_RAID_ARRAY_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put("T_RES_STORAGE_VOLUME", new String[]{"T_STORAGE_VOLUME", "ID", "NAME"});
        storageViewAndNameLookup.put(DetectabilityConstants.CLUSTER_NAME, new String[]{"T_NAS_CLUSTER_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put(DetectabilityConstants.EXPORT_NAME, new String[]{"T_NAS_EXPORT_BASE", "EXPORT_ID", "NAME"});
        storageViewAndNameLookup.put(DetectabilityConstants.NAS_FILESET_NAME, new String[]{"T_NAS_FILE_SET_BASE", "ID", "NAME"});
        // The name falls back to MOUNT_POINT when NAME is NULL or empty: NAME fs1 gives fs1, an
        // empty NAME gives the mount point. The concatenated pieces supply the spaces between the
        // CASE, THEN, ELSE and END words, which an edit has to keep.
        storageViewAndNameLookup.put("T_RES_FILESYSTEM", new String[]{"T_NAS_FILESYSTEM_BASE", "ID",   "CASE WHEN (NAME IS NOT NULL AND NAME <> '') "
                                                                                                                            + "THEN NAME " +
                                                                                                                         " ELSE MOUNT_POINT END AS NAME"});
        storageViewAndNameLookup.put("T_RES_NODE", new String[]{"T_NAS_NODE_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put(DetectabilityConstants.SONAS_NSD_NAME, new String[]{"T_NAS_NSDS_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put(DetectabilityConstants.VOLGROUP_NAME, new String[]{"T_NAS_POOL_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put(DetectabilityConstants.QUOTA_DEFINITION_NAME, new String[]{"T_QUOTA_BASE", "ID", "NAME"});
        storageViewAndNameLookup.put(DetectabilityConstants.NASFS_SNAPSHOTS_NAME, new String[]{"T_NAS_SNAPSHOT_BASE", "ID", "NAME"});
    }

    /**
     * Same three-element layout as the storage map. Its keys are the four tables that
     * entityClassToBaseTableNameLookup gives switch-side entities, plus T_RES_PORT.
     */
    public static HashMap<String, String[]> switchViewAndNameLookup;


    static {
        switchViewAndNameLookup = new HashMap<>();
        // Names a switch by the first of DISPLAY_NAME and LOGICAL_NAME that is neither NULL nor
        // empty, else by SWITCH_WWN; a switch with an empty DISPLAY_NAME and LOGICAL_NAME core is
        // named core. CASE tests its branches in order, so swapping the WHEN clauses changes which
        // name wins.
        switchViewAndNameLookup.put("T_RES_SWITCH", new String[]{"T_RES_SWITCH", "SWITCH_ID", "CASE WHEN (DISPLAY_NAME IS NOT NULL AND DISPLAY_NAME <> '') "
                + "THEN DISPLAY_NAME "
                + "  WHEN (LOGICAL_NAME IS NOT NULL AND LOGICAL_NAME <> '') "
                + "THEN LOGICAL_NAME "
                + "  ELSE SWITCH_WWN END AS NAME"});
        switchViewAndNameLookup.put("T_RES_PORT", new String[]{"T_PORT_BASE", "PORT_ID",
                "CASE " +
                        " WHEN (DISPLAY_NAME IS NOT NULL AND DISPLAY_NAME <> '') "
                        + "THEN DISPLAY_NAME "
                        + "  WHEN (NAME IS NOT NULL AND NAME <> '') "
                        + "THEN NAME " +
                        " ELSE WWN END AS NAME"});
        // A blade's name column is SLOT.
        switchViewAndNameLookup.put("T_RES_SWITCH_BLADE", new String[]{"T_RES_SWITCH_BLADE", "SWITCH_BLADE_ID", "SLOT"});
        switchViewAndNameLookup.put("T_RES_FABRIC", new String[]{"T_RES_FABRIC", "FABRIC_ID", "DISPLAY_NAME"});
        // SWITCH_PORT_ENTITY maps to T_RES_SWITCH2PORT, and this entry reads the T_RES_PORT view.
        // COALESCE falls back to NAME only when DISPLAY_NAME is NULL; an empty DISPLAY_NAME is
        // returned as is.
        switchViewAndNameLookup.put("T_RES_SWITCH2PORT", new String[]{"T_RES_PORT", "PORT_ID", "COALESCE(DISPLAY_NAME, NAME) AS NAME"});
        switchViewAndNameLookup.put("T_RES_PORT", new String[]{"T_RES_PORT", "PORT_ID", "COALESCE(DISPLAY_NAME, NAME) AS NAME"});
    }

    /**
     * Maps entity class names to base table names. Several entities share a table:
     * T_RES_REDUNDANCY serves module, storage node and NAS node, T_RES_PHYSICAL_VOLUME serves
     * disks and drives, and T_RES_LOGICAL_DISK serves server logical volumes and data stores. A
     * table name therefore does not identify a single entity class.
     */
    public static HashMap<String, String> entityClassToBaseTableNameLookup;
    /**
     * Private reverse of the map above, reachable only through getResourceAttribute. Because table
     * names repeat among the forward values, each shared table keeps one entity class here: the
     * one the loop below visits last, which follows HashMap iteration order, not the order of the
     * puts.
     */
    private static HashMap<String, String> reversedEntityClassToBaseTableNameLookup;

    static {
        // Both maps are created before the puts so the loop at the end of this block can fill the
        // reverse one.
        entityClassToBaseTableNameLookup = new HashMap<>();
        reversedEntityClassToBaseTableNameLookup = new HashMap<>();
        // Server entities; the controller, disk group, file system and share tables are also given
        // to storage or NAS entities below.
        entityClassToBaseTableNameLookup.put(SERVER_ENTITY, "T_RES_HOST");
        entityClassToBaseTableNameLookup.put(SERVER_DISK_CONTROLLER_ENTITY, "T_RES_CONTROLLER");
        entityClassToBaseTableNameLookup.put(SERVER_DISK_ENTITY, "T_STAT_DISK");
        entityClassToBaseTableNameLookup.put(SERVER_DISK_GROUP_ENTITY, DetectabilityConstants.VOLGROUP_NAME);
        entityClassToBaseTableNameLookup.put(SERVER_FILE_SYSTEM_ENTITY, "T_RES_FILESYSTEM");
        entityClassToBaseTableNameLookup.put(SERVER_LOGICAL_VOLUME_ENTITY, "T_RES_LOGICAL_DISK");
        entityClassToBaseTableNameLookup.put(SERVER_PATH_ENTITY, "T_RES_DEV_ACCESS");
        entityClassToBaseTableNameLookup.put(SERVER_SHARE_ENTITY, DetectabilityConstants.EXPORT_NAME);

        entityClassToBaseTableNameLookup.put(HYPERVISOR_ENTITY, "T_RES_HYPERVISOR");
        // Data stores use T_RES_LOGICAL_DISK, the same table as server logical volumes.
        entityClassToBaseTableNameLookup.put(HYPERVISOR_DATA_STORE_ENTITY, "T_RES_LOGICAL_DISK");// Data Store
        entityClassToBaseTableNameLookup.put(HYPERVISOR_VM_ENTITY, "T_RES_VMWARE_VM");
        entityClassToBaseTableNameLookup.put(HYPERVISOR_VMDK_ENTITY, "T_RES_VMWARE_VMDISK");

        entityClassToBaseTableNameLookup.put(STORAGE_SUBSYSTEM_ENTITY, "T_RES_STORAGE_SUBSYSTEM");
        entityClassToBaseTableNameLookup.put(STORAGE_CONTROLLER_ENTITY, "T_RES_CONTROLLER");
        entityClassToBaseTableNameLookup.put(STORAGE_DISK_ENTITY, "T_RES_PHYSICAL_VOLUME");
        entityClassToBaseTableNameLookup.put(STORAGE_HOST_CONNECTION_ENTITY, "T_RES_MASKING_INFO"); // Masking
        entityClassToBaseTableNameLookup.put(STORAGE_HOST_CONNECTION_ENTITY, "T_RES_MASKING_INFO");
        entityClassToBaseTableNameLookup.put(STORAGE_IO_GROUP_ENTITY, "T_RES_IO_GROUP");
        entityClassToBaseTableNameLookup.put(STORAGE_MDISK_ENTITY, "T_RES_STORAGE_EXTENT");
        entityClassToBaseTableNameLookup.put(STORAGE_MODULE_ENTITY, "T_RES_REDUNDANCY");
        // Storage nodes and modules share T_RES_REDUNDANCY with NAS_NODE_ENTITY.
        entityClassToBaseTableNameLookup.put(STORAGE_NODE_ENTITY, "T_RES_REDUNDANCY");
        entityClassToBaseTableNameLookup.put(STORAGE_POOL_ENTITY, "T_RES_STORAGE_POOL");
        entityClassToBaseTableNameLookup.put(STORAGE_PORT_ENTITY, "T_RES_PORT");
        entityClassToBaseTableNameLookup.put(STORAGE_IP_PORT_ENTITY, DetectabilityConstants.IPPORT_NAME);
        entityClassToBaseTableNameLookup.put(STORAGE_RAID_ARRAY_ENTITY, "T_RES_DISK_GROUP");
        entityClassToBaseTableNameLookup.put(STORAGE_VOLUME_ENTITY, "T_RES_STORAGE_VOLUME");
        // Drives share T_RES_PHYSICAL_VOLUME with STORAGE_DISK_ENTITY.
        entityClassToBaseTableNameLookup.put(STORAGE_DRIVE_ENTITY, "T_RES_PHYSICAL_VOLUME");
        entityClassToBaseTableNameLookup.put(NAS_CLUSTER_ENTITY, DetectabilityConstants.CLUSTER_NAME);
        entityClassToBaseTableNameLookup.put(NAS_EXPORT_ENTITY, DetectabilityConstants.EXPORT_NAME);
        entityClassToBaseTableNameLookup.put(NAS_FILE_SET_ENTITY, DetectabilityConstants.NAS_FILESET_NAME);
        entityClassToBaseTableNameLookup.put(NAS_FILE_SYSTEM_ENTITY, "T_RES_FILESYSTEM");
        entityClassToBaseTableNameLookup.put(NAS_NODE_ENTITY, "T_RES_REDUNDANCY");
        entityClassToBaseTableNameLookup.put(NAS_NSD_ENTITY, DetectabilityConstants.SONAS_NSD_NAME);
        entityClassToBaseTableNameLookup.put(NAS_POOL_ENTITY, DetectabilityConstants.VOLGROUP_NAME);
        entityClassToBaseTableNameLookup.put(NAS_QUOTA_ENTITY, DetectabilityConstants.QUOTA_DEFINITION_NAME);
        entityClassToBaseTableNameLookup.put(NAS_SNAPSHOT_ENTITY, DetectabilityConstants.NASFS_SNAPSHOTS_NAME);

        // Switch-side entities. SWITCH_PORT_ENTITY maps to T_RES_SWITCH2PORT, not T_RES_PORT, so
        // its table stays apart from STORAGE_PORT_ENTITY's.
        entityClassToBaseTableNameLookup.put(SWITCH_ENTITY, "T_RES_SWITCH");
        entityClassToBaseTableNameLookup.put(SWITCH_PORT_ENTITY, "T_RES_SWITCH2PORT");
        entityClassToBaseTableNameLookup.put(BLADE_ENTITY, "T_RES_SWITCH_BLADE");
        entityClassToBaseTableNameLookup.put(FABRIC_ENTITY, "T_RES_FABRIC");

        // Runs after every put, so each pair is copied; for a table name that repeats, a later
        // iteration overwrites the entity class an earlier one wrote.
        for (Map.Entry<String, String> entry : entityClassToBaseTableNameLookup.entrySet()) {
            reversedEntityClassToBaseTableNameLookup.put(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Turns a base table name into a resource type code in two lookups: table name to entity class
     * through the private reverse map, then entity class to code through
     * ResourceAttribute.entityResourceType. Returns null for a null name and for a table absent
     * from entityClassToBaseTableNameLookup. For a shared table such as T_RES_REDUNDANCY, the code
     * is the one for whichever entity class the reverse map kept.
     */
    public static Short getResourceAttribute(String baseTableName) {
        // Starts as null so that each miss falls through to the single return.
        Short resourceType = null;
        // A null name skips both lookups; no null key is ever put into the reverse map.
        if (baseTableName != null) {
            // E.g. T_RES_STORAGE_POOL gives StoragePoolEntity, which is then looked up in
            // entityResourceType.
            String entityClassName = reversedEntityClassToBaseTableNameLookup.get(baseTableName);
            // entityResourceType is consulted only when the reverse map knows the table, so an
            // unknown table leaves resourceType null.
            if (entityClassName != null) resourceType = ResourceAttribute.entityResourceType.get(entityClassName);
        }
        // The result is boxed and can be null, so a caller that unboxes it to a short must check
        // for null first.
        return resourceType;
    }
}
