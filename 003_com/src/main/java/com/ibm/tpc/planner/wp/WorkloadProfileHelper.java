package com.ibm.tpc.planner.wp;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorDBConfiguration;
import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollectorPerformance;
import com.ibm.tpc.optimizer.framework.aggregator.MaxWorkloadProfileDataAggregator;
import com.ibm.tpc.optimizer.framework.aggregator.WorkloadProfileDataAggregator;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.optimizer.framework.io.WorkloadProfileData;
import com.ibm.tpc.optimizer.framework.model.PerfStats;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeGeneric;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class implements helper functions for dealing with Workload Profile
 * 
 */
public class WorkloadProfileHelper {

	/**
	 * Set once in the static block; when tracing is off, every trace call is skipped by the
	 * traceLogging check.
	 */
	private static ILogger traceLogger = null;
	private static boolean traceLogging = false;

	private static final String className = WorkloadProfileHelper.class
			.getName();

	static {
		traceLogger = LogManagerFactory
				.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger"); //$NON-NLS-1$
		if (traceLogger != null && traceLogger.isLogging())
			traceLogging = true;

	}

	private OptimizerEntityMap entityMap = null;
	

	public WorkloadProfileHelper() {
		
		entityMap = new OptimizerEntityMap();
	}

	/**
	 * 
	 * This function collects performance data from performance manager and creates a Workload
	 * profile objects. The performance data for a given time period is collected only for the
	 * volumes whose ids are passed in
	 * 
	 * @param subsysId 
	 * 				Available from DB.
	 * @param volIds
	 * 				Ids of the volumes to analyze
	 * @param pat The time period is important to extract the performance for this!
	 * @return Workload Analysis object
	 * @throws Exception
	 */
	private WorkloadAnalysis collectPerformance(int subsysId, int[] volIds, PerfActivityTime pat)
			throws Exception {

		final String methodName = "collectPerformance"; //$NON-NLS-1$
		if (traceLogging)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        WorkloadAnalysis wa = new WorkloadAnalysis();
		OptimizerCollectorDBConfiguration readDbConfig = new OptimizerCollectorDBConfiguration(entityMap, null);
		// Loads the subsystem configuration into entityMap only when it is absent, so a helper
		// reused for the same subsystem reads the database once.
		if(entityMap.getEntityObject(new Long(subsysId)) == null)
		{
			readDbConfig.createOptimizerDBConfiguration(subsysId, 0);
		}
		StorageController sc = (StorageController) entityMap
				.getEntityObject(new Long(subsysId));
		// Still null after loading means the id is unknown; getSubsystemID returns -1 on failure
		// and ends up here.
		if (sc == null)
			throw new Exception("Null SS in TPC " + subsysId);

		OptimizerCollectorPerformance perfData = new OptimizerCollectorPerformance(
				entityMap, null);
		

		List <StoragePool> pools = sc.getStoragePools();
		
		
		//Loop over pools and collect the requested volumes
		HashMap<Double, WorkloadProfileData> volWpdMap = new HashMap <Double, WorkloadProfileData> ();
		for(int j = 0; j < pools.size(); j++)
		{
			StoragePool sp = pools.get(j);
			
			List vols = null;
			// Device type 4 reads volumes with argument 2, all other types with 1.
			if(sc.getStorageControllerType().getDevType() == (short)4)
				vols = sp.getStorageVolumes(2);
			else
				vols = sp.getStorageVolumes(1);
			for(int k  = 0; k < vols.size(); k++)
			{
				StorageVolume vol = (StorageVolume) vols.get(k);
				// Linear search per volume, so cost grows as volumes times requested ids.
				if(isPresentInArray((int)vol.getEntityId(), volIds))
				{
				PerfStats perfStats = perfData.getVolumePerformanceData(vol, sc,
						pat, (short) 2);
				
				//add workload profile data to map
				volWpdMap.put(new Double(vol.getEntityId()), vol.getWpdMap().get(new Double(0.0)));
				int numEntries = perfStats.getNumberOfEntries();
				int sigEntries = perfStats.getNumberOfSignificantEntries();
				boolean significant = false;
				// Significant only when more than half the entries are; e.g. 5 of 10 is not, 6 of
				// 10 is.
				if(sigEntries > numEntries / 2)
					significant = true;
				wa.addLun(toAdvisorNode(vol), numEntries, significant);
				}
				
			}
		}
		
		
		//At this point, we have wpd for each volume. Aggregate them
		WorkloadProfileDataAggregator wpdAgg = new MaxWorkloadProfileDataAggregator();
		// Max aggregator: each workload figure comes from the highest value among the selected
		// volumes.
		WorkloadProfileData wpd = wpdAgg.wpdAggregator(volWpdMap);
		if (traceLogging)
		{
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, wpd.toString());
		}
		
