package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVm2HypervisorTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_VMWARE_VM2_HYPERVISOR. VM_ID and HYPERVISOR_ID together act as the key in
 * every key-based insert, update, delete and retrieve; Integer.MIN_VALUE in a key field means it
 * has not been set.
 */
public class VmwareVm2Hypervisor extends TResVmwareVm2HypervisorTable {

    /**
     * Cursor over rows matching a WHERE predicate, producing row objects from the current result
     * set position.
     */
    public static class VmwareVm2HypervisorCursor extends DBCursor {

		/**
		 * Reused by getAttributes for every row, so a caller that keeps its return value will see
		 * it overwritten by the next row.
		 */
		private VmwareVm2Hypervisor element = new VmwareVm2Hypervisor();

		private DBConnection con;

		public VmwareVm2HypervisorCursor(DBConnection con,
				Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_VMWARE_VM2_HYPERVISOR", con, htWhereClause, columns);
			
			this.con = con;
		}

		// Caller needs to check if return value is a null object 
		public VmwareVm2Hypervisor getObject() throws SQLException {

			// Unlike getAttributes, this builds a new object per call, so results can be kept
			// across rows.
			VmwareVm2Hypervisor el = null;
			if (DBrs != null) {
				el = new VmwareVm2Hypervisor();

				el.setFields(con, DBrs);
			}
			
			return el;
		}

		// caller needs to do a null check for return values
		public VmwareVm2Hypervisor getAttributes() throws SQLException {
			// A null result set gives null rather than an empty object, so callers must check
			// before use.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}  

    /**
     * static cursor get based on WHERE predicate
     * 
     * @param con DBConnection object
     * @param htWhereClause query WHERE predicate
     * @param columns List of columns to be returned.
     *        Passing null returns all the columns
     *        
     * @return cursor for VmwareVm2Hypervisor
     * @throw SQL exception
     */     
     public static VmwareVm2HypervisorCursor getCursor(DBConnection con,
   			Hashtable htWhereClause, Vector columns) throws SQLException {
   		// Passing a null columns vector selects all columns.
   		return new VmwareVm2HypervisorCursor(con, htWhereClause, columns);
   	}
   
    public VmwareVm2Hypervisor() {
        // clear() sets every field to its "not set" value, which the insert and update paths rely
        // on to skip columns.
        clear();
    }
    
       /**
        * Fields passed as Integer.MIN_VALUE or as the invalid timestamp constant stay "not set"
        * and are left out of inserts and updates.
        */
       public VmwareVm2Hypervisor(int VmwareVm2HypervisorId, int HypervisorId, int VmId, Timestamp UpdateTimestamp) {
        clear();
        m_VmwareVm2HypervisorId = VmwareVm2HypervisorId;
        m_HypervisorId = HypervisorId;
        m_VmId = VmId;
        m_UpdateTimestamp = UpdateTimestamp;
    }
    
    /**
     * Adds only fields that hold a real value, so an update changes just the columns the caller
     * set. VMWARE_VM2_HYPERVISOR_ID is treated as a plain value here, not as part of the key.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_VmwareVm2HypervisorId != Integer.MIN_VALUE) { //default min range value, not set
            htColsAndValues.put(getColumnInfo("VMWARE_VM2_HYPERVISOR_ID"), String.valueOf(m_VmwareVm2HypervisorId));
        }
        // Compares by reference against the constant, so only that exact default instance counts
        // as unset.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) { //default value, not set
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
    }
    
    /**
    * Inserts into DB table T_RES_VMWARE_VM2_HYPERVISOR from the object attributes
    *
    * @param con : DBConnection object
    * @return a boolean value to determine whether insert was successfull or not
    * @throws SQLException if the primary key values are not set or for insert errors
    */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        
        // The shared map is cleared first so values from an earlier call on this object are not
        // inserted again.
        htColsAndValues.clear(); //removing earlier existing values
       
        // Both key columns must be set; the check fails before anything is sent to the database.
        if (m_VmId == Integer.MIN_VALUE) {
          throw new SQLException("ERROR: key VM_ID not found");
        }
        
        htColsAndValues.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
        
        
        if (m_HypervisorId == Integer.MIN_VALUE) {
          throw new SQLException("ERROR: key HYPERVISOR_ID not found");
        }
        
        htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
        
        
        // Non-key columns go in after the keys; unset ones are skipped and left to the table
        // defaults.
        setNonKeyValues(htColsAndValues);
              
        return DBQueryAssistant.performInsert("T_RES_VMWARE_VM2_HYPERVISOR", con, htColsAndValues);
        
    }
    
