/*
 * Builds a disk history chart from selected share rows. processBatch turns the rows into a history
 * request through createHistory and hands it to SpaceHistChart, either with the server response or
 * locally. createHistory keeps only rows whose disk history holds a non-negative value for the
 * report subtype, as judged by isDataValid, and picks the label type and title from that subtype.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

public class DiskGrapher extends Grapher
{
   public String actionCommand;

   public static final String SELECTED_HIST = "STG3207L";
   public static final String ALL_HIST = "STG7556L";

   /** Determines the type of chart to be created
    *
    * @return String containing the title
    */
   @Override
   public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster)
   {
      return MessageLog.getMessageNoID(SELECTED_HIST);
   }

   /** Determine how many charts fit on a page.
    *
    * @return two
    */
   @Override
   public int graphsPerPage(GuiReportReq grr)
   {
      return 2;
   }

   @Override
   public TJCStormChart processBatch(GuiReportReq grr,
         Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
         GuiChartSettingsReq gcsr)
   {
      return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
   }

   @Override
   public TJCStormChart processBatch(GuiReportReq grr,
         Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
         GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer)
   {
      DiskAdjuster adjuster = (DiskAdjuster)pAdjuster;

      TJCStormChart chart = null;
      // The action command passed here is not ALL_HIST, so histSubtype always comes out as 8 on
      // this path.
      GuiReportReq newGrr = createHistory(grr, pData, rows, adjuster, "bogus");
      if (isReportOnServer)
         chart = ((TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr,
               graphResponse, true));
      else
         chart = ((TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr));

      return chart;
   }

   public boolean isDataValid(GuiReportReq grr, Share dataItem)
   {
      boolean isValid = false;
      // Casts the share's resource to DevAccess and its device to Disk; a share of any other
      // resource kind fails with ClassCastException.
      DiskHistory dh = ((Disk)((DevAccess)dataItem.shResource).daDevice).dskHistory;

      // Each listed subtype checks one counter, or the sum of three counters, for being zero or
      // more; any other subtype counts as invalid.
      switch(grr.reportSubtype)
      {
      case 23:
         if (dh.dkhPrimaryDefects >= 0)
            isValid = true;
         break;
      case 24:
         if (dh.dkhGrownDefects >= 0)
            isValid = true;
         break;
      case 25:
         if (dh.dkhRecoveredReadErrors + dh.dkhRecoveredWriteErrors + dh.dkhRecoveredVerifyErrors >= 0)
            isValid = true;
         break;
      case 26:
         if (dh.dkhUnrecoveredReadErrors + dh.dkhUnrecoveredWriteErrors + dh.dkhUnrecoveredVerifyErrors >= 0)
            isValid = true;
         break;
      case 39:
         if (dh.dkhFreeSpace >= 0)
            isValid = true;
         break;
      }
      return isValid;
   }

   public GuiReportReq createHistory(GuiReportReq grr,
         Object[] pData, int[] rows, DiskAdjuster adjuster, String actionCommand)
   {
      Share[] data = (Share[]) pData;
      GuiReportReq newGrr = grr.explode(-1);
      newGrr.reportSubtype = grr.reportSubtype;
      newGrr.idSubtype = -1;

      SpaceHistChart.initLegend(newGrr);
      ArrayList validRows = new ArrayList();
      for (int i = 0; i < rows.length; i++)
      {
         if (isDataValid(grr, data[rows[i]]))
            validRows.add(new Integer(rows[i]));
      }
      // The array is sized to the rows that passed the check, so the ids and legends below line up
      // with validRows.
      if (validRows.size() > 0)
         newGrr.selectedResources = new int[validRows.size()];
      else
      {
         newGrr.selectedResources = new int[1];
         newGrr.selectedResources[0] = -1;  // no data so get empty chart
      }
      for (int j = 0; j < validRows.size(); j++)
      {
         Share dataRow = data[((Integer) validRows.get(j)).intValue()];
         newGrr.selectedResources[j] = dataRow.shResourceID;
         // The legend label is built from the computer name and device path, with no separate name
         // part, and is keyed by the resource id.
         SpaceHistChart.addLegend(newGrr,
            GuiUtil.formatFilesystem(dataRow.shComputerName, ((DevAccess)dataRow.shResource).daPath),
            null, dataRow.shResourceID);
      }

      // Identity comparison against the constant, so only that exact string object selects
      // histSubtype 3.
      if (actionCommand == ALL_HIST)
         newGrr.histSubtype = 3;
      else
         newGrr.histSubtype = 8;

      // Sent as subtype 28, with the caller's subtype saved for SpaceHistChart.
      newGrr.reportSubtype = 28;
      newGrr.reportSubtypeOrig = grr.reportSubtype;
      // Subtype 39 uses label type 1. Every other subtype uses 2, and any unlisted one falls back
      // to the final title.
      if (grr.reportSubtype == 24)
      {
         newGrr.chartLabelType = 2;
         newGrr.historyTitle = "STG1287T";
      }
      else if (grr.reportSubtype == 25)
      {
         newGrr.chartLabelType = 2;
         newGrr.historyTitle = "STG7524T";
      }
      else if (grr.reportSubtype == 26)
      {
         newGrr.chartLabelType = 2;
         newGrr.historyTitle = "STG7525T";
      }
      else if (grr.reportSubtype == 39)
      {
         newGrr.chartLabelType = 1;
         newGrr.historyTitle = "STG7526T";
      }
      else
      {
         newGrr.chartLabelType = 2;
         newGrr.historyTitle = "STG7523T";
      }
      return newGrr;
   }

}
