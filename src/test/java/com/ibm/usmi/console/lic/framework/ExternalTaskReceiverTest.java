package com.ibm.usmi.console.lic.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syrerio.itsrm.gui.lic.LICArguments;

/**
 * The launch-in-context receiver: it reads an ExternalTaskCommand from its port and no other class.
 */
class ExternalTaskReceiverTest {

    static volatile boolean otherClassRead;

    /** The launch arguments that a received command sets, kept for the tests that run after. */
    private static final Map<Field, Object> arguments = new HashMap<>();

    @BeforeAll
    static void keepArguments() throws Exception {
        for (Field f : LICArguments.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                arguments.put(f, f.get(null));
            }
        }
    }

    @AfterAll
    static void restoreArguments() throws Exception {
        for (Map.Entry<Field, Object> e : arguments.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }

    static class OtherClass implements Serializable {
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            otherClassRead = true;
        }
    }

    static class Receiver extends ExternalTaskReceiver {
        volatile ExternalTaskCommand launched;

        Receiver(String connectionFileName) {
            super(connectionFileName);
        }

        @Override
        protected void launchExternalTask(ExternalTaskCommand command) {
            launched = command;
        }
    }

    private static ExternalTaskResponse send(String connectionFile, Object message) throws Exception {
        try (Socket socket = new Socket(InetAddress.getByName(null), LicUtils.readPort(connectionFile, 2))) {
            ObjectOutputStream oos = new ObjectOutputStream(socket.getOutputStream());
            ObjectInputStream ois = new ObjectInputStream(socket.getInputStream());
            oos.writeObject(message);
            oos.flush();
            return (ExternalTaskResponse) ois.readObject();
        }
    }

    @Test
    void commandIsLaunched(@TempDir Path dir) throws Exception {
        String connectionFile = dir.resolve("lic.properties").toString();
        Receiver receiver = new Receiver(connectionFile);
        Properties props = new Properties();
        props.setProperty("-function", "probe");
        ExternalTaskResponse response = send(connectionFile, new ExternalTaskCommand(props));
        receiver.close();
        assertFalse(response.isError(), response.getMessage());
        assertEquals("probe", receiver.launched.getProperty("-function"));
    }

    @Test
    void otherClassIsNotRead(@TempDir Path dir) throws Exception {
        String connectionFile = dir.resolve("lic.properties").toString();
        Receiver receiver = new Receiver(connectionFile);
        ExternalTaskResponse response = send(connectionFile, new OtherClass());
        receiver.close();
        assertTrue(response.isError());
        assertFalse(otherClassRead);
    }
}
