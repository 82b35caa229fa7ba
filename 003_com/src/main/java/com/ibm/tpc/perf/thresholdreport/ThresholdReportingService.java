package com.ibm.tpc.perf.thresholdreport;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.ThresholdReport;
import com.ibm.tpc.perf.api.report.ThresholdReportVolume;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.HostId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.LockingConflictException;
import com.ibm.tpc.perf.stats.PdGenericData;
import com.ibm.tpc.perf.stats.PdReportFilter;
import com.ibm.tpc.perf.stats.PerfStatsException;
import com.ibm.tpc.perf.stats.PerfStatsUtils;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Base for building a threshold report: finds the volumes in a target component that were active
 * around the threshold time and pairs their stats with the hosts mapped to them. Subclasses supply
 * the volume lookups and must fill threshTypes before any report is requested.
 */
public abstract class ThresholdReportingService {

	protected IConfigDataService configService = null;

	protected ILoggingService logger = null;

	/**
	 * Indexed by the internal id returned from validateData; it stays null until a subclass sets
	 * it, and validateData would then fail on its length.
	 */
	ThreshType[] threshTypes = null;

	private static final int MSG_INVALID_THRESHOLD_ID =  3600;
	private static final int MSG_INVALID_COMP_ID =  3601;
	private static final int MSG_STATS_EXCEPTION =  3602;

	protected abstract ComponentId[] getVolumesInTargetComponent (int internalId, ComponentId compId);

	protected abstract ComponentId[] getTopNActiveVolumesUsingMultipleCounters (int internalId, ComponentId compId, int maxVols, Iterator iter);

	public ThresholdReportingService(){
		String methodName = "ThresholdReportingService";
		PmControl pmControl = PmControl.getInstance();
		logger = pmControl.getLoggingService();
		logger.traceEntry( this, methodName);

		configService = pmControl.getConfigDataService();

		logger.traceExit( this, methodName);
		return;
	}


