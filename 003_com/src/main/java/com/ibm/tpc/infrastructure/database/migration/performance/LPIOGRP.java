/*
 * Maps rows of the LPIOGRP table between a JDBC read and a JDBC write for the migration's ATable
 * framework. The outer class gives the framework the source table name and the ordered list of 28
 * column names, and createTupleBean hands out a fresh Tuple for each row. Tuple.load copies one
 * ResultSet row into typed fields by position, and Tuple.store binds those same fields, in the
 * same order, as parameters of a PreparedStatement. The column list, load and store must all keep
 * one shared order, because neither side looks columns up by name.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

/**
 * LPIOGRP table.
 */
public class LPIOGRP extends ATable
{
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Systems\n"
		+ "(C)Copyright Northwind Systems 2004.\n"
		+ "All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication \n" +
			"or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	 
	/** name of source table */
	private static final String sourceTableName = "LPIOGRP";
	
	/** list of source column names */
	private static final String[] sourceColNames =
	         new String[] {
                "DATE",
                "TIME",
				"I_DEVICE_SN",
			    "I_IOGRP_NO",
			    "I_SAMP_INTERVAL",
			    "Q_VD_READ_IO",
			    "Q_VD_WRITE_IO",
			    "Q_VD_TOT_RW_IO",
			    "Q_VD_AVG_READ_IO",
			    "Q_VD_AVG_WRITE_IO",
			    "Q_VD_TOT_AVG_RW_IO",
			    "Q_VD_MAX_READ_IO",
			    "Q_VD_MAX_WRITE_IO",
			    "Q_VD_TOT_MAX_RW_IO",
			    "Q_VD_READ_BLK",
			    "Q_VD_WRITE_BLK",
			    "Q_VD_TOT_RW_BLK",
			    "Q_VD_AVG_READ_BLK",
			    "Q_VD_AVG_WRITE_BLK",
			    "Q_VD_TOT_AVG_RW_BLK",
			    "Q_VD_MAX_READ_BLK",
			    "Q_VD_MAX_WRITE_BLK",
			    "Q_VD_TOT_MAX_RW_BLK",
			    "Q_READ_TRANSFER",
			    "Q_WRITE_TRANSFER",
			    "Q_TRANSFER_SIZE",
			    "IO_GRP_THRESHOLDS",
			    "ISEXCEPTION"
	         };

	/** Constructor */
	public LPIOGRP(Logger log, Tracer trace){
		// Hands the logger and tracer to ATable; this class keeps no state of its own beyond the
		// static table name and column list.
		super(log, trace);
	}
	
	/**
	 * @return String[] return the list of source column names
	 */
	@Override
	public String[] getSourceColumnNames(){
		// Returns the static array itself rather than a copy, so every LPIOGRP instance and every
		// caller see the one shared list.
		return sourceColNames;
	}

	/**
	 * @return String return name of source table
	 */
	@Override
	public String getSourceTableName(){
		return sourceTableName;
	}	
	
	/**
	 * This method creates an empty data bean to be filled in
	 * with data
	 * @return TupleBean the data bean
	 */
	@Override
	public TupleBean createTupleBean() {
		// A new Tuple is created on each call, so each row gets its own bean with the default
		// field values described below.
		return new Tuple();
	}

	
	/**
	 * Defines the data of a row in the source table.
     * Corresponds to the table LPIOGRP
	 */
	static public class Tuple implements TupleBean {

        /**
         * Object fields start as null and numeric fields as -1, which marks a bean that has not
         * been loaded or set yet; load overwrites every one of these values.
         */
        private java.sql.Date DATE = null;
        private java.sql.Time TIME = null;
		private String I_DEVICE_SN = null;
		/**
		 * Read with getShort and bound with setShort, so the column is handled as a 16-bit integer
		 * on both sides.
		 */
		private short I_IOGRP_NO = -1;
		private short I_SAMP_INTERVAL = -1;
		/**
		 * For every float column, JDBC getFloat returns 0 when the database value is SQL NULL, so
		 * a NULL in the source reaches the target as 0 and not as -1 or NULL.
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
		private float Q_READ_TRANSFER = -1;
		private float Q_WRITE_TRANSFER = -1;
		private float Q_TRANSFER_SIZE = -1;
	    private String IO_GRP_THRESHOLDS = null;
	    /**
	     * Only ISEXCEPTION starts with a non-null text value; after load it holds whatever
	     * getString returned, including null for a NULL column, so the "0" survives only on beans
	     * that are never loaded or set.
	     */
	    private String ISEXCEPTION = "0";


