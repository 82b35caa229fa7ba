/*
 * Describes the LVDISK source table to the migration framework: its table name, its ordered column
 * list and a factory for empty row objects. The nested Tuple class holds one row and fills itself
 * from a result set through `load`. `load` reads columns by position, not by name. So the query
 * whose result set it receives must return the columns in the order of `sourceColNames`.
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
 * Bean for the LVDISK table from PMDATA, including the columns
 * D_TASK_DATE, T_TASK_TIME and I_TASK_SEQ_IDX.
 */
public class LVDISK  extends ATable {

    
    //constants-------------------------------------------------------
    
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n" +
                                            "(C)Copyright Example Corporation 2004.\n" +
                                            "All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights - Use, duplication \n" +
                                            "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Static, so every LVDISK instance reports the same table name through `getSourceTableName`.
     */
    private static final String sourceTableName     = "LVDISK";   
    /**
     * The order of this array is a rule for `Tuple.load`, which reads the i-th column for the i-th
     * entry. For example, I_TASK_SEQ_IDX is the eleventh entry and is read with `getInt(11)`.
     * Adding, removing or reordering a name here needs the matching change in `load`, or values
     * land in the wrong fields or the wrong getter is used on a column.
     */
    private static final String[] sourceColNames = new String[]{"I_CL_SN",
                                                                "I_VD_ID",
                                                                "I_VD_TYPE",
                                                                "I_VD_MDGRP",
                                                                "I_VD_IOGRP",
                                                                "I_VD_NAME",
                                                                "Q_VD_CAPACITY",
                                                                "I_VD_CAP_UNIT",
                                                                "Q_VD_THROTTLE",
                                                                "I_VD_THRT_UNIT",
                                                                "I_TASK_SEQ_IDX",
                                                                "D_TASK_DATE",
                                                                "T_TASK_TIME"  };
  
    
    // methods---------------------------------------------------------
    
    public LVDISK() {
        // Leaves logger and tracer setup to ATable's no-argument constructor.
        super();
    }
    
    public LVDISK(Logger log, Tracer trace) {
        // Hands the logger and tracer to ATable, so the base class holds them rather than this
        // class.
        super(log, trace); 
    }


    /**
     * @see com.ibm.tpc.infrastructure.database.migration.performance.TableBean#getSourceColumnNames()
     */
    public String[] getSourceColumnNames() {
        // Returns the static array itself, so any change a caller makes to an element is seen by
        // every instance and by later calls.
        return sourceColNames;
    }

    /**
     * @see com.ibm.tpc.infrastructure.database.migration.performance.TableBean#getSourceTableName()
     */
    public String getSourceTableName() {
        return LVDISK.sourceTableName;
    }
    
    
    /**
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#createTupleBean()
     */
    public TupleBean createTupleBean() {
        // Each call gives a new Tuple with all fields at their defaults, so rows loaded into
        // separate tuples share no state.
        return new Tuple();
    }
    
    
    
    
    
