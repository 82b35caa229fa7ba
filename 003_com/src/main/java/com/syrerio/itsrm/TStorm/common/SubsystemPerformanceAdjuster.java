/*
 * Turns an array of IPerfData records into a table model for performance reports, supplying column
 * names, renderer codes, cell values and a default sort order. The constructor picks the column
 * layout from the report subtype: identifier columns first, then time and interval, then one
 * column for each metric that MetricsManager lists for the subtype. Each batch of results must
 * pass through adjust before cells are read. adjust calls adjustInit, which stores the rows,
 * builds the column-to-selected-metric index and allocates one reusable MutableLongExt and
 * MetricValue per row, and then sorts the rows with Sorter. Cells for identifier, time and
 * interval columns come from the record itself; metric cells come from the record's column values,
 * normalized against the metric.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.perf.api.IMetric;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.MutableLongExt;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
    Provides subsystem, component and switch port performance data (IPerfData) for display in report tables.

    During processing of a batch report job the adjust method is called multiple times with successive subsets of the results.
 */
public class SubsystemPerformanceAdjuster extends CustomReportDataAdjuster 
{
    /**
     * Labels are resolved once, when the class loads, and getColNames uses them as the header
     * texts for the identifier, time and interval columns.
     */
    private static final String TIME = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_TIME_LABEL");
    private static final String INTERVAL = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_INTERVAL_LABEL");
    private static final String SUBSYSTEM_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_SUBSYSTEM_ID_LABEL");
    private static final String CONTROLLER_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_CONTROLLER_ID_LABEL");
    private static final String IO_GROUP_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_IO_GROUP_ID_LABEL");
    private static final String ARRAY_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_ARRAY_ID_LABEL");
    private static final String NODE_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_NODE_ID_LABEL");
    private static final String MDISK_GROUP_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_MDISK_GROUP_ID_LABEL");
    private static final String VOLUME_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_VOLUME_ID_LABEL");
    private static final String MDISK_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_MDISK_ID_LABEL");
    private static final String PORT_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_PORT_ID_LABEL");
    private static final String SWITCH_ID = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_SWITCH_ID_LABEL");
    public static final int FROZEN_LABEL_ROWS = 0;
    public static final int FROZEN_ROWS = 0;
    private static final int FROZEN_COLS_SUBSYSTEM = 1;
    private static final int FROZEN_COLS_COMPONENT = 2;
    /**
     * Each count must equal the number of identifier, time and interval renderer entries the
     * constructor writes and the number of non-metric cases in getCellData for that layout; for
     * example, the port layout uses 5: device, port, WWPN, time and interval.
     */
    private static final int NONMETRIC_COLS_BY_DEVICE_REPORT = 3;  //device_id, time, interval
    private static final int NONMETRIC_COLS_COMPONENT_REPORT = 4;   //device_id, component_id, time, interval
    private static final int NONMETRIC_COLS_PORT_REPORT = 5;   //device_id, port_id, wwpn, time, interval
    private static final int NONMETRIC_COLS_SWITCH_PORT = 7; //device_id, port_id, wwpn, slot, index, time, interval
    private static final String WWPN = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_WWPN");
    private static final String SLOT = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_SLOT");
    private static final String INDEX = com.syrerio.itsrm.gui.GuiUtil.getString("PERF_INDEX");
    /**
     * -1 means no batch counting, so getNumberRows reports data.length; after the first batch call
     * to adjust, this holds the running total of rows passed in.
     */
    private int override_num_rows = -1;
    /**
     * Copy of the subtype that getSortOrder and getNumSortColumns use to look up the component
     * type.
     */
    private int report_sub_type = -1;
    public java.lang.String[] colNames;
    public int frozenRows;
    public int frozenLabels;
    public int totalRow;
    private GuiReportReq grr;
    private com.ibm.tpc.perf.api.IPerfData[] data;
    /**
     * One code per column: 0 text, 1 date, 11 interval holder, 10 metric value. getCellDataType
     * maps these codes to the classes that Sorter relies on.
     */
    private int[] rendererArray;
    /**
     * Per-row holders: every read of a row's interval or metric cell returns the same object with
     * its value overwritten, so a caller that keeps a cell object sees it change on the next read
     * of that row.
     */
    private MutableLongExt[] mLongExt;
    private MetricValue[] mMetricValues;
    private int rows;
    private boolean batch = false;
    public int nonMetricColumns;
    /**
     * Indexed by the column id from counterTypeToColumnId; it gives the position of that metric in
     * selectedMetrics, which getCellData2 also uses as the position in the record's
     * getColumnValues.
     */
    int metricIndex[];
    /**
     * Filled by getColNames during construction, so it is ready before adjustInit reads it.
     */
    java.util.Map counterTypeToColumnId;
    private int[] selectedMetrics;

