/*
 * Holds three statements on the attribute table, each chosen by index: find unsnapshotted
 * attributes for a set of resource types, mark one attribute as snapshotted, and count resources
 * with a given attribute type among a set of ids. Use the concat overloads for the two statements
 * that end in IN.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlAttribute
{
  /**
   * These are indexes into sqlArray. They are not final, so an assignment to any of them changes
   * which statement callers reach by that name.
   */
  public static int getSnapshotEntitiesQuery    = 0;
  public static int updateSnapshotted           = 1;
  public static int countResources              = 2;

  // The queries ending in "IN " expect the caller to append the
  // parenthesized list of values
  private static String [] sqlArray =
                      {"SELECT RESOURCE_ID, RESOURCE_TYPE, ATTRIBUTE_TYPE FROM T_RES_ATTRIBUTE WHERE SNAPSHOTTED = 0 AND RESOURCE_TYPE IN ",
                          "UPDATE T_RES_ATTRIBUTE SET SNAPSHOTTED = 1 WHERE RESOURCE_ID = ? AND RESOURCE_TYPE = ? AND ATTRIBUTE_TYPE = ?",
                          "SELECT COUNT(RESOURCE_ID) FROM T_RES_ATTRIBUTE WHERE ATTRIBUTE_TYPE = ? AND RESOURCE_ID IN "
                    };

	/**
	 * Runs the statement unchanged. This suits index 1, whose three placeholders take resource id,
	 * resource type and attribute type in that order.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}
	/**
	 * Example: index countResources with concat "(?, ?)" runs "...AND RESOURCE_ID IN (?, ?)", and
	 * that list then needs two more parameters after the attribute type.
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
