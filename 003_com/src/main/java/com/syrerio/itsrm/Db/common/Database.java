/*
 * Holds one discovered database's identity, status, size and logging figures, with its
 * tablespaces, log groups, archive log directories and control files kept as singly linked lists
 * of LinkedResource nodes. loadDatabase fills an instance from a ParserAPI entity: loadValues
 * copies the entity's first data row into fields by header name through a static name-to-enum map,
 * then each child entity is loaded recursively and appended to the tail of the matching list, with
 * nested Database entities chained on next. pack turns the tablespace and log group lists into
 * arrays and unpack rebuilds the lists, so only one of the two forms is in use at a time. The
 * getters hand the field-name arrays and header string to shared conversion code.
 */
package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/** A Database with its tablespaces, log groups, archive log directory and control file.
 * The Database also contains logging activity.
 *
 */
public class Database extends LinkedResource implements Serializable, NativeAgentPrintableObject
{
  /**
   * Fixed so that streams written by earlier builds of this class still deserialize; changing the
   * serialized fields must keep that form readable.
   */
  static final long serialVersionUID = 7888255982973118529L;


  /**
   * Identification information
   */
  public int dbRdbmsID;
  /**
   * Owner and group ids are loaded by loadValues but are not part of equals.
   */
  public int dbOwnerID;
  public int dbGroupID;

  public long dbDBID;                       /* the unique database identifier */
  public String dbName;                     /* the database name */
  public String dbOwner;

  /* this is the default block size for the database */
  public int dbBlockSize;

  /**
   * Status information
   */
  public byte dbLogMode;          /* one of ARCHIVE_LOG, NOARCHIVE_LOG, USER_EXIT_LOG */
  /**
   * Holds one of the status constants MOUNTED through SINGLE_USER (0 to 7).
   */
  public byte dbStatus;           /* one of the dbStatus flags below */
  public short dbMaxInstances;
  public int dbTablespaces;
  public int dbMaxDataFiles;
  public int dbDataFiles;
  public short dbMaxLogFiles;
  public short dbLogFiles;
  /**
   * Head of the tablespace list; being transient it is not written when the object is serialized,
   * so only dbPackedTs, filled by pack, carries the tablespaces in serialized form.
   */
  public transient Tablespace dbTablespace;
  /**
   * Filled by pack in reverse list order and set back to null by unpack.
   */
  public Tablespace[] dbPackedTs;

  /**
   * Log Group Information
   */
  public LogGroup dbLogGroup;
  /**
   * Log group counterpart of dbPackedTs; unlike dbTablespace, the list head dbLogGroup is not
   * transient.
   */
  public LogGroup[] dbPackedLG;

  /**
   * Archive Log Directory Information
   */
  public ArchLogDir dbArchLogDir;

  /**
   * Control file information
   */
  public ControlFile dbCntlFile;

  
  /**
   * Size and time information
   */
  public long   dbTotalSize;
  public long   dbCapacity;
  public long   dbFreespace;
  public long   dbCreateTime;
  public long   dbDiscoveredTime;
  public long   dbRemovedTime;
  public long   dbDumpTime;
  /*  Additional attributes related to logging */
  public long   dbLogSize;
  public long   dbLogOnlySize;
  public long   dbLogFreespace;
  public byte dbDbmsType;
  public long   dbMirrorSize;


  /** define flags(hex) for dbStatus */
  public final static byte MOUNTED = 0x00;
  public final static byte READ_WRITE = 0x01;
  public final static byte READ_ONLY = 0x02;
  public final static byte RECOVER = 0x03;
  public final static byte OFFLINE = 0x04;  
  public final static byte SUSPECT = 0x05;
  public final static byte DBO_ONLY = 0x06;       // special for mssql
  public final static byte SINGLE_USER = 0x07;

  /** database state flags */
  
  public final static byte ONLINE = 0x00;
  /**
   * These state values reuse 0 to 4, the same numbers as MOUNTED through OFFLINE, so a byte alone
   * does not tell which set it comes from.
   */
  public final static byte NOT_CONSISTENT = 0x01;
  public final static byte BACKUP_PENDING = 0x02;
  public final static byte RESTORE_PENDING = 0x03;
  public final static byte ROLLFORWARD_PENDING = 0x04;

  
  /** define flags(hex) for dbLogMode */
  public final static byte ARCHIVE_LOG =  0x00;
  public final static byte NOARCHIVE_LOG = 0x01;
  public final static byte USER_EXIT_LOG = 0x02;

