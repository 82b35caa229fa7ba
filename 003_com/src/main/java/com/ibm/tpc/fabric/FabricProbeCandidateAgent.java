package com.ibm.tpc.fabric;

import com.ibm.tpc.discovery.CandidateAgent;
import com.ibm.tpc.discovery.CandidateAgentsSubset;
import com.ibm.tpc.discovery.CapabilityGrid;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Hashtable;

/**
 * A fabric probe candidate that is ranked against other candidates but never probes by itself.
 * Ordering is by agent type, then id, then capability count.
 */
public class FabricProbeCandidateAgent extends CandidateAgent {

    /**
     * getAgentTypeScore matches these type strings by exact, case-sensitive equality.
     */
    public static final String SMISAgentType = "SMIS";
    public static final String SRAAgentType = "SRA";
    public static final String SNMPAgentType = "SNMP";
    public static final String CASAgentType = "CAS";
    
    private int id;
    private String agentId;
    private String scanId;
    private String agentType;
    private String version;
    private String hostId;
    private String agentPort;
    
    static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
    static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";
    static final String MSG_FILE = FabricManagerConstants.MSG_FILE;
    private static ILogger msgLogger;
    private static ILogger traceLogger;
    private static final String className; 
    
    static {    	
        // className must be set first, because every trace and message call in this class passes
        // it.
        className = FabricProbeCandidateAgent.class.getName();
       
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        
      
        // The message logger needs the message file before any message id can be resolved to text.
        msgLogger.setMessageFile(MSG_FILE);
    
    }
   
    public FabricProbeCandidateAgent() {
    }

    public FabricProbeCandidateAgent(FabricProbeCapabilityGrid grid) {
        super(grid);
    }
    
    /**
     * This constructor assigns capabilityGrid directly instead of calling super(grid).
     */
    public FabricProbeCandidateAgent(int id, String agentId, String scanId, String agentType, FabricProbeCapabilityGrid grid,
            String version, String hostId, String agentPort) {
       
    	this.id = id;
        this.agentId = agentId;
        this.scanId = scanId;
        this.agentType = agentType;
        this.capabilityGrid = grid;
        this.version = version;
        this.hostId = hostId;
        this.agentPort = agentPort;
    }
    
    /**
     * The ping id is the agent id.
     */
    public String getPingId() {
        return getAgentId();
    }
    
    @Override
	public int getId() {
		return id;
	}
    
    public String getAgentId() {
        return agentId;
    }
    
    public String getVersion() {
        return version;
    }
    
    public String getHostId() {
        return hostId;
    }
    
    public String getAgentPort() {
        return agentPort;
    }
    
  /**
   * This ping will always return true because we want to let the caller know
   * that we haven't started running until they actually issue a probe.
   */
    @Override
    public boolean ping() throws Exception {
        // Always true, so the caller does not treat the agent as started until a probe is actually
        // issued.
        return true;
    }

    public String getScanId() {
        return scanId;
    }

    public String getAgentType() {
        return agentType;
    }

    @Override
    public CapabilityGrid getCapabilityGrid() {
        return capabilityGrid;
    }
    
    @Override
    public String toString() {
    	return getAgentId() + " " + getScanId();
    }

