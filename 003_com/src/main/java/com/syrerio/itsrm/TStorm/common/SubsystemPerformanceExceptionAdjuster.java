/*
 * Turns threshold-exception data into table cells for a report, choosing one of three layouts from
 * the request's report subtype: per-device exception counts (98 and 107), one row per exception
 * record (99 and 108), or affected volumes with optional metric columns (97). The constructor sets
 * the column names, a ColumnPopulator and the per-column renderer codes. adjust sorts the input
 * where needed, then adjustInit stores it and allocates reusable holders for each row. Cell reads
 * go through the chosen populator, which fills the row's holder and returns it. adjust or
 * replaceArray must run first, since the data arrays start null.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.ThresholdReportVolume;
import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.MutableDouble;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiUtil;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Adjuster manipulates the raw data retrieved from the threshold server.
 *
 */
public class SubsystemPerformanceExceptionAdjuster extends CustomReportDataAdjuster {

	/** i18n */
	private static final String SUBSYSTEM_ID			= GuiUtil.getString("PERF_SUBSYSTEM_ID_LABEL");
	private static final String TIME					= GuiUtil.getString("PERF_TIME_LABEL");
	private static final String COMPONENT_ID			= GuiUtil.getString("PERF_COMPONENT_ID_LABEL");
	private static final String METRIC					= GuiUtil.getString("PERF_METRIC_LABEL");
	private static final String MEASURED_VALUE			= GuiUtil.getString("PERF_MEASURED_VALUE_LABEL");
	private static final String BOUNDARY_TYPE			= GuiUtil.getString("PERF_BOUNDARY_TYPE_LABEL");
	private static final String CRITICAL_STRESS			= GuiUtil.getString("PERF_CRITICAL_STRESS_LABEL");
	private static final String WARNING_STRESS			= GuiUtil.getString("PERF_WARNING_STRESS_LABEL");
	private static final String CRITICAL_IDLE			= GuiUtil.getString("PERF_CRITICAL_IDLE_LABEL");
	private static final String WARNING_IDLE			= GuiUtil.getString("PERF_WARNING_IDLE_LABEL");
	private static final String VOLUME_ID				= GuiUtil.getString("PERF_VOLUME_ID_LABEL");
	private static final String AFFECTED_HOSTS			= GuiUtil.getString("PERF_AFFECTED_HOSTS_LABEL");
	private static final String INTERVAL				= GuiUtil.getString("PERF_INTERVAL_LABEL");
	private static final String SWITCH_ID				= GuiUtil.getString("PERF_SWITCH_ID_LABEL");
	
	/**
	 * Column indices of the details layout, in the same order as exceptionDetailsColNames.
	 */
	private static final int DETAILS_TIME_COL				= 0;
	private static final int COMPONENT_COL					= 1;
	private static final int METRIC_COL						= 2;
	private static final int MEASURED_VALUE_COL				= 3;
	private static final int BOUNDARY_TYPE_COL				= 4;
	private static final int CRITICAL_STRESS_COL			= 5;
	private static final int WARNING_STRESS_COL				= 6;	
	private static final int CRITICAL_IDLE_COL				= 7;	
	private static final int WARNING_IDLE_COL				= 8;
		
	/**
	 * Column indices of the volume layouts. The first three are shared by both volume layouts;
	 * time and interval exist only when metrics are selected.
	 */
	private static final int VOL_SUBSYSTEM_ID_COL			= 0;
	private static final int VOL_VOLUME_ID_COL				= 1;	
	private static final int VOL_AFFECTED_HOSTS_COL			= 2;
	private static final int VOL_TIME_COL					= 3;
	private static final int VOL_INTERVAL_COL 				= 4;
	
	/**
	 * Shared by reference as colNames for subtypes 99 and 108.
	 */
	private String[]	exceptionDetailsColNames = {
			TIME,			
			COMPONENT_ID,		
			METRIC,			
			MEASURED_VALUE,	
			BOUNDARY_TYPE,	
			CRITICAL_STRESS,	
			WARNING_STRESS,	
			CRITICAL_IDLE,	
			WARNING_IDLE	
	};

