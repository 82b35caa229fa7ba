/*
 * Maps rows of the T_PRF_T_DSVOL table to objects and back. Each instance holds one row's columns
 * in inherited m_ fields, and insert, update, delete and retrieve turn those fields into
 * column/value and where-clause Hashtables that are handed to DBQueryAssistant. A row is addressed
 * by four key columns: TIME_ID, ELEMENT_ID, INTERVAL_LEN and ZONE. A field holding its type's
 * MIN_VALUE counts as unset, so a missing key raises SQLException and a missing non-key column is
 * left out. Static overloads take Hashtables built by the caller instead of fields. The nested
 * cursor turns rows into TDsvol objects through setFields, the one path by which database values
 * flow back into fields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTDsvolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Objectoriented DataAssistant corresponding to table T_PRF_T_DSVOL
 */

public class TDsvol extends TPrfTDsvolTable
{

	/**
	 * Cursor Class
	 */
	public static class TDsvolCursor extends DBCursor
	{
		/**
		 * A single instance reused by getAttributes, so every call overwrites and returns this
		 * same object. A caller that must keep a row after the next call should use getObject
		 * instead.
		 */
		private TDsvol element = new TDsvol();
		/**
		 * The connection is kept only so it can be passed to setFields each time a row is copied
		 * out.
		 */
		private DBConnection con;


		public TDsvolCursor(DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
		{
			// The table name is fixed here, so this cursor only ever reads T_PRF_T_DSVOL. The
			// caller's htWhereClause and columns are handed to DBCursor unchanged.
			super("T_PRF_T_DSVOL",con,htWhereClause,columns);
			this.con = con;
		}

		/**
		 * Copies the row that the inherited DBrs currently holds into a fresh TDsvol, so each
		 * returned object stays independent of later rows. It returns null when DBrs is null.
		 */
		public TDsvol getObject() throws SQLException
		{
			TDsvol el = null;
			if (DBrs != null)
			{
				el = new TDsvol();
				el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Works like getObject but fills the shared element field, so no object is created per
		 * row. The cost is aliasing: two calls return the same reference, which holds only the
		 * latest row.
		 */
		public TDsvol getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				//return element which is filled with values of one row
				element.setFields(con,DBrs);
				return element;
			}
			else
			{
				return null;
			}
		}
	}

  public static TDsvolCursor getCursor(DBConnection con , Hashtable htWhereClause, Vector columns) throws SQLException
  {
  	// A null htWhereClause or columns is passed straight to the cursor constructor, so its
  	// handling there decides the outcome.
  	return new TDsvolCursor(con,htWhereClause,columns);
  }

	/**
	 * Constructor: initializes all attributes to their standard value
	 */
	public TDsvol()
	{
		clear();
	}

