package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
  This class models a response to a request for the user
  assets.
 */

public class RespUserAsset implements Serializable, Cloneable
{
  // This is the serial version ID to facilitate the serialization
  static final long serialVersionUID = -5733818570617868810L;

  // public member variables
  public int userID;                // User ID
  public String name;               // Name of user (account name)
  public int computerID;            // Computer ID
  public String sidType;            // Type of SID
  public String fullName;           // Full name
  public boolean hasSpace;          // disk space for this user
  public boolean hasOracleSpace;
  public boolean hasSqlServerSpace;
  public boolean hasSybaseSpace;
  public boolean hasUdbSpace;

  //indicate if this user comes from Storwize Unified system
  public boolean cameFromStorwizeU;

  public long discoveredTime;

  //links to next user
  public RespUserAsset next;

  /** ==================================================================== *
   * Clone the object.                                                      *
   * ===================================================================== */

  public Object clone()
  {
     if (TraceLogger.enableTrace)
       TraceLogger.entry(RespUserAsset.class.getName(), "clone", "");

     // Clone the object

     Object rt = null;
     try
     {
       // Cloneable is implemented, so this call should not throw; if it does, the failure is only
       // traced and the method returns null.
       rt = super.clone();
     }
     catch (CloneNotSupportedException e)
     {
       if (TraceLogger.enableTrace)
	 TraceLogger.exception(RespUserAsset.class.getName(), "clone", e);
     }

     if (TraceLogger.enableTrace)
       TraceLogger.exit(RespUserAsset.class.getName(), "clone", rt);

     return(rt);
  }

}
