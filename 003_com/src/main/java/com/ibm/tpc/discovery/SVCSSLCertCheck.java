/*
 * Inspects each issuer name in an SSL peer's certificate chain and flags the AutoDiscoverSVC that
 * created it when an issuer matches. Peer address and issuer names are traced when tracing is on.
 * verify itself throws nothing, so the handshake proceeds either way.
 */
package com.ibm.tpc.discovery;

import com.syrerio.itsrm.logging.TraceLogger;

import java.net.SocketAddress;
import java.security.Principal;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.cert.X509Certificate;

import org.apache.http.impl.nio.reactor.SSLIOSessionHandler;
import org.apache.http.params.HttpParams;

public class SVCSSLCertCheck implements SSLIOSessionHandler {

		private AutoDiscoverSVC caller = null;

		public SVCSSLCertCheck(AutoDiscoverSVC caller) {
			this.caller = caller;
		}

		@Override
		public void initalize(SSLEngine engine, HttpParams params) throws SSLException {
		}

		@Override
		public void verify(SocketAddress socketAddress, SSLSession session) throws SSLException {
			// Serializes concurrent verify calls on this handler instance.
			synchronized(this) {
				X509Certificate[] certs = session.getPeerCertificateChain();
				// One matching certificate anywhere in the chain is enough, and the flag is only
				// ever set to true.
				for (X509Certificate cert : certs) {
					Principal issuerDN = cert.getIssuerDN();
					String name = issuerDN.getName();
					
					if(TraceLogger.enableTrace) {
						TraceLogger.traceMessage(3, this.getClass().getName(), "verify()", "IP = " + socketAddress.toString());
						TraceLogger.traceMessage(3, this.getClass().getName(), "verify()", "Name = " + issuerDN.getName());
					}
					//issuer names look like OU=Hursley, O=IBM 2145 VOLUME CONTROLLER <serial>
					//or OU=Hursley, O=IBM 2076 VOLUME CONTROLLER <serial>
					if (("2145".indexOf(name) > -1 || "2076".indexOf(name) > -1) && 
							"Hursley".indexOf(name) > -1) {
						caller.setSVC(true);
					} if ((name.indexOf("2145") > -1 || name.indexOf("2076") > -1) && 
							name.indexOf("Hursley") > -1) {
						// Example: issuer "OU=Hursley, O=IBM 2076 VOLUME CONTROLLER" contains
						// "2076" and "Hursley", so the caller is flagged.
						caller.setSVC(true);

					}
				}
			}
		}

	}
