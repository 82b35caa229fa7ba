/*
 * Mutable builder for PredictiveAlertsTask that is itself the task: it subclasses the message
 * type, and build returns the same object, so any change made through the builder after build
 * shows in the built task. Each repeated field has set, add, addAll and remove methods. The set
 * methods keep the caller's list, while add and addAll create an ArrayList only when the field is
 * null. mergeJsonObject layers JSON input on top of the current state, appending array elements
 * and overwriting scalars, and clear resets every field.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.PredictiveAlertsTask;
import com.ibm.srm.utils.api.datamodel.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PredictiveAlertsTaskBuilder extends PredictiveAlertsTask implements PredictiveAlertsTask.Builder{

	@Override
	public Builder setOsTypes(List<Short> osTypes){
		// Stores the given list reference without copying it, so later add or remove calls here
		// change the caller's list. If that list is unmodifiable, those calls throw
		// UnsupportedOperationException.
		this.osTypes = osTypes;
		return this;
	}

	@Override
	public Builder addOsTypes(Short value){
		// A null value is ignored rather than stored, so this path never puts null elements into
		// the list.
		if(value == null){
			return this;
		}
		if(osTypes == null){
			osTypes = new ArrayList<Short>();
		}
		osTypes.add(value);
		return this;

	}

	@Override
	public Builder addAllOsTypes(Collection<Short> osTypes){
		// Only a null collection is ignored; null elements inside it are added as they are, and
		// the task schema's writeTo later skips them when writing.
		if(osTypes == null){
			return this;
		}
		if(this.osTypes == null){
			this.osTypes = new ArrayList<Short>();
		}
		this.osTypes.addAll(osTypes);
		return this;
	}

	@Override
	public Builder removeOsTypes(Short value){
		// Does nothing when there is nothing to remove. Otherwise List.remove(Object) is used,
		// because the argument is a boxed Short and not an int index; it removes only the first
		// equal element, so [3, 3] becomes [3].
		if(value == null || osTypes == null || osTypes.size() == 0){
			return this;
		}
		osTypes.remove(value);
		return this;
	}

	@Override
	public Builder  setStatus(Result.Status status){
		// Null is replaced by the status with number 0, which the task schema treats as unset and
		// does not write.
		if(status == null){
			this.status = Result.Status.forNumber(0);
		} else {
			this.status = status;
		}
		return this;
	}

	@Override
	public Builder setTenantUUIDsRemaining(List<String> tenantUUIDsRemaining){
		this.tenantUUIDsRemaining = tenantUUIDsRemaining;
		return this;
	}

	@Override
	public Builder addTenantUUIDsRemaining(String value){
		if(value == null){
			return this;
		}
		if(tenantUUIDsRemaining == null){
			tenantUUIDsRemaining = new ArrayList<String>();
		}
		tenantUUIDsRemaining.add(value);
		return this;

	}

	@Override
	public Builder addAllTenantUUIDsRemaining(Collection<String> tenantUUIDsRemaining){
		if(tenantUUIDsRemaining == null){
			return this;
		}
		if(this.tenantUUIDsRemaining == null){
			this.tenantUUIDsRemaining = new ArrayList<String>();
		}
		this.tenantUUIDsRemaining.addAll(tenantUUIDsRemaining);
		return this;
	}

	@Override
	public Builder removeTenantUUIDsRemaining(String value){
		if(value == null || tenantUUIDsRemaining == null || tenantUUIDsRemaining.size() == 0){
			return this;
		}
		tenantUUIDsRemaining.remove(value);
		return this;
	}

	@Override
	public Builder setTenantUUIDsDone(List<String> tenantUUIDsDone){
		this.tenantUUIDsDone = tenantUUIDsDone;
		return this;
	}

	@Override
	public Builder addTenantUUIDsDone(String value){
		if(value == null){
			return this;
		}
		if(tenantUUIDsDone == null){
			tenantUUIDsDone = new ArrayList<String>();
		}
		tenantUUIDsDone.add(value);
		return this;

	}

	@Override
	public Builder addAllTenantUUIDsDone(Collection<String> tenantUUIDsDone){
		if(tenantUUIDsDone == null){
			return this;
		}
		if(this.tenantUUIDsDone == null){
			this.tenantUUIDsDone = new ArrayList<String>();
		}
		this.tenantUUIDsDone.addAll(tenantUUIDsDone);
		return this;
	}

	@Override
	public Builder removeTenantUUIDsDone(String value){
		if(value == null || tenantUUIDsDone == null || tenantUUIDsDone.size() == 0){
			return this;
		}
		tenantUUIDsDone.remove(value);
		return this;
	}

	@Override
	public Builder setTaskUUID(String taskUUID){
		this.taskUUID = taskUUID;
		return this;
	}

	/**
	 * There is no range check: any short is accepted, including negatives and values above 100.
	 */
	@Override
	public Builder setPercentDone(short percentDone){
		this.percentDone = percentDone;
		return this;
	}

	@Override
	public Builder setTenantsSummary(List<String> tenantsSummary){
		this.tenantsSummary = tenantsSummary;
		return this;
	}

	@Override
	public Builder addTenantsSummary(String value){
		if(value == null){
			return this;
		}
		if(tenantsSummary == null){
			tenantsSummary = new ArrayList<String>();
		}
		tenantsSummary.add(value);
		return this;

	}

	@Override
	public Builder addAllTenantsSummary(Collection<String> tenantsSummary){
		if(tenantsSummary == null){
			return this;
		}
		if(this.tenantsSummary == null){
			this.tenantsSummary = new ArrayList<String>();
		}
		this.tenantsSummary.addAll(tenantsSummary);
		return this;
	}

	@Override
	public Builder removeTenantsSummary(String value){
		if(value == null || tenantsSummary == null || tenantsSummary.size() == 0){
			return this;
		}
		tenantsSummary.remove(value);
		return this;
	}

	@Override
	public Builder setTenantsInPolicySummary(List<String> tenantsInPolicySummary){
		this.tenantsInPolicySummary = tenantsInPolicySummary;
		return this;
	}

	@Override
	public Builder addTenantsInPolicySummary(String value){
		if(value == null){
			return this;
		}
		if(tenantsInPolicySummary == null){
			tenantsInPolicySummary = new ArrayList<String>();
		}
		tenantsInPolicySummary.add(value);
		return this;

	}

	@Override
	public Builder addAllTenantsInPolicySummary(Collection<String> tenantsInPolicySummary){
		if(tenantsInPolicySummary == null){
			return this;
		}
		if(this.tenantsInPolicySummary == null){
			this.tenantsInPolicySummary = new ArrayList<String>();
		}
		this.tenantsInPolicySummary.addAll(tenantsInPolicySummary);
		return this;
	}

	@Override
	public Builder removeTenantsInPolicySummary(String value){
		if(value == null || tenantsInPolicySummary == null || tenantsInPolicySummary.size() == 0){
			return this;
		}
		tenantsInPolicySummary.remove(value);
		return this;
	}

	/**
	 * Returns this object rather than a copy, so the builder and the task it produces share all
	 * their fields.
	 */
	public PredictiveAlertsTask build(){
	    return this;
	}

	public Builder clear(){
		this.osTypes = null;
		// Status becomes null here, unlike setStatus(null), which stores the number-0 status; code
		// reading the task after clear must allow for a null status.
		this.status = null;
		this.tenantUUIDsRemaining = null;
		this.tenantUUIDsDone = null;
		this.taskUUID = null;
		this.percentDone = 0;
		this.tenantsSummary = null;
		this.tenantsInPolicySummary = null;
		return this;
	}

	/**
	 * A null object leaves the builder unchanged. Any failure, such as a field that is not an
	 * array or a number too large for a short, is wrapped in IOException, and fields merged before
	 * the failing one stay applied.
	 */
	public Builder mergeJsonObject(JsonObject obj)throws IOException{
		if(obj == null){
			return this;
		}
		try {
			JsonElement element;
			JsonArray array;

			element = obj.get("osTypes");
			if (element != null && !element.isJsonNull()) {
				array = element.getAsJsonArray();

				// An empty array leaves the field as it was, so a null list stays null. A
				// non-empty array is appended to any existing elements, so merging {osTypes:[1]}
				// into [2] gives [2, 1].
				if (array.size() > 0) {
					if(this.osTypes == null){
						this.osTypes = new ArrayList<Short>();
					}
					for (JsonElement elem : array) {
						this.osTypes.add(elem.getAsShort());
					}
				}
			}


			element = obj.get("status");
			if (element != null && !element.isJsonNull()) {
				// Going through setStatus means a null from forName is stored as the number-0
				// status.
				setStatus(Result.Status.forName(element.getAsString()));
			}


			element = obj.get("tenantUUIDsRemaining");
			if (element != null && !element.isJsonNull()) {
				array = element.getAsJsonArray();

				if (array.size() > 0) {
					if(this.tenantUUIDsRemaining == null){
						this.tenantUUIDsRemaining = new ArrayList<String>();
					}
					for (JsonElement elem : array) {
						this.tenantUUIDsRemaining.add(elem.getAsString());
					}
				}
			}


			element = obj.get("tenantUUIDsDone");
			if (element != null && !element.isJsonNull()) {
				array = element.getAsJsonArray();

				if (array.size() > 0) {
					if(this.tenantUUIDsDone == null){
						this.tenantUUIDsDone = new ArrayList<String>();
					}
					for (JsonElement elem : array) {
						this.tenantUUIDsDone.add(elem.getAsString());
					}
				}
			}


			// A scalar field present in the JSON overwrites the current value; an absent or
			// JSON-null field keeps it.
			element = obj.get("taskUUID");
			if (element != null && !element.isJsonNull()) {
				setTaskUUID(element.getAsString());
			}


			element = obj.get("percentDone");
			if (element != null && !element.isJsonNull()) {
				setPercentDone(element.getAsShort());
			}


			element = obj.get("tenantsSummary");
			if (element != null && !element.isJsonNull()) {
				array = element.getAsJsonArray();

				if (array.size() > 0) {
					if(this.tenantsSummary == null){
						this.tenantsSummary = new ArrayList<String>();
					}
					for (JsonElement elem : array) {
						this.tenantsSummary.add(elem.getAsString());
					}
				}
			}


			element = obj.get("tenantsInPolicySummary");
			if (element != null && !element.isJsonNull()) {
				array = element.getAsJsonArray();

				if (array.size() > 0) {
					if(this.tenantsInPolicySummary == null){
						this.tenantsInPolicySummary = new ArrayList<String>();
					}
					for (JsonElement elem : array) {
						this.tenantsInPolicySummary.add(elem.getAsString());
					}
				}
			}


		} catch (Throwable e) {
			throw new IOException(e);
		}
		return this;
	}
}
