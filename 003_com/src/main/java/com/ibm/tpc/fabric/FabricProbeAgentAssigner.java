/*
 * Assigns agents to probe a set of fabrics, runs those probes in up to two runs, and tidies the
 * repository afterwards. makeAssignmentsAndRunProbes drives the flow. It gathers the switches of
 * the requested fabrics and may run discoveries through agent APIs loaded by class name. It then
 * widens the fabric list, records the chosen agents per run in parallel lists inside the job's
 * parameter Hashtable, and routes probe requests, falling back to second-run agents when the first
 * run fails. Static helpers read and update those parallel lists by scan id for other job steps,
 * and step results are merged through minStatus. setDiscoverRequest and setDiscoverRequestId must
 * be called before the probe flow, because job logging and request routing go through them.
 */
package com.ibm.tpc.fabric;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.discovery.CandidateAgent;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.discovery.CandidateAgentsSubset;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.fabric.api.FabricScanner;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.discovery.FabricDiscovery;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import java.util.Collection;
import java.util.Enumeration;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.CompositeCandiateAgent;
import java.util.HashSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.history.snapshot.PropagateDeviceStatus;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import java.sql.Timestamp;

/**
 * Subclass of AgentAssigner whose resources are the fabric WWNs given to the constructor. Instance
 * state is the discover request and its id, the fabric IDs resolved at construction, and a flag
 * telling whether the first probe run was routed. The per-agent assignment table travels between
 * methods inside the parameter Hashtable, not in fields.
 */
public class FabricProbeAgentAssigner extends AgentAssigner {

    //
    // Constants declaration.
    //
    public static String SMISAgentType = "com.ibm.tpc.fabric.SMISCandidateFabricProbeAgentsApi";
	/**
	 * Like SMISAgentType above, these are fully qualified class names. invokeDiscoveries and
	 * processDisabledAgents load them with Class.forName and create them through newInstance, so
	 * each named class needs a no-argument constructor and must implement
	 * ICandidateFabricProbeAgentsApi. They are public and not final, so any code can repoint them.
	 */
	public static String SRAAgentType = "com.ibm.tpc.fabric.SRACandidateFabricProbeAgentsApi";
	public static String SNMPAgentType = "com.ibm.tpc.fabric.SNMPCandidateFabricProbeAgentsApi";
	public static String CASAgentType = "com.ibm.tpc.fabric.CASCandidateFabricProbeAgentsApi";
	
    /**
     * Created empty by the constructor. performProcessingForAgents declares a local Hashtable with
     * the same name, so the maps it walks come from the inherited first-run and second-run
     * getters, not from this field.
     */
    protected Hashtable resourceToAgentsMap;

    /**
     * Logger names and message file used by the static initializer to create the class-wide
     * message and trace loggers.
     */
    static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
    static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";
    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;

    /**
     * Set once when the class loads. The instance methods and the static helpers log through these
     * two loggers.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    private static final String className = FabricProbeAgentAssigner.class.getName();

    /**
     * Keys and values used in the job parameter Hashtable. The methods below use equal string
     * literals rather than these constants, so changing a constant's value here does not change
     * the keys that are read and written. The six lists from ASSIGNED_SCANNERS through
     * ASSIGNED_DISCOVERY_ENDED_FLAG are parallel: the entries at one index hold one agent's scan
     * id, fabrics, discover request id, job id, job status and discovery-ended flag.
     */
    public static final String ASSIGNMENT_EXCEPTION_PARAM = "ASSIGNMENT_EXCEPTION";
    public static final String ASSIGNMENT_EXCEPTION_VALUE = "ASSIGNMENT_EXCEPTION";
    public static final String ASSIGNED_SCANNERS_PARAM = "ASSIGNED_SCANNERS";
    public static final String ASSIGNED_FABRICS_PARAM = "ASSIGNED_FABRICS";
    public static final String ASSIGNED_DISCOVER_REQUESTID_PARAM = "ASSIGNED_DISCOVER_REQUESTID";
    public static final String ASSIGNED_JOBID_PARAM = "ASSIGNED_JOBID";
    public static final String ASSIGNED_JOBSTATUS_PARAM = "ASSIGNED_JOBSTATUS";
    public static final String ASSIGNED_DISCOVERY_ENDED_FLAG_PARAM = "ASSIGNED_DISCOVERY_ENDED_FLAG";
    /**
     * indicateAssignmentDesignations fills these four lists on run 1, and
     * getReasonForAgentNotHavingAssignments reads them. The second-run list holds scan ids; the
     * other three are matched against an agent's IP address.
     */
    public static final String ASSIGNED_SECOND_RUN_AGENTS_PARAM = "ASSIGNED_SECOND_RUN_AGENTS_PARAM";
    public static final String ASSIGNED_NOT_PINGABLE_AGENTS_PARAM = "ASSIGNED_NOT_PINGABLE_AGENTS_PARAM";
    public static final String ASSIGNED_DISABLED_AGENTS_PARAM = "ASSIGNED_DISABLED_AGENTS_PARAM";
    public static final String ASSIGNED_AGENTS_NOT_RUNNING_PARAM = "ASSIGNED_AGENTS_NOT_RUNNING_PARAM";
    /**
     * getIndexForScanIdInParametersMap returns the same -1, as a literal, when a scan id has no
     * row.
     */
    public static final int SCANID_NOT_FOUND_IN_MAP = -1;
    /**
     * The ASSIGNED_DISCOVERY_ENDED_FLAG value that marks an agent for missing entities processing.
     * The code compares against the literal "missing", which equals this value.
     */
    public static final String MISSING_ENTITIES_PROCESSING = "missing";
    public static final String JOB_SUCCEEDED = "0";
    /**
     * These are the processing flags read as literals by performProcessingForAgents. Run 1 accepts
     * start, end, cancel and not-run agent (1 to 4). Run 2 accepts start, end, cancel and probe
     * (1, 2, 3 and 5).
     */
    public static final int START_PROCESSING_FLAG_VALUE = 1;
    public static final int END_PROCESSING_FLAG_VALUE = 2;
    public static final int CANCEL_PROCESSING_FLAG_VALUE = 3;
    public static final int NOTRUNAGENT_PROCESSING_FLAG_VALUE = 4;
    public static final int PROBE_PROCESSING_FLAG_VALUE = 5;

    /**
     * These are the reason codes that getReasonForAgentNotHavingAssignments returns as literals. 5
     * is its default when none of the other conditions match.
     */
    public static final int ALTERNATE_AGENTS_USED = 1;
    public static final int AGENT_NOT_RUNNING = 2;
    public static final int FABRIC_FUNCTIONS_DISABLED = 3;
    public static final int AGENT_NOT_REACHABLE = 4;
    public static final int AGENT_NOT_DISCOVERED_FABRICS_TOBE_PROBED = 5;

    private static HashMap<String, String[]> hash4CimBasedFabric = new HashMap<String, String[]>();
    private static final int INVALID_SCHEDULE_ID = -1;
    public static short GET = 0;
    public static short ADD = 1;
    public static short REMOVE = 2;

    static {
        // Runs once when the class loads, so static helpers such as doesAgentHaveAssignments can
        // log before any instance exists.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile( MSG_FILE );
    }

		/**
		 * Passed to Router calls and to agent processing. cleanupCorruptElementProbeStatusEntries
		 * skips its scanner hand-over while this is null.
		 */
		private String discoverRequestId;
		/**
		 * Supplies the job logger. printLimitations, indicateAssignmentDesignations, runProbe,
		 * makeAssignmentsAndRunProbes and jobLogBadDiscoveries call getJobLogger on it directly,
		 * so it must be set before them; only a null job logger is tolerated.
		 */
		private Request discoverRequest;
		/**
		 * runProbe sets this to true once the first-run probe request is routed. If
		 * makeAssignmentsAndRunProbes finishes with it still false, its finally block routes a
		 * probe of all agents flagged with ASSIGNMENT_EXCEPTION instead.
		 */
		private boolean firstRunProbeInvoked = false;
		/**
		 * Repository IDs of the constructor's fabric WWNs. updateResources adds them back to
		 * whatever fabric list it is given, so the requested fabrics stay in the probe list even
		 * when the switch-based lookup no longer reaches them.
		 */
		private ArrayList<Integer> fabricIds = new ArrayList<Integer>();
		
