package com.ibm.tpc.discovery.resources;

import java.util.ListResourceBundle;

/**
 * Only the table is supplied here; lookups such as getString and getObject are inherited from
 * ResourceBundle, which searches this table and then any parent bundle.
 */
public class JobLoggingTMS extends ListResourceBundle
{
    /**
     * Constructor
     */
   public JobLoggingTMS()
    {
       // Nothing is loaded at construction; ListResourceBundle builds its key map from getContents
       // the first time a key is looked up.
       super();
    }

    /**
     * retrieves the attributes of this class
     */
   public Object[][] getContents()
    {
        // Hands back the one static table that every instance shares. Each row is read as a key
        // followed by its text, and a row with a null key or null text makes loading fail with
        // NullPointerException.
        return CONTENTS;
    }

    /**
     * This value is a plain string and is not a key in CONTENTS, so passing it to getString on
     * this bundle throws MissingResourceException.
     */
    static final public String COPYRIGHT =
    "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    static final public String CLASS_NAME =
    "com.ibm.tpc.discovery.resources.JobLoggingTMS";

    /**
     * DiscoverJob messages
     */

    /* 
     * The termination IO has started
     */
    static final public String DiscoverJob_jobStarted = "DiscoverJob_jobStarted";
    
    /* 
     * The discover job initiated by termination IO has completed
     */
    static final public String DiscoverJob_jobFinished =
    "DiscoverJob_jobFinished";
    
    /*
     * Child job started
     */
    static final public String DiscoverJob_childJobStarted =
    "DiscoverJob_childJobStarted";
    
    /**
     * Child job completed
     */
    static final public String DiscoverJob_childJobFinished =
    "DiscoverJob_childJobFinished";
    
    /**
     * Outband Scanner messages
     */
    static final public String OutbandScanner_invoke = "OutbandScanner_invoke";
    /**
     * BTADS0011I puts the scanner in {0} and the agent in {1}, the same pair as the invoke text
     * BTADS0010I.
     */
    static final public String OutbandScanner_Successful = "OutbandScanner_Successful";
    /**
     * BTADS0012E keeps scanner {0} and agent {1} and adds the return code as {2}, so a caller
     * supplies three values in that order.
     */
    static final public String OutbandScanner_Failed = "OutbandScanner_Failed";
    /**
     * Its text uses {0} for the invoked item and {1} for the host.
     */
    static final public String OutbandScanHandler_UnknownHostException = "OutbandScanHandler_UnknownHostException";
    /**
     * BTADS0019E has no placeholders, so no scanner, agent or error detail appears in the logged
     * line whatever values are supplied.
     */
    static final public String OutbandScanner_retrieveDataError = "OutbandScanner_retrieveDataError";
    
    /* 
     * TSANM Legacy Parser Job messages
     */
    static final public String TSANMLegacyParserJob_Run = "TSANMLegacyParserJob_Run";
    /**
     * BTADS0021W takes RUN ID in {0}, Job ID in {1} and a free-form detail in {2}; the exception
     * and fatal-error texts below and the persist error BTADS0034E use the same three positions.
     */
    static final public String DESaxParserParserJob_Warning = "DESaxParserParserJob_Warning";
    /**
     * BTADS0022E has the same RUN ID, Job ID and detail positions as the warning above.
     */
    static final public String DESaxParserParserJob_Exception =
    "DESaxParserParserJob_Exception";
    /**
     * BTADS0023E has the same RUN ID, Job ID and detail positions, differing only in ID and
     * wording.
     */
    static final public String DESaxParserParserJob_FatalError =
    "DESaxParserParserJob_FatalError";
	
    /**
     * Unlike the three parse texts above, BTADS0024E is keyed by source rather than job: scanner
     * in {0}, agent in {1}, detail in {2}.
     */
    static final public String TSANMLegacyParserJob_Error = "TSANMLegacyParserJob_Error";
    
