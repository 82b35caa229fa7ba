package com.syrerio.itsrm.Db.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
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
 * The MonTablesGrapher class extends Grapher and
 * provides specific logic to graph Tables in a monitoring report.
 */
public class MonTablesGrapher extends Grapher {
    
    /**
   * The action command of the report, remembered by getChartType and
   * used by createHistory to select the history type.
   */
  public String actionCommand;
  public final static byte CHART_SPACE = 101;
  public final static byte CHART_SPACE_X = 102;    
  public final static String SELECTED_SPACE = "STG1251T";
  public final static String SPACE_BATCH = "STG7528L";
  public final static String ALL_SPACE = "STG1276T";
  public final static String SIZE_HIST = "DBG0299L";
  public final static String UNUSED_HIST = "DBG9000L";
  public final static String TABLE_HIST = "DBG9001L";
  public final static String SIZE_HIST_BATCH = "STG7549L";
  public final static String UNUSED_HIST_BATCH = "STG7550L";
  public final static String TABLE_HIST_BATCH = "STG7551L";
  
  public final static String FREE_SPACE = 
    MessageLog.getMessageNoID("STG1184L");
  public final static String USED_SPACE = 
    MessageLog.getMessageNoID("STG1237L");
  public final static String NETWORK = 
    MessageLog.getMessageNoID("STG5048L");

