/*
 * Builds fabric queries that show a readable label for each fabric. Index 0 lists the fabrics tied
 * to one attribute id, with their EXCLUDE flag. Index 1 is a select list of label and id. One
 * shared CASE expression gives the label in both. Four static methods pick a statement by index,
 * optionally append text and run it through ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlAttributeFabric
{
  public static int allFabricDependentsQueryIndex     = 0;
  public static int allFabricNames                    = 1;

  /**
   * Picks the first usable name: trimmed DISPLAY_NAME if it is not blank, else trimmed NAME if it
   * is not blank, else trimmed SAN_WWN if it is not null, else FABRIC_WWN. Example: a DISPLAY_NAME
   * of '  ' trims to '' and is skipped, so a NAME of 'core ' gives 'core'.
   */
  private static String FABRIC_LABEL_SQL =
    "       case " +
    "           when (Fabric.DISPLAY_NAME is not null and RTRIM(Fabric.DISPLAY_NAME) != '') then RTRIM(Fabric.DISPLAY_NAME) " +
    "           when (Fabric.NAME is not null and RTRIM(Fabric.NAME) != '') then RTRIM(Fabric.NAME) " +
    "           when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN) " +
    "           else Fabric.FABRIC_WWN  " +
    " end " ;
 
  /**
   * The one placeholder is the attribute id. ORDER BY 2, 3 DESC sorts by the computed label in
   * ascending order, then by EXCLUDE in descending order where labels are equal.
   */
  private static String FABRIC_DEPENDENTS =
            "SELECT Fabric.FABRIC_ID, " + FABRIC_LABEL_SQL + ", T2.EXCLUDE "
            +   "FROM T_RES_FABRIC Fabric, "
            +   "T_RES_ATTRIBUTE T2 "
            +   "WHERE T2.ATTRIBUTE_ID=? AND "
            +   "Fabric.FABRIC_ID=T2.RESOURCE_ID "
            +   "ORDER BY 2, 3 DESC";

  /**
   * Holds only the select list. Any text passed as concat follows "AS ID" with no separator.
   */
  private static String FABRIC_NAMES =
    "SELECT " + FABRIC_LABEL_SQL + " AS LABEL, FABRIC.ID AS ID";
                       
  private static String [] sqlArray =      {
                      FABRIC_DEPENDENTS ,
                      FABRIC_NAMES
                    };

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
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
