/*
 * Pulls variable values out of trap message text by cutting the text at fixed phrases. A static
 * table, filled once when the class loads, maps each message key to SonasTrapParseData built from
 * a phrase array and an OID-name array. parseVariableValuesFromTrapMsg looks the key up and
 * removes the key from the front of the message. It then walks the OID names in order and stores,
 * for each one, the text between its phrase and the following phrase in the caller's map. Keys
 * without an entry, and entries whose OID array is empty, leave the map unchanged.
 */
package com.ibm.tpc.monitor.snmp.sonas;

import java.util.HashMap;
import java.util.Map;

public class SonasParseVariableValueFromTrapMsg 
{
	/**
	 * Maps each message key to its parse data. Only the static initializer fills it, and
	 * afterwards parseVariableValuesFromTrapMsg only reads it. Several keys are given data built
	 * from the very same arrays, so those keys parse identically; a key put twice would keep only
	 * its later entry.
	 */
	private static HashMap<String, SonasTrapParseData> parseDataMap = new HashMap<String, SonasTrapParseData>();

	// message strings for message A0619C
	private static final String[] Strings_A0619C = {
		"The mount state of the file system",
		"changed to "};

	/**
	 * Each message has a phrase array and an OID array that work as a pair: phrase i is the text
	 * just before the value for OID i, and phrase i+1, when present, marks where that value ends.
	 * The phrase array needs at least as many entries as the OID array, since entry i is read for
	 * OID i. Here only the file system name is captured; whatever follows "changed to " is never
	 * stored.
	 */
	private static final String[] fakeOids_A0619C = {
		"FakeOID.FileSystem"};

	// message strings for message A0620W
	private static final String[] Strings_A0620W = Strings_A0619C;

	/**
	 * Assigning the existing array makes both names refer to one array object, so A0620W parses
	 * exactly like A0619C and a change to either affects both.
	 */
	private static final String[] fakeOids_A0620W = fakeOids_A0619C;

	// message strings for message A0621I
	private static final String[] Strings_A0621I = {
		"The mount state of the file system", 
		"was set back to normal level."};

	/**
	 * The second phrase ends the value, so for a message ending "of the file system fs1 was set
	 * back to normal level." FakeOID.FileSystem gets "fs1".
	 */
	private static final String[] fakeOids_A0621I = {
		"FakeOID.FileSystem"};
	
	// message strings for message F0010I
	private static final String[] Strings_F0010I = {
		"The clustered CIFS status changed to"};

	/**
	 * An empty OID array makes the parse loop run zero times, so for this message and every key
	 * sharing the array nothing is written to the map; the phrase array is kept but never read.
	 */
	private static final String[] fakeOids_F0010I =
		new String[0];

	// message strings for message F0011W
	private static final String[] Strings_F0011W = Strings_F0010I;

	private static final String[] fakeOids_F0011W = fakeOids_F0010I;
	
	// message strings for message F0012C
	private static final String[] Strings_F0012C = Strings_F0010I;

	private static final String[] fakeOids_F0012C = fakeOids_F0010I;
	
	// message strings for message A0046I
	private static final String[] Strings_A0046I = {
		"The GPFS status changed to"};

	private static final String[] fakeOids_A0046I =
		new String[0];

	// message strings for message A0047C
	private static final String[] Strings_A0047C = Strings_A0046I;

	private static final String[] fakeOids_A0047C = fakeOids_A0046I;
	
	// message strings for message A0050W
	private static final String[] Strings_A0050W = Strings_A0046I;

	private static final String[] fakeOids_A0050W = fakeOids_A0046I;
	
	// message strings for message G0154C
	private static final String[] Strings_G0154C = {
		"The backup of the file system", 
		"failed because the remote call of the backup script failed"};


	private static final String[] fakeOids_G0154C = {
		"FakeOID.FileSystem"};

	// message strings for message G0155I
	private static final String[] Strings_G0155I = {
		"The file system",
		"backup was done successfully."};

	private static final String[] fakeOids_G0155I = {
		"FakeOID.FileSystem"};
	
	// message strings for message G0163I
	private static final String[] Strings_G0163I = {
		"The file system on the",
		"file pattern was restored successfully."};

