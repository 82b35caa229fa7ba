package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Holds one row of T_RES_FABRIC_SNAPSHOT as plain fields, together with static metadata describing
 * the table's columns. A new instance starts with Java defaults (0 and null), not the invalid
 * sentinels; those appear only after clear() is called.
 */
public abstract class TResFabricSnapshotTable extends DBTable
{
	protected static final java.lang.String TABLE_NM = "T_RES_FABRIC_SNAPSHOT";

	/**
	 * Column descriptors keyed by column name, shared by every instance and filled once by the
	 * static block. The map is never modified after class initialisation, so concurrent reads
	 * through Hashtable need no further locking.
	 */
	private static Hashtable m_colList = new Hashtable();

    protected int  m_SnapshotId;
    protected int  m_DeletionSsId;
    protected java.lang.String  m_FabricWwn;
    protected int  m_FabricId;
    protected java.lang.String  m_SanWwn;
    protected short  m_SupportsZoning;
    protected short  m_Active;
    protected java.lang.String  m_ParentFabricWwn;
    protected short  m_IsPhysical;
    protected java.lang.String  m_DisplayName;
    protected short  m_CreationClassNameId;
    protected short  m_Detectable;
    protected int  m_OperationalStatus;
    protected short  m_ConsolidatedStatus;
    protected short  m_PropagatedStatus;
    protected java.sql.Timestamp  m_ChangedTimestamp;
    protected java.lang.String  m_UserAttrib1;
    protected java.lang.String  m_UserAttrib2;
    protected java.lang.String  m_UserAttrib3;
    protected java.lang.String  m_Name;
    protected java.sql.Timestamp  m_UpdateTimestamp;
    protected int  m_GroupId;
		
	/**
	 * These constants are both the SQL column names and the keys of the column map, so renaming
	 * one changes lookups as well as the generated output.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String DELETION_SS_ID = "DELETION_SS_ID";
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String FABRIC_ID = "FABRIC_ID";
	public static final String SAN_WWN = "SAN_WWN";
	public static final String SUPPORTS_ZONING = "SUPPORTS_ZONING";
	public static final String ACTIVE = "ACTIVE";
	public static final String PARENT_FABRIC_WWN = "PARENT_FABRIC_WWN";
	public static final String IS_PHYSICAL = "IS_PHYSICAL";
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";
	public static final String USER_ATTRIB1 = "USER_ATTRIB1";
	public static final String USER_ATTRIB2 = "USER_ATTRIB2";
	public static final String USER_ATTRIB3 = "USER_ATTRIB3";
	public static final String NAME = "NAME";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String GROUP_ID = "GROUP_ID";


	/** Static initializer - init column types */
	static {
		// One ColumnInfo is registered per column. Its data type is the java.sql.Types code
		// matching the Java field type: INTEGER for int fields, SMALLINT for short fields, CHAR or
		// VARCHAR for String fields, TIMESTAMP for Timestamp fields. Adding a column means adding
		// the field, its name constant, an entry here, its accessors, its line in toString and its
		// sentinel in clear, kept consistent with each other.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELETION_SS_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DELETION_SS_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_WWN);
		// CHAR columns are fixed-width in SQL, so values read back may carry trailing padding.
		// Comparisons against these fields may need trimming.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(FABRIC_WWN, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FABRIC_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAN_WWN);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(SAN_WWN, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUPPORTS_ZONING);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SUPPORTS_ZONING, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACTIVE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACTIVE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PARENT_FABRIC_WWN);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(PARENT_FABRIC_WWN, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_PHYSICAL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IS_PHYSICAL, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CHANGED_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(CHANGED_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB1);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB1, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB2);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB2, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_ATTRIB3);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_ATTRIB3, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GROUP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(GROUP_ID, colInfo);

	}
	

    /**
     * Returns the SnapshotId value for this object.
     * @return  
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }
    
    /**
     * Returns the DeletionSsId value for this object.
     * @return  
     */
    public int getDeletionSsId()
    {
        return m_DeletionSsId;
    }
    
