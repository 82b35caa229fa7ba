package com.syrerio.itsrm.TStorm.agent.multipath;

import java.util.StringTokenizer;

public class MultipathSDDWin32Version {
	
	
    /**
     * The SDD version string
     */
	public String versionString;
	
	/**
	 * The version data contained in the version string (#.#.#.#)
	 */
	public int version = 0;
	public int release = 0;
	public int modification = 0;

	/**
	 * Take a line of text for the following format
	 *             IBM SDD Constant Definitions for version 1.3.0.4
	 * Extract the version string (1.3.0.4) and set the fields for vers,rel,mod
	 * @param versionLine the line of text containing the version string
	 */
	public MultipathSDDWin32Version(String versionLine) {
		
		if (versionLine == null) {
			return;
		}
		//Version string starts one character before the first period
		//Snag the string by finding the first period
		int versionStart = versionLine.indexOf(".");
		// Needs a character before the first period, since the version starts one character
		// earlier; a leading period leaves all fields 0.
		if (versionStart < 1) {
			return;
		}
		//There is just one version string on a line of text
		//Start looking at one character prior to first period
		versionString = versionLine.substring(versionStart-1);
		
		//Parse out vers.rel.mod
		StringTokenizer st = new StringTokenizer(versionString, ".");
		if (st.hasMoreTokens()) {
			// Any non-numeric token, such as trailing text after the last number, throws
			// NumberFormatException to the caller.
			version = Integer.parseInt(st.nextToken());
			if (st.hasMoreTokens()) {
				release = Integer.parseInt(st.nextToken());
				if (st.hasMoreTokens()) {
					modification = Integer.parseInt(st.nextToken());
				}
			}
		}
	}
	

	
}
