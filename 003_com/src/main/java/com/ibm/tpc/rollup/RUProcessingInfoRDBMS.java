/*
 * Brings one RDBMS's totals up to date in the master roll up table T_RES_RU_RDBMS, then carries
 * the work on to the computer groups of the RDBMS's computer. copyLocalValues and processLatest
 * first run the matching base-class step. They go on to the group step only while getResult()
 * stays below 8, and each group's result is merged back through updateResult. The delete and
 * insert statements are built on each call because the RDBMS id is written into their text. The
 * static markRdbmsMissing works apart from any instance: it opens its own pooled connection and
 * either deletes the master row or marks it not detectable.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Copies a RDBMS into the master roll up table ('T_RES_RU_RDBMS')
 *
 */
public class RUProcessingInfoRDBMS extends RULatestPostProcessingInfo {
	/**
	 * One processor shared by every instance of this class, handed to the base class through
	 * getProcessor.
	 */
	private static RULatestPostProcessor RDBMSProcessor = new RULatestPostProcessor();
	private static final String PROCESS_MISSING_RDBMS_TABLE = "T_RES_RU_RDBMS";
	/**
	 * Both missing-RDBMS statements match only master rows with tpc_server_id -1 on the given
	 * RDBMS_ID; markRdbmsMissing picks one of them through shouldDeleteMissing.
	 */
	private static final String SET_RDBMS_AS_MISSING_SQL = "update t_res_ru_rdbms set detectable = 0 where tpc_server_id = -1 and RDBMS_ID = ?";
	private static final String DELETE_RDBMS_SQL = "delete from t_res_ru_rdbms where tpc_server_id = -1 and RDBMS_ID = ?";

	/**
	 * Written as text into the SQL from getRdbmsInsertSql and getRdbmsRemoveSql rather than bound
	 * as a parameter, so it must be a value the database accepts directly in r.rdbms_id =
	 * comparisons.
	 */
	String id;
	/**
	 * Resource id used to look up the groups this RDBMS's computer belongs to, with resource type
	 * 1.
	 */
	int computerID;
	/**
	 * Set only by the two-argument constructor; with the no-argument constructor it stays null,
	 * and both group steps are skipped.
	 */
	private RUProcessingInfoComputerGroup cg;


	/**
	 * No parameter constructor
	 */
	public RUProcessingInfoRDBMS() {
		// Leaves id and cg null, so this form suits only calls that need neither, such as the
		// updateLatest call in markRdbmsMissing.
		super();
	}


	/**
	 * Constructor to processing of RDBMS
	 *
	 * @param aRDBMSId ID of RDBMS that is the result of processing
	 * @param aComputerID computer ID of RDBMS that is the result of processing
	 */
	public RUProcessingInfoRDBMS(String aRDBMSId, int aComputerID) {
		super();
		if(TraceLogger.enableTrace) TraceLogger.entry(RUProcessingInfoRDBMS.class.getName(), "RUProcessingInfoRDBMS", aRDBMSId + "," + aComputerID);

		id = aRDBMSId;
		computerID = aComputerID;
		// A group object with no group id; processLatest runs the latest-table step through it
		// after the RDBMS step.
		cg = new RUProcessingInfoComputerGroup();
		if(TraceLogger.enableTrace) TraceLogger.exit(RUProcessingInfoRDBMS.class.getName(), "RUProcessingInfoRDBMS", "");
	}


	/**
	 * Copies row for RDBMS to master roll up table and
	 * copies the computer groups of its computer
	 *
	 * @param aDBConnection open local roll up database connection
	 * @throws SQLException this is thrown
	 */
	public void copyLocalValues(DBConnection aDBConnection)  throws SQLException {
		if(TraceLogger.enableTrace) TraceLogger.entry(RUProcessingInfoRDBMS.class.getName(), "copyLocalValues", aDBConnection.toString());
		// The remove statement is passed before the insert statement, and both are built from the
		// current id.
		standardCopyLocalValues(getRdbmsRemoveSql(), getRdbmsInsertSql(), aDBConnection);		
		// Group copying happens only when cg exists and the RDBMS step left a result below 8;
		// otherwise the groups are left as they are.
		if(cg!=null && super.getResult()<8){
			TGroup2Res g2r = new TGroup2Res(aDBConnection.getConnection());
			// Can return null, which is checked, and an empty list gives no group work.
			ArrayList g2rList = g2r.getGroupsFromResourceID(computerID, (short) 1);
			if (g2rList!=null){

				for (int i = 0; i <g2rList.size() ; i++) {
					Group2Res g2rData = (Group2Res)g2rList.get(i);
					// Each group gets its own processing object and is copied in turn on the same
					// connection; updateResult folds every group's result into this object's
					// result.
					RUProcessingInfoComputerGroup  compGroup = new RUProcessingInfoComputerGroup( g2rData.g2resGroupID, g2rData.groupName);
					compGroup.copyLocalValues(aDBConnection);
					updateResult(compGroup.getResult());
				}
			}
		}
		if(TraceLogger.enableTrace) TraceLogger.exit(RUProcessingInfoRDBMS.class.getName(), "copyLocalValues", "");
	}


