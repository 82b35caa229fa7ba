/*
 * Reads performance rows from the source table named by sourceTableName into Tuple beans, looking
 * them up either by one key of four columns or by an array key of eight. Each lookup method binds
 * its arguments to a prepared statement that is built on first use from the source connection,
 * schema, table name and the full column list, and then kept for reuse. Tuple.load copies a result
 * row by position, so the column list, the Tuple fields and the order of the load calls must stay
 * aligned. init must run before any lookup, because the statements are prepared from the
 * connection and schema it hands to the superclass, and destroy closes both statements.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;

/**
 * Supplies the superclass with this table's name and columns and a Tuple factory, and adds two
 * keyed read queries on the source side.
 */
public class VPCCH extends ATable {
    private final static String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n(C)Copyright Acme Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
    
    /**
     * Returned by getSourceTableName and passed to prepareQueryStatement as the table to read.
     */
    protected static final String sourceTableName = "VPCCH";

    /**
     * Column order matters: the select statements list columns in this order and Tuple.load reads
     * them back by position 1 to 53, so inserting, removing or reordering an entry also requires
     * the same change in load and in the Tuple fields. The key columns of both statements are
     * picked from this array by index.
     */
    protected static final String[] sourceColNames = new String[] {
          "P_TASK",
          "PC_INDEX",
          "M_MACH_SN",
          "M_CLUSTER_N",
          "M_LSS_LA",
          "M_ARRAY_ID",
          "M_VOL_NUM",
          "PC_DATE_B",
          "PC_TIME_B",
          "PC_DATE_E",
          "PC_TIME_E",
          "PC_N_IO_R",
          "PC_N_IO_W",
          "PC_N_CH_R",
          "PC_N_CH_W",
          "PC_S_IO_R",
          "PC_S_IO_W",
          "PC_S_CH_R",
          "PC_S_CH_W",
          "PC_D2C",
          "PC_SEQ_D2C",
          "PC_C2D",
          "PC_RHR_AVG",
          "PC_WHR_AVG",
          "PC_THR_AVG",
          "PC_SHR_AVG",
          "PC_NHR_AVG",
          "PC_RMR_IO",
          "PC_RMR_CH",
          "PC_RMRHR_AVG",
          "PC_DFW_IO",
          "PC_DFW_DELAY",
          "PC_DFW_DELAY_PRCT",
          "PC_INT_SECS",
          "PC_B_HR_PRCT",
          "P_OWNER",
          "P_COMM",
          "PC_Q_W_PR",
          "M_CARD_NUM",
          "M_LOOP_ID",
          "M_GRP_NUM",
          "M_DISK_NUM",
          "M_VOL_TY",
          "M_VOL_ADDR",
          "TIME_LEVEL",
          "PC_DEV_DATE_B",
          "PC_DEV_TIME_B",
          "PC_DEV_DATE_E",
          "PC_DEV_TIME_E",
          "PC_KBT_READ",
          "PC_KBT_WRITE",
          "PC_RT_READ",
          "PC_RT_WRITE"
      };

    /**
     * Lookup by the four columns P_TASK, M_MACH_SN, M_LSS_LA and M_VOL_NUM; null until getSelectPS
     * first prepares it and again after destroy closes it.
     */
    private PreparedStatement select = null;
    /**
     * Lookup by the eight columns P_TASK, PC_INDEX, M_MACH_SN, M_CLUSTER_N, M_LSS_LA, M_ARRAY_ID,
     * PC_DATE_B and PC_TIME_B; created lazily like select.
     */
    private PreparedStatement selectByArray = null;
    
    /**
     * Only delegates; no statement is prepared here, so the first lookup pays the cost of
     * preparation.
     */
    public void init(Logger log, Tracer trace, Connection tConn, String tSchema, Connection sConn, String sSchema) {
        super.init(log, trace, tConn, tSchema, sConn, sSchema);
    }
    
