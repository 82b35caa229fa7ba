package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

/**
 * Maps one row of the LPMDGRP source table to a Tuple, and supplies the table name and column list
 * that the shared ATable logic works from.
 */
public class LPMDGRP extends ATable {
	
	private static final String COPYRIGHT =
	    "\n\nLicensed Materials - Property of Acme\n" +
	    "(C)Copyright Acme Corporation 2004.\n" +
	    "All Rights Reserved.\n" +
	    "US Government Users Restricted Rights - Use, duplication \n"+
	    "or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	private static final String sourceTableName = "LPMDGRP";
	
	/**
	 * The order of this list is the column contract. Tuple.load reads and Tuple.store binds by
	 * position in exactly this order, 61 columns from DATE (1) to ISEXCEPTION (61). Any query or
	 * insert built from it must keep that order. Adding, removing or reordering a name here means
	 * changing load, store and the Tuple fields in step.
	 */
	private static final String[] sourceColNames = { "DATE", "TIME", "I_DEVICE_SN", "I_MDGRP_NO", 
		"I_SAMP_INTERVAL", "Q_VD_READ_IO", "Q_VD_WRITE_IO", "Q_VD_TOT_RW_IO", "Q_VD_AVG_READ_IO",
		"Q_VD_AVG_WRITE_IO", "Q_VD_TOT_AVG_RW_IO", "Q_VD_MAX_READ_IO", "Q_VD_MAX_WRITE_IO", "Q_VD_TOT_MAX_RW_IO",
		"Q_VD_READ_BLK", "Q_VD_WRITE_BLK", "Q_VD_TOT_RW_BLK", "Q_VD_AVG_READ_BLK",
		"Q_VD_AVG_WRITE_BLK", "Q_VD_TOT_AVG_RW_BLK", "Q_VD_MAX_READ_BLK", "Q_VD_MAX_WRITE_BLK", "Q_VD_TOT_MAX_RW_BLK", 
		"Q_VD_READ_TRANSFER", "Q_VD_WRITE_TRANSFER", "Q_VD_TRANSFER_SIZE",
		"Q_MD_READ_IO", "Q_MD_WRITE_IO", "Q_MD_TOT_RW_IO", "Q_MD_AVG_READ_IO",
		"Q_MD_AVG_WRITE_IO", "Q_MD_TOT_AVG_RW_IO", "Q_MD_MAX_READ_IO", "Q_MD_MAX_WRITE_IO", "Q_MD_TOT_MAX_RW_IO",
		"Q_MD_READ_BLK", "Q_MD_WRITE_BLK", "Q_MD_TOT_RW_BLK", "Q_MD_AVG_READ_BLK",
		"Q_MD_AVG_WRITE_BLK", "Q_MD_TOT_AVG_RW_BLK", "Q_MD_MAX_READ_BLK", "Q_MD_MAX_WRITE_BLK", "Q_MD_TOT_MAX_RW_BLK", 
		"Q_MD_READ_TRANSFER", "Q_MD_WRITE_TRANSFER", "Q_MD_TRANSFER_SIZE",
		"Q_MD_AVG_CMREAD_EXT_RSPTM", "Q_MD_MAX_CMREAD_EXT_RSPTM", "Q_MD_TOT_CMREAD_EXT_RSPTM", 
		"Q_MD_AVG_CMWRITE_EXT_RSPTM", "Q_MD_MAX_CMWRITE_EXT_RSPTM", "Q_MD_TOT_CMWRITE_EXT_RSPTM", 
		"Q_MD_AVG_CMREAD_QUD_RSPTM", "Q_MD_MAX_CMREAD_QUD_RSPTM", "Q_MD_TOT_CMREAD_QUD_RSPTM",
		"Q_MD_AVG_CMWRITE_QUD_RSPTM", "Q_MD_MAX_CMWRITE_QUD_RSPTM", "Q_MD_TOT_CMWRITE_QUD_RSPTM",
		"MD_GRP_THRESHOLDS", "ISEXCEPTION" };

	public LPMDGRP(Logger log, Tracer trace) {
		super(log, trace);
	}
	
	/**
	 * This returns the shared static array itself, not a copy. An element changed by a caller
	 * changes the column list for every LPMDGRP instance.
	 */
	public String[] getSourceColumnNames() { return sourceColNames; }
	public String getSourceTableName() { return sourceTableName; }
	/**
	 * Each call returns a new, empty Tuple. The caller fills it with load or with the setters, so
	 * no row state is shared between calls.
	 */
	public TupleBean createTupleBean() { return new Tuple(); }
	
	/**
	 * Holds one row as typed fields. The numeric fields start at -1 and the object fields start at
	 * null, so a Tuple that was never loaded or set is stored with -1 in every numeric column.
	 */
	public static class Tuple implements TupleBean {

		// SourceTable: LPMDGRP

