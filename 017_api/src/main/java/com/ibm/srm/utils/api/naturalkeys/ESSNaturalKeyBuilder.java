/*
 * Supplies only the two type codes, device type 60 and top-level type 2, and otherwise takes its
 * key building from NaturalKeyBuilder.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class ESSNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants {

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }

  @Override
  public short getTopLevelType() {
    return TOP_LEVEL_TYPE;
  }

  private static final short DEV_TYPE = 60;
  private static final short TOP_LEVEL_TYPE = 2;
}