    public void destroy() {
        // The superclass is released first, and then the two statements are closed. A close that
        // throws is ignored, and in that case the field keeps its old reference because the null
        // assignment comes after close inside the try.
        super.destroy();
        if (select != null) 
            try { select.close(); select = null;} catch (SQLException e) {}
        if (selectByArray != null) 
            try { selectByArray.close(); selectByArray = null;} catch (SQLException e) {}
    }
    
    /**
     * Prepares on first call and returns the cached statement afterwards. If preparation throws,
     * the exception is only traced, the field stays null and null is returned, so the next call
     * tries again.
     */
    private PreparedStatement getSelectPS() {
        if (select == null)
            try {
                // The key columns are indexes 0, 2, 4 and 6 of sourceColNames, that is P_TASK,
                // M_MACH_SN, M_LSS_LA and M_VOL_NUM; getVPCCH binds parameters 1 to 4 in that same
                // order.
                select = prepareQueryStatement(getSourceConnection(), getSourceSchema(), getSourceTableName(), this.getSourceColumnNames(),
                        new String[] { getSourceColumnNames()[0], getSourceColumnNames()[2], getSourceColumnNames()[4], getSourceColumnNames()[6]});
            } catch (SQLException e) {
                getTracer().traceException(this, "init", e);
            }

        return select;
    }

    /**
     * Same lazy pattern as getSelectPS, but with eight key columns; a failed preparation is traced
     * and null is returned.
     */
    private PreparedStatement getSelectByArray() {
        if (selectByArray == null)
            try {
                // Indexes 0 to 5, 7 and 8 skip M_VOL_NUM (6), so one call can match every volume
                // of an array; getVPCCHByArray binds parameters 1 to 8 in exactly this order and
                // with matching types (int, int, String, short, int, String, Date, Time).
                selectByArray = prepareQueryStatement(getSourceConnection(), getSourceSchema(), getSourceTableName(), this.getSourceColumnNames(),
                        new String[] { getSourceColumnNames()[0], getSourceColumnNames()[1], getSourceColumnNames()[2], 
                        getSourceColumnNames()[3], getSourceColumnNames()[4], getSourceColumnNames()[5], getSourceColumnNames()[7], getSourceColumnNames()[8]});
            } catch (SQLException e) {
                getTracer().traceException(this, "init", e);
            }

        return selectByArray;
    }

    public VPCCH(Logger log, Tracer trace) {
        super(log, trace);
    }
    
    /**
     * Returns the shared static array itself, not a copy, so changing an element affects every
     * instance and any statement prepared later.
     */
    public String[] getSourceColumnNames() {
        return VPCCH.sourceColNames;
    }


    public String getSourceTableName() {
        return VPCCH.sourceTableName;
    }

    /**
     * Each call yields a new Tuple that still holds its field defaults.
     */
    public TupleBean createTupleBean() {
        return new Tuple();
    }
    
