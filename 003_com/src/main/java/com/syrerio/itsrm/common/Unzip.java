/*
 * Extracts a zip archive entry by entry into an output directory, creating parent directories as
 * needed, copying each file's bytes, running chmod through a shell on non-Windows systems, and
 * then setting each file's modification time from its entry. unZIP drives the loop, while
 * nextEntry and doCopy report failure by clearing a shared MutableBoolean or returning false, and
 * the first failure stops the loop. makeExecutable hands its command to executeAction, which keeps
 * the child process in a field so that a Swing timer callback can destroy it after the timeout.
 * main reads command-line arguments whose number depends on the operating system.
 */
package com.syrerio.itsrm.common;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.Timer;

/**
 * This class helps to unzip a given zip file 
 * into an extract location
*/
public class Unzip 
{
	private final String DEFAULT_PERM = "755";

	/**
	 * Method to create missing parents in a file path
	 * @param directory
	 * @throws LocalizableException if the path exists and is not a directory
	 */
	private void ensureDirectoryExists(String directory) throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(Unzip.class.getName(), "ensureDirectoryExists", "directory");

		File file = new File( directory );

		// An existing directory ends the recursion, while an existing plain file is reported as
		// INS2078E with the path as the single message argument.
		if( file.exists() ) {
			if( file.isDirectory() ) return;
			Object[] args = new Object[1];
			args[0] = directory;
			throw new LocalizableException("INS2078E", args);
		}

		// Parents are created first, from the top of the path down, because mkdir only creates the
		// last component; getParent is null at a root or a single relative name, which also ends
		// the recursion.
		String parentDir = file.getParent();
		if( parentDir != null ) ensureDirectoryExists( parentDir );
		file.mkdir();

