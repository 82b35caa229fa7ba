package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Native support for operations dealing with the /etc/services
 * File (on Windows, the services file in the system directory).
 */
public class EtcServices {
	/**
	 * Path to /etc/services, or the Windows system services file if appropriate. 
	 */
	private static String etcServices;
	
	static {		
		//	Initialize sockets. 
		try { InetAddress.getByName(null); } catch (UnknownHostException e) {}
		
		//	Do the real initialization in native code. 		
		init();
	}
	
	
	//	Internal methods:
	
	/**
	 * Locates /etc/services on the system and sets the etcServices field to 
	 *	the absolute path to this file. 
	 */
	private static native void init();
	
	/**
	 * Returns a boolean value indicating whether or not an entry exists in the system
	 * services file with the specified port name. 
	 * 
	 * @param portName The port name to check for.
	 * @return true if this entry already exists, false otherwise. 
	 */
	private static native boolean entryExists(String portName);	
	
	
	//	Public methods:

	/**
	 * Ensures that there <i>is</i> an entry in the system services file with the 
	 * specified port name.  If this value already exists, this method does 
	 * nothing.  If it does <i>not</i> exist, an entry is added to the services 
	 * file.  The protocol associated with the port is <code>tcp</code>.
	 * 
	 * @param portName The standardized name associated with the port.
	 * @param portNum The port number. 
	 * @throws GeneralException If the services file cannot be written to.
	 */
	public static void ensureEntryExists(String portName, int portNum) throws GeneralException {	
		//	If it's already there, this is easy. 
		if (entryExists(portName)) return;
		
		//	Build the line to add to the file.  First figure out how many spaces 
		//	are needed to make things line up neatly. 
		String portString = Integer.toString(portNum);
		// Pads the name and port out to column 21, so that for example "foo" with port 9549 gets
		// 14 spaces.
		int nSpaces = 21 - portString.length() - portName.length();
		// At least one space is always kept so that long names still separate from the port.
		if (nSpaces < 1) nSpaces = 1;
		// Holds 20 spaces, and nSpaces can reach 21 only when both name and port are empty, which
		// no port number allows.
		String spaces = "                    ";
		String line = portName + spaces.substring(0, nSpaces) + portString + "/tcp";
		
		//	Open the services file. 
		Writer raw = null;
		try {
			// Opened in append mode so that existing entries are kept and only the new line is
			// added.
			raw = new FileWriter(etcServices, true);
		} catch (IOException e) {
			MessageLog.logMessage("INS1021E", e.getMessage());
			throw new GeneralException();
		}
		
		//	Write the line to the file. 
		BufferedWriter out = new BufferedWriter(raw);
		boolean triedClose = false;
		try {
			out.write(line);
			out.newLine();
			// Set before close so that a failure inside close() does not cause a second close
			// attempt.
			triedClose = true;
			out.close();
		}
		catch (IOException e) {
			MessageLog.logMessage("INS1022E", etcServices, e.getMessage());
			if (!triedClose) {			
				try {
					out.close();
				} catch (IOException e2) {}
			}			
			throw new GeneralException();
		}
	}
}
