/*
 * Models one row of the T_RES_FABRIC_TRUNK_SNAPSHOT table as an abstract DBTable subclass, with
 * one protected field and one getter/setter pair per column. A static initializer runs once at
 * class load and builds a shared map from each column-name constant to a ColumnInfo holding the
 * table name, column name and java.sql.Types code. The static lookups getTablename, getColumnInfo
 * and getColumns read that map without needing an instance. clear() puts every field into a
 * sentinel "unset" state, and toString prints every column as a name/value line in declaration
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so rows are handled through concrete subclasses that inherit these fields,
 * accessors and the shared column map.
 */
public abstract class TResFabricTrunkSnapshotTable extends DBTable {

	protected static final String TABLE_NM = "T_RES_FABRIC_TRUNK_SNAPSHOT";

	/**
	 * Filled only by the static block and shared by every instance; it is a raw Hashtable, so
	 * values come back as Object and must be cast, as getColumnInfo does.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * Column values for one row; the numeric fields are primitives and cannot hold null, so
	 * clear() uses MIN_VALUE sentinels to mark them as having no value.
	 */
	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected int m_TrunkId;
	protected String m_SsSwitchWwn;
	protected String m_Switch1Wwn;
	protected String m_Switch2Wwn;
	protected String m_UserSuppliedName;
	protected String m_DisplayName;
	protected String m_Name;
	protected String m_InstanceId;
	protected short m_Type;
	protected long m_NominalSpeed;
	protected int m_OperationalStatus;
	protected short m_PropagatedStatus;
	protected short m_ConsolidatedStatus;
	protected short m_AckStatus;
	protected short m_Detectable;
	protected Timestamp m_UpdateTimestamp;

	/**
	 * Serve both as map keys in m_colList and as labels in toString, so a lookup must use exactly
	 * these upper-case strings.
	 */
	public final static String SNAPSHOT_ID = "SNAPSHOT_ID";
	public final static String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public final static String TRUNK_ID = "TRUNK_ID";
	public final static String SS_SWITCH_WWN = "SS_SWITCH_WWN";
	public final static String SWITCH1_WWN = "SWITCH1_WWN";
	public final static String SWITCH2_WWN = "SWITCH2_WWN";
	public final static String USER_SUPPLIED_NAME = "USER_SUPPLIED_NAME";
	public final static String DISPLAY_NAME = "DISPLAY_NAME";
	public final static String NAME = "NAME";
	public final static String INSTANCE_ID = "INSTANCE_ID";
	public final static String TYPE = "TYPE";
	public final static String NOMINAL_SPEED = "NOMINAL_SPEED";
	public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public final static String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public final static String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public final static String ACK_STATUS = "ACK_STATUS";
	public final static String DETECTABLE = "DETECTABLE";
	public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	// initBlock
	static 
	{
		//	initialize table definition		
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TRUNK_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TRUNK_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SS_SWITCH_WWN);
		// The WWN columns are CHAR, which in SQL is fixed width, so values read back may carry
		// trailing padding up to the declared length.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(SS_SWITCH_WWN, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH1_WWN);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(SWITCH1_WWN, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH2_WWN);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(SWITCH2_WWN, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_SUPPLIED_NAME);
		// The name and identifier columns are VARCHAR and map to the String fields.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_SUPPLIED_NAME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INSTANCE_ID);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(INSTANCE_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		// SMALLINT columns map to the short fields, so a value outside -32768..32767 cannot be
		// held here.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TYPE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NOMINAL_SPEED);
		// BIGINT maps to the long m_NominalSpeed field.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(NOMINAL_SPEED, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		// OPERATIONAL_STATUS is INTEGER, unlike the other status columns, matching its int field.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// TIMESTAMP matches the java.sql.Timestamp field.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	} // end of initBlock	

