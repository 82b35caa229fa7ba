package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmBspBlockManifestTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data access object for the T_PMM_BSP_BLOCK_MANIFEST table. A record is
 * identified by its SUBSYSTEM_ID, COMP_TYPE and CIM_NAMESPACE_ID keys.
 */

public class BspBlockManifest extends TPmmBspBlockManifestTable
{
    public static class BspBlockManifestCursor extends DBCursor
    {
        /**
         * One element is reused for every row read through getAttributes, so a caller holding an
         * earlier result sees it overwritten when it reads the next row. Use getObject when each
         * row must be kept.
         */
        private BspBlockManifest element = new BspBlockManifest();
        private DBConnection con;

        /**
         * Allows to navigate a table row by row
         *
         * @param con   connection to WHM
         * @param htWhereClause map specifing the WHERE clause: should match
         *             column name with the value to be associated with
         *             a predicate element which is always '='
         * @param columns columns to retrieve; null value indicates all columns
         */
        public BspBlockManifestCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
            throws SQLException 
        {
            super( "T_PMM_BSP_BLOCK_MANIFEST", con, htWhereClause, columns );
            this.con = con;
        }

        /**
         * Gets a initialized BspBlockManifest object with all its attributes
         * are initialized to the table values currently indicated by the cursor.
         *
         * @return a new BspBlockManifest object where attributes values
         *         reflect the table values currently indicated by the cursor
         */
        public BspBlockManifest getObject() throws SQLException
        {
            // Unlike getAttributes, this builds a new object for each call, so the result stays
            // valid after the cursor moves.
            BspBlockManifest el = null;

            // DBrs is null when the cursor has no current row; in that case null is returned
            // rather than an empty object.
            if( DBrs!= null )
            {
                el = new BspBlockManifest();
                el.setFields( con, DBrs );
            }

            return el;
        }

        /**
         * Gets the attributes currently indicated by this cursor.
         * The attributes must be retrieved again when the row has been changed.
         *
         * @return the shared element filled with the current row, or null
         *         if there is no current row.
         */
        public BspBlockManifest getAttributes() throws SQLException
        {
            // Fills the shared element with the current row and returns that same instance. Null
            // means there is no current row.
            if( DBrs != null )
            {
                element.setFields( con, DBrs );
                return element;
            }
            else
                return null;
        }
    }

    /**
     * Allows to navigate a table row by row
     *
     * @param con   connection to WHM
     * @param htWhereClause map specifing the WHERE clause: should match
     *             column name with the value to be associated with
     *             a predicate element which is always '='
     * @param columns columns to retrieve; null value indicates all columns
     */
    static public BspBlockManifestCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
            throws SQLException
    {
        return new BspBlockManifestCursor( con, htWhereClause, columns );
    }

    /**
     * Default constructor
     */
    public BspBlockManifest()
    {
        // clear sets each attribute to the minimum value of its type, which the methods below read
        // as "not set". A new object therefore has no keys, and update, delete, retrieve or insert
        // on it throws until the keys are given.
        clear();
    }

    /**
     * Constructor which allows to set all of the attributes values.
     * Attributes with absent values must
     * be set to the minimum value of their type.
     *
     */
    public BspBlockManifest( int SubsystemId, int CompType, int CimNamespaceId,
            short StatTime, short TotalIops, short KbytesTransferred,
            short IoTimeCounter, short ReadIops, short ReadHitIops,
            short ReadIoTimeCounter, short ReadHitIoTimeCounter,
            short KbytesRead, short WriteIops, short WriteHitIops,
            short WriteIoTimeCounter, short WriteHitIoTimeCounter,
            short KbytesWritten, short IdleTimeCounter, short MaintIops,
            short MaintTimeCounter)
    {
        // clear runs first so that any field not passed here still starts at its "absent" marker.
        // Callers leave a value out by passing Short.MIN_VALUE or Integer.MIN_VALUE.
        clear();
        m_SubsystemId = SubsystemId;
        m_CompType = CompType;
        m_CimNamespaceId = CimNamespaceId;
        m_StatTime = StatTime;
        m_TotalIops = TotalIops;
        m_KbytesTransferred = KbytesTransferred;
        m_IoTimeCounter = IoTimeCounter;
        m_ReadIops = ReadIops;
        m_ReadHitIops = ReadHitIops;
        m_ReadIoTimeCounter = ReadIoTimeCounter;
        m_ReadHitIoTimeCounter = ReadHitIoTimeCounter;
        m_KbytesRead = KbytesRead;
        m_WriteIops = WriteIops;
        m_WriteHitIops = WriteHitIops;
        m_WriteIoTimeCounter = WriteIoTimeCounter;
        m_WriteHitIoTimeCounter = WriteHitIoTimeCounter;
        m_KbytesWritten = KbytesWritten;
        m_IdleTimeCounter = IdleTimeCounter;
        m_MaintIops = MaintIops;
        m_MaintTimeCounter = MaintTimeCounter;
    }

