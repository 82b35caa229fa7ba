package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class extends TPrfTSvcHostTable and inherits its variables
 */
public class TSvcHost extends TPrfTSvcHostTable
{
	/**
	 * This static inner class overrides DBCursor
	 */
	public static class TSvcHostCursor extends DBCursor 
	{	
		/**
		 * This holds an object of the current class
		 */
		private TSvcHost element = new TSvcHost();

		/**
		 * Kept so that each row read through this cursor can be filled with the same connection
		 * the cursor was opened on.
		 */
		private DBConnection con;

		/**
	 	* <p>
	 	* Creates a new TSvcHostCursor over the rows matching the where clause.
	 	* </p>
	 	* @param  con				A valid live DB Connection
	 	* @exception  SQLException	If an error occurs
	 	*/
		public TSvcHostCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// Every cursor of this class reads T_PRF_T_SVC_HOST. A null column vector is accepted,
			// as the getCursor documentation states.
			super("T_PRF_T_SVC_HOST", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * <p>
		 * Gets an object of the current class with the fields pointed by this cursor.
		 * </p>
		 * @return  A new object of current class with the table fields set according to the values pointed by this cursor
		 * @exception  SQLException	If an error occurs
		 */
		public TSvcHost getObject() throws SQLException
		{
			// Stays null when there is no current result set, so callers must check for null
			// before use.
			TSvcHost el=null;

			if(DBrs!=null)
			{
				// A fresh object is built per call, so objects returned earlier are not affected
				// by later rows. Compare getAttributes, which reuses one object.
				el=new TSvcHost();
				el.setFields(con, DBrs);				
			}
			
			return el;
		}

		/**
		 * <p>
		 * Gets an object of the current class with the fields pointed by this cursor.
		 * </p>
		 * @return  The cursor's reused object with the table fields set according to the values pointed by this cursor
		 * @exception  SQLException	If an error occurs
		 */
		public TSvcHost getAttributes() throws SQLException
		{
			// The same element instance is returned every time. Its fields are overwritten on the
			// next call, so a caller keeping rows across calls must copy them or use getObject
			// instead.
			if(DBrs!=null)
			{
				element.setFields(con, DBrs);				
				return element;
			}
			
			// Returns null when there is no current result set, matching getObject.
			return null;
		}
	}

	/**
	 * <p>
	 * gets a cursor to the table.
	 * </p>
	 * @param  con					A valid live DB Connection
	 * @param  htWhereClause		The where clause hashtable
	 * @param  col					Which columns are in the query:Used for optimise queries, can be set to null if need be
	 * @return A cursor to the table
	 * @exception  SQLException		If an error occurs
	 */
	public static TSvcHostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector col) throws SQLException
	{
		// The cursor is a thin wrapper. All filtering comes from htWhereClause, and col only
		// limits which columns are read.
		return new TSvcHostCursor(con,htWhereClause, col);
	}

	/**
	 * <p>
	 * Creates a new TSvcHost with no primary keys.
	 * </p>
	 */
	public TSvcHost() 
	{
		// Resets every field first, so an object built this way carries no key values until they
		// are set. insert, update, delete and retrieve then refuse to run.
		clear();
	}