	/**
	 * Getters return the raw field: 0 or null before any set or clear(), and the sentinel after
	 * clear(), for example Integer.MIN_VALUE (-2147483648) here.
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId; 
	}
	
	public int getSnapshotToId()
	{
		return m_SnapshotToId; 
	}
	
	public int getTrunkId()
	{
		return m_TrunkId; 
	}
	
	/**
	 * Returns null until set or cleared, and DBConstants.INVALID_STRING_VALUE after clear().
	 */
	public String getSsSwitchWwn()
	{
		return m_SsSwitchWwn; 
	}
	
	public String getSwitch1Wwn()
	{
		return m_Switch1Wwn; 
	}
	
	public String getSwitch2Wwn()
	{
		return m_Switch2Wwn; 
	}
	
	public String getUserSuppliedName()
	{
		return m_UserSuppliedName; 
	}
	
	public String getDisplayName()
	{
		return m_DisplayName; 
	}
	
	public String getName()
	{
		return m_Name; 
	}
	
	public String getInstanceId()
	{
		return m_InstanceId; 
	}
	
	public short getType()
	{
		return m_Type; 
	}
	
	public long getNominalSpeed()
	{
		return m_NominalSpeed; 
	}
	
	public int getOperationalStatus()
	{
		return m_OperationalStatus; 
	}
	
