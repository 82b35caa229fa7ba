/*
 * Answers GET and POST alike with a plain-text report about the connection: whether it is secure,
 * the client's host and address, a reverse lookup of that address, the negotiated cipher suite and
 * any client certificate chain. When a chain is present, it prints a pass or fail verdict based on
 * whether the first certificate's subject DN begins with a fixed CN. Otherwise it says whether the
 * request came in over HTTPS. The verdict is only printed and does not change the response status.
 */
package com.syrerio.sanmgmt.middleware;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.security.Principal;
import java.security.cert.X509Certificate;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HTTPSAuthServlet extends HttpServlet 
{
    /**
     * Delegates to doPost, so a plain URL fetch gets the same report as a POST.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException 
    {
		doPost(request, response);	
	}

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException 
    {

       response.setContentType("text/plain");
       PrintWriter out = response.getWriter();

	   out.println("\n ReturnCode from request.isSecure() Call ==> " + request.isSecure());

	   // Obtain the remote host (client) name and IPAddr from the request
	   out.println("\nClient Name = " + request.getRemoteHost() +  " Client IPAddr = " +request.getRemoteAddr() +  " ServerName " +  request.getServerName());

	   // Resolves the textual IP back to a name; getHostName performs a reverse lookup and falls
	   // back to the address text if none is found.
	   out.println("\nClient Name From InetAddress = " + InetAddress.getByName(request.getRemoteAddr()).getHostName());

	   out.println("\ncipher_suite = " + request.getAttribute("javax.servlet.request.cipher_suite"));

	   // The container puts the client chain under this standard attribute, with the client's own
	   // certificate first; it is null when no certificate was presented.
	   X509Certificate[] clientCert = (X509Certificate[])request.getAttribute("javax.servlet.request.X509Certificate");
	   if (null != clientCert)
	   {
           out.println("\n\nObtained client Certificate\n");
           for (int i=0; i<clientCert.length; i++)
           {
               out.println("Client Certificate [" + i + "] = "  + clientCert[i].toString());
           }

           // The subject DN of the first certificate must start with the expected CN
           Principal client = clientCert[0].getSubjectDN();
           String clientName = client.getName();
           // The DN must begin with the CN and its trailing comma, so "CN=mgmt-host01.example,O=x"
           // passes, while "CN=mgmt-host01.example.org,O=x" or a DN whose first component is not
           // this CN fails.
           if (0 != clientName.indexOf("CN=mgmt-host01.example,"))
               out.println("\nPeer did not pass ClientName(CN=) Test From The TrustKeystore!");
	       else
	           out.println("\nTRUSTED Client, CLIENT-CERT OK..... \nClientCertDNInfo = " + clientName);
       }//end if null != clientCert
       else
       {
		   // Without a certificate, the scheme tells apart an HTTPS connection that had none from
		   // a plain HTTP one.
		   if ("https".equals(request.getScheme()))
               out.println("This WAS an HTTPS request, but no client certificate is available");
		   else
               out.println("This was NOT an HTTPS request, so no client certificate is available");
	   }
   } // End doPost

}
