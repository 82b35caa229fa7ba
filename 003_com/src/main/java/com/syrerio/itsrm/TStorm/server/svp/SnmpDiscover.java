package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.itsrm.TStorm.common.FabricDiscoveryOptions;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.repository.TResIpAddresses;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.scheduler.DeviceJobHndlr;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Server job running SNMP discovery through the device server's discover service, allowing one run
 * at a time by way of a global lock.
 */
public class SnmpDiscover implements ServerJob {
	
    public static final String LOCK_RESOURCE_TYPE = "SnmpDiscovery";
    private Connection dbc; 
    private VMJobResults job;
    private JobRun jobRun;
    private FabricDiscoveryOptions fdo;
    
	public SnmpDiscover(Connection dbc)
	{
	    this.dbc = dbc;	    
	}
	
    /**
     * Value returned whenever discovery could not be carried out; being above 4, run() logs it as
     * completed with errors.
     */
    private final int DISCOVERY_EXECUTED = 8;

	public int run(VMJobResults job, String[] parms)
	{
		int completionCode;

		
		if(TraceLogger.enableTrace) TraceLogger.entry(SnmpDiscover.class.getName(), "run", "job, parms");
		
        this.job = job;
        jobRun = job.getJobRun();

		job.logMessage("SRV0500I", null); // Discovery starting
        
        // Unpacking parm strings
        fdo = new FabricDiscoveryOptions(parms[0]);
        
        String resourceName = LOCK_RESOURCE_TYPE;
        completionCode = DISCOVERY_EXECUTED;
        boolean haveLock = false; 
        
        try
        {
           // The lock name equals its type, so every SNMP discovery shares one lock; the false
           // flag makes lock return false instead of waiting.
           haveLock =  LockManager.lock ((short) 0, LOCK_RESOURCE_TYPE, resourceName, (byte) 1, false);    
           
           if (!haveLock)
           {
               job.logMessage("SRV0501W", new Object[] { jobRun.schedCreator, jobRun.getSchedName() });
               if(TraceLogger.enableTrace)TraceLogger.exit(SnmpDiscover.class.getName(), "run", DISCOVERY_EXECUTED);
               // A second concurrent discovery is reported and ends here; haveLock is false, so no
               // unlock is attempted.
               return DISCOVERY_EXECUTED;
           }
           
            completionCode = doSNMPDiscovery(job);
        } 
        catch (Exception e)
        {
            job.logMessage("SRV0506E", null);
            e.printStackTrace(MessageLog.getThreadLog());
        }
        finally
        {
            // release the lock
            if (haveLock) LockManager.unLock ((short) 0, LOCK_RESOURCE_TYPE, resourceName);
        }
		
		
        // Codes: 0 is success, 1 to 3 are warnings, 4 or more are errors.
        if (completionCode == 0) job.logMessage("SRV0503I", null); // Discovery completed
        else if (completionCode < 4) job.logMessage("SRV0504W", null); // Discovery completed with warnings
        else job.logMessage("SRV0505E", null); // Discovery completed with errors
    	if(TraceLogger.enableTrace) TraceLogger.exit(SnmpDiscover.class.getName(), "run", completionCode);   		        

        return completionCode;
		
	}
	
	/*******************************************************************************
	 * Method: doSNMPDiscovery
	 * Description: Issues SNMP discovery through the device server's discover service.
	 * 
	 * @param job The job results used for logging
	 * @return int The final VM code for the discovery job
	 * 
	 ******************************************************************************/
	private int doSNMPDiscovery(VMJobResults job)
	{
	    if(TraceLogger.enableTrace)TraceLogger.entry(SnmpDiscover.class.getName(), "doSNMPDiscovery", "");
	    
	    DeviceRequest dr = new DeviceRequest();

	    // initialize the connection to the device server to issue discovery
	    DeviceRequestHndlr.initDeviceServerComm(dr);

	    IDiscover iDis = (IDiscover) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "DiscoverService", IDiscover.class);

