/*
 * Keeps per-disk history rows in t_stat_disk_hist, using SQL held in sqlArray and addressed by the
 * public index constants. One statement inserts a "most recent" row built from
 * t_res_physical_volume. Another moves a disk's "most recent" rows to the daily type, and two more
 * rewrite capacity and free space on the newest "most recent" row. Each statement takes its values
 * through placeholders passed to ComplexQuery as params.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

@SuppressWarnings("rawtypes")
public class SqlDiskHist {

    /**
     * These four indexes must match the order of the strings in sqlArray; inserting a statement
     * shifts every later index.
     */
    public static int fillDiskHist                    = 0;
    public static int changeStatisticTypeToDailyHist  = 1;
    public static int calculateAndUpdateFreeSpace     = 2;
    public static int updateCapacityAndFreeSpace      = 3;

    /**
     * Quoted literals '3' and '0' inlined into the SQL as statistic_type values, so the same type
     * values appear in every statement.
     */
    private static final String MOST_RECENT = "'" + Integer.toString(3) + "'";    
    private static final String DAILY_HIST = "'" + Integer.toString(0) + "'";
    
    /**
     * Index 0 binds the volume id and fills counters with -1, temperature with -274, capacity with
     * 0 when null. Free space is 0 for volumes listed in t_res_vmware_vmdisk, else capacity minus
     * summed chunk sizes, e.g. 100 - (30 + 20) = 50. Index 2 recomputes free space the same way,
     * skipping null chunk sizes, on the row with the latest statistic_time among the disk's
     * most-recent rows. Index 3 binds capacity, free space, then disk id.
     */
    private static String[] sqlArray = 
    {
        // Insert a most recent hist record for the given disk with initial values
        "insert into t_stat_disk_hist " +

          "(disk_id," + 
          " statistic_time," + 
          " statistic_type," +
          " primary_defects, grown_defects," +
          " recovrd_wrt_errs, unrecovrd_wrt_errs, bytes_written," +
          " recovrd_rd_errs, unrecovrd_rd_errs, bytes_read," +
          " recovrd_vfy_errs, unrecovrd_vfy_errs, non_medium_errs," +
          " capacity, free_space, temperature) " +

        "select pv.physical_volume_id, pv.update_timestamp, " + 
          MOST_RECENT + ", " +
          "-1" + ", " + "-1" + ", " + 
          "-1" + ", " + "-1" + ", " + 
          "-1.0" + ", " +
          "-1" + ", " + "-1" + ", " + 
          "-1.0" + ", " +
          "-1" + ", " + "-1" + ", " + 
          "-1" + ", " +
          "CASE WHEN pv.capacity IS NULL THEN 0 ELSE pv.capacity END, " +
          "CASE WHEN pv.physical_volume_id in " +
            "(select vd.physical_volume_id from t_res_vmware_vmdisk vd) THEN 0 " +
          "ELSE pv.capacity - coalesce((select sum(ch.chunk_size) from t_res_chunk ch " +
            "where ch.disk_id = pv.physical_volume_id), 0) END, " +
          "-274" + " " +
          "from t_res_physical_volume pv " +
          "where pv.physical_volume_id = ?",

        // Set statistic_type to daily_hist for given disk
        "update t_stat_disk_hist set statistic_type = " + DAILY_HIST + " " +
          "where statistic_type = " + MOST_RECENT + " " +
          "and disk_id = ?",

        // Calculate free space and update the most recent hist disk record
        "update t_stat_disk_hist hist set free_space = hist.capacity - coalesce((select sum(ch.chunk_size) from t_res_chunk ch " +
          "where ch.disk_id = hist.disk_id and ch.chunk_size is not null), 0) " +
          "where hist.statistic_type = " + MOST_RECENT + " " +
          "and hist.statistic_time = (select max(sub.statistic_time) from t_stat_disk_hist sub " +
          "where sub.statistic_type = " + MOST_RECENT + " and sub.disk_id = hist.disk_id) " +
          "and hist.disk_id = ?",

        // Update capacity and free space in the most recent hist disk record
        "update t_stat_disk_hist hist set capacity = ?, free_space = ? " +
          "where hist.statistic_type = " + MOST_RECENT + " " +
          "and hist.statistic_time = (select max(sub.statistic_time) from t_stat_disk_hist sub " +
          "where sub.statistic_type = " + MOST_RECENT + " and sub.disk_id = hist.disk_id) " +
          "and hist.disk_id = ?"

    };

    /**
     * Runs the statement at sqlIndex as stored, e.g. fillDiskHist with the disk id as its single
     * parameter.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) 
                throws SQLException {

        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);

    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
                throws SQLException {

        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);

    }

    /**
     * Appends concat to the stored statement before running it, so extra where clauses must start
     * with " and".
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) 
                throws SQLException {

        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);

    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
                throws SQLException {

        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);

    }
    
}
