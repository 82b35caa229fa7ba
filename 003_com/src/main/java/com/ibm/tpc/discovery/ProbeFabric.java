/*
 * Runs a fabric probe: it works out which fabrics and agents to use, hands them to
 * FabricProbeAgentAssigner, and then writes the outcome back to the database. process() is the
 * entry point. It takes the fabric WWNs from the FABRICS parameter, or from getAllFabrics() when
 * that array is empty, and gathers agent addresses through getAgentsForFabric() when no AGENTS
 * list is given. After the assigner returns, one branch stamps last probe times, sets probe status
 * and notifies the event server for each fabric; the other branch only sets probe status. Each
 * database helper opens and closes its own connection from ServiceUtils.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.fabric.FabricProbeAgentAssigner;
import com.ibm.tpc.fabric.FabricProbeCapabilityGrid;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This <code>ProbeFabric</code> class handles the fabric discovery.
 * <p>
 * This extends DiscoverProcess implementation.
 * <p>
 */

class ProbeFabric extends DiscoverProcess

{
    /**
     * Message catalogue that the static initializer attaches to msgLogger.
     */
    private static String MSG_FILE = FabricManagerConstants.MSG_FILE;
    private final String className = "ProbeFabric";

    /**
     * Message logger for discovery data.
     */
    public static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";

    /**
     * Tracing logger for discovery data.
     */
    public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";

    /**
     * Both loggers are shared by every instance and set once, when the class loads; most methods
     * call traceLogger without a null check, so they rely on this.
     */
    public static ILogger msgLogger = null;
    public static ILogger traceLogger = null;
    /**
     * Instance flag that getAgentsForFabric sets to true when tracing is on; nothing in this class
     * sets it back to false.
     */
    boolean trace = false;

    /**
     * Runs once at class load, so the loggers and the message file exist before any instance
     * method logs.
     */
    static
    {
    	String methodName = "Initialization";
    	
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
    }

    private static IAgentlessServerManagerService agentlessServerService = null;
    /**
     * Binds the agentless service on first use and caches it in the static field; if the binding
     * yields null, the next call tries again.
     */
    private static IAgentlessServerManagerService getAgentlessService()
	   {
		       if(agentlessServerService == null)
			   {
		           agentlessServerService =
		        	   (IAgentlessServerManagerService) ServiceRegistry.bindLocal("AgentlessServerService",IAgentlessServerManagerService.class);
			   }
		       return agentlessServerService;
	   }
    
    
    /**
     * Declares one parameter, FABRICS, whose expected type is String[]; process() reads it with
     * that same name and type.
     */
    public ProbeFabric() 
	{
		super("Discover Fabric details(Probe Fabric)", false, new String[]{"FABRICS"},
					new String[]{String[].class.getName()});

	}
	
