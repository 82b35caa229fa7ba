/*
 * Holds one disk manager agent event: the agent's GUID, port and status text, tagged with a fixed
 * event name. The getters read these values back, and toString renders them.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

public class DiskMgrAgentEvent extends AgentEvent
{
  protected String guid = null;
  protected int port = -1;
  protected String status = null;
  
  public DiskMgrAgentEvent(String tmpGUID, int tmpPort, String tmpStatus,
		  				   AlertTopLevelType toplvlType,
			                 int toplvlID,
			                 AlertCat alertCat)
  {
  	super(toplvlType,toplvlID,alertCat);
  	eventName = "TPC_DISK_MGR_AGENT_EVENT";
  	guid = tmpGUID;
  	port = tmpPort;
  	status = tmpStatus;
  }
  
  /**
   * An agent event that the disk manager's host service publishes, outside any alert.
   */
  public DiskMgrAgentEvent(String tmpGUID, int tmpPort, String tmpStatus)
  {
  	// Passes no top-level type, a top-level id of -1 and no alert category, so the event is linked
  	// to no alert.
  	this(tmpGUID, tmpPort, tmpStatus, null, -1, null);
  }
  
  public String getGUID()
  {
  	return guid;	
  }
  
  public int gePort()
  {
  	return port;	
  }
  
  public String getStatus()
  {
  	return status;	
  }
  
  public String toString()
  {
  	// Gives text such as "TPC_DISK_MGR_AGENT_EVENT(<timeStamp>) generated for agent GUID = <guid>
  	// with port = <port> and status = <status>".
  	StringBuffer strbuf = new StringBuffer();
  	strbuf.append(eventName);
  	strbuf.append("(").append(timeStamp).append(")");
    strbuf.append(" generated for agent GUID = ").append(guid);
    strbuf.append(" with port = ").append(port);
    strbuf.append(" and status = ").append(status);
    return strbuf.toString();	
  }
    
}
