/*
 * Holds one row of the T_RES_DEV_ACCESS_SNAPSHOT table as typed fields, together with a column
 * catalogue for that table. A static block builds the catalogue once, when the class is loaded: a
 * shared Hashtable of ColumnInfo entries keyed by column name. getColumnInfo and getColumns read
 * that catalogue, and getColumns hands out a shallow copy. Each instance carries one row's values
 * through plain getters and setters. clear resets every field to a sentinel value, and toString
 * prints the fields in the same column order the catalogue uses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract and built on DBTable, so this class supplies only the row fields and the static column
 * metadata. Subclasses add whatever reading and writing of rows the program needs.
 */
public abstract class TResDevAccessSnapshotTable extends DBTable
{
    /**
     * Table name stamped onto every ColumnInfo in the static block and returned by getTablename,
     * so changing it renames the table everywhere this class is used.
     */
    protected final static String TABLE_NM = "T_RES_DEV_ACCESS_SNAPSHOT";
    /**
     * Static catalogue shared by every instance and thread, filled only in the static block below.
     * Keys are upper-case column names, values are ColumnInfo objects; the raw Hashtable type is
     * why readers must cast what they get back.
     */
    private static Hashtable m_colList = new Hashtable();
    /**
     * The int fields back the INTEGER columns. They start at 0 on a new object and become
     * Integer.MIN_VALUE only after clear runs.
     */
    protected int 				m_SnapshotId;
    protected int 				m_SnapshotToId;
    protected int 				m_ControllerId;
    protected int 				m_DeviceId;
    protected int 				m_Target;
    protected int 				m_Lun;
    /**
     * The String fields and the Timestamp below start as null. After clear they hold the
     * DBConstants invalid values instead, so code checking for "unset" must know which of the two
     * states the object is in.
     */
    protected String 			m_Path;
    protected String			m_InActive;
    protected Timestamp 		m_UpdateTimestamp;
    protected int 				m_HypervisorId;

    /**
     * Holds the BIGINT WWN_TARGET column, while m_wwnTargetStr holds the separate VARCHAR column.
     * Nothing in this class keeps the two in step, so callers set each one themselves.
     */
    protected long 				m_wwnTarget;
    protected String 			m_wwnTargetStr;
    protected String 			m_pathName;
    protected String 			m_pathState;
    protected String 			m_pathMode;
    /**
     * The short fields back the SMALLINT columns listed in the static block, and each one is reset
     * to Short.MIN_VALUE by clear.
     */
    protected short 			m_isPreferredPath;
    protected short 			m_isWorking;

    protected short 			m_Detectable;
    protected short 			m_AckStatus;

    /**
     * Runs once, at class initialisation, before any static method can read m_colList. Each column
     * gets a new ColumnInfo because the map stores the reference; reusing one object would make
     * every key point at the last name and type set on it.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        // The key passed to put must equal both the name set on the ColumnInfo and the matching
        // public constant below, or getColumnInfo(SNAPSHOT_ID) would return null.
        m_colList.put("SNAPSHOT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_TO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_TO_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CONTROLLER_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("CONTROLLER_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DEVICE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DEVICE_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TARGET");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("TARGET", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LUN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("LUN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PATH");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("PATH", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IN_ACTIVE");
        colInfo.setDataType(Types.CHAR);
        m_colList.put("IN_ACTIVE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("HYPERVISOR_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("HYPERVISOR_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WWN_TARGET");
        // BIGINT is used here to match the long field m_wwnTarget, since an INTEGER type would not
        // hold the full 64-bit value.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put("WWN_TARGET", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WWN_TARGET_STR");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("WWN_TARGET_STR", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PATH_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("PATH_NAME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PATH_STATE");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("PATH_STATE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PATH_MODE");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("PATH_MODE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IS_PREFERRED_PATH");
        // The flag-like columns from here to ACK_STATUS are registered as SMALLINT, matching the
        // short fields and the short getters and setters.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_PREFERRED_PATH", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IS_WORKING");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_WORKING", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DETECTABLE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DETECTABLE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACK_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACK_STATUS", colInfo);
    }

    /**
     * Public names for the column keys, for callers of getColumnInfo. Each string duplicates a
     * literal in the static block, so a rename has to change both places.
     */
    public final static String SNAPSHOT_ID = "SNAPSHOT_ID";