	/**
	 * The file pattern is whatever sits between "The file system on the" and "file pattern was
	 * restored successfully.", and it is stored under FakeOID.FilePattern.
	 */
	private static final String[] fakeOids_G0163I = {
		"FakeOID.FilePattern"};
	
	// message strings for message G0164C
	private static final String[] Strings_G0164C = {
		"The restore operation for the file system on the",
		"file pattern failed because the remote call of the backup script failed."};

	private static final String[] fakeOids_G0164C = {
		"FakeOID.FilePattern"};
	
	// message strings for message G0702I
	private static final String[] Strings_G0702I = {
		"The file system",
		"backup was done successfully."};

	private static final String[] fakeOids_G0702I = {
		"FakeOID.FileSystem"};
	
	// message strings for message G0703C
	private static final String[] Strings_G0703C = {
		"The backup of file system",
		"failed."};

	private static final String[] fakeOids_G0703C = {
		"FakeOID.FileSystem"};
	
	// message strings for message F1208C
	private static final String[] Strings_F1208C = {
		"The CPU usage reached the error level of",	"%"};
	
	/**
	 * With one OID and the phrase "%" after it, the text before the first "%" becomes the value:
	 * for "... error level of 85 %" FakeOID.UsageRelative gets "85". If no "%" is found, the whole
	 * rest of the message is taken instead.
	 */
	private static final String[] fakeOids_F1208C = {
		"FakeOID.UsageRelative"};

	// message strings for message F1209W
	private static final String[] Strings_F1209W = {
		"The CPU usage reached the warning level of", "%"}; 
	
	private static final String[] fakeOids_F1209W = {
		"FakeOID.UsageRelative"};
	

	// message strings for message F1210I
	private static final String[] Strings_F1210I = {
		"The CPU usage was set back to a normal level of", "%"}; 

	private static final String[] fakeOids_F1210I = {
		"FakeOID.UsageRelative"};
	
	
	// message strings for message F1211C
	private static final String[] Strings_F1211C = {
		"The memory usage reached the error level of", "%"}; 

	private static final String[] fakeOids_F1211C = {
		"FakeOID.UsageRelative"};
	

	// message strings for message F1212W
	private static final String[] Strings_F1212W = {
		"The memory usage reached the warning level of", "%"}; 
	
	private static final String[] fakeOids_F1212W = {
		"FakeOID.UsageRelative"};

	// message strings for message F1213I
	private static final String[] Strings_F1213I = {
		"The memory usage was set back to a normal level of","%"}; 
	
	private static final String[] fakeOids_F1213I = {
		"FakeOID.UsageRelative"};

	// message strings for message F1214C
	private static final String[] Strings_F1214C = {
		"The network errors for device", "reached the error level of"}; 
	
	/**
	 * Two OIDs are read in sequence. For "The network errors for device eth0 reached the error
	 * level of 5", the 29-character first phrase is cut and "eth0", up to the second phrase, goes
	 * to FakeOID.Node. Then the 26-character second phrase is cut and, with no third phrase, the
	 * rest "5" goes to FakeOID.DeviceCount.
	 */
	private static final String[] fakeOids_F1214C = {
		"FakeOID.Node", "FakeOID.DeviceCount"}; 
	

	// message strings for message F1215W
	private static final String[] Strings_F1215W = {
		"The network errors for device", "reached the warning level of"}; 
	
	private static final String[] fakeOids_F1215W = {
		"FakeOID.Node", "FakeOID.DeviceCount"}; 

	// message strings for message F1216I
	private static final String[] Strings_F1216I = {
		"The network errors for device", "were set back to a normal level of"}; 
	
	private static final String[] fakeOids_F1216I = {
		"FakeOID.Node", "FakeOID.DeviceCount"}; 

	// message strings for message G0038I
	private static final String[] Strings_G0038I = {
		"The file system", "has been successfully mounted."}; 
	
	private static final String[] fakeOids_G0038I = {
		"FakeOID.FileSystem"}; 

	// message strings for message G0039I
	private static final String[] Strings_G0039I = {
		"The file system", "has been successfully unmounted."}; 

	private static final String[] fakeOids_G0039I = {
		"FakeOID.FileSystem"}; 

