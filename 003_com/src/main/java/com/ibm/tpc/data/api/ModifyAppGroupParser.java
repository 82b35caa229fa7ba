package com.ibm.tpc.data.api;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.infrastructure.database.DBConstants.AppGroupResourceType;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
   This class is used to parse the input file with application group modifications.

 */
public class ModifyAppGroupParser {

	/**
	 * Option keywords are matched case-insensitively everywhere, so "-ADD" and "-add" are the same
	 * option.
	 */
	private static final String APPGROUPNAME = "-appgroupname";
	private static final String ADD          = "-add";
	private static final String REMOVE       = "-remove";
	private static final String TYPE         = "-type";
	private static final String SERVERNAME   = "-servername";
	private static final String DEVICENAME   = "-devicename";
	private static final String CLUSTERNAME  = "-clustername";
	private static final String NAME         = "-name";

	/**
	 * Values accepted after -type, also compared case-insensitively; they map by position onto the
	 * resource types built in processType.
	 */
	private static final String APPGROUP     = "appgroup";
	private static final String DATASTORE    = "datastore";
	private static final String EXPORT       = "export";
	private static final String FILESYSTEM   = "filesystem";
	private static final String SERVER       = "server";
	private static final String VM           = "vm";
	private static final String VOLUME       = "volume";
	private static final String VOLUMEGROUP  = "volumegroup";
	
	private static final String TAGKEY       = "-tagkey";
	private static final String TAGVALUE     = "-tagvalue";

	private InputParser parser = null;
	/**
	 * Completed operations in the order their sections ended; replaced by a new list on every
	 * parseInputFile call.
	 */
	ArrayList<ModifyAppGroupOperation> objects = new ArrayList<ModifyAppGroupOperation>();

	// Variables where values of options are stored.
	private String appGroupName                  = null;
	private ModifyGroupOperation.GroupOperation operation      = null;
	private AppGroupResourceType resourceType    = null;
	private String  resourceTypeString           = null;
	private String  serverName                   = null;
	private String  deviceName                   = null;
	private String  clusterName                  = null;
			
	/**
	 * Remains null until the first option is read, which is how processToken requires that the
	 * file begins with -appgroupname.
	 */
	private String  mostRecentOption             = null;
	private int     mostRecentOptionLineNr       = 0;
	private String  mostRecentOptionLine         = "";
	/**
	 * True while a section holds values but has not yet been closed by -name or -tagvalue; if it
	 * is still true at end of input, the file is rejected.
	 */
	private boolean sectionStarted               = false;

	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> tagKeys = new ArrayList<String>();
	private ArrayList<String> tagValues = new ArrayList<String>();
	
	// HashMap containing for each specific resource type the options that are valid for it.
	public static HashMap<AppGroupResourceType, List<String>> optionsCompatibileWithType = new HashMap<AppGroupResourceType, List<String>>();
	static {
		optionsCompatibileWithType.put(AppGroupResourceType.DATA_STORE, Arrays.asList(SERVERNAME));
		optionsCompatibileWithType.put(AppGroupResourceType.EXPORT, Arrays.asList(SERVERNAME, DEVICENAME, CLUSTERNAME));
		optionsCompatibileWithType.put(AppGroupResourceType.FILE_SYSTEM, Arrays.asList(SERVERNAME, DEVICENAME, CLUSTERNAME, TAGKEY, TAGVALUE));
		optionsCompatibileWithType.put(AppGroupResourceType.SERVER, Arrays.asList(TAGKEY, TAGVALUE));
		optionsCompatibileWithType.put(AppGroupResourceType.VM, Arrays.asList(SERVERNAME));
		optionsCompatibileWithType.put(AppGroupResourceType.STORAGE_VOLUME, Arrays.asList(DEVICENAME, TAGKEY, TAGVALUE));
		optionsCompatibileWithType.put(AppGroupResourceType.VOLUME_GROUP, Arrays.asList(SERVERNAME));
		optionsCompatibileWithType.put(AppGroupResourceType.SRG, Arrays.asList(TAGKEY, TAGVALUE));
	}
		
