package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/*
 * Data needed for the client to display a row in the Directory summary report.
 */
public class RespDirectory implements Serializable, Cloneable
{
  static final long serialVersionUID= 8144479630338777139L;

  public String name;
  public String computer;
  public int computerID;
  public String filesystem;
  /**
   * Owner of the oldest files or of the largest amount, depending on which report filled the row.
   */
  public String owner;			/* Name of oldest (or max amount) owner */
  public int ownerCID;		/* Constraint ID for oldest (or max amount) owner */
  /**
   * Private so that reads go through getGroupOrDomain and its translation.
   */
  private String groupOrDomain;		/* Group/domain of oldest (or max amount) owner */
  public String groupCreator;		/* The GROUP's creator */
  public String OSgroup;
  public int OSgroupCID;
  public long size;			/* Total size of OLD files */
  public int attributes;
  public int fileCount;
  public int directoryCount;
  public long largest;			/* Size of largest file */
  public long secondLargest;		/* Size of second largest file */
  /**
   * Eight size buckets, each with a file count and the total bytes of those files.
   */
  public int range1Count;
  public long range1Size;
  public int range2Count;
  public long range2Size;
  public int range3Count;
  public long range3Size;
  public int range4Count;
  public long range4Size;
  public int range5Count;
  public long range5Size;
  public int range6Count;
  public long range6Size;
  public int range7Count;
  public long range7Size;
  public int range8Count;
  public long range8Size;
  public long accessTime;
  public long modifyTime;
  public long createTime;

  public RespDirectory next;

  /**
   * Shallow copy that keeps the same next link, so the copy points into the original list.
   */
  public Object clone() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespDirectory.class.getName(), "clone", "");
    try {
      Object retObj=super.clone();
      if( TraceLogger.enableTrace) TraceLogger.exit(RespDirectory.class.getName(), "clone", retObj);
      return retObj;
    } catch( CloneNotSupportedException ex) {
      if( TraceLogger.enableTrace) TraceLogger.exception(RespDirectory.class.getName(), "clone", ex);
    }
    Object retObj=null;
    if( TraceLogger.enableTrace) TraceLogger.exit(RespDirectory.class.getName(), "clone", retObj);
    return retObj;
  }

  /**
   * Translates the stored value on every call; the setter stores it raw.
   */
  public String getGroupOrDomain() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespDirectory.class.getName(), "getGroupOrDomain", "");
    String retStr=Util.getTranslatedName(groupOrDomain);
    if( TraceLogger.enableTrace) TraceLogger.exit(RespDirectory.class.getName(), "getGroupOrDomain", retStr);
    return retStr;
  }

  public void setGroupOrDomain( String pGroupOrDomain ) {
    groupOrDomain= pGroupOrDomain;
  }

}
