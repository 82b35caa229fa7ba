/*
 * Holds notice text as string constants in a package-private class.
 */
package com.ibm.director.services.endpoint.tpc;

class Copyright {
	/**
	 * Full notice, with two leading newlines and one trailing.
	 */
	static final String IBM_COPYRIGHT = "\n"
			+ "\n"
			+ "Licensed Materials - Property of IBM\n"
			+ "Program License Number: L-LHIH-7RRKU8\n"
			+ "(C) Copyright IBM Corp. 2009. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
			+ "\n" + "";

	/**
	 * Short form, with a single notice line between blank lines.
	 */
	static final String IBM_COPYRIGHT_SHORT = "\n" + "\n"
			+ "(C) Copyright IBM Corp. 2009." + "\n" + "\n" + "";
}
