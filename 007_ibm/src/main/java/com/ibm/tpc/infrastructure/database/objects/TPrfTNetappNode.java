/*
 * Maps one row of the T_PRF_T_NETAPP_NODE table to an object of per-node I/O counts, kilobyte
 * totals and latencies, and carries out insert, update, delete and lookup for that row through
 * DBQueryAssistant. Instance methods read the m_ fields, where a value equal to its type's
 * MIN_VALUE counts as unset, and build the htColsAndValues and htWhereClause tables from them
 * before each call. The key columns TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN must all be set, or
 * the method throws SQLException before any query runs. Overloads taking a Hashtable work from
 * caller-built column maps instead, and the nested cursor turns each row of a filtered result set
 * into an object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTNetappNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The m_ fields, their setters, clear(), getColumnInfo and the two shared hashtables are inherited
 * rather than declared here; this class adds the database operations on top of them.
 */
public class TPrfTNetappNode extends TPrfTNetappNodeTable {
    /**
     * Cursor over the rows of T_PRF_T_NETAPP_NODE that match a where clause; DBCursor holds the
     * current result set in DBrs, and the two getters turn the row it points at into a
     * TPrfTNetappNode.
     */
    public static class TPrfTNetappNodeCursor extends DBCursor {
        /**
         * Single reusable instance for getAttributes; each call overwrites its fields with the
         * current row.
         */
        private TPrfTNetappNode element = new TPrfTNetappNode();
        private DBConnection con;
        
        /**
         * The connection is kept so that setFields can be handed it for every row read later.
         */
        public TPrfTNetappNodeCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
                throws SQLException {
            super( "T_PRF_T_NETAPP_NODE", con, htWhereClause, columns );
            this.con = con;
        }

        /**
         * Builds a fresh object on each call, so results can be kept across rows; returns null
         * when the cursor has no result set.
         */
        public TPrfTNetappNode getObject() throws SQLException {
            TPrfTNetappNode el = null;
            if ( DBrs != null ) {
                el = new TPrfTNetappNode();
                el.setFields( con, DBrs );
            }
            return el;
        }
        
        /**
         * Returns the shared element, not a new one: an object got here for one row is changed in
         * place when this is called again for the next row, so callers that keep rows should use
         * getObject instead.
         */
        public TPrfTNetappNode getAttributes() throws SQLException {
            if ( DBrs != null ) {
                element.setFields( con, DBrs );
                return element;
            }
            return null;
        }
    }

    /**
     * Static factory that only forwards to the cursor constructor; the where clause and column
     * list reach DBCursor unchanged.
     */
    public static TPrfTNetappNodeCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
            throws SQLException {
        return new TPrfTNetappNodeCursor( con, htWhereClause, columns );
    }
    
    /**
     * Calls clear() after the superclass constructor, so the object starts from whatever clear()
     * assigns rather than Java's zero defaults; a zero key would pass the MIN_VALUE checks in
     * insert, update, delete and retrieve.
     */
    public TPrfTNetappNode() {
        super();
        clear();
    }

    /**
     * Sets the eighteen fields that setFields also reads; clear() runs first and each argument
     * then overwrites its field, so passing MIN_VALUE for an argument still marks that column as
     * unset. For example Zone = 0 is a real value and is written, while Zone = Short.MIN_VALUE
     * makes insert throw.
     */
    public TPrfTNetappNode(int TimeId, int SnapshotId, int DevId,
			int ElementId, int IntervalLen, short Zone, short SampleTime,
			short SampleNum, int RecId, long ReadIo, long WriteIo,
			long TotalIo, long KbytesRead, long KbytesWritten,
			long KbytesTransferred, long ReadLatency, long WriteLatency,
			long TotalLatency) {
		super();
		clear();
		this.m_TimeId = TimeId;
		this.m_SnapshotId = SnapshotId;
		this.m_DevId = DevId;
		this.m_ElementId = ElementId;
		this.m_IntervalLen = IntervalLen;
		this.m_Zone = Zone;
		this.m_SampleTime = SampleTime;
		this.m_SampleNum = SampleNum;
		this.m_RecId = RecId;
		this.m_ReadIo = ReadIo;
		this.m_WriteIo = WriteIo;
		this.m_TotalIo = TotalIo;
		this.m_KbytesRead = KbytesRead;
		this.m_KbytesWritten = KbytesWritten;
		this.m_KbytesTransferred = KbytesTransferred;
		this.m_ReadLatency = ReadLatency;
		this.m_WriteLatency = WriteLatency;
		this.m_TotalLatency = TotalLatency;
	}

