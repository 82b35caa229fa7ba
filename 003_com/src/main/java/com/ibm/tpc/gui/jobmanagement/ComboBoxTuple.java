package com.ibm.tpc.gui.jobmanagement;

/*
 * Common object for use with combo boxes. Each is a 
 * tuple -> (display string , int argument)
 */
class ComboBoxTuple
{
	public String tupleName;
	public int tupleID;
		
	public ComboBoxTuple(String name, int id)
	{
		this.tupleName = name;
		this.tupleID = id;
	}
	
	/**
	 * Combo boxes render items through toString, so the list shows only the name and the id stays
	 * hidden.
	 */
	public String toString()
	{
		return tupleName;
	}
}