    public final static String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

    public final static String CONTROLLER_ID = "CONTROLLER_ID";

    public final static String DEVICE_ID = "DEVICE_ID";

    public final static String TARGET = "TARGET";

    public final static String LUN = "LUN";

    public final static String PATH = "PATH";

    public final static String IN_ACTIVE = "IN_ACTIVE";

    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    public final static String HYPERVISOR_ID = "HYPERVISOR_ID";

    public final static String WWN_TARGET = "WWN_TARGET";

    public final static String WWN_TARGET_STR = "WWN_TARGET_STR";

    public final static String PATH_NAME = "PATH_NAME";

    public final static String PATH_STATE = "PATH_STATE";

    public final static String PATH_MODE = "PATH_MODE";

    public final static String IS_PREFERRED_PATH = "IS_PREFERRED_PATH";

    public final static String IS_WORKING = "IS_WORKING";

    public final static String DETECTABLE = "DETECTABLE";

    public final static String ACK_STATUS = "ACK_STATUS";

    /*
     * Method getSnapshotId
     * @desc access method
    */
    public int getSnapshotId()
    {
        // The getters return the stored field unchanged, with no check for the sentinel values
        // that clear writes.
        return m_SnapshotId;
    }

    /*
     * Method getSnapshotToId
     * @desc access method
    */
    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    /*
     * Method getControllerId
     * @desc access method
    */
    public int getControllerId()
    {
        return m_ControllerId;
    }

    /*
     * Method getDeviceId
     * @desc access method
    */
    public int getDeviceId()
    {
        return m_DeviceId;
    }

    /*
     * Method getTarget
     * @desc access method
    */
    public int getTarget()
    {
        return m_Target;
    }

    /*
     * Method getLun
     * @desc access method
    */
    public int getLun()
    {
        return m_Lun;
    }

    /*
     * Method getPath
     * @desc access method
    */
    public String getPath()
    {
        return m_Path;
    }

    /*
     * Method getInActive
     * @desc access method
    */
    public String getInActive()
    {
        return m_InActive;
    }

    /*
     * Method getUpdateTimestamp
     * @desc access method
    */
    public Timestamp getUpdateTimestamp()
    {
        // May return null on an object that has never been cleared or set, because the field has
        // no initialiser.
        return m_UpdateTimestamp;
    }

    /*
     * Method getHypervisorId
     * @desc access method
    */
    public int getHypervisorId()
    {
        return m_HypervisorId;
    }

    /*
     * Method getWwnTarget
     * @desc access method
    */
    public long getWwnTarget()
    {
        // Returns Long.MIN_VALUE after clear; a real stored value equal to that sentinel could not
        // be told apart from an unset one.
        return m_wwnTarget;
    }

    /*
     * Method getWwnTargetStr
     * @desc access method
    */
    public String getWwnTargetStr()
    {
        return m_wwnTargetStr;
    }

    /*
     * Method getPathName
     * @desc access method
    */
    public String getPathName()
    {
        return m_pathName;
    }

    /*
     * Method getPathState
     * @desc access method
    */
    public String getPathState()
    {
        return m_pathState;
    }

    /*
     * Method getPathMode
     * @desc access method
    */
    public String getPathMode()
    {
        return m_pathMode;
    }

    /*
     * Method getIsPreferredPath
     * @desc access method
    */
    public short getIsPreferredPath()
    {
        return m_isPreferredPath;
    }

    /*
     * Method getIsWorking
     * @desc access method
    */
    public short getIsWorking()
    {
        return m_isWorking;
    }

