package com.ibm.tpc.perf.vpa.advisor;

import com.ibm.storage.mdm.seascape.SeascapeComm;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.perf.vpa.data.DevCredData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * The DevCredThread class is a thread helper class which takes care of gathering data
 * for one device. An object of this class takes a full set of credentials for a device
 * as its input, exectutes certain requests and then returns the requested information.
 * This class is to be used with a thread pooler.
 * @see com.ibm.tpc.perf.vpa.advimpl.ThreadPooler
 */
class DevCredThread extends Thread
{
        /**
         * Holds the credentials set which is to be validated
         */
    private DevCredData dcdCreds;

        /**
         * Holds the returned ESS Identifier
         */
    private String strEssId;

        /**
         * Holds the first exception that occurred while processing the validateCredentials request
         */
    private Exception excError1;

        /**
         * Holds the second exception that occurred while processing the validateCredentials request
         */
    private Exception excError2;

        /**
         * Our currently open HTTP response stream which is reading the CGI response.
         * We use it to make sure it's closed when we (have to) terminate early.
         */
    private BufferedReader resp;

        /**
         * Constants which are used for this class
         */
    private static final String CGI_URL  = "/cgi/rsSsctrl/SpGetVpdData",
                      VPD_TYPE = "MachineType=",
                      VPD_MODEL= "MachineModel=",
                      VPD_SERIAL="SerialNumber=";

        /**
         * Provides the input data for this thread object, and also provides storage for
         * the thread's output data.
         * @param dcdNewCreds the set of credentials to be validated
         */
    public DevCredThread(DevCredData dcdNewCreds)
    {
        // One instance handles one credentials set. Results are read back through getEssId and
        // getException after run ends.
        dcdCreds = dcdNewCreds;
        strEssId = null;
        excError2 = excError1 = null;
        resp = null;
    }

        /**
         * Gathers all required data for the specified credentials set.
         */
    public void run()
    {
            // First, try the primary credentials
        try
        {
            // The VPD request runs first. If it throws, the info request on the same address is
            // never tried.
            runVpdRequest(dcdCreds.getPrimaryAddr());
            runInfoRequest(dcdCreds.getPrimaryAddr(), dcdCreds.getPrimaryPort());
        }
        catch(Exception exc)
        {
            // Only the primary failure is kept here. resp may still be open if the VPD read failed
            // midway, so it is closed before a secondary attempt reuses the field.
            excError1 = exc;
                // We need to make sure to close the stream if runVpdRequest threw the exception
            try{if(resp != null) resp.close();}catch(Exception e){}
            resp = null;
        }

            // Then, check if the primary credentials failed; if yes,
            // and there are any secondary credentials, try those
        if((excError1 != null) && (dcdCreds.getSecondaryAddr() != null) && (dcdCreds.getSecondaryPort() != 0))
        {
            // Reached only when the primary attempt failed and a secondary address and a non-zero
            // port are both set. A successful secondary VPD request overwrites strEssId.
            try
            {
                  runVpdRequest(dcdCreds.getSecondaryAddr());
                  runInfoRequest(dcdCreds.getSecondaryAddr(), dcdCreds.getSecondaryPort());
            }
            catch(Exception exc)
            {
                excError2 = exc;
                try{if(resp != null) resp.close();}catch(Exception e){}
                resp = null;
            }
        }
    }

        /**
         * Gets the returned ESS Identifier
         */
    public String getEssId()
    {
        return strEssId;
    }

        /**
         * Gets the exception which occurred while processing the validateCredentials request,
         * or null if no exception was caught.
         */
    public Exception getException(int iIdx)
    {
        // 0 selects the primary result. Any other index selects the secondary one.
        return (iIdx==0)? excError1: excError2;
    }

        /**
         * HTTP GET's the CGI page which returns the ESS image information, and initializes
         * the local variable which holds the ESS ID
         */
    private void runVpdRequest(String strAddr) throws Exception
    {
        URL url = null;
        HttpURLConnection huc = null;
        int rc = 0;
        String msg = null, line = null, type = null, modl = null, ser = null, frst = null;

        // Uses plain HTTP on its default port with the device address only. The credential ports
        // are not used for this request.
        url = new URL("http", strAddr, CGI_URL);
        huc = (HttpURLConnection)url.openConnection();
        huc.setAllowUserInteraction(false);
        huc.setUseCaches(false);
        huc.setDoInput(true);
        huc.connect();
        // Kept in a field rather than a local so that run() can close it if parsing throws.
        resp = new BufferedReader(new InputStreamReader(huc.getInputStream()));
        // HttpURLConnection.getInputStream already throws for 4xx and 5xx responses
        // (FileNotFoundException for 404). The branch below therefore mostly sees other non-2xx
        // codes.
        rc = huc.getResponseCode();
        msg = huc.getResponseMessage();
        if((rc >= 200) && (rc < 300))
        {
            // frst keeps the first line for the error message below.
            frst = line = resp.readLine();
            while(line != null)
            {
                // Lines are trimmed so that keys with leading blanks still match. If a key
                // repeats, its last value wins.
                line = line.trim();
                if(line.startsWith(VPD_TYPE))
                    type = line.substring(VPD_TYPE.length());
                else if(line.startsWith(VPD_MODEL))
                    modl = line.substring(VPD_MODEL.length());
                else if(line.startsWith(VPD_SERIAL))
                    ser = line.substring(VPD_SERIAL.length());
                line = resp.readLine();
            }
            // All three keys must be present, or the response is rejected.
            if((type == null) || (modl == null) || (ser == null))
                throw new IOException("Unexpected output from ESS (" + strAddr + "): " + frst);
            // The first four characters of the serial are dropped. For example, "ABCD12345"
            // becomes "12345". A serial shorter than four characters throws
            // StringIndexOutOfBoundsException.
            strEssId = ConfigHelper.mapEssToEssId(type, modl, ser.substring(4));
            resp.close();
            resp = null;
        }
        else
            throw new ProtocolException("HTTP response code " + rc + " (" + msg + ") received from URL " + url.toString());
    }

        /**
         * Logs on to the device and retrieves a security token to verify the credentials
         */
    private void runInfoRequest(String strAddr, int iPort) throws Exception
    {
        SeascapeComm scLink = null;
        String strSecToken = null;

        try
        {
            scLink = new SeascapeComm(strAddr, iPort, dcdCreds.getUsername(), dcdCreds.getPassword(), false);
            // Secure communication is turned on for every port except 80.
            scLink.setCommunicationSecure(iPort != 80);
            // The credentials count as valid when a token comes back without an exception. Any
            // Seascape exception propagates to run().
            strSecToken = scLink.getSecurityToken();
        }
        finally
        {
            // Shut down on both success and failure so that no session to the device stays open.
            if(scLink != null)
                scLink.shutdown();
        }
    }
}
