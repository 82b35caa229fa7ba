/*
 * Holds a table name and its list of row entries, kept by reference as given and returned
 * unchanged by the getters.
 */
package com.ibm.tpc.tsm.objects;

import java.util.List;

public class TableData
{
    private String cTableName = null;
    private List cEntries = null;

    public TableData(String pTableName, List pEntries)
    {
        cTableName = pTableName;
        cEntries = pEntries;
    }

    public List getEntries()
    {
        return cEntries;
    }

    public String getTableName()
    {
        return cTableName;
    }
}
