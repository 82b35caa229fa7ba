/*
 * Maps rows of the T_RES_TAPE_DRIVE_SNAPSHOT table to objects and back. Instance methods read and
 * write one row keyed by TAPE_LIBRARY_ID, DEVICE_ID and SNAPSHOT_ID. Static methods work from
 * caller-supplied Hashtables of column to value. Three class-name and system-name columns are
 * stored as short ids: every write, delete, retrieve and cursor path first turns a given name into
 * its id through Normalizer, and setFields turns the ids back into names when a row is read.
 * Fields holding the minimum value of their type, or the DBConstants invalid string or timestamp,
 * count as unset and are left out of inserts and updates. The nested cursor walks a multi-row
 * query and builds objects from its current row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Column fields, their setters, getColumnInfo, clear() and the htColsAndValues and htWhereClause
 * tables come from TResTapeDriveSnapshotTable. The instance methods clear and refill those two
 * tables on each call, so their contents only reflect the latest call.
 */
public class TapeDriveSnapshot extends TResTapeDriveSnapshotTable {
    /**
     * Name forms of the three normalized id columns. They start null. When set, they override the
     * matching numeric id on insert, update, delete and retrieve.
     */
    private String m_SystemCreationClassNameId_str;
    private String m_CreationClassNameId_str;
    private String m_SystemNamesId_str;
    public void setSystemCreationClassName( String el ) {  m_SystemCreationClassNameId_str = el;  }
    public String getSystemCreationClassName() {  return m_SystemCreationClassNameId_str;  }
    public void setCreationClassName( String el ) {  m_CreationClassNameId_str = el;  }
    public String getCreationClassName() {  return m_CreationClassNameId_str;  }
    public void setSystemNames( String el ) {  m_SystemNamesId_str = el;  }
    public String getSystemNames() {  return m_SystemNamesId_str;  }

