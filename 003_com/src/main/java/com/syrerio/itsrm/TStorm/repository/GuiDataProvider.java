package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;

import java.io.Serializable;

/**
 * interface to all GUI access methods 
 */
public
interface GuiDataProvider
{
  /**
   * Result must be Serializable so it can be returned to the GUI.
   */
  public Serializable getReportData(GuiReportReq FNC_request) throws GeneralException;

}
