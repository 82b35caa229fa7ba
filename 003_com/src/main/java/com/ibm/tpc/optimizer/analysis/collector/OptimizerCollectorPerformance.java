package com.ibm.tpc.optimizer.analysis.collector;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.optimizer.framework.aggregator.BaseWorkloadProfileDataAggregator;
import com.ibm.tpc.optimizer.framework.aggregator.MaxWorkloadProfileDataAggregator;
import com.ibm.tpc.optimizer.framework.aggregator.WorkloadProfileDataAggregator;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.OptimizerPerformanceMetrics;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.PerfStats;
import com.ibm.tpc.optimizer.framework.prediction.LinearRegression;
import com.ibm.tpc.optimizer.framework.prediction.Prediction;
import com.ibm.tpc.optimizer.test.CollectorTest;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.ServiceCreationException;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfReportFactory;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.SvcNodeId;
import com.ibm.tpc.perf.identifier.VolumeId;
import com.ibm.tpc.spark.blackbox.WorkloadData;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * This class collects the performance Metrics for all the Managed disks and Volumes of Given Storage Subsystem. 
 */
public class OptimizerCollectorPerformance {
	/** fully qualified name of this class.	 */
	public static String className = OptimizerCollectorPerformance.class.getName();
	public static boolean isUnitTest = false; 
	
	/** logger for tracing the file. */
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;
	/** joblogger for this class. */
	protected ILogger jobLogger = null;
	
	protected OptimizerEntityMap iDb = null; 
	protected IPerfReportingService cPerfReportingService = null;
	protected PerfActivityTime perfTR;
	protected short perfSummaryLevel;
	private short perfRCHPrecision = 0;
	private short perfWEFPrecision = 0;

	protected static final String DAILY = "day(s)";
	protected static final String SAMPLE = "sample(s)";
	protected static final String HOURLY = "hour(s)";
	
	private HashMap<Long, WorkloadData> mdgData = new HashMap<Long, WorkloadData>();

	/** 
	 * Construct OptimizerCollectorPerformance for the given entity map
	 * @param iDb			OptimizerEntityMap which hold all the discovered entities.
	 * @param jobInfo		JobInfo to hold the information of Job. 
	 * @throws TPCRemoteException
	 */
	public OptimizerCollectorPerformance(OptimizerEntityMap iDb, JobInfo jobInfo) throws TPCRemoteException {
		String methodName = "OptimizerCollectorPerformance";
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);

		this.jobLogger = (jobInfo == null)?null:jobInfo.getJobLogger();
		this.iDb = iDb;

