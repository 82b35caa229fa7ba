/*
 * Reads a text file of key=value lines grouped under header lines of the form #<switchN> or
 * #<SnmpEntityN>. It turns that file into either raw property sets or SNMP agent objects.
 * loadEntities collects the lines under entity headers into Properties. load collects switch
 * sections, picks a password for each from a semicolon-separated list by the header's number, and
 * hands both to match, which resolves the host, decrypts the passwords and builds the SNMPAgent.
 * The constructor only stores the path and compiles the header patterns, so each load call opens
 * the file afresh and closes it in its finally block.
 */
package com.ibm.tpc.ep.snmp;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.snmp.SNMPSecurity;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SnmpInputFile {

	/**
	 * Both header patterns are applied with matches(), so a header must fill the whole line; load
	 * trims lines first but loadEntities does not, so there an indented entity header is read as
	 * an ordinary line.
	 */
	private Pattern _switchSection;
	private Pattern _entitySection;
	private String _path = null;
	/**
	 * Entry and exit tracing check for null, but the error paths and match call this logger
	 * directly, so load needs a non-null logger.
	 */
	PDLogger cTraceLogger = null;

	private static final String className = SnmpInputFile.class.getName();

	public SnmpInputFile(String path, PDLogger traceLogger) throws IOException {
		_switchSection = Pattern.compile("#<switch"
				+ "[\\d]+>");
		_entitySection = Pattern.compile("#<SnmpEntity"
				+ "[\\d]+>");
		_path = path;
		cTraceLogger = traceLogger;
	}

	/**
	 * Returns one Properties per entity section, in file order. A section runs from its header to
	 * the next entity header, a switch header or end of file. Lines are split at the first '='
	 * with key and value left untrimmed, and lines with no '=' or with '=' first are ignored.
	 * Lines before the first entity header, and those after a switch header, are skipped until
	 * another entity header appears.
	 */
	Vector<Properties> loadEntities() throws EPHdlrRunException {
		String methodName = "loadEntities()";
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		Vector<Properties> results = new Vector<Properties>();
		String line;
		String fileToRead = _path;
		Matcher m;
		boolean inSection = false;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileToRead);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis,
					"UTF-8"));
			while ((line = br.readLine()) != null) {
				m = _entitySection.matcher(line);
				if (m.matches()) {
					inSection = true;
					continue;
				}
				// The line just after a header was already read by the outer loop, so it is parsed
				// here as the section's first property before the inner loop reads the rest.
				if (inSection) {
					Properties prop = new Properties();
					int pos = 0;
					if (null != line && line.indexOf("=") > 0) {
						pos = line.indexOf("=");
						if (line.length() > pos) {
							prop.put(line.substring(0, pos),
									line.substring(pos + 1));
						}
					}

					String line2 = null;
					int pos2 = 0;
					// The inner loop consumes the closing header line itself; when that is another
					// entity header, inSection stays true, so the outer loop's next line starts
					// the next section without matching the header again.
					while ((line2 = br.readLine()) != null) {
						if (_entitySection.matcher(line2).matches()) {
							break;
						}
						if (_switchSection.matcher(line2).matches()) {
							inSection = false;
							break;
						}
						if (null != line2 && line2.indexOf("=") > 0) {
							pos2 = line2.indexOf("=");
							if (line2.length() > pos2) {
								prop.put(line2.substring(0, pos2),
										line2.substring(pos2 + 1));
							}
						}
					}
					// A section whose lines hold no '=' still adds an empty Properties.
					results.add(prop);
				}
			}
		} catch (FileNotFoundException e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"File not found: " + fileToRead);
			throw new EPHdlrRunException(-7013,
					"Input file not found", e);
		} catch (IOException e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"Error reading: " + fileToRead);
			throw new EPHdlrRunException(
					-7014,
					"General IO Exception", e);
		} catch (Exception e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"Error reading: " + fileToRead);
			throw new EPHdlrRunException(e);
		} finally {
			// A failure while closing throws from the finally block with code -7014, replacing any
			// exception already on its way out.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					throw new EPHdlrRunException(
							-7014,
							"Error closing input file", e);
				}
			}
		}
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
		}
		return results;
	}

	/**
	 * Builds one SNMPAgent per switch section, in file order. passwords holds one entry per
	 * switch, separated by ';', and each entry is either a single password or auth:priv split at
	 * its first ':'. A section headed #<switchN> takes entry N-1: with "a:b;c", #<switch1> gets
	 * passwd a and priv b, #<switch2> gets passwd c and no priv, and #<switch3> stops the load
	 * with -7016. A null or empty passwords gives every agent null passwords.
	 */
	Vector<SNMPAgent> load(String passwords) throws EPHdlrRunException {
		String methodName = "load()";
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		Vector<SNMPAgent> results = new Vector<SNMPAgent>();
		String line;
		String fileToRead = _path;
		Matcher m;
		boolean inSection = false;
		String[] passwdArray = null;
		if (null != passwords && passwords.length() > 0) {
			passwdArray = passwords.split(";");
		}
		int passwdIndex = 0;
		int nextPasswdIndex = 0;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileToRead);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis,
					"UTF-8"));
			while ((line = br.readLine()) != null) {
				// Because the whole line is trimmed but not its parts, a line like "KEY = v"
				// stores key "KEY " and value " v", which match will not find under "KEY".
				line = line.trim();
				m = _switchSection.matcher(line);
				if (m.matches()) {
					inSection = true;
					passwdIndex = getIndexFromSection(line);
					continue;
				}
				if (inSection) {
					Properties prop = new Properties();
					int pos = 0;
					if (null != line && line.indexOf("=") > 0) {
						pos = line.indexOf("=");
						if (line.length() > pos) {
							prop.put(line.substring(0, pos),
									line.substring(pos + 1));
						}
					}

					String line2 = null;
					int pos2 = 0;
					while ((line2 = br.readLine()) != null) {
						line2 = line2.trim();
						if (_switchSection.matcher(line2).matches()) {
							// The next header's index waits in nextPasswdIndex because passwdIndex
							// must still name the current section's entry until it is looked up
							// below; it becomes current only after that lookup.
							nextPasswdIndex = getIndexFromSection(line2);
							inSection = true;
							break;
						}
						if (_entitySection.matcher(line2).matches()) {
							inSection = false;
							continue;
						}
						if (null != line2 && line2.indexOf("=") > 0) {
							pos2 = line2.indexOf("=");
							if (line2.length() > pos2) {
								prop.put(line2.substring(0, pos2),
										line2.substring(pos2 + 1));
							}
						}
					}
					String passwd = null;
					String priv_passwd = null;
					try {

						String double_passwd = null;
						// A header numbered 0 gives index -1, and a number past the last entry
						// overruns the array; both reach the ArrayIndexOutOfBoundsException
						// handler. An empty entry, as the second one in "a;;c", yields passwd "",
						// which match leaves undecrypted.
						if (passwdArray != null && passwdArray.length > 0) {
							double_passwd = passwdArray[passwdIndex];
						}
						int passSepPos = 0;
						if (double_passwd != null) {
							passSepPos = double_passwd.indexOf(":");
						}
						// The separator must have text before it, so an entry like ":x" is taken
						// whole as passwd with no priv.
						if (passSepPos > 0) {
							passwd = double_passwd.substring(0, passSepPos);
							priv_passwd = double_passwd
									.substring(passSepPos + 1);
						} else {
							passwd = double_passwd;
							priv_passwd = null;
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						cTraceLogger.text(Level.ERROR, this, methodName,
								"Invalid passwords number: " + passwdIndex);
						throw new EPHdlrRunException(
								-7016,
								"Invalid number of passwords sent in stdin: "
										+ passwdIndex, e);
					}
					passwdIndex = nextPasswdIndex;
					results.add(match(prop, passwd, priv_passwd));
				}
			}
		} catch (FileNotFoundException e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"File not found: " + fileToRead);
			throw new EPHdlrRunException(-7013,
					"Input file not found", e);
		} catch (IOException e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"Error reading: " + fileToRead);
			throw new EPHdlrRunException(
					-7014,
					"General IO Exception", e);
		} catch (Exception e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"Error reading: " + fileToRead);
			throw new EPHdlrRunException(e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					throw new EPHdlrRunException(
							-7014,
							"Error closing input file", e);
				}
			}
		}

		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
		}
		return results;
	}

	/**
	 * Returns the zero-based password index taken from the number in a
	 * switch section header.
	 */
	private int getIndexFromSection(String line) throws EPHdlrRunException {
		// Uses the first run of digits, with an optional leading minus, so "#<switch12>" gives 11
		// and "#<switch0>" gives -1. The callers pass only lines that matched the switch pattern,
		// so they never reach the not-found branch.
		Pattern switchIndex = Pattern.compile("-?\\d+");
		Matcher switchMatcher = switchIndex.matcher(line);
		int passwdIndex = 0;
		if (switchMatcher.find()) {
			passwdIndex = Integer.parseInt(switchMatcher.group()) - 1;
			return passwdIndex;
		} else {
			cTraceLogger.text(Level.ERROR, this, "getIndexFromSection",
					"Invalid passwords index: " + passwdIndex);
			throw new EPHdlrRunException(-7016,
					"Invalid password index sent in stdin: " + passwdIndex);
		}
	}

	/**
	 * Builds an agent from one switch section. SWITCH_DNS has its backslashes removed and is
	 * trimmed, then resolved to an IP; SWITCH_USER is trimmed. A missing or unparsable numeric key
	 * makes parseInt throw, which is logged and leaves its default: auth and priv protocol 0, SNMP
	 * version 2, port 0. Passwords are decrypted only when non-empty, and the properties are
	 * cleared before returning.
	 */
	private SNMPAgent match(Properties prop, String passwd, String priv_passwd)
			throws EPHdlrRunException {
		String methodName = "match()";
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		SNMPAgent agent = null;
		String readCommunity = null;
		String writeCommunity = null;
		String switchDNS = null;
		String resolvedIpAddress = null;
		String username = null;
		int authProto = 0;
		int privProto = 0;
		int port = 0;
		int snmpVersion = 2; // default snmpVersion
		String scannerType = prop.getProperty("SWITCH_SCANNER_TYPE");
		switchDNS = prop.getProperty("SWITCH_DNS");
		if (null != switchDNS) {
			switchDNS = switchDNS.replaceAll("\\\\", "");
			switchDNS = switchDNS.trim();
		}
		cTraceLogger.text(Level.INFO, this, methodName, "Switch DNS: " + switchDNS);
		// If the name cannot be resolved, the cleaned DNS text itself stays as the agent's
		// address.
		resolvedIpAddress = switchDNS;
		try {
			resolvedIpAddress = InetAddress.getByName(switchDNS).getHostAddress();
		} catch (UnknownHostException e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"Invalid Switch DNS: " + prop.getProperty("SWITCH_DNS"));
		}

		username = prop.getProperty("SWITCH_USER");
		if (null != username) {
			username = username.trim();
		}
		try {
			authProto = Integer.parseInt(prop.getProperty("SWITCH_AUTH_PROTO"));
		} catch (NumberFormatException e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"Invalid authProto: " + prop.getProperty("SWITCH_AUTH_PROTO"));
		}

		try {
			privProto = Integer.parseInt(prop.getProperty("SWITCH_PRIV_PROTO"));
		} catch (NumberFormatException e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"Invalid privProto: " + prop.getProperty("SWITCH_PRIV_PROTO"));
		}

		try {
			snmpVersion = Integer.parseInt(prop.getProperty("SWITCH_SNMP_VERSION"));
		} catch (NumberFormatException e) {
			cTraceLogger.text(Level.ERROR, this, methodName,
					"Invalid SNMP VERSION: " + prop.getProperty("SWITCH_SNMP_VERSION"));
		}

		try {
			if (passwd != null && passwd.length() > 0) {
				passwd = SRMCrypto.decrypt(passwd);
			}
			if (priv_passwd != null && priv_passwd.length() > 0) {
				priv_passwd = SRMCrypto.decrypt(priv_passwd);
			}

		} catch (Exception e) { // Exception thrown by decrypt()
			cTraceLogger.text(Level.ERROR, this, methodName,
					"Error decrypting passwd");
			throw new EPHdlrRunException(-7003,
					"Decryption failed", e);
		}
		// Below version 3 the decrypted auth and priv passwords double as the read and write
		// community strings; from version 3 on the communities stay null.
		if (snmpVersion < 3) {
			readCommunity = passwd;
			writeCommunity = priv_passwd;
		}
		SNMPSecurity security = new SNMPSecurity(authProto, privProto,
				username, passwd, priv_passwd, readCommunity, writeCommunity,
				snmpVersion);
		agent = new SNMPAgent(resolvedIpAddress, switchDNS, security, -1, null);
		if ((null != agent) && (null != scannerType)) {
			agent.setScannerType(scannerType);
		}
		try {
			port = Integer.parseInt(prop.getProperty("SWITCH_PORT"));
		} catch (NumberFormatException ignore) {
			cTraceLogger.text(Level.ERROR, this, methodName, "Invalid port: " + prop.getProperty("SWITCH_PORT"));
		}
		agent.setPort(port);
		// This empties the Properties that load created for this section.
		prop.clear();
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
		}
		return agent;
	}
}
