/*
 * Discovers a fabric's structure over CIM by chaining queries from admin domains down to
 * connections. The static block registers one named query process with the Router for each level.
 * process() builds a tree of DiscoverSteps that refer to those names, and all the steps share one
 * CIMProcessor. The root step is run against the request, and the processor is always ended and
 * shut down. The method reports 0 when the walk succeeds and 99 when it fails.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Map;

import javax.cim.CIMInstance;

/**
 * Discover process which uses concurrent queued streams.
 *
 */
class FabricDiscoverWithConcurrentStreams extends DiscoverProcess  {

    /**
     * Message file
     */
    private static String MSG_FILE = FabricManagerConstants.MSG_FILE;

    /**
     * Name of Class
     */
    private final String className = "FabricDiscoverWithConcurrentStreams";

    /**
     * The default message logger name
     */
    public static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";

    /**
     * The default trace logger name
     */
    public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";

    /** Message Logger */
    public static ILogger msgLogger = null;
    /** Trace Logger */
    public static ILogger traceLogger = null;


    static {
        // The loggers are created before any process is registered, so they exist before this
        // class's process() can log.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        msgLogger.setMessageFile(MSG_FILE);
        
        // This is the root query: it enumerates every CIM_AdminDomain and has no input instance.
        Router.getRouter().addProcess( "DIMdiscoverAdminDomains",
                new SimpleCIMDiscoverProcess("Discover Admin Domains",
                        false, new Query[] { Query.enumerateInstancesQuery("CIM_AdminDomain"), }, false  ));

        // The roles put the given domain as GroupComponent and the nested domains as
        // PartComponent. This query uses associatorNames, while the later ones use associators.
        Router.getRouter().addProcess( "DIMdiscoverAdminDomainsForAdminDomain",
                new AssociatorCIMQuery("Discover Admin Domains for Admin Domain",
                        Query.associatorNames("CIM_AdminDomain", "CIM_ContainedDomain", "CIM_AdminDomain", "GroupComponent", "PartComponent")
                        , "ADMINDOMAIN"
                        , CIMInstance.class.getName(), false) );

        // Each associator query names its input parameter, here "ADMINDOMAIN". That is the same
        // instance name given to the root step in process().
        Router.getRouter().addProcess( "DIMdiscoverComputerSystemsForAdminDomain",
                new AssociatorCIMQuery("Discover Computer Systems for Admin Domain",
                        Query.associators("CIM_AdminDomain", "CIM_Component", "CIM_ComputerSystem", "GroupComponent", "PartComponent")
                        , "ADMINDOMAIN"
                        , CIMInstance.class.getName(), false) );

        // The input "SYSTEM" matches the instance name of the computer-systems step, and "PORT"
        // and "PROTOCOL" below match in the same way.
        Router.getRouter().addProcess( "DIMdiscoverPortsForComputerSystem",
                new AssociatorCIMQuery("Discover Ports for Computer System",
                        Query.associators("CIM_ComputerSystem", "CIM_SystemDevice", "CIM_FCPort",
                                "GroupComponent", "PartComponent")
                        , "SYSTEM"
                        , CIMInstance.class.getName(), false) );

        Router.getRouter().addProcess( "DIMdiscoverProtocolsForPort",
                new AssociatorCIMQuery("Discover Protocols for Port",
                        Query.associators("CIM_FCPort", "CIM_DeviceSAPImplementation", "CIM_ProtocolEndpoint",
                                "Antecedent", "Dependent")
                        , "PORT"
                        , CIMInstance.class.getName(), false) );

        // The source and result classes are both CIM_ProtocolEndpoint, so this finds the endpoints
        // joined through CIM_ActiveConnection.
        Router.getRouter().addProcess( "DIMdiscoverConnectionsForProtocol",
                new AssociatorCIMQuery("Discover Connections for Protocol",
                        Query.associators("CIM_ProtocolEndpoint", "CIM_ActiveConnection", "CIM_ProtocolEndpoint", 
                                "Antecedent", "Dependent")
                        , "PROTOCOL"
                        , CIMInstance.class.getName(), false) );

    }