	/**
	 * Adds each non-key column whose field is set to the map as a decimal string and skips the
	 * rest, so an unset column is left out of the INSERT or UPDATE. With m_ReadIo = 120 and
	 * m_WriteIo = Long.MIN_VALUE, READ_IO maps to "120" and WRITE_IO gets no entry. Key columns
	 * are not touched here; callers add them where they belong.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        if ( m_SnapshotId != java.lang.Integer.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "SNAPSHOT_ID" ), String.valueOf( m_SnapshotId ) );
        }
        if ( m_DevId != java.lang.Integer.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "DEV_ID" ), String.valueOf( m_DevId ) );
        }
        if ( m_SampleTime != java.lang.Short.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "SAMPLE_TIME" ), String.valueOf( m_SampleTime ) );
        }
        if ( m_SampleNum != java.lang.Short.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "SAMPLE_NUM" ), String.valueOf( m_SampleNum ) );
        }
        if ( m_RecId != java.lang.Integer.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "REC_ID" ), String.valueOf( m_RecId ) );
        }
        if ( m_ReadIo != java.lang.Long.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "READ_IO" ), String.valueOf( m_ReadIo ) );
        }
        if ( m_WriteIo != java.lang.Long.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "WRITE_IO" ), String.valueOf( m_WriteIo ) );
        }
        if ( m_TotalIo != java.lang.Long.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "TOTAL_IO" ), String.valueOf( m_TotalIo ) );
        }
        if ( m_KbytesRead != java.lang.Long.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "KBYTES_READ" ), String.valueOf( m_KbytesRead ) );
        }
        if ( m_KbytesWritten != java.lang.Long.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "KBYTES_WRITTEN" ), String.valueOf( m_KbytesWritten ) );
        }
        if ( m_KbytesTransferred != java.lang.Long.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "KBYTES_TRANSFERRED" ), String.valueOf( m_KbytesTransferred ) );
        }
        if ( m_ReadLatency != java.lang.Long.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "READ_LATENCY" ), String.valueOf( m_ReadLatency ) );
        }
        if ( m_WriteLatency != java.lang.Long.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "WRITE_LATENCY" ), String.valueOf( m_WriteLatency ) );
        }
        if ( m_TotalLatency != java.lang.Long.MIN_VALUE ) {
            htColsAndValues.put( getColumnInfo( "TOTAL_LATENCY" ), String.valueOf( m_TotalLatency ) );
        }
	}

    /**
     * Writes this object as a new row: the four keys are checked in the order TIME_ID, ELEMENT_ID,
     * ZONE, INTERVAL_LEN, and the first unset one throws, leaving htColsAndValues partly filled.
     * With TimeId 5, ElementId 12, Zone 0 and IntervalLen 300 the map holds "5", "12", "0" and
     * "300" before the set non-key values are added. The boolean comes straight from
     * performInsert.
     */
    public boolean insert(DBConnection con) throws java.sql.SQLException {
        // The map is an instance field reused by insert and update, so it is emptied first to keep
        // values from an earlier call out of this statement.
        htColsAndValues.clear();
		if (m_TimeId == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "TIME_ID" + " not found" );
		htColsAndValues.put( getColumnInfo( "TIME_ID" ), String.valueOf( m_TimeId ) );
		if (m_ElementId == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "ELEMENT_ID" + " not found" );
		htColsAndValues.put( getColumnInfo( "ELEMENT_ID" ), String.valueOf( m_ElementId ) );
		if (m_Zone == java.lang.Short.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "ZONE" + " not found" );
		htColsAndValues.put( getColumnInfo( "ZONE" ), String.valueOf( m_Zone ) );
		if (m_IntervalLen == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "INTERVAL_LEN" + " not found" );
		htColsAndValues.put( getColumnInfo( "INTERVAL_LEN" ), String.valueOf( m_IntervalLen ) );
			
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert( "T_PRF_T_NETAPP_NODE", con, htColsAndValues );
    }    	
    
