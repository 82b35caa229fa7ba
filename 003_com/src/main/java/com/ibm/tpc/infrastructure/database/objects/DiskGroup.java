/*
 * Maps rows of the T_RES_DISK_GROUP table to DiskGroup objects and back, building column-to-value
 * and where-clause hashtables that DBQueryAssistant turns into insert, update, delete and select
 * statements. Instance methods read this object's fields and always key on TAG, while the
 * Hashtable overloads and static methods work on tables the caller builds. Before a statement
 * runs, a creation class name given as text is swapped for its numeric id through Normalizer, and
 * setFields turns the id read from a row back into the name. The nested cursor wraps a query over
 * many rows and hands them out one at a time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class is used to support database operations specific to the T_RES_DISK_GROUP DB table
*
*/

public class DiskGroup extends TResDiskGroupTable
{
    /**
     * Text form of the creation class name. It is declared here, so the inherited clear() cannot
     * reset it. When it is non-null, every instance insert, update, delete and retrieve first
     * resolves it into m_CreationClassNameId, overriding any id set directly.
     */
    private String m_CreationClassNameId_str;

    public void setCreationClassName(String el)
    {
        this.m_CreationClassNameId_str = el;
    }

    public String getCreationClassName()
    {
        return this.m_CreationClassNameId_str;
    }

   /**
    * Walks the rows matched by a where clause. The connection is kept because turning each row
    * into a DiskGroup needs a second lookup that maps the class id back to its name.
    */
   public static class DiskGroupCursor extends DBCursor
    {

        /**
         * One shared instance that getAttributes refills on each call, so an object it returns
         * changes when the cursor is read again.
         */
        private DiskGroup element = new DiskGroup();
        private DBConnection con;

        // Replaces a creation class name in the where clause by its id.
        private static Hashtable normalize(DBConnection con,
                                           Hashtable htWhereClause)
            throws SQLException
        {
            // A null where clause is passed on as null, so the cursor is opened with no filter of
            // its own.
            if (htWhereClause == null)
                return null;
            // This method is static because it runs inside the super(...) argument list, where no
            // instance member can be used yet. The table is changed in place: a name such as the
            // text held by the caller is replaced by String.valueOf of its id, so if the lookup
            // gives 12 the entry becomes "12". The value must be a String, or the cast throws
            // ClassCastException.
            if (htWhereClause.get(TResDiskGroupTable.getColumnInfo(
                                    "CREATION_CLASS_NAME_ID")) != null)
            {
                htWhereClause
                    .put(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID"),
                         String.valueOf(
                         Normalizer.
                         CreationClassNameGetID(con,
                            (String)htWhereClause.get(TResDiskGroupTable.
                                        getColumnInfo(
                                           "CREATION_CLASS_NAME_ID")))));
            }
            return htWhereClause;
        }

        public DiskGroupCursor(DBConnection con, Hashtable htWhereClause,
                               Vector columns)
            throws SQLException
        {
            // The where clause is normalized before DBCursor sees it, so the query compares the
            // numeric id column against an id and not against the name text.
            super("T_RES_DISK_GROUP",con,normalize(con,htWhereClause),
                            columns);
            this.con = con;
        }


        // Returns a new object built from the current row of the cursor.
        public DiskGroup getObject() throws SQLException
        {
            // Returns null while DBrs is null. Otherwise each call builds a fresh DiskGroup, so
            // objects from earlier rows are not overwritten, unlike getAttributes.
            DiskGroup el = null;
            if (DBrs != null)
            {
                el = new DiskGroup();
                el.setFields(con, DBrs);
            }
            return el;
        }


