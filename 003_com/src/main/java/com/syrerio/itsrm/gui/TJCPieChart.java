/*
 * Shows a pie chart built from a prepared data source, with settings that can be customised and
 * are stored on the server. The constructor sets up the header, legend and data view, then sends a
 * chart-settings request with this chart as the requestor. handleResponse picks the server's
 * customised options or a copy of the defaults, then applies the chart type and title. It builds
 * the data-point labels and, when asked, shows the chart through ddi. The right-click menu opens
 * ChartCustomizationDialog with the three settings objects. Those objects stay null until
 * handleResponse has run, and the dialog can call back through the setters and showHover.
 */
package com.syrerio.itsrm.gui;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAreaChartFormat;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * This class implements Pie Charts in the GUI.
 */
public class TJCPieChart extends JCChart implements GuiRequestor, ChartRegenerator {

	/**
	 * Display information used to show the chart panel to the user.
	 */
    public DataDisplayInfo ddi;
    
    /**
     * Label mode: no data point labels.
     */
    public static final int NO_LABELS = 0;
    
    /**
     * Label mode: values formatted as byte sizes.
     */
    public static final int SPACE = 1;
    
    /**
     * Label mode: values formatted as plain numbers.
     */
    public static final int NUMBER = 2;
    
    /**
     * Label mode flag: percentage of the point total, added to another mode.
     */
    public static final int PERCENT = 20;
    
    /**
     * Static and shared by all charts; only the NUMBER label mode uses it, with the default
     * pattern.
     */
    private static final DecimalFormat d0Fmt = new DecimalFormat();
    /**
     * The caller's object itself, not a copy; the constructor writes its title and both chart
     * limits.
     */
    private ChartOptions defaultSettings;
    private ChartOptions currentSettings;
    /**
     * Either a clone of the server's options or a clone of the defaults. currentSettings is cloned
     * again from it.
     */
    private ChartOptions customSettings;
    private int reportType;
    private int reportSubtype;
    private int chartId;
    private int chartSubtype;
    private int batchId;

    /**
     * Set true only when the server returned options, or later through setSettingsCustomized.
     */
    private boolean settingsCustomized;
    private boolean showDwellLabels;

    /**
     * A base mode of NO_LABELS, SPACE or NUMBER, with PERCENT added to prefix a percentage. For
     * example, 22 gives a percent followed by a plain number.
     */
    private int labels;
    private boolean show;
    
    private TJCPieChart thisObject;
	
	private String title;
	
	/**
	 * Set in handleResponse to whether the data view has exactly one series, then passed to the
	 * customization dialog.
	 */
	private boolean isOneRow;
	private boolean isDB;