	public void processLatest(DBConnection aDBConnection) throws SQLException{
		if(TraceLogger.enableTrace) TraceLogger.entry(RUProcessingInfoRDBMS.class.getName(), "processLatest", aDBConnection.toString());
		// Runs the base latest-table step against T_RES_RU_RDBMS, with RDBMS_ID given as both key
		// column names.
		standardProcessLatest(aDBConnection, PROCESS_MISSING_RDBMS_TABLE, "RDBMS_ID", "RDBMS_ID");
		if(cg!=null && super.getResult()<8){
			cg.processLatest(aDBConnection);
			updateResult(cg.getResult());
		}
		if(TraceLogger.enableTrace) TraceLogger.exit(RUProcessingInfoRDBMS.class.getName(), "processLatest", "");
	}

	/**
	 * Provides sql statement used to insert the totals of the RDBMS into the master roll up table
	 *
	 * @return sql statement used to insert the totals of the RDBMS into the master roll up table
	 */
	public String getRdbmsInsertSql(){
		String RdbmsTabInsertSql = " insert into t_res_ru_rdbms " +
						" (tpc_server_id, " +
						" rdbms_id, " +
						" instance_name , " +
						" type, " +
						" version, " +
						" port, " +
						" home, " +
						" host_name, " +
						" host_url, " +
						" ip_address, " +
						" guid, " +
						" login, " +
						" probe_status , " +
						" last_start_time, " +
						" total_size, " +
						" device_free_space, " +
						" file_capacity, " +
						" file_free_space  , " +
						" db_ts_count, " +
						" file_count, " +
						" log_file_count, " +
						" ru_probe_time, " +
						" entity_probe_time, " +
						" latest , " +
						" computer_id)  " +
						" select -1 , " +
							" COALESCE(RTRIM(GUID),'') || '+' || host_url || '+' || ip_address || '+++' || rdbms_name || '+' || rdbms_type , " +
							" rdbms_name, " +
							" rdbms_type, " +
							" rdbms_version, " +
							" rdbms_port, " +
							" rdbms_home, " +
							" host_name , " +
							" host_url, " +
							" ip_address, " +
							" guid, " +
							" rdbms_login, " +
							" probe_status, " +
							" last_start_time , " +
							" total_size, " +
							" device_freespace, " +
							" file_capacity, " +
							" file_free_space, " +
							" db_ts_count , " +
							" file_count, " +
							" log_file_count, " +
							" current timestamp, " +
							" last_probe_time, " +
							" 'Y', " +
							" '' from ( " +
			"          " +
			"           select  " +
			"              " +
			"               r.rdbms_name, r.rdbms_type, r.rdbms_version, r.rdbms_port, r.rdbms_home,r.rdbms_login, " +
			"              " +
			"               r.probe_status, r.last_probe_time, r.last_start_time,  " +
			"                 " +
			"               h.guid, h.host_name, h.host_url, h.ip_address, " +
			"               " +
			"               sum(d.total_size) as total_size,-1 as device_freespace, sum(d.capacity) as file_capacity, sum(d.freespace) as file_free_space, sum(d.tablespaces) as db_ts_count, sum(d.datafiles) as file_count, sum(d.logfiles) as log_file_count " +
			"           from                   " +
			"              " +
			"               T_RES_RDBMS r, T_RES_DATABASE d, T_RES_HOST h           where                  " +
			"              " +
			"               r.rdbms_type='3' and r.rdbms_id=d.rdbms_id " +
			"               " +
			"               and r.computer_id=h.computer_id " +
			"               " +
			"               and r.rdbms_id = " + id + "           group by   " +
			"              " +
			"               r.rdbms_name, r.rdbms_type, r.rdbms_version, r.rdbms_port, r.rdbms_home,r.rdbms_login, " +
			"              r.probe_status, " +
			"              r.last_probe_time, " +
			"              r.last_start_time, " +
			"              h.guid, " +
			"              h.host_name, " +
			"              h.host_url, " +
			"              h.ip_address " +
			"             " +
			"              UNION  " +
			"           select " +
			"               r.rdbms_name, " +
			"              r.rdbms_type, " +
			"              r.rdbms_version, " +
			"              r.rdbms_port, " +
			"              r.rdbms_home," +
			"              r.rdbms_login, " +
			"               r.probe_status, " +
			"              r.last_probe_time, " +
			"              r.last_start_time,   " +
			"               h.guid, " +
			"              h.host_name, " +
			"              h.host_url, " +
			"              h.ip_address, " +
			"               sum(t.total_size) as total_size,-1 as device_freespace, " +
			"              sum(d.capacity) as file_capacity, " +
			"              sum(t.freespace) as file_free_space, " +
			"              sum(d.tablespaces) as db_ts_count, " +
			"              sum(t.data_files) as file_count, " +
			"              sum(d.logfiles) as log_file_count           " +
			"from   " +
			"T_RES_RDBMS r, " +
			"              T_RES_DATABASE d, " +
			"              (select database_id, sum(total_size) as total_size, sum(freespace) as freespace, sum(data_files) as data_files from T_RES_TABLESPACE group by database_id) t, " +
			"              T_RES_HOST h           " +
			"        where   " +
			"              r.rdbms_type='1' " +
			"              and r.rdbms_id=d.rdbms_id " +
			"              and d.database_id=t.database_id and " +
			"              r.computer_id=h.computer_id   " +
			"    and r.rdbms_id = " + id  +
			"           group by  " +
			"              r.rdbms_name, " +
			"              r.rdbms_type, " +
			"              r.rdbms_version, " +
			"              r.rdbms_port," +
			"              r.rdbms_home,r.rdbms_login, " +
			"              r.probe_status, " +
			"              r.last_probe_time, " +
			"              r.last_start_time,  " +
			"              h.guid, " +
			"              h.host_name, " +
			"              h.host_url, " +
			"              h.ip_address " +
			"              UNION  " +
			"           select " +
			"              r.rdbms_name, " +
			"              r.rdbms_type, " +
			"              r.rdbms_version, " +
			"              r.rdbms_port, " +
			"              r.rdbms_home,r.rdbms_login, " +
			"              r.probe_status, " +
			"              r.last_probe_time, " +
			"              r.last_start_time,   " +
			"               h.guid, " +
			"              h.host_name, " +
			"              h.host_url, " +
			"              h.ip_address, " +
			"               sum(t.total_size) as total_size," +
			"sum(dd.freespace) as device_freespace, " +
			"              sum(d.capacity) as file_capacity, " +
			"              sum(t.freespace) as file_free_space," +
			"sum(d.tablespaces) as db_ts_count," +
			"sum(t.data_files) as file_count, " +
			"              sum(d.logfiles) as log_file_count           from" +
			"     " +
			"              T_RES_RDBMS r, " +
			"              T_RES_DATABASE d, " +
			"              (select database_id, sum(total_size) as total_size, sum(freespace) as freespace, sum(data_files) as data_files from T_RES_TABLESPACE group by database_id) t, " +
			"              T_RES_HOST h," +
			" T_RES_DBDEVICE dd           " +
			"    where    " +
			"              r.rdbms_type='2' and r.rdbms_id=d.rdbms_id and d.database_id=t.database_id and r.computer_id=h.computer_id   " +
			"              and r.rdbms_id=dd.rdbms_id           " +
			"    and dd.removed_time <= '1970-01-02-00.00.00.000000'" +
			"   and r.rdbms_id = " + id  +
			"           group by  " +
			"              r.rdbms_name, " +
			"              r.rdbms_type, " +
			"              r.rdbms_version, " +
			"              r.rdbms_port," +
			"              r.rdbms_home,r.rdbms_login, " +
			"              r.probe_status, " +
			"              r.last_probe_time, " +
			"              r.last_start_time,  " +
			"              h.guid, " +
			"              h.host_name, " +
			"              h.host_url, " +
			"              h.ip_address " +
			"              UNION  " +
			"           select " +
			"              r.rdbms_name, " +
			"              r.rdbms_type, " +
			"              r.rdbms_version, " +
			"              r.rdbms_port, " +
			"              r.rdbms_home,r.rdbms_login, " +
			"              r.probe_status, " +
			"              r.last_probe_time, " +
			"              r.last_start_time,  " +
			"              h.guid, " +
			"              h.host_name, " +
			"              h.host_url, " +
			"              h.ip_address, " +
			"              d.total_size as total_size,-1 as device_freespace," +
			"              d.capacity as file_capacity, " +
			"              d.freespace  as file_free_space," +
			"              d.tablespaces as db_ts_count," +
			"              d.datafiles as file_count," +
			"              d.logfiles as log_file_count          " +
			"    from              " +
			"              T_RES_RDBMS r, " +
			"              T_RES_DATABASE d, " +
			"              T_RES_HOST h           " +
			"   where               " +
			"   r.rdbms_type='0' and r.rdbms_id=d.rdbms_id   " +
			"           and r.computer_id=h.computer_id" +
			"    and r.rdbms_id = " + id  +
			"    ) as tmp ";
	return RdbmsTabInsertSql;
	}

	
	/**
	 * Provides sql statement used to delete old matching row in master roll up table
	 *
	 * @return sql statement used to delete old matching row in master roll up table
	 */
	public  String getRdbmsRemoveSql(){
		// Rebuilds the same key expression from the current t_res_rdbms and t_res_host rows, so it
		// must stay in step with the key format in getRdbmsInsertSql; otherwise the delete would
		// miss the row the insert created.
		String RdbmsTabRemoveSql = " delete from t_res_ru_rdbms  where tpc_server_id = -1 and rdbms_id =  " +
		"(select COALESCE(RTRIM(GUID),'') || '+' || h.host_url || '+' || h.ip_address || '+++' || r.rdbms_name || '+' || r.rdbms_type " +
		" from t_res_rdbms r, t_res_host h where r.computer_id=h.computer_id and r.rdbms_id = "+id+" group by h.guid, h.host_url, h.ip_address, r.rdbms_name, r.rdbms_type)";
		return RdbmsTabRemoveSql;
	}
	
