/*
 * Keeps one SQL statement that lists the clusters of the type marked VM_WARE that have no rows in
 * t_stat_computer. It runs that statement, or text built on it, through ComplexQuery by index.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlCluster {

	/**
	 * Index of the empty cluster query in sqlArray.
	 */
	public static int getEmptyVMWareClustersQuery = 0;


	/**
	 * The left outer join leaves comp.cluster_id null only for clusters with no computer rows, and
	 * group by returns each such cluster once; the text has no placeholders and ends in a space.
	 */
	private static String[] sqlArray = 
	{"select cluster.cluster_id from t_res_cluster cluster left outer join t_stat_computer comp on " +
	"cluster.cluster_id = comp.cluster_id where comp.cluster_id is null   and cluster.cluster_type = 52 group by cluster.cluster_id "  /* VM_WARE Clusters */
	};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
	throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
	throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
	throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
	throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}


}