	    /**
	     * Leaves every field at its declared default; the framework is expected to fill the bean
	     * through load or the setters before store.
	     */
	    public Tuple() {
            // no code
        }
        
	    
		/**
		 * The ResultSet must already be positioned on a row, and its columns must follow
		 * sourceColNames exactly; each i++ advances one column, so column 1 feeds setDATE and
		 * column 28 feeds setISEXCEPTION. A type mismatch at any position throws SQLException and
		 * leaves the fields read before it already changed.
		 */
		public void load(ResultSet rs) throws SQLException {
			// JDBC column indexes start at 1, not 0.
			int i=1;
            setDATE(rs.getDate(i++));
            setTIME(rs.getTime(i++));
            setI_DEVICE_SN(rs.getString(i++));
            // getShort returns 0 for SQL NULL, so a missing group number arrives as 0, the same as
            // a real group 0.
            setI_IOGRP_NO(rs.getShort(i++));
            setI_SAMP_INTERVAL(rs.getShort(i++));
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
            setQ_READ_TRANSFER(rs.getFloat(i++));
            setQ_WRITE_TRANSFER(rs.getFloat(i++));
            setQ_TRANSFER_SIZE(rs.getFloat(i++));
            // getString returns null for SQL NULL, so both text fields can end up null after load.
            setIO_GRP_THRESHOLDS(rs.getString(i++));
            setISEXCEPTION(rs.getString(i++));
		}

		

		/**
		 * Binds parameters 1 to 28 in the same order load reads them, so the statement must have
		 * exactly 28 placeholders laid out in the sourceColNames order; for example, placeholder 3
		 * receives the device serial and placeholder 26 the transfer size.
		 */
		public void store(PreparedStatement ps) throws SQLException {
			// Parameter indexes are 1-based, as with ResultSet columns.
			int i=1;
            ps.setDate(i++, getDATE());
            ps.setTime(i++, getTIME());
		    ps.setString(i++, getI_DEVICE_SN());
		    // The two short fields are always bound as numbers, so a NULL read earlier as 0 is
		    // written back as 0, never as NULL.
		    ps.setShort(i++, getI_IOGRP_NO());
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
		    ps.setFloat(i++, getQ_READ_TRANSFER());
		    ps.setFloat(i++, getQ_WRITE_TRANSFER());
		    ps.setFloat(i++, getQ_TRANSFER_SIZE());
		    // The text fields are bound as they stand, so a null from load is passed to setString
		    // as null.
		    ps.setString(i++, getIO_GRP_THRESHOLDS());
		    ps.setString(i++, getISEXCEPTION());
		}

        /**
         * Returns java.sql.Date, the same type load reads with getDate and store binds with
         * setDate.
         */
        public Date getDATE() {
            return DATE;
        }

        public void setDATE(java.sql.Date date) {
            DATE = date;
        }

        public String getI_DEVICE_SN() {
            return I_DEVICE_SN;
        }

        public void setI_DEVICE_SN(String i_device_sn) {
            I_DEVICE_SN = i_device_sn;
        }

        public short getI_IOGRP_NO() {
            return I_IOGRP_NO;
        }

        public void setI_IOGRP_NO(short i_iogrp_no) {
            I_IOGRP_NO = i_iogrp_no;
        }

        public short getI_SAMP_INTERVAL() {
            return I_SAMP_INTERVAL;
        }

        public void setI_SAMP_INTERVAL(short i_samp_interval) {
            I_SAMP_INTERVAL = i_samp_interval;
        }

        public String getIO_GRP_THRESHOLDS() {
            return IO_GRP_THRESHOLDS;
        }

        public void setIO_GRP_THRESHOLDS(String io_grp_thresholds) {
            IO_GRP_THRESHOLDS = io_grp_thresholds;
        }

        /**
         * Returns "0" on a bean that was never loaded or set, otherwise the last value load or the
         * setter stored.
         */
        public String getISEXCEPTION() {
            return ISEXCEPTION;
        }

        /**
         * Any string is accepted as is; the value is bound unchanged as parameter 28 in store.
         */
        public void setISEXCEPTION(String isexception) {
            ISEXCEPTION = isexception;
        }

        public float getQ_READ_TRANSFER() {
            return Q_READ_TRANSFER;
        }

        public void setQ_READ_TRANSFER(float q_read_transfer) {
            Q_READ_TRANSFER = q_read_transfer;
        }

        public float getQ_TRANSFER_SIZE() {
            return Q_TRANSFER_SIZE;
        }

        public void setQ_TRANSFER_SIZE(float q_transfer_size) {
            Q_TRANSFER_SIZE = q_transfer_size;
        }

        public float getQ_VD_AVG_READ_BLK() {
            return Q_VD_AVG_READ_BLK;
        }

        public void setQ_VD_AVG_READ_BLK(float q_vd_avg_read_blk) {
            Q_VD_AVG_READ_BLK = q_vd_avg_read_blk;
        }

        public float getQ_VD_AVG_READ_IO() {
            return Q_VD_AVG_READ_IO;
        }

        public void setQ_VD_AVG_READ_IO(float q_vd_avg_read_io) {
            Q_VD_AVG_READ_IO = q_vd_avg_read_io;
        }

        public float getQ_VD_AVG_WRITE_BLK() {
            return Q_VD_AVG_WRITE_BLK;
        }

        public void setQ_VD_AVG_WRITE_BLK(float q_vd_avg_write_blk) {
            Q_VD_AVG_WRITE_BLK = q_vd_avg_write_blk;
        }

