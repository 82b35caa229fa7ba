/*
 * Singly linked node recording one pending schedule change, typed by the CREATE to REBUILD
 * constants, with its schedule id, interval, computer, job data and alert log id.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
 * Scheduling job node.
 */
class SchChangeNode 
{
	public SchChangeNode next;
	public SchIntervalNode interval;
	public int SID;
	private String name;
	public byte type;
	public static final byte CREATE = 1;
	public static final byte EDIT = 2;
	public static final byte RENAME = 3;
	public static final byte DELETE = 4;
	public static final byte RUN = 5;
	public static final byte REBUILD = 6;
	public int computerID;
	public Serializable jobData;
	public int alertLogID;

	public SchChangeNode(byte type) 
	{
		this.type = type;
	}

	/**
	 * Returns the stored name passed through Util.getTranslatedName; getTrueName gives it
	 * unchanged.
	 */
	public String getName()
	{
		return Util.getTranslatedName(name);
	}

	public String getTrueName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
