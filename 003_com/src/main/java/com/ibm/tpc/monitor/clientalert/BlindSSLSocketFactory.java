package com.ibm.tpc.monitor.clientalert;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * A client socket factory whose SSL context always trusts the server, the counterpart of the
 * client alert listener's BlindSSLServerSocketFactory. It offers no certificate checking at all.
 */
public class BlindSSLSocketFactory extends SocketFactory
{
   /** The real SSL factory all calls are delegated to. */
   private static SocketFactory blindFactory = null;

   static
   {
      // Trust any server we connect to.
      TrustManager[] blindTrustMan = new TrustManager[]
      {
         new X509TrustManager()
         {
            public X509Certificate[] getAcceptedIssuers()
            {
               return null;
            }

            public void checkClientTrusted(X509Certificate[] pChain, String pAuthType) {}

            public void checkServerTrusted(X509Certificate[] pChain, String pAuthType) {}
         }
      };
      try
      {
         SSLContext sc = SSLContext.getInstance("SSL");
         sc.init(null, blindTrustMan, new SecureRandom());
         blindFactory = sc.getSocketFactory();
      }
      catch (GeneralSecurityException e)
      {
         e.printStackTrace();
      }
   }

   /** Creates a factory that delegates to the shared SSL factory. */
   public static SocketFactory getDefault()
   {
      return new BlindSSLSocketFactory();
   }

   @Override
   public Socket createSocket() throws IOException
   {
      return blindFactory.createSocket();
   }

   @Override
   public Socket createSocket(String host, int port) throws IOException
   {
      return blindFactory.createSocket(host, port);
   }

   @Override
   public Socket createSocket(InetAddress host, int port) throws IOException
   {
      return blindFactory.createSocket(host, port);
   }

   @Override
   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
   {
      return blindFactory.createSocket(host, port, localHost, localPort);
   }

   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
   {
      return blindFactory.createSocket(address, port, localAddress, localPort);
   }
}
