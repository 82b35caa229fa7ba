/*
 * Inherits the EmcVnx key builder's getters and replaces only the type codes, reporting top-level
 * type 1 and device type 37.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class EmcVmaxNaturalKeyBuilder extends EmcVnxNaturalKeyBuilder implements ComponentConstants {
  private static final short DEV_TYPE = 37;

  @Override
  public short getTopLevelType() {
    return 1;
  }

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }

}
