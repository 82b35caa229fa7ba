package com.ibm.tpc.common.clientalert;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * A server socket factory whose SSL context always trusts the clients.<br/>
 * It offers no certificate checking at all.
 * 
 */
class BlindSSLServerSocketFactory extends ServerSocketFactory
{
   /**
    * The real SSL factory all calls are delegated to.
    */
   private static ServerSocketFactory blindFactory = null;

   /**
    * Static initializer creating the real SSL factory.
    */
   static
   {
      // Trust any client connecting to us.
      TrustManager[] blindTrustMan = new TrustManager[]
      {
         new X509TrustManager()
         {
            public X509Certificate[] getAcceptedIssuers()
            {
               return null;
            }

            // The empty body throws nothing, so every client certificate chain is accepted.
            public void checkClientTrusted(X509Certificate[] pChain, String pAuthType) {}

            // Likewise accepts any server chain when this context acts as a client.
            public void checkServerTrusted(X509Certificate[] pChain, String pAuthType) {}
         }
      };
      try
      {
         SSLContext sc = SSLContext.getInstance("SSL");
         sc.init(null, blindTrustMan, new SecureRandom());
         blindFactory = sc.getServerSocketFactory();
      }
      catch (GeneralSecurityException e)
      {
         // If creation fails, blindFactory stays null and every createServerSocket call throws
         // NullPointerException.
         e.printStackTrace();
      }
   }

   /**
    * Creates a factory that delegates to the shared SSL factory.
    * 
    * @return A new instance of this factory.
    */
   public static ServerSocketFactory getDefault()
   {
      // Each call returns a new wrapper, but all wrappers share the single static SSL factory.
      return new BlindSSLServerSocketFactory();
   }

   /**
    * Sockets come from the SSL context built above, so they are SSL server sockets.
    */
   @Override
   public ServerSocket createServerSocket() throws IOException
   {
      // Simply call the real factory's function:
      return blindFactory.createServerSocket();
   }

   @Override
   public ServerSocket createServerSocket(int port) throws IOException
   {
      return blindFactory.createServerSocket(port);
   }

   @Override
   public ServerSocket createServerSocket(int port, int backlog) throws IOException
   {
      return blindFactory.createServerSocket(port, backlog);
   }

   @Override
   public ServerSocket createServerSocket(int port, int backlog, InetAddress ifAddress)
      throws IOException
   {
      return blindFactory.createServerSocket(port, backlog, ifAddress);
   }
}
