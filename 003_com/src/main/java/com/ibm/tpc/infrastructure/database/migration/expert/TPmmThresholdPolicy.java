package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This object is used to migrate data for the table T_PMM_THRESHOLD_POLICY.
 *
 */

public class TPmmThresholdPolicy {
    
    private Hashtable thresholdPolicies = new Hashtable();
    /**
     * Shared by all instances: once a policy ID has been assigned, later instances keep
     * incrementing it and never query the target table again.
     */
    private static int policyId = 0;
    private DBConnection sourceConnection;
    private DBConnection targetConnection;
    private String schema;
    private TPmmThreshold tpth;
    /**
     * Static, so the count covers every instance, not just this one.
     */
    private static int rowCounter = 0;
    private Logger logger;
    private Tracer tracer;
    
    
    /**
	 * TPmmThresholdPolicy constructor.
	 *
	 * @param sConnection is a valid source database connection.
	 * @param tConnection is a valid target database connection.
     * @param log is the Logger used to write messages to the logfile.
     * @param trac is the Tracer used to write trace messages to the tracefile.
	 *
	 * @exception MigrationException is thrown if any data or database errors are encountered
	 */
    public TPmmThresholdPolicy(DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac) throws MigrationException{
        logger = log;
        tracer = trac;
        String methodName = "TPmmThresholdPolicy";
        
        tracer.traceEntry(this, methodName);
        
        sourceConnection = sConnection;
        targetConnection = tConnection;
        tpth = new TPmmThreshold(sConnection, tConnection, log, trac);
        
        //build the threshold policies from VTHRESHOLD, keyed by scope
        String query = "SELECT * FROM VTHRESHOLD WHERE SCOPE != 'IBMRecommended' AND SCOPE != 'General'";
        try{
            ResultSet rs = sourceConnection.queryDatabase(query);
            
        	    while(rs.next()){
        	    	// Policies are keyed by the trimmed SCOPE, which migrateRow later looks up by
        	    	// machine serial number; rows for the same scope are merged into one policy
        	    	// table.
        	    	String scope = rs.getString("SCOPE").trim();
        	    	Hashtable policy = (Hashtable)thresholdPolicies.get(scope);
        	    	if(policy == null){;
        	    		policy = new Hashtable();
        	    		thresholdPolicies.put(scope, policy);
        	    		tracer.trace(8, this, methodName, "Created hashtable policy for " + scope);
        	    	}
        	    	
        	    	
        	    	//create a vector of thresholdValues/filterValues
        	    	String nameKey = rs.getString("METRIC").trim().toUpperCase();
        	    	Vector threshold = new Vector();
        	    	
        	    	//put the critical value
            		Long critical = new Long((long)rs.getFloat("CVALUE"));
            		// Each threshold vector has a fixed layout: 0 critical, 1 warning, 2 enabled
            		// flag, 3 event level, 4 suppress interval. Both float values are truncated
            		// toward zero, so a CVALUE of 87.9 is stored as 87.
            		threshold.add(0, critical);
            	    	
            	    	//put the warning value
            		Long warning = new Long((long)rs.getFloat("WVALUE"));
            		threshold.add(1, warning);
            		
            		//check if threshold is enabled (if 0 = false, if 1 = true)
            		Integer enabled = (rs.getString("CHECKING").equalsIgnoreCase("Y") ? new Integer(1): new Integer(0));
            		threshold.add(2, enabled);
            		
            		//check the event threshold (if C = 1, if W = 2)
            		int eventLevel = 0;
            		// Only the first character of TOALERT is read; anything other than C or W, in
            		// either case, gives event level 0.
            		char chEventLevel = rs.getString("TOALERT").charAt(0);
            		switch(chEventLevel){
            			case 'C':
            			case 'c':
            				eventLevel = 1;
            				break;
            			case 'W':
            			case 'w': 
            				eventLevel = 2;
            				break;
            			default:
            				eventLevel = 0;
            			}
            		
            		threshold.add(3, new Integer(eventLevel));
                    
            		//put the suppress interval
            		Integer suppress = new Integer(rs.getInt("SUPPRESSINTERVAL"));
            	    threshold.add(4, suppress);
            	    
            	    
            //insert the threshold in the policy hashtable
            policy.put(nameKey, threshold);
            tracer.trace(8, this, methodName, "Created vector threshold/filter for " + nameKey);
        	    }
            rs.getStatement().close();
        } catch (SQLException se){
            throw new MigrationException(se, (short) 10);
        }
        
 tracer.traceExit(this, methodName);
    }
    
