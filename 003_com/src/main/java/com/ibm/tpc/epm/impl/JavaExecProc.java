/*
 * Starts an external process through Runtime.exec during construction, then reports on it through
 * the status object inherited from ExecProc. exec builds the argument array and starts two
 * IOCopier threads that drain stdout and stderr into files or discard them. It then writes any
 * stdin content and arms a Timer when a timeout is set. isRunning polls the exit value. A timeout,
 * a stream failure or a stdin failure sets endStatusSet first, so a later exit does not overwrite
 * that status with SUCCESS. cleanup cancels the timer and joins both copiers; terminateProcess
 * calls it after destroying the process.
 */
package com.ibm.tpc.epm.impl;

import com.ibm.tpc.epm.api.EPStatus;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

/** Executes an external process through Runtime.exec.
 */
public class JavaExecProc extends ExecProc {
    private static String className = JavaExecProc.class.getName();

    private Process p = null;
    private Thread mainT = null;
    private boolean running = false;
    /**
     * Volatile because the copier threads and the timer thread set it, while isRunning reads it on
     * another thread.
     */
    private volatile boolean endStatusSet = false;

    private IOCopier stdout_copier = null;
    private IOCopier stderr_copier = null;

    private Timer tmr = null;

    protected JavaExecProc(EProcessInfo processInfo) throws IOException {
        super(processInfo);
        
        exec();
    }

    public JavaExecProc(String cmd, String[] args, String[] env, String stdoutFile, String stderrFile,
                        String stdinFileContent, String workingDirectory, int timeOut, boolean killOnTimeout, boolean execAsync) throws IOException {
        super(new EProcessInfo(cmd, args, env, stdoutFile, stderrFile, stdinFileContent, workingDirectory, timeOut, killOnTimeout, execAsync));

        exec();
    }

    private void exec() throws IOException {
		// Cmd "java" with args {"-jar","x.jar"} gives 3 slots. A blank cmd gives 2, and the args
		// alone form the command.
		int alen = 
			(((processInfo.cmd != null) && (processInfo.cmd.trim().length() > 0)) ? 1 : 0) + 
				((processInfo.args != null) ? processInfo.args.length : 0);	
		String[] cmd_array = new String[alen];
		int k = 0;
		if((processInfo.cmd != null) && (processInfo.cmd.trim().length() > 0))
			cmd_array[k++] = processInfo.cmd;
		// The constructing thread is kept so processTimeout can interrupt it.
		mainT = Thread.currentThread();
		if(processInfo.args != null) {
			for(int i = 0; i < processInfo.args.length; i++) {
				cmd_array[k++] = processInfo.args[i]; 
			}
		}
        File workingDirectory = ((processInfo.workingDirectory != null) && (processInfo.workingDirectory.trim().length() > 0)) ? new File(processInfo.workingDirectory) : null;

    	// An empty env array is passed as null, so the child inherits this JVM's environment.
    	if((processInfo.env != null) && (processInfo.env.length > 0)) {
            p = Runtime.getRuntime().exec(cmd_array, processInfo.env, workingDirectory);
    	}
    	else {
    		p = Runtime.getRuntime().exec(cmd_array, null, workingDirectory);
    	}
        running = true;
        
        // Streams without a file are still drained, and their output is discarded.
        stdout_copier = new IOCopier(1);
        stdout_copier.start();
        stderr_copier = new IOCopier(2);
        stderr_copier.start();
		if(processInfo.stdinFileContent != null) {
			InputStream instrm = null;
			OutputStream outstrm = null;
			try {
				// getBytes uses the platform default charset.
				instrm = new ByteArrayInputStream(processInfo.stdinFileContent.getBytes());
				// Buffer size must be positive even for empty content
				outstrm = new BufferedOutputStream(p.getOutputStream(), Math.max(1, processInfo.stdinFileContent.length()));
				int byte_;
				// Closing outstrm in finally closes the child's stdin, so it reads end of file
				// after the content.
				while ( (byte_ = instrm.read()) != -1 ) {
					outstrm.write(byte_);
				}
			}
			catch (IOException e) {
				traceException(className, "exec", e);
				endStatusSet = true;
				// A stdin failure marks the run FAILED but leaves the process running.
				status.setStatus(EPStatus.FAILED);
			}
			finally {
		        traceInfo(className, "exec", "Terminated STDIN stream");
		        
				if(instrm != null) try { instrm.close(); } catch(IOException e) {}
				if(outstrm != null) try { outstrm.close(); } catch(IOException e) {}
			}
		}
		if(processInfo.timeOut > 0) {
	        ExecProcTimerTask ttask = new ExecProcTimerTask();
	        tmr = new Timer();
	        // timeOut is in seconds and Timer takes milliseconds, so 90 becomes 90000.
	        tmr.schedule(ttask, processInfo.timeOut*1000);        	
		}
    }
    
