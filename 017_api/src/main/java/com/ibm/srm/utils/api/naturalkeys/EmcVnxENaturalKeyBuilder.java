/*
 * Extends the EmcVnx builder and overrides only its type codes, with top-level type 1 and device
 * type 35.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class EmcVnxENaturalKeyBuilder extends EmcVnxNaturalKeyBuilder implements ComponentConstants {
  private static final short DEV_TYPE = 35;

  @Override
  public short getTopLevelType() {
    return 1;
  }

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }

}
