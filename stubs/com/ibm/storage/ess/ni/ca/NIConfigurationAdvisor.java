/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the configuration advisor: sizes of extent pools and storage systems in GiB (an extent is 1 GiB
 * in a fixed block pool and 1113 cylinders of 849960 bytes in a CKD pool) and the labels of
 * volumes, from the stand-in console.
 */
package com.ibm.storage.ess.ni.ca;

import java.util.ArrayList;
import java.util.List;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;

public class NIConfigurationAdvisor {

	private final NIServices services;

	public NIConfigurationAdvisor(NIServices services) {
		this.services = services;
	}

	private static double extentGB(NIExtentPool pool) {
		return pool.getExtentType() == NIExtentTypeCKD.Option ? 1113 * 849960.0 / (1 << 30) : 1.0;
	}

	/** The size and the free space of each pool. */
	public List<NIExtentPoolClientData> getExtentPoolClientData(NIESSID ess, NIExtentPool[] pools) throws NIServerException {
		List<NIExtentPoolClientData> data = new ArrayList<NIExtentPoolClientData>();
		for (NIExtentPool pool : pools) {
			NIExtentAvailabilityResult free = services.getLogicalConfigurationService()
					.queryExtentAvailability((NIExtentPoolID) pool.getID());
			data.add(new NIExtentPoolClientData(pool.getNumExtents() * extentGB(pool),
					free.getNumAvailableExtents() * extentGB(pool)));
		}
		return data;
	}

	/** The size of all the extent pools of a storage system. */
	public double getTotalStorageGB(NIESSID ess) throws NIServerException {
		double total = 0;
		for (NIExtentPool pool : services.console().list(NIExtentPool.class, ess)) {
			total += pool.getNumExtents() * extentGB(pool);
		}
		return total;
	}

	/** The label serial numbers of the volumes that have one (CKD volumes). */
	public List<NIVolumeClientData> getVolumeClientData(NIESSID ess, NIVolume[] volumes, boolean ckdOnly) throws NIServerException {
		List<NIVolumeClientData> data = new ArrayList<NIVolumeClientData>();
		for (NIVolume volume : volumes) {
			String serial = services.console().getCkdSerialNumber(volume.getID());
			if (serial != null || !ckdOnly) {
				data.add(new NIVolumeClientData((NIVolumeID) volume.getID(), serial));
			}
		}
		return data;
	}
}
