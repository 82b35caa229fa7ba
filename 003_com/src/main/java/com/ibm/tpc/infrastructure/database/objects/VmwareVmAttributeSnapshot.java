package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT. UUID alone is the key; the key-based methods
 * require it and use it as the whole WHERE clause.
 */
public class VmwareVmAttributeSnapshot extends TResVmwareVmAttributeSnapshotTable {

    public static class VmwareVmAttributeSnapshotCursor extends DBCursor {

		/**
		 * A single instance is reused by getAttributes, so each row overwrites what was returned
		 * for the previous one.
		 */
		private VmwareVmAttributeSnapshot element = new VmwareVmAttributeSnapshot();

		private DBConnection con;

		public VmwareVmAttributeSnapshotCursor(DBConnection con,
				Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
			
			this.con = con;
		}

		// Caller needs to check if return value is a null object 
		public VmwareVmAttributeSnapshot getObject() throws SQLException {

			// Builds a new object per row, so returned values remain valid after the cursor moves
			// on.
			VmwareVmAttributeSnapshot el = null;
			if (DBrs != null) {
				el = new VmwareVmAttributeSnapshot();

				el.setFields(con, DBrs);
			}
			
			return el;
		}

		// caller needs to do a null check for return values
		public VmwareVmAttributeSnapshot getAttributes() throws SQLException {
			// A null result set gives null; callers must check before use.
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
     * @return cursor for VmwareVmAttributeSnapshot
     * @throw SQL exception
     */     
     public static VmwareVmAttributeSnapshotCursor getCursor(DBConnection con,
   			Hashtable htWhereClause, Vector columns) throws SQLException {
   		// Passing a null columns vector selects all columns.
   		return new VmwareVmAttributeSnapshotCursor(con, htWhereClause, columns);
   	}
   
    public VmwareVmAttributeSnapshot() {
        // Sets every field to its "not set" marker so that unset columns are skipped when writing.
        clear();
    }
    
       /**
        * Fields passed as their type's MIN_VALUE or as the invalid string constant count as unset
        * and are not written.
        */
       public VmwareVmAttributeSnapshot(int VmId, String VmName, String Config, String Uuid, short NoOfCpus, long TotalMemory, int HypervisorId, int LastHypervisorId, short OperationalStatus, short Detectable) {
        clear();
        m_VmId = VmId;
        m_VmName = VmName;
        m_Config = Config;
        m_Uuid = Uuid;
        m_NoOfCpus = NoOfCpus;
        m_TotalMemory = TotalMemory;
        m_HypervisorId = HypervisorId;
        m_LastHypervisorId = LastHypervisorId;
        m_OperationalStatus = OperationalStatus;
        m_Detectable = Detectable;
    }
    
    /**
     * Each column is added only when its field differs from the "not set" marker. VM_ID is an
     * ordinary value here, while UUID is handled as the key by the callers.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_VmId != Integer.MIN_VALUE) { //default min range value, not set
            htColsAndValues.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
        }
        // This is a reference comparison against the constant, so only that exact instance is
        // treated as unset.
        if (m_VmName != DBConstants.INVALID_STRING_VALUE) { //default  value, not set
            htColsAndValues.put(getColumnInfo("VM_NAME"), m_VmName);
        }
        if (m_Config != DBConstants.INVALID_STRING_VALUE) { //default  value, not set
            htColsAndValues.put(getColumnInfo("CONFIG"), m_Config);
        }
        if (m_NoOfCpus != Short.MIN_VALUE) { //default min range value, not set
            htColsAndValues.put(getColumnInfo("NO_OF_CPUS"), String.valueOf(m_NoOfCpus));
        }
        // Long.MIN_VALUE means unset, so that amount can never be stored in TOTAL_MEMORY through
        // this path.
        if (m_TotalMemory != Long.MIN_VALUE) { //default min range value, not set
            htColsAndValues.put(getColumnInfo("TOTAL_MEMORY"), String.valueOf(m_TotalMemory));
        }
        if (m_HypervisorId != Integer.MIN_VALUE) { //default min range value, not set
            htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
        }
        if (m_LastHypervisorId != Integer.MIN_VALUE) { //default min range value, not set
            htColsAndValues.put(getColumnInfo("LAST_HYPERVISOR_ID"), String.valueOf(m_LastHypervisorId));
        }
        if (m_OperationalStatus != Short.MIN_VALUE) { //default min range value, not set
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        }
        if (m_Detectable != Short.MIN_VALUE) { //default min range value, not set
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
    }
    
    /**
    * Inserts into DB table T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT from the object attributes
    *
    * @param con : DBConnection object
    * @return a boolean value to determine whether insert was successfull or not
    * @throws SQLException if the primary key values are not set or for insert errors
    */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        
        // Clearing first keeps values from a previous call on this object out of this insert.
        htColsAndValues.clear(); //removing earlier existing values
       
        // A missing UUID fails before any database call is made.
        if (m_Uuid == DBConstants.INVALID_STRING_VALUE) {
          throw new SQLException("ERROR: key UUID not found");
        }
        
        htColsAndValues.put(getColumnInfo("UUID"), m_Uuid);
        
        setNonKeyValues(htColsAndValues);
              
        return DBQueryAssistant.performInsert("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
        
    }
    
    /**
    * Inserts into DB table T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT using the Hashtable where its assumed that the caller is specifying all not null column values
    *
    * @param DBConnection con
    * @param Hashtable htinput
    * @return a boolean value to determine whether insert was successfull or not
    * @throws SQLException if the input is null, the primary key values are not set or for insert errors
    */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        
        // The map is inserted as given and must include every NOT NULL column; only UUID is
        // checked here.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        if (htinput.get(getColumnInfo("UUID")) == null) {
            throw new SQLException(" ERROR: key UUID not found");
        }
       
