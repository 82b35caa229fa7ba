// Stand-in for INavProperty of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** A property of a node, shown in a column. */
public interface INavProperty {

    String getId();

    Object getValue();
}
