package com.ibm.usmi.console.advanceddiscovery.tpcvmc.cli;

import com.ibm.sysmgmt.utils.Copyright;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base of the plug-in's commands: reads the options of the command line (each declared as in
 * TpcAdvancedDiscoveryCliParams: "-x" for a one-letter name, "--name" for a longer one, a value
 * after it or after '=' when the declaration ends in '='), prints the usage for -h, -? or --help,
 * refuses unknown options and missing required ones (return code 1), then runs performAction.
 * Messages come from the bundle TpcAdvancedDiscoveryCliMessages in the locale of -L|--lang.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public abstract class TpcAdvancedDiscoveryCliBase implements TpcAdvancedDiscoveryCliParams
	{
	private static final String BUNDLE = "com.ibm.usmi.console.advanceddiscovery.tpcvmc.cli.TpcAdvancedDiscoveryCliMessages";

	private static final Logger logger = Logger.getLogger( "com.ibm.usmi.console.advanceddiscovery.tpcvmc" );

	private final String commandName;
	private final String [] requiredParams;
	private final String [] optionalParams;

	/** The options given, by their declaration; a flag has the value "". */
	private final Map<String, String> arguments = new HashMap<String, String>();

	private Writer out;
	private Writer err;
	private ResourceBundle messages;

	TpcAdvancedDiscoveryCliBase( String commandName, String [] requiredParams, String [] optionalParams )
		{
		this.commandName = commandName;
		this.requiredParams = requiredParams;
		this.optionalParams = optionalParams;
		}

	/** Does the command's work once its options are read; returns the command's return code. */
	abstract int performAction();

	public int execute( Locale locale, String [] args, Writer out, Writer err, Reader in ) throws Exception
		{
		this.out = out;
		this.err = err;
		this.messages = ResourceBundle.getBundle( BUNDLE, locale );
		// Cleared so a second execute on the same object does not see the previous arguments.
		arguments.clear();

		List<String> declared = new ArrayList<String>();
		// Help and language are accepted by every command besides its own options.
		declared.add( CMD_PARAM_HELP );
		declared.add( CMD_PARAM_HELP_EXT );
		declared.add( CMD_PARAM_LANGUAGE );
		for ( String param : requiredParams ) declared.add( param );
		for ( String param : optionalParams ) declared.add( param );

		try
			{
			for ( int i = 0; i < args.length; i++ )
				{
				String option = args[i];
				String value = null;
				int equals = option.indexOf( '=' );
				// Only "--name=value" splits at '='. A one-letter option takes its value from the
				// next argument, and "-x=1" is reported as unknown.
				if ( option.startsWith( "--" ) && equals > 0 )
					{
					value = option.substring( equals + 1 );
					option = option.substring( 0, equals );
					}
				String param = findParam( declared, option );
				if ( param == null )
					{
					errPrintFormattedMessage( "UNKNOWN_OPTION", new String[] { args[i] } );
					return 1;
					}
				// A value option without "=value" takes the next argument whatever it is, so
				// "--user --help" gives user "--help".
				if ( param.endsWith( "=" ) && value == null )
					{
					if ( i + 1 >= args.length )
						{
						errPrintFormattedMessage( "MISSING_OPTION_VALUE", new String[] { option } );
						return 1;
						}
					value = args[++i];
					}
				// A repeated option replaces its earlier value.
				arguments.put( param, value == null ? "" : value );
				}

			// The language is applied only after all options are read, so parsing errors come in
			// the caller's locale.
			if ( getArgument( CMD_PARAM_LANGUAGE ) != null )
				messages = ResourceBundle.getBundle( BUNDLE, Locale.forLanguageTag( getArgument( CMD_PARAM_LANGUAGE ) ) );

			// Help is checked before the required options, so it works even when they are missing.
			if ( isSet( CMD_PARAM_HELP ) || isSet( CMD_PARAM_HELP_EXT ) )
				{
				out.write( MessageFormat.format( messages.getString( "USAGE_" + commandName ), commandName ) );
				out.write( System.lineSeparator() );
				return 0;
				}

			for ( String param : requiredParams )
				if ( getArgument( param ) == null )
					{
					errPrintFormattedMessage( "MISSING_REQUIRED_OPTION", new String[] { optionName( param ) } );
					return 1;
					}

			return performAction();
			}
		finally
			{
			// Flushed on every return and on exceptions too.
			out.flush();
			err.flush();
			}
		}

	/** The declaration that the option ("-x" or "--name") belongs to, or null. */
	private static String findParam( List<String> declared, String option )
		{
		for ( String param : declared )
			for ( String name : param.replace( "=", "" ).split( "\\|" ) )
				if ( option.equals( ( name.length() == 1 ? "-" : "--" ) + name ) )
					return param;
		return null;
		}

	/** The option as typed, for messages: "--name" of "n|name=". */
	private static String optionName( String param )
		{
		String [] names = param.replace( "=", "" ).split( "\\|" );
		// The last alternative is used, which is the long name when declared as "n|name=".
		String name = names[names.length - 1];
		return ( name.length() == 1 ? "-" : "--" ) + name;
		}

	/** The value given for the option, or null when it was not given. */
	String getArgument( String param )
		{
		return arguments.get( param );
		}

	boolean isSet( String param )
		{
		return arguments.containsKey( param );
		}

	void errPrintMessage( String key )
		{
		errPrintFormattedMessage( key, new String[0] );
		}

	void errPrintFormattedMessage( String key, String [] vars )
		{
		try
			{
			// MessageFormat fills {0} and the rest from vars. A missing key throws
			// MissingResourceException, which is not caught here.
			err.write( MessageFormat.format( messages.getString( key ), (Object[]) vars ) );
			err.write( System.lineSeparator() );
			}
		catch ( IOException e )
			{
			logger.log( Level.WARNING, "Could not write the message " + key, e );
			}
		}
	}