	/**constructor, that initializes all attributes*/
	public TDsvol(int TimeId,int SnapshotId,int ElementId,int IntervalLen,short Zone,short SampleTime,short SampleNum,int RecId,double ReadNrmIo,double WriteNrmIo,double ReadSeqIo,
                  double WriteSeqIo,double ReadNrmHits,double WriteNrmHits,double ReadSeqHits,double WriteSeqHits,double ReadKb,double WriteKb,double ReadTime,double WriteTime,
                  double D2cNrmTrks,double D2cSeqTrks,double C2dTrks,double DfwNrmIo,double DfwSeqIo,double DfwDelayIo,double RmrIo,
                  double RmrHits,double QuickWriteProm,double XrcXfrTrks,double HpfReadIo,double HpfWriteIo,short MVolUtil,
                  int DevId)
  {
		// clear() runs first so the object starts from the same defaults as the no-argument
		// constructor before every field is overwritten. Passing a type's MIN_VALUE for any
		// argument leaves that field marked unset. For example, Zone = Short.MIN_VALUE makes
		// insert, update, delete and the instance retrieve throw SQLException.
		clear();
		m_TimeId=TimeId;
		m_SnapshotId=SnapshotId;
		m_ElementId=ElementId;
		m_IntervalLen=IntervalLen;
		m_Zone=Zone;
		m_SampleTime=SampleTime;
		m_SampleNum=SampleNum;
		m_RecId=RecId;
		m_ReadNrmIo=ReadNrmIo;
		m_WriteNrmIo=WriteNrmIo;
		m_ReadSeqIo=ReadSeqIo;
		m_WriteSeqIo=WriteSeqIo;
		m_ReadNrmHits=ReadNrmHits;
		m_WriteNrmHits=WriteNrmHits;
		m_ReadSeqHits=ReadSeqHits;
		m_WriteSeqHits=WriteSeqHits;
		m_ReadKb=ReadKb;
		m_WriteKb=WriteKb;
		m_ReadTime=ReadTime;
		m_WriteTime=WriteTime;
		m_D2cNrmTrks=D2cNrmTrks;
		m_D2cSeqTrks=D2cSeqTrks;
		m_C2dTrks=C2dTrks;
		m_DfwNrmIo=DfwNrmIo;
		m_DfwSeqIo=DfwSeqIo;
		m_DfwDelayIo=DfwDelayIo;
		m_RmrIo=RmrIo;
		m_RmrHits=RmrHits;
		m_QuickWriteProm=QuickWriteProm;
		m_XrcXfrTrks=XrcXfrTrks;
		m_HpfReadIo=HpfReadIo;
		m_HpfWriteIo=HpfWriteIo;
		m_MVolUtil=MVolUtil;
		m_DevId=DevId;
	}

