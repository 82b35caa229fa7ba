package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfFlshPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
* Class that maps to the Table T_PRF_FLSH_PORT.
* 
*/
public class FlshPort extends TPrfFlshPortTable
{

    public static class FlshPortCursor extends DBCursor
    {

        /**
         * This one instance is reused by getAttributes for every row the cursor visits.
         */
        private FlshPort element = new FlshPort();

        /**
         * The connection is kept so setFields can be called with it while the cursor is read.
         */
        private DBConnection con;


        public FlshPortCursor( DBConnection con, Hashtable htWhereClause,
                        Vector columns ) throws SQLException
        {
            // The table name given to the base cursor must match the one used by the static
            // helpers below, so that cursor and single-row access work on the same table.
            super( "T_PRF_FLSH_PORT", con, htWhereClause, columns );
            this.con = con;
        }


        /**
         * Builds a new FlshPort for the current row on every call, so returned objects stay
         * independent of later cursor movement. Returns null when the cursor holds no result set.
         */
        public FlshPort getObject() throws SQLException
        {
            FlshPort el = null;
            if (DBrs != null)
            {
                el = new FlshPort();
                el.setFields( con, DBrs );
            }
            return el;
        }


        /**
         * Returns the single element instance owned by this cursor, refilled from the current row
         * on every call. A reference kept from an earlier call is overwritten by the next one, so
         * use getObject when each row must survive as its own object.
         */
        public FlshPort getAttributes() throws SQLException
        {

            if (DBrs != null)
            {
                element.setFields( con, DBrs );
                return element;
            }

            return null;
        }
    }

    /**
    * gets the Cursor for this class.
    * 
    * @param con
    *             DBConnection object
    * @param htWhereClause
    *             hashtable with attribute(that cent object persistent key) value
    *             pairs
    * @return cursor Object
    * @exception SQLException
    */
    public static FlshPortCursor getCursor( DBConnection con,
                    Hashtable htWhereClause, Vector columns ) throws SQLException
    {
        // This is a thin factory. The where table and column list pass straight to the cursor, and
        // the query runs in the DBCursor constructor.
        return new FlshPortCursor( con, htWhereClause, columns );
    }


    /**
    * The constructor. sets default values for the attributes.
    */
    public FlshPort()
    {
        // clear puts every field back to its default, so a newly built object carries the same
        // unset markers that the key checks and setNonKeyValues test for.
        clear();

    }


    public FlshPort( int TimeId, int DevId, int ElementId, int IntervalLen,
                    long SendIo, long RecvIo, long SendKb, long RecvKb,
                    long SendTime, long RecvTime, long SendTimeIo,
                    long RecvTimeIo, long SendFrms, long RecvFrms,
                    short TotalIo2k, short TotalIo4k, short TotalIo8k,
                    short TotalIo16k, short TotalIo32k, short TotalIo64k,
                    short TotalIo128k, short TotalIoLrg, long RmwIo,
                    long LinkErrs, long CrcErrs, long ExchgErrs, long SeqAbtErrs,
                    short MSendBndwPerc, short MRecvBndwPerc )
    {

        // clear runs before the assignments so that fields not covered by this constructor still
        // start from their defaults. Every argument is then stored as given, so passing MIN_VALUE
        // for a field makes it count as unset.
        clear();
        m_TimeId = TimeId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_SendIo = SendIo;
        m_RecvIo = RecvIo;
        m_SendKb = SendKb;
        m_RecvKb = RecvKb;
        m_SendTime = SendTime;
        m_RecvTime = RecvTime;
        m_SendTimeIo = SendTimeIo;
        m_RecvTimeIo = RecvTimeIo;
        m_SendFrms = SendFrms;
        m_RecvFrms = RecvFrms;
        m_TotalIo2k = TotalIo2k;
        m_TotalIo4k = TotalIo4k;
        m_TotalIo8k = TotalIo8k;
        m_TotalIo16k = TotalIo16k;
        m_TotalIo32k = TotalIo32k;
        m_TotalIo64k = TotalIo64k;
        m_TotalIo128k = TotalIo128k;
        m_TotalIoLrg = TotalIoLrg;
        m_RmwIo = RmwIo;
        m_LinkErrs = LinkErrs;
        m_CrcErrs = CrcErrs;
        m_ExchgErrs = ExchgErrs;
        m_SeqAbtErrs = SeqAbtErrs;
        m_MSendBndwPerc = MSendBndwPerc;
        m_MRecvBndwPerc = MRecvBndwPerc;

    }


