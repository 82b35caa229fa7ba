package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Wrapper class for the table T_RES_NODE.
 */
public class Node extends TResNodeTable { 
	
	
	/**
	* Cursor class encapsulated for this table.
	*/
	public static class NodeCursor extends DBCursor {
		
		/**
		 * One reused instance that getAttributes refills on every call, so callers that keep the
		 * returned reference see it change when the cursor moves.
		 */
		private Node element = new Node();
		private DBConnection con;

		/**
		* Create a Node cursor
		*/
		public NodeCursor(        
	DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
			// The table name passed here fixes which table the base cursor reads, and the same
			// where-clause and column list are handed on unchanged.
			super("T_RES_NODE", con, htWhereClause, columns);
			// The connection is kept so setFields can be given it when each row is turned into a
			// Node.
			this.con = con;
		}
        /**
         * Returns the current object
         * 
         * @throws SQLException
         */
		public Node getObject() throws SQLException {
			// Returns null when the base cursor has no current result set, instead of an empty
			// Node.
			Node el=null;
			if ( DBrs != null ){
				// A fresh Node per call, so each returned object stays valid after the cursor
				// moves on.
				el = new Node();
				el.setFields(con,DBrs);
			} 
			return el;
		}
        /**
         * Returns the current retrieved object
         * 
         * @throws SQLException
         */
		public Node getAttributes() throws SQLException {
			// Fills the shared element rather than allocating a new one. Only one row's values are
			// held at a time, and a later call overwrites an earlier result.
			if ( DBrs != null ){
				element.setFields(con,DBrs);
				return element;
			} 
			return null;
		}
	}

	
	/**
	* Create a new cursor for T_RES_NODE.
	*@return NodeCursor
	*/
	public static NodeCursor getCursor(        
	DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
		// Equivalent to calling the NodeCursor constructor directly.
		return new NodeCursor(con,htWhereClause,columns);
	}

	
    /**
     * Constructor method
     */
	public Node() {
	
		super();
		// clear() runs after super() so every field starts at its "unset" sentinel. For numbers
		// that is MIN_VALUE, for strings and timestamps the DBConstants invalid values, which
		// setNonKeyValues and the key checks test for.
		clear();
	

	}
	
	
    /**
     * Constructor method
     * 
	 * @param ScsiSupport
	 * @param NodeId
	 * @param Name
	 * @param NameFormat
	 * @param OtherName
	 * @param PlatformType
	 * @param RnidType
	 * @param SystemId
	 * @param TapeLibraryId
	 * @param BladeId
	 * @param DisplayName
	 * @param DisplayIconType
	 * @param MgmtUrlAddr
	 * @param MgmtTelAddr
	 * @param MgmtSnmpAddr
	 * @param Detectable
	 * @param OperationalStatus
	 * @param ConsolidatedStatus
	 * @param PropagatedStatus
	 * @param UpdateTimestamp
	 * @param AckStatus
     */
	public Node(short ScsiSupport,int NodeId,String Name,short NameFormat,String OtherName,short PlatformType,short RnidType,int SystemId,int TapeLibraryId,int BladeId,String DisplayName,short DisplayIconType,String MgmtUrlAddr,String MgmtTelAddr,String MgmtSnmpAddr,short Detectable,int OperationalStatus,short ConsolidatedStatus,short PropagatedStatus,Timestamp UpdateTimestamp,short AckStatus) {
	
		super();
		// Fields are reset first so the assignments below start from a known state. Passing
		// Short.MIN_VALUE or Integer.MIN_VALUE for a number still marks that column as unset.
		clear();
		this.m_ScsiSupport = ScsiSupport;
		this.m_NodeId = NodeId;
		this.m_Name = Name;
		this.m_NameFormat = NameFormat;
		this.m_OtherName = OtherName;
		this.m_PlatformType = PlatformType;
		this.m_RnidType = RnidType;
		this.m_SystemId = SystemId;
		this.m_TapeLibraryId = TapeLibraryId;
		this.m_BladeId = BladeId;
		this.m_DisplayName = DisplayName;
		this.m_DisplayIconType = DisplayIconType;
		this.m_MgmtUrlAddr = MgmtUrlAddr;
		this.m_MgmtTelAddr = MgmtTelAddr;
		this.m_MgmtSnmpAddr = MgmtSnmpAddr;
		this.m_Detectable = Detectable;
		this.m_OperationalStatus = OperationalStatus;
		this.m_ConsolidatedStatus = ConsolidatedStatus;
		this.m_PropagatedStatus = PropagatedStatus;
		this.m_UpdateTimestamp = UpdateTimestamp;
		this.m_AckStatus = AckStatus;

	}
	
