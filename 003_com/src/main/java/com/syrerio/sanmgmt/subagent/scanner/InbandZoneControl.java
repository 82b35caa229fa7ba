/*
 * Manages fabric zoning through native libraries that the static initializer loads by platform,
 * and keeps native sessions keyed by SAN name. The constructor opens the native library. lock then
 * establishes a session for a SAN and stores its integer handle in SANtoHandle, and the other
 * operations look that handle up by SAN name. sendCommandsToSwitch compares an old and a new
 * ZoneDefinition and changes the switch in a fixed order: deactivate, delete, create, two
 * conditional workarounds, then activate. It stops at the first step that returns a non-zero
 * status. The private GS3 wrappers turn non-zero native results into agent error codes by passing
 * them through getGS3Err and adding a per-operation offset.
 */
package com.syrerio.sanmgmt.subagent.scanner;

import com.ibm.log.Level;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.syrerio.agent.nativemgr.LibraryLoader;
import com.syrerio.agent.nativemgr.NativeManager;
import com.syrerio.sanmgmt.EndpointAgentEnvironment;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.IEnvironment;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.subagent.scanner.interfaces.IScanner;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import com.syrerio.sanmgmt.util.InterpResolver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * Inband zone control for HBA API switches
 *
 *
 */
public class InbandZoneControl extends ZoneControlAgent  implements LibraryLoader {

	/**
	 * Class name passed as the source argument to every trace call in this class.
	 */
	static final String className = InbandZoneControl.class.getName();
	/**
	 * Set by the constructor when OpenLibrary returns 0 and cleared by finalize; ping, lock and
	 * startTransaction check it first and return a fixed code without any native call when it is
	 * false.
	 */
	private boolean is_library_opened = false;
	private IScanner scanner = null;

