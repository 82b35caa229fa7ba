package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfFlshNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * <p>
 * <b>FILE</b> FlshNode.java
 * <p>
 * Inherits from TPrfFlshNodeTable. Contains any specialized operations that may be needed.
 *
 */

public class FlshNode extends TPrfFlshNodeTable {

    /**
     * <p>
     * Provides a mechanism for users to iterate through elements after a
     * retrieve of multiple elements of the same type.
     */

    public static class FlshNodeCursor extends DBCursor
    {
        /**
         * This one instance is reused by getAttributes() for every row, to avoid creating an
         * object per row.
         */
        private FlshNode element = new FlshNode();
        private DBConnection con;

        /**
         * <p>
         * Opens a cursor on the T_PRF_FLSH_NODE table.
         * @param con
         * @param htWhereClause
         * @param columns
         * @throws SQLException
         */
        public FlshNodeCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
        {
            // The table name is fixed here, so this cursor only ever reads rows of
            // T_PRF_FLSH_NODE.
            super("T_PRF_FLSH_NODE",con, htWhereClause, columns);
            // The connection is kept so that each row can be passed to setFields() together with
            // it.
            this.con = con;
        }

        /**
         * <p>
         * Returns a new FlshNode filled from the current row, or null if there is no result set.
         * @return
         */
        public FlshNode getObject() throws SQLException
        {
            // A fresh FlshNode per call, so each returned object keeps its row after the cursor
            // moves on.
            FlshNode el = null;
			// DBrs is null when there is no open result set, and callers get null back in that
			// case.
			if (DBrs != null)
			{
				el = new FlshNode();
				el.setFields(con,DBrs);
			}
			return(el);
        }
	    /**
		 * <p>
		 * Fills the reused FlshNode element from the current row, or returns null if there is no result set.
		 * @return
		 */
        public FlshNode getAttributes() throws SQLException
        {
            // Returns null instead of the shared element when there is no result set.
            if (DBrs != null)
			{
				// The same element instance is refilled on every call, so an object returned
				// earlier changes when the cursor moves. Callers that keep rows must use
				// getObject() instead.
				element.setFields(con,DBrs);
            	return(element);
			}
			return(null);
        }
    }
    
    /**
	 * <p>
	 * Return a Flsh Node Cursor object for a retrieve of multiple elements.
		 *
	 * @param con A DBConnection object.
	 * @param htWhereClause A Hashtable that indicates the where clause of query.
	 * @param columns A Vector of columns to be returned.
	 * @return A FlshNodeCursor element.
	 * @throws SQLException
     */
    public static FlshNodeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
    {
        // A new cursor is opened on each call. The htWhereClause and columns given here control
        // which rows and columns it reads.
        return (new FlshNodeCursor(con,htWhereClause,columns));
    }

    /**
     * <p>
     * Constructor FlshNode
     */
    public FlshNode()
    {
        // Starts from cleared fields, so a new object has no key set. insert, update, delete and
        // retrieve then throw until the keys are filled in.
        clear();
    }