    /**
     * Adds every column whose field differs from its unset sentinel. NAME and NAME_FORMAT are left
     * out because the callers handle them as key columns. Numbers are stored as their decimal
     * string, e.g. 42 becomes "42", while the timestamp is stored as the Timestamp object itself.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
		// A field equal to Short.MIN_VALUE is taken as "not set" and left out of the statement, so
		// -32768 can never be written through this object.
		if (m_ScsiSupport != Short.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("SCSI_SUPPORT"),String.valueOf(m_ScsiSupport));
		// Integer.MIN_VALUE (-2147483648) is the unset marker for int columns and is never
		// written.
		if (m_NodeId != Integer.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("NODE_ID"),String.valueOf(m_NodeId));
		// String and timestamp fields are compared by reference against the DBConstants markers,
		// so only the marker object itself counts as unset.
		if (m_OtherName != DBConstants.INVALID_STRING_VALUE ) 
			htColsAndValues.put(getColumnInfo("OTHER_NAME"),m_OtherName);
		if (m_PlatformType != Short.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("PLATFORM_TYPE"),String.valueOf(m_PlatformType));
		if (m_RnidType != Short.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("RNID_TYPE"),String.valueOf(m_RnidType));
		if (m_SystemId != Integer.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("SYSTEM_ID"),String.valueOf(m_SystemId));
		if (m_TapeLibraryId != Integer.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(m_TapeLibraryId));
		if (m_BladeId != Integer.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("BLADE_ID"),String.valueOf(m_BladeId));
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE ) 
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),m_DisplayName);
		if (m_DisplayIconType != Short.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("DISPLAY_ICON_TYPE"),String.valueOf(m_DisplayIconType));
		if (m_MgmtUrlAddr != DBConstants.INVALID_STRING_VALUE ) 
			htColsAndValues.put(getColumnInfo("MGMT_URL_ADDR"),m_MgmtUrlAddr);
		if (m_MgmtTelAddr != DBConstants.INVALID_STRING_VALUE ) 
			htColsAndValues.put(getColumnInfo("MGMT_TEL_ADDR"),m_MgmtTelAddr);
		if (m_MgmtSnmpAddr != DBConstants.INVALID_STRING_VALUE ) 
			htColsAndValues.put(getColumnInfo("MGMT_SNMP_ADDR"),m_MgmtSnmpAddr);
		if (m_Detectable != Short.MIN_VALUE )                            
			htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		if (m_OperationalStatus != Integer.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
		if (m_ConsolidatedStatus != Short.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
		if (m_PropagatedStatus != Short.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(m_PropagatedStatus));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE ) 
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		if (m_AckStatus != Short.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(m_AckStatus));
    }
    
	
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
		
		// Each column is copied through its setter. A SQL NULL therefore arrives as whatever the
		// DBResultSet getter returns for NULL, not necessarily as the unset sentinel.
		setScsiSupport (DBrs.getShort("SCSI_SUPPORT") );
		setNodeId (DBrs.getInt("NODE_ID") );
		setName (DBrs.getString("NAME") );
		setNameFormat (DBrs.getShort("NAME_FORMAT") );
		setOtherName (DBrs.getString("OTHER_NAME") );
		setPlatformType (DBrs.getShort("PLATFORM_TYPE") );
		setRnidType (DBrs.getShort("RNID_TYPE") );
		setSystemId (DBrs.getInt("SYSTEM_ID") );
		setTapeLibraryId (DBrs.getInt("TAPE_LIBRARY_ID") );
		setBladeId (DBrs.getInt("BLADE_ID") );
		setDisplayName (DBrs.getString("DISPLAY_NAME") );
		setDisplayIconType (DBrs.getShort("DISPLAY_ICON_TYPE") );
		setMgmtUrlAddr (DBrs.getString("MGMT_URL_ADDR") );
		setMgmtTelAddr (DBrs.getString("MGMT_TEL_ADDR") );
		setMgmtSnmpAddr (DBrs.getString("MGMT_SNMP_ADDR") );
		setDetectable (DBrs.getShort("DETECTABLE") );
		setOperationalStatus (DBrs.getInt("OPERATIONAL_STATUS") );
		setConsolidatedStatus (DBrs.getShort("CONSOLIDATED_STATUS") );
		setPropagatedStatus (DBrs.getShort("PROPAGATED_STATUS") );
		setUpdateTimestamp (DBrs.getTimestamp("UPDATE_TIMESTAMP") );
		setAckStatus (DBrs.getShort("ACK_STATUS") );
		
	}
 	
    
    /**
     * This method is used to insert current data to the table
     * 
     * @param con Database connection
     */
	public boolean insert(DBConnection con) throws SQLException {
	
		// clearing the hashtables
		htColsAndValues.clear();
		// verifying for the specific key requirements
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		else 
			htColsAndValues.put(getColumnInfo("NAME"),m_Name);
		// Both key columns are required for an insert. Either one still at its sentinel aborts
		// before any statement is built.
		if (m_NameFormat == Short.MIN_VALUE)
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		else 
			htColsAndValues.put(getColumnInfo("NAME_FORMAT"),String.valueOf(m_NameFormat));
		
		// The non-key columns are added after the keys into the same table, so the insert carries
		// the keys plus every set field.
		setNonKeyValues(htColsAndValues);
		
		// Returns the result of DBQueryAssistant.performInsert unchanged.
		return DBQueryAssistant.performInsert("T_RES_NODE",con,htColsAndValues);

	}

