/*
 * Holds two fixed property-name keys, name and host, each a single instance whose name() returns
 * its key string.
 */
package com.ibm.tpc.vmmgr.collection.object;

public class Cluster {
    public final static Cluster NAME = new Cluster("name");
    public final static Cluster HOST = new Cluster("host");

    protected String cPropName = null;

    private Cluster(String pPropName) {
        cPropName = pPropName;
    }

    public String name() {
        return cPropName;
    }
}
