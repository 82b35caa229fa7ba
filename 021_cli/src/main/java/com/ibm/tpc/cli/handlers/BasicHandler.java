/*
 * Shared base for CLI command handlers. It turns command options into output-format settings,
 * builds security contexts, binds remote service proxies and version-checks them, waits for
 * asynchronous server jobs, and formats dates, statuses, sizes and SONAS unit strings. A typical
 * command gets a proxy from a get*Proxy method, which binds through ServiceRegistry with a context
 * from getUserSecurityContext and then calls verifyVersion. It calls the service, then hands the
 * TPCAsyncResult to one of the processTpcAscyncResult* methods. Those block on an IJobMgmtService,
 * build MetaInstance rows, print a summary message and add a TPC_* return code to the
 * TpcCliClient. Failures become MetaProcessException through createMetaProcessException, which
 * carries one of the same return codes.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaOutputFormat;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.OutputSwitcher;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.IManagerService;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.data.api.AppGroupParserException;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.groups.api.IGroupManagerService;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.smac.api.ISMACManagerService;
import com.ibm.tpc.tape.api.ITapeManagerService;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.interfaces.Ilog;
import com.syrerio.sanmgmt.middleware.data.NotAuthorizedException;
import com.syrerio.sanmgmt.middleware.data.SOAPNotAuthorizedException;
import com.syrerio.sanmgmt.middleware.data.SOAPNotLicensedException;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.srm.util.SRMCrypto;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.soap.SOAPException;

/**
 * Declares no instance fields, so every helper works only on its arguments and on the static
 * constants below; the static helpers can be called without an instance.
 */
public class BasicHandler {

	// Toggle for user string match with supperuser string
	public static final boolean ALLOW_BYPASS_USER = true;
	/**
	 * User id compared with the user parameter by getUserSecurityContext when the clisuperuser
	 * system property is not set.
	 */
	public static final String DEFAULT_TPC_SUPERUSER = "tpc_superuser";

	static String HEADER_OFF = "1";
	static String HEADER_ON = "0";
	static String VERBOSITY_OFF = "0";
	static String VERBOSITY_ON = "1";

	/**
	 * Text that wrapString substitutes for a null value; the job-result methods write the same "-"
	 * literal directly into empty columns.
	 */
	public static final String NULL_VALUE = "-";
	//
	//
	// COMMON PARAMETERS
	public static final String userParam = "user";
	/**
	 * Parameter names looked up on a MetaMethod; the MetaMethod-based proxy getters dereference
	 * the values of user, pwd and url without null checks, so commands using them must declare
	 * these parameters.
	 */
	public static final String pwdParam = "pwd";
	public static final String subsysParam = "subsys";
	public static final String fabricParam = "fabric";
	public static final String urlParam = "url";

	//
	// Common Parameters names
	//
	// VOLUME
	static final String META_PROP_VOLID = "VolumeId";
	static final String META_PROP_POOLID = "PoolId";
	public static final String META_PROP_STATUS = "Status";

	/**
	 * Same property name as META_PROP_VOLID. The volume assignment result rows use this constant,
	 * while the vCd layout of processTpcAscyncResult uses META_PROP_VOLID.
	 */
	static final String META_PROP_VOLUME = "VolumeId";
	static final String META_PROP_WWPN = "WWPN";
	
	/**
	 * Names of the id column in SONAS result rows. processTpcAscyncResultForSONASOperation picks
	 * one of them from the SONASOperationType it is given.
	 */
	public static final String META_PROP_EXPORTID = "ExportId";
	public static final String META_PROP_QUOTAID = "QuotaId";
	public static final String META_PROP_FILESYSTEMID = "FilesystemId";
	public static final String META_PROP_FILESETID = "FilesetId";
	public static final String META_PROP_CACHESOURCEID = "CacheSourceId";
	public static final String META_PROP_NODEID = "CachenodeId";
	public static final String META_PROP_CACHEID = "CacheId";

	// Quote character
	public static final String INPUT_QUOTECHARACTER = "QuoteCharacter";

	//
	// TPC OPERATION RETURN CODES
	//
	public static final int SUCCESS = 0;
	public static final int TPC_BAD_COMMAND = 1;
	public static final int TPC_MISSING_OPTION = 2;
	public static final int TPC_BAD_OPTION = 3;
	public static final int TPC_MISSING_PARAM = 4;
	public static final int TPC_BAD_PARAM = 5;
	public static final int TPC_BAD_ARG = 6;
	public static final int TPC_EXTRA_ARG = 7;
	// cannot reach src server
	public static final int TPC_CONNECTION_FAILED = 8;
	// cannot session login
	public static final int TPC_LOGIN_FAILED = 9;
	// not authorized to operation
	public static final int TPC_NOT_AUTHORIZED = 10;
	/**
	 * Also returned by createMetaProcessException when a SOAPNotLicensedException is seen or the
	 * server message id is BTACS0049W.
	 */
	public static final int TPC_NOT_ENABLED = 11;
	// cannot reach app server
	public static final int TPC_CONNECTION_LOST = 12;
	/**
	 * Chosen when at least one sub-job succeeded while others failed, or when the server message
	 * id is HWN021600W.
	 */
	public static final int TPC_PARTIAL = 13;
	public static final int TPC_FAILED = 14;
	/**
	 * Set by createMetaProcessException for a server message id longer than 8 characters that ends
	 * in W.
	 */
	public static final int TPC_WARNING = 15;

	/**
	 * Selects the id property in processTpcAscyncResultForSONASOperation. QUOTA_CHECK and
	 * FILESYSTEM share FilesystemId, and CACHE, PREPOP_LIST and PREPOP_RUN all share CacheId.
	 */
	public enum SONASOperationType {
		EXPORT, QUOTA_SET, QUOTA_CHECK, FILESYSTEM, FILESET, CACHESOURCE, CACHENODE, CACHE, PREPOP_LIST, PREPOP_RUN
	}
	
	/**
	 * Suffixes tried in declaration order with endsWith by the SONAS space helpers. The first
	 * match wins, and text with no matching suffix is treated as a plain number.
	 */
	public enum SONASSpaceUnit {
		NO_UNIT, K, M, G, T, P
	}
	
	/**
	 * Suffixes for SONAS inode counts, matched the same way as SONASSpaceUnit; only K and M are
	 * accepted.
	 */
	public enum SONASInodeUnit {
		NO_UNIT, K, M
	}

	// Conversion units
	protected static Long UNIT_GB = new Long((long) Math.pow(2, 30));

	// Delimiter used for compound object keys(multiple keys)
	protected static final String DELIMITER = "+";

	/**
	 * Copies the shared output options of a command onto the client's current output format, then
	 * flushes the formatter with tpcc.output(). Success messages are first switched off. A
	 * Field_Separator value sets the delimiter and output mode 2, and an optional QuoteCharacter
	 * sets the quote. TableHeaders being set turns table headers off. Verbosity being set clears
	 * the queued formatter items and turns success messages back on before the flush.
	 */
	protected static void processGenericOptions(MetaMethod mm, TpcCliClient tpcc) {
		//
		// Get formatter object
		//
		Formatter frm = tpcc.getFormatterObject();

		MetaClass mc = (MetaClass) mm.getParent();

		// Don't show success messages
		tpcc.setShowSuccess(false);

		//
		// field separator value
		//

		// Get parameter object
		MetaParameter fsmp = mm.getParamByName("Field_Separator");
		MetaOutputFormat mof = tpcc.getCurrentOutputFormat();

		String fs;

		// fsmp is dereferenced without a null check, so every command reaching this method must
		// define Field_Separator. QuoteCharacter below is checked for null and may be absent.
		if ((fs = fsmp.getValue()) != "") {
			OutputSwitcher.setOutputDelimChar(mof, fs);
			// Mode 2 is switched on only in this branch, together with the separator, and never on
			// its own.
			OutputSwitcher.setOutputMode(mof, 2);
		}

		//
		// quote char value
		//

		// Get parameter object
		MetaParameter qsmp = mm.getParamByName("QuoteCharacter");
		String qs;

		if (qsmp != null) {

			if ((qs = qsmp.getValue()) != "") {
				OutputSwitcher.setOutputQuoteChar(mof, qs);
			}
		}

		//
		// No header mode
		//

		boolean noheader = PerfUtils.paramSet(mm, "TableHeaders");
		// paramSet reports whether the option was given, so passing TableHeaders turns headers off
		// rather than on.
		if (noheader) {
			OutputSwitcher.setTableHeaderMode(mof, false);
		}

		//
		// Verbose mode
		//

		boolean silent = PerfUtils.paramSet(mm, "Verbosity");

		if (silent) {

			// Anything already queued in the formatter is discarded here, so the output call below
			// prints only what the client emits after this point.
			frm.clearItems();
			tpcc.setShowSuccess(true);
		}

		// write to stdio
		tpcc.output();

	}

	// Sets formatter to shortmode
	protected static void setShortMode(MetaMethod mm, TpcCliClient tpcc) {

		//
		// Get formatter object
		//
		Formatter frm = tpcc.getFormatterObject();

		MetaClass mc = (MetaClass) mm.getParent();
		MetaOutputFormat mof = tpcc.getCurrentOutputFormat();
		// View mode "s" is stored on the client's current output format object, so it stays in
		// force for the rest of the command's output.
		OutputSwitcher.setViewMode(mof, "s");

	}

