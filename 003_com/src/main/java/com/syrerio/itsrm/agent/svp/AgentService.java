/*
 * Runs the agent's listening loop. run opens a server socket on the port, then accepts connections
 * and passes each one, wrapped in a Router, to Agent.breadLine.assign. The state moves from INITED
 * through RUNNING to DOWN. shutdown and goDownAbnormally both set DOWN under this object's lock
 * and notify, while awaitShutdown blocks until DOWN and reports whether the stop was normal.
 * Because accept blocks, shutdown connects to its own port so the loop wakes up, sees
 * shutdownNormally and exits.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.backend.SaferServerSocket;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.SessionManager;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This is the thread (running Runnable) that listens on the port.
 */


public class AgentService implements Runnable {
	private int port;
	/**
	 * Holds INITED, RUNNING or DOWN; after the constructor, it changes only under this object's
	 * lock.
	 */
	private int state;	
	
	
	/**
	 * Set only by shutdown(). awaitShutdown returns it, and run checks it after each accept.
	 */
	private boolean shutdownNormally;
	/**
	 * The checks use >= DOWN and < DOWN, so DOWN must stay the largest of the three values.
	 */
	private static int INITED = 1;
	private static int RUNNING = 2;
	private static int DOWN = 3;
	
	/**
	 * run uses it to expire sessions before every accept.
	 */
	private SessionManager sm = SessionManager.getSessionManager();
	
	
	
	
	
	
	public AgentService(int pPort) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AgentService.class.getName(), "AgentService", "pPort");
		
		port = pPort;
		state = INITED;
		shutdownNormally = false;
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AgentService.class.getName(), "AgentService");
	}
	
	
	

	
	
	
	/**
	 * Repeated calls are harmless: once state is DOWN, whether from an earlier call or an abnormal
	 * stop, the method returns at once.
	 */
	public void shutdown() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AgentService.class.getName(), "shutdown", "");
		
		int stateWas;
		synchronized (this) {
			stateWas = state;
			if (stateWas >= DOWN) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(AgentService.class.getName(), "shutdown");
				return;
			}
			shutdownNormally = true;
			state = DOWN;
			// Wakes a thread that is waiting in awaitShutdown.
			notify();
		}
		
		// run has not set RUNNING yet, so it will see DOWN in its own locked check and return; no
		// self-connection is needed.
		if (stateWas == INITED) {	// apparently, never started
			if (TraceLogger.enableTrace)
				TraceLogger.exit(AgentService.class.getName(), "shutdown");
			return;
		}
		
		// Get a connection to ourself to break out of accept()
		
		Socket socket;
		try {
			// A null host connects to the loopback address. The accepted connection makes accept
			// return, and run then sees shutdownNormally and breaks out of the loop.
			socket = new Socket((String)null, port);
			try {
				socket.close();
			}
			catch (IOException ce) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(AgentService.class.getName(), "shutdown", ce);
			}
		}
		catch (IOException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(AgentService.class.getName(), "shutdown", ex);
			// The failed self-connection is only logged; state is already DOWN either way.
			MessageLog.logMessage("AGT0044E", ex.getMessage());
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AgentService.class.getName(), "shutdown");
	}

	
	
	
	
	/**
	 * Blocks until state reaches DOWN. An interrupt is traced and the wait resumes, so only DOWN
	 * ends it. Returns true after shutdown() and false after an abnormal stop alone.
	 */
	public synchronized boolean awaitShutdown() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AgentService.class.getName(), "awaitShutdown", "");
		
		
		while (state < DOWN) {
			try {
				wait();
			}
			catch  (InterruptedException ex) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(AgentService.class.getName(), "awaitShutdown", ex);
			}
		}
		boolean traceResult = shutdownNormally;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AgentService.class.getName(), "awaitShutdown", traceResult);
		return traceResult;
	}
	
	
	
	
	
	/**
	 * Sets DOWN without setting shutdownNormally, so awaitShutdown returns false.
	 */
	private synchronized void goDownAbnormally() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AgentService.class.getName(), "goDownAbnormally", "");
		
		state = DOWN;
		notify();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AgentService.class.getName(), "goDownAbnormally");
	}
	
	
	
	
	public void run() {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AgentService.class.getName(), "run", "");
		
		
		
		
		
		ServerSocket listener = null;
		try {
			listener = new SaferServerSocket(port);
		}
		catch (IOException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(AgentService.class.getName(), "run", ex);
			MessageLog.logException("GEN0030E", ex, new Integer(port));
		}
		// The listener could not be opened and the error is already logged; going down abnormally
		// releases awaitShutdown with false.
		if (listener == null) {
			goDownAbnormally();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(AgentService.class.getName(), "run");
			return;
		}
		
		
		
		Socket connection;
		synchronized (this) {
			// shutdown() may have run while the listener was opening; if so, stop here without
			// entering the loop.
			if(state >= DOWN) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(AgentService.class.getName(), "run");
				return;
			}
			state = RUNNING;
			connection = null;
		}
		while (true) {
			try {
				// Runs once before the first accept and again after each connection is assigned,
				// so sessions expire only as connections arrive.
				sm.expireRecSessions();
				connection = listener.accept();
			}
			catch (IOException ex) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(AgentService.class.getName(), "run", ex);
				// An accept failure ends the loop; unless shutdown() already set shutdownNormally,
				// the code below then goes down abnormally.
				break;
			}
			// The self-connection made by shutdown() arrives here and is not routed.
			if (shutdownNormally)
				break;
			Assignable router = new Router(connection);
			
			Agent.breadLine.assign(router);
			
		}
		
		try {
			listener.close();
		}
		catch (IOException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(AgentService.class.getName(), "run", ex);
		}
		
		// After a normal shutdown the state is already DOWN; otherwise mark it DOWN abnormally so
		// awaitShutdown wakes.
		if (!shutdownNormally)
			goDownAbnormally();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AgentService.class.getName(), "run");
	}
}