	/**
	 * Sets every column, including the three keys TIME_ID, ZONE and ELEMENT_ID, so the result can
	 * be passed straight to insert(con).
	 */
	public TSvcHost(
	int TimeId,
	int SnapshotId,
	int DevId,
	int ElementId,
	int IntervalLen,
	short Zone,
	short SampleTime,
	short SampleNum,
	int RecId,
	int NumVols,
	double ReadIo,
	double WriteIo,
	double ReadKb,
	double WriteKb,
	double ReadTime,
	double WriteTime,
	double PeakReadTime,
	double PeakWriteTime,
	double GmWrites,
	double GmWriteOlaps,
	double GmWriteTime,
	double ReadCacheKb,
	double WriteCacheKb,
	double ReadTrks,
	double WriteTrks,
	double WriteFastTrks,
	double WriteThruTrks,
	double WriteFlshTrks,
	double WriteOflwTrks,
	double PrestageTrks,
	double DestageTrks,
	double ReadHitTrks,
	double PrestageHitTrks,
	double DirtyWriteHitTrks,
	double HostTime,
	double MNprfIo,
	double MNprfKb,
	double VdskDataXfrCnt,
	double VdskDataXfrTime,
	double VdskUnalignedIo,
	double LcReadSec,
	double LcWriteSec,
	double LcWriteFastSec,
	double LcWriteFlshSec,
	double LcWriteThruSec,
	double LcDestageSec,
	double LcReadHitSec,
	double LcDirtyWriteHitSec,
	double UcReadIo,
	double LcReadIo,
	double UcWriteIo,
	double LcWriteIo,
	double LcPrestageIo,
	double UcStageIo,
	double LcStageIo,
	double UcDestageIo,
	double LcDestageIo,
	double LcPrestageTime,
	double UcStageTime,
	double LcStageTime,
	double UcDestageTime,
	double LcDestageTime)
	{
		// Called before the assignments so that any state not listed below still starts from its
		// reset value.
		clear();
		m_TimeId=TimeId;
		m_SnapshotId=SnapshotId;
		m_DevId=DevId;
		m_ElementId=ElementId;
		m_IntervalLen=IntervalLen;
		m_Zone=Zone;
		m_SampleTime=SampleTime;
		m_SampleNum=SampleNum;
		m_RecId=RecId;
		m_NumVols=NumVols;
		m_ReadIo=ReadIo;
		m_WriteIo=WriteIo;
		m_ReadKb=ReadKb;
		m_WriteKb=WriteKb;
		m_ReadTime=ReadTime;
		m_WriteTime=WriteTime;
		m_PeakReadTime=PeakReadTime;
		m_PeakWriteTime=PeakWriteTime;
		m_GmWrites=GmWrites;
		m_GmWriteOlaps=GmWriteOlaps;
		m_GmWriteTime=GmWriteTime;
		m_ReadCacheKb=ReadCacheKb;
		m_WriteCacheKb=WriteCacheKb;
		m_ReadTrks=ReadTrks;
		m_WriteTrks=WriteTrks;
		m_WriteFastTrks=WriteFastTrks;
		m_WriteThruTrks=WriteThruTrks;
		m_WriteFlshTrks=WriteFlshTrks;
		m_WriteOflwTrks=WriteOflwTrks;
		m_PrestageTrks=PrestageTrks;
		m_DestageTrks=DestageTrks;
		m_ReadHitTrks=ReadHitTrks;
		m_PrestageHitTrks=PrestageHitTrks;
		m_DirtyWriteHitTrks=DirtyWriteHitTrks;
		m_HostTime=HostTime;
		m_MNprfIo=MNprfIo;
		m_MNprfKb=MNprfKb;
		m_VdskDataXfrCnt=VdskDataXfrCnt;
		m_VdskDataXfrTime=VdskDataXfrTime;
		m_VdskUnalignedIo=VdskUnalignedIo;
		m_LcReadSec=LcReadSec;
		m_LcWriteSec=LcWriteSec;
		m_LcWriteFastSec=LcWriteFastSec;
		m_LcWriteFlshSec=LcWriteFlshSec;
		m_LcWriteThruSec=LcWriteThruSec;
		m_LcDestageSec=LcDestageSec;
		m_LcReadHitSec=LcReadHitSec;
		m_LcDirtyWriteHitSec=LcDirtyWriteHitSec;
		m_UcReadIo=UcReadIo;
		m_LcReadIo=LcReadIo;
		m_UcWriteIo=UcWriteIo;
		m_LcWriteIo=LcWriteIo;
		m_LcPrestageIo=LcPrestageIo;
		m_UcStageIo=UcStageIo;
		m_LcStageIo=LcStageIo;
		m_UcDestageIo=UcDestageIo;
		m_LcDestageIo=LcDestageIo;
		m_LcPrestageTime=LcPrestageTime;
		m_UcStageTime=UcStageTime;
		m_LcStageTime=LcStageTime;
		m_UcDestageTime=UcDestageTime;
		m_LcDestageTime=LcDestageTime;
	}

