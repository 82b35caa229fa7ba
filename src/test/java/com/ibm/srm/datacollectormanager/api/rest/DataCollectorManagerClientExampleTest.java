package com.ibm.srm.datacollectormanager.api.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.srm.datacollectormanager.api.DataCollectorManagerException;
import com.ibm.srm.service.stub.DataCollectorManagerService;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DeviceDataCollectorMapping;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

/**
 * Example of 012's data collector manager client against the DCM stand-in: maps a storage system
 * to a collector, posts a test-connection system action and reads its result. A thread plays the
 * collector: it fetches the action, tries the system's address and posts the result back.
 */
class DataCollectorManagerClientExampleTest {

    private static DataCollectorManagerService service;
    private static DataCollectorManagerClient client;

    @BeforeAll
    static void start() throws Exception {
        service = new DataCollectorManagerService();
        service.start();
        // One client is shared by all tests and by the collector thread.
        client = new DataCollectorManagerClient("127.0.0.1", service.port(), "secret");
    }

    @AfterAll
    static void stop() {
        service.stop();
    }

    private static TopLevelSystem.Builder system(String uuid) {
        // The mapping and the actions name the system by this UUID. That UUID is what ties an
        // action to the mapped collector.
        return TopLevelSystem.newBuilder().setSystemID(TopLevelSystemID.newBuilder().setSystemUUID(uuid).setSystemType((short) 3));
    }

    /** The collector's part: fetch the action, try the address it names, post the result. */
    private static SystemActionResult collect(String uuid) throws Exception {
        SystemActionList list;
        // Polls every 100 ms until the service hands this collector an action. The host name and
        // directory are the same as in the mapping made by the test.
        while ((list = client.syncSystemActionList(uuid, "collector-host", "/opt/collector")).getActions() == null) {
            Thread.sleep(100);
        }
        SystemAction action = list.getActions().get(0);
        // The contact point is "host:port". Splitting at ':' holds for IPv4 addresses and host
        // names.
        String[] address = action.getCredentials().getContactPoints().get(0).split(":");
        Result.Builder outcome = Result.newBuilder().setTimestamp(System.currentTimeMillis());
        try (Socket socket = new Socket()) {
            // Connects with a 5-second timeout. Any failure becomes an ERROR result instead of an
            // exception, so the action always gets an answer.
            socket.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 5000);
            outcome.setStatus(Result.Status.SUCCESS).setTraceMessage("connected to " + socket.getRemoteSocketAddress());
        } catch (Exception e) {
            outcome.setStatus(Result.Status.ERROR).setTraceMessage(e.toString());
        }
        // The request ID and action type are copied from the action, so the service can match this
        // result to the waiting execSystemAction.
        SystemActionResult result = SystemActionResult.newBuilder().setRequestID(action.getRequestID())
                .setActionType(action.getActionType()).setResult(outcome).build();
        Result stored = client.queueSystemActionResult(uuid, "collector-host", "/opt/collector", result);
        System.out.println("queueSystemActionResult -> " + stored);
        return result;
    }

    @Test
    void mapSystemAndTestConnection() throws Exception {
        DeviceDataCollectorMapping mapping = DeviceDataCollectorMapping.newBuilder().setSystem(system("system-1"))
                .setDataCollector(DataCollector.newBuilder().setHostName("collector-host").setInstallationDirectory("/opt/collector")).build();
        Result mapped = client.updateDeviceDataCollector(mapping);
        System.out.println("updateDeviceDataCollector -> " + mapped);
        assertEquals(Result.Status.SUCCESS, mapped.getStatus());

        ExecutorService collector = Executors.newSingleThreadExecutor();
        // Port 0 takes a free port. A listening socket completes a connect even though accept is
        // never called, which is all a test connection needs.
        try (ServerSocket storageSystem = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            // Submitted before execSystemAction, because that call waits up to 30 seconds for a
            // posted result.
            Future<SystemActionResult> collected = collector.submit(() -> collect("system-1"));
            SystemAction action = SystemAction.newBuilder().setRequestID("request-1").setActionType(SystemActionType.TEST_CONNECTION)
                    .setSystem(system("system-1")).setCredentials(Credentials.newBuilder()
                            .addContactPoints("127.0.0.1:" + storageSystem.getLocalPort()).setUserName("admin")).build();
            SystemActionResult result = client.execSystemAction(action, 30);
            System.out.println("execSystemAction -> " + result);
            // get() waits for the collector. The client must return exactly the result the
            // collector posted.
            assertEquals(collected.get(), result);
            assertEquals(Result.Status.SUCCESS, result.getResult().getStatus());
        } finally {
            // shutdownNow interrupts the collector if it is still polling after a failure.
            collector.shutdownNow();
        }
    }

    /** A system that no collector serves: the service answers 500 and the client throws its message. */
    @Test
    void actionForUnmappedSystemThrows() {
        SystemAction action = SystemAction.newBuilder().setRequestID("request-2").setActionType(SystemActionType.TEST_CONNECTION)
                .setSystem(system("system-unknown")).build();
        DataCollectorManagerException e = assertThrows(DataCollectorManagerException.class, () -> client.execSystemAction(action, 5));
        System.out.println("execSystemAction (unmapped) -> " + e.getMessage());
        assertTrue(e.getMessage().contains("Response status = 500"), e.getMessage());
        assertTrue(e.getMessage().contains("No data collector is assigned to system system-unknown"), e.getMessage());
    }
}
