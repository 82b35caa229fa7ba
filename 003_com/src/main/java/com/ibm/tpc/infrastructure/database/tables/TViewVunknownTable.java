/*
 * Holds one row of the T_VIEW_VUNKNOWN table as eleven typed fields, next to a class-wide map from
 * each column-name constant to a ColumnInfo that carries the table name, the column name and its
 * java.sql.Types code. The static block fills that map once, when the class loads. getColumnInfo
 * and getColumns read the map, while the getters, setters, toString and clear work only on the
 * per-instance row fields. clear resets every field to a marker value, so one instance can be
 * reused across several queries or inserts. The class is abstract, so only subclasses are ever
 * instantiated.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewVunknownTable extends DBTable {

	// TableName
	protected static final String TABLE_NM = "T_VIEW_VUNKNOWN";
	// Column Information
	private static Hashtable m_colList = new Hashtable();

	// prefixes
	protected String m_PrefixId;
	// entity id
	protected int m_UnknownId;
	// user designation for the Entity
	protected String m_DisplayName;
	// will have a value if WWNs are available
	protected String m_Wwn;
	// ip address if wwn is unknown
	protected String m_AccessInfo;
	/**
	 * The SERIAL_NUMBER column value; clear marks it with DBConstants.INVALID_STRING_VALUE, like
	 * the other String fields.
	 */
	protected String m_SerialNumber;
	/**
	 * These three short fields back SMALLINT columns, so they range from -32768 to 32767, and
	 * clear marks them with Short.MIN_VALUE.
	 */
	protected short m_ModelId;
	protected short m_VendorId;
	protected short m_Detectable;
	/**
	 * Both of these back INTEGER columns; clear marks them with Integer.MIN_VALUE.
	 */
	protected int m_PropagatedStatus;
	protected int m_OtherType;

	/**
	 * Each constant is both the SQL column name and the key under which its ColumnInfo is stored,
	 * so getColumnInfo must be called with these exact, case-sensitive strings.
	 */
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String UNKNOWN_ID = "UNKNOWN_ID";
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String WWN = "WWN";
	public static final String ACCESS_INFO = "ACCESS_INFO";
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	public static final String MODEL_ID = "MODEL_ID";
	public static final String VENDOR_ID = "VENDOR_ID";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
	public static final String OTHER_TYPE = "OTHER_TYPE";

	static {
		// Static initializers run in textual order, so the map field declared above already exists
		// here. Each column gets a fresh ColumnInfo; reusing one object would leave every key
		// pointing at the settings of the last column.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PREFIX_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(PREFIX_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UNKNOWN_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(UNKNOWN_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WWN);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(WWN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACCESS_INFO);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(ACCESS_INFO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SERIAL_NUMBER, colInfo);

		// SMALLINT here matches the short fields for MODEL_ID, VENDOR_ID and DETECTABLE, so the
		// declared type and the field type stay in step.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODEL_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(MODEL_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VENDOR_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VENDOR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROPAGATED_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PROPAGATED_STATUS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OTHER_TYPE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OTHER_TYPE, colInfo);
	}

	// Accessor methods

	public String getPrefixId() {
		return m_PrefixId;
	}

	public int getUnknownId() {
		return m_UnknownId;
	}

	public String getDisplayName() {
		return m_DisplayName;
	}

	public String getWwn() {
		return m_Wwn;
	}

	public String getAccessInfo() {
		return m_AccessInfo;
	}

	public String getSerialNumber() {
		return m_SerialNumber;
	}

	public short getModelId() {
		return m_ModelId;
	}

	public short getVendorId() {
		return m_VendorId;
	}

	public short getDetectable() {
		return m_Detectable;
	}

	public int getPropagatedStatus() {
		return m_PropagatedStatus;
	}

	public int getOtherType() {
		return m_OtherType;
	}

	// Setter methods

	public void setPrefixId(String PrefixId) {
		m_PrefixId = PrefixId;
	}

	public void setUnknownId(int UnknownId) {
		m_UnknownId = UnknownId;
	}

	public void setDisplayName(String DisplayName) {
		m_DisplayName = DisplayName;
	}

	public void setWwn(String Wwn) {
		m_Wwn = Wwn;
	}

	public void setAccessInfo(String AccessInfo) {
		m_AccessInfo = AccessInfo;
	}

	public void setSerialNumber(String SerialNumber) {
		m_SerialNumber = SerialNumber;
	}

	public void setModelId(short ModelId) {
		m_ModelId = ModelId;
	}

	public void setVendorId(short VendorId) {
		m_VendorId = VendorId;
	}

	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

	public void setPropagatedStatus(int PropagatedStatus) {
		m_PropagatedStatus = PropagatedStatus;
	}

	public void setOtherType(int OtherType) {
		m_OtherType = OtherType;
	}

	/**
	 * Lists each column name with its current value, one per line.
	 */
	public String toString() {
		// Builds one line per column, in field order, as the name, a colon, two tab characters,
		// the value and a newline. For example, an UNKNOWN_ID of 42 yields UNKNOWN_ID, a colon,
		// two tabs and 42. A null String field appears as the text null, because
		// StringBuffer.append writes that for a null reference.
		StringBuffer output = new StringBuffer();
		output.append(PREFIX_ID);
		output.append(":\t\t");
		output.append(getPrefixId());
		output.append("\n");
		output.append(UNKNOWN_ID);
		output.append(":\t\t");
		output.append(getUnknownId());
		output.append("\n");
		output.append(DISPLAY_NAME);
		output.append(":\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append(WWN);
		output.append(":\t\t");
		output.append(getWwn());
		output.append("\n");
		output.append(ACCESS_INFO);
		output.append(":\t\t");
		output.append(getAccessInfo());
		output.append("\n");
		output.append(SERIAL_NUMBER);
		output.append(":\t\t");
		output.append(getSerialNumber());
		output.append("\n");
		// After clear, the short columns print as -32768 and the int columns as -2147483648.
		output.append(MODEL_ID);
		output.append(":\t\t");
		output.append(getModelId());
		output.append("\n");
		output.append(VENDOR_ID);
		output.append(":\t\t");
		output.append(getVendorId());
		output.append("\n");
		output.append(DETECTABLE);
		output.append(":\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append(PROPAGATED_STATUS);
		output.append(":\t\t");
		output.append(getPropagatedStatus());
		output.append("\n");
		output.append(OTHER_TYPE);
		output.append(":\t\t");
		output.append(getOtherType());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Sets all variables to their invalid marker values. This may be
	 * called instead of creating a new object if multiple queries (or inserts)
	 * are needed in a method.
	 */
	public void clear() {
		// Ints and shorts cannot hold null, so their MIN_VALUE serves as the marker. A real column
		// value equal to that minimum looks the same as a cleared one.
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_UnknownId = Integer.MIN_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_Wwn = DBConstants.INVALID_STRING_VALUE;
		m_AccessInfo = DBConstants.INVALID_STRING_VALUE;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_ModelId = Short.MIN_VALUE;
		m_VendorId = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_PropagatedStatus = Integer.MIN_VALUE;
		m_OtherType = Integer.MIN_VALUE;
	}

	/**
	 * Static, so a call binds to this class at compile time; a subclass method with the same
	 * signature hides it rather than overriding it.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks the name up in the shared map. A name that is not one of the eleven column constants
	 * returns null, and a null name makes Hashtable.get throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) (m_colList.get(colName));
	}

	/**
	 * Returns a shallow clone. Callers may add or remove entries without touching the shared map,
	 * but the ColumnInfo values inside are the same instances. Iterating a Hashtable does not
	 * follow the insertion order of the static block.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
