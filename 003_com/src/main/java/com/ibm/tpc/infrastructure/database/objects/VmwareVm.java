/*
 * Maps one row of the T_RES_VMWARE_VM table to an object and back, keyed by HYPERVISOR_ID together
 * with VM_NAME. The instance methods build column maps from the object's fields and pass them to
 * DBQueryAssistant to insert, update, delete or retrieve. A field still at its sentinel value is
 * skipped: MIN_VALUE for numbers, or the DBConstants invalid values for strings and timestamps.
 * The Hashtable overloads take these maps straight from the caller, and reads flow back through
 * setFields, which both retrieve and the nested cursor use. The inherited htColsAndValues and
 * htWhereClause maps are instance state cleared and refilled by each call, so concurrent calls on
 * one instance would overwrite each other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Column values live in the inherited m_ fields; a field holding its sentinel counts as not set
 * and is left out of every statement built from the object.
 */
public class VmwareVm extends TResVmwareVmTable {

    /**
     *  Cursor implementation to walk the results of a database query
     */
    public static class VmwareVmCursor extends DBCursor {
	/**
	 * Single instance reused by getAttributes for every row, so a result returned earlier is
	 * overwritten when getAttributes is called again on a later row.
	 */
	private VmwareVm element = new VmwareVm();
	/**
	 * Kept so the row-mapping methods can pass the connection on to setFields.
	 */
	private DBConnection con;
	

        /**
         * The table name, where map and column list are handed to DBCursor; this subclass only
         * adds the mapping of rows to VmwareVm objects.
         */
        public VmwareVmCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_VMWARE_VM", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new instance filled from the current row
         * @return the element to which this cursor currently points to
         */
        public VmwareVm getObject() throws SQLException {
            VmwareVm el = null;
            // DBrs is the current result set inherited from DBCursor; while it is null the method
            // returns null instead of an object.
            if (this.DBrs != null) {            
		el = new VmwareVm();		
		el.setFields(con, this.DBrs);		
            }
            return el;
        }

        /**
         * Fills the reused element from the current row and returns it
         */
        public VmwareVm getAttributes() throws SQLException{            
		// Unlike getObject, no new object is made per row, so a row that must outlive the next
		// call has to be copied by the caller.
		if (this.DBrs != null) {
	    	    element.setFields(con,this.DBrs);
	    	    return element;
                }
	    return null;
	}
    }
    
