package com.ibm.tpc.optimization.data;

/**
 * A storage optimizer recommendation as it is shown and executed: the virtualizer recommendation
 * with the server whose volume it moves.
 */
public class OptimizationResultsData extends VirtualizerExecutableRecommendationData {

	private static final long serialVersionUID = 1L;

	/** -1 until a server is known. */
	private int serverId = -1;
	/**
	 * Null until set; nothing keeps it in step with serverId.
	 */
	private String serverName;

	/**
	 * Adds only the server fields to the inherited recommendation fields.
	 */
	public OptimizationResultsData() {
		super();
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
