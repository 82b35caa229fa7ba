/*
 * Maps rows of the T_RES_REDUNDANCY table to objects and back, keyed by the pair SUBSYSTEM_ID and
 * COMPONENT_ID. Every keyed operation checks that both keys are present before it touches the
 * database. Instance methods build column maps from the object's fields, skip any field that still
 * holds its unset sentinel, and pass the maps with a where-clause map to DBQueryAssistant; the
 * Hashtable variants take those maps from the caller instead. Before any write or lookup, a
 * creation class name, held in a convenience field or as a String under CREATION_CLASS_NAME_ID, is
 * turned into its numeric ID through Normalizer. Reads go the other way through setFields, which
 * also resolves the ID back to a name, and the nested cursor applies the same mapping row by row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The htColsAndValues and htWhereClause maps used below are not declared here, so they are
 * instance state shared by the methods of one object. Each instance method clears the map it fills
 * before use, so the maps only ever hold the data of the last call.
 */
public class Redundancy extends TResRedundancyTable {

	// convenience database fields
	// this is the way to give the user control over the conversion from creationClassName to creationClassNameId 
	private String m_CreationClassNameId_str;
	/**
	 * Holds the creation class name as text. When it is non-null, insert, update, delete and
	 * retrieve convert it to the ID with Normalizer and overwrite m_CreationClassNameId, so it
	 * takes precedence over a numeric ID set directly. setFields fills it from the row, so a
	 * loaded object carries both forms.
	 */
	public void setCreationClassName(String el) {m_CreationClassNameId_str = el;}
	public String getCreationClassName() {return m_CreationClassNameId_str;}
	
	//** static **//
	public static class RedundancyCursor extends DBCursor {
		/**
		 * Single instance reused by getAttributes for every row. Each call overwrites the fields a
		 * previous caller received; getObject allocates fresh instances instead.
		 */
		private Redundancy element = new Redundancy();
		/**
		 * Kept because setFields needs the connection to turn the row's creation class ID back
		 * into a name.
		 */
		private DBConnection con;

		/**
		 * Static because it runs inside the super(...) argument list, before the cursor object
		 * exists. It rewrites the CREATION_CLASS_NAME_ID entry in place, from a name String to its
		 * ID as a String, so the caller's map is changed. That entry must be a String on entry or
		 * the cast fails; all other entries pass through untouched.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
			// A null where-clause is handed on to DBCursor as null rather than replaced by an
			// empty map.
			if (htWhereClause == null) { return null;}

			if (htWhereClause.get(TResRedundancyTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
				// For example, if Normalizer returns 12 for the given name, the entry afterwards
				// holds the text "12".
				htWhereClause.put(TResRedundancyTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
					String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htWhereClause.get(TResRedundancyTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
			}
			
			return htWhereClause;
		}

		/**
		 * Opens a cursor over T_RES_REDUNDANCY restricted by the where-clause map and limited to
		 * the named columns. The where-clause is normalized first, so callers can filter by class
		 * name instead of by its ID.
		 */
		public RedundancyCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns ) 
		throws SQLException {
			super("T_RES_REDUNDANCY", con,  normalize(con, htWhereClause), columns);
			// Stored after super returns so that getObject and getAttributes can pass it to
			// setFields.
			this.con=con;
		}

		/**
		 * Returns a new Redundancy filled from the current row, or null when DBrs is null. Each
		 * call allocates, so objects taken from earlier rows stay intact.
		 */
		public Redundancy getObject() throws SQLException {
			Redundancy el=null;
			if (DBrs != null) {
				el = new Redundancy();
				el.setFields( con, DBrs);
			}
			return el;
		}

