package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.logging.TraceLogger;

/** ======================================================================= *
  * Base class for per-resource aggregations, identified by resource ID.
  * ======================================================================= *
  */

public abstract class Aggregation
{
  public int agResourceID;
  public boolean agUpdated;
  public Aggregation agNext;

  //=========== Constructor ===========================================

  public Aggregation(int id)
  {
    agResourceID = id;
  }


  // =========== Object method overrides ===============================

  /** ==================================================================== *
   * Return the hash code for the object.                                  *
   *                                                                       *
   * @return the hash code                                                 *
   * ===================================================================== */


  public int hashCode()
  {
     return(agResourceID);
  }

  /** ==================================================================== *
   * Indicate whether this object is equal to another one.                 *
   *                                                                       *
   * @param o  the entry to compare it to                                  *
   *                                                                       *
   * @return true if they are equal                                        *
   * ===================================================================== */


  public boolean equals(Object o)
  {
     if (TraceLogger.enableTrace)
         TraceLogger.entry(Aggregation.class.getName(), "equals", "o");

     // Just compare the resource ID's

     Aggregation ag = (Aggregation) o;
     boolean rt = (agResourceID == ag.agResourceID);

     if (TraceLogger.enableTrace)
         TraceLogger.exit(Aggregation.class.getName(), "equals", rt);

     return(rt);
  }

  /** ==================================================================== *
   * Reset values of the object.                                           *
   * ===================================================================== */

  public void clear()
  {
     agUpdated = false; 
  }

  //=========== Abstract Methods =======================================

  public abstract Aggregation newAggregation(int id);
  /**
   * Merges another aggregation's values into this one.
   */
  public abstract void add(Aggregation ag);

}
