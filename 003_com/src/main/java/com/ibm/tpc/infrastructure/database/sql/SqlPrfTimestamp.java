/*
 * Keeps a positional table of SQL statements over T_PRF_TIMESTAMP and runs the one chosen by index
 * through ComplexQuery. Several QUERY_TIME statements end in WHERE, so they are usable only
 * through the overloads that append a condition. The public int fields name array positions and
 * must stay aligned with the array order.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlPrfTimestamp{

  /**
   * Position 0, the DELETE of every row, has no named constant; callers pass 0 to sqlUpdate. The
   * device, server and UTC time queries share one column layout, with UTC supplying a literal 0
   * for the offset column.
   */
  private static String []sqlArray =
  { 

    /** delete all data in this view **/
                               "DELETE FROM T_PRF_TIMESTAMP",
    /*GET_ALL_TIMESTAMPS*/     "SELECT DISTINCT START_DATE_UTC, START_TIME_UTC FROM T_PRF_TIMESTAMP WHERE DEV_ID = ? AND DEV_TYPE = ? AND SNAPSHOT_ID = ? " +
                                " AND SUMM_TYPE = ?",
    /*QUERY_DEVICE_ID*/        "SELECT DISTINCT(DEV_ID),DEV_TYPE,MAX(SNAPSHOT_ID) FROM T_PRF_TIMESTAMP WHERE SUMM_TYPE = ? GROUP BY DEV_ID, DEV_TYPE",
    /*QUERY_TIME_DEV*/         "SELECT START_DATE_DEV,START_TIME_DEV,TZ_OFFSET_DEV,INTERVAL_LEN FROM T_PRF_TIMESTAMP v WHERE ",
    /*QUERY_TIME_SRV*/         "SELECT START_DATE_SRV,START_TIME_SRV,TZ_OFFSET_SRV,INTERVAL_LEN FROM T_PRF_TIMESTAMP v WHERE ",
    /*QUERY_TIME_UTC*/         "SELECT START_DATE_UTC,START_TIME_UTC,0,INTERVAL_LEN FROM T_PRF_TIMESTAMP v WHERE ",
    /*QUERY_INCOMPLETE*/       "SELECT INCOMPLETE FROM T_PRF_TIMESTAMP v WHERE SUMM_TYPE = ? AND COMP_TYPE = ? AND DEV_TYPE =?",

    /*QUERY_TIME_DEV_ONE_MINUTE*/ "SELECT START_DATE_DEV,START_TIME_DEV,TZ_OFFSET_DEV,INTERVAL_LEN,SUMM_TYPE FROM T_PRF_TIMESTAMP v WHERE ",
    /*QUERY_TIME_SRV_ONE_MINUTE*/ "SELECT START_DATE_SRV,START_TIME_SRV,TZ_OFFSET_SRV,INTERVAL_LEN,SUMM_TYPE FROM T_PRF_TIMESTAMP v WHERE ",
    /*QUERY_TIME_UTC_ONE_MINUTE*/ "SELECT START_DATE_UTC,START_TIME_UTC,0,INTERVAL_LEN,SUMM_TYPE FROM T_PRF_TIMESTAMP v WHERE ",
  
  };

   /**
    * Each value equals its statement's position, counting the unnamed DELETE as 0;
    * GET_ALL_TIMESTAMPS expects four params for DEV_ID, DEV_TYPE, SNAPSHOT_ID and SUMM_TYPE.
    */
   public static int GET_ALL_TIMESTAMPS       = 1;
   public static int QUERY_DEVICE_ID          = 2;
   public static int QUERY_TIME_DEV           = 3;
   public static int QUERY_TIME_SRV           = 4;
   public static int QUERY_TIME_UTC           = 5;
   public static int QUERY_INCOMPLETE         = 6;

   /**
    * These variants match QUERY_TIME_DEV, SRV and UTC but add SUMM_TYPE as a fifth column.
    */
   public static int QUERY_TIME_DEV_ONE_MINUTE = 7;
   public static int QUERY_TIME_SRV_ONE_MINUTE = 8;
   public static int QUERY_TIME_UTC_ONE_MINUTE = 9;

   public static int sqlUpdate(DBConnection con, int sqlIndex,  Hashtable params) throws SQLException
   {
      return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
   }
   public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,  Hashtable params) throws SQLException
   {
      return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
   }
   public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
   {
      return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params );
   }
   /**
    * For a WHERE-terminated query, concat supplies the condition: index 3 plus "DEV_ID = ?" yields
    * "... FROM T_PRF_TIMESTAMP v WHERE DEV_ID = ?".
    */
   public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
   {
      return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params );
   }
}
