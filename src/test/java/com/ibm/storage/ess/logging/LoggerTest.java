package com.ibm.storage.ess.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggerTest {

  @TempDir
  Path dir;

  @AfterEach
  void stop() {
    LogManager.shutdown();
  }

  @Test
  void writesThroughHandlersAndTriggeredHandlerDumpsItsBuffer() throws Exception {
    Properties p = new Properties();
    // Level lists may be separated by spaces or commas and are matched without regard to case, as
    // "ERROR, warning" below shows.
    p.setProperty("level", "ERROR WARNING TRACE");
    p.setProperty("handlers", "file,buffer");
    p.setProperty("file.class", FileHandler.class.getName());
    // This handler takes only errors and warnings, so trace entries never reach app.log.
    p.setProperty("file.level", "ERROR, warning");
    p.setProperty("file.file", dir.resolve("app.log").toString());
    p.setProperty("buffer.class", TriggeredHandler.class.getName());
    p.setProperty("buffer.level", "TRACE DEBUG_GENERAL");
    // The buffer holds 3 entries. An ERROR entry makes it write them to the "dump" handler.
    p.setProperty("buffer.bufferSize", "3");
    p.setProperty("buffer.triggerLevel", "ERROR");
    p.setProperty("buffer.handlers", "dump");
    p.setProperty("dump.class", FileHandler.class.getName());
    p.setProperty("dump.file", dir.resolve("dump.log").toString());
    LogManager.configure(p);
    LoggerInterface log = LogManager.getLogger();

    assertTrue(log.traceLoggingEnabled());
    // DEBUG_GENERAL is in the buffer's list but not in the logger's, so the logger drops it before
    // any handler sees it.
    assertFalse(log.debug_generalLoggingEnabled());
    log.trace("step 1");
    log.trace("step 2");
    log.warning("slow", "a.B", "run", new Object[] {"pool1"});
    log.trace("step 3");
    log.debug_general("below the logger's level");
    // Nothing is written to the dump before the trigger level is reached.
    assertFalse(new File(dir.toFile(), "dump.log").exists());
    log.error("failed", "a.B", "stop", null);

    List<String> app = Files.readAllLines(dir.resolve("app.log"));
    assertEquals(2, app.size());
    assertTrue(app.get(0).startsWith("[WARNING]"));
    // Arguments are written as their type and value after the quoted message.
    assertTrue(app.get(0).endsWith("a.B.run()\t\"slow\" java.lang.String: pool1"));
    assertTrue(app.get(1).startsWith("[ERROR]"));
    assertTrue(app.get(1).endsWith("a.B.stop()\t\"failed\""));

    // the ring of three holds the last two trace entries
    List<String> dump = Files.readAllLines(dir.resolve("dump.log"));
    assertEquals(2, dump.size());
    assertTrue(dump.get(0).startsWith("[TRACE]") && dump.get(0).endsWith("\"step 2\""));
    assertTrue(dump.get(1).endsWith("\"step 3\""));
  }

  @Test
  void handlerWithUnknownLevelIsLeftOut() throws Exception {
    Properties p = new Properties();
    // "SEVERE" is not a level here, so the whole "bad" handler is left out while "good" is still
    // configured.
    p.setProperty("handlers", "bad,good");
    p.setProperty("bad.class", FileHandler.class.getName());
    p.setProperty("bad.level", "ERROR SEVERE");
    p.setProperty("bad.file", dir.resolve("bad.log").toString());
    p.setProperty("good.class", FileHandler.class.getName());
    p.setProperty("good.file", dir.resolve("good.log").toString());
    LogManager.configure(p);

    // With no level set for "good", an error still reaches it.
    LogManager.getLogger().error("failed");

    // The handler left out never even creates its file.
    assertFalse(new File(dir.toFile(), "bad.log").exists());
    assertEquals(1, Files.readAllLines(dir.resolve("good.log")).size());
  }
}
