/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * an event about a task.
 */
package com.vmware.vim25;

public class TaskEvent extends Event {

	private TaskInfo info;

	public TaskInfo getInfo() {
		return info;
	}

	public void setInfo(TaskInfo info) {
		this.info = info;
	}
}
