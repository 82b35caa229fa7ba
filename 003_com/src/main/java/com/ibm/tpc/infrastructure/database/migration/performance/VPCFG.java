/*
 * Describes the VPCFG source table for the migration: its name, its fourteen column names, and a
 * factory for Tuple beans that each hold one row. Tuple.load fills a bean by reading the current
 * result-set row by position. That is why the order of sourceColNames and the order of the reads
 * in load must change together. Both accessors hand out the static values themselves, so every
 * VPCFG instance shares one column array.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class VPCFG extends ATable
{
    private final static String sourceTableName = "VPCFG";

    /**
     * Tuple.load reads the row by position in this same order, e.g. M_DISK_NUM is ninth here and
     * is read at index 9 in load. Adding, removing or reordering a name needs the matching change
     * in load.
     */
    private final static String[] sourceColNames = { 
    "P_TASK",
    "M_MACH_SN",
    "M_CLUSTER_N",
    "M_CARD_NUM",
    "M_LSS_LA",
    "M_ARRAY_ID",
    "M_LOOP_ID",
    "M_GRP_NUM",
    "M_DISK_NUM",
    "M_DBL_WIDE",
    "M_DDM_NUM",
    "M_STOR_TYPE",
    "M_DDM_SIZE",
    "M_DDM_SPEED"
    };

    public VPCFG (Logger log, Tracer trace)
    {
        super(log, trace);
    }

    /**
     * Returns the shared static array, not a copy, so a caller that writes into it changes the
     * column list for every VPCFG instance.
     */
    public String[] getSourceColumnNames ()
    {
        return sourceColNames;
    }

    public String getSourceTableName ()
    {
        return sourceTableName;
    }

    /**
     * Each call gives a new Tuple whose fields hold their starting defaults until load is called
     * on it.
     */
    public TupleBean createTupleBean ()
    {
        return new Tuple();
    }

    /**
     * Holds one VPCFG row. Every numeric field starts at -1 and every text field at null, except
     * M_DBL_WIDE, which starts at "S".
     */
    public static class Tuple implements TupleBean
    {
        private int     P_TASK           = -1;
        private String  M_MACH_SN        = null;
        /**
         * Declared int but filled from getShort in load, so values arriving through load always
         * fit the short range.
         */
        private int     M_CLUSTER_N      = -1;     // SmallInt
        private short   M_CARD_NUM       = -1;     // SmallInt
        private int     M_LSS_LA         = -1;
        private String  M_ARRAY_ID       = null;
        private String  M_LOOP_ID        = null;
        private short   M_GRP_NUM        = -1; 
        private short   M_DISK_NUM       = -1; 
        /**
         * The "S" default only survives on a bean that is never loaded, because load always
         * overwrites this field with the tenth column, null included.
         */
        private String  M_DBL_WIDE       = "S";
        private int     M_DDM_NUM        = -1;
        private short   M_STOR_TYPE      = -1;     // SmallInt
        private int     M_DDM_SIZE       = -1; 
        private int     M_DDM_SPEED      = -1;

        public Tuple ()
        {
        }

        /**
         * Reads the row rs is already on and does not move the cursor, so the caller must position
         * rs first. The counter i runs from 1 to 14, one column per setter, in the order of
         * sourceColNames. Under standard JDBC a SQL NULL in a numeric column arrives as 0, not -1,
         * so after load the -1 defaults no longer mark missing values. NULL text columns become
         * null and replace their defaults.
         */
        public void load (ResultSet rs) throws SQLException
        {
            int i = 1;

            setP_TASK( rs.getInt( i++ ) );
            setM_MACH_SN( rs.getString( i++ ) );
            setM_CLUSTER_N( rs.getShort( i++ ) );
            setM_CARD_NUM( rs.getShort( i++ ) );
            setM_LSS_LA( rs.getInt( i++ ) );
            setM_ARRAY_ID( rs.getString( i++ ) );
            setM_LOOP_ID( rs.getString( i++ ) );
            setM_GRP_NUM( rs.getShort( i++ ) );
            setM_DISK_NUM( rs.getShort( i++ ) );
            setM_DBL_WIDE( rs.getString( i++ ) );
            setM_DDM_NUM( rs.getInt( i++ ) );
            setM_STOR_TYPE( rs.getShort( i++ ) );
            setM_DDM_SIZE( rs.getInt( i++ ) );
            setM_DDM_SPEED( rs.getInt( i++ ) );
        }  

        public void store (PreparedStatement ps) throws SQLException
        {
        }

        public String getM_ARRAY_ID ()
        {
            return M_ARRAY_ID;
        }

        public void setM_ARRAY_ID (String m_array_id)
        {
            M_ARRAY_ID = m_array_id;
        }

        public short getM_CARD_NUM ()
        {
            return M_CARD_NUM;
        }

        public void setM_CARD_NUM (short m_card_num)
        {
            M_CARD_NUM = m_card_num;
        }

        public int getM_CLUSTER_N ()
        {
            return M_CLUSTER_N;
        }

        public void setM_CLUSTER_N (int m_cluster_n)
        {
            M_CLUSTER_N = m_cluster_n;
        }

        public String getM_DBL_WIDE ()
        {
            return M_DBL_WIDE;
        }

        public void setM_DBL_WIDE (String m_dbl_wide)
        {
            M_DBL_WIDE = m_dbl_wide;
        }

        public int getM_DDM_NUM ()
        {
            return M_DDM_NUM;
        }

        public void setM_DDM_NUM (int m_ddm_num)
        {
            M_DDM_NUM = m_ddm_num;
        }

        public int getM_DDM_SIZE ()
        {
            return M_DDM_SIZE;
        }

        public void setM_DDM_SIZE (int m_ddm_size)
        {
            M_DDM_SIZE = m_ddm_size;
        }

        public int getM_DDM_SPEED ()
        {
            return M_DDM_SPEED;
        }

        public void setM_DDM_SPEED (int m_ddm_speed)
        {
            M_DDM_SPEED = m_ddm_speed;
        }

        public short getM_DISK_NUM ()
        {
            return M_DISK_NUM;
        }

        public void setM_DISK_NUM (short m_disk_num)
        {
            M_DISK_NUM = m_disk_num;
        }

        public short getM_GRP_NUM ()
        {
            return M_GRP_NUM;
        }

        public void setM_GRP_NUM (short m_grp_num)
        {
            M_GRP_NUM = m_grp_num;
        }

        public String getM_LOOP_ID ()
        {
            return M_LOOP_ID;
        }

        public void setM_LOOP_ID (String m_loop_id)
        {
            M_LOOP_ID = m_loop_id;
        }

        public int getM_LSS_LA ()
        {
            return M_LSS_LA;
        }

        public void setM_LSS_LA (int m_lss_la)
        {
            M_LSS_LA = m_lss_la;
        }

        public String getM_MACH_SN ()
        {
            return M_MACH_SN;
        }

        public void setM_MACH_SN (String m_mach_sn)
        {
            M_MACH_SN = m_mach_sn;
        }

        public short getM_STOR_TYPE ()
        {
            return M_STOR_TYPE;
        }

        public void setM_STOR_TYPE (short m_stor_type)
        {
            M_STOR_TYPE = m_stor_type;
        }

        public int getP_TASK ()
        {
            return P_TASK;
        }

        public void setP_TASK (int p_task)
        {
            P_TASK = p_task;
        }
    }
}
