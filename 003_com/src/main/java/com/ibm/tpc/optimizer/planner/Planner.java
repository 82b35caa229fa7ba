/*
 * Abstract base for planners, holding the strategy objects that produce migration, consolidation
 * and allocation plans. The constructor sets the selectors once, though the public fields can
 * still be replaced afterwards. Subclasses implement the three optimize methods using these
 * selectors. The three flags control which volumes planning considers.
 */
package com.ibm.tpc.optimizer.planner;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.planner.selector.pool.PoolSelector;
import com.ibm.tpc.optimizer.planner.selector.pool.PoolSelectorAlgoType;
import com.ibm.tpc.optimizer.planner.selector.pool.PoolUtilizationSelector;
import com.ibm.tpc.optimizer.planner.selector.pool.algostop.AlgoStopSelector;
import com.ibm.tpc.optimizer.planner.selector.port.PortSelector;
import com.ibm.tpc.optimizer.planner.selector.port.PortSelectorAlgoType;
import com.ibm.tpc.optimizer.planner.selector.volume.VolumeSelector;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.List;

public abstract class Planner {

    /**
     * Can be null: OptimizerPlanner passes null when the job has no jobInfo.
     */
    public ILogger jobLogger = null;

    public VolumeSelector volSelector;
	public PoolSelector poolSelector;
	public PortSelector portSelector;
    public PoolSelectorAlgoType poolSelectorAlgoType;
    public PortSelectorAlgoType portSelectorAlgoType;
    public AlgoStopSelector algoStopSelector;
    public PoolUtilizationSelector poolUtilizationSelector;

    /**
     * whether or not to use the legacy code
     */
    public boolean useLegacyCode = true;

    /**
     * whether or not to ignore mirrored volumes
     */
    public boolean ignoreMirroredVolumes = false;

    /**
     * whether or not to ignore NSD volumes
     */
    public boolean ignoreNSDVolumes = true;


	/**
	 * Stores every argument as given, with no null checks.
	 */
	public Planner(ILogger iJobLogger, VolumeSelector volSelector, PoolSelector poolSelector, PortSelector portSelector,
                   PoolSelectorAlgoType poolSelectorAlgoType, PortSelectorAlgoType portSelectorAlgoType,
                   AlgoStopSelector algoStopSelector, PoolUtilizationSelector poolUtilizationSelector) {
        this.jobLogger = iJobLogger;
		this.volSelector = volSelector;
		this.poolSelector = poolSelector;
		this.portSelector = portSelector;
        this.poolSelectorAlgoType = poolSelectorAlgoType;
        this.portSelectorAlgoType = portSelectorAlgoType;
        this.algoStopSelector = algoStopSelector;
        this.poolUtilizationSelector = poolUtilizationSelector;
	}
	
	/**
	 * OptimizerPlanner stores the result in nJob.planList and treats a null return as zero plans.
	 */
	public abstract List optimizeMigrate(OptimizerJob nJob) throws Exception;
	public abstract List optimizeAllocate(List volumes, double size,
			OptimizerEntityMap entityMap) throws Exception;
	/**
	 * OptimizerPlanner chooses this instead of optimizeMigrate when the job's repInputs.endOfLife
	 * is true.
	 */
	public abstract List optimizeConsolidate(OptimizerJob nJob) throws Exception;
}
