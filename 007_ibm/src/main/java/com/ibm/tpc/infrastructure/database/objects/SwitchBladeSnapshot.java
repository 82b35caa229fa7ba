/*
 * Maps one row of the T_RES_SWITCH_BLADE_SNAPSHOT table onto an object and runs insert, update,
 * delete and retrieve against it, keyed on SNAPSHOT_ID, VENDOR_ID, SERIAL_NUMBER and SWITCH_WWN.
 * Callers give the vendor as a name, and every path turns that name into a numeric id through
 * Normalizer.VendorGetID before it builds the column tables. Instance methods read the object's
 * fields and fill the inherited htColsAndValues and htWhereClause tables. The Hashtable overloads
 * and the static methods work on tables the caller supplies and change the VENDOR_ID entry in
 * place. Reading goes through setFields, either from a single retrieve or row by row through the
 * nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The four key columns are required by every instance insert, update, delete and retrieve. A
 * missing key throws SQLException before any database call, checked in the order SNAPSHOT_ID,
 * VENDOR_ID, SERIAL_NUMBER, SWITCH_WWN.
 */
public class SwitchBladeSnapshot extends TResSwitchBladeSnapshotTable 
{
    // vendor name, resolved to VENDOR_ID before key-based operations
    private String m_VendorId_str;

    /**
     * This overrides the table accessor, so every setVendor call lands in m_VendorId_str. A
     * non-null value is later resolved through Normalizer.VendorGetID and replaces m_VendorId.
     */
    @Override
    public void setVendor(String string) {
    	m_VendorId_str = string;
    }
    
    /**
     * Returns the vendor name, not the VENDOR column held in m_Vendor. After setFields it holds
     * the name looked up from the row's VENDOR_ID, so a later update, delete or retrieve on the
     * same object resolves the id again from that name.
     */
    @Override
    public String getVendor() {
    	return m_VendorId_str;
    }
    
    // cursor that fills SwitchBladeSnapshot objects
	public static class SwitchBladeSnapshotCursor extends DBCursor
	{
        /**
         * One instance is shared by every getAttributes call, so each call overwrites the values
         * that the previous call returned.
         */
        private SwitchBladeSnapshot element = new SwitchBladeSnapshot();
	
		/**
		 * Kept so that setFields can look up the vendor name for each row it fills.
		 */
		private DBConnection con;

		// allows search by vendor string: a vendor name under VENDOR_ID is replaced by its id
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
		{
			// A null where clause is passed on unchanged to DBCursor.
			if(htWhereClause==null)
				return null; // empty clause
			
			// The caller's table is changed in place. If VendorGetID gives 7 for the name under
			// VENDOR_ID, that entry becomes "7". The value must be a String, or the cast throws
			// ClassCastException.
			if(htWhereClause.get(TResSwitchBladeSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
				htWhereClause.put(TResSwitchBladeSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(TResSwitchBladeSnapshotTable.getColumnInfo("VENDOR_ID")))));
			return htWhereClause;
		}
		public SwitchBladeSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
		{
			// Normalization has to happen inside the super call, because the where clause must
			// hold the numeric id before DBCursor receives it.
			super("T_RES_SWITCH_BLADE_SNAPSHOT", con, normalize(con,htWhereClause), columns);
			this.con = con;
		}
		// returns a new object filled from the current row
		public SwitchBladeSnapshot getObject() throws SQLException
		{
	        SwitchBladeSnapshot el=null;
	        // Returns null when the cursor has no current result set. Otherwise each call builds a
	        // fresh object, so objects taken from earlier rows keep their values.
	        if(DBrs!=null)
	        {
	            el = new SwitchBladeSnapshot(); 
	            el.setFields(con, DBrs); // fill element
	    	}
	        return el;
		}
		/**
		 * Unlike getObject, this fills and returns the shared element, so callers that keep the
		 * reference across rows see only the latest row.
		 */
		public SwitchBladeSnapshot getAttributes() throws SQLException
		{
	        if(DBrs!=null)
	        {
	            element.setFields(con, DBrs); // fill element
	            
	            return element;
	    	}
	        return null;
		}
	}

	/**
	 * Builds the cursor directly. A VENDOR_ID entry in htWhereClause must be a vendor name, since
	 * the cursor replaces it with the id.
	 */
	public static SwitchBladeSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
	throws SQLException
	{
		return new SwitchBladeSnapshotCursor(con, htWhereClause, columns);
	}