	/**
	 * Adds each non-key column whose field is set to htColsAndValues as a string, keyed by
	 * getColumnInfo. The four key columns never appear here, so each caller places them itself:
	 * insert puts them among the values, while update, delete and retrieve put them in the where
	 * clause.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){
		// A field equal to its type's MIN_VALUE is treated as unset, and its column is left out of
		// the table passed on. For example, a SnapshotId still at Integer.MIN_VALUE adds no
		// SNAPSHOT_ID entry.
		if (m_SnapshotId != java.lang.Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		}
		if (m_SampleTime != java.lang.Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));
		}
		if (m_SampleNum != java.lang.Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));
		}
		if (m_RecId != java.lang.Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId));
		}
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. So 0.0 and
		// negative values pass this test and are written, and only a value exactly equal to that
		// tiny positive number is skipped.
		if (m_ReadNrmIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_NRM_IO"),String.valueOf(m_ReadNrmIo));
		}
		if (m_WriteNrmIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_NRM_IO"),String.valueOf(m_WriteNrmIo));
		}
		if (m_ReadSeqIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_SEQ_IO"),String.valueOf(m_ReadSeqIo));
		}
		if (m_WriteSeqIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_SEQ_IO"),String.valueOf(m_WriteSeqIo));
		}
		if (m_ReadNrmHits != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_NRM_HITS"),String.valueOf(m_ReadNrmHits));
		}
		if (m_WriteNrmHits != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_NRM_HITS"),String.valueOf(m_WriteNrmHits));
		}
		if (m_ReadSeqHits != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_SEQ_HITS"),String.valueOf(m_ReadSeqHits));
		}
		if (m_WriteSeqHits != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_SEQ_HITS"),String.valueOf(m_WriteSeqHits));
		}
		if (m_ReadKb != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_KB"),String.valueOf(m_ReadKb));
		}
		if (m_WriteKb != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_KB"),String.valueOf(m_WriteKb));
		}
		if (m_ReadTime != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("READ_TIME"),String.valueOf(m_ReadTime));
		}
		if (m_WriteTime != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("WRITE_TIME"),String.valueOf(m_WriteTime));
		}
		if (m_D2cNrmTrks != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("D2C_NRM_TRKS"),String.valueOf(m_D2cNrmTrks));
		}
		if (m_D2cSeqTrks != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("D2C_SEQ_TRKS"),String.valueOf(m_D2cSeqTrks));
		}
		if (m_C2dTrks != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("C2D_TRKS"),String.valueOf(m_C2dTrks));
		}
		if (m_DfwNrmIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DFW_NRM_IO"),String.valueOf(m_DfwNrmIo));
		}
		if (m_DfwSeqIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DFW_SEQ_IO"),String.valueOf(m_DfwSeqIo));
		}
		if (m_DfwDelayIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DFW_DELAY_IO"),String.valueOf(m_DfwDelayIo));
		}
		if (m_RmrIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RMR_IO"),String.valueOf(m_RmrIo));
		}
		if (m_RmrHits != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RMR_HITS"),String.valueOf(m_RmrHits));
		}
		if (m_QuickWriteProm != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("QUICK_WRITE_PROM"),String.valueOf(m_QuickWriteProm));
		}
		if (m_XrcXfrTrks != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("XRC_XFR_TRKS"),String.valueOf(m_XrcXfrTrks));
		}
		if (m_HpfReadIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HPF_READ_IO"),String.valueOf(m_HpfReadIo));
		}
		if (m_HpfWriteIo != java.lang.Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HPF_WRITE_IO"),String.valueOf(m_HpfWriteIo));
		}
		if (m_MVolUtil != java.lang.Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_VOL_UTIL"),String.valueOf(m_MVolUtil));
		}
		if (m_DevId != java.lang.Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		}	}
	

	/**inserts this TDsvol into the Database
	 * @param con : DBConnection
	 * @return true if insert was successful, false otherwise
	 * @exception SQLException
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an inherited instance field shared by every method, so it is cleared
		// first. Otherwise columns left from an earlier update on this object would also be
		// inserted.
		htColsAndValues.clear();
		//fill keys
		if (m_TimeId == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		// Each key is checked before it is added, so a row whose TIME_ID is still unset fails with
		// SQLException before anything reaches the database. Keys are stored as strings, like the
		// other values.
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if (m_ElementId == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if (m_IntervalLen == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if (m_Zone == java.lang.Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		//fill other values
		setNonKeyValues(htColsAndValues); //setting of all values except keys
		// Keys and set non-key columns travel together in one table. For example, with only the
		// four keys and ReadKb = 12.5 set, five entries are sent.
		return DBQueryAssistant.performInsert("T_PRF_T_DSVOL",con,htColsAndValues);
	}

	/**
	 * insert from column/value table
	 * @param con DBConnection: DBConnection
	 * @param htinput Hashtable: column/value
	 * @return true if insert was successful, false otherwise
	 * @exception SQLException
	 */
	public boolean insert(DBConnection con,Hashtable htinput)throws SQLException
	{
		// The table is sent unchanged, so its keys must already be the column objects that
		// getColumnInfo returns. Only the presence of the four keys is checked; other entries are
		// not validated here.
		if(con != null && htinput != null){
			if(htinput.get(getColumnInfo("TIME_ID"))== null) throw new SQLException(" ERROR: key TIME_ID not found");
			if(htinput.get(getColumnInfo("ELEMENT_ID"))== null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if(htinput.get(getColumnInfo("INTERVAL_LEN"))== null) throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			if(htinput.get(getColumnInfo("ZONE"))== null) throw new SQLException(" ERROR: key ZONE not found");
			return DBQueryAssistant.performInsert("T_PRF_T_DSVOL",con,htinput);
		}else{
			// A null connection or a null table fails with SQLException rather than a
			// NullPointerException later on.
			throw new SQLException("ERROR invalid input");
		}
	}
	/**updates this TDsvol in the Database
	 * @param con : DBConnection
	 * @return number of affected rows
	 * @exception SQLException
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared tables are cleared because update fills each one: keys go to htWhereClause,
		// and set non-key columns go to htColsAndValues.
		htColsAndValues.clear();
		htWhereClause.clear();
		//fill the keys
		if (m_TimeId == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		// The keys only pick the row and are never written, because setNonKeyValues does not add
		// them. So this method cannot change the key of an existing row.
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if (m_ElementId == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if (m_IntervalLen == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if (m_Zone == java.lang.Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		// If no non-key field is set, htColsAndValues stays empty and is still passed to
		// performUpdate.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_T_DSVOL",con,htColsAndValues, htWhereClause);
	}

	/**
	 * update from column/value table
	 * @param con : DBConnection
	 * @param htinput Hashtable: column/value
	 * @return number of affected rows
	 * @exception SQLException
	 */
	public int update(DBConnection con,Hashtable htinput)throws SQLException
	{
		if (con != null && htinput != null){
			// The shared where clause is cleared so keys from a call on the field-based methods do
			// not remain in it.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found");
			// Key values are copied from htinput into the where clause as they are, without
			// conversion to strings. htinput itself, keys included, is then used as the set list,
			// so each key is written back with its own value.
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null) throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
			if (htinput.get(getColumnInfo("ZONE")) == null) throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
			if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_PRF_T_DSVOL",con,htinput, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**deletes this TDsvol in the Database.
	 * @param con : DBConnection
	 * @return number of affected rows
	 * @exception SQLException
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// A delete needs only the where clause, so htColsAndValues is left as the last call set
		// it.
		htWhereClause.clear();
		//fill the keys
		if (m_TimeId == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if (m_ElementId == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if (m_IntervalLen == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if (m_Zone == java.lang.Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_T_DSVOL",con, htWhereClause);
	}

	/**
	 * delete by the keys in a column/value table
	 * @param con : DBConnection
	 * @param htinput Hashtable: column/value
	 * @return number of affected rows
	 * @exception SQLException
	 */
	public int delete(DBConnection con,Hashtable htinput)throws SQLException
	{
		if(con != null && htinput != null){
			// The where clause is built from the four keys only. Any other columns in htinput are
			// ignored rather than used to narrow the delete.
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("TIME_ID"))== null) throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			if(htinput.get(getColumnInfo("ELEMENT_ID"))== null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			if(htinput.get(getColumnInfo("INTERVAL_LEN"))== null) throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
			if(htinput.get(getColumnInfo("ZONE"))== null) throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
			if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_PRF_T_DSVOL",con,htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**retrieves a row of Database data in this TDsvol
	 * @param con : A database connection
	 * @return boolean wether or not data were found
	 * @exception SQLException
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		//fill the keys
		if (m_TimeId == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if (m_ElementId == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if (m_IntervalLen == java.lang.Integer.MIN_VALUE) throw new SQLException("ERROR: key INTERVAL_LEN not found");
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if (m_Zone == java.lang.Short.MIN_VALUE) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));

		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		boolean res = false;
		DBResultSet DBrs = null;
		try
		{
			// setFields reads every column by name, so the result set must carry all of them for a
			// match to load.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSVOL",con, htWhereClause,null);
			// Only the first matching row is copied. When none matches, res stays false and every
			// field, keys included, keeps its earlier value.
			if (DBrs.next())
			{
				setFields(con,DBrs);
				res = true;
			}
		}
		finally {
			if(DBrs != null){
				// Closing the statement in finally releases it even when next or setFields throws.
				// The null check covers the case where performRetrieve throws before DBrs is
				// assigned.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * static retrieve
	 * @param con : DBConnection
	 * @param htinput Hashtable: column/value
	 * @return TDsvol Object or null if no dataset was found
	 * @exception SQLException
	 */

	public static TDsvol retrieve(DBConnection con, Hashtable htinput)throws SQLException
	{
		if(con != null && htinput != null){
			// A local table is built because a static method has no instance htWhereClause. This
			// also keeps the call free of any object's shared state.
			Hashtable htWhereClause = new Hashtable();
			TDsvol el = null;
		    if(htinput.get(getColumnInfo("TIME_ID"))== null) throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		    if(htinput.get(getColumnInfo("ELEMENT_ID"))== null) throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		    if(htinput.get(getColumnInfo("INTERVAL_LEN"))== null) throw new SQLException(" ERROR: key INTERVAL_LEN not found");
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
		    if(htinput.get(getColumnInfo("ZONE"))== null) throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
	     	if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet	DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_DSVOL",con, htWhereClause,null);
				if (DBrs.next())
				{
					// The object is created only when a row exists, so null means no match rather
					// than an object full of unset fields.
					el = new TDsvol();
					el.setFields(con,DBrs);
				}
			}
			finally {
				if(DBrs != null){
					DBrs.getStatement().close();
				}
			}
			return el;
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * static update
	 * @param con : DBConnection
	 * @param htinput Hashtable: column/value to update
	 * @param htWhereClause Hashtable
	 * @return int number of affected rows
	 * @exception SQLException
	 */
	public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause)throws SQLException
	{
		// No key check is made: the caller's where clause is used as given, so it may match many
		// rows, and the set list may also change key columns.
		if(con != null && htinput != null && htWhereClause != null){
			return DBQueryAssistant.performUpdate("T_PRF_T_DSVOL",con,htinput, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * static delete
	 * @param con : DBConnection
	 * @param htWhereClause Hashtable
	 * @return number of affected rows
	 * @exception SQLException
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause)throws SQLException
	{
		// Unlike the instance delete, this static method is named deletes and accepts any where
		// clause without checking for keys. So one call can remove every row that the clause
		// matches.
		if(con != null && htWhereClause != null){
			return DBQueryAssistant.performDelete("T_PRF_T_DSVOL",con, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * retrieve data and store it in this object
	 * @param con : DBConnection
	 * @param DBrs  : database resultset
	 * @exception SQLException
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Values pass through the setters rather than direct field writes, so anything the setters
		// do also applies to loaded rows. Each column is fetched by name with the getter for its
		// type (int, short or double). Both retrieve methods and both cursor accessors use this
		// method.
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setReadNrmIo(DBrs.getDouble("READ_NRM_IO"));
		setWriteNrmIo(DBrs.getDouble("WRITE_NRM_IO"));
		setReadSeqIo(DBrs.getDouble("READ_SEQ_IO"));
		setWriteSeqIo(DBrs.getDouble("WRITE_SEQ_IO"));
		setReadNrmHits(DBrs.getDouble("READ_NRM_HITS"));
		setWriteNrmHits(DBrs.getDouble("WRITE_NRM_HITS"));
		setReadSeqHits(DBrs.getDouble("READ_SEQ_HITS"));
		setWriteSeqHits(DBrs.getDouble("WRITE_SEQ_HITS"));
		setReadKb(DBrs.getDouble("READ_KB"));
		setWriteKb(DBrs.getDouble("WRITE_KB"));
		setReadTime(DBrs.getDouble("READ_TIME"));
		setWriteTime(DBrs.getDouble("WRITE_TIME"));
		setD2cNrmTrks(DBrs.getDouble("D2C_NRM_TRKS"));
		setD2cSeqTrks(DBrs.getDouble("D2C_SEQ_TRKS"));
		setC2dTrks(DBrs.getDouble("C2D_TRKS"));
		setDfwNrmIo(DBrs.getDouble("DFW_NRM_IO"));
		setDfwSeqIo(DBrs.getDouble("DFW_SEQ_IO"));
		setDfwDelayIo(DBrs.getDouble("DFW_DELAY_IO"));
		setRmrIo(DBrs.getDouble("RMR_IO"));
		setRmrHits(DBrs.getDouble("RMR_HITS"));
		setQuickWriteProm(DBrs.getDouble("QUICK_WRITE_PROM"));
		setXrcXfrTrks(DBrs.getDouble("XRC_XFR_TRKS"));
		setHpfReadIo(DBrs.getDouble("HPF_READ_IO"));
		setHpfWriteIo(DBrs.getDouble("HPF_WRITE_IO"));
		setMVolUtil(DBrs.getShort("M_VOL_UTIL"));
		setDevId(DBrs.getInt("DEV_ID"));
	}
	
}
