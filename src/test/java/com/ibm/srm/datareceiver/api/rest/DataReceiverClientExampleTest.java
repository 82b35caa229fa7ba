package com.ibm.srm.datareceiver.api.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.json.java.JSONObject;
import com.ibm.srm.datareceiver.api.DataReceiverException;
import com.ibm.srm.service.stub.DataReceiverService;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.runtime.Environment;

/**
 * Example of 014's data receiver client: uploads two files and reads the server status from the
 * data receiver stand-in, found through services.properties in the settings folder.
 */
class DataReceiverClientExampleTest {

    private static File received;
    private static DataReceiverService service;

    @BeforeAll
    static void start() throws Exception {
        received = Files.createTempDirectory("received").toFile();
        service = new DataReceiverService(received);
        service.start();
        try (FileWriter settings = new FileWriter(new File(Environment.getNodeConfigurationDirectory(), DataReceiverClient.configFileName))) {
            settings.write("data-receiver.host=127.0.0.1\nport=" + service.port() + "\n");
        }
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    private static File write(String name, String text) throws Exception {
        File file = new File(Files.createTempDirectory("collected").toFile(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    void uploadTwoFilesAndReadStatus() throws Exception {
        File tar = write("probe.tar", "probe data");
        File fnm = write("probe.fnm", "file names");
        JSONObject answer = new DataReceiverClient().uploadFiles(Arrays.asList(tar.getPath(), fnm.getPath()), "tenant-1", "dc-1", "collector",
                "/opt/collector", "nkey-1", DataCollectionType.forNumber(0), "20240101-1200", (short) 3, 7, "device-1", "SUCCESS", 0, null, null, false);
        System.out.println("uploadFiles -> " + answer.serialize());
        assertEquals("Success", answer.get("Result"));
        assertEquals("probe data", new String(Files.readAllBytes(new File(received, "tenant-1/device-1/probe.tar").toPath()), "UTF-8"));

        JSONObject status = new DataReceiverClient().getServerStatus();
        System.out.println("getServerStatus -> " + status.serialize());
        assertEquals(2L, ((Number) status.get("files")).longValue());
    }

    /** One client serves an upload and then a status check. */
    @Test
    void oneClientServesTwoCalls() throws Exception {
        File tar = write("probe.tar", "probe data");
        try (DataReceiverClient client = new DataReceiverClient()) {
            JSONObject answer = client.uploadFiles(Collections.singletonList(tar.getPath()), "tenant-2", "dc-1", "collector",
                    "/opt/collector", "nkey-1", DataCollectionType.forNumber(0), "20240101-1200", (short) 3, 7, "device-2", "SUCCESS", 0, null, null, false);
            assertEquals("Success", answer.get("Result"));
            assertTrue(client.getServerStatus().get("files") instanceof Number);
        }
    }

    /** An upload that names no tenant is refused by the service with status 500. */
    @Test
    void refusedUploadThrows() throws Exception {
        File tar = write("probe.tar", "probe data");
        DataReceiverException e = assertThrows(DataReceiverException.class, () -> new DataReceiverClient().uploadFiles(
                Collections.singletonList(tar.getPath()), null, "dc-1", "collector", "/opt/collector", "nkey-1",
                DataCollectionType.forNumber(0), "20240101-1200", (short) 3, 7, "device-1", "SUCCESS", 0, null, null, false));
        System.out.println("refused upload -> " + e.getMessage());
        assertTrue(e.getMessage().startsWith("Status: 500"), e.getMessage());
    }
}