    /* 
     * SLPObject Parser Job messages
     */
    static final public String SLPObjectParserJob_Run = "SLPObjectParserJob_Run";
    /**
     * The same key string also exists in MsgLoggingTMS, where it maps to BTADS5003I; here it maps
     * to BTADS0026I. The ID that gets logged therefore depends on which bundle the lookup is made
     * against, while the count stays in {0} in both.
     */
    static final public String SLPObjectParser_NumCIMOMsFound = "SLPObjectParser_NumCIMOMsFound";
    /**
     * BTADS0027E takes RUN ID {0}, Job ID {1} and detail {2}; its first two positions match the
     * SLP run text BTADS0025I.
     */
    static final public String SLPObjectParserJob_Error = "SLPObjectParserJob_Error";
    
    /* 
     * Discover job cancelled for long running processes
     */
    static final public String DiscoverJob_JobCanceled = "DiscoverJob_JobCanceled";
    
    /* 
     * TSANM Legacy parser found the data to be same as last scan
     */
     static final public String TSANMLegacyParserJob_SameBenchmark = "TSANMLegacyParserJob_SameBenchmark";
     
     /**
      * InbandScanner messages
      */
    static final public String InbandScanner_invoke = "InbandScanner_invoke";
    /**
     * BTADS0031I takes scanner {0} and agent {1}, the same positions as the inband invoke text
     * BTADS0030I.
     */
    static final public String InbandScanner_Successful = "InbandScanner_Successful";
    /**
     * The wording of BTADS0032E places the agent after the word failed, but the positions still
     * follow the outband failure: scanner {0}, agent {1}, return code {2}.
     */
    static final public String InbandScanner_Failed = "InbandScanner_Failed";
    /**
     * As in the outband variant, the host here is in {1}, so callers pass the item first and the
     * host second.
     */
    static final public String InbandScanHandler_UnknownHostException = "InbandScanHandler_UnknownHostException";
    
    /**
     * BTADS0034E reuses the RUN ID {0}, Job ID {1}, detail {2} layout of the Fabric XML parse
     * messages.
     */
    static final public String DESaxParserParserJob_PersistError =
    "DESaxParserParserJob_PersistError";
    
    /**
     * BTADS0035E has one placeholder, {0}, which carries the failure text after the colon.
     */
    static final public String Router_Error = "Router_Error";

    /**
     * SNMP agent discovery and job result messages
     */
    static final public String DiscoverSNMPAgents_foundAgent = "DiscoverSNMPAgents_foundAgent";
    /**
     * BTADS0037E takes the target address in {0}; its text says that no discovery is performed
     * with that address.
     */
    static final public String DiscoverSNMPAgents_foundAgentWithoutRecord = "DiscoverSNMPAgents_foundAgentWithoutRecord";
    /**
     * BTADS0038I takes the two ends of the scanned address range, start in {0} and end in {1}.
     */
    static final public String DiscoverSNMPAgents_startingScan = "DiscoverSNMPAgents_startingScan";
    /**
     * BTADS0039I has no placeholders.
     */
    static final public String DiscoverSNMPAgents_startingAgentProbes = "DiscoverSNMPAgents_startingAgentProbes";
    /**
     * BTADS0040I takes scanner {0} and agent {1}, the same positions as the unchanged-data text
     * BTADS0029I.
     */
    static final public String TSANMLegacyParserJob_Successful = "TSANMLegacyParserJob_Successful";
    /**
     * BTADS0041I takes only RUN ID {0} and Job ID {1}; the jobFinished text BTADS0001I uses the
     * same two positions and adds status {2} and return code {3}.
     */
    static final public String DiscoverJob_jobSuccessful = "DiscoverJob_jobSuccessful";
    /**
     * Its text shows RUN ID {0}, Job ID {1} and return code {2}.
     */
    static final public String DiscoverJob_jobFailed = "DiscoverJob_jobFailed";
    
