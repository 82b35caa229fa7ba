/*
 * Describes a shared path on a computer as a serializable node in a singly linked chain through
 * shNext. getNext/setNext expose that chain as Packable, and getID identifies it by resource ID.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.HasID;
import com.syrerio.itsrm.common.Packable;

public class Share implements java.io.Serializable,HasID
{
	static final long serialVersionUID=-667309172804152617L;
	
	public Share shNext;
	public int shComputerID, shResourceID;
	public long shScanTime, shRemovedTime;
	public String shPath;
	public Object shResource;
	public short shResourceType;
	
	public String shName,shRollupUID,shComputerName;
	/**
	 * The transient fields are skipped by serialization and hold null or 0 after deserialization.
	 */
	public transient LogicalDisk shLogicalDisk;
	public transient Filesystem shFilesystem;
	public transient int shShareCount;

public Share()
{
	super();
}


public Packable getNext()
{
	return this.shNext;
}


public void setNext(Packable obj)
{
	// The cast means passing any object that is not a Share throws ClassCastException.
	this.shNext=(Share)obj;
}


public int getID() {return shResourceID;}
}
