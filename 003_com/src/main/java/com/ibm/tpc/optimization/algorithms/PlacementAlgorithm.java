/*
 * Holds the inputs and outputs shared by algorithms that pick a destination storage pool for one
 * volume. The volume and candidate pools come in through the constructor or setters. A subclass
 * records its chosen pool through the protected setter, together with an evaluation error code and
 * the algorithm identity, and callers read these afterwards. Input validation extends the parent
 * check by also requiring a non-empty candidate list and a volume.
 */
package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;

import java.util.List;

public abstract class PlacementAlgorithm extends OptimizationAlgorithm {

	//input
	private StoragePoolModel recommendedDestination = null;
	/**
	 * Candidate pools. Validation rejects both null and an empty list, so calling the setter with
	 * an empty list makes the next validation fail.
	 */
	private List<StoragePoolModel> potentialDestinations = null;
	private StorageVolumeModel volumeToAnalyze = null;
	
	//output - this is always an error code (or null)
	private OptimizationConstants.DESTINATION_EVALUATION_RESULT placementEvaluationError = null;
	private OptimizationConstants.OPTIMIZATION_ALGORITHMS analysisAlgorithm = null;
	
	/**
	 * The recommended destination is not set here. It stays null until a subclass calls
	 * setRecommendedDestination.
	 */
	public PlacementAlgorithm(EntityModel entity, ModelAnalyzer analyzer, StorageVolumeModel volumeToAnalyze, List<StoragePoolModel> potentialDestinations) {
		super(entity, analyzer);
		this.potentialDestinations = potentialDestinations;
		this.volumeToAnalyze = volumeToAnalyze;
	}

	@Override
	public void allNecessaryInformationProvided() throws OptimizationAnalysisMissingInputException {
		super.allNecessaryInformationProvided();

		// The parent's checks run first, so when inputs are missing on both levels, the parent's
		// missing-input exception is thrown instead of these.
		if (potentialDestinations == null || potentialDestinations.size() <= 0) {
			throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.POTENTIAL_DESTINATION_SET);
		}
		
		if (volumeToAnalyze == null) {
			throw new OptimizationAnalysisMissingInputException(OptimizationAnalysisMissingInputException.MISSING_PARAMETER.VOLUME_TO_ANALYZE);
		}
	}
	
	public StoragePoolModel getRecommendedDestination() {
		return recommendedDestination;
	}

	/**
	 * Protected, so only subclasses and package code can record the chosen pool, while outside
	 * callers can only read it.
	 */
	protected void setRecommendedDestination(StoragePoolModel recommendedDestination) {
		this.recommendedDestination = recommendedDestination;
	}

	public List<StoragePoolModel> getPotentialDestinations() {
		return potentialDestinations;
	}

	
	public void setPotentialDestionations(List<StoragePoolModel> potentialDestinations) {
		this.potentialDestinations = potentialDestinations;
	}

	
	public StorageVolumeModel getVolumeToAnalyze() {
		return volumeToAnalyze;
	}

	public void setVolumeToAnalyze(StorageVolumeModel volumeToAnalyze) {
		this.volumeToAnalyze = volumeToAnalyze;
	}

	public void setPlacementEvaluationError(OptimizationConstants.DESTINATION_EVALUATION_RESULT placementEvaluationError) {
		this.placementEvaluationError = placementEvaluationError;
	}

	public OptimizationConstants.DESTINATION_EVALUATION_RESULT getPlacementEvaluationError() {
		return placementEvaluationError;
	}

	public OptimizationConstants.OPTIMIZATION_ALGORITHMS getAnalysisAlgorithm() {
		return analysisAlgorithm;
	}

	public void setAnalysisAlgorithm(OptimizationConstants.OPTIMIZATION_ALGORITHMS analysisAlgorithm) {
		this.analysisAlgorithm = analysisAlgorithm;
	}
}
