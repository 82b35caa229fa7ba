package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/** 
* RespDbSummary struct
*/ 
public class RespDbSummary implements Serializable,Cloneable
{                      
  static final long serialVersionUID = 7603699166292697859L;
  public RespDbSummary next;                 /* next RespDbSummary in linked list */
  public int    ID;
  public String groupCreator;
  private String groupName;
  public int    computerID;
  public int    childID;
  public byte   rdbmsType;
  public String computer;
  public String instance;
  public String database;
  public String tablespace;

  public long   totalSize;                   /* sum(Tablespace.size); (NULL is zero) */
  public long   usedSpace;                   /* sum(Tablespace.usedSpace); (NULL is zero) */
  public long   unusedSpace;                 /* sum(Tablespace.unusedSpace); (NULL is zero) */
  public long   freelistBlocks;              /* sum(Tablespace.freelistBlocks); (NULL is zero) */
  public int    tableCount;                  /* sum(Tablespace.tables); (NULL is zero) */
  public int    indexCount;                  /* sum(Tablespace.indexes); (NULL is zero) */
  public int    otherCount;                  /* sum(Tablespace.segments); (NULL is zero) */

  /**
   * Shallow copy that also copies the next pointer, so the clone still links into the original
   * list. Returns null on failure.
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
   * Raw group name, without translation.
   */
  public String getTrueGroupName()
  { return(groupName); }

  public void setGroupName(String name)
  {
    groupName = name;
  }
}
