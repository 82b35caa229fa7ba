package com.ibm.director.storagecontrol;

@Copyright("\n"
		+ "\n"
		+ "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n"
		+ "\n"
		+ "\n")
public class GetProperty  {

	private void execute(String[] arguments) {
		//Don't change arguments
		//Shallow copy
		final String[] reference_arguments = arguments.clone();

		//Check Arguments
		this.checkArgs(reference_arguments);

		//Print to standard output
		System.out.println(System.getProperty(arguments[0]));
	}


	/*
	 * Private Methods
	 * *********************************************
	 */
	private void checkArgs(String[] args) {
		//Invalid Arguments
		if (args.length <= 0) {
			// A missing argument ends the JVM with status -11 before any lookup.
			System.exit(-11);
		}
	}
	

	/*
	 * Entry Point for Application
	 * **********************************************
	 */
	public static void main(String[] args) {
		//Don't change arguments
		//Shallow copy
		String[] reference_args = args.clone();
		
		//Execute
		new GetProperty().execute(reference_args);
		
	}
}
