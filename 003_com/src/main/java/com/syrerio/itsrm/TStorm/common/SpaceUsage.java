/*
 * Holds space used per resource in a chain through suNext. Equality and hashing use only
 * suResourceID, so entries for different computers with the same resource ID collide.
 */
package com.syrerio.itsrm.TStorm.common;

public class SpaceUsage implements java.io.Serializable
{
	static final long serialVersionUID=7057366124355325975L;
	
	public SpaceUsage suNext;
	public Object suResourceInfo;
	public int suComputerID, suResourceID;
	public long suSpaceUsed;
	public boolean suHasQuotaViolations;


public SpaceUsage()
{
	super();
}


public int hashCode()
{
	return this.suResourceID;
}


public boolean equals(Object obj)
{
	// Any object that is not a SpaceUsage throws ClassCastException here.
	SpaceUsage that=(SpaceUsage)obj;

	 return this.suResourceID==that.suResourceID;
}
}