	/**
	 * This method sets the set non-key table fields in string format to the corresponding column names in the database
	 * @param htColsAndValues htColsAndValues
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Only non-key columns are written here. A field still holding its type's MIN_VALUE marker
		// counts as unset and is left out, so the database keeps its own value or default. For
		// example, a ReadIo of 0.0 is written as "0.0", while a field left at the marker is
		// skipped.
		if(m_SnapshotId!=Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

		if(m_DevId!=Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));

		if(m_IntervalLen!=Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

		if(m_SampleTime!=Short.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));

		if(m_SampleNum!=Short.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));

		if(m_RecId!=Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if(m_NumVols!=Integer.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));

		// For doubles the marker is Double.MIN_VALUE, the smallest positive double, not the most
		// negative one. Zero and negative readings are therefore always written.
		if(m_ReadIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));

		if(m_WriteIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));

		if(m_ReadKb!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));

		if(m_WriteKb!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));

		if(m_ReadTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));

		if(m_WriteTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));

		if(m_PeakReadTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("PEAK_READ_TIME"), String.valueOf(m_PeakReadTime));

		if(m_PeakWriteTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("PEAK_WRITE_TIME"), String.valueOf(m_PeakWriteTime));

		if(m_GmWrites!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("GM_WRITES"), String.valueOf(m_GmWrites));

		if(m_GmWriteOlaps!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("GM_WRITE_OLAPS"), String.valueOf(m_GmWriteOlaps));

		if(m_GmWriteTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("GM_WRITE_TIME"), String.valueOf(m_GmWriteTime));

		if(m_ReadCacheKb!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("READ_CACHE_KB"), String.valueOf(m_ReadCacheKb));

		if(m_WriteCacheKb!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_CACHE_KB"), String.valueOf(m_WriteCacheKb));

		if(m_ReadTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("READ_TRKS"), String.valueOf(m_ReadTrks));

		if(m_WriteTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_TRKS"), String.valueOf(m_WriteTrks));

		if(m_WriteFastTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_FAST_TRKS"), String.valueOf(m_WriteFastTrks));

		if(m_WriteThruTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_THRU_TRKS"), String.valueOf(m_WriteThruTrks));

		if(m_WriteFlshTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_FLSH_TRKS"), String.valueOf(m_WriteFlshTrks));

		if(m_WriteOflwTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("WRITE_OFLW_TRKS"), String.valueOf(m_WriteOflwTrks));

		if(m_PrestageTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("PRESTAGE_TRKS"), String.valueOf(m_PrestageTrks));

		if(m_DestageTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("DESTAGE_TRKS"), String.valueOf(m_DestageTrks));

		if(m_ReadHitTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("READ_HIT_TRKS"), String.valueOf(m_ReadHitTrks));

		if(m_PrestageHitTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_TRKS"), String.valueOf(m_PrestageHitTrks));

		if(m_DirtyWriteHitTrks!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_DirtyWriteHitTrks));

		if(m_HostTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("HOST_TIME"), String.valueOf(m_HostTime));

		if(m_MNprfIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("M_NPRF_IO"), String.valueOf(m_MNprfIo));

		if(m_MNprfKb!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("M_NPRF_KB"), String.valueOf(m_MNprfKb));

		if(m_VdskDataXfrCnt!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"), String.valueOf(m_VdskDataXfrCnt));

		if(m_VdskDataXfrTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"), String.valueOf(m_VdskDataXfrTime));

		if(m_VdskUnalignedIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("VDSK_UNALIGNED_IO"), String.valueOf(m_VdskUnalignedIo));

		if(m_LcReadSec!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_READ_SEC"), String.valueOf(m_LcReadSec));

		if(m_LcWriteSec!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"), String.valueOf(m_LcWriteSec));

		if(m_LcWriteFastSec!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"), String.valueOf(m_LcWriteFastSec));

		if(m_LcWriteFlshSec!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"), String.valueOf(m_LcWriteFlshSec));

		if(m_LcWriteThruSec!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"), String.valueOf(m_LcWriteThruSec));

		if(m_LcDestageSec!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"), String.valueOf(m_LcDestageSec));

		if(m_LcReadHitSec!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"), String.valueOf(m_LcReadHitSec));

		if(m_LcDirtyWriteHitSec!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"), String.valueOf(m_LcDirtyWriteHitSec));

		if(m_UcReadIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("UC_READ_IO"), String.valueOf(m_UcReadIo));

		if(m_LcReadIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_READ_IO"), String.valueOf(m_LcReadIo));

		if(m_UcWriteIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("UC_WRITE_IO"), String.valueOf(m_UcWriteIo));

		if(m_LcWriteIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_WRITE_IO"), String.valueOf(m_LcWriteIo));

		if(m_LcPrestageIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"), String.valueOf(m_LcPrestageIo));

		if(m_UcStageIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("UC_STAGE_IO"), String.valueOf(m_UcStageIo));

		if(m_LcStageIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_STAGE_IO"), String.valueOf(m_LcStageIo));

		if(m_UcDestageIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"), String.valueOf(m_UcDestageIo));

		if(m_LcDestageIo!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"), String.valueOf(m_LcDestageIo));

		if(m_LcPrestageTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"), String.valueOf(m_LcPrestageTime));

		if(m_UcStageTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"), String.valueOf(m_UcStageTime));

		if(m_LcStageTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"), String.valueOf(m_LcStageTime));

		if(m_UcDestageTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"), String.valueOf(m_UcDestageTime));

		if(m_LcDestageTime!=Double.MIN_VALUE) 
			htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"), String.valueOf(m_LcDestageTime));

	}

	/**
	 * <p>
	 * inserts a new TSvcHost in the database,using the live values of the class variables
	 * as setted through these class methods. The key values have to be set.
	 * </p>
	 * @param  con				A valid and live DB Connection
	 * @return  true if the insert succeded
	 * @exception  SQLException	If an error occurs
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an instance field shared by insert and update, so it is emptied first
		// to stop values from an earlier call leaking into this one. Because of this shared state,
		// one instance should not be used by several threads at once.
		htColsAndValues.clear();
		// The three key columns must be set before anything is sent. A missing key fails here with
		// an SQLException, and no insert is attempted.
		if(m_TimeId==Integer.MIN_VALUE)
			throw new  SQLException("ERROR: key TIME_ID not found");
		// Values are passed as strings. For example, a TimeId of 4021 becomes "4021" and a Zone of
		// 3 becomes "3".
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_Zone==Short.MIN_VALUE)
			throw new  SQLException("ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		if(m_ElementId==Integer.MIN_VALUE)
			throw new  SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Non-key columns are added after the keys. Unset ones are omitted rather than written as
		// the marker value.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_T_SVC_HOST", con, htColsAndValues);
	}

	/**
	 * <p>
	 * inserts a new TSvcHost in the database, using as values the hashtable given as input.
	 * The keys values have to be present. Non-key fields can be left null.
	 * </p>
	 * @param  con				A valid and live DB Connection
	 * @param  htinput			A hashtable with all the column values. Up to User to set the needed columns with value.
	 * @return  true if the insert succeded
	 * @exception  SQLException	If an error occurs
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// A null connection or null table throws instead of returning false, so callers only ever
		// see true or false from a real insert attempt.
		if((con!=null) 
		&& (htinput!=null))
		{
			// Only the presence of the three keys is checked here. Their values, and every other
			// entry, are passed on to the insert as given.
			if((htinput.get(getColumnInfo("TIME_ID")))==null)
				throw new  SQLException(" ERROR: key TIME_ID not found");
			if((htinput.get(getColumnInfo("ZONE")))==null)
				throw new  SQLException(" ERROR: key ZONE not found");
			if((htinput.get(getColumnInfo("ELEMENT_ID")))==null)
				throw new  SQLException(" ERROR: key ELEMENT_ID not found");
			return DBQueryAssistant.performInsert("T_PRF_T_SVC_HOST", con, htinput);
		}
		else throw new  SQLException("ERROR invalid input");
	}

	/**
	 * <p>
	 * updates the current TSvcHost. It uses the current values of the class variables
	 * as setted through these class methods.It doesn't let the class modify key values and uses them
	 * in the where clause
	 * </p>
	 * @param  con				A valid and live DB Connection
	 * @return  the number of affected rows
	 * @exception  SQLException	If an error occurs
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared tables are cleared so that neither the SET list nor the WHERE list keeps
		// entries from an earlier call.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId==Integer.MIN_VALUE)
			throw new  SQLException("ERROR: key TIME_ID not found");
		// The keys go only into the WHERE clause. setNonKeyValues never adds them, so this method
		// cannot change a row's key.
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_Zone==Short.MIN_VALUE)
			throw new  SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
		if(m_ElementId==Integer.MIN_VALUE)
			throw new  SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		// Only set non-key fields are updated. A row column whose field is still at the marker
		// keeps its stored value.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_T_SVC_HOST", con, htColsAndValues, htWhereClause);
	}

	/**
	 * <p>
	 * updates the current TSvcHost. It uses the values of the hashtable htinput given as input.
	 * The keys values have to be present. Non-key fields can be left null.
	 * </p>
	 * @param  con				A valid and live DB Connection
	 * @param  htinput			A hashtable with all the column values. Up to User to set the needed columns with value.
	 * @return  the number of affected rows
	 * @exception  SQLException	If an error occurs
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con!=null) 
		&&(htinput!=null))
		{
			// The where table is an instance field, so it is cleared even though this overload
			// reads its values from htinput.
			htWhereClause.clear();
			if((htinput.get(getColumnInfo("TIME_ID")))==null)
				throw new  SQLException(" ERROR: key TIME_ID not found");
			// The key values are copied from htinput as objects, not converted to strings as in
			// update(con).
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			if((htinput.get(getColumnInfo("ZONE")))==null)
				throw new  SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
			if((htinput.get(getColumnInfo("ELEMENT_ID")))==null)
				throw new  SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			// The whole of htinput, keys included, is used as the SET list. The keys are set to
			// the same values they are matched on, so the row's key stays the same.
			return DBQueryAssistant.performUpdate("T_PRF_T_SVC_HOST", con, htinput, htWhereClause);
		}
		else throw new  SQLException("ERROR invalid input");
	}

	/**
	 * <p>
	 * Deletes from the database the current TSvcHost. It uses the current values of the class variables
	 * as setted through these class methods.It doesn't let the class modify key values and uses them
	 * in the where clause
	 * </p>
	 * @param  con				A valid and live DB Connection
	 * @return  the number of affected rows
	 * @exception  SQLException	If an error occurs
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Only the three keys are used, so at most the rows matching this exact key are deleted.
		// Other field values play no part.
		htWhereClause.clear();
		if(m_TimeId==Integer.MIN_VALUE)
			throw new  SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_Zone==Short.MIN_VALUE)
			throw new  SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
		if(m_ElementId==Integer.MIN_VALUE)
			throw new  SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_T_SVC_HOST", con, htWhereClause);
	}

	/**
	 * <p>
	 * deletes from the database the current TSvcHost. It uses the key values of the hashtable htinput given as input.
	 * The keys values have to be present. Non-key fields can be left null.
	 * </p>
	 * @param  con				A valid and live DB Connection
	 * @param  htinput			A hashtable with all the column values. Up to User to set the needed columns with value.
	 * @return  the number of affected rows
	 * @exception  SQLException	If an error occurs
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con!=null) 
		&&(htinput!=null))
		{
			// Any non-key entries in htinput are ignored. Only the three key values build the
			// WHERE clause.
			htWhereClause.clear();
			if((htinput.get(getColumnInfo("TIME_ID")))==null)
				throw new  SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			if((htinput.get(getColumnInfo("ZONE")))==null)
				throw new  SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
			if((htinput.get(getColumnInfo("ELEMENT_ID")))==null)
				throw new  SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_PRF_T_SVC_HOST", con, htWhereClause);
		}
		else throw new  SQLException("ERROR invalid input");
	}

	/**
	 * <p>
	 * Loads the fields of this TSvcHost from the database.
	 * It uses the current values of the class variables
	 * as setted through these class methods.It doesn't let the class modify key values and uses them
	 * in the where clause
	 * </p>
	 * @param  con						A valid and live DB Connection
	 * @return  true if the load succeded and at least a row is retrieved
	 * @exception  SQLException			If an error occurs
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// The lookup uses only the three keys. On success, every field of this object, including
		// the keys, is overwritten from the row.
		htWhereClause.clear();
		if(m_TimeId==Integer.MIN_VALUE)
			throw new  SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_Zone==Short.MIN_VALUE)
			throw new  SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
		if(m_ElementId==Integer.MIN_VALUE)
			throw new  SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Left null if performRetrieve throws, which is why the finally block checks it before
		// closing.
		DBResultSet DBrs=null;
		boolean res=false;
		try
		{
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_T_SVC_HOST", con, htWhereClause,null);
			// Only the first matching row is read. When no row matches, the object's fields are
			// left untouched and false is returned.
			if(DBrs.next())
			{
				setFields(con, DBrs);
				res=true;
			}
		}
		finally
		{
			if(DBrs != null)
			{
				// The statement is closed on every path, including when setFields throws, so the
				// query's resources are released.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * <p>
	 * load a TSvcHost from the database. It uses the key values of the hashtable htinput given as input.
	 * The keys values have to be present. Non-key fields can be left null.
	 * </p>
	 * @param  con					A valid and live DB Connection
	 * @param  htinput				A hashtable with all the column values. Up to User to set the needed columns with value.
	 * @return	the loaded row, or null if the row is not found
	 * @exception SQLException		If an error occurs
	 */
	public static TSvcHost retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con!=null) 
		&&(htinput!=null))
		{
			// A local table is used because this method is static and has no instance where-table
			// to reuse.
			Hashtable htwhereClause = new Hashtable();
			TSvcHost el=null;

			if((htinput.get(getColumnInfo("TIME_ID")))==null)
				throw new  SQLException(" ERROR: key TIME_ID not found");
			htwhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			if((htinput.get(getColumnInfo("ZONE")))==null)
				throw new  SQLException(" ERROR: key ZONE not found");
			htwhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
			if((htinput.get(getColumnInfo("ELEMENT_ID")))==null)
				throw new  SQLException(" ERROR: key ELEMENT_ID not found");
			htwhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			if(htwhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs=null;
			try
			{
				DBrs=DBQueryAssistant.performRetrieve("T_PRF_T_SVC_HOST", con, htwhereClause,null);
				// Returns null rather than throwing when no row matches the keys.
				if(DBrs.next())
				{
					el=new TSvcHost();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if(DBrs != null)
				{
					// Closed in finally for the same reason as in retrieve(con): the statement is
					// released even if reading the row fails.
					DBrs.getStatement().close();
				}
			}
			return el;
		}
		else throw new  SQLException("ERROR invalid input");
	}

	/**
	 * <p>
	 * updates all TSvcHost's rows that match the where clause fields with the values
	 * given in the htinput.
	 * </p>
	 * @param  con				a valid and live DB Connection
	 * @param  htinput			the values hashtable.
	 * Up to User to set the needed columns with not null values, as per his needs.
	 * @param  htWhereClause	where clause hashtable
	 * @return  the number of affected rows
	 * @exception  SQLException	If an error occurs
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException
	{
		// No key columns are required here. htWhereClause alone decides how many rows change, and
		// each entry of htinput is applied to all of them.
		if((con!=null) 
		&& (htinput!=null)
		&& (htWhereClause!=null))
			return DBQueryAssistant.performUpdate("T_PRF_T_SVC_HOST", con, htinput, htWhereClause);
		else throw new  SQLException("ERROR invalid input");
	}

	/**
	 * <p>
	 * Deletes from the database all TSvcHost rows that match the where clause.
	 * </p>
	 * @param  con				a valid and live DB Connection
	 * @param  htWhereClause	where clause hashtable
	 * @return  the number of affected rows
	 * @exception  SQLException	If an error occurs
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException
	{
		// No key columns are required. Every row matching htWhereClause is removed, so a broad
		// clause can delete many rows at once.
		if( (con!=null) 
		&&  (htWhereClause!=null))
			return DBQueryAssistant.performDelete("T_PRF_T_SVC_HOST", con, htWhereClause);
		else throw new  SQLException("ERROR invalid input");
	}

	/**
	* <p>
	* Sets all fields for this class.
	* </p>
	* @param  con				A valid live db connection
	* @param  DBrs				From this result set the fields will be taken
	* @exception  SQLException	If an error occurs
	*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Each column is read by name through the setters. Every column listed here must be
		// present in the result set, so a cursor opened with a reduced column vector may fail on
		// the first missing one.
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// ZONE, SAMPLE_TIME and SAMPLE_NUM are read as shorts to match their field types. The
		// other integer columns are read as ints.
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setNumVols(DBrs.getInt("NUM_VOLS"));
		setReadIo(DBrs.getDouble("READ_IO"));
		setWriteIo(DBrs.getDouble("WRITE_IO"));
		setReadKb(DBrs.getDouble("READ_KB"));
		setWriteKb(DBrs.getDouble("WRITE_KB"));
		setReadTime(DBrs.getDouble("READ_TIME"));
		setWriteTime(DBrs.getDouble("WRITE_TIME"));
		setPeakReadTime(DBrs.getDouble("PEAK_READ_TIME"));
		setPeakWriteTime(DBrs.getDouble("PEAK_WRITE_TIME"));
		setGmWrites(DBrs.getDouble("GM_WRITES"));
		setGmWriteOlaps(DBrs.getDouble("GM_WRITE_OLAPS"));
		setGmWriteTime(DBrs.getDouble("GM_WRITE_TIME"));
		setReadCacheKb(DBrs.getDouble("READ_CACHE_KB"));
		setWriteCacheKb(DBrs.getDouble("WRITE_CACHE_KB"));
		setReadTrks(DBrs.getDouble("READ_TRKS"));
		setWriteTrks(DBrs.getDouble("WRITE_TRKS"));
		setWriteFastTrks(DBrs.getDouble("WRITE_FAST_TRKS"));
		setWriteThruTrks(DBrs.getDouble("WRITE_THRU_TRKS"));
		setWriteFlshTrks(DBrs.getDouble("WRITE_FLSH_TRKS"));
		setWriteOflwTrks(DBrs.getDouble("WRITE_OFLW_TRKS"));
		setPrestageTrks(DBrs.getDouble("PRESTAGE_TRKS"));
		setDestageTrks(DBrs.getDouble("DESTAGE_TRKS"));
		setReadHitTrks(DBrs.getDouble("READ_HIT_TRKS"));
		setPrestageHitTrks(DBrs.getDouble("PRESTAGE_HIT_TRKS"));
		setDirtyWriteHitTrks(DBrs.getDouble("DIRTY_WRITE_HIT_TRKS"));
		setHostTime(DBrs.getDouble("HOST_TIME"));
		setMNprfIo(DBrs.getDouble("M_NPRF_IO"));
		setMNprfKb(DBrs.getDouble("M_NPRF_KB"));
		setVdskDataXfrCnt(DBrs.getDouble("VDSK_DATA_XFR_CNT"));
		setVdskDataXfrTime(DBrs.getDouble("VDSK_DATA_XFR_TIME"));
		setVdskUnalignedIo(DBrs.getDouble("VDSK_UNALIGNED_IO"));
		setLcReadSec(DBrs.getDouble("LC_READ_SEC"));
		setLcWriteSec(DBrs.getDouble("LC_WRITE_SEC"));
		setLcWriteFastSec(DBrs.getDouble("LC_WRITE_FAST_SEC"));
		setLcWriteFlshSec(DBrs.getDouble("LC_WRITE_FLSH_SEC"));
		setLcWriteThruSec(DBrs.getDouble("LC_WRITE_THRU_SEC"));
		setLcDestageSec(DBrs.getDouble("LC_DESTAGE_SEC"));
		setLcReadHitSec(DBrs.getDouble("LC_READ_HIT_SEC"));
		setLcDirtyWriteHitSec(DBrs.getDouble("LC_DIRTY_WRITE_HIT_SEC"));
		setUcReadIo(DBrs.getDouble("UC_READ_IO"));
		setLcReadIo(DBrs.getDouble("LC_READ_IO"));
		setUcWriteIo(DBrs.getDouble("UC_WRITE_IO"));
		setLcWriteIo(DBrs.getDouble("LC_WRITE_IO"));
		setLcPrestageIo(DBrs.getDouble("LC_PRESTAGE_IO"));
		setUcStageIo(DBrs.getDouble("UC_STAGE_IO"));
		setLcStageIo(DBrs.getDouble("LC_STAGE_IO"));
		setUcDestageIo(DBrs.getDouble("UC_DESTAGE_IO"));
		setLcDestageIo(DBrs.getDouble("LC_DESTAGE_IO"));
		setLcPrestageTime(DBrs.getDouble("LC_PRESTAGE_TIME"));
		setUcStageTime(DBrs.getDouble("UC_STAGE_TIME"));
		setLcStageTime(DBrs.getDouble("LC_STAGE_TIME"));
		setUcDestageTime(DBrs.getDouble("UC_DESTAGE_TIME"));
		setLcDestageTime(DBrs.getDouble("LC_DESTAGE_TIME"));

	}

}