		private Date DATE = null;
		private Time TIME = null;		
		private String I_DEVICE_SN = null;
		/**
		 * This is a short, so it only holds values from -32768 to 32767. The column must fit that
		 * range when read through getShort.
		 */
		private short I_MDGRP_NO = -1;
		private short I_SAMP_INTERVAL = -1;
		/**
		 * Here and below, -1 is only the starting value before load or a setter runs. After load,
		 * a SQL NULL in a float column shows up as 0, because getFloat returns 0 for NULL. A null
		 * column is then indistinguishable from a real zero.
		 */
		private float Q_VD_READ_IO = -1;
		private float Q_VD_WRITE_IO = -1;
		private float Q_VD_TOT_RW_IO = -1;
		private float Q_VD_AVG_READ_IO = -1;
		private float Q_VD_AVG_WRITE_IO = -1;
		private float Q_VD_TOT_AVG_RW_IO = -1;
		private float Q_VD_MAX_READ_IO = -1;
		private float Q_VD_MAX_WRITE_IO = -1;
		private float Q_VD_TOT_MAX_RW_IO = -1;
		private float Q_VD_READ_BLK = -1;
		private float Q_VD_WRITE_BLK = -1;
		private float Q_VD_TOT_RW_BLK = -1;
		private float Q_VD_AVG_READ_BLK = -1;
		private float Q_VD_AVG_WRITE_BLK = -1;
		private float Q_VD_TOT_AVG_RW_BLK = -1;
		private float Q_VD_MAX_READ_BLK = -1;
		private float Q_VD_MAX_WRITE_BLK = -1;
		private float Q_VD_TOT_MAX_RW_BLK = -1;
		private float Q_VD_READ_TRANSFER = -1;
		private float Q_VD_WRITE_TRANSFER = -1;
		private float Q_VD_TRANSFER_SIZE = -1;
		private float Q_MD_READ_IO = -1;
		private float Q_MD_WRITE_IO = -1;
		private float Q_MD_TOT_RW_IO = -1;
		private float Q_MD_AVG_READ_IO = -1;
		private float Q_MD_AVG_WRITE_IO = -1;
		private float Q_MD_TOT_AVG_RW_IO = -1;
		private float Q_MD_MAX_READ_IO = -1;
		private float Q_MD_MAX_WRITE_IO = -1;
		private float Q_MD_TOT_MAX_RW_IO = -1;
		private float Q_MD_READ_BLK = -1;
		private float Q_MD_WRITE_BLK = -1;
		private float Q_MD_TOT_RW_BLK = -1;
		private float Q_MD_AVG_READ_BLK = -1;
		private float Q_MD_AVG_WRITE_BLK = -1;
		private float Q_MD_TOT_AVG_RW_BLK = -1;
		private float Q_MD_MAX_READ_BLK = -1;
		private float Q_MD_MAX_WRITE_BLK = -1;
		private float Q_MD_TOT_MAX_RW_BLK = -1;
		private float Q_MD_READ_TRANSFER = -1;
		private float Q_MD_WRITE_TRANSFER = -1;
		private float Q_MD_TRANSFER_SIZE = -1;
		private float Q_MD_AVG_CMREAD_EXT_RSPTM = -1;
		private float Q_MD_MAX_CMREAD_EXT_RSPTM = -1;
		private float Q_MD_TOT_CMREAD_EXT_RSPTM = -1;
		private float Q_MD_AVG_CMWRITE_EXT_RSPTM = -1;
		private float Q_MD_MAX_CMWRITE_EXT_RSPTM = -1;
		private float Q_MD_TOT_CMWRITE_EXT_RSPTM = -1;
		private float Q_MD_AVG_CMREAD_QUD_RSPTM = -1;
		private float Q_MD_MAX_CMREAD_QUD_RSPTM = -1;
		private float Q_MD_TOT_CMREAD_QUD_RSPTM = -1;
		private float Q_MD_AVG_CMWRITE_QUD_RSPTM = -1;
		private float Q_MD_MAX_CMWRITE_QUD_RSPTM = -1;
		private float Q_MD_TOT_CMWRITE_QUD_RSPTM = -1;
		private String MD_GRP_THRESHOLDS = null;
		private String ISEXCEPTION = null;

		public Tuple() { }
		
		/**
		 * Reads the current row of rs into this Tuple by column position. It needs a result whose
		 * columns come in the sourceColNames order, 61 of them, with types that match the getters
		 * used. Fewer columns raise SQLException partway through, leaving the fields up to that
		 * point already overwritten. Extra trailing columns are ignored. The cursor must already
		 * be on a row. This method does not call next().
		 */
		public void load(ResultSet rs) 
			throws SQLException {
			
			// This assumes that the create table is in the same order as the tuple
			int i = 1;
			// getDate, getTime and getString return null for SQL NULL, so these fields keep NULL
			// as null. The numeric getters below return 0 instead.
			setDATE(rs.getDate(i++));
			setTIME(rs.getTime(i++));
			setI_DEVICE_SN(rs.getString(i++));
			// getShort returns 0 for SQL NULL, so a null group number or sample interval loads as
			// 0, not as the -1 starting value.
			setI_MDGRP_NO(rs.getShort(i++));
			setI_SAMP_INTERVAL(rs.getShort(i++));
			// Each i++ hands out the current position and then advances, so this first float
			// column is position 6 after DATE, TIME, I_DEVICE_SN, I_MDGRP_NO and I_SAMP_INTERVAL.
			setQ_VD_READ_IO(rs.getFloat(i++));
			setQ_VD_WRITE_IO(rs.getFloat(i++));
			setQ_VD_TOT_RW_IO(rs.getFloat(i++));
			setQ_VD_AVG_READ_IO(rs.getFloat(i++));
			setQ_VD_AVG_WRITE_IO(rs.getFloat(i++));
			setQ_VD_TOT_AVG_RW_IO(rs.getFloat(i++));
			setQ_VD_MAX_READ_IO(rs.getFloat(i++));
			setQ_VD_MAX_WRITE_IO(rs.getFloat(i++));
			setQ_VD_TOT_MAX_RW_IO(rs.getFloat(i++));
			setQ_VD_READ_BLK(rs.getFloat(i++));
			setQ_VD_WRITE_BLK(rs.getFloat(i++));
			setQ_VD_TOT_RW_BLK(rs.getFloat(i++));
			setQ_VD_AVG_READ_BLK(rs.getFloat(i++));
			setQ_VD_AVG_WRITE_BLK(rs.getFloat(i++));
			setQ_VD_TOT_AVG_RW_BLK(rs.getFloat(i++));
			setQ_VD_MAX_READ_BLK(rs.getFloat(i++));
			setQ_VD_MAX_WRITE_BLK(rs.getFloat(i++));
			setQ_VD_TOT_MAX_RW_BLK(rs.getFloat(i++));
			setQ_VD_READ_TRANSFER(rs.getFloat(i++));
			setQ_VD_WRITE_TRANSFER(rs.getFloat(i++));
			setQ_VD_TRANSFER_SIZE(rs.getFloat(i++));
			setQ_MD_READ_IO(rs.getFloat(i++));
			setQ_MD_WRITE_IO(rs.getFloat(i++));
			setQ_MD_TOT_RW_IO(rs.getFloat(i++));
			setQ_MD_AVG_READ_IO(rs.getFloat(i++));
			setQ_MD_AVG_WRITE_IO(rs.getFloat(i++));
			setQ_MD_TOT_AVG_RW_IO(rs.getFloat(i++));
			setQ_MD_MAX_READ_IO(rs.getFloat(i++));
			setQ_MD_MAX_WRITE_IO(rs.getFloat(i++));
			setQ_MD_TOT_MAX_RW_IO(rs.getFloat(i++));
			setQ_MD_READ_BLK(rs.getFloat(i++));
			setQ_MD_WRITE_BLK(rs.getFloat(i++));
			setQ_MD_TOT_RW_BLK(rs.getFloat(i++));
			setQ_MD_AVG_READ_BLK(rs.getFloat(i++));
			setQ_MD_AVG_WRITE_BLK(rs.getFloat(i++));
			setQ_MD_TOT_AVG_RW_BLK(rs.getFloat(i++));
			setQ_MD_MAX_READ_BLK(rs.getFloat(i++));
			setQ_MD_MAX_WRITE_BLK(rs.getFloat(i++));
			setQ_MD_TOT_MAX_RW_BLK(rs.getFloat(i++));
			setQ_MD_READ_TRANSFER(rs.getFloat(i++));
			setQ_MD_WRITE_TRANSFER(rs.getFloat(i++));
			setQ_MD_TRANSFER_SIZE(rs.getFloat(i++));
			// The twelve response-time values start at position 48. Their per-direction order is
			// AVG, MAX, TOT, which differs from the READ, WRITE, TOT order of the I/O and block
			// groups above.
			setQ_MD_AVG_CMREAD_EXT_RSPTM(rs.getFloat(i++));
			setQ_MD_MAX_CMREAD_EXT_RSPTM(rs.getFloat(i++));
			setQ_MD_TOT_CMREAD_EXT_RSPTM(rs.getFloat(i++));
			setQ_MD_AVG_CMWRITE_EXT_RSPTM(rs.getFloat(i++));
			setQ_MD_MAX_CMWRITE_EXT_RSPTM(rs.getFloat(i++));
			setQ_MD_TOT_CMWRITE_EXT_RSPTM(rs.getFloat(i++));
			setQ_MD_AVG_CMREAD_QUD_RSPTM(rs.getFloat(i++));
			setQ_MD_MAX_CMREAD_QUD_RSPTM(rs.getFloat(i++));
			setQ_MD_TOT_CMREAD_QUD_RSPTM(rs.getFloat(i++));
			setQ_MD_AVG_CMWRITE_QUD_RSPTM(rs.getFloat(i++));
			setQ_MD_MAX_CMWRITE_QUD_RSPTM(rs.getFloat(i++));
			setQ_MD_TOT_CMWRITE_QUD_RSPTM(rs.getFloat(i++));
			// The two trailing string columns are positions 60 and 61 and must stay last to match
			// sourceColNames.
			setMD_GRP_THRESHOLDS(rs.getString(i++));
			setISEXCEPTION(rs.getString(i++));
		}
		
