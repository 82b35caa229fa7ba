/*
 * Holds one row of the T_RES_AGENT_SNAPSHOT table as typed fields with plain getters and setters,
 * next to a class-wide map from column name to ColumnInfo that the static block fills once when
 * the class loads. The two sides share no state: the field values belong to each object, while the
 * column map is shared by every instance and is read only through getColumnInfo and getColumns.
 * The columns are those of TResAgentTable with SNAPSHOT_ID and SNAPSHOT_TO_ID added in front. The
 * class is abstract, so it is used through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResAgentSnapshotTable extends DBTable {

    protected static final String TABLE_NM = "T_RES_AGENT_SNAPSHOT";

    /*
     * attribute fields
     */
    protected int m_SnapshotId;
    protected int m_SnapshotToId;
    protected int m_ComputerId;
    protected int m_PortNumber;
    protected int m_ServerId;
    protected String m_State;
    protected Timestamp m_TimeStamp;
    protected String m_ProcessorType;
    /**
     * A short, to match the SMALLINT type registered for PROCESSOR_NUMBER, so clear gives it
     * Short.MIN_VALUE rather than Integer.MIN_VALUE.
     */
    protected short m_ProcessorNumber;
    protected String m_Modification;
    /**
     * The three byte-array fields map to VARBINARY columns. The setters store the caller's array
     * reference as it is, so later changes to that array show up through the getters, and changes
     * made through a getter's result show up here.
     */
    protected byte[] m_ProductStates;
    protected byte[] m_ProductVersions;
    protected byte[] m_FeatureSet;

    /**
     * Each constant is both the key into m_colList and the name stored in its ColumnInfo. toString
     * writes the same text as literals instead of these constants, so a rename must change both
     * places.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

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



    public int getSnapshotId() {
        return m_SnapshotId;
    }

    public int getSnapshotToId() {
        return m_SnapshotToId;
    }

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




    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    public void setSnapshotToId(int SnapshotToId) {
        m_SnapshotToId = SnapshotToId;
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
     * Builds one line per column in declaration order, each made of the name, two tabs, the value
     * and a newline. After clear the first line reads SNAPSHOT_ID, two tabs, -2147483648, and the
     * PROCESSOR_NUMBER line shows -32768. A field that was never set prints as 0 or null.
     */
    public String toString() {

        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");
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
        // The byte arrays go through StringBuffer.append(Object), so they print as the array's
        // type and identity hash, not as their bytes.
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
        // Integer.MIN_VALUE and Short.MIN_VALUE serve as the invalid markers for the numeric
        // fields, which keeps a cleared value apart from a real 0. Nothing in this class calls
        // clear, so until something does, the fields hold Java defaults.
        m_SnapshotId = Integer.MIN_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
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
     * Static methods are not overridden, so TResAgentSnapshotTable.getTablename() returns
     * T_RES_AGENT_SNAPSHOT whichever subclass is in use.
     */
    public static String getTablename() {
        return TABLE_NM;
    }


    /**
     * An unknown name gives null. A null name throws NullPointerException because Hashtable
     * rejects null keys. For example, getColumnInfo(STATE) returns the entry with table
     * T_RES_AGENT_SNAPSHOT, name STATE and type Types.CHAR.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * The clone is shallow: the map itself is new, but its ColumnInfo values are the same objects
     * held in m_colList, so changing one of them changes it for every caller.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone(); // a copy, so callers cannot change the shared list
    }

    /**
     * Must stay declared above the static block. Static initializers run in textual order, and the
     * block reads this field.
     */
    private static Hashtable m_colList = new Hashtable();
    static {
        ColumnInfo colInfo;


        // Each column gets a fresh ColumnInfo with the table name, the column name and a
        // java.sql.Types code, stored under its column name. The codes follow the Java field
        // types: int as INTEGER, short as SMALLINT, String as CHAR, Timestamp as TIMESTAMP and
        // byte[] as VARBINARY.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);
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
