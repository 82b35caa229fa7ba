package com.ibm.tpc.perf.vpa.client;

import com.ibm.tpc.perf.vpa.data.DevCredData;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.IOException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * The device credentials of the volume performance advisor: the address, port, user and password
 * of each storage device, by device id. Implemented locally (DevCredSea, DevCredTxt) and through
 * the advisor's EJB (DevCredEjb) or SOAP facade (DevCredSoap).
 */
public interface DevCredService
{
    /**
     * The EJB exception types belong to the contract for every implementation, local or remote.
     */
    public void createCredentials(DevCredData dcdNew) throws CreateException, IOException;

    public void modifyCredentials(DevCredData dcdNew) throws FinderException, IOException;

    public void deleteCredentials(String strDevId) throws FinderException, RemoveException, IOException;

    /**
     * Looked up by device id.
     */
    public DevCredData getCredentials(String strDevId) throws FinderException, IOException;

    /**
     * @return all credentials, as DevCredData elements
     */
    public Collection getAllCredentials() throws FinderException, IOException;

    /**
     * Reads the credentials of the given devices off the devices and compares them with the stored
     * ones; the result has one entry per device id, in the same order.
     */
    public DevCredData[] validateCredentials(String[] astrDevIds)
        throws InvalidParameterException, FinderException, IOException;
}
