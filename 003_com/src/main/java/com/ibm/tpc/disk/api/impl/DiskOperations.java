package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.List;

public abstract class DiskOperations {

	protected DiskManager cDM = null;
	/**
	 * volatile, so a shutdown flag set on another thread is seen by running operations.
	 */
	protected volatile boolean cShutdownInProgress = false;
	
	protected DiskOperations()
	{
		cShutdownInProgress = false;
		// initialize runs from the base constructor, before subclass field initializers and before
		// cDM is set.
		initialize();
	}
	
	protected DiskOperations(DiskManager pDiskManager)  {
		this();
		cDM = pDiskManager;
	}
	
	public void handleServiceShutdown()
	{
		cShutdownInProgress = true;
	}
	/**
	 * Initializes the implementation; called from the constructor.
	 */
	protected abstract void initialize();
	
	/**
	 * Creates a Token object and an unique Token ID
	 * 
	 * @return token object with set token id
	 */
	protected Token createToken(List<? extends DiskManagerOperation> mOpData, LogTraceHelper pLTH) 
	{
		int resourceID = -1;
		int tokenID = -1;
		String resourceName = null; 

		try {
			// Returns null when no ID can be allocated, so callers must handle a null token.
			tokenID = AutoIdentifier.getIdentifier(8, 1);
		} 
		catch (SQLException e) 
		{
			pLTH.traceError("HWN021503E", e);
			return null;
		}

		// The subsystem ID and name are filled in only for exactly one operation. For zero or
		// several operations they stay -1 and null.
		if(mOpData.size() == 1)
		{
			StorageSubsystem storageSubsystem = mOpData.get(0).getStorageSubsystem();
			resourceID = storageSubsystem.getSubsystemId(); 
			resourceName = storageSubsystem.getName();
		}

		Token token = new Token(resourceName, "??", resourceID, tokenID, null, 2, null);
		return token;
	}
	
	/**
	 * Creates a Token object with an unique Token ID for the given subsystem
	 * 
	 * @return token object with set token id
	 */
	protected Token createToken(int subsystemID, LogTraceHelper pLTH) 
	{
		int resourceID = subsystemID;
		int tokenID = -1;
		String resourceName = null; 

		try {
			tokenID = AutoIdentifier.getIdentifier(8, 1);
		} 
		catch (SQLException e) 
		{
			pLTH.traceError("HWN021503E", e);
			return null;
		}

		// The resource name is always null here; only the subsystem ID identifies the resource.
		Token token = new Token(resourceName, "??", resourceID, tokenID, null, 2, null);
		return token;
	}
}
