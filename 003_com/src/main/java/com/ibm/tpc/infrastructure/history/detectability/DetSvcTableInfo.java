package com.ibm.tpc.infrastructure.history.detectability;

import com.ibm.log.Level;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.Alias2member;
import com.ibm.tpc.infrastructure.database.objects.BackendController;
import com.ibm.tpc.infrastructure.database.objects.Chunk;
import com.ibm.tpc.infrastructure.database.objects.ChunkCllctn;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.CimkeyTapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.Cluster;
import com.ibm.tpc.infrastructure.database.objects.Controller;
import com.ibm.tpc.infrastructure.database.objects.CopyPair;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.DevAccess;
import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Disk;
import com.ibm.tpc.infrastructure.database.objects.DiskGroup;
import com.ibm.tpc.infrastructure.database.objects.ExpansionFrame;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.ExportProtocol;
import com.ibm.tpc.infrastructure.database.objects.ExternalPool;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Fabric2switch;
import com.ibm.tpc.infrastructure.database.objects.FabricTrunk;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Hba;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Host2target;
import com.ibm.tpc.infrastructure.database.objects.Hypervisor;
import com.ibm.tpc.infrastructure.database.objects.Hypervisor2VmwareDataSource;
import com.ibm.tpc.infrastructure.database.objects.IpPort;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.Lpar;
import com.ibm.tpc.infrastructure.database.objects.MacAddr;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfo;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfo2ioGroup;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.Nasfs2redundancy;
import com.ibm.tpc.infrastructure.database.objects.NasfsSnapshots;
import com.ibm.tpc.infrastructure.database.objects.NetworkInterface;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Node2hba;
import com.ibm.tpc.infrastructure.database.objects.Nsd2redundancy;
import com.ibm.tpc.infrastructure.database.objects.ObjectAccessPool;
import com.ibm.tpc.infrastructure.database.objects.ObjectAccount;
import com.ibm.tpc.infrastructure.database.objects.ObjectContainer;
import com.ibm.tpc.infrastructure.database.objects.ObjectDeviceSet;
import com.ibm.tpc.infrastructure.database.objects.ObjectIda;
import com.ibm.tpc.infrastructure.database.objects.ObjectMirror;
import com.ibm.tpc.infrastructure.database.objects.ObjectSite;
import com.ibm.tpc.infrastructure.database.objects.ObjectStoragePool;
import com.ibm.tpc.infrastructure.database.objects.ObjectVault;
import com.ibm.tpc.infrastructure.database.objects.OptimizationTierResults;
import com.ibm.tpc.infrastructure.database.objects.PhysicalPackage;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Physicalvolume2extent;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Port2port;
import com.ibm.tpc.infrastructure.database.objects.ProtocolOptions;
import com.ibm.tpc.infrastructure.database.objects.Qtree;
import com.ibm.tpc.infrastructure.database.objects.QuotaDefinition;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.Share;
import com.ibm.tpc.infrastructure.database.objects.SonasNsd;
import com.ibm.tpc.infrastructure.database.objects.StatComputer;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVirtualMachine;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.SubsystemVolumeGroup;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.objects.TResEnclosure;
import com.ibm.tpc.infrastructure.database.objects.TapeCartridge;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.TapeFrame;
import com.ibm.tpc.infrastructure.database.objects.TapeIoport;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaLocation;
import com.ibm.tpc.infrastructure.database.objects.TieringInfo;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy2extent;
import com.ibm.tpc.infrastructure.database.objects.VmwareFile;
import com.ibm.tpc.infrastructure.database.objects.VmwareMacAddr;
import com.ibm.tpc.infrastructure.database.objects.VmwarePartition;
import com.ibm.tpc.infrastructure.database.objects.VmwareVm;
import com.ibm.tpc.infrastructure.database.objects.VmwareVm2Hypervisor;
import com.ibm.tpc.infrastructure.database.objects.VmwareVmdisk;
import com.ibm.tpc.infrastructure.database.objects.VmwareVolume;
import com.ibm.tpc.infrastructure.database.objects.Vol2vg;
import com.ibm.tpc.infrastructure.database.objects.Volgroup;
import com.ibm.tpc.infrastructure.database.objects.Volume2extent;
import com.ibm.tpc.infrastructure.database.objects.WcacheClient;
import com.ibm.tpc.infrastructure.database.objects.Zone;
import com.ibm.tpc.infrastructure.database.objects.Zone2alias;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.objects.ZoneMember;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.history.detectability.interfaces.DetectabilityConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class holds all the information needed to determine
 * the key values for tables which depend upon the 
 * detectabilityService to populate other information (via detectable)
 */
public final class DetSvcTableInfo implements DetectabilityConstants {
  
  /**
   * Logger taken from ChangeDetection in the static block. It may stay null, in which case TRACE
   * also stays false.
   */
  @Deprecated
  private static ILogger traceLogger = null;

  /**
   * Class tag written on every log record from this class. It holds DetectabilityService's name,
   * so these records appear under that class.
   */
  private static String className = DetectabilityService.class.getName();  
  
  /**
   * Becomes true only when a logger was obtained and reports that it is logging. Most traceLogger
   * calls below check it first.
   */
  @Deprecated
  private static boolean TRACE = false;
  
