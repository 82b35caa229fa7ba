/*
 * Stand-in for the data receiver cloud service, which can't be had: serves the paths under
 * /srm/data-receiver/v1/ that DataReceiverClient calls. Uploaded files are kept under a folder
 * (<folder>/<tenant UUID>[/<device UUID>]/<file name>), system action results are kept as sent,
 * and the status reports what was received; in a cluster with a manager (CloudClusterService) the
 * results go on to the manager, which answers the actions' posters with them. Errors travel
 * through 014's DataReceiverExceptionMapperProvider.
 */
package com.ibm.srm.service.stub;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.srm.datacollectormanager.api.DataCollectorManagerException;
import com.ibm.srm.datareceiver.api.DataReceiverException;
import com.ibm.srm.datareceiver.api.rest.DataReceiverExceptionMapperProvider;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.media.multipart.FormDataBodyPart;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.server.ResourceConfig;

@Path("/srm/data-receiver/v1")
@Produces(MediaType.APPLICATION_JSON)
public class DataReceiverService extends LoopbackRestService {

    private final File folder;
    private final List<String> files = new ArrayList<>();                      // stored files, relative to the folder
    private final List<SystemActionResult> results = new ArrayList<>();
    private DataCollectorManagerService manager = null;

    public DataReceiverService(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        DataReceiverService service = new DataReceiverService(new File(args.length > 0 ? args[0] : "received"));
        service.start();
        System.out.println("Data receiver stand-in at https://127.0.0.1:" + service.port() + "/srm/data-receiver/v1/, files go to "
                + service.folder.getAbsolutePath());
    }

    @Override
    protected ResourceConfig application() {
        return new ResourceConfig().registerInstances(this).register(MultiPartFeature.class).register(DataReceiverExceptionMapperProvider.class);
    }

    @POST
    @Path("{kind: files|logfiles}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public synchronized String uploadFiles(@Context HttpHeaders headers, FormDataMultiPart form) throws DataReceiverException, IOException {
        String tenant = headers.getHeaderString("UUID");
        if (tenant == null || tenant.isEmpty()) {
            throw new DataReceiverException("Upload " + headers.getHeaderString("RequestID") + " names no tenant UUID");
        }
        String device = headers.getHeaderString("DEVICE_UUID");
        File target = (device == null || device.isEmpty()) ? new File(folder, tenant) : new File(new File(folder, tenant), device);
        target.mkdirs();
        JSONArray stored = new JSONArray();
        for (FormDataBodyPart part : form.getFields("FILE")) {
            File file = new File(target, new File(part.getContentDisposition().getFileName()).getName());
            try (InputStream in = part.getValueAs(InputStream.class)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            String name = folder.toPath().relativize(file.toPath()).toString();
            files.add(name);
            stored.add(name);
        }
        JSONObject answer = success();
        answer.put("files", stored);
        return answer.serialize();
    }

    @POST
    @Path("result")
    @Consumes(MediaType.APPLICATION_JSON)
    public synchronized String uploadSystemActionResult(@Context HttpHeaders headers, String body) throws DataReceiverException, IOException {
        SystemActionResult result = SystemActionResult.fromJSON(body);
        if (result == null || result.getRequestID() == null) {
            throw new DataReceiverException("System action result " + headers.getHeaderString("RequestID") + " has no request ID");
        }
        results.add(result);
        if (manager != null) {
            try {
                manager.queueSystemActionResult(null, null, null, result);
            } catch (DataCollectorManagerException e) {
                throw new DataReceiverException(e.getMessage(), e);
            }
        }
        JSONObject answer = success();
        answer.put("requestID", result.getRequestID());
        return answer.serialize();
    }

    @GET
    @Path("service_status")
    public synchronized String getServerStatus() throws IOException {
        JSONObject status = new JSONObject();
        status.put("status", HttpURLConnection.HTTP_OK);
        status.put("files", files.size());
        status.put("results", results.size());
        return status.serialize();
    }

    void setManager(DataCollectorManagerService manager) {
        this.manager = manager;
    }

    private static JSONObject success() {
        JSONObject answer = new JSONObject();
        answer.put("Result", "Success");
        return answer;
    }
}
