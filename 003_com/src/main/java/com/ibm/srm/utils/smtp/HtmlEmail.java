package com.ibm.srm.utils.smtp;

import java.util.ArrayList;
import java.util.List;

/**
 * A mail whose text is HTML (or plain text), with a plain-text alternative for readers that show
 * no HTML, its sender, reply-to and return (bounce) addresses and its recipients; a recipient
 * without a domain gets the default domain.
 */
public class HtmlEmail {

	private final String subject;
	private final String text;
	private final boolean html;
	private final String alternativeText;
	private final String from;
	private final String replyTo;
	private final String returnPath;
	private final String defaultDomain;
	private final List<String> recipients = new ArrayList<String>();

	public HtmlEmail(String subject, String text, boolean html, String alternativeText, String from,
			String replyTo, String returnPath, String defaultDomain) {
		this.subject = subject;
		this.text = text;
		this.html = html;
		this.alternativeText = alternativeText;
		this.from = from;
		this.replyTo = replyTo;
		this.returnPath = returnPath;
		this.defaultDomain = defaultDomain;
	}

	public void addRecipient(String recipient) {
		if (defaultDomain != null && defaultDomain.length() > 0 && recipient.indexOf('@') < 0) {
			recipient = recipient + "@" + defaultDomain;
		}
		if (!recipients.contains(recipient)) {
			recipients.add(recipient);
		}
	}

	public String getSubject() {
		return subject;
	}

	public String getText() {
		return text;
	}

	public boolean isHtml() {
		return html;
	}

	public String getAlternativeText() {
		return alternativeText;
	}

	public String getFrom() {
		return from;
	}

	public String getReplyTo() {
		return replyTo;
	}

	public String getReturnPath() {
		return returnPath;
	}

	/**
	 * Returns the list itself, not a copy; recipients added later show in it.
	 */
	public List<String> getRecipients() {
		return recipients;
	}
}
