/*
 * Maps one row of the T_RES_ENCLOSURE table onto 24 protected fields, one per column, each with a
 * plain getter and setter. A static initializer fills a shared map from column name to ColumnInfo
 * once, when the class loads. Each ColumnInfo holds the table name, the column name and a
 * java.sql.Types code. The static lookups hand out clones of that map or of its entries. clear
 * puts every field into a per-type "no value" marker, and toString prints each column as its name,
 * two tabs and its value on a line of its own.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Class to access data from table <i>T_RES_ENCLOSURE</i>.
 */
public abstract class TResEnclosureTable extends DBTable {
	// our table name
	protected static final String TABLE_NM = "T_RES_ENCLOSURE";

	// list of our columns
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	
	// table column members
	protected int m_EnclosureId;
	/**
	 * Each field holds the value of the column with the matching name, and its Java type follows
	 * the SQL type registered for that column in the static block: int for INTEGER, short for
	 * SMALLINT, String for VARCHAR and Timestamp for TIMESTAMP.
	 */
	protected int m_SubsystemId;
	protected int m_IoGroupId;
	protected String m_MachineType;
	protected String m_MachineModel;
	protected String m_SerialNumber;
	protected short m_Type;
	protected short m_Managed;
	protected short m_Id;
	protected short m_DriveSlots;
	protected short m_CanistersTotal;
	protected short m_CanistersOnline;
	protected short m_CanistersStatus;
	protected short m_PsunitsTotal;
	protected short m_PsunitsOnline;
	protected short m_PsunitsStatus;
	protected String m_Site;
	protected String m_Status;
	/**
	 * OPERATIONAL_STATUS is the one status column registered as INTEGER, so its field is an int,
	 * unlike the short fields that back CANISTERS_STATUS, PSUNITS_STATUS and CONSOLIDATED_STATUS.
	 */
	protected int m_OperationalStatus;
	protected short m_ConsolidatedStatus;
	protected short m_Detectable;
	protected short m_AckStatus;
	protected Timestamp m_UpdateTimestamp;
	protected short m_LicenseWeight;
	
	/**
	 * Each constant serves three roles: it is the key in m_colList, the name stored inside that
	 * column's ColumnInfo, and the label printed by toString. Renaming one changes all three
	 * together, and lookups through getColumnInfo must use exactly this spelling.
	 */
	public static final String ENCLOSURE_ID = "ENCLOSURE_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String IO_GROUP_ID = "IO_GROUP_ID";
	public static final String MACHINE_TYPE = "MACHINE_TYPE";
	public static final String MACHINE_MODEL = "MACHINE_MODEL";
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	public static final String TYPE = "TYPE";
	public static final String MANAGED = "MANAGED";
	public static final String ID = "ID";
	public static final String DRIVE_SLOTS = "DRIVE_SLOTS";
	public static final String CANISTERS_TOTAL = "CANISTERS_TOTAL";
	public static final String CANISTERS_ONLINE = "CANISTERS_ONLINE";
	public static final String CANISTERS_STATUS = "CANISTERS_STATUS";
	public static final String PSUNITS_TOTAL = "PSUNITS_TOTAL";
	public static final String PSUNITS_ONLINE = "PSUNITS_ONLINE";
	public static final String PSUNITS_STATUS = "PSUNITS_STATUS";
	public static final String SITE = "SITE";
	public static final String STATUS = "STATUS";
	public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String LICENSE_WEIGHT = "LICENSE_WEIGHT";

