package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStormSettingsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instances of this class represent a row in Table T_STORM_SETTINGS
 * This class inherits from TStormSettingsTable
 * The setters and getters  methods for all input fields are in TStormSettingsTable class
 */
public class StormSettings extends TStormSettingsTable {

    /**
     * This class is a cursor on object StormSettings,
     * it extends DBCursor.
     */
    public static class StormSettingsCursor extends DBCursor {

        /** element to used to get attributes only*/
        private StormSettings element = new StormSettings();
        /** cursor connection used to populate the attributes*/
        private	DBConnection  con;

        /**
         * Constructor for the StormSettingsCursor class.
         * This constructor accepts as parameter the DBConnection to be used for retrieved from cursor
         * It will also accept Where clause and the columns to be retrieved from table from cursor
         *
         * @param 	con DBConnection Connection to be used for retrieved from cursor
         * @param 	htWhereClause Hashtable where clause to be used for retrieved from cursor
         * @param 	columns Vector of the columns of the table that are going to be retrieved
         */
        public StormSettingsCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
            // The table name is fixed here, so this cursor always reads T_STORM_SETTINGS no matter
            // which connection is given.
            super("T_STORM_SETTINGS", con, htWhereClause, columns);
            // The connection is kept because setFields needs it for every row read through this
            // cursor.
            this.con=con;
        }

        /**
         * StormSettings is an object representing a D/B row on table T_STORM_SETTINGS.
         * @return StormSettings the generated object whose attributes are initialized, or null if there is no current row
         */  
        public  StormSettings getObject() throws SQLException {
            StormSettings el = null;
            // DBrs is null when the cursor has no current row, and in that case the method returns
            // null instead of an object.
            if (DBrs!= null) {
                el  = new StormSettings();
                // A new object is built per call, so results from earlier rows stay intact while
                // the cursor advances.
                el.setFields(this.con, DBrs);
            }//end if DBrs!= null
            return el;
        }//end getObject

