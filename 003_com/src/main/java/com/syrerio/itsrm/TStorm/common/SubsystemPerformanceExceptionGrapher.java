/*
 * Builds bar charts and history report requests for a subsystem performance exception report.
 * processBatch passes the raw data to the adjuster, then calls createChart with no metrics, so the
 * chart takes its series from the request's selected metrics and the adjuster's columns.
 * createChart fills a series-by-row value matrix and its labels, wraps them in a chart, and
 * installs a y-axis label formatter that depends on the chart format and on whether metrics were
 * given. createHistory turns a request plus selected rows and metrics into a history request
 * covering the three days before the newest sample timestamp.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.ThresholdReportVolume;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Map;

public class SubsystemPerformanceExceptionGrapher extends Grapher {
	public static final byte CHART_CONSTRAINTS = 101;
    public static final byte CHART_CONSTRAINTS_X = 102;
    public static final byte CHART_VOLUME = 103;
	public static final String CHART_CONSTRAINTS_SELECTED = "STG7711L";
	public static final String CHART_CONSTRAINTS_ALL = "STG7712L";
	/**
	 * Value returned by graphsPerPage for every request.
	 */
	private static final int NUMBER_OF_GRAPHS_ON_PAGE = 2;

    /**
     * Returns a text string that contains the type of chart.
     *
     * @param grr Specification of the report
     * @return String representing the type of chart or null if the type does not relate to a chart.
     */
    public String getChartType(GuiReportReq grr, ReportDataAdjuster pAdjuster) {
        // Returns null whatever the request or adjuster.
        return null;
    }

    public int graphsPerPage(GuiReportReq grr) {
        return NUMBER_OF_GRAPHS_ON_PAGE;
    }

    public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows,
                                      ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr) {
        // Passes no response and false for isReportOnServer; the longer overload reads neither
        // argument.
        return processBatch(grr, pData, rows, pAdjuster, gcsr, null, false);
    }
    
	public TJCStormChart processBatch(GuiReportReq grr, Object[] pData, int[] rows,
            ReportDataAdjuster pAdjuster, GuiChartSettingsReq gcsr, Response graphResponse,
            boolean isReportOnServer) {
		// The array's runtime type must be Map[] (or a subtype), otherwise this cast throws
		// ClassCastException.
		Map[] summary = (Map[]) pData;
		
		// Runs before createChart, which reads every cell through this same adjuster.
		pAdjuster.adjust(summary, false);
		// Null metrics select createChart's first branch, where the columns argument is never
		// read; a null ddi makes the chart's ddi flag false.
		TJCStormChart chart = createChart(grr, rows, new int[]{0}, null, pAdjuster, null, gcsr);
		return chart;
    }
    
   
	public TJCStormChart createChart(GuiReportReq grr, int[] rows, int[] columns,
	        IMetric[] metrics, ReportDataAdjuster pAdjuster, ReportingDDI ddi, GuiChartSettingsReq gcsr) {
		
		// The adjuster must be this concrete type or the cast throws.
		SubsystemPerformanceExceptionAdjuster adjuster = (SubsystemPerformanceExceptionAdjuster) pAdjuster;
		int frozenColumns = adjuster.getFrozenColumns();

		int cols = 0;
		int seriesLsize = 0;
		// Without metrics there is one series per selected metric but the label array is sized by
		// the adjuster's column count; with metrics both equal the metric count.
		if (metrics == null) {
		    cols = grr.selectedMetrics.length;
	        seriesLsize = adjuster.getNumberColumns();
		} else {
		    cols = metrics.length;
	        seriesLsize = cols;
		}
		
		// Indexed [series][point]: two metrics over five rows give a 2x5 matrix.
		double[][] chartY = new double[cols][rows.length];
        String[] pointL = new String[rows.length];
      	String[] seriesL = new String[seriesLsize];
      	JCDefaultDataSource ds = new JCDefaultDataSource();
      	double holeValue = ds.getHoleValue();
      	if (metrics == null) {
      	    for (int c = 0; c < cols; c++) {
                for (int r = 0; r < rows.length; r++) {
                    // Data columns start after the frozen ones: with two frozen columns, c = 0
                    // reads logical column 2, mapped to the adjuster's index. The cell must hold a
                    // Number.
                    Number n = (Number) adjuster.getCellData(rows[r], adjuster.translateColumn(c+frozenColumns));
                    chartY[c][r] = n.doubleValue();
                    // Point labels are set once per row, during the first series.
                    if (c == 0) {
                        // Subtype 97 takes the label from column 3, subtypes 98 and 107 from
                        // column 0; any other subtype leaves the label null.
                        switch (grr.reportSubtype) {
                            case 97:
                                pointL[r] = adjuster.getCellData(rows[r], 3).toString();//name
                                break;
                            case 98:
                            case 107:
                        	    pointL[r] = adjuster.getCellData(rows[r], 0).toString(); // device name
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Uses the same frozen-column offset as the data, so each label matches its
                // series.
                seriesL[c] = adjuster.getLabels()[grr.selectedColumns[c + frozenColumns]];
            }
        } else {
            for (int r = 0; r < rows.length; r++) {
                int row = rows[r];
                for (int m = 0; m < metrics.length; m++) {
                    // columns[m] pairs with metrics[m], so columns needs at least as many entries
                    // as metrics; the cell holds a MetricValue.
                    MetricValue metricValue = (MetricValue) adjuster.getCellData(row, adjuster.translateColumn(columns[m]));
                    Number n = (Number) metricValue.getValue();
                    chartY[m][r] = n.doubleValue();
                    // Negative values become the data source's hole value, so the chart treats
                    // them as missing instead of plotting them.
                    if (chartY[m][r] < 0) {
                        chartY[m][r] = holeValue;
                    }
                }    
                // The row label comes from column 1 through getRowName.
                pointL[r] = getRowName(grr, adjuster, rows[r]);
            }    
            for (int idx = 0; idx < metrics.length; idx++) {
                seriesL[idx] = metrics[idx].getName();
            }    
        }
        ChartOptions defaults = new ChartOptions();
  		defaults.chartType = 3;

  		IMetric metric = null;
  		int yLabelType;
  		// With metrics, label type 6 formats the axis in the first metric's terms and that metric
  		// goes to the chart; otherwise label type 2 is used.
  		if (metrics != null) {
  		    yLabelType = 6;
  		    metric = metrics[0];
  		} else {
  		    yLabelType = 2;
  		}
  		
  		TJCStormChart chart = new TJCStormChart(null, new JCDefaultDataSource((double[][]) null,
  				chartY, pointL, seriesL, " "),	0, yLabelType, ddi != null,
  				ddi, grr, null, this, defaults, gcsr, metric);
  		ChartDataView dView = chart.getDataView(0);
  		dView.getYAxis().setLabelGenerator(new JCLabelGenerator() {
  			public Object makeLabel(double value, int precision) {
  				String formattedValue = null;
  		        // Bar charts displayed as percentages of the total get a percent label.
                if (dView.getChartType() == 10 && ((JCBarChartFormat) dView.getChartFormat()).is100Percent()) {
                    formattedValue = TableCellStrings.PercentRenderer(new Double(value), PmUtilities.D2FMT);
                } else if (yLabelType == 6) {
                    // Every tick is formatted with the first metric, even when several metrics are
                    // charted.
                    MetricValue metricValue = new MetricValue(new Double(value), metrics[0]);
                    formattedValue = TableCellStrings.MetricRenderer(metricValue, false);
                } else {
    				formattedValue = TableCellStrings.NumberRenderer(new Double(value), PmUtilities.D2FMT);
                }
  				return formattedValue;
  			}
  		});
  		return chart;
	}

	/**
	 * Builds a history report request for the selected rows and metrics.
	 */
	public GuiReportReq createHistory(GuiReportReq grr, ThresholdReportVolume[] pData,
	        IMetric[] metrics, int[] rows, boolean orderByMetric) {
		// Starts from a derived copy of the request; the fields below override what must differ
		// for a history report.
		GuiReportReq newGrr = grr.explode(-1);
		newGrr.reportType = 77;
		newGrr.reportSubtype = grr.reportSubtype;
		newGrr.idSubtype = -1;
		// History types 1 to 4 are kept; anything else, such as 0 or 5, becomes 1.
		if (grr.histType >= 1 && grr.histType <= 4) {
            newGrr.histType = grr.histType;
      	} else {
      	    newGrr.histType = 1;
      	}
		//add headers
		SubsystemPerfHistChartProcessor.initLegend(newGrr);
		String value = "";
		if (orderByMetric) {
		    value = "metric";
		} else {
		    value = "component";
		}
		// Records whether legend entries are ordered by metric or by component.
		SubsystemPerfHistChartProcessor.addLegend(newGrr, value, "order");
			
		//Get and add names
		int selectedRow = 0;
		long latestDataTime = 0;
		long currentDataTime = 0;
		IPerfData dataRow = null;
		// One component per selected row, in the order of rows; pData is indexed by those row
		// numbers.
		newGrr.selectedComponents = new ComponentId[rows.length];
		for (int i = 0; i < rows.length; i++) {
			ComponentId compId = null;
			selectedRow = rows[i];
			dataRow = pData[selectedRow].getPerfData();
			compId = dataRow.getComponentId();
		    newGrr.selectedComponents[i] =  compId;
		    for (int j = 0; j < metrics.length; j++) {
		        String metricName = metrics[j].getName();
		        String key= "";
		        String displayName = "";
	            if (orderByMetric) {
	                // When ordering by metric, both key and display name start with the metric;
	                // otherwise with the component. For metric M, component C on device D: "M-C
	                // (D)" versus "C (D)-M".
	                key = metricName + PmUtilities.getUniqueComponentId(compId);
	                displayName = "";
	                // Subtype 77 omits the device name in parentheses.
	                if (grr.reportSubtype == 77) {
	                    displayName = metricName + "-" + compId.generateName();
	                } else {
	                    displayName = metricName + "-" + compId.generateName() + " (" + compId.getDeviceId().generateName() + ")";
	                }
	            } else {
	                key = PmUtilities.getUniqueComponentId(compId) + metricName;
	                displayName = "";
	                if (grr.reportSubtype == 77) {
	                    displayName = compId.generateName() + "-" + metricName;
	                } else {
	                    displayName = compId.generateName() + " (" + compId.getDeviceId().generateName() + ")-" + metricName;
	                }
	            }
	            SubsystemPerfHistChartProcessor.addLegend(newGrr, displayName, key);
		    }

			// Keeps the newest timestamp among all selected rows.
			currentDataTime = dataRow.getTimestamp().getTimeInMillis();
			if (latestDataTime < currentDataTime) {
			    latestDataTime = currentDataTime;
			}
		 }
		// Generate array of metrics and set as selected metrics.
		int[] counters = new int[metrics.length];
		for (int cntIdx = 0; cntIdx < metrics.length; cntIdx++) {
			// Counter types are stored in the same order as metrics.
			counters[cntIdx] = metrics[cntIdx].getCounterType();
        }
		newGrr.selectedMetrics = counters;
     	newGrr.metricSummLevel = new int [] {-1, -1, -1};

     	int count = 0;
     	// These three assignments replace all three -1 placeholders with levels 1, 2 and 3.
     	newGrr.metricSummLevel[count++] = 1; 	
     	newGrr.metricSummLevel[count++] = 2; 	
     	newGrr.metricSummLevel[count++] = 3; 	

     	newGrr.rowsToReturn = -1; // all rows

		//use latest date to determine history time frame
		if (latestDataTime > 0) {
			// Adds one minute so the window includes the newest sample. For a latest time of
			// 1,000,000,000 ms, end is 1,000,060,000 and start is 740,860,000. If no timestamp is
			// positive, the copied start and end times stay unchanged.
			latestDataTime += 60000;
			newGrr.endTime = latestDataTime;
			newGrr.startTime = latestDataTime - 259200000L; //three days in msec
		}

		newGrr.chartLabelType = 6;
		newGrr.histSubtype = 9;

		// keep the original subtype in reportSubtypeOrig
		newGrr.historyTitle = MessageLog.getMessageNoID("STG5258L");
		// Saves the caller's subtype before it is replaced by 28.
		newGrr.reportSubtypeOrig = grr.reportSubtype;
		newGrr.reportSubtype = 28;

		return newGrr;
	}

    public String getRowName(GuiReportReq grr, SubsystemPerformanceExceptionAdjuster adjuster,
            int row) {
        int componentNameCol = 1;
        // Column 1 holds the component name used as the row label.
        return adjuster.getCellData(row, componentNameCol).toString();
    }
}
