/*
 * Holds host details gathered once at construction, plus a subagent list that is never assigned
 * here, so getSubagentList returns null.
 */
package com.syrerio.sanmgmt.subagent.hostquery;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.subagent.common.SubagentInfo;

import java.util.Vector;

/**
 * HostQueryInfoWorker holds the HostInfo of this host and the subagent info list.
 */

	public class HostQueryInfoWorker 
	{ 
	  /**
	   * Reading HostQuery's static fields makes that class initialize first, so its logger setup
	   * has already run before this constructor uses them.
	   */
	  private ILogger trace_logger = HostQuery.trace_logger;
	  private ILogger message_logger = HostQuery.message_logger;   
	  
	  HostInfo hostInfo = null;
	  SubagentInfo[] subagentInfoList = null;
	  
	  
	  //HostQueryInfoWorker Constructor
	  public HostQueryInfoWorker()
	  {
	    String methodName = "HostQueryInfoWorker";        

	    if (trace_logger.isLogging())
	    {
	      trace_logger.entry (IRecordType.TYPE_ENTRY, "HostQueryInfoWorker",
	          "HostQueryInfoWorker_Constructor");     
	    }
	    hostInfo = new HostInfo();
	    new Vector();
	  }
	  
	  
		public HostInfo getHostInfo()
		{
		  return hostInfo;
		}	  
	  		
		public SubagentInfo[] getSubagentList()
		{	  
			return subagentInfoList;
		}     

			
}