    /**
     * Factory that passes the where map and column list unchanged to the cursor constructor.
     */
    public static VmwareVmCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
        return new VmwareVmCursor(con, htWhereClause, columns);
    }

    /**
     * Runs the inherited clear() so a new object starts from its reset state before any field is
     * set.
     */
    public VmwareVm(){
        clear();
    }

    /**
     * Sets every field in one step after clear(); passing a sentinel, such as Short.MIN_VALUE for
     * NoOfCpus, still leaves that column out of later inserts and updates.
     */
    public VmwareVm(int VmId, String VmName, String Config, String Uuid, String TargetedOs, short NoOfCpus, long TotalMemory, int HypervisorId,
        int LastHypervisorId, int HostId, short OperationalStatus, short Detectable, Timestamp UpdateTimestamp,
        String UniqueVmId, short ConsolidatedStatus, short PropagatedStatus, short AckStatus){
        clear();

        this.m_VmId = VmId;
        this.m_VmName = VmName;
        this.m_Config = Config;
        this.m_Uuid = Uuid;
        this.m_TargetedOs = TargetedOs;
        this.m_NoOfCpus = NoOfCpus;
        this.m_TotalMemory = TotalMemory;
        this.m_HypervisorId = HypervisorId;
        this.m_LastHypervisorId = LastHypervisorId;
        this.m_HostId = HostId;
        this.m_OperationalStatus = OperationalStatus;
        this.m_Detectable = Detectable;
        this.m_UpdateTimestamp = UpdateTimestamp;
        this.m_UniqueVmId = UniqueVmId;
        this.m_ConsolidatedStatus = ConsolidatedStatus;
        this.m_PropagatedStatus = PropagatedStatus;
        this.m_AckStatus = AckStatus;
    }

    /**
     * Adds each non-key column whose field is set; HYPERVISOR_ID and VM_NAME are left to the
     * callers, which place them in the value or where map. Numbers become strings via
     * String.valueOf, so an m_NoOfCpus of 4 is stored as "4", while strings and the timestamp go
     * in as they are.
     */
    private void setNonKeyValues(Hashtable htColsAndValues){

        // VM_ID is handled as an ordinary column, not part of the key, so it is written on insert
        // and can be changed by update.
        if (this.m_VmId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VM_ID"), String.valueOf(this.m_VmId));
        }

        // The string checks compare references with !=, so only the DBConstants sentinel object
        // itself counts as unset; a null field that is not the sentinel makes Hashtable.put throw
        // NullPointerException.
        if (this.m_Config != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("CONFIG"), this.m_Config);
        }

        if (this.m_Uuid != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("UUID"), this.m_Uuid);
        }

        if (this.m_TargetedOs != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("TARGETED_OS"), this.m_TargetedOs);
        }

        if (this.m_NoOfCpus != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NO_OF_CPUS"), String.valueOf(this.m_NoOfCpus));
        }

        // Long.MIN_VALUE marks TOTAL_MEMORY as unset, so that exact value can never be written
        // through this object.
        if (this.m_TotalMemory != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("TOTAL_MEMORY"), String.valueOf(this.m_TotalMemory));
        }

        if (this.m_LastHypervisorId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LAST_HYPERVISOR_ID"), String.valueOf(this.m_LastHypervisorId));
        }

        if (this.m_HostId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(this.m_HostId));
        }

        if (this.m_OperationalStatus != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(this.m_OperationalStatus));
        }

        if (this.m_Detectable != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(this.m_Detectable));
        }

        // The Timestamp object is put in the map directly rather than converted to a string like
        // the numeric columns.
        if (this.m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), this.m_UpdateTimestamp);
        }

        if (this.m_UniqueVmId != DBConstants.INVALID_STRING_VALUE){
            htColsAndValues.put(getColumnInfo("UNIQUE_VM_ID"), this.m_UniqueVmId);
        }

        if (this.m_ConsolidatedStatus != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(this.m_ConsolidatedStatus));
        }

        if (this.m_PropagatedStatus != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(this.m_PropagatedStatus));
        }

        if (this.m_AckStatus != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(this.m_AckStatus));
        }

    }

    /**
     * Inserts one row built from the fields; both key columns must be set, or an SQLException is
     * thrown before anything reaches the database. Returns the result of performInsert.
     */
    public boolean insert(DBConnection con) throws SQLException{
        // Clearing matters because the map is instance state; without it, columns from an earlier
        // call on this object would be carried into this insert.
        this.htColsAndValues.clear();

        if (this.m_HypervisorId != Integer.MIN_VALUE){
            this.htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(this.m_HypervisorId));
        }else{
            throw new SQLException("ERROR: key HYPERVISOR_ID not found");
        }

        if (this.m_VmName != DBConstants.INVALID_STRING_VALUE){
            this.htColsAndValues.put(getColumnInfo("VM_NAME"), this.m_VmName);
        }else{
            throw new SQLException("ERROR: key VM_NAME not found");
        }

        setNonKeyValues(this.htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_VMWARE_VM", con, this.htColsAndValues);

    }//insert()

    /**
     * Inserts the caller's map as it is, after checking that both key columns are present under
     * their getColumnInfo keys; a null connection or map gives an SQLException.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
      if(con != null && htinput != null) {
          if(htinput.get(getColumnInfo("HYPERVISOR_ID")) == null)
              throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
          if(htinput.get(getColumnInfo("VM_NAME")) == null)
              throw new SQLException(" ERROR: key VM_NAME not found");
          return DBQueryAssistant.performInsert("T_RES_VMWARE_VM", con, htinput);
      } else {
          throw new SQLException("ERROR invalid input");
      }
    }//insert

    /**
     * Updates the row named by the two key fields, writing every set non-key column; the key
     * columns themselves are never changed by this method. Returns the count from performUpdate.
     */
    public int update(DBConnection con) throws SQLException{
        this.htColsAndValues.clear();
        this.htWhereClause.clear();

        if (this.m_HypervisorId != Integer.MIN_VALUE){
            this.htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(this.m_HypervisorId));
        }else{
            throw new SQLException("ERROR: key HYPERVISOR_ID not found");
        }

        if (this.m_VmName != DBConstants.INVALID_STRING_VALUE){
            this.htWhereClause.put(getColumnInfo("VM_NAME"), this.m_VmName);
        }else{
            throw new SQLException("ERROR: key VM_NAME not found");
        }

        // If no non-key field is set, the value map stays empty and is still passed to
        // performUpdate.
        setNonKeyValues(this.htColsAndValues);

        if (this.htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else{
            return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM", con, this.htColsAndValues, this.htWhereClause);
        }

    }

    /**
     * Key values are copied from htinput into the where map, and htinput, keys included, is also
     * used as the SET map, so the key columns are written back with the same values.
     * htColsAndValues is not touched here.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException{
        if(con != null && htinput != null) {
            this.htWhereClause.clear();

            if(htinput.get(getColumnInfo("HYPERVISOR_ID")) == null)
                throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
            this.htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));

            if(htinput.get(getColumnInfo("VM_NAME")) == null){
                throw new SQLException(" ERROR: key VM_NAME not found");
            }
            this.htWhereClause.put(getColumnInfo("VM_NAME"), htinput.get(getColumnInfo("VM_NAME")));
            if (this.htWhereClause.size() == 0){
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }else{
                return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM", con, htinput, this.htWhereClause);
            }
        }else{
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes the row matching the two key fields; all other fields are ignored. Returns the count
     * from performDelete.
     */
    public int delete(DBConnection con) throws SQLException{
        this.htWhereClause.clear();

        if (this.m_HypervisorId != Integer.MIN_VALUE){
            this.htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(this.m_HypervisorId));
        }else{
            throw new SQLException("ERROR: key HYPERVISOR_ID not found");
        }

        if (this.m_VmName != DBConstants.INVALID_STRING_VALUE){
            this.htWhereClause.put(getColumnInfo("VM_NAME"), this.m_VmName);
        }else{
            throw new SQLException("ERROR: key VM_NAME not found");
        }

        if (this.htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else{
            return DBQueryAssistant.performDelete("T_RES_VMWARE_VM", con, this.htWhereClause);
        }

    }

    /**
     * Like delete(con) but takes both key values from htinput; any other entries in htinput play
     * no part.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException{
        if(con != null && htinput != null) {
            this.htWhereClause.clear();
            if(htinput.get(getColumnInfo("HYPERVISOR_ID")) == null)
                throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
            this.htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));
            if(htinput.get(getColumnInfo("VM_NAME")) == null){
                throw new SQLException(" ERROR: key VM_NAME not found");
            }
            this.htWhereClause.put(getColumnInfo("VM_NAME"), htinput.get(getColumnInfo("VM_NAME")));
            if (this.htWhereClause.size() == 0){
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }else{
                return DBQueryAssistant.performDelete("T_RES_VMWARE_VM", con, this.htWhereClause);
            }
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Loads the row matching the two key fields into this object and returns true, or returns
     * false and leaves the fields as they were when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException{

        this.htWhereClause.clear();

        if (this.m_HypervisorId != Integer.MIN_VALUE){
            this.htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(this.m_HypervisorId));
        }else{
            throw new SQLException("ERROR: key HYPERVISOR_ID not found");
        }

        if (this.m_VmName != DBConstants.INVALID_STRING_VALUE){
            this.htWhereClause.put(getColumnInfo("VM_NAME"), this.m_VmName);
        }else{
            throw new SQLException("ERROR: key VM_NAME not found");
        }

        if (this.htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }else{
            DBResultSet DBrs = null;
            boolean res = false;
            try{
                DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VM", con, this.htWhereClause, null);
                 // Only the first row is read, since the two key columns together are expected to
                 // match one row.
                 if(DBrs.next()){
                    setFields(con, DBrs);
                    res = true;
                }
            }finally{
                // Closing the statement in finally releases it even when setFields throws; if
                // performRetrieve itself throws, DBrs is still null and nothing is closed.
                if (DBrs !=null) {
                    DBrs.getStatement().close();
                }
            }

            return res;
        }
    }//retrieve()

    /**
     * Builds a local where map instead of using instance state, so it can be called without an
     * object; returns a new VmwareVm for the matching row, or null when none matches.
     */
    public static VmwareVm retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if(con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        VmwareVm el = null;

        if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null){
            throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));

        if(htinput.get(getColumnInfo("VM_NAME")) == null) {
            throw new SQLException(" ERROR: key VM_NAME not found");
        }
        htWhereClause.put(getColumnInfo("VM_NAME"), htinput.get(getColumnInfo("VM_NAME")));

        if (htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try{
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VM", con, htWhereClause, null);
            if(DBrs.next()){
                el = new VmwareVm();
                el.setFields(con, DBrs);
            }
        } finally {
            if(DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * Passes caller-built value and where maps straight through, so one call can change many rows;
     * only null arguments are rejected, not empty maps.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
      if(con == null || htinput == null || htWhereClause == null) {
        throw new SQLException("ERROR invalid input");
      }
      return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching the caller's where map, unlike the instance delete methods, which
     * require both key columns.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
       if(con == null || htWhereClause == null) {
         throw new SQLException("ERROR invalid input");
       }
       return DBQueryAssistant.performDelete("T_RES_VMWARE_VM", con, htWhereClause);
    }

    /**
     * Copies each column of the current row into the fields through the setters, reading by column
     * name; the result set must already sit on a row, as after next() has returned true.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
        setVmId( DBrs.getInt( "VM_ID" ) );
        setVmName( DBrs.getString( "VM_NAME" ) );
        setConfig( DBrs.getString( "CONFIG" ) );
        setUuid( DBrs.getString( "UUID" ) );
        setTargetedOs( DBrs.getString( "TARGETED_OS" ) );
        setNoOfCpus( DBrs.getShort( "NO_OF_CPUS" ) );
        setTotalMemory( DBrs.getLong( "TOTAL_MEMORY" ) );
        setHypervisorId( DBrs.getInt( "HYPERVISOR_ID" ) );
        setLastHypervisorId( DBrs.getInt( "LAST_HYPERVISOR_ID" ) );
        setHostId( DBrs.getInt( "HOST_ID" ) );
        setOperationalStatus( DBrs.getShort( "OPERATIONAL_STATUS" ) );
        setDetectable( DBrs.getShort( "DETECTABLE" ) );
        setUpdateTimestamp( DBrs.getTimestamp( "UPDATE_TIMESTAMP" ) );
        setUniqueVmId( DBrs.getString( "UNIQUE_VM_ID" ) );
        setConsolidatedStatus( DBrs.getShort( "CONSOLIDATED_STATUS" ) );
        setPropagatedStatus( DBrs.getShort( "PROPAGATED_STATUS" ) );
        setAckStatus( DBrs.getShort( "ACK_STATUS" ) );
    }//setFields()
}
