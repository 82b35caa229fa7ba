/*
 * Holds what was collected for one VMware datasource: a list of hypervisor containers, a list of
 * cluster containers, and a map from datastore name to datastore cluster name. The lists are
 * synchronizedList wrappers, and the map is reached through methods synchronized on this object.
 * The getters return the live collections rather than copies, and iterating a synchronizedList
 * still needs the caller to hold the list's lock. toString walks all three collections to build a
 * one-line summary.
 */
package com.ibm.tpc.vmmgr.collection.util;

import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class  VMDatasourceHypervisors{

    protected VMWareDatasource cDataSource = null;
    /**
     * toString casts each element to HypervisorContainer, so entries added here need to be of that
     * subtype.
     */
    protected List<ObjectPropertyContainer> cHypervisorList = null;
    protected List<ObjectPropertyContainer> cClusterList = null;
    protected HashMap<String, String> cDatastoreClusterMap=null;
    

    public VMDatasourceHypervisors(VMWareDatasource pDataSource) {
        this.cDataSource = pDataSource;
        this.cHypervisorList = Collections.synchronizedList(new LinkedList<ObjectPropertyContainer>());
        this.cClusterList = Collections.synchronizedList(new LinkedList<ObjectPropertyContainer>());
        // A plain HashMap, so it is guarded only while callers go through the synchronized add and
        // get methods.
        this.cDatastoreClusterMap=new HashMap();
    }



    public VMWareDatasource getDataSource() {
        return this.cDataSource;
    }

    /**
     * Returns the live list; items added by the caller show up in later summaries.
     */
    public synchronized List<ObjectPropertyContainer> getHypervisorList() {
        return this.cHypervisorList;
    }


    public synchronized List<ObjectPropertyContainer> getClusterList() {
        return this.cClusterList;
    }
    
   public synchronized HashMap<String, String> getDatastoreClusterMap(){
   	  return this.cDatastoreClusterMap;
     }
     
     /**
      * A second call with the same datastore name replaces the cluster name stored for it.
      */
     public synchronized void addDatastoreClusterMap(String datastoreObjName,String datastoreClusterName){   	                                     
   	  this.cDatastoreClusterMap.put(datastoreObjName,datastoreClusterName); 
     }
     


    public String toString() {
        StringBuffer mBuffer = new StringBuffer("Datasource host ");
        try {
            if ( cDataSource != null && cDataSource.getHost() != null) {
                mBuffer.append(cDataSource.getHost());
                mBuffer.append(", hypervisors: ");
            } else {
                mBuffer.append("<none>, hypervisors: ");
            }
            if (cHypervisorList == null || cHypervisorList.size() == 0) {
                mBuffer.append("<none> ");
                mBuffer.append(", clusters: ");
            } else {
                Iterator<ObjectPropertyContainer> it = cHypervisorList.iterator();
                while (it.hasNext()) {
                    // An element of another type throws ClassCastException here, and the catch
                    // below then yields a summary cut off at this point.
                    HypervisorContainer mHypervisor = (HypervisorContainer)it.next();
                    mBuffer.append(mHypervisor.getName()).append(" ");
                }
                mBuffer.append(", clusters: ");
            }
            if (cClusterList == null || cClusterList.size() == 0) {
                mBuffer.append("<none> ");
                mBuffer.append(",datastore clusters: ");
            } else {
                Iterator<ObjectPropertyContainer> it = cClusterList.iterator();
                while (it.hasNext()) {
                    ObjectPropertyContainer mCluster = it.next();
                    // Clusters are listed by their object value, not by a name property.
                    mBuffer.append(mCluster.getObjValue()).append(" ");
                }
                
                mBuffer.append(", datastore clusters: ");
            } 
            
             if (cDatastoreClusterMap == null || cDatastoreClusterMap.size() == 0) {
                mBuffer.append("<none> ");
            } else {
                
                Set<Map.Entry<String,String>> set = this.cDatastoreClusterMap.entrySet();
                Iterator<Map.Entry<String,String>> i = set.iterator();
                while(i.hasNext()){
                    Map.Entry<String,String> me = i.next();
                    String datastoreName= me.getKey();
                    String datastoreClusterName=cDatastoreClusterMap.get(datastoreName);
                    mBuffer.append(datastoreName+"+"+datastoreClusterName).append(" ");
                }
            }
        } catch (Throwable bTh) {
        }
        String mResult = mBuffer.toString();
        return mResult;
    }
}
