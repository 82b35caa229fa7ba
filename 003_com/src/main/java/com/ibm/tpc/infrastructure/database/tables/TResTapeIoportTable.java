/*
 * Describes one row of the T_RES_TAPE_IOPORT table as an abstract in-memory record. Its thirteen
 * column values live in protected fields with plain getters and setters. A static initializer
 * fills a shared map from each column name constant to a ColumnInfo holding the table name, the
 * column name and a java.sql.Types code, and the static lookup methods read that map. clear()
 * resets every field to a marker value for its type, and toString() prints each column as a name
 * and value line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * TResTapeIoportTable.java
 * <p>
 * This abstract class represents the "T_RES_TAPE_IOPORT" database table. It provides methods to get and
 * set the values of the columns in the "T_RES_TAPE_IOPORT" table.
 */
public abstract class TResTapeIoportTable extends DBTable
{

	// the name of the database table
    protected final static String TABLE_NM = "T_RES_TAPE_IOPORT";
    /**
     * Column metadata shared by every instance, keyed by the column name constants below. It is
     * declared before the static block because static initializers run in textual order, so the
     * map exists by the time the block fills it.
     */
    private static Hashtable m_colList = new Hashtable();

	/**
	 * SYSTEM_CREATION_CLASS_NAME_ID
	 */
    protected short m_SystemCreationClassNameId;
	/**
	 * CREATION_CLASS_NAME_ID
	 */
    protected short m_CreationClassNameId;
	/**
	 * SYSTEM_NAMES_ID
	 */
    protected short m_SystemNamesId;
	/**
	 * DEVICE_ID 
	 */
    protected String m_DeviceId;
	/**
	 * OPERATIONAL_STATUS
	 */
    protected int m_OperationalStatus;
	/**
	 * ELEMENT_NAME 
	 */
    protected String m_ElementName;
	/**
	 * TAPE_LIBRARY_ID
	 */
    protected int m_TapeLibraryId;
	/**
	 * EXTENDED
	 */
    protected short m_Extended;
	/**
	 * CAPTION - A short description of the object. 
	 */
    protected String m_Caption;
	/**
	 * DESCRIPTION - A textual description of the object. 
	 */
    protected String m_Description;
	/**
	 * LOCATION_ID 
	 */
    protected int m_LocationId;
	/**
	 * CONSOLIDATED_STATUS 
	 */
    protected int m_ConsolidatedStatus;
    /**
     * UPDATE_TIMESTAMP
     */
    protected Timestamp m_UpdateTimestamp;
    
