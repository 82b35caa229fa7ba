package com.ibm.tpc.monitor.snmp;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.outbandchangeagent.OutbandChangeAgentProperty;
import com.ibm.tpc.util.IntlMessageFormat;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.TrapReceiver;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class responsible for listening to SNMP traps on a local UDP port for SNMP
 * traps ( as a client ) that are forwareded by TPC on behalf of other
 * subscribers.
 * 
 */
public class SNMPReceiver extends Thread
{
  //Logging Attribute 
  static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
  static ILogger traceLogger = EventCorrelatorFactory.traceLogger;
  static final String className = SNMPReceiver.class.getName();

  // property to stop the run method..
  private boolean stop = false;

  // SNMP Settings and Properties
  private static int SNMPForwardPort = 49152;
  /**
   * SNMPForwardPort is static, so every constructor call replaces the registration target for all
   * instances.
   */
  private SnmpMonitor monitor = null;
  private SnmpV2Monitor v2Monitor = null;

  // Max message size
  private static int maxArrayLength = 4302;

  // Port number to start from
  private static int initialPort = 5960;

  // Port listening configuration constants
  private static final int maxPortNumber = 65535;
  private static final int minPortNumber = 1025;
  /**
   * One minute in milliseconds, used both as the registration heartbeat interval and as the
   * back-off after all ports are tried.
   */
  private static final int sleepPeriod = 1 * 60 * 1000;

  // SNMP Port Listening config properties
  public OutbandChangeAgentProperty iSnmpCAP = null;

  private SNMPReceiver()
  {
    // do nothing - disable default constructor
  }

  public SNMPReceiver(int fPort, SnmpMonitor sMonitor, SnmpV2Monitor sV2Monitor)
  {
    SNMPForwardPort = fPort;
    monitor = sMonitor;
    v2Monitor = sV2Monitor;
  }

  public void requestStop()
  {
    stop = true;
  }

  public void run()
  {
    final String methodName = "run";

    DatagramSocket setupConnection = null;
    try
    {
      setupConnection = new DatagramSocket();
    }
    catch (Exception e)
    {
      if (msgLogger != null && msgLogger.isLogging())
      {
        msgLogger
          .message(
            IRecordType.TYPE_ERR,
            className,
            methodName,
            "TPC was unable to open a port on which to receive forwarded SNMP traps.  Will continue trying.");

        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e,
          "Unable to create a DatagramSocket over which to send "
            + "SNMP Forwarding registration messages.");
      }
    }

    // let's figure out which port to listen to
    TrapReceiver tReceiver = null;

    // if property was not set try to create the instance
    if (iSnmpCAP == null)
    {
      iSnmpCAP = new OutbandChangeAgentProperty();
    }

    // now set the port to listen on
    try
    {
      // On a bad value, initialPort keeps its earlier value, 5960 unless a previous run changed
      // it.
      initialPort = Integer.parseInt(iSnmpCAP.getSnmpForwardedPort());
    }
    catch (NumberFormatException nfe)
    {
      if (traceLogger.isLogging())
      {
        traceLogger
          .text(
            IRecordType.TYPE_WARNING,
            this,
            methodName,
            "Invalid value for parameter SnmpForwardedTrapListeningPort, defaulting to "
              + initialPort);
      }
    }

    // Starting port kept to detect a full wrap through the range and to report a change of port.
    int oldInitialPort = initialPort;

    while (tReceiver == null)
    {
      // The port search can run indefinitely, so a stop request is checked on each attempt.
      if (stop) return;

      try
      {
        tReceiver = new TrapReceiver(initialPort);
      }
      catch (SocketException se)
      {
        // If port is in use, try next available port
        initialPort++;

        // Ports climb to 65535, wrap to 1025, and the thread sleeps one minute once the search
        // returns to the starting port.
        if (initialPort == oldInitialPort)
        { // if we are back to initial port then sleep for sleepPeriod
          try
          {
            sleep(sleepPeriod);
          }
          catch (InterruptedException ie)
          {
          }
        }

        // If max port number reached, wrap around to the min port number
        if (initialPort > maxPortNumber)
        {
          initialPort = minPortNumber;
        }
      }
    }

