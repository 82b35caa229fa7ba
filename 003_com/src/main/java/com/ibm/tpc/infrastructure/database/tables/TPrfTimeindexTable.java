package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
* Description: T_PRF_TIMEINDEX Table
* Implements a Table Abstract class
*/
public abstract class TPrfTimeindexTable extends DBTable
{
    /**
    * Name of the table
    */
    protected static final String TABLE_NM = "T_PRF_TIMEINDEX";
    /**
    * List of all the columns in this table
    */
    private static Hashtable m_colList = new Hashtable();

    /**
    * Column Variables
    */
    protected int m_TimeId;
    protected int m_PassId;
    protected int m_StartDateUtc;
    protected int m_StartTimeUtc;
    protected int m_IntervalLen;
    protected short m_Incomplete;
    protected short m_SummType;
    protected short m_DevType;
    protected short m_CompType;
    protected int m_SnapshotId;
    protected int m_DevId;
    protected int m_StartDateDev;
    protected int m_StartTimeDev;
    protected int m_StartDateSrv;
    protected int m_StartTimeSrv;
    protected short m_TzOffsetDev;
    protected short m_TzOffsetSrv;
    protected int m_NumElements;
    protected int m_NumExceptions;
    protected Timestamp m_PrfTimestamp;

    /**
    * Column Constants
    */
    public static final String TIME_ID = "TIME_ID";
    public static final String PASS_ID = "PASS_ID";
    public static final String START_DATE_UTC = "START_DATE_UTC";
    public static final String START_TIME_UTC = "START_TIME_UTC";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String INCOMPLETE = "INCOMPLETE";
    public static final String SUMM_TYPE = "SUMM_TYPE";
    public static final String DEV_TYPE = "DEV_TYPE";
    public static final String COMP_TYPE = "COMP_TYPE";
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String START_DATE_DEV = "START_DATE_DEV";
    public static final String START_TIME_DEV = "START_TIME_DEV";
    public static final String START_DATE_SRV = "START_DATE_SRV";
    public static final String START_TIME_SRV = "START_TIME_SRV";
    public static final String TZ_OFFSET_DEV = "TZ_OFFSET_DEV";
    public static final String TZ_OFFSET_SRV = "TZ_OFFSET_SRV";
    public static final String NUM_ELEMENTS = "NUM_ELEMENTS";
    public static final String NUM_EXCEPTIONS = "NUM_EXCEPTIONS";
    public static final String PRF_TIMESTAMP = "PRF_TIMESTAMP";