    /**
     * Returns the addresses of agents that can probe the given fabric WWN. The result is an empty
     * list when the query finds no rows and null when any step throws, including a null WWN, which
     * fails at trim() inside the try block. The statement is closed before the connection is
     * committed and closed.
     */
    public ArrayList getAgentsForFabric(String fabric){

    	String methodName = "getAgentsForFabric";
    	// Tracing is checked once here, and the flag then controls whether the SQL text below is
    	// logged.
    	if( traceLogger != null ) {
    	    if( traceLogger.isLogging() ) { 	
    	    	trace = true;
    	    }
    	}
        
 	    /* connect to DB */ 
	    DBConnection connection = ServiceUtils.getConnection();

	    /* get the DB schema */  
	    connection.getSchema();
	      
	    try
	    {
	    	// escape quotes so the WWN cannot break out of the SQL literals
	    	String fabricWwn = fabric.trim().replace("'", "''");

	        // a query to find all agents connected to the server that are
	    	// configured for specified fabric
	    	// and also include agentless server connected to fabric registered in the Scanner table  
	    	String sqlString = 
	    		" " +
	    		"  Select "+
	    		" iptarget.IP_ADDRESS as ADDRESS " +
	    		"   from        " +
	    		"T_RES_SCANNER scanner, T_RES_IP_TARGET iptarget, T_RES_ELEMENT_PROBE_STATUS state, T_RES_FABRIC fabric " +
	    		" where      fabric.FABRIC_WWN = '" + fabricWwn + "' and" +
	    		"     state.ELEMENT_ID = fabric.FABRIC_ID and " +
	    		"     state.scanner_id = scanner.scanner_id and " +
	    		"     scanner.enabled = 1 and " +
	    		"     scanner.agent_name = iptarget.ip_address " + 
	    		"union " +
	    		" Select " +
	    		" host.IP_ADDRESS as ADDRESS " +
	    		" from        " +
	    		"T_RES_SCANNER scanner, " +
	    		"T_RES_ELEMENT_PROBE_STATUS state, " +
	    		"T_RES_DEVICE_AGENT agent, " +
	    		"T_RES_FABRIC fabric, " +
	    		"T_RES_HOST host" +
	    		" where " +
	    		"     fabric.FABRIC_WWN = " +
	    		"'" + fabricWwn + "' and" +
	    		"     state.ELEMENT_ID = fabric.FABRIC_ID and " +
	    		"     state.scanner_id = scanner.scanner_id and " +
	    		"     scanner.enabled = 1 and " +
	    		"     (scanner.AGENT_NAME = host.GUID or scanner.AGENT_NAME = '" + "dummy" + "') and" +
	    		"     agent.HOST_ID= host.computer_id and " +
	    		"     agent.PORT = scanner.port and " +
	    		"     ((agent.STATUS = 'AC') OR (agent.STATUS = 'AC ')) ";
	    	// filter out any agentless server which has comm_type = 0 (means no communication handler)
	    	sqlString += 	"union ";
	    	// Third branch of the UNION: hosts whose agent has a non-zero COMM_TYPE and that are
	    	// linked through the scanner's agent name to a probe status row for this fabric.
	    	// Because the branches are joined by UNION without ALL, the database removes duplicate
	    	// addresses.
	    	sqlString +=    " Select distinct T_RES_HOST.IP_ADDRESS as ADDRESS ";
	    	sqlString +=    " from\t";
	    	sqlString +=    " T_RES_HOST, T_RES_AGENT, T_RES_ELEMENT_PROBE_STATUS, T_RES_FABRIC, T_RES_SCANNER ";
	    	sqlString +=    " where ";
	    	sqlString +=    " T_RES_AGENT.COMM_TYPE <> 0 ";
            sqlString +=    " and T_RES_FABRIC.FABRIC_WWN = " + "'" + fabricWwn + "' and";
	    	sqlString +=    " T_RES_AGENT.COMPUTER_ID=T_RES_HOST.COMPUTER_ID ";
	    	sqlString +=    " and T_RES_FABRIC.FABRIC_ID = T_RES_ELEMENT_PROBE_STATUS.ELEMENT_ID ";
	    	// The probe status scanner id is compared with the scanner's own id rebuilt from its
	    	// first three characters followed by the characters from the fifth on, so the fourth
	    	// character is skipped.
	    	sqlString +=    " and T_RES_ELEMENT_PROBE_STATUS.SCANNER_ID = CONCAT(SUBSTR(T_RES_SCANNER.SCANNER_ID,1,3),SUBSTR(T_RES_SCANNER.SCANNER_ID,5,LENGTH(T_RES_SCANNER.SCANNER_ID) -1)) and  ";
	    	sqlString +=    "T_RES_SCANNER.AGENT_NAME = T_RES_HOST.GUID";
	    	
	        if(trace)
	           	traceLogger.text(IRecordType.TYPE_INFO, className, 
	           			methodName, "getAgentsforFabric SQL is: " + sqlString);

	    	/* do the SQL query */ 
	    	DBResultSet dbr = null;
	    	ArrayList agentList = null;

	    	try
	    	{
	    		// The third argument, null, is passed through to ComplexQuery unchanged; the whole
	    		// query is carried in the string.
	    		dbr =ComplexQuery.sqlQuery(connection, sqlString, null);

	    		agentList = new ArrayList();
	    		// Each row adds one ADDRESS string, in the order the database returns the rows.
	    		while( dbr.next () )
	    		{
	    			agentList.add(dbr.getString("ADDRESS"));
	    			// This check uses traceLogger directly rather than the trace flag, so it
	    			// reflects whether tracing is on at this moment.
	    			if(traceLogger.isLogging()) 
	    			{ 
	    				String msg = "Found Agent Address " + dbr.getString("ADDRESS")+ "for Fabric " +  fabric;
	    				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
	    			}
	    		}

	    		/* if we got here return the list of agents to the caller */
	    		return agentList;
	    	}
	    	catch( Exception e)
	    	{
	    		e.printStackTrace();
	    		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    		if(traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    	}
	    	finally
	    	{
	    		try
	    		{
	    			// The statement is closed through the result set, and this happens whether or
	    			// not the read loop threw.
	    			if( dbr != null){ dbr.getStatement().close(); }

	    		}
	    		catch( Exception e)
	    		{
	    			e.printStackTrace();
	    			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    			if(traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    		}
	    	}
	    }
	    catch( Exception e)
	    {
	    	e.printStackTrace();
	    	msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    	if(traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    }
	    finally
	    {
	    	// Runs after the inner finally, so commit and close always follow the statement close;
	    	// each step has its own catch, so a failed commit still lets close run.
	    	if( connection != null)
	    	{
	    		try
	    		{
	    			connection.commit();
	    		}
	    		catch( Exception e)
	    		{
	    			e.printStackTrace();
	    			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    			if(traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    		}
	    		try
	    		{
	                connection.close();
	    		}
	    		catch( Exception e)
	    		{
	    			e.printStackTrace();
	    			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    			if(traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    		}
	    	}
	    }
	   
       // if we get here return null
	    return null;
    }

    /**
     * Returns the WWN of every fabric the cursor yields, with null filters meaning no restriction.
     * The result is an empty array when there are none, and if reading fails partway the WWNs
     * collected so far are still returned.
     */
    public String[] getAllFabrics(){

    	String methodName = "getAllFabrics";
 	    // connect to DB
	    DBConnection connection = ServiceUtils.getConnection();
	      
	    ArrayList fabricList = new ArrayList();
	    Fabric.FabricCursor fabricCursor = null;
	    
	    try{
	            // Cursor over Fabric rows on the connection opened above; it must be closed before
	            // the connection, which the finally block does.
	            fabricCursor = Fabric.getCursor(connection, null, null);
		        
		        while (fabricCursor.next())      
		        {
		        	Fabric fabric = fabricCursor.getObject();
		            fabricList.add(fabric.getFabricWwn());
		        }
			    
		    if( traceLogger.isLogging()) {
		    	String msg = "List of All fabrics found: ";
		    	for(int i = 0; i < fabricList.size(); i++)
		    		msg.concat( (String) fabricList.get(i) );
		    	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg); 
	        }
 	    } 
	    catch( Exception e) 
	    {
	        e.printStackTrace();
	        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);

	    	if( traceLogger.isLogging()) { 
	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	        }
	    }
 	    finally
	    {
	    	// The cursor and the connection are closed in separate try blocks so that a failure to
	    	// close the cursor does not leave the connection open.
	    	try
	    	{
	    		if( fabricCursor != null) {
	    			fabricCursor.close();
	            }
 	    	} 
	    	catch( Exception e) 
	    	{
	    		e.printStackTrace();
	            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    		if(traceLogger.isLogging()) { 
	    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	            }
	    	}
	    	
	    	try {
	    		if(connection != null) { 
	    			connection.close();
	            }
	        } 
	    	catch(Exception e) 
	    	{
	    		e.printStackTrace();
	    		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    		if(traceLogger.isLogging()) { 
	    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	            }
	    	}
	    }
 	    // Converts the list to a typed String[]; passing a zero-length array makes toArray
 	    // allocate one of the right size.
 	    return (String[]) fabricList.toArray(new String[0]);
    }
    
    //Processes the Fabric discovery
    @Override
    public TPCResult process(Request discoverRequest, Map parameters)
        throws ParameterException
    {
    	// Steps run in a fixed order: resolve fabrics, resolve agents, build the assigner
    	// parameters, run the probes, then write status and notifications. The return value of the
    	// assigner is passed back unchanged inside TPCResult.
    	String methodName = "process";
        /* get the list of fabrics */
        String[] fabrics = (String[]) getParameter(parameters,"FABRICS",String[].class.getName());

        // An empty FABRICS array means probe every fabric in the database.
        if( fabrics.length == 0){
        	fabrics = getAllFabrics();
        }

        /* initialize parameters for the agent assigner */
        ArrayList agents = null;
        ArrayList agentTypes = null;

        /* if parameter list exists we need to stick them in the list */
        try
        {
        	// AGENTS and AGENT_TYPES are optional; any error while reading them leaves the
        	// variable null, and it is then replaced with an empty list below.
        	agents = (ArrayList) getParameter(parameters,"AGENTS",ArrayList.class.getName());
        }
        catch (Exception e)
        {
          // dont care they wont be there
         }

        try
        {
        	agentTypes = (ArrayList) getParameter(parameters,"AGENT_TYPES",ArrayList.class.getName());
        }
        catch( Exception e )
        {
          // again dont care they wont be there
         }

        /* else we have an empty array and are free to use it */
        if( agents == null )
        	agents = new ArrayList();

        // The Hashtable used below rejects null values, so both lists must be non-null before they
        // are stored there.
        if( agentTypes == null )
           agentTypes = new ArrayList();
        
        /* if no agent list provided we need to go find some agents to do the job */
        if( agents.size() == 0 ){
        	// Agents found for each fabric are appended in fabric order, and the same address may
        	// appear more than once when it serves several fabrics. A null result from a failed
        	// lookup is skipped.
        	for( int i = 0; i < fabrics.length; i++ ){
        	   ArrayList fabricAgents = getAgentsForFabric(fabrics[i]);
        	   if( fabricAgents != null )
        	       agents.addAll(fabricAgents);
            }
        }

        /* Construct the custom request parameter using the data from  */
        /* request and the parameters that were passed in to the        */
        /* process() method                                             */
        
        Hashtable customizedParams = new Hashtable();
        // These keys, together with the ones added below, make up the parameter set that
        // makeAssignmentsAndRunProbes receives.
        customizedParams.put("AGENTS",agents);
        customizedParams.put("AGENT_TYPES", agentTypes);
        customizedParams.put("FABRICS",fabrics);
        customizedParams.put("RESOURCE_TYPE", new Short((short) 114) );
        
        // If there is only one fabric, then specifiy its DB Id
        if (null != fabrics && fabrics.length == 1) {
        	// DEVICEID is set only for a single fabric; it stays -1 when the WWN is unknown or the
        	// lookup throws, since that exception is swallowed.
        	int fabricId = -1;
			try {
				Integer integerFabricId = FabricDbAccess.getFabricIdFromWWN(fabrics[0]);
				if (null != integerFabricId) {
					fabricId = integerFabricId.intValue();
				}
			}
			catch (Exception dbEx) {}
        	customizedParams.put("DEVICEID", new Integer(fabricId));
		}
        
        // Profile probe that requests fabric discovery through customized parameters
        customizedParams.put("SMISFabricProbe", "SMISFabricProbe");        
        
        // Only the exact value ZONING narrows the probe to the zoning capability list; null or any
        // other value selects topology and zoning.
        String agentScope = (String) parameters.get("PROBE_SCOPE");
        String[] towhat = FabricProbeCapabilityGrid.TopologyAndZoningCapabilities;
        int howmuch = FabricProbeCapabilityGrid.TopologyAndZoningCapabilities.length;
        if( agentScope != null && agentScope.equals("ZONING") )
        {
            customizedParams.put("PROBE_SCOPE", "ZONING");
            towhat = FabricProbeCapabilityGrid.ZoningCapabilities;
            howmuch = FabricProbeCapabilityGrid.ZoningCapabilities.length;
        }
        else
        {
            customizedParams.put("PROBE_SCOPE", "TOPOLOGY_ZONING");
        }

        // Run the actual assignments and get the return value to see if they succeeded or not
            FabricProbeAgentAssigner agentAssigner = new FabricProbeAgentAssigner(fabrics);
            // The assigner gets the request id as a decimal string and also the request object
            // itself.
            agentAssigner.setDiscoverRequestId(new Integer(discoverRequest.getId()).toString());
            // Store the request object locally to use later
            agentAssigner.setDiscoverRequest(discoverRequest);
            // howmuch is always the length of the towhat array chosen above, so the two stay
            // consistent.
            int retValue = agentAssigner.makeAssignmentsAndRunProbes(customizedParams,howmuch, towhat);
            
            // check the return code and update fabric and switch last probe times accordingly
            if( retValue != 1){
            	int fabricId = -1;
                for(String fabricWWN : fabrics)	{
                	// Update last probe time of fabric & associated switches
                	updateFabricAndSwitchLastProbeTime(fabricWWN);
                }
                
                // Runs after all last-probe-time updates have been attempted; the boolean results
                // of those updates are not checked here.
                updateFabricProbeStatus( fabrics, "2" );
                
            	// A failure in agentless post-processing is only traced and does not change
            	// retValue or stop the notifications below.
            	try {
            		getAgentlessService().fabricPostProcessing();
            	} catch (Exception e){
            		if(traceLogger.isLogging()) {
            			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                	}
            	}
            	// Each fabric is looked up again by WWN, and a notification is sent only when an
            	// id is found, that is, when the id is not -1.
            	for(String fabricWWN : fabrics)
    			{
            		fabricId = getFabricId(fabricWWN);
            		if(fabricId != -1)
            			notifyCEPServer(fabricId);
    			}
            }
            else{
            	// Status "1" is written for every fabric in the request.
            	updateFabricProbeStatus( fabrics, "1" );
            }
            
            // Send back the return code of the agent assignments
            return new TPCResult(retValue);
    }
    
	/**
	 * Updates the fabric's probe status in DB.
	 * @param fabrics Array of Fabric WWNs to update.
	 * @param probeStatus the probe status value to store.
	 */
	
	private void updateFabricProbeStatus(String[] fabrics, String probeStatus)
	{
		// A single connection is used for all fabrics in the array.
		DBConnection mDBConn = null;
		String methodName = "updateFabricProbeStatus";
		if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabrics, probeStatus);
		// The early return happens only when the array is null or empty and tracing is on at the
		// same time.
		if(((fabrics == null) || (fabrics.length == 0)) && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "No fabrics.");
			return;
		}
		
		try
		{
			mDBConn = ServiceUtils.getConnection();
			
			// Each update is keyed by WWN and sets only the probe status field on a fresh Fabric
			// object. An exception stops the loop, so fabrics after the failing one are left as
			// they were.
			for(String fabricWWN : fabrics)
			{
			    Fabric fabric = new Fabric();

				fabric.setFabricWwn(fabricWWN);
				fabric.setProbeStatus(probeStatus);

			    fabric.update(mDBConn);
			}	    
		}
		catch(Throwable bEx)
		{
			// On any Throwable a rollback is requested on the shared connection, and a failure of
			// that rollback is ignored.
			try
            {
                if (mDBConn != null)
                    mDBConn.rollback();
            }
            catch (Exception bExIgnored){}
            if(traceLogger.isLogging())
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,bEx);
		}
		finally
		{
			try
			{
				if (mDBConn != null)
					mDBConn.close();
			}
			catch (Exception bExIgnored){}
            if(traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, 
                    methodName, "Failed to close connection to db.");
		}
		// The exit trace is written whenever tracing is on, including after a failure that was
		// caught above.
		if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Update of Probe Status succesfull.");
		return;
		
	}
	
