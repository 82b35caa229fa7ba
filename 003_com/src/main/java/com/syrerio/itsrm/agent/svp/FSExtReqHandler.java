package com.syrerio.itsrm.agent.svp;

import com.ibm.totalstorage.storageclient.data.api.exception.APIException;
import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.exception.ExecutionException;
import com.syrerio.itsrm.TStorm.agent.extension.FSExtend;
import com.syrerio.itsrm.TStorm.agent.extension.LocalProbeFSExt;
import com.syrerio.itsrm.TStorm.agent.extension.LockFSExt;
import com.syrerio.itsrm.TStorm.agent.extension.LogicalDiskHolder;
import com.syrerio.itsrm.TStorm.agent.extension.LunFSExtUtil;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**********************************************************************************
*
* This class implements the interface to the SVP FS extension API.
*
**********************************************************************************/

public class FSExtReqHandler
{
	
   /**
    * This method performs the calculations required for requesting LUN(s) to
    * extend a file system. The file system name and the amount (in bytes) by
    * which the file system must be extended are contained in a Hashtable. The
    * set of LUNs required (size of a single LUN and the number of LUNs of that
    * size) to extend the file system is calculated. The file system name and the amount
    * to extend will be checked and corresponding exceptions thrown if incorrect. 
    * The Response objects responseData field will be populated on success with a Hashtable
    * containing an item keyed by NUM_OF_REQ_LUNS and an items keyed by LUN_SIZE with the corresponding values. Note the Response
    * object will also populated on a failure.
    * @param ht  Hashtable containing the file system name and its requested amount.
    * @param res The Response object to populate.
    * @throws DataException
    */

	public void getLUNRequirements(Hashtable ht, Response res) throws DataException
	{	
		// The probe runs before the input is checked, so a failed probe throws error 23 even when
		// the Hashtable is empty.
		final String METHOD_NAME = "getLUNRequirements";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "ht, res");

		String lv = null, vg = null, fs = null;
		long amt = 0;
		Long amtLng = null;
		boolean isCLI = false;
		Hashtable reqLUNs = new Hashtable();
		Computer cmpCache = getCachedProbeResults();

