/*
 * Maps rows of the T_PRF_NETAPP_VOLUME table, keyed by TIME_ID and ELEMENT_ID, to objects and
 * back, turning field values or caller-supplied column maps into insert, update, delete and select
 * calls on DBQueryAssistant. Instance methods build their maps from the inherited m_ fields and
 * treat Integer.MIN_VALUE or Long.MIN_VALUE as meaning the field is unset. The map-taking
 * overloads instead check that both key columns are present, then pass the caller's map through.
 * Rows read back are copied into objects by setFields, either from a one-row retrieve or from the
 * nested cursor. The inherited htColsAndValues and htWhereClause maps are reused by every instance
 * call, so one object must not run two of these calls at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfNetappVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfNetappVolume extends TPrfNetappVolumeTable
{

	/**
	 * Static factory; the where map and column list go straight to the DBCursor constructor,
	 * together with the table name.
	 */
	static public TPrfNetappVolumeCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
	{
		return new TPrfNetappVolumeCursor(con, htWhereClause, columns);
	}


	/**
	 * Wraps a DBCursor on this table; the inherited DBrs holds the current row, and when it is
	 * null both accessors return null.
	 */
	public static class TPrfNetappVolumeCursor extends DBCursor
	{
		/**
		 * Created once per cursor and refilled by every getAttributes call.
		 */
		private TPrfNetappVolume element = new TPrfNetappVolume(); 
		/**
		 * Kept so each row can be handed to setFields with the same connection the cursor was
		 * opened on.
		 */
		private DBConnection con;
		
		@SuppressWarnings("synthetic-access")
		public TPrfNetappVolumeCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
		{
			super("T_PRF_NETAPP_VOLUME", con,	htWhereClause, columns);
			this.con=con;
		}
		
		@SuppressWarnings("synthetic-access")
		public TPrfNetappVolume getObject() throws SQLException
		{
			// Builds a fresh object for each call, so objects returned for earlier rows are not
			// changed by later calls; getAttributes behaves differently.
			TPrfNetappVolume el = null;
			if (DBrs != null)
			{
				el = new TPrfNetappVolume();
				el.setFields(con, DBrs);
			}
			return el;
		}

		@SuppressWarnings("synthetic-access")
		public TPrfNetappVolume getAttributes() throws SQLException
		{
			// Overwrites and returns the same element object every time, so a caller that keeps
			// the reference sees it change on the next call; use getObject when earlier rows must
			// be kept.
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public TPrfNetappVolume() { clear(); }

	public TPrfNetappVolume(int TimeId,
			int DevId,
			int ElementId,
			int IntervalLen,
			long ReadIo,
			long WriteIo,
			long TotalIo,
			long KbytesRead,
			long KbytesWritten,
			long KbytesTransferred,
			long ReadLatency,
			long WriteLatency,
			long TotalLatency)
	{
		clear();
		m_TimeId=TimeId;
		m_DevId=DevId;
		m_ElementId=ElementId;
		m_IntervalLen=IntervalLen;
		m_ReadIo=ReadIo;
		m_WriteIo=WriteIo;
		m_TotalIo=TotalIo;
		m_KbytesRead=KbytesRead;
		m_KbytesWritten=KbytesWritten;
		m_KbytesTransferred=KbytesTransferred;
		m_ReadLatency=ReadLatency;
		m_WriteLatency=WriteLatency;
		m_TotalLatency=TotalLatency;
	}

	//This will set all of the non key columns in the passed in hashtable.
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{
		// Each non-key field is added as a String only when it differs from its MIN_VALUE
		// sentinel, so an unset field is left out of an insert and leaves its column untouched on
		// update. DEV_ID is handled here as a non-key column. Example: with only m_ReadIo=200 set,
		// this adds just READ_IO="200".
		if (m_DevId!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		if (m_IntervalLen!=Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if (m_ReadIo!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));
		if (m_WriteIo!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));
		if (m_TotalIo!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_IO"),String.valueOf(m_TotalIo));
		if (m_KbytesRead!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_READ"),String.valueOf(m_KbytesRead));
		if (m_KbytesWritten!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"),String.valueOf(m_KbytesWritten));
		if (m_KbytesTransferred!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"),String.valueOf(m_KbytesTransferred));
		if (m_ReadLatency!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_LATENCY"),String.valueOf(m_ReadLatency));
		if (m_WriteLatency!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_LATENCY"),String.valueOf(m_WriteLatency));
		if (m_TotalLatency!=Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("TOTAL_LATENCY"),String.valueOf(m_TotalLatency));
	}


	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared first because the map is an instance field and may still hold columns from an
		// earlier insert or update on this object.
		htColsAndValues.clear();
	
		// Both keys must be set; a key still at Integer.MIN_VALUE aborts before any SQL runs.
		// Example: m_TimeId=10, m_ElementId=3, m_ReadIo=200 and the rest unset gives TIME_ID="10",
		// ELEMENT_ID="3", READ_IO="200".
		if (m_TimeId==Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if (m_ElementId==Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		setNonKeyValues(htColsAndValues);
	
		return DBQueryAssistant.performInsert("T_PRF_NETAPP_VOLUME", con, htColsAndValues);
	}


	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		// A null connection or map is rejected with an SQLException before anything is read from
		// the map.
		if ((con!=null) && (htinput!=null))
		{

	
		// Only the presence of the two keys is checked; the map is inserted as given, with no
		// sentinel filtering and no conversion to String.
		if (htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found");
	
		if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found");

	
			return DBQueryAssistant.performInsert("T_PRF_NETAPP_VOLUME", con, htinput);
		}
		else
			throw new SQLException("ERROR invalid input");
	}



	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// Keys go only into the where map, never into the SET map, so this form cannot change a
		// row's key; it updates the row whose TIME_ID and ELEMENT_ID equal this object's.
		htWhereClause.clear();

		if (m_TimeId==Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if (m_ElementId==Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

	
		setNonKeyValues(htColsAndValues);
	
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		return DBQueryAssistant.performUpdate("T_PRF_NETAPP_VOLUME", con, htColsAndValues, htWhereClause);
	}


	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ((con !=null) && (htinput!=null))
		{
			// The shared where map is rebuilt from the input's key values; htColsAndValues is not
			// used by this overload.
			htWhereClause.clear();

	
		if (htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	
		if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));


			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			// The whole input map, key columns included, is used as the SET list, so the keys are
			// written back with the same values that located the row.
			return DBQueryAssistant.performUpdate("T_PRF_NETAPP_VOLUME", con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}




	public int delete(DBConnection con) throws SQLException
	{
		// Only the where map is rebuilt; htColsAndValues keeps whatever an earlier insert or
		// update left in it.
		htWhereClause.clear();

		if (m_TimeId==Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if (m_ElementId==Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_PRF_NETAPP_VOLUME", con, htWhereClause);
	}




	public int delete(DBConnection con, Hashtable<ColumnInfo, Object>  htinput) throws SQLException
	{
		if ((con != null) && (htinput!=null))
		{
			// Only the two key entries are copied from the input; any other columns in the map are
			// ignored for the delete.
			htWhereClause.clear();
			

		if (htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	
		if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));


			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performDelete("T_PRF_NETAPP_VOLUME", con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Looks up this object's own row by its two key fields, which must be set beforehand.
		htWhereClause.clear();
	
		if (m_TimeId==Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
	
		if (m_ElementId==Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

		
		DBResultSet DBrs = null;
        boolean res = false;
		try
		{
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_NETAPP_VOLUME", con, htWhereClause, null);
	
				// Only the first matching row is read. On a match every field of this object is
				// overwritten and true is returned; otherwise the fields are left unchanged and
				// false is returned.
				if (DBrs.next()){			
                    setFields(con, DBrs);
                    res= true;
				}
		}
		finally
		{
			// The statement is closed in finally so it is released even when next() or setFields
			// throws.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}


	static public TPrfNetappVolume retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			// A local where map is needed because a static method has no instance maps; this call
			// therefore touches no object's shared state.
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			TPrfNetappVolume el = null;

	
		if (htinput.get(getColumnInfo("TIME_ID"))==null) throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	
		if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));


			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;

			try
			{
			
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_NETAPP_VOLUME", con, htWhereClause, null);

				// Returns null when no row matches, so callers must check the result before use.
				if (DBrs.next())
				{ 
					el = new TPrfNetappVolume();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null) DBrs.getStatement().close();
			}
			return el;
		}
		else
			throw new SQLException("ERROR invalid input");
	}
    /**
     * Unlike the other update methods, no key column is required; the caller's where map alone
     * decides which rows change, so it may match many rows.
     */
    static  public int update(DBConnection  con, Hashtable<ColumnInfo, Object>  htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
    	
        if ((con != null) && (htinput != null) && (htWhereClause!=null)) {
            return DBQueryAssistant.performUpdate("T_PRF_NETAPP_VOLUME", con, htinput, htWhereClause);
        }
        throw new SQLException("ERROR invalid input");
    }
	
    /**
     * Deletes every row matching the caller's where map, with no check for key columns.
     */
    static  public int deletes(DBConnection  con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
    	
        if ((con != null) && (htWhereClause!=null)) {
            return DBQueryAssistant.performDelete("T_PRF_NETAPP_VOLUME", con, htWhereClause);
        }
        throw new SQLException("ERROR invalid input");
    }
	/**
	 * Copies all thirteen columns by name into the setters, overwriting every field, including
	 * both keys, with the row's values.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setTimeId(DBrs.getInt("TIME_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setReadIo(DBrs.getLong("READ_IO"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
		setTotalIo(DBrs.getLong("TOTAL_IO"));
		setKbytesRead(DBrs.getLong("KBYTES_READ"));
		setKbytesWritten(DBrs.getLong("KBYTES_WRITTEN"));
		setKbytesTransferred(DBrs.getLong("KBYTES_TRANSFERRED"));
		setReadLatency(DBrs.getLong("READ_LATENCY"));
		setWriteLatency(DBrs.getLong("WRITE_LATENCY"));
		setTotalLatency(DBrs.getLong("TOTAL_LATENCY"));
	}



}