    /**
     * Create the discover process.
     */
    public FabricDiscoverWithConcurrentStreams() {
        // The parameter spec declares one parameter, "CIMOM", whose value must be a String array.
        super("Discover Fabric with Concurrent Streams", true
                , new String[] { "CIMOM" }
                , new String[] { String[].class.getName() } );
    }

    /**
     * Called by Router to process the request.
     * 
     * @param discoverRequest the request to process
     * @param parameters the parameters for the request, in name, value pairs where value is of type given by
     *  the parameter spec.
     * 
     * @throws ParameterException if any required parameters are missing
     * @return a TPCResult object.
     */
    @Override
    public TPCResult process( final Request discoverRequest, final Map parameters ) throws ParameterException {
        final String methodName = "process";

        CIMProcessor processor = null; 
        // Only realProcessor is started and ended; the steps are built with processor, which is
        // the same object.
        CIMProcessor realProcessor = new CIMProcessor();
        processor = realProcessor;
       
        // Each step's command string must equal a key registered in the static block.
        DiscoverStep discoverAdminDomains = new DiscoverStep(
                "DIMdiscoverAdminDomains"
                , "ADMINDOMAIN"
                , processor);
        // The instance name is null because nothing is chained under this step.
        DiscoverStep discoverAdminDomainsForAdminDomain = new DiscoverStep(
                "DIMdiscoverAdminDomainsForAdminDomain"
                , null
                , processor);
        DiscoverStep discoverComputerSystemsForAdminDomain = new DiscoverStep(
                "DIMdiscoverComputerSystemsForAdminDomain"
                , "SYSTEM"
                , processor);
        DiscoverStep discoverPortsForComputerSystem = new DiscoverStep(
                "DIMdiscoverPortsForComputerSystem"
                , "PORT"
                , processor);
        DiscoverStep discoverProtocolsForPort = new DiscoverStep(
                "DIMdiscoverProtocolsForPort"
                , "PROTOCOL"
                , processor);
        // This is a leaf step like the contained-domain one, so it also has a null instance name.
        DiscoverStep discoverConnectionsForProtocol = new DiscoverStep(
                "DIMdiscoverConnectionsForProtocol"
                , null
                , processor);
        
        // The resulting tree runs from domains to nested domains and systems, then to ports, then
        // protocols, then connections. The order of addNextStep calls decides the order of the
        // children.
        discoverAdminDomains.addNextStep(discoverAdminDomainsForAdminDomain);
        discoverAdminDomains.addNextStep(discoverComputerSystemsForAdminDomain);
        
        discoverComputerSystemsForAdminDomain.addNextStep(discoverPortsForComputerSystem);
        
        discoverPortsForComputerSystem.addNextStep(discoverProtocolsForPort);
        
        discoverProtocolsForPort.addNextStep(discoverConnectionsForProtocol);
        

        
        boolean status = false;
        try{
            // The processor is started with the same request id that is later passed to end().
            realProcessor.start(discoverRequest.getId());

            try {
                // Only the root step is invoked; the steps chained under it run from within that
                // call.
                status = discoverAdminDomains.process(new Integer(discoverRequest.getId()).toString(), parameters);
            } catch (Exception e) {
                status=false;
                
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                // The message logger always records the error, but the trace logger records it
                // only while tracing is on.
                if ( traceLogger.isLogging() ) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
                
            }
        }finally{
        
            if ( realProcessor != null ) {
                // end() gets the final status, and after that shutdown() releases the processor.
                realProcessor.end(status, discoverRequest.getId());
                realProcessor.shutdown();      
                realProcessor = null;            
            }
        }

        
        // The walk's success is mapped to a result code, so true gives 0 and false or an exception
        // gives 99.
        return new TPCResult( status ? 0 : 99);
    }
}
