// Stand-in for INavNodeId of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** Identifies a node of the navigator: its type and an id unique within the type. */
public interface INavNodeId {

    String getNodeType();

    String getUniqueId();
}
