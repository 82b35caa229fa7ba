package com.ibm.tpc.perf.vpa.advisor;

import javax.ejb.EJBLocalObject;

/**
 * The (local) DevCredCmp class represents a single record in the device
 * credentials repository. Each instance of this class represents a single record, 
 * and has getter and setter methods for the credentials which that record consists of.
 * When the ejbCreate method of the DevCredCmpBean is called to instantiate a new object
 * of class DevCredCmp, the newly created object is entered into the device credentials
 * repository; whereas when that object is removed via the EJBLocalObject.remove method,
 * the associated record is deleted from persistent storage.
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredCmpBean
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredCmpHome
 */
public interface DevCredCmp extends EJBLocalObject
{
    /**
     * Each getter reads the persistent field of this record through the container; getDeviceId
     * returns the primary key.
     */
    public String getDeviceId();
    public String getDeviceType();
    public String getPrimAddr();
    public String getSecAddr();
    public int getPrimPort();
    public int getSecPort();
    public String getUserName();
    public String getPassword();

    /**
     * The setters store values as given. The port range check in DevCredCmpBean.ejbCreate does not
     * run here.
     */
    public void setDeviceId(String strNewDev);
    public void setDeviceType(String strNewTyp);
    public void setPrimAddr(String strNewAddr1);
    public void setSecAddr(String strNewAddr2);
    public void setPrimPort(int iNewPort1);
    public void setSecPort(int iNewPort2);
    public void setUserName(String strNewUsr);
    public void setPassword(String strNewPwd);
}
