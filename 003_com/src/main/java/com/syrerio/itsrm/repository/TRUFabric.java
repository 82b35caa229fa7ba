/*
 * Builds and runs an update-then-insert pair of SQL statements for one fabric row in
 * T_RES_RU_SAN_ASSET_FABRIC. upsert asks getSQLs for both statements, runs the update first, and
 * runs the insert only when the update did not change exactly one row, then commits. getSQLs walks
 * the caller's attribute list, looks each name up in the value map and writes the values as
 * literals into both statements. The update matches on server id, FABRIC_ID and FABRIC_WWN, so the
 * map must hold both fabric keys.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

/**
 * 
 * This class is responsible for generating SQL for the upsert process into the T_RES_RU_SAN_ASSET_FABRIC table.
 *
 */
public class TRUFabric {

	/** Holds reference to a connection object. */
	protected DBConnection m_dbc = null;
	/**
	 * The name of the table.
	 */
	public final static String TABLE_NAME = "T_RES_RU_SAN_ASSET_FABRIC";
	/**
	 * Array of attribute names.
	 */
	private static final String[] attrList = {	"FABRIC_ID",
										"FABRIC_WWN",
										"PARENT_FABRIC_WWN",
										"IS_PHYSICAL",
										"DETECTABLE",
										"OPERATIONAL_STATUS",
										"CONSOLIDATED_STATUS",
										"PROPAGATED_STATUS",
										"DISPLAY_NAME",
										"NAME",
										"USER_ATTRIB1",
										"USER_ATTRIB2",
										"USER_ATTRIB3"};
	/**
	 * Always the last column of both statements and also part of the update's where clause.
	 */
	private static final String TPC_SERVER_ID = "TPC_SERVER_ID";
	
	/**
	 * Attributes added by the upsert process.
	 */
	private static final String ENTITY_PROBE_TIME = "ENTITY_PROBE_TIME";
	private static final String RU_PROBE_TIME = "RU_PROBE_TIME";
	private static final String RU_FABRIC_ID = "RU_FABRIC_ID";
	/**
	 * Map keys whose values are written into the ENTITY_PROBE_TIME column, not into a column of
	 * their own name.
	 */
	public final static String LAST_PROBE_TIME = "LAST_PROBE_TIME";
	public final static String FABRIC_UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/**
	 * 
	 * Updates the fabric row, or inserts it when no row was updated.
	 * 
	 */
	public boolean upsert(DBConnection conn, HashMap attributesHM, String[] attributeList, int serverId, Timestamp ruProbeTime)
	{
		String method = "upsert()";

		// Index 0 holds the insert and index 1 the update, as returned by getSQLs.
		String[] sqls = getSQLs(attributesHM, attributeList, serverId, ruProbeTime);
		
		boolean success = true;

		// Start of setting up prepared statement
		DBPreparedStatement dbPS = null;
		// Tracks which statement was running so the error log can show the one that failed.
		String currentSQL = null;

		try
		{
			currentSQL = sqls[1];
			dbPS = conn.prepareStatement(sqls[1]);
			int updateCount = dbPS.executeUpdate();
			dbPS.close();
			
			// A count other than 1 triggers the insert: either no row matched the server and
			// fabric keys, or more than one row was changed.
			if (updateCount != 1)
			{
				currentSQL = sqls[0];
				dbPS = conn.prepareStatement(sqls[0]);
				dbPS.executeUpdate();
				dbPS.close();
			}
			
			// Reached only when neither statement threw, so a failed run is never committed here.
			conn.commit();
		}
		catch (SQLException sqle)
		{
			success = false;
			TraceLogger.exception(getClass().getName(), method, sqle);
			TraceLogger.traceMessage(1, getClass().getName(), method, "Last SQL ran = " + currentSQL);
		}
		finally
		{
			// On success the statement was already closed, so this closes it a second time; any
			// error from close is ignored.
			if (dbPS != null)
			{
				try
				{
					dbPS.close();
				}
				catch (Exception e)
				{	// unknown state
				}
			}	
		}
		// End of setting up prepared statement
		
		return success;
	}
	
