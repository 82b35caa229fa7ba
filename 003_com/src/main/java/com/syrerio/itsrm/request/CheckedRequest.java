package com.syrerio.itsrm.request;

import java.io.Serializable;

/*------------------------------------------------------------------------
 * Description:An extension of Request which includes four additional
 * fields.
 *------------------------------------------------------------------------
 */
//@CHKSTYLE:OFF designForExtension - public access intended
//CHKSTYLE:ON
public class CheckedRequest extends Request implements Serializable
{
  /**
   * serialVersionUID
   */
  static final long serialVersionUID = -3314466493385334000L;

  /** product type */
  public byte productCode;

  /** The number of processors */
  public short numberProcessors;

  /** The processor type */
  public byte processorType;

  /** The computer ID */
  public int computerID;
}
