package com.ibm.tpc.common.dbaccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class SMISPerfQueryBuilder {
	private String dbschema;
	private Hashtable<String,String> newTableInsertStatements;

	public SMISPerfQueryBuilder(String schema) {
		dbschema = schema;
		// The statements embed the schema, so they are built once here; changing dbschema
		// afterwards would not update them.
		defineVariables();
	}

	/*
	 * Component types
	 */
	public static final Short CONTROLLER = 3;
	/**
	 * Each value is the comp_type number matched in the old stats tables; each is joined into a
	 * where clause as a number.
	 */
	public static final Short VOLUME = 12;
	public static final Short PORT = 2;
	public static final Short SYSTEM = 1;

	// List of SMIS system tables.  These are tables that contain system-level data, and their inserts should be 
	// queried on element_id rather than dev_id.
	private static final List<String> systemTables = Arrays.asList("T_PRF_SMIS_SYSTEM", "T_PRF_T_SMIS_SYSTEM");

	/*
	 * Column names
	 */
	public static final String DEV_ID = "dev_id";
	public static final String ELEMENT_ID = "element_id";

	/*
	 * Old Perf Table Names
	 */
	public static final String OLD_SAMPLE_TABLE = "T_PRF_BSP_STATS";
	public static final String OLD_HOURLY_TABLE = "T_PRF_T_BSP_STATS";

	/*
	 * Other Strings
	 */
	private static final String TABLE_ALIAS = "stats"; // table alias for old tables
	/**
	 * These depend on dbschema, so unlike the constants they are instance fields set in
	 * defineVariables.
	 */
	private String FROM_SAMPLE_PERF_TABLE;
	private String FROM_HOURLY_PERF_TABLE;

	/**
	 * The leading space matters: it is appended directly after the from clause, which ends with
	 * the alias and no trailing space.
	 */
	private static final String WHERE_COMPONENT_TYPE = " where " + TABLE_ALIAS + ".comp_type ";

	private static final String VOLUME_SPECIFIC_COLUMNS = "m_util_perc ";
	
	
	// Queries to move data from Old Performance Tables to New
	public String insertHourlyControllerDetails;
	public String insertSampleControllerDetails;
	public String insertHourlyVolumeDetails;
	public String insertSampleVolumeDetails;
	public String insertHourlyPortDetails;
	public String insertSamplePortDetails;
	public String insertHourlySystemDetails;
	public String insertSampleSystemDetails;
	
	
	/**
	 * Each BASE string tells us which columns to grab when processing 
	 * components of that category.  "Common" strings are shared by the
	 * controller and volume categories, while the system and port
	 * categories have their own strings (for instance, the port strings
	 * don't keep track of read/write hits and time spent processing hits).
	 * We have separate BASE strings for the HOURLY and SAMPLE tables of each
	 * component category - only the HOURLY strings select snapshot_id, zone,
	 * sample_time, sample_num and rec_id.
	 * 
	 * The columns are selected in the order they appear here, one
	 * expression per column.
	 */

	// used on hourly tables to build insert strings
	private static final String BASE_COMMON_HOURLY_SELECT = "select time_id, snapshot_id, dev_id, element_id, interval_len, zone, sample_time, sample_num, rec_id" // 9 columns
			+ ", total_iops, read_hit_iops + write_hit_iops, kbytes_transferred, io_time_counter * clock_tick_interval / 1000" // 4 columns
			+ ", read_iops, read_hit_iops, read_io_time_counter * clock_tick_interval / 1000,"
			+ "\tread_hit_io_time_counter * clock_tick_interval / 1000, NULL, NULL, kbytes_read" // 7 columns
			+ ", write_iops, write_hit_iops, write_io_time_counter * clock_tick_interval / 1000, write_hit_io_time_counter * clock_tick_interval / 1000, NULL, NULL, kbytes_written" // 7 columns
			+ ", idle_time_counter * clock_tick_interval / 1000, NULL, NULL, NULL, NULL "; // 5 columns

	// used on sample tables to build insert strings
	private static final String BASE_COMMON_SAMPLE_SELECT = "select time_id, dev_id, element_id, interval_len" // 4 columns
			+ ", total_iops, read_hit_iops + write_hit_iops, kbytes_transferred, io_time_counter * clock_tick_interval / 1000" // 4 columns
			+ ", read_iops, read_hit_iops, read_io_time_counter * clock_tick_interval / 1000,"
			+ "\tread_hit_io_time_counter * clock_tick_interval / 1000, NULL, NULL, kbytes_read" // 7 columns
			+ ", write_iops, write_hit_iops, write_io_time_counter * clock_tick_interval / 1000, write_hit_io_time_counter * clock_tick_interval / 1000, NULL, NULL, kbytes_written" // 7 columns
			+ ", idle_time_counter * clock_tick_interval / 1000, NULL, NULL, NULL, NULL "; // 5 columns

	// used on sample tables to build insert strings
	private static final String BASE_SYSTEM_SAMPLE_SELECT = "select time_id, element_id, interval_len" // 3 columns
			+ ", total_iops, read_hit_iops + write_hit_iops, kbytes_transferred, io_time_counter * clock_tick_interval / 1000" // 4 columns
			+ ", read_iops, read_hit_iops, read_io_time_counter * clock_tick_interval / 1000,"
			+ "\tread_hit_io_time_counter * clock_tick_interval / 1000, NULL, NULL, kbytes_read" // 7 columns
			+ ", write_iops, write_hit_iops, write_io_time_counter * clock_tick_interval / 1000, write_hit_io_time_counter * clock_tick_interval / 1000, NULL, NULL, kbytes_written" // 7 columns
			+ ", NULL, NULL, NULL, NULL "; // 4 columns

	// used on hourly tables to build insert strings
	private static final String BASE_SYSTEM_HOURLY_SELECT = "select time_id, snapshot_id, element_id, interval_len, zone, sample_time, sample_num, rec_id" // 8 columns
			+ ", total_iops, read_hit_iops + write_hit_iops, kbytes_transferred, io_time_counter * clock_tick_interval / 1000" // 4 columns
			+ ", read_iops, read_hit_iops, read_io_time_counter * clock_tick_interval / 1000,"
			+ "\tread_hit_io_time_counter * clock_tick_interval / 1000, NULL, NULL, kbytes_read" // 7 columns
			+ ", write_iops, write_hit_iops, write_io_time_counter * clock_tick_interval / 1000, write_hit_io_time_counter * clock_tick_interval / 1000, NULL, NULL, kbytes_written" // 7 columns
			+ ", NULL, NULL, NULL, NULL "; // 4 columns

	// used on sample tables to build insert strings
	private static final String BASE_PORT_SAMPLE_SELECT = "select time_id, dev_id, element_id, interval_len" // 4 columns
			+ ", total_iops, kbytes_transferred, io_time_counter * clock_tick_interval / 1000" // 3 columns
			+ ", read_iops, read_io_time_counter * clock_tick_interval / 1000,"
			+ "\tkbytes_read, write_iops, write_io_time_counter * clock_tick_interval / 1000"
			+ ", kbytes_written, idle_time_counter * clock_tick_interval / 1000 ";

	// used on hourly tables to build insert strings
	private static final String BASE_PORT_HOURLY_SAMPLE = "select time_id, snapshot_id, dev_id, element_id, interval_len, zone, sample_time, sample_num, rec_id" // 9 columns
			+ ", total_iops, kbytes_transferred, io_time_counter * clock_tick_interval / 1000" // 3 columns
			+ ", read_iops, read_io_time_counter * clock_tick_interval / 1000,"
			+ "\tkbytes_read, write_iops, write_io_time_counter * clock_tick_interval / 1000"
			+ ", kbytes_written, idle_time_counter * clock_tick_interval / 1000 ";
	
	/**
	 * Builds the eight select statements and maps each new table name (T_PRF_T_ prefix for hourly,
	 * T_PRF_ for sample) to the select that reads the matching component type from the old stats
	 * tables.
	 */
	private void defineVariables() {
		FROM_SAMPLE_PERF_TABLE = "from " + dbschema + "." + OLD_SAMPLE_TABLE + " " + TABLE_ALIAS;
		FROM_HOURLY_PERF_TABLE = "from " + dbschema + "." + OLD_HOURLY_TABLE + " " + TABLE_ALIAS;
		
		// Every statement ends with the comp_type condition, so the id filter from
		// getInsertQueryOnIds can be appended as " and stats.<column> in (...)" without another
		// where.
		insertHourlyControllerDetails = BASE_COMMON_HOURLY_SELECT + FROM_HOURLY_PERF_TABLE + WHERE_COMPONENT_TYPE + " = " + CONTROLLER;
		
		insertSampleControllerDetails = BASE_COMMON_SAMPLE_SELECT + FROM_SAMPLE_PERF_TABLE + WHERE_COMPONENT_TYPE + " = " + CONTROLLER;
		
		// Volume queries append m_util_perc after the common columns, so volume selects have one
		// more column than controller selects from the same base.
		insertHourlyVolumeDetails = BASE_COMMON_HOURLY_SELECT + ", " + VOLUME_SPECIFIC_COLUMNS + FROM_HOURLY_PERF_TABLE + WHERE_COMPONENT_TYPE + " = " + VOLUME;
		
		insertSampleVolumeDetails = BASE_COMMON_SAMPLE_SELECT + ", " + VOLUME_SPECIFIC_COLUMNS + FROM_SAMPLE_PERF_TABLE + WHERE_COMPONENT_TYPE + " = " + VOLUME;
		
		insertHourlyPortDetails = BASE_PORT_HOURLY_SAMPLE + FROM_HOURLY_PERF_TABLE + WHERE_COMPONENT_TYPE + " = " + PORT;
		
		insertSamplePortDetails = BASE_PORT_SAMPLE_SELECT + FROM_SAMPLE_PERF_TABLE + WHERE_COMPONENT_TYPE + " = " + PORT;
		
		insertHourlySystemDetails = BASE_SYSTEM_HOURLY_SELECT + FROM_HOURLY_PERF_TABLE + WHERE_COMPONENT_TYPE + " = " + SYSTEM;
		
		insertSampleSystemDetails = BASE_SYSTEM_SAMPLE_SELECT + FROM_SAMPLE_PERF_TABLE + WHERE_COMPONENT_TYPE + " = " + SYSTEM;
		
		newTableInsertStatements = new Hashtable<String, String>();
		newTableInsertStatements.put("T_PRF_T_SMIS_CONTROLLER", insertHourlyControllerDetails);
		newTableInsertStatements.put("T_PRF_SMIS_CONTROLLER", insertSampleControllerDetails);
		newTableInsertStatements.put("T_PRF_T_SMIS_VOLUME", insertHourlyVolumeDetails);
		newTableInsertStatements.put("T_PRF_SMIS_VOLUME", insertSampleVolumeDetails);
		newTableInsertStatements.put("T_PRF_T_SMIS_PORT", insertHourlyPortDetails);
		newTableInsertStatements.put("T_PRF_SMIS_PORT", insertSamplePortDetails);
		newTableInsertStatements.put("T_PRF_T_SMIS_SYSTEM", insertHourlySystemDetails);
		newTableInsertStatements.put("T_PRF_SMIS_SYSTEM", insertSampleSystemDetails);
	}
 
	/**
	 * Generate the select statement that reads data from the old tables for the given new table. 
	 * If System table, use element_id(s) in the where clause.  If not, use dev_id(s)
	 * @param newTableName Name of the new table to insert into
	 * @param devIds List of device ids to query by
	 * @param elementIds List of element ids to query by
	 * @return Select statement for the data of the given new table
	 */
	public String getInsertQueryOnIds(String newTableName, List<Integer> devIds, List<Integer> elementIds) throws Exception {
		// Looks up the select prepared in defineVariables for this table name. A name not among
		// the eight registered keys yields null, and the concatenation below then produces a
		// string starting with "null".
		String baseSelect = newTableInsertStatements.get(newTableName);
		
		// Only the two system tables filter on element_id, because system rows are keyed by
		// element; every other table filters on dev_id, and the unused id list is ignored.
		if(systemTables.contains(newTableName)) {
			String elementIdList = SMISPerfQueryBuilder.andIdIsInStatsList(ELEMENT_ID, elementIds);
			return baseSelect + elementIdList;
		}
		
		// An empty id list yields "in ()", which is not a valid SQL condition, so callers must
		// pass at least one id.
		String devIdList = SMISPerfQueryBuilder.andIdIsInStatsList(DEV_ID, devIds);
		return baseSelect + devIdList;
	}
	
	/**
	 * Generate a String to update time stamp entries in t_prf_timestamp with the correct dev_type
	 * @return A String which contains an update statement
	 */
	public String getTimestampUpdateQueryOnIds(HashSet<Integer> timeIds) {
		
		// Ids are joined straight into the SQL text; an empty set gives "in ()", so at least one
		// id is needed.
		String timeIDs = SMISPerfQueryBuilder.getIntListasString(timeIds);
		
		// All three update methods set dev_type to the same value, 14; they differ only in the
		// table and the id column used.
		return "update " + dbschema + ".t_prf_timestamp set dev_type = " + 14 + " where time_id in (" + timeIDs + ")";
	}
	

	/**
	 * Generate a String to update monitor policy entries with the correct dev_type
	 * @return A String which contains an update statement
	 */
	public String getMonitorPolicyUpdateOnIds(HashSet<Integer> devIds) {
		
		String devIDS = SMISPerfQueryBuilder.getIntListasString(devIds);
		
		return "update " + dbschema + ".t_pmm_monitor_policy set dev_type = " + 14 + " where dev_id in (" + devIDS + ")";
	}
	
	
	/**
	 * Generate a String to update monitor state entries with the correct dev_type
	 * @return A String which contains an update statement
	 */
	public String getMonitorStateUpdateOnIds(HashSet<Integer> devIds) {
		
		String devIDS = SMISPerfQueryBuilder.getIntListasString(devIds);
		
		return "update " + dbschema + ".t_pmm_monitor_state set dev_type = " + 14 + " where dev_id in (" + devIDS + ")";
	}

	/**
	 * Given a column name and a list of IDs (dev_ids or element_ids), 
	 * return a string that will query the given column of the aliased
	 * stats table by those IDs
	 * @param columnName dev_id or element_id for this purpose
	 * @param ids the IDs corresponding to columnName
	 * @return A SQL condition that will query the given column 
	 * by the ids provided.  This string will look like the following: 
	 * " and stats.[columnName] in ([inputListOfIDsAsStringHere])"
	 */
	private static String andIdIsInStatsList(String columnName, List<Integer> ids) {
		String idList = getIntListasString(ids);
		// Qualifies the column with the same alias the from clause gives the old table, e.g.
		// columnName "dev_id" and ids [4, 9] give " and stats.dev_id in (4,9)".
		return " and " + TABLE_ALIAS + "." + columnName + " in (" + idList + ")";
	}

	/**
	 * Given a list of Integers, return a comma-delimited String of those ints.
	 * @param ids List of Integer objects
	 * @return String containing the ints from the input list in the form 
	 * [int1],[int2],[...]
	 */
	public static String getIntListasString(List<Integer> ids) {
		ArrayList<String> idListArray = new ArrayList<String>();
		String idList = "";
		
		// Keeps the list order; duplicates are kept, and a null element becomes the text "null".
		for (int id = 0; id < ids.size(); id++) {			
			idListArray.add(String.valueOf(ids.get(id))); 
		}
		
		// With no ids the join returns an empty string, and with one id there is no comma, e.g.
		// [7] gives "7".
		idList = String.join(",", idListArray);
		return idList;
	}
	
	/**
	 * Set version of the list join. The order of ids follows the HashSet iteration order, which is
	 * not the insertion order; the SQL "in" condition does not depend on order.
	 */
	public static String getIntListasString(HashSet<Integer> ids) {
		ArrayList<String> idListArray = new ArrayList<String>();
		String idList = "";
		
		Iterator<Integer> itr = ids.iterator();
		while(itr.hasNext()){			
			idListArray.add(String.valueOf(itr.next())); 
		}
		
		idList = String.join(",", idListArray);
		return idList;
	}
}
