/*
 * Exposes the fabric zoning operations of IBrocadeZoneControl by forwarding each call to a private
 * static native method, so the real work happens in a native library reached through JNI. Each
 * public method passes its arguments through unchanged and returns the native int or String result
 * without inspecting it. The exceptions are the two library methods, which return a constant 0,
 * and killBrocadeZoneControlProcesses, which does nothing. The class has no fields, so any session
 * or transaction state lives on the native side, keyed by the int handle that callers pass in.
 */
package com.ibm.tpc.control.fabric;

import com.ibm.tpc.control.interfaces.fabric.IBrocadeZoneControl;

public class BrocadeZoneNonLinux implements IBrocadeZoneControl {

	/**
	 * Declared static native, so the body comes from a native library; calling any of these before
	 * a matching implementation is linked into the JVM throws UnsatisfiedLinkError.
	 */
	private static native int EstablishSession(String argHost, String argUser,String argPassword);

	private static native int ActivateTransaction(int argSessionHandle);

	private static native int CommitTransaction(int argSessionHandle);

	private static native int RollbackTransaction(int argSessionHandle);

	private static native int CloseSession(int argSessionHandle);

	/**
	 * The member count travels separately from the two arrays, and nothing on the Java side
	 * compares it with argZoneMemberNames.length or argZoneMemberTypes.length, so keeping them
	 * consistent is up to the caller.
	 */
	private static native int CreateZone(int argSessionHandle,
                                         String argZoneName,
                                         int argNumMembers,
                                         char[][] argZoneMemberNames,
                                         short[] argZoneMemberTypes);

	/**
	 * Zone names arrive as rows of chars rather than Strings, the same char[][] form used for zone
	 * members, and the count is again passed independently of the array length.
	 */
	private static native int CreateZoneSet(int argSessionHandle, String argZoneSetName, int argNumZoneNames, char[][] argZoneNames);

	private static native int DeleteZone(int argSessionHandle, String argZoneName);

	private static native int DeleteZoneSet(int argSessionHandle, String argZoneSetName);

	private static native int DeactivateZoneSet(int argSessionHandle, String argZoneSetName);

    private static native int ActivateZoneSet(int argSessionHandle, String argZoneSetName);

    private static native int AddZoneToZoneSet(int argSessionHandle, String argZoneName, String argZoneSetName);

    private static native int AddZoneMemberToZone(int argSessionHandle, String argZoneMemberName, String argZoneName, short argZoneMemberType);

    /**
     * The domain and port variants identify a member by two long numbers instead of a name string,
     * and each one has a name-based counterpart among these declarations.
     */
    private static native int AddZoneMemberDomainPortToZone(int argSessionHandle,long argDomain,long argPort,String argZoneName);

    private static native int RemoveZoneFromZoneSet(int argSessionHandle, String argZoneName, String argZoneSetName);

    private static native int RemoveZoneMemberFromZone(int argSessionHandle, String argZoneMemberName, String argZoneName);
    
    private static native int RemoveZoneMemberDomainPortFromZone(int argSessionHandle,long argDomain,long argPort,String argZoneName);

    /**
     * These two native calls return void, unlike every other native method here, so their wrappers
     * cannot report failure through a return code.
     */
    private static native void OpenLibrary(String argPath);

    private static native void CloseLibrary();

    private static native String GetCurrentZoningInfo(int argSessionHandle);

    private static native int CreateZoneAlias(int argSessionHandle, String argZoneAliasName, int argNumMembers, char[][] argZoneMemberNames, short[] argZoneMemberTypes);

    private static native int DeleteZoneAlias(int argSessionHandle, String argZoneAliasName);

    private static native int AddZoneAliasToZone(int argSessionHandle,String argZoneAliasName,String argZoneName);

    private static native int AddZoneMemberToZoneAlias(int argSessionHandle, String argZoneMemberName, String argZoneAliasName, short argZoneMemberType);

    private static native int AddZoneMemberDomainPortToZoneAlias(int argSessionHandle,long argDomain,long argPort,String argZoneAliasName);

    private static native int RemoveZoneAliasFromZone(int argSessionHandle,String argZoneAliasName,String argZoneName);

    private static native int RemoveZoneMemberFromZoneAlias(int argSessionHandle,String argZoneMemberName,String argZoneAliasName);

    private static native int DeleteZoneMember(int argSessionHandle,String argZoneMemberName);

    private static native int DeleteZoneMemberDomainPort(int argSessionHandle,long argDomain,long argPort);
    