	/**
	 * Attribute names
	 */
    public final static String SYSTEM_CREATION_CLASS_NAME_ID = "SYSTEM_CREATION_CLASS_NAME_ID";
    public final static String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
    public final static String SYSTEM_NAMES_ID = "SYSTEM_NAMES_ID";
    public final static String DEVICE_ID = "DEVICE_ID";
    public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public final static String ELEMENT_NAME = "ELEMENT_NAME";
    public final static String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public final static String EXTENDED = "EXTENDED";
    public final static String CAPTION = "CAPTION";
    public final static String DESCRIPTION = "DESCRIPTION";
    public final static String LOCATION_ID = "LOCATION_ID";
    public final static String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    static {

		// Each column gets its own new ColumnInfo. Reusing one object for several put calls would
		// leave every key pointing at the same instance, holding only the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_CREATION_CLASS_NAME_ID);
		// The Types code follows the field's Java type: SMALLINT columns map to short fields,
		// INTEGER to int, VARCHAR to String and TIMESTAMP to Timestamp. Adding a column therefore
		// means adding a constant, a field, an entry here and matching lines in toString and
		// clear.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		// Hashtable.put replaces any earlier value under the same key, so two entries with one
		// name constant would silently keep only the later one.
		m_colList.put(SYSTEM_CREATION_CLASS_NAME_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SYSTEM_NAMES_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SYSTEM_NAMES_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DEVICE_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(ELEMENT_NAME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TAPE_LIBRARY_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TAPE_LIBRARY_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXTENDED);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(EXTENDED,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPTION);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(CAPTION,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DESCRIPTION,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCATION_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(LOCATION_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(CONSOLIDATED_STATUS,colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// UPDATE_TIMESTAMP is the only TIMESTAMP column and is registered last, but the map itself
		// keeps no insertion order.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP,colInfo);
		
    }

	/**
	 * Data access methods for the column(s) in the table
	 */
    public short getSystemCreationClassNameId() {
	return m_SystemCreationClassNameId;
    }

    public short getCreationClassNameId() {
	return m_CreationClassNameId;
    }

    public short getSystemNamesId() {
	return m_SystemNamesId;
    }

    public String getDeviceId() {
	return m_DeviceId;
    }

    public int getOperationalStatus() {
	return m_OperationalStatus;
    }

    public String getElementName() {
	return m_ElementName;
    }

    public int getTapeLibraryId() {
	return m_TapeLibraryId;
    }

    public short getExtended() {
	return m_Extended;
    }

    public String getCaption() {
	return m_Caption;
    }

    public String getDescription() {
	return m_Description;
    }

    public int getLocationId() {
	return m_LocationId;
    }

    public int getConsolidatedStatus() {
	return m_ConsolidatedStatus;
    }
    
    public Timestamp getUpdateTimestamp(){
    	return m_UpdateTimestamp;
    }

    /**
     * Setters store the argument as given, with no range or null checks, so a caller can also
     * write the marker values that clear() uses.
     */
    public void setSystemCreationClassNameId(short SystemCreationClassNameId) {
	m_SystemCreationClassNameId = SystemCreationClassNameId;
    }

    public void setCreationClassNameId(short CreationClassNameId) {
	m_CreationClassNameId = CreationClassNameId;
    }

    public void setSystemNamesId(short SystemNamesId) {
	m_SystemNamesId = SystemNamesId;
    }

    public void setDeviceId(String DeviceId) {
	m_DeviceId = DeviceId;
    }

    public void setOperationalStatus(int OperationalStatus) {
	m_OperationalStatus = OperationalStatus;
    }

    public void setElementName(String ElementName) {
	m_ElementName = ElementName;
    }

    public void setTapeLibraryId(int TapeLibraryId) {
	m_TapeLibraryId = TapeLibraryId;
    }

    public void setExtended(short Extended) {
	m_Extended = Extended;
    }

    public void setCaption(String Caption) {
	m_Caption = Caption;
    }

    public void setDescription(String Description) {
	m_Description = Description;
    }

    public void setLocationId(int LocationId) {
	m_LocationId = LocationId;
    }

    public void setConsolidatedStatus(int ConsolidatedStatus) {
	m_ConsolidatedStatus = ConsolidatedStatus;
    }
    
    public void setUpdateTimestamp(Timestamp UpdateTimestamp){
    	m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Print the object's attributes to a string.
     *
     * @return a string of all of the attributes
     */
    public String toString() {
	// Builds one line per column, made of the column name, a colon, two tabs and the value, in the
	// same order as the fields are declared.
	StringBuffer output = new StringBuffer();
	output.append(SYSTEM_CREATION_CLASS_NAME_ID+":\t\t");
	output.append(getSystemCreationClassNameId());
	output.append("\n");
	output.append(CREATION_CLASS_NAME_ID+":\t\t");
	output.append(getCreationClassNameId());
	output.append("\n");
	output.append(SYSTEM_NAMES_ID+":\t\t");
	output.append(getSystemNamesId());
	output.append("\n");
	output.append(DEVICE_ID+":\t\t");
	// StringBuffer appends a null string field as the text "null" rather than failing.
	output.append(getDeviceId());
	output.append("\n");
	output.append(OPERATIONAL_STATUS+":\t\t");
	output.append(getOperationalStatus());
	output.append("\n");
	output.append(ELEMENT_NAME+":\t\t");
	output.append(getElementName());
	output.append("\n");
	output.append(TAPE_LIBRARY_ID+":\t\t");
	output.append(getTapeLibraryId());
	output.append("\n");
	output.append(EXTENDED+":\t\t");
	output.append(getExtended());
	output.append("\n");
	output.append(CAPTION+":\t\t");
	output.append(getCaption());
	output.append("\n");
	output.append(DESCRIPTION+":\t\t");
	output.append(getDescription());
	output.append("\n");
	output.append(LOCATION_ID+":\t\t");
	output.append(getLocationId());
	output.append("\n");
	output.append(CONSOLIDATED_STATUS+":\t\t");
	output.append(getConsolidatedStatus());
	output.append("\n");
	output.append(UPDATE_TIMESTAMP+":\t\t");
	// The Timestamp is appended in its own toString form, or as "null" when the field is null.
	output.append(getUpdateTimestamp());
	output.append("\n");
	return output.toString();
    }

	/**
	 * Clear all the fields of the table and set them to their invalid marker values.
	 */
    public void clear() {

	// Each numeric field gets the minimum value of its type as a marker, for example -32768 for
	// the short fields and -2147483648 for the int fields, so a cleared field can be told apart
	// from a real zero.
	m_SystemCreationClassNameId = Short.MIN_VALUE;
	m_CreationClassNameId = Short.MIN_VALUE;
	m_SystemNamesId = Short.MIN_VALUE;
	// String and Timestamp fields take the markers defined in DBConstants instead of null.
	m_DeviceId = DBConstants.INVALID_STRING_VALUE;
	m_OperationalStatus = Integer.MIN_VALUE;
	m_ElementName = DBConstants.INVALID_STRING_VALUE;
	m_TapeLibraryId = Integer.MIN_VALUE;
	m_Extended = Short.MIN_VALUE;
	m_Caption = DBConstants.INVALID_STRING_VALUE;
	m_Description = DBConstants.INVALID_STRING_VALUE;
	m_LocationId = Integer.MIN_VALUE;
	m_ConsolidatedStatus = Integer.MIN_VALUE;
	m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Static, so callers can get the table name without an instance.
     */
    public static String getTablename(){
		return TABLE_NM;
	}
	
	public static ColumnInfo getColumnInfo(String colName){
		// Returns null for a name that is not one of the thirteen constants, and Hashtable throws
		// NullPointerException for a null name. The returned ColumnInfo is the shared instance, so
		// changes made to it are seen by every caller.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Gets a list of columnInfo
	 * @return a copy of the column info table, keyed by column name
	 */
	public static Hashtable getColumns() {
		// Hashtable.clone copies only the table structure, so callers can add or remove keys in
		// the result without touching the shared map. The ColumnInfo values inside the copy are
		// still the shared objects.
		return (Hashtable)m_colList.clone();
	}

}
