package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/**
  This class models a response to a request for the user
  space.
 */

public class RespUserSpace implements Serializable, Cloneable
{
// This is the serial version ID to facilitate the serialization

  static final long serialVersionUID = -2576206549944605879L;

  // public member variables
  public int id;                  // source ID
  public String creator;            // source type
  
  //private member variables
  private String name;               // source name
  
  public int userID;                // User ID
  public String userName;               // Name of user (account name)
  public int fileCount;             // File count
  public int directoryCount;        // Directory count
  public long totalSize;            // Total size
  public long largestSize;          // Largest space usage
  public long secondLargestSize;    // Second largest space usage
  /**
   * counts and sizes are copied deeply by clone and must be non-null when clone is called.
   */
  public int[] counts;              // An array of space counts
  public long[] sizes;              // An array of space sizes
  public long timeStamp;            // Last time fullscan or snapshot run

  // History variables
  public byte histType;             // History type
  public short accumCount;          // Accumulation count

  // Quota variables
  public int quotaID;               // Threshold ID
  public String quotaCreator;       // Creator of quota threshold
  public String quotaName;          // Name of threshold
  /**
   * The quota fields describe the threshold that this usage record was checked against.
   */
  public short quotaType;           // Type of quota
  public int quotaThreshold;        // Quota threshold count / size
  public int quotaStatisticID;      // Quota stat ID

  public RespUserSpace next;

  /** ==================================================================== *
   * Clone the object.                                                      *
   * ===================================================================== */

  public Object clone()
  {
     if (TraceLogger.enableTrace)
       TraceLogger.entry(RespUserSpace.class.getName(), "clone", "");

     // Clone the object

     Object rt = null;
     try
     {
       rt = super.clone();
       RespUserSpace space = (RespUserSpace)rt;

       // Copy over the arrays of sizes and counts

       space.sizes = new long[this.sizes.length];
       System.arraycopy(this.sizes,  0, space.sizes,  0, this.sizes.length);
       space.counts = new int[this.counts.length];
       System.arraycopy(this.counts, 0, space.counts, 0, this.counts.length);
     }
     catch (CloneNotSupportedException e)
     {
       // On this path rt stays null, and null is returned.
       if (TraceLogger.enableTrace)
	 TraceLogger.exception(RespUserSpace.class.getName(), "clone", e);
     }

     if (TraceLogger.enableTrace)
       TraceLogger.exit(RespUserSpace.class.getName(), "clone", rt);

     return(rt);
  }
  
  /**
   * Get the name after translating it if necessary
   * @return the new name
   */
  public String getName()
  {
	  if (TraceLogger.enableTrace)
		  TraceLogger.entry(RespUserSpace.class.getName(), "getName", "");

	  String tName = Util.getTranslatedName(name);
	  
	  if (TraceLogger.enableTrace)
		  TraceLogger.exit(RespUserSpace.class.getName(), "getName", tName);
	  return tName;
  }
  
  /**
   * Set the name to be saved
   * @param aName The name to save
   */
  public void setName(String aName)
  {
	  name = aName;
  }

}
