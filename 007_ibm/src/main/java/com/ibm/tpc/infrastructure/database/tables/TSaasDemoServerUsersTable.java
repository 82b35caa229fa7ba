package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * TSaasDemoServerUsersTable provides the field information in the
 * database relating to storage within the database. Data structure is
 * as follows.
 *
 *
 * USER_NAME(VARCHAR): The name of the server user.<br>
 * FIRST_LOGIN_TIME(TIMESTAMP): Time of first login by the server user.<br>
 * LAST_LOGIN_TIME(TIMESTAMP): Time of last login by the server user.<br>
 *
 * This class wraps all the getters and setters for the table fields as well as
 * the static getColumns method.
 */

public abstract class TSaasDemoServerUsersTable extends DBTable
{
	/**
	 * Constant representing the table Name
	 */
	protected static final String TABLE_NM = "T_SAAS_DEMO_SERVER_USERS";

	/**
	 * The list of Columns' information
	 */
	private static Hashtable <String,ColumnInfo> m_colList = new Hashtable <String,ColumnInfo>();

	/**
	 * USER_NAME column of the table
	 */
	public static final String USER_NAME="USER_NAME";
	/**
	 * FIRST_LOGIN_TIME column of the table
	 */
	public static final String FIRST_LOGIN_TIME="FIRST_LOGIN_TIME";
	/**
	 * LAST_LOGIN_TIME column of the table
	 */
	public static final String LAST_LOGIN_TIME="LAST_LOGIN_TIME";

	/**
	 * Runs once when the class loads, so the column map is complete before any static lookup. Each
	 * column gets its own ColumnInfo instance, because the map keeps references and reusing one
	 * object would leave every entry pointing at the last column set.
	 */
	static
	{
		//add all Column in to the list
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(USER_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(USER_NAME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FIRST_LOGIN_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(FIRST_LOGIN_TIME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LAST_LOGIN_TIME);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(LAST_LOGIN_TIME,colInfo);

	}


	//The following are the Column Value
   /**
	* The member variable for User name Column
	*/
    protected String m_UserName;
   /**
	* The member variable for First login time Column
	*/
    protected Timestamp m_FirstLoginTime;
    /**
	* The member variable for Last login time Column
	*/
    protected Timestamp m_LastLoginTime;

	// getters

	/**
	 * Returns the value of the USER_NAME column
	 *
	 * @return String value of USER_NAME field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_SAAS_DEMO_SERVER_USERS</li>
	 *</ul>
	 */
	public String getUserName()
	{
		return m_UserName;
	}

	/**
	 * Returns the value of the FIRST_LOGIN_TIME column
	 *
	 * @return Timestamp value of FIRST_LOGIN_TIME field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_SAAS_DEMO_SERVER_USERS</li>
	 *</ul>
	 */
	public Timestamp getFirstLoginTime()
	{
		return m_FirstLoginTime;
	}

	/**
	 * Returns the value of the LAST_LOGIN_TIME column
	 *
	 * @return Timestamp value of LAST_LOGIN_TIME field.
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_SAAS_DEMO_SERVER_USERS</li>
	 *</ul>
	 */
	public Timestamp getLastLoginTime()
	{
		return m_LastLoginTime;
	}


	//Setter
	/**
	 * Sets the value of the USER_NAME column
	 *
	 * @param UserName The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_SAAS_DEMO_SERVER_USERS</li>
	 *</ul>
	 */
	public void setUserName( String UserName)
	{
		m_UserName = UserName;
	}

	/**
	 * Sets the value of the FIRST_LOGIN_TIME column
	 *
	 * @param FirstLoginTime The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_SAAS_DEMO_SERVER_USERS</li>
	 *</ul>
	 */
	public void setFirstLoginTime( Timestamp FirstLoginTime)
	{
		m_FirstLoginTime = FirstLoginTime;
	}

	/**
	 * Sets the value of the LAST_LOGIN_TIME column
	 *
	 * @param LastLoginTime The new value
	 * <br><br>
	 * <b><u>Tables and views which contain this column</u></b>
	 * <ul>
	 * <li>T_SAAS_DEMO_SERVER_USERS</li>
	 *</ul>
	 */
	public void setLastLoginTime( Timestamp LastLoginTime)
	{
		m_LastLoginTime = LastLoginTime;
	}


	//===================================================================================end setters

	/**
	 * Overriding method that will return a formatted string of its contents
	 * @return type String
	 */
	public String toString()
	{
		// Each line is the column name, tabs, then the value. Unset object fields print as "null".
		StringBuffer output = new StringBuffer();
		output.append("USER_NAME:\t\t");
		output.append(getUserName());
		output.append("\n");
		output.append("FIRST_LOGIN_TIME:\t\t");
		output.append(getFirstLoginTime());
		output.append("\n");
		output.append("LAST_LOGIN_TIME:\t\t");
		output.append(getLastLoginTime());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Resets all column values to their invalid markers.
	 */
	public void clear()
	{
		// Uses the shared invalid markers rather than null, so code that compares against
		// DBConstants can tell a cleared row from one that holds a value. All three columns are
		// reset.
		m_UserName = DBConstants.INVALID_STRING_VALUE;
		m_FirstLoginTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_LastLoginTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	}



	/**
	 * Static, so it names the table without an instance. Subclasses share this one value.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Gets the information of a single column within the table represented by this class.
	 * @param colName The name of the column.
	 * @return The ColumnInfo of the column, or null if there is no such column.
	 * @see com.ibm.tpc.infrastructure.database.ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The key is the exact column name constant, such as "USER_NAME". Lookup is
		// case-sensitive, and an unknown or differently cased name yields null. Passing null
		// throws, because Hashtable rejects null keys.
		return m_colList.get(colName);
	}

	/**
	 * Gets a list of all columns within the table represented by this class.
	 * @return A Hashtable containing a list of ColumnInfo objects.
	 * @see com.ibm.tpc.infrastructure.database.ColumnInfo
	 */
	public static Hashtable <String,ColumnInfo> getColumns() {
		// Need to clone this table to prevent users from messing with the insides.
		return (Hashtable <String,ColumnInfo>)m_colList.clone();
	}

}