	public short getPropagatedStatus()
	{
		return m_PropagatedStatus; 
	}
	
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus; 
	}
	
	public short getAckStatus()
	{
		return m_AckStatus; 
	}
	
	public short getDetectable()
	{
		return m_Detectable; 
	}
	
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp; 
	}
	
	/**
	 * Setters store the value without checks; passing the matching sentinel from clear() marks the
	 * column as unset again.
	 */
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}
	
	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}
	
	public void setTrunkId(int TrunkId)
	{
		m_TrunkId = TrunkId;
	}
	
	public void setSsSwitchWwn(String SsSwitchWwn)
	{
		m_SsSwitchWwn = SsSwitchWwn;
	}
	
	public void setSwitch1Wwn(String Switch1Wwn)
	{
		m_Switch1Wwn = Switch1Wwn;
	}
	
	public void setSwitch2Wwn(String Switch2Wwn)
	{
		m_Switch2Wwn = Switch2Wwn;
	}
	
	public void setUserSuppliedName(String UserSuppliedName)
	{
		m_UserSuppliedName = UserSuppliedName;
	}
	
	public void setDisplayName(String DisplayName)
	{
		m_DisplayName = DisplayName;
	}
	
	public void setName(String Name)
	{
		m_Name = Name;
	}
	
	public void setInstanceId(String InstanceId)
	{
		m_InstanceId = InstanceId;
	}
	
	public void setType(short Type)
	{
		m_Type = Type;
	}
	
	public void setNominalSpeed(long NominalSpeed)
	{
		m_NominalSpeed = NominalSpeed;
	}
	
	public void setOperationalStatus(int OperationalStatus)
	{
		m_OperationalStatus = OperationalStatus;
	}
	
	public void setPropagatedStatus(short PropagatedStatus)
	{
		m_PropagatedStatus = PropagatedStatus;
	}
	
	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		m_ConsolidatedStatus = ConsolidatedStatus;
	}
	
	public void setAckStatus(short AckStatus)
	{
		m_AckStatus = AckStatus;
	}
	
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	* @see java.lang.Object#toString()
	*/
	@Override
	public String toString() 
	{
		// Builds one line per column as "NAME:\t\tvalue\n", for example "SNAPSHOT_ID:\t\t5\n" for
		// id 5; a null String field prints as "null" and a cleared int prints as -2147483648.
		StringBuffer output = new StringBuffer();
		
		output.append(SNAPSHOT_ID);
		output.append(":\t\t");
		output.append(getSnapshotId());
		output.append( "\n");
		output.append(SNAPSHOT_TO_ID);
		output.append(":\t\t");
		output.append(getSnapshotToId());
		output.append( "\n");
		output.append(TRUNK_ID);
		output.append(":\t\t");
		output.append(getTrunkId());
		output.append( "\n");
		output.append(SS_SWITCH_WWN);
		output.append(":\t\t");
		output.append(getSsSwitchWwn());
		output.append( "\n");
		output.append(SWITCH1_WWN);
		output.append(":\t\t");
		output.append(getSwitch1Wwn());
		output.append( "\n");
		output.append(SWITCH2_WWN);
		output.append(":\t\t");
		output.append(getSwitch2Wwn());
		output.append( "\n");
		output.append(USER_SUPPLIED_NAME);
		output.append(":\t\t");
		output.append(getUserSuppliedName());
		output.append( "\n");
		output.append(DISPLAY_NAME);
		output.append(":\t\t");
		output.append(getDisplayName());
		output.append( "\n");
		output.append(NAME);
		output.append(":\t\t");
		output.append(getName());
		output.append( "\n");
		output.append(INSTANCE_ID);
		output.append(":\t\t");
		output.append(getInstanceId());
		output.append( "\n");
		output.append(TYPE);
		output.append(":\t\t");
		output.append(getType());
		output.append( "\n");
		output.append(NOMINAL_SPEED);
		output.append(":\t\t");
		output.append(getNominalSpeed());
		output.append( "\n");
		output.append(OPERATIONAL_STATUS);
		output.append(":\t\t");
		output.append(getOperationalStatus());
		output.append( "\n");
		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus());
		output.append( "\n");
		output.append(CONSOLIDATED_STATUS);
		output.append(":\t\t");
		output.append(getConsolidatedStatus());
		output.append( "\n");
		output.append(ACK_STATUS);
		output.append(":\t\t");
		output.append(getAckStatus());
		output.append( "\n");
		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable());
		output.append( "\n");
		output.append(UPDATE_TIMESTAMP);
		output.append(":\t\t");
		// The timestamp is appended through Timestamp.toString, or as "null" if never set.
		output.append(getUpdateTimestamp());
		output.append( "\n");
		return output.toString();
	}

	/**
	* clear() defines the default values for the object attributes.
	*/
	public void clear()
	{
		// Integer.MIN_VALUE is the "unset" marker for int columns, so a real id of -2147483648
		// cannot be told apart from a cleared one.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_TrunkId = Integer.MIN_VALUE;
		// Text columns get the shared invalid-string constant rather than null, so code that
		// checks for unset must compare against DBConstants.INVALID_STRING_VALUE.
		m_SsSwitchWwn = DBConstants.INVALID_STRING_VALUE;
		m_Switch1Wwn = DBConstants.INVALID_STRING_VALUE;
		m_Switch2Wwn = DBConstants.INVALID_STRING_VALUE;
		m_UserSuppliedName = DBConstants.INVALID_STRING_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_InstanceId = DBConstants.INVALID_STRING_VALUE;
		// Short.MIN_VALUE (-32768) marks the SMALLINT columns unset.
		m_Type = Short.MIN_VALUE;
		// Long.MIN_VALUE marks the BIGINT speed unset.
		m_NominalSpeed = Long.MIN_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_PropagatedStatus = Short.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		// The timestamp sentinel is the shared DBConstants value, so it is compared by that
		// constant rather than by null.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * Static so callers can get the table name without creating a row object.
	 */
	public static String getTablename()
	{
		return TABLE_NM;		
	}

	/**
	 * Looks the name up in the shared map; an unknown or differently cased name such as
	 * "snapshot_id" yields null, and a null name throws NullPointerException because Hashtable
	 * rejects null keys.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns()
	{
		// Hashtable.clone is shallow: callers may add or remove keys in the copy without touching
		// the shared map, but the ColumnInfo values are the same objects, so changing one alters
		// the definition seen by every caller.
		return (Hashtable)m_colList.clone();
	}
}