    /**
     * Creates the adjuster for the report described by the given GuiReportReq.
     * @param grr GuiReportReq object for the report
     */
    public SubsystemPerformanceAdjuster(GuiReportReq grr)
    {
        super(grr);
        this.grr = grr;
        // Computed before getColNames because it sizes the name array and sets where the metric
        // columns start.
        nonMetricColumns = getPerfReportNonMetricColumns(grr.reportSubtype);
        colNames = getColNames(grr.reportSubtype, nonMetricColumns);
        selectedMetrics = grr.selectedMetrics;
        report_sub_type = grr.reportSubtype;

        // Subtypes 77 and 105 freeze only the device column; every other subtype freezes two
        // columns.
        if (grr.reportSubtype == 77 || grr.reportSubtype == 105)
        {
            frozenColumns = FROZEN_COLS_SUBSYSTEM;
        }
        else if (grr.reportSubtype == 93)
        {
            frozenColumns = 2;
        }
        else if (grr.reportSubtype == 106)
        {
            frozenColumns = 2;
        }
        else
        {
            frozenColumns = FROZEN_COLS_COMPONENT;
        }

        frozenRows = FROZEN_ROWS;
        frozenLabels = 0;
        // The array is sized from the generated names, so non-metric entries plus one entry per
        // metric fill it exactly; for subtype 93 with 8 metrics, that is 5 + 8 = 13 entries.
        rendererArray = new int[colNames.length];
        int n = 0;

        if (grr.reportSubtype == 77 || grr.reportSubtype == 105)
        {
            rendererArray[n++] = 0; //device_id
            rendererArray[n++] = 1; //time
            rendererArray[n++] = 11; //interval_length
        }
        else if (grr.reportSubtype == 93)
        {
            rendererArray[n++] = 0; //device_id
            rendererArray[n++] = 0; //port_id
            rendererArray[n++] = 0; //wwpn
            rendererArray[n++] = 1; //time
            rendererArray[n++] = 11; //interval_length
        }
        else if (grr.reportSubtype == 106)
        {
            rendererArray[n++] = 0; //device_id
            rendererArray[n++] = 0; //component_id
            rendererArray[n++] = 0; //wwpn
            rendererArray[n++] = 0; //slot
            rendererArray[n++] = 0; //index
            rendererArray[n++] = 1; //time
            rendererArray[n++] = 11; //interval_length
        }
        else
        {
            rendererArray[n++] = 0; //device_id
            rendererArray[n++] = 0; //component_id
            rendererArray[n++] = 1; //time
            rendererArray[n++] = 11; //interval_length
        }

        // This is the same metric list getColNames uses for the headers, so the loop below fills
        // exactly the remaining renderer slots after the non-metric entries.
        com.ibm.tpc.perf.api.IMetric[] metrics = MetricsManager.getMetrics(grr.reportSubtype);
        colNames = getCustomizedColNames(colNames);

        for (int i = 0; i < metrics.length; i++)
        {
            rendererArray[n++] = 10; //metric value
        }
    }

    /**
        Stores the data and prepares the per-row value holders and the
        mapping from metric columns to the selected metrics.
    */
    public void adjustInit(Object[] dataArray, boolean batch)
    {
        // The batch flag is kept so that replaceArray can run adjustInit again with the same mode.
        this.batch = batch;
        data = (com.ibm.tpc.perf.api.IPerfData[]) dataArray;
        rows = data.length;

        // With no explicit column selection, every column is selected in order; for 13 columns,
        // that is {0, 1, ..., 12}. The selection is written into grr, so it remains for later
        // calls.
        if (grr.selectedColumns == null)
        {
            grr.selectedColumns = new int[getNumberColumns()];

            for (int i = 0; i < grr.selectedColumns.length; i++)
            {
                grr.selectedColumns[i] = i;
            }
        }
        metricIndex = new int[standardColNames.length];

        // For selected metric i, the column id of its counter type receives i. Every selected
        // counter type must appear in the map, because a missing entry gives null and unboxing it
        // throws.
        for (int i = 0; i < grr.selectedMetrics.length; i++)
        {
            Integer counterType = new Integer(grr.selectedMetrics[i]);
            Integer colID = (Integer) counterTypeToColumnId.get(counterType);
            metricIndex[colID.intValue()] = i;
        }

        // New holders are allocated on each call, so cell objects handed out for an earlier batch
        // are no longer updated.
        mLongExt = new MutableLongExt[rows];
        mMetricValues = new MetricValue[rows];

        for (int i = 0; i < rows; i++)
        {
            mLongExt[i] = new MutableLongExt();
            mMetricValues[i] = new MetricValue();
        }
    }