    /**
     * One row of the table held as fields. Until load runs, most numeric fields are -1, strings
     * and dates are null, PC_B_HR_PRCT is 100, PC_Q_W_PR and M_DISK_NUM are 0, and TIME_LEVEL is
     * "S". Lookups that find no row return these defaults as they are.
     */
    public static class Tuple implements TupleBean {
        /**
         * Field order mirrors sourceColNames; each field's Java type decides which ResultSet
         * getter load uses for that position.
         */
        private int P_TASK = -1;
        private int PC_INDEX  = -1;
        private String M_MACH_SN = null;
        private short M_CLUSTER_N = -1;
        private int M_LSS_LA = -1;
        private String M_ARRAY_ID = null;
        private int M_VOL_NUM = -1;
        private Date PC_DATE_B = null;
        private Time PC_TIME_B = null;
        private Date PC_DATE_E = null;
        private Time PC_TIME_E = null;
        private int PC_N_IO_R = -1;
        private int PC_N_IO_W = -1;
        private int PC_N_CH_R = -1;
        private int PC_N_CH_W = -1;
        private int PC_S_IO_R = -1;
        private int PC_S_IO_W = -1;
        private int PC_S_CH_R = -1;
        private int PC_S_CH_W = -1;
        private int PC_D2C = -1;
        private int PC_SEQ_D2C = -1;
        private int PC_C2D = -1;
        private short PC_RHR_AVG = -1;
        private short PC_WHR_AVG = -1;
        private short PC_THR_AVG = -1;
        private short PC_SHR_AVG = -1;
        private short PC_NHR_AVG = -1;
        private int PC_RMR_IO = -1;
        private int PC_RMR_CH = -1;
        private short PC_RMRHR_AVG = -1;
        private int PC_DFW_IO = -1;
        private int PC_DFW_DELAY = -1;
        private short PC_DFW_DELAY_PRCT = -1;
        private short PC_INT_SECS = -1;
        /**
         * Starts at 100 rather than -1, so a tuple that was never loaded reports this value
         * instead of the -1 marker most other numeric fields use.
         */
        private short PC_B_HR_PRCT = 100;
        private int P_OWNER = -1;
        private short P_COMM = -1;
        private int PC_Q_W_PR = 0;
        private short M_CARD_NUM = -1;
        private String M_LOOP_ID = null;
        private short M_GRP_NUM = -1;
        private short M_DISK_NUM = 0;
        private String M_VOL_TY = null;
        private String M_VOL_ADDR = null;
        /**
         * Defaults to "S"; load replaces it with whatever the row holds, including null for a SQL
         * NULL.
         */
        private String TIME_LEVEL = "S";
        private Date PC_DEV_DATE_B = null;
        private Time PC_DEV_TIME_B = null;
        private Date PC_DEV_DATE_E = null;
        private Time PC_DEV_TIME_E = null;
        private int PC_KBT_READ = -1;
        private int PC_KBT_WRITE = -1;
        private int PC_RT_READ = -1;
        private int PC_RT_WRITE = -1;
        
        /**
         * Reads 53 columns by position, starting at 1 and advancing i once per setter. For SQL
         * NULL, JDBC getInt and getShort return 0 and getString, getDate and getTime return null,
         * so after loading a NULL numeric column reads 0, not the -1 default.
         */
        public void load(ResultSet rs) throws SQLException {
            int i = 1;
            // Position 1 is P_TASK because it is the first entry of sourceColNames; each later
            // call depends on that same alignment.
            setP_TASK(rs.getInt(i++));
            setPC_INDEX (rs.getInt(i++));
            setM_MACH_SN(rs.getString(i++));
            setM_CLUSTER_N(rs.getShort(i++));
            setM_LSS_LA(rs.getInt(i++));
            setM_ARRAY_ID(rs.getString(i++));
            setM_VOL_NUM(rs.getInt(i++));
            setPC_DATE_B(rs.getDate(i++));
            setPC_TIME_B(rs.getTime(i++));
            setPC_DATE_E(rs.getDate(i++));
            setPC_TIME_E(rs.getTime(i++));
            setPC_N_IO_R(rs.getInt(i++));
            setPC_N_IO_W(rs.getInt(i++));
            setPC_N_CH_R(rs.getInt(i++));
            setPC_N_CH_W(rs.getInt(i++));
            setPC_S_IO_R(rs.getInt(i++));
            setPC_S_IO_W(rs.getInt(i++));
            setPC_S_CH_R(rs.getInt(i++));
            setPC_S_CH_W(rs.getInt(i++));
            setPC_D2C(rs.getInt(i++));
            setPC_SEQ_D2C(rs.getInt(i++));
            setPC_C2D(rs.getInt(i++));
            setPC_RHR_AVG(rs.getShort(i++));
            setPC_WHR_AVG(rs.getShort(i++));
            setPC_THR_AVG(rs.getShort(i++));
            setPC_SHR_AVG(rs.getShort(i++));
            setPC_NHR_AVG(rs.getShort(i++));
            setPC_RMR_IO(rs.getInt(i++));
            setPC_RMR_CH(rs.getInt(i++));
            setPC_RMRHR_AVG(rs.getShort(i++));
            setPC_DFW_IO(rs.getInt(i++));
            setPC_DFW_DELAY(rs.getInt(i++));
            setPC_DFW_DELAY_PRCT(rs.getShort(i++));
            setPC_INT_SECS(rs.getShort(i++));
            setPC_B_HR_PRCT(rs.getShort(i++));
            setP_OWNER(rs.getInt(i++));
            setP_COMM(rs.getShort(i++));
            setPC_Q_W_PR(rs.getInt(i++));
            setM_CARD_NUM(rs.getShort(i++));
            setM_LOOP_ID(rs.getString(i++));
            setM_GRP_NUM(rs.getShort(i++));
            setM_DISK_NUM(rs.getShort(i++));
            setM_VOL_TY(rs.getString(i++));
            setM_VOL_ADDR(rs.getString(i++));
            // Position 45, TIME_LEVEL, is the only column whose default ("S") load can replace
            // with null.
            setTIME_LEVEL(rs.getString(i++));
            setPC_DEV_DATE_B(rs.getDate(i++));
            setPC_DEV_TIME_B(rs.getTime(i++));
            setPC_DEV_DATE_E(rs.getDate(i++));
            setPC_DEV_TIME_E(rs.getTime(i++));
            setPC_KBT_READ(rs.getInt(i++));
            setPC_KBT_WRITE(rs.getInt(i++));
            setPC_RT_READ(rs.getInt(i++));
            // Position 53 is the last column, so i ends at 54; a result set with fewer columns
            // would make one of these getters throw SQLException.
            setPC_RT_WRITE(rs.getInt(i++));
        }
        