	// this will build our list of columns
	static {
		// ENCLOSURE_ID column info
		ColumnInfo colInfo = new ColumnInfo();
		// The block runs once, during class initialization, so the map is complete before any
		// static method can read it. Every column gets its own new ColumnInfo. Reusing the colInfo
		// variable only reuses the variable, so no two entries share an object.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENCLOSURE_ID);
		// The SQL type code here must stay in step with the Java type of the matching field;
		// ENCLOSURE_ID is INTEGER because m_EnclosureId is an int.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ENCLOSURE_ID, colInfo);

		// SUBSYSTEM_ID column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		// IO_GROUP_ID column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_GROUP_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(IO_GROUP_ID, colInfo);

		// MACHINE_TYPE column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MACHINE_TYPE);
		// VARCHAR columns are backed by String fields, which can hold null until a setter or clear
		// assigns them.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MACHINE_TYPE, colInfo);

		// MACHINE_MODEL column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MACHINE_MODEL);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MACHINE_MODEL, colInfo);

		// SERIAL_NUMBER column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SERIAL_NUMBER);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SERIAL_NUMBER, colInfo);

		// TYPE column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		// SMALLINT columns are backed by short fields, so the values they carry are limited to
		// -32768 through 32767.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TYPE, colInfo);

		// MANAGED column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MANAGED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(MANAGED, colInfo);

		// ID column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ID, colInfo);

		// DRIVE_SLOTS column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DRIVE_SLOTS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DRIVE_SLOTS, colInfo);

		// CANISTERS_TOTAL column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CANISTERS_TOTAL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CANISTERS_TOTAL, colInfo);

		// CANISTERS_ONLINE column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CANISTERS_ONLINE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CANISTERS_ONLINE, colInfo);

		// CANISTERS_STATUS column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CANISTERS_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CANISTERS_STATUS, colInfo);

		// PSUNITS_TOTAL column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PSUNITS_TOTAL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PSUNITS_TOTAL, colInfo);

		// PSUNITS_ONLINE column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PSUNITS_ONLINE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PSUNITS_ONLINE, colInfo);

		// PSUNITS_STATUS column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PSUNITS_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(PSUNITS_STATUS, colInfo);

		// SITE column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SITE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SITE, colInfo);

		// STATUS column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(STATUS, colInfo);

		// OPERATIONAL_STATUS column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPERATIONAL_STATUS);
		// Registered as INTEGER, not SMALLINT, to match the int field m_OperationalStatus.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(OPERATIONAL_STATUS, colInfo);

		// CONSOLIDATED_STATUS column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);

		// DETECTABLE column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		// ACK_STATUS column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);

		// UPDATE_TIMESTAMP column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// UPDATE_TIMESTAMP is the only TIMESTAMP column and is backed by a java.sql.Timestamp
		// field.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		// LICENSE_WEIGHT column info
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LICENSE_WEIGHT);
		colInfo.setDataType(Types.SMALLINT);
		// After this put the map holds 24 entries, one for each name constant. Putting an existing
		// key again would silently replace the earlier ColumnInfo, so every column constant must
		// be distinct.
		m_colList.put(LICENSE_WEIGHT, colInfo);

	}

	// the following get methods return the table columns
	public int getEnclosureId() {
		// Getters return the field exactly as stored and never check it against the clear markers.
		// After clear, this one returns Integer.MIN_VALUE (-2147483648).
		return m_EnclosureId;
	}

	public int getSubsystemId() {
		return m_SubsystemId;
	}

	public int getIoGroupId() {
		return m_IoGroupId;
	}

	public String getMachineType() {
		// String getters can return null on an instance whose field was never set or cleared,
		// because Java initializes object fields to null.
		return m_MachineType;
	}

	public String getMachineModel() {
		return m_MachineModel;
	}

	public String getSerialNumber() {
		return m_SerialNumber;
	}

	public short getType() {
		return m_Type;
	}

	public short getManaged() {
		return m_Managed;
	}

	public short getId() {
		// A cleared short column reads back as Short.MIN_VALUE (-32768).
		return m_Id;
	}

	public short getDriveSlots() {
		return m_DriveSlots;
	}

	public short getCanistersTotal() {
		return m_CanistersTotal;
	}

	public short getCanistersOnline() {
		return m_CanistersOnline;
	}

	public short getCanistersStatus() {
		return m_CanistersStatus;
	}

	public short getPsunitsTotal() {
		return m_PsunitsTotal;
	}

	public short getPsunitsOnline() {
		return m_PsunitsOnline;
	}

	public short getPsunitsStatus() {
		return m_PsunitsStatus;
	}

	public String getSite() {
		return m_Site;
	}

	public String getStatus() {
		return m_Status;
	}

	public int getOperationalStatus() {
		return m_OperationalStatus;
	}

	public short getConsolidatedStatus() {
		return m_ConsolidatedStatus;
	}

	public short getDetectable() {
		return m_Detectable;
	}

	public short getAckStatus() {
		return m_AckStatus;
	}

	public Timestamp getUpdateTimestamp() {
		// Returns the stored Timestamp reference itself. Timestamp is mutable, so changing the
		// returned object also changes this row's value.
		return m_UpdateTimestamp;
	}

	public short getLicenseWeight() {
		return m_LicenseWeight;
	}

	// the following set methods allow the user to set the table columns
	public void setEnclosureId(int EnclosureId) {
		// Setters store the argument without validation. Passing a value equal to a clear marker
		// makes the field indistinguishable from a cleared one.
		this.m_EnclosureId = EnclosureId;
	}

	public void setSubsystemId(int SubsystemId) {
		this.m_SubsystemId = SubsystemId;
	}

	public void setIoGroupId(int IoGroupId) {
		this.m_IoGroupId = IoGroupId;
	}

	public void setMachineType(String MachineType) {
		this.m_MachineType = MachineType;
	}

	public void setMachineModel(String MachineModel) {
		this.m_MachineModel = MachineModel;
	}

	public void setSerialNumber(String SerialNumber) {
		// A null argument is stored as given; it is not turned into the DBConstants string marker.
		this.m_SerialNumber = SerialNumber;
	}

	public void setType(short Type) {
		this.m_Type = Type;
	}

	public void setManaged(short Managed) {
		this.m_Managed = Managed;
	}

	public void setId(short Id) {
		this.m_Id = Id;
	}

	public void setDriveSlots(short DriveSlots) {
		this.m_DriveSlots = DriveSlots;
	}

	public void setCanistersTotal(short CanistersTotal) {
		this.m_CanistersTotal = CanistersTotal;
	}

	public void setCanistersOnline(short CanistersOnline) {
		this.m_CanistersOnline = CanistersOnline;
	}

	public void setCanistersStatus(short CanistersStatus) {
		this.m_CanistersStatus = CanistersStatus;
	}

	public void setPsunitsTotal(short PsunitsTotal) {
		this.m_PsunitsTotal = PsunitsTotal;
	}

	public void setPsunitsOnline(short PsunitsOnline) {
		this.m_PsunitsOnline = PsunitsOnline;
	}

	public void setPsunitsStatus(short PsunitsStatus) {
		this.m_PsunitsStatus = PsunitsStatus;
	}

	public void setSite(String Site) {
		this.m_Site = Site;
	}

	public void setStatus(String Status) {
		this.m_Status = Status;
	}

	public void setOperationalStatus(int OperationalStatus) {
		this.m_OperationalStatus = OperationalStatus;
	}

	public void setConsolidatedStatus(short ConsolidatedStatus) {
		this.m_ConsolidatedStatus = ConsolidatedStatus;
	}

	public void setDetectable(short Detectable) {
		this.m_Detectable = Detectable;
	}

	public void setAckStatus(short AckStatus) {
		this.m_AckStatus = AckStatus;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
		// The Timestamp reference is kept, not copied, so later changes to the caller's object
		// show through getUpdateTimestamp and toString.
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	public void setLicenseWeight(short LicenseWeightEnclosure) {
		// The parameter name differs from the column name, but the value lands in m_LicenseWeight
		// as with every other setter.
		this.m_LicenseWeight = LicenseWeightEnclosure;
	}

	/**
	 * The toString method for a T_RES_ENCLOSURE result.
	 * @return -- The output String to print.
	 */
	@Override
	public String toString() {
		// Builds 24 lines in the same order as the field declarations. For example, an enclosure
		// id of 5 yields "ENCLOSURE_ID:" followed by two tabs, then "5", then a newline.
		StringBuffer output = new StringBuffer();

		//retrieve ENCLOSURE_ID
		output.append(ENCLOSURE_ID + ":\t\t");
		// Values are read through the getters, so a subclass that overrides a getter changes what
		// is printed here.
		output.append(this.getEnclosureId());
		output.append("\n");

		//retrieve SUBSYSTEM_ID
		output.append(SUBSYSTEM_ID + ":\t\t");
		output.append(this.getSubsystemId());
		output.append("\n");

		//retrieve IO_GROUP_ID
		output.append(IO_GROUP_ID + ":\t\t");
		output.append(this.getIoGroupId());
		output.append("\n");

		//retrieve MACHINE_TYPE
		output.append(MACHINE_TYPE + ":\t\t");
		// StringBuffer.append of a null String writes the four characters "null", so an unset
		// VARCHAR column prints as "null" rather than failing.
		output.append(this.getMachineType());
		output.append("\n");

		//retrieve MACHINE_MODEL
		output.append(MACHINE_MODEL + ":\t\t");
		output.append(this.getMachineModel());
		output.append("\n");

		//retrieve SERIAL_NUMBER
		output.append(SERIAL_NUMBER + ":\t\t");
		output.append(this.getSerialNumber());
		output.append("\n");

		//retrieve TYPE
		output.append(TYPE + ":\t\t");
		// A short is appended as its decimal value; after clear this line shows -32768.
		output.append(this.getType());
		output.append("\n");

		//retrieve MANAGED
		output.append(MANAGED + ":\t\t");
		output.append(this.getManaged());
		output.append("\n");

		//retrieve ID
		output.append(ID + ":\t\t");
		output.append(this.getId());
		output.append("\n");

		//retrieve DRIVE_SLOTS
		output.append(DRIVE_SLOTS + ":\t\t");
		output.append(this.getDriveSlots());
		output.append("\n");

		//retrieve CANISTERS_TOTAL
		output.append(CANISTERS_TOTAL + ":\t\t");
		output.append(this.getCanistersTotal());
		output.append("\n");

		//retrieve CANISTERS_ONLINE
		output.append(CANISTERS_ONLINE + ":\t\t");
		output.append(this.getCanistersOnline());
		output.append("\n");

		//retrieve CANISTERS_STATUS
		output.append(CANISTERS_STATUS + ":\t\t");
		output.append(this.getCanistersStatus());
		output.append("\n");

		//retrieve PSUNITS_TOTAL
		output.append(PSUNITS_TOTAL + ":\t\t");
		output.append(this.getPsunitsTotal());
		output.append("\n");

		//retrieve PSUNITS_ONLINE
		output.append(PSUNITS_ONLINE + ":\t\t");
		output.append(this.getPsunitsOnline());
		output.append("\n");

		//retrieve PSUNITS_STATUS
		output.append(PSUNITS_STATUS + ":\t\t");
		output.append(this.getPsunitsStatus());
		output.append("\n");

		//retrieve SITE
		output.append(SITE + ":\t\t");
		output.append(this.getSite());
		output.append("\n");

		//retrieve STATUS
		output.append(STATUS + ":\t\t");
		output.append(this.getStatus());
		output.append("\n");

		//retrieve OPERATIONAL_STATUS
		output.append(OPERATIONAL_STATUS + ":\t\t");
		// After clear this int column prints -2147483648.
		output.append(this.getOperationalStatus());
		output.append("\n");

		//retrieve CONSOLIDATED_STATUS
		output.append(CONSOLIDATED_STATUS + ":\t\t");
		output.append(this.getConsolidatedStatus());
		output.append("\n");

		//retrieve DETECTABLE
		output.append(DETECTABLE + ":\t\t");
		output.append(this.getDetectable());
		output.append("\n");

		//retrieve ACK_STATUS
		output.append(ACK_STATUS + ":\t\t");
		output.append(this.getAckStatus());
		output.append("\n");

		//retrieve UPDATE_TIMESTAMP
		output.append(UPDATE_TIMESTAMP + ":\t\t");
		// The Timestamp goes through String.valueOf, so a null timestamp prints "null" and
		// otherwise prints the Timestamp's own toString form.
		output.append(this.getUpdateTimestamp());
		output.append("\n");

		//retrieve LICENSE_WEIGHT
		output.append(LICENSE_WEIGHT + ":\t\t");
		output.append(this.getLicenseWeight());
		output.append("\n");

		// The result always ends with a newline, because each column appends one after its value.
		return output.toString();
	}

	/**
	 * This method will go through all columns of the table and clear the values
	 * to their default values.
	 */
	public void clear() {
		// Resets the int fields to Integer.MIN_VALUE and the short fields to Short.MIN_VALUE.
		// Strings and the timestamp take the DBConstants INVALID markers. A freshly created
		// instance holds Java defaults of 0 and null instead, so only clear puts every field into
		// its marker state.
		m_EnclosureId = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_IoGroupId = Integer.MIN_VALUE;
		// String columns take DBConstants.INVALID_STRING_VALUE, not null, so after clear they
		// compare equal to that constant.
		m_MachineType = DBConstants.INVALID_STRING_VALUE;
		m_MachineModel = DBConstants.INVALID_STRING_VALUE;
		m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
		m_Type = Short.MIN_VALUE;
		m_Managed = Short.MIN_VALUE;
		m_Id = Short.MIN_VALUE;
		m_DriveSlots = Short.MIN_VALUE;
		m_CanistersTotal = Short.MIN_VALUE;
		m_CanistersOnline = Short.MIN_VALUE;
		m_CanistersStatus = Short.MIN_VALUE;
		m_PsunitsTotal = Short.MIN_VALUE;
		m_PsunitsOnline = Short.MIN_VALUE;
		m_PsunitsStatus = Short.MIN_VALUE;
		m_Site = DBConstants.INVALID_STRING_VALUE;
		m_Status = DBConstants.INVALID_STRING_VALUE;
		m_OperationalStatus = Integer.MIN_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		// The timestamp takes the shared DBConstants.INVALID_TIMESTAMP_VALUE reference, so every
		// cleared row points at that same object.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_LicenseWeight = Short.MIN_VALUE;
	}

	/**
	 * This method will return the table name associated
	 * with this result set.
	 */
	public static String getTablename() {
		// Static, so it gives the same name for every row and needs no instance.
		return TABLE_NM;
	}
	
	/**
	 * This method will return the requested column info
	 * given the column name.
	 * @param colName -- The column name of interest.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Hashtable.get compares keys with String.equals, so the match is case-sensitive. A null
		// colName makes Hashtable throw NullPointerException instead of reaching the null return
		// below.
		ColumnInfo columnInfo = m_colList.get(colName);
		if (columnInfo != null) {
			// Returns the result of cloning the stored entry, not the map's own reference, with a
			// cast back to ColumnInfo.
			return (ColumnInfo)columnInfo.clone();
		}
		// Unknown names give null. For example, "enclosure_id" in lower case matches nothing,
		// because the keys are the upper-case constants.
		return null;
	}

	/**
	 * This method will return a copy of the column info
	 * of all columns, keyed by column name.
	 */
	public static Hashtable<String,ColumnInfo> getColumns() {
		// Hashtable.clone is a shallow copy, which also makes the cast unchecked. Adding or
		// removing entries in the returned table leaves m_colList as it is. The ColumnInfo values
		// are the same objects as in m_colList, though, so editing one edits the registered column
		// info.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
}
