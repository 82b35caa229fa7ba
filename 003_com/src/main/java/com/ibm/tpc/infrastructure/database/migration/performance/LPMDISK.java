package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

/**
 * Migration of the LPMDISK table.
 *  
 */
public class LPMDISK extends ATable
{
    
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    
    private static final String sourceTableName = "LPMDISK";

    /**
     * Column order here is the positional contract for Tuple.load and Tuple.store: the n-th name
     * is read with rs index n and written with ps index n. Adding, removing or reordering a name
     * means changing both methods in the same way, or values land in the wrong columns.
     */
    private static final String[] sourceColNames = {
        "DATE",
        "TIME",
        "I_DEVICE_SN",
        "I_MDISK_NO",
        "I_MDISK_INCLUDE",
        "I_MDISK_LUN_SN",
        "I_MDGRP_NO",
        "I_SAMP_INTERVAL",
        "I_STATS_AVAIL",
        "Q_READ_IO",
        "Q_WRITE_IO",
        "Q_TOT_RW_IO",
        "Q_READ_BLK",
		"Q_WRITE_BLK",
		"Q_TOT_RW_BLK",
		"Q_READ_TRANSFER",
		"Q_WRITE_TRANSFER",
		"Q_TRANSFER_SIZE",
		"Q_CMREAD_EXT_RSPTM",
		"Q_CMWRITE_EXT_RSPTM",
		"Q_CMREAD_QUD_RSPTM",
		"Q_CMWRITE_QUD_RSPTM"
    };


    public LPMDISK( Logger log, Tracer trace )
    {
        super( log, trace );
    }

    /**
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceColumnNames()
     */
    public String[] getSourceColumnNames()
    {
        // Returns the shared static array itself, so any change a caller makes to it is seen by
        // every later caller and by every LPMDISK instance.
        return sourceColNames;
    }

    
    /**
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceTableName()
     */
    public String getSourceTableName()
    {
        // Used together with getSourceColumnNames to address the rows that are migrated.
        return sourceTableName;
    }


    public TupleBean createTupleBean()
    {
        // Each call gives a new Tuple, so callers that need a fresh row holder per row should call
        // this again rather than reuse one across threads.
        return new LPMDISK.Tuple();
    }

    
    

   /**
    * Represents a Tuple in the LPMDISK table.  Stores current values from the tuple
    */
    public static class Tuple implements TupleBean
    {

        // values stashed away from each tuple.
        private Date DATE = null;
        /**
         * Numeric fields start at -1 so a Tuple that was never loaded is distinguishable from one
         * that read a zero; the object fields start at null.
         */
        private Time TIME = null;
        private String I_DEVICE_SN = null;
        /**
         * Read with getInt, which under JDBC returns 0 for SQL NULL, so a NULL source value is
         * held here as 0 and written back as 0, not NULL.
         */
        private int I_MDISK_NO = -1;
        private String I_MDISK_INCLUDE = null;
        private String I_MDISK_LUN_SN = null;
        /**
         * Held as short; store and load use setShort and getShort, so the column must fit in
         * -32768..32767.
         */
        private short I_MDGRP_NO = -1;
        private short I_SAMP_INTERVAL = -1;
        private short I_STATS_AVAIL = -1;
        /**
         * The Q_ values are all kept as float, so large counts lose precision past about
         * 16,777,216 (2 to the 24th), where floats can no longer represent every integer. As with
         * the int and short fields, a SQL NULL reads as 0.
         */
        private float Q_READ_IO = -1;
        private float Q_WRITE_IO = -1;
        private float Q_TOT_RW_IO = -1;
        private float Q_READ_BLK = -1;
		private float Q_WRITE_BLK = -1;
		private float Q_TOT_RW_BLK = -1;
		private float Q_READ_TRANSFER = -1;
		private float Q_WRITE_TRANSFER = -1;
		private float Q_TRANSFER_SIZE = -1;
		private float Q_CMREAD_EXT_RSPTM = -1;
		private float Q_CMWRITE_EXT_RSPTM = -1;
		private float Q_CMREAD_QUD_RSPTM = -1;
		private float Q_CMWRITE_QUD_RSPTM = -1;
		
        /**
         * Default Tuple constructor 
         */
        public Tuple(  )
        {
            super();
        }