    /*
     * Method getDetectable
     * @desc access method
    */
    public short getDetectable()
    {
        return m_Detectable;
    }

    /*
     * Method getAckStatus
     * @desc access method
    */
    public short getAckStatus()
    {
        return m_AckStatus;
    }

    /*
     * Method setSnapshotId
     *
     * @desc update local field
    */
    public void setSnapshotId(int SnapshotId)
    {
        // The setters store the argument as given, with no range or null checks. Any meaning a
        // value carries is left to callers and to the database.
        m_SnapshotId = SnapshotId;
    }

    /*
     * Method setSnapshotToId
     *
     * @desc update local field
    */
    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    /*
     * Method setControllerId
     *
     * @desc update local field
    */
    public void setControllerId(int ControllerId)
    {
        m_ControllerId = ControllerId;
    }

    /*
     * Method setDeviceId
     *
     * @desc update local field
    */
    public void setDeviceId(int DeviceId)
    {
        m_DeviceId = DeviceId;
    }

    /*
     * Method setTarget
     *
     * @desc update local field
    */
    public void setTarget(int Target)
    {
        m_Target = Target;
    }

    /*
     * Method setLun
     *
     * @desc update local field
    */
    public void setLun(int Lun)
    {
        m_Lun = Lun;
    }

    /*
     * Method setPath
     *
     * @desc update local field
    */
    public void setPath(String Path)
    {
        m_Path = Path;
    }

    /*
     * Method setInActive
     *
     * @desc update local field
    */
    public void setInActive(String InActive)
    {
        // Accepts any String, although the column is registered as CHAR; length and content are
        // not checked here.
        m_InActive = InActive;
    }

    /*
     * Method setUpdateTimestamp
     *
     * @desc update local field
    */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /*
     * Method setHypervisorId
     *
     * @desc update local field
    */
    public void setHypervisorId(int HypervisorId)
    {
        m_HypervisorId = HypervisorId;
    }

    /*
     * Method setWwnTarget
     *
     * @desc update local field
    */
    public void setWwnTarget(long WwnTarget)
    {
        // Only m_wwnTarget is updated here; m_wwnTargetStr keeps its old value.
        m_wwnTarget = WwnTarget;
    }

    /*
     * Method setWwnTargetStr
     *
     * @desc update local field
    */
    public void setWwnTargetStr(String WwnTargetStr)
    {
        m_wwnTargetStr = WwnTargetStr;
    }

    /*
     * Method setPathName
     *
     * @desc update local field
    */
    public void setPathName(String PathName)
    {
        m_pathName = PathName;
    }

    /*
     * Method setPathState
     *
     * @desc update local field
    */
    public void setPathState(String PathState)
    {
        m_pathState = PathState;
    }

    /*
     * Method setPathMode
     *
     * @desc update local field
    */
    public void setPathMode(String PathMode)
    {
        m_pathMode = PathMode;
    }

    /*
     * Method setIsPreferredPath
     *
     * @desc update local field
    */
    public void setIsPreferredPath(short IsPreferredPath)
    {
        // Takes a short, so an int expression must be cast by the caller, for example
        // setIsPreferredPath((short) 1).
        m_isPreferredPath = IsPreferredPath;
    }

    /*
     * Method setIsWorking
     *
     * @desc update local field
    */
    public void setIsWorking(short IsWorking)
    {
        m_isWorking = IsWorking;
    }

    /*
     * Method setDetectable
     *
     * @desc update local field
    */
    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    /*
     * Method setAckStatus
     *
     * @desc update local field
    */
    public void setAckStatus(short AckStatus)
    {
        m_AckStatus = AckStatus;
    }

