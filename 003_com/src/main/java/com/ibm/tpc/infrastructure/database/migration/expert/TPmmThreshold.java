/*
 * Migrates threshold settings into the T_PMM_THRESHOLD and T_PMM_FILTER tables of the target
 * database. The constructor reads the existing thresholds of DEV_TYPE 1 policies into an in-memory
 * map keyed by policy and then by threshold type, and later calls consult that map. migrateRow
 * decides, per threshold, whether to insert a new row or update an existing one.
 * createDefaultTuple inserts a row seeded from the stored values of policy key 2, or else key 1.
 * Both insert paths draw IDs from getNextThreshId, and each written row of type 850 leads on to
 * createFilterTuple.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPmmThreshold {
	/**
	 * Each policy key maps to a Hashtable from threshold type (Integer) to an eight-element Vector
	 * of Integers: id, critical stress, warning stress, warning idle, critical idle, enabled,
	 * event level, suppress. Only the constructor fills it; rows written later are not added, so
	 * it reflects the table as first read.
	 */
	private Hashtable thresholdPolicies = new Hashtable(); //Hashtable <policy, <type, threshold><type, threshold>...><>...
	/**
	 * Last threshold ID handed out. It is static, so every instance in the JVM shares it. Zero
	 * means it has not yet been read, which makes getNextThreshId query MAX(THRESH_ID) first.
	 */
	private static int threshId = 0;
	private String schema;
	private DBConnection sourceConnection, targetConnection;
	/**
	 * Static count of rows inserted or updated, shared by every instance and returned by getCount.
	 */
	private static int rowCounter = 0;
	private Logger logger;
    private Tracer tracer;

	public TPmmThreshold(DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac) throws MigrationException
	{
		String methodName = "TPmmThreshold";
		this.sourceConnection = sConnection;
		this.targetConnection = tConnection;
	    this.logger = log;
	    this.tracer = trac;
	    tracer.traceEntry(this, methodName);	    
				
		// Joins each threshold to its policy, keeping only policies with DEV_TYPE 1.
		String query = "SELECT t.POLICY_ID, t.ORIGIN, t.THRESH_TYPE, t.THRESH_ID, " +
				"t.ENABLED, t.CRIT_STRESS, t.WARN_STRESS, t.WARN_IDLE, t.CRIT_IDLE, t.EVENT_LEVEL, t.SUPPRESS " +
			"FROM T_PMM_THRESHOLD_POLICY AS p, T_PMM_THRESHOLD AS t " +
			"WHERE p.DEV_TYPE = 1 AND t.POLICY_ID = p. POLICY_ID";
		try {
			ResultSet rs = targetConnection.queryDatabase(query);
			while (rs.next()){
				int policyId = rs.getInt("POLICY_ID");
				int origin = rs.getInt("ORIGIN");
				// Rows with ORIGIN 3 are filed under their own POLICY_ID, all others under their
				// ORIGIN value. For example POLICY_ID 7 with ORIGIN 3 goes under key 7, while
				// POLICY_ID 7 with ORIGIN 2 goes under key 2, one of the keys the default lookups
				// use.
				int iKey = (origin == 3) ? policyId : origin;
				Integer pKey = new Integer(iKey);
				Hashtable policy = (Hashtable)thresholdPolicies.get(pKey);
				if (policy == null){
					policy = new Hashtable();
					thresholdPolicies.put(pKey, policy);
					tracer.trace(8, this, methodName, "Created hashtable policy for " + pKey);
				}
				Integer thresholdType = new Integer(rs.getInt("THRESH_TYPE"));
				// The positions in this vector are fixed; createDefaultTuple and migrateRow read
				// them by index, so the order of the adds below must not change.
				Vector threshold = new Vector();
				Integer thresholdId = new Integer(rs.getInt("THRESH_ID"));
				threshold.add(0, thresholdId);
				Integer critStress = new Integer(rs.getInt("CRIT_STRESS"));
				threshold.add(1, critStress);
				Integer warnStress = new Integer(rs.getInt("WARN_STRESS"));
				threshold.add(2, warnStress);
				Integer warnIdle = new Integer(rs.getInt("WARN_IDLE"));
				threshold.add(3, warnIdle);
				Integer critIdle = new Integer(rs.getInt("CRIT_IDLE"));
				threshold.add(4, critIdle);
				Integer enabled = new Integer(rs.getInt("ENABLED"));
				threshold.add(5, enabled);
				Integer eventLevel = new Integer(rs.getInt("EVENT_LEVEL"));
				threshold.add(6, eventLevel);
				Integer suppress = new Integer(rs.getInt("SUPPRESS"));
				threshold.add(7, suppress);
				// A later row with the same key and type replaces the earlier one in the map.
				policy.put(thresholdType, threshold);				
				tracer.trace(8, this, methodName, "Created vector threshold for " + thresholdType);
			}
			// queryDatabase leaves its statement open on success, so it is closed here through the
			// result set.
			rs.getStatement().close();
		}catch (Exception se) {
			throw new MigrationException(se, (short) 10);
		}		
		tracer.traceExit(this, methodName);
	}
		
	//get next thresh id
	private int getNextThreshId() throws MigrationException 
	{
		String methodName = "getNextThreshId";
		// After the first call, IDs come from the cached counter alone with no further query; if
		// the stored maximum was 40, successive calls return 41, 42, 43.
		if (threshId != 0) {
			threshId++;
			return threshId;
		}
		String query = "SELECT MAX(THRESH_ID) AS MAX_THRESH FROM T_PMM_THRESHOLD";
		try {
			ResultSet rs = targetConnection.queryDatabase(query);
			// On an empty table MAX yields SQL NULL, getInt returns 0 for it, and the first ID
			// handed out becomes 1.
			if (rs.next())
				threshId = rs.getInt("MAX_THRESH");
			rs.getStatement().close();
		}catch (SQLException se) {
			tracer.trace(8, this, methodName, "Error encountered while retrieving last threshold ID.");
            throw new MigrationException(se, (short) 21);
        }
		threshId++;
		return threshId;
	}
	
	//use default from table T_PMM_THRESHOLD_POLICY--POLICY_ID 2, falling back to POLICY_ID 1
	public void createDefaultTuple(int policyId, int threshType) throws MigrationException
	{
		String methodName = "createDefaultTuple";
		tracer.traceEntry(this, methodName);

		int compType = 0;
		// The ID is taken before the type is checked, so a type that reaches the default case
		// still advances the counter.
		int threshId = this.getNextThreshId();
		String nameKey = null;
		String descKey = null;
		// These are the values inserted when no stored default threshold is found: not enabled,
		// all stress and idle limits -1, event level 1, suppress 0.
		int origin = 3;
        int ascending = 0;
        int enabled = 0;
        int critStress = -1;
        int warnStress = -1;
        int warnIdle = -1;
        int critIdle = -1;
        int eventLevel = 1;
        int suppress = 0;
        int condition = 0;
		// Eight threshold types are handled; each sets the component type, message keys and
		// condition code, and type 834 also sets ascending to 1. Any other type returns without
		// inserting.
		switch(threshType){
		  case 850: 
			compType = 10;
			nameKey = "THRESH_DISK_UTIL_PERC_NAME";
			descKey = "THRESH_DISK_UTIL_PERC_DESC";
            condition = 78;
			break;
		  case 809:
			compType = 3;
			nameKey = "THRESH_IO_RATE_NAME";
			descKey = "THRESH_IO_RATE_DESC";
            condition = 82;
			break;
		  case 821:
			compType = 3;
			nameKey = "THRESH_DATA_RATE_NAME";
			descKey = "THRESH_DATA_RATE_DESC";
            condition = 83;
			break;
		  case 865:
			compType = 2;
			nameKey = "THRESH_PORT_RESP_TIME_NAME";
			descKey = "THRESH_PORT_RESP_TIME_DESC";
            condition = 88;
			break;
		  case 854:
			compType = 2;
			nameKey = "THRESH_PORT_IO_RATE_NAME";
			descKey = "THRESH_PORT_IO_RATE_DESC";
            condition = 86;
			break;
  	      case 860:
			compType = 2;
			nameKey = "THRESH_PORT_DATA_RATE_NAME";
			descKey = "THRESH_PORT_DATA_RATE_DESC";
            condition = 87;
			break;
		  case 834:
			compType = 3;
			nameKey = "THRESH_CACHE_HOLD_TIME_NAME";
			descKey = "THRESH_CACHE_HOLD_TIME_DESC";
            ascending = 1;
            condition = 85;
			break;
		  case 832:
			compType = 3;
			nameKey = "THRESH_NVS_FULL_PERC_NAME";
			descKey = "THRESH_NVS_FULL_PERC_DESC";
            condition = 84;
			break;
			default: return;
		}
		
		// Prefers policy key 2's threshold for this type and falls back to policy key 1's. For
		// example, if key 2 exists but lacks type 809, key 1's 809 entry is used; if neither has
		// it, the values set above stay.
		Hashtable policy = null;
		Vector threshold = null;
		policy = (Hashtable)thresholdPolicies.get(new Integer(2));
		if (policy == null){
		  policy = (Hashtable)thresholdPolicies.get(new Integer(1));
		  if (policy != null)
			threshold = (Vector)policy.get(new Integer(threshType));
		}else{
		  threshold = (Vector)policy.get(new Integer(threshType));
		  if(threshold == null){
           policy = (Hashtable)thresholdPolicies.get(new Integer(1));
           if (policy != null)
        	 threshold = (Vector)policy.get(new Integer(threshType));
		  }
		}
		
		if (threshold != null){
		  // Reads by the index order set in the constructor: 5 enabled, 1 to 4 stress and idle
		  // limits, 6 event level, 7 suppress. Index 0, the stored ID, is not copied; the freshly
		  // drawn ID is used instead.
		  enabled = (Integer)threshold.get(5);
		  critStress = ((Integer)threshold.get(1)).intValue();
		  warnStress = ((Integer)threshold.get(2)).intValue();
		  warnIdle = ((Integer)threshold.get(3)).intValue();
		  critIdle = ((Integer)threshold.get(4)).intValue();
		  eventLevel = ((Integer)threshold.get(6)).intValue();
		  suppress = ((Integer)threshold.get(7)).intValue();
		}

		// Values are concatenated into the statement; the name and description keys come only from
		// the literals in the switch. CONDITION is double-quoted so it is read as a column name.
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO T_PMM_THRESHOLD ")
		.append("(POLICY_ID, COMP_TYPE, THRESH_TYPE, THRESH_ID, NAME_KEY, DESC_KEY,")
		.append(" ORIGIN, ASCENDING, ENABLED, CRIT_STRESS, WARN_STRESS, WARN_IDLE, CRIT_IDLE,")
		.append(" EVENT_LEVEL, SUPPRESS, \"CONDITION\") VALUES (")
		.append(policyId).append(", ")
		.append(compType).append(", ")
		.append(threshType).append(", ")
		.append(threshId).append(", ")
		.append("'").append(nameKey).append("', ")
		.append("'").append(descKey).append("', ")
		.append(origin).append(", ")
		.append(ascending).append(", ")
		.append(enabled).append(", ")
		.append(critStress).append(", ")
		.append(warnStress).append(", ")
		.append(warnIdle).append(", ")
		.append(critIdle).append(", ")
		.append(eventLevel).append(", ")
		.append(suppress).append(", ")
		.append(condition).append(")");
		
		// Only a positive update count bumps the counter and, for type 850, adds the filter row,
		// which gets no migrated values here because a null filter vector is passed.
		if(targetConnection.doUpdate(query.toString()) > 0){
			rowCounter++;
			tracer.trace(8, this, methodName,
					" Inserted row : " + rowCounter + " POLICY_ID = " + policyId + " COMP_TYPE = " + compType + 
					" THRESH_TYPE = " + threshType);
			if (threshType == 850)
				createFilterTuple(threshId, eventLevel, null);
		}
		
		tracer.traceExit(this, methodName);
	}
	
	/**
	 * Ensures the type 851 filter row for the given threshold. If one exists, it is updated only
	 * when its FILT_VALUE is still -1 and vFilter is given; otherwise a new row is inserted with
	 * vFilter's values or the defaults. vFilter holds the value as a Long at index 0 and the
	 * enabled flag as an Integer at index 2.
	 */
	private void createFilterTuple(int threshId, int threshLevel, Vector vFilter) throws MigrationException
	{
		String methodName = "createFilterTuple";
		tracer.traceEntry(this, methodName);
				
		//	Determine if we have a matching dataset.
		String query = "SELECT * FROM T_PMM_FILTER WHERE THRESH_ID = " + threshId;
		int  filterType = 851;
        String nameKey = "FILTER_DSK_UTIL_SEQ_IO_PERC_NAME"; 
        String descKey = "FILTER_DSK_UTIL_SEQ_IO_PERC_DESC"; 
        int origin = 3;
        int enabled = 0; //default value
        int filtOpr = 5; //default value
        int filtValue = -1; //default value
		try {
			ResultSet rs = targetConnection.queryDatabase(query);
			StringBuffer sql = new StringBuffer();
			// Only the first matching filter row is examined.
			if (rs != null && rs.next()) {
				//update only if a value that was not previously specified by 
			    //the user has been specified.
				filtValue = rs.getInt("FILT_VALUE");
				if (filtValue == -1 && vFilter != null) {
					enabled = ((Integer)vFilter.get(2)).intValue();
					// The Long is narrowed with intValue, so a value outside int range wraps.
					filtValue = ((Long)vFilter.get(0)).intValue();
					
					sql.append("UPDATE T_PMM_FILTER SET ")
					   .append("ENABLED = ").append(enabled).append(", ")
					   .append("FILT_VALUE = ").append(filtValue).append(" WHERE THRESH_ID = ").append(threshId).append(" AND FILTER_TYPE = ").append(filterType);
				}
			} else {
				// Without vFilter the insert keeps enabled 0 and FILT_VALUE -1, the same value the
				// branch above treats as not yet set, so a later call with vFilter can still fill
				// it.
				if (vFilter != null) {
					enabled = ((Integer)vFilter.get(2)).intValue();
					filtValue = ((Long)vFilter.get(0)).intValue();
				}
				
				sql.append("INSERT INTO T_PMM_FILTER ")
				   .append("(THRESH_ID, FILTER_TYPE, NAME_KEY, DESC_KEY, ORIGIN,")
				   .append(" ENABLED, THRESH_LEVEL, FILT_OPR, FILT_VALUE) VALUES (")
				   .append(threshId).append(", ")
				   .append(filterType).append(", ")
				   .append("'").append(nameKey).append("', ")
				   .append("'").append(descKey).append("', ")
				   .append(origin).append(", ")
				   .append(enabled).append(", ")
				   .append(threshLevel).append(", ")
				   .append(filtOpr).append(", ")
				   .append(filtValue).append(")");
			}
			
			if(targetConnection.doUpdate(sql.toString()) > 0){
				rowCounter++;
				tracer.trace(8, this, methodName,
						" Inserted/updated row : " + rowCounter + " THRESH_ID = " + threshId + " FILTER_TYPE = " + filterType);
			}
			// Closes the lookup query's statement after the write has been attempted.
			rs.getStatement().close();
		}catch (SQLException se) {
			tracer.trace(8, this, methodName, "Error encountered while migrating T_PMM_FILTER.");
            throw new MigrationException(se, (short) 21);
        }
		
		tracer.traceExit(this, methodName);
	}
	
	/**
	 * Creates a new TPMM tuple, inserting the values from the given vThreshold and vFilter.
	 * @param policyId the threshold policy.
	 * @param threshType the threshold type.
	 * @param vThreshold the vector of threshold information.
	 * @param vFilter the vector of filter information.
	 * @throws MigrationException
	 */
	private void createThresholdTuple(int policyId, int threshType, Vector vThreshold, Vector vFilter) throws MigrationException
	{
		String methodName = "createThresholdTuple";
		tracer.traceEntry(this, methodName);

		int compType = 0;
		// As in createDefaultTuple, the ID is drawn before the type is looked at.
		int threshId = this.getNextThreshId();
		String nameKey = null;
		String descKey = null;
		int origin = 3;
        int ascending = 0;
        int enabled = 0;
        int critStress = -1;
        int warnStress = -1;
        int warnIdle = -1;
        int critIdle = -1;
        int eventLevel = 1;
        int suppress = 0;
        int condition = 0;

        // Three types get specific settings; any other type still gets inserted, with component
        // type 0, condition 0 and null keys, which StringBuffer appends as the text null inside
        // the quotes.
        switch(threshType){
		  case 850: 
		  compType = 10;
		  nameKey = "THRESH_DISK_UTIL_PERC_NAME";
		  descKey = "THRESH_DISK_UTIL_PERC_DESC";
          condition = 78;
		  break;
		  case 832: 
		  compType = 3;
		  nameKey = "THRESH_NVS_FULL_PERC_NAME";
		  descKey = "THRESH_NVS_FULL_PERC_DESC";
          condition = 84;
		  break;
		  case 834: 
		  compType = 3;
		  nameKey = "THRESH_CACHE_HOLD_TIME_NAME";
		  descKey = "THRESH_CACHE_HOLD_TIME_DESC";
          ascending = 1;
          condition = 85;
		  break;
		  default: break;
		}

		// vThreshold's layout differs from the map vectors: 0 critical stress and 1 warning stress
		// as Longs, then 2 enabled, 3 event level and 4 suppress as Integers. The idle limits are
		// never taken from it and stay -1.
		if (vThreshold != null){
  		  critStress = ((Long)vThreshold.get(0)).intValue();
  		  warnStress = ((Long)vThreshold.get(1)).intValue();
  		  enabled = ((Integer)vThreshold.get(2)).intValue();
  		  eventLevel = ((Integer)vThreshold.get(3)).intValue();
  		  suppress = ((Integer)vThreshold.get(4)).intValue();			
		}

		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO T_PMM_THRESHOLD ")
		.append("(POLICY_ID, COMP_TYPE, THRESH_TYPE, THRESH_ID, NAME_KEY, DESC_KEY,")
		.append(" ORIGIN, ASCENDING, ENABLED, CRIT_STRESS, WARN_STRESS, WARN_IDLE, CRIT_IDLE,")
		.append(" EVENT_LEVEL, SUPPRESS, \"CONDITION\") VALUES (")
		.append(policyId).append(", ")
		.append(compType).append(", ")
		.append(threshType).append(", ")
		.append(threshId).append(", ")
		.append("'").append(nameKey).append("', ")
		.append("'").append(descKey).append("', ")
		.append(origin).append(", ")
		.append(ascending).append(", ")
		.append(enabled).append(", ")
		.append(critStress).append(", ")
		.append(warnStress).append(", ")
		.append(warnIdle).append(", ")
		.append(critIdle).append(", ")
		.append(eventLevel).append(", ")
		.append(suppress).append(", ")
		.append(condition).append(")");
		
		// A type 850 insert passes vFilter on, so the new filter row receives the migrated values.
		if(targetConnection.doUpdate(query.toString()) > 0){
			rowCounter++;
			tracer.trace(8, this, methodName,
					" Inserted row : " + rowCounter + " POLICY_ID = " + policyId + " COMP_TYPE = " + compType + 
					" THRESH_TYPE = " + threshType);
			if (threshType == 850)
				createFilterTuple(threshId, eventLevel, vFilter);
		}
		
		tracer.traceExit(this, methodName);
	}

	/**
	 * Upgrades the given threshold tuple with the data from vThreshold and vFilter.
	 * @param threshId the threshold ID.
	 * @param threshType the threshold type.
	 * @param vThreshold the vector of threshold information.
	 * @param vFilter the vector of filter information.
	 * @throws MigrationException
	 */
	private void upgradeThresholdTuple(int threshId, int threshType, Vector vThreshold, Vector vFilter) throws MigrationException
	{
		String methodName = "upgradeThresholdTuple";
		tracer.traceEntry(this, methodName);
		
		// vThreshold must be non-null here, with the same layout as in createThresholdTuple; only
		// these five columns are changed and the idle limits keep their stored values.
		int critStress = ((Long)vThreshold.get(0)).intValue();
		int warnStress = ((Long)vThreshold.get(1)).intValue();
		int enabled = ((Integer)vThreshold.get(2)).intValue();
		int eventLevel = ((Integer)vThreshold.get(3)).intValue();
		int suppress = ((Integer)vThreshold.get(4)).intValue();

		StringBuffer query = new StringBuffer();
		query.append("UPDATE T_PMM_THRESHOLD SET ")
		.append("ENABLED = ").append(enabled).append(", ")
		.append("CRIT_STRESS = ").append(critStress).append(", ")
		.append("WARN_STRESS = ").append(warnStress).append(", ")
		.append("EVENT_LEVEL = ").append(eventLevel).append(", ")
		.append("SUPPRESS = ").append(suppress).append(" WHERE THRESH_ID = ").append(threshId);
		
		// A zero count means no row had this THRESH_ID, and then neither the counter nor the
		// filter step runs.
		if(targetConnection.doUpdate(query.toString()) > 0){
			rowCounter++;
			tracer.trace(8, this, methodName,
					" Updated row : " + rowCounter + " THRESH_ID = " + threshId);
			if (threshType == 850)
				createFilterTuple(threshId, eventLevel, vFilter);
		}
		
		tracer.traceExit(this, methodName);
	}
						
	/**
	 * Migrates one threshold of the given policy into the TPmm tables.
	 * @param policyId the policy used for threshold/alert support
	 * @param threshType the threshold type.
	 * @param vThreshold the vector of threshold information.
	 * @param vFilter the vector of filter information.
	 * @throws MigrationException
	 */
	public void migrateRow(int policyId, int threshType, Vector vThreshold, Vector vFilter) throws MigrationException
	{
		String methodName = "migrateRow";
		tracer.traceEntry(this, methodName);
		// The lookup uses policyId directly, so by the constructor's keying it finds the ORIGIN 3
		// rows of that policy, or rows of any policy whose ORIGIN equals this number.
		Hashtable policy = (Hashtable)thresholdPolicies.get(new Integer(policyId));
		// Without an existing policy or threshold of this type, a new row is always inserted.
		// Otherwise an update happens only if the stored values match the defaults.
		if (policy == null || policy.get(new Integer(threshType)) == null){
			// No threshold of this type exists for this policy - so the threshold type is
			// unique; create the new tuple using all the parameter data.
			createThresholdTuple(policyId, threshType, vThreshold, vFilter);
		}else{
			//compare to default one
			boolean updateThreshold = true;
			Vector threshold = (Vector)policy.get(new Integer(threshType));

			// Same lookup order as createDefaultTuple: policy key 2 first, then key 1 when key 2
			// is absent or lacks this type.
			Hashtable defaultPolicy = (Hashtable)thresholdPolicies.get(new Integer(2));
			Vector defaultThreshold = null;
			if (defaultPolicy == null){
			  defaultPolicy = (Hashtable)thresholdPolicies.get(new Integer(1));
			  if (defaultPolicy != null)
				defaultThreshold = (Vector)defaultPolicy.get(new Integer(threshType));
			}else{
			  defaultThreshold = (Vector)defaultPolicy.get(new Integer(threshType));
			  if(defaultThreshold == null){
			   defaultPolicy = (Hashtable)thresholdPolicies.get(new Integer(1));
			   if (defaultPolicy != null)
				 defaultThreshold = (Vector)defaultPolicy.get(new Integer(threshType));
			  }
			}
			if(defaultThreshold != null){
			  // Index 0 is the id and is skipped. With no default found, the row counts as default
			  // and is updated.
			  for(int i = 1; i < threshold.size(); i++){
				if((((Integer)threshold.get(i)).intValue()) != ((Integer)defaultThreshold.get(i)).intValue()){
				  updateThreshold = false;
				  break;
				}
			  }
			}
			
			// A threshold that differs from the default is left as it is, so values already
			// changed in the target survive the migration.
			if (updateThreshold){
				// The existing threshold still has the default values, so
				// overwrite it with the migrated data.
				int thresholdId = ((Integer)threshold.get(0)).intValue();
				upgradeThresholdTuple(thresholdId, threshType, vThreshold, vFilter);
			}
		}	
		tracer.traceExit(this, methodName);
	}
		
	/**
	 * Cleanup hook; only traces entry and exit.
	 * @throws MigrationException
	 */
	public void cleanup() throws MigrationException
	{
		String methodName = "cleanup";
		tracer.traceEntry(this, methodName);
		tracer.traceExit(this, methodName);
	}
	
	/**
	 * Set schema used
	 * 
	 * @param schema - which schema is being used
	 */
	public void setSchema(String schema)
	{
		this.schema = schema;
	}
	
	/**
	 * Get count of rows inserted or updated in the target database.
	 */
	public int getCount()
	{
		// Because the counter is static, this includes rows written by every instance since the
		// class was loaded.
		return rowCounter;
	}	
}
