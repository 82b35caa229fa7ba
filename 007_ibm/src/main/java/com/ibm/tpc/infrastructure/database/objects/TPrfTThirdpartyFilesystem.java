/*
 * Maps rows of the T_PRF_T_THIRDPARTY_FILESYSTEM table to objects and back, with a nested cursor
 * for reading many rows and a set of insert, update, delete and retrieve calls. Rows are keyed by
 * four columns: TIME_ID, ELEMENT_ID, ZONE and INTERVAL_LEN. The instance methods build their
 * column and where maps from the object's own fields, treating Integer.MIN_VALUE, -32768 and
 * Double.MIN_VALUE as "not set". The Hashtable variants take those maps from the caller instead.
 * Every variant hands the table name and maps to DBQueryAssistant. Results come back into fields
 * through setFields, which both the cursor and retrieve use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTThirdpartyFilesystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>This class corresponds to the table named T_PRF_T_THIRDPARTY_FILESYSTEM.
 */
public class TPrfTThirdpartyFilesystem extends TPrfTThirdpartyFilesystemTable
{
    /* Internal class definitions */
    static public class TPrfTThirdpartyFilesystemCursor extends DBCursor
    {
        /* Private attributes */
        private TPrfTThirdpartyFilesystem element = new TPrfTThirdpartyFilesystem();
        /**
         * Kept so that getObject and getAttributes can pass the same connection to setFields for
         * each row.
         */
        private DBConnection con;

        /**
         * The table name, where map and column list go to DBCursor, which runs the query; the DBrs
         * result set read by the methods below comes from that parent.
         */
        public TPrfTThirdpartyFilesystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
        {
            super("T_PRF_T_THIRDPARTY_FILESYSTEM", con, htWhereClause,columns);
            this.con = con;
        }