	/**
	 * Used as colNames for subtype 97 when the request selects no metrics.
	 */
	private String[]	affectedVolumesNonPerfColNames = {
		SUBSYSTEM_ID,
		VOLUME_ID,
		AFFECTED_HOSTS
	};
	
	/**
	 * NONMETRIC_COLS_VOLUME equals the five fixed volume columns that precede the metric columns
	 * in initByVolumeAdjuster.
	 */
	public static final int FROZEN_LABEL_ROWS				= 0;
	public static final int FROZEN_ROWS						= 0;
	public static final int NONMETRIC_COLS_EXCEPTION_SUMMARY_REPORT	= 1;
	public static final int NONMETRIC_COLS_EXCEPTION_DETAILS_REPORT		= 5;
	public static final int NONMETRIC_COLS_VOLUME			= 5;
	public static final int FROZEN_COLS_SUMMARY				= 1;
	public static final int FROZEN_COLS_VOLUME				= 2;
	
	/**
	 * Set by one of the init methods in the constructor and then passed through
	 * getCustomizedColNames; its length is the column count.
	 */
	public String[]		colNames;
	/**
	 * One row per sorted device id, one count per selected threshold.
	 */
	private int[][]		summaryData;
	private IExcData[]	detailsData;
	private ThresholdReportVolume[] thresholdVolumes;
	private DeviceId [] deviceIds;
	/**
	 * Renderer code per column, sized from colNames before getCustomizedColNames runs.
	 */
	private int[]		rendererArray;
	/**
	 * Per-row holders; a getCellData call overwrites the row's holder and returns that same
	 * object.
	 */
	private MutableInteger [] mInt;
	private MutableLong[] mLong;
	private MutableDouble[] mDouble;
	private MetricValue[] mMetricValues;
		
	private int rows;
	private boolean batch = false;

	private boolean  hasTotalRow = false;
	private ColumnPopulator populator;
	public int nonMetricColumns;
	public int frozenRows;
	public int frozenLabels;
	public int totalRow;
	private GuiReportReq grr;
	/**
	 * For the volume layout with metrics, maps a table column to a position in
	 * grr.selectedMetrics, which is also the position in the perf data column values.
	 */
	int[] metricIndex;
	/**
	 * Short counter type to Integer column index, filled only by the volume layout with metrics.
	 */
	HashMap counterTypeToColumnId = new HashMap();
	
