package com.ibm.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A logger made by the log manager from a data store, as the servers make theirs: a message from
 * its message file goes to the file of its handler, a record below its level does not.
 */
class PDLoggerTest {

    @Test
    void messageToFileAtLevel(@TempDir Path dir) throws Exception {
        Path store = dir.resolve("DataStore.properties");
        Files.write(store, List.of(
            "san.className=com.ibm.log.PDLogger",
            "san.level=INFO",
            "san.messageFile=com.ibm.log.JobMessages",
            "san.listenerNames=file.JobLoggerHandler",
            "file.className=com.ibm.log.FileHandler",
            "file.fileDir=" + dir.toString().replace('\\', '/'),
            "file.formatterName=formatter",
            "file.JobLoggerHandler.fileName=job.log",
            "formatter.className=com.ibm.log.Formatter"));

        LogManager manager = LogManager.getManager(new PropertyFileDataStore(store.toString()));
        PDLogger logger = (PDLogger) manager.getLogger("san.JobLogger");
        logger.message(Level.INFO, this, "run", "JOB_STARTED", "probe-7", "host1");
        // DEBUG_MIN is below the logger's INFO level, so this record must not reach the file.
        logger.text(Level.DEBUG_MIN, this, "run", "left out");
        // The handler is closed so its output is in job.log before the file is read.
        logger.getLogEventListeners()[0].close();

        List<String> lines = Files.readAllLines(dir.resolve("job.log"));
        assertEquals(1, lines.size(), lines.toString());
        // Only the end is checked, because the formatter writes its own fields before the message
        // text.
        assertTrue(lines.get(0).endsWith(" Job probe-7 started on host1."), lines.get(0));
    }
}