		Planner_WorkloadProfile pr = new Planner_WorkloadProfile("newProfile");
		pr.setAverageCacheHoldTime(wpd.getAverageCacheHoldTime());
		pr.setAverageTransferSize(wpd.getAverageTransferSize());
		pr.setDescription(wpd.getDescription());
		pr.setIoDemand(wpd.getIoRate());
		pr.setReadCacheHitPerc(wpd.getReadCacheHitPerc());
		pr.setWriteDestagePerc(wpd.getWriteDestagePerc());
		pr.setIoAttributes(wpd.getRandomReadPerc(), wpd.getRandomWritePerc(),
				wpd.getSequentialReadPerc(), wpd.getSequentialWritePerc());

		
		// Metric names are set from the fixed METRICS list, not from the collected data.
		Vector vecMetr = new Vector();
		for (int i = 0; i < Planner_WorkloadProfile.METRICS.length; i++) {
			vecMetr.add(Planner_WorkloadProfile.METRICS[i]);
		}
		wa.setMetrics(vecMetr);

		wa.setWorkloadData(pr);

		if (traceLogging)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

	
		return wa;
	}

	/**
	 * Returns false for an empty id array.
	 */
	private boolean isPresentInArray(int i, int[] volIds) {
		for(int k = 0; k < volIds.length; k++)
		{
			if(volIds[k] == i)
				return true;
		}
		return false;
	}

	/**
	 * 
	 * This helper function breaks up a string of the type TYPE-MODEL-SN#VOLNAME into 
	 * its subparts and returns them as a string array
	 * 
	 * @throws Exception
	 */
	public static String [] breakupSubsysVolumeString(String s) throws Exception
	{
		String strType = null;
		String strModel = null;
		String strSerial = null;
		String volume = null;
		
		int iIdx = -1;
		boolean bErr = false;
		
		// Expects TYPE-MODEL-SN#VOLNAME. A string with no '#' makes the second nextToken throw
		// NoSuchElementException, not the Exception below.
		StringTokenizer tok = new StringTokenizer(s, "#");
        String ssDetails = tok.nextToken();
        volume = tok.nextToken();
        if(ssDetails != null && (iIdx = ssDetails.indexOf('-')) !=  -1)
        {
        	// Splits at the first '-'; the remainder must hold MODEL-SN.
        	strType = ssDetails.substring(0, iIdx);
        	strSerial = ssDetails.substring(iIdx + 1);
             
        }
        else
        {
        	bErr = true;
        }
          
       
        // A second '-' is required; the serial may itself contain further '-' characters.
        if(!bErr &&(iIdx = strSerial.indexOf('-')) !=  -1)
        {
        	strModel = strSerial.substring(0, iIdx);
        	strSerial = strSerial.substring(iIdx +1);
                	
        }
        else
        {
        	bErr = true;
        }
            
        
        if(bErr)
        	{
        		throw new Exception("Invalid subsystem-Volume string " + s);
        	}
        
        return new String []{strType, strModel, strSerial, volume};
		
	}
	
	/**
	 * Returns -1 when no row matches or any error occurs; the error is only traced.
	 */
	public int getSubsystemID(String type, String serial)
	{
		final String methodName = "getSubsystemID";
		if (traceLogging)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		DBConnection dbConnection = null;
		DBResultSet dbrs = null;
		try
		{
			dbConnection = ServiceUtils.getConnection();
			Vector attrs = new Vector();
			attrs.add("SUBSYSTEM_ID");

			Hashtable htWhereClause = new Hashtable();
			htWhereClause.put(TResStorageSubsystemTable.getColumnInfo("TYPE"), type);
			htWhereClause.put(TResStorageSubsystemTable.getColumnInfo("SERIAL_NUMBER"), serial);

			dbrs = DBQueryAssistant.performRetrieve(TResStorageSubsystemTable
							.getTablename(), dbConnection, htWhereClause, attrs);

			if (!dbrs.next()) 
				throw new Exception("Subsystem not found in tpc");
			String ssId = dbrs.getString("SUBSYSTEM_ID");
			if (traceLogging)
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			// Trace exit is logged only on success; the finally block still closes the result set
			// and connection.
			return Integer.valueOf(ssId);
				
		}
		catch(Exception e)
		{
			if (traceLogging)
				traceLogger.exception(IRecordType.TYPE_ERROR, className,
						methodName, e);
			
		}
		finally
		{
			try
			{
				 if(dbrs != null)   	dbrs.close();
				 if(dbConnection != null)  	dbConnection.close();
			
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		return -1;
	}
	
	/**
	 * Volume strings must be decimal integers. On a parse failure the rest stay 0 and the array is
	 * still returned.
	 */
	private int[] getVolumeIDs(String[] volSerial)
	{
		final String methodName = "getVolumeID";
		if (traceLogging)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		int[] volsvids = new int[volSerial.length];
		try
		{
		for(int i = 0; i < volSerial.length; i++)
		{
			Integer id = (Integer.valueOf(volSerial[i].trim())).intValue();
			volsvids[i] = id.intValue();
		}
		if (traceLogging)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		catch(Exception e)
		{
			if (traceLogging)
				traceLogger.exception(IRecordType.TYPE_ERROR, className,
						methodName, e);
		}
		return volsvids;
	}

	
	/**
	 * 
	 * This function is the one called by the service API with the 
	 * interesting parameters that determine the workload characteristics of all the volumes that are
	 * passed in.
	 * 
	 * @param ssVolIds
	 * @param patPeak
	 * @return
	 * @throws Exception
	 */
	public WorkloadAnalysis analyzeWorkload(Collection ssVolIds,
			com.ibm.tpc.perf.PerfActivityTime patPeak) throws Exception {
		final String methodName = "analyzeWorkload";
		if (traceLogging)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		Planner_WorkloadProfile pr = new Planner_WorkloadProfile("newProfile");
		
		String [] vols = new String[ssVolIds.size()];
		int [] volIds = new int[vols.length];
		String type = null;
		String serial = null;
		String model = null;
		Iterator iter = ssVolIds.iterator();
		
		// A variable to iterate through the elements of volIds[]
		int i = 0;
		// Only the subsystem of the last element is kept; all volumes are assumed to share one
		// subsystem.
		while(iter.hasNext())
		{
			String res[] = breakupSubsysVolumeString((String) iter.next());
			
			type = res[0];
			model = res[1];
			serial = res[2];
			vols[i] = res[3];
			i++;
						
		}
		// An empty collection leaves type and serial null.
		int ssId = this.getSubsystemID(type, serial);
		
		volIds = this.getVolumeIDs(vols);
		
		//Get the latest performance data from perf manager and toss it up as a workload profile
		PerfActivityTime pat = createNewPATFromOld(patPeak);
		// The converted time drives data collection, while the original patPeak is stored on the
		// profile below.
		WorkloadAnalysis wa = collectPerformance(ssId, volIds, pat);
		
		// - setPeakActivity in WorkloadProfile needs a com.ibm.tpc.perf.PerfActivityTime,
		// while the converted one is passed down to collectPerformance to compute the time.
                
		wa.getWorkloadData().setPeakActivity(patPeak);

		if (traceLogging)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return wa;
	}

	private AdvisorNode toAdvisorNode(StorageVolume sv)
	{
		AdvisorNode an = new AdvisorNodeGeneric();
		an.setId((short)4, new Long(sv.getEntityId()).toString());
		an.setFreeSpace(sv.getSize() - sv.getUsedCapacity());
		an.setLunLabel(sv.getElementName());
		an.setLunSerial(new Long(sv.getEntityId()).toString());
		an.setRaidType((short)sv.getStoragePool().getRaidType());
		an.setType((short)4);
		return an;
	}
	
	/**
	 * Converts repetition-based peak settings into start date, total span, start time of day in
	 * seconds, interval in seconds and time zone code.
	 */
	public static PerfActivityTime createNewPATFromOld(
			com.ibm.tpc.perf.PerfActivityTime patPeak) {

		final String methodName = "createNewPATFromOld";
		if (traceLogging)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		//Data Mapping to get new PerfActivityTime from old
		if (patPeak == null)
			return null;
		Calendar begDate = null, begTime = null, endDate = null, endTime = null;

		// Now start filling in the variables
		if (patPeak.getTimeOption() != 2)
			begDate = patPeak.getRepetitionStart();
		else {
			begDate = Calendar.getInstance();
			begDate.setTime(patPeak.getRepetitionStart().getTime());
		}

		// A negative repeat count yields null, so the later check for -1 in the duration never
		// runs.
		if (patPeak.getMaxRepetitions() < 0) {
			endDate = null;
			begDate = null;
			return null;
		}
		if (patPeak.getMaxRepetitions() == 0)// only one repeat.
			endDate = begDate;
		else if (patPeak.getTimeOption() == 2)
			endDate = Calendar.getInstance();
		else
			endDate = Calendar.getInstance(patPeak.getActivityTime()
					.getTimeZone());

		if (endDate != null && patPeak.getMaxRepetitions() != 0) {
			endDate.setTime(patPeak.getRepetitionStart().getTime());

			// End date is the start plus one day per repetition; endDate is not passed on.
			endDate.add(Calendar.DATE, patPeak.getMaxRepetitions());
		}

		// Time fill in from patPeak.getActivityTime for begTime
		if (patPeak.getTimeOption() != 2)
			begTime = patPeak.getActivityTime();
		else {
			begTime = Calendar.getInstance();
			begTime.setTime(patPeak.getActivityTime().getTime());
		}

		if (patPeak.getTimeOption() == 2)
			endTime = Calendar.getInstance();
		else
			endTime = Calendar.getInstance(patPeak.getActivityTime()
					.getTimeZone());

		if (endTime != null) {
			endTime.setTime(patPeak.getActivityTime().getTime());
			// endTime is computed but not used in the result.
			endTime.add(Calendar.MINUTE, patPeak.getActivityDuration());

		}

		int repeats = patPeak.getMaxRepetitions();
		int duration = 0;
		if (repeats == -1)
			duration = -1;
		else if (repeats == 0)
			duration = 0;
		else
			// All other cases, 1 day = 24 * 60 * 60, so compute from here
			duration = repeats * 24 * 60 * 60;

		// Time of day of begTime in seconds
		int dayOffset = begTime.get(Calendar.HOUR_OF_DAY) * 60 * 60
				+ begTime.get(Calendar.MINUTE) * 60;

		// Time Zone from patPeak
		short tz = 1;
		// Option 1 maps to zone code 2, everything else to 1.
		if (patPeak.getTimeOption() == 1)
			tz = 2;
		// Return new PerfActivityTime

		PerfActivityTime newPat = new PerfActivityTime(begDate, duration, // dayOffset
																			// in
																			// SECONDS.
				dayOffset, patPeak.getActivityDuration() * 60, // interval -
																// convert to
																// seconds
				tz); // timezone
		if (traceLogging)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return newPat;
	}

	

}
