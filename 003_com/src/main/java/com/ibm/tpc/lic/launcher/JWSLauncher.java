/*
 * Launcher that LaunchVehicle.createLauncher builds when the data model's launch type is 2; it
 * adds only a version getter to the base class.
 */
package com.ibm.tpc.lic.launcher;

import com.ibm.tpc.lic.model.LICURLDataModel;

public class JWSLauncher extends Launcher {

	private String  version       = "${version}";

	static final String className = JWSLauncher.class.getName();

	public JWSLauncher(LICURLDataModel licURLDataModelIn) {
		super(licURLDataModelIn);
	}


	public String getVersion() {
		return version;
	}


}