    /**
      Called by adjust after the data has been initialized and sorted.
      Performance data needs no further adjustment.
     */
    public void adjustData()
    {
    }

    /**
     * Each time the report results are received, initialize the data and sort it
     * by the default order unless a sort order is set; in batch mode the rows received so far are counted.
     */
    public void adjust(Object[] dataArray, boolean batch)
    {
        // A null array leaves the stored data and the batch row count unchanged.
        if (dataArray != null)
        {
            adjustInit(dataArray, batch);

            // Batch results are always sorted by the default order; interactive results are sorted
            // only when the user has set no sort order of their own.
            if (batch || (grr.pmSortOrder == null || grr.pmSortOrder.length == 0))
            {
                java.util.Arrays.sort(dataArray, new Sorter());
            }
            adjustData();

            // Counts accumulate across batch calls. For batches of 500 and 200 rows, the count
            // goes from -1 to 0 to 500 and then 700, and getNumberRows reports 700.
            if (batch)
            {
                if (override_num_rows == -1)
                {
                    override_num_rows = 0;
                }

                if (dataArray != null)
                {
                    override_num_rows += dataArray.length;
                }
            }
        }
    }

    public int getNumberRows()
    {
        if (override_num_rows == -1)
        {
            return (data != null) ? data.length : 0;
        }
        else
        {
            return override_num_rows;
        }
    }

    public int getNumberColumns()
    {
        return colNames.length;
    }

    public int[] getRenderers()
    {
        return rendererArray;
    }

    public Object getArray()
    {
        return (Object) data;
    }

