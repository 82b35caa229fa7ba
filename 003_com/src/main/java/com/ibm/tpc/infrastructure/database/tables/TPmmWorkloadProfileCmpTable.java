package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * A class to represent table T_PMM_WORKLOAD_PROFILE_CMP.
 *
 */
public abstract class TPmmWorkloadProfileCmpTable extends DBTable
{

    /**
     * Name of the table.
     */
    protected static final String TABLE_NM = "T_PMM_WORKLOAD_PROFILE_CMP";

    /**
     * Column information, keyed by column name.
     */
    static private Hashtable m_colList = new Hashtable();

    /**
     * Attribute m_Name
     */
    protected String m_Name;

    /**
     * Attribute m_Description
     */
    protected String m_Description;

    /**
     * Attribute m_Iodemand
     */
    protected double m_Iodemand;

    /**
     * Attribute m_Avgxfersize
     */
    protected int m_Avgxfersize;

    /**
     * Attribute m_Randomreadperc
     */
    protected short m_Randomreadperc;

    /**
     * Attribute m_Randomwriteperc
     */
    protected short m_Randomwriteperc;

    /**
     * Attribute m_Seqreadperc
     */
    protected short m_Seqreadperc;

    /**
     * Attribute m_Seqwriteperc
     */
    protected short m_Seqwriteperc;

    /**
     * Attribute m_Readhitperc
     */
    protected short m_Readhitperc;

    /**
     * Attribute m_Writedestageperc
     */
    protected short m_Writedestageperc;

    /**
     * Attribute m_Avgcacheholdtime
     */
    protected int m_Avgcacheholdtime;

    /**
     * Attribute m_Time1
     */
    protected long m_Time1;

    /**
     * Attribute m_Duration
     */
    protected short m_Duration;

    /**
     * Attribute m_Startday
     */
    protected long m_Startday;

    /**
     * Attribute m_Maxreps
     */
    protected short m_Maxreps;

    /**
     * Attribute m_Repetition
     */
    protected String m_Repetition;

    /**
     * Attribute m_Custom
     */
    protected short m_Custom;

    /**
     * Attribute m_Timeopt
     */
    protected short m_Timeopt;


    /**
     * The column name constant
     */
    public static final String NAME = "NAME";
    /**
     * The column name constant
     */
    public static final String DESCRIPTION = "DESCRIPTION";
    /**
     * The column name constant
     */
    public static final String IODEMAND = "IODEMAND";
    /**
     * The column name constant
     */
    public static final String AVGXFERSIZE = "AVGXFERSIZE";
    /**
     * The column name constant
     */
    public static final String RANDOMREADPERC = "RANDOMREADPERC";
    /**
     * The column name constant
     */
    public static final String RANDOMWRITEPERC = "RANDOMWRITEPERC";
    /**
     * The column name constant
     */
    public static final String SEQREADPERC = "SEQREADPERC";
    /**
     * The column name constant
     */
    public static final String SEQWRITEPERC = "SEQWRITEPERC";
    /**
     * The column name constant
     */
    public static final String READHITPERC = "READHITPERC";
    /**
     * The column name constant
     */
    public static final String WRITEDESTAGEPERC = "WRITEDESTAGEPERC";
    /**
     * The column name constant
     */
    public static final String AVGCACHEHOLDTIME = "AVGCACHEHOLDTIME";
    /**
     * The column name constant
     */
    public static final String TIME1 = "TIME1";
    /**
     * The column name constant
     */
    public static final String DURATION = "DURATION";
    /**
     * The column name constant
     */
    public static final String STARTDAY = "STARTDAY";
    /**
     * The column name constant
     */
    public static final String MAXREPS = "MAXREPS";
    /**
     * The column name constant
     */
    public static final String REPETITION = "REPETITION";
    /**
     * The column name constant
     */
    public static final String CUSTOM = "CUSTOM";
    /**
     * The column name constant
     */
    public static final String TIMEOPT = "TIMEOPT";


    /**
     * Getter for member variable Name
     * @return m_Name
     */
    public String getName()
    {
        return m_Name;
    }

    /**
     * Getter for member variable Description
     * @return m_Description
     */
    public String getDescription()
    {
        return m_Description;
    }

    /**
     * Getter for member variable Iodemand
     * @return m_Iodemand
     */
    public double getIodemand()
    {
        return m_Iodemand;
    }

    /**
     * Getter for member variable Avgxfersize
     * @return m_Avgxfersize
     */
    public int getAvgxfersize()
    {
        return m_Avgxfersize;
    }

