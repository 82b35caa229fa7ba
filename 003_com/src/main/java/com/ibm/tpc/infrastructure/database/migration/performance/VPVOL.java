/*
 * Defines the VPVOL source table as six named columns plus a Tuple bean that reads one JDBC row of
 * them in the same order. createTupleBean hands out a fresh Tuple, and its load fills the Tuple by
 * position from the ResultSet's current row.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class VPVOL extends ATable {

	private static final String sourceTableName = "VPVOL";
	/**
	 * Order must match the reads in Tuple.load. Index 0 maps to column 1 and M_VOL_ADDR at index 5
	 * maps to column 6.
	 */
	private static final String[] sourceColNames = {
		"P_TASK",
		"M_MACH_SN",
		"M_LSS_LA",
		"M_VOL_NUM",
		"M_VOL_TY",
		"M_VOL_ADDR"};
	
	public VPVOL(Logger log, Tracer trace) {
		super(log, trace);
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceColumnNames()
	 */
	public String[] getSourceColumnNames() {
		return sourceColNames;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceTableName()
	 */
	public String getSourceTableName() {
		return sourceTableName;
	}
	
	public static class Tuple implements TupleBean {

		/**
		 * Before load, ints hold -1 and strings hold null. getInt returns 0 for SQL NULL, so after
		 * load a NULL M_LSS_LA or M_VOL_NUM reads as 0.
		 */
		private int P_TASK = -1;
		private String M_MACH_SN = null;
		private int M_LSS_LA = -1;
		private int M_VOL_NUM = -1;
		private String M_VOL_TY = null;
		private String M_VOL_ADDR = null;

		/* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.migration.performance.TupleBean#load(java.sql.ResultSet)
		 */
		public void load(ResultSet rs) throws SQLException {
			// Starts at 1 because JDBC indexes are 1-based; the six reads leave i at 7.
			int i = 1;
			setP_TASK(rs.getInt(i++));
			setM_MACH_SN(rs.getString(i++));
			setM_LSS_LA(rs.getInt(i++));
			setM_VOL_NUM(rs.getInt(i++));
			// All three string columns are stored as returned, without trimming, so SQL NULL gives
			// a null field instead of an exception.
			setM_VOL_TY(rs.getString(i++));
			setM_VOL_ADDR(rs.getString(i++));
		}


		/* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.migration.performance.TupleBean#store(java.sql.PreparedStatement)
		 */
		public void store(PreparedStatement ps) throws SQLException {
		}


		public int getM_LSS_LA() {
			return M_LSS_LA;
		}

		public void setM_LSS_LA(int mLssLa) {
			M_LSS_LA = mLssLa;
		}

		public String getM_MACH_SN() {
			return M_MACH_SN;
		}

		public void setM_MACH_SN(String mMachSn) {
			M_MACH_SN = mMachSn;
		}

		public String getM_VOL_ADDR() {
			return M_VOL_ADDR;
		}

		public void setM_VOL_ADDR(String mVolAddr) {
			M_VOL_ADDR = mVolAddr;
		}

		public int getM_VOL_NUM() {
			return M_VOL_NUM;
		}

		public void setM_VOL_NUM(int mVolNum) {
			M_VOL_NUM = mVolNum;
		}

		public String getM_VOL_TY() {
			return M_VOL_TY;
		}

		public void setM_VOL_TY(String mVolTy) {
			M_VOL_TY = mVolTy;
		}

		public int getP_TASK() {
			return P_TASK;
		}

		public void setP_TASK(int pTask) {
			P_TASK = pTask;
		}

	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#createTupleBean()
	 */
	public TupleBean createTupleBean() {
		// Fresh bean per call, so no state carries over between rows.
		return new Tuple();
	}

}