        // Returns the last set of attributes in DBrs. This method
        // does not call next. It works very well to have next called
        // in a loop in another method and then individual attributes
        // from that cursor disected in this method to be returned.
        public DiskGroup getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                // Reuses the shared element, so a caller that keeps rows must copy them before
                // asking for the next one.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    // Creates a cursor over a where clause of DiskGroup. Once set up, the
    // developer can pull one object at a time from the cursor.
    public static DiskGroupCursor
    getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException
    {
        // The caller's where clause is rewritten in place by normalize, so afterwards it holds the
        // id instead of the name.
        return new DiskGroupCursor(con, htWhereClause, columns);
    }

    public DiskGroup()
    {
        // Starts from the inherited clear() state. The creation class name text stays null, so
        // only the id path is used until setCreationClassName is called.
        clear();
    }


    public DiskGroup(int DiskGroupId,
                        String Name,
                        String Description,
                        String RaidLevel,
                        String Loop,
                        String Array,
                        int SubsystemId,
                        short Width,
                        int StorageExtentId,
                        String DeviceAdapter1,
                        String DeviceAdapter2,
                        int DaPairId,
                        double DdmCap,
                        String DdmSpeed,
                        Timestamp UpdateTimestamp,
                        String Tag,
                        short DiskGroupNumber,
                        short CreationClassNameId)

    {
        // clear() runs first, and then every column field is assigned. The class id comes in as a
        // short, and the name text stays null, so insert and update use this id as given.
        clear();
        m_DiskGroupId = DiskGroupId;
        m_Name = Name;
        m_Description = Description;
        m_RaidLevel = RaidLevel;
        m_Loop = Loop;
        m_Array = Array;
        m_SubsystemId = SubsystemId;
        m_Width = Width;
        m_StorageExtentId = StorageExtentId;
        m_DeviceAdapter1 = DeviceAdapter1;
        m_DeviceAdapter2 = DeviceAdapter2;
        m_DaPairId = DaPairId;
        m_DdmCap = DdmCap;
        m_DdmSpeed = DdmSpeed;
        m_UpdateTimestamp = UpdateTimestamp;
        m_Tag = Tag;
        m_DiskGroupNumber = DiskGroupNumber;
        m_CreationClassNameId = CreationClassNameId;
    }