    /**
     * Adds to the map only the columns whose value is not Short.MIN_VALUE, the marker for an
     * absent value. A skipped column is left out of the INSERT or UPDATE entirely, so the database
     * keeps its default or existing value; a real stored value equal to Short.MIN_VALUE can
     * therefore never be written through this path.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if( m_StatTime != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "STAT_TIME" ),
                                 String.valueOf( m_StatTime ) );
        }

        if( m_TotalIops != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "TOTAL_IOPS" ),
                                 String.valueOf( m_TotalIops ) );
        }

        if( m_KbytesTransferred != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "KBYTES_TRANSFERRED" ),
                                 String.valueOf( m_KbytesTransferred ) );
        }

        if( m_IoTimeCounter != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "IO_TIME_COUNTER" ),
                                 String.valueOf( m_IoTimeCounter ) );
        }

        if( m_ReadIops != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "READ_IOPS" ),
                                 String.valueOf( m_ReadIops ) );
        }

        if( m_ReadHitIops != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "READ_HIT_IOPS" ),
                                 String.valueOf( m_ReadHitIops ) );
        }

        if( m_ReadIoTimeCounter != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "READ_IO_TIME_COUNTER" ),
                                 String.valueOf( m_ReadIoTimeCounter ) );
        }

        if( m_ReadHitIoTimeCounter != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "READ_HIT_IO_TIME_COUNTER" ),
                                 String.valueOf( m_ReadHitIoTimeCounter ) );
        }

        if( m_KbytesRead != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "KBYTES_READ" ),
                                 String.valueOf( m_KbytesRead ) );
        }

        if( m_WriteIops != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "WRITE_IOPS" ),
                                 String.valueOf( m_WriteIops ) );
        }

        if( m_WriteHitIops != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "WRITE_HIT_IOPS" ),
                                 String.valueOf( m_WriteHitIops ) );
        }

        if( m_WriteIoTimeCounter != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "WRITE_IO_TIME_COUNTER" ),
                                 String.valueOf( m_WriteIoTimeCounter ) );
        }

        if( m_WriteHitIoTimeCounter != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "WRITE_HIT_IO_TIME_COUNTER" ),
                                 String.valueOf( m_WriteHitIoTimeCounter ) );
        }

        if( m_KbytesWritten != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "KBYTES_WRITTEN" ),
                                 String.valueOf( m_KbytesWritten ) );
        }

        if( m_IdleTimeCounter != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "IDLE_TIME_COUNTER" ),
                                 String.valueOf( m_IdleTimeCounter ) );
        }

        if( m_MaintIops != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "MAINT_IOPS" ),
                                 String.valueOf( m_MaintIops ) );
        }

        if( m_MaintTimeCounter != Short.MIN_VALUE )
        {
            htColsAndValues.put( getColumnInfo( "MAINT_TIME_COUNTER" ),
                                 String.valueOf( m_MaintTimeCounter ) );
        }
    }

    /**
     * Inserts this BspBlockManifest object in the database
     *
     * @param con connection to WHM
     * @return true if the record has been inserted successfully
     *         false if the record has not been inserted
     */
    public boolean insert( DBConnection con ) throws SQLException
    {
        // The shared column map is cleared so that values from an earlier insert or update on this
        // object are not carried into this statement.
        htColsAndValues.clear();

        // Integer.MIN_VALUE marks a key that was never set. All three keys are required, and the
        // first one missing throws before anything is sent to the database.
        if( m_CompType == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key COMP_TYPE not found" );
        }
        else
        {
            htColsAndValues.put( getColumnInfo( "COMP_TYPE" ),
                                 String.valueOf( m_CompType ) );
        }

        if( m_SubsystemId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key SUBSYSTEM_ID not found" );
        }
        else
        {
            htColsAndValues.put( getColumnInfo( "SUBSYSTEM_ID" ),
                                 String.valueOf( m_SubsystemId ) );
        }

        if( m_CimNamespaceId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key CIM_NAMESPACE_ID not found" );
        }
        else
        {
            htColsAndValues.put( getColumnInfo( "CIM_NAMESPACE_ID" ),
                                 String.valueOf( m_CimNamespaceId ) );
        }

        // Non-key columns are optional; only those set are added after the keys.
        setNonKeyValues( htColsAndValues );

        return DBQueryAssistant.performInsert( "T_PMM_BSP_BLOCK_MANIFEST",
                                               con, htColsAndValues );
    }

