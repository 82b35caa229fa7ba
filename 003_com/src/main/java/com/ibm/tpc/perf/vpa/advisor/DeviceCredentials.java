package com.ibm.tpc.perf.vpa.advisor;

import com.ibm.storage.mdm.seascape.SeascapeAccessDeniedException;
import com.ibm.storage.mdm.seascape.SeascapeServerResponseException;
import com.ibm.storage.mdm.seascape.SeascapeServerStatusException;
import com.ibm.storage.mdm.seascape.SeascapeShutdownException;
import com.ibm.storage.mdm.seascape.SeascapeTimeOutException;
import com.ibm.tpc.perf.vpa.advimpl.ThreadPooler;
import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.perf.vpa.data.DevCredData;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The DeviceCredentials class implements the Device Credentials Service.
 * The functionality of this class is similar to the DevCredSessionBean class, however
 * this class implements the business logic, whereas the DevCredSessionBean class is mostly
 * just a wrapper which handles the EJB-specific tasks and calls into these DeviceCredentials
 * methods internally.
 * @see com.ibm.tpc.perf.vpa.advisor.DevCredSessionBean
 * @see com.ibm.tpc.perf.vpa.client.DevCredService
 */
public class DeviceCredentials implements DevCredService
{
    /**
     * Holds the DevCredCmpHome instance which will be looked up on demand
     */
    private DevCredCmpHome dcchEntityHome = null;

    /**
     * The JNDI name of the DevCredCmp bean
     */
    private static final String CMP_JNDI_NAME ="local:ejb/ejb/com/ibm/storage/mdm/pm/advisor/DevCredCmpHome";

    /**
     * The maximum Parallelism when validating credentials via Threads
     */
    private static final int MAX_PARALLELISM = 16;

    /**
     * Creates a new set of credentials in the credentials database.
     * @param dcdNew the set of new credentials to be created
     */
    public void createCredentials(DevCredData dcdNew) throws CreateException
    {
        // A null home from getEntityHome, or any other NullPointerException in this block, is
        // reported as the same "home not found" CreateException.
        System.out.println("DeviceCredentials.createCredentials() entered");
        try
        {
            // The port range IllegalArgumentException from DevCredCmpBean.ejbCreate is not caught
            // here.
            getEntityHome().create(dcdNew.getDeviceId(), dcdNew.getDeviceTypeString(),
                dcdNew.getPrimaryAddr(), dcdNew.getSecondaryAddr(),
                dcdNew.getPrimaryPort(), dcdNew.getSecondaryPort(),
                dcdNew.getUsername(), dcdNew.getPassword());
        }
        catch(CreateException ce){ce.printStackTrace(); throw ce;}
        catch(NullPointerException npe){throw new CreateException("Unable to find local home interface of DevCredCmp EJB");}
        System.out.println("DeviceCredentials.createCredentials() exiting");
    }

    /**
     * Modifies the specified set of credentials in the credentials database.
     * @param dcdNew the set of credentials to be modified
     */
    public void modifyCredentials(DevCredData dcdNew) throws FinderException
    {
        System.out.println("DeviceCredentials.modifyCredentials() entered");
        DevCredCmp dcc = null;
        try
        {
            // The device ID is used only as the lookup key and is never changed by this method. A
            // missing record raises FinderException. The setters below do not recheck port ranges.
            dcc = getEntityHome().findByPrimaryKey(dcdNew.getDeviceId());
            dcc.setDeviceType(dcdNew.getDeviceTypeString());
            dcc.setPrimAddr(dcdNew.getPrimaryAddr());
            dcc.setSecAddr(dcdNew.getSecondaryAddr());
            dcc.setPrimPort(dcdNew.getPrimaryPort());
            dcc.setSecPort(dcdNew.getSecondaryPort());
            dcc.setUserName(dcdNew.getUsername());
                // Only set the password if it is not obscured. Otherwise,
                // if we receive an obscured data set from a thin client,
                // we would overwrite the password with the obscured token value!
            if(!dcdNew.isPasswordObscured())
                dcc.setPassword(dcdNew.getPassword());
        }
        catch(FinderException fe){fe.printStackTrace(); throw fe;}
        catch(NullPointerException npe){throw new FinderException("Unable to find local home interface of DevCredCmp EJB");}
        System.out.println("DeviceCredentials.modifyCredentials() exiting");
    }

