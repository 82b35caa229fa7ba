/*
 * Maps rows of T_RES_CLIENT_SETTING_DATA to objects and back. The instance write and lookup
 * methods turn the fields into column-to-value Hashtables, skipping fields that hold their unset
 * marker, and pass them to DBQueryAssistant. INSTANCE_ID and SUBSYSTEM_ID act as the key and must
 * be present. The creation class name is stored as a numeric id: Normalizer turns a name into an
 * id before each write or lookup, and setFields turns the id back into a name when a row is read.
 * The Hashtable overloads translate that column in the caller's own table, so the caller's map is
 * changed.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResClientSettingDataTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ClientSettingData extends TResClientSettingDataTable {
	
	/**
	 * Name form of the creation class. When non-null, insert, update, delete and retrieve first
	 * replace m_CreationClassNameId with Normalizer's id for this name. setFields fills it from
	 * the id of the row just read.
	 */
	private String m_CreationClassNameId_str;
	
	public void setCreationClassName(String creationClassName) {
		m_CreationClassNameId_str = creationClassName;
	}		
	
	public String getCreationClassName() {
		return m_CreationClassNameId_str;
	}
    
	
	
	/**
	 * This Class is used to getObject() and getAttributes() easily.
	 */
	public static class ClientSettingDataCursor extends DBCursor {
		private ClientSettingData element;
		private DBConnection con;
		
		/**
		 * Rewrites the CREATION_CLASS_NAME_ID entry of the caller's where table from a name to its
		 * id as a string. It changes that same table rather than a copy. A null table is returned
		 * as null and passed on to DBCursor.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
			if(htWhereClause == null) return null;
		
			
	// The value is cast to String, so callers must supply the class name here, not an id.
	if(htWhereClause.get(TResClientSettingDataTable.getColumnInfo("CREATION_CLASS_NAME_ID"))!=null) {
		htWhereClause.put(TResClientSettingDataTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(TResClientSettingDataTable.getColumnInfo("CREATION_CLASS_NAME_ID"))  )));
	}
		
			return htWhereClause;
		}

		public ClientSettingDataCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_CLIENT_SETTING_DATA", con, normalize(con, htWhereClause), columns);
			// Single instance that getAttributes refills for each row.
			element = new ClientSettingData();
			this.con = con;
		}

		/**
		 * Builds a new object for each call, so the caller may keep it while the cursor moves on.
		 * Returns null when the cursor holds no result set.
		 */
		public ClientSettingData getObject() throws SQLException {
			ClientSettingData el=null;
			if(this.DBrs!=null) {
				el = new ClientSettingData();
				el.setFields(con, this.DBrs);
			}
			return el;
		}

		/**
		 * Reuses the one element object, so the value returned for one row is overwritten on the
		 * next call. Callers that keep rows should use getObject.
		 */
		public ClientSettingData getAttributes() throws SQLException {			
			if (this.DBrs != null){
				element.setFields(con, this.DBrs);
				return element;
			}
			return null;
		}

	}

	
	/**
	 * Opens a cursor over this table. The where table is normalized, which rewrites its class name
	 * entry in place.
	 */
	public static ClientSettingDataCursor getCursor(
			DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return (new ClientSettingDataCursor(con, htWhereClause, columns));
	}
	
	public ClientSettingData() {
		clear();
	}
	
	public ClientSettingData(
				int SettingDataId,
				String InstanceId,
				String ElementName,
				String ClientTypes,
				String ClientTypeDescriptions,
				short CreationClassNameId,
				int SubsystemId
			) {
		// Resets the inherited fields before only these seven are assigned. The key fields
		// InstanceId and SubsystemId must not keep unset markers if the object is later used for
		// an instance write.
		clear();
		
		this.m_SettingDataId = SettingDataId;
		this.m_InstanceId = InstanceId;
		this.m_ElementName = ElementName;
		this.m_ClientTypes = ClientTypes;
		this.m_ClientTypeDescriptions = ClientTypeDescriptions;
		this.m_CreationClassNameId = CreationClassNameId;
		this.m_SubsystemId = SubsystemId;
	}
	
	/**
	 * Adds only fields that differ from their unset marker: Integer.MIN_VALUE, Short.MIN_VALUE or
	 * DBConstants.INVALID_STRING_VALUE. The string tests compare references, so only a field
	 * holding that exact constant object is skipped. The key columns are left out so that update
	 * can put them in the where clause instead.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		
	if(m_SettingDataId != Integer.MIN_VALUE) htColsAndValues.put( getColumnInfo("SETTING_DATA_ID"), String.valueOf(m_SettingDataId) );
		
	if(m_ElementName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put( getColumnInfo("ELEMENT_NAME"), m_ElementName );
		
	if(m_ClientTypes != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put( getColumnInfo("CLIENT_TYPES"), m_ClientTypes );
		
	if(m_ClientTypeDescriptions != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put( getColumnInfo("CLIENT_TYPE_DESCRIPTIONS"), m_ClientTypeDescriptions );
		
	if(m_CreationClassNameId != Short.MIN_VALUE) htColsAndValues.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId) );
		
	}

	/**
	 * Builds the inherited htColsAndValues from scratch, so values from an earlier call do not
	 * leak in. Example: with only InstanceId, SubsystemId and ElementName set, the insert carries
	 * those three columns.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		
		// Must run before setNonKeyValues so that the translated id, not a stale one, is written.
		if(m_CreationClassNameId_str!= null )	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		// Throws before any database call when a key is unset, so nothing is written.
		if(m_InstanceId != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put( getColumnInfo("INSTANCE_ID"), m_InstanceId );
		else throw new SQLException("ERROR: key INSTANCE_ID not found");
		
		if(m_SubsystemId != Integer.MIN_VALUE) htColsAndValues.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId) );
		else throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert( "T_RES_CLIENT_SETTING_DATA", con, htColsAndValues );
	}
	
	/**
	 * Sends the caller's table as the full column list after translating its class name entry to
	 * an id. Both key columns must already be present.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput ) throws SQLException {
		if(con == null || htinput == null) throw new SQLException ("ERROR invalid input");
	    if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null) 	htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if(htinput.get(getColumnInfo("INSTANCE_ID")) == null) throw new SQLException(" ERROR: key INSTANCE_ID not found");
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		return DBQueryAssistant.performInsert("T_RES_CLIENT_SETTING_DATA", con, htinput );
	
	
	}

		/**
		 * Keys go into the where clause and every other set field goes into the SET list. Example:
		 * InstanceId "a" and SubsystemId 5 with ElementName "n" update ELEMENT_NAME to "n" where
		 * INSTANCE_ID='a' and SUBSYSTEM_ID='5'.
		 */
		@Override
		public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if(m_CreationClassNameId_str!= null )	m_CreationClassNameId =Normalizer. CreationClassNameGetID(con, m_CreationClassNameId_str);
			
		if(m_InstanceId != DBConstants.INVALID_STRING_VALUE) htWhereClause.put( getColumnInfo("INSTANCE_ID"), m_InstanceId );
		else throw new SQLException("ERROR: key INSTANCE_ID not found");
		
		if(m_SubsystemId != Integer.MIN_VALUE) htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId) );
		else throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		
		setNonKeyValues(htColsAndValues);
		
	
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_RES_CLIENT_SETTING_DATA",
				con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * The caller's table is used as the SET list, so it still contains the key columns. These are
	 * written back with the same values used in the where clause.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput ) throws SQLException {
		if(con == null || htinput == null) throw new SQLException ("ERROR invalid input");
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null) 	htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if(htinput.get(getColumnInfo("INSTANCE_ID")) == null) throw new SQLException(" ERROR: key INSTANCE_ID not found");
		htWhereClause.put(getColumnInfo("INSTANCE_ID"), htinput.get(getColumnInfo("INSTANCE_ID")));
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_CLIENT_SETTING_DATA",
				con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes the row matched by both key fields. The inherited where table is cleared first.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		
		// The translated id is not used in the where clause. The step only updates
		// m_CreationClassNameId.
		if(m_CreationClassNameId_str!= null )	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
			
		if(m_InstanceId != DBConstants.INVALID_STRING_VALUE) htWhereClause.put( getColumnInfo("INSTANCE_ID"), m_InstanceId );
		else throw new SQLException("ERROR: key INSTANCE_ID not found");
		
		if(m_SubsystemId != Integer.MIN_VALUE) htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId) );
		else throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		
	
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_RES_CLIENT_SETTING_DATA", con, htWhereClause);
	}
	
	/**
	 * Only the two key columns of the caller's table go into the where clause. Other entries are
	 * ignored, apart from the class name being translated in place.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput ) throws SQLException {
		if(con == null || htinput == null) throw new SQLException ("ERROR invalid input");
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null) 	htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		if(htinput.get(getColumnInfo("INSTANCE_ID")) == null) throw new SQLException(" ERROR: key INSTANCE_ID not found");
		htWhereClause.put(getColumnInfo("INSTANCE_ID"), htinput.get(getColumnInfo("INSTANCE_ID")));
		if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_CLIENT_SETTING_DATA",
				con, htWhereClause);
	}

	/**
	 * Loads only the first matching row into this object and returns true. With no match it
	 * returns false and leaves the fields unchanged.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		
		if(m_CreationClassNameId_str!= null )	m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
			
		if(m_InstanceId != DBConstants.INVALID_STRING_VALUE) htWhereClause.put( getColumnInfo("INSTANCE_ID"), m_InstanceId );
		else throw new SQLException("ERROR: key INSTANCE_ID not found");
		
		if(m_SubsystemId != Integer.MIN_VALUE) htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId) );
		else throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
		
	
		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_CLIENT_SETTING_DATA",
					con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res=true;
			}
		} finally {
			// Runs even when setFields throws, so the statement is closed on every path once a
			// result set exists.
			if (DBrs != null)
				DBrs.getStatement().close();
			}
		return res;
	}
	
	/**
	 * Uses a local where table, so it touches no instance state. Returns a new object for the
	 * first matching row, or null when none matches.
	 */
	public static ClientSettingData retrieve(DBConnection con, Hashtable htinput ) throws SQLException {
			if(con == null || htinput == null) throw new SQLException ("ERROR invalid input");
			 Hashtable htWhereClause = new Hashtable();
	         ClientSettingData el=null;
			 if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null) 	htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
			 if(htinput.get(getColumnInfo("INSTANCE_ID")) == null) throw new SQLException(" ERROR: key INSTANCE_ID not found");
			 htWhereClause.put(getColumnInfo("INSTANCE_ID"), htinput.get(getColumnInfo("INSTANCE_ID")));
			 if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			 htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			 if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			 DBResultSet DBrs = null;
		  try {
		  DBrs = DBQueryAssistant.performRetrieve("T_RES_CLIENT_SETTING_DATA", con, htWhereClause, null);
		  if (DBrs.next()) {
		  el = new ClientSettingData();
		  el.setFields(con, DBrs);
		  }
		  } finally {
		  if (DBrs != null) DBrs.getStatement().close();
		  }
		  return el; 
		  }


	
		
		
		
		/**
		 * Passes the caller's where table through with no key check, changing only the class name
		 * entries in both tables. Its match is therefore not limited to one key.
		 */
		public  static int update(DBConnection con, Hashtable htinput,Hashtable htWhereClause) throws SQLException
		{
	       if(con == null || htinput==null || htWhereClause== null) 
	             throw new SQLException ("ERROR invalid input");
		   if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null) 
				   htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
						   String.valueOf(Normalizer.CreationClassNameGetID(con,
								   (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
		   if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null) 
			   htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
					   String.valueOf(Normalizer.CreationClassNameGetID(con,
							   (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
	       return DBQueryAssistant.performUpdate("T_RES_CLIENT_SETTING_DATA", con, htinput, htWhereClause);
		  }
		
		
		  /**
		   * Like the static update, it requires no key columns. It deletes whatever the caller's
		   * where table matches after translating its class name to an id.
		   */
		  public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
	        {   
	        if(con == null || htWhereClause== null)
	               throw new SQLException ("ERROR invalid input");
	           if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID"))!=null)
	            	htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
	                    String.valueOf(Normalizer.CreationClassNameGetID(con,
	                            (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
	        return DBQueryAssistant.performDelete("T_RES_CLIENT_SETTING_DATA", con, htWhereClause);
	          }
		  
	

		/**
		 * Reads each column of the current row into the matching setter.
		 */
		@Override
		protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
			this.setSettingDataId(DBrs.getInt("SETTING_DATA_ID"));
			this.setInstanceId(DBrs.getString("INSTANCE_ID"));
			this.setElementName(DBrs.getString("ELEMENT_NAME"));
			this.setClientTypes(DBrs.getString("CLIENT_TYPES"));
			this.setClientTypeDescriptions(DBrs.getString("CLIENT_TYPE_DESCRIPTIONS"));
			this.setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
            // Must follow the id assignment above, because the name is looked up from
            // m_CreationClassNameId.
            this.setCreationClassName(Normalizer.CreationClassNameGetName(con, this.m_CreationClassNameId));
			this.setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		}
		
}
