package com.syrerio.itsrm.server;

import java.net.Socket;

/**
 * SocketMaker is an interface implemented by classes which need to be able to create sockets for communication with the device server.
 * 
 */
public interface SocketMaker {

	/**
	 * Gets a socket connection to the Device Server.
	 */

	Socket getSocket(String token, int serverType) throws Exception;

}
