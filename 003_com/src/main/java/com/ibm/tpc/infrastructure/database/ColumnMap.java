package com.ibm.tpc.infrastructure.database;

import java.util.Hashtable;

/**
 * Maps the column name to the ColumnInfo object. <br>
 * There is an implied table name for the mapped columns.
 */
public class ColumnMap extends Hashtable<String, ColumnInfo>
{
	private static final long serialVersionUID = 1L;
	 /* The table that all mapped columns in the Hashtable belong to. */
    private final String tableName;

    /**
     * Construct a ColumnMap that belongs to the named table.
     * @param tableName the name of the table the mapped columns belong to
     */
    public ColumnMap(String tableName)
    {
        if (tableName == null)
        {
            throw new NullPointerException("tableName cannot be null");
        } 
        this.tableName = tableName;
    }

    /**
     * Get the table name.
     * @return the name of the table this map belongs to
     */
    public String getTableName()
    {
        return tableName;
    }

    /**
     * Overwrites the table name on the given ColumnInfo, and replaces any earlier column with the
     * same name.
     */
    public void add(ColumnInfo columnInfo)
    {
        columnInfo.setTableName(tableName);
        put (columnInfo.getName(), columnInfo);
    }
}
