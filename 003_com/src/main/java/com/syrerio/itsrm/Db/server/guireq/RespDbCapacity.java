package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/** 
 * RespDbCapacity struct
 */ 
public class RespDbCapacity implements Serializable
{
  static final long serialVersionUID = 7603699166292697859L;
  public RespDbCapacity next;           /* next device capacity in linked list */
  public int    ID;                     /* id of DbCapacity record */
  public String groupCreator;           /* creator of Interest Group */
  private String groupName;             /* Interest Group */
  public int    computerID;
  public int    filesystemID;
  public String computerName;           /* fully qualified computer name */ 
  public String instanceName;
  public String databaseName;
  public String tablespaceName;
  public String pathName;               /* device pathname */
  public long   freeSpace;              /* data unused space (Mb)  */
  public long   logFreeSpace;           /* log unused space (Mb)  */
  public long   usedSpace;              /* data used space (Mb) */
  public long   totalSize;
  public long   logSize;
  public long   logOnlySize;
  public int    freeExtents;
  public int    coalescedExtents;
  public long   minFreeExtent;
  public long   maxFreeExtent;
  public int    dataFiles;
  public byte   status; 
  public boolean autoExtend;
  public int    maxSize;
  public byte   fileType;
  public long   createTime;
  public long   discoveredTime;
  public int    databaseID;
  public byte   rdbmsType;
  
  //Tivoli only
  public transient short percentage;        /* (freeSpace/totalSize) * 100, round up */
  public transient short logPercentage;     /* (logFreeSpace/logSize) * 100, round up */
  public transient String displayStatus;    /* the state as a friendly string */
  public transient String displayAutoExtend;    /* the auto extend flag as a friendly string */
  public transient boolean isUsedSpaceReport;
  public transient boolean pGrowth;         /* is percentage or megabyte growth */
  public transient long logUsedSpace;

  /**
   * Returns the translated display name; the raw group name is held only in the private field.
   */
  public String getGroupName()
  { return(Util.getTranslatedName(groupName)); }
 
  public void setGroupName(String name)
  {
    groupName = name;
  }
}
