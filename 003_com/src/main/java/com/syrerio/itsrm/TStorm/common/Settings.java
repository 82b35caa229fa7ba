/*
 * Holds serializable retention and history settings as public fields. The no-argument constructor
 * leaves every field at its Java default. Settings(true) fills every field with a fixed default
 * value. clone() gives a shallow field-by-field copy, so each caller can change its own copy.
 */
package com.syrerio.itsrm.TStorm.common;

public class Settings implements java.io.Serializable, Cloneable
{
	static final long serialVersionUID=4452728184633977499L;

	public String seEmailAddrRules;
	public short seFSDailyHist, seFSWeeklyHist, seFSMonthlyHist, seDirDailyHist, seDirWeeklyHist, seDirMonthlyHist, seDiskDailyHist,
					seDiskWeeklyHist, seDiskMonthlyHist, sePingDailyHist, sePingWeeklyHist, sePingMonthlyHist;
	public short seCompDailyHist, seCompWeeklyHist, seCompMonthlyHist,
					seKeepRemovedComp, seKeepRemovedFS, seKeepRemovedDir, seKeepRemovedDev, seKeepRemovedDb, seKeepRemovedTs, seKeepRemovedTb, seKeepRemovedHV, seKeepRemovedVM,
					seTSDailyHist, seTSWeeklyHist, seTSMonthlyHist, seTbDailyHist, seTbWeeklyHist, seTbMonthlyHist;
	public boolean seNoWkstaDiscovery;
	public short seKeepRemovedFilers, seKeepRemovedSubsystems, seKeepRemovedFabric, sePerfTaskHist, sePerfHourHist, sePerfDailyHist;
	public short seKeepRemovedTape, seSSDailyHist, seSSWeeklyHist, seSSMonthlyHist, seKeepRemovedTPCServer;
	public byte seDiskDesiredAWRE, seDiskDesiredARRE, seDiskDesiredNoErrRcvry;


public Settings() 
{
	super();
}


public Settings(boolean setDefaults) {
	
	this();
	
	// With false, the object stays as the no-argument constructor left it: all numbers 0, flags
	// false and the rules string null.
	if(!setDefaults) return;

	this.seKeepRemovedComp=30;
	this.seKeepRemovedFS=14;
	this.seKeepRemovedDir=7;
	this.seKeepRemovedDev=14;

	// The disk, directory, ping, computer and filesystem histories all get the same 6/4/2
	// daily/weekly/monthly split, while TS and Tb below use 84/24/24.
	this.seDiskDailyHist = 6;
	this.seDiskWeeklyHist = 4;
	this.seDiskMonthlyHist = 2;
	this.seDirDailyHist = 6;
	this.seDirWeeklyHist = 4;
	this.seDirMonthlyHist = 2;
	this.sePingDailyHist = 6;
	this.sePingWeeklyHist = 4;
	this.sePingMonthlyHist = 2;
	this.seCompDailyHist = 6;
	this.seCompWeeklyHist = 4;
	this.seCompMonthlyHist = 2;
	this.seFSDailyHist = 6;
	this.seFSWeeklyHist = 4;
	this.seFSMonthlyHist = 2;

	this.seKeepRemovedDb=7;
	this.seKeepRemovedTs=7;
	this.seKeepRemovedTb=7;
	this.seTSDailyHist = 84;
	this.seTSWeeklyHist = 24;
	this.seTSMonthlyHist= 24;
	this.seTbDailyHist = 84;
	this.seTbWeeklyHist= 24;
	this.seTbMonthlyHist= 24;
	
	this.seDiskDesiredAWRE=1;
	this.seDiskDesiredARRE=1;
	this.seDiskDesiredNoErrRcvry=1;
	
	// The default rules string is the EmailAddressFactory.USERNAME_STRING constant, so it changes
	// whenever that constant does.
	this.seEmailAddrRules=EmailAddressFactory.USERNAME_STRING;
	this.seNoWkstaDiscovery=true;
	
	this.seKeepRemovedFilers=14;
	this.seKeepRemovedSubsystems=14;
	this.seKeepRemovedFabric=14;
	this.sePerfTaskHist = 14;
	this.sePerfHourHist = 30;
	this.sePerfDailyHist=90;
	this.seKeepRemovedTape=14;
	this.seKeepRemovedHV=14;
	this.seKeepRemovedVM=14;
	this.seKeepRemovedTPCServer=14;
	this.seSSDailyHist=90;
	this.seSSMonthlyHist=2;
	this.seSSWeeklyHist=4;
}


/**
 * Object.clone copies every field value, and the String field is shared between the original and
 * the copy.
 */
public Object clone()
{
	try
	{
		return super.clone();
	}
	catch (CloneNotSupportedException ex)
	{
		// Because the class implements Cloneable, this branch is not expected; it turns the
		// checked exception into an unchecked one so callers need no throws clause.
		throw new RuntimeException(ex.getMessage());
	}
}
}
