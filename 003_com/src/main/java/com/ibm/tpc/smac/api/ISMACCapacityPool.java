/*
 * Properties of one capacity pool. The id, health status, virtual flag and list of service classes
 * with capacity have getters only; the name, creator, description and three free-form attributes
 * also have setters.
 */
package com.ibm.tpc.smac.api;

import java.util.List;

/**
* Capacity Pool classes has all the capacity pool associated properties
*/
public interface ISMACCapacityPool {
    
    public int getCPId();

    public String getCPName();

    public void setCPName(String name);

    public String getCPCreator();

    public void setCPCreator(String creator);

    public String getCPDescription();
    
    public void setCPDescription(String description);
    
    public String getCPAttr1();

    public void setCPAttr1(String attr1);
    
    public String getCPAttr2();

    public void setCPAttr2(String attr2);
    
    public String getCPAttr3();

    public void setCPAttr3(String attr3);
    
    public SMACHealthStatus getCPHealthStatus();
    
    public boolean isVirtual();
    
    public List<ISMACServiceClass> getServiceClassesWithCapacity();
}