    // Constructors
    public SwitchBladeSnapshot() 
    {
        super();
        // clear() runs before any field is read or written, so a default-built object starts from
        // whatever state clear() sets up.
        clear();
    }
    
    /**
     * Fields are assigned as given, with no vendor lookup, so VendorId must already be the numeric
     * id. The Vendor argument goes to m_Vendor, not to the name field behind setVendor, which
     * stays as clear() left it.
     */
    public SwitchBladeSnapshot(
                            int SnapshotId, 
                            int SwitchBladeId, 
                            short VendorId, 
                            String SerialNumber, 
                            String Slot, 
                            short SwitchBladeTypeId, 
                            String SwitchWwn, 
                            Timestamp UpdateTimestamp, 
                            short Detectable, 
                            int OperationalStatus, 
                            short ConsolidatedStatus, 
                            short PropagatedStatus, 
                            int SnapshotToId, 
                            short AckStatus, 
                            String Vendor, 
                            String FabricWwn, 
                            int FabricId, 
                            int SwitchId, 
                            short SwitchMode, 
                            String SwitchName, 
                            String PortRange, 
                            int PortsCount, 
                            String PortName, 
                            int PortId, 
                            int IscCount, 
                            String IscName, 
                            int IscId, 
                            short IscType, 
                            short SwitchDetectable
    ) 
    {
        super();
        clear();
        this.m_SnapshotId = SnapshotId;
        this.m_SwitchBladeId = SwitchBladeId;
        this.m_VendorId = VendorId;
        this.m_SerialNumber = SerialNumber;
        this.m_Slot = Slot;
        this.m_SwitchBladeTypeId = SwitchBladeTypeId;
        this.m_SwitchWwn = SwitchWwn;
        this.m_UpdateTimestamp = UpdateTimestamp;
        this.m_Detectable = Detectable;
        this.m_OperationalStatus = OperationalStatus;
        this.m_ConsolidatedStatus = ConsolidatedStatus;
        this.m_PropagatedStatus = PropagatedStatus;
        this.m_SnapshotToId = SnapshotToId;
        this.m_AckStatus = AckStatus;
        this.m_Vendor = Vendor;
        this.m_FabricWwn = FabricWwn;
        this.m_FabricId = FabricId;
        this.m_SwitchId = SwitchId;
        this.m_SwitchMode = SwitchMode;
        this.m_SwitchName = SwitchName;
        this.m_PortRange = PortRange;
        this.m_PortsCount = PortsCount;
        this.m_PortName = PortName;
        this.m_PortId = PortId;
        this.m_IscCount = IscCount;
        this.m_IscName = IscName;
        this.m_IscId = IscId;
        this.m_IscType = IscType;
        this.m_SwitchDetectable = SwitchDetectable;
   }
    
