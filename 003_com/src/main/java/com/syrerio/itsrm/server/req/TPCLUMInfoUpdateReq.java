/*
 * Serializable request carrying one int field, licenseBitmap, with no logic.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class TPCLUMInfoUpdateReq implements Serializable {
  static final long serialVersionUID = -2943839644002289328L;              // SERIAL VERSION UID CONSTANT
  public int licenseBitmap;
}
