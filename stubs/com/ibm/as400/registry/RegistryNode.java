// Stand-in for the Windows registry access library: a key of the registry and its values.
package com.ibm.as400.registry;

public interface RegistryNode {

    RegistryNode getNode(String path) throws NodeNotFoundException, RegistryException;
}
