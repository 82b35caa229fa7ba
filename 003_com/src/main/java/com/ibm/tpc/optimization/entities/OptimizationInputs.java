/*
 * Holds the settings for one optimization task: the source and destination pools or tiers the user
 * picked, option flags, numeric limits seeded from configuration settings, and a map of policies
 * per tier. Callers fill it through setters and the add...Policy methods. Every add method funnels
 * into addOptimizationPolicy. That method asks retrievePolicyForTier for an existing policy of the
 * same type on the tier and overwrites its three values, or else creates a policy and appends it
 * to that tier's list. getMaxAllowedActivityPerTier later reads the same map back to pull out the
 * activity limit of each tier.
 */
package com.ibm.tpc.optimization.entities;

import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants.MIRROR_HANDLING_OPTIONS;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_ALGORITHMS;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_CONFIG_DATA_SETTINGS;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_POLICY_AGE_UNIT;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_POLICY_TYPE;
import com.ibm.tpc.optimization.OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE;
import com.ibm.tpc.optimization.OptimizationPolicy;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OptimizationInputs {
	/**
	 * Non-static inner class, so creating one needs an enclosing OptimizationInputs instance. It
	 * defines no equals or hashCode, so the sets below compare Inputs by identity. Two Inputs with
	 * the same type and value are kept as separate entries.
	 */
	public class Input {
		public int value;
		public OPTIMIZATION_TASK_INPUT_TYPE type;

		/**
		 * This class is used to capture the pool or tier that is either the source of the optimization
		 * task or the array of destinations of the optimization task
		 * @param type OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE already identified if it's a POOL | TIER
		 * @param value ID associated with pool or tier
		 */
		public Input(OPTIMIZATION_TASK_INPUT_TYPE type, int value ) {
			this.type = type;
			this.value = value;
		}//end constructor
	}//end Input class
	
	/**
	 * The setters replace these sets with the caller's own object, and the getters return the live
	 * set. Edits made by a caller therefore change this object's state directly.
	 */
	private Set<Input> userSelectedInputObjects = new HashSet<Input>();
	private Set<Input> userSelectedDestinationObjects = new HashSet<Input>();
	private boolean optimizeInPlace = false;
	private MIRROR_HANDLING_OPTIONS mirrorHandlingOption = MIRROR_HANDLING_OPTIONS.KEEP_SECONDARY_ELEVATED_TO_PRIMARY;
	/**
	 * These limits are read from the configuration settings each time an instance is constructed.
	 * The setters then override them per task.
	 */
	private int allowedDeviationValueForBalance = Integer.valueOf( 
			OPTIMIZATION_CONFIG_DATA_SETTINGS.ALLOWED_DEVIATION_FOR_BALANCE.getAttributeValue() );
	private int minAllowedDeviationFromCurrentWorstCase = Integer.valueOf(
			OPTIMIZATION_CONFIG_DATA_SETTINGS.MINIMUM_REQUIRED_IMPROVEMENT.getAttributeValue() );
	private int maxConcurrentSyncPerTask = Integer.valueOf( 
			OPTIMIZATION_CONFIG_DATA_SETTINGS.MAX_NUMBER_OF_CONCURRENT_SYNCHRONIZATIONS_PER_SS_PER_TASK.getAttributeValue() );
	private int defaultSyncRate = Integer.valueOf( 
			OPTIMIZATION_CONFIG_DATA_SETTINGS.DEFAULT_OPTIMIZATION_SYNC_RATE.getAttributeValue() );
	private OPTIMIZATION_ALGORITHMS optimationAlgorithm = OPTIMIZATION_ALGORITHMS.AUTOMATIC;
	/**
	 * Keyed by tier ID, each list holds the policies for that tier. Tierless policies (force move,
	 * thin provisioning, compression and their disable forms, image to managed) are stored under
	 * key -1. The map is final and is only ever cleared, never replaced, so a reference handed out
	 * by getTierToPoliciesMap stays in step with this object.
	 */
	private final HashMap<Integer, List<OptimizationPolicy>> tierToPoliciesMap = new HashMap<Integer, List<OptimizationPolicy>>();
	/**
	 * Stays -1 until setNumDaysOfPMToUse is called.
	 */
	private short numDaysOfPMToUse = -1;
	private boolean balancedWithinCPBoundaries = false;
	private boolean colocateVolumes = true;
	/**
	 * Boxed so it can remain null when never set, which is distinct from an explicit true or
	 * false.
	 */
	private Boolean flashCopy = null;
	
	private boolean operatesOnSecondaryCopies = false;
	
	public Boolean getFlashCopy() {
		return flashCopy;
	}

	public void setFlashCopy(Boolean flashCopy) {
		this.flashCopy = flashCopy;
	}

	public boolean isOperatesOnSecondaryCopies() {
		return operatesOnSecondaryCopies;
	}

	public void setOperatesOnSecondaryCopies(boolean operatesOnSecondaryCopies) {
		this.operatesOnSecondaryCopies = operatesOnSecondaryCopies;
	}

	public boolean isBalancedWithinCPBoundaries() {
		return balancedWithinCPBoundaries;
	}

	public void setBalancedWithinCPBoundaries(boolean balancedWithinCPBoundaries) {
		this.balancedWithinCPBoundaries = balancedWithinCPBoundaries;
	}

	public Set<Input> getUserSelectedInputObjects() {
		return userSelectedInputObjects;
	}

	public void setUserSelectedInputObjects( Set<Input> userSelectedInputObjects ) {
		this.userSelectedInputObjects = userSelectedInputObjects;
	}

	public Set<Input> getUserSelectedDestinationObjects() {
		return userSelectedDestinationObjects;
	}

	public void setUserSelectedDestinationObjects( Set<Input> userSelectedDestinationObjects ) {
		this.userSelectedDestinationObjects = userSelectedDestinationObjects;
	}

	public boolean isOptimizeInPlace() {
		return optimizeInPlace;
	}

	public void setOptimizeInPlace( boolean optimizeInPlace ) {
		this.optimizeInPlace = optimizeInPlace;
	}

	public MIRROR_HANDLING_OPTIONS getMirrorHandlingOption() {
		return mirrorHandlingOption;
	}

	public void setMirrorHandlingOption( MIRROR_HANDLING_OPTIONS mirrorHandlingOption ) {
		this.mirrorHandlingOption = mirrorHandlingOption;
	}

	public OPTIMIZATION_ALGORITHMS getOptimationAlgorithm() {
		return optimationAlgorithm;
	}

	public void setOptimationAlgorithm( OPTIMIZATION_ALGORITHMS optimationAlgorithm ) {
		this.optimationAlgorithm = optimationAlgorithm;
	}
	
	public HashMap<Integer, List<OptimizationPolicy>> getTierToPoliciesMap() {
		return tierToPoliciesMap;
	}
	
	public void clearTierToPoliciesMap() {
		this.tierToPoliciesMap.clear();
	}
	
	public OptimizationPolicy addIODensityOptimizationPolicy( Integer tierID, 
			double ioDensityValue ) {
		// value2 and value3 are set to Integer.MIN_VALUE, so only value1 carries the caller's
		// number. The same holds for the IO rate and activity limit policies below.
		return addOptimizationPolicy( tierID, OPTIMIZATION_POLICY_TYPE.IODENSITY, 
				ioDensityValue, Integer.MIN_VALUE, Integer.MIN_VALUE );
	}
	
	public OptimizationPolicy addIORateOptimizationPolicy( Integer tierID, 
			double ioRateValue ) {
		return addOptimizationPolicy( tierID, OPTIMIZATION_POLICY_TYPE.IORATE, 
				ioRateValue, Integer.MIN_VALUE, Integer.MIN_VALUE );
	}
	
	public OptimizationPolicy addTierActivityLimitPolicy( Integer aTierID,
			double activityLimit ) {
		return addOptimizationPolicy( aTierID, OPTIMIZATION_POLICY_TYPE.ACTIVITY_LIMIT, 
				activityLimit, Integer.MIN_VALUE, Integer.MIN_VALUE );
	}
	
	public OptimizationPolicy addAgeOptimizationPolicy( Integer tierID, int ageCount, 
			OPTIMIZATION_POLICY_AGE_UNIT ageUnit, int thresholdPercentage ) {
		// thresholdPercentage is widened to a double in value1, the unit's bucket number goes in
		// value2, and the count goes in value3. For example, ageCount 30 with threshold 50 stores
		// value1 50.0 and value3 30. A null ageUnit throws NullPointerException here.
		return addOptimizationPolicy( tierID, OPTIMIZATION_POLICY_TYPE.AGE, thresholdPercentage, 
				ageUnit.getBucketNumber(), ageCount );
	}

	public OptimizationPolicy addForceMoveOptimizationPolicy() {
		// Tier -1 passes the Integer.MIN_VALUE check, so this policy and the tierless ones after
		// it are stored under key -1 with the values -1.0, -1 and -1. Calling it again finds and
		// updates that same entry instead of adding a second one.
		return addOptimizationPolicy( -1, 
				OPTIMIZATION_POLICY_TYPE.FORCE_MOVE, -1.0, 
				-1, -1 );
	}
	
	public OptimizationPolicy addThinProvisioningOptimizationPolicy() {
		return addOptimizationPolicy( -1, 
				OPTIMIZATION_POLICY_TYPE.THIN_PROVISIONING, -1.0, 
				-1, -1 );
	}

	public OptimizationPolicy addDisableThinProvisioningOptimizationPolicy() {
		return addOptimizationPolicy( -1, 
				OPTIMIZATION_POLICY_TYPE.DISABLE_THIN_PROVISIONING, -1.0, 
				-1, -1 );
	}
	
	public OptimizationPolicy addImageToManagedOptimizationPolicy() {
		return addOptimizationPolicy( -1, 
				OPTIMIZATION_POLICY_TYPE.IMAGE_TO_MANAGED_TRANSFORM, 
				-1.0, -1, 
				-1 );
	}

	public OptimizationPolicy addCompressionOptimizationPolicy() {
		return addOptimizationPolicy( -1, 
				OPTIMIZATION_POLICY_TYPE.COMPRESSION, 
				-1.0, -1, 
				-1 );
	}
	
	public OptimizationPolicy addDisableCompressionOptimizationPolicy() {
		return addOptimizationPolicy( -1, 
				OPTIMIZATION_POLICY_TYPE.DISABLE_COMPRESSION, 
				-1.0, -1, 
				-1 );
	}

	/**
	 * Each policy is a container for policy inputs that have been requested 
	 * by the user.
	 * 
	 * @param tierID
	 *            tier the policy belongs to; Integer.MIN_VALUE adds no policy
	 * @param type
	 *            policy type
	 * @param value1
	 *            First value that the policy is capable of storing
	 * @param value2
	 *            Second value that the policy is capable of storing
	 * @param value3
	 *            Third value that the policy is capable of storing
	 */
	private OptimizationPolicy addOptimizationPolicy( Integer tierID, OPTIMIZATION_POLICY_TYPE type, 
			double value1, int value2, int value3 ) {
		final String methodName = "addOptimizationPolicy";
		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.entry( IRecordType.TYPE_ENTRY, this.getClass().getSimpleName(), methodName, 
					new Object[] { tierID, type, Double.valueOf( value1 ), Integer.valueOf( value2 ), Integer.valueOf( value3 ) } );
		// The check below unboxes tierID to compare it, so a null tierID throws
		// NullPointerException before anything is stored.
		OptimizationPolicy policy = null;
		
		//policy of this type needs to be added, but check if it exists for the tier
		//and update
		if ( tierID != Integer.MIN_VALUE ) {
			// Reusing the first policy of this type keeps at most one policy per type and tier, as
			// long as policies are added only through these methods. A repeat call overwrites all
			// three values, including any the caller passed as Integer.MIN_VALUE.
			policy = retrievePolicyForTier( tierID, type );
			if ( policy != null ) {
				policy.setValue1( value1 );
				policy.setValue2( value2 );
				policy.setValue3( value3 );
			} else {
				// New policies get Integer.MIN_VALUE as their first and fourth constructor
				// arguments. The tier's list is created on the first policy added for that tier.
				policy = new OptimizationPolicy( Integer.MIN_VALUE, type, tierID, 
						Integer.MIN_VALUE, value1, value2, value3 );
				List<OptimizationPolicy> policies = this.tierToPoliciesMap.get( tierID );
				if ( policies == null ) {
					policies = new ArrayList<OptimizationPolicy>();
					this.tierToPoliciesMap.put( tierID, policies );
				}//end if
				policies.add( policy );
			}//end if-else
		}//end if

		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.exit( IRecordType.TYPE_EXIT, this.getClass().getSimpleName(), methodName, policy );
		return policy;
	}//end addOptimizationPolicy method
	
	/**
	 * Scans the tier's list in insertion order and stops at the first policy whose type matches.
	 * It returns null when the tier has no list or no policy of that type.
	 */
	public OptimizationPolicy retrievePolicyForTier( Integer tierID, OPTIMIZATION_POLICY_TYPE type ) {
		final String methodName = "retrievePolicyForTier";
		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.entry( IRecordType.TYPE_ENTRY, this.getClass().getSimpleName(), methodName, 
					new Object[] { tierID, type } );
		
		OptimizationPolicy policy = null;
		List<OptimizationPolicy> policies = this.tierToPoliciesMap.get( tierID );
		if ( policies != null ) {
			Iterator<OptimizationPolicy> policyIterator = policies.iterator();
			while ( policy == null && policyIterator.hasNext() ) {
				OptimizationPolicy currentPolicy = policyIterator.next();
				if ( currentPolicy.getPolicyType() == type ) {
					policy = currentPolicy;
				}//end if
			}//end while
		}//end if
		
		if ( OptimizationAnalysisUtil.isLogging() )
			OptimizationAnalysisUtil.traceLogger.exit( IRecordType.TYPE_EXIT, this.getClass().getSimpleName(), methodName, policy );
		return policy;
	}//end retrievePolicyForTier
	
	/**
	 * Builds a new map from each tier ID to the value1 of that tier's first ACTIVITY_LIMIT policy.
	 * Tiers without one are left out, so an empty policy map yields an empty result. Example: tier
	 * 2 holding an IORATE policy of 400 and an ACTIVITY_LIMIT of 75 maps to 2=75.0.
	 */
	public HashMap<Integer, Double> getMaxAllowedActivityPerTier() {
		HashMap<Integer, Double> activityLimitPerTier = new HashMap<Integer, Double>();
		Double activityLimit = null;
		for ( Integer tierID : this.tierToPoliciesMap.keySet() ) {
			List<OptimizationPolicy> policies = this.tierToPoliciesMap.get( tierID );
			// Reset for each tier so that a limit found for one tier is not carried over to the
			// next.
			activityLimit = null;
			Iterator<OptimizationPolicy> policyIterator = policies.iterator();
			while ( activityLimit == null && policyIterator.hasNext() ) {
				OptimizationPolicy currentPolicy = policyIterator.next();
				if ( currentPolicy.getPolicyType() == OPTIMIZATION_POLICY_TYPE.ACTIVITY_LIMIT ) {
					activityLimit = currentPolicy.getValue1();
				}//end if
			}//end while

			if ( activityLimit != null ) {
				activityLimitPerTier.put( tierID, activityLimit );
			}//end if
		}//end for
		return activityLimitPerTier;
	}//end getMaxAllowedActivityPerTier method

	public int getAllowedDeviationValueForBalance() {
		return allowedDeviationValueForBalance;
	}

	public void setAllowedDeviationValueForBalance( int allowedDeviationValueForBalance ) {
		this.allowedDeviationValueForBalance = allowedDeviationValueForBalance;
	}

	/**
	 * Set the number of days worth of performance data that is used to calculate
	 * the mean performance values.
	 * 
	 * @param numDaysOfPMToUse
	 */
	public void setNumDaysOfPMToUse( short numDaysOfPMToUse ) {
		this.numDaysOfPMToUse = numDaysOfPMToUse;
	}

	public short getNumDaysOfPMToUse() {
		return numDaysOfPMToUse;
	}

	public void setColocateVolumes( boolean colocateVolumes ) {
		this.colocateVolumes = colocateVolumes;
	}

	public boolean isColocateVolumes() {
		return colocateVolumes;
	}

	public int getMinAllowedDeviationFromCurrentWorstCase() {
		return minAllowedDeviationFromCurrentWorstCase;
	}

	public void setMinAllowedDeviationFromCurrentWorstCase( int minAllowedDeviationFromCurrentWorstCase ) {
		this.minAllowedDeviationFromCurrentWorstCase = minAllowedDeviationFromCurrentWorstCase;
	}

	public int getMaxConcurrentSyncPerTask() {
		return maxConcurrentSyncPerTask;
	}

	public void setMaxConcurrentSyncPerTask( int maxConcurrentSyncPerTask ) {
		this.maxConcurrentSyncPerTask = maxConcurrentSyncPerTask;
	}

	public int getDefaultSyncRate() {
		return defaultSyncRate;
	}

	public void setDefaultSyncRate( int defaultSyncRate ) {
		this.defaultSyncRate = defaultSyncRate;
	}
}//end OptimizationInputs class