    /**
     * Wraps a DBCursor over T_RES_TAPE_DRIVE_SNAPSHOT. DBrs, the current row, is inherited, and
     * both getters return null when it is null.
     */
    public static class TapeDriveSnapshotCursor extends DBCursor {
        /**
         * Reused by getAttributes for every row, so a result a caller keeps is overwritten by the
         * next call.
         */
        private TapeDriveSnapshot element = new TapeDriveSnapshot();
        private DBConnection con;
        /**
         * Rewrites name values for the three id columns into id strings inside the caller's own
         * table, so the passed Hashtable is changed. A null table is returned as null, and absent
         * columns are left alone. It is static so it can run inside the super(...) call, before
         * the cursor exists.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
        	
        	if (htWhereClause == null) {
        		return null;	
        	}
        	
            //normalize names to ids in where clause
            if( htWhereClause.get(TResTapeDriveSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null ) {
                // The looked-up id is stored with String.valueOf, so a name that maps to id 12
                // becomes the string "12", like the other column values given as strings.
                htWhereClause.put( TResTapeDriveSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                   String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                      (String)htWhereClause.get(TResTapeDriveSnapshotTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) )) );
            }
            if( htWhereClause.get(TResTapeDriveSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
                htWhereClause.put( TResTapeDriveSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                   String.valueOf(Normalizer.CreationClassNameGetID(con,
                      (String)htWhereClause.get(TResTapeDriveSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) )) );
            }
            if( htWhereClause.get(TResTapeDriveSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID")) != null ) {
                htWhereClause.put( TResTapeDriveSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID"),
                   String.valueOf(Normalizer.SystemNamesGetID(con,
                      (String)htWhereClause.get(TResTapeDriveSnapshotTable.getColumnInfo("SYSTEM_NAMES_ID")) )) );
            }
            return htWhereClause;
        }
        public TapeDriveSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // Normalization sits in the argument list because super(...) must be the constructor's
            // first statement, so the cursor's query already sees ids.
            super( "T_RES_TAPE_DRIVE_SNAPSHOT", con, normalize(con, htWhereClause), columns );   //normalize names to ids in where clause
            // Kept so setFields can run its name lookups on the same connection for each row.
            this.con = con;
        }
        /**
         * Builds a new object per call, so results taken from different rows stay independent.
         */
        public TapeDriveSnapshot getObject() throws SQLException {
            TapeDriveSnapshot el = null;
            if(DBrs != null) {
                el = new TapeDriveSnapshot();
                // Passes the cursor's connection so the name lookups run on the connection the
                // query used.
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Refills the single shared element instead of allocating. Copy what you need before
         * calling again, because the same instance comes back each time.
         */
        public TapeDriveSnapshot getAttributes() throws SQLException {
            if(DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Static entry point for multi-row queries. htWhereClause may be null; when given, its name
     * columns are rewritten to ids in place before the query is built.
     */
    public static TapeDriveSnapshotCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new TapeDriveSnapshotCursor(con, htWhereClause, columns);
    }

    /**
     * Resets the inherited fields through clear(). The three name strings stay null, so no
     * Normalizer lookup runs until a name setter is called.
     */
    public TapeDriveSnapshot() {
        clear();
    }

    /**
     * Calls clear() first, then sets every column field. The three name strings are not parameters
     * and stay null, so the given short ids are used as they are unless a name is set later.
     * Passing a type's minimum value, or a DBConstants sentinel, leaves that field out of later
     * inserts and updates.
     */
    public TapeDriveSnapshot(int SnapshotId, int TapeDriveId, short SystemCreationClassNameId, short CreationClassNameId, short SystemNamesId, String DeviceId, int OperationalStatus, short NeedsCleaning, long MountCount, short Availability, long PowerOnHours, long TotalPowerOnHours, int TapeLibraryId, String ElementName, int NodeId, String FirmwareVersion, int LocationId, Timestamp UpdateTimestamp, short ConsolidatedStatus, short Detectable, String DisplayName, short PropagatedStatus, String UserAttrib1, String UserAttrib2, String UserAttrib3, String SerialNumber, int SnapshotToId, short AckStatus ) {
        clear();
        this.m_SnapshotId=SnapshotId;
        this.m_TapeDriveId=TapeDriveId;
        this.m_SystemCreationClassNameId=SystemCreationClassNameId;
        this.m_CreationClassNameId=CreationClassNameId;
        this.m_SystemNamesId=SystemNamesId;
        this.m_DeviceId=DeviceId;
        this.m_OperationalStatus=OperationalStatus;
        this.m_NeedsCleaning=NeedsCleaning;
        this.m_MountCount=MountCount;
        this.m_Availability=Availability;
        this.m_PowerOnHours=PowerOnHours;
        this.m_TotalPowerOnHours=TotalPowerOnHours;
        this.m_TapeLibraryId=TapeLibraryId;
        this.m_ElementName=ElementName;
        this.m_NodeId=NodeId;
        this.m_FirmwareVersion=FirmwareVersion;
        this.m_LocationId=LocationId;
        this.m_UpdateTimestamp=UpdateTimestamp;
        this.m_ConsolidatedStatus=ConsolidatedStatus;
        this.m_Detectable=Detectable;
        this.m_DisplayName=DisplayName;
        this.m_PropagatedStatus=PropagatedStatus;
        this.m_UserAttrib1=UserAttrib1;
        this.m_UserAttrib2=UserAttrib2;
        this.m_UserAttrib3=UserAttrib3;
        this.m_SerialNumber=SerialNumber;
        this.m_SnapshotToId=SnapshotToId;
        this.m_AckStatus=AckStatus;
    }

    /**
     * Copies every non-key column that is not at its unset marker into the table. Numbers go in as
     * decimal strings, and the timestamp goes in as the Timestamp object. The three key columns
     * are handled by the callers instead. (short)0x8000 is Short.MIN_VALUE, -32768: an
     * m_NeedsCleaning of 1 is put as "1", while -32768 is skipped.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if(this.m_TapeDriveId!= Integer.MIN_VALUE)
        { htColsAndValues.put(getColumnInfo("TAPE_DRIVE_ID"),String.valueOf(this.m_TapeDriveId)); }
        if(this.m_SystemCreationClassNameId!= ((short)0x8000) )
        { htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),String.valueOf(this.m_SystemCreationClassNameId)); }
        if(this.m_CreationClassNameId!= ((short)0x8000) )
        { htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"),String.valueOf(this.m_CreationClassNameId)); }
        if(this.m_SystemNamesId!= ((short)0x8000) )
        { htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"),String.valueOf(this.m_SystemNamesId)); }
        if(this.m_OperationalStatus!= Integer.MIN_VALUE)
        { htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(this.m_OperationalStatus)); }
        if(this.m_NeedsCleaning!= ((short)0x8000) )
        { htColsAndValues.put(getColumnInfo("NEEDS_CLEANING"),String.valueOf(this.m_NeedsCleaning)); }
        if(this.m_MountCount!= Long.MIN_VALUE)
        { htColsAndValues.put(getColumnInfo("MOUNT_COUNT"),String.valueOf(this.m_MountCount)); }
        if(this.m_Availability!= ((short)0x8000) )
        { htColsAndValues.put(getColumnInfo("AVAILABILITY"),String.valueOf(this.m_Availability)); }
        if(this.m_PowerOnHours!= Long.MIN_VALUE)
        { htColsAndValues.put(getColumnInfo("POWER_ON_HOURS"),String.valueOf(this.m_PowerOnHours)); }
        if(this.m_TotalPowerOnHours!= Long.MIN_VALUE)
        { htColsAndValues.put(getColumnInfo("TOTAL_POWER_ON_HOURS"),String.valueOf(this.m_TotalPowerOnHours)); }
        // String and timestamp checks use !=, so a field is skipped only when it holds the very
        // sentinel object, not an equal copy of it.
        if(this.m_ElementName!= DBConstants.INVALID_STRING_VALUE )
        { htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), this.m_ElementName); }
        if(this.m_NodeId!= Integer.MIN_VALUE)
        { htColsAndValues.put(getColumnInfo("NODE_ID"),String.valueOf(this.m_NodeId)); }
        if(this.m_FirmwareVersion!= DBConstants.INVALID_STRING_VALUE )
        { htColsAndValues.put(getColumnInfo("FIRMWARE_VERSION"), this.m_FirmwareVersion); }
        if(this.m_LocationId!= Integer.MIN_VALUE)
        { htColsAndValues.put(getColumnInfo("LOCATION_ID"),String.valueOf(this.m_LocationId)); }
        if(this.m_UpdateTimestamp!= DBConstants.INVALID_TIMESTAMP_VALUE )
        { htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), this.m_UpdateTimestamp); }
        if(this.m_ConsolidatedStatus!= ((short)0x8000) )
        { htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(this.m_ConsolidatedStatus)); }
        if(this.m_Detectable!= ((short)0x8000) )
        { htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(this.m_Detectable)); }
        if(this.m_DisplayName!= DBConstants.INVALID_STRING_VALUE )
        { htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), this.m_DisplayName); }
        if(this.m_PropagatedStatus!= ((short)0x8000) )
        { htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(this.m_PropagatedStatus)); }
        if(this.m_UserAttrib1!= DBConstants.INVALID_STRING_VALUE )
        { htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), this.m_UserAttrib1); }
        if(this.m_UserAttrib2!= DBConstants.INVALID_STRING_VALUE )
        { htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), this.m_UserAttrib2); }
        if(this.m_UserAttrib3!= DBConstants.INVALID_STRING_VALUE )
        { htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), this.m_UserAttrib3); }
        if(this.m_SerialNumber!= DBConstants.INVALID_STRING_VALUE )
        { htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), this.m_SerialNumber); }
        if(this.m_SnapshotToId!= Integer.MIN_VALUE)
        { htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(this.m_SnapshotToId)); }
        if(this.m_AckStatus!= ((short)0x8000) )
        { htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(this.m_AckStatus)); }
    }

    /**
     * Builds the column set from this object's fields and inserts one row, returning what
     * performInsert reports. Names are resolved first, so the ids written are current. Then each
     * key is required in the order TAPE_LIBRARY_ID, DEVICE_ID, SNAPSHOT_ID, and the first missing
     * one throws before anything is sent. For example, keys 7, "D1" and 3 are put as "7", "D1" and
     * "3" ahead of the non-key columns.
     */
    public boolean insert(DBConnection con) throws SQLException {
        // Cleared so columns from an earlier call on this object are not inserted again.
        htColsAndValues.clear();
        //normalize names to ids
        if(m_SystemCreationClassNameId_str!=null) {  m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);  }
        if(m_CreationClassNameId_str!=null) {  m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);  }
        if(m_SystemNamesId_str!=null) {  m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);  }
//validate primary keys
            if(this.m_TapeLibraryId!= Integer.MIN_VALUE)
            { htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(this.m_TapeLibraryId)); }
            else {  throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");  }
            // DEVICE_ID is the string key, so it is put as given rather than through
            // String.valueOf.
            if(this.m_DeviceId!= DBConstants.INVALID_STRING_VALUE )
            { htColsAndValues.put(getColumnInfo("DEVICE_ID"), this.m_DeviceId); }
            else {  throw new SQLException("ERROR: key DEVICE_ID not found");  }
            if(this.m_SnapshotId!= Integer.MIN_VALUE)
            { htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(this.m_SnapshotId)); }
            else {  throw new SQLException("ERROR: key SNAPSHOT_ID not found");  }

