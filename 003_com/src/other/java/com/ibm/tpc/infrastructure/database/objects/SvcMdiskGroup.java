package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcMdiskGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * Holds values for a row of the T_PRF_SVC_MDISK_GROUP table.
 *
 */

public class SvcMdiskGroup extends TPrfSvcMdiskGroupTable
{

	
	

    /**
     * Get a cursor over the rows of the SvcMdiskGroup table
     * @param con Database connection
     * @param htWhereClause Input Hashtable
     * @param columns Columns to retrieve
     * @return SvcMdiskGroupCursor
     */	
    public static SvcMdiskGroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        SvcMdiskGroupCursor cur = new SvcMdiskGroupCursor(con, htWhereClause, columns);
        
        return cur;
    }

    
    public static class SvcMdiskGroupCursor extends DBCursor
    {
    	
    	
    	/**
    	 * This one instance is reused by getAttributes() for every row. It is not thread-safe to
    	 * share, and it does not survive the next fetch.
    	 */
    	private SvcMdiskGroup element = new SvcMdiskGroup();   
    	private DBConnection con = null;
        /**
         * Constructor for SvcMdiskGroupCursor
         * @param con Database Connection
         * @param htWhereClause Input Hashtable
         */        
        public SvcMdiskGroupCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_PRF_SVC_MDISK_GROUP", con, htWhereClause, columns);
            // The connection is kept because setFields takes it, and rows read through this cursor
            // need it.
            this.con = con;
        }

        
        /**
         * 
         * Create a new object from the current position of the cursor and return it.
         * 
         * @return Element currently pointed to
         *
         * @see com.ibm.tpc.infrastructure.database.DBCursor#getObject()
         */
        public SvcMdiskGroup getObject() throws SQLException
        { 
        	SvcMdiskGroup el = null;
            // There is no open result set, so the method returns null rather than an empty object.
            // Callers must check for null.
            if (DBrs != null)
            {
                // Each call builds a fresh object, so results stay valid after the cursor moves.
                // This costs one allocation per row.
                el = new SvcMdiskGroup();
                el.setFields(con, DBrs);
            }
            
            return el;
        }
        
        public SvcMdiskGroup getAttributes() throws SQLException
        {
        	if (DBrs != null)
        	{
				// The same element instance is refilled and returned on every call, so a caller
				// that keeps the result sees it change on the next call. Use getObject() to get a
				// separate row object.
				element.setFields(con, DBrs);
				return element;
        	}
            
            return null;
        }
    }

    
    /**
     * Default Constructor
     */
    public SvcMdiskGroup()
    {
        // clear() puts every field into its unset state. The insert, update and delete methods
        // test for Integer.MIN_VALUE, Short.MIN_VALUE or Long.MIN_VALUE to tell an unset field
        // from a real value.
        clear();
    }
    
    
    /**
     * Constructor for SvcMdiskGroup object
     * 
     * Sets all the column values of the object from the supplied arguments.
     */
    public SvcMdiskGroup(int TimeId, int ElementId, int IntervalLen, short NumMdisks, short NumVdisks, long MdskReadIo, long MdskWriteIo, long MdskReadKb, long MdskWriteKb, long MdskReadETime, long MdskWriteETime, long MdskReadQTime, long MdskWriteQTime, long VdskReadIo, long VdskWriteIo, long VdskReadKb, long VdskWriteKb, long VdskReadTime, long VdskWriteTime, long MdskPeakReadETime, long MdskPeakWriteETime, long MdskPeakReadQTime, long MdskPeakWriteQTime, int DevId, int MPrtUtil, int MHaUtil, int MSmpUtil, int MBusUtil, int MDaUtil, int MHddUtil, int VdskPeakReadTime, int VdskPeakWriteTime, long VdskGmWrites, long VdskGmWriteOlaps, long VdskGmWriteTime, long VdskReadCacheKb, long VdskWriteCacheKb, long VdskReadTrks, long VdskWriteTrks, long VdskWriteFastTrks, long VdskWriteThruTrks, long VdskWriteFlshTrks, long VdskWriteOflwTrks, long VdskPrestageTrks, long VdskDestageTrks, long VdskReadHitTrks, long VdskPrestageHitTrks, long VdskDirtyWriteHitTrks, long VdskHostTime, int MActivity)
    {

        // Calling clear() first means any state not covered by the assignments below starts out
        // unset.
        clear();
        m_TimeId = TimeId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_NumMdisks = NumMdisks;
        m_NumVdisks = NumVdisks;
        m_MdskReadIo = MdskReadIo;
        m_MdskWriteIo = MdskWriteIo;
        m_MdskReadKb = MdskReadKb;
        m_MdskWriteKb = MdskWriteKb;
        m_MdskReadETime = MdskReadETime;
        m_MdskWriteETime = MdskWriteETime;
        m_MdskReadQTime = MdskReadQTime;
        m_MdskWriteQTime = MdskWriteQTime;
        m_VdskReadIo = VdskReadIo;
        m_VdskWriteIo = VdskWriteIo;
        m_VdskReadKb = VdskReadKb;
        m_VdskWriteKb = VdskWriteKb;
        m_VdskReadTime = VdskReadTime;
        m_VdskWriteTime = VdskWriteTime;
        m_MdskPeakReadETime = MdskPeakReadETime;
        m_MdskPeakWriteETime = MdskPeakWriteETime;
        m_MdskPeakReadQTime = MdskPeakReadQTime;
        m_MdskPeakWriteQTime = MdskPeakWriteQTime;
        m_DevId = DevId;
        m_MPrtUtil = MPrtUtil;
        m_MHaUtil = MHaUtil;
        m_MSmpUtil = MSmpUtil;
        m_MBusUtil = MBusUtil;
        m_MDaUtil = MDaUtil;
        m_MHddUtil = MHddUtil;
        m_VdskPeakReadTime = VdskPeakReadTime;
        m_VdskPeakWriteTime = VdskPeakWriteTime;
        m_VdskGmWrites = VdskGmWrites;
        m_VdskGmWriteOlaps = VdskGmWriteOlaps;
        m_VdskGmWriteTime = VdskGmWriteTime;
        m_VdskReadCacheKb = VdskReadCacheKb;
        m_VdskWriteCacheKb = VdskWriteCacheKb;
        m_VdskReadTrks = VdskReadTrks;
        m_VdskWriteTrks = VdskWriteTrks;
        m_VdskWriteFastTrks = VdskWriteFastTrks;
        m_VdskWriteThruTrks = VdskWriteThruTrks;
        m_VdskWriteFlshTrks = VdskWriteFlshTrks;
        m_VdskWriteOflwTrks = VdskWriteOflwTrks;
        m_VdskPrestageTrks = VdskPrestageTrks;
        m_VdskDestageTrks = VdskDestageTrks;
        m_VdskReadHitTrks = VdskReadHitTrks;
        m_VdskPrestageHitTrks = VdskPrestageHitTrks;
        m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
        m_VdskHostTime = VdskHostTime;
        m_MActivity = MActivity;
    }

    
    /**
     * Populates the Hashtable - but only with non-primary key values
     * 
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // For Each non-key column in table, set value in hashtable
        
        if (m_IntervalLen != Integer.MIN_VALUE)
        {
            // Only fields that have been set are written. An update therefore leaves unset columns
            // unchanged in the row, and an insert leaves them to the database default. Values are
            // passed as strings, so the database layer must convert them to the column types.
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }

        // Short fields use Short.MIN_VALUE as their unset marker. A real count equal to that value
        // would be dropped from the insert or update.
        if (m_NumMdisks != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
        }

        if (m_NumVdisks != Short.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
        }

        // For long columns, Long.MIN_VALUE marks the field as unset, so that exact value can never
        // be stored through this object.
        if (m_MdskReadIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
        }

        if (m_MdskWriteIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
        }

        if (m_MdskReadKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
        }

        if (m_MdskWriteKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
        }

        if (m_MdskReadETime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
        }

        if (m_MdskWriteETime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
        }

        if (m_MdskReadQTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
        }

        if (m_MdskWriteQTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
        }

        if (m_VdskReadIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
        }

        if (m_VdskWriteIo != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
        }

        if (m_VdskReadKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
        }

        if (m_VdskWriteKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
        }

        if (m_VdskReadTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
        }

        if (m_VdskWriteTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
        }

        if (m_MdskPeakReadETime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
        }

        if (m_MdskPeakWriteETime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
        }

        if (m_MdskPeakReadQTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
        }

        if (m_MdskPeakWriteQTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
        }

        if (m_DevId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }

        if (m_MPrtUtil != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("M_PRT_UTIL"), String.valueOf(m_MPrtUtil));
        }

        if (m_MHaUtil != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("M_HA_UTIL"), String.valueOf(m_MHaUtil));
        }

        if (m_MSmpUtil != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("M_SMP_UTIL"), String.valueOf(m_MSmpUtil));
        }

        if (m_MBusUtil != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("M_BUS_UTIL"), String.valueOf(m_MBusUtil));
        }

        if (m_MDaUtil != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("M_DA_UTIL"), String.valueOf(m_MDaUtil));
        }

        if (m_MHddUtil != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("M_HDD_UTIL"), String.valueOf(m_MHddUtil));
        }

        if (m_VdskPeakReadTime != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
        }

        if (m_VdskPeakWriteTime != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
        }

        if (m_VdskGmWrites != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
        }

        if (m_VdskGmWriteOlaps != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
        }

        if (m_VdskGmWriteTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
        }

        if (m_VdskReadCacheKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
        }

        if (m_VdskWriteCacheKb != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
        }

        if (m_VdskReadTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
        }

        if (m_VdskWriteTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
        }

        if (m_VdskWriteFastTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
        }

        if (m_VdskWriteThruTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
        }

        if (m_VdskWriteFlshTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
        }

        if (m_VdskWriteOflwTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
        }

        if (m_VdskPrestageTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
        }

        if (m_VdskDestageTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
        }

        if (m_VdskReadHitTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
        }

        if (m_VdskPrestageHitTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
        }

        if (m_VdskDirtyWriteHitTrks != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
        }

        if (m_VdskHostTime != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
        }

        if (m_MActivity != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("M_ACTIVITY"), String.valueOf(m_MActivity));
        }


    }

    
    //***************** Instance methods ******************** //

    /**
     * Creates a new row in database, using the values supplied when object instantiated.
     * Returns true if successful else throws SQLException<p>
     * 
     * BEWARE: Expected key values not set will be caught, but other "Unique Constraint"
     * values not checked.
     * 
     * @param con Connection to database
     * @return Is operation successful
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The shared instance tables are cleared first so that values from an earlier call on the
        // same object do not leak into this statement.
        htColsAndValues.clear();

        // TIME_ID and ELEMENT_ID form the primary key. An insert without either one is rejected
        // before the database is touched.
        if (m_TimeId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        else
        {
            htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }

        if (m_ElementId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }

        // Non-key columns are added after the keys. Any that are unset are left out of the column
        // list.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_SVC_MDISK_GROUP", con, htColsAndValues);
    }


    /**
     * Inserts a new row in SvcMdiskGroup table.
     * 
     * Method ignores supplied values when object instantiated, and use
     * analogous values from input hashtable (where present).
     * 
     * BEWARE: Expected key values not supplied will be caught, but other "Unique Constraint"
     * values not checked.
     * 
     * @param con Connection to database
     * @param htinput Contains keys and values to be inserted
     * @return Is operation successful
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null)||(htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        } // end if

        // Only the keys are checked here. Every other entry in htinput goes to performInsert
        // unchanged, so its keys must be the column-info objects that getColumnInfo returns.
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
        {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }

        return DBQueryAssistant.performInsert("T_PRF_SVC_MDISK_GROUP", con, htinput);
    }


    /**
     * Updates a row in database, using the values supplied when object instantiated.
     * 
     * Returns number of rows affected by the update, else throws SQLException.
     * Both primary key values must be set.

     * Method uses the primary key values set when object instantiated.


     * @param con Connection to database
     * @return int Number of rows affected by the update
     */

    @Override
    public int update(DBConnection con) throws SQLException
    {

        // Both tables are cleared because they are instance fields that the insert, update, delete
        // and retrieve methods all reuse.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        else
        {
            // The key columns go only into the where clause and never into the SET values, so this
            // update cannot change a row's key.
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }

        if (m_ElementId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }

        setNonKeyValues(htColsAndValues);

        // Both keys have already been put in or have thrown by this point, so this check can never
        // fail here.
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK_GROUP", con, htColsAndValues, htWhereClause);
    }


    /**
     * Updates one (maybe more) rows in database <p>
     * Returns number of rows updated, else throws SQLException
     * 
     * based on input table: <b> PRIMARY KEY </b>
     * 
     * @param con Connection to database
     * @param htinput Contains keys and values to update
     * @return int Number of rows affected by the update
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null)||(htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        } // end if

        // htinput is used both as the SET values and as the source of the where clause. Its key
        // entries are therefore also written back as SET values, which is harmless because they
        // equal the where values.
        htWhereClause.clear();


        if (htinput.get(getColumnInfo("TIME_ID")) == null)
        {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        }

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        }

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // All of htinput, keys included, is passed as the values to set.
        return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK_GROUP", con, htinput, htWhereClause);
    }


    /**
     * Deletes a row in database based on the PK of this object.
     * Returns number of rows deleted, else throws SQLException
     * 
     * Both primary key values must be set when object instantiated.
     * 
     * @param con Connection to database
     * @return int Number of rows affected by the update
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // The where clause uses only the two key columns, so at most the one matching row is
        // deleted.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }

        if (m_ElementId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK_GROUP", con, htWhereClause);
    }


    /**
     * Delete rows based on the input values specified in the supplied hashtable.
     * <p>
     * Returns number of rows deleted
     * <p>
     * Both primary key values must be present in the supplied hashtable.
     * 
     * @param con Connection to database
     * @param htinput Hashtable containing PK (and values)
     * @return int Number of rows affected by the update
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null)||(htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        } // end if

        // Any non-key entries in htinput are ignored. Only the two key values filter the delete.
        htWhereClause.clear();


        if (htinput.get(getColumnInfo("TIME_ID")) == null)
        {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        }

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        }

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK_GROUP", con, htWhereClause);
    }


    /**
     * Retrieve row in database based on the PK of this instantiated object
     * 
     * Both primary key values must be set when object instantiated.
     * 
     * @param con Connection to database
     * @return boolean is operation successful ?
     * @exception SQLException if error during select operation
     */

    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }

        if (m_ElementId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_MDISK_GROUP", con, htWhereClause, null);

            // Only the first matching row is read. Because the where clause holds both key
            // columns, at most one row is expected.
            if (DBrs.next())
            {
                // On success this overwrites every field of this object, key fields included, with
                // the row's values.
                setFields(con, DBrs); // extract values from the resultset and set them in object
                res = true;
            } // end if
        } // end try
        finally
        {
            if (DBrs != null) 
			{
				// The statement is closed in finally so that a failure in next() or setFields does
				// not leak it. If performRetrieve itself throws, DBrs stays null and nothing is
				// closed.
				DBrs.getStatement().close();
			} // end if
        } // end finally

        // False means no row matched. In that case the object's fields keep the values they had
        // before the call.
        return res;
    }


    /**
     * Retrieve row from database based on the supplied hashtable containing
     * PK (and values)<p> 
     * Method returns a single row <b> PRIMARY KEY </b>
     * 
     * @param con Connection to database
     * @return SvcMdiskGroup the row found, or null if none
     * @exception SQLException if error during select operation
     */
    public static SvcMdiskGroup retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if ((con == null)||(htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        } // end if

        // A local table is used because this method is static and cannot touch the instance's
        // htWhereClause.
        Hashtable htWhereClause = new Hashtable();

        SvcMdiskGroup el = null;


        if (htinput.get(getColumnInfo("TIME_ID")) == null)
        {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        }

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        else
        {
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        }

        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_MDISK_GROUP", con, htWhereClause, null);

            // A missing row leaves el null, so callers get null rather than an exception.
            if (DBrs.next())
            {
                el = new SvcMdiskGroup();
                el.setFields(con, DBrs); // extract values from the resultset and set them in object
            } // end if
        } // end try
        finally
        {
            if (DBrs != null) 
			{
				DBrs.getStatement().close();
			}// end if
        } // end finally

        return el;
    }


    /**
     * Update database using supplied hashtables
     * <p>
     * Returns number of rows updated
     *
     * @param con Connection to database
     * @param htinput Contains keys and values to be updated
     * @param htWhereClause Constraints that limit update
     * @return int Number of rows affected by the update
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // No key check is made, so the where clause decides how many rows change. An empty where
        // clause may update every row, depending on performUpdate.
        if ((con == null)||(htinput == null)||(htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        } // end if

        return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK_GROUP", con, htinput, htWhereClause);
    }


    /**
     * Delete rows in database using the supplied hashtable
     * <p>
     * Returns number of rows deleted.
     *
     * @param con Connection to database
     * @param htWhereClause Constraints that limit deleted rows
     * @return int Number of rows affected by the update
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // No key check is made. Whether an empty where clause deletes every row in the table
        // depends on performDelete.
        if ((con == null)||(htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        } // end if

        return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK_GROUP", con, htWhereClause);
    }


    /**
     * Populate object attributes using the supplied database row.
     * All fields set, whether or not matching database field is null. 
     * 
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
		// The result set must include every column read below. A cursor built with a narrower
		// column list may fail here.
		setTimeId(DBrs.getInt("TIME_ID"));

        setElementId(DBrs.getInt("ELEMENT_ID"));


        // Retrieve all values from the resultset and
        // put into the fields of the current object       
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        // A SQL NULL is read through getShort, getInt or getLong, and under JDBC rules those
        // return 0. A null column therefore becomes 0 rather than the MIN_VALUE unset marker, and
        // a later update writes 0 back.
        setNumMdisks(DBrs.getShort("NUM_MDISKS"));
        setNumVdisks(DBrs.getShort("NUM_VDISKS"));
        setMdskReadIo(DBrs.getLong("MDSK_READ_IO"));
        setMdskWriteIo(DBrs.getLong("MDSK_WRITE_IO"));
        setMdskReadKb(DBrs.getLong("MDSK_READ_KB"));
        setMdskWriteKb(DBrs.getLong("MDSK_WRITE_KB"));
        setMdskReadETime(DBrs.getLong("MDSK_READ_E_TIME"));
        setMdskWriteETime(DBrs.getLong("MDSK_WRITE_E_TIME"));
        setMdskReadQTime(DBrs.getLong("MDSK_READ_Q_TIME"));
        setMdskWriteQTime(DBrs.getLong("MDSK_WRITE_Q_TIME"));
        setVdskReadIo(DBrs.getLong("VDSK_READ_IO"));
        setVdskWriteIo(DBrs.getLong("VDSK_WRITE_IO"));
        setVdskReadKb(DBrs.getLong("VDSK_READ_KB"));
        setVdskWriteKb(DBrs.getLong("VDSK_WRITE_KB"));
        setVdskReadTime(DBrs.getLong("VDSK_READ_TIME"));
        setVdskWriteTime(DBrs.getLong("VDSK_WRITE_TIME"));
        setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
        setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
        setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
        setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
        // DEV_ID is read as an int even though it sits among the long columns. The setter types
        // must match the column types in TPrfSvcMdiskGroupTable.
        setDevId(DBrs.getInt("DEV_ID"));
        setMPrtUtil(DBrs.getInt("M_PRT_UTIL"));
        setMHaUtil(DBrs.getInt("M_HA_UTIL"));
        setMSmpUtil(DBrs.getInt("M_SMP_UTIL"));
        setMBusUtil(DBrs.getInt("M_BUS_UTIL"));
        setMDaUtil(DBrs.getInt("M_DA_UTIL"));
        setMHddUtil(DBrs.getInt("M_HDD_UTIL"));
        setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
        setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
        setVdskGmWrites(DBrs.getLong("VDSK_GM_WRITES"));
        setVdskGmWriteOlaps(DBrs.getLong("VDSK_GM_WRITE_OLAPS"));
        setVdskGmWriteTime(DBrs.getLong("VDSK_GM_WRITE_TIME"));
        setVdskReadCacheKb(DBrs.getLong("VDSK_READ_CACHE_KB"));
        setVdskWriteCacheKb(DBrs.getLong("VDSK_WRITE_CACHE_KB"));
        setVdskReadTrks(DBrs.getLong("VDSK_READ_TRKS"));
        setVdskWriteTrks(DBrs.getLong("VDSK_WRITE_TRKS"));
        setVdskWriteFastTrks(DBrs.getLong("VDSK_WRITE_FAST_TRKS"));
        setVdskWriteThruTrks(DBrs.getLong("VDSK_WRITE_THRU_TRKS"));
        setVdskWriteFlshTrks(DBrs.getLong("VDSK_WRITE_FLSH_TRKS"));
        setVdskWriteOflwTrks(DBrs.getLong("VDSK_WRITE_OFLW_TRKS"));
        setVdskPrestageTrks(DBrs.getLong("VDSK_PRESTAGE_TRKS"));
        setVdskDestageTrks(DBrs.getLong("VDSK_DESTAGE_TRKS"));
        setVdskReadHitTrks(DBrs.getLong("VDSK_READ_HIT_TRKS"));
        setVdskPrestageHitTrks(DBrs.getLong("VDSK_PRESTAGE_HIT_TRKS"));
        setVdskDirtyWriteHitTrks(DBrs.getLong("VDSK_DIRTY_WRITE_HIT_TRKS"));
        setVdskHostTime(DBrs.getLong("VDSK_HOST_TIME"));
        setMActivity(DBrs.getInt("M_ACTIVITY"));


    } // end setFields







}