	/**
	 * Both statements share one column order; the update uses the row form "set (cols) = (vals)".
	 */
	private String[] getSQLs(HashMap attributesHM, String[] attributeList, int serverId, Timestamp ruProbeTime)
	{
		StringBuilder sqlInsertSB = new StringBuilder(" (");
		StringBuilder sqlUpdateSB = new StringBuilder(" (");
		
		StringBuilder insertValuesSB = new StringBuilder("(");
		StringBuilder updateValuesSB = new StringBuilder("(");
		
		int i = 0;
		// Only names in attributeList are used, and a column whose map value is null is left out,
		// except IS_PHYSICAL.
		for(String key: attributeList)
		{
			String colName = attributeList[i++];
			Object o = attributesHM.get(colName);
			if(null != o)
			{
				// Example: a LAST_PROBE_TIME value of 2020-01-01 00:00:00.0 adds
				// "ENTITY_PROBE_TIME, " and "'2020-01-01 00:00:00.0', " to both statements. If
				// both keys are set, the column is added twice.
				if ((FABRIC_UPDATE_TIMESTAMP.compareTo(colName) == 0) || (LAST_PROBE_TIME.compareTo(colName) == 0))
				{
					sqlInsertSB.append("ENTITY_PROBE_TIME, ");
					insertValuesSB.append("'" + (Timestamp) o + "', ");
					sqlUpdateSB.append("ENTITY_PROBE_TIME, ");
					updateValuesSB.append("'" + (Timestamp) o + "', ");
				}
				else
				{
					// These values must be Integer, or the cast throws; they are written unquoted.
					if (	("FABRIC_ID".compareTo(colName) == 0) ||
							("IS_PHYSICAL".compareTo(colName) == 0) ||
							("DETECTABLE".compareTo(colName) == 0) ||
							("OPERATIONAL_STATUS".compareTo(colName) == 0) ||
							("CONSOLIDATED_STATUS".compareTo(colName) == 0) ||
							("PROPAGATED_STATUS".compareTo(colName) == 0))
					{
						sqlInsertSB.append(colName + ", ");
						insertValuesSB.append(((Integer) o).intValue() + ", ");
						sqlUpdateSB.append(colName + ", ");
						updateValuesSB.append(((Integer) o).intValue() + ", ");
					}
					else
					{
						// Any other value is cast to String, quoted, and has its single quotes
						// doubled.
						sqlInsertSB.append(colName + ", ");
						insertValuesSB.append("'" + escapeSql((String) o) + "', ");
						sqlUpdateSB.append(colName + ", ");
						updateValuesSB.append("'" + escapeSql((String) o) + "', ");
					}
				}
			}
			else
			{
				// A missing IS_PHYSICAL defaults to 1.
				if (("IS_PHYSICAL").compareTo(colName) == 0)
				{
					sqlInsertSB.append(colName + ", ");
					insertValuesSB.append("1, ");
					sqlUpdateSB.append(colName + ", ");
					updateValuesSB.append("1, ");
				}
			}
		}
		
		sqlInsertSB.append("RU_PROBE_TIME, ");
		insertValuesSB.append("'" + ruProbeTime + "', ");
		sqlUpdateSB.append("RU_PROBE_TIME, ");
		updateValuesSB.append("'" + ruProbeTime + "', ");

		try
		{
			// RU_FABRIC_ID goes only into the insert, so an update keeps the row's existing key.
			sqlInsertSB.append(RU_FABRIC_ID + ", ");
			insertValuesSB.append(AutoIdentifier.getIdentifier(1, 1) + ", ");
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}	// will create a unique identifier to be used as the primary key
		
		sqlInsertSB.append(TPC_SERVER_ID + ") ");
		insertValuesSB.append(serverId + ")");
		sqlUpdateSB.append(TPC_SERVER_ID + ") ");
		updateValuesSB.append(serverId + ")");
		
		StringBuilder whereSB = new StringBuilder(" where " + TPC_SERVER_ID + " = " + serverId + " AND ");
		// A missing FABRIC_ID makes intValue throw a NullPointerException before any SQL is built.
		whereSB.append("FABRIC_ID = " + ((Integer) attributesHM.get("FABRIC_ID")).intValue() + " AND ");
		whereSB.append("FABRIC_WWN = '" + escapeSql((String) attributesHM.get("FABRIC_WWN")) + "' ");
		
		String insertSQL =  "insert into " + TABLE_NAME + sqlInsertSB.toString() + " values " + insertValuesSB.toString();
		String updateSQL = "update " + TABLE_NAME + " set " + sqlUpdateSB.toString() + " = " + updateValuesSB.toString() + " " + whereSB.toString();

		return new String[]{insertSQL, updateSQL};
	}

	/**
	 * Doubles single quotes so the value can be placed inside an SQL string literal.
	 */
	private static String escapeSql(String value)
	{
		// Example: O'Brien becomes O''Brien.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns the list of attributes.
	 */
	public static String[] getFabricAttrList()
	{
		// Returns the shared static array itself, so a caller's changes affect every later caller.
		return attrList;
	}

}
