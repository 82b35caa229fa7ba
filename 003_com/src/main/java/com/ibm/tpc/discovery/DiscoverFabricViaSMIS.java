/*
 * Probes the ports of each switch that one CIM object manager reports. getSwitchesForCIMOM reads
 * the WWN, creation class name and name format of every switch stored for the manager's service
 * URL and namespace. For each switch, process builds a CIM instance, puts it in the parameter map
 * under SYSTEM, and runs the associator query registered in the first static block to collect that
 * switch's FC ports. One CIMProcessor is started and ended around each switch and shut down once
 * after the loop. The message and trace loggers are static, set up by the second static block, and
 * used by both methods.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * The first static block registers the process named arhDiscoverPortsForComputerSystem with the
 * router when the class loads. It is an associator query from CIM_ComputerSystem through
 * CIM_SystemDevice to CIM_FCPort, and it takes its source object from the SYSTEM parameter, which
 * process fills in for each switch.
 */
class DiscoverFabricViaSMIS extends DiscoverProcess {

    /**
     *
     * <p>Associator Query to get all FC Ports for specified Computer System
     */

    static {
        // specify process name and query 
        Router.getRouter().addProcess("arhDiscoverPortsForComputerSystem",new AssociatorCIMQuery("Discover Ports for Computer System", 
                Query.associators("CIM_ComputerSystem", "CIM_SystemDevice", 
                	"CIM_FCPort", "GroupComponent", "PartComponent"), "SYSTEM",
                	CIMInstance.class.getName(), false));
    }

    /**
     *
     * <br><b>Process Info: </b>
     * <br> Name: Discover Fabric Via SMIS
     * <br> Description: Collects switch and port info.
     * <br> Input Parameters:<ol>
     *       <li>CIMOM (String[]): CIMOM Url
     *       </ol>
     */
    public DiscoverFabricViaSMIS() {
        // Declares one parameter, CIMOM, typed String[]. Both methods read index 0 as the service
        // URL and index 1 as the namespace, and the trace text treats index 2 as the user id.
        super("Discover Fabric Via SMIS.  Collects switch and port info.", false,
                new String[] {"CIMOM"}, 
                new String[] { String[].class.getName()});
    }

    /**
     *
     * Method: process<br>
     * <br><b>Parameters: </b><ol>
     * 			<li>Request discoverRequest</li>
     * 			<li>Map : Values to be passed in</li>
     * 		   </ol>
     * <br><b>Description: </b>Discovers the ports of every switch known for the CIMOM.
     *                        
     */
    
