/*
 * Describes the VPCLUS source table: its name, eighteen column names, and a factory for Tuple
 * beans that each hold one row. Tuple.load walks the current result-set row by position, so
 * sourceColNames and the reads in load must stay in the same order. Dates and times are kept as
 * separate java.sql.Date and java.sql.Time values. TIME_LEVEL and ISEXCEPTION are reduced to
 * single characters.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

public class VPCLUS extends ATable
{
    private final static String sourceTableName = "VPCLUS";
    /**
     * Position here matches the read order in Tuple.load: ISEXCEPTION is fourteenth and read at
     * index 14, and PC_DEV_TIME_E is eighteenth, the last index read.
     */
    private final static String[] sourceColNames = {
    "P_TASK",
    "PC_INDEX",
    "M_MACH_SN",
    "M_CLUSTER_N",
    "PC_DATE_B",
    "PC_TIME_B",
    "PC_DATE_E",
    "PC_TIME_E",
    "Q_CL_AVG_HOLD_TIME",
    "Q_CL_NVS_FULL_PRCT",
    "Q_CL_IO_RATE",
    "TIME_LEVEL",
    "THRESHOLDS",
    "ISEXCEPTION" ,
    "PC_DEV_DATE_B",
    "PC_DEV_TIME_B",
    "PC_DEV_DATE_E",
    "PC_DEV_TIME_E"
    };

    public VPCLUS(Logger log, Tracer trace)
    {
        super(log, trace);
    }

    public String getSourceTableName()
    {
        return sourceTableName;
    }

    /**
     * Returns the static array itself, so all VPCLUS instances and their callers share one column
     * list.
     */
    public String[] getSourceColumnNames()
    {
        return sourceColNames;
    }

    /**
     * Each call gives a new Tuple with its starting defaults; load must run before its fields
     * reflect a row.
     */
    public TupleBean createTupleBean()
    {
        return new Tuple();
    }

    /**
     * Holds one VPCLUS row. Numeric fields start at -1, object fields at null, TIME_LEVEL at 'S'
     * and ISEXCEPTION at the char value 0.
     */
    public static class Tuple implements TupleBean
    {
        private int     P_TASK              = -1;
        private int     PC_INDEX            = -1;
        private String  M_MACH_SN           = null;
        private short   M_CLUSTER_N         = -1;
        private Date    PC_DATE_B           = null;
        private Time    PC_TIME_B           = null;
        private Date    PC_DATE_E           = null;
        private Time    PC_TIME_E           = null;   
        private int     Q_CL_AVG_HOLD_TIME  = -1;
        private int     Q_CL_NVS_FULL_PRCT  = -1;
        private int     Q_CL_IO_RATE        = -1;
        private char    TIME_LEVEL          = 'S';
        private String  THRESHOLDS          = null;
        /**
         * This is char value 0, not the digit '0'. It stays 0 after load when the ISEXCEPTION
         * column is null or empty, so a reader can test for 0 to detect that case.
         */
        private char    ISEXCEPTION         = 0;
        private Date    PC_DEV_DATE_B       = null;
        private Time    PC_DEV_TIME_B       = null;
        private Date    PC_DEV_DATE_E       = null;
        private Time    PC_DEV_TIME_E       = null;

        public Tuple()
        {
        }

        /**
         * Reads the row rs is already on without moving the cursor. i starts at 1 and is bumped
         * after each read except the last, so the eighteenth column is read at i = 18. Under
         * standard JDBC a SQL NULL numeric column comes back as 0 and replaces the -1 default.
         * NULL dates, times and strings become null.
         */
        public void load(ResultSet rs) throws SQLException
        {
            int i = 1;

            setP_TASK( rs.getInt( i++ ) );      
            setPC_INDEX( rs.getInt( i++ ) );   
            setM_MACH_SN( rs.getString( i++ ) ); 
            setM_CLUSTER_N( rs.getShort( i++ ) );
            setPC_DATE_B( rs.getDate( i++)  );     
            setPC_TIME_B( rs.getTime( i++)  );     
            setPC_DATE_E( rs.getDate( i++)  );     
            setPC_TIME_E( rs.getTime( i++)  );     
            setQ_CL_AVG_HOLD_TIME( rs.getInt( i++ ) );  
            setQ_CL_NVS_FULL_PRCT( rs.getInt( i++ ) );  
            setQ_CL_IO_RATE( rs.getInt( i++ ) );        
            // Only the first character is kept, e.g. "ABC" gives 'A'. No guard precedes charAt, so
            // load needs this column to hold at least one character. A null throws
            // NullPointerException, and an empty string throws StringIndexOutOfBoundsException.
            setTIME_LEVEL( rs.getString( i++ ).charAt( 0 ) );          
            setTHRESHOLDS( rs.getString( i++ ) );          
            // The check below keeps the default 0 when the value is null or empty. Otherwise only
            // the first character is stored, e.g. "XY" gives 'X'.
            String info = rs.getString( i++ );
            if ( info != null && info.length() > 0 )
            {
                setISEXCEPTION( info.charAt( 0 ) );
            }
            setPC_DEV_DATE_B( rs.getDate( i++)  );     
            setPC_DEV_TIME_B( rs.getTime( i++)  );     
            setPC_DEV_DATE_E( rs.getDate( i++)  );     
            // Last column, so i is used without ++; its value here is 18.
            setPC_DEV_TIME_E( rs.getTime( i) );    
        }  

        public void store(PreparedStatement ps) throws SQLException
        {
        }

        public char getISEXCEPTION() {
            return ISEXCEPTION;
        }
        public void setISEXCEPTION(char isexception) {
            ISEXCEPTION = isexception;
        }
        public short getM_CLUSTER_N() {
            return M_CLUSTER_N;
        }
        public void setM_CLUSTER_N(short m_cluster_n) {
            M_CLUSTER_N = m_cluster_n;
        }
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
        public int getPC_INDEX() {
            return PC_INDEX;
        }
        public void setPC_INDEX(int pc_index) {
            PC_INDEX = pc_index;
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
        public int getQ_CL_AVG_HOLD_TIME() {
            return Q_CL_AVG_HOLD_TIME;
        }
        public void setQ_CL_AVG_HOLD_TIME(int q_cl_avg_hold_time) {
            Q_CL_AVG_HOLD_TIME = q_cl_avg_hold_time;
        }
        public int getQ_CL_IO_RATE() {
            return Q_CL_IO_RATE;
        }
        public void setQ_CL_IO_RATE(int q_cl_io_rate) {
            Q_CL_IO_RATE = q_cl_io_rate;
        }
        public int getQ_CL_NVS_FULL_PRCT() {
            return Q_CL_NVS_FULL_PRCT;
        }
        public void setQ_CL_NVS_FULL_PRCT(int q_cl_nvs_full_prct) {
            Q_CL_NVS_FULL_PRCT = q_cl_nvs_full_prct;
        }
        public String getTHRESHOLDS() {
            return THRESHOLDS;
        }
        public void setTHRESHOLDS(String thresholds) {
            THRESHOLDS = thresholds;
        }
        public char getTIME_LEVEL() {
            return TIME_LEVEL;
        }
        public void setTIME_LEVEL(char time_level) {
            TIME_LEVEL = time_level;
        }
    }

}
