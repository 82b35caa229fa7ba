package com.ibm.tpc.monitor.snmp;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Receives raw traps on a socket and hands each datagram to ConnectionManager to be copied out to
 * registered listeners.
 */
public class PortListener extends Thread 
{
  // SNMP socket for receiving data
  private DatagramSocket SNMPSocket = null;

  // Keeps the listening loop running
  private volatile boolean notStopped = true;

  // Max trap size
  private static int maxArrayLength = 16000;  
         
  //local variables
  static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
  static ILogger traceLogger = EventCorrelatorFactory.traceLogger;
 
  private PortListener()
  {
    // do nothing - disable default constructor
  }
  
  public PortListener(DatagramSocket snmp)
  {
    SNMPSocket = snmp;          
  }
  
  // Request the listening loop to stop
  public void requestStop()
  {
    // Closing the socket makes a receive that is blocked waiting for a packet return at once.
    notStopped = false;
    if (SNMPSocket != null)
    {
      SNMPSocket.close();
    }
  }

  public void run() 
  {
    // Check for a null socket
    if ( SNMPSocket != null)
    {
      try
       {
         DatagramPacket p = null;
         byte [] data = null;
         
         while (notStopped)
         {          
           // A fresh buffer per packet; datagrams over 16000 bytes are truncated by receive.
           p = new DatagramPacket(new byte[maxArrayLength],maxArrayLength);
           
           SNMPSocket.receive(p);
           if ( p != null )
           {
             data = p.getData();
             // Send the trap to all the listeners
             ConnectionManager.outputToListeners(data, p.getLength());
           }
         }
       }
      catch(IOException e)
      {      
       if (traceLogger.isLogging())
           traceLogger.exception(IRecordType.TYPE_ERROR, this, "run", e, 
           "An error occurred trying to listen for SNMP data: " + e.getMessage());
      }
      
       try
       {
         // The socket is closed whether the loop ended normally or by IOException.
         SNMPSocket.close();
       }
       catch (Exception e )
       {
         // Do nothing as exception is because socket
         //is already closed.
       }
    }        
  }

}
