/*
 * Drives a TPC server through a fixed end-to-end sequence while printing any alerts it pushes
 * back. The constructor opens a local HTTP alert listener and registers it with the server. It
 * waits five seconds, then runs TestFlow1 by calling run() directly on the same thread, so the
 * whole flow finishes before the finally block deregisters the listener. TestFlow1 binds an
 * authenticated disk-manager proxy and rejects an incompatible server API. It then adds a CIMOM,
 * discovers and probes its storage, and deletes the subsystems and the CIMOM again, pausing five
 * seconds between steps.
 */
package com.ibm.tpc.common.api.test;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.clientalert.ClientAlert;
import com.ibm.tpc.common.api.clientalert.ITPCAlertListenerCallback;
import com.ibm.tpc.common.clientalert.TPCAlertListener;
import com.ibm.tpc.common.clientalert.TPCAlertRegistrator;
import com.ibm.tpc.disk.api.DiskVersion;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class TPCAPIClientExample {

	// Credentials used to log in to the TPC server (settings tpc.user, tpc.password).
	public static final String TPC_USER = System.getProperty("tpc.user", "***********");
	public static final String TPC_PWD  = System.getProperty("tpc.password", "***********");
	
	// Address and port of the TPC server (the port's setting manager.port, as the suite's clients name it).
	public static final String TPC_DEV_IP = "127.0.0.1";
	/**
	 * Integer.getInteger falls back to 9550 when manager.port is unset or not a valid integer.
	 */
	public static final int TPC_DEV_PORT = Integer.getInteger("manager.port", 9550);

	private TPCAPIAlert mAlert = null;
	private int iCount = 0;

	/**
	 * Alert callback given to the registrator; each alert resets the outer counter iCount and
	 * prints the alert's URL followed by its text.
	 */
	public class TPCAPIAlert  implements ITPCAlertListenerCallback {
		public void alertOccured(String pAlertURL, ClientAlert pTPCAlert) {
			iCount = 0;
			System.out.println(pAlertURL  + "  :  " + pTPCAlert.toString());
		}
	}
	
	public TPCAPIClientExample() throws UnknownHostException {
		mAlert = new TPCAPIAlert();
		String mListenerTransport = "http";
    // An UnknownHostException here leaves the constructor before any listener is created, and main
    // catches it.
    final InetAddress mListenerAddress = InetAddress.getByName("127.0.0.1");
    TPCAlertListener mAlertListener = null;
		
		
    try {
			mAlertListener = new TPCAlertListener(mListenerAddress, mListenerTransport);
			TPCAlertRegistrator.getInstance().createAlertListener(mAlertListener,new TPCAPIAlert());
			mAlertListener.getListenerPort();
				
			TPCAlertRegistrator.getInstance().registerAlertListener(	
					TPC_USER, TPC_PWD, TPC_DEV_IP, TPC_DEV_PORT, mAlertListener);
			
			// Gives the listener registration five seconds before the flow starts sending
			// requests.
			Thread.sleep(5000);
			TestFlow1 mFlow = new TestFlow1();
			mFlow.run();
    } 
    catch (Exception e) {
        // Failures in listener setup, registration, TestFlow1's constructor or its run end up
        // here, and the finally block still tries to deregister; mAlertListener is still null
        // there if creating it failed.
        e.printStackTrace();
    }
    finally
    {
    	try { 
    		// Exceptions from deregistration are swallowed, so the constructor can only ever fail
    		// with UnknownHostException.
    		TPCAlertRegistrator.getInstance().deregisterAlertListener(TPC_USER, TPC_PWD, TPC_DEV_IP, TPC_DEV_PORT, mAlertListener); 
    	}
    	catch (Exception e) { } 
    }		
	}
	
	
  public class TestFlow1 extends Thread
  {
  	// Connection info for the CIMOM (settings cimom.ip, cimom.user, cimom.password)
  	private final String CIMOM_ALIAS 			= "FAStT CIMOM";
  	private final String CIMOM_IP 				= System.getProperty("cimom.ip", "203.0.113.75");
  	private final int CIMOM_PORT 					=  5988;
  	private final String CIMOM_USER 			= System.getProperty("cimom.user", "************");
  	private final String CIMOM_PWD 	 			= System.getProperty("cimom.password", "************");
  	private final String CIMOM_PROTOCOL 	= "http";
  	private final String CIMOM_NAMESPACE 	= "/interop";		

  	// Service URL of the CIMOM and ID of a storage subsystem attached to it.
  	private final String CIMOM_URL 				= CIMOM_PROTOCOL + "://" + CIMOM_IP + ":" + CIMOM_PORT;
  	private final String SS_ID            = "600A0B80001657300000000043D63500+15";  	
  	
    private IDiskManagerService diskProxy = null;

    
    /**
     * Binds the DiskManagerService proxy with the TPC credentials and throws a RuntimeException
     * when the server reports an incompatible API version, so no later step runs against a
     * mismatched API; a TPCRemoteException thrown here propagates to the outer constructor's
     * catch.
     */
    public TestFlow1() throws TPCRemoteException {
    	// By registering this userpwd SecurityContext with the ServiceRegistry, we
    	//   are requesting authentication at bind() time.
      SecurityContext usc = new UserSecurityContext(TPC_USER, TPC_PWD);
      diskProxy = (IDiskManagerService) ServiceRegistry.bind(TPC_DEV_IP, TPC_DEV_PORT, "DiskManagerService", IDiskManagerService.class, usc);
            
      DiskVersion diskVersion = (DiskVersion) diskProxy.getAPIVersion();
      if(!diskVersion.isCompatible())
      {
          throw new RuntimeException("The local API jar is incompatible with the version of the API " +
                  				     "on the server. Server version: " + diskVersion.getVersion() +
                  				     ", Local version: " + DiskVersion.getLocalVersion());
      }

      System.out.println("Disk -> Server version: " + diskVersion.getVersion() +
      					 " Local version: " + DiskVersion.getLocalVersion());
    }

    
    /**
     * Turns a job's numeric status into its name, e.g. 1 gives "SUCCESSFUL" and -2 gives
     * "WAITING"; any code outside the eight listed cases yields an empty string.
     */
    private String getStatusText(TPCAsyncResult asyncRes)
    {
    	String ret = "";
    	
    	int iStat = asyncRes.getStatus();
    	switch(iStat)
    	{
    		case 0:		ret = "FAILED";				break;
    		case 1:		ret = "SUCCESSFUL";			break;
    		case 2:		ret = "RUNNING";			break;
    		case -2:	ret = "WAITING";			break;
    		case -1:	ret = "SUBMITTED";			break;
    		case 3:		ret = "WARNING";			break;
    		case 4:		ret = "PARTIAL_FAILURE";	break;
    		case 5:		ret = "CANCELLED";			break;
    	}
    	
    	return ret;
    }
    
    private void addCIMOM() throws TPCServerException, TPCRemoteException
    {
    	CIMOM newCIMOM = new CIMOM();
    	
    	newCIMOM.setDisplayName(CIMOM_ALIAS);
    	newCIMOM.setProtocol(CIMOM_PROTOCOL);
    	newCIMOM.setUserId(CIMOM_USER);
    	newCIMOM.setPassword(CIMOM_PWD);
    	newCIMOM.setInteropSchemaNamespace(CIMOM_NAMESPACE);
    	newCIMOM.setServiceUrl(CIMOM_URL);
    	
    	// The add counts as successful only when exactly one value comes back and it equals
    	// CIMOM_URL; a null array, a different count or a different value all raise the same
    	// RuntimeException.
    	String[] returnvals = diskProxy.addCIMOMs(new CIMOM[] { newCIMOM });
    	if(returnvals == null)
    	{
    		throw new RuntimeException("Could not add the CIMOM");
    	}
    	else if (returnvals.length != 1)
    	{
    		throw new RuntimeException("Could not add the CIMOM");
    	}
    	else if(!returnvals[0].equals(CIMOM_URL))
    	{
    		throw new RuntimeException("Could not add the CIMOM");
    	}
    }
    
    private void runDiscovery() throws TPCServerException, InvalidParameterException, MissingParameterException, TPCRemoteException
    {
    	// Discovery is requested for every CIMOM ID the server returns, not only the one just
    	// added; the job ID goes to waitForJobToComplete and only its returned result is checked,
    	// where status 1 ("SUCCESSFUL") passes and anything else throws.
    	TPCAsyncResult result = diskProxy.discoverDevicesFromCIMOM(diskProxy.getCIMOMIDs());
    	result = diskProxy.waitForJobToComplete(result.getJobId());
    	
      	if(result.getStatus() != 1)
    	{
    		throw new RuntimeException("Discovery failed with code \"" + getStatusText(result) + "\"!");
    	}    	
    }

    /**
     * Runs three probes of subsystem SS_ID with levels 1, 2 and 4, one after another; each job
     * must end with status 1 before the next is submitted, so the first failure stops the chain
     * and its message names that probe and its status text.
     */
    private void runProbe() throws TPCRemoteException
    {
    	// top-level probe
    	TPCAsyncResult result = diskProxy.probeStorageSubsystems(new String[] { SS_ID },1);
    	result = diskProxy.waitForJobToComplete(result.getJobId());
    	
    	if(result.getStatus() != 1)
    	{
    		throw new RuntimeException("TopLevel Probe failed with code \"" + getStatusText(result) + "\"!");
    	}        	
    	
    	// basic probe
    	result = diskProxy.probeStorageSubsystems(new String[] { SS_ID },2);
    	result = diskProxy.waitForJobToComplete(result.getJobId());

    	if(result.getStatus() != 1)
    	{
    		throw new RuntimeException("Basic Probe failed with code \"" + getStatusText(result) + "\"!");
    	}        	

    	// mappings probe
    	result = diskProxy.probeStorageSubsystems(new String[] { SS_ID },4);
    	result = diskProxy.waitForJobToComplete(result.getJobId());

    	if(result.getStatus() != 1)
    	{
    		throw new RuntimeException("Mappings Probe failed with code \"" + getStatusText(result) + "\"!");
    	}        	
    }
    
    private void removeDevices() throws TPCServerException, InvalidParameterException, MissingParameterException, TPCRemoteException
    {
   		// Deletes every storage subsystem returned by getStorageSubsystems(null), not only SS_ID.
   		diskProxy.deleteStorageSubsystems(diskProxy.getStorageSubsystems(null));
    }
    
    private void removeCIMOM() throws TPCServerException, TPCRemoteException
    {
    	// The CIMOM is removed by its service URL, the same value addCIMOM expected back from the
    	// server.
    	diskProxy.deleteCIMOMs(new String[] { CIMOM_URL });
    }
    
    /**
     * Steps run strictly in order, each followed by a five-second sleep; the first exception is
     * printed and ends the flow, so the later deletion steps are skipped.
     */
    public void run()
    {
    	try
    	{
        	System.out.println("[Adding CIMOM]");
        	addCIMOM();
        	sleep(5000);    	

        	System.out.println("[Running Discovery]");
        	runDiscovery();
        	sleep(5000);    	

        	System.out.println("[Running Probe]");
        	runProbe();
        	sleep(5000);

        	System.out.println("[Deleting Storage Subsystems]");
        	removeDevices();
        	sleep(5000);

        	System.out.println("[Deleting CIMOM]");
        	removeCIMOM();
        	sleep(5000);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
  }



	/**
	 * Builds the client, which runs the whole flow inside its constructor; only the host lookup's
	 * UnknownHostException reaches this catch.
	 */
	public static void main(String[] args) {
		try {
			new TPCAPIClientExample();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
}
