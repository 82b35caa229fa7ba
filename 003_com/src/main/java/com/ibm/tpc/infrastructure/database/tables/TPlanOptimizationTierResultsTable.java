/*
 * Describes the T_PLAN_OPTIMIZATION_TIER_RESULTS table as column metadata and holds one row's
 * values in typed fields. A static block builds a map from column name to ColumnInfo once, when
 * the class is loaded, and the static getters expose that map to callers that need a column's SQL
 * type. Instance getters and setters carry a single row, and the fields are protected so
 * subclasses share them. clear() resets a row to sentinel values, and toString() renders the row
 * one column per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Abstract, so it is used only through subclasses, which can read and write the protected row
 * fields directly.
 */
public abstract class TPlanOptimizationTierResultsTable extends DBTable {

	protected static final String TABLE_NM = "T_PLAN_OPTIMIZATION_TIER_RESULTS";
    /**
     * Static, so one map serves every instance. It is keyed by the exact column-name string and
     * filled only in the static block below.
     */
    private static Hashtable m_colList = new Hashtable();    
    
    /**
     * Row fields: ints hold INTEGER columns and doubles hold DOUBLE columns. Until a setter or
     * clear() runs they hold Java defaults (0, 0.0, null).
     */
    protected int m_TierResultsId;
    protected int m_GenerationJobRunNumber;
    protected int m_TierId;
    protected int m_SubsystemId;
    protected double m_OriginalCapacity;
    protected double m_ProjectedCapacity;
    protected Timestamp m_UpdateTimestamp;

    public static final String TIER_RESULTS_ID = "TIER_RESULTS_ID";    
    public static final String GENERATION_JOB_RUN_NUMBER = "GENERATION_JOB_RUN_NUMBER";
    public static final String TIER_ID = "TIER_ID";
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public static final String ORIGINAL_CAPACITY = "ORIGINAL_CAPACITY";
    public static final String PROJECTED_CAPACITY = "PROJECTED_CAPACITY";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
       
	static {

		// Runs once at class initialization. It comes after m_colList's initializer because static
		// initializers run in textual order, so moving this block above that field would
		// dereference a null map.
		ColumnInfo colInfo;

	    // Each column gets a fresh ColumnInfo. Reusing one object would leave every map entry
	    // pointing at the last column's settings.
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(TIER_RESULTS_ID);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(TIER_RESULTS_ID, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(GENERATION_JOB_RUN_NUMBER);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(GENERATION_JOB_RUN_NUMBER, colInfo);	
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(TIER_ID);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(TIER_ID, colInfo);	
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(SUBSYSTEM_ID);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(SUBSYSTEM_ID, colInfo);		    

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(ORIGINAL_CAPACITY);
	    // Both capacity columns are registered as DOUBLE, matching the double row fields and their
	    // getters.
	    colInfo.setDataType(java.sql.Types.DOUBLE);
	    m_colList.put(ORIGINAL_CAPACITY, colInfo);	    
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PROJECTED_CAPACITY);
	    colInfo.setDataType(java.sql.Types.DOUBLE);
	    m_colList.put(PROJECTED_CAPACITY, colInfo);	   
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(UPDATE_TIMESTAMP);
	    // UPDATE_TIMESTAMP maps to java.sql.Types.TIMESTAMP and to the java.sql.Timestamp field.
	    colInfo.setDataType(java.sql.Types.TIMESTAMP);
	    m_colList.put(UPDATE_TIMESTAMP, colInfo);
		
	}
	
    public int getTierResultsId() {
		return m_TierResultsId;
	}
    
    public int getGenerationJobRunNumber() {
		return m_GenerationJobRunNumber;
	}
    
    public int getTierId() {
		return m_TierId;
	}
    
    public int getSubsystemId() {
		return m_SubsystemId;
	}
    
    public double getOriginalCapacity() {
		return m_OriginalCapacity;
	}
    
    public double getProjectedCapacity() {
		return m_ProjectedCapacity;
	}    

	public Timestamp getUpdateTimestamp() {
		return m_UpdateTimestamp;
	}


    
    public void setTierResultsId(int tierResultsId) {
		m_TierResultsId = tierResultsId;
	}

    public void setGenerationJobRunNumber(int GenerationJobRunNumber) {
		m_GenerationJobRunNumber = GenerationJobRunNumber;
	}
    
    public void setTierId(int tierId) {
		m_TierId = tierId;
	}
    
    public void setSubsystemId(int subsystemId) {
		m_SubsystemId = subsystemId;
	}
    
    public void setOriginalCapacity(double originalCapacity) {
		m_OriginalCapacity = originalCapacity;
	}
    
    public void setProjectedCapacity(double projectedCapacity) {
		m_ProjectedCapacity = projectedCapacity;
	}    

	public void setUpdateTimestamp(Timestamp updateTimestamp) { 
		m_UpdateTimestamp = updateTimestamp;
	}
    
    /**
     * Builds one "NAME:\t\tvalue" line per column, in field order. For example, a tier id of 5
     * yields "TIER_ID:\t\t5" followed by a newline, and a null update timestamp prints as the text
     * null.
     */
    public String toString(){
    	StringBuffer output = new StringBuffer();
    	
        output.append(TIER_RESULTS_ID);
        output.append(":\t\t");
        output.append(getTierResultsId());
        output.append("\n");     
        output.append(GENERATION_JOB_RUN_NUMBER);
        output.append(":\t\t");
        output.append(getGenerationJobRunNumber());
        output.append("\n");     
        output.append(TIER_ID);
        output.append(":\t\t");
        output.append(getTierId());
        output.append("\n");
        output.append(SUBSYSTEM_ID);
        output.append(":\t\t");
        output.append(getSubsystemId());
        output.append("\n"); 
        output.append(ORIGINAL_CAPACITY);
        output.append(":\t\t");
        output.append(getOriginalCapacity());
        output.append("\n");
        output.append(PROJECTED_CAPACITY);
        output.append(":\t\t");
        output.append(getProjectedCapacity());
        output.append("\n");
        output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
    	
    	return output.toString();
    }
    
    /**
     * Marks every column unset with sentinels rather than zero. Ints become Integer.MIN_VALUE
     * (-2147483648), and the capacities become Double.MIN_VALUE, which is the smallest positive
     * double, not a negative number. The timestamp becomes DBConstants.INVALID_TIMESTAMP_VALUE, so
     * a test for an unset value must compare against these same constants.
     */
    public void clear(){
    	m_TierResultsId = Integer.MIN_VALUE;
    	m_GenerationJobRunNumber = Integer.MIN_VALUE;
    	m_TierId = Integer.MIN_VALUE;
    	m_SubsystemId = Integer.MIN_VALUE;
    	m_OriginalCapacity = Double.MIN_VALUE;
    	m_ProjectedCapacity = Double.MIN_VALUE;
    	m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    	
    }
    
    public static String getTablename() {
        return TABLE_NM;
   }            
	
	/**
	 * Looks a column up by its exact name constant. A name not registered above returns null, and
	 * a null name throws NullPointerException because Hashtable rejects null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a shallow copy: callers may add or remove entries without touching the shared map,
	 * but the ColumnInfo values are the same objects stored in it.
	 */
	public static Hashtable getColumns(){
		return (Hashtable) m_colList.clone();
	}	
}