	/**
	 * Returns null, not an empty report, when the component has no volumes or none of them has
	 * non-zero key stats. cid and timeStamp must be non-null because they are traced on entry.
	 */
	public ThresholdReport getThresholdReport( int thresholdId, ComponentId cid,
			Calendar timeStamp,	int[] amReportColumns, int maxVols )
	throws TPCServerException, TPCRemoteException, InvalidParameterException
	{
		String methodName = "getThresholdReport";
		int internalId = -1;
		int timeId = -1;
		ComponentId compId = null;
		PdGenericData currPerfData = null;
		PerfTimestamp perfTime = new PerfTimestamp();
		short summTyp = 1;

		logger.traceEntry( this, methodName,
				"thresholdId = " +thresholdId + ",cid = " +cid.toString() +
				",timeStamp = " +timeStamp.toString() + ",maxVols = "+maxVols );

		internalId = validateData(thresholdId, cid, timeStamp, amReportColumns, maxVols );

		ComponentId[] volIds = getVolumesInTargetComponent(internalId, cid);

		if (volIds == null || volIds.length == 0) {
			logger.traceExit( this, methodName, "No volumes exist in target component " +cid);
			return null;
		}

		// Retrieve the volume date and time to be used to fetch stats data.
		try {
			// If this lookup fails, the default PerfTimestamp and summary type 1 are kept and the
			// report still goes ahead with them.
			Object[] tmp = getTimestampForVolRep(timeStamp.getTimeInMillis(), timeStamp.get(Calendar.ZONE_OFFSET),
					  cid.getCompType(),cid.getDeviceId().getDeviceKey());

			perfTime = (PerfTimestamp)tmp[0];
			summTyp = ((Integer)tmp[1]).shortValue();

		} catch (PerfStatsException excep) {
			logger.traceException( this, methodName, excep,
					"Exception in finding timestamp for affected volume." );
		}

		// Create activity time for query
		PerfActivityTime pat = new PerfActivityTime( perfTime,
				 0, 0, 86400,
				(short)3 ); // one day window used to query stats


		// Analyze the perf stats table for the volumes
		ComponentId[] activeVolIds = analyzePerfStats(internalId, summTyp, cid, pat, amReportColumns, maxVols, volIds);

		// The second null check is redundant; the test reduces to null or empty.
		if (activeVolIds == null || (activeVolIds != null && activeVolIds.length == 0)) {
			logger.traceExit( this, methodName, "No volumes with perf data exist in target component " +cid);
			return null;
		}

		// Fetch the perf stats for the specified volumes.
		IPerfData[] perfData = retrievePerfStats(internalId, summTyp, cid, pat, amReportColumns, maxVols,
				activeVolIds);

		// One report row per returned stats entry, which may be fewer than activeVolIds when some
		// volumes have no rows.
		ThresholdReportVolume[] thrRptVols = new ThresholdReportVolume[perfData.length];

		// Fetch the mapping for volumes to host(s)
		Hashtable<Integer, ArrayList<HostId>> hostList = configService.getHostMappingForAffectedVolume(activeVolIds);
		HostId[] affectedHosts = null;

		// Use this volume map to associate volumes with host(s)
		for (int i = 0; i < perfData.length; i++) {
			currPerfData = (PdGenericData)perfData[i];
			compId = currPerfData.getComponentId();
			// Volumes with no host mapping get a null host array rather than an empty one.
			ArrayList<HostId> hostArray = hostList.get(compId.getCompKey());
			if (hostArray != null) {
				affectedHosts = hostArray.toArray(new HostId[hostArray.size()]);
			} else {
				affectedHosts = null;
			}
			thrRptVols[i] = new ThresholdReportVolume(currPerfData, affectedHosts);
		}

	   /*Since there might be multiple threshold time ids per comp id, we should fetch the time ID*/
		// We should probably get this leg work done elsewhere, and pass
		// this into the getThresholdReport method.
	    try{
	     // A failed lookup leaves timeId at -1 and the report is still built with that value.
	     timeId = getThresholdTimeId(cid.getCompKey(),thresholdId, timeStamp);
	    }
	    catch (PerfStatsException e) {
	    logger.traceException( this, methodName, e,
				   "Exception in finding the time ID for the threshold.");
	    }

		ThresholdReport thrRpt = new ThresholdReport(timeId, cid.getCompKey(), thresholdId, thrRptVols, amReportColumns);

		logger.traceExit( this, methodName);
		return thrRpt;

	}

	/**
	 * Validate the data received from the agent. The following sanity checks are
	 * made once data is received
	 *  1. Check for the validity of the threshold id
	 *  2. Check for the component type on which this threshold occured.
	 *
	 * @param int thresholdId - Threshold Id
	 * @param ComponentId cid - Target component Id
	 * @param Calendar timeStamp - Time stamp when this threshold occured
	 * @params int[] amReportColumns - Metric ids to be shown in report
	 * @params int maxVols - Total number of volumes to be reported on
	 * @returns int internalId - Internal id
	 * @throws InvalidParameterException
	 */

	protected int validateData( int thresholdId, ComponentId cid,
			Calendar timeStamp, int[] amReportColumns, int maxVols)
	throws InvalidParameterException {
		String methodName = "validateData";
		logger.traceEntry( this, methodName);
		int internalId = -1;

		// When a threshold id occurs more than once, the first entry whose target component type
		// matches wins; with no match, internalId keeps the last entry carrying that id, so the
		// type check below rejects it.
		for (int i =0; i < threshTypes.length; i++) {
			if (threshTypes[i].getThresholdId() == thresholdId) {
				internalId = i;
				if (cid.getCompType() == threshTypes[i].getTargetComponentType())
					break;
			}
		}
		// check if the threshold id is valid
		if (internalId == -1) {
			String[] inserts = new String[1];
			inserts[0] = Integer.toString(thresholdId);
			this.throwInvalidParameterException(MSG_INVALID_THRESHOLD_ID, inserts, 1);
		}

		// check if the component Id type is valid for this threshold
		if (cid.getCompType() != threshTypes[internalId].getTargetComponentType()) {
			String[] inserts = new String[2];
			inserts[0] = Integer.toString(cid.getCompType());
			inserts[1] = Integer.toString(thresholdId);
			this.throwInvalidParameterException(MSG_INVALID_COMP_ID, inserts, 2);
		}

		logger.traceExit( this, methodName, "internalId = " + internalId );
		return internalId;
	}

