package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/*
 * Data needed for the client to display one profile (version) of the
 * report format chosen by the user (truncGroup, FSspace, TSspace, dbspace, …).
 */
public class ReportPrefs implements Serializable {
  /**
   * Fixed stream ID, so the client and server can exchange instances across builds as long as the
   * fields stay compatible.
   */
  static final long serialVersionUID= -8650037306282517687L;
  public int rpProfileID;
  public int rpType;
  public int rpFSMaxRows;
  public int rpFSGrpMaxRows;
  public int rpDirMaxRows;
  public int rpDirGrpMaxRows;
  public int rpComputerMaxRows;
  public int rpCompGrpMaxRows;
  public int rpUserMaxRows;
  public int rpGroupMaxRows;
  public int rpDomMaxRows;
  public int rpNetMaxRows;
  public int rpQuotaMaxRows;
  public int rpDFMaxRows;
  public int rpTSMaxRows;
  public int rpTSGrpMaxRows;
  public int rpDBMaxRows;
  public int rpINMaxRows;
  public int rpTBMaxRows;
  public int rpTBGrpMaxRows;
  /**
   * Links the next profile, so several profiles travel as one singly linked chain; null ends it.
   */
  public ReportPrefs rpNext;
}
