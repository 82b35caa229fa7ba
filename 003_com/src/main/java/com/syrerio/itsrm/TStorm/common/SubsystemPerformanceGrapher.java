/*
 * Turns storage-subsystem performance rows into charts: either a snapshot chart of the selected
 * rows, or a new history request that SubsystemPerfHistChart draws. processBatch picks the path
 * from chartSubtype. When chartSubtype is positive, the IPerfData overload of createChart plots
 * one series per metric. Otherwise createHistory derives a request that carries one legend entry
 * per component and metric. The two time fields are shared state: createHistory resets them,
 * getUniqueComponentData widens them over every selected row, and createDefaultTimeRange reads
 * them, so those calls must run in that order on one instance.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.SwitchPortId;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.SubsystemPerfHistChart;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Iterator;

public class SubsystemPerformanceGrapher extends Grapher
{
  /**
   * 101 is the value the IPerfData overload of createChart writes into grr.chartSubtype.
   */
  final public static byte CHART_BACKEND_DATA_RATE = 101;
  final public static byte CHART_BACKEND_DATA_RATE_X = 102;
  final public static String CHART_DATA_RATE_SELECTED = "STG7622L";
  final public static String CHART_DATA_RATE_ALL = "STG7623L";
  final public static String HISTORY_CHART_BACKEND_READ_DATA_RATE_SELECTED = "STG7624L";
  final public static String HISTORY_CHART_BACKEND_WRITE_DATA_RATE_SELECTED = "STG7625L";
  final public static String HISTORY_CHART_BACKEND_TOTAL_DATA_RATE_SELECTED = "STG7626L";
  
  final public static String CHART_ALL = "STG7716L";
  final public static String CHART_SELECTED = "STG7715L";
  final public static String HISTORY_CHART_ALL = "STG7717L";
  final public static String HISTORY_CHART_SELECTED = "STG7718L";
  
  /**
   * graphsPerPage returns this for every request, whatever its contents.
   */
  final private static int NUMBER_OF_GRAPHS_ON_PAGE = 2;
  
  /**
   * The starting values are sentinels: any timestamp after the epoch replaces 0 at the first
   * comparison, and any real timestamp replaces Long.MAX_VALUE.
   */
  long latestDataTime = 0;
  long earliestDataTime = Long.MAX_VALUE;
  
  public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster)
  {
    // Snapshot charts get no type title from here. Only the history path gets message text plus
    // the name of the first metric found for the first selected counter type.
    if (grr.chartSubtype > 0)
      return null;
    IMetric metric = MetricsManager.getAllMetricsForCounterType(grr.selectedMetrics[0], grr.reportSubtype)[0];
    return MessageLog.getMessageNoID("STG7720L") + " " + metric.getName();
  }
  
  public int graphsPerPage(GuiReportReq grr)
  {
    return NUMBER_OF_GRAPHS_ON_PAGE;
  }
  
  public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
      GuiChartSettingsReq gcsr)
  {
    return processBatch(grr, pData, rows, pAdjuster, gcsr, (Response)null, false);
  }
  
  public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows, ReportDataAdjuster pAdjuster,
      GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer)
  {
    TJCStormChart chart = null;
    // The casts assume the caller pairs this grapher with a SubsystemPerformanceAdjuster and
    // passes IPerfData rows; anything else throws ClassCastException.
    SubsystemPerformanceAdjuster adjuster = (SubsystemPerformanceAdjuster)pAdjuster;
    IMetric[] metrics = MetricsManager.getMetricsForCounterTypes(grr.selectedMetrics, grr.reportSubtype);
    IPerfData[] data = (IPerfData[])pData;
    if (grr.chartSubtype > 0)
    {
      chart = createChart(grr, rows, metrics, (ReportDataAdjuster)adjuster, (ReportingDDI)null, gcsr, data);
    }
    else
    {
      // Batch history always orders the legend by metric and copies the caller's time range rather
      // than deriving one from the data.
      GuiReportReq newGrr = createHistory(grr, data, metrics, rows, true, true);
      if (isReportOnServer)
        chart = (TJCStormChart)new SubsystemPerfHistChart().batch(newGrr, gcsr, graphResponse, isReportOnServer);
      else
        chart = (TJCStormChart)new SubsystemPerfHistChart().batch(newGrr, gcsr);
    }
    return chart;
  }
  
  public String getRowName(GuiReportReq grr, SubsystemPerformanceAdjuster adjuster, int row)
  {
    String name = "";
    // By-device subtypes label a row with column 0 alone. Other subtypes use "name (column 0)",
    // where column 0 is the owning entry shown in parentheses.
    if (grr.isByDevicePerfSubtype())
    {
      name = adjuster.getCellData(row, adjuster.translateColumn(0)).toString();
    }
    else
    {
      int index = 0;
      String additionalName = null;
      // For report type 79 with subtype 106, the name comes from column 2 instead of column 1 when
      // column 1 holds the given message text. The slot and index suffix is also appended.
      if (grr.reportType == 79 && grr.reportSubtype == 106)
      {
        if (adjuster.getCellData(row, adjuster.translateColumn(1)).toString().equals(MessageLog.getMessageNoID("STG0019T")))
          index = 2;
        else
          index = 1;
        additionalName = getSwitchPortAdditionalName(adjuster, row);
      }
      else
        index = 1;
      
      name = adjuster.getCellData(row, adjuster.translateColumn(index)).toString();
      
      if (additionalName != null)
        name = name + additionalName;
      // Example: a name "p3", a suffix " (<slot> 2, <index> 5) " and column 0 "sw1" give "p3
      // (<slot> 2, <index> 5)  (sw1)", with a double space because the suffix ends in a space.
      name = name + " (" + adjuster.getCellData(row, adjuster.translateColumn(0)).toString() + ")";
    }
    return name;
  }
  
  private String getSwitchPortAdditionalName(SubsystemPerformanceAdjuster adjuster, int row)
  {
    String swPortIdentifier = null;
    Object mSlot = adjuster.getCellData(row, adjuster.translateColumn(3));
    Object mIndex = adjuster.getCellData(row, adjuster.translateColumn(4));
    // The suffix needs both slot and index to be non-null and non-empty; otherwise null is
    // returned and getRowName adds nothing.
    if ((mSlot != null) && (mIndex != null))
    {
      String swSlot = mSlot.toString();
      String swIndex = mIndex.toString();
      if (swSlot.length() != 0 && swIndex.length() != 0)
        swPortIdentifier = " (" + GuiUtil.getString("FabricBladeTable_Slot") + " " + swSlot + ", " + 
            GuiUtil.getString("FabricSwitchPort_Index") + " " + swIndex + ") ";
    }
    return swPortIdentifier;
  }
  
  public TJCStormChart createChart(GuiReportReq grr, int[] rows, int[] column, final IMetric[] metrics, ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr)
  {
    final SubsystemPerformanceAdjuster adjuster = (SubsystemPerformanceAdjuster)pAdjuster;
    double[][] chartY = new double[metrics.length][rows.length];
    String[] pointL = new String[rows.length];
    String[] seriesL = new String[metrics.length];
    JCDefaultDataSource ds = new JCDefaultDataSource();
    double holeValue = ds.getHoleValue();
    
    for (int r = 0; r < rows.length; ++r)
    {
      int row = rows[r];
      for (int m = 0; m < metrics.length; ++m)
      {
        // column[m] gives the table column for metrics[m], and translateColumn maps it to the
        // adjuster's own index. The cell must hold a MetricValue whose value is a Number.
        MetricValue metricValue = (MetricValue)adjuster.getCellData(row, adjuster.translateColumn(column[m]));
        final
        Number n = (Number)metricValue.getValue();
        chartY[m][r] = n.doubleValue();
        // Negative values become the data source's hole value, so the chart leaves a gap instead
        // of plotting below zero; for example, -1 becomes a gap.
        if (chartY[m][r] < 0.0D)
          chartY[m][r] = holeValue;
      }
      pointL[r] = getRowName(grr, adjuster, row);
    }
    
    for (int idx = 0; idx < metrics.length; ++idx)
    {
      seriesL[idx] = metrics[idx].getName();
    }
    
    ChartOptions defaults = new ChartOptions();
    defaults.chartType = 5;
    int yLabelType = 6;
    final ChartDataView dView;
    TJCStormChart chart = new TJCStormChart((String)null, new JCDefaultDataSource((double[][])null, chartY, pointL, seriesL, " "), 0, yLabelType, 
    		ddi != null, ddi, grr, (String)null, this, defaults, gcsr, metrics[0]);
    
    dView = chart.getDataView(0);
    
    // Every axis label is formatted with metrics[0], so all series on one chart are assumed to
    // share that metric's formatting.
    dView.getYAxis().setLabelGenerator(new JCLabelGenerator(){ 
      public Object makeLabel(double value, int precision)
      {
        String formattedValue = null;
        // The percentage format applies only when the view's chart type is 10 and its bar format
        // is set to 100 percent. The check runs each time a label is made, so changing the chart
        // type later changes the labels.
        if ((dView.getChartType() == 10) && 
            (((JCBarChartFormat)dView.getChartFormat()).is100Percent()))
        {
          formattedValue = TableCellStrings.PercentRenderer(new Double(value), PmUtilities.D2FMT);
        }
        else
        {
          MetricValue metricValue = new MetricValue(new Double(value), metrics[0]);
          formattedValue = TableCellStrings.MetricRenderer(metricValue, false);
        }
        return formattedValue;
      }});
    return chart;
  }
  
  public GuiReportReq createHistory(GuiReportReq grr, IPerfData[] pData, IMetric[] metrics, int[] rows, boolean orderByMetric, boolean isBatch)
  {
    IPerfData[] data = pData;
    // Works on the copy from explode(-1); most settings of the caller's request are copied across,
    // but the caller's own request is left unchanged.
    GuiReportReq newGrr = grr.explode(-1);
    newGrr.reportSubtype = grr.reportSubtype;
    newGrr.idSubtype = -1;
    
    // histType is kept only within 1 to 4; anything else, for example 0 or 7, falls back to 1.
    if ((grr.histType >= 1) && (grr.histType <= 4))
      newGrr.histType = grr.histType;
    else
      newGrr.histType = 1;
    SubsystemPerfHistChartProcessor.initLegend(newGrr);
    String value = "";
    if (orderByMetric)
      value = "metric";
    else
      value = "component";
    // The first legend entry tells the history chart whether keys start with the metric or with
    // the component.
    SubsystemPerfHistChartProcessor.addLegend(newGrr, value, "order");
    
    // The time bounds are reset before each scan so that a previous call's data cannot widen this
    // range.
    latestDataTime = 0;
    earliestDataTime = Long.MAX_VALUE;
    
    // The map's key order follows HashMap hashing, not row order, so the order of
    // selectedComponents and of the legend does not follow the selected rows.
    HashMap uniqueComponentData = getUniqueComponentData(data, rows);
    newGrr.selectedComponents =  new ComponentId[uniqueComponentData.size()];
    Iterator it = uniqueComponentData.keySet().iterator();
    int compIdx = 0;
    while (it.hasNext()) 
    {
      int rowIdx = ((Integer)uniqueComponentData.get(it.next())).intValue();
      IPerfData dataRow = data[rowIdx];
      ComponentId compId = dataRow.getComponentId();
      newGrr.selectedComponents[(compIdx++)] = compId;
      // Adds one legend entry for each pair of component and metric. Example: 2 distinct
      // components and 3 metrics give 6 entries after the "order" entry.
      for (int j = 0; j < metrics.length; ++j)
      {
        String metricName = metrics[j].getName();
        String key = "";
        String displayName = "";
        if (orderByMetric)
        {
          // The key joins the metric name and the unique component id in the same order as the
          // display name, so both stay aligned with the "order" legend value.
          key = metricName + PmUtilities.getUniqueComponentId(compId);
          displayName = "";
          if (grr.isByDevicePerfSubtype())
          {
            displayName = metricName + "-" + compId.generateName();
          }
          else if (compId instanceof SwitchPortId)
          {
            SwitchPortId mSwitchPortId = (SwitchPortId)compId;
            String slot = mSwitchPortId.getSlot();
            String index = mSwitchPortId.getIndex();
            // A switch port shows slot and index only when both are non-empty; otherwise it falls
            // back to "name (device)" like other components.
            if ((!Util.isEmpty(slot)) && (!Util.isEmpty(index)))
            {
              displayName =
                  metricName + "-" + compId.generateName() + " (" +
                  GuiUtil.getString("FabricBladeTable_Slot") + " " + slot + ", " +
                  GuiUtil.getString("FabricSwitchPort_Index") + " " + index + ") " + " (" + 
                  compId.getDeviceId().generateName() + ")";
            }
            else
              displayName =
                  metricName + "-" + compId.generateName() + " (" + 
                  compId.getDeviceId().generateName() + ")";
          }
          else displayName =
              metricName + "-" + compId.generateName() + " (" + 
                  compId.getDeviceId().generateName() + ")";
        }
        else
        {
          // In component order, the component comes first in both the key and the display name,
          // and the metric name is appended last.
          key = PmUtilities.getUniqueComponentId(compId) + metricName;
          displayName = "";
          if (grr.isByDevicePerfSubtype())
            displayName = compId.generateName() + "-" + metricName;
          else if (compId instanceof SwitchPortId)
          {
            SwitchPortId mSwitchPortId = (SwitchPortId)compId;
            String slot = mSwitchPortId.getSlot();
            String index = mSwitchPortId.getIndex();
            if ((!Util.isEmpty(slot)) && (!Util.isEmpty(index)))
            {
              displayName =
                  compId.generateName() + " (" + 
                  GuiUtil.getString("FabricBladeTable_Slot") + " " + slot + ", " +
                  GuiUtil.getString("FabricSwitchPort_Index") + " " + index + ") " + " (" + 
                  compId.getDeviceId().generateName() + ")-" + metricName;
            } else
            {
              displayName =
                  compId.generateName() + " (" + 
                  compId.getDeviceId().generateName() + ")-" + metricName;
            }
          } else
          {
            displayName =
                compId.generateName() + " (" + 
                compId.getDeviceId().generateName() + ")-" + metricName;
          }
        }
        SubsystemPerfHistChartProcessor.addLegend(newGrr, displayName, key);
      }
    }
    
    int[] counters = new int[metrics.length];
    for (int cntIdx = 0; cntIdx < metrics.length; ++cntIdx)
    {
      counters[cntIdx] = metrics[cntIdx].getCounterType();
    }
    // The request is rebuilt from counter types in metric order, so the history fetch asks for
    // exactly the metrics being plotted.
    newGrr.selectedMetrics = counters;    
    
    // Requests summary levels 1, 2 and 3; rowsToReturn -1 then passes no row limit.
    newGrr.metricSummLevel = new int[3];
    int count = 0;
    newGrr.metricSummLevel[(count++)] = 1;
    newGrr.metricSummLevel[(count++)] = 2;
    newGrr.metricSummLevel[(count++)] = 3;
    
    newGrr.rowsToReturn = -1;
    newGrr.columnFilters = grr.columnFilters;
    newGrr.filtersIgnoreCase = grr.filtersIgnoreCase;
    
    // Batch runs keep the caller's start, end and relative time. Interactive runs derive a range
    // from the data only when getTimeFilter finds no filter of column type 2 in the copied
    // filters.
    if (isBatch)
      cloneOriginalTimeRange(grr, newGrr); 
    else
    {
      if (hasTimeFilter(newGrr)) {
        createDefaultTimeRange(newGrr);
      }
    }
    newGrr.chartLabelType = 6;
    newGrr.histSubtype = 9;
    newGrr.historyTitle = MessageLog.getMessageNoID("STG5258L");
    // The caller's subtype is saved before newGrr.reportSubtype is replaced with 28, so the
    // history chart can still find the original subtype.
    newGrr.reportSubtypeOrig = grr.reportSubtype;
    newGrr.reportSubtype = 28;
    newGrr.orFilters = grr.orFilters;
    return newGrr;
  }
  
  public TJCStormChart createChart(GuiReportReq grr, int[] rows, final IMetric[] metrics, ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr, IPerfData[] data)
  {
    double[][] chartY = new double[metrics.length][rows.length];
    String[] pointL = new String[rows.length];
    String[] seriesL = new String[metrics.length];
    JCDefaultDataSource ds = new JCDefaultDataSource();
    double holeValue = ds.getHoleValue();
    
    for (int r = 0; r < rows.length; ++r)
    {
      int row = rows[r];
      for (int m = 0; m < metrics.length; ++m)
      {
        // Column m of each data row is read as metrics[m], so the order of the column values must
        // match the metric array. normalizeColValue must return a Number.
        final
        Number n = (Number)PmUtilities.normalizeColValue(data[row].getColumnValues()[m], metrics[m]);
        chartY[m][r] = n.doubleValue();
        if (chartY[m][r] < 0.0D)
          chartY[m][r] = holeValue;
      }
      // Point labels are built here from component ids rather than from adjuster cells, because
      // this overload gets no column mapping.
      if (grr.isByDevicePerfSubtype())
        pointL[r] = data[row].getComponentId().generateName();
      else
      {
        ComponentId mCid = data[row].getComponentId();
        if (mCid instanceof SwitchPortId)
        {
          String mSlot = ((SwitchPortId)mCid).getSlot();
          String mIndex = ((SwitchPortId)mCid).getIndex();
          if ((Util.isEmpty(mSlot)) || (Util.isEmpty(mIndex)))
          {
            pointL[r] = 
                data[row].getComponentId().generateName() + " (" + 
                data[row].getComponentId().getDeviceId().generateName() + ")"; } else {
            pointL[r] =
                data[row].getComponentId().generateName() + " (" + 
                GuiUtil.getString("FabricBladeTable_Slot") + " " + mSlot + ", " +
                GuiUtil.getString("FabricSwitchPort_Index") + " " + mIndex + ") " + " (" + 
                data[row].getComponentId().getDeviceId().generateName() + ")";
          }
        }
        else {
          pointL[r] =
              data[row].getComponentId().generateName() + " (" + 
              data[row].getComponentId().getDeviceId().generateName() + ")";
        }
      }
    }
    
    for (int idx = 0; idx < metrics.length; ++idx)
    {
      seriesL[idx] = metrics[idx].getName();
    }
    
    ChartOptions defaults = new ChartOptions();
    defaults.chartType = 3;
    int yLabelType = 6;
    // Writes 101 into the caller's request, so a later getChartType call on the same request
    // returns null.
    grr.chartSubtype = 101;
    final ChartDataView dView;
    TJCStormChart chart = new TJCStormChart((String)null, new JCDefaultDataSource((double[][])null, chartY, pointL, seriesL, " "), 0, yLabelType, 
    		ddi != null, ddi, grr, (String)null, this, defaults, gcsr, metrics[0]);
    
    dView = chart.getDataView(0);
    
    dView.getYAxis().setLabelGenerator(new JCLabelGenerator(){ 
      public Object makeLabel(double value, int precision)
      {
        String formattedValue = null;
        if ((dView.getChartType() == 10) && 
            (((JCBarChartFormat)dView.getChartFormat()).is100Percent()))
        {
          formattedValue = TableCellStrings.PercentRenderer(new Double(value), PmUtilities.D2FMT);
        }
        else
        {
          MetricValue metricValue = new MetricValue(new Double(value), metrics[0]);
          formattedValue = TableCellStrings.MetricRenderer(metricValue, false);
        }
        return formattedValue;
      }
    });
    return chart;
  }
  
  private ColumnFilter getTimeFilter(ColumnFilter[] filters)
  {
    ColumnFilter result = null;
    if (filters == null)
      return result;
    for (int idx = 0; idx < filters.length; ++idx)
    {
      // Returns the first filter whose filteredColumnType is 2. A null array or no match gives
      // null.
      if (filters[idx].filteredColumnType != 2)
        continue;
      result = filters[idx];
      break;
    }
    
    return result;
  }
  
  private HashMap getUniqueComponentData(IPerfData[] data, int[] rows)
  {
    HashMap result = new HashMap();
    for (int idx1 = 0; idx1 < rows.length; ++idx1)
    {
      // Entries in rows index into data, so each must be a valid index there.
      IPerfData dataRow = data[rows[idx1]];
      String compName = 
        dataRow.getComponentId().getDeviceId().getInternalName() + ":" + 
        dataRow.getComponentId().getInternalName();
      // A component seen again keeps the row of its first occurrence. Two rows for the same device
      // and component therefore collapse to one entry.
      if (!result.containsKey(compName))
      {
        result.put(compName, new Integer(rows[idx1]));
      }
      
      // Timestamps are widened over every selected row, not just the first row of each component.
      long timeInMillis = data[rows[idx1]].getTimestamp().
        getTimeInMillis();
      if (latestDataTime < timeInMillis)
        latestDataTime = timeInMillis;
      if (earliestDataTime > timeInMillis)
        earliestDataTime = timeInMillis;
    }
    return result;
  }
  
  private boolean hasTimeFilter(GuiReportReq newGrr)
  {
    // Returns true when no time filter of column type 2 is present; createHistory uses that case
    // to create a default range.
    return getTimeFilter(newGrr.columnFilters) == null;
  }
  
  private void createDefaultTimeRange(GuiReportReq newGrr)
  {
    // Does nothing when no row raised latestDataTime above 0, leaving the request's times as
    // explode produced them.
    if (latestDataTime > 0L)
    {
      // The field itself moves one minute later and becomes the end time, so the newest sample
      // falls inside the range.
      latestDataTime += 60000L;
      newGrr.endTime = latestDataTime;
      // Example: a single sample at time T gives an end of T+60000 and a span of exactly 60000.
      // The start then becomes 259200000 ms (three days) before the end, not T.
      if (latestDataTime - earliestDataTime <= 60000L)
        newGrr.startTime = (latestDataTime - 259200000L);
      else {
        newGrr.startTime = earliestDataTime;
      }
    }
  }
  
  private void cloneOriginalTimeRange(GuiReportReq grr, GuiReportReq newGrr)
  {
    // Copying relativeTime along with the absolute bounds keeps the history request's window the
    // same as the caller's.
    newGrr.startTime = grr.startTime;
    newGrr.endTime = grr.endTime;
    newGrr.relativeTime = grr.relativeTime;
  }
}
