package com.ibm.srm.utils.smtp;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends mails through the SMTP server of the given settings (JavaMail): an HTML mail goes as
 * multipart/alternative with its plain-text alternative first.
 */
public class SmtpTransmitter {

	private final Session session;

	public SmtpTransmitter(SmtpSettings settings) {
		Properties props = new Properties();
		// The server must be set, because Properties rejects a null value.
		props.setProperty("mail.smtp.host", settings.getServer());
		props.setProperty("mail.smtp.port", String.valueOf(settings.getPort()));
		if (settings.getReturnAddress() != null && settings.getReturnAddress().length() > 0) {
			// mail.smtp.from sets the envelope sender, which receives bounces, separately from the
			// From header.
			props.setProperty("mail.smtp.from", settings.getReturnAddress());
		}
		// getInstance rather than getDefaultInstance, so each transmitter has its own session with
		// its own settings.
		session = Session.getInstance(props);
	}

	public void sendEmail(HtmlEmail email) throws MessagingException {
		MimeMessage message = new MimeMessage(session);
		if (email.getFrom() != null && email.getFrom().length() > 0) {
			message.setFrom(new InternetAddress(email.getFrom()));
		}
		if (email.getReplyTo() != null && email.getReplyTo().length() > 0) {
			message.setReplyTo(new InternetAddress[] {new InternetAddress(email.getReplyTo())});
		}
		for (String recipient : email.getRecipients()) {
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
		}
		message.setSubject(email.getSubject(), "UTF-8");
		if (email.isHtml()) {
			// In multipart/alternative the last part is the preferred one, so the HTML part must
			// follow the plain text.
			MimeMultipart alternatives = new MimeMultipart("alternative");
			MimeBodyPart plain = new MimeBodyPart();
			plain.setText(email.getAlternativeText() != null ? email.getAlternativeText() : "", "UTF-8");
			alternatives.addBodyPart(plain);
			MimeBodyPart html = new MimeBodyPart();
			html.setContent(email.getText(), "text/html; charset=UTF-8");
			alternatives.addBodyPart(html);
			message.setContent(alternatives);
		} else {
			message.setText(email.getText(), "UTF-8");
		}
		Transport.send(message);
	}
}