		/**
		 * Binds this Tuple to ps as parameters 1 to 61 in sourceColNames order. The statement's
		 * placeholders must follow that same order. setFloat and setShort always send a number, so
		 * these columns never receive SQL NULL from here. A field left unset goes out as -1, and
		 * one loaded from NULL goes out as 0. Only DATE, TIME and the three string fields can
		 * carry null into the statement.
		 */
		public void store(PreparedStatement ps)
			throws SQLException {
			
			// This assumes that the create table is in the same order as the tuple
			int i = 1;
			// Parameter numbering in JDBC starts at 1, which is why i starts at 1 and not 0.
			ps.setDate(i++, getDATE());
			ps.setTime(i++, getTIME());
			ps.setString(i++, getI_DEVICE_SN());
			// A short parameter here must agree with the target column's type. The value is
			// whatever was loaded or set, including -1 if never set.
			ps.setShort(i++, getI_MDGRP_NO());
			ps.setShort(i++, getI_SAMP_INTERVAL());
			ps.setFloat(i++, getQ_VD_READ_IO());
			ps.setFloat(i++, getQ_VD_WRITE_IO());
			ps.setFloat(i++, getQ_VD_TOT_RW_IO());
			ps.setFloat(i++, getQ_VD_AVG_READ_IO());
			ps.setFloat(i++, getQ_VD_AVG_WRITE_IO());
			ps.setFloat(i++, getQ_VD_TOT_AVG_RW_IO());
			ps.setFloat(i++, getQ_VD_MAX_READ_IO());
			ps.setFloat(i++, getQ_VD_MAX_WRITE_IO());
			ps.setFloat(i++, getQ_VD_TOT_MAX_RW_IO());
			ps.setFloat(i++, getQ_VD_READ_BLK());
			ps.setFloat(i++, getQ_VD_WRITE_BLK());
			ps.setFloat(i++, getQ_VD_TOT_RW_BLK());
			ps.setFloat(i++, getQ_VD_AVG_READ_BLK());
			ps.setFloat(i++, getQ_VD_AVG_WRITE_BLK());
			ps.setFloat(i++, getQ_VD_TOT_AVG_RW_BLK());
			ps.setFloat(i++, getQ_VD_MAX_READ_BLK());
			ps.setFloat(i++, getQ_VD_MAX_WRITE_BLK());
			ps.setFloat(i++, getQ_VD_TOT_MAX_RW_BLK());
			ps.setFloat(i++, getQ_VD_READ_TRANSFER());
			ps.setFloat(i++, getQ_VD_WRITE_TRANSFER());
			ps.setFloat(i++, getQ_VD_TRANSFER_SIZE());
			ps.setFloat(i++, getQ_MD_READ_IO());
			ps.setFloat(i++, getQ_MD_WRITE_IO());
			ps.setFloat(i++, getQ_MD_TOT_RW_IO());
			ps.setFloat(i++, getQ_MD_AVG_READ_IO());
			ps.setFloat(i++, getQ_MD_AVG_WRITE_IO());
			ps.setFloat(i++, getQ_MD_TOT_AVG_RW_IO());
			ps.setFloat(i++, getQ_MD_MAX_READ_IO());
			ps.setFloat(i++, getQ_MD_MAX_WRITE_IO());
			ps.setFloat(i++, getQ_MD_TOT_MAX_RW_IO());
			ps.setFloat(i++, getQ_MD_READ_BLK());
			ps.setFloat(i++, getQ_MD_WRITE_BLK());
			ps.setFloat(i++, getQ_MD_TOT_RW_BLK());
			ps.setFloat(i++, getQ_MD_AVG_READ_BLK());
			ps.setFloat(i++, getQ_MD_AVG_WRITE_BLK());
			ps.setFloat(i++, getQ_MD_TOT_AVG_RW_BLK());
			ps.setFloat(i++, getQ_MD_MAX_READ_BLK());
			ps.setFloat(i++, getQ_MD_MAX_WRITE_BLK());
			ps.setFloat(i++, getQ_MD_TOT_MAX_RW_BLK());
			ps.setFloat(i++, getQ_MD_READ_TRANSFER());
			ps.setFloat(i++, getQ_MD_WRITE_TRANSFER());
			ps.setFloat(i++, getQ_MD_TRANSFER_SIZE());
			ps.setFloat(i++, getQ_MD_AVG_CMREAD_EXT_RSPTM());
			ps.setFloat(i++, getQ_MD_MAX_CMREAD_EXT_RSPTM());
			ps.setFloat(i++, getQ_MD_TOT_CMREAD_EXT_RSPTM());
			ps.setFloat(i++, getQ_MD_AVG_CMWRITE_EXT_RSPTM());
			ps.setFloat(i++, getQ_MD_MAX_CMWRITE_EXT_RSPTM());
			ps.setFloat(i++, getQ_MD_TOT_CMWRITE_EXT_RSPTM());
			ps.setFloat(i++, getQ_MD_AVG_CMREAD_QUD_RSPTM());
			ps.setFloat(i++, getQ_MD_MAX_CMREAD_QUD_RSPTM());
			ps.setFloat(i++, getQ_MD_TOT_CMREAD_QUD_RSPTM());
			ps.setFloat(i++, getQ_MD_AVG_CMWRITE_QUD_RSPTM());
			ps.setFloat(i++, getQ_MD_MAX_CMWRITE_QUD_RSPTM());
			ps.setFloat(i++, getQ_MD_TOT_CMWRITE_QUD_RSPTM());
			// These are parameters 60 and 61, the last two placeholders. A statement with more
			// placeholders than 61 leaves the extras unbound.
			ps.setString(i++, getMD_GRP_THRESHOLDS());
			ps.setString(i++, getISEXCEPTION());
		}