        /**
         * @see com.ibm.tpc.infrastructure.database.migration.performance.TupleBean#store(java.sql.PreparedStatement)
         */
        public void store( PreparedStatement ps ) throws SQLException
        {
            // set the fields in the PreparedStatement
            // the numbering starts at 1
            int i = 1;
            // Parameters are bound by position from 1, in the same order as sourceColNames and as
            // load reads them. This gives 22 parameters, so the statement must have exactly 22
            // placeholders in that order.
            ps.setDate(i++,  this.getDATE());
            ps.setTime(i++,  this.getTIME());
            ps.setString(i++,  this.getI_DEVICE_SN());
            // Primitive setters cannot send SQL NULL, so a NULL read earlier through getInt goes
            // out here as 0.
            ps.setInt(i++,  this.getI_MDISK_NO());
            ps.setString(i++,  this.getI_MDISK_INCLUDE());
            ps.setString(i++,  this.getI_MDISK_LUN_SN());
            ps.setShort(i++,  this.getI_MDGRP_NO());
            ps.setShort(i++,  this.getI_SAMP_INTERVAL());
            ps.setShort(i++,  this.getI_STATS_AVAIL());
            ps.setFloat(i++,  this.getQ_READ_IO());
            ps.setFloat(i++,  this.getQ_WRITE_IO());
            ps.setFloat(i++,  this.getQ_TOT_RW_IO());
            ps.setFloat(i++,  this.getQ_READ_BLK());
            ps.setFloat(i++,  this.getQ_WRITE_BLK());
            ps.setFloat(i++,  this.getQ_TOT_RW_BLK());
			ps.setFloat(i++,  this.getQ_READ_TRANSFER());
			ps.setFloat(i++,  this.getQ_WRITE_TRANSFER());
			ps.setFloat(i++,  this.getQ_TRANSFER_SIZE());
			ps.setFloat(i++,  this.getQ_CMREAD_EXT_RSPTM());
			ps.setFloat(i++,  this.getQ_CMWRITE_EXT_RSPTM());
			ps.setFloat(i++,  this.getQ_CMREAD_QUD_RSPTM());
			// This is the 22nd and last parameter, matching the last entry in sourceColNames.
			ps.setFloat(i++,  this.getQ_CMWRITE_QUD_RSPTM());
        }


        /**
         * @see com.ibm.tpc.infrastructure.database.migration.performance.TupleBean#load(java.sql.ResultSet)
         */
        public void load( ResultSet rs ) throws SQLException
        {
            // retrieve the columns from the resultset
            // the numbering starts at 1
            int i = 1;
            // The result set must list its columns in sourceColNames order, since values are taken
            // by index and not by name. An extra column after the 22nd is ignored, and a missing
            // one raises SQLException.
            this.setDATE(rs.getDate(i++));
            this.setTIME(rs.getTime(i++));
            this.setI_DEVICE_SN(rs.getString(i++));
            // Under JDBC, getInt, getShort and getFloat return 0 for SQL NULL. That 0 replaces the
            // -1 default, so after load the -1 never remains.
            this.setI_MDISK_NO(rs.getInt(i++));
            this.setI_MDISK_INCLUDE(rs.getString(i++));
            this.setI_MDISK_LUN_SN(rs.getString(i++));
            this.setI_MDGRP_NO(rs.getShort(i++));
            this.setI_SAMP_INTERVAL(rs.getShort(i++));
            this.setI_STATS_AVAIL(rs.getShort(i++));
            this.setQ_READ_IO(rs.getFloat(i++));
            this.setQ_WRITE_IO(rs.getFloat(i++));
            this.setQ_TOT_RW_IO(rs.getFloat(i++));
            this.setQ_READ_BLK(rs.getFloat(i++));
            this.setQ_WRITE_BLK(rs.getFloat(i++));
            this.setQ_TOT_RW_BLK(rs.getFloat(i++));
            this.setQ_READ_TRANSFER(rs.getFloat(i++));
            this.setQ_WRITE_TRANSFER(rs.getFloat(i++));
            this.setQ_TRANSFER_SIZE(rs.getFloat(i++));
            this.setQ_CMREAD_EXT_RSPTM(rs.getFloat(i++));
            this.setQ_CMWRITE_EXT_RSPTM(rs.getFloat(i++));
            this.setQ_CMREAD_QUD_RSPTM(rs.getFloat(i++));
            // Reads the 22nd column, which is the last one in sourceColNames.
            this.setQ_CMWRITE_QUD_RSPTM(rs.getFloat(i++));
        }


        /**
         * Gets the dATE.
         * @return Returns a Date
         */
        public Date getDATE()
        {
            return DATE;
        }


        /**
         * Sets the dATE.
         * @param date The dATE to set
         */
        public void setDATE( Date date )
        {
            // The reference is stored as given, with no copy and no null check.
            DATE = date;
        }


        /**
         * Gets the i_DEVICE_SN.
         * @return Returns a String
         */
        public String getI_DEVICE_SN()
        {
            return I_DEVICE_SN;
        }


        /**
         * Sets the i_DEVICE_SN.
         * @param i_device_sn The i_DEVICE_SN to set
         */
        public void setI_DEVICE_SN( String i_device_sn )
        {
            I_DEVICE_SN = i_device_sn;
        }