    /**
     * Runs once when the class is loaded and fills the static column map shared by all instances
     * and subclasses; a new column needs a field, a constant, an entry here with the matching
     * java.sql.Types code, accessors, and lines in toString() and clear().
     */
    static
    {
        // Setup the meta data for all the columns.
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        // The map key and the ColumnInfo name are the same constant, which keeps
        // getColumnInfo(name) consistent with the name stored inside the result.
        m_colList.put( TIME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PASS_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( PASS_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_DATE_UTC);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( START_DATE_UTC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_TIME_UTC);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( START_TIME_UTC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( INTERVAL_LEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INCOMPLETE);
        // SMALLINT columns are held in short fields and INTEGER columns in int fields; the data
        // type set here must match the field type or values may be truncated on the way in or out.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put( INCOMPLETE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUMM_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put( SUMM_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put( DEV_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMP_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put( COMP_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( DEV_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_DATE_DEV);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( START_DATE_DEV, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_TIME_DEV);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( START_TIME_DEV, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_DATE_SRV);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( START_DATE_SRV, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(START_TIME_SRV);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( START_TIME_SRV, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TZ_OFFSET_DEV);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put( TZ_OFFSET_DEV, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TZ_OFFSET_SRV);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put( TZ_OFFSET_SRV, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_ELEMENTS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( NUM_ELEMENTS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_EXCEPTIONS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put( NUM_EXCEPTIONS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRF_TIMESTAMP);
        // PRF_TIMESTAMP is the only column that maps to an object field, so it is the only one
        // that can hold null.
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put( PRF_TIMESTAMP, colInfo);
    }

    /**
    * Get method for TimeId.
    * @return int Value of TIME_ID 
    */
    public int getTimeId()
    {
        return m_TimeId;
    }

    /**
    * Get method for PassId.
    * @return int Value of PASS_ID 
    */
    public int getPassId()
    {
        return m_PassId;
    }

    /**
    * Get method for StartDateUtc.
    * @return int Value of START_DATE_UTC 
    */
    public int getStartDateUtc()
    {
        return m_StartDateUtc;
    }

    /**
    * Get method for StartTimeUtc.
    * @return int Value of START_TIME_UTC 
    */
    public int getStartTimeUtc()
    {
        return m_StartTimeUtc;
    }

    /**
    * Get method for IntervalLen.
    * @return int Value of INTERVAL_LEN 
    */
    public int getIntervalLen()
    {
        return m_IntervalLen;
    }

    /**
    * Get method for Incomplete.
    * @return short Value of INCOMPLETE 
    */
    public short getIncomplete()
    {
        return m_Incomplete;
    }

    /**
    * Get method for SummType.
    * @return short Value of SUMM_TYPE 
    */
    public short getSummType()
    {
        return m_SummType;
    }

    /**
    * Get method for DevType.
    * @return short Value of DEV_TYPE 
    */
    public short getDevType()
    {
        return m_DevType;
    }

    /**
    * Get method for CompType.
    * @return short Value of COMP_TYPE 
    */
    public short getCompType()
    {
        return m_CompType;
    }

    /**
    * Get method for SnapshotId.
    * @return int Value of SNAPSHOT_ID 
    */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    /**
    * Get method for DevId.
    * @return int Value of DEV_ID 
    */
    public int getDevId()
    {
        return m_DevId;
    }

    /**
    * Get method for StartDateDev.
    * @return int Value of START_DATE_DEV 
    */
    public int getStartDateDev()
    {
        return m_StartDateDev;
    }

    /**
    * Get method for StartTimeDev.
    * @return int Value of START_TIME_DEV 
    */
    public int getStartTimeDev()
    {
        return m_StartTimeDev;
    }

    /**
    * Get method for StartDateSrv.
    * @return int Value of START_DATE_SRV 
    */
    public int getStartDateSrv()
    {
        return m_StartDateSrv;
    }

    /**
    * Get method for StartTimeSrv.
    * @return int Value of START_TIME_SRV 
    */
    public int getStartTimeSrv()
    {
        return m_StartTimeSrv;
    }

    /**
    * Get method for TzOffsetDev.
    * @return short Value of TZ_OFFSET_DEV 
    */
    public short getTzOffsetDev()
    {
        return m_TzOffsetDev;
    }

    /**
    * Get method for TzOffsetSrv.
    * @return short Value of TZ_OFFSET_SRV 
    */
    public short getTzOffsetSrv()
    {
        return m_TzOffsetSrv;
    }

    /**
    * Get method for NumElements.
    * @return int Value of NUM_ELEMENTS 
    */
    public int getNumElements()
    {
        return m_NumElements;
    }

    /**
    * Get method for NumExceptions.
    * @return int Value of NUM_EXCEPTIONS 
    */
    public int getNumExceptions()
    {
        return m_NumExceptions;
    }

    /**
    * Get method for PrfTimestamp.
    * @return Timestamp Value of PRF_TIMESTAMP 
    */
    public Timestamp getPrfTimestamp()
    {
        return m_PrfTimestamp;
    }

    /**
    * Set method for TimeId.
    * @param TimeId 
    */
    public void setTimeId(int TimeId)
    {
        m_TimeId = TimeId;
    }

    /**
    * Set method for PassId.
    * @param PassId 
    */
    public void setPassId(int PassId)
    {
        m_PassId = PassId;
    }

    /**
    * Set method for StartDateUtc.
    * @param StartDateUtc 
    */
    public void setStartDateUtc(int StartDateUtc)
    {
        m_StartDateUtc = StartDateUtc;
    }

    /**
    * Set method for StartTimeUtc.
    * @param StartTimeUtc 
    */
    public void setStartTimeUtc(int StartTimeUtc)
    {
        m_StartTimeUtc = StartTimeUtc;
    }

    /**
    * Set method for IntervalLen.
    * @param IntervalLen 
    */
    public void setIntervalLen(int IntervalLen)
    {
        m_IntervalLen = IntervalLen;
    }

    /**
    * Set method for Incomplete.
    * @param Incomplete 
    */
    public void setIncomplete(short Incomplete)
    {
        m_Incomplete = Incomplete;
    }

    /**
    * Set method for SummType.
    * @param SummType 
    */
    public void setSummType(short SummType)
    {
        m_SummType = SummType;
    }

    /**
    * Set method for DevType.
    * @param DevType 
    */
    public void setDevType(short DevType)
    {
        m_DevType = DevType;
    }

    /**
    * Set method for CompType.
    * @param CompType 
    */
    public void setCompType(short CompType)
    {
        m_CompType = CompType;
    }

    /**
    * Set method for SnapshotId.
    * @param SnapshotId 
    */
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    /**
    * Set method for DevId.
    * @param DevId 
    */
    public void setDevId(int DevId)
    {
        m_DevId = DevId;
    }

    /**
    * Set method for StartDateDev.
    * @param StartDateDev 
    */
    public void setStartDateDev(int StartDateDev)
    {
        m_StartDateDev = StartDateDev;
    }

    /**
    * Set method for StartTimeDev.
    * @param StartTimeDev 
    */
    public void setStartTimeDev(int StartTimeDev)
    {
        m_StartTimeDev = StartTimeDev;
    }

    /**
    * Set method for StartDateSrv.
    * @param StartDateSrv 
    */
    public void setStartDateSrv(int StartDateSrv)
    {
        m_StartDateSrv = StartDateSrv;
    }

    /**
    * Set method for StartTimeSrv.
    * @param StartTimeSrv 
    */
    public void setStartTimeSrv(int StartTimeSrv)
    {
        m_StartTimeSrv = StartTimeSrv;
    }

    /**
    * Set method for TzOffsetDev.
    * @param TzOffsetDev 
    */
    public void setTzOffsetDev(short TzOffsetDev)
    {
        m_TzOffsetDev = TzOffsetDev;
    }

    /**
    * Set method for TzOffsetSrv.
    * @param TzOffsetSrv 
    */
    public void setTzOffsetSrv(short TzOffsetSrv)
    {
        m_TzOffsetSrv = TzOffsetSrv;
    }

    /**
    * Set method for NumElements.
    * @param NumElements 
    */
    public void setNumElements(int NumElements)
    {
        m_NumElements = NumElements;
    }

    /**
    * Set method for NumExceptions.
    * @param NumExceptions 
    */
    public void setNumExceptions(int NumExceptions)
    {
        m_NumExceptions = NumExceptions;
    }

    /**
    * Set method for PrfTimestamp.
    * @param PrfTimestamp 
    */
    public void setPrfTimestamp(Timestamp PrfTimestamp)
    {
        m_PrfTimestamp = PrfTimestamp;
    }

    /**
    * Method toString for visual display of variables
    * @return output stringBuffer.toString 
    */
    public String toString()
    {
        // Every line is "NAME:", two tabs, the value and a newline, in the same order as the
        // column constants; a cleared object shows the sentinel values set in clear(), not blanks.
        StringBuffer output = new StringBuffer();

        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");

        output.append("PASS_ID:\t\t");
        output.append(getPassId());
        output.append("\n");

        output.append("START_DATE_UTC:\t\t");
        output.append(getStartDateUtc());
        output.append("\n");

        output.append("START_TIME_UTC:\t\t");
        output.append(getStartTimeUtc());
        output.append("\n");

        output.append("INTERVAL_LEN:\t\t");
        output.append(getIntervalLen());
        output.append("\n");

        output.append("INCOMPLETE:\t\t");
        output.append(getIncomplete());
        output.append("\n");

        output.append("SUMM_TYPE:\t\t");
        output.append(getSummType());
        output.append("\n");

        output.append("DEV_TYPE:\t\t");
        output.append(getDevType());
        output.append("\n");

        output.append("COMP_TYPE:\t\t");
        output.append(getCompType());
        output.append("\n");

        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");

        output.append("DEV_ID:\t\t");
        output.append(getDevId());
        output.append("\n");

        output.append("START_DATE_DEV:\t\t");
        output.append(getStartDateDev());
        output.append("\n");

        output.append("START_TIME_DEV:\t\t");
        output.append(getStartTimeDev());
        output.append("\n");

        output.append("START_DATE_SRV:\t\t");
        output.append(getStartDateSrv());
        output.append("\n");

        output.append("START_TIME_SRV:\t\t");
        output.append(getStartTimeSrv());
        output.append("\n");

        output.append("TZ_OFFSET_DEV:\t\t");
        output.append(getTzOffsetDev());
        output.append("\n");

        output.append("TZ_OFFSET_SRV:\t\t");
        output.append(getTzOffsetSrv());
        output.append("\n");

        output.append("NUM_ELEMENTS:\t\t");
        output.append(getNumElements());
        output.append("\n");

        output.append("NUM_EXCEPTIONS:\t\t");
        output.append(getNumExceptions());
        output.append("\n");

        output.append("PRF_TIMESTAMP:\t\t");
        // StringBuffer.append(Object) writes "null" when the timestamp has not been set.
        output.append(getPrfTimestamp());
        output.append("\n");

        return output.toString();
    }

    /**
    * Method to return all variables to their default values
    */
    public void clear()
    {
        // Each field gets the minimum value of its type rather than 0, so a cleared object cannot
        // be mistaken for one loaded with a real zero; code reading these fields after clear()
        // must treat Integer.MIN_VALUE, -32768 and DBConstants.INVALID_TIMESTAMP_VALUE as "no
        // value".
        m_TimeId = Integer.MIN_VALUE;
        m_PassId = Integer.MIN_VALUE;
        m_StartDateUtc = Integer.MIN_VALUE;
        m_StartTimeUtc = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // -32768 is Short.MIN_VALUE, written as a literal; it is the short counterpart of
        // Integer.MIN_VALUE used for the int columns.
        m_Incomplete = -32768;
        m_SummType = -32768;
        m_DevType = -32768;
        m_CompType = -32768;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_StartDateDev = Integer.MIN_VALUE;
        m_StartTimeDev = Integer.MIN_VALUE;
        m_StartDateSrv = Integer.MIN_VALUE;
        m_StartTimeSrv = Integer.MIN_VALUE;
        m_TzOffsetDev = -32768;
        m_TzOffsetSrv = -32768;
        m_NumElements = Integer.MIN_VALUE;
        m_NumExceptions = Integer.MIN_VALUE;
        // The timestamp is set to a constant rather than null, so toString() after clear() prints
        // that constant instead of "null".
        m_PrfTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
    * This method returns the  table name
    * @return Table name
    */
    public static String getTablename()
    {
       // Static, so the name is available without an instance; it is the same string set as the
       // table name of every ColumnInfo in the map.
       return TABLE_NM;
    }

    /**
    * Returns the Column information for the requested column.
    * @param colName - Column name to get meta data information.
    * @return ColumnInfo value.
    **/
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null when colName is not one of the twenty column constants; the lookup is case
        // sensitive and uses the exact strings defined above.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
    * Return a Hashtable containing the column information
    * that is defined in this dbObject.
    * 
    * @return ht Hashtable of <code>ColumnInfo</code> objects.
    */
    public static Hashtable getColumns()
    {
        // A shallow clone is returned so callers can add or remove entries without changing the
        // shared static column list; the ColumnInfo objects themselves are still shared, so
        // changing one through the copy changes it for every caller.
        return (Hashtable)m_colList.clone();
    }
}
