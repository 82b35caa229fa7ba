package com.syrerio.itsrm.TStorm.common;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Builds charts for file type reports
 */


public class FileTypesGrapher extends Grapher {
    public String actionCommand;        // Cached action command
    public String title;                // Title ID of the chart

    private GuiReportReq compGRR;

    private StringBuffer buffer = new StringBuffer();
    private int arrayIndex;             // Index of the next sub-array to chart
    private int slicesPerPie;
    private Object[] arrayArray;

    // chart subtypes of File Types Reporting
    public static final byte CHART_USAGE            = (byte)101;
    public static final byte CHART_RESOURCE         = (byte)102;
    public static final byte CHART_USAGE_X          = (byte)103;
    public static final byte CHART_RESOURCE_X       = (byte)104;

    // action commands
    public static final String CHART_USAGE_SEL = "STG3218L";
    public static final String CHART_USAGE_BATCH = "STG7546L";
    public static final String CHART_USAGE_ALL = "STG3221L";

    public static final String CHART_RESOURCE_USAGE_SEL = "STG4247L";
    public static final String CHART_RESOURCE_USAGE_BATCH = "STG7557L";
    public static final String CHART_RESOURCE_USAGE_ALL = "STG4248L";

    public static final String HIST_SPACE = "STG1277T";
    public static final String HIST_FILE_COUNT = "STG1290T";
    public static final String HIST_SPACE_BATCH = "STG7532L";
    public static final String HIST_FILE_COUNT_BATCH = "STG7533L";

    public static final String NETWORK = MessageLog.getMessageNoID("STG5048L");

    /**
     * Get the requested chart type, if any.
     *
     * @param grr report request details
     * @param pAdjuster data adjuster (not used in this method)
     * @return String containing chart ID name (as opposed to ID number)
     */

