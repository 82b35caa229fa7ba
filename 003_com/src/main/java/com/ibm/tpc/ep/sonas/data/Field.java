package com.ibm.tpc.ep.sonas.data;

/**
 * One named value of a device's CLI output: a column header and the value of one row under it.
 */
public class Field
{
	private String name;
	private String value;

	public Field()
	{
	}

	public Field(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The setters return this so a field can be built in one chain, as new
	 * Field().setName(n).setValue(v).
	 */
	public Field setName(String name)
	{
		this.name = name;
		return this;
	}

	public String getValue()
	{
		return value;
	}

	public Field setValue(String value)
	{
		this.value = value;
		return this;
	}
}
