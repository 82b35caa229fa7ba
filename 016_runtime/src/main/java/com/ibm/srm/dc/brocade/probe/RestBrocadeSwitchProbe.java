package com.ibm.srm.dc.brocade.probe;

import com.ibm.srm.dc.common.api.IDataCollector;
import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.logging.ILoggerAndITracer;

import java.util.Map;

/**
 * The probe of Brocade switches over their REST interface. Waits for 003_com: the switch's REST
 * client and probe are its com.ibm.tpc.ep.brocade.probe classes, which join this class when
 * 003_com enters the build. Until then a probe or a query of a switch fails with a message that
 * says so.
 */
public class RestBrocadeSwitchProbe implements IDataCollector {

	private final ILoggerAndITracer tracer;

	public RestBrocadeSwitchProbe(ILoggerAndITracer tracer) {
		this.tracer = tracer;
	}

	/**
	 * This always throws, so every probe of a Brocade switch fails with this message.
	 */
	@Override
	public void collectAndProcessData(IStatsContext isc) throws PdcException {
		throw new PdcException("The Brocade switch probe waits for the REST switch probe of 003_com");
	}

	/**
	 * The switch's time zone, virtual fabric IDs and port WWPNs that its performance collection
	 * needs, by system.
	 */
	public Map<TopLevelSystem, Map<String, Object>> getPMcacheData(IStatsContext isc, TopLevelSystem system, boolean force) throws PdcException {
		// This never returns a map; system and force are not read.
		throw new PdcException("The Brocade switch query waits for the REST switch probe of 003_com");
	}
}
