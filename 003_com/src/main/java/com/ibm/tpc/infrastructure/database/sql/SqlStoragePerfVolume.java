/*
 * Builds two volume performance queries that join each storage volume to its subsystem, model and
 * pool, to the extents and disk groups of that pool, and to its per-interval performance samples,
 * then runs a chosen one through ComplexQuery. Callers select a statement by the public index
 * fields. The stored text has no WHERE clause, so callers narrow the result by appending SQL
 * through the concat overloads. Index 0 derives the begin and end values from the device-side
 * timestamp columns, index 1 from the server-side ones.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Volumes reach disk groups through their pool rather than directly, so one sample row is repeated
 * for every disk group whose extent sits in the volume's pool. A pool spread over three disk
 * groups yields three rows per volume and interval, differing only in the DG columns.
 */
public class SqlStoragePerfVolume
{
  // The following constants are used to reference to queries
  public static int queryVolumeDeviceTime=0;
  /**
   * Both select lists return the same 31 columns in the same order apart from the _DEV and _SRV
   * names, so results can be read by position whichever index ran. Each raw start time and start
   * date column appears twice, once before each derived begin column and once before each end
   * column. For a start time of 235500, the begin time is '23:55:00'; with an interval that
   * crosses midnight, END_TIME_D moves to the following day while END_TIME_T stays a time of day.
   */
  public static int queryVolumeServerTime=1;
  
