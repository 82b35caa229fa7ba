// Stand-in for NavAbstractTask of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** A task that the navigator offers on its nodes. */
public abstract class NavAbstractTask {

    public abstract String getId();
}
