/*
 * Protostuff schema for Task, mapping eighteen fields to tags 1 to 18 and converting between the
 * wire form and the Task builder. Nested messages go through ResultSchema, SystemActionSchema,
 * ScheduleSchema and TaskExecutionSchema. Subtasks recurse through this same schema, so a tree of
 * tasks is encoded as nested messages. Scalar fields are written only when non-default. The four
 * repeated fields are written one tag per element and read back through add calls in stream order.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.Task;
import com.ibm.srm.utils.api.datamodel.TaskExecution;
import com.ibm.srm.utils.api.datamodel.TaskType;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TaskSchema implements Schema<Task> {

    /**
     * Single eagerly created instance; it is also the schema used for nested subtasks.
     */
    private static TaskSchema instance = new TaskSchema();

    private TaskSchema() {
    }

    public static TaskSchema getInstance() {
        return instance;
    }

    /**
     * Must stay in step with getFieldNumber and with the tags used in mergeFrom and writeTo; an
     * unknown number gives null.
     */
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "tenantUUID";
            case 2:
                return "taskUUID";
            case 3:
                return "parentTaskUUID";
            case 4:
                return "targetUUID";
            case 5:
                return "type";
            case 6:
                return "mostRecentResult";
            case 7:
                return "hiddenFromRoles";
            case 8:
                return "subtasks";
            case 9:
                return "payload";
            case 10:
                return "expirationValue";
            case 11:
                return "taskSchedule";
            case 12:
                return "callbackServiceName";
            case 13:
                return "callbackURI";
            case 14:
                return "runs";
            case 15:
                return "userInitiated";
            case 16:
                return "taskTypeDescriptionID";
            case 17:
                return "taskTypeDescriptionParams";
            case 18:
                return "cosDownloadLocation";
        }
        return null;
    }

    /**
     * Unknown names give 0, which no field uses; a null name throws NullPointerException.
     */
    public int getFieldNumber(String name) {
        switch(name) {
            case "tenantUUID": return 1;
            case "taskUUID": return 2;
            case "parentTaskUUID": return 3;
            case "targetUUID": return 4;
            case "type": return 5;
            case "mostRecentResult": return 6;
            case "hiddenFromRoles": return 7;
            case "subtasks": return 8;
            case "payload": return 9;
            case "expirationValue": return 10;
            case "taskSchedule": return 11;
            case "callbackServiceName": return 12;
            case "callbackURI": return 13;
            case "runs": return 14;
            case "userInitiated": return 15; 
            case "taskTypeDescriptionID": return 16;
            case "taskTypeDescriptionParams": return 17;
            case "cosDownloadLocation": return 18;
        }
        return 0;
    }
    
    /**
     * No field is required, so every message counts as complete.
     */
    public boolean isInitialized(Task message) {
        return true;
    }
    
    public Task newMessage() {
        return Task.newBuilder().build();
    }
    
    public String messageName() {
        return Task.class.getSimpleName();
    }
    
    public String messageFullName() {
        return Task.class.getName();
    }
        
    public Class<? super Task> typeClass() {
        return Task.class;
    }

    /** 
     * Constructs (reads) a Task message.
     */
    public void mergeFrom(Input input, Task message) throws IOException {
        Task.Builder builder = message.toBuilder();
        // Loops until readFieldNumber returns the end marker 0; a repeated scalar tag keeps the
        // last value, while repeated-field tags accumulate.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {            
                case 0: {
                    return;
                }
                case 1: {
                    builder.setTenantUUID(input.readString());
                    break;
                }
                case 2: {
                    builder.setTaskUUID(input.readString());
                    break;
                }
                case 3: {
                    builder.setParentTaskUUID(input.readString());
                    break;
                }
                case 4: {
                    builder.setTargetUUID(input.readString());
                    break;
                }
                case 5: {
                    // The wire carries the enum number, which TaskType.forNumber turns back into a
                    // constant.
                    builder.setType(TaskType.forNumber(input.readEnum()));
                    break;
                }
                case 6: {
                    builder.setMostRecentResult(input.mergeObject(null, ResultSchema.getInstance()));
                    break;
                }
                case 7: {
                    // Role entries travel as sint32 and are narrowed back to byte. writeTo only
                    // writes Byte values, so they fit: -5 goes out and comes back as -5. A value
                    // of 300 from another writer would become 44.
                    builder.addHiddenFromRoles((byte)input.readSInt32());
                    break;
                }
                case 8: {
                    // Subtasks are decoded recursively with this same schema, each as a fresh Task
                    // appended in order.
                    builder.addSubtasks(input.mergeObject(null, getInstance()));
                    break;
                }
                case 9: {
                    builder.setPayload(input.mergeObject(null, SystemActionSchema.getInstance()));
                    break;
                }
                case 10: {
                    // sint32 uses zigzag encoding; for example, -3 travels as 5.
                    builder.setExpirationValue(input.readSInt32());
                    break;
                }
                case 11: {
                    builder.setTaskSchedule(input.mergeObject(null, ScheduleSchema.getInstance()));
                    break;
                }
                case 12: {
                    builder.setCallbackServiceName(input.readString());
                    break;
                }
                case 13: {
                    builder.setCallbackURI(input.readString());
                    break;
                }
                case 14: {
                    // Each tag-14 entry becomes one TaskExecution appended to runs.
                    builder.addRuns(input.mergeObject(null, TaskExecutionSchema.getInstance()));
                    break;
                }
                case 15: {
                    // Any nonzero value reads as true; writeTo itself only ever writes 1.
                    builder.setUserInitiated(input.readUInt32()!=0);
                    break;
                }
                case 16: {
                    builder.setTaskTypeDescriptionID(input.readString());
                    break;
                }
                case 17: {
                    // Each occurrence appends one string, so parameter order is preserved.
                    builder.addTaskTypeDescriptionParams(input.readString());
                    break;
                }
                case 18: {
                    builder.setCosDownloadLocation(input.readString());
                    break;
                }
                default: {
                    // Unknown tags are passed to the Input so decoding continues past them.
                    input.handleUnknownField(number, this);
                    break;
                }
            }
        }
    }

    public void writeTo(Output output, Task message) throws IOException {
        // fields holding their default values are skipped
        if (message.getTenantUUID() != null) output.writeString(1, message.getTenantUUID(), false);
        if (message.getTaskUUID() != null) output.writeString(2, message.getTaskUUID(), false);
        if (message.getParentTaskUUID() != null) output.writeString(3, message.getParentTaskUUID(), false);
        if (message.getTargetUUID() != null) output.writeString(4, message.getTargetUUID(), false);
        // The TaskType numbered 0 counts as the default and is not written.
        if (message.getType() != null 
                && message.getType().getNumber()!=0) output.writeEnum(5, message.getType().getNumber(), false);
        if (message.getMostRecentResult() != null) output.writeObject(6, message.getMostRecentResult(), ResultSchema.getInstance(), false);
        // Repeated fields write one entry per non-null element with the repeated flag set. Null
        // and empty lists write nothing, so on reading they come back as absent.
        if (message.getHiddenFromRoles() != null && message.getHiddenFromRoles().size()!=0)
            for (Byte obj: message.getHiddenFromRoles())
                if (obj!=null) output.writeSInt32(7, obj, true);

        if (message.getSubtasks() != null && message.getSubtasks().size()!=0)
            for (Task obj: message.getSubtasks())
                if (obj!=null) output.writeObject(8, obj, getInstance(), true);

        if (message.getPayload() != null) output.writeObject(9, message.getPayload(), SystemActionSchema.getInstance(), false);
        // 0 is the default and is skipped.
        if (message.getExpirationValue() != 0) output.writeSInt32(10, message.getExpirationValue(), false);
        if (message.getTaskSchedule() != null) output.writeObject(11, message.getTaskSchedule(), ScheduleSchema.getInstance(), false);
        if (message.getCallbackServiceName() != null) output.writeString(12, message.getCallbackServiceName(), false);
        if (message.getCallbackURI() != null) output.writeString(13, message.getCallbackURI(), false);

        if (message.getRuns() != null && message.getRuns().size()!=0)
            for (TaskExecution obj: message.getRuns())
                if (obj!=null) output.writeObject(14, obj, TaskExecutionSchema.getInstance(), true);

        // false is the default and is never written; true goes out as 1.
        if (message.isUserInitiated()) output.writeUInt32(15, 1, false);
        if (message.getTaskTypeDescriptionID() != null) output.writeString(16, message.getTaskTypeDescriptionID(), false);

        if (message.getTaskTypeDescriptionParams() != null && message.getTaskTypeDescriptionParams().size()!=0)
            for (String obj: message.getTaskTypeDescriptionParams())
                if (obj!=null) output.writeString(17, obj, true);

        // The last field; a null location is omitted.
        if (message.getCosDownloadLocation() != null) output.writeString(18, message.getCosDownloadLocation(), false);
    }
}
