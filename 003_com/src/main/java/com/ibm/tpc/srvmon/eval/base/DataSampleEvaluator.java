package com.ibm.tpc.srvmon.eval.base;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.api.impl.SrvMonitorService;

/**
 * <p>
 * Takes a data sample for later evaluation.
 * </p>
 * 
 */
public interface DataSampleEvaluator {

	/**
	 * All fine, data sample was normal.
	 */
	public static final int NO_EXCEED = 0;

	/**
	 * Threshold exceeded, shows a warning.
	 */
	public static final int EXCEED_WARN  = 1;

	/**
	 * Threshold exceeded, trigger alert action.
	 */
	public static final int EXCEED_ALERT = 2;

	/**
	 * <p>
	 * Evaluates a data sample.
	 * </p>
	 * 
	 * @param pArea
	 *            Monitoring item area.
	 * @param pDataSet
	 *            The sampled values.
	 * @param pConfig
	 *            The collector configuration.
	 */
	public void evaluateSample(final String pArea, final Object[] pDataSet, final int pConfig);

	/**
	 * <p>
	 * Registers the {@link SrvMonitorService} reference.
	 * </p>
	 * 
	 * @param pService
	 *            The service.
	 */
	public void setServiceRef(final SrvMonitorService pService);

	/**
	 * <p>
	 * Sets the name of the monitor area.
	 * </p>
	 * 
	 * @param pArea
	 *            Monitor area.
	 */
	public void setArea(final String pArea);

	/**
	 * <p>
	 * Loads the evaluator configuration.
	 * </p>
	 * 
	 * @param pConfig
	 *            The monitor configuration.
	 */
	public void loadConfig(final DevSrvMonitorConfig pConfig);

}//DataSampleEvaluator
