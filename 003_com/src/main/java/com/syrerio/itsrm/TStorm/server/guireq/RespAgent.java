package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/*
 * Data needed for the client to display a row in the Agent Status report.
 */
public class RespAgent implements Serializable
{
  /**
   * Fixed stream ID shared by the client and server copies of this row.
   */
  static final long serialVersionUID= 7144479630838777139L;

  public int raComputerID;		// Typed by TOC
  public String raTsName;		// Typed by TOC
  public byte raState;
  public String raDisplayState;
  public short raOsType;		// Typed by ARM
  public short raCpuArchitecture;	// Typed by ARM
  public String raDisplayOsType;
  public String raProductVersions;
  public int raPortNumber;
  public String raHostAddress;
  public long raTimestamp;
  public String raTimezone;		// Typed by TOC
  public short raConnectionErrors;
  public short raConsecutiveErrors;
  public String raDisplayCpuArchitecture;
  public String raHostID;

  /**
   * Next row of the Agent Status report; null marks the last row.
   */
  public RespAgent raNext;
}