  /**
   * Field lists for common conversion code.
   */
  
  private static final String[] databasePrimitiveFields =
  {
    "dbRdbmsID", "dbOwnerID", "dbGroupID",

    "dbDBID", "dbName", "dbOwner",

    "dbBlockSize", "dbLogMode",
    "dbStatus", "dbMaxInstances", "dbTablespaces",
    "dbMaxDataFiles", "dbDataFiles", "dbMaxLogFiles",
    "dbLogFiles",

    "dbTotalSize", "dbCapacity", "dbFreespace",
    "dbCreateTime", "dbDiscoveredTime", "dbRemovedTime", "dbDumpTime",
    "dbLogSize", "dbLogOnlySize", "dbLogFreespace",
    "dbDbmsType" , "dbMirrorSize",
    "ID"
  };

  /**
   * next is the LinkedResource link, which loadDatabase uses to chain nested Database entities.
   */
  private static final String[] databaseNonPrimitiveFields =
  {
    "dbTablespace", "dbPackedTs", "dbLogGroup", "dbPackedLG",
    "dbArchLogDir", "dbCntlFile",
    "next"
  };

  /**
   * Entity name returned by getHeaderString; loadDatabase matches child entities by the same kind
   * of name, such as "Database" or "Tablespace".
   */
  private static final String databaseHeaderName =  "Database";
  
  /**
   * f_NotDefined is the fallback for header names absent from the map, so loadValues can reject
   * them in its default case.
   */
  private enum FieldNameValue
  {  f_NotDefined,
     f_dbRdbmsID, f_dbOwnerID, f_dbGroupID, f_dbDBID, f_dbName, f_dbOwner, f_dbBlockSize, f_dbLogMode, f_dbStatus,
     f_dbMaxInstances, f_dbTablespaces, f_dbMaxDataFiles, f_dbDataFiles, f_dbMaxLogFiles, f_dbLogFiles,
     f_dbTotalSize, f_dbCapacity, f_dbFreespace, f_dbCreateTime, f_dbDiscoveredTime, f_dbRemovedTime,
     f_dbDumpTime, f_dbLogSize, f_dbLogOnlySize, f_dbLogFreespace, f_dbDbmsType, f_dbMirrorSize, f_ID
  };
  
  /**
   * Keys are exactly the names in databasePrimitiveFields; a field added to one must be added to
   * the array, the enum, this map and the switch in loadValues.
   */
  private static Map<String,FieldNameValue> s_mapFieldNameValues =
                              new HashMap<String,FieldNameValue>();
  
