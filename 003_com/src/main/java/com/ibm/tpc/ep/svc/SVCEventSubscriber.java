/*
 * Keeps a subscription to cluster configuration events alive over an SSH tunnel. connect opens an
 * SSH session through NAPISVCConnection and forwards a free loopback port, starting at 50100, to
 * remote port 50100. It then opens a ConfigSocketWrapper on that port and sends a subscribe
 * message followed by the single event threshold. Subclasses supply processEvent and disconnected,
 * and resetSocket tears everything down and reconnects. parseArgs must run before connect, because
 * it fills in the fields used to open the session.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.net.ssh.SecureSession;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.common.api.napi.NAPISVCConnection;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;
import com.ibm.tpc.ep.svc.event.BaseEventInterface;
import com.ibm.tpc.ep.svc.event.BaseEventInterface.InvalidEventException;
import com.ibm.tpc.ep.svc.event.ConfigSingleEventThresholdEvent;
import com.ibm.tpc.ep.svc.event.Event;
import com.ibm.tpc.ep.svc.event.EventConstants;
import com.ibm.tpc.ep.svc.event.SubscribeEvent;
import com.ibm.tpc.ep.svc.event.UnsubscribeEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public abstract class SVCEventSubscriber extends EPSubJobHdlr implements
		EventConstants
{
	private static final String className = SVCEventSubscriber.class.getName();
	private String clusterIP;
	private String userName;
	private String certFile;
	private String password;
	private String passPhrase = null;
	private String displayName;
	private String authMechanism;
	/**
	 * Sent to the cluster in subscribe as the single event threshold, so a subclass must change it
	 * before connecting for the change to take effect.
	 */
	protected long singleEventThreshold = 100;
	
	/**
	 * Static, so all instances share it; it holds the local ports already claimed, and every
	 * access synchronizes on the set so two subscribers never forward the same port.
	 */
	private static final Set<Integer> forwardedPorts = new HashSet<Integer>();

	/**
	 * Passed to openSession as its timeout argument.
	 */
	private int timeout = 60000;
	/**
	 * Loopback address of the current forward; close needs it to cancel the forward and release
	 * the port.
	 */
	private InetSocketAddress forwardedPort;
	
	/**
	 * Assigned only after a forward succeeds; isConnected requires it to be non-null with a status
	 * of 1.
	 */
	private volatile SecureSession sshTunnelConnection = null;
	
	protected volatile ConfigSocketWrapper socket = null;
		
	/**
	 * Set only once a subscribe message was written without error; unsubscribe checks it so it
	 * never sends an unsubscribe for a subscription that was never made.
	 */
	private volatile boolean subscribed = false;

	protected abstract void processEvent(BaseEventInterface event)throws InvalidEventException;
	protected abstract void disconnected();
	protected void writeEvent(Event event)throws InvalidEventException,IOException
	{
		ITracer.info(loggerAndTracer, className, "writeEvent", "Sending message : " + event,new Object[0]);
		event.writeEvent(socket.getOutput());
	}

	/**
	 * Returns false only when the subscribe message fails; a failure to send the threshold is
	 * logged, but the method still returns true.
	 */
	private boolean subscribe() throws Exception
	{
		if(!isConnected())
		{
			throw new Exception("Not connected to subscribe");
		}

		try 
		{
			// Send the subscribe message to the cluster CLI
			SubscribeEvent subscribe = new SubscribeEvent();
			writeEvent(subscribe);
			//Only mark as subscribed if the write of the subscription doesn't error
			subscribed = true;
		}
		catch (InvalidEventException e)
		{
			ITracer.error(loggerAndTracer, className, "subscribe",
					"Error subscribing to cluster config event service", e);
			return false;
		}
		catch (IOException e)
		{
			ITracer.error(loggerAndTracer, className, "subscribe",
					"Error subscribing to cluster config event service", e);
			return false;
		}
		
		// Set the singe event threshold 
		try
		{
			ConfigSingleEventThresholdEvent configEventThreshold = new ConfigSingleEventThresholdEvent(singleEventThreshold);				
			writeEvent(configEventThreshold);		
		}
		catch (InvalidEventException e)
		{
			ITracer.error(loggerAndTracer, className, "subscribe",
				"Error setting the single event client threshold", e);			
		}
		catch (IOException e)
		{
			ITracer.error(loggerAndTracer, className, "subscribe",
				"Error setting the single event client threshold", e);			
		}
		
		return subscribed;		
	}

	private void unsubscribe()
	{
		//Don't attempt to unsubscribe if not connected
		if (!isConnected() || !subscribed)
		{
			return;
		}

		try
		{
			// Send the unsubscribe message to the cluster CLI
			UnsubscribeEvent unsubscribe = new UnsubscribeEvent();
			writeEvent(unsubscribe);
			subscribed = false;
		}
		catch (InvalidEventException e)
		{
			ITracer.error(loggerAndTracer, className, "unsubscribe",
					"Error unsubscribing from cluster config event service", e);
		}
		catch (IOException e)
		{
			ITracer.error(loggerAndTracer, className, "unsubscribe",
					"Error unsubscribing from cluster config event service", e);
		}
	}

	protected void close()
	{
		if (socket != null)
		{
			// Unsubscribing comes first, so the message is written while the socket is still open.
			unsubscribe();
			try {
				socket.close();
			} catch (IOException ioex) {
				ITracer.error(loggerAndTracer, className, "close",
						"Error closing socket.", ioex);
			}
			//Set socket to null if it has been closed
			if (socket.isClosed())
				socket = null;
		}
		if (sshTunnelConnection != null) {
			try {
				// The forward is cancelled before the port leaves forwardedPorts, so no other
				// instance can claim a port that is still forwarded.
				sshTunnelConnection.cancelLocalForward(forwardedPort);
			} catch (Throwable e) {
				ITracer.error(loggerAndTracer, className, "close",
						"Error closing tunnel.", e);
			}
			synchronized (forwardedPorts) {
				forwardedPorts.remove(forwardedPort.getPort());
			}
			try {
				sshTunnelConnection.disconnect();
			} catch (Throwable e) {
				ITracer.error(loggerAndTracer, className, "close",
						"Error closing ssh session.", e);
			}
			
		}
	}

	public boolean isConnected()
	{
		return sshTunnelConnection != null && sshTunnelConnection.getConnectionStatus() == 1 && socket != null && socket.isConnected();
	}

	/**
	 * Repeats the whole teardown and reconnect until a connected socket exists; disconnected is
	 * called before close, so subclasses are told first.
	 */
	protected void resetSocket()
	{
		//Close any ssh sessions and reopen connection.
		do {
			unsubscribe();
			disconnected();
			close();
			connect();
		} while (socket == null || !socket.isConnected());
	}

	public void connect()
	{
		establishSshTunnelPortForwarding();
	}

	/**
	 * Blocks until it succeeds, because the only exit is a successful openSocket; on any failure
	 * it drops the session, waits and starts again.
	 */
	private synchronized void establishSshTunnelPortForwarding()
	{
		while (true)
		{
			NAPISVCConnection svcConnection = new NAPISVCConnection();
			SecureSession ssh = null;
			try
			{
				ssh = svcConnection.openSession(clusterIP, authMechanism, certFile, userName,
						 password, passPhrase, timeout);
				if((ssh != null) && (ssh.getConnectionStatus() == 1))
				{
					InetSocketAddress svcSocketAddress = new InetSocketAddress(50100);

					InetAddress localIPAddress = InetAddress.getLoopbackAddress();
					// Tries local ports 50100 to 65534. Each port is added to the shared set
					// before forwarding is attempted, so concurrent callers skip it.
					for(int lPort=50100; lPort<65535; lPort++)
					{
						Integer localPort = new Integer(lPort);
						synchronized (forwardedPorts) {
							if (forwardedPorts.contains(localPort))
								continue;
							forwardedPorts.add(localPort);
						}
						try{
						InetSocketAddress localSocketAddress = new InetSocketAddress(localIPAddress, localPort.intValue());
						boolean success = ssh.forwardLocalPort(localSocketAddress, svcSocketAddress);
						if(success)
						{
							ITracer.info(loggerAndTracer, className,"establishSshTunnelPortForwarding", "SC has succesfilly connected to SVC on port "+localPort,new Object[0]);
							forwardedPort = localSocketAddress;
							sshTunnelConnection = ssh;
							// If openSocket returns false, the code falls through, releases this
							// port and tries the next one on the same session.
							if(openSocket())
								return;
						}
						else
						{
							ITracer.error(loggerAndTracer, className,"establishSshTunnelPortForwarding", "SSH Port forwarding failed for local  port "+localPort,new Object[0]);
						}
						
					}
					catch(Throwable e)
					{
						ITracer.error(loggerAndTracer, className,"establishSshTunnelPortForwarding","SSH Port forwarding failed for local  port "+localPort,e);
					}
					synchronized (forwardedPorts) {
						forwardedPorts.remove(localPort);
					}
					// Example: openSocket hits an IOException, and close disconnects the session;
					// the status is then no longer 1, so the loop breaks to the outer retry
					// instead of scanning more ports.
					int conStat = ssh.getConnectionStatus(); 
					if(conStat != 1)
					{
						//If the ssh connection is no longer valid attempt a full reconnect.
						break;
					}
					}
				}
			}
			catch(Throwable e)
			{
				ITracer.error(loggerAndTracer, className,"establishSshTunnelPortForwarding","Connection failed. "+clusterIP,e);
			}
			// Reached after a break, after every port has failed, or after an exception; the
			// session is dropped before the next attempt.
			if(ssh!=null)
			{
				ssh.disconnect();
				ssh = null;
			}
			try 
			{
				Thread.sleep(5000);
			}
			catch (InterruptedException e1) 
			{
				// An interrupt is only logged, and the loop keeps retrying.
				ITracer.error(loggerAndTracer, className, "openSocket", "Sleeping before re-trying cluster config notification socket", e1);
			}
		}
	}
	
	/**
	 * Opens the socket on the forwarded local port and subscribes. Returns false when subscribing
	 * fails, after closing only the socket, so the caller moves on to another port.
	 */
	private synchronized boolean openSocket() throws Exception
	{
		try
		{
			// Open the socket connection
			socket = new ConfigSocketWrapper(forwardedPort.getAddress(), forwardedPort.getPort());
			
			//Subscribe to the events now that we have a connection
			if(!subscribe())
			{
				try {
					socket.close();
				} catch (IOException ioex) {
					ITracer.error(loggerAndTracer, className, "openSocket",
							"Error closing socket.", ioex);
				}
				socket = null;
				return false;
			}
			return true;
		}
		catch (IOException e)
		{
			// Unlike a failed subscribe, an IOException tears down the tunnel as well, and that
			// ends the caller's port scan.
			close();// Ensure we cleanup the ssh session and port forwarding now
			ITracer.error(loggerAndTracer, className, "openSocket",
					"Error opening cluster config notification socket "
					+ clusterIP + ":" + forwardedPort.getPort(), e);
		}
		return false;
	}

	/**
	 * Reads the device connection settings from the given properties.
	 * 
	 * @param epProps
	 * @throws EPHdlrRunException if the cluster IP is missing, or the
	 *         certificate file is missing for a non-password authentication
	 */
	protected void parseArgs(Properties epProps) throws EPHdlrRunException
	{
		String methodName = "parseArgs(Properties properties)";		
		
		clusterIP = epProps.getProperty("DEVICE_IP");
		userName = epProps.getProperty("DEVICE_USERNAME");
		certFile = epProps.getProperty("DEVICE_TRUSTORE_LOCATION");
		SVCKeyUploadUtil.safeDecrypt(epProps.getProperty("ep_password"));
		password = SVCKeyUploadUtil.safeDecrypt(epProps.getProperty("ep_password"));
		passPhrase = SVCKeyUploadUtil.safeDecrypt(epProps.getProperty("ep_passphrase"));
		displayName = epProps.getProperty("DEVICE_DISPLAY_NAME");
		epProps.getProperty("DEVICE_SERVER_LOCALE");
		authMechanism = epProps.getProperty("DEVICE_TASK_AUTH_MECHANISM");
		// Both a missing and an empty value fail, so connect is never attempted without a target.
		if(clusterIP == null || clusterIP.length() == 0)
		{
			if (loggerAndTracer != null)
			{
				loggerAndTracer.log("HWNEP0113E");//msg log
			}

			throw new EPHdlrRunException("The cluster IP is null/empty !");
		}
		
		// Only the exact value "password" skips the certificate check; a null mechanism still
		// requires certFile.
		if(!"password".equals(authMechanism)) {
			if(certFile == null || certFile.length() == 0)
			{
				if (loggerAndTracer != null)
				{
					loggerAndTracer.log("HWNEP0114E");//msg log
				}
	
				throw new EPHdlrRunException("The certification file is null/empty !");
			}
		}
		epProps.getProperty("GET_SERIAL_NUMBER");
	}
	
	/**
	 * An inner class, so it is bound to the enclosing subscriber. The constructor connects at
	 * once, and each getInput or getOutput call wraps the socket stream in a new data stream.
	 */
	public class ConfigSocketWrapper extends Socket
	{		
		public DataInputStream getInput() throws IOException
		{
			return new DataInputStream(super.getInputStream());				
		}

		public DataOutputStream getOutput() throws IOException
		{
			return new DataOutputStream(super.getOutputStream());				
		}
		
		public ConfigSocketWrapper(InetAddress serverAddress, int port) throws IOException
		{
			super(serverAddress, port);
		}
	}
	/**
	 * Null until parseArgs has read the properties.
	 */
	public String getDisplayName() {
		return displayName;
	}
	
}
