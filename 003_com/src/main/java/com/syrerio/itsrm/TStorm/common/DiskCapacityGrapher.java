/*
 * Turns rows of space records into capacity charts or, when no chart subtype is requested, into a
 * space-history request that SpaceHistChart draws. getChartType must run before processBatch,
 * because it stores whether the request is an other-type report and the history title that the
 * history path later reads. With a positive chart subtype, processBatch sets the legend and draws
 * either a pie of the six space measures of one record or a capacity chart of the selected rows.
 * For other-type reports, the selected rows are sorted and split into pies once, and each later
 * createChart call hands out one pie.
 */
package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFSspace;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.ChartInfo;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.util.Arrays;
import java.util.Comparator;

public class DiskCapacityGrapher extends Grapher
{
   /**
    * Message key chosen by getTitle; createHistory compares it by identity with the key constants,
    * so it must hold the constant object itself.
    */
   private String title;
   /**
    * Set by getChartType only for a positive chart subtype that ChartInfo reports as other-type,
    * and cleared only on the history path.
    */
   private boolean otherType;
   /**
    * Maximum slices in one pie, stored by isOtherTypeReport; createChart splits rows into pies
    * only when it is above zero.
    */
   private int slicesPerPie;
   /**
    * Pies built by breakUpArray: each non-null entry is a RespFSspace[] for one chart, and slots
    * after the last pie stay null.
    */
   private Object[] arrayArray = null;
   /**
    * Index of the pie the next createChart call returns: 0 means the pies still have to be built,
    * and -1 means every pie has been handed out.
    */
   private int arrayIndex = 0;

   // chart subtypes
   public static final byte CHART_SPACE = 101;
   public static final byte CHART_SPACE_X = 102;
   public static final byte CHART_NET_SPACE = 103;    // pie chart
   public static final byte CHART_NET_CAPACITY = 104;

   // string keys
   public static final String CHART_SELECTED = "STG5556T";
   public static final String CHART_ALL = "STG1294T";
   public static final String CHART_NETWORK_SIZE = "STG5525L";
   public static final String CHART_NETWORK_CAP = "STG5524L";
   public static final String CHART_NETWORK_CAP_ALL = "STG7529L";
   public static final String FREE_HIST = "STG5105L";
   public static final String FREE_HIST_ALL = "STG7530L";
   public static final String FREE_PERCENT_HIST = "STG5106L";
   public static final String FREE_PERCENT_HIST_ALL = "STG7531L";
   public static final String CAPACITY_HIST = "STG5109L";
   public static final String CAPACITY_HIST_ALL = "STG7555L";


   private String legend;
   /**
    * Localized legend captions, looked up once when the class loads; setLegend picks one from the
    * report type and subtype.
    */
   private static final String DOMAINS = MessageLog.getMessageNoID("STG5004L");
   private static final String COMPGROUPS = MessageLog.getMessageNoID("STG3012L");
   private static final String COMPUTERS = MessageLog.getMessageNoID("STG4041L");
   private static final String DISKS = MessageLog.getMessageNoID("STG1004L");
   private static final String CLUSTERS = MessageLog.getMessageNoID("STG1149L");
   private static final String SUBSYSTEMS = MessageLog.getMessageNoID("SAG0002L");
   private static final String SUBSYSTEM_GROUPS = MessageLog.getMessageNoID("STG5500L");
   private byte action;


