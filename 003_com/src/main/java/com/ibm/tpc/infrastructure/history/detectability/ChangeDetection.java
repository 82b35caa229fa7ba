/*
 * Keeps a saved copy (a snapshot) of chosen column values for storage, fabric, switch, host, node
 * and tape resources, and reports a device-property-change event when a later job finds a saved
 * value changed. Static tables are filled once at class load. For each tracked table they give the
 * id column, the watched columns and the helper class whose getCursor reads current values. The
 * companion class named after it plus AttributeSnapshot reads and writes the saved copy, and
 * further tables list which child tables belong to a parent table. Constructing an instance
 * snapshots everything the snapshot-entities query lists; startNew then snapshots newly found
 * entities, and complete compares current values with the snapshots, sends events through the
 * event monitor service and rewrites the snapshots. Fabric and switch ids arrive as numeric ids
 * and are swapped for WWNs first, because their tracked rows are keyed by WWN.
 */
package com.ibm.tpc.infrastructure.history.detectability;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.ibm.tpc.infrastructure.database.objects.BackendController;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Fabric2switch;
import com.ibm.tpc.infrastructure.database.objects.Hba;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Node2computer;
import com.ibm.tpc.infrastructure.database.objects.Pe2node;
import com.ibm.tpc.infrastructure.database.objects.PhyPe;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Port2parent;
import com.ibm.tpc.infrastructure.database.objects.Port2port2fabric;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;
import com.ibm.tpc.infrastructure.database.objects.Zone;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.sql.SqlAttribute;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Instances hold only tokenid; the lookup tables, the event service and the trace state are
 * static, are shared by every instance and are filled once in the static initializer.
 */
public class ChangeDetection {
  private static EventCorrelatorFactory eventCorrelatorFactory = null;

  /**
   * Maps a tracked table name to its ChangeDetectionElement: the id column, the watched columns,
   * two type codes (-1 where none is set) and the helper class name. Keys are names as
   * normalizeType returns them, so T_RES_PORT, T_RES_PORT2PORT and T_RES_NODE2HBA are found only
   * under their T_VIEW_ names. A lookup that finds no entry makes the callers do nothing for that
   * table.
   */
  private static Hashtable hChangeDetection = null;

  /**
   * Maps a parent table name to a Vector of AssociatedEntityElement, each naming a child table and
   * the child column that holds the parent's id. For example, a T_RES_HBA row belongs to the host
   * whose id is in its HOST_ID. Snapshotting a parent pulls in its children, and a new child is
   * snapshotted when its parent already has one. T_VIEW_PORT2PARENT appears under four parents,
   * each time with a different column.
   */
  private static Hashtable assocEntity = null;

  /**
   * The field is named with its class prefix because it is declared further down; since that
   * declaration has no initializer of its own, the Class cached here is kept, and the name string
   * is used in every trace record.
   */
  private static String thisClassName =
  (ChangeDetection.changeDetectionClass == null
   ? (ChangeDetection.changeDetectionClass = classForName("com.ibm.tpc.infrastructure.history.detectability.ChangeDetection"))
   : ChangeDetection.changeDetectionClass)
  .getName();

  /**
   * Set once, at the end of the static initializer, from the logger's isLogging; it stays false
   * when DBConstants returns no logger, so the guarded trace calls never reach a null traceLogger.
   */
  private static boolean TRACE = false;

  private static ILogger traceLogger = null;

  /**
   * The trace logger of change detection: the database layer's, which each instance also uses.
   */
  static ILogger getLogger() {
    return DBConstants.getLogger();
  }

  /**
   * GROUP_ID column of StorageSubsystem. startEntityAttribute uses it as the where key when it
   * lists group members, whichever helper class (StatComputer, StorageSubsystem or TapeLibrary)
   * runs the query.
   */
  private static ColumnInfo groupidCI = StorageSubsystem.getColumnInfo("GROUP_ID");

  /**
   * Next token to hand out. It is read and incremented only inside the constructor's lock on the
   * class object, so instances built at the same time get different tokens; the first three
   * instances get 0, 1 and 2.
   */
  private static int tokenGenerator = 0;

  /**
   * Resource type codes that startEntityAttribute joins into the snapshot-entities query. Each
   * code here has a table in getTableName, so a row with one of these types is never skipped for
   * lack of a table name.
   */
  private static int[] systemTypes = { 114,
  127,
  13,
  126,
  139,
  138,
  129,
  121,
  78,
  77,
  1,
  0,
  134,
  133 };

  /**
   * Attribute type codes joined into the ATTRIBUTE_TYPE IN list of the same query. Only 114, 121,
   * 129 and 138 have a table in getTableName; in the fabric branch of startEntityAttribute the
   * others make getTableName return null and the row is skipped.
   */
  private static int[] attributeTypes = { 114,
  121,
  138,
  129,
  81,
  82,
  26 };

  /**
   * Set by the constructor from tokenGenerator and put back to -1 by cancel; public so callers can
   * read it.
   */
  public int tokenid = -1;

  /**
   * Resource type codes for which startEntityAttribute treats the row id as a group id rather than
   * an entity id; through getTableName they map to the host, storage subsystem and tape library
   * tables.
   */
  private static int[] groupTypes = { 77,
  0,
  133 };

  /**
   * Event service bound at class load. stopEntityAttribute sends events only when it is non-null,
   * so with no service bound the snapshots are still rewritten but no events go out.
   */
  private static IEventMonitorService iems = null;

  /**
   * Class objects filled on first use by the inline "field == null ? (field = classForName(...)) :
   * field" expressions. The DBConnection, Hashtable and Vector ones make up the parameter lists
   * for the reflective lookups of getCursor, insert, update and delete.
   */
  static Class changeDetectionClass;

  static Class eventMonitorServiceClass;

  static Class dbConnectionClass;

  static Class hashtableClass;