        /**
         * This method populates the attributes of a reused element instead of generating a new StormSettings object.
         * So, more efficient  than the previous  method .
         * @return StormSettings the element object whose attributes are initialized, or null if there is no current row
         */  
        public  StormSettings getAttributes() throws SQLException {

            if (DBrs!= null) {
                // The same element instance is refilled on every call. Any reference returned
                // earlier is overwritten when the cursor moves and this method is called again, so
                // a caller that keeps rows must copy them or use getObject.
                element.setFields(this.con, DBrs);
            }//end if DBrs!= null
            else {
                return null;
            }
            return element;
        }//end getAttributes
    }//end class StormSettingsCursor

    /**
     * This method creates  a cursor  from  the generated table.
     * In particular, it creates a StormSettingsCursor.
     * @param 	con DBConnection Connection to be used for retrieved from cursor
     * @param 	htWhereClause Hashtable where clause to be used for retrieved from cursor
     * @param 	columns Vector of the columns the table that are going to be retrieved
     * @return	StormSettingsCursor which extends from DBCursor and contains the methods for navigation/retrieval of T_STORM_SETTINGS data rows
     */
    public static StormSettingsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {
        // This is a plain factory for the cursor. The where clause and column list are passed
        // through unchanged.
        return  new StormSettingsCursor(con, htWhereClause, columns);
    }

    /** 
     *  default constructor StormSettings
     */
    public StormSettings() {
        // init fields
        clear();
    }

    /** 
     *  constructor with all needed arguments
     */
    public StormSettings(short KeepRemovedComp, short KeepRemovedFs, short KeepRemovedDir, short KeepRemovedDev, short DiskDailyHist, short DiskWeeklyHist, short DiskMonthlyHist, short DirDailyHist, short DirWeeklyHist, short DirMonthlyHist, short PingDailyHist, short PingWeeklyHist, short PingMonthlyHist, short CompDailyHist, short CompWeeklyHist, short CompMonthlyHist, short FsDailyHist, short FsWeeklyHist, short FsMonthlyHist, String DiskAwre, String DiskArre, String DiskNoerrrcvry, String EmailAddrRules, short KeepRemovedDb, short KeepRemovedTs, short KeepRemovedTb, short TsDailyHist, short TsWeeklyHist, short TsMonthlyHist, short TbDailyHist, short TbWeeklyHist, short TbMonthlyHist, String NoWkstaDiscovery, short PmTaskHist, short KeepRemovedFilers, short KeepRemovedSubsystems, short KeepRemovedFabric, short PmHourlyHist, short PmDailyHist, short TvRefreshTimeout, short KeepRemovedTape, short KeepRemovedHv, short KeepRemovedVm, short KeepRemovedTpcserver, int TStormSettingsId, short SsDailyHist, short SsWeeklyHist, short SsMonthlyHist) {
        // clear() resets every field to its "unset" marker first. After that, every field is
        // assigned from an argument, so none stays unset unless the caller passes the marker
        // itself.
        clear();

        m_KeepRemovedComp = KeepRemovedComp;
        m_KeepRemovedFs = KeepRemovedFs;
        m_KeepRemovedDir = KeepRemovedDir;
        m_KeepRemovedDev = KeepRemovedDev;
        m_DiskDailyHist = DiskDailyHist;
        m_DiskWeeklyHist = DiskWeeklyHist;
        m_DiskMonthlyHist = DiskMonthlyHist;
        m_DirDailyHist = DirDailyHist;
        m_DirWeeklyHist = DirWeeklyHist;
        m_DirMonthlyHist = DirMonthlyHist;
        m_PingDailyHist = PingDailyHist;
        m_PingWeeklyHist = PingWeeklyHist;
        m_PingMonthlyHist = PingMonthlyHist;
        m_CompDailyHist = CompDailyHist;
        m_CompWeeklyHist = CompWeeklyHist;
        m_CompMonthlyHist = CompMonthlyHist;
        m_FsDailyHist = FsDailyHist;
        m_FsWeeklyHist = FsWeeklyHist;
        m_FsMonthlyHist = FsMonthlyHist;
        m_DiskAwre = DiskAwre;
        m_DiskArre = DiskArre;
        m_DiskNoerrrcvry = DiskNoerrrcvry;
        m_EmailAddrRules = EmailAddrRules;
        m_KeepRemovedDb = KeepRemovedDb;
        m_KeepRemovedTs = KeepRemovedTs;
        m_KeepRemovedTb = KeepRemovedTb;
        m_TsDailyHist = TsDailyHist;
        m_TsWeeklyHist = TsWeeklyHist;
        m_TsMonthlyHist = TsMonthlyHist;
        m_TbDailyHist = TbDailyHist;
        m_TbWeeklyHist = TbWeeklyHist;
        m_TbMonthlyHist = TbMonthlyHist;
        m_NoWkstaDiscovery = NoWkstaDiscovery;
        m_PmTaskHist = PmTaskHist;
        m_KeepRemovedFilers = KeepRemovedFilers;
        m_KeepRemovedSubsystems = KeepRemovedSubsystems;
        m_KeepRemovedFabric = KeepRemovedFabric;
        m_PmHourlyHist = PmHourlyHist;
        m_PmDailyHist = PmDailyHist;
        m_TvRefreshTimeout = TvRefreshTimeout;
        m_KeepRemovedTape = KeepRemovedTape;
        m_KeepRemovedHv = KeepRemovedHv;
        m_KeepRemovedVm = KeepRemovedVm;
        m_KeepRemovedTpcserver = KeepRemovedTpcserver;
        // The key is set from an argument like any other field. Passing Integer.MIN_VALUE leaves
        // the object unusable for insert, update, delete and retrieve.
        m_TStormSettingsId = TStormSettingsId;
        m_SsDailyHist = SsDailyHist;
        m_SsWeeklyHist = SsWeeklyHist;
        m_SsMonthlyHist = SsMonthlyHist;
    } //end constructor

    /** 
     *  helper method used to set the nonKey attributes into htColsAndValue   
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        // Short.MIN_VALUE is the marker for a short field that has not been set. Fields holding it
        // are left out of the column table, so insert and update never write them. As a result,
        // the value -32768 itself can never be stored through this method.
        if (m_KeepRemovedComp!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_COMP"), String.valueOf(m_KeepRemovedComp));
        }
        if (m_KeepRemovedFs!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_FS"), String.valueOf(m_KeepRemovedFs));
        }
        if (m_KeepRemovedDir!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_DIR"), String.valueOf(m_KeepRemovedDir));
        }
        if (m_KeepRemovedDev!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_DEV"), String.valueOf(m_KeepRemovedDev));
        }
        if (m_DiskDailyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_DAILY_HIST"), String.valueOf(m_DiskDailyHist));
        }
        if (m_DiskWeeklyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_WEEKLY_HIST"), String.valueOf(m_DiskWeeklyHist));
        }
        if (m_DiskMonthlyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_MONTHLY_HIST"), String.valueOf(m_DiskMonthlyHist));
        }
        if (m_DirDailyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DIR_DAILY_HIST"), String.valueOf(m_DirDailyHist));
        }
        if (m_DirWeeklyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DIR_WEEKLY_HIST"), String.valueOf(m_DirWeeklyHist));
        }
        if (m_DirMonthlyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DIR_MONTHLY_HIST"), String.valueOf(m_DirMonthlyHist));
        }
        if (m_PingDailyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PING_DAILY_HIST"), String.valueOf(m_PingDailyHist));
        }
        if (m_PingWeeklyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PING_WEEKLY_HIST"), String.valueOf(m_PingWeeklyHist));
        }
        if (m_PingMonthlyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PING_MONTHLY_HIST"), String.valueOf(m_PingMonthlyHist));
        }
        if (m_CompDailyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMP_DAILY_HIST"), String.valueOf(m_CompDailyHist));
        }
        if (m_CompWeeklyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMP_WEEKLY_HIST"), String.valueOf(m_CompWeeklyHist));
        }
        if (m_CompMonthlyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMP_MONTHLY_HIST"), String.valueOf(m_CompMonthlyHist));
        }
        if (m_FsDailyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FS_DAILY_HIST"), String.valueOf(m_FsDailyHist));
        }
        if (m_FsWeeklyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FS_WEEKLY_HIST"), String.valueOf(m_FsWeeklyHist));
        }
        if (m_FsMonthlyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FS_MONTHLY_HIST"), String.valueOf(m_FsMonthlyHist));
        }
        // String fields are compared to DBConstants.INVALID_STRING_VALUE with != and not with
        // equals(). Only that exact marker instance is skipped. An equal string obtained some
        // other way, such as one read back by setFields, is still written.
        if (m_DiskAwre!= DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_AWRE"), m_DiskAwre);
        }
        if (m_DiskArre!= DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_ARRE"), m_DiskArre);
        }
        if (m_DiskNoerrrcvry!= DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_NOERRRCVRY"), m_DiskNoerrrcvry);
        }
        if (m_EmailAddrRules!= DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("EMAIL_ADDR_RULES"), m_EmailAddrRules);
        }
        if (m_KeepRemovedDb!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_DB"), String.valueOf(m_KeepRemovedDb));
        }
        if (m_KeepRemovedTs!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_TS"), String.valueOf(m_KeepRemovedTs));
        }
        if (m_KeepRemovedTb!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_TB"), String.valueOf(m_KeepRemovedTb));
        }
        if (m_TsDailyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TS_DAILY_HIST"), String.valueOf(m_TsDailyHist));
        }
        if (m_TsWeeklyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TS_WEEKLY_HIST"), String.valueOf(m_TsWeeklyHist));
        }
        if (m_TsMonthlyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TS_MONTHLY_HIST"), String.valueOf(m_TsMonthlyHist));
        }
        if (m_TbDailyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TB_DAILY_HIST"), String.valueOf(m_TbDailyHist));
        }
        if (m_TbWeeklyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TB_WEEKLY_HIST"), String.valueOf(m_TbWeeklyHist));
        }
        if (m_TbMonthlyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TB_MONTHLY_HIST"), String.valueOf(m_TbMonthlyHist));
        }
        if (m_NoWkstaDiscovery!= DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NO_WKSTA_DISCOVERY"), m_NoWkstaDiscovery);
        }
        if (m_PmTaskHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PM_TASK_HIST"), String.valueOf(m_PmTaskHist));
        }
        if (m_KeepRemovedFilers!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_FILERS"), String.valueOf(m_KeepRemovedFilers));
        }
        if (m_KeepRemovedSubsystems!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_SUBSYSTEMS"), String.valueOf(m_KeepRemovedSubsystems));
        }
        if (m_KeepRemovedFabric!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_FABRIC"), String.valueOf(m_KeepRemovedFabric));
        }
        if (m_PmHourlyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PM_HOURLY_HIST"), String.valueOf(m_PmHourlyHist));
        }
        if (m_PmDailyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PM_DAILY_HIST"), String.valueOf(m_PmDailyHist));
        }
        if (m_TvRefreshTimeout!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TV_REFRESH_TIMEOUT"), String.valueOf(m_TvRefreshTimeout));
        }
        if (m_KeepRemovedTape!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_TAPE"), String.valueOf(m_KeepRemovedTape));
        }
        if (m_KeepRemovedHv!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_HV"), String.valueOf(m_KeepRemovedHv));
        }
        if (m_KeepRemovedVm!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_VM"), String.valueOf(m_KeepRemovedVm));
        }
        if (m_KeepRemovedTpcserver!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("KEEP_REMOVED_TPCSERVER"), String.valueOf(m_KeepRemovedTpcserver));
        }
        if (m_SsDailyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SS_DAILY_HIST"), String.valueOf(m_SsDailyHist));
        }
        if (m_SsWeeklyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SS_WEEKLY_HIST"), String.valueOf(m_SsWeeklyHist));
        }
        if (m_SsMonthlyHist!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SS_MONTHLY_HIST"), String.valueOf(m_SsMonthlyHist));
        }
    } //end helper setNonKeyValues


    /** 
     *   Insert  method for class StormSettings and inserts the attributes of instance into table T_STORM_SETTINGS
     * D/B : T_STORM_SETTINGS
     */
    @Override
    public  boolean insert(DBConnection con )throws SQLException {
        //initialize the HashTable with values from the StormSettings and local HashTable
        htColsAndValues.clear();

        // Integer.MIN_VALUE marks an unset key. Without a key the row could not be identified
        // later, so the insert is refused before any SQL is built.
        if (m_TStormSettingsId==Integer.MIN_VALUE) {
            throw  new SQLException(
                "ERROR: key T_STORM_SETTINGS_ID not found");
        }
        // The key goes into the same table as the other columns, because an insert has to write
        // the key along with the row's values.
        htColsAndValues.put(getColumnInfo("T_STORM_SETTINGS_ID"), String.valueOf(m_TStormSettingsId));
        // Only the non-key fields that differ from their "unset" marker are added. Any field left
        // unset is absent from the INSERT, so its value is decided by the database rather than by
        // this object.
        setNonKeyValues(htColsAndValues);

        //now we have the hashtable filled properly let's just call  insert
        return DBQueryAssistant.performInsert("T_STORM_SETTINGS",con, htColsAndValues);
    }//end insert


    /** 
     * insert method for class StormSettings and inserts the attributes of instance into table T_STORM_SETTINGS
     * it is a wrapper around the DBQueryAssistant method.
     * The insert statement is gonnna be generated via the passed  hashtable. 
     * @param 	con DBConnection object on which the insert statement will be performed
     * @param   htinput Hashtable containing the Columns and Values
     */ 
    @Override
    public  boolean insert(DBConnection con, Hashtable htinput )throws SQLException{
        //checks for valid arguments
        if ((con==null)||(htinput==null)) {
            // A missing connection or column table is reported as an SQLException, so callers
            // handle it the same way as a database failure.
            throw  new  SQLException("ERROR invalid input");
        }

        // This overload never looks at the object's own fields. Whatever htinput contains,
        // including the key, is what gets inserted.
        if (htinput.get(getColumnInfo("T_STORM_SETTINGS_ID"))==null) {
            throw  new SQLException(
                " ERROR: key T_STORM_SETTINGS_ID not found");
        }


        //now we have the hashtable filled properly let's just call  insert
        return  DBQueryAssistant.performInsert("T_STORM_SETTINGS", con, htinput);
    }//end insert


    /** 
     * Update method for class StormSettings and updates record in table T_STORM_SETTINGS
     * This method takes as parameters the attributes  of this object
     * The keys of this object must exist in the D/B
     * @param   con DBConnection object on which the update statement will be performed
     * D/B : T_STORM_SETTINGS
     */
    @Override
    public int update(DBConnection con)throws SQLException {
        //initialize the HashTable with values from the StormSettings and local HashTable
        htColsAndValues.clear();
        //reset where clause table from last retrieve or update call
        htWhereClause.clear();

        // An update needs the key for its where clause. If the key is unset, the method fails here
        // instead of sending an update without a key condition.
        if (m_TStormSettingsId==Integer.MIN_VALUE) {
            throw  new SQLException("ERROR: key T_STORM_SETTINGS_ID not found");
        }
        // The key goes only into the where clause, not into the set clause, so this update never
        // changes the row's id.
        htWhereClause.put(getColumnInfo("T_STORM_SETTINGS_ID"), String.valueOf(m_TStormSettingsId));
        // Unset fields are skipped, so this writes only the columns that hold a real value. An
        // object filled partly by setters updates just those columns and leaves the rest as
        // stored.
        setNonKeyValues(htColsAndValues);

        //now we have the hashtable filled properly let's just call update
        if (htWhereClause.size()==0) {
            //in such a case where any record will be updated an exception must be thrown
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        // The where clause has exactly one entry, the id, so at most the row with that id is
        // changed. The return value is the count reported by DBQueryAssistant.
        return DBQueryAssistant.performUpdate("T_STORM_SETTINGS",con, htColsAndValues, htWhereClause);
    }//end update

    /** 
     * Update method for class StormSettings and updates record in table T_STORM_SETTINGS
     * This method takes as parameter a Hashtable of attributes' names/values; the key taken from it forms the where clause
     * The keys of this object must exist in the D/B
     * @param   con DBConnection object on which the update statement will be performed
     * @param   htinput Hashtable containing the Columns and Values
     * D/B : T_STORM_SETTINGS
     */
    @Override
    public  int update(DBConnection con, Hashtable htinput)throws SQLException{
        //checks for valid arguments
        if ((con==null)||(htinput==null)) {
            throw new  SQLException("ERROR invalid input");
        }
        // The where clause is an instance field shared by update, delete and retrieve. It is
        // cleared first so that a key left over from an earlier call cannot narrow or change this
        // one.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("T_STORM_SETTINGS_ID"))==null) {
            throw new SQLException(
                " ERROR: key T_STORM_SETTINGS_ID not found");
        }
        // The key value is taken from htinput without conversion. htinput itself is then passed as
        // the set clause, so it still contains the id column and sets it to the value it already
        // matches.
        htWhereClause.put(getColumnInfo("T_STORM_SETTINGS_ID"),htinput.get(getColumnInfo("T_STORM_SETTINGS_ID")));

        //now we have the hashtable filled properly let's just call update
        if (htWhereClause.size()==0) {
            //in such a case where any record will be updated an exception must be thrown
            throw  new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        return  DBQueryAssistant.performUpdate("T_STORM_SETTINGS", con, htinput, htWhereClause);
    }//end update

    /** 
     * delete method for class StormSettings and deletes  record from table T_STORM_SETTINGS
     * This method takes  attributes   of this object as parameters for hashtable
     * The keys for this object must be set properly .
     * @param   con DBConnection object on which the delete statement will be performed
     * D/B : T_STORM_SETTINGS
     */ 
    @Override
    public  int delete(DBConnection con)throws SQLException {
        //reset where clause table from last retrieve or update call
        htWhereClause.clear();

        // A delete without a key would not be limited to one row, so an unset id is rejected
        // before any SQL is built.
        if (m_TStormSettingsId==Integer.MIN_VALUE) {
            throw  new SQLException( "ERROR: key T_STORM_SETTINGS_ID not found");
        }
        // Only the id forms the where clause, so at most one row is deleted.
        htWhereClause.put(getColumnInfo("T_STORM_SETTINGS_ID"), String.valueOf(m_TStormSettingsId));

        // The where clause has just been given the key, so at this point it always has one entry.
        if (htWhereClause.size()==0) {
            //in such a case where any record will be deleted an exception must be thrown
            throw  new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_STORM_SETTINGS",con, htWhereClause);

    }//end delete

    /** 
     * delete method for class StormSettings and deletes record from table T_STORM_SETTINGS
     * This method takes a Hashtable from which the key for the where clause is taken
     * @param   con DBConnection object on which the delete statement will be performed
     * @param   htinput Hashtable contains the columns and values which will construct the where clause
     */
    @Override
    public   int delete(DBConnection con, Hashtable htinput )throws SQLException {
        //checks for valid arguments
        if ((con==null)||(htinput==null)) {
            throw  new  SQLException("ERROR invalid input");
        }
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("T_STORM_SETTINGS_ID"))==null) {
            throw  new SQLException(
                " ERROR: key T_STORM_SETTINGS_ID not found");
        }
        // Only the key column is taken from htinput. Any other entries in it are ignored and do
        // not restrict the delete.
        htWhereClause.put(getColumnInfo("T_STORM_SETTINGS_ID"),htinput.get(getColumnInfo("T_STORM_SETTINGS_ID")));

        if (htWhereClause.size()==0) {
            //in such a case where any record will be deleted an exception must be thrown
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_STORM_SETTINGS",con, htWhereClause);
    }//end delete

    /** 
     * retrieve  method for class StormSettings and retrieves  record  from table T_STORM_SETTINGS
     * The keys  for this object  must  be set properly .
     * if the record exists this
     * method sets its attributes StormSettings attribute
     * @param   con DBConnection object on which the retrieve  statement will be performed
     * D/B : T_STORM_SETTINGS
     */
    @Override
    public  boolean retrieve(DBConnection con)throws SQLException {

        //reset where clause table from last retrieve or update call
        htWhereClause.clear();

        // The object's id must be set before calling. Every other field is overwritten only if a
        // matching row is found.
        if (m_TStormSettingsId==Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key T_STORM_SETTINGS_ID not found");
        }
        htWhereClause.put(getColumnInfo("T_STORM_SETTINGS_ID"), String.valueOf(m_TStormSettingsId));

        //now we have the hashtable filled properly let's just call retrieve
        if (htWhereClause.size()==0) {
            //in such a case where any record will be retrieved an exception must be thrown
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_STORM_SETTINGS", con, htWhereClause, null);
            // Only the first matching row is read. Because the where clause is the key, at most
            // one row is expected.
            if  (DBrs.next()) {
                // setFields overwrites every field of this object, including the id, with the
                // values from the row.
                this.setFields(con, DBrs);
                res=true;
            }
        } finally {
            if  (DBrs !=null) {
                // The result set is released by closing the statement it came from.
                DBrs.getStatement().close();
            }
        }
        // False means no row has this id, and in that case the object's fields keep the values
        // they had before the call.
        return res;
    }//end retrieve

    /** 
     * retrieve method for class StormSettings and retrieves record from table T_STORM_SETTINGS
     * This method takes a Hashtable for where clause
     * @param   con DBConnection object on which the retrieve statement will be performed
     * @param   htinput Hashtable contains the columns and values which will construct the where clause
     * @return  StormSettings object with its attributes set, or null if no record was found
     */
    public static StormSettings retrieve(DBConnection con, Hashtable htinput )throws SQLException {
        //checks for valid arguments
        if ((con==null)||(htinput==null)) {
            throw  new  SQLException("ERROR invalid input");
        }
        // A local where clause is used because this is a static method and has no instance table
        // to share.
        Hashtable       htWhereClause = new Hashtable();
        StormSettings el = null;
        if (htinput.get(getColumnInfo("T_STORM_SETTINGS_ID"))==null) {
            throw  new SQLException(
                " ERROR: key T_STORM_SETTINGS_ID not found");
        }
        // As in the instance version, only the key column from htinput is used to select the row.
        htWhereClause.put(getColumnInfo("T_STORM_SETTINGS_ID"),htinput.get(getColumnInfo("T_STORM_SETTINGS_ID")));

        //now we have the hashtable filled properly let's just call retrieve
        if (htWhereClause.size()==0) {
            //in such a case where any record will be retrieved an exception must be thrown
            throw  new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            // Passing null for the columns argument here is the same call the instance retrieve
            // makes. The row is then read by name in setFields.
            DBrs = DBQueryAssistant.performRetrieve("T_STORM_SETTINGS", con, htWhereClause, null);
            if  (DBrs.next()) {
                el = new StormSettings();
                el.setFields(con, DBrs);
            }
        } finally {
            if  (DBrs !=null) {
                DBrs.getStatement().close();
            }
        }
        // Null means no row matched. Otherwise the result is a new object, so no existing instance
        // is changed.
        return  el;
    }//end retrieve

    /** 
     * Update method for class StormSettings and updates record in table T_STORM_SETTINGS
     * This method takes as parameters two Hashtables, one for the attributes Name/Values and one for the
     * where clause.
     * @param   con DBConnection object on which the update statement will be performed
     * @param   htinput Hashtable with the attributes for the set clause.
     * @param   htWhereClause Hashtable contains the columns and values which will construct the where clause
     * D/B : T_STORM_SETTINGS
     * @return	the number of rows affected
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException {
        //checks for valid arguments
        if ((con==null)||(htinput==null)||(htWhereClause==null)) {
            throw new  SQLException("ERROR invalid input");
        }
        // Unlike the instance update, no key is required here. The caller's where clause alone
        // decides which rows, possibly several, are changed.
        return DBQueryAssistant.performUpdate("T_STORM_SETTINGS", con, htinput, htWhereClause);
    }//end update

    /** 
     * delete method for class StormSettings and deletes records from table T_STORM_SETTINGS
     * This method takes a Hashtable for the  where clause.
     * @param   con DBConnection object on which the delete  statement will be performed
     * @param   htWhereClause Hashtable contains the columns and values which will construct the where clause
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException {
        //checks for valid arguments
        if ((con==null)||(htWhereClause==null)) {
            throw new  SQLException("ERROR invalid input");
        }
        // No key is required here either. Every row matching the caller's where clause is deleted,
        // which is why the method name is plural.
        return DBQueryAssistant.performDelete("T_STORM_SETTINGS", con, htWhereClause);
    }//end delete

    /** 
     * set attributes for class StormSettings from a row of table T_STORM_SETTINGS
     * This method set values of the DBresultSet to the attributes
     * @param   con DBConnection object the result set belongs to
     * @param   DBrs DBResultSet positioned on the row to read
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException {
        // Every column is read by name, so the order of these calls does not depend on the order
        // of the columns in the result set.
        setKeepRemovedComp(DBrs.getShort("KEEP_REMOVED_COMP"));
        setKeepRemovedFs(DBrs.getShort("KEEP_REMOVED_FS"));
        setKeepRemovedDir(DBrs.getShort("KEEP_REMOVED_DIR"));
        setKeepRemovedDev(DBrs.getShort("KEEP_REMOVED_DEV"));
        setDiskDailyHist(DBrs.getShort("DISK_DAILY_HIST"));
        setDiskWeeklyHist(DBrs.getShort("DISK_WEEKLY_HIST"));
        setDiskMonthlyHist(DBrs.getShort("DISK_MONTHLY_HIST"));
        setDirDailyHist(DBrs.getShort("DIR_DAILY_HIST"));
        setDirWeeklyHist(DBrs.getShort("DIR_WEEKLY_HIST"));
        setDirMonthlyHist(DBrs.getShort("DIR_MONTHLY_HIST"));
        setPingDailyHist(DBrs.getShort("PING_DAILY_HIST"));
        setPingWeeklyHist(DBrs.getShort("PING_WEEKLY_HIST"));
        setPingMonthlyHist(DBrs.getShort("PING_MONTHLY_HIST"));
        setCompDailyHist(DBrs.getShort("COMP_DAILY_HIST"));
        setCompWeeklyHist(DBrs.getShort("COMP_WEEKLY_HIST"));
        setCompMonthlyHist(DBrs.getShort("COMP_MONTHLY_HIST"));
        setFsDailyHist(DBrs.getShort("FS_DAILY_HIST"));
        setFsWeeklyHist(DBrs.getShort("FS_WEEKLY_HIST"));
        setFsMonthlyHist(DBrs.getShort("FS_MONTHLY_HIST"));
        // String columns are stored as returned by getString. The result is not the marker
        // instance, so setNonKeyValues writes it back on a later insert or update.
        setDiskAwre(DBrs.getString("DISK_AWRE"));
        setDiskArre(DBrs.getString("DISK_ARRE"));
        setDiskNoerrrcvry(DBrs.getString("DISK_NOERRRCVRY"));
        setEmailAddrRules(DBrs.getString("EMAIL_ADDR_RULES"));
        setKeepRemovedDb(DBrs.getShort("KEEP_REMOVED_DB"));
        setKeepRemovedTs(DBrs.getShort("KEEP_REMOVED_TS"));
        setKeepRemovedTb(DBrs.getShort("KEEP_REMOVED_TB"));
        setTsDailyHist(DBrs.getShort("TS_DAILY_HIST"));
        setTsWeeklyHist(DBrs.getShort("TS_WEEKLY_HIST"));
        setTsMonthlyHist(DBrs.getShort("TS_MONTHLY_HIST"));
        setTbDailyHist(DBrs.getShort("TB_DAILY_HIST"));
        setTbWeeklyHist(DBrs.getShort("TB_WEEKLY_HIST"));
        setTbMonthlyHist(DBrs.getShort("TB_MONTHLY_HIST"));
        setNoWkstaDiscovery(DBrs.getString("NO_WKSTA_DISCOVERY"));
        setPmTaskHist(DBrs.getShort("PM_TASK_HIST"));
        setKeepRemovedFilers(DBrs.getShort("KEEP_REMOVED_FILERS"));
        setKeepRemovedSubsystems(DBrs.getShort("KEEP_REMOVED_SUBSYSTEMS"));
        setKeepRemovedFabric(DBrs.getShort("KEEP_REMOVED_FABRIC"));
        setPmHourlyHist(DBrs.getShort("PM_HOURLY_HIST"));
        setPmDailyHist(DBrs.getShort("PM_DAILY_HIST"));
        setTvRefreshTimeout(DBrs.getShort("TV_REFRESH_TIMEOUT"));
        setKeepRemovedTape(DBrs.getShort("KEEP_REMOVED_TAPE"));
        setKeepRemovedHv(DBrs.getShort("KEEP_REMOVED_HV"));
        setKeepRemovedVm(DBrs.getShort("KEEP_REMOVED_VM"));
        setKeepRemovedTpcserver(DBrs.getShort("KEEP_REMOVED_TPCSERVER"));
        // The id is read as an int while almost all other numeric columns are read as shorts,
        // matching the types of the fields they fill.
        setTStormSettingsId(DBrs.getInt("T_STORM_SETTINGS_ID"));
        setSsDailyHist(DBrs.getShort("SS_DAILY_HIST"));
        setSsWeeklyHist(DBrs.getShort("SS_WEEKLY_HIST"));
        setSsMonthlyHist(DBrs.getShort("SS_MONTHLY_HIST"));
    } // end setFields
} // end Class StormSettings
