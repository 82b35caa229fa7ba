/*
 * Holds one row of the T_RES_FABRIC_TRUNK table as typed fields, and describes that table's
 * columns for code that works with columns by name. A static initializer runs once, when the class
 * loads, and fills a shared map from column name to a ColumnInfo carrying the table name, column
 * name and java.sql.Types code. The static lookup methods only read that map. Each instance keeps
 * fifteen column values, set and read through plain accessors. clear() resets every value to a
 * marker, and toString() prints the values in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * This class contains Java representations of the table
 * for T_RES_FABRIC_TRUNK.
 *
 * <p>Used for accessing the table via the DB Classes.
 **/

public abstract class TResFabricTrunkTable extends DBTable
{
	/**
	 * getTablename() returns this constant, but the static block repeats the same literal for
	 * every column, so renaming the table means changing both places.
	 */
	protected static final String TABLE_NM = "T_RES_FABRIC_TRUNK";
	/**
	 * Shared by all instances and by the static methods. It is filled only in the static block,
	 * keyed by the column-name constants below, and getColumns() hands out only a copy. Hashtable
	 * methods are synchronized.
	 */
	private static Hashtable m_colList = new Hashtable();

	//Variables which hold the column values.

	protected int m_TrunkId;
	/**
	 * These column fields, like m_TrunkId above, start at Java defaults (0 or null) in a new
	 * instance and hold the marker values only once clear() has been called.
	 */
	protected String m_DisplayName;
	protected String m_Name;
	protected String m_InstanceId;
	protected int m_OperationalStatus;
	/**
	 * SMALLINT columns map to short fields, so a caller holding an int must cast before calling
	 * the setter; a value outside -32768..32767 wraps, for example (short) 40000 becomes -25536.
	 */
	protected short m_PropagatedStatus;
	protected short m_ConsolidatedStatus;
	protected short m_Type;
	protected long m_NominalSpeed;
	/**
	 * The setter stores the caller's Timestamp reference as is and the getter returns that same
	 * reference, so a change made through either one shows up in this record.
	 */
	protected Timestamp m_UpdateTimestamp;
	protected short m_AckStatus;
	protected short m_Detectable;
	protected String m_UserSuppliedName;
	/**
	 * CHAR columns, like VARCHAR ones, are held as String.
	 */
	protected String m_Switch1Wwn;
	protected String m_Switch2Wwn;

	//Constants holding the column names, used to look up each column

	public static final String TRUNK_ID = "TRUNK_ID";
	/**
	 * Each constant equals the name given to its ColumnInfo in the static block and is also the
	 * key that descriptor is stored under, so getColumnInfo(DISPLAY_NAME) finds it; keys match
	 * case-sensitively.
	 */
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String NAME = "NAME";
	public static final String INSTANCE_ID = "INSTANCE_ID";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String TYPE = "TYPE";
	public static final String NOMINAL_SPEED = "NOMINAL_SPEED";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String USER_SUPPLIED_NAME = "USER_SUPPLIED_NAME";
	public static final String SWITCH1_WWN = "SWITCH1_WWN";
	public static final String SWITCH2_WWN = "SWITCH2_WWN";

	//Static initialization to setup the column information.  This only
	//needs to happen once, not once per object instance.

