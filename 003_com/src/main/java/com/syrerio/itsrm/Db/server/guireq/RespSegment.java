package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/** 
* RespSegment struct
*/ 
public class RespSegment implements Serializable
{

  static final long serialVersionUID = 7603699166292697859L;
  public RespSegment next;

  public int    tableID;                   /* id of DbTable record for this segment */
  public String groupCreator;              /* creator of Interest Group */
  private String groupName;                /* Interest Group */
  public String creator;                   /* user who created segment */
  private String name;                     /* segment name */
  public String computer;                  /* fully qualified computer name */ 
  public String instance;                  /* db instance name (Sybase, 
                                                    segment; Oracle, database; else, dbid) */
  public String database;                  /* if Sybase, database within instance */
  public String tablespace;                /* if Oracle or Teradata, and null, then system. This is the tablespace containing the segment */
  public String partition;                 /* if DB2 EEE, non-null for partitioned tables */
  public short  segmentType;               /* 0 = DB2 table; 1 = DB2 index; 2 = DB2 LOB; 3 = Informix simple large object 
                                              4 = Informix smart large object; 5 = Oracle table; 6 = Oracle index; 7 = Oracle table
                                              partition; 8 = Oracle index partition; 9 = Oracle cluster; 10 = Oracle table subpartition;
                                              11 = Oracle index subpartition; 12 = Ingres table; 13 = Ingres index; 
                                              14 = Sybase table; 15 = Sybase index; 16 = Ultra Ingres table; 17 = Ultra Ingres index; 
                                              18 = TD table (fallback), 19 = TD table (no fallback), 
                                              20 = TD index (fallback, unique secondary), 21 = TD index (fallback, non-unique secondary),
                                              22 = TD index (no fallback, unique secondary), 23 = TD index (no fallback, non-unique secondary) */
  public short  parentType;                /* 5 = Oracle */
  public String parentCreator;             /* user of parent table */
  public String parentName;                /* parent table */
  public long   totalSize;                 /* total size (Mb) */
  public long   unusedSpace;               /* Mb */
  public int    extents;
  public int    freelistBlocks;
  public short  freelistGroups;
  public int    OID;
  public int    initialExtent;             /* Mb */
  public int    nextExtent;                /* Mb */
  public int    minExtents;
  public int    maxExtents;
  public short  pctIncrease;

  public String getGroupName()
  { return(Util.getTranslatedName(groupName)); }

  public String getTrueGroupName()
  { return(groupName); }

  public void setGroupName(String name)
  {
    groupName = name;
  }

  /**
   * Translated display name. isExplodable compares the raw field, not this value.
   */
  public String getName()
  { return(Util.getTranslatedName(name)); }

  /**
   * Raw segment name.
   */
  public String getTrueName()
  { return(name); }

  public void setName(String s)
  {
    name = s;
  }

  /**
   * True only for segment types below 5. Within that range, type 1 counts only when its parent
   * creator or parent name differs from the segment's own; any other type in the range is always
   * true.
   */
  public boolean isExplodable()
  {
    boolean explodable = false;
    if (segmentType < 5)
    {
      if (segmentType != 1)
        explodable = true;
      else
      {
        // parentCreator and parentName must be non-null when segmentType is 1, or this throws
        // NullPointerException. For example, parent "U.T" against segment "U.T" gives false.
        if ((!parentCreator.equals(creator)) || (!parentName.equals(name)))
          explodable = true;
      }
    }
    return(explodable);
  }
}
