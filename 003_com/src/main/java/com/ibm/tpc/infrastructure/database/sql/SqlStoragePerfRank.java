/*
 * Builds two rank performance queries that join storage subsystems, their model, disk groups, rank
 * and array performance samples and sample timestamps, and runs a chosen one through ComplexQuery.
 * Callers pick a statement by the public index fields. Neither statement filters rows, so callers
 * narrow the result with a WHERE or ORDER BY clause appended through the concat overloads. The two
 * statements differ in whether the device-side or server-side start date and time columns feed the
 * derived begin and end values, and in the order of two disk group columns.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Each query turns integer start times of the form HHMMSS into SQL TIME values by building a
 * string: for 93005, 93005/10000 gives 9; MOD(93005,10000)=3005 is not below 1000, so no minute
 * pad is added; MOD(930,100) gives 30; MOD(93005,100)=5 is below 10, so a '0' is prefixed,
 * yielding '9:30:05'. Start dates are split the same way into month MOD(x/100,100), day MOD(x,100)
 * and year x/10000, then joined as month/day/year for DATE.
 */
public class SqlStoragePerfRank
{
  // The following constants are used to reference to queries
  public static int queryRankDeviceTime=0;
  /**
   * Index 1 reads the _SRV columns, index 0 the _DEV columns, and each returns 21 columns.
   * END_TIME_D adds INTERVAL_LEN seconds to a full TIMESTAMP before taking its DATE, so the end
   * date moves to the next day when an interval crosses midnight, which the time-only END_TIME_T
   * cannot show. The select lists order DISK_GROUP_NUMBER and DISK_GROUP_ID differently, so code
   * that reads columns by position must know which index it ran. Rank and array rows are both tied
   * to the same TIME_ID, pairing samples from one interval for each disk group.
   */
  public static int queryRankServerTime=1;
  
