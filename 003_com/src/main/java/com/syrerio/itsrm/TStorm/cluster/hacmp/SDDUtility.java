/*
 * Maps SDD vpath names to SDD device numbers and lists the disks behind a vpath by running
 * datapath query device and parsing its text output. init must run first. It reads the SDD
 * version, and only when that version counts as SDD does it query all devices and fill the shared
 * static name-to-number table. getPhysicalVolumes looks up a name in that table, then queries that
 * one device number and takes the disk from each path line after the header.
 */
package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDD;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDAIX;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Container class for miscellaneous SDD functionality.
 */
public class SDDUtility {
    private final static String CLASSNAME = "SDDUtility";
    private final static String DATAPATH_QUERY_DEVICE = "/bin/datapath query device ";
    private final static String LAST_LINE_IN_HEADER = "Path#";
    private final static String ONE_OR_MORE_WHITESPACE = "\\s+";
    private final static String ONE_OR_MORE_DIGIT = "\\d+";
    private final static String ANY_WHITESPACE = "\\s*";
    private final static String FORWARD_SLASH = "/";
    private final static String ALPHA_DIGIT_POUND_SPACE_COLON = "a-zA-Z0-9# :";


    /**
     * Must match the whole line, with group 2 as the device number and group 4 as the vpath name;
     * for example "DEV#: 2 DEVICE NAME: vpath2 TYPE: 2145" stores vpath2 as 2.
     */
    private final static Pattern vpathPattern = Pattern.compile("(DEV#:" + ANY_WHITESPACE + ")(" + ONE_OR_MORE_DIGIT + ")(" + ANY_WHITESPACE + "DEVICE NAME: )"
            + "(vpath\\d+)(" 
            + "[" + ALPHA_DIGIT_POUND_SPACE_COLON + "]*)");

    private static Hashtable deviceNameToNumber = new Hashtable();
    private static String sddVersion = null;

    public static String init() {
	MultipathSDD multipathSDD = new MultipathSDDAIX();
	sddVersion = multipathSDD.getVersion();
	if (sddInstalled()) {
	    getSDDDeviceMapping();
	}
	return sddVersion;
    }

    public static boolean sddInstalled() {
	return MultipathSDDAIX.isSDDVersion(sddVersion);
    }

    private static void getSDDDeviceMapping() {
	String method = "getSDDDeviceMapping";
	// A fresh table drops entries from any earlier run, and if the command throws the table stays
	// empty.
	deviceNameToNumber = new Hashtable();
	Iterator outputLines;
	CommandProcessor commandProcessor = new CommandProcessor();
	
	try {
	    outputLines = commandProcessor.process(DATAPATH_QUERY_DEVICE);
	    getSDDDeviceMapping(outputLines);
	} catch (Exception e) {
	    if (TraceLogger.enableTrace) {
		TraceLogger.traceMessage(1, CLASSNAME, method, "Failed to get SDD device mapping: " + e.getMessage());
	    }
	}
    }

    private static void getSDDDeviceMapping(Iterator outputLines) {
	String method = "getSDDDeviceMapping";
	String currLine, currDevName, currDevNo;
	Matcher lineMatch;
	int groupCnt;
	int minGroupCntRequired = 4;
	while (outputLines.hasNext()) {
	    currLine = (String)outputLines.next();
	    lineMatch = vpathPattern.matcher(currLine);
	    if (lineMatch.matches()) {
		groupCnt = lineMatch.groupCount();
		if (groupCnt >= minGroupCntRequired) {
		    currDevName = lineMatch.group(4).trim();
		    currDevNo = lineMatch.group(2);
		    deviceNameToNumber.put(currDevName, currDevNo);
		    TraceLogger.traceMessage(3, CLASSNAME, method, 
			    "SDD device name: " + currDevName + " = Device number " + currDevNo);
		}
	    }
	}
    }

    private static String getDeviceNumber(String deviceName) {
	return (String)deviceNameToNumber.get(deviceName);
    }

    public static Vector getPhysicalVolumes(String deviceName) throws StorageException {
	String method = "getPhysicalVolumes";
	TraceLogger.entry(CLASSNAME, method, deviceName);
	Vector physicalVolumes = null;

	// A name that is not in the table, as when init was not run or SDD is absent, gives null
	// rather than an empty Vector.
	String deviceNo = getDeviceNumber(deviceName);
	if (deviceNo != null) {
	    physicalVolumes = new Vector();
	    CommandProcessor commandProcessor = new CommandProcessor();
	    String command = DATAPATH_QUERY_DEVICE + deviceNo;
	    try {
		Iterator itr = commandProcessor.process(command);
		TraceLogger.traceMessage(3, CLASSNAME, method, command);
		
		String line;
		// Lines up to and including the one that starts with Path# are header and are only traced.
		boolean headerComplete = false;
		while (itr.hasNext()) {
		    line = (String)itr.next();
		    if (headerComplete) {
			line = line.trim();
			// For "0 fscsi0/hdisk4 OPEN NORMAL 120 0", column two is fscsi0/hdisk4, and the part
			// after the slash, hdisk4, is added.
			String[] splitLine = line.split(ONE_OR_MORE_WHITESPACE);
			if (splitLine.length >= 2) {
			    String[] adapterHD = splitLine[1].split(FORWARD_SLASH);
			    if (adapterHD.length == 2) {
				String physicalVolume = adapterHD[1];
				physicalVolumes.add(physicalVolume);
				TraceLogger.traceMessage(3, CLASSNAME, method, "Adding physical volume (SDD): " + physicalVolume);
			    } else {
				TraceLogger.traceMessage(3, CLASSNAME, method, "The Adapter/Hard Disk column didn't split into two pieces.");
			    }
			}
			// A column count other than six is only traced, and the disk is already added if
			// column two split cleanly.
			if (splitLine.length != 6) {
			    TraceLogger.traceMessage(3, CLASSNAME, method, "Unexpected number of columns returned from the datapath query device command.");
			}
		    } else {
			if (line.startsWith(LAST_LINE_IN_HEADER)) {
			    headerComplete = true;
			}
		    }
		    TraceLogger.traceMessage(3, CLASSNAME, method, line);
		}
	    } catch (Exception e) {
		String[] args = {command};
		// Any failure to run or read the command is thrown as AGT0278E with the command text.
		throw new StorageException("AGT0278E", args, null, e);
	    }
	}
	return physicalVolumes;
    }
}