    @Override
    public synchronized boolean isRunning() { 
        try {
            if(running) {
                // exitValue throws IllegalThreadStateException while the child is alive; the catch
                // below then leaves running true.
                p.exitValue();
                running = false;
                status.setProcessExitValue(p.exitValue());
                // The exit code is recorded every time. SUCCESS is set only when no timeout or
                // failure status came first.
                if(!endStatusSet)
                    status.setStatus(EPStatus.SUCCESS);
            }
        }
        catch(IllegalThreadStateException e) {
        }
        
        return running;
    }
    
	@Override
	public void cleanup() {
		// Stop Timer thread to avoid any unwanted timeouts.
		if(tmr != null) {
			tmr.cancel();
			tmr = null;
		}
		
        try {
			if(stdout_copier != null) {
				stdout_copier.join();
				stdout_copier = null;
			}
			if(stderr_copier != null) {
				stderr_copier.join();
				stderr_copier = null;
			}
		}
		catch(InterruptedException ignore) {
			// Ignore this
		}
	}
	
    @Override
    public void terminateProcess() {
        // The status is set before the kill, so it stays CANCELLED_BY_USER once the process stops.
        status.setStatus(EPStatus.CANCELLED_BY_USER);
        
        destroyProcess();
        
        cleanup();
    }
    
    private synchronized void processTimeout() {
        endStatusSet = true;
        status.setStatus(EPStatus.CANCELLED_ON_TIMEOUT);
        
        // Without killOnTimeout, the child keeps running and only the status and the interrupt
        // mark the timeout.
        if(processInfo.killOnTimeout) {
        	destroyProcess();
        }
        
        // Interrupting the constructing thread wakes it if it is waiting on the process.
        mainT.interrupt();
    }

    private void destroyProcess() {
        // Clearing running stops isRunning from later recording an exit value or SUCCESS for a
        // destroyed process.
        if((p != null) && running) {
            traceInfo(className, "destroyProcess", "Killing the process");
            p.destroy();
            
            running = false;
        }        
    }
    
    private class ExecProcTimerTask extends TimerTask {
		@Override
		public void run() {
			this.cancel();

			processTimeout();
		}
	}

	/**
	 * Copies stream 1 (stdout) or 2 (stderr) to its file byte by byte until the process closes the
	 * stream. The file, when one is given, is created, or truncated, in the constructor; otherwise
	 * the bytes are discarded.
	 */
	private class IOCopier extends Thread {
        InputStream instrm = null;
        OutputStream outstrm = null;
        int in_handle;

        protected IOCopier(int in_handle) throws IOException {
            this.in_handle = in_handle;

            String ioFile = null;
            if(in_handle == 1) {
                instrm = p.getInputStream();
                ioFile = processInfo.stdoutFile;
            }
            else if(in_handle == 2) {
                instrm = p.getErrorStream();
                ioFile = processInfo.stderrFile;
            }

            // FileOutputStream creates or truncates the file. With no file, a sink that ignores
            // every byte still drains the pipe.
            outstrm = (ioFile != null) ? new FileOutputStream(new File(ioFile)) : new OutputStream() {
                @Override
                public void write(int b) {
                }
            };
        }

        @Override
        public void run() {
            try {
                int byte_;

                while( (byte_ = instrm.read()) != -1 ) {
                    outstrm.write(byte_);
                }

                outstrm.close();
                instrm.close();
            }
            catch (IOException e) {
                traceException(className, "run", e);
                // A read or write failure on either stream marks the whole run FAILED.
                endStatusSet = true;
                status.setStatus(EPStatus.FAILED);
            }

            traceInfo(className, "run", "Terminated stream " + in_handle);
        }
    }
}