        public void store(PreparedStatement ps) throws SQLException {
        }

        public String getM_ARRAY_ID() {
            return M_ARRAY_ID;
        }

        public void setM_ARRAY_ID(String m_array_id) {
            M_ARRAY_ID = m_array_id;
        }

        public short getM_CARD_NUM() {
            return M_CARD_NUM;
        }

        public void setM_CARD_NUM(short m_card_num) {
            M_CARD_NUM = m_card_num;
        }

        public short getM_CLUSTER_N() {
            return M_CLUSTER_N;
        }

        public void setM_CLUSTER_N(short m_cluster_n) {
            M_CLUSTER_N = m_cluster_n;
        }

        public short getM_DISK_NUM() {
            return M_DISK_NUM;
        }

        public void setM_DISK_NUM(short m_disk_num) {
            M_DISK_NUM = m_disk_num;
        }

        public short getM_GRP_NUM() {
            return M_GRP_NUM;
        }

        public void setM_GRP_NUM(short m_grp_num) {
            M_GRP_NUM = m_grp_num;
        }

        public String getM_LOOP_ID() {
            return M_LOOP_ID;
        }

        public void setM_LOOP_ID(String m_loop_id) {
            M_LOOP_ID = m_loop_id;
        }

        public int getM_LSS_LA() {
            return M_LSS_LA;
        }

        public void setM_LSS_LA(int m_lss_la) {
            M_LSS_LA = m_lss_la;
        }

        public String getM_MACH_SN() {
            return M_MACH_SN;
        }

        public void setM_MACH_SN(String m_mach_sn) {
            M_MACH_SN = m_mach_sn;
        }

        public String getM_VOL_ADDR() {
            return M_VOL_ADDR;
        }

        public void setM_VOL_ADDR(String m_vol_addr) {
            M_VOL_ADDR = m_vol_addr;
        }

        public int getM_VOL_NUM() {
            return M_VOL_NUM;
        }

        public void setM_VOL_NUM(int m_vol_num) {
            M_VOL_NUM = m_vol_num;
        }

        public String getM_VOL_TY() {
            return M_VOL_TY;
        }

        public void setM_VOL_TY(String m_vol_ty) {
            M_VOL_TY = m_vol_ty;
        }

        public short getP_COMM() {
            return P_COMM;
        }

        public void setP_COMM(short p_comm) {
            P_COMM = p_comm;
        }

        public int getP_OWNER() {
            return P_OWNER;
        }

        public void setP_OWNER(int p_owner) {
            P_OWNER = p_owner;
        }

        public int getP_TASK() {
            return P_TASK;
        }

        public void setP_TASK(int p_task) {
            P_TASK = p_task;
        }

        public short getPC_B_HR_PRCT() {
            return PC_B_HR_PRCT;
        }

