/*
 * Holds one row of the T_PRF_T_FLSH_MODULE table as 34 typed fields, with a getter and a setter
 * for each. It also keeps a static catalogue of the same 34 columns, keyed by column name, for
 * callers that need each column's SQL type. A static initializer builds the catalogue once,
 * putting into m_colList a ColumnInfo that carries the table name, the column name and a
 * java.sql.Types code; getColumnInfo and getColumns only read it afterwards. Instance values enter
 * through the setters, clear overwrites every field with the minimum value of its Java type, and
 * toString prints each column as its name, two tabs, the value and a newline. The class is
 * abstract and extends DBTable, so rows exist only as subclass instances, which reach the fields
 * directly because they are protected.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 *  record details of module on flash unit
 */
public abstract class TPrfTFlshModuleTable extends DBTable
{
    /**
     * Table name stored in every ColumnInfo built by the static block and returned by
     * getTablename; neither place repeats the literal, so changing it here renames the table for
     * both.
     */
    protected static final String TABLE_NM = "T_PRF_T_FLSH_MODULE";
    
    /**
     * Maps each column name string to its ColumnInfo. Only the static block below fills it, and
     * getColumnInfo and getColumns read it. It is declared above that block, so the Hashtable
     * already exists when the puts run. It is static, so every instance and subclass shares it,
     * and Hashtable synchronizes each of its methods.
     */
    private static Hashtable m_colList = new Hashtable();
    
    
    /**
     * The key columns TIME_ID through ELEMENT_ID and INTERVAL_LEN are int fields catalogued as
     * Types.INTEGER. Like every field here, this one holds Java's default 0 until a setter or
     * clear writes it.
     */
    protected int m_TimeId;
    
    protected int m_SnapshotId;
    
    protected int m_DevId;
    
    protected int m_ElementId;
    
    protected int m_IntervalLen;
    
    /**
     * ZONE, SAMPLE_TIME and SAMPLE_NUM are short fields catalogued as Types.SMALLINT, which limits
     * them to -32768 through 32767; clear sets each to -32768.
     */
    protected short m_Zone;
    
    protected short m_SampleTime;
    
    protected short m_SampleNum;
    
    /**
     * REC_ID goes back to int and Types.INTEGER after the three short fields; toString, clear and
     * the static block all list the columns in this same declaration order.
     */
    protected int m_RecId;
    
    /** 
     * Total number of Host Reads at the Chip level during the interval
     */
    
    protected double m_ReadHost;
    
    /**
     * The read counters from READ_RAID5 through READ_HC share READ_HOST's double type and
     * Types.DOUBLE mapping. Counts beyond the int range are stored without wrapping, but integers
     * above 2^53 are no longer held exactly.
     */
    protected double m_ReadRaid5;
    
    protected double m_ReadRaidv;
    
    protected double m_ReadRmw;
    
    protected double m_ReadGc;
    
    protected double m_ReadHc;
    
    /** 
     * Number of writes done to a chip during the interval received
     */
    
    protected double m_WriteHost;
    
    /**
     * The write counters WRITE_RAID5 through WRITE_COALESCE follow the same double and
     * Types.DOUBLE mapping as WRITE_HOST.
     */
    protected double m_WriteRaid5;
    
    protected double m_WriteRaidv;
    
    protected double m_WriteGc;
    
    protected double m_WriteCoalesce;
    
    /**
     * READ_CORR_SUCC and READ_CORR_FAIL are separate double columns; nothing in this class relates
     * one to the other or to the read totals.
     */
    protected double m_ReadCorrSucc;
    
    protected double m_ReadCorrFail;
    
    /** 
     * percentage of remaining flash capacity
     */
    
    protected short m_HealthPerc;
    
    /**
     * The three LBA_*_PERC columns are shorts catalogued as Types.SMALLINT. The class does not
     * check that they lie in 0..100 or that they add up to any total, so whatever a setter
     * receives is stored.
     */
    protected short m_LbaHotPerc;
    
