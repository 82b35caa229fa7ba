/*
 * Turns selected rows of a directory report into a chart with eight range series and one point per
 * selected row. processBatch picks count or size mode from the request's chart subtype and stores
 * a command constant in actionCommand. It then calls createChart, which reads that field, takes
 * eight count or eight size values from each RespDirectory row, builds a path label for each point
 * and passes everything to TJCStormChart. Labels are first shortened by adjustPieChartLabels,
 * which measures them with a shared static chart and font. Row indexes carry two header rows:
 * processBatch adds 2 and createChart subtracts 2.
 */
package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespDirectory;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;

import java.awt.Font;
import java.awt.FontMetrics;

public class LargeDirectoryGrapher extends Grapher {

    /**
     * Holds the command constant chosen by processBatch; createChart reads it to choose count or
     * size values, so it must be set before createChart runs.
     */
    public String actionCommand;

    public final static byte CHART_COUNT = 101,
                             CHART_SIZE  = 102,
                             CHART_COUNT_X = 103,
                             CHART_SIZE_X = 104;

    /**
     * Command values stored in actionCommand; createChart treats CHART_COUNT_SELECTED and
     * CHART_COUNT_ALL as count mode and every other value as size mode.
     */
    public final static String CHART_COUNT_SELECTED = "STG1268T",
                               CHART_SIZE_SELECTED = "STG5082T";

    public final static String CHART_COUNT_BATCH="STG7542L",
                                CHART_SIZE_BATCH="STG7543L";

    public final static String CHART_COUNT_ALL = "STG1270T",
                               CHART_SIZE_ALL = "STG5083T";
    
    /**
     * Used only to get FontMetrics for defaultFont when label widths are measured.
     */
    static private JCChart jcchartInstance=new JCChart();
    static private Font defaultFont=new Font("Dialog",Font.PLAIN,12);

    private static final int MAX_LABEL_CHART_PX_SIZE_SPACE=580; //the size in px from the center of the chart until the end of the white space around the chart 

    @Override
    public int graphsPerPage( GuiReportReq grr ) {
        // Fixed at two charts per page whatever the request holds.
        return 2;
    }

    @Override
    public String getChartType (GuiReportReq grr, ReportDataAdjuster pAdjuster) {
        return null;
    }

    @Override
    public TJCStormChart processBatch (GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
        // Delegates with no response object and isReportOnServer set to false.
        return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
    }

    @Override
    public TJCStormChart processBatch (GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
		TJCStormChart chart;
        // The adjuster must be a LargeDirectoryAdjuster; any other type fails here with
        // ClassCastException.
        LargeDirectoryAdjuster adjuster = (LargeDirectoryAdjuster)pAdjuster;
        // Offset the rows by the two report header rows; createChart shifts them back
        // to index pData.
        for ( int i = 0; i < rows.length; i++ )
			rows[i] += 2;
        // Only CHART_COUNT selects count mode; any other subtype, CHART_SIZE included, falls
        // through to size mode.
        if (grr.chartSubtype==LargeDirectoryGrapher.CHART_COUNT) {
			actionCommand=LargeDirectoryGrapher.CHART_COUNT_SELECTED;
        }
        else {
			actionCommand=LargeDirectoryGrapher.CHART_SIZE_SELECTED;
        }
		chart = createChart(grr, pData, rows, adjuster, null, gcsr);
        return chart;
    }

