package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;

/**
 * Class implementing a (push) data provider for Tivoli
 * integration. (Essentially, this class sends data in
 * a specific format, as required by the Tivoli integration,
 * to a target socket.)
 *
 */
public class ITMDataSource
{

// -----------------------------------------------------------------------------
// static members for internal use
// -----------------------------------------------------------------------------

   /**
    * ID of the TPC summary area
    */
   private static final String TPCSUM_ID  = "tpc_sum";

// -----------------------------------------------------------------------------
// class members
// -----------------------------------------------------------------------------

   /**
    * Config store
    */
   private DevSrvMonitorConfig   cConfig        = null;

   /**
    * Name/IP of UA
    */
   private String             cTargetHost    = null;

   /**
    * Target port
    */
   private int                cTargetPort    = 7500;

   /**
    * Socket address created for the target
    */
   private SocketAddress      cSA            = null;

   /**
    * Application name for use with the UA
    */
   private String             cAppName       = null;

   /**
    * Array for data of the TPC summary attributes.
    * entry 0: ID of the summary area (attribute group)
    * entry 1: timestamp of the latest sample
    * entries 2-9: latest values taken from the jvm, db, istr and cim samples
    */
   private Object[]           cSummaryData   = new Object[10];

   /**
    * Socket channel used to send data
    */
   private SocketChannel      cUA_DP_Channel = null;

   /**
    * Date format
    */
   private SimpleDateFormat   cSDF           = null;

   /**
    * Transmit buffer
    */
   private ByteBuffer         cTransmitBuffer = ByteBuffer.allocateDirect(10240);

   /**
    * Counter of failed connection attempts (skipped messages)
    */
   private int               cReconnectCounter = 0;

// -----------------------------------------------------------------------------
// public services
// -----------------------------------------------------------------------------

   /**
    * Constructor
    * @param pConfig wrapped/initialized config object
    */
   public ITMDataSource(DevSrvMonitorConfig pConfig)
   {
      // The config object must already be initialized, since readConfig reads from it straight
      // away.
      cConfig = pConfig;

      // Slot 0 is fixed to the summary area ID, so every summary message carries it as its first
      // value.
      cSummaryData[0] = TPCSUM_ID;

      // With an incomplete configuration no channel is opened, so cUA_DP_Channel stays null and
      // isConnected always returns false, which makes every write a silent skip.
      if (readConfig())
      {
         setupTarget();
      }
   }

   /**
    * Checks the connection to the UA, trying to reconnect if necessary.
    * @return true if the channel is connected
    */
   public boolean isConnected()
   {
      // Null means readConfig failed in the constructor; no reconnect is ever tried in that case.
      if (cUA_DP_Channel == null)
         return false;
      if (cUA_DP_Channel.isConnected())
         return true;

      try
      {
         // A connect started earlier may still be in progress; completing it is preferred over
         // opening a new channel.
         if (cUA_DP_Channel.isConnectionPending())
         {
            return cUA_DP_Channel.finishConnect();
         }

         // This replaces cUA_DP_Channel with a new channel. If setupTarget fails, the old, closed
         // channel stays in place and the next call tries again.
         setupTarget();

         // setupTarget already called finishConnect on a blocking channel, so normally nothing is
         // pending here and the method returns false; the connection is then reported on the next
         // call through isConnected.
         if (!cUA_DP_Channel.isConnectionPending())
            return false;

         return cUA_DP_Channel.finishConnect();
      }
      catch (IOException pEx)
      {
         DevSrvMonitorConfig.writeMsg("ERROR - Exception setting up ITM connection: " + pEx);
         DevSrvMonitorConfig.writeError(pEx);
         return false;
      }
   }

