package com.ibm.tpc.ep.snmp;

import com.ibm.log.Level;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.util.Properties;

/**
 * This class acts as parent classes for External Processes that will be using
 * SNMP This takes care of basic Property Validation and other required initial
 * work.
 * 
 */
public abstract class SnmpEP extends EPSubJobHdlr {

	/**
	 * Stays UNKNOWN until a sysDescr value names a known vendor.
	 */
	FabricManagerConstants.FabricManagerSwitchTypeEnum switchType = FabricManagerConstants.FabricManagerSwitchTypeEnum.UNKNOWN;
	// Constants for Properties
	protected static final String SWITCH_DNS = "SWITCH_DNS";
	protected static final String SWITCH_USER = "SWITCH_USER";
	protected static final String SWITCH_PASSWD = "SWITCH_PASSWD";
	protected static final String SWITCH_PORT = "SWITCH_PORT";
	protected static final String SWITCH_SECURITY_MODEL = "SWITCH_SECURITY_MODEL";
	protected static final String SWITCH_AUTH_PROTO = "SWITCH_AUTH_PROTO";
	protected static final String SWITCH_PRIV_PROTO = "SWITCH_PRIV_PROTO";
	protected static final String SWITCH_COMMUNITY = "SWITCH_COMMUNITY";

	/**
	 * 161 is the standard SNMP agent port.
	 */
	protected static final int DEFAULT_PORT = 161;

	protected String switchDNS;
	protected String username;
	protected String passwd;
	protected int port;
	protected int msgSecurityModel;
	protected int authProto;
	protected int privProto;
	protected String community;
	// Properties
	protected String sysName;
	protected String fcfeFabricName;
	protected String fcfeElementName;
	protected String communityPortWwn;
	protected String communityPortType;
	protected String sysDescr;
	protected static SnmpConfigProperties snmpConfigProperties;

	protected boolean isSwitch = false;
	protected String[] FCMIBS;

	private static final String className = SnmpEP.class.getName();

	/**
	 * All implementing classes have to define this method for loading the MIBS
	 * dependent on what they are being used in. If there is no difference then
	 * the implement it empty.
	 * 
	 * @throws IOException
	 */
	public abstract void loadMibsFromPropertiesFiles() throws IOException;

	/**
	 * The properties argument is not used; every value comes from cProperties.
	 */
	protected void parseArgs(Properties properties)
			throws EPHdlrRunException, IOException {
		final String methodName = "parseArgs()";
		cTraceLogger.entry(Level.INFO, className, methodName);
		// Load Properties
		loadMibsFromPropertiesFiles();

		switchDNS = cProperties.getProperty(SWITCH_DNS);
		username = cProperties.getProperty(SWITCH_USER);

		// A missing or non-numeric value throws NumberFormatException, which callers report as an
		// unknown error.
		port = Integer.parseInt(cProperties.getProperty(SWITCH_PORT));
		msgSecurityModel = Integer.parseInt(cProperties.getProperty(SWITCH_SECURITY_MODEL));
		authProto = Integer.parseInt(cProperties.getProperty(SWITCH_AUTH_PROTO));
		privProto = Integer.parseInt(cProperties.getProperty(SWITCH_PRIV_PROTO));
		community = cProperties.getProperty(SWITCH_COMMUNITY);

		String encryptPasswd = cProperties.getProperty(SWITCH_PASSWD);
		try {
			// The decryption error status is set before the throw, so callers can tell this
			// failure apart by checking getErrorStatus.
			passwd = SRMCrypto.decrypt(encryptPasswd);
		} catch (Exception e) {
			// Set Error status first - so it is picked up even if
			// EPHandlerRunException is thrown
			setErrorStatus(SnmpConstants.PASSWORD_DECRYPT_ERROR);
			
			cMsgLogger.message(Level.ERROR, this, methodName,
					"HWNEP0271E", e.getMessage());
			cTraceLogger.text(Level.DEBUG_MIN, this, methodName,
                    "Error decrypting password.");
			throw new EPHdlrRunException(
					"Decryption failed", e);
		}

		cTraceLogger.exit(Level.INFO, className, methodName);
	}
}
