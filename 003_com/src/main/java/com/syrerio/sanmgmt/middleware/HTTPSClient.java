/*
 * Command-line client that fetches one HTTPS URL, by default the report servlet, and prints each
 * line of the reply. It first sets the JSSE system properties for its own key store and trust
 * store, so it can present a client certificate and check the server's. A URL given as the first
 * argument replaces the default.
 */
package com.syrerio.sanmgmt.middleware;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class HTTPSClient
{
   private static final String URL_STRING = "https://mgmt-host01.example:8443/examples/servlet/HTTPSAuthServlet";

   public static void main(String[] args) throws Exception

   { 
		// Pass the key and trust store information to the URLConnection/SSL 
		System.setProperty("javax.net.ssl.keyStore",  "C:\\Program Files\\Apache Tomcat 4.0\\client.keystore");
		System.setProperty("javax.net.ssl.keyStorePassword",  "<keystore-password>");
        System.setProperty("javax.net.ssl.trustStore","C:\\Program Files\\Apache Tomcat 4.0\\trustedTsnmCerts.keystore");
        System.setProperty("javax.net.ssl.trustStorePassword","<keystore-password>");
        // Makes URL look up its "https" handler in this package instead of the default one.
        System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol" );

		String  urlString = URL_STRING;

		// Only the first argument is used; any further ones are ignored.
		if (args.length > 0)
		{
			urlString = null;
			urlString = args[0];  
		}
		else
			urlString = URL_STRING;

		try 
		{
			URL  url = new URL( urlString );
				
			System.out.println( "\nInside HTTPSClient URL, urlString = " + urlString  + "\n");
			// openStream sends a GET, which the servlet's doGet hands to doPost.
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

			String line;

			while ((line = in.readLine()) != null)
			{
				System.out.println( "\nInside HTTPSClient Response From HTTPSAuthServlet ==> " + line);
			}
			in.close();

		} catch  (Exception e) 
		{
			   // Any failure, whether a bad URL, a TLS handshake error or an I/O error, is printed
			   // here and main returns normally.
			   System.out.println("\nInside HTTPSClient, Exception Is ==> " + e);

		} // End of Catch

   } // end main

}
