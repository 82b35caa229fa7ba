package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResEnclosureTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TResEnclosure extends TResEnclosureTable
{

    public static class TResEnclosureCursor extends DBCursor
    {
        /**
         * This single instance is reused by getAttributes. Every call overwrites it, so a caller
         * that keeps an earlier result sees it change.
         */
        private TResEnclosure element = new TResEnclosure();
        private DBConnection con;

        public TResEnclosureCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
        {
            super("T_RES_ENCLOSURE", con, htWhereClause, columns);
            // The connection is kept so that setFields can be given it for each row read.
            this.con = con;
        }

        /**
         * Returns a fresh object per call, so a result stays valid after the cursor moves on.
         * Returns null when the cursor has no result set.
         */
        public TResEnclosure getObject() throws SQLException
        {
            TResEnclosure el = null;
            if (DBrs != null)
            {
                el = new TResEnclosure();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Fills and returns the shared element instead of allocating a new one, which avoids one
         * object per row. Returns null when there is no result set.
         */
        public TResEnclosure getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Gets a Cursor object (an abstraction of a Result Set) over the table.
     *
     * @param con
     *            the <i>DBConnection</i> object
     * @param htWhereClause
     *            the <i>Hashtable</i> containing the column names and their
     *            associated values used as search/filtering criteria
     * @param columns
     *            the column names passed to the cursor
     * @return cursor, An initialized cursor object
     * @throws SQLException
     */
    public static TResEnclosureCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
        Vector<String> columns) throws SQLException
    {
        return new TResEnclosureCursor(con, htWhereClause, columns);
    }

    /**
     * Empty constructor when a default constructed class is needed
     */
    public TResEnclosure()
    {
        // clear() gives every field its initial value. A newly built object therefore starts from
        // those values rather than from Java defaults.
        clear();
    }

    public TResEnclosure(int EnclosureId, int SubsystemId, int IoGroupId, String MachineType, String MachineModel,
        String SerialNumber, short Type, short Managed, short Id, short DriveSlots, short CanistersTotal,
        short CanistersOnline, short CanistersStatus, short PsunitsTotal, short PsunitsOnline, short PsunitsStatus,
        String Site, String Status, int OperationalStatus, short ConsolidatedStatus, short Detectable, short AckStatus,
        Timestamp UpdateTimestamp, short LicenseWeightEnclosure)
    {
        // clear() runs before the assignments, so the object starts from the same state as with
        // the empty constructor.
        this.clear();
        this.m_EnclosureId = EnclosureId;
        this.m_SubsystemId = SubsystemId;
        this.m_IoGroupId = IoGroupId;
        this.m_MachineType = MachineType;
        this.m_MachineModel = MachineModel;
        this.m_SerialNumber = SerialNumber;
        this.m_Type = Type;
        this.m_Managed = Managed;
        this.m_Id = Id;
        this.m_DriveSlots = DriveSlots;
        this.m_CanistersTotal = CanistersTotal;
        this.m_CanistersOnline = CanistersOnline;
        this.m_CanistersStatus = CanistersStatus;
        this.m_PsunitsTotal = PsunitsTotal;
        this.m_PsunitsOnline = PsunitsOnline;
        this.m_PsunitsStatus = PsunitsStatus;
        this.m_Site = Site;
        this.m_Status = Status;
        this.m_OperationalStatus = OperationalStatus;
        this.m_ConsolidatedStatus = ConsolidatedStatus;
        this.m_Detectable = Detectable;
        this.m_AckStatus = AckStatus;
        this.m_UpdateTimestamp = UpdateTimestamp;
        this.m_LicenseWeight = LicenseWeightEnclosure;
    }

    /**
     * Populates the Hashtable with every non-key field that holds a valid value.
     *
     * @param htColsAndValues
     *            The columns and values used for populating the table row.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {

        if (this.m_EnclosureId != Integer.MIN_VALUE)
        {
            // Each int field is written only when it differs from Integer.MIN_VALUE, which marks
            // it as unset. Numbers are passed as strings, so an EnclosureId of 42 is put as "42".
            // An unset field is left out of the map, so an insert omits that column and an update
            // leaves it unchanged.
            htColsAndValues.put(getColumnInfo("ENCLOSURE_ID"), String.valueOf(this.m_EnclosureId));
        }
        if (this.m_SubsystemId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(this.m_SubsystemId));
        }
        if (this.m_IoGroupId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("IO_GROUP_ID"), String.valueOf(this.m_IoGroupId));
        }
        // -32768 is Short.MIN_VALUE and marks an unset short field. A DriveSlots of 24 is put as
        // "24", while -32768 is left out.
        if (this.m_Type != -32768)
        {
            htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(this.m_Type));
        }
        if (this.m_Managed != -32768)
        {
            htColsAndValues.put(getColumnInfo("MANAGED"), String.valueOf(this.m_Managed));
        }
        if (this.m_Id != -32768)
        {
            htColsAndValues.put(getColumnInfo("ID"), String.valueOf(this.m_Id));
        }
        if (this.m_DriveSlots != -32768)
        {
            htColsAndValues.put(getColumnInfo("DRIVE_SLOTS"), String.valueOf(this.m_DriveSlots));
        }
        if (this.m_CanistersTotal != -32768)
        {
            htColsAndValues.put(getColumnInfo("CANISTERS_TOTAL"), String.valueOf(this.m_CanistersTotal));
        }
        if (this.m_CanistersOnline != -32768)
        {
            htColsAndValues.put(getColumnInfo("CANISTERS_ONLINE"), String.valueOf(this.m_CanistersOnline));
        }
        if (this.m_CanistersStatus != -32768)
        {
            htColsAndValues.put(getColumnInfo("CANISTERS_STATUS"), String.valueOf(this.m_CanistersStatus));
        }
        if (this.m_PsunitsTotal != -32768)
        {
            htColsAndValues.put(getColumnInfo("PSUNITS_TOTAL"), String.valueOf(this.m_PsunitsTotal));
        }
        if (this.m_PsunitsOnline != -32768)
        {
            htColsAndValues.put(getColumnInfo("PSUNITS_ONLINE"), String.valueOf(this.m_PsunitsOnline));
        }
        if (this.m_PsunitsStatus != -32768)
        {
            htColsAndValues.put(getColumnInfo("PSUNITS_STATUS"), String.valueOf(this.m_PsunitsStatus));
        }
        // String fields are left out while they still hold the DBConstants.INVALID_STRING_VALUE
        // marker. When set, they are put as the String itself, with no conversion.
        if (this.m_Site != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SITE"), this.m_Site);
        }
        if (this.m_Status != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("STATUS"), this.m_Status);
        }
        if (this.m_OperationalStatus != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(this.m_OperationalStatus));
        }
        if (this.m_ConsolidatedStatus != -32768)
        {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(this.m_ConsolidatedStatus));
        }
        if (this.m_Detectable != -32768)
        {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(this.m_Detectable));
        }
        if (this.m_AckStatus != -32768)
        {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(this.m_AckStatus));
        }
        // The timestamp is put as a Timestamp object rather than a string, unlike the numeric
        // fields.
        if (this.m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), this.m_UpdateTimestamp);
        }
        // This column is filled from m_LicenseWeight, which the full constructor sets from its
        // LicenseWeightEnclosure argument.
        if (this.m_LicenseWeight != -32768)
        {
            htColsAndValues.put(getColumnInfo("LICENSE_WEIGHT"), String.valueOf(this.m_LicenseWeight));
        }
    }

    /**
     * Inserts a row into the table.
     *
     * @param con
     *            The dB connection.
     * @return ret True if insertion was successful.
     * @exception SQLException
     *                Unable to insert row into database table.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {

        // htColsAndValues is instance state shared by insert and update, so it is cleared first.
        // Otherwise values from an earlier call on this object would be inserted again. If a key
        // check throws, the map is left partly filled until the next clear.
        htColsAndValues.clear();

        // MACHINE_TYPE, MACHINE_MODEL and SERIAL_NUMBER make up the row key. Each must be set
        // before anything is sent to the database.
        if (this.m_MachineType == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key MACHINE_TYPE not found");
        }
        htColsAndValues.put(getColumnInfo("MACHINE_TYPE"), this.m_MachineType);
        
        if (this.m_MachineModel == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key MACHINE_MODEL not found");
        }
        htColsAndValues.put(getColumnInfo("MACHINE_MODEL"), this.m_MachineModel);
        
        if (this.m_SerialNumber == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key SERIAL_NUMBER not found");
        }
        htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), this.m_SerialNumber);
        
        // Non-key values are added after the three key columns, into the same map, so one insert
        // carries the key and every set field.
        this.setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_ENCLOSURE", con, htColsAndValues);
    }

    /**
     * Inserts a row into the table without using the class fields. The given
     * Hashtable holds the columns and values to insert and must contain all
     * primary key columns.
     *
     * @param con
     *            The dB connection.
     * @param htinput
     *            Hashtable containing the entries for the fields you want to
     *            insert.
     * @return True if insertion was successful.
     * @exception SQLException
     *                Unable to insert row into database table.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        // A key column counts as missing when its entry is absent from htinput. No other check is
        // made on the values.
        if (htinput.get(getColumnInfo("MACHINE_TYPE")) == null) 
        {
            throw new SQLException(" ERROR: key MACHINE_TYPE not found");
        }
        
        if (htinput.get(getColumnInfo("MACHINE_MODEL")) == null) 
        {
            throw new SQLException(" ERROR: key MACHINE_MODEL not found");
        }
        
        if (htinput.get(getColumnInfo("SERIAL_NUMBER")) == null) 
        {
            throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
        }
        
        // htinput is passed through unchanged, so every entry in it becomes an inserted column.
        return DBQueryAssistant.performInsert("T_RES_ENCLOSURE", con, htinput);
    }

    /**
     * Updates the table using the fields in the class.
     *
     * @param con
     *            The dB connection.
     * @return ret The result of the update.
     * @exception SQLException
     *                Unable to update row in database table.
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {

        // Both shared maps are cleared so that neither stale SET values nor stale key criteria
        // carry over from an earlier call.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (this.m_MachineType == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key MACHINE_TYPE not found");
        }
        // In this method the key fields go only into the WHERE clause. They identify the row and
        // are never themselves changed.
        htWhereClause.put(getColumnInfo("MACHINE_TYPE"), this.m_MachineType);
        
        if (this.m_MachineModel == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key MACHINE_MODEL not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_MODEL"), this.m_MachineModel);
        
        if (this.m_SerialNumber == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key SERIAL_NUMBER not found");
        }
        htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), this.m_SerialNumber);
        
        // Only fields that hold a real value end up in the SET list. A field still at its unset
        // marker keeps its current database value.
        this.setNonKeyValues(this.htColsAndValues);

        if (this.htWhereClause.size() == 0)
        {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_RES_ENCLOSURE", con, htColsAndValues, htWhereClause);
    }

    /**
     * Updates the row identified by the primary key values contained in the
     * given Hashtable, setting the columns and values it holds.
     *
     * @param con
     *            The dB connection.
     * @param htinput
     *            Hashtable containing the primary keys and the fields being
     *            modified.
     * @return ret The result of the update.
     * @exception SQLException
     *                Unable to update row in database table.
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        // Only the WHERE clause is rebuilt here; htColsAndValues is not touched by this method.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("MACHINE_TYPE")) == null) 
        {
            throw new SQLException(" ERROR: key MACHINE_TYPE not found");
        }
        // The key value is copied from htinput into the WHERE clause as it stands, with no
        // conversion.
        htWhereClause.put(getColumnInfo("MACHINE_TYPE"), htinput.get(getColumnInfo("MACHINE_TYPE")));

        if (htinput.get(getColumnInfo("MACHINE_MODEL")) == null) 
        {
            throw new SQLException(" ERROR: key MACHINE_MODEL not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_MODEL"), htinput.get(getColumnInfo("MACHINE_MODEL")));

        if (htinput.get(getColumnInfo("SERIAL_NUMBER")) == null) 
        {
            throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
        }
        htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));

        if (htWhereClause.size() == 0)
        {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        // htinput is used whole as the SET list. The key columns it must contain are therefore
        // also written back with the same values used to find the row.
        return DBQueryAssistant.performUpdate("T_RES_ENCLOSURE", con, htinput, htWhereClause);
    }

    /**
     * Static method for updating rows in the table without using the class
     * fields. The first Hashtable specifies the fields that are being modified,
     * the second one specifies the WHERE clause criteria of the update
     * statement.
     *
     * @param con
     *            The dB connection.
     * @param htinput
     *            Hashtable containing the the fields being modified within the
     *            table. (columns which will be changed).
     * @param htWhereClause
     *            Hashtable with fields in where clause set to values to be
     *            found in the table.
     * @return ret The result of the update.
     * @exception SQLException
     *                Unable to update row in database table.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause)
        throws SQLException
    {
        // No key columns are required here. The WHERE clause may match any number of rows, and all
        // of them are updated.
        if (con == null || htinput == null || htWhereClause == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_ENCLOSURE", con, htinput, htWhereClause);
    }

    /**
     * Deletes the row identified by the key fields in the class.
     *
     * @param con
     *            The dB connection.
     * @return ret The result of the delete.
     * @exception SQLException
     *                Unable to delete row in database table.
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // The WHERE clause is rebuilt from the three key fields alone. No other field narrows the
        // delete.
        htWhereClause.clear();

        if (this.m_MachineType == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key MACHINE_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_TYPE"), this.m_MachineType);
        
        if (this.m_MachineModel == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key MACHINE_MODEL not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_MODEL"), this.m_MachineModel);
        
        if (this.m_SerialNumber == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key SERIAL_NUMBER not found");
        }
        htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), this.m_SerialNumber);
        
        if (this.htWhereClause.size() == 0)
        {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_RES_ENCLOSURE", con, htWhereClause);
    }

    /**
     * Deletes the row identified by the primary key values contained in the
     * given Hashtable, without using the class fields.
     *
     * @param con
     *            The dB connection.
     * @param htinput
     *            Hashtable containing the primary key values of the row to
     *            delete.
     * @return ret The result of the delete.
     * @exception SQLException
     *                Unable to delete row in database table.
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        // Only the three key entries are taken from htinput. Any other entries in it are ignored
        // for the delete.
        htWhereClause.clear();
        
        if (htinput.get(getColumnInfo("MACHINE_TYPE")) == null) 
        {
            throw new SQLException(" ERROR: key MACHINE_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_TYPE"), htinput.get(getColumnInfo("MACHINE_TYPE")));
        
        if (htinput.get(getColumnInfo("MACHINE_MODEL")) == null) 
        {
            throw new SQLException(" ERROR: key MACHINE_MODEL not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_MODEL"), htinput.get(getColumnInfo("MACHINE_MODEL")));
        
        if (htinput.get(getColumnInfo("SERIAL_NUMBER")) == null) 
        {
            throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
        }
        htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_RES_ENCLOSURE", con, htWhereClause);
    }

    /**
     * Retrieves data from the table using the keys of the table. The class
     * fields should have the keys set. The fields in the class will be
     * populated with the data found in the table.
     *
     * @param con
     *            The dB connection.
     * @return true Returns true if any rows were found else false.
     * @exception SQLException
     *                Unable to retrieve row in database table.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // The object's own key fields select the row. On a match, every field, including the keys,
        // is overwritten from the database.
        htWhereClause.clear();
        
        if (this.m_MachineType == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key MACHINE_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_TYPE"), this.m_MachineType);
        
        if (this.m_MachineModel == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key MACHINE_MODEL not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_MODEL"), this.m_MachineModel);
        
        if (this.m_SerialNumber == DBConstants.INVALID_STRING_VALUE) 
        {
            throw new SQLException("ERROR: key SERIAL_NUMBER not found");
        }
        htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), this.m_SerialNumber);
        
        if (this.htWhereClause.size() == 0)
        {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            // performRetrieve is given a null column list here.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ENCLOSURE", con, htWhereClause, null);
            // Only the first row is read. The key columns identify a single row, and any further
            // rows are ignored.
            if (DBrs.next())
            {
                this.setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // The statement is closed in finally, so it is released even when reading the row
            // throws. DBrs stays null if performRetrieve itself throws, and then nothing is
            // closed.
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static method for retrieving one row from the table without using the
     * class fields. The given Hashtable must contain all primary key columns.
     *
     * @param con
     *            The dB connection.
     * @param htinput
     *            Hashtable containing the primary key values of the row to
     *            retrieve.
     * @return TResEnclosure The object which has been set with values retrieved
     *         from the table, or null if no row was found.
     * @exception SQLException
     *                Unable to retrieve row in database table.
     */
    public static TResEnclosure retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        // Being static, this method builds its own WHERE map instead of using an object's shared
        // htWhereClause.
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }

        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        TResEnclosure el = null;

        if (htinput.get(getColumnInfo("MACHINE_TYPE")) == null) 
        {
            throw new SQLException(" ERROR: key MACHINE_TYPE not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_TYPE"), htinput.get(getColumnInfo("MACHINE_TYPE")));
        
        if (htinput.get(getColumnInfo("MACHINE_MODEL")) == null) 
        {
            throw new SQLException(" ERROR: key MACHINE_MODEL not found");
        }
        htWhereClause.put(getColumnInfo("MACHINE_MODEL"), htinput.get(getColumnInfo("MACHINE_MODEL")));
        
        if (htinput.get(getColumnInfo("SERIAL_NUMBER")) == null) 
        {
            throw new SQLException(" ERROR: key SERIAL_NUMBER not found");
        }
        htWhereClause.put(getColumnInfo("SERIAL_NUMBER"), htinput.get(getColumnInfo("SERIAL_NUMBER")));
        
        if (htWhereClause.size() == 0)
        {
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ENCLOSURE", con, htWhereClause, null);
            if (DBrs.next())
            {
                // A new object is created only when a row is found; otherwise null is returned.
                el = new TResEnclosure();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * Static method for deleting the rows matching the given WHERE clause
     * criteria.
     *
     * @param con
     *            The dB connection.
     * @param htWhereClause
     *            Hashtable with fields in where clause set to values to be
     *            found in the table.
     * @return ret The result of the delete.
     * @exception SQLException
     *                Unable to delete rows in database table.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        // No key columns are required, so every row matching htWhereClause is deleted.
        if (con == null || htWhereClause == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_ENCLOSURE", con, htWhereClause);
    }

    /**
     * Populate fields within this object.
     *
     * @param con
     *            <i>DBConnection</i> object.
     * @param DBrs
     *            <i>ResultSet</i> The DB resultset.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Column names must match the T_RES_ENCLOSURE table. Each value goes through its setter
        // with the Java type of the matching field: int, short, String or Timestamp.
        setEnclosureId(DBrs.getInt("ENCLOSURE_ID"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setIoGroupId(DBrs.getInt("IO_GROUP_ID"));
        setMachineType(DBrs.getString("MACHINE_TYPE"));
        setMachineModel(DBrs.getString("MACHINE_MODEL"));
        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        setType(DBrs.getShort("TYPE"));
        setManaged(DBrs.getShort("MANAGED"));
        setId(DBrs.getShort("ID"));
        setDriveSlots(DBrs.getShort("DRIVE_SLOTS"));
        setCanistersTotal(DBrs.getShort("CANISTERS_TOTAL"));
        setCanistersOnline(DBrs.getShort("CANISTERS_ONLINE"));
        setCanistersStatus(DBrs.getShort("CANISTERS_STATUS"));
        setPsunitsTotal(DBrs.getShort("PSUNITS_TOTAL"));
        setPsunitsOnline(DBrs.getShort("PSUNITS_ONLINE"));
        setPsunitsStatus(DBrs.getShort("PSUNITS_STATUS"));
        setSite(DBrs.getString("SITE"));
        setStatus(DBrs.getString("STATUS"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setAckStatus(DBrs.getShort("ACK_STATUS"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setLicenseWeight(DBrs.getShort("LICENSE_WEIGHT"));
    }

}
