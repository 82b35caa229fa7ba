/*
 * Pairs a key with a display label; toString shows the label, while ordering and equality use only
 * the key.
 */
package com.ibm.tpc.gui.planner.common;

public class Item implements Comparable
{

	String key;
	String label;
    
	public Item(String key, String label)
	{
		this.key = key;
		this.label = label;   
	}

	public Object getKey()
	{  return key;  }
	
	public String toString()
	{  return label.toString(); }
	
	public int compareTo(Object obj)
	{ 
		Item o = (Item) obj;
		return key.compareTo(o.key);
	}
	
	public boolean equals(Object obj)
	{
		return key.equals(((Item)obj).key );
	} 
	
}