    /**
     * Returns the type of the chart for the report.
     * 
     * @param grr the object that specifies the report.
     * @param pAdjuster the data adjuster object for a batch report.
     *
     * @return the chart type of the history, or null for a chart subtype.
     */
    public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {

            if (TraceLogger.enableTrace) {
                TraceLogger.entry(MonTablesGrapher.class.getName(), "getChartType",
                    "grr, pAdjuster");
            }

        // A chart subtype has no history chart type.
        if (grr.chartSubtype > 0) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(MonTablesGrapher.class.getName(), "getChartType",
                    null);
            }
            return null;
        }
      
        // Stored in a field so that createHistory can later choose history settings; the grapher
        // therefore keeps state between calls and must not be shared across reports.
        actionCommand = getActionCommand(grr);        
        String tmpl = MessageLog.getMessageNoID(actionCommand);
        
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(MonTablesGrapher.class.getName(), "getChartType",
                    tmpl);
            }
        return tmpl;
    }

    
    /**
     * Maps the history subtype to a message key: 3 gives size history, 1 gives unused space
     * history, and any other value, including 0 or negative, gives table history.
     */
    public static String getActionCommand(GuiReportReq grr) {
        String aCommand;
        
        if (grr.histSubtype == 3) {        
          
            aCommand = SIZE_HIST;  
        } else if (grr.histSubtype == 1) {
            aCommand = UNUSED_HIST;
        } else {
            aCommand = TABLE_HIST;
        }
        return aCommand;
    }
    
    /**
     * Returns the number of graphs per page.
     *
     * @param grr GuiReportReq object containig actionCommand
     *  
     * @return 1 for Tables Report, as the are always graphed on
     * a seperate page.
     * 
     */
    public int graphsPerPage(GuiReportReq grr) {
        return 1;
    }

    /**
     * Creates the chart for a Table report: the used/free space chart
     * for a chart subtype, otherwise the history chart.
     *
     * @param grr the GuiReportReq object
     * @param data data of resource objects
     * @param rows array of the indexes of the data array
     * @param pAdjuster data adjuster object for a batch report
     * @param gcsr GuiChartSettingsReq object, may be null
     *
     * @return TJCStormChart object.
     *
     */
    public TJCStormChart processBatch( GuiReportReq grr, Object[] data,
        int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
        return processBatch(grr, data, rows, pAdjuster, gcsr, null, false);
    }
    
    public TJCStormChart processBatch(GuiReportReq grr, Object[] data,
    int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr,
    Response graphResponse, boolean isReportOnServer) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(MonTablesGrapher.class.getName(),"processBatch",
                "grr, pData, rows, pAdjuster, gcsr");
        }

        TJCStormChart chart = null;
        // The adjuster must be a MonTablesAdjuster even though it is not used further; any other
        // type throws ClassCastException.
        MonTablesAdjuster adjuster = (MonTablesAdjuster) pAdjuster;
        
        if (grr.chartSubtype > 0) {        
          // The chart subtype path passes no ReportingDDI, so the used/free chart is built for
          // batch use.
          chart = createChart(grr, data, rows, null, gcsr);        
        } else {
            GuiReportReq newGrr = createHistory(grr, data, rows);
            // On the server the response object is handed to the history chart as well; otherwise
            // only the request and settings are used.
            if (isReportOnServer) {
                chart = (TJCStormChart) (new SpaceHistChart()).batch(newGrr, gcsr, graphResponse,
                    isReportOnServer);
            } else {
                chart = (TJCStormChart) (new SpaceHistChart()).batch(newGrr, gcsr);
            }
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(MonTablesGrapher.class.getName(), "processBatch",
                chart);
        }

        return chart;
    }

    /**
     * Creates the used/free space chart of a Table report.
     *
     * @param grr GuiReportReq object
     * @param data data of resource objects
     * @param rows array of the indexes of the data array
     * @param ddi ReportingDDI object or null if the chart is for batch use
     * @param gcsr GuiChartSettingsReq object
     *
     * @return TJCStormChart object
     *
     */
    public TJCStormChart createChart(GuiReportReq grr, Object[] data,
        int[] rows, ReportingDDI ddi, GuiChartSettingsReq gcsr) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(MonTablesGrapher.class.getName(), "createChart",
                "grr, pData, rows, ddi, gcsr");
        }


        // The data array must really be a RespTable array; an Object array holding RespTable
        // instances would throw ClassCastException here.
        RespTable[] dataRow = (RespTable[]) data;

        int rowCount = rows.length;
        // Row 0 is the used space series and row 1 the free space series, matching seriesL and the
        // fill colors set below.
        double[][] chartY = new double[2][rowCount];
        String[] pointL = new String[rowCount];
        String[] seriesL = new String[2];
        seriesL[0] = USED_SPACE;
        seriesL[1] = FREE_SPACE;

        // start from the end of the table (scanning first from "bottom")
        for (int i = rowCount - 1; i >= 0; i--) {
            int row = rows[i];

                // init chartModel
                chartY[0][i] = dataRow[row].totalSize
                    - dataRow[row].unusedSpace; // Used space
                chartY[1][i] = dataRow[row].unusedSpace;  // Free space
                pointL[i] = getName(dataRow[row], grr);

        }
            
        ChartOptions defaults = new ChartOptions();
        // A Table chart shows exactly one chart, consistent with graphsPerPage returning 1.
        defaults.maximumCharts = 1;
            
        TJCStormChart chart = new TJCStormChart(null, new JCDefaultDataSource( 
                                (double[][])null, chartY, 
                                pointL, seriesL, " "),
                      0,
                      21,
                      ddi==null?false:true,
                      ddi, grr, null, this, defaults, gcsr);

        ChartDataView dView = (ChartDataView)chart.getDataView(0);
        
        dView.getChartStyle(0).setFillColor(Color.blue);        
        dView.getChartStyle(1).setFillColor(Color.magenta);
        
        dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
            public Object makeLabel(double preFormatLabel, int index)
            {
                // Axis values are cast to long before formatting, so fractional byte values are
                // truncated.
                return new String(GuiUtil.formatBytes((long)preFormatLabel));
            }
         });
                 
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(MonTablesGrapher.class.getName(), "createChart",
                chart);
        }

        return chart;
    }

    /**
     * Creates a data object to generate the historical spaceUsage chart.
     *
     * @param grr GuiReportReq object
     * @param data data of resource objects
     * @param rows array of the indexes of the data array
     *
     * @return GuiReportReq object
     *
     */
    public GuiReportReq createHistory(GuiReportReq grr, Object[] data,
        int[] rows) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(MonTablesGrapher.class.getName(), "createHistory",
                "grr, pData, rows");
        }

        RespTable[] dataRow = (RespTable[]) data;
      
        // Explodes the request to get a new one; reportSubtype and idSubtype are then set
        // explicitly on the copy.
        GuiReportReq newGrr = grr.explode(-1);
        newGrr.reportSubtype = grr.reportSubtype;
        newGrr.idSubtype = -1;
        // The legend must be initialized before addLegend is called for each selected table.
        SpaceHistChart.initLegend(newGrr);
        // One selected resource ID per row, in the same order as the legend entries.
        newGrr.selectedResources = new int[rows.length];

        // do the following for the whole table
        for (int i = 0; i < rows.length; i++) {

            RespTable dr = dataRow[rows[i]];
            // Names come from the original request, so the reportSubtype check in getName sees the
            // report's own subtype, not the 28 set below.
            String name = getName(dr, grr);            
            newGrr.selectedResources[i] = dr.ID;
            SpaceHistChart.addLegend(newGrr, name, null, dr.ID);
        }

        // Compared by reference, not equals: this works only because getChartType stores one of
        // these same constants via getActionCommand. If getChartType was not called first (or
        // returned early for a chart subtype), actionCommand is null and the table history branch
        // is taken.
        if (actionCommand == SIZE_HIST) {        
          newGrr.chartLabelType = 1;
          newGrr.histSubtype = 3;
          newGrr.historyTitle = "DBG0296L";            
        } else if (actionCommand == UNUSED_HIST) {        
          newGrr.chartLabelType = 1;
          newGrr.histSubtype = 1;
          newGrr.historyTitle = "DBG0297L";        
        } else {
          newGrr.chartLabelType = 2;
          newGrr.histSubtype = 0;
          newGrr.historyTitle = "DBG0298L";
        }        
        // The original subtype is kept before switching to 28, so it is still available once the
        // history request is processed.
        newGrr.reportSubtypeOrig = grr.reportSubtype;
        newGrr.reportSubtype = 28;
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(MonTablesGrapher.class.getName(), "createHistory",
                newGrr);
        }

        return newGrr;
    }

    /**
     * Returns the display name of a table row.
     *
     * @param dataRow       the RespTable object
     * @param grr the object that specifies the report.
     *
     * @return name of the table or table group
     */
    public String getName(RespTable dataRow, GuiReportReq grr) {
      
      if (TraceLogger.enableTrace) {
            TraceLogger.entry(MonTablesGrapher.class.getName(), "getName",
                "dataRow, grr");
      }
      
      String name;
      
      // Subtype 46 is a table group report, named as creator.group; all other subtypes use
      // computer, instance, database, creator and table.
      if (grr.reportSubtype == 46) {
        name = dataRow.groupCreator + "." + dataRow.getGroupName();
      } else {      
        name =  dataRow.computer + GuiUtil.getString("COLON") +
                dataRow.instance + "." + dataRow.database +  " - " +
                dataRow.creator + "." + dataRow.table;
      }
      
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(MonTablesGrapher.class.getName(), "getName",
                name);
      }
      return name;
    }
}
