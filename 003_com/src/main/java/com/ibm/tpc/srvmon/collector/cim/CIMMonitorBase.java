package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.srvmon.collector.AbstractDataCollector;

/**
 * Common base that puts every CIM collector in the ".cim" area and sends config changes through
 * one config key.
 */
public abstract class CIMMonitorBase
extends AbstractDataCollector {
	
	/**
	 * Constructor.
	 * 
	 * @param pIsMonitorable Determines whether this DataCollector can be monitored.
	 * @param pCheckKey The key used to enable/disable this collector.
	 */
	public CIMMonitorBase( final boolean pIsMonitorable, final int pCheckKey ) {
		super( pIsMonitorable, pCheckKey );
	}
	
	/**
	 * Constructor.
	 * 
	 * @param pIsMonitorable Determines whether this DataCollector can be monitored.
	 * @param pCheckKey The key used to enable/disable this collector.
	 * @param pSupportedEnvironments The environments this collector supports.
	 */
	protected CIMMonitorBase( final boolean pIsMonitorable, final int pCheckKey, String[] pSupportedEnvironments ) {
		super( pIsMonitorable, pCheckKey, pSupportedEnvironments );
	}

	@Override
	public String getAreaName() {
		return ".cim";
	}

	@Override
	public void configChanged( String pChangeKey, Object pValue ) {
		// Every subclass reacts to changes under the "tpcmon.capture.config.cim" key.
		configHasChanged( "tpcmon.capture.config.cim", pChangeKey, pValue );
	}

}
