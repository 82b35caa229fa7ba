package com.syrerio.itsrm.Nas.agent;

import com.syrerio.itsrm.Nas.agent.netware.NetWareDiscovery;
import com.syrerio.itsrm.Nas.common.DiscoveryData;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.ExecDiscovery;
import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.NetWareLoader;
import com.syrerio.itsrm.TStorm.agent.SnmpPeer;
import com.syrerio.itsrm.TStorm.agent.probe.ExecProbe;
import com.syrerio.itsrm.TStorm.backend.LANManagerDiscovery;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.server.agentreq.ManNasReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.AgentRequestHandler;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Handles a manual add of a NAS server. Windows agents use SNMP plus a CIFS login, other agents
 * scan NFS mounts, and NetWare servers use LDAP discovery. On success the filer goes back in the
 * request data with status 0.
 */
public class ManNasConfigHandler implements AgentRequestHandler {
	private ManNasReq reqData;
	private Request request;
	private Response response;
	private PrintWriter myPrintWriter;
	private File tempFile;
	/**
	 * Per-request state lives in fields, so one instance must not serve two requests at the same
	 * time.
	 */
	private PrintWriter oldThreadLog;
	
	/**
	 * Construct ExecProbe to force static initializers to run.
	 */
	static {
		new ExecProbe((String[]) null);
	}
	
	/**
	 * Constructor.
	 *
	 */
	public ManNasConfigHandler() {
	}
	
