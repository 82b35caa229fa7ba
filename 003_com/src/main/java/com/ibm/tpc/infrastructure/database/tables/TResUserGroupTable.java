package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/** * This table contains information about user groups on computers */
public abstract class TResUserGroupTable extends DBTable {

    /**
     * Table name stamped on every ColumnInfo below and returned by getTablename().
     */
    protected final static String TABLE_NM = "T_RES_USER_GROUP";
    /**
     * One map per class, filled once at class load and keyed by the seven column constants.
     */
    private static Hashtable m_colList = new Hashtable();
    protected int m_GroupId;
    /**
     * A separate column from GROUP_ID, with its own getter, setter and map entry.
     */
    protected int m_Id;
    protected int m_ComputerId;
    protected int m_DomainId;
    /**
     * Stored as a short to match the SMALLINT type registered for SID_TYPE.
     */
    protected short m_SidType;
    protected String m_GroupName;
    protected Timestamp m_DiscoveredTime;
    public final static String GROUP_ID = "GROUP_ID";    //$NON-NLS-1$
    public final static String ID = "ID";    //$NON-NLS-1$
    public final static String COMPUTER_ID = "COMPUTER_ID";    //$NON-NLS-1$
    public final static String DOMAIN_ID = "DOMAIN_ID";    //$NON-NLS-1$
    public final static String SID_TYPE = "SID_TYPE";    //$NON-NLS-1$
    public final static String GROUP_NAME = "GROUP_NAME";    //$NON-NLS-1$
    public final static String DISCOVERED_TIME = "DISCOVERED_TIME";    //$NON-NLS-1$

	/**
	 * Static block to initialize the Table structure definition.
	 */

