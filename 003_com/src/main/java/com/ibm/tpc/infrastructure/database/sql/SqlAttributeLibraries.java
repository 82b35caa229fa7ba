/*
 * Builds tape library queries along the same lines as the fabric ones. Index 0 lists the libraries
 * tied to one attribute id, with their EXCLUDE flag. Index 1 is a label-and-id select list. The
 * four static methods choose a statement by index and delegate to ComplexQuery, and the concat
 * forms first append caller text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlAttributeLibraries
{
  public static int allLibrariesDependentsQueryIndex = 0;
  public static int allLibrariesNames = 1;
                
  /**
   * A CASE with one branch and no ELSE. It gives DISPLAY_NAME when that is present and SQL NULL
   * otherwise, and it never falls back to another column.
   */
  private static String  LIBRARIES_LABEL_SQL =
         	 "case " + 
         	 "           when (TapeLibrary.DISPLAY_NAME is not null) then TapeLibrary.DISPLAY_NAME " +
         	 "           end ";

  /**
   * Reads T1.DISPLAY_NAME directly instead of the label expression. It binds one placeholder, the
   * attribute id, and orders by display name, then by EXCLUDE in descending order.
   */
  private static String LIBRARIES_DEPENDENTS =
                 "SELECT T1.TAPE_LIBRARY_ID, T1.DISPLAY_NAME, T2.EXCLUDE "
               + "FROM T_RES_TAPE_LIBRARY T1, "
               + "T_RES_ATTRIBUTE T2 "
               + "WHERE T2.ATTRIBUTE_ID=? AND "
               + "T1.TAPE_LIBRARY_ID=T2.RESOURCE_ID "
               + "ORDER BY 2, 3 DESC";
                            
  /**
   * LABEL here comes from the CASE expression, so a library without a display name gets a NULL
   * label.
   */
  private static String LIBRARIES_NAMES =
               "SELECT " + LIBRARIES_LABEL_SQL + " AS LABEL, TAPE_LIBRARY.ID AS ID";

 private static String [] sqlArray =      {
 		                   LIBRARIES_DEPENDENTS,
                       LIBRARIES_NAMES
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
  /**
   * The concat text is joined to the statement with no space in between, so it has to supply its
   * own leading whitespace.
   */
  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }

  
}