		if (ht == null || ht.isEmpty())
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 33);
		}

		// The command name is used only in the log message that follows validation.
		String cmd = (String)ht.get("API_COMMAND");
		// This tests the Hashtable's values, not its keys: any entry whose value is "CLI_COMMAND"
		// selects the positional CLI_PARMS layout.
		if (ht.containsValue("CLI_COMMAND"))
		{
			isCLI = true;
			String parms[] = (String[])ht.get("CLI_PARMS");

			if (parms == null)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 45);
			}

			// CLI layout here is parms[1] = file system name and parms[2] = amount in bytes;
			// parms[0] is not read by this method.
			fs = parms[1];

			try
			{
				amtLng = new Long(parms[2]);
			}
			catch (NumberFormatException ex)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(FSExtReqHandler.class.getName(), METHOD_NAME, ex);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				// A non-numeric CLI amount is reported with the same code (35) as a zero or
				// negative amount.
				throw new DataException((short) 35);
			}
		}
		else
		{
			fs = (String)ht.get("FS_NAME");
			amtLng = (Long)ht.get("FS_AMT_TO_EXTEND");
		}

		if (Util.isEmpty(fs))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 34);
		}

		// Only the CLI path parses the amount; on the API path FS_AMT_TO_EXTEND must be a Long.
		amt = amtLng.longValue();

		if (amt <= 0)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 35);
		}

		if (isCLI)
			MessageLog.logMessage("STA3001I", cmd, fs);
		else
			MessageLog.logMessage("STA3000I", cmd, fs);

		// FSInfo is built outside the try, so an unknown mount point (28) is thrown to the caller
		// rather than written into res.status.
		FSInfo fsInfo = new FSInfo(fs, cmpCache);
		lv = fsInfo.lv;
		vg = fsInfo.vg;

		try
		{
			// Failures from here on do not propagate. They are stored in res.status with
			// responseData set to null, so callers must check status.
			LogicalDisk lDisk = getLogicalVolume(lv, vg);

			/* Returns calculated lun size in allocSize as a reference parameter
			 * and returns the number of luns back from the calculateAlloc function.
			 */
			MutableLong pAllocSize = new MutableLong();
			// calculateAlloc returns the LUN count and writes the size of each LUN into
			// pAllocSize.
			int numberOfLuns = LogicalDiskHolder.calculateAlloc(lDisk, amt, pAllocSize);
			/* at this point pAllocSize is populated with calculated LUN size in allocSize */
			long lunSize = pAllocSize.value;

			reqLUNs.put("NUM_OF_REQ_LUNS", new Integer(numberOfLuns));
			reqLUNs.put("LUN_SIZE", new Long(lunSize));

			// Add the LUN requirements data to the response object

			res.responseData = reqLUNs; // populated Hashtable containing key/values

		}
		catch (Exception ex)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(FSExtReqHandler.class.getName(), METHOD_NAME, ex);
			if (ex instanceof DataException)
			{
				DataException dataEx = (DataException)ex;
				// A DataException keeps its own error number; any other exception maps to status
				// 43.
				res.status = dataEx.getErrorNumber();
			}
			else
				res.status = 43;

			res.responseData = null;

		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
	}

	/**
	 * This method extends the volume group associated with a file system by
	 * adding one or more LUNs to it. The file system name and the LUNs to be
	 * added to the volume group are contained in a Hashtable. If the
	 * command is extendFSOntoLUNs, then an amount is input
	 * that is used to extend the logical volume and filesystem as well. The
	 * name of the file system will be checked on input and a corresponding
	 * exception thrown if incorrect. The number of LUNs will also be check and
	 * an exception thrown if incorrect
	 * 
	 * @param ht Hashtable containing the file system name, its ID, the LUNs and optionally the amount (in bytes).
	 * @param res The Response object.
	 * @exception APIException Thrown if the LUNs specified are incorrect.
	 * @exception APIException  Thrown if an error occurs while extending the volume group and/or file system.
	 */
	public void extendVGFS(Hashtable ht, Response res) throws APIException
	{

		final String METHOD_NAME = "extendVGFS";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "ht, res");

		String vg = null, fs = null;
		String[] luns = null;
		short ret = 0;
		boolean obtainedLock = false;
		int lockRC = -1;
		NameList nl = null;
		boolean extendFS = false;
		long amt = 0, maxLVSize = 0;
		Long amtLng = null;
		long amtIn512Blks = 0;
		String hdisks[] = null;
		int fsID = -1;
		boolean isCLI = false;

		if (ht == null || ht.isEmpty())
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 33);
		}

		// API_COMMAND must be present; only "extendFSOntoLUNs" also grows the logical volume and
		// file system after the volume group.
		String cmd = (String)ht.get("API_COMMAND");

		if(cmd.equals("extendFSOntoLUNs"))
			extendFS = true;

		if (ht.containsValue("CLI_COMMAND"))
		{
			isCLI = true;
			String parms[] = (String[])ht.get("CLI_PARMS");

			if (parms == null)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 45);
			}

			// CLI layout: parms[0] = file system ID, parms[1] = name, then for extendFSOntoLUNs
			// parms[2] = amount in bytes, and every remaining entry is a LUN.
			fsID = new Integer(parms[0]).intValue();
			
			fs = parms[1];
			
			MessageLog.logMessage("STA3001I", cmd, fs);
			
			if (extendFS)
			{
				try
				{
					amtLng = new Long(parms[2]);
				}
				catch (NumberFormatException ex)
				{
					if (TraceLogger.enableTrace)
						TraceLogger.exception(FSExtReqHandler.class.getName(), METHOD_NAME, ex);
					if (TraceLogger.enableTrace)
						TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
					throw new DataException((short) 35);
				}
			
				// Example: {"12", "/data", "1048576", "L1-S1", "L2-S2"} gives two LUNs and an
				// amount of 1048576 bytes.
				luns = new String[parms.length - 3];
				
				for (int i = 0; i < luns.length; i++)
					luns[i] = parms[i + 3];
			}
			else
			{
				// Without an amount, the LUNs start at parms[2].
				luns = new String[parms.length - 2];
				for (int i = 0; i < luns.length; i++)
					luns[i] = parms[i + 2];
			}
		}
		else
		{
			fs = (String)ht.get("FS_NAME");
			
			if (extendFS)
				amtLng = (Long)ht.get("FS_AMT_TO_EXTEND");

			luns = (String[])ht.get("LUNS_TO_ADD");

			Integer fsIDInt =  (Integer)ht.get("FS_ID");

			fsID = fsIDInt.intValue();
		}

		if (Util.isEmpty(fs))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 34);
		}

		if (luns == null || luns.length == 0)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 37);
		}

		// On the API path amtLng stays null unless extendFS is set, so the amount check applies
		// only to extendFSOntoLUNs.
		if (amtLng != null)
		{
			amt = amtLng.longValue();

			if (amt <= 0)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 35);
			}
			
			// convert to 512 blocks for use with extendLV and extendFS methods of the fsExtend class
			amtIn512Blks = amt/512;
		}

		if (isCLI)
			MessageLog.logMessage("STA3001I", cmd, fs);
		else
			MessageLog.logMessage("STA3000I", cmd, fs);

		// The volume group is resolved from a cached probe before any lock is taken; an unknown
		// file system throws 47 here.
		vg = getVGName(fs);

		String lockID = Integer.toString(ComputerID.cachedCID.computerID); 
		
		try
		{
			FSExtend aFSExtend = new FSExtend();

			nl = new NameList();

			// A file system ID of zero or less is rejected with 44 before locking, so lockRC stays
			// -1 and the finally block does not unlock.
			if (fsID > 0)
				nl.nlID = fsID;
			else
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 44);
			}

		 	// The per-file-system lock is taken first, and the machine-wide EXECFSEXTENSION lock
		 	// is taken only just before the volume group changes. The finally block releases each
		 	// lock only if it was obtained.
		 	lockRC = LockFSExt.lock(nl);
			if (lockRC != 0)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 26);
			}

			// The disk list is read before and after config() so that getNewLuns can isolate the
			// disks that config() has just made visible.
			LunFSExtUtil lunUtil = new LunFSExtUtil();

			// Get the existing disks:
            hdisks = lunUtil.getHDiskList();

            // Configure devices:
            aFSExtend.config();

            // Get current disks:
            String[] newHDisks = lunUtil.getHDiskList();

            // Compare and find any new disks:
            Vector newDiskVect = lunUtil.getNewLuns(hdisks, newHDisks);

            // Check the format status of the new disks
            lunUtil.checkFormatStatus(newDiskVect);

			// This probe passes true, unlike the cached probe used for lookups, so the newly
			// configured LUNs appear in cmp.
			LocalProbeFSExt aLocalProbeFSExt = new LocalProbeFSExt();
			Computer cmp = null;
			cmp = aLocalProbeFSExt.localProbeFS(true);

			if (cmp == null)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 23);
			}

			// convertToLUNID throws 24 for any entry that is empty or has no '-'.
			Vector lunList = convertToLUNID(luns);
			
			if (!lunUtil.verifyProvisionLuns(cmp, lunList))
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 25);
			}

			// Both an unverified LUN and an empty path list report 25.
			ArrayList devices = lunUtil.getLunPaths(cmp, lunList);

			if (devices == null || devices.isEmpty())
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 25);
			}

			// get the exclusive file system extension lock
			obtainedLock = LockManager.lock((short)0, "EXECFSEXTENSION", lockID, (byte)1, false);
			
			if (!obtainedLock)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 60);
			}

			// The volume group is extended before the capacity check below. If extendFS is set and
			// that check fails, the new LUNs remain in the volume group.
			aFSExtend.extendVG(vg, devices);

			if(extendFS)
			{
				// fsCapacity is added to amtIn512Blks and compared with getLVMaxSize, so all three
				// are taken to be in 512-byte blocks.
				long fsCapacity = aFSExtend.getFSCapacity(fs);

				// Get the logical and volume group names for use when extending the LV
				FSInfo fsInfo = new FSInfo(fs, cmp);
			    
				maxLVSize = aFSExtend.getLVMaxSize(fsInfo.lv, fsInfo.vg);
			    
				// A maximum of 0 is treated as unusable and rejected with 27, the same code used
				// when capacity plus the request exceeds the maximum.
				if( (maxLVSize == 0) || (maxLVSize < (amtIn512Blks + fsCapacity)))
				{
					if (TraceLogger.enableTrace)
						TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
					throw new ExecutionException((short) 27);
			    }
			    
				// Extend the Logical Volume
				aFSExtend.extendLV(fsInfo.lv, vg, amtIn512Blks);

				// Extend the File System
				aFSExtend.extendFS(fs, amtIn512Blks);
			}
		}
		catch (Exception ex)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(FSExtReqHandler.class.getName(), METHOD_NAME, ex);
			// DataException and ExecutionException thrown above are APIExceptions, so they reach
			// the caller with their original codes.
			if (ex instanceof APIException)
			{
				APIException apiEx = (APIException)ex;
				
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw apiEx;
			}

			// Any other failure maps to 49 for extendFSOntoLUNs and 40 otherwise.
			if (extendFS)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 49);
			}

			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new ExecutionException((short) 40);
		}
		finally
		{
			// This releases the global lock before the per-file-system lock, the reverse of the
			// order they were taken in.
			if (obtainedLock) // release the lock
				LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);

			if (lockRC == 0)
	    		LockFSExt.unlockOne(nl);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);

	}
	
	/**
	 * This method extends the volume group associated with a file system
	 * by adding one or more LUNs to it. The file system name and the LUNs to be
	 * added to the volume group are contained in a Hashtable. The
	 * name of the file system will be checked on input and a corresponding
	 * exception thrown if incorrect. The number of LUNs will also be check and
	 * an exception thrown if incorrect
	 * 
	 * @param ht Hashtable containing the file system name, its ID and the LUNs to add.
	 * @param res The Response object.
	 * @exception APIException Thrown if the LUNs specified are incorrect.
	 * @exception APIException  Thrown if an error occurs while extending the volume group.
	 */

	public void addLUNsToVG(Hashtable ht, Response res) throws APIException
	{
		final String METHOD_NAME = "addLUNsToVG";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "ht, res");

		String vg = null, fs = null;
		String[] luns = null;
		short ret = 0;
		boolean obtainedLock = false;
		int lockRC = -1;
		NameList nl = null;
		String hdisks[] = null;
		int fsID = -1;
		boolean isCLI = false;

		if (ht == null || ht.isEmpty())
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 33);
		}

		String cmd = (String)ht.get("API_COMMAND");

		// Same positional CLI layout as extendVGFS without an amount: parms[0] = ID, parms[1] =
		// name, parms[2..] = LUNs.
		if (ht.containsValue("CLI_COMMAND"))
		{
			isCLI = true;
			String parms[] = (String[])ht.get("CLI_PARMS");

			if (parms == null)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 45);
			}

			fsID = new Integer(parms[0]).intValue();
			
			fs = parms[1];
			
			luns = new String[parms.length - 2];
			for (int i = 0; i < luns.length; i++)
				luns[i] = parms[i + 2];
		}
		else
		{
			fs = (String)ht.get("FS_NAME");

			luns = (String[])ht.get("LUNS_TO_ADD");

			Integer fsIDInt =  (Integer)ht.get("FS_ID");
			
			fsID = fsIDInt.intValue();
		}

		if (Util.isEmpty(fs))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 34);
		}

		if (luns == null || luns.length == 0)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 37);
		}

		if (isCLI)
			MessageLog.logMessage("STA3001I", cmd, fs);
		else
			MessageLog.logMessage("STA3000I", cmd, fs);

		// The rest of the method matches the volume group part of extendVGFS. A non-API failure
		// maps to 40.
		vg = getVGName(fs);

		String lockID = Integer.toString(ComputerID.cachedCID.computerID); 
		
		try
		{
			FSExtend aFSExtend = new FSExtend();

			nl = new NameList();

			if (fsID > 0)
				nl.nlID = fsID;
			else
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 44);
			}

		 	// The per-file-system lock is held for the whole config, probe and extend sequence.
		 	lockRC = LockFSExt.lock(nl);
			if (lockRC  != 0)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 26);
			}

			LunFSExtUtil lunUtil = new LunFSExtUtil();

			// Get the existing disks:
            hdisks = lunUtil.getHDiskList();

            // Configure devices:
            aFSExtend.config();

            // Get current disks:
            String[] newHDisks = lunUtil.getHDiskList();

            // Compare and find any new disks:
            Vector newDiskVect = lunUtil.getNewLuns(hdisks, newHDisks);

            // Check the format status of the new disks
            lunUtil.checkFormatStatus(newDiskVect);

			LocalProbeFSExt aLocalProbeFSExt = new LocalProbeFSExt();
			Computer cmp = null;
			cmp = aLocalProbeFSExt.localProbeFS(true);

			if (cmp == null)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 23);
			}

			Vector lunList = convertToLUNID(luns);
			
			if (!lunUtil.verifyProvisionLuns(cmp, lunList))
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 25);
			}

			ArrayList devices = lunUtil.getLunPaths(cmp, lunList);

			if (devices == null || devices.isEmpty())
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 25);
			}

			// get the exclusive file system extension lock
			obtainedLock = LockManager.lock((short)0, "EXECFSEXTENSION", lockID, (byte)1, false);
			
			if (!obtainedLock)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 60);
			}

			aFSExtend.extendVG(vg, devices);

		}
		catch (Exception ex)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(FSExtReqHandler.class.getName(), METHOD_NAME, ex);
			if (ex instanceof APIException)
			{
				APIException apiEx = (APIException)ex;
				
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw apiEx;
			}

			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new ExecutionException((short) 40);
		}
		finally
		{
			if (obtainedLock) // release the lock
				LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);

			if (lockRC == 0) //unlock the file system.
	    		LockFSExt.unlockOne(nl);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
	}


	/**
	 * This method extends a file system by the amount of
	 * disk space specified by the input argument. The file system name will be
	 * checked and an exception thrown if incorrect. The amount by which to
	 * extend the file system will also be checked and an exception thrown if
	 * incorrect.
	 * 
	 * @param ht Hashtable containing the file system name, its ID and the amount (in bytes) by which to extend it.
	 * @param res The Response object.
	 * @exception APIException Thrown if an error occurs while extending the file system.
	 */
	public void extendFS(Hashtable ht, Response res) throws APIException
	{
		final String METHOD_NAME = "extendFS";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "ht, res");

		long maxLVSize = 0;
		String fs = null;
		long amt = 0;
		short ret = 0;
		boolean obtainedLock = false;
		int lockRC = -1;
		NameList nl = null;
		Long amtLng = null;
		int fsID = -1;
		boolean isCLI = false;

		if (ht == null || ht.isEmpty())
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 33);
		}

		String cmd = (String)ht.get("API_COMMAND");

		if (ht.containsValue("CLI_COMMAND"))
		{
			isCLI = true;
			String parms[] = (String[])ht.get("CLI_PARMS");

			if (parms == null)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 45);
			}

			fsID = new Integer(parms[0]).intValue();

			fs = parms[1];

			try
			{
				amtLng = new Long(parms[2]);
			}
			catch (NumberFormatException ex)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exception(FSExtReqHandler.class.getName(), METHOD_NAME, ex);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 35);
			}
		}
		else
		{
			fs = (String)ht.get("FS_NAME");

			// FS_AMT_TO_EXTEND is optional here. When it is absent, amt stays 0 and so does
			// amtIn512Blks.
			amtLng = (Long)ht.get("FS_AMT_TO_EXTEND");
			
			Integer fsIDInt =  (Integer)ht.get("FS_ID");

			fsID = fsIDInt.intValue();
		}

		if (Util.isEmpty(fs))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 34);
		}

		if (amtLng != null)
		{
			amt = amtLng.longValue();

			if (amt <= 0)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 35);
			}
		}

		if (isCLI)
			MessageLog.logMessage("STA3001I", cmd, fs);
		else
			MessageLog.logMessage("STA3000I", cmd, fs);

		// Bytes are converted to 512-byte blocks with the remainder dropped; for example, 5120
		// bytes gives 10 blocks.
		long amtIn512Blks = amt/512;
		String lockID;
		lockID = Integer.toString(ComputerID.cachedCID.computerID);
		
		try
		{
			Computer cmp = null;

			LocalProbeFSExt aLocalProbeFSExt = new LocalProbeFSExt();
			// A fresh probe (true) is used because FSInfo below must see the current logical
			// volume and volume group mapping.
			cmp = aLocalProbeFSExt.localProbeFS(true);

			if (cmp == null)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 23);
			}

			FSExtend aFSExtend = new FSExtend();
			
			nl = new NameList();

			if (fsID > 0)
				nl.nlID = fsID;
			else
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 44);
			}

		 	lockRC = LockFSExt.lock(nl);
			if (lockRC  != 0)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				// A lock failure here reports 30, where the LUN paths use 26.
				throw new ExecutionException((short) 30);
			}

            /* Compare amount requested with lv available space */
            long fsCapacity = aFSExtend.getFSCapacity(fs);

             // Get the logical and volume group names for use when extending the LV
            FSInfo fsInfo = new FSInfo(fs, cmp);
            
            maxLVSize = aFSExtend.getLVMaxSize( fsInfo.lv, fsInfo.vg );
            
            // The capacity check runs before the global lock, so a request that cannot fit never
            // waits on EXECFSEXTENSION.
            if( (maxLVSize == 0) || (maxLVSize < (amtIn512Blks + fsCapacity)))
            {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 27);
            }

			// get the exclusive file system extension lock
			obtainedLock = LockManager.lock((short)0, "EXECFSEXTENSION", lockID, (byte)1, false);
			
			if (!obtainedLock)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new ExecutionException((short) 60);
			}
			
			// Extend the Logical Volume
			aFSExtend.extendLV(fsInfo.lv, fsInfo.vg, amtIn512Blks);

			// Extend the File System
			aFSExtend.extendFS(fs, amtIn512Blks);
		}
		catch (Exception ex)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(FSExtReqHandler.class.getName(), METHOD_NAME, ex);
			if (ex instanceof APIException)
			{
				APIException apiEx = (APIException)ex;
				
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw apiEx;
			}

			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			// Non-API failures map to 41.
			throw new ExecutionException((short) 41);
		}
		finally
		{
			if (obtainedLock) // release the lock
				LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);

			if (lockRC == 0)
	    		LockFSExt.unlockOne(nl);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
	}


	/**
	 * The method determines the maximum size of the logical volume associated
	 * with the file system. The maximum (in bytes) is put into the responseData
	 * field of the Response object.
	 * 
	 * @param ht Hashtable containing the name of the file system whose logical volume is to be checked.
	 * @param res The Response object to populate.
	 * @throws DataException thrown in case of error.
	 */
	public void getMaxLVSize(Hashtable ht, Response res) throws DataException
	{
		final String METHOD_NAME = "getMaxLVSize";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "ht, res");

		String lv = null, vg = null, fs = null;
		boolean isCLI = false;
		long amtToExtend = 0;
		// The probe runs before the input is checked, so a probe failure throws 23 even for empty
		// input.
		Computer cmpCache = getCachedProbeResults();
		long maxLVSize = 0;

		if (ht == null || ht.isEmpty())
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 33);
		}

		String cmd = (String)ht.get("API_COMMAND");
		
		if (ht.containsValue("CLI_COMMAND"))
		{
			isCLI = true;
			String parms[] = (String[])ht.get("CLI_PARMS");

			if (parms == null)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 45);
			}

			// Only parms[1], the file system name, is read from the CLI parameters.
			fs = parms[1];
		}
		else
			fs = (String)ht.get("FS_NAME");

		if (Util.isEmpty(fs))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 34);
		}


		if (isCLI)
			MessageLog.logMessage("STA3001I", cmd, fs);
		else
			MessageLog.logMessage("STA3000I", cmd, fs);

		// An unknown mount point throws 28 to the caller. Errors inside the try go to res.status
		// instead (42 unless it is a DataException).
		FSInfo fsInfo = new FSInfo(fs, cmpCache);
		lv = fsInfo.lv;
		vg = fsInfo.vg;

		try
		{
			FSExtend aFSExtend = new FSExtend();

			maxLVSize = aFSExtend.getLVMaxSize(lv, vg);

			// Convert maxLVSize to bytes from 512 byte blocks.
			res.responseData = new Long(maxLVSize*512);
		}
		catch (Exception ex)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(FSExtReqHandler.class.getName(), METHOD_NAME, ex);
			if (ex instanceof DataException)
			{
				DataException dataEx = (DataException)ex;
				res.status = dataEx.getErrorNumber();
			}
			else
				res.status = 42;

			res.responseData = null;

		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
	}


	/**
	 * This method converts the array of LUN names to a list of LUN IDs.
	 * 
	 * @param luns
	 *            The LUNs (name-serial) to convert to LUN IDs.
	 * @return A vector containing LUN IDs. LUN IDs are composed of the serial
	 *         number followed by "/1" and the LUN name.
	 * @throws DataException
	 *             thrown in case of error.
	 */
	public Vector convertToLUNID(String[] luns) throws DataException
	{
		// Each entry is "name-serial" and becomes "serial/1name"; for example, "L01-ABC" becomes
		// "ABC/1L01".
		final String METHOD_NAME = "convertToLUNID";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "luns");

		Vector lunIDs = new Vector();

		// An empty or null array gives an empty Vector, not an error.
		if (luns == null || luns.length == 0)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME, lunIDs);
		    return lunIDs;
		}

		for (int i = 0; i < luns.length; i++)
		{
			String lun = luns[i];
			if (Util.isEmpty(lun))
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 24);
			}

			StringBuffer lunID = new StringBuffer();
			int ind = 0;
			// The split is at the first '-', so the name cannot contain '-' but the serial can.
			ind = lun.indexOf("-");

			if (ind == -1)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
				throw new DataException((short) 24);
			}

			String lunName = lun.substring(0, ind);
			String ssSerial = lun.substring(ind + 1);
			lunID.append(ssSerial);
			lunID.append("/1");
			lunID.append(lunName);
			lunIDs.add(lunID.toString());

		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME, lunIDs);
		return lunIDs;
	}

	/**
	 * This method probes and returns the cached data for the Filesystems on the node.
	 *
	 * @return Computer object populated with the node's Filesystem data.
	 * @throws DataException  Thrown if the probes fail.
	 */
	public Computer getCachedProbeResults() throws DataException
	{
		final String METHOD_NAME = "getCachedProbeResults";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "");

		Computer cmpCache = null;

		try
		{
			LocalProbeFSExt aLocalProbeFSExt = new LocalProbeFSExt();
			// false requests the cached probe data; callers that need LUNs configured in this
			// request probe with true instead.
			cmpCache = aLocalProbeFSExt.localProbeFS(false);
		}
		catch (GeneralException ex)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(FSExtReqHandler.class.getName(), METHOD_NAME, ex);
			// The cause is logged here because the DataException thrown below carries only code
			// 23.
			MessageLog.logException(ex);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 23);
		}

		if (cmpCache == null)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 23);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME, cmpCache);

		return cmpCache;
	}

	/**
	 * This method loads the Filesystem object corresponding to the file system
	 * with the specified name.
	 * 
	 * @param fs
	 *            The name of the file system for which to load the
	 *            Filesystem.
	 * @param cmpCache
	 *            The Computer object containing the Filesystem
	 *            information used to identify and load the Filesystem.
	 * @throws DataException
	 *             thrown in case of error.
	 * @return The Filesystem object corresponding to the input file
	 *         system.
	 */
	public Filesystem getFileSystem(String fs, Computer cmpCache)
			throws DataException
	{
		final String METHOD_NAME = "getFileSystem";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "fs, cmpCache");

		Filesystem fileSystem = null;

		// The search walks every logical disk and each of its file systems. It needs an exact
		// mount point match, and the first match wins.
		for (LogicalDisk ldCache = cmpCache.cmpLogicalDisk; ldCache != null; ldCache = ldCache.ldNext)
		{
			for (Filesystem ldFS = ldCache.ldFilesystem; ldFS != null; ldFS = ldFS.fsNext)
			{
				if (ldFS.fsMountPoint != null)
				{
					if (fs.compareTo(ldFS.fsMountPoint) == 0)
					{
						fileSystem = ldFS;
						break;
					}
				}
			}

			if (fileSystem != null)
				break;
		}

		if (fileSystem == null)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 28);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME, fileSystem);

		return fileSystem;
	}

	/**
	 * This method loads the LogicalDisk object corresponding to the input
	 * logical volume.
	 * 
	 * @param lv
	 *            The name of the logical volume for which to load the LogicalDisk.
	 * @param vg
	 *            The name of the volume group to which the logical volume
	 *            belongs.
	 * @throws DataException
	 *             thrown in case of error.
	 * @return The LogicalDisk object for the corresponding logical volume.
	 */
	public LogicalDisk getLogicalVolume(String lv, String vg)
			throws DataException
	{
		final String METHOD_NAME = "getLogicalVolume";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "lv, vg");

		// Each call takes its own cached probe and ignores any Computer the caller already holds.
		Computer cmpCache = getCachedProbeResults();

		LogicalDisk logVol = null;
		for (LogicalDisk ldCache = cmpCache.cmpLogicalDisk; ldCache != null; ldCache = ldCache.ldNext)
		{
			// The logical volume name is the last path segment of ldPath; for example, "/dev/lv01"
			// gives "lv01".
			int lastSlashPositionInldPath = ldCache.ldPath.lastIndexOf('/');
			String logicalVolName = ldCache.ldPath.substring(lastSlashPositionInldPath+1);
			if (lv.equals(logicalVolName))
			{
				// Both the name and the volume group must match; a disk without a volume group is
				// skipped.
				if (ldCache.ldVgroup != null && vg.equals(ldCache.ldVgroup.vgName))
				{
					logVol = ldCache;
					break;
				}
			}
		}

		if (logVol == null)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 29);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME, logVol);

		return logVol;
	}

	public String getLVName(String fs) throws DataException
	{
		final String METHOD_NAME = "getLVName";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "fs");

		Computer cmpCache = getCachedProbeResults();

		String lv = null;
		
		for (LogicalDisk ldCache = cmpCache.cmpLogicalDisk; ldCache != null; ldCache = ldCache.ldNext)
		{
			for (Filesystem ldFS = ldCache.ldFilesystem; ldFS != null; ldFS = ldFS.fsNext)
			{
				if (ldFS.fsMountPoint != null)
				{
					if (fs.compareTo(ldFS.fsMountPoint) == 0)
					{
						int lastSlashPositionInldPath = ldCache.ldPath.lastIndexOf('/');
						lv = ldCache.ldPath.substring(lastSlashPositionInldPath+1);
						break;
					}
				}
			}

			if (lv != null)
				break;
		}

		if (lv == null)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			// An unknown mount point reports 48 here, while FSInfo and getFileSystem report 28.
			throw new DataException((short) 48);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME, lv);

		return lv;
	}
	
	/**
	 * This method loads the volume group corresponding to the input file system.
	 * 
	 * @param fs
	 *            The name of the file system for which to load the volume group.
	 * @throws DataException
	 *             thrown in case of error.
	 * @return The name of the Volume Group containing the filesystem
	 */
	public String getVGName(String fs) throws DataException
	{
		final String METHOD_NAME = "getVGName";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(FSExtReqHandler.class.getName(), METHOD_NAME, "fs");

		Computer cmpCache = getCachedProbeResults();
		String vg = null;
		
		for (LogicalDisk ldCache = cmpCache.cmpLogicalDisk; ldCache != null; ldCache = ldCache.ldNext)
		{
			for (Filesystem ldFS = ldCache.ldFilesystem; ldFS != null; ldFS = ldFS.fsNext)
			{
				if (ldFS.fsMountPoint != null)
				{
					if (fs.compareTo(ldFS.fsMountPoint) == 0)
					{
						// If the matching disk has no volume group name, vg stays null. The outer
						// loop then goes on to later disks, and ends with 47 if none has one.
						if (ldCache.ldVgroup != null && ldCache.ldVgroup.vgName != null)
							vg = ldCache.ldVgroup.vgName;
						break;
					}
				}
			}

			if (vg != null)
				break;
		}

		if (vg == null)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME);
			throw new DataException((short) 47);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(FSExtReqHandler.class.getName(), METHOD_NAME, vg);
		
		return vg;
	}

	/** This is a private inner class used to store specific information about a Filesystem. */
	private class FSInfo 
	{
		String lv = null;
		String vg = null;

		public FSInfo(String fs, Computer cmpCache) throws DataException
		{
			final String METHOD_NAME = "FSInfo";
			if (TraceLogger.enableTrace)
				TraceLogger.entry(FSInfo.class.getName(), METHOD_NAME, "fs, cmpCache");

			// The lookup matches the mount point exactly and fills lv and vg from the first
			// logical disk that carries it.
			for (LogicalDisk ldCache = cmpCache.cmpLogicalDisk; ldCache != null; ldCache = ldCache.ldNext)
			{
				for (Filesystem ldFS = ldCache.ldFilesystem; ldFS != null; ldFS = ldFS.fsNext)
				{
					if (ldFS.fsMountPoint != null && fs.compareTo(ldFS.fsMountPoint) == 0)
					{
						int lastSlashPositionInldPath = ldCache.ldPath.lastIndexOf('/');
						lv = ldCache.ldPath.substring(lastSlashPositionInldPath+1);
						// vg is read without a null check on ldVgroup, unlike getVGName.
						vg = ldCache.ldVgroup.vgName;
						break;
					}
				}

				if (lv != null)
					break;
			}

			if (lv == null)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(FSInfo.class.getName(), METHOD_NAME);
				throw new DataException((short) 28);
			}
			
			if (TraceLogger.enableTrace)
				TraceLogger.exit(FSInfo.class.getName(), METHOD_NAME);
		}
	}
}
