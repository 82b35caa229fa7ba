/*
 * Declares what a client needs to work with a remote host: open and close a connection, run
 * commands, move files in both directions, manage directories and permissions, and read host facts
 * such as the temp directory, free space, admin rights, separator and a GUID. The interface fixes
 * only signatures, so every behaviour is up to the implementing class. Command results come back
 * as ExecResult objects and operating system details as NAOSInfo. specificConnect takes a short
 * communication type, the same kind of value SRAConstants defines and classifies.
 */
package com.ibm.srm.dc.common.sra.client;

import com.ibm.srm.dc.common.exception.InvalidCommandException;
import com.ibm.tivoli.remoteaccess.RemoteAccessAuthException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;

public interface CommInterface {

	public int connect();
	//connects with specific type. Mainly for SSH and DAEMON and RXA types
	public int specificConnect(short commType);
	public boolean disconnect();
	
	public ExecResult exec(String strCommand,String strDir) 
		throws IOException, 
			   ConnectException, 
			   InvalidCommandException, 
			   RemoteAccessAuthException, 
			   FileNotFoundException, 
			   InterruptedException;
	
	public ExecResult exec(String strCommand,String strDir, byte Stdin, byte Stdout) throws Exception;
	
	/**
	 * The transfer and file methods return a boolean and also declare Exception, so a caller must
	 * handle both a false result and a thrown failure.
	 */
	public boolean putZIPFile(String sFileFrom, String sFileTo) throws Exception;
	public boolean putFile(String sFileFrom, String sFileTo) throws Exception;
	public boolean putNLSFile(String sFileFrom, String sFileTo, String encoding) throws Exception;
	public boolean putDataFile(String sFileFrom, String sFileTo, String outfile) throws Exception;
	public boolean getFile(String sFileFrom, String sFileTo, String encoding) throws Exception;
	public boolean getNLSFile(String sFileFrom, String sFileTo, String encoding) throws Exception;
	public boolean getDataFile(String sFileFrom, String sFileTo, String encoding) throws Exception;
	public boolean deleteFile(String path) throws Exception;
	public boolean createDir (String strDir) throws Exception;
	public boolean deleteDir(String strDir) throws Exception;
	public boolean chmod(String file, String permissions) throws Exception;
	
	public NAOSInfo getNAOsInfo();
	public String getTempDir() throws Exception;
	
	public String getUid();
	public String getGid(); 
	
	public String getWindowsProgramDir() throws Exception;
	public String getSystemDir() throws Exception;
	public boolean isAdmin() throws Exception;
	public boolean exists(String path) throws Exception;
	public long getFreeSpace(String path) throws Exception;
	
	public boolean isEmpty(String path) throws Exception;
	
	public char getSeparator();
	public String getGuid();
	public void setGuid(String guid);
	public String convertToCygwinPath(String windowsPath);
	public String getTivguidLocation() throws Exception;
	//pass a command to the tivguid executable
	public String execTivguid(String commandPart) throws Exception;
	public boolean installGuid(String guidLoc, String instLoc) throws Exception;
	
	/**
	 * Returns a short, the same type as the commType given to specificConnect, so the value can be
	 * passed to the SRAConstants helpers.
	 */
	public short getProtocol();
	public boolean isConnected();
	public int getTimeout();
}
