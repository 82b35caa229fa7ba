/*
 * Maps single rows of T_RES_ELEMENT_PROBE_STATUS to and from the inherited column fields, using
 * ELEMENT_ID, ELEMENT_TYPE and SCANNER_ID as the key. Instance methods build column maps from the
 * fields, and fields holding the unset marker for their type are left out. The Hashtable overloads
 * take caller-built maps keyed by getColumnInfo results and check only that the three key columns
 * are present. Each call is passed to DBQueryAssistant. Reads go back through setFields, either
 * from a one-row retrieve or from the nested cursor that walks many rows.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ElementProbeStatus extends TResElementProbeStatusTable{
	
	/*
	 	This class serves as a quick aid for accessing the database.
	 	It maps the table T_RES_ELEMENT_PROBE_STATUS and can be used to access this table
	 */
	
	//Cursor definition
	public static class ElementProbeStatusCursor extends DBCursor {
	    /**
	     * Reused by getAttributes, so every call hands back this same object with its fields
	     * overwritten from the current row.
	     */
	    private ElementProbeStatus element = new ElementProbeStatus();
	    private DBConnection con;

	    public ElementProbeStatusCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
	        super("T_RES_ELEMENT_PROBE_STATUS", con, htWhereClause, columns);
	        this.con = con;
	    }

	    /**
	     * Builds a fresh object for each call, so the returned rows stay independent while the
	     * cursor moves on; returns null when the cursor has no result set.
	     */
	    public ElementProbeStatus getObject() throws SQLException {
	        ElementProbeStatus el = null;
	        if (DBrs != null) {
	            el = new ElementProbeStatus();
	            el.setFields(con, DBrs);
	        }
	        return el;
	    }

	    /**
	     * Returns the shared element rather than a copy; a caller that keeps it across rows sees
	     * it change on the next call.
	     */
	    public ElementProbeStatus getAttributes() throws SQLException {
	        if (DBrs != null) {
	            element.setFields(con, DBrs);
	            return element;
	        }
	        return null;
	    }
	    
		}
	
	/**
	 * The where map and column list go straight to the DBCursor constructor with this table's
	 * name.
	 */
	public static ElementProbeStatusCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
		return new ElementProbeStatusCursor(con, htWhereClause, columns);

	}
	

	//Constructors
	
	public ElementProbeStatus() {
		clear();
	}
	
	/**
	 * clear() runs first so any inherited field not set here starts in its cleared state.
	 */
	public ElementProbeStatus(int ElementId,short ElementType,String ScannerId,Timestamp UpdateTimestamp,short Found) {
		clear();
		
		this.m_ElementId=ElementId;
		this.m_ElementType=ElementType;
		this.m_ScannerId=ScannerId;
		this.m_UpdateTimestamp=UpdateTimestamp;
		this.m_Found=Found;
	}
	
	//Instance methods
	
	private void setNonKeyValues(Hashtable htColsAndValues){
		// Adds only the two non-key columns, and only when set; for example, with FOUND left at
		// -32768 (Short.MIN_VALUE) only UPDATE_TIMESTAMP is written, and the timestamp goes in as
		// a Timestamp object, not a string.
		if(this.m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE){
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), this.m_UpdateTimestamp);
		}
		if(this.m_Found!=-32768){
			// Short values are stored as their decimal text, e.g. 1 becomes "1".
			htColsAndValues.put(getColumnInfo("FOUND"), String.valueOf(this.m_Found));
		}
	}
	
	/**
	 * Each key field must hold a real value or an SQLException is thrown before the database is
	 * touched; e.g. ELEMENT_ID 42, ELEMENT_TYPE 3, SCANNER_ID "S1" become "42", "3" and "S1" in
	 * the column map.
	 */
	public boolean insert(DBConnection con) throws SQLException{
		this.htColsAndValues.clear();
		
		//PUT THE KEYS INTO THE Hashtable
		//Key for m_ElementId
		if(this.m_ElementId!=Integer.MIN_VALUE)
			this.htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		//Key for m_ElementType
		if(this.m_ElementType!=-32768)
			this.htColsAndValues.put(getColumnInfo("ELEMENT_TYPE"), String.valueOf(this.m_ElementType));
		else
			throw new SQLException("ERROR: key ELEMENT_TYPE not found");
		//Key for m_ScannerId
		if(this.m_ScannerId!=DBConstants.INVALID_STRING_VALUE)
			this.htColsAndValues.put(getColumnInfo("SCANNER_ID"), this.m_ScannerId);
		else
			throw new SQLException("ERROR: key SCANNER_ID not found");
		
		//PUT THE NON KEY FIELDS INTO THE Hashtable

		this.setNonKeyValues(this.htColsAndValues);
		
		// The map now holds the three keys plus whichever non-key columns are set.
		return DBQueryAssistant.performInsert("T_RES_ELEMENT_PROBE_STATUS", con, this.htColsAndValues);
		
	}
	
	/**
	 * The caller's map is used as is: values are not converted, and other columns in it are
	 * inserted too.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
		if(con!=null && htinput!=null){
			
			//Check that the primary keys are present
			if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if(htinput.get(getColumnInfo("ELEMENT_TYPE"))==null)
				throw new SQLException(" ERROR: key ELEMENT_TYPE not found");
			if(htinput.get(getColumnInfo("SCANNER_ID"))==null)
				throw new SQLException(" ERROR: key SCANNER_ID not found");
			
			// Only key presence was checked; a null connection or map throws instead of reaching
			// here.
			return DBQueryAssistant.performInsert("T_RES_ELEMENT_PROBE_STATUS", con, htinput);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Keys go only into the where clause and non-key columns into the set list, so an update never
	 * changes a key column.
	 */
	public int update(DBConnection con) throws SQLException{
		this.htColsAndValues.clear();
		this.htWhereClause.clear();
		
		if(this.m_ElementId!=Integer.MIN_VALUE)
			this.htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		
		if(this.m_ElementType!=-32768)
			this.htWhereClause.put(getColumnInfo("ELEMENT_TYPE"), String.valueOf(this.m_ElementType));
		else
			throw new SQLException("ERROR: key ELEMENT_TYPE not found");
	
		if(this.m_ScannerId!=DBConstants.INVALID_STRING_VALUE)
			this.htWhereClause.put(getColumnInfo("SCANNER_ID"), this.m_ScannerId);
		else
			throw new SQLException("ERROR: key SCANNER_ID not found");

		// If neither non-key field is set the set list is empty; what that does depends on
		// performUpdate.
		this.setNonKeyValues(this.htColsAndValues);
		
		if(this.htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_RES_ELEMENT_PROBE_STATUS", con,this.htColsAndValues,this.htWhereClause);		
	}
	
	/**
	 * The whole input map becomes the set list, key columns included, while the same key values
	 * also form the where clause, so each key column is set to the value it is matched on.
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException{
		if(con!=null && htinput!=null){
			this.htWhereClause.clear();
			
			if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			this.htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	
			if(htinput.get(getColumnInfo("ELEMENT_TYPE"))==null)
				throw new SQLException(" ERROR: key ELEMENT_TYPE not found");
			this.htWhereClause.put(getColumnInfo("ELEMENT_TYPE"), htinput.get(getColumnInfo("ELEMENT_TYPE")));
	
			if(htinput.get(getColumnInfo("SCANNER_ID"))==null)
				throw new SQLException(" ERROR: key SCANNER_ID not found");
			this.htWhereClause.put(getColumnInfo("SCANNER_ID"), htinput.get(getColumnInfo("SCANNER_ID")));
	
			if(this.htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			// The where clause lives in the instance field, so this call overwrites what an
			// earlier call left there.
			return DBQueryAssistant.performUpdate("T_RES_ELEMENT_PROBE_STATUS", con,htinput,this.htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Deletes the one row whose three key values match this object's fields; non-key fields play
	 * no part.
	 */
	public int delete(DBConnection con) throws SQLException{
		this.htWhereClause.clear();
		
		if(this.m_ElementId!=Integer.MIN_VALUE)
			this.htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		
		if(this.m_ElementType!=-32768)
			this.htWhereClause.put(getColumnInfo("ELEMENT_TYPE"), String.valueOf(this.m_ElementType));
		else
			throw new SQLException("ERROR: key ELEMENT_TYPE not found");
	
		if(this.m_ScannerId!=DBConstants.INVALID_STRING_VALUE)
			this.htWhereClause.put(getColumnInfo("SCANNER_ID"), this.m_ScannerId);
		else
			throw new SQLException("ERROR: key SCANNER_ID not found");

		
		if(this.htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_RES_ELEMENT_PROBE_STATUS", con, this.htWhereClause);
	}
	
	/**
	 * Only the three key entries of the map are used; any other entries are ignored.
	 */
	public int delete(DBConnection con,Hashtable htinput) throws SQLException{
		if(con!=null && htinput!=null){
			this.htWhereClause.clear();
			
			if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			this.htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	
			if(htinput.get(getColumnInfo("ELEMENT_TYPE"))==null)
				throw new SQLException(" ERROR: key ELEMENT_TYPE not found");
			this.htWhereClause.put(getColumnInfo("ELEMENT_TYPE"), htinput.get(getColumnInfo("ELEMENT_TYPE")));
	
			if(htinput.get(getColumnInfo("SCANNER_ID"))==null)
				throw new SQLException(" ERROR: key SCANNER_ID not found");
			this.htWhereClause.put(getColumnInfo("SCANNER_ID"), htinput.get(getColumnInfo("SCANNER_ID")));
	
			if(this.htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			return DBQueryAssistant.performDelete("T_RES_ELEMENT_PROBE_STATUS", con,this.htWhereClause);
			
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Loads the row matching this object's keys into its own fields and returns true, or returns
	 * false with the fields left as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException{
		this.htWhereClause.clear();
		
		if(this.m_ElementId!=Integer.MIN_VALUE)
			this.htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(this.m_ElementId));
		else
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		
		if(this.m_ElementType!=-32768)
			this.htWhereClause.put(getColumnInfo("ELEMENT_TYPE"), String.valueOf(this.m_ElementType));
		else
			throw new SQLException("ERROR: key ELEMENT_TYPE not found");
	
		if(this.m_ScannerId!=DBConstants.INVALID_STRING_VALUE)
			this.htWhereClause.put(getColumnInfo("SCANNER_ID"), this.m_ScannerId);
		else
			throw new SQLException("ERROR: key SCANNER_ID not found");
		
		if(this.htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		boolean res=false;
		try{
			DBrs=DBQueryAssistant.performRetrieve("T_RES_ELEMENT_PROBE_STATUS", con, this.htWhereClause, null);
			// Only the first matching row is read; with a full key there is at most one.
			if(DBrs.next()){
				setFields(con, DBrs);
				res=true;
			}
		}finally{
			// The statement is closed even when next() or setFields throws, so no statement is
			// left open.
			if(DBrs!=null){
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * Works on a local where map, so no instance state is touched; returns a new object for the
	 * matching row or null when none is found.
	 */
	public static ElementProbeStatus retrieve(DBConnection con, Hashtable htinput) throws SQLException{
		if(con!=null && htinput != null){
			Hashtable htWhereClause = new Hashtable();
			ElementProbeStatus el = null;
			
			if(htinput.get(getColumnInfo("ELEMENT_ID"))==null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	
			if(htinput.get(getColumnInfo("ELEMENT_TYPE"))==null)
				throw new SQLException(" ERROR: key ELEMENT_TYPE not found");
			htWhereClause.put(getColumnInfo("ELEMENT_TYPE"), htinput.get(getColumnInfo("ELEMENT_TYPE")));
	
			if(htinput.get(getColumnInfo("SCANNER_ID"))==null)
				throw new SQLException(" ERROR: key SCANNER_ID not found");
			htWhereClause.put(getColumnInfo("SCANNER_ID"), htinput.get(getColumnInfo("SCANNER_ID")));
	
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			DBResultSet DBrs = null;
			try{
				DBrs=DBQueryAssistant.performRetrieve("T_RES_ELEMENT_PROBE_STATUS", con, htWhereClause, null);
				if(DBrs.next()){
					el=new ElementProbeStatus();
					el.setFields(con, DBrs);
				}
			}finally{
				if(DBrs!=null){
					DBrs.getStatement().close();
				}
			}
		
			return el;
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * No key check here: the where map is used as given, so it can match many rows.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		if(con!=null && htinput!=null && htWhereClause!=null)
			return DBQueryAssistant.performUpdate("T_RES_ELEMENT_PROBE_STATUS", con, htinput,htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
			
	}
	
	/**
	 * The where map is passed as given without any key check, so one call can remove several rows.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		if(con!=null && htWhereClause!=null)
			return DBQueryAssistant.performDelete("T_RES_ELEMENT_PROBE_STATUS",con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Reads the current row by column name into the typed setters; the row must contain all five
	 * columns.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{

		setElementId(DBrs.getInt("ELEMENT_ID"));
		setElementType(DBrs.getShort("ELEMENT_TYPE"));
		setScannerId(DBrs.getString("SCANNER_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setFound(DBrs.getShort("FOUND"));
	}
	
	
}
