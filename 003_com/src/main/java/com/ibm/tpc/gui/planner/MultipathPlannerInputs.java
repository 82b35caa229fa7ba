/*
 * Holds the user's multipath choices for the planner and supports copying and comparing them field
 * by field. Both the path planner and multipaths are on by default, and numberOfPaths starts unset
 * as null.
 */
package com.ibm.tpc.gui.planner;

import java.io.Serializable;

public class MultipathPlannerInputs
  implements Serializable, Cloneable
{

  public boolean usePathPlanner = true;


  public boolean useMultipaths = true;


  public int multipathOption = 0;

  public boolean fullyRedundantPaths = false;

  public Integer numberOfPaths = null;

  public MultipathPlannerInputs() {
  }

  public String toString()
  {
    return "MultipathPlannerInputs=[usePathPlanner" + usePathPlanner + "useMultipaths=" + useMultipaths
    + ",multipathOption=" + multipathOption + ",fullyredundantPaths=" + fullyRedundantPaths +
    ",numberOfPaths=" + numberOfPaths + "]";
  }

  public Object clone()
  {
    // Copies each field into a new instance instead of calling Object.clone. numberOfPaths is an
    // immutable Integer, so the copy can share the reference and still stay independent.
    MultipathPlannerInputs retVal = new MultipathPlannerInputs();
    retVal.usePathPlanner = this.usePathPlanner;
    retVal.useMultipaths = this.useMultipaths;
    retVal.multipathOption =this.multipathOption ;
    retVal.fullyRedundantPaths =this.fullyRedundantPaths ;
    retVal.numberOfPaths =this.numberOfPaths;

    return retVal;
  }

  public boolean equals(Object obj)
  {
    if(!(obj instanceof MultipathPlannerInputs)) return false;
    MultipathPlannerInputs other = (MultipathPlannerInputs)obj;
    // Null-aware comparison: two null counts are equal, while null against any number, including
    // 0, is unequal.
    if(numberOfPaths == null ? other.numberOfPaths != null : ! numberOfPaths.equals(other.numberOfPaths)) return false;

    return
    other.usePathPlanner == usePathPlanner &&
    other.useMultipaths == useMultipaths &&
    other.multipathOption == multipathOption &&
    other.fullyRedundantPaths == fullyRedundantPaths ;
  }
}
