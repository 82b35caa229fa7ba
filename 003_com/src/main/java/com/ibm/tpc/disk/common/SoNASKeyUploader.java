/*
 * Sets the SSH public key of a SoNAS user over an RXA session. getProvider lazily builds a
 * SoNASProvider on the RXA adapter from getRXAConnection; both are kept in fields, so the first
 * public call opens the connection and later calls on the same instance reuse it. getUsers parses
 * the provider's user listing into rows of fields and collects the user names.
 * uploadKeyNModifyUser derives the OpenSSH public key from a private key file, passes it to
 * changeUser, and disconnects the adapter in a finally block.
 */
package com.ibm.tpc.disk.common;

import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.ep.sonas.SoNASProvider;
import com.ibm.tpc.ep.sonas.common.SoNASCLIOutputParser;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SoNASKeyUploader {


    private final String thisHost;
    private final String thisUser;
    private final String thisPassword;

    /**
     * Passed unchanged as the first argument of the RXAAdapter constructor.
     */
    private final short thisProtocol;


    /**
     * 60 * 1000 = 60000, passed to RXAAdapter as its timeout.
     */
    private int timeout = 60 * 1000;

    private RXAAdapter rxaAdapter;
    private SoNASProvider soNASProvider;



    public SoNASKeyUploader(final String host, final String user, final String password, final short protocol) {
        thisHost = host;
        thisUser = user;
        thisPassword = password;

        thisProtocol = protocol;
    }



    /**
     * For each parsed row, adds the value of every field whose name equals "Name" ignoring case;
     * the set drops duplicates.
     */
    public Set<String>getUsers() throws Exception{
       Set<String> users = new HashSet<String>();

       ArrayList<Field[]> userListString = SoNASCLIOutputParser.parseFields(getProvider().getUsersOutput());

        for (Field[] user:userListString) {
            for(Field userfield:user) {
                if(userfield.getName().equalsIgnoreCase("Name")) {
                    users.add(userfield.getValue());
                }
            }
        }
        return users;
    }


    /**
     * The password parameter is the passphrase of the key file, not the login password held in
     * thisPassword; the method either returns true or throws.
     */
    public boolean uploadKeyNModifyUser(final String keyUser,final String password, final String keyFile) throws Exception{
        boolean result=false;

        try{
            final PrivateKeyFileAdapter pka = new PrivateKeyFileAdapter(SVCKeyUploadUtil.resolvePath(keyFile), password);
            String keyLabel = pka.getOpenSSHPublicKey();

            // A key that already ends in a space is left as is; any other gets one space appended.
            if (!keyLabel.endsWith(" ")) {
                keyLabel = keyLabel + " ";
            }

            getProvider().changeUser(keyUser, keyLabel);

            result = true;

        } finally {
            // Runs whether the key read or changeUser succeeded or threw, and only if a connection
            // was created.
            if(null != rxaAdapter){
                rxaAdapter.disconnect();
            }
        }
        return result;
    }




    /**
     * Builds and connects the adapter only on the first call; a non-zero connect code is turned
     * into a NAPI code by NAPIManager and thrown with that code.
     */
    private CommInterface getRXAConnection() throws UnknownHostException, NAPIConnectionException {
        if(rxaAdapter==null) {
            String ipAddress = getIpAddressForUrl(thisHost);
            rxaAdapter = new RXAAdapter(thisProtocol, ipAddress, ipAddress, thisUser, thisPassword, null, null, timeout, true, "UTF-8", LogAndTraceManager.getProcessTracer());
            final int connectionCode = rxaAdapter.connect();
            if (connectionCode != 0) {
                final Short napiCode = NAPIManager.getNapiCodeForRXA(connectionCode);
                throw new NAPIConnectionException(
                        "Connection to " + thisHost + " with user " + thisUser + " failed, file module status is " + napiCode, napiCode);
            }
        }
        return rxaAdapter;
    }


    /**
     * 0 means success and returns quietly; any other RXA code is mapped and thrown, with the host
     * and user taken from the given adapter.
     */
    public static void checkAndThrowNapiException(final int rxaCode, final RXAAdapter memento) throws NAPIConnectionException {
        if (rxaCode != 0) {
            Short napiCode = NAPIManager.getNapiCodeForRXA(rxaCode);
            throw new NAPIConnectionException("Connection to " + memento.getHostname() + " with user " + memento.getUser() + " failed, file module status is " + napiCode,
                    napiCode);
        }
    }


    /**
     * Calling this triggers getRXAConnection, so the connection is opened before the provider
     * exists.
     */
    private SoNASProvider getProvider() throws Exception
    {
        if(soNASProvider == null)
            soNASProvider = new SoNASProvider(getRXAConnection(), getIpAddressForUrl(thisHost));
        return soNASProvider;
    }


    /**
     * Resolves the string with InetAddress.getByName, which can throw UnknownHostException; if it
     * yields an IPv6 address the given string is wrapped in square brackets, otherwise it is
     * returned unchanged.
     */
    private String getIpAddressForUrl(final String ipAddress) throws UnknownHostException {
        final InetAddress inetAddress = InetAddress.getByName(ipAddress);
        if (inetAddress instanceof Inet6Address) {
            return '[' + ipAddress + ']';
        }

        return ipAddress;
    }
}
