package com.syrerio.itsrm.San.agent;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.WindowsScriptRunner;
import com.syrerio.itsrm.backend.BackwardsStringBuffer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Cause native code to be loaded. 
 */

public class SymAPILoader {
	private static int loadedVersion;

	private native static int symAPIVersion();

	/**
	 * Formats the packed version as four bytes, most significant first. Example: 0x05020400 prints
	 * as 5.2.4.0.
	 */
	private static void printVersion() {
		int vers = loadedVersion;
		BackwardsStringBuffer buf = new BackwardsStringBuffer();
		for (int i = 0; i < 4; i++) {
			if (i > 0) {
				buf.prepend(".");
			}
			int x = vers & 0xFF;
			buf.prepend(Integer.toString(x));
			vers >>= 8;
		}

		MessageLog.logMessage("SAA0018I", buf.toString());
	}

	/**
	 * Check that the SYMAPI library is present and load the native code that uses it.
	 * On Windows, this is SYMAPI.DLL; on UNIX, it's libsymapi with an OS-dependent suffix.
	 * 
	 * @return true if loaded
	 */
	
	public synchronized static boolean load() {
		// If already executed, just return cached result
		if (loadedVersion != 0) {
			// 0 means not yet attempted and -1 means a failed attempt; a positive value means the
			// libraries loaded.
			return loadedVersion > 0;
		}

		// Set before any early return, so a failed load is never retried in this process.
		loadedVersion = -1; // so as to not call it again

		StringBuffer buf = new StringBuffer(64);
		if (Agent.isWindows) {
			buf.append(WindowsScriptRunner.systemDirectory);
			buf.append("\\SYMAPI.DLL");
		} else {
			buf.append("/usr/lib/libsymapi");

			// Choose library extension based on OS type
			String suffix;
			// The library suffix depends on the OS type; unlisted types default to mt.so.
			switch (Agent.hardwareID.osType) {
				case 1:
					suffix = ".so";
					break;
				case 2:
					suffix = "mt.a";
					break;
				case 3:
					suffix = "mt.sl";
					break;
				default:
					suffix = "mt.so";
					break;
			}
			buf.append(suffix);
		}
		File safefile = new File(buf.toString());
		// Without the SYMAPI library on disk, loading is skipped without logging anything.
		if (!safefile.exists()) {
			return false;
		}

		// make sure we can load some native code

		try {
			Agent.agentEnvironment.loadLibrary("TSRMemcvers");
		} catch (UnsatisfiedLinkError err) {
			MessageLog.logMessage("SAA0027E", err.getMessage());
			return false;
		}

		// The version comes from the first native library and is recorded before the main native
		// library is loaded.
		loadedVersion = symAPIVersion();

		String libToLoad = "TSRMemc4";
		try {
			Agent.agentEnvironment.loadLibrary(libToLoad);
		} catch (UnsatisfiedLinkError err) {
			loadedVersion = -1;
			MessageLog.logMessage("SAA0027E", err.getMessage());
			return false;
		}

		printVersion();

		return true;
	}
}
