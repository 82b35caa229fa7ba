/*
 * Maps rows of the T_RES_TSM_DBVOLUMES table to objects and back. Each instance carries one row in
 * inherited fields, where Integer.MIN_VALUE, Short.MIN_VALUE or a DBConstants invalid value marks
 * a column as unset. The instance methods insert, update, delete and retrieve build
 * column-to-value tables from those fields and pass them to DBQueryAssistant. Their Hashtable
 * overloads work from caller-built tables instead. Together, TSM_SERVER_ID and COPY1_NAME_ID act
 * as the row key: all of these keyed methods reject input that lacks either one. Rows read back go
 * through setFields, which the nested cursor also uses to turn each result row into an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmDbvolumesTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TsmDbvolumes extends TResTsmDbvolumesTable
{
    /**
     * Walks a query result over T_RES_TSM_DBVOLUMES. The inherited DBrs field holds the current
     * row, and con is kept so rows can be converted through setFields.
     */
    public static class TsmDbvolumesCursor extends DBCursor
    {
		/**
		 * This single instance is refilled by every getAttributes call, so a reference kept from
		 * an earlier call changes when the cursor is read again.
		 */
		private TsmDbvolumes element = new TsmDbvolumes();
		private DBConnection con;
		
		public TsmDbvolumesCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			// The table name is fixed here. The where table and the column list are passed on
			// unchanged to select rows and columns.
			super("T_RES_TSM_DBVOLUMES", con, htWhereClause, columns);
			this.con = con;		
		}

        /**
         * Builds a new object on each call, so results can be kept across rows. Returns null when
         * DBrs is null.
         */
        public TsmDbvolumes getObject() throws SQLException
        {
            TsmDbvolumes el = null;
            if (DBrs != null)
            {
                el = new TsmDbvolumes();
                el.setFields(con,DBrs);
            }
            return(el);
        }
        /**
         * Avoids allocation by refilling the shared element instead of creating a new object. Copy
         * out any values you need before the next call, because that call overwrites them.
         */
        public TsmDbvolumes getAttributes() throws SQLException
        {
        	if(DBrs != null)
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

    /**
     * Factory that opens a cursor with the given filter and column list. Any SQLException from the
     * query surfaces here.
     */
    public static TsmDbvolumesCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException
    {
        return(new TsmDbvolumesCursor(con,htWhereClause,columns));
    }

    /**
     * Resets the fields through the inherited clear() before any setter is used.
     */
    public TsmDbvolumes()
    {
        clear();
    }

    /**
     * Calls clear() and then assigns all ten columns. Passing Integer.MIN_VALUE, Short.MIN_VALUE
     * or the DBConstants invalid values therefore leaves that column treated as unset by the write
     * methods.
     */
    public TsmDbvolumes( int TsmDbvolumesId, int TsmServerId, int Copy1NameId, String Copy1Status, int Copy2NameId, String Copy2Status, int Copy3NameId, String Copy3Status, short Detectable, Timestamp UpdateTimestamp)
    {
        clear();
        m_TsmDbvolumesId = TsmDbvolumesId;
        m_TsmServerId = TsmServerId;
        m_Copy1NameId = Copy1NameId;
        m_Copy1Status = Copy1Status;
        m_Copy2NameId = Copy2NameId;
        m_Copy2Status = Copy2Status;
        m_Copy3NameId = Copy3NameId;
        m_Copy3Status = Copy3Status;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Adds each set column other than TSM_SERVER_ID and COPY1_NAME_ID to the given table, keyed by
     * getColumnInfo. Numbers are stored as strings and the timestamp as a Timestamp object. Unset
     * columns are skipped, so they are not written by insert or update. Example: with
     * m_Copy2NameId at Integer.MIN_VALUE and m_Detectable at 1, COPY2_NAME_ID is left out and
     * DETECTABLE maps to "1".
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        //build key/value combinations from all the non-primary key fields which are not set to NULL values
        if (m_TsmDbvolumesId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TSM_DBVOLUMES_ID"), String.valueOf(m_TsmDbvolumesId));
        // String and timestamp sentinels are compared by reference. Only the DBConstants objects
        // themselves count as unset, so an equal but distinct string or timestamp is still
        // written.
        if (m_Copy1Status != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("COPY1_STATUS"), m_Copy1Status);
        if (m_Copy2NameId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COPY2_NAME_ID"), String.valueOf(m_Copy2NameId));
        if (m_Copy2Status != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("COPY2_STATUS"), m_Copy2Status);
        if (m_Copy3NameId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COPY3_NAME_ID"), String.valueOf(m_Copy3NameId));
        if (m_Copy3Status != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("COPY3_STATUS"), m_Copy3Status);
        if (m_Detectable != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }

    /**
     * Builds the insert from the two key fields plus every set non-key field. The shared inherited
     * table is cleared first so values from an earlier call are not reused. If either key is
     * unset, it throws before touching the database. It returns the result of performInsert.
     */
    public boolean insert(DBConnection con) throws SQLException
    {
        //build key/value combinations from all primary key elements from the table
        htColsAndValues.clear();
        if (m_TsmServerId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_SERVER_ID not found");
        htColsAndValues.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
        if (m_Copy1NameId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key COPY1_NAME_ID not found");
        htColsAndValues.put(getColumnInfo("COPY1_NAME_ID"), String.valueOf(m_Copy1NameId));

        setNonKeyValues(htColsAndValues);

        return(DBQueryAssistant.performInsert("T_RES_TSM_DBVOLUMES", con, htColsAndValues));
    }

    /**
     * Inserts the caller's table as given, keys included. It only checks that both key columns are
     * present, so entries must be keyed by getColumnInfo names. A null connection or null table
     * throws.
     */
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
    {
        if ((con != null) &&
        (htinput != null))
        {
            if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
                throw new SQLException(" ERROR: key TSM_SERVER_ID not found");

            if (htinput.get(getColumnInfo("COPY1_NAME_ID")) == null)
                throw new SQLException(" ERROR: key COPY1_NAME_ID not found");

            return(DBQueryAssistant.performInsert("T_RES_TSM_DBVOLUMES", con, htinput));
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Updates the row matched by the two key fields, writing only the set non-key fields. The key
     * columns go into the where clause and not into the values, so this cannot change a row's key.
     * Both inherited tables are cleared first so nothing from a previous call is reused.
     */
    public int update(DBConnection con) throws SQLException
    {
        //build key/value combinations from all non-primary key elements of the table
        htColsAndValues.clear();

        //build the where clause search criteria from all the elements of the primary key in the table
        htWhereClause.clear();
        if (m_TsmServerId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_SERVER_ID not found");
        htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
        if (m_Copy1NameId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key COPY1_NAME_ID not found");
        htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), String.valueOf(m_Copy1NameId));

        setNonKeyValues(htColsAndValues);

        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else return(DBQueryAssistant.performUpdate("T_RES_TSM_DBVOLUMES", con, htColsAndValues, htWhereClause));
    }


    /**
     * Uses htinput both as the values to write and as the source of the where-clause key values.
     * The key columns are therefore written back with the same values, and every other entry in
     * htinput is written too.
     */
    public int update(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if ((con != null) &&
        (htinput != null))
        {
            // This reuses the inherited where table, so each call replaces whatever a previous
            // keyed call left in it.
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
                throw new SQLException(" ERROR: key TSM_SERVER_ID not found");

            htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
            if (htinput.get(getColumnInfo("COPY1_NAME_ID")) == null)
                throw new SQLException(" ERROR: key COPY1_NAME_ID not found");

            htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), htinput.get(getColumnInfo("COPY1_NAME_ID")));

            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            else return(DBQueryAssistant.performUpdate("T_RES_TSM_DBVOLUMES", con, htinput, htWhereClause));
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Deletes the row matched by the two key fields; non-key fields play no part. Returns the
     * count from performDelete.
     */
    public int delete(DBConnection con) throws SQLException
    {
        //build the where clause search criteria from all the elements of the primary key in the table
        htWhereClause.clear();
        if (m_TsmServerId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_SERVER_ID not found");
        htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
        if (m_Copy1NameId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key COPY1_NAME_ID not found");
        htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), String.valueOf(m_Copy1NameId));

        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else return(DBQueryAssistant.performDelete("T_RES_TSM_DBVOLUMES", con, htWhereClause));
    }


    /**
     * Only the two key entries of htinput are used to build the where clause. All other entries
     * are ignored.
     */
    public int delete(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if ((con != null) &&
        (htinput != null))
        {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
                throw new SQLException(" ERROR: key TSM_SERVER_ID not found");

            htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
            if (htinput.get(getColumnInfo("COPY1_NAME_ID")) == null)
                throw new SQLException(" ERROR: key COPY1_NAME_ID not found");

            htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), htinput.get(getColumnInfo("COPY1_NAME_ID")));

            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            else return(DBQueryAssistant.performDelete("T_RES_TSM_DBVOLUMES", con, htWhereClause));
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Loads into this object the row whose keys match this object's key fields. Returns false and
     * leaves the fields untouched when no row matches. Only the first returned row is read.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        //build the where clause search criteria from all the elements of the primary key in the table
        htWhereClause.clear();
        if (m_TsmServerId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TSM_SERVER_ID not found");
        htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), String.valueOf(m_TsmServerId));
        if (m_Copy1NameId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key COPY1_NAME_ID not found");
        htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), String.valueOf(m_Copy1NameId));

        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
        {
            DBResultSet DBrs = null;
            boolean res = false;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_DBVOLUMES", con, htWhereClause, null);
                if (DBrs.next())
                {
                    setFields(con, DBrs);
                    res = true;
                }
            }
            finally
            {
                // Closes the statement behind the result set whether the read succeeded or threw.
                // If performRetrieve itself threw, DBrs is still null and nothing is closed.
                if (DBrs != null)
                {
                    DBrs.getStatement().close();
                }
            }
            return (res);
        }

    }

    /**
     * Static lookup that builds its own local where table, so no instance state is touched.
     * Returns a new object for the first matching row, or null when none matches.
     */
    public static TsmDbvolumes retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con != null) &&
        (htinput != null))
        {
            Hashtable htWhereClause = new Hashtable();
            TsmDbvolumes el = null;
            //build the where clause search criteria from all the elements of the primary key in the table
            if (htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
                throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
            htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));

            if (htinput.get(getColumnInfo("COPY1_NAME_ID")) == null)
                throw new SQLException(" ERROR: key COPY1_NAME_ID not found");
            htWhereClause.put(getColumnInfo("COPY1_NAME_ID"), htinput.get(getColumnInfo("COPY1_NAME_ID")));

            if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            else
            {
                DBResultSet DBrs = null;
                try
                {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_DBVOLUMES", con, htWhereClause, null);
                    if (DBrs.next())
                    {
                        el = new TsmDbvolumes();
                        el.setFields(con,DBrs);
                    }
                }
                finally
                {
                    if (DBrs != null)
                    {
                        DBrs.getStatement().close();
                    }
                }
                return(el);
            }
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Passes both caller tables straight to performUpdate with no key checks, so the where table
     * may match any number of rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException
    {
        if ((con != null) &&
        (htinput != null) &&
        (htWhereClause != null))
        {
            return(DBQueryAssistant.performUpdate("T_RES_TSM_DBVOLUMES", con, htinput, htWhereClause));
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes whatever rows the caller's where table matches. No key columns are required, unlike
     * delete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if ((con != null) &&
        (htWhereClause != null))
        {
            return(DBQueryAssistant.performDelete("T_RES_TSM_DBVOLUMES", con, htWhereClause));
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Copies each of the ten columns of the current row into this object through the setters,
     * reading columns by name. It does not advance DBrs, so callers call next() first, as retrieve
     * does.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setTsmDbvolumesId( DBrs.getInt( "TSM_DBVOLUMES_ID" ));
        setTsmServerId( DBrs.getInt( "TSM_SERVER_ID" ));
        setCopy1NameId( DBrs.getInt( "COPY1_NAME_ID" ));
        setCopy1Status( DBrs.getString( "COPY1_STATUS" ));
        setCopy2NameId( DBrs.getInt( "COPY2_NAME_ID" ));
        setCopy2Status( DBrs.getString( "COPY2_STATUS" ));
        setCopy3NameId( DBrs.getInt( "COPY3_NAME_ID" ));
        setCopy3Status( DBrs.getString( "COPY3_STATUS" ));
        // DETECTABLE is read as a short, which matches the Short.MIN_VALUE sentinel used for it
        // when writing.
        setDetectable( DBrs.getShort( "DETECTABLE" ));
        setUpdateTimestamp( DBrs.getTimestamp( "UPDATE_TIMESTAMP" ));
    }
}
