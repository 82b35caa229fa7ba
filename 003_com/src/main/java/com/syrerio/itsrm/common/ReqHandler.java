package com.syrerio.itsrm.common;

import TrelliSoft.request.f;

import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;

import java.io.Serializable;
import java.net.Socket;

public class ReqHandler {

	/**
	 * Selects the class family that every method below creates or casts to; the constructor always
	 * overwrites this default.
	 */
	private boolean obfuscated = false;

	public ReqHandler(boolean obfu) {

		obfuscated = obfu;
	}

	/**
	 * Changing the flag after objects were built makes later calls cast them to the other family
	 * and throw ClassCastException.
	 */
	public void setObfuscated(boolean obf) {
		obfuscated = obf;
	}

	public boolean getObfuscated() {

		return obfuscated;
	}

	/**
	 * Returns Object so callers need no compile-time type from either family; hand the result back
	 * to the setRequest methods of this same handler.
	 */
	public Object getRequestObject() {

		if (getObfuscated()) {
			return new TrelliSoft.request.Request();
		}
		return new com.syrerio.itsrm.request.Request();

	}

	public void setRequestTypeCode(Object obj, short typeCode) {

		if (getObfuscated()) {
			TrelliSoft.request.Request request = (TrelliSoft.request.Request) obj;
			request.typeCode = typeCode;
		} else {
			com.syrerio.itsrm.request.Request request = (com.syrerio.itsrm.request.Request) obj;
			request.typeCode = typeCode;
		}
	}

	public void setRequestServiceName(Object obj, String serviceName) {

		if (getObfuscated()) {
			TrelliSoft.request.Request request = (TrelliSoft.request.Request) obj;
			request.serviceName = serviceName;
		} else {
			com.syrerio.itsrm.request.Request request = (com.syrerio.itsrm.request.Request) obj;
			request.serviceName = serviceName;
		}
	}

	public void setRequestFlags(Object obj, byte flags) {

		if (getObfuscated()) {
			TrelliSoft.request.Request request = (TrelliSoft.request.Request) obj;
			request.flags = flags;
		} else {
			com.syrerio.itsrm.request.Request request = (com.syrerio.itsrm.request.Request) obj;
			request.flags = flags;
		}
	}

	public void setRequestSubType(Object obj, short subType) {

		if (getObfuscated()) {
			TrelliSoft.request.Request request = (TrelliSoft.request.Request) obj;
			request.subType = subType;
		} else {
			com.syrerio.itsrm.request.Request request = (com.syrerio.itsrm.request.Request) obj;
			request.subType = subType;
		}
	}

	public void setRequestMachineName(Object obj, String machineName) {

		if (getObfuscated()) {
			TrelliSoft.request.Request request = (TrelliSoft.request.Request) obj;
			request.machineName = machineName;
		} else {
			com.syrerio.itsrm.request.Request request = (com.syrerio.itsrm.request.Request) obj;
			request.machineName = machineName;
		}
	}

	/**
	 * requestData must be a StateChangeReq of the same family as the request, or the cast throws
	 * ClassCastException; a null passes the cast and is stored as is.
	 */
	public void setRequestRequestData(Object obj, Object requestData) {

		if (getObfuscated()) {
			TrelliSoft.request.Request request = (TrelliSoft.request.Request) obj;
			TrelliSoft.request.StateChangeReq stateChangeReq = (TrelliSoft.request.StateChangeReq) requestData;
			request.requestData = stateChangeReq;
		} else {
			com.syrerio.itsrm.request.Request request = (com.syrerio.itsrm.request.Request) obj;
			com.syrerio.itsrm.request.StateChangeReq stateChangeReq = (com.syrerio.itsrm.request.StateChangeReq) requestData;
			request.requestData=stateChangeReq;
		}
	}

	/**
	 * Fill the result with the two setters below, then attach it with setRequestRequestData.
	 */
	public Object getStateChangeReqObject() {

		if (getObfuscated()) {
			return new TrelliSoft.request.StateChangeReq();
		}
		return new com.syrerio.itsrm.request.StateChangeReq();
	}

	public void setStateChangeReqNewState(Object obj, byte newState) {

		if (getObfuscated()) {
			TrelliSoft.request.StateChangeReq stateChangeReq = (TrelliSoft.request.StateChangeReq) obj;
			stateChangeReq.newState = newState;
		} else {
			com.syrerio.itsrm.request.StateChangeReq stateChangeReq = (com.syrerio.itsrm.request.StateChangeReq) obj;
			stateChangeReq.newState = newState;
		}
	}

