// Stand-in for NavNodeAdapter of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** Base of a node: keeps its id. */
public abstract class NavNodeAdapter implements INavNode {

    private final INavNodeId nodeId;

    protected NavNodeAdapter(INavNodeId nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public INavNodeId getNodeId() {
        return nodeId;
    }

    @Override
    public String getNodeType() {
        return nodeId.getNodeType();
    }
}