    /**
     * Mutable holder for one LVDISK row, with one field per entry of `sourceColNames`, in the same
     * order.
     */
    public static class Tuple implements TupleBean {
        
        
        //memebers---------------------------------------------------------------------------------------------------
        private String I_CL_SN          =   null;
        /**
         * For SQL NULL, JDBC's `getInt` and `getShort` return 0. After `load`, a 0 in any numeric
         * field can mean either a stored zero or a NULL column.
         */
        private int    I_VD_ID          =   0;
        private short  I_VD_TYPE        =   0;
        private short  I_VD_MDGRP       =   0;
        private short  I_VD_IOGRP       =   0;
        /**
         * String fields stay null when their column is NULL, because `getString` returns null for
         * SQL NULL.
         */
        private String I_VD_NAME        =   null;
        private int    Q_VD_CAPACITY    =   0;
        private String I_VD_CAP_UNIT    =   null;
        private int    Q_VD_THROTTLE    =   0;
        private String I_VD_THRT_UNIT   =   null;
        private int    I_TASK_SEQ_IDX   =   0;
        /**
         * Date and time stay null both before `load` and after it when their columns are NULL.
         */
        private Date   D_TASK_DATE      =   null;
        private Time   T_TASK_TIME      =   null;
        
        
        //--------------------------------------------------------------------------------------------------------------
        
        
        /**
         * @see com.ibm.tpc.infrastructure.database.migration.performance.TupleBean#store(java.sql.PreparedStatement)
         */
        public void store(PreparedStatement ps) throws SQLException {
            //not implemented yet..
        }

        
        /**
         * @see com.ibm.tpc.infrastructure.database.migration.performance.TupleBean#load(java.sql.ResultSet)
         */
        public void load(ResultSet rs) throws SQLException {
            // JDBC column indexes start at 1, and each `i++` moves one column on. The statement
            // order below must therefore stay in step with `sourceColNames`: I_VD_NAME, sixth in
            // the list, is read with index 6, and T_TASK_TIME, last, with index 13.
            int i = 1;
            setI_CL_SN(  rs.getString(i++));
            setI_VD_ID(rs.getInt(i++));
            // Three consecutive short columns. A reordering among them would not fail, because the
            // types match, and would silently swap values.
            setI_VD_TYPE(rs.getShort(i++));
            setI_VD_MDGRP(rs.getShort(i++));
            setI_VD_IOGRP(rs.getShort(i++));
            setI_VD_NAME(rs.getString(i++));
            setQ_VD_CAPACITY(rs.getInt(i++));
            setI_VD_CAP_UNIT(rs.getString(i++));
            setQ_VD_THROTTLE(rs.getInt(i++));
            setI_VD_THRT_UNIT(rs.getString(i++));
            setI_TASK_SEQ_IDX(rs.getInt(i++));
            // The date and time come last, matching the last two entries of the column list.
            // Moving them breaks only if `sourceColNames` is not moved the same way.
            setD_TASK_DATE(rs.getDate(i++));
            setT_TASK_TIME(rs.getTime(i++));
        }

        
        
        
        //accessors---------------------------------------------------------------------
        
        
        public Date getD_TASK_DATE() {
            // The accessors below store and return values as given, with no checks or copies.
            // `load` goes through the setters, so any check added to a setter also applies to
            // loaded rows.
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
        public int getI_TASK_SEQ_IDX() {
            return I_TASK_SEQ_IDX;
        }
        public void setI_TASK_SEQ_IDX(int i_task_seq_idx) {
            I_TASK_SEQ_IDX = i_task_seq_idx;
        }
        public String getI_VD_CAP_UNIT() {
            return I_VD_CAP_UNIT;
        }
        public void setI_VD_CAP_UNIT(String i_vd_cap_unit) {
            I_VD_CAP_UNIT = i_vd_cap_unit;
        }
        public int getI_VD_ID() {
            return I_VD_ID;
        }
        public void setI_VD_ID(int i_vd_id) {
            I_VD_ID = i_vd_id;
        }
        public short getI_VD_IOGRP() {
            return I_VD_IOGRP;
        }
        public void setI_VD_IOGRP(short i_vd_iogrp) {
            I_VD_IOGRP = i_vd_iogrp;
        }
        public short getI_VD_MDGRP() {
            return I_VD_MDGRP;
        }
        public void setI_VD_MDGRP(short i_vd_mdgrp) {
            I_VD_MDGRP = i_vd_mdgrp;
        }
        public String getI_VD_NAME() {
            return I_VD_NAME;
        }
        public void setI_VD_NAME(String i_vd_name) {
            I_VD_NAME = i_vd_name;
        }
        public String getI_VD_THRT_UNIT() {
            return I_VD_THRT_UNIT;
        }
        public void setI_VD_THRT_UNIT(String i_vd_thrt_unit) {
            I_VD_THRT_UNIT = i_vd_thrt_unit;
        }
        public short getI_VD_TYPE() {
            return I_VD_TYPE;
        }
        public void setI_VD_TYPE(short i_vd_type) {
            I_VD_TYPE = i_vd_type;
        }
        public int getQ_VD_CAPACITY() {
            return Q_VD_CAPACITY;
        }
        public void setQ_VD_CAPACITY(int q_vd_capacity) {
            Q_VD_CAPACITY = q_vd_capacity;
        }
        public int getQ_VD_THROTTLE() {
            return Q_VD_THROTTLE;
        }
        public void setQ_VD_THROTTLE(int q_vd_throttle) {
            Q_VD_THROTTLE = q_vd_throttle;
        }
        public Time getT_TASK_TIME() {
            return T_TASK_TIME;
        }
        public void setT_TASK_TIME(Time t_task_time) {
            T_TASK_TIME = t_task_time;
        }
    }

    
    
}
