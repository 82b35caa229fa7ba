/*
 * Runs a scheduled job that extends the filesystems named in an extension policy. main checks the
 * schedule ID, takes the policy from the job data or asks the server for it, counts the linked
 * list of filesystems and locks them all through one LockFSExt. It then starts one daemon
 * FSExtenderThread per filesystem and joins them before unlocking and clearing the job data. Each
 * thread probes the host, asks the policy how many MB to add, takes a LockManager lock, and finds
 * the logical disk whose filesystem mount point matches. It then grows the logical volume and
 * filesystem directly, or first gets LUNs from the server and adds them to the volume group.
 * Threads write the shared outer rcStatus, which main returns.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.server.agentreq.LunProvReq;
import com.syrerio.itsrm.TStorm.server.agentreq.LunProvResp;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.Vector;

/**
 * <p>
 * Executable for policy based filesystem extension. 
 * </p>
 * <p>
 * Usage: ExecFSExtend.main().<br>
 * This executable is a subclass of Executable (com.syrerio.itsrm.jobs.Executable).<br>
 * </p>
 * @see com.syrerio.itsrm.jobs.Executable 
 */
public class ExecFSExtend extends Executable {
	static final String copyright = 
		"Licensed Materials - Property of Example Corp\n" +
		"5608-VC3\n" +
		"(C)Copyright Example Corp. 2000, 2007 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract " +
		"with Example Corp.";

	/**
	 * Taken from the job run; a negative value makes main return 8 at once, otherwise it is passed
	 * to every server request.
	 */
	private int scheduleID;
	/**
	 * Job return code shared by main and all extender threads; threads raise it to 4 or 8 only
	 * when it is lower, and set it to 12 outright when a filesystem is not found.
	 */
	private int rcStatus;
	private StartedJob startedJob;
	
	@SuppressWarnings("unused")
	private Request request;
	
	/**
	 * Comes from the job data or from the server; threads read epProvisionLun, epLogOnly and
	 * epModelFsLun from it to choose their path.
	 */
	private ExtensionPolicy extensionPolicyDef;
	/**
	 * Node count of epFilesystem, used to size the thread array.
	 */
	private int numberOfFS;
	private Thread[] fsExtenderThread;
	/**
	 * Walked by main while starting threads, so it no longer points at the list head once that
	 * loop has moved on.
	 */
	private NameList fsToExtList;
	/**
	 * One lock handle shared by every thread: main locks the whole list, each thread releases its
	 * own node with unlockOne, and main calls unlockAll at the end.
	 */
	private LockFSExt lockFSExt;

/**
 * Constructor. 
 * Initializes member variables.
 */
public ExecFSExtend(StartedJob startedJob, String[] args) {
    super(args);
    if (TraceLogger.enableTrace) {
    	TraceLogger.entry(ExecFSExtend.class.getName(), "ExecFSExtend", "startedJob, args");
    }
	this.startedJob = startedJob;
	scheduleID = startedJob.jobRun.schedID;
	// jobData may be null, in which case main fetches the policy from the server; a non-null value
	// of another type fails this cast with ClassCastException.
	extensionPolicyDef = (ExtensionPolicy) startedJob.jobRun.jobData;
	rcStatus = 0;
    if (TraceLogger.enableTrace) {
    	TraceLogger.exit(ExecFSExtend.class.getName(), "ExecFSExtend");
    }
}

/**
 * Start up method. 
 * 
 * In summary the steps followed in this method are: 
 * <ul>
 * <li>Retrieve the file system extension policy definition from 
 * the job, or request it from the server</li>
 * <li>Lock the file system(s)</li>
 * <li>Spawn a thread to handle each file system pending extension</li>
 * <li>Wait for the spawned threads to come back</li>
 * <li>Return errors back to the scheduler through the return code</li>
 * </ul>
 * @return the highest return code reported by the extension threads, or 8 on setup errors
 */
@SuppressWarnings("static-access")
public int main() {
    if (TraceLogger.enableTrace) {
    	TraceLogger.entry(ExecFSExtend.class.getName(), "main", "");
    }
	MessageLog.logMessage("STA0312I");
	
	// A negative schedule ID ends the job with 8 before any server request or lock is made.
	if (scheduleID < 0) {
		MessageLog.logMessage("STA0276E");
		MessageLog.logMessage("STA0278E");
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exit(ExecFSExtend.class.getName(), "main", 8);
	    }
		return 8;
	}
	
