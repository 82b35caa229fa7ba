/*
 * Inherits from the EmcVnxE builder and changes only the type codes, to device type 36 and
 * top-level type 2.
 */
package com.ibm.srm.utils.api.naturalkeys;

public class EmcVnxEFileNaturalKeyBuilder extends EmcVnxENaturalKeyBuilder {
  private static final short DEV_TYPE = 36;
  private static final short TOP_LEVEL_TYPE = 2;

  @Override
  public short getTopLevelType() {
    return TOP_LEVEL_TYPE;
  }

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }
}
