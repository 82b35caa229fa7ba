package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.tpc.server.sra.parser.ParserAPI.Entity;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 *  A class used to hold the generic information about an RDBMS.
 *  Some attributes strictly apply to certain types.
 */
public class Rdbms implements Serializable, Cloneable, NativeAgentPrintableObject {

  static final long serialVersionUID = -5840644238662993924L; // Class version identifier (for serialization)
  
  /**
   *  RDBMS types.
   */
  public static final byte ORACLE = 0;
  public static final byte SQLSERVER = 1;
  public static final byte SYBASE = 2;
  public static final byte UDB = 3;
  public static final byte SYSTEM_MANAGEMENT = 4;
  public static final byte ALL = 9;

  /**
   * Taken from AlertDefinition, so the type count follows that table, not the length of TYPE_NAME.
   */
  public static final int RDBMS_TYPES = AlertDefinition.SUB_PRODUCT_ARRAY[2];
  public static final int DBMS_VERSION9 = 9000;
  public static final String[] TYPE_NAME = { "Oracle", "MicroSoft SQL/Server", "Sybase", "IBM Universal Database" };
  public static final byte[] PRODUCT_CODES = { 2, 6, 7, 8 };
  /**
   * Sized 10 to hold product codes 0 to 9. Codes with no mapping read as 0, the same value as
   * ORACLE.
   */
  public static final byte[] RDBMS_PCODE_TO_TYPE = new byte[10]; // Maps RDBMS product code to index

  static {
    RDBMS_PCODE_TO_TYPE[PRODUCT_CODES[ORACLE]] = ORACLE;
    RDBMS_PCODE_TO_TYPE[PRODUCT_CODES[SQLSERVER]] = SQLSERVER;
    RDBMS_PCODE_TO_TYPE[PRODUCT_CODES[SYBASE]] = SYBASE;
    RDBMS_PCODE_TO_TYPE[PRODUCT_CODES[UDB]] = UDB;
  }

  /**
   *  PROBE STATUS constants.
   */
  public static final byte IN_PROGRESS = 0; // Probe in progress
  public static final byte FAILURE = 1; // Last probe aborted
  public static final byte SUCCESS = 2; // Last probe completed
  public static final byte NEVER_PROBED = 3; // RDBMS discovered and never probed yet

  public int rdbID; // Internal RDBMS identifier
  public int rdbComputerID; // Host's computer ID RDB resides on
  public int rdbScanningCompID; // Computer ID for scanning machine
  public String rdbComputerName; // Computer Name, also identify where RDB resides
  public String rdbScanningCompName; // Computer Name for scanning machine
  public byte rdbType; // ORACLE, SYBASE, etc.
  public String rdbName; // Name of RDBMS
  public String rdbHome; // Home
  public String rdbVersion; // Version level
  public int rdbVersionNbr; // Numeric value of version level for internal use
  public int rdbPort; // Port number this database instance listens to
  public String rdbLoginID; // ID used to connect to this RDBMS	
  public String rdbPassword; // Password for this user

  public Database rdbDatabase; // List of databases in this RDBMS
  public Database[] rdbPackedDb;

  public Device rdbDevice; // List of storage devices in this RDBMS
  public Device[] rdbPackedDv;

  public Rdbms rdbNext; // Next RDBMS in the list
  public byte rdbProbeStatus;        // Probe status indicator
  public long rdbLastStartTime;    // Date/time last probe started
  public long rdbLastProbeTime;    // Date/time last probe succeeded
  public long rdbDiscoveredTime;   // Date/time first discovered
  /**
   * Transient fields are not serialized and come back as 0 or false on the receiving side.
   */
  public transient int rdbThreadID;        // Probe Thread ID
  public transient boolean rdbFirstProbe;  // true if first probe for this RDBMS
  public transient boolean rdbDBA;         // Can we connect at sysdba level?
  
  private int rdbVer;                    // Internal numeric version (version * 1000 + release)
  public String rdbJdbcDriver;    // Jdbc driver used by RDBMS agent

  // Whether the computer ID should be fetched
  public boolean fetchComputerID = false;

