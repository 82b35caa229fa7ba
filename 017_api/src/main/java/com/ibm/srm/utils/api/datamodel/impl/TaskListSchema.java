/*
 * Protostuff schema for TaskList, whose only field is the repeated tasks list under tag 1. Each
 * task is encoded as a nested message through TaskSchema, one tag-1 entry per element. mergeFrom
 * adds each decoded task to the builder in stream order.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Task;
import com.ibm.srm.utils.api.datamodel.TaskList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TaskListSchema implements Schema<TaskList> {

    /**
     * Single eagerly created instance; the private constructor prevents others.
     */
    private static TaskListSchema instance = new TaskListSchema();

    private TaskListSchema() {
    }

    public static TaskListSchema getInstance() {
        return instance;
    }

    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "tasks";
        }
        return null;
    }

    /**
     * Any name other than tasks maps to 0, and a null name throws NullPointerException.
     */
    public int getFieldNumber(String name) {
        switch(name) {
            case "tasks": return 1;
        }
        return 0;
    }
    
    public boolean isInitialized(TaskList message) {
        return true;
    }
    
    public TaskList newMessage() {
        return TaskList.newBuilder().build();
    }
    
    public String messageName() {
        return TaskList.class.getSimpleName();
    }
    
    public String messageFullName() {
        return TaskList.class.getName();
    }
        
    public Class<? super TaskList> typeClass() {
        return TaskList.class;
    }

    /** 
     * Constructs (reads) a TaskList message.
     */
    public void mergeFrom(Input input, TaskList message) throws IOException {
        TaskList.Builder builder = message.toBuilder();
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {            
                // Tag 0 marks the end of the message.
                case 0: {
                    return;
                }
                case 1: {
                    // Each tag-1 entry is one task, so three entries on the wire become three
                    // addTasks calls in their original order.
                    builder.addTasks(input.mergeObject(null, TaskSchema.getInstance()));
                    break;
                }
                default: {
                    input.handleUnknownField(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(Output output, TaskList message) throws IOException {
        // write tasks
        if (message.getTasks()!=null && message.getTasks().size()!=0) {
            for (Task obj : message.getTasks()) {
                if (obj!=null) output.writeObject(1,  obj, TaskSchema.getInstance(), true);
            }
        }
    }
}
