/*
 * Supplies the single sign-on authentication error texts as a ListResourceBundle: each row of the
 * static table pairs a key constant with its English text, and lookups by key go through the table
 * that getContents returns.
 */
package com.syrerio.itsrm.xmsg.messages;

public class SsoUIErrorMessages extends java.util.ListResourceBundle
{
  public static final String COPYRIGHT =
    "IBM Spectrum Control";

  public static final String CLASS_NAME =
    "com.syrerio.itsrm.xmsg.messages.SsoUIErrorMessages";

  /**
   * Each key constant equals its message code, and the matching text opens with that same code, so
   * one key names both the lookup entry and the prefix shown to the user.
   */
  public static final String HWNSS0001E =
    "HWNSS0001E";

  public static final String HWNSS0002E =
    "HWNSS0002E";

  public static final String HWNSS0003E =
    "HWNSS0003E";

  public static final String HWNSS0004E =
    "HWNSS0004E";

  /**
   * Returns the one static table itself, not a copy; ListResourceBundle reads its key and text
   * pairs when it builds its lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * None of the four texts has a {0} placeholder, so each displays exactly as written; the
   * trailing comma after the last row adds no entry.
   */
  private static final Object[][] contents = {
    { HWNSS0001E, "HWNSS0001E The IBM Spectrum Control device server is down and cannot "
    				+ "perform OS user authentication. It is still possible to perform OS "
    				+ "user authentication against the data server, however since the "
    				+ "device server is down the IBM Spectrum Control "
    				+ "functionality will be limited. Among the limitations "
    				+ "is the inability to perform SSO to other applications that rely "
    				+ "on the presence of a lightweight third party authentication token. "
    				+ "To proceed enter a local OS username and password." },
    { HWNSS0002E, "HWNSS0002E The IBM Spectrum Control device server is down and cannot "
    				+ "perform LDAP user authentication."},
    { HWNSS0003E, "HWNSS0003E The single sign-on (SSO) token is missing or incorrect. "
    				+ "Enter a valid user name and password."},
    { HWNSS0004E, "HWNSS0004E The web server is unavailable and cannot be used for "
    				+ "authentication. The Device server can be used for some "
    				+ "authentication, but IBM Spectrum Control functions will be "
    				+ "limited. To proceed, enter either the common user name "
    				+ "that was used to install IBM Spectrum Control or the "
    				+ "tpcFileRegistryUser user name and password." },
  };
}