    @Override
    public TPCResult process(Request discoverRequest, Map parameters) 
    throws ParameterException {
        String methodName = "process";

        // getParameter throws ParameterException before any work starts if CIMOM cannot be read as
        // a String[].
        String[] cimom = 
            (String[]) 
                getParameter(parameters, "CIMOM", String[].class.getName());

        // get switches       
        ArrayList switches = getSwitchesForCIMOM(cimom);

        // A single processor serves every switch in the loop; the outer finally shuts it down once
        // after all switches are done.
        CIMProcessor processor = new CIMProcessor();
        
        try {

            // The step is looked up by the same name the static block registered. It is given PORT
            // and the shared processor, so the ports it finds go through that processor.
            DiscoverStep discoverPortsForComputerSystem = new DiscoverStep("arhDiscoverPortsForComputerSystem", 
                    "PORT", processor);

            ILogger jobLogger = discoverRequest.getJobLogger();
            

            // Each entry is a String[] of {WWN, creation class name, name format} built by
            // getSwitchesForCIMOM. If no switches are found the loop does not run, and the method
            // still returns result 0.
            for (Iterator sl = switches.iterator(); sl.hasNext(); ) {

                // get switch name
                String[] switchParms = (String[]) sl.next();
                CIMProperty<String> name = new CIMProperty<String>(
                    "Name",
                    CIMDataType.STRING_T,
                    switchParms[0]);

                CIMProperty<String> ccName = new CIMProperty<String>(
                    "CreationClassName",
                    CIMDataType.STRING_T,
                    switchParms[1]);

                // The object path names the switch by its creation class in namespace cimom[1],
                // keyed by Name (the WWN) and CreationClassName, so the associator query starts
                // from that switch.
                CIMObjectPath switchCIMOP =
                    new CIMObjectPath(
                        switchParms[1],
                        cimom[1],
                        new CIMProperty[] { name, ccName });

                // Dedicated is set to the fixed string 5, and NameFormat comes from the third
                // field, which holds the mapped or numeric format from getSwitchesForCIMOM.
                CIMProperty<String> dedicated =
                    new CIMProperty<String>(
                        "Dedicated",
                        CIMDataType.STRING_T,
                        "5");

                CIMProperty<String> nameFormat =
                    new CIMProperty<String>(
                        "NameFormat",
                        CIMDataType.STRING_T,
                        switchParms[2]);

                // This instance replaces any earlier SYSTEM value in the shared parameter map, so
                // each pass of the loop queries only the current switch.
                CIMInstance bInstance = 
                    new CIMInstance(
                        switchCIMOP,
                        new CIMProperty[] {dedicated, nameFormat});

                // save in param bag
                parameters.put("SYSTEM", bInstance);

                // Each of the three loggers is used only when it is non-null and logging, so any
                // of them can be absent.
                if (jobLogger != null && jobLogger.isLogging()) {
                    jobLogger.message(
                    		IRecordType.TYPE_INFO, 
                    		className, 
                    		methodName, 
                    		FabricMsgConsts.PROBING_SWITCH,
                    		new String[] {switchParms[0]});
                }

                if (msgLogger != null &&  
                    msgLogger.isLogging()) {
                    	msgLogger.message(
                    			IRecordType.TYPE_INFO, 
                    			className, 
                    			methodName, 
                    			FabricMsgConsts.PROBING_SWITCH,
                    			new String[] {switchParms[0]});
                    }
                
                if (traceLogger != null &&  
                        traceLogger.isLogging()) {
                	
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                		"Discovering ports for switch " + switchParms[0] + " using CIMOM " + cimom[0] +
                		" with namespace " + cimom[1] + " and userId " + cimom[2] + ".");
                }

                // status starts as false so that, if the step throws, the finally block reports
                // this switch to the processor as failed.
                boolean status = false;
                
                try {

                    // start is paired with the end call in the finally block below, so every
                    // switch gets one start and one end, even when the query throws.
                    processor.start(discoverRequest.getId());

                    try {
                        // The request id is passed as its decimal string, for example 42 becomes
                        // "42".
                        status = discoverPortsForComputerSystem.process(
                            new Integer(discoverRequest.getId()).toString(),
                            parameters);

                        if (status) {

                            // The success message checks only that jobLogger is non-null, not
                            // isLogging, unlike the failure paths.
                            if (jobLogger != null) {
                                jobLogger.message(
                                		IRecordType.TYPE_INFO, 
                                		className, 
                                		methodName, 
                                		FabricMsgConsts.OPERATION_SUCCESSFUL,
                                		new String[] { "Query.associators."+ switchParms[0]});
                            }

                        }
                        else {

                            // A false status is logged to all three loggers with an empty detail
                            // argument, because there is no exception text to report.
                            if (jobLogger != null && jobLogger.isLogging()) 
                            {
                                jobLogger.message(
                                		IRecordType.TYPE_ERROR, 
                                		className, 
                                		methodName, 
                                		FabricMsgConsts.CIM_METHOD_FAILED,
                                		new String[] { "Query.associators."+ 
                                			switchParms[0],
                                			cimom[0],
                                			""});
                            }
                            if (msgLogger != null &&  msgLogger.isLogging()) 
                            {
                                msgLogger.message(
                                		IRecordType.TYPE_ERROR, 
                                		className, 
                                		methodName, 
                                		FabricMsgConsts.CIM_METHOD_FAILED,
                                		new String[] { "Query.associators."+ 
                                			switchParms[0],
                                			cimom[0],
                                			""});
                            }
                            if (traceLogger != null &&  traceLogger.isLogging()) 
                            {
                            	traceLogger.text(IRecordType.TYPE_ERROR, 
                            			className, 
                            			methodName, 
                				"Failed to discover ports for switch " + switchParms[0] + " using CIMOM " + cimom[0] +
                				" with namespace " + cimom[1] + " and userId " + cimom[2] + ".  " + 
                				"The process method of the DiscoverStep, discoverPortsForComputerSystem, returned false.");
                            }
                        }
                    }
                    // handle exceptions
                    catch (Exception e) {
                        // Exceptions are caught per switch, so one failing switch is logged and
                        // the loop goes on to the next one.
                        if (jobLogger != null && jobLogger.isLogging()) {
                            jobLogger.message(
                            		IRecordType.TYPE_ERROR, 
                            		className, 
                            		methodName, 
                            		FabricMsgConsts.CIM_METHOD_EXCEPTION,
                                new String[] { "Query.associators."
                            		+ switchParms[0],
                            		cimom[0],
                                    e.getLocalizedMessage()
                                 });
                        }
                        if (msgLogger != null &&  msgLogger.isLogging()) 
                        {
                            msgLogger.message(
                            		IRecordType.TYPE_ERROR, 
                            		className, 
                            		methodName, 
                            		FabricMsgConsts.CIM_METHOD_EXCEPTION,
                                new String[] { "Query.associators."
                            		+ switchParms[0],
                            		cimom[0],
                                    e.getLocalizedMessage()
                                 });  
                            msgLogger.exception(
                            		IRecordType.TYPE_ERROR_EXC, 
                            		className, 
                            		methodName, e);
                        }
                        if (traceLogger != null &&  traceLogger.isLogging()) 
                        {
                        	traceLogger.text(IRecordType.TYPE_ERROR, 
                        			className, 
                        			methodName, 
                                	"Failed to discover ports for switch " + switchParms[0] + " using CIMOM " + cimom[0] +
                                    " with namespace " + cimom[1] + " and userId " + cimom[2] + ".  " + 
                                    "The process method of the DiscoverStep, discoverPortsForComputerSystem, " + 
                                    "threw an exception, " + e.getLocalizedMessage() + ".");
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                    }
                }
                finally {
                    // end receives this switch's status: true only when the step returned true.
                    if (processor != null) {
                        processor.end(status, discoverRequest.getId());
                    }
                }
            }
        }
        finally {
            // The processor is shut down even if building the step or a logging call throws
            // part-way through the loop.
            if (processor != null)  {
            	processor.shutdown();
                processor = null;
            }
        }
        // The result is always 0; per-switch failures appear only in the logs and in the status
        // sent to processor.end.
        return new TPCResult(0);
    }

