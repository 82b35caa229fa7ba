package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.logging.TraceLogger;

/**
  This class models a response to a request for the volume
  group list.
 */

public class RespVolGroup extends VolGroup
  implements Cloneable
{
  // This is the serial version ID to facilitate the serialization
  static final long serialVersionUID = 7619399236292697859L;

  // public member variables

  public RespVolGroup next;                // Link to next volume group
  public String rvgComputerName;           // Computer name
  public short rvgComputerOsType;          // Computer OS type
  /**
   * Transient, so after deserialization this is 0 and must be computed again.
   */
  transient public short rvgPercent;       // % computed for this volgroup

  /** ==================================================================== *
   * Clone the object.                                                      *
   * ===================================================================== */

  public Object clone()
  {
     if (TraceLogger.enableTrace)
       TraceLogger.entry(RespVolGroup.class.getName(), "clone", "");

     Object rt = null;
     try
     {
       // Clone the object.

       rt = super.clone();
     }
     catch (CloneNotSupportedException e)
     {
       if (TraceLogger.enableTrace)
	 TraceLogger.exception(RespVolGroup.class.getName(), "clone", e);
     }

     if (TraceLogger.enableTrace)
       TraceLogger.exit(RespVolGroup.class.getName(), "clone", rt);

     return(rt);
  }
}
