/*
 * Three fixed property-name keys for a datastore cluster: name, childEntity and childType. The
 * private constructor allows no others, and name() returns the key.
 */
package com.ibm.tpc.vmmgr.collection.object;

public class DatastoreCluster {
    public final static DatastoreCluster NAME = new DatastoreCluster("name"); 
    public final static DatastoreCluster CHILD_ENTITY = new DatastoreCluster("childEntity"); 
    public final static DatastoreCluster CHILD_TYPE = new DatastoreCluster("childType"); 

    protected String cPropName = null;

    private DatastoreCluster(String pPropName) {
        cPropName = pPropName;
    }

    public String name() {
        return cPropName;
    }
}