    /**
    * sets values of the non key attributes in the given hashtable. If the value
    * is Integer.MIN_VALUE/Long. MIN_VALUE/Short.MIN_VALUE then it is not set.
    * 
    * @param htColsAndValues
    *             Hashtable Object.
    */
    private void setNonKeyValues( Hashtable htColsAndValues )
    {

        if (m_IntervalLen != Integer.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "INTERVAL_LEN" ),
                            String.valueOf( m_IntervalLen ) );

        if (m_SendIo != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "SEND_IO" ),
                            String.valueOf( m_SendIo ) );

        if (m_RecvIo != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "RECV_IO" ),
                            String.valueOf( m_RecvIo ) );

        if (m_SendKb != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "SEND_KB" ),
                            String.valueOf( m_SendKb ) );

        if (m_RecvKb != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "RECV_KB" ),
                            String.valueOf( m_RecvKb ) );

        if (m_SendTime != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "SEND_TIME" ),
                            String.valueOf( m_SendTime ) );

        if (m_RecvTime != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "RECV_TIME" ),
                            String.valueOf( m_RecvTime ) );

        if (m_SendTimeIo != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "SEND_TIME_IO" ),
                            String.valueOf( m_SendTimeIo ) );

        if (m_RecvTimeIo != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "RECV_TIME_IO" ),
                            String.valueOf( m_RecvTimeIo ) );

        if (m_SendFrms != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "SEND_FRMS" ),
                            String.valueOf( m_SendFrms ) );

        if (m_RecvFrms != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "RECV_FRMS" ),
                            String.valueOf( m_RecvFrms ) );

        if (m_TotalIo2k != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "TOTAL_IO_2K" ),
                            String.valueOf( m_TotalIo2k ) );

        if (m_TotalIo4k != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "TOTAL_IO_4K" ),
                            String.valueOf( m_TotalIo4k ) );

        if (m_TotalIo8k != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "TOTAL_IO_8K" ),
                            String.valueOf( m_TotalIo8k ) );

        if (m_TotalIo16k != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "TOTAL_IO_16K" ),
                            String.valueOf( m_TotalIo16k ) );

        if (m_TotalIo32k != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "TOTAL_IO_32K" ),
                            String.valueOf( m_TotalIo32k ) );

        if (m_TotalIo64k != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "TOTAL_IO_64K" ),
                            String.valueOf( m_TotalIo64k ) );

        if (m_TotalIo128k != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "TOTAL_IO_128K" ),
                            String.valueOf( m_TotalIo128k ) );

        if (m_TotalIoLrg != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "TOTAL_IO_LRG" ),
                            String.valueOf( m_TotalIoLrg ) );

        if (m_RmwIo != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "RMW_IO" ),
                            String.valueOf( m_RmwIo ) );

        if (m_LinkErrs != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "LINK_ERRS" ),
                            String.valueOf( m_LinkErrs ) );

        if (m_CrcErrs != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "CRC_ERRS" ),
                            String.valueOf( m_CrcErrs ) );

        if (m_ExchgErrs != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "EXCHG_ERRS" ),
                            String.valueOf( m_ExchgErrs ) );

        if (m_SeqAbtErrs != Long.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "SEQ_ABT_ERRS" ),
                            String.valueOf( m_SeqAbtErrs ) );

        if (m_MSendBndwPerc != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "M_SEND_BNDW_PERC" ),
                            String.valueOf( m_MSendBndwPerc ) );

        if (m_MRecvBndwPerc != Short.MIN_VALUE)
            htColsAndValues.put( getColumnInfo( "M_RECV_BNDW_PERC" ),
                            String.valueOf( m_MRecvBndwPerc ) );

    }


    /**
    * inserts the row using values of the member variables.
    * 
    * @param con
    *             DBConnection object
    * @exception SQLException
    <P>
    * @return
    *         <li><code>true</code> if insert successful.</li>
    *         <li><code>false</code> if insert unsucessful.</li></p>
    */

    public boolean insert( DBConnection con ) throws SQLException
    {

        // The instance tables are reused across calls. Clearing first keeps columns from an
        // earlier insert or update out of this statement.
        htColsAndValues.clear();

        // Integer.MIN_VALUE marks a key that was never set. Inserting without all three keys fails
        // here, before any database call. Keys are checked in the order TIME_ID, ELEMENT_ID,
        // DEV_ID, and the first missing one is reported.
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key TIME_ID not found" );
        htColsAndValues.put( getColumnInfo( "TIME_ID" ),
                        String.valueOf( m_TimeId ) );

        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key ELEMENT_ID not found" );
        htColsAndValues.put( getColumnInfo( "ELEMENT_ID" ),
                        String.valueOf( m_ElementId ) );

        if (m_DevId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key DEV_ID not found" );
        htColsAndValues.put( getColumnInfo( "DEV_ID" ),
                        String.valueOf( m_DevId ) );

        // Non key columns still at their MIN_VALUE marker are left out of the insert, so the
        // database applies its own default or null for them.
        setNonKeyValues( htColsAndValues );
        return DBQueryAssistant.performInsert( "T_PRF_FLSH_PORT", con,
                        htColsAndValues );

    }


    /**
    * inserts the row reading values from the provided Hashtable. The hashtable
    * can have the following attributes as the keys:
    * <li>TimeId </li>
    * <li>IntervalLen </li>
    * <li>SendIo </li>
    * <li>RecvIo </li>
    * <li>SendKb </li>
    * <li>RecvKb </li>
    * <li>SendTime </li>
    * <li>RecvTime </li>
    * <li>SendTimeIo </li>
    * <li>RecvTimeIo </li>
    * <li>SendFrms </li>
    * <li>RecvFrms </li>
    * <li>TotalIo2k </li>
    * <li>TotalIo4k </li>
    * <li>TotalIo8k </li>
    * <li>TotalIo16k </li>
    * <li>TotalIo32k </li>
    * <li>TotalIo64k </li>
    * <li>TotalIo128k </li>
    * <li>TotalIoLrg </li>
    * <li>RmwIo </li>
    * <li>LinkErrs </li>
    * <li>CrcErrs </li>
    * <li>ExchgErrs </li>
    * <li>SeqAbtErrs </li>
    * <li>MSendBndwPerc </li>
    * <li>MRecvBndwPerc </li>
    * <li>ElementId </li>
    * <li>DevId </li>
    * 
    * @param con
    *             DBConnection object
    * @param htinput
    *             Hashtable object
    * @exception SQLException
    <P>
    * @return
    *         <li><code>true</code> if insert successful.</li>
    *         <li><code>false</code> if insert unsucessful.</li></p>
    */
    public boolean insert( DBConnection con, Hashtable htinput )
                    throws SQLException
    {

        // A null connection or input table is rejected up front as an SQLException, so callers
        // handle it the same way as a database failure.
        if (con == null || htinput == null)
            throw new SQLException( "ERROR invalid input" );

        // Only the presence of the three key columns is checked. Their values are passed unchanged
        // to performInsert, and any other entries in htinput are inserted as given.
        if (htinput.get( getColumnInfo( "TIME_ID" ) ) == null)
            throw new SQLException( " ERROR: key TIME_ID not found" );
        if (htinput.get( getColumnInfo( "ELEMENT_ID" ) ) == null)
            throw new SQLException( " ERROR: key ELEMENT_ID not found" );
        if (htinput.get( getColumnInfo( "DEV_ID" ) ) == null)
            throw new SQLException( " ERROR: key DEV_ID not found" );
        return DBQueryAssistant.performInsert( "T_PRF_FLSH_PORT", con, htinput );

    }


    /**
    * updates the row with the values of the member variables.
    * 
    * @param con
    *             DBConnection object
    * @exception SQLException
    <P>
    * @return Returns the number of rows affected by this operation
    */
    public int update( DBConnection con ) throws SQLException
    {
        // Both tables are cleared because update fills the set list and the where list separately.
        // Stale entries in either would change which rows are touched or what they receive.
        htColsAndValues.clear();
        htWhereClause.clear();

        // The where clause is built from all three key columns, so the update targets only the row
        // identified by this object's TIME_ID, ELEMENT_ID and DEV_ID.
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key TIME_ID not found" );
        htWhereClause.put( getColumnInfo( "TIME_ID" ),
                        String.valueOf( m_TimeId ) );

        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key ELEMENT_ID not found" );
        htWhereClause.put( getColumnInfo( "ELEMENT_ID" ),
                        String.valueOf( m_ElementId ) );

        if (m_DevId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key DEV_ID not found" );
        htWhereClause.put( getColumnInfo( "DEV_ID" ),
                        String.valueOf( m_DevId ) );

        // Only non key fields go into the set list, so an update never rewrites the key columns.
        // Fields still at their MIN_VALUE marker keep their current database values.
        setNonKeyValues( htColsAndValues );

        // The three key checks above always add an entry or throw, so the where table reaching
        // this check holds all three keys.
        if (htWhereClause.size() == 0)
            throw new SQLException(
                            "Method does not work as no primary keys are specified for this table" );

        return DBQueryAssistant.performUpdate( "T_PRF_FLSH_PORT", con,
                        htColsAndValues, htWhereClause );
    }


    /**
    * updates the row reading values from the provided Hashtable.The hashtable can
    * have the following attributes as the keys:
    * <li>TimeId </li>
    * <li>IntervalLen </li>
    * <li>SendIo </li>
    * <li>RecvIo </li>
    * <li>SendKb </li>
    * <li>RecvKb </li>
    * <li>SendTime </li>
    * <li>RecvTime </li>
    * <li>SendTimeIo </li>
    * <li>RecvTimeIo </li>
    * <li>SendFrms </li>
    * <li>RecvFrms </li>
    * <li>TotalIo2k </li>
    * <li>TotalIo4k </li>
    * <li>TotalIo8k </li>
    * <li>TotalIo16k </li>
    * <li>TotalIo32k </li>
    * <li>TotalIo64k </li>
    * <li>TotalIo128k </li>
    * <li>TotalIoLrg </li>
    * <li>RmwIo </li>
    * <li>LinkErrs </li>
    * <li>CrcErrs </li>
    * <li>ExchgErrs </li>
    * <li>SeqAbtErrs </li>
    * <li>MSendBndwPerc </li>
    * <li>MRecvBndwPerc </li>
    * <li>ElementId </li>
    * <li>DevId </li>
    * 
    * @param con
    *             DBConnection object
    * @param htinput
    *             Hashtable object
    * @exception SQLException
    <P>
    * @return Returns the number of rows affected by this operation
    */
    public int update( DBConnection con, Hashtable htinput ) throws SQLException
    {

        if (con == null || htinput == null)
            throw new SQLException( "ERROR invalid input" );
        htWhereClause.clear();

        // The where clause copies the three key entries straight from htinput. The full htinput,
        // keys included, is then passed as the set list below.
        if (htinput.get( getColumnInfo( "TIME_ID" ) ) == null)
            throw new SQLException( " ERROR: key TIME_ID not found" );
        htWhereClause.put( getColumnInfo( "TIME_ID" ),
                        htinput.get( getColumnInfo( "TIME_ID" ) ) );

        if (htinput.get( getColumnInfo( "ELEMENT_ID" ) ) == null)
            throw new SQLException( " ERROR: key ELEMENT_ID not found" );
        htWhereClause.put( getColumnInfo( "ELEMENT_ID" ),
                        htinput.get( getColumnInfo( "ELEMENT_ID" ) ) );

        if (htinput.get( getColumnInfo( "DEV_ID" ) ) == null)
            throw new SQLException( " ERROR: key DEV_ID not found" );
        htWhereClause.put( getColumnInfo( "DEV_ID" ),
                        htinput.get( getColumnInfo( "DEV_ID" ) ) );

        if (htWhereClause.size() == 0)
            throw new SQLException(
                            "Method does not work as no primary keys are specified for this table" );

        // Any column in htinput, not only the key columns, is written to the matched row.
        return DBQueryAssistant.performUpdate( "T_PRF_FLSH_PORT", con, htinput,
                        htWhereClause );
    }


    /**
    * Delete the row for this object
    * 
    * @param con
    *             DBConnection object
    * @exception SQLException
    * @return Returns the number of rows affected by this operation
    */
    public int delete( DBConnection con ) throws SQLException
    {
        // Only the where table is needed for a delete. It is cleared so keys from an earlier call
        // cannot widen or narrow the match.
        htWhereClause.clear();

        // All three keys are required, so this method deletes at most the single row with this
        // object's key.
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key TIME_ID not found" );
        htWhereClause.put( getColumnInfo( "TIME_ID" ),
                        String.valueOf( m_TimeId ) );

        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key ELEMENT_ID not found" );
        htWhereClause.put( getColumnInfo( "ELEMENT_ID" ),
                        String.valueOf( m_ElementId ) );

        if (m_DevId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key DEV_ID not found" );
        htWhereClause.put( getColumnInfo( "DEV_ID" ),
                        String.valueOf( m_DevId ) );

        if (htWhereClause.size() == 0)
            throw new SQLException(
                            "Method does not work as no primary keys are specified for this table" );

        return DBQueryAssistant.performDelete( "T_PRF_FLSH_PORT", con,
                        htWhereClause );
    }


    /**
    * Delete rows from the database .The hashtable can have the following
    * attributes as the keys:
    * <li>TimeId </li>
    * <li>IntervalLen </li>
    * <li>SendIo </li>
    * <li>RecvIo </li>
    * <li>SendKb </li>
    * <li>RecvKb </li>
    * <li>SendTime </li>
    * <li>RecvTime </li>
    * <li>SendTimeIo </li>
    * <li>RecvTimeIo </li>
    * <li>SendFrms </li>
    * <li>RecvFrms </li>
    * <li>TotalIo2k </li>
    * <li>TotalIo4k </li>
    * <li>TotalIo8k </li>
    * <li>TotalIo16k </li>
    * <li>TotalIo32k </li>
    * <li>TotalIo64k </li>
    * <li>TotalIo128k </li>
    * <li>TotalIoLrg </li>
    * <li>RmwIo </li>
    * <li>LinkErrs </li>
    * <li>CrcErrs </li>
    * <li>ExchgErrs </li>
    * <li>SeqAbtErrs </li>
    * <li>MSendBndwPerc </li>
    * <li>MRecvBndwPerc </li>
    * <li>ElementId </li>
    * <li>DevId </li>
    * 
    * @param con
    *             DBConnection object
    * @param htinput
    *             Hashtable object
    * @exception SQLException
    <P>
    * @return Returns the number of rows affected by this operation
    */
    public int delete( DBConnection con, Hashtable htinput ) throws SQLException
    {

        if (con == null || htinput == null)
            throw new SQLException( "ERROR invalid input" );
        // Only TIME_ID, ELEMENT_ID and DEV_ID are copied from htinput into the where clause. Other
        // entries in htinput do not affect which rows are deleted.
        htWhereClause.clear();

        if (htinput.get( getColumnInfo( "TIME_ID" ) ) == null)
            throw new SQLException( " ERROR: key TIME_ID not found" );
        htWhereClause.put( getColumnInfo( "TIME_ID" ),
                        htinput.get( getColumnInfo( "TIME_ID" ) ) );

        if (htinput.get( getColumnInfo( "ELEMENT_ID" ) ) == null)
            throw new SQLException( " ERROR: key ELEMENT_ID not found" );
        htWhereClause.put( getColumnInfo( "ELEMENT_ID" ),
                        htinput.get( getColumnInfo( "ELEMENT_ID" ) ) );

        if (htinput.get( getColumnInfo( "DEV_ID" ) ) == null)
            throw new SQLException( " ERROR: key DEV_ID not found" );
        htWhereClause.put( getColumnInfo( "DEV_ID" ),
                        htinput.get( getColumnInfo( "DEV_ID" ) ) );

        if (htWhereClause.size() == 0)
            throw new SQLException(
                            "Method does not work as no primary keys are specified for this table" );

        return DBQueryAssistant.performDelete( "T_PRF_FLSH_PORT", con,
                        htWhereClause );
    }


    /**
    * retrieves a single row of the database for this object. retrieves values for
    * the following attributes:
    * <li>IntervalLen </li>
    * <li>SendIo </li>
    * <li>RecvIo </li>
    * <li>SendKb </li>
    * <li>RecvKb </li>
    * <li>SendTime </li>
    * <li>RecvTime </li>
    * <li>SendTimeIo </li>
    * <li>RecvTimeIo </li>
    * <li>SendFrms </li>
    * <li>RecvFrms </li>
    * <li>TotalIo2k </li>
    * <li>TotalIo4k </li>
    * <li>TotalIo8k </li>
    * <li>TotalIo16k </li>
    * <li>TotalIo32k </li>
    * <li>TotalIo64k </li>
    * <li>TotalIo128k </li>
    * <li>TotalIoLrg </li>
    * <li>RmwIo </li>
    * <li>LinkErrs </li>
    * <li>CrcErrs </li>
    * <li>ExchgErrs </li>
    * <li>SeqAbtErrs </li>
    * <li>MSendBndwPerc </li>
    * <li>MRecvBndwPerc </li>
    * 
    * @param con
    *             DBConnection object
    * @exception SQLException
    <P>
    * @return
    *         <li><code>true</code> if successful.</li>
    *         <li><code>false</code> if unsucessful.</li></p>
    */

    public boolean retrieve( DBConnection con ) throws SQLException
    {
        // The where clause uses only the three key columns. The other columns are read back from
        // the database into this object.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key TIME_ID not found" );
        htWhereClause.put( getColumnInfo( "TIME_ID" ),
                        String.valueOf( m_TimeId ) );

        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key ELEMENT_ID not found" );
        htWhereClause.put( getColumnInfo( "ELEMENT_ID" ),
                        String.valueOf( m_ElementId ) );

        if (m_DevId == Integer.MIN_VALUE)
            throw new SQLException( "ERROR: key DEV_ID not found" );
        htWhereClause.put( getColumnInfo( "DEV_ID" ),
                        String.valueOf( m_DevId ) );

        // The query runs only with all three keys in place, which keeps retrieve to a single-row
        // lookup.
        if (htWhereClause.size() == 0)
            throw new SQLException(
                            "Method does not work as no primary keys are specified for this table" );
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            // The statement behind the result set is closed in the finally block below whether or
            // not a row was found. That means the member values must be copied out by setFields
            // inside this try block, before the statement is released.
            DBrs = DBQueryAssistant.performRetrieve( "T_PRF_FLSH_PORT", con,
                            htWhereClause, null );
            // Only the first matching row is read. With all three key columns in the where clause
            // at most one row is expected, and if none matches the object keeps its current values
            // and false is returned.
            if (DBrs.next())
            {
                // This overwrites every field, keys included, with the row values. The object then
                // mirrors the stored row.
                setFields( con, DBrs );
                res = true;

            }
        }
        finally
        {
            if (DBrs != null)
            {
                // Closing the statement also releases the result set taken from it.
                DBrs.getStatement().close();
            }
        }

        return res;
    }


    /**
    * retrieves a single row of the database for this object. The hashtable can
    * have the following attributes as the keys:
    * retrieves values for the following attributes:
    * <li>IntervalLen </li>
    * <li>SendIo </li>
    * <li>RecvIo </li>
    * <li>SendKb </li>
    * <li>RecvKb </li>
    * <li>SendTime </li>
    * <li>RecvTime </li>
    * <li>SendTimeIo </li>
    * <li>RecvTimeIo </li>
    * <li>SendFrms </li>
    * <li>RecvFrms </li>
    * <li>TotalIo2k </li>
    * <li>TotalIo4k </li>
    * <li>TotalIo8k </li>
    * <li>TotalIo16k </li>
    * <li>TotalIo32k </li>
    * <li>TotalIo64k </li>
    * <li>TotalIo128k </li>
    * <li>TotalIoLrg </li>
    * <li>RmwIo </li>
    * <li>LinkErrs </li>
    * <li>CrcErrs </li>
    * <li>ExchgErrs </li>
    * <li>SeqAbtErrs </li>
    * <li>MSendBndwPerc </li>
    * <li>MRecvBndwPerc </li>
    * 
    * @param con
    *             DBConnection object
    * @param htinput
    *             Hashtable object
    * @exception SQLException
    <P>
    * @return FlshPort object if successful else returns null.
    */

    public static FlshPort retrieve( DBConnection con, Hashtable htinput )
                    throws SQLException
    {

        if (con == null || htinput == null)
            throw new SQLException( "ERROR invalid input" );
        // A fresh local table is used because this method is static and cannot reach the instance
        // htWhereClause. Concurrent calls therefore share no where-clause state.
        Hashtable htWhereClause = new Hashtable();
        FlshPort el = null;

        if (htinput.get( getColumnInfo( "TIME_ID" ) ) == null)
            throw new SQLException( " ERROR: key TIME_ID not found" );
        htWhereClause.put( getColumnInfo( "TIME_ID" ),
                        htinput.get( getColumnInfo( "TIME_ID" ) ) );

        if (htinput.get( getColumnInfo( "ELEMENT_ID" ) ) == null)
            throw new SQLException( " ERROR: key ELEMENT_ID not found" );
        htWhereClause.put( getColumnInfo( "ELEMENT_ID" ),
                        htinput.get( getColumnInfo( "ELEMENT_ID" ) ) );

        if (htinput.get( getColumnInfo( "DEV_ID" ) ) == null)
            throw new SQLException( " ERROR: key DEV_ID not found" );
        htWhereClause.put( getColumnInfo( "DEV_ID" ),
                        htinput.get( getColumnInfo( "DEV_ID" ) ) );

        // htWhereClause holds all three keys at this point, since each missing one throws above.
        if (htWhereClause.size() == 0)
            throw new SQLException(
                            "Method does not work as no primary keys are specified for this table" );

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve( "T_PRF_FLSH_PORT", con,
                            htWhereClause, null );
            // When no row matches, el stays null and null is returned. Callers must check for null
            // rather than expect an exception.
            if (DBrs.next())
            {
                // A new object is filled from the row, so the caller gets a standalone FlshPort.
                el = new FlshPort();
                el.setFields( con, DBrs );
            }
        }
        finally
        {
            // DBrs is still null here only if performRetrieve itself threw. In that case there is
            // no statement to close and the original exception propagates.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }

        return el;

    }


    /**
    * Update rows in the database. The hashtable can have the following attributes
    * as the keys:
    * <li>TimeId </li>
    * <li>IntervalLen </li>
    * <li>SendIo </li>
    * <li>RecvIo </li>
    * <li>SendKb </li>
    * <li>RecvKb </li>
    * <li>SendTime </li>
    * <li>RecvTime </li>
    * <li>SendTimeIo </li>
    * <li>RecvTimeIo </li>
    * <li>SendFrms </li>
    * <li>RecvFrms </li>
    * <li>TotalIo2k </li>
    * <li>TotalIo4k </li>
    * <li>TotalIo8k </li>
    * <li>TotalIo16k </li>
    * <li>TotalIo32k </li>
    * <li>TotalIo64k </li>
    * <li>TotalIo128k </li>
    * <li>TotalIoLrg </li>
    * <li>RmwIo </li>
    * <li>LinkErrs </li>
    * <li>CrcErrs </li>
    * <li>ExchgErrs </li>
    * <li>SeqAbtErrs </li>
    * <li>MSendBndwPerc </li>
    * <li>MRecvBndwPerc </li>
    * <li>ElementId </li>
    * <li>DevId </li>
    * 
    * @param con
    *             DBConnection object
    * @param htinput
    *             Hashtable object
    * @param htWhereClause
    *             Hashtable object
    * @exception SQLException
    <P>
    * @return Returns the number of rows affected by this operation
    */
    public static int update( DBConnection con, Hashtable htinput,
                    Hashtable htWhereClause ) throws SQLException
    {

        // No key columns are required here. The caller's where table decides which rows change,
        // and an empty one is passed to performUpdate as it stands.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException( "ERROR invalid input" );

        // performUpdate receives both tables unchanged, so the keys used here are exactly the ones
        // the caller supplied.
        return DBQueryAssistant.performUpdate( "T_PRF_FLSH_PORT", con, htinput,
                        htWhereClause );
    }


    /**
    * Delete rows from the database For the hashtable values go through the
    * performDelete() of DBQueryAssistant Class
    * 
    * @param con
    *             DBConnection object
    * @param htWhereClause
    *             Hashtable object
    * @exception SQLException
    <P>
    * @return Returns the number of rows affected by this operation
    */
    public static int deletes( DBConnection con, Hashtable htWhereClause )
                    throws SQLException
    {

        // No key columns are required here either. How many rows go depends entirely on the given
        // where table, as handled by performDelete.
        if (con == null || htWhereClause == null)
            throw new SQLException( "ERROR invalid input" );

        return DBQueryAssistant.performDelete( "T_PRF_FLSH_PORT", con,
                        htWhereClause );
    }


    /**
    * sets values of the member variables of this object with values present in
    * result set.
    * 
    * @param con
    *             DBConnection object
    * @param DBrs
    *             DBResultSet object
    * @exception SQLException
    */
    protected void setFields( DBConnection con, DBResultSet DBrs )
                    throws SQLException
    {
        // Columns are read by name, so their order here does not matter. Each getter matches the
        // column's Java type: int for the ids and interval, long for the counters and times, short
        // for the size buckets and percentages.
        setTimeId( DBrs.getInt( "TIME_ID" ) );
        setDevId( DBrs.getInt( "DEV_ID" ) );
        setElementId( DBrs.getInt( "ELEMENT_ID" ) );
        setIntervalLen( DBrs.getInt( "INTERVAL_LEN" ) );
        setSendIo( DBrs.getLong( "SEND_IO" ) );
        setRecvIo( DBrs.getLong( "RECV_IO" ) );
        setSendKb( DBrs.getLong( "SEND_KB" ) );
        setRecvKb( DBrs.getLong( "RECV_KB" ) );
        setSendTime( DBrs.getLong( "SEND_TIME" ) );
        setRecvTime( DBrs.getLong( "RECV_TIME" ) );
        setSendTimeIo( DBrs.getLong( "SEND_TIME_IO" ) );
        setRecvTimeIo( DBrs.getLong( "RECV_TIME_IO" ) );
        setSendFrms( DBrs.getLong( "SEND_FRMS" ) );
        setRecvFrms( DBrs.getLong( "RECV_FRMS" ) );
        // These columns are read as short, so the setters receive 16 bit values, in the range
        // -32768 to 32767.
        setTotalIo2k( DBrs.getShort( "TOTAL_IO_2K" ) );
        setTotalIo4k( DBrs.getShort( "TOTAL_IO_4K" ) );
        setTotalIo8k( DBrs.getShort( "TOTAL_IO_8K" ) );
        setTotalIo16k( DBrs.getShort( "TOTAL_IO_16K" ) );
        setTotalIo32k( DBrs.getShort( "TOTAL_IO_32K" ) );
        setTotalIo64k( DBrs.getShort( "TOTAL_IO_64K" ) );
        setTotalIo128k( DBrs.getShort( "TOTAL_IO_128K" ) );
        setTotalIoLrg( DBrs.getShort( "TOTAL_IO_LRG" ) );
        setRmwIo( DBrs.getLong( "RMW_IO" ) );
        setLinkErrs( DBrs.getLong( "LINK_ERRS" ) );
        setCrcErrs( DBrs.getLong( "CRC_ERRS" ) );
        setExchgErrs( DBrs.getLong( "EXCHG_ERRS" ) );
        setSeqAbtErrs( DBrs.getLong( "SEQ_ABT_ERRS" ) );
        setMSendBndwPerc( DBrs.getShort( "M_SEND_BNDW_PERC" ) );
        setMRecvBndwPerc( DBrs.getShort( "M_RECV_BNDW_PERC" ) );

    }

}
