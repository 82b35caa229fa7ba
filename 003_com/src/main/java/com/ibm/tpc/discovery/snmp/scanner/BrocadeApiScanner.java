/*
 * Runs an external native scanner executable against a switch address and wraps its exit code and
 * standard output in a Response. The public invoke overloads resolve the address, call
 * getMgmtServerHeader to set scanId, and then hand off to the private invoke. That method picks a
 * command-line flag and gets credentials either from the stored IpTarget or from the target array.
 * It then launches the process under doPrivileged, writes the password and base directory to its
 * stdin, and reads stdout through readString. The fields p and bShutdown are shared with
 * shutdown(), which destroys a running process and makes the pending invoke return -25;
 * getExecutableLocation caches the resolved directory after its first call.
 */
package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.snmpagent.manager.util.SqlUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;
import com.syrerio.sanmgmt.util.InterpResolver;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Vector;

public class BrocadeApiScanner extends Scanner {

	/**
	 * Both loggers are taken from OutbandScanner when the class loads, so this scanner writes to
	 * the same message and trace streams.
	 */
	static ILogger msgLogger = OutbandScanner.msgLogger;
	static ILogger traceLogger = OutbandScanner.traceLogger;
	static final String className = BrocadeApiScanner.class.getName();

	private final String SCANNERNAME = "BrocadeApiScanner";
	private final String SCANNERTYPE = "outband";
	
	private final String BROCADEAPI_SCANNER = "BrocadeApiScanner:";
	/**
	 * Passed into the XML header that getMgmtServerHeader builds.
	 */
	private final String version = "3.3.1.81"; // value for brocade api Scanner Version
	/**
	 * A readable copy of the command line, used only in trace and error messages; the process
	 * itself is started from a separate argument array.
	 */
	private String scanCmd = null;

	/**
	 * The scan ids map one to one onto the flags below. The zone flag is empty, so addArgument
	 * leaves it out of the argument array.
	 */
	public static final int FULL_SCAN_ID = 0;
	public static final int ZONE_SCAN_ID = 1;
	public static final int CAPABILITY_SCAN_ID = 2;
	public static final String FULL_SCAN_OPT = "-T";
	public static final String ZONE_SCAN_OPT = "";
	public static final String CAPABILITY_SCAN_OPT = "-L";
	/**
	 * The process currently being run by invoke, or null; shutdown() destroys it when it is set.
	 */
	private Process p = null;
	/**
	 * Once shutdown() sets this flag, nothing in this class clears it, so any later invoke that
	 * reaches process exit returns -25 "Shutting down".
	 */
	private boolean bShutdown = false;
	/**
	 * Set by getMgmtServerHeader and later handed to processXMLDeltaScan, so the header must be
	 * built before a delta scan is processed.
	 */
	private String scanId;

	/* The executableLocation is set in getExecutableLocation().
	 the value it is either "" or tsnm.basedir/bin/interp/ */
	private String executableLocation = null;

	/**
	 * Get a Mgmt Server XML Header
	 * 
	 */
	public String getMgmtServerHeader(String address, String name, String uniqueId) {
		String methodName = "getMgmtServerHeader";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		String str = new String();

		Entity IEntity = new Entity();
		scanId = BROCADEAPI_SCANNER + uniqueId;
		str = str.concat(IEntity.setDocType(SCANNERNAME));
		str = str.concat(IEntity.setXmlHeader(address, name, scanId, version));

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return str;
	}