        /* Methods */
        public TPrfTThirdpartyFilesystem getObject() throws SQLException
        {
            // Builds a fresh object on every call, so objects returned for earlier rows keep their
            // values when the cursor moves on; returns null when there is no result set.
            TPrfTThirdpartyFilesystem el = null;
            if (DBrs!=null)
            {
                el = new TPrfTThirdpartyFilesystem();
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /* Methods to support attribute mode */

        public TPrfTThirdpartyFilesystem getAttributes() throws SQLException
        {
            // Unlike getObject, this reuses the one element instance, so every call overwrites the
            // object returned by the previous call; copy it before advancing if the earlier row is
            // still needed.
            if (DBrs !=null)
            {
                element.setFields(con,DBrs);
                return element;
            }
            else
            {
                return null;
            }
        }
    }
    
    /* Public methods for parent class */

    /**
     * Retrieves those record(s) from the T_PRF_T_THIRDPARTY_FILESYSTEM table, that satisfy the where clause.
     * @param con DBConnection object
     * @param htWhereClause maps ColumnInfo records to objects
     * @param columns vector containing names of columns of interest
     * @return DBCursor result of query
     * @exception java.sql.SQLException
     */
    public static TPrfTThirdpartyFilesystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
    {
        // Thin factory over the cursor constructor; the query runs when the cursor is built, not
        // when rows are read.
        return new TPrfTThirdpartyFilesystemCursor(con, htWhereClause, columns);
    }

    /* Constructors */
    
    public TPrfTThirdpartyFilesystem()
    {
        super();
        clear();
    }
    
    /**
     * Fills all twenty columns directly, key and non-key alike; passing a sentinel value for a key
     * makes the later insert, update, delete or retrieve throw.
     */
    public TPrfTThirdpartyFilesystem(int TimeId
    	,int SnapshotId
    	,int DevId
    	,int ElementId
    	,int IntervalLen
    	,short Zone
    	,short SampleTime
    	,short SampleNum
    	,double ReadIo
    	,double WriteIo
    	,double TotalIo
    	,double KbytesRead
    	,double KbytesWritten
    	,double KbytesTransferred
    	,double ReadResponse
    	,double WriteResponse
    	,double TotalResponse
    	,double ReadTransfer
    	,double WriteTransfer
    	,double TotalTransfer
    )
    {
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
        this.m_ReadIo = ReadIo;
        this.m_WriteIo = WriteIo;
        this.m_TotalIo = TotalIo;
        this.m_KbytesRead = KbytesRead;
        this.m_KbytesWritten = KbytesWritten;
        this.m_KbytesTransferred = KbytesTransferred;
        this.m_ReadResponse = ReadResponse;
        this.m_WriteResponse = WriteResponse;
        this.m_TotalResponse = TotalResponse;
        this.m_ReadTransfer = ReadTransfer;
        this.m_WriteTransfer = WriteTransfer;
        this.m_TotalTransfer = TotalTransfer;    
    }

    /* Private methods */

    /**
     * This method will set only the non-primary key values into htColsAndValues
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {
        // Adds only the non-key fields whose value differs from its "not set" sentinel, each as a
        // String from String.valueOf. For example, if only m_ReadIo is 5.0 and the other non-key
        // fields hold sentinels, the map gains just READ_IO -> "5.0". An update from the object
        // therefore sets only those columns and leaves the rest of the row alone.
        if (m_SnapshotId!=Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        }
        if (m_DevId!=Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }
        // -32768 is Short.MIN_VALUE, the sentinel used for every short column here.
        if (m_SampleTime!=-32768)
        {
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
        }
        if (m_SampleNum!=-32768)
        {
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
        }
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so a field
        // holding 0.0 or a negative number counts as set and is written.
        if (m_ReadIo!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        }
        if (m_WriteIo!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        }
        if (m_TotalIo!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
        }
        if (m_KbytesRead!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
        }
        if (m_KbytesWritten!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
        }
        if (m_KbytesTransferred!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
        }
        if (m_ReadResponse!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("READ_RESPONSE"), String.valueOf(m_ReadResponse));
        }
        if (m_WriteResponse!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("WRITE_RESPONSE"), String.valueOf(m_WriteResponse));
        }
        if (m_TotalResponse!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("TOTAL_RESPONSE"), String.valueOf(m_TotalResponse));
        }
        if (m_ReadTransfer!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("READ_TRANSFER"), String.valueOf(m_ReadTransfer));
        }
        if (m_WriteTransfer!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("WRITE_TRANSFER"), String.valueOf(m_WriteTransfer));
        }
        if (m_TotalTransfer!=Double.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("TOTAL_TRANSFER"), String.valueOf(m_TotalTransfer));
        }
    }

    /* Public methods for specifications */

    public boolean insert(DBConnection con) throws SQLException
    {
        // The shared column map is cleared first so entries from an earlier call on this object do
        // not leak into this insert.
        htColsAndValues.clear();
        // Keys are checked in the order TIME_ID, ELEMENT_ID, ZONE, INTERVAL_LEN, and the first
        // missing one stops the call before any database work. The map may then be left half
        // filled, but the next call clears it again.
        if (m_TimeId ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TIME_ID not found");
        }        
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }        
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone ==-32768)
        {
            throw new SQLException("ERROR: key ZONE not found");
        }        
        htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
        }        
        htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        // Non-key columns are added after all four keys have passed, so they only go into the map
        // for a complete key.
        this.setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htColsAndValues);
    }

    /**
     * Only checks that the four key entries are present in the caller's map. That map is then
     * passed unchanged as the full set of columns to insert, and this object's fields and shared
     * maps are not touched.
     */
    public boolean insert(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if ((con==null) || (htinput==null))
        {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("TIME_ID"))==null)
        {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
        {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        if (htinput.get(getColumnInfo("ZONE"))==null)
        {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        if (htinput.get(getColumnInfo("INTERVAL_LEN"))==null)
        {
            throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        }
        return DBQueryAssistant.performInsert("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htinput);
    }

    public int update(DBConnection con) throws SQLException
    {
        // Both shared maps are reset, because this method fills the where map with keys and the
        // column map with values.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TimeId ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TIME_ID not found");
        }        
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }        
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone ==-32768)
        {
            throw new SQLException("ERROR: key ZONE not found");
        }        
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
        }        
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        // Key columns go only into the where map and never into the column map, so this update
        // cannot change a row's key.
        this.setNonKeyValues(htColsAndValues);
        if (htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htColsAndValues,htWhereClause);
    }    

    /**
     * The caller's map serves twice. Its four key entries are copied into the where map, and the
     * whole map, keys included, is the set of columns to update. The keys are therefore written
     * back with the same values they are matched on.
     */
    public int update(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if ((con==null) || (htinput==null))
        {
            throw new SQLException("ERROR invalid input");
        }
        // The where map is an instance field, so two threads updating through one object would
        // share it.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID"))==null)
        {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
        {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htinput.get(getColumnInfo("ZONE"))==null)
        {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
        if (htinput.get(getColumnInfo("INTERVAL_LEN"))==null)
        {
            throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        }
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
        if (htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htinput,htWhereClause);
    }    

    /**
     * Removes the single row matching the four key fields; the non-key fields play no part.
     */
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_TimeId ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TIME_ID not found");
        }        
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }        
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone ==-32768)
        {
            throw new SQLException("ERROR: key ZONE not found");
        }        
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
        }        
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        if (htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htWhereClause);
    }    

    /**
     * Only the four key entries of the caller's map are used to match the row; any other entries
     * in it are ignored.
     */
    public int delete(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if ((con==null) || (htinput==null))
        {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID"))==null)
        {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
        {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htinput.get(getColumnInfo("ZONE"))==null)
        {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
        if (htinput.get(getColumnInfo("INTERVAL_LEN"))==null)
        {
            throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        }
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
        if (htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htWhereClause);
    }

    /**
     * Looks up the row by the four key fields. When a row is found, it overwrites every field of
     * this object with the stored values and returns true. When nothing matches, it returns false
     * and leaves the fields as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_TimeId ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TIME_ID not found");
        }        
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }        
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (m_Zone ==-32768)
        {
            throw new SQLException("ERROR: key ZONE not found");
        }        
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_IntervalLen ==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
        }        
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        if (htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res=false;
        try
        {
            // Only the first row is read; with all four keys bound there is at most one match if
            // they form the table's primary key.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htWhereClause,null);
            if (DBrs.next())
            {
                this.setFields(con,DBrs);
                res=true;
            }
        }
        finally
        {
            // Runs even when next or setFields throws, so the statement behind the result set is
            // closed on every path once the query has returned.
            if (DBrs!=null)
            {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Unlike the instance retrieve, this builds a local where map, so no object's shared state is
     * touched. It returns a new object for the first matching row, or null when none matches.
     */
    static public TPrfTThirdpartyFilesystem retrieve(DBConnection con,Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if ((con==null) || (htinput==null))
        {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

        TPrfTThirdpartyFilesystem el=null;
        if (htinput.get(getColumnInfo("TIME_ID"))==null)
        {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
        {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htinput.get(getColumnInfo("ZONE"))==null)
        {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
        if (htinput.get(getColumnInfo("INTERVAL_LEN"))==null)
        {
            throw new SQLException(" ERROR: key INTERVAL_LEN not found");
        }
        htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
        if (htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try
        {
            // The null column list is passed the same way as in the instance retrieve; setFields
            // then reads all twenty columns by name.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htWhereClause,null);
            if (DBrs.next())
            {
                el = new TPrfTThirdpartyFilesystem();
                el.setFields(con,DBrs);
            }
        }
        finally
        {
            if (DBrs!=null)
            {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * Performs no key checks: whatever the caller's where map holds decides which rows change, so
     * one call may update many rows.
     */
    static public int update(DBConnection con,Hashtable<ColumnInfo, Object> htinput,Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if ((con==null) || (htinput==null) || (htWhereClause==null))
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htinput,htWhereClause);
    }    

    /**
     * Like the static update, this skips key checks and deletes every row the caller's where map
     * matches; only null arguments are rejected.
     */
    static public int deletes(DBConnection con,Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if ((con==null) || (htWhereClause==null))
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_PRF_T_THIRDPARTY_FILESYSTEM",con,htWhereClause);
    }

    /**
     * This method assumes that rs came as a result of the query "select * ..."
     */
    protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
    {
        // Reads each column by name through the setters, so the result set must contain all twenty
        // columns. A query built from a narrower column list will fail here. The getObject,
        // getAttributes and both retrieve methods all land here.
        this.setTimeId(DBrs.getInt("TIME_ID"));
        this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        this.setDevId(DBrs.getInt("DEV_ID"));
        this.setElementId(DBrs.getInt("ELEMENT_ID"));
        this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        this.setZone(DBrs.getShort("ZONE"));
        this.setSampleTime(DBrs.getShort("SAMPLE_TIME"));
        this.setSampleNum(DBrs.getShort("SAMPLE_NUM"));
        this.setReadIo(DBrs.getDouble("READ_IO"));
        this.setWriteIo(DBrs.getDouble("WRITE_IO"));
        this.setTotalIo(DBrs.getDouble("TOTAL_IO"));
        this.setKbytesRead(DBrs.getDouble("KBYTES_READ"));
        this.setKbytesWritten(DBrs.getDouble("KBYTES_WRITTEN"));
        this.setKbytesTransferred(DBrs.getDouble("KBYTES_TRANSFERRED"));
        this.setReadResponse(DBrs.getDouble("READ_RESPONSE"));
        this.setWriteResponse(DBrs.getDouble("WRITE_RESPONSE"));
        this.setTotalResponse(DBrs.getDouble("TOTAL_RESPONSE"));
        this.setReadTransfer(DBrs.getDouble("READ_TRANSFER"));
        this.setWriteTransfer(DBrs.getDouble("WRITE_TRANSFER"));
        this.setTotalTransfer(DBrs.getDouble("TOTAL_TRANSFER"));
    }
}