  static
  {
    s_mapFieldNameValues.put("dbRdbmsID", FieldNameValue.f_dbRdbmsID);
    s_mapFieldNameValues.put("dbOwnerID", FieldNameValue.f_dbOwnerID);
    s_mapFieldNameValues.put("dbGroupID", FieldNameValue.f_dbGroupID);
    s_mapFieldNameValues.put("dbDBID", FieldNameValue.f_dbDBID);
    s_mapFieldNameValues.put("dbName", FieldNameValue.f_dbName);
    s_mapFieldNameValues.put("dbOwner", FieldNameValue.f_dbOwner);
    s_mapFieldNameValues.put("dbBlockSize", FieldNameValue.f_dbBlockSize);
    s_mapFieldNameValues.put("dbLogMode", FieldNameValue.f_dbLogMode);
    s_mapFieldNameValues.put("dbStatus", FieldNameValue.f_dbStatus);
    s_mapFieldNameValues.put("dbMaxInstances", FieldNameValue.f_dbMaxInstances);
    s_mapFieldNameValues.put("dbTablespaces", FieldNameValue.f_dbTablespaces);
    s_mapFieldNameValues.put("dbMaxDataFiles", FieldNameValue.f_dbMaxDataFiles);
    s_mapFieldNameValues.put("dbDataFiles", FieldNameValue.f_dbDataFiles);
    s_mapFieldNameValues.put("dbMaxLogFiles", FieldNameValue.f_dbMaxLogFiles);
    s_mapFieldNameValues.put("dbLogFiles", FieldNameValue.f_dbLogFiles);
    s_mapFieldNameValues.put("dbTotalSize", FieldNameValue.f_dbTotalSize);
    s_mapFieldNameValues.put("dbCapacity", FieldNameValue.f_dbCapacity);
    s_mapFieldNameValues.put("dbFreespace", FieldNameValue.f_dbFreespace);
    s_mapFieldNameValues.put("dbCreateTime", FieldNameValue.f_dbCreateTime);
    s_mapFieldNameValues.put("dbDiscoveredTime", FieldNameValue.f_dbDiscoveredTime);
    s_mapFieldNameValues.put("dbRemovedTime", FieldNameValue.f_dbRemovedTime);
    s_mapFieldNameValues.put("dbDumpTime", FieldNameValue.f_dbDumpTime);
    s_mapFieldNameValues.put("dbLogSize", FieldNameValue.f_dbLogSize);
    s_mapFieldNameValues.put("dbLogOnlySize", FieldNameValue.f_dbLogOnlySize);
    s_mapFieldNameValues.put("dbLogFreespace", FieldNameValue.f_dbLogFreespace);
    s_mapFieldNameValues.put("dbDbmsType", FieldNameValue.f_dbDbmsType);
    s_mapFieldNameValues.put("dbMirrorSize", FieldNameValue.f_dbMirrorSize);
    s_mapFieldNameValues.put("ID", FieldNameValue.f_ID);
  }
  
