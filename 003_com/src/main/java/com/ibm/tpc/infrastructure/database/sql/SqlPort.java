/*
 * Keeps four port statements, named by int fields that give their sqlArray positions, and runs
 * them through ComplexQuery, optionally with a suffix added. getQueryString returns the raw text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
* <p>
* Define SQL Statements related to Port objects
* </p>
* 
*/
public class SqlPort
{

	/**
	 * Each field must equal its statement's position: 0 is the detectable reset, 1 node IDs, 2
	 * status with port ID, and 3 the name lookup.
	 */
	public static int updateAllDetectable = 0;
	public static int getNodeID = 1;
	public static int getOpStatAPortId = 2;
	public static int getName = 3;
	
    /**
     * Only the last statement has a ? marker, for a PORT_ID. The two bare selects end in a space
     * so a suffix can follow directly; the update ends at 0, so its suffix needs a leading space.
     */
    private static String sqlArray[] = new String[]{ 
    "update T_RES_PORT set DETECTABLE = 0",	
	"SELECT NODE_ID FROM T_RES_PORT ",
	"SELECT OPERATIONAL_STATUS, PORT_ID FROM T_RES_PORT ",
	"SELECT NAME, NAME_FORMAT FROM T_RES_PORT WHERE PORT_ID = ?"
    };

    public static int sqlUpdate(DBConnection con, int index, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[index], vals);
    }

    public static DBResultSet sqlQuery(DBConnection con, int index, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[index], vals);
    }

    public static int sqlUpdate(DBConnection con, int index, String dialect, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[index] + dialect, vals);
    }

    public static DBResultSet sqlQuery(DBConnection con, int index, String dialect, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[index] + dialect, vals);
    }
    public static String getQueryString(int index)
    {
    	return sqlArray[index];
    }
}
