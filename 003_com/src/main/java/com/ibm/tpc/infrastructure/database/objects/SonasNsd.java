/*
 * Maps one row of table T_RES_SONAS_NSD, keyed by LOGICAL_DISK_ID, to a SonasNsd object and back.
 * The instance methods build column maps from the object's m_ fields. Sentinel values such as
 * Integer.MIN_VALUE or -32768 mark a field as unset, so that column is left out. The Hashtable
 * overloads instead take caller-built maps keyed by getColumnInfo column objects. Reads fill the
 * object through setFields, either by key lookup or row by row through SonasNsdCursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSonasNsdTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class SonasNsd extends TResSonasNsdTable {
	/**
	 * Walks a result set over T_RES_SONAS_NSD filtered by htWhereClause and restricted to the
	 * given columns, turning the current row of DBrs into a SonasNsd.
	 */
	public static class SonasNsdCursor extends DBCursor {
        /**
         * A single object reused by getAttributes, so each call overwrites the values the previous
         * call returned.
         */
        private SonasNsd element=new SonasNsd();
        private DBConnection con;
        public SonasNsdCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_SONAS_NSD", con, htWhereClause, columns);
            this.con=con;
        }
        /**
         * Gives a fresh SonasNsd per row, so callers may keep the results; returns null when there
         * is no result set.
         */
        public SonasNsd getObject() throws SQLException {
            SonasNsd el=null;
            if (DBrs!=null) {
                el=new SonasNsd();
                el.setFields(con,DBrs);
            }
            return el;
        }
        /**
         * Refills and returns the shared element rather than allocating, so a caller holding the
         * previous result sees it change; copy it or use getObject to keep rows.
         */
        public SonasNsd getAttributes() throws SQLException {
            if (DBrs!=null) {
                element.setFields(con,DBrs);
                return element;
            } else
                return null;
        }
    };

    public static SonasNsdCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
        return new SonasNsdCursor(con,htWhereClause,columns);
    }	public SonasNsd() {
		// Resets every field to its unset sentinel, so a later insert or update writes only the
		// columns set afterwards.
		clear();
	}
	/**
	 *	 * @param LogicalDiskId int	 * @param FailureGroup java.lang.String	 * @param Type short	 * @param AvailFragments long	 * @param SubsystemId int	 * @param Detectable short	 * @param UpdateTimestamp java.sql.Timestamp	 * @param SvId int	 * @param UserAttrib1 java.lang.String	 * @param UserAttrib2 java.lang.String	 * @param UserAttrib3 java.lang.String	 * @param VpdPage83Data java.lang.String	 * @param TierId java.lang.Integer	 */	public SonasNsd(int LogicalDiskId,  java.lang.String FailureGroup, short Type, long AvailFragments, int SubsystemId, short Detectable, java.sql.Timestamp UpdateTimestamp, int SvId, java.lang.String UserAttrib1, java.lang.String UserAttrib2, java.lang.String UserAttrib3, java.lang.String VpdPage83Data, java.lang.Integer TierId) {		clear();		m_LogicalDiskId = LogicalDiskId;		m_FailureGroup = FailureGroup;		m_Type = Type;		m_AvailFragments = AvailFragments;		m_SubsystemId = SubsystemId;		m_Detectable = Detectable;		m_UpdateTimestamp = UpdateTimestamp;		m_SvId = SvId;		m_UserAttrib1 = UserAttrib1;		m_UserAttrib2 = UserAttrib2;		m_UserAttrib3 = UserAttrib3;		m_VpdPage83Data = VpdPage83Data;		m_TierId = TierId;	}

	/**
	 * Adds each non-key column whose field is not at its sentinel, converting numbers to strings;
	 * for example m_Type of 3 adds "3" under TYPE, while -32768 adds nothing. The timestamp is
	 * stored as the Timestamp object itself.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {		if (m_FailureGroup!=DBConstants.INVALID_STRING_VALUE && m_FailureGroup!=null) htColsAndValues.put(getColumnInfo("FAILURE_GROUP"), m_FailureGroup);		if (m_Type!=-32768) htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));		if (m_AvailFragments!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("AVAIL_FRAGMENTS"), String.valueOf(m_AvailFragments));		if (m_SubsystemId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));		if (m_Detectable!=-32768) htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));		if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);		if (m_SvId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_SvId));		if (m_UserAttrib1!=DBConstants.INVALID_STRING_VALUE && m_UserAttrib1!=null) htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);		if (m_UserAttrib2!=DBConstants.INVALID_STRING_VALUE && m_UserAttrib2!=null) htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);		if (m_UserAttrib3!=DBConstants.INVALID_STRING_VALUE && m_UserAttrib3!=null) htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);		if (m_VpdPage83Data!=DBConstants.INVALID_STRING_VALUE && m_VpdPage83Data!=null) htColsAndValues.put(getColumnInfo("VPD_PAGE83_DATA"), m_VpdPage83Data);		if (m_TierId.intValue()!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("TIER_ID"), String.valueOf(m_TierId));	}

	public boolean insert(DBConnection con) throws SQLException {
		// The key is mandatory: an unset LOGICAL_DISK_ID fails before any SQL is run. The shared
		// htColsAndValues is cleared first so columns from an earlier call on this object do not
		// leak in.
		htColsAndValues.clear();		if (m_LogicalDiskId==Integer.MIN_VALUE)		{			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");		}		else		{			htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));		}
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_SONAS_NSD",con, htColsAndValues);
	}

	/**
	 * Inserts exactly the caller's map, which must already hold a LOGICAL_DISK_ID entry under its
	 * getColumnInfo key; the object's own fields are not used.
	 */
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
	 if (con!=null && htinput!=null)
		{
	 	if (htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null)
			throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
		return DBQueryAssistant.performInsert("T_RES_SONAS_NSD",con,htinput);
		}
	 	else throw new SQLException("ERROR invalid input"); 
	}

	public int update(DBConnection con) throws SQLException {
		// The key goes into the WHERE clause rather than the SET values, so the row identity
		// cannot change; only non-sentinel fields are written.
		htColsAndValues.clear();		htWhereClause.clear();		if (m_LogicalDiskId==Integer.MIN_VALUE)		{			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");		}		else		{			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));		}
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_SONAS_NSD",con,htColsAndValues,htWhereClause);
	}

	/**
	 * Uses htinput both as the SET map and as the source of the key value for the WHERE clause, so
	 * the key column is also written back with its own value.
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException {
		if (con!=null && htinput!=null)
		{
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null)
				throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"),htinput.get(getColumnInfo("LOGICAL_DISK_ID")));
			if (htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_RES_SONAS_NSD",con, htinput,htWhereClause);
		}
		else throw new SQLException("ERROR invalid input");	}

	/**
	 * Deletes the single row matching this object's LOGICAL_DISK_ID; returns the count from
	 * performDelete.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();		if (m_LogicalDiskId==Integer.MIN_VALUE)		{			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");		}		else		{			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));		}
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_SONAS_NSD",con,htWhereClause);
	}

	/**
	 * Only the key entry of htinput matters; any other entries are ignored.
	 */
	public int delete(DBConnection con,Hashtable htinput) throws SQLException {
		if (con!=null && htinput!=null)
		{
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null)
				throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"),htinput.get(getColumnInfo("LOGICAL_DISK_ID")));
			if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_SONAS_NSD",con, htWhereClause);
		}
		else throw new SQLException("ERROR invalid input");	}
	/**
	 * Looks up this object's LOGICAL_DISK_ID and, on a match, overwrites all fields from the row
	 * and returns true; with no match the fields stay as they were and false is returned.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();		if (m_LogicalDiskId==Integer.MIN_VALUE)		{			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");		}		else		{			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));		}
		if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs=null;
		boolean res=false;
		// The finally block closes the statement behind the result set even when reading a column
		// throws, and only if the query returned a result set.
		try {
			DBrs=DBQueryAssistant.performRetrieve("T_RES_SONAS_NSD",con,htWhereClause,null);
			// Only the first row is read.
			if (DBrs.next()) {
				setFields(con,DBrs);
				res=true;
			}
		} finally {
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Unlike the instance retrieve, this builds its own local WHERE map and returns a new object,
	 * or null when no row matches.
	 */
	public static SonasNsd retrieve(DBConnection con,Hashtable htinput) throws SQLException {
		if (con!=null && htinput!=null)
		{
			Hashtable htWhereClause = new Hashtable();
			SonasNsd el=null;
			if (htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null)
				throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"),htinput.get(getColumnInfo("LOGICAL_DISK_ID")));
			if (htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs=null;
			try {
				DBrs=DBQueryAssistant.performRetrieve("T_RES_SONAS_NSD",con, htWhereClause,null);
				if (DBrs.next()) {
					el=new SonasNsd();
					el.setFields(con,DBrs);
				}
			} finally {
				if (DBrs!=null)
					DBrs.getStatement().close();
			}
			return el;
		}
		else throw new SQLException("ERROR invalid input");	}

	/**
	 * No key check here: the caller's WHERE map is passed through as is, so it may match many
	 * rows.
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {
	 if (con!=null && htinput!=null && htWhereClause!=null)
		{
		return DBQueryAssistant.performUpdate("T_RES_SONAS_NSD",con,htinput,htWhereClause);
		}
	 	else throw new SQLException("ERROR invalid input"); 
	}

	/**
	 * Bulk delete by any caller-built WHERE map; as with the static update, nothing requires
	 * LOGICAL_DISK_ID.
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
		if (con!=null && htWhereClause!=null)
		{
		return DBQueryAssistant.performDelete("T_RES_SONAS_NSD",con,htWhereClause);
		}
	 	else throw new SQLException("ERROR invalid input"); 
	}

	/**
	 * Reads every column by name from the current row into the setters, so DBrs must already be
	 * positioned on a row and the query must have selected all thirteen columns.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)	throws SQLException {
		setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));		setFailureGroup(DBrs.getString("FAILURE_GROUP"));		setType(DBrs.getShort("TYPE"));		setAvailFragments(DBrs.getLong("AVAIL_FRAGMENTS"));		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));		setDetectable(DBrs.getShort("DETECTABLE"));		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));		setSvId(DBrs.getInt("SVID"));		setUserAttrib1(DBrs.getString("USER_ATTRIB1"));		setUserAttrib2(DBrs.getString("USER_ATTRIB2"));		setUserAttrib3(DBrs.getString("USER_ATTRIB3"));		setVpdPage83Data(DBrs.getString("VPD_PAGE83_DATA"));		setTierId(DBrs.getInt("TIER_ID"));	}
}