  @Override
  public boolean equals(Object o)
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Database.class.getName(), "equals", "o");
    
    // A non-Database or null argument returns false. The comparison leaves out the RDBMS, owner
    // and group ids, dbDiscoveredTime, dbDumpTime, dbDbmsType, ID and all child resources.
    if(!(o instanceof Database))
      return false;
    Database other = (Database) o;

    // Numbers compare with ==; the two strings go through Util.stringsEqual and, being last in the
    // && chain, are compared only when every number already matches.
    boolean traceResult=  this.dbDBID == other.dbDBID
        && this.dbBlockSize == other.dbBlockSize
        && this.dbLogMode == other.dbLogMode
        && this.dbStatus == other.dbStatus
        && this.dbMaxInstances == other.dbMaxInstances
        && this.dbTablespaces == other.dbTablespaces
        && this.dbMaxDataFiles == other.dbMaxDataFiles
        && this.dbDataFiles == other.dbDataFiles
        && this.dbMaxLogFiles == other.dbMaxLogFiles
        && this.dbLogFiles == other.dbLogFiles
        && this.dbTotalSize == other.dbTotalSize
        && this.dbCapacity == other.dbCapacity
        && this.dbFreespace == other.dbFreespace
        && this.dbLogSize == other.dbLogSize
        && this.dbLogOnlySize == other.dbLogOnlySize
        && this.dbLogFreespace == other.dbLogFreespace
        && this.dbCreateTime == other.dbCreateTime
        && this.dbRemovedTime == other.dbRemovedTime
        && this.dbMirrorSize == other.dbMirrorSize
        && Util.stringsEqual(this.dbOwner, other.dbOwner)
        && Util.stringsEqual(this.dbName, other.dbName);
    
    if(TraceLogger.enableTrace)
      TraceLogger.exit(Database.class.getName(), "equals", traceResult);
    
    return traceResult;
  }
  
  
  /**
   * Overrides the LinkedResource accessor so generic code can read dbRemovedTime; tracing brackets
   * the read only when enabled.
   */
  @Override
  public long getRemovedTime()
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Database.class.getName(), "getRemovedTime", "");
    
    long traceResult = dbRemovedTime;
    
    if(TraceLogger.enableTrace)
      TraceLogger.exit(Database.class.getName(), "getRemovedTime", traceResult);
    
    return traceResult;
  }
  
  
  /**
   * Writes dbRemovedTime directly; no check is made on the value.
   */
  @Override
  public void setRemovedTime(long removedTime)
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Database.class.getName(), "setRemovedTime", "removedTime");
    
    dbRemovedTime = removedTime;
    
    if(TraceLogger.enableTrace)
      TraceLogger.exit(Database.class.getName(), "setRemovedTime");
  }
  
  /**
    * Packs database from linked list format into arrays.
    * After packing, methods operating on the linked list format of
    * these attributes should no longer be used.
    */
  void pack()
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Database.class.getName(), "pack", "");
    
    // Walks the list once to count nodes so the array can be sized exactly before any node is
    // detached.
    Tablespace ts;
    int i = 0;

    for(ts = dbTablespace; ts != null; ts = (Tablespace)ts.next)
      ++i;

    dbPackedTs = new Tablespace[i];

    while(dbTablespace != null)
    {
      // Each tablespace packs its own children before being moved into the array.
      dbTablespace.pack();
      ts = (Tablespace)dbTablespace.next;
      // The link is cut so packed nodes no longer form a chain; unpack rebuilds it.
      dbTablespace.next = null;
      // Fills from the end, so the array holds the list reversed: for A to B to C, i starts at 3
      // and A lands in slot 2, B in 1, C in 0. The loop ends with dbTablespace null.
      dbPackedTs[--i] = dbTablespace;
      dbTablespace = ts;
    }

    LogGroup lg;

    // i must be reset because the tablespace loop left it at 0 only by counting down; the reset
    // keeps the log group count independent.
    for(lg = dbLogGroup, i = 0; lg != null; lg = (LogGroup)lg.next)
      ++i;

    dbPackedLG = new LogGroup[i];

    // Same reverse fill as for tablespaces; dbArchLogDir and dbCntlFile are not packed and stay as
    // lists.
    while(dbLogGroup != null)
    {
      dbLogGroup.pack();
      lg = (LogGroup)dbLogGroup.next;
      dbLogGroup.next = null;
      dbPackedLG[--i] = dbLogGroup;
      dbLogGroup = lg;
    }
    
    if(TraceLogger.enableTrace)
      TraceLogger.exit(Database.class.getName(), "pack");
  }

  /**
    * Unpacks database (convert the packed arrays back into
    * linked list format).
    */
  void unpack()
  {
    if(TraceLogger.enableTrace)
      TraceLogger.entry(Database.class.getName(), "unpack", "");

    int i, length;

    /* Unpack tablespaces */
    if(dbPackedTs != null)
      length = dbPackedTs.length;
    else
      length = 0;

    dbTablespace = null;

    if(length != 0)
    {
      for(i = 0; i < length; ++i)
      {
        // Prepending while walking the array forward undoes the reversal from pack: for [C, B, A]
        // the head becomes C, then B, then A, giving A to B to C again.
        dbPackedTs[i].next = dbTablespace;
        dbTablespace = dbPackedTs[i];
        dbPackedTs[i].unpack();
      }
    }

    // The array is dropped so the list is the only form left after unpacking.
    dbPackedTs = null;

    if(dbPackedLG != null)
      length = dbPackedLG.length;
    else
      length = 0;

    dbLogGroup = null;

    if(length != 0)
    {
      for(i = 0; i < length; ++i)
      {
        dbPackedLG[i].next = dbLogGroup;
        dbLogGroup = dbPackedLG[i];
        dbPackedLG[i].unpack();
      }
    }

    dbPackedLG = null;

    if(TraceLogger.enableTrace)
      TraceLogger.exit(Database.class.getName(), "unpack");
  }
  
  /**
   * Returns the shared static value; callers get the same object for every instance.
   */
  public String getHeaderString()
  {
    return databaseHeaderName;
  }
  
  /**
   * Returns the static array itself, not a copy, so a caller that changes an element changes it
   * for every Database.
   */
  public String[] getNonPrimitiveFields()
  {
    return databaseNonPrimitiveFields;
  }
  

  public String[] getPrimitiveFields()
  {
    return databasePrimitiveFields;
  }

  /**
   * Returns false when the row does not match the known fields or a child fails or has an unknown
   * name; fields and children loaded before that point are kept, not rolled back.
   */
  public boolean loadDatabase(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException
  {
    ParserAPI.Entity entity;
    // With no entity given, the parser is asked for the next one, and null is passed on as the
    // starting point.
    if(passedEntity == null)
      entity = parser.findNextEntity(passedEntity);
    else
      entity = passedEntity;
     
    String entityName = entity.entityName;
    String[] fieldNames = parser.getEntityHeader(entityName);
    Vector<String[]> valuesVector = parser.getEntityData(entity);
    // Only the first data row is used; Vector.firstElement throws NoSuchElementException if the
    // entity has no rows.
    String[] values = valuesVector.firstElement();
    
    if(loadValues(fieldNames,values) == false)
      return false;
    

    // Children are handled in parser order, and each is appended at the list tail, so list order
    // matches entity order.
    Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);
    
    ParserAPI.Entity subEntity;
    for(int i =0; i<entities.size(); ++i)
    {
      subEntity = entities.get(i);
      String subEntityName = subEntity.entityName;
      if(subEntityName.equals("Tablespace"))
      {
        // The first child of a kind becomes the head; the field is set before loading, so on a
        // failed load the half-filled node stays attached.
        if(dbTablespace == null)
        {
          dbTablespace = new Tablespace();
          if(dbTablespace.loadTablespace(parser, subEntity) == false)
            return false;
        }
        else
        {
          // Later children are found a tail by walking from the head each time, so n children of
          // one kind cost on the order of n squared steps.
          LinkedResource nextPointer = dbTablespace;
          while(nextPointer.next != null)
          {
            nextPointer = nextPointer.next;
          }
          Tablespace tempTablespace = new Tablespace();
          if(tempTablespace.loadTablespace(parser, subEntity) == false)
            return false;
          // The new node is linked only after it loaded, so a failing non-first child is left out
          // of the list.
          nextPointer.next = tempTablespace;
        }
      }
      else if(subEntityName.equals("LogGroup"))
      {
        if(dbLogGroup == null)
        {
          dbLogGroup = new LogGroup();
          if(dbLogGroup.loadLogGroup(parser, subEntity) == false)
            return false;          
        }
        else
        {
          LinkedResource nextPointer = dbLogGroup;
          while(nextPointer.next != null)
          {
            nextPointer = nextPointer.next;
          }
          LogGroup tempLogGroup = new LogGroup();
          if(tempLogGroup.loadLogGroup(parser, subEntity) == false)
            return false;
          nextPointer.next = tempLogGroup;
        }
      }
      else if(subEntityName.equals("ArchLogDir"))
      {
        if(dbArchLogDir == null)
        {
          dbArchLogDir = new ArchLogDir();
          if(dbArchLogDir.loadArchLogDir(parser, subEntity) == false)
            return false;          
        }
        else
        {
          LinkedResource nextPointer = dbArchLogDir;
          while(nextPointer.next != null)
          {
            nextPointer = nextPointer.next;
          }
          ArchLogDir tempArchLogDir = new ArchLogDir();
          if(tempArchLogDir.loadArchLogDir(parser, subEntity) == false)
            return false;
          nextPointer.next = tempArchLogDir;
        }
      }
      else if(subEntityName.equals("ControlFile"))
      {
        if(dbCntlFile == null)
        {
          dbCntlFile = new ControlFile();
          if(dbCntlFile.loadControlFile(parser, subEntity) == false)
            return false;
        }
        else
        {
          LinkedResource nextPointer = dbCntlFile;
          while(nextPointer.next != null)
          {
            nextPointer = nextPointer.next;
          }
          ControlFile tempControlFile = new ControlFile();
          if(tempControlFile.loadControlFile(parser, subEntity) == false)
            return false;
          nextPointer.next = tempControlFile;
        }        
      }
      else if(subEntityName.equals("Database"))
      {
        // Nested Database entities are chained on this object's own next link rather than kept in
        // a separate field, and each is loaded recursively with its own children.
        if(next == null)
        {
          Database tempDatabase = new Database();
          if(tempDatabase.loadDatabase(parser, subEntity) == false)
            return false;
          next = tempDatabase;          
        }
        else
        {
          LinkedResource nextPointer = next;
          while(nextPointer.next != null)
          {
            nextPointer = nextPointer.next;
          }
          Database tempDatabase = new Database();
          if(tempDatabase.loadDatabase(parser, subEntity) == false)
            return false;
          nextPointer.next = tempDatabase;
        }        
      }
      else
        return false;
    }    
    // Reached only when every child had a known name and loaded without a false result.
    return true;
  } 
  
  /**
   * Loads the values into the fields named by the headers.
   * @param headers array of field names
   * @param values array of field values
   * @return boolean indicating the values are loaded correctly.
   */
  private boolean loadValues(String[] headers, String[] values)
  {
    // Headers and values pair up by position; a count mismatch rejects the row before any field is
    // touched.
    int headerSize = headers.length;
    int valueSize = values.length;
    if(headerSize != valueSize)
      return false;

    for(int i = 0; i<headerSize; ++i)
    {
      String header = headers[i];
      String value = values[i];
      
      // unknown headers map to f_NotDefined and are rejected by the default case
      switch(s_mapFieldNameValues.getOrDefault(header, FieldNameValue.f_NotDefined))
      {
        case f_dbRdbmsID:
          // The valueOf parses throw NumberFormatException on non-numeric text; it is not caught
          // here and leaves loadDatabase.
          this.dbRdbmsID = Integer.valueOf(value);
          break;
        case f_dbOwnerID:
          this.dbOwnerID = Integer.valueOf(value);
          break;
        case f_dbGroupID:
          this.dbGroupID = Integer.valueOf(value);
          break;
        case f_dbDBID:
          this.dbDBID = Long.valueOf(value);
          break;
        case f_dbName:
          // The literal text "null" stands for a missing name and becomes a Java null; any other
          // text, including an empty string, is stored as given.
          if(value.equals("null"))
            this.dbName = null;
          else
            this.dbName = value;
          break;
        case f_dbOwner:
          if(value.equals("null"))
            this.dbOwner = null;
          else
            this.dbOwner = value;
          break;
        case f_dbBlockSize:
          this.dbBlockSize = Integer.valueOf(value);
          break;
        case f_dbLogMode:
          // Byte.valueOf accepts only -128 to 127, so an out-of-range number throws rather than
          // wrapping.
          this.dbLogMode = Byte.valueOf(value);
          break;
        case f_dbStatus:
          this.dbStatus = Byte.valueOf(value);
          break;
        case f_dbMaxInstances:
          this.dbMaxInstances = Short.valueOf(value);
          break;
        case f_dbTablespaces:
          this.dbTablespaces = Integer.valueOf(value);
          break;
        case f_dbMaxDataFiles:
          this.dbMaxDataFiles = Integer.valueOf(value);
          break;
        case f_dbDataFiles:
          this.dbDataFiles = Integer.valueOf(value);
          break;
        case f_dbMaxLogFiles:
          this.dbMaxLogFiles = Short.valueOf(value);
          break;
        case f_dbLogFiles:
          this.dbLogFiles = Short.valueOf(value);
          break;
        case f_dbTotalSize:
          this.dbTotalSize = Long.valueOf(value);
          break;
        case f_dbCapacity:
          this.dbCapacity = Long.valueOf(value);
          break;
        case f_dbFreespace:
          this.dbFreespace = Long.valueOf(value);
          break;
        case f_dbCreateTime:
          this.dbCreateTime = Long.valueOf(value);
          break;
        case f_dbDiscoveredTime:
          this.dbDiscoveredTime = Long.valueOf(value);
          break;
        case f_dbRemovedTime:
          this.dbRemovedTime = Long.valueOf(value);
          break;
        case f_dbDumpTime:
          this.dbDumpTime = Long.valueOf(value);
          break;
        case f_dbLogSize:
          this.dbLogSize = Long.valueOf(value);
          break;
        case f_dbLogOnlySize:
          this.dbLogOnlySize = Long.valueOf(value);
          break;
        case f_dbLogFreespace:
          this.dbLogFreespace = Long.valueOf(value);
          break;
        case f_dbDbmsType:
          this.dbDbmsType = Byte.valueOf(value);
          break;
        case f_dbMirrorSize:
          this.dbMirrorSize = Long.valueOf(value);
          break;
        case f_ID:
          // ID is inherited from LinkedResource and is loaded here but not compared in equals.
          this.ID = Integer.valueOf(value);
          break;
        default:
          return false;
        
        
      }

    }
    // Reached only when every header was recognised and every value parsed.
    return true;
  }


}
