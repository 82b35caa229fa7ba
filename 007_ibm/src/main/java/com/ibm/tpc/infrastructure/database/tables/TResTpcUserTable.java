package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * This class holds one row of T_RES_TPC_USER, plus static metadata describing its columns for use
 * by the database layer.
 */
public abstract class TResTpcUserTable extends DBTable {

	protected static final String TABLE_NM = "T_RES_TPC_USER";

	/**
	 * One column map is shared by all instances and subclasses. It is filled once in the static
	 * block and only read afterwards; the getters hand out copies of it.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/**
	 * TPC User ID
	 *
	 * Field Name: TPC_USER_ID
	 */
	protected int m_TpcUserId;

	/**
	 * Username
	 *
	 * Field Name: USER_NAME
	 */
	protected String m_UserName;

	/**
	 * Realm
	 *
	 * Field Name: REALM
	 */
	protected String m_Realm;

	/**
	 * First Login
	 *
	 * Field Name: FIRST_LOGIN
	 */
	protected Timestamp m_FirstLogin;

	/**
	 * Last NPS Survey
	 *
	 * Field Name: LAST_NPS_SURVEY
	 */
	protected Timestamp m_LastNpsSurvey;

	/**
	 * IBMID User Name Updated
	 *
	 * Field Name: IBMID_USER_NAME_UPDATED
	 */
	protected String m_IbmidUserNameUpdated;

	/**
	 * IBMID Unique ID
	 *
	 * Field Name: IBMID_UNIQUE_ID
	 */
	protected String m_IbmidUniqueId;

