/*
 * Builds the SSL socket factory that Axis uses for VMware connections, so that server certificates
 * are checked against a JKS truststore file. The constructor works out the truststore path from
 * the tsnm.baseDir system property and the TruststoreName setting, fills an empty keystore from
 * that file through updateKeystore, and wraps it in a VMX509TrustManager inside a new SSLContext.
 * initFactory later hands that context's socket factory to the inherited sslFactory field. Setup
 * errors in the constructor are only traced, so they first show up as an IOException from
 * initFactory.
 */
package com.ibm.tpc.vmmgr.client.ssl;

import com.ibm.tpc.vmmgr.api.impl.VMManagerConfigSvc;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.util.Hashtable;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.axis.components.net.JSSESocketFactory;
import org.apache.axis.components.net.SecureSocketFactory;

public class VMSecureSocketFactory extends JSSESocketFactory implements SecureSocketFactory, IVMKeystoreUpdateObserver {

	/**
	 * Static, so every instance shares the same two loggers; the message file must be set before
	 * any message is logged.
	 */
	protected static ILogger cMsgLogger = null;
	protected static ILogger cTraceLogger = null;

	static {
		cMsgLogger = LogManagerFactory.getMessageLogger("san.VMManagerMsgLogger");
		cTraceLogger = LogManagerFactory.getTraceLogger("san.VMManagerTraceLogger");
		cMsgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
	}

	private static final String STR_JKS = "JKS";
	private static final String STR_SSL = "SSL";
	private static final String DEFAULT_VMWARE_TRUSTSTORE_NAME = "vmware.jks";

	/**
	 * Set once by the constructor and read again by each later updateKeystore call.
	 */
	private String cTruststoreFilename = null;
	private TrustManager cTrustManager = null;
	/**
	 * Stays null if any step of the constructor's try block fails.
	 */
	private SSLContext cSSLContext = null;

	public VMSecureSocketFactory(Hashtable pAttributes) {
		super(pAttributes);

		String methodName = "VMSecureSocketFactory";
		if (cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),
					methodName);
		}

		String mFileName = VMManagerConfigSvc.getConfigValue("TruststoreName", DEFAULT_VMWARE_TRUSTSTORE_NAME);


		StringBuffer mBuffer = new StringBuffer(System.getProperty("tsnm.baseDir", ""));

		// For example, tsnm.baseDir "/opt/tpc" and no TruststoreName setting give
		// "/opt/tpc/conf/vmware.jks" on Unix; with the property unset the path becomes
		// "/conf/vmware.jks".
		this.cTruststoreFilename = mBuffer.append(File.separator).append("conf")
				.append(File.separator).append(mFileName).toString();

		if (cTraceLogger.isLogging()) {
			cTraceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
					methodName, "Vmware Trustore file is {0}.", 
					new Object[] { this.cTruststoreFilename });
		}

		try {
			if (cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
						methodName, "Initializing vmware truststore.");
			}

			KeyStore mKeyStore = KeyStore.getInstance(STR_JKS);

			// Loading with a null stream creates an empty store, which a KeyStore needs before
			// use; if the file is absent, the trust manager gets this empty store.
			mKeyStore.load(null, null);

			updateKeystore(mKeyStore);

			// Passing this as the IVMKeystoreUpdateObserver lets the trust manager call
			// updateKeystore on this factory.
			this.cTrustManager = new VMX509TrustManager(this, mKeyStore);

			if (cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),
						methodName, "Initializing vmware SSLContext.");
			}

			this.cSSLContext = SSLContext.getInstance(STR_SSL);

			// No key managers means no client certificate is offered; a null SecureRandom selects
			// the default source.
			this.cSSLContext.init(null,
					new TrustManager[] { this.cTrustManager }, null);

		} catch (Exception bEx) {
			// The error is only traced and the object is still built; initFactory then fails on
			// the null context.
			if (cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
						methodName, "Failed to initialize Keystore: {0}.", 
						new Object[] { bEx });
			}


		}

		if (cTraceLogger.isLogging()) {
			cTraceLogger.exit(IRecordType.TYPE_ENTRY, this.getClass().getName(),
					methodName);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public void updateKeystore(KeyStore pKeyStore) { 
		String methodName = "updateKeystore";
		if (cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),
					methodName);
		}
		File mFile;
		if (pKeyStore != null) {

			mFile = new File(cTruststoreFilename);

			// A missing or unreadable file leaves the given keystore unchanged, with nothing
			// logged.
			if (mFile.exists() && mFile.canRead()) {

				FileInputStream bFIS = null;

				try {
					bFIS = new FileInputStream(mFile);

					// With a null password, JKS loads the entries but skips the integrity check;
					// the loaded entries replace what the store held.
					pKeyStore.load(bFIS, null);

					if (cTraceLogger.isLogging()) {
						cTraceLogger.text(IRecordType.TYPE_INFO, this.getClass()
								.getName(), methodName,
								"Reinitialized vmware truststore from {0}.",
								new Object[] { this.cTruststoreFilename });
					}
				} catch (Exception bEx) {
					if (cTraceLogger.isLogging()) {
						cTraceLogger.text(IRecordType.TYPE_ERROR, this.getClass()
								.getName(), methodName,
								"Failed to reinitialize vmware truststore from {0}.",
								new Object[] { this.cTruststoreFilename });
					}
				} finally {
					if (bFIS != null) {
						try {
							// Close errors are ignored so that they cannot hide the load result.
							bFIS.close();
						} catch (Exception bEx) {
						}
					}
				}
			}
		} else {
			if (cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
						methodName, "No KeyStore passed.");
			}
		}

		if (cTraceLogger.isLogging()) {
			cTraceLogger.exit(IRecordType.TYPE_ENTRY, this.getClass().getName(),
					methodName);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void initFactory() throws IOException {
		String methodName = "initFactory";
		if (cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),
					methodName);
		}
		try {
			// If the constructor failed, cSSLContext is null, and the NullPointerException is
			// caught below.
			super.sslFactory = cSSLContext.getSocketFactory();
		} catch (Exception bEx) {

			if (cTraceLogger.isLogging()) {
				cTraceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
						methodName, "Failed to create SSLSocketFactory: {0}",
						new Object[] { bEx });
			}
			// Only the message is passed on to the caller; the cause appears only in the trace
			// log.
			throw new IOException("Failed to create SSLSocketFactory.");
		} finally {
			if (cTraceLogger.isLogging()) {
				cTraceLogger.exit(IRecordType.TYPE_ENTRY, this.getClass().getName(),
						methodName);
			}
		}
	}
}
