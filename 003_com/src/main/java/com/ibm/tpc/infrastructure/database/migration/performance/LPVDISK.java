package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

/**
 * Migration of the LPVDISK table.
 *  
 */
public class LPVDISK extends ATable
{
    
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    
    public static final String sourceTableName = "LPVDISK";

    /**
     * The same positional contract applies as in LPMDISK: load and store use these 19 names by
     * index. The trailing comma is legal Java and adds no element. Because the array is public,
     * static and mutable, any change to it affects every user.
     */
    public static final String[] sourceColNames = {
        "DATE",
        "TIME",
        "I_DEVICE_SN",
        "I_VDISK_NO",
        "I_MDGRP_NO",
        "I_IOGRP_NO",
        "I_SAMP_INTERVAL",
        "I_VDISK_USAGE",
        "I_VDISK_THROTTLE",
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
    };


    public LPVDISK( Logger log, Tracer trace )
    {
        super( log, trace );
    }

    /**
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceColumnNames()
     */
    public String[] getSourceColumnNames()
    {
        // Returns the shared public array, not a copy.
        return sourceColNames;
    }

    
    /**
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getSourceTableName()
     */
    public String getSourceTableName()
    {
        return sourceTableName;
    }


    /**
     * A new Tuple for each call, which starts with the -1 and null defaults.
     */
    public TupleBean createTupleBean()
    {
        return new LPVDISK.Tuple();
    }

    
    

   /**
    * Represents a Tuple in the LPVDISK table.  Stores current values from the tuple
    */
    public static class Tuple implements TupleBean
    {

        // values stashed away from each tuple.
        private Date DATE = null;
        private Time TIME = null;
        private String I_DEVICE_SN = null;
        /**
         * Numeric fields default to -1 until load runs; after load, a SQL NULL shows as 0, because
         * the primitive JDBC getters return 0 for NULL.
         */
        private int I_VDISK_NO = -1;
        private short I_MDGRP_NO = -1;
        private short I_IOGRP_NO = -1;
        private short I_SAMP_INTERVAL = -1;
        private short I_VDISK_USAGE = -1;
        /**
         * An int, unlike the short fields around it, so both store and load use setInt and getInt
         * at position 9.
         */
        private int I_VDISK_THROTTLE = -1;
        private short I_STATS_AVAIL = -1;
        private float Q_READ_IO = -1;
        private float Q_WRITE_IO = -1;
        private float Q_TOT_RW_IO = -1;
        private float Q_READ_BLK = -1;
		private float Q_WRITE_BLK = -1;
		private float Q_TOT_RW_BLK = -1;
		private float Q_READ_TRANSFER = -1;
		private float Q_WRITE_TRANSFER = -1;
		private float Q_TRANSFER_SIZE = -1;
		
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
            // The 19 parameters are bound by position from 1 in sourceColNames order. The target
            // statement must have 19 placeholders in that exact order.
            ps.setDate(i++,  this.getDATE());
            ps.setTime(i++,  this.getTIME());
            ps.setString(i++,  this.getI_DEVICE_SN());
            ps.setInt(i++,  this.getI_VDISK_NO());
			ps.setShort(i++,  this.getI_MDGRP_NO());
			ps.setShort(i++,  this.getI_IOGRP_NO());
			ps.setShort(i++,  this.getI_SAMP_INTERVAL());
            ps.setShort(i++,  this.getI_VDISK_USAGE());
			// Position 9, I_VDISK_THROTTLE, goes through setInt because the field is an int; using
			// setShort here would not compile without a cast and would truncate values.
			ps.setInt(i++, this.getI_VDISK_THROTTLE());
			ps.setShort(i++,  this.getI_STATS_AVAIL());
            ps.setFloat(i++,  this.getQ_READ_IO());
            ps.setFloat(i++,  this.getQ_WRITE_IO());
            ps.setFloat(i++,  this.getQ_TOT_RW_IO());
            ps.setFloat(i++,  this.getQ_READ_BLK());
            ps.setFloat(i++,  this.getQ_WRITE_BLK());
            ps.setFloat(i++,  this.getQ_TOT_RW_BLK());
			ps.setFloat(i++,  this.getQ_READ_TRANSFER());
			ps.setFloat(i++,  this.getQ_WRITE_TRANSFER());
			// This is the 19th and final parameter.
			ps.setFloat(i++,  this.getQ_TRANSFER_SIZE());
        }