    /**
     * Return the data for a table cell.
     * @param perfData Performance data of the row
     * @param rowNum Row number in the table, or -1 if the value is not cached for a row
     * @param colNum Column number in the table
     * @return Data for the specified cell.
     */
    private Object getCellData(com.ibm.tpc.perf.api.IPerfData perfData, int rowNum, int colNum)
    {
        // A rowNum of -1 comes from Sorter. It gets fresh holder objects, so comparing rows never
        // overwrites the cached per-row cells.
        Object result = null;

        if (colNum < nonMetricColumns)
        {
            // Layout for subtypes 77 and 105: device name, time, interval.
            if (grr.reportSubtype == 77 || grr.reportSubtype == 105)
            {
                com.ibm.tpc.perf.identifier.ComponentId cid;
                switch (colNum)
                {
                    case 0:
                        cid = perfData.getComponentId();
                        // A null name becomes an empty string, so Sorter's string padding always
                        // receives a non-null value.
                        result = cid.generateName();
                        if(result == null)
                        	result = "";
                        break;

                    case 1:
                        result = perfData.getTimestamp().getTimeAsDate();
                        break;

                    case 2:
                        {
                            int interval = perfData.getIntervalLength();

                            // A real row number reuses that row's holder, so a table repaint
                            // creates no new objects.
                            if (rowNum >= 0)
                            {
                                mLongExt[rowNum].value = interval;
                                result = mLongExt[rowNum];
                            }
                            else
                            {
                                MutableLongExt mLongExtTmp = new MutableLongExt();
                                mLongExtTmp.value = interval;
                                result = mLongExtTmp;
                            }
                        }
                        break;
                }
            }
            else if (grr.reportSubtype == 106)
            {
                // Switch port layout: switch name, port display name, internal name under the WWPN
                // header, slot, index, time, interval.
                com.ibm.tpc.perf.identifier.ComponentId cid;
                com.ibm.tpc.perf.identifier.SwitchPortId pid;
                switch (colNum)
                {
                    case 0:
                        cid = perfData.getComponentId();
                        result = cid.getDeviceId().generateName();
                    	if(result == null)
                        	result = "";
                        break;

                    case 1:
                    	cid = perfData.getComponentId();
                    	String portNumber = cid.getDisplayName() ;
                    	// A missing or empty display name is replaced by the message text
                    	// STG0019T, so the port column is never empty.
                    	if(portNumber == null || portNumber.length() == 0)
                    	{
                    		portNumber = MessageLog.getMessageNoID("STG0019T");
                    	}
                    	result = portNumber; 
                        break;
                    case 2:
                        cid = perfData.getComponentId();
                        result = cid.getInternalName();
                    	if(result == null)
                        	result = "";
                        break;

                    case 3:
                    	// For this subtype, the record's component id must be a SwitchPortId, or
                    	// the cast fails.
                    	pid = (com.ibm.tpc.perf.identifier.SwitchPortId) perfData.getComponentId();
                        result = pid.getSlot();
                        break;
                        
                        
                    case 4:
                    	pid = (com.ibm.tpc.perf.identifier.SwitchPortId) perfData.getComponentId();
                        result = pid.getIndex();
                        break;

                    case 5:
                        result = perfData.getTimestamp().getTimeAsDate();
                        break;

                    case 6:
                        {
                            int interval = perfData.getIntervalLength();

                            if (rowNum >= 0)
                            {
                                mLongExt[rowNum].value = interval;
                                result = mLongExt[rowNum];
                            }
                            else
                            {
                                MutableLongExt mLongExtTmp = new MutableLongExt();
                                mLongExtTmp.value = interval;
                                result = mLongExtTmp;
                            }
                        }
                        break;
                    }

            }
            else if (grr.reportSubtype == 93)
            {
                // Port layout: device name, port display name, internal name under the WWPN
                // header, time, interval.
                com.ibm.tpc.perf.identifier.ComponentId cid;
                switch (colNum)
                {
                    case 0:
                        cid = perfData.getComponentId();
                        result = cid.getDeviceId().generateName();
                    	if(result == null)
                        	result = "";
                        break;

                    case 1:
                    	cid = perfData.getComponentId();
                    	String portNumber = cid.getDisplayName() ;
                    	if(portNumber == null || portNumber.length() == 0)
                    	{
                    		portNumber = MessageLog.getMessageNoID("STG0019T");
                    	}
                    	result = portNumber; 
                        break;

                    case 2:
                        cid = perfData.getComponentId();
                        result = cid.getInternalName();
                    	if(result == null)
                        	result = "";
                        break;

                    case 3:
                        result = perfData.getTimestamp().getTimeAsDate();
                        break;

                    case 4:
                        {
                            int interval = perfData.getIntervalLength();

                            if (rowNum >= 0)
                            {
                                mLongExt[rowNum].value = interval;
                                result = mLongExt[rowNum];
                            }
                            else
                            {
                                MutableLongExt mLongExtTmp = new MutableLongExt();
                                mLongExtTmp.value = interval;
                                result = mLongExtTmp;
                            }
                        }
                        break;
                }
            }
            else
            {
                // Component layout: device name, component name, time, interval.
                com.ibm.tpc.perf.identifier.ComponentId cid;
                switch (colNum)
                {
                    case 0:
                        cid = perfData.getComponentId();
                        result = cid.getDeviceId().generateName();
                    	if(result == null)
                        	result = "";
                        break;

                    case 1:
                        cid = perfData.getComponentId();
                        result = cid.generateName();
                    	if(result == null)
                        	result = "";
                        break;

                    case 2:
                        result = perfData.getTimestamp().getTimeAsDate();
                        break;

                    case 3:
                        {
                            int interval = perfData.getIntervalLength();

                            if (rowNum >= 0)
                            {
                                mLongExt[rowNum].value = interval;
                                result = mLongExt[rowNum];
                            }
                            else
                            {
                                MutableLongExt mLongExtTmp = new MutableLongExt();
                                mLongExtTmp.value = interval;
                                result = mLongExtTmp;
                            }
                        }
                        break;
                }
            }
        }
        else
        {
            // Metric columns go to getCellData2 with the record passed explicitly, so no row
            // lookup is needed when Sorter calls with -1.
            result = getCellData2(rowNum, colNum, perfData);
        }
        return result;
    }