        /**
         * Gets the i_MDGRP_NO.
         * @return Returns a short
         */
        public short getI_MDGRP_NO()
        {
            return I_MDGRP_NO;
        }


        /**
         * Sets the i_MDGRP_NO.
         * @param i_mdgrp_n The i_MDGRP_NO to set
         */
        public void setI_MDGRP_NO( short i_mdgrp_n )
        {
            I_MDGRP_NO = i_mdgrp_n;
        }


        /**
         * Gets the i_MDISK_INCLUDE.
         * @return Returns a String
         */
        public String getI_MDISK_INCLUDE()
        {
            return I_MDISK_INCLUDE;
        }


        /**
         * Sets the i_MDISK_INCLUDE.
         * @param i_mdisk_include The i_MDISK_INCLUDE to set
         */
        public void setI_MDISK_INCLUDE( String i_mdisk_include )
        {
            I_MDISK_INCLUDE = i_mdisk_include;
        }


        /**
         * Gets the i_MDISK_LUN_SN.
         * @return Returns a String
         */
        public String getI_MDISK_LUN_SN()
        {
            return I_MDISK_LUN_SN;
        }


        /**
         * Sets the i_MDISK_LUN_SN.
         * @param i_mdisk_lun_sn The i_MDISK_LUN_SN to set
         */
        public void setI_MDISK_LUN_SN( String i_mdisk_lun_sn )
        {
            I_MDISK_LUN_SN = i_mdisk_lun_sn;
        }


        /**
         * Gets the i_MDISK_NO.
         * @return Returns a int
         */
        public int getI_MDISK_NO()
        {
            return I_MDISK_NO;
        }


        /**
         * Sets the i_MDISK_NO.
         * @param i_mdisk_no The i_MDISK_NO to set
         */
        public void setI_MDISK_NO( int i_mdisk_no )
        {
            I_MDISK_NO = i_mdisk_no;
        }


        /**
         * Gets the i_SAMP_INTERVAL.
         * @return Returns a short
         */
        public short getI_SAMP_INTERVAL()
        {
            return I_SAMP_INTERVAL;
        }


        /**
         * Sets the i_SAMP_INTERVAL.
         * @param i_samp_interval The i_SAMP_INTERVAL to set
         */
        public void setI_SAMP_INTERVAL( short i_samp_interval )
        {
            I_SAMP_INTERVAL = i_samp_interval;
        }


        /**
         * Gets the i_STATS_AVAIL.
         * @return Returns a short
         */
        public short getI_STATS_AVAIL()
        {
            return I_STATS_AVAIL;
        }


        /**
         * Sets the i_STATS_AVAIL.
         * @param i_stats_avail The i_STATS_AVAIL to set
         */
        public void setI_STATS_AVAIL( short i_stats_avail )
        {
            I_STATS_AVAIL = i_stats_avail;
        }


        /**
         * Gets the q_CMREAD_EXT_RSPTM.
         * @return Returns a float
         */
        public float getQ_CMREAD_EXT_RSPTM()
        {
            return Q_CMREAD_EXT_RSPTM;
        }


        /**
         * Sets the q_CMREAD_EXT_RSPTM.
         * @param q_cmread_ext_rsptm The q_CMREAD_EXT_RSPTM to set
         */
        public void setQ_CMREAD_EXT_RSPTM( float q_cmread_ext_rsptm )
        {
            Q_CMREAD_EXT_RSPTM = q_cmread_ext_rsptm;
        }


        /**
         * Gets the q_CMREAD_QUD_RSPTM.
         * @return Returns a float
         */
        public float getQ_CMREAD_QUD_RSPTM()
        {
            return Q_CMREAD_QUD_RSPTM;
        }


        /**
         * Sets the q_CMREAD_QUD_RSPTM.
         * @param q_cmread_qud_rsptm The q_CMREAD_QUD_RSPTM to set
         */
        public void setQ_CMREAD_QUD_RSPTM( float q_cmread_qud_rsptm )
        {
            Q_CMREAD_QUD_RSPTM = q_cmread_qud_rsptm;
        }


        /**
         * Gets the q_CMWRITE_EXT_RSPTM.
         * @return Returns a float
         */
        public float getQ_CMWRITE_EXT_RSPTM()
        {
            return Q_CMWRITE_EXT_RSPTM;
        }


        /**
         * Sets the q_CMWRITE_EXT_RSPTM.
         * @param q_cmwrite_ext_rsptm The q_CMWRITE_EXT_RSPTM to set
         */
        public void setQ_CMWRITE_EXT_RSPTM( float q_cmwrite_ext_rsptm )
        {
            Q_CMWRITE_EXT_RSPTM = q_cmwrite_ext_rsptm;
        }


        /**
         * Gets the q_CMWRITE_QUD_RSPTM.
         * @return Returns a float
         */
        public float getQ_CMWRITE_QUD_RSPTM()
        {
            return Q_CMWRITE_QUD_RSPTM;
        }