	public void handle(Request arequest, Response aresponse, Socket connection) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("ManNasConfigHandler", "handle", 
					"request, response, connection");
		}
		
		if (!RequestChecker.isDesiredType(ManNasReq.class, arequest, aresponse)) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit("ManNasConfigHandler", "handle");
			}
			
			return;
		}

		request = arequest;
		response = aresponse;
		// Status starts at 12 and each add path lowers it to 0 only on success. The manufacturer
		// step in handle relies on this by testing status below 12.
		response.status = 12;
		reqData = (ManNasReq) request.requestData;
		reqData.unpack();

		// Saved before anything is redirected, so each finally block can restore the thread's
		// original log.
		oldThreadLog = MessageLog.getThreadLog();
		tempFile = null;
		try {
			tempFile = File.createTempFile("mannas", null);
			myPrintWriter = new PrintWriter(new FileWriter(tempFile));
		}
		catch (IOException ex) {
			response.errorMessage = MessageLog.getMessageWithException("GEN0036E", ex);
			
			if (TraceLogger.enableTrace) {
				TraceLogger.exception("ManNasConfigHandler", "handle", ex);
			}

			// No temp file exists here, so there is nothing to delete before returning.
			return;
		}
		
		if (reqData.mnAddNas) {
			if (Agent.isWindows) {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(2, 
							"ManNasConfigHandler", "handle", ">> Calling addWindowsNasServer()");
				}

				addWindowsNasServer();
			}
			else {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(2, 
							"ManNasConfigHandler", "handle", ">> Calling addUnixNasServer()");
				}

				addUnixNasServer();
			}
			// The filer is only set when an add path reached status 0. The null check also covers
			// paths that returned early.
			if ((response.status < 12) && (reqData.mnFiler != null)) {
				if (reqData.mnAddAsOtherNas) {
					reqData.mnFiler.nfManufacturer = reqData.mnNasVendorName;
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(2, 
								"ManNasConfigHandler", "handle", ">> Set filer manufacturer = " 
								+ reqData.mnFiler.nfManufacturer);
					}
				}
				else {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(2, 
								"ManNasConfigHandler", "handle", 
								">> Calling getNasVendor() to set filer manufacturer");
					}

					getNasVendor();
				}
			}
		}
		else {
			addNetwareServer();
		}
		
		// Closes the writer on the file, then deletes the temp file whichever path was taken.
		myPrintWriter.close();
		delTempFile();
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit("ManNasConfigHandler", "handle");
		}
	}

	/**
	 * Add Windows server to Storage Resource Management.
	 */
	private void addWindowsNasServer() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("ManNasConfigHandler", "addNasServer", "");
		}
		
		boolean bLoggedIn = false;
		
		if (TraceLogger.enableTrace) {			
			TraceLogger.traceMessage(2, 
					"ManNasConfigHandler", "addWindowsNasServer", 
					">> Contacting network server " + reqData.mnNetworkName + " via SNMP");
		}
		
		// The newFiler method needs a SnmpPeer reference and we
		// get this by calling contactFiler.
		Contactor contactor = contactFiler();
		// contactFiler has already set response.errorMessage.
		if (contactor == null) {
			TraceLogger.exit("ManNasConfigHandler", "addNasServer");
			return;
		}

		if (TraceLogger.enableTrace) {			
			TraceLogger.traceMessage(2, 
					"ManNasConfigHandler", "addWindowsNasServer", 
					">> Returned from contactFiler(): vendor = " + contactor.vendor
					+ ", vendor ID = " + contactor.vendorID 
					+ ", peer name = " + contactor.peer.name 
					+ ", peer address = " + contactor.peer.address);
		}
		
		// When the filer is manually added as an Other NAS component,
		// use the canonical host name as the SnmpPeer name.
		if (reqData.mnAddAsOtherNas) {
			// getHostName is called only so it can be traced. The canonical name is what may
			// replace the peer name.
			String hostName = contactor.peer.address.getHostName();
			String canonicalName = contactor.peer.address.getCanonicalHostName();
			
			if (TraceLogger.enableTrace) {			
				TraceLogger.traceMessage(2, 
						"ManNasConfigHandler", "addWindowsNasServer", 
						">> Got InetAddress HostName = " + hostName + " and CanonicalName = " + canonicalName 
						+ " for server " + reqData.mnNetworkName);
			}

			if (canonicalName != null) {
				// The peer name is replaced only when the canonical name differs from the
				// requested name, ignoring case.
				if (reqData.mnNetworkName.compareToIgnoreCase(canonicalName) != 0) {
					contactor.peer.name = canonicalName;
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(2, 
								"ManNasConfigHandler", "addWindowsNasServer", 
								">> Updated contact peer name to " + contactor.peer.name);
					}
				}
			}
		}

		// Note: We must establish an administrative connection
		// before we attempt an LANM query!
		try {
			NasUtil.cifsLogIn(Agent.domain, reqData.mnNetworkName, reqData.mnUserid, reqData.mnPassword);
			// Reached only if cifsLogIn returns without throwing, so the later bLoggedIn check
			// never fires.
			bLoggedIn = true;
		}
		catch (LocalizableException ex) {
			response.errorMessage = ex.getMessage();

			if (TraceLogger.enableTrace) {
				TraceLogger.exception("ManNasConfigHandler", "addNasServer", ex);
			}

			return;
		} 
		if (!bLoggedIn) {
			response.errorMessage = MessageLog.getMessage("NAA0201E");

			if (TraceLogger.enableTrace) {
				TraceLogger.exit("ManNasConfigHandler", "addNasServer");
			}

			return;
		}
		
		String[] queryResults = null;
		try {
			queryResults = LANManagerDiscovery.manualQuery(reqData.mnNetworkName);
		}
		catch (LocalizableException ex) {
			response.errorMessage = ex.getMessage();
			return;
		}
		finally {
			// Logs out even when the query throws, so the administrative connection opened above
			// is never left open.
			NasUtil.cifsLogOut(reqData.mnNetworkName);
		}
		if (queryResults == null) {
			response.errorMessage = MessageLog.getMessage("NAA0202E");

			if (TraceLogger.enableTrace) {
				TraceLogger.exit("ManNasConfigHandler", "addNasServer");
			}

			return;
		}
		
		Domain domain = new Domain();
		// Index 1 of the LANM query results is taken as the domain name.
		domain.domName = queryResults[1];
		
		if (TraceLogger.enableTrace) {			
			TraceLogger.traceMessage(2, 
					"ManNasConfigHandler", "addWindowsNasServer", 
					">> Calling newFiler(): vendor = " + contactor.vendor
					+ ", vendor ID = " + contactor.vendorID 
					+ ", peer name = " + contactor.peer.name 
					+ ", peer address = " + contactor.peer.address);
		}

		NasFiler filer = ExecDiscovery.newFiler(contactor.peer
				, reqData.mnNetworkName, contactor, domain
				, reqData.mnAddAsOtherNas, reqData.mnNasVendorName);
		
		// From here until the finally block, everything MessageLog writes on this thread goes to
		// the temp file. On failure getLogMessages returns that text as the error message.
		try {
			// The setThreadLog method associates myPrintWriter with the
			// current thread, so logged text ends up in the temp file.
			MessageLog.setThreadLog(myPrintWriter);
			
			ExecDiscovery ed = new ExecDiscovery(false);
			ed.setRejectNonRoot(reqData.mnRejectNonRoot);
			
			if (TraceLogger.enableTrace) {			
				TraceLogger.traceMessage(2, 
						"ManNasConfigHandler", "addWindowsNasServer", 
						">> Calling contactFiler(): vendor = " + contactor.vendor
						+ ", vendor ID = " + contactor.vendorID 
						+ ", peer name = " + contactor.peer.name 
						+ ", peer address = " + contactor.peer.address);
			}
			boolean status = ed.contactFiler(filer, contactor.vendorID, reqData.mnUserid, reqData.mnPassword);
			
			// If the contact failed, set the error message
			// and return.
			if (!status) {
				response.errorMessage = getLogMessages();
				
				if (TraceLogger.enableTrace) {
					TraceLogger.exit("ManNasConfigHandler", "addNasServer");
				}
	
				return;
			}
			if (TraceLogger.enableTrace) {			
				TraceLogger.traceMessage(2, 
						"ManNasConfigHandler", "addWindowsNasServer", 
						">> Returned after contactorFiler(): vendorID = " + contactor.vendorID);
			}

			// Otherwise set the response and insert the filer into the response.
			if (ed.rc <= 4) {
				response.status = 0;
	
				filer.pack();
				reqData.mnFiler = filer;
				response.responseData = reqData;
			}
			else {
				response.errorMessage = getLogMessages();
			}
		}
		finally {
			// Restore the logging for this thread to where it originally pointed.
			MessageLog.setThreadLog(oldThreadLog);
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit("ManNasConfigHandler", "addNasServer");
		}
	}

	/**
	 * Add UNIX server to Storage Resource Management.
	 * 
	 * The NFS mounts are handed to ImportManager; the filer whose
	 * name matches the server is returned in the response.
	 */
	private void addUnixNasServer() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("ManNasConfigHandler", "addUnixNasServer", "");
		}
		
		if (TraceLogger.enableTrace) {			
			TraceLogger.traceMessage(2, 
					"ManNasConfigHandler", "addUnixNasServer", 
					">> Contacting network server " + reqData.mnNetworkName + " via SNMP");
		}

		Contactor contactor = contactFiler();		
		if (contactor == null) {
			TraceLogger.exit("ManNasConfigHandler", "addUnixNasServer");
			return;
		}
		
		// Keep the peer name; the contactor itself is only needed
		// when the filer is added as an Other NAS component.
		String svrName = contactor.peer.name;
		if (!reqData.mnAddAsOtherNas) {
			// The contactor is kept only for the Other NAS branch in the filer loop, which reads
			// contactor.peer.
			contactor = null;
		}

	    if (TraceLogger.enableTrace) {
	    	TraceLogger.traceMessage(2, 
	    			ManNasConfigHandler.class.getName(), "addUnixNasServer",
	    	    		  ">> reqData: mnRejectNonRoot = " + reqData.mnRejectNonRoot + " and mnSkipAutoFS = " + reqData.mnSkipAutoFS);
        }

		ImportManager thing = null;
		// ImportManager fills this Computer with the discovered filers as a linked list starting
		// at cmpNasFiler.
		Computer dummy = new Computer();
		if (TraceLogger.enableTrace) {			
			TraceLogger.traceMessage(2, 
					"ManNasConfigHandler", "addUnixNasServer", 
					">> Creating new ImportManager()");
		}

		thing = new ImportManager(dummy, null, reqData.mnCommunities, reqData.mnRejectNonRoot);
		
		Mounts mounts = new Mounts();
		try {
			// The setThreadLog method associates myPrintWriter with the
			// current thread, so logged text ends up in the temp file.
			MessageLog.setThreadLog(myPrintWriter);

	    	if (TraceLogger.enableTrace) {
	    		TraceLogger.traceMessage(2, 
	    				"ManNasConfigHandler", "addUnixNasServer", 
	    				">> Calling handleMounts()");
	    	}

			int rc = handleMounts(thing, mounts);
			if (rc <= 4) {
				// Process automount information, if Solaris
				if (Agent.hardwareID.osType == 6) {
					if (reqData.mnSkipAutoFS) {
						if (TraceLogger.enableTrace) { 
							TraceLogger.traceMessage(2,
							        ManNasConfigHandler.class.getName(), "addUnixNasServer" ,
			    	                ">> Skipping autofs discovery on Solaris");
						}
					}
					else {
						if (TraceLogger.enableTrace) { 
							TraceLogger.traceMessage(2,
							        ManNasConfigHandler.class.getName(), "addUnixNasServer" ,
			    	                ">> Processing autofs discovery on Solaris");
						}

			    		thing.enterAutomountMode();
			    		mounts = new AutoMounts();
			    		// rc is overwritten, so the result of the first pass only matters in that
			    		// it got below 5.
			    		rc = handleMounts(thing, mounts);
			    		if (rc > 4) {
			    			response.errorMessage = getLogMessages();
			    			
							if (TraceLogger.enableTrace) {
								TraceLogger.exit("ManNasConfigHandler", "addUnixNasServer");
							}
							
			    			return;
			    		}
					}
				}
			}
			else {
				response.errorMessage = getLogMessages();
				
				if (TraceLogger.enableTrace) {
					TraceLogger.exit("ManNasConfigHandler", "addUnixNasServer");
				}
				
				return;
			}
		}
		finally {
			// Restore the logging for this thread to where it originally pointed.
			MessageLog.setThreadLog(oldThreadLog);
		}

    	// Up to three non-matching filers are gathered and offered as suggestions in the NAA0205E
    	// error.
    	short sCount = 0;
    	StringBuffer knownExports = new StringBuffer();
    	NasFiler work = dummy.cmpNasFiler;
    	while (work != null) {
    		// Match the filer name against the server name, ignoring case
    		if (work.nfName.compareToIgnoreCase(svrName) != 0) {
    			// This is not the export you're looking for, but
    			// it would be nice to offer it as an alternative. For
    			// this reason, I capture at most three known exports
    			// in a list.
    			if (sCount < 3) {
        			knownExports.append(work.nfNetworkName);
        			knownExports.append('\n');
        			sCount++;
    			}
    			work = work.nfNext;
    		}
    		else {
                // If we're supposed to add a non-Windows NFS server as an Other NAS
                // component, update the filer name to the canonical host name.
                if (reqData.mnAddAsOtherNas) {
    				// contactor is still set here because it was only nulled when mnAddAsOtherNas
    				// is false.
    				String hostName = contactor.peer.address.getHostName();
    				String canonicalName = contactor.peer.address.getCanonicalHostName();
    				
    				if (TraceLogger.enableTrace) {			
    					TraceLogger.traceMessage(2, 
    							"ManNasConfigHandler", "addUnixNasServer", 
    							">> Got InetAddress HostName = " + hostName + " and CanonicalName = " + canonicalName 
    							+ " for server " + svrName);
    				}

    				if (canonicalName != null) {
    					if (svrName.compareToIgnoreCase(canonicalName) != 0) {
    						work.nfName = canonicalName;
    						if (TraceLogger.enableTrace) {
    							TraceLogger.traceMessage(2, 
    									"ManNasConfigHandler", "addUnixNasServer", 
    									">> Updated filer name to " + work.nfName);
    						}
    					}
    				}
    				// Cleared after use, and the break below keeps it from being read again.
    				contactor = null;
                }     
    			// The matched filer is unlinked from the rest of the list before packing, so only
    			// it is returned.
    			work.nfNext = null;
    			work.pack();
    			reqData.mnFiler = work;
    			response.status = 0;
    			// insert the filer into the response,
    			// reusing the request data ! ! !
    			response.responseData = reqData;
    			// best to get out so we don't change
    			// any vars.
    			break;
    		}
    	}
		// No filer name matched the server. Status stays at 12 and the error lists the
		// alternatives, or a default message when there are none.
		if (reqData.mnFiler == null) {
			String suggestion = null;
			if (knownExports.length() > 0) {
				suggestion = knownExports.toString();
			}
			else {
				suggestion = MessageLog.getMessageNoID("STG0020M");
			}
			
			response.errorMessage = MessageLog.getMessage("NAA0205E"
					, reqData.mnNetworkName, Agent.localName, suggestion);
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit("ManNasConfigHandler", "addUnixNasServer");
		}
	}

	/**
	 * Pass each NFS mount to the ImportManager.
	 * 
	 * @param thing the ImportManager handling the imports
	 * @param amounts reference to Mounts
	 * @return 8 if the mount table can't be opened, otherwise the
	 *         last return code above 4 or 0
	 */
	private int handleMounts(ImportManager thing, Mounts amounts) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("ManNasConfigHandler", "handleMounts", "thing, mounts");
		}

		int rc = 0;
		
		if (!amounts.openMnttab()) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit("ManNasConfigHandler", "handleMounts", 8);
			}
			
			// 8 is above the success limit of 4, so the caller treats it as a failure.
			return 8;
		}

		// The scan stops at the first import that returns above 4. Lower codes are not recorded,
		// so rc is either 0 or that failing code.
		while ((rc <= 4) && amounts.nextMount()) {
			if (amounts.type != null
			&& amounts.type.startsWith("nfs")) {
				int tRC = thing.handleImport(amounts, reqData.mnNetworkName, reqData.mnAddAsOtherNas, reqData.mnNasVendorName);
				if (tRC > 4) {
					rc = tRC;
				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("ManNasConfigHandler", "handleMounts", rc);
		}

		return rc;
	}
	
	/**
	 * Resolve the network server and create a Contactor for it.
	 * 
	 * Unless the filer is added as an Other NAS component,
	 * the filer is contacted via SNMP.
	 * 
	 * @return reference to Contactor, or null on failure
	 */
	private Contactor contactFiler() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("ManNasConfigHandler", "contactFiler", "");
		}
		
	    InetAddress addr = null;
	    try {
	    	if (TraceLogger.enableTrace) {	    		
	    		TraceLogger.traceMessage(2, 
	    					"ManNasConfigHandler", "contactFiler", 
	    					">> Verifying network server " + reqData.mnNetworkName + " is accessible via InetAddress...");
	    	}

	    	// This can do a DNS lookup. An unresolved name is reported as NAA0200E.
	    	addr = InetAddress.getByName(reqData.mnNetworkName);

	    	if (TraceLogger.enableTrace) {	    		
	    		TraceLogger.traceMessage(2, 
	    					"ManNasConfigHandler", "contactFiler", 
	    					">> Got hostName = " + addr.getHostName() + " and hostAddr = " + addr.getHostAddress());
	    	}
	    }
	    catch (UnknownHostException ex) {
			response.errorMessage = MessageLog.getMessageWithException("NAA0200E"
					, ex, reqData.mnNetworkName);
	         
			if (TraceLogger.enableTrace) {
				TraceLogger.exception("ManNasConfigHandler", "contactFiler", ex);
			}
	         
			return null;
	    }
	        
		// Make a deep copy of the communities for the Contactor.
	    NameList tCommunities = NameList.cloneNameList(reqData.mnCommunities);
	    
	    SnmpPeer peer = new SnmpPeer(reqData.mnNetworkName, addr);
	    
		if (TraceLogger.enableTrace) {			
			TraceLogger.traceMessage(2, 
					"ManNasConfigHandler", "contactFiler", 
					">> Creating new Contactor for network server " + reqData.mnNetworkName);
		}
		
	    // The Contactor's second argument is null and its last is false.
	    Contactor contactor = new Contactor(peer, null, tCommunities, false);	    
	    try {
			// The contact method establishes the SNMP-related info; it is only
			// called when the filer is not being added as an Other NAS component.
	        if (reqData.mnAddAsOtherNas) {
	        	// I am getting the filer name from the InetAddress.
				contactor.vendorID = -1;

				if (TraceLogger.enableTrace) {	    		
					TraceLogger.traceMessage(2, 
							"ManNasConfigHandler", "contactFiler", 
							">> Updated contact vendor ID to " + contactor.vendorID
								+ " for manual ADD NAS Server as Other NAS");
				}
	        }
	        else {
				MessageLog.setThreadLog(myPrintWriter);

				// Contactor.contact returns the name of the detected host, or null.
				String tPeer = contactor.contact();

				// A null peer, or a return code above 4, counts as a failed contact. The log text
				// captured in the temp file becomes the error message.
				if ((tPeer == null) || (contactor.rc > 4)) {
					response.errorMessage = getLogMessages();
					
					if (TraceLogger.enableTrace) {
						TraceLogger.exit("ManNasConfigHandler", "contactFiler");
					}
					
					return null;
				}
	        }
		}
		finally {
			// Restore the logging for this thread to where it originally pointed.
			MessageLog.setThreadLog(oldThreadLog);
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit("ManNasConfigHandler", "contactFiler", true);
		}
			
		return contactor;
	}

	/**
	 * Add a mixed platform NAS server that is
	 * a NetWare-based NAS server.
	 */
	private void addNetwareServer() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("ManNasConfigHandler", "addNetwareServer", "");
		}
		
		// If the NetWare support cannot be loaded, the request ends with STA0247E and status stays
		// at 12.
		if (!NetWareLoader.loadNetWare(true)) {
			response.errorMessage = MessageLog.getMessage("STA0247E");
			
			if (TraceLogger.enableTrace) {
				TraceLogger.exit("ManNasConfigHandler", "addNetwareServer", "");
			}
			
			return;
		}
		
		LdapTree[] ldapTrees = new LdapTree[1];
		ldapTrees[0] = reqData.mnLdapTree;
		NetWareDiscovery netDisc = new NetWareDiscovery(ldapTrees);

		DiscoveryData netWareResults = null;

		try {
			// The setThreadLog method associates myPrintWriter with the
			// current thread, so logged text ends up in the temp file.
			MessageLog.setThreadLog(myPrintWriter);
			
			netWareResults = netDisc.go(reqData.mnNetworkName);
			if (netDisc.rc > 4) {
				response.errorMessage = getLogMessages();

				if (TraceLogger.enableTrace) {
					TraceLogger.exit("ManNasConfigHandler", "addNetwareServer", "");
				}

				return;
			}
		}
		finally {
			// Restore the logging for this thread to where it originally pointed.
			MessageLog.setThreadLog(oldThreadLog);
		}

		response.status = 0;

		// insert the filer into the response
		NasFiler filer = netWareResults.ddNasFiler;

		filer.pack();
		reqData.mnFiler = filer;
		response.responseData = reqData;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("ManNasConfigHandler", "addNetwareServer");
		}
	}


	/**
	 * Get the messages that have been logged during a manual
	 * add or configure operation.
	 * 
	 * @return String messages logged
	 */
	private String getLogMessages() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("ManNasConfigHandler", "getLogMessages", "");
		}

		StringBuffer msgBuffer = new StringBuffer();
		// Flushing first makes sure buffered log text is in the file before it is read back.
		myPrintWriter.flush();

		BufferedReader tempReader = null;
		try {
			// Read back the messages logged to the temp file.
			tempReader = new BufferedReader(new FileReader(tempFile));

			String line;
			while ((line = tempReader.readLine()) != null) {
				msgBuffer.append(line);
				msgBuffer.append('\n');
			}

			// If readLine throws, this close is skipped and the reader is left open.
			tempReader.close();
		}
		catch (IOException ex) {
			// Ignored; return what has been read so far.
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("ManNasConfigHandler", "getLogMessages");
		}
	   
		return msgBuffer.toString();
	}

	/**
	 * Delete temporary file containing logged messages.
	 */
	private void delTempFile() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("ManNasConfigHandler", "delTempFile", "");
		}

		if (tempFile != null) {
            // The result of delete is ignored. Setting the field to null makes a repeat call do
            // nothing.
            tempFile.delete();
            tempFile = null;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit("ManNasConfigHandler", "delTempFile");
		}
	}
	
	private void getNasVendor() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry("ManNasConfigHandler", "getNasVendor", "");
		}
		
		// Parse the vendor name-ID elements into a list
		// and look up the filer's vendor ID.
		NameList vendors = NasUtil.parseVendorArray(reqData.mnNasVendors);
		NameList work = vendors;
		while (work != null) {
			// If the ID appears more than once, the first matching entry wins.
			if (work.nlID == reqData.mnFiler.nfVendorID) {
				reqData.mnFiler.nfManufacturer = work.nlName;
				break;
			}
			work = work.nlNext;
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit("ManNasConfigHandler", "getNasVendor");
		}
	}
}
