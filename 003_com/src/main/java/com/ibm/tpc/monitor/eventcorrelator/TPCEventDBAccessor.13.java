package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;

// Lookups that read alert ids from the database for subsystems, resources,
// hypervisors and clusters.
public class TPCEventDBAccessor {
	
	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;
	final static String className = TPCEventDBAccessor.class.getName();
	
	
/*	Returns the enabled alert ids for the given condition that apply to the
	subsystem: alerts on the subsystem itself, alerts defined for all
	subsystems (resource_id = -1) and alerts on groups that contain it.
	*/  
	public static ArrayList getAlertIDsByConditionForSubsystems(short condition, String ssid){
		String methodName = "getAlertIDsByConditionForSubsystems";
		ArrayList ids = new ArrayList();
		
		// An id of -1 stands for all subsystems and cannot be resolved to one subsystem, so it is
		// rejected along with null and yields an empty list.
		if (ssid==null || ssid.equals("-1")){
			if (traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Subsystem alert id cannot be determined since subsystem id is "+ (ssid==null? "null":"-1"));  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return ids;
		}
		
		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		
		if (connection!=null){
			try{
				// only a plain number may go into the queries below
				ssid = String.valueOf(Long.parseLong(ssid));
				
				// alerts on the subsystem itself or on groups that contain it
				String query="select attribute_id as alert_id from t_res_attribute where exclude='0' and ((((" +
						"attribute_type in (81,82) and resource_type = 78)" +
						" or (attribute_type = 235 and (resource_type = 206" +
						" or resource_type = 205))) " +
						"and resource_id = "+ssid+")";   //from non-group subsystems
				query += " or (resource_type = 0 and resource_id in "+
						" (select group_id from t_group2res where res_type = 1"+
						" and resource_id = "+ssid+"))" +
											" or (resource_type = 77 and resource_id in "+
						" (select group_id from t_group2res where res_type = 78"+
						" and resource_id = (select subsystem_id from t_res_device_personality where computer_id = "+ssid+")))" +  //or include all of groups
						" or (resource_type = 78 and resource_id = (select subsystem_id from t_res_device_personality where computer_id = "+ssid+")))";
				
				query += " and attribute_id in " +
						"(select alert_id from t_alert_definition where condition = "+condition+" and enabled='1')";
				
				dbr=tryQuery(connection,query);
				while (tryNext(connection, dbr)){
					int alertID = dbr.getInt("alert_id");
					// Only positive ids are kept. The contains check removes duplicates across all
					// three queries while keeping first-seen order.
					if (alertID>0){
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)){
							ids.add(alertIDInt);
							if (traceLogger.isLogging()){
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Non-group and non-all subsystem alert id for subsystem "+ ssid+ " and condition "+condition+ " is "+ alertID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							}	
						}
					}
				}
				
				dbr.closeAll();
				
				//alerts defined for all subsystems (resource_id = -1)
				query="select attribute_id as alert_id from t_res_attribute where exclude='0' and (" +
						"(attribute_type in (81,82) and resource_type = 13)" +
						" OR (attribute_type = 235 and resource_type IN (237,236,242))) " +
						"and resource_id = -1";
				query +=" and attribute_id in "+
						"(select alert_id from t_alert_definition where condition = "+condition+" and enabled='1')";
				dbr=tryQuery(connection,query);
				while (tryNext(connection, dbr)){
					int alertID = dbr.getInt("alert_id");
					if (alertID>0){
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)){
							ids.add(alertIDInt);
							if (traceLogger.isLogging()){
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "group-subsystem alert id for subsystem "+ ssid+ " and condition "+condition+ " is "+ alertID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							}	
						}
					}
				}				
				
				dbr.closeAll();
				
				//for the group -- resources in the group
				query="select attribute_id as alert_id from t_res_attribute where exclude='0' and attribute_type in "+
				"(81,82) and resource_type= 77 and resource_id in (select group_id from t_res_storage_subsystem where subsystem_id="+ssid+")";
				query += " and attribute_id in "+
				"(select alert_id from t_alert_definition where condition = "+condition+" and enabled='1')";
				dbr=tryQuery(connection,query);
				while (tryNext(connection,dbr)){
					int alertID = dbr.getInt("alert_id");
					if (alertID>0){
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)){
							ids.add(alertIDInt);
							if (traceLogger.isLogging()){
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "all-subsystem alert id for subsystem "+ ssid+ " and condition "+condition+ " is "+ alertID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
							}	
						}
					}
				}
				
			}catch(Exception e){
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()){					
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}finally{
				// The statement is closed before the connection. Close errors are ignored so that
				// a failed close cannot hide the result or the logged exception.
				try{
					if (dbr!=null){
					    dbr.getStatement().close();
						dbr = null;
					}
				}catch(Exception e){
				}
				try{
					if (connection!=null){
						connection.close();
						connection = null;
					}
				}catch(Exception e){
				}			
			}
		}
		
		
		// The list is also empty when no connection could be obtained, because the query block is
		// then skipped entirely.
		if (ids.isEmpty() ){
			if (traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No subsystem alert id for subsystem "+ ssid+ " and condition "+condition+ " was found.");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}			
		}
		return ids;
	}
	
	
	/**
	 * Returns enabled alert ids for the condition, in descending order. It covers alerts on the
	 * exact resource, alerts for all resources of the type (resource_id -1), and alerts reached
	 * through group membership. The inputs are numeric types, so only numbers are concatenated
	 * into the SQL.
	 */
	public static ArrayList getAlertIDsByResource(short resourceType, int resourceId, int condition){
		String methodName = "getAlertIDsByResource";  //$NON-NLS-1$ //$NON-NLS-2$
		RegisteredCimom cimom = null;
		
		DBConnection connection = getConnection();
		boolean retrieveOK = false;		
		
		ArrayList ids = new ArrayList();
		
		DBResultSet dbr=null;
		// With no connection, an empty list is returned and nothing is logged.
		if (connection!=null){
			try{	
				String query =null;
				// Type 114 with a concrete id also matches type 113 alerts on the groups listed
				// for this fabric id in T_RES_FABRIC. An id of -1 skips that clause and uses the
				// general query.
				if(resourceType==114 && resourceId!=-1)
				{
				query=" select ald.alert_id as alert_id "+
						" from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
						" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
						" and ((att.resource_type =" + resourceType + " and att.resource_id = " + resourceId + ")"+
						" or (resource_type = " + resourceType + " and resource_id = -1)"+
						" or (resource_type = " + resourceType + " and resource_id in"+
			            " (select g2r.resource_id from T_GROUP2RES g2r, T_RES_ATTRIBUTE r "+
			            " where g2r.resource_id = "+resourceId+ " and g2r.group_id = r.resource_id ))"+
			            " or (resource_type = 113 and resource_id in"+
				        " (select fab.group_id from T_RES_FABRIC fab "+
				        " where fab.fabric_id = "+resourceId+"))"+ //or include all of groups
			            ") and ald.condition = "+condition+
			            " and ald.enabled= '1' "+
			            " order by alert_id DESC ";
				}else{
				query=" select ald.alert_id as alert_id "+
						" from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
						" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
						" and ((att.resource_type =" + resourceType + " and att.resource_id = " + resourceId + ")"+
						" or (resource_type = " + resourceType + " and resource_id = -1)"+
						" or (resource_type = " + resourceType + " and resource_id in"+
			            " (select "+((resourceType!=0 && resourceType!=99)?"g2r.resource_id":"g2r.group_id")+
			            " from T_GROUP2RES g2r, T_RES_ATTRIBUTE r "+
			            " where g2r.resource_id = "+resourceId+ " and g2r.group_id = r.resource_id ))"+
			            ") and ald.condition = "+condition+
			            " and ald.enabled= '1' "+
			            " order by alert_id DESC ";
				}
				
				dbr=tryQuery(connection,query);
				
				while (tryNext(connection, dbr)){
					int alertID = dbr.getInt("alert_id");
					if (alertID>0){
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)){
							ids.add(alertIDInt);
						}
					}
				}

			}catch(Exception e){
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()){					
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}finally{
				try{
					if (dbr!=null){
					    dbr.getStatement().close();
						dbr = null;
					}
				}catch(Exception e){
				}
				try{
					if (connection!=null){
						connection.close();
						connection = null;
					}
				}catch(Exception e){
				}			
			}
		}
	
		return ids;
	}
	
	/**
	 * Unlike getAlertIDsByResource, this matches only the exact type and id pair. Alerts stored
	 * with resource_id -1 and alerts reached through groups are not included.
	 */
	public static ArrayList<Integer> getAlertIDsByResourceIDOnly(short resourceType, int resourceId, short condition)
	{
		   String methodName = "getAlertIDsByResourceIDOnly";  //$NON-NLS-1$ //$NON-NLS-2$
		   DBConnection connection = null;
		   ArrayList ids = new ArrayList();
		   DBResultSet dbr = null;
		   
		   // Getting the connection inside the try means a failure there is logged like any query
		   // error, and an empty list is returned.
		   try {connection = getConnection();
			if (connection != null)
			{
				String query = null;

					query = " select ald.alert_id as alert_id "
							+ " from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "
							+ " where att.exclude = '0' and att.attribute_id = ald.alert_id "
							+ " and att.resource_type ="
							+ resourceType
							+ " and att.resource_id = "
							+ resourceId
							+ " and ald.condition = "
							+ condition
							+ " and ald.enabled= '1' "
							+ " order by alert_id DESC ";

				dbr = tryQuery(connection, query);

				while (tryNext(connection, dbr)) {
					int alertID = dbr.getInt("alert_id");
					if (alertID > 0) {
						Integer alertIDInt = new Integer(alertID);
						if (!ids.contains(alertIDInt)) {
							ids.add(alertIDInt);
						}
					}
				}
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
					dbr = null;
				}
			} catch (Exception e) {
			}
			try {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			} catch (Exception e) {
			}
		}

		return ids;

	}
	
	
	/*	Returns the enabled alert ids for the given condition that are defined
		on the VMware hypervisor itself or for all hypervisors.
		*/  
		public static ArrayList getAlertIDsForVMWARE(short condition, String hypID){
			String methodName = "getAlertIDsForVMWARE";  //$NON-NLS-1$
			ArrayList ids = new ArrayList();
			
			if (hypID==null){
				if (traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Hypervisor alert id cannot be determined since hypervisor id is null");  //$NON-NLS-1$
				}
				return ids;
			}
			
			DBConnection connection = getConnection();
			DBResultSet dbr = null;
			
			if (connection!=null){
				try{
					// only a plain number may go into the query below
					hypID = String.valueOf(Long.parseLong(hypID));
					
					// Matches alerts on this hypervisor and the all-group alerts stored as
					// resource_type 13 with resource_id -1.
					String query="select attribute_id as alert_id from t_res_attribute where" +
							" exclude='0' and attribute_type=173"+
							" and" +
							" ( (resource_type=163 and resource_id="+hypID+
							") or" +
							" (resource_type=13"+
							" and resource_id=-1) )" +//all group
							" and" +
							" attribute_id in " +
							"(select alert_id from t_alert_definition where condition = "+condition+" and enabled='1')";
					
					dbr=tryQuery(connection,query);
					while (tryNext(connection,dbr)){
						int alertID = dbr.getInt("alert_id");
						if (alertID>0){
							Integer alertIDInt = new Integer(alertID);
							if (!ids.contains(alertIDInt)){
								ids.add(alertIDInt);
								if (traceLogger.isLogging()){
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "hypervisor alert id for hypervisor "+ hypID+ " and condition "+condition+ " is "+ alertID);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								}	
							}
						}
					}
					
					
				}catch(Exception e){
					msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
					if (traceLogger.isLogging()){					
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}finally{
					try{
						if (dbr!=null){
						    dbr.getStatement().close();
							dbr = null;
						}
					}catch(Exception e){
					}
					try{
						if (connection!=null){
							connection.close();
							connection = null;
						}
					}catch(Exception e){
					}			
				}
			}
			
			
			if (ids.isEmpty() ){
				if (traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No hypervisor alert id for hypervisor "+ hypID+ " and condition "+condition+ " found");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}			
			}
			return ids;
		}
		
		/**
		 * Conditions 312 and 314 read the current cluster_id column; every other condition reads
		 * prior_cluster_id. Returns -1 when no row is found or any error occurs. A null connection
		 * raises an exception at prepareStatement, which is caught here.
		 */
		public static int getHypervisorClusterId(int hypervisorId, short alertCondition) {
			String methodName = "getHypervisorClusterId";
			int clusterId = -1;
			String cluster_id = "prior_cluster_id";
			if(alertCondition == 312 || alertCondition == 314) {
				cluster_id = "cluster_id";
			}
			// Only the column name is concatenated, and it is one of two fixed literals. The id is
			// bound as a parameter.
			String sql = "select " + cluster_id + " from t_stat_computer where computer_id = ?";
			
			DBConnection con = null;
			DBPreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setInt(1, hypervisorId);
				DBResultSet rs = stmt.executeQuery();
				if(rs.next()) {
					clusterId = rs.getInt(1);
				}
				rs.close();
			} catch(Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
				}
			} finally {
				if(stmt != null) {
					try{stmt.close();}catch(Exception e){}
				}
				if(con != null) {
					try{con.close();}catch(Exception e){}
				}
			}
			return clusterId;
		}
		
		/**
		 * Returns "N/A" when the computer has no row joined to a prior cluster, or when the lookup
		 * fails.
		 */
		public static String getPriorClusterName(int hypervisorId){
			String methodName = "getClusterName";
			String clusterName = "N/A";
			String sql = "select c.cluster_name from t_res_cluster c, t_stat_computer comp " +
					"where c.cluster_id = comp.prior_cluster_id and comp.computer_id = ?";
			
			DBConnection con = null;
			DBPreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);	
				stmt.setInt(1, hypervisorId);
				DBResultSet rs = stmt.executeQuery();
				if(rs.next()) {
					clusterName = rs.getString(1);
				}
				rs.close();
			} catch(Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, e);
				}
			} finally {
				if(stmt != null) {
					try{stmt.close();}catch(Exception e){}
				}
				if(con != null) {
					try{con.close();}catch(Exception e){}
				}
			}
			return clusterName;
		}
				
	/**
	 * Hands out alert ids one at a time for a subsystem. A non-empty remainingAlertIDs is drained
	 * first with no database access. Otherwise the query runs, the first id is returned and the
	 * rest replace the list's contents, so the next call pops the next id. A null list means every
	 * call queries again and gets only the first id. Returns -1 when nothing matches.
	 */
	public static int getAlertIDByConditionForSubsystems(short condition, String ssid, ArrayList remainingAlertIDs){
		String methodName = "getAlertIDByConditionForSubsystems";  //$NON-NLS-1$
		int alertId = -1;
		
		if (remainingAlertIDs!=null && !remainingAlertIDs.isEmpty()){
			return ((Integer)remainingAlertIDs.remove(0)).intValue();
		}
		
		ArrayList ids = getAlertIDsByConditionForSubsystems(condition,ssid);
		if (!ids.isEmpty()){
			alertId = ((Integer)ids.remove(0)).intValue(); 
		}
		else{
			alertId = -1;
		}
		
		// The list is cleared even when ids is empty, so a stale cache never survives a fresh
		// lookup.
		if (remainingAlertIDs!=null){
			remainingAlertIDs.clear();
			remainingAlertIDs.addAll(ids);
		}
		
		return alertId;
	}
	
	/**
	 * Same one-at-a-time pattern as the subsystem variant, keyed only by condition. The caller
	 * must keep passing the same list across calls for the cached ids to be used.
	 */
	public static int getAlertIDByCondition(int condition, ArrayList remainingAlertIDs){
		String methodName = "getAlertIDByCondition";  //$NON-NLS-1$
		
		int alertId = -1;
		
		if (remainingAlertIDs!=null && !remainingAlertIDs.isEmpty()){
			return ((Integer)remainingAlertIDs.remove(0)).intValue();
		}
		
		ArrayList ids = getAlertIDsByCondition(condition);
		if (!ids.isEmpty()){
			alertId = ((Integer)ids.remove(0)).intValue(); 
		}
		else{
			alertId = -1;
		}
		
		if (remainingAlertIDs!=null){
			remainingAlertIDs.clear();
			remainingAlertIDs.addAll(ids);
		}
		
		return alertId;
	}
	
	/**
	 * Same pattern over getAlertIDsByResource. Since that query sorts descending, the first id
	 * returned is the highest matching id and later calls walk downward.
	 */
	public static int getAlertIDByResource(short resourceType, int resourceId, int condition, ArrayList remainingAlertIDs){
		String methodName = "getAlertIDByResource";  //$NON-NLS-1$
		
		int alertId = -1;
		
		if (remainingAlertIDs!=null && !remainingAlertIDs.isEmpty()){
			return ((Integer)remainingAlertIDs.remove(0)).intValue();
		}
		
		ArrayList ids = getAlertIDsByResource(resourceType, resourceId,condition);
		if (!ids.isEmpty()){
			alertId = ((Integer)ids.remove(0)).intValue(); 
		}
		else{
			alertId = -1;
		}
		
		if (remainingAlertIDs!=null){
			remainingAlertIDs.clear();
			remainingAlertIDs.addAll(ids);
		}
		
		return alertId;
	}
}
