package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlChunkCllctn {

    /**
     * This constant is the index of the only statement in sqlArray; it must stay 0 unless the
     * array is reordered or extended.
     */
    public static final int mapperDeleteExpiredChunkCollections = 0;

	/**
	 * The subquery selects collection_id values through the same share and device-access paths
	 * used for t_res_chunk, so both tables are cleaned by the same rules. The three parameters
	 * bind in this order: computer_id, hypervisor_id, then the timestamp cutoff.
	 */
	private static String[] sqlArray = {
		/*
		 * - delete from t_res_chunk_cllctn cc where cc.collection_id in
		 * 		(select c.collection_id 
		 * 		 from t_res_chunk c 
		 * 		 where c.logical_disk_id in 
		 * 			(select ld.logical_disk_id 
		 * 			 from t_res_logical_disk ld 
		 * 			 where ld.logical_disk_id in 
		 * 				(select s.resource_id 
		 * 				 from t_res_share s 
		 * 				 where s.computer_id = ? and s.resource_type = 11) 
		 * 			   and ld.detectable = 0) 
		 * 			or c.disk_id in 
		 * 			(select pv.physical_volume_id  	 
		 * 			 from t_res_physical_volume pv 
		 * 			 where pv.physical_volume_id in 
		 * 				(select da.device_id 
		 * 				 from t_res_dev_access da 
		 * 				 where da.hypervisor_id = ?) 
		 * 			   and pv.detectable = 0))  
		 * 		and cc.update_timestamp < ? 
		 */
		 "delete from t_res_chunk_cllctn cc where cc.collection_id in "+
		 	"   (select c.collection_id "+
		 	 "    from t_res_chunk c "+
		 	 "    where c.logical_disk_id in "+
		 		"       (select ld.logical_disk_id "+
		 		 "        from t_res_logical_disk ld "+
		 		 "        where ld.logical_disk_id in "+
		 			"           (select s.resource_id "+
		 			 "            from t_res_share s "+
		 			 "            where s.computer_id = ? and s.resource_type = 11) "+
		 			   "          and ld.detectable = 0) "+
		 			"       or c.disk_id in "+
		 			"       (select pv.physical_volume_id  \t "+
		 			 "    from t_res_physical_volume pv "+
		 			 "        where pv.physical_volume_id in "+
		 				"           (select da.device_id "+
		 				 "            from t_res_dev_access da "+
		 				 "            where da.hypervisor_id = ?) "+
		 			   "          and pv.detectable = 0))  "+
		 		" and cc.update_timestamp < ? "

	};

	/**
	 * Only index 0 is valid; any other sqlIndex throws ArrayIndexOutOfBoundsException.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * The suffix follows the trailing "? " of the statement with no separator added, so it must
	 * itself form a valid continuation of the WHERE clause.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

}