	// message strings for message A0610C
	private static final String[] Strings_A0610C = {
		"The file system usage of", "reached the error level of", "%"}; 
	
	/**
	 * Three phrases but two OIDs: the third phrase "%" only ends the second value. For "... usage
	 * of fs1 reached the error level of 90 %", FakeOID.FileSystem gets "fs1" and
	 * FakeOID.DeviceCount gets "90"; the loop stops after the second OID, so the trailing "%" is
	 * left unread.
	 */
	private static final String[] fakeOids_A0610C = {
		"FakeOID.FileSystem", "FakeOID.DeviceCount"}; 

	
	// message strings for message F1217C
	private static final String[] Strings_F1217C = Strings_A0610C; 
	
	private static final String[] fakeOids_F1217C = fakeOids_A0610C; 
	

	// message strings for message A0611W
	private static final String[] Strings_A0611W = {
		"The file system usage of", "reached the warning level of", "%"}; 

	private static final String[] fakeOids_A0611W = {
		"FakeOID.FileSystem", "FakeOID.DeviceCount"}; 
		

	// message strings for message F1218W
	private static final String[] Strings_F1218W = Strings_A0611W; 

	private static final String[] fakeOids_F1218W = fakeOids_A0611W; 
	

	// message strings for message A0612I
	private static final String[] Strings_A0612I = {
		"The file system usage of", "reached the info level of", "%"}; 

	private static final String[] fakeOids_A0612I = {
		"FakeOID.FileSystem", "FakeOID.DeviceCount"}; 
		

	// message strings for message F1219I
	private static final String[] Strings_F1219I = Strings_A0612I; 

	private static final String[] fakeOids_F1219I = fakeOids_A0612I; 
	

	// message strings for message A0613C
	private static final String[] Strings_A0613C = {
		"The availability of NSD", "reached error level."}; 

	private static final String[] fakeOids_A0613C = {
		"FakeOID.NSD"}; 
		

	// message strings for message A0614W
	private static final String[] Strings_A0614W = {
		"The availability of NSD", "reached warning level."}; 

	private static final String[] fakeOids_A0614W = {
		"FakeOID.NSD"}; 
		

	// message strings for message A0615I
	private static final String[] Strings_A0615I = {
		"The availability of NSD", "was set back to normal level."}; 

	private static final String[] fakeOids_A0615I = {
		"FakeOID.NSD"}; 
					

	// message strings for message A0616C
	private static final String[] Strings_A0616C = {
		"The status of NSD", "reached error level."}; 

	private static final String[] fakeOids_A0616C = {
		"FakeOID.NSD"}; 
		

	// message strings for message A0617W
	private static final String[] Strings_A0617W = {
		"The status of NSD", "reached warning level."}; 

	private static final String[] fakeOids_A0617W = {
		"FakeOID.NSD"}; 
		

	// message strings for message A0618I
	private static final String[] Strings_A0618I = {
		"The status of NSD", "was set back to normal level."}; 

	private static final String[] fakeOids_A0618I = {
		"FakeOID.NSD"}; 
		

	// message strings for message F1220C
	private static final String[] Strings_F1220C = {
		"The file system inode usage of", "reached the error level of", "%"}; 
	
	private static final String[] fakeOids_F1220C = {
		"FakeOID.FileSystem", "FakeOID.DeviceCount"}; 

	
	// message strings for message F1221W
	private static final String[] Strings_F1221W = { 
		"The file system inode usage of", "reached the warning level of", "%"}; 

	private static final String[] fakeOids_F1221W = {
		"FakeOID.FileSystem", "FakeOID.DeviceCount"}; 
		

	// message strings for message F1222I
	private static final String[] Strings_F1222I = {
		"The file system inode usage of", "reached the info level of", "%"}; 

	private static final String[] fakeOids_F1222I = {
		"FakeOID.FileSystem", "FakeOID.DeviceCount"}; 
					
	/**
	 * This phrase array and the four after it have no OID array of their own; the static
	 * initializer pairs them with fakeOids_empty, so their keys yield no values.
	 */
	private static final String[] Strings_1D0153C = {
		"CPU usage has crossed the high threshold" };
	
	
	private static final String[] Strings_1D0152W = {
		"CPU usage has crossed the warning threshold."};

	
	private static final String[] Strings_1D0151I = {
		"The CPU usage is at normal level." };