		if (TraceLogger.enableTrace) TraceLogger.exit(Unzip.class.getName(), "ensureDirectoryExists");
	}

	/**
	 * Method to write the input stream to the given file
	 * @param in
	 * @param out
	 * @param inFileName
	 * @param outFileName
	 * @return true if successful
	 */
	private boolean doCopy(InputStream in, OutputStream out,
			String inFileName, String outFileName) {

		boolean result = false;
		byte[] buf = new byte[2000];
		int len;
		// The writing flag tells the catch block which side failed: true means the output write or
		// close (GEN0152E naming outFileName), and false means the input read (GEN0209E naming
		// inFileName).
		boolean writing = false;

		if (TraceLogger.enableTrace) TraceLogger.entry(Unzip.class.getName(), "doCopy", "in,out,inFileName,outFileName");

		try {
			// On a ZipInputStream, read returns -1 at the end of the current entry, so only that
			// entry is copied and the stream stays positioned for the next one.
			while( (len = in.read(buf)) > 0 ) {
				writing = true; // Only set true immediately before call.
				out.write(buf, 0, len);
				writing = false; // Only set false immediately upon return.
			}
			writing = true; // Only set true immediately before call.
			// Only out is closed here; the zip stream must remain open for the caller's loop.
			out.close();
			result = true;
		} catch ( IOException e ) {
			Object[] parms = new Object[1];
			String msgID;
			if( writing ) {
				msgID = "GEN0152E";
				parms[0] = outFileName;
			} else {
				msgID = "GEN0209E";
				parms[0] = inFileName;
			}
			MessageLog.logException(msgID, e, parms);
		}

		// On failure, out is closed again and any error is ignored, so the file handle is released
		// even when the write or the first close threw.
		if( !result ) {
			try {
				out.close();
			} catch (IOException ignored) {}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(Unzip.class.getName(), "doCopy");

		return result;
	}  

	/**
	 * Method to retrieve the next ZipEntry from the given inputstream
	 * @param in
	 * @param status
	 * @return the next ZipEntry
	 */
	private ZipEntry nextEntry(ZipInputStream in, MutableBoolean status) {

		ZipEntry result = null;

		if (TraceLogger.enableTrace) TraceLogger.entry(Unzip.class.getName(), "nextEntry", "in,status");

		try {
			// Null means there are no more entries; an IOException also yields null after clearing
			// status, and either way the caller's loop ends.
			result = in.getNextEntry();
		} catch (IOException e) {
			MessageLog.logException("GEN0552E", e);
			status.value = false;
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(Unzip.class.getName(), "nextEntry");
		return result;
	}  

	/**
	 * Both paths are canonicalised, which resolves '..' segments, before the prefix test; the
	 * appended separator keeps a sibling such as /tmp/out2 from matching /tmp/out. For example,
	 * strOutDir /tmp/out with entry ../x resolves to /tmp/x and fails. Any IOException counts as
	 * outside.
	 */
	private boolean isInsideDir(String name, String strOutDir) {
		try {
			String dir = new File(strOutDir).getCanonicalPath();
			String path = new File(name).getCanonicalPath();
			return path.equals(dir) || path.startsWith(dir + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Method to unzip the given zip file into the given location
	 * with default permission
	 * @param strZipFileName - Zip file to be unzipped
	 * @param strOutDir - Output Directory (absolute path)
	 * @return true if unzipping is successful
	 */
	public boolean unZIP(String strZipFileName, String strOutDir) { 
		// Same as the four-argument form with permission 755 and permissions applied to every
		// extracted file.
		return unZIP(strZipFileName, strOutDir, "755", false);
	}

	/**
	 * Method to unzip the given zip file into the given location
	 * @param strZipFileName - Zip file to be unzipped
	 * @param strOutDir - Output Directory (absolute path)
	 * @param strPerm - Permissions to be granted to new files
	 * @return true if unzipping is successful
	 */
	public boolean unZIP(String strZipFileName, String strOutDir, String strPerm, boolean bDoNotSetPermOnExistFiles) {

		ZipInputStream in = null;

		if (TraceLogger.enableTrace) TraceLogger.entry(Unzip.class.getName(), "unZIP", "strZipFileName,strOutDir,strPerm, bDoNotSetPermOnExistFiles");
		
		// An unreadable zip file returns false before any entry is touched.
		try { 
			in = new ZipInputStream(new FileInputStream(strZipFileName) );
		} catch( FileNotFoundException e ) {
			System.out.println(e);
			return false;
		}
		
		boolean bWindowsOS = isWindows();
		// The loop stops as soon as status becomes false, and status is also the method's result;
		// each failure path below clears it and then continues, so the loop test ends extraction.
		MutableBoolean status = new MutableBoolean(true);
		ZipEntry entry;
		while( status.value && (entry = nextEntry(in, status)) != null ) {
			String name = entry.getName();
			if (bWindowsOS)
			{
				// On Windows, a name longer than one character that starts with ':' is kept as
				// given; every other name is prefixed with strOutDir and a backslash.
				if (name.length() > 1 && name.charAt(0) == ':')
				{
					// if name starts with colon
				}
				else
					name = strOutDir + "\\" + name;
			}
			if (!bWindowsOS)
			{
				// On other systems, a name starting with '/' is kept as given; for example, entry
				// lib/a.so with strOutDir /opt/x becomes /opt/x/lib/a.so.
				if (name.length() > 0 && name.charAt(0) == '/')
				{
					// if name starts with /
				}
				else
					name = strOutDir + "/" + name;
			}
			// Absolute entry names are kept as they are; a relative one must stay inside strOutDir.
			if (!name.equals(entry.getName()) && !isInsideDir(name, strOutDir)) {
				// A relative entry that resolves outside strOutDir stops the whole extraction.
				System.out.println("Invalid ZIP entry " + entry.getName());
				status.value = false;
				continue;
			}
			if( entry.isDirectory() ) {
				// Directory entry names end in a separator, which is stripped, so /opt/x/lib/
				// becomes /opt/x/lib before its parents are created.
				name = name.substring( 0, name.length() -1 );
				try {
					ensureDirectoryExists( name );
				} catch( Exception e ) {
					System.out.println(e);
					status.value = false;
				}
				continue;
			}


			// Find max position of either / or \
			int pos = name.lastIndexOf('/');
			// The later of the last '/' and the last '\' marks the directory part, so either
			// separator style works; a pos of 0 (as in /a) or -1 means there is no directory to
			// create.
			int pos2 = name.lastIndexOf('\\');
			if (pos2 > pos) pos = pos2;
			if( pos > 0 ) {
				String dirName = name.substring(0, pos);
				try {
					ensureDirectoryExists( dirName );
				} catch( Exception e ) {
					System.out.println(e);
					status.value = false;
					continue;
				}
			}

			OutputStream out = null;
			// bFileExist starts as true so that it has no effect when the flag is false; otherwise
			// it records whether the target existed before it was overwritten.
			boolean bFileExist  = true;
			if(bDoNotSetPermOnExistFiles){
				bFileExist = new File(name).exists(); 
			}			

			try {
				if (name.endsWith(".so") && (new File(name).exists())) {
					// Delete an existing native library before writing the new one
					(new File(name)).delete();
					// Treating the replaced library as absent means it receives strPerm even when
					// existing files are skipped.
					bFileExist = false;
				}
				out =  new FileOutputStream( name );
			} catch( IOException e ) {
				MessageLog.logException("GEN0036E", e);
			}

			// A file that could not be opened has already been logged as GEN0036E, and clearing
			// status ends extraction.
			if( out == null ) {
				status.value = false;
				continue;
			}


			// The zip file name is passed for read errors and the target name for write errors.
			status.value = doCopy( in, out, strZipFileName, name );
			if (status.value == true){
				// Permissions are set unless skipping existing files was requested and the file
				// was already there; for example, with the flag true and the file present, no
				// chmod runs.
				if (!bDoNotSetPermOnExistFiles || !bFileExist) {
					try {
						makeExecutable( name, strPerm );
					} catch( Exception e ) {
						System.out.println(e);
						status.value = false;
					}
				}
			}
			// The entry's stored time becomes the file's modification time only when both the copy
			// and the chmod succeeded.
			if( status.value ) {
				File file = new File(name);
				file.setLastModified(entry.getTime());
			}
		} 

		try {
			// Closing the ZipInputStream also closes the FileInputStream it wraps.
			in.close();
		} catch (IOException ignored) {}

		if (TraceLogger.enableTrace) TraceLogger.exit(Unzip.class.getName(), "unZIP");
		return status.value;
	} 

	/**
	 * Method to make the given file executable
	 * @param strFileName - File that needs execution permission
	 * @param strPermission - Permission to be granted for new files
	 * @return true if successful
	 */
	private boolean makeExecutable(String strFileName, String strPermission)
	{			   
		if (TraceLogger.enableTrace) TraceLogger.entry(Unzip.class.getName(), "makeExecutable", "strFileName,strPermission");

		// On Windows this always succeeds without changing anything.
		if (System.getProperty("os.name").startsWith("Win")) return true;

		if (TraceLogger.enableTrace) TraceLogger.exit(Unzip.class.getName(), "makeExecutable");

		// A null or blank permission skips chmod and counts as success.
		if (strPermission != null && strPermission.trim().length() > 0)
		{
			// sh -c takes the whole command as one string; the name is quoted, its '$' escaped.
			String[] strCommand = {"sh", "-c", "chmod " + strPermission + " \"" + AddEscapeChar(strFileName,'$') + "\""};
			return executeAction (strCommand);
		}

		return true;
	}

	/**
	 * Prefix each occurrence of the escape character in the file name with a backslash.
	 * @param strFileName - File name
	 * @return String - file name with escape character
	 */
	private String AddEscapeChar(String strFileName, char cEscapeChar) {
		int iPrevPos = 0;
		
		if (TraceLogger.enableTrace) TraceLogger.entry(Unzip.class.getName(), "AddEscapeChar", "strFileName,cEscapeChar");

		// A backslash is inserted before each match, and the search then resumes two characters
		// later, past the backslash and the matched character, so the same character is not found
		// again; a$b becomes a\$b.
		while((iPrevPos = strFileName.indexOf(cEscapeChar,iPrevPos)) != -1){
			strFileName = strFileName.substring(0,iPrevPos) + "\\" + strFileName.substring(iPrevPos);
			iPrevPos = iPrevPos + 2;
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(Unzip.class.getName(), "AddEscapeChar");
		
		return strFileName;
	}

	/**
	 * Method to execute an action
	 * @param strCommandArr - command to be executed in a string array
	 * @return true if command is executed successfully
	 */
	private boolean executeAction(String[] strCommandArr) {
		int iTimeOut = 60; // Time in seconds after which the process executing the script will be killed
		Timer timer = null;
		// bInterrupted is reset on every call because the timer callback sets it on this shared
		// instance.
		bInterrupted = false;
		
		if (TraceLogger.enableTrace) TraceLogger.entry(Unzip.class.getName(), "executeAction", "strCommandArr");
		
		
		if (strCommandArr == null || strCommandArr.length == 0)
			return false;

		try {
			// The format used to display log timestamp
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
			String strInstallDateTime = df.format(new Date());
			
			// The process is kept in a field so that sendInterrupt can destroy it from the timer
			// callback.
			process = Runtime.getRuntime().exec(strCommandArr);
			BufferedReader in, err;
			in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			err = new BufferedReader(new InputStreamReader(process.getErrorStream()));
			PrintStream out = null;
			try
			{
				// Print all the output lines
				String strIn = "";
				// Standard output is read to its end before the error stream; each loop blocks
				// until the child closes that stream.
				while ((strIn = in.readLine()) != null)
				{
					System.out.println(strIn);
				}
			}
			catch (IOException e) {}
			
			try
			{
				// Drain the error stream
				String strIn = "";
				// Error lines are read and discarded.
				while ((strIn = err.readLine()) != null)
				{
				}
			}
			catch (IOException e) {}
			strInstallDateTime = df.format(new Date());

			// Kill process if it does not exit within the timeout
			TimerTask timerTask = new TimerTask();
			// The Swing timer fires once, after iTimeOut seconds (60 × 1000 = 60000 ms), unless it
			// is stopped first.
			timer = new Timer(iTimeOut * 1000, timerTask);
			timer.setRepeats(false);
			timer.start();

			
			// Wait for the process to complete
			strInstallDateTime = df.format(new Date());
			process.waitFor();
			strInstallDateTime = df.format(new Date());

			// Stop Timer 
			if (timer != null)
			{
				strInstallDateTime = df.format(new Date());
				// Stopping the timer after waitFor keeps a finished process from later being
				// flagged as interrupted.
				timer.stop();
				strInstallDateTime = df.format(new Date());
			}
			try
			{
				in.close();
				err.close();
			}
			catch (IOException ioe)
			{
				System.out.println("IOException: " + ioe.getMessage());
			}
		}
		catch (Exception e)
		{
			// Any exception, including one from exec, is only printed, and the result is then
			// decided by the checks below.
			System.out.println(e.getMessage());
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(Unzip.class.getName(), "executeAction");
		
		// If the process was killed on timeout we return true
		if (bInterrupted)
			return true;

		// Return result
		if (process != null && process.exitValue() == 0)
			return true;

		// Something went wrong
		String strCommand = "";
		for (int i = 0; i < strCommandArr.length; i++)
			strCommand = strCommand + strCommandArr[i] + " ";

		return false;
	}

	/**
	 * Timer Task for timing out the process execution
	 */
	private class TimerTask implements ActionListener
	{
		/**
		 * Swing timers deliver this callback on the event dispatch thread.
		 */
		public void actionPerformed(ActionEvent evt)
		{
			// Cancel the operation
			sendInterrupt();
		}
	}
	
	/**
	 * Method to send interrupt to terminate the process
	 */
	private void sendInterrupt()
	{
		if (process != null)
		{
			// The flag is set before destroy, so executeAction reports the timeout as success.
			bInterrupted = true;
			process.destroy();
		}
		// This interrupts the thread running the callback, which is the event thread, not the
		// thread waiting in waitFor.
		Thread.currentThread().interrupt();
	}

	/**
	 * Shared between executeAction and sendInterrupt, this holds the most recently started child
	 * process.
	 */
	private Process process = null;
	boolean bInterrupted = false;
	
	/**
	 * Main method 
	 */
	public static void main(String[] args) {

		Unzip unZIP = new Unzip();

		// Check command-line args
		boolean bWindowsOS = isWindows();

    	// Windows needs only the zip file and the output directory; other systems also need a
    	// permission string and a true/false flag.
    	int iMinArgs = 4;
    	if (bWindowsOS)
    		iMinArgs = 2;
    	
		if (args.length < iMinArgs) {
			printUsage();
			return;
		}

		if (bWindowsOS)
			unZIP.unZIP(args[0], args[1]);
		else
		{
			boolean bDoNotSetPermOnExistFiles = false;
			// Only the word true, ignoring case and surrounding spaces, sets the flag; anything
			// else applies permissions to all files.
			if (args[3].trim().compareToIgnoreCase("true") == 0)
				bDoNotSetPermOnExistFiles = true;
			
			unZIP.unZIP(args[0], args[1], args[2], bDoNotSetPermOnExistFiles);
		}
	}

	/**
	 * Method to check if the os is windows
	 * @return true if the os is windows
	 */
	static boolean isWindows()
	{
		// This uses the same os.name prefix test that makeExecutable performs inline.
		return System.getProperty("os.name").startsWith("Win")? true : false;
	}

	/**
	 * Method to print the usage of the utility
	 */

	public static void printUsage()
	{
		boolean bWindowsOS = isWindows();
		// The usage text lists the permission and flag arguments only on non-Windows systems,
		// matching the argument count main requires.
		if ( !bWindowsOS )
			System.out.println("Usage: unzip <zipFileName> <ExtractLocation> <Permission> <DoNotSetPermOnExistingFiles>");
		else
			System.out.println("Usage: unzip <zipFileName> <ExtractLocation>");
		System.out.println("       zipFileName: This is the name of the zip file you want to unzip.");
		System.out.println("       ExtractLocation: Location where you want to unzip files.");
		if ( !bWindowsOS )
		{
			System.out.println("       Permission: Unix permission format. e.g. 755");
			System.out.println("       DoNotSetPermOnExistingFiles: True if you do not want to change permission on existing files else False");
		}
	}
}