    /**
     * Getter for member variable Randomreadperc
     * @return m_Randomreadperc
     */
    public short getRandomreadperc()
    {
        return m_Randomreadperc;
    }

    /**
     * Getter for member variable Randomwriteperc
     * @return m_Randomwriteperc
     */
    public short getRandomwriteperc()
    {
        return m_Randomwriteperc;
    }

    /**
     * Getter for member variable Seqreadperc
     * @return m_Seqreadperc
     */
    public short getSeqreadperc()
    {
        return m_Seqreadperc;
    }

    /**
     * Getter for member variable Seqwriteperc
     * @return m_Seqwriteperc
     */
    public short getSeqwriteperc()
    {
        return m_Seqwriteperc;
    }

    /**
     * Getter for member variable Readhitperc
     * @return m_Readhitperc
     */
    public short getReadhitperc()
    {
        return m_Readhitperc;
    }

    /**
     * Getter for member variable Writedestageperc
     * @return m_Writedestageperc
     */
    public short getWritedestageperc()
    {
        return m_Writedestageperc;
    }

    /**
     * Getter for member variable Avgcacheholdtime
     * @return m_Avgcacheholdtime
     */
    public int getAvgcacheholdtime()
    {
        return m_Avgcacheholdtime;
    }

    /**
     * Getter for member variable Time1
     * @return m_Time1
     */
    public long getTime1()
    {
        return m_Time1;
    }

    /**
     * Getter for member variable Duration
     * @return m_Duration
     */
    public short getDuration()
    {
        return m_Duration;
    }

    /**
     * Getter for member variable Startday
     * @return m_Startday
     */
    public long getStartday()
    {
        return m_Startday;
    }

    /**
     * Getter for member variable Maxreps
     * @return m_Maxreps
     */
    public short getMaxreps()
    {
        return m_Maxreps;
    }

    /**
     * Getter for member variable Repetition
     * @return m_Repetition
     */
    public String getRepetition()
    {
        return m_Repetition;
    }

    /**
     * Getter for member variable Custom
     * @return m_Custom
     */
    public short getCustom()
    {
        return m_Custom;
    }

    /**
     * Getter for member variable Timeopt
     * @return m_Timeopt
     */
    public short getTimeopt()
    {
        return m_Timeopt;
    }


    /**
     * Setter for member variable Name
     *
     * @param Name     The value to set.
     */
    public void setName(String Name)
    {
        m_Name = Name;
    }

    /**
     * Setter for member variable Description
     *
     * @param Description     The value to set.
     */
    public void setDescription(String Description)
    {
        m_Description = Description;
    }

    /**
     * Setter for member variable Iodemand
     *
     * @param Iodemand     The value to set.
     */
    public void setIodemand(double Iodemand)
    {
        m_Iodemand = Iodemand;
    }

    /**
     * Setter for member variable Avgxfersize
     *
     * @param Avgxfersize     The value to set.
     */
    public void setAvgxfersize(int Avgxfersize)
    {
        m_Avgxfersize = Avgxfersize;
    }

    /**
     * Setter for member variable Randomreadperc
     *
     * @param Randomreadperc     The value to set.
     */
    public void setRandomreadperc(short Randomreadperc)
    {
        m_Randomreadperc = Randomreadperc;
    }

    /**
     * Setter for member variable Randomwriteperc
     *
     * @param Randomwriteperc     The value to set.
     */
    public void setRandomwriteperc(short Randomwriteperc)
    {
        m_Randomwriteperc = Randomwriteperc;
    }

    /**
     * Setter for member variable Seqreadperc
     *
     * @param Seqreadperc     The value to set.
     */
    public void setSeqreadperc(short Seqreadperc)
    {
        m_Seqreadperc = Seqreadperc;
    }

    /**
     * Setter for member variable Seqwriteperc
     *
     * @param Seqwriteperc     The value to set.
     */
    public void setSeqwriteperc(short Seqwriteperc)
    {
        m_Seqwriteperc = Seqwriteperc;
    }

    /**
     * Setter for member variable Readhitperc
     *
     * @param Readhitperc     The value to set.
     */
    public void setReadhitperc(short Readhitperc)
    {
        m_Readhitperc = Readhitperc;
    }

    /**
     * Setter for member variable Writedestageperc
     *
     * @param Writedestageperc     The value to set.
     */
    public void setWritedestageperc(short Writedestageperc)
    {
        m_Writedestageperc = Writedestageperc;
    }