		/**
		 * Passes the WWNs to the superclass as resources and resolves their IDs once, here. Later
		 * calls to setResources do not change fabricIds.
		 */
		public FabricProbeAgentAssigner(String[] fabricWWNs) {
			super(fabricWWNs);
			resourceToAgentsMap = new Hashtable();
			fabricIds = getFabricIDs(fabricWWNs);
		}

		
		/**
		 * Maps each non-null WWN to its fabric ID, keeping input order. A null array gives an
		 * empty list. Any lookup exception ends the loop and the IDs gathered so far are returned:
		 * for [w1, w2, w3] where w2 fails, the result holds only the ID of w1.
		 */
		private ArrayList<Integer> getFabricIDs(String[] fabricWWNs) {
    	String methodName = "getFabricIDs";

    	if(traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY,
    				className, methodName, Arrays.toString(fabricWWNs));
    	}
    	ArrayList<Integer> ret = new ArrayList<Integer>();
    	try {
    		if(fabricWWNs != null) {
    			/* iterate through requested fabrics */
    			for (int i = 0; i < fabricWWNs.length; i++) {
    				/* check if fabric WWN is not null */
	    			if(fabricWWNs[i] != null) {
	    				ret.add(FabricDbAccess.getFabricIdFromWWN(fabricWWNs[i]));
	    			}
    			}
    		}
    	} catch (Exception e) {
    		if(traceLogger.isLogging()) {
    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
    					className, methodName, e);
    		}
    	}
    	if(traceLogger.isLogging()) {
    		traceLogger.exit(IRecordType.TYPE_EXIT, 
    				className, methodName, ret);
    	}
    	return ret;
}


		public void setDiscoverRequestId(String requestId) {
        this.discoverRequestId = requestId;
    }

    /**
     * Only the job logger of this request is used. It is read on each use, so replacing the
     * request changes where later messages go.
     */
    public void setDiscoverRequest(Request request) {
        this.discoverRequest = request;
    }

    public String getDiscoverRequestId() {
        return this.discoverRequestId;
    }

		//
    // Optimization override.
    //

    String[] agentTypes = {SMISAgentType,SNMPAgentType,SRAAgentType,CASAgentType};

    /**
     * Returns the agentTypes field itself, not a copy. Its default order is SMIS, SNMP, SRA, CAS.
     * makeAssignmentsAndRunProbes replaces the field with SRA alone, or SRA and SMIS, when the job
     * names agent types, and that also narrows later invokeDiscoveries and processDisabledAgents
     * calls on this instance.
     */
    @Override
    protected String[] getAgentTypesForOptimization() {

        return agentTypes;

    }

    /**
     * Returns the fabric's switch WWNs by querying twice with one attribute map: detectable
     * switches (DETECTABLE 1) first, then undetectable ones (DETECTABLE 0). Example: detectable
     * [s1, s2] and undetectable [s3] give [s1, s2, s3]. The info trace below shows only the
     * second, undetectable array.
     */
    @Override
    protected String[] getEntitiesForResource( String fabric ) throws Exception {

        String methodName = "getEntitiesForResource";

        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName, fabric );

        String[] switchesForFabric = null;
			  	HashMap attributes = new HashMap();
			  	attributes.put("DETECTABLE", "1");
			  	switchesForFabric = FabricDbAccess.getSwitches(fabric, attributes, true);
			  	List<String> switchesForFabricList = new ArrayList<String>(Arrays.asList(switchesForFabric));
			  	
			  	// Reusing the same map with the key overwritten makes the second query ask only
			  	// for undetectable switches.
			  	attributes.put("DETECTABLE", "0");
			  	switchesForFabric = FabricDbAccess.getSwitches(fabric, attributes, true);
			  	switchesForFabricList.addAll(Arrays.asList(switchesForFabric));
				
			  	if(traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "switches for fabric are " + Arrays.toString(switchesForFabric) );

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);

        return switchesForFabricList.toArray(new String[0]);

    }


    /**
     * Reads IS_PHYSICAL for the fabric from T_RES_FABRIC and returns it as a decimal string, but
     * only when FabricDbAccess.isCiscoWWN accepts the fabric WWN. Any other fabric, a missing row
     * or any error gives null. With several rows the last one wins. Exceptions are logged, not
     * thrown, and the connection is committed and closed in every case.
     */
    @Override
    protected String getResourceAttribute1( String fabric ) throws Exception {

        String methodName = "getResourceAttribute1";
        boolean trace = false;
        
        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName, fabric );

        if (traceLogger != null && traceLogger.isLogging ())
        {
           trace=true;
        }

        String isPhysical = null;
        int isPhysicalIntValue=0;
        // The outer finally commits and closes this connection, so it is released even when
        // building the SQL or running the query fails.
        DBConnection connection = ServiceUtils.getConnection();
        connection.getSchema();
				try{
   				String sql = " Select T_RES_FABRIC.IS_PHYSICAL as IS_PHYSICAL  " +
          					 "from T_RES_FABRIC where  T_RES_FABRIC.FABRIC_WWN = '" + fabric.trim().replace("'", "''") + "'";
		
					if(trace) traceLogger.text(IRecordType.TYPE_INFO , className , methodName , "SQL is: " +  sql );
		
					DBResultSet dbr = null;
					try{
						dbr = ComplexQuery.sqlQuery(connection, sql, null);
						while (dbr.next()){
							// Example: a row with IS_PHYSICAL 0 for a WWN accepted by isCiscoWWN
							// yields "0". For any other WWN the row is still read but isPhysical
							// stays null.
							if(FabricDbAccess.isCiscoWWN(fabric)){ 
							isPhysicalIntValue = dbr.getInt("IS_PHYSICAL");
							try
							{
								 Integer isPhysicalInt = new Integer(isPhysicalIntValue);
								 isPhysical = isPhysicalInt.toString();
							} catch (Exception e){}
							}

					    if(traceLogger.isLogging()) {
                String dmsg = "isPhysical is " + isPhysical + " for Fabric " + fabric;
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, dmsg);
		            }
					}
				}catch(Exception e){
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if(traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}finally{
					// Closes the statement behind the result set before the outer finally commits
					// and closes the connection. A failure here is logged and does not stop that
					// outer cleanup.
					try{
						if(dbr != null){
							dbr.getStatement().close();
						}
					}catch(Exception e){
						e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if(traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if(traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}finally{
				// Commit and close each sit in their own try, so a failed commit still lets the
				// connection be closed.
				if(connection != null){
					try{
						connection.commit();
					}catch(Exception e){
						e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if(traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
					try{
						connection.close();
					}catch(Exception e){
						e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if(traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}

        if(traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "isPhysical " + isPhysical);

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName, isPhysical);

        return isPhysical;

    }

    /**
     * Concatenates the getEntitiesForResource results of each fabric in order, keeping duplicates.
     * Example: fabric f1 with [s1, s2] and fabric f2 with [s3] give [s1, s2, s3]. A null fabric
     * array, or fabrics that all give null, return null rather than an empty array. An exception
     * from any fabric propagates to the caller.
     */
    protected String[] getSwitchesInFabrics( String[] iFabrics ) throws Exception {

        String methodName = "getSwitchesInFabrics";

        String[] switchesInFabrics = null;
        String[] switchesInFabric = null;
        String[] switches = null;

        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName, Arrays.toString(iFabrics) );

        // The null test in the loop condition makes a null fabric array skip the loop and return
        // null.
        for ( int i = 0; iFabrics != null && i < iFabrics.length; i++ ) {

            switchesInFabric = getEntitiesForResource( iFabrics[i] );

            if ( switchesInFabric != null ) {

                if ( switchesInFabrics == null ) {

                    switchesInFabrics = new String[ switchesInFabric.length ];
                    System.arraycopy(switchesInFabric,0,switchesInFabrics,0,switchesInFabric.length);

                } else {

                    // Copies the accumulated array, allocates one sized for both parts, and
                    // appends the new fabric's switches after the earlier ones.
                    switches = new String[ switchesInFabrics.length ];
                    System.arraycopy(switchesInFabrics,0,switches,0,switchesInFabrics.length);

                    switchesInFabrics = new String[ switches.length + switchesInFabric.length ];

                    System.arraycopy(switches,0,switchesInFabrics,0,switches.length);
                    System.arraycopy(switchesInFabric,0,switchesInFabrics,switches.length,switchesInFabric.length);

                }

            }

        }

        if(traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "switches in fabrics " + Arrays.toString( iFabrics ) + " are " + Arrays.toString( switchesInFabrics ) );

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);

        return switchesInFabrics;

    }


    /**
     * Returns the distinct fabric WWNs that T_RES_FABRIC2SWITCH links to any of the given
     * switches, in the order the rows come back. Null or empty input returns null. Otherwise it
     * returns a list, possibly empty, or after a query error the rows read before the error. The
     * connection is committed and closed in every case.
     */
    protected ArrayList getFabricsForSwitches( String[] switches ) {

        String methodName = "getFabricsForSwitches";
        boolean trace = false;
        
        ArrayList values = new ArrayList();

        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName, Arrays.toString( switches ) );

        if ( switches == null || switches.length == 0) {

            traceLogger.text(IRecordType.TYPE_MISC_DATA , className , methodName , "switches is null, returning" );

            if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,null);
            return null;
        }

        // Obtained only after the empty-input check, so the early return never leaves a connection
        // open.
        DBConnection connection = ServiceUtils.getConnection();

        try{
	         String sql = " Select distinct T_RES_FABRIC2SWITCH.FABRIC_WWN as FABRIC_WWN  from\t" +
	          					 " T_RES_FABRIC2SWITCH  where T_RES_FABRIC2SWITCH.SWITCH_WWN in (";
	         // Builds the IN list, doubling single quotes inside each WWN: switches [a, b'c] give
	         // IN ('a','b''c'). A null entry becomes the text 'null' through string concatenation.
	         for(int i=0 ; i < switches.length ; i++){
	         		String switchWWN = switches[i] == null ? null : switches[i].replace("'", "''");
	         		sql = sql.concat("'" + switchWWN + "'");
	         		if(i+1 < switches.length){
	         			sql = sql.concat(",");
	         		}
	         }
	         sql = sql.concat(")");
	
	         if(trace) traceLogger.text(IRecordType.TYPE_INFO , className , methodName , "SQL is: " + sql );
	
	         DBResultSet dbr = null;
	         try{
	         		dbr = ComplexQuery.sqlQuery(connection, sql, null);
	
	         		while (dbr.next()){
	         				values.add(dbr.getString("FABRIC_WWN"));
	         				if(traceLogger.isLogging()) {
                          String dmsg = "Found fabric " + dbr.getString("FABRIC_WWN");
                          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, dmsg);
                      }
	         		}
	
	 			      if(traceLogger.isLogging())
                {
                    traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,values);
                }
	
	         		// Returning here still runs both finally blocks, so the statement and the
	         		// connection are closed before the caller gets the list.
	         		return values;
	         }catch(Exception e){
	         	e.printStackTrace();
					    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							if(traceLogger.isLogging())
							    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	         }finally{
	         	try{
	         		if(dbr != null){
	         			dbr.getStatement().close();
	         		}
	         	}catch(Exception e){
	         		e.printStackTrace();
					          msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							  if(traceLogger.isLogging())
							          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	         	}
	         }
        }catch(Exception e){
        	e.printStackTrace();
			        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if(traceLogger.isLogging())
					       traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }finally{
        	if(connection != null){
        		try{
        			connection.commit();
        		}catch(Exception e){
        			e.printStackTrace();
			              msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					      if(traceLogger.isLogging())
						          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        		}
        		try{
        			connection.close();
        		}catch(Exception e){
        			e.printStackTrace();
			              msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					      if(traceLogger.isLogging())
						          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        }
        }

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,values);

        return values;

    }


    //
    // Here non inherited methods.
    //

    public int getNumFabrics() { return getNumResources(); }

    public String printFabrics () { return printResources(); }

    /**
     * Indexes straight into the resource array, so an index outside 0 to getNumFabrics() - 1
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getFabric( int index ) { return getResources()[index]; }

    /**
     * The returned text holds the fabric count and the printed fabric list, each on its own line.
     */
    @Override
    public String toString() {

        CandidateAgent[] agents = null;
        StringBuffer buffer = new StringBuffer();

        buffer.append( "numFabrics is " + getNumFabrics() + "\n" );
        buffer.append( "fabrics are " + printFabrics() + "\n" );

        for(int i = 0; i < getNumFabrics(); i ++)
            agents = getCandidateAgentsForResource( getFabric(i) );

        return buffer.toString();

    }



    //
    // Limitation text preamble, taken from the capability grid.
    //
    @Override
    public String getLimitationTextResourcePreamble( String fabric ) {

        // Delegates to a freshly created FabricProbeCapabilityGrid, so the preamble does not
        // depend on this assigner's agents or state.
        String methodName = "getLimitationTextResourcePreamble";

        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,fabric);

        FabricProbeCapabilityGrid grid = new FabricProbeCapabilityGrid();

        String traceResult = grid.getLimitationTextResourcePreamble( fabric );

        if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,traceResult);

        return traceResult;

    }

  /**
   * Builds the limitation text for one fabric and reports it to the job log. With no composite
   * candidate agents the text is the grid preamble; otherwise it is printLimitations of the merged
   * capability grid of all those agents. Every element of the composite set must be a
   * FabricProbeCandidateAgent whose grid is a FabricProbeCapabilityGrid, or the casts throw
   * ClassCastException.
   */
  @Override
  public int printLimitations(String resource, CandidateAgentsSubset agents) {
    String methodName = "printLimitations";
    int retValue = SOME_LIMITATIONS;

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    Iterator it = null;
    FabricProbeCapabilityGrid combinedGridForSubset = null;
    StringBuffer temp = new StringBuffer();
    ArrayList<FabricProbeCapabilityGrid> gridsList = new ArrayList();
    TreeSet compositeCandidateAgents = null;
    if (agents != null) {
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "agents for " + resource
            + " is " + agents);
      }
    } else {
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "agents for " + resource
            + " is null");
      }
    }
    // A null or empty result leaves gridsList empty, which selects the preamble branch below.
    compositeCandidateAgents = getCompositeCandidateAgents(agents);
    if (compositeCandidateAgents != null && compositeCandidateAgents.size() > 0) {
      it = compositeCandidateAgents.iterator();
      while (it != null && it.hasNext()) {
        FabricProbeCandidateAgent element = (FabricProbeCandidateAgent) it.next();
        gridsList.add((FabricProbeCapabilityGrid) element.getCapabilityGrid());
      }
    }
    if (gridsList.size() == 0) {
      temp.append(getLimitationTextResourcePreamble(resource));
      retValue = SOME_LIMITATIONS;
    } else {
      // All grids are merged into one through FabricProbeCapabilityGrid.or, and that grid's
      // printLimitations supplies the text for this fabric.
      combinedGridForSubset = FabricProbeCapabilityGrid.or(gridsList);

      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "combined capability grid for resource " + resource + " is \n"
                + combinedGridForSubset.toString());
      }
      temp.append(combinedGridForSubset.printLimitations(resource));
    }
    // The result depends only on whether any text was produced, not on which branch produced it.
    // Non-empty text gives SOME_LIMITATIONS with a LimitationsForProbe job message; empty text
    // gives NO_LIMITATIONS with NoLimitationsForProbe.
    if (temp.length() > 0) {
      retValue = SOME_LIMITATIONS;
      // discoverRequest must already be set here; only a null job logger is skipped.
      ILogger jobLogger = discoverRequest.getJobLogger();
      if (jobLogger != null) {
        jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "LimitationsForProbe",
            new String[] { temp.toString() });
      }
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, temp.toString());
      }
    } else {
      retValue = NO_LIMITATIONS;
      ILogger jobLogger = discoverRequest.getJobLogger();
      if (jobLogger != null) {
        jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "NoLimitationsForProbe",
            resource);
      }
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
            "No limitations for resource " + resource + "\n");
      }

    }
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
    }
    return retValue;
  }

  /**
   * Creates each agent API named by getAgentTypesForOptimization, in order, and concatenates the
   * FabricDiscoveryResults lists that their invokeDiscoveries calls return for discoverRequestId.
   * Returns null when no API returns a list. Any exception, including a class that cannot be
   * loaded or cast, is logged and ends the loop: results from earlier types are kept and later
   * types are not run.
   */
  public ArrayList<FabricDiscoveryResults> invokeDiscoveries() {
    String methodName = "invokeDiscoveries";
    ICandidateFabricProbeAgentsApi agentApi = null;
    Class classDefinition = null;
    int apiIndex = 0;
    ArrayList<FabricDiscoveryResults> topResults = null;

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    try {
      // Reads the types through the override, so a narrowing applied by
      // makeAssignmentsAndRunProbes also applies here.
      String[] agentTypes = getAgentTypesForOptimization();
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "agentTypes.length is "
            + agentTypes.length);
      }
      for (apiIndex = 0; agentTypes != null && apiIndex < agentTypes.length; apiIndex++) {
        classDefinition = Class.forName(agentTypes[apiIndex]);
        if (classDefinition != null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "setting classDefinition for class " + agentTypes[apiIndex]);
          }
          // The cast fails with ClassCastException when the named class does not implement
          // ICandidateFabricProbeAgentsApi, which ends the loop through the outer catch.
          agentApi = (ICandidateFabricProbeAgentsApi) classDefinition.newInstance();
        }
        ArrayList<FabricDiscoveryResults> topResult = null;
        if (agentApi != null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "invoking discoveries for " + agentApi.getClass().toString());
          }
          topResult = agentApi.invokeDiscoveries(discoverRequestId);
          if (topResult != null) {
            if (topResults == null) {
              topResults = new ArrayList();
            }

            if (traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  "Discovery results (discoverRequestId = " + discoverRequestId + "):" + topResult);
            }

            // addAll keeps the type order, so with the default agentTypes the SMIS results come
            // before the SNMP, SRA and CAS results.
            topResults.addAll(topResult);
          }
        }
      }
    } catch (Exception e) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    }
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return topResults;
  }

  /**
   * For one fabric, asks each agent API for its disabled agents and runs not-run agent processing
   * on each one under the current discover request id. As in invokeDiscoveries, an exception from
   * any type or agent is logged and stops the remaining types and agents.
   */
  public void processDisabledAgents(String resource) {
    String methodName = "processDisabledAgents";
    ICandidateFabricProbeAgentsApi agentApi = null;
    Class classDefinition = null;
    int apiIndex = 0;
    FabricProbeCandidateAgent[] disabledAgents = null;

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    if (traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "resource is " + resource);
    }
    try {
      // Uses the same possibly narrowed type list as invokeDiscoveries, so only the APIs chosen
      // for this job are asked about disabled agents.
      String[] agentTypes = getAgentTypesForOptimization();
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "agentTypes.length is "
            + agentTypes.length);
      }
      for (apiIndex = 0; agentTypes != null && apiIndex < agentTypes.length; apiIndex++) {
        classDefinition = Class.forName(agentTypes[apiIndex]);
        if (classDefinition != null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "getting classDefinition for class " + agentTypes[apiIndex]);
          }
          agentApi = (ICandidateFabricProbeAgentsApi) classDefinition.newInstance();
        }

        if (agentApi != null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "invoking discoveries for " + agentApi.getClass().toString());
          }
          disabledAgents = agentApi.getDisabledAgents(resource);
          if (disabledAgents != null) {
            for (int i = 0; i < disabledAgents.length; i++) {
              if (traceLogger.isLogging() && disabledAgents[i] != null
                  && disabledAgents[i].getScanId() != null) {
                traceLogger
                    .text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Performing not run agent processing for scan id "
                            + disabledAgents[i].getScanId());
              }
              disabledAgents[i].processingForNotRunAgent(getDiscoverRequestId());
            }
          }
        }
      }

    } catch (Exception e) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    }
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Runs missing entities processing for scanners in the run 1 table whose discovery-ended flag is
   * "missing" and whose scan id is not a key of resourceToFirstRunAgentsMap. Scan ids containing
   * PI1 or PI2 are rebuilt as CAS agents from the CAS list; those containing PO2 or PO4 are
   * rebuilt as SNMP agents; any others are only traced. ASSIGNED_DISCOVERY_ENDED_FLAG must be
   * present whenever ASSIGNED_SCANNERS is, because the flag list is read directly.
   */
  public void missingEntitiesProcessingForAgentsWithNoAssignments(Map firstRunParameters) {
    String methodName = "missingEntitiesProcessingForAgentsWithNoAssignments";
    ArrayList agentArrayList = new ArrayList();
    ArrayList discoverEndedFlagList = new ArrayList();
    int idx = -1;
    int casIndex = -1;
    boolean casAgentsRetrieved = false;
    ArrayList casAddresses = null;

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, firstRunParameters);
    }

    agentArrayList = (ArrayList) firstRunParameters.get("ASSIGNED_SCANNERS");
    discoverEndedFlagList = (ArrayList) firstRunParameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
    // A missing ASSIGNED_SCANNERS list makes the loop condition false at once, so nothing is
    // processed.
    for (int i = 0; agentArrayList != null && i < agentArrayList.size(); i++) {
      if (i < discoverEndedFlagList.size() && discoverEndedFlagList.get(i) != null
          && discoverEndedFlagList.get(i).equals("missing")
          && (resourceToFirstRunAgentsMap == null || (resourceToFirstRunAgentsMap != null && !resourceToFirstRunAgentsMap
              .containsKey(agentArrayList.get(i))))) {

        String scanId = (String) agentArrayList.get(i);
        // PI1/PI2 scan ids are handled as CAS agents, PO2/PO4 scan ids as SNMP agents
        if (scanId.indexOf("PI1") != -1 || scanId.indexOf("PI2") != -1) {
          idx = -1;
          String ipAddress = null;
          if (scanId != null) {
            // The IP address is the text between the first and second colon: scan id PI1:h1:p
            // gives h1, and PI1:h1 with no second colon also gives h1. With no colon at all,
            // ipAddress stays null.
            idx = scanId.indexOf(":");
          }
          if (idx != -1) {
            ipAddress = scanId.substring(idx + 1, scanId.length());
            idx = ipAddress.indexOf(":");
            if (idx != -1) {
              ipAddress = ipAddress.substring(0, idx);
            }
          }
          // The CAS list is fetched at most once per call, on the first PI1 or PI2 scan id, and
          // reused for the rest of the loop.
          if (!casAgentsRetrieved) {
            CASCandidateFabricProbeAgentsApi casApi = new CASCandidateFabricProbeAgentsApi();
            casAddresses = casApi.getCASsDiscoveringFabric(null, false);

            casAgentsRetrieved = true;
          }

          casIndex = -1;
          if (casAddresses != null && casAddresses.size() > 0) {
            for (int casCounter = 0; casCounter < casAddresses.size(); casCounter++) {
              String casIpAddress = ((CASCandidateFabricProbeAgentsApi.CASInfo) casAddresses
                  .get(casCounter)).getIpAddress();
              // The first CAS entry with the same address wins. A scan id whose address matches no
              // entry, or whose address is null, leaves casIndex at -1, so no processing is done
              // for it.
              if (casIpAddress.equals(ipAddress)) {
                casIndex = casCounter;
                break;
              }
            }
          }

          if (casIndex != -1) {
            if (traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  "Performing missing entities processing for scan id " + scanId);
            }

            // The agent is rebuilt from the matching CASInfo's version, host id and agent port,
            // together with the scan id and address, only to run processingForNotRunAgent on it.
            CASFabricProbeCandidateAgent casAgent = new CASFabricProbeCandidateAgent(0, ipAddress,
                scanId, "CAS", null,
                ((CASCandidateFabricProbeAgentsApi.CASInfo) casAddresses.get(casIndex)).getVersion(),
                ((CASCandidateFabricProbeAgentsApi.CASInfo) casAddresses.get(casIndex)).getHostId(),
                ((CASCandidateFabricProbeAgentsApi.CASInfo) casAddresses.get(casIndex)).getAgentPort());
            casAgent.processingForNotRunAgent(discoverRequestId);
          } else {
            if (traceLogger.isLogging()) {
              traceLogger
                  .text(IRecordType.TYPE_INFO, className, methodName,
                      "could not get CAS info and will not perform missing entities processing for scan id "
                          + scanId);
            }
          }
        } else if (scanId.indexOf("PO2") != -1 || scanId.indexOf("PO4") != -1) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "Performing missing entities processing for scan id " + scanId);
          }
          idx = -1;
          String ipAddress = null;
          int scanIdLength = 0;
          ipAddress = scanId;
          if (ipAddress != null) {
            // For SNMP scan ids, everything after the first colon is the address: PO2:h1 gives h1.
            // Without a colon nothing is processed, although the trace above already announced
            // processing.
            idx = ipAddress.indexOf(":");
            scanIdLength = ipAddress.length();
          }
          if (idx != -1) {
            ipAddress = ipAddress.substring(idx + 1, scanIdLength);
            SNMPFabricProbeCandidateAgent snmpAgent = new SNMPFabricProbeCandidateAgent(0,
                ipAddress, scanId, "SNMP", null, "", "", "");
            snmpAgent.processingForNotRunAgent(discoverRequestId);
          }
        } else {
          if (traceLogger.isLogging()) {
            traceLogger
                .text(
                    IRecordType.TYPE_INFO,
                    className,
                    methodName,
                    "agent is of type for which we are not setup for missing entities processing. Will not perform missing entities processing for scan id "
                        + scanId);
          }
        }
      }
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Returns false only when the repository lists no device agents for the scanner, that is null or
   * an empty array. A lookup failure is logged as OPERATION_FAILED, with the method name as first
   * insert, and is thrown as TPCServerException, so callers never get a default answer on error.
   */
  public boolean doesScannerHaveAgent(String scanid) throws TPCServerException {
    String methodName = "doesScannerHaveAgent";
    String msgInserts[] = new String[2];
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, scanid);
    }

    boolean has_agent = true;

    DeviceAgent[] queryResult = null;
    try {
      queryResult = FabricDbAccess.getDeviceAgentsForScanner(scanid);
      if (queryResult == null || queryResult.length == 0) {
        has_agent = false;
      }
    } catch (Exception exc) {
      msgInserts[0] = "doesScannerHaveAgent";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED,
          msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Agents for Scanner: " + scanid);

        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
      }
      throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, has_agent);
    }
    return has_agent;
  }

  /**
   * Deletes the scan id's T_RES_ELEMENT_PROBE_STATUS rows and then its T_RES_SCANNER row on one
   * connection, committing once at the end. Errors are logged, not thrown, and the commit still
   * runs, so probe status rows deleted before a failure stay deleted.
   */
  public void clearScanId(String scanId) throws TPCServerException {
    String methodName = "clearScanId";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, "clearScanId", scanId);
    }
    DBConnection connection = ServiceUtils.getConnection();
    try {
      if (traceLogger.isLogging()) {
        String msg = "Removing T_RES_ELEMENT_PROBE_STATUS entries for " + scanId;
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "clearScanId", msg);
      }
      // A null lookup result throws inside the try. That is logged like any other error, and the
      // scanner row is then left in place.
      ElementProbeStatus[] epStatuses = FabricDbAccess.getElementProbeStatusEntriesForScanner(
          connection, scanId);
      for (int i = 0; i < epStatuses.length; i++) {
        epStatuses[i].delete(connection);
      }
      if (traceLogger.isLogging()) {
        String msg = "Removing T_RES_SCANNER entries for " + scanId;
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, "clearScanId", msg);
      }
      // The Scanner object is built from the scan id, with empty strings and -1 for the other
      // fields, and is used here only to call delete.
      Scanner scanner = new Scanner(scanId,
          new String(),
          new String(),
          -1,
          -1,
          new String(),
          (short) -1,
          -1);
      scanner.delete(connection);

    } catch (Exception e) {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
      }
    } finally {
      if (connection != null) {
        try {
          connection.commit();
        } catch (Exception e) {
          msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
          }
        }
        try {
          connection.close();
        } catch (Exception e) {
          msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
          if (traceLogger.isLogging()) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "clearScanId", e);
          }
        }
      }
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, "clearScanId");
    }
  }

  /**
   * Never returns null: a null lookup result becomes an empty array. Failures are logged as
   * OPERATION_FAILED with the insert getScannersForAgent and thrown as TPCServerException.
   */
  public FabricScanner[] getScannersWithoutAgent() throws TPCServerException {
    String methodName = "getScannersWithoutAgent";
    String msgInserts[] = new String[2];
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }

    FabricScanner[] result = null;
    try {
      result = FabricDbAccess.getScannersWithoutAgent();
      if (result == null) {
        result = new FabricScanner[0];
      }
    } catch (Exception exc) {
      msgInserts[0] = "getScannersForAgent";
      msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED,
          msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
            "Error getting Scanners without Agent.");

        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
      }
      throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED, msgInserts));
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Arrays.toString(result));
    }
    return result;
  }
	
	/**
	 * Goes through the probe status entries looking for corrupt entries of SRA topology probes, SRA zone probes
	 * and SRA discoveries, i.e. entries that have no scanner, host or agent associated with them.
	 * For each corrupt scan id a discovery is quickly started and stopped and its entries are deleted.
	 * Afterwards the scanners without an agent are handed over to be processed again.
	 */
	public void cleanupCorruptElementProbeStatusEntries() {
		// Each of the eight passes below follows one pattern. It fetches the corrupt scan ids,
		// starts and at once stops a detectability discovery for each trimmed id, writes a warning
		// trace, then deletes that id's probe status entries. A start or stop failure is only
		// traced and the deletion still happens. A failure in the lookup or in a deletion ends
		// only that pass, and the next pass still runs.
		String methodName = "cleanupCorruptElementProbeStatusEntries";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		ArrayList corruptScanIds = null;
		int i = 0;
		// traceAction and traceMissingElement only feed the warning text. Each pass sets them
		// before its loop.
		String traceAction = "";
		String traceMissingElement = "scanner";
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoScanner("SRAT");
			traceAction = "SRA topology probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					// The discovery is started and stopped back to back for the trimmed id. The
					// deletion further down does not depend on whether this pair succeeds.
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				// The deletion receives the id untrimmed, while the start and stop calls above
				// receive the trimmed form.
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAT");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		try {
			// Second pass: the same steps for SRAZ entries that have no scanner.
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoScanner("SRAZ");
			traceAction = "SRA zone probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAZ");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		// The next two passes look for SRAT and SRAZ entries that have no host.
		traceMissingElement = "host";
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoHost("SRAT");
			traceAction = "SRA topology probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAT");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoHost("SRAZ");
			traceAction = "SRA zone probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAZ");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		// The next two passes look for SRAT and SRAZ entries that have no agent.
		traceMissingElement = "agent";
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoAgent("SRAT");
			traceAction = "SRA topology probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAT");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoAgent("SRAZ");
			traceAction = "SRA zone probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAZ");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		// The last two passes query discovery entries with the SRA: prefix, first those without a
		// host and then those without an agent, and report them as SRA discovery.
		traceMissingElement = "host";
		traceAction = "SRA discovery";
		
		try {
			corruptScanIds = FabricDbAccess.getSRADEPSEntriesWithNoHost("SRA:");
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRA");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRA");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		traceMissingElement = "agent";
		
		try {
			corruptScanIds = FabricDbAccess.getSRADEPSEntriesWithNoAgent("SRA:");
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRA");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRA");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		

		// hand over the scanners that have no agent to be processed again
		if (discoverRequestId != null) {
			FabricScanner[] tempScanners = null;
			String[] msgInserts = new String[2];
			try {
				// A failure here only logs SCANNER_NOT_FOUND and traces the error; tempScanners
				// stays null and the hand-over is skipped.
				tempScanners = this.getScannersWithoutAgent();
			} catch (Exception exp) {
				msgInserts[0] = "null agent";
				msgInserts[1] = "";
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.SCANNER_NOT_FOUND, msgInserts);
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during probe Fabric Agents getting the Scanners without an outband agent");
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exp);
			}
			// A scanner takes the SNMP branch when it has a non-zero inactive-processed value and
			// an agent name other than dummy, or when its type is neither PI1 nor PI2. Within that
			// branch only inactive-processed 0 is routed. Example: type PO2 with 0 is routed to
			// ProcessMissingSNMPAgent; type PI1 with 2 and agent x does nothing; type PI1 with 0
			// goes to the in-band branch.
			if (tempScanners != null) {
				for (int z = 0; z < tempScanners.length; z++) {
					if ((tempScanners[z].getInactiveProcessed() != 0  && !tempScanners[z].getAgentName().equalsIgnoreCase("dummy")) ||
						(!tempScanners[z].getType().trim().equalsIgnoreCase("PI2") && !tempScanners[z].getType().trim().equalsIgnoreCase("PI1"))) {
						if (tempScanners[z].getInactiveProcessed() == 0) {
							Hashtable parms = new Hashtable();
							// The agent name goes in as a one-element array under IPADDRESS, and
							// the trimmed-or-not scanner type string goes under SCANNER.
							parms.put("IPADDRESS", new String[] { tempScanners[z].getAgentName() });
							parms.put("SCANNER", tempScanners[z].getType());
							Router.getRouter().perform(
									Discover.ProcessMissingSNMPAgent, parms,
									discoverRequestId);
						}
					}
	    			else {
   	    				// for inband
    					//the agent gets lost for the scanId so recover it from the scanId
    					Hashtable parms = new Hashtable();
    					String fullScanid = tempScanners[z].getScanId();
    					// The agent is the text after the first colon of the scan id, so PI2:h1
    					// gives h1. Without a colon, indexOf returns -1 and the whole scan id is
    					// used.
    					int idx = fullScanid.indexOf(":");
    					String scanid = fullScanid.substring(idx + 1);

    					parms.put("AGENT", new String[] { scanid });
    					// PI1 maps to the Topology scanner and PI2 to AttributePEOnly. No other
    					// type reaches this branch.
    					if (tempScanners[z].getType().trim().equalsIgnoreCase("PI1")) {
    						parms.put("SCANNER", "Topology");
    					} else if (tempScanners[z].getType().trim().equalsIgnoreCase("PI2")) {
    						parms.put("SCANNER", "AttributePEOnly");
    					}
    					Router.getRouter().perform(Discover.ProcessMissingInbandAgent, parms, discoverRequestId  );
    					
    					// Holding Discover.scanIdUpdateLock makes the agent check and the deletion
    					// one step for any other code that locks it, and notifyAll then wakes
    					// threads waiting on that lock. doesScannerHaveAgent throws
    					// TPCServerException on a lookup failure, and that exception leaves this
    					// method.
    					synchronized (Discover.scanIdUpdateLock) {
	            		    if (!doesScannerHaveAgent(fullScanid)) {
	    	            		clearScanId(fullScanid);
	            		    }
	            		    Discover.scanIdUpdateLock.notifyAll();
    					}
	    			}
				}
			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
					className,
					methodName);
		}
	}
	/**
	 * Returns true when the scan id is in ASSIGNED_SCANNERS, or when ASSIGNMENT_EXCEPTION is
	 * present in the map at all. makeAssignmentsAndRunProbes puts ASSIGNMENT_EXCEPTION when the
	 * first probe run was never routed, so every agent then counts as assigned. Returns false
	 * otherwise, including when ASSIGNED_SCANNERS is missing.
	 */
	public static boolean doesAgentHaveAssignments(String scanId, Map parameters) {
		String methodName = "doesAgentHaveAssignments";
		ArrayList agentArrayList = new ArrayList();
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
					className,
					methodName,
					new Object[] {scanId, parameters});
		}
		
		agentArrayList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
		String exceptionEncountered = (String) parameters.get("ASSIGNMENT_EXCEPTION");
		
		if (agentArrayList != null && agentArrayList.contains(scanId)) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "scan id " + scanId + " has assignments");
			}
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Boolean.valueOf(true));
			}
			return true;
		}
		// If Exception is thrown in Agent Assignment mark Scanner as having Assignments
		if (exceptionEncountered != null) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "scan id " + scanId + " will be considered to have assignment since exception encountered in agent assignment");
			}
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Boolean.valueOf(true));
			}
			return true;
		}
		
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "scan id " + scanId + " has NO assignments");
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Boolean.valueOf(false));
		}
		return false;
	}

  /**
   * Checks for conditions which prevent agent assignments from being created 
   * and returns the reason code 
   * 
   * @param scanId This is the scan id for which the conditions are to be checked.
   * @param ipAddress This is the ipAddress of the agent.
   * @param parameters The parameters map associated with this job.
   * 
   * @return Reason code indicating conditions which prevent agent assignments 
   *         from being created. 
   *         
   */
  public static int getReasonForAgentNotHavingAssignments(String scanId, 
      String ipAddress, Map parameters)
  {
    // Checks run in a fixed order and the first hit wins: scan id in the second-run list gives 1,
    // address not pingable gives 4, fabric functions disabled gives 3, agent not running gives 2,
    // and otherwise the default 5 is kept. Example: an agent whose scan id is in the second-run
    // list and whose address is also in the not-running list gets 1.
    final String methodName = "getReasonForAgentNotHavingAssignments";
    ArrayList assignedFabrics = new ArrayList();
    // 5: agent has not discovered a fabric in the list of fabrics to be probed
    int reasonCode = 5;

    if (traceLogger.isLogging())
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, ipAddress, parameters});
    }
    // Missing or empty lists are skipped, so a map without run 1 data always yields 5. A
    // non-String element in the second-run list throws ClassCastException in the cast below; that
    // is logged, and the code reached so far is still returned.
    try
    {
      // check if a condition for job request has occurred making agent 
      // ineligible to get assignments
      ArrayList assignedAgentsWithAlternative = 
        (ArrayList) parameters.get("ASSIGNED_SECOND_RUN_AGENTS_PARAM");
      if (assignedAgentsWithAlternative != null
          && assignedAgentsWithAlternative.size() > 0)
      {
        Iterator scanIdsWithAlternate = assignedAgentsWithAlternative.iterator();
        while (scanIdsWithAlternate.hasNext())
        {
          String scanIdWithAlternate = (String) scanIdsWithAlternate.next();
          if (scanIdWithAlternate.equals(scanId))
          {
            // 1: request will be sent to an alternate agent
            reasonCode = 1;
            if (traceLogger.isLogging())
            {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                  "scan id " + scanId + 
                  " will not be given assignments due to presence of alternate agents");
            }
            if (traceLogger.isLogging())
            {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
              }
            return reasonCode;
          }
        }
      }

      // check if agent is not reachable
      ArrayList assignedAgentsNotPingable = (ArrayList) parameters
          .get("ASSIGNED_NOT_PINGABLE_AGENTS_PARAM");
      if (assignedAgentsNotPingable != null
          && assignedAgentsNotPingable.size() > 0)
      {
        // This check and the next two match the IP address, not the scan id.
        if (assignedAgentsNotPingable.contains(ipAddress))
        {
          // 4: agent not reachable
          reasonCode = 4;
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "scan id " + scanId + 
                " will not be given assignments since it is not reachable");
          }
          if (traceLogger.isLogging())
          {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
            }
          return reasonCode;
        }
      }

      // check if fabric functions are disabled on agent
      ArrayList assignedDisabledAgents = (ArrayList) parameters
          .get("ASSIGNED_DISABLED_AGENTS_PARAM");
      if (assignedDisabledAgents != null && assignedDisabledAgents.size() > 0)
      {
        if (assignedDisabledAgents.contains(ipAddress))
        {
          // 3: fabric functions disabled for agent
          reasonCode = 3;
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "scan id " + scanId + 
                " will not be given assignments since fabric functions have been disabled for agent");
          }
          if (traceLogger.isLogging())
          {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
            }
          return reasonCode;
        }
      }

      // check if agent is not running
      ArrayList assignedAgentsNotRunning = (ArrayList) parameters
          .get("ASSIGNED_AGENTS_NOT_RUNNING_PARAM");
      if (assignedAgentsNotRunning != null
          && assignedAgentsNotRunning.size() > 0)
      {
        if (assignedAgentsNotRunning.contains(ipAddress))
        {
          // 2: agent not running
          reasonCode = 2;
          if (traceLogger.isLogging())
          {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "scan id " + scanId + 
                " will not be given assignments since agent is not running");
          }
          if (traceLogger.isLogging())
          {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
            }
          return reasonCode;
        }
      }

      if (traceLogger.isLogging())
      {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "scan id " + scanId
            + " will not be given assignments sinc agent has not " + 
            "discovered a fabric in list of fabrics to be probed");
      }
      if (traceLogger.isLogging())
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
      }
    } 
    catch (Exception e)
    {
      msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    } 
    finally
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, reasonCode);
        }
      // A return inside finally discards any pending exception, so callers always receive a reason
      // code.
      return reasonCode;
    }
  }

  /**
   * Returns entry index for scan id in assigned scanners list
   * @param scanId
   * @param assignedScannersList
   * @return int index
   */
  protected static int getIndexForScanIdInParametersMap(String scanId, ArrayList assignedScannersList)
  {
    // Linear search that calls equals on each stored entry. Returns the first matching index, or
    // -1 when the list is null, empty or lacks the scan id. A null entry in the list throws
    // NullPointerException.
    final String methodName = "getIndexForScanIdInParametersMap";
    int index = -1;

    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, assignedScannersList});
    }
    
    if ((assignedScannersList == null) || (assignedScannersList.size() == 0))
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + 
            scanId + " in parameters map");
      }
      if (traceLogger.isLogging()){
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -1);
      }
      return -1;
    }

    // check if agent is already in parameters map
    for (int i = 0; i < assignedScannersList.size(); i++)
    {
      Object assignedScanId = assignedScannersList.get(i);
      if (assignedScanId.equals(scanId))
      {
        index = i;
        if (traceLogger.isLogging()){
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
              "index in parameters map for scan id " + scanId + " is " + index);
        }
        break;
      }
    }
    
    if (traceLogger.isLogging()){
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, index);
    }

    return index;
  }

  /**
   * Returns true if missing entities processing flag is set for agent
   * @param scanId 
   * @param parameters
   * @return boolean
   */
  protected static boolean isMissingEntitiesProcessingNeededForAgent(
      String scanId, Hashtable parameters)
  {    
    // True only when the scan id has a row and that row's ASSIGNED_DISCOVERY_ENDED_FLAG entry
    // equals "missing". A scan id without a row gives false. The flag list must have an entry at
    // that index, which the update methods and indicateAssignmentDesignations keep true.
    final String methodName = "isMissingEntitiesProcessingNeededForAgent";
    boolean status = false;
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters});
    }
    
    ArrayList assignedScannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");

    // get index for scan id
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1) {
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      Object missingEntities = flagStatusList.get(index);
      if (missingEntities.equals("missing")){
        if (traceLogger.isLogging()){
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "missing entities processing needed for scan id " + scanId);
        }
        status = true;
      }
    } else {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map");
      }
    }
    
    if (traceLogger.isLogging()){
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "missing entities processing flag for scan id " + 
          scanId + " is " + status);
    }

    if (traceLogger.isLogging()){
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, status);
    }
    
    return status;
  }
  
  /**
   * Returns fabrics assigned to agent
   * @param scanId
   * @param parameters
   * @return String fabrics assigned to agent
   */
  public static String getFabricsAssignedToAgent(String scanId, 
      Map parameters)
  {
    // Returns the agent's plus-separated fabric WWN string from ASSIGNED_FABRICS at the scan id's
    // index, for example f1+f2, or null when the scan id has no row. Rows appended by the update
    // methods hold an empty string here.
    final String methodName = "getFabricsAssignedToAgent";
    String discoveredFabrics = null;
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1)
    {
      ArrayList allDiscoveredFabrics = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      discoveredFabrics = (String) allDiscoveredFabrics.get(index);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fabrics for scan id " + scanId + " are " + discoveredFabrics);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map");
      }
    }
    
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, discoveredFabrics);
    }
    
    return discoveredFabrics;
  }

  /**
   * Update discover request id for scan id in map
   * @param scanId
   * @param parameters
   * @param requestId
   */
  public static void updateDiscoverRequestIdForAssignedAgent(String scanId, 
      Hashtable parameters, String requestId)
  {
    // Sets the request id in the scan id's row, or appends a new row when the scan id is absent,
    // putting an empty string in every other parallel list so that all six stay the same length.
    // Example: with two rows and an unknown scan id, the new row is index 2 and only
    // ASSIGNED_DISCOVER_REQUESTID has a value. All six lists must already be in the map, or the
    // append path throws NullPointerException.
    final String methodName = "updateDiscoverRequestIdForAssignedAgent";
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1)
    {
      // if so then just update discover request id
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      // set replaces the existing entry, so the list length does not change.
      requestIdList.set(index, requestId);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
            "set discover request id " + requestId + " for scan id " + scanId);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map will add entry");
      }
      ArrayList scannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
      index = scannersList.size();
      scannersList.add(scanId);
      ArrayList fabricsList = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      fabricsList.add(new String());
       
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      requestIdList.add(requestId);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
            "set discover request id " + requestId + " for scan id " + scanId);
      }
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.add(new String());
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.add(new String());
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      flagStatusList.add(new String());
    }
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Update job id for scan id in map
   * @param scanId
   * @param parameters
   * @param jobId
   */
  public static void updateJobIdForAssignedAgent(String scanId, 
      Hashtable parameters, String jobId)
  {
    // Same row rule as updateDiscoverRequestIdForAssignedAgent, but writes ASSIGNED_JOBID. A new
    // row gets empty strings in the other five lists.
    final String methodName = "updateJobIdForAssignedAgent";
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters, jobId});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1)
    {
      // if so then just update job id
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.set(index, jobId);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set job id " + jobId + " for scan id " + scanId);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map will add entry");
      }
      ArrayList scannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
      index = scannersList.size();
      scannersList.add(scanId);
      ArrayList fabricsList = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      fabricsList.add(new String());
       
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      requestIdList.add(new String());
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.add(jobId);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set job id " + jobId + " for scan id " + scanId);
      }
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.add(new String());
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      flagStatusList.add(new String());
    }
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Update job status for scan id in map
   * @param scanId
   * @param parameters
   * @param jobStatus
   */
  public static void updateJobStatusForAssignedAgent(String scanId, 
      Hashtable parameters, String jobStatus)
  {
    // Same row rule, writing ASSIGNED_JOBSTATUS. A new row gets empty strings in the other five
    // lists.
    final String methodName = "updateJobStatusForAssignedAgent";
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters, jobStatus});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1)
    {
      // if so then just update job status
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.set(index, jobStatus);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set job status " + jobStatus + " for scan id " + scanId);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map will add entry");
      }
      ArrayList scannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
      index = scannersList.size();
      scannersList.add(scanId);
      ArrayList fabricsList = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      fabricsList.add(new String());
       
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      requestIdList.add(new String());
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.add(new String());
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.add(jobStatus);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set job status " + jobStatus + " for scan id " + scanId);
      }
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      flagStatusList.add(new String());
    }
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

  /**
   * Update discovery ended flag for scan id in map
   * @param scanId
   * @param parameters
   * @param flag
   */
  public static void updateDiscoverEndedFlagForAssignedAgent(String scanId, Map parameters,
      String flag)
  {
    // Same row rule, writing ASSIGNED_DISCOVERY_ENDED_FLAG. Writing "missing" is what makes
    // isMissingEntitiesProcessingNeededForAgent true, which turns end processing for that agent
    // into cancel plus not-run processing. Unlike its siblings it accepts any Map.
    final String methodName = "updateDiscoverEndedFlagForAssignedAgent";
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{scanId, parameters, flag});
    }

    ArrayList assignedScannersList = (ArrayList) parameters
        .get("ASSIGNED_SCANNERS");

    // check if agent already has assignments created
    int index = getIndexForScanIdInParametersMap(scanId, assignedScannersList);
    if (index != -1)
    {
      // if so then just update discovery flag status
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      flagStatusList.set(index, flag);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set discover ended flag " + flag + " for scan id " + scanId);
      }
    } 
    else 
    {
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no entry for scan id " + scanId + 
            " in parameters map will add entry");
      }
      ArrayList scannersList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
      index = scannersList.size();
      scannersList.add(scanId);
      ArrayList fabricsList = (ArrayList) parameters.get("ASSIGNED_FABRICS");
      fabricsList.add(new String());
       
      ArrayList requestIdList = (ArrayList) parameters.get("ASSIGNED_DISCOVER_REQUESTID");
      requestIdList.add(new String());
      ArrayList jobIdList = (ArrayList) parameters.get("ASSIGNED_JOBID");
      jobIdList.add(new String());
      ArrayList jobStatusList = (ArrayList) parameters.get("ASSIGNED_JOBSTATUS");
      jobStatusList.add(new String());
      ArrayList flagStatusList = (ArrayList) parameters.get("ASSIGNED_DISCOVERY_ENDED_FLAG");
      flagStatusList.add(flag);
      if (traceLogger.isLogging()){
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "set discover ended flag " + flag + " for scan id " + scanId);
      }
    }
    
    if (traceLogger.isLogging()) 
    {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
  }

	/**
	 * Writes the assignment table for one run into parameters. On run 1 it first stores the
	 * second-run scan ids and the not-pingable, disabled and not-running agent lists. Then, per
	 * fabric, it takes the first-run agents on run 1 or the second-run agents otherwise, and
	 * collects each agent's scan id and the fabrics it must probe. It finally writes the six
	 * parallel ASSIGNED_ lists. Returns 0, or the 1 or 3 set by the last fabric that lacked usable
	 * agents.
	 */
	public int indicateAssignmentDesignations(int runAttempt, Hashtable parameters){
		String methodName = "indicateAssignmentDesignations";	
		
		TreeSet agents = null;
		Iterator it = null;
		FabricProbeCandidateAgent element = null;
		TreeSet<String> agentList = new TreeSet<String>();
				 
		Hashtable<String, ArrayList> agentToFabricAssignmentsMap = new Hashtable<String, ArrayList>();
		ArrayList<String>fabricList = null;
		ArrayList agentArrayList = new ArrayList();
		ArrayList fabricsAssignedForAgent = new ArrayList();
		String fabricsString = null;
		ArrayList tempList = new ArrayList();
		String scanId = null;
		int retValue = 0;
		int i = 0;
		
		ArrayList secondRunAgentsList = new ArrayList();
		ArrayList agentsNotPingableList = new ArrayList();
		ArrayList disabledAgentsList = new ArrayList();
		ArrayList agentsNotRunningList = new ArrayList();
		
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {Integer.valueOf(runAttempt), parameters});
		}
		// Only run 1 writes these four lists. An exception while building them is logged, and the
		// per-fabric assignment below still runs with whichever lists were already stored.
		if (runAttempt==1){
			try {
				// Every scan id of every fabric's second-run set is listed, so an agent that
				// serves several fabrics appears once per fabric.
				Hashtable<String, TreeSet> secondRunAgentsMap = getResourceToSecondRunAgentsMap();
				if ( secondRunAgentsMap != null && secondRunAgentsMap.size() > 0 ) {
					Enumeration<String> keys = secondRunAgentsMap.keys();
					while (keys.hasMoreElements()){
						TreeSet secondRunAgents = secondRunAgentsMap.get(keys.nextElement());
						if (secondRunAgents != null) {
							Iterator secondRunIt = secondRunAgents.iterator();
							FabricProbeCandidateAgent agent = null;
							while ( secondRunIt.hasNext() ) {
								agent = (FabricProbeCandidateAgent)secondRunIt.next();
								secondRunAgentsList.add(agent.getScanId());
								if(traceLogger.isLogging()){
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"adding FabricProbeCandidateAgent" + agent+ " to temp list for second run agents");
								}
							}
						}
					}
				}	
				//add the list of scan ids of the agents that may repeat discovery
				parameters.put("ASSIGNED_SECOND_RUN_AGENTS_PARAM", secondRunAgentsList);  
			
				String pingId = null;
				TreeSet agentsNotPingable = getAgentsNotPingable(); 
				if ( agentsNotPingable != null && agentsNotPingable.size() > 0) {
					Iterator pingIt = agentsNotPingable.iterator();
					while (pingIt.hasNext()) {
						pingId  = (String)pingIt.next();
						agentsNotPingableList.add(pingId);
						if (traceLogger.isLogging()){ 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"adding " + pingId + " to temp list for agents not pingable");			
						}
					}					
				}
				parameters.put("ASSIGNED_NOT_PINGABLE_AGENTS_PARAM", agentsNotPingableList);
					
				String address=null;
				TreeSet agentsWithFabricFunctionsDisabled = getDisabledAgents();				
				if (agentsWithFabricFunctionsDisabled != null && agentsWithFabricFunctionsDisabled.size() > 0 ) {
					Iterator disabledIt = agentsWithFabricFunctionsDisabled.iterator();					
					while (disabledIt.hasNext()) {
						address = (String) disabledIt.next();
						if (traceLogger.isLogging()){ 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "adding " + address + " to temp list for disabled agents");					
						}
						disabledAgentsList.add(address);
					}					
				}
				parameters.put("ASSIGNED_DISABLED_AGENTS_PARAM", disabledAgentsList);		
							
				address = null;
				TreeSet agentsNotRunning = getAgentsNotRunning();
				if ( agentsNotRunning != null && agentsNotRunning.size() > 0) {
					Iterator notRunningIt = agentsNotRunning.iterator();
					while (notRunningIt.hasNext()) {
						address = (String)notRunningIt.next();
						agentsNotRunningList.add(address);
						if (traceLogger.isLogging()){ 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"adding " + address + " to agents not running list");						
						}					
					}					
				}
				parameters.put("ASSIGNED_AGENTS_NOT_RUNNING_PARAM", agentsNotRunningList);
			}catch (Exception ex){	
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);			
				if(traceLogger.isLogging()){		
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
				}
			}
		}

		//For each fabric, assigns the first-run agents on the first attempt
		//and the second-run agents on a repeat attempt.
		for ( i=0;  i<getNumResources(); i++ ){
			// Both maps come from the superclass and are read by fabric WWN. The getters must
			// return non-null maps because get is called on them directly.
			TreeSet firstRunAgentsMap = getResourceToFirstRunAgentsMap().get(getResources()[i]);
			TreeSet secondRunAgentsMap = getResourceToSecondRunAgentsMap().get(getResources()[i]);
			if( runAttempt == 1)
				agents = firstRunAgentsMap;
			else
				agents = secondRunAgentsMap;
			//Can any agent probe this fabric?
			if ( (firstRunAgentsMap == null || firstRunAgentsMap.size()==0 ) && (secondRunAgentsMap==null || secondRunAgentsMap.size()==0 ) ){
				retValue = 1; 
				ILogger jobLogger = this.discoverRequest.getJobLogger();
				if ( jobLogger != null )
					jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "NoAgentsAvailableToProbeFabric", this.getResources()[i]);
				String [] msgInserts = new String[1];
				msgInserts[0] = this.getResources()[i];
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.NO_AGENTS_AVAILABLE_TO_PROBE_FABRIC, msgInserts);	
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "no agents available to probe fabric " + this.getResources()[i]);
				}
				continue;
			}
			//Is this run a standard or repeat run?  For a standard run, repeat-run agents don't count.
			if ( (runAttempt==1) && (firstRunAgentsMap == null || firstRunAgentsMap.size()==0 )) {
				retValue = 3;
				ILogger jobLogger = this.discoverRequest.getJobLogger();
				if ( jobLogger != null )
					jobLogger.message(IRecordType.TYPE_WARNING, className, methodName, "RunningFailover");
				String [] msgInserts = new String[1];
				msgInserts[0] = this.getResources()[i];
				msgLogger.message(IRecordType.TYPE_WARNING, this, methodName, FabricMsgConsts.NO_AGENTS_AVAILABLE_TO_PROBE_FABRIC, msgInserts);	
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "no agents available to probe fabric " + this.getResources()[i]);
				}
				continue;
			}
			if ( agents != null && agents.size() != 0 ) {
				// agentList is a TreeSet of scan ids, so each agent appears once and the final
				// lists come out in scan id order, however many fabrics the agent serves.
				for ( it = agents.iterator(); (it!=null)&& (it.hasNext());  ) {
					element = (FabricProbeCandidateAgent)it.next();					
					agentList.add(element.getScanId());
					if(traceLogger.isLogging()){			
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Finding fabrics to probe for this agent:  " + element);
					}
					
					//start the agent's list with the fabrics it has not yet probed,
					//as defined by agentToFabricsNotBeenProbedMap (format: wwn+wwn+wwn)
					if (agentToFabricsNotBeenProbedMap.containsKey(element.getScanId())) {
						fabricList = new ArrayList<String>();
						int idx = 0;
						String fabricsNotBeenProbed = agentToFabricsNotBeenProbedMap.get(element.getScanId());
						
						// Splits the stored plus-separated string. For A+B the loop peels off A,
						// finds no further plus, and the remainder B is added after the loop,
						// giving [A, B]. These not-yet-probed fabrics go ahead of the current
						// fabric.
						while ( idx != -1 && fabricsNotBeenProbed != null){
							idx = fabricsNotBeenProbed.indexOf("+");
							if (idx != -1){
								fabricList.add( fabricsNotBeenProbed.substring(0, idx ) );
								fabricsNotBeenProbed = new String(fabricsNotBeenProbed.substring(idx + 1));
							}
						}
						if (fabricsNotBeenProbed != null)
							fabricList.add(fabricsNotBeenProbed.substring(0));
						
						if (fabricList.size() > 0)
							agentToFabricAssignmentsMap.put(element.getScanId(), fabricList);
					}
					
					if ( agentToFabricAssignmentsMap.get(element.getScanId()) == null )
						fabricList = new ArrayList<String>();
					else
						fabricList = (ArrayList<String>)agentToFabricAssignmentsMap.get(element.getScanId());
					// Appends the current fabric: with not-yet-probed A+B and fabric C, the
					// agent's list becomes [A, B, C].
					fabricList.add(this.getResources()[i]);
					agentToFabricAssignmentsMap.put(element.getScanId(), fabricList);
				}
			}
			else{//no more agents can be assigned to this fabric
					// Reached when the chosen run's set is empty but the other run's set is not,
					// for example run 2 on a fabric that has first-run agents only. The result
					// becomes 1.
					retValue = 1;
					ILogger jobLogger = this.discoverRequest.getJobLogger();
					if ( jobLogger != null ){
						jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "NoAgentsAvailableToProbeFabric", this.getResources()[i]);
					}
					String [] msgInserts = new String[1];
					msgInserts[0] = this.getResources()[i];
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.NO_AGENTS_AVAILABLE_TO_PROBE_FABRIC, msgInserts);			
				if(traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "no agents available to probe fabric " + this.getResources()[i]);
				}
			}
		}//end for each resource
		
		//Now build and return two arrays in parameters
		//The first is the list of fabrics the agent is to probe (format: wwn+wwn+wwn)
		//The second is the list of agents doing the probing 
		//Both are TPC LIST format, so the entries at the same index are associated
		for (it = agentList.iterator(); (it!=null)&& (it.hasNext());  ) {
				scanId = (String)it.next();
				agentArrayList.add(scanId);
				fabricList = (ArrayList<String>)agentToFabricAssignmentsMap.get(scanId);
				fabricsString = new String();
				// SRA scan ids pass through the SRA helper below, which may widen the list before
				// it is joined.
				if ( scanId.startsWith("SRA") )
					fabricList = fixOnlyOneSRAProbe(scanId, fabricList);			
				// Joins with plus signs and no trailing separator: [A, B, C] becomes A+B+C.
				for (i=0; i<fabricList.size(); i++){
					fabricsString = fabricsString.concat( fabricList.get(i));
					if ( i != (fabricList.size() -1 ) )
						fabricsString = fabricsString.concat("+");
				}
				// One entry per scan id, in the same order as agentArrayList, which keeps
				// ASSIGNED_SCANNERS and ASSIGNED_FABRICS parallel.
				fabricsAssignedForAgent.add(fabricsString);
				if(traceLogger.isLogging()){ 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"adding to fabricsAssignedForAgent " + fabricsString);
				}
		}//end for

		// The lists are written only when at least one agent was assigned. Otherwise any ASSIGNED_
		// lists already in parameters, such as ones copied from the caller's map, stay as they
		// were.
		if ( agentArrayList != null && agentArrayList.size() > 0 ) {
			//then send the parameter lists, one entry for each agent assigned	
			parameters.put("ASSIGNED_SCANNERS", agentArrayList);	
			parameters.put("ASSIGNED_FABRICS",  fabricsAssignedForAgent);	
			
			//put in an empty list
			tempList = new ArrayList();
			// The four status lists start with one empty string per agent so they line up index
			// for index with ASSIGNED_SCANNERS. The update methods fill them in later.
			for ( i=0; i<agentArrayList.size(); i++) {
				tempList.add( new String() );
			}
			parameters.put("ASSIGNED_DISCOVER_REQUESTID", tempList);
			
			tempList = new ArrayList();
			for ( i=0; i<agentArrayList.size(); i++) {
				tempList.add( new String() );
			}
			parameters.put("ASSIGNED_JOBID", tempList);

			tempList = new ArrayList();
			for ( i=0; i<agentArrayList.size(); i++) {
				tempList.add( new String() );
			}
			parameters.put("ASSIGNED_JOBSTATUS", tempList);
			
			tempList = new ArrayList();
			for ( i=0; i<agentArrayList.size(); i++) {
				tempList.add( new String() );
			}
			parameters.put("ASSIGNED_DISCOVERY_ENDED_FLAG", tempList);
		}
		if(traceLogger.isLogging()){		
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		}
		return retValue;
	}


	/**
	 * Run 1 routes one probeFabricAgents request carrying the assignment table, waits for it, and
	 * maps its status: 1 gives 0, 4 gives 3, anything else gives 1. Run 2 probes each second-run
	 * agent directly through performProcessingForAgents, which only traces failures, so its result
	 * is 0 unless the cleanup below reports switches. Any other runAttempt only runs the cleanup.
	 * Routing exceptions propagate to the caller.
	 */
	public int runProbe(int runAttempt, Hashtable parameters) throws Exception{
		String methodName = "runProbe";		
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {Integer.valueOf(runAttempt), parameters});
		}
		int ret = 0;
		String [] requestIds; //probe returns a request structure defining one request and one subrequest.
		Request req;
		ILogger jobLogger = this.discoverRequest.getJobLogger();
		if (runAttempt == 1 ) {
			if(traceLogger.isLogging()){		
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"running probe attempt" + runAttempt);
			}
			requestIds = Router.getRouter().perform(Discover.probeFabricAgents, parameters, getDiscoverRequestId());	
			if (runAttempt==1)
			{
				// The flag is set before waiting, so a failure while waiting still counts as the
				// first run having been routed and keeps makeAssignmentsAndRunProbes from sending
				// its fallback probe.
				this.firstRunProbeInvoked = true;
				if (traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"setting firstRunProbeInvoked to true");
				}
			}
			Router.getRouter().waitTilComplete(requestIds);
			req = Router.getRouter().getFinishedRequest(requestIds[0],requestIds[1]);
			// Status 1 counts as success and status 4 as a warning (result 3). Any other status
			// counts as a failure (result 1).
			if ( req.getStatus() == 1 ){
				ret = minStatus(ret, 0);
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "probe attempt" + runAttempt + " succeeded ");
				}
			}
			else if ( req.getStatus() == 4 ){
				ret = minStatus(ret, 3);
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "probe attempt" + runAttempt + " succeeded with warning ");
				}
			}else{
				ret = minStatus(ret, 1);
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "probe attempt" + runAttempt + " failed ");
				}
			}
		}

		if (runAttempt == 2 ) {
			if(traceLogger.isLogging()){		
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "running probe attempt" + runAttempt);
			}
			
			// Flag 5 makes performProcessingForAgents call probe on every distinct second-run
			// agent and wait for each returned request.
			performProcessingForAgents(2, 5, parameters);
		}
		
		//the cleanup runs after either attempt, also when the probe failed
		ArrayList<String> problemSwitches = cleanUpInvalidFabric2SwitchRelationships();
		// Reported switches lower the result to a warning at most: minStatus(0, 3) is 3, while
		// minStatus(1, 3) stays 1.
		if ( problemSwitches != null && (!(problemSwitches.isEmpty())) ) {
			if ( jobLogger != null )
				jobLogger.message(IRecordType.TYPE_WARN, className, methodName, "InvalidFabric2Switches", problemSwitches);
			ret = minStatus(ret, 3);
		}

		if(traceLogger.isLogging()){		
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
		}
		return ret;
	}
	/**
	 * Collects the distinct agents, by scan id, across all fabrics from the first-run or
	 * second-run map chosen by runNumber and processingFlag. It then applies the flag's action to
	 * each: start, end (or cancel plus not-run processing when flagged missing), cancel, not-run
	 * processing for agents outside every first-run set, or probe and wait. Unsupported pairs of
	 * run and flag are traced and ignored. Agent exceptions propagate to the caller.
	 */
	public void performProcessingForAgents(int runNumber, int processingFlag, Hashtable parameters) throws Exception{
	
		String methodName = "performProcessingForAgents";	
		TreeSet agents = null;
		TreeSet agentsNeedingProcessing = new TreeSet();
		Iterator it = null;
		FabricProbeCandidateAgent element;
		FabricProbeCandidateAgent existing = null;
		int i = 0; 
		String[] requestIds;
		Iterator existingIt = null;
		boolean scanIdExists = false;
		Hashtable agentToRequestIdsMapping = new Hashtable(); //request ids to wait on after the probes
		int agentToRequestIdsMappingCounter = 0;
		Collection<TreeSet> firstRunAgents=null;
		// This local map has the same name as the protected field, so the field is not used in
		// this method.
		Hashtable<String, TreeSet> resourceToAgentsMap;
		
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {Integer.valueOf(runNumber), Integer.valueOf(processingFlag), parameters});
		}
		//processingFlag: 1 start, 2 end, 3 cancel, 4 not-run agent, 5 probe
		if ( runNumber == 1 ) {
			if ( (processingFlag==1) || (processingFlag==2) || (processingFlag==3) )
				resourceToAgentsMap = getResourceToFirstRunAgentsMap();
			else if ( processingFlag==4 ) {
				// Flag 4 walks the second-run map and later excludes agents that also appear in
				// any first-run set, so it reaches only agents held back for failover.
				resourceToAgentsMap = getResourceToSecondRunAgentsMap();
				firstRunAgents = getResourceToFirstRunAgentsMap().values();
			}
			else {
				//illegal value
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unexpected value for processingFlag: "+ processingFlag + " . Expected value is one of these constants: " 
							+ " START_PROCESSING_FLAG_VALUE, END_PROCESSING_FLAG_VALUE, CANCEL_PROCESSING_FLAG_VALUE or NOTRUNAGENT_PROCESSING_FLAG_VALUE.");
					traceLogger.exit(IRecordType.TYPE_INFO, className, methodName);	
				}
				return;
			}
		} 
		else if ( runNumber == 2 ) {
			if ( (processingFlag==1) || (processingFlag==2) || ( processingFlag==3) )
				resourceToAgentsMap = getResourceToSecondRunAgentsMap();
			else if ( processingFlag==5 )
				resourceToAgentsMap = getResourceToSecondRunAgentsMap();
			else {
				//illegal value
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unexpected value for processingFlag: "+ processingFlag+" . Expected values are one of these constants: " 
							+ " START_PROCESSING_FLAG_VALUE, END_PROCESSING_FLAG_VALUE, CANCEL_PROCESSING_FLAG_VALUE or PROBE_PROCESSING_FLAG_VALUE.");
					traceLogger.exit(IRecordType.TYPE_INFO, className, methodName);					
				}
				return;
			}
		} else {
			//illegal value
			if(traceLogger.isLogging()){		
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unexpected run number:" + runNumber + " Expected values 1 or 2.");		
				traceLogger.exit(IRecordType.TYPE_INFO, className, methodName);
			}
			return;
		}
		

		// Fabrics are walked in resource order. The scan id test keeps one agent per scan id, and
		// the first agent met is the one kept, whatever the TreeSet itself treats as equal.
		for ( i=0; i<getNumResources(); i++ ){
			agents = resourceToAgentsMap.get(getResources()[i]);
			if ( agents != null && agents.size() != 0 ) {
				for ( it = agents.iterator();  (it!=null)&&it.hasNext();  ) {
					element = (FabricProbeCandidateAgent)it.next();
					//compare scan ids so that each agent is added only once
					scanIdExists = false; 
					for ( existingIt = agentsNeedingProcessing.iterator(); (existingIt != null) && existingIt.hasNext();  ) {
						existing = (FabricProbeCandidateAgent)existingIt.next();
						if ( existing.getScanId().equals(element.getScanId()) ) {
							scanIdExists = true;
							break;
						}
					}
					if (!scanIdExists) {
						agentsNeedingProcessing.add(element);
					}
				}
			}
		}//end outer for
		
		//now that we have a list of agents we do the grunt work of actually executing processing on them.
		for ( it = agentsNeedingProcessing.iterator(); (it!=null)&&it.hasNext(); ) {
			element = (FabricProbeCandidateAgent)it.next();
			if ( processingFlag==1) {
				element.startProcessing();
			}
			else if ( processingFlag==2) {
				// End processing: an agent flagged missing in the table is cancelled and then
				// given not-run processing instead of endProcessing.
				if ( FabricProbeAgentAssigner.isMissingEntitiesProcessingNeededForAgent(element.getScanId(), parameters) ){
					element.cancelProcessing();
					element.processingForNotRunAgent(this.getDiscoverRequestId());
				}
				else {
					element.endProcessing();
				}
			}
			else if (  processingFlag==3) {
				element.cancelProcessing();
			}
			else if ( processingFlag == 4 ) {
				//only agents that are not first-run agents of any fabric are handled here
				boolean isAgentInSet = isAgentInSpecifiedSet(element, firstRunAgents );
				if ( !isAgentInSet ) {
					String scannID = element.getScanId();
					// For SRA scan ids, the SRA address is the text after the first colon.
					if (scannID != null  &&  scannID.startsWith("SRA")) {
						String SRAIP = scannID.substring(scannID.indexOf(":")+1);
						Fabric[] repFabs = null;
						ArrayList<String> managedFabrics = FabricDbAccess.getFabricsDiscoveredBySRA( SRAIP );
						// Removes the fabrics this job covers from the SRA's discovered fabrics,
						// leaving only fabrics the SRA knows about that are not being probed now.
						// resources is the inherited resource array.
						for (String fabricWWN : resources) {
							managedFabrics.remove(fabricWWN);
						}
						if (managedFabrics.size() > 0) {
							repFabs = new Fabric[managedFabrics.size()];
							int fabIndex = -1;
							for (String fabWWN : managedFabrics) {
								Fabric mFab = new Fabric(fabWWN);
								String[] mSwitches = null; 
								try {
									// Each leftover fabric carries its detectable switches (flag
									// 1). A failed switch lookup leaves that fabric without
									// switches, but the fabric is still included.
									mSwitches = FabricDbAccess.getDetectableSwitches(fabWWN, (short)1);
								} catch (Exception ex) {
									if (traceLogger.isLogging()) 
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
								}
								if (mSwitches!=null  &&  mSwitches.length>0) 
									for (String mSw : mSwitches) {
										mFab.addInternetConnectElement(mSw); 
									}
								repFabs[++fabIndex] = mFab;
							}
						}
						// When leftover fabrics exist, FabricDiscovery.processMissingFabrics
						// handles them instead of not-run processing. With none, the agent gets
						// the usual not-run processing.
						if (repFabs != null  &&  repFabs.length>0) { 
							FabricDiscovery fd = new FabricDiscovery();
							fd.processMissingFabrics(SRAIP, repFabs); 
						}
						else {
							element.processingForNotRunAgent(this.getDiscoverRequestId());
						}
					}
					else {
						element.processingForNotRunAgent(this.getDiscoverRequestId());					
					}
				}
			}
			else {
				// A null result is not recorded, so nothing is waited on for that agent. Keys are
				// consecutive Integers starting at 0, which the wait loop below depends on.
				requestIds = element.probe(parameters, this.getDiscoverRequestId());
				if ( requestIds != null ) {
					agentToRequestIdsMapping.put(agentToRequestIdsMappingCounter++, requestIds);
				}
			}
		}
		if ( processingFlag == 5 ) {
			//wait for the probe requests to finish
			Request req;
			// Waits on each recorded request in probe order. A status other than 1 is only traced,
			// so probe failures never reach the caller.
			for (i=0; (agentToRequestIdsMapping!=null) && (i<agentToRequestIdsMapping.size()); i++){
				requestIds = (String[])agentToRequestIdsMapping.get(i);
				if ( requestIds != null ) 
					Router.getRouter().waitTilComplete(requestIds);
				req=null;
				if ( requestIds != null )
					req = Router.getRouter().getFinishedRequest(requestIds[0],requestIds[1]);
				if ( ( req == null ) || ( req.getStatus()!=1 )  ){
					if(traceLogger.isLogging()){		
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "probe failed");
					}
				}
				else {
					if(traceLogger.isLogging()){		
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "probe succeeded ");
					}
				}
			}
		} 
		if(traceLogger.isLogging()){		
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

    /**
     * This method accepts a comparable candidate agent and a collection of sets of <class>CompositeCandiateAgent</class>s. It determines if the agent is 
     * included in any of the sets. The agent is considered to be contained in the set if any agent in the set is equivalent to the passed in agent. 
     * 
     * @param agent
     * @param sets
     * @return true if the agent is present in any of the sets, false otherwise
     */
    protected boolean isAgentInSpecifiedSet(CompositeCandiateAgent agent,
	    Collection<TreeSet> sets) {

	// Both the agent and every set element are cast to FabricProbeCandidateAgent and compared by
	// scan id, so other CompositeCandiateAgent types throw ClassCastException. A null or empty
	// collection gives false.
	String methodName = "isAgentInSpecifiedSet";

	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
		    agent);

	boolean found = false;
	if (sets != null && sets.size() > 0) {

	    // When tracing is on, every set is written to the trace before the search starts.
	    if (traceLogger.isLogging()) {
		Iterator itx = sets.iterator();
		while (itx != null && itx.hasNext()) {

		    TreeSet assignedSet = (TreeSet) itx.next();

		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "param", assignedSet);
		}

	    }

	    Iterator setsIterator = sets.iterator();
	    while (setsIterator != null && setsIterator.hasNext() && !found) {
		TreeSet assignedSet = (TreeSet) setsIterator.next();

		Iterator setIterator = assignedSet.iterator();
		while (setIterator != null && setIterator.hasNext()) {
		    FabricProbeCandidateAgent candidateAgent = (FabricProbeCandidateAgent) setIterator
			    .next();
		    if (((FabricProbeCandidateAgent) agent).getScanId().equals(
			    candidateAgent.getScanId())) {
			found = true;
			break;
		    }

		}

		if (found)
		    break;

	    }
	}

	if (traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
		    found);

	return found;
    }

    /**
     * Same scan id test as the Collection overload, applied to a single set. A null or empty set
     * gives false.
     */
    @Override
    protected boolean isAgentInSpecifiedSet(CompositeCandiateAgent agent, TreeSet set)
    {
	String methodName = "isAgentInSpecifiedSet";
	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{agent, set});
	
	boolean found = false;
	if(set != null && set.size() > 0)
	{
	    Iterator it = set.iterator();
	    while(it != null && it.hasNext())
	    {
		FabricProbeCandidateAgent element = (FabricProbeCandidateAgent)it.next();
		if(((FabricProbeCandidateAgent) agent).getScanId().equals(element.getScanId()))
		{
		    found = true;
		    break;
		}
	    }
	}
	
	if (traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, found);
	
	return found;
	    
    }
    
    
    /**
     * This method makes the agent assignments and runs the probes. When no agent types are passed in, the discoveries
     * are invoked first and invalid fabric to switch relationships are cleaned up. The fabrics of the known switches
     * are then used as resources, the equivalent agent sets are computed and the assignments are made. If the first
     * run does not succeed, a second run with the failover agents is made when such agents exist.
     */
    public int makeAssignmentsAndRunProbes(Hashtable parameters,
	    int numCapabilities, String[] capabilities) {

	// The result is the merge of every step's status through minStatus, so 1 outranks 3 and 3
	// outranks 0. With no resources the whole try body is skipped and firstRunProbeInvoked stays
	// false, so the finally block still routes the fallback probe and the result becomes 3.
	String methodName = "makeAssignmentsAndRunProbes";

	TreeSet assignedSet = null;
	TreeSet assignedSet1 = null;
	TreeSet assignedSet2 = null;
	TreeSet assignedSetNotRun = null;

	Iterator it = null;
	FabricProbeCandidateAgent candidateAgent = null;

	int i = 0;

	Hashtable parameters2 = null;

	int retValue = 0;
	ArrayList agentTypeList = (ArrayList) parameters
		.get("AGENT_TYPES");

	ArrayList<FabricDiscoveryResults> discoveryResults = null;
	// Reading these switch columns before and after probing lets updateTrunkOrISLDisplayName find
	// switches whose label changed.
	String [] requestAttributes = {"SWITCH_WWN", "LABEL", "PARENT_SWITCH_WWN"};

	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
		    new Object[] { parameters, numCapabilities,
			    Arrays.toString(capabilities) });

	ILogger jobLogger = discoverRequest.getJobLogger();
	try {

	    if (getNumResources() > 0) {

		// The switch list is gathered before any discovery, and the same list is used after
		// probing. switches may be null when no fabric has switches.
		String[] switches = getSwitchesInFabrics(getResources());
		HashMap [] switchLabelsBeforeDiscovery = FabricDbAccess.getSwitchAttributes(switches, requestAttributes);
		if (switches != null && switches.length > 0) {
		    for (String switchWWN : switches) {
			// A switch WWN that matches none of the six vendor tests only produces an unknownOUI
			// job warning; nothing else changes for that switch.
			if (!(FabricDbAccess.isBrocadeWWN(switchWWN)
				|| FabricDbAccess.isCiscoWWN(switchWWN)
				|| FabricDbAccess.isIBMWWN(switchWWN)
				|| FabricDbAccess.isMcDataWWN(switchWWN)
				|| FabricDbAccess.isQLogicWWN(switchWWN) || FabricDbAccess
				    .isCntWWN(switchWWN))) {
			    if (jobLogger != null)
				jobLogger.message(IRecordType.TYPE_WARN,
					className, methodName,
					"unknownOUI",
					new String[] { switchWWN });
			}
		    }
		}

		if (traceLogger.isLogging()) {
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "fabrics before discovery are ");
		    for (i = 0; getResources() != null
			    && i < getResources().length; i++)
			traceLogger.text(IRecordType.TYPE_INFO, className,
				methodName, getResources()[i]);

		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "switches in fabrics before discovery are ");
		    for (i = 0; switches != null
			    && i < switches.length; i++)
			traceLogger.text(IRecordType.TYPE_INFO, className,
				methodName, switches[i]);

		}

		// A job that names agent types skips discoveries and limits later work to SRA, plus SMIS
		// when the CIM type is listed. Without named types, discoveries run first and invalid
		// fabric-to-switch links are cleaned, which lowers the result to 3 if any switch is
		// reported. Replacing the agentTypes field makes the narrowing last for this instance.
		if (agentTypeList != null && agentTypeList.size() != 0) {
		    if (agentTypeList
			    .contains(FabricManagerConstants.CIMType)) {
			agentTypes = new String[2];
			agentTypes[0] = SRAAgentType;
			agentTypes[1] = SMISAgentType;
		    } else {
			agentTypes = new String[1];
			agentTypes[0] = SRAAgentType;

		    }
		} else {

		    discoveryResults = invokeDiscoveries();
		    ArrayList<String> problemSwitches = cleanUpInvalidFabric2SwitchRelationships();
		    if(problemSwitches != null && !problemSwitches.isEmpty())
		    {
			if(jobLogger != null)
			    jobLogger.message(IRecordType.TYPE_WARN, className, methodName, "InvalidFabric2Switches", problemSwitches);
			retValue = minStatus(retValue, 3);
		    }
		}

		// Fabrics are recomputed from the switches found before discovery and then merged with the
		// constructor's fabric IDs by updateResources. When no fabric is found the resources stay
		// unchanged and FABRICS is not written.
		ArrayList fabricsList = getFabricsForSwitches(switches);

		String[] fabrics = null;

		if (fabricsList != null && fabricsList.size() > 0)
		    fabrics = new String[fabricsList.size()];

		for (i = 0; fabricsList != null && i < fabricsList.size(); i++)
		{
		    fabrics[i] = (String) fabricsList.get(i);
		}

		if (fabrics != null)
		{
		    fabrics = updateResources (fabrics);
		    setResources(fabrics);
		    parameters.put("FABRICS", fabrics);
		}

		if (traceLogger.isLogging()) {

		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "fabrics after discovery are ");
		    for (i = 0; getResources() != null
			    && i < getResources().length; i++)
			traceLogger.text(IRecordType.TYPE_INFO, className,
				methodName, getResources()[i]);

		}

		// These inherited calls must come before indicateAssignmentDesignations, which reads the
		// first-run and second-run agent maps per fabric.
		computeEquivAgentSets(numCapabilities, capabilities);

		makeAssignments();

		// Run 1 works on a copy, so the assignment lists it writes do not land in the caller's
		// parameters. A second copy is made for run 2.
		Hashtable firstRunParameters = new Hashtable(parameters);

		int agtassignstatus = indicateAssignmentDesignations(1,
			firstRunParameters);

		retValue = minStatus(retValue, agtassignstatus);

		// Start processing for the run 1 agents happens before their probe request is routed.
		performProcessingForAgents(1, 1,
			firstRunParameters);

		int run1status = runProbe(1, firstRunParameters);
		// A failed first run (1) is not merged here: the failover below turns it into a warning,
		// or into a failure when no second-run agents exist.
		if (run1status != 1)
		    retValue = minStatus(retValue, run1status);
		
		// status is true for success (0) or warning (3). A failed run 1 (1) starts the failover
		// branch below.
		boolean status = (run1status == 0 || run1status == 3);

		if (traceLogger.isLogging()) {
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "assignment table is ");

		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_SCANNERS_PARAM", firstRunParameters
				    .get("ASSIGNED_SCANNERS"));
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_FABRICS_PARAM", firstRunParameters
				    .get("ASSIGNED_FABRICS"));
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_DISCOVER_REQUESTID_PARAM",
			    firstRunParameters
				    .get("ASSIGNED_DISCOVER_REQUESTID"));
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_JOBID_PARAM", firstRunParameters
				    .get("ASSIGNED_JOBID"));
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_JOBSTATUS_PARAM", firstRunParameters
				    .get("ASSIGNED_JOBSTATUS"));
		    traceLogger
			    .text(IRecordType.TYPE_INFO, className,
				    methodName,
				    "FabricProbeAgentAssigner.ASSIGNED_DISCOVERY_ENDED_FLAG_PARAM",
				    firstRunParameters
					    .get("ASSIGNED_DISCOVERY_ENDED_FLAG"));

		}
		
		// Failover branch. Example: run 1 fails (1) while second-run agents exist, so the result
		// becomes minStatus(0, 3) = 3, and a run 2 status of 0 keeps it at 3. With no second-run
		// agents the result becomes 1 and every fabric is logged as having no agents available.
		if (!status) 
		{

		    if (getResourceToSecondRunAgentsMap() != null && !getResourceToSecondRunAgentsMap().isEmpty())
		    {
			if(jobLogger != null)
			    jobLogger.message(IRecordType.TYPE_WARN, className, methodName, "RunningFailover", null);
			retValue = minStatus(retValue, 3);
			
			// The run 2 table is built from the caller's parameters, not from the run 1 copy, so
			// run 1's lists do not carry over into it. The designation status is not merged here.
			parameters2 = new Hashtable(parameters);

			indicateAssignmentDesignations(2,
				parameters2);

			performProcessingForAgents(2, 1,
				parameters2);

			int run2status = runProbe(2, parameters2);
			retValue = minStatus(retValue, run2status);
			
			if (traceLogger.isLogging()) 
			{
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "assignment table is ");
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_SCANNERS_PARAM", parameters2.get("ASSIGNED_SCANNERS"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_FABRICS_PARAM", parameters2.get("ASSIGNED_FABRICS"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_DISCOVER_REQUESTID_PARAM", parameters2.get("ASSIGNED_DISCOVER_REQUESTID"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_JOBID_PARAM", parameters2.get("ASSIGNED_JOBID"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_JOBSTATUS_PARAM", parameters2.get("ASSIGNED_JOBSTATUS"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_DISCOVERY_ENDED_FLAG_PARAM", parameters2.get("ASSIGNED_DISCOVERY_ENDED_FLAG"));
			}		
		    }
		    else
		    {
			retValue = minStatus(retValue, 1);

			for (i = 0; jobLogger != null && i < getNumResources(); i++) {

			    jobLogger.message(IRecordType.TYPE_ERROR, className,
				    methodName, "NoAgentsAvailableToProbeFabric",
				    getResources()[i]);
			}
		    }
		    
		    // End processing runs for the run 1 agents and, when a failover ran, for the run 2
		    // agents. Agents flagged missing are cancelled and given not-run processing instead.
		    performProcessingForAgents(1, 2,
			    firstRunParameters);
		    if(getResourceToSecondRunAgentsMap() != null && !getResourceToSecondRunAgentsMap().isEmpty())
			performProcessingForAgents(2, 2,
			    parameters2);
		}
		else 
		{
		    // On success, agents held back for failover get not-run processing after the run 1
		    // agents end. The failure branch does not do this step.
		    performProcessingForAgents(1, 2,
			    firstRunParameters);
		    performProcessingForAgents(1, 4, firstRunParameters);
		}
		
		// The steps from here on run after either branch and work on the final resource list.
		for (i=0; i < getNumResources();i++)
		{
		    processDisabledAgents(getResources()[i]);
		}
		
		// Uses the run 1 table, so only scanners listed in firstRunParameters are checked for the
		// missing flag.
		missingEntitiesProcessingForAgentsWithNoAssignments(firstRunParameters);
		cleanupCorruptElementProbeStatusEntries();
		
		populateSwitchPortToSwitchPortLinkDisplayName(getResources());
		// Re-reads the same switches as before probing, so labels can be compared switch by
		// switch.
		HashMap [] switchLabelsAfterDiscovery = FabricDbAccess.getSwitchAttributes(switches, requestAttributes);
		updateTrunkOrISLDisplayName (switchLabelsBeforeDiscovery, switchLabelsAfterDiscovery);
		
		propagateStatus(getResources());
		
		createSnapshot(getResources());
		
	    }

	} catch (Exception e) {
	    // Any exception or error from the steps above stops them and sets the result to 1. The
	    // finally block then decides whether a fallback probe is sent.
	    retValue = minStatus(retValue, 1);
	    e.printStackTrace();
	    msgLogger
		    .exception(IRecordType.TYPE_ERROR_EXC, className,
			    methodName, e);
	    if (traceLogger.isLogging())
		traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
			className, methodName, e);
	} catch (Throwable t) {
	    retValue = minStatus(retValue, 1);
	    t.printStackTrace();
	    msgLogger
		    .exception(IRecordType.TYPE_ERROR_EXC, className,
			    methodName, t);
	    if (traceLogger.isLogging())
		traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
			className, methodName, t);
	} finally {

	    // Fallback when run 1 was never routed, whether because of an exception or because there
	    // were no resources. ASSIGNMENT_EXCEPTION is written into the caller's parameters, which
	    // makes doesAgentHaveAssignments treat every agent as assigned, and probeFabricAgents is
	    // routed without waiting. The result is at least a warning; only a Throwable that is not
	    // an Exception makes it 1.
	    if (firstRunProbeInvoked == false) {
		if (traceLogger.isLogging())
		    traceLogger
			    .text(IRecordType.TYPE_WARN,
				    className,
				    methodName,
				    "exception in agent assignment. will use all available agents for fabric probe");

		if (jobLogger != null) {

		    jobLogger.message(IRecordType.TYPE_WARN, className,
			    methodName, "NotUsingAgentAssignment",
			    null);
		}
		
		retValue = minStatus(retValue, 3);
		parameters.put("ASSIGNMENT_EXCEPTION",
			"ASSIGNMENT_EXCEPTION");

		try {
		    // The returned request ids are not kept, so this method returns without waiting for
		    // the fallback probe.
		    Router.getRouter().perform(
			    Discover.probeFabricAgents, parameters,
			    getDiscoverRequestId());
		} catch (Exception e) {
		    e.printStackTrace();
		    msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
			    className, methodName, e);
		    if (traceLogger.isLogging())
			traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
				className, methodName, e);
		} catch (Throwable t) {
		    retValue = minStatus(retValue, 1);
		    t.printStackTrace();
		    msgLogger
			    .exception(IRecordType.TYPE_ERROR_EXC, className,
				    methodName, t);
		    if (traceLogger.isLogging())
			traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
				className, methodName, t);
		}

	    }
	}
	
	// Failed discoveries are reported only when discoveries ran in this call, FABRICS is in the
	// map and a job logger exists.
	String[] originalFabrics = (String[])parameters.get("FABRICS");
	
	if(discoveryResults != null && originalFabrics != null && jobLogger != null)
	{
	    jobLogBadDiscoveries(discoveryResults, originalFabrics);
	    
	}
	    

	if (traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
		    retValue);

	return retValue;
    }

    /**
     * For each fabric, looks through the discovery results that cover it. Subresults carrying one
     * of the three listed message ids are grouped by the result's data source URL. A subresult
     * with any other message id marks the fabric as having a good discovery, and later results are
     * not examined. Only a fabric without a good discovery has its grouped messages written to the
     * job log, and each data source is written at most once across all fabrics. Errors are only
     * traced.
     */
    private void jobLogBadDiscoveries(ArrayList<FabricDiscoveryResults> discoveryResults, String[] originalFabrics) 
    {
	String methodName = "jobLogBadDiscoveries";
	
	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
		    new Object[] {discoveryResults, Arrays.toString(originalFabrics) });
	try
	{
	    ILogger jobLogger = discoverRequest.getJobLogger();
	    
	    //track data sources that we have already written entries for.
	    ArrayList<String> loggedDataSourceFailureList = new ArrayList<String>();
	    
	    //track broken cimoms for a single fabric
	    HashMap<String, ArrayList<TPCAsyncResult>> cimom2BadResultList = null;
	    
	    //indicate if a particular fabric has a good discovery from any of the agents
	    boolean hadGoodDiscovery = false;
	    
	    for(short j=0; j<originalFabrics.length; j++)
	    {
		hadGoodDiscovery = false;
		
		// The grouping map is rebuilt for each fabric, while loggedDataSourceFailureList spans all
		// fabrics.
		cimom2BadResultList = new HashMap<String, ArrayList<TPCAsyncResult>>();
		
		for (FabricDiscoveryResults topResult : discoveryResults) 
		{
		    // The check sits at the top of the results loop, so the rest of the subresults in the
		    // result that set the flag are still sorted, but no later result is read.
		    if(hadGoodDiscovery)
			break;
		
		    if(topResult == null || !topResult.hasResultForFabric(originalFabrics[j]))
		    {
			continue;
		    }
		    
		    TPCAsyncResult result = topResult.getResult();
		    
		    if(result == null)
		    {
			continue;
		    }
		    
		    TPCAsyncResult[] subResults = result.getSubJobResults();
        
		    if (subResults == null) 
		    {
			continue;
		    }
		    
		    for (short k=0; k<subResults.length; k++) 
		    {    		   
		        // A subresult without a message id is ignored and does not count as a good
		        // discovery.
		        if (subResults[k] == null || subResults[k].getTPCMessage() == null || subResults[k].getTPCMessage().getMsgId() == null)
		            continue;
		        else
		            if (subResults[k].getTPCMessage().getMsgId().equalsIgnoreCase("HWN021538E") 
		        	    || subResults[k].getTPCMessage().getMsgId().equalsIgnoreCase("HWN021650E") 
		        	    || subResults[k].getTPCMessage().getMsgId().equalsIgnoreCase("HWN021537E"))
			    {
		                ArrayList<TPCAsyncResult> badResultList = cimom2BadResultList.get(topResult.getDataSourceUrl());
		                if (badResultList == null)
		                    badResultList = new ArrayList<TPCAsyncResult>();
		                
		        	badResultList.add(subResults[k]);
		        	
		        	cimom2BadResultList.put(topResult.getDataSourceUrl(), badResultList);
			    }
			else
			    hadGoodDiscovery = true;
		    }
		}		
		
		if(!hadGoodDiscovery)
		{
		    for(String badDataSrc : cimom2BadResultList.keySet())
		    {   
			// Example: data source U1 fails for fabrics f1 and f2, and neither has a good
			// discovery. U1's messages are logged while f1 is handled and skipped for f2, so any
			// f2-only messages of U1 are not logged.
			if (!(loggedDataSourceFailureList.contains(badDataSrc))) 
			{   
			    loggedDataSourceFailureList.add(badDataSrc);
			    
			    ArrayList<TPCAsyncResult> badResultList = cimom2BadResultList.get(badDataSrc); 
			    for (TPCAsyncResult badResult : badResultList) 
			    {  
				jobLogger.message(IRecordType.TYPE_ERR, className, methodName,
					badResult.getTPCMessage().getMsgId(),
					badResult.getTPCMessage().getMsgInserts());
			    }
			}
		    }
		}
	    }
	    
	}
	catch(Exception e)
	{
	    if (traceLogger.isLogging())
	    {
		traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
			className, methodName, e);
	    }
	}
	
	if (traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT,
		    className, methodName);
	
    }

    /**
     * This method builds the list of fabrics to probe. The fabric IDs of the passed in fabrics are combined with
     * the fabric IDs kept by this assigner, mapped back to fabric WWNs, and undetectable virtual fabrics are
     * removed from the result.
     * 
     * @param fabrics the fabrics to use to probe.
     * @return the fabric WWNs to probe.
     */
    public String[] updateResources(String[] fabrics)
    {
	// Example: passed fabrics with IDs {7, 8} and constructor IDs {8, 9} give the set {7, 8, 9},
	// which maps back to three WWNs. Lookups that fail are traced and skipped. Sets are used
	// throughout, so duplicates drop out and the result order does not follow the input order.
	String methodName = "updateResources";
	
	HashSet<Integer> fabricIDList = null;
	
	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, "updateResources", Arrays.toString(fabrics));
	
	fabricIDList = new HashSet<>();
	
	// fabrics must not be null; a null array throws here before any lookup, outside the per-fabric
	// try.
	for(int i=0;i<fabrics.length; i++)
	{
	    try
	    {
		fabricIDList.add(FabricDbAccess.getFabricIdFromWWN(fabrics[i]));
	    }
	    catch(Exception e)
	    {
		if (traceLogger.isLogging())
		    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "updateResources", e);
	    }
	}
	
	if(traceLogger.isLogging())
	    traceLogger.text(IRecordType.TYPE_INFO, className, "updateResources", "fabricIDList based on fabrics passed in is " + fabricIDList);
	
	// Adds the constructor's fabric IDs, so the requested fabrics stay in the list even when the
	// switch-based lookup did not return them.
	fabricIDList.addAll(fabricIds);
	
	if(traceLogger.isLogging())
	    traceLogger.text(IRecordType.TYPE_INFO, className, "updateResources", "fabricIDList after adding original fabric IDs is " + fabricIDList);

	//undetectable virtual fabrics are removed from the fabrics to probe
	HashSet<String> allFabricWWNs = new HashSet<String>();
	
	for(Integer fabricId : fabricIDList)
	{
	    try
	    {
		allFabricWWNs.add(FabricDbAccess.getFabricWWNFromId(fabricId.toString()));
	    }
	    catch (Exception e)
	    {
		if (traceLogger.isLogging())
		    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "updateResources", e);
	    }
	}
	
	if(traceLogger.isLogging())
	    traceLogger.text(IRecordType.TYPE_INFO, className, "updateResources", "allFabricWWNs before removing undetectable virtual fabrics is " + allFabricWWNs);
	
	String[] newlist = FabricDbAccess.removeUndetectableVirtualFabricsFromList(allFabricWWNs);
	
	// A length difference means fabrics were dropped. Only then, and only when tracing, is the
	// removed set computed for the trace.
	if (newlist.length != allFabricWWNs.size()) 
	{
	    if (traceLogger.isLogging()) 
	    {
		HashSet<String> removedFabrics = (HashSet<String>)allFabricWWNs.clone();
		
		for (int i = 0; i < newlist.length; i++)
		{
		    removedFabrics.remove(newlist[i]);
		}
		
		traceLogger.text(
			IRecordType.TYPE_ALL,
			className,
			"updateResources",
			"The following undetectable virtual fabrics were removed from the fabric probe list: "
				+ removedFabrics);
	    }
	}
	
	if(traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT, className, "updateResources", newlist);
	return newlist;
	
    }

    /**
     * For each fabric's switches, propagates switch status once with true. If any switch was found
     * it then propagates trunk and port-to-port status, and finally propagates each switch again
     * with false, all on one connection that is closed at the end. A failed switch lookup skips
     * only that fabric; any other exception ends the work and is traced.
     */
    private void propagateStatus(String[] mFabrics) {
        final String methodName = "propagateStatus";
        if (mFabrics == null || mFabrics.length == 0) {
            if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "No fabrics. No propagate status");
            return;
        }
        // The comma-joined list is built only for the entry trace: [f1, f2] gives f1,f2 once the
        // trailing comma is cut.
        String mFabricStr = "";
        for (int i = 0; i < mFabrics.length; i ++)
            mFabricStr += mFabrics[i] + ",";
        mFabricStr = mFabricStr.substring(0, mFabricStr.length() - 1);
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, mFabricStr);
        String[] switchesInFabric = null;
        ArrayList<String> switchs = new ArrayList<String>();

        DBConnection sqlConn = null;
        try {
            sqlConn = ServiceUtils.getConnection();
            if (sqlConn == null)
                return;
            for (int i = 0; i < mFabrics.length; i ++) {
                switchesInFabric = null;
                try {
                    switchesInFabric = FabricDbAccess.getSwitches(mFabrics[i], null, false);
                } catch (Exception e) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                            "Exception to get switches from fabric " + mFabrics[i]);
                    if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                if (switchesInFabric == null || switchesInFabric.length == 0) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "No switch found for fabric " + mFabrics[i]);
                    continue;
                }
                for (int j = 0; j < switchesInFabric.length; j ++) {
                	PropagateDeviceStatus.propagateStatus("SWITCH", switchesInFabric[j], sqlConn, true);
                    switchs.add(switchesInFabric[j]);
                }
            }
            if (switchs != null && switchs.size() > 0) {
                // These two calls run once for all fabrics, between the two switch passes.
                PropagateStatus.propagateTrunkStatus();
                PropagateStatus.propagatePort2PortStatus();
            }

            for (int i = 0; i < switchs.size(); i ++) {
            	// Second switch pass with false, after the trunk and port-to-port propagation.
            	PropagateDeviceStatus.propagateStatus("SWITCH", switchs.get(i), sqlConn, false);
            }
        } catch (Exception e) {
            if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        } finally {
            try {
                if (sqlConn != null && !sqlConn.isClosed())
                    sqlConn.close();
            } catch (Exception e1) {
                if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e1);
            }
        }

        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return;
    }
    
    /**
     * Triggers a snapshot to be created for every switch of the given fabrics.
     * 
     * @param mFabrics the fabrics whose switches get a snapshot
     */
    private void createSnapshot(String[] mFabrics) {
        String methodName = "createSnapshot";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                Arrays.toString(mFabrics));
        if (mFabrics == null || mFabrics.length == 0) {
            if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                    "No fabrics need to take snapshot.");
            return;
        }
        String[] switchesInFabric = null;
        int switchId = -1;
        for (int i = 0; i < mFabrics.length; i ++) {
            switchesInFabric = null;
            try {
                switchesInFabric = FabricDbAccess.getSwitches(mFabrics[i], null, false);
            } catch (Exception e) {
                if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                        "Exception to get switches from fabric " + mFabrics[i]);
                if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            if (switchesInFabric == null || switchesInFabric.length == 0) {
                if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "No switch found for fabric " + mFabrics[i]);
                continue;
            }
            
            for (int j = 0; j < switchesInFabric.length; j ++) {
                // A switch whose ID lookup fails keeps switchId -1 and is skipped. A failed
                // snapshot for one switch does not stop the others, and each attempt is also
                // printed to standard output.
                switchId = -1;
                try {
                    switchId = FabricDbAccess.getSwitchIdFromWWN (switchesInFabric[j]);
                } catch (Exception e) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                            "Fail to retrieve switch " + switchesInFabric[j] +
                            ". No snapshot will be taken for this switch.");
                    if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                if (switchId == -1) continue;
                System.out.println ("FabricProbeAgentAssigner calls SnapshotService.createSnapshot for device " + switchId);
                try {
                    SnapshotService.createSnapshot (switchId, 2);
                } catch (Exception e) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                            "create snapshot failed for switch " + switchId);
                    if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return;
    }
    /**
     * Adds the fabrics discovered by the SRA scanner to the probe list when
     * one of the listed fabrics was found only by an SRA probe.
     * 
     * @param scannerID SRA scanner ID in DB
     * @param fabricProbeList fabrics to be scanned by this SRA probe
     * @return fabricProbeList, extended with the SRA discovered fabrics if needed
     */
    private ArrayList<String> fixOnlyOneSRAProbe(String scannerID,
			ArrayList<String> fabricProbeList) {
		// Changes the caller's list object in place and returns that same object.
		final String methodName = "fixOnlyOneSRAProbe";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					new Object[] { scannerID, fabricProbeList });
		// The SRA address is the scanner id after its first colon, trimmed. The discovered fabrics
		// are compared with the probe list by count only, so equal counts leave the list unchanged
		// even when the WWNs differ.
		ArrayList fabricsDiscBySRA = FabricDbAccess.getFabricsDiscoveredBySRA(scannerID
				.substring(scannerID.indexOf(":") + 1).trim());
		if (fabricsDiscBySRA != null
				&& fabricProbeList.size() != fabricsDiscBySRA.size()) {
			ArrayList fabricsWithProbesDefined = null;
			try {
				fabricsWithProbesDefined = FabricDbAccess
						.getSpecificFabricsWithProbeDefined(fabricProbeList
								.toArray(new String[fabricProbeList.size()]));
			} catch (Exception ignore) {
			}
			// Continues only when every fabric in the probe list has a probe defined, judged by
			// equal sizes. A lookup failure is ignored and leaves the list unchanged.
			if (fabricsWithProbesDefined != null
					&& fabricsWithProbesDefined.size() == fabricProbeList.size()) {
				boolean fabricDiscByOnlySRA = false;
				// get fabric IDs
				String sql = "select " + "FABRIC_ID" + " from "
						+ TResFabricTable.getTablename() + " where "
						+ "FABRIC_WWN" + " in (";
				for (Iterator iterator = fabricProbeList.iterator(); iterator
						.hasNext();) {
					String fabric = (String) iterator.next();
					// quotes are doubled so the WWN stays a literal
					sql = sql + "'" + String.valueOf(fabric).replace("'", "''") + "'" + ",";
				} // end of for loop
				// Cuts the trailing comma, so fabrics f1 and f2 give ... in ('f1','f2').
				sql = sql.substring(0, sql.lastIndexOf(","));
				sql = sql + ")";

				// This local fabricIds has the same name as the instance field; the field is not
				// used here.
				String[] fabricIds = null;
				try {
					fabricIds = FabricDbAccess.getIds(sql, "FABRIC_ID", methodName);
				} catch (Exception ignore) {
				}
				// element type of a fabric
				short fabricType = 10;
				if (fabricIds != null && fabricIds.length > 0) {
					for (String fabricID : fabricIds) {
						ElementProbeStatus[] elFabIds = null;
						try {
							elFabIds = FabricDbAccess
									.getElementProbeStatusEntriesForElementID(
											Integer.valueOf(fabricID).intValue(),
											fabricType);
						} catch (Exception ignore) {
						}// end of try
						if (elFabIds != null) {
							// With several probe status entries, the fabric counts as found
							// elsewhere if any entry with found 1 comes from a non-SRA scanner, or
							// from an SRA scanner whose text from the colon on differs from this
							// scanner's. Otherwise only this SRA found it. Example: for scanner
							// SRAT:h1, an entry from SRAZ:h1 compares :h1 with :h1 and does not
							// count.
							if (elFabIds.length > 1) {
								//get scanner elements
								boolean found = false;
								for (ElementProbeStatus elps : elFabIds) {
									String elpsScannedID = elps.getScannerId();
									if (elpsScannedID.startsWith("SRA")
											&& !elpsScannedID
													.substring(
															elpsScannedID
																	.indexOf(":"))
													.equals(
															scannerID
																	.substring(scannerID
																			.indexOf(":")))
											&& elps
													.getFound() == 1){
										found = true;
									} else if (!elpsScannedID.startsWith("SRA")
											&& elps
													.getFound() == 1){
										found = true;
									}//end of if ()
								}//end of for
								if (!found) {
									fabricDiscByOnlySRA = true;
								}
							}//end of if()
							else if (elFabIds.length == 1) {
								// With a single entry, the fabric counts as found only by this SRA
								// when the entry's scanner id starts with SRA and contains this
								// scanner's colon-and-address suffix. Its found value is not
								// checked in this case.
								ElementProbeStatus elps = elFabIds[0];
								if (elps.getScannerId().startsWith(
										"SRA")
										&& elps.getScannerId().contains(
												scannerID.substring(scannerID
														.indexOf(":"))))
								{
									fabricDiscByOnlySRA = true;
								}
							}
						}// end of if null
					}// end of for loop
				}// end of if null
				// If any listed fabric was found only by this SRA, every fabric the SRA discovered
				// is appended, skipping those already in the list.
				if (fabricDiscByOnlySRA) {

					for (Object fabricObj : fabricsDiscBySRA) {
						String fabric = (String) fabricObj;
						if (!fabricProbeList.contains(fabric)) {
							fabricProbeList.add(fabric);
						}
					}//end of for loop for fabricsDiscBySRA
				}
			}// end of if null
		}// end of if null
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName,
					fabricProbeList);

		return fabricProbeList;
	}
