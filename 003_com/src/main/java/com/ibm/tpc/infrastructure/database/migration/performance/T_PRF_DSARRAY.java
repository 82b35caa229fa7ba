/*
 * Builds one row of the T_PRF_DSARRAY table per createArray call, from one T_PRF_DSRANK tuple and
 * the T_PRF_DSVOL tuples passed with it. The BACK_ values are copied from the rank tuple, and the
 * FRNT_ values are sums over the volume tuples. The time id and element id are resolved through
 * the timestamp, storage-subsystem, storage-extent and disk-group tables. init has to run before
 * createArray, because it readies the two resolver tables and the shared insert statement ins;
 * destry releases them again. The nested Tuple holds one row and binds it to the insert statement
 * by position.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class T_PRF_DSARRAY extends ATable {
	//-------------------------------------------------------------------
	// INSTANCE VARIABLES
	//-------------------------------------------------------------------
	private final String COPYRIGHT = "\n\n" +
	"Licensed Materials - Property of Example\n" +
	"(C)Copyright Example Corporation 2004.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication \n" +
	"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	// map the T_PRF_DSARRAY columns to the destination DB
	protected final static String [] targetColNames =
		{"TIME_ID","ELEMENT_ID","INTERVAL_LEN","NUM_VOLS","BACK_READ_IO","BACK_WRITE_IO",
		 "BACK_READ_KB","BACK_WRITE_KB","BACK_READ_TIME","BACK_WRITE_TIME","FRNT_READ_NRM_IO",
		 "FRNT_WRITE_NRM_IO","FRNT_READ_SEQ_IO","FRNT_WRITE_SEQ_IO","FRNT_READ_NRM_HITS","FRNT_WRITE_NRM_HIT",
		 "FRNT_READ_SEQ_HITS","FRNT_WRITE_SEQ_HITS","FRNT_READ_KB","FRNT_WRITE_KB","FRNT_READ_TIME","FRNT_WRITE_TIME",
		 "FRNT_D2C_NRM","FRNT_D2C_SEQ","FRNT_C2D","FRNT_DFW_NRM_IO","FRNT_DFW_SEQ_IO","FRNT_DELAY_IO",
		 "FRNT_RMR","FRNT_RMR_HITS","FRNT_QWP","M_UTIL_PERC"};
	protected final static String targetTableName = "T_PRF_DSARRAY";
	
	// resolver tables
	private T_RES_DISK_GROUP trdg = new T_RES_DISK_GROUP();
	/**
	 * trdg and trss are initialised in init with the same connections and user ids as this table,
	 * and released in destry.
	 */
	private T_RES_STORAGE_SUBSYSTEM trss = new T_RES_STORAGE_SUBSYSTEM();
	
	/**
	 * Shared insert statement for the target columns, reused for every row. init creates it, or
	 * createArray creates it lazily when init's attempt failed. destry closes it and sets it to
	 * null, so a later createArray would prepare a new one.
	 */
	private PreparedStatement ins = null;
	
	/*
	 * PUBLIC METHODS
	 */
	public void init(Logger l, Tracer t, Connection tpcDb, String tpcUserId, Connection stashDb, String stashUserId) {
		// The base table is initialised first, then both resolver tables with the same arguments,
		// and only then is the insert prepared, so all of them are ready before createArray runs.
		super.init(l,t,tpcDb,tpcUserId,stashDb,stashUserId);
		
		trdg.init(l,t,tpcDb,tpcUserId,stashDb,stashUserId);
		trss.init(l,t,tpcDb,tpcUserId,stashDb,stashUserId);
		
		// If preparing fails, the exception is traced and ins stays null; createArray prepares it again.
		try {
			ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
		} catch (SQLException e) {
			t.traceException(this,"init",e);
		}
	}

	/**
	 * Releases the base table, both resolvers and the insert statement. ins is set to null only
	 * when close succeeds, so after a failed close it still refers to the old statement.
	 */
	public void destry() {
		super.destroy();
		trdg.destroy();
		trss.destroy();
		if ( ins != null) {
			try {
				ins.close();
				ins = null;
			} catch (SQLException e) {
				getTracer().traceException(this, "destroy", e);
			}
		}
	}

	/**
	 * create a T_PRF_DSARRAY row from a T_PRF_DSRANK tuple and
	 * the T_PRF_DSVOL tuples of that rank at a given time.
	 * 
	 * @param tpd the rank tuple supplying the BACK_ values
	 * @param tpdr the rank table used for timestamp and extent lookups
	 * @param dsvols the volume tuples aggregated into the FRNT_ values
	 * @return the number of rows inserted
	 */
	protected int createArray(T_PRF_DSRANK.Tuple tpd,
									  T_PRF_DSRANK tpdr,
							 		  T_PRF_DSVOL.Tuple[] dsvols)
		throws SQLException {
		String method = "createArray";
		int num = 0;
		// A fresh Tuple is filled on each call and dropped after the insert, so no value from an
		// earlier row carries over into this one.
		Tuple tuple = new Tuple();
		
		int TIME_ID, ELEMENT_ID, INTERVAL_LEN, NUM_VOLS;
		long BACK_READ_IO, BACK_WRITE_IO, BACK_READ_KB, BACK_WRITE_KB, BACK_READ_TIME, BACK_WRITE_TIME;
		TIME_ID = 0; ELEMENT_ID = 0; INTERVAL_LEN = 0; NUM_VOLS = 0;
		BACK_READ_IO = 0l; BACK_WRITE_IO = 0l; BACK_READ_KB=0l; BACK_WRITE_KB=0l; BACK_READ_TIME=0l; BACK_WRITE_TIME = 0l;
		
		// timestamp of the rank sample
		T_PRF_TIMESTAMP.Tuple tt = tpdr.getTprFTimestamp().getTimestamp(tpd.getTIME_ID());
		
		// look up the matching time id for the subsystem
		int subId = tt.getDEV_ID();
		// The row's TIME_ID is not the rank tuple's own TIME_ID. It is looked up again from the
		// sample's device start date and time and from the subsystem id taken from the rank
		// timestamp, so the two ids can differ.
		TIME_ID = tpdr.getTprFTimestamp().getTimeId(
				tt.getSTART_DATE_DEV(), tt.getSTART_TIME_DEV(), 10, subId);
		
		// The rank tuple's ELEMENT_ID is used here as a storage-extent id, only to find that
		// extent's DEVICE_ID.
		int extentId = tpd.getELEMENT_ID();
		
		// The subsystem supplies NAME and the extent supplies DEVICE_ID, and getElementId combines
		// the two into the disk-group tag.
		T_RES_STORAGE_SUBSYSTEM.Tuple subTuple = trss.getSubsystem(subId);
		T_RES_STORAGE_EXTENT.Tuple extentTuple = tpdr.getExtent().getStorageExtent(extentId);
		
		String subName = subTuple.getNAME();
		ELEMENT_ID = getElementId( extentTuple.getDEVICE_ID(), subName );
		
		// INTERVAL_LEN
		T_PRF_TIMESTAMP.Tuple thisTT = tpdr.getTprFTimestamp().getTimestamp(TIME_ID);
		// INTERVAL_LEN is read from the timestamp of the re-resolved TIME_ID, not from the rank
		// sample's timestamp tt fetched above.
		INTERVAL_LEN = thisTT.getINTERVAL_LEN();
		
		// put the common attributes for this history in place
		tuple.setTIME_ID(TIME_ID);
		tuple.setELEMENT_ID(ELEMENT_ID);
		tuple.setINTERVAL_LEN(INTERVAL_LEN);
		
		// PUT BACK_ FIELDS IN PLACE
		BACK_READ_IO = tpd.getREAD_IO();
		BACK_WRITE_IO = tpd.getWRITE_IO();
		BACK_READ_KB = tpd.getREAD_KB();
		BACK_WRITE_KB = tpd.getWRITE_KB();
		BACK_READ_TIME = tpd.getREAD_TIME();
		BACK_WRITE_TIME = tpd.getWRITE_TIME();
		
		tuple.setBACK_READ_IO(BACK_READ_IO);
		tuple.setBACK_WRITE_IO(BACK_WRITE_IO);
		tuple.setBACK_READ_KB(BACK_READ_KB);
		tuple.setBACK_WRITE_KB(BACK_WRITE_KB);
		tuple.setBACK_READ_TIME(BACK_READ_TIME);
		tuple.setBACK_WRITE_TIME(BACK_WRITE_TIME);
		
		// PUT FRONT_ FIELDS IN PLACE
		aggregateDSVolsPerRankAtTime(tuple, dsvols);
		
		// NUM_VOLS
		NUM_VOLS = dsvols.length;
		// NUM_VOLS is the number of volume tuples passed in, and is 0 for an empty array. A null
		// array would already have thrown a NullPointerException inside
		// aggregateDSVolsPerRankAtTime.
		tuple.setNUM_VOLS(NUM_VOLS);
		
		// put the tuple in the database; error -803 (duplicate row) is ignored
		try {
			// The statement is prepared here when init could not prepare it, or after destry has
			// nulled it. A failure while preparing goes to the catch below like any insert error.
			if (ins == null) {
				ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
			}
			tuple.store(ins);
			ins.execute();
			// num becomes 1 only after execute returns. A duplicate row leaves it at 0 and the
			// call returns normally, so summing the results of many calls counts only the rows
			// actually inserted.
			num++;
		} catch (SQLException e) {
			// Any other error code is traced under the method name and rethrown, and the row is
			// not written.
			if ( e.getErrorCode() != -803 ) {
				getTracer().traceException(this, method, e);
				throw e;
			}
		}
		
		return num;
	}

	// accumulate the DS Volume front values into the tuple
	private void aggregateDSVolsPerRankAtTime(Tuple tuple, T_PRF_DSVOL.Tuple[] dsvols) {
		// Each counter starts at zero and ends as the sum of the matching field over all volumes.
		// For example, three volumes with read normal I/O of 5, 7 and 0 give FRNT_READ_NRM_IO =
		// 12.
		long FRNT_READ_NRM_IO, FRNT_WRITE_NRM_IO, FRNT_READ_SEQ_IO, FRNT_WRITE_SEQ_IO, FRNT_READ_NRM_HITS,
		FRNT_WRITE_NRM_HIT, FRNT_READ_SEQ_HITS, FRNT_WRITE_SEQ_HITS, FRNT_READ_KB, FRNT_WRITE_KB, FRNT_READ_TIME,
		FRNT_WRITE_TIME, FRNT_D2C_NRM, FRNT_D2C_SEQ, FRNT_C2D, FRNT_DFW_NRM_IO, FRNT_DFW_SEQ_IO, FRNT_DELAY_IO,
		FRNT_RMR, FRNT_RMR_HITS, FRNT_QWP;
		short M_UTIL_PERC;
		
		FRNT_READ_NRM_IO=0l; FRNT_WRITE_NRM_IO=0l; FRNT_READ_SEQ_IO=0l; FRNT_WRITE_SEQ_IO=0l; FRNT_READ_NRM_HITS=0l;
		FRNT_WRITE_NRM_HIT=0l; FRNT_READ_SEQ_HITS=0l; FRNT_WRITE_SEQ_HITS=0l; FRNT_READ_KB=0l; FRNT_WRITE_KB=0l;
		FRNT_READ_TIME=0l; FRNT_WRITE_TIME=0l; FRNT_D2C_NRM=0l; FRNT_D2C_SEQ=0l; FRNT_C2D=0l; FRNT_DFW_NRM_IO=0l;
		FRNT_DFW_SEQ_IO=0l; FRNT_DELAY_IO=0l; FRNT_RMR=0l; FRNT_RMR_HITS=0l; FRNT_QWP=0l;
		// M_UTIL_PERC is not derived from the volumes; it is set to 0 here and stored as 0.
		M_UTIL_PERC = 0;
		
		for (int i=0; i<dsvols.length;i++) {
			T_PRF_DSVOL.Tuple dsvol = dsvols[i];
			
			// Each value is widened to long before it is added, so the running sums are kept in 64
			// bits.
			FRNT_READ_NRM_IO += (long)dsvol.getREAD_NRM_IO();
			FRNT_WRITE_NRM_IO += (long)dsvol.getWRITE_NRM_IO();
			FRNT_READ_SEQ_IO += (long)dsvol.getREAD_SEQ_IO();
			FRNT_WRITE_SEQ_IO += (long)dsvol.getWRITE_SEQ_IO();
			FRNT_READ_NRM_HITS += (long)dsvol.getREAD_NRM_HITS();
			FRNT_WRITE_NRM_HIT += (long)dsvol.getWRITE_NRM_HITS();
			FRNT_READ_SEQ_HITS += (long)dsvol.getREAD_SEQ_HITS();
			FRNT_WRITE_SEQ_HITS += (long)dsvol.getWRITE_SEQ_HITS();
			FRNT_READ_KB += (long)dsvol.getREAD_KB();
			FRNT_WRITE_KB += (long)dsvol.getWRITE_KB();
			FRNT_READ_TIME += (long)dsvol.getREAD_TIME();
			FRNT_WRITE_TIME += (long)dsvol.getWRITE_TIME();
			FRNT_D2C_NRM += (long)dsvol.getD2C_NRM_TRKS();
			FRNT_D2C_SEQ += (long)dsvol.getD2C_SEQ_TRKS();
			FRNT_C2D += (long)dsvol.getC2D_TRKS();
			FRNT_DFW_NRM_IO += (long)dsvol.getDFW_NRM_IO();
			FRNT_DFW_SEQ_IO += (long)dsvol.getDFW_SEQ_IO();
			FRNT_DELAY_IO += (long)dsvol.getDFW_DELAY_IO();
			FRNT_RMR += (long)dsvol.getRMR_IO();
			FRNT_RMR_HITS += (long)dsvol.getRMR_HITS();
			FRNT_QWP += (long)dsvol.getQUICK_WRITE_PROM();
		}
		
		// Every FRNT_ field is written to the tuple even when the array is empty, in which case
		// all of them are 0.
		tuple.setFRNT_READ_NRM_IO(FRNT_READ_NRM_IO);
		tuple.setFRNT_WRITE_NRM_IO(FRNT_WRITE_NRM_IO);
		tuple.setFRNT_READ_SEQ_IO(FRNT_READ_SEQ_IO);
		tuple.setFRNT_WRITE_SEQ_IO(FRNT_WRITE_SEQ_IO);
		tuple.setFRNT_READ_NRM_HITS(FRNT_READ_NRM_HITS);
		tuple.setFRNT_WRITE_NRM_HIT(FRNT_WRITE_NRM_HIT);
		tuple.setFRNT_READ_SEQ_HITS(FRNT_READ_SEQ_HITS);
		tuple.setFRNT_WRITE_SEQ_HITS(FRNT_WRITE_SEQ_HITS);
		tuple.setFRNT_READ_KB(FRNT_READ_KB);
		tuple.setFRNT_WRITE_KB(FRNT_WRITE_KB);
		tuple.setFRNT_READ_TIME(FRNT_READ_TIME);
		tuple.setFRNT_WRITE_TIME(FRNT_WRITE_TIME);
		tuple.setFRNT_D2C_NRM(FRNT_D2C_NRM);
		tuple.setFRNT_D2C_SEQ(FRNT_D2C_SEQ);
		tuple.setFRNT_C2D(FRNT_C2D);
		tuple.setFRNT_DFW_NRM_IO(FRNT_DFW_NRM_IO);
		tuple.setFRNT_DFW_SEQ_IO(FRNT_DFW_SEQ_IO);
		// The DFW_DELAY_IO total goes through setFRNT_DFW_DELAY_IO, which fills the FRNT_DELAY_IO
		// field that store binds to the FRNT_DELAY_IO column.
		tuple.setFRNT_DFW_DELAY_IO(FRNT_DELAY_IO);
		tuple.setFRNT_RMR(FRNT_RMR);
		tuple.setFRNT_RMR_HITS(FRNT_RMR_HITS);
		tuple.setFRNT_QWP(FRNT_QWP);
		tuple.setM_UTIL_PERC(M_UTIL_PERC);
	}
	
	/**
	 * looks up from T_RES_DISK_GROUP via the DEVICE_ID and storage-subsystem name,
	 * using the tag "subName-devId".
	 * 
	 * @param devId the device id of the storage extent
	 * @param subName the storage-subsystem NAME
	 * @return the disk group id
	 * @throws SQLException
	 */
	private int getElementId(String devId, String subName) throws SQLException {
		// A subsystem named SUB1 and a device id 0A give the tag SUB1-0A. The disk-group id found
		// for that tag is returned unchanged.
		String tag = subName + "-" + devId;
		int elementId = trdg.getDiskGroupId(tag);
		return elementId;
	}
	/*
	 * Implementation of ATable
	 */
	public String getTargetTableName() { return targetTableName; }
	/**
	 * Returns the shared static array itself, so a caller that changes an entry changes the column
	 * list for every instance.
	 */
	public String[] getTargetColumnNames()   { return targetColNames; }

	/**
	 * Holds one T_PRF_DSARRAY row. Every field defaults to zero, so a column never set is written
	 * as 0.
	 */
	public static class Tuple implements TupleBean {
		//-------------------------------------------------------------------
		// INSTANCE VARIABLES
		//-------------------------------------------------------------------
		private int 	TIME_ID=0;
		private int		ELEMENT_ID=0;
	    private int		INTERVAL_LEN=0;
	    private int		NUM_VOLS=0;
	    private long	BACK_READ_IO=0l;
	    private long	BACK_WRITE_IO=0l;
	    private long	BACK_READ_KB=0l;
	    private long	BACK_WRITE_KB=0l;
		private long	BACK_READ_TIME=0l;
	    private long	BACK_WRITE_TIME=0l;
	    private long	FRNT_READ_NRM_IO=0l;
	    private long	FRNT_WRITE_NRM_IO=0l;
	    private long	FRNT_READ_SEQ_IO=0l;
	    private long	FRNT_WRITE_SEQ_IO=0l;
	    private long	FRNT_READ_NRM_HITS=0l;
	    private long	FRNT_WRITE_NRM_HIT=0l;
	    private long	FRNT_READ_SEQ_HITS=0l;
	    private long	FRNT_WRITE_SEQ_HITS=0l;
	    private long	FRNT_READ_KB=0l;
	    private long	FRNT_WRITE_KB=0l;
	    private long	FRNT_READ_TIME=0l;
	    private long	FRNT_WRITE_TIME=0l;
	    private long	FRNT_D2C_NRM=0l;
	    private long	FRNT_D2C_SEQ=0l;
	    private long	FRNT_C2D=0l;
	    private long	FRNT_DFW_NRM_IO=0l;
	    private long	FRNT_DFW_SEQ_IO=0l;
	    private long	FRNT_DELAY_IO=0l;
	    private long	FRNT_RMR=0l;
	    private long	FRNT_RMR_HITS=0l;
	    private long	FRNT_QWP=0l;
	    private short	M_UTIL_PERC=0;
		
		/*
		 * IMPLEMENTATION OF TupleBean
		 */
		public void load(ResultSet rs) throws SQLException {
		}
		/**
		 * Binds all 32 fields by position, starting at parameter 1, in the same order as
		 * targetColNames. Adding or moving a column means changing both lists together, or values
		 * land in the wrong columns.
		 */
		public void store(PreparedStatement ps) throws SQLException {
			int i=1;
			ps.setInt(i++, getTIME_ID());
			ps.setInt(i++, getELEMENT_ID());
			ps.setInt(i++, getINTERVAL_LEN());
			ps.setInt(i++, getNUM_VOLS());
			ps.setLong(i++,getBACK_READ_IO());
		    ps.setLong(i++,getBACK_WRITE_IO());
		    ps.setLong(i++,getBACK_READ_KB());
		    ps.setLong(i++,getBACK_WRITE_KB());
			ps.setLong(i++,getBACK_READ_TIME());
		    ps.setLong(i++,getBACK_WRITE_TIME());
		    ps.setLong(i++,getFRNT_READ_NRM_IO());
		    ps.setLong(i++,getFRNT_WRITE_NRM_IO());
		    ps.setLong(i++,getFRNT_READ_SEQ_IO());
		    ps.setLong(i++,getFRNT_WRITE_SEQ_IO());
		    ps.setLong(i++,getFRNT_READ_NRM_HITS());
		    ps.setLong(i++,getFRNT_WRITE_NRM_HIT());
		    ps.setLong(i++,getFRNT_READ_SEQ_HITS());
		    ps.setLong(i++,getFRNT_WRITE_SEQ_HITS());
		    ps.setLong(i++,getFRNT_READ_KB());
		    ps.setLong(i++,getFRNT_WRITE_KB());
		    ps.setLong(i++,getFRNT_READ_TIME());
		    ps.setLong(i++,getFRNT_WRITE_TIME());
		    ps.setLong(i++,getFRNT_D2C_NRM());
		    ps.setLong(i++,getFRNT_D2C_SEQ());
		    ps.setLong(i++,getFRNT_C2D());
		    ps.setLong(i++,getFRNT_DFW_NRM_IO());
		    ps.setLong(i++,getFRNT_DFW_SEQ_IO());
		    ps.setLong(i++,getFRNT_DELAY_IO());
		    ps.setLong(i++,getFRNT_RMR());
		    ps.setLong(i++,getFRNT_RMR_HITS());
		    ps.setLong(i++,getFRNT_QWP());
		    // The last parameter, the 32nd, is bound with setShort to match the short field.
		    ps.setShort(i++, getM_UTIL_PERC());
	       }
		
		// getters and setters
		public long getBACK_READ_IO() {
			return BACK_READ_IO;
		}
		public void setBACK_READ_IO(long back_read_io) {
			BACK_READ_IO = back_read_io;
		}
		public long getBACK_READ_KB() {
			return BACK_READ_KB;
		}
		public void setBACK_READ_KB(long back_read_kb) {
			BACK_READ_KB = back_read_kb;
		}
		public long getBACK_READ_TIME() {
			return BACK_READ_TIME;
		}
		public void setBACK_READ_TIME(long back_read_time) {
			BACK_READ_TIME = back_read_time;
		}
		public long getBACK_WRITE_IO() {
			return BACK_WRITE_IO;
		}
		public void setBACK_WRITE_IO(long back_write_io) {
			BACK_WRITE_IO = back_write_io;
		}
		public long getBACK_WRITE_KB() {
			return BACK_WRITE_KB;
		}
		public void setBACK_WRITE_KB(long back_write_kb) {
			BACK_WRITE_KB = back_write_kb;
		}
		public long getBACK_WRITE_TIME() {
			return BACK_WRITE_TIME;
		}
		public void setBACK_WRITE_TIME(long back_write_time) {
			BACK_WRITE_TIME = back_write_time;
		}
		public int getELEMENT_ID() {
			return ELEMENT_ID;
		}
		public void setELEMENT_ID(int element_id) {
			ELEMENT_ID = element_id;
		}
		public long getFRNT_C2D() {
			return FRNT_C2D;
		}
		public void setFRNT_C2D(long frnt_c2d) {
			FRNT_C2D = frnt_c2d;
		}
		public long getFRNT_D2C_NRM() {
			return FRNT_D2C_NRM;
		}
		public void setFRNT_D2C_NRM(long frnt_d2c_nrm) {
			FRNT_D2C_NRM = frnt_d2c_nrm;
		}
		public long getFRNT_D2C_SEQ() {
			return FRNT_D2C_SEQ;
		}
		public void setFRNT_D2C_SEQ(long frnt_d2c_seq) {
			FRNT_D2C_SEQ = frnt_d2c_seq;
		}
		/**
		 * This getter and its setter have different names. store reads the field through
		 * getFRNT_DELAY_IO, while the aggregation writes it through setFRNT_DFW_DELAY_IO.
		 */
		public long getFRNT_DELAY_IO() {
			return FRNT_DELAY_IO;
		}
		public void setFRNT_DFW_DELAY_IO(long frnt_dfw_delay_io) {
			FRNT_DELAY_IO = frnt_dfw_delay_io;
		}
		public long getFRNT_DFW_NRM_IO() {
			return FRNT_DFW_NRM_IO;
		}
		public void setFRNT_DFW_NRM_IO(long frnt_dfw_nrm_io) {
			FRNT_DFW_NRM_IO = frnt_dfw_nrm_io;
		}
		public long getFRNT_DFW_SEQ_IO() {
			return FRNT_DFW_SEQ_IO;
		}
		public void setFRNT_DFW_SEQ_IO(long frnt_dfw_seq_io) {
			FRNT_DFW_SEQ_IO = frnt_dfw_seq_io;
		}
		public long getFRNT_QWP() {
			return FRNT_QWP;
		}
		public void setFRNT_QWP(long frnt_qwp) {
			FRNT_QWP = frnt_qwp;
		}
		public long getFRNT_READ_KB() {
			return FRNT_READ_KB;
		}
		public void setFRNT_READ_KB(long frnt_read_kb) {
			FRNT_READ_KB = frnt_read_kb;
		}
		public long getFRNT_READ_NRM_HITS() {
			return FRNT_READ_NRM_HITS;
		}
		public void setFRNT_READ_NRM_HITS(long frnt_read_nrm_hits) {
			FRNT_READ_NRM_HITS = frnt_read_nrm_hits;
		}
		public long getFRNT_READ_NRM_IO() {
			return FRNT_READ_NRM_IO;
		}
		public void setFRNT_READ_NRM_IO(long frnt_read_nrm_io) {
			FRNT_READ_NRM_IO = frnt_read_nrm_io;
		}
		public long getFRNT_READ_SEQ_HITS() {
			return FRNT_READ_SEQ_HITS;
		}
		public void setFRNT_READ_SEQ_HITS(long frnt_read_seq_hits) {
			FRNT_READ_SEQ_HITS = frnt_read_seq_hits;
		}
		public long getFRNT_READ_SEQ_IO() {
			return FRNT_READ_SEQ_IO;
		}
		public void setFRNT_READ_SEQ_IO(long frnt_read_seq_io) {
			FRNT_READ_SEQ_IO = frnt_read_seq_io;
		}
		public long getFRNT_READ_TIME() {
			return FRNT_READ_TIME;
		}
		public void setFRNT_READ_TIME(long frnt_read_time) {
			FRNT_READ_TIME = frnt_read_time;
		}
		public long getFRNT_RMR() {
			return FRNT_RMR;
		}
		public void setFRNT_RMR(long frnt_rmr) {
			FRNT_RMR = frnt_rmr;
		}
		public long getFRNT_RMR_HITS() {
			return FRNT_RMR_HITS;
		}
		public void setFRNT_RMR_HITS(long frnt_rmr_hits) {
			FRNT_RMR_HITS = frnt_rmr_hits;
		}
		public long getFRNT_WRITE_KB() {
			return FRNT_WRITE_KB;
		}
		public void setFRNT_WRITE_KB(long frnt_write_kb) {
			FRNT_WRITE_KB = frnt_write_kb;
		}
		public long getFRNT_WRITE_NRM_HIT() {
			return FRNT_WRITE_NRM_HIT;
		}
		public void setFRNT_WRITE_NRM_HIT(long frnt_write_nrm_hit) {
			FRNT_WRITE_NRM_HIT = frnt_write_nrm_hit;
		}
		public long getFRNT_WRITE_NRM_IO() {
			return FRNT_WRITE_NRM_IO;
		}
		public void setFRNT_WRITE_NRM_IO(long frnt_write_nrm_io) {
			FRNT_WRITE_NRM_IO = frnt_write_nrm_io;
		}
		public long getFRNT_WRITE_SEQ_HITS() {
			return FRNT_WRITE_SEQ_HITS;
		}
		public void setFRNT_WRITE_SEQ_HITS(long frnt_write_seq_hits) {
			FRNT_WRITE_SEQ_HITS = frnt_write_seq_hits;
		}
		public long getFRNT_WRITE_SEQ_IO() {
			return FRNT_WRITE_SEQ_IO;
		}
		public void setFRNT_WRITE_SEQ_IO(long frnt_write_seq_io) {
			FRNT_WRITE_SEQ_IO = frnt_write_seq_io;
		}
		public long getFRNT_WRITE_TIME() {
			return FRNT_WRITE_TIME;
		}
		public void setFRNT_WRITE_TIME(long frnt_write_time) {
			FRNT_WRITE_TIME = frnt_write_time;
		}
		public int getINTERVAL_LEN() {
			return INTERVAL_LEN;
		}
		public void setINTERVAL_LEN(int interval_len) {
			INTERVAL_LEN = interval_len;
		}
		/**
		 * Stays 0 in every row built by createArray, since aggregateDSVolsPerRankAtTime sets it to
		 * 0.
		 */
		public short getM_UTIL_PERC() {
			return M_UTIL_PERC;
		}
		public void setM_UTIL_PERC(short m_util_perc) {
			M_UTIL_PERC = m_util_perc;
		}
		/**
		 * Set by createArray from the length of the volume array, after the FRNT_ sums have been
		 * filled in.
		 */
		public int getNUM_VOLS() {
			return NUM_VOLS;
		}
		public void setNUM_VOLS(int num_vols) {
			NUM_VOLS = num_vols;
		}
		/**
		 * Holds the re-resolved time id, not the TIME_ID of the rank tuple that the row was built
		 * from.
		 */
		public int getTIME_ID() {
			return TIME_ID;
		}
		public void setTIME_ID(int time_id) {
			TIME_ID = time_id;
		}
	} // end of Tuple
}
