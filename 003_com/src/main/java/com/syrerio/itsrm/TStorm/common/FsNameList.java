package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;

/**
 * Name list entry that also carries filesystem capacity, free space and policy flags.
 */
public class FsNameList extends NameList {

	static final long serialVersionUID = -5392822348028430058L;
	public long fsCapacity;
	public long fsFreespace;
	public boolean fsInForeignPolicy;		//fs might be governed by foreign mgmt app
	public boolean fsWillBeExtended;
	public boolean fsGovernorLimited;

	public FsNameList()
	{
		// Marks this list's kind for the base NameList.
		nlInfo = 3;
	}
}
