/*
 * Reads and writes rows of table T_PRF_XIV_COMM. Each row is identified by the three key columns
 * TIME_ID, ELEMENT_ID and HOST_PORT_ID, and carries a device id, an interval length and read/write
 * I/O, kilobyte and time counters. Instance methods build their column-to-value and where-clause
 * maps from the object's fields and hand them to DBQueryAssistant, while the Hashtable variants
 * take those maps from the caller. Rows come back into objects through setFields, used both by
 * retrieve and by the nested cursor. A field equal to Integer.MIN_VALUE or Long.MIN_VALUE counts
 * as unset: a missing key aborts with SQLException, and a missing non-key column is left out of
 * the statement.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXivCommTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class XivComm extends TPrfXivCommTable {


    /**
     * Walks a query result over T_PRF_XIV_COMM and turns the current row into a XivComm; the row
     * source DBrs is inherited from DBCursor.
     */
    public static class XivCommCursor extends DBCursor {
        /**
         * Reused by getAttributes for every row, so a caller holding its result sees it
         * overwritten on the next call.
         */
        private XivComm element;
        /**
         * Kept only to be passed on to setFields for each row.
         */
        private DBConnection con;

        /**
         * Hands the table name, filter and column list to DBCursor, which builds the query from
         * them.
         */
        public XivCommCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws java.sql.SQLException 
        {
            super("T_PRF_XIV_COMM",con,htWhereClause,columns);
            element = new XivComm();
            this.con = con;
        }

        /**
         * Builds a fresh object per call, so results can be kept across rows; returns null when
         * there is no result set.
         */
        public XivComm getObject() throws  java.sql.SQLException
        {
            XivComm el = null;
            if (DBrs != null)
            {
                el = new XivComm();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Fills the single shared element instead of allocating, which avoids one object per row
         * but means each call replaces the values of the object it returned before.
         */
        public XivComm getAttributes() throws java.sql.SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con,DBrs);
                return element;
            }
            else
              return null;
        }


    }

    /**
     * Static entry point that only wraps the cursor constructor.
     */
    public static XivCommCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws java.sql.SQLException
    {
        return (new XivCommCursor(con, htWhereClause, columns));
    }

    public XivComm()
    {
        clear();
    }

    /**
     * clear() runs first so that whatever it sets is then overwritten by all eleven given values,
     * leaving the object ready for insert, update, delete or retrieve by key.
     */
    public  XivComm(int TimeId, int DevId, int ElementId, int HostPortId, int IntervalLen, long ReadIo, long WriteIo, long ReadKb, long WriteKb, long ReadTime, long WriteTime)
    {
        clear();
        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_HostPortId = HostPortId;
        m_IntervalLen = IntervalLen;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_ReadKb = ReadKb;
        m_WriteKb = WriteKb;
        m_ReadTime = ReadTime;
        m_WriteTime = WriteTime;

    }

    /**
     * Adds each non-key column whose field is not the MIN_VALUE sentinel, converted to a string.
     * Example: with m_DevId 5 and m_ReadIo equal to Long.MIN_VALUE, DEV_ID maps to "5" and READ_IO
     * is left out, so the statement does not touch that column.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {

        if (m_DevId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));


        if (m_IntervalLen != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));


        if (m_ReadIo != Long.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));


        if (m_WriteIo != Long.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));


        if (m_ReadKb != Long.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("READ_KB"),String.valueOf(m_ReadKb));


        if (m_WriteKb != Long.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("WRITE_KB"),String.valueOf(m_WriteKb));


        if (m_ReadTime != Long.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("READ_TIME"),String.valueOf(m_ReadTime));


        if (m_WriteTime != Long.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("WRITE_TIME"),String.valueOf(m_WriteTime));

    }

    /**
     * Builds the full column map in the shared htColsAndValues, clearing it first so values from
     * an earlier call on this object do not leak in. Keys are checked in the order TIME_ID,
     * ELEMENT_ID, HOST_PORT_ID, and the first unset one aborts before any database call. Example:
     * TimeId 42, ElementId 7 and HostPortId 3 give TIME_ID "42", ELEMENT_ID "7" and HOST_PORT_ID
     * "3", plus whichever non-key columns are set.
     */
    public boolean insert(DBConnection con)  throws SQLException
    {

        htColsAndValues.clear();
        if (m_TimeId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key TIME_ID not found");
        else
        htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));


        if (m_ElementId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ELEMENT_ID not found");
        else
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));


        if (m_HostPortId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key HOST_PORT_ID not found");
        else
        htColsAndValues.put(getColumnInfo("HOST_PORT_ID"),String.valueOf(m_HostPortId));

        setNonKeyValues(htColsAndValues);


        return DBQueryAssistant.performInsert("T_PRF_XIV_COMM",con,htColsAndValues);
    }

    /**
     * Only checks that the three key columns are present; every entry in htinput, including any
     * other column, is inserted as given.
     */
    public boolean insert(DBConnection con,Hashtable htinput)  throws SQLException
    {
        if ((con == null) || (htinput== null))
           throw new SQLException("ERROR invalid input");

        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");

        if (htinput.get(getColumnInfo("HOST_PORT_ID")) == null)
            throw new SQLException(" ERROR: key HOST_PORT_ID not found");

        return DBQueryAssistant.performInsert("T_PRF_XIV_COMM",con,htinput);
    }

    /**
     * Keys go only into the where clause and only the set non-key columns into htColsAndValues, so
     * this method never changes a row's key. Both shared maps are cleared first because an earlier
     * call on the same object may have filled them.
     */
    public int update(DBConnection con)  throws SQLException
    {

        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key TIME_ID not found");
        else
        htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));


        if (m_ElementId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ELEMENT_ID not found");
        else
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));


        if (m_HostPortId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key HOST_PORT_ID not found");
        else
        htWhereClause.put(getColumnInfo("HOST_PORT_ID"),String.valueOf(m_HostPortId));

        setNonKeyValues(htColsAndValues);


        if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_PRF_XIV_COMM",con,htColsAndValues,htWhereClause);
    }

    /**
     * The keys are copied from htinput into the where clause but also stay in htinput. Because
     * htinput is passed as the values to set, the keys are written back with their own values
     * alongside the other columns.
     */
    public int update(DBConnection con,Hashtable htinput)  throws SQLException
    {
        if ((con == null) || (htinput== null))
           throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htinput.get(getColumnInfo("HOST_PORT_ID")) == null)
            throw new SQLException(" ERROR: key HOST_PORT_ID not found");
        htWhereClause.put(getColumnInfo("HOST_PORT_ID"),htinput.get(getColumnInfo("HOST_PORT_ID")));

        if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_PRF_XIV_COMM",con,htinput,htWhereClause);
    }

    /**
     * Uses the same key checks as update, but builds only the where clause, so the target is the
     * row matching all three keys.
     */
    public int delete(DBConnection con)  throws SQLException
    {

		htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key TIME_ID not found");
        else
        htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));


        if (m_ElementId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ELEMENT_ID not found");
        else
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));


        if (m_HostPortId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key HOST_PORT_ID not found");
        else
        htWhereClause.put(getColumnInfo("HOST_PORT_ID"),String.valueOf(m_HostPortId));

		if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_PRF_XIV_COMM",con,htWhereClause);
    }

	/**
	 * Takes only the three key values from htinput and ignores any other entries, so extra columns
	 * neither widen nor narrow the delete.
	 */
	public int delete(DBConnection con, Hashtable htinput)throws SQLException
	{
		if ((con == null) || (htinput== null))
           throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));

		if (htinput.get(getColumnInfo("HOST_PORT_ID")) == null)
			throw new SQLException(" ERROR: key HOST_PORT_ID not found");
		htWhereClause.put(getColumnInfo("HOST_PORT_ID"),htinput.get(getColumnInfo("HOST_PORT_ID")));

        if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_PRF_XIV_COMM",con,htWhereClause);
	}


    /**
     * Loads this object's fields, keys included, from the first row matching its keys. Returns
     * false and leaves the fields untouched when no row matches.
     */
    public boolean retrieve(DBConnection con)  throws SQLException
    {

        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key TIME_ID not found");
        else
        htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));


        if (m_ElementId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ELEMENT_ID not found");
        else
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));


        if (m_HostPortId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key HOST_PORT_ID not found");
        else
        htWhereClause.put(getColumnInfo("HOST_PORT_ID"),String.valueOf(m_HostPortId));

        if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;

        try {

            DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_COMM", con, htWhereClause, null);
            if (DBrs.next())
            {
               setFields(con,DBrs);
               res = true;

            }
        }

        finally {
            // Closes the statement behind the result even if next() or setFields throws, so each
            // retrieve releases its statement.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static form of retrieve: it cannot use the instance maps, so it builds a local where clause
     * from the three key entries of htinput. It returns a new object, or null when no row matches.
     */
    public static XivComm retrieve(DBConnection con,Hashtable htinput)  throws SQLException
    {
        if ((con == null) || (htinput== null))
           throw new SQLException("ERROR invalid input");

        Hashtable htWhereClause = new Hashtable();

        XivComm el =null;
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htinput.get(getColumnInfo("HOST_PORT_ID")) == null)
            throw new SQLException(" ERROR: key HOST_PORT_ID not found");
        htWhereClause.put(getColumnInfo("HOST_PORT_ID"),htinput.get(getColumnInfo("HOST_PORT_ID")));

        if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

         try {

            DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_COMM", con, htWhereClause, null);
            if (DBrs.next())
            {
               el = new XivComm();
               el.setFields(con,DBrs);
            }
        }

        finally {
            if (DBrs != null) DBrs.getStatement().close();
        }
      return el;
     }

     /**
      * Unlike the instance update, no key columns are required: the caller's where clause is used
      * as given and may match any number of rows. The int from performUpdate is returned
      * unchanged.
      */
     public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause)  throws SQLException
     {
        if ((con == null) || (htinput== null) || (htWhereClause == null))
           throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_PRF_XIV_COMM", con, htinput, htWhereClause);

     }

     /**
      * Deletes the rows matching the caller's where clause, with no key check; the returned int
      * comes straight from performDelete.
      */
     public static int deletes(DBConnection con,Hashtable htWhereClause)  throws SQLException
     {
        if ((con == null) || (htWhereClause== null))
           throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_PRF_XIV_COMM", con, htWhereClause);

     }


     /**
      * Copies every column of the current row into the fields through the setters, keys included.
      * The caller must already have positioned DBrs on a row, as retrieve does with next().
      */
     protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {

        setTimeId(DBrs.getInt("TIME_ID"));

        setDevId(DBrs.getInt("DEV_ID"));

        setElementId(DBrs.getInt("ELEMENT_ID"));

        setHostPortId(DBrs.getInt("HOST_PORT_ID"));

        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));

        setReadIo(DBrs.getLong("READ_IO"));

        setWriteIo(DBrs.getLong("WRITE_IO"));

        setReadKb(DBrs.getLong("READ_KB"));

        setWriteKb(DBrs.getLong("WRITE_KB"));

        setReadTime(DBrs.getLong("READ_TIME"));

        setWriteTime(DBrs.getLong("WRITE_TIME"));

     }



}
