/*
 * Stand-in for the data collector manager (DCM) cloud service, which can't be had: serves the
 * paths under /srm/dcmgr/v1/ that DataCollectorManagerClient calls, in the protobuf form of the
 * data model. It keeps the device-to-collector mappings it is sent, hands each system action to
 * the collector mapped to its system (the collector polls system-actions[-sync]) and answers the
 * action's poster with the result that the collector posts back. A multi-tenant collector
 * (016's DCMClient) registers under its UUID and fetches the actions of the systems mapped to it
 * by that UUID. Errors travel through 012's DataCollectorManagerExceptionMapperProvider.
 */
package com.ibm.srm.service.stub;

import com.ibm.json.java.JSONObject;
import com.ibm.srm.datacollectormanager.api.DataCollectorManagerException;
import com.ibm.srm.datacollectormanager.api.rest.DataCollectorManagerExceptionMapperProvider;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DeviceDataCollectorMapping;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.jaxrs.DataModelMessageBodyProvider;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.glassfish.jersey.server.ResourceConfig;

@Path("/srm/dcmgr/v1")
@Consumes("application/protobuf")
@Produces("application/protobuf")
public class DataCollectorManagerService extends LoopbackRestService {

    /** Seconds a system action waits for its result when the request names no timeout. */
    private static final int DEFAULT_TIMEOUT = 60;
    /** Seconds a collector's request for new system actions waits for one. */
    private static final int POLL_WAIT = 20;

    private final Map<String, DeviceDataCollectorMapping> mappings = new HashMap<>();  // by system UUID
    private final List<SystemAction> pending = new ArrayList<>();                      // not yet fetched by a collector
    private final Map<String, SystemActionResult> results = new HashMap<>();           // by request ID
    private final Map<String, DataCollector> collectors = new HashMap<>();             // registered, by UUID

    public static void main(String[] args) throws Exception {
        DataCollectorManagerService service = new DataCollectorManagerService();
        service.start();
        System.out.println("Data collector manager stand-in at https://127.0.0.1:" + service.port() + "/srm/dcmgr/v1/");
    }

    @Override
    protected ResourceConfig application() {
        return new ResourceConfig().registerInstances(this).register(DataModelMessageBodyProvider.class)
                .register(DataCollectorManagerExceptionMapperProvider.class);
    }

    @PUT
    @Path("device-data-collector-mapping")
    public synchronized Result updateDeviceDataCollector(DeviceDataCollectorMapping mapping) throws DataCollectorManagerException {
        String uuid = systemUUID(mapping.getSystem());
        if (uuid == null || mapping.getDataCollector() == null) {
            throw new DataCollectorManagerException("A mapping needs a system UUID and a data collector");
        }
        mappings.put(uuid, mapping);
        return success("System " + uuid + " is mapped to data collector " + name(mapping.getDataCollector()));
    }

    @POST
    @Path("device-data-collector-mapping/notify-data-collector-upload")
    public Result notifyDeviceDataUploadFromDataCollector(DeviceDataCollectorMapping mapping) throws DataCollectorManagerException {
        return updateDeviceDataCollector(mapping);
    }

    /** Keeps the collector a system has; a system without one gets the collector that serves the fewest systems. */
    @POST
    @Path("device-data-collector-mapping/{uuid}/assign-data-collector")
    @Consumes("*/*")
    public synchronized Result assignDataCollector(@PathParam("uuid") String uuid) throws DataCollectorManagerException {
        DeviceDataCollectorMapping mapping = mappings.get(uuid);
        if (mapping == null) {
            Map<String, Integer> load = new HashMap<>();
            DataCollector chosen = null;
            for (DeviceDataCollectorMapping m : mappings.values()) {
                load.merge(name(m.getDataCollector()), 1, Integer::sum);
            }
            for (DeviceDataCollectorMapping m : mappings.values()) {
                if (chosen == null || load.get(name(m.getDataCollector())) < load.get(name(chosen))) {
                    chosen = m.getDataCollector();
                }
            }
            if (chosen == null) {
                throw new DataCollectorManagerException("No data collector is registered to assign to system " + uuid);
            }
            mapping = DeviceDataCollectorMapping.newBuilder().setSystem(TopLevelSystem.newBuilder().setSystemID(
                    com.ibm.srm.utils.api.datamodel.TopLevelSystemID.newBuilder().setSystemUUID(uuid))).setDataCollector(chosen).build();
            mappings.put(uuid, mapping);
        }
        return success("System " + uuid + " is assigned to data collector " + name(mapping.getDataCollector()));
    }

