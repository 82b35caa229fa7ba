/*
 * Maps rows of the T_RES_REGISTERED_COLLECTOR table to RegisteredCollector objects and back, with
 * IDENTIFICATION_NAME acting as the only key. Instance methods build column/value and where-clause
 * maps from the object's fields and hand them to DBQueryAssistant for insert, update, delete and
 * retrieve. Static overloads do the same from a caller-supplied Hashtable instead of fields.
 * Fields still holding their sentinel (MIN_VALUE for numbers, DBConstants.INVALID_STRING_VALUE for
 * strings) are treated as unset and left out of writes. setFields fills every field from a result
 * row and is shared by retrieve and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCollectorTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** This class maps object to DB row of table T_RES_REGISTERED_COLLECTOR
 */
public class RegisteredCollector extends TResRegisteredCollectorTable{

    /**
     * Cursor over rows of the table, turning the current row of the inherited DBrs result set into
     * RegisteredCollector objects; the row selection comes from the where clause and column list
     * given at construction.
     */
    public static class RegisteredCollectorCursor extends DBCursor {
        /**
         * One instance reused by getAttributes, so each call overwrites the object returned by the
         * previous call.
         */
        private RegisteredCollector element;
        private DBConnection con;

        public RegisteredCollectorCursor(DBConnection con, Hashtable htWhereClause,
                Vector columns) throws SQLException {
            super("T_RES_REGISTERED_COLLECTOR", con, htWhereClause, columns);
            element = new RegisteredCollector();
            this.con = con;
        }

        /**
         * Builds a fresh object from the current row on every call, so results can be kept across
         * rows; returns null when the cursor has no result set.
         */
        public RegisteredCollector getObject() throws SQLException {
            RegisteredCollector el = null;
            if (DBrs != null) {
                el = new RegisteredCollector();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Refills and returns the shared element instead of allocating, so a caller that keeps the
         * returned reference sees it change as the cursor moves; returns null when there is no
         * result set.
         */
        public RegisteredCollector getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Factory for a cursor; the where-clause map selects the rows and the column vector is passed
     * through to DBCursor as given.
     */
    public static RegisteredCollectorCursor getCursor(DBConnection con,
            Hashtable htWhereClause, Vector columns) throws SQLException {
        return new RegisteredCollectorCursor(con, htWhereClause, columns);
    }

    /** Creates a new instance of RegisteredCollector */
    public RegisteredCollector() {
        clear();
    }

    /**
     * A collector as it registers: the operating system, data model and upgrade columns stay unset.
     */
    public RegisteredCollector(int CollectorId, String IdentificationName, short IsEmbedded, String HostName, String IpAddress,
            String MacAddress, String BuildVersion, String TimeZone, long LastStartTime, long LastContact, short Health) {
        // Fills the nine omitted fields with the same sentinels that setNonKeyValues skips, so
        // inserting or updating such an object writes none of those columns.
        this(CollectorId, IdentificationName, IsEmbedded, HostName, IpAddress, MacAddress, BuildVersion, TimeZone,
                LastStartTime, LastContact, Health, DBConstants.INVALID_STRING_VALUE, DBConstants.INVALID_STRING_VALUE,
                DBConstants.INVALID_STRING_VALUE, Short.MIN_VALUE, Short.MIN_VALUE, Short.MIN_VALUE, Long.MIN_VALUE,
                Long.MIN_VALUE, DBConstants.INVALID_STRING_VALUE);
    }

    public RegisteredCollector( int CollectorId, String IdentificationName, short IsEmbedded, String HostName, String IpAddress, String MacAddress, String BuildVersion, String TimeZone, long LastStartTime, long LastContact, short Health, String OsName, String OsVersion, String OsArch, short DataModel, short UpgradeStatus, short UpgradeFailure, long UpgradeTime, long LastSuccessfulUpgradeTime, String JreMd5Sum) {
      // Runs clear() before assigning, so USER_PROVIDED_NAME, which has no parameter here, keeps
      // whatever value clear() gives it.
      clear();
      m_CollectorId = CollectorId;
      m_IdentificationName = IdentificationName;
      m_IsEmbedded = IsEmbedded;
      m_HostName = HostName;
      m_IpAddress = IpAddress;
      m_MacAddress = MacAddress;
      m_BuildVersion = BuildVersion;
      m_TimeZone = TimeZone;
      m_LastStartTime = LastStartTime;
      m_LastContact = LastContact;
      m_Health = Health;
      m_OsName = OsName;
      m_OsVersion = OsVersion;
      m_OsArch = OsArch;
      m_DataModel = DataModel;
      m_UpgradeStatus = UpgradeStatus;
      m_UpgradeFailure = UpgradeFailure;
      m_UpgradeTime = UpgradeTime;
      m_LastSuccessfulUpgradeTime = LastSuccessfulUpgradeTime;
      m_JreMd5Sum = JreMd5Sum;

    }

    /**
     * Adds to the given map one entry per field that differs from its sentinel, using the column
     * string from getColumnInfo as the key. Every value is stored as a String; a string field
     * holding null rather than the sentinel makes Hashtable.put throw NullPointerException.
     */
    private void setNonKeyValues( Hashtable htColsAndValues ){
      // Only Integer.MIN_VALUE means unset, so a collector id of 0 is still written, as "0".
      if (m_CollectorId != Integer.MIN_VALUE ) {
        htColsAndValues.put(getColumnInfo("COLLECTOR_ID"), String.valueOf( m_CollectorId ));
      }

      // -32768 is Short.MIN_VALUE, the sentinel the short constructor parameters default to;
      // IS_EMBEDDED = 0 or 1 is written as "0" or "1".
      if (m_IsEmbedded != -32768 ) {
        htColsAndValues.put(getColumnInfo("IS_EMBEDDED"), String.valueOf( m_IsEmbedded ));
      }

      // Compares references, not contents: only the DBConstants.INVALID_STRING_VALUE object itself
      // counts as unset, and an equal string built elsewhere is written.
      if ( m_HostName != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("HOST_NAME"), m_HostName);
      }

      if ( m_IpAddress != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
      }

      if ( m_MacAddress != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("MAC_ADDRESS"), m_MacAddress);
      }

      if ( m_BuildVersion != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("BUILD_VERSION"), m_BuildVersion);
      }

