package com.ibm.tpc.perf.meta;

import com.ibm.tpc.perf.api.threshold.IThreshold;
import com.ibm.tpc.perf.api.threshold.IThresholdFilter;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

public class MetaDataServiceTpc implements IMetaDataService {

	private ILoggingService ils;
	
	/**
	 * Brings the Custom device policies up to date with the default policies provided by shipped product
	 */
	public void migrateThresholdPolicies() {

		// the default policies keyed by device type
		HashMap defaultPolicies = null;

		// the default thresholds keyed by threshold type for easy look-up
		HashMap defaultThresholds = null;

		// the custom thresholds keyed by type
		HashMap customThresholds = null;

		final String methodName = "migrateThresholdPolicies";
		
		if (ils.isTracing(3))
		{
			ils.traceEntry(this, methodName);
		}
		MdThresholdPolicy[] mAllPoliciesArray = getAllThresholdPolicies(true);

		// a vector of all the policies in the repository (default and custom)
		Vector mAllPolicies = new Vector(Arrays.asList(mAllPoliciesArray));

		// an enumeration on the vector of policies
		Enumeration mAllPoliciesEnumeration = mAllPolicies.elements();

		// get the default policies keyed by device type
		defaultPolicies = new HashMap();
		while (mAllPoliciesEnumeration.hasMoreElements()) {
			MdThresholdPolicy aPolicy = (MdThresholdPolicy) mAllPoliciesEnumeration.nextElement();
			// Origin 2 marks a default policy. If two defaults share a device type, the later one
			// in the array replaces the earlier in the map.
			if (aPolicy!=null && aPolicy.getOrigin()==2) {
				defaultPolicies.put(new Short(aPolicy.getDeviceType()), aPolicy);
			}
		}
		// The first pass only builds the default map; a second enumeration is needed because an
		// Enumeration cannot be rewound.
		mAllPoliciesEnumeration = null;

		mAllPoliciesEnumeration = mAllPolicies.elements();
		while (mAllPoliciesEnumeration.hasMoreElements()) {
			MdThresholdPolicy aPolicy = (MdThresholdPolicy) mAllPoliciesEnumeration.nextElement();
			// Origin 3 marks a custom policy; one without a device ID is skipped. A device type
			// with no default policy gives a null match and the getThresholds call below throws.
			if (aPolicy != null && aPolicy.getOrigin()==3 && aPolicy.getDeviceId()!=null) {
				// used to determine if make-up is required
				boolean policyNeedsMigration = false;
				
				// get the default policy
				MdThresholdPolicy matchingDefaultPolicy = (MdThresholdPolicy) defaultPolicies.get(new Short(aPolicy.getDeviceId().getDeviceType()));

				// get all the thresholds from this custom policy
				IThreshold[] customThresholdsArray = aPolicy.getThresholds();

				// get all the thresholds in the default policy
				IThreshold[] defaultThresholdsArray = matchingDefaultPolicy.getThresholds();

				// does the custom policy have fewer thresholds than the default policy
				if (customThresholdsArray.length<defaultThresholdsArray.length) {
					// Migration is triggered only by having fewer thresholds or filters than the
					// default; matching counts with different types are not detected.
					policyNeedsMigration = true;
				}

				// if the custom policy has enough thresholds then examine the number of filters
				if (!policyNeedsMigration) {
					
					Vector defaultThresholdsVector = new Vector(Arrays.asList(defaultThresholdsArray));
					Enumeration defaultThresholdsEnumeration = defaultThresholdsVector.elements();
					defaultThresholds = new HashMap();
					while (defaultThresholdsEnumeration.hasMoreElements()) {
						IThreshold aDefaultThreshold = (IThreshold) defaultThresholdsEnumeration.nextElement();
						defaultThresholds.put(new Short(aDefaultThreshold.getThreshType()), aDefaultThreshold);
					}

					// for each threshold in the custom policy, compare its set of filters with the set in the default
					Vector customThresholdsVector = new Vector(Arrays.asList(customThresholdsArray));
					Enumeration customThresholdsEnumeration = customThresholdsVector.elements();
					while (customThresholdsEnumeration.hasMoreElements()) {
						IThreshold aCustomThreshold = (IThreshold) customThresholdsEnumeration.nextElement();
						// Lookup is by threshold type only; a custom threshold whose type is
						// absent from the default gives null here and the getFilters call below
						// throws.
						IThreshold matchingDefaultThreshold = (IThreshold) defaultThresholds.get(new Short(aCustomThreshold.getThreshType()));
						
						IThresholdFilter[] customFiltersArray = aCustomThreshold.getFilters();
						IThresholdFilter[] defaultFiltersArray = matchingDefaultThreshold.getFilters();

						// the migration is needed if there are fewer filters
						if (customFiltersArray.length<defaultFiltersArray.length) {
							policyNeedsMigration = true;
							// One short threshold is enough to migrate the whole policy, so the
							// remaining thresholds need not be checked.
							break;
						}
					}
				}

				// after all that, does this policy need migration?
				if (policyNeedsMigration) {

					// the custom policy's device ID
					DeviceId deviceID = aPolicy.getDeviceId();

					////////////////////////////////////////////////////
					// recompose the current version of this policy
					////////////////////////////////////////////////////

					// blow away the old policy
					try {
						// The custom policy is deleted before its thresholds are copied, so the
						// values live only in customThresholdsArray from here on; a later failure
						// leaves the device without its custom policy.
						deleteThresholdPolicy(deviceID);
					} catch (Throwable t) {
						ils.traceException(this, methodName, t);
						if (ils.isTracing(3))
						{
							ils.traceExit(this, methodName);
						}
						// Any failure here ends the whole migration, not just this policy;
						// policies later in the vector are left unexamined.
						return;
					}

					// save all the old custom thresholds keyed by type
					Vector customThresholdsVector = new Vector(Arrays.asList(customThresholdsArray));
					Enumeration customThresholdsEnumeration = customThresholdsVector.elements();
					customThresholds = new HashMap();
					while (customThresholdsEnumeration.hasMoreElements()) {
						IThreshold aCustomThreshold = (IThreshold) customThresholdsEnumeration.nextElement();
						// Keyed by threshold type; if two old thresholds share a type, only the
						// later one is kept and copied.
						customThresholds.put(new Short(aCustomThreshold.getThreshType()), aCustomThreshold);
					}

					// create a fresh version of this policy
					MdThresholdPolicy newPolicy = null;
					try {
						// A fresh user policy is built for the same device, so its thresholds and
						// filters follow the current default set; old values are then laid over it
						// by threshold type.
						newPolicy = createUserThresholdPolicy(deviceID);
					} catch (Throwable t) {
						ils.traceException(this, methodName, t);
						if (ils.isTracing(3))
						{
							ils.traceExit(this, methodName);
						}
						return;
					}

					// get all the thresholds (freshly minted) from this policy
					IThreshold[] newThresholdsArray = newPolicy.getThresholds();

					// compose a vector from the new thresholds
					Vector newThresholdsVector = new Vector(Arrays.asList(newThresholdsArray));
					Enumeration newThresholdsEnumeration = newThresholdsVector.elements();

					// examine each of the fresh thresholds
					while (newThresholdsEnumeration.hasMoreElements()) {
						IThreshold aNewThreshold = (IThreshold) newThresholdsEnumeration.nextElement();

						// get the corresponding old one (same threshold type)
						IThreshold correspondingOldThreshold = (IThreshold) customThresholds.get(new Short(aNewThreshold.getThreshType()));
						
						// New thresholds with no old counterpart of the same type keep the
						// defaults they were created with.
						if (correspondingOldThreshold!=null) {
							// migrate the old threshold to the new
							
							// get the old (custom) values for replicating on newly minted objects
							String nKey = correspondingOldThreshold.getNameKey();
							String dKey = correspondingOldThreshold.getDescKey();
							boolean asc = correspondingOldThreshold.isAscending();
							boolean enabled = correspondingOldThreshold.isEnabled();
							double cStress = correspondingOldThreshold.getCriticalStress();
							double wStress = correspondingOldThreshold.getWarnStress();
							double wIdle = correspondingOldThreshold.getWarnIdle();
							double cIdle = correspondingOldThreshold.getCriticalIdle();
							short eLevel = correspondingOldThreshold.getEventLevel();
							short sLevel = correspondingOldThreshold.getSuppressionType();
							int sIntvl = correspondingOldThreshold.getSuppressionInterval();

							// apply the old values to the new object
							try {
								// Booleans are passed as shorts: true becomes 1, false becomes 0.
								modifyThreshold((MdThreshold) aNewThreshold, nKey, dKey, asc?(short)1:(short)0, enabled?(short)1:(short)0, cStress, wStress, wIdle, cIdle, eLevel, sLevel, sIntvl);
							} catch (Throwable th) {
								ils.traceException(this, methodName, th);
								if (ils.isTracing(3))
								{
									ils.traceExit(this, methodName);
								}
								return;
							}
								
							// get the corresponding old filters for this threshold
							IThresholdFilter[] correspondingOldFiltersArray = correspondingOldThreshold.getFilters();

							// compose a vector from the new filters
							IThresholdFilter[] newFiltersArray = aNewThreshold.getFilters();
							Vector newFiltersVector = new Vector(Arrays.asList(newFiltersArray));
							Enumeration newFiltersEnumeration = newFiltersVector.elements();
							
							// examine each of the fresh filters
							while (newFiltersEnumeration.hasMoreElements()) {
								IThresholdFilter aNewFilter = (IThresholdFilter) newFiltersEnumeration.nextElement();
								
								// try to find the old filter corresponding to this fresh one
								for (int i=0; i<correspondingOldFiltersArray.length; i++) {
									// Every old filter of a matching type is applied in array
									// order, so with duplicates the last one wins.
									if (correspondingOldFiltersArray[i].getFilterType()==aNewFilter.getFilterType()) {
										// set the new filter's vital statistics
										nKey = correspondingOldFiltersArray[i].getNameKey();
										dKey = correspondingOldFiltersArray[i].getDescKey();
										short tLevel = correspondingOldFiltersArray[i].getThresholdLevel();
										double value = correspondingOldFiltersArray[i].getBoundary();
										enabled = correspondingOldFiltersArray[i].isEnabled();

										try {
											modifyFilter((MdFilter) aNewFilter, nKey, dKey, enabled?(short)1:(short)0, tLevel, value);
										} catch (Throwable td) {
											// A filter failure is only traced, unlike threshold
											// failures; the loop continues with the next filter.
											ils.traceException(this, methodName, td);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Reached only when no step above returned early; the early returns emit their own exit
		// trace.
		if (ils.isTracing(3))
		{
			ils.traceExit(this, methodName);
		}
	}
	
}
