package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Adds the volume level of the subsystem topology view on top of ViewerSubsystemL1: volumes, their
 * pool links and, optionally, their latest performance values.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1 {

	protected static String className = ViewerSubsystemL2.class.getName();

	private static boolean debug = false;



	/**
	 * @param con, Connection, db connection
	 * @param model, GraphModel, graph model
	 * @param entityMap, get the all needed entities
	 * @param subsystemId, int, subsystem ID
	 * @param withPerformance, boolean, with performance stats or not
	 * @param gSubsystem, GraphSubsystem
	 * @param snapshot, Integer, snapshot id
	 * @throws SQLException
	 */
	public void getVolumeFromSubsystem(Connection con, GraphModel model,HashMap entityMap,
			int subsystemId, boolean withPerformance, GraphSubsystem gSubsystem, Integer snapshot) throws SQLException{
		// Trace calls below pass the literal method name, so keep it in step with this variable if
		// the method is renamed.
		String methodName = "getVolumeFromSubsystem";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, "getVolumeFromSubsystem", "");

		long init = System.currentTimeMillis();
		
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		if(debug)
			System.out.println("volume from subsystem...");

		Integer poolID;
		GraphVolume gVolume = null;
		Integer svId;
		String stype = gSubsystem.getType();


		try {
			String query = null;
			// The performance query is built only for live data: performance must be requested and
			// snapshot must equal INVALID_SNAPSHOT_ID. A null snapshot or a real snapshot id
			// always takes the plain query in the else branch.
			if(withPerformance && (snapshot!=null && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID))){
				if("DS4000".equalsIgnoreCase(stype)||"DS5000".equalsIgnoreCase(stype)||"NetApp".equalsIgnoreCase(stype)
                        ||"EMC".equalsIgnoreCase(stype) || "HDS".equalsIgnoreCase(stype)){
					// The device number is passed to getMetrics together with 12, the same value
					// the query filters on as TIMEINDEX.COMP_TYPE=12; changing either one alone
					// makes the metric columns and the time index disagree.
					int dev = 5;
					String table_property = getMetrics(con, dev, 12);
					// CAPACITY and USED_SPACE are stored in 512-byte units and converted to bytes
					// here, e.g. 2048 becomes 1048576. DISPLAY_NAME falls back to the SVID as text
					// when the stored name is null or blank.
					query = "SELECT  "+
							"    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
							"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
							"\t END DISPLAY_NAME, "+
							"T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";
					// The left outer joins keep the subsystem row even when it has no volumes,
					// giving one row with a null SVID that the loop skips. The row time is
					// START_DATE_DEV plus START_TIME_DEV scaled by 0.000001, so a time of 143000
					// adds 0.143 and does not reach the next date.
					String fromClause =   "FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
							"T_RES_STORAGE_VOLUME  on "+
							"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"left outer join "+
							"   (SELECT "+
							"       S.*, "+
							"       TIMEINDEX.DEV_ID DEVICE_ID "+
							"    FROM "+
							"       #table_name# S, "+
							"       (SELECT "+
							"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"        FROM "+
							"           T_PRF_TIMEINDEX TIMEINDEX "+
							"        WHERE "+
							"           TIMEINDEX.COMP_TYPE=12 and "+
							"           TIMEINDEX.SUMM_TYPE=1 "+
							"        GROUP BY "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"          ) TIMEINDEX "+
							"    WHERE "+
							"       S.TIME_ID = TIMEINDEX.TIME_ID "+
							"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
							"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";

					// #table_name# is left in the text as a placeholder, and getQuery receives it
					// together with T_PRF_DSVOL and the metric columns from getMetrics.
					query = getQuery(table_property, query, fromClause, true ,"T_PRF_DSVOL");

				}else if("SVC".equals(stype) || "Storwize V7000".equals(stype) ||"Storwize V7000U".equals(stype)){
					int dev = 4;
					String table_property = getMetrics(con, dev, 12);
					query = "SELECT  "+
							"    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
							"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
							"\t END DISPLAY_NAME, "+
							"T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";
					String fromClause =   "FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
							"T_RES_STORAGE_VOLUME  on "+
							"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"left outer join "+
							"   (SELECT "+
							"       S.*, "+
							"       TIMEINDEX.DEV_ID DEVICE_ID "+
							"    FROM "+
							"       #table_name# S, "+
							"       (SELECT "+
							"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"        FROM "+
							"           T_PRF_TIMEINDEX TIMEINDEX "+
							"        WHERE "+
							"           TIMEINDEX.COMP_TYPE=12 and "+
							"           TIMEINDEX.SUMM_TYPE=1 "+
							"        GROUP BY "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"          ) TIMEINDEX "+
							"    WHERE "+
							"       S.TIME_ID = TIMEINDEX.TIME_ID "+
							"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
							"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";
					query = getQuery(table_property, query, fromClause, true ,"T_PRF_DSVOL");

				}else if("ESS".equals(stype) || "DS8000".equals(stype) || "DS6000".equals(stype)){

					// This branch is entered only for ESS, DS6000 and DS8000, so one of the
					// assignments below always replaces the initial 0.
					int dev = 0;
					if("ESS".equals(stype))
						dev = 1;
					else if("DS6000".equals(stype))
						dev = 2;
					else if("DS8000".equals(stype))
						dev = 3;

					String table_property = getMetrics(con, dev, 12);

					query = "SELECT  "+
							"    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
							"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
							"\t END DISPLAY_NAME, "+
							"T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";
					String fromClause =   "FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
							"T_RES_STORAGE_VOLUME  on "+
							"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"left outer join "+
							"   (SELECT "+
							"       S.*, "+
							"       TIMEINDEX.DEV_ID DEVICE_ID "+
							"    FROM "+
							"       #table_name# S, "+
							"       (SELECT "+
							"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"        FROM "+
							"           T_PRF_TIMEINDEX TIMEINDEX "+
							"        WHERE "+
							"           TIMEINDEX.COMP_TYPE=12 and "+
							"           TIMEINDEX.SUMM_TYPE=1 "+
							"        GROUP BY "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"          ) TIMEINDEX "+
							"    WHERE "+
							"       S.TIME_ID = TIMEINDEX.TIME_ID "+
							"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
							"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";

					query = getQuery(table_property, query, fromClause, true,"T_PRF_DSVOL");

				}else if("XIV".equalsIgnoreCase(stype)){
					int dev = 7;
					String table_property = getMetrics(con, dev, 12);
					query = "SELECT  "+
							"    CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME "+
							"\t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) "+
							"\t END DISPLAY_NAME, "+
							"T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED  ";
					String fromClause =   "FROM  T_RES_STORAGE_SUBSYSTEM SUBSYSTEM left outer join "+
							"T_RES_STORAGE_VOLUME  on "+
							"    SUBSYSTEM.SUBSYSTEM_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"left outer join "+
							"   (SELECT "+
							"       S.*, "+
							"       TIMEINDEX.DEV_ID DEVICE_ID "+
							"    FROM "+
							"       #table_name# S, "+
							"       (SELECT "+
							"           MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE, "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"        FROM "+
							"           T_PRF_TIMEINDEX TIMEINDEX "+
							"        WHERE "+
							"           TIMEINDEX.COMP_TYPE=12 and "+
							"           TIMEINDEX.SUMM_TYPE=1 "+
							"        GROUP BY "+
							"           TIMEINDEX.DEV_ID, "+
							"           TIMEINDEX.TIME_ID "+
							"          ) TIMEINDEX "+
							"    WHERE "+
							"       S.TIME_ID = TIMEINDEX.TIME_ID "+
							"   ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and "+
							"          S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID "+
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? ";
					query = getQuery(table_property, query, fromClause, true ,"T_PRF_DSVOL");
				}else{
					// no performance data for other subsystem types
					query = SELECT_POOL2VOLUME_FROM_SUBSYSTEM(snapshot);
				}

				stmt = con.prepareStatement(query);
			}else{
				query = SELECT_POOL2VOLUME_FROM_SUBSYSTEM(snapshot);
				stmt = con.prepareStatement(query);
			}
			// The subsystem id is always parameter 1; setSnapshotId is called on both paths with
			// the query text and the same starting index.
			stmt.setInt(1, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, query, 1, snapshot);
			resultSet = stmt.executeQuery();

			while(resultSet.next()){
				// SVID and POOL_ID are read as Integer objects so that SQL nulls from the outer
				// join stay null and do not become 0.
				svId = (Integer)resultSet.getObject("SVID");
				poolID = (Integer)resultSet.getObject("POOL_ID");
				
				if(svId==null){
					if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "SVID field is NULL");
					continue;
				}
				
				String volumeKey = "volume:"+svId;

				// Only the first row for an SVID builds the volume; later rows with the same key,
				// for example extra rows from the performance join, are traced and skipped.
				if(entityMap.get(volumeKey)==null){

					gVolume = new GraphVolume(volumeKey);

					//get tiering storage
					Integer svCopyId = getFirstCopyForSVID(con, svId);
					// The tiering lookups run further statements on the same connection while this
					// result set is still open, once per new volume.
					HashMap<String, String> tiers = getTieringInfo(con, svCopyId, subsystemId, snapshot);
					// populateStorageVolume reads the current row, so it must run before the next
					// call to next().
					populator.populateStorageVolume(resultSet, gVolume, tiers);

					model.put(gVolume);
					entityMap.put(volumeKey, gVolume);
					String poolKey = "storagepool:"+poolID;
					
					// The pool must already be in entityMap under "storagepool:"+poolID, so pools
					// have to be loaded before this method runs. Without it the volume stays in
					// the model with no pool link and no performance values.
					GraphPool gPool = (GraphPool)entityMap.get(poolKey);
					if(gPool!=null){
						// Example key: pool 3 and volume 17 give "pool2volume:3,17".
						String pool2volumeKey = "pool2volume:"+poolID+','+svId;
						GraphPool2Volume pool2volume = new GraphPool2Volume(pool2volumeKey);
	
						pool2volume.setPoolID((GraphPool.ID)gPool.getEntityID());
						pool2volume.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
	
						model.put(pool2volume);
						entityMap.put(pool2volumeKey, pool2volume);
						if(withPerformance){
							// Performance values are taken from the current row, so this too must
							// run before the cursor advances.
							getVolumePerformance(model, entityMap, gSubsystem, resultSet, svId, gVolume);
						}
					}else{
						if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Missing pool entity for pool2volume: "+poolKey);
					}
				}else{
					if(TraceLogger.enableTrace) TraceLogger.traceMessage(1, className, methodName, "Duplicated volume entry:"+volumeKey);
				}
			}
		} finally{
			try {
				if(resultSet!=null) resultSet.close();
			} catch (SQLException e) {
				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
			try {
				if(stmt!=null) stmt.close();
			} catch (SQLException e) {
				if(TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
			}
		}


		if(debug)
			System.out.println("volume from subsystem totalTime: "+(System.currentTimeMillis()-init)/1000.0);
		if(TraceLogger.enableTrace) TraceLogger.exit(className, "getVolumeFromSubsystem", "");
	}

}
