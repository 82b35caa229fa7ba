package com.ibm.srm.dc.common.audit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ibm.cadf.model.CADFType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** An audit event written through AuditManager as a CADF event in the audit log. */
class AuditEventTest {

    @Test
    void probeEventIsWrittenAsCadfJson(@TempDir Path home) throws Exception {
        // The initiator name written into conf/audit.conf is the value the event's initiator.name
        // is expected to carry below.
        Files.createDirectories(home.resolve("conf"));
        Files.write(home.resolve("conf/audit.conf"), "initiator.name=dataCollector\n".getBytes(StandardCharsets.UTF_8));
        AuditManager.init(home.toString(), null);
        AuditManager.start();

        AuditEntry entry = AuditEntry.createAuditEntry(CADFType.EVENTTYPE.ACTIVITY, AuditAction.PROBE,
                AuditStatus.SUCCESS, "10.0.0.5", "svc1", "127.0.0.1", "monitor");
        entry.setObserverIP("127.0.0.1");
        AuditManager.log(entry);

        // The log folder can hold several files and other events, so every line of every file is
        // searched for the one with the "probe" action.
        String json = auditLines(home.resolve("log/audit")).stream().filter(l -> l.contains("\"probe\""))
                .findFirst().orElseThrow(() -> new AssertionError("no audit event written"));
        JsonObject event = JsonParser.parseString(json).getAsJsonObject();
        assertEquals("activity", event.get("eventType").getAsString());
        assertEquals("probe", event.get("action").getAsString());
        assertEquals("SUCCESS", event.get("outcome").getAsString());
        assertEquals("svc1", event.getAsJsonObject("target").get("name").getAsString());
        assertEquals("127.0.0.1", event.getAsJsonObject("target").getAsJsonObject("host").get("address").getAsString());
        assertEquals("dataCollector", event.getAsJsonObject("initiator").get("name").getAsString());
        // Only the date part of eventTime is pinned (yyyy-MM-ddT…), so the time and zone that
        // follow may take any form.
        assertTrue(event.get("eventTime").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT.*"));
    }

    /**
     * Collects the lines of every regular file under dir, subfolders included. Stream.flatMap
     * cannot throw a checked exception, so an IOException from a read is rethrown unchecked.
     */
    private static java.util.List<String> auditLines(Path dir) throws IOException {
        // try-with-resources closes the directory handles that Files.walk holds open.
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(Files::isRegularFile).flatMap(f -> {
                try {
                    return Files.readAllLines(f).stream();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }).collect(Collectors.toList());
        }
    }
}