	// filters on all objects, returns the matching instances
	Vector filterOnTargetNames(MetaInstance[] mis, String[] tnames, String filterProperty) {

		Vector tinsts = new Vector();

		// first loop through targets
		for (int i = 0; i < tnames.length; i++) {
			// now loop through CLI records
			for (int j = 0; j < mis.length; j++) {

				// Matches the Name property exactly and is case-sensitive. Results are grouped by
				// target name in tnames order, and a record that matches two given names is added
				// twice.
				if (mis[j].getProperty("Name").getValue().equals(tnames[i])) {
					tinsts.add(mis[j]);
				}

			}
		}

		return tinsts;

	}

	/**
	 * Chooses the context type from the user id. If the id equals the clisuperuser system property
	 * (default tpc_superuser) and that property is not blank, the password is encrypted with
	 * SRMCrypto and carried alone in a SystemSecurityContext. Every other id gets a
	 * UserSecurityContext holding the id and password as given. A null userid always takes the
	 * second path, because equals is called on the property value.
	 */
	public static SecurityContext getUserSecurityContext(String userid, String password) {
		String bypassUser = null;
		bypassUser = System.getProperty("clisuperuser", DEFAULT_TPC_SUPERUSER);
		if (ALLOW_BYPASS_USER && (bypassUser != null && bypassUser.trim().length() != 0) && bypassUser.equals(userid)) {
			// The superuser authenticates through a system security context
			// carrying the encrypted password
			String authenticationPassword = null;
			try {
				// If encryption throws, the stack trace is printed and the SystemSecurityContext
				// is built with a null password rather than failing the command.
				authenticationPassword = SRMCrypto.encrypt(password);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return new SystemSecurityContext(authenticationPassword);
		}
		return new UserSecurityContext(userid, password);
	}

	/**
	 * Reads the user and pwd parameters of the command and delegates, so superuser selection works
	 * the same as for the explicit overload.
	 */
	public static SecurityContext getUserSecurityContext(MetaMethod metaMethod) {
		String userid = metaMethod.getParamByName(userParam).getValue();
		String password = metaMethod.getParamByName(pwdParam).getValue();
		return getUserSecurityContext(userid, password);
	}

	/**
	 * Binds the service named by method as an Ilog proxy, which is assignable to ICliDispatcher,
	 * and version-checks it before returning. A mismatched server therefore fails here rather than
	 * on the first dispatched call.
	 */
	ICliDispatcher getCliDispatcher(String url, String userid, String password, String method)
			throws MetaProcessException {
		SecurityContext usc = getUserSecurityContext(userid, password);
		Ilog cli = (Ilog) ServiceRegistry.bind(url, method, Ilog.class, usc);
		verifyVersion(cli, Ilog.class, method);
		return cli;
	}

	/**
	 * Rejects a proxy that does not implement IManagerService or whose server version differs from
	 * this client's. The client version is cut to its first three dotted groups by
	 * getCheckableVersion, and the server supplies its own checkable form. compareVersionStrings
	 * must return exactly 0. Every error raised here carries TPC_FAILED and takes its messages
	 * from the singleton TpcCliClient.
	 */
	public static void verifyVersion(Object proxy, Class interf, String serviceName) throws MetaProcessException {
		if (!(proxy instanceof IManagerService)) {
			throw createMetaProcessException("generic.version_error01", new Object[] { interf.getName(),
					IManagerService.class.getName() }, TPC_FAILED, ((TpcCliClient) CLIProviderClient.getInstance()));
		}

		String serverVersion = null;
		String clientVersion = getCheckableVersion(TPCVersion.getLocalVersion());

		try {
			IManagerService ms = (IManagerService) proxy;
			TPCVersion tpcVersion = ms.getAPIVersion();
			serverVersion = tpcVersion.getCheckableVersion();
		} catch (Exception e) {
			// Dynamic proxies wrap checked exceptions that the interface does not declare in
			// UndeclaredThrowableException, so the cause is unwrapped before testing for a SOAP
			// fault.
			Throwable t = e;
			if (e instanceof UndeclaredThrowableException) {
				t = ((UndeclaredThrowableException) e).getUndeclaredThrowable();
			}
			if (t instanceof SOAPException) {
				SOAPException se = (SOAPException) t;
				// A server fault that mentions getAPIVersion anywhere but at the very start is
				// reported as version_error02, meaning the service lacks the manager interface.
				// Every other failure goes through the generic mapping in
				// createMetaProcessException.
				if (se.getFaultCode().equals(SOAP_SERVER) && se.getMessage().indexOf("getAPIVersion") > 0) {
					throw createMetaProcessException("generic.version_error02", new Object[] { serviceName,
							"IManagerService" }, TPC_FAILED, ((TpcCliClient) CLIProviderClient.getInstance()));
				}
			}
			throw createMetaProcessException(e, ((TpcCliClient) CLIProviderClient.getInstance()));
		}

		// Only a comparison result of 0 passes, so a newer server is rejected just like an older
		// one.
		int cmpRelt = TPCVersion.compareVersionStrings(clientVersion, serverVersion);
		if (cmpRelt != 0) {
			throw createMetaProcessException("generic.version_error03", new Object[] { clientVersion, serverVersion },
					TPC_FAILED, ((TpcCliClient) CLIProviderClient.getInstance()));
		}
	}

	// The first three groups of numbers (separated by dot) are used for version
	// checking
	private static String getCheckableVersion(String ver) {
		int lastIndex = -1;
		// Finds the third dot. For a string a.b.c.d the loop stops at the dot before d and the
		// method returns a.b.c. With fewer than three dots indexOf yields -1 and the whole string
		// is returned unchanged.
		for (int i = 0; i < 3; i++) {
			lastIndex = ver.indexOf('.', lastIndex + 1);
			if (lastIndex == -1) {
				break;
			}
		}
		if (lastIndex > 0) {
			return ver.substring(0, lastIndex);
		}
		return ver;
	}

	/**
	 * Binds ConfigService as IConfigService and returns it as ISANDBParmsServiceR2, relying on
	 * IConfigService being assignable to that type. The proxy is version-checked like the other
	 * services.
	 */
	ISANDBParmsServiceR2 getISANDBParmsServiceR2(MetaMethod metaMethod) throws MetaProcessException {
		IConfigService proxy = (IConfigService) ServiceRegistry.bind(metaMethod.getParamByName(urlParam).getValue(),
				"ConfigService", IConfigService.class, getUserSecurityContext(metaMethod));
		verifyVersion(proxy, IConfigService.class, "ConfigService");
		return proxy;
	}

	/**
	 * Unlike the disk and fabric getters, this one does not call verifyVersion and declares no
	 * checked exception.
	 */
	IPerfReportingService getPerfReportingProxy(String url, String userid, String password) {

		SecurityContext usc = getUserSecurityContext(userid, password);

		IPerfReportingService proxy = (IPerfReportingService) ServiceRegistry.bind(url, "PerformanceManagerService",
				IPerfReportingService.class, usc);
		return proxy;
	}

	/**
	 * Every proxy getter comes in two forms, one taking url, user and password directly and one
	 * reading url, user and pwd from the command. Both bind the named service under a security
	 * context from getUserSecurityContext and then call verifyVersion before returning the proxy.
	 */
	public IFabricManagerService getFabricProxy(String url, String userid, String password)
			throws MetaProcessException {
		SecurityContext usc = getUserSecurityContext(userid, password);

		IFabricManagerService proxy = (IFabricManagerService) ServiceRegistry.bind(url, "FabricManagerService",
				IFabricManagerService.class, usc);

		verifyVersion(proxy, IFabricManagerService.class, "FabricManagerService");
		return proxy;
	}

	public IFabricManagerService getFabricProxy(MetaMethod metaMethod) throws MetaProcessException {
		IFabricManagerService proxy = (IFabricManagerService) ServiceRegistry.bind(
				metaMethod.getParamByName(urlParam).getValue(), "FabricManagerService", IFabricManagerService.class,
				getUserSecurityContext(metaMethod));
		verifyVersion(proxy, IFabricManagerService.class, "FabricManagerService");
		return proxy;
	}

	public IDiskManagerService getDiskProxy(String url, String userid, String password) throws MetaProcessException {

		SecurityContext usc = getUserSecurityContext(userid, password);

		IDiskManagerService proxy = (IDiskManagerService) ServiceRegistry.bind(url, "DiskManagerService",
				IDiskManagerService.class, usc);
		verifyVersion(proxy, IDiskManagerService.class, "DiskManagerService");
		return proxy;
	}

	public IDiskManagerService getDiskProxy(MetaMethod metaMethod) throws MetaProcessException {
		IDiskManagerService proxy = (IDiskManagerService) ServiceRegistry.bind(
				metaMethod.getParamByName(urlParam).getValue(), "DiskManagerService", IDiskManagerService.class,
				getUserSecurityContext(metaMethod));
		verifyVersion(proxy, IDiskManagerService.class, "DiskManagerService");
		return proxy;
	}

	public IDataManagerService getDataProxy(MetaMethod metaMethod) throws MetaProcessException {
		IDataManagerService proxy = (IDataManagerService) ServiceRegistry.bind(
				metaMethod.getParamByName(urlParam).getValue(), "DataManagerService", IDataManagerService.class,
				getUserSecurityContext(metaMethod));
		verifyVersion(proxy, IDataManagerService.class, "DataManagerService");
		return proxy;
	}

	public IGroupManagerService getGroupProxy(MetaMethod metaMethod) throws MetaProcessException {
		IGroupManagerService proxy = (IGroupManagerService) ServiceRegistry.bind(
				metaMethod.getParamByName(urlParam).getValue(), "GroupManagerService", IGroupManagerService.class,
				getUserSecurityContext(metaMethod));
		verifyVersion(proxy, IGroupManagerService.class, "GroupManagerService");
		return proxy;
	}

	public ITapeManagerService getTapeProxy(MetaMethod metaMethod) throws MetaProcessException {
		ITapeManagerService proxy = (ITapeManagerService) ServiceRegistry.bind(
				metaMethod.getParamByName(urlParam).getValue(), "TapeManagerService", ITapeManagerService.class,
				getUserSecurityContext(metaMethod));
		verifyVersion(proxy, ITapeManagerService.class, "TapeManagerService");
		return proxy;
	}

	/**
	 * Returns the bound proxy without calling verifyVersion, so a version mismatch surfaces only
	 * when a service call fails.
	 */
	public ISMACManagerService getSmacProxy(MetaMethod metaMethod) throws MetaProcessException {
		ISMACManagerService proxy = (ISMACManagerService) ServiceRegistry.bind(
				metaMethod.getParamByName(urlParam).getValue(), "SMACManagerService", ISMACManagerService.class,
				getUserSecurityContext(metaMethod));
		return proxy;
	}

	/**
	 * Binds the job-management interface at the DiskManagerService endpoint with no version check.
	 * The processTpcAscyncResult methods wait on an IJobMgmtService of this kind.
	 */
	IJobMgmtService getJobProxy(String url, String userid, String password) {

		SecurityContext usc = getUserSecurityContext(userid, password);

		IJobMgmtService proxy = (IJobMgmtService) ServiceRegistry.bind(url, "DiskManagerService", IJobMgmtService.class,
				usc);
		return proxy;
	}

	/**
	 * Given a Calendar object, this method will return a String version in the
	 * following form: yyyy.MM.dd:HH:mm:ss
	 */
	public String getDateTime(Calendar calendar) {

		if (calendar == null) {
			// A null calendar becomes GregorianCalendar(1900, 0, 0). Day 0 rolls back to the last
			// day of the previous month in the default lenient calendar, so it prints
			// 1899.12.31:00:00:00.
			calendar = new GregorianCalendar(1900, 0, 0);
		}

		return getDateTime(calendar.getTime());

	}

	/**
	 * Chooses which timestamp of a performance sample to print from the time-zone option. Option 2
	 * uses the server timestamp and falls into the option 1 code when that is null or its getter
	 * throws. Option 1 uses the device timestamp, or the plain timestamp if there is none. Option
	 * 3 formats the plain timestamp as a Date in the JVM default zone. Any other option returns
	 * "UNKNOWN". debugTz is a local false, so the trace prints never run.
	 */
	public String getDateTime(IPerfData perfData, MetaMethod metaMethod) {
		boolean debugTz = false;
		short zoneOption = PerfUtils.getTimeZoneOption(metaMethod);
		switch (zoneOption) {
		case 2: // server time zone
			PerfTimestamp spts = null;

			// Get the server timestamp, if available.
			try {
				spts = perfData.getServerTimestamp();
			} catch (Exception exc) {
			}
			;
			if (spts != null) {
				if (debugTz) {
					System.out.println("Using Server time. Time zone offset: " + spts.getZoneOffset() + " minutes.");
				}
				return getDateTime(spts);
			} else {
				if (debugTz) {
					System.out.println("Server time not available.  Trying Device time.");
				}
				// Fall through to device time
			}
		case 1: // device time zone
			PerfTimestamp dpts = null;

			// Get the device timestamp, if available.
			try {
				dpts = perfData.getDeviceTimestamp();
			} catch (Exception exc) {
			}
			;
			if (dpts == null) {
				// The device does not provide timestamp info - fall back to
				// the plain timestamp instead.
				dpts = perfData.getTimestamp();
			}

			if (debugTz) {
				System.out.println("Using Device time. Time zone offset: " + dpts.getZoneOffset() + " minutes.");
			}

			return getDateTime(dpts);
		case 3: // client time zone
			if (debugTz) {
				System.out.println("Use Client time zone.\nTime zone info: " + TimeZone.getDefault().toString());
			}
			// No zone is passed, so SimpleDateFormat applies the JVM default zone. That is what
			// makes this the client-time variant.
			return getDateTime(perfData.getTimestamp().getTimeAsDate());
		} // end: switch
		return "UNKNOWN";

	}

	/**
	 * Only option 3 converts to a Date in the client's zone. Every other value, including unknown
	 * ones, prints the timestamp's own encoded fields through getDateTime(PerfTimestamp).
	 */
	public String getDateTime(PerfTimestamp pts, MetaMethod metaMethod) {
		boolean debugTz = false;
		short zoneOption = PerfUtils.getTimeZoneOption(metaMethod);
		switch (zoneOption) {
		case 3: // client time zone
			if (debugTz) {
				System.out.println("Use Client time zone.\nTime zone info: " + TimeZone.getDefault().toString());
			}
			return getDateTime(pts.getTimeAsDate());
		default:
		}
		if (debugTz) {
			System.out.println("Using Server time. Time zone offset: " + pts.getZoneOffset() + " minutes.");
		}
		return getDateTime(pts);
	}

	/**
	 * This method will return a String representation of a given Date object. The
	 * format of the date is: yyyy.MM.dd:HH:mm:ss
	 * 
	 * @param date
	 *            A Date object that will be translated
	 * @param zone
	 *            The time zone to format in, or null for the default one
	 * @return A String of form yyyy.MM.dd:HH:mm:ss
	 */
	public String getDateTime(Date date, TimeZone zone) {
		// A fresh SimpleDateFormat is built on every call. HH gives a 24-hour clock, and with a
		// null zone the JVM default zone applies.
		SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd:HH:mm:ss");
		if (zone != null) {
			df.setTimeZone(zone);
		}
		return df.format(date);
	}

	public String getDateTime(Date date) {
		return getDateTime(date, null);
	}

	/**
	 * This method will return a String representation of a given PerfTimestamp
	 * object. This format of the date is: yyyy.MM.dd:HH:mm:ss
	 * 
	 * @param pts
	 *            A PerfTimestamp object that will be translated
	 * @return A String of form yyyy.MM.dd:HH:mm:ss
	 */
	public String getDateTime(PerfTimestamp pts) {
		// date is encoded as yyyyMMdd, time as HHmmss
		int iDate = PerfTimestamp.convertTimestampToDateEnc(pts, false);
		int iTime = PerfTimestamp.convertTimestampToTimeEnc(pts, false);
		// The encoded integers are split with division and remainder, and each piece is padded.
		// For example, time 93005 gives 93005/10000 = 9, 93005/100%100 = 30 and 93005%100 = 5,
		// printed as 09:30:05.
		return padLeading(Integer.toString(iDate / 10000), 4, '0') + '.'
				+ padLeading(Integer.toString(iDate / 100 % 100), 2, '0') + '.'
				+ padLeading(Integer.toString(iDate % 100), 2, '0') + ':'
				+ padLeading(Integer.toString(iTime / 10000), 2, '0') + ':'
				+ padLeading(Integer.toString(iTime / 100 % 100), 2, '0') + ':'
				+ padLeading(Integer.toString(iTime % 100), 2, '0');
	}

	/**
	 * Determines if we should use a Calendar or Date object when calling
	 * getDateTime() method.
	 */
	public String getDateTime(Object ts) {

		String result = null;

		// Only Calendar and java.sql.Timestamp are handled. A plain java.util.Date, a null or any
		// other type returns null.
		if (ts instanceof Calendar) {
			result = getDateTime((Calendar) ts);
		} else if (ts instanceof Timestamp) {
			result = getDateTime((Date) ts);
		}

		return result;

	}

	/**
	 * This method will take a numerical String and pad some zeros for is length.
	 * For example, padLeading("12", 5, '0') returns 00012.
	 * 
	 * @param strOrig
	 *            The String that nees to be padded.
	 * @param iLen
	 *            The size of the newly formed String.
	 * @param cPad
	 *            The character to be used in the padding. For example, a space or
	 *            '0'
	 */
	private String padLeading(String strOrig, int iLen, char cPad) {
		// Strings already at or beyond iLen come back unchanged, so a value longer than the field
		// is never truncated.
		if (strOrig.length() >= iLen)
			return strOrig;

		StringBuffer sb = new StringBuffer(iLen);

		for (int i = iLen - strOrig.length(); i > 0; i--)
			sb.append(cPad);

		// then append original text
		sb.append(strOrig);

		return sb.toString();
	}

	/**
	 * All translateConStatus overloads end in the int form. A null Short or Integer becomes -99,
	 * which matches no case and yields the localized UNKNOWN message.
	 */
	public String translateConStatus(Short statusValue, TpcCliClient tc) {
		return translateConStatus((statusValue), true, tc);
	}

	public String translateConStatus(Short statusValue, boolean isDetectable, TpcCliClient tc) {
		return translateConStatus((statusValue == null) ? -99 : statusValue.intValue(), isDetectable, tc);

	}

	public String translateConStatus(Integer statusValue, TpcCliClient tc) {
		return translateConStatus((statusValue), true, tc);
	}

	public String translateConStatus(Integer statusValue, boolean isDetectable, TpcCliClient tc) {
		return translateConStatus((statusValue == null) ? -99 : statusValue.intValue(), isDetectable, tc);
	}

	/**
	 * Accepts null, a Number or a String. A numeric String is parsed after trimming. A non-numeric
	 * String is used as a message key itself, or replaced by UNREACHABLE when isDetectable is
	 * false; if the lookup throws, that raw text is returned. Any other type raises a
	 * RuntimeException naming the type and the calling frame.
	 */
	public String translateConStatus(Object statusValue, boolean isDetectable, TpcCliClient tc) {
		String retString;
		if (statusValue == null || statusValue instanceof Number)
			retString = translateConStatus((statusValue == null) ? -99 : ((Number) statusValue).intValue(),
					isDetectable, tc);
		else if (statusValue instanceof String) {
			retString = (String) statusValue;
			try {
				retString = translateConStatus(Integer.parseInt(retString.trim()), isDetectable, tc);
			} catch (NumberFormatException e) {
				if (!isDetectable) {
					retString = "UNREACHABLE";
				}
				try {
					retString = tc.getMessage(retString);
				} catch (Exception e1) {
				}
			}
		} else {
			// Element 0 of the fresh stack trace is this method, so element 1 is the caller
			// reported in the exception text.
			Throwable th = new Throwable();
			th.fillInStackTrace();
			StackTraceElement[] el = th.getStackTrace();

			throw new RuntimeException("Invalid attribute type from server: " + statusValue.getClass().getName()
					+ (el.length >= 2 ? " at " + el[1].toString() : ""));
		}
		return retString;
	}

	public String translateConStatus(Object statusValue, TpcCliClient tc) {
		return translateConStatus((statusValue), true, tc);
	}

	public String translateConStatus(short statusValue, boolean isDetectable, TpcCliClient tc) {
		return translateConStatus((int) statusValue, isDetectable, tc);
	}

	public String translateConStatus(short statusValue, TpcCliClient tc) {
		return translateConStatus(statusValue, true, tc);
	}

	public String translateConStatus(int statusValue, TpcCliClient tc) {
		return translateConStatus(statusValue, true, tc);
	}

	// This is the method that all others end up calling
	public String translateConStatus(int statusValue, boolean isDetectable, TpcCliClient tc) {
		// isDetectable false overrides the value and gives UNREACHABLE. Otherwise 0, 1 and 2 map
		// to NORMAL, WARNING and ERROR, and everything else stays UNKNOWN. The chosen word is a
		// message key localized through the client.
		String retval = "UNKNOWN";
		if (!isDetectable) {
			retval = "UNREACHABLE";
		} else {
			switch (statusValue) {
			case 0:
				retval = "NORMAL";
				break;
			case 1:
				retval = "WARNING";
				break;
			case 2:
				retval = "ERROR";
				break;
			default:

			}
		}
		return tc.getMessage(retval);
	}

	/**
	 * Parses like translateConStatus(Object) with two differences: a null status counts as 0,
	 * giving NORMAL, and a non-numeric String becomes -99, giving UNKNOWN, instead of being used
	 * as a message key.
	 */
	public String translateFabricConStatus(Object statusValue, boolean isDetectable, TpcCliClient tc) {
		int statVal = -1;

		if (statusValue == null)
			statVal = 0;
		else if (statusValue instanceof Number)
			statVal = ((Number) statusValue).intValue();
		else if (statusValue instanceof String) {
			try {
				statVal = Integer.parseInt(((String) statusValue).trim());
			} catch (NumberFormatException e) {
				statVal = -99;
			}

		} else {
			Throwable th = new Throwable();
			th.fillInStackTrace();
			StackTraceElement[] el = th.getStackTrace();

			throw new RuntimeException("Invalid attribute type from server: " + statusValue.getClass().getName()
					+ (el.length >= 2 ? " at " + el[1].toString() : ""));
		}

		return translateConStatus(statVal, isDetectable, tc);
	}

	/**
	 * Same parsing as translateFabricConStatus, including null as 0 and non-numeric text as -99,
	 * but delegates to the int form of translateFabricPropStatus.
	 */
	public String translateFabricPropStatus(Object statusValue, boolean isDetectable, TpcCliClient tc) {

		int statVal = -1;

		if (statusValue == null)
			statVal = 0;
		else if (statusValue instanceof Number)
			statVal = ((Number) statusValue).intValue();
		else if (statusValue instanceof String) {
			try {
				statVal = Integer.parseInt(((String) statusValue).trim());
			} catch (NumberFormatException e) {
				statVal = -99;
			}

		} else {
			Throwable th = new Throwable();
			th.fillInStackTrace();
			StackTraceElement[] el = th.getStackTrace();

			throw new RuntimeException("Invalid attribute type from server: " + statusValue.getClass().getName()
					+ (el.length >= 2 ? " at " + el[1].toString() : ""));
		}

		return translateFabricPropStatus(statVal, isDetectable, tc);
	}

	/**
	 * This method will translate the status value into a String that represents
	 * it's status.
	 * 
	 * @param statusValue
	 * @param isDetectable If false, the status is reported as unreachable
	 */
	public String translateFabricPropStatus(int statusValue, boolean isDetectable, TpcCliClient tc) {
		// Returns the plain word rather than a localized message, unlike translateConStatus. Here
		// 2 means CRITICAL instead of ERROR, and 3 adds MISSING.
		String retval = "UNKNOWN";

		if (!isDetectable) {
			retval = "UNREACHABLE";

		} else {
			switch (statusValue) {
			case 0:
				retval = "NORMAL";
				break;
			case 1:
				retval = "WARNING";
				break;
			case 2:
				retval = "CRITICAL";
				break;
			case 3:
				retval = "MISSING";
				break;
			default:

			}
		}

		return (retval);

	}

	/**
	 * Maps member-type codes to SRGMemberType.* message keys and localizes the result; any
	 * unlisted code gives SRGMemberType.UNKNOWN. The switch unboxes memberType, so a null Short
	 * throws NullPointerException.
	 */
	public String translateSRGMemberType(Short memberType, TpcCliClient tc) {
		String ret = "";
		switch (memberType) {
		case 179:
			ret = "SRGMemberType.SRG";
			break;
		case 187:
			ret = "SRGMemberType.SERVER";
			break;
		case 194:
			ret = "SRGMemberType.VOLUME";
			break;
		case 248:
			ret = "SRGMemberType.VG";
			break;
		case 198:
			ret = "SRGMemberType.DISK";
			break;
		case 197:
			ret = "SRGMemberType.STORAGEEXTENT";
			break;
		case 195:
			ret = "SRGMemberType.HOSTDISK";
			break;
		case 190:
			ret = "SRGMemberType.POOL";
			break;
		case 196:
			ret = "SRGMemberType.VMDISK";
			break;
		case 172:
			ret = "SRGMemberType.VM";
			break;
		case 3:
			ret = "SRGMemberType.FILESYSTEM";
			break;
		case 12:
			ret = "SRGMemberType.EXPORT";
			break;
		case 186:
			ret = "SRGMemberType.SWITCH";
			break;
		case 185:
			ret = "SRGMemberType.FABRIC";
			break;
		case 189:
			ret = "SRGMemberType.SUBSYSTEM";
			break;
		case 188:
			ret = "SRGMemberType.OTHER";
			break;
		case 191:
			ret = "SRGMemberType.TAPELIBRARY";
			break;
		case 192:
			ret = "SRGMemberType.TAPEDRIVE";
			break;
		case 193:
			ret = "SRGMemberType.MEDIACHANGER";
			break;

		case 265:
			ret = "SRGMemberType.DATA_STORE";
			break;
		default:
			ret = "SRGMemberType.UNKNOWN";
		}

		return tc.getMessage(ret);

	}

	/**
	 * Gives codes 187 and 179 app-group labels. Every other code is boxed to Short and passed to
	 * translateSRGMemberType, so it falls back to the SRG member labels.
	 */
	public String translateAppGroupMemberType(short memberType, TpcCliClient tc) {
		String ret = "";
		switch (memberType) {
		case 187:
			ret = tc.getMessage("AppGroupMemberType.SERVER");
			break;
		case 179:
			ret = tc.getMessage("AppGroupType.ApplicationGroup");
			break;
		default:
			ret = translateSRGMemberType(memberType, tc);
		}
		return ret;
	}

	/**
	 * This method will return a null String of the key value if null
	 * 
	 * @param map
	 *            A HashMap object
	 * @param key
	 *            A Key value that may or may not be NULL in the Map object
	 * @return A null String if the key is null or a String representing the key's
	 *         value
	 */
	public String getStringFromHashMap(HashMap map, String key) {
		String ret = null;
		if (map.get(key) != null) {
			// Any non-null value is converted with toString, so numbers or booleans stored in the
			// map come back as their text forms.
			ret = map.get(key).toString();
		}
		return ret;
	}

	/**
	 * This method will take a byte value and convert it into GB (giga-byte)
	 * 
	 * @param byteValue The value to be converted
	 * @return The same value as a String expressed in GB
	 */
	public static String byte2GBString(Long byteValue) {

		// A null input returns null rather than "0".
		if (byteValue == null) {
			return null;
		}

		// Rounds to the fewest decimals, starting at two, that leave a nonzero value. 5368709120
		// bytes gives exactly 5.0. 1048576 bytes gives 0.0009765625, which rounds to 0 at two
		// decimals and to 0.001 at three. Zero bytes skips the loop and prints 0.0.
		double d = byteValue.doubleValue() / UNIT_GB.doubleValue();

		// Try to find some value greater than zero - just return the value otherwise
		double value = 0;
		double p = 100.0;

		// p grows tenfold per pass. After rounding at 10^9 fails, p becomes 10^10, which is above
		// 2^30, so the loop stops and the unrounded quotient is returned.
		while (value == 0 && d != 0) {
			value = Math.rint(d * p) / p;
			p *= 10.0;
			if (p > UNIT_GB.doubleValue()) {
				value = d;
				break;
			}
		}

		return String.valueOf(value);

	}

	/** Map volume status */
	String mapVolumeStatus(int status) {
		// Returns a message key, not text; callers pass it to tc.getMessage. Status 1 is also the
		// value the job-result methods count as a successful sub-job.
		switch (status) {
		case 1:
			return "disk.vol_success";
		case 0:
			return "disk.vol_fail";
		case 2:
			return "disk.vol_running";
		case -1:
			return "disk.vol_submit";
		case 5:
			return "disk.vol_cancel";
		case 4:
			return "disk.vol_pfailure";
		case 3:
			return "disk.vol_warning";
		case -2:
			return "disk.vol_wait";
		default:
			return "disk.vol_unknown";
		}
	}

	/**
	 * This method checks result returned from asynchronous calls. Meant to be used
	 * for processing async disk command returns.
	 */
	MetaInstance[] processTpcAscyncResult(MetaClass mc, MetaMessageListener mml, TPCAsyncResult result, TpcCliClient tc,
			IJobMgmtService jProxy, boolean vCd) throws MetaProcessException {
		int jobID = -1;

		// A result that already carries an exception fails at once with TPC_FAILED, before waiting
		// on any job.
		if (result.getReturnException() != null) {
			throw createMetaProcessException("generic.app_server_message",
					new Object[] { result.getReturnException().getLocalizedMessage() }, TPC_FAILED, tc);

		}

		// Get the job ID
		String jId = result.getJobId();

		// Wait for the TPC job to complete.
		TPCAsyncResult syncRes = null;
		try {
			// Blocks on the job-management service until the job ends. Any failure while waiting
			// is translated by createMetaProcessException, so its return code follows that
			// method's mapping.
			syncRes = jProxy.waitForJobToComplete(jId);
		} catch (Exception e) {
			throw createMetaProcessException(e, tc);
		}

		// Check the results
		if (syncRes == null) {
			throw createMetaProcessException("generic.error_waiting_for_job_to_complete", TPC_FAILED, tc);
		}

		// We need to figure out what return code we want the client to see.
		int status = syncRes.getStatus();
		int rc = TPC_FAILED;
		switch (status) {
		case 1: // job succeeded
			rc = SUCCESS;
			break;
		case 4: // job partially failed
			rc = TPC_PARTIAL;
			break;
		default:
			rc = TPC_FAILED;
		}

		// Get the results from the sync result.
		TPCAsyncResult[] subJobRes = syncRes.getSubJobResults();

		Vector mVec = new Vector();

		int success = 0;
		for (int i = 0; subJobRes != null && i < subJobRes.length; i++) {
			// vCd selects the VolumeId, PoolId and Status layout, in which every sub-job gets a
			// row. Otherwise rows carry WWPN and VolumeId taken from an ExtendedVolumeAssignments.
			if (vCd) {
				// create MetaInstance
				MetaInstance mi = new MetaInstance(mc, null, mml);

				String sjStatus = tc.getMessage(mapVolumeStatus(subJobRes[i].getStatus()));

				// Only status 1 counts as success. A failed sub-job keeps its row, with its
				// localized message appended to the status in parentheses.
				if (subJobRes[i].getStatus() == 1)
					success++;
				else
					sjStatus += " (" + subJobRes[i].getLocalizedMessage() + ")";

				Object[] vids = subJobRes[i].getResults();
				VolumeID vid = null;
				// Only a VolumeID in the first result slot fills the id columns; any other value,
				// or an empty result, leaves "-" in both.
				if (vids != null && vids.length > 0 && vids[0] != null && vids[0] instanceof VolumeID) {
					vid = (VolumeID) vids[0];
				}

				mi.addProperty(mc.getPropertyByName(META_PROP_VOLID),
						vid != null && vid.getStorageVolumeID() != null ? vid.getStorageVolumeID() : "-");
				mi.addProperty(mc.getPropertyByName(META_PROP_POOLID),
						vid != null && vid.getStoragePoolID() != null ? vid.getStoragePoolID() : "-");
				mi.addProperty(mc.getPropertyByName(META_PROP_STATUS), sjStatus);

				mVec.add(mi);
			} else {
				MetaInstance mi = new MetaInstance(mc, null, mml);
				ExtendedVolumeAssignments vas = null;
				if (subJobRes[i].getStatus() == 1) {
					Object[] objs = subJobRes[i].getResults();
					if (objs != null && objs.length > 0 && objs[0] != null) {
						// The first result is cast without a type check, so it must be an
						// ExtendedVolumeAssignments or the cast throws ClassCastException.
						vas = (ExtendedVolumeAssignments) objs[0];
					}
					mi.addProperty(mc.getPropertyByName(META_PROP_WWPN),
							vas != null && vas.getStorageID() != null ? vas.getStorageID() : "-");
					mi.addProperty(mc.getPropertyByName(META_PROP_VOLUME),
							vas != null && vas.getStorageVolumeID() != null ? vas.getStorageVolumeID() : "-");
					mi.addProperty(mc.getPropertyByName(META_PROP_STATUS),
							tc.getMessage(mapVolumeStatus(subJobRes[i].getStatus())));
					mVec.add(mi);
					success++;
				} else {
					Object[] objs = subJobRes[i].getResults();
					if (objs != null && objs.length > 0 && objs[0] != null) {
						vas = (ExtendedVolumeAssignments) objs[0];
					}
					mi.addProperty(mc.getPropertyByName(META_PROP_WWPN),
							vas != null && vas.getStorageID() != null ? vas.getStorageID() : "-");
					mi.addProperty(mc.getPropertyByName(META_PROP_VOLUME),
							vas != null && vas.getStorageVolumeID() != null ? vas.getStorageVolumeID() : "-");
					// A failed sub-job with no localized message produces no row, but it still
					// counts toward failed below.
					if (subJobRes[i].getLocalizedMessage() != null) {
						String errorMessage = subJobRes[i].getLocalizedMessage();
						errorMessage = " (" + errorMessage + ")";
						mi.addProperty(mc.getPropertyByName(META_PROP_STATUS),
								tc.getMessage(mapVolumeStatus(subJobRes[i].getStatus())) + errorMessage);
						mVec.add(mi);
					}

				}
			}

		}
		MetaInstance[] mis = new MetaInstance[mVec.size()];
		for (int i = 0; i < mVec.size(); i++) {
			mis[i] = (MetaInstance) mVec.get(i);
		}

		// Counts every sub-job not at status 1, including those that got no row.
		int failed = (subJobRes == null) ? 0 : subJobRes.length - success;

		// Example: job status 1 with three sub-jobs, two at status 1, gives success 2 and failed
		// 1, so rc becomes TPC_PARTIAL. Job status 1 with no sub-jobs gives TPC_FAILED. A job that
		// did not report 1 becomes TPC_PARTIAL if any sub-job succeeded.
		if (rc == SUCCESS) {
			if (success > 0 && failed == 0)
				rc = SUCCESS;
			else if (success > 0 && failed > 0)
				rc = TPC_PARTIAL;
			else
				rc = TPC_FAILED;
		} else {
			if (success > 0)
				rc = TPC_PARTIAL;
			else
				rc = TPC_FAILED;
		}

		// Failure and partial results print a fixed server message. The code is added to the
		// client rather than thrown, so the rows built above are still returned for output.
		if (rc == TPC_FAILED) {
			tc.printMessage("generic.app_server_message", new Object[] { new TPCMessage("HWN021601E", new String[] { "" })
					.getLocalizedMessage() });
		} else if (rc == TPC_PARTIAL) {
			tc.printMessage("generic.app_server_message", new Object[] { new TPCMessage("HWN021600W", new String[] { "" })
					.getLocalizedMessage() });
		}
		tc.addReturnCode(rc);

		return mis;
	}

	/**
	 * This method checks result returned from asynchronous calls. Meant to be used
	 * for processing async disk command returns.
	 */
	MetaInstance[] processTpcAscyncResultForUnassignVol(MetaClass mc, MetaMessageListener mml, TPCAsyncResult result,
			TpcCliClient tc, IJobMgmtService jProxy, boolean vCd) throws MetaProcessException {
		int jobID = -1;

		if (result.getReturnException() != null) {
			throw createMetaProcessException("generic.app_server_message",
					new Object[] { result.getReturnException().getLocalizedMessage() }, TPC_FAILED, tc);

		}

		// Get the job ID
		String jId = result.getJobId();

		// Wait for the TPC job to complete.
		TPCAsyncResult syncRes = null;
		try {
			syncRes = jProxy.waitForJobToComplete(jId);
		} catch (Exception e) {
			throw createMetaProcessException(e, tc);
		}

		// Check the results
		if (syncRes == null) {
			throw createMetaProcessException("generic.error_waiting_for_job_to_complete", TPC_FAILED, tc);
		}

		// We need to figure out what return code we want the client to see.
		int status = syncRes.getStatus();
		int rc = TPC_FAILED;
		switch (status) {
		case 1: // job succeeded
			rc = SUCCESS;
			break;
		case 4: // job partially failed
			rc = TPC_PARTIAL;
			break;
		default:
			rc = TPC_FAILED;
		}

		// Get the results from the sync result.
		TPCAsyncResult[] subJobRes = syncRes.getSubJobResults();

		Vector mVec = new Vector();

		int success = 0;
		// Same wait, row and return-code rules as the assignment layout of processTpcAscyncResult,
		// except that the first result must be a VolumeAssignments.
		for (int i = 0; subJobRes != null && i < subJobRes.length; i++) {

			MetaInstance mi = new MetaInstance(mc, null, mml);
			VolumeAssignments vas = null;
			if (subJobRes[i].getStatus() == 1) {
				Object[] objs = subJobRes[i].getResults();
				if (objs != null && objs.length > 0 && objs[0] != null) {
					vas = (VolumeAssignments) objs[0];
				}
				mi.addProperty(mc.getPropertyByName(META_PROP_WWPN),
						vas != null && vas.getStorageID() != null ? vas.getStorageID() : "-");
				mi.addProperty(mc.getPropertyByName(META_PROP_VOLUME),
						vas != null && vas.getStorageVolumeID() != null ? vas.getStorageVolumeID() : "-");
				mi.addProperty(mc.getPropertyByName(META_PROP_STATUS),
						tc.getMessage(mapVolumeStatus(subJobRes[i].getStatus())));
				mVec.add(mi);
				success++;
			} else {
				Object[] objs = subJobRes[i].getResults();
				if (objs != null && objs.length > 0 && objs[0] != null) {
					vas = (VolumeAssignments) objs[0];
				}
				mi.addProperty(mc.getPropertyByName(META_PROP_WWPN),
						vas != null && vas.getStorageID() != null ? vas.getStorageID() : "-");
				mi.addProperty(mc.getPropertyByName(META_PROP_VOLUME),
						vas != null && vas.getStorageVolumeID() != null ? vas.getStorageVolumeID() : "-");
				// As in the assignment layout, a failed sub-job without a localized message gets
				// no row but still lowers the return code.
				if (subJobRes[i].getLocalizedMessage() != null) {
					String errorMessage = subJobRes[i].getLocalizedMessage();
					errorMessage = " (" + errorMessage + ")";
					mi.addProperty(mc.getPropertyByName(META_PROP_STATUS),
							tc.getMessage(mapVolumeStatus(subJobRes[i].getStatus())) + errorMessage);
					mVec.add(mi);
				}

			}

		}
		MetaInstance[] mis = new MetaInstance[mVec.size()];
		for (int i = 0; i < mVec.size(); i++) {
			mis[i] = (MetaInstance) mVec.get(i);
		}

		int failed = (subJobRes == null) ? 0 : subJobRes.length - success;

		if (rc == SUCCESS) {
			if (success > 0 && failed == 0)
				rc = SUCCESS;
			else if (success > 0 && failed > 0)
				rc = TPC_PARTIAL;
			else
				rc = TPC_FAILED;
		} else {
			if (success > 0)
				rc = TPC_PARTIAL;
			else
				rc = TPC_FAILED;
		}

		if (rc == TPC_FAILED) {
			tc.printMessage("generic.app_server_message", new Object[] { new TPCMessage("HWN021601E", new String[] { "" })
					.getLocalizedMessage() });
		} else if (rc == TPC_PARTIAL) {
			tc.printMessage("generic.app_server_message", new Object[] { new TPCMessage("HWN021600W", new String[] { "" })
					.getLocalizedMessage() });
		}
		tc.addReturnCode(rc);

		return mis;
	}

	/**
	 * Maps any failure to a MetaProcessException whose error id selects the CLI message and whose
	 * return code is a TPC_* constant; a MetaProcessException is returned unchanged. Tests run in
	 * order: license, authorization, SOAP fault code, remote failure, missing parameter, parser
	 * error, server exceptions, then the message text and stack shape. The fallback is
	 * generic.unexpected_error. A few server message ids then override the return code.
	 */
	public static MetaProcessException createMetaProcessException(Throwable t, TpcCliClient tcc) {
		if (t instanceof MetaProcessException) {
			return (MetaProcessException) t;
		}

		String errorID = "generic.cli_cmd_failed";
		String serverErrorID = "";
		int status = TPC_FAILED;
		// Unwrapped before both the debug trace and the type tests, so proxy-wrapped exceptions
		// are classified by their cause.
		if (t instanceof UndeclaredThrowableException) {
			t = ((UndeclaredThrowableException) t).getUndeclaredThrowable();
		}
		// Setting the CLIDEBUG system property to any value prints the full trace to stderr.
		if (System.getProperty("CLIDEBUG") != null) {
			t.printStackTrace(System.err);
		}

		if (t instanceof SOAPNotLicensedException) {
			status = TPC_NOT_ENABLED;
			errorID = "generic.app_server_message";
		} else if (t instanceof NotAuthorizedException || t instanceof SOAPNotAuthorizedException) {
			status = TPC_NOT_AUTHORIZED;
			errorID = "generic.app_server_message";
		} else if (t instanceof SOAPException) {
			SOAPException se = (SOAPException) t;
			// A SOAP fault with any other code keeps generic.cli_cmd_failed and TPC_FAILED.
			if (se.getFaultCode().equals(SOAP_CLIENT)) {
				status = TPC_CONNECTION_FAILED;
				errorID = "generic.pm_server_error";
			} else if (se.getFaultCode().equals(SOAP_PROTOCOL)) {
				status = TPC_LOGIN_FAILED;
				errorID = "generic.slogin_failed";
			}
		} else if (t instanceof TPCRemoteException) {
			status = TPC_CONNECTION_LOST;
			errorID = "generic.comm_err_in_app_server";
		} else if (t instanceof MissingParameterException) {
			TPCMessage tpcMes = ((MissingParameterException) t).getTPCMessage();
			serverErrorID = tpcMes.getMsgId();
			errorID = "reporting.missing_parameter";
		} else if (t instanceof AppGroupParserException) {
			errorID = "generic.appgroupparser_message";
		} else if (t instanceof TPCException || t instanceof TPCRuntimeException) {
			TPCMessage tpcMes = (t instanceof TPCException) ? ((TPCException) t).getTPCMessage()
					: ((TPCRuntimeException) t).getTPCMessage();
			serverErrorID = tpcMes.getMsgId();
			errorID = "generic.app_server_message";
			if (serverErrorID.length() > 8) {
				if (serverErrorID.endsWith("W")) {
					errorID = "generic.app_server_warning";
					status = TPC_WARNING;
				} else if (serverErrorID.endsWith("I")) {
					errorID = "generic.app_server_info";
					status = SUCCESS;
				}
			}
		} else if (t.getMessage() != null && t.getMessage().startsWith("BTACS0043E")) {
			status = TPC_LOGIN_FAILED;
			errorID = "generic.slogin_failed";
		} else if (t instanceof NullPointerException
				&& "org.apache.soap.transport.TransportMessage".equals(t.getStackTrace()[0].getClassName())
				&& "read".equals(t.getStackTrace()[0].getMethodName())) {
			// A NullPointerException whose top frame is TransportMessage.read in the Apache SOAP
			// library is reported as a failed login.
			status = TPC_LOGIN_FAILED;
			errorID = "generic.slogin_failed";
		} else {
			errorID = "generic.unexpected_error";
		}

		// These checks override the status chosen above. Only the MissingParameterException,
		// TPCException and TPCRuntimeException branches set serverErrorID, so only they can reach
		// these cases.
		if ("BTACS0048W".equals(serverErrorID)) {
			status = TPC_NOT_AUTHORIZED;
		} else if ("BTACS0049W".equals(serverErrorID)) {
			status = TPC_NOT_ENABLED;
		} else if ("HWN021600W".equals(serverErrorID)) {
			status = TPC_PARTIAL;
		}

		// For unexpected errors the message argument is the top stack frame plus the exception
		// text. Otherwise it is the localized message, which can be null.
		MetaProcessException mpe = new MetaProcessException(errorID,
				new Object[] { errorID.equals("generic.unexpected_error")
						? t.getStackTrace()[0].toString() + ": " + t.toString() : t.getLocalizedMessage() },
				tcc.getProvider().getErrorProperties());
		mpe.setReturnCode(status);
		return mpe;
	}

	/**
	 * Builds an exception for a message key that takes no arguments, with the given return code.
	 */
	public static MetaProcessException createMetaProcessException(String errorID, int returnCode, TpcCliClient tcc) {
		MetaProcessException mpe = new MetaProcessException(errorID, null, tcc.getProvider().getErrorProperties());
		mpe.setReturnCode(returnCode);
		return mpe;
	}

	public static MetaProcessException createMetaProcessException(String errorID, Object[] param, int returnCode,
			TpcCliClient tcc) {
		MetaProcessException mpe = new MetaProcessException(errorID, param, tcc.getProvider().getErrorProperties());
		mpe.setReturnCode(returnCode);
		return mpe;
	}

	/**
	 * Fault codes compared by verifyVersion and createMetaProcessException. Server drives the
	 * missing-interface check, Protocol maps to TPC_LOGIN_FAILED and Client maps to
	 * TPC_CONNECTION_FAILED.
	 */
	private static final String SOAP_SERVER = "SOAP-ENV:Server";
	private static final String SOAP_PROTOCOL = "SOAP-ENV:Protocol";
	private static final String SOAP_CLIENT = "SOAP-ENV:Client";

	/**
	 * Splits each target on commas, drops empty pieces and keeps the rest in input order,
	 * duplicates included. {"a,,b", "c"} gives a, b, c. With a regex, each piece must match it
	 * completely through Matcher.matches. Null targets, or no non-empty pieces, throw
	 * reporting.missing_parameter with TPC_MISSING_PARAM. A bad regex throws
	 * generic.internal_error. A non-matching piece throws syntax.badargumentformat, showing the
	 * value and the nameless parameter's syntax.
	 */
	public static String[] validateTargets(String[] targets, MetaMethod mm, String validationPattern)
			throws MetaProcessException {
		StringTokenizer strTok = null;
		String[] strRet = null;
		Vector vect = new Vector();
		Pattern patt = null;

		if (targets != null) {
			if (validationPattern != null) {
				try {
					patt = Pattern.compile(validationPattern);
				} catch (PatternSyntaxException e) {
					throw createMetaProcessException("generic.internal_error", TPC_FAILED,
							(TpcCliClient) mm.getMotherProvider().getMetaClient());
				}
			}
			for (int i = 0; i < targets.length; i++) {
				strTok = new StringTokenizer(targets[i], ",");
				while (strTok.hasMoreTokens()) {
					String val = strTok.nextToken();
					if (val.length() > 0) {
						if (patt != null) {
							Matcher match = patt.matcher(val);
							if (!match.matches()) {
								MetaParameter mp = mm.getNamelessParameter();
								throw new MetaProcessException(mm, "syntax.badargumentformat",
										new Object[] { val, mp.getCLISyntax() });
							}
						}

						vect.add(val);
					}
				}
			}

			if (!vect.isEmpty()) {
				strRet = (String[]) vect.toArray(new String[vect.size()]);
			}
		}

		if (strRet == null) {
			throw createMetaProcessException("reporting.missing_parameter", TPC_MISSING_PARAM,
					(TpcCliClient) mm.getMotherProvider().getMetaClient());
		}

		return strRet;
	}

	public static String[] validateTargets(String[] targets, MetaMethod mm) throws MetaProcessException {
		return validateTargets(targets, mm, null);
	}

	/**
	 * Splits and checks a set of volume IDs; no format check is applied.
	 */
	public static String[] validateVolumeIds(String[] targets, MetaMethod mm) throws MetaProcessException {
		return validateTargets(targets, mm);
	}

	// Ports must be 16 hexadecimal digits
	public static String[] validatePorts(String[] targets, MetaMethod mm) throws MetaProcessException {
		// Each comma-separated piece must be exactly 16 hex digits in either case. For example,
		// 0123456789abcdef passes, while a 15-digit value or one containing colons is rejected.
		final String regex = "[0-9a-fA-F]{16}";
		return validateTargets(targets, mm, regex);
	}

	/**
	 * A missing or null entry returns defaultValue. Booleans are returned as stored, and numbers
	 * are true when their int value is non-zero. Strings are tried as integers first, then as
	 * true/t/yes/y or false/f/no/n ignoring case. Any other value throws a RuntimeException.
	 */
	protected boolean getBooleanValueFromHash(HashMap map, String key, boolean defaultValue) {
		Object value = map.get(key);
		if (value == null) {
			return defaultValue;
		}

		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		} else if (value instanceof Number) {
			// intValue truncates, so a stored 0.5 counts as false and 1.9 as true.
			return ((Number) value).intValue() != 0;
		} else if (value instanceof String) {
			String valueStr = ((String) value).trim();
			try {
				return Integer.parseInt(valueStr) != 0;
			} catch (NumberFormatException e) {
			}
			if (valueStr.equalsIgnoreCase("true") || valueStr.equalsIgnoreCase("t") || valueStr.equalsIgnoreCase("yes")
					|| valueStr.equalsIgnoreCase("y")) {
				return true;
			}
			if (valueStr.equalsIgnoreCase("false") || valueStr.equalsIgnoreCase("f") || valueStr.equalsIgnoreCase("no")
					|| valueStr.equalsIgnoreCase("n")) {
				return false;
			}
		}

		throw new RuntimeException("Failed to convert " + value.toString() + " into boolean");
	}

