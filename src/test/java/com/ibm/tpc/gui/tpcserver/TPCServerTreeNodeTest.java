package com.ibm.tpc.gui.tpcserver;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TPCServerTreeNodeTest {

    @Test
    void launchGuiEntryStartsTheServersGui(@TempDir Path home) throws Exception {
        // a JVM of our own that records the arguments it is started with
        Path java = Files.createDirectories(home.resolve("bin")).resolve("java");
        Files.writeString(java, "#!/bin/sh\necho \"$@\" > " + home.resolve("args.tmp") + "\nmv " + home.resolve("args.tmp") + " "
            + home.resolve("args") + "\n");
        java.toFile().setExecutable(true);
        TPCServer server = new TPCServer();
        server.setHost("tpc2.example.com");
        server.setDataServerPort("9549");
        Method menu = TPCServerTreeNode.class.getDeclaredMethod("launchTPCGUIMenu");
        menu.setAccessible(true);
        JMenuItem launch = (JMenuItem) menu.invoke(new TPCServerTreeNode(server));
        String javaHome = System.getProperty("java.home");
        System.setProperty("java.home", home.toString());
        try {
            launch.doClick();
        } finally {
            System.setProperty("java.home", javaHome);
        }
        for (int i = 0; i < 100 && !Files.exists(home.resolve("args")); i++)
            Thread.sleep(100);
        String args = Files.exists(home.resolve("args")) ? Files.readString(home.resolve("args")).trim() : "not started";
        assertTrue(args.endsWith(" com.syrerio.itsrm.gui.GuiMain tpc2.example.com:9549"), args);
    }
}
