/*
 * Holds a CIMOM status array and a device status array side by side and renders both as text. The
 * arrays are stored as given, with no copy and no check that their lengths agree.
 */
package com.ibm.tpc.common.api;

/**
 * Take an array of CIMOM status and a pointing array of Device status.  They may or may not be 
 * the same length, but represent the current status of the CIMOM and of the Device.
 *
 */

public class CimomAndDeviceStatus
{
	public static final String COPYRIGHT = "\n" +
	"    Licensed Materials - Property of IBM\n" +
	"    5608-VC4\n" +
	"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
	"    US Government Users Restricted Rights - Use, duplication or\n" +
	"    disclosure restricted by GSA ADP Schedule Contract with\n" +
	"    IBM Corp.\n";

	private CIMOMConnectionStatus[] mCimomStatus;
	private DeviceStatus[] mDeviceStatus;
	
	public CimomAndDeviceStatus(CIMOMConnectionStatus[] pCimomStatus, DeviceStatus[] pDeviceStatus)
	{
		mCimomStatus = pCimomStatus;
		mDeviceStatus = pDeviceStatus;
	}

	public CIMOMConnectionStatus[] getCimomStatus()
	{
		return mCimomStatus;
	}

	public DeviceStatus[] getDeviceStatus()
	{
		return mDeviceStatus;
	}

	public DeviceStatus getDeviceStatus(int pIndex)
	{
		// An index outside the array, or a null array, raises the usual runtime exception.
		return mDeviceStatus[pIndex];
	}

	public CIMOMConnectionStatus getCimomStatus(int pIndex)
	{
		return mCimomStatus[pIndex];
	}
	
	public String toString()
	{
		String mResult = new String();
		int mMaxFor = 0;
		final int mMaxForLimit = 1000;

		mResult += "CIMOM Status: ";
		if (mCimomStatus != null)
		{
			// Prints at most 1000 entries per array; every entry but the array's last is followed
			// by a comma and the last by a space, so three statuses give "A,B,C ".
			mMaxFor = (mCimomStatus.length > mMaxForLimit) ? mMaxForLimit : mCimomStatus.length;
			for (int bI=0; bI<mMaxFor; bI++)
			{
				mResult += mCimomStatus[bI];
				if (bI < mCimomStatus.length - 1)
					mResult += ",";
				else
					mResult += " ";
			}
			// Reached only when truncated: with 1001 entries the 1000th entry still gets a comma,
			// then "..." follows.
			if (mMaxFor < mCimomStatus.length)
				mResult += "...";
		}

		mResult += "\nDEVICE Status: ";
		if (mDeviceStatus != null)
		{
			mMaxFor = (mDeviceStatus.length > mMaxForLimit) ? mMaxForLimit : mDeviceStatus.length;
			for (int bI=0; bI<mMaxFor; bI++)
			{
				mResult += mDeviceStatus[bI];
				if (bI < mDeviceStatus.length - 1)
					mResult += ",";
				else
					mResult += " ";
			}
			if (mMaxFor < mDeviceStatus.length)
				mResult += "...";
		}
		
		return mResult;
	}
}
