package com.syrerio.itsrm.smtp;

import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.LimitedWaitOutputStream;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Vector;

import javax.mail.internet.MailDateFormat;

/**
 * SMTP transmitter.
 */
public class SmtpTransmitter {

	private static final String CRLF = "\r\n";
	private static final int MAX_TEXT_LINE = 998;
	private static final int TIMEOUT_IN_SECONDS = 120;

	private static final String HELO_CMD = "HELO ";
	private static final String MAIL_CMD = "MAIL FROM:";
	private static final String RCPT_CMD = "RCPT TO:";
	private static final String DATA_CMD = "DATA";
	private static final String QUIT_CMD = "QUIT ";
	private static final String RSET_CMD = "RSET ";

	private Socket socket;
	private String smtpServerName;
	private String localHostName;
	private String date;
	private BufferedReader reader;
	private BufferedWriter writer;
	private String lastCmd = "";
	private String reply;
	private int replyCode;

	/**
	 * Constructor.
	 * 
	 * @param smtpServerName
	 *            Name of SMTP server to connect to.
	 * @param smtpServerPort
	 *            TCP port on the SMTP server to connect to.
	 * @throws LocalizableException
	 *             if the connection cannot be established.
	 */
	public SmtpTransmitter(String smtpServerName, int smtpServerPort) throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "SmtpTransmitter", "smtpServerName, smtpServerPort");

		// Trim and remember the SMTP server name.

		smtpServerName = smtpServerName.trim();
		this.smtpServerName = smtpServerName;

		// Prepare Date header value.

		Date currentDate = new Date();
		MailDateFormat mailDateFormater = new MailDateFormat();
		// The Date header is fixed when the connection opens and reused for every message sent
		// through it.
		date = mailDateFormater.format(currentDate);

		// Grab the local host name.

		localHostName = HardwareID.getLocalHostName();

		// Connect to the SMTP server.

		try {
			socket = new Socket(smtpServerName, smtpServerPort);
			// Reads block for at most 120 seconds. Writes are bounded by the same limit through
			// LimitedWaitOutputStream.
			socket.setSoTimeout(1000 * TIMEOUT_IN_SECONDS);
			InputStream in = socket.getInputStream();
			reader = new BufferedReader(new InputStreamReader(in));
			OutputStream out = socket.getOutputStream();
			out = new LimitedWaitOutputStream(out, TIMEOUT_IN_SECONDS);
			// UTF-8 matches the charset declared in the Content-Type header.
			OutputStreamWriter outWr = new OutputStreamWriter(out, "UTF-8");
			writer = new BufferedWriter(outWr);
		} catch (UnknownHostException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "SmtpTransmitter", e);
			closeIO();
			throwException("GEN0113E", e); // Throw exception.
		} catch (IOException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "SmtpTransmitter", e);
			closeIO();
			Object[] args = new Object[] { smtpServerName, Integer.toString(smtpServerPort) };
			if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "SmtpTransmitter");
			throw new NestableException("GEN0114E", args, e); // Throw exception.
		}

		// Send dialog initiator command.

		try {
			getReply();
			// The server greeting must be accepted before HELO is sent. On any failure, close
			// sends QUIT and releases the socket.
			checkReplyCode();
			sendCmd(HELO_CMD, localHostName);
		} catch (LocalizableException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "SmtpTransmitter", e);
			close();
			if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "SmtpTransmitter");
			throw e; // Re-throw exception.
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "SmtpTransmitter");
	}

	/**
	 * Closes this SMTP transmitter.
	 */
	public void close() {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "close", "");

		// QUIT is attempted only when both streams exist. Its failure is printed but does not stop
		// the I/O from being closed.
		if ((reader != null) && (writer != null)) {
			try {
				sendCmd(QUIT_CMD, null);
			} catch (LocalizableException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "close", e);
				e.print();
			}
		}

		closeIO();

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "close");
	}

	// Closes the I/O objects used to communicate with the SMTP server.
	private void closeIO() {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "closeIO", "");

		// Closing the writer closes the socket through the stream chain. The socket is closed
		// directly only when there is no writer or its close failed.
		boolean closed = ((socket == null) ? true : false);
		IOException ex = null;

		if (writer != null) {
			try {
				writer.close();
				closed = true;
			} catch (IOException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "closeIO", e);
				ex = e;
			}
		}
		writer = null;

		if (!closed) {
			try {
				socket.close();
			} catch (IOException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "closeIO", e);
				if (ex != null) {
					ex = e;
				}
			}
		}
		// Clearing the references lets close and closeIO be called again without acting twice.
		socket = null;

		if (ex != null) {
			MessageLog.logException("GEN0021E", ex, smtpServerName);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "closeIO");
	}

	/**
	 * Sends the given email as an SMTP message.
	 * 
	 * @param email
	 *            The email to send.
	 * @throws LocalizableException
	 *             if the email cannot be sent.
	 */
	public void sendMail(Email email) throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "sendMail", "email");

		try {
			String[] recipientList = copyRecipients(email);
			String returnPath = email.returnPath;
			String replyTo = email.replyTo;

			// Specify return address for any bounced email.

			sendPath(MAIL_CMD, returnPath);
			checkReplyCode();

			// Send recipients.

			int elements = recipientList.length;
			String[] badRcptList = new String[elements];
			String[] badRcptReason = new String[elements];
			int badRcptIndex = 0;

			for (int i = 0; i < elements; i++) {
				String recipient = recipientList[i];
				sendPath(RCPT_CMD, recipient);
				// Codes 550 to 553 reject only this recipient. The address and reply text are
				// collected, and the remaining recipients are still tried. Any other failure code
				// goes to checkReplyCode and aborts the whole message.
				if ((replyCode >= 550) && (replyCode <= 553)) {
					badRcptList[badRcptIndex] = recipient;
					badRcptReason[badRcptIndex++] = reply;
				} else {
					checkReplyCode();
				}
			}
			// If every recipient was rejected, the message is abandoned before DATA. An empty
			// recipient list also lands here, since 0 equals 0.
			if (badRcptIndex == elements) {
				if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "sendMail");
				throw new BadRecipientException(smtpServerName, badRcptList, badRcptReason);
			}

			sendData(email, returnPath, replyTo, recipientList);
			// The body loop already ended its last line with CRLF. This adds one more line break,
			// and the following "." must stand alone on a line to end the DATA section.
			sendCRLF();
			send('.');
			sendCRLF();
			getReply();
			checkReplyCode();

			// If any recipients were bad, send a warning.

			if (badRcptIndex != 0) {
				if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "sendMail");
				throw new BadRecipientWarning(smtpServerName, badRcptList, badRcptReason);
			}
		} catch (LocalizableException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "sendMail", e);
			// Reset.
			try {
				// RSET discards whatever transaction state the server holds, so the connection can
				// carry the next message. A failure here is ignored so that the original exception
				// is the one rethrown.
				sendCmd(RSET_CMD, null);
			} catch (LocalizableException x) {
				// Ignore.
			}
			if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "sendMail");
			throw e; // Re-throw exception.
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "sendMail");
	}

	// Copies recipients from email object to array.
	private String[] copyRecipients(Email email) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "copyRecipients", "email");

		Vector v = email.recipientList;
		String[] recipientList = new String[v.size()];
		for (int i = 0; i < recipientList.length; i++) {
			recipientList[i] = (String) v.elementAt(i);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "copyRecipients", recipientList);
		return recipientList;
	}

	// Sends given email's DATA (all headers and entire text) to SMTP server.
	private void sendData(Email email, String returnPath, String replyTo, String[] recipientList) throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "sendData", "email, returnPath, replyTo, recipientList");

		sendCmd(DATA_CMD, null);
		checkReplyCode();
		send("Date: ");
		send(date);
		sendCRLF();

		// One flag is shared by several calls. Each fineAsIs call overwrites it, so it must be
		// read right after the call that set it.
		MutableBoolean unchanged = new MutableBoolean();

		send("From: ");
		if (email.from == null) {
			send(toSingleLine(replyTo));
		} else {
			// The 6 is the length of "From: ". The ASCII display name is wrapped in quotes unless
			// it already starts with one. email.from must not be empty, because charAt(0) is read.
			String from = possiblyEncodeHeaderLine(email.from, 6, unchanged);
			if (unchanged.value) {
				if (from.charAt(0) != '"') {
					send('"');
				}
				send(from);
				if (from.charAt(0) != '"') {
					send('"');
				}
			} else {
				send(from);
				send(' ');
			}
			send('<');
			send(toSingleLine(replyTo));
			send('>');
		}
		sendCRLF();

		if (email.subject != null) {
			send("Subject: ");
			// The 9 is the length of "Subject: ", used so the first folded line stays within the
			// limit.
			send(possiblyEncodeHeaderLine(email.subject, 9, unchanged));
			sendCRLF();
		}

		send("To: ");
		// Recipients are comma-separated. Each one after the first goes on a folded continuation
		// line that starts with a space.
		for (int i = 0; i < recipientList.length; i++) {
			if (i > 0) {
				send(',');
				sendCRLF();
				send(' ');
			}
			send(toSingleLine(recipientList[i]));
		}
		sendCRLF();

		send("Mime-Version: 1.0");
		sendCRLF();
		send("Content-Type: text/plain; charset=UTF-8");
		sendCRLF();

		int nextOfst;
		int length;
		String text = possiblyEncodeBody(email.text, unchanged);
		// The body's unchanged flag decides this header. Only non-ASCII bodies are declared
		// quoted-printable.
		if (!unchanged.value) {
			send("Content-Transfer-Encoding: quoted-printable");
			sendCRLF();
		}

		sendCRLF();

		// According to the SMTP RFC, each line should be sent up to the CRLF,
		// but no longer than MAX_TEXT_LINE.
		nextOfst = 0;
		length = 0;
		for (int ofst = 0; ofst < text.length(); ofst = nextOfst) {
			// A line that starts with a dot gets a second dot. Otherwise a body line of just "."
			// would end the data early.
			if (text.charAt(ofst) == '.') {
				// SMTP RFC says to always double leading dots.
				send('.');
			}
			// Lines are sent one at a time, each ending in CRLF, and no line is longer than
			// MAX_TEXT_LINE. Example: a 1200-character run with no newline is cut at the last
			// whitespace before position 997 from ofst. That whitespace character then starts the
			// next line. If there is no whitespace, the line is cut at exactly 998 characters.
			int i = text.indexOf('\n', ofst);
			if ((i != -1) && (i - ofst < MAX_TEXT_LINE)) {
				length = i - ofst;
				// A CR before the LF is dropped, because sendCRLF supplies the line ending.
				// Keeping it would produce CR CR LF.
				if ((length > 0) && (text.charAt(i - 1) == '\r')) {
					--length;
				}
				nextOfst = i + 1;
			} else {
				length = text.length() - ofst;
				if (length <= MAX_TEXT_LINE) {
					nextOfst = text.length();
				} else {
					for (i = ofst + MAX_TEXT_LINE - 1; i > ofst; i--) {
						char c = text.charAt(i);
						if (Character.isWhitespace(c)) {
							break;
						}
					}
					if (i == ofst) {
						// No whitespace found. Force the line to be maximum length.
						i = ofst + MAX_TEXT_LINE;
					}
					length = i - ofst;
					nextOfst = i;
				}
			}
			send(text, ofst, length);
			sendCRLF();
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "sendData");
	}

	// If given string contains any characters that are not US-ASCII, then return the string encoded
	// per rfc2047; otherwise, simply return the string.
	// For purposes of determining the length of the first line, use pos to account for the header
	// field already on the line plus a colon and space.
	private static String possiblyEncodeHeaderLine(String s, int pos, MutableBoolean unchanged) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "possiblyEncodeHeaderLine", "s, pos, unchanged");
		s = toSingleLine(s);
		if (fineAsIs(s, unchanged)) {
			if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "possiblyEncodeHeaderLine", s);
			return s;
		}
		int length = s.length();
		short[] array = new short[4];
		StringBuffer buf = new StringBuffer(200);
		boolean atStartOfLine = true;
		int i = 0;
		// pos tracks the current line width, including the header name and the "=?UTF-8?Q?"
		// prefix. For Subject, the encoded text starts at column 19.
		while (i < length) {
			if (atStartOfLine) {
				buf.append("=?UTF-8?Q?");
				pos += 10;
				atStartOfLine = false;
			}
			int c = s.codePointAt(i);
			int characterSize = getUTF8CharacterSize(c);
			int outputBytes;
			if (characterSize != 1) {
				// Every UTF-8 octet of a non-ASCII character becomes "=XX", which is three output
				// characters per octet.
				outputBytes = characterSize * 3;
			} else {
				switch (c) {
				case ' ':
					// In Q encoding a space is written as '_'. For that reason a literal '_', '='
					// or '?' has to be escaped.
					c = '_';
					outputBytes = 1;
					break;
				case '=':
				case '?':
				case '_':
					outputBytes = 3;
					break;
				default:
					outputBytes = 1;
					break;
				}
			}
			// When the next character would push the line past 74 columns, the encoded word is
			// closed and folded. The continuation starts at column 1, after the leading space. The
			// loop continues without advancing i, so the same character is retried on the new
			// line.
			if (pos + outputBytes > 74) {
				// Close the encoded word and start a continuation.
				buf.append("?=");
				buf.append(CRLF);
				buf.append(' ');
				pos = 1;
				atStartOfLine = true;
				continue;
			}
			if (outputBytes == 1) {
				buf.append((char) c);
			} else {
				appendEscapedUTF8(buf, c, characterSize, array);
			}
			i += Character.charCount(c);
			pos += outputBytes;
		}
		buf.append("?=");
		String traceResult = buf.toString();
		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "possiblyEncodeHeaderLine", traceResult);
		return traceResult;
	}

	// If given string is suitable as-is for sending to the SMTP server, then return the string;
	// otherwise, return the string encoded per rfc2045.
	private static String possiblyEncodeBody(String s, MutableBoolean unchanged) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "possiblyEncodeBody", "s, unchanged");
		if (fineAsIs(s, unchanged)) {
			if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "possiblyEncodeBody", s);
			return s;
		}
		short[] array = new short[4];
		StringBuffer buf = new StringBuffer(1000);
		int length = s.length();
		for (int i = 0; i < length; i++) {
			int c = s.codePointAt(i);
			if (c > 0xffff) {
				++i; // Skip the low surrogate of a supplementary character.
			}
			int characterSize = getUTF8CharacterSize(c);
			// In the body, only non-ASCII characters and '=' are escaped. CR and LF pass through
			// unchanged, so the line splitting in sendData still applies.
			boolean mustEscape = (characterSize > 1) || (c == '=');
			if (mustEscape) {
				appendEscapedUTF8(buf, c, characterSize, array);
			} else {
				buf.append((char) c);
			}
		}
		String traceResult = buf.toString();
		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "possiblyEncodeBody", traceResult);
		return traceResult;
	}

	// Returns the given string with any CR or LF characters replaced by spaces, so that it occupies
	// a single line of an SMTP command or header.
	private static String toSingleLine(String s) {
		// Keeps a caller-supplied value from ending the command or header line early.
		return s.replace('\r', ' ').replace('\n', ' ');
	}

	// Sets unchanged to whether the given string contains only US-ASCII characters, and returns it.
	private static boolean fineAsIs(String s, MutableBoolean unchanged) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "fineAsIs", "s, unchanged");
		int length = s.length();
		unchanged.value = true;
		int i = 0;
		while ((unchanged.value) && (i < length)) {
			// Any char at or above 0x80 makes the whole string need encoding. The scan stops at
			// the first such char.
			if (s.charAt(i) < 0x80) {
				++i;
			} else {
				unchanged.value = false;
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "fineAsIs", unchanged.value);
		return unchanged.value;
	}

	// Given an integer that represents a valid Unicode character code, return how many octets it
	// will take to encode that character in UTF-8. Assumes it is a valid character code. For
	// example, given 0x265, it returns 2 because that character requires two octets in UTF-8.
	private static int getUTF8CharacterSize(int c) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "getUTF8CharacterSize", "c");
		int result;
		// The argument is a code point. Values from 0x800 up to 0xFFFF are counted as three
		// octets, and values from 0x10000 up as four.
		if (c < 0x80) {
			result = 1;
		} else if (c < 0x800) {
			result = 2;
		} else if (c < 0x10000) {
			result = 3;
		} else {
			result = 4;
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "getUTF8CharacterSize", result);
		return result;
	}

	// Appends to buf the "quoted-printable" escape sequence (e.g. "=C3=8D") for the UTF-8 octets of
	// the given Unicode character, using array as workspace.
	private static void appendEscapedUTF8(StringBuffer buf, int c, int characterSize, short[] array) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "appendEscapedUTF8", "buf, c, characterSize, array");
		switch (characterSize) {
		case 1:
			array[0] = (short) c;
			break;
		case 2:
			// Example: 0xCD gives 0xC3 then 0x8D, and the loop below appends "=C3=8D". The leading
			// octet carries the high bits, and each following octet carries 6 bits under 0x80.
			array[1] = (short) (0x80 | (c & 0x3f));
			c >>= 6;
			array[0] = (short) (0xc0 | c);
			break;
		case 3:
			array[2] = (short) (0x80 | (c & 0x3f));
			c >>= 6;
			array[1] = (short) (0x80 | (c & 0x3f));
			c >>= 6;
			array[0] = (short) (0xe0 | c);
			break;
		default:
			array[3] = (short) (0x80 | (c & 0x3f));
			c >>= 6;
			array[2] = (short) (0x80 | (c & 0x3f));
			c >>= 6;
			array[1] = (short) (0x80 | (c & 0x3f));
			c >>= 6;
			array[0] = (short) (0xf0 | c);
			break;
		}
		for (int i = 0; i < characterSize; i++) {
			buf.append('=');
			c = array[i];
			buf.append(toHexDigit(c >> 4));
			buf.append(toHexDigit(c & 0xf));
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "appendEscapedUTF8");
	}

	// Given an integer in the range 0-15, returns the hex digit.
	private static char toHexDigit(int x) {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "toHexDigit", "x");
		char result;
		if (x < 10) {
			result = (char) ('0' + x);
		} else {
			result = (char) ('A' + x - 10);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "toHexDigit", result);
		return result;
	}

	// Gets a reply from the SMTP server, skipping continuation lines, and parses its reply code.
	private void getReply() throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "getReply", "");

		replyCode = 0;
		try {
			do {
				reply = reader.readLine();
				if (reply == null) {
					replyCode = -1;
					break;
				}
			} while ((reply.length() < 4) || (reply.charAt(3) != ' '));
			if (reply != null) {
				// Only the first three characters form the code. A non-digit among them makes
				// replyCode -1, so a malformed reply counts as a failure, never as a partial
				// number.
				for (int i = 0; i < 3; i++) {
					char c = reply.charAt(i);
					if ((c < '0') || (c > '9')) {
						replyCode = -1;
						break;
					}
					replyCode = (10 * replyCode) + (c - '0');
				}
			}
		} catch (IOException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "getReply", e);
			throwException("GEN0110E", e); // Throw exception.
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "getReply");
	}

	// If last reply received from SMTP server does not contain an acceptable reply code, then
	// back-out with error.
	private void checkReplyCode() throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "checkReplyCode", "");

		// Both 2xx and 3xx are accepted, so the 354 reply to DATA passes this check.
		if ((replyCode < 200) || (replyCode > 399)) {
			if (reply == null) {
				reply = "";
			}
			Object[] args = new Object[] { lastCmd, reply };
			if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "checkReplyCode");
			throw new LocalizableException("GEN0111E", args);
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "checkReplyCode");
	}

	// Sends given command and optional argument to SMTP server.
	private void sendCmd(String cmd, String arg) throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "sendCmd", "cmd, arg");

		lastCmd = cmd;
		send(cmd);
		if (arg != null) {
			send(arg);
		}
		sendCRLF();
		getReply();
		checkReplyCode();

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "sendCmd");
	}

	// Sends given command and address to SMTP server.
	private void sendPath(String cmd, String path) throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "sendPath", "cmd, path");

		lastCmd = cmd;
		send(cmd);
		send('<');
		send(toSingleLine(path));
		send('>');
		sendCRLF();
		// The reply code is not checked here. Callers decide, which lets RCPT treat 550 to 553 as
		// per-recipient rejections.
		getReply();

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "sendPath");
	}

	// Sends given string to SMTP server.
	private void send(String s) throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "send", "s");

		send(s, 0, s.length());

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "send");
	}

	// Sends given substring to SMTP server.
	private void send(String s, int offset, int length) throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "send", "s, offset, length");

		try {
			writer.write(s, offset, length);
		} catch (IOException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "send", e);
			throwException("GEN0112E", e); // Throw exception.
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "send");

	}

	// Sends given character to SMTP server.
	private void send(char c) throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "send", "c");

		try {
			writer.write(c);
		} catch (IOException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "send", e);
			throwException("GEN0112E", e); // Throw exception.
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "send");
	}

	// Sends CRLF to SMTP server.
	private void sendCRLF() throws LocalizableException {
		if (TraceLogger.enableTrace) TraceLogger.entry(SmtpTransmitter.class.getName(), "sendCRLF", "");

		try {
			writer.write(CRLF, 0, CRLF.length());
			// Flushing at every line end makes sure a command reaches the server before its reply
			// is read.
			writer.flush();
		} catch (IOException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(SmtpTransmitter.class.getName(), "sendCRLF", e);
			throwException("GEN0112E", e); // Throw exception.
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(SmtpTransmitter.class.getName(), "sendCRLF");
	}

	// Throws an exception.
	private void throwException(String msgID, Exception e) throws LocalizableException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(SmtpTransmitter.class.getName(), "throwException", "msgID, e");
			TraceLogger.exit(SmtpTransmitter.class.getName(), "throwException");
		}
		Object[] args = new Object[] { smtpServerName };
		throw new NestableException(msgID, args, e); // Throw exception.
	}

}