	/**
	 * An unknown subtype throws before any renderer setup. Every other subtype leaves colNames and
	 * populator set, except that subtype 97 keeps nonMetricColumns at 0 when no metrics are
	 * selected.
	 */
	public SubsystemPerformanceExceptionAdjuster(GuiReportReq grr) {
		super(grr);
		this.grr = grr;
		this.populator = null;
	
		/** Report setup based on report type */
		switch (grr.reportSubtype) {
		// Subtypes 98 and 107 share one initializer and differ only in the first column label and
		// the device type code passed to ThresholdsManager.
		case 97:
			initByVolumeAdjuster();
			break;
		case 98:
		{
			short devType = ThresholdsManager.getDeviceType(78); 
			initExceptionReportAdjuster(SUBSYSTEM_ID,devType);
			break;
		}
		case 99:
		case 108:
			initExceptionDetailsAdjuster();
			break;
		case 107:
		{
			short devType = ThresholdsManager.getDeviceType(80);
			initExceptionReportAdjuster(SWITCH_ID,devType);
			break;
		}
		default:
			throw new IllegalArgumentException("Report subtype ["+
					grr.reportSubtype+"] is incorrect.");
		}
	
		this.frozenRows		= FROZEN_ROWS;
		this.frozenLabels	= FROZEN_LABEL_ROWS;
		// The renderer array keeps Java's default of 0 for any column a branch below does not
		// assign.
		rendererArray = new int[colNames.length];
				
		// Summary layouts: the device-name column gets code 0, and every threshold count column
		// gets 5.
		if (grr.reportSubtype == 98 || grr.reportSubtype == 107) {
			for (int idx = 0;idx < colNames.length;idx++) {
				if (idx == 0){
					rendererArray[idx] =  0;
				}
				else{
					rendererArray[idx] = 5;
				}
			}	
		}
		else if (grr.reportSubtype == 99 || grr.reportSubtype == 108) {
			// Details layout: time gets 1, columns 1 to 3 get 0 (component, metric and measured
			// value, all below BOUNDARY_TYPE_COL), and columns 4 to 8 get 5.
			for (int idx = 0;idx < colNames.length;idx++) {
				if (idx == DETAILS_TIME_COL){
					rendererArray[idx] =  1;
				}
				else if ( idx < BOUNDARY_TYPE_COL)
				{
					rendererArray[idx] = 0;
				}
				else{
					rendererArray[idx] = 5;
				}
			}
	}else if (grr.reportSubtype == 97) {
		// With metrics, columns 0 to 2 get 0, column 3 gets 5, and column 4 gets 10 before the
		// break, so columns 5 and up keep the default 0. Without metrics, all three columns get 0.
		for (int idx = 0; idx < colNames.length; idx++) {
			if (grr.selectedMetrics != null) {
				if (idx < VOL_AFFECTED_HOSTS_COL + 1) {
					rendererArray[idx] = 0;
				} else if (idx >= VOL_INTERVAL_COL) {
					rendererArray[idx] = 10;
					break;
				} else {
					rendererArray[idx] = 5;
				}

			} else {
				rendererArray[idx] = 0;
			}
		}
	
	}
		colNames = getCustomizedColNames(colNames);
}
/**
	 * initialization for IBM exception reports
	 * @param firstColumnName
	 * @param devType
	 */
	private void initExceptionReportAdjuster(String firstColumnName,short devType) {
		// For example, with four thresholds for the device type there are 1 + 4 = 5 columns: the
		// label at 0, then threshold names at 1 to 4 in ThresholdsManager order.
		IThreshold[] thresholds = ThresholdsManager.getThresholds(devType);
		int i, n;
		IThreshold t;
		this.nonMetricColumns = getPerfExceptionReportNonMetricColumns(this.grr.reportSubtype);
		colNames = new String[nonMetricColumns+thresholds.length];
		colNames[0] = firstColumnName;
		n = this.nonMetricColumns;
		for (i = 0; i < thresholds.length; i++) {
			t = thresholds[i];
			colNames[n] = t.getName();
			n++;
		}

		this.populator = new ReportPopulator();
		// frozenColumns is inherited; the value 1 keeps the device-name column fixed.
		this.frozenColumns = FROZEN_COLS_SUMMARY;
	}
	
	/**
	 * initialization for IBM exception Details report
	 */
	private void initExceptionDetailsAdjuster(){
		// Unlike the other layouts, this does not set nonMetricColumns or frozenColumns here.
		this.colNames 	= exceptionDetailsColNames;
		this.populator = new DetailsReportPopulator();

	}
	
	/** initialization for exception report by volume created */
	private void initByVolumeAdjuster() {
		if (this.grr.selectedMetrics == null) {
			this.colNames = affectedVolumesNonPerfColNames;
			this.populator = new AffectedVolumeNonPerfPopulator();
		} else {
			int col = 0;

			IMetric[] metrics = MetricsManager
					.getMetrics(97);
			// Five fixed columns, then one per metric. With three metrics there are 8 columns, and
			// metric i sits at column 5 + i, which the map records by counter type.
			this.colNames = new String[metrics.length + 5];
			this.colNames[col++] = SUBSYSTEM_ID;
			this.colNames[col++] = VOLUME_ID;
			this.colNames[col++] = AFFECTED_HOSTS;
			this.colNames[col++] = TIME;
			this.colNames[col++] = INTERVAL;
			
			for (int i = 0; i < metrics.length; i++) {
				this.colNames[col] = metrics[i].getName();
				counterTypeToColumnId.put(new Short(metrics[i].getCounterType()), new Integer(col));
				col++;
			}
			
			this.populator = new AffectedVolumePopulator();
			this.nonMetricColumns = NONMETRIC_COLS_VOLUME;
			this.frozenColumns = NONMETRIC_COLS_VOLUME;
		}
	}
	
	/**
	 * A counter type that is not in the map returns null, and unboxing it throws
	 * NullPointerException.
	 */
	public int getMetricColumnId(IMetric metric){
		Integer columnId = (Integer)counterTypeToColumnId.get(new Short(metric.getCounterType()));	
		return columnId.intValue();
	
	}


