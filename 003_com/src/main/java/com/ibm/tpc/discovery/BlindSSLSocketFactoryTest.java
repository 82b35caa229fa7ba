package com.ibm.tpc.discovery;

import com.ibm.tpc.monitor.clientalert.BlindSSLSocketFactory;

import javax.net.SocketFactory;

/**
 * The SSL socket factory of the connection tests to devices whose certificates are not checked
 * (XIV): the client alert's factory that trusts every server.
 */
public class BlindSSLSocketFactoryTest extends BlindSSLSocketFactory
{
   public static SocketFactory getDefault()
   {
      // This static method hides the parent's static getDefault and returns the parent's factory
      // unchanged.
      return BlindSSLSocketFactory.getDefault();
   }
}
