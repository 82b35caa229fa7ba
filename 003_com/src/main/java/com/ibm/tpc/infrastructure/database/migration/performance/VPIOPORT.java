/*
 * Describes the VPIOPORT source table for a migration step: its name, its 31 column names, and a
 * Tuple bean that copies one JDBC result row into typed fields. The table class hands out the
 * static name and column list and makes a fresh Tuple through createTupleBean. The Tuple's load
 * then reads the current row of a ResultSet by position. Column order in sourceColNames and read
 * order in load match one for one, so the two must always change together.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Overrides the ATable methods for the table name, the column list and the bean factory. VPIOPORT
 * itself adds no mutable fields; the Logger and Tracer go to ATable.
 */
public class VPIOPORT extends ATable  {

		/**
		 * getSourceTableName returns this single value for every instance.
		 */
		private static final String sourceTableName = "VPIOPORT";
		/**
		 * Index k of this array maps to JDBC column k+1 in Tuple.load, e.g. PC_PORT_ID at index 2
		 * is read with rs.getInt(3). Adding, removing or reordering a name here needs the same
		 * change in load.
		 */
		private static final String[] sourceColNames = {
			"P_TASK",
    		"M_MACH_SN",
    		"PC_PORT_ID",
			"PC_DATE_B",
			"PC_TIME_B",
			"PC_DATE_E",
			"PC_TIME_E",
			"PC_PORT_SPEED",
			"PC_IOR_AVG",
			"PC_KBT_AVG",
			"PC_XFR_SZ_AVG",
			"PC_RT_AVG",
			"PC_FB_IO_READ",
			"PC_FB_IO_WRITE",
			"PC_FB_KBT_READ",
			"PC_FB_KBT_WRITE",
			"PC_FB_RT_READ",
			"PC_FB_RT_WRITE",
			"PC_CKD_IO_READ",
			"PC_CKD_IO_WRITE",
			"PC_CKD_KBT_READ",
			"PC_CKD_KBT_WRITE",
			"PC_CKD_RT_READ",
			"PC_CKD_RT_WRITE",
			"PC_PPRC_IO_READ",
			"PC_PPRC_IO_WRITE",
			"PC_PPRC_KBT_READ",
			"PC_PPRC_KBT_WRITE",
			"PC_PPRC_RT_READ",
			"PC_PPRC_RT_WRITE",
			"PC_INT_SECS"};

		/**
		 * Passes both objects to ATable unchanged and does no setup of its own.
		 */
		public VPIOPORT(Logger log, Tracer trace) {
			super(log, trace);
		}


		/* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceColumnNames()
		 */
		public String[] getSourceColumnNames() {
			// Returns the same static array instance on every call and to every VPIOPORT object,
			// so callers should treat it as read-only.
			return sourceColNames;
		}


		/* (non-Javadoc)
		 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceTableName()
		 */
		public String getSourceTableName() {
			return sourceTableName;
		}

    /**
     * Mutable holder for one row, created by createTupleBean and filled by load. Being a static
     * nested class, it keeps no reference to the enclosing table object.
     */
    public static class Tuple implements TupleBean {