  //property is only used internally
  private static final int DETECTABLE = 0 ;  //Also used internally to track if the field is present
  /**
   * Bit indices into each DSTable properties BitSet. The _UPD bits are what the isXxxScanned()
   * methods report, and the _AUTH bits are what the isXxxAuth() methods report. setProbeStatus()
   * and isHybrid() test them as UPD/AUTH pairs per source.
   */
  private static final int SUBSYS_CIMOM_UPD = 1 ;
  private static final int SUBSYS_CIMOM_AUTH = 2 ;
  private static final int FABRIC_AGENT_UPD = 3 ;
  private static final int FABRIC_AGENT_AUTH = 4 ;
  private static final int SWITCH_CIMOM_UPD = 5 ;
  private static final int SWITCH_CIMOM_AUTH = 6 ;
  //property is only used internally
  private static final int HAS_PROBE_STATUS = 7 ;  //Calculated in setProbeStatus()
  /**
   * Read only by isEventGen().
   */
  private static final int GENERATE_EVENTS = 8 ;
  /**
   * VMware pair, the highest index at 10. setProbeStatus() tests it, but isHybrid() does not.
   */
  private static final int VMWARE_AGENT_UPD = 9 ;
  private static final int VMWARE_AGENT_AUTH = 10 ;
  

  /**
   * Per-table overrides of the containing entity column, keyed by scan prefix.
   * getFKeyName() checks these before falling back to the table's foreign key column.
   */
  private static Hashtable <String, Hashtable<String, String>> containingEntiyForTableByScanPrefixException = null;

  static {
    // ChangeDetection may hand back no logger. The null check leaves TRACE false in that case, so
    // the guarded trace calls are skipped.
    traceLogger = ChangeDetection.getLogger();
    if (traceLogger != null) {
      TRACE = traceLogger.isLogging();
    }
    
    // Runs once, at class initialization. So the DETECTABLE bit read by isDetectableTracked() is
    // the reflected result whenever that lookup succeeds, not the row's default. setProbeStatus()
    // reads only the four UPD/AUTH pairs, so it does not depend on the first call. Both iterate
    // DSTable.values(), which forces every row and its BitSet to exist first.
    setDetectable();
    setProbeStatus();

    // The outer key is a table name and the inner key a scan prefix; the value is the column to
    // use instead of the row's fk column. Hashtable rejects null keys, so getFKeyName() with a
    // null table name throws NullPointerException.
    containingEntiyForTableByScanPrefixException = new Hashtable ();

    Hashtable <String, String> hPysicalVolume = new Hashtable ();
    // PhysicalVolume rows found with scan prefix PVM get HYPERVISOR_ID as containing column. With
    // any other prefix, getFKeyName() falls through to the row's SUBSYSTEM_ID.
    hPysicalVolume.put("PVM", "HYPERVISOR_ID");
    containingEntiyForTableByScanPrefixException.put (PhysicalVolume.getTablename(), hPysicalVolume);
    
    Hashtable <String, String> hLogicalDisk = new Hashtable ();
    // Same override for LogicalDisk, whose own row names LOGICAL_DISK_ID as its fk column.
    hLogicalDisk.put("PVM", "HYPERVISOR_ID");
    containingEntiyForTableByScanPrefixException.put (LogicalDisk.getTablename(), hLogicalDisk);
}
  
  /**
   * Builds a flag set with exactly the given bit indices turned on. Repeating an index is
   * harmless, and a call with no arguments gives an all-clear set. The initial size 11 covers
   * indices 0 to 10, the highest constant above; BitSet grows if a larger index is passed. Each
   * enum row calls this in its constructor arguments, so every row owns a separate BitSet.
   * setDetectable() and setProbeStatus() later change those sets in place.
   */
  private static BitSet createDSTableProperties (int... properties) {
    BitSet props = new BitSet(11);
    Arrays.stream(properties).forEach((int prop) -> props.set(prop));
    return props;
  }
  
