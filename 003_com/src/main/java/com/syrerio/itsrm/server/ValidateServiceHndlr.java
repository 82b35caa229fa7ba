/*
 * Checks on request whether a configured SMTP, OMNIbus or SNMP endpoint can be reached, and handle
 * picks the check from the request's service type. The SMTP and OMNIbus checks both start with
 * getInetAddr, which opens and closes a plain TCP socket to the request's server and port. SMTP
 * can then also send a test email through SmtpTransmitter. SNMP instead sends one
 * enterprise-specific trap built by makeTrap over an SnmpTrapSession, after a one-time SnmpV1API
 * initialisation tracked in snmpInitialized. Failures become StorageExceptions with a message key,
 * which handle copies into the response error.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.ValidateServiceReq;
import com.syrerio.itsrm.smtp.Email;
import com.syrerio.itsrm.smtp.SmtpTransmitter;
import com.syrerio.itsrm.snmp.SnmpUtil;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpTrapSession;
import com.syrerio.snmp.SnmpUnknownHostException;
import com.syrerio.snmp.SnmpV1API;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Verifies that a connection to the SNMP receiver, OMNIbus server 
 * or SMTP service can be made. 
 */
public class ValidateServiceHndlr implements RequestHandler, ThrowAway
{
	/**
	 * Set only after SnmpV1API.initialize returns, so initialisation happens once per handler
	 * instance and is tried again on the next SNMP request if it threw.
	 */
	private boolean snmpInitialized = false;

