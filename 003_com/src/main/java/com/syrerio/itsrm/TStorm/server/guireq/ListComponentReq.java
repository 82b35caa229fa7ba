package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/**
 *  This class is used to:
 *    (1) list (ARMComponent)s known to a computer
 */

public class ListComponentReq implements Serializable
{
  /**
   * Plain serializable holder with no serialVersionUID, so the stream ID is computed from the
   * class shape and changes when fields change.
   */
  public short reportType;
  public short reportSubtype;
}
