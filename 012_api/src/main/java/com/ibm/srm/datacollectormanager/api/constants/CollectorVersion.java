package com.ibm.srm.datacollectormanager.api.constants;

import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data collector version using VRMF.build format
 *
 */
public class CollectorVersion {
	/** The default v.r.m.f */
	private int[] vrmf = {5, 2, 5, 0};
	
	/** The default build */
	private String build = "20150101-0000";
	
	public CollectorVersion() {
		; //Default version is 5.2.5.0 Build 20150101-0000
	}
	
	/**
	 * Validation runs after the fields are assigned, so the message shows the rejected values; v
	 * must be at least 1, r, m and f at least 0.
	 */
	public CollectorVersion(int v, int r, int m, int f, String build) throws Exception {
		vrmf[0] = v;
		vrmf[1] = r;
		vrmf[2] = m;
		vrmf[3] = f;
		
		// A null or blank build keeps the 20150101-0000 default; only a non-blank build must match
		// eight digits, dash, four digits.
		if(build != null) {
			build = build.trim();
			if(build.length() > 0) {
				this.build = build;
			}
		}
		
		if((v<=0) || (r<0) || (m<0) || (f<0) || (build != null && build.length()>0 && !build.matches("^\\d{8}-\\d{4}$"))) {
			throw new Exception("Malformed version format vrmf = " + Arrays.toString(vrmf) + ", build = " + build);
		}
	}
	
	/**
	 * Construtor that parse the vrmf and build from the input string.
	 * 
	 * The input string has to be in this format:
	 *    #1. [[[V|v] [####.####.####.#### [Build] ]]]####-####
	 *        Or any sequence of the above format,
	 *        e.g. V 5.2.5.0 20160101-1234, 2.1.2.3 Build 20140716-0945
	 *    #2. ####-####
	 *        e.g. 20150716-1630
	 *        
	 * @param version: version string
	 * @param ignoreFixlevel: ignore Fixlevel or not
	 * @throws IllegalArgumentException
	 */
	public CollectorVersion(String version, boolean ignoreFixlevel) throws IllegalArgumentException {
		if(version == null) {
			throw new IllegalArgumentException("Null version string specified for collector version");
		}
	
		/*
		 * support for target version string format:
		 *    #1. [[[V|v] [####.####.####.#### [Build] ]]]####-####
		 *        Or any sequence of the above format,
		 *        e.g. V 5.2.5.0 20160101-1234, 2.1.2.3 Build 20150716-0945
		 *    #2. ####-####
		 *        e.g. 20150716-1630
		 */
		String pattern = "^\\s*(([Vv]\\s*)?(\\d+\\.\\d+\\.\\d+(\\.\\d+)?))?\\s+((Build\\s+)?(\\d{8}-\\d{4}))?\\s*$";
		String vrmfStr = null;
		String buildStr = null;
		Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		// REGEX: ignore cases; the input is padded with spaces so that the separator between version and build always matches
		Matcher m = p.matcher(' ' + version.trim() + ' ');
		if(m.matches()) {
			vrmfStr = m.group(3);
			buildStr = m.group(7);
		}
		/*
		 * If target version has inappropriate formatting or empty, throw an exception
		 */
		if(vrmfStr == null && buildStr == null) {
			throw new IllegalArgumentException("Malformed version format \"" + version + "\"" );
		}
		
		if(vrmfStr != null) {
			StringTokenizer tokenizer = new StringTokenizer(vrmfStr, ".");
			int tokenCount = (ignoreFixlevel)? 3 : 4;
			for(int i = 0; i < tokenCount && tokenizer.hasMoreTokens(); i++) {
				// Parts not given keep their defaults: "20150121-1234" alone keeps vrmf 5.2.5.0.
				vrmf[i] = Integer.parseInt(tokenizer.nextToken());
			}
		}
		if(buildStr != null) {
			this.build = buildStr;
		}
	}
	
