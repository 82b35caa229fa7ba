/*
 * A thread that keeps trying to bind the SNMP trap port. On success it starts a PortListener on
 * that socket, opens the forwarding port, and hands every datagram received there to
 * ConnectionManager.addListener until a stop is requested. The port numbers are static, so the
 * two-argument constructor changes them for every instance. requestStop sets a volatile flag and
 * closes the forwarding socket, which makes a blocked receive throw and lets the loops check the
 * flag.
 */
package com.ibm.tpc.monitor.snmp;

import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class SocketManager extends Thread
{

	private ILogger msgLogger = null;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

	/**
	 * Defaults used by the no-argument constructor: 162 is the standard SNMP trap port.
	 */
	private static int originalPort = 162;
	private static int forwardingPortNumber = 49152;
	private static int ReconnectWaitSeconds = 60;
	/**
	 * Volatile, and a stop request also closes the forwarding socket so a blocked receive returns.
	 */
	private volatile boolean stop = false;
	private volatile DatagramSocket forwardingSocket = null;
	private PortListener originalListener = null;

	public SocketManager()
	{
	}

	public SocketManager(int oPort, int fPort)
	{
		originalPort = oPort;
		forwardingPortNumber = fPort;
	}

	public void requestStop()
	{
		stop = true;
		DatagramSocket s = forwardingSocket;
		if (s != null)
		{
			s.close();
		}
	}

	@Override
	public void run()
	{
		String methodName = "run";
		
		msgLogger = LogManagerFactory.getMessageLogger(
		"san.FabricManagerMsgLogger");
		msgLogger.setMessageFile(FabricManagerConstants.MSG_FILE);

		while(!stop)
		{
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, this, "run", "SNMP trap forwarding code is checking to see if SNMP port, " +
						originalPort+", is not currently in use.");
			}

			if (makePortConnection())
			{
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this, "run", "Successfully connected to SNMP trap port: " +
							originalPort);
				}



				try (DatagramSocket server = new DatagramSocket(forwardingPortNumber))
				{
					forwardingSocket = server;
					// A timeout of 0 blocks without limit, so only closing the socket or an I/O
					// error ends the wait.
					server.setSoTimeout(0);

					while(!stop)
					{
						// The 10-byte buffer means a longer datagram is truncated, as
						// DatagramPacket discards any excess bytes.
						DatagramPacket p = new DatagramPacket(new byte[10], 10);
						server.receive(p);
						ConnectionManager.addListener(p);
					}
				}
				catch (IOException e)
				{
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "run", e, "Error working with forwarding port, " + forwardingPortNumber +
								".");
					}

					// After an error the trap-port listener is stopped and the listeners are
					// cleared, so the next iteration binds the trap port afresh.
					if (originalListener != null)
					{
						originalListener.requestStop();
						ConnectionManager.clearListeners();
					}
				}
			}
			
			try
			{
				if (traceLogger.isLogging()) {
					traceLogger.message(IRecordType.TYPE_INFO, this, "run", "Unable to connect to SNMP port (another " +
							"application may already be connected and forwarding messages), will retry later.");
				}
				
				// This runs after every pass, including one that connected and then ended, so the
				// in-use message is logged and the thread sleeps 60 seconds before rechecking
				// stop.
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.PORT_FOR_SNMP_IN_USE_BY_ANOTHER_PROCESS, originalPort);

				Thread.sleep(ReconnectWaitSeconds * 1000);
			}  catch (InterruptedException e){}
		}

		if (originalListener != null)
		{
			originalListener.requestStop();
		}
	}

	private boolean makePortConnection()
	{
		DatagramSocket originalSocket = null;

		try
		{
			// If the port is already bound elsewhere, the constructor throws, the exception is
			// swallowed, and false is returned; each success replaces originalListener with a new
			// listener.
			originalSocket = new DatagramSocket(originalPort);
			originalListener = new PortListener(originalSocket);
			originalListener.start();
		}
		catch(Exception e){}

		return (originalSocket != null);
	}

	public static void main(String[] args)
	{
		SocketManager forward = new SocketManager();
		forward.start();
	}
}