    /**
	 * Compute the ID for the next threshold policy.
	 *
	 * @return the ID for the next threshold policy.
	 *
	 * @exception MigrationException is thrown if a database error occurs
	 */
    private int getNextPolicyId() throws MigrationException{
        String methodName = "getNextPolicyId";
        
        //if this is not the first time we're here, it's faster just to increment
        if(policyId != 0){
            policyId++;
            return policyId;
        }
        
        //if we're here, then this is the first time the method was called, so query for the max value of policy ID
        String query = "SELECT MAX(POLICY_ID) AS MAX_POLICY FROM T_PMM_THRESHOLD_POLICY";
        
        try{
            ResultSet rs = targetConnection.queryDatabase(query);
            // On an empty table MAX returns NULL, which getInt reads as 0, so the first ID is 1.
            if(rs.next()){
                policyId  = rs.getInt("MAX_POLICY");
            }
            rs.getStatement().close();
        } catch (SQLException se){
            tracer.trace(8, this, methodName, "Error encountered while retrieving last policy ID.");
            throw new MigrationException(se, (short) 21);
        }
        
        // For example, a current maximum of 41 gives 42 here, and 43 on the next call.
        policyId++;
        return policyId;
    }
    
    /**
	 * Internal method used to create a T_PMM_THRESHOLD_POLICY tuple.
	 *
	 * @param deviceId is the device ID.
     * @param policyId is the new threshold policy ID.
	 *
	 * @exception MigrationException is thrown if any errors are encountered
	 */
    private void createTuple(int deviceId, int policyId) throws MigrationException{
        String methodName = "createTuple";
        tracer.traceEntry(this, methodName);
        
        // Every policy row gets the same fixed device type, origin, age, name, description and
        // creator; only the device and policy IDs vary.
        int DEV_TYPE = 1;
        int ORIGIN = 3;
        int EXC_AGE = 14;
        String NAME = "TP_CURRENT_ESS_THRESH_POLICY_NAME";
        String DESC = "TP_CURRENT_ESS_THRESH_POLICY_DESC";
        String CREATOR = "TP_IBM_CORP_CREATOR";
        
        //insert the policy in the target table
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO T_PMM_THRESHOLD_POLICY ")
        	.append("(DEV_TYPE, DEV_ID, POLICY_ID, ORIGIN, \"NAME\", \"DESC\", EXC_AGE, CREATOR)")
        	.append("VALUES (")
        	.append(DEV_TYPE)
        	.append(", ")
        	.append(deviceId)
        	.append(", ")
        	.append(policyId)
        	.append(", ")
        	.append(ORIGIN)
        	.append(", '")
        	.append(NAME)
        	.append("', '")
        	.append(DESC)
        	.append("', ")
        	.append(EXC_AGE)
        	.append(", '")
        	.append(CREATOR)
        	.append("')");
        	
        // The row number is traced only when the insert reports at least one changed row.
        if(targetConnection.doUpdate(query.toString()) > 0){
        	tracer.trace(8, this, methodName, " Inserted row : " + rowCounter + " DEV_TYPE = " + DEV_TYPE + " DEV_ID = " + deviceId + " ORIGIN = " + ORIGIN);
        }
        
        tracer.traceExit(this, methodName);
    }   

    
	/**
	 * Migrate the threshold policy of the specified subsystem.
	 *
	 * @param subsystemId is the ID of the subsystem whose threshold policy is being migrated
	 * @param mMachSn is the serial number corresponding to subsystemId
	 *
	 * @exception MigrationException is thrown if any data errors occur
	 */
	public void migrateRow(int subsystemId, String mMachSn) throws MigrationException{
        String methodName = "migrateRow";
        tracer.traceEntry(this, methodName);
        
        
        // Passes on the schema set through setSchema, so setSchema should be called before
        // migrating rows.
        tpth.setSchema(schema);
        
        //check if this subsystem exists in T_PMM_THRESHOLD_POLICY
        String query = "SELECT POLICY_ID FROM T_PMM_THRESHOLD_POLICY WHERE DEV_ID = " + subsystemId;
        try{
        	ResultSet rs = targetConnection.queryDatabase(query);
        	
        	int policyId = 0;
        	// Only the first matching policy row is used if several exist for the same device ID.
        	if(rs!=null && rs.next()){
        		policyId = rs.getInt("POLICY_ID");
        		//subsystem already exists, corresponding entries already there too
        		
		        Hashtable policy = (Hashtable)thresholdPolicies.get(mMachSn);
		        if(policy != null){
		            Vector threshold = null;
		            
		            //process the NVS vector
		            threshold = (Vector)policy.get("NVS");
		            if(threshold != null){
		        	    tpth.migrateRow(policyId, 832, threshold, null);
		            }
		            
		            //process the CHT vector
		            threshold = (Vector)policy.get("CHT");
		            if(threshold != null){
		        	    tpth.migrateRow(policyId, 834, threshold, null);
		            }
		            
		            //process the DU vector and it's filter
		            threshold = (Vector)policy.get("DU");
		            if(threshold != null){
		            	// The SEQ entry serves as the filter for the DU threshold and may be null
		            	// when the source has no SEQ metric.
		            	Vector filter = (Vector)policy.get("SEQ");
		        	    tpth.migrateRow(policyId, 850, threshold, filter);
		            }
		        } 
        	} else {
        		//subsystem doesn't exist and corresponding entries in the threshold tables too
        		//create the tuples
        		policyId = getNextPolicyId();
        		createTuple(subsystemId, policyId);
        		tpth.createDefaultTuple(policyId, 854);
        		tpth.createDefaultTuple(policyId, 860);
        		tpth.createDefaultTuple(policyId, 865);
        		tpth.createDefaultTuple(policyId, 809);        		
        		tpth.createDefaultTuple(policyId, 821);
        		
		        Hashtable policy = (Hashtable)thresholdPolicies.get(mMachSn);
		        // When the source has no policy for this serial number, only the five fixed
		        // defaults above are created, without NVS, CHT or DU entries.
		        if(policy != null){
		            Vector threshold = null;
		            
		            //process the NVS vector
		            threshold = (Vector)policy.get("NVS");
		            // A missing metric falls back to a default threshold, so a new policy with a
		            // source entry always ends up with NVS, CHT and DU rows.
		            if(threshold == null){
				        //the vector coming from the db is null => create the tuple
				        tpth.createDefaultTuple(policyId, 832);
		            } else{
		        	    tpth.migrateRow(policyId, 832, threshold, null);
		            }
		            
		            //process the CHT vector
		            threshold = (Vector)policy.get("CHT");
		            if(threshold == null){
				        //the vector coming from the db is null => create the tuple
				        tpth.createDefaultTuple(policyId, 834);
		            } else{
		        	    tpth.migrateRow(policyId, 834, threshold, null);
		            }
		            
		            //process the DU vector and it's filter
		            threshold = (Vector)policy.get("DU");
		            if(threshold == null){
				        //the vector coming from the db is null => create the tuple
				        tpth.createDefaultTuple(policyId, 850);
		            } else{
		            	Vector filter = (Vector)policy.get("SEQ");
		        	    tpth.migrateRow(policyId, 850, threshold, filter);
		            }
		        }
		        
		        // Counts only newly created policies; updates of existing ones are not counted.
		        rowCounter++;
        	}
        	// Closing the statement also closes its result set.
        	rs.getStatement().close();
        } catch(SQLException se){
        	// Traces the lookup query, not the statement that actually failed.
        	tracer.trace(10, this, methodName, query.toString());
            throw new MigrationException(se, (short) 10);
        }
        
        tracer.traceExit(this, methodName);
    }
	
	/**
	 * Cleanup the threshold objects.
	 *
	 * @exception MigrationException is thrown if any errors are encountered
	 */
 	public void cleanup() throws MigrationException{
        String methodName = "cleanup";
        
        tracer.traceEntry(this, methodName);
        
        try{
        tpth.cleanup();
        } catch(Exception se){
            throw new MigrationException(se, (short) 20);
        }
        
        tracer.traceExit(this, methodName);
    }    	
 	
     /**
 	 * Set up the schema to be used by this table object.
 	 *
 	 * @param schemaName is the schema to be used by this table object (e.g. PAYROLL).
 	 */
 	public void setSchema(String schemaName){
        schema = schemaName;
    }
 	
 	/**
	 * Get the row counter (used to track how many rows were migrated).
	 *
	 * @return the row counter
	 */
	public int getCount(){
		// Covers every instance because the counter is static.
		return rowCounter;
	}
}
