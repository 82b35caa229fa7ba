/*
 * Maps one row of the T_PRF_DSVOL table, keyed by TIME_ID and ELEMENT_ID, onto the inherited m_
 * fields, and turns those fields into insert, update, delete and retrieve calls through
 * DBQueryAssistant. Instance methods read the two key fields to build a where clause in the
 * inherited htWhereClause map, and insert and update collect the other columns through
 * setNonKeyValues into the inherited htColsAndValues map; each method clears the maps it fills
 * before filling them. A field holding Integer.MIN_VALUE (Short.MIN_VALUE for m_MVolUtil) counts
 * as unset: an unset key makes the call throw SQLException, and an unset non-key column is left
 * out of the statement. The Hashtable overloads and the static methods take column-to-value maps
 * from the caller instead. setFields copies a fetched row back into the fields for retrieve and
 * for the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfDsvolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The two working maps are inherited instance fields that every instance method reuses, so
 * overlapping calls on the same object would write into the same maps.
 */
public class Dsvol
	extends TPrfDsvolTable
{
	/**
	 * Turns the row the inherited DBrs currently holds into a Dsvol. getObject hands out a fresh
	 * object on each call, while getAttributes refills one object that is kept for the life of the
	 * cursor.
	 */
	public static class DsvolCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes: each call overwrites this same instance, so a caller who keeps
		 * the returned reference sees its values change on the next call.
		 */
		private Dsvol element = new Dsvol();
		/**
		 * Kept because setFields takes the connection along with the result set.
		 */
		private DBConnection con;


		public DsvolCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
		{
			// The table name is fixed here; the where clause and column list pass straight through
			// to DBCursor.
			super("T_PRF_DSVOL",con,htWhereClause,columns);
			this.con = con;
		}

		public Dsvol getObject() throws SQLException
		{
			Dsvol el = null;
			// A null DBrs yields null rather than an empty object, so callers must check the
			// result before using it.
			if ( DBrs != null )
			{
				el = new Dsvol();
				el.setFields(con,DBrs);
			}
			return el;
		}


		public Dsvol getAttributes() throws SQLException
		{
			if ( DBrs != null )
			{
				// Overwrites the fields of the shared element from the current row instead of
				// allocating, so it is cheaper than getObject, but earlier results are not
				// preserved.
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
	 * Factory for DsvolCursor; the where clause and column list are used exactly as the
	 * constructor uses them.
	 */
	public static DsvolCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
	{
		return new DsvolCursor(con,htWhereClause,columns);
	}
   /**
    * retrieve and the cursor create objects through this constructor and then let setFields
    * overwrite the fields from a row.
    */
   public Dsvol()
   {
      clear();
   }

   /**
    * Assigns every field from its argument. An object built here therefore writes every column on
    * insert, except a column whose argument equals the MIN_VALUE sentinel, which is skipped like
    * any unset field.
    */
   public Dsvol(int TimeId, int ElementId, int IntervalLen, int ReadNrmIo,
                int WriteNrmIo, int ReadSeqIo, int WriteSeqIo, int ReadNrmHits,
                int WriteNrmHits, int ReadSeqHits, int WriteSeqHits, int ReadKb,
                int WriteKb, int ReadTime, int WriteTime, int D2cNrmTrks,
                int D2cSeqTrks, int C2dTrks, int NvsAllocs, int DfwNrmIo,
                int DfwSeqIo, int DfwDelayIo, int CacheDelayIo, int RmrIo,
                int RmrHits, int QuickWriteProm, int CfwReadIo, int CfwWriteIo,
                int CfwReadHits, int CfwWriteHits, int XrcReadTrks,
                int XrcContamWrites, int XrcXfrTrks, int IrregTrkIo,
                int IrregTrkHits, int RankReadIo, int RankWriteIo,
                int RankReadKb, int RankWriteKb, int RankReadTime,
                int RankWriteTime, int IclReadIo, int BcWriteIo,
                int RankXfrTime, int HpfReadIo, int HpfWriteIo, short MVolUtil,
                int DevId)
   {
      clear();
      m_TimeId = TimeId;
      m_ElementId = ElementId;
      m_IntervalLen = IntervalLen;
      m_ReadNrmIo = ReadNrmIo;
      m_WriteNrmIo = WriteNrmIo;
      m_ReadSeqIo = ReadSeqIo;
      m_WriteSeqIo = WriteSeqIo;
      m_ReadNrmHits = ReadNrmHits;
      m_WriteNrmHits = WriteNrmHits;
      m_ReadSeqHits = ReadSeqHits;
      m_WriteSeqHits = WriteSeqHits;
      m_ReadKb = ReadKb;
      m_WriteKb = WriteKb;
      m_ReadTime = ReadTime;
      m_WriteTime = WriteTime;
      m_D2cNrmTrks = D2cNrmTrks;
      m_D2cSeqTrks = D2cSeqTrks;
      m_C2dTrks = C2dTrks;
      m_NvsAllocs = NvsAllocs;
      m_DfwNrmIo = DfwNrmIo;
      m_DfwSeqIo = DfwSeqIo;
      m_DfwDelayIo = DfwDelayIo;
      m_CacheDelayIo = CacheDelayIo;
      m_RmrIo = RmrIo;
      m_RmrHits = RmrHits;
      m_QuickWriteProm = QuickWriteProm;
      m_CfwReadIo = CfwReadIo;
      m_CfwWriteIo = CfwWriteIo;
      m_CfwReadHits = CfwReadHits;
      m_CfwWriteHits = CfwWriteHits;
      m_XrcReadTrks = XrcReadTrks;
      m_XrcContamWrites = XrcContamWrites;
      m_XrcXfrTrks = XrcXfrTrks;
      m_IrregTrkIo = IrregTrkIo;
      m_IrregTrkHits = IrregTrkHits;
      m_RankReadIo = RankReadIo;
      m_RankWriteIo = RankWriteIo;
      m_RankReadKb = RankReadKb;
      m_RankWriteKb = RankWriteKb;
      m_RankReadTime = RankReadTime;
      m_RankWriteTime = RankWriteTime;
      m_IclReadIo = IclReadIo;
      m_BcWriteIo = BcWriteIo;
      m_RankXfrTime = RankXfrTime;
      m_HpfReadIo = HpfReadIo;
      m_HpfWriteIo = HpfWriteIo;
      m_MVolUtil = MVolUtil;
      m_DevId = DevId;
   }

   /**
    * Adds one entry for each non-key column whose field is set, keyed by getColumnInfo of the
    * column name and valued as the decimal string of the field. TIME_ID and ELEMENT_ID are left to
    * the callers, which put them in the values map (insert) or in the where clause (update). Only
    * the exact sentinel is skipped: m_ReadKb = 0 still adds READ_KB -> "0", while m_ReadKb =
    * Integer.MIN_VALUE adds nothing. Existing entries are kept or overwritten, never removed, so
    * callers must clear the map first.
    */
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
	   	 
      if ( m_IntervalLen != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
      }
      if ( m_ReadNrmIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("READ_NRM_IO"), String.valueOf(m_ReadNrmIo));
      }
      if ( m_WriteNrmIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("WRITE_NRM_IO"), String.valueOf(m_WriteNrmIo));
      }
      if ( m_ReadSeqIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("READ_SEQ_IO"), String.valueOf(m_ReadSeqIo));
      }
      if ( m_WriteSeqIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("WRITE_SEQ_IO"), String.valueOf(m_WriteSeqIo));
      }
      if ( m_ReadNrmHits != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("READ_NRM_HITS"), String.valueOf(m_ReadNrmHits));
      }
      if ( m_WriteNrmHits != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("WRITE_NRM_HITS"), String.valueOf(m_WriteNrmHits));
      }
      if ( m_ReadSeqHits != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("READ_SEQ_HITS"), String.valueOf(m_ReadSeqHits));
      }
      if ( m_WriteSeqHits != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("WRITE_SEQ_HITS"), String.valueOf(m_WriteSeqHits));
      }
      if ( m_ReadKb != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
      }
      if ( m_WriteKb != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
      }
      if ( m_ReadTime != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
      }
      if ( m_WriteTime != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
      }
      if ( m_D2cNrmTrks != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("D2C_NRM_TRKS"), String.valueOf(m_D2cNrmTrks));
      }
      if ( m_D2cSeqTrks != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("D2C_SEQ_TRKS"), String.valueOf(m_D2cSeqTrks));
      }
      if ( m_C2dTrks != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("C2D_TRKS"), String.valueOf(m_C2dTrks));
      }
      if ( m_NvsAllocs != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("NVS_ALLOCS"), String.valueOf(m_NvsAllocs));
      }
      if ( m_DfwNrmIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("DFW_NRM_IO"), String.valueOf(m_DfwNrmIo));
      }
      if ( m_DfwSeqIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("DFW_SEQ_IO"), String.valueOf(m_DfwSeqIo));
      }
      if ( m_DfwDelayIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("DFW_DELAY_IO"), String.valueOf(m_DfwDelayIo));
      }
      if ( m_CacheDelayIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("CACHE_DELAY_IO"), String.valueOf(m_CacheDelayIo));
      }
      if ( m_RmrIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("RMR_IO"), String.valueOf(m_RmrIo));
      }
      if ( m_RmrHits != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("RMR_HITS"), String.valueOf(m_RmrHits));
      }
      if ( m_QuickWriteProm != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("QUICK_WRITE_PROM"), String.valueOf(m_QuickWriteProm));
      }
      if ( m_CfwReadIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("CFW_READ_IO"), String.valueOf(m_CfwReadIo));
      }
      if ( m_CfwWriteIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("CFW_WRITE_IO"), String.valueOf(m_CfwWriteIo));
      }
      if ( m_CfwReadHits != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("CFW_READ_HITS"), String.valueOf(m_CfwReadHits));
      }
      if ( m_CfwWriteHits != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("CFW_WRITE_HITS"), String.valueOf(m_CfwWriteHits));
      }
      if ( m_XrcReadTrks != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("XRC_READ_TRKS"), String.valueOf(m_XrcReadTrks));
      }
      if ( m_XrcContamWrites != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("XRC_CONTAM_WRITES"), String.valueOf(m_XrcContamWrites));
      }
      if ( m_XrcXfrTrks != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("XRC_XFR_TRKS"), String.valueOf(m_XrcXfrTrks));
      }
      if ( m_IrregTrkIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("IRREG_TRK_IO"), String.valueOf(m_IrregTrkIo));
      }
      if ( m_IrregTrkHits != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("IRREG_TRK_HITS"), String.valueOf(m_IrregTrkHits));
      }
      if ( m_RankReadIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("RANK_READ_IO"), String.valueOf(m_RankReadIo));
      }
      if ( m_RankWriteIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("RANK_WRITE_IO"), String.valueOf(m_RankWriteIo));
      }
      if ( m_RankReadKb != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("RANK_READ_KB"), String.valueOf(m_RankReadKb));
      }
      if ( m_RankWriteKb != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("RANK_WRITE_KB"), String.valueOf(m_RankWriteKb));
      }
      if ( m_RankReadTime != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("RANK_READ_TIME"), String.valueOf(m_RankReadTime));
      }
      if ( m_RankWriteTime != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("RANK_WRITE_TIME"), String.valueOf(m_RankWriteTime));
      }
      if ( m_IclReadIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("ICL_READ_IO"), String.valueOf(m_IclReadIo));
      }
      if ( m_BcWriteIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("BC_WRITE_IO"), String.valueOf(m_BcWriteIo));
      }
      if ( m_RankXfrTime != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("RANK_XFR_TIME"), String.valueOf(m_RankXfrTime));
      }
      if ( m_HpfReadIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("HPF_READ_IO"), String.valueOf(m_HpfReadIo));
      }
      if ( m_HpfWriteIo != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("HPF_WRITE_IO"), String.valueOf(m_HpfWriteIo));
      }
      // m_MVolUtil is a short, so its sentinel is Short.MIN_VALUE (-32768); an Integer.MIN_VALUE
      // comparison could never match it.
      if ( m_MVolUtil != Short.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("M_VOL_UTIL"), String.valueOf(m_MVolUtil));
      }
      if ( m_DevId != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
      }
   }

   /**
    * Both keys are required and checked first, then every set non-key column is added. Example:
    * m_TimeId = 5, m_ElementId = 12 and only m_ReadKb = 40 set gives TIME_ID -> "5", ELEMENT_ID ->
    * "12", READ_KB -> "40". If m_ElementId is unset, the method throws after TIME_ID is already in
    * the map, and that partial map stays until the next clear.
    */
   public boolean insert(DBConnection con) throws SQLException
	{
		// The map is an inherited field that update also fills, so without this clear, columns
		// left from an earlier call on this object would be inserted too.
		htColsAndValues.clear();
      if ( m_TimeId != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      }
      else
      {
		   // A missing key aborts before anything is sent to the database.
		   throw new SQLException("ERROR: key TIME_ID not found");
      }
      if ( m_ElementId != Integer.MIN_VALUE )
      {
         htColsAndValues.put(this.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      }
      else
      {
		   throw new SQLException("ERROR: key ELEMENT_ID not found");
      }
      setNonKeyValues(htColsAndValues);
		return ( DBQueryAssistant.performInsert("T_PRF_DSVOL",con,htColsAndValues) );
	}


	/**
	 * Inserts the caller's map as given. Only the presence of the two key columns is checked,
	 * using the same getColumnInfo keys that setNonKeyValues produces, and this object's fields
	 * and maps are not touched.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ( con == null || htinput == null )
		{
			throw new SQLException("ERROR invalid input");
		}
	      if ( htinput.get(this.getColumnInfo("TIME_ID")) == null )
	      {
			   throw new SQLException(" ERROR: key TIME_ID not found");
	      }
	      if ( htinput.get(this.getColumnInfo("ELEMENT_ID")) == null )
	      {
			   throw new SQLException(" ERROR: key ELEMENT_ID not found");
	      }
		return ( DBQueryAssistant.performInsert("T_PRF_DSVOL",con,htinput ));
	}


	/**
	 * Updates the row named by the two key fields and writes only the set non-key columns. The
	 * keys go into the where clause and never into the SET list, so they are not rewritten.
	 * Returns the count given back by performUpdate.
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are cleared because this method fills both of them.
		htColsAndValues.clear();htWhereClause.clear();
      if ( m_TimeId != Integer.MIN_VALUE )
      {
         htWhereClause.put(this.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      }
      else
      {
		   throw new SQLException("ERROR: key TIME_ID not found");
      }
      if ( m_ElementId != Integer.MIN_VALUE )
      {
         htWhereClause.put(this.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      }
      else
      {
		   throw new SQLException("ERROR: key ELEMENT_ID not found");
      }
      setNonKeyValues(htColsAndValues);
		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return ( DBQueryAssistant.performUpdate("T_PRF_DSVOL",con,htColsAndValues,htWhereClause));
	}


	/**
	 * Builds the where clause from the two key entries of htinput and passes all of htinput, keys
	 * included, as the values to set. The key columns are therefore set to the same values they
	 * are matched on.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ( con == null || htinput == null )
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();
      // Hashtable cannot hold null values, so a null from get means the column is absent from
      // htinput.
      if ( htinput.get(this.getColumnInfo("TIME_ID")) == null )
      {
		   throw new SQLException(" ERROR: key TIME_ID not found");
      }
      else
      {
	      htWhereClause.put(this.getColumnInfo("TIME_ID"),htinput.get(this.getColumnInfo("TIME_ID")) );
      }
      if ( htinput.get(this.getColumnInfo("ELEMENT_ID")) == null )
      {
		   throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      else
      {
	      htWhereClause.put(this.getColumnInfo("ELEMENT_ID"),htinput.get(this.getColumnInfo("ELEMENT_ID")) );
      }
		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return ( DBQueryAssistant.performUpdate("T_PRF_DSVOL",con,htinput,htWhereClause));
	}


	/**
	 * Deletes by the two key fields only; the other fields are ignored, and htColsAndValues is
	 * left as it was.
	 */
	public int delete(DBConnection con) throws SQLException
	{

		htWhereClause.clear();
      if ( m_TimeId != Integer.MIN_VALUE )
      {
         htWhereClause.put(this.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      }
      else
      {
		   throw new SQLException("ERROR: key TIME_ID not found");
      }
      if ( m_ElementId != Integer.MIN_VALUE )
      {
         htWhereClause.put(this.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      }
      else
      {
		   throw new SQLException("ERROR: key ELEMENT_ID not found");
      }
		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return ( DBQueryAssistant.performDelete("T_PRF_DSVOL",con,htWhereClause));
	}


	/**
	 * Works like delete(con), but the key values are copied from the caller's map as they are,
	 * without String conversion; the other entries of htinput play no part.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ( con == null || htinput == null )
		{
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();
      if ( htinput.get(this.getColumnInfo("TIME_ID")) == null )
      {
		   throw new SQLException(" ERROR: key TIME_ID not found");
      }
      else
      {
	      htWhereClause.put(this.getColumnInfo("TIME_ID"),htinput.get(this.getColumnInfo("TIME_ID")) );
      }
      if ( htinput.get(this.getColumnInfo("ELEMENT_ID")) == null )
      {
		   throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      else
      {
	      htWhereClause.put(this.getColumnInfo("ELEMENT_ID"),htinput.get(this.getColumnInfo("ELEMENT_ID")) );
      }
		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return ( DBQueryAssistant.performDelete("T_PRF_DSVOL",con,htWhereClause));
	}


	/**
	 * Looks up the row with this object's keys. If one is found, setFields overwrites every field
	 * from it and the method returns true; with no match the fields keep their values and false is
	 * returned.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

      if ( m_TimeId != Integer.MIN_VALUE )
      {
         htWhereClause.put(this.getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      }
      else
      {
		   throw new SQLException("ERROR: key TIME_ID not found");
      }
      if ( m_ElementId != Integer.MIN_VALUE )
      {
         htWhereClause.put(this.getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      }
      else
      {
		   throw new SQLException("ERROR: key ELEMENT_ID not found");
      }
		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Declared outside the try block so the finally block can reach it to close the statement.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSVOL",con,htWhereClause,null);
			// Only the first row of the result is read; the two keys normally select at most one.
			if ( DBrs.next() )
			{
				setFields(con,DBrs);
				res = true;
			}
		}
		finally
		{
			// Closing the statement behind the result set runs both on success and when next() or
			// setFields throws. It is skipped only if performRetrieve threw before DBrs was
			// assigned.
			if ( DBrs != null )
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}


	/**
	 * Needs no existing object. It builds its own where-clause map because the inherited
	 * htWhereClause belongs to instances, and it returns a new Dsvol for the first matching row,
	 * or null when none matches.
	 */
	public static Dsvol retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ( con == null || htinput == null )
		{
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();
		Dsvol el = null;

      if ( htinput.get(getColumnInfo("TIME_ID")) == null )
      {
		   throw new SQLException(" ERROR: key TIME_ID not found");
      }
      else
      {
	      htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")) );
      }
      if ( htinput.get(getColumnInfo("ELEMENT_ID")) == null )
      {
		   throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      else
      {
	      htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")) );
      }
		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSVOL",con,htWhereClause,null);
			if ( DBrs.next() )
			{
				el = new Dsvol();
				el.setFields(con,DBrs);
			}
		}
		finally
		{
			if ( DBrs != null )
			{
				DBrs.getStatement().close();
			}
		}

		return el;
	}


	/**
	 * Passes a caller-built values map and where clause straight through, so any rows matching
	 * htWhereClause can be updated; only null arguments are rejected.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if ( con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException("ERROR invalid input");
		}

		return ( DBQueryAssistant.performUpdate("T_PRF_DSVOL",con,htinput,htWhereClause));
	}

	/**
	 * Deletes every row matching the caller's where clause; unlike delete, it does not require any
	 * key column in that clause.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if ( con == null || htWhereClause == null )
		{
			throw new SQLException("ERROR invalid input");
		}

		return ( DBQueryAssistant.performDelete("T_PRF_DSVOL",con,htWhereClause));
	}

	/**
	 * Copies each column of the current row into its field by column name through the setters,
	 * reading M_VOL_UTIL with getShort to match its short field. The result set must already be on
	 * a row: retrieve calls this only after next() returns true, and the cursor calls it only when
	 * DBrs is not null.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
	{

      setTimeId(DBrs.getInt("TIME_ID"));
      setElementId(DBrs.getInt("ELEMENT_ID"));
      setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
      setReadNrmIo(DBrs.getInt("READ_NRM_IO"));
      setWriteNrmIo(DBrs.getInt("WRITE_NRM_IO"));
      setReadSeqIo(DBrs.getInt("READ_SEQ_IO"));
      setWriteSeqIo(DBrs.getInt("WRITE_SEQ_IO"));
      setReadNrmHits(DBrs.getInt("READ_NRM_HITS"));
      setWriteNrmHits(DBrs.getInt("WRITE_NRM_HITS"));
      setReadSeqHits(DBrs.getInt("READ_SEQ_HITS"));
      setWriteSeqHits(DBrs.getInt("WRITE_SEQ_HITS"));
      setReadKb(DBrs.getInt("READ_KB"));
      setWriteKb(DBrs.getInt("WRITE_KB"));
      setReadTime(DBrs.getInt("READ_TIME"));
      setWriteTime(DBrs.getInt("WRITE_TIME"));
      setD2cNrmTrks(DBrs.getInt("D2C_NRM_TRKS"));
      setD2cSeqTrks(DBrs.getInt("D2C_SEQ_TRKS"));
      setC2dTrks(DBrs.getInt("C2D_TRKS"));
      setNvsAllocs(DBrs.getInt("NVS_ALLOCS"));
      setDfwNrmIo(DBrs.getInt("DFW_NRM_IO"));
      setDfwSeqIo(DBrs.getInt("DFW_SEQ_IO"));
      setDfwDelayIo(DBrs.getInt("DFW_DELAY_IO"));
      setCacheDelayIo(DBrs.getInt("CACHE_DELAY_IO"));
      setRmrIo(DBrs.getInt("RMR_IO"));
      setRmrHits(DBrs.getInt("RMR_HITS"));
      setQuickWriteProm(DBrs.getInt("QUICK_WRITE_PROM"));
      setCfwReadIo(DBrs.getInt("CFW_READ_IO"));
      setCfwWriteIo(DBrs.getInt("CFW_WRITE_IO"));
      setCfwReadHits(DBrs.getInt("CFW_READ_HITS"));
      setCfwWriteHits(DBrs.getInt("CFW_WRITE_HITS"));
      setXrcReadTrks(DBrs.getInt("XRC_READ_TRKS"));
      setXrcContamWrites(DBrs.getInt("XRC_CONTAM_WRITES"));
      setXrcXfrTrks(DBrs.getInt("XRC_XFR_TRKS"));
      setIrregTrkIo(DBrs.getInt("IRREG_TRK_IO"));
      setIrregTrkHits(DBrs.getInt("IRREG_TRK_HITS"));
      setRankReadIo(DBrs.getInt("RANK_READ_IO"));
      setRankWriteIo(DBrs.getInt("RANK_WRITE_IO"));
      setRankReadKb(DBrs.getInt("RANK_READ_KB"));
      setRankWriteKb(DBrs.getInt("RANK_WRITE_KB"));
      setRankReadTime(DBrs.getInt("RANK_READ_TIME"));
      setRankWriteTime(DBrs.getInt("RANK_WRITE_TIME"));
      setIclReadIo(DBrs.getInt("ICL_READ_IO"));
      setBcWriteIo(DBrs.getInt("BC_WRITE_IO"));
      setRankXfrTime(DBrs.getInt("RANK_XFR_TIME"));
      setHpfReadIo(DBrs.getInt("HPF_READ_IO"));
      setHpfWriteIo(DBrs.getInt("HPF_WRITE_IO"));
      setMVolUtil(DBrs.getShort("M_VOL_UTIL"));
      setDevId(DBrs.getInt("DEV_ID"));
	}

	

}
