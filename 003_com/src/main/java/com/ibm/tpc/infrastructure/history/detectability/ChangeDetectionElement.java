/*
 * Holds, for package code, the id column, the attribute columns, the resource and attribute type
 * codes, and the class name passed to the constructor; the constructor leaves systemId at 0.
 */
package com.ibm.tpc.infrastructure.history.detectability;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

public class ChangeDetectionElement 
{
	ColumnInfo idColumnInfo;
	ColumnInfo[] attributeColumnInfo;
	int resourceType;
	int attributeType;

	// class name of the resource, kept as a name only
	String className;


	int systemId;

	public ChangeDetectionElement(ColumnInfo idColumnInfo, ColumnInfo[] attributeColumnInfo, int resourceType, int attributeType, String className)
	{
		this.idColumnInfo		= idColumnInfo;
		this.attributeColumnInfo	= attributeColumnInfo;
		this.resourceType		= resourceType;
		this.attributeType		= attributeType;
		this.className			= className;
	}	
	
}
