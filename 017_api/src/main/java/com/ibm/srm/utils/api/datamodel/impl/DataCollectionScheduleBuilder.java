/*
 * Mutable builder for DataCollectionSchedule that is itself a subclass of it, so every setter
 * writes straight into the inherited fields and build hands back this same object. Each of the
 * five Schedule slots can be set from a built Schedule or from a Schedule.Builder. The blackout
 * list can be replaced, added to or trimmed. mergeJsonObject reads the same six keys from a Gson
 * object and stores them through these setters.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.BlackoutPeriod;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.Schedule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DataCollectionScheduleBuilder extends DataCollectionSchedule implements DataCollectionSchedule.Builder{

	@Override
	public DataCollectionSchedule build() {
		// No copy is made: any setter call after build also changes the schedule that build
		// returned.
		return (DataCollectionSchedule) this; 
	}

	@Override
	public Builder clear() {
		// Clearing resets every slot to null rather than to a default, and the blackout list
		// becomes null, not empty.
		this.probeSchedule = null;
		this.performanceSchedule = null;
		this.connectivityCheckSchedule = null;
		this.miniProbeSchedule = null;
		this.snapFileCollectionSchedule = null;
		this.blackoutPeriods = null;
		return this;
	}

	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		// A null object leaves the builder unchanged.
		if (obj == null) { return this; }
		
		try {
			// For each key, a missing entry or a JSON null keeps the current value; a present
			// value replaces it.
			JsonElement elem = obj.get("probeSchedule");
		    if ((elem != null) && (!elem.isJsonNull())) {
				// getAsJsonObject throws if the element is not an object, and the catch below
				// turns that into an IOException.
				setProbeSchedule(Schedule.fromJsonObject(elem.getAsJsonObject()));
			}
		    
			elem = obj.get("performanceSchedule");
		    if ((elem != null) && (!elem.isJsonNull())){
				setPerformanceSchedule(Schedule.fromJsonObject(elem.getAsJsonObject()));
			}
		    
			elem = obj.get("connectivityCheckSchedule");
		    if ((elem != null) && (!elem.isJsonNull())) {
				setConnectivityCheckSchedule(Schedule.fromJsonObject(elem.getAsJsonObject()));
			}
		    
			elem = obj.get("miniProbeSchedule");
		    if ((elem != null) && (!elem.isJsonNull())) {
				setMiniProbeSchedule(Schedule.fromJsonObject(elem.getAsJsonObject()));
			}
		    
			elem = obj.get("snapFileCollectionSchedule");
		    if ((elem != null) && (!elem.isJsonNull())) {
				setSnapFileCollectionSchedule(Schedule.fromJsonObject(elem.getAsJsonObject()));
			}
		    
			elem = obj.get("blackoutPeriods");
		    if ((elem != null) && (!elem.isJsonNull())){
		    	JsonArray arr = elem.getAsJsonArray();
	
		    	// Periods are appended, not replaced: an existing list [x] merged with [a,b]
		    	// becomes [x,a,b]. An empty array leaves the list as it was, so a null list stays
		    	// null.
		    	if (arr.size() > 0) {
		    		if (this.blackoutPeriods == null) {
		    			this.blackoutPeriods = new ArrayList<BlackoutPeriod>();
		    		}
		    		
		    		for(JsonElement el: arr) {
		    			this.blackoutPeriods.add(BlackoutPeriod.fromJsonObject(el.getAsJsonObject()));
		    		}
		    	}
			}
		    
		    
		}
		catch (Throwable t) {
			// Every failure, including runtime errors from Gson or fromJsonObject, is wrapped in
			// an IOException. Fields set before the failure stay set.
			throw new IOException(t);
		}
		
		return this;
	}

	@Override
	public Builder setProbeSchedule(Schedule probeSchedule) {
		this.probeSchedule = probeSchedule;
		return this;
	}

	@Override
	public Builder setProbeSchedule(Schedule.Builder probeSchedule) {
		// Passing a null builder clears the slot.
		this.probeSchedule = (probeSchedule == null) ? null : probeSchedule.build();
		return this;
	}

	@Override
	public Schedule.Builder getProbeScheduleBuilder(){
		// Side effect: an unset slot is filled with a default Schedule, so after this call
		// getProbeSchedule is no longer null and the schema's writeTo will emit field 1.
		if(this.probeSchedule == null){
			super.probeSchedule = Schedule.newBuilder().build();
		}
		return this.probeSchedule.toBuilder();
	}

	@Override
	public Builder setPerformanceSchedule(Schedule performanceSchedule) {
		this.performanceSchedule = performanceSchedule;
		return this;
	}

	@Override
	public Builder setPerformanceSchedule(Schedule.Builder performanceSchedule) {
		this.performanceSchedule = (performanceSchedule == null) ? null : performanceSchedule.build();
		return this;
	}

	@Override
	public Schedule.Builder getPerformanceScheduleBuilder(){
		// Works the same way as getProbeScheduleBuilder, filling an empty slot before it returns.
		if(this.performanceSchedule == null){
			super.performanceSchedule = Schedule.newBuilder().build();
		}
		return this.performanceSchedule.toBuilder();
	}

	@Override
	public Builder setConnectivityCheckSchedule(Schedule connectivityCheckSchedule) {
		this.connectivityCheckSchedule = connectivityCheckSchedule;
		return this;
	}

	@Override
	public Builder setConnectivityCheckSchedule(Schedule.Builder connectivityCheckSchedule) {
		this.connectivityCheckSchedule = (connectivityCheckSchedule == null) ? null : connectivityCheckSchedule.build();
		return this;
	}

	@Override
	public Schedule.Builder getConnectivityCheckScheduleBuilder(){
		if(this.connectivityCheckSchedule == null){
			super.connectivityCheckSchedule = Schedule.newBuilder().build();
		}
		return this.connectivityCheckSchedule.toBuilder();
	}

	@Override
	public Builder setMiniProbeSchedule(Schedule miniProbeSchedule) {
		this.miniProbeSchedule = miniProbeSchedule;
		return this;
	}

	@Override
	public Builder setMiniProbeSchedule(Schedule.Builder miniProbeSchedule) {
		this.miniProbeSchedule = (miniProbeSchedule == null) ? null : miniProbeSchedule.build();
		return this;
	}

	@Override
	public Schedule.Builder getMiniProbeScheduleBuilder(){
		if(this.miniProbeSchedule == null){
			super.miniProbeSchedule = Schedule.newBuilder().build();
		}
		return this.miniProbeSchedule.toBuilder();
	}

	@Override
	public Builder setSnapFileCollectionSchedule(Schedule snapFileCollectionSchedule) {
		this.snapFileCollectionSchedule = snapFileCollectionSchedule;
		return this;
	}

	@Override
	public Builder setSnapFileCollectionSchedule(Schedule.Builder snapFileCollectionSchedule) {
		this.snapFileCollectionSchedule = (snapFileCollectionSchedule == null) ? null : snapFileCollectionSchedule.build();
		return this;
	}

	@Override
	public Schedule.Builder getSnapFileCollectionScheduleBuilder(){
		if(this.snapFileCollectionSchedule == null){
			super.snapFileCollectionSchedule = Schedule.newBuilder().build();
		}
		return this.snapFileCollectionSchedule.toBuilder();
	}

	@Override
	public Builder setBlackoutPeriods(List<BlackoutPeriod> blackoutPeriods) {
		// The caller's list is stored by reference, so later add and remove calls change that same
		// list. Passing null empties the slot.
		this.blackoutPeriods = blackoutPeriods;
		return this;
	}

	@Override
	public Builder addBlackoutPeriods(BlackoutPeriod value) {
		// A null value is ignored, and the list is only created when the first real value arrives.
		if(value == null){
			return this;
		}
		if(this.blackoutPeriods == null){
			this.blackoutPeriods = new ArrayList<BlackoutPeriod>();
		}
		this.blackoutPeriods.add(value);
		return this;
	}

	@Override
	public Builder addBlackoutPeriods(BlackoutPeriod.Builder value){
		if(value == null){
			return this;
		}
		if(this.blackoutPeriods == null){
			this.blackoutPeriods = new ArrayList<BlackoutPeriod>();
		}
		this.blackoutPeriods.add(value.build());
		return this;
	}

	@Override
	public Builder addAllBlackoutPeriods(Collection<BlackoutPeriod> blackoutPeriods){
		// A null collection is ignored, but null elements inside it are added as they are.
		if(blackoutPeriods == null){
			return this;
		}
		if(this.blackoutPeriods == null){
			this.blackoutPeriods = new ArrayList<BlackoutPeriod>();
		}
		this.blackoutPeriods.addAll(blackoutPeriods);
		return this;
	}

	@Override
	public Builder removeBlackoutPeriods(BlackoutPeriod value) {
		// Only the first element that equals the value is removed. A null value, or a null or
		// empty list, changes nothing.
		if(value == null || this.blackoutPeriods == null || this.blackoutPeriods.size() == 0){
			return this;
		}

		this.blackoutPeriods.remove(value);
		return this;
	}

	@Override
	public Builder removeBlackoutPeriods(BlackoutPeriod.Builder value) {
		if(value == null || this.blackoutPeriods == null || this.blackoutPeriods.size() == 0){
			return this;
		}
		// The builder is built first, and the resulting period is removed by equality.
		this.blackoutPeriods.remove(value.build());
		return this;
	}

}