    /**
     * Copies each non-key field into htColsAndValues, skipping fields still at their unset marker:
     * Integer.MIN_VALUE for int fields, -32768 for short fields, and the DBConstants invalid
     * constants for strings and the timestamp. Numbers are stored as their decimal string; strings
     * and the timestamp are stored as objects. Both insert and the field-based update use it, so a
     * column added here affects both.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{
        
        if(m_SwitchBladeId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SWITCH_BLADE_ID"), String.valueOf(m_SwitchBladeId));
        
        if(m_Slot != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SLOT"), m_Slot);
        
        // For example, a type id of -32768 leaves SWITCH_BLADE_TYPE_ID out of the table, while 5
        // is stored as "5".
        if(m_SwitchBladeTypeId != -32768)
            htColsAndValues.put(getColumnInfo("SWITCH_BLADE_TYPE_ID"), String.valueOf(m_SwitchBladeTypeId));
        
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        
        if(m_Detectable != -32768)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        
        if(m_OperationalStatus != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        
        if(m_ConsolidatedStatus != -32768)
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        
        if(m_PropagatedStatus != -32768)
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        
        if(m_SnapshotToId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        
        if(m_AckStatus != -32768)
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
        
        // m_Vendor is the only field here that is also skipped when null.
        if(m_Vendor != null && m_Vendor != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("VENDOR"), m_Vendor);
        
        if(m_FabricWwn != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
        
        if(m_FabricId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));
        
        if(m_SwitchId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SWITCH_ID"), String.valueOf(m_SwitchId));
        
        if(m_SwitchMode != -32768)
            htColsAndValues.put(getColumnInfo("SWITCH_MODE"), String.valueOf(m_SwitchMode));
        
        if(m_SwitchName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SWITCH_NAME"), m_SwitchName);
        
        if(m_PortRange != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RANGE"), m_PortRange);
        
        if(m_PortsCount != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORTS_COUNT"), String.valueOf(m_PortsCount));
        
        if(m_PortName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_NAME"), m_PortName);
        
        if(m_PortId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
        
        if(m_IscCount != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ISC_COUNT"), String.valueOf(m_IscCount));
        
        if(m_IscName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("ISC_NAME"), m_IscName);
        
        if(m_IscId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ISC_ID"), String.valueOf(m_IscId));
        
        if(m_IscType != -32768)
            htColsAndValues.put(getColumnInfo("ISC_TYPE"), String.valueOf(m_IscType));

        if(m_SwitchDetectable != -32768)
            htColsAndValues.put(getColumnInfo("SWITCH_DETECTABLE"), String.valueOf(m_SwitchDetectable));
        
    }
    
    // Table-Class-specific Query methods
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // the hashtable that holds the column-names and values that are used to perform
        // insert operations
        htColsAndValues.clear();
        
        // get all key values, then all non-key values excluding default values,
        // and insert them into the hashtable.
        if (m_VendorId_str != null) {
        	// Must run before the VENDOR_ID check below. Otherwise a name set through setVendor
        	// would not reach m_VendorId, and the check would test the old id.
        	m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        // Each key either goes into the insert table or throws, so a row is never inserted without
        // all four keys.
        if(m_SnapshotId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        else
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        
        if(m_VendorId != -32768)
            htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
        else
            throw new SQLException("ERROR: key VENDOR_ID not found");
        
        if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        else
            throw new SQLException("ERROR: key SERIAL_NUMBER not found");
        
        if(m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        else
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        
        // Non-key columns are added only after all keys pass, so a missing key stops the insert
        // before this work is done.
        setNonKeyValues(htColsAndValues);
        
        // The return value is whatever performInsert reports.
        return DBQueryAssistant.performInsert("T_RES_SWITCH_BLADE_SNAPSHOT", con, htColsAndValues);
    }
    
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

		// Writes the resolved id back into the caller's table, so the caller's VENDOR_ID entry
		// changes from a name to an id string.
		if( htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
        // Only checks that each key is present; the values themselves are not validated.
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        
        if(htinput.get(getColumnInfo("VENDOR_ID")) == null)
            throw new SQLException(" ERROR: key VENDOR_ID not found");
        
        if(htinput.get(getColumnInfo("SERIAL_NUMBER")) == null)
            throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
        
        if(htinput.get(getColumnInfo("SWITCH_WWN")) == null)
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        
        // The whole caller table is inserted, key and non-key columns alike, exactly as given
        // apart from VENDOR_ID.
        return DBQueryAssistant.performInsert("T_RES_SWITCH_BLADE_SNAPSHOT", con, htinput);
        
    }
    
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // the hashtable that holds the column-names and values that are used to perform
        // update operations
        htColsAndValues.clear();
        // Both tables are inherited fields shared by all instance operations, so each one clears
        // them before refilling.
        htWhereClause.clear();
        
        // get all non-primary key and non-foreign key values excluding default value
        // and then insert it into the hashtable.
        // Also get all primary keys and store it in the htWhereClause
        if (m_VendorId_str != null) {
        	// Resolving first lets a vendor name set through setVendor, or left by setFields, pick
        	// the row to update.
        	m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        // Keys go only into the where clause and are never in the SET columns, so this update
        // cannot change a key.
        if(m_SnapshotId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        else
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        
        if(m_VendorId != -32768)
            htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
        else
            throw new SQLException("ERROR: key VENDOR_ID not found");
        
        if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        else
            throw new SQLException("ERROR: key SERIAL_NUMBER not found");
        
        if(m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        else
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        
        // Only non-key fields that differ from their unset marker are written. With all non-key
        // fields unset, the SET table stays empty.
        setNonKeyValues(htColsAndValues);
        
        if (htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        // Returns the count reported by performUpdate.
        return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }
    
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        
        // Only the where clause is rebuilt here; the SET columns come straight from the caller's
        // table.
        htWhereClause.clear();

		// Same in-place name-to-id replacement as insert, so the where clause below receives the
		// id.
		if( htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
        
        // Key values are copied from htinput as they are, so the where clause uses the caller's
        // objects.
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) != null)
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        else
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        
        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
            htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput.get(getColumnInfo("VENDOR_ID")));
        else
            throw new SQLException(" ERROR: key VENDOR_ID not found");
        
        if(htinput.get(getColumnInfo("SERIAL_NUMBER")) != null)
            htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
        else
            throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
        
        if(htinput.get(getColumnInfo("SWITCH_WWN")) != null)
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
        else
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        
        if (htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        // htinput is passed as the SET columns with its key entries still in it, so those keys are
        // also written with the values they are matched on.
        return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE_SNAPSHOT", con, htinput, htWhereClause);
    }
    
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // the hashtable that is used to perform delete operations
        htWhereClause.clear();
        
        // get all primary and foreign keys and store it in the htWhereClause
        if (m_VendorId_str != null) {
        	// Resolving first means a name set through setVendor decides which vendor's row is
        	// deleted.
        	m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        // All four keys are required, so this delete always targets a single key combination.
        if(m_SnapshotId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        else
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        
        if(m_VendorId != -32768)
            htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
        else
            throw new SQLException("ERROR: key VENDOR_ID not found");
        
        if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        else
            throw new SQLException("ERROR: key SERIAL_NUMBER not found");
        
        if(m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        else
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        
        if (htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        // Returns the count reported by performDelete.
        return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE_SNAPSHOT", con, htWhereClause);
        
    }
    
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        
        // Only the four keys from htinput are used for the delete; any other entries in it are
        // ignored.
        htWhereClause.clear();
        
		// The caller's VENDOR_ID entry is rewritten to the id, as in the other Hashtable
		// overloads.
		if( htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
        
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) != null)
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        else
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        
        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
            htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput.get(getColumnInfo("VENDOR_ID")));
        else
            throw new SQLException(" ERROR: key VENDOR_ID not found");
        
        if(htinput.get(getColumnInfo("SERIAL_NUMBER")) != null)
            htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
        else
            throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
        
        if(htinput.get(getColumnInfo("SWITCH_WWN")) != null)
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
        else
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        
        if (htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        // Returns the count reported by performDelete.
        return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE_SNAPSHOT", con, htWhereClause);
        
    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // A local result set, separate from any cursor's DBrs, so the finally block closes only
        // this query's statement.
        DBResultSet DBrs=null;
        
        boolean res=false;
        
        htWhereClause.clear();
        
        // get all primary keys and foriegn keys that has satisfied the retrieve condition(s)
        // and put it in the htWhereClause
        if (m_VendorId_str != null) {
        	// Resolving the name first keeps m_VendorId in step with the name before it becomes
        	// part of the key.
        	m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        if(m_SnapshotId != Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        else
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        
        if(m_VendorId != -32768)
            htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
        else
            throw new SQLException("ERROR: key VENDOR_ID not found");
        
        if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        else
            throw new SQLException("ERROR: key SERIAL_NUMBER not found");
        
        if(m_SwitchWwn != DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        else
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        
        if (htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        try
        {
            // A null column list is passed, and setFields reads every column by name, so the query
            // has to return all of them.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_BLADE_SNAPSHOT", con, htWhereClause, null);
            
            // Only the first matching row is read. When nothing matches, the object's fields stay
            // as they were and the method returns false.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Runs on both success and exception, and closes the statement behind the result set
            // rather than only the result set.
            if(DBrs!=null)
                DBrs.getStatement().close();
        }
        
        return res;
    }
    
    /**
     * Unlike the instance retrieve, this leaves no state on an existing object and returns a new
     * one, or null when no row matches.
     */
    public static SwitchBladeSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        DBResultSet DBrs = null;
        SwitchBladeSnapshot el = null;
        
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        
        // Static code cannot use the inherited where table, so it builds a local one.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        
        // get all primary keys and foriegn keys that has satisfied the retrieve condition(s)
        // and put it in the htWhereClause
        
