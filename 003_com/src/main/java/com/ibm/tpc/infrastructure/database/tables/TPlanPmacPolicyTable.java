/*
 * Holds one row of the T_PLAN_PMAC_POLICY table as typed fields, and describes that table's
 * nineteen columns for generic database code. A static initializer runs once, when the class
 * loads, and fills a shared map from column name to ColumnInfo (table name, column name,
 * java.sql.Types code). getColumnInfo and getColumns read that map. Row values live in protected
 * fields that callers fill through the setters. clear resets them to sentinel values, and toString
 * prints them in column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Clob;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so a row object only exists as an instance of a subclass; the column map and table
 * name below stay on this class and are shared by all such instances.
 */
public abstract class TPlanPmacPolicyTable extends DBTable {
	/**
	 * Stamped into every ColumnInfo built in the static block and returned by getTablename, so
	 * changing it renames the table in both places at once.
	 */
	protected final static String TABLE_NM = "T_PLAN_PMAC_POLICY";

	/**
	 * Keyed by the column-name constants below; one map per table class, shared by all rows. It
	 * must be declared before the static block, because static initializers run in textual order
	 * and the block writes into this map.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected String m_PmacKey;
	protected String m_Flag;
	protected String m_Scope;
	protected String m_Name;
	protected String m_Version;
	protected Timestamp m_ModifiedDate;
	protected String m_ModifiedBy;
	protected Timestamp m_LockedDate;
	protected String m_LockedBy;
	protected String m_State;
	protected Timestamp m_StateChangedDate;
	protected String m_Description;
	/**
	 * The int and short fields cannot hold null, so clear marks them empty with Integer.MIN_VALUE
	 * or Short.MIN_VALUE instead.
	 */
	protected int m_UserPolicyId;
	/**
	 * Holds the JDBC Clob reference as given, which pairs with the Types.CLOB entry for
	 * POLICY_OR_TEMPLATE.
	 */
	protected Clob m_PolicyOrTemplate;
	protected short m_Severity;
	protected short m_PolicyType;
	protected int m_TemplateId;
	protected String m_Creator;
	protected String m_PolicyName;

    /**
     * Each constant does three jobs: it is the map key, the ColumnInfo name and the toString
     * label. Editing one string changes all three uses and the lookups that pass it.
     */
    public static final String PMAC_KEY = "PMAC_KEY";
    public static final String FLAG = "FLAG";
    public static final String SCOPE = "SCOPE";
    public static final String NAME = "NAME";
    public static final String VERSION = "VERSION";
    public static final String MODIFIED_DATE = "MODIFIED_DATE";
    public static final String MODIFIED_BY = "MODIFIED_BY";
    public static final String LOCKED_DATE = "LOCKED_DATE";
    public static final String LOCKED_BY = "LOCKED_BY";
    public static final String STATE = "STATE";
    public static final String STATE_CHANGED_DATE = "STATE_CHANGED_DATE";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String USER_POLICY_ID = "USER_POLICY_ID";
    public static final String POLICY_OR_TEMPLATE = "POLICY_OR_TEMPLATE";
    public static final String SEVERITY = "SEVERITY";
    public static final String POLICY_TYPE = "POLICY_TYPE";
    public static final String TEMPLATE_ID = "TEMPLATE_ID";
    public static final String CREATOR = "CREATOR";
    public static final String POLICY_NAME = "POLICY_NAME";