        return DBQueryAssistant.performInsert("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htinput);   
        
    }
    
     /**
      * Updates an existing row in T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT table using the objects internal attributes
      *
      * @param DBConnection con
      * @returns int which is the number of rows updated
      * @throws SQLException if the primary key values are not set or if SQL update fails
    */
    @Override
    public int update(DBConnection con) throws SQLException {
        
        // Both shared maps are reset so earlier operations cannot affect this WHERE or SET.
        htColsAndValues.clear();
        htWhereClause.clear();
        
        if (m_Uuid == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key UUID not found");
        }
        htWhereClause.put(getColumnInfo("UUID"), m_Uuid);
        
        // UUID goes only into the WHERE clause, so this method never changes a row's UUID.
        setNonKeyValues(htColsAndValues);
        
        // UUID is always added above, so this check cannot fire on this path.
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        // Now we have both where-clause and values-to-set ready, Finally do the update
        return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
        
    }
    
    /**
    * Updates an existing row in T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT table using Hashtable, where its assumed that the caller is specifying all not null column values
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
        
        // UUID is copied into the WHERE clause and also stays in htinput, so it is set again to
        // the same value.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("UUID")) == null) {
            throw new SQLException(" ERROR: key UUID not found");
        }
        htWhereClause.put(getColumnInfo("UUID"), htinput.get(getColumnInfo("UUID")));
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        // Now we have both where-clause and values-to-set ready, Finally do the update
        return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
        
    }
       
    /**
     * Deletes a row from T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT Table using the objects internal attributes
     *
     * @param DBConnection con
     * @return int of the number of rows deleted
     * @throws SQLException if the primary key values are not set or if SQL delete fails
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
       
        // The predicate holds only UUID, so every row with that UUID is deleted.
        htWhereClause.clear();
        
        if (m_Uuid == DBConstants.INVALID_STRING_VALUE) {
        throw new SQLException("ERROR: key UUID not found");
        }
        htWhereClause.put(getColumnInfo("UUID"), m_Uuid);
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        return DBQueryAssistant.performDelete("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }
    
   /**
     * Deletes a row from T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT Table using the key values in the Hashtable
     *
     * @param DBConnection con
     * @param Hashtable htinput
     * @return int of the number of rows deleted
     * @throws SQLException if the input is null, the primary key values are not set or if SQL delete fails
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
       
        // Only UUID from htinput selects the rows; other entries have no effect.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
         
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("UUID")) == null) {
            throw new SQLException(" ERROR: key UUID not found");
        }
        htWhereClause.put(getColumnInfo("UUID"), htinput.get(getColumnInfo("UUID")));
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        
        return DBQueryAssistant.performDelete("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }

    /**
     * retrieves a row from VMWARE_VM_ATTRIBUTE_SNAPSHOT table using the objects internal attributes, internal attributes are set upon success.
     *
     * @param DBConnection con
     * @return boolean to convey to the caller whether retrieve of the row({@link #VmwareVmAttributeSnapshot} object attributes) was successful or not.
     * @throws SQLException if the primary key values are not set
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        
        // UUID must already be set; on success every field is replaced from the row found.
        htWhereClause.clear();
        
        if (m_Uuid == DBConstants.INVALID_STRING_VALUE) {
        throw new SQLException("ERROR: key UUID not found");
        }
        htWhereClause.put(getColumnInfo("UUID"), m_Uuid);
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        // Declared before the try so the finally block can close the statement even if reading
        // fails.
        DBResultSet DBrs = null;
        boolean res = false;
        try{
                DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
                // If no row matches, fields stay as they were and false is returned.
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
     * static version retrieves a row from VMWARE_VM_ATTRIBUTE_SNAPSHOT table based on the Hashtable of type (column name , column value) pairs passed in
     *
     * @param DBConnection con
     * @param Hashtable htinput input table 
     * @return {@link #VmwareVmAttributeSnapshot} object.
     * @throws SQLException if the input is null or the primary key values are not set
     */
    
