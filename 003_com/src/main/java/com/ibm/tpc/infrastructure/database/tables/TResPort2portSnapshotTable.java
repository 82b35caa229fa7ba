/*
 * Describes one row of the T_RES_PORT2PORT_SNAPSHOT table. A static map, built once when the class
 * loads, records for each column its table name, column name and JDBC type code. Instance fields
 * hold one row's values in matching Java types: INTEGER as int, SMALLINT as short, VARCHAR as
 * String and TIMESTAMP as Timestamp. An instance is filled through its setters, read through its
 * getters, reset by clear() to marker values and printed by toString(). The public column-name
 * constants are the same strings used as map keys, so they can be passed straight to
 * getColumnInfo.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * This class is abstract, so rows are held by subclasses. It has every column of T_RES_PORT2PORT
 * plus SNAPSHOT_ID, DELETION_SS_ID and SNAPSHOT_TO_ID, giving sixteen in all.
 */
public abstract class TResPort2portSnapshotTable extends DBTable
{
    /**
     * This name is copied into every ColumnInfo in the map and is also returned by getTablename.
     */
    protected final static String TABLE_NM = "T_RES_PORT2PORT_SNAPSHOT";
    /**
     * The map is keyed by the exact upper-case column name and is shared by all instances. Only
     * the static block below fills it. That block can use it because this initializer comes first,
     * and static initializers run in text order.
     */
    private static Hashtable m_colList = new Hashtable();
    /**
     * This block runs once at class load. A fresh ColumnInfo is created before each column's
     * setters run. Reusing one object would make all sixteen map entries point at the same,
     * last-configured column.
     */
    static 
    {
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DELETION_SS_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DELETION_SS_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT2PORT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PORT2PORT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_ID1");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PORT_ID1", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_ID2");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PORT_ID2", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DETECTABLE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DETECTABLE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OPERATIONAL_STATUS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OPERATIONAL_STATUS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CONSOLIDATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CONSOLIDATED_STATUS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_TO_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_TO_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IS_PHYSICAL");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IS_PHYSICAL", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PARENT_PORT2PORT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("PARENT_PORT2PORT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISPLAY_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("DISPLAY_NAME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACK_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("ACK_STATUS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROPAGATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("PROPAGATED_STATUS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("USER_SUPPLIED_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_SUPPLIED_NAME", colInfo);
    }
    /**
     * Until clear() runs, these fields hold Java defaults: 0 for numbers and null for the
     * Timestamp and Strings. A fresh instance holds the clear() markers only after clear() has
     * been called.
     */
    protected int m_SnapshotId;
    protected int m_DeletionSsId;
    protected int m_Port2portId;
    protected int m_PortId1;
    protected int m_PortId2;
    protected Timestamp m_UpdateTimestamp;
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected int m_SnapshotToId;
    protected short m_IsPhysical;
    protected int m_ParentPort2portId;
    protected String m_DisplayName;
    protected short m_AckStatus;
    protected short m_PropagatedStatus;
    protected String m_UserSuppliedName;
    /**
     * These constants equal the map keys, so getColumnInfo(SNAPSHOT_ID) finds its entry. toString
     * writes the same names as its own literals, so renaming a column means changing both places.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String DELETION_SS_ID = "DELETION_SS_ID";
    public static final String PORT2PORT_ID = "PORT2PORT_ID";
    public static final String PORT_ID1 = "PORT_ID1";
    public static final String PORT_ID2 = "PORT_ID2";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String IS_PHYSICAL = "IS_PHYSICAL";
    public static final String PARENT_PORT2PORT_ID = "PARENT_PORT2PORT_ID";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String USER_SUPPLIED_NAME = "USER_SUPPLIED_NAME";

    /**
     * Getters return the stored value unchanged. After clear(), getSnapshotId returns
     * Integer.MIN_VALUE (-2147483648) and getDetectable returns Short.MIN_VALUE (-32768).
     */
    public int getSnapshotId() { return m_SnapshotId;  }
    public int getDeletionSsId() { return m_DeletionSsId;  }
    public int getPort2portId() { return m_Port2portId;  }
    public int getPortId1() { return m_PortId1;  }
    public int getPortId2() { return m_PortId2;  }
    public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp;  }
    public short getDetectable() { return m_Detectable;  }
    public int getOperationalStatus() { return m_OperationalStatus;  }
    public short getConsolidatedStatus() { return m_ConsolidatedStatus;  }
    public int getSnapshotToId() { return m_SnapshotToId;  }
    public short getIsPhysical() { return m_IsPhysical;  }
    public int getParentPort2portId() { return m_ParentPort2portId;  }
    public String getDisplayName() { return m_DisplayName;  }
    public short getAckStatus() { return m_AckStatus;  }
    public short getPropagatedStatus() { return m_PropagatedStatus;  }
    public String getUserSuppliedName() { return m_UserSuppliedName;  }
    /**
     * Setters store their argument without checks. A caller can therefore write a marker value, or
     * null for the Timestamp and String fields, directly.
     */
    public void setSnapshotId(int SnapshotId) { this.m_SnapshotId = SnapshotId;  }
    public void setDeletionSsId(int DeletionSsId) { this.m_DeletionSsId = DeletionSsId;  }
    public void setPort2portId(int Port2portId) { this.m_Port2portId = Port2portId;  }
    public void setPortId1(int PortId1) { this.m_PortId1 = PortId1;  }
    public void setPortId2(int PortId2) { this.m_PortId2 = PortId2;  }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) { this.m_UpdateTimestamp = UpdateTimestamp;  }
    public void setDetectable(short Detectable) { this.m_Detectable = Detectable;  }
    public void setOperationalStatus(int OperationalStatus) { this.m_OperationalStatus = OperationalStatus;  }
    public void setConsolidatedStatus(short ConsolidatedStatus) { this.m_ConsolidatedStatus = ConsolidatedStatus;  }
    public void setSnapshotToId(int SnapshotToId) { this.m_SnapshotToId = SnapshotToId;  }
    public void setIsPhysical(short IsPhysical) { this.m_IsPhysical = IsPhysical;  }
    public void setParentPort2portId(int ParentPort2portId) { this.m_ParentPort2portId = ParentPort2portId;  }
    public void setDisplayName(String DisplayName) { this.m_DisplayName = DisplayName;  }
    public void setAckStatus(short AckStatus) { this.m_AckStatus = AckStatus;  }
    public void setPropagatedStatus(short PropagatedStatus) { this.m_PropagatedStatus = PropagatedStatus;  }
    public void setUserSuppliedName(String UserSuppliedName) { this.m_UserSuppliedName = UserSuppliedName;  }
    @Override
    public String toString()
    {
        // Builds one line per column in field order: the column name, two tabs and the value, then
        // a newline. Numbers print in decimal, so a cleared IS_PHYSICAL shows as -32768. A null
        // timestamp or name prints as the text null, through StringBuffer.append.
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("DELETION_SS_ID:\t\t");
        output.append(getDeletionSsId());
        output.append("\n");
        output.append("PORT2PORT_ID:\t\t");
        output.append(getPort2portId());
        output.append("\n");
        output.append("PORT_ID1:\t\t");
        output.append(getPortId1());
        output.append("\n");
        output.append("PORT_ID2:\t\t");
        output.append(getPortId2());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append("CONSOLIDATED_STATUS:\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
        output.append("IS_PHYSICAL:\t\t");
        output.append(getIsPhysical());
        output.append("\n");
        output.append("PARENT_PORT2PORT_ID:\t\t");
        output.append(getParentPort2portId());
        output.append("\n");
        output.append("DISPLAY_NAME:\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");
        output.append("PROPAGATED_STATUS:\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append("USER_SUPPLIED_NAME:\t\t");
        output.append(getUserSuppliedName());
        output.append("\n");
        return(output.toString());
    }
    /**
     * Writes a marker into every field. Numbers get the lowest value of their type, and the
     * timestamp and both names get the DBConstants invalid values. This means a cleared row holds
     * these markers rather than the 0 or null left by construction.
     */
    public void clear()
    {
        m_SnapshotId = Integer.MIN_VALUE;
        m_DeletionSsId = Integer.MIN_VALUE;
        m_Port2portId = Integer.MIN_VALUE;
        m_PortId1 = Integer.MIN_VALUE;
        m_PortId2 = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_IsPhysical = Short.MIN_VALUE;
        m_ParentPort2portId = Integer.MIN_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        m_UserSuppliedName = DBConstants.INVALID_STRING_VALUE;
    }
    /**
     * Returns the same constant that the static block stored in each ColumnInfo.
     */
    public static String getTablename()
    {
        return(TABLE_NM);
    }
    /**
     * Looks the name up in the shared map. The match is case-sensitive, so "snapshot_id" returns
     * null, as does any unknown name. A null name throws NullPointerException, because Hashtable
     * rejects null keys. The ColumnInfo returned is the shared instance, not a copy.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return((ColumnInfo)m_colList.get(colName));
    }
    /**
     * Returns a shallow clone. Adding or removing keys in the result leaves the shared map
     * unchanged, but its ColumnInfo values are the same objects the map holds. Iterating the
     * result does not follow the order in which columns were added.
     */
    public static Hashtable getColumns()
    {
        return((Hashtable) m_colList.clone());
    }
}