    /**
     * Checks only that the four key columns have non-null values in htinput; their types and all
     * other entries reach performInsert as given, and the caller's map itself is passed on.
     */
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {
        if( (con == null) || (htinput == null) ) 
            throw new SQLException( "ERROR invalid input" );
		        
		if (htinput.get( getColumnInfo( "TIME_ID" ) ) == null)
		    throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
		if (htinput.get( getColumnInfo( "ELEMENT_ID" ) ) == null)
		    throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
		if (htinput.get( getColumnInfo( "ZONE" ) ) == null)
		    throw new SQLException(" ERROR: key " + "ZONE" + " not found");
		if (htinput.get( getColumnInfo( "INTERVAL_LEN" ) ) == null)
		    throw new SQLException(" ERROR: key " + "INTERVAL_LEN" + " not found");
			
        return DBQueryAssistant.performInsert("T_PRF_T_NETAPP_NODE", con, htinput);
    }

    /**
     * Updates the row named by this object's four keys: the keys go only to the where clause and
     * setNonKeyValues puts only set non-key fields into the SET list, so unset fields keep their
     * stored values and the keys themselves are never changed. Returns the count from
     * performUpdate.
     */
    public int update(DBConnection con) throws java.sql.SQLException {
        htColsAndValues.clear();
        // Both shared maps are cleared because this method fills both of them.
        htWhereClause.clear();
		if (m_TimeId == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "TIME_ID" + " not found" );
		htWhereClause.put( getColumnInfo( "TIME_ID" ), String.valueOf( m_TimeId ) );
		if (m_ElementId == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "ELEMENT_ID" + " not found" );
		htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), String.valueOf( m_ElementId ) );
		if (m_Zone == java.lang.Short.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "ZONE" + " not found" );
		htWhereClause.put( getColumnInfo( "ZONE" ), String.valueOf( m_Zone ) );
		if (m_IntervalLen == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "INTERVAL_LEN" + " not found" );
		htWhereClause.put( getColumnInfo( "INTERVAL_LEN" ), String.valueOf( m_IntervalLen ) );
			
        setNonKeyValues(htColsAndValues);
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            return DBQueryAssistant.performUpdate( "T_PRF_T_NETAPP_NODE", con, htColsAndValues, htWhereClause );
        }
    }
    
    /**
     * Takes the where clause from htinput's four key values and passes the whole htinput as the
     * SET list, so the key columns are also written, with the same values they are matched on.
     * Non-key entries are written as given, and a missing key throws before htWhereClause is fully
     * rebuilt.
     */
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {
        if ( (con == null) || (htinput == null) ) throw new SQLException( "ERROR invalid input" );
        
        htWhereClause.clear();
		if (htinput.get( getColumnInfo( "TIME_ID" ) ) == null)
		    throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
		htWhereClause.put( getColumnInfo( "TIME_ID" ), htinput.get( getColumnInfo( "TIME_ID" ) ) );
		if (htinput.get( getColumnInfo( "ELEMENT_ID" ) ) == null)
		    throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
		htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), htinput.get( getColumnInfo( "ELEMENT_ID" ) ) );
		if (htinput.get( getColumnInfo( "ZONE" ) ) == null)
		    throw new SQLException(" ERROR: key " + "ZONE" + " not found");
		htWhereClause.put( getColumnInfo( "ZONE" ), htinput.get( getColumnInfo( "ZONE" ) ) );
		if (htinput.get( getColumnInfo( "INTERVAL_LEN" ) ) == null)
		    throw new SQLException(" ERROR: key " + "INTERVAL_LEN" + " not found");
		htWhereClause.put( getColumnInfo( "INTERVAL_LEN" ), htinput.get( getColumnInfo( "INTERVAL_LEN" ) ) );
			
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            return DBQueryAssistant.performUpdate( "T_PRF_T_NETAPP_NODE", con, htinput, htWhereClause );
        }
    }

    /**
     * Deletes by this object's four keys only; non-key fields play no part. Returns the count from
     * performDelete.
     */
    public int delete(DBConnection con) throws java.sql.SQLException {
        htWhereClause.clear();
		if (m_TimeId == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "TIME_ID" + " not found" );
		htWhereClause.put( getColumnInfo( "TIME_ID" ), String.valueOf( m_TimeId ) );
		if (m_ElementId == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "ELEMENT_ID" + " not found" );
		htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), String.valueOf( m_ElementId ) );
		if (m_Zone == java.lang.Short.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "ZONE" + " not found" );
		htWhereClause.put( getColumnInfo( "ZONE" ), String.valueOf( m_Zone ) );
		if (m_IntervalLen == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "INTERVAL_LEN" + " not found" );
		htWhereClause.put( getColumnInfo( "INTERVAL_LEN" ), String.valueOf( m_IntervalLen ) );
			
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            return DBQueryAssistant.performDelete( "T_PRF_T_NETAPP_NODE", con, htWhereClause );
        }
    }

    /**
     * Only the four key entries of htinput are read into the where clause; any other entries in
     * the map are ignored, so they cannot narrow the delete.
     */
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {
        if ( (con == null) || (htinput == null) ) throw new SQLException( "ERROR invalid input" );
        
        htWhereClause.clear();
		if (htinput.get( getColumnInfo( "TIME_ID" ) ) == null)
		    throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
		htWhereClause.put( getColumnInfo( "TIME_ID" ), htinput.get( getColumnInfo( "TIME_ID" ) ) );
		if (htinput.get( getColumnInfo( "ELEMENT_ID" ) ) == null)
		    throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
		htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), htinput.get( getColumnInfo( "ELEMENT_ID" ) ) );
		if (htinput.get( getColumnInfo( "ZONE" ) ) == null)
		    throw new SQLException(" ERROR: key " + "ZONE" + " not found");
		htWhereClause.put( getColumnInfo( "ZONE" ), htinput.get( getColumnInfo( "ZONE" ) ) );
		if (htinput.get( getColumnInfo( "INTERVAL_LEN" ) ) == null)
		    throw new SQLException(" ERROR: key " + "INTERVAL_LEN" + " not found");
		htWhereClause.put( getColumnInfo( "INTERVAL_LEN" ), htinput.get( getColumnInfo( "INTERVAL_LEN" ) ) );
			
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            return DBQueryAssistant.performDelete( "T_PRF_T_NETAPP_NODE", con, htWhereClause );
        }
    }

    /**
     * Looks up the row with this object's keys and, if found, overwrites this object's fields from
     * it and returns true; with no match it returns false and leaves the fields as they were. Only
     * the first row of the result set is read.
     */
    public boolean retrieve(DBConnection con) throws java.sql.SQLException {
        htWhereClause.clear();
		if (m_TimeId == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "TIME_ID" + " not found" );
		htWhereClause.put( getColumnInfo( "TIME_ID" ), String.valueOf( m_TimeId ) );
		if (m_ElementId == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "ELEMENT_ID" + " not found" );
		htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), String.valueOf( m_ElementId ) );
		if (m_Zone == java.lang.Short.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "ZONE" + " not found" );
		htWhereClause.put( getColumnInfo( "ZONE" ), String.valueOf( m_Zone ) );
		if (m_IntervalLen == java.lang.Integer.MIN_VALUE) 
			throw new SQLException( "ERROR: key " + "INTERVAL_LEN" + " not found" );
		htWhereClause.put( getColumnInfo( "INTERVAL_LEN" ), String.valueOf( m_IntervalLen ) );
			
        boolean res = false;
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve( "T_PRF_T_NETAPP_NODE", con, htWhereClause, null );
                if ( DBrs.next() ) {
                    setFields( con, DBrs );
                    res = true;
                }
            } finally {
                // The statement behind the result set is closed on both paths, including when
                // next() or setFields throws; if performRetrieve itself throws, DBrs is still null
                // and there is nothing to close.
                if ( DBrs != null ) DBrs.getStatement().close();
            }
        }
        return res;
    }
        
    /**
     * Static form of retrieve that returns a new object for the first matching row, or null when
     * none matches, and leaves no state behind in any instance.
     */
    public static TPrfTNetappNode retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {
        if( (con == null) || (htinput == null) ) throw new SQLException( "ERROR invalid input" );

        // A local map is needed because a static method has no instance whose htWhereClause it
        // could fill.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        
        TPrfTNetappNode el = null;	
		if (htinput.get( getColumnInfo( "TIME_ID" ) ) == null)
		    throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
		htWhereClause.put( getColumnInfo( "TIME_ID" ), htinput.get( getColumnInfo( "TIME_ID" ) ) );
		if (htinput.get( getColumnInfo( "ELEMENT_ID" ) ) == null)
		    throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
		htWhereClause.put( getColumnInfo( "ELEMENT_ID" ), htinput.get( getColumnInfo( "ELEMENT_ID" ) ) );
		if (htinput.get( getColumnInfo( "ZONE" ) ) == null)
		    throw new SQLException(" ERROR: key " + "ZONE" + " not found");
		htWhereClause.put( getColumnInfo( "ZONE" ), htinput.get( getColumnInfo( "ZONE" ) ) );
		if (htinput.get( getColumnInfo( "INTERVAL_LEN" ) ) == null)
		    throw new SQLException(" ERROR: key " + "INTERVAL_LEN" + " not found");
		htWhereClause.put( getColumnInfo( "INTERVAL_LEN" ), htinput.get( getColumnInfo( "INTERVAL_LEN" ) ) );
			
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve( "T_PRF_T_NETAPP_NODE", con, htWhereClause, null );
                if ( DBrs.next() ) {
                    el = new TPrfTNetappNode();
                    el.setFields( con, DBrs );
                }
            } finally {
                if ( DBrs != null ) DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * Passes both maps to performUpdate with no key checks, so the where clause can match any
     * number of rows; the return value is the count performUpdate gives.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws java.sql.SQLException {
        if( (con == null) || (htinput == null) || (htWhereClause == null)) throw new SQLException( "ERROR invalid input" );
		return DBQueryAssistant.performUpdate( "T_PRF_T_NETAPP_NODE", con, htinput, htWhereClause );
    }

    /**
     * Like the static update, this does no key checks: every row the where clause matches is
     * handed to performDelete.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws java.sql.SQLException {
        if( (con == null) || (htWhereClause == null) ) throw new SQLException( "ERROR invalid input" );
		return DBQueryAssistant.performDelete( "T_PRF_T_NETAPP_NODE", con, htWhereClause );
    }

    /**
     * Copies each of the eighteen columns of the current row into this object through its setter,
     * reading each column by name with the getter of its Java type (int, short or long). It does
     * not move the cursor, so callers call next() first, as both retrieve methods do.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
            throws SQLException {
		setTimeId( DBrs.getInt( "TIME_ID" ) );
		setSnapshotId( DBrs.getInt( "SNAPSHOT_ID" ) );
		setDevId( DBrs.getInt( "DEV_ID" ) );
		setElementId( DBrs.getInt( "ELEMENT_ID" ) );
		setIntervalLen( DBrs.getInt( "INTERVAL_LEN" ) );
		setZone( DBrs.getShort( "ZONE" ) );
		setSampleTime( DBrs.getShort( "SAMPLE_TIME" ) );
		setSampleNum( DBrs.getShort( "SAMPLE_NUM" ) );
		setRecId( DBrs.getInt( "REC_ID" ) );
		setReadIo( DBrs.getLong( "READ_IO" ) );
		setWriteIo( DBrs.getLong( "WRITE_IO" ) );
		setTotalIo( DBrs.getLong( "TOTAL_IO" ) );
		setKbytesRead( DBrs.getLong( "KBYTES_READ" ) );
		setKbytesWritten( DBrs.getLong( "KBYTES_WRITTEN" ) );
		setKbytesTransferred( DBrs.getLong( "KBYTES_TRANSFERRED" ) );
		setReadLatency( DBrs.getLong( "READ_LATENCY" ) );
		setWriteLatency( DBrs.getLong( "WRITE_LATENCY" ) );
		setTotalLatency( DBrs.getLong( "TOTAL_LATENCY" ) );
    }   
}