	/**
	 * Returns the analyzes the sample stats table for keycounters or the key metrics
	 * and reports on non-zero stats volumes
	 *
	 * @param int internalId - Internal id referring to the appropriate threshold type
	 * @param short summTyp - Summarization type
	 * @param ComponentId cid - Target component Id
	 * @param PerfActivityTime pat - activity time
	 * @params[] amReportColumns - Metric ids to be shown in report
	 * @params int maxVols - Total number of volumes to be reported on
	 * @returns ComponentId[] - Array of component ids that have stats data on
	 * @throws TPCServerException
	 */

	protected ComponentId[] analyzePerfStats( int internalId, short summTyp, ComponentId compId,
			PerfActivityTime patTime, int[] amReportColumns,int maxVols,
			ComponentId[] volIds)
	throws TPCServerException {
		String methodName = "analyzePerfStats";
		logger.traceEntry( this, methodName);
		PdGenericData perfDatum = null;

		/* Determine which key counter to use for analysis */
		MdCounter[] counters = getKeyCounters(internalId, compId);
		/* A single key counter is sorted and limited in the query; multiple counters fetch all rows */
		int[] sortOrder = null;
		// With one counter the query sorts descending and returns at most maxVols rows; with
		// several, every row comes back and the subclass chooses the top volumes.
		int maxRows = maxVols;
		if (counters.length == 1) {
			sortOrder = new int[1];
			sortOrder[0] = -1;  // sort in descending order
		} else {
			maxRows = -1;  // query for all matching rows
		}

		/***
		Retrieve the volumes which have perf stats of top N non zero stats
		This simplifies the logic for analyzing active volumes
		 *******/
		Iterator iter = queryPerfStatsData(summTyp, compId.getDeviceId(), (short) 12,
				volIds,
				patTime,
				counters,
				null,
				sortOrder,
				maxRows);

		// Returns null, not an empty array, when the query finds no rows; the caller treats both
		// the same.
		if (!iter.hasNext()) {
			logger.traceExit( this, methodName, "No sample stats data found for this threshold report on device " + compId.getDeviceId().getTraceName());
			return null;
		}

		/* FOR MULTI-COUNTER, WHICH LOOPS THROUGH ALL THE VOLUMES TO DETERMINE ACTIVE ONES */
		ComponentId[] activeVolIds = null;
		if (counters.length > 1 ) {
			activeVolIds = getTopNActiveVolumesUsingMultipleCounters(internalId, compId, maxVols, iter);
		} else {
			/* FOR SINGLE METRIC USAGE, RETURN VOLUME IF metric VALUE IS NON-ZERO AND STOP LOOPING, THE
			 * RETURNED LIST OF VOLUMES IS SORTED WITH MAX VALUES FIRST
			 */
			ArrayList volIdsList = new ArrayList();
			// maxVols of zero or less means no limit. Rows are sorted largest first, and i counts
			// zero rows too, so zero-valued volumes still use up the maxVols budget.
			for ( int i =0; iter.hasNext() && (maxVols <= 0 || i < maxVols); i++) {
				perfDatum = (PdGenericData)iter.next();
				if (perfDatum != null) {
					// Only the first column, the single key counter, is checked; a non-numeric
					// value throws NumberFormatException.
					Double perfData = new Double(perfDatum.getColumnValues()[0].toString());
					if (perfData.doubleValue() != 0) {
						ComponentId volId = perfDatum.getComponentId();
						volIdsList.add(volId);
					}
				}
			}
			activeVolIds = convertCompIdListToArray(volIdsList);
		}

		logger.traceExit( this, methodName);
		return activeVolIds;
	}