	// With no policy in the job data, the server is asked for it by schedule ID; a null reply ends
	// the job with 8.
	if (extensionPolicyDef == null) {
		RequestToServerFSExt requestPolicyDef = new RequestToServerFSExt();
		extensionPolicyDef = requestPolicyDef.requestExtPolicy(extensionPolicyDef, scheduleID);
		if (extensionPolicyDef == null) {
			MessageLog.logMessage("STA0280E");
			MessageLog.logMessage("STA0278E");
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(ExecFSExtend.class.getName(), "main", 8);
		    }
			return 8;
		}
	} else {
		if (!(extensionPolicyDef instanceof com.syrerio.itsrm.TStorm.common.ExtensionPolicy))
		{
			MessageLog.logMessage("STA0280E");
			MessageLog.logMessage("STA0278E");
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(ExecFSExtend.class.getName(), "main", 8);
		    }
			return 8;
		}
	}	

	// A policy with no filesystems returns 8 without locking anything.
	if (extensionPolicyDef.epFilesystem == null) {
		MessageLog.logMessage("STA0310E");
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exit(ExecFSExtend.class.getName(), "main", 8);
	    }
		return 8;		
	}
	// Counts the nodes, e.g. a list A -> B -> C gives numberOfFS 3 and a thread array of length 3.
	NameList fsExtListForCount = extensionPolicyDef.epFilesystem; 
	numberOfFS = 0;
	while (fsExtListForCount != null) {
		numberOfFS++;
		fsExtListForCount = fsExtListForCount.nlNext;
	}
	// Reset to the list head, since the count loop used its own cursor.
	fsToExtList = extensionPolicyDef.epFilesystem;
	
	lockFSExt = new LockFSExt();
	// All filesystems are locked before any thread starts; any nonzero result returns 8 and no
	// thread is created.
	int lockRC = lockFSExt.lock(fsToExtList);
	if (lockRC != 0) {
		String retCode = Integer.toString(8);
		MessageLog.logMessage("STA0314E", retCode);
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exit(ExecFSExtend.class.getName(), "main", 8);
	    }
		return 8;
	}

	// Cleared before threads start, so the returned code reflects only their results.
	rcStatus = 0;
	
	fsExtenderThread = new FSExtenderThread[numberOfFS];
	
	int threadIndex = 0;
	// Each thread receives the current node, reads its nlName, and later hands that node back to
	// unlockOne.
	while (fsToExtList != null) {
		String fileSysID = Integer.toString(fsToExtList.nlID);
		MessageLog.logMessage("STA0311I", fsToExtList.nlName, fileSysID);
		// The index check keeps the loop inside the array sized from the earlier count.
		if (threadIndex < fsExtenderThread.length) {
			fsExtenderThread[threadIndex] = new FSExtenderThread(extensionPolicyDef, fsToExtList, lockFSExt);
			fsExtenderThread[threadIndex].start();
		}
		if (rcStatus > 12) break;
		fsToExtList = fsToExtList.nlNext;
		threadIndex++;
	}
	
	try	{
		// Joins in reverse start order, skipping empty slots; if join throws, the loop ends and
		// the lower-indexed threads are not waited for.
		for (int h=fsExtenderThread.length-1; h>=0; h--) {
			if (fsExtenderThread[h] !=null) {
				fsExtenderThread[h].join();
			}
		}
	}catch (Exception e) {
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exception(ExecFSExtend.class.getName(), "main", e);
	    }
		MessageLog.logException("STA0313E", e);
	}

	// fsToExtList is passed as left by the start loop, i.e. the node where that loop stopped.
	lockFSExt.unlockAll(fsToExtList);
	
	// With jobData null, an ExecFSExtend later built from this job run gets a null policy and main
	// fetches it from the server.
	startedJob.jobRun.jobData = null;
	
	MessageLog.logMessage("STA0307I");
	fsExtenderThread=null;

    if (TraceLogger.enableTrace) {
    	TraceLogger.exit(ExecFSExtend.class.getName(), "main", rcStatus);
    }
	// The highest code set by the threads, or 12 if any thread could not find its filesystem.
	return rcStatus;
}