		/**
		 * Numeric fields start at -1 and object fields at null until load runs. ResultSet.getInt
		 * returns 0 for SQL NULL, so after load a NULL column reads as 0; -1 only means load was
		 * never called.
		 */
		private int P_TASK = -1;
		private String M_MACH_SN = null;
		private int PC_PORT_ID = -1;
		/**
		 * The _B and _E pairs hold a separate java.sql.Date and java.sql.Time each. getDate and
		 * getTime return null for SQL NULL, so these fields can still be null after load.
		 */
		private java.sql.Date PC_DATE_B = null;
		private java.sql.Time PC_TIME_B = null;
		private java.sql.Date PC_DATE_E = null;
		private java.sql.Time PC_TIME_E = null;
		private int PC_PORT_SPEED = -1;
		private int PC_IOR_AVG = -1;
		private int PC_KBT_AVG = -1;
		private int PC_XFR_SZ_AVG = -1;
		private int PC_RT_AVG = -1;
		private int PC_FB_IO_READ = -1;
		private int PC_FB_IO_WRITE = -1;
		private int PC_FB_KBT_READ = -1;
		private int PC_FB_KBT_WRITE = -1;
		private int PC_FB_RT_READ = -1;
		private int PC_FB_RT_WRITE = -1;
		private int PC_CKD_IO_READ = -1;
		private int PC_CKD_IO_WRITE = -1;
		private int PC_CKD_KBT_READ = -1;
		private int PC_CKD_KBT_WRITE = -1;
		private int PC_CKD_RT_READ = -1;
		private int PC_CKD_RT_WRITE = -1;
		private int PC_PPRC_IO_READ = -1;
		private int PC_PPRC_IO_WRITE = -1;
		private int PC_PPRC_KBT_READ = -1;
		private int PC_PPRC_KBT_WRITE = -1;
		private int PC_PPRC_RT_READ = -1;
		private int PC_PPRC_RT_WRITE = -1;
		private int PC_INT_SECS = -1;

		
        /**
         * Copies the cursor's current row, so the caller must position rs on a row first. Reads 31
         * columns by index, never by name, so only their order and count matter. If rs has fewer
         * columns, the out-of-range read throws SQLException after earlier setters have run,
         * leaving the bean partly filled.
         */
        public void load(ResultSet rs) throws SQLException {
			// JDBC indexes are 1-based. Each i++ reads the index and then advances it: P_TASK is
			// column 1, M_MACH_SN column 2, and PC_INT_SECS is read last at 31.
			int i = 1;

			setP_TASK(rs.getInt(i++));
			// Stored without trimming, so an SQL NULL simply leaves a null field here.
			setM_MACH_SN(rs.getString(i++));
			setPC_PORT_ID(rs.getInt(i++));
			setPC_DATE_B(rs.getDate(i++));
			setPC_TIME_B(rs.getTime(i++));
			setPC_DATE_E(rs.getDate(i++));
			setPC_TIME_E(rs.getTime(i++));
			// The remaining 24 int columns follow the same order as sourceColNames, with the FB,
			// CKD and PPRC blocks each read as IO, KBT and RT read/write pairs.
			setPC_PORT_SPEED(rs.getInt(i++));
			setPC_IOR_AVG(rs.getInt(i++));
			setPC_KBT_AVG(rs.getInt(i++));
			setPC_XFR_SZ_AVG(rs.getInt(i++));
			setPC_RT_AVG(rs.getInt(i++));
			setPC_FB_IO_READ(rs.getInt(i++));
			setPC_FB_IO_WRITE(rs.getInt(i++));
			setPC_FB_KBT_READ(rs.getInt(i++));
			setPC_FB_KBT_WRITE(rs.getInt(i++));
			setPC_FB_RT_READ(rs.getInt(i++));
			setPC_FB_RT_WRITE(rs.getInt(i++));
			setPC_CKD_IO_READ(rs.getInt(i++));
			setPC_CKD_IO_WRITE(rs.getInt(i++));
			setPC_CKD_KBT_READ(rs.getInt(i++));
			setPC_CKD_KBT_WRITE(rs.getInt(i++));
			setPC_CKD_RT_READ(rs.getInt(i++));
			setPC_CKD_RT_WRITE(rs.getInt(i++));
			setPC_PPRC_IO_READ(rs.getInt(i++));
			setPC_PPRC_IO_WRITE(rs.getInt(i++));
			setPC_PPRC_KBT_READ(rs.getInt(i++));
			setPC_PPRC_KBT_WRITE(rs.getInt(i++));
			setPC_PPRC_RT_READ(rs.getInt(i++));
			setPC_PPRC_RT_WRITE(rs.getInt(i++));
			setPC_INT_SECS(rs.getInt(i++));
		}

