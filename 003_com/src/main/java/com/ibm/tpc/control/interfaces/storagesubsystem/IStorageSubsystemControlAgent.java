/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.ibm.tpc.control.interfaces.storagesubsystem;

public interface IStorageSubsystemControlAgent {

}