/**
 * <p>
 * Thread spawned by ExecFSExtend to do file system extension proper.
 * </p>
 *
 *
 */
private class FSExtenderThread extends TSThread {
	/**
	 * The single list node this thread extends; only nlName and the node itself are used.
	 */
	NameList fsToExtend;
	ExtensionPolicy fsExtPolicy;
	LockFSExt alockFSExt;

/**
 * Constructor. 
 * Initializes member variables.
 * @param fsExtPolicyDef the extension policy to apply
 * @param fsToExt the filesystem to process
 * @param lockFSExt handle for locking a filesystem
 */
private FSExtenderThread(ExtensionPolicy fsExtPolicyDef, NameList fsToExt, LockFSExt lockFSExt) {
    if (TraceLogger.enableTrace) {
    	TraceLogger.entry(FSExtenderThread.class.getName(), "FSExtenderThread", "fsExtPolicyDef, fsToExt, lockFSExt");
    }
	fsExtPolicy = fsExtPolicyDef;
	fsToExtend = fsToExt;
	alockFSExt = lockFSExt;
	// Set before main calls start(), as setDaemon requires; these threads do not keep the JVM
	// running.
	setDaemon(true);
    if (TraceLogger.enableTrace) {
    	TraceLogger.exit(FSExtenderThread.class.getName(), "FSExtenderThread");
    }
}
	
/**
 * Thread entry point. 
 * <br>In summary the steps followed in this method are: 
 * <ul>
 * <li>Perform a local probe</li>
 * <li>Determine the amount to extend the file system by, using the
 * extension policy</li>
 * <li>Obtain the max size the logical volume holding the file system
 * can be extended to</li>
 * <li>If that is enough, extend the logical volume and the file system
 * and return.</li>
 * <li>Otherwise, if the policy allows it, request LUN provisioning from
 * the server, add the new LUNs to the volume group and extend the logical
 * volume and the file system</li>
 * <li>Report errors back through the return code</li>
 * </ul>
 *
 */
    public void run() {
    if (TraceLogger.enableTrace) {
    	TraceLogger.entry(FSExtenderThread.class.getName(), "run", "");
    }
	boolean obtainedLock = false;
	int lockStatus = 0;
	FSExtend aFSExtend;
	long fsCapacity = 0, fsFreeSpace = 0, maxLVsize = 0;
	long amountToExtMB = 0, amountToExt512Blk = 0;
	boolean fsFound = false;
	Vector lunsWithinVG = null;
	Vector lunsOnHost = null;
	
	LocalProbeFSExt aLocalProbeFSExt = new LocalProbeFSExt();
	Computer cmpCache = new Computer();

	if (lockStatus == 1) {
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
	    }
		return;
	}
	
    aFSExtend = null;
    
	try {
		boolean forcelocalProbe = false;
		// First probe is not forced; the refresh after new LUNs are configured passes true.
		cmpCache = aLocalProbeFSExt.localProbeFS(forcelocalProbe);	
		if (cmpCache == null) {
			MessageLog.logMessage("STA0281E");
			// Each early exit releases this filesystem's lock and raises rcStatus before
			// returning.
			alockFSExt.unlockOne(fsToExtend);
			if (rcStatus < 8) rcStatus = 8;
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
		    }
			return;
		}
		