	/**
	 * Construtor that parse the vrmf and build from the input string.
	 * 
	 * The input string has to be in this format:
	 *    #1. [[[V|v] [####.####.####.#### [Build] ]]]####-####
	 *        Or any sequence of the above format,
	 *        e.g. V 5.2.5.0 20160101-1234, 2.1.2.3 Build 20140716-0945
	 *    #2. ####-####
	 *        e.g. 20150716-1630
	 * @param version
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 */
	public CollectorVersion(String version) throws NullPointerException, IllegalArgumentException {
		this(version, false);
	}
	
	public int[] getVRMF() {
		// A copy, so callers cannot change this version's numbers.
		return vrmf.clone();
	}
	
	public String getBuild() {
		return build;
	}
	
	/**
	 * Compares two versions component by component, then by build.
	 * 
	 * @param ignoreFixlevel true to ignore the <em>f</em> component in the <em>vrmf</em>; false otherwise
	 * @return a positive value if v1 is greater than v2
	 * 		   a negative value if v1 is lesser than v2
	 * 		   a zero value if the versions are equal
	 */
	public static int compareVersions(CollectorVersion v1, CollectorVersion v2, boolean ignoreFixlevel) {
		if(v1 == null) v1 = new CollectorVersion();
		if(v2 == null) v2 = new CollectorVersion();
		int tokenCount = (ignoreFixlevel)? 3 : 4;
		for(int i=0; i<tokenCount; i++) {
			if(v1.vrmf[i] < v2.vrmf[i]) return -1;
			if(v1.vrmf[i] > v2.vrmf[i]) return 1;
		}
		
		// Builds have a fixed width of digits, so string order equals time order; 20150120-1442
		// sorts after 20150120-1422.
		return v1.build.compareTo(v2.build);
	}
	
	/**
	 * Compares two versions component by component, then by build.
	 * 
	 * @return a positive value if v1 is greater than v2
	 * 		   a negative value if v1 is lesser than v2
	 * 		   a zero value if the versions are equal
	 */
	public static int compareVersions(CollectorVersion v1, CollectorVersion v2) {
		return compareVersions(v1, v2, false);
	}
	
	/**
	 * Compare the collector versions. If the compare returns a value > 0, then collectorVersion is newer.
	 * <code>	
	 * Integer compareResult = compareCollectorVersions(collectorVersion, targetVersion);
	 * if (compareResult >= 0)	// upgraded
	 * </code>
	 * 
	 * @param collectorVersion			the collector version must follow the supported collector version formats, nullable
	 * @param targetVersion				the target version must follow the supported collector version formats, nullable
	 * @return	a positive value: if collector version is higher
	 * 			0: if collector version equals to target version
	 * 			a negative value: collector version is lower
	 * 
	 * @throws IllegalArgumentException
	 */
	public static Integer compareCollectorVersions(String collectorVersion, String targetVersion) throws IllegalArgumentException {
		Integer ret = null;
		try {
			/* If either version is absent,
			 * we assign a default version full of zeros */
			if(collectorVersion == null || (collectorVersion = collectorVersion.trim()).length() == 0 || collectorVersion.equalsIgnoreCase("UNKNOWN")) {
				collectorVersion = "0.0.0.0 00000000-0000";
			}
			if(targetVersion == null || (targetVersion = targetVersion.trim()).length() == 0 || targetVersion.equalsIgnoreCase("UNKNOWN")) {
				targetVersion = "0.0.0.0 00000000-0000";
			}

			// create the objects, may throw IllegalArgumentException
			CollectorVersion currentVersionObj = new CollectorVersion(collectorVersion);
			CollectorVersion targetVersionObj = new CollectorVersion(targetVersion);
			
			ret = CollectorVersion.compareVersions(currentVersionObj, targetVersionObj);
		}
		catch(IllegalArgumentException e) {
			throw new IllegalArgumentException("Cannot compare collector versions: new["
					+ collectorVersion + "] old[" + targetVersion + "]", e);
		}
		
		return ret;
	}
	
