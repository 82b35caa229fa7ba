package com.ibm.srm.utils.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.Test;

import com.ibm.srm.service.stub.DataReceiverService;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.runtime.Environment;

/**
 * Example of 001's JAX-RS client: a GET and a POST with JSON bodies against the data receiver
 * stand-in, found through services.properties in the settings folder.
 */
class JAXRSClientExampleTest {

    private static final String SERVICE = "data-receiver";
    private static final String SERVICE_URL = "/srm/data-receiver/v1/";

    @Test
    void getAndPostJson() throws Exception {
        // The service gets a new temporary folder on every run for what it receives.
        DataReceiverService service = new DataReceiverService(Files.createTempDirectory("received").toFile());
        service.start();
        try {
            // The settings file can only be written after start(), because the port is known only
            // then. It must also be written before the client for SERVICE is made.
            try (FileWriter settings = new FileWriter(new File(Environment.getNodeConfigurationDirectory(), JAXRSClient.configFileName))) {
                settings.write(SERVICE + ".host=127.0.0.1\nport=" + service.port() + "\n");
            }
            try (JAXRSClient client = new JAXRSClient(SERVICE)) {
                SystemActionResult sent = SystemActionResult.newBuilder().setRequestID("req-1").setActionType(SystemActionType.TEST_CONNECTION)
                        .setResult(Result.newBuilder().setStatus(Result.Status.SUCCESS).setTraceMessage("reachable")).build();
                Response posted = JAXRSResource.getResource(client, SERVICE, SERVICE_URL, "result", MediaType.APPLICATION_JSON, "uploadSystemActionResult")
                        .accept(MediaType.APPLICATION_JSON).header("UUID", "tenant-1").post(sent);
                String answer = posted.readEntity(String.class);
                System.out.println("POST result -> " + posted.getStatus() + " " + answer);
                assertEquals(200, posted.getStatus());
                // The answer carries the request ID of the result just posted, which ties the
                // response to this POST.
                assertTrue(answer.contains("\"requestID\":\"req-1\""), answer);

                Response status = JAXRSResource.getResource(client, SERVICE, SERVICE_URL, "service_status", "getServerStatus")
                        .accept(MediaType.APPLICATION_JSON).get();
                String body = status.readEntity(String.class);
                System.out.println("GET service_status -> " + status.getStatus() + " " + body);
                // The status is read after exactly one POST, so one result is expected; another
                // POST earlier in this test would change the count.
                assertTrue(body.contains("\"results\":1"), body);
            }
        } finally {
            // Stopped in finally so that the service's port is released even when an assertion
            // fails.
            service.stop();
        }
    }
}
