package com.ibm.tpc.discovery;

/**
 * A candidate agent that is scored and compared by its capability grid. getElement exposes nested
 * candidates by index.
 */
public interface CompositeCandiateAgent {
	
	public CompositeCandiateAgent getElement(int i);
	
	public int getScore();
	
	public int getAgentTypeScore();
	
	public int getId();
	
	/**
	 * Return an identifier used when pinging this agent.
	 */
	public String getPingId();
	
	public CapabilityGrid getCapabilityGrid();
	
	public int getSequentialIdSum();
	
	public boolean isAgentAlwaysRun();
	
	/**
	 * Used to indicate that this agent is not going to run.
	 * 
	 * @param p_notRunReason
	 */
	public void processingForNotRunAgent(String p_notRunReason);
	
	public void endProcessing();
	
	/**
	 * Declared here so candidates can be ordered through the interface itself.
	 */
	public int compareTo(Object other);
	
	/**
	 * Pings the agent.
	 * 
	 * @throws Exception
	 */
	public boolean ping() throws Exception;
	
	public boolean equals(Object other);

}
