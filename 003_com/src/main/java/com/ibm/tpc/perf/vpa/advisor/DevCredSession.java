package com.ibm.tpc.perf.vpa.advisor;

import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.data.DevCredData;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * The DevCredSession interface specifies the methods which are implemented by the class
 * DevCredSessionBean.
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredSessionBean
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredSessionHome
 */
public interface DevCredSession extends DevCredService, EJBObject
{
    /**
     * Enters a new set of credentials to the credentials database.
     * @param dcdNew the set of new credentials to be created
     * @exception RemoteException communication with the EJB server failed
     * @exception CreateException creation of the requested credentials record failed
     * @exception IOException an I/O exception occurred on the server side which did not allow for proper completion of the requested operation
     */
    public void createCredentials(DevCredData dcdNew) throws RemoteException, CreateException, IOException;

    /**
     * Modifies the specified set of credentials in the credentials database.
     * @param dcdNew the set of credentials to be modified
     * @exception RemoteException communication with the EJB server failed
     * @exception FinderException the requested credentials record could not be found in the database
     * @exception IOException an I/O exception occurred on the server side which did not allow for proper completion of the requested operation
     */
    public void modifyCredentials(DevCredData dcdNew) throws RemoteException, FinderException, IOException;

    /**
     * Removes the specified set of credentials from the credentials database.
     * @param strDevId the device ID which is to be searched for
     * @exception RemoteException communication with the EJB server failed
     * @exception FinderException the requested credentials record could not be found in the database
     * @exception RemoveException removal of the requested credentials record failed
     * @exception IOException an I/O exception occurred on the server side which did not allow for proper completion of the requested operation
     */
    public void deleteCredentials(String strDevId) throws RemoteException, FinderException, RemoveException, IOException;

    /**
     * Searches the credentials database for the set of credentials which match the specifed device ID.
     * @param strDevId the device ID which is to be searched for
     * @return the set of credentials which match the searchdata
     * @exception RemoteException communication with the EJB server failed
     * @exception FinderException the requested credentials record could not be found in the database
     * @exception IOException an I/O exception occurred on the server side which did not allow for proper completion of the requested operation
     */
    public DevCredData getCredentials(String strDevId) throws RemoteException, FinderException, IOException;

    /**
     * Returns all sets of credentials from the credentials database.
     * @return a collection of all credentials sets in the database, or an empty collection if the
     * database is empty. The elements of this collection which can be obtained via its iterator
     * are all of type DevCredData.
     * @exception RemoteException communication with the EJB server failed
     * @exception FinderException the database's index is probably corrupted
     * @exception IOException an I/O exception occurred on the server side which did not allow for proper completion of the requested operation
     */
    public java.util.Collection getAllCredentials() throws RemoteException, FinderException, IOException;

    /**
     * Tests whether the credentials database contains the set of credentials which is
     * associated with the specifed list of device IDs.
     * Note the difference between this method and getCredentials: getCredentials attempts
     * to read a given record from the database; the device information is taken from that DB
     * record. In contrast, this method attempts to read the credentials record off the device
     * it refers to; the device information is taken from this live request, and it is compared
     * against the DB record to see whether these two sources are in sync.
     * @param strDevIds the list of device IDs which is to be validated
     * @return an array of credentials sets. The array will have the same layout as the input
     * strDevIds, with each entry numerically corresponding to the entry in strDevIds.
     * The information in each entry will reflect the match status between the database which
     * DevCredSession represents and the actual target device(s) for that particular credentials set.
     * A setPrimaryStatus value of zero means that the status could not be determined as of yet.
     * @exception RemoteException communication with the EJB server failed
     * @exception InvalidParameterException the list of device IDs is invalid
     * @exception FinderException validating the specified credentials set(s) failed
     * @exception IOException an I/O exception occurred on the server side which did not allow for proper completion of the requested operation
     */
    public DevCredData[] validateCredentials(String[] strDevIds)
        throws InvalidParameterException, RemoteException, FinderException, IOException;
}
