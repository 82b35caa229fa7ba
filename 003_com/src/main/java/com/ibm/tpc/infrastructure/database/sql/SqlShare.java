/*
 * Stores one query and runs it through ComplexQuery by index; the query finds the computers other
 * than a given one that hold a given resource in t_res_share and also appear as hypervisors, and
 * it returns each one's id and detectable flag.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlShare {
    /**
     * Index of the single query in sqlArray, passed as sqlIndex.
     */
    public static int mapperGetOtherHypervisorsUsingShare=0;
    /**
     * The first placeholder is matched to s.resource_id and the second is the computer id to leave
     * out; because the text ends with a space, a sqlConcat such as "and h.detectable = 1" joins
     * cleanly.
     */
    private static String[] sqlArray = new String[]{
        "select s.computer_id, h.detectable "
        +"from t_res_share s, t_res_hypervisor h "
        +"where s.resource_id = ? "
        +"  and s.computer_id <> ? "
        +"  and s.computer_id = h.hypervisor_id "};
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException { return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex],params); }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException { return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex],params); }
    public static int sqlUpdate(DBConnection con, int sqlIndex, String sqlConcat, Hashtable params) throws SQLException { return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex]+sqlConcat,params); }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String sqlConcat, Hashtable params) throws SQLException { return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex]+sqlConcat,params); }


}
