/*
 * Maps rows of the T_STAT_GROUP table onto Group objects and back. A row holds three ids, file and
 * directory counts, total, largest and second-largest sizes, and eight numbered ranges, each with
 * a count and a size. Writing the object's own state goes through setNonKeyValues, which turns
 * each field not at its sentinel into a column-to-string entry for DBQueryAssistant. The
 * Hashtable-taking overloads and the static helpers pass caller-built maps straight on. Reading
 * fills an object through setFields, once via retrieve or row by row via the nested GroupCursor.
 * The instance methods that use the inherited htColsAndValues and htWhereClause maps clear them
 * first, so two calls on one instance at once would mix their entries.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

//~--- classes ----------------------------------------------------------------

public class Group extends TStatGroupTable
{
    /**
     * Reads a T_STAT_GROUP query one row at a time. The DBCursor superclass receives the table
     * name, where map and column list, and its inherited DBrs field holds the current row that
     * both getters read.
     */
    public static class GroupCursor extends DBCursor
    {
        /**
         * Shared instance that getAttributes refills on every call rather than allocating a Group
         * per row.
         */
        private Group       element = new Group();
        /**
         * Stored because setFields needs the connection passed in.
         */
        private DBConnection    con;

        public GroupCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException
        {
            super("T_STAT_GROUP", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Creates a separate Group for the current row on each call, so the returned objects stay
         * independent as the cursor advances. Returns null when DBrs is null.
         */
        public Group getObject() throws SQLException {
            Group   el = null;

            if(DBrs != null) { 
                el = new Group();
                el.setFields(con, DBrs);
            }

            return el;
        }

        /**
         * Refills and returns the same shared element on every call, so a reference held from an
         * earlier row changes when the next row is read. Copy it, or use getObject, to keep rows
         * apart. Returns null when DBrs is null.
         */
        public Group getAttributes() throws SQLException {
            if(DBrs != null) {
                element.setFields(con, DBrs);

                return element;
            }

            return null;
        }
    }
    
    /**
     * Only wraps the GroupCursor constructor; all arguments reach DBCursor unchanged.
     */
    public static GroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException
    {
        return new GroupCursor(con, htWhereClause, columns);
    }

    //~--- constructors -------------------------------------------------------

    public Group() {
        clear();
    }

    /**
     * Arguments follow the column order used in setFields: three ids, the counts and sizes, then
     * Range1 to Range8, each as a count followed by a size. Because every range pair is an int
     * then a double, swapping two ranges still compiles but stores the values under the other
     * range's columns.
     */
    public Group(int GroupId, int FilesystemId, int StatisticId, int FileCount, int DirectoryCount, double TotalSize, double Largest, double SecondLargest, int Range1Count, double Range1Size,
                 int Range2Count, double Range2Size, int Range3Count, double Range3Size, int Range4Count, double Range4Size, int Range5Count, double Range5Size, int Range6Count,
                 double Range6Size, int Range7Count, double Range7Size, int Range8Count, double Range8Size) {
        clear();
        m_GroupId     = GroupId;
        m_FilesystemId     = FilesystemId;
        m_StatisticId     = StatisticId;
        m_FileCount     = FileCount;
        m_DirectoryCount     = DirectoryCount;
        m_TotalSize     = TotalSize;
        m_Largest     = Largest;
        m_SecondLargest     = SecondLargest;
        m_Range1Count     = Range1Count;
        m_Range1Size     = Range1Size;
        m_Range2Count     = Range2Count;
        m_Range2Size     = Range2Size;
        m_Range3Count     = Range3Count;
        m_Range3Size     = Range3Size;
        m_Range4Count     = Range4Count;
        m_Range4Size     = Range4Size;
        m_Range5Count     = Range5Count;
        m_Range5Size     = Range5Size;
        m_Range6Count     = Range6Count;
        m_Range6Size     = Range6Size;
        m_Range7Count     = Range7Count;
        m_Range7Size     = Range7Size;
        m_Range8Count     = Range8Count;
        m_Range8Size     = Range8Size;
    }

    //~--- methods ------------------------------------------------------------

    // Only columns whose field differs from its "unset" sentinel are written.
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if(m_GroupId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
        }

        if(m_FilesystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
        }

        if(m_StatisticId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));
        }

        // FILE_COUNT is an int here, unlike the double FILE_COUNT of the file-type history table,
        // so its sentinel is Integer.MIN_VALUE. A count of 0 is still written, as "0".
        if(m_FileCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
        }

        if(m_DirectoryCount != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DIRECTORY_COUNT"), String.valueOf(m_DirectoryCount));
        }

        // The three size columns use Double.MIN_VALUE, the smallest positive double, as their
        // sentinel. A TotalSize of 0.0 is written as "0.0"; only that exact tiny value is left
        // out.
        if(m_TotalSize != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));
        }

        if(m_Largest != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LARGEST"), String.valueOf(m_Largest));
        }

        if(m_SecondLargest != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SECOND_LARGEST"), String.valueOf(m_SecondLargest));
        }

        // Each range count and size is checked on its own, so a range may be written partly. For
        // example, Range1Count 7 with Range1Size at Double.MIN_VALUE adds only the RANGE1_COUNT
        // entry, with value "7".
        if(m_Range1Count != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE1_COUNT"), String.valueOf(m_Range1Count));
        }

        if(m_Range1Size != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE1_SIZE"), String.valueOf(m_Range1Size));
        }

        if(m_Range2Count != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE2_COUNT"), String.valueOf(m_Range2Count));
        }

        if(m_Range2Size != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE2_SIZE"), String.valueOf(m_Range2Size));
        }

        if(m_Range3Count != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE3_COUNT"), String.valueOf(m_Range3Count));
        }

        if(m_Range3Size != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE3_SIZE"), String.valueOf(m_Range3Size));
        }

        if(m_Range4Count != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE4_COUNT"), String.valueOf(m_Range4Count));
        }

        if(m_Range4Size != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE4_SIZE"), String.valueOf(m_Range4Size));
        }

        if(m_Range5Count != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE5_COUNT"), String.valueOf(m_Range5Count));
        }

        if(m_Range5Size != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE5_SIZE"), String.valueOf(m_Range5Size));
        }

        if(m_Range6Count != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE6_COUNT"), String.valueOf(m_Range6Count));
        }

        if(m_Range6Size != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE6_SIZE"), String.valueOf(m_Range6Size));
        }

        if(m_Range7Count != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE7_COUNT"), String.valueOf(m_Range7Count));
        }

        if(m_Range7Size != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE7_SIZE"), String.valueOf(m_Range7Size));
        }

        if(m_Range8Count != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE8_COUNT"), String.valueOf(m_Range8Count));
        }

        if(m_Range8Size != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RANGE8_SIZE"), String.valueOf(m_Range8Size));
        }
    }

    @Override
    public boolean insert(DBConnection con)
        throws SQLException
    {
        // Emptied first so entries from an earlier insert or update on this instance do not carry
        // over.
        htColsAndValues.clear();
        // If all 24 fields sit at their sentinels, the map stays empty and performInsert is called
        // with no columns.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_STAT_GROUP", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as it stands, without consulting this object's fields; only null
     * arguments are rejected.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performInsert("T_STAT_GROUP", con, htinput);
    }

    @Override
    public int update(DBConnection con)
        throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_STAT_GROUP", con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_STAT_GROUP", con, htinput, htWhereClause);
    }

    @Override
    public int delete(DBConnection con)
        throws SQLException
    {
        htWhereClause.clear();

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_STAT_GROUP", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_STAT_GROUP", con, htWhereClause);
    }

    @Override
    public boolean retrieve(DBConnection con)
        throws SQLException
    {
        DBResultSet     DBrs = null;
        boolean         res  = false;

        htWhereClause.clear();

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_GROUP", con, htWhereClause, null);

            // Copies only the first matching row into this object. A second matching row is
            // ignored, and with no match the fields are left untouched and false is returned.
            if(DBrs.next()) {
                setFields(con, DBrs);

                res = true;
            }
        } finally {
            // The statement is closed in finally, so it is released on success and on a failure
            // while reading. If performRetrieve threw, DBrs is still null and the close is
            // skipped.
            if(DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return res;
    }

    public static Group retrieve(DBConnection con, Hashtable htinput)
        throws SQLException
    {
        if((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        Hashtable   htWhereClause = new Hashtable();
        Group   el            = null;

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet     DBrs = null;

        try { 
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_GROUP", con, htWhereClause, null);

            // A Group is created only when a row is found, so a caller receives null rather than
            // an empty object when nothing matches.
            if(DBrs.next()) {
                el = new Group();
                el.setFields(con, DBrs);
            }
        } finally {
            if(DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return el;
    }

    /**
     * Static update where the caller builds both the column-value map and the where map. All three
     * arguments are checked for null, and the int from performUpdate is returned unchanged.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
        throws SQLException
    {
        if((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performUpdate("T_STAT_GROUP", con, htinput, htWhereClause);
    }

    /**
     * Deletes through the caller's where map. Only nulls are rejected, so an empty map reaches
     * performDelete as it is.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
        throws SQLException
    {
        if((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_STAT_GROUP", con, htWhereClause);
    }

    /**
     * Reads all 24 columns by name, counts via getInt and sizes via getDouble, matching the field
     * types checked in setNonKeyValues. A row read here and inserted again therefore writes the
     * same columns, unless one of its values equals a sentinel.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException
    {
        setGroupId(DBrs.getInt("GROUP_ID"));
        setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
        setStatisticId(DBrs.getInt("STATISTIC_ID"));
        setFileCount(DBrs.getInt("FILE_COUNT"));
        setDirectoryCount(DBrs.getInt("DIRECTORY_COUNT"));
        setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
        setLargest(DBrs.getDouble("LARGEST"));
        setSecondLargest(DBrs.getDouble("SECOND_LARGEST"));
        setRange1Count(DBrs.getInt("RANGE1_COUNT"));
        setRange1Size(DBrs.getDouble("RANGE1_SIZE"));
        setRange2Count(DBrs.getInt("RANGE2_COUNT"));
        setRange2Size(DBrs.getDouble("RANGE2_SIZE"));
        setRange3Count(DBrs.getInt("RANGE3_COUNT"));
        setRange3Size(DBrs.getDouble("RANGE3_SIZE"));
        setRange4Count(DBrs.getInt("RANGE4_COUNT"));
        setRange4Size(DBrs.getDouble("RANGE4_SIZE"));
        setRange5Count(DBrs.getInt("RANGE5_COUNT"));
        setRange5Size(DBrs.getDouble("RANGE5_SIZE"));
        setRange6Count(DBrs.getInt("RANGE6_COUNT"));
        setRange6Size(DBrs.getDouble("RANGE6_SIZE"));
        setRange7Count(DBrs.getInt("RANGE7_COUNT"));
        setRange7Size(DBrs.getDouble("RANGE7_SIZE"));
        setRange8Count(DBrs.getInt("RANGE8_COUNT"));
        setRange8Size(DBrs.getDouble("RANGE8_SIZE"));
    }
}