    /**
     * Return the data for a table cell.
     * @param rowNum Row number in the table
     * @param colNum Column number in the table
     * @return Data for the specified cell.
     */
    public Object getCellData(int rowNum, int colNum)
    {
        Object result = null;

        if (colNum < nonMetricColumns)
        {
            // rowNum indexes the data array from the most recent adjustInit.
            com.ibm.tpc.perf.api.IPerfData perfData = data[rowNum];
            result = getCellData(perfData, rowNum, colNum);
        }
        else
        {
            result = getCellData2(rowNum, colNum);
        }
        return result;
    }

    private Object getCellData2(int rowNum, int colNum, com.ibm.tpc.perf.api.IPerfData pd)
    {
        com.ibm.tpc.perf.api.IPerfData perfData;

        // An explicit record is used first (the Sorter path), then the stored row; with neither,
        // there is no cell to return.
        if (pd != null)
        {
            perfData = pd;
        }
        else if (rowNum >= 0)
        {
            perfData = data[rowNum];
        }
        else
        {
            return null;
        }

        // For example, if colNum 5 maps to metricIndex 2, the counter type is selectedMetrics[2]
        // and the raw value is getColumnValues()[2].
        int counterType = selectedMetrics[metricIndex[colNum]];
        com.ibm.tpc.perf.api.IMetric[] metricArray = com.syrerio.itsrm.TStorm.common.MetricsManager.getAllMetricsForCounterType(counterType, grr.reportSubtype);

        // Only the first metric returned for the counter type is used to normalize the value and
        // to label it.
        if (metricArray != null && metricArray.length != 0)
        {
            com.ibm.tpc.perf.api.IMetric metric = metricArray[0];
            Object obj = (Object) perfData.getColumnValues()[metricIndex[colNum]];
            obj = com.ibm.tpc.gui.perf.common.model.PmUtilities.normalizeColValue(obj, metric);

            // Sorter calls get a fresh MetricValue; table reads reuse the row's holder.
            if (rowNum == -1)
            {
                MetricValue mv = new MetricValue();
                mv.setValue((Comparable) obj);
                mv.setMetric(metric);
                return mv;
            }
            else
            {
                mMetricValues[rowNum].setValue((Comparable) obj);
                mMetricValues[rowNum].setMetric(metric);
                return mMetricValues[rowNum];
            }
        }
        else
        {
            throw new RuntimeException("MetricsManager.getAllMetricsForCounterType() returned an empty array");
        }
    }

    private Object getCellData2(int rowNum, int colNum)
    {
        return getCellData2(rowNum, colNum, null);
    }

    private void addTotal()
    {

    }

    /**
        Compare method used for sorting.
    */
    private class Sorter implements java.util.Comparator
    {
        public int compare(java.lang.Object o1, java.lang.Object o2)
        {
            // The return value for this compare method ranges from
            // less than zero to greater than zero.
            int ret = 0;
            // getSortOrder builds a new array on each comparison, so a sort performs that work
            // once per compare call.
            int [] sortOrder = getSortOrder();

            com.ibm.tpc.perf.api.IPerfData r1 = (com.ibm.tpc.perf.api.IPerfData) o1;
            com.ibm.tpc.perf.api.IPerfData r2 = (com.ibm.tpc.perf.api.IPerfData) o2;

            for (int i = 0; ret == 0 && i < sortOrder.length; i++)
            {
                // The column's class comes from its renderer code, so text columns take the string
                // path and all other columns are compared as objects.
                Class type = getCellDataType(sortOrder[i]);
                boolean is_comparable = false;
                //Determine if the Class is Comparable
                Class [] interfaces = type.getInterfaces();

                // Only interfaces declared directly on the class are checked; interfaces inherited
                // from a superclass are not seen here.
                for (int j = 0; j < interfaces.length; j++)
                {
                    if (interfaces[j] == java.lang.Comparable.class)
                    {
                        is_comparable = true;
                        break;
                    }
                }

                if (type == java.lang.String.class)
                {
                    String s1 = (String) getCellData(r1, -1, sortOrder[i]);
                    String s2 = (String) getCellData(r2, -1, sortOrder[i]);

                    // Both strings must parse as integers to be treated as numbers; if either
                    // fails, both are padded as text.
                    boolean is_int = true;

                    // Try and determine if we're dealing
                    // with integers here.
                    try
                    {
                        Integer int1 = new Integer(s1);
                        Integer int2 = new Integer(s2);
                    }
                    catch (NumberFormatException nfe)
                    {
                        is_int = false;
                    }

                    // Left-padding to width 6 makes "2" become "     2" and "19" become "    19".
                    // The space sorts below '1', so 2 comes first. Strings already 6 characters or
                    // longer are left as they are.
                    if (is_int)
                    {
                        // These are int values.  Pad them beginning
                        // with spaces. This insures things like
                        // 2 will be sorted before 19 using a simple
                        // java String.compareTo.
                        while (s1.length() < 6)
                        {
                            s1 = " ".concat(s1);
                        }

                        while (s2.length() < 6)
                        {
                            s2 = " ".concat(s2);
                        }
                    }
                    else
                    {
                        // These are not Integers.  They've got to
                        // be Strings, so just pad the target
                        // end with extra spaces.
                        while (s1.length() < 32)
                        {
                            s1 = s1.concat(" ");
                        }

                        while (s2.length() < 32)
                        {
                            s2 = s2.concat(" ");
                        }
                    }

                    ret = s1.compareTo(s2);
                }
                else if (is_comparable)
                {
                    // Columns whose class directly declares Comparable are compared by calling
                    // compareTo on fresh cell objects built for both records.
                    ret = ((Comparable) getCellData(r1, -1, sortOrder[i])).compareTo(((Comparable) getCellData(r2, -1, sortOrder[i])));
                }
                else
                {
                    // Columns that are neither text nor Comparable count as equal, so the next
                    // sort column decides the order.
                    ret = 0;
                }
            }
            return ret;
        }
    }

