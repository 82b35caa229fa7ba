package com.ibm.srm.utils.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.Test;

import com.ibm.json.java.JSONObject;

/** A JSON settings file under the home folder, read once and re-read when it changes. */
class JsonConfigReaderTest {

    @Test
    void fileIsReadAndReloaded() throws Exception {
        File dir = new File(Environment.getHomeDirectory(), "jsonconf");
        dir.mkdirs();
        File file = new File(dir, "collector.json");
        try (FileWriter w = new FileWriter(file)) {
            w.write("{\"interval\": 5, \"devices\": [\"svc1\"]}");
        }
        JsonConfigReader reader = JsonConfigReader.getInstance("jsonconf/collector.json");
        assertEquals(5L, ((JSONObject) reader.getJsonArtifact()).get("interval"));

        // replaced whole, as an editor saves it, so that no half-written file is read; again
        // until the watcher, which starts in the background, has re-read it
        Object interval = null;
        for (int i = 0; i < 50 && !Long.valueOf(15).equals(interval); i++) {
            File next = new File(dir, "collector.json.new");
            try (FileWriter w = new FileWriter(next)) {
                w.write("{\"interval\": 15}");
            }
            Files.move(next.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            Thread.sleep(200);
            interval = ((JSONObject) reader.getJsonArtifact()).get("interval");
        }
        assertEquals(15L, interval);
    }

    @Test
    void secondFileInTheFolderIsReloaded() throws Exception {
        File dir = new File(Environment.getHomeDirectory(), "jsonpair");
        dir.mkdirs();
        for (String name : new String[] { "first.json", "second.json" }) {
            try (FileWriter w = new FileWriter(new File(dir, name))) {
                w.write("{\"interval\": 5}");
            }
        }
        JsonConfigReader.getInstance("jsonpair/first.json");
        JsonConfigReader second = JsonConfigReader.getInstance("jsonpair/second.json");

        Object interval = null;
        for (int i = 0; i < 50 && !Long.valueOf(15).equals(interval); i++) {
            File next = new File(dir, "second.json.new");
            try (FileWriter w = new FileWriter(next)) {
                w.write("{\"interval\": 15}");
            }
            Files.move(next.toPath(), new File(dir, "second.json").toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
            Thread.sleep(200);
            interval = ((JSONObject) second.getJsonArtifact()).get("interval");
        }
        assertEquals(15L, interval);
    }

    @Test
    void missingFileIsRefused() {
        assertThrows(FileNotFoundException.class, () -> JsonConfigReader.getInstance("jsonconf/none.json"));
    }
}
