/*
 * Serializable row describing one disk group for the client. The group name is stored raw and goes
 * through Util.getTranslatedName on every read. clone gives a shallow copy, with trace logging
 * around both methods.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class RespDiskGroup implements Serializable, Cloneable {
  private static final long serialVersionUID= -8048999434449459885L;
  public int id;
  public String name;
  public String ssName;
  /**
   * Stored untranslated, so reading it directly skips translation.
   */
  private String groupName;
  public short raidType;
  public int disks;
  public int adapterPair;
  public String loop;
  public String array;
  public String groupCreator;		/* The GROUP's creator */

  public void setGroupName(String name) {
    groupName=name;
  }

  public String getGroupName() {
    String methodName = "getGroupName";
    if( TraceLogger.enableTrace) TraceLogger.entry(RespDiskGroup.class.getName(), methodName, "");
    String retStr=Util.getTranslatedName(groupName);
    if( TraceLogger.enableTrace) TraceLogger.exit(RespDiskGroup.class.getName(), methodName, retStr);
    return retStr;
  }

  public Object clone() {
    if( TraceLogger.enableTrace) TraceLogger.entry(RespDiskGroup.class.getName(), "clone", "");
    try {
      // Shallow copy: the String fields are shared between the copy and the original.
      Object retObj=super.clone();
      if( TraceLogger.enableTrace) TraceLogger.exit(RespDiskGroup.class.getName(), "clone", retObj);
      return retObj;
    } catch( CloneNotSupportedException ex) {
      if( TraceLogger.enableTrace) TraceLogger.exception(RespDiskGroup.class.getName(), "clone", ex);
    }
    // Reached only if super.clone throws CloneNotSupportedException, in which case callers receive
    // null.
    Object retObj=null;
    if( TraceLogger.enableTrace) TraceLogger.exit(RespDiskGroup.class.getName(), "clone", retObj);
    return retObj;
  }
}