	/**
	 * Returns the stats data for the specified volumes for the target time period.
	 *
	 * @param int internalId - Internal id referring to the appropriate threshold type
	 * @param short summTyp - Summarization type
	 * @param ComponentId cid - Target component Id
	 * @param PerfActivityTime pat - activity time used for query
	 * @params int[] amReportColumns - Metric ids to be shown in report
	 * @params int maxVols - Total number of volumes to be reported on
	 * @params ComponentId[] volIds - Array of component ids that have stats data
	 * @returns IPerfData[] - Array of stats data corresponding to input array of vols
	 * @throws TPCServerException
	 */

	protected IPerfData[] retrievePerfStats(int internalId, short sSummLev,
			ComponentId compId,
			PerfActivityTime patTime,
			int[] amReportColumns,
			int maxVols, ComponentId[] volIds)
	throws TPCServerException {
		String methodName = "retrievePerfStats";
		PdGenericData volData = null;
		ArrayList compIdList = new ArrayList();
		ComponentId[] compIds = null;

		logger.traceEntry( this, methodName);
		// With no report columns, rows hold only the filled-in component ids and carry no stats.
		if (amReportColumns == null) {
			// Just populate component ids and send
			volIds = configService.populateComponentIds( volIds );
			PdGenericData[] volDataArray = new PdGenericData[volIds.length];
			for (int i = 0; i < volIds.length; i++) {
				volDataArray[i] = new PdGenericData();
				volDataArray[i].setComponentId(volIds[i]);
			}
			logger.traceExit( this, methodName);
			return volDataArray;
		}
		MdMetric[] metrics = null;
		// Determine the metrics that are to be used to query for perf stats
		metrics = getMetrics(amReportColumns,compId.getDeviceId().getDeviceType());

		Iterator iter = queryPerfStatsData(sSummLev, compId.getDeviceId(), (short) 12,
						volIds,
				  		patTime,
				  		metrics,
				  		null, null, -1);

		HashMap volDataMap = new HashMap();
		while (iter.hasNext()) {
			volData = (PdGenericData)iter.next();
			if (volData != null) {
				// Keyed by component key so the rows can be put back in volIds order; a later row
				// for the same key replaces an earlier one.
				volDataMap.put(new Integer(volData.getComponentId().getCompKey()), volData);
			}
		}

		// When no stats come back, an empty row is returned for every requested volume so the
		// report still lists them.
		if ( volDataMap.isEmpty() ) {
			String[] inserts = new String[1];
			inserts[0] = compId.getDeviceId().getTraceName();
			logger.traceExit( this, methodName, "No sample stats data found for this threshold report on device " + compId.getDeviceId().getTraceName());
			PdGenericData[] volDataArray = new PdGenericData[volIds.length];
			for (int i = 0; i < volIds.length; i++) {
				volDataArray[i] = new PdGenericData();
				volDataArray[i].setComponentId(volIds[i]);
			}

			return volDataArray;
		}

		ArrayList orderedVolDataList = new ArrayList();
		// Follows the order of volIds, which for a single counter is largest value first, and
		// skips volumes that returned no row.
		for (int i = 0; i < volIds.length; i++) {
			volData = (PdGenericData) volDataMap.get(new Integer(volIds[i].getCompKey()));
			if (volData != null) {
				orderedVolDataList.add(volData);
				compIdList.add(volData.getComponentId());
			}
		}

		PdGenericData[] volDataArray = (PdGenericData[]) orderedVolDataList.toArray(new PdGenericData[orderedVolDataList.size()]);

		// This assumes populateComponentIds returns ids in the order and count given, because they
		// are written back by index.
		if (compIdList.size() > 0) {
			compIds = (ComponentId[]) compIdList.toArray(new ComponentId[compIdList.size()]);
			compIds = configService.populateComponentIds( compIds );
			for (int i=0; i < compIds.length; i++) {
				volData = volDataArray[i];
				volData.setComponentId(compIds[i]);
				volDataArray[i] = volData;
			}
		}


		logger.traceExit( this, methodName);
		return volDataArray;
	}