    private static native int RemoveZoneMemberDomainPortFromZoneAlias(int argSessionHandle,long argDomain,long argPort,String argZoneAliasName);

    /**
     * Unlike the other session calls, ping takes the san string ahead of the handle, and pingExec
     * keeps that order.
     */
    private static native int ping(String san, int argSessionHandle);

    /**
     * Each capacity query takes only the handle, and whatever int the native side returns,
     * including any negative value, reaches the caller untouched.
     */
    private static native int getZoneMaxSets(int argSessionHandle);

    private static native int getZoneMaxZonesPerSet(int argSessionHandle);

    private static native int getZoneMaxZones(int argSessionHandle);

    private static native int getZoneMaxMembers(int argSessionHandle);

    private static native int getZoneMaxNameLen(int argSessionHandle);
    
    /**
     * The empty body satisfies the interface but ignores IP, so calling this on this
     * implementation has no effect.
     */
    public void killBrocadeZoneControlProcesses(String IP) {     
    }
	@Override
	public int establishSessionExec(String argHost, String argUser, String argPassword) {
		return EstablishSession(argHost,argUser,argPassword);
	}

	@Override
	public int activateTransactionExec(int argSessionHandle) {
		// Activate, commit and rollback each forward only the handle, and this wrapper enforces no
		// sequence among them; any ordering rule is left to the native library.
		return ActivateTransaction(argSessionHandle);
	}

	@Override
	public int commitTransactionExec(int argSessionHandle) {
		return CommitTransaction(argSessionHandle);
	}

	@Override
	public int rollbackTransactionExec(int argSessionHandle) {
		return RollbackTransaction(argSessionHandle);
	}

	@Override
	public int closeSessionExec(int argSessionHandle) {
		return CloseSession(argSessionHandle);
	}

	@Override
	public int createZoneExec(int argSessionHandle, String argZoneName, int argNumMembers, char[][] argZoneMemberNames,
			short[] argZoneMemberTypes) {
		// The char[][] and short[] references go to native code unchanged, so the native side
		// works on the caller's own arrays.
		return CreateZone(argSessionHandle,argZoneName,argNumMembers,argZoneMemberNames,argZoneMemberTypes);
	}

	@Override
	public int createZoneSetExec(int argSessionHandle, String argZoneSetName, int argNumZoneNames,
			char[][] argZoneNames) {
		return CreateZoneSet(argSessionHandle,argZoneSetName,argNumZoneNames,argZoneNames);
	}

	@Override
	public int deleteZoneExec(int argSessionHandle, String argZoneName) {
		return DeleteZone(argSessionHandle,argZoneName);
	}

	@Override
	public int deleteZoneSetExec(int argSessionHandle, String argZoneSetName) {
		return DeleteZoneSet(argSessionHandle,argZoneSetName);
	}

	@Override
	public int deactivateZoneSetExec(int argSessionHandle, String argZoneSetName) {
		return DeactivateZoneSet(argSessionHandle,argZoneSetName);
	}

	@Override
	public int activateZoneSetExec(int argSessionHandle, String argZoneSetName) {
		return ActivateZoneSet(argSessionHandle,argZoneSetName);
	}

	@Override
	public int openLibraryExec(String argPath) {
		// Because OpenLibrary returns nothing, this always reports 0; a 0 here says only that the
		// native call returned, not that the library opened.
		OpenLibrary(argPath);
		return 0;
	}

	@Override
	public int closeLibraryExec() {
		CloseLibrary();
		// Returns the same constant 0 as openLibraryExec, for the same reason.
		return 0;
	}

	@Override
	public String getCurrentZoningInfoExec(int argSessionHandle) {
		// The zoning description comes back as one String produced by native code, and this
		// wrapper does not parse it.
		return GetCurrentZoningInfo(argSessionHandle);
	}

	@Override
	public int createZoneAliasExec(int argSessionHandle, String argZoneAliasName, int argNumMembers,
			char[][] argZoneMemberNames, short[] argZoneMemberTypes) {
		return CreateZoneAlias(argSessionHandle,argZoneAliasName,argNumMembers,argZoneMemberNames,argZoneMemberTypes);
	}

	@Override
	public int deleteZoneAliasExec(int argSessionHandle, String argZoneAliasName) {
		return DeleteZoneAlias(argSessionHandle,argZoneAliasName);
	}

	@Override
	public int pingExec(String san, int argSessionHandle) {
		return ping(san, argSessionHandle);
	}

