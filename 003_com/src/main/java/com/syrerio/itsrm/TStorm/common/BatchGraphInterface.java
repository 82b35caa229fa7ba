package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;

import java.io.FileOutputStream;

/**
 * This is a simple interface which must be implemented by any classes which want
 * to be pluggable into the batch report engine for generating graphical charts.
 */
public interface BatchGraphInterface
{
  /**
   * Implementations write the chart to fos.
   */
  public int makeGraph(GuiReportReq grr, ReportDataAdjuster rda,
                       Object[] data, FileOutputStream fos,
                       String historyHeader, byte agentType,
                       String title, BatchReport br);
}
