package com.ibm.usmi.console.advanceddiscovery.tpcvmc.cli;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.cli.ICLI;

import java.io.Reader;
import java.io.Writer;
import java.util.Locale;

/**
 * This is the class for the CLI used to create TPC Advanced discovery
 * profiles.
 */
@Copyright("\n" +
	"\n" +
	"Licensed Materials - Property of Example Corp\n" +
	"\n" +
	"(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n" +
	"\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Example Corp.\n" +
	"\n" +
	"\n" )
public class TpcAdvancedDiscoveryCli implements ICLI
	{

	/**
	 * Method: help
	 *
	 * This method just exists to satisfy the interface.
	 */
	public int help( Locale locale, String[] args, String[] options,
		Writer out, Writer err, Reader in ) throws Exception
		{

    	// Always returns 1 and writes nothing to out or err, so a caller reading the return code
    	// sees this command as not handled rather than as success.
    	return 1;

		}


	/**
	 * Method: list
	 *
	 * This method just exists to satisfy the interface.
	 */
	public int list( Locale locale, String[] args, String[] options,
		Writer out, Writer err, Reader in ) throws Exception
		{
		// Like help, always returns 1 with no output; no listing is produced by this class.
		return 1;
		}


	/**
	 * Method: mktpcadvdisc
	 *
	 * This is the method that gets called from the command line.
	 *
	 * Creates a TPC Advanced discovery profile.
	 */
	public int mktpcadvdisc( Locale locale, String[] args, String[] options,
		Writer out, Writer err, Reader in ) throws Exception
		{
		// Let the extended class handle things from here.

		return new TpcAdvancedDiscoveryCliCreateProfile().execute( locale, args, out, err, in );

		}


	}