        /**
         * @see com.ibm.tpc.infrastructure.database.migration.performance.TupleBean#load(java.sql.ResultSet)
         */
        public void load( ResultSet rs ) throws SQLException
        {
            // retrieve the columns from the resultset
            // the numbering starts at 1
            int i = 1;
            // Columns are read by index in sourceColNames order, so the query's select list must
            // follow that order exactly.
            this.setDATE(rs.getDate(i++));
            this.setTIME(rs.getTime(i++));
            this.setI_DEVICE_SN(rs.getString(i++));
            this.setI_VDISK_NO(rs.getInt(i++));
            this.setI_MDGRP_NO(rs.getShort(i++));
            this.setI_IOGRP_NO(rs.getShort(i++));
            this.setI_SAMP_INTERVAL(rs.getShort(i++));
            this.setI_VDISK_USAGE(rs.getShort(i++));
            // Position 9 is read as an int to match the field type and the setInt in store.
            this.setI_VDISK_THROTTLE( rs.getInt( i++ ) );            
            this.setI_STATS_AVAIL(rs.getShort(i++));
            this.setQ_READ_IO(rs.getFloat(i++));
            this.setQ_WRITE_IO(rs.getFloat(i++));
            this.setQ_TOT_RW_IO(rs.getFloat(i++));
            this.setQ_READ_BLK(rs.getFloat(i++));
            this.setQ_WRITE_BLK(rs.getFloat(i++));
            this.setQ_TOT_RW_BLK(rs.getFloat(i++));
            this.setQ_READ_TRANSFER(rs.getFloat(i++));
            this.setQ_WRITE_TRANSFER(rs.getFloat(i++));
            // Reads the 19th and last column.
            this.setQ_TRANSFER_SIZE(rs.getFloat(i++));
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
            // Stores the reference as given, and null is allowed.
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
         * Gets the i_IOGRP_NO.
         * @return Returns a short
         */
        public short getI_IOGRP_NO()
        {
            return I_IOGRP_NO;
        }


        /**
         * Sets the i_IOGRP_NO.
         * @param i_iogrp_no The i_IOGRP_NO to set
         */
        public void setI_IOGRP_NO( short i_iogrp_no )
        {
            I_IOGRP_NO = i_iogrp_no;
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
         * @param i_mdgrp_no The i_MDGRP_NO to set
         */
        public void setI_MDGRP_NO( short i_mdgrp_no )
        {
            I_MDGRP_NO = i_mdgrp_no;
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
         * Gets the i_VDISK_NO.
         * @return Returns a int
         */
        public int getI_VDISK_NO()
        {
            return I_VDISK_NO;
        }


        /**
         * Sets the i_VDISK_NO.
         * @param i_vdisk_no The i_VDISK_NO to set
         */
        public void setI_VDISK_NO( int i_vdisk_no )
        {
            I_VDISK_NO = i_vdisk_no;
        }


        /**
         * Gets the I_VDISK_THROTTLE.
         * @return Returns a int
         */
        public int getI_VDISK_THROTTLE()
        {
            return I_VDISK_THROTTLE;
        }


        /**
         * Sets the I_VDISK_THROTTLE.
         * @param i_vdisk_throttle The I_VDISK_THROTTLE to set
         */
        public void setI_VDISK_THROTTLE( int i_vdisk_throttle )
        {
            I_VDISK_THROTTLE = i_vdisk_throttle;
        }


        /**
         * Gets the i_VDISK_USAGE.
         * @return Returns a short
         */
        public short getI_VDISK_USAGE()
        {
            return I_VDISK_USAGE;
        }


        /**
         * Sets the i_VDISK_USAGE.
         * @param i_vdisk_usage The i_VDISK_USAGE to set
         */
        public void setI_VDISK_USAGE( short i_vdisk_usage )
        {
            I_VDISK_USAGE = i_vdisk_usage;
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