   /**
    * Method to write a sample to the ITM data provider.
    *
    * @param pArea  ID of the area the sample belongs to
    * @param pSample  array of objects representing the metrics' values
    */
   public void writeSample(String pArea, Object[] pSample)
   {
      // Samples arriving while disconnected are dropped, not queued; the summary is not updated
      // for them either.
      if (!isConnected())
      {
         if (DevSrvMonitorConfig.stDbg)
            DevSrvMonitorConfig.writeMsg("ITM integration - skipping sample, because not connected.");
         return;
      }

      // The summary must be updated before the message is built, so a later sendSummary reflects
      // this sample.
      updateSumData(pArea, pSample);

      StringBuffer mData = new StringBuffer();
      // Message format: <ApplName=app><AttrGroup=area>values, terminated by a newline.
      mData.append("<ApplName=").append(cAppName);
      mData.append("><AttrGroup=").append(pArea).append(">");
      mData.append(DSMMessageHelper.toMsgString(pSample, cSDF));
      mData.append("\n");
      transmit(mData.toString());
   }

   /**
    * Transmits the summary information.
    */
   public void sendSummary()
   {
      // Summary values that no sample has filled yet are still null in the array.
      writeSample(TPCSUM_ID, cSummaryData);
   }

// -----------------------------------------------------------------------------
// internal helpers
// -----------------------------------------------------------------------------

   /**
    * Method to update the summary data for the sample of area pArea.
    * @param pArea  ID of the area the sample belongs to
    * @param pSample  array of objects representing the metrics' values
    */
   private void updateSumData(String pArea, Object[] pSample)
   {
      // careful - the summary data is filled with the latest values - no traffic light
      //           logic is implemented.

      if (pArea.equals(TPCSUM_ID))
         return;

      // Every non-summary sample must have its timestamp at index 0, and the index reads below
      // require at least 11 entries for istr samples, or an ArrayIndexOutOfBoundsException is
      // thrown.
      cSummaryData[1] = pSample[0];

      // The environment string must match exactly; any other value leaves slots 2-9 untouched
      // apart from the timestamp.
      if ("Device_Server".equals(cConfig.getEnvironment()))
      {
         if (".jvm".equals("." + pArea))
         {
            cSummaryData[2] = pSample[1];
            cSummaryData[3] = pSample[3];
         }
         if (".db".equals("." + pArea))
         {
            cSummaryData[4] = pSample[4];
         }
         if (".istr".equals("." + pArea))
         {
            cSummaryData[5] = pSample[6];
            cSummaryData[6] = pSample[7];
            cSummaryData[7] = pSample[10];
         }
         if (".cim".equals("." + pArea))
         {
            cSummaryData[8] = pSample[5];
            cSummaryData[9] = pSample[7];
         }
      }

      // Data Server only feeds the jvm values (slots 2 and 3); slots 4-9 stay null.
      if ("Data Server".equals(cConfig.getEnvironment()))
      {
         if (".jvm".equals("." + pArea))
         {
            cSummaryData[2] = pSample[1];
            cSummaryData[3] = pSample[3];
         }
      }
   }

   /**
    * Method to send data to the channel.
    *
    * @param mData  message data String
    */
   private void transmit(String mData)
   {
      // The shared direct buffer is guarded here, so concurrent writers cannot interleave their
      // bytes.
      synchronized (cTransmitBuffer)
      {
         // This uses the platform default charset. A message over 10240 bytes makes put throw
         // BufferOverflowException, which is not caught.
         byte[] mDataBytes  = mData.getBytes();
         int    mDataLength = mDataBytes.length;

         if (DevSrvMonitorConfig.stDbg)
            DevSrvMonitorConfig.writeMsg("ITM integration - transmitting message >" + mData + "< (" + mDataLength +").");

         cTransmitBuffer.clear();
         cTransmitBuffer.put(mDataBytes);
         cTransmitBuffer.flip();

         try
         {
            // A single write on a blocking channel may still send fewer bytes; the remainder is
            // not resent, only logged.
            if (cUA_DP_Channel.write(cTransmitBuffer) != mDataLength)
            {
               DevSrvMonitorConfig.writeMsg("WARNING - ITM transmission length mismatch");
            }
            // The count is raised in setupTarget on each failed connect and reset after the first
            // successful write.
            if (cReconnectCounter > 0)
            {
               DevSrvMonitorConfig.writeMsg("ITM integration - (re)established connection after "+
                                               cReconnectCounter + " skipped messages");
            }
            cReconnectCounter = 0;
         }
         catch (IOException pEx)
         {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception sending data to ITM DP: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
            // After a write error the channel is closed; isConnected then finds it unconnected and
            // calls setupTarget to open a new one.
            try
            {
               cUA_DP_Channel.close();
               cUA_DP_Channel.socket().close();
            }
            catch (IOException pIEx)
            {
               DevSrvMonitorConfig.writeMsg("ERROR - Exception closing channel after write error: " + pIEx);
               DevSrvMonitorConfig.writeError(pIEx);
            }
         }
      }
   }

