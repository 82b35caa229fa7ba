// Stand-in for the Windows registry access library. It reaches the registry only on Windows, through
// the system's "reg" command; elsewhere getInstance refuses.
package com.ibm.as400.registry;

public abstract class Registry {

    public static Registry getInstance() throws RegistryException {
        if (!System.getProperty("os.name", "").startsWith("Windows")) {
            throw new RegistryException("no Windows registry on " + System.getProperty("os.name"));
        }
        return new WindowsRegistry();
    }

    public abstract RegistryNode getRoot(String root) throws RegistryException;

    public abstract RegistryNode reload(String root) throws RegistryException;
}