    /**
     * Removes the specified set of credentials from the credentials database.
     * @param strDevId the device ID which is to be searched for
     */
    public void deleteCredentials(String strDevId) throws FinderException, RemoveException
    {
        System.out.println("DeviceCredentials.deleteCredentials() entered");
        DevCredCmp dcc = null;
        try
        {
            // Removing the entity object deletes its row from persistent storage.
            dcc = getEntityHome().findByPrimaryKey(strDevId);
            dcc.remove();
        }
        catch(FinderException fe){fe.printStackTrace(); throw fe;}
        catch(RemoveException re){re.printStackTrace(); throw re;}
        catch(NullPointerException npe){throw new FinderException("Unable to find local home interface of DevCredCmp EJB");}
        System.out.println("DeviceCredentials.deleteCredentials() exiting");
    }

    /**
     * Searches the credentials database for the set of credentials which match the specifed device ID.
     * @param strDevId the device ID which is to be searched for
     * @return the set of credentials which match the searchdata
     */
    public DevCredData getCredentials(String strDevId) throws FinderException
    {
        System.out.println("DeviceCredentials.getCredentials() entered");
        DevCredCmp dcc = null;
        DevCredData dcdRetVal;
        try
        {
            // The returned password is in clear text. Only DevCredSessionBean obscures it.
            dcc = getEntityHome().findByPrimaryKey(strDevId);
            dcdRetVal = new DevCredData(dcc.getDeviceId(), DevCredData.mapDeviceType(dcc.getDeviceType()),
              dcc.getPrimAddr(), dcc.getSecAddr(), dcc.getPrimPort(), dcc.getSecPort(),
              dcc.getUserName(), dcc.getPassword());
        }
        catch(FinderException fe){fe.printStackTrace(); throw fe;}
        catch(NullPointerException npe){throw new FinderException("Unable to find local home interface of DevCredCmp EJB");}
        System.out.println("DeviceCredentials.getCredentials() exiting");
        return dcdRetVal;
    }

    /**
     * Returns all sets of credentials from the credentials database.
     * @return a collection of all credentials sets in the database, or an empty collection if the
     * database is empty. The elements of this collection which can be obtained via its iterator
     * are all of type DevCredData.
     */
    public java.util.Collection getAllCredentials() throws FinderException
    {
        System.out.println("DeviceCredentials.getAllCredentials() entered");
        DevCredCmp dcc = null;
        Vector vecRetVal = null;
        try
        {
            // The Vector is sized to the finder result. A null result is treated as an empty
            // repository.
            Collection col = getEntityHome().findAll();
            if(col != null)
            {
                vecRetVal = new Vector(col.size());
                for(Iterator idx = col.iterator(); idx.hasNext(); )
                {
                    try
                    {
                        // Failures are caught per record, so one unreadable record is skipped and
                        // the rest are still returned.
                        dcc = (DevCredCmp)idx.next();
                        vecRetVal.addElement(new DevCredData(dcc.getDeviceId(), 
                            DevCredData.mapDeviceType(dcc.getDeviceType()),
                            dcc.getPrimAddr(), dcc.getSecAddr(), dcc.getPrimPort(),
                            dcc.getSecPort(), dcc.getUserName(), dcc.getPassword()));
                    }
                    catch(Throwable th)
                    {
                        // Logs the record and continues with the next one.
                        String strBadId = null;
                        try{if(dcc != null) strBadId = dcc.getDeviceId();}
                        catch(Throwable th2){}
                        System.out.println("DeviceCredentials.getAllCredentials(): corrupted DB entry ignored (" + strBadId + ").");
                    }
                }
            }
            else vecRetVal = new Vector(0);
        }
        catch(FinderException fe){fe.printStackTrace(); throw fe;}
        catch(NullPointerException npe){throw new FinderException("Unable to find local home interface of DevCredCmp EJB");}
        System.out.println("DeviceCredentials.getAllCredentials() exiting");
        return vecRetVal;
    }