	    if (iDis == null)
	    {
	        job.logMessage("SRV0450E", new Object[]{IDiscover.class.getName()});
        	if(TraceLogger.enableTrace) TraceLogger.exit(SnmpDiscover.class.getName(), "doSNMPDiscovery", DISCOVERY_EXECUTED);
	        return DISCOVERY_EXECUTED;
	    }
        // Now get the job management service
        IJobMgmtService iJob = (IJobMgmtService) ServiceRegistry.bind(
            dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IJobMgmtService.class);

        if (iJob == null)
        {
            job.logMessage("SRV0450E", new Object[]{IJobMgmtService.class.getName()});
            
            if(TraceLogger.enableTrace)TraceLogger.exit(SnmpDiscover.class.getName(), "doSNMPDiscovery", DISCOVERY_EXECUTED);
            return DISCOVERY_EXECUTED;
        }
        // Set up all mandatory arguments
	    String method = "discoverSNMPAgents";
	    	    
	    // fetchBaseIPs returns null when the addresses cannot be read, and the loop below then
	    // throws NullPointerException.
	    NameList[] base_ips = fetchBaseIPs();   // get the array of base IP addresses


	    ArrayList alStartIPs = new ArrayList();
	    ArrayList alEndIPs = new ArrayList();

	    for (int nlCtr = 0; nlCtr < base_ips.length; nlCtr++)
	    {
	        // Null slots are skipped so start and end lists stay the same length and paired by
	        // index.
	        if (base_ips[nlCtr] != null)
	        {
	            alStartIPs.add(base_ips[nlCtr].nlName);
	            alEndIPs.add(base_ips[nlCtr].nlName2);
	        }
	    }
	    String[] startIPs = ((String[]) alStartIPs.toArray(new String[0]));
	    String[] endIPs = (String[]) alEndIPs.toArray(new String [0]);

	    //getting the discovery options.
	    ProbePing probePing = null;
	    try
	    {
	        probePing = this.getDiscoveryOptions();
	    }
	    catch (Exception e)
	    {
            if(TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), method, e);
            
            job.logMessage("SRV0964E",
            new Object[] { "T_RES_ATTRIBUTE", e });
                
            // print stack trace to console
            e.printStackTrace();
    		