    /*
     * Method toString
     *
     * @desc  converts all object fields to string
    */
    public String toString()
    {
        // Builds one line per column: the column name, two tabs, the value, then a newline. Lines
        // follow the same order as the static block. For example, a snapshot id of 7 gives
        // "SNAPSHOT_ID:\t\t7\n".
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("CONTROLLER_ID:\t\t");
        output.append(getControllerId());
        output.append("\n");
        output.append("DEVICE_ID:\t\t");
        output.append(getDeviceId());
        output.append("\n");
        output.append("TARGET:\t\t");
        output.append(getTarget());
        output.append("\n");
        output.append("LUN:\t\t");
        output.append(getLun());
        output.append("\n");
        output.append("PATH:\t\t");
        // A null String or Timestamp is appended as the text "null" by StringBuffer, so an
        // uncleared object prints "PATH:\t\tnull".
        output.append(getPath());
        output.append("\n");
        output.append("IN_ACTIVE:\t\t");
        output.append(getInActive());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append("HYPERVISOR_ID:\t\t");
        output.append(getHypervisorId());
        output.append("\n");
        output.append("WWN_TARGET:\t\t");
        // After clear, numeric fields print their sentinels. For example, this line prints
        // "WWN_TARGET:\t\t-9223372036854775808", and the int fields print -2147483648.
        output.append(getWwnTarget());
        output.append("\n");
        output.append("WWN_TARGET_STR:\t\t");
        output.append(getWwnTargetStr());
        output.append("\n");
        output.append("PATH_NAME:\t\t");
        output.append(getPathName());
        output.append("\n");
        output.append("PATH_STATE:\t\t");
        output.append(getPathState());
        output.append("\n");
        output.append("PATH_MODE:\t\t");
        output.append(getPathMode());
        output.append("\n");
        output.append("IS_PREFERRED_PATH:\t\t");
        output.append(getIsPreferredPath());
        output.append("\n");
        output.append("IS_WORKING:\t\t");
        output.append(getIsWorking());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");
        // The result always ends with a newline after ACK_STATUS, so concatenating several rows
        // keeps one field per line.
        return output.toString();
    }

    /*
     * Method clear
     *
     * @desc clears all data fields by setting the invalid value
    */
    public void clear()
    {
        // Each numeric field gets the minimum value of its own type (int, long or short), and each
        // String and Timestamp gets the DBConstants invalid value. A field added to the class must
        // also be added here, or it keeps its old value across clear.
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_ControllerId = Integer.MIN_VALUE;
        m_DeviceId = Integer.MIN_VALUE;
        m_Target = Integer.MIN_VALUE;
        m_Lun = Integer.MIN_VALUE;
        m_Path = DBConstants.INVALID_STRING_VALUE;
        m_InActive = DBConstants.INVALID_STRING_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_HypervisorId = Integer.MIN_VALUE;
        // Long.MIN_VALUE rather than Integer.MIN_VALUE because the field is a long; the two
        // sentinels differ, so checks must compare against the matching constant.
        m_wwnTarget = Long.MIN_VALUE;
        m_wwnTargetStr = DBConstants.INVALID_STRING_VALUE;
        m_pathName = DBConstants.INVALID_STRING_VALUE;
        m_pathState = DBConstants.INVALID_STRING_VALUE;
        m_pathMode = DBConstants.INVALID_STRING_VALUE;
        m_isPreferredPath = Short.MIN_VALUE;
        m_isWorking = Short.MIN_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_AckStatus = Short.MIN_VALUE;
    }

    /*
     * Method getTablename
     *
     * @return  Returns table name
     */
    public static String getTablename()
    {
        // Static, so callers can get the table name without creating a row object.
        return TABLE_NM;
    }

    /*
     * Method getColumnInfo
     *
     * @return  Columninfo object if column exists in table, otherwise null
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The lookup is case-sensitive and exact. For example, "snapshot_id" returns null while
        // SNAPSHOT_ID returns the INTEGER entry. The cast is needed because m_colList is a raw
        // Hashtable.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Gives callers their own map to iterate over or change without touching the shared catalogue.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies the table but not the ColumnInfo objects. Adding or removing keys
        // in the copy leaves m_colList intact, but changing a ColumnInfo from the copy changes it
        // for every caller.
        return (Hashtable) m_colList.clone();
    }
}
