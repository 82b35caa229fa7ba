/*
 * Declares one contract: an implementation takes a GuiReportReq and delivers its report data
 * through the given StormReportHndlr.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
import com.syrerio.itsrm.common.GeneralException;

/**
 * Provides report data for partitioned work.
 */
public interface PartitionedDataProvider
{
   /**
    * The method returns nothing, so any result must go through out; failures are reported as
    * GeneralException.
    */
   public void getReportData(GuiReportReq in, StormReportHndlr out)
      throws GeneralException
   ;
}