	static {
		// Each map key must equal the column name set on its ColumnInfo and the matching public
		// constant below. A new column needs a field, an entry here, a constant, accessors, and
		// lines in toString and clear.
		ColumnInfo colInfo = new ColumnInfo();
		// The table name is repeated as a literal here, so it must be kept equal to TABLE_NM.
		colInfo.setTableName("T_RES_TPC_USER");
		colInfo.setName("TPC_USER_ID");
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put("TPC_USER_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TPC_USER");
		colInfo.setName("USER_NAME");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("USER_NAME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TPC_USER");
		colInfo.setName("REALM");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("REALM", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TPC_USER");
		colInfo.setName("FIRST_LOGIN");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("FIRST_LOGIN", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TPC_USER");
		colInfo.setName("LAST_NPS_SURVEY");
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put("LAST_NPS_SURVEY", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TPC_USER");
		colInfo.setName("IBMID_USER_NAME_UPDATED");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("IBMID_USER_NAME_UPDATED", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_RES_TPC_USER");
		colInfo.setName("IBMID_UNIQUE_ID");
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put("IBMID_UNIQUE_ID", colInfo);
	}
	/**
	 * Store the column name (Field Name) into a static variable so it can be referenced by other classes.
	 */
	public static final String TPC_USER_ID = "TPC_USER_ID";
	public static final String USER_NAME = "USER_NAME";
	public static final String REALM = "REALM";
	public static final String FIRST_LOGIN = "FIRST_LOGIN";
	public static final String LAST_NPS_SURVEY = "LAST_NPS_SURVEY";
	public static final String IBMID_USER_NAME_UPDATED = "IBMID_USER_NAME_UPDATED";
	public static final String IBMID_UNIQUE_ID = "IBMID_UNIQUE_ID";

	/**
	 * Returns the integer value for the property TpcUserId.
	 */

	public int getTpcUserId() {
		return m_TpcUserId;
	}
	/**
	 * Returns the String value for the property UserName.
	 */

	public String getUserName() {
		return m_UserName;
	}
	/**
	 * Returns the String value for the property Realm.
	 */

	public String getRealm() {
		return m_Realm;
	}
	/**
	 * Returns the java.sql.Timestamp value for the property FirstLogin.
	 */

	public Timestamp getFirstLogin() {
		return m_FirstLogin;
	}
	/**
	 * Returns the java.sql.Timestamp value for the property LastNpsSurvey.
	 */

	public Timestamp getLastNpsSurvey() {
		return m_LastNpsSurvey;
	}
	/**
	 * Returns the String value for the property IbmidUserNameUpdated.
	 */

	public String getIbmidUserNameUpdated() {
		return m_IbmidUserNameUpdated;
	}
	/**
	 * Returns the String value for the property IbmidUniqueId.
	 */

	public String getIbmidUniqueId() {
		return m_IbmidUniqueId;
	}
	/**
	 * Sets the property TpcUserId to param value.
	*/
	public void setTpcUserId(final int TpcUserId) {
		 m_TpcUserId = TpcUserId;
	}
	/**
	 * Sets the property UserName to param value.
	*/
	public void setUserName(final String UserName) {
		 m_UserName = UserName;
	}
	/**
	 * Sets the property Realm to param value.
	*/
	public void setRealm(final String Realm) {
		 m_Realm = Realm;
	}
	/**
	 * Sets the property FirstLogin to param value.
	*/
	public void setFirstLogin(final Timestamp FirstLogin) {
		 m_FirstLogin = FirstLogin;

	}
	/**
	 * Sets the property LastNpsSurvey to param value.
	*/
	public void setLastNpsSurvey(final Timestamp LastNpsSurvey) {
		 m_LastNpsSurvey = LastNpsSurvey;

	}
	/**
	 * Sets the property IbmidUserNameUpdated to param value.
	*/
	public void setIbmidUserNameUpdated(final String IbmidUserNameUpdated) {
		 m_IbmidUserNameUpdated = IbmidUserNameUpdated;
	}
	/**
	 * Sets the property IbmidUniqueId to param value.
	*/
	public void setIbmidUniqueId(final String IbmidUniqueId) {
		 m_IbmidUniqueId = IbmidUniqueId;
	}
	@Override
	public String toString() {
		// Each field is written as NAME, two tabs, then the value on its own line. A null string
		// or timestamp field prints as the text "null".
		final StringBuffer output = new StringBuffer();
		output.append("TPC_USER_ID:\t\t");
		output.append(getTpcUserId());
		output.append("\n");
		output.append("USER_NAME:\t\t");
		output.append(getUserName());
		output.append("\n");
		output.append("REALM:\t\t");
		output.append(getRealm());
		output.append("\n");
		output.append("FIRST_LOGIN:\t\t");
		output.append(getFirstLogin());
		output.append("\n");
		output.append("LAST_NPS_SURVEY:\t\t");
		output.append(getLastNpsSurvey());
		output.append("\n");
		output.append("IBMID_USER_NAME_UPDATED:\t\t");
		output.append(getIbmidUserNameUpdated());
		output.append("\n");
		output.append("IBMID_UNIQUE_ID:\t\t");
		output.append(getIbmidUniqueId());
		output.append("\n");
		return output.toString();
	}

	public void clear() {
		// clear() resets every field to a sentinel rather than to null or zero. Integer.MIN_VALUE
		// marks an unset id so that a real id of 0 stays distinguishable.
		m_TpcUserId = 	Integer.MIN_VALUE;
		m_UserName = 	DBConstants.INVALID_STRING_VALUE;
		m_Realm = 	DBConstants.INVALID_STRING_VALUE;
		// The two timestamp columns share one sentinel, so code checking for an unset value must
		// compare against DBConstants.INVALID_TIMESTAMP_VALUE, not null.
		m_FirstLogin = 	DBConstants.INVALID_TIMESTAMP_VALUE;
		m_LastNpsSurvey = 	DBConstants.INVALID_TIMESTAMP_VALUE;
		m_IbmidUserNameUpdated = 	DBConstants.INVALID_STRING_VALUE;
		m_IbmidUniqueId = 	DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * This is static so the table name can be found without an instance of this abstract class.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Returns a copy of the ColumnInfo object for the given column name, or null if there is none.
	 */
	public static ColumnInfo getColumnInfo(final String colName) {
		final ColumnInfo columnInfo = m_colList.get(colName);
		// The lookup is by exact, case-sensitive column name, so a name not registered in the
		// static block gives null rather than an error.
		return (columnInfo != null ? (ColumnInfo) columnInfo.clone() : null);
	}

	/**
	 * Returns a Hashtable of all DB columns ('field name'/'ColumnInfo object' pairs)
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Hashtable.clone is shallow, so callers get their own map but share the ColumnInfo
		// objects in it. Changing one of those values changes the schema seen by every row of this
		// table.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}


}