	/**
	 * Queries the database using perfstats public APIs for the stats data for the target volumes over
	 * the specified time window
	 *
	 * @param short sSummLev - summarization type
	 * @param DeviceId - device id
	 * @param short sCompType - component type
	 * @params ComponentId[] aciComps - component ids
	 * @params PerfActivityTime pat - activity time
	 * @params MdCounter[] acMetrics - counters or metrics to be retrieved
	 * @params PdReportFilter[] afFilts - filters
	 * @params int[] aiSortOrd - sort order
	 * @params int iMaxRows - Necessary to limit the number of database rows fetched
	 * @returns IPerfData Iterator
	 * @throws TPCServerException
	 */

	protected Iterator queryPerfStatsData( short sSummLev, DeviceId did,
			short sCompType,
			ComponentId[] aciComps,
			PerfActivityTime patTime,
			MdCounter[] acMetrics,
			PdReportFilter[] afFilts,
			int[] aiSortOrd,
			int iMaxRows )
	throws TPCServerException {
		String methodName = "queryPerfStatsData";
		logger.traceEntry( this, methodName);
		DeviceId[] deviceIds = new DeviceId[1];
		deviceIds[0] = did;

		PmControl pmControl = PmControl.getInstance();
		IPerfDataService perfDataService = pmControl.getPerfDataService();

		Iterator iter = null;

		try {
			// Both stats errors are logged and rethrown as the same server message naming the
			// device.
			iter = perfDataService.queryPerfStatsData(sSummLev, sCompType,
					did.getDeviceType(),
					deviceIds, aciComps,
				  	patTime,
				  	acMetrics, afFilts, aiSortOrd, iMaxRows);
		} catch (PerfStatsException e) {
			String[] inserts = new String[1];
			inserts[0] = did.getTraceName();
			logger.traceException( this, methodName, e);
			throwServerException(MSG_STATS_EXCEPTION, inserts);
		} catch (LockingConflictException e) {
			String[] inserts = new String[1];
			inserts[0] = did.getTraceName();
			logger.traceException( this, methodName, e);
			throwServerException(MSG_STATS_EXCEPTION, inserts);
		}

		logger.traceExit( this, methodName);
		return iter ;

	}


	/*
	 * Obtains the key counters (or key metrics) to be used for analysis.
	 *
	 * @int internalId, the index to the threshtype[] array
	 * @ComponentId compId - target componentId
	 * @returns MdCounter key Counter array
	 */
	protected MdCounter[] getKeyCounters(int internalId, ComponentId compId) {
		String methodName = "getKeyCounters";
		logger.traceEntry( this, methodName, "internalId = " + internalId + "compId = "+compId.toString());
		short[] counterTypes = threshTypes[internalId].getKeyCounterTypes();
		// Key counters are always looked up for component type 12, whatever the target component
		// type is.
		short compType = 12;
		MdCounter[] keyCounters = new MdCounter[counterTypes.length];

		PmControl pmControl = PmControl.getInstance();
		IMetaDataService metaDataService = pmControl.getMetaDataService();

		// Threshold types that use metrics take their key values from the metric definitions
		// instead of raw counters.
		if (threshTypes[internalId].isMetricsUsed() == false) {
			// use the counters directly
			for (int i=0; i < counterTypes.length; i++) {
				keyCounters[i] = metaDataService.getCounter((short) 1,
					compId.getDeviceId().getDeviceType(), compType, counterTypes[i] );
			}
		} else {
			// use the metrics as key counters
			for (int i=0; i < counterTypes.length; i++) {
				keyCounters[i] = metaDataService.getMetric((short) 1,
						compId.getDeviceId().getDeviceType(), compType, counterTypes[i] );
			}
		}

		for (int i = 0; i < keyCounters.length; i++) {
			logger.traceMsg( this, methodName, "keyCounter " +i +" = " +keyCounters[i].getNameKey());
		}

		logger.traceExit( this, methodName);
		return keyCounters;
	}

