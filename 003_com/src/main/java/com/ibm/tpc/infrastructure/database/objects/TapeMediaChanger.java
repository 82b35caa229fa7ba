/*
 * Maps rows of the T_RES_TAPE_MEDIA_CHANGER table to objects and back, on top of the column fields
 * and helpers inherited from TResTapeMediaChangerTable. Instance methods build column/value maps
 * from the object's fields, and static methods build them from caller maps. Both go through
 * DBQueryAssistant for insert, update, delete and retrieve. Three columns hold normalized IDs, and
 * the Normalizer turns name text into IDs on the way in and IDs back into names in setFields. Rows
 * are keyed by TAPE_LIBRARY_ID plus DEVICE_ID, and the nested cursor walks multi-row results
 * through setFields. The instance methods clear and refill the inherited htColsAndValues and
 * htWhereClause maps, so two calls on one object at once would share them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TapeMediaChanger
    extends TResTapeMediaChangerTable
{

    /**
     * high level value for SystemCreationClassName column
     */
    private String m_SystemCreationClassNameId_str;

    /**
     * high level value for CreationClassName column
     */
    private String m_CreationClassNameId_str;

    /**
     * high level value for SystemNames column
     */
    private String m_SystemNamesId_str;

    /**
     * sets SystemCreationClassName column
     *
     * @param value
     *            head class name
     */
    public void setSystemCreationClassName(String value)
    {
        // The name set here takes precedence over any numeric SystemCreationClassNameId at the
        // next write, delete or retrieve, because those calls re-resolve the ID from this text
        // first.
        m_SystemCreationClassNameId_str = value;
    }

    /**
     * gets SystemCreationClassName column
     *
     * @return head class name
     */
    public String getSystemCreationClassName()
    {
        return m_SystemCreationClassNameId_str;
    }

    /**
     * sets CreationClassName column
     *
     * @param value
     *            class name
     */
    public void setCreationClassName(String value)
    {
        m_CreationClassNameId_str = value;
    }

    /**
     * gets CreationClassName column
     *
     * @return class name
     */
    public String getCreationClassName()
    {
        return m_CreationClassNameId_str;
    }

    /**
     * sets SystemNames column
     *
     * @param value
     *            system name
     */
    public void setSystemNames(String value)
    {
        m_SystemNamesId_str = value;
    }

    /**
     * gets SystemNames column
     *
     * @return system name
     */
    public String getSystemNames()
    {
        return m_SystemNamesId_str;
    }

    /**
     * Cursor associated with TapeMediaChanger objects.
     */
    public static class TapeMediaChangerCursor
        extends DBCursor {
        /**
         * One reused instance that getAttributes refills on every call, so a caller holding the
         * returned object sees it change as the cursor moves.
         */
        private TapeMediaChanger element = new TapeMediaChanger();

        /**
         * Kept so that setFields can resolve the normalized IDs back to names through the same
         * connection the cursor reads from.
         */
        private DBConnection con;

        /**
         * Static because it runs inside the super(...) argument list, before any instance exists.
         * It rewrites the caller's map in place. For each of the three normalized columns present,
         * it replaces the name text with String.valueOf of the ID the Normalizer returns. For
         * example, SYSTEM_NAMES_ID -> "hostA" becomes SYSTEM_NAMES_ID -> "7" if the lookup returns
         * 7.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)
            throws SQLException
        {
            // A null where clause passes through as null, and the cursor then gets no conditions
            // from this class.
            if (htWhereClause == null) {
                return null;
            }
            // attempt to substitute ID's in case of strings
            if (htWhereClause.get(TResTapeMediaChangerTable
                .getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
                // The value is cast to String, so a map that already holds a non-String value
                // under this key throws ClassCastException here. A map already passed through once
                // holds ID text, and passing it again feeds that text to the lookup as a name.
                htWhereClause.put(TResTapeMediaChangerTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                                  String
                                      .valueOf(Normalizer.SystemCreationClassNameGetID(con,
                                                                                       (String) htWhereClause
                                                                                           .get(TResTapeMediaChangerTable
                                                                                               .getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            if (htWhereClause.get(TResTapeMediaChangerTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(TResTapeMediaChangerTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                                  String
                                      .valueOf(Normalizer.CreationClassNameGetID(con,
                                                                                 (String) htWhereClause
                                                                                     .get(TResTapeMediaChangerTable
                                                                                         .getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htWhereClause.get(TResTapeMediaChangerTable.getColumnInfo("SYSTEM_NAMES_ID")) != null) {
                htWhereClause.put(TResTapeMediaChangerTable.getColumnInfo("SYSTEM_NAMES_ID"),
                                  String
                                      .valueOf(Normalizer.SystemNamesGetID(con,
                                                                           (String) htWhereClause
                                                                               .get(TResTapeMediaChangerTable
                                                                                   .getColumnInfo("SYSTEM_NAMES_ID")))));
            }
            // Returns the same map object the caller passed in, now holding ID text in place of
            // names.
            return htWhereClause;
        }

        public TapeMediaChangerCursor(DBConnection con, Hashtable htWhereClause,
                         java.util.Vector columns)
            throws java.sql.SQLException
        {
            // The table name is fixed here. DBCursor receives the already-normalized where clause
            // and the optional column list.
            super("T_RES_TAPE_MEDIA_CHANGER", con, normalize(con, htWhereClause),
                  columns);
            // Stored after super returns, so nothing in the DBCursor constructor can see this
            // field.
            this.con = con;
        }

        public TapeMediaChanger getObject()
            throws SQLException
        {
            TapeMediaChanger result = null;
            // DBrs is the result set inherited from DBCursor. When it is null, there is no row to
            // map and the caller gets null rather than an empty object.
            if (DBrs != null) {
                result = new TapeMediaChanger(); // create a new instance of this type
                // Maps only the row DBrs currently points at; moving the cursor is left to the
                // DBCursor methods.
                result.setFields(con, DBrs);
            }
            return result;
        }

        public TapeMediaChanger getAttributes()
            throws SQLException
        {
            if (DBrs != null) {
                // Overwrites every column field of the shared element, so the previous row's
                // values never survive into the next call.
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    /**
     * creates a cursor over the T_RES_TAPE_MEDIA_CHANGER rows matching the where clause
     */
    public static TapeMediaChangerCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
    {
        // Same as calling the cursor constructor directly, including the in-place normalization of
        // htWhereClause.
        return new TapeMediaChangerCursor(con, htWhereClause, columns);
    }
    
    /**
     * default constructor
     */
    public TapeMediaChanger()
    {
        // Resets the inherited column fields; the three name fields are not touched and stay null.
        clear();
    }

    /**
     * Builds an object from numeric IDs only. The three name fields stay null, so later writes use
     * these short IDs as given, without any Normalizer lookup.
     */
    public TapeMediaChanger(int TapeMediaChangerId, short SystemCreationClassNameId,
                          short CreationClassNameId, short SystemNamesId,
                          String DeviceId, int OperationalStatus,
                          String ElementName, int TapeLibraryId,
                          short MediaFlipSupported, String Caption,
                          String Description, int NodeId, String FirmwareVersion, int LocationId,
                          Timestamp UpdateTimestamp, short ConsolidatedStatus,
                          short Detectable, String DisplayName,
                          short PropagatedStatus, String UserAttrib1,
                          String UserAttrib2, String UserAttrib3,
                          short AckStatus)
    {
        // clear() runs first so that any column not listed here keeps its reset value, even though
        // every parameter is then assigned.
        clear();
        m_TapeMediaChangerId = TapeMediaChangerId;
        m_SystemCreationClassNameId = SystemCreationClassNameId;
        m_CreationClassNameId = CreationClassNameId;
        m_SystemNamesId = SystemNamesId;
        m_DeviceId = DeviceId;
        m_OperationalStatus = OperationalStatus;
        m_ElementName = ElementName;
        m_TapeLibraryId = TapeLibraryId;
        m_MediaFlipSupported = MediaFlipSupported;
        m_Caption = Caption;
        m_Description = Description;
        m_NodeId = NodeId;
        m_FirmwareVersion = FirmwareVersion;
        m_LocationId = LocationId;
        m_UpdateTimestamp = UpdateTimestamp;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_Detectable = Detectable;
        m_DisplayName = DisplayName;
        m_PropagatedStatus = PropagatedStatus;
        m_UserAttrib1 = UserAttrib1;
        m_UserAttrib2 = UserAttrib2;
        m_UserAttrib3 = UserAttrib3;
        m_AckStatus = AckStatus;
    }

    // ///////////////////////////////////////////////////////////////////////////
    //			    PRIVATE METHODS
    // ///////////////////////////////////////////////////////////////////////////
    private void setNonKeyValues(Hashtable htColsAndValues)
    {

        // non-key values
        if (m_TapeMediaChangerId != Integer.MIN_VALUE) {
            // Each column is added only when its field differs from its unset marker:
            // Integer.MIN_VALUE or Short.MIN_VALUE for numbers, and
            // DBConstants.INVALID_STRING_VALUE or INVALID_TIMESTAMP_VALUE for text and time.
            // Although this method is called the non-key part, TAPE_MEDIA_CHANGER_ID is included.
            // For example, m_NodeId = 42 adds NODE_ID -> "42", while m_LocationId =
            // Integer.MIN_VALUE leaves LOCATION_ID out entirely.
            htColsAndValues.put(getColumnInfo("TAPE_MEDIA_CHANGER_ID"), String.valueOf(m_TapeMediaChangerId));
        }
        // The normalized IDs go in as their numeric text, so by this point insert, update and the
        // rest have already replaced them from the name fields where those were set.
        if (m_SystemCreationClassNameId != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf(m_SystemCreationClassNameId));
        }
        if (m_CreationClassNameId != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
        }
        if (m_SystemNamesId != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf(m_SystemNamesId));
        }
        if (m_OperationalStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        }
        // String columns are put as they are, without String.valueOf, because they are already
        // text.
        if (m_ElementName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), m_ElementName);
        }
        if (m_MediaFlipSupported != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MEDIA_FLIP_SUPPORTED"), String.valueOf(m_MediaFlipSupported));
        }
        if (m_Caption != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("CAPTION"), m_Caption);
        }
        if (m_Description != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
        }
        if (m_NodeId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
        }
        if (m_FirmwareVersion != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("FIRMWARE_VERSION"), m_FirmwareVersion);
        }
        if (m_LocationId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LOCATION_ID"), String.valueOf(m_LocationId));
        }
        // The timestamp is stored as a Timestamp object, not as text, unlike every numeric column
        // above.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_ConsolidatedStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        }
        if (m_Detectable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        }
        if (m_PropagatedStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        }
        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        }
        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        }
        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
        }
        // TAPE_LIBRARY_ID and DEVICE_ID are not added here; callers add them, to the values for
        // insert and to the where clause for the other methods.
        if (m_AckStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
        }
    }

    /**
     * Inserts this TapeMediaChanger to the database
     *
     * @return true if TapeMediaChanger was inserted successfully, false otherwise
     */
    public boolean insert(DBConnection con)
        throws SQLException
    {
        // reset the columns/values Hashtable
        htColsAndValues.clear();

        // key retrieval if any strings
        if (m_SystemCreationClassNameId_str != null) {
            // Name lookups run before the key checks, so the Normalizer may hit the database even
            // when the insert then fails for a missing key.
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con,
                                                                                  m_SystemCreationClassNameId_str);
        }
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer
                .CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con,
                                                          m_SystemNamesId_str);
        }

        // TAPE_LIBRARY_ID is required: left at Integer.MIN_VALUE, it aborts the insert before any
        // row is written.
        if (m_TapeLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        }

        // DEVICE_ID is the second part of the key and has the same rule. For example, with
        // m_TapeLibraryId = 5 and m_DeviceId = "D1", the map gets TAPE_LIBRARY_ID -> "5" and
        // DEVICE_ID -> "D1".
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
        }
        // Non-key columns are added after the keys into the same map, so the insert covers the
        // keys plus every field that is set.
        setNonKeyValues(htColsAndValues);
        // Returns whatever DBQueryAssistant reports. The object's fields are not refreshed from
        // the database afterwards.
        return DBQueryAssistant.performInsert("T_RES_TAPE_MEDIA_CHANGER", con, htColsAndValues);
    }

    /*
     * The method inserts a row into the table T_RES_TAPE_MEDIA_CHANGER using the input table which contains both nulls and non-nulls
     * values.
     * @param con -DBConnection to the database
     * @param htinput -Hashtable with input values.
     * @return true if insert is successful false otherwise.
     * @throws SQLException
     */

    public boolean insert(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        // This overload ignores the object's own fields and inserts straight from the caller's
        // map, which can hold both null and non-null values.
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // key retrieval if any strings
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            // The normalized columns in htinput are rewritten in place from names to ID text, so
            // the caller's map is changed by this call.
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                                                                                      ((String) htinput
                                                                                          .get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                                 (String) htinput
                                                                                     .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                               String.valueOf(Normalizer.SystemNamesGetID(con,
                                                                           (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        // Only the presence of the two key columns is checked here; their values go to the
        // database without further validation.
        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null) {
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        }
        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }
        // The whole caller map, with its normalized columns, becomes the insert's column set.
        return DBQueryAssistant.performInsert("T_RES_TAPE_MEDIA_CHANGER", con, htinput);

    } // of insert for input hashtable

    /**
     * Updates this TapeMediaChanger in the database
     *
     * @return number of rows updated
     */
    public int update(DBConnection con)
        throws SQLException
    {

        // reset the columns/values Hashtable
        htColsAndValues.clear();
        // reset the where clause
        htWhereClause.clear();

        // key retrieval if any strings
        if (m_SystemCreationClassNameId_str != null) {
            // After a retrieve, setFields has filled the name fields, so these lookups resolve the
            // names again from the database before every update.
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con,
                                                                                  m_SystemCreationClassNameId_str);
        }
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer
                .CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con,
                                                   m_SystemNamesId_str);
        }
        // The two key columns go into the where clause, never into the set list, so this method
        // cannot change a row's TAPE_LIBRARY_ID or DEVICE_ID.
        if (m_TapeLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        }
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
        }
        // Only fields that differ from their unset markers are written, so a field left unset
        // keeps its current value in the row.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns the number of rows matched by TAPE_LIBRARY_ID and DEVICE_ID, as counted by
        // performUpdate.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_CHANGER", con, htColsAndValues, htWhereClause);
    }

    /*
    * The method is used to update the table T_RES_TAPE_MEDIA_CHANGER using a Hashtable of input values.
    * The primary key values from the input are used as the where clause.
    * @param con -DBConnection to the database
    * @param htinput -Hashtable with input values.
    * @return number of rows updated or 0 if update failed.
    * @throws SQLException
    */

    public int update(DBConnection con, Hashtable htinput)
        throws SQLException
    {

        // The instance where clause is reused, but htColsAndValues is left alone because htinput
        // itself serves as the set list.
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // Clearing first drops any keys left from an earlier call on this object.
        htWhereClause.clear();
        // key retrieval if any strings
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                                                                                      ((String) htinput
                                                                                          .get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                                 (String) htinput
                                                                                     .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                               String.valueOf(Normalizer.SystemNamesGetID(con,
                                                                           (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null) {
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            // The key value is copied from htinput as it is. Because htinput is also passed whole
            // as the set list, the key columns are written back with the same values they match
            // on.
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
        }
        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
        }

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Normalized columns in htinput have already been turned into ID text above, so the update
        // writes IDs and never names.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_CHANGER", con, htinput, htWhereClause);

    }

    /**
     * Deletes this TapeMediaChanger in the database
     *
     * @return number of rows deleted
     */
    public int delete(DBConnection con)
        throws SQLException
    {
        // reset the where clause
        htWhereClause.clear();

        // key retrieval if any strings
        if (m_SystemCreationClassNameId_str != null) {
            // These lookups update the numeric ID fields even though neither the delete nor its
            // where clause uses them.
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con,
                                                                                  m_SystemCreationClassNameId_str);
        }
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer
                .CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con,
                                                   m_SystemNamesId_str);
        }
        // Only TAPE_LIBRARY_ID and DEVICE_ID form the where clause, so all other fields are
        // ignored when choosing the row to delete.
        if (m_TapeLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        }
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
        }

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns the deleted-row count from performDelete; the object's fields keep their values
        // afterwards.
        return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_CHANGER", con, htWhereClause);

    }

    /*
    * The method is used to delete a row in the table T_RES_TAPE_MEDIA_CHANGER using only primary key values as input to where clause.
    * @param con -DBConnection to the database
    * @param htinput -Hashtable with the primary key values to be used in where clause for sql statement
    * @return number of rows deleted or 0 if delete failed.
    * @throws SQLException
    */

    public int delete(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        // input validation
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // Only the key values from htinput reach the where clause. Any other entries are looked up
        // or ignored, but never used to match rows.
        htWhereClause.clear();

        // key retrieval if any strings
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                                                                                      ((String) htinput
                                                                                          .get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                                 (String) htinput
                                                                                     .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                               String.valueOf(Normalizer.SystemNamesGetID(con,
                                                                           (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null) {
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
        }
        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // The where clause holds just the two keys copied from htinput, so at most the row or rows
        // with that key pair are deleted.
        return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_CHANGER", con, htWhereClause);
    }

    /**
     * Retrieves the TapeMediaChanger from the database
     *
     * @return true if TapeMediaChanger was retrieved successfully, false otherwise
     */
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        // reset the where clause
        htWhereClause.clear();

        // key retrieval if any strings
        if (m_SystemCreationClassNameId_str != null) {
            // The name-to-ID lookups here change the ID fields, but the query below matches on the
            // two key columns only.
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con,
                                                                                  m_SystemCreationClassNameId_str);
        }
        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer
                .CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null) {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con,
                                                   m_SystemNamesId_str);
        }
        if (m_TapeLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        }
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
        }

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Declared outside the try so that the finally block can close the statement even when
        // next() or setFields throws.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // A null column list is passed, and setFields then reads every column by name from the
            // returned row.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_MEDIA_CHANGER", con, htWhereClause, null);
            // Only the first matching row is read; if there is none, the fields stay as they were
            // and false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement from the result set releases the query resources whether or
            // not a row was found.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        // True means setFields ran, so every column field, and the three name fields, now reflect
        // the stored row.
        return res;
    }

    /**
     * The method retrieves a row in the table T_RES_TAPE_MEDIA_CHANGER using only primary key columns as arguments.
     *
     * @param con -DBConnection to the database
     * @param htinput -Hashtable with the primary key values to be used in where clause for sql statement
     * @return the retrieved TapeMediaChanger, or null if no row matched.
     * @throws SQLException
     */
    public static TapeMediaChanger retrieve(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        // Static, so it works on a fresh local where clause below and never touches the inherited
        // instance maps.
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // Built locally because a static method cannot use the inherited instance htWhereClause.
        Hashtable htWhereClause = new Hashtable();
        TapeMediaChanger result = null;
        // key retrieval if any strings
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                                                                                      ((String) htinput
                                                                                          .get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                                 (String) htinput
                                                                                     .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                               String.valueOf(Normalizer.SystemNamesGetID(con,
                                                                           (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null) {
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
        }
        if (htinput.get(getColumnInfo("DEVICE_ID")) == null) {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
        }

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        try {
            // Same query shape as the instance retrieve: a null column list and a where clause of
            // just the two keys.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_MEDIA_CHANGER", con, htWhereClause, null);
            if (DBrs.next()) {
                result = new TapeMediaChanger(); // create a new instance of this type
                result.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        // Null when no row matched; otherwise a new object, so repeated calls never share state.
        return result;
    }

    // The methods that follow are used for bulk update and delete ops
    // on  the table T_RES_TAPE_MEDIA_CHANGER.

    /*
    * The method updates rows in the table T_RES_TAPE_MEDIA_CHANGER using a Hashtable of input values and updates only rows in
    * the table which satisfy the conditions specified in htWhereClause. Note that this method should be used only
    * as convenience to perform bulk update operations. To update a single row in the table it is recommended instead
    * to instantiate a TapeMediaChanger object that corresponds to an image in the table and call the method update(con).
    * @param con -DBConnection to the database
    * @param htinput -Hashtable with input values.
    * @param htWhereClause -Hashtable with the values to be used in where clause for sql statement
    * @return number of rows updated.
    * @throws SQLException
    */

    public static int update(DBConnection con, Hashtable htinput,
                               Hashtable htWhereClause)
        throws SQLException
    {
        // Unlike the keyed forms, this method does not require TAPE_LIBRARY_ID or DEVICE_ID, so it
        // matches every row that the caller's conditions allow.
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // key retrieval if any strings
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                                                                                      (String) htinput
                                                                                          .get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                               String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                                 (String) htinput
                                                                                     .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                               String.valueOf(Normalizer.SystemNamesGetID(con,
                                                                           (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        // Both maps get the name-to-ID rewrite, so conditions on the normalized columns can be
        // written as names and still match the stored IDs.
        if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                                     String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                                                                                            (String) htWhereClause
                                                                                                .get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                                     String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                                       (String) htWhereClause
                                                                                           .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),
                                     String.valueOf(Normalizer.SystemNamesGetID(con,
                                                                                 (String) htWhereClause
                                                                                     .get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        // Returns the number of rows updated; both caller maps stay rewritten with ID text after
        // the call.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_CHANGER", con, htinput, htWhereClause);
    }

    /*
    * The method deletes rows in the table T_RES_TAPE_MEDIA_CHANGER matching htWhereClause. Note that this method should be used only
    * as convenience to perform bulk delete operations as it will cause the delete query to be directly
    * executed.  To delete a single row in the table it is recommended instead to instantiate a TapeMediaChanger object
    * that corresponds to an image in the table and call the method delete(con).
    *
    * @param con -DBConnection to the database
    * @param htWhereClause -Hashtable with the values to be used in where clause for sql statement
    * @return number of rows deleted.
    * @throws SQLException
    */

    public static int deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException
    {
        // No key columns are required, so the set of deleted rows is exactly what htWhereClause
        // names.
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // key retrieval if any strings
        if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                                     String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                                                                                            (String) htWhereClause
                                                                                                .get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                                     String.valueOf(Normalizer.CreationClassNameGetID(con,
                                                                                       (String) htWhereClause
                                                                                           .get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null) {
            htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),
                                     String.valueOf(Normalizer.SystemNamesGetID(con,
                                                                                 (String) htWhereClause
                                                                                     .get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        // Runs the delete directly with the rewritten where map and returns the deleted-row count.
        return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_CHANGER", con, htWhereClause);
    }

    /**
     * Fills this TapeMediaChanger from the current row of the result set, using the Normalizer to
     * resolve the string values for the normalized ID columns.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws java.sql.SQLException
    {
        // Each column is read by name, so this works with any result set that includes all of
        // these columns, whatever their order.
        setTapeMediaChangerId(DBrs.getInt("TAPE_MEDIA_CHANGER_ID"));

        setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
        // The name is looked up from the ID just read, so the name field and ID field agree after
        // this call. A non-null name also means later writes resolve the ID from it again.
        setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con,
                                                                             m_SystemCreationClassNameId));

        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));

        setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
        setSystemNames(Normalizer.SystemNamesGetName(con, m_SystemNamesId));

        // String columns go through the setters as read, so a database NULL arrives as whatever
        // getString returns for it.
        setDeviceId(DBrs.getString("DEVICE_ID"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setElementName(DBrs.getString("ELEMENT_NAME"));
        setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
        setMediaFlipSupported(DBrs.getShort("MEDIA_FLIP_SUPPORTED"));
        setCaption(DBrs.getString("CAPTION"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setNodeId(DBrs.getInt("NODE_ID"));
        setFirmwareVersion(DBrs.getString("FIRMWARE_VERSION"));
        setLocationId(DBrs.getInt("LOCATION_ID"));
        // The timestamp is read as a Timestamp object, matching how setNonKeyValues writes it
        // back.
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setDisplayName(DBrs.getString("DISPLAY_NAME"));
        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
        // This is the last column read. Every field now comes from the current row, and nothing is
        // carried over from before this call.
        setAckStatus(DBrs.getShort("ACK_STATUS"));
    }
}