        public void setPC_B_HR_PRCT(short pc_b_hr_prct) {
            PC_B_HR_PRCT = pc_b_hr_prct;
        }

        public int getPC_C2D() {
            return PC_C2D;
        }

        public void setPC_C2D(int pc_c2d) {
            PC_C2D = pc_c2d;
        }

        public int getPC_D2C() {
            return PC_D2C;
        }

        public void setPC_D2C(int pc_d2c) {
            PC_D2C = pc_d2c;
        }

        public Date getPC_DATE_B() {
            return PC_DATE_B;
        }

        public void setPC_DATE_B(Date pc_date_b) {
            PC_DATE_B = pc_date_b;
        }

        public Date getPC_DATE_E() {
            return PC_DATE_E;
        }

        public void setPC_DATE_E(Date pc_date_e) {
            PC_DATE_E = pc_date_e;
        }

        public Date getPC_DEV_DATE_B() {
            return PC_DEV_DATE_B;
        }

        public void setPC_DEV_DATE_B(Date pc_dev_date_b) {
            PC_DEV_DATE_B = pc_dev_date_b;
        }

        public Date getPC_DEV_DATE_E() {
            return PC_DEV_DATE_E;
        }

        public void setPC_DEV_DATE_E(Date pc_dev_date_e) {
            PC_DEV_DATE_E = pc_dev_date_e;
        }

        public Time getPC_DEV_TIME_B() {
            return PC_DEV_TIME_B;
        }

        public void setPC_DEV_TIME_B(Time pc_dev_time_b) {
            PC_DEV_TIME_B = pc_dev_time_b;
        }

        public Time getPC_DEV_TIME_E() {
            return PC_DEV_TIME_E;
        }

        public void setPC_DEV_TIME_E(Time pc_dev_time_e) {
            PC_DEV_TIME_E = pc_dev_time_e;
        }

        public int getPC_DFW_DELAY() {
            return PC_DFW_DELAY;
        }

        public void setPC_DFW_DELAY(int pc_dfw_delay) {
            PC_DFW_DELAY = pc_dfw_delay;
        }

        public short getPC_DFW_DELAY_PRCT() {
            return PC_DFW_DELAY_PRCT;
        }

        public void setPC_DFW_DELAY_PRCT(short pc_dfw_delay_prct) {
            PC_DFW_DELAY_PRCT = pc_dfw_delay_prct;
        }

        public int getPC_DFW_IO() {
            return PC_DFW_IO;
        }

        public void setPC_DFW_IO(int pc_dfw_io) {
            PC_DFW_IO = pc_dfw_io;
        }

        public int getPC_INDEX() {
            return PC_INDEX;
        }

        public void setPC_INDEX(int pc_index) {
            PC_INDEX = pc_index;
        }

        public short getPC_INT_SECS() {
            return PC_INT_SECS;
        }

        public void setPC_INT_SECS(short pc_int_secs) {
            PC_INT_SECS = pc_int_secs;
        }

        public int getPC_KBT_READ() {
            return PC_KBT_READ;
        }

        public void setPC_KBT_READ(int pc_kbt_read) {
            PC_KBT_READ = pc_kbt_read;
        }

        public int getPC_KBT_WRITE() {
            return PC_KBT_WRITE;
        }

        public void setPC_KBT_WRITE(int pc_kbt_write) {
            PC_KBT_WRITE = pc_kbt_write;
        }

        public int getPC_N_CH_R() {
            return PC_N_CH_R;
        }

        public void setPC_N_CH_R(int pc_n_ch_r) {
            PC_N_CH_R = pc_n_ch_r;
        }

        public int getPC_N_CH_W() {
            return PC_N_CH_W;
        }

        public void setPC_N_CH_W(int pc_n_ch_w) {
            PC_N_CH_W = pc_n_ch_w;
        }

        public int getPC_N_IO_R() {
            return PC_N_IO_R;
        }

        public void setPC_N_IO_R(int pc_n_io_r) {
            PC_N_IO_R = pc_n_io_r;
        }