  // SQL statements
  private static String[] sqlArray = {
      // queryRankDeviceTime
      "SELECT " +
            "T.START_TIME_DEV," +
            " TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' || (case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) || ':' || (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV,100)))) AS BEG_TIME_T," +
           " T.START_DATE_DEV," +  
            " DATE(RTRIM(CHAR(MOD(START_DATE_DEV/100,100))) || '/' || RTRIM(CHAR(MOD(START_DATE_DEV,100))) || '/' || RTRIM(CHAR(START_DATE_DEV/10000))) AS BEG_TIME_D," +
            " T.START_TIME_DEV," +  
            " TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' || (case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) || ':' || (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV,100)))) + T.INTERVAL_LEN SECONDS AS END_TIME_T," +
            " T.START_DATE_DEV," +  
            " DATE(TIMESTAMP(DATE(RTRIM(CHAR(MOD(START_DATE_DEV/100,100))) || '/' || RTRIM(CHAR(MOD(START_DATE_DEV,100))) || '/' || RTRIM(CHAR(START_DATE_DEV/10000))), TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' || (case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) || ':' || (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV,100))))) + T.INTERVAL_LEN SECONDS) AS END_TIME_D," +
            " R.READ_IO," +  
            " R.WRITE_IO," +  
            " R.READ_KB," +  
            " R.WRITE_KB," +  
            " R.READ_TIME," +  
            " R.WRITE_TIME," +  
            " A.M_UTIL_PERC," +
            " M.MODEL_NAME," +
            " SS.TYPE," +
            " SS.SERIAL_NUMBER," +  
            " DG.DISK_GROUP_NUMBER," +
            " DG.DISK_GROUP_ID," +
            " DG.DA_PAIR_ID " +
            "FROM " +
            "\tT_RES_STORAGE_SUBSYSTEM AS SS JOIN " +
            "\tT_RES_VENDOR AS VN ON SS.VENDOR_ID=VN.VENDOR_ID JOIN " +
            "\tT_RES_MODEL AS M ON SS.MODEL_ID=M.MODEL_ID JOIN " +
            "\tT_RES_DISK_GROUP AS DG ON SS.SUBSYSTEM_ID=DG.SUBSYSTEM_ID JOIN " +
            "\tT_PRF_DSRANK AS R ON DG.DISK_GROUP_ID=R.ELEMENT_ID JOIN " +
            "\tT_PRF_DSARRAY AS A ON DG.DISK_GROUP_ID=A.ELEMENT_ID JOIN " +
            "\tT_PRF_TIMESTAMP AS T ON R.TIME_ID=T.TIME_ID AND A.TIME_ID=T.TIME_ID JOIN " +
            "\tT_RES_STORAGE_EXTENT AS SE ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID JOIN " +
            "\tT_RES_STORAGE_POOL AS SP  ON SP.POOL_ID = SE.POOL_ID "      
      
      ,
      
      // queryRankServerTime
      "SELECT " +
            "T.START_TIME_SRV," +
            " TIME(RTRIM(CHAR(START_TIME_SRV/10000)) || ':' || (case when MOD(START_TIME_SRV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV/100,100))) || ':' || (case when MOD(START_TIME_SRV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV,100)))) AS BEG_TIME_T," +
           " T.START_DATE_SRV," +  
            " DATE(RTRIM(CHAR(MOD(START_DATE_SRV/100,100))) || '/' || RTRIM(CHAR(MOD(START_DATE_SRV,100))) || '/' || RTRIM(CHAR(START_DATE_SRV/10000))) AS BEG_TIME_D," +
            " T.START_TIME_SRV," +  
            " TIME(RTRIM(CHAR(START_TIME_SRV/10000)) || ':' || (case when MOD(START_TIME_SRV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV/100,100))) || ':' || (case when MOD(START_TIME_SRV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV,100)))) + T.INTERVAL_LEN SECONDS AS END_TIME_T," +
            " T.START_DATE_SRV," +  
            " DATE(TIMESTAMP(DATE(RTRIM(CHAR(MOD(START_DATE_SRV/100,100))) || '/' || RTRIM(CHAR(MOD(START_DATE_SRV,100))) || '/' || RTRIM(CHAR(START_DATE_SRV/10000))), TIME(RTRIM(CHAR(START_TIME_SRV/10000)) || ':' || (case when MOD(START_TIME_SRV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV/100,100))) || ':' || (case when MOD(START_TIME_SRV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV,100))))) + T.INTERVAL_LEN SECONDS) AS END_TIME_D," +
            " R.READ_IO," +  
            " R.WRITE_IO," +  
            " R.READ_KB," +  
            " R.WRITE_KB," +  
            " R.READ_TIME," +  
            " R.WRITE_TIME," +  
            " A.M_UTIL_PERC," +  
            " M.MODEL_NAME," +
            " SS.TYPE," +
            " SS.SERIAL_NUMBER," +  
            " DG.DISK_GROUP_ID," +            
            " DG.DISK_GROUP_NUMBER," +
            " DG.DA_PAIR_ID " +            
            "FROM " +
            "\tT_RES_STORAGE_SUBSYSTEM AS SS JOIN " +
            "\tT_RES_VENDOR AS VN ON SS.VENDOR_ID=VN.VENDOR_ID JOIN " +
            "\tT_RES_MODEL AS M ON SS.MODEL_ID=M.MODEL_ID JOIN " +
            "\tT_RES_DISK_GROUP AS DG ON SS.SUBSYSTEM_ID=DG.SUBSYSTEM_ID JOIN " +
            "\tT_PRF_DSRANK AS R ON DG.DISK_GROUP_ID=R.ELEMENT_ID JOIN " +
            "\tT_PRF_DSARRAY AS A ON DG.DISK_GROUP_ID=A.ELEMENT_ID JOIN " +
            "\tT_PRF_TIMESTAMP AS T ON R.TIME_ID=T.TIME_ID AND A.TIME_ID=T.TIME_ID JOIN " +
            "\tT_RES_STORAGE_EXTENT AS SE ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID JOIN " +
            "\tT_RES_STORAGE_POOL AS SP  ON SP.POOL_ID = SE.POOL_ID "
      
  };

  /*
   * Static methods to execute specific queries
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
  {
    // Passes the stored statement to ComplexQuery unchanged; an index other than 0 or 1 throws
    // ArrayIndexOutOfBoundsException from the lookup before any database call.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
  {
    // Both statements end in a space after the last join, so appended text such as "WHERE
    // SS.SERIAL_NUMBER = ?" joins cleanly. The text is concatenated as is, and params is handed to
    // ComplexQuery alongside it.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }
}
