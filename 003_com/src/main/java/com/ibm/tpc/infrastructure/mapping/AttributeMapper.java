package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

/**
 * Base for mappers that resolve mapping keys through maps; subclasses override the hooks they
 * need.
 */
public abstract class AttributeMapper
{
	/**
	 * Hook for subclasses to rewrite values in place before they are used; does nothing by
	 * default.
	 */
	protected void performValueConversions(Map columnsAndValues) {}

	/**
	 * Get the column name for the provided key from the provided hashtable
	 * @param htAttribToColumn hashtable to extract column name from that contains the keys specified for the mapping
	 * @param name key to get column name for
	 * @return Returns the ColumnInfo for the provided key if there is one.
	 */
	public ColumnInfo getColumn(Map htAttribToColumn,String name)
	{
		ColumnInfo colInfo = null;
		// A missing key yields null rather than an exception, so callers must check the result.
		if(htAttribToColumn.containsKey(name))
		{
			colInfo = (ColumnInfo)htAttribToColumn.get(name);
		}
		return colInfo;
	}
	
	public MapperInfo getMapperInfo(Map htAttribToMapInfo,String name)
	{
		MapperInfo mapInfo = null;
		if (htAttribToMapInfo.containsKey(name))
		{
			mapInfo = (MapperInfo)htAttribToMapInfo.get(name);
		}
		return mapInfo;
	}
	

	/**
	 * Get the mapping for the provided column name
	 * @param htAttribToColumn hashtable to extract mapping from
	 * @param columnName column name to get mapping for
	 * @return Returns a String containing the attribute that the column is mapped to (using the mapping provided)
	 */
	public String getAttributeName(Hashtable htAttribToColumn,String columnName)
	{
		String attributeName = null;
		// Despite the parameter name, the lookup is by column name and the stored value must be a
		// String, or the cast fails.
		if(htAttribToColumn.containsKey(columnName))
		{
			attributeName = (String)htAttribToColumn.get(columnName);
		}
		return attributeName;
	}
	
	/**
	 * Print the mapping in the provided hashtable
	 * @param htAttribToColumn hashtable that contains the mapping
	 */
	public void printMapping(Hashtable htAttribToColumn)
	{
		// Expects String keys mapped to ColumnInfo values; any other value type fails the cast,
		// and a null column fails on getName.
		Enumeration keys=htAttribToColumn.keys();
		ColumnInfo col = null;
		String value = null;
		while(keys.hasMoreElements())
		{
			value = (String)keys.nextElement();
			col = (ColumnInfo)htAttribToColumn.get(value);
			System.out.println(col.getName() + "\t" + value);
		}
	}
}