        public int getPC_N_IO_W() {
            return PC_N_IO_W;
        }

        public void setPC_N_IO_W(int pc_n_io_w) {
            PC_N_IO_W = pc_n_io_w;
        }

        public short getPC_NHR_AVG() {
            return PC_NHR_AVG;
        }

        public void setPC_NHR_AVG(short pc_nhr_avg) {
            PC_NHR_AVG = pc_nhr_avg;
        }

        public int getPC_Q_W_PR() {
            return PC_Q_W_PR;
        }

        public void setPC_Q_W_PR(int pc_q_w_pr) {
            PC_Q_W_PR = pc_q_w_pr;
        }

        public short getPC_RHR_AVG() {
            return PC_RHR_AVG;
        }

        public void setPC_RHR_AVG(short pc_rhr_avg) {
            PC_RHR_AVG = pc_rhr_avg;
        }

        public int getPC_RMR_CH() {
            return PC_RMR_CH;
        }

        public void setPC_RMR_CH(int pc_rmr_ch) {
            PC_RMR_CH = pc_rmr_ch;
        }

        public int getPC_RMR_IO() {
            return PC_RMR_IO;
        }

        public void setPC_RMR_IO(int pc_rmr_io) {
            PC_RMR_IO = pc_rmr_io;
        }

        public short getPC_RMRHR_AVG() {
            return PC_RMRHR_AVG;
        }

        public void setPC_RMRHR_AVG(short pc_rmrhr_avg) {
            PC_RMRHR_AVG = pc_rmrhr_avg;
        }

        public int getPC_RT_READ() {
            return PC_RT_READ;
        }

        public void setPC_RT_READ(int pc_rt_read) {
            PC_RT_READ = pc_rt_read;
        }

        public int getPC_RT_WRITE() {
            return PC_RT_WRITE;
        }

        public void setPC_RT_WRITE(int pc_rt_write) {
            PC_RT_WRITE = pc_rt_write;
        }

        public int getPC_S_CH_R() {
            return PC_S_CH_R;
        }

        public void setPC_S_CH_R(int pc_s_ch_r) {
            PC_S_CH_R = pc_s_ch_r;
        }

        public int getPC_S_CH_W() {
            return PC_S_CH_W;
        }

        public void setPC_S_CH_W(int pc_s_ch_w) {
            PC_S_CH_W = pc_s_ch_w;
        }

        public int getPC_S_IO_R() {
            return PC_S_IO_R;
        }

        public void setPC_S_IO_R(int pc_s_io_r) {
            PC_S_IO_R = pc_s_io_r;
        }

        public int getPC_S_IO_W() {
            return PC_S_IO_W;
        }

        public void setPC_S_IO_W(int pc_s_io_w) {
            PC_S_IO_W = pc_s_io_w;
        }

        public int getPC_SEQ_D2C() {
            return PC_SEQ_D2C;
        }

        public void setPC_SEQ_D2C(int pc_seq_d2c) {
            PC_SEQ_D2C = pc_seq_d2c;
        }

        public short getPC_SHR_AVG() {
            return PC_SHR_AVG;
        }

        public void setPC_SHR_AVG(short pc_shr_avg) {
            PC_SHR_AVG = pc_shr_avg;
        }

        public short getPC_THR_AVG() {
            return PC_THR_AVG;
        }

        public void setPC_THR_AVG(short pc_thr_avg) {
            PC_THR_AVG = pc_thr_avg;
        }

        public Time getPC_TIME_B() {
            return PC_TIME_B;
        }

        public void setPC_TIME_B(Time pc_time_b) {
            PC_TIME_B = pc_time_b;
        }

        public Time getPC_TIME_E() {
            return PC_TIME_E;
        }

        public void setPC_TIME_E(Time pc_time_e) {
            PC_TIME_E = pc_time_e;
        }

        public short getPC_WHR_AVG() {
            return PC_WHR_AVG;
        }

        public void setPC_WHR_AVG(short pc_whr_avg) {
            PC_WHR_AVG = pc_whr_avg;
        }

        public String getTIME_LEVEL() {
            return TIME_LEVEL;
        }

