package dc_sanswitch.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compares firmware versions such as "v8.2.2a", "8.2.2" or "8.4(2c)" by their numbers, in order;
 * a missing number counts as 0 and letters are not compared.
 */
public class FirmwareVersionCheck
{
	private static final Pattern NUMBER = Pattern.compile("\\d+");

	/**
	 * @return less than 0, 0 or more than 0 as version is older than, the same as or newer than
	 *         other
	 */
	public static int CompareVersions(String version, String other)
	{
		List<Long> numbers = numbers(version);
		List<Long> others = numbers(other);
		// Shorter lists are padded with 0, so "8.2" equals "8.2.0". Letters are ignored, so
		// "v8.2.2a" equals "8.2.2b". "8.4(2c)" counts as 8, 4, 2.
		for (int i = 0; i < Math.max(numbers.size(), others.size()); i++)
		{
			long a = i < numbers.size() ? numbers.get(i) : 0;
			long b = i < others.size() ? others.get(i) : 0;
			if (a != b)
			{
				return Long.compare(a, b);
			}
		}
		return 0;
	}

	private static List<Long> numbers(String version)
	{
		List<Long> numbers = new ArrayList<Long>();
		// Null counts as no numbers, so it equals "0".
		Matcher m = NUMBER.matcher(version == null ? "" : version);
		while (m.find())
		{
			// A digit run beyond the range of long throws NumberFormatException.
			numbers.add(Long.parseLong(m.group()));
		}
		return numbers;
	}
}
