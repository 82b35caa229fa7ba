package com.ibm.tpc.policy.data.spec;

/**
 * This class contains attributes for associations between data paths and
 * fc ports
 *
 */
public class TPC_DataPath2FCPort {
	/**
	 * A link from a data path to one port; a path with an initiator and a target port needs two
	 * instances.
	 */
	private TPC_DataPath dataPath;
	
	private TPC_FCPort fcPort;
	

	/**
	 * 
	 * Constructor for TPC_DataPath2FCPort
	 * @param iDataPath 
	 * @param iFCPort 
	 * 
	 * 
	 */
	public TPC_DataPath2FCPort(TPC_DataPath iDataPath, TPC_FCPort iFCPort) {
		// The arguments are stored as given, with no null check.
		this.dataPath = iDataPath;
		this.fcPort = iFCPort;
	}

	
	/**
	 * Get data path
	 * 
	 * @return TPC_DataPath 
	 */
	public TPC_DataPath getDataPath() {
		return dataPath;
	}

	/**
	 * Get FC Port
	 * 
	 * @return TPC_FCPort 
	 */
	public TPC_FCPort getFcPort() {
		return fcPort;
	}


	/**
	 * Set data path
	 * 
	 * @param tpc_dataPath 
	 */
	public void setDataPath(TPC_DataPath tpc_dataPath) {
		this.dataPath = tpc_dataPath;
	}


	/**
	 * Set FC Port
	 * 
	 * @param tpc_fcPort 
	 */
	public void setFcPort(TPC_FCPort tpc_fcPort) {
		this.fcPort = tpc_fcPort;
	}

	
}
