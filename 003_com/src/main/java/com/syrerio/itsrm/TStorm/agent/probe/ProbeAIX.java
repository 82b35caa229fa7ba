/*
 * Probes the storage of an AIX host and fills the shared computer model with disks, logical disks,
 * controllers, filesystems and swap, mostly through native methods, with extra steps for VxVM,
 * GPFS and Fibre Channel adapters. platformSpecific sets the order: detect VxVM, let the native
 * findDisks and makeLogicalDisks build devices and logical disks, add adapter and target port WWNs
 * from shell commands, then walk the mount table to attach filesystems, building GPFS logical
 * disks from mmlsfs and mmlsnsd output on the first GPFS mount. The inherited rc holds the worst
 * severity so far: 4 marks a warning, and anything above 4 ends the probe early. GPFS parsing
 * keeps state in fields between calls: the running mmlsnsd process, its read position and a
 * pending list of foreign logical disks.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDD;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDAIX;
import com.syrerio.itsrm.TStorm.cluster.common.AbortClusterProbeException;
import com.syrerio.itsrm.TStorm.cluster.hacmp.ClusterCorrelationHACMP;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.CmdExecer;
import com.syrerio.itsrm.backend.CommonProbe;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

public class ProbeAIX extends Probe {

	static final String copyright =
		"Licensed Materials - Property of Example Corp\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
		"(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Collection that makeChunk links each new chunk to and appends it to; it must be set before
	 * makeChunk is called.
	 */
	private ChunkCollection collection;	// hdisk chunks are collected together to form LVs
	/**
	 * Disk whose packed chunk array makeChunk extends or merges into; it must be set before
	 * makeChunk is called.
	 */
	private Disk disk;

	/**
	 * Sequence number stamped on a new chunk by makeChunk; a merged chunk instead reports this
	 * value minus one.
	 */
	private short chunkSeqno;	// hdisk chunk sequence number within host
	/**
	 * Size makeChunk gives a new chunk, or adds to the previous chunk when the two adjoin.
	 */
	private long chunkSize;	// hdisk chunk size
	/**
	 * Start offset makeChunk gives a new chunk; it is compared with the last chunk's offset to
	 * decide which of the two comes first.
	 */
	private long chunkOffset;	// hdisk chunk starting offset
	/**
	 * Static, so one instance's VxVM result is seen by every ProbeAIX; platformSpecific sets it on
	 * each run before reading it.
	 */
	private static boolean veritasLoaded = false; // Check whether Veritas VxVM is running or not ...
	/**
	 * Map from device access name to device, built on the first lookUpDisk call and never rebuilt,
	 * so devices added later are not in it.
	 */
	private HashMap diskMap = null;

	/**
	 * Set only by clusterCorrelation and read by correlateExports, so clusterCorrelation must run
	 * first.
	 */
	ClusterCorrelationHACMP clusterCorrelation = null;

	@Override
	protected LogicalDisk promoteChunk(Chunk chunk) {
		return null;
	}

	private static native void initIDs();

	private static native void freeUUID(Device device);

	private static native String getOSVersion();

	private static native int getSwapSpace(String diskPath);

	public static native String getFCSWWN(String fcsName);

	private native int findDisks();

	private native int makeLogicalDisks();

	/**
	 * Raises rc to i when i is higher, so rc never drops here, and returns true when the new rc is
	 * above 4, the level at which platformSpecific stops. Example: rc 4 and i 8 give rc 8 and
	 * true; rc 8 and i 0 leave rc 8 and still return true.
	 */
	private boolean updateReturnCode(int i) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"updateReturnCode", "i");

		if (i > rc) {
			rc = i;
		}

		boolean traceResult = rc > 4;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"updateReturnCode", traceResult);

		return traceResult;
	}

	/**
	 * Resolves mountEntry to its canonical path, following symbolic links, and compares it exactly
	 * with devFile, which is used as given. An IOException while resolving is traced and gives
	 * false, so such a mount matches no device.
	 */
	private boolean isSameDevice(String devFile, String mountEntry) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"isSameDevice", "devFile, mountEntry");

		java.io.File file = new java.io.File(mountEntry);
		boolean result = false;
		try {
			mountEntry = file.getCanonicalPath();
			result = devFile.equals(mountEntry);
		} catch (java.io.IOException ignored) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeAIX.class.getName(),
						"isSameDevice", ignored);
		}
		boolean traceResult = result;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"isSameDevice", traceResult);
		return traceResult;
	}

	@Override
	protected void multiPathDevice(Device kept, Device discarded) {
		if (discarded != kept) {
			if (kept.devDiscoveredTime != 0) {
				freeUUID(discarded);
			} else {
				kept.devDiscoveredTime = discarded.devDiscoveredTime;
			}
		}
	}

	@Override
	protected void platformSpecific() {
		// Fills computer.applications before anything else; this runs ahead of the entry trace.
		this.getApplications();

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"platformSpecific", "");

		// Sets veritasLoaded for the rest of the probe: true only if the VRTSvxvm package is
		// installed and isVeritasRunning reports it up. Installed but not running, or any
		// exception during the check, records warning 4.
		try {
			String veritasVersion = getVeritasVersion("VRTSvxvm");
			if (veritasVersion != null) { // Veritas VxVM is installed
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Calling isVeritasRunning()...");
				boolean isRunning = isVeritasRunning();
				if (!isRunning) {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Veritas is installed but not up and running");
					veritasLoaded = false;
					rc = 4;  // Veritas is installed but not up and running
				} else {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Veritas is installed and running");
					veritasLoaded = true;
				}
			} else { // Veritas VxVM is not installed
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Veritas is not installed ");
				veritasLoaded = false;
			}
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeAIX.class.getName(),
						"platformSpecific", e);
			e.printStackTrace();
			rc = 4; // something went wrong when probing Veritas
		}
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> veritasLoaded = " + veritasLoaded);
		// The path option is cleared first and turned on only when VxVM is loaded and
		// isVxDiskPathAvailable agrees, so a run without VxVM never keeps an old value.
		bPathOption = false;
		if (veritasLoaded) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Calling determineVeritasHostName()...");
			determineVeritasHostName();
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> veritasHostName = " + veritasHostName);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Calling isVxDiskPathAvailable()...");
			bPathOption = isVxDiskPathAvailable();
		} else {
			// An empty host name later skips the VxVM disk owner step.
			veritasHostName = "";
		}

		// Placeholder values for the computer's model, serial, processor and RAM, set before the
		// native disk scan.
		computer.cmpModel = " ";
		computer.cmpSerialNumber = " ";

		computer.cmpProcessorType = " ";
		computer.cmpRAM = -1;

		// Cleared so that, unless something later in the probe sets it, the OS version is filled
		// from getOSVersion at the end.
		computer.cmpOSVersion = null;

		// The native scan's result replaces rc outright instead of being merged through
		// updateReturnCode; a value above 4 ends the probe before devices are arranged.
		rc = findDisks();

		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Returned from findDisks() with cmpProcessorCount = " +
			computer.cmpProcessorCount + ", cmpProcessorType = " + computer.cmpProcessorType + ", cmpProcessorSpeed = " + computer.cmpProcessorSpeed);
		if (rc > 4) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeAIX.class.getName(),
						"platformSpecific");
			return;
		}

		// Devices are arranged before the native makeLogicalDisks builds logical disks from them.
		arrangeDevices();

		int i = makeLogicalDisks();
		if (updateReturnCode(i)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeAIX.class.getName(),
						"platformSpecific");
			return;
		}

		if (veritasLoaded) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Before getting VxVM disk owner: veritasHostName = " + veritasHostName);
			// Disk owners are read only when a VxVM host name was found; handleVeritas runs
			// whenever VxVM is loaded.
			if (veritasHostName != null && veritasHostName.compareTo("") != 0) {
				getVxVMDiskOwners();
				updateVxVMDisksOwnedByOthers(computer);
			}
				
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Calling handleVeritas() ...");
			i = handleVeritas();
			if (i > rc) {
				rc = i;
				if (rc > 4) {
					if (TraceLogger.enableTrace)
						TraceLogger.exit(ProbeAIX.class.getName(),
								"platformSpecific");
					return;
				}
			}
		}
		
		// Counts the controllers and clears each one's update flag; the count decides how many
		// adapter names, fcs0 up to fcs(count-1), are tried. Example: three controllers lead to
		// fcs0, fcs1 and fcs2. Controllers added inside the loop below do not change the count.
		int fc_number = 0;
		Controller ctlr = computer.cmpController;
		while (ctlr != null) {
			ctlr.ctlrUpdate = false;
			ctlr = ctlr.ctlrNext;
			fc_number++;
		}
		for (int z = 0; z < fc_number; z++) {
			boolean hba_update = false;
			String fc_name = "fcs" + Integer.toString(z);
			String wwn = getFCSWWN(fc_name);

			for (ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext) {
				// Matches the first controller not yet updated whose path equals the adapter name,
				// ignoring case, and sets its port WWN from the hex string read natively. A WWN
				// that does not parse is skipped, leaving the controller unmatched.
				if (!ctlr.ctlrUpdate && ctlr.ctlrPath != null && wwn != null && fc_name.toLowerCase().equals(ctlr.ctlrPath.toLowerCase())) {
 					try {
						ctlr.ctlrHBAPortWWN = Long.parseUnsignedLong(wwn, 16);
						ctlr.ctlrUpdate = true;
						hba_update = true;
						break;
					} catch (NumberFormatException ignore) {
					}
				}
			}
			// No controller matched but a WWN was read, so a simulated Fibre controller for this
			// adapter is pushed onto the head of the controller list. If the WWN does not parse,
			// the controller is not added.
			if (!hba_update && wwn != null) {
				Controller ctlr_new = new Controller();
			 	ctlr_new.ctlrID = -1;
				ctlr_new.ctlrType = 5; // Fibre Controller
				ctlr_new.ctlrDriverDescription = "Simulated Controller";
				ctlr_new.ctlrDriverName = "fcs" + Integer.toString(z);
				ctlr_new.ctlrInstance = (short)z;
				ctlr_new.ctlrBusNumber = 0;
				ctlr_new.ctlrTarget = -1;

				try {
					ctlr_new.ctlrHBAPortWWN = Long.parseUnsignedLong(wwn, 16);
					ctlr_new.ctlrUpdate = true;

					ctlr_new.ctlrNext = computer.cmpController;
					computer.cmpController = ctlr_new;

				} catch (NumberFormatException ignore) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(ProbeAIX.class.getName(),
								"platformSpecific", ignore);
				}
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Cannot Find Adapter Port for Adapter Port WWN = [" + wwn + "]");
			} else if (hba_update) {
				// After the break in the search loop ctlr still points at the matched controller,
				// which this branch relies on.
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Found: Adapter Port = " + ctlr.ctlrDriverName + " Adapter Port WWN = [" + wwn + "]");
				
				for (DevAccess devAccess = ctlr.ctlrDevices; devAccess != null; devAccess = devAccess.daNextDevice) {
					// Target ports that already have a WWN are left as they are; only zero ones
					// are looked up.
					if (devAccess.daTargetPortWWN != 0) { 
						TraceLogger.traceMessage(2,
							ProbeAIX.class.getName(),
								"platformSpecific",
								"Target PortWWN already set for "+devAccess.daName);
					} else {
						// Runs lsattr through a shell and keeps only the ww_name line; only the
						// first output line is read.
						String cmd = "/usr/sbin/lsattr -El " + devAccess.daName + " | grep ww_name";
						String[] cmdArray = { "/bin/sh", "-c", cmd };
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", "Executing command: " + cmd);
						CmdExecer p = new CmdExecer(cmdArray);
						if (p.exec()) {
							try {
								String wwn_output = p.stdout.readLine();
								if (wwn_output != null) {
									wwn_output = wwn_output.toUpperCase();
									int y = wwn_output.indexOf("0X");
									if (y > -1) {
										// Takes the 16 hex digits after the first 0X in the
										// upper-cased line. Example: a line containing
										// 0X5005076801234567 gives the digits 5005076801234567,
										// parsed as an unsigned long. A shorter line makes
										// substring throw, which the catch below logs.
										devAccess.daTargetPortWWN = Long.parseUnsignedLong(wwn_output.substring(y+2, y+18), 16);
										if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Found: Target Device = " + devAccess.daName + " Target Port WWN = [" + wwn_output.substring(y+2, y+18) + "]");
								 	} else {
										if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Cannot Find Target Port WWN for Target Device = " + devAccess.daName);
									}
								} else {
									if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> wwn_output is NULL");
									if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Cannot Find Target Port WWN for Target Device = " + devAccess.daName);
								}
							} catch (Exception e) {
								if (TraceLogger.enableTrace)
									TraceLogger.exception(ProbeAIX.class.getName(),
											"platformSpecific", e);
								e.printStackTrace(MessageLog.getThreadLog());
							}
						}
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "platformSpecific", ">> Closing CmdExecer");
						// The command is closed even when it could not be run or its output was
						// bad.
						p.close();
					}
				}
			}
		}

		// Partitions and disks are tidied before filesystems are attached to logical disks.
		cleanUpPartitionsAndDisks();

		Mounts mounts = new Mounts();
		// Without a readable mount table the probe fails with 8.
		if (!mounts.openMnttab()) {
			rc = 8;

			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeAIX.class.getName(),
						"platformSpecific");
			return;
		}

		// Each mount is handled while rc stays at 4 or below; warnings set rc to 4 and go on to
		// the next mount, so only a value above 4 ends the loop early.
		while (rc <= 4 && mounts.nextMount()) {
			boolean skip;
			// these mount types are not probed
			switch (mounts.flags) {
			case 14:
			case 18:
			case 19:
				skip = true;
				break;
			// Builds the GPFS logical disk for this mount, then falls through to the default so
			// the mount is still probed and can match that new disk.
			case 21: // GPFS
				fixGPFSfs(mounts.special);
			default:
				skip = false;
			}

			if(skip) {
				continue;
			}

			LogicalDisk logicalDisk;
			// Linear search for the logical disk whose path equals the canonical form of the
			// mounted device; the loop leaves logicalDisk null when none matches.
			for (logicalDisk = computer.cmpLogicalDisk; logicalDisk != null; logicalDisk = logicalDisk.ldNext) {
				if (isSameDevice(logicalDisk.ldPath, mounts.special)) {
					break;
				}
			}

			if (logicalDisk != null) {
				Filesystem filesystem = new Filesystem();
				// A failing filesystem stat counts as a warning and the mount is skipped.
				if (mounts.statFS(filesystem) != 0) {
					rc = 4;
					continue;
				}
				// A logical disk already holding a filesystem is mounted a second time; the first
				// filesystem is kept and a warning names both mount points.
				if (logicalDisk.ldFilesystem != null) {
					MessageLog.logMessage("STA0100W",
							mounts.special,
							mounts.mountPoint,
							logicalDisk.ldFilesystem.fsMountPoint);

					rc = 4;
					continue;
				} else {
					filesystem.fsType = (short)mounts.flags;
					filesystem.fsMountPoint = mounts.mountPoint;

					// Links the filesystem and the logical disk both ways.
					logicalDisk.ldFilesystem = filesystem;
					filesystem.fsLogicalDisk = logicalDisk;

					// A logical disk that has a mounted filesystem cannot also be swap, so the
					// swap flag is cleared with a warning.
					if (logicalDisk.ldIsSwap) {
						logicalDisk.ldIsSwap = false;
						MessageLog.logMessage("STA0208W",
								logicalDisk.ldPath);
						rc = 4;
						continue;
					}
				}
			} else {
				// A mount matching no logical disk is warned about unless its device is one of the
				// removable devices; the filesystem type name is read from Filesystem.TYPES at
				// index flags plus one.
				boolean warn = true;
				for (DevAccess access = removables; warn && access != null; access = access.daNextDevice) {
					if (isSameDevice(access.daPath, mounts.special))
						warn = false;
				}
				if (warn) {
					MessageLog.logMessage("STA0101W",
							mounts.mountPoint,
							Filesystem.TYPES[mounts.flags + 1],
							mounts.special);
					rc = 4;
				}
			}
		}

		// Foreign GPFS names are swapped to their display form only after the mount loop, because
		// matching against mounts and disk lists uses the plain names.
		this.fixForeignDiskNamesForGPFS();

		if (rc > 4) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeAIX.class.getName(),
						"platformSpecific");
			return;
		}

		long swapSpace = 0;
		// Only logical disks without a filesystem are checked for swap. Each positive native
		// result is added to the total, and a disk not yet marked as swap is marked with a
		// warning.
		for (LogicalDisk logicalDisk = computer.cmpLogicalDisk; logicalDisk != null; logicalDisk = logicalDisk.ldNext) {
			if (logicalDisk.ldFilesystem == null) {
				i = getSwapSpace(logicalDisk.ldPath);
				if (i > 0) {
					swapSpace += i;

					if (!logicalDisk.ldIsSwap) {
						logicalDisk.ldIsSwap = true;
						MessageLog.logMessage("STA0209W",
								logicalDisk.ldPath);
						rc = 4;
					}
				}
			}
		}
		// Shifting right by 8 divides the total by 256 before it is stored as an int; for example
		// 1024 becomes 4.
		swapSpace >>= 8;
		computer.cmpSwapSpace = (int) swapSpace;

		computer.cmpManufacturer = "IBM";

		if (computer.cmpOSVersion == null)
			computer.cmpOSVersion = getOSVersion();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"platformSpecific");
		return;
	}

	/**
	 * Runs lslpp -Lq for the package and returns the second token of the first output line with at
	 * least seven tokens whose first token starts with the package name. Returns null when no line
	 * matches, when the command did not run, or when it wrote anything to standard error.
	 */
	private String getVeritasVersion(String pkgName) {
		String method = "getVeritasVersion";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					method, "");

		String version = null;

		CommonProbe.ShellCommand shell = new CommonProbe.ShellCommand(
				"lslpp -Lq " + pkgName);

		if (shell.bCool && shell.getErrString() == null) {
			String buffer = null;
			while ((buffer = shell.getString()) != null) {
				StringTokenizer tokenizer = new StringTokenizer(buffer);
				// The token count is checked before reading, so nextToken is only called on lines
				// long enough for both reads.
				if (tokenizer.countTokens() >= 7 && tokenizer.nextToken().startsWith(pkgName)) {
					version = tokenizer.nextToken();
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ProbeAIX.class.getName(), method, "Found VRTSvxvm version = " + version);
				}
				if (version != null)
					break;
			}
			shell.cleanUp();

			String traceResult = version;

			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeAIX.class.getName(),
						method, traceResult);

			return traceResult;
		}

		// Error was returned by the lpp command or other problem happened
		shell.cleanUp();

		String traceResult = version;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					method, traceResult);

		return traceResult;
	}

	public static final String NFS = "nfs";

	@Override
	protected Disk lookUpDisk(String canonicalName) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"lookUpDisk", "canonicalName");

		if (diskMap == null) {
			diskMap = new HashMap();
			int count = 0;
			for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "lookUpDisk", ">> Current device: Manufacturer = " + dev.devManufacturer + ", Model = " + dev.devModel + ", SerialNumber = " + dev.devSerialNumber);
				for (DevAccess devCon = dev.devControllers; devCon != null; devCon = devCon.daNextController) {
					if (TraceLogger.enableTrace) {
						count++;
						TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "lookUpDisk",
								">> count = " + count + " Disk daName:" + devCon.daName + ", daPath = " + devCon.daPath);
					}
					diskMap.put(devCon.daName, devCon.daDevice);
				}
			}
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "lookUpDisk", ">> Size of diskMap = " + diskMap.size());
		}
		Disk result = null;
		Object obj = null;
		obj = diskMap.get(canonicalName);
		if (obj == null) {
			MessageLog.logMessage("STA0226W", canonicalName);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "lookUpDisk", ">> Logged STA0226W ... Disk not found for VxVM disk " + canonicalName);
		} else if (obj instanceof Disk) {
			result = (Disk) obj;				
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "lookUpDisk", ">> Found Disk with path " + result.devControllers.daPath + " for VxVM disk " + canonicalName);
		} else {
			MessageLog.logMessage("STA0227W", canonicalName);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeAIX.class.getName(), "lookUpDisk", ">> Logged STA0227W ... VRTSvxvm managing removable disk for VxVM disk "+ canonicalName);
		}

		Disk traceResult = result;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"lookUpDisk", traceResult);
		return traceResult;
	}

