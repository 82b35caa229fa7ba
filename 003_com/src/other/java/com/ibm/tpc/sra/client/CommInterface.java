/*
 * Declares the operations a client needs against a remote host: opening and closing a connection,
 * running commands, copying files in both directions, creating and deleting files and directories,
 * and querying host facts such as temp and system directories, user and group ids, free space,
 * admin rights and the path separator. Command runs report back through ExecResult, and host
 * details come back as NAOSInfo.
 */
package com.ibm.tpc.sra.client;

import com.ibm.tivoli.remoteaccess.RemoteAccessAuthException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;

public interface CommInterface
{
	public int connect();

	public int specificConnect(short proto) ;
	
	public boolean disconnect();

	/**
	 * Returns an ExecResult holding the command's short return value plus its output and error as
	 * text or bytes. The separate checked exceptions let callers tell connection, authentication,
	 * missing-file and interrupt failures apart.
	 */
	public ExecResult exec(String command, String params) throws IOException, ConnectException, InvalidCommandException, FileNotFoundException, RemoteAccessAuthException, InterruptedException;

	/**
	 * This overload also takes a priority byte and an expected return value byte, but declares
	 * only Exception, so callers must catch broadly.
	 */
	public ExecResult exec(String cmd, String params, byte priority, byte expectedRetVal) throws Exception;

	public boolean putZIPFile(String fullpathsource, String fullpathdestination) throws Exception;
	
	public boolean putFile(String srcfull, String destfull) throws Exception;

	public boolean putNLSFile(String srcfull, String filename, String destfull) throws Exception;

    public boolean putDataFile(String srcfull, String filename, String destfull) throws Exception;

	public boolean getFile(String srcfull, String destfull, String nlsErrorMsg) throws Exception;

	public boolean getNLSFile(String srcfull, String filename, String destfull) throws Exception;

    public boolean getDataFile(String srcfull, String filename, String destfull) throws Exception;

	public boolean deleteFile(String srcfull) throws Exception;

	public boolean createDir(String srcfull) throws Exception;

	public boolean deleteDir(String srcfull) throws Exception;

	public boolean chmod(String pathname, String permission) throws Exception;

	public NAOSInfo getNAOsInfo();
	
	public String getTempDir() throws Exception;
	
	public String getUid();
	
	public String getGid();

	public String getWindowsProgramDir() throws Exception;
	public String getSystemDir() throws Exception;
	
	public boolean isAdmin() throws Exception;
	public boolean exists(String f)throws Exception;
	public long getFreeSpace(String f) throws Exception;
	public boolean isEmpty(String f) throws Exception;

	public char getSeparator();
	public String getGuid();
	public void setGuid(String guidArg);
	
	public String convertToCygwinPath(String input);
	
	public String getTivguidLocation()throws Exception ;
	public String execTivguid(String parameter)throws Exception ;
	public boolean installGuid(String guidArg, String guidCmd)throws Exception ;
	public short getProtocol();
	public boolean isConnected();
	public int getTimeout();
	
}