	public void setStateChangeReqServiceProvider(Object obj,
			short serviceProvider) {

		if (getObfuscated()) {
			TrelliSoft.request.StateChangeReq stateChangeReq = (TrelliSoft.request.StateChangeReq) obj;
			stateChangeReq.serviceProvider = serviceProvider;
		} else {
			com.syrerio.itsrm.request.StateChangeReq stateChangeReq = (com.syrerio.itsrm.request.StateChangeReq) obj;
			stateChangeReq.serviceProvider = serviceProvider;
		}
	}

	/**
	 * Each of the three overloads passes its arguments unchanged to the constructor of the family
	 * chosen by the flag; this one also forwards the timeout in seconds.
	 */
	public Object getSocketTransceiverObject(Socket pSocket, String pHostName,
			int timeoutInSeconds) {
		if (getObfuscated()) {
			return new TrelliSoft.request.f(pSocket, pHostName, timeoutInSeconds);
		} 
		return new SocketTransceiver(pSocket, pHostName, timeoutInSeconds);

	}

	public Object getSocketTransceiverObject(Socket pSocket, String pHostName) {

		if (getObfuscated()) {
			return new f(pSocket, pHostName);
		}
		return new SocketTransceiver(pSocket, pHostName);
	}

	public Object getSocketTransceiverObject(Socket pSocket) {
		if (getObfuscated()) {
			return new TrelliSoft.request.f(pSocket);
		}
		return new SocketTransceiver(pSocket);
	}

	/**
	 * Both the transceiver and the request must come from this handler under the same flag value;
	 * requestDataObject is forwarded without a cast, and the transmit call's result is returned
	 * unchanged as Object.
	 */
	public Object transmitRequestObject(Object socketTransceiverObject,
			Object requestObject, Object requestDataObject) {

		if (getObfuscated()) {
			TrelliSoft.request.Request request = (TrelliSoft.request.Request) requestObject;
			TrelliSoft.request.f transceiver = (TrelliSoft.request.f) socketTransceiverObject;
			return transceiver.a(request, requestDataObject);
		} 
		com.syrerio.itsrm.request.Request request = (com.syrerio.itsrm.request.Request) requestObject;
		SocketTransceiver transceiver = (SocketTransceiver) socketTransceiverObject;
		return transceiver.transmitRequest(request, requestDataObject);
	}

	/**
	 * Call once the transceiver is no longer needed; in the unflagged branch this is
	 * SocketTransceiver.close.
	 */
	public void transceiverClose(Object transObj) {

		if (getObfuscated()) {
			TrelliSoft.request.f transceiver = (TrelliSoft.request.f) transObj;
			transceiver.c();
		} else {
			SocketTransceiver transceiver = (SocketTransceiver) transObj;
			transceiver.close();
		}
	}

	public Object getResponseObject(short status, Serializable responseData,
			byte flags) {
		if (getObfuscated()) {
			return new TrelliSoft.request.c(status, responseData, flags);
		}
		return new Response(status, responseData, flags);

	}

	/**
	 * Same as the three-argument overload but always passes a flags value of (byte) 2.
	 */
	public Object getResponseObject(short status, Serializable responseData) {
		if (getObfuscated()) {
			return new TrelliSoft.request.c(status, responseData, (byte) 2);
		}
		return new Response(status, responseData, (byte) 2);
	}

	/**
	 * The initial 0 is never returned, because both branches overwrite it; a response from the
	 * other family throws ClassCastException instead.
	 */
	public short getResponseStatus(Object responseObject) {
		short retval = 0;
		if (getObfuscated()) {
			TrelliSoft.request.c response=(TrelliSoft.request.c)responseObject;
			retval = response.d;
		}
		else {
			Response response=(Response)responseObject;
			retval = response.status;
		}
		return retval;
	}

	/**
	 * Returns the response payload as Serializable, so the caller must cast it to the type it
	 * expects for the request it sent.
	 */
	public Serializable getResponseResponseData(Object responseObject) {
				
		if (getObfuscated()) {
			TrelliSoft.request.c response=(TrelliSoft.request.c)responseObject;
			return response.e;
		}
		Response response=(Response)responseObject;
		return response.responseData;
	}

}