		/**
		 * Same mapping as getObject, but it refills the shared element. A caller that keeps a
		 * returned reference sees it change on the next call.
		 */
		public Redundancy getAttributes() throws SQLException {
			if ( DBrs !=  null ){
				element.setFields( con, DBrs );
				return element;
			} else {
				return null;
			}	
	    }
	}

	/**
	 * Only forwards to the cursor constructor, which includes that constructor's in-place
	 * normalization of the where-clause.
	 */
	public static RedundancyCursor getCursor( DBConnection con, 
		Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns ) 
	throws SQLException {
		return new RedundancyCursor( con, htWhereClause, columns);
	}
	
	//** non static **//
	public Redundancy() {clear();}
	/**
	 * Builds a fully populated object in one call. clear() runs first, so the values assigned
	 * afterwards win over anything it resets. The creation class name field is not set here, so
	 * the keyed methods write the numeric CreationClassNameId given, unless setCreationClassName
	 * is called later.
	 */
	public Redundancy(int RedundancyId, int SubsystemId, String ComponentId, String IpAddress, int NodeId, Timestamp UpdateTimestamp, short CreationClassNameId, String Name, short NameFormat, int OperationalStatus, String Wwn, String DisplayName, int IoGroupId, String Status, String Hardware, String ConfigNode, String InterfaceNode, String StorageNode, String Version, short Detectable, short ConsolidatedStatus, short PropagatedStatus, int ComputerId, short AckStatus, short IsCache, int ObjectAccessPoolId, String ObjectAccessPoolName, int SiteId, String SiteName, long AllocatedCapacity, long TotalCapacity, int ObjectDeviceSetId, short CloudGatewayStatus, String CloudGatewayStatusMsgKey, String PanelName, String SerialNumber, String DatasourceId, short StorageRisk, short StorageRiskStatus, short DriveErrorCount, short DriveErrorThreshold, short DriveWarningThreshold, short OsType, String Type, int PartnerNodeId, String CountryCode, short IsSpare, int FailoverSource){ 
		clear();
		m_RedundancyId = RedundancyId;
		m_SubsystemId = SubsystemId;
		m_ComponentId = ComponentId;
		m_IpAddress = IpAddress;
		m_NodeId = NodeId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_CreationClassNameId = CreationClassNameId;
		m_Name = Name;
		m_NameFormat = NameFormat;
		m_OperationalStatus = OperationalStatus;
		m_Wwn = Wwn;
		m_DisplayName = DisplayName;
		m_IoGroupId = IoGroupId;
		m_Status = Status;
		m_Hardware = Hardware;
		m_ConfigNode = ConfigNode;
		m_InterfaceNode = InterfaceNode;
		m_StorageNode = StorageNode;
		m_Version = Version;
		m_Detectable = Detectable;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_ComputerId = ComputerId;
		m_AckStatus = AckStatus;
		m_IsCache = IsCache;
		m_ObjectAccessPoolId = ObjectAccessPoolId;
		m_ObjectAccessPoolName = ObjectAccessPoolName;
		m_SiteId = SiteId;
		m_SiteName = SiteName;
		m_AllocatedCapacity = AllocatedCapacity;
		m_TotalCapacity = TotalCapacity;
		m_ObjectDeviceSetId = ObjectDeviceSetId;
		m_CloudGatewayStatus = CloudGatewayStatus;
		m_CloudGatewayStatusMsgKey = CloudGatewayStatusMsgKey;
		m_PanelName = PanelName;
		m_SerialNumber = SerialNumber;
		m_DatasourceId = DatasourceId;
		m_StorageRisk = StorageRisk;
		m_StorageRiskStatus = StorageRiskStatus;
		m_DriveErrorCount = DriveErrorCount;
		m_DriveErrorThreshold = DriveErrorThreshold;
		m_DriveWarningThreshold = DriveWarningThreshold;
		m_OsType = OsType;
		m_Type = Type;
		m_PartnerNodeId = PartnerNodeId;
		m_CountryCode = CountryCode;
		m_IsSpare = IsSpare;
		m_FailoverSource = FailoverSource;
	} 
	
	/**
	 * Adds every set column except the two key columns to the given map. A field counts as set
	 * when it differs from its sentinel: MIN_VALUE of its type for numbers,
	 * DBConstants.INVALID_STRING_VALUE for strings, DBConstants.INVALID_TIMESTAMP_VALUE for the
	 * timestamp. Numbers go in as decimal Strings, so m_NodeId = 42 yields NODE_ID -> "42", while
	 * m_NodeId = Integer.MIN_VALUE adds no entry. Strings and the timestamp are stored as objects,
	 * and a column left out is not written by insert or update.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// REDUNDANCY_ID is added as an ordinary column, not as a key, so an update through this
		// map can change it.
		if  ( m_RedundancyId!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId)); 
		if  ( m_IpAddress!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("IP_ADDRESS"), m_IpAddress);
		if  ( m_NodeId!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("NODE_ID"), String.valueOf(m_NodeId)); 
		if  ( m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE )		htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		// The ID comes from m_CreationClassNameId, which every caller has already refreshed from
		// the name field when that field is set.
		if  ( m_CreationClassNameId!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId)); 
		if  ( m_Name!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("NAME"), m_Name);
		if  ( m_NameFormat!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat)); 
		if  ( m_OperationalStatus!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus)); 
		if  ( m_Wwn!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("WWN"), m_Wwn);
		if  ( m_DisplayName!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		if  ( m_IoGroupId!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId)); 
		if  ( m_Status!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("STATUS"), m_Status);
		if  ( m_Hardware!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("HARDWARE"), m_Hardware);
		if  ( m_ConfigNode!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("CONFIG_NODE"), m_ConfigNode);
		if  ( m_InterfaceNode!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("INTERFACE_NODE"), m_InterfaceNode);
		if  ( m_StorageNode!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("STORAGE_NODE"), m_StorageNode);
		if  ( m_Version!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("VERSION"), m_Version);
		if  ( m_Detectable!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable)); 
		if  ( m_ConsolidatedStatus!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus)); 
		if  ( m_PropagatedStatus!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus)); 
		if  ( m_ComputerId!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId)); 
		if  ( m_AckStatus!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus)); 
		if  ( m_IsCache!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("IS_CACHE"), String.valueOf(m_IsCache)); 
		if  ( m_ObjectAccessPoolId!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("OBJECT_ACCESS_POOL_ID"), String.valueOf(m_ObjectAccessPoolId)); 
		if  ( m_ObjectAccessPoolName!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("OBJECT_ACCESS_POOL_NAME"), m_ObjectAccessPoolName);
		if  ( m_SiteId!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("SITE_ID"), String.valueOf(m_SiteId)); 
		if  ( m_SiteName!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("SITE_NAME"), m_SiteName);
		if  ( m_AllocatedCapacity!=Long.MIN_VALUE )		htColsAndValues.put( getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity)); 
		if  ( m_TotalCapacity!=Long.MIN_VALUE )		htColsAndValues.put( getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity)); 
		if  ( m_ObjectDeviceSetId!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("OBJECT_DEVICE_SET_ID"), String.valueOf(m_ObjectDeviceSetId)); 
		if  ( m_CloudGatewayStatus!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("CLOUD_GATEWAY_STATUS"), String.valueOf(m_CloudGatewayStatus)); 
		if  ( m_CloudGatewayStatusMsgKey!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("CLOUD_GATEWAY_STATUS_MSG_KEY"), m_CloudGatewayStatusMsgKey);
		if  ( m_PanelName!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("PANEL_NAME"), m_PanelName);
		if  ( m_SerialNumber!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		if  ( m_DatasourceId!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("DATASOURCE_ID"), m_DatasourceId);
		if  ( m_StorageRisk!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("STORAGE_RISK"), String.valueOf(m_StorageRisk)); 
		if  ( m_StorageRiskStatus!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("STORAGE_RISK_STATUS"), String.valueOf(m_StorageRiskStatus)); 
		if  ( m_DriveErrorCount!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("DRIVE_ERROR_COUNT"), String.valueOf(m_DriveErrorCount)); 
		if  ( m_DriveErrorThreshold!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("DRIVE_ERROR_THRESHOLD"), String.valueOf(m_DriveErrorThreshold)); 
		if  ( m_DriveWarningThreshold!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("DRIVE_WARNING_THRESHOLD"), String.valueOf(m_DriveWarningThreshold)); 
		if  ( m_OsType!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("OS_TYPE"), String.valueOf(m_OsType)); 
		if  ( m_Type!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("TYPE"), m_Type);
		if  ( m_PartnerNodeId!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("PARTNER_NODE_ID"), String.valueOf(m_PartnerNodeId)); 
		if  ( m_CountryCode!=DBConstants.INVALID_STRING_VALUE )		htColsAndValues.put( getColumnInfo("COUNTRY_CODE"), m_CountryCode);
		if  ( m_IsSpare!=Short.MIN_VALUE )		htColsAndValues.put( getColumnInfo("IS_SPARE"), String.valueOf(m_IsSpare)); 
		if  ( m_FailoverSource!=Integer.MIN_VALUE )		htColsAndValues.put( getColumnInfo("FAILOVER_SOURCE"), String.valueOf(m_FailoverSource)); 
	}
	
	//-- normal methods
	//insert/update with value's in vars
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// Clearing drops columns left from an earlier call on this object. The name-to-ID step
		// must come before setNonKeyValues so that the resolved ID is the value written.
		htColsAndValues.clear();
		//save some convenience data
		if ( m_CreationClassNameId_str !=null ) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID( con, m_CreationClassNameId_str );
		}
		// Both key columns are required for insert; a missing one fails before any SQL is run.
		if  ( m_SubsystemId==Integer.MIN_VALUE )		throw new  SQLException("ERROR: key SUBSYSTEM_ID not found");
		htColsAndValues.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if  ( m_ComponentId==DBConstants.INVALID_STRING_VALUE )		throw new  SQLException("ERROR: key COMPONENT_ID not found");
		htColsAndValues.put( getColumnInfo("COMPONENT_ID"), m_ComponentId);
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_REDUNDANCY", con, htColsAndValues);
	}
	
	//insert with input as param
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// Inserts the caller's map as it is, apart from the class-name conversion, without
		// consulting this object's fields. The map is modified in place: a String name under
		// CREATION_CLASS_NAME_ID is replaced by its ID as a String.
		if( con==null || htinput==null ) {throw new SQLException("ERROR invalid input");}	
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),	// save key
				String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
		// Only the presence of the keys is checked; their values are not validated here.
		if  ( htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null )		throw new  SQLException(" ERROR: key SUBSYSTEM_ID not found");
		if  ( htinput.get(getColumnInfo("COMPONENT_ID"))==null )		throw new  SQLException(" ERROR: key COMPONENT_ID not found");
		return DBQueryAssistant.performInsert("T_RES_REDUNDANCY", con, htinput);
	}
			
	//update with vars as primary key
	@Override
	public int update(DBConnection con) throws SQLException {
		// Locates the row by the SUBSYSTEM_ID and COMPONENT_ID fields and changes only the columns
		// this object holds values for. Both maps are cleared so that nothing from an earlier call
		// leaks into this statement.
		htColsAndValues.clear();
		htWhereClause.clear();
		//save some convenience data
		if ( m_CreationClassNameId_str !=null ) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID( con, m_CreationClassNameId_str );
		}
		if  ( m_SubsystemId==Integer.MIN_VALUE )		throw new  SQLException("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if  ( m_ComponentId==DBConstants.INVALID_STRING_VALUE )		throw new  SQLException("ERROR: key COMPONENT_ID not found");
		htWhereClause.put( getColumnInfo("COMPONENT_ID"), m_ComponentId);
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY", con, htColsAndValues, htWhereClause);
	}
	
	//update with input as primary key
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// The caller's map serves as the column list of the update, so the two key columns it must
		// contain are also written back with their own values. The where-clause copies just those
		// two keys. Values keep their types, unlike the field path, which turns numbers into
		// Strings.
		if( con==null || htinput==null ) {throw new SQLException("ERROR invalid input");}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),	// save key
				String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		}
		// check primary key is there
		if  ( htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null )		throw new  SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")) );		// set primary key
		if  ( htinput.get(getColumnInfo("COMPONENT_ID"))==null )		throw new  SQLException(" ERROR: key COMPONENT_ID not found");
		htWhereClause.put( getColumnInfo("COMPONENT_ID"), htinput.get(getColumnInfo("COMPONENT_ID")) );		// set primary key
		if ( htWhereClause.size()==0 ) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY", con, htinput, htWhereClause);
	}

	// delete with key being in the values
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Deletes by the two key fields only; the other fields of this object are ignored. The
		// class-name conversion still runs and updates m_CreationClassNameId as a side effect,
		// even though that ID is not part of the where-clause.
		htWhereClause.clear();
		// save some convenience data
		if ( m_CreationClassNameId_str !=null ) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID( con, m_CreationClassNameId_str );
		}
		if  ( m_SubsystemId==Integer.MIN_VALUE )		throw new  SQLException("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if  ( m_ComponentId==DBConstants.INVALID_STRING_VALUE )		throw new  SQLException("ERROR: key COMPONENT_ID not found");
		htWhereClause.put( getColumnInfo("COMPONENT_ID"), m_ComponentId);

		if ( htWhereClause.size()==0 ) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_REDUNDANCY", con, htWhereClause);
	}
	
	// delete with input as primary key
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// The where-clause takes just the two key entries of the caller's map. Any other entries,
		// including a converted class ID, do not narrow the delete.
		if( con==null || htinput==null ) {throw new SQLException("ERROR invalid input");}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),	// save key
				String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) )));
		}
		// check primary key is there
		if  ( htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null )		throw new  SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")) );		// set primary key
		if  ( htinput.get(getColumnInfo("COMPONENT_ID"))==null )		throw new  SQLException(" ERROR: key COMPONENT_ID not found");
		htWhereClause.put( getColumnInfo("COMPONENT_ID"), htinput.get(getColumnInfo("COMPONENT_ID")) );		// set primary key
		if ( htWhereClause.size()==0 ) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_RES_REDUNDANCY", con, htWhereClause);
	}
	
	/**
	* retrieve()
	* reads one single element from the database and returns TRUE if retrieved
	*/ 
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Fills this object from the row whose keys match its SUBSYSTEM_ID and COMPONENT_ID fields
		// and returns true on a hit. On a miss it returns false and leaves the fields as they
		// were.
		htWhereClause.clear();
		// save some convenience data
		if ( m_CreationClassNameId_str !=null ) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID( con, m_CreationClassNameId_str );
		}
		if  ( m_SubsystemId==Integer.MIN_VALUE )		throw new  SQLException("ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if  ( m_ComponentId==DBConstants.INVALID_STRING_VALUE )		throw new  SQLException("ERROR: key COMPONENT_ID not found");
		htWhereClause.put( getColumnInfo("COMPONENT_ID"), m_ComponentId);

		if ( htWhereClause.size()==0 ) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		boolean res=false;
		// The statement behind the result set is closed in the finally block, so it is released
		// even when setFields throws.
		try {
			DBrs =  DBQueryAssistant.performRetrieve("T_RES_REDUNDANCY",con,htWhereClause, null);
			// Only the first row is read; any further rows are ignored.
			if ( DBrs.next() ) {setFields( con, DBrs); res=true;} // hit
		} finally {
			//close
			if( DBrs != null )	{DBrs.getStatement().close();}		
		}
		return res;
	}


	/*
	* Get the element from database that matches the key values in the input Hashtable
	*
	* htinput	(query) keys and values to be found in the database
	* return	(Result) null if element not found or element with the needed values
	*/ 
	public static Redundancy retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// Builds its own where-clause map, so it leaves no state in any instance. It returns a new
		// object for the first matching row, or null when no row matches. The caller's map is
		// still changed in place by the class-name conversion.
		if (con == null || htinput == null) {throw new SQLException("ERROR invalid input");}
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

		Redundancy el=null;

		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),	// save key
				String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) )));
		}
		// check primary key is there
		if  ( htinput.get(getColumnInfo("SUBSYSTEM_ID"))==null )		{throw new  SQLException(" ERROR: key SUBSYSTEM_ID not found");}
		htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")) );		// set primary key
		if  ( htinput.get(getColumnInfo("COMPONENT_ID"))==null )		{throw new  SQLException(" ERROR: key COMPONENT_ID not found");}
		htWhereClause.put( getColumnInfo("COMPONENT_ID"), htinput.get(getColumnInfo("COMPONENT_ID")) );		// set primary key

		if ( htWhereClause.size()==0 ) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		try {
			DBrs =  DBQueryAssistant.performRetrieve("T_RES_REDUNDANCY", con, htWhereClause, null);
			if ( DBrs.next() ) {el=new Redundancy(); el.setFields( con, DBrs);}
		} finally {
			//close
			if( DBrs != null ) {DBrs.getStatement().close();}		
		}
		return el;
	}
	
	/**
	 * Updates every row that matches an arbitrary where-clause, with no check that the key columns
	 * are present, so one call can change many rows. A class name is converted in both maps, which
	 * lets callers set and filter by name.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if( con==null || htinput==null || htWhereClause==null ) {throw new SQLException("ERROR invalid input");}		
		if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
				String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) )));
		}

		if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
				String.valueOf( Normalizer.CreationClassNameGetID( con, 
				(String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) )));
		}
		return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY",con,htinput,htWhereClause);
	}
	
	/**
	 * Deletes every row that matches the caller's where-clause. Unlike delete, it does not require
	 * the key columns, so a broader map removes more rows. Only the CREATION_CLASS_NAME_ID entry
	 * is rewritten before the call.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if( con==null || htWhereClause==null ) {throw new SQLException("ERROR invalid input");}		
		if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
				String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) )));
		}
		return DBQueryAssistant.performDelete("T_RES_REDUNDANCY", con, htWhereClause);
	}
		
	/**
	 * Copies one row of the result set into this object through the setters, one column each, so
	 * every column named here must be present in the result set. The connection is needed only to
	 * map the creation class ID back to its name.
	 */
	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs) throws SQLException {
		setRedundancyId( DBrs.getInt("REDUNDANCY_ID"));
		setSubsystemId( DBrs.getInt("SUBSYSTEM_ID"));
		setComponentId( DBrs.getString("COMPONENT_ID"));
		setIpAddress( DBrs.getString("IP_ADDRESS"));
		setNodeId( DBrs.getInt("NODE_ID"));
		setUpdateTimestamp( DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setCreationClassNameId( DBrs.getShort("CREATION_CLASS_NAME_ID"));
		// Must stay after the line above. It reads m_CreationClassNameId, so it depends on the ID
		// from this row having been stored first; moved earlier, it would look up the object's
		// previous ID.
		setCreationClassName( Normalizer.CreationClassNameGetName( con, m_CreationClassNameId));
		setName( DBrs.getString("NAME"));
		setNameFormat( DBrs.getShort("NAME_FORMAT"));
		setOperationalStatus( DBrs.getInt("OPERATIONAL_STATUS"));
		setWwn( DBrs.getString("WWN"));
		setDisplayName( DBrs.getString("DISPLAY_NAME"));
		setIoGroupId( DBrs.getInt("IO_GROUP_ID"));
		setStatus( DBrs.getString("STATUS"));
		setHardware( DBrs.getString("HARDWARE"));
		setConfigNode( DBrs.getString("CONFIG_NODE"));
		setInterfaceNode( DBrs.getString("INTERFACE_NODE"));
		setStorageNode( DBrs.getString("STORAGE_NODE"));
		setVersion( DBrs.getString("VERSION"));
		setDetectable( DBrs.getShort("DETECTABLE"));
		setConsolidatedStatus( DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus( DBrs.getShort("PROPAGATED_STATUS"));
		setComputerId( DBrs.getInt("COMPUTER_ID"));
		setAckStatus( DBrs.getShort("ACK_STATUS"));
		setIsCache( DBrs.getShort("IS_CACHE"));
		setObjectAccessPoolId( DBrs.getInt("OBJECT_ACCESS_POOL_ID"));
		setObjectAccessPoolName( DBrs.getString("OBJECT_ACCESS_POOL_NAME"));
		setSiteId( DBrs.getInt("SITE_ID"));
		setSiteName( DBrs.getString("SITE_NAME"));
		setAllocatedCapacity( DBrs.getLong("ALLOCATED_CAPACITY"));
		setTotalCapacity( DBrs.getLong("TOTAL_CAPACITY"));
		setObjectDeviceSetId( DBrs.getInt("OBJECT_DEVICE_SET_ID"));
		setCloudGatewayStatus( DBrs.getShort("CLOUD_GATEWAY_STATUS"));
		setCloudGatewayStatusMsgKey( DBrs.getString("CLOUD_GATEWAY_STATUS_MSG_KEY"));
		setPanelName( DBrs.getString("PANEL_NAME"));
		setSerialNumber( DBrs.getString("SERIAL_NUMBER"));
		setDatasourceId( DBrs.getString("DATASOURCE_ID"));
		setStorageRisk( DBrs.getShort("STORAGE_RISK"));
		setStorageRiskStatus( DBrs.getShort("STORAGE_RISK_STATUS"));
		setDriveErrorCount( DBrs.getShort("DRIVE_ERROR_COUNT"));
		setDriveErrorThreshold( DBrs.getShort("DRIVE_ERROR_THRESHOLD"));
		setDriveWarningThreshold( DBrs.getShort("DRIVE_WARNING_THRESHOLD"));
		setOsType( DBrs.getShort("OS_TYPE"));
		setType( DBrs.getString("TYPE"));
		setPartnerNodeId( DBrs.getInt("PARTNER_NODE_ID"));
		setCountryCode( DBrs.getString("COUNTRY_CODE"));
		setIsSpare( DBrs.getShort("IS_SPARE"));
		setFailoverSource( DBrs.getInt("FAILOVER_SOURCE"));
	}
}