		// Create an instance of the IPerfReportingService
		if(isUnitTest == false){

            // The performance manager is bound as a local service
            cPerfReportingService = (IPerfReportingService) ServiceRegistry.bindLocal("PerformanceManagerService",IPerfReportingService.class);
            
            if (cPerfReportingService == null) {
                if (jobLogger != null) {
                    jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "HWNOP0012E");
                }
            }
		}else
			cPerfReportingService = CollectorTest.myGetPerfReportingService();

		if(cPerfReportingService != null){
			// Looks up the stored precisions of metric types 812 and 815. If the service is
			// missing or neither metric is listed, both precisions stay 0, so raw values are
			// divided by 1.
			IMetric[] precisionMetricList = cPerfReportingService.getMetricList((short)3, (short)12, null);
			if(precisionMetricList != null){
				for(int iMet = 0; iMet < precisionMetricList.length; iMet++){
					// If a metric type appears more than once, the last match wins.
					if(precisionMetricList[iMet].getMetricType() == 812)
						perfRCHPrecision = precisionMetricList[iMet].getPrecision();
					if(precisionMetricList[iMet].getMetricType() == 815)
						perfWEFPrecision = precisionMetricList[iMet].getPrecision();
				}
			}
		}
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
	}
	
	/** 
	 * Calculates the total time Duration in seconds. 
	 * @param cStart		Start Time Stamp
	 * @param cEnd			End Time Stamp
	 * @return	double		Returns the total time duration in seconds
	 * */
	protected double calculateTimeDuration(Calendar cStart, Calendar cEnd){
		double duration = 0.0;
		if(cEnd != null && cStart != null){
			// Integer division drops the fractional second, and the +1 makes the end second
			// inclusive. For example, 10:00:00 to 10:00:59.5 gives 59 + 1 = 60 seconds. Equal
			// timestamps give 1 second.
			duration = (cEnd.getTimeInMillis() - cStart.getTimeInMillis())/1000L + 1;
		}else
			duration = 0.0;
		// Negative durations are clamped to zero
		if (duration < 0){
			duration=0.0;
		}
		return duration;
	}
	
	/**
	 * This function parses the performance data for the specific metric.
	 * If the specified metric is not included in the perfData then default value of the metric will be returned.
	 * @param perfData	Object Array of all the performance metrics.
	 * @param metric	Metric ID for which value is required.
	 * @param dDefValue Default Value
	 * @return double	Metric value as double.
	 */
	protected double getDoublePerfDataVal(Object[] perfData, int metric, double dDefValue){
		double retVal = 0.0;
		// If an entry is present but is not a Double, the result is 0.0, not the default. A stored
		// -1 also reads as 0.0. The default is used only when the array or the entry is null. The
		// metric value is used as the array index, so it must be within bounds.
		if(perfData != null && perfData[metric] != null){
			if(perfData[metric] instanceof java.lang.Double){
				retVal = ((java.lang.Double)perfData[metric]).doubleValue();
				if(retVal == -1)
					retVal = 0.0;
			}
		}else
			retVal = dDefValue;
		return retVal;
	}
	
	/**
	 * This function parses the performance data for the specific metric.
	 * If the specified metric is not included in the perfData then default value of the metric will be returned.
	 * @param perfData	Object Array of all the performance metrics.
	 * @param metric	Metric ID for which value is required.
	 * @param sDefValue Default Value
	 * @return short	Metric value as short.
	 */
	private short getShortPerfDataVal(Object[] perfData, int metric, short sDefValue){
		short retVal = 0;
		// This follows the same rules as the double version: the wrong type or -1 gives 0, and
		// only a null entry gives the default.
		if(perfData != null && perfData[metric] != null){
			if(perfData[metric] instanceof java.lang.Short){
				retVal = ((java.lang.Short)perfData[metric]).shortValue();
				if(retVal == -1)
					retVal = 0;
			}
		}else
			retVal = sDefValue;
		return retVal;
	}
	
	/**
	 * This function parses the performance data for the specific metric.
	 * If the specified metric(Integer) is not included in the perfData then default value of the metric will be returned.
	 * @param perfData	Object Array of all the performance metrics.
	 * @param metric	Metric ID for which value is required.
	 * @param iDefValue Default Value
	 * @return int	Metric value as Integer.
	 */
	private int getIntegerPerfDataVal(Object[] perfData, int metric, int iDefValue){
		int retVal = 0;
		// This follows the same rules as the double version: the wrong type or -1 gives 0, and
		// only a null entry gives the default.
		if(perfData != null && perfData[metric] != null){
			if(perfData[metric] instanceof java.lang.Integer){
				retVal = ((java.lang.Integer)perfData[metric]).intValue();
				if(retVal == -1)
					retVal = 0;
			}
		}else
			retVal = iDefValue;
		return retVal;
	}
	
	/**
	 * This function calculates the destage rate percentage
	 * @param c2dxfer	Cache to Disk transfer Rate
	 * @param dIORate				Total IO rate, includes random I/O, sequential I/O and Command I/O
	 * @return short	Returns the percentage of the total IO rate devoted to destage rate.  
	 */
	public short calculateDestagePercentage(double c2dxfer, double dIORate){
		// A zero total rate returns 0 to avoid dividing by zero. For example, 30 out of 120 gives
		// 25.
		if(dIORate == 0)
			return 0; //All the attributes are zero.
		else
			return (short)Math.round((c2dxfer/dIORate)*100.0);
	}
   
	// Rough estimate of the sequential percentage from the average transfer size
	public double calculateSeqUsingTransferRate(double dTransferRate) {
		        // The result is 100 - 100/(1 + t²/4096). For t = 64, t² = 4096 and the result is
		        // 50. For t = 8 it is about 1.5. It rises toward 100 as t grows and is 0 at t = 0.
		        double dSeqPercentage = 100 - (100/(1 + ((dTransferRate*dTransferRate)/4096.0)));
		        return dSeqPercentage;
		    }

	/** This function create WorkloadProfileData for the specified volume.
	 * 
	 * @param perfList	Perf data List of all the entries for a volume
	 * @param sv		Storage Volume for which to get performance Data
	 * @return int		Performance data list size.
	 */
	public int getSubSystemWorkloadProfileData(IPerfData[] perfList, StorageVolume sv) {
		String methodName = "getSubSystemWorkloadProfileData";
		// Counts the non-null rows in perfList and returns that count, so callers can see how many
		// samples were read even when nothing is stored on the volume. A null perfList would throw
		// here.
		int numPerfEntries = 0;
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);

		/* The HashMap holds the timestamp as key and WorkloadProfileData as the value */
		HashMap svWpdMap = null;	
      	boolean isNonZeroWPD = false;
    	svWpdMap = new HashMap();

    	/* Parse the Performance data for each StorageVolume */
    	for(int row = 0; row < perfList.length; row++){
    		if(perfList[row] != null){
    			numPerfEntries++;
    			PerfTimestamp pTS = perfList[row].getTimestamp();
    			// Each sample is keyed by its timestamp in milliseconds, held as a Double. Two
    			// rows with the same timestamp share a key, so the later row replaces the earlier
    			// one.
    			Double wpdTime = new Double(pTS.getTimeInMillis());
    			Object[] perfData = perfList[row].getColumnValues();
    			double readIORate = getDoublePerfDataVal(perfData, 0, 0.0);
    			double writeIORate = getDoublePerfDataVal(perfData, 1, 0.0);
    			double dIORate = readIORate + writeIORate;
    			// When a transfer size is absent, 8 is used as the default for both reads and
    			// writes.
    			double iReadAvgXferSize = getDoublePerfDataVal(perfData, 4, 8.0);
    			double iWriteAvgXferSize = getDoublePerfDataVal(perfData, 5, 8.0);
    			// The normal and sequential rates are read only for volType 1. For other volume
    			// types they are 0, and each half of the read or write rate serves as the default
    			// when the column is empty.
    			double readNrmIORate = (sv.getVolType() != 1 )? 0.0:getDoublePerfDataVal(perfData, 7, 0.5*readIORate);
    			double writeNrmIORate = (sv.getVolType() != 1)?0.0:getDoublePerfDataVal(perfData, 9, 0.5*writeIORate);
    			double readSeqIORate = (sv.getVolType() != 1)?0.0:getDoublePerfDataVal(perfData, 8, 0.5*readIORate);
    			double writeSeqIORate = (sv.getVolType() != 1)?0.0:getDoublePerfDataVal(perfData, 10, 0.5 * writeIORate);
    			// The read hit value is a scaled integer that is divided by 10^perfRCHPrecision.
    			// For example, 9876 with precision 2 gives 98.76, which rounds to 99. For volType
    			// 4 the value is fixed at 50.
    			short sReadHitPerc = (short)Math.round((sv.getVolType() == 4) ? 50 : (short)Math.round((double)getIntegerPerfDataVal(perfData, 2, 50)/Math.pow(10.0, perfRCHPrecision)));
    			short sRandomReadPerc = 0, sSeqReadPerc = 0;
    			short sRandomWritePerc = 0, sSeqWritePerc = 0;
    			short sWriteDestagePerc = 0;
    			// Device type 7 takes its sequential share from the average transfer size. All
    			// other controllers take it from the normal and sequential rate columns.
    			if(sv.getStoragePool().getStorageController().getStorageControllerType().getDevType() == 7){
    				//SVC Subsystem
    				sWriteDestagePerc = (short)Math.round(((100 - (double)getIntegerPerfDataVal(perfData, 3, 50)/Math.pow(10.0, perfRCHPrecision))*writeIORate/dIORate));
    				double dSeqPercentage = calculateSeqUsingTransferRate(getDoublePerfDataVal(perfData, 5, 8.0));
    				double dRandomPercentage = 100 - dSeqPercentage;
    				sSeqWritePerc = (short)Math.round((writeIORate* dSeqPercentage)/dIORate);
    				sRandomWritePerc = (short)Math.round((writeIORate* dRandomPercentage)/dIORate);
    				dSeqPercentage = calculateSeqUsingTransferRate(getDoublePerfDataVal(perfData, 4, 8.0));
    				dRandomPercentage = 100 - dSeqPercentage;
    				sSeqReadPerc = (short)Math.round((readIORate* dSeqPercentage)/dIORate);    			
    				// Random read is taken as whatever remains, so the four percentages always add
    				// up to 100. If the other three round to 0 because there is no I/O, random
    				// read becomes 100.
    				sRandomReadPerc = (short)(100 - (sSeqWritePerc + sRandomWritePerc + sSeqReadPerc));
    			}else{
    				sRandomReadPerc = (short)Math.round((dIORate == 0)?0.0:(sv.getVolType()!=1)? (0.5*readIORate/dIORate)*100.0:(readNrmIORate/dIORate)*100.0);
    				sSeqReadPerc = (short)Math.round((dIORate == 0)?0.0:(sv.getVolType()!=1)? (0.5*readIORate/dIORate)*100.0:(readSeqIORate/dIORate)*100.0);
    				sRandomWritePerc = (short)Math.round((dIORate == 0)?0.0:(sv.getVolType()!=1)? (0.5*writeIORate/dIORate)*100.0:(writeNrmIORate/dIORate)*100.0);
    				// Sequential write is taken as whatever remains, so the four percentages
    				// always add up to 100.
    				sSeqWritePerc = (short)(100 - (sRandomReadPerc + sSeqReadPerc + sRandomWritePerc));
    				// For volType 4 the destage share is 0. Otherwise column 6 is used as the
    				// cache-to-disk rate, and writeIORate is the default when that column is
    				// empty.
    				sWriteDestagePerc = (short)Math.round((sv.getVolType()==4)?0.0:calculateDestagePercentage(getDoublePerfDataVal(perfData, 6, writeIORate), dIORate));
    			}
    			  			
    			WorkloadProfileData wpd = new WorkloadProfileData((new Long(sv.getEntityId())).toString(), "", dIORate, (int)Math.round(iReadAvgXferSize), (int)Math.round(iWriteAvgXferSize),
    					sRandomReadPerc, sRandomWritePerc, sSeqReadPerc, sSeqWritePerc, sReadHitPerc, sWriteDestagePerc, 0, true);
    			svWpdMap.put(wpdTime, wpd);
          		if(dIORate > 0)
          			isNonZeroWPD = true;
    		}
      	}
    	// The volume's map is updated only when at least one sample had nonzero I/O. This keeps
    	// idle volumes on the shared default map.
    	if(isNonZeroWPD){
    		HashMap origWpdMap = sv.getWpdMap();
    		// The identity check finds the shared default map. That map is replaced, never written
    		// into, so other volumes that hold the same map are not changed. Any other map
    		// receives the new samples merged in.
    		if(origWpdMap == StorageVolume.getDefWpdMap())
    			sv.setWpdMap(svWpdMap);
    		else
    			origWpdMap.putAll(svWpdMap);
    	}    		
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
    	return numPerfEntries;
	}


	/**
	 * The prediction step in milliseconds: 900000 is 15 minutes for samples, 3.6E06 is one hour,
	 * and 8.64E07 is one day. Any other level gives 0, which puts every predicted point at the
	 * same time key.
	 */
	private double getPredictionTimeStep(){
		double predTimeStep = 0;
		if(perfSummaryLevel == 1){ //sample
			predTimeStep = 900000.0;
		}else if(perfSummaryLevel == 2){// hourly
			predTimeStep = 3.6E06;
		}else if (perfSummaryLevel == 3){//daily
			predTimeStep = 8.64E07;
		}
		return predTimeStep;
	}

	public void generateVolumeWPDPredictionData(StorageVolume sv){
		String methodName = "generateVolumeWPDPredictionData";
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);
		HashMap svWpdMap = null;			
		BaseWorkloadProfileDataAggregator wpdAgg = new BaseWorkloadProfileDataAggregator();
		if( sv != null){
			svWpdMap = sv.getWpdMap();
			int mapSize = svWpdMap.size();
			// Prediction is skipped when there are fewer than 50 points, and the map is left
			// unchanged.
			if(mapSize < 50)//Performance data points should be minimum of 50.
				return;
			double predTimeStep = getPredictionTimeStep();
			Prediction predictor = new LinearRegression(null);
			predictor.createPredictMap();
			// The aggregate is computed before any predicted points are added, so it reflects
			// measured data only.
			WorkloadProfileData ioAttrWpd = wpdAgg.wpdAggregator(svWpdMap);
			HashMap tsMap = new HashMap();
			Set timeSet = svWpdMap.keySet();
			double maxTimeVal = 0;
			for(Iterator iter = timeSet.iterator(); iter.hasNext();){
				Double time =  (Double)iter.next();
				WorkloadProfileData wpd = (WorkloadProfileData)svWpdMap.get(time);
				Double iorate = new Double(wpd.getIoRate());
				tsMap.put(time, iorate);
				// The predictions continue forward from the latest measured timestamp.
				if(maxTimeVal < time)
					maxTimeVal = time;
			}
			predictor.init(tsMap);
			predictor.process();
			// Five times as many points are predicted as were measured. For example, 60 daily
			// points give 300 predicted days.
			int numSteps = mapSize * 5;
			for(int i = 0; i < numSteps; i++){
				Double time = new Double(maxTimeVal + (i + 1)*predTimeStep);
				Double iorate = new Double(predictor.predict(time.doubleValue()));
				// Each predicted point copies the aggregated attributes. Only the I/O rate comes
				// from the regression.
				WorkloadProfileData wpd = new WorkloadProfileData(ioAttrWpd);
				wpd.setIoRate(iorate.doubleValue());
				svWpdMap.put(time, wpd);
			}
			// The exit trace is written only when prediction runs. The early return and a null sv
			// both skip it.
			if ((traceLogger != null) && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
		}
	}

	
	protected void getAggregatedWPD(StorageVolume sv){
		String methodName = "getAggregateWPD";
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);
		// The whole time series is collapsed into one entry at key 0, which holds the
		// maximum-aggregated profile.
		HashMap wpdMap = sv.getWpdMap();			
		WorkloadProfileDataAggregator wpdAgg = new MaxWorkloadProfileDataAggregator();
		WorkloadProfileData wpd = wpdAgg.wpdAggregator(wpdMap);
		// A zero peak rate puts the volume back on the shared default map.
		if(wpd.getIoRate() > 0){
			wpd.setId((new Long(sv.getEntityId())).toString());
			HashMap svWpdMap = new HashMap();
			svWpdMap.put(new Double(0), wpd);
			sv.setWpdMap(svWpdMap);
		}else
			sv.setWpdMap(StorageVolume.getDefWpdMap());
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
	}

	/** Getting Performance data of the given Storage Volume.
	 * 
	 * @param sv		Storage Volume for which Performance data is required
	 * @param dId		SubSystemId requested for the performance data
	 * @param startDate	Start Date
	 * @param endDate	End Date
	 * @return int		Number of Performance data entry for the given volume.
	 */
	public int getVolumePerformanceData(StorageVolume sv, SubsystemId dId, Calendar startDate, Calendar endDate) throws TPCRemoteException {
		String methodName = "getVolumePerformanceData";
		int numPerfEntries = 0;
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);
		int iMetricList[] = null;
		boolean isLast = false;
		ComponentId cId[] = new VolumeId[1];
		PerfReportResult perfResult = null; 
		long lContinuationToken = 0;

		cId[0] = new VolumeId(dId, (int)sv.getEntityId(), sv.getName(), null, sv.getNameFormat());

		int volType = sv.getVolType();

		iMetricList = OptimizerPerformanceMetrics.getSSMetricList(volType);
		// Component type 11 is used for volType 4 volumes and 12 for all others.
		short volAPICompType = (volType == 4)? (short)11: (short)12;
       	long lStartTime = System.currentTimeMillis();

		// Results are paged with the continuation token. A null result or a nonzero rc ends the
		// loop, and the rows read so far are kept.
		while(!isLast){
			perfResult = cPerfReportingService.getPerfData(perfSummaryLevel , volAPICompType, 
                cId, perfTR, iMetricList, null, null, -1, 0, lContinuationToken, true);
			if(perfResult != null && perfResult.getRc() == 0){
				lContinuationToken = perfResult.getContinuationToken();
				isLast = perfResult.isLast();
				IPerfData[] perfList = perfResult.getPerfData();         
				if(perfList != null && perfList.length > 0 && perfList[0] != null){
					numPerfEntries += getSubSystemWorkloadProfileData(perfList, sv);
				}
			}else
				isLast = true;
		}
		
		// Prediction runs only at the daily level. After that, the series is always collapsed to a
		// single aggregate.
		if(perfSummaryLevel == 3)
			generateVolumeWPDPredictionData(sv);
		getAggregatedWPD(sv);
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
		return numPerfEntries;
	}

	 
	/**
	 * This method changes the shared perfSummaryLevel and perfTR fields. Later calls on this
	 * instance use these values.
	 */
	public PerfStats getVolumePerformanceData(StorageVolume sv, StorageController sc, PerfActivityTime pat, short pSummaryLevel) throws TPCRemoteException {
		String methodName = "getVolumePerformanceData2";
		int numPerfEntries = 0;
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);

		//Default Valued pSummaryLevel is zero, In that case get Daily Performance Metrics
		//Otherwise use the analysis parameters perf summary level. Sample, Hourly, Daily
		if(pSummaryLevel == 0)
			perfSummaryLevel = 3;//Getting only DAILY Performance Data;
		else
			perfSummaryLevel = pSummaryLevel;

		SubsystemId dId = new SubsystemId(-1, sc.getStorageControllerType().getDevType(), (int)sc.getEntityId(), (short)0,
				 sc.getName(),null, sc.getNameFormat());
		
		perfTR = pat;

		int iMetricList[] = null;
		boolean isLast = false;
		ComponentId cId[] = new VolumeId[1];
		PerfReportResult perfResult = null; 
		long lContinuationToken = 0;

		cId[0] = new VolumeId(dId, (int)sv.getEntityId(), sv.getName(), null, sv.getNameFormat());

		int volType = sv.getVolType();
		iMetricList = OptimizerPerformanceMetrics.getSSMetricList(volType);
		short volAPICompType = (volType == 4)? (short)11: (short)12;

		while(!isLast){
			perfResult = cPerfReportingService.getPerfData(perfSummaryLevel , volAPICompType, 
                cId, perfTR, iMetricList, null, null, -1, 0, lContinuationToken, true);
			if(perfResult != null && perfResult.getRc() == 0){
				lContinuationToken = perfResult.getContinuationToken();
				isLast = perfResult.isLast();
				IPerfData[] perfList = perfResult.getPerfData();         
				if(perfList != null && perfList.length > 0 && perfList[0] != null){
					numPerfEntries += getSubSystemWorkloadProfileData(perfList, sv);
				}
			}else
				isLast = true;
		}
		// The stats are taken before prediction and aggregation, so the map size counts measured
		// points only.
		PerfStats stats = new PerfStats(sv.getEntityId(), numPerfEntries, sv.getWpdMap().size());
		generateVolumeWPDPredictionData(sv);
		getAggregatedWPD(sv);

		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
		return stats;
	}
	/**
	 * Method to get time ranges from TPCPonCE for specified subsystem and summaryType
	 * @param dId				SubsystemId for which Time Ranges are found
	 * @param perfSummType		Summary level at which  Time Ranges are found
	 * @return					Time Ranges for subsystem id specified, as found by TPCPonCE
	 * @throws TPCRemoteException
	 */
	private PerfTimeRange[] getTimeRangesForSubsystem(SubsystemId dId,short perfSummType) throws TPCRemoteException {
		String methodName =  "getTimeRangesForSubsystem";
		PerfTimeRange[] pTR = null;
		SubsystemId[] dIdList = new SubsystemId[1];
		dIdList[0] = dId;
		// If there is no time range yet, or its zone option is 0, zone option 2 is used.
		short sZoneOpt = ((perfTR != null) && (perfTR.getZoneOption() != 0))?perfTR.getZoneOption():(short)2;
		
		if(cPerfReportingService != null)
			pTR = cPerfReportingService.getTimeRangesWithPerfData(perfSummType, (short)1, dIdList, sZoneOpt, null);
		if ((traceLogger != null) && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
		return pTR;
	}


	public int[] getDeviceIdListWithPerformanceData(short summLevel) throws Exception {
		String methodName = "getDeviceIdListWithPerformanceData";
		int subSystemIdList[] = new int[0];
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);
		if(cPerfReportingService != null){
			DeviceId[] devIdArr = cPerfReportingService.getDeviceIdsWithPerfData(summLevel);
			if(devIdArr != null){
				for(int i = 0; i < devIdArr.length; i++){
				}
			}
		}			
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
		return subSystemIdList;
	}

	
	/** Checks if Performance data for a subsystem is available for provided start and end date
	 * 
	 * @param sc			Storage Subsystem Controller
	 * @param startDate		Start date of the Performance Data
	 * @param endDate		End date of the Performance Data
	 * @param perfSummType	Performance Summary Type
	 * @return boolean		true if Performance data Exits for the Subsystem.
	 */
	public boolean isExistsPerformanceDataForPerformanceTimeInterval(StorageController sc, Calendar startDate, Calendar endDate, short perfSummType) throws TPCRemoteException{
		SubsystemId dId = new SubsystemId(-1, sc.getStorageControllerType().getDevType(), (int)sc.getEntityId(), (short)0,
				 sc.getName(),null, sc.getNameFormat());
		return isExistsPerformanceDataForPerformanceTimeInterval(dId, (int)sc.getEntityId(), startDate, endDate, perfSummType);  
	}
	
	/** Checks if Performance data for a subsystem is available for provided start and end date
	 * 
	 * @param dId			DeviceId for the Storage Subsystem
	 * @param subSystemId	Sub System ID for the monitored subsystem
	 * @param startDate		Start date of the Performance Data
	 * @param endDate		End date of the Performance Data
	 * @param perfSummType	Performance Summary Type
	 * @return boolean		if Performance data Exits.
	 */

	protected boolean isExistsPerformanceDataForPerformanceTimeInterval(SubsystemId dId, int subSystemId, Calendar startDate, Calendar endDate, short perfSummType) throws TPCRemoteException{
		boolean isExist = false;
		
		// This uses the perfSummaryLevel field, not perfSummType. Callers set that field before
		// calling.
		PerfTimeRange[] userTR = createPerfTimeRangeUserArr(perfSummaryLevel, startDate, endDate);
		PerfTimeRange[] pTR = getTimeRangesForSubsystem(dId, perfSummType);
		if(pTR != null){
			isExist = checkPerfTimeRange(pTR, userTR, perfSummType);

		}
		// traceLogger is used here without the null and isLogging checks that other methods make.
		traceLogger.exit(IRecordType.TYPE_EXIT,className, "isExistsPerformanceDataForPerformanceTimeInterval", "isExist="+isExist); 
		return isExist;
	}
	
	/** Checks if any one of the following condition is met then returns
	 * a. start date of setAnalysisParameter is between Start date & End date of PerfTimeRange from TPCPonCE.
	 * b. end date of setAnalysisParameter is between Start date & End date of PerfTimeRange from TPCPonCE.
	 * @param perfApiTR			Perf Time Range returned from TPCPonCE
	 * @param userTR			Perf Time Range from set Analysis Parameter 
	 * @param perfSummType		Perf Summary Type
	 * @return boolean			true if a, or b (as mentioned above) is satisfied
	 */
	private boolean checkPerfTimeRange(PerfTimeRange[] perfApiTR, PerfTimeRange[] userTR, short perfSummType){

		for(int i=0; i < perfApiTR.length; i++) {
			long perfApiStartTime = perfApiTR[i].getStartInMillis();
			/* Subtracting 1 second from sample duration because the 
				samples taken are including until duration seconds */
			long perfApiEndTime = perfApiStartTime + ((perfApiTR[i].getDuration()-1) * 1000L);

			for(int j=0; j < userTR.length; j++) {
				long userStartDateTime = userTR[j].getStartInMillis();
				long userEndDateTime = 0L;
				if(perfSummType == 3 ){
					/* Subtracting 1 second from sample duration 
					because sample collected for a day also includes all perf  
					counters collected from 23:45 - 23:59:59 */ 
					userEndDateTime = userStartDateTime+((userTR[j].getDuration()-1)*1000L);
				}else
					userEndDateTime = userStartDateTime+ (userTR[j].getDuration()*1000L);
          
				// The ranges overlap when neither lies wholly before the other. A single shared
				// instant counts.
				if(userEndDateTime >= perfApiStartTime && userStartDateTime <= perfApiEndTime)
					return true;
			}
		}
		return false;   
	}
	
	/** Provided the start time, end time and summary level, it returns an array of Time ranges 
	 * to be passed to TPCPonCE
	 * @param summaryLevel		Statistics level of data (Sample, Hour, Day)
	 * @param startDate			Start date of the Performance Data
	 * @param endDate			End date of the Performance Data
	 * @return PerfTimeRange[]	Array of time ranges for the performance query
	 */
  private PerfTimeRange[] createPerfTimeRangeUserArr(short summaryLevel, Calendar startDate, Calendar endDate ) {
    
    int shour = startDate.get(Calendar.HOUR_OF_DAY);
    int smin = startDate.get(Calendar.MINUTE);
    int ehour = endDate.get(Calendar.HOUR_OF_DAY);
    int emin = endDate.get(Calendar.MINUTE);
    int numOfPerfTR = 0;
    int seconds = 0;
    long sdms = startDate.getTimeInMillis();
    long edms = endDate.getTimeInMillis();
    long duration = (edms - sdms) / 1000;
    // For sample and hourly data there is one range per day, each starting on a later day. For
    // example, 2.5 days gives 3 ranges. If the end clock time is earlier than the start clock
    // time, one more day is added. Every range carries the full duration. For other levels there
    // is a single range.
    if ((summaryLevel == 1 ) || (summaryLevel == 2)) { // get hourly or sample summary level data

      if( (ehour < shour) ||   // end hour is less than stat hour so end time must be on next day
          ( (ehour == shour) && (emin < smin) )
        ) {

        seconds = (smin*60) - (emin*60);
        double diffDays = ((double)(edms - sdms) / (double)(1000 * 3600 * 24)) + 1;
        numOfPerfTR = (int)Math.ceil(diffDays);
        
      } else {

        double diffDays = (double)(edms - sdms) / (double)(1000 * 3600 * 24);

        numOfPerfTR = (int)Math.ceil(diffDays);

      } 

    } else {
      
      numOfPerfTR = 1;

    }

    
    // If the end equals the start at the sample or hourly level, there are zero ranges, and the
    // overlap check returns false.
    PerfTimeRange[] perfTimeRange = new PerfTimeRange[numOfPerfTR];
    Calendar scal = Calendar.getInstance(); 
    scal.setTimeInMillis(startDate.getTimeInMillis());
    for (int i=0; i < perfTimeRange.length; i++) {

      perfTimeRange[i] = new PerfTimeRange();
      // The same Calendar is passed to every range before it is advanced.
      perfTimeRange[i].setStart(scal);
      perfTimeRange[i].setDuration((int)duration);
      scal.add(Calendar.DATE, 1);
    }
 
    return perfTimeRange;
  }

  /** Collecting the performance data for all the volumes a for the given Storage Subsystem. 
	 * 
	 * @param subSystemId		Sub System ID for the monitored subsystem for which Performance data to be collected
	 * @param startDate			Start Time for the Performance data
	 * @param endDate			End Time for the Performance data
	 * @param perfSummLevel		Performance summary Level
	 * @param sageUsage			Usage mode of the analysis
	 * @return boolean			if Performance data existed.
	 * @throws Exception
	 */

	public boolean getFastPerformanceDataForSubsystem(int subSystemId, Calendar startDate, 
		Calendar endDate, short perfSummLevel, int sageUsage) throws Exception {
		
		String methodName = "getPerformanceDataForSubsystem";
	    int durationIntervalInDays = 0;
	    int maxPerformanceData = 0;
	    boolean isPerformanceData = false;
	    
	    if ((traceLogger != null) && traceLogger.isLogging())
	      traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);

	    StorageController sc = (StorageController)iDb.getEntityObject(new Long((long)subSystemId));
	    if(sc == null){
	    	if(jobLogger != null)
	    		jobLogger.message(IRecordType.TYPE_WARNING, className, methodName, "HWNOP0009W", (new Integer(subSystemId)).toString());
			return false;
		}
	    
	    if(sc.getStorageControllerType().getDevType() == 0){
	    	if ((traceLogger != null) && traceLogger.isLogging())
	    		traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
	    				new String("Non IBM or Unsupported controller Type for subsystem id:" + subSystemId)); 
	    	return false;
	    }
	    
	    SubsystemId dId = new SubsystemId(-1, sc.getStorageControllerType().getDevType(), subSystemId, (short)0,
		 sc.getName(),null, sc.getNameFormat());
		// The field is set before the existence check because that check reads it.
		if(perfSummLevel == 0)
			perfSummaryLevel = 3;
		else
			perfSummaryLevel = perfSummLevel;
	    isPerformanceData = isExistsPerformanceDataForPerformanceTimeInterval(dId, subSystemId, startDate, endDate, perfSummaryLevel);
	    double duration = calculateTimeDuration(startDate, endDate);
    	if(sageUsage == 0) {
            // When sageUsage is 0, zone option 2 is used; otherwise zone option 1 is used.
            perfTR = new PerfActivityTime(startDate,(int)Math.ceil(duration), 0, 0, (short)2);
        } else {
            perfTR = new PerfActivityTime(startDate,(int)Math.ceil(duration), 0, 0, (short)1);
        }

    	durationIntervalInDays = (int)Math.ceil( (duration/ 86400.0));

    	// A single paged query fetches every volume of the subsystem, grouped by component key.
    	// This avoids a separate query for each volume.
    	HashMap<Long, ArrayList<IPerfData>>volPerfData = this.retrieveVolumePMData(dId);

    	Iterator poolIter =  sc.getStoragePools().iterator();
		while (poolIter.hasNext()) {
			StoragePool sp = ((StoragePool) poolIter.next());
			logPoolPMDataRetrieval(sc.getDisplayName(), sp.getName(), methodName, sp.getPoolDiskType(),sageUsage);
			// When sageUsage is 0, pools of disk type 2 or 3 are logged but not collected. They
			// also skip the missing-data flag below.
			if(sageUsage == 0 && (sp.getPoolDiskType() == 2 ||
					sp.getPoolDiskType() == 3)) {
				continue;			
			}
			
			Iterator volIter =  sp.getStorageVolumes(7, -1).iterator();
			while (volIter.hasNext()) {
				StorageVolume sv = ((StorageVolume) volIter.next());
				HashMap wpdMap = sv.getWpdMap();
				ArrayList al = (ArrayList)volPerfData.get(new Long(sv.getEntityId()));
				if(al != null){					
					IPerfData[] perfList = new IPerfData[al.size()];
					perfList = (IPerfData[])(al.toArray(perfList));
					// On this path there is no prediction. The measured series is collapsed
					// straight to its peak.
					getSubSystemWorkloadProfileData(perfList, sv);
					getAggregatedWPD(sv);
				}
				
			}
			// The flag comes from the range check, not from whether rows were returned for the
			// pool.
			sp.setMissingPerformanceData(!isPerformanceData);
		}

	    // SVC node CPU data is fetched only when the range check found data.
	    if (sc instanceof SVCCluster){
	    	if(isPerformanceData)
	    		getSVCNodesPerformanceData(dId, (SVCCluster)sc);
	    }
	    return isPerformanceData;
	}

	protected HashMap<Long, ArrayList<IPerfData>> retrieveVolumePMData(SubsystemId dId) throws TPCRemoteException {
		String methodName = "retrieveVolumePMData";
		
		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);

		int iMetricList[] = OptimizerPerformanceMetrics.getSSMetricList(7);
		short volAPICompType = 12;
		PerfReportResult perfResult = null; 
		long lContinuationToken = 0;
		HashMap<Long, ArrayList<IPerfData>> volPerfData = new HashMap<Long, ArrayList<IPerfData>>();// performance data for all volumes, keyed by component key
		boolean isLast = false;
		while(!isLast){
			perfResult = cPerfReportingService.getPerfData(perfSummaryLevel , volAPICompType, 
					new SubsystemId[]{dId}, perfTR, iMetricList, null, null, -1, 0, lContinuationToken, true);
			if(perfResult != null && perfResult.getRc() == 0){
				lContinuationToken = perfResult.getContinuationToken();
				isLast = perfResult.isLast(); 
				IPerfData[] perfList = perfResult.getPerfData();
				if(perfList != null && perfList.length > 0 && perfList[0] != null){
					for(int row = 0; row < perfList.length; row++){
						if(perfList[row] != null){
							// Rows are grouped by component key, which must match the volume
							// entity id for the lookup above.
							Long key = new Long(perfList[row].getComponentId().getCompKey());
							ArrayList al = volPerfData.get(key);
							if (al == null)
								al = new ArrayList();
							al.add(perfList[row]);
							volPerfData.put(key, al);
						}
					}
				}
			}else{
				isLast = true;
				if ((traceLogger != null) && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
					"Unable to retrieve any PM data for subsystem ID " + dId);
			}
		}

		if ((traceLogger != null) && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName, volPerfData);

		return volPerfData;
	}
	
	protected void logPoolPMDataRetrieval(String subsystemDisplayName, String storagePoolName, 
			String callingMethodName, short poolDiskType, int sageUsage) {
		String[] logInfo = new String[4];
		logInfo[0] = subsystemDisplayName;
    	logInfo[1] = storagePoolName;
    	String psumLevel = null;
	    if (perfSummaryLevel == 3) {
	    	// == compares references. The built-in word is used only when the lookup returns that
	    	// same key string.
	    	if(GuiUtil.getString("STG9425L") == "STG9425L"){
	    		psumLevel = DAILY;
	      }else{
	    	  psumLevel = GuiUtil.getString("STG9425L");
	      }
	    }else if (perfSummaryLevel == 2) {
	    	if(GuiUtil.getString("STG9427L") == "STG9427L"){
	    		psumLevel = HOURLY;
	      }else{
	    	  psumLevel = GuiUtil.getString("STG9427L");
	      }
	    }else if (perfSummaryLevel == 1) {
	    	if(GuiUtil.getString("STG9426L") == "STG9426L"){
	    		psumLevel = SAMPLE;
	      }else{
	    	  psumLevel = GuiUtil.getString("STG9426L");
	      }
	    }
	    logInfo[2] = psumLevel;
	    Calendar sCal = Calendar.getInstance();   
	    sCal.setTimeInMillis(perfTR.getStartInMillis());
	    Calendar eCal = Calendar.getInstance();
	    if (perfSummaryLevel == 3) {
	    	// The daily end is shown one second early, so a full day ends at 23:59.
	    	eCal.setTimeInMillis(perfTR.getStartInMillis()+((perfTR.getDuration()-1)*1000L));
	    }else {
	    	eCal.setTimeInMillis(perfTR.getStartInMillis()+(perfTR.getDuration()*1000L));
	    }
	    
	    String sMinStr = null;
	    String sHourStr = null;
	    String eHourStr = null;
	    String eMinStr = null;
	    int shour = sCal.get(Calendar.HOUR_OF_DAY);    
	    int smin = sCal.get(Calendar.MINUTE); 
	    int ehour = eCal.get(Calendar.HOUR_OF_DAY);
	    int emin = eCal.get(Calendar.MINUTE);
	    //Create a time  being in proper format for all times below 10
	    sHourStr = OptimizerCollector.getRoundTime(shour);
	    sMinStr = OptimizerCollector.getRoundTime(smin);
	    eHourStr = OptimizerCollector.getRoundTime(ehour);
	    eMinStr = OptimizerCollector.getRoundTime(emin);

	    logInfo[3] =  sCal.get(Calendar.MONTH)+1 +"/"+ sCal.get(Calendar.DATE)+"/"+ sCal.get(Calendar.YEAR)+ " " 
				 + sHourStr + ":"+sMinStr+" to "
				 + (eCal.get(Calendar.MONTH)+1) +"/"+ eCal.get(Calendar.DATE)+"/"+ eCal.get(Calendar.YEAR)+" "
				 +eHourStr + ":"+eMinStr;
	    
	    if (jobLogger != null) {
        	
        	// Skipped pools log message HWNOP0037I instead of HWNOP0011I.
        	if( sageUsage == 0 && (poolDiskType == 2 || poolDiskType == 3)) 
		    	jobLogger.message(IRecordType.TYPE_INFO, className, callingMethodName, "HWNOP0037I", logInfo);
		    else
		    	jobLogger.message(IRecordType.TYPE_INFO, className, callingMethodName, "HWNOP0011I", logInfo);
        }
	}
	
  /** Collecting the performance data for all the volumes a for the given Storage Subsystem. 
	 * 
	 * @param subSystemId		Sub System ID for the monitored subsystem for which Performance data to be collected
	 * @param startDate			Start Time for the Performance data
	 * @param endDate			End Time for the Performance data
	 * @param perfSummLevel		Performance summary Level
	 * @param sageUsage			Usage mode of the analysis
	 * @return boolean			if Performance data existed.
	 * @throws Exception
	 */

	public boolean getPerformanceDataForSubsystem(int subSystemId, Calendar startDate, 
		Calendar endDate, short perfSummLevel, int sageUsage) throws Exception {
		
		String methodName = "getPerformanceDataForSubsystem";
	    int durationIntervalInDays = 0;
	    int maxPerformanceData = 0;
	    boolean isPerformanceData = false;
	    
	    if ((traceLogger != null) && traceLogger.isLogging())
	      traceLogger.entry(IRecordType.TYPE_ENTRY,className, methodName);

	    StorageController sc = (StorageController)iDb.getEntityObject(new Long((long)subSystemId));
	    if(sc == null){
	    	if(jobLogger != null)
	    		jobLogger.message(IRecordType.TYPE_WARNING, className, methodName, "HWNOP0009W", (new Integer(subSystemId)).toString());
			return false;
		}
	    
	    if(sc.getStorageControllerType().getDevType() == 0){
	    	if ((traceLogger != null) && traceLogger.isLogging())
	    		traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
	    				new String("Non IBM or Unsupported controller Type for subsystem id:" + subSystemId)); 
	    	return false;
	    }
	    
	    SubsystemId dId = new SubsystemId(-1, sc.getStorageControllerType().getDevType(), subSystemId, (short)0,
		 sc.getName(),null, sc.getNameFormat());
		if(perfSummLevel == 0)
			perfSummaryLevel = 3;
		else
			perfSummaryLevel = perfSummLevel;
	    isPerformanceData = isExistsPerformanceDataForPerformanceTimeInterval(dId, subSystemId, startDate, endDate, perfSummaryLevel);
	    double duration = calculateTimeDuration(startDate, endDate);
    	if(sageUsage == 0) {
            perfTR = new PerfActivityTime(startDate,(int)Math.ceil(duration), 0, 0, (short)2);
        } else {
            perfTR = new PerfActivityTime(startDate,(int)Math.ceil(duration), 0, 0, (short)1);
        }

	    int endhour = endDate.get(Calendar.HOUR_OF_DAY);
		int starthour = startDate.get(Calendar.HOUR_OF_DAY);
		int startmin = startDate.get(Calendar.MINUTE);
		int endmin = endDate.get(Calendar.MINUTE);
		// an end time earlier in the day than the start time spans one more day
		if((endhour < starthour) ||   // end hour is less than stat hour so end time must be on next day
	      	((endhour == starthour) && (endmin < startmin)))
				durationIntervalInDays = ((int)Math.ceil((duration/ 86400.0))+1);
			else
				durationIntervalInDays = (int)Math.ceil( (duration/ 86400.0));

	    if(isPerformanceData){
	    	Iterator poolIter =  sc.getStoragePools().iterator();
	    	while (poolIter.hasNext()) {
		        StoragePool sp = ((StoragePool) poolIter.next());
		        logPoolPMDataRetrieval(sc.getDisplayName(), sp.getName(), methodName, sp.getPoolDiskType(),sageUsage);
		        if(sageUsage == 0 && (sp.getPoolDiskType() == 2 ||
						sp.getPoolDiskType() == 3)) {
				continue;			
		    } 
		    Iterator volIter =  sp.getStorageVolumes(7, -1).iterator();
		    while (volIter.hasNext()) {
		        StorageVolume sv = ((StorageVolume) volIter.next());
		        HashMap wpdMap = sv.getWpdMap();
		        // The largest per-volume sample count is reported in the summary message.
		        int numPerfData = getVolumePerformanceData(sv, dId, startDate, endDate);
		        if(maxPerformanceData < numPerfData)
		        	maxPerformanceData = numPerfData;
		    }
		    sp.setMissingPerformanceData(!isPerformanceData);
	    }
	    }

	    if (sc instanceof SVCCluster){
	    	if(isPerformanceData)
	    		getSVCNodesPerformanceData(dId, (SVCCluster)sc);
	    }

	    if(jobLogger != null) {
        String[] logInfo = new String[3];
        String psumLevel = null;
        if (perfSummaryLevel == 3) {
          if(GuiUtil.getString("STG9449L") == "STG9449L"){
            psumLevel = DAILY;
          }else{
            psumLevel = GuiUtil.getString("STG9449L");
          }          
        }else if (perfSummaryLevel == 2) {
          if(GuiUtil.getString("STG9451L") == "STG9451L"){
            psumLevel = HOURLY;
          }else{
            psumLevel = GuiUtil.getString("STG9451L");
          }          
        }else if (perfSummaryLevel == 1) {
          if(GuiUtil.getString("STG9450L") == "STG9450L"){
            psumLevel = SAMPLE;
          }else{
            psumLevel = GuiUtil.getString("STG9450L");
          }
          
        }
        
        String startTime = OptimizerCollector.getRoundTime(starthour)+":"+OptimizerCollector.getRoundTime(startmin);
        String endTime = OptimizerCollector.getRoundTime(endhour)+":"+OptimizerCollector.getRoundTime(endmin);
        String timeInterval = null;
        if (GuiUtil.getString("STG9452L", startTime, endTime) == "STG9452L"){
          timeInterval =  "";
        }else{
          timeInterval = GuiUtil.getString("STG9452L", startTime, endTime);
        }
        // The three message arguments are the day count, the subsystem with its time window, and
        // the peak sample count with its unit.
        logInfo[0] = Integer.toString(durationIntervalInDays);
        logInfo[1] = new StringBuilder().append(sc.getDisplayName()).append(".") .append(" ").append(timeInterval).toString();
        logInfo[2] = (new Integer(maxPerformanceData)).toString()+ " " + psumLevel;
        jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNOP0033I", logInfo);
    }

    if ((traceLogger != null) && traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);

    return isPerformanceData;
  }

	/** Getting the SVC nodes performance data.
	 * 
	 * @param dId	Device ID
	 * @param svc	Storage Subsystem
	 * @throws Exception
	 */
	public void getSVCNodesPerformanceData(SubsystemId dId, SVCCluster svc) throws Exception {
		Vector vec = svc.getIoGroupVec();
		if(vec != null){
			for(int i = 0; i < vec.size(); i++){
				// Each entry in the vector is an Integer entity id that is looked up in the entity
				// map.
				IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long((long)(((Integer)vec.get(i)).intValue())));
				SVCNode[] nodes = igrp.getNodes();
				// Only I/O groups with exactly two non-null nodes are queried. Any other group
				// leaves its nodes unchanged.
				if(nodes != null && nodes.length == 2 && nodes[0] != null && nodes[1] != null){
					for(int j = 0; j < nodes.length; j++){
						SVCNode node = nodes[j];
						int iMetricList[] ={900};
						boolean isLast = false;
						ComponentId cId[] = new SvcNodeId[1];
						PerfReportResult perfResult = null; 
						long lContinuationToken = 0;
						double maxUsage = 0.0;
						cId[0] = new SvcNodeId(dId, (int)node.getEntityId(), node.getName(), null, node.getNameFormat());
						while(!isLast){
							perfResult = cPerfReportingService.getPerfData(perfSummaryLevel , (short)15, 
			                    cId, perfTR, iMetricList, null, null, -1, 0, lContinuationToken, true);
							if(perfResult != null && perfResult.getRc() == 0){
								lContinuationToken = perfResult.getContinuationToken();
								isLast = perfResult.isLast();
								IPerfData[] perfList = perfResult.getPerfData();         
								if(perfList != null && perfList.length > 0 && perfList[0] != null){
									for(int row = 0; row < perfList.length; row++){
										if(perfList[row] != null){
											PerfTimestamp pTS = perfList[row].getTimestamp();
											Object[] perfData = perfList[row].getColumnValues();
											double cpuUsage = getDoublePerfDataVal(perfData, 0, 0.0);
											// The node keeps its peak CPU value over the whole
											// range. With no rows, 0.0 is stored.
											maxUsage = maxUsage>=cpuUsage?maxUsage:cpuUsage;
										}
									}
								}
							}else
								isLast = true;
						}
						node.setCpuUtil(maxUsage);
					}	
				}
			}
		}
	}

	private static IPerfReportingService getPerfReportingService(String strTpcServer, int iTpcPortNum, String strDbName, String strDbSchema, String strUsername, String strPassword)
		      throws ServiceCreationException
	  {
	    // Factory properties are global. They are set before getInstance so the new service uses
	    // them.
	    PerfReportFactory.setProperty("com.ibm.tpc.perf.LoggerDirName", System.getProperty("tsnm.baseDir"));
	    PerfReportFactory.setProperty("com.ibm.tpc.perf.AppServerAddr", strTpcServer);
	    PerfReportFactory.setProperty("com.ibm.tpc.perf.AppServerSoapPort", Integer.toString(iTpcPortNum));
	    PerfReportFactory.setProperty("com.ibm.tpc.perf.DbName", strDbName);
	    PerfReportFactory.setProperty("com.ibm.tpc.perf.DbSchema", strDbSchema);
	    PerfReportFactory.setProperty("com.ibm.tpc.perf.DbServerUname", strUsername);
	    PerfReportFactory.setProperty("com.ibm.tpc.perf.DbServerPwd", strPassword);
	    return PerfReportFactory.getInstance(strUsername, strPassword);
	  }
	/**
	 * @return the mdgData
	 */
	public HashMap<Long, WorkloadData> getMdgData() {
		// This returns the live map, not a copy.
		return mdgData;
	}

	/**
	 * @param mdgData the mdgData to set
	 */
	public void setMdgData(HashMap<Long, WorkloadData> mdgData) {
		this.mdgData = mdgData;
	}

}
