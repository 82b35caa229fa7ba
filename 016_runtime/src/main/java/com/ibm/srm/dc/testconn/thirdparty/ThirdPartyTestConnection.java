package com.ibm.srm.dc.testconn.thirdparty;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.api.testconn.AbstractTestConnection;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.utils.logging.ITracer;

import java.io.File;

/**
 * Test connection of a third-party storage system. Its probe (ThirdPartyProbe) reaches the system
 * through no session of its own: it reads the files that the system's data land in, in a fixed
 * folder. The test opens that folder and fails when it cannot be read or holds no data.
 */
public class ThirdPartyTestConnection extends AbstractTestConnection {

	/** The folder that ThirdPartyProbe reads. */
	private static final String PATH_TO_DATA = "C:\\ThirdParty\\UNITY_SC\\";

	public ThirdPartyTestConnection(ITracer tracer) {
		super(tracer);
	}

	@Override
	public void checkConnection(IStatsContext isc) throws Exception {
		// list() gives null when the path is not a readable directory and an empty array when it
		// holds nothing. Both fail. Subfolders count as entries.
		String[] files = new File(PATH_TO_DATA).list();
		if (files == null || files.length == 0)
			throw new NAPIConnectionException("No data of the system can be read in " + PATH_TO_DATA);
	}
}