    /**
     * Inserts a BspBlockManifest record in the database
     *
     * @param con connection to WHM
     * @param htinput contains pairs (column_name, value)
     * @return true if a record has been inserted successfully
     *         false if the record has not been inserted
     */
    public boolean insert( DBConnection con, Hashtable htinput )
            throws SQLException
    {
        // A null connection or null map is rejected with an SQLException rather than failing later
        // with a NullPointerException.
        if( con != null && htinput != null )
        {
            // Only checks that the three key columns are present. Other entries in the map go into
            // the INSERT unchanged, so the caller is responsible for their column names and
            // values.
            if( htinput.get( getColumnInfo( "COMP_TYPE" ) ) == null )
            {
                throw new SQLException( " ERROR: key COMP_TYPE not found" );
            }

            if( htinput.get( getColumnInfo( "SUBSYSTEM_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key SUBSYSTEM_ID not found" );
            }

            if( htinput.get( getColumnInfo( "CIM_NAMESPACE_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key CIM_NAMESPACE_ID not found" );
            }

            return DBQueryAssistant.performInsert( "T_PMM_BSP_BLOCK_MANIFEST",
                                                   con, htinput );
        }
        else
        {
            throw new SQLException( "ERROR invalid input" );
        }
    }

    /**
     * Updates this BspBlockManifest record in the database with the values
     * of its attributes.
     * The primary key must exist in the object. If a key is not
     * set, the update is not executed to prevent updating
     * all records.
     *
     * @param con connection to WHM
     * @return updates the record and returns the number of rows that were
     *         affected by the update
     */
    public int update( DBConnection con ) throws SQLException
    {
        // Both shared maps are reset: htColsAndValues holds the SET values and htWhereClause holds
        // the key predicates.
        htColsAndValues.clear();
        htWhereClause.clear();

        // Each key goes into the WHERE clause, never into SET, so this method cannot change a
        // record's key.
        if( m_CompType == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key COMP_TYPE not found" );
        }
        else
        {
            htWhereClause.put( getColumnInfo( "COMP_TYPE" ),
                               String.valueOf( m_CompType ) );
        }

        if( m_SubsystemId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key SUBSYSTEM_ID not found" );
        }
        else
        {
            htWhereClause.put( getColumnInfo( "SUBSYSTEM_ID" ),
                               String.valueOf( m_SubsystemId ) );
        }

        if( m_CimNamespaceId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key CIM_NAMESPACE_ID not found" );
        }
        else
        {
            htWhereClause.put( getColumnInfo( "CIM_NAMESPACE_ID" ),
                               String.valueOf( m_CimNamespaceId ) );
        }

        // The SET part comes only from non-key fields that are set. If every non-key field is
        // Short.MIN_VALUE the map is empty, and the result depends on how performUpdate handles an
        // empty column list.
        setNonKeyValues(htColsAndValues);

        // The three checks above either fill all three keys or throw, so this branch cannot be
        // reached; it is kept as a last guard against an UPDATE with no WHERE clause, which would
        // touch every row.
        if( htWhereClause.size() == 0 )
        {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }

        return DBQueryAssistant.performUpdate( "T_PMM_BSP_BLOCK_MANIFEST",
                                               con, htColsAndValues,
                                               htWhereClause );
    }

    /**
     * Updates a BspBlockManifest object in the database
     *
     * @param con connection to WHM
     * @param htinput contains pairs (column_name, value) that reflect
     *             changes to the record
     * @return the number of updated records.
     */
    public int update( DBConnection con, Hashtable htinput )
            throws SQLException
    {
        if( con != null && htinput != null )
        {
            // The where-clause map is a shared field that update, delete and retrieve all reuse,
            // so it is cleared first; otherwise predicates left from an earlier call would narrow
            // this statement.
            htWhereClause.clear();

            if( htinput.get( getColumnInfo( "COMP_TYPE" ) ) == null )
            {
                throw new SQLException( " ERROR: key COMP_TYPE not found" );
            }
            else
            {
                htWhereClause.put( getColumnInfo( "COMP_TYPE" ),
                                   htinput.get( getColumnInfo( "COMP_TYPE" ) ) );
            }

            if( htinput.get( getColumnInfo( "SUBSYSTEM_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key SUBSYSTEM_ID not found" );
            }
            else
            {
                htWhereClause.put( getColumnInfo( "SUBSYSTEM_ID" ),
                                   htinput.get( getColumnInfo( "SUBSYSTEM_ID" ) ) );
            }

            if( htinput.get( getColumnInfo( "CIM_NAMESPACE_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key CIM_NAMESPACE_ID not found" );
            }
            else
            {
                htWhereClause.put( getColumnInfo( "CIM_NAMESPACE_ID" ),
                                   htinput.get( getColumnInfo( "CIM_NAMESPACE_ID" ) ) );
            }

            if( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }

            // The whole input map, key columns included, is passed as the SET part, so the keys
            // are rewritten with the same values they are matched on.
            return DBQueryAssistant.performUpdate( "T_PMM_BSP_BLOCK_MANIFEST",
                                                   con, htinput,
                                                   htWhereClause );
        }
        else
        {
            throw new SQLException( "ERROR invalid input" );
        }
    }

    /**
     * Deletes the BspBlockManifest record in the database
     * The primary key must exist in the object. If a key is not
     * set, the delete is not executed to prevent deleting
     * all records.
     *
     * @param con connection to WHM
     * @return deletes this object and returns the number of records that
     *         were affected by the delete
     */
    public int delete( DBConnection con ) throws SQLException
    {
        // The delete matches on all three keys, so at most the single record they identify is
        // removed.
        htWhereClause.clear();

        if( m_CompType == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key COMP_TYPE not found" );
        }
        else
        {
            htWhereClause.put( getColumnInfo( "COMP_TYPE" ),
                               String.valueOf( m_CompType ) );
        }

        if( m_SubsystemId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key SUBSYSTEM_ID not found" );
        }
        else
        {
            htWhereClause.put( getColumnInfo( "SUBSYSTEM_ID" ),
                               String.valueOf( m_SubsystemId ) );
        }

        if( m_CimNamespaceId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key CIM_NAMESPACE_ID not found" );
        }
        else
        {
            htWhereClause.put( getColumnInfo( "CIM_NAMESPACE_ID" ),
                               String.valueOf( m_CimNamespaceId ) );
        }

        // This cannot be reached after the three key checks; it is kept as a guard against a
        // DELETE that would remove every row.
        if( htWhereClause.size() == 0 )
        {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }

        return DBQueryAssistant.performDelete( "T_PMM_BSP_BLOCK_MANIFEST",
                con, htWhereClause );
    }

    /**
     * Deletes a  BspBlockManifest record in the database
     *
     * @param con  connection to WHM
     * @param htinput contains pairs (column_name, value)
     * @return the number of deleted records.
     */
    public int delete( DBConnection con, Hashtable htinput )
            throws SQLException
    {
        if( con != null && htinput != null )
        {
            htWhereClause.clear();

            if( htinput.get( getColumnInfo( "COMP_TYPE" ) ) == null )
            {
                throw new SQLException( " ERROR: key COMP_TYPE not found" );
            }
            else
            {
                htWhereClause.put( getColumnInfo( "COMP_TYPE" ),
                                   htinput.get( getColumnInfo( "COMP_TYPE" ) ) );
            }

            if( htinput.get( getColumnInfo( "SUBSYSTEM_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key SUBSYSTEM_ID not found" );
            }
            else
            {
                htWhereClause.put( getColumnInfo( "SUBSYSTEM_ID" ),
                                   htinput.get( getColumnInfo( "SUBSYSTEM_ID" ) ) );
            }

            if( htinput.get( getColumnInfo( "CIM_NAMESPACE_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key CIM_NAMESPACE_ID not found" );
            }
            else
            {
                htWhereClause.put( getColumnInfo( "CIM_NAMESPACE_ID" ),
                                   htinput.get( getColumnInfo( "CIM_NAMESPACE_ID" ) ) );
            }

            if( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }

            return DBQueryAssistant.performDelete( "T_PMM_BSP_BLOCK_MANIFEST",
                                                   con, htWhereClause );
        }
        else
        {
            throw new SQLException( "ERROR invalid input" );
        }
    }

    /**
     * Retrieves the BspBlockManifest record in the database that
     * matches this object. This object must have all its
     * primary key values set. Similarly, if no key
     * is specified, the retrieve is not executed.
     * Also sets the attributes to the retrieved record
     *
     * @param con connection to WHM
     * @return true if the record has been found
     *         false if the record has not been found
     */
    public boolean retrieve( DBConnection con ) throws SQLException
    {
        // Matches on the full key, so there is at most one row; only the first row read is used.
        htWhereClause.clear();

        if( m_CompType == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key COMP_TYPE not found" );
        }
        else
        {
            htWhereClause.put( getColumnInfo( "COMP_TYPE" ),
                               String.valueOf( m_CompType ) );
        }

        if( m_SubsystemId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key SUBSYSTEM_ID not found" );
        }
        else
        {
            htWhereClause.put( getColumnInfo( "SUBSYSTEM_ID" ),
                               String.valueOf( m_SubsystemId ) );
        }

        if( m_CimNamespaceId == Integer.MIN_VALUE )
        {
            throw new SQLException( "ERROR: key CIM_NAMESPACE_ID not found" );
        }
        else
        {
            htWhereClause.put( getColumnInfo( "CIM_NAMESPACE_ID" ),
                               String.valueOf( m_CimNamespaceId ) );
        }


        if( htWhereClause.size() == 0 )
        {
            throw new SQLException( "Method does not work as no primary keys are specified for this table" );
        }

        // A null column list asks for every column, since setFields below reads them all.
        DBResultSet DBrs = DBQueryAssistant.performRetrieve( "T_PMM_BSP_BLOCK_MANIFEST",
                                                             con, htWhereClause,
                                                             null);
        try {

        // Fields are overwritten only when a row is found. On false, this object keeps its
        // previous values, including the keys.
        if(DBrs.next())
        {
            setFields( con, DBrs );
            return true;
        }
        else
            return false;
        } finally {
          DBrs.close();
        }
    }

    /**
     * Retrieves a BspBlockManifest record in the database
     *
     * @param con connection to WHM
     * @param htinput contains pairs (column_name, value)
     * @return a new BspBlockManifest object if some record has been
     *         found; otherwise null is returned.
     */
    public static BspBlockManifest retrieve( DBConnection con,
                                             Hashtable htinput )
            throws SQLException
    {
        // Being static, this method builds its own where-clause map and leaves the instance fields
        // alone.
        Hashtable htWhereClause;

        if( con != null && htinput != null )
        {
            htWhereClause = new Hashtable();

            if( htinput.get( getColumnInfo( "COMP_TYPE" ) ) == null )
            {
                throw new SQLException( " ERROR: key COMP_TYPE not found" );
            }
            else
            {
                htWhereClause.put( getColumnInfo( "COMP_TYPE" ),
                                   htinput.get( getColumnInfo( "COMP_TYPE" ) ) );
            }

            if( htinput.get( getColumnInfo( "SUBSYSTEM_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key SUBSYSTEM_ID not found" );
            }
            else
            {
                htWhereClause.put( getColumnInfo( "SUBSYSTEM_ID" ),
                                   htinput.get( getColumnInfo( "SUBSYSTEM_ID" ) ) );
            }

            if( htinput.get( getColumnInfo( "CIM_NAMESPACE_ID" ) ) == null )
            {
                throw new SQLException( " ERROR: key CIM_NAMESPACE_ID not found" );
            }
            else
            {
                htWhereClause.put( getColumnInfo( "CIM_NAMESPACE_ID" ),
                                   htinput.get( getColumnInfo( "CIM_NAMESPACE_ID" ) ) );
            }

            if( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }

            DBResultSet DBrs = DBQueryAssistant.performRetrieve(
                                       "T_PMM_BSP_BLOCK_MANIFEST", con,
                                       htWhereClause, null);
            try {

            // Returns a new object for the first matching row, or null if there is none; the input
            // map is not changed.
            if(DBrs.next())
            {
                BspBlockManifest el = new BspBlockManifest();
                el.setFields( con, DBrs );

                return el;
            }
            else
            {
                return null;
            }
            } finally {
              DBrs.close();
            }
        }
        else
        {
            throw new SQLException( "ERROR invalid input" );
        }
    }

    /**
     * Updates a BspBlockManifest object in the database
     *
     * @param con connection to WHM
     * @param htinput contains pairs (column_name, value) that reflect
     *             changes to the record
     * @param htWhereClause htWhereClause WHERE clause part of the update
     * @return numer of updated records.
     */
    public static int update( DBConnection con, Hashtable htinput,
                              Hashtable htWhereClause ) throws SQLException
    {
        // No key check is made: any predicates are accepted. An empty where-clause map may update
        // every row, depending on performUpdate.
        if( con != null && htinput != null && htWhereClause != null )
        {
           return DBQueryAssistant.performUpdate(
                           "T_PMM_BSP_BLOCK_MANIFEST", con, htinput,
                           htWhereClause );
        }
        else
        {
            throw new SQLException( "ERROR invalid input" );
        }
    }


    /**
     * Deletes some BspBlockManifest records in the database
     *
     * @param con connection to WHM
     * @param htWhereClause the predicates of the delete in the form "column", "value"
     * @return the number of deleted records.
     */
    public static int deletes( DBConnection con, Hashtable htWhereClause )
             throws SQLException
    {
        // No key check is made here either. The caller's map alone decides which rows are deleted,
        // and an empty map may match all rows.
        if( con != null && htWhereClause != null )
        {
           return DBQueryAssistant.performDelete( "T_PMM_BSP_BLOCK_MANIFEST",
                                                  con, htWhereClause );
        }
        else
        {
            throw new SQLException( "ERROR invalid input" );
        }
    }


    /**
     * Sets the attribute values of this class to the values found
     * in the matching database record.
     *
     */
    protected void setFields( DBConnection con, com.ibm.tpc.infrastructure.database.DBResultSet DBrs ) throws SQLException
    {
        // Every column is read with getInt or getShort. A SQL NULL read this way comes back as 0
        // under JDBC rules, not as the MIN_VALUE marker, so saving an object that was read back
        // will write 0 for columns that were NULL.
        this.setSubsystemId( DBrs.getInt( "SUBSYSTEM_ID" ) );
        this.setCompType( DBrs.getInt( "COMP_TYPE" ) );
        this.setCimNamespaceId( DBrs.getInt( "CIM_NAMESPACE_ID" ) );
        this.setStatTime( DBrs.getShort( "STAT_TIME" ) );
        this.setTotalIops( DBrs.getShort( "TOTAL_IOPS" ) );
        this.setKbytesTransferred( DBrs.getShort( "KBYTES_TRANSFERRED" ) );
        this.setIoTimeCounter( DBrs.getShort( "IO_TIME_COUNTER" ) );
        this.setReadIops( DBrs.getShort( "READ_IOPS" ) );
        this.setReadHitIops( DBrs.getShort( "READ_HIT_IOPS" ) );
        this.setReadIoTimeCounter( DBrs.getShort( "READ_IO_TIME_COUNTER" ) );
        this.setReadHitIoTimeCounter( DBrs.getShort(
                                             "READ_HIT_IO_TIME_COUNTER" ) );
        this.setKbytesRead( DBrs.getShort( "KBYTES_READ" ) );
        this.setWriteIops( DBrs.getShort( "WRITE_IOPS" ) );
        this.setWriteHitIops( DBrs.getShort( "WRITE_HIT_IOPS" ) );
        this.setWriteIoTimeCounter(DBrs.getShort( "WRITE_IO_TIME_COUNTER" ) );
        this.setWriteHitIoTimeCounter(DBrs.getShort(
                                               "WRITE_HIT_IO_TIME_COUNTER" ) );
        this.setKbytesWritten( DBrs.getShort( "KBYTES_WRITTEN" ) );
        this.setIdleTimeCounter( DBrs.getShort( "IDLE_TIME_COUNTER" ) );
        this.setMaintIops( DBrs.getShort( "MAINT_IOPS" ) );
        this.setMaintTimeCounter( DBrs.getShort( "MAINT_TIME_COUNTER" ) );
    }
}