	static {
		// A fresh ColumnInfo is created for every column, so no two map entries share an object.
		// Each one gets the same three settings before it is put under its own name.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PMAC_KEY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PMAC_KEY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FLAG);
		colInfo.setDataType(Types.CHAR);
		m_colList.put(FLAG, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SCOPE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SCOPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VERSION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(VERSION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODIFIED_DATE);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(MODIFIED_DATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODIFIED_BY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(MODIFIED_BY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCKED_DATE);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LOCKED_DATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCKED_BY);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(LOCKED_BY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATE);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(STATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATE_CHANGED_DATE);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(STATE_CHANGED_DATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_POLICY_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(USER_POLICY_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_OR_TEMPLATE);
		// The only LOB column; its type code must stay in line with the Clob field it describes.
		colInfo.setDataType(Types.CLOB);
		m_colList.put(POLICY_OR_TEMPLATE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEVERITY);
		// SEVERITY and POLICY_TYPE are SMALLINT, matching the short fields that hold them.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SEVERITY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_TYPE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(POLICY_TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TEMPLATE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TEMPLATE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATOR);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(CREATOR, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(POLICY_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(POLICY_NAME, colInfo);
	}

	public String getPmacKey() {
		return m_PmacKey;
	}

	public String getFlag() {
		return m_Flag;
	}

	public String getScope() {
		return m_Scope;
	}

	public String getName() {
		return m_Name;
	}

	public String getVersion() {
		return m_Version;
	}

	/**
	 * Returns the stored Timestamp itself, so a caller that mutates it changes this row's value
	 * too.
	 */
	public Timestamp getModifiedDate() {
		return m_ModifiedDate;
	}

	public String getModifiedBy() {
		return m_ModifiedBy;
	}

	public Timestamp getLockedDate() {
		return m_LockedDate;
	}

	public String getLockedBy() {
		return m_LockedBy;
	}

	public String getState() {
		return m_State;
	}

	public Timestamp getStateChangedDate() {
		return m_StateChangedDate;
	}

	public String getDescription() {
		return m_Description;
	}

	public int getUserPolicyId() {
		return m_UserPolicyId;
	}

	/**
	 * Returns the Clob reference, not its text; reading the characters goes through the Clob API.
	 */
	public Clob getPolicyOrTemplate() {
		return m_PolicyOrTemplate;
	}

	public short getSeverity() {
		return m_Severity;
	}

	public short getPolicyType() {
		return m_PolicyType;
	}

	public int getTemplateId() {
		return m_TemplateId;
	}

	public String getCreator() {
		return m_Creator;
	}

	public String getPolicyName() {
		return m_PolicyName;
	}
	/**
	 * Each setter stores its argument as given, with no checks. Object fields accept null, and
	 * primitive fields accept any value, including the MIN_VALUE sentinels.
	 */
	public void setPmacKey(String PmacKey) {
		m_PmacKey = PmacKey;
	}


	public void setFlag(String Flag) {
		m_Flag = Flag;
	}


	public void setScope(String Scope) {
		m_Scope = Scope;
	}


	public void setName(String Name) {
		m_Name = Name;
	}


	public void setVersion(String Version) {
		m_Version = Version;
	}


	public void setModifiedDate(Timestamp ModifiedDate) {
		m_ModifiedDate = ModifiedDate;
	}


	public void setModifiedBy(String ModifiedBy) {
		m_ModifiedBy = ModifiedBy;
	}


	public void setLockedDate(Timestamp LockedDate) {
		m_LockedDate = LockedDate;
	}


	public void setLockedBy(String LockedBy) {
		m_LockedBy = LockedBy;
	}


	public void setState(String State) {
		m_State = State;
	}


	public void setStateChangedDate(Timestamp StateChangedDate) {
		m_StateChangedDate = StateChangedDate;
	}


	public void setDescription(String Description) {
		m_Description = Description;
	}


	/**
	 * The value lands in the INTEGER column slot; Integer.MIN_VALUE here is the same marker that
	 * clear writes.
	 */
	public void setUserPolicyId(int UserPolicyId) {
		m_UserPolicyId = UserPolicyId;
	}


	public void setPolicyOrTemplate(Clob PolicyOrTemplate) {
		m_PolicyOrTemplate = PolicyOrTemplate;
	}


	public void setSeverity(short Severity) {
		m_Severity = Severity;
	}


	public void setPolicyType(short PolicyType) {
		m_PolicyType = PolicyType;
	}


	public void setTemplateId(int TemplateId) {
		m_TemplateId = TemplateId;
	}


	public void setCreator(String Creator) {
		m_Creator = Creator;
	}


	public void setPolicyName(String PolicyName) {
		m_PolicyName = PolicyName;
	}


	/**
	 * Builds one line per column as name, colon, two tabs, value and newline, in the declared
	 * column order. For example, after clear, the USER_POLICY_ID line reads
	 * "USER_POLICY_ID:\t\t-2147483648\n".
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(PMAC_KEY);
		buffer.append(":\t\t");
		// Object fields that are null are printed as the text null by StringBuffer.append.
		buffer.append(getPmacKey());
		buffer.append("\n");
		buffer.append(FLAG);
		buffer.append(":\t\t");
		buffer.append(getFlag());
		buffer.append("\n");
		buffer.append(SCOPE);
		buffer.append(":\t\t");
		buffer.append(getScope());
		buffer.append("\n");
		buffer.append(NAME);
		buffer.append(":\t\t");
		buffer.append(getName());
		buffer.append("\n");
		buffer.append(VERSION);
		buffer.append(":\t\t");
		buffer.append(getVersion());
		buffer.append("\n");
		buffer.append(MODIFIED_DATE);
		buffer.append(":\t\t");
		buffer.append(getModifiedDate());
		buffer.append("\n");
		buffer.append(MODIFIED_BY);
		buffer.append(":\t\t");
		buffer.append(getModifiedBy());
		buffer.append("\n");
		buffer.append(LOCKED_DATE);
		buffer.append(":\t\t");
		buffer.append(getLockedDate());
		buffer.append("\n");
		buffer.append(LOCKED_BY);
		buffer.append(":\t\t");
		buffer.append(getLockedBy());
		buffer.append("\n");
		buffer.append(STATE);
		buffer.append(":\t\t");
		buffer.append(getState());
		buffer.append("\n");
		buffer.append(STATE_CHANGED_DATE);
		buffer.append(":\t\t");
		buffer.append(getStateChangedDate());
		buffer.append("\n");
		buffer.append(DESCRIPTION);
		buffer.append(":\t\t");
		buffer.append(getDescription());
		buffer.append("\n");
		buffer.append(USER_POLICY_ID);
		buffer.append(":\t\t");
		buffer.append(getUserPolicyId());
		buffer.append("\n");
		buffer.append(POLICY_OR_TEMPLATE);
		buffer.append(":\t\t");
		// Appending the Clob goes through String.valueOf, so this prints the object's toString,
		// not the stored characters.
		buffer.append(getPolicyOrTemplate());
		buffer.append("\n");
		buffer.append(SEVERITY);
		buffer.append(":\t\t");
		buffer.append(getSeverity());
		buffer.append("\n");
		buffer.append(POLICY_TYPE);
		buffer.append(":\t\t");
		buffer.append(getPolicyType());
		buffer.append("\n");
		buffer.append(TEMPLATE_ID);
		buffer.append(":\t\t");
		buffer.append(getTemplateId());
		buffer.append("\n");
		buffer.append(CREATOR);
		buffer.append(":\t\t");
		buffer.append(getCreator());
		buffer.append("\n");
		buffer.append(POLICY_NAME);
		buffer.append(":\t\t");
		buffer.append(getPolicyName());
		buffer.append("\n");
		return buffer.toString();
	}

	/**
	 * Puts every field back to its "no value" marker: DBConstants sentinels for object fields and
	 * the type's MIN_VALUE for primitives. The static column map is not touched.
	 */
	public void clear() {
		m_PmacKey = DBConstants.INVALID_STRING_VALUE;
		m_Flag = DBConstants.INVALID_STRING_VALUE;
		m_Scope = DBConstants.INVALID_STRING_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Version = DBConstants.INVALID_STRING_VALUE;
		m_ModifiedDate = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_ModifiedBy = DBConstants.INVALID_STRING_VALUE;
		m_LockedDate = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_LockedBy = DBConstants.INVALID_STRING_VALUE;
		m_State = DBConstants.INVALID_STRING_VALUE;
		m_StateChangedDate = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		// Integer.MIN_VALUE is -2147483648, and Short.MIN_VALUE (below) is -32768. Those are the
		// numbers getters and toString show for a cleared row.
		m_UserPolicyId = Integer.MIN_VALUE;
		m_PolicyOrTemplate = DBConstants.INVALID_CLOB_VALUE;
		m_Severity = Short.MIN_VALUE;
		m_PolicyType = Short.MIN_VALUE;
		m_TemplateId = Integer.MIN_VALUE;
		m_Creator = DBConstants.INVALID_STRING_VALUE;
		m_PolicyName = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up by exact, case-sensitive name, so callers should pass the constants above. An
	 * unknown name returns null, and a null name makes Hashtable.get throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Returns a shallow copy: adding or removing keys in the copy leaves the shared map intact,
	 * but the ColumnInfo objects are the same instances. Hashtable iteration order does not follow
	 * column order.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}
}