  /**
   * Pack any linked resources (database and devices) into arrays.
   * The unpack() method should be called at the other end
   * to restore these objects into linked lists, hanging off rdbDatabase
   * and rdbDevice.
   */
  public void pack() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(Rdbms.class.getName(), "pack", "");
    }

    int rc = 0;
    // STEP 1:
    // Pack the databases belonging to this RDBMS instance.
    for (Database db = rdbDatabase; db != null; db = (Database) db.next) {
      rc++;
    }
    this.rdbPackedDb = new Database[rc];
    // Fills the array from the end, so the head lands in the last slot. For A->B->C the count is
    // 3: A goes to [2], B to [1], C to [0]. Each next link is cut so the array holds single nodes
    // only.
    while (rdbDatabase != null) {
      // Databases are packed in turn; devices below are only moved into the array, with no pack
      // call of their own.
      rdbDatabase.pack();
      Database next = (Database) rdbDatabase.next;
      rdbDatabase.next = null;
      this.rdbPackedDb[--rc] = rdbDatabase;
      rdbDatabase = next;
    }

    rc = 0;
    // STEP 2:
    // Pack the devices belonging to this RDBMS instance.
    for (Device dv = rdbDevice; dv != null; dv = (Device) dv.next) {
      rc++;
    }
    this.rdbPackedDv = new Device[rc];
    while (rdbDevice != null) {
      Device next = (Device) rdbDevice.next;
      rdbDevice.next = null;
      this.rdbPackedDv[--rc] = rdbDevice;
      rdbDevice = next;
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(Rdbms.class.getName(), "pack");
    }
  }

  /**
   * Unpack the linked resource (data and devices) that were
   * packed into arrays by the pack() method,
   * and hang them off the rdbDatabase and rdbDevice fields.
   */
  public void unpack() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(Rdbms.class.getName(), "unpack", "");
    }

    // A null array is treated as empty, so an object never packed unpacks to empty lists.
    int rc = this.rdbPackedDb != null ? this.rdbPackedDb.length : 0;
    rdbDatabase = null;
    if (rc != 0) {
      // Prepending in index order undoes the reversal made by pack(). For [C, B, A] the list grows
      // C, then B->C, then A->B->C, restoring the first order.
      for (int i = 0; i < rc; i++) {
        Database db = this.rdbPackedDb[i];
        db.next = rdbDatabase;
        rdbDatabase = db;
        db.unpack();
      }
    }
    // The arrays are dropped after unpacking, so the linked lists are the only holders of these
    // nodes.
    this.rdbPackedDb = null;

    rc = this.rdbPackedDv != null ? this.rdbPackedDv.length : 0;
    rdbDevice = null;
    if (rc != 0) {
      for (int i = 0; i < rc; i++) {
        Device dv = this.rdbPackedDv[i];
        dv.next = rdbDevice;
        rdbDevice = dv;
      }
    }
    this.rdbPackedDv = null;

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(Rdbms.class.getName(), "unpack");
    }
  }

  /**
   *  Shallow clone that drops the links to the next RDBMS
   *  and to the databases of this RDBMS.
   */
  public Object clone() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(Rdbms.class.getName(), "clone", "");
    }

    Rdbms clone = null;
    try {
      // STEP 1:
      // Don't clone linked lists (and associated data/object) using the simple clone call
      clone = (Rdbms) super.clone(); // Simple clone of fixed length data/objects
      // The next RDBMS and the database arrays and list are cut, but rdbDevice and rdbPackedDv are
      // left as they are, so the device list stays shared with the source.
      clone.rdbNext = null; // Remove link to Node just after cloned one
      clone.rdbPackedDb = null; // Remove link to database list below Node
      clone.rdbDatabase = null;

    }
    // STEP 2:
    // Exception thrown if clone not supported (should always be)
    catch (CloneNotSupportedException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(Rdbms.class.getName(), "clone", e);
      }
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(Rdbms.class.getName(), "clone");
      }
      throw new RuntimeException();
    }

    Object traceResult = clone;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(Rdbms.class.getName(), "clone", traceResult);
    }
    return traceResult;
  }

  /**
   *  Convert the version string (e.g. "9.205.1001.0001") into an int value
   *  (version * 1000 + release), so the internal version can be easily
   *  compared to other versions in numeric order.
   */
  public int GetVersion() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(Rdbms.class.getName(), "GetVersion", "");
    }

    // The parsed value is cached in rdbVer. A result of 0, for example from a string with no dot,
    // is parsed again on each call. A value already loaded into rdbVer skips parsing.
    if (rdbVer <= 0 && rdbVersion != null) {
      int verIndex, relIndex, version;
      verIndex = this.rdbVersion.indexOf('.');
      // With no first dot, verIndex is -1 and the search for the second dot starts at index 0.
      relIndex = this.rdbVersion.indexOf('.', verIndex + 1);
      version = 0;
      int release = 0;
      // The version part is read only when a dot follows it; "10" alone yields version 0.
      if (verIndex > 0) {
        version = Integer.parseInt(this.rdbVersion.substring(0, verIndex));
      }
      if (relIndex > 0) {
        // For "9.205.1001.0001" this reads 205 and the result is 9 * 1000 + 205 = 9205. A release
        // of 1000 or more would spill into the version part. A non-numeric part throws
        // NumberFormatException.
        release = Integer.parseInt(this.rdbVersion.substring(verIndex + 1, relIndex));
      }
      // A string with a single dot, such as "9.2", has no second dot, so release stays 0 and the
      // result is 9000.
      this.rdbVer = ((version * 1000) + release);
      int traceResult = this.rdbVer;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(Rdbms.class.getName(), "GetVersion", traceResult);
      }
      return traceResult;
    } else {
      int traceResult = this.rdbVer;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(Rdbms.class.getName(), "GetVersion", traceResult);
      }
      return traceResult;
    }
  }

  /**
   * Names of the plain-valued fields, used when printing the object tree. They match the names
   * loadValues accepts.
   */
  private static final String[] rdbmsPrimitiveFields = {
          "rdbID",
          "rdbComputerID",
          "rdbScanningCompID",
          "rdbComputerName",
          "rdbScanningCompName",
          "rdbType",
          "rdbName",
          "rdbHome",
          "rdbVersion",
          "rdbVersionNbr",
          "rdbPort",
          "rdbLoginID",
          "rdbPassword",
          "rdbProbeStatus",
          "rdbLastStartTime",
          "rdbLastProbeTime",
          "rdbDiscoveredTime",
          "rdbVer",
          "rdbJdbcDriver",
          "fetchComputerID"};

  /**
   * Linked and packed structures, which the printer walks as child objects.
   */
  private static final String[] rdbmsNonPrimitiveFields = {
          "rdbDatabase",
          "rdbPackedDb",
          "rdbDevice",
          "rdbPackedDv",
          "rdbNext"};

  private static final String rdbmHeaderName = "Rdbms";


  /**
   *  Header name used when walking the object tree to print it.
   */
  public String getHeaderString() {
    return (rdbmHeaderName);
  }

  /**
   *  Non-primitive fields used when walking the object tree to print it.
   */
  public String[] getNonPrimitiveFields() {
    return (rdbmsNonPrimitiveFields);
  }

  /**
   *  Primitive fields used when walking the object tree to print it.
   */
  public String[] getPrimitiveFields() {
    return (rdbmsPrimitiveFields);
  }

  /**
   *  Obtain a "Rdbms" entity from the parser.
   *  Process each database and device found inside the entity.
   */
  public boolean loadRdbms(ParserAPI parser, Entity passedEntity) throws GeneralException {

    // There are two ways whereby an entity will be passed into this method. Either
    // on the initial entity, or when we recursively call this method to load a child entity.
    // The latter would mean that we have already found the entity and passed in the exact
    // entity ID.
    Entity entity;
    // A null entity means "take the next one from the parser"; a given entity is a child already
    // found by the caller.
    if (passedEntity == null) {
      entity = parser.findNextEntity(passedEntity);
    } else {
      entity = passedEntity;
    }

    // First extract the header and data
    String entityName = entity.entityName;
    String[] fields = parser.getEntityHeader(entityName);
    Vector<String[]> stringValues = parser.getEntityData(entity);
    // Only the first data record of the entity is loaded; any further records are ignored.
    String[] record = stringValues.firstElement();
    // Field values are set before the children are read, so a failure here leaves every list
    // untouched.
    boolean result = loadValues(fields, record);
    if (!result) {
      return false;
    }

    // Now recursively traverse all the child entities (if any). We will continue to add
    // entries to any object which is an array, such as 'devices', 'databases'

    Vector<Entity> childEntities = parser.getEntityChildren(entity);
    for (int i = 0; i < childEntities.size(); i++) {
      Entity childEntity = childEntities.elementAt(i);
      String childEntityName = childEntity.entityName;

      // Children are appended at the tail, which keeps them in parse order. A child that fails to
      // load is not linked, but earlier children stay attached.
      if (childEntityName.equals("Database")) {
        if (this.rdbDatabase == null) {
          this.rdbDatabase = new Database();
          result = this.rdbDatabase.loadDatabase(parser, childEntity);
          if (!result) {
            return false;
          }
        } else {
          // Walks to the tail on each append, so loading n children costs O(n squared) steps.
          LinkedResource nextPointer = this.rdbDatabase;
          while (nextPointer.next != null) {
            nextPointer = nextPointer.next;
          }
          LinkedResource tmpDb = new Database();
          result = ((Database) tmpDb).loadDatabase(parser, childEntity);
          if (!result) {
            return false;
          } else {
            nextPointer.next = tmpDb;
          }
        }
      } else if (childEntityName.equals("Device")) {
        if (this.rdbDevice == null) {
          this.rdbDevice = new Device();
          result = this.rdbDevice.loadDevice(parser, childEntity);
          if (!result) {
            return false;
          }
        } else {
          LinkedResource nextPointer = this.rdbDevice;
          while (nextPointer.next != null) {
            nextPointer = nextPointer.next;
          }
          LinkedResource tmpDevice = new Device();
          result = ((Device) tmpDevice).loadDevice(parser, childEntity);
          if (!result) {
            return false;
          } else {
            nextPointer.next = tmpDevice;
          }
        }
      }

      // Now add the traversal of Rdbms which is a recursive reference
      else if (childEntityName.equals("Rdbms")) {
        // Nested Rdbms entities are not kept as children. They are chained through rdbNext into a
        // flat list after this one.
        if (this.rdbNext == null) {
          this.rdbNext = new Rdbms();
          result = this.rdbNext.loadRdbms(parser, childEntity);
          if (!result) {
            return false;
          }
        } else {
          Rdbms nextPointer = this.rdbNext;
          while (nextPointer.rdbNext != null) {
            nextPointer = nextPointer.rdbNext;
          }
          Rdbms tmpRdbms = new Rdbms();
          result = tmpRdbms.loadRdbms(parser, childEntity);
          if (!result) {
            return false;
          } else {
            nextPointer.rdbNext = tmpRdbms;
          }
        }
      }

      else {
        // Unknown child entity
        return false;
      }
    }
    return true;
  }

  /**
   * f_NotDefined is never put in the map, so it can only reach the default branch.
   */
  private enum FieldNameValue {
    f_NotDefined,
    f_rdbID,
    f_rdbComputerID,
    f_rdbScanningCompID,
    f_rdbComputerName,
    f_rdbScanningCompName,
    f_rdbType,
    f_rdbName,
    f_rdbHome,
    f_rdbVersion,
    f_rdbVersionNbr,
    f_rdbPort,
    f_rdbLoginID,
    f_rdbPassword,
    f_rdbProbeStatus,
    f_rdbLastStartTime,
    f_rdbLastProbeTime,
    f_rdbDiscoveredTime,
    f_rdbVer,
    f_rdbJdbcDriver,
    f_fetchComputerID
  }

  /**
   * Header names must match these keys exactly, including case.
   */
  private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();
  static {
    // Maps the field names of the parser header to their field identifiers.
    s_mapFieldNameValues.put("rdbID", FieldNameValue.f_rdbID);
    s_mapFieldNameValues.put("rdbComputerID", FieldNameValue.f_rdbComputerID);
    s_mapFieldNameValues.put("rdbScanningCompID", FieldNameValue.f_rdbScanningCompID);
    s_mapFieldNameValues.put("rdbComputerName", FieldNameValue.f_rdbComputerName);
    s_mapFieldNameValues.put("rdbScanningCompName", FieldNameValue.f_rdbScanningCompName);
    s_mapFieldNameValues.put("rdbType", FieldNameValue.f_rdbType);
    s_mapFieldNameValues.put("rdbName", FieldNameValue.f_rdbName);
    s_mapFieldNameValues.put("rdbHome", FieldNameValue.f_rdbHome);
    s_mapFieldNameValues.put("rdbVersion", FieldNameValue.f_rdbVersion);
    s_mapFieldNameValues.put("rdbVersionNbr", FieldNameValue.f_rdbVersionNbr);
    s_mapFieldNameValues.put("rdbPort", FieldNameValue.f_rdbPort);
    s_mapFieldNameValues.put("rdbLoginID", FieldNameValue.f_rdbLoginID);
    s_mapFieldNameValues.put("rdbPassword", FieldNameValue.f_rdbPassword);
    s_mapFieldNameValues.put("rdbProbeStatus", FieldNameValue.f_rdbProbeStatus);
    s_mapFieldNameValues.put("rdbLastStartTime", FieldNameValue.f_rdbLastStartTime);
    s_mapFieldNameValues.put("rdbLastProbeTime", FieldNameValue.f_rdbLastProbeTime);
    s_mapFieldNameValues.put("rdbDiscoveredTime", FieldNameValue.f_rdbDiscoveredTime);
    s_mapFieldNameValues.put("rdbJdbcDriver", FieldNameValue.f_rdbJdbcDriver);
    s_mapFieldNameValues.put("fetchComputerID", FieldNameValue.f_fetchComputerID);
    s_mapFieldNameValues.put("rdbVer", FieldNameValue.f_rdbVer);
  }

  /**
   * Copies one parsed record into the fields by header name. Returns false when the header and
   * record lengths differ or a field maps to no known case.
   */
  private boolean loadValues(String[] fields, String[] record) {
    int flen = fields.length;
    int rlen = record.length;
    // Values are paired with fields by position, so a length mismatch rejects the whole record.
    if (flen != rlen) {
      return false;
    }

    for (int i = 0; i < flen; i++) {
      String field = fields[i];
      String recordValue = record[i];

      FieldNameValue fieldValue = s_mapFieldNameValues.get(field);
      switch (fieldValue != null ? fieldValue : FieldNameValue.f_NotDefined) {
        case f_rdbID:
          // Numeric fields throw NumberFormatException on a value that is not a number, including
          // the text "null".
          rdbID = Integer.valueOf(recordValue);
          break;
        case f_rdbComputerID:
          rdbComputerID = Integer.valueOf(recordValue);
          break;
        case f_rdbScanningCompID:
          rdbScanningCompID = Integer.valueOf(recordValue);
          break;
        case f_rdbComputerName:
          // The literal text "null" stands for a null reference. Any other value, including an
          // empty string, is kept as given.
          if (recordValue.equals("null")) {
            this.rdbComputerName = null;
          } else {
            this.rdbComputerName = recordValue;
          }
          break;
        case f_rdbScanningCompName:
          if (recordValue.equals("null")) {
            this.rdbScanningCompName = null;
          } else {
            this.rdbScanningCompName = recordValue;
          }
          break;
        case f_rdbType:
          rdbType = Byte.valueOf(recordValue);
          break;
        case f_rdbName:
          if (recordValue.equals("null")) {
            this.rdbName = null;
          } else {
            this.rdbName = recordValue;
          }
          break;
        case f_rdbHome:
          if (recordValue.equals("null")) {
            this.rdbHome = null;
          } else {
            this.rdbHome = recordValue;
          }
          break;
        case f_rdbVersion:
          if (recordValue.equals("null")) {
            this.rdbVersion = null;
          } else {
            this.rdbVersion = recordValue;
          }
          break;
        case f_rdbVersionNbr:
          rdbVersionNbr = Integer.valueOf(recordValue);
          break;
        case f_rdbPort:
          this.rdbPort = Integer.valueOf(recordValue);
          break;
        case f_rdbLoginID:
          if (recordValue.equals("null")) {
            this.rdbLoginID = null;
          } else {
            this.rdbLoginID = recordValue;
          }
          break;
        case f_rdbPassword:
          if (recordValue.equals("null")) {
            this.rdbPassword = null;
          } else {
            this.rdbPassword = recordValue;
          }
          break;
        case f_rdbProbeStatus:
          rdbProbeStatus = Byte.valueOf(recordValue);
          break;
        case f_rdbLastStartTime:
          rdbLastStartTime = Long.valueOf(recordValue);
          break;
        case f_rdbLastProbeTime:
          rdbLastProbeTime = Long.valueOf(recordValue);
          break;
        case f_rdbDiscoveredTime:
          rdbDiscoveredTime = Long.valueOf(recordValue);
          break;
        case f_rdbVer:
          rdbVer = Integer.valueOf(recordValue);
          break;
        case f_rdbJdbcDriver:
          if (recordValue.equals("null")) {
            this.rdbJdbcDriver = null;
          } else {
            this.rdbJdbcDriver = recordValue;
          }
          break;
        case f_fetchComputerID:
          // Only "N" means false; any other value, including an empty string, sets the flag to
          // true.
          if (recordValue.equals("N")) {
            this.fetchComputerID = false;
          } else {
            this.fetchComputerID = true;
          }
          break;
        // A field that is not mapped here aborts the load. Fields set earlier in the loop keep
        // their new values.
        default:
          return false;
      }
    }
    return true;
  }
}