	/**
	 * Gives the base class the shared static processor, so every instance uses the same one.
	 */
	protected RULatestPostProcessor getProcessor() {
		return RDBMSProcessor;
	}

	/**
	 * Names the master table that the missing-entry cleanup works on.
	 */
	public String getMissingProceesorTableName() {
		return PROCESS_MISSING_RDBMS_TABLE;
	}
	
	/**
	 * rdbmsID is compared with the master table's RDBMS_ID column, which holds the composite key
	 * built in getRdbmsInsertSql, so callers must pass that string form rather than the raw
	 * t_res_rdbms id.
	 */
	public static void markRdbmsMissing(String rdbmsID) {
		
		if(TraceLogger.enableTrace) TraceLogger.entry(RUProcessingInfoRDBMS.class.getName(), "markRdbmsMissing", rdbmsID);
		
		DBPreparedStatement stmt = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = null;
		// Read once, so the choice of statement and the later updateLatest call always agree.
		boolean deleting = shouldDeleteMissing();
		
		try {
			// A connection of its own from the pool, released in the finally block whatever
			// happens.
			dbc = (DBConnection)ds.getPooledConnection();
			if (deleting) {
				stmt = dbc.prepareStatement(DELETE_RDBMS_SQL);
			} else {
				stmt = dbc.prepareStatement(SET_RDBMS_AS_MISSING_SQL);
			}
			stmt.setString(1, rdbmsID);
			
			stmt.executeUpdate();
			
			//Just in case the missing rdbms was in the latest, we process the latest table
			if (deleting) {
				// Runs only after a delete; a bare instance is enough because updateLatest is
				// called without any RDBMS id.
				RUProcessingInfoRDBMS rdbms = new RUProcessingInfoRDBMS();
				rdbms.updateLatest();
			}
			
		}
		catch (SQLException e) {
			
			// The exception is printed to the thread's message log and not rethrown, so the caller
			// cannot tell whether the row changed.
			e.printStackTrace(MessageLog.getThreadLog());
			
		} finally {
			// Each close has its own try, so a failure closing the statement still lets the
			// connection be closed.
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				
				e.printStackTrace(MessageLog.getThreadLog());
			}
			try {
				if (dbc != null)
					dbc.close();
			} catch (SQLException e) {
				
				e.printStackTrace(MessageLog.getThreadLog());
			}
		}
		
		if(TraceLogger.enableTrace) TraceLogger.exit(RUProcessingInfoRDBMS.class.getName(), "markRdbmsMissing", "");
	}
}
