package com.ibm.tpc.server.guireq.topology.request.handler;

import com.syrerio.itsrm.request.Request;

/**
 * A request node for the linked list of pending requests.
 *
 * @see ViewerRequestDispatcher
 */
public class ViewerRequestNode {

	/**
	 * The next request in the list.
	 */
	public ViewerRequestNode next;

	/**
	 * The pending request.
	 */
	public ViewerGuiSendRequest requestor;

	/**
	 * The request this node is holding, copied here by the sender's constructor.
	 */
	public Request request;
}
