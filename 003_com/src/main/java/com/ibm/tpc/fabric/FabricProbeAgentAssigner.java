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

public class FabricProbeAgentAssigner extends AgentAssigner {

    //
    // Constants declaration.
    //
    public static String SMISAgentType = "com.ibm.tpc.fabric.SMISCandidateFabricProbeAgentsApi";
	public static String SRAAgentType = "com.ibm.tpc.fabric.SRACandidateFabricProbeAgentsApi";
	public static String SNMPAgentType = "com.ibm.tpc.fabric.SNMPCandidateFabricProbeAgentsApi";
	public static String CASAgentType = "com.ibm.tpc.fabric.CASCandidateFabricProbeAgentsApi";
	
    protected Hashtable resourceToAgentsMap;

    static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
    static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";
    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;

    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    private static final String className = FabricProbeAgentAssigner.class.getName();

    public static final String ASSIGNMENT_EXCEPTION_PARAM = "ASSIGNMENT_EXCEPTION";
    public static final String ASSIGNMENT_EXCEPTION_VALUE = "ASSIGNMENT_EXCEPTION";
    public static final String ASSIGNED_SCANNERS_PARAM = "ASSIGNED_SCANNERS";
    public static final String ASSIGNED_FABRICS_PARAM = "ASSIGNED_FABRICS";
    public static final String ASSIGNED_DISCOVER_REQUESTID_PARAM = "ASSIGNED_DISCOVER_REQUESTID";
    public static final String ASSIGNED_JOBID_PARAM = "ASSIGNED_JOBID";
    public static final String ASSIGNED_JOBSTATUS_PARAM = "ASSIGNED_JOBSTATUS";
    public static final String ASSIGNED_DISCOVERY_ENDED_FLAG_PARAM = "ASSIGNED_DISCOVERY_ENDED_FLAG";
    public static final String ASSIGNED_SECOND_RUN_AGENTS_PARAM = "ASSIGNED_SECOND_RUN_AGENTS_PARAM";
    public static final String ASSIGNED_NOT_PINGABLE_AGENTS_PARAM = "ASSIGNED_NOT_PINGABLE_AGENTS_PARAM";
    public static final String ASSIGNED_DISABLED_AGENTS_PARAM = "ASSIGNED_DISABLED_AGENTS_PARAM";
    public static final String ASSIGNED_AGENTS_NOT_RUNNING_PARAM = "ASSIGNED_AGENTS_NOT_RUNNING_PARAM";
    /**
     * Negative sentinel returned when a scan id has no entry in the map.
     */
    public static final int SCANID_NOT_FOUND_IN_MAP = -1;
    public static final String MISSING_ENTITIES_PROCESSING = "missing";
    public static final String JOB_SUCCEEDED = "0";
    /**
     * Processing phase flags 1 to 5; each value must stay distinct.
     */
    public static final int START_PROCESSING_FLAG_VALUE = 1;
    public static final int END_PROCESSING_FLAG_VALUE = 2;
    public static final int CANCEL_PROCESSING_FLAG_VALUE = 3;
    public static final int NOTRUNAGENT_PROCESSING_FLAG_VALUE = 4;
    public static final int PROBE_PROCESSING_FLAG_VALUE = 5;

