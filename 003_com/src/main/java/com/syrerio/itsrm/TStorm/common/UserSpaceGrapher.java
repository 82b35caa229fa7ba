/*
 * Builds the charts for a user-space report from RespUserSpace rows. getChartType turns the
 * requested chart subtype or history subtype into mode flags through setState. processBatch then
 * either draws a current-data chart with createChart, or turns the selection into a history
 * request with createHistory and hands it to SpaceHistChart. Row numbers arrive offset by two
 * header rows, so processBatch adds two and every later lookup subtracts two again. Instance
 * fields carry state between calls: the mode flags and title from getChartType, the slice limit
 * from isOtherTypeReport, and in pie mode the chunks and index that let successive createChart
 * calls return one pie each until null.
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
import com.syrerio.itsrm.TStorm.server.guireq.RespUserSpace;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

public class UserSpaceGrapher extends Grapher {

    /**
     * Mode flags written by setState and read by createChart and graphsPerPage. With all set, a
     * leading totals row is skipped. count charts file counts instead of sizes. group puts users
     * on the series axis. ranges charts the eight size buckets per row.
     */
    public boolean all, count, group, ranges;

    private double chartY[][];  // y data for graph

    private String pointL[], seriesL[];   // lists for point, series labels
    private String sourceName; // screen name of any dimension columns

    String title;  // chart title

    /**
     * Pie chunks built by breakUpArray, each a RespUserSpace array; slots after the last chunk
     * stay null, which is how createChart detects the end.
     */
    private Object arrayArray[] = null;
    /**
     * Index of the next chunk createChart hands out: 0 means the chunks still have to be built,
     * and -1 means all have been returned, after which createChart gives null.
     */
    private int arrayIndex = 0;
    /**
     * Maximum slices per pie, stored by isOtherTypeReport; any value above zero switches the
     * non-range path of createChart into pie mode.
     */
    private int slicesPerPie = 0;
    /**
     * Set by getChartType for a chart subtype it does not recognise; it raises graphsPerPage to 12
     * and makes isOtherTypeReport keep the slice limit.
     */
    private boolean otherType = false;
    private boolean firstTime = false;
    /**
     * Axis captions filled by setBy from the request's subtype tree labels and report type.
     */
    public String BY_TYPE, BY_TYPE_OBJ, BY_USER;

    /**
     * Values compared with grr.chartSubtype in getChartType; only the first four are matched
     * there, so 105 to 108 take its otherType branch.
     */
    public static final byte CHART_SPACE = 101;
    public static final byte CHART_COUNT = 102;
    public static final byte CHART_USER_SPACE = 103;
    public static final byte CHART_RESOURCE_SPACE = 104;
    public static final byte CHART_SPACE_X = 105;
    public static final byte CHART_COUNT_X = 106;
    public static final byte CHART_USER_SPACE_X = 107;
    public static final byte CHART_RESOURCE_SPACE_X = 108;

    /**
     * Message IDs used both as setState commands and as chart titles; setState and createHistory
     * compare by reference, so these exact constants must be passed, not equal strings built
     * elsewhere.
     */
    public static final String SELECTED_SPACE = "STG1269T";
    public static final String SELECTED_COUNT = "STG1268T";
    public static final String SPACE = "STG7540L";
    public static final String COUNT = "STG7542L";
    public static final String SELECTED_HISTORY_SPACE = "STG1277T";
    public static final String SELECTED_HISTORY_COUNT = "STG1290T";
    public static final String HISTORY_SPACE = "STG7532L";
    public static final String HISTORY_COUNT = "STG7544L";
    public static final String ALL_SPACE = "STG1271T";
    public static final String ALL_COUNT = "STG1270T";
    /**
     * Plain state keys with no message behind them, passed to setState as commands.
     */
    public static final String SELECTED_USER_SPACE = "SelectedUserSpace";
    public static final String SELECTED_RESOURCE_SPACE = "SelectedResourceSpace";
    public static final String ALL_USER_SPACE = "AllUserSpace";
    public static final String ALL_RESOURCE_SPACE = "AllResourceSpace";

    public UserSpaceGrapher() {
    }

    /**
     * A positive chart subtype sets the state from the subtype and returns null, leaving title
     * unchanged. Otherwise the history title is chosen, stored in title for processBatch to pass
     * to createHistory, applied as the state, and its message text is returned.
     */
    @Override
    public String getChartType(GuiReportReq grr, ReportDataAdjuster reportAdjuster) {
        if (grr.chartSubtype > 0) {
            if (grr.chartSubtype == CHART_SPACE)
                setState(SELECTED_SPACE);
            else
                if (grr.chartSubtype == CHART_COUNT)
                    setState(SELECTED_COUNT);
                else
                    if (grr.chartSubtype == CHART_USER_SPACE)
                        setState(SELECTED_USER_SPACE);
                    else
                        if (grr.chartSubtype == CHART_RESOURCE_SPACE)
                            setState(SELECTED_RESOURCE_SPACE);
                        else {
                            // An unrecognised subtype is drawn as resource-space data but split
                            // into pies, with up to 12 graphs per page.
                            otherType = true;
                            setState(SELECTED_RESOURCE_SPACE);
                        }
            return null;
        }
        title = getTitle(grr);
        setState(title);
        return MessageLog.getMessageNoID(title);
    }


    /**
     * Count history for histSubtype 0 and space history for any other value, negatives included.
     */
    public static String getTitle(GuiReportReq grr) {
        String aTitle;
        if (grr.histSubtype == 0)
            aTitle = SELECTED_HISTORY_COUNT;
        else
            aTitle = SELECTED_HISTORY_SPACE;
        return aTitle;
    }

    /**
     * Twelve for the otherType pie report, four for range charts, one for everything else.
     */
    @Override
    public int graphsPerPage(GuiReportReq grr) {
        if (otherType)
            return 12;
        return ranges ? 4 : 1;
    }

    /**
     * Only an otherType report keeps the slice limit; for any other report slicesPerPie is left as
     * it was and false is returned.
     */
    @Override
    public boolean isOtherTypeReport(int slicesPerPie) {
        if (otherType) {
            this.slicesPerPie = slicesPerPie;
            return true;
        }
        return false;
    }

    /**
     * Same as the full form with no graph response and isReportOnServer false.
     */
    @Override
    public TJCStormChart processBatch(GuiReportReq grr, Object[] dataArray,
            int rows[], ReportDataAdjuster reportAdjuster, GuiChartSettingsReq gcsr) {
        return processBatch(grr, dataArray, rows, reportAdjuster, gcsr, null, false);
    }

    /**
     * The rows array is changed in place by the shift below, so a caller that reuses it afterwards
     * sees the offsets increased by two.
     */
    @Override
    public TJCStormChart processBatch(GuiReportReq grr, Object[] dataArray,
            int rows[], ReportDataAdjuster reportAdjuster, GuiChartSettingsReq gcsr,
            Response graphResponse,
            boolean isReportOnServer) {

        TJCStormChart chart = null;
        GuiReportReq newGrr;

        // rows are shifted by the two extra header rows
        for (int i = 0; i < rows.length; i++)
            rows[i] = rows[i] + 2;

        // setBy must run before createChart, which reads BY_TYPE and BY_TYPE_OBJ for its source
        // name.
        setBy(grr);
        if (grr.chartSubtype > 0)
            chart = createChart(grr, dataArray, rows, reportAdjuster, null, gcsr);
        else {
            // Uses the title chosen by getChartType, so getChartType must have run for this
            // request before the history path is taken.
            newGrr = createHistory(grr, dataArray, rows, title,
                    (UserSpaceAdjuster) reportAdjuster);
            // Only the server form passes the graph response through to the history chart.
            if (isReportOnServer) {
                chart = (TJCStormChart) new SpaceHistChart().batch(newGrr,
                        gcsr, graphResponse, isReportOnServer);
            } else {
                chart = (TJCStormChart) new SpaceHistChart().batch(newGrr, gcsr);
            }
        }
        return chart;
    }

    /**
     * Columns 0 and 2 of the subtype's tree-label row give the two type captions; BY_USER uses one
     * message for report types 19 and 24 and another for all other types.
     */
    public void setBy(GuiReportReq grr) {
        BY_TYPE = MessageLog.getMessageNoID(grr.subtypeTreeLabels[grr.reportSubtype][0]);
        BY_TYPE_OBJ = MessageLog.getMessageNoID(grr.subtypeTreeLabels[grr.reportSubtype][2]);
        BY_USER = grr.reportType != 19 &&
                grr.reportType != 24 ?
                MessageLog.getMessageNoID("STG1292T") :
                MessageLog.getMessageNoID("STG1275T");
    }

    /**
     * Each recognised command sets only the flags it lists: range commands leave group unchanged
     * and the history commands only clear all, so earlier values of the others carry over. An
     * unknown command changes nothing.
     */
    public void setState(String command) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(UserSpaceGrapher.class.getName(), "setState", "command");

        if (command == SELECTED_USER_SPACE) {
            all = false;
            ranges = false;
            group = false;
            count = false;
        } else
            if (command == SELECTED_RESOURCE_SPACE) {
                all = false;
                ranges = false;
                group = true;
                count = false;
            } else
                if (command == ALL_USER_SPACE) {
                    all = true;
                    ranges = false;
                    group = false;
                    count = false;
                } else
                    if (command == ALL_RESOURCE_SPACE) {
                        all = true;
                        ranges = false;
                        group = true;
                        count = false;
                    } else
                        if (command == SELECTED_COUNT) {
                            all = false;
                            ranges = true;
                            count = true;
                        } else
                            if (command == SELECTED_SPACE) {
                                all = false;
                                ranges = true;
                                count = false;
                            } else
                                if (command == ALL_COUNT) {
                                    all = true;
                                    ranges = true;
                                    count = true;
                                } else
                                    if (command == ALL_SPACE) {
                                        all = true;
                                        ranges = true;
                                        count = false;
                                    } else
                                        if (command == SELECTED_HISTORY_COUNT ||
                                                command == SELECTED_HISTORY_SPACE) {
                                            all = false;
                                        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(UserSpaceGrapher.class.getName(), "setState");
    }

    /**
     * Builds one chart from the selected rows in one of three layouts: size buckets per row when
     * ranges is set; otherwise one pie chunk per call when slicesPerPie is positive; otherwise a
     * group-by-user matrix. chartY, pointL and seriesL are rebuilt in instance fields and wrapped
     * in a JCDefaultDataSource together with sourceName.
     */
    public TJCStormChart createChart(GuiReportReq grr, Object[] pData,
            int rows[], ReportDataAdjuster pAdjuster,
            ReportingDDI ddi, GuiChartSettingsReq gcsr) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UserSpaceGrapher.class.getName(), "createChart", "grr, pData, rows, pAdjuster, ddi, gcsr");

        RespUserSpace data[] = (RespUserSpace []) pData;
        UserSpaceAdjuster adjuster = (UserSpaceAdjuster) pAdjuster;
        RespUserSpace sData[]; // only valid items from data[]
        int dataIndex, sDataIndex; // which row in data array
        int start;
        boolean allValid;

        sourceName = " ";

        if (!ranges) {
            sData = null;
            allValid = true;
            start = 0;

            int length;
            length = rows.length;
            // With all set and a totals row present, the first selected row is taken as the totals
            // row and skipped.
            if (all && adjuster.hasTotalsRow()) {
                length--; // skip 'Total'
                start++;
            }

            // Except for report type 19 with subtype 15, rows with a negative totalSize are left
            // out. The counting loop here and the copy loop below must apply the same test, or
            // sData would be sized wrongly.
            if (grr.reportSubtype != 15
                    || grr.reportType != 19) {

                allValid = false;

                // skip rows with a negative total size
                for (int i = start; i < rows.length; i++) {
                    RespUserSpace node = data[rows[i] - 2];
                    if (node.totalSize < 0)
                        length--;
                }
            }

            // copy the valid rows into sData
            sData = new RespUserSpace[length];
            sDataIndex = 0;
            for (int i = start; i < rows.length; i++) {
                RespUserSpace node = data[rows[i] - 2];
                if (allValid || node.totalSize >= 0) {
                    sData[sDataIndex] = node;
                    sDataIndex++;
                }
            }

            // Pie mode: the first call builds every chunk, and each call returns the next chunk as
            // one pie. After the last chunk arrayIndex becomes -1, so the following call returns
            // null.
            if (slicesPerPie > 0) {
                if (arrayIndex < 0)
                    return null;
                if (arrayIndex == 0) {
                    breakUpArray(grr, sData);
                }
                // sData now refers to the chunk, so the chunk's length decides the number of
                // slices.
                sData = (RespUserSpace[])arrayArray[arrayIndex];
                arrayIndex++;
                if (arrayIndex >= arrayArray.length || arrayArray[arrayIndex] == null)
                    arrayIndex = -1;
                // One point per pie, labelled from the first record, and one series per record,
                // carrying its user name and total size.
                pointL = new String[1];
                seriesL = new String[sData.length];
                chartY = new double[sData.length][1];
                // The label format follows the report subtype; a subtype not listed leaves
                // pointL[0] null.
                switch(grr.reportSubtype) {
                    case 10:
                        pointL[0] = Util.joinName(sData[0].creator, sData[0].getName(), " : ");
                        break;
                    case 11:
                    case 13:
                        pointL[0] = Util.getDotName(sData[0].creator, sData[0].getName());
                        break;
                    case 12:
                    case 14:
                    case 15:
                    case 82:
                        pointL[0] = sData[0].getName();
                        break;
                    case 16:
                        pointL[0] = Util.getDotName(sData[0].quotaCreator,
                                Util.getTranslatedName(sData[0].quotaName));
                        break;
                }
                RespUserSpace record = null;
                for (int i = 0; i < sData.length; i++) {
                    record = sData[i];
                    seriesL[i] = record.userName;
                    chartY[i][0] = record.totalSize;
                }
            } else {
                // sort by creator/name
                Arrays.sort(sData, new CompareType());
                // Each distinct creator+name key gets a group number in sorted order and one
                // label. groupL is sized for the worst case of one group per record, so only its
                // first groupNum entries are filled.
                String groupL[] = new String[sData.length];
                String key;
                HashMap groupMap = new HashMap();
                Integer groupNumber, userNumber;
                int i, groupNum = 0, userNum;

                for (i = 0; i < sData.length; i++) {

                    key = sData[i].creator + sData[i].getName();
                    groupNumber = (Integer)groupMap.get(key);

                    if (groupNumber == null) {
                        groupMap.put(key, new Integer(groupNum));
                        switch(grr.reportSubtype) {
                            case 10:
                                groupL[groupNum] = Util.joinName(sData[i].creator,
                                        sData[i].getName(), " : ");
                                break;
                            case 11:
                            case 13:
                                groupL[groupNum] = Util.getDotName(sData[i].creator, sData[i].getName());
                                break;
                            case 12:
                            case 14:
                            case 15:
                            case 82:
                                groupL[groupNum] = sData[i].getName();
                                break;
                            case 16:
                                groupL[groupNum] = Util.getDotName(sData[i].quotaCreator,
                                        Util.getTranslatedName(sData[i].quotaName));
                                break;
                        }

                        groupNum++;
                    }
                }

                // Users are numbered in the order of this second sort: descending total size for
                // type 19 subtype 15, user name otherwise. That numbering fixes their order on the
                // chart.
                if (grr.reportSubtype == 15
                        && grr.reportType == 19)
                    Arrays.sort(sData, new CompareTotalSize());
                else
                    Arrays.sort(sData, new CompareUser());
                String userL[] = new String[sData.length];
                HashMap userMap = new HashMap();
                MutableInteger userID = new MutableInteger();
                userNum = 0;

                for (i = 0; i < sData.length; i++) {
                    // userID doubles as the lookup key. After each new user is stored, a fresh
                    // MutableInteger is made so that the key just stored is not altered by the
                    // next assignment to userID.value.
                    userID.value = sData[i].userID;

                    userNumber = (Integer)userMap.get(userID);
                    if (userNumber == null) {
                        userMap.put(userID, new Integer(userNum));
                        userL[userNum] = sData[i].userName;
                        userNum++;
                        userID = new MutableInteger();
                    }
                } // create the charts, make every value -1, then fill in with 'real' data

                // Without group, each creator/name group is a series and users are points; with
                // group the axes swap. Example: rows (A,X,u1,10), (A,X,u2,20) and (B,Y,u1,5)
                // without group give groups A X=0 and B Y=1, users u1=0 and u2=1, and chartY
                // [[10,20],[5,-1]].
                if (!group) {
                    pointL = userL;
                    seriesL = groupL;
                    chartY = new double[groupNum][userNum];
                    if (grr.reportSubtype == 15)
                        sourceName = BY_TYPE;
                    else
                        sourceName = BY_TYPE_OBJ;
                } else {
                    pointL = groupL;
                    seriesL = userL;
                    chartY = new double[userNum][groupNum];
                    sourceName = adjuster.userid_column_name;
                }
                // Pairs with no data keep -1, the hole value set on the data view below.
                for (i = 0; i < chartY.length; i++)
                    Arrays.fill(chartY[i], -1.0);

                for (i = 0; i < sData.length; i++) {
                    key = sData[i].creator + sData[i].getName();
                    userID.value = sData[i].userID;

                    // groupNum and userNum are reused here as looked-up indexes; the array sizes
                    // were already fixed from their final counts.
                    groupNum = ((Number)groupMap.get(key)).intValue();
                    userNum = ((Number)userMap.get(userID)).intValue();

                    if (!group) {
                        chartY[groupNum][userNum] = (double)sData[i].totalSize;
                    } else {
                        chartY[userNum][groupNum] = (double)sData[i].totalSize;
                    }
                }
            }
        } else { // ranges
            // Range mode: eight series, one per size bucket R1 to R8, and one point per selected
            // row; count picks the per-bucket counts instead of the sizes. Each row's counts or
            // sizes array must hold at least eight entries.
            sourceName = UserSpaceAdjuster.FILE_SIZE_M1;

            chartY = new double[8][rows.length];
            pointL = new String[rows.length];
            seriesL = new String[8];

            seriesL[0] = UserSpaceAdjuster.R1_M1;
            seriesL[1] = UserSpaceAdjuster.R2_M1;
            seriesL[2] = UserSpaceAdjuster.R3_M1;
            seriesL[3] = UserSpaceAdjuster.R4_M1;
            seriesL[4] = UserSpaceAdjuster.R5_M1;
            seriesL[5] = UserSpaceAdjuster.R6_M1;
            seriesL[6] = UserSpaceAdjuster.R7_M1;
            seriesL[7] = UserSpaceAdjuster.R8_M1;

            for (dataIndex = 0; dataIndex < rows.length; dataIndex++) {
                int row = rows[dataIndex] - 2;
                for (int i = 0; i < 8; i++) {
                    if (count) {
                        chartY[i][dataIndex] = data[row].counts[i];
                    } else {
                        chartY[i][dataIndex] = data[row].sizes[i];
                    }
                } // populate y arrays of chart, pointl

                // Report type 19 labels each point with the user first and the resource second;
                // other types put the resource first and the user second. Subtype 15 uses the user
                // name alone in both cases, and subtypes not listed leave the label null.
                if (grr.reportType == 19) {
                    switch(grr.reportSubtype) {
                        case 10:
                        case 11:
                        case 13:
                        case 16:
                            pointL[dataIndex] = MessageLog.getMessageNoID("STG1297T",
                                    new Object[] {data[row].userName,
                                        Util.getDotName(data[row].creator, data[row].getName())});
                            break;
                        case 12:
                        case 14:
                        case 82:
                            pointL[dataIndex] = MessageLog.getMessageNoID("STG1297T",
                                    new Object[] {data[row].userName, data[row].getName()});
                            break;
                        case 15:
                            pointL[dataIndex] = data[row].userName;
                            break;
                    }
                } else {
                    switch(grr.reportSubtype) {
                        case 10:
                        case 16:
                            String str = Util.joinName(data[row].creator,
                                    data[row].getName(), " : ");
                            pointL[dataIndex] = MessageLog.getMessageNoID("STG1298T",
                                    new Object[] { str,
                                        data[row].userName});
                            break;
                        case 11:
                        case 13:
                            pointL[dataIndex] = MessageLog.getMessageNoID("STG1299T",
                                    new Object[] {Util.getDotName(data[row].creator, data[row].getName()),
                                        data[row].userName});
                            break;
                        case 12:
                        case 14:
                        case 82:
                            pointL[dataIndex] = MessageLog.getMessageNoID("STG1299T",
                                    new Object[] {data[row].getName(), data[row].userName});
                            break;
                        case 15:
                            pointL[dataIndex] = data[row].userName;
                            break;
                    }
                }
            }
        }

        // A blank first series label is replaced with a message text.
        if (seriesL[0].trim().equals(""))
            seriesL[0] = MessageLog.getMessageNoID("STG5073L");

        // Ranges first get four charts, but they also pass the next test, so they end with chart
        // type 3 and one chart, the same as type 19 subtype 15.
        ChartOptions defaults = new ChartOptions();
        if (ranges)
            defaults.maximumCharts = 4;
        if (ranges || (grr.reportSubtype == 15
                && grr.reportType == 19)) {
            defaults.chartType = 3;
            defaults.maximumCharts = 1;
        }

        // The type argument is 22 for counts and 21 for sizes; the DDI flag is true only when a
        // ddi is passed, and processBatch passes none.
        TJCStormChart chart = new TJCStormChart(null,
                new JCDefaultDataSource((double[][])null, chartY, pointL, seriesL, sourceName),
                0,
                (count ? 2 : 1) + 20,
                ddi != null,
                ddi,
                grr, null, this, defaults, gcsr);
        ChartDataView dView = chart.getDataView(0);
        dView.setHoleValue(-1.0);
        // Size charts show Y-axis values as byte amounts; count charts keep the default labels.
        if (!count)
            dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
                public Object makeLabel(double value, int precision) {
                    return new String(Util.formatBytes((long)value));
                }
            });

        if (TraceLogger.enableTrace)
            TraceLogger.exit(UserSpaceGrapher.class.getName(), "createChart", chart);
        return chart;
    }

    /**
     * Turns the selected rows into a history request. Each row adds its resource id, user id and
     * statistic id to parallel arrays, plus two legend entries: one for the resource and one for
     * the user. The copy is then switched to subtype 28, with the original subtype kept in
     * reportSubtypeOrig.
     */
    public GuiReportReq createHistory(GuiReportReq grr, Object[] pData,
            int rows[], String actionCommand, UserSpaceAdjuster adjuster) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UserSpaceGrapher.class.getName(), "createHistory",
                    "grr, pData, rows, actionCommand, adjuster");

        RespUserSpace data[] = (RespUserSpace []) pData;
        RespUserSpace curr;
        String legend1, legend2;

        // get a named copy of the Request since we may change it
        GuiReportReq newGrr = grr.explode(-1);
        // The copy gets the caller's subtype back, and keeps it until it is replaced by 28 at the
        // end.
        newGrr.reportSubtype = grr.reportSubtype;

        newGrr.idSubtype = -1;

        // Compared by reference with the constant that getChartType stored in title; any other
        // value gives the count-history label type and title.
        if (actionCommand == SELECTED_HISTORY_SPACE) {
            newGrr.chartLabelType = 1;
            newGrr.historyTitle = "STG1278T";
        } else {
            newGrr.chartLabelType = 2;
            newGrr.historyTitle = "STG1291T";
        }

        SpaceHistChart.initLegend(newGrr);
        newGrr.selectedResources = new int[rows.length];
        newGrr.selectedUsers = new int[rows.length];
        newGrr.selectedStatIDs = new int[rows.length];

        for (int i = 0; i < rows.length; i++) {
            curr = data[rows[i] - 2];
            newGrr.selectedResources[i] = curr.id;
            newGrr.selectedUsers[i] = curr.userID;
            legend1 = curr.creator;
            legend2 = curr.getName();
            // For subtype 16 the statistic id depends on the quota type. Type 3 uses the quota
            // statistic id. Type 13 uses the quota id with a network-wide legend. Any other type
            // uses the quota id with only the creator in the legend. Other subtypes put the
            // request's profile in every slot.
            if (grr.reportSubtype == 16) {
                switch (curr.quotaType) {
                    case 3:
                        newGrr.selectedStatIDs[i] = curr.quotaStatisticID;
                        break;
                    case 13:
                        legend1 = UserSpaceAdjuster.NETWORK_WIDE;
                        legend2 = null;
                        newGrr.selectedStatIDs[i] = curr.quotaID;
                        break;
                    default:
                        legend2 = null;
                        newGrr.selectedStatIDs[i] = curr.quotaID;
                }
            } else {
                newGrr.selectedStatIDs[i] = grr.profile;
            }
            SpaceHistChart.addLegend(newGrr, legend1, legend2, curr.id);
            SpaceHistChart.addLegend(newGrr, curr.userName, null, curr.userID);
        }
        newGrr.reportSubtypeOrig = grr.reportSubtype;
        newGrr.reportSubtype = 28;

        newGrr.dataString = MessageLog.getMessageNoID("STG1283T");

        if (TraceLogger.enableTrace)
            TraceLogger.exit(UserSpaceGrapher.class.getName(), "createHistory", newGrr);
        return newGrr;
    }

    /**
     * Splits the rows into pie chunks of at most slicesPerPie records, sorted by creator, name and
     * descending size; a new chunk starts whenever the id changes. When a chunk for one id is
     * full, its last slot becomes a clone under a message name that totals that slot and the id's
     * remaining records. Example with limit 3 and sizes 50,40,30,20,10 for one id: [50,40,other
     * 60] then [30,20,10]. Needs at least one record and a limit above zero.
     */
    private void breakUpArray(GuiReportReq grr, RespUserSpace selectedData[]) {
        int majorIX = 0;

        int dataLength = selectedData.length;

        Arrays.sort(selectedData, new CompareBoth());
        // Sized to the record count, the most chunks possible; unused slots stay null.
        arrayArray = new Object[dataLength];
        RespUserSpace tempArray[] = new RespUserSpace[slicesPerPie];
        RespUserSpace minorArray[], record;
        int prevID, endIX;
        tempArray[0] = selectedData[0];
        prevID = tempArray[0].id;
        int tempIX = 1;
        for (endIX = 1; endIX < dataLength; endIX++) {
            record = selectedData[endIX];
            if (record.id != prevID) {
                minorArray = new RespUserSpace[tempIX];
                System.arraycopy(tempArray, 0, minorArray, 0, minorArray.length);
                tempIX = 1;
                tempArray[0] = record;
                prevID = record.id;
                arrayArray[majorIX] = minorArray;
                majorIX++;
            } else {
                if (tempIX >= slicesPerPie) {
                    minorArray = tempArray;
                    tempArray = new RespUserSpace[slicesPerPie];
                    // The displaced last record becomes the first entry of the next chunk before
                    // its slot is overwritten with the combined record.
                    if (minorArray[tempIX-1].id == record.id) {
                        tempArray[0] = minorArray[tempIX-1];
                        RespUserSpace otherRecord = (RespUserSpace)record.clone();
                        otherRecord.userName = MessageLog.getMessageNoID("STG4157L");
                        otherRecord.totalSize = tempArray[0].totalSize;
                        otherRecord.totalSize += record.totalSize;
                        for (int g = endIX + 1; g < dataLength; g++) {
                            if (selectedData[g].id == record.id)
                                otherRecord.totalSize += selectedData[g].totalSize;
                            else
                                break;
                        }
                        minorArray[tempIX - 1] = otherRecord;
                        // Stepping back makes the loop revisit the current record, so it joins the
                        // new chunk after the displaced one.
                        endIX--;
                    } else
                        tempArray[0] = record;
                    tempIX = 1;
                    arrayArray[majorIX] = minorArray;
                    majorIX++;
                } else {
                    tempArray[tempIX] = record;
                    tempIX++;
                }
            }
        }
        // The last, possibly partial, chunk is stored after the loop.
        minorArray = new RespUserSpace[tempIX];
        System.arraycopy(tempArray, 0, minorArray, 0, minorArray.length);
        arrayArray[majorIX] = minorArray;
    }

    /**
     * Orders by creator, then by name, both ignoring case; a null sorts before any record.
     */
    public class CompareType implements Comparator {
        // compare creator/name
        public int compare(Object o1, Object o2) {

            if (o2 == null)
                return 1; // r1 > r2  (high values at end)

            if (o1 == null)
                return -1; // r1 < r2

            RespUserSpace r1 = (RespUserSpace)o1;
            RespUserSpace r2 = (RespUserSpace)o2;

            int rc = r1.creator.compareToIgnoreCase(r2.creator);

            if (rc == 0) {
                return r1.getName().compareToIgnoreCase(r2.getName());
            } else {
                return rc;
            }
        }
    }

    /**
     * Largest totalSize first; nulls go last.
     */
    public class CompareTotalSize implements Comparator {
        // compare totalSize (descending)
        public int compare(Object o1, Object o2) {

            if (o2 == null)
                return -1; // r1 < r2   nulls sort to end

            if (o1 == null)
                return 1; // r1 > r2

            RespUserSpace r1 = (RespUserSpace)o1;
            RespUserSpace r2 = (RespUserSpace)o2;

            if (r1.totalSize > r2.totalSize)
                return -1;
            else if (r1.totalSize == r2.totalSize)
                return 0;
            else
                return 1;
        }
    }

    /**
     * Orders by user name, ignoring case; a null sorts before any record.
     */
    public class CompareUser implements Comparator {
        public int compare(Object o1, Object o2) {

            if (o2 == null)
                return 1; // r1 > r2  (high values at end)

            if (o1 == null)
                return -1; // r1 < r2

            RespUserSpace r1 = (RespUserSpace)o1;
            RespUserSpace r2 = (RespUserSpace)o2;
            return r1.userName.compareToIgnoreCase(r2.userName);
        }
    }

    public class CompareBoth implements Comparator {
        // compare creator
        // compare name
        // compare totalSize (descending)  so [0] = greatest value
        public int compare(Object o1, Object o2) {
            if (o2 == null)
                return 1; // r1 > r2    bad sort to end
            if (o1 == null)
                return -1; // r1 < r2
            RespUserSpace r1 = (RespUserSpace)o1;
            RespUserSpace r2 = (RespUserSpace)o2;
            int rc = r1.creator.compareToIgnoreCase(r2.creator);// ascending
            if (rc != 0)
                return rc;
            rc = r1.getName().compareToIgnoreCase(r2.getName());// ascending
            if (rc != 0)
                return rc;
            if (r1.totalSize > r2.totalSize)
                return -1;
            else if (r1.totalSize == r2.totalSize)
                return 0;
            else
                return 1;
        }
    }
}