  /**
   * Enum describing each DetSvc table
   *
   */
  public enum DSTable {
    
//  Table Name                   element type  table name                                 auto ID col                 fk col         properties
    T_RES_EXPANSION_FRAME      ((short)104, ExpansionFrame.getTablename(),               null                       ,"SSID",        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_ALIAS                ((short)0  , Alias.getTablename(),                        "ALIAS_ID"                 ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_ALIAS2MEMBER         ((short)1  , Alias2member.getTablename(),                 "ALIAS2MEMBER_ID"          ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    /**
     * SWITCH_CIMOM_UPD has no SWITCH_CIMOM_AUTH beside the complete subsystem pair here. So
     * setProbeStatus() sets HAS_PROBE_STATUS, and the first branch of isHybrid() returns true.
     */
    T_RES_CIMKEY_PORT          ((short)2  , CimkeyPort.getTablename(),                   "CIMKEY_PORT_ID"           ,null,          createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, SWITCH_CIMOM_UPD)),
    T_RES_CIMKEY_SUBSYSTEM     ((short)3  , CimkeySubsystem.getTablename(),              "CIMKEY_SUBSYSTEM_ID"      ,null,          createDSTableProperties(SUBSYS_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_CIMKEY_SWITCH        ((short)4  , CimkeySwitch.getTablename(),                 null                       ,null,          createDSTableProperties(SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_CIMKEY_VOLUME        ((short)5  , CimkeyVolume.getTablename(),                 null                       ,null,          createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    /**
     * Both CIMOM sources carry UPD and AUTH, so no pair is unmatched. HAS_PROBE_STATUS ends false,
     * and isHybrid() returns false in every branch.
     */
    T_RES_CIMOM2NAMESPACE      ((short)6  , Cimom2namespace.getTablename(),              null                       ,"CIMOM_ID",    createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, SWITCH_CIMOM_UPD, SWITCH_CIMOM_AUTH)),
    T_RES_DATA_PATH            ((short)7  , DataPath.getTablename(),                     null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_DEVICE_AGENT         ((short)8  , DeviceAgent.getTablename(),                  "DEVICE_AGENT_ID"          ,null,          createDSTableProperties(FABRIC_AGENT_UPD)),
    T_RES_DISK_GROUP           ((short)9  , DiskGroup.getTablename(),                    null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_FABRIC               ((short)10 , Fabric.getTablename(),                       "FABRIC_ID"                ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_FABRIC2SWITCH        ((short)11 , Fabric2switch.getTablename(),                "FABRIC2SWITCH_ID"         ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_HBA                  ((short)12 , Hba.getTablename(),                          "HBA_ID"                   ,"HOST_ID",     createDSTableProperties(FABRIC_AGENT_UPD, GENERATE_EVENTS)),
    T_RES_LPAR                 ((short)13 , Lpar.getTablename(),                         null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    /**
     * The subsystem pair is complete, and fabric agent and switch CIMOM add updates without
     * authority. isHybrid() is true through its first branch.
     */
    T_RES_NODE                 ((short)14 , Node.getTablename(),                         "NODE_ID"                  ,"TAPE_LIBRARY_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_NODE2HBA             ((short)15 , Node2hba.getTablename(),                     "NODE2HBA_ID"              ,null,          createDSTableProperties(FABRIC_AGENT_UPD, GENERATE_EVENTS)),
    /**
     * The only row that lists DETECTABLE. The bit is just a starting value, and setDetectable()
     * replaces it whenever the reflected column lookup succeeds.
     */
    T_RES_EXTERNAL_POOL        ((short)16 , ExternalPool.getTablename(),                 "EXTERNAL_POOL_ID"         ,"SUBSYSTEM_ID",createDSTableProperties(DETECTABLE, SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_OBJECT_ACCESS_POOL   ((short)17 , ObjectAccessPool.getTablename(),             "ACCESS_POOL_ID"           ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    T_RES_PHYSICAL_PACKAGE     ((short)18 , PhysicalPackage.getTablename(),              null                       ,null,          createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    /**
     * The SUBSYSTEM_ID fk column here is replaced by HYPERVISOR_ID for scan prefix PVM through the
     * override table.
     */
    T_RES_PHYSICAL_VOLUME      ((short)19 , PhysicalVolume.getTablename(),               null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS, VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    T_RES_PORT                 ((short)20 , Port.getTablename(),                         "PORT_ID"                  ,"SUBSYSTEM_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_PORT2PORT            ((short)21 , Port2port.getTablename(),                    "PORT2PORT_ID"             ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_REDUNDANCY           ((short)23 , Redundancy.getTablename(),                   null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_STORAGE_EXTENT       ((short)24 , StorageExtent.getTablename(),                null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_STORAGE_POOL         ((short)25 , StoragePool.getTablename(),                  null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    /**
     * Subsystem and fabric updates without any authority bit. HAS_PROBE_STATUS is set, but
     * isHybrid() is false because no source is both updater and authority.
     */
    T_RES_STORAGE_SUBSYSTEM    ((short)26 , StorageSubsystem.getTablename(),             "SUBSYSTEM_ID"             ,null,          createDSTableProperties(SUBSYS_CIMOM_UPD, FABRIC_AGENT_UPD, GENERATE_EVENTS)),
    T_RES_STORAGE_VOLUME       ((short)27 , StorageVolume.getTablename(),                null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_ENCLOSURE            ((short)103, TResEnclosure.getTablename(),                null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_SWITCH               ((short)28 , Switch.getTablename(),                       "SWITCH_ID"                ,null,          createDSTableProperties(SUBSYS_CIMOM_UPD, FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_SWITCH_BLADE         ((short)29 , SwitchBlade.getTablename(),                  "SWITCH_BLADE_ID"          ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_SWITCH2PORT          ((short)30 , Switch2port.getTablename(),                  "SWITCH2PORT_ID"           ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_TAPE_CARTRIDGE       ((short)31 , TapeCartridge.getTablename(),                null                       ,"TAPE_LIBRARY_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    T_RES_TAPE_DRIVE           ((short)32 , TapeDrive.getTablename(),                    "TAPE_DRIVE_ID"            ,"TAPE_LIBRARY_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_TAPE_FRAME           ((short)33 , TapeFrame.getTablename(),                    null                       ,"TAPE_LIBRARY_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    T_RES_TAPE_IOPORT          ((short)34 , TapeIoport.getTablename(),                   null                       ,"TAPE_LIBRARY_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    /**
     * SUBSYS_CIMOM_UPD without SUBSYS_CIMOM_AUTH, so HAS_PROBE_STATUS is set and
     * isSubsysCIMOMAuth() answers false.
     */
    T_RES_TAPE_LIBRARY         ((short)35 , TapeLibrary.getTablename(),                  "TAPE_LIBRARY_ID"          ,null,          createDSTableProperties(SUBSYS_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_TAPE_MEDIA_CHANGER   ((short)36 , TapeMediaChanger.getTablename(),             "TAPE_MEDIA_CHANGER_ID"    ,"TAPE_LIBRARY_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_VOLUME2EXTENT        ((short)37 , Volume2extent.getTablename(),                null                       ,null,          createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    T_RES_ZONE                 ((short)38 , Zone.getTablename(),                         "ZONE_ID"                  ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_ZONE_MEMBER          ((short)39 , ZoneMember.getTablename(),                   "ZONE_MEMBER_ID"           ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_ZONE2ALIAS           ((short)40 , Zone2alias.getTablename(),                   "ZONE2ALIAS_ID"            ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_ZONE2MEMBER          ((short)41 , Zone2member.getTablename(),                  null                       ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),  
    T_RES_ZSET                 ((short)42 , Zset.getTablename(),                         "ZSET_ID"                  ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    T_RES_ZSET2ZONE            ((short)43 , Zset2zone.getTablename(),                    "ZSET2ZONE_ID"             ,null,          createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),
    
    
    //vmware tables
    T_RES_CHUNK                ((short)46  ,Chunk.getTablename(),                        null                       ,"HYPERVISOR_ID", createDSTableProperties(VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    T_RES_CHUNK_CLLCTN         ((short)47  ,ChunkCllctn.getTablename(),                  null                       ,"HYPERVISOR_ID", createDSTableProperties(VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    /**
     * The VMware pair is complete, so HAS_PROBE_STATUS stays clear and isVmwareAgentAuth() answers
     * true.
     */
    T_RES_CONTROLLER           ((short)48  ,Controller.getTablename(),                   "CONTROLLER_ID"            ,"COMPUTER_ID",   createDSTableProperties(VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    T_RES_DEV_ACCESS           ((short)49  ,DevAccess.getTablename(),                    null                       ,"HYPERVISOR_ID", createDSTableProperties(VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    T_RES_FILESYSTEM           ((short)50  ,Filesystem.getTablename(),                   null                       ,"COMPUTER_ID",   createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS, VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    /**
     * The id and fk column are both COMPUTER_ID. VMWARE_AGENT_UPD has no VMWARE_AGENT_AUTH, which
     * sets HAS_PROBE_STATUS even though the subsystem pair is complete.
     */
    T_RES_HOST                 ((short)51  ,Host.getTablename(),                         "COMPUTER_ID"              ,"COMPUTER_ID",   createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS, VMWARE_AGENT_UPD)),
    /**
     * A lone VMWARE_AGENT_UPD sets HAS_PROBE_STATUS. isHybrid() stays false because it ignores
     * VMware bits.
     */
    T_RES_HYPERVISOR           ((short)52  ,Hypervisor.getTablename(),                   "HYPERVISOR_ID"            ,null,            createDSTableProperties(VMWARE_AGENT_UPD)),
    /**
     * The row's fk column is LOGICAL_DISK_ID. For scan prefix PVM, getFKeyName() returns
     * HYPERVISOR_ID instead.
     */
    T_RES_LOGICAL_DISK         ((short)53  , LogicalDisk.getTablename(),                 null                       ,"LOGICAL_DISK_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS, VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    T_RES_SHARE                ((short)54  , Share.getTablename(),                       null                       ,"COMPUTER_ID",   createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS, VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    T_RES_VMWARE_FILE          ((short)55  , VmwareFile.getTablename(),                  null                       ,"HYPERVISOR_ID", createDSTableProperties(VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    T_RES_VMWARE_MAC_ADDR      ((short)56  , VmwareMacAddr.getTablename(),               "VMWARE_MAC_ADDR_ID"       ,null,            createDSTableProperties(VMWARE_AGENT_UPD)),
    T_RES_VMWARE_PARTITION     ((short)57  , VmwarePartition.getTablename(),             null                       ,"HYPERVISOR_ID", createDSTableProperties(VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    T_RES_VMWARE_VM            ((short)58  , VmwareVm.getTablename(),                    "VM_ID"                    ,null,            createDSTableProperties(VMWARE_AGENT_UPD)),
    T_RES_VMWARE_VMDISK        ((short)59  , VmwareVmdisk.getTablename(),                "VMDISK_ID"                ,null,            createDSTableProperties(VMWARE_AGENT_UPD)),
    T_RES_VMWARE_VOLUME        ((short)60  , VmwareVolume.getTablename(),                null                       ,"HYPERVISOR_ID", createDSTableProperties(VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    T_STAT_COMPUTER            ((short)61  , StatComputer.getTablename(),                "COMPUTER_ID"              ,null,            createDSTableProperties(VMWARE_AGENT_UPD)),
    T_STAT_DISK                ((short)62  , Disk.getTablename(),                        null                       ,"HYPERVISOR_ID", createDSTableProperties(VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),
    
    T_RES_VDISK_COPY          ((short)65  ,    VdiskCopy.getTablename(),                "VDISK_COPY_ID"            ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    
    T_RES_VDISK_COPY2EXTENT   ((short)66  , VdiskCopy2extent.getTablename(),           null                       ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    
    T_RES_MASKING_INFO        ((short)69  , MaskingInfo.getTablename(),                "MASKING_INFO_ID"          ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    
    /**
     * This row uses SSID as its containing column, not SUBSYSTEM_ID.
     */
    T_RES_HOST2TARGET         ((short)71  , Host2target.getTablename(),                "HOST2TARGET_ID"           ,"SSID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    
    T_RES_VOL2VG              ((short)72  , Vol2vg.getTablename(),                     "VOL2VG_ID"                ,null, createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),

    T_RES_MAC_ADDR            ((short)73  , MacAddr.getTablename(),             "MAC_ADDR_ID"           ,"HOST_ID", createDSTableProperties(VMWARE_AGENT_UPD, VMWARE_AGENT_AUTH)),

    T_QUOTA_DEFINITION        ((short)82  , QuotaDefinition.getTablename(),            "QUOTA_ID"                 ,"FILER_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),

    T_RES_EXPORT              ((short)75 , Export.getTablename(),                       "EXPORT_ID"                 ,"COMPUTER_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),

    T_RES_EXPORT_PROTOCOL     ((short)76 , ExportProtocol.getTablename(), "EXPORT_PROTOCOL_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),

    T_RES_PROTOCOL_OPTIONS    ((short)77,      ProtocolOptions.getTablename(), "PROTOCOL_OPTIONS_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),

    T_RES_VOLGROUP              ((short)78,     Volgroup.getTablename(), "VOLGROUP_ID", "COMPUTER_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_NAS_FILESET          ((short)79 ,   NasFileset.getTablename(), "NAS_FILESET_ID", "SUBSYSTEM_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_SONAS_NSD                ((short)80 , SonasNsd.getTablename(),"LOGICAL_DISK_ID","SUBSYSTEM_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_DEVICE_PERSONALITY                ((short)81 , DevicePersonality.getTablename(),"DEVICE_PERSONALITY_ID","SUBSYSTEM_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),

    T_RES_WCACHE_CLIENT       ((short)83,      WcacheClient.getTablename(), "WCACHE_CLIENT_ID", "SUBSYSTEM_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),

    T_RES_TIERING_INFO        ((short)84,      TieringInfo.getTablename(), "TIERING_INFO_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_COPY_PAIR           ((short)85,      CopyPair.getTablename(), "COPY_PAIR_ID", null, createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_FABRIC_TRUNK        ((short)87,      FabricTrunk.getTablename(), "TRUNK_ID", null,
        createDSTableProperties(FABRIC_AGENT_UPD, SWITCH_CIMOM_UPD, GENERATE_EVENTS)),

    T_RES_NASFS_SNAPSHOTS     ((short)88,  NasfsSnapshots.getTablename(), "NASFS_SNAPSHOTS_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_NASFS2REDUNDANCY    ((short)89,  Nasfs2redundancy.getTablename(), "NASFS2REDUNDANCY_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_NSD2REDUNDANCY      ((short)90,  Nsd2redundancy.getTablename(), "NSD2REDUNDANCY_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_OBJECT_ACCOUNT      ((short)91,  ObjectAccount.getTablename(), "OBJECT_ACCOUNT_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_OBJECT_CONTAINER    ((short)92,  ObjectContainer.getTablename(), "OBJECT_CONTAINER_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_CLUSTER             ((short)93,  Cluster.getTablename(), "CLUSTER_ID", null, createDSTableProperties(VMWARE_AGENT_UPD)),

    T_RES_OBJECT_DEVICE_SET  ((short)95, ObjectDeviceSet.getTablename(), "OBJECT_DEVICE_SET_ID",
        "SUBSYSTEM_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_OBJECT_SITE         ((short)96,  ObjectSite.getTablename(), "OBJECT_SITE_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_OBJECT_VAULT        ((short)97,  ObjectVault.getTablename(), "OBJECT_VAULT_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_OBJECT_IDA          ((short)98,  ObjectIda.getTablename(), "OBJECT_IDA_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_RES_OBJECT_MIRROR       ((short)99,  ObjectMirror.getTablename(), "OBJECT_MIRROR_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    T_NETWORK_INTERFACE       ((short)100,  NetworkInterface.getTablename(), "ID", "STORAGE_SYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
        
    T_QTREE                   ((short)101,  Qtree.getTablename(), "ID", "STORAGE_SYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    
    T_RES_OBJECT_STORAGE_POOL  ((short)94,  ObjectStoragePool.getTablename(), "STORAGE_POOL_ID", "SUBSYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
        
    T_STORAGE_VIRTUAL_MACHINE ((short)102,  StorageVirtualMachine.getTablename(), "ID", "STORAGE_SYSTEM_ID",
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
        
    T_PLAN_OPTIMIZATION_TIER_RESULTS  ((short)86,  OptimizationTierResults.getTablename(), "TIER_RESULTS_ID", null,
        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
        
    T_RES_CIMKEY_TAPE_LIBRARY   ((short)67,  CimkeyTapeLibrary.getTablename(), "CIMKEY_TAPE_LIBRARY_ID", null,
        createDSTableProperties(SUBSYS_CIMOM_UPD, GENERATE_EVENTS)),
        
        
    /**
     * Only GENERATE_EVENTS and VMWARE_AGENT_UPD are set. HAS_PROBE_STATUS is on, while isHybrid()
     * and every subsystem, fabric and switch query answer false.
     */
    T_RES_VMWARE_VM2_HYPERVISOR ((short)64 ,VmwareVm2Hypervisor.getTablename(),                         "VMWARE_VM2_HYPERVISOR_ID", null, createDSTableProperties(GENERATE_EVENTS, VMWARE_AGENT_UPD)),
    
    T_RES_PHYSICALVOLUME2EXTENT ((short)44 , Physicalvolume2extent.getTablename(), null, null, createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    
    T_RES_TAPE_MEDIA_LOCATION   ((short)45, TapeMediaLocation.getTablename(), null, "TAPE_LIBRARY_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),
    
    T_RES_HYPERVISOR2_VMWARE_DATA_SOURCE((short)63, Hypervisor2VmwareDataSource.getTablename(), "HYPERVISOR2_VMW_DATA_SOURCE_ID", null, createDSTableProperties(GENERATE_EVENTS, VMWARE_AGENT_UPD)),
    
    
    /**
     * getAutoIDName() returns MASKING_INFO_ID both for this table and for T_RES_MASKING_INFO.
     */
    T_RES_MASKING_INFO2IO_GROUP  ((short)74  , MaskingInfo2ioGroup.getTablename(),        "MASKING_INFO_ID"          ,"SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    
    T_RES_SUBSYSTEM_VOLUME_GROUP((short)70 , SubsystemVolumeGroup.getTablename(),        "VGID"                     ,"SSID",        createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),    
    /**
     * Shares the PORT_ID auto id column name with T_RES_PORT.
     */
    T_RES_IP_PORT              ((short)105, IpPort.getTablename(),                       "PORT_ID"                  ,"SUBSYSTEM_ID", createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH, GENERATE_EVENTS)),
    T_RES_BACKEND_CONTROLLER   ((short)106,  BackendController.getTablename(),           null                       ,"OWNING_SUBSYSTEM_ID",createDSTableProperties(SUBSYS_CIMOM_UPD, SUBSYS_CIMOM_AUTH)),

    /**
     * Ends the constant list. A repeated table name leaves only the last-declared row reachable
     * through NAME2DSTABLE.
     */
    ;    
    /**
     * Element type number returned by getElementType(). The numbers do not run in declaration
     * order.
     */
    private short number;
    private String table;
    private String idCol;
    /**
     * Null when the table has no containing-entity column. getFKeyName() returns it unless an
     * override matches.
     */
    private String fkCol;
    /**
     * Mutable and shared. setDetectable() and setProbeStatus() write into it after construction,
     * and getProperties() hands out this same instance.
     */
    private BitSet properties = null;
    
    /**
     * Constructor
     *
     */
    private DSTable(short number, String table, String idCol, String fkCol, BitSet properties) {
      // Stores the arguments as given. The BitSet is kept, not copied, which is what lets the
      // static initializers change the row's flags later.
      this.number = number;
      this.table = table;
      this.idCol = idCol;
      this.fkCol = fkCol;
      this.properties = properties;
    }
    
    /**
     * @return the element type number
     */
    public short getNumber() {
      return number;
    }
    
    /**
     * @return the table name
     */
    public String getTable() {
      return table;
    }
    
    /**
     * @return the name of the auto generated id column
     */
    public String getAutoIdColumn() {
      return idCol;
    }
    
    /**
     * @return the name of the foreign key column
     */
    public String getfkColumn() {
      return fkCol;
    }
    
    /**
     * @return the properties bitmap
     */
    public BitSet getProperties() {
      // Returns the live set, so changes made by a caller alter what every isXxx() lookup reports
      // for this table.
      return properties;
    }
    
    /**
     * @return if the specified property is set
     */
    public boolean isProperty(int property) {
      // Any index above 10 reads false. A negative index throws IndexOutOfBoundsException from
      // BitSet.
      return properties.get(property);
    }
    
    /**
     * Static map to hold each table name and resulting DSTable.
     */
    private static final Map <String, DSTable> NAME2DSTABLE = new HashMap <>();
    
    /*
     * Initialize the map
     */
    static {
      // Runs when DSTable initializes, after all constants exist. put() replaces any earlier
      // constant with the same table name and its return value is discarded. The map is written
      // only here and afterwards only read.
      Arrays.stream(DSTable.values()).forEach((DSTable dst) -> {
        DSTable table = NAME2DSTABLE.put(dst.getTable(), dst);
        });
    }
    
    /**
     * Get the DSTable enum for the specified table name 
     * @param name the table name
     * @return the DSTable enum
     */
    public static DSTable getDSTable(String name) {
      // Returns null when no row has that table name. Callers below treat null as "not a catalogue
      // table".
      return NAME2DSTABLE.get(name);
    }
  }

  /*
   * for each table, determine whether or not
   * the detectability column is in the table
   */
  static void setDetectable() {

    String T          = null;
    int tableInt = 0;
    Class tableClass  = null;
    Method methodToExecute = null;
    ColumnInfo ciDet = null;
    String methodName = "setDetectable";

    //for each table
    for (DSTable table : DSTable.values()) {

      T = table.getTable();

      //get the class
      tableClass = DetSvcUtils.getHelperSuper(T);

      //get the properties
      BitSet properties = table.getProperties();
      
      // Failures are caught per table inside the loop. A missing getColumnInfo(String), or a
      // failing invocation, leaves that row's DETECTABLE bit at its enum-row value, and the loop
      // moves on to the next table.
      try {
        // getDeclaredMethod finds only a getColumnInfo(String) declared on that exact class, not
        // an inherited one. In the invoke, the String[] is taken as the whole argument array, so
        // the single argument passed is "DETECTABLE".
        if (tableClass != null) {

          //get the method
          methodToExecute = tableClass.getDeclaredMethod("getColumnInfo", String.class);

          //get the detectability column
          ciDet = (ColumnInfo) methodToExecute.invoke(tableClass, new String[]{"DETECTABLE"}) ;

          //record whether the detectability column is present
          if (ciDet != null) {
            // Bit 0 is DETECTABLE. From here on, the presence of the column decides it, not the
            // enum row.
            properties.set(0, true);
          } else {
            properties.set(0, false);
          }
        } else {
          // Reached when DetSvcUtils returns no class for the table name. The DETECTABLE bit then
          // keeps its enum-row value.
          traceLogger.text(Level.DEBUG_MIN, className, methodName, "Failed to get helper for " + T);
        }
      } catch (Throwable t) {
        //log the error
        if (TRACE) {
          // Logged only when tracing; otherwise the failure passes silently.
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
        }
        if (TRACE) {
          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, 1);
        }
      }
    }
  }

  /**
   * set the HAS_PROBE_STATUS BitSet for each table
   */
  private static void setProbeStatus() {
    //for each table
    for (DSTable table : DSTable.values()) {
 
      //get the properties
      BitSet properties = table.getProperties();

      //does the table get detectability information
      if ((properties.get(SUBSYS_CIMOM_UPD)   && !properties.get(SUBSYS_CIMOM_AUTH)) ||
          (properties.get(FABRIC_AGENT_UPD)   && !properties.get(FABRIC_AGENT_AUTH)) ||
          (properties.get(VMWARE_AGENT_UPD)    && !properties.get(VMWARE_AGENT_AUTH)) ||        	    
          (properties.get(SWITCH_CIMOM_UPD)   && !properties.get(SWITCH_CIMOM_AUTH))) {
        // A table gets HAS_PROBE_STATUS when any source updates it without being its authority.
        // T_RES_HBA has FABRIC_AGENT_UPD and no FABRIC_AGENT_AUTH, so its bit is set.
        // T_RES_EXPANSION_FRAME has only the complete subsystem pair, so its bit is cleared. No
        // row sets FABRIC_AGENT_AUTH, so every table with FABRIC_AGENT_UPD ends up with this bit.
        properties.set(HAS_PROBE_STATUS, true);
      
      } else {
        // Clearing explicitly makes the bit depend only on the UPD/AUTH pairs, even if a row had
        // listed HAS_PROBE_STATUS itself.
        properties.set(HAS_PROBE_STATUS, false);
      }
    }
  }
  
  /**
   * Resolves the column naming a row's containing entity. The override wins when both the table
   * and the scan prefix match: (LogicalDisk table, "PVM") gives HYPERVISOR_ID, while any other
   * prefix gives LOGICAL_DISK_ID from the row. Unknown tables give null. A null table name, or a
   * null prefix for PhysicalVolume or LogicalDisk, throws NullPointerException from Hashtable.
   */
  public static String getFKeyName (String tableName, String scanPrefix) {
      //checks for cross domain containment override
    if (containingEntiyForTableByScanPrefixException != null &&
        containingEntiyForTableByScanPrefixException.get(tableName) != null &&
        containingEntiyForTableByScanPrefixException.get(tableName).containsKey(scanPrefix)) {
        return containingEntiyForTableByScanPrefixException.get(tableName).get(scanPrefix);
    }
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      // May itself be null for a known table whose row has no containing column.
      return table.getfkColumn();
    } else {
      return null;
    }
  }
  
  /**
   * Returns null for unknown tables and also for known tables whose row has no auto id column. A
   * null result does not tell the two apart; isDetSvcTable() does.
   */
  public static String getAutoIDName (String tableName) {
      String autoIdName = null;
      DSTable table = DSTable.getDSTable(tableName);
      if (table != null) {
        autoIdName = table.getAutoIdColumn();
      } 
      return autoIdName;
  }
  
  public static boolean isDetSvcTable (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    return (table != null);
  }
  
  /**
   * True when setProbeStatus() found an unmatched UPD/AUTH pair for the table; false for unknown
   * names.
   */
  public static boolean isProbeStatusUpd (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(HAS_PROBE_STATUS);
    } else {
      return false;
    }
  }
  
  /**
   * Reports the result of the reflected column check in setDetectable(). It falls back to the enum
   * row's value when that check failed for the table.
   */
  public static boolean isDetectableTracked (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(DETECTABLE);
    } else {
      return false;
    }
  }
  
  /**
   * This method and the similar ones below each read a single flag. An unknown table name answers
   * false rather than throwing.
   */
  public static boolean isSubsysCIMOMScanned (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(SUBSYS_CIMOM_UPD);
    } else {
      return false;
    }
  }
  
  public static boolean isSubsysCIMOMAuth (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(SUBSYS_CIMOM_AUTH);
    } else {
      return false;
    }
  }
  
  public static boolean isFabricAgentScanned (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(FABRIC_AGENT_UPD);
    } else {
      return false;
    }
  }
  
  public static boolean isFabricAgentAuth (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(FABRIC_AGENT_AUTH);
    } else {
      return false;
    }
  }
  
  public static boolean isSwitchCIMOMScanned (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(SWITCH_CIMOM_UPD);
    } else {
      return false;
    }
  }
  
  public static boolean isSwitchCIMOMAuth (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(SWITCH_CIMOM_AUTH);
    } else {
      return false;
    }
  }
  
  /**
   * No getter for VMWARE_AGENT_UPD appears here; only setProbeStatus() reads that bit.
   */
  public static boolean isVmwareAgentAuth (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(VMWARE_AGENT_AUTH);
    } else {
      return false;
    }
  }


  
  public static boolean isEventGen (String tableName) {
    DSTable table = DSTable.getDSTable(tableName);
    if (table != null) {
      return table.isProperty(GENERATE_EVENTS);
    } else {
      return false;
    }
  }
  
  /**
   * True when one of the subsystem CIMOM, fabric agent and switch CIMOM sources both updates the
   * table and is its authority, while another of those three updates it without authority. The
   * VMware pair is ignored. T_RES_PORT has all three updates but no authority bit, so every branch
   * fails and it returns false. T_RES_NODE adds SUBSYS_CIMOM_AUTH and returns true.
   */
  public static boolean isHybrid (String tableName) {
    
    boolean subSysUpd   = false;
    boolean fabAgtUpd   = false;
    boolean swiCimUpd   = false;
    boolean subSysAuth  = false;
    boolean fabAgtAuth  = false;
    boolean swiCimAuth  = false;
    
    String methodName = "isHybrid";
    
    DSTable table = DSTable.getDSTable(tableName);
    
    if (table != null) {
      subSysUpd    = table.isProperty(SUBSYS_CIMOM_UPD);
      fabAgtUpd    = table.isProperty(FABRIC_AGENT_UPD);
      swiCimUpd    = table.isProperty(SWITCH_CIMOM_UPD);
      subSysAuth   = table.isProperty(SUBSYS_CIMOM_AUTH);
      fabAgtAuth   = table.isProperty(FABRIC_AGENT_AUTH);
      swiCimAuth   = table.isProperty(SWITCH_CIMOM_AUTH);
      
      // Subsystem CIMOM is the authority, and the fabric agent or switch CIMOM is a
      // non-authoritative updater.
      if (subSysUpd && subSysAuth && ((fabAgtUpd && !fabAgtAuth) || (swiCimUpd && !swiCimAuth))) {
            if (TRACE) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, methodName + " is returning true");
            }
            return true;
      } else if (fabAgtUpd && fabAgtAuth && ((subSysUpd && !subSysAuth) || (swiCimUpd && !swiCimAuth))) {
            if (TRACE) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, methodName + " is returning true");
            }
            // This branch needs FABRIC_AGENT_AUTH, which no row sets, so it cannot match for the
            // current rows.
            return true;
      } else if (swiCimUpd && swiCimAuth && ((fabAgtUpd && !fabAgtAuth) || (subSysUpd && !subSysAuth))) {
            if (TRACE) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, methodName + " is returning true");
            }
            // Only T_RES_CIMOM2NAMESPACE sets SWITCH_CIMOM_AUTH. There the other sources have no
            // unmatched update, so that table ends in the false branch.
            return true;
      } else {
            if (TRACE) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, methodName + " is returning false");
            }
          return false;
      }  
      //end table != null
    } else {
      // Unknown tables are never hybrid.
      return false;
    }
  }

  //map the inventory scanner type to its meta scanner type code
  public static int getMetaScannerClass(String scannerClass) {
    // Maps a scanner type name to a code by exact, case-sensitive match. TapeScanType shares code
    // 100 with StorageSubsystemScanType, and any other name returns -1. A null name throws
    // NullPointerException from equals.
    if (scannerClass.equals("StorageSubsystemScanType")) {
      return 100;
    }
    if (scannerClass.equals("FabricScanType")) {
      return 101;
    }
    if (scannerClass.equals("SwitchScanType")) {
      return 102;
    }
    if (scannerClass.equals("TapeScanType")) {
      return 100;
    }
    if (scannerClass.equals("VMwareScanType")) {
      return 103;
    }

    return -1;
  }

  /**
   * Unlike the other lookups, this one has no null check. An unknown name makes getDSTable()
   * return null and the call throws NullPointerException, so the name must be one for which
   * isDetSvcTable() is true.
   */
  public static short getElementType (String tableName) {
      return DSTable.getDSTable(tableName).getNumber();
  }
}