		/**
		 * Returns the stored Date reference itself. java.sql.Date is mutable, so changes made
		 * through the returned object show up in this Tuple.
		 */
		public Date getDATE()
		{
			return this.DATE;
		}
		/**
		 * @param date The DATE to set.
		 */
		public void setDATE(Date date) {
				this.DATE = date;
		}
		/**
		 * @return Returns the I_DEVICE_SN.
		 */
		
		public String getI_DEVICE_SN()
		{
			return this.I_DEVICE_SN;
		}
		/**
		 * @param i_device_sn The I_DEVICE_SN to set.
		 */
		public void setI_DEVICE_SN(String i_device_sn) {
				this.I_DEVICE_SN = i_device_sn;
		}
		/**
		 * @return Returns the I_MDGRP_NO.
		 */
		
		public short getI_MDGRP_NO()
		{
			return this.I_MDGRP_NO;
		}
		/**
		 * @param i_mdgrp_no The I_MDGRP_NO to set.
		 */
		public void setI_MDGRP_NO(short i_mdgrp_no) {
				this.I_MDGRP_NO = i_mdgrp_no;
		}
		/**
		 * @return Returns the I_SAMP_INTERVAL.
		 */
		
		public short getI_SAMP_INTERVAL()
		{
			return this.I_SAMP_INTERVAL;
		}
		/**
		 * @param i_samp_interval The I_SAMP_INTERVAL to set.
		 */
		public void setI_SAMP_INTERVAL(short i_samp_interval) {
				this.I_SAMP_INTERVAL = i_samp_interval;
		}
		/**
		 * @return Returns the ISEXCEPTION.
		 */
		
		public String getISEXCEPTION()
		{
			return this.ISEXCEPTION;
		}
		/**
		 * @param isexception The ISEXCEPTION to set.
		 */
		public void setISEXCEPTION(String isexception) {
				this.ISEXCEPTION = isexception;
		}
		/**
		 * @return Returns the MD_GRP_THRESHOLDS.
		 */
		
		public String getMD_GRP_THRESHOLDS()
		{
			return this.MD_GRP_THRESHOLDS;
		}
		/**
		 * @param md_grp_thresholds The MD_GRP_THRESHOLDS to set.
		 */
		public void setMD_GRP_THRESHOLDS(String md_grp_thresholds) {
				this.MD_GRP_THRESHOLDS = md_grp_thresholds;
		}

		
		/**
		 * @return Returns the Q_MD_AVG_CMREAD_EXT_RSPTM.
		 */
		
		public float getQ_MD_AVG_CMREAD_EXT_RSPTM()
		{
			return this.Q_MD_AVG_CMREAD_EXT_RSPTM;
		}
		/**
		 * @param q_md_avg_cmread_ext_rsptm The Q_MD_AVG_CMREAD_EXT_RSPTM to set.
		 */
		public void setQ_MD_AVG_CMREAD_EXT_RSPTM(float q_md_avg_cmread_ext_rsptm) {
				this.Q_MD_AVG_CMREAD_EXT_RSPTM = q_md_avg_cmread_ext_rsptm;
		}
		/**
		 * @return Returns the Q_MD_AVG_CMREAD_QUD_RSPTM.
		 */
		
		public float getQ_MD_AVG_CMREAD_QUD_RSPTM()
		{
			return this.Q_MD_AVG_CMREAD_QUD_RSPTM;
		}
		/**
		 * @param q_md_avg_cmread_qud_rsptm The Q_MD_AVG_CMREAD_QUD_RSPTM to set.
		 */
		public void setQ_MD_AVG_CMREAD_QUD_RSPTM(float q_md_avg_cmread_qud_rsptm) {
				this.Q_MD_AVG_CMREAD_QUD_RSPTM = q_md_avg_cmread_qud_rsptm;
		}
		/**
		 * @return Returns the Q_MD_AVG_CMWRITE_EXT_RSPTM.
		 */
		
		public float getQ_MD_AVG_CMWRITE_EXT_RSPTM()
		{
			return this.Q_MD_AVG_CMWRITE_EXT_RSPTM;
		}
		/**
		 * @param q_md_avg_cmwrite_ext_rsptm The Q_MD_AVG_CMWRITE_EXT_RSPTM to set.
		 */
		public void setQ_MD_AVG_CMWRITE_EXT_RSPTM(float q_md_avg_cmwrite_ext_rsptm) {
				this.Q_MD_AVG_CMWRITE_EXT_RSPTM = q_md_avg_cmwrite_ext_rsptm;
		}
		/**
		 * @return Returns the Q_MD_AVG_CMWRITE_QUD_RSPTM.
		 */
		
		public float getQ_MD_AVG_CMWRITE_QUD_RSPTM()
		{
			return this.Q_MD_AVG_CMWRITE_QUD_RSPTM;
		}
		/**
		 * @param q_md_avg_cmwrite_qud_rsptm The Q_MD_AVG_CMWRITE_QUD_RSPTM to set.
		 */
		public void setQ_MD_AVG_CMWRITE_QUD_RSPTM(float q_md_avg_cmwrite_qud_rsptm) {
				this.Q_MD_AVG_CMWRITE_QUD_RSPTM = q_md_avg_cmwrite_qud_rsptm;
		}
		/**
		 * @return Returns the Q_MD_AVG_READ_BLK.
		 */
		
		public float getQ_MD_AVG_READ_BLK()
		{
			return this.Q_MD_AVG_READ_BLK;
		}
		/**
		 * @param q_md_avg_read_blk The Q_MD_AVG_READ_BLK to set.
		 */
		public void setQ_MD_AVG_READ_BLK(float q_md_avg_read_blk) {
				this.Q_MD_AVG_READ_BLK = q_md_avg_read_blk;
		}
		/**
		 * @return Returns the Q_MD_AVG_READ_IO.
		 */
		