    /**
     * Setter for member variable Avgcacheholdtime
     *
     * @param Avgcacheholdtime     The value to set.
     */
    public void setAvgcacheholdtime(int Avgcacheholdtime)
    {
        m_Avgcacheholdtime = Avgcacheholdtime;
    }

    /**
     * Setter for member variable Time1
     *
     * @param Time1     The value to set.
     */
    public void setTime1(long Time1)
    {
        m_Time1 = Time1;
    }

    /**
     * Setter for member variable Duration
     *
     * @param Duration     The value to set.
     */
    public void setDuration(short Duration)
    {
        m_Duration = Duration;
    }

    /**
     * Setter for member variable Startday
     *
     * @param Startday     The value to set.
     */
    public void setStartday(long Startday)
    {
        m_Startday = Startday;
    }

    /**
     * Setter for member variable Maxreps
     *
     * @param Maxreps     The value to set.
     */
    public void setMaxreps(short Maxreps)
    {
        m_Maxreps = Maxreps;
    }

    /**
     * Setter for member variable Repetition
     *
     * @param Repetition     The value to set.
     */
    public void setRepetition(String Repetition)
    {
        m_Repetition = Repetition;
    }

    /**
     * Setter for member variable Custom
     *
     * @param Custom     The value to set.
     */
    public void setCustom(short Custom)
    {
        m_Custom = Custom;
    }

    /**
     * Setter for member variable Timeopt
     *
     * @param Timeopt     The value to set.
     */
    public void setTimeopt(short Timeopt)
    {
        m_Timeopt = Timeopt;
    }


    /**
     * Returns a string representation of this class
     */
    public String toString()
    {
        // A null string field is appended as the text "null" by StringBuffer. Cleared fields show
        // their marker values, such as the MIN_VALUE numbers, not blanks.
        StringBuffer output = new StringBuffer();

        // Labels follow the column-name constants. If a column is added or renamed, this method,
        // clear() and the static block must all be updated to match.
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");

        output.append("DESCRIPTION:\t\t");
        output.append(getDescription());
        output.append("\n");

        output.append("IODEMAND:\t\t");
        output.append(getIodemand());
        output.append("\n");

        output.append("AVGXFERSIZE:\t\t");
        output.append(getAvgxfersize());
        output.append("\n");

        output.append("RANDOMREADPERC:\t\t");
        output.append(getRandomreadperc());
        output.append("\n");

        output.append("RANDOMWRITEPERC:\t\t");
        output.append(getRandomwriteperc());
        output.append("\n");

        output.append("SEQREADPERC:\t\t");
        output.append(getSeqreadperc());
        output.append("\n");

        output.append("SEQWRITEPERC:\t\t");
        output.append(getSeqwriteperc());
        output.append("\n");

        output.append("READHITPERC:\t\t");
        output.append(getReadhitperc());
        output.append("\n");

        output.append("WRITEDESTAGEPERC:\t\t");
        output.append(getWritedestageperc());
        output.append("\n");

        output.append("AVGCACHEHOLDTIME:\t\t");
        output.append(getAvgcacheholdtime());
        output.append("\n");

        output.append("TIME1:\t\t");
        output.append(getTime1());
        output.append("\n");

        output.append("DURATION:\t\t");
        output.append(getDuration());
        output.append("\n");

        output.append("STARTDAY:\t\t");
        output.append(getStartday());
        output.append("\n");

        output.append("MAXREPS:\t\t");
        output.append(getMaxreps());
        output.append("\n");

        output.append("REPETITION:\t\t");
        output.append(getRepetition());
        output.append("\n");

        output.append("CUSTOM:\t\t");
        output.append(getCustom());
        output.append("\n");

        output.append("TIMEOPT:\t\t");
        output.append(getTimeopt());
        output.append("\n");


        return output.toString();
    }


