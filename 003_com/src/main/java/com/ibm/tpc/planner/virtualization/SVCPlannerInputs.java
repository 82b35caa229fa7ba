/*
 * Carries the settings for one SVC planner run: volume count and size, the performance analysis
 * interval and profile, RAID level, and thin-provisioning, encryption and mirroring options. The
 * constructor fills in defaults and clone copies every field into a new instance. equals and
 * hashCode compare only a subset of the fields, so two inputs that differ only in, for example,
 * RAID level, thin-provisioning flag, time interval or overallocation bound count as equal.
 */
package com.ibm.tpc.planner.virtualization;

import java.io.Serializable;
import java.util.Calendar;

public class SVCPlannerInputs implements Serializable, Cloneable
{

	/**
	 * A fixed serialVersionUID keeps streams written by one build readable by another only as long
	 * as the fields stay compatible.
	 */
	static final long serialVersionUID = 1406386286511592459L;

	public boolean mapConfig = false;
	public boolean useCapacityPlanner = true;
	public Integer numberVolumes;
	public Double sizeVolume;

	public Calendar startTimeForPerfAnalysis;
	public Calendar endTimeForPerfAnalysis;
	public String perfProfileName;
	
	public int RAIDLevel;
	public boolean useUnassignedVol;
	public String userDefinedVolumeLabelPrefix;
	
	public boolean thinProvisioned = false;

	public int rsize = 50;							/* % */
	public int grainsize = 32;
	public boolean autoexpand = false;
	public int warning = 80; /* % */
	public int overallocationBound = 200; /* % */

	public boolean useEncryption = false;

	/**
	 * Boolean rather than boolean so that it can stay null, which is its default; clone copies the
	 * null and equals ignores this field.
	 */
	public Boolean sourceForMirror = null;
	public short syncrate = 50;

	/**
	 * Repeats the field initializers and also sets the fields that have none, so numberVolumes and
	 * sizeVolume start at 1 rather than null, which hashCode relies on; overallocationBound is the
	 * only field not assigned here and keeps its initializer of 200.
	 */
	public SVCPlannerInputs()
	{
		mapConfig=false;
		useCapacityPlanner=true;
		numberVolumes=Integer.valueOf(1);
		sizeVolume=Double.valueOf(1);
		// Start and end are separate Calendar objects, so moving the start back seven days leaves
		// the end at the time of construction.
		endTimeForPerfAnalysis = Calendar.getInstance();

		// analyse the last seven days by default
		startTimeForPerfAnalysis = Calendar.getInstance();
		startTimeForPerfAnalysis.add(Calendar.DATE, -7);

		perfProfileName = "PERF_PROF6_NAME";
		RAIDLevel=0;
		useUnassignedVol=false;
		userDefinedVolumeLabelPrefix="";
		thinProvisioned=false;

		rsize = 50;

		grainsize = 32;

		autoexpand = false;

		warning = 80;

		syncrate = 50;
		sourceForMirror=null;

		useEncryption = false;
	}

	@Override
	public Object clone()
	{
		// A fresh instance is used so its constructor sets the defaults first. The Calendar
		// objects are shared with the original, not copied, so changing one run's interval in
		// place changes the other. overallocationBound is copied as well.
		SVCPlannerInputs clone = new SVCPlannerInputs();

		clone.mapConfig=this.mapConfig;
		clone.useCapacityPlanner=this.useCapacityPlanner;
		clone.numberVolumes=this.numberVolumes;
		clone.sizeVolume=this.sizeVolume;
		clone.endTimeForPerfAnalysis = this.endTimeForPerfAnalysis;
		clone.startTimeForPerfAnalysis = this.startTimeForPerfAnalysis;
		clone.perfProfileName=this.perfProfileName;
		clone.RAIDLevel=this.RAIDLevel;
		clone.useUnassignedVol=this.useUnassignedVol;
		clone.userDefinedVolumeLabelPrefix=this.userDefinedVolumeLabelPrefix;
		clone.syncrate = this.syncrate;
		clone.sourceForMirror = this.sourceForMirror;

		clone.thinProvisioned = this.thinProvisioned;

		clone.rsize = this.rsize;

		clone.autoexpand = this.autoexpand;

		clone.grainsize = this.grainsize;

		clone.warning = this.warning;

		clone.overallocationBound = this.overallocationBound;

		clone.useEncryption = this.useEncryption;

		return clone;
	}

