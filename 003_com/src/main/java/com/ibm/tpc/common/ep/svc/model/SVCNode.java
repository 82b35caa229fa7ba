/*
 * Holds one node's id, name, config-node flag, status and an optional front panel id, with status
 * text parsed into the NodeStatus enum.
 */
package com.ibm.tpc.common.ep.svc.model;

/**
 * This class stores minimum information 
 * about a SVC node.
 */
public class SVCNode
{
	private String id;
	private String nodeName;
	private boolean isConfigNode = false;
	private NodeStatus status;
	private String frontpanelid; 
	public static enum NodeStatus{
		unknown,offline,pending,online,adding,deleting,flushing;
		/** Maps a status text to a NodeStatus, falling back to unknown. */
		public static NodeStatus asNodeStatus(String text){
			NodeStatus retVal = null;
			try{
				// The constants are lower case and valueOf is case-sensitive, so the text is
				// lowercased first; "Online" gives online, while null or an unmatched name such as
				// "degraded" throws, is swallowed, and falls back to unknown.
				retVal = valueOf(text.toLowerCase());				
			}catch (Exception exc){
			}			
			if (retVal != null){
				return retVal;
			}
			return unknown;
		}
	}
	public SVCNode(String id,String name,boolean isNode,NodeStatus status){
		this.nodeName = name;
		this.id = id;
		this.isConfigNode = isNode;
		this.status = status;
		// The front panel id stays null until setFrontPanelId is called.
		frontpanelid = null;
	}
	
	public String getNodeId(){
		return this.id;
	}
	public String getNodeName(){
		return this.nodeName;
	}
	public boolean isConfigNode(){
		return this.isConfigNode;
	}
	public NodeStatus getStatus(){
		return this.status;
	}
	public String getFrontPanelId(){
		return this.frontpanelid;
	}
	public boolean isOnline() {		
		return this.status == NodeStatus.online;
	}

	public boolean isFlushing() {		
		return this.status == NodeStatus.flushing;
	}

	public boolean isOperational() {
		// Flushing counts as operational as well as online.
		return this.status == NodeStatus.online || this.status == NodeStatus.flushing;
	}
	
	public void setStatus(NodeStatus status){
		this.status = status;
	}
	public void setFrontPanelId(String fpid){
		this.frontpanelid = fpid;
	}
}
