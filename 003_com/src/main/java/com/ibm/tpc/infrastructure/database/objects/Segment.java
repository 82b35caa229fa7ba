package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatSegmentTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This Class provides mapping to the table T_STAT_SEGMENT 
 */
public class Segment extends TStatSegmentTable
{
	/**
	 * This is a cursor abstraction over the DB cursor class for T_STAT_SEGMENT.
	 * This can be used to fetch sets of records, as opposed to using the retrieve
	 * method which is used to fetch only one record at a time. <br>
	 * <b>WARNING</b> leaking opened <code>SegmentCursor</code> objects consumes database resources, 
	 * do call <code>close()</code> on them after use.
	 *   
	 */
	public static class SegmentCursor extends DBCursor
    {
        /**
         * Reused by every getAttributes call, so each call overwrites the fields that an earlier
         * call returned.
         */
        private Segment element = new Segment();
        /**
         * Kept here because setFields takes the connection as well as the result set.
         */
        private DBConnection con;
        /**
         * Constructs the cursor
         * @param con  [IN] DBConnection object
         * @param htWhereClause [IN] WHERE clause [optional]
         * @param columns [IN] Names of the columns to be returned as part of the resultset [optional]
         * @throws SQLException Thrown when DB error is encountered.
         */
        public SegmentCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The table name is fixed here; the where clause and column list go to DBCursor
            // unchanged and may be null.
            super("T_STAT_SEGMENT", con, htWhereClause, columns);
            this.con=con;
        }
                