    protected short m_LbaWrmPerc;
    
    protected short m_LbaCldPerc;
    
    /** 
     * ratio nand to host writes
     */
    
    protected short m_WriteAmpPerc;
    
    /** 
     * average percentage erase cycle of flash blocks
     */
    
    protected short m_BlkWearAvg;
    
    /** 
     * lowest percentage erase cycle of flash blocks
     */
    
    protected short m_BlkWearMin;
    
    /** 
     * highest percentage erase cycle of flash blocks
     */
    
    protected short m_BlkWearMax;
    
    /** 
     * total number of bad blocks
     */
    
    protected double m_BadBlks;
    
    /** 
     * total number calibrations to voltage reference blocks (only used in AccelHC)
     */
    
    protected double m_HcCalibrtn;
    
    /** 
     * total number of wear leveling operations (only used in AccelHC)
     */
    
    protected double m_HcLeveling;
    
    /** 
     * Maximum device temperature during the interval
     */
    
    protected short m_TempMax;
    
    
    
    /** TIME_ID */
    public static final String TIME_ID = "TIME_ID";
    
    /** SNAPSHOT_ID */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    
    /** DEV_ID */
    public static final String DEV_ID = "DEV_ID";
    
    /** ELEMENT_ID */
    public static final String ELEMENT_ID = "ELEMENT_ID";
    
    /** INTERVAL_LEN */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    
    /** ZONE */
    public static final String ZONE = "ZONE";
    
    /** SAMPLE_TIME */
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    
    /** SAMPLE_NUM */
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    
    /** REC_ID */
    public static final String REC_ID = "REC_ID";
    
    /** Total number of Host Reads at the Chip level during the interval */
    public static final String READ_HOST = "READ_HOST";
    
    /** READ_RAID5 */
    public static final String READ_RAID5 = "READ_RAID5";
    
    /** READ_RAIDV */
    public static final String READ_RAIDV = "READ_RAIDV";
    
    /** READ_RMW */
    public static final String READ_RMW = "READ_RMW";
    
    /** READ_GC */
    public static final String READ_GC = "READ_GC";
    
    /** READ_HC */
    public static final String READ_HC = "READ_HC";
    
    /** Number of writes done to a chip during the interval received */
    public static final String WRITE_HOST = "WRITE_HOST";
    
    /** WRITE_RAID5 */
    public static final String WRITE_RAID5 = "WRITE_RAID5";
    
    /** WRITE_RAIDV */
    public static final String WRITE_RAIDV = "WRITE_RAIDV";
    
    /** WRITE_GC */
    public static final String WRITE_GC = "WRITE_GC";
    
    /** WRITE_COALESCE */
    public static final String WRITE_COALESCE = "WRITE_COALESCE";
    
    /** READ_CORR_SUCC */
    public static final String READ_CORR_SUCC = "READ_CORR_SUCC";
    
    /** READ_CORR_FAIL */
    public static final String READ_CORR_FAIL = "READ_CORR_FAIL";
    
    /** percentage of remaining flash capacity */
    public static final String HEALTH_PERC = "HEALTH_PERC";
    
    /** LBA_HOT_PERC */
    public static final String LBA_HOT_PERC = "LBA_HOT_PERC";
    
    /** LBA_WRM_PERC */
    public static final String LBA_WRM_PERC = "LBA_WRM_PERC";
    
    /** LBA_CLD_PERC */
    public static final String LBA_CLD_PERC = "LBA_CLD_PERC";
    
    /** ratio nand to host writes */
    public static final String WRITE_AMP_PERC = "WRITE_AMP_PERC";
    
    /** average percentage erase cycle of flash blocks */
    public static final String BLK_WEAR_AVG = "BLK_WEAR_AVG";
    
    /** lowest percentage erase cycle of flash blocks */
    public static final String BLK_WEAR_MIN = "BLK_WEAR_MIN";
    
