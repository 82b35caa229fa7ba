// Stand-in for INavCollectionSelection of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

import java.util.List;

/** The nodes selected in a collection. */
public interface INavCollectionSelection {

    List getNodeContext();
}
