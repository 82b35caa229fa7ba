package com.ibm.tpc.util.shutdown;

/**
 * A part of the server that has work to do as the server shuts down.
 */
public interface IServerShutdownCallback {

	/**
	 * ServerShutdownNotifier prints a RuntimeException thrown here and goes on with the next part.
	 */
	void serverShutdown();
}
