package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.SUserOrGroup;

/*******************************************************************************
 * Class: SpaceUsage
 * Description: Holds a collection of statistics (files, directories, sizes, etc)
 * 
 ******************************************************************************/


public class SpaceUsage 
	extends SUserOrGroup
{
	static final long serialVersionUID = -1066827708003388836L;

	// all part of the class state; local working variables.
	public Object	sugResourceName;
	public int		sugComputerID;
	public int		sugParentID;
	public boolean	sugHasStorage;

// Class construtcors
/*******************************************************************************
* Constructor
* Description: creates an entry with no parent and no profile
* 
* @param computerID, resourceID
*
******************************************************************************/
public SpaceUsage(int computerID, int resourceID)
{
	// A parent or profile of -1 means none.
	this(computerID, -1, resourceID, -1);
}

/*******************************************************************************
* Constructor
* Description: creates an entry with no parent
* 
* @param computerID, resourceID, profileID
*
******************************************************************************/
public SpaceUsage(int computerID, int resourceID, int profileID)
{
	this(computerID, -1, resourceID, profileID);
}

/*******************************************************************************
* Constructor
* Description: creates an entry and allocates the size and count tables
* 
* @param computerID, parentID, resourceID, profileID
*
******************************************************************************/
public SpaceUsage(int computerID, int parentID, int resourceID, int profileID)
{
	sugStatisticID = profileID;
	sugComputerID = computerID;
	sugParentID = parentID;
	sugFilesystemID = resourceID;
	// Both tables have eight slots, matching the fixed loop bound in clearSpaceInfo.
	sugSizes = new long[8];
	sugCounts = new int[8];
}

/*******************************************************************************
* Method: hashCode
* Description: hashes on the filesystem ID
* 
* @return int
*
******************************************************************************/
public int hashCode()
	{
		return sugFilesystemID;
	}

/*******************************************************************************
* Method: equals
* Description: compares the filesystem IDs
* 
* @param o
* @return boolean
*
******************************************************************************/
public boolean equals(Object o)
	{
		// Throws ClassCastException for other types and NullPointerException for null.
		SpaceUsage that = (SpaceUsage) o;
		return (sugFilesystemID == that.sugFilesystemID);
	}

// operations

/*******************************************************************************
* Method: clearSpaceInfo
* Description: resets all collected space statistics
* 
* @return void
*
******************************************************************************/
	public void clearSpaceInfo()
	{
		sugHasStorage = false;
		sugTotalSize = 0;
		sugFileCount = 0;
		sugDirectoryCount = 0;
		sugLargestSize = 0;
		sug2ndLargestSize = 0;

		for(int i = 0; i < 8; i++)
		{
			sugSizes[i] = 0;
			sugCounts[i] = 0;
		}
	}
}