    /**
     * Reason codes 1 to 5 for an assignment outcome; each value must stay distinct.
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
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile( MSG_FILE );
    }

		private String discoverRequestId;
		private Request discoverRequest;
		private boolean firstRunProbeInvoked = false;
		private ArrayList<Integer> fabricIds = new ArrayList<Integer>();
		
		public FabricProbeAgentAssigner(String[] fabricWWNs) {
			super(fabricWWNs);
			resourceToAgentsMap = new Hashtable();
			// Called after super so the base class already holds the WWNs; any lookup error yields
			// a shorter list, never an exception.
			fabricIds = getFabricIDs(fabricWWNs);
		}

		
		private ArrayList<Integer> getFabricIDs(String[] fabricWWNs) {
    	String methodName = "getFabricIDs";

    	if(traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY,
    				className, methodName, Arrays.toString(fabricWWNs));
    	}
    	// Null WWNs are skipped, so the list can be shorter than the input and its indices need
    	// not match the input's.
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

    @Override
    protected String[] getAgentTypesForOptimization() {

        return agentTypes;

    }

    @Override
    protected String[] getEntitiesForResource( String fabric ) throws Exception {

        String methodName = "getEntitiesForResource";

        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName, fabric );

        String[] switchesForFabric = null;
			  	HashMap attributes = new HashMap();
			  	attributes.put("DETECTABLE", "1");
			  	switchesForFabric = FabricDbAccess.getSwitches(fabric, attributes, true);
			  	// The list copy is needed because Arrays.asList is fixed-size; addAll on it would
			  	// throw. Result holds DETECTABLE=1 switches first, then DETECTABLE=0 ones.
			  	List<String> switchesForFabricList = new ArrayList<String>(Arrays.asList(switchesForFabric));
			  	
			  	// Reuses the same attribute map; put replaces the earlier DETECTABLE value, so the
			  	// second query filters on "0" only.
			  	attributes.put("DETECTABLE", "0");
			  	switchesForFabric = FabricDbAccess.getSwitches(fabric, attributes, true);
			  	switchesForFabricList.addAll(Arrays.asList(switchesForFabric));
				
			  	// This traces only the second query's result (the DETECTABLE=0 switches), not the
			  	// combined list that is returned.
			  	if(traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "switches for fabric are " + Arrays.toString(switchesForFabric) );

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);

        return switchesForFabricList.toArray(new String[0]);

    }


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
        // The connection is always committed and closed in the outer finally, even after a query
        // failure; errors there are logged, not thrown.
        DBConnection connection = ServiceUtils.getConnection();
        connection.getSchema();
				try{
   				String sql = " Select T_RES_FABRIC.IS_PHYSICAL as IS_PHYSICAL  " +
          					 "from T_RES_FABRIC where  T_RES_FABRIC.FABRIC_WWN = '" + fabric.trim().replace("'", "''") + "'";
		
					if(trace) traceLogger.text(IRecordType.TYPE_INFO , className , methodName , "SQL is: " +  sql );
		
					DBResultSet dbr = null;
					try{
						dbr = ComplexQuery.sqlQuery(connection, sql, null);
						// If several rows match, the last Cisco row wins, since each pass
						// overwrites isPhysical.
						while (dbr.next()){
							// Only Cisco WWNs set isPhysical; for any other fabric the method
							// returns null even when a row exists.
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
					try{
						if(dbr != null){
							// Closing the statement releases the result set; a close failure is
							// logged so it cannot mask the returned value.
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
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "isPhysical " + isPhysical);

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName, isPhysical);

        return isPhysical;

    }

    protected String[] getSwitchesInFabrics( String[] iFabrics ) throws Exception {

        String methodName = "getSwitchesInFabrics";

        String[] switchesInFabrics = null;
        String[] switchesInFabric = null;
        String[] switches = null;

        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName, Arrays.toString(iFabrics) );

        // A null fabric array gives zero iterations and a null result.
        for ( int i = 0; iFabrics != null && i < iFabrics.length; i++ ) {

            switchesInFabric = getEntitiesForResource( iFabrics[i] );

            if ( switchesInFabric != null ) {

                // The first non-null fabric's switches seed the result; later ones are appended in
                // fabric order, e.g. 2 then 3 switches give an array of 5.
                if ( switchesInFabrics == null ) {

                    switchesInFabrics = new String[ switchesInFabric.length ];
                    System.arraycopy(switchesInFabric,0,switchesInFabrics,0,switchesInFabric.length);

                } else {

                    // The old contents are copied aside before the result is reallocated, because
                    // the reallocation drops the previous array.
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


    protected ArrayList getFabricsForSwitches( String[] switches ) {

        String methodName = "getFabricsForSwitches";
        boolean trace = false;
        
        ArrayList values = new ArrayList();

        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName, Arrays.toString( switches ) );

        // Null or empty input returns null rather than an empty list, so callers must check for
        // null.
        if ( switches == null || switches.length == 0) {

            traceLogger.text(IRecordType.TYPE_MISC_DATA , className , methodName , "switches is null, returning" );

            if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,null);
            return null;
        }

        DBConnection connection = ServiceUtils.getConnection();

        try{
	         String sql = " Select distinct T_RES_FABRIC2SWITCH.FABRIC_WWN as FABRIC_WWN  from\t" +
	          					 " T_RES_FABRIC2SWITCH  where T_RES_FABRIC2SWITCH.SWITCH_WWN in (";
	         // Builds one quoted, comma separated IN list, e.g. {"A","B"} gives ('A','B').
	         for(int i=0 ; i < switches.length ; i++){
	         		// Quotes are doubled per WWN; a null entry becomes the text 'null' in the IN
	         		// list, not SQL NULL.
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
	
	         		// Returns from inside the try; the finally blocks still close the statement
	         		// and commit and close the connection first.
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
     * Throws ArrayIndexOutOfBoundsException when index is outside 0 to getNumFabrics() - 1.
     */
    public String getFabric( int index ) { return getResources()[index]; }

    @Override
    public String toString() {

        CandidateAgent[] agents = null;
        StringBuffer buffer = new StringBuffer();

        buffer.append( "numFabrics is " + getNumFabrics() + "\n" );
        buffer.append( "fabrics are " + printFabrics() + "\n" );

        // The loop only fetches agents; they are not appended, so the string shows just the fabric
        // count and list.
        for(int i = 0; i < getNumFabrics(); i ++)
            agents = getCandidateAgentsForResource( getFabric(i) );

        return buffer.toString();

    }



    //
    // Limitation text preamble, taken from the capability grid.
    //
    @Override
    public String getLimitationTextResourcePreamble( String fabric ) {

        String methodName = "getLimitationTextResourcePreamble";

        if(traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName,fabric);

        // A new grid is built on each call; the preamble text comes entirely from it.
        FabricProbeCapabilityGrid grid = new FabricProbeCapabilityGrid();

        String traceResult = grid.getLimitationTextResourcePreamble( fabric );

        if(traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,traceResult);

        return traceResult;

    }



}
