package com.syrerio.itsrm.TStorm.cluster.common;

import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * Static helpers shared by cluster probes.
 */
public class ClusterUtil {
	
	public static final String CLASS_NAME = ClusterUtil.class.getName();

	public static String getQualifedClusterName( Cluster cluster ) {
		String qualifedClusterName = cluster.clusterName;
		// Cluster type 22 names are qualified with the domain name
		if( cluster.cluster_type == 22 ) {
			qualifedClusterName = cluster.clusterName + "-" + cluster.domain_name;
		}
		return qualifedClusterName;
	}
	
	/**
	 Updates the computerID for the volgroup objects that belong to a crgroup
	 @param computerID is the computerID to be set 
	 @param volumeGroups containing the crg
	 <br>
	 */
	public static void updateVolGroupCID(int computerID, VolGroup volumeGroups)
	{
		// Sets vgComputerID on every node of the vgNext chain; a null head does nothing.
		VolGroup tmpVolGroup = volumeGroups;

		//  Step through the list of volume groups...
		while (tmpVolGroup != null)
		{
			tmpVolGroup.vgComputerID = computerID;
			tmpVolGroup = tmpVolGroup.vgNext;
		}
	}
	
	/**
	 This method sets the removed time on Storage bound to CRGs that are not
	 currently in the cluster.
	 <br>
	 @param probeTime TImeStamp of the current probe
	 @param crgsCurrentlyInCluster  int[] of CRGs currently in the Cluster
	 @param clusterID  current Cluster being probed
	 @param dbc  database connection
	 *
	 @throws SQLException
	 */

	public static void expireCRGStorage(long probeTime, int[] crgsCurrentlyInCluster, int clusterID, Connection dbc) throws SQLException {
		final String method = "expireCRGStorage";
		Statement stmt = null;
		ResultSet resultSet = null;	
		StringBuffer sbCrgsCurrentlyInCluster = new StringBuffer();
		StringBuffer sbCRGListFromDB = new StringBuffer();
		
		// Builds a comma-separated ID list, for example {3, 7} gives "3, 7". A null or empty array
		// leaves the list empty, and the "not in" condition is then left out of the statements below.
		if(crgsCurrentlyInCluster != null && crgsCurrentlyInCluster.length != 0) {
			sbCrgsCurrentlyInCluster.append(crgsCurrentlyInCluster[0]);
			for(int i=1; i<crgsCurrentlyInCluster.length; i++) {
				sbCrgsCurrentlyInCluster.append(", ");
				sbCrgsCurrentlyInCluster.append(crgsCurrentlyInCluster[i]);
			}
		}
		String notCurrentlyInCluster = sbCrgsCurrentlyInCluster.length() == 0 ? "" :
			" and COMPUTER_ID not in (" + sbCrgsCurrentlyInCluster + ")";
		
		try {
			stmt = dbc.createStatement();
			// Select all CRGs currently in the Cluster from Database
			String selectCRGsFromCluster = 
				"select distinct s.resource_id from tpc.t_res_share s left join " +
				"tpc.t_res_agent a on s.resource_id = a.computer_id " +
				"where s.computer_id = " + clusterID + " and a.computer_id is null";
						
			// The join keeps only share rows whose resource_id matches no agent
			// computer_id, which limits the result to CRG IDs rather than agent computers.
			if( stmt.execute( selectCRGsFromCluster ) ) {
				resultSet = stmt.getResultSet();
				while (resultSet.next()) {
					if(sbCRGListFromDB.length() != 0)
						sbCRGListFromDB.append(", ");
					sbCRGListFromDB.append(resultSet.getInt(1));
				}

				// With no CRGs in the database there is nothing to expire, and returning here
				// keeps the following statements from being built with an empty "in ()" list.
				if(sbCRGListFromDB.length() == 0) {
					// No CRGs in the database, nothing to expire.
					TraceLogger.traceMessage(2, CLASS_NAME, method, "No CRGs found in cluster " +
							clusterID );
					return;
				}
				
				// probeTime is in milliseconds since the epoch, and its timestamp text is embedded
				// in the SQL as the removal time.
				Timestamp timestamp = new Timestamp(probeTime);

				//------------------------------
				// Update T_RES_SHARE
				//------------------------------
				String expireShares = 
					"update T_RES_SHARE set REMOVED_TIME = TIMESTAMP('" + timestamp.toString() + "') " + 
					"where COMPUTER_ID in (" + sbCRGListFromDB + ")" + notCurrentlyInCluster; 
				stmt.execute( expireShares );

				//------------------------------
				// Update T_RES_HOST
				//------------------------------
				String updateCRGDetectableFlag =
					"update T_RES_HOST set DETECTABLE = 0 where COMPUTER_ID in (" + sbCRGListFromDB + ")" +
					notCurrentlyInCluster;
				stmt.execute( updateCRGDetectableFlag );
				
				//--------------------------------
				// Delete from T_RES_DEV_ACCESS for the
				// CRGs that are no longer in the 
				// cluster
				//--------------------------------
				String deleteDevAccess = 
					"delete from T_RES_DEV_ACCESS where CONTROLLER_ID in (" +
					"select CONTROLLER_ID from T_RES_CONTROLLER " +
					"where COMPUTER_ID in (" + sbCRGListFromDB + ")" +
					notCurrentlyInCluster + ")";
				// Device access rows are deleted before their controllers, because the subselect
				// finds them through T_RES_CONTROLLER rows that the next statement removes.
				stmt.execute( deleteDevAccess );
				
				//--------------------------------
				// Delete from T_RES_CONTROLLER for the
				// CRGs that are no longer in the 
				// cluster
				//--------------------------------
				String deleteController = 
					"delete from T_RES_CONTROLLER where COMPUTER_ID in (" + sbCRGListFromDB + ")" + 
					notCurrentlyInCluster; 
				stmt.execute( deleteController );
				
			}
			else {
				// No CRGs found.
				TraceLogger.traceMessage(2, CLASS_NAME, method, "No CRGs found in cluster " +
						clusterID );
			}
		}
		finally {
			// The statement is closed before its result set; closing a JDBC statement also closes
			// its current result set.
			if(stmt != null) {
				stmt.close();
			}
			if(resultSet != null) {
				resultSet.close();
			}
		}
	}
}
