/*
 * Maps rows of the T_ALERT_EMAIL table to AlertEmail objects in the same way as the alert
 * definition object. A cursor or retrieve call fills the fields through setFields, and insert and
 * update send a column map built by setNonKeyValues to DBQueryAssistant. The static getAlertEmail
 * turns a loaded row into the guireq AlertEmail type, and the static update and deletes overloads
 * work from caller-supplied maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TAlertEmailTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class AlertEmail extends TAlertEmailTable{

	/**
	 * Walks the T_ALERT_EMAIL rows selected by the where map and column list, exposing the current
	 * row as an AlertEmail.
	 */
	public static class AlertEmailCursor extends DBCursor {
		/**
		 * Shared object refilled by every getAttributes call, so its contents change as the cursor
		 * moves.
		 */
		private AlertEmail element = new AlertEmail();
		private DBConnection con;
		
		public AlertEmailCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_ALERT_EMAIL", con, htWhereClause, columns);
			this.con = con;
		}

		
		/**
		 * Returns a fresh AlertEmail per call, or null when the inherited DBrs is null.
		 */
		public AlertEmail getObject() throws SQLException {
			AlertEmail el = null;
			if (DBrs != null) {
				el = new AlertEmail();
				el.setFields(con,this.DBrs);
			} 
			return (el);
		}
		
		/**
		 * Reuses the shared element instead of allocating; returns null when DBrs is null.
		 */
		public AlertEmail getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con,this.DBrs);
				return element;
			}
			
			return null;
		}
	}

	public static AlertEmailCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return(new AlertEmailCursor(con, htWhereClause, columns));
	}
	
	public AlertEmail() {
		clear();
	}		
	
	/**
	 * clear() runs before the five fields are assigned, so every column counts as set unless its
	 * sentinel value is passed.
	 */
	public AlertEmail(int AlertId, String Subject, String Text, String Recipients, String QuotaViolator) {
		
		clear();
		
		this.m_AlertId = AlertId;
		this.m_Subject = Subject;
		this.m_Text = Text;
		this.m_Recipients = Recipients;
		this.m_QuotaViolator = QuotaViolator;
		
	}
	
	/**
	 * Being static, it reads the protected fields of the given row directly rather than through
	 * getters; only QUOTA_VIOLATOR is converted, through byteStringToByte, and the rest are copied
	 * as they are.
	 */
	public static com.syrerio.itsrm.server.guireq.AlertEmail getAlertEmail(AlertEmail alertEmail){
		
		com.syrerio.itsrm.server.guireq.AlertEmail alertEmailObj = new com.syrerio.itsrm.server.guireq.AlertEmail();

		alertEmailObj.aleAlertID = alertEmail.m_AlertId; 
		alertEmailObj.aleQuotaViolator = byteStringToByte(alertEmail.m_QuotaViolator); 
		alertEmailObj.aleRecipients = alertEmail.m_Recipients;
		alertEmailObj.aleSubject = alertEmail.m_Subject;
		alertEmailObj.aleText = alertEmail.m_Text; 
		
		return alertEmailObj;
	}
	
	/**
	 * Adds each column whose field is not at its sentinel, Integer.MIN_VALUE for ALERT_ID and
	 * DBConstants.INVALID_STRING_VALUE for the strings. For example, if every field but m_AlertId
	 * 12 and m_Subject holds its sentinel, two entries result: ALERT_ID "12" and SUBJECT.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if(m_AlertId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALERT_ID"), String.valueOf(m_AlertId));
		if(m_Subject != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SUBJECT"), this.m_Subject);
		if(m_Text != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TEXT"), this.m_Text);
		if(m_Recipients != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("RECIPIENTS"), this.m_Recipients);
		if(m_QuotaViolator != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("QUOTA_VIOLATOR"), this.m_QuotaViolator);
	}
	
	/**
	 * Rebuilds the shared htColsAndValues from empty so that values from an earlier call are not
	 * reused.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		this.htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_ALERT_EMAIL",con,htColsAndValues);
	}

	/**
	 * Sends the caller's map unchanged and ignores this object's fields; a null connection or map
	 * throws SQLException.
	 */
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
		if ( (con==null)||(htinput==null) )
					throw(new SQLException ("ERROR invalid input"));
		return (DBQueryAssistant.performInsert("T_ALERT_EMAIL",con,htinput));
	}
	
	public int update(DBConnection con) throws SQLException {
		this.htColsAndValues.clear();
		this.htWhereClause.clear();		
		setNonKeyValues(htColsAndValues);
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		return DBQueryAssistant.performUpdate("T_ALERT_EMAIL",con,this.htColsAndValues,this.htWhereClause);
	}
	
	public int update(DBConnection con,Hashtable htinput) throws SQLException {
		if ( (con==null)||(htinput==null) )
					throw(new SQLException ("ERROR invalid input"));
		this.htWhereClause.clear();		
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		return (DBQueryAssistant.performUpdate("T_ALERT_EMAIL",con,htinput,this.htWhereClause));
	}
	
	public int delete(DBConnection con) throws SQLException {
		this.htWhereClause.clear();
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		return DBQueryAssistant.performDelete("T_ALERT_EMAIL",con,this.htWhereClause);
	}
 
	public int delete(DBConnection con,Hashtable htinput) throws SQLException {
		if ( (con==null)||(htinput==null) )
					throw(new SQLException ("ERROR invalid input"));
		this.htWhereClause.clear();				
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		return (DBQueryAssistant.performDelete("T_ALERT_EMAIL",con,htWhereClause));
	}
	
	public boolean retrieve(DBConnection con) throws SQLException {
		this.htWhereClause.clear();
		boolean res = false;
					if ( this.htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_ALERT_EMAIL",con,htWhereClause,null);
			if (DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
		} finally 
		{
  			// Closes the statement even if reading the row throws; DBrs is still null when
  			// performRetrieve failed.
  			if (DBrs!=null) 
  				DBrs.getStatement().close();
  		}		
		return res;
	}
	
	public static AlertEmail retrieve(DBConnection con,Hashtable htinput) throws SQLException {
		if ( (con==null)||(htinput==null) )
					throw(new SQLException ("ERROR invalid input"));
		Hashtable htWhereClause = new Hashtable();
		AlertEmail el = null;
					if ( htWhereClause.size()==0 )
					throw(new SQLException ("Method does not work as no primary keys are specified for this table"));
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_ALERT_EMAIL",con,htWhereClause,null);
			// An object is built only when a row is found, so no match yields null.
			if (DBrs.next()) {
				el = new AlertEmail();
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
	 * Passes the caller's value and where maps straight to performUpdate and returns its int; a
	 * null for any argument throws SQLException.
	 */
	public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
		if ( (con==null)||(htinput==null)||(htWhereClause==null) )
					throw(new SQLException ("ERROR invalid input"));
		return (DBQueryAssistant.performUpdate("T_ALERT_EMAIL",con,htinput,htWhereClause));
	}
	
	/**
	 * Deletes by the caller's where map; a null connection or map throws SQLException.
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
		if ( (con==null)||(htWhereClause==null) )
					throw(new SQLException ("ERROR invalid input"));
		return (DBQueryAssistant.performDelete("T_ALERT_EMAIL",con,htWhereClause));
	}	
		
	
	/**
	 * Reads the five columns of the row DBrs currently points at, so the caller must have called
	 * next() first.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setAlertId(DBrs.getInt("ALERT_ID"));
		setSubject(DBrs.getString("SUBJECT"));
		setText(DBrs.getString("TEXT"));
		setRecipients(DBrs.getString("RECIPIENTS"));
		setQuotaViolator(DBrs.getString("QUOTA_VIOLATOR"));
	}
}