   /** Determines the type of chart to be created - capacity chart or history chart.
    *
    * @return null if a capacity chart needs to be created, otherwise the title of the history chart
    */
   @Override
   public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster)
   {
      action = grr.chartSubtype;
      if (grr.chartSubtype > 0)
      {
         ChartInfo ci = new ChartInfo();
         if (ci.isOtherTypeChart(grr.reportType, grr.reportSubtype, grr.chartSubtype))
            otherType = true;
         return null;
      }
      else
      {
         otherType = false;
         // Keeps the key for processBatch, which passes it to createHistory to pick the kind of
         // history.
         title = getTitle(grr);
         return MessageLog.getMessageNoID(title);
      }
   }


   public static String getTitle(GuiReportReq grr)
   {
      String aTitle = null;
      // histSubtype 1 selects the free-space history, 2 selects the free-percent history, and any
      // other value selects the capacity history.
      if (grr.histSubtype == 1)
         aTitle = FREE_HIST;
      else if (grr.histSubtype == 2)
         aTitle = FREE_PERCENT_HIST;
      else
         aTitle = CAPACITY_HIST;
      return aTitle;

   }


   /** Determine how many charts fit on a page.
    *
    * @return twelve
    */
   @Override
   public int graphsPerPage(GuiReportReq grr)
   {
      return 12;
   }


   @Override
   public boolean isOtherTypeReport(int slicesPerPie)
   {
      // The slice count is kept only for other-type reports, so createChart splits rows into pies
      // only in that case.
      if (otherType)
      {
         this.slicesPerPie = slicesPerPie;
         return true;
      }
      else
         return false;
   }


   @Override
   public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows,
                                     ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr)
   {
      return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
   }


   @Override
   public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows,
                                     ReportDataAdjuster pAdjuster,
                                     GuiChartSettingsReq gcsr, Response graphResponse,
                                     boolean isReportOnServer)
   {
      TJCStormChart chart = null;

      // A positive chart subtype draws a chart from the rows. Zero or less draws a history of the
      // selected rows through SpaceHistChart, using the title stored by getChartType.
      if (grr.chartSubtype > 0)
      {
         setLegend(grr);

         if (grr.chartSubtype == CHART_NET_SPACE)
            chart = createPieChart(grr, pData, pAdjuster, null, gcsr);
         else
            chart = createChart(grr, pData, rows, pAdjuster, null, gcsr);
      }
      else
      {
         GuiReportReq newGrr = createHistory(grr, pData, rows, title);
         // The server variant also passes the response to SpaceHistChart.
         if (isReportOnServer)
            chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
         else
            chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr);
      }
      return chart;
   }


   public void setLegend(GuiReportReq grr)
   {
      // Report type 72 always uses the subsystem caption; otherwise the subtype chooses it, and an
      // unlisted subtype keeps the legend from the previous call.
      if (grr.reportType == 72)
         legend = SUBSYSTEMS;
      else
         switch (grr.reportSubtype)
         {
            case 12:
               legend = COMPUTERS;
               break;
            case 13:
               legend = COMPGROUPS;
               break;
            case 14:
               legend = DOMAINS;
               break;
            case 27:
               legend = DISKS;
               break;
            case 146:
               legend = SUBSYSTEM_GROUPS;
               break;
            case 77:
               legend = SUBSYSTEMS;
               break;
            case 82:
               legend = CLUSTERS;
               break;
         }
   }


   public TJCStormChart createPieChart(GuiReportReq grr, Object[] pData,
                                       ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DiskCapacityGrapher.class.getName(), "createPieChart", "grr, pData, pAdjuster, ddi, gcsr");

      RespFSspace[] data = (RespFSspace[]) pData;
      DiskCapacityAdjuster adjuster = (DiskCapacityAdjuster) pAdjuster;
      // Six series of one point each, one per space measure of the first record only. seriesL,
      // chartY and the six fill colours below all share the same index order.
      double[][] chartY = new double[6][1];
      String[] pointL = new String[1];
      String[] seriesL = new String[6];
      seriesL[0] = DiskCapacityAdjuster.USED_SPACE;
      seriesL[1] = DiskCapacityAdjuster.FREE_SPACE;
      seriesL[2] = DiskCapacityAdjuster.RAW_CAPACITY;
      seriesL[3] = DiskCapacityAdjuster.OVERHEAD;
      seriesL[4] = DiskCapacityAdjuster.UNALLOCATED;
      seriesL[5] = DiskCapacityAdjuster.UNKNOWN_LCAP;
      chartY[0][0] = (double) data[0].usedSpace;
      chartY[1][0] = (double) data[0].fsFreeSpace;
      chartY[2][0] = (double) data[0].fs_capacity;
      chartY[3][0] = (double) data[0].overhead;
      chartY[4][0] = (double) data[0].unallocated;
      chartY[5][0] = (double) data[0].unknown;

      // create chart
      ChartOptions defaults = new ChartOptions();
      // The data source gets no x values, and its single point label is a blank.
      TJCStormChart chart = new TJCStormChart(
         null, new JCDefaultDataSource((double[][]) null, chartY, null, seriesL, " "),
         0, 21, true, ddi, grr, null, this, defaults, gcsr);

      // set up colors
      ChartDataView dView = chart.getDataView(0);

      dView.getChartStyle(0).setFillColor(Color.blue);
      dView.getChartStyle(1).setFillColor(Color.magenta);
      dView.getChartStyle(2).setFillColor(Color.green);
      dView.getChartStyle(3).setFillColor(Color.yellow);
      dView.getChartStyle(4).setFillColor(Color.red);
      dView.getChartStyle(5).setFillColor(Color.gray);

      // format the labels on the y axis as byte sizes
      dView.getYAxis().setLabelGenerator(new JCLabelGenerator()
      {
         // Axis values arrive as doubles and are cut to a long byte count before formatting, which
         // drops any fraction.
         public Object makeLabel(double value, int precision)
         {
            return new String(GuiUtil.formatBytes((long) value));
         }
      });

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DiskCapacityGrapher.class.getName(), "createPieChart", chart);
      return chart;
   }


   public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows,
                                    ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DiskCapacityGrapher.class.getName(), "createChart", "grr, pData, rows, pAdjuster, ddi, gcsr");

      RespFSspace[] data = (RespFSspace[]) pData;
      int rowCount = rows.length;
      int firstRow = 0;
      // A total row at the front of the selection is left out. With rows {total, 4, 7}, the chart
      // gets two series from rows 4 and 7, and reading starts at rows[1].
      if (data[rows[0]].isTotalRow)
      {
         rowCount--;
         firstRow = 1;
      }
      double[][] chartY = new double[rowCount][1];
      String[] seriesL = new String[rowCount];
      if (otherType)
      {
         if (slicesPerPie > 0)
         {
            // Once every pie has been returned, further calls yield null instead of a chart.
            if (arrayIndex < 0)
               return null;
            else if (arrayIndex == 0)
            {
               // Only the first call copies the selected rows and splits them; later calls just
               // read the stored pies.
               RespFSspace[] pickedData = new RespFSspace[rowCount];
               for (int i = 0; i < rowCount; i++)
                  pickedData[i] = data[rows[i + firstRow]];
               breakUpArray(grr, pickedData);
            }
            RespFSspace[] selectedData = (RespFSspace[]) arrayArray[arrayIndex];
            arrayIndex++;
            // A next slot that is past the end or null means this was the last pie, so the index
            // is marked done.
            if (arrayIndex >= arrayArray.length || arrayArray[arrayIndex] == null)
            {
               arrayIndex = -1;
            }
            seriesL = new String[selectedData.length];
            chartY = new double[selectedData.length][1];
            for (int i = 0; i < selectedData.length; i++)
            {
               RespFSspace record = selectedData[i];
               // A creator of a single blank names the slice by the record name alone, otherwise
               // as creator.name; the other slice built by breakUpArray uses the blank to get the
               // first form.
               seriesL[i] = record.creator.equals(" ") ? record.getName() : record.creator + "." + record.getName();
               chartY[i][0] = record.capacity;

            }
         }
      }
      else
      {
         // i fills the chart arrays from 0 while j walks rows past any total row.
         for (int i = 0, j = firstRow; i < rowCount; i++, j++)
         {
            int row = rows[j];
            chartY[i][0] = data[row].capacity;
            seriesL[i] = data[row].creator.equals(" ") ? data[row].getName() : data[row].creator + "." + data[row].getName();
         }
      }

      // create chart
      ChartOptions defaults = new ChartOptions();
      defaults.chartType = 3;
      defaults.maximumCharts = 1;
      TJCStormChart chart = new TJCStormChart(
         null, new JCDefaultDataSource((double[][]) null, chartY, null, seriesL, legend),
         0, 21, ddi != null, ddi, grr, null, this, defaults, gcsr);

      // format the labels on the y axis as byte sizes
      ChartDataView dView = chart.getDataView(0);
      dView.getYAxis().setLabelGenerator(new JCLabelGenerator()
      {
         public Object makeLabel(double value, int precision)
         {
            return new String(GuiUtil.formatBytes((long) value));
         }
      });

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DiskCapacityGrapher.class.getName(), "createChart", chart);
      return chart;
   }


   public GuiReportReq createHistory(GuiReportReq grr, Object[] pData, int[] rows, String actionCommand)
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DiskCapacityGrapher.class.getName(), "createHistory", "grr, pData, rows, actionCommand");

      RespFSspace[] data = (RespFSspace[]) pData;
      // Builds the history request from a copy made by explode, then rewrites the subtype fields
      // and the resource list.
      GuiReportReq newGrr = grr.explode(-1);
      newGrr.reportSubtype = grr.reportSubtype;
      newGrr.idSubtype = -1;
      SpaceHistChart.initLegend(newGrr);
      newGrr.selectedResources = new int[rows.length];
      for (int i = 0; i < rows.length; i++)
      {
         RespFSspace dataRow = data[rows[i]];
         int objectID = dataRow.id;
         // Subtype 27 identifies each row by its fs_id; every other subtype uses id.
         if (grr.reportSubtype == 27)
            objectID = dataRow.fs_id;
         newGrr.selectedResources[i] = objectID;
         SpaceHistChart.addLegend(newGrr, dataRow.creator, dataRow.getName(), objectID);
      }

      // The identity comparison works because processBatch passes the title field, which holds one
      // of the constants returned by getTitle.
      if (actionCommand == FREE_HIST)
      {
         newGrr.chartLabelType = 1;
         newGrr.histSubtype = 1;
         newGrr.historyTitle = "STG5111L";
      }
      else if (actionCommand == FREE_PERCENT_HIST)
      {
         newGrr.chartLabelType = 20;
         newGrr.histSubtype = 2;
         newGrr.historyTitle = "STG5112L";
      }
      else
      {
         newGrr.chartLabelType = 1;
         newGrr.histSubtype = 5;
         newGrr.historyTitle = "STG5113L";
      }

      // The history request is sent as subtype 28 and keeps the caller's subtype in
      // reportSubtypeOrig.
      newGrr.reportSubtypeOrig = grr.reportSubtype;
      newGrr.reportSubtype = 28;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DiskCapacityGrapher.class.getName(), "createHistory", newGrr);
      return newGrr;
   }


   private void breakUpArray(GuiReportReq grr, RespFSspace[] selectedData)
   {
      // Sorts in place, so the caller's pickedData array ends up in descending capacity order.
      int dataLength = selectedData.length;
      // sort array
      Arrays.sort(selectedData, new CompareCapacity());

      // There is at most one pie per row, so this array always has room; unused trailing slots
      // stay null, which createChart uses to find the end.
      arrayArray = new Object[dataLength];
      // break the rows into pies of slicesPerPie slices; the last slice of a full pie sums up the remaining rows
      RespFSspace[] tempArray = new RespFSspace[slicesPerPie];
      tempArray[0] = selectedData[0];
      int majorIX = 0;
      int tempIX = 1;
      for (int endIX = 1; endIX < dataLength; endIX++)
      {
         RespFSspace record = selectedData[endIX];
         // When a pie is full, its last slice moves to the head of the next pie and is replaced by
         // an other slice summing that slice, the current row and all later rows. endIX steps back
         // so the current row is placed again in the new pie. For slicesPerPie 3 and capacities
         // 50,40,30,20,10, this gives the pies [50,40,60] and [30,20,10].
         if (tempIX >= slicesPerPie)
         {
            RespFSspace[] minorArray = tempArray;
            tempArray = new RespFSspace[slicesPerPie];
            tempArray[0] = minorArray[tempIX - 1];

            // Cloning the current row gives a record that can hold the sum without changing any
            // row in the array.
            RespFSspace otherRecord = (RespFSspace) record.clone();
            otherRecord.creator = " ";  // to prevent a period showing up
            otherRecord.setName(MessageLog.getMessageNoID("STG4157L"));
            otherRecord.capacity = tempArray[0].capacity;
            otherRecord.capacity += record.capacity;
            for (int g = endIX + 1; g < dataLength; g++)
            {
               otherRecord.capacity += selectedData[g].capacity;
            }
            minorArray[tempIX - 1] = otherRecord;
            endIX--;
            tempIX = 1;

            arrayArray[majorIX] = minorArray;
            majorIX++;

         }
         else
         {
            tempArray[tempIX] = record;
            tempIX++;
         }
      }

      // The last pie is trimmed to its filled slices and never has its last slice replaced by an
      // other slice.
      RespFSspace[] minorArray = new RespFSspace[tempIX];
      System.arraycopy(tempArray, 0, minorArray, 0, minorArray.length);
      arrayArray[majorIX] = minorArray;
   }

   public class CompareCapacity implements Comparator
   {
      /**
       * Orders records by descending capacity.
       */
      public int compare(Object o1, Object o2)
      {
         RespFSspace fs1 = (RespFSspace) o1;
         RespFSspace fs2 = (RespFSspace) o2;
         // The larger capacity sorts first, so the biggest rows fill the first pie.
         if (fs1.capacity > fs2.capacity)
            return -1;
         else if (fs1.capacity < fs2.capacity)
            return 1;
         else
            return 0;
      }
   }


}