	public ModifyAppGroupParser()
	{
	}

	/**
	 * Parse the input file and return an array of the created ModifyAppGroupOperation objects.
       .
	 * @param in
	 * @return
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	public ModifyAppGroupOperation[] parseInputFile(BufferedReader in) throws IOException, AppGroupParserException {
		// Resetting first lets one parser instance be reused for several files without carrying
		// state between them.
		init();
		parser = new InputParser(in);
		String token = null;
		while ((token = parser.getNextToken()) != null) {
			processToken(token);	
		}	
		
		// The input ended part-way through a section that never received its -name or -tagvalue
		// values.
		if (sectionStarted)
			throw new AppGroupParserException(new TPCMessage("HWNDA0033E", new String[]{}));
		
		// An empty or comment-only file yields an empty array, not an error.
		return objects.toArray(new ModifyAppGroupOperation[0]);
	}
	
	/**
	 * Initialize member variables.
       .
	 */
	private void init()
	{
		// resourceTypeString is not cleared here; processType overwrites it before it is read
		// again.
		appGroupName                  = null;
        operation        = null;
        resourceType     = null;
        serverName       = null;
        deviceName       = null;
        clusterName      = null;

		mostRecentOption       = null;
		mostRecentOptionLineNr = 0;
		mostRecentOptionLine   = "";
		sectionStarted         = false;

		names                  = new ArrayList<String>();
		tagKeys                = new ArrayList<String>();
		tagValues              = new ArrayList<String>();
		objects = new ArrayList<ModifyAppGroupOperation>();
	}
		
	/**
	 * Process the token given to this method.
       .
	 * @param token The token that needs to be processed.
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processToken(String token) throws IOException, AppGroupParserException {
		
		// Only the very first token is checked here; later sections may reuse the previous
		// appgroup name and operation without repeating them.
		if (mostRecentOption == null && !token.equalsIgnoreCase(APPGROUPNAME)) {
			throw new AppGroupParserException(new TPCMessage("HWNDA0027E", new String[]{}));
		}

		// Any token that does not begin with '-' at this point is an unexpected value, because
		// each option handler consumes its own values.
		if (isOption(token)) {
			// This token is an option.
			mostRecentOption       = token;
			mostRecentOptionLineNr = parser.getCurrentLineNr();
			mostRecentOptionLine   = parser.getCurrentLine();
			
			if (token.equalsIgnoreCase(APPGROUPNAME))
				processAppGroupName();
			else if (token.equalsIgnoreCase(ADD))
				processAdd();
			else if (token.equalsIgnoreCase(REMOVE))
				processRemove();
			else if (token.equalsIgnoreCase(TYPE))
				processType();
			else if (token.equalsIgnoreCase(SERVERNAME))
				processServerName();
			else if (token.equalsIgnoreCase(DEVICENAME))
				processDeviceName();
			else if (token.equalsIgnoreCase(CLUSTERNAME))
				processClusterName();
			else if (token.equalsIgnoreCase(NAME))
				processName();
			else if (token.equalsIgnoreCase(TAGKEY))
				processTagKey();
			else if (token.equalsIgnoreCase(TAGVALUE))
				processTagValue();
			else
				throw new AppGroupParserException(new TPCMessage("HWNDA0034E", new String[]{token, String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));
		}
		else {
			// Next token is not an option, even though one was expected at this point.
			throw new AppGroupParserException(new TPCMessage("HWNDA0032E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
	}

	
	/**
	 * Helper method to detect if the given token is an option.
       .
	 * @param token The token to verify
	 * @return true if this token starts with a '-'
	 */
	private boolean isOption(String token) {
		// A value that itself begins with '-' cannot be given for any option, even inside quotes,
		// because the quotes are removed during tokenizing.
		if (token.startsWith("-"))
			return true;
		else
			return false;		
	}
	
