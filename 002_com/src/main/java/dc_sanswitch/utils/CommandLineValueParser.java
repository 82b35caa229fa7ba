package dc_sanswitch.utils;

import dc.sanswitch.Main;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * The collector's command line: -i switch address, -u user, -p password, -t switch type (Brocade
 * or Cisco), -l collect the support logs, -s clear the port statistics, -h help. A missing or
 * unknown option prints the help and throws; -h prints it and ends the program.
 */
public class CommandLineValueParser
{
	/**
	 * These are checked by hand after parsing rather than declared as required options, so that -h
	 * alone reaches the help instead of failing on missing options.
	 */
	private static final String[] REQUIRED = { "i", "u", "p", "t" };

	private CommandLine line;

	public CommandLineValueParser(String[] args) throws ParseException
	{
		Options options = new Options();
		options.addOption("i", true, "IP address of the switch");
		options.addOption("u", true, "user name on the switch");
		options.addOption("p", true, "password of the user");
		options.addOption("t", true, "switch type: Brocade or Cisco");
		options.addOption("l", false, "collect the support logs");
		options.addOption("s", false, "clear the port statistics");
		options.addOption("h", false, "display the help");

		try
		{
			line = new DefaultParser().parse(options, args);
			if (line.hasOption("h"))
			{
				Main.displayHelp();
				// This ends the JVM from inside the constructor, so nothing after it runs.
				System.exit(0);
			}
			List<String> missing = new ArrayList<String>();
			for (String option : REQUIRED)
			{
				if (!line.hasOption(option))
				{
					missing.add(option);
				}
			}
			if (!missing.isEmpty())
			{
				// The exception lists every missing option at once.
				throw new MissingOptionException(missing);
			}
		} catch (ParseException e)
		{
			// Any parse error, including an unknown option or a missing value, prints the help
			// before it is rethrown.
			Main.displayHelp();
			throw e;
		}
	}

	public String getHost()
	{
		return line.getOptionValue("i");
	}

	public String getUsername()
	{
		return line.getOptionValue("u");
	}

	public String getPassword()
	{
		return line.getOptionValue("p");
	}

	/**
	 * The type as the collectors name it: Brocade switches are "BROADCOM"; others as given.
	 */
	public String getSwitchType()
	{
		String type = line.getOptionValue("t");
		// The option must have a value, so type is not null here. "brocade" in any case maps to
		// BROADCOM; other values keep their case, so "cisco" stays "cisco".
		return type.equalsIgnoreCase("Brocade") ? "BROADCOM" : type;
	}

	public boolean collectLogs()
	{
		return line.hasOption("l");
	}

	public boolean clearStats()
	{
		return line.hasOption("s");
	}
}