	/**
	 * Retrieves the identifying header for this scanner.
	 * 
	 * @param scannerName the scanner name that is to be executed
	 * @param targetIp    the target address
	 * @return Scanner Header, or null if the address could not be resolved.
	 * 
	 */
	public String getScannerHeader(String scannerName, String targetIp) {
		// Resolves targetIp to a numeric address for the unique id and closes the root element.
		// Any exception, such as an unresolvable host, is swallowed and leaves the result null.
		String methodName = "getScannerHeader";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		String ipaddress = null;
		String result = null;

		try {
			InetAddress ia = InetAddress.getByName(targetIp);
			ipaddress = ia.getHostAddress();
			result = getMgmtServerHeader(targetIp, scannerName, ipaddress);
			result = result.concat("</BrocadeApiScannerXml>");

		} catch (Exception e) {
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return (result);
	}

	public Response invoke(String scannerName, String[] targetIp) throws Exception {
		return invoke(scannerName, targetIp, (ILogger) null);
	}

	public Response invoke(String scannerName, String[] targetIp, ILogger jobLogger) throws Exception {
		String methodName = "invoke(scannerName, targetIp)";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		// An unresolvable host throws here and propagates to the caller. The header string is
		// discarded, because the call is made only to set scanId.
		InetAddress ia = InetAddress.getByName(targetIp[0]);
		String ipaddress = ia.getHostAddress();
		getMgmtServerHeader(targetIp[0], scannerName, ipaddress);
		// Runs a zone scan with "MibQueryEngine" as the benchmark label, so a zero exit code sends
		// the output through processXMLDeltaScan rather than returning it raw.
		Response r = invoke(scannerName, targetIp, ZONE_SCAN_ID, "MibQueryEngine", null, null, null, null, null, null,
				null, null, jobLogger);

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return r;
	}

	/*
	 * This variant of the invoke only accepts the capability scan option.
	 */
	public Response invoke(String scannerName, String[] targetIp, int scannerOption) throws Exception {
		String methodName = "invoke(scannerName, targetIp, ipt)";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		InetAddress ia = InetAddress.getByName(targetIp[0]);
		String ipaddress = ia.getHostAddress();
		getMgmtServerHeader(targetIp[0], scannerName, ipaddress);
		Response r = null;
		// Only the capability scan is accepted here. In that case the target array must hold the
		// user id at index 1 and the password at index 2.
		if (scannerOption == CAPABILITY_SCAN_ID) {
			r = invoke(scannerName, targetIp, scannerOption, null, null, null, null, null, null, null, null, null);
		} else {
			throw new Exception("invalid scan option");
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return r;
	}

	/**
	 * Invokes this scanner with the specified targets
	 * 
	 * @param target an array of Strings representing the target device to be
	 *               scanned by the scanner
	 * @return the scanner response
	 */
	private Response invoke(String scanner, String[] target, int option, String benchmarkLabel, String checksumSAN1,
			String checksumType1, String checksum1, String topologyFlag1, String checksumSAN2, String checksumType2,
			String checksum2, String topologyFlag2) {
		return invoke(scanner, target, option, benchmarkLabel, checksumSAN1, checksumType1, checksum1, topologyFlag1,
				checksumSAN2, checksumType2, checksum2, topologyFlag2, null);
	}

	private Response invoke(String scanner, String[] target, int option, String benchmarkLabel, String checksumSAN1,
			String checksumType1, String checksum1, String topologyFlag1, String checksumSAN2, String checksumType2,
			String checksum2, String topologyFlag2, ILogger jobLogger) {

		String methodName = "invoke(scanner, target, ipt, option, benchmarkLabel)";
		String scanOption = null;
		boolean accessAgent_auth = true;
		// The first target entry is always the address; the other entries are read only for
		// capability scans.
		String ipAddress = target[0];
		String userId = null;
		String password = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			if (benchmarkLabel != null && !benchmarkLabel.equals("")) {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
						"Executing " + scanner + " scanner on target " + ipAddress + " with option = " + option
								+ " and benchmarkLabel = " + benchmarkLabel);
			} else {
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
						"Executing " + scanner + " scanner on target " + ipAddress + " with option = " + option);
			}
		}

