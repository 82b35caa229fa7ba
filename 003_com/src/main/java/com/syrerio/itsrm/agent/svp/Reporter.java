package com.syrerio.itsrm.agent.svp;

import TrelliSoft.request.a;

import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.HostAndPort;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketRegistry;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.server.req.AgentRegReq;
import com.syrerio.itsrm.server.req.AgentStateReq;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TimeZone;

/**
 * Runs the agent's send queue on its own thread: requests wait in outgoing, go out one at a time,
 * are retried after a nap when they fail, and are written to a file on shutdown so that a later
 * start can resend them.
 */
public class Reporter implements Runnable
{
    public HostAndPort server;           //The ITSRM server to report to.
    public LinkedList outgoing;          //Queue of requests to send.
    /**
     * While this is set, run() resends this request before taking anything new from the queue, so
     * a request that keeps failing blocks the ones behind it.
     */
    public Request oldRequest;           //marks task where the run was interrupted
                                         //non-null while a request is being sent
    public JobRun jobRun;
    private boolean running;             //True while in run().
    /**
     * Once this is set, a failed send no longer naps before the next try, so the queued shutdown
     * is reached quickly.
     */
    private boolean shutdownRequested;   //True after a high priority request is queued.
    private Object mutexForShutdown;     //Shutdown waits on this until running ends.
    public int napLength;                //Secs. to wait before resending a request.

    //Constant indicating what kind of failed requests may be retried.
    public static final byte RETRY_NEVER = 0;
    /**
     * Retry levels are ordered; the checks in sendWithResult compare them with >=, so a higher
     * value must allow everything a lower one allows.
     */
    public static final byte RETRY_TRY_LATER = 1;
    public static final byte RETRY_ALWAYS = 2;

    //Number of requests in the queue not yet given to the server
    public int unreported()
    {
	// This is read without holding the lock, so the count is only a snapshot.
	return outgoing.size();
    }