	/**
	 * Verify if the sequence in which options are specified is correct.
       .
	 * @param oldValue
	 * @throws AppGroupParserException
	 */
	private void verifyOptionsSequence(Object oldValue) throws AppGroupParserException {
		// If there was a previous value for this option, an exception must be thrown.
		if (oldValue != null) {
			// Only if we are in the middle of processing a section get an error.
			if (sectionStarted) {
				// Same type keyword specified for a second time.
				throw new AppGroupParserException(new TPCMessage("HWNDA0036E", new String[]{String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));
			}
		}
	}
	
	/**
	 * Verify if the given option is compatible with the resource type specified.
       .
	 * @param option
	 * @throws AppGroupParserException
	 */
	private void verifyOptionCompatibilityWithType(String option) throws AppGroupParserException {
		// For every option, we check if they are compatible with the type specified (or left out).
		
		List<String> allowedOptionsForType = optionsCompatibileWithType.get(resourceType);
		if (allowedOptionsForType == null || !allowedOptionsForType.contains(option)) {
			throw new AppGroupParserException(new TPCMessage("HWNDA0038E", new String[]{mostRecentOption, resourceTypeString, String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));
		}
			
	}

	
	/**
	 * Processing of the APPGROUPNAME option.
       .
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processAppGroupName() throws IOException, AppGroupParserException {
		// Repeating an option is an error only while a section is open. After a section closes,
		// the new value replaces the old one, so a file may switch group or operation between
		// sections.
		verifyOptionsSequence(appGroupName);
		
		// A new group name also clears the operation, type and server, device and cluster names,
		// so each of them must be given again.
		appGroupName = parser.getNextToken();
		if (appGroupName == null || isOption(appGroupName))
			// Expected value for this option, but either no value or a new option specified.
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));

		verifyValidCharacters(APPGROUPNAME, appGroupName);
		sectionStarted = true;
		// Reinitialize the following value for each new section.
		operation = null;
		resourceType     = null;
		serverName       = null;
		deviceName       = null;
		clusterName      = null;

	}
	
	/**
	 * Processing of the ADD option.
       .
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processAdd() throws IOException, AppGroupParserException {
		// -add and -remove share the operation field, so giving both in one open section is
		// reported as a duplicate.
		verifyOptionsSequence(operation);
		
		operation  = ModifyGroupOperation.GroupOperation.ADD;
		
		sectionStarted = true;
		// Reinitialize the following value for each new section.
		resourceType     = null;
		serverName       = null;
		deviceName       = null;
		clusterName      = null;
		
	}
	
	/**
	 * Processing of the REMOVE option.
       .
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processRemove() throws IOException, AppGroupParserException {
		verifyOptionsSequence(operation);

		operation = ModifyGroupOperation.GroupOperation.REMOVE;
		
		sectionStarted = true;
		// Reinitialize the following value for each new section.
		resourceType     = null;
		serverName       = null;
		deviceName       = null;
		clusterName      = null;

	}
	
	/**
	 * Processing of the TYPE option.
       .
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processType() throws IOException, AppGroupParserException {
		// The error message uses resourceTypeString, so it must be set before any option is
		// checked against the type.
		verifyOptionsSequence(resourceType);

		resourceTypeString = parser.getNextToken();
		if (resourceTypeString == null || isOption(resourceTypeString))
			// Expected value for this option, but either no value or a new option specified.
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		
		String[] validTypeMnemonics     = new String[]{APPGROUP, DATASTORE, EXPORT, FILESYSTEM, SERVER, VM, VOLUME, VOLUMEGROUP};
		// Must stay index-aligned with validTypeMnemonics; for example, index 6 pairs "volume"
		// with STORAGE_VOLUME.
		AppGroupResourceType[] types    = new AppGroupResourceType[]{AppGroupResourceType.SRG, AppGroupResourceType.DATA_STORE, AppGroupResourceType.EXPORT, AppGroupResourceType.FILE_SYSTEM,
		                                              AppGroupResourceType.SERVER, AppGroupResourceType.VM, AppGroupResourceType.STORAGE_VOLUME, AppGroupResourceType.VOLUME_GROUP};		
		resourceType = null;
		// Check if the value of the -type option is valid.
		for (int i = 0; i < validTypeMnemonics.length; i++) {
			if (resourceTypeString.equalsIgnoreCase(validTypeMnemonics[i])) {
				resourceType = types[i];
				break;
			}
		}
		if (resourceType == null)
			throw new AppGroupParserException(new TPCMessage("HWNDA0035E", new String[]{resourceTypeString, String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));
		
		sectionStarted = true;
		// Reinitialize the following values for each new section.
		serverName       = null;
		deviceName       = null;
		clusterName      = null;

	}
	
	/**
	 * Processing of the SERVERNAME option.
       .
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processServerName() throws IOException, AppGroupParserException {
		// Compatibility is checked before the value is read, so an option placed before -type
		// fails because resourceType is null.
		verifyOptionsSequence(serverName);
		verifyOptionCompatibilityWithType(SERVERNAME);

		serverName = parser.getNextToken();
		if (serverName == null || isOption(serverName))
			// Expected value for this option, but either no value or a new option specified.
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));

		verifyValidCharacters(SERVERNAME, serverName);
		// In a fresh section, device and cluster names left from an earlier section are dropped so
		// they cannot conflict with the new server name.
		if (!sectionStarted)
		{
			deviceName       = null;
			clusterName      = null;
		}
		
		// A server name is mutually exclusive with a device name or cluster name in the same
		// section.
		if (deviceName != null)
			throw new AppGroupParserException(new TPCMessage("HWNDA0029E", new String[]{SERVERNAME, DEVICENAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		if (clusterName != null)
			throw new AppGroupParserException(new TPCMessage("HWNDA0029E", new String[]{SERVERNAME, CLUSTERNAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));

		sectionStarted = true;
	}
	
	/**
	 * Processing of the DEVICENAME option.
       .
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processDeviceName() throws IOException, AppGroupParserException {
		verifyOptionsSequence(deviceName);
		verifyOptionCompatibilityWithType(DEVICENAME);

		deviceName = parser.getNextToken();
		if (deviceName == null || isOption(deviceName))
			// Expected value for this option, but either no value or a new option specified.
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));

		verifyValidCharacters(DEVICENAME, deviceName);
		if (!sectionStarted)
			serverName = null;
		
		if (serverName != null)
			throw new AppGroupParserException(new TPCMessage("HWNDA0029E", new String[]{SERVERNAME, DEVICENAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));

		sectionStarted = true;
		// Clearing the cluster name means -clustername must follow -devicename; a cluster given
		// before the device is discarded and then reported missing by -name.
		clusterName = null;
	}
	
	/**
	 * Processing of the CLUSTERNAME option.
       .
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processClusterName() throws IOException, AppGroupParserException {
		// Unlike -devicename, this option does not clear the device name, so the required order is
		// -devicename then -clustername.
		verifyOptionsSequence(clusterName);
		verifyOptionCompatibilityWithType(CLUSTERNAME);

		clusterName = parser.getNextToken();
		if (clusterName == null || isOption(clusterName))
			// Expected value for this option, but either no value or a new option specified.
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));

		verifyValidCharacters(CLUSTERNAME, clusterName);
		if (!sectionStarted)
			serverName = null;
		
		if (serverName != null)
			throw new AppGroupParserException(new TPCMessage("HWNDA0029E", new String[]{SERVERNAME, CLUSTERNAME, String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));

		sectionStarted = true;
		
	}
	
	/**
	 * Processing of the NAME option.
	 * Since the NAME option can be followed by multiple values, we will check the next tokens until 
	 * we encounter a new option or until parser.getNextToken() returns null.  
       .
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processName() throws IOException, AppGroupParserException {
		String token = null;
		if (appGroupName == null)
			// An appgroup name must be specified first.
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{APPGROUPNAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		if (operation == null)
			// ADD or REMOVE must be specified first.
			throw new AppGroupParserException(new TPCMessage("HWNDA0031E", new String[]{ADD, REMOVE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		// The required names checked below depend on the type: server only; server or device plus
		// cluster; or device.
		if (resourceType == null)
			// A resource type must be specified first.
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{TYPE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));

		// Once we have a resource type, we can check if all required options have been specified
		switch (resourceType) {
		case DATA_STORE:
		case VOLUME_GROUP:
		case VM:
			if (serverName == null)
				throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{SERVERNAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
			break;
		case FILE_SYSTEM:
		case EXPORT:
			if (serverName == null && deviceName == null)
				throw new AppGroupParserException(new TPCMessage("HWNDA0031E", new String[]{SERVERNAME, DEVICENAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
			// When a deviceName is specified, a clusterName should also be specified, otherwise we have a conflit.
			if (clusterName == null && deviceName != null)
				throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{CLUSTERNAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
			break;
		case STORAGE_VOLUME:
			if (deviceName == null)
				throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{DEVICENAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
			break;
		// The SERVER and SRG types need no extra names before -name.
		default:
		}

		// All mandatory options, given the type specified, are available.
		// Store the list of names.

		while ((token = parser.getNextToken()) != null && !isOption(token)) {
			verifyValidCharacters("-name", token);
			names.add(token);
		}
		
		if (!names.isEmpty()) {
			// One or more names have been specified. Everything needed is now given, so fill in the object.
			ModifyAppGroupOperation object = fillInModifyAppGroupOperation();
			objects.add(object);
			// Closing the section means the next section may override the group, operation or type
			// without a duplicate error, and a following option again starts a new section.
			sectionStarted = false;
			// We did one more getNextToken than necessary. Reinsert this token at the front of the token list, so it is not lost.
			if (token != null)
				parser.reinsertLatestToken();

		}
		else {
			// No names specified. Expected at least one to be specified.
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
	}

	/**
	 * Processing of the TAGKEY option.
	 * Since the TAGKEY option can be followed by multiple values, we will check the next tokens until 
	 * we encounter a new option or until parser.getNextToken() returns null.
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processTagKey() throws IOException, AppGroupParserException {
		// Only types listing -tagkey, which are filesystem, server, volume and appgroup, may take
		// tags.
		verifyOptionCompatibilityWithType(TAGKEY);
		String token = null;
		if (appGroupName == null)
			// An appgroup name must be specified first.
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{APPGROUPNAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		if (operation == null)
			// ADD or REMOVE must be specified first.
			throw new AppGroupParserException(new TPCMessage("HWNDA0031E", new String[]{ADD, REMOVE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		if (resourceType == null)
			// A resource type must be specified first.
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{TYPE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));

		// Store the list of tag keys.

		while ((token = parser.getNextToken()) != null && !isOption(token)) {
			verifyValidCharacters(TAGKEY, token);
			tagKeys.add(token);
		}
		
		if (tagKeys.isEmpty()) {
			// No tag keys specified. Expected at least one to be specified.
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}

		// We did one more getNextToken than necessary. Reinsert this token at the front of the token list, so it is not lost.
		if (token != null)
			parser.reinsertLatestToken();
	}
	
	/**
	 * Processing of the TAGVALUE option.
	 * 
	 * @throws IOException
	 * @throws AppGroupParserException
	 */
	private void processTagValue() throws IOException, AppGroupParserException {
		String token = null;
		if (appGroupName == null)
			// An appgroup name must be specified first.
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{APPGROUPNAME, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		if (operation == null)
			// ADD or REMOVE must be specified first.
			throw new AppGroupParserException(new TPCMessage("HWNDA0031E", new String[]{ADD, REMOVE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		if (resourceType == null)
			// A resource type must be specified first.
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{TYPE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		// Tag keys must be specified first.
		if (tagKeys == null)
			throw new AppGroupParserException(new TPCMessage("HWNDA0030E", new String[]{TYPE, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));

		// Store the list of tag values.

		while ((token = parser.getNextToken()) != null && !isOption(token)) {
			verifyValidCharacters(TAGVALUE, token);
			tagValues.add(token);
		}
		
		// Each -tagvalue closes the section and creates an operation from all keys and values
		// collected so far.
		if (!tagValues.isEmpty()) {
			// One or more tag values have been specified. Everything needed is now given, so fill in the object.
			// Every tag key needs exactly one tag value.
			if (tagKeys.size() != tagValues.size())
				throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
			ModifyAppGroupOperation object = fillInModifyAppGroupOperation();
			objects.add(object);
			sectionStarted = false;
			// We did one more getNextToken than necessary. Reinsert this token at the front of the token list, so it is not lost.
			if (token != null)
				parser.reinsertLatestToken();

		}
		else {
			// No tag values specified. Expected at least one to be specified.
			throw new AppGroupParserException(new TPCMessage("HWNDA0028E", new String[]{mostRecentOption, String.valueOf(mostRecentOptionLineNr), mostRecentOptionLine}));
		}
	}
	

	/**
	 * Hook for verifying the characters of the value given for an option.
	 * No restrictions are currently enforced.
       .
	 * @param option The option for which the value is given.
	 * @param value  The value given for that option.
	 * @throws AppGroupParserException
	 */
	private void verifyValidCharacters(String option, String value) throws AppGroupParserException {
		if (option.equalsIgnoreCase(APPGROUPNAME)
				|| option.equalsIgnoreCase(SERVERNAME)
				|| option.equalsIgnoreCase(DEVICENAME)
				|| option.equalsIgnoreCase(CLUSTERNAME)
				|| option.equalsIgnoreCase(NAME)) {
		}
	}
	
	/**
	 * Fills in the values read so far in a ModifyAppGroupOperation object.
       .
	 * @throws IOException
	 */
	private ModifyAppGroupOperation fillInModifyAppGroupOperation() throws IOException {
		ModifyAppGroupOperation object = new ModifyAppGroupOperation();
		object.setGroupName(appGroupName);
		object.setOperation(operation);
		object.setResourceType(resourceType);

		// A non-empty names list selects a name-based operation; otherwise the operation is built
		// from the tag lists.
		if (!names.isEmpty()) {
			switch (resourceType)
			{
			case DATA_STORE:
			case VOLUME_GROUP:
			case VM:
				object.setServerName(serverName);
				break;
			case FILE_SYSTEM:
			case EXPORT:
				// A server name takes precedence; device and cluster names are stored only when no
				// server name was given.
				if (serverName != null)
				{
					object.setServerName(serverName);
				}
				else {
					object.setDeviceName(deviceName);
					object.setClusterName(clusterName);
				}
				break;
			case STORAGE_VOLUME:
				object.setDeviceName(deviceName);
				break;
			default:
			}
			
		    object.setNames(names.toArray(new String[0]));
			// Clearing the lists keeps a later section from inheriting these entries.
			names.clear();
		} else {
			 // Keys and values are paired by position, for example keys [a, b] with values [1, 2]
			 // give a=1 and b=2. processTagValue has already rejected a section whose number of
			 // keys and values differ.
			 int size = tagKeys.size();
			 if(size != tagValues.size()) {
			 }
			 String[] tagKeysAS = tagKeys.toArray(new String[0]);
			 String[] tagValuesAS = tagValues.toArray(new String[0]);
			 TagKeyAndValue[] tags = new TagKeyAndValue[size];
			 for(int i = 0; i < tagKeys.size(); i++) {
				 TagKeyAndValue tag = new TagKeyAndValue(tagKeysAS[i], tagValuesAS[i]);
				 tags[i] = tag;
			 }
			 object.setTags(tags);
			 tagKeys.clear();
			 tagValues.clear();
		}
		return object;
	}

	/**
	 * Inner class for parsing the input file.
       .
	 */
	public class InputParser {

		BufferedReader in = null;
		
		// Members used for splitting the lines into a tubule of white space or comma separated tokens.
		private ArrayList<String> tokens = new ArrayList<String>();
		private String currentLine = "";
		private int    currentLineNr = 0;
		
		// Member used to reinsert the most recent token in the queue of tokens still to be processed.
		String latestToken = null;
		
		/**
		 * Constructor for this inner class.
           .
		 * @param in BufferedReader for the input file.
		 */
		public InputParser(BufferedReader in) {
			this.in = in;
		}
		
		/**
		 * Get the next token from the tokenized input file. 
		 * If the queue is currently empty, it is filled with the tokens from the next non-blank, non-comment
		 * line from the input file. If no next fileline can be found, the method returns null.
           .
		 * @return The next token from the file. If there are no more lines that can be read, null is returned. 
		 * @throws IOException
		 * @throws AppGroupParserException
		 */
		public String getNextToken() throws IOException, AppGroupParserException {
			
			// A new line is read only when the queue is empty, so currentLine and currentLineNr
			// describe the line of the most recently queued tokens, not necessarily the line of
			// the token being handled.
			if (tokens.isEmpty()) {
				// The list is empty, so we need to get tokens from the next line.
				int    lineNr = currentLineNr;
				String line   = null;
				while (true) {
					String inpline = in.readLine();
					if (inpline == null) {
						// We have reached the end of the file while looking for a next non-blank or non-comment line to parse.
						latestToken = null;
						return null;
					}
					// The count includes blank and comment lines, so reported line numbers match
					// the physical file.
					lineNr++;					
					line = inpline;

					// Cut off everything after a '#'
					int commentStart = line.indexOf('#');
					if (commentStart >= 0)
						line = line.substring(0, commentStart);
					line = line.trim();
					if (line.length() != 0) {
						// We have a line that starts with useful data. Leave the while loop
						currentLine   = inpline;
						currentLineNr = lineNr;
						parse(line);
						break;
					}
				}
			}
			
			// Remove the first element from the token list and return it.
			latestToken = tokens.remove(0);
			return latestToken;
		}
		
		
		/**
		 * This method will save the most recently read token as the next that should be processed.
		 */
		public void reinsertLatestToken()
		{
			// Only one token can be pushed back; a second call does nothing until the next
			// getNextToken.
			if (latestToken != null) {
				tokens.add(0, latestToken);
				latestToken = null;
			}
		}
		
		
		/**
		 * Helper method that is responsible for splitting up the current line from the input file
		 * into a tuble of comma or while space separated tokens. 
           .
		 * @param line The line from the input file that has to be split.
		 * @throws AppGroupParserException 
		 */
		private void parse(String line) throws AppGroupParserException {
			char[] lineChars = line.toCharArray();
			int nrChars = lineChars.length;
			StringBuilder token = new StringBuilder();
			boolean inQuoteSeq = false; 

			// For each character in this line, check if we should append it to the current token'
			// or start a new token.
			for (int i = 0; i < nrChars; i++) {
				Character ch = Character.valueOf(lineChars[i]);

				if (ch.charValue() == '"') {
					// The quote characters themselves are dropped. For example, the text a"b c"d
					// becomes the single token ab cd.
					inQuoteSeq = !inQuoteSeq;
				} else if (!inQuoteSeq && (ch.charValue() == ' ' || ch.charValue() == '\t' || ch.charValue() == ',')) {
					// Repeated separators do not produce empty tokens, so a,,b gives just a and b,
					// and "" alone produces no token.
					if (token.length() > 0) {
						tokens.add(token.toString());
						// Start a new token at the next character.
						token.setLength(0);
					}
				} else {
					// This character is part of the current token.
					token.append(ch);
				}
			}

			// Are we at the end of the line and is there still a part of a token to add to the list.
			if (token.length() > 0) {
				tokens.add(token.toString());
			}

			// We should have no unmatched '"' left.
			if (inQuoteSeq) {
				// The line number and text come from the enclosing parser's current values, which
				// were set just before parse was called.
				throw new AppGroupParserException(new TPCMessage("HWNDA0037E", new String[]{String.valueOf(parser.getCurrentLineNr()), parser.getCurrentLine()}));
			}
		}
		
		/**
		 * Get the value of the current line in the input file.
           .
		 * @return
		 */
		public String getCurrentLine() {
			return currentLine;
		}
		
		/**
		 * Get the current line number in the input file.
           .
		 * @return
		 */
		public int getCurrentLineNr() {
			return currentLineNr;
		}
	}
}