		public float getQ_MD_AVG_READ_IO()
		{
			return this.Q_MD_AVG_READ_IO;
		}
		/**
		 * @param q_md_avg_read_io The Q_MD_AVG_READ_IO to set.
		 */
		public void setQ_MD_AVG_READ_IO(float q_md_avg_read_io) {
				this.Q_MD_AVG_READ_IO = q_md_avg_read_io;
		}
		/**
		 * @return Returns the Q_MD_AVG_WRITE_BLK.
		 */
		
		public float getQ_MD_AVG_WRITE_BLK()
		{
			return this.Q_MD_AVG_WRITE_BLK;
		}
		/**
		 * @param q_md_avg_write_blk The Q_MD_AVG_WRITE_BLK to set.
		 */
		public void setQ_MD_AVG_WRITE_BLK(float q_md_avg_write_blk) {
				this.Q_MD_AVG_WRITE_BLK = q_md_avg_write_blk;
		}
		/**
		 * @return Returns the Q_MD_AVG_WRITE_IO.
		 */
		
		public float getQ_MD_AVG_WRITE_IO()
		{
			return this.Q_MD_AVG_WRITE_IO;
		}
		/**
		 * @param q_md_avg_write_io The Q_MD_AVG_WRITE_IO to set.
		 */
		public void setQ_MD_AVG_WRITE_IO(float q_md_avg_write_io) {
				this.Q_MD_AVG_WRITE_IO = q_md_avg_write_io;
		}
		/**
		 * @return Returns the Q_MD_MAX_CMREAD_EXT_RSPTM.
		 */
		
		public float getQ_MD_MAX_CMREAD_EXT_RSPTM()
		{
			return this.Q_MD_MAX_CMREAD_EXT_RSPTM;
		}
		/**
		 * @param q_md_max_cmread_ext_rsptm The Q_MD_MAX_CMREAD_EXT_RSPTM to set.
		 */
		public void setQ_MD_MAX_CMREAD_EXT_RSPTM(float q_md_max_cmread_ext_rsptm) {
				this.Q_MD_MAX_CMREAD_EXT_RSPTM = q_md_max_cmread_ext_rsptm;
		}
		/**
		 * @return Returns the Q_MD_MAX_CMREAD_QUD_RSPTM.
		 */
		
		public float getQ_MD_MAX_CMREAD_QUD_RSPTM()
		{
			return this.Q_MD_MAX_CMREAD_QUD_RSPTM;
		}
		/**
		 * @param q_md_max_cmread_qud_rsptm The Q_MD_MAX_CMREAD_QUD_RSPTM to set.
		 */
		public void setQ_MD_MAX_CMREAD_QUD_RSPTM(float q_md_max_cmread_qud_rsptm) {
				this.Q_MD_MAX_CMREAD_QUD_RSPTM = q_md_max_cmread_qud_rsptm;
		}
		/**
		 * @return Returns the Q_MD_MAX_CMWRITE_EXT_RSPTM.
		 */
		
		public float getQ_MD_MAX_CMWRITE_EXT_RSPTM()
		{
			return this.Q_MD_MAX_CMWRITE_EXT_RSPTM;
		}
		/**
		 * @param q_md_max_cmwrite_ext_rsptm The Q_MD_MAX_CMWRITE_EXT_RSPTM to set.
		 */
		public void setQ_MD_MAX_CMWRITE_EXT_RSPTM(float q_md_max_cmwrite_ext_rsptm) {
				this.Q_MD_MAX_CMWRITE_EXT_RSPTM = q_md_max_cmwrite_ext_rsptm;
		}
		/**
		 * @return Returns the Q_MD_MAX_CMWRITE_QUD_RSPTM.
		 */
		
		public float getQ_MD_MAX_CMWRITE_QUD_RSPTM()
		{
			return this.Q_MD_MAX_CMWRITE_QUD_RSPTM;
		}
		/**
		 * @param q_md_max_cmwrite_qud_rsptm The Q_MD_MAX_CMWRITE_QUD_RSPTM to set.
		 */
		public void setQ_MD_MAX_CMWRITE_QUD_RSPTM(float q_md_max_cmwrite_qud_rsptm) {
				this.Q_MD_MAX_CMWRITE_QUD_RSPTM = q_md_max_cmwrite_qud_rsptm;
		}
		/**
		 * @return Returns the Q_MD_MAX_READ_BLK.
		 */
		
		public float getQ_MD_MAX_READ_BLK()
		{
			return this.Q_MD_MAX_READ_BLK;
		}
		/**
		 * @param q_md_max_read_blk The Q_MD_MAX_READ_BLK to set.
		 */
		public void setQ_MD_MAX_READ_BLK(float q_md_max_read_blk) {
				this.Q_MD_MAX_READ_BLK = q_md_max_read_blk;
		}
		/**
		 * @return Returns the Q_MD_MAX_READ_IO.
		 */
		
		public float getQ_MD_MAX_READ_IO()
		{
			return this.Q_MD_MAX_READ_IO;
		}
		/**
		 * @param q_md_max_read_io The Q_MD_MAX_READ_IO to set.
		 */
		public void setQ_MD_MAX_READ_IO(float q_md_max_read_io) {
				this.Q_MD_MAX_READ_IO = q_md_max_read_io;
		}
		/**
		 * @return Returns the Q_MD_MAX_WRITE_BLK.
		 */
		
		public float getQ_MD_MAX_WRITE_BLK()
		{
			return this.Q_MD_MAX_WRITE_BLK;
		}
		/**
		 * @param q_md_max_write_blk The Q_MD_MAX_WRITE_BLK to set.
		 */
		public void setQ_MD_MAX_WRITE_BLK(float q_md_max_write_blk) {
				this.Q_MD_MAX_WRITE_BLK = q_md_max_write_blk;
		}
		/**
		 * @return Returns the Q_MD_MAX_WRITE_IO.
		 */
		
		public float getQ_MD_MAX_WRITE_IO()
		{
			return this.Q_MD_MAX_WRITE_IO;
		}
		/**
		 * @param q_md_max_write_io The Q_MD_MAX_WRITE_IO to set.
		 */
		public void setQ_MD_MAX_WRITE_IO(float q_md_max_write_io) {
				this.Q_MD_MAX_WRITE_IO = q_md_max_write_io;
		}
		/**
		 * @return Returns the Q_MD_READ_BLK.
		 */
		
		public float getQ_MD_READ_BLK()
		{
			return this.Q_MD_READ_BLK;
		}
		/**
		 * @param q_md_read_blk The Q_MD_READ_BLK to set.
		 */
		public void setQ_MD_READ_BLK(float q_md_read_blk) {
				this.Q_MD_READ_BLK = q_md_read_blk;
		}
		/**
		 * @return Returns the Q_MD_READ_IO.
		 */
		
