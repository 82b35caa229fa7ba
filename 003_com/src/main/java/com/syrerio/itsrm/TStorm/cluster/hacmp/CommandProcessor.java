/*
 * Runs a shell command through /bin/sh -c, polling once a second for up to thirty seconds and
 * destroying the process if it has not exited by then. Two reader threads collect stdout and
 * stderr into buffers at the same time. After joining them, process splits each buffer into lines,
 * returns the stdout lines, and keeps the stderr lines and exit code for getStdErr and
 * getReturnCode, which only hold results once process has returned.
 */
package com.syrerio.itsrm.TStorm.cluster.hacmp;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public class CommandProcessor {

	/**
	 * Number of milliseconds in a second.
	 */
	final public static int SECONDS = 1000;
	
	/**
	 * Maximum amount of time to wait for a command.
	 */
	final public static int MAX_TIME_FOR_COMMAND = 30 * SECONDS;
	
	/**
	 * Exit value if it is invalid.
	 */
	final public static int INVALID_EXIT_VALUE = -999;
	
	/**
	 * Null until process completes, and replaced on each call.
	 */
	Iterator stdErr = null;
	
	/**
	 * Stays INVALID_EXIT_VALUE when the command ran past the time limit and was destroyed, because
	 * the loop then ends without reading an exit value.
	 */
	int exitValue = INVALID_EXIT_VALUE;

	public Iterator process(String command) throws IOException, InterruptedException {

		Process process = null;
		InputStream in = null;
		OutputStream out = null;
		InputStream err = null;
		SystemOutReader systemOutReader = null;
		SystemErrReader systemErrReader = null;

		try {			
			// Handing the whole command to sh -c as one argument lets it use shell syntax such as
			// pipes and redirection.
			String[] cmdArray = {"/bin/sh", "-c", command};
			
			process = Runtime.getRuntime().exec(cmdArray);
			in = process.getInputStream();
			out = process.getOutputStream();
			err = process.getErrorStream();
			
			// Creates a thread that continuously reads the response of the
			// command
			systemOutReader = new SystemOutReader(in);
			systemErrReader = new SystemErrReader(err);
			
			// launch a the system out reader thread
			Thread systemOutReaderThread = new Thread(systemOutReader);
			Thread systemErrReaderThread = new Thread(systemErrReader);

			// Both streams are drained at once, so the child is not held up by a full stdout or
			// stderr pipe while the loop below waits.
			systemErrReaderThread.start();
			systemOutReaderThread.start();

			exitValue = INVALID_EXIT_VALUE;
			
			int elapsedTime = 0;
			
			// Loop for only a maximum amount of time
			// as determined by MAX_TIME_FOR_COMMAND.
			while (elapsedTime < MAX_TIME_FOR_COMMAND && exitValue == INVALID_EXIT_VALUE) {
				
				int sleepTime = 1 * SECONDS; 
				
				try {
					
					Thread.sleep(sleepTime);
					
					elapsedTime += sleepTime;
					
					// Throws IllegalThreadStateException while the process is still running, and
					// the catch keeps the loop polling; a command that exits at 2.5 seconds is
					// caught by the third poll, at 3000 ms.
					exitValue = process.exitValue();
					
				} catch (IllegalThreadStateException e) {					
					e.printStackTrace();
				}
			}
			
			if (exitValue == INVALID_EXIT_VALUE) {
				// Reached only when thirty one-second polls found no exit value.
				process.destroy();
			}
			
			// let the readers drain the remaining output before the streams are closed
			systemOutReaderThread.join(MAX_TIME_FOR_COMMAND);
			systemErrReaderThread.join(MAX_TIME_FOR_COMMAND);
			
			// stop the reader threads
			systemOutReader.requestStop();
			systemErrReader.requestStop();
			
		} finally {

			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				// ignore
			}

			try {
				if (err != null)
					err.close();
			} catch (IOException e) {
				// ignore
			}

			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				// ignore
			}
		}

		// Rethrows any IOException the reader thread hit; this line is reached only if the try
		// block finished without throwing.
		String systemOutString = systemOutReader.getSystemOut();
		
		Vector lines = parseLines(systemOutString);
		
		Iterator itr = lines.iterator();

		String systemErrString = systemErrReader.getSystemErr();
			
		Vector stdErrLines = parseLines(systemErrString);
		
		stdErr = stdErrLines.iterator();
		
		return itr;
	}
	
	public Iterator getStdErr() {
		return stdErr;
	}
	
	public int getReturnCode() {
		return exitValue;
	}

	private class SystemOutReader implements Runnable {

		private InputStream _inputStream = null;

		/**
		 * Appended to by the reader thread and read by process after the join.
		 */
		private StringBuffer _systemOut = new StringBuffer();

		private IOException _exception = null;
		
		/**
		 * Checked only before each read, so a read already blocked on the stream is not ended by
		 * requestStop.
		 */
		private boolean stopRequested = false;
		
		public SystemOutReader(InputStream inputStream) {
			_inputStream = inputStream;
		}

		public String getSystemOut() throws IOException {
			
			if (_exception != null) {
				throw _exception;
			}

			return _systemOut.toString();
		}

		public void requestStop() {
			stopRequested = true;
		}
		
		public void run() {

			InputStreamReader inStreamReader = new InputStreamReader(_inputStream);

			int bytesRead = 0;

			final int bufferLength = 256;

			char[] buffer = new char[bufferLength];

			try {
				while (!stopRequested && (bytesRead = inStreamReader.read(buffer)) != -1) {
					// A short read swaps in a trimmed copy so that append adds no stale
					// characters; later reads then use the shorter array, e.g. after a
					// 100-character read each later read takes at most 100.
					if (bytesRead != bufferLength) {
						char[] tmpBuffer = new char[bytesRead];

						System.arraycopy(buffer, 0, tmpBuffer, 0, bytesRead);

						buffer = tmpBuffer;
					}

					_systemOut.append(buffer);
				}
			} catch (IOException e) {
				// Kept so that getSystemOut can rethrow it on the calling thread.
				_exception = e;
			} finally {

				try {
					inStreamReader.close();
				} catch (IOException e) {
					// ignore
				}

				try {
					_inputStream.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	/**
	 * Works the same way as SystemOutReader, but for the stderr stream.
	 */
	private class SystemErrReader implements Runnable {

		private InputStream _inputStream = null;

		private StringBuffer _systemErr = new StringBuffer();

		private IOException _exception = null;
		
		private boolean stopRequested = false;
		
		public SystemErrReader(InputStream inputStream) {
			_inputStream = inputStream;
		}

		public String getSystemErr() throws IOException {
			
			if (_exception != null) {
				throw _exception;
			}

			return _systemErr.toString();
		}

		public void requestStop() {
			stopRequested = true;
		}
		
		public void run() {

			InputStreamReader inStreamReader = new InputStreamReader(_inputStream);

			int bytesRead = 0;

			final int bufferLength = 256;

			char[] buffer = new char[bufferLength];

			try {
				while (!stopRequested && (bytesRead = inStreamReader.read(buffer)) != -1) {
					if (bytesRead != bufferLength) {
						char[] tmpBuffer = new char[bytesRead];

						System.arraycopy(buffer, 0, tmpBuffer, 0, bytesRead);

						buffer = tmpBuffer;
					}

					_systemErr.append(buffer);
				}
			} catch (IOException e) {
				_exception = e;
			} finally {

				try {
					inStreamReader.close();
				} catch (IOException e) {
					// ignore
				}

				try {
					_inputStream.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}
	
	/**
	* Parsing tokens from separator
	* @param input
	* @return parsedout vector
	*/
	private Vector parseLines(String input){
		//Vector for parsing
		Vector lineVector = new Vector();		
		//Separator
		String sep = System.getProperty("line.separator");
		//Tokens
		String[] lines = input.split(sep);
		//If not null pass this vector
		if(lines != null){
			// split treats the separator as a regular expression and drops trailing empty strings,
			// so empty input gives a single empty element.
			lineVector = new Vector(Arrays.asList(lines));
		}
		return lineVector;
	}
}
