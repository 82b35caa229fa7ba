// Stand-in for the event console's delivery library: sends events as text lines over TCP to the event
// server named by the settings (ServerLocation, ServerPort); with BufferEvents=YES an event that
// could not be sent is appended to the file BufEvtPath. The event server itself is not rebuilt.
package com.syrerio.tec.event_delivery;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class TECAgent {

    private final String host;
    private final int port;
    private final boolean buffer;
    private final String bufferPath;

    public TECAgent(Reader settings, int mode, boolean test) throws EDException {
        Properties p = new Properties();
        try {
            p.load(settings);
        } catch (IOException e) {
            throw new EDException(e.getMessage());
        }
        host = p.getProperty("ServerLocation", "").trim();
        if (host.isEmpty()) {
            throw new EDException("ServerLocation is not set");
        }
        try {
            port = Integer.parseInt(p.getProperty("ServerPort", "").trim());
        } catch (NumberFormatException e) {
            throw new EDException("ServerPort is not a number");
        }
        buffer = "YES".equalsIgnoreCase(p.getProperty("BufferEvents", "NO").trim());
        bufferPath = p.getProperty("BufEvtPath");
    }

    /** @return the number of bytes sent, or -1 when the event server was not reached */
    public int sendEvent(String event) {
        byte[] line = (event + "\n").getBytes(StandardCharsets.UTF_8);
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, port), 10000);
            OutputStream out = s.getOutputStream();
            out.write(line);
            out.flush();
            return line.length;
        } catch (IOException e) {
            if (buffer && bufferPath != null) {
                try (Writer w = new FileWriter(bufferPath, StandardCharsets.UTF_8, true)) {
                    w.write(event + "\n");
                } catch (IOException ignored) {
                    // the event is lost
                }
            }
            return -1;
        }
    }

    public void disconnect() {
    }
}
