package com.ibm.tpc.perf.vpa.advisor;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * The DevCredCmpBean class represents the CMP EJB which is used to access the device credentials
 * repository. It is implemented as an abstract class, hence it will be the container's responsibility
 * to provide the actual implementation at deployment time in a vendor-specific manner.
 * 
 * The methods of this class correspond to the EJBLocalObject and EJBLocalHome methods which are
 * implemented by the container.
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredCmp
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredCmpHome
 */
public abstract class DevCredCmpBean implements EntityBean
{
    /**
     * Saves this entity bean's context information in an instance variable.
     */
    private EntityContext ecEntityCtx;

    /**
     * Returns the value of the local instance variable.
     * @return the Entity Context
     */
    public EntityContext getEntityContext()
    {
        // Null before the container calls setEntityContext and after unsetEntityContext.
        return ecEntityCtx;
    }

    /**
     * Sets the value of the local instance variable.
     * @param ctx the Entity Context
     */
    public void setEntityContext(EntityContext ctx)
    {
        // The container calls this before any other callback on this instance, so the context is
        // available from then on.
        ecEntityCtx = ctx;
    }

    /**
     * Clears the value of the local instance variable.
     */
    public void unsetEntityContext()
    {
        // Called before the instance is discarded. Nothing may use the context after this.
        ecEntityCtx = null;
    }

    /**
     * Performs any initialization required.
     * @param strDeviceId the unique device identifier (typically a device ID or a logical name)
     * @param strDeviceType the type of storage device which is identified by the strDeviceId
     * @param strPrimAddr the domain name or IP address of the device's primary CLI
     * @param strSecAddr the domain name or IP address of the device's secondary CLI (null to ignore)
     * @param iPrimPort the IP port number of the primary CLI on the device
     * @param iSecPort the IP port number of the secondary CLI on the device (zero to ignore)
     * @param strUserName the user name or ID for establishing a secure connection with the device
     * @param strPassword the password for establishing a secure connection with the device
     * @return null; the container supplies the primary key
     */
    public String ejbCreate(String strDeviceId, String strDeviceType,
        String strPrimAddr, String strSecAddr, int iPrimPort, int iSecPort,
        String strUserName, String strPassword) throws CreateException
    {
        // Filter obviously invalid parameters
        if( (iPrimPort <= 0) || (iPrimPort > 65535) || (iSecPort < 0) || (iSecPort > 65535) )
            throw new IllegalArgumentException("Invalid port numbers specified for device credentials.");

        // Every persistent field, including the primary key deviceId, must be set here so that the
        // container inserts a complete row when this method returns. Strings are not checked: a
        // null secondary address is stored as null, and a null device ID reaches the container as
        // a null key.
        setDeviceId(strDeviceId);
        setDeviceType(strDeviceType);
        setPrimAddr(strPrimAddr);
        setSecAddr(strSecAddr);
        setPrimPort(iPrimPort);
        setSecPort(iSecPort);
        setUserName(strUserName);
        setPassword(strPassword);
        // With container-managed persistence, ejbCreate returns null. The container builds the key
        // from the deviceId field set above.
        return null;
    }

    /**
     * Performs any additional initialization required.
     * @param strDeviceId the unique device identifier (typically a device ID or a logical name)
     * @param strDeviceType the type of storage device which is identified by the strDeviceId
     * @param strPrimAddr the domain name or IP address of the device's primary CLI
     * @param strSecAddr the domain name or IP address of the device's secondary CLI (null to ignore)
     * @param iPrimPort the IP port number of the primary CLI on the device
     * @param iSecPort the IP port number of the secondary CLI on the device (zero to ignore)
     * @param strUserName the user name or ID for establishing a secure connection with the device
     * @param strPassword the password for establishing a secure connection with the device
     */
    public void ejbPostCreate(String strDeviceId, String strDeviceType,
        String strPrimAddr, String strSecAddr, int iPrimPort, int iSecPort,
        String strUserName, String strPassword) throws CreateException
    {
        // Every ejbCreate needs an ejbPostCreate with the same parameters. Nothing needs the
        // assigned identity afterwards, so this does no work.
        return;
    }

    /**
     * Performs any and all cleanup required for this entity instance.
     */
    public void ejbRemove() throws RemoveException
    {
        // The container deletes the row itself. No other resources are held, so there is nothing
        // to clean up.
        return;
    }

    /**
     * Performs any operation required to allow the entity instance
     * to reacquire resources whenever it transitions from the pooled state to ready.
     */
    public void ejbActivate()
    {
        // The bean holds no state outside its CMP fields, so there is nothing to reacquire.
        return;
    }

    /**
     * Called when the entity bean is being passivated
     */
    public void ejbPassivate()
    {
        // Nothing outside the CMP fields needs releasing.
        return;
    }

    /**
     * Called when the entity bean is being loaded
     */
    public void ejbLoad()
    {
        // The container has already loaded the fields. No derived values are cached, so nothing
        // needs recomputing.
        return;
    }

    /**
     * Called when the entity bean is being stored
     */
    public void ejbStore()
    {
        // The container writes the fields. No derived values need to be copied back first.
        return;
    }

    /**
     * Gets the device ID (which is the primary key of this CMP entity bean) of this instance
     * @return the device ID
     */
    public abstract String getDeviceId();

    /**
     * Gets the device type of this instance
     * @return the device type
     */
    public abstract String getDeviceType();

    /**
     * Gets the primary IP address of this instance
     */
    public abstract String getPrimAddr();

    /**
     * Gets the secondary IP address of this instance
     */
    public abstract String getSecAddr();

    /**
     * Gets the primary port number of this instance
     */
    public abstract int getPrimPort();

    /**
     * Gets the secondary port number of this instance
     */
    public abstract int getSecPort();

    /**
     * Gets the username of this instance
     * @return the username
     */
    public abstract String getUserName();

    /**
     * Gets the password of this instance
     * @return the password
     */
    public abstract String getPassword();

    /**
     * Sets the device ID (which is the primary key of this CMP entity bean) of this instance
     * @param strNewDev the new device ID
     */
    public abstract void setDeviceId(String strNewDev);

    /**
     * Sets the device type of this instance
     * @param strNewTyp the new device type
     */
    public abstract void setDeviceType(String strNewTyp);

    /**
     * Sets the primary IP address of this instance
     * @param strNewAddr1 the new primary IP address
     */
    public abstract void setPrimAddr(String strNewAddr1);

    /**
     * Sets the secondary IP address of this instance
     * @param strNewAddr2 the new secondary IP address
     */
    public abstract void setSecAddr(String strNewAddr2);

    /**
     * Sets the primary port number of this instance
     * @param iNewPort1 the new primary port number
     */
    public abstract void setPrimPort(int iNewPort1);

    /**
     * Sets the secondary port number of this instance
     * @param iNewPort2 the new secondary port number
     */
    public abstract void setSecPort(int iNewPort2);

    /**
     * Sets the username of this instance
     * @param strNewUsr the new username
     */
    public abstract void setUserName(String strNewUsr);

    /**
     * Sets the password of this instance
     * @param strNewPwd the new password
     */
    public abstract void setPassword(String strNewPwd);
}