    /** highest percentage erase cycle of flash blocks */
    public static final String BLK_WEAR_MAX = "BLK_WEAR_MAX";
    
    /** total number of bad blocks */
    public static final String BAD_BLKS = "BAD_BLKS";
    
    /** total number calibrations to voltage reference blocks (only used in AccelHC) */
    public static final String HC_CALIBRTN = "HC_CALIBRTN";
    
    /** total number of wear leveling operations (only used in AccelHC) */
    public static final String HC_LEVELING = "HC_LEVELING";
    
    /** Maximum device temperature during the interval */
    public static final String TEMP_MAX = "TEMP_MAX";
    
    
    
    /**
     * Getters return each field exactly as last written, with no conversion and no check for the
     * MIN_VALUE markers that clear writes. toString reads through them, so a cleared row reports
     * those markers as ordinary numbers.
     */
    public int getTimeId()
    {
        return m_TimeId;
    }
    
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }
    
    public int getDevId()
    {
        return m_DevId;
    }
    
    public int getElementId()
    {
        return m_ElementId;
    }
    
    public int getIntervalLen()
    {
        return m_IntervalLen;
    }
    
    public short getZone()
    {
        return m_Zone;
    }
    
    public short getSampleTime()
    {
        return m_SampleTime;
    }
    
    public short getSampleNum()
    {
        return m_SampleNum;
    }
    
    public int getRecId()
    {
        return m_RecId;
    }
    
    /** Total number of Host Reads at the Chip level during the interval */
    
    public double getReadHost()
    {
        return m_ReadHost;
    }
    
    public double getReadRaid5()
    {
        return m_ReadRaid5;
    }
    
    public double getReadRaidv()
    {
        return m_ReadRaidv;
    }
    
    public double getReadRmw()
    {
        return m_ReadRmw;
    }
    
    public double getReadGc()
    {
        return m_ReadGc;
    }
    
    public double getReadHc()
    {
        return m_ReadHc;
    }
    
    /** Number of writes done to a chip during the interval received */
    
    public double getWriteHost()
    {
        return m_WriteHost;
    }
    
    public double getWriteRaid5()
    {
        return m_WriteRaid5;
    }
    
    public double getWriteRaidv()
    {
        return m_WriteRaidv;
    }
    
    public double getWriteGc()
    {
        return m_WriteGc;
    }
    
    public double getWriteCoalesce()
    {
        return m_WriteCoalesce;
    }
    
    public double getReadCorrSucc()
    {
        return m_ReadCorrSucc;
    }
    
    public double getReadCorrFail()
    {
        return m_ReadCorrFail;
    }
    
    /** percentage of remaining flash capacity */
    
    public short getHealthPerc()
    {
        return m_HealthPerc;
    }
    
    public short getLbaHotPerc()
    {
        return m_LbaHotPerc;
    }
    
    public short getLbaWrmPerc()
    {
        return m_LbaWrmPerc;
    }
    
    public short getLbaCldPerc()
    {
        return m_LbaCldPerc;
    }
    
    /** ratio nand to host writes */
    
    public short getWriteAmpPerc()
    {
        return m_WriteAmpPerc;
    }
    
    /** average percentage erase cycle of flash blocks */
    
    public short getBlkWearAvg()
    {
        return m_BlkWearAvg;
    }
    
    /** lowest percentage erase cycle of flash blocks */
    
    public short getBlkWearMin()
    {
        return m_BlkWearMin;
    }
    
    /** highest percentage erase cycle of flash blocks */
    
    public short getBlkWearMax()
    {
        return m_BlkWearMax;
    }
    
    /** total number of bad blocks */
    
    public double getBadBlks()
    {
        return m_BadBlks;
    }
    
    /** total number calibrations to voltage reference blocks (only used in AccelHC) */
    
    public double getHcCalibrtn()
    {
        return m_HcCalibrtn;
    }
    
    /** total number of wear leveling operations (only used in AccelHC) */
    
    public double getHcLeveling()
    {
        return m_HcLeveling;
    }
    
    /** Maximum device temperature during the interval */
    
    public short getTempMax()
    {
        return m_TempMax;
    }
    
    /**
     * Setters store their argument unchanged, with no range check and no change tracking, so the
     * last call wins. Any value can be set directly, including the MIN_VALUE markers written by
     * clear.
     */
    public void setTimeId(int TimeId)
    {
        m_TimeId = TimeId;
    }
    
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }
    
    public void setDevId(int DevId)
    {
        m_DevId = DevId;
    }
    
    public void setElementId(int ElementId)
    {
        m_ElementId = ElementId;
    }
    
    public void setIntervalLen(int IntervalLen)
    {
        m_IntervalLen = IntervalLen;
    }
    
    /**
     * Short setters take a short, so a caller holding an int must cast, and the cast wraps instead
     * of failing: (short)40000 becomes -25536, which is stored as is.
     */
    public void setZone(short Zone)
    {
        m_Zone = Zone;
    }
    
    public void setSampleTime(short SampleTime)
    {
        m_SampleTime = SampleTime;
    }
    
    public void setSampleNum(short SampleNum)
    {
        m_SampleNum = SampleNum;
    }
    
    public void setRecId(int RecId)
    {
        m_RecId = RecId;
    }
    
    /** Total number of Host Reads at the Chip level during the interval */
    
    public void setReadHost(double ReadHost)
    {
        m_ReadHost = ReadHost;
    }
    
    /**
     * Double setters also accept NaN and the infinities, and toString later prints them as NaN and
     * Infinity.
     */
    public void setReadRaid5(double ReadRaid5)
    {
        m_ReadRaid5 = ReadRaid5;
    }
    
    public void setReadRaidv(double ReadRaidv)
    {
        m_ReadRaidv = ReadRaidv;
    }
    
    public void setReadRmw(double ReadRmw)
    {
        m_ReadRmw = ReadRmw;
    }
    
    public void setReadGc(double ReadGc)
    {
        m_ReadGc = ReadGc;
    }
    
    public void setReadHc(double ReadHc)
    {
        m_ReadHc = ReadHc;
    }
    
    /** Number of writes done to a chip during the interval received */
    
    public void setWriteHost(double WriteHost)
    {
        m_WriteHost = WriteHost;
    }
    
    public void setWriteRaid5(double WriteRaid5)
    {
        m_WriteRaid5 = WriteRaid5;
    }
    
    public void setWriteRaidv(double WriteRaidv)
    {
        m_WriteRaidv = WriteRaidv;
    }
    
    public void setWriteGc(double WriteGc)
    {
        m_WriteGc = WriteGc;
    }
    
    public void setWriteCoalesce(double WriteCoalesce)
    {
        m_WriteCoalesce = WriteCoalesce;
    }
    
    public void setReadCorrSucc(double ReadCorrSucc)
    {
        m_ReadCorrSucc = ReadCorrSucc;
    }
    
    public void setReadCorrFail(double ReadCorrFail)
    {
        m_ReadCorrFail = ReadCorrFail;
    }
    
    /** percentage of remaining flash capacity */
    
    public void setHealthPerc(short HealthPerc)
    {
        // HEALTH_PERC is stored as given, so a value such as 150 or -1 is kept and later printed
        // by toString.
        m_HealthPerc = HealthPerc;
    }
    
    public void setLbaHotPerc(short LbaHotPerc)
    {
        m_LbaHotPerc = LbaHotPerc;
    }
    
    public void setLbaWrmPerc(short LbaWrmPerc)
    {
        m_LbaWrmPerc = LbaWrmPerc;
    }
    
    public void setLbaCldPerc(short LbaCldPerc)
    {
        m_LbaCldPerc = LbaCldPerc;
    }
    
    /** ratio nand to host writes */
    
    public void setWriteAmpPerc(short WriteAmpPerc)
    {
        m_WriteAmpPerc = WriteAmpPerc;
    }
    
    /** average percentage erase cycle of flash blocks */
    
    public void setBlkWearAvg(short BlkWearAvg)
    {
        m_BlkWearAvg = BlkWearAvg;
    }
    
    /** lowest percentage erase cycle of flash blocks */
    
    public void setBlkWearMin(short BlkWearMin)
    {
        // BLK_WEAR_MIN, BLK_WEAR_AVG and BLK_WEAR_MAX are set independently; no setter checks that
        // the minimum stays at or below the average and the maximum.
        m_BlkWearMin = BlkWearMin;
    }
    
    /** highest percentage erase cycle of flash blocks */
    
    public void setBlkWearMax(short BlkWearMax)
    {
        m_BlkWearMax = BlkWearMax;
    }
    
    /** total number of bad blocks */
    
    public void setBadBlks(double BadBlks)
    {
        m_BadBlks = BadBlks;
    }
    
    /** total number calibrations to voltage reference blocks (only used in AccelHC) */
    
    public void setHcCalibrtn(double HcCalibrtn)
    {
        m_HcCalibrtn = HcCalibrtn;
    }
    
    /** total number of wear leveling operations (only used in AccelHC) */
    
    public void setHcLeveling(double HcLeveling)
    {
        m_HcLeveling = HcLeveling;
    }
    
    /** Maximum device temperature during the interval */
    
    public void setTempMax(short TempMax)
    {
        m_TempMax = TempMax;
    }
    
    /**
     * Builds a multi-line dump with one line per column, in declaration order. Each line is the
     * column name, a colon, two tab characters, the value and a newline, so the result ends with a
     * newline. Values come through the public getters, so a subclass that overrides a getter
     * changes what is printed.
     */
    public String toString()
    {
        // StringBuffer synchronizes its methods, but this buffer is local and never leaves the
        // method until toString copies it out.
        StringBuffer output=new StringBuffer();
        
        // Labels are literal strings rather than the column-name constants; they match now, but
        // renaming a constant does not change this output.
        output.append("TIME_ID:\t\t");
        // An int appends in decimal, so after clear this line reads TIME_ID:, two tabs, then
        // -2147483648.
        output.append( getTimeId() );
        output.append("\n");
        
        output.append("SNAPSHOT_ID:\t\t");
        output.append( getSnapshotId() );
        output.append("\n");
        
        output.append("DEV_ID:\t\t");
        output.append( getDevId() );
        output.append("\n");
        
        output.append("ELEMENT_ID:\t\t");
        output.append( getElementId() );
        output.append("\n");
        
        output.append("INTERVAL_LEN:\t\t");
        output.append( getIntervalLen() );
        output.append("\n");
        
        output.append("ZONE:\t\t");
        // getZone returns a short, which widens to StringBuffer's int overload, so a cleared zone
        // prints as -32768.
        output.append( getZone() );
        output.append("\n");
        
        output.append("SAMPLE_TIME:\t\t");
        output.append( getSampleTime() );
        output.append("\n");
        
        output.append("SAMPLE_NUM:\t\t");
        output.append( getSampleNum() );
        output.append("\n");
        
        output.append("REC_ID:\t\t");
        output.append( getRecId() );
        output.append("\n");
        
        output.append("READ_HOST:\t\t");
        // Doubles print through Double.toString: 1500 prints as 1500.0, values of 1.0E7 and above
        // switch to exponent form, and a cleared field prints as 4.9E-324.
        output.append( getReadHost() );
        output.append("\n");
        
        output.append("READ_RAID5:\t\t");
        output.append( getReadRaid5() );
        output.append("\n");
        
        output.append("READ_RAIDV:\t\t");
        output.append( getReadRaidv() );
        output.append("\n");
        
        output.append("READ_RMW:\t\t");
        output.append( getReadRmw() );
        output.append("\n");
        
        output.append("READ_GC:\t\t");
        output.append( getReadGc() );
        output.append("\n");
        
        output.append("READ_HC:\t\t");
        output.append( getReadHc() );
        output.append("\n");
        
        output.append("WRITE_HOST:\t\t");
        output.append( getWriteHost() );
        output.append("\n");
        
        output.append("WRITE_RAID5:\t\t");
        output.append( getWriteRaid5() );
        output.append("\n");
        
        output.append("WRITE_RAIDV:\t\t");
        output.append( getWriteRaidv() );
        output.append("\n");
        
        output.append("WRITE_GC:\t\t");
        output.append( getWriteGc() );
        output.append("\n");
        
        output.append("WRITE_COALESCE:\t\t");
        output.append( getWriteCoalesce() );
        output.append("\n");
        
        output.append("READ_CORR_SUCC:\t\t");
        output.append( getReadCorrSucc() );
        output.append("\n");
        
        output.append("READ_CORR_FAIL:\t\t");
        output.append( getReadCorrFail() );
        output.append("\n");
        
        output.append("HEALTH_PERC:\t\t");
        output.append( getHealthPerc() );
        output.append("\n");
        
        output.append("LBA_HOT_PERC:\t\t");
        output.append( getLbaHotPerc() );
        output.append("\n");
        
        output.append("LBA_WRM_PERC:\t\t");
        output.append( getLbaWrmPerc() );
        output.append("\n");
        
        output.append("LBA_CLD_PERC:\t\t");
        output.append( getLbaCldPerc() );
        output.append("\n");
        
        output.append("WRITE_AMP_PERC:\t\t");
        output.append( getWriteAmpPerc() );
        output.append("\n");
        
        output.append("BLK_WEAR_AVG:\t\t");
        output.append( getBlkWearAvg() );
        output.append("\n");
        
        output.append("BLK_WEAR_MIN:\t\t");
        output.append( getBlkWearMin() );
        output.append("\n");
        
        output.append("BLK_WEAR_MAX:\t\t");
        output.append( getBlkWearMax() );
        output.append("\n");
        
        output.append("BAD_BLKS:\t\t");
        output.append( getBadBlks() );
        output.append("\n");
        
        output.append("HC_CALIBRTN:\t\t");
        output.append( getHcCalibrtn() );
        output.append("\n");
        
        output.append("HC_LEVELING:\t\t");
        output.append( getHcLeveling() );
        output.append("\n");
        
        output.append("TEMP_MAX:\t\t");
        output.append( getTempMax() );
        output.append("\n");
        
        
        // A fully populated or fully cleared row gives exactly 34 lines.
        return output.toString();
    }
    
    /**
     * Resets all 34 instance fields to the MIN_VALUE of their Java type and leaves the static
     * catalogue untouched. The setters impose no range, so a caller testing for the cleared state
     * must compare against exactly those constants.
     */
    public void clear()
    {
        // Integer.MIN_VALUE is -2147483648 and Short.MIN_VALUE is -32768, both negative.
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. A cleared double field therefore compares greater than 0.0, and a check for the
        // cleared state has to compare with Double.MIN_VALUE itself.
        m_ReadHost = Double.MIN_VALUE;
        m_ReadRaid5 = Double.MIN_VALUE;
        m_ReadRaidv = Double.MIN_VALUE;
        m_ReadRmw = Double.MIN_VALUE;
        m_ReadGc = Double.MIN_VALUE;
        m_ReadHc = Double.MIN_VALUE;
        m_WriteHost = Double.MIN_VALUE;
        m_WriteRaid5 = Double.MIN_VALUE;
        m_WriteRaidv = Double.MIN_VALUE;
        m_WriteGc = Double.MIN_VALUE;
        m_WriteCoalesce = Double.MIN_VALUE;
        m_ReadCorrSucc = Double.MIN_VALUE;
        m_ReadCorrFail = Double.MIN_VALUE;
        // Percentage and wear columns are shorts, so they drop to -32768, which lies outside
        // 0..100.
        m_HealthPerc = Short.MIN_VALUE;
        m_LbaHotPerc = Short.MIN_VALUE;
        m_LbaWrmPerc = Short.MIN_VALUE;
        m_LbaCldPerc = Short.MIN_VALUE;
        m_WriteAmpPerc = Short.MIN_VALUE;
        m_BlkWearAvg = Short.MIN_VALUE;
        m_BlkWearMin = Short.MIN_VALUE;
        m_BlkWearMax = Short.MIN_VALUE;
        m_BadBlks = Double.MIN_VALUE;
        m_HcCalibrtn = Double.MIN_VALUE;
        m_HcLeveling = Double.MIN_VALUE;
        m_TempMax = Short.MIN_VALUE;
        
    }
    
    /**
     * Static, so the table name is available without an instance; it returns the same TABLE_NM
     * string stored in each ColumnInfo.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    /**
     * Looks up a column by its exact, case-sensitive name. For example, "ZONE" yields the entry
     * whose data type is Types.SMALLINT, while "zone" returns null, and a null name makes
     * Hashtable.get throw NullPointerException. The result is the shared catalogue entry itself,
     * so changes made to it are seen by every later caller.
     */
    public static ColumnInfo getColumnInfo(String colName)
   {
      return (ColumnInfo)m_colList.get(colName);
   }

   /**
    * Returns a shallow copy of the catalogue. Callers may add or remove entries without affecting
    * m_colList, but the ColumnInfo values are the same objects, so changing one changes the shared
    * entry. The cast is needed because Hashtable.clone is declared to return Object.
    */
   public static Hashtable getColumns()
   {
      return (Hashtable)m_colList.clone();
   }
    
    static {
        // Runs once when the class is initialized, before getColumnInfo or getColumns can return
        // anything, and registers all 34 columns in declaration order. One colInfo variable is
        // reused, but each column gets a fresh ColumnInfo, so no two keys share an entry.
        ColumnInfo colInfo;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TIME_ID");
        colInfo.setDataType(Types.INTEGER);
        // The map key repeats the name passed to setName. The two must stay identical and must
        // match a constant above, or getColumnInfo with that constant returns null.
        m_colList.put("TIME_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DEV_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ZONE");
        // Types.SMALLINT pairs with this column's short field and getter, just as INTEGER pairs
        // with int and DOUBLE with double. A column whose field type changes needs its data type
        // changed here too.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ZONE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_TIME");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_TIME", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_NUM");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_NUM", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("REC_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("REC_ID", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_HOST");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_HOST", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_RAID5");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_RAID5", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_RAIDV");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_RAIDV", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_RMW");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_RMW", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_GC");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_GC", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_HC");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_HC", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_HOST");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_HOST", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_RAID5");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_RAID5", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_RAIDV");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_RAIDV", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_GC");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_GC", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_COALESCE");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_COALESCE", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_CORR_SUCC");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_CORR_SUCC", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_CORR_FAIL");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_CORR_FAIL", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("HEALTH_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("HEALTH_PERC", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LBA_HOT_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("LBA_HOT_PERC", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LBA_WRM_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("LBA_WRM_PERC", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LBA_CLD_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("LBA_CLD_PERC", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_AMP_PERC");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("WRITE_AMP_PERC", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("BLK_WEAR_AVG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("BLK_WEAR_AVG", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("BLK_WEAR_MIN");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("BLK_WEAR_MIN", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("BLK_WEAR_MAX");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("BLK_WEAR_MAX", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("BAD_BLKS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("BAD_BLKS", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("HC_CALIBRTN");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("HC_CALIBRTN", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("HC_LEVELING");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("HC_LEVELING", colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TEMP_MAX");
        colInfo.setDataType(Types.SMALLINT);
        // TEMP_MAX is the last entry, bringing the map to 34 keys. Because Hashtable.put
        // overwrites, a repeated key here would replace the earlier ColumnInfo rather than add a
        // 35th entry.
        m_colList.put("TEMP_MAX", colInfo);
        
        
    }
    
}
