package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
 * Plain response holder for one rank; it is serialized and cloned field by field, so every field
 * is copied shallowly.
 */
public class RespRank implements Serializable, Cloneable
{

  private static final long serialVersionUID =  -3846747099698496330L;
  public int     id;          // rank ID
  public String  name;        // rank name
  public String  ssName;      // subsystem name  
  public int     raidType;    // raid type: 4xx, 6xx, 255=unknown
  public short   trackFormat; // track format: 1=FB, 2= CKD, 0=unknown
  public long    space;       // rank size
  public int     opStatus;    // operational status: 2=ok, 3=degraded, 4=error
  public int     rankGroup;   // 0= ppr, 1= rpr, 255 = unknown
  private String groupName;    /* name of DS8000 cluster, only used for client display */
  public String  groupCreator; 


  public void setGroupName(String gname) {
      groupName = gname;
  }
    
  public String getGroupName() {
      final String methodName = "getGroupName";
      if (TraceLogger.enableTrace)
        TraceLogger.entry(RespRank.class.getName(), methodName, "");

      // Stores the raw group name but hands back the translated form, so callers never see the
      // stored value directly.
      String result = Util.getTranslatedName(groupName);

      if (TraceLogger.enableTrace)
        TraceLogger.exit(RespRank.class.getName(), methodName, result);
      return result;
  }
  
/**
 * Creates and returns a copy of this object.  The precise meaning of "copy" may depend on the class of the object.  This 
 * class' clone() method simply invokes Object's clone() method. 
 *
 *
 */
  public Object clone() {
    final String methodName = "clone";
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RespRank.class.getName(), methodName, "");

    Object obj = null;

    try {
      // Object.clone copies fields shallowly; strings are shared, which is harmless because they
      // are immutable.
      obj = super.clone();
    }
    catch (CloneNotSupportedException cnse) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(RespRank.class.getName(), methodName, cnse);
        // Unreachable while the class implements Cloneable, but a caller would get null if that
        // ever stopped holding.
        obj = null;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RespRank.class.getName(), methodName, obj);

    return obj;
  }
  

}