	/*
	 * Obtains the metrics to be used for analysis and reporting.
	 *
	 * @MdMetric[] metric types to be used
	 */
	private MdMetric[] getMetrics(int[] metricTypes, short devType) {

		String methodName = "getMetrics";
		logger.traceEntry( this, methodName);
		PmControl pmControl = PmControl.getInstance();
		IMetaDataService metaDataService = pmControl.getMetaDataService();
		// All metrics are fetched once and matched on both metric type and device type; a
		// requested type with no match leaves a null in the result at its index.
		MdMetric[] allMetrics = metaDataService.getMetricList((short) 1,
				(short)-1, (short) 12);
		MdMetric[] metrics = new MdMetric[metricTypes.length];
		for (int i=0; i < metricTypes.length; i++) {
			// The inner loop does not stop on a match, so if several entries match, the last one
			// wins.
			for (int j=0; j < allMetrics.length;j++)
			{
				if (metricTypes[i] == allMetrics[j].getMetricType() &&
						allMetrics[j].getDeviceType() == devType)
					{
						metrics[i] = allMetrics[j];
					}
			}
		}

		logger.traceExit( this, methodName );
		return metrics;
	}



	/*
	 * Converts a list of compIds to an array
	 *
	 * @ArrayList compid list
	 * @returns ComponentId[] array of components
	 */
	protected ComponentId[] convertCompIdListToArray(ArrayList list) {
		// Convert list to array
		Object[] idsArray = list.toArray(new ComponentId[list.size()]);
		ComponentId[] activeVolIds = (ComponentId[]) idsArray;
		return activeVolIds;

	}
	/**
	 * Always throws; callers that seem to continue after it never actually do.
	 */
	private void throwServerException (int msgType, String[] inserts) {
		TPCMessage tMsg = MsgUtil.getMsg( msgType, 'E', inserts );
		logger.logMsg( tMsg, "SYSTEM" );
		throw new TPCServerException( tMsg );
	}

	private void throwInvalidParameterException (int msgType, String[] inserts, int paramNum) {
		TPCMessage tMsg = MsgUtil.getMsg( msgType, 'E', inserts );
		logger.logMsg( tMsg, "SYSTEM" );
		throw new com.ibm.tpc.common.api.InvalidParameterException( paramNum, tMsg );
	}

	/**
	 * Retrieves the date and time for the volume report in date/time encoded format based on the date/time
	 * used for creating the threshold and zone offset specified. The volume sample stats table gets
	 * periodically updated. This date and time encoded format is used to get data from the sample stats
	 * table.
	 * @param lDateTime (time in milliseconds)
	 * @param sCompType (Component Type)
	 * @param iZoneOffset (zone offset)
	 * @throws PerfstatsException
	 */
	private Object[] getTimestampForVolRep(long lDateTime, int iZoneOffset, short sCompType, int iDevId)
						throws PerfStatsException {

		String METHOD = "getTimestampForVolRep";

		DBConnection conn				= null;
		DBPreparedStatement dbps		= null;
		DBResultSet dbr					= null;
		PerfTimestamp retTimestamp 		= new PerfTimestamp();

		int volDate = 0;
		int volTime = 0;
		short summTyp = 0;
		logger.traceEntry( this, METHOD );

		// The threshold time is encoded into the date and time columns stored in T_PRF_TIMESTAMP.
		PerfTimestamp pat = new PerfTimestamp(lDateTime, iZoneOffset);

		int date = PerfTimestamp.convertTimestampToDateEnc(pat,true);
		int time   = PerfTimestamp.convertTimestampToTimeEnc(pat,true);

		// Uses the pass that logged the threshold component at this exact time and device to find
		// the component type 12 timestamp rows from the same pass.
		String query = "select START_DATE_UTC, START_TIME_UTC, SUMM_TYPE from T_PRF_TIMESTAMP where COMP_TYPE = 12" +
		                " and PASS_ID IN (SELECT PASS_ID from T_PRF_TIMESTAMP where COMP_TYPE = " + sCompType +
		                " AND START_DATE_UTC = " +date +
		                " AND START_TIME_UTC= " +time+
		                " AND DEV_ID = " + iDevId +
		                " )";

		logger.traceMsg( this, METHOD, "query = " + query );

		try {
		 	conn = PerfStatsUtils.getDBConnection(logger, 2, false);
		} catch (SQLException se) {
			logger.traceException(this,METHOD,se,"Exception in retrieving database connection");
			throw new PerfStatsException("Exception in retrieving database connection", se);
		}

		try {

			dbps = conn.prepareStatement( query );
			dbr = dbps.executeQuery();

			// Take the first row, afterwards only rows with summary type 4 replace it
			while( dbr.next() ) {
				if ((summTyp == 0) || (dbr.getShort(3) == 4)) {
				   volDate = dbr.getInt(1);
				   volTime = dbr.getInt(2);
				   summTyp = dbr.getShort(3);
				}
			}

			/* Convert the date and time on volume to timestamp for fetching
			   other reports */

			retTimestamp = PerfTimestamp.convertDateTimeEncToTimestamp(volDate, volTime, iZoneOffset, true);

		} catch( SQLException se ) {
			logger.traceException( this, METHOD, se, "Exception in retrieving volume date and time" );
			throw new PerfStatsException( "Exception in retrieving volume date and time", se );
		} finally {
			// Each resource is closed on its own, so a failed close neither blocks the others nor
			// hides the first error.
			if( dbr != null ) {
			       try {
					   dbr.close();
				   } catch( SQLException se2 ) {
					   logger.traceException( this, METHOD, se2 );
				   }
			}
			if( dbps != null ) {
			       try {
					   dbps.close();
				   } catch( SQLException se2 ) {
					   logger.traceException( this, METHOD, se2 );
				   }
			}
			if( conn != null ) {
			       try {
					   conn.close();
				   } catch( SQLException se2 ) {
					   logger.traceException( this, METHOD, se2 );
				   }
			}
			logger.traceExit( this, METHOD, retTimestamp.toString() );
		}
		Object[] tmp = new Object[2];
		tmp[0] = retTimestamp;
		tmp[1] = new Integer(summTyp);
		return tmp;
	}