    public static VmwareVmAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        // Built locally because a static method has no instance where clause to reuse.
        Hashtable htWhereClause = new Hashtable();
        VmwareVmAttributeSnapshot el = null;
        if (htinput.get(getColumnInfo("UUID")) == null) {
            throw new SQLException(" ERROR: key UUID not found");
        }
        htWhereClause.put(getColumnInfo("UUID"), htinput.get(getColumnInfo("UUID")));
        
        if(htWhereClause.size()==0){

        	throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
       
        DBResultSet DBrs = null;
        
        try{
                DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new VmwareVmAttributeSnapshot();  //creating a new object
                    el.setFields(con, DBrs);
         
                }
        }finally{
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        
        // Null when no row has the given UUID.
        return el;
    }
      
  
    /**
     * Static version of Updates an existing row in T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT table using 2 hashtables, one for values and another for where predicate
     *
     * @param DBConnection con
     * @param Hashtable htinput : set fields
     * @param Hashtable htWhereClause : where predicate
     * @return int which is the number of rows updated
     * @throws SQLException if the input is null or if SQL update fails
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        
        // The predicate is used as given; an empty map is not rejected.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        
        return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
        
    }


    /**
     * Static version of Deletes from T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT Table using where predicate that can be passed in the form of a Hashtable
     *
     * @param DBConnection con
     * @param Hashtable htWhereClause
     * @return int of the number of rows deleted
     * @throws SQLException if the connection or the predicate is null 
     */
    
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
       
        // No key check is made, so the given predicate alone decides how many rows are removed.
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
       
        return DBQueryAssistant.performDelete("T_RES_VMWARE_VM_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }
     
    /**
     * Reads every column of the current row, so the cursor must already be on a valid row.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
              
        		             setVmId((int)DBrs.getInt("VM_ID")); 
        		         
        		             setVmName((String)DBrs.getString("VM_NAME")); 
        		         
        		             setConfig((String)DBrs.getString("CONFIG")); 
        		         
        		             setUuid((String)DBrs.getString("UUID")); 
        		         
        		             setNoOfCpus((short)DBrs.getShort("NO_OF_CPUS")); 
        		         
        		             setTotalMemory((long)DBrs.getLong("TOTAL_MEMORY")); 
        		         
        		             setHypervisorId((int)DBrs.getInt("HYPERVISOR_ID")); 
        		         
        		             setLastHypervisorId((int)DBrs.getInt("LAST_HYPERVISOR_ID")); 
        		         
        		             setOperationalStatus((short)DBrs.getShort("OPERATIONAL_STATUS")); 
        		         
        		             setDetectable((short)DBrs.getShort("DETECTABLE")); 
        		         
        
    }
    
   
}