	/**
	 * This method will convert a Double number to a String with a maximum number of
	 * fraction digits and a specific locale
	 */
	public static String getDoubleString(Double number, int numFractionDigits, Locale locale, boolean grouping) {
		try {
			NumberFormat nf = NumberFormat.getInstance(locale);
			nf.setMaximumFractionDigits(numFractionDigits);
			// Minimum and maximum are equal, so exactly numFractionDigits decimals are printed.
			// 1234.5 with 2 digits and Locale.US prints 1,234.50 with grouping and 1234.50
			// without. A format failure that throws IllegalArgumentException, such as a null
			// number, returns an empty string.
			nf.setMinimumFractionDigits(numFractionDigits);
			if (!grouping)
				nf.setGroupingUsed(false);
			return nf.format(number);
		} catch (IllegalArgumentException ex) {
			return "";
		}
	}

	/**
	 * Returns the first key, in HashMap iteration order, whose inner map holds typeName under
	 * columnTypeName, or null when none does. equals is called on the stored value, so every inner
	 * map must hold a non-null entry for columnTypeName.
	 */
	public static Integer getBEAttributeID(String typeName, String columnTypeName,
			HashMap<Integer, HashMap<String, Object>> beAttributes) {
		Integer id = null;
		Iterator<Integer> iter = beAttributes.keySet().iterator();

		while (iter.hasNext() && id == null) {
			Integer temp = iter.next();
			if (beAttributes.get(temp).get(columnTypeName).equals(typeName)) {
				id = temp;
			}
		}
		return id;
	}