    /**
    * Inserts into DB table T_RES_VMWARE_VM2_HYPERVISOR using the Hashtable where its assumed that the caller is specifying all not null column values
    *
    * @param DBConnection con
    * @param Hashtable htinput
    * @return a boolean value to determine whether insert was successfull or not
    * @throws SQLException if the input is null, the primary key values are not set or for insert errors
    */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        
        // The caller's map is inserted as given, so it must already hold every NOT NULL column;
        // only the two keys are checked here.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        if (htinput.get(getColumnInfo("VM_ID")) == null) {
            throw new SQLException(" ERROR: key VM_ID not found");
        }
        if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null) {
            throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
        }
       
        return DBQueryAssistant.performInsert("T_RES_VMWARE_VM2_HYPERVISOR", con, htinput);   
        
    }
    
     /**
      * Updates an existing row in T_RES_VMWARE_VM2_HYPERVISOR table using the objects internal attributes
      *
      * @param DBConnection con
      * @returns int which is the number of rows updated
      * @throws SQLException if the primary key values are not set or if SQL update fails
    */
    @Override
    public int update(DBConnection con) throws SQLException {
        
        // Both shared maps are reset so keys or values from a previous operation cannot leak into
        // this WHERE or SET.
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if (m_VmId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VM_ID not found");
        }
        htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
        
        if (m_HypervisorId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key HYPERVISOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
        
        // Key columns go only into the WHERE clause and never into the SET list, so this method
        // cannot change a row's keys.
        setNonKeyValues(htColsAndValues);
        
        // Both keys are always added above, so this check cannot fire here; it guards the where
        // clause against being empty.
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        // Now we have both where-clause and values-to-set ready, Finally do the update
        return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM2_HYPERVISOR", con, htColsAndValues, htWhereClause);
        
    }
    
    /**
    * Updates an existing row in T_RES_VMWARE_VM2_HYPERVISOR table using Hashtable, where its assumed that the caller is specifying all not null column values
    *
    * @param DBConnection con
    * @param Hashtable htinput
    * @return int which is the number of rows updated
    * @throws SQLException if the input is null, the primary key values are not set or if SQL update fails
    */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        // The key values are copied from htinput into the WHERE clause but also stay in htinput,
        // so the SET list rewrites them with the same values.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("VM_ID")) == null) {
            throw new SQLException(" ERROR: key VM_ID not found");
        }
        htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));
        
        if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null) {
            throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        // Now we have both where-clause and values-to-set ready, Finally do the update
        return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM2_HYPERVISOR", con, htinput, htWhereClause);
        
    }
       
    /**
     * Deletes a row from T_RES_VMWARE_VM2_HYPERVISOR Table using the objects internal attributes
     *
     * @param DBConnection con
     * @return int of the number of rows deleted
     * @throws SQLException if the primary key values are not set or if SQL delete fails
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
       
        // Cleared so that only this row's keys form the predicate; a leftover entry would narrow
        // or alter the delete.
        htWhereClause.clear();
        
        if (m_VmId == Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key VM_ID not found");
        }
        htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
        
        if (m_HypervisorId == Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key HYPERVISOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        return DBQueryAssistant.performDelete("T_RES_VMWARE_VM2_HYPERVISOR", con, htWhereClause);
    }
    
   /**
     * Deletes a row from T_RES_VMWARE_VM2_HYPERVISOR Table using the key values in the Hashtable
     *
     * @param DBConnection con
     * @param Hashtable htinput
     * @return int of the number of rows deleted
     * @throws SQLException if the input is null, the primary key values are not set or if SQL delete fails
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
       
        // Only the key entries of htinput are used; any other columns in it have no effect on
        // which rows are deleted.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
         
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("VM_ID")) == null) {
            throw new SQLException(" ERROR: key VM_ID not found");
        }
        htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));
        
        if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null) {
            throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete("T_RES_VMWARE_VM2_HYPERVISOR", con, htWhereClause);
    }

    /**
     * retrieves a row from VMWARE_VM2_HYPERVISOR table using the objects internal attributes, internal attributes are set upon success.
     *
     * @param DBConnection con
     * @return boolean to convey to the caller whether retrieve of the row({@link #VmwareVm2Hypervisor} object attributes) was successful or not.
     * @throws SQLException if the primary key values are not set
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        
        // Keys must already be set on this object; on success every field is overwritten from the
        // row.
        htWhereClause.clear();
        
        if (m_VmId == Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key VM_ID not found");
        }
        htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
        
        if (m_HypervisorId == Integer.MIN_VALUE) {
        throw new SQLException("ERROR: key HYPERVISOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        // Kept outside the try block so the finally block can close the statement even when next()
        // or setFields throws.
        DBResultSet DBrs = null;
        boolean res = false;
        try{
                DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VM2_HYPERVISOR", con, htWhereClause, null);
                // If no row matches, fields are left unchanged and false is returned.
                if (DBrs.next()) {
                    setFields(con, DBrs);
                    res = true;
                }
        }finally{
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }
    
     /**
     * static version retrieves a row from VMWARE_VM2_HYPERVISOR table based on the Hashtable of type (column name , column value) pairs passed in
     *
     * @param DBConnection con
     * @param Hashtable htinput input table 
     * @return {@link #VmwareVm2Hypervisor} object.
     * @throws SQLException if the input is null or the primary key values are not set
     */
    
    public static VmwareVm2Hypervisor retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        // Built locally because a static method has no instance where clause to reuse.
        Hashtable htWhereClause = new Hashtable();
        VmwareVm2Hypervisor el = null;
        if (htinput.get(getColumnInfo("VM_ID")) == null) {
            throw new SQLException(" ERROR: key VM_ID not found");
        }
        htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));
        
        if (htinput.get(getColumnInfo("HYPERVISOR_ID")) == null) {
            throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
        }
        htWhereClause.put(getColumnInfo("HYPERVISOR_ID"), htinput.get(getColumnInfo("HYPERVISOR_ID")));
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        DBResultSet DBrs = null;
        
        try{
                DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VM2_HYPERVISOR", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new VmwareVm2Hypervisor();  //creating a new object
                    el.setFields(con, DBrs);
         
                }
        }finally{
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        
        // Null when no row matches the two keys.
        return el;
    }
      
  
    /**
     * Static version of Updates an existing row in T_RES_VMWARE_VM2_HYPERVISOR table using 2 hashtables, one for values and another for where predicate
     *
     * @param DBConnection con
     * @param Hashtable htinput : set fields
     * @param Hashtable htWhereClause : where predicate
     * @return int which is the number of rows updated
     * @throws SQLException if the input is null or if SQL update fails
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        
        // The predicate is passed through as given; an empty map is not rejected here.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM2_HYPERVISOR", con, htinput, htWhereClause);
        
    }


    /**
     * Static version of Deletes from T_RES_VMWARE_VM2_HYPERVISOR Table using where predicate that can be passed in the form of a Hashtable
     *
     * @param DBConnection con
     * @param Hashtable htWhereClause
     * @return int of the number of rows deleted
     * @throws SQLException if the connection or the predicate is null 
     */
    
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
       
        // No key check is made, so the predicate decides how many rows are removed.
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
       
        return DBQueryAssistant.performDelete("T_RES_VMWARE_VM2_HYPERVISOR", con, htWhereClause);
    }
     
    /**
     * Fills every field from the current row, so the result set must already point at a valid row.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
              
        		             setVmwareVm2HypervisorId((int)DBrs.getInt("VMWARE_VM2_HYPERVISOR_ID")); 
        		         
        		             setHypervisorId((int)DBrs.getInt("HYPERVISOR_ID")); 
        		         
        		             setVmId((int)DBrs.getInt("VM_ID")); 
        		         
        		             setUpdateTimestamp((Timestamp)DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
        		         
        
    }
    
   
}
