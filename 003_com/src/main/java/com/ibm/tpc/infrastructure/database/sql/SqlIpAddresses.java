/*
 * Exposes the indexed SQL for t_res_ip_addresses and two network-name type codes read from
 * DBConstants. The static helpers pass a chosen statement and a Hashtable to ComplexQuery,
 * optionally with a dbtyp suffix.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlIpAddresses { 

    /**
     * Both constants are computed once, during class initialization, by looking up a key under
     * "IP_Address_Type" and parsing the result with Short.parseShort; text that is not a valid
     * short throws NumberFormatException, which surfaces as ExceptionInInitializerError on first
     * use of the class.
     */
    public static final short PRIMARY_NETWORKNAME = Short.parseShort(DBConstants.getValueFromKey("IP_Address_Type", "CRG Primary Network Name"));
    public static final short NON_PRIMARY_NETWORKNAME = Short.parseShort(DBConstants.getValueFromKey("IP_Address_Type", "CRG Non-Primary Network Name"));
    
	/*
	 * Selects IP address groups from the t_res_ip_addresses table.
	 * Takes in the object id.
	 */
	public static final int SELECT_COMPUTER_IP = 0;
	
	/**
	 * Entry 0, named by SELECT_COMPUTER_IP, returns ip_address, network_name and object_type rows
	 * for one object_id bound to the single placeholder, sorted by object_type.
	 */
	private static String[] sqlArray= {
		"select ip_address, network_name, object_type from t_res_ip_addresses where object_id = ? order by object_type",
	};
	
public static int sqlUpdate (DBConnection con, int sql, Hashtable hash) throws SQLException
{ 
  return (ComplexQuery.sqlUpdate(con, sqlArray[sql], hash)); 
}
public static DBResultSet sqlQuery (DBConnection con, int sql, Hashtable hash) throws SQLException 
{ 
  return (ComplexQuery.sqlQuery(con, sqlArray[sql], hash)); 
}
/**
 * dbtyp is joined straight onto the statement, so for entry 0 it lands right after "order by
 * object_type".
 */
public static int sqlUpdate (DBConnection con, int sql, String dbtyp, Hashtable hash) throws SQLException 
{ 
  return (ComplexQuery.sqlUpdate(con, sqlArray[sql] + dbtyp, hash)); 
}
public static DBResultSet sqlQuery (DBConnection con, int sql, String dbtyp, Hashtable hash) throws SQLException 
{ 
  return (ComplexQuery.sqlQuery(con, sqlArray[sql] + dbtyp, hash)); 
}
}