	/**
	 * This method will change all null values to "-" and quote values that
	 * contain a space.
	 * 
	 * @param val
	 * @param quote
	 * @return String
	 */
	public static String wrapString(String val, String quote) {
		// Only a space triggers quoting. For example, a b with quote ' becomes 'a b', while ab is
		// returned as is.
		if (val == null) {
			val = NULL_VALUE;
		} else {
			if (val.indexOf(' ') != -1) {
				val = quote + val + quote;
			}
		}
		return val;
	}

	/**
	 * Waits for an export job like the other result methods, but only job status 1 counts as
	 * success and there is no partial code. On success with protocols, one row per protocol gets
	 * ExportId name+protocol+clusterKey. For name e1, cluster c1 and protocols p1 and p2off, this
	 * gives e1+p1+c1 with success and e1+p2+c1 with success_removed. Otherwise a single row
	 * carries the bare export name and success or fail.
	 */
	public MetaInstance[] processTpcAscyncResultForExport(MetaClass mc, MetaMessageListener mml,
			TPCAsyncResult result, TpcCliClient tc, IJobMgmtService jProxy, String exportName, String[] protocols,
			String clusterKey) throws MetaProcessException {

		if (result.getReturnException() != null) {
			throw createMetaProcessException("generic.app_server_message",
					new Object[] { result.getReturnException().getLocalizedMessage() }, TPC_FAILED, tc);

		}

		// Get the job ID
		String jId = result.getJobId();

		// Wait for the TPC job to complete.
		TPCAsyncResult syncRes = null;
		try {
			syncRes = jProxy.waitForJobToComplete(jId);
		} catch (Exception e) {
			throw createMetaProcessException(e, tc);
		}

		// Check the results
		if (syncRes == null) {
			throw createMetaProcessException("generic.error_waiting_for_job_to_complete", TPC_FAILED, tc);
		}

		// We need to figure out what return code we want the client to see.
		int status = syncRes.getStatus();
		int rc = TPC_FAILED;
		switch (status) {
		case 1: // job succeeded
			rc = SUCCESS;
			break;
		default:
			rc = TPC_FAILED;
		}

		ArrayList mises = null;

		// for mkexport return
		if (rc == SUCCESS && (protocols != null && protocols.length != 0)) {
			mises = new ArrayList(1);

			for (int i = 0; i < protocols.length; i++) {

				// ExportID=id+protocol+clustername
				String protocol = null;
				// indexOf finds the first "off", so that text and anything after it are dropped
				// from the protocol name.
				int index = protocols[i].indexOf("off");
				if (index == -1) {
					protocol = protocols[i];
				} else {
					protocol = protocols[i].substring(0, index);
				}
				String exportKey = exportName + "+" + protocol + "+" + clusterKey;
				MetaInstance mi = new MetaInstance(mc, null, mml);
				mi.addProperty(mc.getPropertyByName(META_PROP_EXPORTID), exportKey);
				mi.addProperty(mc.getPropertyByName(META_PROP_STATUS),
						tc.getMessage(index == -1 ? "sonas.success" : "sonas.success_removed"));
				mises.add(mi);
			}
		} else {
			mises = new ArrayList(1);

			MetaInstance mi = new MetaInstance(mc, null, mml);
			mi.addProperty(mc.getPropertyByName(META_PROP_EXPORTID), exportName);
			mi.addProperty(mc.getPropertyByName(META_PROP_STATUS),
					tc.getMessage(rc == SUCCESS ? "sonas.success" : "sonas.fail"));
			mises.add(mi);

		}

		// Unlike the volume methods, nothing is printed on success.
		if (rc == TPC_FAILED) {
			tc.printMessage("generic.app_server_message", new Object[] { new TPCMessage("HWN021601E", new String[] { "" })
					.getLocalizedMessage() });
		}

		tc.addReturnCode(rc);

		return (MetaInstance[]) mises.toArray(new MetaInstance[mises.size()]);

	}

