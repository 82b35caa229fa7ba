/*
 * Extends the EmcVnx builder and overrides only the type codes, setting device type 34 and
 * top-level type 2.
 */
package com.ibm.srm.utils.api.naturalkeys;

public class EmcVnxFileNaturalKeyBuilder extends EmcVnxNaturalKeyBuilder {
  private static final short DEV_TYPE = 34;
  /**
   * Protected, unlike this file's other constant, so subclasses in any package can read it.
   */
  protected static final short TOP_LEVEL_TYPE = 2;

  @Override
  public short getTopLevelType() {
    return TOP_LEVEL_TYPE;
  }

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }
}
