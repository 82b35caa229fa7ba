/*
 * Adds an int code to PlannerException. The message-ID constructor leaves code at 0, a value no
 * ResiliencyPlannerExceptionCode constant uses, so only the second constructor or setCode assigns
 * one.
 */
package com.ibm.tpc.planner.storage.resiliency.exception;

import com.ibm.tpc.planner.api.PlannerException;

public class ResiliencyPlannerException  extends PlannerException {
	private int code;
    public ResiliencyPlannerException(String messageId, String[] insertArgs, Exception rootException) {
        super(messageId, insertArgs, rootException);
    }
    public ResiliencyPlannerException(String message, int iCode){
        super(null, null, null);
        this.code = iCode;
    }
    
    public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
}
