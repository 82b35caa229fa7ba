package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.gui.TJCStormChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.request.Response;

/**
 * Abstract class used to generate a grapher report.
 */

public abstract class Grapher
{
    /**
     * Declared as Object, so subclasses must cast it to whatever generator type they store.
     */
    protected Object reportGenerator = null;

	/**
	 * object used to uniquely identify a specific type of reports.
	 */
	String suffix = null;

	/**
	 * Return the number of graphs on a page.
	 *
	 * @param request Report request
	 * @return Number of graphs on a page
	 * @see com.syrerio.itsrm.TStorm.gui.TJCStormChart
	 */
	public abstract int graphsPerPage(GuiReportReq request);

	/**
	 * Process a batch of grapher report data, returning a chart object ready for paging.
	 *
	 * @param request Report request
	 * @param dataArray Array of data to process
	 */
	public abstract TJCStormChart processBatch(GuiReportReq request, Object[] dataArray, int[] minMaxArray,
											ReportDataAdjuster adjuster, GuiChartSettingsReq settings);

	/**
	 * Process a batch for a report made on the server. Graphers that draw history charts use the
	 * response given; by default the batch is processed as above.
	 */
	public TJCStormChart processBatch(GuiReportReq request, Object[] dataArray, int[] minMaxArray,
			ReportDataAdjuster adjuster, GuiChartSettingsReq settings, Response graphResponse, boolean isReportOnServer) {
		return processBatch(request, dataArray, minMaxArray, adjuster, settings);
	}

	/**
	 * Return the correct Chart type class name
	 *
	 * @param request Report request
	 * @param adjuster Report Adjuster
	 * @return chart type class name
	 */
	public abstract String getChartType(GuiReportReq request, ReportDataAdjuster adjuster);


	/**
	 * Check whether a grapher report pie chart is an "other" type report.
	 * @param slicesPerPie number of slices per pie
	 * @return false by default
	 */
	public boolean isOtherTypeReport(int slicesPerPie) {
		// Subclasses that build pie charts with an "other" slice override this; by default no
		// report is treated that way.
		return false;
	}
}