   /**
    * Method to read configuration data, e.g. target instance name/IP
    * @return  true if configuration information is complete and data if
    *          of correct type
    */
   private boolean readConfig()
   {
      cTargetHost = cConfig.getConfigValue("itm.targetHost", "NOT SET");
      try
      {
         // A non-numeric port falls back to 7500 instead of disabling the integration.
         cTargetPort = Integer.parseInt(cConfig.getConfigValue("itm.targetPort", "7500"));
      }
      catch (NumberFormatException pEx)
      {
         DevSrvMonitorConfig.writeMsg("WARNING - Exception reading ITM port, using default (7500)");
         DevSrvMonitorConfig.writeError(pEx);
         cTargetPort = 7500;
      }
      cAppName    = cConfig.getConfigValue("itm.application", "NOT SET");

      // The pattern is applied as SimpleDateFormat letters; with the default, the digit "1" is
      // followed by the date and milliseconds, for example 1240315143005123.
      String mTSPattern = cConfig.getConfigValue("itm.tsPattern", "1yyMMddHHmmssSSS");
      cSDF = new SimpleDateFormat(mTSPattern);

      // A host or application name left at the placeholder disables the integration.
      if (cTargetHost.equals("NOT SET") || cAppName.equals("NOT SET"))
      {
         DevSrvMonitorConfig.writeMsg("ITM integration not (completely) configured");
         return false;
      }

      DevSrvMonitorConfig.writeMsg("ITM integration configured for application "+cAppName+
                                      " in UA at "+cTargetHost+", port "+cTargetPort+".");
      return true;
   }

   /**
    * Method to create the socket channel for the target.
    */
   private void setupTarget()
   {
      try
      {
         // The connect is blocking, so an unreachable host can stall the calling thread here.
         InetAddress mAddress = InetAddress.getByName(cTargetHost);
         cSA                  = new InetSocketAddress(mAddress, cTargetPort);
         cUA_DP_Channel       = SocketChannel.open();
         cUA_DP_Channel.connect(cSA);
         cUA_DP_Channel.finishConnect();
      }
      catch (IOException pEx)
      {
         // Only the first failure is logged in full; after that, a warning is written every 50
         // failures (50, 100, ...) to keep the log small.
         if (cReconnectCounter++ == 0)
         {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception setting up ITM connection: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
         }
         else if (cReconnectCounter % 50 == 0)
            DevSrvMonitorConfig.writeMsg("WARNING - "+cReconnectCounter+
                                    " messages not delivered to ITM because of connection problem.");
      }
   }


   /**
    * Sends the end-of-input marker and closes the channel.
    */
   public void disconnect()
   {
      // isConnected may reconnect only to send the end marker.
      if (!isConnected())
         return;

      try
      {
         // The end marker has no trailing newline, unlike sample messages. If transmit hits a
         // write error it closes the channel itself, and the close calls below then act on a
         // channel that is already closed.
         transmit("//END-OF-INPUT");
         cUA_DP_Channel.close();
         cUA_DP_Channel.socket().close();
      }
      catch (IOException pEx)
      {
         DevSrvMonitorConfig.writeMsg("ERROR - Exception closing ITM connection: " + pEx);
         DevSrvMonitorConfig.writeError(pEx);
      }
   }

}