    private String[] getColNames(int reportSubtype, int nonMetricColumns)
    {
        // A component type of 0 means the subtype is not recognized, and the subtype is rejected
        // before any names are built.
        short compType = MetricsManager.getComponentType(reportSubtype);
        if (compType == 0)
        {
            throw new IllegalArgumentException("Invalid report subtype" + compType);
        }
        IMetric[] metrics = MetricsManager.getMetrics(reportSubtype);
        String[] colNames = null;

        int n = 0;

        // Each component type writes its identifier labels, and the two time and interval labels
        // follow. The label count plus two must equal nonMetricColumns; for example, type 1 gives
        // subsystem, time and interval, which is 3 columns.
        switch (compType)
        {
            case 5:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SUBSYSTEM_ID;
                colNames[n++] = IO_GROUP_ID;
                break;
            }
            case 15:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SUBSYSTEM_ID;
                colNames[n++] = NODE_ID;
                break;
            }

            case 3:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SUBSYSTEM_ID;
                colNames[n++] = CONTROLLER_ID;
                break;
            }

            case 10:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SUBSYSTEM_ID;
                colNames[n++] = ARRAY_ID;
                break;
            }
            case 13:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SWITCH_ID;
                break;
            }
            case 14:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SWITCH_ID;
                colNames[n++] = PORT_ID;
                colNames[n++] = WWPN;
                colNames[n++] = SLOT;
                colNames[n++] = INDEX;
                break;
            }
            case 12:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SUBSYSTEM_ID;
                colNames[n++] = VOLUME_ID;
                break;
            }
            case 11:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SUBSYSTEM_ID;
                colNames[n++] = MDISK_ID;
                break;
            }
            case 7:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SUBSYSTEM_ID;
                colNames[n++] = MDISK_GROUP_ID;
                break;
            }
            case 1:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SUBSYSTEM_ID;
                break;
            }
            case 2:
            {
                colNames = new String[nonMetricColumns + metrics.length];
                colNames[n++] = SUBSYSTEM_ID;
                colNames[n++] = PORT_ID;
                colNames[n++] = WWPN;
                break;
            }
        }

        colNames[n++] = TIME;
        colNames[n++] = INTERVAL;

        for (int i = 0; i < metrics.length; i++)
        {
            colNames[n++] = metrics[i].getName();
        }

        // Side effect: this fills the field that adjustInit and the column id lookups depend on.
        counterTypeToColumnId = MetricsManager.getCounterTypeToColumnIdMap(reportSubtype);
        return colNames;
    }

    /** returns a unique column id for a particular metric
    @param metric metric for which column id is needed
    @return column id 
    */
    public int getMetricColumnId(IMetric metric)
    {
        // The lookup goes through the metric's counter type, so metrics that share a counter type
        // share a column id.
        return getCounterTypeColumnId(metric.getCounterType());
    }

    /** returns a unique column id for a particular counter type
    @param counterType counter type for which column id is needed
    @return column id 
    */
    public int getCounterTypeColumnId(int counterType)
    {
        // The counter type must be in the map; an absent key gives null, and unboxing it throws.
        Integer columnId = (Integer) counterTypeToColumnId.get(new Integer(counterType));
        return columnId.intValue();
    }

    /**
        Can be used for if data is replaced with new objects,
        for example if the metrics are frozen or unfrozen after
        the data was retrieved
    */
    public void replaceArray(Object dataArray)
    {
        // Rebuilds the row holders and the metric index for new objects, without sorting and
        // without adding to the batch row count.
        adjustInit((Object[]) dataArray, batch);
    }

    public Class getCellDataType(int colNum)
    {
        Class result = Object.class;

        // Codes not listed in the cases fall back to String, which sends them through Sorter's
        // string path.
        switch (rendererArray[colNum])
        {
            case 0:
                result = String.class;
                break;

            case 1:
                result = java.util.Date.class;
                break;

            case 11:
                result = com.syrerio.itsrm.common.MutableLongExt.class;
                break;

            case 10:
                result = com.syrerio.itsrm.common.MetricValue.class;
                break;

            default:
                result = String.class;
                break;
        }

        return result;
    }

    /** Return an array defining the order for sorting a table when
     *  a user does not specify a sort order.
     *  By default this is the order of the columns in the table.
     *
     *  @return array of column ids
     */
    public int[] getSortOrder()
    {
        int size = 0;

        // Size comes from standardColNames if present, then from the renderer count, and 100 only
        // when both are empty.
        if (standardColNames != null && standardColNames.length > 0)
        {
            size = standardColNames.length;
        }
        else if (rendererArray != null && rendererArray.length > 0)
        {
            size = rendererArray.length;
        }
        else
        {
            size = 100;
        }
        int[] ret = new int[size];
        int x = 0;
        short compType = MetricsManager.getComponentType(report_sub_type);

        if (compType == 0)
        {
            throw new IllegalArgumentException("Invalid report subtype" + compType);
        }

        switch (compType)
        {
            // Switch ports sort by switch, slot, port, time, WWPN and then index, which are
            // columns 0, 3, 1, 5, 2 and 4.
            case 14:
            {
                ret[x++] = 0;
                ret[x++] = 3;
                ret[x++] = 1;
                ret[x++] = 5;
                ret[x++] = 2;
                ret[x++] = 4;
                break;
            }

        }

        // ret[x] is indexed before x++ increments, so each remaining slot holds its own index. For
        // a switch port report of size 10, the result is {0,3,1,5,2,4,6,7,8,9}; for other types,
        // it is 0, 1, 2 and so on.
        while (x < ret.length)
        {
            ret[x] = x++;
        }

        return ret;
    }

    /** return the number of sort columns
     *
     *  @return number of sort columns
     */
    public int getNumSortColumns()
    {
        // By default every column is a sort column. Switch port reports limit this to 4, which
        // covers switch, slot, port and time from getSortOrder.
        int ret = getNumberColumns();

        short compType = MetricsManager.getComponentType(report_sub_type);

        if (compType == 0)
        {
            throw new IllegalArgumentException("Invalid report subtype" + compType);
        }

        switch (compType)
        {
            case 14:
            {
                ret = 4;
                break;
            }

        }
        return ret;
    }

    public static int getPerfReportNonMetricColumns(int reportSubtype)
    {
        int nonMetricColumns = 0;

        // The by-device test runs before the checks for 93 and 106. A subtype matching none of
        // them gets the four-column component layout.
        if (GuiReportReq.isByDevicePerfSubtype(reportSubtype))
        {
            nonMetricColumns = NONMETRIC_COLS_BY_DEVICE_REPORT;
        }
        else if (reportSubtype == 93)
        {
            nonMetricColumns = NONMETRIC_COLS_PORT_REPORT;
        }
        else if(reportSubtype == 106)
        {
        	nonMetricColumns =  NONMETRIC_COLS_SWITCH_PORT;
        }
        else
        {
            nonMetricColumns = NONMETRIC_COLS_COMPONENT_REPORT;
        }

        return nonMetricColumns;
    }
}