		if (accessAgent_auth == true) {
			// An unknown option returns -4 before any credentials are read or any process is
			// started.
			if (option == FULL_SCAN_ID) {
				scanOption = FULL_SCAN_OPT;
			} else if (option == ZONE_SCAN_ID) {
				scanOption = ZONE_SCAN_OPT;
			} else if (option == CAPABILITY_SCAN_ID) {
				scanOption = CAPABILITY_SCAN_OPT;
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -4);
				}
				return new Response(-4, "Invalid scan option encountered");
			}

			// Full and zone scans read the switch credentials stored for this address. A missing
			// IpTarget returns -25 at once.
			if (option != CAPABILITY_SCAN_ID) {
				IpTarget ipt = SqlUtil.getTarget(ipAddress);
				if (ipt == null) {
					return new Response(-25, "The IpTarget for this agent could not be obtained.");
				}
				userId = ipt.getUserId();
				String encryptedPassword = ipt.getPassword();

				// Error scenario where userId or password is null.
				if (userId == null || encryptedPassword == null) {
					msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_ErrorReadingUserIdPassword",
							target);
					traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
							"Could not read Brocade Switch credentials from the DB" + ipAddress + ".");
					if (jobLogger != null) {
						jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
								"OutbandScanner_ErrorReadingUserIdPassword", new Object[] { scanner, target[0],
										new Integer(-25) });
					}
				}
				// The password is decrypted only when one is stored. A decryption failure returns
				// -25; a missing user id with a present password falls through to the common check
				// below.
				if (encryptedPassword != null) {
					try {
						password = SRMCrypto.decrypt(encryptedPassword);
					} catch (Exception e) {
						msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
								"Scanner_errorDecryptingPassword", target);
						msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						if (jobLogger != null) {
							jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
									"OutbandScanner_errorDecryptingPassword", new Object[] { scanner, target[0],
											new Integer(-25) });
						}

						return new Response(-25, "The password could not be decrypted.");
					}
				}
			} else {
				// Capability scan takes the user id and password from the target array.
				userId = target[1];
				password = target[2];
			}

			// This single check covers both credential sources, so a null user id or password from
			// either path ends with -25.
			if (userId == null || password == null) {
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_ErrorReadingUserIdPassword",
						target);
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
						"Invalid User Id and password for " + ipAddress + ".");
				if (jobLogger != null) {
					jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
							"OutbandScanner_ErrorReadingUserIdPassword",
							new Object[] { scanner, target[0], new Integer(-25) });
				}
				return new Response(-25,
						"The User Id and password  for this agent could not be obtained.");
			}
			// The password is deliberately not part of this string or the argument array. It
			// reaches the child process only through stdin.
			scanCmd = getExecutableLocation() + SCANNERNAME + " " + scanOption + " "
					+ ipAddress + " " + userId + " ";

			// the benchmarkLabel will be an empty string or null for normal Checksum Scan
			if ((checksumSAN1 != null) && (checksumSAN2 != null) && (checksumType1 != null)
					&& (checksumType2 != null) && (topologyFlag1 != null) && (topologyFlag2 != null)) {

				// A delta run needs all six SAN, type and topology values. A missing checksum is
				// sent as the literal text "NULL" so that the positional arguments stay aligned.
				if (checksum1 == null) {
					checksum1 = "NULL";
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"checksum1 is set to NULL String ");
				}

				if (checksum2 == null) {
					checksum2 = "NULL";
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"checksum2 is set to NULL String ");

				}
				scanCmd = scanCmd + checksumSAN1 + " " + checksumType1 + " " + checksum1 + " " + checksumSAN2 + " "
						+ checksumType2 + " " + checksum2 + " " + topologyFlag1 + " " + topologyFlag2;
			}

			// Null or empty entries are dropped. For example, a zone scan with no checksums yields
			// just [location+"BrocadeApiScanner", address, userId], because ZONE_SCAN_OPT is "".
			Vector cmdArgs = new Vector();
			addArgument(cmdArgs, getExecutableLocation() + SCANNERNAME);
			addArgument(cmdArgs, scanOption);
			addArgument(cmdArgs, ipAddress);
			addArgument(cmdArgs, userId);
			if ((checksumSAN1 != null) && (checksumSAN2 != null) && (checksumType1 != null)
					&& (checksumType2 != null) && (topologyFlag1 != null) && (topologyFlag2 != null)) {
				addArgument(cmdArgs, checksumSAN1);
				addArgument(cmdArgs, checksumType1);
				addArgument(cmdArgs, checksum1);
				addArgument(cmdArgs, checksumSAN2);
				addArgument(cmdArgs, checksumType2);
				addArgument(cmdArgs, checksum2);
				addArgument(cmdArgs, topologyFlag1);
				addArgument(cmdArgs, topologyFlag2);
			}
			final String[] cmdArray = (String[]) cmdArgs.toArray(new String[cmdArgs.size()]);

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
						"scanCmd = " + scanCmd);
			}

			try {
				// The exec runs inside doPrivileged, so it is checked against this code's
				// permissions. An IOException from exec comes back wrapped in a
				// PrivilegedActionException, which is handled below.
				p = (Process) AccessController.doPrivileged(new PrivilegedExceptionAction() {
					public Object run() throws IOException {
						return Runtime.getRuntime().exec(cmdArray);
					}
				});

				try {
					// Send password through stdin because it won't be visible
					// via ps command like it would if passed on the command line.
					BufferedWriter p_stdin = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
					// The child receives the password as its first stdin line and the base
					// directory as its second. Closing the stream after flushing gives the child
					// end-of-input.
					p_stdin.write(password, 0, password.length());
					p_stdin.newLine();
					// Send tsnm.baseDir through stdin too.
					String baseDir = System.getProperty("tsnm.baseDir", "");
					p_stdin.write(baseDir, 0, baseDir.length());
					p_stdin.newLine();
					p_stdin.flush();
					p_stdin.close();

					// now get the stdout
					InputStream ins = p.getInputStream();
					// All of stdout is read before waitFor. Waiting first could stall if the child
					// filled its output pipe.
					String[] sData = readString(ins);
					p.waitFor();
					int returnCode = p.exitValue();
					// Clearing p after exit keeps a later shutdown() from destroying a process
					// that has already finished.
					p = null;
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							"Return code from scanner is  " + returnCode);
					// The shutdown flag overrides the real exit code, so a process killed by
					// shutdown() is reported as -25 "Shutting down".
					if (bShutdown == true) {
						returnCode = -25;
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "The " + SCANNERNAME
									+ " was terminated because we are shutting down.");
						}
						return new Response(returnCode, "Shutting down");
					} else {
						// Capability output is always returned raw. Exit code 2 is also logged as
						// wrong credentials.
						if (option == CAPABILITY_SCAN_ID) {
							if (returnCode == 2) {
								// Log message that userid and password is wrong
								msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
										"Scanner_userIdPasswordWrong", ipAddress);
								if (jobLogger != null) {
									jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
											"OutbandScanner_userIdPasswordWrong",
											new Object[] { scanner, target[0], new Integer(-25) });
								}
							}
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
										SCANNERNAME + " Capability scan returnCode = " + returnCode);
							}
							return new Response(returnCode, sData);
						} else {
							/*
							 * Without a benchmark label, or when the scanner failed, the raw output is
							 * returned; otherwise it is processed as a delta scan.
							 */
							if (benchmarkLabel == null || benchmarkLabel.equals("") || returnCode != 0) {

								// Exit codes 1, 2 and 3 each get their own message; any other
								// non-zero code is returned without a message.
								if (returnCode == 1) {
									msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
											"Scanner_BrocadeApiLibraryNotFound");
									if (jobLogger != null) {
										jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
												"OutbandScanner_BrocadeApiLibraryNotFound", new Object[] { scanner,
														new Integer(1) });
									}
								} else if (returnCode == 2) {
									// Log message that userid and password is wrong
									msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
											"Scanner_userIdPasswordWrong", ipAddress);
									if (jobLogger != null) {
										jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
												"OutbandScanner_userIdPasswordWrong", new Object[] { scanner, target[0],
														new Integer(2) });
									}
								} else if (returnCode == 3) {
									msgLogger.message(IRecordType.TYPE_ERR, className, methodName,
											"Scanner_invalidBrocadeAddress", ipAddress);
									if (jobLogger != null) {
										jobLogger.message(IRecordType.TYPE_ERR, this, methodName,
												"OutbandScanner_invalidBrocadeAddress", new Object[] { scanner,
														target[0], new Integer(3) });
									}

								}
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
											SCANNERNAME + " returnCode = " + returnCode);
								}
								return new Response(returnCode, sData);
							} else {
								// Reached only with a non-empty benchmark label and exit code 0.
								return processXMLDeltaScan(scanId, sData, returnCode, benchmarkLabel);
							}
						}
					}
				} catch (Exception e) {
					// do not remove this exception handling

					if (msgLogger != null) {
						// Failures while writing stdin, reading output or waiting for the process
						// all end here as -25, with the exception text as the message.
						msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_retrieveDataError");
						msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
								-25);
					}
					if (jobLogger != null) {
						jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_retrieveDataError",
								new Object[] { scanner, new Integer(-25) });
					}
					return new Response(-25, e.toString());
				}
			} catch (PrivilegedActionException pe) {
				// Unwraps the IOException thrown by exec so that its own text appears in the logs
				// and in the response.
				Exception e = pe.getException();
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_runScannerError", scanner,
							scanCmd);
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -25);
				}
				if (jobLogger != null) {
					jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_Failed",
							new Object[] { scanner, target[0], new Integer(-25) });
				}
				return new Response(-25, e.toString());
			} catch (Exception e) {
				// do not remove this exception handling

				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_runScannerError", scanner,
							scanCmd);
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -25);
				}

				if (jobLogger != null) {
					jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_Failed",
							new Object[] { scanner, target[0], new Integer(-25) });
				}
				return new Response(-25, e.toString());
			}
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -2);
			}
			return new Response(-2, "");
		}
	}

	/**
	 * Skips null and zero-length values, so an optional or empty flag never becomes an empty
	 * command-line argument.
	 */
	private static void addArgument(Vector args, String arg) {
		if (arg != null && arg.length() > 0) {
			args.add(arg);
		}
	}

	/**
	 * Sets the flag before destroying the process, so the invoke blocked on that process sees the
	 * flag when its reads end. The trace label reuses an invoke signature.
	 */
	public void shutdown() {
		String methodName = "invoke(scannerName, targetIp, ipt)";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		bShutdown = true;
		if (p != null) {
			// we've got a running process, so tell it to shutdown
			p.destroy();
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, -2);
		}
	}

	/**
	 * Gets the location where external scanner executables (i.e., native QE-based
	 * scanners) can be found. May be "" if not found.
	 * 
	 * @return the location where external scanner executables can be found.
	 */
	public String getExecutableLocation() {
		// Resolved once and cached, including the empty result. For example, tsnm.baseDir
		// "/opt/tpc" with interp "x" gives "/opt/tpc/bin/x/" on a "/" separator system.
		String methodName = "getExecutableLocation";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		if (executableLocation == null) {

			String baseDir = System.getProperty("tsnm.baseDir", "");

			if (baseDir == null || baseDir.equalsIgnoreCase("")) {

				executableLocation = "";
			} else {

				String interp = getInterp();

				if ((interp == null) || (interp.equals("unknown"))) {
					// An empty location means the executable is started by its bare name.
					executableLocation = "";
				} else {
					executableLocation = baseDir + File.separator + "bin" + File.separator + interp + File.separator;
				}
			}

		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return executableLocation;
	}

	/**
	 * Returns the platform-specific interp associated with this platform.
	 * 
	 * @return the interp associated with this platform
	 */
	private String getInterp() {
		// Hands the JVM's os.name, os.version and os.arch properties to InterpResolver, which
		// chooses the platform directory name.
		String methodName = "getInterp";

		String osName = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		String osArch = System.getProperty("os.arch");

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"Calling InterpResolver.getInterp with osName: " + osName + " osVersion: " + osVersion + " osArch: "
							+ osArch);
		}

		String interp = InterpResolver.getInterp(osName, osVersion, osArch);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName,
					"Interp for " + osName + " version " + osVersion + " arch " + osArch + " is " + interp);
		}

		return interp;

	}

	/**
	 * Interprets the generic data in the specified InputStream as text.
	 * 
	 * @param in the InputStream to have it's contents interpreted
	 * @return the contents of the InputStream as an array of Strings
	 */
	public String[] readString(InputStream in) {
		return readString(in, null);
	}

	/**
	 * Reads text lines until end of stream. Lines between "<CHECKSUM>" and "<ENDCHECKSUM>" are
	 * dropped, and the tag lines themselves are dropped too; the tags must match the whole line
	 * exactly.
	 */
	public String[] readString(InputStream in, ILogger jobLogger) {
		String methodName = "readString";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		int buffSize = 1024;
		byte[] ch = new byte[buffSize];
		Vector dataVector = new Vector();
		InputStreamReader isr = new InputStreamReader(in);
		BufferedReader bufReader = new BufferedReader(isr);
		BufferedInputStream bufferInputStrem = new BufferedInputStream(in, buffSize);
		String data;
		boolean done = false;
		int checksumCount = 0;
		try {

			while ((data = bufReader.readLine()) != null) {
				// The following is to remove the data between the two checksum tags
				if (data.equals("<CHECKSUM>")) {
					// The counter lets nested blocks work. For example, the lines A, <CHECKSUM>,
					// x, <CHECKSUM>, y, <ENDCHECKSUM>, z, <ENDCHECKSUM>, B yield [A, B].
					checksumCount++;
					continue;
				} else if (data.equals("<ENDCHECKSUM>")) {
					checksumCount--;
					continue;
				}

				if (checksumCount == 0) {
					dataVector.add(data);
				}

			}

		} catch (IOException e) {

			// On a read error, the lines collected so far are still returned rather than an empty
			// result.
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "Scanner_retrieveDataError");
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_retrieveDataError");
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		String result[] = new String[dataVector.size()];
		dataVector.toArray(result);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return result;
	}

	/**
	 * Runs a capability scan with the credentials at target[1] and target[2] and returns only the
	 * exit code. Code 2 is the case logged as wrong credentials, and -25 means the credentials
	 * were missing or the run failed.
	 */
	public int checkUseridPassword(String[] targetIp) {
		String methodName = "checkUseridPassword(targetIp)";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		Response r = invoke(SCANNERNAME, targetIp, CAPABILITY_SCAN_ID, "MibQueryEngine", null, null, null, null,
				null, null, null, null);
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return r.getReturnCode();
	}

}
