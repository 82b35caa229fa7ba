package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * Contains information about fabric support for the native agent configuration
 * of a set of computers.
 *
 */
public class NativeAgentFabricConfig implements Serializable {
  /**
   * Immutable apart from the computer ID array, which is stored and returned without copying.
   */
  private static final long serialVersionUID = -8202083013443698852L;

  /**
   * Method isNoFabricFunctions.
   * @return boolean
   */
  public boolean isNoFabricFunctions() {
    return noFabricFunctions;
  }

  /**
   * Method getComputerIds.
   * @return int[]
   */
  public int[] getComputerIds() {
    return computerIds;
  }

  private final boolean noFabricFunctions;
  private final int[] computerIds;

  /**
   * Creates an instance of this class with values provided by caller.
   * @param computerIds -- ids for computers associated with this object.
   * @param noFabricFunctions -- true indicates that fabric functions are not to be used
   * for the specified computers.
   */
  public NativeAgentFabricConfig(int[] computerIds, boolean noFabricFunctions) {
    // The array is stored as given, so changes the caller makes to it later show up here.
    this.computerIds = computerIds;
    this.noFabricFunctions = noFabricFunctions;
  }

}
