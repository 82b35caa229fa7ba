/*
 * Holds one row of T_RES_AGENT as typed fields with getters and setters, plus a static map from
 * column name to ColumnInfo built once when the class loads. The values held by each object and
 * the class-wide column map are independent: setters and clear touch only the fields, while
 * getColumnInfo and getColumns read only the map. The fields and columns match those of
 * TResAgentSnapshotTable without its two snapshot ids.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResAgentTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_AGENT";

    /*
     * attribute fields
     */
    protected int m_ComputerId;
    protected int m_PortNumber;
    protected int m_ServerId;
    protected String m_State;
    protected Timestamp m_TimeStamp;
    protected String m_ProcessorType;
    /**
     * Kept as a short because PROCESSOR_NUMBER is registered as SMALLINT. Its cleared marker is
     * therefore Short.MIN_VALUE, -32768.
     */
    protected short m_ProcessorNumber;
    protected String m_Modification;
    /**
     * The byte-array setters keep the caller's reference without copying, so the caller and this
     * object share the same array afterwards.
     */
    protected byte[] m_ProductStates;
    protected byte[] m_ProductVersions;
    protected byte[] m_FeatureSet;

    /**
     * These strings are the keys of m_colList and the names inside each ColumnInfo. The labels in
     * toString are separate literals that must be kept in step by hand.
     */
    public static final String COMPUTER_ID = "COMPUTER_ID";

    public static final String PORT_NUMBER = "PORT_NUMBER";

    public static final String SERVER_ID = "SERVER_ID";

    public static final String STATE = "STATE";

    public static final String TIME_STAMP = "TIME_STAMP";

    public static final String PROCESSOR_TYPE = "PROCESSOR_TYPE";

    public static final String PROCESSOR_NUMBER = "PROCESSOR_NUMBER";

    public static final String MODIFICATION = "MODIFICATION";

    public static final String PRODUCT_STATES = "PRODUCT_STATES";

    public static final String PRODUCT_VERSIONS = "PRODUCT_VERSIONS";

    public static final String FEATURE_SET = "FEATURE_SET";



    public int getComputerId() {
        return m_ComputerId;
    }

    public int getPortNumber() {
        return m_PortNumber;
    }

    public int getServerId() {
        return m_ServerId;
    }

    public String getState() {
        return m_State;
    }

    public Timestamp getTimeStamp() {
        return m_TimeStamp;
    }

    public String getProcessorType() {
        return m_ProcessorType;
    }

    public short getProcessorNumber() {
        return m_ProcessorNumber;
    }

    public String getModification() {
        return m_Modification;
    }

    public byte[] getProductStates() {
        return m_ProductStates;
    }

    public byte[] getProductVersions() {
        return m_ProductVersions;
    }

    public byte[] getFeatureSet() {
        return m_FeatureSet;
    }




    public void setComputerId(int ComputerId) {
        m_ComputerId = ComputerId;
    }

    public void setPortNumber(int PortNumber) {
        m_PortNumber = PortNumber;
    }

    public void setServerId(int ServerId) {
        m_ServerId = ServerId;
    }

    public void setState(String State) {
        m_State = State;
    }

    public void setTimeStamp(Timestamp TimeStamp) {
        m_TimeStamp = TimeStamp;
    }

    public void setProcessorType(String ProcessorType) {
        m_ProcessorType = ProcessorType;
    }

    public void setProcessorNumber(short ProcessorNumber) {
        m_ProcessorNumber = ProcessorNumber;
    }

    public void setModification(String Modification) {
        m_Modification = Modification;
    }

    public void setProductStates(byte[] ProductStates) {
        m_ProductStates = ProductStates;
    }

    public void setProductVersions(byte[] ProductVersions) {
        m_ProductVersions = ProductVersions;
    }

    public void setFeatureSet(byte[] FeatureSet) {
        m_FeatureSet = FeatureSet;
    }


    /**
     * Writes one line per column: the name, two tabs, the value, then a newline. For example,
     * after setPortNumber(9549) the second line reads PORT_NUMBER, two tabs, 9549. Unset fields
     * print as 0 or null.
     */
    public String toString() {

        StringBuffer output = new StringBuffer();
        output.append("COMPUTER_ID:\t\t");
        output.append(getComputerId());
        output.append("\n");
        output.append("PORT_NUMBER:\t\t");
        output.append(getPortNumber());
        output.append("\n");
        output.append("SERVER_ID:\t\t");
        output.append(getServerId());
        output.append("\n");
        output.append("STATE:\t\t");
        output.append(getState());
        output.append("\n");
        output.append("TIME_STAMP:\t\t");
        output.append(getTimeStamp());
        output.append("\n");
        output.append("PROCESSOR_TYPE:\t\t");
        output.append(getProcessorType());
        output.append("\n");
        output.append("PROCESSOR_NUMBER:\t\t");
        output.append(getProcessorNumber());
        output.append("\n");
        output.append("MODIFICATION:\t\t");
        output.append(getModification());
        output.append("\n");
        // Appending a byte[] uses its Object form, so the output shows the array's type and
        // identity hash rather than its contents.
        output.append("PRODUCT_STATES:\t\t");
        output.append(getProductStates());
        output.append("\n");
        output.append("PRODUCT_VERSIONS:\t\t");
        output.append(getProductVersions());
        output.append("\n");
        output.append("FEATURE_SET:\t\t");
        output.append(getFeatureSet());
        output.append("\n");

        return output.toString();
    }


    /**
     * Clear out all attribute fields, setting each one to its invalid
     * marker value.  This destroys the current state of this object.
     */
    public void clear() {
        // The numeric fields take the minimum value of their type as the invalid marker, so a
        // cleared row can be told from one holding a real 0. No code in this class calls clear on
        // its own.
        m_ComputerId = Integer.MIN_VALUE;
        m_PortNumber = Integer.MIN_VALUE;
        m_ServerId = Integer.MIN_VALUE;
        m_State = DBConstants.INVALID_STRING_VALUE;;
        m_TimeStamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_ProcessorType = DBConstants.INVALID_STRING_VALUE;;
        m_ProcessorNumber = Short.MIN_VALUE;
        m_Modification = DBConstants.INVALID_STRING_VALUE;;
        m_ProductStates = DBConstants.INVALID_BYTE_ARRAY_VALUE;
        m_ProductVersions = DBConstants.INVALID_BYTE_ARRAY_VALUE;
        m_FeatureSet = DBConstants.INVALID_BYTE_ARRAY_VALUE;
    }


    /**
     * Static, so the call binds to this class and always returns T_RES_AGENT, even when called on
     * a subclass.
     */
    public static String getTablename() {
        return TABLE_NM;
    }


    /**
     * For example, getColumnInfo(PROCESSOR_NUMBER) returns the entry typed Types.SMALLINT, an
     * unknown name returns null, and a null name throws NullPointerException from Hashtable.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Only the map is copied. Its ColumnInfo values remain the shared objects from m_colList.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone(); // a copy, so callers cannot change the shared list
    }

    /**
     * The declaration has to precede the static block, since static initialization runs top to
     * bottom and the block fills this map.
     */
    private static Hashtable m_colList = new Hashtable();
    static {
        ColumnInfo colInfo;


        // One fresh ColumnInfo per column, holding the table name, the column name and a
        // java.sql.Types code matching the field's Java type (INTEGER, SMALLINT, CHAR, TIMESTAMP
        // or VARBINARY), stored under the column name.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_NUMBER);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT_NUMBER, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERVER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SERVER_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(STATE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_STAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(TIME_STAMP, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROCESSOR_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROCESSOR_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROCESSOR_NUMBER);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROCESSOR_NUMBER, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODIFICATION);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(MODIFICATION, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRODUCT_STATES);
        colInfo.setDataType(Types.VARBINARY);
        m_colList.put(PRODUCT_STATES, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRODUCT_VERSIONS);
        colInfo.setDataType(Types.VARBINARY);
        m_colList.put(PRODUCT_VERSIONS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FEATURE_SET);
        colInfo.setDataType(Types.VARBINARY);
        m_colList.put(FEATURE_SET, colInfo);


    }
}