    /**
     * Tests whether the credentials database contains the set of credentials which is
     * associated with the specifed ESS ID.
     * This function is a wrapper function for the other validateCredentials which takes
     * a single list of DevCredData records as its input.
     * @param astrDevIds the list of ESS IDs which is to be validated
     * @return an array of credentials sets. The array will have the same layout as the input
     * astrDevIds, with each entry numerically corresponding to the entry in astrDevIds.
     * The information in each entry will reflect the match status between the database which
     * DevCredData represents and the actual target device(s) for that particular credentials set.
     * A setPrimaryStatus value of zero means that the status could not be determined as of yet.
     * @exception InvalidParameterException invalid ESS Id(s) found among the specified EssIds
     */
    public DevCredData[] validateCredentials(String[] astrDevIds)
        throws InvalidParameterException, FinderException
    {
        // Runs only with the real passwords, because validateCredentials(DevCredData[]) uses them
        // to log on.
        System.out.println("DeviceCredentials.validateCredentials() entered");
        DevCredData[] adcdRet = null;
        Collection colCreds = null;
        DevCredData dcdCurr = null;

            // Validate the input parameters
        if((astrDevIds == null) || (astrDevIds.length == 0))
            throw new InvalidParameterException(1, "The specified list of ESS IDs is null or empty.");

            // Input is not empty. Validate each entry in turn, to make sure
            // that the length, ESS type, ESS model and ESS ser# are correct.
            // The first invalid entry is reported.
        for(int i=0; i < astrDevIds.length; i++)
        {
            // Validation stops at the first invalid ID, and nothing is read from the database
            // before every ID passes.
            try{ConfigHelper.validateEssId(astrDevIds[i]);}
            catch(Exception exc)
            {
                // The second argument is 1-based while the message index is 0-based. For a bad
                // third entry, i is 2, the argument is 3 and the message says "index 2".
                throw new InvalidParameterException(1, i+1,
                    "The specified list of ESS IDs has invalid content (index " + i + ": " + astrDevIds[i] + ")");
            }
        }

            // Input is valid. Get the credentials for these input Ids from the DB,
            // then validate them against the devices and return the list
            // of corresponding DevCredData structures.
        adcdRet = new DevCredData[astrDevIds.length];
        // Every input ID is compared against every record. An ID with no matching record leaves
        // its slot null. An ID listed twice gets the same DevCredData object in both slots.
        colCreds = getAllCredentials();
        for(int k=0; k < astrDevIds.length; k++)
        {
            for(Iterator itr = colCreds.iterator(); itr.hasNext(); )
            {
                dcdCurr = (DevCredData)itr.next();
                if(dcdCurr.getDeviceId().equals(astrDevIds[k]))
                    adcdRet[k] = dcdCurr;
            }
        }
        // The static overload fills the status fields in place and returns the same array.
        adcdRet = validateCredentials(adcdRet);
        System.out.println("DeviceCredentials.validateCredentials() exiting");
        return adcdRet;
    }