	static {
		// The inherited loggers are assigned first because the rest of this static block already
		// traces through traceLogger.
		msgLogger =ZoneConstants.zcAgentMsgLogger;
		traceLogger =ZoneConstants.zcAgentTraceLogger;

		// Supplies the SYSTEMROOT value and the bin directory used to build absolute library paths
		// below.
		IEnvironment env = Environment.getEnv();
		StringBuffer pathToLib = new StringBuffer();
		try {
			// get platform
			String osName = System.getProperty("os.name");
			String osVersion = System.getProperty("os.version");
			String osArch = System.getProperty("os.arch");
			// The platform string selects how hbaapi is loaded: skipped for "aix", loaded through
			// NativeManager for "hpux", tried in System32 and then the bin directory for
			// "w32-ix86", and taken from the bin directory on any other platform, including a null
			// result.
			String interp = InterpResolver.getInterp(osName, osVersion, osArch);
			if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, "static", "platform: "+ interp);

			// System.mapLibraryName adds the platform prefix and suffix, for example "hbaapi.dll"
			// on Windows or "libhbaapi.so" on Linux, so that System.load gets a full file name.
			String mappedLibName = System.mapLibraryName("hbaapi");
			// On AIX the branch is empty, so hbaapi is not loaded and only GS3ZoneControl is
			// loaded further down.
			if(interp!=null && interp.equals("aix")) {
				// skip loading hbaapi for AIX
			} else if(interp!=null && interp.equals("hpux")) {
				// load hbaapi for HPUX using NativeManager
				if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, "static", "Loading hbaapi for HPUX...");
				// NativeManager resolves the library from the bundle location of this class
				// instead of from the bin directory.
				NativeManager.loadLibrary(new EndpointAgentEnvironment(), "hbaapi", NativeManager.getBundleLocation(InbandZoneControl.class));
				if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, "static", "hbaapi for HPUX loaded");
			} else if (interp != null && interp.equals("w32-ix86")) {
				// The Windows path has two fallbacks: a failed System32 load retries from the bin
				// directory, and a failed SYSTEMROOT lookup falls back to the library search path.
				try {
					// try to load the library from the System32 directory
					pathToLib.append(env.getEnvValue("SYSTEMROOT"));
					pathToLib.append(File.separatorChar);
					pathToLib.append("System32");
					pathToLib.append(File.separatorChar);
					pathToLib.append(mappedLibName);
					// System.load needs an absolute path; a missing file throws
					// UnsatisfiedLinkError, which the catch below handles by trying the bin
					// directory.
					System.load(pathToLib.toString());
				} catch (UnsatisfiedLinkError e) {
					// not found in System32, load it from the bin directory
					System.out.println("The Library wasn't found in system32, load it form binDirectory");
					// The buffer is replaced because it still holds the System32 path, and
					// appending to it would produce a concatenated path that cannot be loaded.
					pathToLib = new StringBuffer();
					pathToLib.append(env.binDirectory());
					pathToLib.append(File.separatorChar);
					pathToLib.append(mappedLibName);
					// If this second attempt also fails, its UnsatisfiedLinkError leaves the inner
					// catch and reaches the outer catch, which logs it and rethrows it.
					System.load(pathToLib.toString());
				} catch (IOException e) {
					// we got an exception trying to get the system root path, try to load lib from path
					System.out.println("Could not get value for SYSTEMROOT, try to load the library from other location");
					// Reached when reading SYSTEMROOT throws IOException; System.loadLibrary
					// searches java.library.path instead of a fixed directory.
					System.loadLibrary(mappedLibName);
				}
			} else {
				// Every platform not matched above loads hbaapi from the agent bin directory.
				pathToLib.append(env.binDirectory());
				pathToLib.append(File.separatorChar);
				pathToLib.append(mappedLibName);
				System.load(pathToLib.toString());
			}

			// A fresh buffer is needed because pathToLib still holds the hbaapi path from
			// whichever branch ran.
			pathToLib = new StringBuffer();
			// The bin-directory path for GS3ZoneControl is built on every platform, but on HP-UX
			// it is not used because NativeManager loads the library.
			mappedLibName = System.mapLibraryName("GS3ZoneControl");
			pathToLib.append(env.binDirectory());
			pathToLib.append(File.separatorChar);
			pathToLib.append(mappedLibName);
			if(interp!=null && interp.equals("hpux")) {
				// load lib using NativeManager for HPUX
				if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, "static", "Loading GS3ZoneControl for HPUX...");
				NativeManager.loadLibrary(new EndpointAgentEnvironment(), "GS3ZoneControl", NativeManager.getBundleLocation(InbandZoneControl.class));
				if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, "static", "GS3ZoneControl for HPUX loaded");
			} else { // for other platforms, load lib as usual
				// AIX, Windows and all other platforms except HP-UX load GS3ZoneControl from the
				// bin directory by absolute path.
				System.load(pathToLib.toString());
			}
		} catch (UnsatisfiedLinkError t) {
			traceLogger.exception(Level.DEBUG_MIN,className ,
					"static", t, "Failed to load native libraries.");
			throw t;
		}
	}

	/**
	 * The native entry points implemented by the libraries loaded above. EstablishSession,
	 * OpenLibrary and CloseLibrary take no session handle; the others take the int handle that
	 * EstablishSession returned. Int results are raw native codes that the GS3 wrappers convert.
	 */
	private static native int EstablishSession(String san);
	private static native int CloseSession(int handle);
	/**
	 * The char[] response arguments of the buffer calls are allocated and sized in Java, and the
	 * native side fills them; the int it returns is the next write position in the buffer.
	 */
	private static native int SetCreateZoneSetBuffer(int handle, String zoneSetName, int numZones, char[] response);
	private static native int AddZoneToCreateZoneSetBuffer(int handle, char[] response, String zoneName, int bufferIndex, int numMembers, char[][] memberNames, short[] membersType);
	private static native int CreateZoneSetFromBuffer(int handle, char[] response, int activateZoneSet, int bufferIndex, String SAN);
	private static native int DeleteZoneSet(int handle, String zoneSetName, String SAN);
	private static native int DeactivateZoneSet(int handle, String zoneSetName, String SAN);
	private static native int ActivateZoneSet(int handle, String zoneSetName, String SAN);
	private static native int ping(String san, int handle);
	private static native int OpenLibrary(String baseDir);
	private static native void CloseLibrary();
	private static native String GetCurrentZoningInfo(int handle);
	private static native int sendCommand(int handle, String command, char[] input, int inputLength, char[] output, int outputLength);
	private static native int isFullZoneDBSupported(int handle);
	private static native int getDomainPortCapability(int handle);
	private static native int isCiscoADZSWorkaroundNeeded(int handle);
	private static native int AddZoneToZoneSet(int handle, String zoneSetName, String zoneName, String SAN);
	private static native int AddMembersToRemoveZoneMembersBuffer(int handle, char[] response, String zoneName, int numMembers, char[][] memberNames, short[] membersType);
	private static native int RemoveMembersFromBuffer(int handle, char[] response, int bufferIndex, String SAN);
	private static native int isCNTRZMWorkaroundNeeded(int handle);
	private static native void GetSwitchVendorIds(int handle, String[] vendorIds);
	private static native int CreateZoneAlias(int handle, String aliasName, int numMembers, char[][] memberNames, short[] membersType);
	private static native int DeleteZoneAlias(int handle, String aliasName);
	private static native int AddZoneAliasToZone(int handle, String aliasName, String zoneName);
	private static native int AddZoneMemberToZoneAlias(int handle, String aliasName, String memberName);
	private static native int AddZoneMemberDomainPortToZoneAlias(int handle, long domainId, long portId, String aliasName);
	private static native int RemoveZoneAliasFromZone(int handle, String aliasName, String zoneName);
	private static native int RemoveZoneMemberFromZoneAlias(int handle, String aliasName, String memberName);
	private static native int RemoveZoneMemberDomainPortFromZoneAlias(int handle, long domainId, long portId, String aliasName);
	private static native int DeleteZoneMember(int handle, String memberName);
	private static native int DeleteZoneMemberDomainPort(int handle, long domainId, long portId);
	private static native int AddZoneToZoneSet(int handle, String zoneSetName, String zoneName);
	private static native int AddZoneMemberToZone(int handle, String zoneName, String memberName);
	private static native int AddZoneMemberDomainPortToZone(int handle, long domainId, long portId, String zoneName);
	private static native int RemoveZoneFromZoneSet(int handle, String zoneSetName, String zoneName);
	private static native int RemoveZoneMemberFromZone(int handle, String zoneName, String memberName);
	private static native int RemoveZoneMemberDomainPortFromZone(int handle, long domainId, long portId, String zoneName);
	private static native int ActivateTransaction(int handle);
	private static native int CommitTransaction(int handle);
	private static native int RollbackTransaction(int handle);
	private static native int DeleteZone(int handle, String zoneName);

    /**
     * Instantiates a ZoneControl SubAgent object.
     */
    public InbandZoneControl()
    {
        // Constructing the object opens the native library right away; a failure does not throw
        // and only leaves is_library_opened false.
        final String methodName = "InbandZoneControl";
        if (traceLogger.isLogging()) {traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,
                className, methodName); }

		// OpenLibrary receives the agent home directory, and only a result of 0 counts as success.
		is_library_opened = openLibraryGS3() == 0;
    }



    @Override
    public ZoneCapabilities getCapabilities(String SAN)
    {
        // Stays null if anything below throws, and null is what the method then returns.
        ZoneCapabilities capabilities = null;
        String methodName = "getCapabilities";

        if (traceLogger.isLogging()) {traceLogger.entry(IRecordType.TYPE_API, className,
        		methodName); }

        try
        {
    		// Fixed values come first; only the domain-port flag and the full-zone-DB group depend
    		// on the switch queries below.
    		capabilities = new ZoneCapabilities();
    		capabilities.setSupportsNodeWWN(false);
    		capabilities.setSupportsAliases(false);
    		capabilities.setAllowsNumericNameStart(false);
    		capabilities.setMaxMembersInAlias(-1);
    		capabilities.setMaxMembersInZone(-1);
    		// The 64 set here is what the name-conversion helpers use as the width of each member
    		// name row in the native char arrays.
    		capabilities.setMaxNameLength(64);
    		capabilities.setMaxZones(-1);
    		capabilities.setMaxZoneSets(-1);
    		capabilities.setMaxZonesInSet(-1);
    		capabilities.setSupportsEmptyZoneAliases(false);
    		capabilities.setSupportsEmptyZones(true);
    		capabilities.setSupportsEmptyZoneSets(false);
    		capabilities.setMaxZoneAliases(0);
    		capabilities.setMaxZoneMembers(-1);

            // Unboxing the SANtoHandle entry throws NullPointerException when no session was
            // stored for SAN, which lands in the catch and makes the method return null. The
            // helper returns 0, 1 or 261111, and only 1 turns domain port support on.
            int domainportsupport=getDomainPortCapabilityGS3((Integer)SANtoHandle.get(SAN));
            if (domainportsupport == 1){
                capabilities.setSupportsDomainPort(true);}
            else{capabilities.setSupportsDomainPort(false);}

        	// Any result other than 1 takes the else branch, including the 261111 error code from
        	// the helper, so a failed query is reported as no full zone DB support.
        	int fullzonedbsupport=isFullZoneDBSupportedGS3((Integer)SANtoHandle.get(SAN));
        	if (fullzonedbsupport == 1)
        	{
        		capabilities.setSupportsFullZoneDB(true);
        		capabilities.setSupportsFCID(true);
        		capabilities.setZcAgentType(1);
        	}
        	else
        	{
        		// Without full zone DB support the earlier unlimited setting of -1 is replaced by
        		// a single zone set, with FCID off and agent type 2.
        		capabilities.setMaxZoneSets(1);
        		capabilities.setSupportsFullZoneDB(false);
        		capabilities.setSupportsFCID(false);
             	capabilities.setZcAgentType(2);
        	}

    		capabilities.setSupportsOrphanZoneAliases(false);
    		capabilities.setSupportsOrphanZones(false);
    		capabilities.setSupportsSpecialCharacters(false);
            if(traceLogger.isLogging()) {
            	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            			"Capabilities of SAN " + SAN + " are " + capabilities.toString() );
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName); }
        }
        catch (Exception e)
        {
            // Write a message to the message and trace logs that problems have been encountered.
        	msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
            if (traceLogger.isLogging()) {traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                    className, methodName,  e); }
            // Any exception, including an unboxing failure for an unknown SAN, makes the method
            // return null.
            capabilities = null;
        }
        return capabilities;
    }


	@Override
	public int ping(String san, String[] parameters) {

        // return value
        int err =  1111;
        final String methodName = "ping";

        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API,className,methodName);
        }

        try {
        	// Without an open library the method returns 221997 and does not contact the switch.
        	if (is_library_opened != true){
        		if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        		return 221997;
        	}
              // The handle must have been stored by lock for this SAN; a missing entry fails
              // unboxing and the catch turns it into 221111.
              int handle =  (Integer)SANtoHandle.get(san);

        	// pingGS3 returns 0 on success and otherwise 220000 plus the mapped native code, for
        	// example native -4 gives 220104 and native -2 gives 220002.
        	err = pingGS3(san, handle);


        	if (traceLogger.isLogging())
        		traceLogger.text(IRecordType.TYPE_MISC_DATA,
        				className, methodName, "Pinged SAN " + san + ". Return code "+ err + ".");

        } catch(final Exception e) {
        	// any exception is logged and turned into an error code instead of being thrown
            msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
            if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                    className, methodName, e);
            }
            // An exception becomes 221111, so callers receive a status code and never an
            // exception.
            err = 221111;
        }


        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }

        return err;
	}

	@Override
	public int lock(String resource, String[] parameters) {


		// Starts at -1 so that every path that does not obtain a positive handle ends in the
		// failure result 1.
		int handle =  -1;
        final String methodName = "lock";

        try{
        	if (traceLogger.isLogging()){
        		traceLogger.entry(IRecordType.TYPE_API,className,methodName);
        	}
        	 // Returns 1 without a native call when the library was not opened.
        	 if (is_library_opened != true){
             	if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
             	return 1;
        	 }

          	// A new native session is established on every call, even when SANtoHandle already
          	// holds a handle for this resource.
          	handle = establishSessionGS3(resource);

            // Only positive handles count as success. An existing map entry is kept, so the handle
            // from a repeated lock is not stored.
            if (handle > 0){ // success
            	if (SANtoHandle.get(resource) == null){
            		// Integer.valueOf(Integer.toString(handle)) yields an Integer equal to handle,
            		// for example 7 is stored as Integer 7.
            		SANtoHandle.put(resource,
                       Integer.valueOf(Integer.toString(handle)));
               }
            }

            if (traceLogger.isLogging())
            		traceLogger.text(IRecordType.TYPE_MISC_DATA,
    				className, methodName, "Locked resource: " + resource  +".");

        } catch(final Exception e){
        	msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
			if (traceLogger.isLogging()) {
		        traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
				className, methodName, e);
			}
	    }

        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }

		// The result depends only on the handle: 0 when a positive handle was obtained, otherwise
		// 1. An exception raised after a positive handle was returned therefore still yields 0.
		return handle > 0 ? 0 : 1;
	}

	@Override
	public int startTransaction(String SAN) {
		final String methodName = "startTransaction";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);

		// The activate-on-commit flag is cleared before the library check, so it is reset even
		// when the method returns 11997.
		setActivateOnCommit(SAN, false);

		try {

			if(is_library_opened!=true){
				if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				return 11997;
			}

			 // create ArrayList of commands for this transaction
			SANtoCommands.remove(SAN);
			SANtoCommands.put(SAN, new ArrayList());
		} catch (final Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			// Returns 11111 as an unknown error; 11997 above means the library was not opened, and
			// 0 means the list was reset.
			return 11111; // unknown error
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return 0;
	}

	@Override
	public int rollbackTransaction(String SAN) {
		int status = 0;
		final String methodName = "rollbackTransaction";
		try {
			if (traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_API, className, methodName);

			// clear out commands for this transaction
			ArrayList cmdQueue = (ArrayList) SANtoCommands.remove(SAN);

			if (cmdQueue != null) {
				cmdQueue.clear();
				SANtoCommands.put(SAN, cmdQueue);
			}

			// A rollback is attempted only when both a session handle and a stored definition
			// exist for SAN; otherwise status stays 0 and nothing is sent.
			Integer handleInt = (Integer) SANtoHandle.get(SAN);
			ZoneDefinition zDef = (ZoneDefinition) SANtoZoneDef.get(SAN);

			if (handleInt != null && zDef != null) {
				// This is the same stored definition as zDef, read again under the name that the
				// roll-back call uses.
				ZoneDefinition origZDef = (ZoneDefinition) SANtoZoneDef
						.get(SAN);

				// Reads the zoning currently on the switch; it becomes the old side so that
				// sendCommandsToSwitch moves the switch back to the stored definition.
				ZoneDefinition badZDef = readPresentZoneDefinition(SAN);

				if (badZDef != null) {
					// zone_db_code 1 enables both the deactivation and activation steps, so the
					// active zone set of the stored definition is restored as well.
					status = sendCommandsToSwitch(SAN, origZDef, badZDef,
							1);
				} else {
					// 21999 means the current definition could not be read, so no commands were
					// sent.
					status = 21999;
				}
			}

        } catch ( final Exception e ) {
        	msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
			if (traceLogger.isLogging()) {
		        traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
				className, methodName, e);
			}

            // Any exception becomes 21111; a non-zero status from any branch is then traced below
            // as a failed rollback.
            status = 21111;
        }

	    if((status != 0) && traceLogger.isLogging())
	    		traceLogger.text(IRecordType.TYPE_ERR, this , methodName,"Failed to rollback transaction on SAN " + SAN + ".  Err = " + status);

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return status;

	}

	/**
	 * Adds each zone to the named zone set with one native call per zone, in array order. It
	 * returns 0 for an empty array, otherwise the status of the last call, or the first non-zero
	 * status (80000 plus the mapped native code) at which it stops. Zones added before the failure
	 * stay in the zone set.
	 */
	private int addZonesToZoneSet(int handle, String SAN, String zoneSetName, Zone[] zonesInSet)
	{
        int status = 0;
        final String methodName = "addZonesToZoneSet";

        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);

        for (int i = 0; i < zonesInSet.length; i++){
        	Zone zone = zonesInSet[i];
        }
        for (int zoneCount = 0; zoneCount < zonesInSet.length; zoneCount++)
        {
            status = addZoneToZoneSetGS3(handle, zoneSetName, zonesInSet[zoneCount].getName(), SAN);
        	if (status != 0) {
        		if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERR, this , methodName,
        				"Unable to add zone "+ zonesInSet[zoneCount].getName() + " to ZoneSet " + zoneSetName
        				+ " on SAN " + SAN + ".  Err = " + status);
        		return status;
        	} else {
        		if (traceLogger.isLogging()) {
        			traceLogger.text(IRecordType.TYPE_MISC_DATA,
        					className, methodName, "Added zone " +  zonesInSet[zoneCount].getName()
        					+ " to ZoneSet: " + zoneSetName + ", SAN: "
        					+ SAN);
        		}
        	}
        }

        if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
	}

	/**
	 * Builds one native buffer describing the whole zone set and submits it in a single call. The
	 * order is fixed: set the buffer header, add every zone with its members, then create from the
	 * buffer, with the write index handed from each step to the next.
	 */
	private int createZoneSet(String SAN, String zoneSetName, ZoneDefinition definition, Zone[] zonesInSet, boolean isActive)
	{
        int status = 0;
        final String methodName = "createZoneSet";

        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);
	    // The buffer length is 72 per zone plus 12 per member plus 88, halved to give the char
	    // count. For example, two zones with 3 and 1 members give 144 + 48 + 88 = 280, so 140
	    // chars; an empty zone array gives 88 / 2 = 44 chars.
	    int buffer_length = 0;
	    // calculate the length of the create zone set buffer.
	    for (int i=0; i< zonesInSet.length; i++)
	    {
	    	Zone zone = zonesInSet[i];
	    	buffer_length+=72;
	    	ZoneMember[] members = definition.getMembers(zone);
	    	buffer_length+=(12*members.length);
	    }
	    buffer_length+=88;
	    buffer_length/=2;
	    char[] response = new char[buffer_length];
	    // fill the buffer with all zones of the zone set and their members
	    int handle =  (Integer)SANtoHandle.get(SAN);
	    // Returns the index just past the header; each later add takes the current index and
	    // returns the advanced one, so the calls must run in this order on the same array.
	    int bufferIndex = setCreateZoneSetBufferGS3(handle, zoneSetName, zonesInSet.length, response);
	    for (int zoneCount = 0; zoneCount <  zonesInSet.length; zoneCount++)
	    {
            ZoneMember[] members = definition.getMembers(zonesInSet[zoneCount]);
            String[] memberNames = new String[members.length];
            short[] memberTypes = new short[members.length];
            // Names and types go into parallel arrays at the same index, which is how the native
            // call pairs each member with its type.
            for (int zoneMemberCount = 0; zoneMemberCount < members.length; zoneMemberCount++)
            {
            	memberNames[zoneMemberCount] = members[zoneMemberCount].getName();
            	memberTypes[zoneMemberCount] = members[zoneMemberCount].getType();
            }
            // bufferIndex is reassigned every time so that the next zone is written after the
            // previous one and the final value tells createZoneSetFromBuffer where the data ends.
            bufferIndex = addZoneToCreateZoneSetBufferGS3(handle, SAN, response, zonesInSet[zoneCount].getName(), bufferIndex,members.length,memberNames,memberTypes);
	    }

        // The native call takes an int flag, so isActive is passed as 1 or 0; createNewZoneSets
        // always passes false, leaving activation to activateIfNecessary.
        int activeZoneSet = 0;

        // if we are creating an active zoneset then lets set the activeZoneSet to true.
        if (isActive)
            activeZoneSet = 1;

        // A non-zero native result comes back as 40000 plus the mapped code, for example native -4
        // gives 40104.
        status = createZoneSetFromBufferGS3(handle, response, activeZoneSet, bufferIndex, SAN);
        if (status != 0) {
        	if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERR, this , methodName,
        			"Unable to create ZoneSet " + zoneSetName + " on SAN " + SAN + ".  Err = " + status);
        	msgLogger.message(IRecordType.TYPE_ERR, this, methodName,"ZoneControl_ErrGS3CreateZoneSet", zoneSetName, SAN);
        	return status;
        } else {
            if(traceLogger.isLogging())
            		traceLogger.text(IRecordType.TYPE_MISC_DATA,
    				className, methodName,
    				"Created ZoneSet: " + zoneSetName + ", SAN: "
    				+ SAN);
        }

        if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
	}

    @Override
    protected int sendCommandsToSwitch( String SAN,
                                        ZoneDefinition newZDef,
                                        ZoneDefinition oldZDef,
                                        int zone_db_code )
    {

        // Applies the difference between oldZDef, the current switch state, and newZDef, the
        // target, and returns 0 or the first non-zero step status.
        final String methodName = "sendCommandsToSwitch";

        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);

        int status = 0;

        // Unboxing requires a session handle stored by lock for SAN; a missing handle throws
        // NullPointerException, which this method does not catch.
        int handle = (Integer)SANtoHandle.get(SAN);

        // Only the old definition is checked; an unsupported member type stops everything with
        // 281112 before any change reaches the switch.
        status = checkIfNonStdMembersExist(oldZDef, SAN);
        if (status != 0) {
            return status;
        }

        // collect the zone sets and zones that exist in both definitions
        HashMap likeZoneSetsMap = new HashMap();
        HashMap likeZonesMap = new HashMap();
        findSameZoneEntities(oldZDef, newZDef, likeZoneSetsMap, null,
                likeZonesMap);

        // Each step runs only if every earlier one returned 0, and changes made by earlier steps
        // stay on the switch when a later step fails. If the old active zone set is also missing
        // from newZDef, it is deactivated here before deleteUnneededZoneSets deletes it.
        status = deactivateIfNecessary( oldZDef, newZDef, zone_db_code, SAN, handle );
        if ( status == 0 ) {
            status =  deleteUnneededZoneSets( oldZDef, newZDef, zone_db_code,
                                              SAN, handle );
        }
        if ( status == 0 ) {
            // Only zone sets not found in likeZoneSetsMap are created; they are created inactive.
            status = createNewZoneSets( likeZoneSetsMap, newZDef, SAN );
        }

        if ( status == 0 ) {
            // Runs after creation, so zone sets created in the previous step are among those the
            // workaround adds zones to again.
            status = ciscoADZSWorkaroundIfNecessary( likeZoneSetsMap, newZDef, SAN, handle );
        }

        if ( status == 0 ) {
            status = CNTRZMWorkaroundIfNecessary( newZDef, oldZDef, SAN, handle,
                                                  likeZonesMap );
        }

        if ( status == 0 ) {
            // Activation comes last, so a zone set that is new in newZDef has already been created
            // when activateZoneSetGS3 names it.
            status = activateIfNecessary( newZDef, zone_db_code, SAN, handle );
        }

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
    }

    private int checkIfNonStdMembersExist( ZoneDefinition oldZDef, String SAN )
    {
    	final String methodName = "checkIfNonStdMembersExist";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);

        int status = 0;

        // The check covers every member in the old definition, not per zone; an empty member list
        // passes with status 0.
        ZoneMember[] oldMembers = oldZDef.getMembers();
        for (int oldMembersCount = 0; oldMembersCount < oldMembers.length; oldMembersCount++){
        	switch (oldMembers[oldMembersCount].getType()){
        	// Types 11 to 14 fall through to one shared break and are accepted; any other type
        	// reaches the default branch.
        	case 11:
        		// no break here
            case 12:
        		// no break here
            case 13:
        		// no break here
            case 14:
        		// it is an allowable type
        		break;
        	default:
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                    	"Unable to make changes to SAN " + SAN + "since old definition has a non-standard zone member type " + oldMembers[oldMembersCount].getType() + " for member " + oldMembers[oldMembersCount].getName());
                msgLogger.message(IRecordType.TYPE_ERR, this, methodName,	"ZoneControl_ErrNonStandardZoneMembersPresent",	SAN);
        		// Returns 281112 at the first member with another type, after tracing its name and
        		// type and logging the message key for SAN.
        		return 281112;
        	}
        }

 		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
    }

    private int ciscoADZSWorkaroundIfNecessary( HashMap likeZoneSetsMap,
                                            ZoneDefinition newZDef, String SAN,
                                            int handle )
    {
    	final String methodName = "ciscoADZSWorkaroundIfNecessary";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);

        int status = 0;

        // The helper returns 1, 0 or 81111, and only 1 enables the workaround; 81111 is handled
        // like 0 and not returned as an error.
        int isCiscoADZSWorkaroundNeeded = isCiscoADZSWorkaroundNeededGS3(handle);
        if (isCiscoADZSWorkaroundNeeded == 1)
        {
            // Covers every zone set in the new definition, whether it already existed or was just
            // created, and adds all of its zones to it again.
            ZoneSet[] zoneSets = newZDef.getZoneSets();
            for (int i=0; i< zoneSets.length; i++)
            {
                Zone[] zonesInSet = newZDef.getZones(zoneSets[i]);
                String[] zoneNames = new String[zonesInSet.length];
                for (int zoneCount = 0; zoneCount < zonesInSet.length; zoneCount++)
                    zoneNames[zoneCount] = zonesInSet[zoneCount].getName();

                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                        "Adding zones to zoneset " + zoneSets[i].getName() + " on SAN " + SAN + " due to the Cisco ADZS issue");

                // Returns the first failing zone's status (80000 plus the mapped code); zone sets
                // processed earlier in this loop keep their additions.
                status = addZonesToZoneSet( handle, SAN, zoneSets[i].getName(), zonesInSet);

                if (status != 0) {
                   	if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERR, this , methodName,
                   			"Unable to add zonest to ZoneSet (Cisco ADZS workaround)" + zoneSets[i].getName()
                   			+ " on SAN " + SAN + ".  Err = " + status);
                   	msgLogger.message(IRecordType.TYPE_ERR, this, methodName,"ZoneControl_ErrGS3CreateZoneSet", zoneSets[i].getName(), SAN);
                   	return status;
                }
           }
        }


        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
    }

    private int CNTRZMWorkaroundIfNecessary( ZoneDefinition newZDef,
                                         ZoneDefinition oldZDef, String SAN,
                                         int handle, HashMap likeZonesMap )
    {
        final String methodName = "CNTRZMWorkaroundIfNecessary";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);

        int status = 0;

        // As with the ADZS check, only 1 enables the workaround, and an 81111 error code is
        // handled like 0.
        int isCNTRZMWorkaroundNeeded = isCNTRZMWorkaroundNeededGS3(handle);
        if (isCNTRZMWorkaroundNeeded == 1) {
            if (traceLogger.isLogging())
            	traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                    	"CNT RZM workaround is needed on SAN " + SAN);
        } else {
            if (traceLogger.isLogging())
                    	traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                            	"CNT RZM workaround is not needed on SAN " + SAN);
        }

        if (isCNTRZMWorkaroundNeeded == 1)
        {
            // The new definition's zones drive the loop; zones present only in the old definition
            // are not visited here.
            Zone[] zones = newZDef.getZones();
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                    "Number of zones in new definition is "+ zones.length + " for SAN " + SAN);

            for (int i=0; i< zones.length; i++)
            {
            	String zoneName = zones[i].getName();
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                        "Checking if any members need to be removed for zone "+ zoneName + " for SAN " + SAN);
            	// Zones found in likeZonesMap are skipped, so members are removed only from zones
            	// that are absent from that map but still exist in the old definition.
            	if (likeZonesMap.containsKey(zoneName)) {
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                            "zone " + zoneName  + " in like zone map " + " for SAN " + SAN);
            	}
            	else {
            		// not in common zone map

                	// get old zone members for this zone
            		Zone oldDefZone = oldZDef.getZone(zoneName);
                	// A zone that exists only in the new definition has no old members, so nothing
                	// is removed from it.
                	if (oldDefZone == null) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                "zone "+ zoneName + " is not in old zone definition " + " for SAN " + SAN);
                	}
                	else {
                		// get new zone members for this zone
                		ZoneMember[] oldDefMembers = oldZDef.getMembers(oldDefZone);
                		Zone newDefZone = newZDef.getZone(zoneName);
                		ZoneMember[] newDefMembers = newZDef.getMembers(newDefZone);

                		int numMembersInOldZDefOnly = 0;
                		// The temporary arrays are sized to the old member count as an upper
                		// bound; the count of entries actually filled is numMembersInOldZDefOnly.
                		String[] tempNamesList = new String[oldDefMembers.length];
                		short[]  tempTypesList = new short[oldDefMembers.length];
                		for (int oldDefMemberCount = 0; oldDefMemberCount < oldDefMembers.length;  oldDefMemberCount++){
                    		String oldDefMemberName = oldDefMembers[oldDefMemberCount].getName();
                    		short oldDefMemberType = oldDefMembers[oldDefMemberCount].getType();

                    		boolean memberInOldZDefOnly = true;
                    		for (int newDefMemberCount = 0; newDefMemberCount < newDefMembers.length; newDefMemberCount++) {
                        		String newDefMemberName = newDefMembers[newDefMemberCount].getName();
                        		short newDefMemberType = newDefMembers[newDefMemberCount].getType();
                        		// A member is kept only when both name and type match. For
                        		// example, old members A/11 and B/12 against new members A/11 and
                        		// B/13 mark only B/12 for removal.
                        		if ((oldDefMemberName.equals(newDefMemberName)) && (oldDefMemberType == newDefMemberType)) {
                        			memberInOldZDefOnly = false;
		                            break;
                        		}
                    		}

		                    if (memberInOldZDefOnly) {
		                        if (traceLogger.isLogging())
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
		                                "zone " + zoneName + " member  " + oldDefMemberName + " is only in old def and needs to be removed " + " for SAN " + SAN);
		                        tempNamesList[numMembersInOldZDefOnly] = oldDefMemberName;
		                        tempTypesList[numMembersInOldZDefOnly] = oldDefMemberType;
		                        numMembersInOldZDefOnly++;
		                    }
                		}
                		if (traceLogger.isLogging())
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
		                              		" number of members to be removed for zone " + zoneName + "is " + numMembersInOldZDefOnly + " for SAN " + SAN);

                		// The list is copied into exact-length arrays because the native call
                		// takes array lengths from numMembersInOldZDefOnly and the conversion
                		// helper iterates the full names array.
                		String[] oldDefMembersRemoveList = new String[numMembersInOldZDefOnly];
                		short[] oldDefMembersTypeRemoveList = new short[numMembersInOldZDefOnly];
                		for (int k = 0; k < numMembersInOldZDefOnly; k++) {
                			oldDefMembersRemoveList[k] = tempNamesList[k];
                			oldDefMembersTypeRemoveList[k] = tempTypesList[k];
                		}

                		if (numMembersInOldZDefOnly > 0) {
		                    if (traceLogger.isLogging())
		                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                                 "Removing members in old def for zone " + zoneName + " on SAN " + SAN + " due to the CNT RZM issue");

		                    // The buffer holds 84 plus 12 per removed member, halved; for example
		                    // 3 members give 84 + 36 = 120, so 60 chars.
		                    int buffer_length = 0;
		                    buffer_length += 84;
		                    buffer_length+=(12*numMembersInOldZDefOnly);
		                    buffer_length/=2;
		                    char[] response = new char[buffer_length];

                			// Fills the response buffer with the removal request and returns the
                			// index that RemoveMembersFromBufferGS3 needs to submit it.
                			int bufferIndex = AddMembersToRemoveZoneMembersBufferGS3(handle, SAN, response,
                					zoneName, numMembersInOldZDefOnly,  oldDefMembersRemoveList, oldDefMembersTypeRemoveList);

		                    if (traceLogger.isLogging())
		                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                             " buffer index in response buffer "
                                             + " for removing members in old def " + "for zone " + zoneName + " on SAN " + SAN
                                             + " due to the CNT RZM issue" + " is " + bufferIndex);

                			// A non-zero result is 40000 plus the mapped native code, the same
                			// range as zone set creation, and it stops the loop before any further
                			// zones are processed.
                			status = RemoveMembersFromBufferGS3(handle, response, bufferIndex, SAN);

                			if (status != 0) {
                        		if (traceLogger.isLogging())
	                            		traceLogger.text(IRecordType.TYPE_ERR, this , methodName,
	                                    		"Unable to remove members for zone (CNT RZM workaround)" + zoneName + " on SAN " + SAN + ".  Err = " + status);
                        		msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                        				"ZoneControl_ErrGS3CreateZoneSet",
                        				zoneName, SAN);
                        		return status;
                			} // end of if - status
                		} // end of check to see if any members to be removed
                	} // end of else
            	} // end of else
            } // end of for loop
        }  // end of if - workaround needed
        else
        {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                "No CNT RZM workaround needed on SAN " + SAN);
        	}


        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
    }

    private int activateIfNecessary( ZoneDefinition newZDef, int zone_db_code,
                                     String SAN, int handle )
    {
        final String methodName = "activateIfNecessary";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);

        int status = 0;

        // Activation is considered only for zone_db_code 1 or 2; rollbackTransaction passes 1.
        boolean apply_active =
            zone_db_code == 2 ||
            zone_db_code == 1 ;

        ZoneSet newActiveZSet = newZDef.getActiveZoneSet();
        // An active zone set counts only when both the object and its name are non-null.
        boolean has_active_zset =
            newActiveZSet != null && newActiveZSet.getName() != null;

        // the active zoneset from the new def is activated only when
        // zone_db_code asks for it
        if ((has_active_zset &&
             getCapabilities(SAN).isSupportsFullZoneDB() &&
             apply_active) && status == 0 ) {
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                        "activating zoneset "+newActiveZSet.getName() + " on SAN " + SAN+ " since there is new active zoneset in new def or active zoneset needs to be reactivated");

                // A non-zero native result comes back as 200000 plus the mapped code, for example
                // native -4 gives 200104.
                status = activateZoneSetGS3(handle, newActiveZSet.getName(), SAN);
                if (status != 0) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                                "Unable to activate ZoneSet"+newActiveZSet.getName() + " on SAN " + SAN + ".  Err = " + status);
                        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                            "ZoneControl_ErrGS3activateZoneSet",
                            newActiveZSet.getName(), SAN);
                        return status;
                }
        } else {
              if (traceLogger.isLogging())
                 traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                        "will not activate zoneset "+ " on SAN " + SAN+ " since zone_db_code is "+zone_db_code +" and there is possibly no active zoneset in new def " + " or full zone db is not supported by SAN ");
        }

        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
    }

    private int createNewZoneSets( HashMap likeZoneSetsMap,
                                   ZoneDefinition newZDef, String SAN )
    {
        final String methodName = "createNewZoneSets";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);

        int status = 0;

        ZoneSet[] zoneSets = newZDef.getZoneSets();
        for (int i=0; i< zoneSets.length; i++)
        {
            // Zone sets whose names are in likeZoneSetsMap already exist on the switch and are not
            // recreated.
            if ( likeZoneSetsMap.get(zoneSets[i].getName()) != null ||
                 status != 0 ) {
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                        "zoneset "+zoneSets[i].getName() + " on SAN " + SAN+ " exists in likeZoneSetsMap will not be created");

            } else {
                               Zone[] zonesInSet = newZDef.getZones(zoneSets[i]);
                               String[] zoneNames = new String[zonesInSet.length];
                               for (int zoneCount = 0; zoneCount < zonesInSet.length; zoneCount++)
                               {
                                       zoneNames[zoneCount] = zonesInSet[zoneCount].getName();
                               }

                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                        "Creating zoneset "+zoneSets[i].getName() + " on SAN " + SAN+ " since it exists in new def");

                // add newly created ZoneSet
                status = createZoneSet( SAN, zoneSets[i].getName(),
                                        newZDef, zonesInSet, false);
                if (status != 0)
                {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                                "Unable to create ZoneSet"+zoneSets[i].getName() + " on SAN " + SAN + ".  Err = " + status);
                        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                            "ZoneControl_ErrGS3CreateZoneSet",
                            zoneSets[i].getName(), SAN);
                        return status;
                }
            }
        }

 		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
    }

    private int deleteUnneededZoneSets( ZoneDefinition oldZDef,
                                        ZoneDefinition newZDef, int zone_db_code,
                                        String SAN, int handle )
    {
        final String methodName = "deleteUnneededZoneSets";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);

        int status = 0;

        // Zone sets are deleted only when the switch reports full zone DB support; otherwise
        // nothing is deleted and 0 is returned.
        if (getCapabilities(SAN).isSupportsFullZoneDB())
        {
            ZoneSet[] oldZoneSets = oldZDef.getZoneSets();
            for (int i=0; i< oldZoneSets.length; i++)
            {
                // An old zone set is deleted when newZDef has no zone set with the same name.
                if ( newZDef.getZoneSet(oldZoneSets[i].getName()) == null &&
                     status == 0 ) {
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                        "Deleting zoneset "+oldZoneSets[i].getName() + " on SAN " + SAN+ " since it is not in new def");

                    // delete old ZoneSet
                    status = deleteZoneSetGS3(handle, oldZoneSets[i].getName(),SAN);
                    if (status != 0) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                            "Unable to delete ZoneSet"+oldZoneSets[i].getName() + " on SAN " + SAN + ".  Err = " + status);
                        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                            "ZoneControl_ErrGS3DeleteZoneSet",
                            oldZoneSets[i].getName(), SAN);
                        return status;
                    }
                }
            }
        }

 		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
    }

    private int deactivateIfNecessary( ZoneDefinition oldZDef, ZoneDefinition newZDef,
                                       int zone_db_code, String SAN, int handle )
    {
        final String methodName = "deactivateIfNecessary";
        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API,className,methodName);

        int status = 0;

        // As in activateIfNecessary, only zone_db_code 1 or 2 allows a change to the active state.
        boolean apply_active =
            zone_db_code == 2 ||
            zone_db_code == 1 ;

        ZoneSet oldActiveZSet = oldZDef.getActiveZoneSet();
        ZoneSet newActiveZSet = newZDef.getActiveZoneSet();

        // the old active zoneset is deactivated only when the new def has
        // no active zoneset and zone_db_code asks for it
        if ( oldActiveZSet != null && newActiveZSet == null && apply_active) {
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                        "Deactivating zoneset "+oldActiveZSet.getName() + " on SAN " + SAN+ " since there is no active zoneset in new def");

                // A non-zero native result comes back as 210000 plus the mapped code.
                status = deactivateZoneSetGS3(handle,oldActiveZSet.getName(),SAN);
                if (status != 0) {
                        if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                                    "Unable to deactivate ZoneSet"+oldActiveZSet.getName() + " on SAN " + SAN + ".  Err = " + status);
                        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                                "ZoneControl_ErrGS3DeactivateZoneSet",
                                oldActiveZSet.getName(), SAN);
                        return status;
                }
        } else {
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                        "No zoneset needs to be deactivated "+ " on SAN " + SAN+ " since active zoneset exists in new def or no active zoneset in old def " + " full zone db cap is " + getCapabilities(SAN).isSupportsFullZoneDB() + " zone_db_code is "+zone_db_code);
        }

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return status;
    }

    /**
     * Turns a native code into a positive value: -4 becomes 104, and any other value becomes its
     * absolute value, for example -7 gives 7 and 5 stays 5. Callers add their own offset, for
     * example CloseSession -4 gives 240104.
     */
    private int getGS3Err(int nativeerr){
        int err = nativeerr;
    	if (err == -4){ err = Math.abs(err) + 100 ;}
    	else{err = Math.abs(err);}
        return err;
    }


	/**
	 * Runs when the garbage collector finalizes this instance and closes the native library
	 * through CloseLibrary, which takes no handle.
	 */
	@Override
	public void finalize(){

		final String methodName = "finalize";

	    try{

            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName); }

			closeLibraryGS3();
			// Cleared after closing so that ping, lock and startTransaction on this instance
			// return their library-not-opened codes.
			is_library_opened = false;

        	if (traceLogger.isLogging()) {
        		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName); }

        }
        catch (Exception e)
        {
            // Write a message to the message and trace logs that problems have been encountered.
        	msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
            if (traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,  e); }
        }

	 }

	/**
	 * Returns the raw native handle without any mapping; lock treats only values above 0 as a
	 * session.
	 */
	private int establishSessionGS3(String san)
	{
		final String methodName = "establishSessionGS3";
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_API,className,methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "san = "+ san);
	    }
		int handle = InbandZoneControl.EstablishSession(san);
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

		return handle;
	}

	/**
	 * Closes a session by handle; a non-zero native result comes back as 240000 plus the mapped
	 * code.
	 */
	@Override
	protected int closeSessionNative(int handle)
	{
		final String methodName = "closeSessionNative";
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_API,className,methodName);
	    }
		int status =  InbandZoneControl.CloseSession(handle);
		if (status != 0){ status = getGS3Err(status) + 240000;}
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

		return status;
	}

    /**
     * Writes the zone set header into response and returns the raw native buffer index, which is
     * not converted by getGS3Err.
     */
    private int setCreateZoneSetBufferGS3(int handle, String zoneSetName, int numZones, char[] response){

    	final String methodName = "setCreateZoneSetBufferGS3";
		 if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API,className,methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = "+ zoneSetName+". numZones = "+numZones);
		 }

		 int bufferIndex = InbandZoneControl.SetCreateZoneSetBuffer(handle, zoneSetName, numZones, response);
		 if (traceLogger.isLogging()){
		      traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		 }

		return bufferIndex;
 	}

    private int addZoneToCreateZoneSetBufferGS3(int handle, String SAN, char[] response, String zoneName, int bufferIndex, int numMembers, String[] memberNames, short[] membersType){

    	final String methodName = "addZoneToCreateZoneSetBufferGS3";
		 if (traceLogger.isLogging()) {
			 traceLogger.entry(IRecordType.TYPE_API,className,methodName);
			 traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneName = "+ zoneName + ". bufferIndex " + bufferIndex + ". numMembers = " + numMembers);
			 traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "ZoneMembers: ");
			 // The member list is traced only when the names and types arrays have equal length.
			 if (memberNames.length == membersType.length)
			 for (int i=0; i < memberNames.length; i++)
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, memberNames[i] + " , " + membersType[i]);
		 }

		 // Each name is copied into a fixed-width row of getMaxNameLength chars (64), followed by
		 // a '\0' terminator. For example, "ABC" fills positions 0 to 2 with the letters and
		 // position 3 with '\0', and the rest of the row keeps Java's default '\0'. A name of 64
		 // or more chars writes past the row and throws ArrayIndexOutOfBoundsException.
		 char memberNamesArray[][] = new char[memberNames.length][getCapabilities(SAN).getMaxNameLength()];
		 for (int i = 0; i < memberNames.length; i++) {
			 char[] name = new char[getCapabilities(SAN).getMaxNameLength()];
			 name = memberNames[i].toCharArray();
			 int j;
			 for (j = 0; j < memberNames[i].length(); j++) {
				 memberNamesArray[i][j] = name[j];
			 }
			 memberNamesArray[i][j] = '\0';
		 }
		 // The native call appends this zone at bufferIndex and returns the index past it, which
		 // the caller passes to the next zone.
		 bufferIndex = InbandZoneControl.AddZoneToCreateZoneSetBuffer(handle, response, zoneName, bufferIndex, numMembers, memberNamesArray, membersType);
		 if (traceLogger.isLogging()){
		      traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		 }

		return bufferIndex;
 	}

    private int createZoneSetFromBufferGS3(int handle,char[] response, int activateZoneSet, int bufferIndex, String SAN){

    	final String methodName = "createZoneSetFromBufferGS3";
		 if (traceLogger.isLogging()) {
			 traceLogger.entry(IRecordType.TYPE_API,className,methodName);
			 traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "activateZoneSet = "+ activateZoneSet + ". bufferIndex " + bufferIndex);
		 }
		 // Submits the filled buffer up to bufferIndex; a non-zero result comes back as 40000 plus
		 // the mapped code.
		 int status = InbandZoneControl.CreateZoneSetFromBuffer(handle, response, activateZoneSet, bufferIndex, SAN);
		 if (status != 0){status = getGS3Err(status) + 40000;}
		 if (traceLogger.isLogging()){
		     traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		 }

		 return status;
 	}

	private int deleteZoneSetGS3(int handle, String zoneSetName, String SAN){

	 	final String methodName = "deleteZoneSetGS3";
	     if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		 	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = "+ zoneSetName);
		}
		// A non-zero result comes back as 180000 plus the mapped code.
		int status = InbandZoneControl.DeleteZoneSet(handle, zoneSetName,SAN);
		if (status != 0){status = getGS3Err(status) + 180000;}
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

		return status;
	}

	private int deactivateZoneSetGS3(int handle, String zoneSetName, String SAN){

		final String methodName = "deactivateZoneSetGS3";
	    if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = "+ zoneSetName);
		}
		// A non-zero result comes back as 210000 plus the mapped code.
		int status = InbandZoneControl.DeactivateZoneSet(handle, zoneSetName,SAN);
		if (status != 0){status = getGS3Err(status) + 210000;}
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

		return status;
	}

	private int activateZoneSetGS3(int handle, String zoneSetName,String SAN){

		final String methodName = "activateZoneSetGS3";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API,className,methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = "+ zoneSetName);
		}

		// A non-zero result comes back as 200000 plus the mapped code.
		int status = InbandZoneControl.ActivateZoneSet(handle, zoneSetName,SAN);
		if (status != 0){status = getGS3Err(status) + 200000;}
		if (traceLogger.isLogging()){
		     traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

		return status;
	}

	private int pingGS3(String san, int handle){

		final String methodName = "pingGS3";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API,className,methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "san = "+ san);
		}
		// Unlike the other calls, the SAN name comes before the handle here; a non-zero result
		// becomes 220000 plus the mapped code.
		int status = InbandZoneControl.ping(san, handle);
		if (status != 0){status = getGS3Err(status) + 220000;}
		if (traceLogger.isLogging()){
		     traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

		return status;
	}

	private int openLibraryGS3(){

		final String methodName = "openLibraryGS3";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API,className,methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "baseDir = "+ Environment.getEnv().homeDirectory());
		}
		// Passes the agent home directory and returns the raw result, which the constructor
		// compares with 0.
		int ret = InbandZoneControl.OpenLibrary(Environment.getEnv().homeDirectory());
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

		return ret;
	}

	private void closeLibraryGS3(){

		final String methodName = "closeLibraryGS3";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API,className,methodName);
		}
		// No result is returned, so the caller cannot tell whether the close succeeded.
		InbandZoneControl.CloseLibrary();
		if (traceLogger.isLogging()){
		      traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

	 }

	@Override
	protected String getCurrentZoningInfoNative(int fabHandle)
	{
		String methodName = "getCurrentZoningInfoNative";
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_API,className,methodName);
		}
		// The native zoning text is returned unchanged, including null if the native side returns
		// it.
		String currentZoningInfo = GetCurrentZoningInfo(fabHandle);
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
		return currentZoningInfo;
	}


	private int isFullZoneDBSupportedGS3(int handle)
	{
        String methodName = "isFullZoneSupportedGS3";
        if (traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API,className,methodName);
         }
        // Only 0 and 1 are valid answers; anything else returns 261111 early without the exit
        // trace, and getCapabilities then treats it as no support.
        int isSupported = isFullZoneDBSupported(handle);
        if (!(isSupported == 0 || isSupported  == 1)) {
            return 261111;
        }
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
		return isSupported;

	}

    private void getSwitchVendorIdsGS3(int handle, String[] vendorIds)
    {
        String methodName = "getSwitchVendorIdsGS3";
        if (traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API,className,methodName);
         }
        // The native call fills the vendorIds array supplied by the caller in place, so the caller
        // must size it.
        InbandZoneControl.GetSwitchVendorIds(handle, vendorIds);
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

    }

	private int getDomainPortCapabilityGS3(int handle)
	{
        String methodName = "getDomainPortCapabilityGS3";
        if (traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API,className,methodName);
         }
        // Only 0 and 1 are valid answers; anything else returns 261111, which getCapabilities
        // treats as no domain port support.
        int domainportsupport = getDomainPortCapability(handle);
        if (!(domainportsupport == 0 || domainportsupport == 1)) {
        	return 261111;
        }
		if (traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
		return domainportsupport;

	}

    private int isCiscoADZSWorkaroundNeededGS3(int handle)
    {
        String methodName = "isCiscoADZSWorkaroundNeededGS3";
        if (traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API,className,methodName);
         }
        // Only 0 and 1 are valid answers; anything else returns 81111 without the exit trace.
        int ciscoAdzsWorkaroundNeeded = isCiscoADZSWorkaroundNeeded(handle);
        if (!(ciscoAdzsWorkaroundNeeded == 1 || ciscoAdzsWorkaroundNeeded == 0)) {
            return 81111;
        }
        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }
        return ciscoAdzsWorkaroundNeeded;
    }

    private int addZoneToZoneSetGS3(int handle, String zoneSetName, String zoneName, String SAN){

	 	final String methodName = "addZoneToZoneSetGS3";
	     if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		 	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneName = "+ zoneName + "zoneSetName = "+ zoneSetName);
		}
		// Uses the four-argument native overload that takes the SAN name; a non-zero result comes
		// back as 80000 plus the mapped code.
		int status = InbandZoneControl.AddZoneToZoneSet(handle, zoneSetName, zoneName, SAN);
		if (status != 0){status = getGS3Err(status) + 80000;}
		if (traceLogger.isLogging()){
		     traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}

		return status;
	}

    private int AddMembersToRemoveZoneMembersBufferGS3(int handle, String SAN, char[] response, String zoneName, int numMembers, String[] memberNames, short[] membersType){

    	final String methodName = "AddMembersToRemoveZoneMembersBufferGS3";
		 if (traceLogger.isLogging()) {
			 traceLogger.entry(IRecordType.TYPE_API,className,methodName);
			 traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneName = "+ zoneName + ". numMembers = " + numMembers);
			 traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "ZoneMembers: ");
			 if (memberNames.length == membersType.length)
			 for (int i=0; i < memberNames.length; i++)
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, memberNames[i] + " , " + membersType[i]);
		 }

		 // Member names are converted exactly as in addZoneToCreateZoneSetBufferGS3: a
		 // '\0'-terminated row of getMaxNameLength chars per name, and a name of 64 or more chars
		 // throws ArrayIndexOutOfBoundsException.
		 char memberNamesArray[][] = new char[memberNames.length][getCapabilities(SAN).getMaxNameLength()];
		 for (int i = 0; i < memberNames.length; i++) {
			 char[] name = new char[getCapabilities(SAN).getMaxNameLength()];
			 name = memberNames[i].toCharArray();
			 int j;
			 for (j = 0; j < memberNames[i].length(); j++) {
				 memberNamesArray[i][j] = name[j];
			 }
			 memberNamesArray[i][j] = '\0';
		 }


		 // Returns the raw buffer index after the removal entries, without conversion by
		 // getGS3Err.
		 int bufferIndex = InbandZoneControl.AddMembersToRemoveZoneMembersBuffer(handle, response, zoneName, numMembers, memberNamesArray, membersType);
		 if (traceLogger.isLogging()){
		      traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		 }

		return bufferIndex;
 	}

    private int RemoveMembersFromBufferGS3(int handle,char[] response, int bufferIndex, String SAN){

    	final String methodName = "RemoveMembersFromBufferGS3";
		 if (traceLogger.isLogging()) {
			 traceLogger.entry(IRecordType.TYPE_API,className,methodName);
			 traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "bufferIndex " + bufferIndex);
		 }
		 // A non-zero result comes back as 40000 plus the mapped code, the same offset as zone set
		 // creation.
		 int status = InbandZoneControl.RemoveMembersFromBuffer(handle, response, bufferIndex, SAN);
		 if (status != 0){status = getGS3Err(status) + 40000;}
		 if (traceLogger.isLogging()){
		     traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		 }

		 return status;
 	}

    private int isCNTRZMWorkaroundNeededGS3(int handle)
    {
        String methodName = "isCNTRZMWorkaroundNeededGS3";
        if (traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API,className,methodName);
         }
        // Only 0 and 1 are valid answers; anything else returns 81111 without the exit trace.
        int CNTRZMWorkaroundNeeded = isCNTRZMWorkaroundNeeded(handle);
        if (!(CNTRZMWorkaroundNeeded == 1 || CNTRZMWorkaroundNeeded == 0)) {
            return 81111;
        }
        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }
        return CNTRZMWorkaroundNeeded;
    }

    @Override
    protected int activateTransactionNative(int handle) {
        String methodName = "activateTransactionNative";
        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API,className,methodName);
        }
        // no native transaction is started; transactions are reported as unsupported
        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }
        // The same 15500 is returned for every handle, and no native call is made.
        return 15500;
    }

	/**
	 * The LibraryLoader callback; System.loadLibrary maps the plain name and searches
	 * java.library.path, and a missing library throws UnsatisfiedLinkError to the caller.
	 */
	public void loadLibrary(String lib) {
        if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO,
                className, "loadLibrary", "Loading " + lib);
        System.loadLibrary(lib);
        if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO,
                className, "loadLibrary", "Loaded " + lib);
	}


	@Override
	protected int activateTransactionNative(
			CIMOMSelector.FabricConnectionData handle) {
		// The connection-data overload does nothing and reports success with 0.
		return 0;
	}


	@Override
	protected int closeSessionNative(
			CIMOMSelector.FabricConnectionData handle) {
		// Also does nothing and returns 0; sessions opened by handle are closed only through the
		// int overload above.
		return 0;
	}

	@Override
	public ZoneCapabilities getCapabilitiesFromDB(String sAN) {
		// Every call throws UnsatisfiedOperationException's counterpart
		// UnsupportedOperationException, so callers must use getCapabilities, which queries the
		// switch through the session handle.
		throw new UnsupportedOperationException("Inband Agent Zone Control is not supported ");
	}

}