	/**
	 * The device type is chosen as in the constructor: 98 picks one code, and any other subtype
	 * (here 107) picks the other.
	 */
	private IThreshold[] getSelectedThresholds(){
		short devType;
		if  (grr.reportSubtype == 98){
			devType = ThresholdsManager.getDeviceType(78);
		}
		else {
			devType = ThresholdsManager.getDeviceType(80);
		}
		IThreshold[] thresholds = ThresholdsManager.getThresholds(devType);
		// One threshold per non-frozen column. Position i reads grr.selectedColumns[i +
		// frozenColumns] and subtracts frozenColumns to get a threshold index. With frozenColumns
		// 1 and selectedColumns {0,2,1}, position 0 picks threshold 1 and position 1 picks
		// threshold 0.
		IThreshold[] selected = new IThreshold[getNumberColumns() - this.frozenColumns];		
	
		
		int index;
		for(int i = 0; i<selected.length; i++){
			index = i + this.frozenColumns;
			index = grr.selectedColumns[index]-this.frozenColumns;
			selected[i] = thresholds[index];
		}
		return selected;
	}	
	
	/**
	 * Stores the data array for the current layout and sets rows. The array's runtime type must
	 * match the subtype: Map[] for 98/107, IExcData[] for 99/108, ThresholdReportVolume[] for 97.
	 */
	public void adjustInit(Object[] dataArray,boolean batch) {
		this.batch = batch;

		// Only the first map is read. Its keys are DeviceIds, and each value maps an Integer
		// threshold type to an Integer count.
		if (grr.reportSubtype == 98 
				|| (grr.reportSubtype == 107)) {

			Map[] mArray = (Map[])dataArray;

			Map m = mArray[0];
			Set keys = m.keySet();
			this.deviceIds = new DeviceId[keys.size()];
			keys.toArray(this.deviceIds);
			Arrays.sort(this.deviceIds, new DeviceIdSorter());
			
			// With no column selection, an identity mapping is written back into the request, so
			// thresholds come out in column order.
			if (grr.selectedColumns == null){
				grr.selectedColumns = new int[getNumberColumns()];
				for(int i = 0; i< getNumberColumns(); i++){
					grr.selectedColumns[i] = i;
				}
			}		
			// Must follow the default above, because getSelectedThresholds indexes
			// grr.selectedColumns.
			IThreshold[] selThresholds = getSelectedThresholds();	
			this.summaryData = new int [deviceIds.length][];
			for(int i = 0; i <deviceIds.length; i++){
				Map m2 = (Map)m.get(deviceIds[i]);				
				int cols = m2.size();
				Integer val;
				int thresholdId;
				// Each row is sized from its device's map. A threshold type missing from a
				// device's map throws NullPointerException when its count is unboxed.
				this.summaryData[i] = new int [cols];
				
				// Column j of a row holds the count for the j-th selected threshold, keyed by its
				// threshold type.
				for(int j = 0; j<selThresholds.length; j++){ 
					thresholdId = selThresholds[j].getThreshType();
					val = (Integer)m2.get(new Integer(thresholdId));
					this.summaryData[i][j] = val.intValue();					
				}
			}				

			this.rows = deviceIds.length;			
			this.mInt = new MutableInteger[rows];
			for (int i = 0; i < rows; i++) {
				this.mInt[i] = new MutableInteger();
			}
		} else if (grr.reportSubtype == 99
				|| grr.reportSubtype == 108) {
			
			// The array is kept as given; adjust has already sorted it by device name.
			this.detailsData = (IExcData[]) dataArray;
			this.rows = this.detailsData.length;

			this.mInt = new MutableInteger[rows];
			this.mLong = new MutableLong[rows];
			this.mDouble = new MutableDouble[rows];
			for (int i = 0; i < rows; i++) {
				this.mInt[i] = new MutableInteger();
				this.mLong[i] = new MutableLong();
				this.mDouble[i] = new MutableDouble();
			}
		} else if (grr.reportSubtype == 97) {
			
			this.thresholdVolumes = (ThresholdReportVolume[]) dataArray;
			this.rows = thresholdVolumes.length;
			
			if (this.grr.selectedMetrics != null) {
				// For each selected metric i, its column is looked up and i is stored there. If
				// selectedMetrics holds the counters of columns 6 and 5, then metricIndex[6] = 0
				// and metricIndex[5] = 1. The array is sized from the inherited standardColNames.
				metricIndex = new int[standardColNames.length];

				for (int i = 0; i < grr.selectedMetrics.length; i++) {
					Short counterType = new Short((short) grr.selectedMetrics[i]);

					Integer colID = (Integer) counterTypeToColumnId.get(counterType);
					metricIndex[colID.intValue()] = i;
				}
			}
			
			this.mInt = new MutableInteger[rows];
			this.mMetricValues = new MetricValue[rows];
			for (int i = 0; i < rows; i++) {
				this.mInt[i] = new MutableInteger();
				this.mMetricValues[i] = new MetricValue();
			}
		} else {
			// The constructor rejects other subtypes, so this is reached only if grr.reportSubtype
			// changes afterwards.
			throw new IllegalStateException();
		}
	}
	
