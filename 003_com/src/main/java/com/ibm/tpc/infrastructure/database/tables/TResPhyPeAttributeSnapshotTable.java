package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * TResPhyPeAttributeSnapshotTable is an abstract database table. Stores
 * the shared functionality for all TResPhyPeAttributeSnapshotTable database tables. All database
 * operations are abstracted by TResPhyPeAttributeSnapshotTable.
 *
 */
public abstract class TResPhyPeAttributeSnapshotTable extends DBTable
{

	/**
	 * The table name
	 */

	protected static final String TABLE_NM = "T_RES_PHY_PE_ATTRIBUTE_SNAPSHOT";

	/**
	 * The static ColumnInfo Map
	 */

	private static Hashtable m_colList = new Hashtable();

	/**
	 * The data member representing PHY_PE_ID
	 */

	protected int m_PhyPeId;

	/**
	 * The data member representing DETECTABLE
	 */

	protected short m_Detectable;

	/**
	 * The data member representing FIRMWARE_REVISION
	 */

	protected String m_FirmwareRevision;

	/**
	 * Static constant for column PHY_PE_ID
	 */

	public static final String PHY_PE_ID = "PHY_PE_ID";

	/**
	 * Static constant for column DETECTABLE
	 */

	public static final String DETECTABLE = "DETECTABLE";

	/**
	 * Static constant for column FIRMWARE_REVISION
	 */

	public static final String FIRMWARE_REVISION = "FIRMWARE_REVISION";

	/**
	 * Static initializer to construct the Hashtable of columns
	 */

	static
	{
		// Runs once at class load. The three map keys match the public column constants, and
		// lookups depend on that.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PHY_PE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PHY_PE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FIRMWARE_REVISION);
		// FIRMWARE_REVISION is the only text column here and is typed VARCHAR to match the String
		// field.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(FIRMWARE_REVISION, colInfo);
	}

	/**
	 * Access method for m_PhyPeId.
	 *
	 * @return  int, the value of m_PhyPeId
	 */

	public int getPhyPeId()
	{
		return m_PhyPeId;
	}

	/**
	 * Access method for m_Detectable.
	 *
	 * @return  short, the value of m_Detectable
	 */

	public short getDetectable()
	{
		return m_Detectable;
	}

	/**
	 * Access method for m_FirmwareRevision.
	 *
	 * @return  String, the value of m_FirmwareRevision
	 */

	public String getFirmwareRevision()
	{
		return m_FirmwareRevision;
	}

	/**
	 * Set method for m_PhyPeId.
	 *
	 * @param   PhyPeId, value to be used for m_PhyPeId
	 */

	public void setPhyPeId(int PhyPeId)
	{
		m_PhyPeId = PhyPeId;
	}

	/**
	 * Set method for m_Detectable.
	 *
	 * @param   Detectable, value to be used for m_Detectable
	 */

	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}

	/**
	 * Set method for m_FirmwareRevision.
	 *
	 * @param   FirmwareRevision, value to be used for m_FirmwareRevision
	 */

	public void setFirmwareRevision(String FirmwareRevision)
	{
		m_FirmwareRevision = FirmwareRevision;
	}

	/**
	 * Override for toString
	 *
	 * @return  String, all the data members in printable form
	 */

	@Override
	public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("PHY_PE_ID:");
		output.append("\t\t");
		output.append(getPhyPeId());
		output.append("\n");
		output.append("DETECTABLE:");
		output.append("\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append("FIRMWARE_REVISION:");
		output.append("\t\t");
		// A null firmware revision is appended as the text "null".
		output.append(getFirmwareRevision());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Resets all data members to their invalid values.
	 *
	 */

	public void clear()
	{
		// Integer.MIN_VALUE and Short.MIN_VALUE mark the numeric fields as unset. Before clear()
		// runs, they hold 0 instead.
		m_PhyPeId = Integer.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		// The string field is reset to the shared invalid constant rather than null. Test for
		// unset by comparing against DBConstants.INVALID_STRING_VALUE.
		m_FirmwareRevision = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * Static method for getting table name.
	 *
	 * @return  String, the name of the table
	 */

	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Static method for getting ColumnInfo.
	 *
	 * @return  ColumnInfo, the information for the given column
	 */

	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for a name outside PHY_PE_ID, DETECTABLE and FIRMWARE_REVISION. A null name
		// throws NullPointerException.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Static method for getting columns Hashtable.
	 *
	 * @return  Hashtable, a copy of the Hashtable of columns for this table
	 */

	public static Hashtable getColumns()
	{
		// The clone is shallow, so the ColumnInfo objects stay shared with the static map.
		return (Hashtable) m_colList.clone();
	}

}
