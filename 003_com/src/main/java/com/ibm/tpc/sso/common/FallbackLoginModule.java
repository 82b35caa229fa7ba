package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;
import com.ibm.tpc.sso.util.ArgsChecker;

import java.util.Arrays;
import java.util.Map;

/**
 * This is an implementation of the fallback LoginModule. It delegates to
 * WebSphereLoginModule and then marks the credential as administrator if
 * it belongs to the TPC admin group.
 */
public class FallbackLoginModule implements TPCSSO {
	static final String className = FallbackLoginModule.class.getName();
	static final SsoTraceLogger traceLogger = SsoTraceLoggerFactory.getLogger();

	/**
	 * This implementation delegates to
	 * <code>WebSphereLoginModule.authenticate()</code> to authenticate.
	 * 
	 * @param params -
	 *            a Map of parameters for LoginModule
	 * @return LtpaCredential object.
	 */
	public LtpaCredential authenticate(Map<String, ?> params)
	throws SingleSignOnException {
		final String methodName = "authenticate";
		traceLogger.entry(className, methodName);
		ArgsChecker.checkNull(params, "params");
		LtpaCredential ret = null;

		try {
			// Administrator status is worked out only after a successful login; if authenticate
			// throws, no credential is returned.
			ret = new WebSphereLoginModule().authenticate(params);
			setIsAdministrator(ret);
		} finally {
			traceLogger.exit(className, methodName);
		}
		return ret;
	}

	/**
	 * Exact, case-sensitive match of a group name against the admin group.
	 */
	static void setIsAdministrator(LtpaCredential cred) {
		String[] groups = cred.getGroups();
		boolean isAdministrator = null != groups
		&& Arrays.asList(groups).contains(getTpcAdminGroup());

		cred.setAdministrator(isAdministrator);
	}

	/**
	 * A configured admin group takes priority; the OS default applies only when none is configured
	 * (null).
	 */
	static String getTpcAdminGroup() {
		String result = getConfiguredTpcAdminGroup();
		if (null == result) {
			result = getDefaultTpcAdminGroup();
		}
		return result;
	}

	/**
	 * The group containing all TPC administrators.
	 */
	static String getConfiguredTpcAdminGroup() {
		return TpcAdminGroup.getTpcAdminGroup();
	}

	/**
	 * @return Administrators on windows, adm otherwise
	 */
	static String getDefaultTpcAdminGroup() {
		// Throws NullPointerException if the os.name property is absent.
		return System.getProperty("os.name").startsWith("Win") ? "Administrators"
				: "adm";
	}
}
