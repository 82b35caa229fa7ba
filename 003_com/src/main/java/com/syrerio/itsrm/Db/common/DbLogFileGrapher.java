package com.syrerio.itsrm.Db.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
import com.syrerio.itsrm.TStorm.common.Grapher;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;

/**
 * Builds reporting charts and histories of database space.
 *
 */
public class DbLogFileGrapher extends Grapher {
	 /**
	  * Set by getChartType and read by createHistory, so a history built before any getChartType
	  * call falls through to the capacity branch.
	  */
	 public String actionCommand;	
   
   public static final byte CHART_SPACE = 101;
   /**
    * Chart identifiers are bytes; 101 and 102 stay within the byte range.
    */
   public static final byte CHART_SPACE_X = CHART_SPACE + 1;
   
   public static final String CHART_SELECTED_SPACE = "STG1251T";
   public static final String CHART_SPACE_BATCH = "STG7528L";
   public static final String CHART_ALL_SPACE = "STG1276T";
   
   public static final String FREE_HIST = "STG5105L";
   public static final String FREE_PERCENT_HIST = "STG5106L";
   public static final String USED_HIST = "STG5107L";
   public static final String USED_PERCENT_HIST = "STG5108L";
   public static final String CAPACITY_HIST = "STG5109L";
   public static final String FREE_HIST_BATCH = "STG7530L";
   public static final String FREE_PERCENT_HIST_BATCH = "STG7531L";
   public static final String USED_HIST_BATCH = "STG7537L";
   public static final String USED_PERCENT_HIST_BATCH = "STG7538L";
   public static final String CAPACITY_HIST_BATCH = "STG7539L";

   public static final String FREE_SPACE = MessageLog.getMessageNoID("STG1184L");
   public static final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
   public static final String NETWORK = MessageLog.getMessageNoID("STG5048L");


