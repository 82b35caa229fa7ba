/*
 * Displays report data as a JClass chart: it labels each data point, pages through points when
 * there are too many, and folds surplus series into one combined slice that can be drilled into.
 * The constructor resolves the chart ids from the report request, marks empty points on time
 * charts, and attaches the data source. It then gets saved chart settings, either passed in for
 * batch runs or fetched from the server, and hands them to showChart. For a shown, non-batch
 * chart, showChart wraps the chart in a panel whose paging controls run through addPagingControls,
 * then buildPage, then initOtherGraph and buildOtherPage. Every page rebuild swaps the data source
 * contents and recreates the labels through makeLabels.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.api.IMetric;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAreaChartFormat;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.gui.ChartCustomizationDialog;
import com.syrerio.itsrm.gui.ChartInfo;
import com.syrerio.itsrm.gui.ChartRegenerator;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class TJCStormChart
	extends JCChart
	implements ActionListener, JCPickListener, ChartRegenerator
{
	/**
	 * Label format code: a value of PERCENT (20) or more adds a percent prefix, and the remainder
	 * modulo 20 picks the value format; for example, 22 gives a percent plus a plain number.
	 */
	private int        yLabels;
	private int        xLabels;
	/**
	 * Number of points in series 0, set in addPagingControls; makeLabels reads it to set isOneRow.
	 */
	private int        seriesSize;
	private int        seriesCount;
	private JButton    next;
	private JButton    prev;
	private JButton    otherDetail;
	private JButton    otherUp;

	// page data
	private double allYSeries[][];
	private String allPointL[];
	private String allSeriesL[];
	/**
	 * Per-series arrays for the points on the current page; in "other" mode, one value per slice.
	 */
	private double pageYSeries[][];
	/**
	 * Index of the first point on the page; in "other" mode it is the single point being shown.
	 */
	private int    pageOffset;
	/**
	 * Points per page; -1 until the constructor reads maximumCharts, and forced to 1 in "other"
	 * mode.
	 */
	private int    graphsPerPage       = -1;
	private JCDefaultDataSource dataSource;
	private String defaultNextText;
	/**
	 * -1 means the chart is not in "other" mode; otherwise it is the index into the sorted series
	 * where the current drill-down level starts.
	 */
	private int otherOffset        = -1;
	/**
	 * Series values at pageOffset, sorted in descending order, one column each; pageAllSeriesL
	 * holds the matching labels.
	 */
	private double pageAllYSeries[][];
	private String pageAllSeriesL[];
	private String pagePointL[];
	/**
	 * Number of leading sorted values that are not HOLE_VALUE; only these take part in slices and
	 * the combined total.
	 */
	private int nonHoleSeriesCount;
	/**
	 * After buildOtherPage, this equals the index of the combined slice when one exists; pick
	 * compares against it.
	 */
	private int pageSeriesCount;
	/**
	 * Stack of earlier otherOffset values: otherDrillDown pushes onto it and the otherUp button
	 * pops from it.
	 */
	private LinkedInteger otherOffsetList;
	/**
	 * Series indices reordered by SizeComparator, so the data can be sorted without moving
	 * allYSeries.
	 */
	private MutableInteger sortIndices[];

	// constants
	static public final int NO_LABELS     = 0;
	static public final int SPACE         = 1;
	static public final int NUMBER        = 2;
	static public final int MILLISECONDS  = 3;
	static public final int DURATION      = 4;
	static public final int DATE          = 5;
	static public final int METRIC        = 6;
	static public final int PERCENT       = 20;
	/**
	 * Compared against sorted values in initOtherGraph; separate from holeValue, which comes from
	 * the data source.
	 */
	public static final int HOLE_VALUE    = -1;

	/**
	 * maxPerChart - 1: how many of the largest slices stay separate before the rest are combined.
	 */
	private int other_series_index;

	static private final DecimalFormat d0Fmt =
		new DecimalFormat();
	static private final DateFormat df =
		new SimpleDateFormat("d MMM yyyy HH:mm:ss");
	/**
	 * A single Date, reused for every date label instead of allocating one per label.
	 */
	static private Date date = new Date();

	private Object reportGenerator = null;

	private boolean settingsCustomized;
	private JCDefaultDataSource saveTrendData = null;
	private JPanel chartPanel = null;
	/**
	 * Reference to this chart for the inner mouse adapter, which passes it to the customization
	 * dialog.
	 */
	private Object thisObject = null;
	/**
	 * The defaults come from the caller; customSettings keeps the user's saved options and
	 * currentSettings is what is applied now. Both start as clones of the defaults.
	 */
	private ChartOptions defaultSettings = null;
	private ChartOptions customSettings  = null;
	private ChartOptions currentSettings = null;
	private int reportSubtype;
	private int chartId;
	private int chartSubtype;
	private ReportingDDI ddi;
	private GuiReportReq grr;
	private String title;
	private String suffix;
	private boolean show;
	private boolean batch;
	private boolean isOtherType = false;
	private boolean isOneRow    = false;

	private IMetric metric;

	/**
	 * The data source's marker for missing points, skipped in label totals and labels. When there
	 * is no data source it is NaN, and since NaN never equals a value, no point is skipped.
	 */
	private double holeValue ;
	
	static
	{
		d0Fmt.setMaximumFractionDigits(0);
	}

	public TJCStormChart(
			String inTitle,
			JCDefaultDataSource inDataSource,
			int inxLabels,
			int inyLabels,
			boolean inShow,
			ReportingDDI inDdi,
			GuiReportReq inGrr,
			String inSuffix,
			Object inReportGenerator,
			ChartOptions inDefaults)
	{
		this(inTitle,inDataSource,inxLabels,inyLabels,inShow,inDdi,inGrr,
		     inSuffix,inReportGenerator,inDefaults,null,null);
	}

	public TJCStormChart(
			String inTitle,
			JCDefaultDataSource inDataSource,
			int inxLabels,
			int inyLabels,
			boolean inShow,
			ReportingDDI inDdi,
			GuiReportReq inGrr,
			String inSuffix,
			Object inReportGenerator,
			ChartOptions inDefaults,
			GuiChartSettingsReq inGcsr)
	{
		this(inTitle,inDataSource,inxLabels,inyLabels,inShow,inDdi,inGrr,
		     inSuffix,inReportGenerator,inDefaults,inGcsr,null);
	}
	
	public TJCStormChart(String inTitle,
			JCDefaultDataSource inDataSource,
			int inxLabels,
			int inyLabels,
			boolean inShow,
			ReportingDDI inDdi,
			GuiReportReq inGrr,
			String inSuffix,
			Object inReportGenerator,
			ChartOptions inDefaults,
			GuiChartSettingsReq inGcsr,
			IMetric metric)
	{
		super(11);
		
		this.metric = metric;
		
		if (inDataSource != null)
			this.holeValue = inDataSource.getHoleValue();
		else
			this.holeValue = Double.NaN;
		
		thisObject = this;
		reportGenerator = inReportGenerator;
		ddi = inDdi;
		grr = inGrr;
		title = inTitle;
		suffix = inSuffix;
		show   = inShow;
		defaultSettings = inDefaults;

		// A supplied settings request marks a batch run; the settings are then used directly and
		// no server lookup is made.
		if (inGcsr != null)
			batch = true;
		// A positive chart subtype supplies the ids directly; otherwise the history subtype fields
		// are used, and only that branch sets chartSubtype.
		if (grr.chartSubtype > 0)
		{
			chartId = grr.chartSubtype;
			reportSubtype = grr.reportSubtype;
		}
		else
		{
			reportSubtype = grr.reportSubtypeOrig;
			chartId = grr.histSubtype;
			chartSubtype = grr.histSubtypeRange;
		}


		yLabels = inyLabels;
		xLabels = inxLabels;
		// Without a given title, one is built from the report class label, a colon and the subtype
		// label.
		if (title == null)
			title =
					MessageLog.getMessageNoID(
							GuiReportReq.guiClasses[grr.reportType][2]) +
					GuiUtil.getString("COLON") +
					MessageLog.getMessageNoID(
							GuiReportReq.subtypeTreeLabels[grr.reportSubtype][0]);

		if (suffix != null)
			title = title + " - " + suffix;

		// Only charts that are not shown get the header text here; shown charts get their title
		// through ddi in showChart.
		if (!show)
			((JLabel)getHeader()).setText(title);

		// The title is written into the defaults before cloning, so the current and custom copies
		// carry it too.
		defaultSettings.title = title;
		graphsPerPage = defaultSettings.maximumCharts;
		currentSettings = (ChartOptions)defaultSettings.clone();
		customSettings =  (ChartOptions)defaultSettings.clone();

		ChartDataView dView = getDataView(0);
		getLegend().setVisible(true);

		int row = 0;
		int count=0, numSeries=0;
		double[] ySeries=null;
		
		// Null point labels are dropped, so when any are null, the indices of pointLs no longer
		// line up with the y series.
		ArrayList<String> allPointsNotNULL = new ArrayList<String>();
		if (inDataSource.getPointLabels() != null)
		for ( String str : inDataSource.getPointLabels() )
		{
			if ( str != null)
				allPointsNotNULL.add(str);
		}
		
		String[] pointLs = allPointsNotNULL.toArray(new String[allPointsNotNULL.size()]);
		
		if (pointLs != null) row = pointLs.length;
		numSeries = inDataSource.getNumSeries();
		

		// A point counts as empty when every series is 0 there. The scan stops at the first null
		// or too-short series and leaves the point marked empty, even if a later series has data
		// there.
		for (int r = 0; r < row; r++)
		{
			boolean noData = true;
			
			for (int i = 0; i < numSeries; i++)
			{
				ySeries = inDataSource.getYSeries(i);
				if (ySeries == null || ySeries.length <= r) break;
				
				
				 if (ySeries[r] != 0.0) 
				{
					noData = false;
					break;
				}
			}
			// time charts show a "no data" label for empty points
			if (noData && inDefaults.chartType == 1)
			{
				// Each empty-point note goes 20 px below the previous one: (200,40), then
				// (200,60), and so on. The point's own label is blanked.
				JCChartLabel c1  = new JCChartLabel( pointLs[r] + " - " +MessageLog.getMessageNoID("STG0020M"));
				pointLs[r] = "";
				c1.setAttachMethod(1);
				c1.setCoord(new Point(200,40+20*(count++)));
				getChartLabelManager().addChartLabel(c1);
			}
		} 
		
		dView.setDataSource(inDataSource);
		
		addMouseListener(new MyMouseAdapter());

		setAllowUserChanges(true);
		setTrigger(0, new EventTrigger(1, 0));
		setTrigger(1, new EventTrigger(2, 5));
		// setGraphType returns at once for type 0, so the data view type is set here for that
		// case.
		if (defaultSettings.chartType == 0)
			dView.setChartType(0);
		setGraphType(defaultSettings.chartType);
		getHeader().setVisible(true);

		if (batch)
			showChart(inGcsr, true);
		else
		{
			// Builds a lookup for this user's saved settings for this report, chart and batch,
			// with no options given. It is sent synchronously, and the settings in the response go
			// to showChart.
			GuiChartSettingsReq gcsr    = new GuiChartSettingsReq();
			gcsr.reportId = grr.reportType;
			gcsr.chartId = chartId;
			gcsr.chartSubtype = chartSubtype;
			gcsr.reportSubtype = reportSubtype;
			gcsr.creator = GuiMain.getUserName();
			gcsr.batchId = grr.batchId;
			gcsr.reqType = 4;
			gcsr.options = null;

			Request      r       = new Request();
			Response     resp    = null;
			r.typeCode = RequestCode.STORM_GUI;
			r.serviceName = RequestCode.serviceNames[r.typeCode];
			r.subType = 59;
			r.userName = GuiMain.getUserName();
			r.flags = Request.MUST_COMPLETE;
			r.requestData = gcsr;
			resp = GuiClient.doSynchronousRequest(r);
			GuiChartSettingsReq req = null;
			req = (GuiChartSettingsReq)resp.responseData;
			// For history charts with a ddi, the ddi's current title replaces the title in all
			// three settings objects before showChart applies them.
			if (reportGenerator instanceof HistoryChart)
			if (ddi != null)
			{
				defaultSettings.title = ddi.getChartTitle();
				currentSettings.title = defaultSettings.title;
				customSettings.title = defaultSettings.title;
			}
			showChart(req, false);
		}
	}

	public void setShowTrends(boolean showTrends)
	{
		currentSettings.trends = showTrends;
	}


	public void setXaxis(short x)
	{
		currentSettings.xaxisScale = x;
	}

	private class MyMouseAdapter extends MouseAdapter implements ActionListener
	{
		private int popupRow;

		/**
		 * The popup is checked on both press and release because which event is the popup trigger
		 * depends on the platform.
		 */
		public void mousePressed(MouseEvent event)
		{
			checkPopup(event);
		}

		public void mouseReleased(MouseEvent event)
		{
			checkPopup(event);
		}

		private void checkPopup(MouseEvent event)
		{
			if (event.isPopupTrigger())
			{
				JPopupMenu menu = new JPopupMenu();
				JMenuItem  mi   = menu.add(
										  GuiUtil.getString("CUSTOMIZE_THIS_CHART"));

				mi.setActionCommand("Customize");
				mi.addActionListener(this);
				menu.show(event.getComponent(), event.getX(), event.getY());
			}
		}

		/**
		 * The dialog gets the current, default and custom settings together, so it can compare
		 * them and update this chart through thisObject.
		 */
		public void actionPerformed(ActionEvent e)
		{
			ChartCustomizationDialog cd =
					new ChartCustomizationDialog(
											GuiMain.pGuiMain,
											reportGenerator,
											thisObject,
											GuiUtil.getString(
													"CHART_CUSTOMIZATION"),
											currentSettings,
											defaultSettings,
											customSettings,
											grr.reportType,
											reportSubtype,
											chartId,
											chartSubtype,
											grr.batchId,
											false,
											grr.chartSubtype == 0,
											grr.productCode == 2,
											isOtherType,
											isOneRow);
			GuiUtil.centerDialog(cd);
			cd.displayDialog();
		}
	}

	/**
	 * Adds one chart label per non-hole value of each series in the view. For each point it first
	 * totals the non-hole values across all series for percentages. It then builds the text: an
	 * optional percent, the value in the format set by yLabels, and an optional date. Example:
	 * yLabels 22, values 30 and 10, not chart type 0: the total is 40 and the first label reads "
	 * 75 %    30 ".
	 */
	public void makeLabels(int dataView)
	{
		// Recomputed from ChartInfo on every call, and each page rebuild calls this method.
		isOtherType = (new ChartInfo().isOtherTypeChart(grr.reportType, reportSubtype, chartId) ? true : false);
		if (seriesSize == 1) isOneRow = true;

		ChartDataView cdv = getDataView(dataView);

		if (cdv == null) return;

		getChartLabelManager();

		// With neither label format set, no labels are made.
		if (yLabels == NO_LABELS && xLabels == NO_LABELS)
			return;

		ChartDataViewSeries[] series = (ChartDataViewSeries[])getDataView(dataView).getSeries().toArray(
				new ChartDataViewSeries[0]);

		if (series == null || series.length == 0) return;

		StringBuffer  buf = new StringBuffer(40);
		NumberFormat  nf  = NumberFormat.getInstance();

		nf.setMaximumFractionDigits(1);

		double        d   = 0;
		int           yLabelType = 0;
		// Walks the points up to the last point of the first series and reads the other series at
		// the same index.
		for (int j = 0; j <= series[0].getLastPoint(); j++)
		{
			double total = 0;
			for (int i = 0; i < series.length; i++)
				if (series[i].getY(j) != holeValue)
					total += series[i].getY(j);
			for (int i = 0; i < series.length; i++)
			{
				buf.setLength(0);
				double y = series[i].getY(j);
				buf.append(" ");
				if (y != holeValue)
				{
					yLabelType = yLabels % PERCENT;
					if (yLabels >= PERCENT)
					{
						// Chart type 0 treats y as already a percent and rounds it half up, so
						// 49.6 shows as 50.
						if (getDataView(0).getChartType() == 0)
						{
							buf.append((int)(y + 0.5));
						}
						else
						{
							d = y * 100 / total;
							buf.append(nf.format(d));
						}
						buf.append(" %    ");
					}
					if (yLabelType == SPACE)
					{
						buf.append(GuiUtil.formatBytes((long)y));
					}
					else if (yLabelType == NUMBER)
					{
						buf.append(d0Fmt.format(y));
					}
					else if (yLabelType == DURATION)
					{
						buf.append(TableCellRenderers.formatDuration((int)y));
					}
					else if (yLabelType == MILLISECONDS)
					{
						buf.append(d0Fmt.format(y));
						buf.append(" ms");
					}
					else if (yLabelType == METRIC)
					{
						// Metric labels are prefixed with the series label on date axes; otherwise
						// they use the point label from dataSource, which is only set once
						// addPagingControls has run.
						if (xLabels == DATE)
						{
						if (series[i].getLabel() != null)
							buf.append(series[i].getLabel() + "   ");
						}
						else
						{
							if ( dataSource != null && dataSource.getPointLabels() != null)
							{
								String[] pl = dataSource.getPointLabels();
								buf.append(pl[j] + "   ");
							}							
						}
						formatMetricValue(buf, y);
					}

					double x = series[i].getX(j);
					// x holds seconds, so it is scaled to milliseconds for the Date. A negative y
					// blanks the whole label to one space, but the label is still added.
					if (xLabels == DATE)
					{
						if (yLabels != NO_LABELS) buf.append("   ");
						date.setTime((long)x * 1000);
						buf.append(df.format(date));
						if (y < 0)
						{
							int len = buf.length();
							buf.replace(0, len, " ");
						}
					}

					buf.append(" ");

					String label            = buf.toString();
					JCChartLabel cl = new JCChartLabel(label);

					// Each label is tied to its point and series, so it follows the data;
					// hoverText decides whether it is a dwell label.
					cl.setDataIndex(new JCDataIndex(j, series[i]));
					cl.setDataView(getDataView(dataView));
					cl.setAttachMethod(3);
					cl.setAnchor(10);
					cl.setDwellLabel(currentSettings.hoverText);
					getChartLabelManager().addChartLabel(cl);
				}
			}
		}
	} //end makeLabels


	/**
	 * Builds the same labels as makeLabels(int), except that batch runs leave out the date text.
	 */
	public void makeLabels(int dataView, double[] yvalues)
	{
		isOtherType = (new ChartInfo().isOtherTypeChart(grr.reportType, reportSubtype, chartId) ? true : false);
		if (seriesSize == 1) isOneRow = true;

		ChartDataView cdv = getDataView(dataView);

		if (cdv == null) return;

		getChartLabelManager();

		if (yLabels == NO_LABELS && xLabels == NO_LABELS)
			return;

		ChartDataViewSeries[] series = (ChartDataViewSeries[])getDataView(dataView).getSeries().toArray(
				new ChartDataViewSeries[0]);

		if (series == null || series.length == 0) return;

		StringBuffer  buf = new StringBuffer(40);
		NumberFormat  nf  = NumberFormat.getInstance();

		nf.setMaximumFractionDigits(1);

		double        d   = 0;
		int           yLabelType = 0;
		for (int j = 0; j <= series[0].getLastPoint(); j++)
		{
			double total = 0;
			for (int i = 0; i < series.length; i++)
				if (series[i].getY(j) != holeValue)
					total += series[i].getY(j);
			for (int i = 0; i < series.length; i++)
			{
				buf.setLength(0);
				double y = series[i].getY(j);
				if ( y != holeValue)
				{
				buf.append(" ");
				yLabelType = yLabels % PERCENT;
				if (yLabels >= PERCENT)
				{
					if (getDataView(0).getChartType() == 0)
					{
						buf.append((int)(y + 0.5));
					}
					else
					{
						d = y * 100 / total;
						buf.append(nf.format(d));
					}
					buf.append(" %    ");
				}
				if (yLabelType == SPACE)
				{
					buf.append(GuiUtil.formatBytes((long)y));
				}
				else if (yLabelType == NUMBER)
				{
					buf.append(d0Fmt.format(y));
				}
				else if (yLabelType == DURATION)
				{
					buf.append(TableCellRenderers.formatDuration((int)y));
				}
				else if (yLabelType == MILLISECONDS)
				{
					buf.append(d0Fmt.format(y));
					buf.append(" ms");
				}
				else if (yLabelType == METRIC)
				{
					if (xLabels == DATE)
					{
					if (series[i].getLabel() != null)
						buf.append(series[i].getLabel() + "   ");
					}
					else
					{
						if ( dataSource != null && dataSource.getPointLabels() != null)
						{
							String[] pl = dataSource.getPointLabels();
							buf.append(pl[j] + "   ");
						}							
					}
					formatMetricValue(buf, y);
				}

				double x = series[i].getX(j);
				if (xLabels == DATE)
				{
					if (yLabels != NO_LABELS) buf.append("   ");
					date.setTime((long)x * 1000);
					if (!batch) buf.append(df.format(date));
					if (y < 0)
					{
						int len = buf.length();
						buf.replace(0, len, " ");
					}
				}

				buf.append(" ");

				String label            = buf.toString();
				JCChartLabel cl = new JCChartLabel(label);

				cl.setDataIndex(new JCDataIndex(j, series[i]));
				cl.setDataView(getDataView(dataView));
				cl.setAttachMethod(3);
				cl.setAnchor(10);
				cl.setDwellLabel(currentSettings.hoverText);
				getChartLabelManager().addChartLabel(cl);
			}
		}
	}
}
	//end makeLabels
	

	
	public void formatMetricValue(StringBuffer buf, double y) {
		// The value is wrapped with this chart's metric, which is null when the shorter
		// constructors are used, and rendered as metric text.
		MetricValue metricValue = new MetricValue(new Double(y), metric);
		buf.append(TableCellStrings.MetricRenderer(metricValue,false));
	}

	/**
	 * Sets up paging or "other" controls only for the pageable data view types (9, 10, 11, 12),
	 * then shows the first page. Returns false when nothing was set up, and the caller must then
	 * make the labels itself.
	 */
	private boolean addPagingControls(JPanel panel)
	{
		GridBagConstraints gbc = null;
		ChartDataView      dView   = getDataView(0);
		int chartType = dView.getChartType();
		if (chartType != 11 &&
		    chartType != 9 &&
		    chartType != 10 &&
		           chartType != 12)
		{
			return false;
		}

		dataSource = (JCDefaultDataSource)dView.getDataSource();

		seriesSize = dataSource.getYSeries(0).length;  //size of a row
		seriesCount = dataSource.getNumSeries(); //count of all series

		allPointL  = dataSource.getPointLabels();
		allSeriesL = dataSource.getSeriesLabels();

		if (seriesSize == 1) isOneRow = true;

		// Rows start empty here; buildPage allocates them for each page.
		pageYSeries = new double[seriesCount][0];
		allYSeries = new double[seriesCount][seriesSize];
		for(int i=0;i<seriesCount;i++)
		{
			allYSeries[i] = dataSource.getYSeries(i);
		}
		
		sortIndices = new MutableInteger[seriesCount];
		pageAllYSeries = new double[seriesCount][1];
		pageAllSeriesL = new String[seriesCount];
		if (allPointL != null)
		{
			pagePointL = new String[1];

		}

		isOtherType = (new ChartInfo().isOtherTypeChart(grr.reportType, reportSubtype, chartId) ? true : false);
		otherOffset = -1;

		// More series than maxPerChart switches to "other" mode: one point per page, drill buttons
		// at the bottom, and picks on slices. Example: maxPerChart 5 with 12 series keeps the 4
		// largest slices and combines the rest.
		if (seriesCount > currentSettings.maxPerChart)
		{
			isOtherType = true;
			other_series_index = currentSettings.maxPerChart - 1;

			setTrigger(2, new EventTrigger(0, 4));
			addPickListener(this);

			graphsPerPage = 1;
			otherOffset = 0;
			otherDetail = new JButton(MessageLog.getMessageNoID("STG4157L"));
			otherDetail.addActionListener(this);
			GuiUtil.setAccessible(
						   otherDetail, otherDetail.getText(),
						   otherDetail.getText());
			otherUp = new JButton(MessageLog.getMessageNoID("STG4158L"));
			otherUp.addActionListener(this);
			GuiUtil.setAccessible(
						   otherUp, otherUp.getText(), otherUp.getText());
			JPanel otherPanel = new JPanel();

			otherPanel.setLayout(new GridBagLayout());
			gbc = new GridBagConstraints();
			gbc.insets.top    = 2;
			gbc.insets.bottom = 4;
			gbc.insets.left   = 4;
			otherPanel.add(otherDetail, gbc);
			gbc.gridwidth = 0;
			otherPanel.add(otherUp, gbc);
			panel.add(otherPanel, BorderLayout.SOUTH);
		}
		else if (seriesSize <= graphsPerPage)
		{
			return false;
		}

		// In "other" mode graphsPerPage is 1, so prev/next appear whenever there is more than one
		// point.
		if (seriesSize > graphsPerPage)
		{
			next = new JButton();
			prev = new JButton();

			defaultNextText = MessageLog.getMessageNoID("STG4156L",Integer.toString(graphsPerPage));
			next.addActionListener(this);
			next.setText(defaultNextText);
			GuiUtil.setAccessible(
						   next, next.getText(), next.getText());
			prev.setText
			( MessageLog.getMessageNoID("STG4155L",Integer.toString(graphsPerPage)));
			prev.addActionListener(this);
			GuiUtil.setAccessible(
						   prev, prev.getText(), prev.getText());
			JPanel buttonPanel = new JPanel();

			buttonPanel.setLayout(new GridBagLayout());
			if (gbc == null)
			{
				gbc = new GridBagConstraints();
			}
			// Reuses the constraints: gridwidth 1 for prev, then 0 (REMAINDER) for next, so both
			// buttons sit on one row.
			gbc.insets.top = gbc.insets.bottom = 2;
			gbc.insets.left = 4;
			gbc.gridwidth = 1;
			buttonPanel.add(prev, gbc);
			gbc.gridwidth = 0;
			buttonPanel.add(next, gbc);
			panel.add(buttonPanel, BorderLayout.NORTH);
		}

		pageOffset = 0;
		buildPage();

		return true;
	}

	/**
	 * Copies the point window starting at pageOffset into the data source. Example: 25 points, 10
	 * per page: offsets 0, 10 and 20. At offset 10, 10 < 15 so there are more pages, and next says
	 * 5. At 20 the page holds 5 points and next is disabled.
	 */
	private void buildPage()
	{
		boolean morePages = (pageOffset < (seriesSize - graphsPerPage));
		int     pageSize;

		if (morePages)
		{
			pageSize = graphsPerPage;
		}
		else
		{
			pageSize = seriesSize - pageOffset;
		}

		// The buttons exist only when addPagingControls created them; prev and next are disabled
		// at the ends, which keeps pageOffset in range.
		if (next != null)
		{
			prev.setEnabled(pageOffset > 0);
			next.setEnabled(morePages);
			if (morePages)
			{
				int remainder = seriesSize - (pageSize + pageOffset);
				if (remainder < graphsPerPage)
					next.setText(MessageLog.getMessageNoID("STG4156L",Integer.toString(remainder)));
				else
					next.setText(defaultNextText);
			}
		}

		// In "other" mode the page is the single point at pageOffset, built by initOtherGraph.
		if (otherOffset >= 0)
		{
			initOtherGraph();
			return;
		}

		pagePointL     = new String[pageSize];

		for (int i=0;i<seriesCount;i++)
			pageYSeries[i] = new double[pageSize];

		for (int i = 0; i < pageSize; i++)
		{
			int allIndex = i + pageOffset;

			// setting pointLabels
			pagePointL[i] = allPointL[allIndex];

			// setting Yseries data
			for(int j=0;j<seriesCount;j++)
			{
				pageYSeries[j][i] = allYSeries[j][allIndex];	
			}
			
		}
		
		// Set datasource and update labels
		dataSource.setData((double[][])null, pageYSeries);
		dataSource.setPointLabels(pagePointL);
		getChartLabelManager().removeAllChartLabels();
		makeLabels(0);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == next)
		{
			pageOffset += graphsPerPage;
			buildPage();
		}
		else if (e.getSource() == prev)
		{
			pageOffset -= graphsPerPage;
			buildPage();
		}
		else if (e.getSource() == otherDetail)
		{
			otherDrillDown();
		}
		else if (e.getSource() == otherUp)
		{
			// Goes back one drill level. otherUp is enabled only when otherOffset > 0, which
			// happens only after a push, so the stack is not empty here.
			otherOffset = otherOffsetList.value;
			otherOffsetList = otherOffsetList.next;
			buildOtherPage();
		}
	}

	/**
	 * Saves the current level, then moves past the slices shown on their own, so the combined
	 * slice's members become the next page.
	 */
	private void otherDrillDown()
	{
		LinkedInteger li = new LinkedInteger(otherOffset);

		li.next         = otherOffsetList;
		otherOffsetList = li;
		otherOffset += pageSeriesCount;
		buildOtherPage();
	}

	/**
	 * Each new point restarts drilling at the top level, with the series sorted by their value at
	 * that point.
	 */
	private void initOtherGraph()
	{
		otherOffset = 0;
		otherOffsetList = null;     // clear level list

		// create an index to sort the data
		for (int i = 0; i < seriesCount; i++)
		{
			sortIndices[i] = new MutableInteger(i);
		}
		Arrays.sort(sortIndices, new SizeComparator());

		for (int i = 0; i < seriesCount; i++)
		{
			// sorted values of the current point only
			pageAllYSeries[i][0] = allYSeries[sortIndices[i].value][pageOffset];
			pageAllSeriesL[i] = allSeriesL[sortIndices[i].value];
		}

		nonHoleSeriesCount = 0;
		// Stops at the first value equal to HOLE_VALUE; with the descending sort, series holding
		// -1 come after all larger values.
		while (nonHoleSeriesCount < seriesCount &&
		       pageAllYSeries[nonHoleSeriesCount][0] != HOLE_VALUE)
		{
			nonHoleSeriesCount++;
		}
		buildOtherPage();
	}

	/**
	 * Fills the page from the sorted values starting at otherOffset. Example: 12 values, offset 0,
	 * maxPerChart 5: 12 > 5, so slices 0–3 are kept and 4–11 are summed into a fifth slice.
	 * Drilling moves to offset 4, giving slices 4–7 plus a combined 8–11. At offset 8, four values
	 * fit and no combined slice is made.
	 */
	private void buildOtherPage()
	{
		int pageAllIndex = 0;
		pageSeriesCount = nonHoleSeriesCount - otherOffset;

		boolean needOtherCategory = pageSeriesCount > currentSettings.maxPerChart;
		int otherCount;

		otherDetail.setEnabled(needOtherCategory);
		otherUp.setEnabled(otherOffset > 0);

		if (needOtherCategory)
		{
			double total = 0.0;
			for (int i = otherOffset; i < nonHoleSeriesCount; i++)
				total += pageAllYSeries[i][0];

			double onePctOfPie = total / 100.0;
			double ninetyFivePctOfPie = total * .95;
			double halfOfFirstSlice = pageAllYSeries[otherOffset][0] / 50.0;

			otherCount = 1;
			double subTotal = 0.0;
			pageSeriesCount = 0;
			while (pageSeriesCount < other_series_index)
			{
				pageAllIndex = pageSeriesCount + otherOffset;
				double sliceValue = pageAllYSeries[pageAllIndex][0];

				subTotal += sliceValue;
				pageSeriesCount++;
			}
			pageSeriesCount++; // plus one for combined other value
		}
		else
		{
			otherCount = 0;
		}

		// create data arrays
		pageYSeries =
				new double[pageSeriesCount][1];
		String[] pageSeriesL = new String[pageSeriesCount];
		// pagePointL was allocated with length 1 in addPagingControls, and in "other" mode
		// buildPage returns before reallocating it.
		if (allPointL != null)
		{
			pagePointL[0] = allPointL[pageOffset];
		}

		// copy other categories
		if (needOtherCategory)
			pageSeriesCount--;      // compensate for combined other value

		for (int i = 0; i < pageSeriesCount; i++)
		{
			pageAllIndex = i + otherOffset;
			pageYSeries[i][0] = pageAllYSeries[pageAllIndex][0];
			pageSeriesL[i]  = pageAllSeriesL[pageAllIndex];
		}

		if (otherCount != 0)
		{
			// calculate combined other value
			double otherYSeries = 0.0;

			// pageAllIndex still holds the last copied index, so the pre-increment starts the sum
			// at the first value not shown separately.
			for (pageAllIndex++; pageAllIndex < nonHoleSeriesCount; pageAllIndex++)
			{
				otherYSeries += pageAllYSeries[pageAllIndex][0];
			}

			// set combined other data item
			pageYSeries[pageSeriesCount][0] = otherYSeries;
			pageSeriesL[pageSeriesCount]    = MessageLog.getMessageNoID("STG2051L");
		}

		// Set datasource and update labels
		dataSource.setData((double[][])null, pageYSeries);
		dataSource.setPointLabels(pagePointL);
		dataSource.setSeriesLabels(pageSeriesL);
		getChartLabelManager().removeAllChartLabels();
		makeLabels(0);
	}

	/**
	 * A pick on the combined slice, whose index equals pageSeriesCount, drills down just like the
	 * detail button.
	 */
	public void pick(JCPickEvent e)
	{
		JCDataIndex di = e.getPickResult();

		if (di == null)
			return;
		int series = di.getSeriesIndex();

		if (series == pageSeriesCount && otherDetail.isEnabled())
			otherDrillDown();
	}

	/**
	 *
	 * This class is used to sort chart series based on
	 * the y values in the current page of data. A modified
	 * MutableInteger array allows us to keep track of sorted
	 * order without disturbing the original data.
	 */
	private class SizeComparator
		implements Comparator
	{
		/**
		 * Sorts in descending order of each series' value at pageOffset: values 3 and 7 put the
		 * series with 7 first.
		 */
		public int compare(Object o1, Object o2)
		{
			double a = allYSeries[((MutableInteger)o1).value][pageOffset];
			double b = allYSeries[((MutableInteger)o2).value][pageOffset];

			if (a > b)
				return -1;
			return (a == b) ? 0 : 1;
		}
	}


	/**
	 * History charts label a second data view as well, so both are rebuilt after the hover setting
	 * changes.
	 */
	private void changeLabels(boolean showDwell)
	{
		currentSettings.hoverText = showDwell;

		getChartLabelManager().removeAllChartLabels();
		makeLabels(0);
		if (reportGenerator instanceof HistoryChart)
		{
			makeLabels(1);
		}
	}

	/**
	 * Restores the full data and labels, then rebuilds the panel and controls for the new page
	 * size. It needs chartPanel, which is only created when showChart displayed the chart.
	 */
	public void regenerate(int inGraphsPerPage)
	{
		graphsPerPage = inGraphsPerPage;
		dataSource.setData((double[][])null, allYSeries);
		dataSource.setPointLabels(allPointL);
		dataSource.setSeriesLabels(allSeriesL);

        chartPanel.removeAll();
        chartPanel.add(this, BorderLayout.CENTER);
        chartPanel.setVisible(true);
        addPagingControls(chartPanel);
        chartPanel.invalidate();
        chartPanel.validate();
	}

	/**
	 * Maps option types 1–9 to JClass chart types and orientation. Type 0 leaves the view alone,
	 * and other values only set the 3D defaults. 1: type 11 with more depth and elevation. 2/3:
	 * type 9, inverted or not. 4–7: type 10, with 100% stacking on 6 and 7. 8/9: type 12.
	 */
	public void setGraphType(int type)
	{
		ChartDataView dView = getDataView(0);

		if (type == 0)
			return;

		// 3D defaults come first so that type 1 can override depth and elevation.
		getChartArea().setDepth(5);
		getChartArea().setElevation(5);
		getChartArea().setRotation(10);
		if (type == 1)
		{
			dView.setChartType(11);
			getChartArea().setDepth(10);
			getChartArea().setElevation(45);
		}
		else if (type == 2)
		{
			dView.setChartType(9);
			dView.setInverted(true);
			dView.getXAxis().setReversed(true);
		}
		else if (type == 3)
		{
			dView.setChartType(9);
			dView.setInverted(false);
			dView.getXAxis().setReversed(false);
		}
		else if (type == 4)
		{
			dView.setChartType(10);
			((JCBarChartFormat)dView.getChartFormat()).set100Percent(false);
			dView.setInverted(true);
		}
		else if (type == 5)
		{
			dView.setChartType(10);
			((JCBarChartFormat)dView.getChartFormat()).set100Percent(false);
			dView.setInverted(false);
		}
		else if (type == 6)
		{
			dView.setChartType(10);
			((JCBarChartFormat)dView.getChartFormat()).set100Percent(true);
			dView.setInverted(true);
		}
		else if (type == 7)
		{
			dView.setChartType(10);
			((JCBarChartFormat)dView.getChartFormat()).set100Percent(true);
			dView.setInverted(false);
		}
		else if (type == 8)
		{
			dView.setChartType(12);
			((JCAreaChartFormat)dView.getChartFormat()).set100Percent(false);
			dView.setInverted(true);
		}
		else if (type == 9)
		{
			dView.setChartType(12);
			((JCAreaChartFormat)dView.getChartFormat()).set100Percent(false);
			dView.setInverted(false);
		}
	}

	public void showHover(boolean showH)
	{
		changeLabels(showH);
	}


	/**
	 * Saved custom options, when present, replace the current settings, page size, chart type and
	 * title.
	 */
	private void showChart(GuiChartSettingsReq chartSettings, boolean isBatch)
	{
		settingsCustomized = false;
		if (chartSettings != null)
		{
			ChartOptions cs = chartSettings.options;
			if (cs != null)
			{
				settingsCustomized = true;
				customSettings = (ChartOptions)cs.clone();
			}
		}

		if (settingsCustomized)
		{
			currentSettings = (ChartOptions)customSettings.clone();
			graphsPerPage = currentSettings.maximumCharts;
			setGraphType(currentSettings.chartType);
			title = new String(customSettings.title);
			if (suffix != null)
				title = title + " - " + suffix;
			if (!isBatch)
			{
				// With a ddi the title goes through it, otherwise onto the header; untabbed ddis
				// also update the header.
				if (ddi != null)
					ddi.setChartTitle(title);
				else
					((JLabel)getHeader()).setText(title);
				if (ddi instanceof UnTabbedReportingDDI)
					((JLabel)getHeader()).setText(title);
			}
		}

		// Only shown, non-batch charts get a panel with paging and are added to the ddi; all
		// others just get labels.
		if (show && !isBatch)
		{
			chartPanel = new JPanel();
			chartPanel.setLayout(new BorderLayout());
			chartPanel.add(this, BorderLayout.CENTER);
			if (!addPagingControls(chartPanel))
				// if no paging controls added,
				// call makeLabels here.
				makeLabels(0);
			ddi.addChart(grr, chartPanel, title);
		}
		else
			makeLabels(0);

		// History charts use the page size as their line limit. Unless this is a subsystem fabric
		// report, the x-axis scale is written into the request, and the report request is sent
		// outside batch runs.
		if (reportGenerator instanceof HistoryChart)
		{
			((HistoryChart)reportGenerator).setMaxLines(graphsPerPage);
			if (!grr.isSubsystemFabricPerformanceReport())
				grr.histType = (byte)currentSettings.xaxisScale;
			if (!isBatch)
				GuiClient.doRequest(
						(HistoryChart)reportGenerator,
						new GuiReportRequest(grr));
		}
	}

	public boolean areSettingsCustomized()
	{
		return settingsCustomized;
	}

	public void setSettingsCustomized(boolean customized)
	{
		settingsCustomized = customized;
	}

	/**
	 * Stores the given object itself, so later changes to it show up in this chart.
	 */
	public void setCurrentSettings(ChartOptions co)
	{
		currentSettings = co;
	}

	public ChartOptions getCurrentSettings()
	{
		return currentSettings;
	}

	public void setCustomSettings(ChartOptions co)
	{
		customSettings = co;
	}

	/**
	 * ddi.setChartTitle reports whether it placed the title; if not, or if there is no ddi, the
	 * header gets it.
	 */
	public void setTitle(String newTitle)
	{
		title = newTitle;
		if (suffix != null)
			title = title + " - " + suffix;
		boolean titleSet = false;
		if (ddi != null)
			titleSet = ddi.setChartTitle(title);
		if (!titleSet)
			((JLabel)getHeader()).setText(title);
		
	}
}