// === GPFS probe ===

	private boolean GPFSfirstTime = true;

	/**
	 * Builds a GPFS logical disk for the mounted device and pushes it onto the head of the logical
	 * disk list. Each disk that mmlsfs lists for it is moved off the main list onto this disk's
	 * mirror chain, retyped as a plain logical disk, and has its capacity and overhead added to
	 * the new disk. The mirror count is the number of names listed, including names with no
	 * logical disk, which only log STA0351E. Example: nsd1;nsd2 of 10 and 20 give count 2 and
	 * capacity 30.
	 */
	private void fixGPFSfs(String ldname) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"fixGPFSfs", "ldname");

		if (GPFSfirstTime) {
			prepareNSDforGPFS();
			GPFSfirstTime = false;
		}

		LogicalDisk newLogicalDisk = new LogicalDisk();
		newLogicalDisk.ldPath = ldname;
		newLogicalDisk.ldType = 5; // DISK_GPFS
		newLogicalDisk.ldCapacity = 0;
		newLogicalDisk.ldOverhead = 0;
		newLogicalDisk.ldNextMirror = null;

		newLogicalDisk.ldNext = computer.cmpLogicalDisk;
		computer.cmpLogicalDisk = newLogicalDisk;

		// Move the mirrors to this new disk

		LogicalDisk prev = null;
		LogicalDisk lastMirror = newLogicalDisk;

		String[] disks = getLDforGPFS(ldname);

		newLogicalDisk.ldMirrorCount = (byte) disks.length;

		for (int i = 0; i < disks.length; i++) {
			String diskShort = disks[i];
			String diskLong = "/dev/" + disks[i];

			// The search starts after the head so the new GPFS disk never matches itself; prev
			// starts at the head so unlinking the first match works.
			prev = computer.cmpLogicalDisk;
			LogicalDisk logicalDisk;
			for (logicalDisk = computer.cmpLogicalDisk.ldNext; logicalDisk != null; logicalDisk = logicalDisk.ldNext) {

				if (logicalDisk.ldPath.equals(diskShort) || logicalDisk.ldPath.equals(diskLong))
					break;
				prev = logicalDisk;
			}
			if (logicalDisk != null) { // found the LD for GPFS mirror, detach from the main list
				prev.ldNext = logicalDisk.ldNext;
				logicalDisk.ldNext = null;
				lastMirror.ldNextMirror = logicalDisk;
				lastMirror = logicalDisk;

				logicalDisk.ldType = 0; // DISK_LOGICAL

				newLogicalDisk.ldCapacity += logicalDisk.ldCapacity;
				newLogicalDisk.ldOverhead += logicalDisk.ldOverhead;
			} else {
				MessageLog.logMessage("STA0351E", ldname, diskShort);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"fixGPFSfs");
	}

	/**
	 * The mmlsnsd process and its per-line read position, kept between getNextNSD calls.
	 */
	private CmdExecer ce;
	private MutableInteger pos;

	/**
	 * Walks each NSD once. NSDs already present as /dev/name are skipped; an NSD whose node
	 * matches this agent by short host name, ignoring case, and whose device maps to a known disk
	 * gets a whole-disk logical disk. All others become foreign logical disks. Afterwards the
	 * foreign list is drained: entries whose path is already on the main list are dropped and the
	 * rest are pushed onto it.
	 */
	private void prepareNSDforGPFS() {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"prepareNSDforGPFS", "");

		String[] nsdInfo = new String[3];
		while (getNextNSD(nsdInfo)) {

			String nsdName = nsdInfo[0];
			String nsdDevice = nsdInfo[1];
			String nsdNodeLong = nsdInfo[2];

			if (isInLogicalDiskList("/dev/" + nsdName)) {
				continue; // already handled ones from /dev, so skip this NSD
			}

			// Only the text before the first dot is compared, so a host name with its domain and
			// one without still match.
			String agentNameShort = parseIntoTokens(Agent.localName, '.')[0];
			String nsdNodeShort = parseIntoTokens(nsdNodeLong, '.')[0];

			if (agentNameShort.equalsIgnoreCase(nsdNodeShort)) { // if agent name == node name

				Disk nsdPhysicalDisk = getDiskForNSDdevice(nsdDevice/* physical */, nsdName);
				if (nsdPhysicalDisk != null) { // if disk is found, build the LD for the NSD
					makeLDforNSD(nsdName, nsdPhysicalDisk);
				} else {
					makeForeignLD(nsdName, nsdNodeShort);
				}

			} else { // node name is different than hostname of the node handling the agent
				makeForeignLD(nsdName, nsdNodeShort);
			}
		}

		while (firstForeignLD != null) { // if any foreign diskNames, add to the list
			if (isInLogicalDiskList(firstForeignLD.ldPath)) {
				firstForeignLD = firstForeignLD.ldNext;
			} else {
				LogicalDisk currentLD = firstForeignLD;
				firstForeignLD = firstForeignLD.ldNext;

				currentLD.ldNext = computer.cmpLogicalDisk;
				computer.cmpLogicalDisk = currentLD;
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"prepareNSDforGPFS");
	}

	/**
	 * Only the first call launches mmlsnsd; after the output runs out, later calls return false
	 * without running it again.
	 */
	boolean firstNSD = true;

	/**
	 * Fills nsdInfo with the name, device and node of the next NSD and returns true, or false when
	 * no line is left or the command failed. The first call starts mmlsnsd -m, requires one header
	 * line and skips up to two more before data begins.
	 */
	private boolean getNextNSD(String[] nsdInfo) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"getNextNSD", "nsdInfo");

		try {
			if (firstNSD) {
				firstNSD = false;
				String[] command = { "/usr/lpp/mmfs/bin/mmlsnsd", "-m" };
				ce = new CmdExecer(command);
				if (!ce.exec()) {
					MessageLog.logMessage("STA0356E");
					boolean traceResult = false;

					if (TraceLogger.enableTrace)
						TraceLogger.exit(ProbeAIX.class.getName(),
								"getNextNSD", traceResult);
					return traceResult;
				}
				if (ce.stdout.readLine() == null) { // read the first header line
					String errorMessage = ce.stderr.readLine();
					if (errorMessage == null)
						errorMessage = "";

					MessageLog.logMessage("STA0354E", errorMessage);
					ce.close();
					boolean traceResult = false;

					if (TraceLogger.enableTrace)
						TraceLogger.exit(ProbeAIX.class.getName(),
								"getNextNSD", traceResult);
					return traceResult;
				}
				for (int i = 1; i < 3; i++) { // for each of the header line, 2 more readLine
					if (ce.stdout.readLine() == null)
						break;
				}
				pos = new MutableInteger();
			}
			String line;
			// The shared position is reset so each line is tokenised from its start.
			pos.value = 0;
			if ((line = ce.stdout.readLine()) == null || 	// read a line
				 (nsdInfo[0] = Util.nextWord(line, pos)) == null) { // read the first token, ie nsd name
				// nsd name can never be inexistant, if it is, abort
				ce.close();
				boolean traceResult = false;

				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeAIX.class.getName(),
							"getNextNSD", traceResult);
				return traceResult;
			}
			// Tokens are positional: name, an ignored second field, the local device, then the
			// node name.
			Util.nextWord(line, pos);		// skip the second token
			nsdInfo[1] = Util.nextWord(line, pos);	// read the third token, ie local device
			nsdInfo[2] = Util.nextWord(line, pos); // the fourth token is the node name

		} catch (IOException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeAIX.class.getName(),
						"getNextNSD", e);
			MessageLog.logMessage("STA0357E");
			e.printStackTrace();
			ce.close();
			boolean traceResult = false;

			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeAIX.class.getName(),
						"getNextNSD", traceResult);
			return traceResult;
		}
		boolean traceResult = true;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"getNextNSD", traceResult);
		return traceResult;
	}

	private boolean isInLogicalDiskList(String searchName) {
		LogicalDisk current;
		for (current = computer.cmpLogicalDisk; current != null; current = current.ldNext) {
			if (current.ldPath.equals(searchName))
				break;
		}
		return (current != null);
	}

	private LogicalDisk firstForeignLD = null;

	/**
	 * Adds a placeholder for an NSD served by another node to the head of the pending foreign
	 * list. The plain name is kept in ldPath for matching, and the display name, for example nsd7
	 * - (nodeb), waits in ldTruePath.
	 */
	private void makeForeignLD(String name, String node) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"makeForeignLD", "name, node");

		LogicalDisk newForeignLD = new LogicalDisk();
		newForeignLD.ldNext = firstForeignLD;
		firstForeignLD = newForeignLD;

		newForeignLD.ldPath = name; // replaced by ldTruePath at the end of the probe
		newForeignLD.ldTruePath = name + " - (" + node + ")";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"makeForeignLD");
	}

	/**
	 * Turns an entire physical disk into one logical disk with a single chunk at offset 0 covering
	 * the disk's capacity, in 512-unit size. The disk's packed chunk array is replaced by that one
	 * chunk and its free space is set to 0.
	 */
	private void makeLDforNSD(String nsdName, Disk physicalDisk) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"makeLDforNSD", "nsdName, physicalDisk");
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ProbeAIX.class.getName(), "makeLDforNSD", nsdName);

		long capacity = physicalDisk.dskCapacity;
		String diskName = "";
		if (physicalDisk.devControllers != null) {
			diskName = physicalDisk.devControllers.daPath;
		}
		if (physicalDisk.dskHistory != null) {
			// The whole disk is accounted to the NSD logical disk, so its free space is reset to 0.
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ProbeAIX.class.getName(), "makeLDforNSD", "Setting " + diskName + " dskHistory.dkhFreeSpace to 0 ");
			physicalDisk.dskHistory.dkhFreeSpace = 0;
		} else {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ProbeAIX.class.getName(), "makeLDforNSD", diskName + " dskHistory is null ");
		}
		LogicalDisk nsdLogicalDisk = new LogicalDisk();

		nsdLogicalDisk.ldNext = computer.cmpLogicalDisk;
		computer.cmpLogicalDisk = nsdLogicalDisk;

		nsdLogicalDisk.ldPath = nsdName;
		nsdLogicalDisk.ldCapacity = capacity;
		nsdLogicalDisk.ldType = 0; // DISK_LOGICAL

		ChunkCollection chunkCollection = new ChunkCollection();

		chunkCollection.ccLogicalDisk = nsdLogicalDisk; // chunk collection belongs to this ld
		nsdLogicalDisk.ldCollectionList = chunkCollection; // ld should be owned by this collection

		chunkCollection.ccChunkCount = 1; // only one chunk
		chunkCollection.ccType = 0; // ALLOC_LOGICAL

		chunkCollection.ccPackedChunkList = new Chunk[1];
		Chunk newChunk = new Chunk();
		chunkCollection.ccPackedChunkList[0] = newChunk;

		newChunk.chkCollection = chunkCollection;
		newChunk.chkDisk = physicalDisk;
		newChunk.chkSize = capacity;
		newChunk.chkOffset = 0;
		newChunk.chkUnitSize = 512;

		physicalDisk.dskPackedChunks = new Chunk[1];
		physicalDisk.dskPackedChunks[0] = newChunk;
		physicalDisk.dskChunkCount = 1;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"makeLDforNSD");
	}

	/**
	 * Finds the fixed disk whose first access path equals the NSD device, ignoring case, after
	 * turning a raw device path into the block form by dropping the character at index 5. Example:
	 * /dev/rhdisk3 becomes /dev/ + hdisk3, that is /dev/hdisk3. Logs STA0355E and returns null
	 * when none matches.
	 */
	private Disk getDiskForNSDdevice(String rhdisk, String nsdName) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"getDiskForNSDdevice", "rhdisk, nsdName");

		Disk theDisk = null;
		String currentDiskName;

		String hdisk = rhdisk;
		if (rhdisk.startsWith("/dev/rhd")) { //rhdisk -> hdisk
			hdisk = rhdisk.substring(0,5) + rhdisk.substring(6);
		}

		for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
			if (dev.isFixedDisk()) {
				Disk currentDisk = (Disk)dev;
				currentDiskName = currentDisk.devControllers.daPath;
				if (hdisk.equalsIgnoreCase(currentDiskName)) {
					theDisk = currentDisk;
					break;
				}
			}
		}

		if (theDisk == null) {
			MessageLog.logMessage("STA0355E", hdisk, nsdName);
		}

		Disk traceResult = theDisk;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"getDiskForNSDdevice", traceResult);
		return traceResult;
	}

	/**
	 * Replaces each logical disk's path, and each of its mirrors' paths, with the display name
	 * held in ldTruePath and then clears ldTruePath, so the swap happens only once.
	 */
	private void fixForeignDiskNamesForGPFS() {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"fixForeignDiskNamesForGPFS", "");

		LogicalDisk currentLD;
		LogicalDisk currentMirror;
		for (currentLD = computer.cmpLogicalDisk; currentLD != null; currentLD = currentLD.ldNext) {
			// for each logical disk, replace the path with true path
			if ((currentLD.ldTruePath != null) && (currentLD.ldTruePath != "")) {
				currentLD.ldPath = currentLD.ldTruePath;
				currentLD.ldTruePath = null;
			}
			// for each of its mirror, do the same
			for (currentMirror = currentLD.ldNextMirror; currentMirror != null; currentMirror = currentMirror.ldNextMirror) {
				if ((currentMirror.ldTruePath != null) && (currentMirror.ldTruePath != "")) {
					currentMirror.ldPath = currentMirror.ldTruePath;
					currentMirror.ldTruePath = null;
				}
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"fixForeignDiskNamesForGPFS");
	}

	/**
	 * Runs mmlsfs <filesystem> -d and returns its disk list split on semicolons. After a required
	 * header line, it looks for the first line whose first token is -d and takes the next token.
	 * Example: a line starting -d nsd1;nsd2 gives nsd1 and nsd2. A failed command, missing header
	 * or read error gives an empty array; a missing -d line logs STA0352E and also ends in an
	 * empty array.
	 */
	private String[] getLDforGPFS(String ldname) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"getLDforGPFS", "ldname");

		String word = null;
		String[] command = { "/usr/lpp/mmfs/bin/mmlsfs", ldname, "-d" };
		CmdExecer ce = new CmdExecer(command);
		if (!ce.exec()) {
			MessageLog.logMessage("STA0356E");
			String[] traceResult = new String[0];

			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeAIX.class.getName(),
						"getLDforGPFS", traceResult);
			return traceResult;
		}
		try {
			if (ce.stdout.readLine() == null) { // read first header line
				String errorMessage = ce.stderr.readLine();
				if (errorMessage == null)
					errorMessage = "";

				MessageLog.logMessage("STA0353E", ldname, errorMessage);

				ce.close();
				String[] traceResult = new String[0];

				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeAIX.class.getName(),
							"getLDforGPFS", traceResult);
				return traceResult;
			}
			MutableInteger pos = new MutableInteger(0);
			String line;
			while ((line = ce.stdout.readLine()) != null) { // read a line
				pos.value = 0;
				if ((word = Util.nextWord(line, pos)) != null && word.equals("-d")) { // read the first token, is it "-d" ?
					break; // -d found
				}
			}
			if (line != null) { // if a line was read
				word = Util.nextWord(line, pos); // get the next token
			} else {
				MessageLog.logMessage("STA0352E", ldname); // print error
				word = null;
			}
		} catch (IOException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeAIX.class.getName(),
						"getLDforGPFS", e);
			MessageLog.logMessage("STA0357E");
			e.printStackTrace();
			ce.close();

			String[] traceResult = new String[0];

			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeAIX.class.getName(),
						"getLDforGPFS", traceResult);
			return traceResult;
		}
		ce.close();

		String[] traceResult = parseIntoTokens(word, ';');

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"getLDforGPFS", traceResult);
		return traceResult;
	}

	/**
	 * Splits ss on ch, keeping empty pieces, so the result always has one more entry than there
	 * are separators. Example: a;;b gives a, an empty string and b. Null gives an empty array.
	 */
	private String[] parseIntoTokens(String ss, char ch) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"parseIntoTokens", "ss, ch");

		int count = 0;
		String[] t;

		if (ss == null || ss == "") {
			count = 0;
		} else {
			count = 1;
			for (int i = 0; i < ss.length(); i++)
				if (ss.charAt(i) == ch)
					count++;
		}
		t = new String[count];
		if (count > 0) {
			int prev = 0;
			int indx = 0;
			count = 0;
			while ((indx = ss.indexOf(ch, prev)) > -1) {
				t[count++] = ss.substring(prev, indx);
				prev = indx + 1;
			}
			t[count] = ss.substring(prev, ss.length());
		}

		String[] traceResult = t;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"parseIntoTokens", traceResult);
		return traceResult;
	}

