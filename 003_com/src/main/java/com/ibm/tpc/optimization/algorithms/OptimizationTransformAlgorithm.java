package com.ibm.tpc.optimization.algorithms;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants.INPUT_VALIDATION_RESULT;
import com.ibm.tpc.optimization.OptimizationConstants.TRANSFORM_EVALUATION_RESULT;
import com.ibm.tpc.optimization.algorithms.OptimizationAnalysisMissingInputException.MISSING_PARAMETER;
import com.ibm.tpc.optimization.modeling.ModelAnalyzer;
import com.ibm.tpc.optimization.modeling.entities.EntityModel;
import com.ibm.tpc.optimization.modeling.entities.StoragePoolModel;
import com.ibm.tpc.optimization.modeling.entities.StorageSubsystemModel;
import com.ibm.tpc.optimization.modeling.entities.StorageVolumeModel;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.Set;

/**
 * This is the Volume or File Transform Algorithm implementation
 */
public abstract class OptimizationTransformAlgorithm extends OptimizationAlgorithm {
	
	/**
	 * Null or empty means no fixed target pools; validation allows that, and the value is passed
	 * straight to generateRecommendationForVolume.
	 */
	private Set<Integer> destinationsToConsider = null; 
		
	public final String CLASSNAME = "OptimizationTransformAlgorithm"; //$NON-NLS-1$
	
	/**
	 * Constructor for Volume Transform algorithm
	 */
	public OptimizationTransformAlgorithm(EntityModel entity, ModelAnalyzer analyzer, Set<Integer> destinationsToConsider) {
		super(entity, analyzer);
		this.destinationsToConsider = destinationsToConsider;
	}
			
	/**
	 * These getters and setters are specific to this algorithm. Do not generalize them to the parent class
	 * @return
	 */
	public Set<Integer> getDestinationsToConsider(){
		return this.destinationsToConsider;
	}
	public void setDestinationsToConsider(Set<Integer> destinationsToConsider){
		this.destinationsToConsider = destinationsToConsider;
	}
	

	/**
	 * Check to see that the current state of the model is ready to have analysis done on it
	 */
	@Override
	public void allNecessaryInformationProvided()  throws OptimizationAnalysisMissingInputException{
		super.allNecessaryInformationProvided();
		// This cast runs with no instanceof check, so a top-level entity of another type throws
		// ClassCastException instead of a missing-input exception.
		HashMap <Integer, StorageVolumeModel> allVolumes = ((StorageSubsystemModel)topLevelEntity).getAllStorageVolumes();

		if (getObjectsToAnalyze() != null && getObjectsToAnalyze().size() > 0){
			//error checking must be done here, because we must guarantee that things must exist in the model before analysi begins 
			for (Integer objectID : getObjectsToAnalyze()){
				StorageVolumeModel svm = allVolumes.get(objectID);
				//check to see if the parent subsystem has that volume
				if (svm == null){ 
					throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.STORAGE_VOLUME_NOT_FOUND); 
				}
			}
		}
		
		if (getDestinationsToConsider() != null && getDestinationsToConsider().size() > 0){
			for (Integer objectID : getDestinationsToConsider()){
				StoragePoolModel spm = ((StorageSubsystemModel)topLevelEntity).getStoragePool(objectID);
				//check to see if the parent subsystem has that pool
				if (spm == null){ 
					throw new OptimizationAnalysisMissingInputException(MISSING_PARAMETER.STORAGE_POOL_NOT_FOUND); 
				}
			}
		} 
		// note that we don't want to throw an exception if destinationsToConsider is null, because we need to check a policy to see if a transform is needed. 
	}

	/**
	 * Run the volume transform analysis, when a request has been received. 
	 *  
	 * Input problems are checked first by calling the allNecessaryInformationProvided() method 
	 *
	 */
	@Override
	public int runAnalysis() throws OptimizationAnalysisException {
		String methodName = "runAnalysis"; //$NON-NLS-1$
		
		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName );
				
		int rc = 0;
		
		//having this method called here ensures that all information has been provided
		allNecessaryInformationProvided();
		
		//now the model is filled with the set of ranges, performance data, and the model is in a valid state
		analyzeOriginalModel();
		
		HashMap <Integer, StorageVolumeModel> allVolumesToAnalyze = ((StorageSubsystemModel)topLevelEntity).getAllStorageVolumes();
		StorageVolumeModel svm; 
		// now look at the individual volumes and files in the pool
		
		for (Integer volumeID : getObjectsToAnalyze()){ 
			svm =allVolumesToAnalyze.get(volumeID); 
			
			// Volumes that fail validation are skipped without changing rc.
			if (validateEntityForAnalysis(svm, false).equals(INPUT_VALIDATION_RESULT.VALID)){				
				//only send the volume to be relocated, if it doesn't already exist in the parent 
				TRANSFORM_EVALUATION_RESULT evaluationResult = doesVolumeSatisfyTransformPolicies(svm);
								
				if (evaluationResult.equals(TRANSFORM_EVALUATION_RESULT.ACCEPTABLE)){				
					int rc2 = generateRecommendationForVolume(svm, getDestinationsToConsider());
					// The first non-zero code from generating recommendations is kept; later codes
					// do not replace it.
					if (rc == 0 && rc2 != 0) {
						rc = rc2; 
					}
				}
				else if (evaluationResult.equals(TRANSFORM_EVALUATION_RESULT.ALREADY_IN_TARGET_POOL)){
					if (jobLogger != null)
						jobLogger.message(IRecordType.TYPE_INFO, getClass().getSimpleName(), methodName, 
								"HWN024016W", //$NON-NLS-1$
								new String[]{svm.getName(), svm.getParentStoragePool().getName()});
					// This overwrites any earlier rc, and a later failed recommendation will not
					// replace it because rc is no longer 0.
					rc = -10009;
				}
			}
		}
		
		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, rc );
		
		return rc; 
	}

	
	// these methods must be overwritten because it's specific to the respective analysis tasks
	public abstract TRANSFORM_EVALUATION_RESULT doesVolumeSatisfyTransformPolicies(StorageVolumeModel svm);
	public abstract int generateRecommendationForVolume(StorageVolumeModel svm, Set<Integer> destinationsToConsider) throws OptimizationAnalysisException;	
	public abstract void logTransformPoliciesAndParameters(int targetID);
}
