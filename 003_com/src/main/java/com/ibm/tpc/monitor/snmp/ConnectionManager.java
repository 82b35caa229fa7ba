package com.ibm.tpc.monitor.snmp;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class provides instances for forwarding SNMP msgs received by TPC on
 * HOST port 162 to multiple ports on the HOST ( for forward client registration
 * )
 * 
 */

public class ConnectionManager
{
  static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
  // SNMP dev/debugging...
  static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

  /**
   * Maps listener port (Integer) to the Date of its last registration; a re-registration
   * overwrites the time, acting as a heartbeat.
   */
  private static Hashtable registration = new Hashtable();
  private static DatagramSocket msgSocket = null;

  // sets how long the TPC SNMP forwarder keeps an registered UDP listener
  // without a new registration heartbeat..
  // default: 5 hrs
  public static int registrationPeriod = 300;

  /**
   * All members are static; the private constructor prevents instances.
   */
  private ConnectionManager()
  {
    // do nothing - static utility class
  }

  /**
   * The UDP interface uses the ConnectionManager to add a new UDP listener to
   * which the forwarder will send comming SNMP traps
   * 
   * @param packet
   *              The packet from which the listener port will be calculated
   */
  public static synchronized void addListener(DatagramPacket packet)
  {

    // Registration messages take the form "<version>:<udp port>", e.g. "0:5960" registers port
    // 5960.
    String data = new String(packet.getData(), 0, packet.getLength());

    try
    {
      // find the colon separating version and port..
      int index = data.indexOf(':');

      // The version is parsed only to check that it is numeric; its value is not stored.
      Integer.valueOf(data.substring(0, index));
      Integer port = Integer.valueOf(data.substring(index + 1, data.length()));

      // Ports outside 1..65535 are rejected; this and any parse error, including a missing colon,
      // fall to the catch and are only traced.
      if (port.intValue() < 1 || port.intValue() > 65535)
      {
        throw new IllegalArgumentException("UDP port out of range: " + port);
      }

      registration.put(port, new Date());
    }
    catch (Exception e)
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, "ConnectionManager",
          "addListener", e, "Registration message," + data
            + ", not in expected <version>:<udp port> format.");
      }
    }
  }

  /**
   * Explicitly clear out all registered listeners..
   */
  public static synchronized void clearListeners()
  {
    registration.clear();
  }

  /**
   * The SNMP interface uses the ConnectionManager to send output (SNMP traps)
   * over the appropriate UDP interface.
   * 
   * @param data
   *              The message being passed
   * @param length
   *              The length of the message
   */
  public static synchronized void outputToListeners(byte[] data, int length)
  {
    try
    {
      // Create a single socket.
      if (msgSocket == null)
      {
        // One socket is shared by all sends and created lazily; it is rebuilt here on the next
        // call after an error nulls it.
        msgSocket = new DatagramSocket();
      }

      Date currentTime = new Date();

      // Send the message to each port.
      for (Iterator iter = registration.keySet().iterator(); iter.hasNext();)
      {
        try
        {
          int udpPort = ((Integer) iter.next()).intValue();

          Date registrationTime = (Date) registration
            .get(new Integer(udpPort));
          // Age in seconds against registrationPeriod in minutes: 300 gives 18000 s, so a listener
          // silent over five hours is dropped.
          if (((currentTime.getTime() - registrationTime.getTime()) / 1000) > (registrationPeriod * 60))
          {
            // The port has not received a heartbeat since the registration
            // period.
            iter.remove();
            continue;
          }

          // Traps go only to listeners on the local host.
          DatagramPacket p = new DatagramPacket(data, length, InetAddress
            .getLocalHost(), udpPort);

          if (msgSocket == null)
          {
            msgSocket = new DatagramSocket();
          }

          msgSocket.send(p);
        }
        catch (IOException ioe)
        {
          // Trace an error. Mark the socket resources to be reallocated.
          if (traceLogger.isLogging())
          {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
              "ConnectionManager", "outputToListeners", ioe,
              "Problem occurred while trying to send a packet over UDP socket: "
                + msgSocket + ".");
          }

          // After a send failure the socket is closed and nulled; the loop keeps going, and a
          // later listener in the same pass gets a newly created socket.
          try
          {
            if (msgSocket != null)
            {
              msgSocket.close();
              msgSocket = null;
            }
          }
          catch (Exception e)
          {
            msgSocket = null;

            // Trace an error because closing the socket failed.
            if (traceLogger.isLogging())
            {
              traceLogger
                .exception(
                  IRecordType.TYPE_ERROR_EXC,
                  "ConnectionManager",
                  "outputToListeners",
                  e,
                  "An error occurred when trying to close the socket which had just had an error when attempting to send a packet.");
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, "ConnectionManager",
          "outputToListeners", e,
          "Unable to create UDP socket over which to forward SNMP msgs.");
      }
    }
  }
}
