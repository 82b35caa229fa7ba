package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
* DatabaseSize struct
*/
public class DatabaseSize implements Serializable
{
  static final long serialVersionUID = 7603699166292697859L;
  public DatabaseSize  dbsNext;            /* next DatabaseSize in linked list */ 
  public int    dbsDatabaseID;       /* id of Database record for this computer */  
  public String dbsDatabaseName;     /* archive name of database */                  
  public int    dbsBlockSize;        /* Mb - block_size */                
  public byte   dbsLogMode;          /* 0 = archive_log = false,
                                         1 = archive_log = true */
  public int    dbsDatabases;        /* server - count(Database) */
  public int    dbsTablespaces;      /* server - count(Tablespace) */
  public int    dbsDataFiles;        /* server - count(DataFile) */
  public int    dbsLogFiles;         /* server - count(LogFile) */
  public int    dbsDevices;          /* server - count(RdbmsDevice) */
  public long   dbsTotalSize;        /* Mb - sum(Tablespace.maxSize) */
  public long   dbsDeviceFreespace;  /* Mb - sum(RdbmsDevice.freeSpace) */
  public long   dbsDataCapacity;     /* Mb - sum(Tablespace.size) */
  public long   dbsFreespace;        /* Mb - sum(Tablespace.freeSpace) */
  public long   dbsLogSize;          /* Mb - sum(Tablespace.logSize) */
  public long   dbsLogFreespace;     /* Mb - sum(Tablespace.logFreeSpace) */
  public long   dbsMirrorSize;
  public int    dbsID;               /* cluster id for tipView */
  private String dbsName1;
  private String dbsName2;

  public byte   dbsType;

  /**
   * Returns the display form of dbsName1 via Util.getTranslatedName; use getTrueDbsName1 for the
   * raw stored value.
   */
  public String getDbsName1()
  {
    return(Util.getTranslatedName(dbsName1));
  }

  /**
   * Raw stored name, untouched by translation, for comparisons and for round-tripping back to the
   * server.
   */
  public String getTrueDbsName1()
  { return(dbsName1); }

  public void setDbsName1(String name)
  {
    dbsName1 = name;
  }

  /**
   * Display form of dbsName2; getTrueDbsName2 returns the raw value.
   */
  public String getDbsName2()
  { return(Util.getTranslatedName(dbsName2)); }

  public String getTrueDbsName2()
  { return(dbsName2); }

  public void setDbsName2(String name)
  {
    dbsName2 = name;
  }
}
