package com.ibm.tpc.srvmon.eval.base;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.api.impl.SrvMonitorService;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Abstract sample evaluator, defines some handy methods to access the monitor
 * service.
 * </p>
 * 
 */
public abstract class AbstractSampleEvaluator implements DataSampleEvaluator {

	/**
	 * Area name.
	 */
	protected String cArea = null;

	/**
	 * SrvMonitorService reference for data requests.
	 */
	protected SrvMonitorService cService = null;

	/**
	 * <p>
	 * Cache for index of important values.
	 * </p>
	 */
	private Map cValueIndices = new HashMap();


	/**
	 * <p>
	 * C'tor.
	 * </p>
	 */
	protected AbstractSampleEvaluator() {
		super();
	}//>>

	/**
	 * <p>
	 * Returns the index of a monitoring item in the values array for an area.
	 * </p>
	 * 
	 * @param pArea
	 *            The name of the area.
	 * @param pValue
	 *            The key that is used by the data collector for the monitoring
	 *            item.
	 * @return The index.
	 */
	protected int getArrayIndex(final String pArea, final int pValue) {
		// Cache key joins area and item key, e.g. ".istr|512", so one map serves all areas.
		final String mKey = pArea + '|' + pValue;
		Integer mIndex = (Integer) cValueIndices.get(mKey);
		if (mIndex == null) {
			// A miss of -1 is cached too, so the lookup is not retried; using -1 as an index then
			// throws.
			mIndex = new Integer(getMonitorValueIndex(pArea, pValue)); 
			cValueIndices.put(mKey, mIndex);
		}//>>
		return mIndex.intValue();
	}//>>

	// implements DataSampleEvaluator
	public void setServiceRef(SrvMonitorService pService) {
		cService = pService;
	}//>>

	/**
	 * <p>
	 * Returns the index of a monitoring item by its key.
	 * </p>
	 * 
	 * @param pArea
	 *            The area name.
	 * @param pCollectorKey
	 *            The monitoring item key.
	 * @return The index.
	 */
	protected int getMonitorValueIndex(final String pArea, final int pCollectorKey) {
		// Row 0 is skipped; column 2 of each later row holds the collector key as text.
		final String[][] mMetaInfo = cService.getDataInfo(pArea);

		String mVal = null;
		for (int pIndex = 1; pIndex < mMetaInfo.length; pIndex++) {
			mVal = mMetaInfo[pIndex][2];
			try {
				if (mVal != null && Integer.parseInt(mVal) == pCollectorKey) {
					return pIndex;
				}//>>
			} catch (NumberFormatException pEx) {
				// ignore, just try next
			}
		}//>>
		return -1;
	}//>>

	/**
	 * This implementation only logs a message.
	 * 
	 * @ServiceLog [EVENT][MILESTONE] Threshold action for alert level has been triggered for evaluator {0} in area {1}
	 */
	protected void alertThresholdExceeded(final String pArea, final Object[] pDataSet) {
		DevSrvMonitorConfig.writeMsg("Threshold action for alert level has been triggered for evaluator "
				+ this.getClass().getName() + " in area " + pArea);
	}//>>

	/**
	 * This implementation only logs a message.
	 * 
	 * @ServiceLog [EVENT][MILESTONE] Threshold action for warning level has been triggered for evaluator {0} in area {1}
	 */
	protected void warnThresholdExceeded(final String pArea, final Object[] pDataSet) {
		DevSrvMonitorConfig.writeMsg("Threshold action for warning level has been triggered for evaluator "
				+ this.getClass().getName() + " in area " + pArea);
	}//>>

	// implements DataSampleEvaluator
	public void setArea(String pArea) {
		cArea = pArea;
	}//>>
	
	// implements DataSampleEvaluator
	public void loadConfig(final DevSrvMonitorConfig pConfig) {
	}//>>
}//AbstractSampleEvaluator
