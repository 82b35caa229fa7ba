/*
 * Runs a process through a native Windows call, loading winnative.dll into the JVM only until one
 * load succeeds, under a shared lock. load_exec takes the library path from the given URL
 * directory, or else from the tsnm.baseDir property, then hands off to the native exec. Load
 * failures come back as error arrays, not exceptions.
 */
package com.syrerio.sanmgmt.util;

import java.io.File;
import java.net.URL;

public class winnative
{
	public static class locker {
		/**
		 * Static, so every locker instance shares one flag.
		 */
		static boolean loadit = true;
	}

	public static locker lockit = new locker();

	public static void initStaticVars()
	{
		// Replaces only the lock object; loadit keeps its value because it belongs to the class.
		lockit = new locker();
	}

	// winnative.exec takes nine arguments:
	// a String command string
	// an array of String for the arguments of that command
	// an array of String for the enviroment variables to be explicitly set
	//  for this process
	// a String path for the file location to report the process's stdout to
	// a String path for the file location to report the process's stderr to
	// A String path for the file location that is the processes input
	// an integer timeout to wait for the process
	// a flag whether to kill the process on timeout
	// a flag whether to hide the process window
	public native int[] exec(String cmd, String[] args, String[] env,
		String out, String err, String inFile, int to, boolean killOnTimeout,
                boolean hideWindow);
        
        

	public int[] load_exec(String cmd, String[] args, String[] env,
		String out, String err, String inFile, int to, boolean killOnTimeout,
                boolean hideWindow, URL urlBaseDir)
	{
	
		try{
			synchronized(lockit) {
				// load the native library only once
				if(lockit.loadit) {
					if(urlBaseDir == null){
						String tsnm_baseDir = System.getProperty("tsnm.baseDir");
						String winnativeDllPath = tsnm_baseDir + File.separator + "bin\\w32-ix86\\winnative.dll";
						System.load(winnativeDllPath);
					} else {
						// A bad URI or a non-file URL throws here and ends in the -12000 result.
						System.load(new File(urlBaseDir.toURI()).getAbsolutePath() + File.separator + "winnative.dll");
					}
					
					// Cleared only after a successful load, so a failed load is tried again on the
					// next call.
					lockit.loadit = false;
				}
			}
		} catch (UnsatisfiedLinkError ule) {
			// error codes reported back to the caller
			return new int[] {-11000, 0, 30};
		} catch (Exception e) {
			return new int[] {-12000, 0, 30};
		}		
		

		// Called outside the lock, so concurrent launches don't wait on each other.
		return exec(cmd, args, env, out, err, inFile, to, killOnTimeout, hideWindow);
	}

	public static void main(String[] args) {
		winnative a = new winnative();

		String[] arg = new String[2];
		arg[0] = "/c";
		arg[1] = "set";

		String[] env = new String[1];
		env[0] = "WINTEST=worked";

		a.load_exec("cmd", arg, env, "c:/temp/atestout.txt", "c:/temp/atesterr.txt", null, -1, true, true, null);

	}
}