    /**
     *
     * Method: getScannerId<br>
     * <br><b>Parameters: </b><ol>
     *                          <li>Map : values to be passed in
     *                       </ol>
     * <br><b>Related Processes: </b>Inherited method.
     * <br><b>Description: </b>Used to set up scannerId.
     *
     */
    
	@Override
	public String getScannerId(Map parameters) throws ParameterException  {
        String scannerId = null;
        String[] cimom = (String[]) getParameter(parameters, "CIMOM", String[].class.getName());
        // The scanner id is the service URL with a prefix; a URL value u gives DF1:u.
        scannerId = "DF1:" + cimom[0];
		return scannerId;
	}
	
	// class name for logging
    private final String className = 		"ProbeFabric";
    
    /**
     * Name used to get the I18N MessageLogger for writing to the log.
     */
     
    public static final String MESSAGE_NAME = 
        "san.DiscoverProcessMsgLogger"; 

    /**
     * Name used to get the I18N MessageLogger for writing to the trace
     * information log.
     */
    public static final String TRACE_NAME = 
        "san.logger.trace.fabric.DiscoverProcessTraceLogger"; 	
	
    /** Message Logger */
    public static ILogger msgLogger = null;
    
    /** Trace Logger */
    public static ILogger traceLogger = null;

    // define error retry parameters
    public static final long MIN_RETRY_INTERVAL = 100;
    /**
     * The deadlock back-off in getSwitchesForCIMOM waits MULT_RETRY_INTERVAL × a random fraction ×
     * the retry count, and never less than MIN_RETRY_INTERVAL.
     */
    public static final long MULT_RETRY_INTERVAL = 500;
    /**
     * A deadlock is retried while the count of retries is at most 3, so the query runs at most
     * four times.
     */
    public static final int ALLOWED_RETRIES = 3;
    
