/*
 * Mutable builder for TaskList that is itself the TaskList: every setter changes this object and
 * build simply returns it, so edits made after build show up in the built list. The task list is
 * created lazily as an ArrayList on the first add. mergeJsonObject appends tasks parsed from a
 * Gson object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.Task;
import com.ibm.srm.utils.api.datamodel.TaskList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TaskListBuilder extends TaskList implements TaskList.Builder {

    @Override
    public Builder setTasks(List<Task> tasks) {
        // Keeps the caller's list itself rather than a copy, so later changes on either side are
        // shared; null is accepted and simply stored.
        this.tasks = tasks;
        return this;
    }

    @Override
    public Builder addTasks(Task value) {
        // Null tasks are ignored rather than stored.
        if (value==null) return this;
        if (this.tasks==null) this.tasks = new ArrayList<>();
        this.tasks.add(value);
        return this;
    }

    @Override
    public Builder addTasks(Task.Builder value) {
        if (value==null) return this;
        if (this.tasks==null) this.tasks = new ArrayList<>();
        // The builder is built at the moment of the add, so later changes to that builder do not
        // reach the stored task.
        this.tasks.add(value.build());
        return this;
    }
    
    @Override
    public Builder addAllTasks(Collection<Task> tasks) {
        if (tasks==null) return this;
        if (this.tasks==null) this.tasks = new ArrayList<>();
        this.tasks.addAll(tasks);
        return this;
    }
    
    @Override
    public Builder removeTasks(Task value) {
        if (value==null || this.tasks==null || this.tasks.size()==0)
            return this;
        
        // List.remove(Object) drops only the first element equal to value.
        this .tasks.remove(value);
        return this;
    }

    @Override
    public Builder removeTasks(Task.Builder value) {
        if (value==null || this.tasks==null || this.tasks.size()==0)
            return this;
        
        this.tasks.remove(value.build());
        return this;
    }
    
    @Override    
    public TaskList build() {
        return this;
    }

    @Override    
    public Builder clear() {        
        // Resets to null rather than to an empty list, so the next add starts a new ArrayList.
        this.tasks = null;
        return this;
    }

    @SuppressWarnings("Duplicates")
    @Override
    public Builder mergeJsonObject(JsonObject obj) throws IOException {
        if (obj==null) return this;
        try {
            JsonElement el = obj.get("tasks");        
            if (el!=null && !el.isJsonNull()) {
                JsonArray array = el.getAsJsonArray();
                // An empty array adds nothing and leaves a null list null; tasks already held are
                // kept and the parsed ones are appended after them.
                if (array.size()>0) {
                    if (this.tasks==null) this.tasks = new ArrayList<>();        
                    for (JsonElement elem : array) {
                        this.tasks.add( Task.fromJsonObject(elem.getAsJsonObject()) );
                    }
                }
            }
        } catch (Throwable t)  {
            throw new IOException(t);
        }        
        return this;
    }
}
