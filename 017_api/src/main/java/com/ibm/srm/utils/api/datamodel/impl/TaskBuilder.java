/*
 * Assembles and JSON-merges task records, including nested results, schedules, payloads, subtasks
 * and runs. The builder extends Task and build() returns this same instance, so the built task
 * keeps changing if the builder is used afterwards. List fields start out null and are created on
 * the first add. The set methods store the given list itself, so later add and remove calls act on
 * that list. mergeJsonObject overwrites scalar fields and appends to list fields.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.Task;
import com.ibm.srm.utils.api.datamodel.TaskExecution;
import com.ibm.srm.utils.api.datamodel.TaskType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TaskBuilder extends Task implements Task.Builder{
	
	@Override
    public Builder setTenantUUID(String tenantUUID) {
		this.tenantUUID = tenantUUID;
		return this;
    }
	
	@Override
    public Builder setTaskUUID(String taskUUID) {
		this.taskUUID = taskUUID;
		return this;
    }
	
	@Override
    public Builder setParentTaskUUID(String parentTaskUUID) {
		this.parentTaskUUID = parentTaskUUID;
		return this;
    }
	
	@Override
    public Builder setTargetUUID(String targetUUID) {
		this.targetUUID = targetUUID;
		return this;
    }
	
	@Override
    public Builder setType(TaskType type) {
		// Null maps to the TaskType for number 0, so setType never stores null. clear() by
		// contrast leaves type null.
		if (type == null) {
			this.type = TaskType.forNumber(0);
		} else {
			this.type = type;
		}
		return this;
    }
	
	@Override
    public com.ibm.srm.utils.api.datamodel.Result.Builder getMostRecentResultBuilder() {
		// A missing result is created empty and stored before the conversion, so this getter
		// leaves mostRecentResult non-null. The payload and schedule getters follow the same
		// pattern.
		if (mostRecentResult == null) {
			mostRecentResult = Result.newBuilder().build();
		}
		return mostRecentResult.toBuilder();
    }
	
	@Override
    public Builder setMostRecentResult(com.ibm.srm.utils.api.datamodel.Result mostRecentResult) {
		this.mostRecentResult = mostRecentResult;
		return this;
    }
	
	@Override
    public Builder setMostRecentResult(com.ibm.srm.utils.api.datamodel.Result.Builder mostRecentResult) {
		// A null builder clears the field; otherwise the builder's build() result is stored.
		this.mostRecentResult = (mostRecentResult == null ? null : mostRecentResult.build());
		return this;
    }
	
	@Override
    public Builder setHiddenFromRoles(List<Byte> hiddenFromRoles) {
		// The list is stored as given, not copied, so the add and remove methods below act on the
		// caller's list object.
		this.hiddenFromRoles = hiddenFromRoles;
		return this;
    }
	
	@Override
    public Builder addHiddenFromRoles(Byte value) {
		// Null values are ignored, so this method never puts a null entry into the list.
		if (value == null) {
			return this;
		}
		// The list is created lazily; until the first add or set it is null, not empty.
		if (this.hiddenFromRoles == null) {
			this.hiddenFromRoles = new ArrayList<Byte>();
		}
		this.hiddenFromRoles.add(value);
		return this;
    }
	
	@Override
    public Builder addAllHiddenFromRoles(Collection<Byte> hiddenFromRoles) {
		if (hiddenFromRoles == null) {
			return this;
		}
		if (this.hiddenFromRoles == null) {
			this.hiddenFromRoles = new ArrayList<Byte>();
		}
		// Appends after the existing entries and keeps duplicates: roles [1, 2] plus an argument
		// of [2, 3] become [1, 2, 2, 3].
		this.hiddenFromRoles.addAll(hiddenFromRoles);
		return this;
    }
	
	@Override
    public Builder removeHiddenFromRoles(Byte value) {
		// A null value, or a list that is null or empty, returns early, so removing from a list
		// that was never filled does not create it.
		if (value == null || this.hiddenFromRoles == null || this.hiddenFromRoles.size() == 0) {
			return this;
		}
		// Because the argument is a Byte rather than an int, this call resolves to
		// List.remove(Object). It drops the first equal element, not the element at that index:
		// removing 3 from [3, 1, 3] leaves [1, 3].
		this.hiddenFromRoles.remove(value);
		return this;
    }
	
	@Override
    public Builder setSubtasks(List<Task> subtasks) {
		this.subtasks = subtasks;
		return this;
    }
	
	@Override
    public Builder addSubtasks(Task value) {
		// Null subtasks are ignored, the same as null roles.
		if (value == null) {
			return this;
		}
		if (this.subtasks == null) {
			this.subtasks = new ArrayList<Task>();
		}
		this.subtasks.add(value);
		return this;
    }
	
	@Override
    public Builder addSubtasks(Builder value) {
		if (value == null) {
			return this;
		}
		if (this.subtasks == null) {
			this.subtasks = new ArrayList<Task>();
		}
		// The builder is built before it is added, so the list holds Task values only.
		this.subtasks.add(value.build());
		return this;
    }
	
	@Override
    public Builder addAllSubtasks(Collection<Task> subtasks) {
		if (subtasks == null) {
			return this;
		}
		if (this.subtasks == null) {
			this.subtasks = new ArrayList<Task>();
		}
		this.subtasks.addAll(subtasks);
		return this;
    }
	
	@Override
    public Builder removeSubtasks(Task value) {
		if (value == null || this.subtasks == null || this.subtasks.size() == 0) {
			return this;
		}
		this.subtasks.remove(value);
		return this;
    }
	
	@Override
    public Builder removeSubtasks(Builder value) {
		if (value == null || this.subtasks == null || this.subtasks.size() == 0) {
			return this;
		}
		// Removal matches by equals between the built task and the listed elements, so it removes
		// something only when that comparison accepts an element already in the list.
		this.subtasks.remove(value.build());
		return this;
    }
	
	@Override
    public SystemAction.Builder getPayloadBuilder() {
		if (payload == null) {
			payload = SystemAction.newBuilder().build();
		}
		return payload.toBuilder();
    }
	
	@Override
    public Builder setPayload(SystemAction payload) {
		this.payload = payload;
		return this;
    }
	
	@Override
    public Builder setPayload(com.ibm.srm.utils.api.datamodel.SystemAction.Builder payload) {
		this.payload = (payload == null ? null : payload.build());
		return this;
    }
	
	@Override
    public Builder setExpirationValue(int expirationValue) {
		this.expirationValue = expirationValue;
		return this;
    }
	
	@Override
    public com.ibm.srm.utils.api.datamodel.Schedule.Builder getTaskScheduleBuilder() {
		if (taskSchedule == null) {
			taskSchedule = Schedule.newBuilder().build();
		}
		return taskSchedule.toBuilder();
    }
	
	@Override
    public Builder setTaskSchedule(com.ibm.srm.utils.api.datamodel.Schedule taskSchedule) {
		this.taskSchedule = taskSchedule;
		return this;
    }
	
	@Override
    public Builder setTaskSchedule(com.ibm.srm.utils.api.datamodel.Schedule.Builder taskSchedule) {
		this.taskSchedule = (taskSchedule == null ? null : taskSchedule.build());
		return this;
    }
	
	@Override
    public Builder setCallbackServiceName(String callbackServiceName) {
		this.callbackServiceName = callbackServiceName;
		return this;
    }
	
	@Override
    public Builder setCallbackURI(String callbackURI) {
		this.callbackURI = callbackURI;
		return this;
    }
	
	/**
	 * Runs are also kept by reference, so the add and remove calls below act on this same list.
	 */
	@Override
    public Builder setRuns(List<TaskExecution> runs) {
		this.runs = runs;
		return this;
    }
	
	@Override
    public Builder addRuns(TaskExecution value) {
		if (value == null) {
			return this;
		}
		if (this.runs == null) {
			this.runs = new ArrayList<TaskExecution>();
		}
		this.runs.add(value);
		return this;
    }
	
	@Override
    public Builder addRuns(TaskExecution.Builder value) {
		if (value == null) {
			return this;
		}
		if (this.runs == null) {
			this.runs = new ArrayList<TaskExecution>();
		}
		// Built runs are appended in call order, so the list keeps the order in which executions
		// were added.
		this.runs.add(value.build());
		return this;
    }
	
	@Override
    public Builder addAllRuns(Collection<TaskExecution> runs) {
		if (runs == null) {
			return this;
		}
		if (this.runs == null) {
			this.runs = new ArrayList<TaskExecution>();
		}
		this.runs.addAll(runs);
		return this;
    }
	
	@Override
    public Builder removeRuns(TaskExecution value) {
		if (value == null || this.runs == null || this.runs.size() == 0) {
			return this;
		}
		this.runs.remove(value);
		return this;
    }
	
	@Override
    public Builder removeRuns(TaskExecution.Builder value) {
		if (value == null || this.runs == null || this.runs.size() == 0) {
			return this;
		}
		this.runs.remove(value.build());
		return this;
    }
	
	@Override
    public Builder setUserInitiated(boolean userInitiated) {
		this.userInitiated = userInitiated;
		return this;
    }
	
	@Override
    public Builder setTaskTypeDescriptionID(String taskTypeDescriptionID) {
		this.taskTypeDescriptionID = taskTypeDescriptionID;
		return this;
    }
	
	@Override
    public Builder setTaskTypeDescriptionParams(List<String> taskTypeDescriptionParams) {
		this.taskTypeDescriptionParams = taskTypeDescriptionParams;
		return this;
    }
	
	@Override
    public Builder addTaskTypeDescriptionParams(String value) {
		if (value == null) {
			return this;
		}
		if (this.taskTypeDescriptionParams == null) {
			this.taskTypeDescriptionParams = new ArrayList<String>();
		}
		this.taskTypeDescriptionParams.add(value);
		return this;
    }
	
	@Override
    public Builder addAllTaskTypeDescriptionParams(Collection<String> taskTypeDescriptionParams) {
		if (taskTypeDescriptionParams == null) {
			return this;
		}
		if (this.taskTypeDescriptionParams == null) {
			this.taskTypeDescriptionParams = new ArrayList<String>();
		}
		this.taskTypeDescriptionParams.addAll(taskTypeDescriptionParams);
		return this;
    }
	
	@Override
    public Builder removeTaskTypeDescriptionParams(String value) {
		// The same early return as the other remove methods: nothing happens for a null value or a
		// null or empty list.
		if (value == null || this.taskTypeDescriptionParams == null || this.taskTypeDescriptionParams.size() == 0) {
			return this;
		}
		this.taskTypeDescriptionParams.remove(value);
		return this;
    }
	
	@Override
    public Builder setCosDownloadLocation(String cosDownloadLocation) {
		this.cosDownloadLocation = cosDownloadLocation;
		return this;
    }
	
	@Override
	public Task build() {
		// Returns this object rather than a copy, so the Task obtained here and the builder share
		// all fields and lists.
		return this;
	}
	
	@Override
	public Builder clear() {
		// Resets every field to its Java default: references to null, expirationValue to 0 and
		// userInitiated to false. Here type becomes null, unlike after setType(null).
		this.tenantUUID = null;
		this.taskUUID = null;
		this.parentTaskUUID = null;
		this.targetUUID = null;
		this.type = null;
		this.mostRecentResult = null;
		this.hiddenFromRoles = null;
		this.subtasks = null;
		this.payload = null;
		this.expirationValue = 0;
		this.taskSchedule = null;
		this.callbackServiceName = null;
		this.callbackURI = null;
		this.runs = null;
		this.userInitiated = false;
		this.taskTypeDescriptionID = null;
		this.taskTypeDescriptionParams = null;
		this.cosDownloadLocation = null;
		return this;
	}
	
	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		// A null object is a no-op. Absent keys and explicit JSON nulls also leave the existing
		// values alone, so a merge overlays only the keys that carry values.
		if (obj == null) {
			return this;
		}
		try {
			JsonElement element;
			element = obj.get("tenantUUID");
			if (element != null && !element.isJsonNull()) {
				this.setTenantUUID(element.getAsString());
			}
			element = obj.get("taskUUID");
			if (element != null && !element.isJsonNull()) {
				this.setTaskUUID(element.getAsString());
			}
			element = obj.get("parentTaskUUID");
			if (element != null && !element.isJsonNull()) {
				this.setParentTaskUUID(element.getAsString());
			}
			element = obj.get("targetUUID");
			if (element != null && !element.isJsonNull()) {
				this.setTargetUUID(element.getAsString());
			}
			element = obj.get("type");
			if (element != null && !element.isJsonNull()) {
				// The name goes through TaskType.forName and then setType, so a name that resolves
				// to null ends up as the type for number 0.
				this.setType(TaskType.forName(element.getAsString()));
			}
			element = obj.get("mostRecentResult");
			if (element != null && !element.isJsonNull()) {
				this.setMostRecentResult(Result.fromJsonObject(element.getAsJsonObject()));
			}
			element = obj.get("hiddenFromRoles");
			if (element != null && !element.isJsonNull()) {
				JsonArray array = element.getAsJsonArray();
				// Array fields append rather than replace: two existing roles plus a JSON array of
				// three give five. An empty array leaves a null list null.
				if (array.size() > 0) {
					if (this.hiddenFromRoles == null) {
						this.hiddenFromRoles = new ArrayList<Byte>();
					}
					for (JsonElement elem : array) {
						// An element that Gson cannot read as a byte throws, and the catch below
						// wraps that exception.
						this.hiddenFromRoles.add(elem.getAsByte());
					}
				}
			}
			element = obj.get("subtasks");
			if (element != null && !element.isJsonNull()) {
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0) {
					if (this.subtasks == null) {
						this.subtasks = new ArrayList<Task>();
					}
					for (JsonElement elem : array) {
						// Each element must be a JSON object, and it is parsed through
						// Task.fromJsonObject.
						this.subtasks.add(Task.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
			element = obj.get("payload");
			if (element != null && !element.isJsonNull()) {
				this.setPayload(SystemAction.fromJsonObject(element.getAsJsonObject()));
			}
			element = obj.get("expirationValue");
			if (element != null && !element.isJsonNull()) {
				// A missing key keeps the current expirationValue rather than resetting it to 0.
				this.setExpirationValue(element.getAsInt());
			}
			element = obj.get("taskSchedule");
			if (element != null && !element.isJsonNull()) {
				this.setTaskSchedule(Schedule.fromJsonObject(element.getAsJsonObject()));
			}
			element = obj.get("callbackServiceName");
			if (element != null && !element.isJsonNull()) {
				this.setCallbackServiceName(element.getAsString());
			}
			element = obj.get("callbackURI");
			if (element != null && !element.isJsonNull()) {
				this.setCallbackURI(element.getAsString());
			}
			element = obj.get("runs");
			if (element != null && !element.isJsonNull()) {
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0) {
					if (this.runs == null) {
						this.runs = new ArrayList<TaskExecution>();
					}
					for (JsonElement elem : array) {
						this.runs.add(TaskExecution.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}
			element = obj.get("userInitiated");
			if (element != null && !element.isJsonNull()) {
				// Only a present value changes the flag; a missing key does not reset it to false.
				this.setUserInitiated(element.getAsBoolean());
			}
			element = obj.get("taskTypeDescriptionID");
			if (element != null && !element.isJsonNull()) {
				this.setTaskTypeDescriptionID(element.getAsString());
			}
			element = obj.get("taskTypeDescriptionParams");
			if (element != null && !element.isJsonNull()) {
				JsonArray array = element.getAsJsonArray();
				if (array.size() > 0) {
					if (this.taskTypeDescriptionParams == null) {
						this.taskTypeDescriptionParams = new ArrayList<String>();
					}
					for (JsonElement elem : array) {
						this.taskTypeDescriptionParams.add(elem.getAsString());
					}
				}
			}
			element = obj.get("cosDownloadLocation");
			if (element != null && !element.isJsonNull()) {
				this.setCosDownloadLocation(element.getAsString());
			}
		} catch (Throwable t) {
			// Any failure stops the merge partway and is rethrown as IOException. Keys merged
			// before the failing one keep their new values, so the builder can be left partly
			// updated.
			throw new IOException(t);
		}
		return this;
	}
}
