package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfDscontrollerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class which represents an instance of DSCONTROLLER elements
 * stored in the T_PRF_DSCONTROLLER table.
 */
public class Dscontroller extends TPrfDscontrollerTable
{
	/**
	 * Cursor Object for Dscontroller
	 */
	public static class DscontrollerCursor extends DBCursor {

		/**
		 * One instance is reused by getAttributes for every row, so callers that keep the returned
		 * object see it overwritten when the cursor moves; getObject builds a new instance per row
		 * instead.
		 */
		private Dscontroller element = new Dscontroller();
		private DBConnection con;

		public DscontrollerCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException {
			super("T_PRF_DSCONTROLLER", con, htWhereClause, columns);
			this.con = con;
		}

		/* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.DBCursor#getObject()
		 */
		public Dscontroller getObject() throws SQLException {

			// Null is returned when the cursor holds no result set, so callers must check before
			// using the element.
			Dscontroller el = null;
			if (DBrs != null) {
				el = new Dscontroller();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.DBCursor#getAttributes()
		 */
		public Dscontroller getAttributes() throws SQLException {
			// The same element is returned on each call, refilled from the current row; keep a
			// copy or use getObject if earlier rows are needed.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;

			} else
				return null;
		}
	}

	/**
	 * Return a DscontrollerCursor Object for the T_PRF_DSCONTROLLER table
	 * 
	 * @param con
	 * @param htWhereClause
	 * @param columns
	 * @return
	 * @throws SQLException
	 */
	public static DscontrollerCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		return new DscontrollerCursor(con, htWhereClause, columns);
	}

    /**
     *	 
     * Creates an empty Dscontroller object
     * 
     */
     public Dscontroller()
     {
     	// Clearing resets every field to its unset marker, which insert, update and retrieve rely
     	// on to tell set from unset values.
     	clear();
    }

    /**
     * Creates Dscontroller object with initial values
     *  All values should be provided except those which may be initialized to null or default.
     */
    public Dscontroller(int TimeId, int ElementId, int IntervalLen, short NumArrays, int NumVols, long BackReadIo, long BackWriteIo, long BackReadKb, long BackWriteKb, long BackReadTime, long BackWriteTime, long FrntReadNrmIo, long FrntWriteNrmIo, long FrntReadSeqIo, long FrntWriteSeqIo, long FrntReadNrmHits, long FrntWriteNrmHits, long FrntReadSeqHits, long FrntWriteSeqHits, long FrntReadKb, long FrntWriteKb, long FrntReadTime, long FrntWriteTime, long FrntD2cNrm, long FrntD2cSeq, long FrntC2d, long FrntDfwNrmIo, long FrntDfwSeqIo, long FrntDelayIo, long FrntRmr, long FrntRmrHits, long FrntQwp, short MAvgHoldTime, short MUtilPerc, long FrntXrcXfrTrks, long FrntHpfReadIo, long FrntHpfWriteIo, int DevId)
    {
		// Fields are cleared first so anything not assigned below keeps its unset marker.
		clear();
		m_TimeId = TimeId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_NumArrays = NumArrays;
		m_NumVols = NumVols;
		m_BackReadIo = BackReadIo;
		m_BackWriteIo = BackWriteIo;
		m_BackReadKb = BackReadKb;
		m_BackWriteKb = BackWriteKb;
		m_BackReadTime = BackReadTime;
		m_BackWriteTime = BackWriteTime;
		m_FrntReadNrmIo = FrntReadNrmIo;
		m_FrntWriteNrmIo = FrntWriteNrmIo;
		m_FrntReadSeqIo = FrntReadSeqIo;
		m_FrntWriteSeqIo = FrntWriteSeqIo;
		m_FrntReadNrmHits = FrntReadNrmHits;
		m_FrntWriteNrmHits = FrntWriteNrmHits;
		m_FrntReadSeqHits = FrntReadSeqHits;
		m_FrntWriteSeqHits = FrntWriteSeqHits;
		m_FrntReadKb = FrntReadKb;
		m_FrntWriteKb = FrntWriteKb;
		m_FrntReadTime = FrntReadTime;
		m_FrntWriteTime = FrntWriteTime;
		m_FrntD2cNrm = FrntD2cNrm;
		m_FrntD2cSeq = FrntD2cSeq;
		m_FrntC2d = FrntC2d;
		m_FrntDfwNrmIo = FrntDfwNrmIo;
		m_FrntDfwSeqIo = FrntDfwSeqIo;
		m_FrntDelayIo = FrntDelayIo;
		m_FrntRmr = FrntRmr;
		m_FrntRmrHits = FrntRmrHits;
		m_FrntQwp = FrntQwp;
		m_MAvgHoldTime = MAvgHoldTime;
		m_MUtilPerc = MUtilPerc;
		m_FrntXrcXfrTrks = FrntXrcXfrTrks;
		m_FrntHpfReadIo = FrntHpfReadIo;
		m_FrntHpfWriteIo = FrntHpfWriteIo;
		m_DevId = DevId;
	}


