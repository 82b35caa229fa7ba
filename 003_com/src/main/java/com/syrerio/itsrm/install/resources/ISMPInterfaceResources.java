package com.syrerio.itsrm.install.resources;

import java.util.ListResourceBundle;

/**
 * Resources of the installer wizard's interface beans when running in English.
 */
public class ISMPInterfaceResources extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * These are key and value pairs. getString("ERROR") yields "Error".
	 */
	private static final Object[][] contents = {
		{ "ERROR", "Error" }
	};
}
