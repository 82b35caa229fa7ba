package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between fc ports
 * 
 *  
 */
public class TPC_FCPort2FCPort {
	/**
	 * The direction comes only from which field a port is in; this class does not enforce it.
	 */
	private TPC_FCPort srcFCPort;

	private TPC_FCPort dstFCPort;

	/**
	 * Constructor for TPC_FCPort2FCPort
	 * 
	 * @param iSrcFCPort
	 * @param iDstFCPort
	 */
	public TPC_FCPort2FCPort(TPC_FCPort iSrcFCPort, TPC_FCPort iDstFCPort) {
		// The same port may be both ends; nothing checks it.
		this.srcFCPort = iSrcFCPort;
		this.dstFCPort = iDstFCPort;
	}

	/**
	 * Get dst fc port
	 * 
	 * @return TPC_FCPort
	 */
	public TPC_FCPort getDstFCPort() {
		return dstFCPort;
	}

	/**
	 * Get src fc port
	 * 
	 * @return TPC_FCPort
	 */
	public TPC_FCPort getSrcFCPort() {
		return srcFCPort;
	}

	/**
	 * Set dst fc port
	 * 
	 * @param tpc_dstFCPort
	 */
	public void setDstFCPort(TPC_FCPort tpc_dstFCPort) {
		this.dstFCPort = tpc_dstFCPort;
	}

	/**
	 * Set src fc port
	 * 
	 * @param tpc_srcFCPort
	 */
	public void setSrcFCPort(TPC_FCPort tpc_srcFCPort) {
		this.srcFCPort = tpc_srcFCPort;
	}

}