	/**
	 * A pie chart is constructed using the data sent in from the server.
	 * <p>
	 * The stored chart settings are requested from the server; the chart is set up
	 * when the response arrives.
	 */
	public TJCPieChart(String title, JCDefaultDataSource mcb, int labels,
			boolean show, ChartOptions defaultSettings, GuiReportReq reportRequest) {
		super(11);
		
		reportType = reportRequest.reportType;
		reportSubtype = reportRequest.reportSubtype;
		// The chart id comes from the request's chartSubtype, while this chart's own subtype is
		// fixed at 0. The ids are reused in the settings request and the dialog.
		chartId = reportRequest.chartSubtype;
		chartSubtype = 0;
		batchId = reportRequest.batchId;
		isDB = (reportRequest.productCode == 2);
		
		this.labels = labels;
		this.show = show;
		this.thisObject = this;
		
		this.title = title;
		this.defaultSettings = defaultSettings;
		// Both limits are forced to -1 on the caller's object; handleResponse does the same to
		// customSettings.
		this.defaultSettings.maximumCharts = -1;
		this.defaultSettings.maxPerChart = -1;
		
		ddi = new DataDisplayInfo() {
			public void panelToBeNulled() {
				remove();
			}
		};
		
		// A null title falls back to the current display's description, so the default settings
		// carry the same title.
		if (this.title == null) this.title = DataDisplayInfo.getCurrent().getDescription();
		this.defaultSettings.title = this.title;
		// Set again in handleResponse once any customised title is known.
		ddi.setDescription(MessageLog.getMessageNoID("STG1260T",this.title));
		
		((JLabel)this.getHeader()).setText(this.title);
		getHeader().setVisible(true);
		
		ChartDataView dView = (ChartDataView) getDataView(0);

		getLegend().setVisible(true);
		
		dView.setDataSource(mcb);
		JCPieChartFormat pcf = (JCPieChartFormat)dView.getChartFormat();
		pcf.setStartAngle(180.0);
		addMouseListener(new MyMouseAdapter());
		setAllowUserChanges(true);
		
		// The two triggers are set through setTrigger, with the indexes and EventTrigger arguments
		// given here.
		setTrigger(0, new EventTrigger(0, 0));
		setTrigger(1, new EventTrigger(1, 5));

		/*
		 * Go Get the Chart Settings to see if Chart is customized
		 */
		
		GuiChartSettingsReq gcsr = new GuiChartSettingsReq();
		// The request carries no options and names the report, chart, batch and user, so the reply
		// can return any stored options for that chart.
		gcsr.reportId = reportType;
		gcsr.reportSubtype = reportSubtype;
		gcsr.chartId = chartId;
		gcsr.chartSubtype = chartSubtype;
		gcsr.batchId = batchId;
		gcsr.creator = GuiMain.getUserName();
		gcsr.reqType = 4;
		gcsr.options = null;
		
		Request r = new Request();
		r.typeCode = RequestCode.STORM_GUI;
		r.serviceName = RequestCode.serviceNames[r.typeCode];
		r.subType = 59;
		r.userName = GuiMain.getUserName();
		r.flags = Request.MUST_COMPLETE;
		r.requestData = gcsr;
	
		// The chart is set up and shown only in handleResponse, which receives the reply for this
		// requestor.
		GuiClient.doRequest(this, r); 
	}

	private class MyMouseAdapter extends MouseAdapter implements ActionListener {
		private int popupRow;
		
		// See if popup menu was requested, depending on the platform
		public void mousePressed(MouseEvent e) {
			checkPopup(e);
		}
	
		public void mouseReleased(MouseEvent e) {
			checkPopup(e);
		}

		// Create the popup menu.
		private void checkPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				JPopupMenu popup = new JPopupMenu();
				JMenuItem menuItem = popup.add(GuiUtil.getString("CUSTOMIZE_THIS_CHART"));
				menuItem.setActionCommand("Advanced");
				menuItem.addActionListener(this);
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		}
		
