/*
 * Runs a request's list of tasks by reflection, each naming a class, a method and its arguments.
 * Tasks for DeployerClient run on a new local instance, but only for two method names and a file
 * path that must stay under the upgrade directory. Every other task runs on a proxy that
 * OSGIServiceProxyFactory builds for the request's host and port. Tasks that finish are stored in
 * a shared map keyed by the current thread, and read back on that thread to build the response.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.agent.deployer.client.DeployerClient;
import com.syrerio.itsrm.TStorm.server.agentreq.CAUtilReq;
import com.syrerio.itsrm.TStorm.server.agentreq.CAUtilResp;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.storage.StorageException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class CommonAgentUtilHndlr implements RequestHandler {
	/**
	 * Shared by all request threads, so every access synchronizes on this map.
	 */
	private HashMap completedJobs = new HashMap();

	public static final String BASE_DIR = System.getProperty("user.dir") + File.separatorChar + "upgrade" + File.separatorChar;
	
	public Response handle(Request request, Transceiver transceiver) {
		Response response = Response.getResponse((short) 12, null);
		if (!RequestChecker.isDesiredType(CAUtilReq.class, request, response))
			return response;
		CAUtilReq utilReq = (CAUtilReq) request.requestData;

		try {
			handle(utilReq);
				// Code 0 replaces the initial code 12 only when every task succeeded.
				response = Response.getResponse((short) 0, null);
		} catch (Exception e) {
			StorageException se = new StorageException("GUI0020M", null, null,e);
			response.setException(se);
			// The finally block still runs after this return, so a failed request also reports the
			// tasks that finished before the failure.
			return response;
		} finally {
			Vector completedTasks;
			synchronized (completedJobs) {
				// Reads the entry that handle(CAUtilReq) stored in its finally block on this same
				// thread.
				completedTasks = (Vector) completedJobs.get(Thread.currentThread());
			}
			CAUtilResp caUtilResp = new CAUtilResp();
			caUtilResp.setCompletedTasks(completedTasks);
			response.responseData = caUtilResp;
		}

		return response;

	}
	/**
	 * Tasks run in list order, each checked before it runs; the first failure stops the loop, and
	 * later tasks never run.
	 */
	public void handle(CAUtilReq utilReq) throws Exception, SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, ClassNotFoundException {
		Vector completedTasks = new Vector();
		try {
			String hostname = utilReq.getCAHostname();
			int port = utilReq.getCAPort();
			Vector tasks = utilReq.getTasks();
			Iterator itr = tasks.iterator();
			Object[] task = null;
			while (itr.hasNext()) {
					task = (Object[]) itr.next();
					// May rewrite task[7] in place, so the recorded task holds the resolved path.
					task = prepareInput(task);
					handleTask(hostname, port, task);
					completedTasks.add(task);
			}

		} finally {
			// Record the tasks completed so far, also when a task fails; the
			// exception itself is turned into the response by handle(Request, Transceiver).
			synchronized (completedJobs) {
				completedJobs.put(Thread.currentThread(), completedTasks);
			}
		}
	}
	private void handleTask(String hostname, int port, Object[] task) throws Exception, SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, ClassNotFoundException {
		boolean result = false;
		Vector completedTasks = null;
		// Dispatch compares the class name as a string.
		if (task[0].toString().equals(DeployerClient.class.getName()))
			handleDeployerClientTask(task);
		else
			handleCAServiceTask(hostname, port, task);
	}
	private void handleDeployerClientTask(Object[] task) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		DeployerClient dc = new DeployerClient();
		Object[] args = getArgs(task);
		Class[] argTypes = getArgTypes(task);
		// getDeclaredMethod matches only methods declared on DeployerClient itself, with exactly
		// the listed parameter types.
		Method meth = dc.getClass().getDeclaredMethod((String) task[1], argTypes);
		meth.invoke(dc, args);
	}
	private void handleCAServiceTask(String hostname, int port, Object[] task) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, ClassNotFoundException, Exception {
		Object[] args = getArgs(task);
		Class[] argTypes = getArgTypes(task);
		Class clazz = Class.forName(task[0].toString());
		Object proxy = OSGIServiceProxyFactory.getProxy(hostname, port, clazz);
		Method meth = proxy.getClass().getDeclaredMethod((String) task[1], argTypes);
		meth.invoke(proxy, args);
	}
	// task layout: class name, method name, then (argument type, argument value) pairs
	private Class[] getArgTypes(Object[] task) {
		int argCnt = getArgCnt(task);
		Class[] argTypes = new Class[argCnt];
		for (int i = 0; i < argCnt; i++)
			argTypes[i] = (Class) task[2 + (i * 2)];
		return argTypes;
	}
	private Object[] getArgs(Object[] task) {
		int argCnt = getArgCnt(task);
		Object[] args = new Object[argCnt];
		for (int i = 0; i < argCnt; i++)
			args[i] = task[3 + (i * 2)];
		return args;
	}
	private int getArgCnt(Object[] task) {
		// Integer division drops a trailing unpaired element, so length 5 gives 1 argument.
		return (task.length - 2) / 2;
	}
	private Object[] prepareInput(Object[] task) throws IllegalAccessException {
		if (task[0].toString().equals(DeployerClient.class.getName())) {
			if (!knownMethodSig(task))
				throw new IllegalAccessException("Access denied");
			StringBuffer sb = new StringBuffer();
			sb.append(BASE_DIR);
			// task[7] is the third argument value, read relative to the upgrade directory.
			sb.append(task[7]);
			if (!isInsideBaseDir(sb.toString()))
				throw new IllegalAccessException("Access denied");
			// Overwritten only after the check, so a rejected task keeps its original value.
			task[7] = sb.toString();

		}
		return task;
	}
	private boolean isInsideBaseDir(String path) {
		try {
			// Canonical paths resolve ".." segments, and the added separator stops a sibling such
			// as "upgrade2" from matching the prefix.
			String base = new File(BASE_DIR).getCanonicalPath() + File.separatorChar;
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	private boolean knownMethodSig(Object[] task) {
		// Requires exactly five argument pairs with String values in the third, fourth and fifth
		// value slots.
		boolean result = (((String) task[1]).equals("pushAgentFile") || ((String) task[1]).equals("pushSubAgentFile")) && task.length == 12 && task[7] instanceof String && task[9] instanceof String && task[11] instanceof String;
		return result;
	}

}
