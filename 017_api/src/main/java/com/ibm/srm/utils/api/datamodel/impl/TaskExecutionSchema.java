/*
 * Serializes and deserializes TaskExecution messages with protostuff, mapping seven fields to tags
 * 1 to 7. writeTo emits only fields that differ from their defaults. mergeFrom reads tags until
 * the end marker 0 and routes each one into a builder derived from the target message. The nested
 * result field goes through ResultSchema in both directions. One shared instance is handed out by
 * getInstance.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TaskExecution;
import com.ibm.srm.utils.api.datamodel.TaskType;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TaskExecutionSchema implements Schema<TaskExecution> {

    /**
     * Created eagerly when the class loads; the constructor is private, so this is the only
     * instance and every caller shares it.
     */
    private static TaskExecutionSchema instance = new TaskExecutionSchema();

    private TaskExecutionSchema() {
    }

    public static TaskExecutionSchema getInstance() {
        return instance;
    }

    /**
     * Inverse of getFieldNumber; returns null for any number outside 1 to 7.
     */
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "taskUUID";
            case 2:
                return "executionUUID";
            case 3:
                return "result";
            case 4:
                return "startTime";
            case 5:
                return "completedTime";
            case 6:
                return "expirationTime";
            case 7:
                return "taskType";
        }
        return null;
    }

    /**
     * Unknown names map to 0, the same value mergeFrom treats as end of message. The name must be
     * non-null, because switching on a null String throws NullPointerException.
     */
    public int getFieldNumber(String name) {
        switch(name) {
            case "taskUUID": return 1;
            case "executionUUID": return 2;
            case "result": return 3;
            case "startTime": return 4;
            case "completedTime": return 5;
            case "expirationTime": return 6;
            case "taskType": return 7;
        }
        return 0;
    }
    
    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(TaskExecution message) {
        return true;
    }
    
    public TaskExecution newMessage() {
        return TaskExecution.newBuilder().build();
    }
    
    public String messageName() {
        return TaskExecution.class.getSimpleName();
    }
    
    public String messageFullName() {
        return TaskExecution.class.getName();
    }
        
    public Class<? super TaskExecution> typeClass() {
        return TaskExecution.class;
    }

    /** 
     * Constructs (reads) a TaskExecution message.
     */
    public void mergeFrom(Input input, TaskExecution message) throws IOException {
        TaskExecution.Builder builder = message.toBuilder();
        // readFieldNumber returns 0 once the message ends, which exits through case 0. Tags may
        // arrive in any order, and a repeated tag overwrites the earlier value.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {            
                case 0: {
                    return;
                }
                case 1: {
                    builder.setTaskUUID(input.readString());
                    break;
                }
                case 2: {
                    builder.setExecutionUUID(input.readString());
                    break;
                }
                case 3: {
                    // Passing null as the existing value makes protostuff create a new Result
                    // through ResultSchema instead of merging into one.
                    builder.setResult(input.mergeObject(null, ResultSchema.getInstance()));
                    break;
                }
                case 4: {
                    // Times use signed zigzag varints, so negative values stay compact; for
                    // example, -1 is encoded as 1.
                    builder.setStartTime(input.readSInt64());
                    break;
                }
                case 5: {
                    builder.setCompletedTime(input.readSInt64());
                    break;
                }
                case 6: {
                    builder.setExpirationTime(input.readSInt64());
                    break;
                }
                case 7: {
                    builder.setTaskType(TaskType.forNumber(input.readEnum()));
                    break;
                }
                // Tags this schema does not know are handed to the Input, so they do not stop
                // decoding of the fields after them.
                default: {
                    input.handleUnknownField(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(Output output, TaskExecution message) throws IOException {
        // fields holding their default values are skipped
        if (message.getTaskUUID() != null) output.writeString(1, message.getTaskUUID(), false);
        if (message.getExecutionUUID() != null) output.writeString(2, message.getExecutionUUID(), false);
        if (message.getResult() != null) output.writeObject(3, message.getResult(), ResultSchema.getInstance(), false);
        // A time of 0 is not written, and a reader that never sees the tag leaves the builder's
        // value as it was, so 0 and absent cannot be told apart.
        if (message.getStartTime() != 0L) output.writeSInt64(4, message.getStartTime(), false);
        if (message.getCompletedTime() != 0L) output.writeSInt64(5, message.getCompletedTime(), false);
        if (message.getExpirationTime() != 0L) output.writeSInt64(6, message.getExpirationTime(), false);
        // The enum constant numbered 0 is treated as the default and never written, so readers see
        // no tag 7 for it.
        if (message.getTaskType() != null
                && message.getTaskType().getNumber()!=0) output.writeEnum(7, message.getTaskType().getNumber(), false);
    }
}