    /**
     * Tests whether the credentials database contains the set of credentials which is
     * associated with the specifed ESS ID.
     * Note the difference between this method and getCredentials: getCredentials attempts
     * to read a given record from the database; the device information is taken from that DB
     * record. In contrast, this method attempts to read the credentials record off the device
     * it refers to; the device information is taken from this live request, and it is compared
     * against the DB record to see whether these two sources are in sync.
     * This method assumes that incoming list of credentials is correctly filled in (i.e. all
     *   XXXPort and XXXAddr and Username and Password fields are initialized to meaningful values).
     *   The output DevCredData object is the same (i.e. the same references) as the input object,
     *   with the status fields set according to the outcome of the check.
     * @param adcdCred the list of credentials which is to be validated; this is simultaneously
     *   the return value of this method
     * @return an array of credentials sets. This array will always have the exact same layout
     *   as the input parameter (i.e. same number and order of elements). Each entry therein
     *   numerically links it to the entry in adcdCred.
     *   The information in each entry will reflect the match status between the database which
     *   DevCredData represents and the actual target device(s) for that particular credentials set.
     *   A setPrimaryStatus value of zero means that the status could not be determined as of yet.
     */
    public static DevCredData[] validateCredentials(DevCredData[] adcdCred)
    {
        ThreadPooler tp = null;
        Vector<DevCredThread> vecThrds = null;
        Thread thrMgr = null;
        Exception excErr = null;
        short sStatus = 0;
        DevCredThread[] adctArr = null;

            // Create a bunch of threads, one for each creds set. We use the ThreadPooler
            // with a limited number of concurrent threads.
        tp = new ThreadPooler(MAX_PARALLELISM);
        // Only non-null entries get a thread, so vecThrds.size() can be smaller than
        // adcdCred.length.
        vecThrds = new Vector<DevCredThread>(adcdCred.length);
        adctArr = new DevCredThread[adcdCred.length];
        for(int i=0; i < adcdCred.length; i++)
        {
                // adctArr[i] corresponds to adcdCred[i]; null entries get no thread
            if(adcdCred[i] == null)
                adctArr[i] = null;
            else
            {
                adctArr[i] = new DevCredThread(adcdCred[i]);
                vecThrds.addElement(adctArr[i]);
            }
        }

            // Submit the threads and wait for their completion; about 30 seconds per batch.
            // Note - if the system cannot finish in time, then we leave it running
            // and simply return the status we have wrt the devices.
        thrMgr = tp.processThreadsAsync(vecThrds);
        // The timeout is 30000 * (n + 15) / 16 ms in integer arithmetic, about 30 s for each batch
        // of 16. For example, n = 1 gives 30000 ms, n = 17 gives 60000 ms, and n = 0 gives 28125
        // ms. An interrupt ends the wait early, and whatever results exist by then are used.
        try{thrMgr.join(30000 * (vecThrds.size() + MAX_PARALLELISM - 1) / MAX_PARALLELISM);}
        catch(InterruptedException ie){}
        tp.shutdown();

            // Go over the threads we threw at processThreadsAsync. If we have a null
            // entry, do nothing. If we have a non-null entry, then set the status of the
            // corresponding credentials data entry to the results of this thread's work.
            // Note that we need to process both entry [0] and possibly entry [1] of the
            // DevCredThread object - if the thread failed on the primary credentials,
            // then it tried to use the secondary ones (if they are specified).
        for(int i=0; i < adctArr.length; i++)
        {
            if(adctArr[i] != null)
            {
                try
                {
                    // The device ID is replaced by the ID read from the device. If setDeviceId
                    // throws IllegalArgumentException, the previous ID is kept.
                    if(adctArr[i].getEssId() != null)
                        adcdCred[i].setDeviceId(adctArr[i].getEssId());
                }
                catch(IllegalArgumentException iae){}
                    // Loop over entry 0 (the primary credentials) and
                    // entry 1 (the secondary credentials)
                for(int j=0; j <= 1; j++)
                {
                    // Status codes: 1 means no exception recorded, and 2 to 10 classify the
                    // exception. The java.net exceptions tested first are all IOException
                    // subclasses, so the plain IOException test (7) must stay after them or they
                    // would all map to 7.
                    sStatus = 1;
                    excErr = adctArr[i].getException(j);
                    if(excErr != null)
                    {
                        if(excErr instanceof MalformedURLException)
                            sStatus = 2;
                        else if(excErr instanceof UnknownHostException)
                            sStatus = 3;
                        else if(excErr instanceof NoRouteToHostException)
                            sStatus = 4;
                        else if(excErr instanceof ConnectException)
                            sStatus = 5;
                            // Map two errors into one HTTP protocol error
                        else if((excErr instanceof ProtocolException) || (excErr instanceof FileNotFoundException))
                            sStatus = 6;
                            // Map seascape errors into one login/seascape error
                        else if(excErr instanceof SeascapeTimeOutException ||
                                excErr instanceof SeascapeShutdownException ||
                                excErr instanceof SeascapeServerStatusException ||
                                excErr instanceof SeascapeServerResponseException)
                            sStatus = 8;
                        else if(excErr instanceof SeascapeAccessDeniedException)
                            sStatus = 9;
                        else if(excErr instanceof IOException)
                            sStatus = 7;
                        else sStatus = 10;
                    }
                    // Index 0 always sets the primary status. Index 1 sets the secondary status
                    // only under the same condition that made DevCredThread.run try the secondary
                    // address, so keep the two in step.
                    if(j == 0)
                    {
                        adcdCred[i].setPrimaryStatus(sStatus);
                        adcdCred[i].setPrimaryStatusMsg(excErr==null?null: excErr.toString());
                    }
                    else if((adcdCred[i].getSecondaryPort() == 0) ||
                        (adcdCred[i].getSecondaryAddr() == null) ||
                        (adcdCred[i].getPrimaryStatusMsg() == null))
                    {
                            // No secondary address defined, or the primary credentials succeeded. Clear the secondary status.
                        adcdCred[i].setSecondaryStatus((short)0);
                        // A primary status message is null exactly when the primary attempt
                        // recorded no exception.
                        adcdCred[i].setSecondaryStatusMsg(null);
                    }
                    else
                    {
                        adcdCred[i].setSecondaryStatus(sStatus);
                        adcdCred[i].setSecondaryStatusMsg(excErr==null?null: excErr.toString());
                    }
                }
            }
        }
        // Same array and same element references as the input.
        return adcdCred;
    }

    /**
     * Gets an instance of the CMP home interface.
     */
    private synchronized DevCredCmpHome getEntityHome()
    {
        // The home is cached after the first successful lookup. On failure it stays null and the
        // lookup is retried on the next call. Callers turn the resulting NullPointerException into
        // their "Unable to find local home" exception.
        if(dcchEntityHome == null)
        {
            try
            {                       
                        // Create our connection to this EJB's container's local JNDI stuff
                InitialContext ic = new InitialContext();
                        // Find the DevCredCmp EJB home via the naming context
                Object obj = ic.lookup(CMP_JNDI_NAME);
                        // Narrow it down to the interface we need in this case:
                dcchEntityHome = (DevCredCmpHome)obj;
            }
            catch(ClassCastException exc)
            {
                exc.printStackTrace();
                dcchEntityHome = null;
            }
            catch(NamingException ne)
            {
                ne.printStackTrace();
                dcchEntityHome = null;
            }
        }
        return dcchEntityHome;
    }
}