	/**
	 * Builds one row per sub-job that returned results, putting the first String in the id column
	 * chosen by type. Every row shows the overall job's success or failure, not the sub-job's own.
	 * Only job status 1 yields SUCCESS. Sub-job codes 10031 to 10034 and -10003 have their
	 * localized message printed to stdout, and that suppresses the generic failure message at the
	 * end.
	 */
	public MetaInstance[] processTpcAscyncResultForSONASOperation(MetaClass mc, MetaMessageListener mml,
			TPCAsyncResult result, TpcCliClient tc, IJobMgmtService jProxy, SONASOperationType type)
			throws MetaProcessException {

		if (result.getReturnException() != null) {
			throw createMetaProcessException("generic.app_server_message",
					new Object[] { result.getReturnException().getLocalizedMessage() }, TPC_FAILED, tc);
		}

		// Get the job ID
		String jId = result.getJobId();

		// Wait for the TPC job to complete.
		TPCAsyncResult syncRes = null;
		try {
			syncRes = jProxy.waitForJobToComplete(jId);
		} catch (Exception e) {
			throw createMetaProcessException(e, tc);
		}

		// Check the results
		if (syncRes == null) {
			throw createMetaProcessException("generic.error_waiting_for_job_to_complete", TPC_FAILED, tc);
		}

		// We need to figure out what return code we want the client to see.
		int status = syncRes.getStatus();
		int rc = TPC_FAILED;
		boolean loggedAlready = false;
		

		switch (status) {
		case 1: // job succeeded
			rc = SUCCESS;
			break;

		default:
			rc = TPC_FAILED;
		}

		TPCAsyncResult[] subResults = null;
		String propertyName = null;

		// Every SONASOperationType has a case, so propertyName is always set before the rows are
		// built.
		switch (type) {
		case EXPORT:
			propertyName = META_PROP_EXPORTID;
			break;
		case QUOTA_SET:
			propertyName = META_PROP_QUOTAID;
			break;
		case QUOTA_CHECK:
			propertyName = META_PROP_FILESYSTEMID;
			break;
		case FILESYSTEM:
			propertyName = META_PROP_FILESYSTEMID;
			break;
		case FILESET:
			propertyName = META_PROP_FILESETID;
			break;
		case CACHESOURCE:
			propertyName = META_PROP_CACHESOURCEID;
			break;
		case CACHENODE:
			propertyName = META_PROP_NODEID;
			break;
		case CACHE:
		case PREPOP_LIST:
		case PREPOP_RUN:
			propertyName = META_PROP_CACHEID;
			break;
		default:
			break;
		}

		subResults = syncRes.getSubJobResults();

		ArrayList mises = new ArrayList();

		if (subResults != null && subResults.length > 0) {
			mises.ensureCapacity(subResults.length);
			for (int i = 0; i < subResults.length; i++) {

				// getResults must hold a String[] here, or the cast throws ClassCastException. A
				// sub-job with null results gets no row.
				String[] opRes = (String[]) subResults[i].getResults();
				if (opRes != null) {
					MetaInstance mi = new MetaInstance(mc, null, mml);
					mi.addProperty(mc.getPropertyByName(propertyName), opRes[0]);
					mi.addProperty(mc.getPropertyByName(META_PROP_STATUS),
							tc.getMessage(rc == SUCCESS ? "sonas.success" : "sonas.fail"));
					mises.add(mi);
				}

				// Checked even for sub-jobs without results, so a message can print without a
				// matching row.
				int rc_subCmd = subResults[i].getRc();
				
				// These sub-command codes carry their own message; print it directly
				if (rc_subCmd == 10031 || rc_subCmd == 10032 
						|| rc_subCmd == 10033
						|| rc_subCmd == 10034
						|| rc_subCmd == -10003) {
					System.out.println(subResults[i].getLocalizedMessage());
					loggedAlready = true;
				}
			}
		}

		if (rc == TPC_FAILED && !loggedAlready) {
			tc.printMessage("generic.app_server_message", new Object[] { new TPCMessage("HWN021601E", new String[] { "" })
					.getLocalizedMessage() });
		}

		tc.addReturnCode(rc);

		return (MetaInstance[]) mises.toArray(new MetaInstance[mises.size()]);

	}

