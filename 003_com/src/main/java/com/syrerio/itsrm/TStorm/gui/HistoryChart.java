/*
 * Builds a history line chart of report data, with optional least-squares trend lines and paging
 * through the series a page at a time. build creates the chart and its two data sources. In batch
 * mode it fetches or receives the report at once, merging partitioned performance reports, and
 * returns the bare chart. Otherwise it returns a panel of controls whose generate action sends the
 * request, and the answer comes back through handleResponse. The subclass's processResponse fills
 * the flat seriesL, xvalues and yvalues arrays. formatChartData groups them into per-series rows,
 * createTrendLines fits each row, and subsetData shows the window starting at first, maxLines
 * series wide.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.gui.DateSelector;
import com.syrerio.itsrm.gui.DateTimeSelector;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public abstract class HistoryChart implements GuiRequestor, ReportingObjectBuilder, ActionListener {

  /**
   * Default series limit handed to the chart options only; paging uses maxLines, which must lie
   * between 1 and 30 because subsetData indexes the 30-entry prevL and nextL arrays with it.
   */
  public static final int DEFAULT_MAX_LINES = 10;
  /**
   * Factor between milliseconds and the x-axis time unit: adjustTimeInSeconds divides by it,
   * adjustTimeInMiliseconds multiplies by it, and enableTimeLabels sets it as the axis time unit.
   */
  public static final int TIME_REPRESENTATION_ADJUST = 1000;
  private boolean showDwellText = true;
	private boolean showTrendData = true;

  protected String title = "";  // chart title
  protected String sourceName = "";  // data source name
	/**
	 * Flat parallel arrays with one entry per point; formatChartData starts a new series wherever
	 * the label differs from the one before it.
	 */
	protected String[] seriesL; // series labels
	protected double[] xvalues;	// input x values
	protected double[] yvalues;	// input y values
	protected long currentTimeStamp = System.currentTimeMillis(); // time this chart was created
	/**
	 * The data source's marker for a missing point, read in build; it pads short series rows and
	 * marks trend lines that cannot be fitted.
	 */
	protected double holeValue;
	protected ReportingDDI ddi;
  private boolean isPercent = false;

  private static final String SHOW_TRENDS =
          MessageLog.getMessageNoID("STG2095T");
  private static final String HIDE_TRENDS =
          MessageLog.getMessageNoID("STG2096T");

  private static final DateFormat df = DateFormat.getDateInstance();
  private static final DecimalFormat d0Fmt = new DecimalFormat();
  public static final String DATE_FORMAT_TIME_LABELS = "d MMM yyyy HH:mm:ss";
  
  static {
          // Zero minimum fraction digits, so whole values such as 40 print without a decimal part.
          d0Fmt.setMinimumFractionDigits(0);
  }
  
  /**
   * Reads the axis value as milliseconds since the epoch and prints only the date part.
   */
  private static final JCLabelGenerator xLabelMaker = new JCLabelGenerator() {

      public Object makeLabel(double value, int precision) {
          return df.format(new Date((long) value));
      }
  };

  private static final JCLabelGenerator yLabelMakerSpace = new JCLabelGenerator() {

      public Object makeLabel(double value, int precision) {
          return GuiUtil.formatBytes((long) value);
      }
  };

  private static final JCLabelGenerator yLabelMakerNumber = new JCLabelGenerator() {

      public Object makeLabel(double value, int precision) {
          return d0Fmt.format(value);
      }
  };

  private static final JCLabelGenerator yLabelMakerPercent = new JCLabelGenerator() {

      public Object makeLabel(double value, int precision) {
          return d0Fmt.format(value) + "%";
      }
  };
  
  private static final JCLabelGenerator yLabelMakerMillis = new JCLabelGenerator() {

      public Object makeLabel(double value, int precision) {
          return d0Fmt.format(value) + " ms";
      }
  };
  
  /**
   * Not static because it reads the enclosing chart's metric formatting; the buffer is emptied on
   * each call so one label does not carry into the next.
   */
  private final JCLabelGenerator yLabelMakerMetricUnitTypes = new JCLabelGenerator() {
    StringBuffer buff = new StringBuffer();
    
    public Object makeLabel(double value, int precision) {
      buff.delete(0, buff.length());
      TJCStormChart tchart = HistoryChart.this.chart;
      tchart.formatMetricValue(buff, value);
      return buff.toString();
    }
  };

  private static abstract class WidgetHandler {
    public abstract void setEnabled(boolean state);
    public abstract void setDateTime(long milliseconds);
    public abstract JPanel getWidget();
    public abstract long getDateTime();
    public abstract void updateStartEndTime(WidgetHandler to, GuiReportReq grrToUpdate);
    
    /**
     * Chooses the date-only or date-time widget, then shifts its starting value by
     * msTimeDifference when that is nonzero, so -3600000 starts the widget one hour earlier.
     */
    public static WidgetHandler createHandler(boolean isDateTimeHandler, long msTimeDifference) {
      WidgetHandler handler = null;
      if (!isDateTimeHandler) {
        handler = new DateWidgetHandler();
      } else {
        handler = new DateTimeWidgetHandler();
      }
      if (msTimeDifference != 0)
        handler.setDateTime(handler.getDateTime() + msTimeDifference);
      
      return handler;
    }
  }
  
  private static class DateWidgetHandler extends WidgetHandler {
    private DateSelector dateSelector = null;
    public DateWidgetHandler() {
      dateSelector = new DateSelector();
      dateSelector.setOpaque(false);
    }
    
    public void setEnabled(boolean state) {
      dateSelector.setEnabled(state);
    }
    
    public void setDateTime(long milliseconds) {
      dateSelector.setDate(milliseconds);
    }
    
    public JPanel getWidget() {
      return dateSelector;
    }

    public long getDateTime() {
      return dateSelector.getStartOfDay();
    }
    
    /**
     * Covers whole days, from the start of the from day to the end of the to day; to must also be
     * a DateWidgetHandler, which holds because build creates both handlers with the same flag.
     */
    public void updateStartEndTime(WidgetHandler to, GuiReportReq grrToUpdate) {
      DateSelector fromSelector = dateSelector;
      DateSelector toSelector = (DateSelector)((DateWidgetHandler)to).getWidget();
      
      grrToUpdate.startTime = fromSelector.getStartOfDay();
      grrToUpdate.endTime = toSelector.getEndOfDay();
    }
  }
  
  private static class DateTimeWidgetHandler extends WidgetHandler {
    private DateTimeSelector dateTimeSelector = null;
    public DateTimeWidgetHandler() {
      dateTimeSelector = new DateTimeSelector();
      dateTimeSelector.setOpaque(false);
    }
    
    public void setEnabled(boolean state) {
      dateTimeSelector.setEnabled(state);
    }
    
    public void setDateTime(long milliseconds) {
      dateTimeSelector.setDateTime(milliseconds);
    }
    
    public JPanel getWidget() {
      return dateTimeSelector;
    }

    public long getDateTime() {
      return dateTimeSelector.getMilliseconds();
    }
    
    /**
     * Sends the exact instants chosen, with no rounding to day bounds.
     */
    public void updateStartEndTime(WidgetHandler to, GuiReportReq grrToUpdate) {
      DateTimeSelector fromSelector = dateTimeSelector;
      DateTimeSelector toSelector = (DateTimeSelector)((DateTimeWidgetHandler)to).getWidget();
                    
      grrToUpdate.startTime = fromSelector.getMilliseconds();
      grrToUpdate.endTime = toSelector.getMilliseconds();
    }
  }
  
  /**
   * One hour in milliseconds; used to start the date-time from widget an hour before the to
   * widget.
   */
  private static long MS_FOR_ONE_HOUR = 3600000L;
         
  private GuiReportReq grr;
  private Request request;
  private TJCStormChart chart;
  private JCDefaultDataSource chartData;
  private JCDefaultDataSource trendData;

  private JPanel panel = new JPanel(new BorderLayout());
  private JLabel error = new JLabel(MessageLog.getMessageNoID("STG0020M"));

  /**
   * Number of series per page; also picks the prev and next button labels.
   */
  private int maxLines;
  /**
   * Length of the longest series, and so the row width of every All array.
   */
  private int maxpoints = 0;
  /**
   * One row per series and maxpoints columns, padded with holeValue; the trend arrays hold two
   * points per series.
   */
  private String[] seriesLAll;
  private double[][] xvaluesAll;
  private double[][] yvaluesAll;
  private double[][] xtrendAll;
  private double[][] ytrendAll;
  /**
   * Index into the All arrays of the first series on the current page.
   */
  private int first = 0;
  /**
   * Current page; the rows refer to the same row arrays as the All arrays, so they are not copies.
   */
  private String[] seriesLShow;
  private double[][] xvaluesShow;
  private double[][] yvaluesShow;
  private double[][] xtrendShow;
  private double[][] ytrendShow;

  private JPanel controlPanel = new JPanel(new GridBagLayout());
  private JButton generate = new JButton(MessageLog.getMessageNoID("STG1285T"));
  private JButton trendButton =
          new JButton(HIDE_TRENDS);

  /**
   * The first label is replaced in build for aggregator reports; for reports other than subsystem
   * or fabric performance, the selected index becomes grr.histType directly.
   */
  private String[] types = {
    GuiUtil.getString("BY_SCAN"),
    MessageLog.getMessageNoID("STG1194T"),
    MessageLog.getMessageNoID("STG1195T")
  };
  private String[] perfPeriodtypes;
  private TComboBox ctype = new TComboBox(types);
  private JButton prev = new JButton(MessageLog.getMessageNoID("STG2080T"));
  private JButton next = new JButton(MessageLog.getMessageNoID("STG2090T"));
  /**
   * Indexed by the number of series left for the next page minus one, capped at maxLines; prevL is
   * indexed by maxLines minus one.
   */
  private String nextL[] = {
    MessageLog.getMessageNoID("STG2081T"),
    MessageLog.getMessageNoID("STG2082T"),
    MessageLog.getMessageNoID("STG2083T"),
    MessageLog.getMessageNoID("STG2084T"),
    MessageLog.getMessageNoID("STG2085T"),
    MessageLog.getMessageNoID("STG2086T"),
    MessageLog.getMessageNoID("STG2087T"),
    MessageLog.getMessageNoID("STG2088T"),
    MessageLog.getMessageNoID("STG2089T"),
    MessageLog.getMessageNoID("STG2090T"),

    GuiUtil.getString("NEXT11"),
    GuiUtil.getString("NEXT12"),
    GuiUtil.getString("NEXT13"),
    GuiUtil.getString("NEXT14"),
    GuiUtil.getString("NEXT15"),
    GuiUtil.getString("NEXT16"),
    GuiUtil.getString("NEXT17"),
    GuiUtil.getString("NEXT18"),
    GuiUtil.getString("NEXT19"),
    GuiUtil.getString("NEXT20"),
    GuiUtil.getString("NEXT21"),
    GuiUtil.getString("NEXT22"),
    GuiUtil.getString("NEXT23"),
    GuiUtil.getString("NEXT24"),
    GuiUtil.getString("NEXT25"),
    GuiUtil.getString("NEXT26"),
    GuiUtil.getString("NEXT27"),
    GuiUtil.getString("NEXT28"),
    GuiUtil.getString("NEXT29"),
    GuiUtil.getString("NEXT30")
  };
  private String prevL[] = {
    GuiUtil.getString("PREV1"),
    GuiUtil.getString("PREV2"),
    GuiUtil.getString("PREV3"),
    GuiUtil.getString("PREV4"),
    GuiUtil.getString("PREV5"),
    GuiUtil.getString("PREV6"),
    GuiUtil.getString("PREV7"),
    GuiUtil.getString("PREV8"),
    GuiUtil.getString("PREV9"),
    MessageLog.getMessageNoID("STG2080T"),

    GuiUtil.getString("PREV11"),
    GuiUtil.getString("PREV12"),
    GuiUtil.getString("PREV13"),
    GuiUtil.getString("PREV14"),
    GuiUtil.getString("PREV15"),
    GuiUtil.getString("PREV16"),
    GuiUtil.getString("PREV17"),
    GuiUtil.getString("PREV18"),
    GuiUtil.getString("PREV19"),
    GuiUtil.getString("PREV20"),
    GuiUtil.getString("PREV21"),
    GuiUtil.getString("PREV22"),
    GuiUtil.getString("PREV23"),
    GuiUtil.getString("PREV24"),
    GuiUtil.getString("PREV25"),
    GuiUtil.getString("PREV26"),
    GuiUtil.getString("PREV27"),
    GuiUtil.getString("PREV28"),
    GuiUtil.getString("PREV29"),
    GuiUtil.getString("PREV30")
  };
  private JPanel range = new JPanel();
  private JCheckBox limit = new JCheckBox();
  private JLabel fromL = new JLabel(MessageLog.getMessageNoID("STG1284T"));
 
  /**
   * Both handlers are created in build's interactive path and stay null in batch mode.
   */
  private WidgetHandler from = null;
  
  private JLabel toL = new JLabel(MessageLog.getMessageNoID("STG4083L"));
  private WidgetHandler to = null;

  /**
   * Set by batch before build runs; it makes build take the synchronous path and makes
   * handleResponse skip all panel work.
   */
  private boolean batch = false;
  private GuiChartSettingsReq gcsr = null;
  private int FREQUENCY_DROP_DOWN_WIDTH = 200;
  private ArrayList cachedPerfReportData = null;

  /**
   * Converts the server data into seriesL, xvalues and yvalues; formatChartData reads them right
   * after a true result, so true must leave them set, and false means no chart is drawn.
   */
  protected abstract boolean processResponse(Object responseData, GuiReportReq grr);

  /**
   * For chart options.
   */
  public Component batch(Object grr, GuiChartSettingsReq gcsr) {
    return batch(grr, gcsr, null, false);
  }

  /**
   * The flag is set before build so build fetches and formats the data at once; with
   * isReportOnServer the given response is used and no request is sent.
   */
  public Component batch(Object grr, GuiChartSettingsReq gcsr, Response graphResponse, boolean isReportOnServer) {
    this.gcsr = gcsr;
    batch = true;
    if (isReportOnServer) {
      return build(grr, graphResponse, true);
    } else
      return build(grr);
  }

  /**
   * Create panel and initialize chart
   */
  public Component build(Object grrIN) {
    return build(grrIN, null, false);
  }

  /**
   * Create panel and initialize chart
   */
  public Component build(Object grrIN, Response graphResponse, boolean isReportOnServer) {

    grr = (GuiReportReq) grrIN;
    request = new GuiReportRequest(grr);

    // One-point placeholders so both data sources and the chart can be created before any data
    // arrives.
    xvaluesAll = new double[1][1];
    yvaluesAll = new double[1][1];
    xtrendAll = new double[1][1];
    ytrendAll = new double[1][1];
    seriesLAll = new String[0];
    
    chartData = new JCDefaultDataSource(xvaluesAll, yvaluesAll, null,
            seriesLAll, sourceName);
    trendData = new JCDefaultDataSource(xtrendAll, ytrendAll, null, null, null);

		holeValue = chartData.getHoleValue();

    ChartOptions defaults = new ChartOptions();

    defaults.chartType = 0;
    defaults.maximumCharts = DEFAULT_MAX_LINES;
    
    boolean isPerf = false;
    isPerf = grr.isPMReport();
    
    // Performance reports start with trend lines off in the chart's default options.
    if (isPerf) defaults.trends = false;
    
    IMetric metric = null;
    isPercent = false;
    short unitType = 0;      
    // For label type 6 the metric for the first selected counter drives unit formatting; unit type
    // 14 sets isPercent, which caps trend ends at 100 in createTrendLines.
    if (grr.chartLabelType == 6) {
      grr = (GuiReportReq) grrIN;
      IMetric[] metrics = MetricsManager.getMetricsForCounterTypes(grr.selectedMetrics,
              grr.reportSubtypeOrig);
      metric = metrics[0];
      unitType = metric.getUnitType();
      if(unitType == 14) {
        isPercent = true;
      }
    }
    
    // Data view 0 shows chartData; view 1, added below and hidden from the legend, carries the
    // trend lines, and subsetData and the trend toggles rely on these two indexes.
    chart = new TJCStormChart (title, chartData, 5, grr.chartLabelType, false,
            ddi, grr, null, this, defaults, gcsr, metric);

    ChartDataView dView = chart.getDataView(0);
    dView.getXAxis().setLabelGenerator(getXLabelGenerator());
    
    dView.getYAxis().setOriginPlacement(3);
    dView.getYAxis().setOriginPlacement(3);
    ChartDataView dView1 = chart.addDataView(1);
    dView1.setVisibleInLegend(false);
    
    if (grr.chartLabelType == 20)
      dView.getYAxis().setLabelGenerator(yLabelMakerPercent);
    else if (grr.chartLabelType == 1)
      dView.getYAxis().setLabelGenerator(yLabelMakerSpace);
    // latency metrics are shown in milliseconds
    else if(grr.chartLabelType == 3)
      dView.getYAxis().setLabelGenerator(yLabelMakerMillis); 
    else if (grr.chartLabelType == 6)
    	dView.getYAxis().setLabelGenerator(yLabelMakerMetricUnitTypes);
    else
      dView.getYAxis().setLabelGenerator(yLabelMakerNumber);

    if (batch) {
      request = new GuiReportRequest(grr);
      // Default response, replaced on both branches below.
      Response response = Response.getResponse((short) 12, null);
      if (isReportOnServer) {
        response = graphResponse;
      }
      else {
        response = Agent.reporter.sendRequest(request);
      } 
      // A missing response or a status above 4 counts as failure, and no chart is returned.
      if (response == null || response.status > 4)
        return null;
      
      // Performance reports may arrive in parts; collect them into one report
      if (response.responseData instanceof PartitionedReport
          && ((PartitionedReport)response.responseData).prData instanceof PerfReport) {
              
          // Each part holds one PerfReport slice; the parts are chained through next and merged
          // below into one array.
          cachedPerfReportData = new ArrayList();
          PartitionedReport partition = (PartitionedReport)response.responseData;
          PartitionedReport last = partition;
          short part = partition.prPartition;
          if (!isReportOnServer) {
	          // For a local request, each further part is fetched with subtype 29, using a clone
	          // of the first part with its number raised and its data cleared, and the answer is
	          // linked after the last part. A failed fetch sets partition to null, so the merged
	          // report carries null data.
	          for (; !last.prLastPart; last = last.next) {
	            part++;
	            PartitionedReport clone = (PartitionedReport)partition.clone();
	            clone.prPartition = part;
	            
	            // Clear the data before sending it to server
	            clone.prData = null;
	            Request request = new Request();
	            request.typeCode = RequestCode.STORM_GUI;
	            request.serviceName = RequestCode.serviceNames[request.typeCode];
	            request.subType = 29;
	            request.requestData = clone;
	            
	            Object[] parms = {new Integer(part)};
	            MessageLog.logMessage("AGT0147I", parms);
	    
	            response = Agent.reporter.sendRequest(request);
	            if (response == null || response.status > 4 ||
	                response.responseData == null) {
	              partition = null;
	              break;
	            }
	            last.next = (PartitionedReport)response.responseData;
	          }
          }
          Object[] array = null;
          if (partition != null) {
            // First pass sums the element counts of all parts so the merged array is sized once.
            int total = 0;
            for (last = partition; last != null; last = last.next) {
            	IPerfData[] workArrayX;
            	workArrayX = (IPerfData[])((PerfReport)last.prData).data;
              total += workArrayX.length;
            }
            Object[] workArray = (Object[])((PerfReport)partition.prData).data;
            if (workArray != null && workArray.length > 0) {
              // The merged array takes the runtime class of the first element so it can later be
              // cast back to that array type; for parts of 3 and 2 elements it gets 5 slots,
              // filled in part order. If the first part is empty, its own array is used as is.
              Class classy = workArray[0].getClass();
              array = (Object[])Array.newInstance(classy, total);
              int toIndex = 0;
              for (; partition != null; partition = partition.next) {
                workArray = (Object[])((PerfReport)partition.prData).data;
                System.arraycopy(workArray, 0, array, toIndex, workArray.length);
                toIndex += workArray.length;
              }
            } else {
              array = workArray;
            }
          }
          // The chain is replaced by a single report with status 0, so processResponse sees one
          // report whatever the number of parts.
          PerfReport perfReport = new PerfReport();
          perfReport.message = null;
          perfReport.status = 0;
          perfReport.data = array;          
          response.responseData = perfReport;
      }
      if (!processResponse(response.responseData, grr))
        return null;

      // In batch mode handleResponse never reads the response, so passing null is allowed here;
      // the chart is returned without the control panel.
      handleResponse((short) 0, null);
      return chart;
    }

    // add mnemonics to buttons
    GuiUtil.setAccessible(generate, generate.getText(),
            generate.getText());
    GuiUtil.setAccessible(trendButton, trendButton.getText(),
            trendButton.getText());
    GuiUtil.setAccessible(prev, prev.getText(), prev.getText());
    GuiUtil.setAccessible(next, next.getText(), next.getText());
    GuiUtil.setAccessible(limit, fromL.getText(), fromL.getText());

    // create control panel
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets.top = 4;
    gbc.insets.left = 4;
    gbc.insets.bottom = 4;
    gbc.insets.right = 4;
    gbc.weightx = 1;
    
    boolean isDateTimeHandler = false;
    long msTimeDifference = 0;
    
    // For aggregator reports the combo box is rebuilt with the aggregator label in the first slot.
    if (grr.isByAggregatorLabel()) {
      types[0] = GuiUtil.getString("BY_AGGREGATOR");
      ctype = new TComboBox(types);
    }
    
    // Subsystem and fabric performance reports get date-time widgets, with from starting an hour
    // back. Their frequency choices come from metricSummLevel, with one label for each entry equal
    // to 1, 2 or 3. The selected index is histType minus one, so histType 2 selects the second
    // entry.
    if (grr.isSubsystemFabricPerformanceReport()) {
      isDateTimeHandler = true;
      msTimeDifference = -MS_FOR_ONE_HOUR;
      Vector choices = new Vector();
      for (int idx=0; idx<grr.metricSummLevel.length; idx++) {
      	if (grr.metricSummLevel[idx] == 1) {
      		choices.add(MessageLog.getMessageNoID("STG7717L"));        		
      	}
      	 
      	if (grr.metricSummLevel[idx] == 2) {
      		choices.add(MessageLog.getMessageNoID("STG7718L"));
      	}
      	
      	if (grr.metricSummLevel[idx] == 3) {
      		choices.add(MessageLog.getMessageNoID("STG7719L"));
      	}	
      }
      
      perfPeriodtypes = new String[choices.size()];
      for (int idx=0; idx<choices.size(); idx++)
      	perfPeriodtypes[idx] = (String)choices.get(idx);
      
      ctype = new TComboBox(perfPeriodtypes);
      ctype.setSelectedIndex(grr.histType - 1);
    }
       
    
    from = WidgetHandler.createHandler(isDateTimeHandler, msTimeDifference);
    to = WidgetHandler.createHandler(isDateTimeHandler, 0);
    
    // Row one holds the frequency box on the left and prev on the right; row two holds the limit
    // box, the from and to widgets, and next.
    Dimension dim = new Dimension(FREQUENCY_DROP_DOWN_WIDTH, 20);
    ctype.setPreferredSize(dim);
    controlPanel.add(ctype, gbc);
    gbc.anchor = GridBagConstraints.EAST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    controlPanel.add(prev, gbc);
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.weightx = 0;
    JPanel toFromPanel = new JPanel(new GridBagLayout());
    toFromPanel.setOpaque(false);
    toFromPanel.add(limit, gbc);
    limit.setOpaque(false);
    toFromPanel.add(fromL, gbc);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    toFromPanel.add(from.getWidget(), gbc);
    gbc.gridwidth = 1;
    gbc.gridx = 1;
    toFromPanel.add(toL, gbc);
    gbc.gridx = GridBagConstraints.RELATIVE;
    toFromPanel.add(to.getWidget(), gbc);
    gbc.weightx = 1;
    controlPanel.add(toFromPanel, gbc);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.SOUTHEAST;
    controlPanel.add(next, gbc);
    controlPanel.setBorder(GuiMain.getBorder());

    // add panel
    JPanel topPanel = new JPanel();
    topPanel.setLayout( new BoxLayout( topPanel, BoxLayout.PAGE_AXIS ) );
    
    JPanel buttonWrapper = new JPanel();
    buttonWrapper.setOpaque(false);
    buttonWrapper.add(generate);
    buttonWrapper.add(trendButton);
    
    topPanel.setOpaque(false);
    topPanel.add(controlPanel);
    topPanel.add(buttonWrapper);
    topPanel.setBorder(new EmptyBorder(0, 5, 0, 5));
    panel.add(topPanel, BorderLayout.NORTH);

    // A positive start time in the request fills in and enables the range controls; otherwise they
    // stay disabled until limit is checked.
    if (grr.startTime > 0) {
      fromL.setEnabled(true);
      toL.setEnabled(true);
      from.setEnabled(true);
      from.setDateTime(grr.startTime);
      to.setEnabled(true);
      to.setDateTime(grr.endTime);
      limit.setSelected(true);
    }
    else {
      fromL.setEnabled(false);
      from.setEnabled(false);
      toL.setEnabled(false);
      to.setEnabled(false);
    }

    // set up buttons
    generate.addActionListener(this);
    prev.addActionListener(this);
    next.addActionListener(this);
    limit.addActionListener(this);
    trendButton.addActionListener(this);
    
    // return panel
    panel.revalidate();
    return panel;
  }

  /**
   * Handle results
   */
  public void handleResponse(short status, Response response) {
    // Interactive order: clear the panel and stop on error, reset settings, convert the data,
    // format it, then add the chart. In batch mode build has already run processResponse, so only
    // the settings and formatting steps run.
    if (!getBatch()) {
      if (!initPanel(status, response)) {
        return;
      }
    }
    
    initSettings();

    if (!getBatch()) {
      if (!processResponse(response.responseData, grr)) {
        panel.add(error, BorderLayout.CENTER);
        return;
      }
    }
    
    formatChartData();

    if (!getBatch())
      addChart();
  }

  /**
   * Create lines representing the trend in the data.
   **/
  private void createTrendLines() {
    // Fits a least-squares line to each series and stores a two-point segment that projects it
    // forward.
    int lines = seriesLAll.length;
    int pt;
    xtrendAll = new double[lines][2];
    ytrendAll = new double[lines][2];
    for (int ln = 0; ln < lines; ln++) {
      double a;
      double b;
      double xx;
      double xy;
      double sumXX = 0;
      double sumXY = 0;
      double sumX = 0;
      double sumY = 0;
      // Sums run over the leading points up to the first hole in x or y, so pt ends as the count
      // of points used.
      for (pt = 0; pt < maxpoints; pt++) {
        if (xvaluesAll[ln][pt] == holeValue || yvaluesAll[ln][pt] == holeValue)
          break;
        sumXX = sumXX + (xvaluesAll[ln][pt] * xvaluesAll[ln][pt]);
        sumXY = sumXY + (xvaluesAll[ln][pt] * yvaluesAll[ln][pt]);
        sumX = sumX + xvaluesAll[ln][pt];
        sumY = sumY + yvaluesAll[ln][pt];
      }
      // A line needs at least two points; with fewer, both ends are holes and nothing is drawn.
      if (pt < 2) {
        xtrendAll[ln][0] = holeValue;
        ytrendAll[ln][0] = holeValue;
        xtrendAll[ln][1] = holeValue;
        ytrendAll[ln][1] = holeValue;
      }
      else {
        // Slope b = (ΣXY − ΣXΣY/n)/(ΣXX − (ΣX)²/n) and intercept a = (ΣY − bΣX)/n. For points
        // (0,1), (10,3) and (20,5) this gives xx = 200, xy = 40, b = 0.2 and a = 1.
        xx = sumXX - ((sumX * sumX) / pt);
        xy = sumXY - ((sumX * sumY) / pt);
        b = xy / xx;
        a = (sumY - (b * sumX)) / pt;
        // The segment starts at the last real point and extends by half the x span. In the example
        // it runs from (20,5) to x = 30, where y = 1 + 0.2·30 = 7.
        xtrendAll[ln][0] = xvaluesAll[ln][pt - 1];
        ytrendAll[ln][0] = yvaluesAll[ln][pt - 1];
        xtrendAll[ln][1] = xvaluesAll[ln][pt - 1] + ((xvaluesAll[ln][pt - 1] - xvaluesAll[ln][0]) / 2d);
        ytrendAll[ln][1] = a + (b * xtrendAll[ln][1]);
        // A negative end is moved to where the segment crosses zero. Here slope is x change per
        // unit of y, so from (20,5) to (30,-5) it is -1, and the new end is x = 20 + 5 = 25, y =
        // 0.
        if (ytrendAll[ln][1] < 0) {
          double Xdiff = xtrendAll[ln][1] - xtrendAll[ln][0];
          double Ydiff = ytrendAll[ln][1] - ytrendAll[ln][0];
          double slope = Xdiff / Ydiff;
          ytrendAll[ln][1] = 0;
          xtrendAll[ln][1] = xtrendAll[ln][0] - slope * ytrendAll[ln][0];
        }
        // The same step for percent data caps the end at 100, at x = x0 + slope·(100 − y0).
        if (ytrendAll[ln][1] > 100
            && isPercent) {
          double Xdiff = xtrendAll[ln][1] - xtrendAll[ln][0];
          double Ydiff = ytrendAll[ln][1] - ytrendAll[ln][0];
          double slope = Xdiff / Ydiff;
          ytrendAll[ln][1] = 100;
          xtrendAll[ln][1] = xtrendAll[ln][0] + slope * (ytrendAll[ln][1] - ytrendAll[ln][0]);
        }
      }
    }
  }

  /**
   * Select the subset of the data to show
   */
  private void subsetData() {

    // get the subset
    int show = seriesLAll.length - first;
    // first can pass the last series after paging, which leaves an empty page.
    if (show < 0)
      show = 0;
    
    // With 25 series and maxLines 10: from first 0, 25 left is at least 20, so next uses nextL[9];
    // from first 10, 15 left picks nextL[4]; from first 20, 5 left disables next.
    prev.setText(prevL[maxLines - 1]);
    prev.setEnabled(first > 0);
    if (show > maxLines) {
      next.setEnabled(true);
      if(show >= maxLines*2){
	      next.setText(nextL[maxLines - 1]);
      } else {
	      next.setText(nextL[show - maxLines - 1]);
      }
      show = maxLines;
    }

    else {
        next.setEnabled(false);
    }
    
    // Each page row refers to the same row array in the All arrays.
    xvaluesShow = new double[show][0];
    yvaluesShow = new double[show][0];
    xtrendShow = new double[show][0];
    ytrendShow = new double[show][0];
    seriesLShow = new String[show];

    for (int i = 0; i < show; i++) {
      xvaluesShow[i] = xvaluesAll[i + first];
      yvaluesShow[i] = yvaluesAll[i + first];
      seriesLShow[i] = seriesLAll[i + first];
      xtrendShow[i] = xtrendAll[i + first];
      ytrendShow[i] = ytrendAll[i + first];
    }

    // finish setting up chart data
    chartData.setData(xvaluesShow, yvaluesShow);
    chartData.setSeriesLabels(seriesLShow);
    trendData.setData(xtrendShow, ytrendShow);
    trendData.setSeriesLabels(seriesLShow);

    // Modify trend line attributes
    JCChartStyle cs0, cs1;
    ChartDataView cdv0 = chart.getDataView(0);
    ChartDataView cdv1 = chart.getDataView(1);
    // Each trend line takes its series' line color with a distinct pattern and a black symbol, so
    // it pairs with its series on screen.
    for (int i = 0; i < show; i++) {
      cs0 = cdv0.getChartStyle(i);
      cs1 = cdv1.getChartStyle(i);
      cs1.setLineColor(cs0.getLineColor());
      cs1.setLinePattern(2);
      cs1.setSymbolShape(4);
      cs1.setSymbolColor(Color.black);
      if (cs0.getSymbolShape() == 7){
        // Trend charts are on a different dataview, so they take shape 7.
        // Set the shape back to its default.
        cs0.setSymbolShape(3);
      }
    }

    // Chart labels are rebuilt for both views after every page change.
    chart.getChartLabelManager().removeAllChartLabels();
    chart.makeLabels(0, yvalues);
    chart.makeLabels(1, yvalues);
    enableTimeLabels();
  }
  
  /**
   * Switches the x axis to time annotation with DATE_FORMAT_TIME_LABELS, counting from the epoch
   * in units of TIME_REPRESENTATION_ADJUST.
   */
  private void enableTimeLabels() {
    JCAxis xAxis = chart.getChartArea().getXAxis(0);
    xAxis.setAnnotationMethod(2);
    xAxis.setTimeFormat(DATE_FORMAT_TIME_LABELS);
    xAxis.setTimeFormatIsDefault(false,true);
    xAxis.setTimeBase(new Date(0));
    xAxis.setTimeUnit(TIME_REPRESENTATION_ADJUST);
  }

  /**
   * Process button clicks
   */
  public void actionPerformed(ActionEvent e) {
    // For subsystem and fabric performance reports the combo index maps through metricSummLevel,
    // so index 1 with levels [1,2,3] gives histType 2; otherwise the index is used as is. The
    // range goes into the request only while limit is checked and is zeroed otherwise.
    if (e.getSource() == generate) {
      if (grr.isSubsystemFabricPerformanceReport()) {
      	grr.histType = (byte)grr.metricSummLevel[ctype.getSelectedIndex()];
      } else {
      	grr.histType = (byte) ctype.getSelectedIndex();
      }
      
      chart.setXaxis( (short) (byte) ctype.getSelectedIndex());
      if (limit.isSelected())
        from.updateStartEndTime(to, grr);
      else {
        grr.startTime = 0;
        grr.endTime = 0;
      }
      GuiClient.doRequest(this, request);
    }
    else if (e.getSource() == limit) {
      fromL.setEnabled(limit.isSelected());
      from.setEnabled(limit.isSelected());
      toL.setEnabled(limit.isSelected());
      to.setEnabled(limit.isSelected());
    }
    else if (e.getSource() == prev) {
      // Prev stops at 0; next has no upper bound here, since it is disabled once no series remain
      // and subsetData turns an overrun into an empty page.
      first -= maxLines;
      if (first < 0)
        first = 0;
      subsetData();
    }
    else if (e.getSource() == next) {
      first += maxLines;
      subsetData();
    }
    else if (e.getSource() == trendButton) {
      // The text is compared by reference; it is only ever set from SHOW_TRENDS or HIDE_TRENDS, so
      // each click flips between the two.
      if (trendButton.getText() == SHOW_TRENDS) {
        trendButton.setText(HIDE_TRENDS);
        chart.getDataView(1).setDataSource(trendData);
        chart.setShowTrends(true);
      }
      else {
        trendButton.setText(SHOW_TRENDS);
        chart.getDataView(1).setDataSource(null);
        chart.setShowTrends(false);
      }
      subsetData();
    }
  }
  
  /**
   * Only swaps the button text and view 1's data source; the chart's trend flag is left as is, and
   * the page is redrawn only by changeViewTrends.
   */
  public void setViewTrends(boolean showTrends) {
      if (showTrends) {
        trendButton.setText(HIDE_TRENDS);
        chart.getDataView(1).setDataSource(trendData);
      }
      else {
        trendButton.setText(SHOW_TRENDS);
        chart.getDataView(1).setDataSource(null);
      } 
  }
  
  public void setXaxis(short xType){
    ctype.setSelectedIndex( xType ); 
  }
  
  public void changeViewTrends(boolean showTrends) {
    setViewTrends(showTrends);
    subsetData();
  }
  
  /**
   * Slot 0 is left null; slots 1 to 3 hold the flat arrays, not the grouped rows.
   */
  public Object[] getArrays() {
    Object[] result = new Object[4];
    result[1] = seriesL;
    result[2] = xvalues;
    result[3] = yvalues;
    return result;
  }
  
  /**
   * For subsystem and fabric performance reports inHistType is an index into metricSummLevel; the
   * page size is set before the request built in build is sent again.
   */
  public void regenerate(int inMaxLines, short inHistType) {
    if (grr.isSubsystemFabricPerformanceReport()) {
      grr.histType = (byte)grr.metricSummLevel[inHistType];
    } else {
      grr.histType = (byte)inHistType;
    }
    
    this.maxLines = inMaxLines;
    GuiClient.doRequest(this, request);
  }
  
  public void setMaxLines(int max) {
    this.maxLines = max;
  }
  
  public void setDDI(ReportingDDI inDdi) {
    this.ddi = inDdi;
  }
  
  public JCLabelGenerator getXLabelGenerator(){
          return xLabelMaker;
  }
  
  public boolean getBatch() {
    return batch;
  }
  
  /**
   * Removes any earlier chart or error first, so repeated responses do not stack components; a
   * status above 4 or missing data shows the error label.
   */
  public boolean initPanel(short status, Response response) {
    boolean result = true;
    
    panel.remove(error);
    panel.remove(chart);
    if (status > 4 || response.responseData == null) {
          panel.add(error, BorderLayout.CENTER);
          result = false;
    } 

    return result;
  }
  
  /**
   * Every new result starts at the first page, with trends and x-axis scale taken from the chart's
   * current options.
   */
  public void initSettings() {
    // reset starting index
    first = 0;
    ChartOptions co = chart.getCurrentSettings();
    setViewTrends(co.trends);
    if (!grr.isSubsystemFabricPerformanceReport())
      setXaxis(co.xaxisScale);
    else 
      setXaxis((short)(grr.histType - 1)); 
  }
  
  public GuiReportReq getReportReq() {
    return grr;
  }
  
  public void displayError() {
    panel.add(error, BorderLayout.CENTER);
  }
  
  public void addChart() {
    panel.add(chart, BorderLayout.CENTER);
  }

  /**
   * Format the chart data and initialize the chart
   */
  public void formatChartData() {
    // count the number of lines and points per line
    String lastLabel = " ";
    // First pass counts runs of equal labels and the longest run. For labels A, A, A, B, B this
    // gives 2 lines and maxpoints 3.
    int line = 0;
    int point = 0;
    maxpoints = 0;
    for (int i = 0; i < seriesL.length; i++) {
      if (!seriesL[i].equals(lastLabel)) {
        lastLabel = seriesL[i];
        line++;
        if (maxpoints < point)
          maxpoints = point;
        point = 0;
      }
      point++;
    }
    if (maxpoints < point)
      maxpoints = point;

    // create the arrays to do all the points
    seriesLAll = new String[line];
    xvaluesAll = new double[line][maxpoints];
    yvaluesAll = new double[line][maxpoints];

    // put the data into the array
    line = 0;
    point = 0;
    // seriesL must hold at least one entry, because its first label is read here without a check.
    seriesLAll[line] = seriesL[0];
    for (int i = 0; i < seriesL.length; i++) {
      // On a new label, the rest of the current row is padded with holes; in the example B's row
      // ends with one hole.
      if (!seriesL[i].equals(seriesLAll[line])) {
        while (point < maxpoints) {
          xvaluesAll[line][point] = holeValue;
          yvaluesAll[line][point] = holeValue;
          point++;
        }
        line++;
        point = 0;
        seriesLAll[line] = seriesL[i];
      }
      xvaluesAll[line][point] = xvalues[i];
      yvaluesAll[line][point] = yvalues[i];
      point++;
    }
    // Pads the last row, which the loop leaves unfinished.
    while (point < maxpoints) {
      xvaluesAll[line][point] = holeValue;
      yvaluesAll[line][point] = holeValue;
      point++;
    }

    // finish setting up chart data
    chartData.setName(sourceName);

    // create trend lines
    createTrendLines();

    // select the subset to use based on original settings
    subsetData();
  }
  
  public JButton getGenerateButton() {
    return generate;
  }
  
  public JCheckBox getLimitBox() {
    return limit;
  }
  
  public JButton getPrevButton() {
    return prev;
  }
  
  public JButton getNextButton() {
    return next;
  }
  
  public JButton getTrendButton() {
    return trendButton;
  }
  
  /**
   * Same steps as the generate branch of actionPerformed, for callers that drive the chart without
   * button events; the other Action methods below mirror their branches the same way.
   */
  public void generateAction() {
    if (grr.isSubsystemFabricPerformanceReport()) {
      grr.histType = (byte)grr.metricSummLevel[ctype.getSelectedIndex()];
    } else {
      grr.histType = (byte) ctype.getSelectedIndex();
    }
    
    chart.setXaxis( (short) (byte) ctype.getSelectedIndex());
    if (limit.isSelected())
      from.updateStartEndTime(to, grr);
    else {
      grr.startTime = 0;
      grr.endTime = 0;
    }
    GuiClient.doRequest(this, request);
  }
  
  public void limitAction() {
    fromL.setEnabled(limit.isSelected());
    from.setEnabled(limit.isSelected());
    toL.setEnabled(limit.isSelected());
    to.setEnabled(limit.isSelected());
  }
  
  public void prevAction() {
    first -= maxLines;
    if (first < 0)
      first = 0;
    subsetData();
  }
  
  public void nextAction() {
    first += maxLines;
    subsetData();
  }
  
  public void trendAction() {
    if (trendButton.getText() == SHOW_TRENDS) {
      trendButton.setText(HIDE_TRENDS);
      chart.getDataView(1).setDataSource(trendData);
      chart.setShowTrends(true);
    }
    else {
      trendButton.setText(SHOW_TRENDS);
      chart.getDataView(1).setDataSource(null);
      chart.setShowTrends(false);
    }
    subsetData();
  }
  
  public double getHoleValue() {
    return holeValue;
  }
  
  /**
   * Converts in place and skips null; 1500 milliseconds becomes 1.5.
   */
  public static void adjustTimeInSeconds(double[] timeAxisValues)  {
	  if ( timeAxisValues != null ) {
		  for ( int i=0; i<timeAxisValues.length; i++ ) {
			  timeAxisValues[i] /= TIME_REPRESENTATION_ADJUST;
		  }
	  }
	  
  }
  
  /**
   * Reverses adjustTimeInSeconds in place, so 1.5 becomes 1500; null is skipped.
   */
  public static void adjustTimeInMiliseconds(double[] timeAxisValues)  {
    if ( timeAxisValues != null ) {
            for ( int i=0; i<timeAxisValues.length; i++ ) {
                    timeAxisValues[i] *= TIME_REPRESENTATION_ADJUST;
            }
    }
  }

  
}
