/*
 * Protostuff schema for PredictiveAlertsTaskList, whose only field, number 1, is a repeated nested
 * PredictiveAlertsTask. Reading and writing each task is handed to the shared
 * PredictiveAlertsTaskSchema instance, so the nested wire layout is defined there. This schema
 * only frames each task as one tagged field per element.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.PredictiveAlertsTask;
import com.ibm.srm.utils.api.datamodel.PredictiveAlertsTaskList;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * Schema definition
 */
public class  PredictiveAlertsTaskListSchema implements Schema<PredictiveAlertsTaskList> {

	/**
	 * The single shared instance is created at class load; it keeps no per-message state.
	 */
	private static  PredictiveAlertsTaskListSchema instance = new  PredictiveAlertsTaskListSchema();

	private PredictiveAlertsTaskListSchema() {
	}

	public static PredictiveAlertsTaskListSchema getInstance() {
		return instance;
	}


	/**
     * Gets the field name
     */
    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "tasks";
            default:
                return null;
        }
    }

    /**
     * Gets the field number
     */
    public int getFieldNumber(String name) {
        // Any name other than tasks gives 0, meaning no field. A null name throws
        // NullPointerException from the String switch.
        switch (name) {
            case "tasks":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Returns whether the message is initialized.
     */
    public boolean isInitialized( PredictiveAlertsTaskList message) {
        return true;
    }

    /**
     * Create empty Message instance
     */
    public  PredictiveAlertsTaskList newMessage() {
        return  PredictiveAlertsTaskList.newBuilder().build();
    }

    /**
     * Retrive human friendly name of Message
     */
    public String messageName() {
        return  PredictiveAlertsTaskList.class.getSimpleName();
    }

    /**
     * Retrive fully qualified name for this message
     */
    public String messageFullName() {
        return  PredictiveAlertsTaskList.class.getName();
    }

    /**
     * Util method for getting the typeClass for this message
     */
    public Class<? super  PredictiveAlertsTaskList> typeClass() {
        return  PredictiveAlertsTaskList.class;
    }

    /**
     * Merges the message with the binary buffer
     */
    public void mergeFrom(Input input,  PredictiveAlertsTaskList message) throws IOException {
         PredictiveAlertsTaskList.Builder newmessage = message.toBuilder();
        // Reads field numbers until 0, which ends this message; unknown numbers are passed to
        // handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // Passing null as the existing value lets protostuff create a new task through the
                // task schema's newMessage before filling it. Each tag 1 therefore yields a
                // separate task, appended in wire order.
                newmessage.addTasks(input.mergeObject(null,  PredictiveAlertsTaskSchema.getInstance()));
                break;
            default:
                input.handleUnknownField(number, this);
            }
        }
    }

    /**
     * Writes the message to the output
     */
    public void writeTo(Output output,  PredictiveAlertsTaskList message) throws IOException {
        // Null or empty task lists write nothing, and null tasks are skipped. Each remaining task
        // is written as a nested object with the repeated flag set.
        if (message.getTasks() != null && message.getTasks().size() != 0) {
            for (PredictiveAlertsTask obj : message.getTasks()) {
                if(obj != null) {
                    output.writeObject(1, obj,  PredictiveAlertsTaskSchema.getInstance(), true);
                }
            }
        }
    }
}
