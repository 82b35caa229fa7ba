/*
 * Holds the outcome of one execution: a status code fixed at construction, plus an error message
 * and a set of sub-job error messages, both null until their setters are called.
 */
package com.ibm.tpc.optimization.automation;

import java.util.Set;

/*
 * This object is used to capture an execution result
 */
public class RecExecResult {
	int status;
	String errorMessage;
	Set<String> cliSubjobErrorMessages;
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Keeps a reference to the caller's set, so later changes to that set show through the getter.
	 */
	public void setCliSubjobErrorMessages(Set<String> cliSubjobErrorMessages) {
		this.cliSubjobErrorMessages = cliSubjobErrorMessages;
	}

	public RecExecResult(int status){
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Set<String> getCliSubjobErrorMessages() {
		return cliSubjobErrorMessages;
	}
}
