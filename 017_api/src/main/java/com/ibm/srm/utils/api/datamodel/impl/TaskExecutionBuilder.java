/*
 * Assembles and JSON-merges the record of one task execution. That record holds identifiers, a
 * result, start, completed and expiration times as longs, and a task type. build() returns this
 * same instance, so the builder is the TaskExecution, and every setter returns it for chaining.
 * clear() resets all fields, and mergeJsonObject applies only the keys that carry values.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TaskExecution;
import com.ibm.srm.utils.api.datamodel.TaskType;

import java.io.IOException;

public final class TaskExecutionBuilder extends TaskExecution implements TaskExecution.Builder{
	
	@Override
    public Builder setTaskUUID(String taskUUID) {
		this.taskUUID = taskUUID;
		return this;
    }
	
	@Override
    public Builder setExecutionUUID(String executionUUID) {
		this.executionUUID = executionUUID;
		return this;
    }
	
	@Override
    public com.ibm.srm.utils.api.datamodel.Result.Builder getResultBuilder() {
		// A null result is created empty and stored before the conversion, so this getter leaves
		// the result field non-null.
		if (result == null) {
			result = Result.newBuilder().build();
		}
		return result.toBuilder();
    }
	
	@Override
    public Builder setResult(com.ibm.srm.utils.api.datamodel.Result result) {
		this.result = result;
		return this;
    }
	
	@Override
    public Builder setResult(com.ibm.srm.utils.api.datamodel.Result.Builder result) {
		this.result = (result == null ? null : result.build());
		return this;
    }
	
	@Override
    public Builder setStartTime(long startTime) {
		this.startTime = startTime;
		return this;
    }
	
	@Override
    public Builder setCompletedTime(long completedTime) {
		this.completedTime = completedTime;
		return this;
    }
	
	@Override
    public Builder setExpirationTime(long expirationTime) {
		this.expirationTime = expirationTime;
		return this;
    }
	
	@Override
    public Builder setTaskType(TaskType taskType) {
		// Null maps to the TaskType for number 0, whereas clear() sets taskType to null.
		if (taskType == null) {
			this.taskType = TaskType.forNumber(0);
		} else {
			this.taskType = taskType;
		}
		return this;
    }
	
	@Override
	public TaskExecution build() {
		return this;
	}
	
	@Override
	public Builder clear() {
		this.taskUUID = null;
		this.executionUUID = null;
		this.result = null;
		// The three times go back to 0 and the references to null, the Java defaults for these
		// fields.
		this.startTime = 0;
		this.completedTime = 0;
		this.expirationTime = 0;
		this.taskType = null;
		return this;
	}
	
	@Override
	public Builder mergeJsonObject(JsonObject obj) throws IOException {
		// Keys that are absent or null in the JSON keep the current values. Times are read with
		// getAsLong, so a value such as 5000000000, above the int limit of 2147483647, is kept
		// intact.
		if (obj == null) {
			return this;
		}
		try {
			JsonElement element;
			element = obj.get("taskUUID");
			if (element != null && !element.isJsonNull()) {
				this.setTaskUUID(element.getAsString());
			}
			element = obj.get("executionUUID");
			if (element != null && !element.isJsonNull()) {
				this.setExecutionUUID(element.getAsString());
			}
			element = obj.get("result");
			if (element != null && !element.isJsonNull()) {
				// The value must be a JSON object; it is parsed through Result.fromJsonObject and
				// replaces any earlier result.
				this.setResult(Result.fromJsonObject(element.getAsJsonObject()));
			}
			element = obj.get("startTime");
			if (element != null && !element.isJsonNull()) {
				this.setStartTime(element.getAsLong());
			}
			element = obj.get("completedTime");
			if (element != null && !element.isJsonNull()) {
				this.setCompletedTime(element.getAsLong());
			}
			element = obj.get("expirationTime");
			if (element != null && !element.isJsonNull()) {
				this.setExpirationTime(element.getAsLong());
			}
			element = obj.get("taskType");
			if (element != null && !element.isJsonNull()) {
				// The name is resolved with TaskType.forName before setTaskType, so a name that
				// resolves to null becomes the type for number 0.
				this.setTaskType(TaskType.forName(element.getAsString()));
			}
		} catch (Throwable t) {
			// A failure, such as a non-numeric time, is wrapped in IOException after the earlier
			// keys have already been applied.
			throw new IOException(t);
		}
		return this;
	}
}