    static {
        // GROUP_ID INT
        ColumnInfo colInfo = new ColumnInfo();
        // Each column gets its own ColumnInfo. Sharing one would make every key report the last
        // column.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);

        // ID INT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        // Keyed by the literal "ID", so getColumnInfo("ID") finds this entry and not GROUP_ID.
        m_colList.put(ID, colInfo);

        // COMPUTER_ID INT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(COMPUTER_ID, colInfo);

        // DOMAIN_ID INT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DOMAIN_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DOMAIN_ID, colInfo);

        // SID_TYPE SMALLINT
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SID_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        // SMALLINT here matches the short field and the Short.MIN_VALUE sentinel in clear().
        m_colList.put(SID_TYPE, colInfo);

        // GROUP_NAME VARCHAR
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(GROUP_NAME, colInfo);

        // DISCOVERED_TIME TIMESTAMP
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISCOVERED_TIME);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        // TIMESTAMP matches the java.sql.Timestamp field. clear() sets it to
        // DBConstants.INVALID_TIMESTAMP_VALUE instead of null.
        m_colList.put(DISCOVERED_TIME, colInfo);

	}

    /**
     * This method provides a way to access the current value of the column GROUP_ID
     */
    public int getGroupId() {
        return m_GroupId;
    }

    /**
     * This method provides a way to access the current value of the column ID
     */
    public int getId() {
        return m_Id;
    }

    /**
     * This method provides a way to access the current value of the column COMPUTER_ID
     */
    public int getComputerId() {
        return m_ComputerId;
    }

    /**
     * This method provides a way to access the current value of the column DOMAIN_ID
     */
    public int getDomainId() {
        return m_DomainId;
    }

    /**
     * This method provides a way to access the current value of the column SID_TYPE
     */
    public short getSidType() {
        return m_SidType;
    }

    /**
     * This method provides a way to access the current value of the column GROUP_NAME
     */
    public String getGroupName() {
        return m_GroupName;
    }

    /**
     * This method provides a way to access the current value of the column DISCOVERED_TIME
     */
    public Timestamp getDiscoveredTime() {
        return m_DiscoveredTime;
    }

    /**
     * This method sets the value of the column GROUP_ID
     */
    public void setGroupId(int GroupId) {
        m_GroupId = GroupId;
    }

    /**
     * This method sets the value of the column ID
     */
    public void setId(int Id) {
        m_Id = Id;
    }

    /**
     * This method sets the value of the column COMPUTER_ID
     */
    public void setComputerId(int ComputerId) {
        m_ComputerId = ComputerId;
    }

    /**
     * This method sets the value of the column DOMAIN_ID
     */
    public void setDomainId(int DomainId) {
        m_DomainId = DomainId;
    }

    /**
     * This method sets the value of the column SID_TYPE
     */
    public void setSidType(short SidType) {
        m_SidType = SidType;
    }

    /**
     * This method sets the value of the column GROUP_NAME
     */
    public void setGroupName(String GroupName) {
        m_GroupName = GroupName;
    }

    /**
     * This method sets the value of the column DISCOVERED_TIME
     */
    public void setDiscoveredTime(Timestamp DiscoveredTime) {
        m_DiscoveredTime = DiscoveredTime;
    }

    /**
     * This method returns the string representation of the object
     */
    @Override
    public String toString() {
        // Prints every column on its own line. Ids show -2147483648 after clear(), SID_TYPE shows
        // -32768, and a null name or time shows "null".
        StringBuffer output = new StringBuffer();
        output.append(GROUP_ID+":\t\t");    //$NON-NLS-1$
        output.append(getGroupId());
        output.append("\n");    //$NON-NLS-1$
        output.append(ID+":\t\t");    //$NON-NLS-1$
        output.append(getId());
        output.append("\n");    //$NON-NLS-1$
        output.append(COMPUTER_ID+":\t\t");    //$NON-NLS-1$
        output.append(getComputerId());
        output.append("\n");    //$NON-NLS-1$
        output.append(DOMAIN_ID+":\t\t");    //$NON-NLS-1$
        output.append(getDomainId());
        output.append("\n");    //$NON-NLS-1$
        output.append(SID_TYPE+":\t\t");    //$NON-NLS-1$
        output.append(getSidType());
        output.append("\n");    //$NON-NLS-1$
        output.append(GROUP_NAME+":\t\t");    //$NON-NLS-1$
        output.append(getGroupName());
        output.append("\n");    //$NON-NLS-1$
        output.append(DISCOVERED_TIME+":\t\t");    //$NON-NLS-1$
        output.append(getDiscoveredTime());
        output.append("\n");    //$NON-NLS-1$
        return output.toString();
    }

    /**
     * This method resets the values of all fields in the object to the
     *   specific default values.
     */
    public void clear() {
        // Every int id becomes Integer.MIN_VALUE. Before the first clear() they are 0, and 0
        // cannot be told apart from a real id of 0.
        m_GroupId = Integer.MIN_VALUE; 
        m_Id = Integer.MIN_VALUE; 
        m_ComputerId = Integer.MIN_VALUE; 
        m_DomainId = Integer.MIN_VALUE; 
        // Short.MIN_VALUE (-32768) marks SID_TYPE as unset.
        m_SidType = Short.MIN_VALUE; 
        m_GroupName = DBConstants.INVALID_STRING_VALUE; 
        // The time is reset to the DBConstants sentinel rather than null, so a null check does not
        // detect a cleared row.
        m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE; 

    }

    /**
     * This method returns the string value representing the Table's name
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * This method returns a ColumnInfo object that contains the definition of
     *   the column specified.
     * @param colName The name of the column for which info is desired
     * @return ColumnInfo Information about the specified column
     */
    static public ColumnInfo getColumnInfo(String colName) {
        // Returns null for a name not registered in the static block. A null name throws
        // NullPointerException from Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * This method returns a cloned instance of the Hashtable that contains
     *   the ColumnInfo objects for this Table.
     */
    static public Hashtable getColumns() {
        // Shallow clone: callers may add or remove keys freely, but changing the shared ColumnInfo
        // values affects every user of this class.
        return (Hashtable)m_colList.clone();
    }
}
