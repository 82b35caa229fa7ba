package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlChunk {

    /**
     * These constants are positions in sqlArray. Each must equal the index of its statement, so
     * reordering, inserting or removing entries means renumbering them to match.
     */
    public static final int mapperGetExpiredChunks = 0;
    public static final int mapperDeleteExpiredChunks = 1;

	/**
	 * Both statements take three positional parameters in the same order: computer_id, then
	 * hypervisor_id, then the update_timestamp cutoff. The params table must supply them in that
	 * sequence.
	 */
	private static String[] sqlArray = {
		/*
		 * - select c.collection_id from t_res_chunk c where 
		 *  	(c.logical_disk_id in 
		 * 	 		(select ld.logical_disk_id 
		 * 			 from t_res_logical_disk ld 
		 * 			 where ld.logical_disk_id in 
		 * 				(select s.resource_id 
		 * 				 from t_res_share s 
		 * 				 where s.computer_id = ? and s.resource_type = 11) 
		 * 			   and ld.detectable = 0) 
		 * 			   or c.disk_id in 
		 * 				(select pv.physical_volume_id  	 
		 * 				 from t_res_physical_volume pv 
		 * 				 where pv.physical_volume_id in 
		 * 					(select da.device_id 
		 * 					 from t_res_dev_access da 
		 * 					 where da.hypervisor_id = ?) 
		 * 				   and pv.detectable = 0)) 
		 * 							and c.update_timestamp < ? 
		 */
		 "select c.collection_id from t_res_chunk c where "+
		 	"(c.logical_disk_id in "+
		 		"   (select ld.logical_disk_id "+
		 		 "    from t_res_logical_disk ld "+
		 		 "    where ld.logical_disk_id in "+
		 			"       (select s.resource_id "+
		 			 "        from t_res_share s "+
		 			 "        where s.computer_id = ? and s.resource_type = 11) "+
		 			   "      and ld.detectable = 0) "+
		 				  "   or c.disk_id in "+
		 					"   (select pv.physical_volume_id  \t "+
		 					 "from t_res_physical_volume pv "+
		 					 "    where pv.physical_volume_id in "+
		 						"       (select da.device_id "+
		 						 "        from t_res_dev_access da "+
		 						 "        where da.hypervisor_id = ?) "+
		 					   "      and pv.detectable = 0)) "+
		 				"   and c.update_timestamp < ? ",

		/*
		 * - delete from t_res_chunk c where c.collection_id in
		 * 		(select c2.collection_id 
		 * 		 from t_res_chunk c2 
		 * 		 where c2.logical_disk_id in 
		 * 			(select ld.logical_disk_id 
		 * 			 from t_res_logical_disk ld 
		 * 			 where ld.logical_disk_id in 
		 * 				(select s.resource_id 
		 * 				 from t_res_share s 
		 * 				 where s.computer_id = ? and s.resource_type = 11) 
		 * 			   	and ld.detectable = 0) 
		 * 			   	or c2.disk_id in 
		 * 				(select pv.physical_volume_id  	 
		 * 				 from t_res_physical_volume pv 
		 * 				 where pv.physical_volume_id in 
		 * 					(select da.device_id 
		 * 					 from t_res_dev_access da 
		 * 					 where da.hypervisor_id = ?) 
		 * 				   and pv.detectable = 0))
		 * 			and c.update_timestamp < ? 
		 */
		 "delete from t_res_chunk c where c.collection_id in "+
		 	"   (select c2.collection_id "+
		 	 "    from t_res_chunk c2 "+
		 	 "    where c2.logical_disk_id in "+
		 		"       (select ld.logical_disk_id "+
		 		 "        from t_res_logical_disk ld "+
		 		 "        where ld.logical_disk_id in "+
		 			"           (select s.resource_id "+ 
		 			 "            from t_res_share s "+
		 			 "            where s.computer_id = ? and s.resource_type = 11) "+
		 			   	"          and ld.detectable = 0) "+
		 			   	"       or c2.disk_id in "+
		 				"       (select pv.physical_volume_id  \t "+
		 				 "    from t_res_physical_volume pv "+ 
		 				 "        where pv.physical_volume_id in "+
		 					"           (select da.device_id "+
		 					 "            from t_res_dev_access da "+
		 					 "            where da.hypervisor_id = ?) "+
		 				   	  "          and pv.detectable = 0)) "+
		 			"   and c.update_timestamp < ? " 

	};

	/**
	 * sqlIndex must be one of the mapper constants above; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * The concat text is appended directly after the closing "? " of the stored statement, so it
	 * should begin with a space or an operator that continues the WHERE clause.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}

}