      if ( m_TimeZone != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("TIME_ZONE"), m_TimeZone);
      }

      // Long.MIN_VALUE marks an unset time; a value of 0 is written as "0".
      if (m_LastStartTime != Long.MIN_VALUE ) {
        htColsAndValues.put(getColumnInfo("LAST_START_TIME"), String.valueOf( m_LastStartTime ));
      }

      if (m_LastContact != Long.MIN_VALUE ) {
        htColsAndValues.put(getColumnInfo("LAST_CONTACT"), String.valueOf( m_LastContact ));
      }

      if (m_Health != -32768 ) {
        htColsAndValues.put(getColumnInfo("HEALTH"), String.valueOf( m_Health ));
      }

      if ( m_OsName != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("OS_NAME"), m_OsName);
      }

      if ( m_OsVersion != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("OS_VERSION"), m_OsVersion);
      }

      if ( m_OsArch != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("OS_ARCH"), m_OsArch);
      }

      if (m_DataModel != -32768 ) {
        htColsAndValues.put(getColumnInfo("DATA_MODEL"), String.valueOf( m_DataModel ));
      }

      if (m_UpgradeStatus != -32768 ) {
        htColsAndValues.put(getColumnInfo("UPGRADE_STATUS"), String.valueOf( m_UpgradeStatus ));
      }

      if (m_UpgradeFailure != -32768 ) {
        htColsAndValues.put(getColumnInfo("UPGRADE_FAILURE"), String.valueOf( m_UpgradeFailure ));
      }

      if (m_UpgradeTime != Long.MIN_VALUE ) {
        htColsAndValues.put(getColumnInfo("UPGRADE_TIME"), String.valueOf( m_UpgradeTime ));
      }

      if (m_LastSuccessfulUpgradeTime != Long.MIN_VALUE ) {
        htColsAndValues.put(getColumnInfo("LAST_SUCCESSFUL_UPGRADE_TIME"), String.valueOf( m_LastSuccessfulUpgradeTime ));
      }

      if ( m_JreMd5Sum != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("JRE_MD5_SUM"), m_JreMd5Sum);
      }

      // Neither constructor sets this field; it only carries a value when set through a setter or
      // setFields.
      if ( m_UserProvidedName != DBConstants.INVALID_STRING_VALUE ) {
        htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName);
      }

 }

    /**
     * insert() performs an insert based on the value of the
     * primary keys.
     *
     * @param con database connection
     * @return insert succeeded or not
     * @throws SQLException 
     */

    @Override
    public boolean insert(DBConnection con) throws SQLException {

      // htColsAndValues is instance state shared with update, so it is emptied first to drop
      // values left by an earlier call.
      htColsAndValues.clear();
      // The key is checked before any column is gathered, so an object without an identification
      // name never reaches the database.
      if (m_IdentificationName == DBConstants.INVALID_STRING_VALUE) {
        throw new SQLException("ERROR: key IDENTIFICATION_NAME not found");
      }
      htColsAndValues.put(getColumnInfo("IDENTIFICATION_NAME"), m_IdentificationName);

      // COLLECTOR_ID is added here with the other non-key columns whenever it is set.
      setNonKeyValues(htColsAndValues);

      // Returns DBQueryAssistant's success flag for the insert.
      return DBQueryAssistant.performInsert("T_RES_REGISTERED_COLLECTOR", con, htColsAndValues );
    }


    /**
     * insert() does an insert according to the values in the hashtable
     *
     * @param con database connection
     * @param htinput Hashtable
     * @return insert succeeded or not
     * @throws SQLException 
     */

    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
     throws SQLException {
         // Both arguments are required; a null connection or map is reported as SQLException
         // rather than failing later.
         if ((con == null) || (htinput == null)) {
           throw new SQLException("ERROR invalid input");
	 }

	 // The map must already contain the key column; all other entries are passed to the insert
	 // exactly as supplied.
	 if (htinput.get(getColumnInfo("IDENTIFICATION_NAME")) == null) {
			throw new SQLException(" ERROR: key IDENTIFICATION_NAME not found");
	 }

	 return DBQueryAssistant.performInsert("T_RES_REGISTERED_COLLECTOR", con, htinput);
    }

    /**
     * update() performs an update based on the primary keys.
     *
     * @param con database connection
     * @return number of updated rows
     * @throws SQLException 
     */
    @Override
    public int update(DBConnection con) throws SQLException {
       // Both shared maps are emptied because update fills both and they may hold entries from an
       // earlier call.
       htColsAndValues.clear();
       htWhereClause.clear();

       if (m_IdentificationName == DBConstants.INVALID_STRING_VALUE) {
           throw new SQLException("ERROR: key IDENTIFICATION_NAME not found");
        }
       // The identification name becomes the only where condition, so at most the row with that
       // name is updated.
       htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), m_IdentificationName);

       // Only set fields go into the SET list, so unset fields keep their stored column values.
       setNonKeyValues(htColsAndValues);

       if (htWhereClause.size() == 0) {
           throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

       return DBQueryAssistant.performUpdate("T_RES_REGISTERED_COLLECTOR", con, htColsAndValues, htWhereClause );
    }

    /**
     * update() does an update according to the values in the hashtable
     *
     * @param con database connection
     * @param htinput Hashtable
     * @return number of updated rows
     * @throws SQLException 
     */

    @Override
    public int update(DBConnection con, Hashtable htinput)
       throws SQLException {
	 if ((con == null) || (htinput == null)) {
		throw new SQLException("ERROR invalid input");
	 }
       // The shared where map is cleared only after the null checks, so rejected input leaves it
       // untouched.
       htWhereClause.clear();
	 if (htinput.get(getColumnInfo("IDENTIFICATION_NAME")) == null) {
			throw new SQLException(" ERROR: key IDENTIFICATION_NAME not found");
	 }
       // The key value is copied from the input into the where clause while htinput goes to the
       // update unchanged, so the key column also appears in the SET list with the same value.
       htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"),
     htinput.get(getColumnInfo("IDENTIFICATION_NAME")));

	 if (htWhereClause.size() == 0) {
	   throw new SQLException("Method does not work as no primary keys are specified for this table");
	 }

	 return DBQueryAssistant.performUpdate("T_RES_REGISTERED_COLLECTOR", con, htinput, htWhereClause);
    }

    /**
     * delete() performs an delete based on the primary keys.
     *
     * @param con database connection
     * @return number of deleted rows
     * @throws SQLException 
     */

    @Override
    public int delete(DBConnection con) throws SQLException {
       // Delete uses only the where map; htColsAndValues is left as is.
       htWhereClause.clear();
       if (m_IdentificationName == DBConstants.INVALID_STRING_VALUE) {
              throw new SQLException("ERROR: key IDENTIFICATION_NAME not found");
       }

       // Matches by identification name only, so the other fields of this object do not affect
       // which row is deleted.
       htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), m_IdentificationName);

       if (htWhereClause.size() == 0) {
              throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
       // Returns the row count from DBQueryAssistant.
       return DBQueryAssistant.performDelete("T_RES_REGISTERED_COLLECTOR", con, htWhereClause);
    }

    /**
     * delete() deletes according to the values in the hashtable
     *
     * @param con database connection
     * @param htinput Hashtable
     * @return number of deleted rows
     * @throws SQLException 
     */

    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	 if ((con == null) || (htinput == null)) {
		throw new SQLException("ERROR invalid input");
        }
      // Same key rule as update with a map: only the IDENTIFICATION_NAME entry of htinput is used,
      // any other entries are ignored.
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("IDENTIFICATION_NAME")) == null) {
	 	 throw new SQLException(" ERROR: key IDENTIFICATION_NAME not found");
      }
      htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), htinput.get(getColumnInfo("IDENTIFICATION_NAME")));

      if (htWhereClause.size() == 0) {
	    throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_RES_REGISTERED_COLLECTOR", con, htWhereClause);
    }

    /**
     * retrieve() retrieves a row according to the primary keys
     *
     * @param con database connection
     * @return success or not
     * @throws SQLException 
     */

    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
      // Loads this object in place from the row whose identification name matches the current
      // field value.
      htWhereClause.clear();
      if (m_IdentificationName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key IDENTIFICATION_NAME not found");
      }
      htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), m_IdentificationName);
      if (htWhereClause.size() == 0) {
              throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      boolean res = false;
      try {
          // A null column list is passed, and setFields reads every column by name.
          DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_COLLECTOR", con, htWhereClause, null);
          // Only the first row is read; when none matches, the fields stay unchanged and false is
          // returned.
          if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
          }
      } finally {
          // The statement is closed in finally so it is released even when setFields throws.
          if (DBrs != null)
              DBrs.getStatement().close();
      }
      return res;
    }


    /**
     * This static method retrieves the object according to the
     * primary keys.
     *
     * @param con database connection
     * @param htinput input hashtable
     * @return object
     * @throws SQLException 
     */

    public static RegisteredCollector retrieve(
	  	  DBConnection con, Hashtable htinput)
	  	  throws SQLException {

      if ((con == null) || (htinput == null)) {
	 	  throw new SQLException("ERROR invalid input");
      }
	 // Uses a local where map instead of the instance one, since this static method has no object
	 // to hold state.
	 Hashtable htWhereClause = new Hashtable();
	 RegisteredCollector el = null;

      if (htinput.get(getColumnInfo("IDENTIFICATION_NAME")) == null) {
            throw new SQLException(" ERROR: key IDENTIFICATION_NAME not found");
      }
      htWhereClause.put(getColumnInfo("IDENTIFICATION_NAME"), htinput.get(getColumnInfo("IDENTIFICATION_NAME")));

      if (htWhereClause.size() == 0) {
    	  throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      try {
          DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_COLLECTOR", con, htWhereClause, null);
          // Creates the object only on a match, so a missing row yields null rather than an empty
          // object.
          if (DBrs.next()) {
                el = new RegisteredCollector();
                el.setFields(con, DBrs);
          }
      } finally {
          if (DBrs != null)
              DBrs.getStatement().close();
      }
      return el;
    }

    /**
     * Unlike the other overloads there is no key check; the caller's where map alone decides which
     * rows change, and htinput supplies the new values.
     */
    public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException{
          if ((con == null) || (htinput == null) || (htWhereClause==null)) {
		throw new SQLException("ERROR invalid input");
	  }
        return DBQueryAssistant.performUpdate("T_RES_REGISTERED_COLLECTOR", con, htinput, htWhereClause );
    }

    /**
     * Deletes every row matching the caller's where map, with no requirement that the key column
     * be present.
     */
    public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException{
          if ((con == null) || (htWhereClause==null)) {
		throw new SQLException("ERROR invalid input");
	  }
        return DBQueryAssistant.performDelete("T_RES_REGISTERED_COLLECTOR", con, htWhereClause );
    }

    /**
     * Copies each of the table's twenty-one columns from the current row into the fields through
     * their setters; callers must position the result set on a row first, as retrieve does with
     * next().
     */
    @Override
    protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException{
        setCollectorId(DBrs.getInt("COLLECTOR_ID"));
        setIdentificationName(DBrs.getString("IDENTIFICATION_NAME"));
        setIsEmbedded(DBrs.getShort("IS_EMBEDDED"));
        setHostName(DBrs.getString("HOST_NAME"));
        setIpAddress(DBrs.getString("IP_ADDRESS"));
        setMacAddress(DBrs.getString("MAC_ADDRESS"));
        setBuildVersion(DBrs.getString("BUILD_VERSION"));
        setTimeZone(DBrs.getString("TIME_ZONE"));
        setLastStartTime(DBrs.getLong("LAST_START_TIME"));
        setLastContact(DBrs.getLong("LAST_CONTACT"));
        setHealth(DBrs.getShort("HEALTH"));
        setOsName(DBrs.getString("OS_NAME"));
        setOsVersion(DBrs.getString("OS_VERSION"));
        setOsArch(DBrs.getString("OS_ARCH"));
        setDataModel(DBrs.getShort("DATA_MODEL"));
        setUpgradeStatus(DBrs.getShort("UPGRADE_STATUS"));
        setUpgradeFailure(DBrs.getShort("UPGRADE_FAILURE"));
        setUpgradeTime(DBrs.getLong("UPGRADE_TIME"));
        setLastSuccessfulUpgradeTime(DBrs.getLong("LAST_SUCCESSFUL_UPGRADE_TIME"));
        setJreMd5Sum(DBrs.getString("JRE_MD5_SUM"));
        setUserProvidedName(DBrs.getString("USER_PROVIDED_NAME"));
    }
}