    //Add a new request to the queue; will be sent in the reporter thread
    public synchronized void add(Request request)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "add", "request");
	outgoing.addLast(request);
	// Wakes the reporter thread if it is waiting on an empty queue.
	notify();
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "add");
    }

    //Add a new request to the queue. This request should be sent immediately.
    //Requests put in using this method will always be sent ahead of any other pending requests.
    private synchronized void addHiPri(Request request)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "addHiPri", "request");
	// Putting the request at the front makes run() see it on its next pass, even if oldRequest is
	// still waiting to be resent.
	outgoing.addFirst(request);
	shutdownRequested = true;
	notify();
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "addHiPri");
    }

    //The file containing any requests that have not been sent.
    private String saveFileName()
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "saveFileName", "");
	// The file is named per agent, so agents that share a home directory keep separate unsent
	// queues.
	String traceResult = Agent.homeDirectory+File.separator+"UNSENT."+Agent.localName;
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "saveFileName", traceResult);
	return traceResult;
    }

    //Create a request that contains registration data
    private Request createRegistration()
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "createRegistration", "");
	Request request = Agent.makeCheckedRequest();
	 //TimeZone is needed to report daylight savings time
	TimeZone tZone = TimeZone.getDefault();
	request.typeCode = RequestCode.SERVER;
	request.serviceName = RequestCode.serviceNames[request.typeCode];
	request.subType = 4;
	request.machineName = Agent.localName;
	request.userName = null;
	request.flags = 0;
	request.sBuildNumber = 1;                      //Request Struct Build Number.
	AgentRegReq requestData = new AgentRegReq();
	requestData.hwID = Agent.hardwareID;
	requestData.newLogDir = Agent.logFileDirectory;
	//Custom time zones are reported by display name, others by id
	if (tZone.getID().indexOf("Custom") == -1) 
	  requestData.timezone = TimeZone.getDefault().getID();
	else 
	  requestData.timezone = tZone.getDisplayName(tZone.useDaylightTime(), TimeZone.SHORT);
	requestData.port = Agent.listeningPort;
	requestData.installedProducts = Agent.installedProducts;
	requestData.guidO = Agent.guidO;
	//add feature set
	if (Agent.isUnderEndpoint()) {
	  requestData.featureSet = 1;
	}
	else { 
	  requestData.featureSet = 0;
	}
        requestData.networkName = Agent.networkName;
	request.requestData = requestData;
	Request traceResult = request;
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "createRegistration", traceResult);
	return traceResult;
    }

    //Queue up a register request.
    public void queueRegistration()
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "queueRegistration", "");
	Request request = createRegistration();
	add(request);
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "queueRegistration");
    }

    //Constructor
    public Reporter(HostAndPort pServer, int pNapLength)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "Reporter", "pServer, pNapLength");
	oldRequest = null;
	jobRun = null;
	server = pServer;
	napLength = pNapLength;
	mutexForShutdown = new Object();
	String unsentName = saveFileName();
	File unsentFile = new File(unsentName);
	outgoing = null;
	// Any queue left from the last run is read back here, and the file is deleted even when
	// reading fails, so a bad file is never read twice.
	if (unsentFile.canRead())
	{
	    InputStream raw = null;
	    ObjectInputStream cooked = null;
	    try
	    {
		raw = new FileInputStream(unsentName);
	    }
	    catch (FileNotFoundException e) //Not possible
	    {
		if (TraceLogger.enableTrace)
		    TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		MessageLog.logException("GEN0029E", e);
	    }
	    if (raw != null)
	    {
		try
		{
		    cooked = new ObjectInputStream(raw);
		}
		catch (ObjectStreamException e)
		{
		    //Handle but don't make a fuss over.
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		    MessageLog.logException("AGT0036W", e, unsentName);
		}
		catch (IOException e)
		{
		    //Handle but don't make a fuss over.
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		    MessageLog.logException("AGT0035W", e, unsentName);
		}
	    }
	    if (cooked == null)
	    {
		if (raw != null)
		    try
		    {
			raw.close();
		    }
		    catch (IOException e)
		    {
			//Handle but don't make a fuss over.
			if (TraceLogger.enableTrace)
			    TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		    }
	    }
	    else
	    {
		try
		{
		    outgoing = (LinkedList)cooked.readObject();
		}
		catch (ClassNotFoundException e)
		{
		    //Must never happen
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		    MessageLog.logMessage("AGT0038W", e.getMessage(), unsentName);
		}
		catch (ObjectStreamException e)
		{
		    //Handle but don't make a fuss over.
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		    MessageLog.logException("AGT0036W", e, unsentName);
		}
		catch (EOFException e)
		{
		    //Handle but don't make a fuss over.
		    //The file is probably zero length
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		    MessageLog.logException("AGT0037W", e, unsentName);
		}
		catch (IOException e)
		{
		    //Handle but don't make a fuss over.
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		    MessageLog.logException("AGT0035W", e, unsentName);
		}
		catch (ClassCastException e)
		{
		    //Handle but don't make a fuss over.
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		    MessageLog.logException("AGT0039W", e, unsentName, "LinkedList");
		}
		try
		{
		    cooked.close();
		}
		catch (IOException e)
		{
		    //Handle but don't make a fuss over.
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		}
	    }
	    unsentFile.delete();
	}
	// A missing or unreadable file leaves an empty queue.
	if (outgoing == null)
	    outgoing = new LinkedList();
	else
	{
	    Iterator iterator = outgoing.iterator();
	    Request request;
	    Object o = null;
	    while (iterator.hasNext())
		try
		{
		    o = iterator.next();
		    request = (Request)o;
		    //Drop saved registrations and shutdowns; a fresh registration is queued below.
		    if (request.typeCode == 1 &&
			(request.subType == 4 ||
				request.subType == 5))
			iterator.remove();
		}
		catch (ClassCastException e)
		{
		  //Handle but don't make a fuss over.
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "Reporter", e);
		    //Throw out old request.
		    try
		    {
			a requestv2 = (a)o;
			iterator.remove();
		    }
		    catch (ClassCastException eInternal)
		    {
			TrelliSoft.request.Request requestv3 = (TrelliSoft.request.Request)o;
			//Remove registrations and anything else. We will re-register for real after this.
			iterator.remove();
		    }
		}
	}
	// The new registration goes to the front so that it is sent before any saved request.
	Request request = createRegistration();
	outgoing.addFirst(request);
	running = true;
	shutdownRequested = false;
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "Reporter");
    }

    //Agent asked to shutdown.
    public void shutdown(boolean quick)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "shutdown", "quick");
	Request request = new Request();
	request.machineName = Agent.localName;
	request.userName = null;
	// The flags are set after agentState fills in the request, so the quick bit is not
	// overwritten.
	ServerRequest.agentState(request, null, (byte) 0);
	if (quick)
	    request.flags |= 1;
	addHiPri(request);
	//Now we must wait for the Reporter thread to end
	synchronized(mutexForShutdown)
	{
	    // Blocks until run() clears running. If the reporter thread is not running, this waits
	    // forever.
	    while (running)
		try
		{
		    mutexForShutdown.wait();
		}
		catch (InterruptedException e)
		{
		    //Handle but don't make a fuss over.
		    if (TraceLogger.enableTrace)
			TraceLogger.exception(Reporter.class.getName(), "shutdown", e);
		}
	}
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "shutdown");
    }

    //Send request; prevent retries
    public Response sendRequest(Request request)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "sendRequest", "request");
	Response traceResult = sendRequest(request, RETRY_NEVER, Agent.patienceWithServer);
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "sendRequest", traceResult);
	return traceResult;
    }

    //send request; set retries
    public Response sendRequest(Request request, byte retryLevel)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "sendRequest", "request, retryLevel");
	Response traceResult = sendRequest(request, retryLevel, Agent.patienceWithServer);
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "sendRequest", traceResult);
	return traceResult;
    }

    //send request and wait n seconds; set retries
    public Response sendRequest(Request request, byte retryLevel, int timeoutInSeconds)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "sendRequest", "request, retryLevel, timeoutInSeconds");
	SendResult result = new SendResult();

	sendWithResult(request, retryLevel, timeoutInSeconds, result);
	if (result.zrTransceiver != null)
	    result.zrTransceiver.close();
	Response traceResult = result.zrResponse;
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "sendRequest", traceResult);
	return traceResult;
    }

    //send requests, returning both response and the transceiver used to send it.
    public void sendWithResult(Request request, byte retryLevel, int timeoutInSeconds, SendResult result)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "sendWithResult", "request, retryLevel, timeoutInSeconds, result");

	result.zrTransceiver = null;
	result.zrResponse = null;

	Response response;
	do
	{
	    // A local copy is used so that the host and port stay the same pair even if server is
	    // replaced during this pass.
	    HostAndPort tempHAP = server;  //server may change while we are in try block.
	    Socket tempSocket = null;
	    response = null;
	    try
	    {
		tempSocket = SocketRegistry.connect(tempHAP.host, tempHAP.port);
	    }
	    catch (UnknownHostException e)
	    {
		if (TraceLogger.enableTrace)
		    TraceLogger.exception(Reporter.class.getName(), "sendWithResult", e);
		//An unknown host is logged and the request is given up without retrying.
		MessageLog.logMessage("GEN0039E", e.getMessage());
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(Reporter.class.getName(), "sendWithResult");
		return;
	    }

	    SocketTransceiver transceiver = null;
	    if (tempSocket != null)
	    {
		transceiver = new SocketTransceiver(tempSocket, tempHAP.host, timeoutInSeconds);
		
		//Strip object program from request?
		if ((request.flags & 2) == 0)
		    response = transceiver.transmitRequest(request, null);
		else
		{
		    Serializable tempRequestData = request.requestData;
		    request.requestData = null;
		    response = transceiver.transmitRequest(request, tempRequestData);
		    request.requestData = tempRequestData;
		}
	    }
	    // Status 4 or lower counts as success. Only then is the transceiver handed back open in
	    // the result, and the caller must close it.
	    if (response != null && response.status <= 4)
		result.zrTransceiver = transceiver;
	    else if (transceiver != null)
		transceiver.close();
	}
	// Retry rules: no response retries only with RETRY_ALWAYS; status 8 retries with TRY_LATER or
	// higher; status 24 retries only with ALWAYS. Each retry first waits in waitToResend.
	while ((response == null  ?  retryLevel >= RETRY_ALWAYS  :
		response.status == 8  &&  retryLevel >= RETRY_TRY_LATER  ||
		 response.status == 24  &&  retryLevel == RETRY_ALWAYS) &&
		waitToResend());
	result.zrResponse = response;
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "sendWithResult");
    }

    //Wait a bit before resending; returns false if the agent is no longer running
    private boolean waitToResend()
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "waitToResend", "");
	if (Agent.state == 1)
	    try
	    {
		// The wait is given in seconds; for example, a sendFailWait of 5 sleeps for 5000 ms.
		Thread.sleep(Agent.sendFailWait*1000);
	    }
	    catch (InterruptedException e)
	    {
		//Handle but don't make a fuss over.
		if (TraceLogger.enableTrace)
		    TraceLogger.exception(Reporter.class.getName(), "waitToResend", e);
	    }
	boolean traceResult = Agent.state == 1;
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "waitToResend", traceResult);
	return traceResult;
    }

    //sendRequest with some optimizations
    private Response sendRequestOptimized(Request request)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "sendRequestOptimized", "request");

	if (!(request.requestData instanceof StartedJob))
        	{
		Response traceResult = sendRequest(request, RETRY_NEVER, Agent.patienceWithServer);
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(Reporter.class.getName(), "sendRequestOptimized", traceResult);
		return traceResult;
        	}
        	StartedJob startedJob = (StartedJob)request.requestData;

	//The job run is detached while sending and attached again afterwards.
	jobRun = startedJob.jobRun;
	startedJob.jobRun = null;
	Response traceResult = sendRequest(request, RETRY_NEVER, Agent.patienceWithServer);
	startedJob.jobRun = jobRun;

	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "sendRequestOptimized", traceResult);
	return traceResult;
    }

    //Try to send a request to the server; don't report errors
    //Returns true for a successful send.
    public boolean sendNoWaitRequest(Request request)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "sendNoWaitRequest", "request");
	HostAndPort tempHAP = server;  //server may change while we are in try block.
	Socket tempSocket = null;
	boolean result = false;
	try
	{
	    tempSocket = SocketRegistry.connect(tempHAP.host, tempHAP.port);
	}
	catch (UnknownHostException e)
	{
	    //An unknown host is not logged here; the send just fails.
	    if (TraceLogger.enableTrace)
		TraceLogger.exception(Reporter.class.getName(), "sendNoWaitRequest", e);
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(Reporter.class.getName(), "sendNoWaitRequest", result);	
		return result;
	}
	if (tempSocket != null)
	{
	    SocketTransceiver transceiver = new SocketTransceiver(tempSocket, tempHAP.host);
	    // The request is written without waiting for a reply, so success means only that a
	    // connection was made.
	    transceiver.writeObject(request, -1);
	    transceiver.close();
	    result = true;
	}
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "sendNoWaitRequest", result);
	return result;
    }

    //Save any requests that the server didn't handle on the local file system.
    private synchronized void save()
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "save", "");
	// An empty queue writes no file, so an older file is left as it is.
	if (outgoing.size() <= 0)
	{
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(Reporter.class.getName(), "save");
	    return;
	}
	boolean written = false;
	String unsentName = saveFileName();
	OutputStream raw = null;
	try
	{
	    raw = new FileOutputStream(unsentName);
	}
	catch (IOException e)
	{
	    if (TraceLogger.enableTrace)
		TraceLogger.exception(Reporter.class.getName(), "save", e);
	    MessageLog.logException("GEN0036E", e);
	    if (TraceLogger.enableTrace)
		TraceLogger.exit(Reporter.class.getName(), "save");
	    return;
	}
	ObjectOutputStream cooked = null;
	try
	{
	    cooked = new ObjectOutputStream(raw);
	    cooked.writeObject(outgoing);
	    written = true;
	}
	catch (ObjectStreamException e)
	{
	    //Handle but don't make a fuss
	    if (TraceLogger.enableTrace)
		TraceLogger.exception(Reporter.class.getName(), "save", e);
	    MessageLog.logException("AGT0043E", e, unsentName);
	}
	catch (IOException e)
	{
	    //Handle but don't make a fuss
	    if (TraceLogger.enableTrace)
		TraceLogger.exception(Reporter.class.getName(), "save", e);
	    MessageLog.logException("AGT0042E", e, unsentName);
	}
	if (cooked != null)
	    try
	    {
		cooked.close();
	    }
	    catch (IOException e)
	    {
		if (TraceLogger.enableTrace)
		    TraceLogger.exception(Reporter.class.getName(), "save", e);
		// When close fails after a good write, the file may be incomplete, so it is deleted below
		// just like a failed write.
		if (written)
		{
		    MessageLog.logException("AGT0042E", e, unsentName);
		    written = false;
		}
	    }
	if (!written)
	{
	    File unsentFile = new File(unsentName);
	    unsentFile.delete();
	}
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "save");
    }

    //No errors occurred so mark agent as registered.
    private void handleRegistration(Response response)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "handleRegistration", "response");
	AgentRequestData data = (AgentRequestData)response.responseData;
	Agent.productState = data.productState;
	if (ComputerID.cachedCID != null)      //This should never fail; it could if
	    ComputerID.cachedCID.computerID = data.computerID; //we were interrupted while running
	else
	{
	    ComputerID.cachedCID = new ComputerID(data.computerID);
	    // A token that differs from the saved one, when a token was saved before, means the server
	    // has started fresh. Queued results would then point to data the server no longer has.
	    if (data.serverToken != Agent.serverToken) //Compare new token with the old one.
	    {
		if (Agent.serverToken != 0)    //The old token was set;
		{                              //the server has forgotten about us.
		    MessageLog.logMessage("AGT0106I");
		    synchronized (this)    //outgoing may have completed jobs in it;
		    {                      //but the server has forgotton about those too.
			outgoing.clear();
		    }
		}
		Agent.serverToken = data.serverToken; //Write it down.
		Agent.writeToken();
	    }
	}
	MessageLog.logMessage("AGT0003I");
	Agent.registered();
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(Reporter.class.getName(), "handleRegistration");
    }

    //Main code for the reporter thread.  Sends requests and saves failed ones.
    public void run()
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(Reporter.class.getName(), "run", "");
	Request request = null;
	Response response = null;
	while (true)
	{
	    //See if anything is in the queue. If so, remove it.
	    boolean isShutdown = false; //True if this request is a shutdownRequest.
	    synchronized(this)
	    {
		// An interrupted request is resent before anything new, unless a shutdown has been put at
		// the front of the queue.
		if (outgoing.size() == 0 && oldRequest != null)
			//If it has already been interrupted; resend it.
		    request = oldRequest;
		else  //Wait for a new request (or a retry in a few seconds).
		{
		    while (outgoing.size() == 0)
			try
			{
			    wait();
			}
			catch (InterruptedException e)
			{
			    //Handle, but don't make a fuss over.
			    //Check queue length again.
			    if (TraceLogger.enableTrace)
				TraceLogger.exception(Reporter.class.getName(), "run", e);
			}
		    //Something turned up. Look at it.
		    request = (Request)outgoing.getFirst();
		    isShutdown = (request.typeCode == 1  &&
			    request.subType == 5);
		    if (oldRequest == null  ||  isShutdown)
			outgoing.removeFirst(); //we'll do it for real this time
		    else
			request = oldRequest;
		}
	    }

	    //Handle a shutdown request.
	    if (isShutdown)
	    {
		//Put an interrupted request back in the queue so it is saved with the rest.
		if (oldRequest != null)
		{
		    addHiPri(oldRequest);
		    oldRequest = null;
		}
		ComputerID computerID = ComputerID.cachedCID;
		// Flag bit 1 marks a quick shutdown, which skips telling the server. The state report is
		// also skipped when the agent never registered.
		if ((request.flags & 1) == 0 &&
			computerID != null)
		{
		    //Values that may have changed since the last report.
		    AgentStateReq requestData = (AgentStateReq)request.requestData;
		    requestData.computerID = computerID;
		    //Send without retries, so that sendRequest doesn't stay a while in retry mode.
		    sendRequest(request, RETRY_NEVER, 300);
		}
		// With shutdown mode 3, the queue is not saved, so any unsent requests are lost.
		if (Agent.shutdownMode != 3)
		    save();
		synchronized (mutexForShutdown)
		{
		    running = false;
		    mutexForShutdown.notify();
		}
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(Reporter.class.getName(), "run");
		return;
	    }

	    //To be here implies we are running until shutdown -- mark oldRequest
	    oldRequest = request;

	    //Send the request to the server.
	    response = sendRequestOptimized(request);
	    //If that worked; handle the response.
	    if (response != null  &&  response.status <= 4)
	    {
		oldRequest = null;
		//Registration requests that succeed indicate that we have registered ok.
		if (request.typeCode == 1  &&
			request.subType == 4)
		    handleRegistration(response);
	    }
	    else
		//Wait for a while before retrying; or until another request is queued.
		synchronized (this)
		{
		    if (!shutdownRequested)
			try
			{
			    // Waits napLength seconds, for example 30 gives 30000 ms. Any add() wakes the
			    // thread earlier.
			    wait(1000L*napLength);
			}
			catch (InterruptedException e)
			{
			    //Handle, but don't make a fuss over.
			    if (TraceLogger.enableTrace)
				TraceLogger.exception(Reporter.class.getName(), "run", e);
			}
		}
	}//end while
    }
}