    /**
     * This method is used to insert data to the table
     * 
     * @param con Database connection
     * @param htinput list of columns and their values
     */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

		// Unlike the no-argument form, the caller's table is passed through as is. Only the
		// presence of the two keys is checked, and the column types are not.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		// verifying for the specific key requirements
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		// A key present with a null value cannot occur, because Hashtable rejects null values. A
		// null from get therefore means the key is absent.
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
			
		return DBQueryAssistant.performInsert("T_RES_NODE",con,htinput);

	}
	
    /**
     * This method is used to update current data to the table
     * 
     * @param con Database connection
     */
	public int update(DBConnection con) throws SQLException {
	
		// clearing the hashtables
		htColsAndValues.clear();
		// The where-clause is an instance field shared with delete and retrieve, so it must be
		// cleared before the keys are added again.
		htWhereClause.clear();
		
		// verifying for the specific key requirements
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		else 
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		// NAME and NAME_FORMAT form the row identity. They go only into the where-clause and are
		// never in the SET list, so this method cannot change a key.
		if (m_NameFormat == Short.MIN_VALUE)
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		else 
			htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		
		// If no non-key field is set, htColsAndValues stays empty. What the update then does
		// depends on DBQueryAssistant.
		setNonKeyValues(htColsAndValues);
		
		// After the two key checks above, the where-clause always holds two entries, so this check
		// cannot fire here.
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
				"primary keys are specified for this table");
			
		// Returns the row count reported by performUpdate.
		return DBQueryAssistant.performUpdate("T_RES_NODE",con,htColsAndValues,htWhereClause);

	}

    /**
     * This method is used to update current data to the table
     * 
     * @param con Database connection
     * @param htinput list of columns and their values
     */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

		// A null connection or null map is reported as an SQLException rather than a
		// NullPointerException.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		// clearing the hashtables
		htWhereClause.clear();
		// verifying for the specific key requirements
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		// The key values are copied from htinput into the where-clause. htinput itself, keys
		// included, becomes the SET list, so the keys are written back with their own values.
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		// NAME_FORMAT is taken as given in htinput, in any type, with no String.valueOf conversion
		// as in the field-based form.
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
		
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
			
		// Returns the row count reported by performUpdate.
		return DBQueryAssistant.performUpdate("T_RES_NODE",con,htinput,htWhereClause);

	}

    
    /**
     * This method is used to delete current data to the table
     * 
     * @param con Database connection
     */
	public int delete(DBConnection con) throws SQLException {
	
		// Cleared so no key from an earlier update or retrieve on this object can widen or narrow
		// the delete.
		htWhereClause.clear();
		
		// verifying for the specific key requirements
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		else 
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		// Both keys are required, so this method can only target rows matching the exact NAME and
		// NAME_FORMAT pair.
		if (m_NameFormat == Short.MIN_VALUE)
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		else 
			htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		
		
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
		
		// Returns the row count reported by performDelete.
		return DBQueryAssistant.performDelete("T_RES_NODE",con,htWhereClause);

	}
	
    /**
     * This method is used to delete data to the table
     * 
     * @param con Database connection
     * @param htinput list of columns and their values
     */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		// Only the two key columns of htinput are used. Any other entries are ignored by the
		// delete.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		// clearing the hashtables
		htWhereClause.clear();
		// verifying for the specific key requirements
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		// The key value is copied from the caller's map into the where-clause.
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		// NAME_FORMAT is copied the same way as NAME.
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
		
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
			
		// Returns the row count reported by performDelete.
		return DBQueryAssistant.performDelete("T_RES_NODE",con,htWhereClause);

	}

    /**
     * This method is used to retrieve data from the table to the current object
     * 
     * @param con Database connection
     */
	public boolean retrieve(DBConnection con ) throws SQLException{
		
		// Cleared so only this object's current keys select the row.
		htWhereClause.clear();
		
		// verifying for the specific key requirements
		if (m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		else 
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
		// Both key columns must be set before anything is read.
		if (m_NameFormat == Short.MIN_VALUE)
			throw new SQLException("ERROR: key NAME_FORMAT not found");
		else 
			htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
		
		
		// After the two key checks above, the where-clause always holds two entries, so this check
		// cannot fire here.
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
			
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// The null argument is passed where a column list would go.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NODE", con, htWhereClause, null);
			// Only the first matching row is read. With no match, the fields are left as they were
			// and false is returned.
			if ( DBrs.next()){
				setFields(con,DBrs);
				res = true;
			}
		}
		finally {
			// The statement is closed in finally, so it is released whether or not setFields
			// throws.
			if (DBrs != null ) DBrs.getStatement().close();
		}
		return res;
		
	}

	
    /**
     * This method is used to retrieve data from the table to the current object
     * 
     * @param con Database connection
     * @param htinput list of columns and their values
     */
	public static Node retrieve(DBConnection con, Hashtable htinput) throws SQLException{

		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		// A local where-clause is used because this method is static and has no instance state to
		// share.
		Hashtable htWhereClause = new Hashtable();
		Node el=null;
		// verifying for the specific key requirements
		if (htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		// The key value is copied from htinput into the local where-clause.
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		if (htinput.get(getColumnInfo("NAME_FORMAT")) == null)
			throw new SQLException(" ERROR: key NAME_FORMAT not found");
		// NAME_FORMAT is copied the same way as NAME.
		htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
		
		// After the two key checks above, the where-clause always holds two entries, so this check
		// cannot fire here.
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
			
		DBResultSet DBrs = null;
		try {
			// The null argument is passed where a column list would go.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NODE", con, htWhereClause, null);
			// Returns null when no row matches. Otherwise the result is a new Node holding only
			// the first row.
			if ( DBrs.next()){
				el = new Node();
				el.setFields(con,DBrs);
			}
		}
		finally {
			// The statement is closed in finally, so it is released whether or not reading the row
			// throws.
			if (DBrs != null ) DBrs.getStatement().close();
		}
		return el;
		
	}

    
    /**
     * This method is used to update data to the table
     * 
     * @param con Database connection
     * @param htinput list of columns and their values
     * @param htWhereClause list of columns and their values
     */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		// No key check is made here. The caller's where-clause decides which rows change.
		if ((con == null)|| (htinput == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");
		
		// Returns the row count reported by performUpdate.
		return DBQueryAssistant.performUpdate("T_RES_NODE", con, htinput, htWhereClause);

	}
	

    /**
     * This method is used to delete data from the table
     * 
     * @param con Database connection
     * @param htWhereClause list of columns and their values
     */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

		// No key check is made here. The caller's where-clause decides which rows are deleted.
		if ((con == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");

		// Returns the row count reported by performDelete.
		return DBQueryAssistant.performDelete("T_RES_NODE", con, htWhereClause);

	}
	

}
