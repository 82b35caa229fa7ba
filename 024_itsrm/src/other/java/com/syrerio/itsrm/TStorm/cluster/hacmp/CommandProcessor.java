/*
 * Runs a shell command as a child process, waits at most 30 seconds for it, and returns its
 * standard output as an iterator of lines. process starts the command and gives each output stream
 * its own reader thread, so neither pipe can fill up and stall the child. It then polls once a
 * second for the exit code. Once the readers finish, both captured texts are split into lines. The
 * error lines and the exit code stay in fields that getStdErr and getReturnCode return until the
 * next process call.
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
	 * Set only at the end of a process call that returns normally; it is null before the first
	 * such call.
	 */
	Iterator stdErr = null;
	/**
	 * Stays INVALID_EXIT_VALUE when the command was killed for running longer than
	 * MAX_TIME_FOR_COMMAND.
	 */
	int exitValue = INVALID_EXIT_VALUE;
	
	public static final int SECONDS = 1000;  // time multiplier
	public static final int MAX_TIME_FOR_COMMAND = 30 * SECONDS;  // maximum run time in milliseconds
	public static final int INVALID_EXIT_VALUE = -999;
	
	/**
	 * Throws IOException if the shell cannot be started or a reader thread hit a read error; in
	 * either case no output is returned.
	 */
	public Iterator process(String command) throws IOException, InterruptedException {
		
        InputStream in = null;
        OutputStream out = null;
        InputStream err = null;
        
        SystemOutReader systemOutReader = null;
        SystemErrReader systemErrReader = null;
        
		java.lang.Process process = null;
		
		try {
			
			// run the command through the shell
			String cmdArray[] = new String[3];
			// Handing the whole string to sh -c lets it contain pipes, redirection and quoting
			// that exec alone would not interpret.
			cmdArray[0] = "/bin/sh";
	        cmdArray[1] = "-c";
	        cmdArray[2] = command;
	         
			process = Runtime.getRuntime().exec(cmdArray);
			
		    in = process.getInputStream();
			out = process.getOutputStream();
			err = process.getErrorStream();
	        
	        systemOutReader = new SystemOutReader(in);
			systemErrReader = new SystemErrReader(err);
	        
			Thread systemOutReaderThread = new Thread(systemOutReader);
			Thread systemErrReaderThread = new Thread(systemErrReader);
			
            // start the threads
            systemErrReaderThread.start();
            systemOutReaderThread.start();
            
            // Reset here because the field still holds the previous call's code.
            exitValue = INVALID_EXIT_VALUE;
            int elapsedTime = 0;
            // The loop sleeps before each check, so even an instant command takes about one
            // second. A command that ends after 2.5 s is seen on the third poll, with elapsedTime
            // at 3000.
            int sleepTime = 1 * SECONDS;
            
            // poll until the process has exited or the time limit is exceeded
            while((elapsedTime < MAX_TIME_FOR_COMMAND) && (exitValue == INVALID_EXIT_VALUE)) {
            	try {
	            	Thread.sleep(sleepTime);
					elapsedTime += sleepTime;
					// exitValue throws IllegalThreadStateException while the child is still
					// running, and the catch below treats that as a signal to keep waiting.
					exitValue = process.exitValue();
				} catch (IllegalThreadStateException e) {
					
					e.printStackTrace();
					
				} 
            	
            }
            
			// destroy the process if it did not finish in time
			if (exitValue == INVALID_EXIT_VALUE) {
				
				// Killing the child closes its end of the pipes, so the readers reach end of
				// stream and the joins below can return.
				process.destroy();
				
			}
            
            // let the readers drain the remaining output before the streams are closed
            systemOutReaderThread.join(MAX_TIME_FOR_COMMAND);
            // Each join waits up to 30 s, so a call that times out can take about 90 s in total.
            systemErrReaderThread.join(MAX_TIME_FOR_COMMAND);
            
            // This only matters if a join timed out, because each reader checks the flag before
            // every read.
            systemOutReader.requestStop();
            systemErrReader.requestStop();
	        
        }
        finally {
                // Each stream is closed in its own try so that one failing close does not skip the
                // others.
                try {
                        
                	if (in != null) {

                		in.close();
                	
                	}
                } catch (IOException ioex) {
                        // do nothing
                }
                
                try {

                	if (err != null) {

                		err.close();
                	
                	}
                } catch (IOException ioex) {
                        // do nothing
                }
                
                try {
                        
	                if (out != null) {
	                	
	                	out.close();
	                	
	                }
                } catch (IOException ioex) {
                        // do nothing
                }
     
        }
	        
        // getSystemOut rethrows any IOException that the reader thread saved.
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
	
	/**
	 * Splits on the platform line separator, which split treats as a regex. Trailing empty strings
	 * are dropped, so with "\n" as separator "a\nb\n" gives [a, b], while empty input gives one
	 * empty line.
	 */
	private Vector parseLines(String input) {
		
		Vector lineVector = new Vector();
		String sep = System.getProperty("line.separator");
		String[] lines = input.split(sep);
		
		if (lines != null) {
			
			lineVector = new Vector(Arrays.asList(lines));
		
		}
		
		return lineVector;
		
	}
	
	/**
	 * Collects the child's standard output on its own thread; the text is read through
	 * getSystemOut after that thread has ended.
	 */
	private class SystemOutReader implements Runnable {
		
		private InputStream _inputStream = null;
		private StringBuffer _systemOut = new StringBuffer();
		private IOException _exception = null;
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
			int bufferLength = 256;
			char[] buffer = new char[bufferLength];
			
			try {
				
				while (!stopRequested && (bytesRead = inStreamReader.read(buffer)) != -1) {
					
					// A short read is copied into an exact-size array because append(char[]) adds
					// the whole array and would otherwise repeat stale characters. For example, a
					// read of 10 chars appends just those 10. Later reads then use the smaller
					// array.
					if (bytesRead != bufferLength) {
						
						char[] tmpBuffer = new char[bytesRead];
						System.arraycopy(buffer, 0, tmpBuffer, 0, bytesRead);
						buffer = tmpBuffer;
						
					}
					
					_systemOut.append(buffer);
					
				}
			
			}
			catch (IOException ioex) {
				
				// Kept so that the calling thread can rethrow it from getSystemOut.
				_exception = ioex;
				
			}
			finally {
				
				try {
					
					inStreamReader.close();
					
				} catch (IOException e) {
					// ignore
				}
				
				try {
					
					_inputStream.close();
					
				} catch (IOException ioex) {
					
					// ignore
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * Uses the same logic as SystemOutReader, applied to the child's standard error.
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
			int bufferLength = 256;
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
			
			}
			catch (IOException ioex) {
				
				_exception = ioex;
				
			}
			finally {
				
				try {
					
					inStreamReader.close();
					
				} catch (IOException e) {
					// ignore
				}
				
				try {
					
					_inputStream.close();
					
				} catch (IOException ioex) {
					
					// ignore
					
				}
				
			}
			
		}
		
	}
	
}