    /**
     * Adds to the given table one entry per column field that differs from its "unset" marker:
     * Integer.MIN_VALUE for int fields, -32768 for shorts, Double.MIN_VALUE for the capacity, and
     * the DBConstants invalid string and timestamp constants. Strings are compared with !=, so a
     * string counts as unset only while it holds that very constant object. TAG is left out, since
     * each caller places it itself. DISK_GROUP_ID is included, so it becomes part of the values an
     * update writes.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if(m_DiskGroupId != Integer.MIN_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("DISK_GROUP_ID"),
                         String.valueOf(m_DiskGroupId));
        if(m_Name != DBConstants.INVALID_STRING_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("NAME"),
                         m_Name);
        if(m_Description != DBConstants.INVALID_STRING_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("DESCRIPTION"),
                         m_Description);
        if(m_RaidLevel != DBConstants.INVALID_STRING_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("RAID_LEVEL"),
                         m_RaidLevel);
        if(m_Loop != DBConstants.INVALID_STRING_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("LOOP"),
                         m_Loop);
        if(m_Array != DBConstants.INVALID_STRING_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("ARRAY"),
                         m_Array);
        if(m_SubsystemId != Integer.MIN_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("SUBSYSTEM_ID"),
                         String.valueOf(m_SubsystemId));
        if(m_Width != -32768)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("WIDTH"),
                         String.valueOf(m_Width));
        if(m_StorageExtentId != Integer.MIN_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("STORAGE_EXTENT_ID"),
                         String.valueOf(m_StorageExtentId));
        if(m_DeviceAdapter1 != DBConstants.INVALID_STRING_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("DEVICE_ADAPTER1"),
                         m_DeviceAdapter1);
        if(m_DeviceAdapter2 != DBConstants.INVALID_STRING_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("DEVICE_ADAPTER2"),
                         m_DeviceAdapter2);
        if(m_DaPairId != Integer.MIN_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("DA_PAIR_ID"),
                         String.valueOf(m_DaPairId));
        if(m_DdmCap != Double.MIN_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("DDM_CAP"),
                         String.valueOf(m_DdmCap));
        if(m_DdmSpeed != DBConstants.INVALID_STRING_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("DDM_SPEED"),
                         m_DdmSpeed);
        // The timestamp goes in as the Timestamp object itself, while every numeric field is
        // turned into a String first.
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("UPDATE_TIMESTAMP"),
                         m_UpdateTimestamp);
        if(m_DiskGroupNumber != -32768)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("DISK_GROUP_NUMBER"),
                         String.valueOf(m_DiskGroupNumber));
        if(m_CreationClassNameId != -32768)
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                         String.valueOf(m_CreationClassNameId));
    }

    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // htColsAndValues is an inherited field shared by calls on this object, so it is emptied
        // to drop columns left from an earlier insert or update.
        htColsAndValues.clear();

        // The class name must be resolved before setNonKeyValues runs, because that method reads
        // m_CreationClassNameId to fill the id column.
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,
                                        m_CreationClassNameId_str);
        }

        // TAG is required. An object still holding the invalid-string marker in m_Tag is refused
        // before any SQL is sent.
        if(m_Tag == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException("ERROR: key TAG not found");
        else
                htColsAndValues.put(TResDiskGroupTable.getColumnInfo("TAG"),
                         m_Tag);

        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_DISK_GROUP",con,
                            htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        // Works on the caller's table directly. The class name entry is replaced in place, and the
        // same table is then used as the insert's column list.
        if(con == null || htinput == null)
                throw new SQLException("ERROR invalid input");

        if (htinput.get(TResDiskGroupTable.getColumnInfo(
                                    "CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID"),
                         String.valueOf(Normalizer.CreationClassNameGetID(con,
                            (String)htinput.get(TResDiskGroupTable.getColumnInfo(
                                            "CREATION_CLASS_NAME_ID")))));
        }

        // Only TAG is checked for presence. Any other column may be absent, and what is sent is
        // exactly what the table holds.
        if(htinput.get(TResDiskGroupTable.getColumnInfo("TAG"))==null)
                throw new SQLException(" ERROR: key TAG not found");

        return DBQueryAssistant.performInsert(
                            "T_RES_DISK_GROUP", con, htinput);
    }


    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both inherited tables are cleared, so the SET list and the where clause hold only what
        // this call adds.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,
                                        m_CreationClassNameId_str);
        }

        // TAG goes only into the where clause, so this update never changes the tag itself. It
        // matches rows by tag and writes every column setNonKeyValues finds set.
        if(m_Tag == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException("ERROR: key TAG not found");
        else
                htWhereClause.put(TResDiskGroupTable.getColumnInfo("TAG"),
                         m_Tag);

        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_DISK_GROUP",
                con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable htinput)
    throws SQLException
    {

        if(con == null || htinput == null)
                throw new SQLException("ERROR invalid input");

        // must clean out get all the potential primaries
        htWhereClause.clear();
        if (htinput.get(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID"),
                         String.valueOf(Normalizer.CreationClassNameGetID(con,
                            (String)htinput.get(TResDiskGroupTable.getColumnInfo(
                                            "CREATION_CLASS_NAME_ID")))));
        }

        // The TAG value is copied into the where clause but also stays in htinput. The SET list
        // therefore assigns the tag the same value it is matched on.
        if(htinput.get(TResDiskGroupTable.getColumnInfo("TAG")) == null)
                throw new SQLException(" ERROR: key TAG not found");
        else
                htWhereClause.put(TResDiskGroupTable.getColumnInfo("TAG"),
                        htinput.get(TResDiskGroupTable.getColumnInfo("TAG")));

        if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_DISK_GROUP", con, htinput, htWhereClause);
    }

    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Only the where clause is needed for a delete, so htColsAndValues is left as it is.
        htWhereClause.clear();

        // Resolving the name here only refreshes m_CreationClassNameId on this object. The delete
        // itself matches on TAG alone.
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,
                                        m_CreationClassNameId_str);
        }

        if(m_Tag == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException("ERROR: key TAG not found");
        else
                htWhereClause.put(TResDiskGroupTable.getColumnInfo("TAG"),
                         m_Tag);

        if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        // Returns the count from performDelete, which removes all rows whose tag equals m_Tag.
        return DBQueryAssistant.performDelete("T_RES_DISK_GROUP", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if(con == null || htinput == null)
                throw new SQLException("ERROR invalid input");
        // must clean out get all the potential primaries
        htWhereClause.clear();
        // The caller's table is rewritten in place even though only its TAG entry is used to build
        // the where clause.
        if (htinput.get(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID"),
                         String.valueOf(Normalizer.CreationClassNameGetID(con,
                            (String)htinput.get(TResDiskGroupTable.getColumnInfo(
                                            "CREATION_CLASS_NAME_ID")))));
        }
        if(htinput.get(TResDiskGroupTable.getColumnInfo("TAG")) == null)
                throw new SQLException(" ERROR: key TAG not found");
        else
                htWhereClause.put(TResDiskGroupTable.getColumnInfo("TAG"),
                        htinput.get(TResDiskGroupTable.getColumnInfo("TAG")));

        if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_DISK_GROUP", con, htWhereClause);
    }

   @Override
   public boolean retrieve(DBConnection con) throws SQLException
    {
        // This is actually more of a move method
        // as it will also set all the data here.

        htWhereClause.clear();


        // The id set here is replaced by setFields when a row is found. When no row matches, it
        // stays as resolved.
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con,
                                        m_CreationClassNameId_str);
        }

        if(m_Tag == DBConstants.INVALID_STRING_VALUE)
                throw new SQLException("ERROR: key TAG not found");
        else
                htWhereClause.put(TResDiskGroupTable.getColumnInfo("TAG"),
                         m_Tag);
        if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs=null;
        boolean res = false;
        try{
                // Matches on TAG and passes null for the column list. Only the first row returned
                // is copied into this object; when no row matches, the fields stay unchanged and
                // false is returned.
                DBrs = DBQueryAssistant.performRetrieve("T_RES_DISK_GROUP",
                        con, htWhereClause, null);
                if (DBrs.next())
                {
                    setFields(con, DBrs);
                    res = true;
                }
        }
        finally
        {
                // The statement behind the result set is closed on both success and exception. If
                // performRetrieve itself throws, DBrs is still null and there is nothing to close.
                if (DBrs != null) {
                        DBrs.getStatement().close();
                }
        }
        return res;
    }


   /**
    * Static variant that builds its own where clause from the TAG in htinput. It returns a new
    * DiskGroup filled from the first matching row, or null when none matches.
    */
   public static DiskGroup retrieve(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if(con == null || htinput == null)
                throw new SQLException("ERROR invalid input");

        Hashtable htWhereClause = new Hashtable();
        DiskGroup el = null;
        // The class name entry in htinput is rewritten in place, although the lookup below uses
        // only TAG.
        if (htinput.get(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID"),
                         String.valueOf(Normalizer.CreationClassNameGetID(con,
                            (String)htinput.get(TResDiskGroupTable.getColumnInfo(
                                            "CREATION_CLASS_NAME_ID")))));
        }
        if(htinput.get(TResDiskGroupTable.getColumnInfo("TAG")) == null)
                throw new SQLException(" ERROR: key TAG not found");
        else
                htWhereClause.put(TResDiskGroupTable.getColumnInfo("TAG"),
                        htinput.get(TResDiskGroupTable.getColumnInfo("TAG")));

        if(htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs=null;
        try{
                DBrs = DBQueryAssistant.performRetrieve("T_RES_DISK_GROUP",
                        con, htWhereClause, null);
                if (DBrs.next())
                {
                    el = new DiskGroup();
                    el.setFields(con, DBrs);
                }
        }
        finally
        {
                // Closing the statement here ensures the retrieved row has already been copied
                // into el before the result set goes away.
                if (DBrs != null) {
                        DBrs.getStatement().close();
                }
        }
        return el;
    }


    /**
     * Unlike the instance update, no TAG is demanded. The caller's where clause is used as given
     * after its class name is swapped for an id, so it may match many rows.
     */
    public static int update(DBConnection con, Hashtable htinput,
                Hashtable htWhereClause) throws SQLException
    {
        if(con == null || htinput == null || htWhereClause == null)
                throw new SQLException("ERROR invalid input");

        if (htinput.get(TResDiskGroupTable.getColumnInfo(
                                    "CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID"),
                         String.valueOf(Normalizer.CreationClassNameGetID(con,
                            (String)htinput.get(TResDiskGroupTable.getColumnInfo(
                                            "CREATION_CLASS_NAME_ID")))));
        }

        // Both tables are normalized separately, because the class name can appear as a new value,
        // as a filter, or as both.
        if (htWhereClause.get(TResDiskGroupTable.getColumnInfo(
                                    "CREATION_CLASS_NAME_ID")) != null)
        {
            htWhereClause.put(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID"),
                         String.valueOf(Normalizer.CreationClassNameGetID(con,
                            (String)htWhereClause.get(TResDiskGroupTable.getColumnInfo(
                                            "CREATION_CLASS_NAME_ID")))));
        }

        return  DBQueryAssistant.performUpdate("T_RES_DISK_GROUP", con, htinput, htWhereClause);
    }

    /**
     * Bulk delete of every row matching the caller's where clause. No key column is required, and
     * the table is normalized in place first.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
                throws SQLException
    {
        if(con == null || htWhereClause == null)
                throw new SQLException("ERROR invalid input");

        if (htWhereClause.get(TResDiskGroupTable.getColumnInfo(
                                    "CREATION_CLASS_NAME_ID")) != null)
        {
            htWhereClause.put(TResDiskGroupTable.getColumnInfo(
                                "CREATION_CLASS_NAME_ID"),
                         String.valueOf(Normalizer.CreationClassNameGetID(con,
                            (String)htWhereClause.get(TResDiskGroupTable.getColumnInfo(
                                            "CREATION_CLASS_NAME_ID")))));
        }

        return DBQueryAssistant.performDelete(
                        "T_RES_DISK_GROUP", con, htWhereClause);
    }

    /**
     * Copies one result row into this object's fields through the setters. Because it ends by
     * setting the name text, a later instance insert, update or delete on this object will resolve
     * that name to an id again.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
        setDiskGroupId(DBrs.getInt("DISK_GROUP_ID"));
        setName(DBrs.getString("NAME"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setRaidLevel(DBrs.getString("RAID_LEVEL"));
        setLoop(DBrs.getString("LOOP"));
        setArray(DBrs.getString("ARRAY"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setWidth(DBrs.getShort("WIDTH"));
        setStorageExtentId(DBrs.getInt("STORAGE_EXTENT_ID"));
        setDeviceAdapter1(DBrs.getString("DEVICE_ADAPTER1"));
        setDeviceAdapter2(DBrs.getString("DEVICE_ADAPTER2"));
        setDaPairId(DBrs.getInt("DA_PAIR_ID"));
        setDdmCap(DBrs.getDouble("DDM_CAP"));
        setDdmSpeed(DBrs.getString("DDM_SPEED"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setTag(DBrs.getString("TAG"));
        setDiskGroupNumber(DBrs.getShort("DISK_GROUP_NUMBER"));
        // The id is read first because the name lookup below depends on m_CreationClassNameId and
        // needs the connection for a second query.
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // the id read above is turned back into its class name
        setCreationClassName(Normalizer.CreationClassNameGetName(con,
                                                m_CreationClassNameId));

     }
}
