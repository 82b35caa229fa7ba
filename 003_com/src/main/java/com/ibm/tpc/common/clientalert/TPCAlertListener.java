package com.ibm.tpc.common.clientalert;

import java.io.IOException;
import java.net.InetAddress;

/*
 * Class to store IP address, server socket and port for a TPC API client's alert listener
 */
public class TPCAlertListener
{

    // Constants to indicate the transport protocol to be used for the ALERT call.
    public static final String TRANSPORT_HTTP = "http";
    public static final String TRANSPORT_HTTPS = "https";

    // The IP address on which the listener listens:
    private InetAddress cListenerAddress = null;
    // The port on which the listener listens:
    private int cListenerPort = 0;
    // The transport used by the listener (http or https):
    private String cListenerTransport = null;

    /**
     * Constructor which uses the localhost's IP address, http as the transport protocol and port
     * 0.
     *
     * @throws IOException
     *             if no available IP address is found.
     */
    public TPCAlertListener() throws IOException
    {
        try
        {
            // Every constructor either sets a non-null address or throws, so later calls to
            // getHostAddress need no null check.
            this.cListenerAddress = InetAddress.getLocalHost();
            this.cListenerTransport = TRANSPORT_HTTP;
        } catch (Exception e)
        {
            // The original exception is replaced and its cause is not kept.
            throw new IOException("No local IP address available!");
        }
    }

    /**
     * Constructor which uses port 0.
     *
     * @param pListenerAddress
     *            The listener's IP address.
     * @param pTransport
     *            The transport protocol for the listener.
     * @throws IOException
     *             If a null address or a null or invalid transport is passed.
     */
    public TPCAlertListener(InetAddress pListenerAddress, String pTransport) throws IOException
    {
        if (pListenerAddress != null)
        {
            this.cListenerAddress = pListenerAddress;
            if (pTransport != null)
            {
                // Matching ignores case, but the stored value is always the lowercase constant;
                // "HTTPS" becomes "https".
                if (pTransport.equalsIgnoreCase(TRANSPORT_HTTP))
                {
                    this.cListenerTransport = TRANSPORT_HTTP;
                } else if (pTransport.equalsIgnoreCase(TRANSPORT_HTTPS))
                {
                    this.cListenerTransport = TRANSPORT_HTTPS;
                } else
                {
                    throw new IOException(
                            "pTransport must have a valid value (either http or https)!");
                }
            } else
            {
                throw new IOException("pTransport must not be null!");
            }
        } else
        {
            throw new IOException("pListenerAddress must not be null!");
        }
    }

    /**
     * Constructor which takes all needed parameters.
     *
     * @param pListenerAddress
     *            The listener's IP address.
     * @param pListenerPort
     *            The listener's port.
     * @param pTransport
     *            The transport protocol for the listener.
     * @throws IOException
     *             If a null address or a null or invalid transport is passed or if the port is
     *             out of its valid range (1 - 65535).
     */
    public TPCAlertListener(InetAddress pListenerAddress, int pListenerPort, String pTransport)
            throws IOException
    {
        // The address and transport are validated before the port, so their errors are reported
        // first.
        this(pListenerAddress, pTransport);
        // Port 0 is rejected here, although the other constructors leave the port at 0 until
        // setListenerPort assigns one.
        if (pListenerPort > 0 && pListenerPort <= 65535)
        {
            this.cListenerPort = pListenerPort;
        } else
        {
            throw new IOException("pListenerPort must be in the valid range (1 - 65535)!");
        }
    }

    /**
     * Gets the IP address object.
     *
     * @return An IP address object.
     */
    public InetAddress getListenerAddress()
    {
        return this.cListenerAddress;
    }

    /**
     * Gets the IP address as string in IPV4 or IPV6 notation.
     *
     * @return The IP address as string.
     */
    public String getListenersIPAddress()
    {
        return this.cListenerAddress.getHostAddress();
    }

    /**
     * Gets the port.
     *
     * @return The port.
     */
    public synchronized int getListenerPort()
    {
        // Synchronized with setListenerPort because the port may be assigned after construction.
        // The other fields are fixed in the constructors.
        return this.cListenerPort;
    }

    /**
     * Gets the transport protocol.
     *
     * @return The transport protocol.
     */
    public String getListenerTransport()
    {
        return this.cListenerTransport;
    }

    /**
     * Gets a String representation of the ALERT call URL .
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return this.cListenerTransport + "://" + this.cListenerAddress.getHostAddress() + ":"
                + this.cListenerPort;
    }

    /**
     * Sets the listener port, in case an ephemeral port needs to be assigned by the system.
     *
     * @param pListenerPort
     *            The listener port.
     */
    synchronized void setListenerPort(int pListenerPort)
    {
        // No range check here, unlike the three-argument constructor.
        this.cListenerPort = pListenerPort;
    }

}
