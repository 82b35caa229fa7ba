package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

public class DbUtil {

  static final String ORACLE_LABEL   = MessageLog.getMessageNoID("STG6016L");
  static final String MSSQL_LABEL    = MessageLog.getMessageNoID("STG6017L");
  static final String SYBASE_LABEL   = MessageLog.getMessageNoID("STG6018L");
  static final String UDB_LABEL      = MessageLog.getMessageNoID("STG6051L");

  /**
   * The order of the entries must match the byte type codes 0 to 3 that getDbmsType uses as
   * indexes.
   */
  public static final String DBMS_TYPES[] = new String[4];
  static {
    DBMS_TYPES[0] = MessageLog.getMessageNoID("DBG0040L");
    DBMS_TYPES[1] = MessageLog.getMessageNoID("DBG0041L");
    DBMS_TYPES[2] = MessageLog.getMessageNoID("DBG0500L");
    DBMS_TYPES[3] = MessageLog.getMessageNoID("DBG2000L");
  }

  static final String UNKNOWN = MessageLog.getMessageNoID("GUI0129T");

  /**
   * Add a tag to an instance name that identifies the instance type.
   *
   * @param name The name of the instance
   * @param type The byte type value of the instance (0 Oracle, 1 MS SQL,
   *        2 Sybase, 3 UDB, 9 not available)
   * @return The tagged name of the instance
   */
  public static String tagInstance(String name, byte type) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbUtil.class.getName(), "tagInstance", "name, type");
    StringBuffer taggedName = new StringBuffer(100);
    taggedName.append(name);
    taggedName.append(' ');
    // The type codes run 0 Oracle, 1 MS SQL, 2 Sybase, 3 UDB and 9 not available, so each code
    // adds its label after the separating space.
    if (type == 0) {
      taggedName.append(ORACLE_LABEL);
    } else if (type == 1) {
      taggedName.append(MSSQL_LABEL);
    } else if (type == 2) {
      taggedName.append(SYBASE_LABEL);
    } else if (type == 3) {
      taggedName.append(UDB_LABEL);
    } else if (type == 9) {
      // Code 9 adds a second space, so "db" tags to "db  " with no label.
      taggedName.append(" ");
    } else {
      // Unlike getDbmsType, this fallback is a fixed English text and is not localized.
      taggedName.append("(Unknown)");
    }
    String traceResult = taggedName.toString();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbUtil.class.getName(), "tagInstance", traceResult);
    return traceResult;
  }

  /**
   * Get the string applied to each type of DBMS.
   * @param type The serial version for this DBMS.
   * @return the string containing the database name
   */
  public static String getDbmsType(byte type) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbUtil.class.getName(), "getDbmsType", "type");
    
    String strType;
    // Indexes 0 to 3 read the localized names loaded into DBMS_TYPES; 9 gives a single space and
    // any other value, negative ones included, gives the localized unknown text.
    if (type >= 0 && type < DBMS_TYPES.length) {
        strType = DBMS_TYPES[type];
    }
    else if (type == 9) {
      strType = " ";
    }
    else {
      strType = UNKNOWN;
    }
    
    String traceResult = strType;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbUtil.class.getName(), "getDbmsType", traceResult);
    return traceResult;
  }
}