		/**
		 * A new dialog is built on each menu choice from whatever the three settings fields hold
		 * at that moment.
		 */
		public void actionPerformed(ActionEvent e) {
		
			ChartCustomizationDialog cd = null;

			cd =
				new ChartCustomizationDialog(
							GuiMain.pGuiMain,
							null,
							thisObject,
							GuiUtil.getString("CHART_CUSTOMIZATION"),
							currentSettings,
							defaultSettings,
							customSettings,
							reportType,
							reportSubtype,
							chartId,
							chartSubtype,
							batchId,
							false,
							false,
							isDB,
							false,
							isOneRow);
			
			GuiUtil.centerDialog(cd);
			cd.displayDialog();
			
		}
	}
	
	protected void launchPropertyPage(Point pEvent) {
		super.launchPropertyPage(pEvent);
	}
	
	public void handleResponse(short rc, Response response) {
		GuiChartSettingsReq rqst = null;
		ChartOptions cOptions = null;
			

		// Return codes up to 4 read the returned options. A higher code, for example 8, falls back
		// to a clone of the defaults.
		if (rc <= 4) {
			
			rqst = (GuiChartSettingsReq) response.responseData;
			cOptions = rqst.options;
			
			if (cOptions != null) {
				settingsCustomized = true;
				customSettings = (ChartOptions) cOptions.clone();
				// When the title may not be customised, the stored options still show the default
				// title.
				if (!defaultSettings.isTitleCustomizable)
				    customSettings.title = defaultSettings.title;
			} else {
				settingsCustomized = false;
				customSettings = (ChartOptions) defaultSettings.clone();
			}
			
		} else {
			customSettings = (ChartOptions) defaultSettings.clone();
			settingsCustomized = false;
		}

		// Both limits end up -1 whichever branch filled customSettings.
		customSettings.maximumCharts = -1;
		customSettings.maxPerChart = -1;
	    
	    currentSettings = (ChartOptions) customSettings.clone();
	       
	    showDwellLabels = currentSettings.hoverText;
		// A chart type of 0 leaves the chart as built in the constructor.
		setGraphType(currentSettings.chartType);
		
		// The title is replaced only for customised settings; otherwise the constructor's title
		// stays.
		if (settingsCustomized) title = new String(customSettings.title); 
	    
		ddi.setDescription(MessageLog.getMessageNoID("STG1260T",title));
		
		((JLabel)this.getHeader()).setText(title);
		getHeader().setVisible(true);
		
		ChartDataView dView = (ChartDataView) getDataView(0);
		ChartDataViewSeries[] series =
			(ChartDataViewSeries[]) dView.getSeries().toArray(
				new ChartDataViewSeries[0]);
		
		isOneRow = (series.length == 1);
		
		if (labels != NO_LABELS) {
			StringBuffer buf = new StringBuffer(40);
			// This needs at least one series and uses the first series' last point as the point
			// count. For each point, the y values of all series are summed, then one label is
			// added per series. Example: mode 21 with values 30 and 70 gives " 30 %    " followed
			// by formatBytes(30). The percentage is truncated by the int cast, so 33.3 becomes 33.
			for (int j = 0; j <= series[0].getLastPoint(); j++) {
				double total = 0.0;
				for (int i = 0; i < series.length; i++) {
					total += series[i].getY(j);
				}
				for (int i = 0; i < series.length; i++) {
	
					buf.setLength(0); // clear the buffer
					double y = series[i].getY(j);
					buf.append(" ");
					if (labels >= PERCENT) {
						buf.append((int)(y * 100.0 / total));
						buf.append(" %    ");
					}
					if (labels % PERCENT == SPACE)
						buf.append(GuiUtil.formatBytes((long)y));
					if (labels % PERCENT == NUMBER)
						buf.append(d0Fmt.format(y));
					buf.append(" ");
	
					JCChartLabel cl = new JCChartLabel(buf.toString());
					cl.setDataIndex(new JCDataIndex(j, series[i]));
					cl.setAttachMethod(3);
					cl.setAnchor(10);
					// Whether labels appear only on hover follows the settings' hoverText flag.
					cl.setDwellLabel(showDwellLabels);
					
					getChartLabelManager().addChartLabel(cl);
				}
			}
		}
		
		if (show) {
			// A one-cell GridLayout makes the chart fill the panel that ddi then shows.
			JPanel p = new JPanel(new GridLayout(1,1));
			p.add(this);
            ddi.panel = p; // assigned app-specific component
            ddi.show();
		}
	}
	
	
	/**
	 * Code 0 returns before anything changes. Any other code first resets depth, elevation and
	 * rotation, then codes 1 to 9 pick a chart type and orientation. Codes above 9 keep only that
	 * reset.
	 */
	public void setGraphType(int gt) {
		
		ChartDataView dView = (ChartDataView) getDataView(0);
		
		if (gt == 0) // Set to default - no change into the current status of the graph. Return.
			return;
		
		getChartArea().setDepth(5);
		getChartArea().setElevation(5);
		getChartArea().setRotation(10);
				
		if ( gt == 1 ) {

			dView.setChartType(11);
			// Code 1 overrides the shared depth and elevation set just above.
			getChartArea().setDepth(10);
			getChartArea().setElevation(45);

		} else if ( gt == 2 ) {

			dView.setChartType(9);
			dView.setInverted(true);
			// Codes 2 and 3 share a chart type and differ only in inversion and x-axis direction.
			dView.getXAxis().setReversed(true);
			
		} else if ( gt == 3 ) {
			
			dView.setChartType(9);
			dView.setInverted(false);
			dView.getXAxis().setReversed(false);
			
		} else if ( gt == 4 ) {

			// The chart type is set before getChartFormat is cast, since the cast expects the bar
			// format that type uses. Codes 4 and 5 are not 100 percent, while 6 and 7 are, and
			// each pair differs only in inversion.
			dView.setChartType(10);
			((JCBarChartFormat)dView.getChartFormat()).set100Percent(false);
			dView.setInverted(true);
			
		} else if ( gt == 5 ) {
			
			dView.setChartType(10);
			((JCBarChartFormat)dView.getChartFormat()).set100Percent(false);
			dView.setInverted(false);
						
		} else if ( gt == 6 ) {
			
			dView.setChartType(10);
			((JCBarChartFormat)dView.getChartFormat()).set100Percent(true);
			dView.setInverted(true);
						
		} else if ( gt == 7 ) {
			
			dView.setChartType(10);
			((JCBarChartFormat)dView.getChartFormat()).set100Percent(true);
			dView.setInverted(false);
						
		} else if ( gt == 8 ) {
			
			// Codes 8 and 9 use the area format without 100 percent and differ only in inversion.
			dView.setChartType(12);
			((JCAreaChartFormat)dView.getChartFormat()).set100Percent(false);
			dView.setInverted(true);
						
		} else if ( gt == 9 ) {
			
			dView.setChartType(12);
			((JCAreaChartFormat)dView.getChartFormat()).set100Percent(false);
			dView.setInverted(false);
		
		}
		
	}
	
	/**
	 *Does nothing 
	 */
	public void regenerate(int gc) {
		
	}
	
	
	/**
	 * This called when the show hover control value is changed from the chaart settings dialog. 
	 * @param show
	 */
	public void showHover(boolean show) {
		
		// The labels are rebuilt so every label picks up the new dwell setting.
		changeLabels(show);

	}
	
	/**
	 * Builds the same labels as handleResponse, from the current series and the current
	 * showDwellLabels value.
	 */
	private void setDataPointLabels() {
		if (labels != NO_LABELS) {
			ChartDataView dView = (ChartDataView) getDataView(0);
			ChartDataViewSeries[] series =
				(ChartDataViewSeries[]) dView.getSeries().toArray(
					new ChartDataViewSeries[0]);
			
			StringBuffer buf = new StringBuffer(40);
			for (int j = 0; j <= series[0].getLastPoint(); j++) {
				double total = 0.0;
				for (int i = 0; i < series.length; i++) {
					total += series[i].getY(j);
				}
				for (int i = 0; i < series.length; i++) {
	
					buf.setLength(0); // clear the buffer
					double y = series[i].getY(j);
					buf.append(" ");
					if (labels >= PERCENT) {
						buf.append((int)(y * 100.0 / total));
						buf.append(" %    ");
					}
					if (labels % PERCENT == SPACE)
						buf.append(GuiUtil.formatBytes((long)y));
					if (labels % PERCENT == NUMBER)
						buf.append(d0Fmt.format(y));
					buf.append(" ");
	
					JCChartLabel cl = new JCChartLabel(buf.toString());
					cl.setDataIndex(new JCDataIndex(j, series[i]));
					cl.setAttachMethod(3);
					cl.setAnchor(10);
					cl.setDwellLabel(showDwellLabels);
					
					getChartLabelManager().addChartLabel(cl);
				}
			}
		}
		
	}
	
	private void changeLabels(boolean dLabels) {
		
		JCChartLabelManager lm = getChartLabelManager();
		showDwellLabels = dLabels;
		// Clearing the labels first keeps each rebuild from stacking a second set of labels on the
		// chart.
		lm.removeAllChartLabels();
		setDataPointLabels();
		
	}
	
	/**
	 * @return true if the chart settings are customized, false otherwise.
	 */
	public boolean areSettingsCustomized() {
		return settingsCustomized;
	}
	
	/**
	 * @param customized true if the chart settings are customized.
	 */
	public void setSettingsCustomized(boolean customized) {
		settingsCustomized = customized;
	}
	
	public void setCurrentSettings(ChartOptions co) {
		// Stores the given object as is; the caller keeps sharing it.
		currentSettings = co;
	}
	
	public void setCustomSettings(ChartOptions co) {
		customSettings = co;
	}
	
	public void setTitle(String title) {
		// Only the header text changes; ddi's description keeps the earlier title.
		this.title = title;
		((JLabel)this.getHeader()).setText(title);
	}
}