        public void setTIME_LEVEL(String time_level) {
            TIME_LEVEL = time_level;
        }  
    }
    
    /**
     * Reads the first VPCCH row of the source database that matches the given
     * task, machine serial number, LSS and volume number.
     * @return the matching row, or a tuple with default values if none matches
     * @throws SQLException
     */
  protected Tuple getVPCCH(int ptask, String sn, int lss, int volNum) throws SQLException{
        // Used only to label a trace entry when closing the result set fails.
        String methodName = "getVPCCH";
            // Created before the query so that when no row matches, the caller still gets an
            // object holding the default values rather than null.
            Tuple tuple = new Tuple();
            ResultSet rss = null;

            try {
                // The cached statement is shared, so each call overwrites the parameters left by
                // the previous one; all four must be set before execute.
                getSelectPS().setInt(1, ptask);
                getSelectPS().setString(2, sn);
                getSelectPS().setInt(3, lss);
                getSelectPS().setInt(4, volNum);
                getSelectPS().execute();
                rss = getSelectPS().getResultSet();
                // Only the first row is read, even if several match; which row comes first depends
                // on how the database orders the result.
                if (rss.next()) {
                    tuple.load(rss);
                }
            } catch (SQLException e) {
                // The SQLException is rethrown unchanged, and the finally block still closes the
                // result set first.
                throw e;
            } finally {
                // Closing in finally releases the cursor whether the query succeeds or throws; a
                // failure to close is traced and not propagated, so it cannot hide the original
                // exception.
                if (rss != null) {
                    try {
                        rss.close();
                    } catch (SQLException e1) {
                        getTracer().traceException(this, methodName, e1);
                    }
                    rss = null;
                }
            }

            // Either the loaded first row or the defaults, never null.
            return tuple;
        }

  /**
   * Reads all VPCCH rows of the source database for the given array and interval start.
   */
  protected Tuple[] getVPCCHByArray(int ptask, int pcIndex, String sn, short clusterNum, int lss, String arrayId, Date pcDateB, Time pcTimeB) throws SQLException{
      // Used only to label a trace entry when closing the result set fails.
      String methodName = "getVPCCHByArray";
          Tuple[] tuples = null;
          // Raw list that collects a new Tuple for each row before the fixed-size array is built.
          ArrayList arr = new ArrayList();
          ResultSet rss = null;

          try {
              // Binding order and types must match the eight key columns chosen in
              // getSelectByArray; for example, position 4 takes a short for M_CLUSTER_N and
              // positions 7 and 8 take the interval start date and time.
              getSelectByArray().setInt(1, ptask);
              getSelectByArray().setInt(2, pcIndex);
              getSelectByArray().setString(3, sn);
              getSelectByArray().setShort(4, clusterNum);
              getSelectByArray().setInt(5, lss);
              getSelectByArray().setString(6, arrayId);
              getSelectByArray().setDate(7, pcDateB);
              getSelectByArray().setTime(8, pcTimeB);
              getSelectByArray().execute();
              rss = getSelectByArray().getResultSet();
              // A new Tuple is made for each row, so the returned elements never share state. For
              // example, three matching rows give three distinct tuples in result-set order.
              while (rss.next()) {
                  Tuple t = new Tuple();
                  t.load(rss);
                  arr.add(t);
              }
              // The array is sized from the list, so no match yields a zero-length array, not
              // null.
              tuples = new Tuple[arr.size()];
              for ( int i = 0; i < tuples.length; i++ )
                  tuples[i] = (Tuple) arr.get(i);
          } catch (SQLException e) {
              // Rethrown unchanged after the finally block closes the result set; in that case the
              // method returns nothing.
              throw e;
          } finally {
              // Same cleanup as getVPCCH: the result set is closed on every path, and a close
              // failure is traced and not thrown.
              if (rss != null) {
                  try {
                      rss.close();
                  } catch (SQLException e1) {
                      getTracer().traceException(this, methodName, e1);
                  }
                  rss = null;
              }
          }

          // Holds one element per matching row, in the order the rows were read.
          return tuples;
      }

}