    /**
     * generic scanner classes
     */
    static final public String Scanner_invoke = "Scanner_invoke";
    /**
     * BTADS0044I takes the scanner kind in {0}, the scanner in {1} and the target in {2}; the
     * invoke text BTADS0043I uses the same three positions.
     */
    static final public String Scanner_Successful = "Scanner_Successful";
    /**
     * BTADS0045E keeps kind {0}, scanner {1} and target {2}, and adds the return code as {3}.
     */
    static final public String Scanner_Failed = "Scanner_Failed";
    
    /**
     * parser messages
     */
    static final public String ParserJob_Run = "ParserJob_Run";
    /**
     * BTADS0047W starts with the parser name in {0}, which moves RUN ID to {1} and Job ID to {2},
     * one place later than in the DESaxParserParserJob texts; the return code is {3}.
     */
    static final public String ParserJob_Warning = "ParserJob_Warning";
    /**
     * BTADS0048E uses the same four positions as the warning above: parser, RUN ID, Job ID, return
     * code.
     */
    static final public String ParserJob_Exception = "ParserJob_Exception";
    /**
     * BTADS0049E uses the same parser, RUN ID, Job ID and return code positions.
     */
    static final public String ParserJob_Failed = "ParserJob_Failed";
    /**
     * BTADS0050I takes the CIMOM in {0} and its address in {1}.
     */
    static final public String SLPObjectParser_FoundCIMOM = "SLPObjectParser_FoundCIMOM";
    static final public String SLPObjectParser_FoundCIMOMNeedCredentials = "SLPObjectParser_FoundCIMOMNeedCredentials";
    
    /**
     * For DESaxParserJobFromAgent
     */
    static final public String DESaxParserParserJobFromAgent_Warning = "DESaxParserParserJobFromAgent_Warning";
    /**
     * BTADS0053E takes the data kind in {0}, the agent in {1} and the detail in {2}, identifying
     * the source by agent rather than by RUN ID and Job ID.
     */
    static final public String DESaxParserParserJobFromAgent_Exception =
    "DESaxParserParserJobFromAgent_Exception";
    /**
     * BTADS0054E uses the same data kind, agent and detail positions as the warning and exception
     * texts before it.
     */
    static final public String DESaxParserParserJobFromAgent_FatalError =
    "DESaxParserParserJobFromAgent_FatalError";

	/**
	 * Error for i10k
	 */
	static final public String OutbandScanner_McData_i10k =
	"OutbandScanner_McData_i10k";
    
    /**
     * For AdvancedTopologyScanner
     */
    static final public String AdvancedTopologyScanner_TopologyXmlGeneratorError = "AdvancedTopologyScanner_TopologyXmlGeneratorError";
    /**
     * BTADS0057E has no placeholders.
     */
    static final public String AdvancedTopologyScanner_setIeContainsPortXrefsFailed =
            "AdvancedTopologyScanner_setIeContainsPortXrefsFailed";
    
    /**
     * OutbandScanner unable to create Entity
     */
    static final public String OutbandScanner_unableToCreateEntityException = 
    		"OutbandScanner_unableToCreateEntityException";

    /**
     * OutbandScanner invalid Cisco address
     */
    static final public String OutbandScanner_invalidCiscoAddress = 
    		"OutbandScanner_invalidCiscoAddress";    
	
    /**
     * OutbandScanner timeout
     */
    static final public String OutbandScanner_Timeout = 
    		"OutbandScanner_Timeout";   
    
    /**
     * ParserMapper_Error
     */
    static final public String ParserMapper_Error = "ParserMapper_Error";
    
    /**
     * BSP_Error message
     */
    static final public String BSP_Error = "BSP_Error";
    
    /**
     * BSP_Warning message
     */
    static final public String BSP_Warning = "BSP_Warning";
    
