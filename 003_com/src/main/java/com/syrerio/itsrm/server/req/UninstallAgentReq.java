/*
 * Serializable request naming a computer by id and name, plus a one-byte product code.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class UninstallAgentReq implements Serializable {
  static final long serialVersionUID = 9208237743518277867L;              // SERIAL VERSION UID CONSTANT
  public int computerID;
  public String computerName;
  public byte productCode;
}
