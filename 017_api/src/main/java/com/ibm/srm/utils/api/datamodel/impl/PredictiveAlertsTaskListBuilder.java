/*
 * Builds a PredictiveAlertsTaskList, which holds one repeated list of tasks. Like the task
 * builder, it extends the message type and build returns itself, so the builder is the built list.
 * Tasks can be set as a list reference, added one at a time either as tasks or as task builders,
 * or merged from JSON, where PredictiveAlertsTask.fromJsonObject parses each array element.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.PredictiveAlertsTask;
import com.ibm.srm.utils.api.datamodel.PredictiveAlertsTaskList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PredictiveAlertsTaskListBuilder extends PredictiveAlertsTaskList implements PredictiveAlertsTaskList.Builder{

	@Override
	public Builder setTasks(List<PredictiveAlertsTask> tasks){
		this.tasks = tasks;
		return this;
	}

	@Override
	public Builder addTasks(PredictiveAlertsTask value){
		if(value == null){
			return this;
		}
		if(tasks == null){
			tasks = new ArrayList<PredictiveAlertsTask>();
		}
		tasks.add(value);
		return this;

	}

	@Override
	public Builder addTasks(PredictiveAlertsTask.Builder value){
		if(value == null){
			return this;
		}
		if(tasks == null){
			tasks = new ArrayList<PredictiveAlertsTask>();
		}
		tasks.add(value.build());
		return this;

	}

	@Override
	public Builder addAllTasks(Collection<PredictiveAlertsTask> tasks){
		if(tasks == null){
			return this;
		}
		if(this.tasks == null){
			this.tasks = new ArrayList<PredictiveAlertsTask>();
		}
		this.tasks.addAll(tasks);
		return this;
	}

	@Override
	public Builder removeTasks(PredictiveAlertsTask value){
		if(value == null || tasks == null || tasks.size() == 0){
			return this;
		}
		tasks.remove(value);
		return this;
	}

	@Override
	public Builder removeTasks(PredictiveAlertsTask.Builder value){
		if(value == null || tasks == null || tasks.size() == 0){
			return this;
		}
		// Removes the first element equal to value.build(), so whether anything matches depends on
		// how PredictiveAlertsTask defines equality.
		tasks.remove(value.build());
		return this;
	}

	public PredictiveAlertsTaskList build(){
	    return this;
	}

	public Builder clear(){
		this.tasks = null;
		return this;
	}

	public Builder mergeJsonObject(JsonObject obj)throws IOException{
		if(obj == null){
			return this;
		}
		try {
			JsonElement element;
			JsonArray array;

			element = obj.get("tasks");
			if (element != null && !element.isJsonNull()) {
				array = element.getAsJsonArray();

				// Each element must be a JSON object. Anything else throws and is rethrown as
				// IOException, and tasks added before that element stay in the list.
				if (array.size() > 0) {
					if(this.tasks == null){
						this.tasks = new ArrayList<PredictiveAlertsTask>();
					}
					for (JsonElement elem : array) {
						this.tasks.add(PredictiveAlertsTask.fromJsonObject(elem.getAsJsonObject()));
					}
				}
			}


		} catch (Throwable e) {
			throw new IOException(e);
		}
		return this;
	}
}