    /**
     * Returns the FabricWwn value for this object.
     * @return  
     */
    public java.lang.String getFabricWwn()
    {
        return m_FabricWwn;
    }
    
    /**
     * Returns the FabricId value for this object.
     * @return  
     */
    public int getFabricId()
    {
        return m_FabricId;
    }
    
    /**
     * Returns the SanWwn value for this object.
     * @return  
     */
    public java.lang.String getSanWwn()
    {
        return m_SanWwn;
    }
    
    /**
     * Returns the SupportsZoning value for this object.
     * @return  
     */
    public short getSupportsZoning()
    {
        return m_SupportsZoning;
    }
    
    /**
     * Returns the Active value for this object.
     * @return  
     */
    public short getActive()
    {
        return m_Active;
    }
    
    /**
     * Returns the ParentFabricWwn value for this object.
     * @return  
     */
    public java.lang.String getParentFabricWwn()
    {
        return m_ParentFabricWwn;
    }
    
    /**
     * Returns the IsPhysical value for this object.
     * @return  
     */
    public short getIsPhysical()
    {
        return m_IsPhysical;
    }
    
    /**
     * Returns the DisplayName value for this object.
     * @return  
     */
    public java.lang.String getDisplayName()
    {
        return m_DisplayName;
    }
    
    /**
     * Returns the CreationClassNameId value for this object.
     * @return  
     */
    public short getCreationClassNameId()
    {
        return m_CreationClassNameId;
    }
    
    /**
     * Returns the Detectable value for this object.
     * @return  
     */
    public short getDetectable()
    {
        return m_Detectable;
    }
    