	/**
	 * Validates the service given in the request according to its type.
	 */
	public Response handle(Request request, Transceiver transceiver)
	{	
		final String methodName = "handle";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ValidateServiceHndlr.class.getName(), methodName, 
							  "request, transceiver");
		// Starts as a success response with code 0 and null data; the validate methods never touch
		// it and report failure only by throwing.
		Response response = Response.getResponse((short) 0, null);
		// Request data of any other type ends here, returning the response the check was given.
		if (!RequestChecker.isDesiredType(ValidateServiceReq.class, request, 
										  response))
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ValidateServiceHndlr.class.getName(),
								 methodName, response);
			return response;
		}
		ValidateServiceReq req = (ValidateServiceReq)request.requestData;
		try {
			// A service type not covered by these cases runs no check and returns the untouched
			// success response.
			switch(req.getServiceType()) {
			case SMTP:
				validateSMTPService(req);
				break;
			case OMNIBUS:
				validateTCPService(req);
				break;
			case SNMP:
				validateSNMPService(req);
				break;
			}
		} catch (Exception e) {
			// The validate methods convert the failures they catch into StorageException, which is
			// how those failures reach the response here.
			if (e instanceof StorageException || 
				e instanceof LocalizableException)
				Server.setResponseError(response, e);
		} finally {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ValidateServiceHndlr.class.getName(), 
								 methodName, response);
		}
		return response;
	}

	private void validateSMTPService(ValidateServiceReq validateServiceReq) 
	throws LocalizableException, StorageException {
		final String methodName = "validateSMTPService";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ValidateServiceHndlr.class.getName(), methodName,
							  "validateServiceReq");
		SmtpTransmitter smtp = null;
		Email email = null;
		try {
			// The probe runs even when no test email is wanted, so an unreachable host fails with
			// GEN0332E before any SMTP session is created.
			getInetAddr(validateServiceReq); // Check that the server is reachable
			if (validateServiceReq.isTestRequested()) {  // if there was a request for an email to be built and sent to the system
				smtp = new SmtpTransmitter(validateServiceReq.getServer(), 
									   	   validateServiceReq.getPort());
				// The email text comes from two catalogue messages; getEmailReplyTo() fills two
				// argument positions, and the only recipient is added on the next line.
				email = new Email(MessageLog.getMessageNoID("SRV0784M"), 
								  MessageLog.getMessageNoTS("SRV0785I"), 
								  null, validateServiceReq.getEmailReplyTo(), 
								  validateServiceReq.getEmailReplyTo(), null);
				email.addRecipient(validateServiceReq.getEmailSendTo());
				smtp.sendMail(email);
				}
		} catch (LocalizableException e) { // if there's a problem communicating with the SMTP server, put that exception up, else throw a general connection error
			// A GEN0114E key keeps its own key and parameters; any other key is replaced by
			// GEN0335E carrying just the server name, with the original exception kept as the
			// cause.
			if (e.getKey().startsWith("GEN0114E"))    
				throw new StorageException(e.getKey(), e.getParameters(), 
										   null, e);
			else 
				throw new StorageException("GEN0335E", new Object[] {
											validateServiceReq.getServer()}, 
											null, e);
		} catch(StorageException e)  {
			// Rethrown unchanged, so the GEN0332E from getInetAddr reaches the caller with its
			// server and port intact.
			throw e; 
		} finally {
			// smtp is still null when the probe failed or no test was requested, so close runs
			// only on a transmitter that was constructed.
			if (smtp != null)
				smtp.close();
			if (TraceLogger.enableTrace)
					TraceLogger.exit(ValidateServiceHndlr.class.getName(), 
									 methodName);
		}
		
	}
	
	private void validateSNMPService(ValidateServiceReq validateServiceReq) 
			throws StorageException { 
		final String methodName = "validateSNMPService";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ValidateServiceHndlr.class.getName(), methodName, 
							  "validateServiceReq");
		SnmpTrapSession session = null;
		try {
            if (!snmpInitialized) {
                SnmpV1API.initialize(-1);
                snmpInitialized = true;
            }
			// The community string is set on the trap after makeTrap, because makeTrap builds the
			// trap without one.
			session = SnmpTrapSession.open(validateServiceReq.getServer(), 
										   validateServiceReq.getPort());
			TraceLogger.traceMessage(2, ValidateServiceHndlr.class
									 .getName(), methodName, 
									 ">>Open SnmpTrap session");
			SnmpTrap trap = makeTrap();
			TraceLogger.traceMessage(2, ValidateServiceHndlr.class
									 .getName(), methodName, ">>Create SNMPTrap");
			trap.communityString = new OctetString(
									validateServiceReq.getSnmpCommunity(), true);
			session.send(trap);
			TraceLogger.traceMessage(2, 
						ValidateServiceHndlr.class.getName(), methodName,
						">>Send SNMPTrap");
		} catch (SnmpUnknownHostException e){
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, ValidateServiceHndlr.class
									 .getName(), methodName, 
									 ">>SnmpUnknownHostException");
			// Unknown host maps to SRV0209E and socket failure to SRV0210E, both carrying server
			// and port.
			throw new StorageException("SRV0209E", new Object[] {
				validateServiceReq.getServer(), 
				validateServiceReq.getPort()}, null, e);
		} catch (SnmpSocketException e){
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, ValidateServiceHndlr.class
						 .getName(), methodName, 
						 ">>SnmpSocketException");
			throw new StorageException("SRV0210E", new Object[] {
				validateServiceReq.getServer(), 
				validateServiceReq.getPort()}, null, e);
		} catch (Exception e){
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, ValidateServiceHndlr.class
						 .getName(), methodName, 
						 ">>Exception");
			// This also catches the StorageException that makeTrap throws, so its GEN0106E key is
			// replaced by SRV0204E with no parameters and survives only as the cause.
			throw new StorageException("SRV0204E", null, null, e);
		} finally {
			// The session is closed even when building or sending the trap failed, as long as open
			// succeeded.
			if (session != null)
				session.close();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ValidateServiceHndlr.class.getName(), 
								 methodName);
		}	
		
}
	
	/**
	 * Connects a TCP socket to the request's server and port and closes it at once. A failed name
	 * lookup or any I/O error while connecting is reported as GEN0332E with the server and port.
	 */
	private void getInetAddr(ValidateServiceReq validateServiceReq) 
	throws StorageException {
		Socket socket = null;
		final String methodName = "getInetAddr";
		try {
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, ValidateServiceHndlr.
										 class.getName(), methodName, 
										 ">> Verifying network server " + 
										 validateServiceReq.getServer() + 
										 " is accessible");
			// The Socket constructor both resolves the host and connects, throwing
			// UnknownHostException or another IOException when either step fails.
			socket = new Socket(validateServiceReq.getServer(), 
								validateServiceReq.getPort());
			if (socket.isConnected()) {
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(2, ValidateServiceHndlr
								.class.getName(), methodName, 
								">> Socket successfuly connected to server: "
								+ validateServiceReq.getServer() + " and port: "
								+ validateServiceReq.getPort());
			} else {
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(2, 
							ValidateServiceHndlr.class.getName(), methodName, 
							">>  Unable to connect to server : " + 
							validateServiceReq.getServer() + " and port: "
							 + validateServiceReq.getPort());
				throw new StorageException("GEN0332E", new Object[] {
									validateServiceReq.getServer(), 
									validateServiceReq.getPort()});
			}
		} catch (UnknownHostException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, ValidateServiceHndlr
							.class.getName(), methodName, 
							">> UnknownHostException -> Unable to connect to " +
							"server: " + validateServiceReq.getServer());
			throw new StorageException("GEN0332E", new Object[] {
									validateServiceReq.getServer(), 
									validateServiceReq.getPort()}, null, e);
		} catch (IOException e) {
			if (TraceLogger.enableTrace) 
				TraceLogger.traceMessage(2, ValidateServiceHndlr.
										class.getName(), methodName, 
										">> IOException ->  Unable to connect" +
										" to server: " + validateServiceReq
										.getServer() + " and port: " + 
										validateServiceReq.getPort());
			throw new StorageException("GEN0332E", new Object[] {
								validateServiceReq.getServer(), 
								validateServiceReq.getPort()}, null, e);
		} finally {
			// Errors on close are ignored, since the connect attempt has already decided the
			// result.
			if (socket != null && !socket.isClosed()) {
				try {
					socket.close();
				} catch (IOException e) {// Nothing
				}
			}
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ValidateServiceHndlr.class.getName(), 
								 methodName);
		}
	}
	
	/**
	 * The OMNIbus check is only the TCP probe; the finally block keeps the trace exit paired with
	 * the entry even when the probe throws.
	 */
	private void validateTCPService(ValidateServiceReq validateServiceReq) 
			throws StorageException {
		final String methodName = "validateTCPService";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ValidateServiceHndlr.class.getName(), methodName, 
							  "validateServiceReq");
		try {
			getInetAddr(validateServiceReq);
		} finally {
			if (TraceLogger.enableTrace)
					TraceLogger.exit(ValidateServiceHndlr.class.getName(), 
									 methodName);
		}		
}
	
	/**
     * Make the basic trap for this alert.
     * @return the basic trap
     * @throws LocalizableException
     * @throws StorageException 
     */
    public SnmpTrap makeTrap() throws LocalizableException, StorageException  {
    	final String methodName = "makeTrap";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ValidateServiceHndlr.class.getName(), methodName, "");
        SnmpTrap trap = new SnmpTrap();
        try
        {
	        // The local host's address becomes the trap's agent address; if it cannot be resolved,
	        // no trap is built and GEN0106E is thrown.
	        String address = InetAddress.getLocalHost().getHostAddress();
	        trap.agentAddr = new IPAddress(address);
        }
        catch (UnknownHostException unknownHostException)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(Alert.class.getName(), methodName);
            throw new StorageException("GEN0106E", null, null, unknownHostException);
        }
        trap.enterprise = SnmpUtil.tivoliSRMOID(AlertDefinition.productOID[0]);
        // Generic trap 6 is the SNMPv1 enterpriseSpecific type, so receivers identify this trap by
        // the enterprise OID together with specific code 20.
        trap.genericTrap = 6;
        trap.specificTrap = 20;
        // TimeTicks count hundredths of a second, so the millisecond value of Server.startTime is
        // divided by 10; for example, 12,345 ms gives 1,234 ticks after integer division.
        long timeTicks = Server.startTime.getTime();
        trap.timeStamp = new TimeTicks(timeTicks / 10);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(Alert.class.getName(), methodName, trap);
        return trap;
    }
}
