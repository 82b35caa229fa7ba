package com.ibm.tpc.optimization.algorithms;

import java.util.HashMap;
import java.util.Map;

/**
 * Specific exception that is thrown at algorithm initialization or execution time. 
 * Contains the id of the missing parameter. 
 * 
 */
public class OptimizationAnalysisMissingInputException extends
		OptimizationAnalysisException {
	
	private static final long serialVersionUID = -5398655010638095311L;

	/**
	 * Specifies the list of possible parameters that are lacking 
	 */
	public enum MISSING_PARAMETER {
		//The top level entity model on which the algorithm operates
		TOP_LEVEL_ENTITY_MODEL((short)0),
		//Threshold specifying the allowed utilization for a single pool
		POOL_UTILIZATION_THRESHOLD((short)1),
		//For the use cases where the top level entity model is not supported
		UNSUPPORTED_TOP_LEVEL_ENTITY_MODEL((short)2),
		//Specifies a list of potential destination pool candidates
		POTENTIAL_DESTINATION_SET((short)3),
		//Specifies the list of storage volumes which must be the object of the analysis
		VOLUME_TO_ANALYZE((short)4),
		//The entity model analyzer
		MODEL_ANALYZER((short)5),
		//Specifies that the specified storage pool was not found
		STORAGE_POOL_NOT_FOUND((short)6),
		STORAGE_VOLUME_NOT_FOUND((short)7),
		//Defines for every algorithm the tiers which it must respect when creating the destination list
		TIER_LIST((short)8),
		//Defines the thresholds for each tier level
		TIER_THRESHOLDS((short)9),
		//Defines the transform policies
		TRANSFORM_POLICIES((short)10),
		//Specifies that no valid storage pool is available
		NO_VALID_STORAGE_POOL((short)11);

        /**
         * Built once in the static block from values(); every constant must have a distinct value
         * or a later one overwrites an earlier one in the map.
         */
        private static final Map<Short, MISSING_PARAMETER> lookup = new HashMap<Short, MISSING_PARAMETER>();

        static {
           // Short keys are autoboxed, so lookups must also pass a short to match.
           for (MISSING_PARAMETER s : values()) lookup.put(s.getValue(), s);
        }
		
		short value = 0;

		private MISSING_PARAMETER(short value) {
			
			this.value = value;
		}
		
		/**
		 * @return
		 * 	The value of the current parameter 
		 */
		public short getValue() {
			
			return this.value;
		}

		/**
		 * Returns the enum class instance that corresponds to the specified value 
		 * @param value
		 * 	The value corresponding to the required missing parameter
		 * @return
		 * 	Enum instance or NULL if no enum instance was found for the given value
		 */
        public static MISSING_PARAMETER getEnumFromValue(short value){
            // Returns null for any value with no matching constant.
            return lookup.get(value);
      }
	}
	
	/**
	 * Specifies which optimization analysis missing input exception is this
	 */
	private MISSING_PARAMETER missingParam = null;
	
	/**
	 * The parameter may be null; getMissingParameter then returns null.
	 */
	public OptimizationAnalysisMissingInputException(MISSING_PARAMETER mp) {
		this.missingParam = mp;
	}
	
	/**
	 * @return
	 * 	The missing parameter reported by this exception
	 */
	public MISSING_PARAMETER getMissingParameter() {
		
		return this.missingParam;
	}

}