        // Runs after the key checks, so a missing key stops the insert before the rest is built.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_TAPE_DRIVE_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Inserts a row given as a column-to-value table, passed to performInsert as is after its name
     * columns are replaced with id strings; this changes the caller's table. Keys are only checked
     * for presence, never read from this object's fields.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if( (con==null) || (htinput==null)) { throw new SQLException("ERROR invalid input"); }    //validate con and input
        //normalize names to ids in input hashtable
        if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.CreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),
                String.valueOf(Normalizer.SystemNamesGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))) );
        }
//validate primary keys
            if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID"))== null){ throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");   }
            if(htinput.get(getColumnInfo("DEVICE_ID"))== null){ throw new SQLException(" ERROR: key DEVICE_ID not found");   }
            if(htinput.get(getColumnInfo("SNAPSHOT_ID"))== null){ throw new SQLException(" ERROR: key SNAPSHOT_ID not found");   }

        return DBQueryAssistant.performInsert("T_RES_TAPE_DRIVE_SNAPSHOT", con, htinput);
    }

    /**
     * Updates the row matched by the three key fields with every non-key field not at its unset
     * marker, and returns performUpdate's count. Keys go only into the where clause, so this
     * method cannot change a key. Both shared tables are cleared first, so nothing from an earlier
     * call leaks in.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        //normalize names to ids
        if(m_SystemCreationClassNameId_str!=null) {  m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);  }
        if(m_CreationClassNameId_str!=null) {  m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);  }
        if(m_SystemNamesId_str!=null) {  m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);  }

//validate primary keys
            if(this.m_TapeLibraryId!= Integer.MIN_VALUE)
            { htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(this.m_TapeLibraryId)); }
            else {  throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");  }
            if(this.m_DeviceId!= DBConstants.INVALID_STRING_VALUE )
            { htWhereClause.put(getColumnInfo("DEVICE_ID"), this.m_DeviceId); }
            else {  throw new SQLException("ERROR: key DEVICE_ID not found");  }
            if(this.m_SnapshotId!= Integer.MIN_VALUE)
            { htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(this.m_SnapshotId)); }
            else {  throw new SQLException("ERROR: key SNAPSHOT_ID not found");  }

        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0) {  throw new SQLException("Method does not work as no primary keys are specified for this table");   }  //keys not defined
        return DBQueryAssistant.performUpdate("T_RES_TAPE_DRIVE_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Takes the new values from htinput and builds the where clause from that same table's three
     * key entries. The keys therefore stay in htinput and are passed both as values and as match
     * conditions. Name columns in htinput are rewritten to id strings in place before the keys are
     * read.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if( (con==null) || (htinput==null)) { throw new SQLException("ERROR invalid input"); }    //validate con and input
        // Only the where clause is reset here; the values come straight from htinput, not from
        // htColsAndValues.
        htWhereClause.clear();
        //normalize names to ids in input hashtable
        if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.CreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),
                String.valueOf(Normalizer.SystemNamesGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))) );
        }
//validate primary keys
            if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID"))== null){ throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");  } else htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
            if(htinput.get(getColumnInfo("DEVICE_ID"))== null){ throw new SQLException(" ERROR: key DEVICE_ID not found");  } else htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID"))== null){ throw new SQLException(" ERROR: key SNAPSHOT_ID not found");  } else htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htWhereClause.size() == 0) {  throw new SQLException("Method does not work as no primary keys are specified for this table");   }  //keys not defined
        return DBQueryAssistant.performUpdate("T_RES_TAPE_DRIVE_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * Deletes the row matched by this object's three key fields and returns performDelete's count.
     * Only those key fields enter the where clause.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        //normalize names to ids
        if(m_SystemCreationClassNameId_str!=null) {  m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);  }
        if(m_CreationClassNameId_str!=null) {  m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);  }
        if(m_SystemNamesId_str!=null) {  m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);  }

//validate primary keys
            if(this.m_TapeLibraryId!= Integer.MIN_VALUE)
            { htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(this.m_TapeLibraryId)); }
            else {  throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");  }
            if(this.m_DeviceId!= DBConstants.INVALID_STRING_VALUE )
            { htWhereClause.put(getColumnInfo("DEVICE_ID"), this.m_DeviceId); }
            else {  throw new SQLException("ERROR: key DEVICE_ID not found");  }
            if(this.m_SnapshotId!= Integer.MIN_VALUE)
            { htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(this.m_SnapshotId)); }
            else {  throw new SQLException("ERROR: key SNAPSHOT_ID not found");  }

        if(htWhereClause.size() == 0) {  throw new SQLException("Method does not work as no primary keys are specified for this table");   }  //keys not defined
        return DBQueryAssistant.performDelete("T_RES_TAPE_DRIVE_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Like delete(con), but the three keys are read from htinput. Its name entries are still
     * rewritten to ids in the caller's table, though only the keys are used for matching.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if( (con==null) || (htinput==null)) { throw new SQLException("ERROR invalid input"); }    //validate con and input
        htWhereClause.clear();
        //normalize names to ids in input hashtable
        if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.CreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),
                String.valueOf(Normalizer.SystemNamesGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))) );
        }
//validate primary keys
            if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID"))== null){ throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");  } else htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
            if(htinput.get(getColumnInfo("DEVICE_ID"))== null){ throw new SQLException(" ERROR: key DEVICE_ID not found");  } else htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID"))== null){ throw new SQLException(" ERROR: key SNAPSHOT_ID not found");  } else htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htWhereClause.size() == 0) {  throw new SQLException("Method does not work as no primary keys are specified for this table");   }  //keys not defined
        return DBQueryAssistant.performDelete("T_RES_TAPE_DRIVE_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Loads the row matched by this object's keys into this object and returns true. When no row
     * matches, it returns false and leaves the fields as they were. Only the first row of the
     * result is read.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        //normalize names to ids
        if(m_SystemCreationClassNameId_str!=null) {  m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, m_SystemCreationClassNameId_str);  }
        if(m_CreationClassNameId_str!=null) {  m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);  }
        if(m_SystemNamesId_str!=null) {  m_SystemNamesId = Normalizer.SystemNamesGetID(con, m_SystemNamesId_str);  }

//validate primary keys
            if(this.m_TapeLibraryId!= Integer.MIN_VALUE)
            { htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"),String.valueOf(this.m_TapeLibraryId)); }
            else {  throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");  }
            if(this.m_DeviceId!= DBConstants.INVALID_STRING_VALUE )
            { htWhereClause.put(getColumnInfo("DEVICE_ID"), this.m_DeviceId); }
            else {  throw new SQLException("ERROR: key DEVICE_ID not found");  }
            if(this.m_SnapshotId!= Integer.MIN_VALUE)
            { htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(this.m_SnapshotId)); }
            else {  throw new SQLException("ERROR: key SNAPSHOT_ID not found");  }

        if(htWhereClause.size() == 0) {  throw new SQLException("Method does not work as no primary keys are specified for this table");   }  //keys not defined
        // Local result for this lookup only. It is closed through its statement in finally,
        // whether a row was found or setFields threw.
        DBResultSet DBrs = null;
        boolean res=false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_DRIVE_SNAPSHOT", con, htWhereClause, null);
            if (DBrs.next()) {
                // Overwrites every column field, and through Normalizer the three name strings,
                // from the matched row.
                setFields(con, DBrs);
                res=true;
            }
        }
        finally {
            if(DBrs != null) {  DBrs.getStatement().close();   }
        }
        return res;
    }

   /**
    * Static form that reads the three keys from htinput and builds its where clause in a local
    * table. It returns a new object for the first matching row, or null when none matches. Name
    * entries in htinput are rewritten to ids in place.
    */
   public static TapeDriveSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if( (con==null) || (htinput==null)) { throw new SQLException("ERROR invalid input"); }    //validate con and input
        Hashtable htWhereClause = new Hashtable();
        TapeDriveSnapshot el = null;
        //normalize names to ids in input hashtable
        if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.CreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),
                String.valueOf(Normalizer.SystemNamesGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))) );
        }
