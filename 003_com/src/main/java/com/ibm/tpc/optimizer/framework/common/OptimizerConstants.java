/*
 * Holds the optimizer's shared names, codes and thresholds, and on class load creates the message
 * and trace loggers that other classes read from the two static fields. OptimizerDBUtils copies
 * traceLogger when it loads.
 */
package com.ibm.tpc.optimizer.framework.common;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * The class <code>OptimizerConstants</code>  
 * Constants for entire IBM Tivoli Performance Optimizer.
 * 
 */
public class OptimizerConstants {
	
	// Logging Related
	  public static final String MESSAGE_NAME = "san.OptimizerMsgLogger";

	  public static final String TRACE_NAME = "san.logger.trace.analytics.OptimizerTraceLogger";

	  /**
	   * These are null until the static block below runs. They are not final, so any class can
	   * replace them.
	   */
	  public static ILogger msgLogger = null;
	  public static ILogger traceLogger = null;
	  
	  public static String MSG_FILE = "com.ibm.tpc.optimizer.api.resources.OptimizerManagerMsgs";
	  
	  /**
	   * This block runs once, on first use of the class. The literal names match MESSAGE_NAME and
	   * TRACE_NAME. The message file is set only after the message logger exists.
	   */
	  static
	  {
	    OptimizerConstants.msgLogger = LogManagerFactory
	      .getMessageLogger("san.OptimizerMsgLogger");
	    OptimizerConstants.traceLogger = LogManagerFactory
	      .getTraceLogger("san.logger.trace.analytics.OptimizerTraceLogger");
	    OptimizerConstants.msgLogger.setMessageFile(MSG_FILE);

	  }

	public static final int OPTIMIZER_SUCCESS = 0;

	public static final int PREDICTION_THRESHOLDS = 50;
	public static final int PREDICTION_FACTOR = 5;
	/**
	 * The base aggregator passes this to Stats.percentile as the percentile of the collected IO
	 * rates, so it stands for the 90th percentile.
	 */
	public static final double PERCENTILE_THRESHOLD = 90;
	
	public static final double DEFAULT_TIME = 0.0;

	//Resource Type related fields
	public static final String DA = "DA";  // Device Adapter
	public static final String HA = "HA";  // Host Adapter
	public static final String MAX_UTILIZATION = "Max_Utilization";
	public static final String SMP = "SMP";  //Symmetric Multi-Processing (Processor)
	public static final String PROC = "Proc";  // Processor
	public static final String CHAN = "Chan";  // Channel
	public static final String FCBUS = "FCBus";  //FC Bus.
	public static final String PCI = "PCI";  //PCI 
	public static final String IORATE = "IOrate";  //IORate
	public static final String HDD = "HDD";  //Hard Disk Drive
	public static final String SERVICE_TIME = "SERVICE_TIME";
	public static final String SPACE = "SPACE";
	public static final String USED_SPACE = "USED_SPACE";
	public static final String EOL = "EOL";  // End of List.

	public static final int REASON_LEN = 200;
	
	public static final int IO_GROUP_DEFAULT = -1;
}