	@Override
	public int getZoneMaxSetsExec(int argSessionHandle) {
		return getZoneMaxSets(argSessionHandle);
	}

	@Override
	public int getZoneMaxZonesPerSetExec(int argSessionHandle) {
		return getZoneMaxZonesPerSet(argSessionHandle);
	}

	@Override
	public int getZoneMaxZonesExec(int argSessionHandle) {
		return getZoneMaxZones(argSessionHandle);
	}

	@Override
	public int getZoneMaxMembersExec(int argSessionHandle) {
		return getZoneMaxMembers(argSessionHandle);
	}

	@Override
	public int getZoneMaxNameLenExec(int argSessionHandle) {
		return getZoneMaxNameLen(argSessionHandle);
	}

    @Override
    public int addZoneToZoneSetExec(int argSessionHandle, String argZoneName, String argZoneSetName) {
        return AddZoneToZoneSet(argSessionHandle, argZoneName, argZoneSetName);
    }

    @Override
    public int addZoneMemberToZoneExec(int argSessionHandle, String argZoneMemberName, String argZoneName,
            short argZoneMemberType) {
        return AddZoneMemberToZone(argSessionHandle, argZoneMemberName, argZoneName, argZoneMemberType);
    }

    @Override
    public int removeZoneMemberDomainPortFromZoneExec(int argSessionHandle, long argDomain, long argPort, String argZoneMemberName) {
        return RemoveZoneMemberDomainPortFromZone(argSessionHandle, argDomain, argPort, argZoneMemberName);
    }

    @Override
    public int addZoneAliasToZoneExec(int argSessionHandle, String argZoneAliasName, String argZoneName) {
        return AddZoneAliasToZone(argSessionHandle, argZoneAliasName, argZoneName);
    }

    @Override
    public int removeZoneFromZoneSetExec(int argSessionHandle, String argZoneName, String argZoneSetName) {
        return RemoveZoneFromZoneSet(argSessionHandle, argZoneName, argZoneSetName);
    }

    @Override
    public int removeZoneMemberFromZoneExec(int argSessionHandle, String argZoneMemberName, String argZoneName) {
        return RemoveZoneMemberFromZone(argSessionHandle, argZoneMemberName, argZoneName);
    }

    @Override
    public int addZoneMemberDomainPortToZoneExec(int argSessionHandle, long argDomain, long argPort,
            String argZoneMemberName) {
        return AddZoneMemberDomainPortToZone(argSessionHandle, argDomain, argPort, argZoneMemberName);
    }

    @Override
    public int addZoneMemberToZoneAliasExec(int argSessionHandle, String argZoneMemberName, String argZoneAliasName,
            short argZoneMemberType) {
        return AddZoneMemberToZoneAlias(argSessionHandle, argZoneMemberName, argZoneAliasName, argZoneMemberType);
    }

    @Override
    public int addZoneMemberDomainPortToZoneAliasExec(int argSessionHandle, long argDomain, long argPort,
            String argZoneAliasName) {
        return AddZoneMemberDomainPortToZoneAlias(argSessionHandle, argDomain, argPort, argZoneAliasName);
    }

    @Override
    public int removeZoneAliasFromZoneExec(int argSessionHandle, String argZoneAliasName, String argZoneName) {
        return RemoveZoneAliasFromZone(argSessionHandle, argZoneAliasName, argZoneName);
    }

    @Override
    public int removeZoneMemberFromZoneAliasExec(int argSessionHandle, String argZoneMemberName, String argZoneAliasName) {
        return RemoveZoneMemberFromZoneAlias(argSessionHandle, argZoneMemberName, argZoneAliasName);
    }

    @Override
    public int deleteZoneMemberDomainPortExec(int argSessionHandle, long argDomain, long argPort) {
        // Unlike the remove variants, this takes no zone or alias name, only the domain and port.
        return DeleteZoneMemberDomainPort(argSessionHandle, argDomain, argPort);
    }

    @Override
    public int removeZoneMemberDomainPortFromZoneAliasExec(int argSessionHandle, long argDomain, long argPort,
            String argZoneAliasName) {
        return RemoveZoneMemberDomainPortFromZoneAlias(argSessionHandle, argDomain, argPort, argZoneAliasName);
    }

    @Override
    public int deleteZoneMemberExec(int argSessionHandle, String argZoneMemberName) {
        // Name-based twin of deleteZoneMemberDomainPortExec; it likewise names no zone or alias.
        return DeleteZoneMember(argSessionHandle, argZoneMemberName);
    }
}
