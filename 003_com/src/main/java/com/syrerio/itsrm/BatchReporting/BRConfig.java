/*
 * Carries the settings and intermediate data for one batch report as a Java-serializable set of
 * fields with plain getters and setters. BRExternalProcess serializes an instance onto the
 * external process's input stream after overwriting its EPM working directory, so every non-null
 * field value must itself be serializable or writeObject fails. Getters return the stored
 * references and setters keep the caller's references, so a later change to a list or array is
 * seen by every holder and by any later serialization.
 */
package com.syrerio.itsrm.BatchReporting;

import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;

import java.io.Serializable;
import java.util.ArrayList;

public class BRConfig implements Serializable {

	/**
	 * Fixed so that a stream written by one side deserializes on the other; changing it makes
	 * objects written under the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1528763858233553603L;
	private String reportFileDirectory;
	private String reportName;
	private String zippedReportName;
	private String logFileName;
	/**
	 * BRExternalProcess.writeProcessInputFile overwrites this with the process working directory
	 * just before serialization, so a value set earlier does not reach the written object.
	 */
	private String EPMworkingDir;
	private BatchReport br;
	private Response historyReportResponse;
	private ArrayList<Response> graphReportResponses;
	private GuiChartSettingsReq chartSettings;
	private GComputer[] computerList;
	private String adjusterType;
	private ArrayList<String> partitionFileNames;
	private String jobRun_SchedCreator;
	private String jobRun_schedName;
	/**
	 * Stored as given: no level's length is checked, so inner arrays may differ in length or be
	 * null.
	 */
	private IMetric[][][] metrics;
	private IThreshold[] storageThresholds;
	private IThreshold[] switchThresholds;
	/**
	 * Same type that BRPerformanceHelper.getTmpFileAttributes fills with the temp file path,
	 * unsorted name, column widths, row count and metric names.
	 */
	private TempSortedFileAttributes tempSortedFileAttributes;

	/**
	 * Every field starts null until its setter is called.
	 */
	public BRConfig() {
		super();
	}

	public String getEPMworkingDir() {
		return EPMworkingDir;
	}

	public void setEPMworkingDir(String mworkingDir) {
		EPMworkingDir = mworkingDir;
	}

	/**
	 * Returns the live list rather than a copy, so adding to it changes this configuration.
	 */
	public ArrayList<Response> getGraphReportResponses() {
		return graphReportResponses;
	}

	public void setGraphReportResponses(ArrayList<Response> graphReportResponses) {
		this.graphReportResponses = graphReportResponses;
	}

	public void setBatchReport(BatchReport bReport) {
		br = bReport;
	}

	public BatchReport getBatchReport() {
		return br;
	}

	public IMetric[][][] getMetrics() {
		return metrics;
	}

	public void setMetrics(IMetric[][][] metrics) {
		this.metrics = metrics;
	}

	public IThreshold[] getStorageThresholds() {
		return storageThresholds;
	}

	public void setStorageThresholds(IThreshold[] storageThresholds) {
		this.storageThresholds = storageThresholds;
	}

	public String getReportFileDirectory() {
		return reportFileDirectory;
	}

	public void setReportFileDirectory(String reportFileDirectory) {
		this.reportFileDirectory = reportFileDirectory;
	}

	public ArrayList<String> getPartitionFileNames(){
		return partitionFileNames;
	}

	public void setPartitionFileNames(ArrayList<String> partitionFileNames) {
		this.partitionFileNames = partitionFileNames;
	}

	public GuiChartSettingsReq getChartSettings() {
		return chartSettings;
	}

	public void setChartSettings(GuiChartSettingsReq chartSettings) {
		this.chartSettings = chartSettings;
	}

	public Response getHistoryReportResponse() {
		return historyReportResponse;
	}

	public void setHistoryReportResponse(Response historyReportResponse) {
		this.historyReportResponse = historyReportResponse;
	}

	public String getLogFileName() {
		return logFileName;
	}

	public void setLogFileName(String logFileName) {
		this.logFileName = logFileName;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getJobRun_SchedCreator() {
		return jobRun_SchedCreator;
	}

	public void setJobRun_SchedCreator(String jobRun_SchedCreator) {
		this.jobRun_SchedCreator = jobRun_SchedCreator;
	}

	public String getJobRun_schedName() {
		return jobRun_schedName;
	}

	public void setJobRun_schedName(String jobRun_schedName) {
		this.jobRun_schedName = jobRun_schedName;
	}

	public GComputer[] getComputerList() {
		return computerList;
	}

	public void setComputerList(GComputer[] computerList) {
		this.computerList = computerList;
	}

	public String getAdjusterType() {
		return adjusterType;
	}

	public void setAdjusterType(String adjusterType) {
		this.adjusterType = adjusterType;
	}

	public String getZippedReportName(){
		return zippedReportName;
	}

	public void setZippedReportName(String zippedReportName) {
		this.zippedReportName = zippedReportName;
	}

	public IThreshold[] getSwitchThresholds() {
		return switchThresholds;
	}

	public void setSwitchThresholds(IThreshold[] switchThresholds) {
		this.switchThresholds = switchThresholds;
	}

	public TempSortedFileAttributes getTempSortedFileAttributes() {
		return tempSortedFileAttributes;
	}

	public void setTempSortedFileAttributes(TempSortedFileAttributes tempSortedFileAttributes) {
		this.tempSortedFileAttributes = tempSortedFileAttributes;
	}
}