        public void store(PreparedStatement ps) throws SQLException {
		}

		/**
		 * These accessors do no validation. Their order differs from the field order, but each one
		 * pairs only with the field of the same name.
		 */
		public String getM_MACH_SN() {
			return M_MACH_SN;
		}
		public void setM_MACH_SN(String m_mach_sn) {
			M_MACH_SN = m_mach_sn;
		}
		public int getP_TASK() {
			return P_TASK;
		}
		public void setP_TASK(int p_task) {
			P_TASK = p_task;
		}
		public int getPC_CKD_IO_READ() {
			return PC_CKD_IO_READ;
		}
		public void setPC_CKD_IO_READ(int pc_ckd_io_read) {
			PC_CKD_IO_READ = pc_ckd_io_read;
		}
		public int getPC_CKD_IO_WRITE() {
			return PC_CKD_IO_WRITE;
		}
		public void setPC_CKD_IO_WRITE(int pc_ckd_io_write) {
			PC_CKD_IO_WRITE = pc_ckd_io_write;
		}
		public int getPC_CKD_KBT_READ() {
			return PC_CKD_KBT_READ;
		}
		public void setPC_CKD_KBT_READ(int pc_ckd_kbt_read) {
			PC_CKD_KBT_READ = pc_ckd_kbt_read;
		}
		public int getPC_CKD_KBT_WRITE() {
			return PC_CKD_KBT_WRITE;
		}
		public void setPC_CKD_KBT_WRITE(int pc_ckd_kbt_write) {
			PC_CKD_KBT_WRITE = pc_ckd_kbt_write;
		}
		public int getPC_CKD_RT_READ() {
			return PC_CKD_RT_READ;
		}
		public void setPC_CKD_RT_READ(int pc_ckd_rt_read) {
			PC_CKD_RT_READ = pc_ckd_rt_read;
		}
		public int getPC_CKD_RT_WRITE() {
			return PC_CKD_RT_WRITE;
		}
		public void setPC_CKD_RT_WRITE(int pc_ckd_rt_write) {
			PC_CKD_RT_WRITE = pc_ckd_rt_write;
		}
		public java.sql.Date getPC_DATE_B() {
			return PC_DATE_B;
		}
		public void setPC_DATE_B(java.sql.Date pc_date_b) {
			PC_DATE_B = pc_date_b;
		}
		public java.sql.Date getPC_DATE_E() {
			return PC_DATE_E;
		}
		public void setPC_DATE_E(java.sql.Date pc_date_e) {
			PC_DATE_E = pc_date_e;
		}
		public int getPC_FB_IO_READ() {
			return PC_FB_IO_READ;
		}
		public void setPC_FB_IO_READ(int pc_fb_io_read) {
			PC_FB_IO_READ = pc_fb_io_read;
		}
		public int getPC_FB_IO_WRITE() {
			return PC_FB_IO_WRITE;
		}
		public void setPC_FB_IO_WRITE(int pc_fb_io_write) {
			PC_FB_IO_WRITE = pc_fb_io_write;
		}
		public int getPC_FB_KBT_READ() {
			return PC_FB_KBT_READ;
		}
		public void setPC_FB_KBT_READ(int pc_fb_kbt_read) {
			PC_FB_KBT_READ = pc_fb_kbt_read;
		}
		public int getPC_FB_KBT_WRITE() {
			return PC_FB_KBT_WRITE;
		}
		public void setPC_FB_KBT_WRITE(int pc_fb_kbt_write) {
			PC_FB_KBT_WRITE = pc_fb_kbt_write;
		}
		public int getPC_FB_RT_READ() {
			return PC_FB_RT_READ;
		}
		public void setPC_FB_RT_READ(int pc_fb_rt_read) {
			PC_FB_RT_READ = pc_fb_rt_read;
		}
		public int getPC_FB_RT_WRITE() {
			return PC_FB_RT_WRITE;
		}
		public void setPC_FB_RT_WRITE(int pc_fb_rt_write) {
			PC_FB_RT_WRITE = pc_fb_rt_write;
		}
		public int getPC_INT_SECS() {
			return PC_INT_SECS;
		}
		public void setPC_INT_SECS(int pc_int_secs) {
			PC_INT_SECS = pc_int_secs;
		}
		public int getPC_IOR_AVG() {
			return PC_IOR_AVG;
		}
		public void setPC_IOR_AVG(int pc_ior_avg) {
			PC_IOR_AVG = pc_ior_avg;
		}
		public int getPC_KBT_AVG() {
			return PC_KBT_AVG;
		}
		public void setPC_KBT_AVG(int pc_kbt_avg) {
			PC_KBT_AVG = pc_kbt_avg;
		}
		public int getPC_PORT_ID() {
			return PC_PORT_ID;
		}
		public void setPC_PORT_ID(int pc_port_id) {
			PC_PORT_ID = pc_port_id;
		}
		public int getPC_PORT_SPEED() {
			return PC_PORT_SPEED;
		}
		public void setPC_PORT_SPEED(int pc_port_speed) {
			PC_PORT_SPEED = pc_port_speed;
		}
		public int getPC_PPRC_IO_READ() {
			return PC_PPRC_IO_READ;
		}
		public void setPC_PPRC_IO_READ(int pc_pprc_io_read) {
			PC_PPRC_IO_READ = pc_pprc_io_read;
		}
		public int getPC_PPRC_IO_WRITE() {
			return PC_PPRC_IO_WRITE;
		}
		public void setPC_PPRC_IO_WRITE(int pc_pprc_io_write) {
			PC_PPRC_IO_WRITE = pc_pprc_io_write;
		}
		public int getPC_PPRC_KBT_READ() {
			return PC_PPRC_KBT_READ;
		}
		public void setPC_PPRC_KBT_READ(int pc_pprc_kbt_read) {
			PC_PPRC_KBT_READ = pc_pprc_kbt_read;
		}
		public int getPC_PPRC_KBT_WRITE() {
			return PC_PPRC_KBT_WRITE;
		}
		public void setPC_PPRC_KBT_WRITE(int pc_pprc_kbt_write) {
			PC_PPRC_KBT_WRITE = pc_pprc_kbt_write;
		}
		public int getPC_PPRC_RT_READ() {
			return PC_PPRC_RT_READ;
		}
		public void setPC_PPRC_RT_READ(int pc_pprc_rt_read) {
			PC_PPRC_RT_READ = pc_pprc_rt_read;
		}
		public int getPC_PPRC_RT_WRITE() {
			return PC_PPRC_RT_WRITE;
		}
		public void setPC_PPRC_RT_WRITE(int pc_pprc_rt_write) {
			PC_PPRC_RT_WRITE = pc_pprc_rt_write;
		}
		public int getPC_RT_AVG() {
			return PC_RT_AVG;
		}
		public void setPC_RT_AVG(int pc_rt_avg) {
			PC_RT_AVG = pc_rt_avg;
		}
		public java.sql.Time getPC_TIME_B() {
			return PC_TIME_B;
		}
		public void setPC_TIME_B(java.sql.Time pc_time_b) {
			PC_TIME_B = pc_time_b;
		}
		public java.sql.Time getPC_TIME_E() {
			return PC_TIME_E;
		}
		public void setPC_TIME_E(java.sql.Time pc_time_e) {
			PC_TIME_E = pc_time_e;
		}
		public int getPC_XFR_SZ_AVG() {
			return PC_XFR_SZ_AVG;
		}
		public void setPC_XFR_SZ_AVG(int pc_xfr_sz_avg) {
			PC_XFR_SZ_AVG = pc_xfr_sz_avg;
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#createTupleBean()
	 */
	public TupleBean createTupleBean() {
		// Each call returns a new, empty Tuple, so rows do not share a bean unless the caller
		// reuses one.
		return new Tuple();
	}

}
