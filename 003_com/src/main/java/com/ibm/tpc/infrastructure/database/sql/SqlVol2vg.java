/*
 * Holds three statements for the volume-to-volume-group link table T_RES_VOL2VG: a lookup of group
 * ids per subsystem, an unconditional delete and an orphan cleanup. Callers pick one by the public
 * index constants and run it through ComplexQuery with an optional suffix and parameter table, or
 * fetch the raw text with getQueryString.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlVol2vg {

    /**
     * Index 0 returns the VGID of each volume group whose SSID equals the one ? value.
     */
    public static int queryForVolumeGroupIDsBySubsystem = 0;
    /**
     * Index 1 deletes every link row unless concat adds a condition, e.g. concat " where SVID = ?"
     * gives "delete from T_RES_VOL2VG where SVID = ?".
     */
    public static int deleteSQL = 1;
    /**
     * Index 2 removes a link whose VGID matches no volume group or whose SVID matches no storage
     * volume with detectable=1; each left outer join leaves null there, which the where clause
     * tests.
     */
    public static int cleanUpOrphanSQL = 2;
    private static String[] sqlArray = 
        {   "select vg.VGID from "+"T_RES_SUBSYSTEM_VOLUME_GROUP vg "+"where vg.SSID = ?", 
        "delete from "+"T_RES_VOL2VG",
        "DELETE from " + "T_RES_VOL2VG WHERE (SVID, VGID) IN " + 
		"(SELECT v2vg.SVID, v2vg.VGID from t_res_vol2vg v2vg " +
		"left outer join " +
		"(select VGID from t_res_subsystem_volume_group) as vg " +
		"on v2vg.VGID = vg.VGID  " +
		"left outer join " +
		"(select SVID from t_res_storage_volume where detectable=1) as vol " +
		"on v2vg.SVID = vol.SVID  " +
		"where vg.VGID is null or vol.SVID is null) "
        };
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
    }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
    }
    /**
     * Returns the stored text unchanged so a caller can build or prepare its own statement; the
     * index must be 0, 1 or 2.
     */
    public static String getQueryString(int index) {
    	return sqlArray[index];
    }
}