		public float getQ_MD_READ_IO()
		{
			return this.Q_MD_READ_IO;
		}
		/**
		 * @param q_md_read_io The Q_MD_READ_IO to set.
		 */
		public void setQ_MD_READ_IO(float q_md_read_io) {
				this.Q_MD_READ_IO = q_md_read_io;
		}
		/**
		 * @return Returns the Q_MD_READ_TRANSFER.
		 */
		
		public float getQ_MD_READ_TRANSFER()
		{
			return this.Q_MD_READ_TRANSFER;
		}
		/**
		 * @param q_md_read_transfer The Q_MD_READ_TRANSFER to set.
		 */
		public void setQ_MD_READ_TRANSFER(float q_md_read_transfer) {
				this.Q_MD_READ_TRANSFER = q_md_read_transfer;
		}
		/**
		 * @return Returns the Q_MD_TOT_AVG_RW_BLK.
		 */
		
		public float getQ_MD_TOT_AVG_RW_BLK()
		{
			return this.Q_MD_TOT_AVG_RW_BLK;
		}
		/**
		 * @param q_md_tot_avg_rw_blk The Q_MD_TOT_AVG_RW_BLK to set.
		 */
		public void setQ_MD_TOT_AVG_RW_BLK(float q_md_tot_avg_rw_blk) {
				this.Q_MD_TOT_AVG_RW_BLK = q_md_tot_avg_rw_blk;
		}
		/**
		 * @return Returns the Q_MD_TOT_AVG_RW_IO.
		 */
		
		public float getQ_MD_TOT_AVG_RW_IO()
		{
			return this.Q_MD_TOT_AVG_RW_IO;
		}
		/**
		 * @param q_md_tot_avg_rw_io The Q_MD_TOT_AVG_RW_IO to set.
		 */
		public void setQ_MD_TOT_AVG_RW_IO(float q_md_tot_avg_rw_io) {
				this.Q_MD_TOT_AVG_RW_IO = q_md_tot_avg_rw_io;
		}
		/**
		 * @return Returns the Q_MD_TOT_CMREAD_EXT_RSPTM.
		 */
		
		public float getQ_MD_TOT_CMREAD_EXT_RSPTM()
		{
			return this.Q_MD_TOT_CMREAD_EXT_RSPTM;
		}
		/**
		 * @param q_md_tot_cmread_ext_rsptm The Q_MD_TOT_CMREAD_EXT_RSPTM to set.
		 */
		public void setQ_MD_TOT_CMREAD_EXT_RSPTM(float q_md_tot_cmread_ext_rsptm) {
				this.Q_MD_TOT_CMREAD_EXT_RSPTM = q_md_tot_cmread_ext_rsptm;
		}
		/**
		 * @return Returns the Q_MD_TOT_CMREAD_QUD_RSPTM.
		 */
		
		public float getQ_MD_TOT_CMREAD_QUD_RSPTM()
		{
			return this.Q_MD_TOT_CMREAD_QUD_RSPTM;
		}
		/**
		 * @param q_md_tot_cmread_qud_rsptm The Q_MD_TOT_CMREAD_QUD_RSPTM to set.
		 */
		public void setQ_MD_TOT_CMREAD_QUD_RSPTM(float q_md_tot_cmread_qud_rsptm) {
				this.Q_MD_TOT_CMREAD_QUD_RSPTM = q_md_tot_cmread_qud_rsptm;
		}
		/**
		 * @return Returns the Q_MD_TOT_CMWRITE_EXT_RSPTM.
		 */
		
		public float getQ_MD_TOT_CMWRITE_EXT_RSPTM()
		{
			return this.Q_MD_TOT_CMWRITE_EXT_RSPTM;
		}
		/**
		 * @param q_md_tot_cmwrite_ext_rsptm The Q_MD_TOT_CMWRITE_EXT_RSPTM to set.
		 */
		public void setQ_MD_TOT_CMWRITE_EXT_RSPTM(float q_md_tot_cmwrite_ext_rsptm) {
				this.Q_MD_TOT_CMWRITE_EXT_RSPTM = q_md_tot_cmwrite_ext_rsptm;
		}
		/**
		 * @return Returns the Q_MD_TOT_CMWRITE_QUD_RSPTM.
		 */
		
		public float getQ_MD_TOT_CMWRITE_QUD_RSPTM()
		{
			return this.Q_MD_TOT_CMWRITE_QUD_RSPTM;
		}
		/**
		 * @param q_md_tot_cmwrite_qud_rsptm The Q_MD_TOT_CMWRITE_QUD_RSPTM to set.
		 */
		public void setQ_MD_TOT_CMWRITE_QUD_RSPTM(float q_md_tot_cmwrite_qud_rsptm) {
				this.Q_MD_TOT_CMWRITE_QUD_RSPTM = q_md_tot_cmwrite_qud_rsptm;
		}
		/**
		 * @return Returns the Q_MD_TOT_MAX_RW_BLK.
		 */
		
		public float getQ_MD_TOT_MAX_RW_BLK()
		{
			return this.Q_MD_TOT_MAX_RW_BLK;
		}
		/**
		 * @param q_md_tot_max_rw_blk The Q_MD_TOT_MAX_RW_BLK to set.
		 */
		public void setQ_MD_TOT_MAX_RW_BLK(float q_md_tot_max_rw_blk) {
				this.Q_MD_TOT_MAX_RW_BLK = q_md_tot_max_rw_blk;
		}
		/**
		 * @return Returns the Q_MD_TOT_MAX_RW_IO.
		 */
		
		public float getQ_MD_TOT_MAX_RW_IO()
		{
			return this.Q_MD_TOT_MAX_RW_IO;
		}
		/**
		 * @param q_md_tot_max_rw_io The Q_MD_TOT_MAX_RW_IO to set.
		 */
		public void setQ_MD_TOT_MAX_RW_IO(float q_md_tot_max_rw_io) {
				this.Q_MD_TOT_MAX_RW_IO = q_md_tot_max_rw_io;
		}
		/**
		 * @return Returns the Q_MD_TOT_RW_BLK.
		 */
		
		public float getQ_MD_TOT_RW_BLK()
		{
			return this.Q_MD_TOT_RW_BLK;
		}
		/**
		 * @param q_md_tot_rw_blk The Q_MD_TOT_RW_BLK to set.
		 */
		public void setQ_MD_TOT_RW_BLK(float q_md_tot_rw_blk) {
				this.Q_MD_TOT_RW_BLK = q_md_tot_rw_blk;
		}
		/**
		 * @return Returns the Q_MD_TOT_RW_IO.
		 */
		