   /**
    * Provide the descriptive label for the chart type.
    *
    * @param grr an instance of the guireq containing the chart type
    * @param pAdjuster contains processed report data
    * 
    * @return  - a string containing chart type label
    */
   public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbLogFileGrapher.class.getName(),
            "getChartType", "grr, pAdjuster");

      // Only history requests, where chartSubtype is 0 or negative, get a label; any positive
      // subtype is a plain chart and returns null.
      if (grr.chartSubtype > 0) {  // not a history chart
         if (TraceLogger.enableTrace)
            TraceLogger.exit(DbLogFileGrapher.class.getName(),
               "getChartType", null);

         return null;
      }
      actionCommand = getActionCommand(grr);
      
      String result;
      result = MessageLog.getMessageNoID(actionCommand);
      
      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbLogFileGrapher.class.getName(),
            "getChartType", result);

      return result;
   }

   /**
    * Provide the actionCommand for the chart type.
    *
    * @param grr an instance of the guireq containing the chart type
    *
    * @return  - a string containing chart type command
    */
   public static String getActionCommand(GuiReportReq grr) {
      String aCommand;      
      // Subtypes 1 to 4 map in order to the FREE_HIST through USED_PERCENT_HIST keys; any other
      // value, including 0, gives the capacity history.
      if (grr.histSubtype == 1)
         aCommand = "STG5105L";
      else if (grr.histSubtype == 2)
         aCommand = "STG5106L";
      else if (grr.histSubtype == 3)
         aCommand = "STG5107L"; 
      else if (grr.histSubtype == 4)
         aCommand = "STG5108L";
      else
         aCommand = "STG5109L";
      
      return aCommand;
   }

   
   
 
   /**
    * The number of graphs that appear on a page in a batch report.
    *
    * @param grr an instance of the guireq containing the chart type
    *
    * @return the graphsPerPage value
    */
   public int graphsPerPage(GuiReportReq grr) {
   	if (TraceLogger.enableTrace)
   		TraceLogger.entry(DbLogFileGrapher.class.getName(),
   		   "graphsPerPage", "grr");

      int result = 2;
      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbLogFileGrapher.class.getName(),
            "graphsPerPage", result);

      return result;
   }



   /* (non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.common.Grapher#processBatch(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq, java.lang.Object[], int[], com.syrerio.itsrm.TStorm.common.ReportDataAdjuster, com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq)
    */
   public TJCStormChart processBatch(GuiReportReq grr,
         Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
         GuiChartSettingsReq gcsr) {
      return processBatch(grr, pData, rows, pAdjuster,
         gcsr, null, false);
   }


   /* (non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.common.Grapher#processBatch(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq, java.lang.Object[], int[], com.syrerio.itsrm.TStorm.common.ReportDataAdjuster, com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq, com.syrerio.itsrm.request.Response, boolean)
    */
   public TJCStormChart processBatch(GuiReportReq grr,
         Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
         GuiChartSettingsReq gcsr, Response graphResponse,
         boolean isReportOnServer) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbLogFileGrapher.class.getName(), "processBatch",
            "grr, pData, rows, pAdjuster, gcsr");

      TJCStormChart chart = null;
      // The caller must pass a DbLogFileAdjuster, or this throws ClassCastException.
      DbLogFileAdjuster adjuster = (DbLogFileAdjuster) pAdjuster;
      if (grr.chartSubtype > 0)  // a chart, not a history
         chart = createChart(grr, pData, rows, adjuster, null);
      else
         createHistory(grr, pData, rows, adjuster);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbLogFileGrapher.class.getName(), "processBatch",
            chart);

      return chart;
   }


   /**
    * Create the chart.
    *
    * @param grr an instance of the guireq
    * @param pData report data
    * @param rows row indices from report table that are selected to be graphed
    * @param adjuster data adjuster
    * @param ddi optional display data interface
    * 
    * @return a new TJCStormChart instance
    */
   public TJCStormChart createChart(GuiReportReq grr, Object[] pData,
         int[] rows, DbLogFileAdjuster adjuster, ReportingDDI ddi) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbLogFileGrapher.class.getName(), "createChart",
            "grr, pData, rows, adjuster, ddi");

      // compute proper size of chart for number of rows to be included in chart
      final RespDbCapacity[] data = (RespDbCapacity[]) pData;
      final int rowCount = rows.length;

      double chartY[][] = new double[2][rowCount];
      String pointL[] = new String[rowCount];

      // Prepare the series legends.
      String[] seriesL;
      seriesL = new String[2];
      int k = 0;
      int row;
      // For report type 39 the used and free series swap rows, so free space is drawn first; the
      // colours below follow k, so the used series stays blue either way.
      if (grr.reportType == 39)
         k = 1;
      seriesL[k] = USED_SPACE;
      seriesL[1-k] = FREE_SPACE;
      
      // Fill data arrays with the values of the selected rows.
      for (int i=rowCount-1; i>=0; --i) {
         row = rows[i];
         chartY[k][i] = data[row].usedSpace;
         chartY[1-k][i] = data[row].freeSpace;
         pointL[i] = getName(data, row, grr, adjuster);                                                                  
      }

      ChartOptions defaults = new ChartOptions();
      TJCStormChart chart = new TJCStormChart(null,
         new JCDefaultDataSource((double[][])null, chartY, pointL, seriesL, " "),
            0, 21, ddi != null,
            ddi, grr, null, this, defaults);

      ChartDataView dView = chart.getDataView(0);
      dView.getChartStyle(k).setFillColor(Color.blue);
      dView.getChartStyle(1-k).setFillColor(Color.magenta);
      dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {

         public Object makeLabel(double value, int precision) {
            // The axis value is truncated to a long before formatting, so fractional byte counts
            // are dropped.
            return new String(GuiUtil.formatBytes((long)value));
         }
      });

      if(TraceLogger.enableTrace)
         TraceLogger.exit(DbLogFileGrapher.class.getName(),
            "createChart", chart);

      return chart;
   }


   /**
    * Create a history
    *
    * @param grr an instance of the guireq
    * @param pData report data
    * @param rows row indices from report table that are selected to be graphed
    * @param adjuster data adjuster
    * 
    * @return a GuiReportReq instance
    */
   public GuiReportReq createHistory(GuiReportReq grr, Object[] pData,
         int[] rows, DbLogFileAdjuster adjuster) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbLogFileGrapher.class.getName(), "createHistory",
            "grr, pData, rows, adjuster");

      final RespDbCapacity[] data = (RespDbCapacity[]) pData;
      // explode(-1) makes a new request, and the fields below are set on that copy only.
      GuiReportReq newGrr = grr.explode(-1);
      newGrr.idSubtype = -1;
      // Overwritten with 28 further down; this earlier value is what initLegend sees.
      newGrr.reportSubtype = grr.reportSubtype;
      SpaceHistChart.initLegend(newGrr);
      newGrr.selectedResources = new int[rows.length];
      for (int i=0; i< rows.length; ++i) {
         final RespDbCapacity dataRow = data[rows[i]];
         String name = getName(data, rows[i], grr, adjuster);
         newGrr.selectedResources[i] = dataRow.ID;
         SpaceHistChart.addLegend(newGrr, name, name, dataRow.ID);
      }
      // Compares references, not contents; getActionCommand returns literals that are interned
      // like these constants, so == holds for them.
      if (actionCommand == FREE_HIST) {
      	// Label type 1 is used for the absolute-size histories and 20 for the percentage ones.
      	newGrr.chartLabelType = 1;
         newGrr.histSubtype = 1;
         newGrr.historyTitle = "STG5111L";
      } else if (actionCommand == FREE_PERCENT_HIST) {
       	newGrr.chartLabelType = 20;
         newGrr.histSubtype = 2;
         newGrr.historyTitle = "STG5112L";
      } else if (actionCommand == USED_HIST) {
         newGrr.chartLabelType = 1;
         newGrr.histSubtype = 3;
         newGrr.historyTitle = "STG1278T";
      } else if (actionCommand == USED_PERCENT_HIST) {
         newGrr.chartLabelType = 20;
         newGrr.histSubtype = 4;
         newGrr.historyTitle = "STG5110L";
      } else {
      	 newGrr.chartLabelType = 1;
         newGrr.histSubtype = 5;
         newGrr.historyTitle = "STG5113L";
      }      
      newGrr.reportSubtype = 28;

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbLogFileGrapher.class.getName(), "createHistory",
            newGrr);

      return newGrr;
   }

   /**
    * Returns a resource name.
    *
    * @param dataArray response data
    * @param row row index
    * @param grr an instance of the guireq
    * @param adjuster instance of the data adjuster
    */
   private String getName(RespDbCapacity[] dataArray, int row,
      GuiReportReq grr, DbLogFileAdjuster adjuster) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DbLogFileGrapher.class.getName(),
            "getName", "dataArray, row, grr, adjuster");

      String name;
      // Subtypes 40 and 10, or report type 55, name a row down to its path; 41 stops at the
      // tablespace, 43 at the database and 44 at the instance.
      if (grr.reportSubtype == 40 || 
          grr.reportSubtype == 10 ||
          grr.reportType == 55) {
      	name =  dataArray[row].instanceName + "." + 
   		   dataArray[row].databaseName + "." + dataArray[row].tablespaceName
         + "." + dataArray[row].pathName;                                                                  
    } else if (grr.reportSubtype == 41) {
      	name =  dataArray[row].instanceName + "." + 
   		   dataArray[row].databaseName + "." + dataArray[row].tablespaceName;                                                                  
      } else if (grr.reportSubtype == 43) {
         name =  dataArray[row].instanceName + "." + dataArray[row].databaseName;
		} else if (grr.reportSubtype == 44) {
			name = dataArray[row].instanceName;
		} else if (grr.reportSubtype == 12) {
         name =  dataArray[row].computerName;
      } else if (grr.reportSubtype == 13 ||
         grr.reportSubtype == 42) {
         name =  dataArray[row].groupCreator + "." + 
            dataArray[row].getGroupName();
      } else {
      	// Any other subtype has no single resource name and is shown as the network total.
      	name =  NETWORK;
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DbLogFileGrapher.class.getName(),
            "getName", name);

      return name;
   }


}
