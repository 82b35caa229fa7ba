package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.Attachment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

/**
 * Runs an OS command, echoes its stdout and stderr to the trace on separate threads, and can wait
 * for the exit code.
 */
public class ExecuteExternalProcess {

    private String CLASS = ExecuteExternalProcess.class.getName();

    /**
     * @param command list of strings that make up the command to be executed
     * @param workingDirectory directory where the command will be executed
     * @param processID for debug logging
     * @param attachments used to update the workingDirectory
     * @return return code from process
     * @throws IOException
     * 
     */
    public int executeCommand(List<String> command, String workingDirectory, int processID,
            Attachment[] attachments) throws IOException {
        return executeCommand(command, null, null, workingDirectory, processID, attachments, true);
    }
    
	/**
	 * @param command list of strings that make up the command to be executed
	 * @param workingDirectory directory where the command will be executed
	 * @param processID for debug logging
     * @param attachments used to update the workingDirectory
     * @param waitForProcess if true, wait for the process to finish
	 * @return return code from process (Integer.MIN_VALUE if <code>waitForProcess</code> is false)
	 * @throws IOException
     * 
     */
    public int executeCommand(List<String> command, String workingDirectory, int processID,
            Attachment[] attachments, boolean waitForProcess) throws IOException {
        return executeCommand(command, null, null, workingDirectory, processID, attachments, waitForProcess);
    }
    
   /**
    * @param command list of strings that make up the command to be executed
    * @param stdInput string to be provided to process at stdin
    * @param callback called when contents of log need to be checked
    * @param workingDirectory directory where the command will be executed
    * @param processID for debug logging
   * @param attachments used to update the workingDirectory
   * @return return code from process
     * @throws IOException
    * 
    */
    public int executeCommand(List<String> command, String stdInput, ISystemOutCallbackHandler callback, String workingDirectory, int processID,
            Attachment[] attachments) throws IOException {
        return executeCommand(command, stdInput, callback, workingDirectory, processID, attachments, null, true);
    }
    
   /**
    * @param command list of strings that make up the command to be executed
    * @param stdInput string to be provided to process at stdin
    * @param callback called when contents of log need to be checked
    * @param workingDirectory directory where the command will be executed
    * @param processID for debug logging
   * @param attachments used to update the workingDirectory
     * @param waitForProcess if true, wait for the process to finish
     * @return return code from process (Integer.MIN_VALUE if <code>waitForProcess</code> is false)
     * @throws IOException
     * 
     */
    public int executeCommand(List<String> command, String stdInput, ISystemOutCallbackHandler callback, String workingDirectory, int processID,
             Attachment[] attachments, boolean waitForProcess) throws IOException {
        return executeCommand(command, stdInput, callback, workingDirectory, processID, attachments, null, waitForProcess);
    }

    /**
     * @param command list of strings that make up the command to be executed
     * @param stdInput string to be provided to process at stdin
     * @param callback called when contents of log need to be checked
     * @param workingDirectory directory where the command will be executed
     * @param processID for debug logging
     * @param attachments used to update the workingDirectory
     * @param environmentModifications environment variable data that should be updated prior to launching the process
     * @return return code from process
     * @throws IOException
     * 
     */
     public int executeCommand(List<String> command, 
                               String stdInput, 
                               ISystemOutCallbackHandler callback, 
                               String workingDirectory, 
                               int processID,
                               Attachment[] attachments, 
                               Map<String, String> environmentModifications) throws IOException {
         return executeCommand(command, stdInput, callback, workingDirectory, processID, attachments, environmentModifications, true);
     }
     
