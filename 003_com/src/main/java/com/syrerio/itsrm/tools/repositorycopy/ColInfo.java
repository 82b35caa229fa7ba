package com.syrerio.itsrm.tools.repositorycopy;

public class ColInfo
{

	public int colnum;
	public String colname; // column name
	public String coltype; // column type, such as char, clob, int etc
	public boolean skip; // should skip this column or not
	public boolean add; // the column is filled in ("00"), not read from the import file
	public String isNullable; // "YES" when this column can be null
	
	//this flag indicates it is a identity column or not
	//true if this is a identity column, false otherwise
	public boolean isIdentityColumn;	
	//this flag means what the identity column generation type is
	//true for ALWAYS and false for default
	//Note: if isIdentityColumn is false, this value is meaningless
	public boolean isIdentityAlwaysGenerated;
	

	public ColInfo()
	{
	}

	@Override
	public String toString()
	{
		// Prints "auto" for an identity column that is always generated and "default" otherwise,
		// including columns that are not identity columns.
		return (new StringBuffer()).append("col = ").append(colnum).append(", name = ").append(colname).append(", type = ").append(coltype).append(", nullable = ").append(isNullable).append(", skip = ").append(skip).append(", id = ").append(isIdentityColumn).append(", idtype = ").append(isIdentityAlwaysGenerated ? ((Object) ("auto")) : ((Object) ("default"))).toString();
	}
	
}
