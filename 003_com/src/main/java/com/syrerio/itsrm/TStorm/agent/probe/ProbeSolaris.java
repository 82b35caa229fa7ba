/*
 * Probes a Solaris host's storage configuration and records controllers, disks, slices,
 * metadevices, logical disks and filesystems in the inherited computer model. platformSpecific
 * runs every step in a fixed order: native host and disk discovery, a /dev/rdsk walk that probes
 * each disk once and adds port data parsed from luxadm output, and a /dev/dsk walk that builds
 * deviceMap and then the two-way chunk name maps. It goes on with volume-manager handling,
 * metastat parsing into MetaDevice subclasses that are linked in a second pass, attaching mounted
 * filesystems, whole-disk cleanup and metadb replica marking. All steps share the inherited rc
 * field: 4 records a warning, and 8 or more stops further work. deviceMap, canonicalToTrue,
 * trueToCanonical and badDevices must be filled before chunkFromCanonical, lookUpDisk or the
 * metadevice constructors use them.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDD;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDSolaris;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.CmdExecer;
import com.syrerio.itsrm.agent.svp.LineBreaker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** System-specific configuration probe for Sun Solaris.
 */
public class ProbeSolaris extends Probe {

	static final String copyright =
			"Licensed Materials - Property of Examplesoft\n" +
			"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
			"(C)Copyright Examplesoft 2000, 2014 All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication \n" +
			"or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";


	/** Whether this is a pre Solaris 7 system, which has some
	 * differences (e.g., target information in device names).
	 */
	private boolean preSol7;

	/** Keep track of whether a 'read' of metastat output has hit EOF.
	 */
	private boolean pipeAtEOF;

	/** Set of canonical names for which we've already logged a lookup
	 * error, to avoid duplicate error messages.
	 */
	private Set badDevices;

	/** A map whose keys are canonical names and whose values are
	 * the Chunks that those canonical names map to.
	 */
	private Map canonicalToTrue;

	/** A map whose keys are Chunks and whose values are the
	 * canonical names that those Chunks map to.  It is simply the
	 * inverse of {@link #canonicalToTrue}.
	 */
	private Map trueToCanonical;



	/** A map whose keys are canonical names and whose values are Devices.
	 */
	private Map deviceMap;

	/**
	 * Directory holding metaset, metastat and metadb when the SUNWmd package is present;
	 * SBIN_DIRECTORY is used instead when only SUNWmdu is present, and with neither package no
	 * metadevice work is done.
	 */
	private static final String OLD_SBIN_DIRECTORY = "/usr/opt/SUNWmd/sbin";
	private static final String SBIN_DIRECTORY = "/usr/sbin";
	private static final String PORT_ID = "PORT_ID";

	// Maximum width of a target port text name
    	private static final int TARGET_PORT_LENGTH = 6;

	// Position of the target port number in the 'map' command line
    	private static final int TARGET_PORT_POSITION = 2;
	/**
	 * Chunk partition numbers at or above this value mark a chunk that covers a whole disk;
	 * reallyPromoteChunk subtracts it to get the slice (0x4002 gives slice 2 and letter 'c'), and
	 * handleWholeDiskLDs later removes it from the chunk itself.
	 */
	private static final short WHOLE_DISK_MASK = 0x4000;
	/**
	 * ldType that reallyPromoteChunk gives to logical disks built from whole-disk chunks, so
	 * handleWholeDiskLDs can find them after filesystems are attached; that method resets it to 0
	 * for the ones it keeps.
	 */
	private static final byte FAKE_LD_TYPE = -1;
	/**
	 * Target that powerPathSlice stores for emcpower and vpath names, which carry no target;
	 * callers compare against it to tell those names from cXtXdXsX names, and findSSDisks replaces
	 * it with 0 before probing.
	 */
	private static final short FAKE_POWERPATH_TARGET = -2;
	/**
	 * Name prefixes recognized by powerPathEntry; powerPathSlice also uses their lengths as the
	 * offset where the instance number starts, choosing between them by the first character alone.
	 */
	private static final String EMCPOWER = "emcpower";
	private static final String VPATH = "vpath";
	/**
	 * Static, so the value is shared by every ProbeSolaris instance; platformSpecific sets it from
	 * the installed volume-manager packages before deciding whether to query disk owners and call
	 * handleVeritas.
	 */
	private static boolean veritasLoaded = false;

	/** Maps of MetaDevices, keyed on themselves.
	 */
	private Map concats;
	/**
	 * Entries can be found by name alone, because MetaDevice equality uses only shareSet and node.
	 * addToAppropriateSet fills these maps, platformSpecific runs pass2 over their values, and
	 * Mirror and Trans remove the components they claim.
	 */
	private Map raid5s;
	private Map mirrors;
	private Map trans;

	static {
		// Runs once when the class loads, before any native method of this class can be called.
		initIDs();
	}

	private native static String getenv(String name);

	private native static String packageVersion(String pkg)
			throws LocalizableException;

	private native static void describeController(Controller ctlr,
			String driver);

	/**
	 * Fills the computer from native queries and returns a code that platformSpecific stores
	 * straight into rc; a LocalizableException is printed and treated as code 8, which ends the
	 * probe.
	 */
	private native int getComputerConfig(Computer comp)
			throws LocalizableException;

	private native int findDisks(Computer comp)
			throws LocalizableException;

	/**
	 * Probes one disk through its resolved /devices path, using the target and LUN parsed from its
	 * /dev/rdsk name; findSSDisks merges the returned code into rc and reports failure for
	 * anything above 4.
	 */
	private native int probe1Disk(Controller c, String devName,
			int target, int lun);

	/**
	 * Works on the logical disk's ldTruePath; MetaDevice.readCapacity points that field at the raw
	 * device only for this call, and a false result lowers the outcome to a warning (rc 4).
	 */
	private native boolean readCapacityInternal(LogicalDisk ld);

