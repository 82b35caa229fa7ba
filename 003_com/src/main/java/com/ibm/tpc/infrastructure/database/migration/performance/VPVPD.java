/*
 * Defines the VPVPD source table as nine named columns plus a Tuple bean that copies one JDBC row
 * into typed fields. createTupleBean makes the bean, and load reads the ResultSet's current row by
 * index in the order of sourceColNames. A caller adding a column must add both the name here and a
 * matching setter call at the same position in load.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class VPVPD extends ATable {

	private static final String sourceTableName = "VPVPD";
	/**
	 * Nine names matched by position with the nine reads in Tuple.load, e.g. P_CTIME at index 8 is
	 * read as column 9.
	 */
	private static final String[] sourceColNames = {
		"P_TASK",
		"M_MACH_SN",
		"M_MACH_TY",
		"M_MODEL_N",
		"M_CLUSTER_N",
		"M_RAM",
		"M_NVS",
		"P_CDATE",
		"P_CTIME"};
	
	public VPVPD(Logger log, Tracer trace) {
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
		 * Fields keep -1 or null until load runs; after load, SQL NULL in an int column shows as 0
		 * because of getInt.
		 */
		private int P_TASK = -1;
		private String M_MACH_SN = null;
		private String M_MACH_TY = null;
		private String M_MODEL_N = null;
		/**
		 * Held as a short and read with getShort. -1 is only the pre-load default, and a NULL
		 * column gives 0 after load.
		 */
		private short M_CLUSTER_N = -1;
		private int M_RAM = -1;
		private int M_NVS = -1;
		private java.sql.Date P_CDATE = null;
		private java.sql.Time P_CTIME = null;

		/* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.migration.performance.TupleBean#load(java.sql.ResultSet)
		 */
		public void load(ResultSet rs) throws SQLException {
			// 1-based JDBC index, advanced once per read, so the ninth read uses column 9.
			int i = 1;
			setP_TASK(rs.getInt(i++));
			setM_MACH_SN(rs.getString(i++));
			setM_MACH_TY(rs.getString(i++));
			setM_MODEL_N(rs.getString(i++));
			// The getShort read must stay aligned with the short field type; changing one without
			// the other breaks compilation of the setter call.
			setM_CLUSTER_N(rs.getShort(i++));
			setM_RAM(rs.getInt(i++));
			setM_NVS(rs.getInt(i++));
			// P_CDATE and P_CTIME are read as separate Date and Time values, and either stays null
			// when its column is NULL.
			setP_CDATE(rs.getDate(i++));
			setP_CTIME(rs.getTime(i++));
		}


		/* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.migration.performance.TupleBean#store(java.sql.PreparedStatement)
		 */
		public void store(PreparedStatement ps) throws SQLException {
		}


		public short getM_CLUSTER_N() {
			return M_CLUSTER_N;
		}

		public void setM_CLUSTER_N(short mClusterN) {
			M_CLUSTER_N = mClusterN;
		}

		public String getM_MACH_SN() {
			return M_MACH_SN;
		}

		public void setM_MACH_SN(String mMachSn) {
			M_MACH_SN = mMachSn;
		}

		public String getM_MACH_TY() {
			return M_MACH_TY;
		}
		
		public void setM_MACH_TY(String mMachTy) {
			M_MACH_TY = mMachTy;
		}

		public String getM_MODEL_N() {
			return M_MODEL_N;
		}

		public void setM_MODEL_N(String mModelN) {
			M_MODEL_N = mModelN;
		}

		public int getM_NVS() {
			return M_NVS;
		}

		public void setM_NVS(int mNvs) {
			M_NVS = mNvs;
		}

		public int getM_RAM() {
			return M_RAM;
		}

		public void setM_RAM(int mRam) {
			M_RAM = mRam;
		}

		public java.sql.Date getP_CDATE() {
			return P_CDATE;
		}

		public void setP_CDATE(java.sql.Date pCdate) {
			P_CDATE = pCdate;
		}

		public java.sql.Time getP_CTIME() {
			return P_CTIME;
		}

		public void setP_CTIME(java.sql.Time pCtime) {
			P_CTIME = pCtime;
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
		// Returns a new Tuple each time, so beans for different rows never share fields.
		return new Tuple();
	}

}