  // SQL statements
  private static String[] sqlArray = {
      // queryVolumeDeviceTime
      "SELECT " +
            "T.START_TIME_DEV," +
            " TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' || (case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) || ':' || (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV,100)))) AS BEG_TIME_T," +
            " T.START_DATE_DEV," +  
            " DATE(RTRIM(CHAR(MOD(START_DATE_DEV/100,100))) || '/' || RTRIM(CHAR(MOD(START_DATE_DEV,100))) || '/' || RTRIM(CHAR(START_DATE_DEV/10000))) AS BEG_TIME_D," +
            " T.START_TIME_DEV," +  
            " TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' || (case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) || ':' || (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV,100)))) + T.INTERVAL_LEN SECONDS AS END_TIME_T," +
            " T.START_DATE_DEV," +  
            " DATE(TIMESTAMP(DATE(RTRIM(CHAR(MOD(START_DATE_DEV/100,100))) || '/' || RTRIM(CHAR(MOD(START_DATE_DEV,100))) || '/' || RTRIM(CHAR(START_DATE_DEV/10000))), TIME(RTRIM(CHAR(START_TIME_DEV/10000)) || ':' || (case when MOD(START_TIME_DEV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV/100,100))) || ':' || (case when MOD(START_TIME_DEV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_DEV,100))))) + T.INTERVAL_LEN SECONDS) AS END_TIME_D," +
            " P.READ_NRM_IO," +
            " P.WRITE_NRM_IO," +
            " P.READ_SEQ_IO," +
            " P.WRITE_SEQ_IO," +
            " P.READ_NRM_HITS," +
            " P.WRITE_NRM_HITS," +
            " P.READ_SEQ_HITS," +
            " P.WRITE_SEQ_HITS," +
            " P.D2C_NRM_TRKS," +
            " P.D2C_SEQ_TRKS," +
            " P.C2D_TRKS," +
            " P.DFW_DELAY_IO," +
            " P.RMR_IO," +
            " P.RMR_HITS," +
            " P.QUICK_WRITE_PROM," +
            " M.MODEL_NAME," +
            " SS.TYPE," +
            " SS.SERIAL_NUMBER," + 
            "DG.DA_PAIR_ID,"  +
            " DG.DISK_GROUP_NUMBER," +
            " DG.DISK_GROUP_ID," +
            " V.LSS," +
            " V.VOLUME_NUMBER " +
            "FROM " +
            "\tT_RES_STORAGE_SUBSYSTEM AS SS JOIN " +
            "\tT_RES_VENDOR AS VN ON SS.VENDOR_ID=VN.VENDOR_ID JOIN " +
            "\tT_RES_MODEL AS M ON SS.MODEL_ID=M.MODEL_ID JOIN " +
            "\tT_RES_STORAGE_VOLUME AS V ON SS.SUBSYSTEM_ID=V.SUBSYSTEM_ID JOIN " +
            "\tT_RES_STORAGE_POOL AS SP ON V.POOL_ID=SP.POOL_ID JOIN " +
                        "  T_RES_STORAGE_EXTENT AS SE ON SE.POOL_ID = SP.POOL_ID JOIN " +
            "\tT_RES_DISK_GROUP AS DG ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID JOIN " +
            "\tT_PRF_DSVOL AS P ON V.SVID=P.ELEMENT_ID JOIN " +
            "\tT_PRF_TIMESTAMP AS T ON P.TIME_ID=T.TIME_ID "
      ,
      
      // queryVolumeServerTime
      "SELECT " +
            "T.START_TIME_SRV," +
            " TIME(RTRIM(CHAR(START_TIME_SRV/10000)) || ':' || (case when MOD(START_TIME_SRV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV/100,100))) || ':' || (case when MOD(START_TIME_SRV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV,100)))) AS BEG_TIME_T," +
           " T.START_DATE_SRV," +  
            " DATE(RTRIM(CHAR(MOD(START_DATE_SRV/100,100))) || '/' || RTRIM(CHAR(MOD(START_DATE_SRV,100))) || '/' || RTRIM(CHAR(START_DATE_SRV/10000))) AS BEG_TIME_D," +
            " T.START_TIME_SRV," +
            " TIME(RTRIM(CHAR(START_TIME_SRV/10000)) || ':' || (case when MOD(START_TIME_SRV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV/100,100))) || ':' || (case when MOD(START_TIME_SRV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV,100)))) + T.INTERVAL_LEN SECONDS AS END_TIME_T," +
            " T.START_DATE_SRV," +  
            " DATE(TIMESTAMP(DATE(RTRIM(CHAR(MOD(START_DATE_SRV/100,100))) || '/' || RTRIM(CHAR(MOD(START_DATE_SRV,100))) || '/' || RTRIM(CHAR(START_DATE_SRV/10000))), TIME(RTRIM(CHAR(START_TIME_SRV/10000)) || ':' || (case when MOD(START_TIME_SRV,10000)<1000 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV/100,100))) || ':' || (case when MOD(START_TIME_SRV,100)<10 then '0' else '' end) || RTRIM(CHAR(MOD(START_TIME_SRV,100))))) + T.INTERVAL_LEN SECONDS) AS END_TIME_D," +
            " P.READ_NRM_IO," +
            " P.WRITE_NRM_IO," +
            " P.READ_SEQ_IO," +
            " P.WRITE_SEQ_IO," +
            " P.READ_NRM_HITS," +
            " P.WRITE_NRM_HITS," +
            " P.READ_SEQ_HITS," +
            " P.WRITE_SEQ_HITS," +
            " P.D2C_NRM_TRKS," +
            " P.D2C_SEQ_TRKS," +
            " P.C2D_TRKS," +
            " P.DFW_DELAY_IO," + 
            " P.RMR_IO," +
            " P.RMR_HITS," +
            " P.QUICK_WRITE_PROM," +
            " M.MODEL_NAME," +
            " SS.TYPE," +
            " SS.SERIAL_NUMBER," + 
            "DG.DA_PAIR_ID,"  +
            " DG.DISK_GROUP_NUMBER," +
            " DG.DISK_GROUP_ID," +
            " V.LSS," +
            " V.VOLUME_NUMBER " +
            "FROM " +
            "\tT_RES_STORAGE_SUBSYSTEM AS SS JOIN " +
            "\tT_RES_VENDOR AS VN ON SS.VENDOR_ID=VN.VENDOR_ID JOIN " +
            "\tT_RES_MODEL AS M ON SS.MODEL_ID=M.MODEL_ID JOIN " +
            "\tT_RES_STORAGE_VOLUME AS V ON SS.SUBSYSTEM_ID=V.SUBSYSTEM_ID JOIN " +
            "\tT_RES_STORAGE_POOL AS SP ON V.POOL_ID=SP.POOL_ID JOIN " +
                        "    T_RES_STORAGE_EXTENT AS SE ON SE.POOL_ID = SP.POOL_ID JOIN " +
            "\tT_RES_DISK_GROUP AS DG ON SE.STORAGE_EXTENT_ID = DG.STORAGE_EXTENT_ID JOIN " +
            "\tT_PRF_DSVOL AS P ON V.SVID=P.ELEMENT_ID JOIN " +
            "\tT_PRF_TIMESTAMP AS T ON P.TIME_ID=T.TIME_ID "
      
  };

  /*
   * Static methods to execute specific queries
   */
  public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
  {
    // Any sqlIndex outside 0..1 throws ArrayIndexOutOfBoundsException from the array lookup before
    // ComplexQuery runs.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
  {
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
  }

  public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
  {
    // Appended text follows the trailing space after the last join, so a clause like "WHERE
    // SS.SERIAL_NUMBER = ? ORDER BY V.VOLUME_NUMBER" needs no leading space; the text is not
    // inspected before concatenation.
    return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
  }

  public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
  {
    // Returns whatever DBResultSet ComplexQuery produces for the combined text; this class keeps
    // no reference to it.
    return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
  }
}