	/**
	 * Check if the collector is upgraded to the new version.
	 * 
	 * @param newVersion the new collector version, must follow the supported collector version formats
	 * @param currentVersion the current collector version, must follow the supported collector version formats
	 * @param targetVersion the target version must follow the supported collector version formats
	 * @return if the collector is upgraded to the new version or not
	 * @throws IllegalArgumentException
	 */
	public static boolean isCollectorUpgradedToNewVersion(String newVersion, String currentVersion, String targetVersion) throws IllegalArgumentException {
		boolean ret = false;
		try {
			// Unlike the other two inputs, a missing target is an error rather than defaulting to
			// zero.
			if(targetVersion == null || (targetVersion = targetVersion.trim()).length() == 0 || targetVersion.equalsIgnoreCase("UNKNOWN")) {
				throw new IllegalArgumentException("Target version is required");
			}
			
			/* If either current version or new version is absent, 
			 * we assign a default version full of zeros */
			if(newVersion == null || (newVersion = newVersion.trim()).length() == 0 || newVersion.equalsIgnoreCase("UNKNOWN")) {
				newVersion = "0.0.0.0 00000000-0000";
			}
			if(currentVersion == null || (currentVersion = currentVersion.trim()).length() == 0 || currentVersion.equalsIgnoreCase("UNKNOWN")) {
				currentVersion = "0.0.0.0 00000000-0000";
			}

			// create the objects, may throw IllegalArgumentException
			CollectorVersion currentVersionObj = new CollectorVersion(currentVersion);
			CollectorVersion newVersionObj = new CollectorVersion(newVersion);
			CollectorVersion targetVersionObj = new CollectorVersion(targetVersion);
			
			/* Check if the current version is lesser than the target version, 
			 *  and new version is greater or equal to the target version */
			ret = (CollectorVersion.compareVersions(currentVersionObj, targetVersionObj) < 0) && 
						(CollectorVersion.compareVersions(newVersionObj, targetVersionObj) >= 0);
		}
		catch(RuntimeException e) {
			throw new IllegalArgumentException("Cannot compare collector versions: new["
					+ newVersion + "] old[" + currentVersion + "] target[" + targetVersion + "]", e);
		}
				
		return ret;
	}
	
	/**
	 * Prints how each sample string parses with and without the fix level; not used by the
	 * service.
	 */
	public static void main(String[] args) {
		String[] versions = {
			null, "", "    ", "UNKNOWN",
			"V5.2.05.10 Build 20150120-1442",	// OK
			"V 5.2.5.0 build 20150120-1422",	// OK
			"20150121-1234", "v5.3.10  20150120-1442", // OK
			"V5.2.05.10 20150120-1442", "5.2.05.10     20150120-1442",	// OK
			"V5.2.05.101", "5.2.05.102",	// OK, build absent
			"build 20150120-1442",	// OK, v,r,m,f numbers absent
			"5.a.3.2 Build 20150120-1442",	// NG, invalid numbers
			"5.2 Build 20150120-1442",		// NG, v.r not enough
			"5.2.3.4.5 Build 20150120-1442",// NG, v.r.m.f too much
			"5.2..3.2 Build 20150120-1442",	// NG, emtpy component
			"V5.2.05.10 Build 20150120",	// NG, malformed build
			"V5.2.05.10 Build 201501-1624"	// NG, malformed build
		};
		
		int maxlen = 0;
		for(String ver: versions) {
			// Quotes add two characters to the printed width.
			int len = (ver != null)? (ver.length() + 2) : "null".length();
			if(len > maxlen) maxlen = len;
		}
		maxlen += 4;
		
		for(boolean ignoreFixlevel: new boolean[] {false, true}) {
			if(ignoreFixlevel) System.out.println();
			System.out.println("Case: ignoreFixlevel = " + ignoreFixlevel);
			
			for(String ver: versions) {
				StringBuilder msg = (ver != null)? (new StringBuilder("\"").append(ver).append("\"")) : new StringBuilder("null");
				int len = (ver != null)? (ver.length() + 2) : "null".length();
				for(int i=0; i<(maxlen-len); i++) msg.append(' ');
				try {
					CollectorVersion v = new CollectorVersion(ver, ignoreFixlevel);
					msg.append(Arrays.toString(v.getVRMF())).append("  ").append(v.getBuild());
				}
				catch(Exception e) {
					msg.append(e.toString());
				}
				System.out.println(msg);
			}
		}
	}
}
