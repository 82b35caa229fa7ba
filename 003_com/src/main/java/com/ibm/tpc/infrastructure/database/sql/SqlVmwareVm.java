/*
 * Carries hypervisor detectability down to virtual machines with one stored UPDATE, selected by
 * index and run through ComplexQuery with an optional suffix and parameter table.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlVmwareVm {
    /**
     * Index of the UPDATE in sqlArray; the statement has no ? placeholder, so it takes no value
     * from params.
     */
    public static final int propagateDetectableFromHypervior2VM = 0;
    /**
     * Every VM row whose hypervisor_id names a hypervisor with detectable=0 is set to
     * detectable=0; the statement never sets detectable to 1, so VMs of a detectable hypervisor
     * keep their current value.
     */
    private static String[] sqlArray = {
        "update t_res_vmware_vm set detectable=0 where hypervisor_id in ("+
        "select hypervisor_id from t_res_hypervisor where detectable=0)"
    };
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }
    /**
     * A suffix follows the closing parenthesis, so " and detectable=1" would limit the update to
     * VMs still marked detectable.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
    }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
    }
}
