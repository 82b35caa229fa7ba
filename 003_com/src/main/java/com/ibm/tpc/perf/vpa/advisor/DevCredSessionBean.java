package com.ibm.tpc.perf.vpa.advisor;

import com.ibm.tpc.perf.vpa.data.DevCredData;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The DevCredSessionBean class implements the Device Credentials Service.
 * The functionality of this class is similar to the DeviceCredentials class, however the
 * DeviceCredentials class implements the business logic, whereas this class is mostly just a
 * wrapper which handles the EJB-specific tasks and calls into the DeviceCredentials methods
 * internally.
 * @see com.ibm.tpc.perf.vpa.advisor.DeviceCredentials
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredSession
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredSessionHome
 */
public class DevCredSessionBean implements SessionBean
{
    /**
     * Saves the session bean's context information in an instance variable.
     */
    private SessionContext scSessionCtx;

    /**
     * The DeviceCredentials object which performs the business logic for this implementation
     * of the Device Credentials Service.
     */
    private DeviceCredentials dcObj;

    /**
     * Returns the value of the local instance variable.
     * @return the Session Context
     */
    public SessionContext getSessionContext()
    {
        // Null until the container calls setSessionContext.
        return scSessionCtx;
    }

    /**
     * Sets the value of the local instance variable.
     * @param scNewCtx the Session Context
     */
    public void setSessionContext(SessionContext scNewCtx)
    {
        scSessionCtx = scNewCtx;
    }

    /**
     * Performs any initialization required, and initializes the local DeviceCredentials object.
     */
    public void ejbCreate() throws CreateException
    {
        try
        {
            // Any failure here is rethrown as CreateException so the container treats the create
            // as failed. It does not hand out a bean with a null dcObj.
            dcObj = new DeviceCredentials();
        }
        catch(Exception exc)
        {
            throw new CreateException("Creation of DevCredSession bean failed (" + exc.toString() + ")");
        }
    }

    /**
     * Performs any and all cleanup required for this session instance.
     * Drops the local DeviceCredentials object.
     */
    public void ejbRemove()
    {
        // Every business method dereferences dcObj, so none may run after this.
        dcObj = null;
    }

    /**
     * Performs any operation required to allow the session instance
     * to reacquire resources whenever it transitions from pooled state to ready.
     * Creates a new local DeviceCredentials object.
     */
    public void ejbActivate()
    {
        try
        {
            dcObj = new DeviceCredentials();
        }
        catch(Exception exc)
        {
            // On failure this is only logged. dcObj stays null, and the next business call on this
            // instance throws NullPointerException.
            System.out.println("Activation of DevCredSession bean failed (" + exc.toString() + ")");
        }
    }

    /**
     * Called when the session bean is being passivated
     * Drops the local DeviceCredentials object.
     */
    public void ejbPassivate()
    {
        // ejbActivate rebuilds dcObj, so business methods depend on activation having succeeded.
        dcObj = null;
        return;
    }

    /**
     * Implements DevCredService.createCredentials
     * @param dcdNew the set of credentials to be created
     */
    public void createCredentials(DevCredData dcdNew) throws CreateException, IOException
    {
        // Passes through unchanged. The password in dcdNew is stored as given.
        dcObj.createCredentials(dcdNew);
    }

    /**
     * Implements DevCredService.modifyCredentials
     * @param dcdNew the set of credentials to be modified
     */
    public void modifyCredentials(DevCredData dcdNew) throws FinderException, IOException
    {
        // An obscured password in dcdNew is ignored by DeviceCredentials.modifyCredentials, so
        // data read through getCredentials can be sent back here without losing the stored
        // password.
        dcObj.modifyCredentials(dcdNew);
    }

    /**
     * Implements DevCredService.deleteCredentials
     * @param strDevId the device ID of the credentials to be removed
     */
    public void deleteCredentials(String strDevId) throws FinderException, RemoveException, IOException
    {
        dcObj.deleteCredentials(strDevId);
    }

    /**
     * Implements DevCredService.getCredentials
     * @param strDevId the device ID which is to be searched for
     */
    public DevCredData getCredentials(String strDevId) throws FinderException, IOException
    {
        // Obscured before it leaves the bean, so remote callers never receive the stored password.
        // The DevCredData is built fresh from the entity, so obscuring it does not change the
        // record.
        DevCredData dcd = dcObj.getCredentials(strDevId);
        if(dcd != null) dcd.obscurePassword();
        return dcd;
    }

    /**
     * Implements DevCredService.getAllCredentials
     */
    public Collection getAllCredentials() throws FinderException, IOException
    {
        // Each element is a new DevCredData, so obscuring it in place leaves the database
        // untouched. Null elements are skipped.
        Collection col = dcObj.getAllCredentials();
        DevCredData dcd = null;
        if(col != null)
        {
            Iterator itr = col.iterator();
            while(itr.hasNext())
            {
                dcd = (DevCredData)itr.next();
                if(dcd != null) dcd.obscurePassword();
            }
        }
        return col;
    }

    /**
     * Implements DevCredService.validateCredentials
     * @param astrDevIds the list of device IDs whose credentials are to be validated
     */
    public DevCredData[] validateCredentials(String[] astrDevIds)
        throws InvalidParameterException, FinderException, IOException
    {
        // Validation must run with the real passwords, because the worker threads log on to the
        // devices. Obscuring therefore happens only after it returns. Entries for IDs without a
        // record stay null.
        DevCredData[] adcd = dcObj.validateCredentials(astrDevIds);
        DevCredData dcd = null;
        if(adcd != null)
        {
            for(int i=0; i < adcd.length; i++)
                if(adcd[i] != null) adcd[i].obscurePassword();
        }
        return adcd;
    }
}