     /**
      * @param command list of strings that make up the command to be executed
      * @param stdInput string to be provided to process at stdin
      * @param callback called when contents of log need to be checked
      * @param workingDirectory directory where the command will be executed
      * @param processID for debug logging
      * @param attachments used to update the workingDirectory
      * @param environmentModifications environment variable data that should be updated prior to launching the process
      * @param waitForProcess if true, wait for the process to finish
      * @return return code from process (Integer.MIN_VALUE if <code>waitForProcess</code> is false)
      * @throws IOException
      * 
      */
       public int executeCommand(List<String> command, 
                                 String stdInput, 
                                 ISystemOutCallbackHandler callback, 
                                 String workingDirectory, 
                                 int processID,
                                 Attachment[] attachments, 
                                 Map<String, String> environmentModifications,
                                 boolean waitForProcess) throws IOException {

        final String method = "executeCommand";
        
        LogWrapper.entry(processID, CLASS, method, new Object[] { command });

        // This stays MIN_VALUE when the caller does not wait or the wait is interrupted.
        int returnCode = Integer.MIN_VALUE;

        OutputToTrace stdOut = null;
        OutputToTrace stdErr = null;

        // update files based on attachments
        EPTaskUtil.handleAttachments(attachments);

        LogWrapper.text(processID, CLASS, method, "Executing command: "+ commandToString(command));

        // create process builder to execute command
        ProcessBuilder processBuilder = new ProcessBuilder(command);

        // set the working directory, creating it if needed
        if (workingDirectory != null) {
            File workingDirectoryFile = new File(workingDirectory);
            // The mkdirs result is ignored; if creation fails, start() will throw IOException.
            workingDirectoryFile.mkdirs();
            processBuilder.directory(workingDirectoryFile);
        }
        
        // populate modified environment variables
        if (environmentModifications != null && !environmentModifications.isEmpty()) {
            // Entries are added on top of the inherited environment, and any value given here
            // overrides it.
            processBuilder.environment().putAll(environmentModifications);
        }

        // issue the process execution
        Process process = processBuilder.start();

        if (process != null) {
            synchronized (process) {
                // Stdout is read on a daemon thread so it cannot keep the JVM alive. Both streams
                // must be drained, or the child can block when a pipe buffer fills.
                stdOut = new OutputToTrace("stdout: ", process.getInputStream(), callback, CLASS, method, processID);
                stdOut.setDaemon(true);
                stdOut.start();

                // Stderr has no callback, so only stdout lines can trigger onLineMatch.
                stdErr = new OutputToTrace("stderr: ", process.getErrorStream(), null, CLASS, method, processID);
                stdErr.start();
            }

            // send any input to the process
            if (stdInput != null) {
                // Closing stdin signals end of input; a process reading until EOF would hang
                // without it. The input is sent after the readers start, so output cannot fill up
                // while writing.
                PrintWriter pw = new PrintWriter(process.getOutputStream());
                pw.println(stdInput);
                pw.flush();
                pw.close();
            }
        }

        if (waitForProcess) {
            try {
                // wait for the process to finish and then return the result
                returnCode = process.waitFor();
            } catch (InterruptedException e) {
                // if we were interrupted clean up the process
                if (process != null) {
                    // Restore the interrupt flag so the caller can still see the interruption.
                    process.destroy();
                }
                Thread.currentThread().interrupt();
            }
        }
        LogWrapper.exit(processID, CLASS, method);

        return returnCode;
    }

    /**
     * Writes trace of stdOut or stdErr daemon
     * 
     * 
     */
    private class OutputToTrace extends Thread {

        private BufferedReader inputReader = null;
        String callingClass = null;
        String callingMethod = null;
        String prefix = null;
        int processID = 0;
        ISystemOutCallbackHandler callback = null;

        private OutputToTrace(String prefix, InputStream in, ISystemOutCallbackHandler callback,
                String callingClass, String callingMethod, int processID) {
            inputReader = new BufferedReader(new InputStreamReader(in));
            this.callingClass = callingClass;
            this.callingMethod = callingMethod;
            this.prefix = prefix;
            this.processID = processID;
            this.callback = callback;
        }

        /**
         * Seeks all strings from specified stream and calls trace writing method
         */
        @Override
        public void run() {
            try {
                String line = null;
                // Ends at end of stream, which happens when the process exits and closes its
                // output.
                while ((line = inputReader.readLine()) != null) {
                    StringBuffer sb = new StringBuffer(prefix);
                    sb.append(line);
                    LogWrapper.text(processID, callingClass, callingMethod, sb.toString());
                    
                    if (callback != null) {
                      
                        // check for matching pattern to callback handler
                        if (callback.getPattern().matcher(line).matches()) {
                            callback.onLineMatch(line);
                        }
                    }
                }
            } catch (IOException e) {
                LogWrapper.exception(callingClass, callingMethod, e);
            }
        }

    }
    
    /**
     * Convenience method to convert the command into a string for use in displaying the command
     * in the trace. Strings in the command that have a space in them will be enclosed in quotes.
     * If the string already starts or ends with a quote, no quotes will be added, but it is
     * assumed that the quotes are necessary.
     * 
     * @param command The list of individual strings which make up the command
     * @return String list of command values
     */
    private String commandToString(List<String> command) {
        
        StringBuilder sb = new StringBuilder();
        
        boolean first = true;
        
        for( String currString : command )  {
            if( !first )    {
                sb.append(" ");
            }
            
            first = false;
            
            // Example: [java, -cp, a b] becomes: java -cp "a b". An argument that already starts
            // or ends with a quote is left as is.
            boolean containsSpace = currString.contains(" ") && 
                    !currString.startsWith("\"") && !currString.endsWith("\"");
            
            if( containsSpace )  {
                sb.append("\"");
            }
            sb.append(currString);
            if( containsSpace ) {
                sb.append("\"");
            }
        }
        
        return sb.toString();
    }

}