	private static final String[] Strings_200825C = {
		"Critical Event for Memory." };

	private static final String[] Strings_200828I = {
		"Normal/Good State Event for Memory" };

	/**
	 * Zero-length OID array shared by the keys 1D0153C through 200828I, which makes their parse
	 * loop a no-op.
	 */
	private static final String[] fakeOids_empty = new String[0];
	
	
	// message strings for message SA0067C
	private static final String[] Strings_SA0067C = {
		"The connection status changed to"};

	/**
	 * Refers to the same empty array as F0010I, so SA0067C also yields no values.
	 */
	private static final String[] fakeOids_SA0067C = fakeOids_F0010I;
	
	static {
		// Builds the lookup table once at class load, before any call can reach
		// parseVariableValuesFromTrapMsg. Each key gets its own SonasTrapParseData object, but
		// entries built from the same named arrays share those arrays.
		parseDataMap.put("A0619C", new SonasTrapParseData( Strings_A0619C, fakeOids_A0619C ));
		parseDataMap.put("A0620W", new SonasTrapParseData( Strings_A0620W, fakeOids_A0620W ));
		parseDataMap.put("A0621I", new SonasTrapParseData( Strings_A0621I, fakeOids_A0621I ));
		parseDataMap.put("F0010I", new SonasTrapParseData( Strings_F0010I, fakeOids_F0010I ));
		parseDataMap.put("F0011W", new SonasTrapParseData( Strings_F0011W, fakeOids_F0011W ));
		parseDataMap.put("F0012C", new SonasTrapParseData( Strings_F0012C, fakeOids_F0012C ));
		parseDataMap.put("A0046I", new SonasTrapParseData( Strings_A0046I, fakeOids_A0046I ));
		parseDataMap.put("A0047C", new SonasTrapParseData( Strings_A0047C, fakeOids_A0047C ));
		parseDataMap.put("A0050W", new SonasTrapParseData( Strings_A0050W, fakeOids_A0050W ));
		parseDataMap.put("G0154C", new SonasTrapParseData( Strings_G0154C, fakeOids_G0154C ));
		parseDataMap.put("G0155I", new SonasTrapParseData( Strings_G0155I, fakeOids_G0155I ));
		parseDataMap.put("G0163I", new SonasTrapParseData( Strings_G0163I, fakeOids_G0163I ));
		parseDataMap.put("G0164C", new SonasTrapParseData( Strings_G0164C, fakeOids_G0164C ));
		parseDataMap.put("G0702I", new SonasTrapParseData( Strings_G0702I, fakeOids_G0702I ));
		parseDataMap.put("G0703C", new SonasTrapParseData( Strings_G0703C, fakeOids_G0703C ));
		parseDataMap.put("F1208C", new SonasTrapParseData( Strings_F1208C, fakeOids_F1208C ));
		parseDataMap.put("F1209W", new SonasTrapParseData( Strings_F1209W, fakeOids_F1209W ));
		parseDataMap.put("F1210I", new SonasTrapParseData( Strings_F1210I, fakeOids_F1210I ));
		parseDataMap.put("F1211C", new SonasTrapParseData( Strings_F1211C, fakeOids_F1211C ));
		parseDataMap.put("F1212W", new SonasTrapParseData( Strings_F1212W, fakeOids_F1212W ));
		parseDataMap.put("F1213I", new SonasTrapParseData( Strings_F1213I, fakeOids_F1213I ));
		parseDataMap.put("F1214C", new SonasTrapParseData( Strings_F1214C, fakeOids_F1214C ));
		parseDataMap.put("F1215W", new SonasTrapParseData( Strings_F1215W, fakeOids_F1215W ));
		parseDataMap.put("F1216I", new SonasTrapParseData( Strings_F1216I, fakeOids_F1216I ));
		parseDataMap.put("G0038I", new SonasTrapParseData( Strings_G0038I, fakeOids_G0038I ));
		parseDataMap.put("G0039I", new SonasTrapParseData( Strings_G0039I, fakeOids_G0039I ));
		parseDataMap.put("A0610C", new SonasTrapParseData( Strings_A0610C, fakeOids_A0610C ));
		parseDataMap.put("A0611W", new SonasTrapParseData( Strings_A0611W, fakeOids_A0611W ));
		parseDataMap.put("A0612I", new SonasTrapParseData( Strings_A0612I, fakeOids_A0612I ));
		parseDataMap.put("F1217C", new SonasTrapParseData( Strings_F1217C, fakeOids_F1217C ));
		parseDataMap.put("F1218W", new SonasTrapParseData( Strings_F1218W, fakeOids_F1218W ));
		parseDataMap.put("F1219I", new SonasTrapParseData( Strings_F1219I, fakeOids_F1219I ));
		parseDataMap.put("A0613C", new SonasTrapParseData( Strings_A0613C, fakeOids_A0613C ));
		parseDataMap.put("A0614W", new SonasTrapParseData( Strings_A0614W, fakeOids_A0614W ));
		parseDataMap.put("A0615I", new SonasTrapParseData( Strings_A0615I, fakeOids_A0615I ));
		parseDataMap.put("A0616C", new SonasTrapParseData( Strings_A0616C, fakeOids_A0616C ));
		parseDataMap.put("A0617W", new SonasTrapParseData( Strings_A0617W, fakeOids_A0617W ));
		parseDataMap.put("A0618I", new SonasTrapParseData( Strings_A0618I, fakeOids_A0618I ));
		parseDataMap.put("F1220C", new SonasTrapParseData( Strings_F1220C, fakeOids_F1220C ));
		parseDataMap.put("F1221W", new SonasTrapParseData( Strings_F1221W, fakeOids_F1221W ));
		parseDataMap.put("F1222I", new SonasTrapParseData( Strings_F1222I, fakeOids_F1222I ));
							
		
		// Keys with a leading "S" reuse the arrays of the key without it, so "SA0619C" and
		// "A0619C" parse the same way. Because the method strips as many characters as the key
		// has, these messages must begin with the seven-character key.
		parseDataMap.put("SA0619C", new SonasTrapParseData( Strings_A0619C, fakeOids_A0619C ));
		parseDataMap.put("SA0620W", new SonasTrapParseData( Strings_A0620W, fakeOids_A0620W ));
		parseDataMap.put("SA0621I", new SonasTrapParseData( Strings_A0621I, fakeOids_A0621I ));
		parseDataMap.put("SF0010I", new SonasTrapParseData( Strings_F0010I, fakeOids_F0010I ));
		parseDataMap.put("SF0011W", new SonasTrapParseData( Strings_F0011W, fakeOids_F0011W ));
		parseDataMap.put("SF0012C", new SonasTrapParseData( Strings_F0012C, fakeOids_F0012C ));
		parseDataMap.put("SA0046I", new SonasTrapParseData( Strings_A0046I, fakeOids_A0046I ));
		parseDataMap.put("SA0047C", new SonasTrapParseData( Strings_A0047C, fakeOids_A0047C ));
		parseDataMap.put("SA0050W", new SonasTrapParseData( Strings_A0050W, fakeOids_A0050W ));
		parseDataMap.put("SG0154C", new SonasTrapParseData( Strings_G0154C, fakeOids_G0154C ));
		parseDataMap.put("SG0155I", new SonasTrapParseData( Strings_G0155I, fakeOids_G0155I ));
		parseDataMap.put("SG0163I", new SonasTrapParseData( Strings_G0163I, fakeOids_G0163I ));
		parseDataMap.put("SG0164C", new SonasTrapParseData( Strings_G0164C, fakeOids_G0164C ));
		parseDataMap.put("SG0702I", new SonasTrapParseData( Strings_G0702I, fakeOids_G0702I ));
		parseDataMap.put("SG0703C", new SonasTrapParseData( Strings_G0703C, fakeOids_G0703C ));
		parseDataMap.put("SF1208C", new SonasTrapParseData( Strings_F1208C, fakeOids_F1208C ));
		parseDataMap.put("SF1209W", new SonasTrapParseData( Strings_F1209W, fakeOids_F1209W ));
		parseDataMap.put("SF1210I", new SonasTrapParseData( Strings_F1210I, fakeOids_F1210I ));
		parseDataMap.put("SF1211C", new SonasTrapParseData( Strings_F1211C, fakeOids_F1211C ));
		parseDataMap.put("SF1212W", new SonasTrapParseData( Strings_F1212W, fakeOids_F1212W ));
		parseDataMap.put("SF1213I", new SonasTrapParseData( Strings_F1213I, fakeOids_F1213I ));
		parseDataMap.put("SF1214C", new SonasTrapParseData( Strings_F1214C, fakeOids_F1214C ));
		parseDataMap.put("SF1215W", new SonasTrapParseData( Strings_F1215W, fakeOids_F1215W ));
		parseDataMap.put("SF1216I", new SonasTrapParseData( Strings_F1216I, fakeOids_F1216I ));	
		parseDataMap.put("SG0038I", new SonasTrapParseData( Strings_G0038I, fakeOids_G0038I ));
		parseDataMap.put("SG0039I", new SonasTrapParseData( Strings_G0039I, fakeOids_G0039I ));
		parseDataMap.put("SA0610C", new SonasTrapParseData( Strings_A0610C, fakeOids_A0610C ));
		parseDataMap.put("SA0611W", new SonasTrapParseData( Strings_A0611W, fakeOids_A0611W ));
		parseDataMap.put("SA0612I", new SonasTrapParseData( Strings_A0612I, fakeOids_A0612I ));
		parseDataMap.put("SF1217C", new SonasTrapParseData( Strings_F1217C, fakeOids_F1217C ));
		parseDataMap.put("SF1218W", new SonasTrapParseData( Strings_F1218W, fakeOids_F1218W ));
		parseDataMap.put("SF1219I", new SonasTrapParseData( Strings_F1219I, fakeOids_F1219I ));
		parseDataMap.put("SA0613C", new SonasTrapParseData( Strings_A0613C, fakeOids_A0613C ));
		parseDataMap.put("SA0614W", new SonasTrapParseData( Strings_A0614W, fakeOids_A0614W ));
		parseDataMap.put("SA0615I", new SonasTrapParseData( Strings_A0615I, fakeOids_A0615I ));
		parseDataMap.put("SA0616C", new SonasTrapParseData( Strings_A0616C, fakeOids_A0616C ));
		parseDataMap.put("SA0617W", new SonasTrapParseData( Strings_A0617W, fakeOids_A0617W ));
		parseDataMap.put("SA0618I", new SonasTrapParseData( Strings_A0618I, fakeOids_A0618I ));
		parseDataMap.put("SF1220C", new SonasTrapParseData( Strings_F1220C, fakeOids_F1220C ));
		parseDataMap.put("SF1221W", new SonasTrapParseData( Strings_F1221W, fakeOids_F1221W ));
		parseDataMap.put("SF1222I", new SonasTrapParseData( Strings_F1222I, fakeOids_F1222I ));
		
		// These keys are in the table, so the lookup succeeds, but their empty OID arrays mean the
		// method returns without writing anything.
		parseDataMap.put("1D0153C", new SonasTrapParseData( Strings_1D0153C, fakeOids_empty ));
		parseDataMap.put("1D0152W", new SonasTrapParseData( Strings_1D0152W, fakeOids_empty ));
		parseDataMap.put("1D0151I", new SonasTrapParseData( Strings_1D0151I, fakeOids_empty ));
		parseDataMap.put("200825C", new SonasTrapParseData( Strings_200825C, fakeOids_empty ));
		parseDataMap.put("200828I", new SonasTrapParseData( Strings_200828I, fakeOids_empty ));
		
		parseDataMap.put("SA0067C", new SonasTrapParseData( Strings_SA0067C, fakeOids_SA0067C ));		
		// These four keys reuse data registered under other names: SA0624I and SA0622C take the
		// NSD availability phrases, while SA0627I and SA0626W take the NSD status phrases.
		parseDataMap.put("SA0624I", new SonasTrapParseData( Strings_A0615I, fakeOids_A0615I ));
		parseDataMap.put("SA0627I", new SonasTrapParseData( Strings_A0618I, fakeOids_A0618I ));
		parseDataMap.put("SA0626W", new SonasTrapParseData( Strings_A0617W, fakeOids_A0617W ));
		parseDataMap.put("SA0622C", new SonasTrapParseData( Strings_A0613C, fakeOids_A0613C ));
	}

