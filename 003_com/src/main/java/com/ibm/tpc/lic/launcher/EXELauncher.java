/*
 * Opens the model's launch URL by passing it to an operating-system shell, chosen by the
 * launchingOnWindows flag inherited from Launcher. On Windows the command is one string, "cmd /c
 * start" with an empty title followed by the quoted URL; elsewhere it is an argument array for
 * "/bin/sh -c" with the URL as the final element.
 */
package com.ibm.tpc.lic.launcher;

import com.ibm.tpc.lic.model.LICURLDataModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class EXELauncher extends Launcher {

	private String  version       = "${version}";

	static final String className = EXELauncher.class.getName();

	private static final String DEFAULT_WINDOWSEXECPREAMBLE = "cmd /c start \"\" ";
	private static final String DEFAULT_UNIXEXECPREAMBLE = "/bin/sh -c ";
	
	public EXELauncher(LICURLDataModel licURLDataModelIn) {
		super(licURLDataModelIn);
	}



	public String getVersion() {
		return version;
	}

	@Override
	public void performLaunch() {
		try {
			// Always prints the Windows form of the command, even when the Unix array is the one
			// executed.
			System.out.println("launch command that will be execed is "+getWindowsLauncher(licURLDataModel.getLaunchURL())+"\n");
			if (launchingOnWindows) {
				Runtime.getRuntime().exec(getWindowsLauncher(licURLDataModel.getLaunchURL()));
			}
			else {
				Runtime.getRuntime().exec(getUnixLauncher(licURLDataModel.getLaunchURL()));
			}
		}
		catch (Exception e) {}
	}
	
	
	private String getWindowsLauncher(String thing) {
		String preamble = getWindowsExecPreamble();
        return preamble+" "+"\""+thing+"\"";
	}
	
	private String[] getUnixLauncher(String thing) {
		ArrayList al = new ArrayList();
		StringTokenizer st = new StringTokenizer(getUnixExecPreamble());
		while (st.hasMoreTokens()) {
			al.add(st.nextToken());
		}
		al.add(thing);
		return (String[])al.toArray(new String[al.size()]);
	}
	
	private String getWindowsExecPreamble() {
        return DEFAULT_WINDOWSEXECPREAMBLE;
	}


	private String getUnixExecPreamble() {
        return DEFAULT_UNIXEXECPREAMBLE;
	}

	
	/**
	 * Obtain the current value of some environment variable from a Unix system.
	 */
	private String getUnixEnv(String var) {
		StringBuffer stdout = new StringBuffer();
		BufferedReader br = null;

		try {
			// The shell expands var, so the caller passes something like "$HOME"; output lines are
			// joined with no separator, and any failure returns whatever was read before it,
			// trimmed.
			Process proc = Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c", "echo " + var });
			br = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			String line;
			while((line = br.readLine()) != null) { stdout.append(line); }
			proc.waitFor();
		} catch(Exception ex) {}
		finally {
		  try {
		  	if(br!=null) { br.close(); }
		  } catch(Exception ignorex) {
		   	// Ignore.	
		  } // end of try/catch.
		} // end of try/catch/finally.
		
		return stdout.toString().trim();
	} // end of getUnixEnv().

	
	

}