// === Helper functions to create linkage between LogicalDisk and Chunk objects ===

	private Chunk[] addToArray(Chunk[] array, Chunk chunk, int fillLine) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"addToArray", "array, chunk, fillLine");

		int allocd;

		if (array != null) 
			allocd = array.length;
		else 
			allocd = 0; 

		if (fillLine >= allocd) {
			Chunk[] newArray = new Chunk[(fillLine + 1) << 1];
			if (array != null) {
				System.arraycopy(array, 0, newArray, 0, fillLine);
			}
			array = newArray;
		}
		array[fillLine] = chunk;
		Chunk[] traceResult = array;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"addToArray", traceResult);
		return traceResult;
	}

	/**
	 * Two chunks adjoin only when they belong to the same collection and the first ends exactly
	 * where the second begins.
	 */
	private static boolean adjoin(Chunk before, Chunk after) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"adjoin", "before, after");

		boolean result = false;
		if (before.chkCollection == after.chkCollection &&
			before.chkOffset + before.chkSize == after.chkOffset) {
			result = true;
		}
		boolean traceResult = result;
    
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"adjoin", traceResult);
		return traceResult;
	}

	/**
	 * Records one chunk of the current disk, taken from the collection, size and offset fields.
	 * When it adjoins the disk's last chunk on either side, that chunk grows instead and the
	 * previous sequence number is returned. Example: last chunk at 100 of size 50 and new chunk at
	 * 150 of size 20 give one chunk of size 70 at 100; a new chunk at 80 of size 20 gives size 70
	 * at 80. Otherwise the chunk is added to both the disk's and the collection's arrays.
	 */
	private short makeChunk() {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeAIX.class.getName(),
					"makeChunk", "");

		Chunk chunk = new Chunk();
		chunk.chkCollection = collection;
		chunk.chkSize = chunkSize;
		chunk.chkOffset = chunkOffset;

		short traceResult;
		int chunkCount = disk.dskChunkCount;
		if (chunkCount > 0) {
			Chunk prev = disk.dskPackedChunks[chunkCount - 1];
			Chunk after;
			Chunk before;
			if (chunkOffset < prev.chkOffset) {
				before = chunk;
				after = prev;
			} else {
				before = prev;
				after = chunk;
			}
			if (adjoin(before, after)) {

				prev.chkSize += chunkSize;
				// When the new chunk came first, the merged chunk must start at the new chunk's
				// offset.
				if (prev == after)
					prev.chkOffset -= chunkSize;

				traceResult = (short) (chunkSeqno - 1);

				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeAIX.class.getName(),
							"makeChunk", traceResult);
				return traceResult;
			}
		}

		chunk.chkDisk = disk;
		chunk.chkSeqno = chunkSeqno;
		chunk.chkPartition = -1;
		chunk.chkUnitSize = 512;

		disk.dskPackedChunks = addToArray(disk.dskPackedChunks, chunk, chunkCount);
		disk.dskChunkCount = chunkCount + 1;

		chunkCount = collection.ccChunkCount;
		collection.ccPackedChunkList = addToArray(collection.ccPackedChunkList, chunk, chunkCount);
		collection.ccChunkCount = chunkCount + 1;

		traceResult = chunkSeqno;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeAIX.class.getName(),
					"makeChunk", traceResult);
		return traceResult;
	}

	
// === Get a list of all applications installed on the computer ===

	private void getApplications() {
		// The application list holds one entry, the multipath driver version reported by
		// MultipathSDDAIX.
		computer.applications = new String[1];
		MultipathSDD multipathSDD = new MultipathSDDAIX();
		computer.applications[0] = multipathSDD.getVersion();
	}

	static { initIDs();	}

	@Override
	public void clusterCorrelation() {

		try {
			clusterCorrelation = new ClusterCorrelationHACMP(computer, this, this.probeDef.agentIP);
			clusterCorrelation.doCorrelation();
		} catch (StorageException e) {
			rc = 8;
			MessageLog.logException(e);
		} catch (AbortClusterProbeException e) {
			rc = 8;
			e.logMessage();
		}
	}

	@Override
	public void correlateExports() {
		// Uses the object built by clusterCorrelation, which must have been called first and must
		// have got as far as creating it.
		clusterCorrelation.correlateExports();
		
	}

}
