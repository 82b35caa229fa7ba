package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTFlshNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class TFlshNode
 * This class represents the row contained in the table
 * T_PRF_T_FLSH_NODE
 * 
 */

public class TFlshNode extends TPrfTFlshNodeTable {
   
    /**
     * class which implements a cursor allowing to iterate through
     * a set of retrieved elements (ResultSet).
     **/
    public static class TFlshNodeCursor extends DBCursor {
        /**
         * The one instance handed out by getAttributes. It is created once per cursor and refilled
         * for each row.
         */
        private TFlshNode element = new TFlshNode();
        private DBConnection con = null;
        
        public TFlshNodeCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_PRF_T_FLSH_NODE",con,htWhereClause,columns);
            // Kept so that setFields gets the same connection the cursor was opened with.
            this.con = con;
        }
        
        
        /**
         * Returns a new TFlshNode for each call, so callers may keep the result after the cursor
         * moves on. Returns null when the cursor has no result set.
         */
        public TFlshNode getObject() throws SQLException {
            TFlshNode el = null;
            if(DBrs!=null) {
                el = new TFlshNode();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Reuses the single element held by this cursor. Every call overwrites the object returned
         * by the previous call, so a caller that needs to keep a row must use getObject instead.
         * Returns null when the cursor has no result set.
         */
        public TFlshNode getAttributes() throws SQLException {
            if(DBrs!=null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    /**
     * This is the cursor factory. The where clause and column list are passed unchanged to
     * DBCursor for table T_PRF_T_FLSH_NODE.
     */
    public static TFlshNodeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new TFlshNodeCursor(con, htWhereClause,columns);
    }
    
    // default constructor 
    public TFlshNode() 
    {
        // Puts every field into its initial state before any value is set.
        clear();
    }

    
    // constructor setting all column values 
    public TFlshNode(int TimeId,
					int SnapshotId,
					int DevId,
					int ElementId,
					int IntervalLen,
					short Zone,
					short SampleTime,
					short SampleNum,
					int RecId,
					short NumPorts,
					double PortSendIo,
					double PortRecvIo,
					double PortSendKb,
					double PortRecvKb,
					double PortSendTime,
					double PortRecvTime,
					double PortSendTimeIo,
					double PortRecvTimeIo,
					double PortSendFrms,
					double PortRecvFrms,
					short PortTotalIo2k,
					short PortTotalIo4k,
					short PortTotalIo8k,
					short PortTotalIo16k,
					short PortTotalIo32k,
					short PortTotalIo64k,
					short PortTotalIo128k,
					short PortTotalIoLrg,
					double PortRmwIo,
					double PortLinkErrs,
					double PortCrcErrs,
					double PortExchgErrs,
					double PortSeqAbtErrs
					) 
    {
        // Clears first so the object starts from a known state. Every field is then assigned from
        // the arguments.
        clear();

        // set all values
        m_TimeId = TimeId;
        // A value of MIN_VALUE for its type, passed here, is later read as "unset", so insert and
        // update will leave that column out.
        m_SnapshotId = SnapshotId;
        m_DevId = DevId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_RecId = RecId;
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

    
    // adds every non-key column whose value is not the "unset" sentinel
    private void setNonKeyValues(Hashtable htColsAndValues) 
    {
        // Integer.MIN_VALUE, Short.MIN_VALUE and Double.MIN_VALUE mark a field as unset. Only the
        // fields that differ from these values become columns. Values are stored as strings, for
        // example a SampleNum of 12 becomes "12".
        if(m_SnapshotId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if(m_SampleTime != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));

        if(m_SampleNum != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));

        if(m_RecId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

        if(m_NumPorts != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));

        if(m_PortSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_SEND_IO"), String.valueOf(m_PortSendIo));

        if(m_PortRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RECV_IO"), String.valueOf(m_PortRecvIo));

        if(m_PortSendKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_SEND_KB"), String.valueOf(m_PortSendKb));

        if(m_PortRecvKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RECV_KB"), String.valueOf(m_PortRecvKb));

        if(m_PortSendTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_SEND_TIME"), String.valueOf(m_PortSendTime));

        if(m_PortRecvTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RECV_TIME"), String.valueOf(m_PortRecvTime));

        if(m_PortSendTimeIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_SEND_TIME_IO"), String.valueOf(m_PortSendTimeIo));

        if(m_PortRecvTimeIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RECV_TIME_IO"), String.valueOf(m_PortRecvTimeIo));

        if(m_PortSendFrms != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_SEND_FRMS"), String.valueOf(m_PortSendFrms));

        if(m_PortRecvFrms != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RECV_FRMS"), String.valueOf(m_PortRecvFrms));

        if(m_PortTotalIo2k != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_2K"), String.valueOf(m_PortTotalIo2k));

        if(m_PortTotalIo4k != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_4K"), String.valueOf(m_PortTotalIo4k));

        if(m_PortTotalIo8k != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_8K"), String.valueOf(m_PortTotalIo8k));

        if(m_PortTotalIo16k != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_16K"), String.valueOf(m_PortTotalIo16k));

        if(m_PortTotalIo32k != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_32K"), String.valueOf(m_PortTotalIo32k));

        if(m_PortTotalIo64k != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_64K"), String.valueOf(m_PortTotalIo64k));

        if(m_PortTotalIo128k != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_128K"), String.valueOf(m_PortTotalIo128k));

        if(m_PortTotalIoLrg != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_TOTAL_IO_LRG"), String.valueOf(m_PortTotalIoLrg));

        if(m_PortRmwIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RMW_IO"), String.valueOf(m_PortRmwIo));

        if(m_PortLinkErrs != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_LINK_ERRS"), String.valueOf(m_PortLinkErrs));

        if(m_PortCrcErrs != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_CRC_ERRS"), String.valueOf(m_PortCrcErrs));

        if(m_PortExchgErrs != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_EXCHG_ERRS"), String.valueOf(m_PortExchgErrs));

        if(m_PortSeqAbtErrs != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_SEQ_ABT_ERRS"), String.valueOf(m_PortSeqAbtErrs));

    }

    
    
    /**
     * Inserts a new record in table T_PRF_T_FLSH_NODE whose column values are
     * the current values of this object.
     * @param con Represents a connection with a database
     * @exception SQLException exception thrown when error occurs accessing the database.
     *            this may include violation of unique keys or foreign keys.
     **/
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // This map is the one shared by the superclass, not a local copy. It is cleared so that
        // columns left over from an earlier insert or update on this object are not written again.
        Hashtable htColsAndValues = super.htColsAndValues;
        htColsAndValues.clear();

		// set primary key columns
	    if(m_TimeId !=  Integer.MIN_VALUE )
          htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
        else
          throw new SQLException("ERROR: key TIME_ID not found");
	    if(m_ElementId !=  Integer.MIN_VALUE )
          htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
        else
          throw new SQLException("ERROR: key ELEMENT_ID not found");
	    if(m_DevId !=  Integer.MIN_VALUE )
          htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
        else
          throw new SQLException("ERROR: key DEV_ID not found");
	    if(m_IntervalLen !=  Integer.MIN_VALUE )
          htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
        else
          throw new SQLException("ERROR: key INTERVAL_LEN not found");
	    if(m_Zone !=  Short.MIN_VALUE )
          htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
        else
          throw new SQLException("ERROR: key ZONE not found");

	    // set non-key columns
		setNonKeyValues(htColsAndValues);

	    // All values go to performInsert as strings, built with String.valueOf.
	    return DBQueryAssistant.performInsert("T_PRF_T_FLSH_NODE",con,htColsAndValues);
	}

    
    
    /**
     * Creates a new record in table T_PRF_T_FLSH_NODE using the content of the input
     * Hashtable.
     * Note that this method ignores any attributes of this object.
     * @param con Represents a connection with a database
     * @param htinput HashTable containing the values for the record to create.
     * @exception SQLException exception thrown when error occurs accessing the database.
     *            this may include violation of unique keys or foreign keys.
     **/
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // A null connection or a null map is rejected with the same "invalid input" error. The
        // method never reads this object's fields.
        if((con!=null) && (htinput!=null))
        {
            //check if primary key columns are present
		    if(htinput.get(getColumnInfo("TIME_ID")) == null)
              throw new SQLException(" ERROR: key TIME_ID not found");
	        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
              throw new SQLException(" ERROR: key ELEMENT_ID not found");
	        if(htinput.get(getColumnInfo("DEV_ID")) == null)
              throw new SQLException(" ERROR: key DEV_ID not found");
	        if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
              throw new SQLException(" ERROR: key INTERVAL_LEN not found");
	        if(htinput.get(getColumnInfo("ZONE")) == null)
              throw new SQLException(" ERROR: key ZONE not found");

            // All entries of htinput become inserted columns, including any beyond the key
            // columns.
            return DBQueryAssistant.performInsert("T_PRF_T_FLSH_NODE",con,htinput);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }

    }

    
    
    /**
     * Updates the record in table T_PRF_T_FLSH_NODE whose column values are
     * the current values of this object.
     * The record to update is then identified by the primary key attributes
     * which should have been set before.
     * @param con Represents a connection with a database
     * @exception SQLException exception thrown when error occurs accessing the database.
     */
	@Override
	public int update(DBConnection con) throws SQLException
	{

	    // Both maps are shared with the superclass and are reset here. Otherwise a where clause
	    // from an earlier call could narrow or widen this update.
	    Hashtable htColsAndValues = super.htColsAndValues;
	    Hashtable htWhereClause = super.htWhereClause;
        htColsAndValues.clear();
		htWhereClause.clear();
        // set primary key columns
	    if(m_TimeId !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
        else
          throw new SQLException("ERROR: key TIME_ID not found");
	    if(m_ElementId !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
        else
          throw new SQLException("ERROR: key ELEMENT_ID not found");
	    if(m_DevId !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
        else
          throw new SQLException("ERROR: key DEV_ID not found");
	    if(m_IntervalLen !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
        else
          throw new SQLException("ERROR: key INTERVAL_LEN not found");
	    if(m_Zone !=  Short.MIN_VALUE )
          htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
        else
          throw new SQLException("ERROR: key ZONE not found");

	    // set non-key columns
		setNonKeyValues(htColsAndValues);

		if(htWhereClause.size() == 0)
		   throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
	       return DBQueryAssistant.performUpdate("T_PRF_T_FLSH_NODE",con,htColsAndValues,htWhereClause);
	}

    
    
    /**
     * Updates the row in table T_PRF_T_FLSH_NODE using the content of the input
     * Hashtable.
     * Note that this method ignores any attributes of this object.
     * @param con Represents a connection with a database
     * @param htinput HashTable containing the attributes that have to be updated.
     * @exception SQLException exception thrown when error occurs accessing the database.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {

        // Neither the connection nor the map may be null.
        if((con!=null) && (htinput!=null))
        {
	        // Reuses and clears the shared where-clause map of this object.
	        Hashtable htWhereClause = super.htWhereClause;
            htWhereClause.clear();
            //check if primary key columns are present
		    if(htinput.get(getColumnInfo("TIME_ID")) == null)
              throw new SQLException(" ERROR: key TIME_ID not found");
            // Each key value is copied into the where clause as the caller gave it.
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
              throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	        if(htinput.get(getColumnInfo("DEV_ID")) == null)
              throw new SQLException(" ERROR: key DEV_ID not found");
            htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
	        if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
              throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	        if(htinput.get(getColumnInfo("ZONE")) == null)
              throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

		    if(htWhereClause.size() == 0)
		        throw new SQLException("Method does not work as no primary keys are specified for this table");
            else
	            return DBQueryAssistant.performUpdate("T_PRF_T_FLSH_NODE",con,htinput,htWhereClause);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }

    }

    

    /**
     * Removes the record in table T_PRF_T_FLSH_NODE identified by the
     * primary key attributes of this object.
     * @param con Represents a connection with a database
     * @exception SQLException exception thrown when error occurs accessing the database.
     */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
	    // The where clause is rebuilt from scratch from the key fields of this object.
	    Hashtable htWhereClause = super.htWhereClause;
		htWhereClause.clear();
        // set primary key columns
	    if(m_TimeId !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
        else
          throw new SQLException("ERROR: key TIME_ID not found");
	    if(m_ElementId !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
        else
          throw new SQLException("ERROR: key ELEMENT_ID not found");
	    if(m_DevId !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
        else
          throw new SQLException("ERROR: key DEV_ID not found");
	    if(m_IntervalLen !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
        else
          throw new SQLException("ERROR: key INTERVAL_LEN not found");
	    if(m_Zone !=  Short.MIN_VALUE )
          htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
        else
          throw new SQLException("ERROR: key ZONE not found");

		if(htWhereClause.size()==0)
		   throw new SQLException("Method does not work as no primary keys are specified for this table");
        else
	       return DBQueryAssistant.performDelete("T_PRF_T_FLSH_NODE",con,htWhereClause);
	}

    
    
    /**
     * Deletes the row in table T_PRF_T_FLSH_NODE using the content of the input
     * Hashtable.
     * Note that this method ignores any attributes of this object.
     * @param con Represents a connection with a database
     * @param htinput HashTable containing the primary key attributes that have to match so the record can be deleted.
     * @exception SQLException exception thrown when error occurs accessing the database.
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {

        // Null arguments throw before the shared where map is touched.
        if((con!=null) && (htinput!=null))
        {
	        Hashtable htWhereClause = super.htWhereClause;
		    htWhereClause.clear();
            //check if primary key columns are present and store in htWhereClause
		    if(htinput.get(getColumnInfo("TIME_ID")) == null)
              throw new SQLException(" ERROR: key TIME_ID not found");
            // Only the five key columns from htinput are used. Other entries in htinput take no
            // part in the delete.
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
              throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	        if(htinput.get(getColumnInfo("DEV_ID")) == null)
              throw new SQLException(" ERROR: key DEV_ID not found");
            htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
	        if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
              throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	        if(htinput.get(getColumnInfo("ZONE")) == null)
              throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

		    if(htWhereClause.size() == 0)
		         throw new SQLException("Method does not work as no primary keys are specified for this table");
            else
	             return DBQueryAssistant.performDelete("T_PRF_T_FLSH_NODE",con,htWhereClause);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }

    }

    
    
    /**
     * Retrieves the record in table T_PRF_T_FLSH_NODE identified by the
     * primary key attributes of this object and sets this object's
     * attributes from it.
     * @param con Represents a connection with a database
     * @return true if a matching record was found
     * @exception SQLException exception thrown when error occurs accessing the database.
     **/
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Shared map, cleared so that no earlier condition remains.
        Hashtable htWhereClause = super.htWhereClause;
      
        htWhereClause.clear();
		// set primary key columns
	    if(m_TimeId !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
        else
          throw new SQLException("ERROR: key TIME_ID not found");
	    if(m_ElementId !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
        else
          throw new SQLException("ERROR: key ELEMENT_ID not found");
	    if(m_DevId !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
        else
          throw new SQLException("ERROR: key DEV_ID not found");
	    if(m_IntervalLen !=  Integer.MIN_VALUE )
          htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
        else
          throw new SQLException("ERROR: key INTERVAL_LEN not found");
	    if(m_Zone !=  Short.MIN_VALUE )
          htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
        else
          throw new SQLException("ERROR: key ZONE not found");

		// check if there are primary keys
		if(htWhereClause.size()==0)
		   throw new SQLException("Method does not work as no primary keys are specified for this table");

        // if there are primary keys, then retrieve the record

		DBResultSet DBrs = null;
        // Stays false when no row matches. In that case this object's fields keep their current
        // values.
        boolean res = false;
        try {
               // Passing null for the columns argument is how this class asks performRetrieve for
               // the retrieval. setFields then reads all columns by name.
               DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FLSH_NODE",con,htWhereClause,null);
               // Only the first row is read. A full key match identifies at most one row.
               if(DBrs.next()) {
                   setFields(con, DBrs);
                   res = true;
               }
        }
        finally {
            // The statement is closed even if setFields throws. DBrs stays null when
            // performRetrieve itself throws, so the check is needed.
            if(DBrs!=null)
               DBrs.getStatement().close();
        }
        return res;

    }

    
	/**
     * Retrieves a record in table T_PRF_T_FLSH_NODE using the content of the input
     * Hashtable and returns it as a new object.
     * @param con Represents a connection with a database
     * @param htinput HashTable containing the record primary key attributes.
     * @return the matching record, or null if none was found
     * @exception SQLException exception thrown when error occurs accessing the database.
     **/
    public static TFlshNode retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if((con!=null) && (htinput!=null)) {
   	        // A new local map is used here. This method is static and has no access to the shared
   	        // maps of any instance.
   	        Hashtable htWhereClause = new Hashtable();
            // Stays null when no row matches, and that null is what the caller gets back.
            TFlshNode el = null;

            // check if the primary key columns are present
		    if(htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException(" ERROR: key TIME_ID not found");
            else
                htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	        if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            else
                htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	        if(htinput.get(getColumnInfo("DEV_ID")) == null)
                throw new SQLException(" ERROR: key DEV_ID not found");
            else
                htWhereClause.put(getColumnInfo("DEV_ID"), htinput.get(getColumnInfo("DEV_ID")));
	        if(htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
                throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            else
                htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
	        if(htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException(" ERROR: key ZONE not found");
            else
                htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

            // check if there are primary keys
		    if(htWhereClause.size()==0)
		        throw new SQLException("Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;
            try {
	               // Rows are matched on the key values exactly as supplied in htinput.
	               DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_FLSH_NODE",con,htWhereClause,null);
                   if(DBrs.next()) {
                       // Creates a new object instead of changing any existing one.
                       el = new TFlshNode();
                       el.setFields(con, DBrs);
                   }
            }
            finally {
                    // Closes the statement whether or not a row was found.
                    if(DBrs!=null)
                               DBrs.getStatement().close();
            }
            return el;
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }

    }



    
    
    /**
     * Updates the records of table T_PRF_T_FLSH_NODE that match the
     * htWhereClause conditions using the content of the input
     * Hashtable.
     * This is a static method that allows to update any record(s)
     * independently from the current value of the primary key attributes
     * of this object.
     *
     * @param con Represents a connection with a database
     * @param htinput HashTable containing the attributes that have to be updated
     * @param htWhereClause HashTable containing the conditions that determine
     * the records that have to be set to the values indicated in htinput
     *
     * @exception SQLException exception thrown when error occurs accessing
     * the database.
     */

    public static int update(DBConnection con, Hashtable htinput,
                                Hashtable htWhereClause) throws SQLException
    {
        // Nothing here checks which columns the where clause holds, so it may match many rows.
        // Only null arguments are rejected.
        if((con!=null) && (htinput!=null) && (htWhereClause!=null))
        {
	            // No key columns are required. The caller's maps are passed on unchanged.
	            return DBQueryAssistant.performUpdate("T_PRF_T_FLSH_NODE",con,htinput,htWhereClause);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }

    }


    
    
    /**
     * Removes the records of table T_PRF_T_FLSH_NODE that match the
     * htWhereClause conditions.
     * This is a static method that allows to delete any record(s)
     * independently from the current value of the primary key attributes
     * of this object.
     *
     * @param con Represents a connection with a database
     * @param htWhereClause HashTable containing the conditions
     * that determine the records that have to be deleted
     *
     * @exception SQLException exception thrown when error occurs accessing
     * the database.
     */

    public static int deletes(DBConnection con, Hashtable htWhereClause)
                                                         throws SQLException
    {
        // The where clause is not checked for key columns, so a broad condition can delete many
        // rows.
        if((con!=null) && (htWhereClause!=null))
        {
           // The caller's map is used directly, not copied into a shared map.
           return DBQueryAssistant.performDelete("T_PRF_T_FLSH_NODE",con,htWhereClause);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }

    }

    
    
    /**
     * Sets the fields of this object's attributes with the values
     * of the current ResultSet row.
     * @param con Represents a connection with a database
     * @param DBrs Represents the current ResultSet that is being processed
     * @exception SQLException exception thrown when error occurs
     * accessing the database.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
       // Reads every column by name, so the column order in the query does not matter. Each value
       // goes through its setter, which overwrites the field.
       setTimeId(DBrs.getInt("TIME_ID")); 
       setSnapshotId(DBrs.getInt("SNAPSHOT_ID")); 
       setDevId(DBrs.getInt("DEV_ID")); 
       setElementId(DBrs.getInt("ELEMENT_ID")); 
       setIntervalLen(DBrs.getInt("INTERVAL_LEN")); 
       // ZONE and the other short columns are read with getShort to match their field types.
       setZone(DBrs.getShort("ZONE")); 
       setSampleTime(DBrs.getShort("SAMPLE_TIME")); 
       setSampleNum(DBrs.getShort("SAMPLE_NUM")); 
       setRecId(DBrs.getInt("REC_ID")); 
       setNumPorts(DBrs.getShort("NUM_PORTS")); 
       setPortSendIo(DBrs.getDouble("PORT_SEND_IO")); 
       setPortRecvIo(DBrs.getDouble("PORT_RECV_IO")); 
       setPortSendKb(DBrs.getDouble("PORT_SEND_KB")); 
       setPortRecvKb(DBrs.getDouble("PORT_RECV_KB")); 
       setPortSendTime(DBrs.getDouble("PORT_SEND_TIME")); 
       setPortRecvTime(DBrs.getDouble("PORT_RECV_TIME")); 
       setPortSendTimeIo(DBrs.getDouble("PORT_SEND_TIME_IO")); 
       setPortRecvTimeIo(DBrs.getDouble("PORT_RECV_TIME_IO")); 
       setPortSendFrms(DBrs.getDouble("PORT_SEND_FRMS")); 
       setPortRecvFrms(DBrs.getDouble("PORT_RECV_FRMS")); 
       setPortTotalIo2k(DBrs.getShort("PORT_TOTAL_IO_2K")); 
       setPortTotalIo4k(DBrs.getShort("PORT_TOTAL_IO_4K")); 
       setPortTotalIo8k(DBrs.getShort("PORT_TOTAL_IO_8K")); 
       setPortTotalIo16k(DBrs.getShort("PORT_TOTAL_IO_16K")); 
       setPortTotalIo32k(DBrs.getShort("PORT_TOTAL_IO_32K")); 
       setPortTotalIo64k(DBrs.getShort("PORT_TOTAL_IO_64K")); 
       setPortTotalIo128k(DBrs.getShort("PORT_TOTAL_IO_128K")); 
       setPortTotalIoLrg(DBrs.getShort("PORT_TOTAL_IO_LRG")); 
       setPortRmwIo(DBrs.getDouble("PORT_RMW_IO")); 
       setPortLinkErrs(DBrs.getDouble("PORT_LINK_ERRS")); 
       setPortCrcErrs(DBrs.getDouble("PORT_CRC_ERRS")); 
       setPortExchgErrs(DBrs.getDouble("PORT_EXCHG_ERRS")); 
       setPortSeqAbtErrs(DBrs.getDouble("PORT_SEQ_ABT_ERRS")); 
       }
}
