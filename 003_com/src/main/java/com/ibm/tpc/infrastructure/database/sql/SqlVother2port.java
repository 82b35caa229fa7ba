package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * sqlArray is empty, so no index is valid. Each method below throws ArrayIndexOutOfBoundsException
 * for any sqlIndex before ComplexQuery is called.
 */
public class SqlVother2port
{

	/* types of methods
		ins - insert statements
		del - delete statements
		upd - update statements	
		. - select statements - all others...
	*/

	private static String[] sqlArray = {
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
		// concat follows the statement directly with no separator, so it needs a leading space or
		// the two texts join into one token.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
	}

	//****************************************************************************
	//sqlQuery - for operations with a returned ResultSet
	//Appends concat to the SQL statement
	//****************************************************************************
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
	{
		// Same joining rule as the update form. params is passed to ComplexQuery as given.
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}

}