        /**
         * Sets the q_CMWRITE_QUD_RSPTM.
         * @param q_cmwrite_qud_rsptm The q_CMWRITE_QUD_RSPTM to set
         */
        public void setQ_CMWRITE_QUD_RSPTM( float q_cmwrite_qud_rsptm )
        {
            Q_CMWRITE_QUD_RSPTM = q_cmwrite_qud_rsptm;
        }


        /**
         * Gets the q_READ_BLK.
         * @return Returns a float
         */
        public float getQ_READ_BLK()
        {
            return Q_READ_BLK;
        }


        /**
         * Sets the q_READ_BLK.
         * @param q_read_blk The q_READ_BLK to set
         */
        public void setQ_READ_BLK( float q_read_blk )
        {
            Q_READ_BLK = q_read_blk;
        }


        /**
         * Gets the q_READ_IO.
         * @return Returns a float
         */
        public float getQ_READ_IO()
        {
            return Q_READ_IO;
        }


        /**
         * Sets the q_READ_IO.
         * @param q_read_io The q_READ_IO to set
         */
        public void setQ_READ_IO( float q_read_io )
        {
            Q_READ_IO = q_read_io;
        }


        /**
         * Gets the q_READ_TRANSFER.
         * @return Returns a float
         */
        public float getQ_READ_TRANSFER()
        {
            return Q_READ_TRANSFER;
        }


        /**
         * Sets the q_READ_TRANSFER.
         * @param q_read_transfer The q_READ_TRANSFER to set
         */
        public void setQ_READ_TRANSFER( float q_read_transfer )
        {
            Q_READ_TRANSFER = q_read_transfer;
        }


        /**
         * Gets the q_TOT_RW_BLK.
         * @return Returns a float
         */
        public float getQ_TOT_RW_BLK()
        {
            return Q_TOT_RW_BLK;
        }


        /**
         * Sets the q_TOT_RW_BLK.
         * @param q_tot_rw_blk The q_TOT_RW_BLK to set
         */
        public void setQ_TOT_RW_BLK( float q_tot_rw_blk )
        {
            Q_TOT_RW_BLK = q_tot_rw_blk;
        }


        /**
         * Gets the q_TOT_RW_IO.
         * @return Returns a float
         */
        public float getQ_TOT_RW_IO()
        {
            return Q_TOT_RW_IO;
        }


        /**
         * Sets the q_TOT_RW_IO.
         * @param q_tot_rw_io The q_TOT_RW_IO to set
         */
        public void setQ_TOT_RW_IO( float q_tot_rw_io )
        {
            Q_TOT_RW_IO = q_tot_rw_io;
        }


        /**
         * Gets the q_TRANSFER_SIZE.
         * @return Returns a float
         */
        public float getQ_TRANSFER_SIZE()
        {
            return Q_TRANSFER_SIZE;
        }


        /**
         * Sets the q_TRANSFER_SIZE.
         * @param q_transfer_size The q_TRANSFER_SIZE to set
         */
        public void setQ_TRANSFER_SIZE( float q_transfer_size )
        {
            Q_TRANSFER_SIZE = q_transfer_size;
        }


        /**
         * Gets the q_WRITE_BLK.
         * @return Returns a float
         */
        public float getQ_WRITE_BLK()
        {
            return Q_WRITE_BLK;
        }


        /**
         * Sets the q_WRITE_BLK.
         * @param q_write_blk The q_WRITE_BLK to set
         */
        public void setQ_WRITE_BLK( float q_write_blk )
        {
            Q_WRITE_BLK = q_write_blk;
        }


        /**
         * Gets the q_WRITE_IO.
         * @return Returns a float
         */
        public float getQ_WRITE_IO()
        {
            return Q_WRITE_IO;
        }


        /**
         * Sets the q_WRITE_IO.
         * @param q_write_io The q_WRITE_IO to set
         */
        public void setQ_WRITE_IO( float q_write_io )
        {
            Q_WRITE_IO = q_write_io;
        }


        /**
         * Gets the q_WRITE_TRANSFER.
         * @return Returns a float
         */
        public float getQ_WRITE_TRANSFER()
        {
            return Q_WRITE_TRANSFER;
        }


        /**
         * Sets the q_WRITE_TRANSFER.
         * @param q_write_transfer The q_WRITE_TRANSFER to set
         */
        public void setQ_WRITE_TRANSFER( float q_write_transfer )
        {
            Q_WRITE_TRANSFER = q_write_transfer;
        }


        /**
         * Gets the tIME.
         * @return Returns a Time
         */
        public Time getTIME()
        {
            return TIME;
        }


        /**
         * Sets the tIME.
         * @param time The tIME to set
         */
        public void setTIME( Time time )
        {
            TIME = time;
        }

        
    }


}
