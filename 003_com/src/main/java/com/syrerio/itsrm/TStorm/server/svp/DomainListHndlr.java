/*
 * Answers a client's NameList request whose object is a NativeComputer with either the computers
 * in a named domain (nlInfo 1) or the list of domains (nlInfo 25), by running Domain.exe on that
 * host. handle calls doSetup, which pings the host, connects an SRAClient through connect and
 * deploys Domain.exe from domain.zip through copyFile. handle then runs the program through
 * execute, splits its standard output into lines for the response, and removes the program through
 * deleteFile before disconnecting. Each step logs its failure and records it in the shared
 * response instead of throwing.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Sends a list of computers in the same Domain to a client.
 */
public class DomainListHndlr implements RequestHandler, ThrowAway {
	/**
	 * Request data after the type check: nlInfo picks the operation, nlName holds the domain name
	 * for case 1, and obj holds the target host.
	 */
	private NameList requestData;
	private Response response;
	/**
	 * Set once setup has deployed Domain.exe, so cleanup in handle removes it; reset afterwards so
	 * a later call on this instance starts clear.
	 */
	boolean deleteFile = false;

	/**
	 * Sends a list of computers in the same Domain to a client.
	 * 
	 * @param request The request from the client.
	 * @param transceiver Class facilitating connection with the client.
	 * @return The response to send to the client.
	 */
	public Response handle (Request request, Transceiver transceiver) {
		final String METHOD_NAME = "handle";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DomainListHndlr.class.getName(), METHOD_NAME,
					new String[] {"request", "transceiver"},
					new Object[] {request, transceiver});
		// Starts as status 0 with no data; success replaces responseData with the output lines,
		// and each failure path records an error in it.
		response =
			Response.getResponse((short) 0, null);

