package com.ibm.tpc.infrastructure.history.detectability;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

/**
 * This is the general datatype for holding a valid entity table. 
 * <BR>
 * It has a table name, an associator ColumnInfo and an optional alternate class name
 */
public class AssociatedEntityElement 
{
	String tableName;
	ColumnInfo associatorColumnInfo;
	
	/**
	 * Stays null with the two-argument constructor, which makes getAlternateClassName fall back to
	 * the caller's name.
	 */
	String alternateClassName = null;
		
	public AssociatedEntityElement(String tableName,ColumnInfo associatorColumnInfo)
	{
		this.associatorColumnInfo	= associatorColumnInfo;
		
		this.tableName				= tableName;
	}
	
	public AssociatedEntityElement(String tableName, ColumnInfo associatorColumnInfo, String alternateClassName)
	{
		this.associatorColumnInfo	= associatorColumnInfo;		
		this.tableName				= tableName;
		this.alternateClassName		= alternateClassName;
	}

	/**
	 * returns the alternate class name, if there's one and return the given if it's null
	 * @param  originalClassname original className given
	 * @return previous name or alternate name
	 */
	public String getAlternateClassName(String originalClassname)
	{
		// Uses the alternate name only when one was given through the three-argument constructor;
		// otherwise the caller's name is returned unchanged, even if it is null.
		return (alternateClassName != null) ? alternateClassName : originalClassname;
	}
}