    if (initialPort != oldInitialPort)
    {
      String traceText = "The Device Server cannot listen for "
        + "Forwarded SNMP Traps on port " + oldInitialPort + "."
        + " Port " + initialPort + " will be used instead.";

      // issue warning
      if (msgLogger != null && msgLogger.isLogging())
      {
        String msgText = null;
        try
        {
          ResourceBundle rb = ResourceBundle.getBundle(
            "com.ibm.tpc.monitor.eventcorrelator.resources."
              + "EventFilterResources", Locale.getDefault());
          
          msgText = IntlMessageFormat.format(rb
            .getString("SNMPReceiver_listenerPortForwardedSNMPTrapsChanged"),
            new String[]
            { Integer.toString(oldInitialPort), Integer.toString(initialPort) });
        }
        catch (Exception ex)
        {
        }

        // Fallback when the resource bundle or key cannot be loaded.
        if (msgText == null)
          msgText = "BTAEC1020W " + traceText;

        msgLogger.text(IRecordType.TYPE_WARNING, className, methodName,
          msgText);
      }

      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
          traceText);
    }

    if (traceLogger.isLogging())
      traceLogger
        .text(IRecordType.TYPE_INFO, this, methodName,
          "Starting thread to listen for forwarded SNMP msgs over port "
            + initialPort);

    // set up the thread
    Thread tr = new Thread(tReceiver);
    tr.setName("SNMP Trap Listener");

    // we will always (try to) subscribe for v1 and v2
    tReceiver.subscribe(monitor, monitor);
    tReceiver.subscribeV2(v2Monitor, v2Monitor);

    // start it
    tr.start();

    // now the main code body
    while (!stop)
    {
      try
      {
        // A missing socket or failed send triggers socket recreation; the next attempt happens
        // after the sleep.
        if (setupConnection == null || !sendRegistration(setupConnection,
          initialPort))
        {
          try
          {
            if (setupConnection != null) setupConnection.close();
            setupConnection = new DatagramSocket();
          }
          catch (Exception e)
          {
            if (traceLogger.isLogging())
            {
              traceLogger
                .exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e,
                  "Unable to create a DatagramSocket over which to send "
                    + "SNMP Forwarding registration messages.");
            }
          }
        }
      }
      catch (UnknownHostException uhe)
      { /* hard exception handled in sendRegistration */ }

      // every minute send a new registration message to TPC so that TPC knows
      // which ports to send SNMP messages to...
      try
      {
        sleep(sleepPeriod);
      }
      catch (InterruptedException e)
      {
      }
    }

    // Stops the trap receiver thread started above once registrations end.
    if (tReceiver != null) tReceiver.terminate();
  }

  private boolean sendRegistration(DatagramSocket socket, int portNumber)
    throws UnknownHostException
  {
    boolean successful = false;

    try
    {
      // Version "0" with the chosen port, matching the "<version>:<udp port>" format
      // ConnectionManager parses.
      String port = "0:" + Integer.toString(portNumber);

      // port.length() equals the byte count only for single-byte encodings; this text is digits
      // and a colon.
      DatagramPacket p = new DatagramPacket(port.getBytes(), port.length(),
        InetAddress.getLocalHost(), SNMPForwardPort);

      socket.send(p);

      successful = true;
    }
    catch (UnknownHostException uhe)
    {
      if (traceLogger.isLogging())
        traceLogger
          .exception(
            IRecordType.TYPE_ERROR_EXC,
            this,
            "sendRegistration",
            uhe,
            "Unable to determine the IP address for the local host -- please ensure network configuration is correct.");

      // rethrow so the caller does not recreate the socket
      throw uhe;
    }
    catch (Exception e)
    {
      if (traceLogger.isLogging())
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this,
          "sendRegistration", e,
          "An error occurred when sending the registration message.");
      }
    }

    return successful;
  }
}
