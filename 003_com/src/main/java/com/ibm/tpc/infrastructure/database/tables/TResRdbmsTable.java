/*
 * Holds one T_RES_RDBMS row of fifteen columns: four int fields, nine String fields and two
 * Timestamp fields, each with a getter and setter. A static map filled once at class load
 * describes all fifteen columns for static lookups that need no instance. clear() sets every field
 * to a sentinel, and toString lists the fields in column order, one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResRdbmsTable extends DBTable
{
    protected static final String TABLE_NM="T_RES_RDBMS";
    /**
     * Static and shared by all instances. It is filled before any static lookup can use it and is
     * keyed by the same strings as the public constants below.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_RdbmsId;
    protected int m_ComputerId;
    protected String m_RdbmsVersion;
    protected String m_RdbmsType;
    protected String m_RdbmsName;
    protected String m_RdbmsHome;
    protected int m_RdbmsPort;
    protected String m_RdbmsLogin;
    protected String m_RdbmsPassword;
    /**
     * The Timestamp fields are references; like the String fields, each stores whatever its setter
     * is given, including null.
     */
    protected Timestamp m_LastStartTime;
    protected Timestamp m_LastProbeTime;
    protected String m_ProbeStatus;
    protected String m_JdbcDriver;
    protected String m_RdbmsHost;
    protected int m_ScanningCompId;
    public static final String RDBMS_ID="RDBMS_ID";
    public static final String COMPUTER_ID="COMPUTER_ID";
    public static final String RDBMS_VERSION="RDBMS_VERSION";
    public static final String RDBMS_TYPE="RDBMS_TYPE";
    public static final String RDBMS_NAME="RDBMS_NAME";
    public static final String RDBMS_HOME="RDBMS_HOME";
    public static final String RDBMS_PORT="RDBMS_PORT";
    public static final String RDBMS_LOGIN="RDBMS_LOGIN";
    public static final String RDBMS_PASSWORD="RDBMS_PASSWORD";
    public static final String LAST_START_TIME="LAST_START_TIME";
    public static final String LAST_PROBE_TIME="LAST_PROBE_TIME";
    public static final String PROBE_STATUS="PROBE_STATUS";
    public static final String JDBC_DRIVER="JDBC_DRIVER";
    public static final String RDBMS_HOST="RDBMS_HOST";
    public static final String SCANNING_COMP_ID="SCANNING_COMP_ID";
    
    /**
     * Runs once at class initialisation. Each block builds a fresh ColumnInfo because the map
     * stores the object reference, and reusing one object would leave every key pointing at the
     * last column's settings.
     */
    static
    {
        ColumnInfo colInfo;
        
    
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("RDBMS_ID");
        // Code 4 is used for every int-backed column: RDBMS_ID, COMPUTER_ID, RDBMS_PORT and
        // SCANNING_COMP_ID.
        colInfo.setDataType(4);
        m_colList.put("RDBMS_ID",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("COMPUTER_ID");
        colInfo.setDataType(4);
        m_colList.put("COMPUTER_ID",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("RDBMS_VERSION");
        colInfo.setDataType(12);
        m_colList.put("RDBMS_VERSION",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("RDBMS_TYPE");
        // RDBMS_TYPE and PROBE_STATUS get code 1, while the other String columns get 12. Both are
        // String fields here, so the difference lives only in the ColumnInfo.
        colInfo.setDataType(1);
        m_colList.put("RDBMS_TYPE",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("RDBMS_NAME");
        colInfo.setDataType(12);
        m_colList.put("RDBMS_NAME",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("RDBMS_HOME");
        colInfo.setDataType(12);
        m_colList.put("RDBMS_HOME",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("RDBMS_PORT");
        // RDBMS_PORT is held in an int field, so it gets 4 like the ids rather than a String code.
        colInfo.setDataType(4);
        m_colList.put("RDBMS_PORT",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("RDBMS_LOGIN");
        colInfo.setDataType(12);
        m_colList.put("RDBMS_LOGIN",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("RDBMS_PASSWORD");
        colInfo.setDataType(12);
        m_colList.put("RDBMS_PASSWORD",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("LAST_START_TIME");
        // Code 93 is used only for the two Timestamp columns.
        colInfo.setDataType(93);
        m_colList.put("LAST_START_TIME",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("LAST_PROBE_TIME");
        colInfo.setDataType(93);
        m_colList.put("LAST_PROBE_TIME",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("PROBE_STATUS");
        colInfo.setDataType(1);
        m_colList.put("PROBE_STATUS",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("JDBC_DRIVER");
        colInfo.setDataType(12);
        m_colList.put("JDBC_DRIVER",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("RDBMS_HOST");
        colInfo.setDataType(12);
        m_colList.put("RDBMS_HOST",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_RDBMS");
        colInfo.setName("SCANNING_COMP_ID");
        colInfo.setDataType(4);
        m_colList.put("SCANNING_COMP_ID",colInfo);

    }
    /**
     * Getters return fields as stored. After clear(), an int getter returns -2147483648 and a
     * Timestamp getter returns the DBConstants.INVALID_TIMESTAMP_VALUE object itself.
     */
    public int getRdbmsId()
    {
        return m_RdbmsId;
    }
    public int getComputerId()
    {
        return m_ComputerId;
    }
    public String getRdbmsVersion()
    {
        return m_RdbmsVersion;
    }
    public String getRdbmsType()
    {
        return m_RdbmsType;
    }
    public String getRdbmsName()
    {
        return m_RdbmsName;
    }
    public String getRdbmsHome()
    {
        return m_RdbmsHome;
    }
    public int getRdbmsPort()
    {
        return m_RdbmsPort;
    }
    public String getRdbmsLogin()
    {
        return m_RdbmsLogin;
    }
    public String getRdbmsPassword()
    {
        return m_RdbmsPassword;
    }
    public Timestamp getLastStartTime()
    {
        return m_LastStartTime;
    }
    public Timestamp getLastProbeTime()
    {
        return m_LastProbeTime;
    }
    public String getProbeStatus()
    {
        return m_ProbeStatus;
    }
    public String getJdbcDriver()
    {
        return m_JdbcDriver;
    }
    public String getRdbmsHost()
    {
        return m_RdbmsHost;
    }
    public int getScanningCompId()
    {
        return m_ScanningCompId;
    }
    /**
     * Setters store values as given with no checks, so passing Integer.MIN_VALUE makes an int
     * field look cleared.
     */
    public void setRdbmsId(int RdbmsId)
    {
        this.m_RdbmsId = RdbmsId;
    }
    public void setComputerId(int ComputerId)
    {
        this.m_ComputerId = ComputerId;
    }
    public void setRdbmsVersion(String RdbmsVersion)
    {
        this.m_RdbmsVersion = RdbmsVersion;
    }
    public void setRdbmsType(String RdbmsType)
    {
        this.m_RdbmsType = RdbmsType;
    }
    public void setRdbmsName(String RdbmsName)
    {
        this.m_RdbmsName = RdbmsName;
    }
    public void setRdbmsHome(String RdbmsHome)
    {
        this.m_RdbmsHome = RdbmsHome;
    }
    public void setRdbmsPort(int RdbmsPort)
    {
        this.m_RdbmsPort = RdbmsPort;
    }
    public void setRdbmsLogin(String RdbmsLogin)
    {
        this.m_RdbmsLogin = RdbmsLogin;
    }
    public void setRdbmsPassword(String RdbmsPassword)
    {
        this.m_RdbmsPassword = RdbmsPassword;
    }
    public void setLastStartTime(Timestamp LastStartTime)
    {
        this.m_LastStartTime = LastStartTime;
    }
    public void setLastProbeTime(Timestamp LastProbeTime)
    {
        this.m_LastProbeTime = LastProbeTime;
    }
    public void setProbeStatus(String ProbeStatus)
    {
        this.m_ProbeStatus = ProbeStatus;
    }
    public void setJdbcDriver(String JdbcDriver)
    {
        this.m_JdbcDriver = JdbcDriver;
    }
    public void setRdbmsHost(String RdbmsHost)
    {
        this.m_RdbmsHost = RdbmsHost;
    }
    public void setScanningCompId(int ScanningCompId)
    {
        this.m_ScanningCompId = ScanningCompId;
    }
    public String toString()
    {
        // Builds the text in the same column order as the constants, each line being the column
        // name, a colon, two tabs and the value. A Timestamp prints through its own toString and a
        // null field prints as null; a SCANNING_COMP_ID of 12 ends the text with SCANNING_COMP_ID,
        // a colon, two tabs, 12 and a newline.
        StringBuffer output=new StringBuffer();
        output.append("RDBMS_ID:\t\t");
        output.append(getRdbmsId());
        output.append("\n");
        output.append("COMPUTER_ID:\t\t");
        output.append(getComputerId());
        output.append("\n");
        output.append("RDBMS_VERSION:\t\t");
        output.append(getRdbmsVersion());
        output.append("\n");
        output.append("RDBMS_TYPE:\t\t");
        output.append(getRdbmsType());
        output.append("\n");
        output.append("RDBMS_NAME:\t\t");
        output.append(getRdbmsName());
        output.append("\n");
        output.append("RDBMS_HOME:\t\t");
        output.append(getRdbmsHome());
        output.append("\n");
        output.append("RDBMS_PORT:\t\t");
        output.append(getRdbmsPort());
        output.append("\n");
        output.append("RDBMS_LOGIN:\t\t");
        output.append(getRdbmsLogin());
        output.append("\n");
        output.append("RDBMS_PASSWORD:\t\t");
        output.append(getRdbmsPassword());
        output.append("\n");
        output.append("LAST_START_TIME:\t\t");
        output.append(getLastStartTime());
        output.append("\n");
        output.append("LAST_PROBE_TIME:\t\t");
        output.append(getLastProbeTime());
        output.append("\n");
        output.append("PROBE_STATUS:\t\t");
        output.append(getProbeStatus());
        output.append("\n");
        output.append("JDBC_DRIVER:\t\t");
        output.append(getJdbcDriver());
        output.append("\n");
        output.append("RDBMS_HOST:\t\t");
        output.append(getRdbmsHost());
        output.append("\n");
        output.append("SCANNING_COMP_ID:\t\t");
        output.append(getScanningCompId());
        output.append("\n");
        return output.toString();
    }
    public void clear()
    {
                // Resets all fifteen fields: the four ints to Integer.MIN_VALUE, the nine Strings
                // to DBConstants.INVALID_STRING_VALUE and the two Timestamps to
                // DBConstants.INVALID_TIMESTAMP_VALUE. This way an object reused after clear()
                // carries no value from the previous row.
                this.m_RdbmsId=Integer.MIN_VALUE;
                this.m_ComputerId=Integer.MIN_VALUE;
                this.m_RdbmsVersion=DBConstants.INVALID_STRING_VALUE;
                this.m_RdbmsType=DBConstants.INVALID_STRING_VALUE;
                this.m_RdbmsName=DBConstants.INVALID_STRING_VALUE;
                this.m_RdbmsHome=DBConstants.INVALID_STRING_VALUE;
                this.m_RdbmsPort=Integer.MIN_VALUE;
                this.m_RdbmsLogin=DBConstants.INVALID_STRING_VALUE;
                this.m_RdbmsPassword=DBConstants.INVALID_STRING_VALUE;
                this.m_LastStartTime=DBConstants.INVALID_TIMESTAMP_VALUE;
                this.m_LastProbeTime=DBConstants.INVALID_TIMESTAMP_VALUE;
                this.m_ProbeStatus=DBConstants.INVALID_STRING_VALUE;
                this.m_JdbcDriver=DBConstants.INVALID_STRING_VALUE;
                this.m_RdbmsHost=DBConstants.INVALID_STRING_VALUE;
                this.m_ScanningCompId=Integer.MIN_VALUE;
    }
    public static String getTablename()
    {
        // Same literal as TABLE_NM; the method is static, so callers need no instance to learn the
        // table name.
        return "T_RES_RDBMS";
    }
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns the shared ColumnInfo, not a copy, so a change made through it is seen by later
        // lookups. A name not among the fifteen gives null, and a null name throws
        // NullPointerException.
        return ((ColumnInfo)m_colList.get(colName));
    }
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow: adding or removing keys in the result leaves the static map
        // intact, but the fifteen values are the same ColumnInfo objects.
        return (Hashtable)m_colList.clone();
    }
}
