/*
 * Describes one source table for a database migration: its name, its 37 column names in a fixed
 * order, and a row bean that holds one record. The superclass receives the logger and tracer,
 * while callers get the table name, the column list and fresh beans through the three overriding
 * methods. Tuple.load fills a bean from the current ResultSet row by position, so the row's
 * columns must follow exactly the order of sourceColNames. The copy constructor duplicates a bean
 * field by field through its getters and setters.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

public class VPCRK extends ATable {

	private final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n" // $NON-NLS-0$
			+ "(C)Copyright Acme Systems 2004.\n" // $NON-NLS-0$
			+ "All Rights Reserved.\n" // $NON-NLS-0$
			+ "US Government Users Restricted Rights - Use, duplication \n" // $NON-NLS-0$
			+ "or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n"; // $NON-NLS-0$
	
	/**
	 * Order matters: position n here is the column that Tuple.load reads at JDBC index n, so
	 * P_TASK is index 1, PC_B_HR_PRCT index 22, M_LOOP_ID index 28 and PC_DEV_TIME_E index 37;
	 * inserting or reordering a name requires the same change in load.
	 */
	private final String[] sourceColNames = new String[] { 
			"P_TASK","PC_INDEX","M_MACH_SN","M_CLUSTER_N","M_LSS_LA","M_ARRAY_ID",
			"M_DDM_NUM","PC_DATE_B","PC_TIME_B","PC_DATE_E","PC_TIME_E","PC_IO_WRITE",
			"PC_IO_READ","PC_RT_READ","PC_RT_WRITE","PC_IOR_AVG","PC_MSR_AVG",
			"PC_RBT_AVG","PC_WBT_AVG","Q_SAMP_DEV_UTIL","PC_INT_SECS","PC_B_HR_PRCT",
			"P_OWNER","P_COMM","Q_IO_TOTAL","Q_IO_SEQ","M_CARD_NUM","M_LOOP_ID",
			"M_GRP_NUM","M_DISK_NUM","TIME_LEVEL","THRESHOLDS","ISEXCEPTION","PC_DEV_DATE_B",
			"PC_DEV_TIME_B","PC_DEV_DATE_E","PC_DEV_TIME_E" };
	
	/**
	 * Table name handed out by getSourceTableName.
	 */
	private final String sourceTableName = "VPCRK";
	
	/**
	 * Logger and tracer go straight to the superclass; this class keeps no reference of its own.
	 */
	public VPCRK(Logger log, Tracer trace) {
		super(log, trace);
	}

	public String getSourceTableName() {
		return sourceTableName;
	}

	/**
	 * Returns the field's own array rather than a copy, so a caller that writes into it changes
	 * the column list for every later caller of this instance.
	 */
	public String[] getSourceColumnNames() {
		return sourceColNames;
	}

	/**
	 * Each call yields a new Tuple holding the field defaults below, ready for load.
	 */
	public TupleBean createTupleBean() {
		return new Tuple();
	}

	// inner-class tuple bean
	public static class Tuple implements TupleBean {
		/**
		 * Defaults mark a bean that has not been loaded: numeric fields start at -1 and object
		 * fields at null, except PC_B_HR_PRCT, M_LOOP_ID, TIME_LEVEL and ISEXCEPTION. After load
		 * these defaults never survive, because every field is overwritten.
		 */
		private int P_TASK = -1;

		private int PC_INDEX = -1;

		private String M_MACH_SN = null;

		private short M_CLUSTER_N = -1;

		private int M_LSS_LA = -1;

		private String M_ARRAY_ID = null;

		private short M_DDM_NUM = -1;

		private Date PC_DATE_B = null;

		private Time PC_TIME_B = null;

		private Date PC_DATE_E = null;

		private Time PC_TIME_E = null;

		private int PC_IO_WRITE = -1;

		private int PC_IO_READ = -1;

		private int PC_RT_READ = -1;

		private int PC_RT_WRITE = -1;

		private int PC_IOR_AVG = -1;

		private int PC_MSR_AVG = -1;

		private int PC_RBT_AVG = -1;

		private int PC_WBT_AVG = -1;

		private short Q_SAMP_DEV_UTIL = -1;

		private short PC_INT_SECS = -1;

		/**
		 * Starts at 10, unlike the other numeric fields, which start at -1.
		 */
		private short PC_B_HR_PRCT = 10;

		private int P_OWNER = -1;

		private short P_COMM = -1;

		private double Q_IO_TOTAL = -1;

		private double Q_IO_SEQ = -1;

		private short M_CARD_NUM = -1;

		/**
		 * Starts as the string "0" rather than null.
		 */
		private String M_LOOP_ID = "0";

		private short M_GRP_NUM = -1;

		private short M_DISK_NUM = -1;

		/**
		 * Starts as "S"; load replaces it with whatever the row holds.
		 */
		private String TIME_LEVEL = "S";

		private String THRESHOLDS = null;

		private String ISEXCEPTION = "0";

		private Date PC_DEV_DATE_B = null;

		private Time PC_DEV_TIME_B = null;

		private Date PC_DEV_DATE_E = null;

		private Time PC_DEV_TIME_E = null;

		/**
		 * Leaves every field at its declared default.
		 */
		public Tuple() {
			//create empty bean
		}

		/**
		 * Copies each of the 37 fields through the getters and setters. Date and Time values are
		 * shared rather than cloned, since the setters only assign references, so changing a
		 * java.sql.Date through one bean shows up in the other. A null argument fails with a
		 * NullPointerException at the first getter.
		 */
		public Tuple(Tuple old) {
			setP_TASK(old.getP_TASK());
			setPC_INDEX(old.getPC_INDEX());
			setM_MACH_SN(old.getM_MACH_SN());
			setM_CLUSTER_N(old.getM_CLUSTER_N());
			setM_LSS_LA(old.getM_LSS_LA());
			setM_ARRAY_ID(old.getM_ARRAY_ID());
			setM_DDM_NUM(old.getM_DDM_NUM());
			setPC_DATE_B(old.getPC_DATE_B());
			setPC_TIME_B(old.getPC_TIME_B());
			setPC_DATE_E(old.getPC_DATE_E());
			setPC_TIME_E(old.getPC_TIME_E());
			setPC_IO_WRITE(old.getPC_IO_WRITE());
			setPC_IO_READ(old.getPC_IO_READ());
			setPC_RT_READ(old.getPC_RT_READ());
			setPC_RT_WRITE(old.getPC_RT_WRITE());
			setPC_IOR_AVG(old.getPC_IOR_AVG());
			setPC_MSR_AVG(old.getPC_MSR_AVG());
			setPC_RBT_AVG(old.getPC_RBT_AVG());
			setPC_WBT_AVG(old.getPC_WBT_AVG());
			setQ_SAMP_DEV_UTIL(old.getQ_SAMP_DEV_UTIL());
			setPC_INT_SECS(old.getPC_INT_SECS());
			setPC_B_HR_PRCT(old.getPC_B_HR_PRCT());
			setP_OWNER(old.getP_OWNER());
			setP_COMM(old.getP_COMM());
			setQ_IO_TOTAL(old.getQ_IO_TOTAL());
			setQ_IO_SEQ(old.getQ_IO_SEQ());
			setM_CARD_NUM(old.getM_CARD_NUM());
			setM_LOOP_ID(old.getM_LOOP_ID());
			setM_GRP_NUM(old.getM_GRP_NUM());
			setM_DISK_NUM(old.getM_DISK_NUM());
			setTIME_LEVEL(old.getTIME_LEVEL());
			setTHRESHOLDS(old.getTHRESHOLDS());
			setISEXCEPTION(old.getISEXCEPTION());
			setPC_DEV_DATE_B(old.getPC_DEV_DATE_B());
			setPC_DEV_TIME_B(old.getPC_DEV_TIME_B());
			setPC_DEV_DATE_E(old.getPC_DEV_DATE_E());
			setPC_DEV_TIME_E(old.getPC_DEV_TIME_E());
		}

		/**
		 * Reads the row the cursor currently points at, so the caller must already have advanced
		 * the ResultSet, for example with next(). Because JDBC getInt, getShort and getDouble
		 * return 0 for SQL NULL, a null numeric column becomes 0, not the -1 default, and
		 * getString, getDate and getTime return null.
		 */
		public void load(ResultSet rs) throws SQLException {
			// JDBC columns are 1-based. Each read consumes one index, so P_TASK uses 1, PC_INDEX
			// uses 2, and after the last read, PC_DEV_TIME_E at 37, i holds 38. A row with fewer
			// columns, or with an unconvertible type at some index, makes that read throw
			// SQLException and leaves the earlier fields already set.
			int i = 1;
			setP_TASK (rs.getInt(i++));
			setPC_INDEX (rs.getInt(i++));
			setM_MACH_SN (rs.getString(i++));
			setM_CLUSTER_N (rs.getShort(i++));
			setM_LSS_LA (rs.getInt(i++));
			setM_ARRAY_ID (rs.getString(i++));
			setM_DDM_NUM (rs.getShort(i++));
			setPC_DATE_B (rs.getDate(i++));
			setPC_TIME_B (rs.getTime(i++));
			setPC_DATE_E (rs.getDate(i++));
			setPC_TIME_E (rs.getTime(i++));
			setPC_IO_WRITE (rs.getInt(i++));
			setPC_IO_READ (rs.getInt(i++));
			setPC_RT_READ (rs.getInt(i++));
			setPC_RT_WRITE (rs.getInt(i++));
			setPC_IOR_AVG (rs.getInt(i++));
			setPC_MSR_AVG (rs.getInt(i++));
			setPC_RBT_AVG (rs.getInt(i++));
			setPC_WBT_AVG (rs.getInt(i++));
			setQ_SAMP_DEV_UTIL (rs.getShort(i++));
			setPC_INT_SECS (rs.getShort(i++));
			// A NULL here yields 0, replacing the default of 10.
			setPC_B_HR_PRCT (rs.getShort(i++));
			setP_OWNER (rs.getInt(i++));
			setP_COMM (rs.getShort(i++));
			setQ_IO_TOTAL (rs.getDouble(i++));
			setQ_IO_SEQ (rs.getDouble(i++));
			setM_CARD_NUM (rs.getShort(i++));
			// A NULL here yields null, replacing the "0" default.
			setM_LOOP_ID (rs.getString(i++));
			setM_GRP_NUM (rs.getShort(i++));
			setM_DISK_NUM (rs.getShort(i++));
			// A NULL here leaves TIME_LEVEL null instead of "S".
			setTIME_LEVEL (rs.getString(i++));
			setTHRESHOLDS (rs.getString(i++));
			setISEXCEPTION (rs.getString(i++));
			setPC_DEV_DATE_B (rs.getDate(i++));
			setPC_DEV_TIME_B (rs.getTime(i++));
			setPC_DEV_DATE_E (rs.getDate(i++));
			setPC_DEV_TIME_E (rs.getTime(i++));
		}

		public void store(PreparedStatement ps) throws SQLException {
		}

		/**
		 * Getters return the stored value or reference as is; for Date and Time that is the same
		 * mutable object the bean holds.
		 */
		public String getISEXCEPTION() {
			return ISEXCEPTION;
		}

		public String getM_ARRAY_ID() {
			return M_ARRAY_ID;
		}

		public short getM_CARD_NUM() {
			return M_CARD_NUM;
		}

		public short getM_CLUSTER_N() {
			return M_CLUSTER_N;
		}

		public short getM_DDM_NUM() {
			return M_DDM_NUM;
		}

		public short getM_DISK_NUM() {
			return M_DISK_NUM;
		}

		public short getM_GRP_NUM() {
			return M_GRP_NUM;
		}

		public String getM_LOOP_ID() {
			return M_LOOP_ID;
		}

		public int getM_LSS_LA() {
			return M_LSS_LA;
		}

		public String getM_MACH_SN() {
			return M_MACH_SN;
		}

		public short getP_COMM() {
			return P_COMM;
		}

		public int getP_OWNER() {
			return P_OWNER;
		}

		public int getP_TASK() {
			return P_TASK;
		}

		public short getPC_B_HR_PRCT() {
			return PC_B_HR_PRCT;
		}

		public Date getPC_DATE_B() {
			return PC_DATE_B;
		}

		public Date getPC_DATE_E() {
			return PC_DATE_E;
		}

		public Date getPC_DEV_DATE_B() {
			return PC_DEV_DATE_B;
		}

		public Date getPC_DEV_DATE_E() {
			return PC_DEV_DATE_E;
		}

		public Time getPC_DEV_TIME_B() {
			return PC_DEV_TIME_B;
		}

		public Time getPC_DEV_TIME_E() {
			return PC_DEV_TIME_E;
		}

		public int getPC_INDEX() {
			return PC_INDEX;
		}

		public short getPC_INT_SECS() {
			return PC_INT_SECS;
		}

		public int getPC_IO_READ() {
			return PC_IO_READ;
		}

		public int getPC_IO_WRITE() {
			return PC_IO_WRITE;
		}

		public int getPC_IOR_AVG() {
			return PC_IOR_AVG;
		}

		public int getPC_MSR_AVG() {
			return PC_MSR_AVG;
		}

		public int getPC_RBT_AVG() {
			return PC_RBT_AVG;
		}

		public int getPC_RT_READ() {
			return PC_RT_READ;
		}

		public int getPC_RT_WRITE() {
			return PC_RT_WRITE;
		}

		public Time getPC_TIME_B() {
			return PC_TIME_B;
		}

		public Time getPC_TIME_E() {
			return PC_TIME_E;
		}

		public int getPC_WBT_AVG() {
			return PC_WBT_AVG;
		}

		public double getQ_IO_SEQ() {
			return Q_IO_SEQ;
		}

		public double getQ_IO_TOTAL() {
			return Q_IO_TOTAL;
		}

		public short getQ_SAMP_DEV_UTIL() {
			return Q_SAMP_DEV_UTIL;
		}

		public String getTHRESHOLDS() {
			return THRESHOLDS;
		}

		public String getTIME_LEVEL() {
			return TIME_LEVEL;
		}

		/**
		 * Setters assign without any checks, so null strings, negative numbers or out-of-range
		 * codes are all kept as given.
		 */
		public void setISEXCEPTION(String isexception) {
			this.ISEXCEPTION = isexception;
		}

		public void setM_ARRAY_ID(String m_array_id) {
			this.M_ARRAY_ID = m_array_id;
		}

		public void setM_CARD_NUM(short m_card_num) {
			M_CARD_NUM = m_card_num;
		}

		public void setM_CLUSTER_N(short m_cluster_n) {
			M_CLUSTER_N = m_cluster_n;
		}

		public void setM_DDM_NUM(short m_ddm_num) {
			M_DDM_NUM = m_ddm_num;
		}

		public void setM_DISK_NUM(short m_disk_num) {
			M_DISK_NUM = m_disk_num;
		}

		public void setM_GRP_NUM(short m_grp_num) {
			M_GRP_NUM = m_grp_num;
		}

		public void setM_LOOP_ID(String m_loop_id) {
			M_LOOP_ID = m_loop_id;
		}

		public void setM_LSS_LA(int m_lss_la) {
			M_LSS_LA = m_lss_la;
		}

		public void setM_MACH_SN(String m_mach_sn) {
			M_MACH_SN = m_mach_sn;
		}

		public void setP_COMM(short p_comm) {
			P_COMM = p_comm;
		}

		public void setP_OWNER(int p_owner) {
			P_OWNER = p_owner;
		}

		public void setP_TASK(int p_task) {
			P_TASK = p_task;
		}

		/**
		 * Accepts any short, including 0 or negative values; the default of 10 is lost once this
		 * is called.
		 */
		public void setPC_B_HR_PRCT(short pc_b_hr_prct) {
			PC_B_HR_PRCT = pc_b_hr_prct;
		}

		public void setPC_DATE_B(Date pc_date_b) {
			PC_DATE_B = pc_date_b;
		}

		public void setPC_DATE_E(Date pc_date_e) {
			PC_DATE_E = pc_date_e;
		}

		public void setPC_DEV_DATE_B(Date pc_dev_date_b) {
			PC_DEV_DATE_B = pc_dev_date_b;
		}

		public void setPC_DEV_DATE_E(Date pc_dev_date_e) {
			PC_DEV_DATE_E = pc_dev_date_e;
		}

		public void setPC_DEV_TIME_B(Time pc_dev_time_b) {
			PC_DEV_TIME_B = pc_dev_time_b;
		}

		public void setPC_DEV_TIME_E(Time pc_dev_time_e) {
			PC_DEV_TIME_E = pc_dev_time_e;
		}

		public void setPC_INDEX(int pc_index) {
			PC_INDEX = pc_index;
		}

		public void setPC_INT_SECS(short pc_int_secs) {
			PC_INT_SECS = pc_int_secs;
		}

		public void setPC_IO_READ(int pc_io_read) {
			PC_IO_READ = pc_io_read;
		}

		public void setPC_IO_WRITE(int pc_io_write) {
			PC_IO_WRITE = pc_io_write;
		}

		public void setPC_IOR_AVG(int pc_ior_avg) {
			PC_IOR_AVG = pc_ior_avg;
		}

		public void setPC_MSR_AVG(int pc_msr_avg) {
			PC_MSR_AVG = pc_msr_avg;
		}

		public void setPC_RBT_AVG(int pc_rbt_avg) {
			PC_RBT_AVG = pc_rbt_avg;
		}

		public void setPC_RT_READ(int pc_rt_read) {
			PC_RT_READ = pc_rt_read;
		}

		public void setPC_RT_WRITE(int pc_rt_write) {
			PC_RT_WRITE = pc_rt_write;
		}

		public void setPC_TIME_B(Time pc_time_b) {
			PC_TIME_B = pc_time_b;
		}

		public void setPC_TIME_E(Time pc_time_e) {
			PC_TIME_E = pc_time_e;
		}

		public void setPC_WBT_AVG(int pc_wbt_avg) {
			PC_WBT_AVG = pc_wbt_avg;
		}

		/**
		 * Q_IO_SEQ and Q_IO_TOTAL are the only double fields and are read with getDouble in load.
		 */
		public void setQ_IO_SEQ(double q_io_seq) {
			Q_IO_SEQ = q_io_seq;
		}

		public void setQ_IO_TOTAL(double q_io_total) {
			Q_IO_TOTAL = q_io_total;
		}

		public void setQ_SAMP_DEV_UTIL(short q_samp_dev_util) {
			Q_SAMP_DEV_UTIL = q_samp_dev_util;
		}

		public void setTHRESHOLDS(String thresholds) {
			THRESHOLDS = thresholds;
		}

		/**
		 * Passing null here removes the "S" default; nothing restores it later.
		 */
		public void setTIME_LEVEL(String time_level) {
			TIME_LEVEL = time_level;
		}
	}

}
