/*
 * Keeps three logical-disk statements addressed by the public index constants: two reads that link
 * disks, shares and hypervisors, and one update that releases a disk's use. Callers pass a
 * constant as sqlIndex, and the method either runs the statement or appends a suffix first, then
 * runs it through ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

public class SqlLogicalDisk {


	/**
	 * Each value is a position in sqlArray, so entries must stay in this order.
	 */
	public static final int mapperGetRelatedHypervisorIDs = 0;
	public static final int mapperGetLogicalDisksRelatedToHypervisor = 1;
	public static final int mapperDecrementLogicalDiskUseCount = 2;

	/**
	 * The entries are: distinct computer_id and detectable pairs for the disk uid; disks shared to
	 * the given computer; and an update that binds hypervisor_id, then logical_disk_id. SET reads
	 * the old use_count, so 3 becomes 2 with detectable 1, 1 becomes 0 with detectable 0, and 0
	 * stays 0 with detectable 0. A null use_count matches no CASE branch, so both columns become
	 * null.
	 */
	private static String[] sqlArray = new String[]{
		"select s.computer_id, h.detectable " +
		"from t_res_logical_disk ld, t_res_share s, t_res_hypervisor h " +
		"where ld.uid = ? " +
		"  and ld.logical_disk_id = s.resource_id " +
		"  and s.computer_id = h.hypervisor_id " +
		"group by s.computer_id, h.detectable ", 
		"select ld.logical_disk_id, ld.use_count, ld.hypervisor_id " +
		"from t_res_logical_disk ld " +
		"where ld.logical_disk_id in  " +
		" (select s.resource_id   " +
		" from t_res_share s   " +
		" where s.computer_id = ? and s.resource_type = 11) ", 
		"update t_res_logical_disk set hypervisor_id = ?,     " +
		"use_count =          " +
		"case when use_count >= 1 then (use_count - 1) else         " +
		"case when use_count < 1 then 0 end         " +
		"end,     " +
		"detectable =         " +
		"case when use_count <= 1 then 0 else         " +
		"case when use_count > 1 then 1 end         " +
		"end " +
		"where logical_disk_id = ? "	
	};
	
	public static int sqlUpdate(DBConnection con,int sqlIndex,Hashtable params) throws java.sql.SQLException{
		return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex],params);
	}
	
	public static DBResultSet sqlQuery(DBConnection con,int sqlIndex,Hashtable params) throws java.sql.SQLException{
		return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex],params);
	}
	
	/**
	 * The text is added straight after the statement, so " and ld.use_count > 0" needs its leading
	 * space, and any placeholders it adds must be covered by params.
	 */
	public static int sqlUpdate(DBConnection con,int sqlIndex,String concat,Hashtable params) throws java.sql.SQLException{
		return ComplexQuery.sqlUpdate(con,sqlArray[sqlIndex] + concat,params);
	}
	
	public static DBResultSet sqlQuery(DBConnection con,int sqlIndex,String concat,Hashtable params) throws java.sql.SQLException{
		return ComplexQuery.sqlQuery(con,sqlArray[sqlIndex] + concat,params);
	}


}