	@Override
	public boolean equals(Object obj)
	{
		// instanceof is false for null, so equals(null) returns false without a separate check.
		if (!(obj instanceof SVCPlannerInputs))
			return false;

		SVCPlannerInputs other = (SVCPlannerInputs) obj;
		// The nullable object fields are compared null-safely: two nulls match, and a null against
		// a non-null does not.
		if(userDefinedVolumeLabelPrefix==null?other.userDefinedVolumeLabelPrefix!=null:!userDefinedVolumeLabelPrefix.equals(other.userDefinedVolumeLabelPrefix))return false;
		if(numberVolumes==null?other.numberVolumes!=null:!numberVolumes.equals(other.numberVolumes))return false;
		if(sizeVolume==null?other.sizeVolume!=null:!sizeVolume.equals(other.sizeVolume))return false;
		if(perfProfileName==null?other.perfProfileName!=null:!perfProfileName.equals(other.perfProfileName))return false;
		if(userDefinedVolumeLabelPrefix==null?other.userDefinedVolumeLabelPrefix!=null:!userDefinedVolumeLabelPrefix.equals(other.userDefinedVolumeLabelPrefix))return false;

		// The primitive settings compared are rsize, autoexpand, warning, grainsize,
		// useEncryption, syncrate and useUnassignedVol; mapConfig, useCapacityPlanner, RAIDLevel,
		// thinProvisioned, overallocationBound, sourceForMirror and the analysis times take no
		// part in equality.
		if (rsize != other.rsize)
			return false;
		if (autoexpand != other.autoexpand)
			return false;
		if (warning != other.warning)
			return false;
		if (grainsize != other.grainsize)
			return false;
		if (useEncryption != other.useEncryption)
			return false;

		if (syncrate != other.syncrate)
			return false;

		if(!(other.useUnassignedVol==useUnassignedVol))
			return false;

		return true;

	}

	@Override
	public int hashCode()
	{
		// Uses the usual multiply-by-31 chain over the fields equals compares, except
		// useUnassignedVol, so equal objects still get equal hashes. numberVolumes and sizeVolume
		// are unboxed without a null check, so hashCode throws if either has been set to null,
		// although equals accepts null there.
		final int PRIME = 31;
		int result = 1;

		result = PRIME * result + ((userDefinedVolumeLabelPrefix == null) ? 0 : userDefinedVolumeLabelPrefix.hashCode());
		result = PRIME * result + numberVolumes.intValue();
		result = PRIME * result + sizeVolume.hashCode();
		result = PRIME * result + ((perfProfileName == null) ? 0 : perfProfileName.hashCode());
		result = PRIME * result + ((userDefinedVolumeLabelPrefix == null) ? 0 : userDefinedVolumeLabelPrefix.hashCode());

		result = PRIME * result + rsize;
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = PRIME * result + (autoexpand ? 1231 : 1237);
		result = PRIME * result + warning;
		result = PRIME * result + grainsize;
		result = PRIME * result + (useEncryption ? 1231 : 1237);

		result = PRIME * result + syncrate;

		return result;
	}


	@Override
	public String toString()
	{
		String result = "SVCPlannerInputs=";
		// The text opens with "[," and leaves out mapConfig, useCapacityPlanner, the analysis
		// times and overallocationBound.
		result = result + "[,"+
				"numberVolumes="+this.numberVolumes+","+
				"sizeVolume="+this.sizeVolume+","+
				"perfProfileName="+this.perfProfileName+","+
				"RAIDLevel="+this.RAIDLevel+","+
				"UserDefinedVolumeLabelPrefix="+this.userDefinedVolumeLabelPrefix+","+
				"useUnassignedVol="+this.useUnassignedVol+","+
				"thinProvisioned="+ this.thinProvisioned +","+
				" rsize="+ this.rsize +","+
				" autoexpand="+ this.autoexpand + "," +
				" warning="+ this.warning +"," +
				" grainsize="+ this.grainsize + "," +
				"useEncryption="+this.useEncryption +"," +
				"sourceForMirror="+this.sourceForMirror +"," +
				"syncrate="+this.syncrate + "]";
		return result;
	}

