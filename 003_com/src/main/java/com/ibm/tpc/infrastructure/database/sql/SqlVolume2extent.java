package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Statements are looked up by position in sqlArray, and delAll and mapperInsert hold those
 * positions, so the entries must not be reordered.
 */
public class SqlVolume2extent
{

	/* types of methods
		ins - insert statements
		del - delete statements
		upd - update statements	
		. - select statements - all others...
	*/

	public static int delAll = 0;

	/**
	 * Binds four parameters in column order: VOLUME_ID, STORAGE_EXTENT_ID, TOTAL_NUM_EXTENTS,
	 * UPDATE_TIMESTAMP.
	 */
	public static final int mapperInsert = 1;

	/**
	 * Index 2 has no named constant. Both joins are outer, so a link row stays in the join with a
	 * null on whichever side has no match, and the null test then picks it out for deletion.
	 */
	private static String[] sqlArray = {
		// delAll
		"delete from T_RES_VOLUME2EXTENT",
		// mapperInsert
		"insert into T_RES_VOLUME2EXTENT (VOLUME_ID, STORAGE_EXTENT_ID, TOTAL_NUM_EXTENTS, UPDATE_TIMESTAMP) values (?, ?, ?, ?)",
		// removes rows whose extent or volume no longer exists
		"delete from t_res_volume2extent where (storage_extent_id, volume_id) in " +
			"(select vol2ext.storage_extent_id,vol2ext.volume_id from t_res_volume2extent as vol2ext " + 
		        "LEFT OUTER JOIN (select storage_extent_id from t_res_storage_extent) as ext " +     
		        "ON ext.storage_extent_id = vol2ext.storage_extent_id LEFT OUTER JOIN " + 
		        "(select svid from T_res_storage_volume) as vol ON vol.svid = vol2ext.volume_id " + 
		        "where ext.storage_extent_id is null or vol.svid is null ) "
	};

	//****************************************************************************
	//sqlUpdate - for operations without a return
	//****************************************************************************
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	//****************************************************************************
	//sqlQuery - for operations with a returned ResultSet
	//****************************************************************************
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}
		
	//****************************************************************************
	//sqlUpdate - for operations without a return
	//Appends concat to the SQL statement
	//****************************************************************************
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
	{
		// concat follows the statement with no separator, so it needs a leading space. An index
		// outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
	}

	//****************************************************************************
	//sqlQuery - for operations with a returned ResultSet
	//Appends concat to the SQL statement
	//****************************************************************************
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}

	//****************************************************************************
	//getQueryString - returns the SQL text at the given index
	//****************************************************************************
	public static String getQueryString(int index) 
	{
		// Returns the raw text with the same index range as the methods above.
		return sqlArray[index];
	}

}