	/**
	 * Does nothing here; adjust still calls it after adjustInit.
	 */
	public void adjustData() {
	}

	public void adjust(Object[] dataArray,boolean batch) {
		// volume rows are not sorted by device name
		if (grr.reportSubtype != 97) {
			// Sorting before adjustInit means detail rows are stored in device-name order. Summary
			// device ids are sorted separately inside adjustInit.
			Arrays.sort(dataArray, new ExcDataSorter());
		}
		this.adjustInit(dataArray,batch);
		this.adjustData();
	}

	/**
	 * Returns 0 until data has been loaded for the current layout.
	 */
	public int getNumberRows() {
		int rows = 0;
		if (grr.reportSubtype == 98  || (grr.reportSubtype == 107)) {	
			if (this.summaryData != null) {
				rows = this.summaryData.length;
			}
		} else if (grr.reportSubtype == 99 
				|| grr.reportSubtype == 108) {
			if (this.detailsData != null) {
				rows = this.detailsData.length;
			}
		} else if (grr.reportSubtype == 97) {
			if (this.thresholdVolumes != null) {
				rows = this.thresholdVolumes.length;
			}
		}
		
		return rows;
	}

	public int getNumberColumns() {
		return this.colNames.length;
	}

	public int[] getRenderers() {
		return this.rendererArray;
	}

	/**
	 * Subtype 97 is the only remaining case the constructor allows.
	 */
	public Object getArray() {
		if (grr.reportSubtype == 98 
				|| (grr.reportSubtype == 107)){
			return this.summaryData;
		} else if (grr.reportSubtype == 99
				|| grr.reportSubtype == 108) {
			return this.detailsData;
		} else {
			return this.thresholdVolumes;
		}
	}

	/**
	 * colNum is the table column index as the populator expects it; ReportPopulator remaps it
	 * itself.
	 */
	public Object getCellData(int rowNum, int colNum) {
		return this.populator.getCellData(rowNum, colNum);
	}
	
	/** Does not add a total row; only clears the total row flag. */
	private void addTotal() {
		this.hasTotalRow = false;
	}
	
	/** Sorts exception records by device name */		
	private class ExcDataSorter implements Comparator {
		
		private Collator collator = 
			Collator.getInstance();
				
		/**
		 * Compares the owning device names of two records with the default-locale Collator; a null
		 * name compares as an empty string.
		 */
		public int compare(Object o1, Object o2) {
			IExcData r1 = (IExcData)o1;
			IExcData r2 = (IExcData)o2;
			String devName1 = r1.getComponentId().getDeviceId().generateName();
			if (devName1 == null){
				devName1 = "";
			}
			String devName2 = r2.getComponentId().getDeviceId().generateName();
			if (devName2 == null){
				devName2 = "";
			}
			int result = this.collator.compare(devName1,devName2);			
			return result;
		}
	}
	
	/** Sorts device ids by device name */		
	private class DeviceIdSorter implements Comparator {
		
		private Collator collator = 
			Collator.getInstance();
				
