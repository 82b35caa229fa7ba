// Stand-in for the agent manager client: the identifier of this installation, a random UUID kept in
// "<tsnm.baseDir>/config/instance.id" from its first use on.
package com.syrerio.agentmgr.resources;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class GUIDHelper {

    /** @throws UncheckedIOException when the identifier's file can't be read or written */
    public static synchronized String getInstanceId() {
        File file = new File(new File(System.getProperty("tsnm.baseDir", "."), "config"), "instance.id");
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), UUID.randomUUID().toString().replace("-", "").getBytes(StandardCharsets.US_ASCII));
            }
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).trim();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