        	if(TraceLogger.enableTrace) TraceLogger.exit(SnmpDiscover.class.getName(), "doSNMPDiscovery", DISCOVERY_EXECUTED);	    		        	
	        return DISCOVERY_EXECUTED;
	    }
	    
	    	
	    // pad the schedule run number to 4 digits
	    TPCAsyncResult tar;
	    try
	    {
	        NumberFormat schedRunFormat = new DecimalFormat("0000");
	        String user = jobRun.schedCreator;
	        String jobName = jobRun.getSchedName();
	        // Run number padded to four digits, then schedule ID, e.g. run 7 of schedule 12 gives
	        // "0007:12".
	        String schedId = schedRunFormat.format(jobRun.schedRunNumber) + ":" + jobRun.schedID;
	        String jobDesc = jobRun.jobName;

	        // Boolean options travel as the strings "true" or "false"; the two empty strings fill
	        // argument positions of discoverSNMPAgents.
	        tar = (TPCAsyncResult) iDis.invoke(user, jobName, schedId, jobDesc, "FabricManagerService", IFabricManagerService.class.getName(), "discoverSNMPAgents", new Object[]
	                { startIPs, endIPs, fdo.getDefaultCommunity(), "", "", probePing.runOOBDiscovery ? "true" : "false", probePing.runIPWalkDiscovery ? "true" : "false" });

	    } 
	    catch (Throwable e)
	    {
	        if(TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), method, e);
	        
	        MessageLog.logPossibleConnectionException(e, method);
	        
            job.logMessage("SRV0451E", new Object[] { method });
	        // print stack trace to console
	        e.printStackTrace();
    		
        	if(TraceLogger.enableTrace) TraceLogger.exit(SnmpDiscover.class.getName(), "doSNMPDiscovery", DISCOVERY_EXECUTED);	    		        	
	        return DISCOVERY_EXECUTED;
	    }
	    
	    // The return code comes from the device job's completion, not from the invoke call.
	    int rc = DeviceJobHndlr.completeDeviceJob(iJob, tar, method, jobRun.schedID, jobRun.schedRunNumber, dr.deviceServerID);
	    
    	if(TraceLogger.enableTrace) TraceLogger.exit(SnmpDiscover.class.getName(), "doSNMPDiscovery", rc);	    		        	
	    return rc;
	
	}
    
	
	/*******************************************************************************
	 * Method: fetchBaseIPs
	 * Description: Fetches the array of base IP address ranges used for SNMP discovery.
	 * 
	 * @return NameList[] Array of base IP address ranges, or null if they could not be read. 
	 ******************************************************************************/
	public static NameList[] fetchBaseIPs()
	{
	    NameList[] base_ips = null;
	    int count = 0;

	    if (TraceLogger.enableTrace) TraceLogger.entry(SnmpDiscover.class.getName(), "fetchBaseIPs", "");

	    TResIpAddresses trip = new TResIpAddresses(); // instance of the DB access
	    NameList nl;

	    try
	    {
	        // The IP address type code is read as a string setting and must parse as an integer.
	        String type = DBConstants.getValueFromKey("IP_Address_Type", "SNMP TRAP IP");
	        nl = trip.getIPAddressList(Integer.parseInt(type));
	    } 
	    catch (GeneralException e)
	    {
	        e.printStackTrace(MessageLog.getThreadLog());
	        if (TraceLogger.enableTrace) TraceLogger.exit(SnmpDiscover.class.getName(), "fetchBaseIPs");
	        return null; // IP addresses could not be read
	    }

	    base_ips = NameList.packList(nl);

	    if (TraceLogger.enableTrace) TraceLogger.exit(SnmpDiscover.class.getName(), "fetchBaseIPs", base_ips);
	    return base_ips;
	}
	
	   /*******************************************************************************
	   * Method: getDiscoveryOptions
	   * Description: Reads the discovery options (IP walk and out-of-band
	   * discovery) from the T_RES_ATTRIBUTE table.
	    
	   * @throws GeneralException
	   * @return ProbePing holding the discovery options
	******************************************************************************/
	  private ProbePing getDiscoveryOptions()
	  throws GeneralException
	{
		// Get a new instance of the accessor class
		TResAttr attr = new TResAttr(dbc);
		
		ProbePing probePing = new ProbePing(Short.parseShort("0"));
		ResultSet rs = null;
		
		// Prepare the accessor
		try
		{
			// Looks up attribute 105 rows for resource 111; resource type 78 enables IP walk
			// discovery and 114 enables out-of-band discovery.
			attr.prepQueryByAttrs(1, "order by 1");
			
			// Set the parameters of the accessor
			rs = attr.setQueryByAttrs(new LinkedInteger(111), (short) 105);
			
			// Read the data
			while(rs.next() == true)
			{
				int resourceType = rs.getInt(2);
				if (resourceType == 78)
				{
					probePing.runIPWalkDiscovery = true;
				}
				if (resourceType == 114)
				{
					probePing.runOOBDiscovery = true;
				}
			} // End while...
		} // End try...
		catch(Exception e)
		{
			if(TraceLogger.enableTrace) TraceLogger.exception(GuiDiscoveryHndlr.class.getName(),
				"getDiscoveryOptions", e);
			// Any failure, SQL or otherwise, is rethrown as GeneralException; doSNMPDiscovery then
			// ends the job.
			throw new GeneralException(e.getMessage());
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					// The statement is closed as well as the result set; close errors are ignored
					// so the options already read are still returned.
					rs.getStatement().close();
					rs.close();
				} // End try...
				catch(Exception e)
				{
					// close errors are ignored
				} // End catch...
			} // End if...
		} // End finally...
		
		return probePing;
	}
	
		
}
