/*
 * Maps rows of the T_PMM_WORKLOAD_PROFILE_CMP table to objects and back, keyed by the NAME column.
 * The instance write methods fill the inherited htColsAndValues and htWhereClause tables from the
 * m_ fields and pass them to DBQueryAssistant. Any field still holding its type's MIN_VALUE or
 * DBConstants.INVALID_STRING_VALUE is left out. The Hashtable overloads and static methods use a
 * caller-built column map instead. Reads go the other way: setFields copies each column of the
 * current result row through the setters, for both retrieve and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmWorkloadProfileCmpTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class WorkloadProfileCmp extends TPmmWorkloadProfileCmpTable{
    /**
     * Cursor over the table's rows, filtered by htWhereClause and limited to the given columns;
     * both accessors convert whichever row the inherited DBrs is currently on.
     */
    public static class WorkloadProfileCmpCursor extends DBCursor
    {
        /**
         * Single instance reused by getAttributes, so each call overwrites the object handed out
         * by the previous one.
         */
        private WorkloadProfileCmp element = new WorkloadProfileCmp();
        /**
         * Kept only so row conversion can pass the connection on to setFields.
         */
        private DBConnection con;
        
        
        public WorkloadProfileCmpCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_PMM_WORKLOAD_PROFILE_CMP", con, htWhereClause, columns);
            this.con = con;
        }
        
        public WorkloadProfileCmp getObject() throws SQLException
        {
        	WorkloadProfileCmp el=null;
			// A null DBrs yields null rather than an exception; otherwise a new object is built,
			// so results from earlier calls stay intact.
			if(DBrs!=null)
			{
				el = new WorkloadProfileCmp();
				el.setFields(con, DBrs);
	        }
        	return el;
        }
        
        public WorkloadProfileCmp getAttributes() throws SQLException
        {
        	// Cheaper than getObject but aliases one object; callers must copy values they need
        	// before converting the next row.
        	if(DBrs!=null) {
            	element.setFields(con, DBrs);
            	return element;
            }
        	return null;
        }
    }
    

	//Static Methods

	
	public static WorkloadProfileCmpCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
    	// Convenience factory; the query itself is issued by the DBCursor constructor with the
    	// same arguments.
    	return new WorkloadProfileCmpCursor(con,htWhereClause, columns);
    }	

	// Constructors
	public WorkloadProfileCmp () {
		// Starts from clear() so fields the caller never sets keep the baseline that the write
		// methods test against before including a column.
		clear();
	}


	/**
	 * Sets all eighteen columns; passing a type's MIN_VALUE or INVALID_STRING_VALUE for any
	 * non-key argument keeps that column out of later inserts and updates.
	 */
	public WorkloadProfileCmp ( String Name,
String Description,
double Iodemand,
int Avgxfersize,
short Randomreadperc,
short Randomwriteperc,
short Seqreadperc,
short Seqwriteperc,
short Readhitperc,
short Writedestageperc,
int Avgcacheholdtime,
long Time1,
short Duration,
long Startday,
short Maxreps,
String Repetition,
short Custom,
short Timeopt) {
		clear();
				m_Name = Name;
				m_Description = Description;
				m_Iodemand = Iodemand;
				m_Avgxfersize = Avgxfersize;
				m_Randomreadperc = Randomreadperc;
				m_Randomwriteperc = Randomwriteperc;
				m_Seqreadperc = Seqreadperc;
				m_Seqwriteperc = Seqwriteperc;
				m_Readhitperc = Readhitperc;
				m_Writedestageperc = Writedestageperc;
				m_Avgcacheholdtime = Avgcacheholdtime;
				m_Time1 = Time1;
				m_Duration = Duration;
				m_Startday = Startday;
				m_Maxreps = Maxreps;
				m_Repetition = Repetition;
				m_Custom = Custom;
				m_Timeopt = Timeopt;
	}
	
	// Fills in every non-key column whose value is not the "unset" sentinel
	private void setNonKeyValues(Hashtable htColsAndValues)  {
		// String fields are compared by reference, so only the sentinel instance itself is
		// skipped; a different string with the same characters would still be written.
		if(m_Description!= DBConstants.INVALID_STRING_VALUE)		
			htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description);
		// Double.MIN_VALUE is the smallest positive double, not the most negative, so an IODEMAND
		// of 0.0 or any negative value is still written.
		if(m_Iodemand!= Double.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("IODEMAND"),String.valueOf(m_Iodemand));
		if(m_Avgxfersize!= Integer.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("AVGXFERSIZE"),String.valueOf(m_Avgxfersize));
		if(m_Randomreadperc!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("RANDOMREADPERC"),String.valueOf(m_Randomreadperc));
		if(m_Randomwriteperc!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("RANDOMWRITEPERC"),String.valueOf(m_Randomwriteperc));
		if(m_Seqreadperc!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("SEQREADPERC"),String.valueOf(m_Seqreadperc));
		if(m_Seqwriteperc!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("SEQWRITEPERC"),String.valueOf(m_Seqwriteperc));
		if(m_Readhitperc!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("READHITPERC"),String.valueOf(m_Readhitperc));
		if(m_Writedestageperc!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("WRITEDESTAGEPERC"),String.valueOf(m_Writedestageperc));
		if(m_Avgcacheholdtime!= Integer.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("AVGCACHEHOLDTIME"),String.valueOf(m_Avgcacheholdtime));
		if(m_Time1!= Long.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("TIME1"),String.valueOf(m_Time1));
		if(m_Duration!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("DURATION"),String.valueOf(m_Duration));
		if(m_Startday!= Long.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("STARTDAY"),String.valueOf(m_Startday));
		if(m_Maxreps!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("MAXREPS"),String.valueOf(m_Maxreps));
		if(m_Repetition!= DBConstants.INVALID_STRING_VALUE)		
			htColsAndValues.put(getColumnInfo("REPETITION"),m_Repetition);
		if(m_Custom!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("CUSTOM"),String.valueOf(m_Custom));
		if(m_Timeopt!= Short.MIN_VALUE)		
			htColsAndValues.put(getColumnInfo("TIMEOPT"),String.valueOf(m_Timeopt));
	} 
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The column map is per-instance and reused, so it is cleared to keep values from an
		// earlier call out of this insert.
		htColsAndValues.clear();
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		
		// Key goes in first, then every set non-key column, so the INSERT lists NAME plus only the
		// columns that hold real values.
		setNonKeyValues(htColsAndValues);
		
		return ( (DBQueryAssistant.performInsert("T_PMM_WORKLOAD_PROFILE_CMP", con, htColsAndValues)));	
	}
	
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// The map is sent as-is, so its keys must be the same column-info objects that
		// getColumnInfo returns, or the NAME check below fails.
		if(con==null||htinput==null)
			throw new SQLException("ERROR invalid input");
		
		if(htinput.get(getColumnInfo("NAME")) == null)
			throw new SQLException(" ERROR: key NAME not found");
		
		return ( (DBQueryAssistant.performInsert("T_PMM_WORKLOAD_PROFILE_CMP", con, htinput)));	
	}	
	
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both maps are cleared because update fills one with SET values and the other with the
		// WHERE key.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		
		
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		
		htWhereClause.put(getColumnInfo("NAME"), m_Name);		
		
		// NAME is kept out of the SET list, so an update can change every column except the key it
		// matches on.
		setNonKeyValues(htColsAndValues);
	
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		
		return ((DBQueryAssistant.performUpdate("T_PMM_WORKLOAD_PROFILE_CMP", con, htColsAndValues, htWhereClause)));
	}
	@Override
	public int update(DBConnection con,  Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
			throw new SQLException("ERROR invalid input");
		
		htWhereClause.clear();
		
		
		
		if(htinput.get(getColumnInfo("NAME"))==null)
			throw new SQLException(" ERROR: key NAME not found");
		
		// Because htinput is passed whole as the SET list, any NAME value it holds also appears
		// there, assigning the row's key to itself.
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

		return ((DBQueryAssistant.performUpdate("T_PMM_WORKLOAD_PROFILE_CMP", con, htinput, htWhereClause)));
	}
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Only the WHERE map is needed; column values are not consulted for a delete.
		htWhereClause.clear();
		
		
		
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		
		htWhereClause.put(getColumnInfo("NAME"), m_Name);		
		
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		
		return ((DBQueryAssistant.performDelete("T_PMM_WORKLOAD_PROFILE_CMP", con, htWhereClause)));
	}
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
			throw new SQLException("ERROR invalid input");
		
		htWhereClause.clear();
		
		
		
		if(htinput.get(getColumnInfo("NAME"))==null)
			throw new SQLException(" ERROR: key NAME not found");
		
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

		
		return ((DBQueryAssistant.performDelete("T_PMM_WORKLOAD_PROFILE_CMP", con, htWhereClause)));
	}
	/**
	 * Returns false and leaves every field unchanged when no row matches the current NAME.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();		 

 		
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		boolean res=false;		
		 
		try
		{ 	
			DBrs = DBQueryAssistant.performRetrieve("T_PMM_WORKLOAD_PROFILE_CMP", con, htWhereClause, null);
			// Only the first row is read; setFields then overwrites every field of this object,
			// including NAME.
			if(DBrs.next()) { 
					setFields(con, DBrs); 
					res=true; 
			}
		}
		finally { 
			// DBrs stays null if performRetrieve threw, so the check avoids a second exception;
			// otherwise the statement is closed even when setFields fails.
			if( DBrs != null )
				DBrs.getStatement().close();
		}	
	 	return res;
	}
	/**
	 * Static lookup by the NAME entry in htinput; returns null instead of throwing when no row
	 * matches.
	 */
	public static WorkloadProfileCmp retrieve( DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null||htinput==null)
			throw new SQLException("ERROR invalid input");
		// A local WHERE map is built because a static method has no instance tables to reuse.
		Hashtable htWhereClause = new Hashtable();
		
		WorkloadProfileCmp el = null;
	
		if(htinput.get(getColumnInfo("NAME"))==null)
			throw new SQLException(" ERROR: key NAME not found");
		
		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
		
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		DBResultSet DBrs = null;
		
		try
		{ 	
			DBrs = DBQueryAssistant.performRetrieve("T_PMM_WORKLOAD_PROFILE_CMP", con, htWhereClause, null);
			if(DBrs.next()) { 
				el = new WorkloadProfileCmp();
				el.setFields(con, DBrs);
			}
		}
		finally { 
			if( DBrs != null )
				DBrs.getStatement().close();
		}
			return el; 
	}

	/**
	 * Matches rows by any caller-supplied WHERE map, so unlike the instance update it may change
	 * several rows or need no NAME at all.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if(con==null||htinput==null||htWhereClause==null)
			throw new SQLException("ERROR invalid input");
			
		return (DBQueryAssistant.performUpdate("T_PMM_WORKLOAD_PROFILE_CMP", con, htinput, htWhereClause));
	}
	
	/**
	 * Deletes every row matching htWhereClause and returns the count reported by DBQueryAssistant.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if(con==null||htWhereClause==null)
			throw new SQLException("ERROR invalid input");
		
		return (DBQueryAssistant.performDelete("T_PMM_WORKLOAD_PROFILE_CMP", con, htWhereClause));
	}
	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		 	setName(DBrs.getString("NAME"));
		 	setDescription(DBrs.getString("DESCRIPTION"));
		 	setIodemand(DBrs.getDouble("IODEMAND"));
		 	setAvgxfersize(DBrs.getInt("AVGXFERSIZE"));
		 	setRandomreadperc(DBrs.getShort("RANDOMREADPERC"));
		 	setRandomwriteperc(DBrs.getShort("RANDOMWRITEPERC"));
		 	setSeqreadperc(DBrs.getShort("SEQREADPERC"));
		 	setSeqwriteperc(DBrs.getShort("SEQWRITEPERC"));
		 	setReadhitperc(DBrs.getShort("READHITPERC"));
		 	setWritedestageperc(DBrs.getShort("WRITEDESTAGEPERC"));
		 	setAvgcacheholdtime(DBrs.getInt("AVGCACHEHOLDTIME"));
		 	setTime1(DBrs.getLong("TIME1"));
		 	setDuration(DBrs.getShort("DURATION"));
		 	setStartday(DBrs.getLong("STARTDAY"));
		 	setMaxreps(DBrs.getShort("MAXREPS"));
		 	setRepetition(DBrs.getString("REPETITION"));
		 	setCustom(DBrs.getShort("CUSTOM"));
		 	setTimeopt(DBrs.getShort("TIMEOPT"));
	}


}
