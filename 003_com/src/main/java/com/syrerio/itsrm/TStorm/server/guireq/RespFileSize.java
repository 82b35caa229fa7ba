/*
 * Serializable row holding a file-size distribution: an ID, two names, a file count and total
 * size, and eight numbered count/size buckets. Rows are linked into a list through next. name2 is
 * kept raw and translated on each getName2 call. clone returns a shallow copy.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
 * This class is used to:
 *    (1) to pass file size distribution information (by user, in total) to
 *        and from RptServer
 */

public class RespFileSize implements Serializable, Cloneable {
  static final long serialVersionUID= 4264674728887695830L;
  public int ID;
  public String name1;
  private String name2;
  public int fileCount;
  public long totalSize;   /* 64-bit for computing percent over quota */
  /**
   * Each rangeNCount pairs with the rangeNSize of the same N, giving the file count and byte total
   * for one bucket.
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
  /**
   * Singly linked list pointer; clone copies this reference, so a clone still points into the
   * original list.
   */
  public RespFileSize next;

  public Object clone() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespFileSize.class.getName(), "clone", "");
    try {
      Object retObj=super.clone();
      if( TraceLogger.enableTrace) TraceLogger.exit(RespFileSize.class.getName(), "clone", retObj);
      return retObj;
    } catch( CloneNotSupportedException ex) {
      if( TraceLogger.enableTrace) TraceLogger.exception(RespFileSize.class.getName(), "clone", ex);
    }
    // Reached only when super.clone throws; the method then returns null after logging the
    // exception.
    Object retObj=null;
    if( TraceLogger.enableTrace) TraceLogger.exit(RespFileSize.class.getName(), "clone", retObj);
    return retObj;
  }

  public String getName2() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespFileSize.class.getName(), "getName2", "");
    String retStr=Util.getTranslatedName(name2);
    if( TraceLogger.enableTrace) TraceLogger.exit(RespFileSize.class.getName(), "getName2", retStr);
    return retStr;
  }

  public void setName2( String pName2 ) {
    name2= pName2;
  }
}
