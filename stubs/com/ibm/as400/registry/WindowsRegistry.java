// Stand-in for the Windows registry access library: the registry of this Windows machine, read with
// the system's "reg query". The root "Platform" is HKEY_LOCAL_MACHINE.
package com.ibm.as400.registry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WindowsRegistry extends Registry {

    private static final class Node implements RegistryNode {
        private final String key;

        Node(String key) {
            this.key = key;
        }

        public RegistryNode getNode(String path) throws NodeNotFoundException, RegistryException {
            String child = key + "\\" + path.replace('/', '\\');
            try {
                Process p = new ProcessBuilder("reg", "query", child).redirectErrorStream(true).start();
                try (InputStream in = p.getInputStream()) {
                    in.transferTo(new ByteArrayOutputStream());
                }
                if (p.waitFor() != 0) {
                    throw new NodeNotFoundException(child);
                }
            } catch (IOException e) {
                throw new RegistryException(e.getMessage());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RegistryException(e.getMessage());
            }
            return new Node(child);
        }
    }

    public RegistryNode getRoot(String root) throws RegistryException {
        if (!"Platform".equals(root)) {
            throw new RegistryException("unknown root " + root);
        }
        return new Node("HKLM");
    }

    public RegistryNode reload(String root) throws RegistryException {
        return getRoot(root);
    }
}
