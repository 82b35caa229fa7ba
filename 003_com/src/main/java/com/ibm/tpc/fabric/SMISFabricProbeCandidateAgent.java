package com.ibm.tpc.fabric;

import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Models an SMIS agent used as a fabric probe candidate agent.
 *
 */
public class SMISFabricProbeCandidateAgent extends FabricProbeCandidateAgent
{

   static final String TRACE_NAME     = "san.logger.trace.fabric.FabricManagerTraceLogger";
   static final String MESSAGE_NAME   = "san.FabricManagerMsgLogger";
   static final String MSG_FILE       = FabricManagerConstants.MSG_FILE;
   private static ILogger msgLogger = null;
   private static ILogger traceLogger = null;
   private static final String className = SMISFabricProbeCandidateAgent.class.getName();
   
   /**
    * Loggers are resolved once per class load; every method below calls traceLogger without a null
    * check, so it relies on this block having set it.
    */
   static
   {
      msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
      traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
      msgLogger.setMessageFile(MSG_FILE);
   }

   /**
    * All state lives in the superclass; the arguments are handed on unchanged.
    */
   public SMISFabricProbeCandidateAgent(
      int agentIndex, String agentId, String scannerId, String type, 
      FabricProbeCapabilityGrid capabilities, String version,
      String hostId, String port)
   {
      super(agentIndex, agentId, scannerId, type, capabilities, 
            version, hostId, port);
      
   }
   /** 
    *  Dummy method - there is no real indication if an SMIS agent is sick or not,
    *  so the agent is always reported as reachable.
    */ 
   public boolean ping() { 
      // Returns true without contacting the agent, so callers that drop unpingable agents never
      // drop an SMIS agent.
      String methodName = "ping";
      if (traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      
      if (traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      
      return true;
   }

/**
 *    Nothing to release for SMIS candidate agents; only traces entry and exit.  
 */
   public  void endProcessing()
   {
      String methodName = "endProcessing";
      if (traceLogger.isLogging())
         traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      
      if (traceLogger.isLogging())
         traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
   }  
  
}