	public Integer getNumberVolumes() {
		return numberVolumes;
	}

	public void setNumberVolumes(Integer numberVolumes) {
		this.numberVolumes = numberVolumes;
	}

	public Double getSizeVolume() {
		return sizeVolume;
	}

	public void setSizeVolume(Double sizeVolume) {
		this.sizeVolume = sizeVolume;
	}

	public String getPerfProfileName() {
		return perfProfileName;
	}

	public void setPerfProfileName(String perfProfileName) {
		this.perfProfileName = perfProfileName;
	}

	public int getRAIDLevel() {
		return RAIDLevel;
	}

	public void setRAIDLevel(int raidLevel) {
		RAIDLevel = raidLevel;
	}

	public String getUserDefinedVolumeLabelPrefix() {
		return userDefinedVolumeLabelPrefix;
	}

	public void setUserDefinedVolumeLabelPrefix(String userDefinedVolumeLabelPrefix) {
		this.userDefinedVolumeLabelPrefix = userDefinedVolumeLabelPrefix;
	}

	public boolean isUseUnassignedVol() {
		return useUnassignedVol;
	}

	public void setUseUnassignedVol(boolean useUnassignedVol) {
		this.useUnassignedVol = useUnassignedVol;
	}

	public boolean isThinProvisioned() {
		return thinProvisioned;
	}

	public void setThinProvisioned(boolean thinProvisioned) {
		this.thinProvisioned = thinProvisioned;
	}

	public boolean isUseEncryption() {
		return useEncryption;
	}

	public void setUseEncryption(boolean useEncryption) {
		this.useEncryption = useEncryption;
	}

	public Calendar getEndTimeForPerfAnalysis() {
		return endTimeForPerfAnalysis;
	}

	/**
	 * Stores the caller's Calendar itself, so later changes the caller makes to it also move this
	 * interval, as with the shared references in clone.
	 */
	public void setEndTimeForPerfAnalysis(Calendar endTimeForPerfAnalysis) {
		this.endTimeForPerfAnalysis = endTimeForPerfAnalysis;
	}

	public Calendar getStartTimeForPerfAnalysis() {
		return startTimeForPerfAnalysis;
	}

	public void setStartTimeForPerfAnalysis(Calendar startTimeForPerfAnalysis) {
		this.startTimeForPerfAnalysis = startTimeForPerfAnalysis;
	}

	public short getSyncrate() {
		return syncrate;
	}

	public void setSyncrate(short syncrate) {
		this.syncrate = syncrate;
	}

	public Boolean getSourceForMirror() {
		return sourceForMirror;
	}

	public void setSourceForMirror(Boolean sourceForMirror) {
		this.sourceForMirror = sourceForMirror;
	}

	public boolean isMapConfig()
	{
		return mapConfig;
	}

	public void setMapConfig(boolean mapConfig)
	{
		this.mapConfig = mapConfig;
	}

	public boolean isUseCapacityPlanner()
	{
		return useCapacityPlanner;
	}

	public void setUseCapacityPlanner(boolean useCapacityPlanner)
	{
		this.useCapacityPlanner = useCapacityPlanner;
	}

	public boolean isAutoexpand() {
		return autoexpand;
	}

	public void setAutoexpand(boolean autoexpand) {
		this.autoexpand = autoexpand;
	}

	public int getGrainsize() {
		return grainsize;
	}

	public void setGrainsize(int grainsize) {
		this.grainsize = grainsize;
	}

	public int getRsize() {
		return rsize;
	}

	public void setRsize(int rsize) {
		this.rsize = rsize;
	}

	public int getWarning() {
		return warning;
	}

	public void setWarning(int warning) {
		this.warning = warning;
	}

	public int getOverallocationBound() {
		return overallocationBound;
	}

	public void setOverallocationBound(int overallocBound) {
		overallocationBound = overallocBound;
	}
}