//validate primary keys
            if(htinput.get(getColumnInfo("TAPE_LIBRARY_ID"))== null){ throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");  } else htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
            if(htinput.get(getColumnInfo("DEVICE_ID"))== null){ throw new SQLException(" ERROR: key DEVICE_ID not found");  } else htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
            if(htinput.get(getColumnInfo("SNAPSHOT_ID"))== null){ throw new SQLException(" ERROR: key SNAPSHOT_ID not found");  } else htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if(htWhereClause.size() == 0) {  throw new SQLException("Method does not work as no primary keys are specified for this table");   }  //keys not defined
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_DRIVE_SNAPSHOT", con, htWhereClause, null);
            // The object is created only when a row exists, so null is the not-found result for
            // the caller.
            if (DBrs.next()) {
                el = new TapeDriveSnapshot();
                el.setFields(con, DBrs);
            }
        }
        finally {
            if(DBrs != null) {  DBrs.getStatement().close();   }
        }
        return el;
   }

   /**
    * Updates every row matching htWhereClause with the values in htinput and returns the count.
    * Unlike the instance forms, it does not require the key columns, so the where clause may match
    * many rows. Name columns in both tables are rewritten to id strings in place.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if( (con==null) || (htinput==null) || (htWhereClause==null)) { throw new SQLException("ERROR invalid input"); }    //validate con and input
        //normalize names to ids in hashtables
        if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
            htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.CreationClassNameGetID(con,
                   (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))) );
        }
        if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null ) {
            htinput.put( getColumnInfo("SYSTEM_NAMES_ID"),
                String.valueOf(Normalizer.SystemNamesGetID(con,
                   (String)htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))) );
        }

        // The where clause is normalized too, so a condition given as a name is compared against
        // the stored id.
        if( htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null ) {
            htWhereClause.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                   (String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))) );
        }
        if( htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
            htWhereClause.put( getColumnInfo("CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.CreationClassNameGetID(con,
                   (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))) );
        }
        if( htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null ) {
            htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"),
                String.valueOf(Normalizer.SystemNamesGetID(con,
                   (String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))) );
        }
        return DBQueryAssistant.performUpdate("T_RES_TAPE_DRIVE_SNAPSHOT", con, htinput, htWhereClause);
   }

   /**
    * Deletes every row matching the given conditions, with no key check. Name columns in the table
    * are converted to ids in place before the delete, and the count comes from performDelete.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if( (con==null) || (htWhereClause==null)) { throw new SQLException("ERROR invalid input"); }    //validate con and input
        if( htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null ) {
            htWhereClause.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.SystemCreationClassNameGetID(con,
                   (String)htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))) );
        }
        if( htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null ) {
            htWhereClause.put( getColumnInfo("CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.CreationClassNameGetID(con,
                   (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))) );
        }
        if( htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null ) {
            htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"),
                String.valueOf(Normalizer.SystemNamesGetID(con,
                   (String)htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))) );
        }
        return DBQueryAssistant.performDelete("T_RES_TAPE_DRIVE_SNAPSHOT", con, htWhereClause);
   }

    /**
     * Copies one result row into this object column by column through the inherited setters. Each
     * name lookup reads the id field directly, so it is kept after the setter for that id. Both
     * retrieve methods and both cursor getters call this only once DBrs is on a row.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
            setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
            setTapeDriveId(DBrs.getInt("TAPE_DRIVE_ID"));
            setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
        setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con, m_SystemCreationClassNameId));
            setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
            setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
        setSystemNames(Normalizer.SystemNamesGetName(con, m_SystemNamesId));
            setDeviceId(DBrs.getString("DEVICE_ID"));
            setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
            setNeedsCleaning(DBrs.getShort("NEEDS_CLEANING"));
            setMountCount(DBrs.getLong("MOUNT_COUNT"));
            setAvailability(DBrs.getShort("AVAILABILITY"));
            setPowerOnHours(DBrs.getLong("POWER_ON_HOURS"));
            setTotalPowerOnHours(DBrs.getLong("TOTAL_POWER_ON_HOURS"));
            setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
            setElementName(DBrs.getString("ELEMENT_NAME"));
            setNodeId(DBrs.getInt("NODE_ID"));
            setFirmwareVersion(DBrs.getString("FIRMWARE_VERSION"));
            setLocationId(DBrs.getInt("LOCATION_ID"));
            setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
            setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
            setDetectable(DBrs.getShort("DETECTABLE"));
            setDisplayName(DBrs.getString("DISPLAY_NAME"));
            setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
            setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
            setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
            setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
            setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
            setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
            setAckStatus(DBrs.getShort("ACK_STATUS"));
    }
}
