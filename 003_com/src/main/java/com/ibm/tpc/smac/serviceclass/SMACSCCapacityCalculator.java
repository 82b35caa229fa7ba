package com.ibm.tpc.smac.serviceclass;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.impl.SMACServiceClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper class to calculate capacity
 */
public class SMACSCCapacityCalculator implements ISMACSCCapacityCalculator {

	/**
	 * Mutable holder for the capacity values of one resource. All fields start at 0.
	 */
	public static class CapacityValues {
		//total size
		private long totalCapacity = 0L;
		//free size
		private long freeCapacity = 0L;
		//unavailable capacity
		private long unavailableCapacity = 0L;
		//maximum delivery unit size
		private long maxDuSize = 0L;

		public long getTotalCapacity() {
			return totalCapacity;
		}		
		public void setTotalCapacity(long totalCapacity) {
			this.totalCapacity = totalCapacity;
		}
		public long getFreeCapacity() {
			return freeCapacity;
		}
		public void setFreeCapacity(long freeCapacity) {
			this.freeCapacity = freeCapacity;
		}
		public long getUnavailableCapacity() {
			return unavailableCapacity;
		}
		public void setUnavailableCapacity(long unavailableCapacity) {
			this.unavailableCapacity = unavailableCapacity;
		}

		public long getMaxDuSize() {
			return maxDuSize;
		}
		public void setMaxDuSize(long maxDuSize) {
			this.maxDuSize = maxDuSize;
		}

	}


	private int cServiceClassId = -1;
	private String cServiceClassName;
	private ISMACDeliveryUnit.DUType cServiceClassType;
	private Set<Integer> cCapacityPoolRestrictions;
	private ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring cVdiskMirroringEnabled;

	//capacity values determined per resource
	private Map<SMACCPResource, CapacityValues> cCapacities;
	//capacity values per capacity pool determined for resources of type DU
	private Map<Integer, Long> cDUCapacities;


	/**
	 * Constructor for the service class capacity calculator
	 * @param scId the service class id
	 * @param scName the service class name
	 * @param scType the service class type (the DU type)
	 * @param cpRestrictions the service class restrictions on capacity pools
	 */
	public SMACSCCapacityCalculator(int scId, String scName, ISMACDeliveryUnit.DUType scType, Set<Integer> cpRestrictions) {
		super();
		cServiceClassId = scId;
		cServiceClassName = scName;
		cServiceClassType = scType;
		cCapacityPoolRestrictions = cpRestrictions;
	}


	/**
	 * Sets the capacity values per resources for batch capacity values calculation
	 * @param pCapacities the map of resources and capacity values
	 */
	public void setCapacityValuesForResource(Map<SMACCPResource, CapacityValues> pCapacities) {
		cCapacities = pCapacities;
	}

	/**
	 * Sets the capacity values for delivery units per pools for batch capacity values calculation
	 * @param pDUCapacities the map of capacity pool id and capacity values
	 */
	public void setCapacitiesValuesForDUs(Map<Integer, Long> pDUCapacities) {
		cDUCapacities = pDUCapacities;
	}

	/**
	 * Sets the vdisk mirroring enabled information. Needed for capacity logic
	 */
	public void setVdiskMirroringEnabled(ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring vdiskMirroringEnabled) {
		this.cVdiskMirroringEnabled = vdiskMirroringEnabled;
	}

	public ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring getVdiskMirroringEnabled() {
		return cVdiskMirroringEnabled;
	}