        /**
		 * Returns the current object pointed by the cursor as a new instance of the object.
		 * @return The current object or <code>null</code> when there is no result set.
		 * @throws SQLException
		 */
        public Segment getObject() throws SQLException
        {
            Segment el = null;
            // DBrs is the cursor's current result set from DBCursor; without one there is no row
            // to map, so null is returned.
            if (DBrs!=null)
            {
                // A fresh instance per call, so the caller may keep it after the cursor moves on
                // or is closed.
                el = new Segment();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
		 * Returns a reference to the current object pointed by the cursor. 
		 * The reference is the same throughout calls to the method. 
		 * @return The current object or <code>null</code> when there is no result set.
		 * @throws SQLException
		 */
        public Segment getAttributes() throws SQLException
        {
            // Unlike getObject, no new object is made; a caller that must keep a row copies it
            // before the next call.
            if (DBrs!=null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
	
	/**
	 * The caller owns the returned cursor and has to close it, or its database resources stay
	 * open.
	 */
	public static SegmentCursor getCursor(
			DBConnection con,
			Hashtable htWhereClause, 
			Vector columns) 
		throws SQLException
	{
		return new SegmentCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Constructor : Allocates a new Segment object and 
	 * sets the private variables to default values
	 */
	public Segment ()
	{
		super();
		// Resets every field to its "not set" marker so that setNonKeyValues leaves out columns
		// never given a value.
		clear();
	}
	
	/**
	 * Constructor : Allocates a new Segment object and 
	 * sets the column values to the input values
	 */
	public Segment(
			final int StatisticId,
			final String StatisticType,
			final int CreatorId,
			final int TablespaceId,
			final int Oid,
			final String Name,
			final String Partition,
			final String Tablespace,
			final short SegmentType,
			final int Extents,
			final int InitialExtent,
			final int NextExtent,
			final int MinExtents,
			final int MaxExtents,
			final short PctIncrease,
			final double TotalSize,
			final double UnusedSpace,
			final int FreelistBlocks,
			final short FreelistGroups,
			final int ParentCreatorId,
			final String ParentName,
			final String ParentType
	)
	{
		super();
		// Called before the assignments so that any field not listed below still holds its "not
		// set" marker.
		clear();
		m_StatisticId = StatisticId;
		m_StatisticType = StatisticType;
		m_CreatorId = CreatorId;
		m_TablespaceId = TablespaceId;
		m_Oid = Oid;
		m_Name = Name;
		m_Partition = Partition;
		m_Tablespace = Tablespace;
		m_SegmentType = SegmentType;
		m_Extents = Extents;
		m_InitialExtent = InitialExtent;
		m_NextExtent = NextExtent;
		m_MinExtents = MinExtents;
		m_MaxExtents = MaxExtents;
		m_PctIncrease = PctIncrease;
		m_TotalSize = TotalSize;
		m_UnusedSpace = UnusedSpace;
		m_FreelistBlocks = FreelistBlocks;
		m_FreelistGroups = FreelistGroups;
		m_ParentCreatorId = ParentCreatorId;
		m_ParentName = ParentName;
		m_ParentType = ParentType;
		
	}
       
        
	/**
	 * sets the values in the hashtable. Used only within this class
	 */
	private void setNonKeyValues(final Hashtable htColsAndValues)
	{
	
		// Each column is added only if its field differs from the "not set" marker for its type:
		// Integer.MIN_VALUE, Short.MIN_VALUE, Double.MIN_VALUE or
		// DBConstants.INVALID_STRING_VALUE. A field that really holds one of these values is left
		// out the same way.
		if (m_StatisticId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));
		
		// Strings are compared by reference, so only the INVALID_STRING_VALUE instance itself is
		// skipped; an equal string from somewhere else is written.
		if (m_StatisticType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
		
		if (m_CreatorId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CREATOR_ID"), String.valueOf(m_CreatorId));
		
		if (m_TablespaceId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TABLESPACE_ID"), String.valueOf(m_TablespaceId));
		
		if (m_Oid != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OID"), String.valueOf(m_Oid));
		
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		
		// The column name is looked up in lower case here and in setFields, unlike the other
		// columns.
		if (m_Partition != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("partition"), m_Partition);
		
		if (m_Tablespace != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TABLESPACE"), m_Tablespace);
		
		if (m_SegmentType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SEGMENT_TYPE"), String.valueOf(m_SegmentType));
		
		if (m_Extents != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("EXTENTS"), String.valueOf(m_Extents));
		
		if (m_InitialExtent != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INITIAL_EXTENT"), String.valueOf(m_InitialExtent));
		
		if (m_NextExtent != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NEXT_EXTENT"), String.valueOf(m_NextExtent));
		
		if (m_MinExtents != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MIN_EXTENTS"), String.valueOf(m_MinExtents));
		
		if (m_MaxExtents != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MAX_EXTENTS"), String.valueOf(m_MaxExtents));
		
		if (m_PctIncrease != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PCT_INCREASE"), String.valueOf(m_PctIncrease));
		
		// Doubles use Double.MIN_VALUE as the marker, not a negative value like the int and short
		// fields.
		if (m_TotalSize != Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));
		
		if (m_UnusedSpace != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNUSED_SPACE"), String.valueOf(m_UnusedSpace));
		
		if (m_FreelistBlocks != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FREELIST_BLOCKS"), String.valueOf(m_FreelistBlocks));
		
		if (m_FreelistGroups != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FREELIST_GROUPS"), String.valueOf(m_FreelistGroups));
		
		if (m_ParentCreatorId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_CREATOR_ID"), String.valueOf(m_ParentCreatorId));
		
		if (m_ParentName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_NAME"), m_ParentName);
		
		if (m_ParentType != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_TYPE"), m_ParentType);
		
	}
	
	
	/**
	 * It inserts the fields of this object into a record of the table.
	 * Returns <code>true</code> upon successful insert and <code>false</code> upon failure.
	 * @param [in] DBConnection con 
	 * @return [out] Returns <code>true</code> upon successful insert and <code>false</code> upon failure.
	 * @throws SQLException
	 */
	public boolean insert (DBConnection con) throws SQLException
	{
		// The shared table is cleared first so that no column from an earlier call on this object
		// is inserted again.
		htColsAndValues.clear();
		// Every set column is inserted because the table has no key columns to check first. If no
		// field was set, the table passed on is empty.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_STAT_SEGMENT", con, htColsAndValues);
	}
	
	
	/**
	 * It inserts the columns and values in the hashtable htinput into a record of the table.
	 * Returns <code>true</code> upon successful insert and <code>false</code> upon failure.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htinput 
	 * @return [out] Returns <code>true</code> upon successful insert and <code>false</code> upon failure.
	 * @throws SQLException
	 */	
	public boolean insert (final DBConnection con, final Hashtable htinput) throws SQLException
	{
		// Null input is rejected before the insert; the keys and values of htinput go on as given.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performInsert("T_STAT_SEGMENT", con, htinput);
	}
	
	
	/**
	 * Always throws, as no primary keys are specified for this table.
	 * @param [in] DBConnection con 
	 * @return [out]  Returns the number of rows affected.
	 * @throws SQLException
	 */		
	public int update(final DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		// Nothing is ever added to the where clause, so the size check below always throws and
		// performUpdate is never reached.
		htWhereClause.clear();
		// Runs before the check and its result is never used, because the method throws right
		// after.
		setNonKeyValues (htColsAndValues);
        if ( htWhereClause.size() == 0)
            throw new SQLException( "Method does not work as no primary keys are specified "
            		+ "for this table");

		return DBQueryAssistant.performUpdate("T_STAT_SEGMENT", con, htColsAndValues, htWhereClause);
	}
	
	
	/**
	 * Always throws, as no primary keys are specified for this table.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htinput
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */		
	public int update (final DBConnection con, final Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");

		// The where clause is cleared and left empty, so this overload always throws once the null
		// checks pass.
		htWhereClause.clear();

		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");

		return DBQueryAssistant.performUpdate("T_STAT_SEGMENT", con, htinput, htWhereClause);
	}
	
	
	/**
	 * Always throws, as no primary keys are specified for this table.
	 * @param [in] DBConnection con 
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */		
	public int delete(final DBConnection con) throws SQLException 
	{
		// With no key columns nothing fills the where clause, so the check below always throws.
		htWhereClause.clear();

		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");

		return DBQueryAssistant.performDelete("T_STAT_SEGMENT", con, htWhereClause);
	}
	
	
	/**
	 * Always throws, as no primary keys are specified for this table.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htinput
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */		
	public int delete(final DBConnection con, final Hashtable htinput) throws SQLException 
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// htinput is only checked for null; it is never read, and the method throws once the check
		// passes.
		htWhereClause.clear();

		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");

		return DBQueryAssistant.performDelete("T_STAT_SEGMENT", con, htWhereClause);
	}
	
	
	/**
	 * Always throws, as no primary keys are specified for this table.
	 * @param [in] DBConnection con
	 * @return [out] Returns <code>true</code> when a record was found and <code>false</code> otherwise.
	 * @throws SQLException
	 */	
	public boolean retrieve(final DBConnection con) throws SQLException 
	{
		// The where clause stays empty, so this method always throws before any query runs.
		htWhereClause.clear();

		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_SEGMENT", con, htWhereClause, null);
			if (DBrs.next())
			{
				setFields (con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement also frees the result set; DBrs is null only if
			// performRetrieve threw.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return res;
	}
	
	
	/**
	 * Always throws, as no primary keys are specified for this table.
	 * @param [in] DBConnection con
	 * @param [in] Hashtable htinput
	 * @return [out] Returns Segment
	 * @throws SQLException
	 */	
	public static Segment retrieve(DBConnection con, Hashtable htinput) throws SQLException 
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// A new, empty local table, so the check below always throws once the inputs are not null.
		Hashtable htWhereClause = new Hashtable ();
		Segment el = null;
		if ( htWhereClause.size() == 0)
			throw new SQLException( "Method does not work as no primary keys are specified "
					+ "for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_SEGMENT", con, htWhereClause, null);
			if (DBrs.next())
			{
				el = new Segment();
				el.setFields (con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return el;
	}
	
	
	/**
	 * It updates the record(s) for the columns specified in the hashtable htinput 
	 * satisfying the conditions in the hashtable htWhereClause.
	 * Returns the number of rows affected.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htinput
	 * @param [in] Hashtable htWhereClause
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */	
	public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException 
	{
		// Unlike the instance methods, the caller gives the where clause, which makes this one of
		// the few ways to change rows in this key-less table.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_STAT_SEGMENT", con, htinput, htWhereClause);
	}
	
	
	/**
	 * It deletes the record(s) satisfying the conditions in the hashtable htWhereClause.
	 * Returns the number of rows affected.
	 * @param [in] DBConnection con 
	 * @param [in] Hashtable htWhereClause
	 * @return [out] Returns the number of rows affected.
	 * @throws SQLException
	 */	
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
	{
		// The where clause comes straight from the caller and is only checked for null. An empty
		// table is passed on to performDelete as it is.
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_STAT_SEGMENT", con, htWhereClause);
	}
	
	
	/**
	 * sets the fields to values present in the resultset. Used only within this class
	 */
	protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException 
	{
						
		// Reads every column by name, so the result set has to contain them all. A cursor opened
		// with a narrower column list can fail here.
		setStatisticId(DBrs.getInt("STATISTIC_ID"));
		setStatisticType(DBrs.getString("STATISTIC_TYPE"));
		setCreatorId(DBrs.getInt("CREATOR_ID"));
		setTablespaceId(DBrs.getInt("TABLESPACE_ID"));
		setOid(DBrs.getInt("OID"));
		setName(DBrs.getString("NAME"));
		// Lower-case name, matching the one used in setNonKeyValues.
		setPartition(DBrs.getString("partition"));
		setTablespace(DBrs.getString("TABLESPACE"));
		setSegmentType(DBrs.getShort("SEGMENT_TYPE"));
		setExtents(DBrs.getInt("EXTENTS"));
		setInitialExtent(DBrs.getInt("INITIAL_EXTENT"));
		setNextExtent(DBrs.getInt("NEXT_EXTENT"));
		setMinExtents(DBrs.getInt("MIN_EXTENTS"));
		setMaxExtents(DBrs.getInt("MAX_EXTENTS"));
		setPctIncrease(DBrs.getShort("PCT_INCREASE"));
		setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
		setUnusedSpace(DBrs.getDouble("UNUSED_SPACE"));
		setFreelistBlocks(DBrs.getInt("FREELIST_BLOCKS"));
		setFreelistGroups(DBrs.getShort("FREELIST_GROUPS"));
		setParentCreatorId(DBrs.getInt("PARENT_CREATOR_ID"));
		setParentName(DBrs.getString("PARENT_NAME"));
		setParentType(DBrs.getString("PARENT_TYPE"));
	}
}
