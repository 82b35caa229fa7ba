package com.ibm.tpc.perf.vpa.advisor;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * The DevCredCmpHome interface specifies the creation and finder methods which are used to work
 * with entity objects of class DevCredCmp.
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredCmp
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredCmpBean
 */
public interface DevCredCmpHome extends EJBLocalHome
{
    /**
     * Enters a new device to the device credentials repository.
     * @param strDeviceId the unique device identifier (typically a device ID or a logical name)
     * @param strDeviceType the type of storage device which is identified by the strDeviceId
     * @param strPrimAddr the domain name or IP address of the device's primary CLI
     * @param strSecAddr the domain name or IP address of the device's secondary CLI (null to ignore)
     * @param iPrimPort the IP port number of the primary CLI on the device
     * @param iSecPort the IP port number of the secondary CLI on the device (zero to ignore)
     * @param strUserName the user name or ID for establishing a secure connection with the device
     * @param strPassword the password for establishing a secure connection with the device
     * @return the newly-created entity object
     * @exception CreateException an exception occurred while the new entity object was being created
     */
    public DevCredCmp create(String strDeviceId, String strDeviceType,
        String strPrimAddr, String strSecAddr, int iPrimPort, int iSecPort,
        String strUserName, String strPassword) throws CreateException;

    /**
     * Finds the credentials record with the specified device identifier.
     * @param strDeviceId the unique device identifier
     * @return the device credentials record which has the specified device identifier
     * @exception FinderException an exception occurred while the find was being attempted
     */
    public DevCredCmp findByPrimaryKey(String strDeviceId) throws FinderException;

    /**
     * Finds all entity objects in the device credentials repository.
     * @return a java.util.Collection of DevCredCmp objects
     * @exception FinderException an exception occurred while the find was being attempted
     */
    public java.util.Collection findAll() throws FinderException;
}
