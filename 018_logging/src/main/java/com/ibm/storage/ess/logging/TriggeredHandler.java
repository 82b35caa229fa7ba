package com.ibm.storage.ess.logging;

import java.nio.CharBuffer;
import java.util.Vector;

/**
 * This class keeps a buffer of log entries until a notification trigger is reached. At that point, the entries are
 * once again fowarded to the appropriate log handlers.
 * <p>
 * Configurable properties include:
 * <li>Buffer size, the number of log entries to buffer at any one time
 * <li>Trigger level, the level that will cause the log buffer to be dumped.
 * <li>Handlers, a comma-separated list of log handlers to republish the buffer entries to.
 */
public class TriggeredHandler extends Handler
{

	private static final int DEFAULT_SIZE           = 1024;
	private static final int DEFAULT_MESSAGE_LENGTH = 256;

	/**
	 * Ring buffer: head is the next slot to write and tail the oldest entry kept; head == tail
	 * means empty, so at most length - 1 entries are held.
	 */
	private LogEntry[] buffer = null;
	private int head = 0;
	private int tail = 0;

	private Handler[] handlers = new Handler[0];

	/**
	 * Unless changed, only a dump-level entry empties the buffer.
	 */
	private Level triggerLevel   = Level.LEVEL_DUMP;
	private int maxMessageLength = DEFAULT_MESSAGE_LENGTH;

	/**
	 * Default constructor. Just initializes the buffer.
	 */
	TriggeredHandler() {
		buffer = new LogEntry[ DEFAULT_SIZE ];
	}

	/**
	 * Sets the buffer size for this handler.
	 * 
	 * @param bufferSize
	 *            The maximum size of the handler buffer.
	 */
	void setBufferSize(String bufferSize) {

		try {
			// A new buffer drops all buffered entries while head and tail keep their old values,
			// so this should be called before any logging. A size of 0 would make the modulo in
			// incrementPointers divide by zero.
			buffer = new LogEntry[ Integer.parseInt( bufferSize ) ];
		}
		catch( NumberFormatException e ) {
			// Invalid size; the current buffer is kept
		}
	}

	/**
	 * Since this class overrides the handle method, this method does nothing.
	 */
	protected void output(FormattedLogEntry logEntry) {}

	/**
	 * Sets the trigger level for this handler. Any time an entry matching this level is logged, the buffer will be
	 * dumped.
	 * 
	 * @param level
	 *            The name of the trigger level.
	 */
	void setTriggerLevel(String level) {

		Level trigger = null;

		try {
			trigger = LogManager.buildLevelObject( level );
		}
		catch( Exception e ) {
			// Unknown level; the current trigger level is kept
		}

		if( trigger != null ) {
			triggerLevel = trigger;
		}
	}

	/**
	 * Sets the handlers this handler will republish to.
	 * 
	 * @param handlerList
	 *            A comma-separated list of handler names.
	 */
	void setHandlers(String handlerList) {
		handlers = LogManager.buildHandlerList( handlerList );
	}

	/**
	 * Defines the maximum line length the will be dumped from this handler. Longer lines are broken into chunks.
	 * 
	 * @param maximumLength
	 *            The maximum line length.
	 */
	public void setMaxMessageLength(String maximumLength) {

		try {
			maxMessageLength = Integer.parseInt( maximumLength );
		}
		catch( Exception e ) {
			// Any parse failure falls back to the default rather than keeping the previous value.
			maxMessageLength = DEFAULT_MESSAGE_LENGTH;
		}
	}

	protected synchronized void handle(LogEntry entry) {

		// Do some simple filtering, otherwise save it
		Level currentLevel = entry.getLevel();
		// Storing and dumping are checked separately, so a trigger entry below this handler's
		// level still dumps the buffer without being stored itself.
		if( level.contains( currentLevel ) ) {

			LogEntry entries[] = breakupLogEntries( entry );

			for( int i = 0; i < entries.length; i++ ) {
				if( entries[i] != null ) {
					buffer[head] = entries[i];
					incrementPointers();
				}
			}
		}

		// If we hit the trigger level, dump it
		if( triggerLevel.contains( currentLevel ) ) {
			dumpLogs();
		}
	}

	/**
	 * Splits a long message into pieces of at most maxMessageLength characters; e.g. 600 chars
	 * with a limit of 256 gives pieces of 256, 256 and 88. The data then goes in its own "data"
	 * entry.
	 */
	private LogEntry[] breakupLogEntries(LogEntry entry) {

		LogEntry entries[] = null;

		String message = entry.getMessage();

		// A maxMessageLength of zero would throw ArithmeticException here.
		int numSubLines = message.length() / maxMessageLength;

		if( (message.length() % maxMessageLength) != 0 ) {
			numSubLines++;
		}

		if( numSubLines > 1 ) {

			Vector entryVector = new Vector();

			String className  = entry.getClassName();
			String methodName = entry.getMethodName();
			Object[] data     = entry.getData();
			long timeStamp    = entry.getTimeStamp();
			Logger logger     = entry.getLogger();
			Level currentLevel = entry.getLevel();

			CharBuffer charBuffer = CharBuffer.wrap( message );
			char[] bytes = new char[ maxMessageLength ];

			for( int i = 0; i < numSubLines; i++ ) {

				// The last piece is shorter, so the array is shrunk to the remaining chars so that
				// get does not underflow.
				if( bytes.length > charBuffer.remaining() ) {
					bytes = new char[ charBuffer.remaining() ];
				}

				charBuffer.get( bytes );

				String subLine = new String( bytes );

				LogEntry newEntry = new LogEntry( currentLevel, logger, timeStamp, className, methodName, subLine, null );

				entryVector.add( newEntry );
			}

			if( (data != null) && (data.length > 0) ) {
				LogEntry dataEntry = new LogEntry( currentLevel, logger, timeStamp, className, methodName, "data", data );

				entryVector.add( dataEntry );
			}

			entries = (LogEntry[]) entryVector.toArray( new LogEntry[0] );
		}
		else {
			entries = new LogEntry[] { entry };
		}

		return entries;
	}

	private void dumpLogs() {

		// When the ring has wrapped (tail > head) the walk runs past the end and the index is
		// taken modulo the length.
		int end = (tail > head) ? head + buffer.length : head;

		for( int i = tail; i < end; i++ ) {
			int chunk = (i % buffer.length);

			if( buffer[chunk] != null ) {

				for( int j = 0; j < handlers.length; j++ ) {
					handlers[j].handle( buffer[chunk] );
				}
			}
			// Slots are cleared as they are sent so the entries can be collected and are not sent
			// twice.
			buffer[chunk] = null;
		}

		// After the dump tail equals head, leaving the buffer empty.
		tail = end % buffer.length;
	}

	private void incrementPointers() {

		head = ++head % buffer.length;
		// When full, the oldest entry is dropped to make room.
		if( head == tail ) {
			// If the head catches up on the tail, the oldest entry in the
			// buffer is overwritten
			tail = ++tail % buffer.length;
		}
	}
}