	/**
	 * Retrieves the time id from exception table for a compid, threshType and timestamp
	 **/
	private int getThresholdTimeId(int compId, int threshType, Calendar calendar)
	throws PerfStatsException {

		String METHOD = "getThresholdTimeId";

		DBConnection conn				= null;
		DBPreparedStatement dbps		= null;
		DBResultSet dbr					= null;
		int timeId = -1;

		// Matches PRF_TIMESTAMP as a formatted string to the second, in the JVM default time zone.
		SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		logger.traceEntry( this, METHOD );

		String query =  "SELECT  T.TIME_ID FROM  T_PRF_TIMESTAMP T  " +
		                          "JOIN T_PRF_EXCEPTION E    ON E.TIME_ID = T.TIME_ID WHERE  " +
		                          "E.COMP_ID = "+compId+" AND" + "  E.THRESH_TYPE = "+threshType+" AND" +
		                          "  T.PRF_TIMESTAMP = '" + dateFormat.format(calendar.getTime()) +"'";

		logger.traceMsg( this, METHOD, "query = " + query );

		try {
		 	conn = PerfStatsUtils.getDBConnection(logger, 2, false);
		} catch (SQLException se) {
			logger.traceException(this,METHOD,se,"Exception in retrieving database connection");
			throw new PerfStatsException("Exception in retrieving database connection", se);
		}

		try {

			dbps = conn.prepareStatement( query );
			dbr = dbps.executeQuery();

			// When several rows match, the last time id read is kept; with none it stays -1.
			while( dbr.next() ) {
				   timeId = dbr.getInt(1);
			}

		} catch( SQLException se ) {
			logger.traceException( this, METHOD, se, "Exception in retrieving volume date and time" );
			throw new PerfStatsException( "Exception in retrieving volume date and time", se );
		} finally {
			if( dbr != null ) {
			       try {
					   dbr.close();
				   } catch( SQLException se2 ) {
					   logger.traceException( this, METHOD, se2 );
				   }
			}
			if( dbps != null ) {
			       try {
					   dbps.close();
				   } catch( SQLException se2 ) {
					   logger.traceException( this, METHOD, se2 );
				   }
			}
			if( conn != null ) {
			       try {
					   conn.close();
				   } catch( SQLException se2 ) {
					   logger.traceException( this, METHOD, se2 );
				   }
			}
			logger.traceExit( this, METHOD, new Integer(timeId).toString());
		}

		return timeId;
	}

}
