package com.syrerio.itsrm.smtp;

import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Vector;

/**
 * A simple container for the contents of an Email.
 */

public class Email {
	public String   subject;
	public String   text;
	protected String   from;
	protected String   replyTo;
	protected String   returnPath;
	protected String   defaultDomain;
	protected Vector   recipientList;

	/**
	 * This constructs an Email instance containing the supplied values.
	 */
	public Email(String subject, String text, String from, String replyTo, String returnPath,
		       String defaultDomain, String[] recipientList) {
		if (TraceLogger.enableTrace) TraceLogger.entry(Email.class.getName(), "Email", "subject,text,from,replyTo,returnPath,defaultDomain,recipientList");
		this.subject 	    = subject;
		this.text    	    = text;
		this.from    	    = from;
		this.replyTo     	= replyTo;
		this.returnPath     = returnPath;
		this.defaultDomain	= defaultDomain;
		// The list is always created, so addRecipient works on an email built with no recipients.
		this.recipientList	= new Vector();

		if (recipientList != null) {
			for (int i=0; i < recipientList.length; i++) {
				addRecipient(recipientList[i]);
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(Email.class.getName(), "Email");
	}

	/**
	 * This constructor allows for recipients to be added subsequently
	 * via addRecipient()
	 */
	public Email(String subject, String text, String from, String replyTo, String returnPath,
		String defaultDomain) {
		this(subject, text, from, replyTo, returnPath, defaultDomain, null);
	}

	/**
	 * Add a recipient's email address to this email.
	 *
	 * @param recipient An email address, or a user name to which the
	 *                  default domain is appended
	 */
	public void addRecipient(String recipient)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(Email.class.getName(), "addRecipient", "recipient");
		// A recipient that already has an '@', or any recipient when no default domain is set, is
		// kept as given.
		if (defaultDomain != null && recipient.indexOf('@') == -1) {
			recipient += '@';
			recipient += defaultDomain;
		}
		// Duplicates are dropped by string equality after the domain is added, so "bob" and
		// "bob@domain" count as the same recipient.
		if (!recipientList.contains(recipient)) {
			recipientList.addElement(recipient);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(Email.class.getName(), "addRecipient");
	}

	/**
	 * Add a recipient's email address to this email.  If this user
	 * name includes special characters it is escaped and placed within
	 * a pair of double quotes.  The default domain, if set, is always
	 * appended.
	 *
	 * @param recipient A user name
	 */
	public void addEscapeRecipient(String recipient)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(Email.class.getName(), "addEscapeRecipient", "recipient");
		// Unlike addRecipient, an '@' here is escaped as part of the user name rather than taken
		// as a domain, and no duplicate check is made.
		recipient = parseRecipient(recipient);
		if (defaultDomain != null) {
			recipient += '@';
			recipient += defaultDomain;
		}
		recipientList.addElement(recipient);
		if (TraceLogger.enableTrace) TraceLogger.exit(Email.class.getName(), "addEscapeRecipient");
	}

	private String parseRecipient(String path)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(Email.class.getName(), "parseRecipient", "path");
		for (int j=0; j < path.length(); j++) {
			if (isSpecial(path.charAt(j))) {
				String s = escapeRecipient(path, j);
				if (TraceLogger.enableTrace) TraceLogger.exit(Email.class.getName(), "parseRecipient", s);
				return s;
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(Email.class.getName(), "parseRecipient", path);
		return path;
	}

	private boolean isSpecial(char c)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(Email.class.getName(), "isSpecial", "c");
		// Control characters (0 to 32, which includes space, and 127) always count as special;
		// above 32, only the listed punctuation does.
		if ((c < 0 || c > 32) && (c != 127)) {
			switch (c) {
				case '"':
				case ',':
				case '(':
				case ')':
				case ':':
				case ';':
				case '<':
				case '>':
				case '@':
				case '[':
				case '\\':
				case ']':
					if (TraceLogger.enableTrace) TraceLogger.exit(Email.class.getName(), "isSpecial", true);
					return true;

				default:
					if (TraceLogger.enableTrace) TraceLogger.exit(Email.class.getName(), "isSpecial", false);
					return false;
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(Email.class.getName(), "isSpecial", true);
		return true;
	}

	/**
	 * Wraps the whole name in double quotes and puts a backslash before each special character.
	 * For example, a,b becomes "a\,b". firstSpecial must be a valid index; the characters before
	 * it are copied unchanged.
	 */
	private String escapeRecipient(String path, int firstSpecial)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(Email.class.getName(), "escapeRecipient", "path, firstSpecial");
		StringBuffer buf = new StringBuffer(128);

		buf.append('"');
		int i;
		for(i = 0; i < firstSpecial; i++) {
			buf.append(path.charAt(i));
		}
		// We know this character needs to be escaped
		buf.append('\\');
		buf.append(path.charAt(i++));
		for (; i < path.length(); i++) {
			if (isSpecial(path.charAt(i))) {
				buf.append('\\');
			}
			buf.append(path.charAt(i));
		}
		// This loop never runs, because the loop above has already used up the whole string.
		for (; i < path.length(); i++) {
			buf.append(path.charAt(i));
		}

		buf.append('"');

		String s = buf.toString();
		if (TraceLogger.enableTrace) TraceLogger.exit(Email.class.getName(), "escapeRecipient", s);
		return s;
	}

}