    /**
     * <p>
     * Constructor for FlshNode
     * @param TimeId
     * @param DevId
     * @param ElementId
     * @param IntervalLen
     * @param NumPorts
     * @param PortSendIo
     * @param PortRecvIo
     * @param PortSendKb
     * @param PortRecvKb
     * @param PortSendTime
     * @param PortRecvTime
     * @param PortSendTimeIo
     * @param PortRecvTimeIo
     * @param PortSendFrms
     * @param PortRecvFrms
     * @param PortTotalIo2k
     * @param PortTotalIo4k
     * @param PortTotalIo8k
     * @param PortTotalIo16k
     * @param PortTotalIo32k
     * @param PortTotalIo64k
     * @param PortTotalIo128k
     * @param PortTotalIoLrg
     * @param PortRmwIo
     * @param PortLinkErrs
     * @param PortCrcErrs
     * @param PortExchgErrs
     * @param PortSeqAbtErrs
     */
    public FlshNode(int TimeId,int DevId,int ElementId,int IntervalLen,short NumPorts,long PortSendIo,
    		long PortRecvIo,long PortSendKb,long PortRecvKb,long PortSendTime,
    		long PortRecvTime,long PortSendTimeIo,long PortRecvTimeIo,long PortSendFrms,long PortRecvFrms,
    		short PortTotalIo2k,short PortTotalIo4k,short PortTotalIo8k,short PortTotalIo16k,short PortTotalIo32k,
    		short PortTotalIo64k,short PortTotalIo128k,short PortTotalIoLrg,long PortRmwIo,long PortLinkErrs,
    		long PortCrcErrs,long PortExchgErrs,long PortSeqAbtErrs)
    {
    	// Clearing first keeps any state beyond these fields in the cleared form before the given
    	// values are applied.
    	clear();
    	m_TimeId = TimeId;
    	m_DevId = DevId;
    	m_ElementId = ElementId;
    	m_IntervalLen = IntervalLen;
    	m_NumPorts = NumPorts;
    	m_PortSendIo = PortSendIo;
    	m_PortRecvIo = PortRecvIo;
    	m_PortSendKb = PortSendKb;
    	m_PortRecvKb = PortRecvKb;
    	m_PortSendTime = PortSendTime;
    	m_PortRecvTime = PortRecvTime;
    	m_PortSendTimeIo = PortSendTimeIo;
    	m_PortRecvTimeIo = PortRecvTimeIo;
    	m_PortSendFrms = PortSendFrms;
    	m_PortRecvFrms = PortRecvFrms;
    	m_PortTotalIo2k = PortTotalIo2k;
    	m_PortTotalIo4k = PortTotalIo4k;
    	m_PortTotalIo8k = PortTotalIo8k;
    	m_PortTotalIo16k = PortTotalIo16k;
    	m_PortTotalIo32k = PortTotalIo32k;
    	m_PortTotalIo64k = PortTotalIo64k;
    	m_PortTotalIo128k = PortTotalIo128k;
    	m_PortTotalIoLrg = PortTotalIoLrg;
    	m_PortRmwIo = PortRmwIo;
    	m_PortLinkErrs = PortLinkErrs;
    	m_PortCrcErrs = PortCrcErrs;
    	m_PortExchgErrs = PortExchgErrs;
    	m_PortSeqAbtErrs = PortSeqAbtErrs;
    }
    