    /**
     * StorageScanner messages
     */
    static final public String AutoDiscoverSS_startingScan = "AutoDiscoverSS_startingScan";
    /**
     * BTADS0065I takes the agent list in {0}, and its text ends with a space after the
     * placeholder.
     */
    static final public String AgentsForFabric =
    "AgentsForFabric";
    /**
     * BTADS0066I through BTADS0068I each take just the agent in {0}.
     */
    static final public String Scanners_NotFound_ForAgent =
    "Scanners_NotFound_ForAgent";
    static final public String AgentConfiguredForNoSANCalls =
    "AgentConfiguredForNoSANCalls";
    static final public String No_ConnectionInfo_ForAgent =
    "No_ConnectionInfo_ForAgent";
    /**
     * BTADS0069I takes job id {0}, discover request {1} and agent {2}.
     */
    static final public String Added_InbandScanner_Job = "Added_InbandScanner_Job";
    /**
     * BTADS0070I takes the agent in {0}.
     */
    static final public String NoFabricsDiscoveredByAgent = "NoFabricsDiscoveredByAgent";
    /**
     * This key differs from InbandScanner_invoke only by its final letter. It maps to BTADS0071I,
     * past tense, rather than BTADS0030I, with the same scanner {0} and agent {1} positions.
     */
    static final public String InbandScanner_invoked = "InbandScanner_invoked";
    /**
     * BTADS0072I takes job {0} and request id {1}.
     */
    static final public String ReceivedAgentResponse = 
    "ReceivedAgentResponse";
    /**
     * BTADS0073E keeps job {0} and request id {1} and adds the return code as {2}.
     */
    static final public String ErrorProcessingAgentResponse =
    "ErrorProcessingAgentResponse";
    
    /**
     * BTADS0074E states that the partial scan result will be persisted, while BTADS0075E on the
     * next key omits that; neither has placeholders.
     */
    static final public String AutoDiscoverSS_ScanCancel_WithResult = "AutoDiscoverSS_ScanCancel_WithResult";
    static final public String AutoDiscoverSS_ScanCancel = "AutoDiscoverSS_ScanCancel";
    static final public String AutoDiscoverSS_Scanning_DSXIV = "AutoDiscoverSS_Scanning_DSXIV";
    /**
     * BTADS0077I takes the progress count in {0} and the total in {1}; for example 50 and 256 give
     * "Scanning 50 out of 256 IP addresses."
     */
    static final public String AutoDiscoverSS_ScanProgress = "AutoDiscoverSS_ScanProgress";
    /**
     * BTADS0078I through BTADS0080I have no placeholders.
     */
    static final public String AutoDiscoverSS_Scanning_SVC = "AutoDiscoverSS_Scanning_SVC";
    static final public String AutoDiscoverSS_Done_DSXIV = "AutoDiscoverSS_Done_DSXIV";
    static final public String AutoDiscoverSS_Done_SVC = "AutoDiscoverSS_Done_SVC";
    /**
     * BTADS0081I takes scanner {0} and agent address {1}, the same pair used by BTADS0091W through
     * BTADS0093W.
     */
    static final public String InbandScanner_NotCurrentlyAssigned =
    "InbandScanner_NotCurrentlyAssigned";
    /**
     * BTADS0082W has no placeholders.
     */
    static final public String RunningFailover =
    "RunningFailover";
    /**
     * BTADS0083I appends the limitation detail as {0} at the end of the text.
     */
    static final public String LimitationsForProbe =
    "LimitationsForProbe";
    /**
     * BTADS0084I takes the fabric in {0}.
     */
    static final public String NoLimitationsForProbe =
    "NoLimitationsForProbe";
    /**
     * BTADS0085W has no placeholders.
     */
    static final public String NotUsingAgentAssignment =
    "NotUsingAgentAssignment";
    /**
     * BTADS0086I appends the discovered subsystems as {0}; BTADS0087I and BTADS0088I have no
     * placeholders.
     */
    static final public String AutoDiscoverSS_List = "AutoDiscoverSS_List";
    static final public String AutoDiscoverSS_NoSS_Found = "AutoDiscoverSS_NoSS_Found";
    static final public String AutoDiscoverSS_Finish = "AutoDiscoverSS_Finish";
    
    /*
     * BTADS0089
     */
    public static final String NotRegisteredWithAgentManager =
    "NotRegisteredWithAgentManager";
    