    /**
     * Resets all member variables to their "unset" markers
     * (strings: DBConstants.INVALID_STRING_VALUE, primitives: the type's MIN_VALUE)
     */
    public void clear()
    {
        // Strings are reset to a shared marker rather than null, so toString and other readers see
        // that marker instead of "null".
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        // Double.MIN_VALUE is the smallest positive double, not the most negative one. Unlike the
        // other numeric markers here, this one lies just above zero, so a check for "unset" must
        // compare against this exact constant.
        m_Iodemand = Double.MIN_VALUE;
        // Each numeric marker is the MIN_VALUE of the field's own type. If a field's type changes,
        // for example from short to int, its marker must change with it, or a cleared value will
        // no longer be recognised as unset.
        m_Avgxfersize = Integer.MIN_VALUE;
        m_Randomreadperc = Short.MIN_VALUE;
        m_Randomwriteperc = Short.MIN_VALUE;
        m_Seqreadperc = Short.MIN_VALUE;
        m_Seqwriteperc = Short.MIN_VALUE;
        m_Readhitperc = Short.MIN_VALUE;
        m_Writedestageperc = Short.MIN_VALUE;
        m_Avgcacheholdtime = Integer.MIN_VALUE;
        m_Time1 = Long.MIN_VALUE;
        m_Duration = Short.MIN_VALUE;
        m_Startday = Long.MIN_VALUE;
        m_Maxreps = Short.MIN_VALUE;
        m_Repetition = DBConstants.INVALID_STRING_VALUE;
        m_Custom = Short.MIN_VALUE;
        m_Timeopt = Short.MIN_VALUE;

    }

    /**
     *  Returns the name of the table
     */
    public static String getTablename()
    {
        // Static, so the name is available without an instance of the abstract class.
        return TABLE_NM;
    }

    /**
     *  Returns information about the given column
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for a name that was never registered. Lookup is case-sensitive, so the name
        // must match the upper-case constants exactly, and a null colName throws
        // NullPointerException from Hashtable.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     *  Returns all column information in an Hashtable
     */
    public static Hashtable getColumns()
    {
        // The clone is shallow: callers may add or remove entries without touching the shared map,
        // but the ColumnInfo objects are the same instances, so changing one changes the column
        // description for every caller.
        return (Hashtable) m_colList.clone();
    }


    // Initializes the column information for this table.
    static
    {
        // Each column is registered under the same upper-case name as its constant, with its JDBC
        // type code from java.sql.Types. The code must agree with the Java type of the matching
        // field.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        // This literal repeats TABLE_NM and must be kept equal to it.
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("NAME");
        // 12 is VARCHAR, for a String field.
        colInfo.setDataType(12);
        m_colList.put("NAME",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("DESCRIPTION");
        colInfo.setDataType(12);
        m_colList.put("DESCRIPTION",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("IODEMAND");
        // 8 is DOUBLE, matching the double field m_Iodemand.
        colInfo.setDataType(8);
        m_colList.put("IODEMAND",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("AVGXFERSIZE");
        // 4 is INTEGER, matching the int field.
        colInfo.setDataType(4);
        m_colList.put("AVGXFERSIZE",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("RANDOMREADPERC");
        // 5 is SMALLINT, matching the short field. The same code is used for every short column
        // below.
        colInfo.setDataType(5);
        m_colList.put("RANDOMREADPERC",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("RANDOMWRITEPERC");
        colInfo.setDataType(5);
        m_colList.put("RANDOMWRITEPERC",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("SEQREADPERC");
        colInfo.setDataType(5);
        m_colList.put("SEQREADPERC",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("SEQWRITEPERC");
        colInfo.setDataType(5);
        m_colList.put("SEQWRITEPERC",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("READHITPERC");
        colInfo.setDataType(5);
        m_colList.put("READHITPERC",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("WRITEDESTAGEPERC");
        colInfo.setDataType(5);
        m_colList.put("WRITEDESTAGEPERC",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("AVGCACHEHOLDTIME");
        colInfo.setDataType(4);
        m_colList.put("AVGCACHEHOLDTIME",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("TIME1");
        // -5 is BIGINT, matching the long field m_Time1.
        colInfo.setDataType(-5);
        m_colList.put("TIME1",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("DURATION");
        colInfo.setDataType(5);
        m_colList.put("DURATION",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("STARTDAY");
        // -5 is BIGINT, matching the long field m_Startday.
        colInfo.setDataType(-5);
        m_colList.put("STARTDAY",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("MAXREPS");
        colInfo.setDataType(5);
        m_colList.put("MAXREPS",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("REPETITION");
        // 12 is VARCHAR, for the String field m_Repetition.
        colInfo.setDataType(12);
        m_colList.put("REPETITION",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("CUSTOM");
        colInfo.setDataType(5);
        m_colList.put("CUSTOM",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PMM_WORKLOAD_PROFILE_CMP");
        colInfo.setName("TIMEOPT");
        colInfo.setDataType(5);
        m_colList.put("TIMEOPT",colInfo);

    }
}
