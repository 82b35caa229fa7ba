/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the performance counters of a storage system, answered from the stand-in console's samples.
 * With none, one unsuccessful result tells why (no device configuration, or no volumes in the LSS).
 */
package com.ibm.storage.ess.ni.services;

import java.util.ArrayList;
import java.util.List;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.performance.NIExtentPoolPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

public class NIPerformanceService {

	/** No configuration of the device is known. */
	public static final int NO_DEVICE_CONFIGURATION = -1099890943;
	/** The LSS holds no volumes. */
	public static final int NO_VOLUMES_IN_LSS = 0xf10;

	private final NIServices services;

	public NIPerformanceService(NIServices services) {
		this.services = services;
	}

	public NIExtentPoolPerformanceResult[] queryExtentPoolPerformance(NIESSID ess) throws NIServerException {
		List<NIExtentPoolPerformanceResult> found = new ArrayList<NIExtentPoolPerformanceResult>();
		for (NIExtentPoolPerformanceResult sample : services.console().samples(NIExtentPoolPerformanceResult.class)) {
			if (ess.equals(sample.getExtentPool().getESS())) {
				found.add(sample);
			}
		}
		if (found.isEmpty()) {
			found.add(new NIExtentPoolPerformanceResult());
			found.get(0).setCode(NO_DEVICE_CONFIGURATION);
		}
		return found.toArray(new NIExtentPoolPerformanceResult[found.size()]);
	}

	public NIPortPerformanceResult[] queryIOPortPerformance(NIESSID ess) throws NIServerException {
		List<NIPortPerformanceResult> found = new ArrayList<NIPortPerformanceResult>();
		for (NIPortPerformanceResult sample : services.console().samples(NIPortPerformanceResult.class)) {
			if (ess.equals(sample.getIOPort().getESS())) {
				found.add(sample);
			}
		}
		if (found.isEmpty()) {
			found.add(new NIPortPerformanceResult());
			found.get(0).setCode(NO_DEVICE_CONFIGURATION);
		}
		return found.toArray(new NIPortPerformanceResult[found.size()]);
	}

	public NIRankPerformanceResult[] queryRankPerformance(NIESSID ess) throws NIServerException {
		List<NIRankPerformanceResult> found = new ArrayList<NIRankPerformanceResult>();
		for (NIRankPerformanceResult sample : services.console().samples(NIRankPerformanceResult.class)) {
			if (ess.equals(sample.getRank().getESS())) {
				found.add(sample);
			}
		}
		if (found.isEmpty()) {
			found.add(new NIRankPerformanceResult());
			found.get(0).setCode(NO_DEVICE_CONFIGURATION);
		}
		return found.toArray(new NIRankPerformanceResult[found.size()]);
	}

	public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NILSSID lss) throws NIServerException {
		List<NIVolumePerformanceResult> found = new ArrayList<NIVolumePerformanceResult>();
		for (NIVolumePerformanceResult sample : services.console().samples(NIVolumePerformanceResult.class)) {
			if (lss.equals(sample.getVolume().getLSS())) {
				found.add(sample);
			}
		}
		if (found.isEmpty()) {
			found.add(new NIVolumePerformanceResult());
			found.get(0).setCode(NO_VOLUMES_IN_LSS);
		}
		return found.toArray(new NIVolumePerformanceResult[found.size()]);
	}
}