		if (cmpCache.cmpLogicalDisk == null) {
			MessageLog.logMessage("STA0321E");
			alockFSExt.unlockOne(fsToExtend);
			if (rcStatus < 8) rcStatus = 8;	
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
		    }
			return;
		}
		
		aFSExtend = new FSExtend();
		fsCapacity = aFSExtend.getFSCapacity(fsToExtend.nlName);
		fsFreeSpace = aFSExtend.getFSFreeSpace(fsToExtend.nlName);
		
		// The policy turns capacity and free space into a number of MB to add; 0, -1 and -2 are
		// handled below as special results, any other value is the request size.
		amountToExtMB = fsExtPolicy.analyze(fsCapacity, fsFreeSpace );
		String amountToExtMBStr = Long.toString(amountToExtMB);
		String fsCapacityStr = Long.toString(fsCapacity);
		String fsFreeSpaceStr = Long.toString(fsFreeSpace);
		MessageLog.logMessage("STA0315I", amountToExtMBStr, fsCapacityStr, fsFreeSpaceStr);
		
		// Nothing to extend: warning and return code 4.
		if (amountToExtMB == 0) {
			MessageLog.logMessage("STA0285W", fsToExtend.nlName);
			alockFSExt.unlockOne(fsToExtend);
			if (rcStatus < 4) rcStatus = 4;
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
		    }
			return;
		} else if (amountToExtMB == -1) {
			MessageLog.logMessage("STA0287E", fsToExtend.nlName);
			alockFSExt.unlockOne(fsToExtend);
			if (rcStatus < 8) rcStatus = 8;
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
		    }
			return;
		} else if (amountToExtMB == -2) {
			//delete filesystem from policy definition in Server 
			RequestToServerFSExt requestToDelFS = new RequestToServerFSExt();
			int returnCode = requestToDelFS.requestFSdelPolicy(fsToExtend, scheduleID);
			if (returnCode == 0) {
				MessageLog.logMessage("STA0295I", fsToExtend.nlName);
			}
			MessageLog.logMessage("STA0286E", fsToExtend.nlName);
			alockFSExt.unlockOne(fsToExtend);
			if (rcStatus < 8) rcStatus = 8;
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
		    }
			return;
		}
		
		//convert MB to 512-byte blocks
		amountToExt512Blk = amountToExtMB * 2048L; 
		// One MB is 1048576 bytes, which is 2048 blocks of 512 bytes, so e.g. 100 MB becomes
		// 204800 blocks.
		String amountToExt512BlkStr = Long.toString(amountToExt512Blk);
		MessageLog.logMessage("STA0316I", amountToExtMBStr, amountToExt512BlkStr);
		
	} catch (GeneralException e) {
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exception(FSExtenderThread.class.getName(), "run", e);
	    }
		if (rcStatus < 8) rcStatus = 8;
		alockFSExt.unlockOne(fsToExtend);
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
	    }
		return;
	} catch (com.syrerio.itsrm.TStorm.agent.extension.FSExtendException e) {
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exception(FSExtenderThread.class.getName(), "run", e);
	    }
		MessageLog.logException("STA0283E", e);
		// Severity 1 also asks the server to drop this filesystem from the policy; other
		// severities only log.
		if (e.getSeverity() == 1) {
			//delete filesystem from policy definition in Server 
			RequestToServerFSExt requestToDelFS = new RequestToServerFSExt();
			int returnCode = requestToDelFS.requestFSdelPolicy(fsToExtend, scheduleID);
			if (returnCode == 0) {
				MessageLog.logMessage("STA0295I", fsToExtend.nlName);
			}
		}
		alockFSExt.unlockOne(fsToExtend);
		if (rcStatus < 8) rcStatus = 8;
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
	    }
		return;
	}
		
	// Every thread uses the same lock name with this computer's ID as the lock ID.
	String lockID = Integer.toString(ComputerID.cachedCID.computerID);
	
	try {
		obtainedLock = LockManager.lock((short)0, "EXECFSEXTENSION", lockID, (byte)1, true);
		// When the lock is not obtained, only the filesystem lock is released; LockManager.unLock
		// is not called.
		if (!obtainedLock) {
			MessageLog.logMessage("STA0282W");
			alockFSExt.unlockOne(fsToExtend);
			if (rcStatus < 8) rcStatus = 8;
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
		    }
			return;
		}
		
		//find the logical disk holding the filesystem
		LogicalDisk lDisk = cmpCache.cmpLogicalDisk;
		// Scans every logical disk and each of its filesystems for a mount point exactly equal to
		// nlName; the first match decides the outcome and returns.
		while (lDisk != null) {
			Filesystem ldFS = lDisk.ldFilesystem;
			while (ldFS != null) {
				if (ldFS.fsMountPoint.equals(fsToExtend.nlName)) {
					fsFound = true;
					MessageLog.logMessage("STA0319I", ldFS.fsMountPoint, lDisk.ldPath);
									
					// The logical volume name is the last path component, e.g. "/dev/lv01" gives
					// "lv01"; with no slash, lastIndexOf gives -1 and the whole path is kept.
					int lastSlashPositionInldPath = lDisk.ldPath.lastIndexOf('/');
					String logicalVolName = lDisk.ldPath.substring(lastSlashPositionInldPath +1);								
					
					// substring never returns null, so a null volume group name is what sends
					// control to the error path below this block.
					if (logicalVolName != null && lDisk.ldVgroup.vgName != null) {							
						maxLVsize = aFSExtend.getLVMaxSize(logicalVolName, lDisk.ldVgroup.vgName, amountToExt512Blk);
										
						String maxLVsizeStr = Long.toString(maxLVsize);
						MessageLog.logMessage("STA0317I", maxLVsizeStr, logicalVolName, lDisk.ldVgroup.vgName);										
						String volumeGroupName = lDisk.ldVgroup.vgName;
												
						// No room to grow the volume and no LUN provisioning allowed: warning with
						// code 4.
						if (maxLVsize == 0 && !extensionPolicyDef.epProvisionLun) {
							//cannot extend LV. No lun provisioning possible
							MessageLog.logMessage("STA0308W", fsToExtend.nlName);
							alockFSExt.unlockOne(fsToExtend);
							LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
							if (rcStatus < 4) rcStatus = 4;	
						    if (TraceLogger.enableTrace) {
						    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
						    }
							return;
						}
						
						// The direct path is chosen when the blocks to add plus current capacity
						// fit, e.g. 204800 + 1000000 = 1204800 against a maxLVsize of 1500000.
						if (amountToExt512Blk + fsCapacity <= maxLVsize) {
							//extend the Logical Volume associated with the filesystem 
							if (extensionPolicyDef.epLogOnly) {
								MessageLog.logMessage("STA0299I", fsToExtend.nlName);
							} else {
								// The logical volume is extended first so the filesystem has space
								// to grow into.
								aFSExtend.extendLV(logicalVolName, lDisk.ldVgroup.vgName, amountToExt512Blk);
								
								//extend the filesystem
								aFSExtend.extendFS(fsToExtend.nlName, amountToExt512Blk);
								
								//print message that file system has been extended	
								MessageLog.logMessage("STA0288I", fsToExtend.nlName, logicalVolName, lDisk.ldVgroup.vgName);
							}
							
							alockFSExt.unlockOne(fsToExtend);
							LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
							
						    if (TraceLogger.enableTrace) {
						    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
						    }
							return;
						} else {
							//extend the volume group with new LUNs
							if (extensionPolicyDef.epProvisionLun) {
								//make request to deploy Lun
								ArrayList listOfFSExtDevices = new ArrayList();
								ArrayList listOfExistingDevices = new ArrayList();
								MutableLong pAllocSize = new MutableLong();
								// The allocation is computed from the MB amount, not from the
								// block count.
								long extraCapacity = amountToExtMB;
								
								// Returns how many LUNs to request and writes the size of each
								// into pAllocSize.
								int numberOfLuns = LogicalDiskHolder.calculateAlloc(lDisk, extraCapacity, pAllocSize);
								long lunSize = pAllocSize.value;
								String lunSizeStr = Long.toString(lunSize);
								String numberOfLunStr = Integer.toString(numberOfLuns);
								MessageLog.logMessage("STA0318I", numberOfLunStr, lunSizeStr);
								
								LunFSExtUtil lunList = new LunFSExtUtil();
								
								// epModelFsLun restricts the LUNs used as a model to those of the
								// volume group; otherwise the host's LUNs, derived from the volume
								// group list, are sent as well.
								if (extensionPolicyDef.epModelFsLun) {
			                         // Model the new LUNs on those of the volume group only.
									lunsWithinVG = lunList.getVGLunList(lDisk.ldVgroup,volumeGroupName);
									lunsOnHost = null;
								} else {	
									lunsWithinVG = lunList.getVGLunList(lDisk.ldVgroup,volumeGroupName);
						            lunsOnHost = lunList.getHostLunList(cmpCache, lunsWithinVG);
								}
																
								//no LUN information to base the request on
								if (lunsWithinVG == null && lunsOnHost == null) {
									MessageLog.logMessage("STA0279E");
									MessageLog.logMessage("STA0305E", fsToExtend.nlName);
									alockFSExt.unlockOne(fsToExtend);
									LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
									if (rcStatus < 8) rcStatus = 8;	
								    if (TraceLogger.enableTrace) {
								    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
								    }
									return;
								}
								
								// Device list snapshot before provisioning, compared after config
								// to find the added disks.
								String[] currentLuns = lunList.getHDiskList();
								
								//request LUN provisioning from the server
								LunProvReq lunProvReq = new LunProvReq(numberOfLuns, lunSize, fsExtPolicy, 
										lunsWithinVG, lunsOnHost);
								RequestToServerFSExt requestToServer = new RequestToServerFSExt();
								
								LunProvResp lunProvResp = 
									requestToServer.requestLunProvision(lunProvReq, scheduleID, 
											fsToExtend.nlName);
								// A null response fails with 8; this path logs no message of its
								// own.
								if (lunProvResp == null) {
									alockFSExt.unlockOne(fsToExtend);
									LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
									if (rcStatus < 8) rcStatus = 8;	
								    if (TraceLogger.enableTrace) {
								    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
								    }
									return;
								}
								
								// In log-only mode the provisioning request has already been sent,
								// but nothing is configured or extended locally.
								if (extensionPolicyDef.epLogOnly) {
									MessageLog.logMessage("STA0300I", fsToExtend.nlName);
									alockFSExt.unlockOne(fsToExtend);
									LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
								    if (TraceLogger.enableTrace) {
								    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
								    }
									return;
								} 
								
								aFSExtend.config();
								String[] newLuns = lunList.getHDiskList();									
								// New disks are the difference between the device lists taken
								// before and after config; their format status is then checked.
								Vector newLunVect = lunList.getNewLuns(currentLuns, newLuns);
								lunList.checkFormatStatus(newLunVect);

								//refresh local probe
								boolean forcelocalProbe = true;
								// A forced reprobe so that cmpCache lists the new devices, which
								// verifyProvisionLuns and getLunPaths rely on.
								cmpCache = aLocalProbeFSExt.localProbeFS(forcelocalProbe);	
								if (cmpCache == null) {
									MessageLog.logMessage("STA0281E");
									alockFSExt.unlockOne(fsToExtend);
									LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
									if (rcStatus < 8) rcStatus = 8;
								    if (TraceLogger.enableTrace) {
								    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
								    }
									return;
								}										
				
								if (cmpCache.cmpDevice == null) {
									MessageLog.logMessage("STA0321E");
									alockFSExt.unlockOne(fsToExtend);
									LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
									if (rcStatus < 8) rcStatus = 8;
								    if (TraceLogger.enableTrace) {
								    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
								    }
									return;
								}
								
								Vector lunProvList = lunProvResp.getLuns();
						
								// The server answered but returned no LUNs: fails with 8.
								if (lunProvList.size() == 0) {
									MessageLog.logMessage("STA0305E", fsToExtend.nlName);
									alockFSExt.unlockOne(fsToExtend);
									LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
									if (rcStatus < 8) rcStatus = 8;	
								    if (TraceLogger.enableTrace) {
								    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
								    }
									return;
								}
								
								for (int n=0;  n<lunProvList.size(); n++) {
									MessageLog.logMessage("STA0304I", fsToExtend.nlName, lunProvList.elementAt(n));
								}
							
								// Every LUN the server reported must be found by
								// verifyProvisionLuns in the refreshed probe, otherwise the job
								// fails with 8.
								if (lunList.verifyProvisionLuns(cmpCache, lunProvList) == false) {
									MessageLog.logMessage("STA0302E", fsToExtend.nlName);
									alockFSExt.unlockOne(fsToExtend);
									LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
									if (rcStatus < 8) rcStatus = 8;
								    if (TraceLogger.enableTrace) {
								    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
								    }
									return;
								}
								// Maps the provisioned LUNs to local device paths; null fails with
								// 8.
								listOfFSExtDevices = lunList.getLunPaths(cmpCache, lunProvList);
								if (listOfFSExtDevices == null) {
									MessageLog.logMessage("STA0306E", fsToExtend.nlName);
									alockFSExt.unlockOne(fsToExtend);
									LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
									if (rcStatus < 8) rcStatus = 8;
								    if (TraceLogger.enableTrace) {
								    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
								    }
									return;
								}
								
								// The order matters: the volume group gains the new devices, then
								// the logical volume uses that space, then the filesystem grows
								// into the logical volume.
								aFSExtend.extendVG(lDisk.ldVgroup.vgName, listOfFSExtDevices);
								
								aFSExtend.extendLV(logicalVolName, lDisk.ldVgroup.vgName, amountToExt512Blk);
								
								aFSExtend.extendFS(fsToExtend.nlName, amountToExt512Blk);
								
								alockFSExt.unlockOne(fsToExtend);
								LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
								MessageLog.logMessage("STA0289I", 
										fsToExtend.nlName, logicalVolName, lDisk.ldVgroup.vgName);
									
							    if (TraceLogger.enableTrace) {
							    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
							    }
								return;
							} else {
								// Not enough room and LUN provisioning not allowed: warning with
								// code 4.
								MessageLog.logMessage("STA0308W", fsToExtend.nlName);
								alockFSExt.unlockOne(fsToExtend);
								LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
								if (rcStatus < 4) rcStatus = 4;	
							    if (TraceLogger.enableTrace) {
							    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
							    }
								return;
							}
						}
					}
					// Reached when the matched disk has no volume group name; the size field of
					// the message is logged empty.
					MessageLog.logMessage("STA0321E");
					MessageLog.logMessage("STA0317I", "", logicalVolName, lDisk.ldVgroup.vgName);
					alockFSExt.unlockOne(fsToExtend);
					LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
					if (rcStatus < 8) rcStatus = 8;	
				    if (TraceLogger.enableTrace) {
				    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
				    }
					return;
				}
				ldFS = ldFS.fsNext;
			}
			lDisk = lDisk.ldNext;
		}
		
		// The mount point matched no probed filesystem; rcStatus is set to 12 directly rather than
		// raised.
		if (fsFound == false) {
			MessageLog.logMessage("STA0323E", fsToExtend.nlName);
			alockFSExt.unlockOne(fsToExtend);
			LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
			rcStatus = 12;
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
		    }
			return;
		}
				
	} catch (FSExtendException e) {
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exception(FSExtenderThread.class.getName(), "run", e);
	    }
		MessageLog.logException("STA0283E", e);
		// Same handling as the earlier FSExtendException catch, with the LockManager lock released
		// as well.
		if (e.getSeverity() == 1) {
			//delete filesystem from policy definition in Server 
			RequestToServerFSExt requestToDelFS = new RequestToServerFSExt();
			int returnCode = requestToDelFS.requestFSdelPolicy(fsToExtend, scheduleID);
			if (returnCode == 0) {
				MessageLog.logMessage("STA0295I", fsToExtend.nlName);
			}
		}
		alockFSExt.unlockOne(fsToExtend);
		LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
		if (rcStatus < 8) rcStatus = 8;
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
	    }
		return;
	} catch (StorageException se) {
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exception(FSExtenderThread.class.getName(), "run", se);
	    }
	    MessageLog.logException("STA0320E", se);
		alockFSExt.unlockOne(fsToExtend);
		LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
		if (rcStatus < 8) rcStatus = 8;
	    if (TraceLogger.enableTrace) {
	    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
	    }
		return;
	} catch (RuntimeException re) {
		alockFSExt.unlockOne(fsToExtend);
		if (obtainedLock) {
			LockManager.unLock((short)0, "EXECFSEXTENSION", lockID);
		}
		throw re;
	}
    // Reached only if the try block finishes without taking any of its return paths.
    if (TraceLogger.enableTrace) {
    	TraceLogger.exit(FSExtenderThread.class.getName(), "run");
    }
}
}
}
