/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the state of a task.
 */
package com.vmware.vim25;

import java.io.Serializable;

/**
 * Holds only four of vim25's TaskInfo fields.
 */
public class TaskInfo implements Serializable {

	private String name;
	private TaskInfoState state;
	private Object result;
	private LocalizedMethodFault error;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TaskInfoState getState() {
		return state;
	}

	public void setState(TaskInfoState state) {
		this.state = state;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public LocalizedMethodFault getError() {
		return error;
	}

	public void setError(LocalizedMethodFault error) {
		this.error = error;
	}
}
