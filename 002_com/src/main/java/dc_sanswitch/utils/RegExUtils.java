package dc_sanswitch.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExUtils
{
	/**
	 * @return a matcher on the first match of pattern in text (its groups are read from it), or
	 *         null if there is none
	 */
	public static Matcher GetMatch(String text, String pattern)
	{
		// The pattern is compiled on every call. A bad pattern throws PatternSyntaxException.
		Matcher m = Pattern.compile(pattern).matcher(text);
		return m.find() ? m : null;
	}
}