	/**
	 * Returns the Service Class object with values 
	 * @param pCpResources - the list of resources
	 * @param pCPid - the capacity pool id
	 * @return the Service Class object
	 */
	@Override
	public ISMACServiceClass  getServiceClassWithCapacityValuesForCapacityPool(List<SMACCPResource> pCpResources, int pCPid) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getServiceClassWithCapacityValuesForCapacityPool", 
				new Object[] { pCpResources, pCPid });

		SMACServiceClass mSC = null;

		try {
			mSC = new SMACServiceClass(cServiceClassType);
			mSC.setId(this.cServiceClassId);
			mSC.setName(this.cServiceClassName);

			long sumOfTotalCapacity = 0;
			long sumOfFreeCapacity = 0;
			long sumOfUnavailableCapacity = 0;
			long maxDUSize = 0L;

			List <Long> freeCapacityList = new ArrayList<Long>();
			
			//has to be calculated differently because of special calculation with VDisk mirroring for block
			if ( (cServiceClassType == ISMACDeliveryUnit.DUType.BLOCK) &&  this.cVdiskMirroringEnabled ==  ISMACServiceClass.ISMACSCBlockAttributes.VdiskMirroring.ENABLED) {
				Map<Integer, List<CapacityValues>> pPoolCapacitiesPerSS = null;

				pPoolCapacitiesPerSS = getCapacitiesPerSS(pCpResources);		  

				Set<Integer> ssIDs = pPoolCapacitiesPerSS.keySet();
				Iterator<Integer> si = ssIDs.iterator();
				while (si.hasNext()) {

					int ssID = si.next();
					List<CapacityValues> pCapacitiesPerSSentry = pPoolCapacitiesPerSS.get(ssID);

					// A subsystem with only one resource entry adds nothing to the totals, because
					// a mirrored copy needs a second pool on the same subsystem.
					if ( pCapacitiesPerSSentry != null && pCapacitiesPerSSentry.size() > 1) {						
						long sumOfTotalCapacityPerSSentry = 0L;
						long sumOfFreeCapacityPerSSentry = 0L;
						long sumOfUnavailableCapacityPerSSentry = 0L;
						List <Long> freeCapacitiesPerSSentry = new ArrayList<Long>();

						for (int i = 0; i < pCapacitiesPerSSentry.size(); i++) {
							if (pCapacitiesPerSSentry.get(i).getUnavailableCapacity() > 0 ) {
								sumOfUnavailableCapacityPerSSentry += pCapacitiesPerSSentry.get(i).getUnavailableCapacity();
							}

							if (pCapacitiesPerSSentry.get(i).getFreeCapacity() > 0 ) {
								sumOfFreeCapacityPerSSentry += pCapacitiesPerSSentry.get(i).getFreeCapacity();
								freeCapacitiesPerSSentry.add(pCapacitiesPerSSentry.get(i).getFreeCapacity());
							}
							sumOfTotalCapacityPerSSentry += pCapacitiesPerSSentry.get(i).getTotalCapacity();
						}

						//Since capacities are summed up for the pool, the sum is divided by 2.
						if (freeCapacitiesPerSSentry.size() <= 1) {		
							sumOfUnavailableCapacity +=( sumOfUnavailableCapacityPerSSentry +sumOfFreeCapacityPerSSentry)/2;
							sumOfTotalCapacity +=( sumOfTotalCapacityPerSSentry/2);
							
						} else if (freeCapacitiesPerSSentry.size() > 1) {		
							
							Comparator<Long> comperator =	Collections.reverseOrder();
							Collections.sort(freeCapacitiesPerSSentry, comperator);

							// The sort is descending, so index 1 holds the second-largest free
							// value. A mirrored DU needs space in two pools, so this value limits
							// the DU size. Example: free values 50, 30, 20 give a max DU size of
							// 30.
							maxDUSize= (freeCapacitiesPerSSentry.get(1) > maxDUSize) ? freeCapacitiesPerSSentry.get(1) : maxDUSize;
							
							// Totals are halved because each byte is stored twice. Integer
							// division rounds down, for example 41/2 = 20.
							sumOfFreeCapacity += (sumOfFreeCapacityPerSSentry/2);
							sumOfUnavailableCapacity += (sumOfUnavailableCapacityPerSSentry/2);
							sumOfTotalCapacity += (sumOfTotalCapacityPerSSentry/2);							
							freeCapacityList.addAll(freeCapacitiesPerSSentry);
						}						
					}
				}								
			} else {

				for (SMACCPResource aCPResource : pCpResources) {
					// Resources missing from cCapacities are skipped. cCapacities must be set
					// before this is called, or a NullPointerException is thrown.
					if (cCapacities.containsKey(aCPResource)) {
						CapacityValues vals = cCapacities.get(aCPResource);
						sumOfTotalCapacity += vals.getTotalCapacity();
						sumOfFreeCapacity += vals.getFreeCapacity();
						sumOfUnavailableCapacity += vals.getUnavailableCapacity();

						maxDUSize = ( vals.getMaxDuSize() > maxDUSize ) ? vals.getMaxDuSize() : maxDUSize;
						freeCapacityList.add(vals.getFreeCapacity());
					}
				}
			}

			//add the capacity of resources of type DU, which is stored per capacity pool
			if (cDUCapacities != null && cDUCapacities.containsKey(pCPid)) {
				// DU-type capacity is added only to the total, never to free or unavailable
				// capacity.
				sumOfTotalCapacity += cDUCapacities.get(pCPid);

			}

			//finally set the capacity values
			mSC.setTotalCapacity(sumOfTotalCapacity);			
			mSC.setFreeCapacity(sumOfFreeCapacity);
			mSC.setUnavailableCapacity(sumOfUnavailableCapacity);
			mSC.setMaxDUSize(maxDUSize);
			
			Comparator<Long> comperator =	Collections.reverseOrder();
			// The free capacity list is handed to the service class in descending order.
			Collections.sort(freeCapacityList,comperator);
			mSC.setFreeCapacityList(freeCapacityList);
			
			String traceMsg = "Service Class details for SC '" + mSC.getName() + "' with capacities: " + mSC;
			// Any unavailable capacity raises the trace level to a warning.
			if (sumOfUnavailableCapacity >0) {
				mLTH.traceWarning(traceMsg);
			} else {
				mLTH.traceInfo(traceMsg);				
			}

		} finally {
			mLTH.exit(mSC);
		}
		return mSC;
	}

	/**
	 * Returns a boolean value depending on whether the service class is a supported service class for this capacity pool id 
	 * i.e. is not restricted and has capacity values greater 0 for any of the pool's resources or the pool id in the DU map 
	 * @param pCPresources - the list of resources
	 * @param pCPid - the capacity pool id
	 * @return true if the service class is supported for the capacity pool
	 */
	@Override
	public boolean isSupportedServiceClassForCapacityPool(List<SMACCPResource> pCPresources, int pCPid) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "isSupportedServiceClassForCapacityPool", 
				new Object[] { pCPresources });

		boolean isSupported = false;

		try {

			// A null restriction set means no restriction. Otherwise, a pool not in the set is
			// never supported.
			if (cCapacityPoolRestrictions != null && !cCapacityPoolRestrictions.contains(pCPid)) {
				return isSupported;
			}

			for (SMACCPResource aCPResource : pCPresources) {


				if (cCapacities.containsKey(aCPResource))  {

					//return true if the total capacity is > 0 or the unavailable capacity is > 0 
					if (cCapacities.get(aCPResource).getTotalCapacity() > 0 || cCapacities.get(aCPResource).getUnavailableCapacity() > 0) {
						isSupported = true;
						return isSupported;
					}

				}
			}

			//special handling and check for capacity pool and service class combination that contain DUs since the information
			// is stored in a separate map
			if (cDUCapacities != null && cDUCapacities.containsKey(pCPid)) {
				isSupported = true;
				return isSupported;
			}

		} finally {
			mLTH.exit(isSupported);
		}
		return isSupported;
	}


	/**
	 * Helper method to get capacity values per SS for Block SCs used for VDiskMirroring
	 * @param pCpResources - the list of resources involved
	 * @return the capacity values per subsystem id
	 */
	public Map<Integer, List<CapacityValues>> getCapacitiesPerSS(List<SMACCPResource> pCpResources) {

		Map<Integer, List<CapacityValues>> pPoolCapacitiesPerSS = new HashMap<Integer, List<CapacityValues>>();

		for (SMACCPResource aCPResource : pCpResources) {

			if (cCapacities.containsKey(aCPResource)) {
				CapacityValues vals = cCapacities.get(aCPResource);
				int ssID= aCPResource.getSubsystemId();

				List<CapacityValues> pCapacitiesEntry = null;
				//if map already has an entry append
				if (pPoolCapacitiesPerSS.containsKey(ssID))   {
					pCapacitiesEntry = pPoolCapacitiesPerSS.get(ssID);
					pCapacitiesEntry.add(vals);
					pPoolCapacitiesPerSS.remove(ssID);
				} else {
					pCapacitiesEntry = new ArrayList<CapacityValues> ();
					pCapacitiesEntry.add(vals);
				}

				//add changed entry
				pPoolCapacitiesPerSS.put(ssID,pCapacitiesEntry);	
			}

		}
		return pPoolCapacitiesPerSS;

	}

}