		/**
		 * Uses the same name rule as ExcDataSorter, applied to DeviceIds directly, so summary rows
		 * sort the same way.
		 */
		public int compare(Object o1, Object o2) {
			DeviceId d1 = (DeviceId)o1;
			DeviceId d2 = (DeviceId)o2;
			String devName1 = d1.generateName();
			if (devName1 == null){
				devName1 = "";
			}
			String devName2 = d2.generateName();
			if (devName2 == null){
				devName2 = "";
			}
			int result = this.collator.compare(devName1,devName2);			
			return result;
		}
	}
	
	/**
	 * Strategy for producing one cell; the constructor picks one implementation per layout.
	 */
	private interface ColumnPopulator {	
		Object getCellData(int rowNum,int colNum);
	}	

	
	/**
	 * Returns summary verbage
	 */
	private class ReportPopulator implements ColumnPopulator{
		/**
		 * colNum first goes through the inherited getColumnPosition. Column 0 gives the device
		 * name, and any other column reads summaryData at colNum - frozenColumns; with
		 * frozenColumns 1, column 3 reads index 2.
		 */
		public Object getCellData(int rowNum,int colNum) {
			colNum = getColumnPosition(colNum);

			Object result;
			if (colNum == 0) {
				result = deviceIds[rowNum].generateName();
				if (result == null) {
					result = "";
				}
			} else {
				// Recreates the holder if it was cleared, so the value can still be returned.
				if (mInt[rowNum] == null){
					mInt[rowNum]= new MutableInteger();
				}
				mInt[rowNum].value = summaryData[rowNum][colNum-frozenColumns];
				result = mInt[rowNum];
			}

			return result;
		}	
	}
	
	/**
	 * Returns details verbage
	 * 
	 */
	private class DetailsReportPopulator implements ColumnPopulator{
		/**
		 * Normalize metric values
		 * 
		 * @see com.ibm.tpc.gui.perf.common.model.PmUtilities#normalizeColValue(Object, IMetric)
		 */
		public Object getCellData(int rowNum,int colNum) {
			IExcData record = detailsData[rowNum];
			Object result = null;	
						
			// The measured value and all four boundary columns write the same mDouble holder of
			// the row, so reading one of them overwrites a holder returned earlier for that row.
			switch (colNum) {
				case DETAILS_TIME_COL:
					result = 
						record.getTimestamp().getTime();
					break;
				
				case COMPONENT_COL:
					result = 
						record.getComponentId().generateName();
					if (result == null){
						result = "";
					}
					break;
				case METRIC_COL:
					result = 
						getThresholdType(record.getThresholdId());
					break;
				// The raw value is normalized against the threshold's metric before being stored
				// as a double.
				case MEASURED_VALUE_COL:
					IMetric metric = 
						getMetricForThreshold(record.getThresholdId());
					Object value =
						record.getMetricValue();
					value = 
						PmUtilities.normalizeColValue(value, metric);
					mDouble[rowNum].value = ((Number) value).doubleValue();
					result = 
						(Object) mDouble[rowNum];
					break;
				case BOUNDARY_TYPE_COL:	
					result = 
						getBoundaryType(record.getBoundaryType());
					break;
				case CRITICAL_STRESS_COL:
					mDouble[rowNum].value = record.getCriticalStressBoundary();
					result = 
						(Object)mDouble[rowNum];
					break;
				case CRITICAL_IDLE_COL:
					mDouble[rowNum].value = record.getCriticalIdleBoundary();
					result = 
						(Object)mDouble[rowNum];
					break;
				case WARNING_STRESS_COL:
					mDouble[rowNum].value = record.getWarningStressBoundary();
					result = 
						(Object)mDouble[rowNum];
					break;
				case WARNING_IDLE_COL:
					mDouble[rowNum].value = record.getWarningIdleBoundary();
					result = 
						(Object)mDouble[rowNum];
					break;	
				// Any column past WARNING_IDLE_COL yields -1 in the row's mInt holder.
				default:
					mInt[rowNum].value = -1;
					result = 
						mInt[rowNum];
			}	

			return result;			
		}
	}