        public float getQ_VD_AVG_WRITE_IO() {
            return Q_VD_AVG_WRITE_IO;
        }

        public void setQ_VD_AVG_WRITE_IO(float q_vd_avg_write_io) {
            Q_VD_AVG_WRITE_IO = q_vd_avg_write_io;
        }

        public float getQ_VD_MAX_READ_BLK() {
            return Q_VD_MAX_READ_BLK;
        }

        public void setQ_VD_MAX_READ_BLK(float q_vd_max_read_blk) {
            Q_VD_MAX_READ_BLK = q_vd_max_read_blk;
        }

        public float getQ_VD_MAX_READ_IO() {
            return Q_VD_MAX_READ_IO;
        }

        public void setQ_VD_MAX_READ_IO(float q_vd_max_read_io) {
            Q_VD_MAX_READ_IO = q_vd_max_read_io;
        }

        public float getQ_VD_MAX_WRITE_BLK() {
            return Q_VD_MAX_WRITE_BLK;
        }

        public void setQ_VD_MAX_WRITE_BLK(float q_vd_max_write_blk) {
            Q_VD_MAX_WRITE_BLK = q_vd_max_write_blk;
        }

        public float getQ_VD_MAX_WRITE_IO() {
            return Q_VD_MAX_WRITE_IO;
        }

        public void setQ_VD_MAX_WRITE_IO(float q_vd_max_write_io) {
            Q_VD_MAX_WRITE_IO = q_vd_max_write_io;
        }

        public float getQ_VD_READ_BLK() {
            return Q_VD_READ_BLK;
        }

        public void setQ_VD_READ_BLK(float q_vd_read_blk) {
            Q_VD_READ_BLK = q_vd_read_blk;
        }

        public float getQ_VD_READ_IO() {
            return Q_VD_READ_IO;
        }

        public void setQ_VD_READ_IO(float q_vd_read_io) {
            Q_VD_READ_IO = q_vd_read_io;
        }

        public float getQ_VD_TOT_AVG_RW_BLK() {
            return Q_VD_TOT_AVG_RW_BLK;
        }

        public void setQ_VD_TOT_AVG_RW_BLK(float q_vd_tot_avg_rw_blk) {
            Q_VD_TOT_AVG_RW_BLK = q_vd_tot_avg_rw_blk;
        }

        public float getQ_VD_TOT_AVG_RW_IO() {
            return Q_VD_TOT_AVG_RW_IO;
        }

        public void setQ_VD_TOT_AVG_RW_IO(float q_vd_tot_avg_rw_io) {
            Q_VD_TOT_AVG_RW_IO = q_vd_tot_avg_rw_io;
        }

        public float getQ_VD_TOT_MAX_RW_BLK() {
            return Q_VD_TOT_MAX_RW_BLK;
        }

        public void setQ_VD_TOT_MAX_RW_BLK(float q_vd_tot_max_rw_blk) {
            Q_VD_TOT_MAX_RW_BLK = q_vd_tot_max_rw_blk;
        }

        public float getQ_VD_TOT_MAX_RW_IO() {
            return Q_VD_TOT_MAX_RW_IO;
        }

        public void setQ_VD_TOT_MAX_RW_IO(float q_vd_tot_max_rw_io) {
            Q_VD_TOT_MAX_RW_IO = q_vd_tot_max_rw_io;
        }

        public float getQ_VD_TOT_RW_BLK() {
            return Q_VD_TOT_RW_BLK;
        }

        public void setQ_VD_TOT_RW_BLK(float q_vd_tot_rw_blk) {
            Q_VD_TOT_RW_BLK = q_vd_tot_rw_blk;
        }

        public float getQ_VD_TOT_RW_IO() {
            return Q_VD_TOT_RW_IO;
        }

        public void setQ_VD_TOT_RW_IO(float q_vd_tot_rw_io) {
            Q_VD_TOT_RW_IO = q_vd_tot_rw_io;
        }

        public float getQ_VD_WRITE_BLK() {
            return Q_VD_WRITE_BLK;
        }

        public void setQ_VD_WRITE_BLK(float q_vd_write_blk) {
            Q_VD_WRITE_BLK = q_vd_write_blk;
        }

        public float getQ_VD_WRITE_IO() {
            return Q_VD_WRITE_IO;
        }

        public void setQ_VD_WRITE_IO(float q_vd_write_io) {
            Q_VD_WRITE_IO = q_vd_write_io;
        }

        public float getQ_WRITE_TRANSFER() {
            return Q_WRITE_TRANSFER;
        }

        public void setQ_WRITE_TRANSFER(float q_write_transfer) {
            Q_WRITE_TRANSFER = q_write_transfer;
        }

        /**
         * Returns java.sql.Time, read by getTime in load and bound as parameter 2 in store.
         */
        public Time getTIME() {
            return TIME;
        }

        /**
         * Stored without checks; a null here reaches setTime in store unchanged.
         */
        public void setTIME(java.sql.Time time) {
            TIME = time;
        }
	}
}