		if( htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			// The caller's table is changed in place, just as in the instance overloads.
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
        
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) != null)
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        else
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        
        if(htinput.get(getColumnInfo("VENDOR_ID")) != null)
            htWhereClause.put(getColumnInfo("VENDOR_ID"), htinput.get(getColumnInfo("VENDOR_ID")));
        else
            throw new SQLException(" ERROR: key VENDOR_ID not found");
        
        if(htinput.get(getColumnInfo("SERIAL_NUMBER")) != null)
            htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
        else
            throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
        
        if(htinput.get(getColumnInfo("SWITCH_WWN")) != null)
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
        else
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        
        if (htWhereClause.size() == 0) 
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        try
        {
            // Same query shape as the instance retrieve: all four keys, with a null column list.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SWITCH_BLADE_SNAPSHOT", con, htWhereClause, null);
            
            if (DBrs.next())
            {
                // The object is created only when a row exists, which is why el stays null
                // otherwise.
                el = new SwitchBladeSnapshot(); 
                el.setFields(con, DBrs); // fill element
            }
        }
        finally
        {
            if(DBrs!=null)
                DBrs.getStatement().close();
        }
        
        // A null return means no match; missing keys or bad input throw instead.
        return el;
        
    }
    
    /**
     * No key checks are made, so any where clause, even an empty one, goes to performUpdate, which
     * can match many rows.
     */
    public static int update(DBConnection con, 
                                Hashtable<ColumnInfo, Object> htinput,
                                Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if(con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
       
		// Resolves VENDOR_ID separately in the SET table and in the where clause, because each may
		// hold its own vendor name.
		if( htinput.get(getColumnInfo("VENDOR_ID")) != null) {
			htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if( htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
        // Both caller tables are passed on, now holding ids in place of vendor names.
        return DBQueryAssistant.performUpdate("T_RES_SWITCH_BLADE_SNAPSHOT", con, htinput, htWhereClause);
        
    }
    
    /**
     * Deletes every row matching the where clause. No keys are required, so the clause alone
     * limits what is removed.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if(con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        
		// A vendor name in the clause becomes its id in the caller's table before the delete runs.
		if( htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
			htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
        // Returns the count reported by performDelete.
        return DBQueryAssistant.performDelete("T_RES_SWITCH_BLADE_SNAPSHOT", con, htWhereClause);
        
    }
    
    // sets all values of the Object
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        
        // Each column is read by name from the current row, so the result set must include every
        // column listed here.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSwitchBladeId(DBrs.getInt("SWITCH_BLADE_ID"));
        // The id is set before the name lookup that follows depends on it.
        setVendorId(DBrs.getShort("VENDOR_ID"));
        // The name is looked up from the id just read, so VENDOR_ID must be set first.
        setVendor(Normalizer.VendorGetName(con, this.m_VendorId));
        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        setSlot(DBrs.getString("SLOT"));
        setSwitchBladeTypeId(DBrs.getShort("SWITCH_BLADE_TYPE_ID"));
        setSwitchWwn(DBrs.getString("SWITCH_WWN"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setAckStatus(DBrs.getShort("ACK_STATUS"));
        // The VENDOR column is stored separately in m_Vendor.
        m_Vendor = DBrs.getString("VENDOR");
        setFabricWwn(DBrs.getString("FABRIC_WWN"));
        setFabricId(DBrs.getInt("FABRIC_ID"));
        setSwitchId(DBrs.getInt("SWITCH_ID"));
        setSwitchMode(DBrs.getShort("SWITCH_MODE"));
        setSwitchName(DBrs.getString("SWITCH_NAME"));
        setPortRange(DBrs.getString("PORT_RANGE"));
        setPortsCount(DBrs.getInt("PORTS_COUNT"));
        setPortName(DBrs.getString("PORT_NAME"));
        setPortId(DBrs.getInt("PORT_ID"));
        setIscCount(DBrs.getInt("ISC_COUNT"));
        setIscName(DBrs.getString("ISC_NAME"));
        setIscId(DBrs.getInt("ISC_ID"));
        setIscType(DBrs.getShort("ISC_TYPE"));
        // Every field is overwritten from the row, so no values from before the call survive.
        setSwitchDetectable(DBrs.getShort("SWITCH_DETECTABLE"));
        
    }
    
}