	/**
	 * Return w/ appropriate Threshold Type
	 * @param id
	 * @return String
	 * 
	 */
	private String getThresholdType(int id){
		short deviceType = 24;
		if (grr.reportSubtype == 108){
			deviceType = 25;
		}		
		String result = "";
		// the metric name of the threshold is shown
		result = 
				getMetricForThreshold(id).getName();
		return result;
	}
	
	/**
	 * Return IMetric for a thresholdId
	 * @param thresholdId
	 * @return
	 */
	private IMetric getMetricForThreshold(int thresholdId){
		// Subtype 108 looks the threshold up under device type code 25; 99 uses 24. The threshold
		// is found by id, and its metric is returned.
		short deviceType = 24;
		if (grr.reportSubtype == 108){
			deviceType = 25;
		}		
		return 
			ThresholdsManager.getThreshold(deviceType, thresholdId).getMetric();
	}
	
	/**
	 * Get Boundary Type 
	 * @param type
	 * @return result
	 */
	private String getBoundaryType(short type){
		// Codes 1 to 4 map to the four boundary labels; any other code gives an empty string.
		String result = "";
		switch(type){
			case 1:
				result = CRITICAL_STRESS;
				break;
			case 2:
				result = WARNING_STRESS;
				break;
			case 3:
				result = CRITICAL_IDLE;
				break;
			case 4:
				result = WARNING_IDLE;
				break;
		}
		
		return result;
	}

	
	/**
	 * Returns affected volume verbage without performance metrics
	 */
	private class AffectedVolumeNonPerfPopulator implements ColumnPopulator{
		public Object getCellData(int rowNum,int colNum) {
			// Only the three fixed columns are filled; any other column returns null.
			ThresholdReportVolume record = thresholdVolumes[rowNum];
			IPerfData perfData = record.getPerfData();
			Object result = null;	
			ComponentId cid;
			
			switch (colNum) {
			case VOL_SUBSYSTEM_ID_COL:
				cid = perfData.getComponentId();
				result = cid.getDeviceId().generateName();
				if (result == null) {
					result = "";
				}
				break;
			case VOL_VOLUME_ID_COL:
				cid = perfData.getComponentId();
				result = cid.generateName();
				if (result == null) {
					result = "";
				}
				break;
			case VOL_AFFECTED_HOSTS_COL:
				// Whether hosts exist is checked with getAffectedHosts, but the names come from
				// getAffectedHostNames.
				if (record.getAffectedHosts() != null) {
					result = buildHosts(record.getAffectedHostNames());
				} else {
					result = "";
				}
				break;
			default:
				break;
			}

			return result;	
		}	
	}
	/**
	 * Returns volume verbage
	 */
	private class AffectedVolumePopulator implements ColumnPopulator{
		/**
		 * These fields take the request's array references when the populator is built in the
		 * constructor. Reassigning those request fields later is not seen here, though changes to
		 * elements inside the arrays are.
		 */
		int[] selectedColumns = grr.selectedColumns;
		int[] selectedMetrics = grr.selectedMetrics;
		int reportSubtype = grr.reportSubtype;
		
		public Object getCellData(int rowNum, int colNum) {
			ThresholdReportVolume record = thresholdVolumes[rowNum];
			Object result = null;
			IPerfData perfData = record.getPerfData();
			// Columns 0 to 4 are fixed fields; any column from nonMetricColumns up is a metric
			// cell.
			if (colNum < nonMetricColumns) { // non metrics
				ComponentId cid;

				switch (colNum) {
				case VOL_SUBSYSTEM_ID_COL:
					cid = perfData.getComponentId();
					result = cid.getDeviceId().generateName();
					if (result == null) {
						result = "";
					}
					break;
				case VOL_VOLUME_ID_COL:
					cid = perfData.getComponentId();
					result = cid.generateName();
					if (result == null) {
						result = "";
					}
					break;
				case VOL_AFFECTED_HOSTS_COL:
					if (record.getAffectedHosts() != null) {
						result = buildHosts(record.getAffectedHostNames());
					} else {
						result = "";
					}
					break;
				case VOL_TIME_COL:
					// Time is returned as a date object here, while the details layout uses
					// getTimestamp().getTime().
					result = perfData.getTimestamp().getTimeAsDate();
					break;
				case VOL_INTERVAL_COL:
					int interval = perfData.getIntervalLength();
					// The interval goes into the row's shared mInt holder.
					mInt[rowNum].value = interval;
					result = (Object) mInt[rowNum];
					break;
				default:
					break;
				}
			} else { // metric
				result = getCellData2(rowNum,colNum,selectedMetrics,reportSubtype);
			}
			return result;
		}
	}	
	