    /**
     * Returns the OperationalStatus value for this object.
     * @return  
     */
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }
    
    /**
     * Returns the ConsolidatedStatus value for this object.
     * @return  
     */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }
    
    /**
     * Returns the PropagatedStatus value for this object.
     * @return  
     */
    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }
    
    /**
     * Returns the ChangedTimestamp value for this object.
     * @return  
     */
    public java.sql.Timestamp getChangedTimestamp()
    {
        return m_ChangedTimestamp;
    }
    
    /**
     * Returns the UserAttrib1 value for this object.
     * @return  
     */
    public java.lang.String getUserAttrib1()
    {
        return m_UserAttrib1;
    }
    
    /**
     * Returns the UserAttrib2 value for this object.
     * @return  
     */
    public java.lang.String getUserAttrib2()
    {
        return m_UserAttrib2;
    }
    
    /**
     * Returns the UserAttrib3 value for this object.
     * @return  
     */
    public java.lang.String getUserAttrib3()
    {
        return m_UserAttrib3;
    }
    
    /**
     * Returns the Name value for this object.
     * @return  
     */
    public java.lang.String getName()
    {
        return m_Name;
    }
    
    /**
     * Returns the UpdateTimestamp value for this object.
     * @return  
     */
    public java.sql.Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }
    
    /**
     * Returns the GroupId value for this object.
     * @return  
     */
    public int getGroupId()
    {
        return m_GroupId;
    }
    
    /**
     * Sets the SnapshotId value for this object.
     * @param SnapshotId
     */
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }
    
    /**
     * Sets the DeletionSsId value for this object.
     * @param DeletionSsId
     */
    public void setDeletionSsId(int DeletionSsId)
    {
        m_DeletionSsId = DeletionSsId;
    }
    
    /**
     * Sets the FabricWwn value for this object.
     * @param FabricWwn
     */
    public void setFabricWwn(java.lang.String FabricWwn)
    {
        m_FabricWwn = FabricWwn;
    }
    
    /**
     * Sets the FabricId value for this object.
     * @param FabricId
     */
    public void setFabricId(int FabricId)
    {
        m_FabricId = FabricId;
    }
    
    /**
     * Sets the SanWwn value for this object.
     * @param SanWwn
     */
    public void setSanWwn(java.lang.String SanWwn)
    {
        m_SanWwn = SanWwn;
    }
    
    /**
     * Sets the SupportsZoning value for this object.
     * @param SupportsZoning
     */
    public void setSupportsZoning(short SupportsZoning)
    {
        m_SupportsZoning = SupportsZoning;
    }
    
    /**
     * Sets the Active value for this object.
     * @param Active
     */
    public void setActive(short Active)
    {
        m_Active = Active;
    }
    
    /**
     * Sets the ParentFabricWwn value for this object.
     * @param ParentFabricWwn
     */
    public void setParentFabricWwn(java.lang.String ParentFabricWwn)
    {
        m_ParentFabricWwn = ParentFabricWwn;
    }
    
    /**
     * Sets the IsPhysical value for this object.
     * @param IsPhysical
     */
    public void setIsPhysical(short IsPhysical)
    {
        m_IsPhysical = IsPhysical;
    }
    
    /**
     * Sets the DisplayName value for this object.
     * @param DisplayName
     */
    public void setDisplayName(java.lang.String DisplayName)
    {
        m_DisplayName = DisplayName;
    }
    
    /**
     * Sets the CreationClassNameId value for this object.
     * @param CreationClassNameId
     */
    public void setCreationClassNameId(short CreationClassNameId)
    {
        m_CreationClassNameId = CreationClassNameId;
    }
    
    /**
     * Sets the Detectable value for this object.
     * @param Detectable
     */
    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }
    
    /**
     * Sets the OperationalStatus value for this object.
     * @param OperationalStatus
     */
    public void setOperationalStatus(int OperationalStatus)
    {
        m_OperationalStatus = OperationalStatus;
    }
    
    /**
     * Sets the ConsolidatedStatus value for this object.
     * @param ConsolidatedStatus
     */
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }
    
    /**
     * Sets the PropagatedStatus value for this object.
     * @param PropagatedStatus
     */
    public void setPropagatedStatus(short PropagatedStatus)
    {
        m_PropagatedStatus = PropagatedStatus;
    }
    
    /**
     * Sets the ChangedTimestamp value for this object.
     * @param ChangedTimestamp
     */
    public void setChangedTimestamp(java.sql.Timestamp ChangedTimestamp)
    {
        m_ChangedTimestamp = ChangedTimestamp;
    }
    
    /**
     * Sets the UserAttrib1 value for this object.
     * @param UserAttrib1
     */
    public void setUserAttrib1(java.lang.String UserAttrib1)
    {
        m_UserAttrib1 = UserAttrib1;
    }
    
    /**
     * Sets the UserAttrib2 value for this object.
     * @param UserAttrib2
     */
    public void setUserAttrib2(java.lang.String UserAttrib2)
    {
        m_UserAttrib2 = UserAttrib2;
    }
    
    /**
     * Sets the UserAttrib3 value for this object.
     * @param UserAttrib3
     */
    public void setUserAttrib3(java.lang.String UserAttrib3)
    {
        m_UserAttrib3 = UserAttrib3;
    }
    
    /**
     * Sets the Name value for this object.
     * @param Name
     */
    public void setName(java.lang.String Name)
    {
        m_Name = Name;
    }
    
    /**
     * Sets the UpdateTimestamp value for this object.
     * @param UpdateTimestamp
     */
    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }
    
    /**
     * Sets the GroupId value for this object.
     * @param GroupId
     */
    public void setGroupId(int GroupId)
    {
        m_GroupId = GroupId;
    }
    

    /**
     * Returns a string representation of this object; useful for debugging.
     */
	public String toString() {
		// Each line is the column name, two tabs and the value. Unset numeric fields print their
		// sentinel, for example -2147483648 for an int or -32768 for a short, and null strings
		// print as "null".
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:\t\t"); output.append(getSnapshotId()); output.append("\n");
		output.append("DELETION_SS_ID:\t\t"); output.append(getDeletionSsId()); output.append("\n");
		output.append("FABRIC_WWN:\t\t"); output.append(getFabricWwn()); output.append("\n");
		output.append("FABRIC_ID:\t\t"); output.append(getFabricId()); output.append("\n");
		output.append("SAN_WWN:\t\t"); output.append(getSanWwn()); output.append("\n");
		output.append("SUPPORTS_ZONING:\t\t"); output.append(getSupportsZoning()); output.append("\n");
		output.append("ACTIVE:\t\t"); output.append(getActive()); output.append("\n");
		output.append("PARENT_FABRIC_WWN:\t\t"); output.append(getParentFabricWwn()); output.append("\n");
		output.append("IS_PHYSICAL:\t\t"); output.append(getIsPhysical()); output.append("\n");
		output.append("DISPLAY_NAME:\t\t"); output.append(getDisplayName()); output.append("\n");
		output.append("CREATION_CLASS_NAME_ID:\t\t"); output.append(getCreationClassNameId()); output.append("\n");
		output.append("DETECTABLE:\t\t"); output.append(getDetectable()); output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t"); output.append(getOperationalStatus()); output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t"); output.append(getConsolidatedStatus()); output.append("\n");
		output.append("PROPAGATED_STATUS:\t\t"); output.append(getPropagatedStatus()); output.append("\n");
		output.append("CHANGED_TIMESTAMP:\t\t"); output.append(getChangedTimestamp()); output.append("\n");
		output.append("USER_ATTRIB1:\t\t"); output.append(getUserAttrib1()); output.append("\n");
		output.append("USER_ATTRIB2:\t\t"); output.append(getUserAttrib2()); output.append("\n");
		output.append("USER_ATTRIB3:\t\t"); output.append(getUserAttrib3()); output.append("\n");
		output.append("NAME:\t\t"); output.append(getName()); output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t"); output.append(getUpdateTimestamp()); output.append("\n");
		output.append("GROUP_ID:\t\t"); output.append(getGroupId()); output.append("\n");
		return output.toString();
	}


	/**
	 * Clear all attributes. Set by default to invalid value
	 */
	public void clear() {
		// Each field is set to a sentinel rather than to zero or null: the minimum value of its
		// Java type for numbers, and the DBConstants invalid markers for strings and timestamps. A
		// zero is a legitimate column value here, so only these sentinels let callers tell an
		// unset field from a stored one. A caller checking for "unset" must compare against these
		// same sentinels, and a new field must get its own sentinel here.
		m_SnapshotId = Integer.MIN_VALUE;
		m_DeletionSsId = Integer.MIN_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_FabricId = Integer.MIN_VALUE;
		m_SanWwn = DBConstants.INVALID_STRING_VALUE;
		m_SupportsZoning = Short.MIN_VALUE;
		m_Active = Short.MIN_VALUE;
		m_ParentFabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_IsPhysical = Short.MIN_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_ChangedTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
		m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_GroupId = Integer.MIN_VALUE;
	}


	/**
	 * @return Table name
	 */
	public static String getTablename() {
		// Same value as the TABLE_NM constant, exposed for callers outside the package hierarchy.
		return TABLE_NM;
	}


	/**
	 * @param colName
	 * @return ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup is by the exact column name constant, case-sensitive. Any name not registered in
		// the static block, including a lower-case spelling, yields null, and so does a null
		// argument under Hashtable's rules (it throws NullPointerException instead).
		return (ColumnInfo) m_colList.get(colName);
	}


	/**
	 * @return List of columns
	 */
	public static Hashtable getColumns() {
		// Returns a shallow copy of the map, so callers may add or remove entries without changing
		// this class's column list. The ColumnInfo objects themselves are shared, not copied, so
		// mutating one through the copy still changes the descriptor every caller sees.
		return (Hashtable) m_colList.clone();
	}

	
}
