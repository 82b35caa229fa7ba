/*
 * Stores one entity's name-value parameters in a Hashtable. Equality and hash code depend only on
 * that table, so two entities holding the same pairs are equal however they were built.
 */
package com.ibm.tpc.lic.model;

import java.util.Hashtable;
import java.util.Iterator;

/*
 * This class is an entity in a list of entities (e.g. volume 1, volume 2, volume 3)
 */
public class LICEntity
{
	//parameters<parameterKeyName, parameterValue>
	private Hashtable parameters = new Hashtable();
	
	public LICEntity()
	{
	}
	//adds a name-value pair ot list of parameters
	public void addParameter(String name, String value) throws NullPointerException
	{
		// Hashtable rejects null values, so a null value is stored as an empty string. A null name
		// still makes put throw NullPointerException.
		if (value == null) value = "";
		parameters.put(name, value);
	}
	
	public void deleteParameter(String name) throws NullPointerException
	{
		parameters.remove(name);
	}
	
	public boolean doesEntryExist(String name) throws NullPointerException
	{
		return parameters.containsKey(name);		
	}
	
	public Object getEntry(String name) throws NullPointerException
	{
		return parameters.get(name);
	}
	/**
	 * Returns the live table, so changes made through it alter this entity and its equals and
	 * hashCode results.
	 */
	public Hashtable getParameters()
	{
		return parameters;
	}
	
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || !(obj instanceof LICEntity))
			return false;    	

		final LICEntity anotherEntity = (LICEntity) obj;
		return this.getParameters().equals(anotherEntity.getParameters());
    }   
	
	public String toString()
	{
		Object key = null;
		StringBuffer displayString = new StringBuffer();
		if (parameters == null)
			return "";
		
		// Keys come out in Hashtable order, not insertion order.
		Iterator it = parameters.keySet().iterator();
		while (it.hasNext())
		{
			key = it.next();
			displayString.append(" Name= " + key + "Value = " + this.parameters.get(key));	
		}	
		
		return displayString.toString();		
	}
	
	public int hashCode()
	{
		return parameters.hashCode();		
	}
}
