/*
 * Maps rows of the T_RES_COMP_USER table, which tie a user to a computer and domain with group id,
 * SID type, user and full names and a discovery time, to objects that can be written back through
 * DBQueryAssistant. Writing starts in setNonKeyValues, which puts every field not at its unset
 * sentinel into the inherited htColsAndValues map that insert passes to performInsert. Reading
 * runs through a CompUserCursor, whose current DBResultSet row is copied into an object by
 * setFields. The static update and deletes take caller-built maps and forward them as given,
 * whereas the instance methods clear and reuse the inherited maps on each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCompUserTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class CompUser 
	extends TResCompUserTable 
{
	/**
	 * Iterates rows of T_RES_COMP_USER chosen by the where map and column list passed to DBCursor,
	 * and exposes the current row as a CompUser.
	 */
	public static class CompUserCursor extends DBCursor
	{
		 /**
		  * Shared by every getAttributes call, so each row read overwrites the object handed out
		  * before.
		  */
		 private CompUser element = new CompUser();
		 /**
		  * Stored so the connection can be given to setFields along with the result set.
		  */
		 private DBConnection con;
		 
		 public CompUserCursor(DBConnection con, Hashtable htWhereClause,
				    Vector columns) throws SQLException 
		 {
	     super("T_RES_COMP_USER", con, htWhereClause, columns);
	     this.con = con;
	 }

		    /**
		     * Allocates a new CompUser per call, so earlier results keep their values when the
		     * cursor moves on. Gives null if the cursor has no result set.
		     */
		    public CompUser getObject() throws SQLException
		 {
	        CompUser el = null;
	        if (this.DBrs != null) {
				el = new CompUser();
					el.setFields(this.con, this.DBrs);
				}
	        return el;
	    }

		    /**
		     * Fills and returns the single shared element instead of allocating one. Callers that
		     * hold on to it must copy it before the next row.
		     */
		    public CompUser getAttributes() throws SQLException 
			    {
		        if (this.DBrs != null) 
		        {
					this.element.setFields(this.con, this.DBrs);
		        return this.element;
		        } 
		        else 
		        {
		        return null;
		    }
	    }
		 }

	/**
	 * Convenience factory that forwards its arguments to the CompUserCursor constructor.
	 */
	public static CompUserCursor getCursor(DBConnection con, Hashtable htWhereClause,
		            Vector columns) throws SQLException
	    {
		        return new CompUserCursor(con, htWhereClause, columns);
		    }
	public CompUser() {
		super();
		this.clear();
	}
	
	public CompUser(int GroupId, int UserId, int ComputerId, int DomainId,
			short SidType, String UserName, String FullName,
			Timestamp DiscoveredTime) {
		super();
		// clear() is called before the fields are set, so the constructor arguments are the values
		// that remain. The assignments bypass the setters that setFields relies on.
		this.clear();
		this.m_GroupId = GroupId;
		this.m_UserId = UserId;
		this.m_ComputerId = ComputerId;
		this.m_DomainId = DomainId;
		this.m_SidType = SidType;
		this.m_UserName = UserName;
		this.m_FullName = FullName;
		this.m_DiscoveredTime = DiscoveredTime;
	}
	
	/**
	 * Builds the column map for a write. A field still at its sentinel is skipped, so that column
	 * is not written. Integer fields use Integer.MIN_VALUE, and SID type uses Short.MIN_VALUE. For
	 * example, m_SidType = 1 adds "1" under SID_TYPE, while Short.MIN_VALUE adds nothing. Keys
	 * come from getColumnInfo for each column name.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (this.m_GroupId != Integer.MIN_VALUE) {
			htColsAndValues.put(this.getColumnInfo("GROUP_ID"),
					(String.valueOf(this.m_GroupId)));
		}
		if (this.m_UserId != Integer.MIN_VALUE) {
			htColsAndValues.put(this.getColumnInfo("USER_ID"),
					(String.valueOf(this.m_UserId)));
		}
		if (this.m_ComputerId != Integer.MIN_VALUE) {
			htColsAndValues.put(this.getColumnInfo("COMPUTER_ID"),
					(String.valueOf(this.m_ComputerId)));
		}
		if (this.m_DomainId != Integer.MIN_VALUE) {
			htColsAndValues.put(this.getColumnInfo("DOMAIN_ID"),
					(String.valueOf(this.m_DomainId)));
		}
		// SID type is a short, so its sentinel is Short.MIN_VALUE rather than Integer.MIN_VALUE.
		// Like the ints, it is stored as a decimal string.
		if (this.m_SidType != Short.MIN_VALUE) {
			htColsAndValues.put(this.getColumnInfo("SID_TYPE"),
					(String.valueOf(this.m_SidType)));
		}
		// Strings and the timestamp go into the map as objects. If one is null without being the
		// sentinel, Hashtable.put rejects it with a NullPointerException.
		if (this.m_UserName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(this.getColumnInfo("USER_NAME"),
					this.m_UserName);
		}
		if (this.m_FullName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(this.getColumnInfo("FULL_NAME"),
					this.m_FullName);
		}
		if (this.m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(this.getColumnInfo("DISCOVERED_TIME"),
					this.m_DiscoveredTime);
		}
	}

	/**
	 * Empties the shared map before filling it, so columns from a previous call on the same object
	 * cannot slip into this insert. Returns the result of performInsert.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		this.setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_COMP_USER", con, htColsAndValues);
	}

	/**
	 * Uses only the caller's map; this object's fields play no part. A null argument raises
	 * SQLException before performInsert is reached.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_RES_COMP_USER", con, htinput);
	}

	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		this.setNonKeyValues(htColsAndValues);
		if (this.htWhereClause.size() == 0)
			throw (new SQLException(
			"Method does not work as no primary keys are specified for this table"));
		return DBQueryAssistant.performUpdate("T_RES_COMP_USER", con,
				htColsAndValues, this.htWhereClause);
	}

	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		else {
			htWhereClause.clear();
			if (this.htWhereClause.size() == 0)
				throw (new SQLException(
						"Method does not work as no primary keys are specified for this table"));
			return DBQueryAssistant.performUpdate("T_RES_COMP_USER", con, htinput,
					this.htWhereClause);
		}
	}

	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (this.htWhereClause.size() == 0)
			throw (new SQLException(
					"Method does not work as no primary keys are specified for this table"));
		return DBQueryAssistant.performDelete("T_RES_COMP_USER", con,
				this.htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		else {
			htWhereClause.clear();
			if (this.htWhereClause.size() == 0)
				throw (new SQLException(
						"Method does not work as no primary keys are specified for this table"));
			return DBQueryAssistant.performDelete("T_RES_COMP_USER", con,
					this.htWhereClause);
		}
	}

	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (this.htWhereClause.size() == 0)
			throw (new SQLException(
					"Method does not work as no primary keys are specified for this table"));
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_COMP_USER", con,
					this.htWhereClause, null);
			if (DBrs.next()) {
				this.setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if(DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		
		return res;
	}

	public static CompUser retrieve(DBConnection con, Hashtable htinput)
			throws SQLException {
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		CompUser el = null;
		if (htWhereClause.size() == 0)
			throw (new SQLException(
					"Method does not work as no primary keys are specified for this table"));
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_COMP_USER", con,
					htWhereClause, null);
			if (DBrs.next()) {
				el = new CompUser();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if(DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Both the new values and the row selection come from the caller, and the maps reach
	 * performUpdate unchanged. Returns the count it reports.
	 */
	public static int update(DBConnection con, Hashtable htinput,
			Hashtable htWhereClause) throws SQLException {
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_COMP_USER", con, htinput,
				htWhereClause);
	}

	/**
	 * Rows removed are exactly those the caller's where map selects in performDelete. This
	 * object's state is not used.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException {
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_COMP_USER", con, htWhereClause);
	}

	/**
	 * Loads the current result-set row into this object through the setters. SID_TYPE is read with
	 * getShort to match the short field, and the other numeric columns are read with getInt.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {
		this.setGroupId(DBrs.getInt("GROUP_ID"));
		this.setUserId(DBrs.getInt("USER_ID"));
		this.setComputerId(DBrs.getInt("COMPUTER_ID"));
		this.setDomainId(DBrs.getInt("DOMAIN_ID"));
		this.setSidType(DBrs.getShort("SID_TYPE"));
		this.setUserName(DBrs.getString("USER_NAME"));
		this.setFullName(DBrs.getString("FULL_NAME"));
		this.setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
	}
}