	/**
	 * Upper-cases the text, strips the first matching inode suffix and parses the rest as an int;
	 * -1 means unparsable. "200k" gives 200 and "1500" gives 1500. "K" alone leaves an empty
	 * number, so the whole "K" is parsed and fails, giving -1. "1.5M" also gives -1.
	 */
	protected int getSONASInodesValue(String inodesParam) {
		String mInodes = inodesParam.trim().toUpperCase();

		String nValue = null;

		for (SONASInodeUnit nUnit : SONASInodeUnit.values()) {

			if (mInodes.endsWith(nUnit.name())) {

				nValue = mInodes.substring(0, mInodes.indexOf(nUnit.name()));
				nValue = nValue.trim();
				break;
			}
		}

		try {
			if (nValue != null && nValue.length() > 0)
				return Integer.parseInt(nValue);
			else
				return Integer.parseInt(mInodes);

		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	/**
	 * Returns K or M for a suffixed value, NO_UNIT for a plain integer, or null when the text
	 * neither ends in a unit nor parses. A bare "M" still returns M, because the digits are not
	 * checked.
	 */
	protected String getSONASInodesUnit(String inodesParam) {
		String nInodes = inodesParam.trim().toUpperCase();

		for (SONASInodeUnit nUnit : SONASInodeUnit.values()) {

			if (nInodes.endsWith(nUnit.name())) {

				return nUnit.toString();

			}
		}

		try {
			Integer.parseInt(nInodes);

		} catch (NumberFormatException nfe) {
			
			return null;
		}

		return SONASInodeUnit.NO_UNIT.toString();
	}

	/**
	 * Same suffix split as the inode value, with K to P. Null input, or unitless text that does
	 * not parse, returns -1. "10g" gives 10. A bare "G" leaves an empty number and returns -1.
	 */
	protected int getSONASSpaceValue(String spaceParam) {
		int value = -1;

		if (spaceParam != null) {
			String temp = spaceParam.trim().toUpperCase();
			String valueStr = null;

			for (SONASSpaceUnit ending : SONASSpaceUnit.values()) {

				if (temp.endsWith(ending.name())) {

					valueStr = temp.substring(0, temp.indexOf(ending.name()));

					break;
				}
			}

			if (valueStr != null && valueStr.trim().length() > 0) {

				// The digits before a suffix are parsed without a catch, so "1.5G" throws
				// NumberFormatException to the caller instead of returning -1.
				value = Integer.parseInt(valueStr.trim());
				return value;
			}

			if (valueStr == null) {
				try {
					value = Integer.parseInt(temp);
				} catch (NumberFormatException nfe) {
				}
			}

			return value;
		}

		return value;
	}

	/**
	 * Returns the first matching suffix name, or NO_UNIT for null input or no suffix. The numeric
	 * part is not examined, so "abcK" gives K.
	 */
	protected String getSONASSpaceUnit(String spaceParam) {
		SONASSpaceUnit unit = SONASSpaceUnit.NO_UNIT;

		if (spaceParam != null) {
			String tempSpace = spaceParam.trim().toUpperCase();

			for (SONASSpaceUnit ending : SONASSpaceUnit.values()) {

				if (tempSpace.endsWith(ending.name())) {
					tempSpace = tempSpace.substring(0, tempSpace.indexOf(ending.name()));
					unit = SONASSpaceUnit.valueOf(ending.name().toUpperCase());

					break;
				}
			}

		}

		return unit.toString();
	}

	/**
	 * Suffixes are matched case-sensitively, since the text is not upper-cased here. "10G" is
	 * valid, while in "10g" the g stays in the text and isNumeric rejects it. Null input is
	 * invalid.
	 */
	protected boolean isSONASSpaceValid(String spaceParam) {
		boolean result = false;

		if (spaceParam != null) {
			String tempSpace = spaceParam.trim();

			for (SONASSpaceUnit ending : SONASSpaceUnit.values()) {

				if (tempSpace.endsWith(ending.name())) {
					tempSpace = tempSpace.substring(0, tempSpace.indexOf(ending.name()));

					break;
				}
			}
			
			if (isNumeric(tempSpace.trim()))
				result = true;
			
			return result;

		}

		return result;
	}

	/**
	 * Same check as isSONASSpaceValid, with only the K and M suffixes and case-sensitive matching.
	 */
	protected boolean isSONASINodeValid(String inodesParam) {
		boolean result = false;

		if (inodesParam != null) {
			String tempINode = inodesParam.trim();

			for (SONASInodeUnit ending : SONASInodeUnit.values()) {

				if (tempINode.endsWith(ending.name())) {
					tempINode = tempINode.substring(0, tempINode.indexOf(ending.name()));

					break;
				}
			}
			
			if (isNumeric(tempINode.trim()))
				result = true;
			
			return result;

		}

		return result;
	}
	
    // True if the whole input parses as a number not above Integer.MAX_VALUE
    private boolean isNumeric( String pInputData )
    {
        // Uses the default-locale NumberFormat, so grouping and decimal marks follow that locale.
        // In an English locale 1,000, 2.5 and -5 all pass. An empty string fails because parse
        // returns null, and trailing text fails because the parse position stops short of the end.
        NumberFormat  formatter = NumberFormat.getInstance();
        ParsePosition  pos = new ParsePosition( 0 );
        Number val = formatter.parse( pInputData, pos );
        return val != null && pInputData.length() == pos.getIndex() && (val).doubleValue() <= Integer.MAX_VALUE;
    }

	/**
	 * Always returns exactly count entries: the first count-1 tokens, then the remaining tokens
	 * rejoined with the delimiter. For a+b+c+d and count 2 the result is a and b+c+d.
	 * StringTokenizer skips empty segments, so a++b yields two tokens. Fewer than count-1 tokens
	 * makes ArrayList.get throw, and exactly count-1 tokens leaves the last entry null.
	 */
	protected String[] splitKey(String id, int count) {
		// Split the key based on the defined DELIMITER
		ArrayList keyParts = new ArrayList();
		StringTokenizer st = new StringTokenizer(id, DELIMITER);
		while (st.hasMoreTokens()) {
			keyParts.add(st.nextToken());
		}

		// Populate the key sections into the array for use; surplus parts are
		// joined into the last section
		String[] keys = new String[count];
		int i;
		for (i = 0; i < count - 1; i++) {
			keys[i] = (String) keyParts.get(i);
		}
		// Starts at the slot after the fixed parts. The first remaining token fills that slot, and
		// each later token is appended with the delimiter.
		for (int j = i; j < keyParts.size(); j++) {
			if (i == j) {
				keys[i] = (String) keyParts.get(j);
			} else {
				keys[i] = keys[i] + DELIMITER + (String) keyParts.get(j);
			}

		}
		return keys;
	}
}
