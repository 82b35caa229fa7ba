package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Class to start CommonAgent based Launchpad
 *
 */
public abstract class StartInstallLaunchPad extends InstallProcess implements LongRunner
{
	private boolean goStatus = true;


	/**
	 * Start the long-running process thread calling go()
	 */
	boolean process()
	{
		new LongRunningProcess(this, this);
		return false;
	}


	public boolean status()
	{
		return goStatus;
	}

	/**
	 * Perform the Launchpad install via setupwin32console.exe
	 */
	private void installLaunchPad()
	{
		String logFile = null;
		String launchPadSoftwareDirectory = null;
		String execCmd = new String();

		switch(Install.osType)
		{
			// Windows platforms
			case 4:
			case 5:
				// Get absolute path to Launchpad build.
				launchPadSoftwareDirectory = ".." + File.separatorChar + "launchpad" + File.separatorChar + "windows";
				execCmd = launchPadSoftwareDirectory + File.separatorChar + "setupwin32console.exe";
				break;

			default:
				break; // Install Launchpad only on Windows 
		}

		//
		// Check if setupwin32console.exe exists and execute it 
		//
		switch(Install.osType){
			case 4:
			case 5:
				File execFile = new File(execCmd);
				// If the executable is missing, nothing is run or logged, and status remains true.
				if (execFile.exists()) {
					int exitVal = 0;
					String msg = new String();
					MessageLog.logMessage("INS4028I");
					exitVal = Util.executeCommand(execCmd + " -silent");
					// A nonzero exit is only logged; status() still reports success.
					goStatus = true;
					if(exitVal == 0){						
						MessageLog.logMessage("INS4029I");
					}else {
						msg = "Error = " + exitVal;
						MessageLog.logMessage("INS4030E", msg);
					}
				}
				break;
				
			default:
				break;
		}
	}

	public void go()
	{
		installLaunchPad();
	}
}
