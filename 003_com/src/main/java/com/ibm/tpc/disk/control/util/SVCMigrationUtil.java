/*
 * Builds and reports storage migration plans for server volumes that sit on non-SVC subsystems,
 * working from [server, subsystem, volume] id triples. getMigrationInfo collects these triples in
 * one of two ways: it follows hosts, shared volumes and cluster nodes outward from the chosen
 * volumes, or it keeps only given volumes on given hosts. checkSVCMigrationData compares such a
 * result with the ids stored for a schedule. runMigration loads the subsystems, volumes, hosts,
 * ports and virtualizer nodes named by the triples into instance fields, then has handle write a
 * recommendation with numbered steps and typed step parameters.
 * retrieveStorageMigrationGroupsStatus and createStorageMigrationProcedureText later find that
 * recommendation by job number and either read its groups by predicted status or turn each step
 * into a message; each public method opens its own connection and closes it in a finally block.
 */
package com.ibm.tpc.disk.control.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.api.SVCMigrationData;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.api.impl.DiskReportingOperationsBase;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.log.SVCMigrationLogger;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Recommend;
import com.ibm.tpc.infrastructure.database.objects.RecommendStep;
import com.ibm.tpc.infrastructure.database.objects.RecommendStepParam;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlPort;
import com.ibm.tpc.infrastructure.database.sql.SqlPort2redundancy;
import com.ibm.tpc.infrastructure.database.sql.SqlRedundancy;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageSubsystem;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageVolume;
import com.ibm.tpc.planner.recommend.IStoragePlanStepParamType;
import com.ibm.tpc.planner.recommend.StoragePlanPredictExecStatus;
import com.ibm.tpc.planner.recommend.StoragePlanStepParamType;
import com.ibm.tpc.planner.recommend.StoragePlanStepParamTypeSet;
import com.ibm.tpc.planner.recommend.StoragePlanStepPredictExecStatus;
import com.ibm.tpc.planner.recommend.StoragePlanStepType;
import com.ibm.tpc.planner.recommend.StoragePlanType;
import com.ibm.tpc.planner.recommend.StoragePlanUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class SVCMigrationUtil {
	/**
	 * Class name passed to LogTraceHelper.entry, so the trace records of each public method carry
	 * it.
	 */
	private static String cClassName = SVCMigrationUtil.class.getSimpleName();
	
	/**
	 * Separator used for the id lists put into SQL IN clauses and for joined display names;
	 * parseConcatenation searches for its last occurrence to cut the trailing one.
	 */
	private static final String COMMABLANK = ", ";
	
	
	// SQL for getting migration groups for servers and volumes with non SVC storage:
	// - a recursive query (WITH MAPP ... UNION ALL) that starts with all non SVC volumes of the servers
	//   that see the given volumes, and then adds the servers sharing those volumes, their volumes and so on
	// - ITERATION counts the recursion depth; recursion stops when no new rows are found
	//   or when the depth reaches the value of the "Configuration.svchostvolumeloop" setting
	private static final String SELECT_VOLUME_HOST_COMBINATION_1 =
			"" +
		" WITH MAPP (COMPUTER_ID,SUBSYSTEM_ID,SVID,ITERATION,T_RES_VIEW_SSLUNCMP_ID ) AS (" +
		"         SELECT DISTINCT COMPUTER_ID,P.SUBSYSTEM_ID, SVID, CAST(0 as SMALLINT),T_RES_VIEW_SSLUNCMP_ID" +
		" FROM T_RES_VIEW_SSLUNCMP P,T_RES_STORAGE_SUBSYSTEM SS WHERE COMPUTER_ID IN(" +
		"         select DISTINCT  COMPUTER_ID from T_RES_VIEW_SSLUNCMP where SVID IN( ";
	
	/**
	 * Recursive member: from each row already found, it takes other view rows with the same SVID,
	 * skips hosts that already see the chosen volumes (the id list is inserted again here), skips
	 * the identical view row and keeps only non-SVC subsystems. Rows of one SVID can reach each
	 * other back and forth, so the ITERATION cap is what ends the recursion, and the final
	 * DISTINCT removes the repeats.
	 */
	private static final String SELECT_VOLUME_HOST_COMBINATION_2 = 
		" ) ) AND P.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND SS.TYPE != 'SVC' UNION ALL" + 
		"         SELECT  S.COMPUTER_ID, S.SUBSYSTEM_ID, S.SVID, CAST(M.ITERATION+1 AS SMALLINT),S.T_RES_VIEW_SSLUNCMP_ID" + 
		"         FROM MAPP M, T_RES_VIEW_SSLUNCMP S ,T_RES_STORAGE_SUBSYSTEM SS" + 
		"         WHERE M.SVID = S.SVID" + 
		"         AND S.COMPUTER_ID NOT IN( select DISTINCT  COMPUTER_ID from T_RES_VIEW_SSLUNCMP where SVID IN( ";

	/**
	 * Ends with "M.ITERATION < " so the text appended next caps the depth: with the default "5",
	 * seed rows have ITERATION 0 and a new row gets M.ITERATION+1 only while M.ITERATION is below
	 * 5, so the deepest rows have ITERATION 5.
	 */
	private static final String SELECT_VOLUME_HOST_COMBINATION_3 =
		" ) )AND M.T_RES_VIEW_SSLUNCMP_ID != S.T_RES_VIEW_SSLUNCMP_ID  AND  S.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND SS.TYPE != 'SVC' AND M.ITERATION < ";

	/**
	 * The final select drops ITERATION, so a view row reached at several depths comes out once,
	 * and orders by SVID; column order matches the [server, subsystem, volume] triple layout.
	 */
	private static final String SELECT_VOLUME_HOST_COMBINATION_4 =
		" ) SELECT DISTINCT COMPUTER_ID,SUBSYSTEM_ID, SVID,T_RES_VIEW_SSLUNCMP_ID FROM MAPP ORDER BY SVID ";

	/**
	 * Both placeholders are filled by text substitution with replaceFirst in
	 * retrieveSVCMigrationAttributes: first the schedule id into attribute_id, then a resource
	 * type value into resource_type.
	 */
	private static final String SELECT_ATTRIBUTES = "select resource_id from t_res_attribute where attribute_id = ? and resource_type = ?"; 

	
	// SQL for getting migration groups for servers and volumes:
	// - this query gets only the given volumes, and for each volume its computer(host) and subsystem
	private static final String SELECT_VOLUME_HOST_COMBINATION =
			"SELECT COMPUTER_ID,SUBSYSTEM_ID, SVID FROM T_RES_VIEW_SSLUNCMP WHERE SVID IN ( ";

	// SQL for getting the job run number of a schedule
	private static final String SELECT_JOB_RUN_NUM =
			"select job_run_number from t_run_jobs where schedule_id = ?";
	
	// SQL for getting the non SVC volumes of the other cluster nodes of the given servers
	private static final String SELECT_ADDITIONAL_CLUSTER_NODES_1 =
		" select distinct P.COMPUTER_ID, P.SUBSYSTEM_ID, P.SVID from T_RES_VIEW_SSLUNCMP P, T_RES_STORAGE_SUBSYSTEM SS \t\twhere P.COMPUTER_ID in ( select distinct s.computer_id from t_stat_computer s,T_RES_HOST r  \t\twhere s.COMPUTER_ID = r.COMPUTER_ID and s.cluster_id in ( \t\tselect distinct CLUSTER_ID from T_STAT_COMPUTER where COMPUTER_ID in (";

	/**
	 * Closes the cluster-id subquery, keeps only nonzero cluster ids, leaves out hosts with either
	 * of two os_type values, and opens the list of servers to exclude so the given servers
	 * themselves are not returned.
	 */
	private static final String SELECT_ADDITIONAL_CLUSTER_NODES_2 =
		") and CLUSTER_ID != 0 and s.os_type not in (20,34) \t\t) and s.COMPUTER_ID not in (";

	/**
	 * Ends the exclusion list and keeps only volumes on subsystems whose TYPE is not 'SVC'; the
	 * columns come back in the same order as the migration triples.
	 */
	private static final String SELECT_ADDITIONAL_CLUSTER_NODES_3 =
		")) and P.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND SS.TYPE != 'SVC'";

	/**
	 * Rows of the status view for one recommendation and one predicted status;
	 * retrieveMigrationGroupsByStatus reads the three columns into [server, subsystem, volume]
	 * arrays.
	 */
	private static final String SELECT_MIGRATION_GROUPS_STATUS =
		"select SERVER_ID, SUBSYSTEM_ID, VOLUME_ID from T_VIEW_MIGRATE_SET_TO_VIRT_PREDICT_STATUS where RECOMMEND_ID = ? and PREDICT_EXEC_STATUS = ?";

	/**
	 * Steps of one recommendation in ascending STEP_NUM, so procedure messages come out in plan
	 * order.
	 */
	private static final String SELECT_MIGRATION_PROCEDURE_STEPS =
		"select STEP_NUM, STEP_TYPE from T_PLAN_RECOMMEND_STEP where RECOMMEND_ID = ? order by STEP_NUM";

	/**
	 * Ordering by STEP_PARAMETER_ID puts all rows of one parameter id together, which
	 * createProcedureMsgForRecommendStep needs because it counts distinct ids by watching for a
	 * change of id.
	 */
	private static final String SELECT_MIGRATION_PROCEDURE_STEP_PARAMS =
		"select STEP_PARAMETER_ID, PARAMETER_TYPE, PARAMETER_VALUE from T_PLAN_RECOMMEND_STEP_PARAM where RECOMMEND_ID = ? and STEP_NUM = ? order by STEP_PARAMETER_ID, PARAMETER_VALUE";


	/**
	 * Back-end subsystems in first-seen order from the migration triples;
	 * backendSubsystemVolumeList and backendSubsystemPortList hold that subsystem's volumes and
	 * ports at the same index.
	 */
	private List<StorageSubsystem> backendSubsystemList;
	/**
	 * Entry i holds the volumes of backendSubsystemList entry i, each volume listed once.
	 */
	private List<List<StorageVolume>> backendSubsystemVolumeList;
	/**
	 * Entry i holds the ports of backendSubsystemList entry i.
	 */
	private List<List<Port>> backendSubsystemPortList;
	/**
	 * Hosts in first-seen order; the server indexes stored in volumeServerMap and used throughout
	 * handle point into this list.
	 */
	private List<Host> serverList;
	/**
	 * Entry i holds the ports of serverList entry i.
	 */
	private List<List<Port>> serverPortList;
	/**
	 * Maps each volume SVID to the serverList indexes of the hosts that see it; one index is added
	 * per triple, so a repeated triple repeats the index, which the TreeSet in handle absorbs.
	 */
	private Map<Integer,List<Integer>> volumeServerMap;
	/**
	 * Virtualizer subsystem chosen by pSVCID in runMigration; its subsystem id and code level
	 * become step parameters.
	 */
	private StorageSubsystem virtualizer;
	/**
	 * Nodes of the virtualizer; virtualizerNodePortList holds each node's ports at the same index.
	 */
	private List<Redundancy> virtualizerNodeList;
	private List<List<Port>> virtualizerNodePortList;
	
	/**
	 * Message source for procedure text; set at the start of createStorageMigrationProcedureText
	 * and reset to null in its finally block, so createProcedureMsgForRecommendStep can use it
	 * only during that call.
	 */
	private SVCMigrationLogger migrationLogger;
	
	//    0: COMPUTER_ID - Host Id (server that will be migrated)
	//    1: SUBSYSTEM_ID - Subsystem Id (non SVC Storage)
	//    2: SVID - Volume Id (volume that will be migrated)
	public SVCMigrationData getMigrationInfo(int[] pVolumeID, int pLoop) throws TPCServerException {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getMigrationInfo", new Object[]{pVolumeID,pLoop});
		DBConnection mDBCon = ServiceUtils.getConnection();
		
		SVCMigrationData mReturn = new SVCMigrationData();
		
		// Recursion limit read from configuration, with "5" as the fallback; it is pasted into the
		// SQL as text, so the setting has to hold a number.
		String mLoop = DiskManagerConfigSvc.getConfigValue("Configuration.svchostvolumeloop", new String("5"));
        DBResultSet mDBrs = null;
		try {
			// The same id list fills two places: the seed subquery that finds the hosts of the
			// chosen volumes, and the recursive member's exclusion of those same hosts.
			String mVolIDs = getList(pVolumeID, mLTH);
			String mSQL = SVCMigrationUtil.SELECT_VOLUME_HOST_COMBINATION_1 + mVolIDs + SVCMigrationUtil.SELECT_VOLUME_HOST_COMBINATION_2 + mVolIDs +
						  SVCMigrationUtil.SELECT_VOLUME_HOST_COMBINATION_3 + mLoop + SVCMigrationUtil.SELECT_VOLUME_HOST_COMBINATION_4;
			mDBrs = ComplexQuery.sqlQuery(mDBCon, mSQL, null);
			
			// A TreeMap keyed by SVID groups the triples by volume and later yields them in
			// ascending SVID order.
			Map<Integer,List<int[]>> mGroupsOrderMap = new TreeMap<Integer,List<int[]>>();
			// Collects every host found, as input for the cluster node lookup below.
			final Set<Integer> mServerSet = new HashSet<Integer>();
			int[] mValue = null;
			while (mDBrs.next()) {
                // A new array for each row, because each array is stored in the map and must not
                // be overwritten by the next row.
                mValue = new int[3];
                mValue[0] = mDBrs.getInt(1);
				mValue[1] = mDBrs.getInt(2);
				mValue[2] = mDBrs.getInt(3);
				mServerSet.add(mValue[0]);
				if(!mGroupsOrderMap.containsKey(mValue[2])){
					mGroupsOrderMap.put(mValue[2], new ArrayList<int[]>());
				}
				mGroupsOrderMap.get(mValue[2]).add(mValue);
			}
			
			if(mServerSet != null && !mServerSet.isEmpty()){
				// Hosts that share a nonzero cluster with the found hosts add their non-SVC
				// volumes; these triples go into the same per-volume lists, after the rows from
				// the main query.
				List<int[]> mAdditionalMigrationGroups = addAdditionalClusterNodes(mServerSet, mDBCon, mLTH);
				if(mAdditionalMigrationGroups != null){
					for (int[] mGroup : mAdditionalMigrationGroups) {
						if(!mGroupsOrderMap.containsKey(mGroup[2])){
							mGroupsOrderMap.put(mGroup[2], new ArrayList<int[]>());
						}
						mGroupsOrderMap.get(mGroup[2]).add(mGroup);
					}
				}
			}
			
			// Flattens the groups in SVID order: for example, query rows [4,2,9] and [5,2,3] plus
			// cluster row [6,2,3] give [5,2,3], [6,2,3], [4,2,9].
			List<int[]> mGroupsResult = new ArrayList<int[]>();
			for (Integer mVol : mGroupsOrderMap.keySet()) {
				mGroupsResult.addAll(mGroupsOrderMap.get(mVol));
			}
			
			mReturn.setMigrationResult(mGroupsResult);
		} catch (SQLException pEx) {
			mLTH.traceError(pEx.getMessage(), pEx);
			// SQL failures are traced and rethrown as TPCServerException with message HWN021503E
			// and the cause attached.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
            // Closes the result's statement before the connection; a failure while closing is
            // ignored so it cannot replace the method's result or its exception.
            try {
                if (mDBrs != null) mDBrs.getStatement().close();
                if (mDBCon != null) mDBCon.close();
            } catch (SQLException ignore) {}	
		}
		mLTH.exit(mReturn);
		return mReturn;
	}

	/**
	 * Joins the ids with ", " for an SQL IN list; for example {12, 7, 30} gives "12, 7, 30".
	 */
	private String getList(int[] pID, LogTraceHelper pLTH) {
		pLTH.traceEntry(new Object[]{pID,pLTH});
		boolean mFirst = true;
		final StringBuffer mBuff = new StringBuffer();
		for (int i = 0; i < pID.length; i++) {
			if (!mFirst) mBuff.append(SVCMigrationUtil.COMMABLANK); 
			mBuff.append(Integer.toString(pID[i]));
			mFirst = false;
		}
		final String mSBuffResult = mBuff.toString();
		pLTH.traceExit(mSBuffResult);
		return mSBuffResult;
	}

	/**
	 * Expects triples in the [server, subsystem, volume] layout produced by getMigrationInfo.
	 * Rebuilds the instance fields from them, loads the virtualizer with its nodes and their
	 * ports, then has handle write the plan under the job run number of pScheduleID. It returns
	 * that same number as the job id.
	 */
	public SVCMigrationData runMigration(final SVCMigrationData pData, final int pSVCID, final int pScheduleID) throws TPCServerException {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "runMigration", new Object[]{pData,pSVCID,pScheduleID});
		DBConnection mDBCon = ServiceUtils.getConnection();
		
		SVCMigrationData mReturn = new SVCMigrationData();
		
		// New lists on every call so objects from an earlier call do not end up in this plan;
		// virtualizer and virtualizerNodeList are replaced further down.
		backendSubsystemList = new ArrayList<StorageSubsystem>();
		backendSubsystemVolumeList = new ArrayList<List<StorageVolume>>();
		backendSubsystemPortList = new ArrayList<List<Port>>();
		serverList = new ArrayList<Host>();
		serverPortList = new ArrayList<List<Port>>();
		volumeServerMap = new HashMap<Integer,List<Integer>>();
		virtualizerNodePortList = new ArrayList<List<Port>>();
		
		// mSsbCache maps a subsystem id to its index in backendSubsystemList and mHCache maps a
		// computer id to its index in serverList, so each object and its port list are loaded once
		// per call.
		final Map<Integer,Integer> mSsbCache = new HashMap<Integer,Integer>();
		final Map<Integer,Integer> mHCache = new HashMap<Integer,Integer>();
		final List<int[]> mResult = pData.getMigrationResult();
		try {
			for (final int[] mValue : mResult) {
				// The first time a subsystem id appears, it gets the next index, and its
				// subsystem, an empty volume list and its ports are appended together, keeping the
				// three lists aligned.
				if (!mSsbCache.containsKey(mValue[1])) {
					mSsbCache.put(mValue[1], backendSubsystemList.size());
					backendSubsystemList.add(retrieveStorageSubsystemByID(mValue[1], mDBCon, mLTH));
					backendSubsystemVolumeList.add(new ArrayList<StorageVolume>());
					backendSubsystemPortList.add(createSSPortList(mValue[1], mDBCon, mLTH));
				}
				// A volume is stored only on its first triple, under that triple's subsystem;
				// later triples for the same SVID only add hosts to its entry.
				if (!volumeServerMap.containsKey(mValue[2])) {
					backendSubsystemVolumeList.get(mSsbCache.get(mValue[1])).add(retrieveStorageVolumeByID(mValue[2], mDBCon, mLTH));
					volumeServerMap.put(mValue[2], new ArrayList<Integer>());
				}
				if (!mHCache.containsKey(mValue[0])) {
					mHCache.put(mValue[0], serverList.size());
					serverList.add(retrieveHostByID(mValue[0], mDBCon, mLTH));
					serverPortList.add(createServerPortList(mValue[0], mDBCon, mLTH));
				}
				
				// Records the host by its serverList index, not its computer id: triples [4,2,3]
				// and [5,2,3] give volumeServerMap {3: [0, 1]}, and handle uses these indexes to
				// reach the hosts and their ports.
				volumeServerMap.get(mValue[2]).add(mHCache.get(mValue[0]));
			}
			
			virtualizer = retrieveStorageSubsystemByID(pSVCID, mDBCon, mLTH);
			// Node i of the virtualizer gets its port list at index i of virtualizerNodePortList,
			// which handle relies on when pairing nodes with ports.
			virtualizerNodeList = createSVCNodeList(pSVCID, mDBCon, mLTH);
			for (final Redundancy mNode : virtualizerNodeList) {
				virtualizerNodePortList.add(createSVCNodePortList(mNode.getRedundancyId(), mDBCon, mLTH));
			}
			
			// The job run number is -1 when the schedule id is not positive or has no run row;
			// that value is still written into the plan and returned.
			final int mJobRunNum = retrieveJobRunNumber(pScheduleID, mDBCon, mLTH);
			handle(mJobRunNum, mDBCon, mLTH);
			mReturn.setJobID(mJobRunNum);
		} catch (SQLException pEx) {
			mLTH.traceError(pEx.getMessage(), pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} catch (Exception pEx) {
			mLTH.traceError(pEx.getMessage(), pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
            try {
                if (mDBCon != null) mDBCon.close();
            } catch (SQLException ignore) {}
		}
		mLTH.exit(mReturn);
		return mReturn;
	}

	/**
	 * Two-stage lookup: a query by SUBSYSTEM_ID reads NAME and NAME_FORMAT, then the where map is
	 * rebuilt with those two so StorageSubsystem.retrieve finds the object by name. If the first
	 * query gives no row, the map still holds SUBSYSTEM_ID and retrieve receives that instead.
	 */
	private StorageSubsystem retrieveStorageSubsystemByID(final int pSSID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pSSID, pDBCon, pLTH});
		Hashtable<ColumnInfo, Object> mWhereSS = new Hashtable<ColumnInfo, Object>();
		mWhereSS.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), Integer.toString(pSSID));
        DBResultSet mDBrs = SqlStorageSubsystem.sqlQuery(pDBCon, SqlStorageSubsystem.querySubSystemName, mWhereSS);
        if (mDBrs != null){
            if (mDBrs.next()){
                mWhereSS.clear();
                mWhereSS.put(StorageSubsystem.getColumnInfo("NAME"), mDBrs.getString(1));
                mWhereSS.put(StorageSubsystem.getColumnInfo("NAME_FORMAT"), Integer.toString(mDBrs.getShort(2)));
            }
        }
        // Closes the lookup's statement before the second lookup runs on the same connection; a
        // close failure is ignored.
        try {
            if (mDBrs != null) mDBrs.getStatement().close();
        } catch (SQLException ignore) {}
		final StorageSubsystem mSSResult = StorageSubsystem.retrieve(pDBCon, mWhereSS);
		pLTH.traceExit(mSSResult);
		return mSSResult;
	}

	/**
	 * Same two-stage lookup as for subsystems, but the second key also holds the SUBSYSTEM_ID of
	 * the owning subsystem, taken from the third column of the first query.
	 */
	private StorageVolume retrieveStorageVolumeByID(final int pSVID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pSVID, pDBCon, pLTH});
		Hashtable<ColumnInfo, Object> mWhereV = new Hashtable<ColumnInfo, Object>();
		mWhereV.put(StorageVolume.getColumnInfo("SVID"), Integer.toString(pSVID));
        DBResultSet mDBrs = SqlStorageVolume.sqlQuery(pDBCon, 5, mWhereV);
        if (mDBrs != null){
            if (mDBrs.next()){
                mWhereV.clear();
                mWhereV.put(StorageVolume.getColumnInfo("NAME"), mDBrs.getString(1));
                mWhereV.put(StorageVolume.getColumnInfo("NAME_FORMAT"), Integer.toString(mDBrs.getShort(2)));
                mWhereV.put(StorageVolume.getColumnInfo("SUBSYSTEM_ID"), Integer.toString(mDBrs.getInt(3)));
            }
        }
        try {
            if (mDBrs != null) mDBrs.getStatement().close();
        } catch (SQLException ignore) {}
		final StorageVolume mSVResult = StorageVolume.retrieve(pDBCon, mWhereV);
		pLTH.traceExit(mSVResult);
		return mSVResult;
	}

	/**
	 * Single lookup by COMPUTER_ID, without the name step used for subsystems, volumes and ports.
	 */
	private Host retrieveHostByID(final int pCOMPUTERID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pCOMPUTERID, pDBCon, pLTH});
		Hashtable<ColumnInfo, String> mWhereH = new Hashtable<ColumnInfo, String>();
		mWhereH.put(Host.getColumnInfo("COMPUTER_ID"), Integer.toString(pCOMPUTERID));
		final Host mHResult = Host.retrieve(pDBCon, mWhereH);
		pLTH.traceExit(mHResult);
		return mHResult;
	}

	/**
	 * Two-stage lookup by PORT_ID, then by the port's NAME and NAME_FORMAT; with no first row,
	 * retrieve receives the PORT_ID key.
	 */
	private Port retrievePortByID(final int pPID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pPID, pDBCon, pLTH});
		Hashtable<ColumnInfo, String> mWhereP = new Hashtable<ColumnInfo, String>();
		mWhereP.put(Port.getColumnInfo("PORT_ID"), Integer.toString(pPID));
        DBResultSet mDBrs = SqlPort.sqlQuery(pDBCon, SqlPort.getName, mWhereP);
        if (mDBrs != null){
            if (mDBrs.next()){
                mWhereP.clear();
                mWhereP.put(Port.getColumnInfo("NAME"), mDBrs.getString(1));
                mWhereP.put(Port.getColumnInfo("NAME_FORMAT"), Integer.toString(mDBrs.getShort(2)));
            }
        }
        try {
            if (mDBrs != null) mDBrs.getStatement().close();
        } catch (SQLException ignore) {}
		final Port mPResult = Port.retrieve(pDBCon, mWhereP);
		pLTH.traceExit(mPResult);
		return mPResult;
	}

	/**
	 * Unlike the other lookups, the map is not cleared: REDUNDANCY_ID stays in it and COMPONENT_ID
	 * and SUBSYSTEM_ID from the first query are added, so retrieve is keyed by all three when that
	 * row exists.
	 */
	private Redundancy retrieveSVCNodeByID(final int pRID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pRID, pDBCon, pLTH});
		Hashtable<ColumnInfo, Object> mWhereN = new Hashtable<ColumnInfo, Object>();
		mWhereN.put(Redundancy.getColumnInfo("REDUNDANCY_ID"), Integer.toString(pRID));
        DBResultSet mDBrs = SqlRedundancy.sqlQuery(pDBCon, SqlRedundancy.querySSIDAndCOMPONENTIDForRID, mWhereN); 
        if ((mDBrs != null) && mDBrs.next()){
            mWhereN.put(Redundancy.getColumnInfo("COMPONENT_ID"), mDBrs.getString(1));
            mWhereN.put(Redundancy.getColumnInfo("SUBSYSTEM_ID"), mDBrs.getString(2));
        }
        try {
            if (mDBrs != null) mDBrs.getStatement().close();
        } catch (SQLException ignore) {}
        final Redundancy mNResult = Redundancy.retrieve(pDBCon, mWhereN);
		pLTH.traceExit(mNResult);
		return mNResult;
	}

	/**
	 * Each row replaces COMPONENT_ID in the same map while SUBSYSTEM_ID stays, so every retrieve
	 * uses the virtualizer id plus that row's component id; the nodes are retrieved while the
	 * component-id result set is still open, and the list is empty when the query returns no rows.
	 */
	private List<Redundancy> createSVCNodeList(final int pSVCID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pSVCID, pDBCon, pLTH});
		final List<Redundancy> mNodeList = new ArrayList<Redundancy>();
		Hashtable<ColumnInfo, Object> mWhereN = new Hashtable<ColumnInfo, Object>();
		mWhereN.put(Redundancy.getColumnInfo("SUBSYSTEM_ID"), Integer.toString(pSVCID));
        DBResultSet mDBrs = SqlRedundancy.sqlQuery(pDBCon, SqlRedundancy.queryCompIDForSSID, mWhereN); 
        if (mDBrs != null){
            while (mDBrs.next()){
                mWhereN.put(Redundancy.getColumnInfo("COMPONENT_ID"), mDBrs.getString(1));
                mNodeList.add(Redundancy.retrieve(pDBCon, mWhereN));
            }
        }
        try {
            if (mDBrs != null) mDBrs.getStatement().close();
        } catch (SQLException ignore) {}
		pLTH.traceExit(mNodeList);
		return mNodeList;
	}

	/**
	 * Reads the port ids linked to one node through SqlPort2redundancy and loads each port object
	 * in query order.
	 */
	private List<Port> createSVCNodePortList(final int pRID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws Exception {
		pLTH.traceEntry(new Object[]{pRID, pDBCon, pLTH});
		final List<Port> mPortList = new ArrayList<Port>();
		Hashtable<ColumnInfo, String> mWherePR = new Hashtable<ColumnInfo, String>();
		mWherePR.put(Redundancy.getColumnInfo("REDUNDANCY_ID"), Integer.toString(pRID));
        DBResultSet mDBrs = SqlPort2redundancy.sqlQuery(pDBCon, SqlPort2redundancy.queryPortID, mWherePR); 
        if (mDBrs != null){
            while (mDBrs.next()){
                mPortList.add(retrievePortByID(mDBrs.getInt(1), pDBCon, pLTH));
            }
        }
        try {
            if (mDBrs != null) mDBrs.getStatement().close();
        } catch (SQLException ignore) {}
		pLTH.traceExit(mPortList);
		return mPortList;
	}

	/**
	 * Resolves the subsystem key from the numeric id, asks for that subsystem's port names, then
	 * maps each name to a port id and loads that port, keeping the order of the names.
	 */
	private List<Port> createSSPortList(final int pSSID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException, Exception {
		pLTH.traceEntry(new Object[]{pSSID, pDBCon, pLTH});
		final String subsystemKey = DiskReportingOperationsBase.getSubsystem(Integer.toString(pSSID), pLTH, pDBCon);
		final String[] mSSPortNames = DiskReportingOperationsBase.getPortsForSubsystem(subsystemKey, null, pLTH, pDBCon);
		final List<Port> mPortList = new ArrayList<Port>();
		for (final String mPortValue : mSSPortNames) {
			mPortList.add(retrievePortByID(FabricDbAccess.getPortIdFromName(mPortValue), pDBCon, pLTH));
		}
		pLTH.traceExit(mPortList);
		return mPortList;
	}
	
	/**
	 * Gets the computer's port names through FabricDbAccess, then resolves each name to a port id
	 * and loads the port, keeping the order of the names.
	 */
	private List<Port> createServerPortList(final int pCOMPUTERID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws Exception {
		pLTH.traceEntry(new Object[]{pCOMPUTERID,pDBCon,pLTH});
		final String[] mServerPortNames = FabricDbAccess.getPortsForComputer(pCOMPUTERID, null);
		final List<Port> mPortList = new ArrayList<Port>();
		for (final String mPortValue : mServerPortNames) {
			mPortList.add(retrievePortByID(FabricDbAccess.getPortIdFromName(mPortValue), pDBCon, pLTH));
		}
		pLTH.traceExit(mPortList);
		return mPortList;
	}
	
	/**
	 * The schedule id is put into the query as text; only the first row is read, and -1 stays when
	 * there is none.
	 */
	private int retrieveJobRunNumber(final int pScheduleID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pScheduleID, pDBCon, pLTH});
		int mJobRunNum = -1;
		if (pScheduleID > 0) {
			final String query = SVCMigrationUtil.SELECT_JOB_RUN_NUM.replaceFirst("\\?", Integer.toString(pScheduleID));
	        DBResultSet mDBrs = null;
	        mDBrs = ComplexQuery.sqlQuery(pDBCon, query, null); 
	        if ((mDBrs != null) && mDBrs.next()){
	        	mJobRunNum = mDBrs.getInt(1);
	        }
	        try {
	            if (mDBrs != null) mDBrs.getStatement().close();
	        } catch (SQLException ignore) {}
		}
		pLTH.traceExit(mJobRunNum);
		return mJobRunNum;
	}

	/**
	 * Writes one recommendation and its numbered steps. Step numbers start at 1 and grow by one
	 * per written step; a step that repeats per subsystem, server or node gets one number for each
	 * repeat. A parameter with several values reuses one parameter id with one row per value.
	 * Every declared parameter id needs at least one row, because
	 * createProcedureMsgForRecommendStep compares the count of distinct ids with the step type's
	 * parameter list.
	 */
	private void handle(final int pJobRunNum, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException, IOException {
		pLTH.traceEntry(new Object[]{pJobRunNum, pDBCon, pLTH});
		// New recommendation id from AutoIdentifier; it keys the plan row and every step and
		// parameter row written below.
		final int mRecommendId = AutoIdentifier.getIdentifier(1, 1);
		persistRecommendationPlan(mRecommendId, pJobRunNum, pDBCon, pLTH);
		
		// mBackendServerMap maps a subsystem id to the sorted set of server indexes that see any
		// of its volumes; mServerVolumeMap maps a subsystem id, then a server index, to that
		// server's volumes on that subsystem.
		Map<Integer,Set<Integer>> mBackendServerMap = new TreeMap<Integer,Set<Integer>>();
		Map<Integer,Map<Integer,List<StorageVolume>>> mServerVolumeMap = new TreeMap<Integer, Map<Integer,List<StorageVolume>>>();
		
		int mIdx = 0;
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			Set<Integer> mBackendSystemServerSet = new TreeSet<Integer>();
			// Union of hosts over the subsystem's volumes: volume 3 seen by [0, 1] and volume 9
			// seen by [1] give {0, 1}.
			for (final StorageVolume mVol : backendSubsystemVolumeList.get(mIdx)) {
				mBackendSystemServerSet.addAll(volumeServerMap.get(mVol.getSvid()));
			}
			mBackendServerMap.put(mSubsystem.getSubsystemId(), mBackendSystemServerSet);
			
			Map<Integer,List<StorageVolume>> mServerVolume = new TreeMap<Integer, List<StorageVolume>>();
			// For each such server, keeps the subsystem's volumes whose host list holds it, so in
			// the example server 0 gets [3] and server 1 gets [3, 9].
			for (final int mServerIdx : mBackendSystemServerSet) {
				List<StorageVolume> mStorageVolumelist = new ArrayList<StorageVolume>();
				for (final StorageVolume mVol : backendSubsystemVolumeList.get(mIdx)) {
					if (volumeServerMap.get(mVol.getSvid()).contains(mServerIdx)) {
						mStorageVolumelist.add(mVol);
					}
				}
				mServerVolume.put(mServerIdx, mStorageVolumelist);
			}
			mServerVolumeMap.put(mSubsystem.getSubsystemId(), mServerVolume);
			mIdx++;
		}
		
		// Step counter; each block below writes with the current value and then increments it.
		int mStepNum = 1;
		final List<Host> mServerList = new ArrayList<Host>();
		// Servers for which isServerPartOfKnownAndSupportedCluster is false get a cluster check
		// step; if there are none, the step is skipped and the next block takes number 1.
		for (final Host mServer : serverList) {
			if (!isServerPartOfKnownAndSupportedCluster(mServer.getComputerId(), pDBCon, pLTH)) {
				mServerList.add(mServer);
			}
		}
		if (!mServerList.isEmpty()) {
			// The singular or plural step type is chosen by list size; most blocks below use the
			// same pattern, keyed on a count of servers or volumes.
			if (mServerList.size() == 1) {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_CHECK_IF_IN_CLUSTER, pDBCon, pLTH);
			} else {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVERS_CHECK_IF_IN_CLUSTER, pDBCon, pLTH);
			}
			for (final Host mServer : mServerList) {
				persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SERVER_ID, Integer.toString(mServer.getComputerId()), pDBCon, pLTH);
			}
			mStepNum++;
		}
		
		if (serverList.size() == 1) {
			persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_CHECK_VIRTLZR_SUPPORT, pDBCon, pLTH);
		} else {
			persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVERS_CHECK_VIRTLZR_SUPPORT, pDBCon, pLTH);
		}
		for (final Host mServer : serverList) {
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SERVER_ID, Integer.toString(mServer.getComputerId()), pDBCon, pLTH);
		}
		// Parameter 2 of the support check is the virtualizer's code level as text, not an id; it
		// is read back as VIRTLZR_CODE_VERSION.
		persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.VIRTLZR_CODE_VERSION, virtualizer.getCodeLevel(), pDBCon, pLTH);
		mStepNum++;
		
		Host mVolumeServer = null;
		List<StorageVolume> mServerVolumesList = null;
		// One SRA check step per subsystem-server pair, in subsystem order and ascending server
		// index; the volume count of that pair picks the single or multiple form.
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			for (final int mServerIdx : mBackendServerMap.get(mSubsystem.getSubsystemId())) {
				mServerVolumesList = mServerVolumeMap.get(mSubsystem.getSubsystemId()).get(mServerIdx);
				
				if (mServerVolumesList.size() == 1) {
					persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_CHECK_IF_SRA_DEPLOYED, pDBCon, pLTH);
				} else {
					persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_CHECK_IF_SRA_DEPLOYED_MULTIPLE_VOLS, pDBCon, pLTH);
				}
				
				// mServerIdx is a serverList index taken from volumeServerMap, so it resolves
				// straight to the host.
				mVolumeServer = serverList.get(mServerIdx);
				persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SERVER_ID, Integer.toString(mVolumeServer.getComputerId()), pDBCon, pLTH);
				persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
				for (final StorageVolume mVol : mServerVolumesList) {
					persistRecommendationStepParam(mRecommendId, mStepNum, 3, StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID, Integer.toString(mVol.getSvid()), pDBCon, pLTH);
				}
				mStepNum++;
			}
		}
		
		if (serverList.size() == 1) {
			persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_CHECK_DEVICE_DRIVERS_FOR_VIRTLZR_SUPPORT, pDBCon, pLTH);
		} else {
			persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVERS_CHECK_DEVICE_DRIVERS_FOR_VIRTLZR_SUPPORT, pDBCon, pLTH);
		}
		for (final Host mServer : serverList) {
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SERVER_ID, Integer.toString(mServer.getComputerId()), pDBCon, pLTH);
		}
		mStepNum++;
		
		// I/O shutdown steps repeat the per-pair layout of the SRA checks: server, subsystem, then
		// that pair's volumes.
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			for (final int mServerIdx : mBackendServerMap.get(mSubsystem.getSubsystemId())) {
				mServerVolumesList = mServerVolumeMap.get(mSubsystem.getSubsystemId()).get(mServerIdx);
				
				if (mServerVolumesList.size() == 1) {
					persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_SHUTDOWN_IO, pDBCon, pLTH);
				} else {
					persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_SHUTDOWN_IO_MULTIPLE_VOLS, pDBCon, pLTH);
				}
				
				mVolumeServer = serverList.get(mServerIdx);
				persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SERVER_ID, Integer.toString(mVolumeServer.getComputerId()), pDBCon, pLTH);
				persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
				for (final StorageVolume mVol : mServerVolumesList) {
					persistRecommendationStepParam(mRecommendId, mStepNum, 3, StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID, Integer.toString(mVol.getSvid()), pDBCon, pLTH);
				}
				mStepNum++;
			}
		}
		
		// Three per-subsystem blocks follow (SAN boot, volume group, replication), each with the
		// subsystem as parameter 1 and all its volumes as parameter 2; mIdx walks
		// backendSubsystemVolumeList alongside the subsystem loop.
		mIdx = 0;
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			if (backendSubsystemVolumeList.get(mIdx).size() == 1) {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_CHECK_IF_VOLUME_IS_SAN_BOOT, pDBCon, pLTH);
			} else {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_CHECK_IF_VOLUMES_ARE_SAN_BOOT, pDBCon, pLTH);
			}
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
			for (final StorageVolume mVol : backendSubsystemVolumeList.get(mIdx)) {
				persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID, Integer.toString(mVol.getSvid()), pDBCon, pLTH);
			}
			mStepNum++;
			mIdx++;
		}
		
		mIdx = 0;
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			if (backendSubsystemVolumeList.get(mIdx).size() == 1) {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SUBSYSTEM_CHECK_IF_VOLUME_IN_VOLGROUP, pDBCon, pLTH);
			} else {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SUBSYSTEM_CHECK_IF_VOLUMES_IN_VOLGROUP, pDBCon, pLTH);
			}
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
			for (final StorageVolume mVol : backendSubsystemVolumeList.get(mIdx)) {
				persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID, Integer.toString(mVol.getSvid()), pDBCon, pLTH);
			}
			mStepNum++;
			mIdx++;
		}
		
		mIdx = 0;
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			if (backendSubsystemVolumeList.get(mIdx).size() == 1) {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SUBSYSTEM_CHECK_VOLUME_REPLICATION, pDBCon, pLTH);
			} else {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SUBSYSTEM_CHECK_VOLUMES_REPLICATION, pDBCon, pLTH);
			}
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
			for (final StorageVolume mVol : backendSubsystemVolumeList.get(mIdx)) {
				persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID, Integer.toString(mVol.getSvid()), pDBCon, pLTH);
			}
			mStepNum++;
			mIdx++;
		}
		
		// One zoning removal step per subsystem-server pair, with the server and then the
		// subsystem as parameters.
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			for (final int mServerIdx : mBackendServerMap.get(mSubsystem.getSubsystemId())) {
				mVolumeServer = serverList.get(mServerIdx);
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.ZONING_GEN_REMOVE_SERVER_TO_SUBSYSTEM, pDBCon, pLTH);
				persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SERVER_ID, Integer.toString(mVolumeServer.getComputerId()), pDBCon, pLTH);
				persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
				mStepNum++;
			}
		}
		
		// mIdx advances after the inner loop, so backendSubsystemPortList.get(mIdx) gives the
		// ports of the current subsystem for each of its servers.
		mIdx = 0;
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			for (final int mServerIdx : mBackendServerMap.get(mSubsystem.getSubsystemId())) {
				mServerVolumesList = mServerVolumeMap.get(mSubsystem.getSubsystemId()).get(mServerIdx);
				
				if (mServerVolumesList.size() == 1) {
					persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SUBSYSTEM_UNASSIGN_VOLUME_FROM_SERVER, pDBCon, pLTH);
				} else {
					persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SUBSYSTEM_UNASSIGN_VOLUMES_FROM_SERVER, pDBCon, pLTH);
				}
				
				mVolumeServer = serverList.get(mServerIdx);
				persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
				for (final StorageVolume mVol : mServerVolumesList) {
					persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID, Integer.toString(mVol.getSvid()), pDBCon, pLTH);
				}
				persistRecommendationStepParam(mRecommendId, mStepNum, 3, StoragePlanStepParamType.SERVER_ID, Integer.toString(mVolumeServer.getComputerId()), pDBCon, pLTH);
				// Parameter 4 lists the server's ports and parameter 5 the subsystem's ports; an
				// empty port list writes no row for that id.
				for (final Port mPort : serverPortList.get(mServerIdx)) {
					persistRecommendationStepParam(mRecommendId, mStepNum, 4, StoragePlanStepParamType.SERVER_PORT_ID, Integer.toString(mPort.getPortId()), pDBCon, pLTH);
				}
				for (final Port mPort : backendSubsystemPortList.get(mIdx)) {
					persistRecommendationStepParam(mRecommendId, mStepNum, 5, StoragePlanStepParamType.SUBSYSTEM_PORT_ID, Integer.toString(mPort.getPortId()), pDBCon, pLTH);
				}
				mStepNum++;
			}
			mIdx++;
		}
		
		// One assign step per subsystem and virtualizer node. Parameter ids run 1 subsystem, 2
		// volumes, 3 virtualizer, 4 node, 5 subsystem ports, 6 node ports: the post-increments
		// move the id on after single values, the separate increments move it on after each list,
		// and the id is reset to 1 before the next step.
		mIdx = 0;
		int mNodeIdx = 0;
		int mStepParamId = 1;
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			for (final Redundancy mNode : virtualizerNodeList) {
				if (backendSubsystemVolumeList.get(mIdx).size() == 1) {
					persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SUBSYSTEM_ASSIGN_VOLUME_TO_VIRTLZR_NODE, pDBCon, pLTH);
				} else {
					persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SUBSYSTEM_ASSIGN_VOLUMES_TO_VIRTLZR_NODE, pDBCon, pLTH);
				}
				
				persistRecommendationStepParam(mRecommendId, mStepNum, mStepParamId++, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
				
				for (final StorageVolume mVol : backendSubsystemVolumeList.get(mIdx)) {
					persistRecommendationStepParam(mRecommendId, mStepNum, mStepParamId, StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID, Integer.toString(mVol.getSvid()), pDBCon, pLTH);
				}
				mStepParamId++;
				
				persistRecommendationStepParam(mRecommendId, mStepNum, mStepParamId++, StoragePlanStepParamType.VIRTLZR_ID, Integer.toString(virtualizer.getSubsystemId()), pDBCon, pLTH);
				persistRecommendationStepParam(mRecommendId, mStepNum, mStepParamId++, StoragePlanStepParamType.VIRTLZR_NODE_ID, Integer.toString(mNode.getRedundancyId()), pDBCon, pLTH);
				
				for (final Port mPort : backendSubsystemPortList.get(mIdx)) {
					persistRecommendationStepParam(mRecommendId, mStepNum, mStepParamId, StoragePlanStepParamType.SUBSYSTEM_PORT_ID, Integer.toString(mPort.getPortId()), pDBCon, pLTH);
				}
				mStepParamId++;
				
				for (final Port mPort : virtualizerNodePortList.get(mNodeIdx)) {
					persistRecommendationStepParam(mRecommendId, mStepNum, mStepParamId, StoragePlanStepParamType.VIRTLZR_PORT_ID, Integer.toString(mPort.getPortId()), pDBCon, pLTH);
				}
				mStepParamId = 1;
				mStepNum++;
				
				// mNodeIdx follows the node loop so virtualizerNodePortList.get(mNodeIdx) matches
				// mNode; it is reset to 0 for each subsystem.
				mNodeIdx++;
			}
			mNodeIdx = 0;
			mIdx++;
		}
		
		// The steps from here on are written once per plan, except the image-mode creation and
		// profile steps; each takes the virtualizer id, the full server list or the full subsystem
		// list as parameter 1.
		persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.ZONING_GEN_CREATE_ZONES_VIRTLZR_INTRA_NODE_COMM, pDBCon, pLTH);
		persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.VIRTLZR_ID, Integer.toString(virtualizer.getSubsystemId()), pDBCon, pLTH);
		mStepNum++;
		
		persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.ZONING_GEN_CREATE_ZONES_SERVER_TO_VIRTLZR_COMM, pDBCon, pLTH);
		for (final Host mServer : serverList) {
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SERVER_ID, Integer.toString(mServer.getComputerId()), pDBCon, pLTH);
		}
		mStepNum++;
		
		persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.ZONING_GEN_CREATE_ZONES_VIRTLZR_TO_SUBSYSTEM_COMM, pDBCon, pLTH);
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
		}
		mStepNum++;
		
		persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.VIRTLZR_POOL_CREATION, pDBCon, pLTH);
		persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.VIRTLZR_ID, Integer.toString(virtualizer.getSubsystemId()), pDBCon, pLTH);
		mStepNum++;
		
		persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.VIRTLZR_POOL_CREATION_VERIFY, pDBCon, pLTH);
		persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.VIRTLZR_ID, Integer.toString(virtualizer.getSubsystemId()), pDBCon, pLTH);
		mStepNum++;
		
		// One image-mode creation step per subsystem, with virtualizer, subsystem and all that
		// subsystem's volumes as parameters 1 to 3.
		mIdx = 0;
		for (final StorageSubsystem mSubsystem : backendSubsystemList) {
			if (backendSubsystemVolumeList.get(mIdx).size() == 1) {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.VIRTLZR_VOLUME_IMAGE_MODE_CREATION, pDBCon, pLTH);
			} else {
				persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.VIRTLZR_VOLUMES_IMAGE_MODE_CREATION, pDBCon, pLTH);
			}
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.VIRTLZR_ID, Integer.toString(virtualizer.getSubsystemId()), pDBCon, pLTH);
			persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.SUBSYSTEM_ID, Integer.toString(mSubsystem.getSubsystemId()), pDBCon, pLTH);
			for (final StorageVolume mVol : backendSubsystemVolumeList.get(mIdx)) {
				persistRecommendationStepParam(mRecommendId, mStepNum, 3, StoragePlanStepParamType.SUBSYSTEM_VOLUME_ID, Integer.toString(mVol.getSvid()), pDBCon, pLTH);
			}
			mStepNum++;
			mIdx++;
		}
		
		persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.VIRTLZR_VOLUME_IMAGE_MODE_CREATION_VERIFY, pDBCon, pLTH);
		persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.VIRTLZR_ID, Integer.toString(virtualizer.getSubsystemId()), pDBCon, pLTH);
		mStepNum++;
		
		persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.VIRTLZR_VOLUME_IMAGE_MODE_ADD_TO_POOL, pDBCon, pLTH);
		persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.VIRTLZR_ID, Integer.toString(virtualizer.getSubsystemId()), pDBCon, pLTH);
		mStepNum++;
		
		// One profile step per server; here mIdx indexes serverList and serverPortList rather than
		// the subsystem lists.
		mIdx = 0;
		for (final Host mServer : serverList) {
			persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.VIRTLZR_CREATE_PROFILE_FOR_SERVER, pDBCon, pLTH);
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.VIRTLZR_ID, Integer.toString(virtualizer.getSubsystemId()), pDBCon, pLTH);
			persistRecommendationStepParam(mRecommendId, mStepNum, 2, StoragePlanStepParamType.SERVER_ID, Integer.toString(mServer.getComputerId()), pDBCon, pLTH);
			for (final Port mPort : serverPortList.get(mIdx)) {
				persistRecommendationStepParam(mRecommendId, mStepNum, 3, StoragePlanStepParamType.SERVER_PORT_ID, Integer.toString(mPort.getPortId()), pDBCon, pLTH);
			}
			mStepNum++;
			mIdx++;
		}
		
		if (serverList.size() == 1) {
			persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.VIRTLZR_VOLUME_IMAGE_MODE_ASSIGN_TO_PROFILE_FOR_SERVER, pDBCon, pLTH);
		} else {
			persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.VIRTLZR_VOLUME_IMAGE_MODE_ASSIGN_TO_PROFILE_FOR_SERVERS, pDBCon, pLTH);
		}
		for (final Host mServer : serverList) {
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SERVER_ID, Integer.toString(mServer.getComputerId()), pDBCon, pLTH);
		}
		mStepNum++;
		
		if (serverList.size() == 1) {
			persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVER_VERIFY_DATA_PATHS, pDBCon, pLTH);
		} else {
			persistRecommendationStep(mRecommendId, mStepNum, StoragePlanStepType.SERVERS_VERIFY_DATA_PATHS, pDBCon, pLTH);
		}
		for (final Host mServer : serverList) {
			persistRecommendationStepParam(mRecommendId, mStepNum, 1, StoragePlanStepParamType.SERVER_ID, Integer.toString(mServer.getComputerId()), pDBCon, pLTH);
		}
		mStepNum++;
		
		pLTH.traceExit(null);
	}
	
	/**
	 * Plan row of type STORAGE_MIGRATION_TO_VIRTUALIZER with the generating job run number and
	 * predicted status OK; handle writes it before any step row.
	 */
	private void persistRecommendationPlan(final int pRecommendId, final int pJobRunNum, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pRecommendId, pJobRunNum, pDBCon, pLTH});
		final Recommend mPlan = new Recommend();
		mPlan.setRecommendId(pRecommendId);
		mPlan.setRecommendType(StoragePlanType.STORAGE_MIGRATION_TO_VIRTUALIZER.getId());
		mPlan.setGenerationJobRunNumber(pJobRunNum);
		mPlan.setPredictExecStatus(StoragePlanPredictExecStatus.OK.getId());
		mPlan.insert(pDBCon);
		pLTH.traceExit(null);
	}
	
	/**
	 * Every step row is written with predicted status OK.
	 */
	private void persistRecommendationStep(final int pRecommendId, final int pStepNum, final StoragePlanStepType pStepType, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pRecommendId, pStepNum, pStepType, pDBCon, pLTH});
		final RecommendStep mStep = new RecommendStep();
		mStep.setRecommendId(pRecommendId);
		mStep.setStepNum(pStepNum);
		mStep.setStepType(pStepType.getId());
		mStep.setPredictExecStatus(StoragePlanStepPredictExecStatus.OK.getId());
		mStep.insert(pDBCon);
		pLTH.traceExit(null);
	}
	
	/**
	 * One row per value; values are stored as strings, ids included, and parsed back with
	 * Integer.parseInt when procedure text is built.
	 */
	private void persistRecommendationStepParam(final int pRecommendId, final int pStepNum, final int pStepParamId, final StoragePlanStepParamType pStepParamType, final String pParamValue, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pRecommendId, pStepNum, pStepParamId, pStepParamType, pParamValue, pDBCon, pLTH});
		final RecommendStepParam mStepParam = new RecommendStepParam();
		mStepParam.setRecommendId(pRecommendId);
		mStepParam.setStepNum(pStepNum);
		mStepParam.setStepParameterId(pStepParamId);
		mStepParam.setParameterType(pStepParamType.getId());
		mStepParam.setParameterValue(pParamValue);
		mStepParam.insert(pDBCon);
		pLTH.traceExit(null);
	}
	
	/**
	 * Returns the text before the last ", ": "A, B, " gives "A, B". The result is empty for a null
	 * or empty buffer, and also when no ", " is found or the last one is at index 0.
	 */
	private String parseConcatenation(final StringBuffer pSB, final LogTraceHelper pLTH){
		pLTH.traceEntry(new Object[]{pSB,pLTH});
		String result = "";
		
		if (pSB!=null && pSB.length() != 0){
			int lastCommaBlank = pSB.lastIndexOf(SVCMigrationUtil.COMMABLANK);
			if(lastCommaBlank>0){
				result = pSB.toString();
				result = result.substring(0,lastCommaBlank);
			}
		}
		pLTH.traceExit(result);
		return result;
	}
	
	/**
	 * Returns three lists in fixed order: volume ids, server ids, and at most one SVC id. The
	 * schedule id fills the attribute_id placeholder once, and each query then fills the remaining
	 * resource_type placeholder of basequery with a different value.
	 */
	public List<List<Integer>> retrieveSVCMigrationAttributes(int pScheduleID) throws TPCServerException{
		
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "retriveSVCMigrationAttributes", new Object[]{pScheduleID});
		
		//SQL for getting volume and server ids associated with SVC Migration schedule ID.
		final String basequery = SVCMigrationUtil.SELECT_ATTRIBUTES.replaceFirst("\\?", Integer.toString(pScheduleID));
		
		ArrayList<Integer> volumeIds = new ArrayList<Integer>();
		ArrayList<Integer> serverIds = new ArrayList<Integer>();
		ArrayList<Integer> svcIds = new ArrayList<Integer>();
		
		final DBConnection mDBCon = ServiceUtils.getConnection();
		DBResultSet mDBrs = null;
		try {
			//Retrieve volume Ids from t_res_attribute table
			String query = basequery.replaceFirst("\\?", Short.toString((short)210));
			// Each query starts again from basequery, whose only remaining placeholder is
			// resource_type.
			mDBrs = ComplexQuery.sqlQuery(mDBCon, query, null);
			while (mDBrs.next()) {
				int mValue = mDBrs.getInt(1);
				volumeIds.add(mValue);
			}
			
			// Retrieve server IDs from t_res_attribute table
			query = basequery.replaceFirst("\\?", Short.toString((short)1));
			mDBrs = ComplexQuery.sqlQuery(mDBCon, query, null);
			while (mDBrs.next()) {
				int mValue = mDBrs.getInt(1);
				serverIds.add(mValue);
			}
			
			// Retrieve SVC ID from t_res_attribute table
			query = basequery.replaceFirst("\\?", Short.toString((short)117));
			mDBrs = ComplexQuery.sqlQuery(mDBCon, query, null);
			// Only the first row is taken, so the third list has zero or one element.
			if (mDBrs != null && mDBrs.next()) {
				int mValue = mDBrs.getInt(1);
				svcIds.add(mValue);
			}
			
		} catch (SQLException pEx) {
			mLTH.traceError(pEx.getMessage(), pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
            try {
                if (mDBrs != null) mDBrs.getStatement().close();
                if (mDBCon != null) mDBCon.close();
            } catch (SQLException ignore) {}
		}
		
		// checkSVCMigrationData reads index 0 as volumes and index 1 as servers; index 2 is not
		// read there.
		List<List<Integer>> result = new ArrayList<List<Integer>>();
		result.add(volumeIds);
		result.add(serverIds);
		result.add(svcIds);
		mLTH.exit(result);
		return result;
	}
	
	/**
	 * Collects the distinct volume ids (column 2) and server ids (column 0) of the migration
	 * result, then returns true only when both sets equal the input lists. For example, input
	 * volumes [3, 9] and servers [4, 5] match groups [4,2,3] and [5,2,9]; an extra cluster row
	 * with host 6 makes three servers and gives false.
	 */
	public boolean checkSVCMigrationData(List<List<Integer>> pInputList, SVCMigrationData pData){
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "checkSVCMigrationData", new Object[]{pInputList,pData});

		List<Integer> volIDInput = pInputList.get(0);
		List<Integer> serverIDInput = pInputList.get(1);
		HashSet<Integer> volIDCurrent = new HashSet<Integer>();
		HashSet<Integer> serverIDCurrent = new HashSet<Integer>();
		
		for(int[] mGroup: pData.getMigrationResult()){
			int volumeId = mGroup[2];
			if(!volIDCurrent.contains(volumeId)){
				volIDCurrent.add(volumeId);
			}
			int serverId = mGroup[0];
			if(!serverIDCurrent.contains(serverId)){
				serverIDCurrent.add(serverId);
			}
		}
		
		// Sizes are compared with the input lists as given, so a repeated id in the input makes
		// the sizes differ and the result false.
		if(volIDInput.size() == volIDCurrent.size() && serverIDInput.size() == serverIDCurrent.size()){
			for(Integer mVolumeId: volIDInput){
				if(!volIDCurrent.contains(mVolumeId)){
					mLTH.exit(false);
					return false;
				}
			}
			for(Integer mServerId: serverIDInput){
				if(!serverIDCurrent.contains(mServerId)){
					mLTH.exit(false);
					return false;
				}
			}
			
			mLTH.exit(true);
			return true;
		}
		
		mLTH.exit(false);
		return false;
	}
	
	// Migration groups of the other cluster nodes of the given servers, with non SVC storage only
	private List<int[]> addAdditionalClusterNodes(Set<Integer> pServerSet, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pServerSet,pLTH});
		// Server ids are joined with a bare comma; the same list fills both the cluster-id
		// subquery and the exclusion list.
		final StringBuffer mBuff = new StringBuffer();
		boolean mFirst = true;
		for(Integer serverID: pServerSet){
			if (!mFirst) mBuff.append(",");
			mBuff.append(Integer.toString(serverID));
			mFirst = false;
		}
		
		final String mServers = mBuff.toString();
		
		final String mSQl = SVCMigrationUtil.SELECT_ADDITIONAL_CLUSTER_NODES_1 + mServers + SVCMigrationUtil.SELECT_ADDITIONAL_CLUSTER_NODES_2 +
						mServers + SVCMigrationUtil.SELECT_ADDITIONAL_CLUSTER_NODES_3;
		
        DBResultSet mDBrs = null;
		final List<int[]> mResult = new ArrayList<int[]>();
		mDBrs = ComplexQuery.sqlQuery(pDBCon, mSQl, null);
		int[] mValue = null;
		// Rows keep the [server, subsystem, volume] layout of the main query, so getMigrationInfo
		// can merge them by SVID.
		while (mDBrs.next()) {
            mValue = new int[3];
            mValue[0] = mDBrs.getInt(1);
			mValue[1] = mDBrs.getInt(2);
			mValue[2] = mDBrs.getInt(3);
			mResult.add(mValue);
		}
		
		try {
            if (mDBrs != null) mDBrs.getStatement().close();
        } catch (SQLException ignore) {}
		pLTH.traceExit(mResult);
		return mResult;
	}

	// True if another node of the server's cluster has volumes on non SVC storage
	private boolean isServerPartOfKnownAndSupportedCluster(int pServerID, final DBConnection pDBCon, final LogTraceHelper pLTH) throws SQLException {
		// Runs the cluster-node query for a single server and reports only whether any row came
		// back; no row is read.
		pLTH.traceEntry(new Object[]{pServerID,pDBCon,pLTH});
		
		final String mSQl = SVCMigrationUtil.SELECT_ADDITIONAL_CLUSTER_NODES_1 + pServerID + SVCMigrationUtil.SELECT_ADDITIONAL_CLUSTER_NODES_2 +
						pServerID + SVCMigrationUtil.SELECT_ADDITIONAL_CLUSTER_NODES_3;
		DBResultSet mDBrs = ComplexQuery.sqlQuery(pDBCon, mSQl, null);
		final boolean ret = mDBrs.next();
		try {
            if (mDBrs != null) mDBrs.getStatement().close();
        } catch (SQLException ignore) {}
		pLTH.traceExit(ret);
		return ret;
	}

	/**
	 * Needs a positive job id; otherwise, or when the job does not map to exactly one
	 * recommendation, it throws with HWN020003E.
	 */
	public SVCMigrationData retrieveStorageMigrationGroupsStatus(final int pJobID) throws TPCServerException {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "retrieveStorageMigrationGroupsStatus", new Object[]{pJobID});
		final SVCMigrationData mReturn = new SVCMigrationData();
		
		if (pJobID > 0) {
			final DBConnection mDBCon = ServiceUtils.getConnection();
			try {
				// Find the recommendation ID of the job, retrying while it is not stored yet
				List<Integer> mRecommendIDsList = null;
				// Up to 10 lookups with a 500 ms pause after each failed one, about 5 seconds in
				// all; exactly one id ends the wait with success, more than one ends it at once as
				// a failure, and null or empty keeps waiting.
				final short mRetryMax = 10;
				boolean mSuccess = false;
				for (short mCnt = 0; mCnt < mRetryMax; mCnt++) {
					mRecommendIDsList = StoragePlanUtil.retrieveRecommendIDsByJobID(pJobID, mDBCon, mLTH);
					if(mRecommendIDsList!=null){
						if(mRecommendIDsList.size()==1){
							mSuccess = true;
							break;
						} else if (mRecommendIDsList.size()>1){
							break;
						}
					}
					// An interrupt only cuts the current pause short; the loop goes on.
					try { Thread.sleep(500L); } catch (InterruptedException e) {}
				}
				if (!mSuccess) {
					throw DiskMessageHelper.getTPCServerException("HWN020003E", null, new IllegalStateException(), mLTH);
				}
				
				final int mRecommendID = mRecommendIDsList.get(0);
				// The three lists hold the groups whose predicted status is OK, WARNING and ERROR
				// respectively, each as [server, subsystem, volume].
				List<int[]> mGroups = retrieveMigrationGroupsByStatus(mRecommendID, StoragePlanStepPredictExecStatus.OK.getId(), mDBCon, mLTH);
				mReturn.setSuccessMigrationGroups(mGroups);
				mGroups = retrieveMigrationGroupsByStatus(mRecommendID, StoragePlanStepPredictExecStatus.WARNING.getId(), mDBCon, mLTH);
				mReturn.setWarningMigrationGroups(mGroups);
				mGroups = retrieveMigrationGroupsByStatus(mRecommendID, StoragePlanStepPredictExecStatus.ERROR.getId(), mDBCon, mLTH);
				mReturn.setErrorMigrationGroups(mGroups);
			} catch (SQLException pEx) {
				mLTH.traceError(pEx.getMessage(), pEx);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
			} catch (TPCServerException pEx) {
				mLTH.traceError(pEx.getMessage(), pEx);
				throw pEx;
			} finally {
	            try {
	                if (mDBCon != null) mDBCon.close();
	            } catch (SQLException ignore) {}
			}
		} else {
			throw DiskMessageHelper.getTPCServerException("HWN020003E", null, new IllegalStateException(), mLTH);
		}
		
		mLTH.exit(mReturn);
		return mReturn;
	}
	
	private List<int[]> retrieveMigrationGroupsByStatus(final int pRecommendID, final short pStatus, final DBConnection mDBCon, final LogTraceHelper pLTH) throws SQLException {
		pLTH.traceEntry(new Object[]{pRecommendID, pStatus, mDBCon, pLTH});
		
		final List<int[]> mResultGroups = new ArrayList<int[]>();
		int[] mValue = null;
		// Both placeholders are filled by text substitution in order: recommendation id, then
		// status.
		final String basequery = SVCMigrationUtil.SELECT_MIGRATION_GROUPS_STATUS.replaceFirst("\\?", Integer.toString(pRecommendID));
		final String query = basequery.replaceFirst("\\?", Short.toString(pStatus));
        DBResultSet mDBrs = ComplexQuery.sqlQuery(mDBCon, query, null);
        while (mDBrs.next()) {
            mValue = new int[3];
            mValue[0] = mDBrs.getInt(1);
			mValue[1] = mDBrs.getInt(2);
			mValue[2] = mDBrs.getInt(3);
			mResultGroups.add(mValue);
		}
        try {
            if (mDBrs != null) mDBrs.getStatement().close();
        } catch (SQLException ignore) {}
 		pLTH.traceExit(mResultGroups);
		return mResultGroups;
	}

	/**
	 * Builds one message per plan step, in STEP_NUM order, into the list returned by
	 * getProcedureTextMessagesList of the result; a non-positive job id or a job without exactly
	 * one recommendation throws with HWN020003E.
	 */
	public SVCMigrationData createStorageMigrationProcedureText(final int pJobID) throws TPCServerException {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "createStorageMigrationProcedureText", new Object[]{pJobID});
		final SVCMigrationData mReturn = new SVCMigrationData();
		
		if (pJobID > 0) {
			final DBConnection mDBCon = ServiceUtils.getConnection();
			DBResultSet mDBrs = null;
			try {
				// Find the recommendation ID of the job, retrying while it is not stored yet
				List<Integer> mRecommendIDsList = null;
				// Same bounded wait as in retrieveStorageMigrationGroupsStatus for exactly one
				// recommendation id.
				final short mRetryMax = 10;
				boolean mSuccess = false;
				for (short mCnt = 0; mCnt < mRetryMax; mCnt++) {
					mRecommendIDsList = StoragePlanUtil.retrieveRecommendIDsByJobID(pJobID, mDBCon, mLTH);
					if(mRecommendIDsList!=null){
						if(mRecommendIDsList.size()==1){
							mSuccess = true;
							break;
						} else if (mRecommendIDsList.size()>1){
							break;
						}
					}
					try { Thread.sleep(500L); } catch (InterruptedException e) {}
				}
				if (!mSuccess) {
					throw DiskMessageHelper.getTPCServerException("HWN020003E", null, new IllegalStateException(), mLTH);
				}
				
				final int mRecommendID = mRecommendIDsList.get(0);
				final List<String> mProcedureMessages = mReturn.getProcedureTextMessagesList();
				
				// These caches live for the whole call and are shared by all steps, so an object
				// named in several steps is read from the database once; ports of all three kinds
				// share mPCache.
				final Map<Integer,StorageSubsystem> mSsbCache = new HashMap<Integer,StorageSubsystem>();
				final Map<Integer,StorageVolume> mVCache = new HashMap<Integer,StorageVolume>();
				final Map<Integer,Host> mHCache = new HashMap<Integer,Host>();
				final Map<Integer,Redundancy> mNCache = new HashMap<Integer,Redundancy>();
				final Map<Integer,Port> mPCache = new HashMap<Integer,Port>();
				migrationLogger = new SVCMigrationLogger();
				int mStepNum = -1;
				StoragePlanStepType mStepType = null;
				final String query = SVCMigrationUtil.SELECT_MIGRATION_PROCEDURE_STEPS.replaceFirst("\\?", Integer.toString(mRecommendID));
		        mDBrs = ComplexQuery.sqlQuery(mDBCon, query, null);
		        while (mDBrs.next()) {
		        	mStepNum = mDBrs.getInt(1);
		        	// The step type is decoded from the stored short; its parameter list and
		        	// message id drive how the step's parameters are checked and formatted.
		        	mStepType = StoragePlanStepType.getStoragePlanStepType(mDBrs.getShort(2));
		        	// Each step's message is built while this step result set is still open; the
		        	// helper runs its own queries on the same connection.
		        	mProcedureMessages.add(createProcedureMsgForRecommendStep(mRecommendID, mStepNum, mStepType, mSsbCache, mVCache, mHCache, mNCache, mPCache, mDBCon, mLTH));
				}
			} catch (SQLException pEx) {
				mLTH.traceError(pEx.getMessage(), pEx);
				throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
			} catch (TPCServerException pEx) {
				mLTH.traceError(pEx.getMessage(), pEx);
				throw pEx;
			} finally {
	            try {
	                if (mDBrs != null) mDBrs.getStatement().close();
	                if (mDBCon != null) mDBCon.close();
	            } catch (SQLException ignore) {}
				// With the logger cleared, createProcedureMsgForRecommendStep has no logger when
				// called outside this method.
				migrationLogger = null;
			}
		} else {
			throw DiskMessageHelper.getTPCServerException("HWN020003E", null, new IllegalStateException(), mLTH);
		}
		
		mLTH.exit(mReturn);
		return mReturn;
	}

	/**
	 * Reads the parameter rows of one step, checks them against the step type, turns each id into
	 * a display name through the caches, and fills the step's message with one argument per entry
	 * of getParamsOrderForMessageArgs. A parameter with several values becomes one comma-separated
	 * argument.
	 */
	private String createProcedureMsgForRecommendStep(final int pRecommendID, final int pStepNum, final StoragePlanStepType pStepType, 
			final Map<Integer,StorageSubsystem> pSsbCache, final Map<Integer,StorageVolume> pVCache, final Map<Integer,Host> pHCache,
			final Map<Integer,Redundancy> pNCache, final Map<Integer,Port> pPCache, final DBConnection pDBCon, final LogTraceHelper pLTH) throws TPCServerException, SQLException {
		pLTH.traceEntry(new Object[]{pRecommendID, pStepNum, pStepType, pSsbCache.keySet(), pVCache.keySet(), pHCache.keySet(), pNCache.keySet(), pPCache.keySet(), pDBCon, pLTH});
		
		final List<IStoragePlanStepParamType> mStepParamsList = pStepType.getParams();
		int mParamId = -1;
		StoragePlanStepParamType mParamType = null;
		String mParamValue = null;
		DBResultSet mDBrs = null;
		// Counts distinct parameter ids: rows come ordered by id, so a change from
		// mLastParamIdRetrieved marks a new id, and the start value 0 works because valid ids
		// start at 1.
		int mDistinctParamIdsRetrieved = 0;
		int mLastParamIdRetrieved = 0;
		final List<String> mSsbInfoList = new ArrayList<String>();
		final List<String> mSsbPInfoList = new ArrayList<String>();
		final List<String> mVInfoList = new ArrayList<String>();
		final List<String> mHInfoList = new ArrayList<String>();
		final List<String> mHPInfoList = new ArrayList<String>();
		String virtNameInfo = null;
		String virtCodeInfo = null;
		final List<String> mNInfoList = new ArrayList<String>();
		final List<String> mNPInfoList = new ArrayList<String>();
		
		String mPNameInfo = null;
		try {
			final String basequery = SVCMigrationUtil.SELECT_MIGRATION_PROCEDURE_STEP_PARAMS.replaceFirst("\\?", Integer.toString(pRecommendID));
			final String query = basequery.replaceFirst("\\?", Integer.toString(pStepNum));
	        mDBrs = ComplexQuery.sqlQuery(pDBCon, query, null);
	        while (mDBrs.next()) {
	        	mParamId = mDBrs.getInt(1);
	        	mParamType = StoragePlanStepParamType.getStoragePlanStepParamType(mDBrs.getInt(2));
	        	mParamValue = mDBrs.getString(3);
	        	// Parameter ids are 1-based positions in the step type's parameter list; an id
	        	// outside 1..size aborts with HWN020003E.
	        	if(mParamId < 1 || mParamId > mStepParamsList.size())
	        		throw DiskMessageHelper.getTPCServerException("HWN020003E", null, new IllegalStateException(), pLTH);
	        	// The stored type must equal the declared one at that position; they are compared
	        	// by id, which also covers entries declared as a StoragePlanStepParamTypeSet.
	        	if(mParamType.getId()!=(mStepParamsList.get(mParamId-1)).getId())
	        		throw DiskMessageHelper.getTPCServerException("HWN020003E", null, new IllegalStateException(), pLTH);
	        	// For example, ids 1, 2, 2, 3 count as three distinct ids.
	        	if(mLastParamIdRetrieved != mParamId){
	        		mDistinctParamIdsRetrieved++;
	        		mLastParamIdRetrieved = mParamId;
	        	}
	        	// Each case resolves the referenced object through its cache, loading it only on
	        	// first use, and keeps its display text in the list for that parameter type.
	        	switch (mParamType) {
	        		// Each row holds STEP_PARAMETER_ID, PARAMETER_TYPE and PARAMETER_VALUE,
	        		// where PARAMETER_VALUE is the id of the object the parameter refers to
	        		case SUBSYSTEM_ID: {
	        			final int mSSID = Integer.parseInt(mParamValue);
	        			if(!pSsbCache.containsKey(mSSID)){
	        				pSsbCache.put(mSSID, retrieveStorageSubsystemByID(mSSID, pDBCon, pLTH));
	        			}
	        			mSsbInfoList.add(pSsbCache.get(mSSID).getDisplayName());
	        			break;
	        		}
	        		// The virtualizer shares the subsystem cache; only one name is kept, so a
	        		// later row replaces an earlier one.
	        		case VIRTLZR_ID: {
	        			final int mSVCID = Integer.parseInt(mParamValue);
	        			if(!pSsbCache.containsKey(mSVCID)){
	        				pSsbCache.put(mSVCID, retrieveStorageSubsystemByID(mSVCID, pDBCon, pLTH));
	        			}
	        			virtNameInfo = pSsbCache.get(mSVCID).getDisplayName();
	        			break;
	        		}
	        		case SUBSYSTEM_VOLUME_ID: {
	        			final int mSVID = Integer.parseInt(mParamValue);
	        			if(!pVCache.containsKey(mSVID)){
	        				pVCache.put(mSVID, retrieveStorageVolumeByID(mSVID, pDBCon, pLTH));
	        			}
	        			mVInfoList.add(pVCache.get(mSVID).getDisplayName());
	        			break;
	        		}
	        		// Servers are shown by host name rather than by display name.
	        		case SERVER_ID: {
	        			final int mCOMPUTERID = Integer.parseInt(mParamValue);
	        			if(!pHCache.containsKey(mCOMPUTERID)){
	        				pHCache.put(mCOMPUTERID, retrieveHostByID(mCOMPUTERID, pDBCon, pLTH));
	        			}
	        			mHInfoList.add(pHCache.get(mCOMPUTERID).getHostName());
	        			break;
	        		}
	        		case VIRTLZR_NODE_ID: {
	        			final int mRID = Integer.parseInt(mParamValue);
	        			if(!pNCache.containsKey(mRID)){
	        				pNCache.put(mRID, retrieveSVCNodeByID(mRID, pDBCon, pLTH));
	        			}
	        			mNInfoList.add(pNCache.get(mRID).getDisplayName());
	        			break;
	        		}
	        		// Port names may be null; such ports add nothing, which can leave the list
	        		// empty even though rows exist.
	        		case SUBSYSTEM_PORT_ID: {
	        			final int mSSPID = Integer.parseInt(mParamValue);
	        			if(!pPCache.containsKey(mSSPID)){
	        				pPCache.put(mSSPID, retrievePortByID(mSSPID, pDBCon, pLTH));
	        			}
	        			mPNameInfo = pPCache.get(mSSPID).getName();
	        			if(mPNameInfo!=null)
	        				mSsbPInfoList.add(mPNameInfo);
	        			break;
	        		}
	        		case SERVER_PORT_ID: {
	        			final int mHPID = Integer.parseInt(mParamValue);
	        			if(!pPCache.containsKey(mHPID)){
	        				pPCache.put(mHPID, retrievePortByID(mHPID, pDBCon, pLTH));
	        			}
	        			mPNameInfo = pPCache.get(mHPID).getName();
	        			if(mPNameInfo!=null)
	        				mHPInfoList.add(mPNameInfo);
	        			break;
	        		}
	        		case VIRTLZR_PORT_ID: {
	        			final int mNPID = Integer.parseInt(mParamValue);
	        			if(!pPCache.containsKey(mNPID)){
	        				pPCache.put(mNPID, retrievePortByID(mNPID, pDBCon, pLTH));
	        			}
	        			mPNameInfo = pPCache.get(mNPID).getName();
	        			if(mPNameInfo!=null)
	        				mNPInfoList.add(mPNameInfo);
	        			break;
	        		}
	        		// The code version is stored as text and used as it is.
	        		case VIRTLZR_CODE_VERSION:
	        			virtCodeInfo = mParamValue;
	        			break;
	        		// Any other parameter type aborts with HWN020003E.
	        		default:
	            		throw DiskMessageHelper.getTPCServerException("HWN020003E", null, new IllegalStateException(), pLTH);
	        	}
			}
	        // Every declared parameter must have produced at least one row; for example, a step
	        // type with four parameters whose rows use only ids 1, 2 and 4 fails here.
	        if(mDistinctParamIdsRetrieved != mStepParamsList.size()){
        		throw DiskMessageHelper.getTPCServerException("HWN020003E", null, new IllegalStateException(), pLTH);
	        }
		} finally {
			try {
				if(mDBrs!=null) mDBrs.getStatement().close();
			} catch (SQLException ignore) {}
		}
		
		String mMsgResult = null;
		final List<String> mMsgArgs = new ArrayList<String>();
		StringBuffer mArgInfo = null;
		// Entries are 0-based indexes into the step type's parameter list, used directly with get,
		// and they set the order of the message arguments.
		final List<Integer> mStepParamsOrder = pStepType.getParamsOrderForMessageArgs();
		IStoragePlanStepParamType mStepParamType = null;
		for(Integer mParamOrder: mStepParamsOrder){
			mStepParamType = mStepParamsList.get(mParamOrder);
			// A set-valued declaration is mapped to the plain parameter type with the same id so
			// the switch below can handle it.
			if (mStepParamType instanceof StoragePlanStepParamTypeSet)
				mParamType = StoragePlanStepParamType.getStoragePlanStepParamType(mStepParamType.getId());
			else
				mParamType = (StoragePlanStepParamType)mStepParamType;
			switch (mParamType){
				case SUBSYSTEM_ID:
					// Several names are joined with ", " and the trailing separator is cut, so [A,
					// B] gives "A, B"; a single name is used as it is.
					if(mSsbInfoList.size()>1){
						mArgInfo = new StringBuffer();
						for (String mInfo: mSsbInfoList)
							mArgInfo.append(mInfo).append(SVCMigrationUtil.COMMABLANK);
						mMsgArgs.add(parseConcatenation(mArgInfo, pLTH));
					}else{
						mMsgArgs.add(mSsbInfoList.get(0));
					}
					break;
				case SERVER_ID:
					if(mHInfoList.size()>1){
						mArgInfo = new StringBuffer();
						for (String mInfo: mHInfoList)
							mArgInfo.append(mInfo).append(SVCMigrationUtil.COMMABLANK);
						mMsgArgs.add(parseConcatenation(mArgInfo, pLTH));
					} else{
						mMsgArgs.add(mHInfoList.get(0));
					}
					break;
				case SUBSYSTEM_VOLUME_ID:
					if(mVInfoList.size()>1){
						mArgInfo = new StringBuffer();
						for (String mInfo: mVInfoList)
							mArgInfo.append(mInfo).append(SVCMigrationUtil.COMMABLANK);
						mMsgArgs.add(parseConcatenation(mArgInfo, pLTH));
					} else{
						mMsgArgs.add(mVInfoList.get(0));
					}
					break;
				// Virtualizer name and code version are single values and go into the arguments
				// unchanged.
				case VIRTLZR_ID:
					mMsgArgs.add(virtNameInfo);
					break;
				case VIRTLZR_NODE_ID:
					if(mNInfoList.size()>1){
						mArgInfo = new StringBuffer();
						for (String mInfo: mNInfoList)
							mArgInfo.append(mInfo).append(SVCMigrationUtil.COMMABLANK);
						mMsgArgs.add(parseConcatenation(mArgInfo, pLTH));
					} else{
						mMsgArgs.add(mNInfoList.get(0));
					}
					break;
				// Port arguments fall back to an empty string when no port had a name.
				case SUBSYSTEM_PORT_ID:
					if(mSsbPInfoList.size()>0){
						mArgInfo = new StringBuffer();
						for (String mInfo: mSsbPInfoList)
							mArgInfo.append(mInfo).append(SVCMigrationUtil.COMMABLANK);
						mMsgArgs.add(parseConcatenation(mArgInfo, pLTH));
					}else{
						mMsgArgs.add("");
					}
					break;
				case SERVER_PORT_ID:
					if(mHPInfoList.size()>0){
						mArgInfo = new StringBuffer();
						for (String mInfo: mHPInfoList)
							mArgInfo.append(mInfo).append(SVCMigrationUtil.COMMABLANK);
						mMsgArgs.add(parseConcatenation(mArgInfo, pLTH));
					}else{
						mMsgArgs.add("");
					}
					break;
				case VIRTLZR_PORT_ID:
					if(mNPInfoList.size()>0){
						mArgInfo = new StringBuffer();
						for (String mInfo: mNPInfoList)
							mArgInfo.append(mInfo).append(SVCMigrationUtil.COMMABLANK);
						mMsgArgs.add(parseConcatenation(mArgInfo, pLTH));
					}else{
						mMsgArgs.add("");
					}
					break;
				case VIRTLZR_CODE_VERSION:
					mMsgArgs.add(virtCodeInfo);
					break;
				default:
					throw DiskMessageHelper.getTPCServerException("HWN020003E", null, new IllegalStateException(), pLTH);
			}
		}
		// The message id comes from the step type; migrationLogger is the one set by
		// createStorageMigrationProcedureText.
		mMsgResult = migrationLogger.getMessage(pStepType.getMessageId(), mMsgArgs.toArray(), false);
		pLTH.traceExit(mMsgResult);
		return mMsgResult;
	}
	
	//    0: COMPUTER_ID - Host Id (server that will be migrated)
	//    1: SUBSYSTEM_ID - Subsystem Id
	//    2: SVID - Volume Id (volume that will be migrated)
	public SVCMigrationData getMigrationInfo(int[] pVolumeID, int[] pHostID){
		// Returns only triples whose volume is in pVolumeID and whose host is in pHostID, ordered
		// by SVID, with no recursion, cluster expansion or subsystem type filter. It throws
		// TPCServerException without declaring it, so that type is unchecked.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cClassName, "getMigrationInfo", new Object[]{pVolumeID,pHostID});
		DBConnection mDBCon = ServiceUtils.getConnection();
		
		SVCMigrationData mReturn = new SVCMigrationData();
		
        DBResultSet mDBrs = null;
		try {
			String mVolIDs = getList(pVolumeID, mLTH);
			String mHostIDs = getList(pHostID, mLTH);
			// For example, volumes {3, 9} and hosts {4} give "... WHERE SVID IN ( 3, 9 ) AND
			// COMPUTER_ID IN (4 ) ORDER BY SVID".
			String mSQL = SVCMigrationUtil.SELECT_VOLUME_HOST_COMBINATION + mVolIDs + " ) AND COMPUTER_ID IN (" + mHostIDs + " ) ORDER BY SVID";
			mDBrs = ComplexQuery.sqlQuery(mDBCon, mSQL, null);
			
			List<int[]> mResult = new ArrayList<int[]>();
			int[] mValue = null;
			while (mDBrs.next()) {
                mValue = new int[3];
                mValue[0] = mDBrs.getInt(1);
				mValue[1] = mDBrs.getInt(2);
				mValue[2] = mDBrs.getInt(3);
				mResult.add(mValue);
			}
			mReturn.setMigrationResult(mResult);
		} catch (SQLException pEx) {
			mLTH.traceError(pEx.getMessage(), pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
            try {
                if (mDBrs != null) mDBrs.getStatement().close();
                if (mDBCon != null) mDBCon.close();
            } catch (SQLException ignore) {}	
		}
		mLTH.exit(mReturn);
		return mReturn;
	}
}