        /**
	 * <p>
	 * Provides a mechanism to set up the hashtable for the input non-primary key values
	 *
	 * @param htColsAndValues
	 */
    private void setNonKeyValues (Hashtable htColsAndValues) {
    	// MIN_VALUE of each field's type marks a value as unset, so only columns that hold a real
    	// value go into the map. A column left unset is simply absent, which lets update() change
    	// only the set columns and leave the rest of the row as it is. A real stored value equal
    	// to MIN_VALUE, such as -32768 for a short column, is skipped the same way.
    	if (m_IntervalLen != Integer.MIN_VALUE)
    	 	htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
    	if (m_NumPorts != java.lang.Short.MIN_VALUE)
    	 	htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
    	if (m_PortSendIo != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_SEND_IO"), String.valueOf(m_PortSendIo));
    	if (m_PortRecvIo != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_RECV_IO"), String.valueOf(m_PortRecvIo));
    	if (m_PortSendKb != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_SEND_KB"), String.valueOf(m_PortSendKb));
    	if (m_PortRecvKb != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_RECV_KB"), String.valueOf(m_PortRecvKb));
    	if (m_PortSendTime != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_SEND_TIME"), String.valueOf(m_PortSendTime));
    	if (m_PortRecvTime != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_RECV_TIME"), String.valueOf(m_PortRecvTime));
    	if (m_PortSendTimeIo != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_SEND_TIME_IO"), String.valueOf(m_PortSendTimeIo));
    	if (m_PortRecvTimeIo != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_RECV_TIME_IO"), String.valueOf(m_PortRecvTimeIo));
    	if (m_PortSendFrms != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_SEND_FRMS"), String.valueOf(m_PortSendFrms));
    	if (m_PortRecvFrms != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_RECV_FRMS"), String.valueOf(m_PortRecvFrms));
    	if (m_PortTotalIo2k != java.lang.Short.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_2K"), String.valueOf(m_PortTotalIo2k));
    	if (m_PortTotalIo4k != java.lang.Short.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_4K"), String.valueOf(m_PortTotalIo4k));
    	if (m_PortTotalIo8k != java.lang.Short.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_8K"), String.valueOf(m_PortTotalIo8k));
    	if (m_PortTotalIo16k != java.lang.Short.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_16K"), String.valueOf(m_PortTotalIo16k));
    	if (m_PortTotalIo32k != java.lang.Short.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_32K"), String.valueOf(m_PortTotalIo32k));
    	if (m_PortTotalIo64k != java.lang.Short.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_64K"), String.valueOf(m_PortTotalIo64k));
    	if (m_PortTotalIo128k != java.lang.Short.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_128K"), String.valueOf(m_PortTotalIo128k));
    	if (m_PortTotalIoLrg != java.lang.Short.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_LRG"), String.valueOf(m_PortTotalIoLrg));
    	if (m_PortRmwIo != java.lang.Long.MIN_VALUE)
	  	htColsAndValues.put(getColumnInfo("PORT_RMW_IO"), String.valueOf(m_PortRmwIo)); 
    	if (m_PortLinkErrs != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_LINK_ERRS"), String.valueOf(m_PortLinkErrs));
    	if (m_PortCrcErrs != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_CRC_ERRS"), String.valueOf(m_PortCrcErrs));
    	if (m_PortExchgErrs != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_EXCHG_ERRS"), String.valueOf(m_PortExchgErrs));
    	if (m_PortSeqAbtErrs != java.lang.Long.MIN_VALUE)
    	  	htColsAndValues.put(getColumnInfo("PORT_SEQ_ABT_ERRS"), String.valueOf(m_PortSeqAbtErrs));
    }

    /**
     * <p>
     * Provides a mechanism to insert an object in the
     * database.
     * @param con A DBConnection object.
     * @return true if the insert is successful false otherwise.
     * @throws SQLException if the key attributes were not initialized.
     */
    public boolean insert(DBConnection con)
        throws SQLException
    {
        // The map is a shared member and is cleared first, so values from an earlier call on this
        // object are not inserted again.
        htColsAndValues.clear();
		// TIME_ID, ELEMENT_ID and DEV_ID together form the key. All three must be set before
		// anything is written, and the first missing one stops the insert with an SQLException.
		if (m_TimeId == java.lang.Integer.MIN_VALUE)
		 	throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == java.lang.Integer.MIN_VALUE)
		 	throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_DevId == java.lang.Integer.MIN_VALUE)
		 	throw new SQLException("ERROR: key DEV_ID not found");
		htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));

		// Non-key columns are added after the keys, and only those that are set.
		setNonKeyValues(htColsAndValues);

		return(DBQueryAssistant.performInsert("T_PRF_FLSH_NODE", con,htColsAndValues));
    }
	/**
	 * <p>
	 * Provides a mechanism to insert an object in the
	 * database.
	 * @param con A DBConnection object.
	 * @param htinput A Hashtable with the column names and values to be inserted.
	 * @return true if the insert is successful false otherwise.
	 * @throws SQLException if the input is invalid or a key column is missing.
	 */
    public boolean insert(DBConnection con,Hashtable htinput)
        throws SQLException
    {
        if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// The map is keyed by column info objects, not by plain names, so lookups go through
		// getColumnInfo(). A key entered under a plain string would not be found here.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			 	throw new SQLException(" ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			 	throw new SQLException(" ERROR: key ELEMENT_ID not found");
		if (htinput.get(getColumnInfo("DEV_ID")) == null)
			 	throw new SQLException(" ERROR: key DEV_ID not found");
        // The caller's map is passed through unchanged, so any non-key columns it holds are
        // inserted as given.
        return(DBQueryAssistant.performInsert("T_PRF_FLSH_NODE", con, htinput));
    }

    /**
     * <p>
     * Provides a mechanism to update an object in the database.
     * @param con A DBConnection object.
     * @return number of records updated/inserted.
     */
    public int update(DBConnection con)throws SQLException
    {
		// Both shared maps are cleared so that columns and conditions from an earlier call on this
		// object do not leak into this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == java.lang.Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		// The key values go only into the WHERE map, so the key columns themselves are never
		// changed by this update.
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == java.lang.Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_DevId == java.lang.Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DEV_ID not found");
		htWhereClause.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		// Only set non-key columns are updated. If none are set, the map of values stays empty.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		return(DBQueryAssistant.performUpdate("T_PRF_FLSH_NODE",con,htColsAndValues,htWhereClause));
	}
	/**
	 * <p>
	 * Provides a mechanism to update an object in the database.
	 * @param con A DBConnection object.
	 * @param htinput A Hashtable with the column names and values to be updated.
	 * @return The number of records updated/inserted.
	 */
	public int update(DBConnection con,Hashtable htinput)	throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// Only the WHERE map is rebuilt from htinput. The values map sent to performUpdate is
		// htinput itself, so the key columns it holds are also part of the values written.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),
		htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),
		htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htinput.get(getColumnInfo("DEV_ID")) == null)
			throw new SQLException(" ERROR: key DEV_ID not found");
		htWhereClause.put(getColumnInfo("DEV_ID"),
		htinput.get(getColumnInfo("DEV_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
                return(DBQueryAssistant.performUpdate("T_PRF_FLSH_NODE",con,htinput,htWhereClause));
        }

    /**
     * <p>
     * Provides a mechanism for deleting an object.
     * @param con A DBConnection object.
     * @return number of records deleted.
     */
    public int delete(DBConnection con) throws SQLException
    {
        // The row to delete is picked by the three key fields of this object alone.
        htWhereClause.clear();
		if (m_TimeId == java.lang.Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == java.lang.Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_DevId == java.lang.Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DEV_ID not found");
		htWhereClause.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
        return(DBQueryAssistant.performDelete("T_PRF_FLSH_NODE",con,htWhereClause));
    }
    /**
	 * <p>
	 * Provides a mechanism for deleting an object
	 * @param htinput A Hashtable of keys/values/operators to be used in the where clause.
	 * @param con A DBConnection object.
	 * @return The number of records deleted.
	 */
	public int delete(DBConnection con,Hashtable htinput)
		throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// Only the three key columns are copied into the WHERE map, so any other entries in
		// htinput have no effect on which rows are deleted.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),
		htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),
		htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htinput.get(getColumnInfo("DEV_ID")) == null)
			throw new SQLException(" ERROR: key DEV_ID not found");
		htWhereClause.put(getColumnInfo("DEV_ID"),
		htinput.get(getColumnInfo("DEV_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
                return(DBQueryAssistant.performDelete("T_PRF_FLSH_NODE",con,htWhereClause));
        }

	  /**
     * <p>
     * Retrieves the attributes values from the database.
     * @param con A DBConnection object.
     * @return true if the attribute properties are set, false otherwise.
     * @throws SQLException if the key is not set.
     */
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        // The lookup is by the full key. A missing key throws an exception rather than returning
        // false.
        htWhereClause.clear();
		if (m_TimeId == java.lang.Integer.MIN_VALUE)
		 	throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == java.lang.Integer.MIN_VALUE)
		 	throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (m_DevId == java.lang.Integer.MIN_VALUE)
		 	throw new SQLException("ERROR: key DEV_ID not found");
		htWhereClause.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");		
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			// Passing null as the column list is how this call is made when all columns of the row
			// are wanted.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_FLSH_NODE", con, htWhereClause, null);
			//Retrieve at most one record
			if (DBrs.next())
			{
				// On a match every field is overwritten from the row. On no match the fields keep
				// the values they had before the call.
				setFields(con,DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed in finally, so it is released even when next() or
			// setFields() throws. The check guards the case where performRetrieve itself threw and
			// DBrs was never assigned.
			if (DBrs != null)
        		DBrs.getStatement().close();
		}
		return(res);
    }

	/**
	 * <p>
	 * Provides a mechanism for retrieving an object
	 * @param con A DBConnection object.
	 * @param htinput A Hashtable of keys/values/operators to be used in the where clause.
	 * @return A FlshNode element
	 */
    public static FlshNode retrieve(DBConnection con, Hashtable	htinput)
    	throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// A local map is used here because the method is static and has no shared htWhereClause
		// member.
		Hashtable htWhereClause = new Hashtable();
		FlshNode el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htinput.get(getColumnInfo("DEV_ID")) == null)
			throw new SQLException(" ERROR: key DEV_ID not found");
		// Other entries in htinput are ignored, so the lookup always uses exactly the three key
		// columns.
		htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_FLSH_NODE", con, htWhereClause,null);
			//Retrieve at most one record
			if (DBrs.next())
			{
				// The object is created only on a match, so null is returned when no row has this
				// key.
				el = new FlshNode();
				el.setFields(con,DBrs);
			}
		}
		finally
		{
			// The statement is closed in every case, as in the instance retrieve().
			if (DBrs != null)
        		DBrs.getStatement().close();
		}
		return(el);
    }

    /**
     * <p>
     * Provides a mechanism for updating an object
     * @param con A DBConnection object.
     * @param htinput     A Hashtable of column names and values to be updated
     * @param htWhereClause  A Hashtable of column names and values for the where clause
     * @return The number of records updated/inserted.
	*/
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
		throws SQLException
	{
		// Unlike the instance update methods, no key columns are required here, so htWhereClause
		// may select any number of rows. The return value is that row count.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return(DBQueryAssistant.performUpdate("T_PRF_FLSH_NODE",con,htinput,htWhereClause));
	}

	/**
	 * <p>
	 * Provides a mechanism for deleting an object
	 * @param con A DBConnection object.
	 * @param htWhereClause Hashtable of column names and values for the where clause
	 * @return The number of records deleted.
	 */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
		throws SQLException
	{
		// No key columns are required, so one call can delete many rows; the where clause is
		// passed through as given.
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return(DBQueryAssistant.performDelete("T_PRF_FLSH_NODE",con,htWhereClause));
	}

	/**
     * <p>
     * set the values from the result set returned from the database(or cursor)
     * @param con
     * @param DBrs
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Every column is read, including the keys, so this needs a result set that holds all
        // columns. A cursor opened with a narrower column list cannot be used with it.
        setTimeId(DBrs.getInt("TIME_ID"));
	    setDevId(DBrs.getInt("DEV_ID"));
	    setElementId(DBrs.getInt("ELEMENT_ID"));
	    setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
	    // NUM_PORTS and the PORT_TOTAL_IO size buckets are read as short, to match the types of
	    // their fields.
	    setNumPorts(DBrs.getShort("NUM_PORTS"));
	    setPortSendIo(DBrs.getLong("PORT_SEND_IO"));
	    setPortRecvIo(DBrs.getLong("PORT_RECV_IO"));
	    setPortSendKb(DBrs.getLong("PORT_SEND_KB"));
	    setPortRecvKb(DBrs.getLong("PORT_RECV_KB"));
	    setPortSendTime(DBrs.getLong("PORT_SEND_TIME"));
	    setPortRecvTime(DBrs.getLong("PORT_RECV_TIME"));
	    setPortSendTimeIo(DBrs.getLong("PORT_SEND_TIME_IO"));
	    setPortRecvTimeIo(DBrs.getLong("PORT_RECV_TIME_IO"));
	    setPortSendFrms(DBrs.getLong("PORT_SEND_FRMS"));
	    setPortRecvFrms(DBrs.getLong("PORT_RECV_FRMS"));
	    setPortTotalIo2k(DBrs.getShort("PORT_TOTAL_IO_2K"));
	    setPortTotalIo4k(DBrs.getShort("PORT_TOTAL_IO_4K"));
	    setPortTotalIo8k(DBrs.getShort("PORT_TOTAL_IO_8K"));
	    setPortTotalIo16k(DBrs.getShort("PORT_TOTAL_IO_16K"));
	    setPortTotalIo32k(DBrs.getShort("PORT_TOTAL_IO_32K"));
	    setPortTotalIo64k(DBrs.getShort("PORT_TOTAL_IO_64K"));
	    setPortTotalIo128k(DBrs.getShort("PORT_TOTAL_IO_128K"));
	    setPortTotalIoLrg(DBrs.getShort("PORT_TOTAL_IO_LRG"));
	    setPortRmwIo(DBrs.getLong("PORT_RMW_IO"));
	    setPortLinkErrs(DBrs.getLong("PORT_LINK_ERRS"));
	    setPortCrcErrs(DBrs.getLong("PORT_CRC_ERRS"));
	    setPortExchgErrs(DBrs.getLong("PORT_EXCHG_ERRS"));
	    setPortSeqAbtErrs(DBrs.getLong("PORT_SEQ_ABT_ERRS"));
    }
}