    /*
     * BTADS0090
     */
    static final public String NoAgentsAvailableToProbeFabric =
    "NoAgentsAvailableToProbeFabric";

    /** 
     * BTADS0091
     */
    static final public String InbandScanner_NotCurrentlyRunning =
    "InbandScanner_NotCurrentlyRunning";

   /** 
     * BTADS0092
     */
    static final public String InbandScanner_DisabledFabric =
    "InbandScanner_DisabledFabric";

   /** 
     * BTADS0093
     */
    static final public String InbandScanner_NotReachable =
    "InbandScanner_NotReachable";

    /**
     * BTADS0094W takes the fabric in {0}.
     */
    static final public String FabricProbeLimitationPreamble =
    "FabricProbeLimitationPreamble";

    /**
     * BTADS0095W takes the switch in {0}, and its text ends with a dash that leads into items the
     * text itself does not contain.
     */
    static final public String FabricProbeLimitationForSwitch =
    "FabricProbeLimitationForSwitch";

    /**
     * BTADS0096I through BTADS0098I each take the fabric in {0} and name a different remedy for
     * the limitation.
     */
    static final public String ConfigureCIMOMToOvercomeFabricProbeLimitation =
    "ConfigureCIMOMToOvercomeFabricProbeLimitation";

    static final public String ConfigureOutbandAgentToOvercomeFabricProbeLimitation =
    "ConfigureOutbandAgentToOvercomeFabricProbeLimitation";

    static final public String ConfigureSRAToOvercomeFabricProbeLimitation =
    "ConfigureSRAToOvercomeFabricProbeLimitation";
    
    /**
     * BTADS0099W takes the unrecognized WWN in {0}.
     */
    static final public String unknownOUI = "unknownOUI";

    /**
     * BTADS0100W takes the affected switches in {0}.
     */
    static final public String InvalidFabric2Switches = "InvalidFabric2Switches";

