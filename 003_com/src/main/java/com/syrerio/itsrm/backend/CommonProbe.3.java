package com.syrerio.itsrm.backend;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class CommonProbe {

	public int rc;
	
	protected String veritasHostName = null;	
	protected static HashMap diskHostidMap = null;

	/**
	 * Reads the host name that Veritas records in /etc/vx/volboot into veritasHostName. On any
	 * failure veritasHostName stays null and rc becomes 4.
	 */
	protected void determineVeritasHostName() 
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(), 
				"determineVeritasHostName", "");
		veritasHostName = null;
		Reader reader = null;
		final String FILE_NAME = "/etc/vx/volboot";
		try {
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> Opening file " + FILE_NAME);
			reader = new FileReader(FILE_NAME);
		} catch (IOException e) {
			if(TraceLogger.enableTrace)
				TraceLogger.exception(CommonProbe.class.getName(), 
					"determineVeritasHostName", e);
			MessageLog.logException("GEN0131E", e, FILE_NAME);
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> Logged GEN0131E ... Unable to open file " + FILE_NAME);
			// rc is only ever set to 4 here and is never reset to 0, so it keeps a failure from an
			// earlier call.
			rc = 4;
		}
		if (reader == null) {
			if(TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> FileReader reader is NULL ... exiting");
				TraceLogger.exit(CommonProbe.class.getName(), "determineVeritasHostName");
			}
			return;
		}					
		boolean exceptionThrown = false;
		BufferedReader in = new BufferedReader(reader);
		//The host-name is the word following the first 'hostid' entry
		//of the file.
		String line = null;
		String token = null;
		try {
			MutableInteger pos = new MutableInteger();
			// Stops at the first line whose first word is "hostid", and the word after it becomes
			// the host name. If that line has no second word, veritasHostName is whatever nextWord
			// returns for an exhausted line.
			while (veritasHostName == null && (line = in.readLine()) != null) {
				pos.value = 0;
				token = Util.nextWord(line, pos); //hostid
				if(TraceLogger.enableTrace) {
					TraceLogger.traceMessage(2,
						CommonProbe.class.getName(), "determineVeritasHostName()", 
						">> Current token = " + token);
				}
				if (Util.stringsEqual(token, "hostid")) {
					veritasHostName = Util.nextWord(line, pos); //host-name
					if(TraceLogger.enableTrace) {
						TraceLogger.traceMessage(2,
							CommonProbe.class.getName(), "determineVeritasHostName()", 
							">> Found hostid (veritasHostName) = " + veritasHostName);
					}
					break;
				}
			}
		} catch (IOException e) {
			if(TraceLogger.enableTrace)
				TraceLogger.exception(CommonProbe.class.getName(), 
					"determineVeritasHostName", e);
			MessageLog.logException("GEN0133E", e, FILE_NAME);
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> Logged GEN0133E ... error reading file " + FILE_NAME);
			exceptionThrown = true;
		} finally {
			try { in.close(); } catch (IOException ie) {}
		}

		// STA0244W is logged only when the file was read fully without finding a hostid, since a
		// read error was already reported as GEN0133E. STA0393W is logged in both cases.
		if (veritasHostName == null) {
			if (!exceptionThrown) {
				MessageLog.logMessage("STA0244W");
				if(TraceLogger.enableTrace)
					TraceLogger.traceMessage(2,
						CommonProbe.class.getName(), "determineVeritasHostName()", 
						">> Logged STA0244W ... Cannot determine Veritas host-name");
			}
			MessageLog.logMessage("STA0393W");
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> Logged STA0393W ... Check for Veritas disks owned by other hosts will be skipped");
			rc = 4;
		}
		if(TraceLogger.enableTrace)
			TraceLogger.exit(CommonProbe.class.getName(), 
				"determineVeritasHostName");
	}

	/*
	 * Determines if the path subcommand of vxdisk is available to 
	 * be executed or not by this probe.
	 * 
	 * @return true if the path subcommand is available, else false
	 */
	protected static boolean isVxDiskPathAvailable() {
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(), 
				"isVxDiskPathAvailable()", "");
		boolean isAvailable = false;
		String cmd = "/usr/sbin/vxdisk path";
		if(TraceLogger.enableTrace) 
			TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "isVxDiskPathAvailable()", 
					">> executing ... " + cmd);
		ShellCommand shell = new ShellCommand(cmd);
		// The subcommand counts as available only when the command started, wrote nothing to
		// stderr, and produced at least one output line.
		if (shell.bCool && shell.getErrString() == null) {
			String buffer = shell.getString();
			if(buffer != null) {
				isAvailable = true;
				if(TraceLogger.enableTrace) 
					TraceLogger.traceMessage(2,
							CommonProbe.class.getName(), "isVxDiskPathAvailable()", 
							">> vxdisk path is available...");
			} else {
				if(TraceLogger.enableTrace) 
					TraceLogger.traceMessage(2,
							CommonProbe.class.getName(), "isVxDiskPathAvailable()", 
							">> vxdisk path is not available...");
			}
		} else { //Runs into error, result is errString
			if(TraceLogger.enableTrace) 
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "isVxDiskPathAvailable()", 
					">> " + cmd + " is not available...");
		}
		shell.cleanUp();
		if(TraceLogger.enableTrace)
			TraceLogger.exit(CommonProbe.class.getName(), 
				"isVxDiskPathAvailable()", isAvailable);	
		return isAvailable;
	}

	/*
	 * Invoke /usr/sbin/vxdisk -q list to extract the list of 
	 * daNames (diskaccess records), and invoke updateDiskHostidMap 
	 * on each of them to update diskHostidMap with the (daPath)-hostid pairs.
	 */
	protected static void getVxVMDiskOwners() {
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(), 
				"getVxVMDiskOwners()", "");
		String cmd = "/usr/sbin/vxdisk -q list";
		if(TraceLogger.enableTrace) 
			TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "getVxVMDiskOwners()", 
					">> executing ... " + cmd);
		ShellCommand shell = new ShellCommand (cmd);
		String buffer = null;
		String daName = null;
		if (shell.bCool && shell.getErrString() == null) {
			StringTokenizer tokenizer = null;
			while ((buffer = shell.getString()) != null) {
				tokenizer = new StringTokenizer(buffer);
				// Lines with fewer than two words are skipped. Otherwise the first word is the
				// daName passed on for a per-disk query.
				if (tokenizer.countTokens() >= 2) {
					daName = tokenizer.nextToken();
					if(TraceLogger.enableTrace) 
							TraceLogger.traceMessage(2,
									CommonProbe.class.getName(), "getVxVMDiskOwners", 
									">> Calling updateDiskHostidMap() on daName " + daName);
					updateDiskHostidMap (daName);
				}
			}
			shell.cleanUp();
			if(TraceLogger.enableTrace)
				TraceLogger.exit(CommonProbe.class.getName(), 
					"getVxVMDiskOwners()", "");		
		} else {
			MessageLog.logMessage("STA0394W");
			shell.cleanUp();
			if(TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2,
						CommonProbe.class.getName(), "getVxVMDiskOwners()", 
						">> Logged STA0394W ... Unable to get list of disks detected by Veritas");
				TraceLogger.exit(CommonProbe.class.getName(), 
						"getVxVMDiskOwners");
			}
			return;
		}
	}

	/*
	 * Invoke 'vxdisk list daName' to check if daName is a VxVM disk, 
	 * and if so update diskHostidMap with the hostid of its 
	 * 'hostid:' line for each of the paths listed after its 'numpaths:' line.
	 */
	protected static void updateDiskHostidMap (String daName) {
		ShellCommand shell = null;
		String HOSTID_DELIM = "hostid:";
		String NUMPATHS_DELIM = "numpaths:";
		String cmd = null;
		String buffer = null;
		String hostid = null;
		int numPaths = 0;
		StringTokenizer tokenizer = null;
		boolean found = false; // indicates if we have found hostid: tag info under daName header
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(), 
				"updateDiskHostidMap()", "name");
		cmd = "/usr/sbin/vxdisk list " + daName;
		if(TraceLogger.enableTrace) 
			TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "updateDiskHostidMap", 
					">> executing ... " + cmd);
		shell = new ShellCommand (cmd);
		if (shell.bCool && shell.getErrString() == null) {
			while ((buffer = shell.getString()) != null) {
				if(TraceLogger.enableTrace) 
					TraceLogger.traceMessage(2,
							CommonProbe.class.getName(), "updateDiskHostidMap", 
							">> current line buffer = " + buffer);
				// The hostid: line must come before numpaths:. When numpaths: is reached with no
				// hostid seen, the disk is treated as not under VxVM control and the scan stops.
				if  (buffer.startsWith(HOSTID_DELIM)) {		
					tokenizer = new StringTokenizer(buffer);
					if (tokenizer.countTokens() >= 2) {
						tokenizer.nextToken(); // hostid:
						hostid = tokenizer.nextToken();
						found = true;
					    if(TraceLogger.enableTrace) 
					    	TraceLogger.traceMessage(2,
					    			CommonProbe.class.getName(), "updateDiskHostidMap", 
					    			">> disk " + daName + " is under VxVM control with hostid = " + hostid);	
					}
				} else if (buffer.startsWith(NUMPATHS_DELIM)) {
						if (found) {
							String subpath = null; // daPath
							tokenizer = new StringTokenizer(buffer);
							if (tokenizer.countTokens() >= 2) {
								tokenizer.nextToken(); // numpaths:
								// A non-numeric count here throws NumberFormatException, which
								// nothing in this method catches, so it propagates to the caller.
								numPaths = new Integer (tokenizer.nextToken()).intValue();
								if(TraceLogger.enableTrace) 
									TraceLogger.traceMessage(2,
											CommonProbe.class.getName(), "updateDiskHostidMap", 
											">> daName " + daName + " has total of " + numPaths +" paths");
								for (int i = 0; i < numPaths;  i++) {
									// Reads exactly numPaths further lines, one per path. If the
									// output ends early, getString() returns null and the
									// StringTokenizer constructor throws, so the count must match
									// the lines that follow.
									buffer = shell.getString();
									tokenizer = new StringTokenizer(buffer);
									subpath = tokenizer.nextToken(); // daPath
									if(TraceLogger.enableTrace) 
										TraceLogger.traceMessage(2,
												CommonProbe.class.getName(), "updateDiskHostidMap", 
												">> path [" + i + "]: subpath = " + subpath);
									// The map is created lazily and shared by all instances. It
									// stays null when no VxVM disk with paths was found, so
									// readers must check for null.
									if (diskHostidMap == null)
										diskHostidMap = new HashMap <String, String>();									
									// Keys are the first word of each path line and values are the
									// owning hostid. A path listed under several disks keeps the
									// hostid of the last disk processed.
									diskHostidMap.put(subpath, hostid); // key subpath
									if(TraceLogger.enableTrace) 
									    TraceLogger.traceMessage(2,
									    	CommonProbe.class.getName(), "updateDiskHostidMap", 
									    	">> Added subpath " + subpath + " and hostid " + 
									    	hostid + " to diskHostidMap...");	
								}
							}
							// Only the first numpaths: block is used. The loop stops after it, so
							// later lines are never read.
							break;
						} else {
							if(TraceLogger.enableTrace) { 
								TraceLogger.traceMessage(2,
										CommonProbe.class.getName(), "updateDiskHostidMap", 
										">> disk " + daName + " is not under VxVM control");
							}								
							break;
						}
				}
			}
		} else {
			// On failure this branch calls cleanUp(), and the code after the if/else calls it a
			// second time.
			MessageLog.logMessage("STA0392W", daName);
			shell.cleanUp();
			if(TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2,
						CommonProbe.class.getName(), "updateDiskHostidMap", 
						">> Logged STA0392W ... Unable to get configuration record for disk " 
						+ daName);
				TraceLogger.exit(CommonProbe.class.getName(), 
						"updateDiskHostidMap");
			}
		}
		shell.cleanUp();
		if(TraceLogger.enableTrace)
			TraceLogger.exit(CommonProbe.class.getName(), 
				"updateDiskHostidMap");		
	}

	/**
	 * Walks every device and each of its access paths in the linked lists of computer. It marks as
	 * inactive any path whose VxVM hostid differs from this host's Veritas host name.
	 * diskHostidMap must already be filled by getVxVMDiskOwners().
	 */
	protected void updateVxVMDisksOwnedByOthers(Computer computer) {
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(),
				"updateVxVMDisksOwnedByOthers()", "computer");
		Device dev = computer.cmpDevice;
		DevAccess devCon = null;
        int index;
		while (dev != null) {
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, 
						CommonProbe.class.getName(), "updateVxVMDisksOwnedByOthers", 
						"Current device: " + 
						"Manufacturer = " + dev.devManufacturer + 
						", Model = " + dev.devModel +
						", SerialNumber = " + dev.devSerialNumber);
			devCon = dev.devControllers;
			while (devCon != null)
            {
                // Only the part of daName after the last '/' is used as the lookup key, so it
                // matches the bare path names stored by updateDiskHostidMap. For example,
                // "/dev/rdsk/c1t0d0" becomes "c1t0d0", and a name with no '/' is used whole.
                if ( (index = devCon.daName.lastIndexOf('/')) < 0)
                    index = 0;
                else
                    ++index; 
                if (TraceLogger.enableTrace)
					TraceLogger
									.traceMessage(
											2,
											CommonProbe.class.getName(),
											"updateVxVMDisksOwnedByOthers",
											"daName = " + devCon.daName + " and index = " + index);
                if (TraceLogger.enableTrace)
					TraceLogger
									.traceMessage(
											2,
											CommonProbe.class.getName(),
											"updateVxVMDisksOwnedByOthers",
											"Current device access: " +
											"daName = " + devCon.daName + " (" +
                                            devCon.daName.substring(index) + ")" + 
                                            ", daPath = " + devCon.daPath + 
                                            ", dev.devCanonicalName = " + 
                                               dev.devCanonicalName);
                Object hostidObj = null;
                if (diskHostidMap != null)
                    hostidObj = diskHostidMap.get(devCon.daName.substring(index));
                // A disk missing from the map is left active, meaning it is treated as owned by
                // this host.
                if (hostidObj != null) {
                	String hostid = (String) hostidObj; 
                    if (TraceLogger.enableTrace)
    					TraceLogger
    									.traceMessage(
    											2,
    											CommonProbe.class.getName(),
    											"updateVxVMDisksOwnedByOthers",
    											"Got hostid " + hostid + " for daName " + devCon.daName.substring(index) +
    											" in diskHostidMap");
                    // veritasHostName is null when volboot had no hostid entry or could not be
                    // read. compareTo then throws NullPointerException as soon as a mapped disk is
                    // found. Callers should only reach this point after a successful
                    // determineVeritasHostName().
                    if (hostid.compareTo(veritasHostName) != 0) {
                    	devCon.daInactive = true;
                		if(TraceLogger.enableTrace) {
                            TraceLogger.traceMessage(2,
                                    CommonProbe.class.getName(), "lookUpDisk", 
                                    "Set daInactive to TRUE for daName " + devCon.daName + " ... disk owned by other host");
                		}
                    } else {
                    	if(TraceLogger.enableTrace) {
                            TraceLogger.traceMessage(2,
                                    CommonProbe.class.getName(), "lookUpDisk", 
                                    "daName " + devCon.daName + " ... disk owned by agent host");
                    	}                        	
                    }                    	
                }  else {
					if (TraceLogger.enableTrace)
						TraceLogger
								.traceMessage(
										2,
										CommonProbe.class.getName(),
										"updateVxVMDisksOwnedByOthers",
										"No matching daName " + devCon.daName.substring(index) +
										" found in diskHostidMap ..." +
										" by default disk is owned by agent host");
                }
                devCon = devCon.daNextController;
            }
            dev = dev.devNext;
        }
		if(TraceLogger.enableTrace)
			TraceLogger.exit(CommonProbe.class.getName(), "updateVxVMDisksOwnedByOthers");
	}

	/*
	 * Helper class for storing the Unique ID of objects in
	 * the Veritas VM configuration data.
	 * It is made of two 32 bit numbers, a high and a low part,
	 * viewed by Veritas as one 64 bit object. 
	 * The class implements the Comparable interface and overrides
	 * the equals and hashCode methods, so that it can be used as 
	 * a key and be sorted.
	 */
	private static class VeritasRid implements Comparable {
		public long ridHi; // record ID, high 32 bits
		public long ridLo; // record ID, low 32 bits

		VeritasRid(long aHi, long aLo) {
			ridHi = aHi;
			ridLo = aLo;
		}

		VeritasRid() {
			ridLo = 0;
			ridHi = 0;
		}

		/* 
		 * Interprets the String as a Veritas Record Id, 
		 * which is composed of a Hi part and a Lo part,
		 * separated by a dot.
		 */
		boolean set(String token) {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "set", "token");
			Integer hiInt = null;
			Integer loInt = null;
			int dotIndex = token.indexOf('.');
			// A dot is required with at least one character on each side. For example, "12.345"
			// gives ridHi 12 and ridLo 345, while ".5", "5." and "5" are rejected.
			if (dotIndex > 0 && dotIndex < token.length() -1) {
				try {
					// Each part is parsed as a signed int. Values above 2147483647 fail with
					// NumberFormatException and are reported like any other malformed ID.
					hiInt = Integer.valueOf(token.substring(0, dotIndex));
					loInt = Integer.valueOf(token.substring(dotIndex+1));
				} catch (NumberFormatException e) {
					if(TraceLogger.enableTrace)
						TraceLogger.exception(VeritasRid.class.getName(), "set", e);
					MessageLog.logMessage("STA0362W", token);
					boolean traceResult = false;
					if(TraceLogger.enableTrace) {
						String traceMsg = ">> Got NumberFormatException ... Invalid Veritas record ID: " + token;
						TraceLogger.traceMessage(2, 
								VeritasRid.class.getName(), 
								"set", traceMsg);
						TraceLogger.exit(VeritasRid.class.getName(), "set", traceResult);
					}
					return traceResult;
				}
				ridHi = hiInt.longValue();
				ridLo = loInt.longValue();
				boolean traceResult = true;
				if(TraceLogger.enableTrace) {
					TraceLogger.exit(VeritasRid.class.getName(), "set", traceResult);
				}
				return traceResult;
			} else {
				MessageLog.logMessage("STA0362W", token);
				boolean traceResult = false;
				if(TraceLogger.enableTrace) {
					String traceMsg = ">> Invalid Veritas record ID: " + token;
					TraceLogger.traceMessage(2, 
							VeritasRid.class.getName(), 
							"set", traceMsg);
					TraceLogger.exit(VeritasRid.class.getName(), "set", traceResult);
				}
				return traceResult;
			}
		}

		public boolean equals(Object pRid) {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "equals", "pRid");
			// Casts without a type check, so comparing with a non-VeritasRid throws
			// ClassCastException, and comparing with null throws NullPointerException.
			VeritasRid aRid = (VeritasRid) pRid;
			boolean traceResult = (ridLo == aRid.ridLo) && (ridHi == aRid.ridHi);
			if(TraceLogger.enableTrace)
				TraceLogger.exit(VeritasRid.class.getName(), "equals", traceResult);
			return traceResult;
		}

		public int hashCode() {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "hashCode", "");
			// Hashes only the low part. This is consistent with equals, because equal IDs have
			// equal ridLo.
			int traceResult = (int) ridLo;
			if(TraceLogger.enableTrace)
				TraceLogger.exit(VeritasRid.class.getName(), "hashCode", traceResult);
			return traceResult;
		}

		public int compareTo(Object object) {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "compareTo", "object");
			VeritasRid aRid = (VeritasRid) object;
			// Orders by the high part first, then by the low part, matching the order of the
			// 64-bit value they form together.
			if (ridHi > aRid.ridHi) {
				int traceResult = 1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
				return traceResult;
			} else if (ridHi < aRid.ridHi) {
				int traceResult = -1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
				return traceResult;
			} else {
				if (ridLo > aRid.ridLo) {
					int traceResult = 1;
					if(TraceLogger.enableTrace)
						TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
					return traceResult;
				} else if (ridLo < aRid.ridLo) {
					int traceResult = -1;
					if(TraceLogger.enableTrace)
						TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
					return traceResult;
				} else {
					int traceResult = 0;
					if(TraceLogger.enableTrace)
						TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
					return traceResult;
				}
			}
		}

		public String toString() {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "toString", "");
			String traceResult = "" + ridHi + "." + ridLo;
			if(TraceLogger.enableTrace)
				TraceLogger.exit(VeritasRid.class.getName(), "toString", traceResult);
			return traceResult;
		}

		public boolean isNull() {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "isNull", "");
			// An ID of 0.0 is treated as "no record", which is also what the no-argument
			// constructor produces.
			boolean traceResult = (ridLo == 0) && (ridHi == 0);
			if(TraceLogger.enableTrace)
				TraceLogger.exit(VeritasRid.class.getName(), "isNull", traceResult);
			return traceResult;
		}
	}

	/**
	 * Helper class for storing the contents of a Veritas 
	 * disk group
	 *
	 */
	private static class VeritasDiskGroup implements Comparable {
		/* 
		 * Name of the disk group
		 */
		public String name;
		/* 
		 * Number of disks within the disk group
		 */
		public int diskCount;
		/* 
		 * Number of volumes within the disk group
		 */
		public int volumeCount;
		/* 
		 * Total number of plexes under all those volumes
		 */
		public int plexCount;
		/* 
		 * Total number of subdisks under all those volumes
		 */
		public int subDiskCount;
		/* 
		 * Free space in the disk group
		 */
		public long freeSpace;
		/*
		 * Total space in the disk group
		 */
		public long totalSpace;
		/* 
		 * True if the disk group has already been probed
		 */
		public boolean probed;
		/* 
		 * The disks that belong to this disk group
		 */
		public Vector diskVector = new Vector(10, 2);
		/* 
		 * The volumes that belong to this disk group
		 */
		public Vector volumeVector = new Vector(10, 2);
		/* 
		 * The plexes that belong to this disk group
		 * 
		 */
		public Vector plexVector = new Vector(10, 2);
		/* 
		 * The subdisks that belong to this disk group
		 */
		public Vector subDiskVector = new Vector(10, 2);
		VeritasDiskGroup(String aName) {
			name = aName;
			diskCount = 0;
			volumeCount = 0;
			plexCount = 0;
			subDiskCount = 0;
			freeSpace = 0;
			totalSpace = 0;
			probed = false;
		}

		/*
		 * Disk groups are ordered by name.
		 */
		public int compareTo(Object object) {
			// Compares names with String.compareTo, so the order is case-sensitive, and a null
			// name throws NullPointerException.
			VeritasDiskGroup aGroup = (VeritasDiskGroup) object;
			return name.compareTo(aGroup.name);
		}
	}
}
