package com.ibm.tpc.ep.sonas.common;

import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.ep.sonas.SoNASProvider;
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

/**
 * Key uploader to upload keys to SONAS devices.
 *
 */
public class SoNASKeyUploader {

    /**
     * The host name.
     */
    private final String thisHost;
    /**
     * The user name.
     */
    private final String thisUser;
    /**
     * The password for the user to use.
     */
    private final String thisPassword;

    /**
     * The protocol to use during communication.
     */
    private final short thisProtocol;

    /**
     * The RXAAdapter, used to connect to the SONAS device
     */
    private RXAAdapter rxaAdapter;

    /**
     * The communication timeout which defaults to 60000 ms
     */
    private int timeout = 60000;

    /**
     * Created lazily by getProvider and reused for every later call.
     */
    private SoNASProvider soNASProvider;

    /**
     * Constructor.
     *
     * @param host
     *            The host name.
     * @param user
     *            The user name.
     * @param password
     *            The password for the user to use.
     * @param protocol
     *            The protocol to use during communication.
     */

    public SoNASKeyUploader(String host, String user, String password, short protocol) {
        this.thisHost = host;
        this.thisUser = user;
        this.thisPassword = password;
        this.thisProtocol = protocol;
    }

    /**
     * Returns the names of the users known to the device.
     *
     * @return the set of user names.
     */
    public Set<String> getUsers() throws Exception {

        Set<String> users = new HashSet<String>();

        // Parsing failures return null, which makes this loop throw NullPointerException.
        ArrayList<Field[]> userListString = SoNASCLIOutputParser.parseFields(getProvider().getUsersOutput());
        for (Field[] user : userListString) {
            for (Field userfield : user) {
                // Users are read from the field named Name, whatever its case; duplicate names
                // collapse in the set.
                if (userfield.getName().equalsIgnoreCase("Name")) {
                    users.add(userfield.getValue());
                }
            }
        }
        return users;

    }

    /**
     * Assigns the public key of the given private key file to an existing user on the device, then disconnects.
     *
     * @param keyUser
     *            The name of the user to receive the key
     * @param password
     *            The passphrase for the key file
     * @param keyFile
     *            The private key file.
     * @return true if the user was changed
     */
    public boolean uploadKeyNModifyUser(String keyUser, String password, String keyFile) throws Exception {
        boolean result = false;
        try {
            // The same password is used both as the key passphrase and for reading the key file.
            PrivateKeyFileAdapter pka = new PrivateKeyFileAdapter(SVCKeyUploadUtil.resolvePath(keyFile), password);

            String keyLabel = pka.getOpenSSHPublicKey();
            // A trailing space is kept at the end of the key text sent to changeUser.
            if(!keyLabel.endsWith(" ")){
                keyLabel = keyLabel+" ";
            }
            getProvider().changeUser(keyUser, keyLabel);
            result = true;
        } finally {
            // Disconnecting only closes the adapter; rxaAdapter and soNASProvider stay set, so a
            // second upload reuses the disconnected adapter.
            if (null != rxaAdapter) {
                rxaAdapter.disconnect();
            }
        }

        return result;
    }

    private CommInterface getRXAConnection() throws UnknownHostException, NAPIConnectionException {
        // The connection is opened once and cached; later calls return it without checking whether
        // it is still connected.
        if (rxaAdapter == null) {
            String ipAddress = getIpAddressForUrl(thisHost);
            // The bracketed host form is passed as the address for IPv6 hosts.
            rxaAdapter = new RXAAdapter(thisProtocol, ipAddress, ipAddress, thisUser, thisPassword, null, null, timeout,
                    true, "UTF-8", LogAndTraceManager.getProcessTracer());

            int connectionCode = rxaAdapter.connect();
            // Any non-zero RXA code is mapped to a NAPI code and raised with that code.
            if (connectionCode != 0) {
                Short napiCode = NAPIManager.getNapiCodeForRXA(connectionCode);
                throw new NAPIConnectionException(
                        "Connection to " + thisHost + " with user " + thisUser + " failed, file module status is " + napiCode,
                        napiCode.shortValue());
            }
        }
        return rxaAdapter;
    }

    /**
     * Check the status code and throw an exception if it signals a failure
     *
     * @param rxaCode
     *            The rxaCode
     * @param memento
     *            The RXAAdapter of the connection
     * @throws NAPIConnectionException
     *             An exception for the connection
     */
    public static void checkAndThrowNapiException(int rxaCode, RXAAdapter memento) throws NAPIConnectionException {
        // The hostname and user come from the adapter, so memento must not be null when rxaCode is
        // non-zero.
        if (rxaCode != 0) {
            Short napiCode = NAPIManager.getNapiCodeForRXA(rxaCode);
            throw new NAPIConnectionException("Connection to " + memento.getHostname() + " with user " + memento.getUser()
                    + " failed, file module status is " + napiCode, napiCode.shortValue());
        }
    }

    /**
     * Returns the instance of SoNASProvider corresponding to this KeyUploader. If a SoNASProvider hasn't been created yet, one is created and stored for
     * later use.
     *
     * @return the instance of SoNASProvider corresponding to this KeyUploader
     * @throws Exception
     *             if the rxaConnection can't be retrieved
     */
    private SoNASProvider getProvider() throws Exception {
        if (soNASProvider == null) {
            // The host is resolved twice, once here and once inside getRXAConnection.
            soNASProvider = new SoNASProvider(getRXAConnection(), getIpAddressForUrl(thisHost));
        }

        return soNASProvider;
    }

    private String getIpAddressForUrl(String ipAddress) throws UnknownHostException {
        // A host name is resolved through DNS here, and an unknown host throws
        // UnknownHostException.
        InetAddress inetAddress = InetAddress.getByName(ipAddress);
        if (inetAddress instanceof Inet6Address) {
            // IPv6 literals are wrapped in brackets, for example ::1 becomes [::1]; the original
            // text is wrapped, not the resolved address.
            return new StringBuilder().append('[').append(ipAddress).append(']').toString();
        } else {
            return ipAddress;
        }
    }
}
