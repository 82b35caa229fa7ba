/*
 * Rolls up one cluster, identified by the cluster id in id. copyLocalValues deletes the cluster's
 * local rows (tpc_server_id -1) in t_res_ru_cluster, re-reads disk and file system totals summed
 * over the cluster's member computers, and inserts one row per result through TRUCluster.
 * processLatest resolves clusters that appear under several server ids, so that usually a single
 * row per cluster name and domain keeps LATEST 'Y'. Rows are matched on cluster name plus domain
 * name, not on the numeric id. markClusterMissing is static and either deletes a local cluster row
 * or marks it undetectable, depending on the shared delete-missing setting.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUCluster;
import com.syrerio.itsrm.repository.RUTable;
import com.syrerio.itsrm.repository.TRUCluster;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

public class RUProcessingInfoCluster extends RULatestPostProcessingInfo
{
	/**
	 * One processor shared by all cluster instances and returned by getProcessor.
	 */
	private static RULatestPostProcessor clusterProcessor = 
		new RULatestPostProcessor(); 
	/**
	 * Cluster id, matched against t_res_cluster.cluster_id and t_group.group_id, and written
	 * straight into the SQL text.
	 */
	int id;

	public RUProcessingInfoCluster()
	{
	}

	public RUProcessingInfoCluster( int i )
	{
		id = i;
	}
	
	/**
	 * Deletes the cluster's local rows and commits, then reads fresh aggregates and inserts them
	 * through TRUCluster. Result 8 means the delete or the select failed; 4 means at least one insert failed.
	 */
	public void copyLocalValues(DBConnection dbc) throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUProcessingInfoCluster.class.getName(), 
				"RUProcessingInfoCluster", "copyLocalValues");

		// Taken once before any work, so every row inserted in this call carries the same
		// ru_probe_time.
		Timestamp ruProbeTime = 
			new Timestamp(Calendar.getInstance().getTimeInMillis());
		
		String removeSql = getRemoveSql();
		
		boolean completed = false; /* When you return, let all listeners know...*/
		
		DBPreparedStatement stmt = null;
		try
		{
			stmt = dbc.prepareStatement(removeSql);
			stmt.executeUpdate();
			// The delete is committed on its own before the select runs. If a later step fails,
			// the cluster is left with no local row until the next copy.
			dbc.commit();
			completed = true;	
		}
		catch (SQLException e)
		{
			e.printStackTrace(MessageLog.getThreadLog());
		}
		finally
		{
			try
			{
				if (stmt != null) 
				{
					stmt.close();
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace(MessageLog.getThreadLog());
			}
			// completed is cleared again before the select, so a failed select also reports 8;
			// the insert loop still runs with whatever rows were read.
			if (!completed)
			{
				updateResult(8);
			}
		}
		// After a failed delete the select and inserts are skipped; the result is already 8.
		if (!completed)
		{
			return;
		}
		
		String selectSql = getSelectSql();
		Vector clusters = new Vector();
		
		// Scratch variables reused for every column of every row.
		String s = null; long l; Timestamp t; short sh;
		completed = false;
		try
		{
			stmt = dbc.prepareStatement(selectSql);
			DBResultSet rs = stmt.executeQuery();
			while (rs.next())
			{				
				RUCluster c = new RUCluster();
				// -1 marks locally collected rows; the delete and missing-cluster SQL filter on
				// the same value.
				c.setTpc_server_id(-1);
				
				// getLong returns 0 for SQL NULL, so a sum over computers with no matching
				// left-joined rows is stored as 0.
				l = rs.getLong("total_capacity");
				c.setTotal_capacity(l);
				
				l = rs.getLong("total_unallocated_space");
				c.setTotal_unallocated_space(l);

			    l = rs.getLong("disk_owned_capacity");
			    c.setDisk_owned_capacity(l);
			    
				l = rs.getLong("disk_owned_unalloc_cap");
				c.setDisk_owned_unalloc_cap(l);
				
				s = rs.getString("ip_address");
				c.setIp_address(s);
				
				s = rs.getString("cluster_name");
				c.setCluster_name(s);
				
				s = rs.getString("domain_name");
				c.setDomain_name(s);
				
				sh = rs.getShort("cluster_type");
				c.setCluster_type(sh);
				
				// last_modified is read as a number and passed to Timestamp as milliseconds since
				// the epoch.
				l = rs.getLong("last_modified");
				t = new Timestamp(l);
				c.setEntity_probe_time(t);
				
				c.setRu_probe_time(ruProbeTime);
				
				l = rs.getLong("other_attached_capacity");
				c.setOther_attached_capacity(l);

				l = rs.getLong("other_attached_unalloc");
				c.setOther_attached_unalloc(l);

				l = rs.getLong("fc_attached_capacity");
				c.setFc_attached_capacity(l);
				
				l = rs.getLong("fc_attached_unalloc");
				c.setFc_attached_unalloc(l);

				l = rs.getLong("fs_capacity");
				c.setFs_capacity(l);
				
				l = rs.getLong("fs_used_space");
				c.setFs_used_space(l);
				
				l = rs.getLong("fs_free_space");
				c.setFs_free_space(l);
				
				clusters.add(c);
			}
			completed = true;
		}
		catch (SQLException e)
		{
			e.printStackTrace(MessageLog.getThreadLog());
		}
		finally
		{
			try
			{
				if (stmt != null) 
				{
					stmt.close();
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace(MessageLog.getThreadLog());
			}
			if (!completed)
			{
				updateResult(8);
			}
		}
		
		// Inserts go through the connection TRUCluster holds, not through dbc, so they are outside
		// dbc's transaction; that connection is handed back to the pool after the loop.
		TRUCluster truc = new TRUCluster();
		Object o;
		// rc stays 0 unless an insert returns false, which sets it to 4. Later inserts still run,
		// and an empty result leaves rc 0.
		int rc = 0;
		for (int j = 0; j < clusters.size(); j++)
		{
			o = clusters.elementAt(j);
			if (!truc.insert(o))
			{
				rc = 4;
			}
		}
		
		RUTable.closePooledConnection(truc.getPooledConnection());
		
		updateResult(rc);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUProcessingInfoCluster.class.getName(), 
				"RUProcessingInfoCluster");
	}
	
	/**
	 * Runs three updates in a fixed order and commits only after all three succeed; any SQL
	 * failure sets result 8. For example, take rows for cluster A/d from server -1 (entity time
	 * 10:00, ru time 12:00), server 5 (10:00, 11:00) and server 7 (09:00). The first update sets
	 * all three to N, the second sets -1 and 5 to Y, and the third sets 5 back to N. Clusters with
	 * a single row are never touched.
	 */
	public void processLatest(DBConnection dbc) throws SQLException
	{
		DBPreparedStatement stmt = null;
		boolean completed = false;
		// Look for duplicates and fix them...
		
		String s1 = getResetToNSql();
		String s2 = getLatestToYSql();
		// The tiebreak relies on the Y flags set by the previous update, so the three statements
		// must stay in this order.
		String s3 = getTiebreakLosersToN();
		
		try
		{
			// Each statement is closed before the next is prepared; the finally block closes only
			// the last one.
			stmt = dbc.prepareStatement(s1);
			stmt.executeUpdate();
			stmt.close();
			stmt = dbc.prepareStatement(s2);
			stmt.executeUpdate();
			stmt.close();
			stmt = dbc.prepareStatement(s3);
			stmt.executeUpdate();
			dbc.commit();	
			completed = true;
		}
		catch (SQLException e)
		{
			e.printStackTrace(MessageLog.getThreadLog());
		}
		finally
		{
			try
			{
				if (stmt != null) 
				{
					stmt.close();
				}
			}
			catch (SQLException e)
			{
				e.printStackTrace(MessageLog.getThreadLog());
			}
			if (!completed)
			{
				updateResult(8);
			}
		}				
	}	
	
	/**
	 * Deletes local rows whose name and domain match the cluster with this id in t_res_cluster.
	 */
	private String getRemoveSql()
	{
		String s = 
			" delete from t_res_ru_cluster " +
			"where tpc_server_id = -1 and " +
			"(cluster_name, domain_name) " +
			"in ( select cluster_name, domain_name from t_res_cluster " +
			"where cluster_id = " + id + ")";
		return s;
	}
	
	/**
	 * Sums capacity and free space over the computers (res_type 1) in the group of type 99 whose
	 * id is this cluster's id, giving one row per group. SCSI, FC and file system figures are
	 * left-joined, so a computer without them still counts toward the computer totals.
	 */
	private String getSelectSql()
	{
		
		String s = 
			"select distinct g.group_id, " +
			"sum(c.disk_capacity) as total_capacity, " +
			"sum(c.disk_free_space) as total_unallocated_space, " +
			"sum(c.owned_disk_cap) as disk_owned_capacity, " +
			"sum(c.owned_disk_free_sp) as disk_owned_unalloc_cap, " +
			"cl.ip_address, cl.cluster_name, cl.domain_name, " +
			"cl.cluster_type, g.last_modified, " +
			"sum(sd.capacity) other_attached_capacity, " +
			"sum(sd.freespace) other_attached_unalloc, " +
			"sum(fd.capacity) fc_attached_capacity, " +
			"sum(fd.freespace) fc_attached_unalloc, " +
			"sum(fs.fs_capacity) fs_capacity, " +
			"sum(fs.fs_free_space) fs_free_space, " +
			"sum(fs.fs_used_space) fs_used_space " +
			"from t_group g join t_res_cluster cl " +
			"on g.group_id = cl.cluster_id,  t_stat_computer c, " +
			"t_view_group2res gr left join t_view_comp_SCSI_disksum sd " +
			"on  gr.resource_id=sd.computer_id " +
			"left join t_view_comp_FC_disksum fd " +
			"  on  gr.resource_id=fd.computer_id " +
			"left join t_view_computer_attrs fs on gr.resource_id=fs.computer_id " +
			"where c.computer_id = gr.resource_id " +
			"and gr.group_id = g.group_id  " +
			"and g.group_type = 99 " +
			"and (gr.res_type in ( 1 )) " +
			" and cl.cluster_id = " + id +
			" group by  g.name, g.group_id, " +
			"cl.ip_address, cl.cluster_name, cl.domain_name, cl.cluster_type, g.last_modified " +
			"order by cl.cluster_name, cl.domain_name"  ;
		return s;
		
	}
	
	/**
	 * Every row whose name and domain occur more than once across the whole table, under any
	 * server id, is reset to N.
	 */
	private String getResetToNSql()
	{
		String s =
		"update T_RES_RU_CLUSTER "  +
		"set LATEST = 'N' " +

		"where  (T_RES_RU_CLUSTER.CLUSTER_NAME, T_RES_RU_CLUSTER.DOMAIN_NAME, T_RES_RU_CLUSTER.TPC_SERVER_ID) " +

		"in "  +
		"( select T_RES_RU_CLUSTER.CLUSTER_NAME, T_RES_RU_CLUSTER.DOMAIN_NAME, T_RES_RU_CLUSTER.TPC_SERVER_ID  " +

		"from T_RES_RU_CLUSTER, "  +

		"(select  tmp.CLUSTER_NAME, tmp.DOMAIN_NAME, count(*)" +
		" from T_RES_RU_CLUSTER as tmp" +
		" group by tmp.CLUSTER_NAME, tmp.DOMAIN_NAME" +
		" having count(*) >1)" +

		" as dupGroups" +

		" where  T_RES_RU_CLUSTER.CLUSTER_NAME || '+' || T_RES_RU_CLUSTER.DOMAIN_NAME in dupGroups.CLUSTER_NAME || '+' || dupGroups.DOMAIN_NAME)";
		return s;
	}

	/**
	 * Within each duplicated name and domain, rows whose entity probe time equals the group's
	 * maximum become Y. Equal maxima leave several Y rows.
	 */
	private String getLatestToYSql()
	{


	String s =
		"update T_RES_RU_CLUSTER" +
		" set LATEST = 'Y'" +
		" where (" +
		"   T_RES_RU_CLUSTER.CLUSTER_NAME, T_RES_RU_CLUSTER.DOMAIN_NAME , T_RES_RU_CLUSTER.TPC_SERVER_ID " +
		" )" +

		" in " +

		" ( select" +
		"   T_RES_RU_CLUSTER.CLUSTER_NAME, T_RES_RU_CLUSTER.DOMAIN_NAME , T_RES_RU_CLUSTER.TPC_SERVER_ID" +

		" from" +
		" T_RES_RU_CLUSTER," +
		" (select " +
		" tmp.CLUSTER_NAME, tmp.DOMAIN_NAME , max( ENTITY_PROBE_TIME ) as maxEntityProbeTime , count(*)" +
		" from" +
		" T_RES_RU_CLUSTER as tmp" +
		" group by" +
		" tmp.CLUSTER_NAME, tmp.DOMAIN_NAME " +
		" having count(*) >1) as maxEntityProbeTimePerNonUniqueId" +

		" where  T_RES_RU_CLUSTER.CLUSTER_NAME || '+' || T_RES_RU_CLUSTER.DOMAIN_NAME" +
		" in" +
		" maxEntityProbeTimePerNonUniqueId.CLUSTER_NAME || '+' ||" +
		"  maxEntityProbeTimePerNonUniqueId.DOMAIN_NAME" +

		" and T_RES_RU_CLUSTER  . ENTITY_PROBE_TIME =maxEntityProbeTimePerNonUniqueId.maxEntityProbeTime)";


	return s;
	}

	/**
	 * Within groups that still have more than one Y row, Y rows whose ru probe time is below the
	 * group's maximum among Y rows go back to N. Rows tied on both times all stay Y.
	 */
	private String getTiebreakLosersToN()
	{
	String s =
		" update T_RES_RU_CLUSTER " +
		" set LATEST = 'N' " +
		" where (  " +
		"T_RES_RU_CLUSTER.CLUSTER_NAME, T_RES_RU_CLUSTER.DOMAIN_NAME, T_RES_RU_CLUSTER.TPC_SERVER_ID" +
		"  ) in " +

		" (  " +

		"select  " +
		"T_RES_RU_CLUSTER.CLUSTER_NAME, T_RES_RU_CLUSTER.DOMAIN_NAME, T_RES_RU_CLUSTER.TPC_SERVER_ID" +
		"  from " +
		"T_RES_RU_CLUSTER , ( " +
		" select  tmp.CLUSTER_NAME, tmp.DOMAIN_NAME , max( RU_PROBE_TIME ) maxRuProbeTime  from " +
		" T_RES_RU_CLUSTER as tmp where " +
		"LATEST = 'Y' " +
		"group by  tmp.CLUSTER_NAME, tmp.DOMAIN_NAME  " +
		"having count(*) > 1  )" +
		"  as maxRuProbeTimePerNonUniqueId " +

		" where LATEST = 'Y' " +

		" and  T_RES_RU_CLUSTER.CLUSTER_NAME || '+' || T_RES_RU_CLUSTER.DOMAIN_NAME " +
		" in" +
		"  maxRuProbeTimePerNonUniqueId.CLUSTER_NAME || '+' || maxRuProbeTimePerNonUniqueId.DOMAIN_NAME " +
		" and " +
		" T_RES_RU_CLUSTER ." +
		"RU_PROBE_TIME not in " +
		" maxRuProbeTimePerNonUniqueId.maxRuProbeTime  )";
	return s;


	}
	
	protected RULatestPostProcessor getProcessor()
	{
		return clusterProcessor;
	}


	private static final String PROCESS_MISSING_CLUSTERS_TABLE="t_res_ru_cluster";

	/**
	 * Keeps the local row but sets detectable to 0 instead of deleting it.
	 */
	private static final String SET_CLUSTER_AS_MISSING_SQL =
        "update t_res_ru_cluster set detectable = 0 where tpc_server_id = -1 and CLUSTER_NAME = ? " +
        "and DOMAIN_NAME = ?";
	
	private static final String DELETE_CLUSTER_SQL =
		"delete from t_res_ru_cluster where tpc_server_id = -1 and CLUSTER_NAME = ? " +
        "and DOMAIN_NAME = ?";

    public String getMissingProceesorTableName()
    {
        return PROCESS_MISSING_CLUSTERS_TABLE;
    }

    /**
     * Works on its own pooled connection from the data source and closes it before returning; no
     * commit is issued here.
     */
    public static void markClusterMissing(String clusterName, String domainName)
	{
		DBPreparedStatement stmt = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = null;
		// The shared setting chooses between deleting the row and flagging it undetectable.
		boolean deleting = RULatestPostProcessingInfo.shouldDeleteMissing();
		try
		{
			dbc = (DBConnection)ds.getPooledConnection();
			if (deleting)
			{
				stmt = dbc.prepareStatement(DELETE_CLUSTER_SQL);
			}
			else
			{
				stmt = dbc.prepareStatement(SET_CLUSTER_AS_MISSING_SQL);
			}
			stmt.setString(1, clusterName);
			stmt.setString(2, domainName);
			stmt.executeUpdate();
			// Only after a delete are the latest flags recomputed, since the removed row may have
			// been the Y row of a duplicated cluster. A new instance with the default id is used
			// for the call.
			if (deleting)
			{
				RUProcessingInfoCluster dummy = new RUProcessingInfoCluster();
				dummy.updateLatest();
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace(MessageLog.getThreadLog());
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (SQLException ignore)
			{
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
			try
			{
				// Statement and connection are closed separately, so a failure closing one still
				// lets the other close.
				if (dbc != null) dbc.close();
			}
			catch (SQLException ignore)
			{
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}
	}
}