		// Returns before the cast below when the request data is not a NameList.
		if (!RequestChecker.isDesiredType(NameList.class, request, response)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DomainListHndlr.class.getName(), METHOD_NAME, response);
			return response;
		}
		requestData = (NameList) request.requestData;

		if (requestData.obj instanceof NativeComputer) {
			// Declared outside the switch so the cleanup after it can delete and disconnect; it
			// stays null for unknown codes and when setup fails.
			SRAClient sraClient = null;
			NativeComputer host = (NativeComputer) requestData.obj;
			String hostName = host.getHostName();
			String domainName = requestData.nlName;
			switch (requestData.nlInfo) {
				// list of computers in a domain
				case 1:
					// doSetup returns null after recording why ping, connect or deploy failed, so
					// nothing runs and deleteFile stays false.
					if ( (sraClient = doSetup(host, response) ) != null) {
						deleteFile = true;
						ExecResult execResult = execute(response, sraClient, requestData.nlInfo, domainName);
						// Success needs a result, a zero return value and captured stdout;
						// anything else reports NAD0094E for the domain.
						if ( (execResult != null) && (execResult.sReturnValue == 0) && (execResult.strStdout != null) ) {
							// Output is split on CRLF, e.g. "PC1\r\nPC2\r\n" becomes {"PC1",
							// "PC2"} because split drops trailing empty strings.
							String [] strArrComputers = (execResult.strStdout.toString()).split("\r\n");
							response.responseData = strArrComputers;
						}
						else {
							MessageLog.logMessage("NAD0094E", domainName);
							Server.setResponseError(response, "NAD0094E", domainName);
						}
					}
					break;
				// list of domains
				case 25:
					if ( (sraClient = doSetup(host, response) ) != null) {
						deleteFile = true;
						ExecResult execResult = execute(response, sraClient, requestData.nlInfo, null);
						if ( (execResult != null) && (execResult.sReturnValue == 0) && (execResult.strStdout != null) ) {
							// Same splitting as case 1, but each line is a domain name.
							String [] strArrDomains = (execResult.strStdout.toString()).split("\r\n");
							response.responseData = strArrDomains;
						}
						else {
							MessageLog.logMessage("NAD0093E", hostName);
							Server.setResponseError(response, "NAD0093E", hostName);
						}
					}
					break;
				// Unknown operation codes get GEN7000E with the code as text and never contact the
				// host.
				default:
					String [] responseMsg =
						{Short.toString (requestData.nlInfo) };
					MessageLog.logMessage("GEN7000E", responseMsg);
					Server.setResponseError(response, "GEN7000E", responseMsg);
			}

			// Runs whether or not execution succeeded, as long as setup had deployed the program.
			if (deleteFile)  {
				// remove the deployed Domain.exe from the remote host
				deleteFile(sraClient);
				deleteFile = false;
			}
			// Disconnects after cleanup because deleteFile needs a live connection.
			if (sraClient != null) {
				if (sraClient.isConnected())
					sraClient.disconnect();
			}
		} else {
			// Reached when the NameList object is not a NativeComputer.
			MessageLog.logMessage("SRV0073E");
			Server.setResponseError(response, "SRV0073E");
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DomainListHndlr.class.getName(), METHOD_NAME, response);
		return response;
	} // End handle

	private SRAClient doSetup(NativeComputer host, Response response) {
		final String METHOD_NAME = "doSetup";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DomainListHndlr.class.getName(), METHOD_NAME,
					new String[] {"host", "response"},
					new Object[] {host, response});
		SRAClient sraClient = null;
		boolean success = false;
		String hostName = host.getHostName();

		// Ping the host to validate it is online
		int returnCode = 2;
		// The starting returnCode of 2 forces at least one ping; the loop stops at the first 0 or
		// after 3 tries, and i is the attempt count. For example, fail then succeed leaves i = 2.
		int i = 0;
		while ( (i < 3) && (returnCode != 0) )  {
			returnCode = Ping.pingHostByName(hostName);
			i++;
		}
		if (returnCode == 0) {
			sraClient = connect(host);
			if (sraClient != null) {
				// A failed deploy disconnects and returns null, so handle neither executes nor
				// deletes.
				if (!copyFile(sraClient, response)) {
					// response may contain more information
					sraClient.disconnect();
					sraClient = null;
				}
			}
			else {
				// connect has already put a status message on the host; this adds the error to the
				// response.
				MessageLog.logMessage("NAD0086E", hostName );
				Server.setResponseError(response, "NAD0086E", hostName);
			}
		}
		else  {
			// ALR0017E = Ping of host {0} was not successful.  User = {1}, Profile = {2}, Retries = {3}.
			String [] responseMsg = { hostName, "", "", Integer.toString(i)};
			// Fills the user and profile fields of the message with empty strings, and the retries
			// field with the attempt count.
			MessageLog.logMessage("ALR0017E", responseMsg);
			Server.setResponseError(response, "ALR0017E", responseMsg);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DomainListHndlr.class.getName(), METHOD_NAME, success);
		return sraClient;
	}

	private SRAClient connect(NativeComputer host) {
		final String METHOD_NAME = "connect";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DomainListHndlr.class.getName(), METHOD_NAME,
					new String[] {"host"},
					new Object[] {host});
		boolean success = false;
		String msg = null;
		// Connect to the host
		SRAClient sraClient =
			new SRAClient(host, ((byte)0), ((byte)0), 0, (byte)4);

		// Counts as connected only when the return code is 0 and the client reports a connection;
		// on success the host gets NAD0020I and status type 104.
		int connectRC = sraClient.connect();
		if (connectRC == 0 && sraClient.isConnected()) {
			// Inform the user we connected
			MessageLog.logMessage("NAD0020I");
			msg = MessageLog.getMessage("NAD0020I");
			host.setStatusMsg(NativeAgentHostValidator.
					parseMessage(msg, "NAD0020I"));
			host.setStatusType((short) 104);
			success = true;
		} else if (connectRC == -22) {
			// Return code -22 gets its own message, NAD0146E; like every other failure it sets
			// status type 105 and returns null.
			sraClient = null;
			MessageLog.logMessage("NAD0146E");
			msg = MessageLog.getMessage("NAD0146E");
			host.setStatusMsg(NativeAgentHostValidator.
					parseMessage(msg, "NAD0146E"));
			host.setStatusType((short) 105);
		} else {
			// Any other failure closes a connection that may be half open before the client is
			// dropped.
			if (sraClient.isConnected())
				sraClient.disconnect();
			sraClient = null;
			MessageLog.logMessage("NAD0021E");
			msg = MessageLog.getMessage("NAD0021E"); // Saving message.
			host.setStatusMsg(NativeAgentHostValidator.
					parseMessage(msg, "NAD0021E"));
			host.setStatusType((short) 105);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DomainListHndlr.class.getName(), METHOD_NAME, success);
		return sraClient;
	} // End connect

	/**
	 * Deploys Domain.exe from domain.zip to the temp directory of the remote host.
	 */
	private boolean copyFile(SRAClient sraClient, Response response) {
		final String METHOD_NAME = "copyFile";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DomainListHndlr.class.getName(), METHOD_NAME,
					new String[] {"response", "sraClient"},
					new Object[] {response, sraClient});
		boolean status = false;
		boolean deployed = false;
		// Starts true so that only a deploy verified by exists() keeps the file; any other outcome
		// after the upload removes it in the finally block.
		boolean delete = true;
		String tempDir = null;
		String remoteFile = null;

		if ( (sraClient != null) && (sraClient.isConnected()) ) {
			// domain.zip is looked up at <log dir>/../sra/tools/windows/domain.zip on the server.
			String naDir = VMJobResults.getLogDir() + File.separator + ".." +
			File.separator + "sra";		
			if (naDir != null) {
				String domainZip = naDir + File.separator + "tools" + File.separator +
				"windows" + File.separator + "domain.zip";
				try {
					tempDir = sraClient.getTempDir();
					// The path is built before the null check, but it is only used once putZIPFile
					// has succeeded, which needs a non-null tempDir.
					remoteFile = tempDir + File.separator + "Domain" +  ".exe";
					if (tempDir != null ) {					
						// copy Domain.zip
						if (sraClient.putZIPFile( domainZip, tempDir)) {
							deployed = true;
							// verify deploy was successful
							if (sraClient.exists(remoteFile)) {
								// Mode 750 lets the owner run the program and the group read and
								// run it, with no access for others.
								sraClient.chmod (remoteFile, "750");
								status = true;
								delete = false; // we don't want the file to be deleted
							}
						}
					}
					else {
						MessageLog.logMessage("NAD0092E");
						Server.setResponseError(response, "NAD0092E");
					}
				} catch (Exception ex) {
					// The message carries the local zip path and the exception text.
					String [] responseMsg = {domainZip, ex.getLocalizedMessage()};
					MessageLog.logException("NAD0088E", ex, responseMsg);
					Server.setResponseError(response, "NAD0088E", responseMsg);
				} finally {
					// delete a deployed file that could not be verified so there are
					// no dangling files on the machine.
					if ( (deployed) && (delete) && (remoteFile != null) ) {
						try {
							sraClient.deleteFile(remoteFile);
						} catch (Exception ex) {
							String [] responseMsg = {"Domain.exe", ex.getLocalizedMessage()};
							MessageLog.logException("NAD0089E", ex, responseMsg);
						}
					} // end if
				}
			}
			else {
				MessageLog.logMessage("NAD0087E");
				Server.setResponseError(response, "NAD0087E");
			}
		}
		else  {
			MessageLog.logMessage("NAD0090E");
			Server.setResponseError(response, "NAD0090E");
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DomainListHndlr.class.getName(), METHOD_NAME, status);
		return status;
	} // end copyFile

	/**
	 * Rebuilds the same temp-dir path that copyFile and execute use; errors are only logged,
	 * because the response has already been decided.
	 */
	private void deleteFile(SRAClient sraClient) {
		final String METHOD_NAME = "deleteFile";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DomainListHndlr.class.getName(), METHOD_NAME,
					new String[] {"sraClient"},
					new Object[] {sraClient});

		String tempDir = null;
		String remoteFile = null;

		if ( (sraClient != null) && (sraClient.isConnected()) ) {
			try {
				tempDir = sraClient.getTempDir();
				if (tempDir != null) {
					// delete the Domain file
					remoteFile = tempDir + File.separator + "Domain" +  ".exe";
					// Checks that the file exists first, so cleanup after a failed deploy does not
					// raise an error.
					if (sraClient.exists(remoteFile)) {
						sraClient.deleteFile(remoteFile);
					}
				}
				else {
					MessageLog.logMessage("NAD0092E");
				}
			} catch (Exception ex) {
				String [] responseMsg = {"Domain.exe", ex.getLocalizedMessage()};
				MessageLog.logException("NAD0089E", ex, responseMsg);
			}
		}
		else  {
			MessageLog.logMessage("NAD0090E");
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DomainListHndlr.class.getName(), METHOD_NAME);
	} // end deleteFile

	/**
	 * Runs the deployed Domain.exe on the remote host.
	 */
	private ExecResult execute(Response response, SRAClient sraClient, short type, String dcOrHostName) {
		final String METHOD_NAME = "execute";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DomainListHndlr.class.getName(), METHOD_NAME,
					new String[] {"response", "commAdapter"},
					new Object[] {response, sraClient});

		String tempDir = null;
		String remoteFile = null;
		StringBuffer parms = null;
		ExecResult execResult = null;

		if ( (sraClient != null) && (sraClient.isConnected()) ) {
			try {
				tempDir = sraClient.getTempDir();
				if (tempDir != null) {
					remoteFile = tempDir + File.separator + "Domain" +  ".exe";
					// Builds the arguments: case 1 gives "1 <domain>", e.g. "1 CORP", and case 25
					// gives "25".
					switch (type) {
					// call Domain.exe to obtain a list of computers in Domain
					case 1:
						parms = new StringBuffer();	
						parms.append(type);
						parms.append(" ");
						parms.append(dcOrHostName);
						break;
					// call Domain.exe to obtain a list of domains
					case 25:
						parms = new StringBuffer();
						parms.append(type);
						break;
					} // end switch

					// Other codes leave parms null, so nothing runs and null is returned, which
					// handle treats as a failure.
					if (parms != null)
						execResult = sraClient.exec(remoteFile, parms.toString(), ((byte)0), ((byte)0));
				}
				else {
					MessageLog.logMessage("NAD0092E");
					Server.setResponseError(response, "NAD0092E");
				}
			} catch (Exception ex) {
				// Exceptions from getTempDir or exec become NAD0091E, and the method returns null.
				String [] responseMsg = {"Domain.exe", ex.getLocalizedMessage()};
				MessageLog.logException("NAD0091E", ex, responseMsg);
				Server.setResponseError(response, "NAD0091E", responseMsg);
			}
		}
		else  {
			MessageLog.logMessage("NAD0090E");
			Server.setResponseError(response, "NAD0090E");
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DomainListHndlr.class.getName(), METHOD_NAME,  "execResult");
		return execResult;
	} // end execute

} // end class DomainListHndlr