    public TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows, LargeDirectoryAdjuster adjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr) {

        if (TraceLogger.enableTrace) TraceLogger.entry(LargeDirectoryGrapher.class.getName(), "createChart", "grr, pData, rows, adjuster, ddi, gcsr");

        TJCStormChart chart = null;

        RespDirectory[] data = (RespDirectory[])pData;
        int chartLabels = 20;
        boolean countType = false;

        // processBatch assigns these constant objects themselves, so this reference comparison
        // matches them.
        if (actionCommand == CHART_COUNT_SELECTED ||
            actionCommand == CHART_COUNT_ALL)
        countType = true;

        // Indexed [range][point]: each row of the array is one series and each column one selected
        // report row, so with three selected rows chartY[7][2] is the eighth range of the third
        // row.
        double[][] chartY = new double[8][rows.length];

        // Eight series (one per range), with one point per selected row.
        String pointL[] = new String[rows.length];
        String seriesL[] = new String[8];

        for (int selectNum = 0; selectNum < rows.length; ++selectNum) {

            // "pData" is relative to the REPORT, whereas "rows" is relative
            // to the REPORT (with two header rows) with some rows selected
            // for GRAPHING.  The "-2" is to shift "rows" down to the level
            // of the REPORT so they match the indexing of "pData".
            int rowNum = rows[selectNum] - 2;

            if (countType) {
                chartY[0][selectNum]=data[rowNum].range1Count;
                chartY[1][selectNum]=data[rowNum].range2Count;
                chartY[2][selectNum]=data[rowNum].range3Count;
                chartY[3][selectNum]=data[rowNum].range4Count;
                chartY[4][selectNum]=data[rowNum].range5Count;
                chartY[5][selectNum]=data[rowNum].range6Count;
                chartY[6][selectNum]=data[rowNum].range7Count;
                chartY[7][selectNum]=data[rowNum].range8Count;
            }
            else {
                chartY[0][selectNum]=data[rowNum].range1Size;
                chartY[1][selectNum]=data[rowNum].range2Size;
                chartY[2][selectNum]=data[rowNum].range3Size;
                chartY[3][selectNum]=data[rowNum].range4Size;
                chartY[4][selectNum]=data[rowNum].range5Size;
                chartY[5][selectNum]=data[rowNum].range6Size;
                chartY[6][selectNum]=data[rowNum].range7Size;
                chartY[7][selectNum]=data[rowNum].range8Size;
            }

            String fullName = null;
            String filesystem = data[rowNum].filesystem;
            // Build the full directory path as part of the point label.
            if (filesystem.charAt(filesystem.length()-1) == '/')
                fullName = filesystem + data[rowNum].name;
            else
                fullName = filesystem + '/' + data[rowNum].name;
            fullName = GuiUtil.formatFilesystem(data[rowNum].computer, fullName);

            // The subtype number picks the label prefix: 12, 8, 10 and 15 use the path alone, 14
            // and 82 put getGroupOrDomain() in front, and every other subtype puts
            // groupCreator.groupOrDomain in front.
            if (grr.reportSubtype == 12)
                pointL[selectNum] = fullName;
            else {
				String name;
                if (grr.reportSubtype==8 ||
                    grr.reportSubtype==10)
                    name = fullName;
                else if (grr.reportSubtype == 14 ||
                    grr.reportSubtype == 82)
                    name = data[rowNum].getGroupOrDomain() + " " + fullName;
                else if (grr.reportSubtype == 15)
                    name = fullName;
                else {
					String groupName = data[rowNum].groupCreator + "." + data[rowNum].getGroupOrDomain();
					name = groupName + " " + fullName;
                }
                pointL[selectNum] = name;
            }
        }

        // Adds 2 in count mode and 1 in size mode, so TJCStormChart receives 22 or 21.
        chartLabels += countType ? 2 : 1;

        // Labels are shortened before the data source is built, so the chart shows the trimmed
        // text.
        pointL = adjustPieChartLabels(pointL);
        
        // The data source gets no X values, the eight series from chartY and the point labels. The
        // axis unit follows the mode, and a non-null ddi sets the fifth argument to true.
        chart =  new TJCStormChart(null,
                                   new JCDefaultDataSource((double[][])null, chartY, pointL, LargeDirectoryAdjuster.RANGE_LABEL, LargeDirectoryAdjuster.FILE_SIZE),
                                   0,
                                   chartLabels,
                                   ddi != null ? true : false,
                                   ddi,
                                   grr,
                                   countType ? LargeDirectoryAdjuster.FILE_COUNT : LargeDirectoryAdjuster.FILE_SIZE,
                                   this,
                                   new ChartOptions(),
                                   gcsr);
        TJCStormChart traceResult = chart;
        if (TraceLogger.enableTrace) TraceLogger.exit(LargeDirectoryGrapher.class.getName(), "createChart", traceResult);
        return traceResult;
    }

    private String[] adjustPieChartLabels(String[] pLabels) {

        String pathSeparator="/";
        FontMetrics fm=jcchartInstance.getFontMetrics(defaultFont);
        int LABEL_WIDTH=MAX_LABEL_CHART_PX_SIZE_SPACE/(pLabels.length/2+1); //share the available space among the labels on each side of the chart
            for (int i=0; i<pLabels.length; i++){
                // Everything before the first ':' is taken as the computer and file-system prefix,
                // so each label must contain ':'.
                String computerNameAndFSName = pLabels[i].substring(0,pLabels[i].indexOf(":"));                
                // With more than one label, a dotted prefix is cut at its first dot, so
                // "srv.lab:/a" becomes "srv:/a"; a single label keeps its full prefix.
                if (pLabels.length > 1 && computerNameAndFSName.indexOf(".") > 0) {
                    pLabels[i] = pLabels[i].replace(computerNameAndFSName, computerNameAndFSName.substring(0, computerNameAndFSName.indexOf(".")));
                }
                // Example: with 6 labels the limit is 580/(6/2+1) = 145 px, and any label wider
                // than that is rebuilt from its '/'-separated parts.
                if (fm.stringWidth(pLabels[i]) > LABEL_WIDTH){
                    String[] directoryList=pLabels[i].split(pathSeparator);
                    String formatedString="";
                    int lastDirectoryMeasurement=0;
                    // Room for the last directory is kept only when the prefix plus that directory
                    // fit within the limit; the result then ends in ".../last".
                    if (fm.stringWidth(computerNameAndFSName + directoryList[directoryList.length - 1]) < LABEL_WIDTH) {
                        lastDirectoryMeasurement = fm.stringWidth(directoryList[directoryList.length - 1]);
                    }
                    for (String aDirectory:directoryList) {
                        // Leading parts are appended, each followed by '/', until the next one
                        // would reach the limit minus the kept tail.
                        if (fm.stringWidth(formatedString + aDirectory) < LABEL_WIDTH - lastDirectoryMeasurement) {
                            formatedString = formatedString.concat(aDirectory + pathSeparator);
                        }
                        else {
                            break;
                        }
                    }
                    if (lastDirectoryMeasurement > 0) {
                        formatedString=formatedString.concat("..." + pathSeparator + directoryList[directoryList.length-1]);
                    }
                    else {
                        // When no tail is kept, the label simply ends in "...".
                        formatedString=formatedString.concat("...");                        
                    }
                        
                    pLabels[i]=formatedString;
                }
            }
        
        return pLabels;
    }

}