	/**
	 * True for names starting with "emcpower" or "vpath", such as "emcpower3c"; such names skip
	 * the cXtXdXsX parse in canonicalSlice and get letter slices in mapTrueCanonical.
	 */
	private static boolean powerPathEntry(String dirEntry) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "powerPathEntry", "dirEntry");
		boolean traceResult = dirEntry.startsWith(EMCPOWER) ||
			dirEntry.startsWith(VPATH);
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "powerPathEntry", traceResult);
		return traceResult;
	}

	/**
	 * Returns the index just past a run of decimal digits that starts at pos, or 0 when pos is out
	 * of range or holds no digit, and callers read 0 as no number found. For "c12t3d0s6" and pos 1
	 * it passes '1' and '2' and returns 3, the index of 't'.
	 */
	private static int embeddedInteger(String s, int pos) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "embeddedInteger", "s, pos");
		// Skip past initial digits (numeric field).
		// Return offset at which they end.
		int limit = s.length();
		if (pos >= limit || !Character.isDigit(s.charAt(pos))) {
			int traceResult = 0;
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "embeddedInteger", traceResult);
			return traceResult;
		}
		while (++pos < limit && Character.isDigit(s.charAt(pos))){};
		int traceResult = pos;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "embeddedInteger", traceResult);
		return traceResult;
	}

	/**
	 * Accepts only '0'-'9' and uppercase 'A'-'F', so a target written in lowercase hex is not
	 * taken as a wide hex target and canonicalSlice falls back to the decimal parse.
	 */
	private static boolean isUpperHexDigit(char ch) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "isUpperHexDigit", "ch");
		boolean traceResult = Character.isDigit(ch) ||
			(ch >= 'A') && (ch <= 'F');
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "isUpperHexDigit", traceResult);
		return traceResult;
	}

	/**
	 * Returns the index of the 'd' that ends a run of exactly 16 or 32 uppercase hex digits
	 * starting at pos, or 0 otherwise. For "c0t00A0B807C39F0257d0s6" and pos 3, the sixteenth
	 * digit is followed by 'd', so it returns 19. Fewer than 16 characters left, or a non-hex
	 * character met before a 16- or 32-digit boundary followed by 'd', gives 0, and canonicalSlice
	 * then reads a decimal target instead.
	 */
	private static int embeddedHexInteger(String s, int pos) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "embeddedHexInteger", "s, pos");
		// Skip past initial hex digits (numeric field upper case only).
		// Return offset at which they end.
		int result = 0;
		int i;
		int length = s.length() - pos;
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "embeddedHexInteger", ">> input: s = "+s+" and pos = "+pos+"...length = " + length);
		if (length >= 16) {
			// Must find 16 or 32 digits followed by 'd' or
			// we might be looking at a decimal string.
			boolean going = true;
			boolean done = false;
			i = 0;
			while (going && !done) {
				if (!isUpperHexDigit(s.charAt(pos + i)))
					going = false;
				else if (((++i == 16) || (i == 32)) && (s.charAt(pos + i) == 'd')) {
					done = true;
				}
			}
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "embeddedHexInteger", ">> going = "+going+", i = "+i+", s["+(pos+i)+"] = " +s.charAt(pos+i));

			// Check that the digits are not followed by another
			// upper case hex digit, unless they run to the end.
			if (going && ((i == length) ||
				          !isUpperHexDigit(s.charAt(pos + i))))
				result = pos + i;
		}
		int traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "embeddedHexInteger", traceResult);
		return traceResult;
	}

	/**
	 * Parses names such as "emcpower12c" or "vpath3a": digits must start right after the prefix
	 * and be followed by exactly one character. "emcpower12c" gives LUN 12, target
	 * FAKE_POWERPATH_TARGET and slice 'c' - 'a' = 2. "emcpowerc" gives -1 because no digit follows
	 * the prefix, and "vpath3ab" gives -1 because two characters follow the digits.
	 */
	private static int powerPathSlice(String s, MutableInteger target,
			MutableInteger LUN) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "powerPathSlice", "s, target, LUN");
		int pos, offset;
		if (s.charAt(0) == EMCPOWER.charAt(0)) {
			offset = EMCPOWER.length();
		} else {
			offset= VPATH.length();
		}

		pos = embeddedInteger(s, offset);
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "powerPathSlice", ">> returned from embeddedInteger(" + s + "," + offset + ") with pos = " + pos);
		if (pos != s.length() - 1) {
			int traceResult = -1;
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "powerPathSlice", ">> exiting powerPathSlice() with rc = -1");
				TraceLogger.exit(ProbeSolaris.class.getName(), "powerPathSlice", traceResult);
			}
			return traceResult;
		}
		if (target != null) {
			target.value = FAKE_POWERPATH_TARGET;
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "powerPathSlice", ">> updated target = " + target.value);
		}
		if (LUN != null) {
			LUN.value = Integer.parseInt(s.substring(offset, pos));
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "powerPathSlice", ">> updated LUN = " + LUN.value);
		}
		// The slice letter is turned into a number by its distance from 'a', so 'a' is 0 and 'c'
		// is 2.
		int traceResult = s.charAt(pos) - 'a';
		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "powerPathSlice", ">> exiting powerPathSlice() with rc = " + traceResult);
			TraceLogger.exit(ProbeSolaris.class.getName(), "powerPathSlice", traceResult);
		}
		return traceResult;
	}

	/** Extract information from a canonical slice name.
	 * <br>Names have the form:
	 * <br />c0t0d0s6, c0t010004d0s0, c0t00A0B807C39F0257d0s6
	 * <br />c0t0d0s7, c0t010004d0s7, c0t00A0B807C39F0257d0s7
	 * <br>PowerPath and VPATH names are handled by powerPathSlice.
	 * @param s A String containing the cooked Solaris device name to
	 * be resolved.
	 * @param target If non-NULL, the target component of the resolved
	 * name is returned in here.
	 * @param LUN If non-NULL, the LUN component of the resolved
	 * name is returned in here.
	 * @return The partition component of the resolved name, or -1
	 * if the name does not match any of these supported formats.
	 * For PowerPath and VPATH devices the target value is returned
	 * as FAKE_POWERPATH_TARGET, which is -2.
	 */

	private int canonicalSlice(String s, MutableInteger target,
			MutableInteger LUN) {

		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "canonicalSlice", "s, target, LUN");
		if (target != null && LUN != null) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> input: s = " + s + ", target = " + target.value + ", LUN = " + LUN.value);
		} else if (target != null && LUN == null) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> input: s = " + s + ", target = " + target.value + ", LUN = NULL");
		} else if (target == null && LUN != null) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> input: s = " + s + ", target = NULL, LUN = " + LUN.value);
		} else {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> input: s = " + s + ", target = NULL, LUN = NULL");
		}
		if (powerPathEntry(s)) {
			// Special parse for PowerPath or VPATH
			if (s.startsWith(VPATH) && s.endsWith("?")) {
				MessageLog.logMessage("STA0604W", s);
				rc = 4;
				int traceResult = -1;
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "makeDeviceMap", ">> VPATH " + s + " does not end in digits -- skipped ..." + " logged STA0604W and exiting with traceResult = -1");
					TraceLogger.exit(ProbeSolaris.class.getName(), "canonicalSlice", traceResult);
				}
				return traceResult;
			}
			int traceResult = powerPathSlice(s, target, LUN);
			if (TraceLogger.enableTrace) {
				if (target != null && LUN != null) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> returned from powerPathSlice() with traceResult = " + traceResult + ", target = " + target.value + ", LUN = " + LUN.value);
				}
				else if (target != null && LUN == null) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> returned from powerPathSlice() with traceResult = " + traceResult + ", target = " + target.value + ", LUN = NULL");
				}
				else if (target == null && LUN != null) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> returned from powerPathSlice() with traceResult = " + traceResult + ", target = NULL, LUN = " + LUN.value);
				}
				else {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> returned from powerPathSlice() with traceResult = " + traceResult + ", target = NULL, LUN = NULL");
				}
				TraceLogger.exit(ProbeSolaris.class.getName(), "canonicalSlice", traceResult);
			}
			return traceResult;
		}

		// Parse names of the form cXtXdXsX
		int pos, length = s.length();
		// For "c0t0d0s6" the steps below find 't' at index 2 and 'd' at index 4, set target 0,
		// find 's' at index 6, set LUN 0 from the number after 'd', and return slice 6.
		if (length <= 0 || s.charAt(0) != 'c') {
			int traceResult = -1;
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> failed to find cX at position 0 ... exiting with rc = -1");
				TraceLogger.exit(ProbeSolaris.class.getName(), "canonicalSlice", traceResult);
			}
			return traceResult;
		}
		// The controller number must be one or more digits followed at once by 't'; "ct0d0s0"
		// fails here because embeddedInteger returns 0.
		if ((pos = embeddedInteger(s, 1)) == 0 || pos >= length ||
			s.charAt(pos) != 't') {
			int traceResult = -1;
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> failed to find tX at position "+pos+" ... exiting with rc = -1");
				TraceLogger.exit(ProbeSolaris.class.getName(), "canonicalSlice", traceResult);
			}
			return -1;
		}
		int start = pos + 1;
		int hexPos;
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> calling embeddedHexInteger() with s = "+s+" and start = "+start);
		hexPos = embeddedHexInteger(s, start);
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> returned from embeddedHexInteger() with hexPos = "+hexPos);
		// A 16- or 32-digit uppercase hex target is used when embeddedHexInteger finds one, and
		// the decimal digits otherwise. hexPos also fixes the radix below, so "c0t010004d0s0" is
		// read as decimal 10004 even though its digits are also valid hex.
		if (hexPos == 0) {
			pos = embeddedInteger(s, start);
		} else {
			pos = hexPos;
		}
		if (pos == 0 || pos >= length || s.charAt(pos) != 'd') {
			int traceResult = -1;
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> failed to find dX at position "+pos+" ... exiting with rc = -1");
				TraceLogger.exit(ProbeSolaris.class.getName(), "canonicalSlice", traceResult);
			}
			return -1;
		}
		if (target != null) {
			long lTarget = 0;
			int radix = 10;
			if (hexPos > 0) {
				radix = 16;
			}
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> length of target = "+(pos-start)+" where pos = "+pos+" and start = "+start);
			String hexVal;
			// Only the last 8 hex digits become the target: the substring starts 8 digits into a
			// 16-digit field or 24 digits into a 32-digit field. With "00A0B807C39F0257" that is
			// "C39F0257", parsed as a long and then narrowed to int.
			if ((pos - start) >= 32) {
				hexVal = s.substring(start + 24, pos);
				lTarget = Long.parseLong(hexVal, radix);
				// Only the trailing hex digits are used as the target.
				target.value = (int) lTarget;

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> 32-digit HEX target = "+target.value);

			} else if ((pos - start) >= 16) {
				hexVal = s.substring(start + 8, pos);
				lTarget = Long.parseLong(hexVal, radix);
				// Only the trailing hex digits are used as the target.
				target.value = (int) lTarget;

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> 16-digit HEX target = "+target.value);

			} else {
				target.value = (int) Long.parseLong(s.substring(start, pos), radix);

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> Integer target = "+target.value);
			}
			// Values of 0x80000000 and above turn negative when narrowed; XOR with all ones takes
			// the bitwise complement, so "C39F0257" ends as 0x3C60FDA8, and the stored target is
			// never negative.
			if (target.value < 0) {
				target.value ^= 0xffffffff;

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> after ~target.value ... target.value = "+target.value);
			}
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> TARGET = "+target.value);
		}
		start = pos + 1;
		if ((pos = embeddedInteger(s, start)) == 0 ||
			pos >= length || s.charAt(pos) != 's') {
			int traceResult = -1;
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> failed to find sX at position "+pos+" ... exiting with rc = -1");
				TraceLogger.exit(ProbeSolaris.class.getName(), "canonicalSlice", traceResult);
			}
			return -1;
		}
		if (LUN != null) {
			LUN.value = Integer.parseInt(s.substring(start, pos));
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> LUN = "+ LUN.value);
		}
		++pos;
		// The slice number must run to the end of the name: embeddedInteger returns 0 for
		// "c0t0d0s" and 8 for "c0t0d0s6x", both below the length, so both names are rejected.
		if (embeddedInteger(s, pos) < length) {
			int traceResult = -1;
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "canonicalSlice", ">> failed to find sX at position "+pos+" ... exiting with rc = -1");
				TraceLogger.exit(ProbeSolaris.class.getName(), "canonicalSlice", traceResult);
			}
			return -1;
		}
		int traceResult = Integer.parseInt(s.substring(pos));
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "canonicalSlice", traceResult);
		return traceResult;
	}

	/** Interface to canonicalSlice when not interested in target or LUN.
	 */
	private int canonicalSlice(String s) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "canonicalSlice", "s");
		int traceResult = canonicalSlice(s, null, null);
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "canonicalSlice", traceResult);
		return traceResult;
	}

	/** Find the Device associated with a path, and set its name.
	 * @param accessPath A String containing the DevAccess pathname to find.
	 * @param devName A String with the logical name for the DevAccess's.
	 * @param isPowerPath A boolean which is true if the device is
	 * running under control of PowerPath or VPATH.
	 * @return The Device with matching path, or NULL if not found.
	 */

	private Device findDeviceAndPutName(String accessPath,
			String devName, boolean isPowerPath) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "findDeviceAndPutName", "accessPath, devName, isPowerPath");
		// Scans every DevAccess on every controller without stopping at the first match, so each
		// DevAccess whose daPath equals accessPath is renamed and the Device of the last match is
		// returned. A null result means no controller holds that path, and makeDeviceMap then
		// skips the entry.
		Device result = null;
		for (Controller ctlr = computer.cmpController; ctlr != null;
				ctlr = ctlr.ctlrNext) {
			for (DevAccess da = ctlr.ctlrDevices; da != null;
					da = da.daNextDevice) {
				if (da.daPath.equals(accessPath)) {
					da.daName = devName;
					result = da.daDevice;
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findDeviceAndPutName", ">> Found matching device for accessPath "+accessPath+" and set da.daName to "+devName);

					// Normalize the name to slice 2 (or slice 'c'
					// for PowerPath).
					if (isPowerPath) {
						// The last character is taken as the slice letter, so
						// "/dev/dsk/emcpower3a" becomes "/dev/dsk/emcpower3c".
						int slicePos = da.daName.length()-1;
						if (da.daName.charAt(slicePos) != 'c') {
							da.daName = da.daName.substring(0, slicePos)
								+ "c";
							if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findDeviceAndPutName", ">> Updated da.daName (powerpath) to "+da.daName);
						}
					} else {
						// For a cXtXdXsX name the last 's' is the slice marker:
						// "/dev/dsk/c1t0d0s5" becomes "/dev/dsk/c1t0d0s2", and a name already on
						// slice 2 is left as it is.
						int slicePos = da.daName.lastIndexOf('s');
						if (da.daName.charAt(slicePos+1) != '2') {
							da.daName = da.daName.substring(0, slicePos)
								+ "s2";
							if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findDeviceAndPutName", ">> Updated da.daName to "+da.daName);
						}
					}
				}
			}
		}
		Device traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "findDeviceAndPutName", traceResult);
		return traceResult;
	}

	/** Make a map from (canonical) device names to Disks.
	 * Canonical names are 'cXtXdXsX', or PowerPath/VPATH names.
	 * @return TRUE if we were able to proceed successfully,
	 * FALSE if we should abort the configuration of this system.
	 */

	private boolean makeDeviceMap() {

		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "makeDeviceMap", "");
		// Built afresh on each call. The only failure is an unlistable /dev/dsk, which returns
		// false with rc 8; problems with single entries only skip that entry.
		deviceMap = new HashMap();
		File dir = new File("/dev/dsk");
		String[] contents = dir.list();
		if (contents == null) {
			MessageLog.logMessage("STA0102E", "/dev/dsk");
			rc = 8;
			boolean traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "makeDeviceMap", traceResult);
			return traceResult;
		}
		String resolvedPath = null;
		String devName = null;
		MutableInteger target = new MutableInteger();
		int i;
		for (i = 0; i < contents.length; i++) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "makeDeviceMap", ">> contents["+i+"] = " + contents[i]);
			target.value = 0;
			// Names that are neither cXtXdXsX nor emcpower/vpath forms are skipped. Only the
			// target is requested, so that FAKE_POWERPATH_TARGET can tell the two name forms apart
			// below.
			if (canonicalSlice(contents[i], target, null) < 0) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "makeDeviceMap", ">> Continue to next device");
				continue;
			}

			boolean isPowerPath = (target.value == FAKE_POWERPATH_TARGET);
			// Strip the slice suffix ('sX', or the slice letter for
			// PowerPath) to find the raw disk name.
			String sliceless;
			if (isPowerPath) {
				sliceless = contents[i].
					substring(0, contents[i].length() - 1);
			} else {
				int pos = contents[i].lastIndexOf('s');
				sliceless = contents[i].substring(0, pos);
			}
			// Once one slice of a disk is mapped, its other slices are skipped: "c1t0d0s0" and
			// "c1t0d0s1" both give key "c1t0d0". A slice whose device cannot be found leaves the
			// key free, so a later slice of the same disk can still map it.
			if (deviceMap.get(sliceless) != null)
				continue;
			File file = new File(dir, contents[i]);
			try {
				resolvedPath = file.getCanonicalPath();
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "makeDeviceMap", ">> resolvedPath = " + resolvedPath);
			} catch (IOException x) {
				if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "makeDeviceMap", x);
				MessageLog.logException("STA0070W", x, file.getPath());
				rc = 4;
				continue;
			}

			// Resolved path consists of device path followed by
			// ':' followed by slice,
			// e.g.,
			// /dev/dsk/c0t0d0s0 refers to  /devices/sbus@lf,8e0000/espdma@lf,400000/esp@lf,800000/sd@3,0:a
			// Ignore it if ':' is absent or if '/' appears after it.
			int pos = resolvedPath.lastIndexOf(':');
			if (pos < 0 || resolvedPath.indexOf('/', pos) >= 0) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "makeDeviceMap", ">> Slice-name has wrong form: resolvedPath does not contain ':' or contains '/' after ':'...");
				// This case logs STA0066W but leaves rc as it is.
				MessageLog.logMessage("STA0066W", resolvedPath);
				continue;
			}
			// Dropping the ":a" suffix leaves the form kept in daPath, which findDeviceAndPutName
			// compares by exact equality.
			resolvedPath = resolvedPath.substring(0, pos);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "makeDeviceMap", ">> resolvedPath = " + resolvedPath);
			devName = file.getPath();
			Device device = findDeviceAndPutName(resolvedPath,
				devName, isPowerPath);
			if (device == null) {
				continue;
			}
			device.devCanonicalName = sliceless;
			deviceMap.put(sliceless, device);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "makeDeviceMap", ">> device.devCanonicalName = "+device.devCanonicalName);
		}
		boolean traceResult = true;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "makeDeviceMap", traceResult);
		return traceResult;
	}

	/** Updates mapping for multi-pathed devices while we're changing
	 * ownership to the kept Device.  We need to put the cooked device
	 * names from the discarded Device into deviceMap and point them to
	 * the kept Device.
	 */
	@Override
	protected void multiPathDevice(Device kept, Device discarded) {
		// Points the discarded device's canonical name at the kept device, so lookUpDisk and
		// mapTrueCanonical reach the kept one; a device that makeDeviceMap never named changes
		// nothing. The kept device need not be a Disk, which is why mapTrueCanonical checks the
		// type.
		String key = discarded.devCanonicalName;
		if (key != null) {
			deviceMap.put(key, kept);
		}
	}

	/** Build canonicalToTrue and trueToCanonical from the chunks of
	 * the disks in the device map.
	 */

	private void mapTrueCanonical() {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "mapTrueCanonical", "");
		// Both maps are rebuilt from scratch and reflect deviceMap as it stands at the call;
		// platformSpecific calls this after arrangeDevices and before any metadevice or
		// volume-manager name is resolved.
		canonicalToTrue = new HashMap();
		trueToCanonical = new HashMap();
		StringBuffer buf = new StringBuffer(30);
		for (Iterator iterator = deviceMap.entrySet().iterator();
				iterator.hasNext(); ) {
			Object temp = iterator.next();
			Map.Entry entry = (Map.Entry) temp;
			Device device = (Device) entry.getValue();
			// We made some deviceMap entries point to non-disks as
			// part of handling multi-pathed devices, so check
			// that this device is a disk.
			if (!(device instanceof Disk)) {
				continue;
			}
			Disk disk = (Disk) device;
			buf.setLength(0);
			String key = entry.getKey().toString();
			boolean isPowerPath = powerPathEntry(key);
			buf.append(key);
			int rootLength = buf.length();
			Chunk chunk = disk.dskChunk;
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapTrueCanonical", ">> Processing chunk for device = "+device.devName+" with key = "+key+" and isPowerPath = "+isPowerPath);
			for (; chunk != null; chunk = chunk.chkNextOnDisk) {
				buf.setLength(rootLength);
				// Each chunk's name is rebuilt by cutting buf back to the disk key: key "c1t0d0"
				// with partition 6 gives "c1t0d0s6", while key "emcpower3" with partition 2 gives
				// "emcpower3c" from 'a' + 2.
				if (!isPowerPath) {
					buf.append('s');
					buf.append(chunk.chkPartition);
				} else {

					// PowerPath names have the slice letter
					// following the name of the physical
					// disk.
					char c = (char) chunk.chkPartition;
					c += 'a';
					buf.append(c);
				}

				key = buf.toString();
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapTrueCanonical", ">> Putting key = "+key+" and chunk = "+chunk.chkPartition+" to canonicalToTrue");
				canonicalToTrue.put(key, chunk);

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapTrueCanonical", ">> Putting chunk = "+chunk.chkPartition+" and key = "+key+" to trueToCanonical");
				// When several keys point at one Disk, each key gets its own canonicalToTrue
				// entries, but trueToCanonical keeps only the name written last, which depends on
				// HashMap iteration order.
				trueToCanonical.put(chunk, key);

			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "mapTrueCanonical");
	}

	/** Find a Chunk from a canonical disk name.
	 * @param s A String containing the canonical name.
	 * @return The Chunk associated with that name, or NULL if name
	 * unmapped.
	 */

	private Chunk chunkFromCanonical(String s) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "chunkFromCanonical", "s");
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "chunkFromCanonical", ">> Getting chunk from canonicalToTrue with key = " + s);
		// Needs mapTrueCanonical to have run and badDevices to exist. A missing name logs STA0067W
		// and sets rc 4 only the first time it is seen; later misses for the same name return null
		// silently, so callers must still handle null.
		Chunk result = (Chunk) canonicalToTrue.get(s);
		if (result == null && !badDevices.contains(s)) {
			MessageLog.logMessage("STA0067W", s);
			badDevices.add(s);
			rc = 4;
		}
		Chunk traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "chunkFromCanonical", traceResult);
		return traceResult;
	}

	/** Promote a Chunk to a LogicalDisk.
	 * Chunks with a negative partition number are not promoted.
	 */

	@Override
	protected LogicalDisk promoteChunk(Chunk chunk) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "promoteChunk", "chunk");
		LogicalDisk result;
		// Whole-disk chunks carry the WHOLE_DISK_MASK value and are positive, so they pass this
		// test and are promoted like ordinary slices.
		if (chunk.chkPartition >= 0) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "promoteChunk", ">> Promoting chunk "+chunk.chkPartition+" of disk path "+chunk.chkDisk.devControllers.daPath+" to LogicalDisk");
			result = reallyPromoteChunk(chunk);
		} else {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "promoteChunk", ">> Skip promoting chunk "+chunk.chkPartition+" of disk path "+chunk.chkDisk.devControllers.daPath+" to LogicalDisk ... it's already a member of LogicalDisk");
			result = null;
		}
		LogicalDisk traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "promoteChunk", traceResult);
		return traceResult;
	}

	/** This method creates a LogicalDisk from a Chunk and fills in
	 * its paths if they are not set yet.
	 */

	private LogicalDisk reallyPromoteChunk(Chunk chunk) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "reallyPromoteChunk", "chunk");
		// The inherited promoteChunk builds the LogicalDisk; paths are filled only while it is
		// still type 0 with no ldPath, so a disk that already has a path or another type comes
		// back unchanged.
		LogicalDisk logicalDisk = super.promoteChunk(chunk);
		if (logicalDisk.ldType == 0 &&
			logicalDisk.ldPath == null) {
			short chkPartition = chunk.chkPartition;
			// Only the local copy loses the mask; chunk.chkPartition keeps it until
			// handleWholeDiskLDs. For 0x4002 the slice letter becomes 'c' and ldType becomes
			// FAKE_LD_TYPE.
			if (chkPartition >= WHOLE_DISK_MASK) {
				chkPartition -= WHOLE_DISK_MASK;
				logicalDisk.ldType = FAKE_LD_TYPE;
			}
			String devicePath = chunk.chkDisk.devControllers.daPath;
			char sliceLetter = (char) ('a' + chkPartition);
			// ldTruePath is daPath plus ':' and the slice letter, the same form makeDeviceMap
			// strips, so ".../sd@3,0" with slice 0 gives ".../sd@3,0:a"; mount specials are later
			// matched against it. ldPath uses the /dev/dsk name from trueToCanonical when there is
			// one and falls back to this /devices path.
			logicalDisk.ldTruePath = devicePath + ':' + sliceLetter;
			String canonical = (String) trueToCanonical.get(chunk);
			if (canonical != null) {
				logicalDisk.ldPath = "/dev/dsk/" + canonical;
			} else {
				logicalDisk.ldPath = logicalDisk.ldTruePath;
			}
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "reallyPromoteChunk", ">> Promoted chunk "+chunk.chkPartition+" of disk path "+chunk.chkDisk.devControllers.daPath+" to LogicalDisk with ldPath = "+logicalDisk.ldPath+" and ldTruePath = "+logicalDisk.ldTruePath);
		}

		LogicalDisk traceResult = logicalDisk;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "reallyPromoteChunk", traceResult);
		return traceResult;
	}

	/** Look for a Disk corresponding to a VxVM disk, which is named
	 * differently on each host and may have different disk I/O addresses
	 * on each host.
	 */

	@Override
	protected Disk lookUpDisk(String canonicalName) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "lookUpDisk", "canonicalName");
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "lookUpDisk", ">> input canonicalName = " + canonicalName);
		Disk result = null;
		// A trailing 'c' is dropped as an emcpower/vpath slice letter, so "emcpower3c" looks up
		// "emcpower3"; cXtXdX keys end in a digit and pass unchanged. A missing entry logs
		// STA0226W and a non-Disk entry STA0227W; both return null and leave rc as it is.
		int lengthMinusOne = canonicalName.length()-1;
		if (lengthMinusOne >= 0 &&
			canonicalName.charAt(lengthMinusOne) == 'c') {
			canonicalName = canonicalName.substring(0, lengthMinusOne);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "lookUpDisk", ">> modified PowerPath canonicalName = " + canonicalName);
		}
		Object obj = deviceMap.get(canonicalName);
		if (obj == null) {
			MessageLog.logMessage("STA0226W", canonicalName);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "lookUpDisk", ">> Logged STA0226W ... Disk not found for VxVM disk "+canonicalName);
		} else if (obj instanceof Disk) {
			result = (Disk) obj;
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "lookUpDisk", ">> Found Disk with path "+result.devControllers.daPath+" for VxVM disk "+canonicalName);
		} else {
			MessageLog.logMessage("STA0227W", canonicalName);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "lookUpDisk", ">> Logged STA0227W ... VRTSvxvm managing removable disk for VxVM disk "+canonicalName);
		}
		Disk traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "lookUpDisk", traceResult);
		return traceResult;
	}

	private static String alternateVeritasPath(String primaryPath) {
		// A logical disk path in Veritas may take the form
		// of /dev/vx/dsk/dg/dskxx or /dev/vx/dsk/dskxx ...this method
		// returns the alternate form of the path

		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "alternateVeritasPath", "primaryPath");
		// Drops the next-to-last path component, so "/dev/vx/dsk/dg/vol01" gives
		// "/dev/vx/dsk/vol01". With no '/' past index 0, or none before the last one, the result
		// is "", which pathsMatch then compares against.
		String result = "";
		int lastSlash = primaryPath.lastIndexOf('/');

		if (lastSlash > 0) {
			int penultimate = primaryPath.substring(0, lastSlash).
				lastIndexOf('/');
			if (penultimate >= 0) {
				result = primaryPath.substring(0, penultimate) +
					primaryPath.substring(lastSlash);
			}
		}
		String traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "alternateVeritasPath", traceResult);
		return traceResult;
	}

	private static boolean pathsMatch(String mountSpecial, String ldTruePath) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "pathsMatch", "mountSpecial, ldTruePath");
		// Test for a direct match of the mount special and the
		// ldTruePath ...
		if (mountSpecial.equals(ldTruePath)) {
			boolean traceResult = true;
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "pathsMatch", ">> Found matching ldTruePath " + ldTruePath + " for mount special " + mountSpecial);
				TraceLogger.exit(ProbeSolaris.class.getName(), "pathsMatch", traceResult);
			}
			return traceResult;
		}

		// Only paths under /dev/vx/dsk/ get the second, alternate-form comparison; any other
		// mismatch is final.
		if (!ldTruePath.startsWith("/dev/vx/dsk/")) {
			boolean traceResult = false;
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "pathsMatch", ">> No matching ldTruePath found for mount special " + mountSpecial);
				TraceLogger.exit(ProbeSolaris.class.getName(), "pathsMatch", traceResult);
			}
			return traceResult;
		}

		/* Test for a match using the alternate form of the
		   ldTruePath */
		boolean traceResult = mountSpecial.equals(alternateVeritasPath(ldTruePath));
		if (TraceLogger.enableTrace) {
			if (traceResult) {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "pathsMatch", ">> Found matching alternate VxVM path " + traceResult + " for mount special " + mountSpecial);
			} else {
				TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "pathsMatch", ">> No matching alternate VxVM path found for mount special " + mountSpecial);
			}
			TraceLogger.exit(ProbeSolaris.class.getName(), "pathsMatch", traceResult);
		}
		return traceResult;
	}

	/**
	 * Base for metastat -p entries: it parses the metadevice name, resolves its raw and cooked
	 * /dev/md paths, and owns a LogicalDisk whose ldPath is the unresolved cooked path and whose
	 * ldTruePath is the resolved one. Subclasses build the chunk collections, and pass2 reads
	 * capacity and links the disk into computer.cmpLogicalDisk.
	 */
	private class MetaDevice {

		/** The share set to which this device belongs (if any).
		 * Used in the key field and private.
		 */
		public String shareSet;

		/** The Metadevice name within the share set.
		 * Used in the key field and private.
		 */
		public String node;

		/** The original description, for error messages.
		 */
		public String[] description;

		/** The resolved raw (character) device path of this
		 * MetaDevice.
		 */
		public String rawDevice;

		/** The resolved cooked (block) device path of this
		 * MetaDevice.
		 */
		public String cookedDevice;

		/** The LogicalDisk corresponding to this device.
		 */
		public LogicalDisk logicalDisk;

		/** Fill in some fields of a MetaDevice from part of its name.
		 */

		private void fillSomeFields(String name) throws GeneralException {
			if (TraceLogger.enableTrace) TraceLogger.entry(MetaDevice.class.getName(), "fillSomeFields", "name");
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "fillSomeFields", ">> input: name = " + name);
			// Splits at the last '/': "set1/d10" gives shareSet "set1" and node "d10", and "d10"
			// gives a null shareSet. A '/' at index 0 keeps the whole name as node, which then
			// fails the check below.
			int pos = name.lastIndexOf('/');
			if (pos <= 0) {
				shareSet = null;
				node = name;
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "fillSomeFields", ">> pos = "+pos+", shareSet = NULL, and node = " + node);
			} else {
				shareSet = name.substring(0, pos);
				node = name.substring(pos + 1);
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "fillSomeFields", ">> pos = "+pos+", shareSet = " + shareSet + ", and node = " + node);
			}
			int length = node.length();
			// node must be 'd' followed only by digits: "d10" passes because embeddedInteger
			// returns 3, while "d", "d1a" and "x10" throw GeneralException without logging.
			// Mirror.resolve relies on this throw to find where its submirror list ends.
			if (length < 1 || node.charAt(0) != 'd' ||
				embeddedInteger(node, 1) < length) {
				if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "fillSomeFields");
				throw new GeneralException();
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "fillSomeFields");
		}

		/** Construct a MetaDevice with only the name filled in.
		 * Used get a key for finding other MetaDevices, especially
		 * when promoting them to LogicalDisks.
		 */

		protected MetaDevice(String name) throws GeneralException {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "MetaDevice", ">> Inside MetaDevice(name)...calling fileSomeFields() with name = " + name);
			// Sets only shareSet and node, leaving the paths and logicalDisk null, so such an
			// object is usable only as a map key.
			fillSomeFields(name);
		}

		/** Primary constructor.
		 * Fills in all fields in the MetaDevice.  Doesn't worry about
		 * setting up relationships with other things that aren't contained
		 * directly in the fields of the MetaDevice.
		 */

		public MetaDevice(String[] pDescription) throws GeneralException {
			if (TraceLogger.enableTrace) TraceLogger.entry(MetaDevice.class.getName(), "MetaDevice", "pDescription");
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "MetaDevice", ">> Inside MetaDevice(pDescription)...calling fileSomeFields() with pDescription[0] = "+pDescription[0]);
			fillSomeFields(pDescription[0]);
			description = pDescription;

			// For shareSet "set1" and node "d10" the raw path is "/dev/md/set1/rdsk/d10"; after
			// cutting back to the saved length, the cooked path is "/dev/md/set1/dsk/d10". Without
			// a share set both paths start "/dev/md/".
			StringBuffer buf = new StringBuffer("/dev/md/");
			if (shareSet != null) {
				buf.append(shareSet);
				buf.append('/');
			}
			int length = buf.length();
			buf.append("rdsk/");
			buf.append(node);

			File file = new File(buf.toString());
			// If either path fails to resolve, STA0070W is logged, rc becomes 4 and
			// GeneralException is thrown, so addToAppropriateSet never stores a half-built device.
			try {
				rawDevice = file.getCanonicalPath();
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "MetaDevice", ">> Found rawDevice " + rawDevice + " for " + buf.toString());
			} catch (IOException x) {
				if (TraceLogger.enableTrace) TraceLogger.exception(MetaDevice.class.getName(), "MetaDevice", x);
				MessageLog.logException("STA0070W", x, file.getPath());
				rc = 4;
				if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "MetaDevice");
				throw new GeneralException();
			}

			// Get the cooked device name.
			buf.setLength(length);
			buf.append("dsk/");
			buf.append(node);
			logicalDisk = new LogicalDisk();
			logicalDisk.ldPath = buf.toString();
			file = new File(logicalDisk.ldPath);
			try {
				cookedDevice = file.getCanonicalPath();
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "MetaDevice", ">> Found cookedDevice " + cookedDevice + " for " + buf.toString());
			} catch (IOException x) {
				if (TraceLogger.enableTrace) TraceLogger.exception(MetaDevice.class.getName(), "MetaDevice", x);
				MessageLog.logException("STA0070W", x, file.getPath());
				rc = 4;
				if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "MetaDevice");
				throw new GeneralException();
			}
			logicalDisk.ldTruePath = cookedDevice;
			logicalDisk.ldCollectionList = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "MetaDevice");
		}

		@Override
		public boolean equals(Object pRight) {
			if (TraceLogger.enableTrace) TraceLogger.entry(MetaDevice.class.getName(), "equals", "pRight");
			// Equality and hashing use only shareSet and node, with two null sets counting as
			// equal; descriptions, paths and the subclass are ignored, which lets a name-only key
			// find a stored Concat, Raid5 or Mirror.
			MetaDevice right = (MetaDevice) pRight;
			if (shareSet != null) {
				if (!shareSet.equals(right.shareSet)) {
					boolean traceResult = false;
					if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "equals", traceResult);
					return traceResult;
				}
			} else if (right.shareSet != null) {
				boolean traceResult = false;
				if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "equals", traceResult);
				return traceResult;
			}
			boolean traceResult = node.equals(right.node);
			if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "equals", traceResult);
			return traceResult;
		}

		@Override
		public int hashCode() {
			if (TraceLogger.enableTrace) TraceLogger.entry(MetaDevice.class.getName(), "hashCode", "");
			int x = 0;
			if (shareSet != null) x = shareSet.hashCode();
			int traceResult = x ^ node.hashCode();
			if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "hashCode", traceResult);
			return traceResult;
		}

		/** Call the native method to read capacity through the raw
		 * device, and set the return code on failure.
		 */
		protected void readCapacity() {
			// ldTruePath is swapped to the raw path only for the native call and then set back to
			// the cooked path, because mount specials are later compared with ldTruePath. A failed
			// read sets rc 4 but keeps the device.
			logicalDisk.ldTruePath = rawDevice;
			boolean x = readCapacityInternal(logicalDisk);
			if (!x) rc = 4;
			logicalDisk.ldTruePath = cookedDevice;
		}

		public void pass2() {
			// Prepends the LogicalDisk to computer.cmpLogicalDisk, so a device whose pass2 is
			// skipped or fails is never listed; Mirror overrides this to resolve first, and Trans
			// never calls it.
			readCapacity();
			logicalDisk.ldNext = computer.cmpLogicalDisk;
			computer.cmpLogicalDisk = logicalDisk;
		}

		/** Log a parsing error.
		 */

		protected void logParseError(String messageID, int parm) throws GeneralException {
			// Always throws after logging, so code after a call, such as the chkCollection test
			// that follows a null-chunk check, runs only when the call was skipped. The logged
			// number is parm + 1, a one-based field index, and every description token is echoed
			// to the thread log under the message.
			rc = 4;
			MessageLog.logMessage(messageID, new Integer(parm + 1));
			PrintWriter output = MessageLog.getThreadLog();
			for (int i = 0; i < description.length; i++) {
				output.println("                                     " +
					description[i]);
			}
			throw new GeneralException();
		}

		/** Parse an interleave field, returning a value in bytes.
		 * @param messageID The message to log on a parse error.
		 * @param pos The index of the interleave value in the description.
		 * @return The interleave value, in bytes.
		 */

		protected int parseInterleave(String messageID, int pos) throws GeneralException {
			if (TraceLogger.enableTrace) TraceLogger.entry(MetaDevice.class.getName(), "parseInterleave", "messageID, pos");
			// Accepts a count followed by exactly one unit letter: "32k" gives 32 << 10 = 32768,
			// "64b" gives 64 << 9 = 32768 (512-byte units), and "2m" gives 2 << 20 = 2097152. A
			// missing field, fewer than two characters, extra characters or any other unit letter
			// ends in logParseError.
			if (pos >= description.length) logParseError(messageID, pos);
			int length = description[pos].length();
			if (length < 2) logParseError(messageID, pos);
			int x = embeddedInteger(description[pos], 0);
			if (x != length - 1) logParseError(messageID, pos);
			int result = Integer.parseInt(description[pos].substring(0, x));
			int shift = 9;
			switch (description[pos].charAt(x)) {
			case 'k':
				shift = 10;
				break;
			case 'm':
				shift = 20;
				break;
			case 'b':
				break;
			default:
				logParseError(messageID, pos);
			}
			int traceResult = result << shift;
			if (TraceLogger.enableTrace) TraceLogger.exit(MetaDevice.class.getName(), "parseInterleave", traceResult);
			return traceResult;
		}

	}

	/** One node in a concatenated metadevice.
	 * Consumes LUNs and globs them up into a single LogicalDisk.
	 */

	private class Concat extends MetaDevice {

		/** Constructor the makes a Concat from a parse of a metastat
		 * description.
		 */

		public Concat(String[] pDescription) throws GeneralException {
			// Expected layout: name, stripe count, then for each stripe a width, that many slice
			// names and an optional "-i value" or "-h value" pair. "d10 2 1 c0t0d0s0 3 c1t0d0s0
			// c2t0d0s0 c3t0d0s0 -i 32k" yields two collections: one chunk with type 0 and striping
			// size -1, then three chunks with type 1 and striping size 32768 from the interleave.
			super(pDescription);
			if (TraceLogger.enableTrace) TraceLogger.entry(Concat.class.getName(), "Concat", "pDescription");
			logicalDisk.ldType = 1;

			// Get the count of stripes or stripe sets in this
			// concatenation.
			int stripeSets = 0;
			try {
				// A non-numeric count logs STA0071W for field 2 and throws; a count of 0 leaves
				// ldCollectionList null.
				stripeSets = Integer.parseInt(pDescription[1]);
			} catch (NumberFormatException x) {
				if (TraceLogger.enableTrace) TraceLogger.exception(Concat.class.getName(), "Concat", x);
				logParseError("STA0071W", 1);
			}

			// Create a ChunkCollection for each stripe or stripe
			// set in the concatenation.
			int stripesInSet = 0;
			int pos = 2;
			ChunkCollection lastCollection = null;
			for (int i = 0; i < stripeSets; i++) {

				// Process a stripe or a stripe set.
				if (pos >= pDescription.length) logParseError("STA0072W", pos);
				try {
					stripesInSet = Integer.parseInt(pDescription[pos]);
				} catch (NumberFormatException x) {
					if (TraceLogger.enableTrace) TraceLogger.exception(Concat.class.getName(), "Concat", x);
					logParseError("STA0072W", pos);
				}
				ChunkCollection collection = new ChunkCollection();
				collection.ccLogicalDisk = logicalDisk;
				collection.ccSeqno = (short) i;

				// Defaults for non-striped concatenations.
				if (stripesInSet > 1) {
					collection.ccType = 1;
					collection.ccStripingSize = 16*1024;
				} else {
					collection.ccType = 0;
					collection.ccStripingSize = -1;
				}

				// Update chain of ChunkCollections in logical disk.
				if (lastCollection != null) {
					lastCollection.ccNext = collection;
				} else {
					logicalDisk.ldCollectionList = collection;
				}
				lastCollection = collection;
				++pos;

				// Get Chunks for the ChunkCollection.
				Chunk lastChunk = null;
				for (int j = 0; j < stripesInSet; ++j) {
					if (pos >= pDescription.length) logParseError("STA0073W", pos);
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "Concat", ">> Calling chunkFromCanonical() for metadevice = "+pDescription[pos]);
					Chunk chunk = chunkFromCanonical(pDescription[pos]);
					if (chunk == null) {
						logParseError("STA0073W", pos);
					}
					// A slice already in any collection raises STA0074W, so one slice cannot feed
					// two metadevices; chunks are linked in order, and chkSeqno is their position
					// within the stripe.
					if (chunk.chkCollection != null) {
						logParseError("STA0074W", pos);
					}
					chunk.chkCollection = collection;
					chunk.chkSeqno = (short) j;
					if (lastChunk != null) {
						lastChunk.chkNextInCollection = chunk;
					} else {
						collection.ccChunkList = chunk;
					}
					lastChunk = chunk;
					++pos;
				}

				// Strip optional interleave or hotspare field.
				if (pos >= pDescription.length ||
					pDescription[pos].charAt(0) != '-') continue;
				if (pDescription[pos].length() < 2 ||
					(pDescription[pos].charAt(1) != 'i' &&
					 pDescription[pos].charAt(1) != 'h')) {

					logParseError("STA0075W", pos);
				}
				if (pDescription[pos].charAt(1) == 'i' &&
					stripesInSet > 1) {

					collection.ccStripingSize =
						parseInterleave("STA0076W", pos + 1);
				}
				pos += 2;
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(Concat.class.getName(), "Concat");
		}

	}

	/** A RAID-5 device.
	 */

	private class Raid5 extends MetaDevice {

		/** Constructor that makes a Raid5 from a parsed metastat
		 * description.
		 */

		public Raid5(String[] pDescription) throws GeneralException {
			// Expected layout after the name and "-r": slice names, then options. All chunks go
			// into one collection of ccType 2 with a default 16384-byte interleave; for "d20 -r
			// c0t0d0s0 c1t0d0s0 c2t0d0s0 -i 32k" the three chunks get seqno 0 to 2 and the
			// interleave becomes 32768.
			super(pDescription);
			logicalDisk.ldType = 1;

			// Make data stripe ChunkCollection based on logical disk.
			ChunkCollection collection = new ChunkCollection();
			logicalDisk.ldCollectionList = collection;
			collection.ccLogicalDisk = logicalDisk;
			collection.ccStripingSize = 16*1024;
			collection.ccSeqno = 0;
			collection.ccType = 2;

			// Scan description looking for Chunks, which
			// end at an 'h' or 'i' option.
			Chunk lastChunk = null;
			boolean going = true;
			int pos = 2;
			short seqno = 0;
			while (going) {
				if (pos >= pDescription.length) {
					going = false;
					continue;
				}
				if (pDescription[pos].charAt(0) == '-') {
					// Command option.
					if (pDescription[pos].length() < 2) {
						logParseError("STA0077W", pos);
					}
					// "-i" sets the interleave and "-h" ends the scan, and tokens after either are
					// never read, so slices must come first. "-k" takes no value, "-o" skips one
					// value token, and any other letter logs STA0077W.
					switch (pDescription[pos].charAt(1)) {

					case 'i':
						// Interleave
						collection.ccStripingSize =
							parseInterleave("STA0078W", pos + 1);
						++pos;
						going = false;
						break;

					case 'k':
						break;

					case 'o':
						++pos;
						break;

					case 'h':
						going = false;
						break;

					default:
						logParseError("STA0077W", pos);
					}
				} else {
					// Chunk specifier.
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "Raid5", ">> Calling chunkFromCanonical() for key = " + pDescription[pos]);
					Chunk chunk = chunkFromCanonical(pDescription[pos]);
					if (chunk == null) {
						logParseError("STA0079W", pos);
					}
					if (chunk.chkCollection != null) {
						logParseError("STA0080W", pos);
					}
					chunk.chkCollection = collection;
					chunk.chkSeqno = seqno++;
					if (lastChunk != null) {
						lastChunk.chkNextInCollection = chunk;
					} else {
						collection.ccChunkList = chunk;
					}
					lastChunk = chunk;
				}
				++pos;
			}
			// Fewer than two slices logs STA0081W, and the throw keeps the device out of raid5s.
			if (seqno < 2) {
				logParseError("STA0081W", 0);
			}
		}

	}

	/** A mirror set of Concats.
	 * Consists of one LUN per Concat.
	 */

	private class Mirror extends MetaDevice {

		/** Constructor.
		 */

		public Mirror(String[] pDescription) throws GeneralException {
			// Only the base fields are parsed here; submirror names stay in description until
			// resolve runs in pass2, when every Concat read from metastat has been stored.
			super(pDescription);
		}

		/** Resolve the MetaDevices that make up this Mirror.
		 * Throws GeneralException, after logging a warning, if
		 * unsuccessful.
		 */

		private void resolve() throws GeneralException {
			if (TraceLogger.enableTrace) TraceLogger.entry(Mirror.class.getName(), "resolve", "");
			// The mirror's own LogicalDisk has no collections and heads an ldNextMirror chain;
			// each submirror's disk is appended after it and counted in ldMirrorCount.
			logicalDisk.ldCollectionList = null;
			logicalDisk.ldType = 3;
			logicalDisk.ldNextMirror = null;
			logicalDisk.ldMirrorCount = 0;
			LogicalDisk previous = logicalDisk;

			// A Mirror consists of Concat names.
			MetaDevice key = null;
			int pos = 2;
			boolean going = true;
			while (pos < description.length && going) {
				try {
					// Submirror names start at field 3, and the first token that is not a valid
					// metadevice name, such as a bare number, ends the list. For "d30 -m d10 d11
					// 1" the list is d10 and d11, and ldMirrorCount becomes 2.
					key = new MetaDevice(description[pos]);
				} catch (GeneralException x) {
					if (TraceLogger.enableTrace) TraceLogger.exception(Mirror.class.getName(), "resolve", x);
					going = false;
				}
				if (!going) continue;
				// Removing each submirror from concats, before platformSpecific iterates that map,
				// keeps submirrors off the top-level list. Their capacity is read here because
				// their own pass2 never runs. A name absent from concats, whether never parsed or
				// already taken by another mirror, logs STA0087W.
				Concat component = (Concat) concats.remove(key);
				if (component == null)logParseError("STA0087W", pos);
				component.readCapacity();
				LogicalDisk current = component.logicalDisk;
				previous.ldNextMirror = current;
				current.ldNextMirror = null;
				previous = current;
				++logicalDisk.ldMirrorCount;
				++pos;
			}
			if (logicalDisk.ldMirrorCount == 0) {
				logParseError("STA0084W", 0);
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(Mirror.class.getName(), "resolve");
		}

		@Override
		public void pass2() {
			if (TraceLogger.enableTrace) TraceLogger.entry(Mirror.class.getName(), "pass2", "");
			try {
				// A failed resolve has already logged its warning; catching it here leaves this
				// mirror unlisted while the other devices are still processed.
				resolve();
				super.pass2();
			} catch (GeneralException x) {
				if (TraceLogger.enableTrace) TraceLogger.exception(Mirror.class.getName(), "pass2", x);
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(Mirror.class.getName(), "pass2");
		}

	}

	/** A transactional UFS (TUFS).
	 */

	private class Trans extends MetaDevice {

		/** The data volume.
		 */
		public LogicalDisk dataDevice;

		/** The log volume.
		 */
		public LogicalDisk logDevice;

		/** Constructor for a Trans object.
		 */

		public Trans(String[] pDescription) throws GeneralException {
			// The data and log names are read in resolve during pass2, after every Concat, Raid5
			// and Mirror entry has had its own pass2.
			super(pDescription);
		}

		/** Look up a MetaDevice within a map, removing it from the
		 * map unless the log device is being parsed.
		 */

		private MetaDevice lookUp(Map map, MetaDevice key, boolean parsingLog) {
			if (TraceLogger.enableTrace) TraceLogger.entry(Trans.class.getName(), "lookUp", "map, key, parsingLog");
			MetaDevice result;
			// Removing the data device makes a second Trans that names it fail, while a log device
			// stays in its map so several Trans entries can share it.
			if (parsingLog) {
				result = (MetaDevice) map.get(key);
			} else {
				result = (MetaDevice) map.remove(key);
			}
			MetaDevice traceResult = result;
			if (TraceLogger.enableTrace) TraceLogger.exit(Trans.class.getName(), "lookUp", traceResult);
			return traceResult;
		}

		/** Resolve the TUFS log and data volumes.
		 * Throws GeneralException, after logging a warning, if
		 * unsuccessful.
		 */

		private void resolve() throws GeneralException {
			if (TraceLogger.enableTrace) TraceLogger.entry(Trans.class.getName(), "resolve", "");
			// Field 3 is the data device and field 4 the log, and a missing field logs STA0088W or
			// STA0089W. Each is either a slice, found through chunkFromCanonical and promoted
			// directly, or a metadevice searched for in concats, then raid5s, then mirrors.
			for (int pos = 2; pos <= 3; ++pos) {
				boolean parsingLog = pos == 3;
				if (pos >= description.length) {
					String messageID;
					if (parsingLog) {
						messageID = "STA0089W";
					} else {
						messageID = "STA0088W";
					}
					logParseError(messageID, pos);
				}

				// Each of the data and log volumes is either a
				// disk slice or a metadevice.
				int slice = canonicalSlice(description[pos]);
				LogicalDisk ld;
				if (slice >= 0) {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "resolve", ">> Calling chunkFromCanonical() for key = "+description[pos]);
					Chunk chunk = chunkFromCanonical(description[pos]);
					if (chunk == null) {
						logParseError("STA0093W", pos);
					}
					// A data slice already in a collection raises STA0090W; a log slice may
					// already belong to one, which lets a log be shared.
					if (!parsingLog && chunk.chkCollection != null) {
						logParseError("STA0090W", pos);
					}
					ld = reallyPromoteChunk(chunk);
				} else {
					MetaDevice metaDevice = null;
					MetaDevice key = null;
					try {
						key = new MetaDevice(description[pos]);
					} catch (GeneralException x) {
						if (TraceLogger.enableTrace) TraceLogger.exception(Trans.class.getName(), "resolve", x);
					}
					if (key == null) logParseError("STA0092W", pos);
					metaDevice = lookUp(concats, key, parsingLog);
					if (metaDevice == null) {
						metaDevice = lookUp(raid5s, key, parsingLog);
						if (metaDevice == null) {
							metaDevice = lookUp(mirrors, key, parsingLog);
							if (metaDevice == null) {
								logParseError("STA0091W", pos);
							}
						}
					}
					ld = metaDevice.logicalDisk;
				}
				if (parsingLog) {
					logDevice = ld;
				} else {
					dataDevice = ld;
				}
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(Trans.class.getName(), "resolve");
		}

		@Override
		public void pass2() {
			if (TraceLogger.enableTrace) TraceLogger.entry(Trans.class.getName(), "pass2", "");
			// super.pass2 is not called, so the Trans's own LogicalDisk never joins
			// computer.cmpLogicalDisk and its capacity is never read. platformSpecific instead
			// matches mounts through the trans map, attaching the filesystem to dataDevice with
			// logDevice as fsLogDisk.
			try {
				resolve();
			} catch (GeneralException x) {
				if (TraceLogger.enableTrace) TraceLogger.exception(Trans.class.getName(), "pass2", x);
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(Trans.class.getName(), "pass2");
		}

	}



	/** Look at a line output by metastat to see what kind of
	 * MetaDevice it's talking about, then parse it into that MetaDevice
	 * and insert it into the appropriate set.
	 */

	private void addToAppropriateSet(String line) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "addToAppropriateSet", "line");
		// The second token decides the kind: a digit means Concat, "-r" Raid5, "-m" Mirror and
		// "-t" Trans. Any other token, and any line with fewer than two tokens, is ignored; "d10 1
		// 1 c0t0d0s0" lands in concats.
		String[] description = LineBreaker.parse(line);
		if (description.length < 2) {
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "addToAppropriateSet");
			return;
		}
		char c = description[1].charAt(0);
		Map s;
		MetaDevice dev;
		try {
			if (Character.isDigit(c)) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "addToAppropriateSet", ">> Processing description " + description + " as new Concat()");
				s = concats;
				dev = new Concat(description);
			} else if (c == '-' && description[1].length() >= 2) {
				switch (description[1].charAt(1)) {
				case 'r':
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "addToAppropriateSet", ">> Processing description " + description + " as new Raid5()");
					s = raid5s;
					dev = new Raid5(description);
					break;
				case 'm':
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "addToAppropriateSet", ">> Processing description " + description + " as new Mirror()");
					s = mirrors;
					dev = new Mirror(description);
					break;
				case 't':
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "addToAppropriateSet", ">> Processing description " + description + " as new Trans()");
					s = trans;
					dev = new Trans(description);
					break;
				default:
					if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "addToAppropriateSet");
					return;
				}
			} else {
				if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "addToAppropriateSet");
				return;
			}
			// A constructor that throws has already logged any warning, and its device stays out
			// of every map. A later entry with an equal name replaces the stored value, since the
			// maps are keyed by name.
			s.put(dev, dev);
		} catch (GeneralException x) {
			if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "addToAppropriateSet", x);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "addToAppropriateSet");
	}

	/** Read a line from a metastat pipe, joining lines continued with
	 * a trailing backslash and handling NULL correctly.
	 */

	private String pipeLine(BufferedReader in) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "pipeLine", "in");
		// A line ending in a backslash is joined to the next without the backslash: "d10 1 2
		// c0t0d0s0 \" followed by "c1t0d0s0" gives "d10 1 2 c0t0d0s0 c1t0d0s0". An IOException
		// counts as end of input. null comes back only at the end with nothing gathered, so an
		// empty line returns "", and callers set pipeAtEOF to false before reading a new stream.
		StringBuffer buf = new StringBuffer(80);
		boolean going;
		do {
			going = false;
			String line = null;
			try {
				line = in.readLine();
			} catch (IOException x) {
				if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "pipeLine", x);
			}
			if (line == null) {
				pipeAtEOF = true;
			} else {
				int i = line.length();
				if (i > 0 && line.charAt(i - 1) == '\\') {
					line = line.substring(0, i - 1);
					going = true;
				}
				buf.append(line);
			}
		} while (going);
		if (buf.length() == 0 && pipeAtEOF) {
			String traceResult = null;
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "pipeLine", traceResult);
			return traceResult;
		}
		String traceResult = buf.toString();
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "pipeLine", traceResult);
		return traceResult;
	}

	/** Clean up a child exec'd with CmdExecer by closing it.
	 */

	private static void cleanUpChild(CmdExecer execer) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "cleanUpChild", "execer");
		execer.close();
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "cleanUpChild");
	}

	private static native void initIDs();

	private ArrayList listControllers(Map ctlrNames) {

		// Runs ls -l over /dev/cfg/c* through /bin/sh and pairs each link name with its target:
		// text from "/dev/" to the next space is the key, text from "/devices" to the last ':' the
		// value. A line holding "/dev/cfg/c2 -> ../../devices/pci@1f,0/fp@0,0:fc" gives key
		// "/dev/cfg/c2" and value "/devices/pci@1f,0/fp@0,0". Keys come back in output order, and
		// any exception stops reading and is printed to the thread log.
		ArrayList ctlrList = new ArrayList();
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "listControllers", "ctlrNames");

		// get all controllers listed under /dev/cfg

		String lsCmd = "/usr/bin/ls -l /dev/cfg/c*";
		String[] lsCmdArray = {"/bin/sh", "-c", lsCmd };
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(),
	        "listControllers", "Executing command: "+ lsCmd);
		CmdExecer lsEx = new CmdExecer(lsCmdArray);

		if (lsEx.exec()) {
			try {
				String probeLine;
				while ((probeLine = lsEx.stdout.readLine()) != null) {
					String ctlrName = null;
					String hashCtlrName =  null;
					int z = probeLine.indexOf("/dev/");
					if (z > -1) {
						int y = probeLine.indexOf(' ', z);
						hashCtlrName = probeLine.substring(z, y);
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listControllers", ">> Retrieved key controller name "+hashCtlrName);
					}
					z = probeLine.indexOf("/devices");
					if (z > -1 ) {
						ctlrName = probeLine.substring(z, probeLine.lastIndexOf(':'));
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listControllers", ">> Retrieved controller name "+ctlrName);
					}
					if (hashCtlrName != null && ctlrName != null) {
						ctlrNames.put(hashCtlrName, ctlrName);
						ctlrList.add(hashCtlrName);
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listControllers", ">> Successfully inserted controller for line " + probeLine);
					} else {
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listControllers", ">> Failed to insert controller for line " + probeLine);
					}
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "listControllers", e);
				e.printStackTrace(MessageLog.getThreadLog());
			}
		} else {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listControllers", ">> Failed to process command " + lsCmd);
		}

		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listControllers", ">> Closing CmdExecer");
		lsEx.close();

		// return a list of all controllers for mapping target ports

		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "listControllers", "ctlrList");
		return ctlrList;

	}

	private Map mapControllerPorts(ArrayList ctlrList, Map ctlrNames) {

		// For each /dev/cfg name, runs luxadm -e dump_map and builds a map from target port WWN to
		// a six-digit uppercase port id, stored under that controller's /devices path. Controllers
		// with no usable rows get no entry, so callers treat a missing entry as no port data.
		Map ctlrPorts = new HashMap();
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "mapControllerPorts", "ctlrList, ctlrNames");

		// map luxadm target ports back to controllers

		for (int i=0; i<ctlrList.size(); i++) {
			String portCmd = "/usr/sbin/luxadm -e dump_map " + ctlrList.get(i);
			String[] portCmdArray = {"/bin/sh", "-c", portCmd };
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", "Executing command: " + portCmd);
			CmdExecer portEx = new CmdExecer(portCmdArray);

			if (portEx.exec()) {
				try {
					String probeLine, portName, wwnName;
					// The first line must contain PORT_ID in any case before rows are read, and a
					// name missing from ctlrNames skips that controller.
					if ((probeLine = portEx.stdout.readLine()) != null) {
						int z = probeLine.toUpperCase().indexOf("PORT_ID");
						if (z > -1) {
							String ctlrName = (String)ctlrNames.get(ctlrList.get(i));
							if (ctlrName != null) {
								Map tgtPortMap = new HashMap(); // create cache for target port mapping
								while ((probeLine = portEx.stdout.readLine()) != null) {
									wwnName = null;
									portName = null;
									int portPosition = 0;
									// Splitting on single whitespace characters leaves empty
									// tokens where spaces repeat; portPosition counts only
									// non-empty tokens, so the second real column is the port id
									// candidate.
									String[] portNumbers = probeLine.split("\\s");
									for (int x=0; x<portNumbers.length; x++) {
										if (portNumbers[x].length() > 0) {
											portPosition++;
											if ((portNumbers[x].length()<=TARGET_PORT_LENGTH) &&
											    (portPosition==TARGET_PORT_POSITION)) {
												// Prepend leading 0 if needed...
												int prependZero = TARGET_PORT_LENGTH - portNumbers[x].length();
												// Short ids are left-padded with zeros to six
												// characters, so "1c" becomes "00001c" and, after
												// the hex check, "00001C"; getTargetPorts later
												// parses that as hex 0x1C, which is 28.
												int charPosition = 0;
												int charPosition2 = 0;
												char[] portNumber = new char[TARGET_PORT_LENGTH];
												if (prependZero > 0) {
													while (charPosition < prependZero)
														portNumber[charPosition++] = '0';
												}
												while (charPosition < TARGET_PORT_LENGTH) {
													portNumber[charPosition++] = portNumbers[x].charAt(charPosition2++);
												}
												String portValue = String.valueOf(portNumber);
												if (portValue.toLowerCase().matches("[0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f]")) {
													portName = portValue.toUpperCase();
													if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", ">> Retrieved Target Port ID :  " + portName);
												}
											}
										}
										// The first token of exactly 16 hex digits is the WWN and
										// ends the scan of the line, so the port column must come
										// before it. A row is stored only with both values, and a
										// repeated WWN keeps the last port id.
										if ((portNumbers[x].length()==16) &&
										   (portNumbers[x].toLowerCase().matches("[0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f]"))) {
											wwnName = portNumbers[x].toUpperCase();
											if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", ">> Retrieved Target Port WWN:  " + wwnName);
											break;
										}
									}
									if (portName != null && wwnName != null) {
										tgtPortMap.put(wwnName, portName);
										if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", ">> Successfully inserted target port for line "+ probeLine);
									} else {
										if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", ">> Failed to insert target port for line " + probeLine);
									}
								}
								// Only controllers with at least one row get an entry in
								// ctlrPorts.
								if (tgtPortMap.size() > 0) {
									ctlrPorts.put(ctlrName, tgtPortMap);
									if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", ">> Successfully inserted target map for Controller "+ ctlrName);
								}
							} else {
								if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", ">> Unable to retrieve controller " + ctlrList.get(i));
							}
						} else {
							if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", ">> Unable to retrieve Port_ID for line " + probeLine);
						}
					} else {
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", ">> Unable to retrieve luxadm information for controller " + ctlrList.get(i));
					}
				} catch (Exception e) {
					if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "mapControllerPorts", e);
					e.printStackTrace(MessageLog.getThreadLog());
				}
			} else {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "mapControllerPorts", ">> Failed to process command " + portCmd);
			}

		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "MapControllerPorts", ">> Closing CmdExecer");
		// Each controller's command is closed within its own iteration, whatever happened while
		// reading.
		portEx.close();

		}

		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "mapControllerPorts", "ctlrPorts");
		return ctlrPorts;

	}

	private Map listPaths() {

		// Runs luxadm probe and keeps every path from "/dev/" onward (matched in any case), keyed
		// by the path cut at its last 's'. "/dev/rdsk/c4t2d0s2" is stored under
		// "/dev/rdsk/c4t2d0", the form findSSDisks builds from a /dev/rdsk entry; a later line
		// with the same key replaces the earlier one.
		Map diskPaths = new HashMap();
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "listPaths", "");

		// Find all logical device path names

		String probeCmd = "/usr/sbin/luxadm probe";
		String[] probeCmdArray = {"/bin/sh", "-c", probeCmd };
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listPaths", "Executing command: "+probeCmd);
		CmdExecer probeEx = new CmdExecer(probeCmdArray);

		if (probeEx.exec()) {
			try {
				String probeLine;
				while ((probeLine = probeEx.stdout.readLine()) != null) {
					int z = probeLine.toUpperCase().indexOf("/DEV/");
					if (z > -1) {
						String pathName = probeLine.substring(z);
						int slicePosition = pathName.lastIndexOf('s');
						String hashPathName;
						if (slicePosition > 0) {
							hashPathName = pathName.substring(0, slicePosition);
						} else {
							hashPathName = pathName;
						}
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listPaths", ">> Insert path name "+pathName+" with key "+hashPathName);
						diskPaths.put(hashPathName, pathName);
					}
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "listPaths", e);
				e.printStackTrace(MessageLog.getThreadLog());
			}
		} else {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listPaths", ">> Failed to process command "+probeCmd);
		}

		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "listPaths", ">> Closing CmdExecer");
		probeEx.close();

		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "listPaths", "diskPaths");
		return diskPaths;

	}

	private void getTargetPorts(String devName, Map diskPaths, String controllerName, Controller controller, Controller lastController, short instance, Map ctlrMap, Map ctlrPorts) {

		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "getTargetPorts", "");
		// Fills target port, LUN and HBA WWN data for one disk from luxadm display output, using
		// the full path listPaths recorded for devName; with none, nothing runs. Each "/devices"
		// line opens a path section: its controller comes from ctlrMap or is created and appended
		// to the chain, and its next two lines give target WWN with LUN, then the HBA WWN. Lines
		// before any path section instead update the first DevAccess and the controller passed in.
		String deviceName = (String)diskPaths.get(devName);
		if (deviceName == null) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Unable to retrieve path(s) for device " + devName);
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "getTargetPorts");
			return;
		}

		// capture additional controller, Target Port WWN and LUN information

		String cmd = "/usr/sbin/luxadm display "+deviceName;
		String[] cmdArray = {"/bin/sh", "-c", cmd };
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", "Executing command: "+cmd);
		CmdExecer p = new CmdExecer(cmdArray);

		if (p.exec()) {
			try {
				String line, ctlrName = null, ctlrWWN = null, targetWWN = null, lunID = null;
				Controller luxadmController = null;
				DevAccess newDa = null;
				boolean skipLines = false;
				int x=0, pathNumber=0;
				// If the first line names the device, lines are skipped up to and including the
				// next line that names it, so parsing starts after that second mention; otherwise
				// parsing starts at the second line.
				if ((line=p.stdout.readLine()) != null) {
					int z = line.indexOf(deviceName);
					if (z > -1) {
						while ((line=p.stdout.readLine()) != null) {
							z = line.indexOf(deviceName);
							if (z > -1) {
								break;
							}
						}
					}
				}
				while ((line=p.stdout.readLine()) != null) {
					// Skip startup and model info...
					int z = line.indexOf("/dev");
					// A line whose "/dev" appears at index 0 to 9 is skipped, including a
					// "/devices" line in that position; only "/devices" text found further in
					// opens a path section.
					if (z > -1 && z < 10) {
						continue;
					}
					// Get controller and (opt) path information...
					z = line.indexOf("/devices");
					// skipLines becomes true so that plain lines after a path section are ignored;
					// the controller name runs from "/devices" to the end of the line.
					if (z > -1) {
						skipLines = true;
						ctlrName = line.substring(z);
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Successfully retrieved Controller " + ctlrName);
						luxadmController = (Controller)ctlrMap.get(ctlrName);
						if (luxadmController == null) {
							if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> create new Controller for "+ctlrName);
							// Controller wasn't discovered by initial controller 'discovery'...
							// Add to ctlrMap so we only do this once...then continue with Port & LUN parsing...
							luxadmController = new Controller();
							int pos = ctlrName.lastIndexOf('/');
							String t = ctlrName.substring(pos + 1);
							pos = t.indexOf('@');
							if (pos > 0) {
								t = t.substring(0, pos);
							}
							if (t.startsWith("SUNW,")) { // strip the "SUNW," prefix from the driver name
								t = t.substring(5);
							}
							luxadmController.ctlrDriverName = t;
							describeController(luxadmController, t);
							luxadmController.ctlrBusNumber = 0;
							luxadmController.ctlrTarget = (short)(0);
							// Raises only the local copy of instance and lastController. The
							// caller walks the controller list afterwards to bring its own values
							// up to date.
							luxadmController.ctlrInstance = instance++;

                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> ...with DriverName = "+luxadmController.ctlrDriverName+", BusNumber = "+luxadmController.ctlrBusNumber+", Target = "+luxadmController.ctlrTarget+", Instance = "+luxadmController.ctlrInstance);
                            
                            if (lastController != null) {
                                lastController.ctlrNext = luxadmController;
                            } else {
                                computer.cmpController = luxadmController;
                            }
                            lastController = luxadmController;
							ctlrMap.put(ctlrName, luxadmController); // add to controller map
						} else {
							if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Found Controller " + ctlrName);
						}
						if ((line=p.stdout.readLine()) != null) {
							// process Target Port WWNs and LUNs...
							String[] luxadmTokens = line.split("\\s");
							for (x=0; x<luxadmTokens.length; x++) {
								// A token longer than 16 characters whose first 16 are hex gives
								// the target WWN, and the text after its first comma gives the LUN
								// in hex, so "<16 hex digits>,a" yields LUN 10. Without a comma
								// the whole token is taken as LUN text, which fails to parse.
								if (luxadmTokens[x].length() > 16) {
									if (luxadmTokens[x].substring(0,16).toLowerCase().matches("[0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f]")) {
										targetWWN = luxadmTokens[x].toUpperCase().substring(0,16);
										int y = (luxadmTokens[x].indexOf(',') + 1);
										lunID = luxadmTokens[x].toUpperCase().substring(y);
										Map portMap = (Map)ctlrPorts.get(ctlrName);
										// create new device (dev access) for this path...
										newDa = new DevAccess();
										// The new DevAccess starts as a copy of the first
										// DevAccess on the caller's controller, takes this path
										// controller's id, and is pushed onto the front of that
										// controller's device list even if the parsing below
										// fails.
										newDa.daControllerID = luxadmController.ctlrID;
										newDa.daDevice = controller.ctlrDevices.daDevice;
										newDa.daDeviceID = controller.ctlrDevices.daDeviceID;
										newDa.daPath = controller.ctlrDevices.daPath;
										newDa.daTargetPortWWN = 0L;
										newDa.daTarget = controller.ctlrDevices.daTarget;
										newDa.daLUN = controller.ctlrDevices.daLUN;
										try {
											newDa.daTargetPortWWN = Long.parseUnsignedLong(targetWWN, 16);
											if (portMap != null) {
												// With a port map for this path's controller, the
												// target comes from the hex port id and daTarget is
												// set to -999. A WWN missing from that map makes
												// Integer.parseInt(null) throw
												// NumberFormatException, so the copied target and
												// LUN stay as they were.
												newDa.daNewTarget = Integer.parseInt((String)portMap.get(targetWWN), 16);
												newDa.daTarget = -999;
											} else {
												newDa.daTarget = controller.ctlrDevices.daTarget;
											}
											newDa.daLUN = Short.parseShort(lunID, 16);
											if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Successfully processed Target Port WWN");
										} catch (NumberFormatException e) {
											if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Failed to process Target Port WWN");
										}
										if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Processing path "+pathNumber+" for device "+ newDa.daPath +" with Target = "+newDa.daNewTarget+" and LUN = "+newDa.daLUN+" and Target Port WWN = ["+targetWWN+"]");
										// add new device (dev access) to controller...
										newDa.daNextDevice = luxadmController.ctlrDevices;
										luxadmController.ctlrDevices = newDa;
										// increment path counter...
										pathNumber++;
									}
								}
							}
						}
						// The line after the target line gives this path controller's HBA WWN from
						// its token of exactly 16 hex digits.
						if ((line=p.stdout.readLine()) != null) {
							// process HBA Port WWN information...
							String[] luxadmTokens = line.split("\\s");
							for (x=0; x<luxadmTokens.length; x++) {
								if (luxadmTokens[x].length() == 16) {
									if (luxadmTokens[x].substring(0,16).toLowerCase().matches("[0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f]")) {
										ctlrWWN = luxadmTokens[x].toUpperCase().substring(0,16);
										if (luxadmController != null) { // should always be true,but checking doesn't cost much...
											try {
												luxadmController.ctlrHBAPortWWN = Long.parseUnsignedLong(ctlrWWN, 16);
												if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Retrieved HBA Port WWN ["+ctlrWWN+"] for Controller "+ctlrName);
											} catch (NumberFormatException e) {
												luxadmController.ctlrHBAPortWWN = 0L;
												if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Unable to process HBA Port WWN ["+ctlrWWN+"] for Controller "+ctlrName);
											}
										}
									}
								}
							}
						}
					} else {
						// Once skipLines is set, plain lines are ignored until the next "/devices"
						// line.
						if (skipLines) {
							// we're done with the processing for this slice, skip to the next...
							continue;
						}
						// process Target Port WWNs...
						String[] luxadmTokens = line.split("\\s");
						// Before any path section, the first 16-hex-digit token sets the caller's
						// first DevAccess WWN, and also daNewTarget with daTarget -999 when
						// controllerName has a port map. The next line's 16-hex-digit token
						// becomes the controller's HBA WWN and sets skipLines.
						for (x=0; x<luxadmTokens.length; x++) {
							if (luxadmTokens[x].length() == 16) {
								if (luxadmTokens[x].substring(0,16).toLowerCase().matches("[0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f]")) {
									targetWWN = luxadmTokens[x].toUpperCase().substring(0,16);
									// use info from raw device...
									Map portMap = (Map)ctlrPorts.get(controllerName);
									try {
										controller.ctlrDevices.daTargetPortWWN = Long.parseUnsignedLong(targetWWN, 16);
										if (portMap != null) {
											controller.ctlrDevices.daNewTarget = Integer.parseInt((String)portMap.get(targetWWN), 16); // Get Target from raw device
											controller.ctlrDevices.daTarget = -999; // override from raw device
										}
										if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Successfully processed Target Port WWN");
									} catch (NumberFormatException e) {
										controller.ctlrDevices.daTargetPortWWN = 0L;
										if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Failed to process Target Port WWN");
									}
									if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Processing path "+pathNumber+" for device "+ controller.ctlrDevices.daPath +" with Target = "+controller.ctlrDevices.daTarget+" and LUN = "+controller.ctlrDevices.daLUN+" and Target Port WWN = ["+targetWWN+"]");
									break;
								}
							}
						}
						if ((line=p.stdout.readLine()) != null) {
							luxadmTokens = line.split("\\s");
							for (x=0; x<luxadmTokens.length; x++) {
								if (luxadmTokens[x].length() == 16) {
									if (luxadmTokens[x].substring(0,16).toLowerCase().matches("[0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f][0-9a-f]")) {
										ctlrWWN = luxadmTokens[x].toUpperCase().substring(0,16);
										try {
											controller.ctlrHBAPortWWN = Long.parseUnsignedLong(ctlrWWN, 16);
											if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Retrieved HBA Port WWN ["+ctlrWWN+"] for Controller "+controllerName);
										} catch (NumberFormatException e) {
											controller.ctlrHBAPortWWN = 0L;
											if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Unable to process HBA Port WWN ["+ctlrWWN+"] for Controller "+controllerName);
										}
										skipLines = true;  // this is the end of the raw device processing, so skip the rest...
										break;
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "getTargetPorts", e);
				e.printStackTrace(MessageLog.getThreadLog());
			}
		} else {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Failed to process command "+cmd);
		}

		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "getTargetPorts", ">> Closing CmdExecer");
		p.close();
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "getTargetPorts");

	}

	/** Find ssd and PowerPath disks under /dev/rdsk.
	 */

	private boolean findSSDisks() {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "findSSDisks", "");
		// Return TRUE on success, FALSE if the configuration of the
		// system should be aborted.
		boolean result = true;

		// Compute next controller instance number.
		short instance = (short) (-1);
		// Instance numbers for new controllers continue after the highest existing one: starting
		// at -1 makes an empty chain begin at 0, and lastController is left on the chain's tail so
		// new controllers are appended.
		Controller lastController = computer.cmpController;
		if (lastController != null) {
			boolean going = true;
			while (going) {
				if (lastController.ctlrInstance > instance)
					instance = lastController.ctlrInstance;
				if (lastController.ctlrNext == null) {
					going = false;
					continue;
				}
				lastController = lastController.ctlrNext;
			}
		}
		++instance;

		Map controllerMap = new HashMap();

		Map devicePathMap = new HashMap();
		Map ctlrNameMap = new HashMap();

		MutableInteger target = new MutableInteger();
		MutableInteger LUN = new MutableInteger();
		// The luxadm maps are built once, before the scan: controller names, then per-controller
		// port ids, then luxadm paths. getTargetPorts uses all three for each probed disk.
		ArrayList ctlrNames = listControllers(ctlrNameMap);
		Map ctlrPortMap = mapControllerPorts(ctlrNames, ctlrNameMap);
		devicePathMap = listPaths();

		File dir = new File("/dev/rdsk");
		String[] contents = dir.list();
		if (contents == null) {
			MessageLog.logMessage("STA0102E", "/dev/rdsk");
			rc = 8;
			boolean traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "findSSDisks", traceResult);
			return traceResult;
		}
		int i;
		// The loop stops as soon as rc exceeds 4, leaving later entries unprobed; target and LUN
		// are reused across entries, and canonicalSlice overwrites both whenever it succeeds.
		for (i = 0; i < contents.length && rc <= 4; i++) {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> Calling canonicalSlice() for contents = "+contents[i]+", target = "+target.value+", LUN = "+LUN.value);
			if (canonicalSlice(contents[i], target, LUN) < 0) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> Returned from canonicalSlice() for contents = "+contents[i]+" with rc < 0...continue to next slice");
				continue;
			} else {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> Returned from canonicalSlice() for contents = "+contents[i]+", target = "+target.value+", LUN = "+LUN.value);
			}
			String resolvedPath = null;
			File file = new File(dir, contents[i]);
			try {
				resolvedPath = file.getCanonicalPath();
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> file.getCanonicalPath() returned with resolvedPath = "+resolvedPath);
			} catch (IOException x) {
				if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "findSSDisks", x);
				MessageLog.logException("STA0070W", x, file.getPath());
			}
			if (resolvedPath == null) {
				rc = 4;
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> resolvedPath = NULL...continue to next slice");
				continue;
			}
			if (!resolvedPath.startsWith("/devices/")) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> resolvedPath doesn't start with /devices/...continue to next slice");
				continue;
			}
			String s;
			int pos = resolvedPath.lastIndexOf('/');
			s = resolvedPath.substring(pos + 1);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> resolvedPath after last / (pos = "+pos+") = " + s);

			// When preSol7 is false, only nodes whose last component starts with "ssd@" are probed
			// here, together with emcpower/vpath names; when it is true, every link into /devices
			// is taken.
			if (!preSol7 && (target.value != FAKE_POWERPATH_TARGET) &&
				!s.startsWith("ssd@")) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> not FAKE_POWERPATH_TARGET or ssd disk...continue to next slice");
				continue;
			}

			// For emcpower/vpath entries the target becomes 0 for probing, and pos moves from the
			// last '/' to the '@' of the last component, so the controller key keeps the node
			// name: "/devices/a/b@3:c" gives "/devices/a/b". For other entries the key is the
			// parent directory, so "/devices/x/ssd@1,0:a" gives "/devices/x".
			if (target.value == FAKE_POWERPATH_TARGET) {
				target.value = 0;
				pos += 1 + s.indexOf('@');
			}

			// Get mapped controller.
			s = resolvedPath.substring(0, pos);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> looking for controller " + s);
			// controllerMap starts empty in each call and is filled only here and in
			// getTargetPorts, keyed by /devices path.
			Controller controller = (Controller) controllerMap.get(s);
			if (controller == null) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> create new Controller for "+s);
				// Controller wasn't discovered by initial controller 'discovery'...
				// Add to map of controllers and continue on...
				controller = new Controller();
				pos = s.lastIndexOf('/');
				// The driver name is the last component before '@' with any "SUNW," prefix
				// removed: "/devices/pci@1f,0/SUNW,qlc@4" gives "qlc". Bus 0 and target -1 are
				// fixed for controllers made here.
				String t = s.substring(pos + 1);
				pos = t.indexOf('@');
				if (pos > 0) {
					t = t.substring(0, pos);
				}
				if (t.startsWith("SUNW,")) { // strip the "SUNW," prefix from the driver name
					t = t.substring(5);
				}
				controller.ctlrDriverName = t;
				describeController(controller, t);
				controller.ctlrBusNumber = 0;
				controller.ctlrTarget = (short) (-1);
				controller.ctlrInstance = instance++;

                if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> ...with DriverName = "+controller.ctlrDriverName+", BusNumber = "+controller.ctlrBusNumber+", Target = "+controller.ctlrTarget+", Instance = "+controller.ctlrInstance);
                
                if (lastController != null) {
                    lastController.ctlrNext = controller;
                } else {
                    computer.cmpController = controller;
                }
                lastController = controller;
				controllerMap.put(s, controller);
			} else {

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> found existing Controller " + s);
				// Search the controller for the device name to see if
				// we've already seen this device (but through
				// another slice).  If so, don't probe it again.
				String sliceless;
				// On an existing controller, a disk already reached through another slice is
				// skipped: "/devices/x/ssd@1,0:b" is cut at ':' to "/devices/x/ssd@1,0" and
				// compared with each daPath on that controller. A new controller has no devices
				// yet, so it needs no such check.
				pos = resolvedPath.lastIndexOf(':');

				if (pos > 0) {
					sliceless = resolvedPath.substring(0, pos);
				} else {
					sliceless = resolvedPath;
				}

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> resolvedPath after last : (pos = "+pos+") = " + sliceless);
				boolean going = true;
				DevAccess da = controller.ctlrDevices;
				while (da != null && going) {
					if (sliceless.equals(da.daPath)) {
						going = false;
					} else {
						da = da.daNextDevice;
					}
				}
				if (!going) continue;
			}

			// We have a controller and a disk on that controller.
			int tRC;
			// A stop request is logged as AGT0157E and treated as code 8, which ends the loop and
			// makes the method return false.
			if (Agent.stopNow) {
				MessageLog.logMessage("AGT0157E");
				tRC = 8;
			} else {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> calling native probe1Disk() with controller = "+controller.ctlrDriverName+", resolvedPath = "+resolvedPath+", target = "+target.value+", LUN = "+LUN.value);
				tRC = probe1Disk(controller, resolvedPath, target.value,
					LUN.value);
				// The luxadm key is "/dev/rdsk/" plus the entry name cut at its last 's':
				// "c1t0d0s2" gives "/dev/rdsk/c1t0d0", matching the keys from listPaths.
				int slicePosition = contents[i].lastIndexOf('s');
				String deviceName = null;
				if (slicePosition > 0) {
					deviceName = "/dev/rdsk/" + contents[i].
						substring(0,slicePosition);
				} else {
					deviceName = "/dev/rdsk/" + contents[i];
				}

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "findSSDisks", ">> calling getTargetPorts() with deviceName = "+deviceName+", s = "+s+", controller = "+controller.ctlrDriverName+", instance = "+instance+" ...");
				getTargetPorts(deviceName,devicePathMap, s, controller, lastController, instance, controllerMap, ctlrPortMap);
				// If getTargetPorts appended controllers with instances 5 and 6 while instance
				// here was still 5, this walk ends on the last of them and instance becomes 7, so
				// later controllers get unique numbers.
				if (lastController == null) lastController = computer.cmpController;
				while (lastController != null) {
					if (lastController.ctlrInstance >= instance)
						instance = (short) (lastController.ctlrInstance + 1);
					if (lastController.ctlrNext == null) break;
					lastController = lastController.ctlrNext;
				}

			}
			// rc only ever rises here; a code above 4 makes the result false, and platformSpecific
			// then stops before the device map is built.
			if (tRC > rc) {
				rc = tRC;
				if (tRC > 4)
					result = false;
			}
		}
		boolean traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "findSSDisks", traceResult);
		return traceResult;
	}

	/** Handle the fake LogicalDisks made for whole disks: drop those
	 * without a filesystem, and make those with one the only chunk
	 * on their disk.
	 */

	private void handleWholeDiskLDs() {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "handleWholeDiskLDs", "");
		// Runs after filesystems are attached, since ldFilesystem decides each fake disk's fate.
		// lastLD advances only past kept disks, so unlinking one keeps the right predecessor for
		// the next. The chunk is read from the first chunk of the first collection.
		LogicalDisk lastLD = null;
		LogicalDisk ld = computer.cmpLogicalDisk;
		for (; ld != null; ld = ld.ldNext) {
			if (ld.ldType != FAKE_LD_TYPE) {
				lastLD = ld;
				continue;
			}

			// Found a fake LD.
			Chunk chunk = ld.ldCollectionList.ccChunkList;
			Disk disk = chunk.chkDisk;
			if (ld.ldFilesystem == null) {

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "handleWholeDiskLDs", ">> No FSs found on whole disk " + disk.devControllers.daPath + " ... removing LD and chunk from list ");
				// A whole disk without a filesystem: drop it and
				// remove it from disk.
				if (lastLD != null) {
					lastLD.ldNext = ld.ldNext;
				} else {
					computer.cmpLogicalDisk = ld.ldNext;
				}
				Chunk lastChunk = null;
				boolean going = true;
				Chunk c = disk.dskChunk;
				while (going && c != null) {
					if (c == chunk) {
						if (lastChunk != null) {
							lastChunk.chkNextOnDisk = chunk.chkNextOnDisk;
						} else {
							disk.dskChunk = chunk.chkNextOnDisk;
						}
						going = false;
					} else {
						lastChunk = c;
						c = c.chkNextOnDisk;
					}
				}
			} else {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "handleWholeDiskLDs", ">> FS found on whole disk " + disk.devControllers.daPath + " ... removing all other chunks");
				// A filesystem on a whole disk.  Eliminate all
				// chunks other than this one from this disk.
				ld.ldType = 0;
				// Removing the mask turns 0x4002 back into 2; making this chunk the disk's only
				// one drops every other slice of that disk from the model.
				chunk.chkPartition -= WHOLE_DISK_MASK;
				chunk.chkNextOnDisk = null;
				disk.dskChunk = chunk;
				lastLD = ld;
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "handleWholeDiskLDs");
	}

	/** Invoked when prtdiag's first line has no processor information.
	 * Reads processor speed and type from the first line after a line
	 * beginning with '-'.
	 */

	private void parseEnterprisePrtdiag(BufferedReader prtdiagOut) {

		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "parseEnterprisePrtdiag", "prtdiagOut");
		// Reads up to the first line starting with '-', then splits the next line: field 4 must
		// parse as the speed, and field 6 becomes the processor type. Each failure picks its own
		// message, which is logged once with the line (or the model, when no line was read) and
		// sets rc 4.
		String msgID = null;
		String parm = computer.cmpModel;
		String line = null;
		boolean going = true;
		while (going && (line = pipeLine(prtdiagOut)) != null) {
			if (line.length() > 0 && line.charAt(0) == '-')
				going = false;
		}
		if (going) {
			msgID = "STA0267W";
		} else {
			line = pipeLine(prtdiagOut);
			if (line == null) {
				msgID = "STA0268W";
			} else {
				parm = line;
				List list = Util.splitLine(line, 0);
				if (list.size() < 6) {
					msgID = "STA0269W";
				} else {
					try {
						computer.cmpProcessorSpeed =
							(short) Integer.parseInt(list.get(3).toString());
					} catch (NumberFormatException x) {
						if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "parseEnterprisePrtdiag", x);
					}
					if (computer.cmpProcessorSpeed >= 0) {
						computer.cmpProcessorType = list.get(5).toString();

					} else {
						msgID = "STA0270W";
					}
				}
			}
		}
		if (msgID != null) {
			MessageLog.logMessage(msgID, parm);
			rc = 4;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "parseEnterprisePrtdiag");
	}

	/** Parse prtdiag's first line.
	 * @return 1 if the line has no '(' (Enterprise machine), 0 for a
	 * valid old format line, or -1 if the line was not recognizable.
	 */

	private int parsePrtdiag(String line) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "parsePrtdiag", "line");
		// Reads the text after the last '(': the second-to-last token is the processor type, and
		// the leading digits of the last token are the speed. If the tokens after '(' are "CPU-X"
		// and "360MHz)", the type becomes "CPU-X" and the speed 360. With no '(' it returns 1 so
		// the caller tries the other layout; with fewer than two tokens, or no leading digits, it
		// returns -1, the type having been stored already in the second case.
		int pos = line.lastIndexOf('(');
		if (pos < 0) {
			int traceResult = 1;
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "parsePrtdiag", traceResult);
			return traceResult;
		}
		List list = Util.splitLine(line, pos + 1);
		int n = list.size();
		if (n < 2) {
			int traceResult = -1;
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "parsePrtdiag", traceResult);
			return traceResult;
		}
		computer.cmpProcessorType = list.get(n - 2).toString();
		String lastString = list.get(n - 1).toString();
		list = null;
		int length = lastString.length();
		for (n = 0; n < length && Character.isDigit(lastString.charAt(n));
				++n){};
		if (n == 0) {
			int traceResult = -1;
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "parsePrtdiag", traceResult);
			return traceResult;
		}
		String speedString = lastString.substring(0, n);
		try {
			computer.cmpProcessorSpeed = (short) Integer.parseInt(speedString);
		} catch (NumberFormatException shouldNotHappen) {
			if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "parsePrtdiag", shouldNotHappen);
		}
		int traceResult = 0;
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "parsePrtdiag", traceResult);
		return traceResult;
	}

	/** Invoke prtdiag in order to get processor type and speed for
	 * this machine.
	 * Sets return code to 4 (warning) if there is any problem.
	 */

	private void invokePrtdiag() {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "invokePrtdiag", "");
		// Does nothing when the model is unknown. The command is "/usr/platform/" plus
		// manufacturer,model (or the model alone) plus "/sbin/prtdiag". Only the first line goes
		// to parsePrtdiag; when it lacks '(', parseEnterprisePrtdiag carries on from the same
		// stream, so the first line is not read again. Any failure sets rc 4 and does not stop the
		// probe.
		if (Util.isEmpty(computer.cmpModel)) {
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "invokePrtdiag");
			return;
		}
		StringBuffer buf = new StringBuffer(128);
		String platformString;
		if (Util.isEmpty(computer.cmpManufacturer)) {
			platformString = computer.cmpModel;
		} else {
			buf.append(computer.cmpManufacturer);
			buf.append(',');
			buf.append(computer.cmpModel);
			platformString = buf.toString();
			buf.setLength(0);
		}
		buf.append("/usr/platform/");
		buf.append(platformString);
		buf.append("/sbin/prtdiag");
		String[] commandLine = new String[1];
		commandLine[0] = buf.toString();
		buf = null;
		CmdExecer execer = new CmdExecer(commandLine);
		if (!execer.exec()) {
			rc = 4;
		} else {
			pipeAtEOF = false;
			String line = pipeLine(execer.stdout);
			if (line != null) {
				// A result of 0 means type and speed were both set from the first line.
				int tRC = parsePrtdiag(line);
				if (tRC != 0) {
					if (tRC > 0) {
						// Enterprise machine: parse first line after
						// a line beginning with '-'.
						parseEnterprisePrtdiag(execer.stdout);
					} else {
						MessageLog.logMessage("STA0266W", commandLine[0],
							line);
						rc = 4;
					}
				}
			} else {
				MessageLog.logMessage("STA0265W", commandLine[0]);
				rc = 4;
			}
			cleanUpChild(execer);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "invokePrtdiag");
	}

	/** Remove LogicalDisks that aren't owned by the host in question.
	 */

	private static void removeUnownedLogicalDisks(Computer comp) {
		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "removeUnownedLogicalDisks", "comp");
		// First, clear the daInactive flags on all DevAccess's that appear
		// within filesystems.
		LogicalDisk ld;
		// Two passes over the computer's logical disks. First, each DevAccess along
		// daNextController of any disk backing a type-0 logical disk with a filesystem has
		// daInactive cleared; then each type-0 logical disk whose disk's first DevAccess still has
		// daInactive set is unlinked. A disk with one mounted slice keeps all its slices, and
		// logical disks of other types are never removed here.
		for (ld = comp.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
			if (ld.ldType != 0 ||
				ld.ldFilesystem == null) continue;
			Chunk chunk = ld.ldCollectionList.ccChunkList;
			Disk disk = chunk.chkDisk;
			DevAccess da = disk.devControllers;
			while (da != null) {
				da.daInactive = false;
				da = da.daNextController;
			}
		}

		// Second, remove all LDs that have DevAccess's for which the
		// daInactive flag is still set.
		LogicalDisk prev = null;
		// prev stays on the last kept entry, so consecutive removals unlink correctly.
		for (ld = comp.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
			if (ld.ldType == 0 &&
				ld.ldCollectionList.ccChunkList.chkDisk.
					devControllers.daInactive) {
				if (prev != null) {
					prev.ldNext = ld.ldNext;
				} else {
					comp.cmpLogicalDisk = ld.ldNext;
				}
			} else {
				prev = ld;
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "removeUnownedLogicalDisks");
	}

	/** Invoked to discern differences due to platform.
	 */

	@Override
	protected void platformSpecific() {
		// getApplications runs before native configuration and its outcome does not affect rc.
		getApplications();

		if (TraceLogger.enableTrace) TraceLogger.entry(ProbeSolaris.class.getName(), "platformSpecific", "");

		try {
			// rc is overwritten with the native code; 8 or more ends the probe before any disk
			// work.
			rc = getComputerConfig(computer);
		} catch (LocalizableException x) {
			if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "platformSpecific", x);
			x.print();
			rc = 8;
		}
		if (rc >= 8) {
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "platformSpecific");
			return;
		}

		// prtdiag supplies processor type and speed only on systems flagged preSol7.
		if (preSol7) {
			invokePrtdiag();
		}

		// If Veritas is installed and running, handle Veritas disks.
		try {
			// "VRTSvxvm" counts as loaded only when isVeritasRunning also agrees, and an installed
			// but stopped one sets rc 4; "SUNWvxvm" counts without that check. A failed package
			// lookup prints the exception, sets rc 4 and leaves veritasLoaded unchanged.
			String veritasVersion = packageVersion("VRTSvxvm");
			if (veritasVersion != null) {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Calling isVeritasRunning()...");
				boolean isRunning = isVeritasRunning();
				if (!isRunning) {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Veritas is installed but not up and running");
					veritasLoaded = false;
					rc = 4;
				} else {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Veritas is installed and running");
					veritasLoaded = true;
				}
			} else {
				veritasVersion = packageVersion("SUNWvxvm");
				if (veritasVersion != null) {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Veritas is installed ");
					veritasLoaded = true;
				} else {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Veritas is not installed ");
					veritasLoaded = false;
				}
			}
		} catch (LocalizableException x) {
			if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "platformSpecific", x);
			x.print();
			rc = 4;
		}
		if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> veritasLoaded = "+veritasLoaded);
		// bPathOption and veritasHostName are inherited; an empty host name later skips the owner
		// lookups.
		bPathOption = false; // Default to off
		if (!veritasLoaded) {
			veritasHostName = "";
		} else {
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Calling determineVeritasHostName()...");
			determineVeritasHostName();
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> veritasHostName = "+veritasHostName);
			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Calling isVxDiskPathAvailable()...");
			bPathOption = isVxDiskPathAvailable();
		}

		// Must exist before anything calls chunkFromCanonical; a fresh set per run means each
		// unmapped name is reported once per probe.
		badDevices = new HashSet();
		if (!preSol7) {
			try {
				// The native disk scan runs only when preSol7 is false; its code only raises rc,
				// and 8 or more ends the probe.
				int x = findDisks(computer);
				if (x > rc) rc = x;
			} catch (LocalizableException xx) {
				if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "platformSpecific", xx);
				xx.print();
				rc = 8;
			}
			if (rc >= 8) {
				if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "platformSpecific");
				return;
			}
		}

		// Each later step needs the one before: findSSDisks adds controllers and devices,
		// makeDeviceMap gives them /dev/dsk names, and the chunk name maps are built only after
		// arrangeDevices. A false return from either of the first two ends the probe, its messages
		// already logged.
		if (!findSSDisks()) {
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "platformSpecific");
			return;
		}

		if (!makeDeviceMap()) {
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "platformSpecific");
			return;
		}
		arrangeDevices();

		// Here we're ready to compute canonicalToTrue and
		// trueToCanonical.  These are lists of what canonical names
		// map to which Chunks and vice-versa.
		mapTrueCanonical();

		if (veritasLoaded == true) {

			// If we're going to do any Veritas I/O, the cleaned up
			// mapping from canonical names to Chunks and vice-versa is
			// critical.

			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Before getting VxVM disk owner: veritasHostName = "+veritasHostName);
			// Owner lookups run only with a non-empty host name. handleVeritas always runs when
			// the volume manager is loaded, and a code above 4 from it ends the probe before
			// metadevices and mounts are handled.
			if (veritasHostName != null &&
					veritasHostName.compareTo("")!= 0) {

				getVxVMDiskOwners();
				updateVxVMDisksOwnedByOthers(computer);
			}

			if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Calling handleVeritas() ...");
			int i = handleVeritas();
			if (i > rc) {
				rc = i;
				if (rc > 4) {

					if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "platformSpecific");
					return;
				}
			}
		}

		// See if the metadevice state database package is installed.
		// If so, arrange for it to be queried below.
		String sbinDirectory = null;
		try {
			// SUNWmd is checked first, so its directory wins when both packages are present; with
			// neither, sbinDirectory stays null and no metaset, metastat or metadb command runs.
			if (packageVersion("SUNWmd") != null) {
				sbinDirectory = OLD_SBIN_DIRECTORY;
			} else if (packageVersion("SUNWmdu") != null) {
				sbinDirectory = SBIN_DIRECTORY;
			}
		} catch (LocalizableException x) {
			if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "platformSpecific", x);
			x.print();
			rc = 4;
		}
		List shareSets = null;  // List of String's.
		boolean doingMeta = sbinDirectory != null;
		String[] command;
		if (doingMeta) {
			// Run "metaset" to get name of every share set.
			// First entry in this list is the "default (null)" share set.
			shareSets = new LinkedList();
			// The null entry stands for the default set, which is queried without "-s"; if metaset
			// cannot start, only the default set is read.
			shareSets.add(null);
			command = new String[1];
			command[0] = sbinDirectory + "/metaset";
			CmdExecer execer = new CmdExecer(command);
			if (execer.exec()) {
				pipeAtEOF = false;
				String line;
				while (!pipeAtEOF &&
						(line = pipeLine(execer.stdout)) != null) {
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> metaset output: current line = "+line);
					if (!line.startsWith("Set name = ")) continue;
					// Set names come from lines such as "Set name = set1, Set number = 1": 11 is
					// the length of "Set name = ", and the text up to the next comma is the name,
					// here "set1". An empty name, with its comma at index 11, is skipped.
					int pos = line.indexOf(',', 11);
					if (pos > 11) {
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Adding Set name "+line.substring(11,pos)+" to shareSet...");
						shareSets.add(line.substring(11, pos));
					}
				}
				cleanUpChild(execer);
			}

			// Initialize maps of MetaDevices, keyed on themselves.
			concats = new HashMap();
			raid5s = new HashMap();
			mirrors = new HashMap();
			trans = new HashMap();

			// Get the parseable status.
			String[] twoArgs = new String[2];
			twoArgs[0] = sbinDirectory + "/metastat";
			twoArgs[1] = "-p";
			String[] fourArgs = new String[4];
			fourArgs[0] = twoArgs[0];
			fourArgs[1] = "-s";
			fourArgs[3] = twoArgs[1];
			for (Iterator iterator = shareSets.iterator();
					doingMeta && iterator.hasNext(); ) {
				String currentSet = (String) iterator.next();
				String[] command2;
				if (currentSet == null) {
					command2 = twoArgs;
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Executing "+twoArgs[0]+" "+twoArgs[1]+"...");
				} else {
					fourArgs[2] = currentSet;
					command2 = fourArgs;
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Executing "+fourArgs[0]+" "+fourArgs[1]+" "+fourArgs[2]+" "+fourArgs[3]+"...");
				}
				CmdExecer execer2 = new CmdExecer(command2);
				// fourArgs is shared and only its set name changes per set. If any metastat run
				// fails to start, doingMeta becomes false, which ends this loop and skips pass2,
				// the trans lookup for mounts and metadb.
				doingMeta = execer2.exec();
				if (doingMeta) {
					pipeAtEOF = false;
					String line;
					while (!pipeAtEOF &&
							(line = pipeLine(execer2.stdout)) != null) {
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> metastat output: current line = "+line);
						addToAppropriateSet(line);
					}
					cleanUpChild(execer2);
				}
			}
		}

		// Now process the MetaDevices in reverse hierarchical order,
		// since each can only use MetaDevices that have been defined
		// before.
		if (doingMeta) {
			// Mirrors come first so Mirror.resolve removes its submirrors from concats before that
			// map is iterated; Trans comes last because its resolve looks up entries in concats,
			// raid5s and mirrors.
			Map[] maps = new Map[] {
				mirrors, concats, raid5s, trans
			};
			for (int i = 0; i < maps.length; ++i) {
				for (Iterator iterator = maps[i].values().iterator();
						iterator.hasNext(); ) {
					MetaDevice metaDevice = (MetaDevice) iterator.next();
					metaDevice.pass2();
				}
			}
		}
        // These inherited steps run after all logical disks exist and before filesystems are
        // attached.
        getHBAPortWWNs();
        correlateHBAs();
        cleanUpPartitionsAndDisks();

		// Now process the Filesystems.
		Mounts mounts = new Mounts();
		if (!mounts.openMnttab()) {
			rc = 8;
			if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "platformSpecific");
			return;
		}
		// The loop stops once rc exceeds 4; NFS and sanfs mounts are skipped, and tmpfs goes to
		// handleTMPFS, whose code only raises rc.
		while (rc <= 4 && mounts.nextMount()) {

			// Throw NFS mounts away here.  We can't do anything with
			// them anyway.
			if (mounts.type.startsWith("nfs") ||
				mounts.type.startsWith("sanfs")) continue;

			// Special case for /tmp.
			if (mounts.type.equals("tmpfs")) {
				int r = handleTMPFS(mounts);
				if (r > rc) {
					rc = r;
				}
				continue;
			}

			LogicalDisk logDisk = null;
			File file = new File(mounts.special);
			String resolvedPath;
			try {
				resolvedPath = file.getCanonicalPath();
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Processing FS mount "+mounts.special+" with resolvedPath = " + resolvedPath);
			} catch (IOException x) {
				if (TraceLogger.enableTrace) TraceLogger.exception(ProbeSolaris.class.getName(), "platformSpecific", x);
				MessageLog.logException("STA0070W", x, mounts.special);
				rc = 4;
				continue;
			}

			// The mount special, resolved through links, is compared with each logical disk's
			// ldTruePath, directly or in the alternate /dev/vx/dsk form; the first match in list
			// order wins.
			LogicalDisk logicalDisk = computer.cmpLogicalDisk;
			while (logicalDisk != null &&
						 !pathsMatch(resolvedPath, logicalDisk.ldTruePath))
				logicalDisk = logicalDisk.ldNext;
			// A Trans's own LogicalDisk is not in the list, so a trans mount is found here by its
			// ldTruePath; the filesystem then goes to its data device, with the log device
			// recorded as fsLogDisk.
			if (logicalDisk == null && doingMeta) {
				// Search trans for this specific name.
				Trans metaDevice = null;
				boolean found = false;
				Iterator iterator = trans.values().iterator();
				while (!found && iterator.hasNext()) {
					metaDevice = (Trans) iterator.next();
					if (resolvedPath.equals(metaDevice.logicalDisk.ldTruePath)) {
						found = true;
					}
				}
				if (found) {
					logicalDisk = metaDevice.dataDevice;
					logDisk = metaDevice.logDevice;
				}
			}

			// Special case: if this device path is a vx device, and
			// we didn't find anything, fake up a path for now.  We'll
			// deal with it in more depth later.
			if (logicalDisk == null &&
				resolvedPath.startsWith("/dev/vx/dsk/")) {
				// An unmatched /dev/vx/dsk path gets a placeholder of type 7 with capacity -1,
				// prepended to the list so the filesystem can be attached now.
				logicalDisk = new LogicalDisk();
				logicalDisk.ldPath = resolvedPath;
				logicalDisk.ldTruePath = resolvedPath;
				logicalDisk.ldType = 7;
				logicalDisk.ldCapacity = -1; // unknown
				logicalDisk.ldNext = computer.cmpLogicalDisk;
				computer.cmpLogicalDisk = logicalDisk;
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Created new LogicalDisk for resolvedPath "+resolvedPath);
			}
			if (logicalDisk != null) {
				Filesystem filesystem = new Filesystem();
				if (mounts.statFS(filesystem) != 0) {
					// Complain when Mounts.statFS() doesn't work,
					// and skip to the next filesystem ...
					rc = 4;
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> mounts.statFS() failed ... set rc = 4 and skip to next FS");
					continue;
				}
				// One filesystem per logical disk: a second mount of the same device logs STA0100W
				// with both mount points and is skipped, as is any mount whose statFS fails, with
				// rc 4 either way.
				if (logicalDisk.ldFilesystem != null) {
					MessageLog.logMessage("STA0100W", mounts.special,
						mounts.mountPoint,
						logicalDisk.ldFilesystem.fsMountPoint);
					rc = 4;
					if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Logged STA0100W: Multiple filesystems mounted on "+mounts.special+": "+mounts.mountPoint+" and "+logicalDisk.ldFilesystem.fsMountPoint+" ... set rc = 4 and skip to next FS");
					continue;
				}
				logicalDisk.ldFilesystem = filesystem;
				filesystem.fsLogicalDisk = logicalDisk;
				filesystem.fsLogDisk = logDisk;
				logicalDisk.ldIsSwap = false; // not yet determined
				// "ufs" maps to fsType 9, "vxfs" to 8, and any other type to -1.
				if (mounts.type.equals("ufs")) {
					filesystem.fsType = 9;
				} else if (mounts.type.equals("vxfs")) {
					filesystem.fsType = 8;
				} else {
					filesystem.fsType = -1;
				}
				filesystem.fsMountPoint = mounts.mountPoint;

				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Updated logicalDisk and filesystem for FS "+mounts.special+" mounted at "+mounts.mountPoint);
				continue;
			}

			// Log that we can't handle the device, unless it is a
			// removable disk or a volume-managed path under /vol/.
			boolean warn = true;
			// An unmatched path ending in ":slice" whose device is in the inherited removables
			// list, or any path under /vol/, passes silently; any other unmatched mount logs
			// STA0101W and sets rc 4.
			int pos = resolvedPath.lastIndexOf(':');
			if (pos >= 0 && resolvedPath.indexOf('/', pos) < 0) {
				String strippedPath = resolvedPath.substring(0, pos);
				DevAccess access = removables;
				while (warn && access != null) {
					if (strippedPath.equals(access.daPath)) {
						warn = false;
					} else {
						access = access.daNextDevice;
					}
				}
			}
			if (warn && resolvedPath.startsWith("/vol/")) {
				warn = false;
			}
			if (warn) {
				MessageLog.logMessage("STA0101W", mounts.mountPoint,
					mounts.type, resolvedPath);
				rc = 4;
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Logged STA0101W: Filesystem "+mounts.mountPoint+" of type "+mounts.type+" is mounted on unsupported device"+resolvedPath+" ... set rc = 4 and skip to next FS");
			} else {
				if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeSolaris.class.getName(), "platformSpecific", ">> Skipped STA0101W: Filesystem "+mounts.mountPoint+" of type "+mounts.type+" is likely mounted on removable disk ... no warning issued");
			}
		}

		// Both cleanups read ldFilesystem, so they must follow the mount loop; whole-disk handling
		// goes first so the whole disks it keeps are already type 0 when removeUnownedLogicalDisks
		// checks them.
		handleWholeDiskLDs();
		removeUnownedLogicalDisks(computer);

		// Execute 'metadb' for every share set and mark the chunks
		// that hold state database replicas.
		if (doingMeta) {
			String[] oneArg = new String[1];
			oneArg[0] = sbinDirectory + "/metadb";
			String[] threeArgs = new String[3];
			threeArgs[0] = oneArg[0];
			threeArgs[1] = "-s";

			// metadb runs once per share set, the default set without "-s"; if one run fails to
			// start, the remaining sets are skipped.
			for (Iterator iterator = shareSets.iterator();
					doingMeta && iterator.hasNext(); ) {
				String currentSet = (String) iterator.next();
				if (currentSet == null) {
					command = oneArg;
				} else {
					threeArgs[2] = currentSet;
					command = threeArgs;
				}
				// metadb is execer for this loop
				CmdExecer execer = new CmdExecer(command);
				doingMeta = execer.exec();
				if (doingMeta) {
					pipeAtEOF = false;
					String line;
					while (!pipeAtEOF &&
							(line = pipeLine(execer.stdout)) != null) {
						// Only the text after the last '/' is used, so a line ending
						// "/dev/dsk/c0t0d0s7" marks chunk "c0t0d0s7" as holding a replica. Lines
						// without '/' are ignored, and unmapped names are reported once through
						// chunkFromCanonical and skipped.
						int pos = line.lastIndexOf('/');
						if (pos < 0) continue;
						line = line.substring(pos + 1);
						Chunk chunk = chunkFromCanonical(line);
						if (chunk == null) continue;
						chunk.chkHasDB = true;
					}
					cleanUpChild(execer);
				}
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(ProbeSolaris.class.getName(), "platformSpecific");
	}

	/**
	 * Replaces computer.applications with one entry, the version string returned by
	 * MultipathSDDSolaris.
	 */
	private void getApplications(){

		computer.applications = new String[1];
		
		MultipathSDD multipathSDD = new MultipathSDDSolaris();
		
		//Get SDD Version
		computer.applications[0] = multipathSDD.getVersion();
	}


	/** Cluster correlation: nothing to do on Solaris.
	 */

	@Override
	public void clusterCorrelation() {}

	/** Export correlation: nothing to do on Solaris.
	 */
	
	@Override
	public void correlateExports() {}
}
