package com.ibm.tpc.util.shutdown;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the parts of the server that registered for it that the server shuts down.
 */
public class ServerShutdownNotifier {

	/**
	 * Guarded by this. Duplicates are kept, so a part registered twice is called twice.
	 */
	private final List<IServerShutdownCallback> callbacks = new ArrayList<IServerShutdownCallback>();

	public synchronized void registerForServerShutdownNotification(IServerShutdownCallback callback) {
		callbacks.add(callback);
	}

	/**
	 * Calls each registered part in the order of registration; one that fails does not keep the
	 * others from their work.
	 */
	public void serverShutdown() {
		List<IServerShutdownCallback> toCall;
		synchronized (this) {
			// The copy lets callbacks run outside the lock, so one may register another; a part
			// added that way is not called in this round.
			toCall = new ArrayList<IServerShutdownCallback>(callbacks);
		}
		for (IServerShutdownCallback callback : toCall) {
			try {
				callback.serverShutdown();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