	/**
	 * Resolves a metric cell through metricIndex, built in adjustInit. For example, if
	 * metricIndex[6] is 0, column 6 uses selectedMetrics[0] as the counter type and reads perf
	 * column value 0.
	 */
	private Object getCellData2(int rowNum,int colNum,int[] selectedMetrics,int reportSubtype) {		
		ThresholdReportVolume volume = thresholdVolumes[rowNum];				
		int counterType = selectedMetrics[metricIndex[colNum]];
		// When several metrics match the counter type for this subtype, the first one is used for
		// normalization.
		IMetric metric = MetricsManager.getAllMetricsForCounterType(counterType, reportSubtype)[0];
		Object obj = volume.getPerfData().getColumnValues()[metricIndex[colNum]];
	
		obj = PmUtilities.normalizeColValue(obj, metric);
		// Value and metric are stored together in the row's MetricValue holder, which is returned
		// and overwritten on the next metric read for that row.
		mMetricValues[rowNum].setValue((Comparable) obj);
		mMetricValues[rowNum].setMetric(metric);		
		return mMetricValues[rowNum];
	}
	
	
	/**
	 * Get Row label
	 * @param row
	 * @return the device name of the row
	 */
	public String getRowName(int row){
		// deviceIds is filled only by subtypes 98 and 107, so row names come from the sorted
		// summary devices.
		String s =  deviceIds[row].generateName();
		if (s == null){
			s = "";
		}
		return s;
	}
	
	/**
	 * Gets selected Device
	 * @param selRow
	 * @return DeviceId
	 */
	public DeviceId getSelectedDevice(int selRow){
		// Returns null for other layouts or before summary data is loaded; otherwise returns the
		// device at the sorted row.
		if (this.deviceIds == null) {
			return null;
		} else {
			return this.deviceIds[selRow];
		}
	}
	
	/**
	 * Gets selected detailsData
	 * @param row
	 * @return IExcData
	 */
	public IExcData getDetailsRow(int row){
		// Returns null unless a details layout has loaded data.
		if (detailsData == null) {
			return null;
		} else {
			return detailsData[row];
		}
	}

	
	/**
	 * Return a comma separated list of affected hosts
	 */
	private String buildHosts(String[] hostList) {
		// Each name is appended with ", " and the last two characters are cut off, so {"a","b"}
		// gives "a, b". An empty array gives an empty string.
		String result = "";

		if (hostList.length > 0) {
			for (int idx = 0; idx < hostList.length; idx++) {
				result += hostList[idx] + ", ";
			}

			result = result.substring(0, result.length() - 2);
		}

		return result;
	}	

	/**
	 * Re-runs adjustInit with the stored batch flag but without the sort done by adjust, so
	 * details rows keep the order given.
	 */
	public void replaceArray(Object dataArray){
		this.adjustInit((Object [])dataArray, this.batch);				
	}	
	

	/**
	 * Maps each supported subtype to its count of leading non-metric columns: 1 for summary and 5
	 * for details and volume. Any other subtype throws.
	 */
	public static int getPerfExceptionReportNonMetricColumns(int reportSubtype) {
		int nonMetricColumns = 0; 
		
		switch (reportSubtype) {
		case 98:
		case 107:
			nonMetricColumns = NONMETRIC_COLS_EXCEPTION_SUMMARY_REPORT ;
			break;

		case 99:
		case 108:
			nonMetricColumns = NONMETRIC_COLS_EXCEPTION_DETAILS_REPORT;
			break;
			
		case 97:
			nonMetricColumns = NONMETRIC_COLS_VOLUME ;
			break;
			default:
				throw new IllegalArgumentException("Illegal performance exception reportSubtype ["+reportSubtype+"]");
		}		
		return nonMetricColumns;
	}
}