		public float getQ_MD_TOT_RW_IO()
		{
			return this.Q_MD_TOT_RW_IO;
		}
		/**
		 * @param q_md_tot_rw_io The Q_MD_TOT_RW_IO to set.
		 */
		public void setQ_MD_TOT_RW_IO(float q_md_tot_rw_io) {
				this.Q_MD_TOT_RW_IO = q_md_tot_rw_io;
		}
		/**
		 * @return Returns the Q_MD_TRANSFER_SIZE.
		 */
		
		public float getQ_MD_TRANSFER_SIZE()
		{
			return this.Q_MD_TRANSFER_SIZE;
		}
		/**
		 * @param q_md_transfer_size The Q_MD_TRANSFER_SIZE to set.
		 */
		public void setQ_MD_TRANSFER_SIZE(float q_md_transfer_size) {
				this.Q_MD_TRANSFER_SIZE = q_md_transfer_size;
		}
		/**
		 * @return Returns the Q_MD_WRITE_BLK.
		 */
		
		public float getQ_MD_WRITE_BLK()
		{
			return this.Q_MD_WRITE_BLK;
		}
		/**
		 * @param q_md_write_blk The Q_MD_WRITE_BLK to set.
		 */
		public void setQ_MD_WRITE_BLK(float q_md_write_blk) {
				this.Q_MD_WRITE_BLK = q_md_write_blk;
		}
		/**
		 * @return Returns the Q_MD_WRITE_IO.
		 */
		
		public float getQ_MD_WRITE_IO()
		{
			return this.Q_MD_WRITE_IO;
		}
		/**
		 * @param q_md_write_io The Q_MD_WRITE_IO to set.
		 */
		public void setQ_MD_WRITE_IO(float q_md_write_io) {
				this.Q_MD_WRITE_IO = q_md_write_io;
		}
		/**
		 * @return Returns the Q_MD_WRITE_TRANSFER.
		 */
		
		public float getQ_MD_WRITE_TRANSFER()
		{
			return this.Q_MD_WRITE_TRANSFER;
		}
		/**
		 * @param q_md_write_transfer The Q_MD_WRITE_TRANSFER to set.
		 */
		public void setQ_MD_WRITE_TRANSFER(float q_md_write_transfer) {
				this.Q_MD_WRITE_TRANSFER = q_md_write_transfer;
		}
		/**
		 * @return Returns the Q_VD_AVG_READ_BLK.
		 */
		
		public float getQ_VD_AVG_READ_BLK()
		{
			return this.Q_VD_AVG_READ_BLK;
		}
		/**
		 * @param q_vd_avg_read_blk The Q_VD_AVG_READ_BLK to set.
		 */
		public void setQ_VD_AVG_READ_BLK(float q_vd_avg_read_blk) {
				this.Q_VD_AVG_READ_BLK = q_vd_avg_read_blk;
		}
		/**
		 * @return Returns the Q_VD_AVG_READ_IO.
		 */
		
		public float getQ_VD_AVG_READ_IO()
		{
			return this.Q_VD_AVG_READ_IO;
		}
		/**
		 * @param q_vd_avg_read_io The Q_VD_AVG_READ_IO to set.
		 */
		public void setQ_VD_AVG_READ_IO(float q_vd_avg_read_io) {
				this.Q_VD_AVG_READ_IO = q_vd_avg_read_io;
		}
		/**
		 * @return Returns the Q_VD_AVG_WRITE_BLK.
		 */
		
		public float getQ_VD_AVG_WRITE_BLK()
		{
			return this.Q_VD_AVG_WRITE_BLK;
		}
		/**
		 * @param q_vd_avg_write_blk The Q_VD_AVG_WRITE_BLK to set.
		 */
		public void setQ_VD_AVG_WRITE_BLK(float q_vd_avg_write_blk) {
				this.Q_VD_AVG_WRITE_BLK = q_vd_avg_write_blk;
		}
		/**
		 * @return Returns the Q_VD_AVG_WRITE_IO.
		 */
		
		public float getQ_VD_AVG_WRITE_IO()
		{
			return this.Q_VD_AVG_WRITE_IO;
		}
		/**
		 * @param q_vd_avg_write_io The Q_VD_AVG_WRITE_IO to set.
		 */
		public void setQ_VD_AVG_WRITE_IO(float q_vd_avg_write_io) {
				this.Q_VD_AVG_WRITE_IO = q_vd_avg_write_io;
		}
		/**
		 * @return Returns the Q_VD_MAX_READ_BLK.
		 */
		
		public float getQ_VD_MAX_READ_BLK()
		{
			return this.Q_VD_MAX_READ_BLK;
		}
		/**
		 * @param q_vd_max_read_blk The Q_VD_MAX_READ_BLK to set.
		 */
		public void setQ_VD_MAX_READ_BLK(float q_vd_max_read_blk) {
				this.Q_VD_MAX_READ_BLK = q_vd_max_read_blk;
		}
		/**
		 * @return Returns the Q_VD_MAX_READ_IO.
		 */
		
		public float getQ_VD_MAX_READ_IO()
		{
			return this.Q_VD_MAX_READ_IO;
		}
		/**
		 * @param q_vd_max_read_io The Q_VD_MAX_READ_IO to set.
		 */
		public void setQ_VD_MAX_READ_IO(float q_vd_max_read_io) {
				this.Q_VD_MAX_READ_IO = q_vd_max_read_io;
		}
		/**
		 * @return Returns the Q_VD_MAX_WRITE_BLK.
		 */
		
		public float getQ_VD_MAX_WRITE_BLK()
		{
			return this.Q_VD_MAX_WRITE_BLK;
		}
		/**
		 * @param q_vd_max_write_blk The Q_VD_MAX_WRITE_BLK to set.
		 */
		public void setQ_VD_MAX_WRITE_BLK(float q_vd_max_write_blk) {
				this.Q_VD_MAX_WRITE_BLK = q_vd_max_write_blk;
		}
		/**
		 * @return Returns the Q_VD_MAX_WRITE_IO.
		 */
		
		public float getQ_VD_MAX_WRITE_IO()
		{
			return this.Q_VD_MAX_WRITE_IO;
		}
		/**
		 * @param q_vd_max_write_io The Q_VD_MAX_WRITE_IO to set.
		 */
		public void setQ_VD_MAX_WRITE_IO(float q_vd_max_write_io) {
				this.Q_VD_MAX_WRITE_IO = q_vd_max_write_io;
		}
		/**
		 * @return Returns the Q_VD_READ_BLK.
		 */
		
