/*
 * Holds one node's identity, config-node flag, status and optional addresses, with a nested status
 * enum that parses status text. Status, front panel ID and addresses can change after
 * construction, and the query methods work out online, flushing and operational state from the
 * current status.
 */
package com.ibm.srm.dc.common.connect;

public class Node {
	public enum NodeStatus {

		unknown,

		offline,

		pending,

		online,

		adding,

		deleting,

		flushing,
		  SPARE,
		  ONLINE_SPARE;
		/**
		 * Lower-cases the input before lookup, so "Online" and "ONLINE" both give online, then tries
		 * the upper-cased input for the upper-case constants such as SPARE. Any text
		 * that matches no constant gives unknown instead of an exception.
		 */
		public static NodeStatus asNodeStatus( String s) {
			// For a null s both lookups throw and are caught, so null also returns unknown.
			NodeStatus retVal = null;
			 try {
				 retVal = valueOf( s.toLowerCase() );
			 }
			 catch( Exception e ) {
				 try {
					 retVal = valueOf( s.toUpperCase() );
				 }
				 catch( Exception e2 ) {

				 }
			 }
			 if( retVal == null ) {
				 retVal = unknown;
			 }
			 return retVal;
		 }
	}
	private String id;
    private String nodeName;
    private boolean isConfigNode = false;
	private NodeStatus status;
	private String frontpanelid, ipv4Addr, ipv6Addr;
	/**
	 * Front panel ID and both addresses start null and are set only through their setters.
	 */
	public Node( String nodeId, String name, boolean isConfig, NodeStatus status) {

        this.nodeName = name;
        this.id = nodeId;
        this.isConfigNode = isConfig;
        this.status = status;
		this.frontpanelid = null;
		this.ipv4Addr = this.ipv6Addr = null;
	}

	public String getNodeId() {
		return this.id;
	}

	public String getNodeName() {
		return this.nodeName;
	}

    public boolean isConfigNode() {
        return this.isConfigNode;
    }

	public NodeStatus getStatus() {
		return this.status;
	}

	public String getFrontPanelId() {
		return this.frontpanelid;
	}

	public String getIpAddr() {
		// Prefers IPv4 and falls back to IPv6; returns null when neither has been set.
		return this.ipv4Addr == null ? this.ipv6Addr : this.ipv4Addr;
	}

	public String getIpv4Addr() {
		return this.ipv4Addr;
	}

	public String getIpv6Addr() {
		return this.ipv6Addr;
	}

	public boolean isOnline() {
		return this.status == NodeStatus.online;
	}

	public boolean isFlushing() {
		return this.status == NodeStatus.flushing;
	}

	public boolean isOperational() {
		// Counts online, flushing and ONLINE_SPARE as operational; SPARE, pending and every other
		// status do not count.
		return this.status == NodeStatus.online || status == NodeStatus.flushing || status == NodeStatus.ONLINE_SPARE;
	}

	public void setStatus( NodeStatus status) {
		this.status = status;
	}

	public void setFrontPanelId( String fpid) {
		this.frontpanelid = fpid;
	}

	public void setIpv4Addr( String newAddr) {
		this.ipv4Addr = newAddr;
	}

	public void setIpv6Addr( String newAddr) {
		this.ipv6Addr = newAddr;
	}

}
