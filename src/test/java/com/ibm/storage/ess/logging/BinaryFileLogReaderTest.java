package com.ibm.storage.ess.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BinaryFileLogReaderTest {

  @Test
  void readsBackABinaryLog(@TempDir Path dir) {
    String file = dir.resolve("app.bin").toString();
    Properties p = new Properties();
    p.setProperty("handlers", "bin");
    p.setProperty("bin.class", FileHandler.class.getName());
    p.setProperty("bin.formatter", SimpleBinaryFormatter.class.getName());
    p.setProperty("bin.file", file);
    // One handler, "bin", which writes each entry through the binary formatter to the file.
    LogManager.configure(p);
    LoggerInterface log = LogManager.getLogger();
    log.warning("pool nearly full", "java.util.ArrayList", "add", new Object[] {"pool1", Integer.valueOf(93)});
    log.throwable(new IllegalStateException("boom"));
    log.dump();
    // Shut down before the reader opens the file.
    LogManager.shutdown();

    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // The reader prints to System.out, so that is captured here and restored in finally even if
    // main throws.
    System.setOut(new PrintStream(printed, true));
    try {
      BinaryFileLogReader.main(new String[] {file});
    } finally {
      System.setOut(out);
    }

    // Expected layout: the level with the class last, then the method and the quoted message, then
    // the arguments separated by spaces, then the throwable's level and text.
    String[] lines = printed.toString().split("\n");
    assertEquals("WARNING", lines[0].substring(0, 7));
    assertEquals("java.util.ArrayList", lines[0].substring(lines[0].lastIndexOf(' ') + 1));
    assertEquals("add: \"pool nearly full\" ", lines[1]);
    assertEquals("pool1 93 ", lines[2]);
    assertEquals("THROWABLE", lines[3].substring(0, 9));
    assertEquals("java.lang.IllegalStateException: boom", lines[4]);
  }
}