// end of fixOnlyOneSRAProbe();

    /**
     * Updates the display name of all switch port to switch port links
     * of the given fabrics.
     * 
     * @param mFabrics the fabrics whose links are updated
     */
    
    private void populateSwitchPortToSwitchPortLinkDisplayName(String[] mFabrics) {
        // For each fabric, reads a map from switch-port-to-switch-port link id to a String array
        // and writes that array as the link's display name. A Throwable from any write ends the
        // remaining fabrics and is only traced.
        String methodName = "populateSwitchPortToSwitchPortLinkDisplayName";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                Arrays.toString(mFabrics));

        if (mFabrics == null || mFabrics.length == 0) {
            if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                    "No fabrics. Exit method");
		return;
	}// end of if 

        try {
            HashMap<Integer, String[]> switchPortLinkMap = new HashMap<Integer, String[]>();
            for (int i = 0; i < mFabrics.length; i++) {
			// Clearing before the lookup means a failed lookup leaves the previous fabric's map
			// emptied rather than reused, so this fabric is skipped instead of rewriting the
			// earlier fabric's links.
			switchPortLinkMap.clear();
			try {
				switchPortLinkMap = FabricDbAccess
						.getSwitchPort2SwitchPortLink(mFabrics[i]);
			} catch (Exception e) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                            "Exception to get switch port to switch port links from fabric " + mFabrics[i]);
                    if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                if (switchPortLinkMap == null || switchPortLinkMap.size() == 0) {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            "No switch port to switch port link are found or needed to update display name for fabric "+ mFabrics[i]);

                    continue;
                }
                Iterator<Integer> port2PortItr = switchPortLinkMap.keySet().iterator();
                while (port2PortItr.hasNext())
                {
                    Integer port2portId = port2PortItr.next();
                    FabricDbAccess.setSwitchPort2SwitchPortLinkDisplayName(port2portId,
                            switchPortLinkMap.get(port2portId));
                }
            }

        } catch (Throwable e2) {
            if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e2);
		}// end of try-catch
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

    /**
     * Compares the switch labels before and after processing and, for every
     * parent switch whose label has changed, updates the display name of its
     * Trunk and ISL links.
     *  
     * @param switchLabelsBeforeProbe switch rows before processing
     * @param switchLabelsAfterProbe switch rows after processing
     */
    private void updateTrunkOrISLDisplayName(HashMap[] switchLabelsBeforeProbe,HashMap[] switchLabelsAfterProbe) {
        // Builds WWN-to-label maps, the before map from parent switches only, that is rows without
        // PARENT_SWITCH_WWN. For each switch whose label text differs, ignoring case, it resets
        // the display names of that switch's Trunk links and then its ISL links. Throwables during
        // the updates are only traced.
        String methodName = "updateTrunkOrISLDisplayName";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if (switchLabelsBeforeProbe == null || switchLabelsBeforeProbe.length == 0) {
            if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "No changes. Exit method");
			return;
		}// end of if 

        HashMap switchLabelsBeforeMap = new HashMap();
        HashMap switchLabelsAfterMap = new HashMap();

        for (int i = 0; i < switchLabelsBeforeProbe.length; i++) {
		if ((switchLabelsBeforeProbe[i].get("PARENT_SWITCH_WWN")) == null) // take only parent-switches
		{
                switchLabelsBeforeMap.put(switchLabelsBeforeProbe[i]
						.get("SWITCH_WWN"),
                        switchLabelsBeforeProbe[i].get("LABEL"));
		}
	}

        for (int i = 0; i < switchLabelsAfterProbe.length; i++) {
            switchLabelsAfterMap.put(switchLabelsAfterProbe[i].get("SWITCH_WWN"),
                    switchLabelsAfterProbe[i].get("LABEL"));
		}
        try {
		Object switchWWN;
            for (Iterator iterator = switchLabelsBeforeMap.keySet().iterator(); iterator.hasNext();) {
                switchWWN = iterator.next();
			// String.valueOf turns a missing label into the text null, so a switch absent after
			// probing counts as changed unless its label before was also null. Example: before
			// Core1 and after core1 is unchanged; before Core1 and after Edge1 triggers both
			// updates.
			String labelBefore = String.valueOf(switchLabelsBeforeMap
					.get(switchWWN));
			String labelAfter = String.valueOf(switchLabelsAfterMap
					.get(switchWWN));
                if (!labelAfter.equalsIgnoreCase(labelBefore)) // label has changed in DB
			{
				// get the switch with immediate ISL/Trunk connected
				// update the display name of the ISL/Trunk
				FabricDbAccess.setFabricTrunkOrIslDisplayName(String.valueOf(switchWWN),"Trunk");
				FabricDbAccess.setFabricTrunkOrIslDisplayName(String.valueOf(switchWWN),"ISL");
			}// end of if
		}// end of for loop
        }// end of try
        catch (Throwable e2) {
            if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e2);
		}// end of try-catch
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

    /**
     * For every switch linked to more than one fabric, deletes all but one of its fabric-to-switch
     * rows, as chosen by getBadFabric2SwitchesFromList, and shallow-deletes a fabric whose last
     * switch went with those rows. Returns the switch WWNs to report as warnings. Exceptions from
     * the deletions propagate to the caller.
     */
    private static ArrayList<String> cleanUpInvalidFabric2SwitchRelationships() throws Exception
	{
        final String methodName = "cleanUpInvalidFabric2SwitchRelationships";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        ArrayList<String> ret = new ArrayList<String>();
        Hashtable<String, ArrayList<Hashtable<String, ?>>> invalidFabric2SwitchListBySwitch = getFabric2SwitchesWhereSwitchInMultFabrics();
        if ( (null!=invalidFabric2SwitchListBySwitch) &&
                !invalidFabric2SwitchListBySwitch.isEmpty() && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                    "Identified fabric2switch relationships with more than one fabric for these switches: "+invalidFabric2SwitchListBySwitch.keySet());
        // The lookup always returns a map, empty on error, so this loop runs over an empty map
        // rather than a null one.
        for(String swwn: invalidFabric2SwitchListBySwitch.keySet())
        {
            ret.add(swwn);
            ArrayList<Hashtable<String, ?>> badFabric2SwitchCandidates = invalidFabric2SwitchListBySwitch.get(swwn);
            if(traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    "Identifying which fabric2switch relationships to remove for switch: "+swwn);
            // Example: switch S has rows in F1 and F2, and the F2 row, with FS2DET 0, is chosen as
            // bad. S is removed from the result, so no InvalidFabric2Switches warning names it,
            // but the F2 row is still deleted.
            ArrayList<Hashtable<String, ?>> badFabric2Switches = getBadFabric2SwitchesFromList(badFabric2SwitchCandidates);
            //now delete these bad fabric2switches
            for(Hashtable<String, ?> badFabric2SwitchProps: badFabric2Switches)
            {
                //a bad f2s record that is not detected drops the switch from the result
                if( ((Short)badFabric2SwitchProps.get("FS2DET")).shortValue()== 0)
                    ret.remove(swwn);
                //delete the f2s
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                            "Fabric2Switch "+ (Integer)badFabric2SwitchProps.get("F2SID")+
                                " will be deleted for switch "+swwn );
                FabricDbAccess.deleteFabric2Switch((Integer)badFabric2SwitchProps.get("F2SID"));
                //if the associated fabric has no more switches, delete it
                String fwwn =(String)badFabric2SwitchProps.get("FWWN");
                String[] switches;
                // A null or empty switch list means the fabric has no switches left, so it is
                // shallow-deleted by WWN and ID.
                if(null == (switches = FabricDbAccess.getSwitches(fwwn, null)) || switches.length == 0)
                {
                    if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                            "Fabric "+fwwn+
                                " will be deleted because it is invalid and has no switches.");
                    FabricDbAccess.shallowDeleteFabric(fwwn, (Integer)badFabric2SwitchProps.get("FID"));
                }
            }
        }
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
        return ret;
    }

    /**
     * Keeps one surviving row and returns all the others as bad, comparing each row in order with
     * the current survivor; the first rule that applies decides. A row whose entries come only
     * from DS2 beats a row with no DS2 entry, either way round. Otherwise the row with more probe
     * status entries wins. Otherwise the newer update timestamp wins, and on a tie the later row
     * loses. Throws when the rows belong to different switches.
     */
    private static ArrayList<Hashtable<String, ?>> getBadFabric2SwitchesFromList(
            ArrayList<Hashtable<String, ?>> fabric2SwitchList) throws Exception {
        final String methodName = "getBadFabric2SwitchesFromList";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabric2SwitchList);

        ArrayList<Hashtable<String, ?>> badFabric2Switches = new ArrayList<>();

        Hashtable<String, ?> previousFabric2SwitchProps = null;
        int previousF2sEpsEntriesCount = -1;
        Timestamp previousUpdateTimestamp = null;
        HashSet<String> previousScannerPrefixes = null;

        // Example: three rows with 2, 3 and 1 entries and no DS2. The first becomes the survivor;
        // the second (3 > 2) marks the first bad and takes over; the third (1 < 3) is bad. The
        // result holds the first and third rows.
        boolean first = true;
        String swwn = null;
        for (Hashtable<String, ?> fabric2SwitchProps : fabric2SwitchList) {
            // Initialize data for the current fabric2SwitchProps
            Integer f2sId = (Integer) fabric2SwitchProps.get("F2SID");
            Timestamp currentUpdateTimestamp = (Timestamp) fabric2SwitchProps.get("TSTAMP");
            // Probe status entries are fetched for each row's fabric2switch id with type code 11;
            // a null array counts as zero entries.
            ElementProbeStatus[] epsarr = FabricDbAccess.getElementProbeStatusEntriesForElementID(f2sId,
                    (short) 11);
            List<ElementProbeStatus> currentF2sEpsEntriesForOneF2s;
            if (epsarr != null)
                currentF2sEpsEntriesForOneF2s = Arrays.asList(epsarr);
            else currentF2sEpsEntriesForOneF2s = new ArrayList<>();
            int currentF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
            HashSet<String> currentScannerPrefixes = new HashSet<>();

            for (ElementProbeStatus eps : currentF2sEpsEntriesForOneF2s) {
                String scannerid = eps.getScannerId();
                // Entries are reduced to scanner groups: ids starting with SRA, SRAT included,
                // count as SRA; DS2 counts as DS2; PO2 or PO4 counts as PO2. Other scanners only
                // add to the entry count.
                if (scannerid.startsWith("SRAT") || scannerid.startsWith("SRA"))
                    currentScannerPrefixes.add("SRA");
                else if (scannerid.startsWith("DS2"))
                    currentScannerPrefixes.add("DS2");
                else if (scannerid.startsWith("PO4") || scannerid.startsWith("PO2"))
                    currentScannerPrefixes.add("PO2");
            }

            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "currentScannerPrefixes for fabric2switch " + f2sId + " is " + currentScannerPrefixes);

            // First pass of loop, save data about first fabric2switch for the
            // switch, therefore if there is only one fabric2switch there,
            // nothing else in this for loop happens for that fabric2switch.
            if (first) {
                first = false;
                swwn = (String) fabric2SwitchProps.get("SWWN");
                previousF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
                previousUpdateTimestamp = currentUpdateTimestamp;
                previousScannerPrefixes = currentScannerPrefixes;
                previousFabric2SwitchProps = fabric2SwitchProps;
                continue;
            }

            // Ensure the fabric2switch relationships on which this method is
            // invoked to operate are all related to one switch.
            if (!swwn.equals((String) fabric2SwitchProps.get("SWWN")))
                throw new Exception("fabric2SwitchList contains more than one switch!");

            // Compare if the previous or the current fabric2switch is bad
            if (previousScannerPrefixes.contains("DS2") && !previousScannerPrefixes.contains("SRA")
                    && !previousScannerPrefixes.contains("PO2") && !currentScannerPrefixes.contains("DS2"))
                badFabric2Switches.add(fabric2SwitchProps);
            else if (currentScannerPrefixes.contains("DS2") && !currentScannerPrefixes.contains("SRA")
                    && !currentScannerPrefixes.contains("PO2") && !previousScannerPrefixes.contains("DS2")) {
                badFabric2Switches.add(previousFabric2SwitchProps);
                previousF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
                previousUpdateTimestamp = currentUpdateTimestamp;
                previousScannerPrefixes = currentScannerPrefixes;
                previousFabric2SwitchProps = fabric2SwitchProps;
            }
            else if (previousF2sEpsEntriesCount > currentF2sEpsEntriesForOneF2s.size())
                badFabric2Switches.add(fabric2SwitchProps);
            else if (previousF2sEpsEntriesCount < currentF2sEpsEntriesForOneF2s.size()) {
                badFabric2Switches.add(previousFabric2SwitchProps);
                previousF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
                previousUpdateTimestamp = currentUpdateTimestamp;
                previousScannerPrefixes = currentScannerPrefixes;
                previousFabric2SwitchProps = fabric2SwitchProps;
            }
            else if (previousUpdateTimestamp.before(currentUpdateTimestamp)) {
                badFabric2Switches.add(previousFabric2SwitchProps);
                previousF2sEpsEntriesCount = currentF2sEpsEntriesForOneF2s.size();
                previousUpdateTimestamp = currentUpdateTimestamp;
                previousScannerPrefixes = currentScannerPrefixes;
                previousFabric2SwitchProps = fabric2SwitchProps;
            }
            else {
                // The current fabric2switch is bad if its timestamp is not
                // newer than the previous timestamp.
                badFabric2Switches.add(fabric2SwitchProps);
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, badFabric2Switches);
        
        return badFabric2Switches;
    }

    /**
     * Returns, per switch WWN, the fabric2switch rows of each switch that has more than one row
     * where fabric, relationship and switch are all detectable or all undetectable. The outer join
     * does not filter by detectability, so mixed rows of such a switch are included too. Errors
     * are traced and leave the rows read so far.
     */
    private static Hashtable<String, ArrayList<Hashtable<String, ?>>> getFabric2SwitchesWhereSwitchInMultFabrics() {
        final String methodName = "getFabric2SwitchesWhereSwitchInMultFabrics";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        Hashtable<String, ArrayList<Hashtable<String, ?>>> switch2Fabric2SwitchList = new Hashtable<>();

        DBConnection connection = ServiceUtils.getConnection();
        DBResultSet dbr = null;
        try {
            // SQL: Find all fabric2switch relationships of switches that
            // have multiple fabric2switch relationships
            String sql = "SELECT F2S.FABRIC2SWITCH_ID AS F2SID, F2S.FABRIC_WWN AS FWWN, " +
                    "F2S.SWITCH_WWN AS SWWN, F2S.UPDATE_TIMESTAMP AS TSTAMP, F2S.DETECTABLE AS FS2DET, " +
                    "S.SWITCH_ID AS SWID, S.DETECTABLE AS SDET, F.FABRIC_ID AS FID, F.DETECTABLE AS FDET " +
                    "FROM T_RES_FABRIC2SWITCH F2S " +
                        "INNER JOIN T_RES_FABRIC AS F ON F.FABRIC_WWN = F2S.FABRIC_WWN " +
                        "INNER JOIN T_RES_SWITCH AS S ON S.SWITCH_WWN = F2S.SWITCH_WWN " +
                        "INNER JOIN (" +
                            "SELECT F2S2.SWITCH_WWN AS SWWN2, COUNT(F2S2.FABRIC2SWITCH_ID) AS COUNT " +
                            "FROM T_RES_FABRIC2SWITCH F2S2 " +
                                "INNER JOIN T_RES_FABRIC AS F2 ON F2.FABRIC_WWN = F2S2.FABRIC_WWN " +
                                "INNER JOIN T_RES_SWITCH AS S2 ON S2.SWITCH_WWN = F2S2.SWITCH_WWN " +
                            "WHERE ((F2.DETECTABLE = 1 AND F2S2.DETECTABLE = 1 AND S2.DETECTABLE = 1)" +
                               " OR (F2.DETECTABLE = 0 AND F2S2.DETECTABLE = 0 AND S2.DETECTABLE = 0)) " +
                            "GROUP BY F2S2.SWITCH_WWN " +
                            "HAVING COUNT(F2S2.FABRIC2SWITCH_ID) > 1) AS TEMP ON TEMP.SWWN2 = F2S.SWITCH_WWN";
            dbr = ComplexQuery.sqlQuery(connection, sql, null);
            while (dbr.next()) {
                // Rows are grouped by switch WWN, and each row's columns are copied into a
                // Hashtable under their SQL aliases.
                String swwn = dbr.getString("SWWN");
                ArrayList<Hashtable<String, ?>> fabric2SwitchPropsList = switch2Fabric2SwitchList.get(swwn);
                if (fabric2SwitchPropsList == null)
                    fabric2SwitchPropsList = new ArrayList<>();
                Hashtable<String, Object> fabric2SwitchProps = new Hashtable<>();
                fabric2SwitchProps.put("F2SID", dbr.getInt("F2SID"));
                fabric2SwitchProps.put("FWWN", dbr.getString("FWWN"));
                fabric2SwitchProps.put("SWWN", swwn);
                fabric2SwitchProps.put("TSTAMP", dbr.getTimestamp("TSTAMP"));
                fabric2SwitchProps.put("FS2DET", dbr.getShort("FS2DET"));
                fabric2SwitchProps.put("SWID", dbr.getInt("SWID"));
                fabric2SwitchProps.put("SDET", dbr.getShort("SDET"));
                fabric2SwitchProps.put("FID", dbr.getInt("FID"));
                fabric2SwitchProps.put("FDET", dbr.getShort("FDET"));
                if (traceLogger.isLogging()) {
                    String msg = "Found Problematic Fabric2Switch Relationship: ";
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, msg + fabric2SwitchProps.toString());
                }
                fabric2SwitchPropsList.add(fabric2SwitchProps);
                switch2Fabric2SwitchList.put(swwn, fabric2SwitchPropsList);
            }
        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        } finally {
            // Failures of the statement close, the commit and the connection close are ignored
            // here, so they never replace the map being returned.
            try { if (dbr != null) dbr.getStatement().close(); } catch (Exception ignore) {}
            if (connection != null) {
                try { connection.commit(); } catch (Exception ignore) {}
                try { connection.close(); } catch (Exception ignore) {}
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, switch2Fabric2SwitchList);

        return switch2Fabric2SwitchList;
    }

    /**
     * Returns the minimal of two status values.
     */
    private static int minStatus(int status1, int status2) {
        // Not a numeric minimum: the first code in the order 5, 1, -1001, -100, 3, 0, -1000 held
        // by either argument wins, and status1 is returned when neither matches. Examples: (0, 3)
        // gives 3, (3, 1) gives 1, (7, 8) gives 7.
        final String methodName = "minStatus";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "status1=" + status1 + "  status2=" + status2);

        int ret = status1;

        // Status codes are checked in a fixed order of precedence
        if (status1 == 5 || status2 == 5) {
            ret = 5;
        } else if (status1 == 1 || status2 == 1) {
            ret = 1;
        } else if (status1 == -1001 || status2 == -1001) {
            ret = -1001;
        } else if (status1 == -100 || status2 == -100) {
            ret = -100;
        } else if (status1 == 3 || status2 == 3) {
            ret = 3;
        } else if (status1 == 0 || status2 == 0) {
            ret = 0;
        } else if (status1 == -1000 || status2 == -1000) {
            ret = -1000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, "" + ret);

        return ret;
    }



}
