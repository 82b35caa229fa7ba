// Stand-in for INavNode of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

import java.util.List;

/** A row of the navigator. */
public interface INavNode {

    INavNodeId getNodeId();

    String getNodeType();

    String getLabel();

    INavNodeStyle getNodeStyle();

    List getTasks(INavNode node);

    List getProperties() throws NavException;

    INavProperty getProperty(String id) throws NavException;
}