    @Override
    public String  getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster)
    {
        // A positive chart subtype selects a usage or resource chart, not a history chart; null is
        // returned so no history title is used.
        if( grr.chartSubtype > 0 ) {
            if(grr.chartSubtype == CHART_USAGE )
                actionCommand = CHART_USAGE_SEL;
            else
                actionCommand = CHART_RESOURCE_USAGE_SEL;
            return null;
        }

        title = getTitle(grr);
        return MessageLog.getMessageNoID(title);
    }
    public static String getTitle(GuiReportReq grr)
    {
        String aTitle;
        if( grr.histSubtype ==3 )
            aTitle = HIST_SPACE;
        else
            aTitle = HIST_FILE_COUNT;
        return aTitle;
    }
    /**
     * Return the number of graphs per report page
     *
     * @param grr original user report request
     * @return maximum number of graphs per report page
     */

    @Override
    public int  graphsPerPage(GuiReportReq grr) {
        int number;
        // Action commands are compared by reference against the constants, so only these exact
        // String objects match.
        if( actionCommand == CHART_USAGE_SEL )
            number = 2;
        else
            number = 12;
        return number;
    }

    /**
     * See if this is the "other" type of report, where the user
     * wants charts broken out from one data set.
     *
     * @param slicesPerPie maximum number of slices on one pie
     * @return boolean
     */

    @Override
    public boolean isOtherTypeReport(int slicesPerPie)
    {
        // Only the selected-resource pie report splits its data. This call records the slice limit
        // and resets the group position for a fresh run of createChart calls.
        if( actionCommand == CHART_RESOURCE_USAGE_SEL ) {
            this.slicesPerPie = slicesPerPie;
            arrayIndex = 0;
            return true;
        } else
            return false;
    }

    /**
     * This is the batch version of this method, where we are charting data from a structure,
     * as opposed to a table.
     *
     * Create a chart for printing. This is "ready to go" except for
     * having its size set.
     *
     * @param grr original user report request
     * @param pData report data
     * @param rows indices of items returned in report data
     * @param pAdjuster report data adjuster
     * @param gcsr chart settings for this report. Note
     * that parameters passes to AbstractChart.setGCSR. Among these parameters are
     * things like which style of pie chart to use.
     * @return TJCStormChart Chart
     */
    @Override
    public  TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
        return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
    }

    @Override
    public  TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows,
            ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
        TJCStormChart chart = null;
        if( grr.chartSubtype > 0 )
          chart =  (createChart(grr, pData,  rows, pAdjuster, null, gcsr));    // Chart
        else {
            // With no chart subtype the rows become a space history request, charted by
            // SpaceHistChart.
            GuiReportReq newGrr = createHistory(grr, pData, rows);
            if (isReportOnServer)
                chart = (TJCStormChart) (new SpaceHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer));
            else
                chart = (TJCStormChart) (new SpaceHistChart().batch(newGrr, gcsr));
       }
        return chart;
    }

    /**
     * Create a chart for the designated rows. This chart is ready to be
     * displayed, except for dimensions and title if they are to be
     * used.
     *
     * @param grr original user report request
     * @param pData report data
     * @param rows indices of items returned in report data
     * @param pAdjuster report data adjuster
     * @param ddi report GUI drill down info
     * @param gcsr chart settings for this report. Note
     * that parameters passes to AbstractChart.setGCSR. Among these parameters are
     * things like which style of pie chart to use.
     * @return chart
     */

    public  TJCStormChart createChart(GuiReportReq grr, Object[] pData, int[] rows,
            ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr) {
        // for ease of access we copy the data into an array of the correct class
        RespFileTypes[] data = (RespFileTypes[])pData;
        FileTypesAdjuster adjuster = (FileTypesAdjuster)pAdjuster;
        compGRR = grr;
        double[][] chartY;
        String[] pointL;
        String[] seriesL;
        boolean resourceChart;

        resourceChart = actionCommand == CHART_RESOURCE_USAGE_SEL
                    || actionCommand == CHART_RESOURCE_USAGE_ALL;
        if (resourceChart) {
            if (slicesPerPie > 0) {
            /*
             * The report is broken up into multiple charts, each showing no more
             * than a fixed number of slices, all belonging to the same resource.
             *
             * The groups are built on the first call; later calls use the
             * next group already built.
             */
                if( arrayIndex < 0 )
                    return null;
                // The groups are built only on the first call after isOtherTypeReport resets
                // arrayIndex to 0; later calls reuse arrayArray as it stands.
                if(arrayIndex == 0 )
                    breakUpArray( grr, data, rows );
                // Each entry of arrayArray is a group of at most slicesPerPie rows, all from one
                // resource; the pie shows one point with one series per file type.
                RespFileTypes[] selectedData = (RespFileTypes[])arrayArray[arrayIndex];
                arrayIndex++;
                // Reaching the end of the groups, or an unused (null) slot in arrayArray, sets
                // arrayIndex to -1 so the next call returns null and charting stops.
                if( arrayIndex >= arrayArray.length || arrayArray[arrayIndex] == null )
                    arrayIndex = -1;
                pointL = new String[1];
                seriesL = new String[selectedData.length];
                chartY = new double[selectedData.length][1];
                pointL[0] = getRowName(selectedData[0], false, grr);
                for (int i = 0; i < selectedData.length; i++) {
                    RespFileTypes record = selectedData[i];
                    seriesL[i] = record.ftFileType;
                    chartY[i][0] = record.ftTotalSize;
                }
            }
            else {
                // the user has asked for a bar chart showing a list of
                // file types for each system selected
                RespFileTypes[] selectedData = new RespFileTypes[rows.length];
                for (int i = 0; i < rows.length; i++) {
                    selectedData[i] = data[rows[i]];
                }

                // load a temporary map of FileTypeId --> series index
                HashMap fileTypeMap = new HashMap();         // Map <FileTypeId, Integer>
                // This sorts selectedData by file type, so series indexes follow file type name
                // order. The name sort below then regroups the rows by resource.
                String[] typeLabels = loadFileTypeMap(selectedData, fileTypeMap);

                // sort again so we get one bar for each resource
                Arrays.sort(selectedData, new NameComparator());

                // find out how many resources we have
                String[] resourceLabels = new String[selectedData.length];
                int resourceIndex = 0;
                int prevResourceID = Integer.MIN_VALUE;
                for (int i = 0; i < selectedData.length; i++) {
                    RespFileTypes record = selectedData[i];
                    if (record.ftResourceID != prevResourceID) {
                        prevResourceID = record.ftResourceID;
                        resourceLabels[resourceIndex] = getRowName(record, false, grr);
                        resourceIndex++;
                    }
                }
                pointL = resourceLabels;
                seriesL = typeLabels;

                // create the arrays for stacked bar charting
                // we'll have one series per file type plus one for "other", and
                // one point per resource; cells without data hold -1
                chartY = new double[fileTypeMap.size() + 1][resourceIndex];
                for (int i = 0; i < chartY.length; i++) {
                    Arrays.fill(chartY[i], -1.0);
                }

                // now populate the chart arrays
                int otherSpaceIndex = fileTypeMap.size();
                long otherSpace = 0;
                resourceIndex = -1;
                prevResourceID = Integer.MIN_VALUE;
                MutableInteger typeKey = new MutableInteger();
                // Rows must be in resource order here: a change of resource ID closes the "other"
                // bar of the previous resource, so a resource split across two runs would be
                // counted twice.
                for (int i = 0; i < selectedData.length; i++) {

                    // if this is a new resource then we need to adjust the "other" bar
                    // for the previous resource, and set the starting value of "other" for
                    // the current resource
                    RespFileTypes record = selectedData[i];
                    if (record.ftResourceID != prevResourceID) {
                        prevResourceID = record.ftResourceID;
                        if (resourceIndex >= 0) {
                            chartY[otherSpaceIndex][resourceIndex] = otherSpace;
                        }
                        resourceIndex++;
                        // Every resource's "other" starts at its file system used space, and each
                        // file type's size is taken away from it below.
                        otherSpace = record.ftFSUsedSpace;
                    }

                    // find the series index for this file type and add the file type
                    // space to the appropriate bar (designated by the resource index)
                    // then deduct from the "other" bar for this resource
                    typeKey.value = record.ftFileTypeID;
                    // Lookup by value needs MutableInteger equality and hashing on its value, the
                    // same as when the map was filled in loadFileTypeMap.
                    int typeIndex = ((Number) fileTypeMap.get(typeKey)).intValue();
                    chartY[typeIndex][resourceIndex] = record.ftTotalSize;
                    otherSpace -= record.ftTotalSize;
                }

                // don't forget the last "other" bar!
                chartY[otherSpaceIndex][resourceIndex] = otherSpace;
            }
            MessageLog.getMessageNoID("STG4249L");

        }
        else {
            // the user has asked for a bar chart showing all file types and
            // available space for the selected systems
            chartY = new double[3][rows.length];
            pointL = new String[rows.length];
            seriesL = new String[3];
            for (int i = 0; i < rows.length; i++) {
                int rowNumber = rows[i];
                RespFileTypes record = data[rowNumber];
                chartY[0][i] = record.ftTotalSize;
                // Series are file type size, other used space, and free space, so the three
                // stacked bars add up to the file system capacity.
                chartY[1][i] = record.ftFSUsedSpace - record.ftTotalSize;
                chartY[2][i] = record.ftCapacity - record.ftFSUsedSpace;
                pointL[i] = getRowName(record, true, grr);
            }
            seriesL[0] = MessageLog.getMessageNoID("STG4245L");
            seriesL[1] = MessageLog.getMessageNoID("STG3216L");
            seriesL[2] = MessageLog.getMessageNoID("STG1213L");
            MessageLog.getMessageNoID("STG3205L");
        }

        TJCStormChart chart = new TJCStormChart(null,  new JCDefaultDataSource((double[][])null, chartY, pointL, seriesL, " "),
                                                0, 21, ddi != null, ddi, grr, null, this, new ChartOptions(), gcsr);
        ChartDataView dataView = chart.getDataView(0);
        dataView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
            public Object makeLabel(double value, int precision) {
                return new String(GuiUtil.formatBytes((long)value));
            }
        });

        // The fixed red, yellow and green fills apply only to the three-series chart; resource
        // charts have a varying number of series.
        if (!resourceChart) {
            dataView.getChartStyle(0).setFillColor(Color.red);
            dataView.getChartStyle(1).setFillColor(Color.yellow);
            dataView.getChartStyle(2).setFillColor(Color.green);
        }

        return chart;
    }

    /**
     * Create a history report request for the selected rows.
     *
     * @param grr original user report request
     * @param pData report data
     * @param rows indices of items returned in report data
     * @return history report request
     */

    public GuiReportReq createHistory(GuiReportReq grr, Object[] pData,
        int[] rows) {
        RespFileTypes[] tableData = (RespFileTypes[])pData;

        // explode the incoming request
        GuiReportReq newGrr = grr.explode(-1);
        newGrr.reportSubtype = grr.reportSubtype;
        newGrr.idSubtype = -1;      // indicate that report did not originate from ID

        // set up arrays for selected resources and file types
        SpaceHistChart.initLegend(newGrr);
        newGrr.selectedResources = new int[rows.length];
        newGrr.selectedUsers = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            RespFileTypes dataRow = tableData[rows[i]];
            newGrr.selectedResources[i] = dataRow.ftResourceID;
            // The file type ID is carried in selectedUsers; the legend pairs each resource with
            // its file type the same way.
            newGrr.selectedUsers[i] = dataRow.ftFileTypeID;

            // use full resource name with legend
            String legend = getRowName(dataRow, false, grr);
            SpaceHistChart.addLegend(newGrr, legend, null, dataRow.ftResourceID);

            // for persistent legend, use the internal ID paired with the file
            // type name as the legend
            SpaceHistChart.addLegend(newGrr, dataRow.ftFileType, null,
                dataRow.ftFileTypeID);
        }

        // This compares title by reference with HIST_SPACE, so title must have been set by
        // getChartType earlier.
        if( title == HIST_SPACE ) {
            newGrr.chartLabelType = 1;
            newGrr.histSubtype = 3;
            newGrr.historyTitle = "STG1278T";
        } else {
            newGrr.chartLabelType = 2;
            newGrr.histSubtype = 0;
            newGrr.historyTitle = "STG1291T";
        }
        newGrr.reportSubtypeOrig = grr.reportSubtype;
        // The original subtype is kept in reportSubtypeOrig before being replaced with the history
        // subtype.
        newGrr.reportSubtype = 28;

        return newGrr;
    }

    /*
     * Splits the selected rows into groups of at most slicesPerPie entries,
     * each group belonging to a single resource, and stores every group as
     * an array of RespFileTypes in arrayArray.
     *
     * This is part of the batch process, as well as the chart process
     */
    private void breakUpArray(GuiReportReq grr, RespFileTypes[] data, int[] rows)
    {
        int rowsLength = rows.length;
        RespFileTypes[] selectedData = new RespFileTypes[rowsLength];
        for (int i = 0; i < rowsLength; i++) {
            selectedData[i] = data[rows[i]];
        }

        // NameComparator reads compGRR in its constructor, so it must be set before the sort
        // below.
        compGRR = grr;

        // Sort by resource name
        Arrays.sort(selectedData, new NameComparator());

        // Insert an "other" category for each system
        // First count how many entries will be used
        RespFileTypes record = null;
        int prevResourceID = selectedData[0].ftResourceID;
        int number = 1;
        for (int n = 1; n < rowsLength; n++) {
            record = selectedData[n];
            if (record.ftResourceID != prevResourceID) {
                prevResourceID = record.ftResourceID;
                number++;
            }
        }

        // Room for every selected row plus one "other" entry per resource. The count starts at 1,
        // so at least one row is required, since selectedData[0] is read.
        RespFileTypes[] newArray = new RespFileTypes[rowsLength + number];
        prevResourceID = selectedData[0].ftResourceID;
        long usedSpace = selectedData[0].ftFSUsedSpace;
        long total = 0;
        int index = 0;
        for (int n = 0; n < rowsLength; n++) {
            record = selectedData[n];
            if (record.ftResourceID != prevResourceID) {
                prevResourceID = record.ftResourceID;

                // make a new entry for the "others" category
                RespFileTypes otherRecord = (RespFileTypes) selectedData[n-1].clone();
                otherRecord.ftFileType = MessageLog.getMessageNoID("STG3216L");
                // The "other" size is the file system used space minus the file types listed.
                // Example: 100 used and types of 30 and 50 give 20. It is negative if the types
                // add up to more than the used space.
                otherRecord.ftTotalSize = usedSpace - total;
                newArray[index] = otherRecord;
                index++;
                usedSpace = record.ftFSUsedSpace;
                total = 0;
            }
            newArray[index] = record;
            index++;
            total += record.ftTotalSize;
        }

        // add the final "others" entry

        RespFileTypes otherRecord = (RespFileTypes) selectedData[rowsLength - 1].clone();
        otherRecord.ftFileType = MessageLog.getMessageNoID("STG3216L");
        otherRecord.ftTotalSize = usedSpace - total;
        newArray[index] = otherRecord;

        // Sort the entries of each resource by size, largest first

        selectedData = newArray;
        rowsLength = selectedData.length;
        prevResourceID = selectedData[0].ftResourceID;
        int startIX = 0;
        int endIX;
        for (endIX = 1; endIX < rowsLength; endIX++) {
            record = selectedData[endIX];
            // Sizes are sorted only inside each run of one resource, so the name order built above
            // is kept between resources.
            if (record.ftResourceID != prevResourceID) {
                Arrays.sort(selectedData, startIX, endIX,
                    new SizeComparator());
                prevResourceID = record.ftResourceID;
                startIX = endIX;
            }
        }
        Arrays.sort(selectedData, startIX, rowsLength,
            new SizeComparator());

        // now divide the array into however many subarrays we'll need

        arrayArray = new Object[rowsLength];
        // Needs slicesPerPie of at least 2. With 1, a full row carries its last entry forward on
        // every step and never advances.
        RespFileTypes[] tempArray = new RespFileTypes[slicesPerPie];
        tempArray[0] = selectedData[0];
        prevResourceID = tempArray[0].ftResourceID;
        int majorIX = 0;
        int tempIX = 1;
        for( endIX = 1; endIX < rowsLength; endIX++ ) {
            record = selectedData[endIX];
            if( record.ftResourceID != prevResourceID ) {
                // System has changed, so create row and store it
                RespFileTypes[] minorArray = (new RespFileTypes[tempIX]);
                System.arraycopy(tempArray, 0, minorArray, 0, minorArray.length);
                tempIX = 1;
                tempArray[0] = record;
                prevResourceID = record.ftResourceID;
                arrayArray[majorIX] = minorArray;
                majorIX++;
            } else if( tempIX >= slicesPerPie ) {
                /*
                 * The array is full and we need to create a new row for it.
                 * If the resource for this entry matches the previous entry, the
                 * last slice of the full row is replaced by a summary entry holding
                 * the remaining size of the resource, and the replaced entry starts
                 * the next row.
                 */
                RespFileTypes[] minorArray = tempArray;
                tempArray = (new RespFileTypes[slicesPerPie]);
                // When a full row and the next entry share a resource, the row's last slice moves
                // to the next row and its place takes a summary entry. That entry holds the moved
                // slice plus this record plus every later entry of the same resource. Example:
                // slices 40, 30, 20, 10 with slicesPerPie 3 give the row 40, 30, 30.
                if( minorArray[tempIX-1].ftResourceID == record.ftResourceID  ) {
                    tempArray[0] = minorArray[tempIX-1];
                    otherRecord = (RespFileTypes)record.clone();
                    otherRecord.ftFileType = MessageLog.getMessageNoID("STG4157L");
                    otherRecord.ftTotalSize = tempArray[0].ftTotalSize;
                    otherRecord.ftTotalSize += record.ftTotalSize;
                    for( int g=endIX+1; g < rowsLength; g++ ) {
                        if( selectedData[g].ftResourceID == record.ftResourceID )
                           otherRecord.ftTotalSize += selectedData[g].ftTotalSize;
                        else
                           break;
                    }
                    minorArray[tempIX-1] = otherRecord;
                    // Stepping back makes the loop visit the same record again, so it lands in the
                    // new row after the carried-over slice instead of being dropped.
                    endIX--;
                } else {
                    // This is all by itself
                    tempArray[0] = record;
                }
                tempIX = 1;
               arrayArray[majorIX] = minorArray;
                majorIX++;
            } else {
                tempArray[tempIX] = record;
                tempIX++;
            }
        }

        // Finish it off
        RespFileTypes[] minorArray = (new RespFileTypes[tempIX]);
        System.arraycopy(tempArray, 0, minorArray, 0, minorArray.length);
        arrayArray[majorIX] = minorArray;
    }
    private String[] loadFileTypeMap(RespFileTypes[] selectedData, HashMap fileTypeMap) {

        // sort by file type so we get one bar for each file type
        String[] typeLabels = new String[selectedData.length + 1];
        MutableInteger typeID = new MutableInteger();
        int typeIndex = 0;
        Arrays.sort(selectedData, new FileTypeComparator());

        for (int i = 0; i < selectedData.length; i++) {
            RespFileTypes record = selectedData[i];
            typeID.value = record.ftFileTypeID;
            // Only the first row of a file type ID gets a series index; later rows reuse it. A
            // fresh key object is made after each put because the stored key must not change.
            if (fileTypeMap.get(typeID) == null) {
                fileTypeMap.put(typeID, new Integer(typeIndex));
                typeLabels[typeIndex] = record.ftFileType;
                typeID = new MutableInteger();
                typeIndex++;
            }
        }
        typeLabels[typeIndex] = MessageLog.getMessageNoID("STG3216L");
        return typeLabels;
    }

      /**
       * Come up with the correct row name for a graph entry. It is the file type name and system
       * name separated by a - unless the report request indicates otherwise.
       * It is used by both batch and non-batch methods.
       *
       * @param dataRow row containing data for this entry
       * @param includeFileType indicates whether to include the actual file's type in
       * the label
       * @param grr report request
       * @return name to be used for this row
       */
        public String getRowName(RespFileTypes dataRow, boolean includeFileType,
    GuiReportReq grr) {
        // The shared buffer is reset on each call, so the returned string is built fresh each
        // time. One instance must not be used from two threads at once.
        this.buffer.setLength(0);

        if (includeFileType) {
            this.buffer.append(dataRow.ftFileType);
            this.buffer.append(" - ");
        }

        switch (grr.reportSubtype) {
        case 9:
            this.buffer.append(dataRow.getGroupName());
            break;
        case 10:
            this.buffer.append(dataRow.ftNameQualifier);
            this.buffer.append(GuiUtil.getString("COLON"));
            this.buffer.append(dataRow.ftName);
            break;
        case 11:
        case 13:
            this.buffer.append(dataRow.ftNameQualifier);
            this.buffer.append('.');
            this.buffer.append(dataRow.getGroupName());
            break;
        case 15:
            buffer.append(NETWORK);
            break;
      default:
        this.buffer.append(dataRow.ftName);
            break;
    }

    return this.buffer.toString();
  }
    ///////////////////////////////////////////////////////////////////////////
    // private classes
      ///////////////////////////////////////////////////////////////////////////
      private class NameComparator implements Comparator {
        private boolean byGroup;

        public NameComparator() {
            // The choice between group name and name is fixed when the comparator is created, from
            // compGRR at that time.
            byGroup = compGRR.reportSubtype == 11
                || compGRR.reportSubtype == 13;
        }

        public int compare(Object o1, Object o2) {
            RespFileTypes ft1 = (RespFileTypes) o1;
            RespFileTypes ft2 = (RespFileTypes) o2;
            int rc = Util.compareStrings(ft1.ftNameQualifier, ft2.ftNameQualifier);
            if (rc == 0) {
                if (byGroup) {
                    rc = Util.compareStrings(ft1.getGroupName(), ft2.getGroupName());
                }
                else {
                    rc = Util.compareStrings(ft1.ftName, ft2.ftName);
                }
            }
            return rc;
        }
    }

    private class SizeComparator implements Comparator {
        public int compare(Object first, Object second) {
            RespFileTypes ft1 = (RespFileTypes) first;
            RespFileTypes ft2 = (RespFileTypes) second;
            // Larger sizes come first.
            if (ft1.ftTotalSize > ft2.ftTotalSize) {
                return -1;
            }
            if (ft1.ftTotalSize < ft2.ftTotalSize) {
                return 1;
            }
            return 0;
        }
    }

    private class FileTypeComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            RespFileTypes ft1 = (RespFileTypes) o1;
            RespFileTypes ft2 = (RespFileTypes) o2;
            return Util.compareStrings(ft1.ftFileType, ft2.ftFileType);
        }
    }


}
