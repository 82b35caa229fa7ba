package com.ibm.tpc.monitor.eventcorrelator;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.monitor.eventcorrelator.data.ZoneAlertPopulator;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Hashtable;

public class TPCEventDBAccessor {

    static ILogger msgLogger = EventCorrelatorFactory.msgLogger;

    static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

    static final String className = TPCEventDBAccessor.class.getName();

    
	/**
	 * Needs three arguments, used as the data source URL-style parameter, then the last two
	 * connection values for user "TPC". Fewer throws ArrayIndexOutOfBoundsException before any
	 * database work. The pool is sized to 10.
	 */
	public static void main(String[] args) {
		
		String localServer = "C:\\workspace_TPC\\tpc_r3.3.2\\device";

		// These properties are set before the pool is initialized, since initialization may read
		// them.
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", localServer);
		
		DBConnPoolDataSource.initialize(
				"com.ibm.db2.jcc.DB2Driver",
				args[0],
				"TPC", args[1],
				args[2], 10);
		
		// Each lookup gets its own pair of tables, so results from one call do not mix with
		// another.
		Hashtable snmptbl = new Hashtable();
		Hashtable tectbl = new Hashtable();
		getZoneData("5706267", snmptbl, tectbl);
		
		Hashtable snmptbl2 = new Hashtable();
		Hashtable tectbl2 = new Hashtable();
		getNodeData("1685090", snmptbl2, tectbl2);
		
		Hashtable snmptbl3 = new Hashtable();
		Hashtable tectbl3 = new Hashtable();
		getFabricData("2310", snmptbl3, tectbl3);
		
		new ZoneAlertPopulator();
		
	}
	/**
	*	Fetches the AlertID corresponding to the "condition".
	*	Client-created alerts are preferred.
	*	@param condition
	*	@return ID
	*/
	public static int getAlertIDByCondition(int condition) {
	    
	    String methodName = "getAlertIDByCondition";
	    
	    DBConnection connection;
		   
        RegisteredCimom cimom = null;
        
        connection = getConnection();
        
        boolean retrieveOK = false;
        
        // -1 is returned when no connection is available, when no enabled definition matches, or
        // when the query throws.
        int alertId = -1;
        
        DBResultSet dbr = null;
        
        if (connection == null)
        {	
        	return alertId;	
        }
        
        try
        {        	
            // The ORDER BY puts client-created definitions (IS_CLIENT_ALERT descending) ahead of
            // the others, so the single row read below is a client alert whenever one is enabled
            // for the condition.
            String query =" select alertDef.alert_id as alert_id  "
            	+ "from T_ALERT_DEFINITION alertDef "
            	+ "where  alertDef.condition= " + condition 
            	+ " and alertDef.enabled= '1'  " 
            	+ " ORDER BY IS_CLIENT_ALERT DESC ";
            
            dbr = tryQuery(connection, query);
            
            // Only the first row is read. Any further matching definitions are ignored, so with no
            // match the result stays -1.
            if (tryNext(connection, dbr)){	
            	alertId = dbr.getInt("alert_id");
            }
        }
        catch (Exception e)
        {
        	
        	msgLogger.exception(IRecordType.TYPE_ERR,className, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}			
        }
        finally 
        {
        	
            // Each close sits in its own try so that a failure closing the statement still lets
            // the connection be closed. Close errors are dropped because the result is already
            // settled.
            try
            {
                if (dbr != null)
                {
                    dbr.getStatement().close();
                    dbr = null;
                }
            }
            catch (Exception e1)
            {
            }

            try
            {
                if (connection != null)
                {
                    connection.close();
                    connection = null;
                }
            }
            catch (Exception e1)
            {
            }
        }
        return alertId;
	   }

	
	/**
	 * Fetches the list of AlertIDs corresponding to the "condition".
	 * @param condition
	 * @return ArrayList of IDs
	 */
	public static ArrayList getAlertIDsByCondition(int condition)
	{
		String methodName = "getAlertIDsByCondition";
		
		DBConnection connection;
		connection = getConnection();
		ArrayList ids = new ArrayList();
		DBResultSet dbr = null;

		// With no connection the query is skipped, and an empty list still goes through
		// makeIDsArrayListConsistent.
		if (connection != null)
		{
			try
			{
				// Unlike getAlertIDByCondition there is no ordering, so list order follows
				// whatever order the database returns.
				String query = " select alertDef.alert_id as alert_id  " + "from T_ALERT_DEFINITION alertDef "
						+ "where  alertDef.condition= " + condition + " and alertDef.enabled= '1' ";

				dbr = tryQuery(connection, query);

				// Every enabled definition for the condition is collected, client-created or not.
				while (tryNext(connection, dbr))
				{
					ids.add(new Integer(dbr.getInt("alert_id")));
				}

			}
			catch (Exception e)
			{
				// Errors go to both loggers. IDs read before the failure stay in the list.
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally
			{

				// Close failures are ignored, so cleanup never throws out of this method.
				try
				{
					if (dbr != null)
					{
						dbr.getStatement().close();
						dbr = null;
					}
				}
				catch (Exception e1)
				{
				}

				try
				{
					if (connection != null)
					{
						connection.close();
						connection = null;
					}
				}
				catch (Exception e1)
				{
				}
			}
		}

		makeIDsArrayListConsistent(ids);
		return ids;
	}

	/**
	 * Fetches the enabled, non-excluded AlertIDs for the condition that apply
	 * to the resource, its parent, their groups or all resources of a type.
	 */
	public static ArrayList<Integer> getAlertIDsByConditionForResources(int alertCondition,
			short parentResourceType, int parentResourceID,
			short resourceType, int resourceID)  {
		
		String methodName = "getAlertIDsByConditionForResources";
	
		ArrayList<Integer> ids = new ArrayList<Integer>();
		
		DBResultSet dbr=null;
		
		DBPreparedStatement preparedStatement=null;
		
		DBConnection connection;
		
	   connection = getConnection();
		
       if (connection != null)
       {
           try
           {
             String query = "";

        	 // The branches differ only in how the related type 3 resource and its groups are
        	 // found. The shared OR arms must stay identical across all branches, or the same
        	 // condition would match differently by resource type.
        	 if (resourceType == 207) {
        		// the filesystem is looked up through t_res_nas_fileset
             	query = " select ald.alert_id as alert_id  " + 
             	"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
             	" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
             	" and ((att.resource_type = ? and att.resource_id = ?) "+
             	"or (att.resource_type = 78 and " +
             	"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " +
             	// definitions for all resources of these types
             	"or (att.resource_type = 242 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 236 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 237 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 238 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 239 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 240 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 13 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 1 and att.resource_id = -1 ) " +
             	"or (att.resource_type = 3 and att.resource_id = (select filesystem_id from t_res_nas_fileset where nas_fileset_id = ?)) " +
             	"or (att.resource_type = 77 and att.resource_id in " +
             	" (select group_id from t_group2res where res_type = 78 " +
             	"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +
             	"or (att.resource_type = 0 and att.resource_id in " +
             	" (select group_id from t_group2res where res_type = 1 " +
             	"and resource_id = ? )) " +
             	"or (att.resource_type = 2 and att.resource_id in " +
             	" (select group_id from t_group2res where res_type = 3 " +
             	"and resource_id = (select filesystem_id from t_res_nas_fileset where nas_fileset_id = ?))) " +
             	"or (att.resource_type = ? and att.resource_id = ?)) " +
             	" and ald.condition = ? and ald.enabled= '1' ";
         	    // Bind order must follow the placeholders in the query text. Parameters 3, 5 and 6
         	    // take the parent ID as computer_id or group member, and 4 and 7 take the resource
         	    // ID as nas_fileset_id. Moving an OR arm means renumbering every bind after it.
         	    preparedStatement = connection.prepareStatement(query);
             	preparedStatement.setShort(1, parentResourceType);
             	preparedStatement.setInt(2, parentResourceID);
             	preparedStatement.setInt(3, parentResourceID);
             	preparedStatement.setInt(4, resourceID);
             	preparedStatement.setInt(5, parentResourceID);
             	preparedStatement.setInt(6, parentResourceID);
             	preparedStatement.setInt(7, resourceID);
             	preparedStatement.setShort(8, resourceType);
             	preparedStatement.setInt(9, resourceID);
             	preparedStatement.setInt(10, alertCondition);
             	
             } 
        	 else if (resourceType == 12) {
        		// the filesystem is looked up through t_res_export
              	query = " select ald.alert_id as alert_id  " +
              	"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
              	" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
				" and ((att.resource_type = ? and att.resource_id = ?) " +
              	"or (att.resource_type = 78 and " +
              	"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " +
              	// definitions for all resources of these types
              	"or (att.resource_type = 242 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 236 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 237 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 238 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 239 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 240 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 13 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 1 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 3 and att.resource_id = (select filesystem_id from t_res_export where export_id = ?)) " +
              	"or (att.resource_type = 77 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 78 " +
              	"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +
              	"or (att.resource_type = 0 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 1 " +
              	"and resource_id = ? )) " +
              	"or (att.resource_type = 2 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 3 " +
              	"and resource_id = (select filesystem_id from t_res_export where export_id = ?))) " +
              	"or (att.resource_type = ? and att.resource_id = ?)) " +
              	" and ald.condition = ? and ald.enabled= '1' ";
          	    // Same placeholder layout as the 207 branch. Here the resource ID at 4 and 7 is
          	    // looked up as export_id.
          	    preparedStatement = connection.prepareStatement(query);
              	preparedStatement.setShort(1, parentResourceType);
              	preparedStatement.setInt(2, parentResourceID);
              	preparedStatement.setInt(3, parentResourceID);
              	preparedStatement.setInt(4, resourceID);
              	preparedStatement.setInt(5, parentResourceID);
              	preparedStatement.setInt(6, parentResourceID);
              	preparedStatement.setInt(7, resourceID);
              	preparedStatement.setShort(8, resourceType);
              	preparedStatement.setInt(9, resourceID);
              	preparedStatement.setInt(10, alertCondition);
              	
              } 
        	 else if  (resourceType == 19) {
        		// the filesystem is looked up through its type 19 attribute
               	query = " select ald.alert_id as alert_id  " +
               	"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
               	" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
				" and ((att.resource_type = ? and att.resource_id = ?) " +
               	"or (att.resource_type = 78 and " +
               	"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " +
               	// definitions for all resources of these types
               	"or (att.resource_type = 242 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 236 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 237 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 238 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 239 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 240 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 13 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 1 and att.resource_id = -1 ) " +
               	"or (att.resource_type = 3 and att.resource_id = (select distinct resource_id from t_res_attribute where resource_type = 3 " +
               	"and attribute_type = 19 and attribute_id = ?)) " +
               	"or (att.resource_type = 77 and att.resource_id in " +
               	" (select group_id from t_group2res where res_type = 78 " +
               	"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +
               	"or (att.resource_type = 0 and att.resource_id in " +
               	" (select group_id from t_group2res where res_type = 1 " +
               	"and resource_id = ? )) " +
               	"or (att.resource_type = 2 and att.resource_id in " +
               	" (select group_id from t_group2res where res_type = 3 " +
               	"and resource_id =  (select distinct resource_id from t_res_attribute where resource_type = 3 " +
               	"and attribute_type = 19 and attribute_id = ?))) " +
               	"or (att.resource_type = ? and att.resource_id = ?)) " +
               	" and ald.condition = ? and ald.enabled= '1' ";
           	    // Same placeholder layout as the 207 branch. Here the resource ID at 4 and 7 is
           	    // matched against attribute_id of the type 19 attribute row.
           	    preparedStatement = connection.prepareStatement(query);
               	preparedStatement.setShort(1, parentResourceType);
               	preparedStatement.setInt(2, parentResourceID);
               	preparedStatement.setInt(3, parentResourceID);
               	preparedStatement.setInt(4, resourceID);
               	preparedStatement.setInt(5, parentResourceID);
               	preparedStatement.setInt(6, parentResourceID);
               	preparedStatement.setInt(7, resourceID);
               	preparedStatement.setShort(8, resourceType);
               	preparedStatement.setInt(9, resourceID);
               	preparedStatement.setInt(10, alertCondition);
               	
               }
        	 
        	 else if (resourceType == 3) {
        		// conditions 251, 271 and 250 also match their equivalent SRA condition
        		if (alertCondition == 251 
        			|| alertCondition == 271 
        			|| alertCondition == 250 ) {
               	
               		// Stays -1 only if the mapping below misses a condition listed in the test
               		// above; both lists must change together.
               		int equiSRACondition = -1;
	               	
	               	if(alertCondition == 251) {
	               		equiSRACondition = 10;
	               	} else if(alertCondition == 271) {
	               		equiSRACondition = 12;
	               	} else if(alertCondition == 250) {
	               		equiSRACondition = 9;
	               	}
	               		              	
	              	query =" select ald.alert_id as alert_id  "
	            		+"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "
	            		+" where ( att.exclude = '0' and att.attribute_id = ald.alert_id "
	            		+" and ((att.resource_type = ? and att.resource_id = ?) " + 	
	            		"or (att.resource_type = 78 and " + 						
	            		"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " + 
	            		// definitions for all resources of these types
	            		"or (att.resource_type = 242 and att.resource_id = -1 ) " +		
	            		"or (att.resource_type = 236 and att.resource_id = -1 ) " + 	
	            		"or (att.resource_type = 237 and att.resource_id = -1 ) " + 	
	            		"or (att.resource_type = 238 and att.resource_id = -1 ) " +		
	            		"or (att.resource_type = 239 and att.resource_id = -1 ) " +		
	            		"or (att.resource_type = 240 and att.resource_id = -1 ) " +		
	            		"or (att.resource_type = 13 and att.resource_id = -1 ) " + 		
	            		"or (att.resource_type = 1 and att.resource_id = -1 ) " + 		
	            		"or (att.resource_type = 77 and att.resource_id in "+			
	            		" (select group_id from t_group2res where res_type = 78 " + 		
	            		"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +	
	            		"or (att.resource_type = 0 and att.resource_id in " +			
	            		" (select group_id from t_group2res where res_type = 1 " +		
	            		"and resource_id = ? )) " +										
	            		"or (att.resource_type = 2 and att.resource_id in " +			
	            		" (select group_id from t_group2res where res_type = 3 " + 	
					"and resource_id = ?)) " + 
					"or (att.resource_type = ? and att.resource_id = ?)) "+
				" and ald.condition in ( ?, ? ) and ald.enabled= '1' )";
		   	    // This query has no filesystem subquery, so the resource ID goes straight into the
		   	    // type 2 group lookup at 6. Parameter 10 carries the paired condition for the IN
		   	    // list.
		   	    preparedStatement = connection.prepareStatement(query);
				preparedStatement.setShort(1, parentResourceType);
				preparedStatement.setInt(2, parentResourceID);
				preparedStatement.setInt(3, parentResourceID);
				preparedStatement.setInt(4, parentResourceID);
				preparedStatement.setInt(5, parentResourceID);
				preparedStatement.setInt(6, resourceID);
				preparedStatement.setShort(7, resourceType);
				preparedStatement.setInt(8, resourceID);
				preparedStatement.setInt(9, alertCondition);
				preparedStatement.setInt(10, equiSRACondition);
				
        		} else {
        			//match not found.. proceed with attribute search
        			query = " select ald.alert_id as alert_id  "
        				+"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "
        				+" where att.exclude = '0' and att.attribute_id = ald.alert_id "
        				+" and ((att.resource_type = ? and att.resource_id = ?) " + 	
        				"or (att.resource_type = 78 and " + 						
        			"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " + 
        				// definitions for all resources of these types
        				"or (att.resource_type = 242 and att.resource_id = -1 ) " +		
        				"or (att.resource_type = 236 and att.resource_id = -1 ) " + 	
        				"or (att.resource_type = 237 and att.resource_id = -1 ) " + 	
        				"or (att.resource_type = 238 and att.resource_id = -1 ) " +		
        				"or (att.resource_type = 239 and att.resource_id = -1 ) " +		
        				"or (att.resource_type = 240 and att.resource_id = -1 ) " +		
        				"or (att.resource_type = 13 and att.resource_id = -1 ) " + 		
        				"or (att.resource_type = 1 and att.resource_id = -1 ) " + 		
        				"or (att.resource_type = 77 and att.resource_id in "+			
        				" (select group_id from t_group2res where res_type = 78 " + 		
        				"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +	
        				"or (att.resource_type = 0 and att.resource_id in " +			
        				" (select group_id from t_group2res where res_type = 1 " +		
        				"and resource_id = ? )) " +										
        				"or (att.resource_type = 2 and att.resource_id in " +			
        				" (select group_id from t_group2res where res_type = 3 " + 	
        			"and resource_id = ?)) " + 
        			"or (att.resource_type = ? and att.resource_id = ?)) "+
        			" and ald.condition = ? and ald.enabled= '1' ";
        			// Same layout as the paired query but with a single condition, so only nine
        			// parameters are bound.
        			preparedStatement = connection.prepareStatement(query);
        			preparedStatement.setShort(1, parentResourceType);
        			preparedStatement.setInt(2, parentResourceID);
        			preparedStatement.setInt(3, parentResourceID);
        			preparedStatement.setInt(4, parentResourceID);
        			preparedStatement.setInt(5, parentResourceID);
        			preparedStatement.setInt(6, resourceID);
        			preparedStatement.setShort(7, resourceType);
        			preparedStatement.setInt(8, resourceID);
        			preparedStatement.setInt(9, alertCondition);
        		} //end of else
              } 
        	 else {
              	query = " select ald.alert_id as alert_id  " +
              	"from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "+
              	" where att.exclude = '0' and att.attribute_id = ald.alert_id "+
				" and ((att.resource_type = ? and att.resource_id = ?) " +
              	"or (att.resource_type = 78 and " +
              	"att.resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? )) " +
              	// definitions for all resources of these types
              	"or (att.resource_type = 242 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 236 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 237 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 238 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 239 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 240 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 13 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 1 and att.resource_id = -1 ) " +
              	"or (att.resource_type = 77 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 78 " +
              	"and resource_id = (select subsystem_id from t_res_device_personality where computer_id = ? ))) " +
              	"or (att.resource_type = 0 and att.resource_id in " +
              	" (select group_id from t_group2res where res_type = 1 " +
              	"and resource_id = ? )) " +
				"or (att.resource_type = ? and att.resource_id = ?)) " +
              	" and ald.condition = ? and ald.enabled= '1' ";
          	    // The default query has no type 3 or type 2 arms, which leaves eight parameters.
          	    // Here the resource type and ID are at 6 and 7, and the condition is at 8.
          	    preparedStatement = connection.prepareStatement(query);
              	preparedStatement.setShort(1, parentResourceType);
              	preparedStatement.setInt(2, parentResourceID);
              	preparedStatement.setInt(3, parentResourceID);
              	preparedStatement.setInt(4, parentResourceID);
              	preparedStatement.setInt(5, parentResourceID);
              	preparedStatement.setShort(6, resourceType);
              	preparedStatement.setInt(7, resourceID);
              	preparedStatement.setInt(8, alertCondition);
              	
              }
                // One definition can join several T_RES_ATTRIBUTE rows, one per matching OR arm,
                // so the same alert ID may be read more than once.
                dbr = preparedStatement.executeQuery();
                while (dbr.next()){
               	 ids.add(new Integer(dbr.getInt("alert_id")));
                }
                
           }
			catch (Exception e) 
			{
				// Failures here are written only to the trace log, never to msgLogger. Because the
				// scalar subqueries use "=", more than one row from them makes the query fail. The
				// caller then gets whatever IDs were read before the failure, often none.
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
					    		 methodName, e);
				}
			}
       	finally {
       		
       		// The statement, result set and connection are closed in separate try blocks, so one
       		// failing close does not leak the others.
       		try
               {
                   if (preparedStatement != null)
                   {
                       preparedStatement.close();
                       
                   }
               }
               catch (Exception e1)
               {
               }

               try
               {
                   if (dbr != null)
                   {
                       dbr.close();
                       
                   }
               }
               catch (Exception e1)
               {
               }

               try
               {
                   if (connection != null)
                   {
                       connection.close();
                       
                   }
               }
               catch (Exception e1)
               {
               }
           }
       	
       	
       }
       
