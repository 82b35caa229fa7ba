/*
 * Maps rows of the T_ALERT_DEFINITION table to AlertDefinition objects and back, using the column
 * fields and helpers inherited from TAlertDefinitionTable. Reads go through a cursor or a retrieve
 * call, and both fill an object through setFields from the current DBResultSet row. Writes build a
 * column-to-value Hashtable in setNonKeyValues and hand it to DBQueryAssistant together with the
 * table name. The static overloads work from caller-built value and where maps instead of object
 * state. getAlertDefinition then converts a loaded row into the guireq AlertDefinition type.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TAlertDefinitionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class AlertDefinition extends TAlertDefinitionTable{

	/**
	 * Walks the rows selected by the where map and column list given to DBCursor, turning the
	 * current row into AlertDefinition objects.
	 */
	public static class AlertDefinitionCursor extends DBCursor {
		/**
		 * Single reusable object filled by getAttributes; it is overwritten on every call, so a
		 * caller that keeps it across rows sees its contents change.
		 */
		private AlertDefinition element = new AlertDefinition();
		/**
		 * Kept so setFields receives the same connection the cursor was opened on.
		 */
		private DBConnection con;
		
		public AlertDefinitionCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_ALERT_DEFINITION", con, htWhereClause, columns);
			this.con = con;
		}

		
		/**
		 * Builds a new AlertDefinition from the current row on each call, so results stay valid
		 * after the cursor moves on; returns null when the inherited DBrs is null.
		 */
		public AlertDefinition getObject() throws SQLException {
			AlertDefinition el = null;
			if (DBrs != null) {
				el = new AlertDefinition();
				el.setFields(con,this.DBrs);
			} 
			return (el);
		}
		
		/**
		 * Counterpart of getObject that refills and returns the shared element instead of
		 * allocating a new object, or returns null when DBrs is null.
		 */
		public AlertDefinition getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con,this.DBrs);
				return element;
			}
			
			return null;
		}
	}

	/**
	 * Any SQLException thrown by the DBCursor constructor reaches the caller from here.
	 */
	public static AlertDefinitionCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return(new AlertDefinitionCursor(con, htWhereClause, columns));
	}
	
	/**
	 * Calls the inherited clear() so a new object starts from the same state as a reset one.
	 */
	public AlertDefinition() {
		clear();
	}		
	
	/**
	 * clear() runs first, then every column field is overwritten from the arguments, so a column
	 * counts as set for writes unless the caller passes its sentinel, for example Short.MIN_VALUE
	 * for ProductId.
	 */
	public AlertDefinition(int AlertId, String Creator, String Name, String Description, double LastModified, String LastModUser, String Enabled, short ProductId, short AlertType, short Condition, String ThresholdType, long ThresholdValue, String SnmpTrap, String OsLog, String OsLogSeverity, String SyslogFacility, String Email, String NotifyOnLogin, int ScriptComputerId, String ScriptName, String DbmsType, String TecEvent, short IsClientAlert) {
		
		clear();
		
		this.m_AlertId = AlertId;
		this.m_Creator = Creator;
		this.m_Name = Name;
		this.m_Description = Description;
		this.m_LastModified = LastModified;
		this.m_LastModUser = LastModUser;
		this.m_Enabled = Enabled;
		this.m_ProductId = ProductId;
		this.m_AlertType = AlertType;
		this.m_Condition = Condition;
		this.m_ThresholdType = ThresholdType;
		this.m_ThresholdValue = ThresholdValue;
		this.m_SnmpTrap = SnmpTrap;
		this.m_OsLog = OsLog;
		this.m_OsLogSeverity = OsLogSeverity;
		this.m_SyslogFacility = SyslogFacility;
		this.m_Email = Email;
		this.m_NotifyOnLogin = NotifyOnLogin;
		this.m_ScriptComputerId = ScriptComputerId;
		this.m_ScriptName = ScriptName;
		this.m_DbmsType = DbmsType;
		this.m_TecEvent = TecEvent;
		this.m_IsClientAlert = IsClientAlert;
		
	}
	
	/**
	 * Fills the map, keyed by getColumnInfo(column), with each field that differs from its
	 * sentinel: Integer.MIN_VALUE, Short.MIN_VALUE, Long.MIN_VALUE or Double.MIN_VALUE for
	 * numbers, DBConstants.INVALID_STRING_VALUE for strings. Numbers are stored as decimal
	 * strings, so m_ProductId 7 becomes "7". ALERT_ID is included along with the other columns.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if(m_AlertId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALERT_ID"), String.valueOf(m_AlertId));
		if(m_Creator != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CREATOR"), this.m_Creator);
		if(m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), this.m_Name);
		if(m_Description != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), this.m_Description);
		if(m_LastModified != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_MODIFIED"), String.valueOf(m_LastModified));
		if(m_LastModUser != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_MOD_USER"), this.m_LastModUser);
		if(m_Enabled != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ENABLED"), this.m_Enabled);
		if(m_ProductId != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRODUCT_ID"), String.valueOf(m_ProductId));
		if(m_AlertType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALERT_TYPE"), String.valueOf(m_AlertType));
		if(m_Condition != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONDITION"), String.valueOf(m_Condition));
		if(m_ThresholdType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("THRESHOLD_TYPE"), this.m_ThresholdType);
		if(m_ThresholdValue != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("THRESHOLD_VALUE"), String.valueOf(m_ThresholdValue));
		if(m_SnmpTrap != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SNMP_TRAP"), this.m_SnmpTrap);
		if(m_OsLog != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("OS_LOG"), this.m_OsLog);
		if(m_OsLogSeverity != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("OS_LOG_SEVERITY"), this.m_OsLogSeverity);
		if(m_SyslogFacility != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SYSLOG_FACILITY"), this.m_SyslogFacility);
		if(m_Email != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("EMAIL"), this.m_Email);
		if(m_NotifyOnLogin != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NOTIFY_ON_LOGIN"), this.m_NotifyOnLogin);
		if(m_ScriptComputerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SCRIPT_COMPUTER_ID"), String.valueOf(m_ScriptComputerId));
		if(m_ScriptName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SCRIPT_NAME"), this.m_ScriptName);
		if(m_DbmsType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("DBMS_TYPE"), this.m_DbmsType);
		if(m_TecEvent != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TEC_EVENT"), this.m_TecEvent);
		if(m_IsClientAlert != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IS_CLIENT_ALERT"), String.valueOf(m_IsClientAlert));
	}
	
	/**
	 * Empties the shared htColsAndValues first so that columns from an earlier call are not sent
	 * again; columns still at their sentinel are left out of the insert.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		this.htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_ALERT_DEFINITION",con,htColsAndValues);
	}

	/**
	 * Inserts the caller's column map as given and ignores this object's fields; a null connection
	 * or map raises SQLException before any database work.
	 */
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
		if ( (con==null)||(htinput==null) )
					throw(new SQLException ("ERROR invalid input"));
		return (DBQueryAssistant.performInsert("T_ALERT_DEFINITION",con,htinput));
	}
	
	public int update(DBConnection con) throws SQLException {
		this.htColsAndValues.clear();
		this.htWhereClause.clear();		
		setNonKeyValues(htColsAndValues);
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		return DBQueryAssistant.performUpdate("T_ALERT_DEFINITION",con,this.htColsAndValues,this.htWhereClause);
	}
	
	public int update(DBConnection con,Hashtable htinput) throws SQLException {
		if ( (con==null)||(htinput==null) )
					throw(new SQLException ("ERROR invalid input"));
		this.htWhereClause.clear();		
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		return (DBQueryAssistant.performUpdate("T_ALERT_DEFINITION",con,htinput,this.htWhereClause));
	}
	
	public int delete(DBConnection con) throws SQLException {
		this.htWhereClause.clear();
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		return DBQueryAssistant.performDelete("T_ALERT_DEFINITION",con,this.htWhereClause);
	}
 
	public int delete(DBConnection con,Hashtable htinput) throws SQLException {
		if ( (con==null)||(htinput==null) )
					throw(new SQLException ("ERROR invalid input"));
		this.htWhereClause.clear();				
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		return (DBQueryAssistant.performDelete("T_ALERT_DEFINITION",con,htWhereClause));
	}
	
	public boolean retrieve(DBConnection con) throws SQLException {
		this.htWhereClause.clear();
		boolean res = false;
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_ALERT_DEFINITION",con,htWhereClause,null);
			// Only the first matching row is copied into this object, and res stays false when no
			// row matches.
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		} finally 
		{
  			// Closes the statement behind DBrs even when next() or setFields throws; DBrs is still
  			// null if performRetrieve itself failed, which is why it is checked.
  			if (DBrs!=null) 
  				DBrs.getStatement().close();
  		}		
		return res;
	}
	
	public static AlertDefinition retrieve(DBConnection con,Hashtable htinput) throws SQLException {
		if ( (con==null)||(htinput==null) )
					throw(new SQLException ("ERROR invalid input"));
		Hashtable htWhereClause = new Hashtable();
		AlertDefinition el = null;
					if ( htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_ALERT_DEFINITION",con,htWhereClause,null);
			// The object is created only when a row exists, so the caller gets null rather than an
			// empty object when nothing matches.
			if (DBrs.next()) {
				el = new AlertDefinition();
				el.setFields(con,DBrs);
			}
		} finally 
		{
  			if (DBrs!=null) 
  				DBrs.getStatement().close();
  		}		
		return (el);
	}	
	
	/**
	 * Takes both the new values and the where map from the caller and passes them to performUpdate
	 * unchanged, returning its int result; a null for any argument throws SQLException.
	 */
	public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
		if ( (con==null)||(htinput==null)||(htWhereClause==null) )
					throw(new SQLException ("ERROR invalid input"));
		return (DBQueryAssistant.performUpdate("T_ALERT_DEFINITION",con,htinput,htWhereClause));
	}
	
	/**
	 * Deletes by the caller's where map and returns the int from performDelete as is; a null
	 * connection or map throws SQLException.
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
		if ( (con==null)||(htWhereClause==null) )
					throw(new SQLException ("ERROR invalid input"));
		return (DBQueryAssistant.performDelete("T_ALERT_DEFINITION",con,htWhereClause));
	}	
		
	
	/**
	 * Copies the row DBrs is positioned on into the fields by column name through the setters,
	 * without advancing it, so the caller must call next() first, as retrieve does.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setAlertId(DBrs.getInt("ALERT_ID"));
		setCreator(DBrs.getString("CREATOR"));
		setName(DBrs.getString("NAME"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setLastModified(DBrs.getDouble("LAST_MODIFIED"));
		setLastModUser(DBrs.getString("LAST_MOD_USER"));
		setEnabled(DBrs.getString("ENABLED"));
		setProductId(DBrs.getShort("PRODUCT_ID"));
		setAlertType(DBrs.getShort("ALERT_TYPE"));
		setCondition(DBrs.getShort("CONDITION"));
		setThresholdType(DBrs.getString("THRESHOLD_TYPE"));
		setThresholdValue(DBrs.getInt("THRESHOLD_VALUE"));
		setSnmpTrap(DBrs.getString("SNMP_TRAP"));
		setOsLog(DBrs.getString("OS_LOG"));
		setOsLogSeverity(DBrs.getString("OS_LOG_SEVERITY"));
		setSyslogFacility(DBrs.getString("SYSLOG_FACILITY"));
		setEmail(DBrs.getString("EMAIL"));
		setNotifyOnLogin(DBrs.getString("NOTIFY_ON_LOGIN"));
		setScriptComputerId(DBrs.getInt("SCRIPT_COMPUTER_ID"));
		setScriptName(DBrs.getString("SCRIPT_NAME"));
		setDbmsType(DBrs.getString("DBMS_TYPE"));
		setTecEvent(DBrs.getString("TEC_EVENT"));
		setIsClientAlert(DBrs.getShort("IS_CLIENT_ALERT"));
	}
	
	/**
	 * Converts the given row, not this object, into the guireq AlertDefinition. Numeric columns
	 * are copied directly, EMAIL, ENABLED, OS_LOG, SNMP_TRAP and TEC_EVENT pass through
	 * binaryStringToBoolean, and DBMS_TYPE, OS_LOG_SEVERITY, SYSLOG_FACILITY and THRESHOLD_TYPE
	 * pass through byteStringToByte. LAST_MODIFIED, LAST_MOD_USER and IS_CLIENT_ALERT are not
	 * carried over.
	 */
	public com.syrerio.itsrm.server.guireq.AlertDefinition getAlertDefinition(AlertDefinition alertDef) {
		
		com.syrerio.itsrm.server.guireq.AlertDefinition alertDefObj = new com.syrerio.itsrm.server.guireq.AlertDefinition();
		
		alertDefObj.aldAlertID = alertDef.getAlertId();
		alertDefObj.aldCondition = alertDef.getCondition();
		alertDefObj.aldCreator = alertDef.getCreator();
		alertDefObj.aldDbmsType = byteStringToByte(alertDef.getDbmsType());
		alertDefObj.aldDescription = alertDef.getDescription();
		
		alertDefObj.aldEmail = binaryStringToBoolean(alertDef.getEmail());
		alertDefObj.aldEnabled = binaryStringToBoolean(alertDef.getEnabled());
		
		// The name goes through a setter, while the other values are assigned to fields directly.
		alertDefObj.setAldName(alertDef.getName());
		// NOTIFY_ON_LOGIN is copied as the raw string, with no conversion.
		alertDefObj.aldNotifyOnLogin = alertDef.getNotifyOnLogin();
		alertDefObj.aldOsLog = binaryStringToBoolean(alertDef.getOsLog());
		alertDefObj.aldOsLogSeverity = byteStringToByte(alertDef.getOsLogSeverity());
		alertDefObj.aldProductID = alertDef.getProductId();
		alertDefObj.aldScriptComputerID = alertDef.getScriptComputerId();
		alertDefObj.aldScriptName = alertDef.getScriptName();
		alertDefObj.aldSnmpTrap = binaryStringToBoolean(alertDef.getSnmpTrap());
		alertDefObj.aldSyslogFacility = byteStringToByte(alertDef.getSyslogFacility());
		alertDefObj.aldTecEvent = binaryStringToBoolean(alertDef.getTecEvent());
		alertDefObj.aldThresholdType = byteStringToByte(alertDef.getThresholdType());
		alertDefObj.aldThresholdValue = alertDef.getThresholdValue();
		alertDefObj.aldType = alertDef.getAlertType();
		
				
		return alertDefObj;
	}
	
}