	/**
	 * Parse variable values from the trap messages and updates the variable value of the OID in the map
	 * @param oidToVariableValueMapToUpdate - The map to be updated
	 * @param msgKey - Trap key to get the parsing strings
	 * @param msgText - Original trap message to be parsed
	 */
	public static void parseVariableValuesFromTrapMsg( Map<String,String> oidToVariableValueMapToUpdate, String msgKey, String msgText ) {
	
		// msgText is trimmed before anything else, so it must not be null; the trim also lets a
		// key preceded by spaces line up with the start of the text.
		String remainingTrapMsg = msgText.trim();
		
		if ( msgKey == null )
			return;
		
		// Removes the key by its length alone, without comparing text, so the message is expected
		// to begin with msgKey; a trimmed message shorter than the key throws
		// StringIndexOutOfBoundsException. This happens before the table lookup, so it applies to
		// unknown keys too.
		remainingTrapMsg = remainingTrapMsg.substring(msgKey.length()).trim();
		
		SonasTrapParseData parseData = parseDataMap.get(msgKey);
		// Unknown keys leave the caller's map as it was.
		if ( parseData == null )
			return;
		
		String[] fakeOIDs = parseData.getFakeOIDs();
		String[] parseStrings = parseData.getStrings();

		// Position in parseStrings. It advances once per OID, so OID i is always paired with
		// phrase i, even when a phrase is skipped.
		int indexOfParseString = 0;
		//Iterate through all the OIDs possible and get the values from the message 
		for( String currOid : fakeOIDs) {
			// Below, only this phrase's length is cut from the front, clamped to what remains so
			// an exhausted remainder becomes empty instead of throwing. The text itself is not
			// checked, so the remainder must start with this phrase.
			String parseString = parseStrings[indexOfParseString];
			// A null phrase skips its OID entirely: nothing is stored for it and the remainder is
			// not advanced, so the next OID starts from the same text.
			if ( parseString == null ) {
				indexOfParseString++;
				continue;
			}
			
			//Take off the parseString from trap msg and move to next part of message
			remainingTrapMsg = remainingTrapMsg.substring(Math.min(parseString.length(), remainingTrapMsg.length())).trim();
			String currVarValue = "";
			
			// A later phrase bounds this value; without one, the else branch takes everything
			// left. For A0610C the second OID still has "%" after it, so this branch is used for
			// both OIDs.
			if ( parseStrings.length > indexOfParseString + 1  ) {
				//if next variable is there, get the index of the next parseString token 
				int endOfVariable = remainingTrapMsg.indexOf(parseStrings[indexOfParseString+1]); 
				// A match at position 0 means the value is empty, and it is stored as an empty
				// string.
				if ( endOfVariable >= 0 ) { //Found the next variable so get current one
					// The search finds the first occurrence anywhere in the remainder, so a value
					// that itself contains the next phrase ends there. The remainder is left
					// starting at the next phrase, which lets the next iteration's length-based
					// cut remove it.
					currVarValue = remainingTrapMsg.substring(0, endOfVariable).trim(); 
					remainingTrapMsg = remainingTrapMsg.substring(endOfVariable).trim();
				} else {//Did not find the next variable, so take all rest as value										
					currVarValue = remainingTrapMsg.trim();
					// Once the remainder is consumed, any later OID strips from an empty string
					// and gets an empty value.
					remainingTrapMsg = "";
				}
				if (currVarValue != null ) {
					//If we have a variable value, update the map
					oidToVariableValueMapToUpdate.put(currOid, currVarValue);
				}
			} else { //Nothing more to parse so take the rest from the trap message
				
				// Last phrase reached: everything left after it is the value, such as "5" for
				// FakeOID.DeviceCount in F1214C.
				oidToVariableValueMapToUpdate.put(currOid, remainingTrapMsg.trim());
				remainingTrapMsg = "";
			}
			indexOfParseString++;
		}
	}
}
