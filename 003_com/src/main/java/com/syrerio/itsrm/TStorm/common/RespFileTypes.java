/*
 * Serializable record of file-type statistics that points to the next record through ftNext,
 * forming a singly linked list. The three transient fields are left out of serialization, so they
 * read as zero after deserialization. clone copies every field shallowly, so a clone shares ftNext
 * and the rest of the chain with the original.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

public class RespFileTypes 
	implements Serializable, Cloneable
{
	static final long serialVersionUID = 2054677809073134866L;

	public RespFileTypes ftNext;
	public int ftFileTypeID;
	public int ftResourceID;
	public String ftFileType;	
	public String ftTypeDescription;
	public long ftTotalSize;
	public long ftFileCount;
	public long ftFSUsedSpace;			// file system used space
	public long ftCapacity;
	/**
	 * Holds the raw value from setGroupName; getGroupName returns it translated through
	 * Util.getTranslatedName.
	 */
	private String ftGroupName;
	public String ftNameQualifier;

	public String ftName;
	public transient long ftAvgFileSize;
	public transient short ftPctOfCapacity;
	public transient short ftPctOfFSUsedSpace;
	
	public static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp\n" +
	"5698-SRM\n" +
	"(C)Copyright Example Corp. 2004 All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication \n" +
	"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public String getGroupName() {
		return Util.getTranslatedName(ftGroupName);
	}
	public void setGroupName(String groupName) {
		ftGroupName = groupName;
	}
	
	// method to provide shallow copy of the object
	@Override
	public Object clone() { 
		try {
			return super.clone(); 
		} catch (CloneNotSupportedException e) { 
			return null;
		}
	}
}