		public float getQ_VD_READ_BLK()
		{
			return this.Q_VD_READ_BLK;
		}
		/**
		 * @param q_vd_read_blk The Q_VD_READ_BLK to set.
		 */
		public void setQ_VD_READ_BLK(float q_vd_read_blk) {
				this.Q_VD_READ_BLK = q_vd_read_blk;
		}
		/**
		 * @return Returns the Q_VD_READ_IO.
		 */
		
		public float getQ_VD_READ_IO()
		{
			return this.Q_VD_READ_IO;
		}
		/**
		 * @param q_vd_read_io The Q_VD_READ_IO to set.
		 */
		public void setQ_VD_READ_IO(float q_vd_read_io) {
				this.Q_VD_READ_IO = q_vd_read_io;
		}
		/**
		 * @return Returns the Q_VD_READ_TRANSFER.
		 */
		
		public float getQ_VD_READ_TRANSFER()
		{
			return this.Q_VD_READ_TRANSFER;
		}
		/**
		 * @param q_vd_read_transfer The Q_VD_READ_TRANSFER to set.
		 */
		public void setQ_VD_READ_TRANSFER(float q_vd_read_transfer) {
				this.Q_VD_READ_TRANSFER = q_vd_read_transfer;
		}
		/**
		 * @return Returns the Q_VD_TOT_AVG_RW_BLK.
		 */
		
		public float getQ_VD_TOT_AVG_RW_BLK()
		{
			return this.Q_VD_TOT_AVG_RW_BLK;
		}
		/**
		 * @param q_vd_tot_avg_rw_blk The Q_VD_TOT_AVG_RW_BLK to set.
		 */
		public void setQ_VD_TOT_AVG_RW_BLK(float q_vd_tot_avg_rw_blk) {
				this.Q_VD_TOT_AVG_RW_BLK = q_vd_tot_avg_rw_blk;
		}
		/**
		 * @return Returns the Q_VD_TOT_AVG_RW_IO.
		 */
		
		public float getQ_VD_TOT_AVG_RW_IO()
		{
			return this.Q_VD_TOT_AVG_RW_IO;
		}
		/**
		 * @param q_vd_tot_avg_rw_io The Q_VD_TOT_AVG_RW_IO to set.
		 */
		public void setQ_VD_TOT_AVG_RW_IO(float q_vd_tot_avg_rw_io) {
				this.Q_VD_TOT_AVG_RW_IO = q_vd_tot_avg_rw_io;
		}
		/**
		 * @return Returns the Q_VD_TOT_MAX_RW_BLK.
		 */
		
		public float getQ_VD_TOT_MAX_RW_BLK()
		{
			return this.Q_VD_TOT_MAX_RW_BLK;
		}
		/**
		 * @param q_vd_tot_max_rw_blk The Q_VD_TOT_MAX_RW_BLK to set.
		 */
		public void setQ_VD_TOT_MAX_RW_BLK(float q_vd_tot_max_rw_blk) {
				this.Q_VD_TOT_MAX_RW_BLK = q_vd_tot_max_rw_blk;
		}
		/**
		 * @return Returns the Q_VD_TOT_MAX_RW_IO.
		 */
		
		public float getQ_VD_TOT_MAX_RW_IO()
		{
			return this.Q_VD_TOT_MAX_RW_IO;
		}
		/**
		 * @param q_vd_tot_max_rw_io The Q_VD_TOT_MAX_RW_IO to set.
		 */
		public void setQ_VD_TOT_MAX_RW_IO(float q_vd_tot_max_rw_io) {
				this.Q_VD_TOT_MAX_RW_IO = q_vd_tot_max_rw_io;
		}
		/**
		 * @return Returns the Q_VD_TOT_RW_BLK.
		 */
		
		public float getQ_VD_TOT_RW_BLK()
		{
			return this.Q_VD_TOT_RW_BLK;
		}
		/**
		 * @param q_vd_tot_rw_blk The Q_VD_TOT_RW_BLK to set.
		 */
		public void setQ_VD_TOT_RW_BLK(float q_vd_tot_rw_blk) {
				this.Q_VD_TOT_RW_BLK = q_vd_tot_rw_blk;
		}
		/**
		 * @return Returns the Q_VD_TOT_RW_IO.
		 */
		
		public float getQ_VD_TOT_RW_IO()
		{
			return this.Q_VD_TOT_RW_IO;
		}
		/**
		 * @param q_vd_tot_rw_io The Q_VD_TOT_RW_IO to set.
		 */
		public void setQ_VD_TOT_RW_IO(float q_vd_tot_rw_io) {
				this.Q_VD_TOT_RW_IO = q_vd_tot_rw_io;
		}
		/**
		 * @return Returns the Q_VD_TRANSFER_SIZE.
		 */
		
		public float getQ_VD_TRANSFER_SIZE()
		{
			return this.Q_VD_TRANSFER_SIZE;
		}
		/**
		 * @param q_vd_transfer_size The Q_VD_TRANSFER_SIZE to set.
		 */
		public void setQ_VD_TRANSFER_SIZE(float q_vd_transfer_size) {
				this.Q_VD_TRANSFER_SIZE = q_vd_transfer_size;
		}
		/**
		 * @return Returns the Q_VD_WRITE_BLK.
		 */
		
		public float getQ_VD_WRITE_BLK()
		{
			return this.Q_VD_WRITE_BLK;
		}
		/**
		 * @param q_vd_write_blk The Q_VD_WRITE_BLK to set.
		 */
		public void setQ_VD_WRITE_BLK(float q_vd_write_blk) {
				this.Q_VD_WRITE_BLK = q_vd_write_blk;
		}
		/**
		 * @return Returns the Q_VD_WRITE_IO.
		 */
		
		public float getQ_VD_WRITE_IO()
		{
			return this.Q_VD_WRITE_IO;
		}
		/**
		 * @param q_vd_write_io The Q_VD_WRITE_IO to set.
		 */
		public void setQ_VD_WRITE_IO(float q_vd_write_io) {
				this.Q_VD_WRITE_IO = q_vd_write_io;
		}
		/**
		 * @return Returns the Q_VD_WRITE_TRANSFER.
		 */
		
		public float getQ_VD_WRITE_TRANSFER()
		{
			return this.Q_VD_WRITE_TRANSFER;
		}
		/**
		 * @param q_vd_write_transfer The Q_VD_WRITE_TRANSFER to set.
		 */
		public void setQ_VD_WRITE_TRANSFER(float q_vd_write_transfer) {
				this.Q_VD_WRITE_TRANSFER = q_vd_write_transfer;
		}



		/**
		 * @return Returns the TIME.
		 */
		
		public Time getTIME()
		{
			return this.TIME;
		}
		/**
		 * @param time The TIME to set.
		 */
		public void setTIME(Time time) {
				this.TIME = time;
		}
	};
}