	/**
	 * This function updates only the fabric's and its switches last probe timestamp with current time.
	 * @param fabricWWN
	 * @return true if update succeeded, false otherwise.
	 */
	
	private boolean updateFabricAndSwitchLastProbeTime(String fabricWWN)
	{
		// Stamps one fabric and its detectable switches with the same current time, all through
		// one connection.
		DBConnection mDBConn = null;
		String methodName = "updateFabricAndSwitchLastProbeTime";
		if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricWWN);
		
		// Stays false unless the fabric update reports exactly one row.
		boolean mSuccess = false;
		
		// A null WWN returns false without opening a connection.
		if( fabricWWN == null )
		{
			if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mSuccess);
			return mSuccess;
		}

        try
		{
			// The switch WWNs are fetched before any update; only switches whose DETECTABLE
			// attribute is 1 are included.
			mDBConn = ServiceUtils.getConnection();
						
			// Fetch switches associated with this fabric
			HashMap attributeHash = new HashMap();
			attributeHash.put("DETECTABLE", "1");
			String[] switchesForFabric = FabricDbAccess.getSwitches(fabricWWN, attributeHash, true);
			
			// Set last probe time
			long time = Calendar.getInstance().getTimeInMillis();
			// One millisecond value taken just above is used for the fabric and every switch, so
			// they all get the same timestamp.
			Fabric fabric = new Fabric();
			// Update fabric
			fabric.setFabricWwn(fabricWWN);
			fabric.setLastProbeTime(new Timestamp(time));
							    			    
			int retValue = fabric.update(mDBConn);
			// An update count of 1 counts as success; 0 or more than one row counts as failure.
			mSuccess = (retValue == 1);
			// Update switches
			if(switchesForFabric != null)
			{
				for(String switchWWN : switchesForFabric)
				{
					Switch s = new Switch();
					s.setSwitchWwn(switchWWN);
					s.setLastProbeTime(new Timestamp(time));

					// The &= keeps the result false once any update fails, but the loop still
					// updates the remaining switches. For example, if the fabric returns 1 and the
					// switches return 1, 0 and 1, the result is false.
					mSuccess &= (s.update(mDBConn) == 1);
				}
							
			}
	    
		}
		catch(Throwable bEx)
		{
			// When an exception is thrown after some updates, mSuccess keeps the value it had
			// reached before the exception.
			try
            {
                if (mDBConn != null)
                    mDBConn.rollback();
            }
            catch (Exception bExIgnored){}
            if(traceLogger.isLogging())
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, bEx);
		}
		finally
		{
			try
			{
				if (mDBConn != null)
					mDBConn.close();
			}
			catch (Exception bExIgnored){}
            // Unlike the other helpers, this message is traced only when the overall result is
            // false.
            if(!mSuccess && traceLogger.isLogging())
            	traceLogger.text(IRecordType.TYPE_INFO, className, 
                    methodName, "Failed to update fabric/switch last probe time");
		}
		
		if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, mSuccess);
		return mSuccess;			
	}
	
	/**
	 * Returns the database id for a WWN, or -1 when no row is found or any Throwable occurs, since
	 * errors are swallowed without logging.
	 */
	private int getFabricId(String fabricWWN)
	{
		int fabricId = -1;
		DBConnection mDBConn = null;
		
		String methodName = "getFabricId";
		if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricWWN);
		
		try
		{
			mDBConn = ServiceUtils.getConnection();
			Fabric fabric = new Fabric();

			fabric.setFabricWwn(fabricWWN);
			// retrieve() is expected to fill the Fabric object from its WWN; the id is read only
			// when retrieve reports success.
			if(fabric.retrieve(mDBConn))
				fabricId = fabric.getFabricId();
		}
		catch(Throwable bEx)
		{
		}
		finally
		{
			try
			{
				if (mDBConn != null)
					mDBConn.close();
			}
			catch (Exception bExIgnored){}
            if(traceLogger.isLogging())
            	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Failed to close connection to db.");
		}

		if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, 
				"Fabric id for " + fabricWWN + ": " + fabricId);
		return fabricId;
	}
	
	/**
	 * Sends one PROBECOMPLETE event whose map gives the element type as Fabric and its database
	 * id; process() calls this only with ids other than -1.
	 */
	private void notifyCEPServer(int fabricId) {
		
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("Type", "Fabric");
		m.put("Id", fabricId);
		EventRequest.send( m, EventRequest.cepEventNotificationType.PROBECOMPLETE, 0);
	}
}
