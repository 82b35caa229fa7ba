package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

/**
 *
 * Represents the target entry for an attribute mapping as well as 
 * holds any foreign keys necessary to get to the target column. 
 *
 */
public class MapperInfo
{
    private ColumnInfo m_targetColumn;
    private ColumnInfo m_derivedColumn;
    /**
     * Stays null when the single-argument constructor is used, so callers of getForeignKeyColInfo
     * must handle null.
     */
    private ColumnInfo[] m_foreignKeyColumns;

    /**
     * 
     * Constructor for attribute mapping info database target without foreign keys
     * 
     * @param targetColumn  The target database column
     * 
     */
    public MapperInfo( ColumnInfo targetColumn )
    {
        m_targetColumn = targetColumn;
    }

    /**
     * 
     * Constructor for attribute mapping info database target with foreign keys
     * 
     * @param targetColumn  The target database column
     * @param foreignKeyCols Array of ColumnInfos retrieved from the database
     */
    public MapperInfo( ColumnInfo targetColumn, ColumnInfo[] foreignKeyCols )
    {
        m_targetColumn = targetColumn;

        // Keep an own copy of the caller's array
        m_foreignKeyColumns = new ColumnInfo[foreignKeyCols.length];
        for ( int i = 0; i < foreignKeyCols.length; i++ )
            m_foreignKeyColumns[i] = foreignKeyCols[i];
    }

    /**
     * 
     * @return Column information for the target column that this mapped attribute will go to
     */
    public ColumnInfo getTargetColInfo()
    {
        return m_targetColumn;
    }

    /**
     * Null until setDerivedColumn is called; neither constructor sets it.
     */
    public ColumnInfo getDerivedColumn()
    {
        return m_derivedColumn;
    }

    public void setDerivedColumn( ColumnInfo derivedColumn )
    {
        m_derivedColumn = derivedColumn;
    }

    /**
     * 
     * @return Array containing the columns of from which foreign keys must be retrieved
     */
    ColumnInfo[] getForeignKeyColInfo()
    {
        return m_foreignKeyColumns;
    }
}
