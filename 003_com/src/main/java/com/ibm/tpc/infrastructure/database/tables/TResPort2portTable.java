/*
 * Describes one row of the T_RES_PORT2PORT table. A static map, built once at class load, records
 * for each of its thirteen columns the table name, column name and JDBC type code. Per-instance
 * fields hold one row's values in the matching Java types. Setters fill an instance, getters read
 * it, clear() resets every field to a marker value and toString() prints the row. The public
 * constants repeat the map keys, so they can be passed to getColumnInfo without retyping column
 * names.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * This class is abstract, so rows are held by subclasses. Its columns are the same as the snapshot
 * table's, minus SNAPSHOT_ID, DELETION_SS_ID and SNAPSHOT_TO_ID.
 */
public abstract class TResPort2portTable extends DBTable
{
    protected final static String TABLE_NM = "T_RES_PORT2PORT";
    /**
     * This map is separate from the snapshot table's map, even though the column names overlap.
     * Each ColumnInfo here carries T_RES_PORT2PORT as its table name. The static block below fills
     * it and depends on this initializer appearing first.
     */
    private static Hashtable m_colList = new Hashtable();
    /**
     * This block runs once, the first time the class is initialised. Every column gets a new
     * ColumnInfo before it is put in the map, so entries do not share state. The data type set
     * here must match the field type declared below, for example SMALLINT with short.
     */
    static 
    {
        ColumnInfo colInfo = null;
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
     * These fields start at Java defaults (0 or null) and only hold the clear() markers after
     * clear() has been called.
     */
    protected int m_Port2portId;
    protected int m_PortId1;
    protected int m_PortId2;
    protected Timestamp m_UpdateTimestamp;
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected short m_IsPhysical;
    protected int m_ParentPort2portId;
    protected String m_DisplayName;
    protected short m_AckStatus;
    protected short m_PropagatedStatus;
    protected String m_UserSuppliedName;
    /**
     * These constants match the map keys exactly, including case, so they are the reliable way to
     * call getColumnInfo.
     */
    public static final String PORT2PORT_ID = "PORT2PORT_ID";
    public static final String PORT_ID1 = "PORT_ID1";
    public static final String PORT_ID2 = "PORT_ID2";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String IS_PHYSICAL = "IS_PHYSICAL";
    public static final String PARENT_PORT2PORT_ID = "PARENT_PORT2PORT_ID";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String ACK_STATUS = "ACK_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String USER_SUPPLIED_NAME = "USER_SUPPLIED_NAME";

    /**
     * Getters return the stored value as is. After clear(), getPort2portId returns -2147483648 and
     * getAckStatus returns -32768.
     */
    public int getPort2portId() { return m_Port2portId;  }
    public int getPortId1() { return m_PortId1;  }
    public int getPortId2() { return m_PortId2;  }
    public Timestamp getUpdateTimestamp() { return m_UpdateTimestamp;  }
    public short getDetectable() { return m_Detectable;  }
    public int getOperationalStatus() { return m_OperationalStatus;  }
    public short getConsolidatedStatus() { return m_ConsolidatedStatus;  }
    public short getIsPhysical() { return m_IsPhysical;  }
    public int getParentPort2portId() { return m_ParentPort2portId;  }
    public String getDisplayName() { return m_DisplayName;  }
    public short getAckStatus() { return m_AckStatus;  }
    public short getPropagatedStatus() { return m_PropagatedStatus;  }
    public String getUserSuppliedName() { return m_UserSuppliedName;  }
    /**
     * Setters assign without validation. A null Timestamp or String is stored as given, and
     * toString later prints it as null.
     */
    public void setPort2portId(int Port2portId) { this.m_Port2portId = Port2portId;  }
    public void setPortId1(int PortId1) { this.m_PortId1 = PortId1;  }
    public void setPortId2(int PortId2) { this.m_PortId2 = PortId2;  }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) { this.m_UpdateTimestamp = UpdateTimestamp;  }
    public void setDetectable(short Detectable) { this.m_Detectable = Detectable;  }
    public void setOperationalStatus(int OperationalStatus) { this.m_OperationalStatus = OperationalStatus;  }
    public void setConsolidatedStatus(short ConsolidatedStatus) { this.m_ConsolidatedStatus = ConsolidatedStatus;  }
    public void setIsPhysical(short IsPhysical) { this.m_IsPhysical = IsPhysical;  }
    public void setParentPort2portId(int ParentPort2portId) { this.m_ParentPort2portId = ParentPort2portId;  }
    public void setDisplayName(String DisplayName) { this.m_DisplayName = DisplayName;  }
    public void setAckStatus(short AckStatus) { this.m_AckStatus = AckStatus;  }
    public void setPropagatedStatus(short PropagatedStatus) { this.m_PropagatedStatus = PropagatedStatus;  }
    public void setUserSuppliedName(String UserSuppliedName) { this.m_UserSuppliedName = UserSuppliedName;  }
    @Override
    public String toString()
    {
        // Writes thirteen lines in field order, each holding the column name, two tabs, the value
        // and a newline. For example, a cleared PORT_ID1 produces the line PORT_ID1, two tabs,
        // then -2147483648.
        StringBuffer output = new StringBuffer();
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
     * Sets each numeric field to the lowest value of its type, and the timestamp and both names to
     * the DBConstants invalid values. A field left out of this method would keep its previous row
     * value after a reset.
     */
    public void clear()
    {
        m_Port2portId = Integer.MIN_VALUE;
        m_PortId1 = Integer.MIN_VALUE;
        m_PortId2 = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = Short.MIN_VALUE;
        m_IsPhysical = Short.MIN_VALUE;
        m_ParentPort2portId = Integer.MIN_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_AckStatus = Short.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        m_UserSuppliedName = DBConstants.INVALID_STRING_VALUE;
    }
    public static String getTablename()
    {
        return(TABLE_NM);
    }
    /**
     * The lookup is case-sensitive, and an unknown name returns null. A null name throws
     * NullPointerException, since Hashtable does not accept null keys. The returned object is the
     * one stored in the shared map.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return((ColumnInfo)m_colList.get(colName));
    }
    /**
     * The clone copies the key-to-value table but not the ColumnInfo objects. Changes to an
     * entry's fields are therefore visible through the shared map, while added or removed keys are
     * not.
     */
    public static Hashtable getColumns()
    {
        return((Hashtable) m_colList.clone());
    }
}