    @Override
	public boolean isAgentAlwaysRun() {
		//for Fabric manager probe, this would always return true
		//Fabric Probe agent always runs to mark the entity missing
		return true;
	}
	/**
	 * Opening and at once closing a discovery for the scan, with no entities reported, marks every
	 * entity of that scan as missing. The stop call must follow the start call. A null scan id
	 * throws inside the try, so it is only logged.
	 */
	@Override
	public void processingForNotRunAgent(String discoverRequestId) {
		String methodName = "processingForNotRunAgent";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		}
		try {
			//the agent has not probed the fabric, so mark the entities of its scan as missing
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"performing not run processing for scanner id  "+getScanId().toString().trim());
			}
			DetectabilityService.startDiscovery(getScanId().toString().trim(),0,0,"");
			DetectabilityService.stopDiscovery(getScanId().toString().trim());
		}
		catch (Exception e)	{
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,className,methodName,"Error marking missing entities for scan id "+getScanId().toString().trim());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
	}
	
	/**
	 * Static form of the method above, for callers that hold only a scan id. The discoverRequestId
	 * is not used.
	 */
	public static void  processingForNotRunAgent(String scanId, String discoverRequestId) {
		String methodName = "processingForNotRunAgent";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		}
		try {
			//the agent has not probed the fabric, so mark the entities of its scan as missing
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"performing not run processing for scanner id  "+scanId.toString().trim());
			}
			DetectabilityService.startDiscovery(scanId.toString().trim(),0,0,"");
			DetectabilityService.stopDiscovery(scanId.toString().trim());
		}
		catch (Exception e)	{
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,className,methodName,"Error marking missing entities for scan id "+scanId.toString().trim());
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
	}

    /**
     * Always returns null, because the actual probing is done elsewhere.
     */
    public String[] probe(Hashtable parameters, String discoverRequestId) throws Exception {
    	String methodName = "probe";
    	String[] requestIds = null;
    	//the candidate agent does not probe by itself
    	return requestIds;
    }
    
    /**
     * Implementations will perform any processing required prior to issuing
     * any start agent requests. This is typically processing to clear out any
     * old data or state information.
     */
	public void startProcessing() {
		
	}
    /**
     * Implementations will perform any processing required after issuing 
     * any start agent requests. This is typically clean up
     * processing.
     */
	@Override
	public void endProcessing() {
		
	}
	
	/**
	 * Implementations will perform any processing required after the Calling of 
	 * any start agent requests is cancelled. This is typically clean up
     * processing.
	 *
	 */
	public void cancelProcessing() {
		
	}
    
    /**
     * Retrieves the numeric score for this candidate, for now this is based on
     * the number of capabilities
     */
    @Override
    public int getScore() {
        // For example, a grid with 3 capabilities gives a score of 3.
        int score = getCapabilityGrid().getNumCapabilities();
        return score;
        
    }

    /**
     * Retrieves the numeric score for this candidate based on the 
     * agent type. SMIS will have the highest score, followed by SNMP, SRA and
     * CAS. Other agent types have a score of 0.
     * 
     */
    @Override
    public int getAgentTypeScore() {
    	// SMIS scores 4, SNMP 3, SRA 2, CAS 1 and any other type 0. A null agent type throws here.
    	String methodName ="getAgentTypeScore";
    	if (traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
    	}
        int agentTypeScore = 0;
        if (getAgentType().equals(SMISAgentType)){
            agentTypeScore = 4;
        } else if (getAgentType().equals(SNMPAgentType)) {
            agentTypeScore = 3;
        } else if (getAgentType().equals(SRAAgentType)) {
            agentTypeScore = 2;
        } else if (getAgentType().equals(CASAgentType)) {
            agentTypeScore = 1;
        }
        if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,agentTypeScore);
    		
        return agentTypeScore;
    }
    
    /**
     * Returns the sequential id sum of the agent. A lower sequential id sum is
     * preferred.
     * 
     * @return int sequentialIdSum
     */
    @Override
    public int getSequentialIdSum() {
        return getId();
    }
    
    /**
     * @return Returns true when the given object is equal to this 
     */
	@Override
	public boolean equals(Object o) {
		// Anything other than a FabricProbeCandidateAgent, null included, is not equal.
		FabricProbeCandidateAgent other = (o instanceof FabricProbeCandidateAgent) ? (FabricProbeCandidateAgent)o : null;
		if(other == null) {
			return false;
		}
		if( agentId.equals(other.agentId) &&
			scanId.equals(other.scanId) &&
			agentType.equals(other.agentType) &&
		    /*
			 * id distinguishes entries that share agentId, scanId and agentType
		     */
			id == other.id) {
			return true;
			}
		return false;
		
	}
	
	/**
	 * @return Returns a hashCode for this object. Retrieved by hashing agentId , agentType, id , scanId fields.
	 */
	@Override
	public int hashCode() {
		// Uses the same four fields as equals, so objects that are equal give equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((agentId == null) ? 0 : agentId.hashCode());
		result = prime * result
				+ ((agentType == null) ? 0 : agentType.hashCode());
		result = prime * result + id;
		result = prime * result + ((scanId == null) ? 0 : scanId.hashCode());
		return result;
	}
	
    /**
     * The compare to for this operation is interpreted from highest to lowest score,
     * That means the compare to will return a positive value if this candidate agent is compared
     * to a candidate agent that is "greater then" this candidate agent.
     * 
     */
	@Override
	public int compareTo(Object o) {
		// Sorting ascending puts preferred candidates first. For example, an SMIS agent (4)
		// against an SRA agent (2) returns -1, so the SMIS agent sorts ahead.
		// Against a subset, this agent is compared as a subset holding only itself.
		if (o instanceof CandidateAgentsSubset) {
			return new CandidateAgentsSubset(this).compareTo(o);
		}
		String methodName = "compareTo";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
		}
		int retValue = 0;
		int otherAgentTypeScore = 0;
		FabricProbeCandidateAgent other = (FabricProbeCandidateAgent)o;
		if (other == null){
			retValue = 1;
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"other is null  ");
			}
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
			return retValue;
		}
		
		
		
		int thisAgentTypeScore = this.getAgentTypeScore();
		otherAgentTypeScore = other.getAgentTypeScore();
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"agentTypeScore is  " + thisAgentTypeScore +"otherAgentTypeScore is " + otherAgentTypeScore);
		}
		// The agent type decides only when both scores are nonzero. If either type is unknown,
		// comparison falls through to the id.
		if (thisAgentTypeScore != 0 && otherAgentTypeScore !=0){
			//first check the agent type
			if (thisAgentTypeScore < otherAgentTypeScore) {
				retValue = 1;
				if (traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
				}
				return retValue;
			} else if (thisAgentTypeScore > otherAgentTypeScore) {
				retValue = -1;
				if (traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
				}
				return retValue;
			}
		}
		//Now need to compare what's in sequentialIdSum
		//run the Candidate Agent with the smaller sequentialIdSum before agents with larger sequentialIdSum
		 int thisId = getId();
		 int otherId = other.getId();
		 
		 if(traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"this.getId() is  " + thisId +"other.getId() is " + otherId);
		
		// For example, id 5 against id 9 returns -1, so the lower id runs first.
		if (thisId < otherId) {
			retValue = -1;
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
			return retValue;
		}
        if (thisId > otherId) {
        	retValue = 1;
        	if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
        	return retValue;
        }
        // With equal ids, a matching scan id makes the two candidates compare equal.
        if (getScanId().equals(other.getScanId())){
        	if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"this.getScanId() and other.getScanId() are the same " +getScanId());
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);}
        	retValue = 0;
        	return retValue;
        }
        		
		
		// Among different scans with the same id, the candidate with more capabilities comes
		// first.
		int thisCapGridValue = this.getCapabilityGrid().getNumCapabilities();
		int otherCapGridValue = other.getCapabilityGrid().getNumCapabilities();
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"this.getCapabilityGrid().getNumCapabilities() is  " + thisCapGridValue+"other.getCapabilityGrid().getNumCapabilities() is " + otherCapGridValue);
		}
		if ((thisCapGridValue) < (otherCapGridValue)){
			//lower the number-> further in the order
			retValue = 1;
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
			return retValue;	
		}
		if ((thisCapGridValue) > (otherCapGridValue)){
			retValue  = -1;
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
			return retValue;	
		}
		//now they have the same number of capability but they may not have 
		//the same capability colomns. Check if they are equal
		if (!getCapabilityGrid().equals(other.getCapabilityGrid())){
			// Grids with equal counts but different contents are ordered by scan id.
			retValue = Integer.signum(getScanId().compareTo(other.getScanId()));
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO,className,methodName,"this.getCapabilityGrid() is not same as other.getCapabilityGrid()");
				}	
			return retValue;
		}
		retValue = 0;
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		return retValue;
	}
	
	
	
}
