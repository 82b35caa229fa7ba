package com.ibm.tpc.server.guireq.rm;

import java.io.Serializable;
import java.net.InetSocketAddress;

/**
 * How the replication manager reaches a storage system, in a form the GUI can show: the kind of
 * connection, up to two addresses (clusters or HMCs) and their user ids.
 */
public class RMStorageConnParameters implements Serializable
{
	/**
	 * Kept fixed so that serialized copies keep matching this class.
	 */
	private static final long serialVersionUID = 1L;

	private String connectionType;
	private InetSocketAddress socketAddress1;
	/**
	 * The second address and userId2 pair with the first address and userId1 by number; with only
	 * one address they may stay unset.
	 */
	private InetSocketAddress socketAddress2;
	private String userId1;
	private String userId2;

	public String getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public InetSocketAddress getSocketAddress1() {
		return socketAddress1;
	}

	public void setSocketAddress1(InetSocketAddress socketAddress1) {
		this.socketAddress1 = socketAddress1;
	}

	public InetSocketAddress getSocketAddress2() {
		return socketAddress2;
	}

	public void setSocketAddress2(InetSocketAddress socketAddress2) {
		this.socketAddress2 = socketAddress2;
	}

	public String getUserId1() {
		return userId1;
	}

	public void setUserId1(String userId1) {
		this.userId1 = userId1;
	}

	public String getUserId2() {
		return userId2;
	}

	public void setUserId2(String userId2) {
		this.userId2 = userId2;
	}
}