	static
	{
		// One local is reused, but each block creates a fresh ColumnInfo before filling it. Every
		// map entry is therefore a distinct object; refilling a single instance would leave every
		// key pointing at the last column's settings.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("TRUNK_ID");
		// Each type code pairs with its field's Java type: INTEGER with int, SMALLINT with short,
		// BIGINT with long, VARCHAR and CHAR with String, and TIMESTAMP with Timestamp.
		colInfo.setDataType(java.sql.Types.INTEGER);
		// Hashtable.put replaces any earlier entry under the same key, so a repeated key would
		// keep only the last descriptor, and a null key or value would throw.
		m_colList.put(TRUNK_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("DISPLAY_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("INSTANCE_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(INSTANCE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("OPERATIONAL_STATUS");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("PROPAGATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(PROPAGATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("CONSOLIDATED_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("TYPE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("NOMINAL_SPEED");
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(NOMINAL_SPEED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("UPDATE_TIMESTAMP");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("ACK_STATUS");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("USER_SUPPLIED_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(USER_SUPPLIED_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("SWITCH1_WWN");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(SWITCH1_WWN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_FABRIC_TRUNK");
		colInfo.setName("SWITCH2_WWN");
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(SWITCH2_WWN, colInfo);

	}

	//Get methods for the columns of the table.

	public int getTrunkId()
	{
		return m_TrunkId;
	}

	public String getDisplayName()
	{
		// Returns null for a new instance that was never set or cleared, or after
		// setDisplayName(null).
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

	public short getType()
	{
		return m_Type;
	}

	public long getNominalSpeed()
	{
		return m_NominalSpeed;
	}

	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	public short getAckStatus()
	{
		return m_AckStatus;
	}

	public short getDetectable()
	{
		return m_Detectable;
	}

	public String getUserSuppliedName()
	{
		return m_UserSuppliedName;
	}

	public String getSwitch1Wwn()
	{
		return m_Switch1Wwn;
	}

	public String getSwitch2Wwn()
	{
		return m_Switch2Wwn;
	}

	//Set methods for the columns of the table.

	public void setTrunkId(int TrunkId)
	{
		m_TrunkId = TrunkId;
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

	public void setType(short Type)
	{
		m_Type = Type;
	}

	public void setNominalSpeed(long NominalSpeed)
	{
		m_NominalSpeed = NominalSpeed;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}

	public void setAckStatus(short AckStatus)
	{
		m_AckStatus = AckStatus;
	}

	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}

	public void setUserSuppliedName(String UserSuppliedName)
	{
		m_UserSuppliedName = UserSuppliedName;
	}

	public void setSwitch1Wwn(String SwitchWwn)
	{
		m_Switch1Wwn = SwitchWwn;
	}

	public void setSwitch2Wwn(String SwitchWwn)
	{
		m_Switch2Wwn = SwitchWwn;
	}

	/**
	 * Returns a string representation of this object.
	 */
	@Override
	public String toString()
	{
		// StringBuffer appends a null String or Timestamp as the text null, so unset fields do not
		// throw. Each line is the column name, two tab characters, the value and a newline; a
		// trunk id of 7 gives TRUNK_ID, two tabs, then 7.
		StringBuffer output = new StringBuffer();
		output.append("TRUNK_ID:\t\t");
		output.append(getTrunkId());
		output.append("\n");
		output.append("DISPLAY_NAME:\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("INSTANCE_ID:\t\t");
		output.append(getInstanceId());
		output.append("\n");
		output.append("OPERATIONAL_STATUS:\t\t");
		output.append(getOperationalStatus());
		output.append("\n");
		output.append("PROPAGATED_STATUS:\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append("CONSOLIDATED_STATUS:\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");
		output.append("TYPE:\t\t");
		output.append(getType());
		output.append("\n");
		output.append("NOMINAL_SPEED:\t\t");
		output.append(getNominalSpeed());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("ACK_STATUS:\t\t");
		output.append(getAckStatus());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append("USER_SUPPLIED_NAME:\t\t");
		output.append(getUserSuppliedName());
		output.append("\n");
		output.append("SWITCH1_WWN:\t\t");
		output.append(getSwitch1Wwn());
		output.append("\n");
		output.append("SWITCH2_WWN:\t\t");
		output.append(getSwitch2Wwn());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Clears all values on the record, setting each column to its
	 * invalid marker value.
	 */
	public void clear()
	{
		// Integer.MIN_VALUE is -2147483648, so after clear() toString() shows that number for
		// TRUNK_ID instead of 0.
		m_TrunkId = Integer.MIN_VALUE;
		// String columns and the timestamp take their markers from DBConstants rather than being
		// set to null.
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_InstanceId = DBConstants.INVALID_STRING_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		// Short.MIN_VALUE is -32768, the marker for every SMALLINT column.
		m_PropagatedStatus = Short.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_Type = Short.MIN_VALUE;
		// Long.MIN_VALUE is -9223372036854775808, the marker for the BIGINT column.
		m_NominalSpeed = Long.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_UserSuppliedName = DBConstants.INVALID_STRING_VALUE;
		m_Switch1Wwn = DBConstants.INVALID_STRING_VALUE;
		m_Switch2Wwn = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * Returns the value of the TABLE_NM class variable for this class.
	 */
	public static String getTablename()
	{
		// Because this method is static, it always returns T_RES_FABRIC_TRUNK; a static method
		// with the same name in a subclass hides it rather than overriding it.
		return TABLE_NM;
	}

	/**
	 * Returns a descriptor of the requested column.  Returns null if the table doesn't have the column requested
	 * or if the column doesn't have a descriptor.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Hashtable.get throws NullPointerException for a null colName, and an unknown name
		// returns null, so callers must check the result before using it.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a copy of the list of columns for this class: a hash table indexed by column name containing
	 * objects which describe each column.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone copies the map but not the ColumnInfo objects in it. Adding or removing
		// entries in the copy leaves this class's map unchanged, but calling setters on a returned
		// ColumnInfo changes the shared descriptor.
		return (Hashtable) m_colList.clone();
	}

}
