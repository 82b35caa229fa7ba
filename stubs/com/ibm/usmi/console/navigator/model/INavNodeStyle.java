// Stand-in for INavNodeStyle of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** How the navigator shows a kind of node. */
public interface INavNodeStyle {

    String getNodeType();
}