    /**
     * Read by the second static block, which sets it as the message logger's message file.
     */
    private static String MSG_FILE = FabricManagerConstants.MSG_FILE;

    /** Trace output flag */
    boolean trace = false;
    
    /**
     *
     * DiscoverFabricViaSMIS static initializer.
     * 
     */
    static {
        String methodName = "Initialization"; 
        // Loggers
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        // Runs once when the class loads, so every instance shares these loggers.
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        
        // Set MessageID filename
        msgLogger.setMessageFile(MSG_FILE);
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Doubling quotes keeps a value inside its quoted literal; for example a'b becomes a''b.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     *
     * Method: getSwitchesForCIMOM<br>
     * <br><b>Parameters: </b><ol>
     *                          <li>String[] : Parameter values
     *                       </ol>
     * <br><b>Description: </b> Retrieve switches.
     *
     */
    public ArrayList getSwitchesForCIMOM(String[] mCimom) throws TPCServerException {
    	
    	// Supplies the random factor for the deadlock back-off wait, so concurrent callers are
    	// less likely to retry at the same moment.
    	Random randomGenerator = new Random();
    	
        String methodName = "getSwitchesForCIMOM";

        ArrayList values = new ArrayList();
        
        StringBuilder preparedSQLStatementSB = new StringBuilder();
        String nameFormat, convertedNameFormat;
        
        // Joins the registered manager (matched by service URL) to its namespace (matched by
        // name), then to the switch keys in that namespace and their creation class names. Both
        // input values are escaped because they are spliced into the SQL text.
        preparedSQLStatementSB.append(" Select switchkey.SWITCH_WWN as WWN, ccName.NAME as CCNAME, switchkey.NAME_FORMAT as FORMAT from ")
                    .append("T_RES_REGISTERED_CIMOM cimom, ")
                    .append("T_RES_CIMOM2NAMESPACE namespace, ")
                    .append("T_RES_CIMKEY_SWITCH switchkey, ")
                    .append("T_RES_CREATION_CLASS_NAME as ccName ")
                    .append("where cimom.SERVICE_URL = '").append(escapeSqlLiteral(mCimom[0])).append("' AND ")
                    .append("namespace.NAMESPACE = '").append(escapeSqlLiteral(mCimom[1])).append("' AND ")
                    .append("namespace.CIMOM_ID = cimom.REG_CIMOM_ID AND ")
                    .append("switchkey.CIM_NAMESPACE_ID = namespace.CIM_NAMESPACE_ID AND ")
                    .append("switchkey.CREATION_CLASS_NAME_ID = ccName.ID");
        
        String sql = preparedSQLStatementSB.toString();
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "getSwitchesForCIMOM SQL is: " + sql);
        }
        
        DBResultSet dbr = null;
        int numRetries = 0;
        // retry flags
        boolean retry = true;
        // get connection
        DBConnection connection = ServiceUtils.getConnection();
        
