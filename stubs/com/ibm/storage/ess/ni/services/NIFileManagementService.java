/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the dump files and problem determination (PE) packages of a storage system. The stand-in
 * console offloads at once, so no offload is ever in progress (status 0, -1 while one runs).
 */
package com.ibm.storage.ess.ni.services;

import java.util.ArrayList;
import java.util.List;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.StandInHMC;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileResult;
import com.ibm.storage.ess.ni.application.results.NIOffloadFileStatusResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NIFileManagementService {

	private final NIServices services;

	public NIFileManagementService(NIServices services) {
		this.services = services;
	}

	public NIOffloadFileStatusResult queryPEPackageStatus(NIESSID ess, int type, int hmc) throws NIServerException {
		return status();
	}

	public NIOffloadFileStatusResult queryODDStatus(NIESSID ess) throws NIServerException {
		return status();
	}

	public NIOffloadFileStatusResult queryStatesaveStatus(NIESSID ess) throws NIServerException {
		return status();
	}

	private NIOffloadFileStatusResult status() throws NIServerException {
		services.console();
		return new NIOffloadFileStatusResult();
	}

	/** The dump files of a type (1: on-demand dumps, 2: statesaves). */
	public NIOffloadFileResult listDumpFiles(NIESSID ess, int type, int from) throws NIServerException {
		return files(0, services.console().dumpFiles(ess, type));
	}

	/** Copies the dump files to the console; NOT_FOUND when one is not held. */
	public NIOffloadFileResult offloadDumpFiles(NIESSID ess, List<String> names) throws NIServerException {
		List<String> held = services.console().dumpFiles(ess, 0);
		return files(held.containsAll(names) ? 0 : StandInHMC.NOT_FOUND, new ArrayList<String>(names));
	}

	/** Makes a PE package on console hmc. */
	public NIOffloadFileResult offloadPEPackage(NIESSID ess, int type, int hmc) throws NIServerException {
		services.console();
		List<String> names = new ArrayList<String>();
		names.add("PEPackage." + ess + ".HMC" + hmc);
		return files(0, names);
	}

	private static NIOffloadFileResult files(int code, List<String> names) {
		NIOffloadFileResult result = new NIOffloadFileResult();
		result.setCode(code);
		result.setFileNames(names);
		return result;
	}
}