    /**
     * Set non-primary key values to the hashtable.
     * @param htColsAndValues contains the non-primary key values.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
    	// MIN_VALUE of each field's type marks a value that was never set, so such columns are
    	// left out of the hashtable entirely rather than written as that number. A column left out
    	// takes no part in the insert or update.
    	if (m_IntervalLen != Integer.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
    	}
    	if (m_NumArrays != Short.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("NUM_ARRAYS"), String.valueOf(m_NumArrays));
    	}
    	if (m_NumVols != Integer.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));
    	}
    	if (m_BackReadIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("BACK_READ_IO"), String.valueOf(m_BackReadIo));
    	}
    	if (m_BackWriteIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("BACK_WRITE_IO"), String.valueOf(m_BackWriteIo));
    	}
    	if (m_BackReadKb != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("BACK_READ_KB"), String.valueOf(m_BackReadKb));
    	}
    	if (m_BackWriteKb != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"), String.valueOf(m_BackWriteKb));
    	}
    	if (m_BackReadTime != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("BACK_READ_TIME"), String.valueOf(m_BackReadTime));
    	}
    	if (m_BackWriteTime != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("BACK_WRITE_TIME"), String.valueOf(m_BackWriteTime));
    	}
    	if (m_FrntReadNrmIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_IO"), String.valueOf(m_FrntReadNrmIo));
    	}
    	if (m_FrntWriteNrmIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_IO"), String.valueOf(m_FrntWriteNrmIo));
    	}
    	if (m_FrntReadSeqIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_IO"), String.valueOf(m_FrntReadSeqIo));
    	}
    	if (m_FrntWriteSeqIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_IO"), String.valueOf(m_FrntWriteSeqIo));
    	}
    	if (m_FrntReadNrmHits != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_HITS"), String.valueOf(m_FrntReadNrmHits));
    	}
    	if (m_FrntWriteNrmHits != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_HITS"), String.valueOf(m_FrntWriteNrmHits));
    	}
    	if (m_FrntReadSeqHits != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_HITS"), String.valueOf(m_FrntReadSeqHits));
    	}
    	if (m_FrntWriteSeqHits != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_HITS"), String.valueOf(m_FrntWriteSeqHits));
    	}
    	if (m_FrntReadKb != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_READ_KB"), String.valueOf(m_FrntReadKb));
    	}
    	if (m_FrntWriteKb != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_WRITE_KB"), String.valueOf(m_FrntWriteKb));
    	}
    	if (m_FrntReadTime != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_READ_TIME"), String.valueOf(m_FrntReadTime));
    	}
    	if (m_FrntWriteTime != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_WRITE_TIME"), String.valueOf(m_FrntWriteTime));
    	}
    	if (m_FrntD2cNrm != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_D2C_NRM"), String.valueOf(m_FrntD2cNrm));
    	}
    	if (m_FrntD2cSeq != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_D2C_SEQ"), String.valueOf(m_FrntD2cSeq));
    	}
    	if (m_FrntC2d != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_C2D"), String.valueOf(m_FrntC2d));
    	}
    	if (m_FrntDfwNrmIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_DFW_NRM_IO"), String.valueOf(m_FrntDfwNrmIo));
    	}
    	if (m_FrntDfwSeqIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_DFW_SEQ_IO"), String.valueOf(m_FrntDfwSeqIo));
    	}
    	if (m_FrntDelayIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_DELAY_IO"), String.valueOf(m_FrntDelayIo));
    	}
    	if (m_FrntRmr != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_RMR"), String.valueOf(m_FrntRmr));
    	}
    	if (m_FrntRmrHits != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_RMR_HITS"), String.valueOf(m_FrntRmrHits));
    	}
    	if (m_FrntQwp != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_QWP"), String.valueOf(m_FrntQwp));
    	}
    	if (m_MAvgHoldTime != Short.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("M_AVG_HOLD_TIME"), String.valueOf(m_MAvgHoldTime));
    	}
    	if (m_MUtilPerc != Short.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("M_UTIL_PERC"), String.valueOf(m_MUtilPerc));
    	}
    	if (m_FrntXrcXfrTrks != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_XRC_XFR_TRKS"), String.valueOf(m_FrntXrcXfrTrks));
    	}
    	if (m_FrntHpfReadIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_HPF_READ_IO"), String.valueOf(m_FrntHpfReadIo));
    	}
    	if (m_FrntHpfWriteIo != Long.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("FRNT_HPF_WRITE_IO"), String.valueOf(m_FrntHpfWriteIo));
    	}
    	if (m_DevId != Integer.MIN_VALUE) {
      		htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
    	}

    }

    /**
     * Method which inserts a Dscontroller to the T_PRF_DSCONTROLLER table.
     *  An exception is thrown if this object is not properly formed 
     *  i.e. primary key values are not specified in an explicit manner.
     * 
     * @param con database connection object to use.
     * @throws java.sql.SQLException if an error occurs
     * @return true if an insert was performed, false where no insert required
     */
    public boolean insert(DBConnection con) throws java.sql.SQLException
    {
        // The shared hashtable is cleared first so values from an earlier call on this object
        // cannot leak into this insert.
        htColsAndValues.clear();
    	// Both key fields must have been set explicitly; a key still at Integer.MIN_VALUE throws
    	// before anything is sent to the database.
    	if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
    	}
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    	if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
    	}
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Non-key columns are added after the keys, and only those holding a set value, so a
		// partly filled object inserts only its known columns.
		setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_DSCONTROLLER", con, htColsAndValues);
    }

    /**
     * 
     * @param con database connection object to use.
     * @param htinput contains key value pairs of columns and corresponding values to be inserted.
     * @return true if an insert was performed, false where no insert required
     * @throws SQLException
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

    	// The keys are looked up under the same column-info objects used as map keys everywhere
    	// else, so the caller's hashtable must be built with getColumnInfo keys, not plain column
    	// names.
    	if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
    	}
    	if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
    	}

        return DBQueryAssistant.performInsert("T_PRF_DSCONTROLLER", con, htinput);
    }

    /**
     * Method which updates this instance of a Dscontroller in the T_PRF_DSCONTROLLER table.
     * An exception is thrown if this object is not properly formed 
     * i.e. primary key values are not specified in an explicit manner.
     * 
     * @param con database connection object to use.
     * @throws java.sql.SQLException if an error occurs
     */
    public int update(DBConnection con) throws java.sql.SQLException
    {
		// Both shared hashtables are reset here because values and the where clause are rebuilt
		// from the current fields on each call.
		htColsAndValues.clear();
		htWhereClause.clear();

    	if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
    	}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    	if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
    	}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// Key columns go only into the where clause, never into the values, so this method cannot
		// change a row's primary key.
		setNonKeyValues(htColsAndValues);

        // With both keys always added above, this check cannot fire here; it stays as a guard if
        // keys are removed.
        if (htWhereClause.size() == 0 )throw new SQLException("Method does not work as " +
								"no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_PRF_DSCONTROLLER", con, htColsAndValues, htWhereClause);
    }

    /**
     * 
     * @param con database connection object to use.
     * @param htinput key value pairs of columns and corresponding values to be updated.
     * @return the result of the update
     * @throws java.sql.SQLException if an error occurs
     */
    public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

    	if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
    	}
		// The key values are copied from the caller's hashtable into the where clause, but they
		// also stay in htinput, so they are written back as values in the update as well.
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    	if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
    	}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0 )throw new SQLException("Method does not work as " +
								"no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_PRF_DSCONTROLLER", con, htinput, htWhereClause);
    }



    /**
     * Method which delete this instance of a Dscontroller from the T_PRF_DSCONTROLLER table
     * An exception is thrown if this object is not properly formed 
     * i.e. primary key values are not specified in an explicit manner.
     * 
     * @param con database connection object to use.
     * @return the result of the delete
     * @throws java.sql.SQLException if an error occurs
     */
    public int delete(DBConnection con) throws java.sql.SQLException
    {
		// Only the where clause is needed for a delete; the values hashtable is left untouched.
		htWhereClause.clear();

    	if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
    	}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    	if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
    	}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (htWhereClause.size() == 0 )throw new SQLException("Method does not work as " +
								"no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_PRF_DSCONTROLLER", con, htWhereClause);
    }

    /**
     * 
     * @param con database connection object to use.
     * @param htinput key value pairs of columns containing the primary key values.
     * @return the result of the delete
     * @throws java.sql.SQLException if an error occurs
     */
    public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();

    	if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
    	}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    	if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
    	}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0 )throw new SQLException("Method does not work as " +
								"no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_PRF_DSCONTROLLER", con, htWhereClause);
    }

    /**
     * Method which retrieves an instance of a Dscontroller from the T_PRF_DSCONTROLLER table
     * An exception is thrown if this object is not properly formed i.e. primary key
     * values are not specified in an explicit manner.
     * 
     * @param con database connection object to use.
     * @throws java.sql.SQLException if an error occurs
     */
    public boolean retrieve(DBConnection con) throws java.sql.SQLException
    {
		htWhereClause.clear();

    	if (m_TimeId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key TIME_ID not found");
    	}
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    	if (m_ElementId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
    	}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (htWhereClause.size() == 0 )throw new SQLException("Method does not work as " +
								"no primary keys are specified for this table");
        // Declared outside the try so the finally block can close the statement even when next or
        // setFields throws.
        DBResultSet DBrs    = null;
		boolean res = false;
		try {
       		DBrs   = DBQueryAssistant.performRetrieve("T_PRF_DSCONTROLLER", 
								con, htWhereClause, null);
			// A false return leaves the object's fields as they were before the call; only a
			// matching row overwrites them.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			} else {
                res = false;
			}
        } finally {
			if (DBrs != null) {
				// The statement behind the result set is closed rather than the result set alone,
				// which also releases the cursor on the database side.
				DBrs.getStatement().close();
			}
		}
        return res;
    }

    /**
     * 
     * @param con database connection object to use.
     * @param htinput key value pairs of columns containing the primary key values.
     * @return Dscontroller
     * @throws java.sql.SQLException if an error occurs
	 */
    public static Dscontroller retrieve(DBConnection con, Hashtable htinput) throws java.sql.SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		// A local where clause is used because this static method has no instance to hold the
		// shared one.
		Hashtable htWhereClause = new Hashtable();
		Dscontroller el	= null;
    	if (htinput.get(getColumnInfo("TIME_ID")) == null) {
			throw new SQLException(" ERROR: key TIME_ID not found");
    	}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    	if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
    	}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0 )throw new SQLException("Method does not work as " +
								"no primary keys are specified for this table");
        DBResultSet DBrs    = null;
		try {
       		DBrs   = DBQueryAssistant.performRetrieve("T_PRF_DSCONTROLLER", 
								con, htWhereClause, null);
			if (DBrs.next()) {
				// A new object is created only when a row matches, so the method returns null when
				// there is none.
				el = new Dscontroller();
				el.setFields(con, DBrs);
			}
        } finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
        return el;
    }


    /**
     * 
     * @param con database connection object to use.
     * @param htinput key value pairs of columns and corresponding values to be updated.
     * @param htWhereClause key value pairs of columns selecting the rows to update.
     * @return the result of the update
     * @throws java.sql.SQLException if an error occurs
     */
    public static int update(DBConnection con, Hashtable htinput, 
					Hashtable htWhereClause) throws java.sql.SQLException
    {
        // No key check is made here; the caller's where clause alone selects the rows, so an empty
        // one may touch every row the query assistant matches.
        if (con == null || htinput == null || htWhereClause == null) 
				throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_PRF_DSCONTROLLER", con, htinput, htWhereClause);
    }

    /**
     * 
     * @param con database connection object to use.
     * @param htWhereClause key value pairs of columns selecting the rows to delete.
     * @return the result of the delete
     * @throws java.sql.SQLException if an error occurs
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) 
											throws java.sql.SQLException
    {
        // As with the static update, any where clause is accepted, so the caller decides how many
        // rows are deleted.
        if (con == null || htWhereClause == null) 
				throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_PRF_DSCONTROLLER", 
					con, htWhereClause);
    }


    /**
     * Copies the column values of the current result set row into this object.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
	// Values are read by column name, so the order of columns in the select does not matter, but
	// every column named here must be present in the result set.
	setTimeId(DBrs.getInt("TIME_ID"));
	setElementId(DBrs.getInt("ELEMENT_ID"));
	setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
	setNumArrays(DBrs.getShort("NUM_ARRAYS"));
	setNumVols(DBrs.getInt("NUM_VOLS"));
	setBackReadIo(DBrs.getLong("BACK_READ_IO"));
	setBackWriteIo(DBrs.getLong("BACK_WRITE_IO"));
	setBackReadKb(DBrs.getLong("BACK_READ_KB"));
	setBackWriteKb(DBrs.getLong("BACK_WRITE_KB"));
	setBackReadTime(DBrs.getLong("BACK_READ_TIME"));
	setBackWriteTime(DBrs.getLong("BACK_WRITE_TIME"));
	setFrntReadNrmIo(DBrs.getLong("FRNT_READ_NRM_IO"));
	setFrntWriteNrmIo(DBrs.getLong("FRNT_WRITE_NRM_IO"));
	setFrntReadSeqIo(DBrs.getLong("FRNT_READ_SEQ_IO"));
	setFrntWriteSeqIo(DBrs.getLong("FRNT_WRITE_SEQ_IO"));
	setFrntReadNrmHits(DBrs.getLong("FRNT_READ_NRM_HITS"));
	setFrntWriteNrmHits(DBrs.getLong("FRNT_WRITE_NRM_HITS"));
	setFrntReadSeqHits(DBrs.getLong("FRNT_READ_SEQ_HITS"));
	setFrntWriteSeqHits(DBrs.getLong("FRNT_WRITE_SEQ_HITS"));
	setFrntReadKb(DBrs.getLong("FRNT_READ_KB"));
	setFrntWriteKb(DBrs.getLong("FRNT_WRITE_KB"));
	setFrntReadTime(DBrs.getLong("FRNT_READ_TIME"));
	setFrntWriteTime(DBrs.getLong("FRNT_WRITE_TIME"));
	setFrntD2cNrm(DBrs.getLong("FRNT_D2C_NRM"));
	setFrntD2cSeq(DBrs.getLong("FRNT_D2C_SEQ"));
	setFrntC2d(DBrs.getLong("FRNT_C2D"));
	setFrntDfwNrmIo(DBrs.getLong("FRNT_DFW_NRM_IO"));
	setFrntDfwSeqIo(DBrs.getLong("FRNT_DFW_SEQ_IO"));
	setFrntDelayIo(DBrs.getLong("FRNT_DELAY_IO"));
	setFrntRmr(DBrs.getLong("FRNT_RMR"));
	setFrntRmrHits(DBrs.getLong("FRNT_RMR_HITS"));
	setFrntQwp(DBrs.getLong("FRNT_QWP"));
	setMAvgHoldTime(DBrs.getShort("M_AVG_HOLD_TIME"));
	setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
	setFrntXrcXfrTrks(DBrs.getLong("FRNT_XRC_XFR_TRKS"));
	setFrntHpfReadIo(DBrs.getLong("FRNT_HPF_READ_IO"));
	setFrntHpfWriteIo(DBrs.getLong("FRNT_HPF_WRITE_IO"));
	setDevId(DBrs.getInt("DEV_ID"));
    }

}
