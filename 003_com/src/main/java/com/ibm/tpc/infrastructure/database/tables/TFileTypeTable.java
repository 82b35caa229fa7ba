package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
* This is the abstract superclass of a table.
* It provides access to the fields.
*/
public abstract class TFileTypeTable extends DBTable
{
    // The name of the database table that contains this entry.
    protected static final String TABLE_NM =
        "T_FILE_TYPE";

    /**
     * Column metadata for this table, keyed by the column-name constants and filled once by the
     * static initializer. getColumns hands out only shallow clones of it.
     */
    private static Hashtable m_colList = new Hashtable();

    // The data elements for the fields
    protected int m_FileTypeId;
    protected String m_FileExtension;
    protected String m_Description;

    public static final String FILE_TYPE_ID = "FILE_TYPE_ID";
    public static final String FILE_EXTENSION = "FILE_EXTENSION";
    public static final String DESCRIPTION = "DESCRIPTION";

    // Construct the colList
    static
    {
        // The FILE_TYPE_ID field
        ColumnInfo colInfo = new ColumnInfo();
        // This repeats the literal rather than using TABLE_NM, so both places must change together
        // if the table name changes.
        colInfo.setTableName("T_FILE_TYPE");
        colInfo.setName(FILE_TYPE_ID);  // name

        // Type code 4 is java.sql.Types.INTEGER and 12 is VARCHAR. The VARCHAR columns map to the
        // String fields, and these codes must stay in step with the field types.
        colInfo.setDataType(4);  //Types.INTEGER
        m_colList.put(FILE_TYPE_ID, colInfo);

        // The FILE_EXTENSION field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FILE_TYPE");
        colInfo.setName(FILE_EXTENSION);  // name

        colInfo.setDataType(12);  //Types.VARCHAR
        m_colList.put(FILE_EXTENSION, colInfo);

        // The DESCRIPTION field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_FILE_TYPE");
        colInfo.setName(DESCRIPTION);  // name

        colInfo.setDataType(12);  //Types.VARCHAR
        m_colList.put(DESCRIPTION, colInfo);

    }

    /**
     * Returns the FILE_TYPE_ID value.
     */
    public int getFileTypeId()
    {
        return m_FileTypeId;
    }

    /**
     * Returns the FILE_EXTENSION value.
     */
    public String getFileExtension()
    {
        return m_FileExtension;
    }

    /**
     * Returns the DESCRIPTION value.
     */
    public String getDescription()
    {
        return m_Description;
    }

    /**
     * Sets the FILE_TYPE_ID value.
     */
    public void setFileTypeId(int FileTypeId)
    {
        m_FileTypeId = FileTypeId;
    }

    /**
     * Sets the FILE_EXTENSION value.
     */
    public void setFileExtension(String FileExtension)
    {
        m_FileExtension = FileExtension;
    }

    /**
     * Sets the DESCRIPTION value.
     */
    public void setDescription(String Description)
    {
        m_Description = Description;
    }

    /**
     * Overrides the toString method.
     *
     * @return  a string representation of the contents of this entry
     */
    @Override
    public String toString()
    {
        // Writes one "NAME:<tab><tab>value" line per column. A null string prints as "null" and a
        // cleared id prints as -2147483648.
        StringBuffer output = new StringBuffer();
        output.append(FILE_TYPE_ID + ":\t\t");
        output.append(getFileTypeId());
        output.append("\n");
        output.append(FILE_EXTENSION + ":\t\t");
        output.append(getFileExtension());
        output.append("\n");
        output.append(DESCRIPTION + ":\t\t");
        output.append(getDescription());
        output.append("\n");
        return output.toString();
    }

    /**
     * Resets each field to its "unset" sentinel: Integer.MIN_VALUE for FILE_TYPE_ID and
     * DBConstants.INVALID_STRING_VALUE for the strings. A new field must be reset here too, or it
     * keeps its old value.
     */
    public void clear()
    {
        m_FileTypeId = Integer.MIN_VALUE;
        m_FileExtension = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * This method returns the name of the database table that contains this entry.
     *
     * @return  The name of the table.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * This static method returns the ColumnInfo for a given column name.
     *
     * @param colName  Gets the Column Information for the ColumnName.
     *
     * @return ColumnInfo containing information about the column.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Lookup needs the exact column name. An unknown name returns null, and a null name throws
        // NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
        // Callers get a shallow copy of the map, but the ColumnInfo values inside it are shared.
        return (Hashtable)m_colList.clone();
    }
}
