/*
 * Base for planning algorithms that do no placement evaluation. Both constructors turn off the
 * need for the subsystem model and the performance model. Every destination check returns
 * ACCEPTABLE, and input validation accepts anything unless a subclass adds its own checks.
 */
package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;

public abstract class PlanningAlgorithm extends OptimizationAlgorithm {

	/**
	 * Passes a null entity and analyzer up, so subclasses built through this constructor start
	 * without a top-level entity or analyzer.
	 */
	public PlanningAlgorithm() {
		super(null, null);
		setNeedsSubsystemModel(false);
		setNeedsSubsystemPerformanceModel(false);
	}

	public PlanningAlgorithm(EntityModel entity, ModelAnalyzer analyzer) {
		super(entity, analyzer);
		setNeedsSubsystemModel(false);
		setNeedsSubsystemPerformanceModel(false);
	}

  @Override
  protected OptimizationConstants.DESTINATION_EVALUATION_RESULT isValidDestinationPoolForStorageVolume(StorageVolumeModel svm, StoragePoolModel spm) {
	// not an actual placement evaluation - always a valid destination
    return OptimizationConstants.DESTINATION_EVALUATION_RESULT.ACCEPTABLE;
  }

  @Override
  public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException {}
  
}
