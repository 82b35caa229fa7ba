package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/** 
* RespTable struct
*/ 
public class RespTable implements Serializable,Cloneable
{                      
  static final long serialVersionUID = 7603699166292697859L;

  public RespTable next;                   /* next RespTable in linked list */
  public int    ID;                        /* id of DbTable record for this table */
  public String groupCreator;              /* creator of Interest Group */
  private String groupName;                /* Interest Group */
  public String computer;                  /* fully qualified computer name */
  public String instance;                  /* db instance name */
  public String database;                  /* If Wave or Postgres, then this is the database within the instance */
  public String tablespace;                /* If Informix, and null, then rootdbs. This is the space containing the tables*/
  public String creator;                   /* user who created table */
  public String table;                     /* table name */
  public String partition;                 /* Informix: null for tables, not null for fragments */
  public byte   dbmsType;                  /* Cogos (Informix) = 0, Wave = 1, Ingres = 2, Oracle = 3, SQLServer = 4,  
                                              IQ = 5, RTS/QS = 6, SQLServer SAM = 7,  DB2 UNIX = 8, Postgress = 9, 
                                              Wave on Unix = 10, Teradata = 12 */
  public byte   tableType;                 /* Informix 
                                               0 = standard; 1 = system 2 = external;
                                               3 = temp;  4 = view;  5 = raw;
                                               6 = syntax; 7 = stream; 8 = violations;
                                               9 = diagnostics */ 
  public short  partitions;                /* for DB2 EEE, number of table partitions (> 1 is partitioned table) */
  public short  indexes;
  public short  segments;
  public int    extents;
  public short  pctFree;                     /* Oracle */
  public short  pctUsed;                     /* Oracle */
  public short  iniTransactions;             /* Oracle */
  public short  maxTransactions;             /* Oracle */
  public int    initialExtent;               /* Oracle */
  public int    nextExtent;                  /* Oracle */
  public int    minExtents;                  /* Oracle */
  public int    maxExtents;                  /* Oracle */
  public short  pctIncrease;                 /* Oracle */
  public long   totalSize;                  /* Mb - sum(RespDbSegment.totalSize(sometimes)) */
  public long   unusedSpace;                /* Mb - sum(RespDbSegment.unusedSpace(sometimes)) */
  public long   indexSize;                   /* Oracle, IQ */
  public int    freelistBlocks;
  public long   analyzeTime;                 /* time table stats were last gathered */
  public short  numberAnalyzed;              /* number of columns with stats collected */
  public boolean userStats;
  public int    avgRowLength;
  public long   rowCount;                   /* number of rows */
  public long   chainedRowCount;
  public int    avgFreeSpace;
  public int    avgFreelistSp;
  public long   discoveredTime;             /* time table entity was discovered */
  public long   removedTime;                /* time table entity was dropped */

  /**
   * Shallow copy that shares next and the strings with the original. Returns null if super.clone
   * fails.
   */
  public Object clone()
  { 
    Object obj = null;
    try
    { obj = super.clone(); }
    catch (CloneNotSupportedException e)
    { }
    return(obj);
  }

  public String getGroupName()
  { return(Util.getTranslatedName(groupName)); }

  /**
   * Untranslated group name.
   */
  public String getTrueGroupName()
  { return(groupName); }

  public void setGroupName(String name)
  {
    groupName = name;
  }
}
