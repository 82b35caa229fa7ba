/*
 * Serializable, cloneable record of one database quota violation, chained into a singly linked
 * list through next. It holds the quota's identity, the usage and threshold figures, the alert
 * times and eight count/size pairs. The group name is private and is reached only through its
 * accessors.
 */
package com.syrerio.itsrm.Db.server.guireq;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

public class RespDbQuotaViolation implements Serializable,Cloneable
{
  static final long serialVersionUID = 6439422791514564178L;

  public RespDbQuotaViolation next;
  public int    computerID;
  public int    resourceID;
  public String groupCreator;
  private String groupName;
  public String computerName;
  public String instanceName;
  public String databaseName;
  public String tablespaceName;
  public String quotaCreator;
  public String quotaName;
  public short  quotaType;
  public byte   dbmsType;
  public byte   userQuota;
  public int    quotaID;
  public int    statisticID;
  public String user;
  public int    userID;
  public int    userCID;
  public long   spaceUsed;
  public long   threshold;
  public int    percentage;
  public int    numberTimes;
  public int    tableCount;
  public int    indexCount;
  public int    otherCount;
  public long   totalSize;
  public long   unusedSize;
  public long   largest;
  public long   secondLargest;
  public long   firstAlertTime;
  public long   lastAlertTime;
  public String notifyUser;
  
  /**
   * Eight pairs, each a count and a size, held as plain fields, so clone copies them by value.
   */
  public int    range1Count;
  public long   range1Size;
  public int    range2Count;
  public long   range2Size;
  public int    range3Count;
  public long   range3Size;
  public int    range4Count;
  public long   range4Size;
  public int    range5Count;
  public long   range5Size;
  public int    range6Count;
  public long   range6Size;
  public int    range7Count;
  public long   range7Size;
  public int    range8Count;
  public long   range8Size;
  
  /**
   * Shallow copy through Object.clone: next and every string are shared with the original, so the
   * copy points into the same list. The class implements Cloneable, so the catch is not reached.
   */
  public Object clone()
  {
    Object obj = null;
    try
    {
      obj = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }
    return(obj);
  }
  
  /**
   * Reads go through Util.getTranslatedName, while setGroupName stores the given name as is.
   */
  public String getGroupName()
  {
    return(Util.getTranslatedName(groupName));
  }
  
  public void setGroupName(String name)
  {
    groupName = name;
  }
}
