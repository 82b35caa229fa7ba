/*
 * Gathers capacity figures for a named group and its creator as a serializable bean. Capacities
 * and cache are doubles, counts are int, and entityProbeTime and backend_capacity are longs; each
 * accessor passes its value straight through. The fields have no access modifier and no
 * initializer, so code in the same package can read or write them without the setters, and a fresh
 * instance holds nulls, zeros and 0.0.
 */
package com.syrerio.itsrm.repository;

import java.io.Serializable;

/**
 * The ITSRM_RU_SSGROUP
 * 
 */
public class RUSSGroupData implements Serializable {
	/**
	 * Package-access serialization version; changing it stops earlier streams from being read.
	 */
	static final long serialVersionUID = 1265760272554353670L;
	String ssGroupName;
	String creator;
	/**
	 * Held as a plain long rather than a Timestamp as in the other beans; no conversion is done
	 * here.
	 */
	long entityProbeTime;
	/**
	 * Doubles allow fractions, NaN and infinity, and no setter rejects them; totalUnallocDiskCap
	 * is not checked against totalDiskCap.
	 */
	double totalDiskCap;
	double totalUnallocDiskCap;
	int numberOfDisks;
	int numberOfLuns;
	double lunCap;
	double usableLunCap;
	double flashCopyCap;
	double dataMgrVisibleCap;
	double dataMgrNotVisibleCap;
	double overhead;
	double formattedCap;
	double formattedNoVolumeCap;
	double undefArraySiteCap;
	double cache;

	/**
	 * Assigned and unassigned LUN capacity are kept separately, as are lunCapZOS and lunCapOpen;
	 * nothing makes either pair sum to lunCap, so 40 and 60 with lunCap 80 are stored as is.
	 */
	double ssAssignedLunCap;
	double ssUnAssignedLunCap;
	double lunCapZOS;
	double lunCapOpen;
	
	/**
	 * sum of capacity of physical disks
	 */
	double physical_disk_capacity;
	/**
	 * back end storage capacity of physical disks (as can be seen by the 
	 * back end storage engine)
	 */
	long backend_capacity;
	
	
	public double getCache() {
		return cache;
	}

	public void setCache(double cache) {
		this.cache = cache;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public double getDataMgrVisibleCap() {
		return dataMgrVisibleCap;
	}

	public void setDataMgrVisibleCap(double dataMgrVisibleCap) {
		this.dataMgrVisibleCap = dataMgrVisibleCap;
	}

	public long getEntityProbeTime() {
		return entityProbeTime;
	}

	public void setEntityProbeTime(long entityProbeTime) {
		this.entityProbeTime = entityProbeTime;
	}

	public double getFlashCopyCap() {
		return flashCopyCap;
	}

	public void setFlashCopyCap(double flashCopyCap) {
		this.flashCopyCap = flashCopyCap;
	}

	public double getFormattedCap() {
		return formattedCap;
	}

	public void setFormattedCap(double formattedCap) {
		this.formattedCap = formattedCap;
	}

	public double getFormattedNoVolumeCap() {
		return formattedNoVolumeCap;
	}

	public void setFormattedNoVolumeCap(double formattedNoVolumeCap) {
		this.formattedNoVolumeCap = formattedNoVolumeCap;
	}

	public double getLunCap() {
		return lunCap;
	}

	public void setLunCap(double lunCap) {
		this.lunCap = lunCap;
	}

	public double getLunCapZOS() {
		return lunCapZOS;
	}

	public void setLunCapZOS(double lunCapZOS) {
		this.lunCapZOS = lunCapZOS;
	}

	public int getNumberOfDisks() {
		return numberOfDisks;
	}

	public void setNumberOfDisks(int numberOfDisks) {
		this.numberOfDisks = numberOfDisks;
	}

	public int getNumberOfLuns() {
		return numberOfLuns;
	}

	public void setNumberOfLuns(int numberOfLuns) {
		this.numberOfLuns = numberOfLuns;
	}

	public double getOverhead() {
		return overhead;
	}

	public void setOverhead(double overhead) {
		this.overhead = overhead;
	}

	public double getSsAssignedLunCap() {
		return ssAssignedLunCap;
	}

	public void setSsAssignedLunCap(double ssAssignedLunCap) {
		this.ssAssignedLunCap = ssAssignedLunCap;
	}

	public String getSsGroupName() {
		return ssGroupName;
	}

	public void setSsGroupName(String ssGroupName) {
		this.ssGroupName = ssGroupName;
	}

	public double getSsUnAssignedLunCap() {
		return ssUnAssignedLunCap;
	}

	public void setSsUnAssignedLunCap(double ssUnAssignedLunCap) {
		this.ssUnAssignedLunCap = ssUnAssignedLunCap;
	}

	public double getTotalDiskCap() {
		return totalDiskCap;
	}

	public void setTotalDiskCap(double totalDiskCap) {
		this.totalDiskCap = totalDiskCap;
	}

	public double getTotalUnallocDiskCap() {
		return totalUnallocDiskCap;
	}

	public void setTotalUnallocDiskCap(double totalUnallocDiskCap) {
		this.totalUnallocDiskCap = totalUnallocDiskCap;
	}

	public double getUndefArraySiteCap() {
		return undefArraySiteCap;
	}

	public void setUndefArraySiteCap(double undefArraySiteCap) {
		this.undefArraySiteCap = undefArraySiteCap;
	}

	public double getUsableLunCap() {
		return usableLunCap;
	}

	public void setUsableLunCap(double usableLunCap) {
		this.usableLunCap = usableLunCap;
	}

	public double getDataMgrNotVisibleCap() {
		return dataMgrNotVisibleCap;
	}

	public void setDataMgrNotVisibleCap(double dataMgrNotVisibleCap) {
		this.dataMgrNotVisibleCap = dataMgrNotVisibleCap;
	}

	public double getLunCapOpen() {
		return lunCapOpen;
	}

	public void setLunCapOpen(double lunCapOpen) {
		this.lunCapOpen = lunCapOpen;
	}

	
	public double getPhysical_disk_capacity() {
		return physical_disk_capacity;
	}

	
	/**
	 * The parameter name differs from the field, so the bare assignment reaches the field;
	 * renaming the parameter to physical_disk_capacity without adding this would silently assign
	 * the parameter to itself, and the same holds for setBackend_capacity.
	 */
	public void setPhysical_disk_capacity(double physicalDiskCapacity) {
		physical_disk_capacity = physicalDiskCapacity;
	}

	
	/**
	 * A long, unlike the double physical_disk_capacity; a caller converting a double to fit it
	 * truncates toward zero, e.g. 12.9 becomes 12.
	 */
	public long getBackend_capacity() {
		return backend_capacity;
	}

	
	public void setBackend_capacity(long backendCapacity) {
		backend_capacity = backendCapacity;
	}

}
