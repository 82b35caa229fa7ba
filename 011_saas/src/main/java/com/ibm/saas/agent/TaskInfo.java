/*
 * Holds a submitted task and the Future of its result. The field named taskInfo holds the
 * Callable, and the field named task holds the Future.
 */
package com.ibm.saas.agent;

import com.ibm.tpc.saas.request.Result;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/*
 *
 * Pairs a submitted task with the Future of its Result.
 * 
 */
public class TaskInfo {

 	private Callable<Result> taskInfo = null;
 	private Future<Result> task = null;
 	
 	
	public TaskInfo( Callable<Result> taskInfo, Future<Result> task ){
		this.taskInfo = taskInfo;
		this.task = task;
	}
	
	public Callable<Result> getTaskInfo() {
		return this.taskInfo;
	}
	
	public Future<Result> getTask() {
		return this.task;
	}
}