  static Class vectorClass;

  
  static {
// Binds the event service first, then builds both lookup tables; nothing else in the class writes
// to them, so after this block they are only read.
iems = (IEventMonitorService) ServiceRegistry.bindLocal(
                "SANEventCorrelatorFactory",
                     eventMonitorServiceClass == null
                   ? (eventMonitorServiceClass = classForName(
                                                  "com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService"))
                   : eventMonitorServiceClass);
    hChangeDetection = new Hashtable();

    // Each entry has the same shape. The first argument is the row id column used in every where
    // clause. The array gives the watched columns, in the order in which values sit in both the
    // current and the snapshot arrays. The last argument is the helper class, whose name plus
    // AttributeSnapshot names the snapshot helper.
    hChangeDetection.put("T_RES_STORAGE_SUBSYSTEM",
                           new ChangeDetectionElement(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"),
                                                      new ColumnInfo[] {
                                                        StorageSubsystem.getColumnInfo("CACHE"),
                                                        StorageSubsystem.getColumnInfo("CODE_LEVEL"),
                                                        StorageSubsystem.getColumnInfo("ALLOCATED_CAPACITY"),
                                                        StorageSubsystem.getColumnInfo("AVAILABLE_CAPACITY"),
                                                        
                                                        StorageSubsystem.getColumnInfo("BACKEND_STORAGE_CAPACITY"),
                                                        StorageSubsystem.getColumnInfo("OPERATIONAL_STATUS"),
                                                        StorageSubsystem.getColumnInfo("DETECTABLE") },
                                                      78,
                                                      
                                                      81, 
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.StorageSubsystem"));

    hChangeDetection.put("T_RES_STORAGE_POOL",
                           new ChangeDetectionElement(StoragePool.getColumnInfo("POOL_ID"),
                                                      new ColumnInfo[] {
                                                        StoragePool.getColumnInfo("TOTAL_AVAILABLE_SPACE"),
                                                        StoragePool.getColumnInfo("CAPACITY"),
                                                        StoragePool.getColumnInfo("OPERATIONAL_STATUS"),
                                                        StoragePool.getColumnInfo("DETECTABLE") },
                                                      -1,
                                                      -1,
                                                      "com.ibm.tpc.infrastructure.database.objects.StoragePool"));

    hChangeDetection.put("T_RES_PHYSICAL_VOLUME",
                           new ChangeDetectionElement(PhysicalVolume.getColumnInfo("PHYSICAL_VOLUME_ID"),
                                                      new ColumnInfo[] {
                                                        PhysicalVolume.getColumnInfo("DETECTABLE"),
                                                      },
                                                      -1,
                                                      -1,
                                                      "com.ibm.tpc.infrastructure.database.objects.PhysicalVolume"));

    hChangeDetection.put("T_RES_STORAGE_VOLUME",
                           new ChangeDetectionElement(StorageVolume.getColumnInfo("SVID"),
                                                      new ColumnInfo[] {
                                                        StorageVolume.getColumnInfo("CAPACITY"),
                                                        StorageVolume.getColumnInfo("OPERATIONAL_STATUS"),
                                                        StorageVolume.getColumnInfo("DETECTABLE") },
                                                      -1,
                                                      -1,
                                                      "com.ibm.tpc.infrastructure.database.objects.StorageVolume"));

    hChangeDetection.put("T_RES_BACKEND_CONTROLLER",
                           new ChangeDetectionElement(BackendController.getColumnInfo("BACKEND_CONTROLLER_ID"),
                                                      new ColumnInfo[] {
                                                        BackendController.getColumnInfo("OPERATIONAL_STATUS") },
                                                      -1,
                                                      -1,
                                                      "com.ibm.tpc.infrastructure.database.objects.BackendController"));

    // Keyed on FABRIC_WWN rather than FABRIC_ID, so the ids callers pass for fabrics go through
    // subWwnForId before they reach this entry.
    hChangeDetection.put("T_RES_FABRIC",
                           new ChangeDetectionElement(Fabric.getColumnInfo("FABRIC_WWN"),
                                                      new ColumnInfo[] {
                                                        Fabric.getColumnInfo("ACTIVE"),
                                                        Fabric.getColumnInfo("DETECTABLE"),
                                                        Fabric.getColumnInfo("OPERATIONAL_STATUS") },
                                                      114,
                                                      114,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Fabric"));
    hChangeDetection.put("T_RES_FABRIC2SWITCH",
                           new ChangeDetectionElement(Fabric2switch.getColumnInfo("FABRIC2SWITCH_ID"),
                                                      new ColumnInfo[] {
                                                        Fabric2switch.getColumnInfo("DETECTABLE") },
                                                      -1,
                                                      -1,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Fabric2switch"));
    hChangeDetection.put("T_VIEW_PORT2PORT2FABRIC",
                           new ChangeDetectionElement(Port2port2fabric.getColumnInfo("PORT2PORT_ID"),
                                                      new ColumnInfo[] {
                                                        Port2port2fabric.getColumnInfo("DETECTABLE") },
                                                      -1,
                                                      -1,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Port2port2fabric"));

    hChangeDetection.put("T_VIEW_PORT2PARENT", 
                            new ChangeDetectionElement(Port2parent.getColumnInfo("PORT_ID"),
                                                       new ColumnInfo[] {
                                                         Port2parent.getColumnInfo("OPERATIONAL_STATUS"),
                                                         Port2parent.getColumnInfo("DETECTABLE") },
                                                       -1,
                                                       -1,
                                                       
                                                       "com.ibm.tpc.infrastructure.database.objects.Port2parent"));

    hChangeDetection.put("T_RES_ZONE",
                           new ChangeDetectionElement(Zone.getColumnInfo("ZONE_ID"),
                                                      new ColumnInfo[] {
                                                        Zone.getColumnInfo("ACTIVE") },
                                                      127,
                                                      114,
                                                      "com.ibm.tpc.infrastructure.database.objects.Zone"));

    hChangeDetection.put("T_RES_ZSET",
                           new ChangeDetectionElement(Zset.getColumnInfo("ZSET_ID"),
                                                      new ColumnInfo[] {
                                                        Zset.getColumnInfo("ACTIVE") },
                                                      126,
                                                      114,
                                                      "com.ibm.tpc.infrastructure.database.objects.Zset"));

    // Keyed on SWITCH_WWN; like the fabric entry, it relies on subWwnForId to turn a numeric
    // switch id into the WWN.
    hChangeDetection.put("T_RES_SWITCH",
                           new ChangeDetectionElement(Switch.getColumnInfo("SWITCH_WWN"),
                                                      new ColumnInfo[] {
                                                        Switch.getColumnInfo("DETECTABLE"),
                                                        Switch.getColumnInfo("OPERATIONAL_STATUS"),
                                                        Switch.getColumnInfo("VERSION") },
                                                      121,
                                                      121,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Switch"));

    hChangeDetection.put("T_RES_SWITCH_BLADE",
                           new ChangeDetectionElement(SwitchBlade.getColumnInfo("SWITCH_BLADE_ID"),
                                                      new ColumnInfo[] {
                                                        SwitchBlade.getColumnInfo("DETECTABLE"),
                                                        SwitchBlade.getColumnInfo("OPERATIONAL_STATUS") },
                                                      -1,
                                                      -1,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.SwitchBlade"));

    hChangeDetection.put("T_RES_SWITCH2PORT",
                           new ChangeDetectionElement(Switch2port.getColumnInfo("SWITCH2PORT_ID"),
                                                      new ColumnInfo[] {
                                                        Switch2port.getColumnInfo("DETECTABLE") },
                                                      -1,
                                                      -1,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Switch2port"));

    hChangeDetection.put("T_RES_PE2NODE",
                           new ChangeDetectionElement(Pe2node.getColumnInfo("PE2NODE_ID"),
                                                      new ColumnInfo[] {
                                                        Pe2node.getColumnInfo("DETECTABLE") }, 
                                                      -1,
                                                      -1,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Pe2node"));

    hChangeDetection.put("T_RES_PHY_PE",
                           new ChangeDetectionElement(PhyPe.getColumnInfo("PHY_PE_ID"),
                                                      new ColumnInfo[] {
                                                        PhyPe.getColumnInfo("DETECTABLE"),
                                                        PhyPe.getColumnInfo("FIRMWARE_REVISION") },
                                                      129,
                                                      129,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.PhyPe"));

    hChangeDetection.put("T_RES_NODE",
                           new ChangeDetectionElement(Node.getColumnInfo("NODE_ID"),
                                                      new ColumnInfo[] {
                                                        Node.getColumnInfo("DETECTABLE"),
                                                        Node.getColumnInfo("OPERATIONAL_STATUS") },
                                                      138,
                                                      129, 
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Node"));

    hChangeDetection.put("T_RES_HOST",
                           new ChangeDetectionElement(Host.getColumnInfo("COMPUTER_ID"),
                                                      new ColumnInfo[] {
                                                        Host.getColumnInfo("DETECTABLE"),
                                                        Host.getColumnInfo("OPERATIONAL_STATUS") },
                                                      1,
                                                                                         
                                                      26,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Host"));

    hChangeDetection.put("T_RES_HBA",
                           new ChangeDetectionElement(Hba.getColumnInfo("HBA_ID"),
                                                      new ColumnInfo[] {
                                                        Hba.getColumnInfo("DETECTABLE"),
                                                        Hba.getColumnInfo("FIRMWARE_VERSION"),
                                                        Hba.getColumnInfo("DRIVER_VERSION"),
                                                        Hba.getColumnInfo("OPERATIONAL_STATUS") },
                                                      -1,
                                                      -1,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Hba"));

    hChangeDetection.put("T_VIEW_NODE2COMPUTER",
                           new ChangeDetectionElement(Node2computer.getColumnInfo("NODE2HBA_ID"),
                                                      new ColumnInfo[] {
                                                        Node2computer.getColumnInfo("DETECTABLE") },
                                                      -1,
                                                      -1,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.Node2computer"));

    hChangeDetection.put("T_RES_TAPE_LIBRARY",
                           new ChangeDetectionElement(TapeLibrary.getColumnInfo("TAPE_LIBRARY_ID"),
                                                      new ColumnInfo[] {
                                                        TapeLibrary.getColumnInfo("DETECTABLE"),
                                                        TapeLibrary.getColumnInfo("OPERATIONAL_STATUS") },
                                                      134,
                                                      81,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.TapeLibrary"));

    hChangeDetection.put("T_RES_TAPE_DRIVE",
                           new ChangeDetectionElement(TapeDrive.getColumnInfo("TAPE_DRIVE_ID"),
                                                      new ColumnInfo[] {
                                                        TapeDrive.getColumnInfo("DETECTABLE"),
                                                        TapeDrive.getColumnInfo("NEEDS_CLEANING"),
                                                                                                   
                                                        TapeDrive.getColumnInfo("FIRMWARE_VERSION"),
                                                                                                     
                                                        TapeDrive.getColumnInfo("OPERATIONAL_STATUS") },
                                                      -1,
                                                      -1,
                                                      
                                                      "com.ibm.tpc.infrastructure.database.objects.TapeDrive"));

    hChangeDetection.put("T_RES_TAPE_MEDIA_CHANGER",
                            new ChangeDetectionElement(TapeMediaChanger.getColumnInfo("TAPE_MEDIA_CHANGER_ID"),
                                                       new ColumnInfo[] {
                                                         TapeMediaChanger.getColumnInfo("DETECTABLE"),
                                                         TapeMediaChanger.getColumnInfo("FIRMWARE_VERSION"),
                                                         TapeMediaChanger.getColumnInfo("OPERATIONAL_STATUS") },
                                                       -1,
                                                       -1,
                                                       
                                                       "com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger"));

    // Lists the child tables for each parent. startAssociatedEntityAttribute visits the children
    // in Vector order, and a child table may sit under several parents with a different associator
    // column each.
    assocEntity = new Hashtable();

    Vector storageSubsystemAssoc = new Vector();
    storageSubsystemAssoc.add(new AssociatedEntityElement(
      "T_RES_STORAGE_VOLUME",
      StorageVolume.getColumnInfo("SUBSYSTEM_ID")));
    storageSubsystemAssoc.add(new AssociatedEntityElement(
      "T_RES_STORAGE_POOL",
      StoragePool.getColumnInfo("SUBSYSTEM_ID")));
    storageSubsystemAssoc.add(new AssociatedEntityElement(
      "T_VIEW_PORT2PARENT",
      Port2parent.getColumnInfo("SUBSYSTEM_ID")));
    storageSubsystemAssoc.add(new AssociatedEntityElement(
      "T_RES_BACKEND_CONTROLLER",
      BackendController.getColumnInfo("OWNING_SUBSYSTEM_ID")));
    storageSubsystemAssoc.add(new AssociatedEntityElement(
      "T_RES_PHYSICAL_VOLUME",
      PhysicalVolume.getColumnInfo("SUBSYSTEM_ID")));
    assocEntity.put("T_RES_STORAGE_SUBSYSTEM", storageSubsystemAssoc);

    Vector switchAssoc = new Vector();
    switchAssoc.add(new AssociatedEntityElement(
      "T_RES_SWITCH_BLADE",
      SwitchBlade.getColumnInfo("SWITCH_WWN")));
    switchAssoc.add(new AssociatedEntityElement(
      "T_RES_SWITCH2PORT",
      Switch2port.getColumnInfo("SWITCH_WWN")));
    switchAssoc.add(new AssociatedEntityElement(
      "T_VIEW_PORT2PARENT",
      Port2parent.getColumnInfo("SWITCH_WWN")));
    assocEntity.put("T_RES_SWITCH", switchAssoc);

    Vector hostAssoc = new Vector();
    hostAssoc.add(new AssociatedEntityElement(
      "T_RES_HBA",
      Hba.getColumnInfo("HOST_ID")));
    
    hostAssoc.add(new AssociatedEntityElement(
      "T_VIEW_NODE2COMPUTER",
      Node2computer.getColumnInfo("HOST_ID")));
    hostAssoc.add(new AssociatedEntityElement(
      "T_VIEW_PORT2PARENT",
      Port2parent.getColumnInfo("HOST_ID")));    
    assocEntity.put("T_RES_HOST", hostAssoc);

    Vector tapeLibraryAssoc = new Vector();
    tapeLibraryAssoc.add(new AssociatedEntityElement(
      "T_RES_TAPE_DRIVE",
      TapeDrive.getColumnInfo("TAPE_LIBRARY_ID")));
    tapeLibraryAssoc.add(new AssociatedEntityElement(
      "T_RES_TAPE_MEDIA_CHANGER",
      TapeMediaChanger.getColumnInfo("TAPE_LIBRARY_ID")));
    assocEntity.put("T_RES_TAPE_LIBRARY", tapeLibraryAssoc);

    Vector fabricAssoc = new Vector();
    fabricAssoc.add(new AssociatedEntityElement(
      "T_RES_FABRIC2SWITCH",
      Fabric2switch.getColumnInfo("FABRIC_WWN")));
    fabricAssoc.add(new AssociatedEntityElement(
      "T_VIEW_PORT2PORT2FABRIC",
      Port2port2fabric.getColumnInfo("FABRIC_WWN")));
    assocEntity.put("T_RES_FABRIC", fabricAssoc);
    
    
    Vector phyPeAssoc = new Vector();
    phyPeAssoc.add(new AssociatedEntityElement(
      "T_RES_PE2NODE",
      Pe2node.getColumnInfo("PHY_PE_ID")));
    phyPeAssoc.add(new AssociatedEntityElement(
      "T_VIEW_PORT2PARENT",
      Port2parent.getColumnInfo("PHY_PE_ID")));
    assocEntity.put("T_RES_PHY_PE", phyPeAssoc);

    // Runs last, so TRACE is still false while the tables above are built. If no logger exists,
    // TRACE stays false.
    traceLogger = DBConstants.getLogger();
    if (traceLogger != null) {
      TRACE = traceLogger.isLogging();
    }

  }

  /**
   * Besides taking a token, the constructor runs the full startEntityAttribute pass against the
   * database, so building an instance takes as long as all the initial snapshots.
   */
  public ChangeDetection(DBConnection dbCon) {
    // Locks on the class object, fetched through the same lazily filled cache, so the read and the
    // increment of tokenGenerator happen as one step.
    synchronized (changeDetectionClass==null?(changeDetectionClass=classForName("com.ibm.tpc.infrastructure.history.detectability.ChangeDetection")):changeDetectionClass) {
   
      tokenid = tokenGenerator;

      tokenGenerator++;
    }

    startEntityAttribute(dbCon);

  }

  /**
   * Reads the watched columns of one row through the helper's static getCursor and returns their
   * values in attributeColumnInfo order. It returns null when no row matches or when reflection or
   * the query fails, and the failure is traced. Example: Host with DETECTABLE and
   * OPERATIONAL_STATUS for id "8" gives a two-element array with DETECTABLE first. A null systemId
   * throws from the Hashtable put before the try, because Hashtable rejects null values.
   */
  private static Object[] getEntityAttribute(DBConnection dbCon,
                                      ColumnInfo idColumnInfo,
                                      ColumnInfo[] attributeColumnInfo,
                                      String className,
                                      String systemId) throws SQLException {

    String methodName = "getEntityAttribute";
    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);
    }

    Hashtable htWhereClause = new Hashtable();
    Vector v = new Vector();

    htWhereClause.put(idColumnInfo, systemId);
    for (int i = 0; i < attributeColumnInfo.length; i++) {
      v.add(attributeColumnInfo[i].getName());
    }

    DBCursor sc = null;
    try {
      Class helperClass = Class.forName(className);

      // getDeclaredMethod finds only a getCursor declared on that class itself with exactly the
      // parameters (DBConnection, Hashtable, Vector). invoke then passes the Class object as the
      // target, which a static method ignores.
      Method getCursorMethod =
              helperClass.getDeclaredMethod("getCursor",new Class[] {dbConnectionClass==null?(dbConnectionClass=classForName("com.ibm.tpc.infrastructure.database.DBConnection")):dbConnectionClass,hashtableClass==null?(hashtableClass=classForName("java.util.Hashtable")):hashtableClass,vectorClass==null?(vectorClass=classForName("java.util.Vector")):vectorClass});

      sc = (DBCursor) getCursorMethod.invoke(helperClass,
                                             new Object[] {
                                               dbCon,
                                             htWhereClause,
                                             v });
      // Only the first matching row is read; any further rows are ignored.
      if (sc.next()) {
        Object[] attribs = sc.getAttribute(v);
        // Only the first column is logged
        if (TRACE) {
          traceLogger.entry(IRecordType.TYPE_INFO,
                            methodName,
                            "attribute returned is " + attribs[0]);
        }
        if (TRACE) {
          traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
        }
        return attribs;
      }
    } catch (Exception e) {
      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
      }
    } finally {
      // Runs on the success path too, after the return value is fixed, so the cursor is closed
      // whether a row was found or not.
      if (sc != null) {
        sc.close();
      }
    }

    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_INFO,
                        methodName,
                        "attribute returned is null");
    }
    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
    }

    return null;
  }

  /**
   * Does the same lookup as getEntityAttribute, but against the class named className plus
   * AttributeSnapshot. It returns the values last saved for this id, in the same column order, or
   * null when there is no snapshot row or the lookup fails. stopEntityAttribute compares the
   * result position by position; startNewEntityAttribute2 uses only whether it is null.
   */
  private Object[] getSnapEntityAttribute(DBConnection dbCon,
                                          ColumnInfo idColumnInfo,
                                          ColumnInfo[] attributeColumnInfo,
                                          int resourceType,
                                          int attributeType,
                                          Object[] entityValue,
                                          String className,
                                          String systemId) throws SQLException {

    String methodName = "getSnapEntityAttribute";
    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);
    }

    Object[] snapValue = null;
    Hashtable htWhereClause = new Hashtable();
    Vector v = new Vector();

    htWhereClause.put(idColumnInfo, systemId);
    for (int i = 0; i < attributeColumnInfo.length; i++) {
      v.add(attributeColumnInfo[i].getName());
    }

    DBCursor sc = null;
    try {
      Class helperClass =
              Class.forName(className + "AttributeSnapshot");

      Method getCursorMethod =
              helperClass.getDeclaredMethod("getCursor",new Class[] {dbConnectionClass==null?(dbConnectionClass=classForName("com.ibm.tpc.infrastructure.database.DBConnection")):dbConnectionClass,hashtableClass==null?(hashtableClass=classForName("java.util.Hashtable")):hashtableClass,vectorClass==null?(vectorClass=classForName("java.util.Vector")):vectorClass});

      sc = (DBCursor) getCursorMethod.invoke(helperClass,
                                             new Object[] {
                                               dbCon,
                                             htWhereClause,
                                             v });
      if (sc.next()) {
        Object[] attribs = sc.getAttribute(v);
        snapValue = attribs;
      }

      sc.close();
    } catch (Exception e) {
      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
      }
    } finally {
      if (sc != null) {
        sc.close();
      }
    }

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
    }

    return snapValue;
  }

  /**
   * Takes (insert), refreshes (update) or drops (delete) the change snapshot of one entity of a
   * tracked table, as complete does for the entities of a job.
   */
  public static void operateSnapEntityAttribute(DBConnection dbCon, String tableName, String method, String systemId) {
    // Uses the table name as given, with no normalizeType step, so a caller must pass the tracked
    // name, for example T_VIEW_PORT2PARENT rather than T_RES_PORT; any other name returns at once.
    // Only SQLException is caught here, so other exceptions from the helper call reach the caller.
    ChangeDetectionElement cde = (ChangeDetectionElement) hChangeDetection.get(tableName);
    if (cde == null)
      return;
    try {
      Object[] entityValue = getEntityAttribute(dbCon, cde.idColumnInfo, cde.attributeColumnInfo, cde.className, systemId);
      // Insert and update need current values to write, so they are skipped when the row is gone.
      // Delete goes ahead with null values because it uses only the id. Example: delete for an id
      // whose row was already removed reads null and still drops that snapshot.
      if (entityValue != null || "delete".equals(method))
        operateSnapEntityAttribute(dbCon, cde.className, method, cde.idColumnInfo, cde.attributeColumnInfo, systemId,
                                   entityValue);
    } catch (SQLException e) {
      if (TRACE)
        traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, "operateSnapEntityAttribute", e);
    }
  }

  /**
   * Builds one Hashtable holding the id and, for insert and update, each watched column with its
   * value. It passes the table to the snapshot helper's method whose name equals method, called on
   * a fresh instance. The helper therefore needs a no-argument constructor and an instance method
   * of that name taking (DBConnection, Hashtable). A null systemId throws from the first put
   * before the try; failures inside the try are traced and skip the commit.
   */
  private static void operateSnapEntityAttribute(DBConnection dbCon,
                                                 String className,
                                                 String method, // insert, update, delete
                                                 ColumnInfo idColumnInfo,
                                                 ColumnInfo[] attributeColumnInfo,
                                                 String systemId,
                                                 Object[] entityValue) {

    String methodName = "operateSnapEntityAttribute";
    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY,
                        thisClassName,
                        methodName + ":" + method);
    }

    Hashtable htWhereClause = new Hashtable();

    htWhereClause.put(idColumnInfo, systemId);

    if (method.equals("insert") || method.equals("update")) {
      for (int i = 0; i < attributeColumnInfo.length; i++) {
        // Changes the caller's entityValue array in place: numbers become strings and nulls become
        // Null markers. Example: {Long 500, null, "x"} becomes {"500", Null, "x"}.
        if (entityValue[i] instanceof Integer
                || entityValue[i] instanceof Long
                || entityValue[i] instanceof Short
                || entityValue[i] instanceof Double) {

          entityValue[i] = entityValue[i].toString();
        }
        // Hashtable rejects null values, so a null column is stored as a Null object instead.
        if (entityValue[i] == null) {
          entityValue[i] = new Null();
        }
        htWhereClause.put(attributeColumnInfo[i], entityValue[i]);
      }
    }

    try {
      Class helperClass =
              Class.forName(className + "AttributeSnapshot");

      Method getCursorMethod =
              helperClass.getDeclaredMethod(method,new Class[] {dbConnectionClass==null?(dbConnectionClass=classForName("com.ibm.tpc.infrastructure.database.DBConnection")):dbConnectionClass,hashtableClass==null?(hashtableClass=classForName("java.util.Hashtable")):hashtableClass});

      // Unlike getCursor, these methods are called on an instance, made here through newInstance.
      getCursorMethod.invoke(helperClass.newInstance(),
                             new Object[] {
                               dbCon,
                             htWhereClause });

      // Commits on dbCon right after each snapshot write; a method name other than the three
      // listed is invoked but not committed.
      if (method.equals("insert") || method.equals("update")
              || method.equals("delete")) {
        dbCon.commit();
      }

    } catch (Exception e) {
      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
      }
    }

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT,
                       thisClassName,
                       methodName + ":" + method);
    }
  }
  /**
   * Maps a resource type code to the tracked table for that kind of resource, with several codes
   * sharing a table; for example 13, 77 and 78 all give T_RES_STORAGE_SUBSYSTEM. Unknown codes
   * give null, and the callers then skip the row.
   */
  private String getTableName(int systemType) {
    switch (systemType) {

    case 0:
    case 1:
      return "T_RES_HOST";
    case 13:
    case 77:
    case 78:
      return "T_RES_STORAGE_SUBSYSTEM";
    case 114:
      return "T_RES_FABRIC";
    case 121:
      return "T_RES_SWITCH";
    case 126:
      return "T_RES_ZSET";
    case 127:
      return "T_RES_ZONE";
    case 129:
    case 139:
      return "T_RES_PHY_PE";
    case 133:
    case 134:
      return "T_RES_TAPE_LIBRARY";
    case 138:
      return "T_RES_NODE";
    }

    return null;
  }

  /**
   * Snapshots every child row of one parent. For each association of tableName it lists the child
   * ids whose associator column equals systemId, then reads and inserts each child's current
   * values. Example: for T_RES_TAPE_LIBRARY and id 5, each tape drive and media changer whose
   * TAPE_LIBRARY_ID is 5 gets a snapshot. A failure on one child table is traced and the loop
   * moves on to the next.
   */
  private void startAssociatedEntityAttribute(DBConnection dbCon,
                                              String tableName,
                                              String systemId) {

    String methodName = "startAssociatedEntityAttribute";
    if (TRACE)
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);

    Vector assocVec = (Vector) assocEntity.get(tableName);
    // Parents with no association list, such as T_RES_ZONE, T_RES_ZSET or T_RES_NODE, return here
    // without any query.
    if (assocVec == null) {
      if (TRACE) {
        traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
      }

      return;
    }

    for (int s = 0; s < assocVec.size(); s++) {

      AssociatedEntityElement aee = (AssociatedEntityElement) assocVec.elementAt(s);

      Hashtable htWhereClause = new Hashtable();
      Vector v = new Vector();

      htWhereClause.put(aee.associatorColumnInfo, systemId);

      ChangeDetectionElement cde =
              (ChangeDetectionElement) hChangeDetection.get(aee.tableName);

      // Skips a child table with no tracked entry, since the id column and helper class come from
      // that entry.
      if (cde == null) {
        continue;
      }

      v.add(cde.idColumnInfo.getName());
      DBCursor sc = null;

      try {
        Class helperClass = Class.forName(cde.className);

        Method getCursorMethod =
                helperClass.getDeclaredMethod("getCursor",new Class[] {dbConnectionClass==null?(dbConnectionClass=classForName("com.ibm.tpc.infrastructure.database.DBConnection")):dbConnectionClass,hashtableClass==null?(hashtableClass=classForName("java.util.Hashtable")):hashtableClass,vectorClass==null?(vectorClass=classForName("java.util.Vector")):vectorClass});

        sc = (DBCursor) getCursorMethod.invoke(helperClass,
                                               new Object[] {
                                                 dbCon,
                                               htWhereClause,
                                               v });
        while (sc.next()) {
          Object[] attribs = sc.getAttribute(v);

          if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_INFO,
                              methodName,
                              "attribute returned is " + attribs[0]);
          }

          // Column 0 is the child's id column, the only column requested.
          String aId = attribs[0].toString();

          Object[] entityValue =
                  getEntityAttribute(dbCon,
                                     cde.idColumnInfo,
                                     cde.attributeColumnInfo,
                                     cde.className,
                                     aId);

          //
          // OK lets now take a snapshot of the entity
          //
          if (entityValue != null) {
            try {

              operateSnapEntityAttribute(dbCon,
                                         cde.className,
                                         "insert",
                                         cde.idColumnInfo,
                                         cde.attributeColumnInfo,
                                         aId,
                                         entityValue);
            } catch (Exception e3) {
              if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_WARNING,
                                      thisClassName,
                                      methodName,
                                      e3);
              }
            }
          }
        }
      } catch (Exception e) {
        if (TRACE) {
          traceLogger.exception(IRecordType.TYPE_WARNING,
                                thisClassName,
                                methodName,
                                e);
        }
      } finally {
        try {
          if (sc != null) {
            sc.close();
          }
        } catch (Exception e) {
          if (TRACE) {
            traceLogger.exception(IRecordType.TYPE_WARNING,
                                  thisClassName,
                                  methodName,
                                  e);
          }
        }
      }

    }

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
    }
  }

  /**
   * Linear search of groupTypes; for example 133 gives true and 134 gives false.
   */
  private boolean isGroupType(int systemType) {

    boolean ret = false;
    for (int i = 0; i < groupTypes.length; i++) {
      if (groupTypes[i] == systemType) {
        ret = true;
        break;
      }
    }
    return ret;
  }

  private String normalizeType(String systemType) {

    // Maps incoming table names to the names under which attributes are tracked.

    if (systemType.equals("T_RES_PORT2PORT")) {
      return "T_VIEW_PORT2PORT2FABRIC";
    }

    if (systemType.equals("T_RES_NODE2HBA")) {
      return "T_VIEW_NODE2COMPUTER";
    }

    if (systemType.equals("T_RES_PORT")) {
      return "T_VIEW_PORT2PARENT";
    }

    // Names with no mapping come back as given, so tracked names pass through unchanged and
    // normalizing twice is harmless.
    return systemType;
  }

  private String deNormalizeType(String systemType) {
    
    // Inverse of normalizeType

    if (systemType.equals("T_VIEW_PORT2PORT2FABRIC")) {
      return "T_RES_PORT2PORT";
    }

    if (systemType.equals("T_VIEW_NODE2COMPUTER")) {
      return "T_RES_NODE2HBA";
    }

    if (systemType.equals("T_VIEW_PORT2PARENT")) {
      return "T_RES_PORT";
    }

    // stopEntityAttribute applies it to the table of a changed column, so events name T_RES_PORT,
    // T_RES_PORT2PORT or T_RES_NODE2HBA rather than the T_VIEW_ names.
    return systemType;
  }

  /**
   * Snapshots entities that a job has just found. newEntries maps an incoming table name to a List
   * of String ids. For each id the two start methods run: one treats the entity as a monitored
   * resource of its own, the other as the child of a parent that already has a snapshot. An
   * exception that escapes, such as a ClassCastException from a non-String id, ends the whole
   * pass, and later ids get no snapshot.
   */
  public void startNew(DBConnection dbCon, Map newEntries) {
    String methodName = "startNew";
    if (TRACE)
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);
    try {

      Iterator e = newEntries.keySet().iterator();

      while (e.hasNext()) {
        String systemType = (String) e.next();
        // The ids are fetched under the name as given, before that name is replaced by its tracked
        // form.
        List systemIdVec = (List) newEntries.get(systemType);
        systemType = normalizeType(systemType);
        for (int i = 0; i < systemIdVec.size(); i++) {
          String systemId_int = (String) systemIdVec.get(i);
          // Fabric and switch ids arrive as numeric ids while their tracked rows are keyed by WWN,
          // so they are swapped here; ids for other tables pass through unchanged.
          String systemId = subWwnForId(dbCon, systemType, systemId_int);
          if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_INFO,
                              methodName,
                              systemType + ":" + systemId);
          }
          startNewEntityAttribute(dbCon, systemType, systemId);
          startNewEntityAttribute2(dbCon, systemType, systemId);
        }
      }
    } catch (Exception e) {
      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
      }
    }

    if (TRACE)
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
  }
  /**
   * Takes a snapshot of one new entity and its children, but only when an Attribute row exists
   * whose ATTRIBUTE_TYPE is this table's attribute type and whose RESOURCE_ID is -1. With no such
   * row, or when that check fails, nothing is written.
   */
  private void startNewEntityAttribute(DBConnection dbCon,
                                       String systemType,
                                       String systemId) {
    String methodName = "startNewEntityAttribute";
    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);
    }
    ChangeDetectionElement cde =
            (ChangeDetectionElement) hChangeDetection.get(systemType);
    String tableName = systemType;
    if (cde != null) {
      //
      // First check if monitoring is even defined for this type
      //

      boolean dynamicAlertDefined = false;
      Attribute.AttributeCursor acs = null;
      try {

        Hashtable ht = new Hashtable();

        ht.put(Attribute.getColumnInfo("ATTRIBUTE_TYPE"),
                 new Short(((short) cde.attributeType)));
        ht.put(Attribute.getColumnInfo("RESOURCE_ID"),
                 new Integer((int) -1));

        acs = Attribute.getCursor(dbCon, ht, null);

        // Only whether a row exists matters; the cursor is closed in finally either way.
        dynamicAlertDefined = acs.next();
      } catch (Exception e1) {
        if (TRACE) {
          traceLogger.exception(IRecordType.TYPE_WARNING,
                                thisClassName,
                                methodName,
                                e1);
        }
      } finally {
        try {
          if (acs != null) {
            acs.close();
          }
        } catch (Exception e2) {
          if (TRACE) {
            traceLogger.exception(IRecordType.TYPE_WARNING,
                                  thisClassName,
                                  methodName,
                                  e2);
          }
        }
      }

      if (dynamicAlertDefined) {

        //
        // OK lets now take a snapshot of the entity
        //
        Object[] entityValue = null;
        try {
          entityValue =
                  getEntityAttribute(dbCon,
                                     cde.idColumnInfo,
                                     cde.attributeColumnInfo,
                                     cde.className,
                                     systemId);
        } catch (Exception e3) {
          if (TRACE) {
            traceLogger.exception(IRecordType.TYPE_WARNING,
                                  thisClassName,
                                  methodName,
                                  e3);
          }
        }

        // Children are visited only when the entity itself was found. The child pass still runs if
        // the insert above failed, because that failure is caught and traced.
        if (entityValue != null) {
          try {

            operateSnapEntityAttribute(dbCon,
                                       cde.className,
                                       "insert",
                                       cde.idColumnInfo,
                                       cde.attributeColumnInfo,
                                       systemId,
                                       entityValue);
          } catch (Exception e1) {
            if (TRACE) {
              traceLogger.exception(IRecordType.TYPE_WARNING,
                                    thisClassName,
                                    methodName,
                                    e1);
            }
          }
          try {
            startAssociatedEntityAttribute(dbCon, tableName, systemId);
          } catch (Exception e1) {
            if (TRACE) {
              traceLogger.exception(IRecordType.TYPE_WARNING,
                                    thisClassName,
                                    methodName,
                                    e1);
            }
          }
        }
      }

    }
    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
    }
  }
  private void startNewEntityAttribute2(DBConnection dbCon,
                                        String systemType,
                                        String systemId) {
    String methodName = "startNewEntityAttribute2";
    if (TRACE)
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);

    // The entity given may be associated with a parent entity (e.g. a T_RES_HBA with its
    // T_RES_HOST). Search the associations for the parent and, if the parent has a snapshot,
    // take a snapshot of this entity as well.

    Enumeration e = assocEntity.keys();
    while (e.hasMoreElements()) {
      String parent = (String) e.nextElement();
      Vector v = (Vector) assocEntity.get(parent);
      for (int i = 0; i < v.size(); i++) {
        AssociatedEntityElement aee = (AssociatedEntityElement) v.get(i);
        // Compares the child table against the tracked name. A child listed under several parents,
        // such as T_VIEW_PORT2PARENT, is checked against each parent in turn, and each match makes
        // its own snapshot attempt.
        if (aee.tableName.equals(normalizeType(systemType))) {

          ChangeDetectionElement cde =
                  (ChangeDetectionElement) hChangeDetection.get(aee.tableName);
          if (cde != null) {
            try {
              // Reads only the associator column of the child row, which yields the parent id.
              // Example: for T_RES_HBA id 8 under T_RES_HOST this reads the HBA's HOST_ID, say 3,
              // and the code then looks for the snapshot of host 3.
              Object[] parentValue =
                      getEntityAttribute(dbCon,
                                         cde.idColumnInfo,
                                         new ColumnInfo[] {
                                           aee.associatorColumnInfo,
                                         
                                         },
                                         cde.className,
                                         systemId);

              if (parentValue != null) {
                // When the child's associator column is null, toString throws and the catch below
                // skips this association; a port with no SWITCH_WWN, for instance, is not tied to
                // any switch.
                String parent_id = parentValue[0].toString();

                ChangeDetectionElement cdep =
                        (ChangeDetectionElement) hChangeDetection.get(parent);

                if (cdep != null) {
                  Object[] snap_entity_val =
                          getSnapEntityAttribute(dbCon,
                                                 cdep.idColumnInfo,
                                                 cdep.attributeColumnInfo,
                                                 cdep.resourceType,
                                                 cdep.attributeType,
                                                 parentValue,
                                                 cdep.className,
                                                 parent_id);

                  // The parent's saved values are not compared; a non-null array only shows that
                  // the parent has a snapshot.
                  if (snap_entity_val != null) {
                    //
                    // OK lets now take a snapshot of the entity
                    //
                    Object[] entityValue =
                            getEntityAttribute(dbCon,
                                               cde.idColumnInfo,
                                               cde.attributeColumnInfo,
                                               cde.className,
                                               systemId);

                    operateSnapEntityAttribute(dbCon,
                                               cde.className,
                                               "insert",
                                               cde.idColumnInfo,
                                               cde.attributeColumnInfo,
                                               systemId,
                                               entityValue);
                  }

                }

              }
            } catch (Exception e3) {
              if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_WARNING,
                                      thisClassName,
                                      methodName,
                                      e3);
              }
            }

          }
        }
      }
    }

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
    }
  }

  /**
   * Initial snapshot pass. It reads each (resource id, resource type, attribute type) row that the
   * snapshot-entities query returns for the listed codes and snapshots what the row covers. Then
   * it marks the row through updateSnapshotted and commits. Rows fall into four cases: a group, a
   * fabric with another attribute type, a single resource id, or id -1, for which every row of the
   * table is taken.
   */
  public void startEntityAttribute(DBConnection dbCon) {
    String methodName = "startEntityAttribute";
    if (TRACE)
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);

    String types_array = "";

    // Joins the codes with commas placed only between elements; for example {114, 127, 13} becomes
    // "114,127,13".
    for (int i = 0; i < systemTypes.length; i++) {
      types_array =
              types_array + String.valueOf(systemTypes[i]);
      if (i < systemTypes.length - 1) {
        types_array = types_array + ",";
      }
    }

    String attribute_types_array = "";

    for (int i = 0; i < attributeTypes.length; i++) {
      attribute_types_array =
              attribute_types_array + String.valueOf(attributeTypes[i]);
      if (i < attributeTypes.length - 1) {
        attribute_types_array = attribute_types_array + ",";
      }
    }

    // With the arrays as set, this gives "(114,127,13,126,139,138,129,121,78,77,1,0,134,133) AND
    // ATTRIBUTE_TYPE IN (114,121,138,129,81,82,26)", which is passed to sqlQuery together with
    // getSnapshotEntitiesQuery.
    String concatSql =
            "(" + types_array
                    + ") AND ATTRIBUTE_TYPE IN (" + attribute_types_array
                    + ")";
    DBResultSet rs = null;
    // One cursor variable is shared by every loop iteration. Each cursor is closed before the
    // variable is reused, and the cursor still held when the method ends is closed in the finally block.
    DBCursor sc = null;
    try {
      rs =
              SqlAttribute.sqlQuery(dbCon,
                                    SqlAttribute.getSnapshotEntitiesQuery,
                                    concatSql,
                                    null);

      while (rs.next()) {

        // Columns 1 to 3 are the resource id, resource type and attribute type; the two types are
        // read as short and widened to int.
        int systemId_int = rs.getInt(1);
        int systemType = rs.getShort(2);
        int attributeType = rs.getShort(3);

        if (TRACE) {
          traceLogger.entry(IRecordType.TYPE_INFO,
                            methodName,
                            "AD:" + systemId_int + ":" + systemType + ":"
                                    + attributeType);
        }

        String tableName = getTableName(systemType);

        // This continue, and the next one, skip the updateSnapshotted step at the end of the loop
        // as well, so such rows stay unmarked.
        if (tableName == null) {
          continue;
        }

        ChangeDetectionElement cde =
                (ChangeDetectionElement) hChangeDetection.get(tableName);

        if (cde == null) {
          continue;
        }

        // The row id is a group id. Members are found by GROUP_ID, and each member with its
        // children gets a snapshot. Example: a row of type 77 and id 4 lists the storage
        // subsystems whose GROUP_ID is 4.
        if (isGroupType(systemType)) {
          // For groups
          String systemId = String.valueOf(systemId_int);
          Vector v = new Vector();

          v.add(cde.idColumnInfo.getName());

          Hashtable htWhereClause = new Hashtable();
          htWhereClause.put(groupidCI, systemId);

          Class helperClass = null;

          // Host groups are listed through StatComputer instead of Host; its getCursor gets the
          // same GROUP_ID key and the host id column name.
          if (cde.className.equals("com.ibm.tpc.infrastructure.database.objects.Host")) {
            helperClass = Class.forName("com.ibm.tpc.infrastructure.database.objects.StatComputer");
          }
          else {
            helperClass = Class.forName(cde.className);
          }

          Method getCursorMethod =
                  helperClass.getDeclaredMethod("getCursor",new Class[] {dbConnectionClass==null?(dbConnectionClass=classForName("com.ibm.tpc.infrastructure.database.DBConnection")):dbConnectionClass,hashtableClass==null?(hashtableClass=classForName("java.util.Hashtable")):hashtableClass,vectorClass==null?(vectorClass=classForName("java.util.Vector")):vectorClass});

          if (sc != null) {
            sc.close();
          }
          sc = (DBCursor) getCursorMethod.invoke(helperClass,
                                                 new Object[] {
                                                   dbCon,
                                                 htWhereClause,
                                                 v });

          while (sc.next()) {
            Object[] attribs = sc.getAttribute(v);

            if (TRACE) {
              traceLogger.entry(IRecordType.TYPE_INFO,
                                methodName,
                                "attribute returned is "
                                        + attribs[0]);
            }

            String aId = attribs[0].toString();

            Object[] entityValue =
                    getEntityAttribute(dbCon,
                                       cde.idColumnInfo,
                                       cde.attributeColumnInfo,
                                       cde.className,
                                       aId);

            //
            // OK lets now take a snapshot of the entity
            //
            if (entityValue != null) {
              try {

                operateSnapEntityAttribute(dbCon,
                                           cde.className,
                                           "insert",
                                           cde.idColumnInfo,
                                           cde.attributeColumnInfo,
                                           aId,
                                           entityValue);
              } catch (Exception e2) {
                if (TRACE) {
                  traceLogger.exception(IRecordType.TYPE_WARNING,
                                        thisClassName,
                                        methodName,
                                        e2);
                }
              }

              try {
                startAssociatedEntityAttribute(dbCon, tableName, aId);
              } catch (Exception e2) {
                if (TRACE) {
                  traceLogger.exception(IRecordType.TYPE_WARNING,
                                        thisClassName,
                                        methodName,
                                        e2);
                }
              }
            }

          }

        } else if (systemType == 114
                && attributeType != 114) {

          String systemId = String.valueOf(systemId_int);

          String attributeTableName = getTableName(attributeType);

          if (attributeTableName == null) {
            continue;
          }

          ChangeDetectionElement cde2 =
                  (ChangeDetectionElement) hChangeDetection.get(attributeTableName);

          // Both forms of the fabric id are kept: getSwitches needs the WWN, while
          // getNodeIdsForFabric takes the numeric id.
          String fwwn = FabricDbAccess.getFabricWWNFromId(systemId);

          String[] entityIDs = null;
          if (attributeType == 121) {
            entityIDs = FabricDbAccess.getSwitches(fwwn, null);
          } else if (attributeType == 138) {
            entityIDs = FabricDbAccess.getNodeIdsForFabric(systemId);
          }

          if (entityIDs != null) {
            for (int i = 0; i < entityIDs.length; i++) {
              Object[] entityValue =
                      getEntityAttribute(dbCon,
                                         cde2.idColumnInfo,
                                         cde2.attributeColumnInfo,
                                         cde2.className,
                                         entityIDs[i]);

              //
              // OK lets now take a snapshot of the entity
              //
              if (entityValue != null) {
                try {

                  operateSnapEntityAttribute(dbCon,
                                             cde2.className,
                                             "insert",
                                             cde2.idColumnInfo,
                                             cde2.attributeColumnInfo,
                                             entityIDs[i],
                                             entityValue);
                } catch (Exception e1) {
                  if (TRACE) {
                    traceLogger.exception(IRecordType.TYPE_WARNING,
                                          thisClassName,
                                          methodName,
                                          e1);
                  }
                }

                try {
                  // The associated entities are looked up under the switch or node table name
                  // and the id of each entity in entityIDs.
                  startAssociatedEntityAttribute(dbCon, attributeTableName, entityIDs[i]);
                } catch (Exception e1) {
                  if (TRACE) {
                    traceLogger.exception(IRecordType.TYPE_WARNING,
                                          thisClassName,
                                          methodName,
                                          e1);
                  }
                }
              }
            }
          }

        } else if (systemId_int != -1) {

          String systemId = String.valueOf(systemId_int);

          systemId = subWwnForId(dbCon, tableName, systemId);

          Object[] entityValue =
                  getEntityAttribute(dbCon,
                                     cde.idColumnInfo,
                                     cde.attributeColumnInfo,
                                     cde.className,
                                     systemId);

          //
          // OK lets now take a snapshot of the entity
          //
          if (entityValue != null) {
            try {

              operateSnapEntityAttribute(dbCon,
                                         cde.className,
                                         "insert",
                                         cde.idColumnInfo,
                                         cde.attributeColumnInfo,
                                         systemId,
                                         entityValue);
            } catch (Exception e1) {
              if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_WARNING,
                                      thisClassName,
                                      methodName,
                                      e1);
              }
            }
            try {
              startAssociatedEntityAttribute(dbCon, tableName, systemId);
            } catch (Exception e1) {
              if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_WARNING,
                                      thisClassName,
                                      methodName,
                                      e1);
              }
            }
          }
        } else {
          // Only id -1 reaches this branch. getCursor gets a null where clause, so every row of
          // the table and its children get snapshots.
          Vector v = new Vector();

          v.add(cde.idColumnInfo.getName());

          Class helperClass = Class.forName(cde.className);

          Method getCursorMethod =
                  helperClass.getDeclaredMethod("getCursor",new Class[] {dbConnectionClass==null?(dbConnectionClass=classForName("com.ibm.tpc.infrastructure.database.DBConnection")):dbConnectionClass,hashtableClass==null?(hashtableClass=classForName("java.util.Hashtable")):hashtableClass,vectorClass==null?(vectorClass=classForName("java.util.Vector")):vectorClass});

          if (sc != null) {
            sc.close();
          }
          sc = (DBCursor) getCursorMethod.invoke(helperClass,
                                                 new Object[] {
                                                   dbCon,
                                                 null,
                                                   v });

          while (sc.next()) {
            Object[] attribs = sc.getAttribute(v);

            if (TRACE) {
              traceLogger.entry(IRecordType.TYPE_INFO,
                                methodName,
                                "attribute returned is "
                                        + attribs[0]);
            }

            String aId = attribs[0].toString();

            Object[] entityValue =
                    getEntityAttribute(dbCon,
                                       cde.idColumnInfo,
                                       cde.attributeColumnInfo,
                                       cde.className,
                                       aId);

            //
            // OK lets now take a snapshot of the entity
            //
            if (entityValue != null) {
              try {

                operateSnapEntityAttribute(dbCon,
                                           cde.className,
                                           "insert",
                                           cde.idColumnInfo,
                                           cde.attributeColumnInfo,
                                           aId,
                                           entityValue);
              } catch (Exception e2) {
                if (TRACE) {
                  traceLogger.exception(IRecordType.TYPE_WARNING,
                                        thisClassName,
                                        methodName,
                                        e2);
                }
              }
              try {
                startAssociatedEntityAttribute(dbCon, tableName, aId);
              } catch (Exception e2) {
                if (TRACE) {
                  traceLogger.exception(IRecordType.TYPE_WARNING,
                                        thisClassName,
                                        methodName,
                                        e2);
                }
              }
            }

          }

        }

        // Marks the row as handled. The two Vectors are built in the same order, so RESOURCE_ID,
        // RESOURCE_TYPE and ATTRIBUTE_TYPE each line up with the string form of the value read
        // from the row; the commit follows every row.
        Vector v1 = new Vector();
        Vector v2 = new Vector();

        v1.add(Attribute.getColumnInfo("RESOURCE_ID"));
        v2.add(String.valueOf(systemId_int));

        v1.add(Attribute.getColumnInfo("RESOURCE_TYPE"));
        v2.add(String.valueOf(systemType));

        v1.add(Attribute.getColumnInfo("ATTRIBUTE_TYPE"));
        v2.add(String.valueOf(attributeType));

        Hashtable params =
                ComplexQuery.generateHashtable(v1, v2);

        SqlAttribute.sqlUpdate(dbCon,
                               SqlAttribute.updateSnapshotted,
                               params);
        dbCon.commit();

      }
    } catch (Exception e) {
      // Any exception not caught inside a branch, such as a failed reflective lookup or query,
      // ends the pass; rows not yet reached are neither snapshotted nor marked.
      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
      }
    } finally {
      try {
        if (rs != null) {
          // Closes the statement behind the result set, not only the result set itself.
          rs.getStatement().close();
        }
      } catch (Exception e) {
        if (TRACE) {
          traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
        }
      }
      try {
        if (sc != null) {
          sc.close();
        }
      } catch (Exception e) {
        if (TRACE) {
          traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
        }
      }
    }

    if (TRACE)
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
  }

  /**
   * Compares one entity's current values with its snapshot. Each column where both values are
   * non-null and differ sends one event, with old and new values keyed by column name. A column
   * that changed to or from null only triggers the snapshot update, with no event. Any change
   * rewrites the whole snapshot row. If the row or its snapshot is missing, nothing happens.
   */
  private void stopEntityAttribute(DBConnection dbCon,
                                   ColumnInfo idColumnInfo,
                                   ColumnInfo[] attributeColumnInfo,
                                   int resourceType,
                                   int attributeType,
                                   String className,
                                   String systemId,
                                   String systemId_int,
                                   String processId,
                                   TPCEvent.AlertTopLevelType topLevelType,
                                   int topLevelId,
                                   TPCEvent.AlertCat alertCat) throws SQLException {
    String methodName = "stopEntityAttribute";
    if (TRACE)
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);
    boolean update = false;

    Object[] entityValue =
            getEntityAttribute(dbCon,
                               idColumnInfo,
                               attributeColumnInfo,
                               className,
                               systemId);

    Object[] snap_entity_val =
            getSnapEntityAttribute(dbCon,
                                   idColumnInfo,
                                   attributeColumnInfo,
                                   resourceType,
                                   attributeType,
                                   entityValue,
                                   className,
                                   systemId);

    for (int i = 0; entityValue != null && snap_entity_val != null
            && i < entityValue.length; i++) {
      if (TRACE) {
        traceLogger.entry(IRecordType.TYPE_INFO,
                          methodName,
                          "snap_entity_val is " + snap_entity_val);
      }
      if (TRACE) {
        traceLogger.entry(IRecordType.TYPE_INFO,
                          methodName,
                          "entityValue is " + entityValue);
      }

      // Example: snapshot {"a", "b", null} against current {"a", "c", "d"}. Position 1 sends one
      // event from b to c; position 2 only sets update. The result is one event and then one
      // update.
      if (snap_entity_val[i] != null && entityValue[i] != null
              && !snap_entity_val[i].equals(entityValue[i])) { // this is when value has changed

        update = true;

        Hashtable oldValues = new Hashtable();
        oldValues.put(attributeColumnInfo[i].getName(),
                        snap_entity_val[i]);
        Hashtable newValues = new Hashtable();
        newValues.put(attributeColumnInfo[i].getName(), entityValue[i]);

        if (TRACE) {
          traceLogger.entry(IRecordType.TYPE_INFO,
                            methodName,
                            className + ":" + systemId_int + ":"
                                    + attributeColumnInfo[i].getName()
                                    + ":" + snap_entity_val[i] + ":"
                                    + entityValue[i]);
        }

        // The event names the table of the changed column in its T_RES_ form.
        String tableName =
                deNormalizeType(attributeColumnInfo[i].getTableName());

        // With a top-level type, the event also carries the top-level id and alert category; the
        // three-argument complete passes null here, so it uses the shorter call.
        if (iems != null && topLevelType != null) {
          iems.handleDevicePropertyChange(processId, tableName, systemId_int, oldValues, newValues,
                                          topLevelType, topLevelId, alertCat);
        } else if (iems != null) {
          iems.handleDevicePropertyChange(processId,
                                          tableName,
                                          systemId_int,
                                          oldValues,
                                          newValues);
        }
      } else if ((snap_entity_val[i] == null) ^ (entityValue[i] == null)) {
        // when value is changed to/from null

        update = true;
      }
    }

    // The update writes all current values, unchanged ones included; the private method converts
    // entityValue in place, and the array is not read afterwards.
    if (update) {
      operateSnapEntityAttribute(dbCon,
                                 className,
                                 "update",
                                 idColumnInfo,
                                 attributeColumnInfo,
                                 systemId,
                                 entityValue);
    }

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
    }
  }

  /**
   * Takes no connection and does nothing; change detection runs through the overloads below.
   */
  public void complete(Map modifiedEntries) {}

  /**
   * Delegates with no top-level type, id 0 and no alert category, so events go through the shorter
   * handleDevicePropertyChange call.
   */
  public void complete(DBConnection dbCon,
                       Map modifiedEntries,
                       String processId) {
    complete(dbCon, modifiedEntries, processId, null, 0, null);
  }

  /**
   * As complete(dbCon, modifiedEntries, processId); the events name the top-level entity (type
   * and id) and the alert category of the job.
   */
  public void complete(DBConnection dbCon,
                       Map modifiedEntries,
                       String processId,
                       TPCEvent.AlertTopLevelType topLevelType,
                       int topLevelId,
                       TPCEvent.AlertCat alertCat) {
    // Trace records for this method appear under the name detectChangeinAttributes.
    String methodName = "detectChangeinAttributes";
    if (TRACE)
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);

    try {

      Iterator e = modifiedEntries.keySet().iterator();

      while (e.hasNext()) {
        String systemType = (String) e.next();

        String oldSystemType = systemType;

        systemType = normalizeType(systemType);

        ChangeDetectionElement cde =
                (ChangeDetectionElement) hChangeDetection.get(systemType);

        if (cde != null) {
          // The id list is fetched under the key as given, while the entry was looked up by its
          // normalized name.
          List systemIdVec = (List) modifiedEntries.get(oldSystemType);

          for (int i = 0; i < systemIdVec.size(); i++) {
            String systemId_int = (String) systemIdVec.get(i);
            // systemId is the form the tracked tables are keyed by (a WWN for fabrics and
            // switches); systemId_int, the id as received, goes into trace and into the events.
            String systemId = subWwnForId(dbCon, systemType, systemId_int);
            if (TRACE) {
              traceLogger.entry(IRecordType.TYPE_INFO,
                                methodName,
                                systemType + ":" + systemId);
            }

            stopEntityAttribute(dbCon,
                                cde.idColumnInfo,
                                cde.attributeColumnInfo,
                                cde.resourceType,
                                cde.attributeType,
                                cde.className,
                                systemId,
                                systemId_int,
                                processId,
                                topLevelType,
                                topLevelId,
                                alertCat);
          }

        }
      }
    } catch (Exception e) {
      // An exception that escapes stopEntityAttribute ends the whole loop, so the remaining
      // entries are not compared.
      if (TRACE) {
        traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
      }
    }

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
    }
  }

  /**
   * Turns a fabric or switch id into its WWN by reading FABRIC_WWN by FABRIC_ID, or SWITCH_WWN by
   * SWITCH_ID. Any other table, no matching row or a failed read returns id unchanged. Example:
   * T_RES_SWITCH with "42" returns the WWN of switch 42, while T_RES_HBA with "8" returns "8". A
   * null tableName throws from equals.
   */
  static String subWwnForId(DBConnection dbCon, String tableName, String id) {

    String methodName = "subWwnForId";
    String ret = id;
    if (TRACE) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);
    }
    if (tableName.equals("T_RES_FABRIC")
            || tableName.equals("T_RES_SWITCH")) {
      Hashtable htWhereClause = new Hashtable();
      Vector v = new Vector();

      boolean isFabric = tableName.equals("T_RES_FABRIC");

      htWhereClause.put(isFabric ? Fabric.getColumnInfo("FABRIC_ID")
              : Switch.getColumnInfo("SWITCH_ID"), id);

      v.add(isFabric ? "FABRIC_WWN" : "SWITCH_WWN");

      DBCursor dcs = null;
      try {
        dcs =
                (isFabric) ? Fabric.getCursor(dbCon, htWhereClause, v)
                        : Switch.getCursor(dbCon, htWhereClause, v);
        if (dcs.next()) {
          Object[] attribs = dcs.getAttribute(v);

          // Only the first matching row is used.
          ret = attribs[0].toString();

        }
      } catch (Exception e) {
        traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
      } finally {
        try {

          dcs.close();
        } catch (Exception e) {
          traceLogger.exception(IRecordType.TYPE_WARNING, thisClassName, methodName, e);
        }
      }
    }

    if (TRACE) {
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
    }
    return ret;
  }

  /**
   * Only resets tokenid; snapshots already written stay in place.
   */
  public void cancel() {
    String methodName = "cancel";
    if (TRACE)
      traceLogger.entry(IRecordType.TYPE_ENTRY, thisClassName, methodName);

    tokenid = -1;

    if (TRACE)
      traceLogger.exit(IRecordType.TYPE_EXIT, thisClassName, methodName);
  }

  /**
   * Stand-alone run: it sets two system properties, initializes the connection pool and turns off
   * database logging. Building the instance then runs the full snapshot pass, and startNew is
   * called for id "8" under three table names; one list object serves all three keys.
   */
  public static void main(String[] args) {
    DBConnection connection = null;
    DBConnPoolDataSource ds = null;
    System.setProperty("tpc.environment", "Device_Server");
    System.setProperty("tsnm.baseDir", "C:\\");
    try {

      String dbURL = null;
      String userName = null;
      String password = null;
      String driverName = null;
      String schemaName = "TPC";
      dbURL = "jdbc:db2:TPCDB";
      userName = "db2admin";
      password = "<password>";
      driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
      DBConnPoolDataSource.initialize(driverName,
                                      dbURL,
                                      schemaName,
                                      userName,
                                      password,
                                      10);
      DBConstants.useLogging = false;
      ds = DBConnPoolDataSource.getInstance();

      connection = (DBConnection) ds.getPooledConnection();
      ChangeDetection cde = new ChangeDetection(connection);

      HashMap entries = new HashMap();
      LinkedList ids = new LinkedList();
      ids.add("8");

      entries.put("T_RES_HBA", ids);
      entries.put("T_RES_PORT", ids);
      entries.put("T_RES_NODE2HBA", ids);
      cde.startNew(connection, entries);

      connection.close();

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the lookup can sit in
   * field initializers and conditional expressions; thrown during class initialization it surfaces
   * as ExceptionInInitializerError.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
