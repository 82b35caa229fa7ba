/*
 * Describes one source table for the performance migration by giving its name, a fixed list of
 * twelve column names, and a factory for row beans. A Tuple is filled from one ResultSet row by
 * position, reading columns 1 through 12 in the same order as the column-name array, and exposes
 * each value through a getter and setter pair. The store method of a Tuple leaves the prepared
 * statement untouched.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

public class LCLUSTER extends ATable
{

    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n" +
            "(C)Copyright Examplesoft Corporation 2004.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n";

    private static final String sourceTableName = "LCLUSTER";
    
    /**
     * Tuple.load reads columns by index in exactly this sequence, so index 1 is I_CL_SN and index
     * 12 is T_TASK_TIME. Adding, removing or reordering a name here needs the same change in load.
     */
    private static final String[] sourceColNames = {
        "I_CL_SN",
        "I_CL_MODEL",
        "I_CL_VERSION",
        "I_CL_IP",
        "I_CL_PORT",
        "I_CL_TZ",
        "I_CL_DNS",
        "I_CL_NETNAME",
        "I_CL_FAB_SPD",
        "I_TASK_SEQ_IDX",
        "D_TASK_DATE",
        "T_TASK_TIME"
    };
    
    public LCLUSTER(Logger log, Tracer trace) {
        super(log, trace);
    }
    
    public String getSourceTableName() {
        return sourceTableName;
    }

    /**
     * Hands out the static array itself rather than a copy, so a caller that changes an element
     * changes it for every LCLUSTER instance.
     */
    public String[] getSourceColumnNames() {
        return sourceColNames;
    }

    public static class Tuple implements TupleBean {

    	/**
    	 * Until load runs, the string, date and time fields stay null and the numeric fields stay
    	 * zero.
    	 */
    	private String I_CL_SN=null;
        private String I_CL_MODEL=null;
        private String I_CL_VERSION=null;
        private String I_CL_IP=null;
        private short I_CL_PORT=0;
        private String I_CL_TZ=null;
        private String I_CL_DNS=null;
        private String I_CL_NETNAME=null;
        private short I_CL_FAB_SPD=0;
        private int I_TASK_SEQ_IDX=0;
        private Date D_TASK_DATE=null;
        private Time T_TASK_TIME=null;

        /**
         * Reads only the row rs is positioned on, so the caller must have advanced it with next()
         * first. The counter i starts at 1 because JDBC indexes are 1-based, and the twelfth call
         * reads index 12. For a SQL NULL, getString, getDate and getTime return null while
         * getShort and getInt return 0, so a port of 0 cannot be told apart from a missing port.
         */
        public void load(ResultSet rs) throws SQLException {
            int i=1;
            setI_CL_SN(rs.getString(i++));
            setI_CL_MODEL(rs.getString(i++));
            setI_CL_VERSION(rs.getString(i++));
            setI_CL_IP(rs.getString(i++));
            setI_CL_PORT(rs.getShort(i++));
            setI_CL_TZ(rs.getString(i++));
            setI_CL_DNS(rs.getString(i++));
            setI_CL_NETNAME(rs.getString(i++));
            setI_CL_FAB_SPD(rs.getShort(i++));
            setI_TASK_SEQ_IDX(rs.getInt(i++));
            setD_TASK_DATE(rs.getDate(i++));
            setT_TASK_TIME(rs.getTime(i++));
        }

        public void store(PreparedStatement ps) throws SQLException {
        	//Nothing to do
        }

		public Date getD_TASK_DATE() {
			return D_TASK_DATE;
		}
		public void setD_TASK_DATE(Date d_task_date) {
			D_TASK_DATE = d_task_date;
		}
		public String getI_CL_DNS() {
			return I_CL_DNS;
		}
		public void setI_CL_DNS(String i_cl_dns) {
			I_CL_DNS = i_cl_dns;
		}
		public short getI_CL_FAB_SPD() {
			return I_CL_FAB_SPD;
		}
		public void setI_CL_FAB_SPD(short i_cl_fab_spd) {
			I_CL_FAB_SPD = i_cl_fab_spd;
		}
		public String getI_CL_IP() {
			return I_CL_IP;
		}
		public void setI_CL_IP(String i_cl_ip) {
			I_CL_IP = i_cl_ip;
		}
		public String getI_CL_MODEL() {
			return I_CL_MODEL;
		}
		public void setI_CL_MODEL(String i_cl_model) {
			I_CL_MODEL = i_cl_model;
		}
		public String getI_CL_NETNAME() {
			return I_CL_NETNAME;
		}
		public void setI_CL_NETNAME(String i_cl_netname) {
			I_CL_NETNAME = i_cl_netname;
		}
		public short getI_CL_PORT() {
			return I_CL_PORT;
		}
		public void setI_CL_PORT(short i_cl_port) {
			I_CL_PORT = i_cl_port;
		}
		public String getI_CL_SN() {
			return I_CL_SN;
		}
		public void setI_CL_SN(String i_cl_sn) {
			I_CL_SN = i_cl_sn;
		}
		public String getI_CL_TZ() {
			return I_CL_TZ;
		}
		public void setI_CL_TZ(String i_cl_tz) {
			I_CL_TZ = i_cl_tz;
		}
		public String getI_CL_VERSION() {
			return I_CL_VERSION;
		}
		public void setI_CL_VERSION(String i_cl_version) {
			I_CL_VERSION = i_cl_version;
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
    
	/**
	 * Each call yields a fresh Tuple holding only defaults, to be filled by load.
	 */
	public TupleBean createTupleBean() {
		return new LCLUSTER.Tuple();
	}

}