       // This runs even when no connection was obtained or the query failed, so callers always get
       // a list, possibly empty.
       makeIDsArrayListConsistent(ids);
       return ids;
	}
	
	/**
	 * 
	 * @param pID data path ID
	 * 
	 * @return volumeID corresponding to the data path ID
	 */
	public static String getVolumeIDForDataPathID(String pID) {
    
	    String methodName = "getVolumeIDForDataPathID";
			     
	    String mColumn="VOLUME_ID";  
	    // The table name comes from the table class, so the column names below must match that
	    // table's schema.
	    String mTable = TResDataPathTable.getTablename();
	    String mAutoId="DATA_PATH_ID"; 

	    // Null is passed through unchanged when no row matches, as getDisplayNameForPortID relies
	    // on.
	    return getColumnFromTableForAutoId(pID, methodName, mColumn, 
				mTable, mAutoId);
	    
	}	
	
	/**
	 * 
	 * @param pID port ID
	 * 
	 * @return subsystemID corresponding to the port id
	 */
	public static String getSubsystemIDForPortID(String pID) {
	    
	    String methodName = "getSubsystemIDForPortID";
			     
	    String mColumn="SUBSYSTEM_ID";
	    String mTable = TResPortTable.getTablename();
	    String mAutoId="PORT_ID";

	    // The port row is looked up by PORT_ID. The subsystem ID comes back as a String, not an
	    // int.
	    return getColumnFromTableForAutoId(pID, methodName, mColumn, 
				mTable, mAutoId);
	}	
	
	/**
	 * 
	 * @param pID port ID
	 * 
	 * @return displayName corresponding to the port id, or "ID=" and the port id if none is found
	 */
	public static String getDisplayNameForPortID(String pID) {
	    
	    String methodName = "getDisplayNameForPortID";
			     
	    String mColumn="DISPLAY_NAME";  
	    String mTable = TResPortTable.getTablename();
	    String mAutoId="PORT_ID"; 

	    // A null result, from no row or a failed lookup, falls back to a synthetic name.
	    String mDisplayName = getColumnFromTableForAutoId(pID, methodName, 
	    		mColumn, mTable, mAutoId);
	    if (mDisplayName != null) {
	    	return mDisplayName;
		}
	    else {
	    	// For example, port ID "42" with no display name yields "ID=42", so callers always get
	    	// a non-null label.
	    	return "ID="+pID;
		}
	}	
}