    /** Hands the action to the system's collector and waits for the result it posts back. */
    @POST
    @Path("system-actions")
    public synchronized SystemActionResult execSystemAction(@QueryParam("timeout") @DefaultValue("-1") int timeout, SystemAction action)
            throws DataCollectorManagerException, InterruptedException {
        String uuid = systemUUID(action.getSystem());
        if (!mappings.containsKey(uuid)) {
            throw new DataCollectorManagerException("No data collector is assigned to system " + uuid);
        }
        pending.add(action);
        notifyAll();
        long end = System.currentTimeMillis() + 1000L * (timeout > 0 ? timeout : DEFAULT_TIMEOUT);
        while (!results.containsKey(action.getRequestID()) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        if (!results.containsKey(action.getRequestID())) {
            pending.remove(action);
            throw new DataCollectorManagerException("No result for system action " + action.getRequestID() + " of system " + uuid
                    + " within the timeout");
        }
        return results.get(action.getRequestID());
    }

    /** The pending actions of one system for the collector mapped to it; they are handed out once. */
    @GET
    @Path("{list: system-actions|system-actions-sync}")
    public synchronized SystemActionList getSystemActionList(@QueryParam("uuid") String uuid, @QueryParam("dcname") String dcname,
            @QueryParam("dcdir") String dcdir) {
        SystemActionList.Builder list = SystemActionList.newBuilder();
        DeviceDataCollectorMapping mapping = mappings.get(uuid);
        if (mapping != null && dcname != null && dcname.equals(mapping.getDataCollector().getHostName())
                && dcdir != null && dcdir.equals(mapping.getDataCollector().getInstallationDirectory())) {
            for (Iterator<SystemAction> it = pending.iterator(); it.hasNext();) {
                SystemAction action = it.next();
                if (uuid.equals(systemUUID(action.getSystem()))) {
                    list.addActions(action);
                    it.remove();
                }
            }
        }
        return list.build();
    }

    @PUT
    @Path("data-collectors/{dc}")
    public synchronized Result registerDataCollector(@PathParam("dc") String dc, DataCollector collector) {
        collectors.put(dc, collector);
        return success("Data collector " + dc + " (" + name(collector) + ") is registered");
    }

    /**
     * The pending actions of the systems mapped to the collector of this UUID (and tenant, when
     * given); handed out once. Asked for the new ones, it waits up to POLL_WAIT seconds for one.
     */
    @GET
    @Path("data-collectors/{dc}/{list: system-actions|system-actions-sync}")
    public synchronized SystemActionList getDataCollectorSystemActions(@PathParam("dc") String dc, @PathParam("list") String list,
            @QueryParam("tenant") String tenant) throws InterruptedException {
        SystemActionList.Builder actions = SystemActionList.newBuilder();
        long end = System.currentTimeMillis() + 1000L * (list.endsWith("-sync") ? 0 : POLL_WAIT);
        do {
            for (Iterator<SystemAction> it = pending.iterator(); it.hasNext();) {
                SystemAction action = it.next();
                DeviceDataCollectorMapping mapping = mappings.get(systemUUID(action.getSystem()));
                if (mapping != null && dc.equals(mapping.getDataCollector().getDcUUID())
                        && (tenant == null || tenant.equals(mapping.getDataCollector().getTenantUUID()))) {
                    actions.addActions(action);
                    it.remove();
                }
            }
            if (actions.getActionsCount() == 0 && System.currentTimeMillis() < end) {
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
        } while (actions.getActionsCount() == 0 && System.currentTimeMillis() < end);
        return actions.build();
    }

    @GET
    @Path("service_status")
    @Produces("application/json")
    public synchronized String getServerStatus() throws IOException {
        JSONObject status = new JSONObject();
        status.put("status", HttpURLConnection.HTTP_OK);
        status.put("collectors", collectors.size());
        status.put("mappings", mappings.size());
        status.put("pending", pending.size());
        status.put("results", results.size());
        return status.serialize();
    }

    @POST
    @Path("system-action-result")
    public synchronized Result queueSystemActionResult(@QueryParam("uuid") String uuid, @QueryParam("dcname") String dcname,
            @QueryParam("dcdir") String dcdir, SystemActionResult result) throws DataCollectorManagerException {
        if (result.getRequestID() == null) {
            throw new DataCollectorManagerException("A system action result needs the request ID of its action");
        }
        results.put(result.getRequestID(), result);
        notifyAll();
        return success("Result of system action " + result.getRequestID() + " from " + dcname + " " + dcdir + " is stored");
    }

    private static String systemUUID(TopLevelSystem system) {
        return (system == null || system.getSystemID() == null) ? null : system.getSystemID().getSystemUUID();
    }

    private static String name(DataCollector collector) {
        return collector.getHostName() + " " + collector.getInstallationDirectory();
    }

    private static Result success(String message) {
        return Result.newBuilder().setStatus(Result.Status.SUCCESS).setTimestamp(System.currentTimeMillis()).setTraceMessage(message).build();
    }
}
