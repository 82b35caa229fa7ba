/*
 * Maps rows of the T_PRF_THIRDPARTY_FILESYSTEM table, keyed by TIME_ID and ELEMENT_ID, to objects
 * that hold four int and twelve double column values, and runs insert, update, delete and retrieve
 * through DBQueryAssistant. Instance methods build their column maps from the object's own fields,
 * reusing the inherited htColsAndValues and htWhereClause maps after clearing them. The Hashtable
 * overloads instead take caller-built maps keyed by ColumnInfo. Reads go through setFields, which
 * both retrieve methods and the nested cursor use to copy one result row into an object. Int
 * fields equal to Integer.MIN_VALUE and double fields equal to Double.MIN_VALUE are treated as
 * unset.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfThirdpartyFilesystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TPrfThirdpartyFilesystem extends TPrfThirdpartyFilesystemTable
{

	/**
	 * Iterates a query on the table, built by DBCursor from a where map and a column list, and
	 * turns the current row held in the inherited DBrs into an object; both accessors return null
	 * while DBrs is null.
	 */
	public static class TPrfThirdpartyFilesystemCursor extends DBCursor 
	{
    	/**
    	 * Created once per cursor and refilled by getAttributes on every call, so each call
    	 * overwrites the object returned by the previous one.
    	 */
    	private TPrfThirdpartyFilesystem element = new TPrfThirdpartyFilesystem();
		
		/**
		 * Kept only so it can be handed to setFields, whose signature takes a connection.
		 */
		private DBConnection con;
		
		public TPrfThirdpartyFilesystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_PRF_THIRDPARTY_FILESYSTEM", con, htWhereClause, columns);
			this.con = con;
		}

    	/**
    	 * Builds a new object for each call, so results can be kept across rows, unlike those from
    	 * getAttributes.
    	 */
    	public TPrfThirdpartyFilesystem getObject() throws SQLException 
    	{
    		TPrfThirdpartyFilesystem el = null;
    		
    		if(DBrs != null)
    		{
    			el = new TPrfThirdpartyFilesystem();
    			el.setFields(con, DBrs);
    		}
    		
    		return el;
    	}
    	
    	/**
    	 * Returns the cursor's single shared element refilled from the current row; callers that
    	 * keep rows must copy the values before asking for the next one.
    	 */
    	public TPrfThirdpartyFilesystem getAttributes() throws SQLException 
    	{
    		if(DBrs != null)
    		{
    			element.setFields(con, DBrs);
    			
    			return element;
    		}
    		
    		return null;
    	}
    }
	
	/**
	 * Plain factory; the cursor's query is built by the DBCursor constructor with the given
	 * connection, where map and columns.
	 */
	public static TPrfThirdpartyFilesystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException 
	{
		return new TPrfThirdpartyFilesystemCursor(con, htWhereClause, columns);
    }
	
    public TPrfThirdpartyFilesystem()
    {
        clear();
    }

    public TPrfThirdpartyFilesystem(int TimeId, int DevId, int ElementId, int IntervalLen, double ReadIo, double WriteIo, double TotalIo, double KbytesRead, double KbytesWritten, double KbytesTransferred, double ReadResponse, double WriteResponse, double TotalResponse, double ReadTransfer, double WriteTransfer, double TotalTransfer)
    {
        clear();
        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_TotalIo = TotalIo;
        m_KbytesRead = KbytesRead;
        m_KbytesWritten = KbytesWritten;
        m_KbytesTransferred = KbytesTransferred;
        m_ReadResponse = ReadResponse;
        m_WriteResponse = WriteResponse;
        m_TotalResponse = TotalResponse;
        m_ReadTransfer = ReadTransfer;
        m_WriteTransfer = WriteTransfer;
        m_TotalTransfer = TotalTransfer;
    }

    /**
     * Adds each non-key column whose field differs from its unset marker, converted with
     * String.valueOf; for example, with only READ_IO = 2.5 set, the map gains just READ_IO ->
     * "2.5". A field that holds the marker value itself is therefore never written.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {
        if(m_DevId != 0x80000000)
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        if(m_IntervalLen != 0x80000000)
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        if(m_ReadIo != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        if(m_WriteIo != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        if(m_TotalIo != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("TOTAL_IO"), String.valueOf(m_TotalIo));
        if(m_KbytesRead != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead));
        if(m_KbytesWritten != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten));
        if(m_KbytesTransferred != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred));
        if(m_ReadResponse != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("READ_RESPONSE"), String.valueOf(m_ReadResponse));
        if(m_WriteResponse != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("WRITE_RESPONSE"), String.valueOf(m_WriteResponse));
        if(m_TotalResponse != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("TOTAL_RESPONSE"), String.valueOf(m_TotalResponse));
        if(m_ReadTransfer != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("READ_TRANSFER"), String.valueOf(m_ReadTransfer));
        if(m_WriteTransfer != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("WRITE_TRANSFER"), String.valueOf(m_WriteTransfer));
        if(m_TotalTransfer != 4.9406564584124654E-324D)
            htColsAndValues.put(getColumnInfo("TOTAL_TRANSFER"), String.valueOf(m_TotalTransfer));
    }

    /**
     * Requires both key fields to be set, checked TIME_ID first, and inserts the keys plus every
     * set non-key column; returns the boolean that performInsert reports.
     */
    public boolean insert(DBConnection con)
        throws SQLException
    {
        htColsAndValues.clear();
        if(m_TimeId == 0x80000000)
            throw new SQLException("ERROR: key TIME_ID not found");
        // With TIME_ID 5, ELEMENT_ID 9 and READ_IO 2.5 set, the insert map ends up as TIME_ID "5",
        // ELEMENT_ID "9", READ_IO "2.5".
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == 0x80000000)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_FILESYSTEM", con, htColsAndValues);
    }

    /**
     * Only checks that both key columns are present in htinput; all values pass to performInsert
     * exactly as the caller supplied them, without the String conversion the field-based insert
     * applies.
     */
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        if(htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        else
            return DBQueryAssistant.performInsert("T_PRF_THIRDPARTY_FILESYSTEM", con, htinput);
    }

    /**
     * Puts both keys into the where map and the set non-key fields into the value map, so the
     * update can touch only the row with that exact key pair and cannot change the key columns.
     */
    public int update(DBConnection con)
        throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        if(m_TimeId == 0x80000000)
            throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == 0x80000000)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_FILESYSTEM", con, htColsAndValues, htWhereClause);
    }

    /**
     * Copies both key values from htinput into the instance where map, then passes all of htinput,
     * keys included, as the SET values; this object's own fields are neither read nor changed.
     */
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_FILESYSTEM", con, htinput, htWhereClause);
    }

    /**
     * Deletes by this object's key pair only; non-key fields are ignored and both keys must be set
     * or an SQLException is thrown before any database call.
     */
    public int delete(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();
        if(m_TimeId == 0x80000000)
            throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == 0x80000000)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_FILESYSTEM", con, htWhereClause);
    }

    /**
     * Like the field-based delete, but takes both key values from htinput; other entries in
     * htinput are ignored.
     */
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
            return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_FILESYSTEM", con, htWhereClause);
    }

    /**
     * Loads the row matching this object's key pair into its own fields and returns true, or
     * returns false and leaves the fields unchanged when no row matches.
     */
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();
        if(m_TimeId == 0x80000000)
            throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == 0x80000000)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            // A null column list is passed; only the first row is read, and with both keys given
            // at most one row is expected.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_FILESYSTEM", con, htWhereClause, null);
            if(DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closing the statement in finally releases it even when next or setFields throws; if
            // performRetrieve itself throws, DBrs is still null and nothing is closed.
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static form of retrieve that returns a new object filled from the matching row, or null when
     * no row matches.
     */
    public static TPrfThirdpartyFilesystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
        throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // A local map is needed here because a static method cannot use the inherited instance
        // maps.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        TPrfThirdpartyFilesystem el = null;
        if(htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_THIRDPARTY_FILESYSTEM", con, htWhereClause, null);
            if(DBrs.next())
            {
                el = new TPrfThirdpartyFilesystem();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if(DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Passes both caller maps straight to performUpdate with no key checks, so the where map may
     * use any columns and can match many rows.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause)
        throws SQLException
    {
        if(con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performUpdate("T_PRF_THIRDPARTY_FILESYSTEM", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matched by the caller's where map; unlike delete, it does not require the
     * key columns.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
        throws SQLException
    {
        if(con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        else
            return DBQueryAssistant.performDelete("T_PRF_THIRDPARTY_FILESYSTEM", con, htWhereClause);
    }

    /**
     * Reads all sixteen columns by name and sets each through its setter, overwriting every field,
     * including both keys, with the row's values.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
        setTimeId(DBrs.getInt("TIME_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setReadIo(DBrs.getDouble("READ_IO"));
        setWriteIo(DBrs.getDouble("WRITE_IO"));
        setTotalIo(DBrs.getDouble("TOTAL_IO"));
        setKbytesRead(DBrs.getDouble("KBYTES_READ"));
        setKbytesWritten(DBrs.getDouble("KBYTES_WRITTEN"));
        setKbytesTransferred(DBrs.getDouble("KBYTES_TRANSFERRED"));
        setReadResponse(DBrs.getDouble("READ_RESPONSE"));
        setWriteResponse(DBrs.getDouble("WRITE_RESPONSE"));
        setTotalResponse(DBrs.getDouble("TOTAL_RESPONSE"));
        setReadTransfer(DBrs.getDouble("READ_TRANSFER"));
        setWriteTransfer(DBrs.getDouble("WRITE_TRANSFER"));
        setTotalTransfer(DBrs.getDouble("TOTAL_TRANSFER"));
    }
    
}
