package com.ibm.srm.dcm.api.rest;

import com.ibm.srm.dcm.api.DCMException;
import com.ibm.srm.utils.api.client.JAXRSClient;
import com.ibm.srm.utils.api.client.JAXRSClientInitException;
import com.ibm.srm.utils.api.client.JAXRSResource;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemActionList;

import java.util.UUID;

import javax.ws.rs.core.Response;

/**
 * Client of the data collector manager (DCM) service of the cloud cluster, as the multi-tenant
 * data collector uses it: the collector, known by its UUID in its tenant, registers itself and
 * fetches the system actions meant for it (all of them when it syncs, else the new ones). The
 * cluster is reached at protocol://host, where host may carry a port; protobuf bodies.
 */
public class DCMClient {

	private static final String SERVICE_NAME = "DataCollectorManager";
	private static final String SERVICE_URL = "/srm/dcmgr/v1/";

	private final JAXRSClient client;
	private final String token;

	public DCMClient(String host, String protocol) throws DCMException {
		this(host, null, protocol);
	}

	public DCMClient(String host, String token, String protocol) throws DCMException {
		this.token = token;
		try {
			client = new JAXRSClient((protocol != null ? protocol : JAXRSClient.SCHEME) + "://" + host,
					JAXRSClient.JAXRS_DEFAULT_CONNECTION_TIMEOUT_MS, JAXRSClient.JAXRS_DEFAULT_READ_TIMEOUT_MS);
		} catch (JAXRSClientInitException e) {
			throw new DCMException("Unable to create the DCM client for " + host, e);
		}
	}

	/**
	 * Registers the data collector (its host, directory, version, state) with the manager.
	 */
	public Result registerDataCollector(UUID tenantUUID, DataCollector dataCollector) throws DCMException {
		return read(getResource("data-collectors/" + dataCollector.getDcUUID(), tenantUUID, "registerDataCollector").put(dataCollector),
				Result.class);
	}

	/**
	 * @return every system action in force for the data collector, to sync with after its start
	 */
	public SystemActionList getAllSystemActions(UUID tenantUUID, UUID dcUUID) throws DCMException {
		return read(getResource("data-collectors/" + dcUUID + "/system-actions-sync", tenantUUID, "getAllSystemActions").get(),
				SystemActionList.class);
	}

	/**
	 * @return the system actions for the data collector that came since it last asked
	 */
	public SystemActionList getNewSystemActions(UUID tenantUUID, UUID dcUUID) throws DCMException {
		return read(getResource("data-collectors/" + dcUUID + "/system-actions", tenantUUID, "getNewSystemActions").get(),
				SystemActionList.class);
	}

	/**
	 * @return "status=<HTTP status>" and the service's status text, e.g. "status=200 {...}"
	 */
	public String getServerStatus() throws DCMException {
		Response response = getResource("service_status", null, "getServerStatus").accept("application/json").get();
		return "status=" + response.getStatus() + " " + response.readEntity(String.class);
	}

	private JAXRSResource getResource(String resourceName, UUID tenantUUID, String method) {
		return JAXRSResource.getResource(client, SERVICE_NAME, SERVICE_URL, resourceName, method)
				.header(JAXRSResource.PROPERTY_AUTHENTICATION_TOKEN, token).queryParam("tenant", tenantUUID);
	}

	private static <T> T read(Response response, Class<T> type) throws DCMException {
		if (response.getStatus() != Response.Status.OK.getStatusCode()) {
			throw new DCMException("Response status = " + response.getStatus() + ", Error = " + response.readEntity(String.class));
		}
		return response.readEntity(type);
	}
}