        // Each pass clears the list, so a retried pass does not keep rows from the pass that
        // deadlocked.
        do {
        	values.clear();
             try {
                try {
                    dbr = ComplexQuery.sqlQuery(connection, sql, null);
                    while (dbr.next()) {
                    	// FORMAT is read as a short and turned into its decimal string. It is then
                    	// mapped through the SMISName_Format table; if there is no mapping, the
                    	// numeric string is kept.
                    	nameFormat = Short.toString(dbr.getShort("FORMAT"));
                    	
                    	convertedNameFormat = DBConstants.getKeyFromValue("SMISName_Format", nameFormat);
                        if (convertedNameFormat != null) {
                        	nameFormat = convertedNameFormat;
                        }
                    	
                    	values.add(new String[]{
                        		dbr.getString("WWN"),
                        		dbr.getString("CCNAME"),
                        		nameFormat
                        });
                        if (traceLogger.isLogging()) {
                            String msg = "Found Switch, WWN = " + dbr.getString("WWN") + ", Creation Class = " + dbr.getString("CCNAME") + 
                            	", Name Format = " + nameFormat + ", CIMOM URL = " + mCimom[0] + ", CIMOM NAMESPACE = " + mCimom[1];
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
                        }
                    }
                    // retry is cleared only after every row has been read. An exception thrown
                    // mid-read leaves retry true until the deadlock check below decides.
                    retry = false;
                    connection.commit();
                } catch (SQLException e) {
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }  
                    	// Handle retry on exceptional cases only
                        // if deadlock, sleep and retry,
                    try  {// check if it is deadlock error
                   		// Only a deadlock leads to another pass. Any other SQL error, or a failure
                   		// while checking for deadlock, ends the loop, and the rows gathered so far
                   		// are returned.
                   		if (SQLExceptionHelper.isDeadlock(connection, e)) {
                   			// release the locks before retrying
                   			try {
                    			// Rolling back releases the locks this pass holds before the wait;
                    			// a failed rollback is ignored so the retry can still go ahead.
                    			connection.rollback();      	
                    		} catch (SQLException sowhat) {
                    			// ignore exception
                    		} // try
                   			
                    		numRetries++;
                            // Worked count: the retry counter reaches 1, 2 and 3 with a wait each
                            // time; the fourth deadlock makes it 4, which is over ALLOWED_RETRIES
                            // and stops the loop.
                            if (numRetries > ALLOWED_RETRIES) {
                                // reached max retries, abort
                                retry = false;
                            } else {
                                retry = true;
                                // Worked wait: with 2 retries and a random draw of 0.6 the wait is
                                // 500 × 0.6 × 2 = 600 ms. With a draw of 0.05 it would be 50 ms,
                                // which is raised to 100 ms.
                                long msWaitPeriod = (long)(MULT_RETRY_INTERVAL * randomGenerator.nextDouble() * numRetries);
                                if (msWaitPeriod < MIN_RETRY_INTERVAL) {
                                    msWaitPeriod = MIN_RETRY_INTERVAL;
                                }
                                // sleep a random amount of time
                                try {                            	
                                	Thread.sleep(msWaitPeriod);
                                } catch (InterruptedException intex) {
                                	// ignore
                                } // try
                            } // if
                    	} else {
                    		retry = false;
                    	} // if
                    } catch(SQLException ex) {
                    	// a failure while testing for deadlock ends the loop
                    	retry = false;
                    } // try                                       
                    
                } // try
            } finally {
                // After every pass, success or not, this closes the statement and the result set,
                // commits (rolling back if the commit fails) and closes the connection. Each close
                // error is ignored, so the remaining steps still run.
                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                    }
                } catch(Exception ignoer) {}
                try {
                    if (dbr != null) {
                        dbr.close();
                    }
                } catch(Exception e) {}
                
                try {
                    if (connection != null) {
                    	connection.commit();
                    }
                } catch(Exception e) {
                    try {
                        if (connection != null) {
                        	connection.rollback();
                        }
                    } catch(Exception exi) { }                         
                }
                try {
                    if (connection != null) {
                    	connection.close();
                    }
                } catch(Exception e) {}                
            } // try  
        } while(retry);
        
        // Returns a list of String[] triples, or an empty list when no switch rows match.
        return values;
    }
}
