/*
 * Counter data service for one device type that offers no collection. The support check answers
 * false, each collection and polling call returns null rather than a result, and counter data is
 * reported as non-cumulative. External process completion callbacks are accepted but ignored. The
 * only device-specific data is the support-level tables: the device table carries a minimum
 * version string and the agent table carries none.
 */
package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Properties;

public class CounterDataServiceIfsNapi extends CounterDataService
                                       implements IExternalProcessListener {
	
	/**
	 * Minimum device version, used only as the second entry of the device support-level row.
	 */
	private static final String MIN_VERSION_STRING = "4.1.0.1 (build 4.25.0606210000)";
    
    public CounterDataServiceIfsNapi(Properties config) {
        super(config);
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.counter.ICounterDataService#isDataCollectionSupported(com.ibm.tpc.perf.identifier.DeviceId)
     */
    public boolean isDataCollectionSupported(DeviceId did)
            throws DeviceUnavailableException, DeviceOpFailedException {
        		
        // Answering false for any device id tells callers this device type cannot be collected
        // from.
        return false;
    }

    public TPCResult startDataCollection(DeviceId did, int iFrequency, int iDuration)
            throws DeviceUnavailableException, DeviceOpFailedException {
        
        // No TPCResult is built here; null comes back whatever the frequency or duration.
        return null;
    }

    public TPCResult stopDataCollection(DeviceId did)
            throws DeviceUnavailableException, DeviceOpFailedException {
        return null;
    }

    public TPCResult getDataCollectionStatus(DeviceId did)
            throws DeviceUnavailableException, DeviceOpFailedException {
        return null;
    }

    public TPCResult pollForCounterData(DeviceId did,
                                        PerfTimestamp[] aptsLastData,
                                        IConfCorrelator cc)
            throws DeviceUnavailableException, DeviceOpFailedException, PerfDataUnavailableException {
       
    	// No data is gathered, and neither the last-data timestamps nor the correlator are read.
    	return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.perf.counter.CounterDataService#isCounterDataCumulative()
     */
    @Override
    public boolean isCounterDataCumulative() {
        
        return false;
    }

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.counter.CounterDataService#getDeviceSupportLevels()
	 */
	@Override
	protected String[][] getDeviceSupportLevels() {
		// Single row pairing a null first entry with the minimum version string.
		String[][] supportArray = {{null, MIN_VERSION_STRING}};
    	return supportArray;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.counter.CounterDataService#getAgentSupportLevels()
	 */
	@Override
	protected String[][] getAgentSupportLevels() {
		// Both entries are null, so no agent version is given.
		String[][] supportArray = {{null, null}};
    	return supportArray;
	}	

	/* (non-Javadoc)
	 * @see com.ibm.tpc.epm.api.IExternalProcessListener#processCompleted(com.ibm.tpc.epm.api.IExternalProcess[])
	 */
	public void processCompleted(IExternalProcess[] pExtProcSubjobs) {
		
		//do nothing
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.epm.api.IExternalProcessListener#subJobCompleted(com.ibm.tpc.epm.api.IExternalProcess)
	 */
	public void subJobCompleted(IExternalProcess pExtProcSubjob) {

		//do nothing
	}
}