    /**
     * Placeholder numbers need not follow word order. BTADS0000I prints {2} (the process) before
     * {0} (RUN ID) and {1} (Job ID), and BTADS0002I prints {1} (the process) before {0} (Job ID).
     * Positions must therefore be read from the braces, not from the order of the words.
     */
    private static final Object[][] CONTENTS = {
        /**
         * Discover job messages
         */
        { DiscoverJob_jobStarted, "BTADS0000I Starting Discover Process {2} , with Device Server RUN ID {0} , and Job ID {1} ."},
        
        { DiscoverJob_jobFinished,
          "BTADS0001I Discover Process with Device Server RUN ID {0} and Job ID {1} is complete with Status= {2} , Return Code= {3} ."},
          
        { DiscoverJob_childJobStarted, "BTADS0002I Starting Child Discover Process {1} with Job ID= {0} ."},
        
        { DiscoverJob_childJobFinished,
          "BTADS0003I The Child Discover Process with Job ID {0} has completed with Status= {1} and Return Code= {2} ."},
        
        /**
         * Outband Scanner Messages
         */
        { OutbandScanner_invoke, "BTADS0010I Invoking outband scanner {0} on agent {1} ."},
        
        { OutbandScanner_Successful, "BTADS0011I Outband scanner {0} on agent {1} completed succesfully."},
        
        { OutbandScanner_Failed, "BTADS0012E Outband Scanner {0} on agent {1} failed with return code {2} ."},
        
        { OutbandScanHandler_UnknownHostException, "BTADS0013E Error invoking {0} on host {1} ."},
        { OutbandScanner_retrieveDataError, "BTADS0019E An outband scanner failed to capture the scan data." },
        
        /**
         * TSANM Legacy Job Messages
         */
        
        { TSANMLegacyParserJob_Run, "BTADS0020I Processing {0} data from agent {1} ."},
        { DESaxParserParserJob_Warning, "BTADS0021W Warning encountered while parsing Fabric XML for job: RUN ID= {0} , and Job ID= {1} . {2} ."},
        
        { DESaxParserParserJob_Exception, "BTADS0022E Exception encountered while parsing Fabric XML for job: RUN ID= {0} , and Job ID= {1} . {2} ."},
        
        { DESaxParserParserJob_FatalError, "BTADS0023E Fatal error encountered while parsing Fabric XML for job: RUN ID= {0} , and Job ID= {1} . {2} ."},
		
		{ TSANMLegacyParserJob_Error, "BTADS0024E Error encountered processing scanner {0} data from agent {1} . {2} ."},
		
		{ SLPObjectParserJob_Run,
          "BTADS0025I Running job to discover CIM/OMs through Service Location Protocol: RUN ID= {0} , Job ID= {1} ."},
          
        { SLPObjectParser_NumCIMOMsFound,
          "BTADS0026I Service Location Protocol has found {0} CIM/OMs."},
          
        { SLPObjectParserJob_Error,
          "BTADS0027E Error encountered by a Service Location Protocol job: RUN ID= {0} , and Job ID= {1} . {2} ."},
        
        { DiscoverJob_JobCanceled,
          "BTADS0028I The Device Server Job with RUN ID=: {0} , Job ID= {1} , Discover Request= {2} has been cancelled since it is long running."},
          
        { TSANMLegacyParserJob_SameBenchmark,
          "BTADS0029I Scanner {0} data from agent {1} has not changed since last scan."},
          
        /**
         * Inband Scanner Messages
         */

        { InbandScanner_invoke, "BTADS0030I Invoking inband Scanner {0} on agent {1} ."},
        
        { InbandScanner_Successful, "BTADS0031I Inband Scanner {0} on Agent {1} completed successfully."},
        
        { InbandScanner_Failed, "BTADS0032E Inband Scanner {0} failed on agent {1} with Return Code {2} ."},
        
        { InbandScanHandler_UnknownHostException, "BTADS0033E Error invoking {0} on host {1} ."},
        
        { DESaxParserParserJob_PersistError, "BTADS0034E Fatal error encountered while persisting the data for job: RUN ID= {0} , and Job ID= {1} . {2} ."},
        
        { Router_Error, "BTADS0035E The execution of the job failed with: {0} ."},
        
        /**
         * SNMP agent discovery and job result messages
         */
         { DiscoverSNMPAgents_foundAgent,
          "BTADS0036I Found SNMP Target at {0} ."},
          
         { DiscoverSNMPAgents_foundAgentWithoutRecord,
          "BTADS0037E Found SNMP Target at {0} but it is not persisted in the database. Will NOT perform discovery of information using the address."},
          
         { DiscoverSNMPAgents_startingScan,
          "BTADS0038I Starting scan of SNMP agents from {0} to {1} ."},
          
         { DiscoverSNMPAgents_startingAgentProbes,
          "BTADS0039I Starting probe of detected agents."},
          
         { TSANMLegacyParserJob_Successful,
          "BTADS0040I Processing of Scanner {0} data from Agent {1} completed successfully."},
          
         { DiscoverJob_jobSuccessful
          , "BTADS0041I Discover Process with Device Server RUN ID {0} and Job ID {1} completed successfully."},
          
         { DiscoverJob_jobFailed
          , "BTADS0042E Discover Process with Device Server RUN ID {0} and Job ID {1} failed with return code {2} ."},
          
         { Scanner_invoke, "BTADS0043I Invoking {0} scanner {1} on target {2} ."},
         
         { Scanner_Successful, "BTADS0044I {0} scanner {1} on target {2} completed succesfully."},
         
         { Scanner_Failed, "BTADS0045E {0} Scanner {1} on target {2} failed with return code {3} ."},
         
         { ParserJob_Run, "BTADS0046I Processing {0} data from agent {1} ."},
         
         { ParserJob_Warning, "BTADS0047W The {0} parser encountered a warning while parsing XML for job with RUN ID= {1} , and Job ID {2} . The return code from the parser job is {3} ."},
         
         { ParserJob_Exception, "BTADS0048E The {0} parser encountered an exception while parsing XML from job with RUN ID= {1} , and Job ID= {2} .The return code from the parser is {3} ."},
         
         { ParserJob_Failed, "BTADS0049E The {0} parser for Device Server job with RUN ID= {1} , and Job ID= {2} failed. The return code from the parser is {3} ."},
         
         { SLPObjectParser_FoundCIMOM,
          "BTADS0050I Service Location Protocol has found CIMOM, {0} , at address {1} ."},
          
         { SLPObjectParser_FoundCIMOMNeedCredentials,
          "BTADS0051I Service Location Protocol has found CIMOM, {0} , at address {1} , which requires security information to be configured."},
          
         { DESaxParserParserJobFromAgent_Warning,
          "BTADS0052W Warning encountered while parsing {0} data from agent {1}. {2}."},
          
         { DESaxParserParserJobFromAgent_Exception,
          "BTADS0053E Exception encountered while parsing {0} data from agent {1}. {2}."},
          
         { DESaxParserParserJobFromAgent_FatalError,
          "BTADS0054E Fatal error encountered while parsing {0} data from agent {1}. {2}."},
          
         { OutbandScanner_McData_i10k,
          "BTADS0055E Outband Scanner {0} on agent {1} encountered the presence of a McData i10k. These devices do not report correctly via SNMP and can only be used with CIM agents."},
          
         { AdvancedTopologyScanner_TopologyXmlGeneratorError,
          "BTADS0056E Errors in Topology XML generator."},
          
         { AdvancedTopologyScanner_setIeContainsPortXrefsFailed,
          "BTADS0057E Errors occurred while resolving InterconnectElement and Port relationship."},
          
         { OutbandScanner_unableToCreateEntityException,
          "BTADS0058E Errors in creating an entity."},
          
         { OutbandScanner_invalidCiscoAddress,
          "BTADS0059E The outband agent target address {0} is not a Cisco device or is invalid."},
          
         { OutbandScanner_Timeout,
          "BTADS0060E Outband Scanner {0} is not responding."},
          
		/* ParserMapper_Error
		 * {0} is the SQL exception
		 */
		 { ParserMapper_Error,
		  "BTADS0062E Encountered SQL error {0} while persisting some data."},
		  
		 { BSP_Error,
		  "BTADS0063E The execution of the PM BSP invocation failed with: {0} ."},

         { BSP_Warning,
          "BTADS0063W The performance data collection for the current device is not enabled."},
		  
		 /* 
		  * Storage Scanner messages
		  */
		 { AutoDiscoverSS_startingScan,
		  "BTADS0064I Starting scan of Storage Subsystems from {0} to {1} ."},
		  
	     { AgentsForFabric,
	     	"BTADS0065I Outband and inband agents for fabric(s) specified in probe are {0} "},
	      
	     { Scanners_NotFound_ForAgent,
	     	"BTADS0066I Could not find scanners for agent {0} "},
	     	
	    { AgentConfiguredForNoSANCalls,
	     	"BTADS0067I Agent {0} is configured for no SAN calls and so no scanners will be invoked for this particular agent"},
	     	
	   { No_ConnectionInfo_ForAgent,
	     	"BTADS0068I Could not retrieve connection information for agent {0}. Will not be able to invoke scanners for this particular agent"},
	     	
	    { Added_InbandScanner_Job,
	    	"BTADS0069I Added inband scanner job with id {0} discover request {1} for agent {2}."},
	    	
	    { NoFabricsDiscoveredByAgent,
	    	"BTADS0070I Agent {0} has not discovered any fabrics and will not be used during the probe."},
	    	
	    { InbandScanner_invoked, "BTADS0071I Invoked inband Scanner {0} on agent {1} ."},
	    
	   { ReceivedAgentResponse, 
	   "BTADS0072I Successfully received response from agent for job {0} with request id {1} ."},
	   
	   { ErrorProcessingAgentResponse, 
	   "BTADS0073E Received error response from agent for job {0} with request id {1}. Return code is {2}."},
	   
	   { AutoDiscoverSS_ScanCancel_WithResult, "BTADS0074E IP Scan Discovery was canceled due to a hung socket/thread detected. Partial result of the scan will be persisted."},
	   { AutoDiscoverSS_ScanCancel, "BTADS0075E IP Scan Discovery was canceled due to a hung socket/thread detected."},
	   { AutoDiscoverSS_Scanning_DSXIV, "BTADS0076I IP Scan Discovery has started for DS, XIV, and IBM SONAS subsystems."},
	   { AutoDiscoverSS_ScanProgress, "BTADS0077I Scanning {0} out of {1} IP addresses." },
	   { AutoDiscoverSS_Scanning_SVC, "BTADS0078I IP Scan Discovery has started for SVC subsystems."},
	   { AutoDiscoverSS_Done_DSXIV, "BTADS0079I IP Scan Discovery for DS and XIV was done."},
	   { AutoDiscoverSS_Done_SVC, "BTADS0080I IP Scan Discovery for SVC was done"},
	   { InbandScanner_NotCurrentlyAssigned, "BTADS0081I Inband Scanner {0} for agent address {1} was determined to be not necessary for probing fabric/fabrics and will not be invoked ."}, 
	   { RunningFailover, 
	   	"BTADS0082W First run of probe using a subset of agents to probe fabric/fabrics failed. Will invoke additional agents that were not previously run."},
	   { LimitationsForProbe,
	   	"BTADS0083I The available agents provide a subset of possible features for the probed fabrics. {0} "},
		{ NoLimitationsForProbe,
			"BTADS0084I No limitations for probing fabric {0} based on mix of agents configured."},
	    { NotUsingAgentAssignment,
	      "BTADS0085W Encountered a exception while determining agent assignments. Will invoke all available agents for fabric probe."},
	    { AutoDiscoverSS_List, "BTADS0086I Following Storage Subsystems were discovered {0} "},
	    
	    { AutoDiscoverSS_NoSS_Found, "BTADS0087I IP Scan Discovery did not find any DS8000, SVC, XIV, and IBM SONAS subsystems in the given IP range."},
	    { AutoDiscoverSS_Finish, "BTADS0088I IP Scan Discovery finished."},
	    { NotRegisteredWithAgentManager, "BTADS0089E Device server is not registered with agent manager. Will not be able to invoke scanners for agent {0}."},
	    { NoAgentsAvailableToProbeFabric, "BTADS0090E There are no agents that are currently available to probe fabric {0}."},
	    { InbandScanner_NotCurrentlyRunning, "BTADS0091W Inband Scanner {0} for agent address {1} is currently not running and will not be invoked."}, 
	    { InbandScanner_DisabledFabric, "BTADS0092W Inband Scanner {0} for agent address {1} is currently disabled from performing fabric functions and will not be invoked."}, 
	    { InbandScanner_NotReachable, "BTADS0093W Inband Scanner {0} for agent address {1} is currently not reachable and will not be invoked."}, 	    
	    { FabricProbeLimitationPreamble, "BTADS0094W Fabric probe for fabric {0} has some limitations."}, 	    
	    { FabricProbeLimitationForSwitch, "BTADS0095W For switch {0} following information will not be collected -"},
	    { ConfigureCIMOMToOvercomeFabricProbeLimitation,
	    	"BTADS0096I The above fabric probe limitation can be overcome by configuring a CIMOM to manage fabric {0}."},
	   { ConfigureOutbandAgentToOvercomeFabricProbeLimitation,
		    "BTADS0097I The above fabric probe limitation can be overcome by configuring out of band fabric agent/(s) to manage switches in fabric {0}."},
	   { ConfigureSRAToOvercomeFabricProbeLimitation,
		    "BTADS0098I The above fabric probe limitation can be overcome by configuring SRA to manage fabric {0}."},
	   { unknownOUI,
	   	"BTADS0099W The following WWN is not recognized as belonging to a known vendor: {0}."},
	   	
		{InvalidFabric2Switches,
			"BTADS0100W Invalid relationships between switches and fabrics were identified. If possible, these relationships will be fixed automatically for the following switches: {0}."}
    	};
}
