package com.ibm.tpc.discovery;

import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Represents a single candidate agent.
 */
public abstract class CandidateAgent
  implements Comparable, CompositeCandiateAgent
{
  /**
   * Stays null after the no-argument constructor until setCapabilityGrid is called.
   */
  protected CapabilityGrid capabilityGrid ;

  /**
   * Constant string identifying the Trace Interface for this module.
   */
  static final String TRACE_NAME   = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
  /**
   * Constant string identifying the Message Log Interface for this module.
   */
  static final String MESSAGE_NAME = "san.DiscoverProcessMsgLogger";
  /**
   * Name of the message property file.
   */
  static final String MSG_FILE = FabricManagerConstants.MSG_FILE;
  /**
   * Message file logger instance.
   */
  private static ILogger  msgLogger  = null;
  /**
   * String identifying current class.
   */
  private static final String className = CandidateAgent.class.getName();
  /**
   * Trace file logger instance.
   */
  private static ILogger  traceLogger  = null;

  /** Instantiate message and trace loggers.
   */
  static{
    // Runs once when the class loads. getMessageLogger must return non-null here; any exception in
    // this block makes class initialization fail.
    msgLogger   = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
    msgLogger.setMessageFile(MSG_FILE);
  }
  /**
   * Constructs a candidate agent.
   */

  public CandidateAgent()
  { }

  /**
   * Constructs a candidate agent.
   * @param grid      capability grid represented by this node.
   */

  public CandidateAgent(CapabilityGrid grid)
  {
    super();
    this.capabilityGrid = grid ;
  }
  /**
   * Returns the element at the given position; a single agent returns itself.
   * @return this agent.
   */
  public CompositeCandiateAgent getElement(int position){
    // A single agent is a leaf of the composite. Every position, even an out-of-range one, returns
    // the agent itself.
    return this;
  }
  /**
   * Should return true if the agent can be run from the current state.  False if the agent must be stopped.
   * @return true if the agent can be run.
   */
  public abstract boolean isAgentAlwaysRun();

  /**
   * If the CA is not in a state that it can run, then this method is called to indicate that the state is invalid.
   */
  public abstract void processingForNotRunAgent(String reason);

  /**
   * Called at the end of processing a job.
   */
  public abstract void endProcessing();



  /**
   * Get the total score of the agent.
   * @return an integer representation of the agent's score,
   * which is determined by implementation classes.
   */
  public abstract int getScore();

  /**
   * Get the score of the agent by the agent type.
   * @return an integer representation of the agent's score based on agent type,
   * which is determined by implementation classes.
   */
  public abstract int getAgentTypeScore();

  /**
   * Returns the unique agent id.
   * @return id.
   */
  public abstract int getId();

  /**
   * Used to check the state of an endpoint.
   *
   * @return  True if the CandidateAgent can respond.  False, otherwise.
   *
   * @throws Exception  if the endpoint encounters a system error.
   */
  public abstract boolean ping() throws Exception;

  /**
   * Returns the sum of the sequential ids of this agent and its children.
   * @return the sum value of the ids.
   */
  public abstract int getSequentialIdSum();

  /**
   * Returns the capability grid of this agent.
   * @return the grid.
   */
  public CapabilityGrid getCapabilityGrid() {
    return this.capabilityGrid;
  }

  /**
   * Sets the capability grid of this agent.
   * @param grid the grid for this agent.
   */
  public void setCapabilityGrid(CapabilityGrid grid) {
    this.capabilityGrid = grid;
  }

  /**
   * Compares this agent with another object.
   * @param other reference object with which to compare.
   * @return positive if first (this) is more than the other, negative if its
   * less than the other, and zero if they are equal.
   */
  public abstract int compareTo(Object other);

  /**
   * Returns value that indicates if both candidate agent instances represent the same agent.
   * @param other reference object with which to compare.
   * @return true if agent represented is the same, false otherwise.
   */
  @Override
  public abstract boolean equals(Object other);
}
