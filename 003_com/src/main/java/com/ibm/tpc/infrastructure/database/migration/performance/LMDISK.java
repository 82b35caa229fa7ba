/*
 * Describes the LMDISK source table through its name, eight column names and a Tuple bean into
 * which one result-set row is copied by position. The column array and Tuple.load must list the
 * same fields in the same order, since load reads index 1 as I_CL_SN up to index 8 as T_TASK_TIME.
 * Besides the constructor taking a logger and tracer, a no-argument constructor relies on the
 * parent's default constructor.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

public class LMDISK extends ATable {

    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n" +
            "(C)Copyright Examplesoft Corporation 2004.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

    private static final String sourceTableName = "LMDISK";
    
    /**
     * Position here lines up with the index used in Tuple.load. I_MD_ID is column 2 and I_MD_MDGRP
     * column 3, so any change here needs the matching change there.
     */
    private static final String[] sourceColNames = {
        "I_CL_SN",
        "I_MD_ID",
        "I_MD_MDGRP",
        "I_MD_NAME",
        "I_MD_AVAIL",
        "I_TASK_SEQ_IDX",
        "D_TASK_DATE",
        "T_TASK_TIME"
    };

    public LMDISK() {
        super();
    }

    public LMDISK(Logger log, Tracer trace) {
        super(log, trace);
    }

    public String[] getSourceColumnNames() {
        return sourceColNames;
    }
    
    public String getSourceTableName() {
        return sourceTableName;
    }

    /**
     * Returns a new Tuple whose fields keep their defaults until load fills them.
     */
    public TupleBean createTupleBean() {
        return new Tuple();
    }
    
    public static class Tuple implements TupleBean {
    
    	/**
    	 * Strings and date/time fields start as null and numeric fields as zero, and they stay
    	 * that way if load is never called.
    	 */
    	private String I_CL_SN=null;
        private int I_MD_ID=0;
        private short I_MD_MDGRP=0;
        private String I_MD_NAME=null;
        private int I_MD_AVAIL=0;
        private int I_TASK_SEQ_IDX=0;
        private Date D_TASK_DATE=null;
        private Time T_TASK_TIME=null;

        public Tuple() {
            super();
        }

        public void store(PreparedStatement ps) throws SQLException {
            //not implemented
        }

        /**
         * Copies the row rs currently points at, so call rs.next() first. A SQL NULL in a column
         * read with getInt or getShort comes back as 0, so an I_MD_AVAIL of 0 may mean either zero
         * or no value. String, date and time columns come back as null instead.
         */
        public void load(ResultSet rs) throws SQLException {
            int i=1;
            setI_CL_SN(rs.getString(i++));
            setI_MD_ID(rs.getInt(i++));
            setI_MD_MDGRP(rs.getShort(i++));
            setI_MD_NAME(rs.getString(i++));
            setI_MD_AVAIL(rs.getInt(i++));
            setI_TASK_SEQ_IDX(rs.getInt(i++));
            setD_TASK_DATE(rs.getDate(i++));
            setT_TASK_TIME(rs.getTime(i++));
        }

		public Date getD_TASK_DATE() {
			return D_TASK_DATE;
		}
		public void setD_TASK_DATE(Date d_task_date) {
			D_TASK_DATE = d_task_date;
		}
		public String getI_CL_SN() {
			return I_CL_SN;
		}
		public void setI_CL_SN(String i_cl_sn) {
			I_CL_SN = i_cl_sn;
		}
		public int getI_MD_AVAIL() {
			return I_MD_AVAIL;
		}
		public void setI_MD_AVAIL(int i_md_avail) {
			I_MD_AVAIL = i_md_avail;
		}
		public int getI_MD_ID() {
			return I_MD_ID;
		}
		public void setI_MD_ID(int i_md_id) {
			I_MD_ID = i_md_id;
		}
		public short getI_MD_MDGRP() {
			return I_MD_MDGRP;
		}
		public void setI_MD_MDGRP(short i_md_mdgrp) {
			I_MD_MDGRP = i_md_mdgrp;
		}
		public String getI_MD_NAME() {
			return I_MD_NAME;
		}
		public void setI_MD_NAME(String i_md_name) {
			I_MD_NAME = i_md_name;
		}
		public int getI_TASK_SEQ_IDX() {
			return I_TASK_SEQ_IDX;
		}
		public void setI_TASK_SEQ_IDX(int i_task_seq_idx) {
			I_TASK_SEQ_IDX = i_task_seq_idx;
		}
		public Time getT_TASK_TIME() {
			return T_TASK_TIME;
		}
		public void setT_TASK_TIME(Time t_task_time) {
			T_TASK_TIME = t_task_time;
		}
    }
}
