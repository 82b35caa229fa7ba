/*
 * Launches a Java class in a separate JVM and reports its exit code as a Result. The constructors
 * store the options, class name, arguments and working directory. call builds the command line
 * from the running JVM's own java.home, a classpath, then the options, class and arguments, and
 * hands it to ExecuteExternalProcess. getClasspath filters the lib directory's jars by extension,
 * and removeExtraneousJars then blanks listed names in place, so the joining loop must skip null
 * entries.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.config.CollectorConfiguration;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.ExternalProcessResult;
import com.ibm.tpc.saas.request.Result;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class ExecuteJavaTask implements Callable<Result> {
	private String CLASS = ExecuteJavaTask.class.getName();
	int processID = 0;
	List<String> javaOptions = null;
	String javaClass = null;
	List<String> javaArguments = null;
	String relativeDir = null;
	String stdInput = null;
	Attachment[] attachments;
	ISystemOutCallbackHandler callback = null;
	CollectorIdentification collectorIdentification = null;

	/*
	 * NOTE: the timeout is only stored here, this class does not enforce it
	 */
	long timeout = 0;

	/*
	 * Track the execution progress
	 */
	@SuppressWarnings("unused")
	int lastExecutedStep = 0;

	/**
	 * Construct task from arrays
	 * 
	 * @param relativeDir  Relative working directory
	 */
	public ExecuteJavaTask(
	  int processID, String[] javaOptions,
		String javaClass, String[] javaArguments,
		String relativeDir, Attachment[] attachments,
		CollectorIdentification collectorIdentification) {

    this.processID = processID;
		// Arrays.asList gives a fixed-size list view backed by the caller's array. A null array
		// stays null, and call checks for that before adding it.
		this.javaOptions = javaOptions!=null ? Arrays.asList(javaOptions) : null;
		this.javaClass = javaClass;
		this.javaArguments = javaArguments!=null ? Arrays.asList(javaArguments) : null;
		this.relativeDir = relativeDir;
    this.attachments = attachments;
    this.collectorIdentification = collectorIdentification;
	}

  /**
   * Construct task from arrays, with standard input, output callback and timeout
   */
  public ExecuteJavaTask(
    int processID, String[] javaOptions,
    String javaClass, String[] javaArguments,
    String relativeDir,
    String stdInput, ISystemOutCallbackHandler callback,
    Attachment[] attachments,
    CollectorIdentification collectorIdentification,
    long timeout) {
    // Delegates the shared fields to the array constructor. The shorter constructor leaves
    // stdInput and callback null and timeout 0.
    this(processID, javaOptions, javaClass, javaArguments, relativeDir, attachments, collectorIdentification);
    this.stdInput = stdInput;
    this.callback = callback;
    this.timeout = timeout;
  }

	@Override
	public Result call() throws Exception {
    String method = "call";
    ExternalProcessResult result = new ExternalProcessResult(processID, relativeDir, -1, 0);
    LogWrapper.entry(processID, CLASS, method);

		try {
		  ExecuteExternalProcess executeExternalProcess = new ExecuteExternalProcess();

		  String currentJREPath = System.getProperty("java.home");
		  // Windows is detected by an os.name that starts with "win" after lowercasing with
		  // Locale.ENGLISH, which keeps the test independent of the default locale; javaw.exe is
		  // used there and plain java elsewhere.
		  String javaExe = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("win")? "javaw.exe" : "java";
		  
		  
		  
	    String classpath = getClasspath();
  	      
			List<String> command = new ArrayList<String>();
      // Example: options [-Xmx256m], class a.B and arguments [x] give <java.home>/bin/java,
      // -Xmx256m, -cp, <classpath>, a.B, x. JVM options must precede the class name, and program
      // arguments follow it.
      command.add(currentJREPath + "/bin/" + javaExe);

      if (javaOptions!=null) {
			  command.addAll(javaOptions);
			}

			command.add("-cp"); command.add(classpath);
			command.add(javaClass);

			if (javaArguments!=null) {
			  command.addAll(javaArguments);
			}
  	      
		  // The exit code from executeCommand is paired with 0 as the success code, and the
		  // working directory is resolved from relativeDir.
		  result = new ExternalProcessResult(
  		    processID,
          this.relativeDir,
				  executeExternalProcess.executeCommand(command, stdInput, callback, EPTaskUtil.getWorkingDirectory(relativeDir), processID, attachments),
				  0);

		}
		catch (IOException e) {
				// An IOException while starting the process becomes a result that carries the
				// exception instead of propagating out of call.
				result = new ExternalProcessResult(
		        processID,
		        this.relativeDir,
		        0,
				  e);
		}

    LogWrapper.exit(processID, CLASS, method, result);
    return result;
	}

  public int getProcessID() {
    return processID;
  }

  public String getStdInput() {
    return stdInput;
  }

  @Override
  public String toString() {
    return toString(true);
  }
  

  /**
   * With header false only the field list is produced, so another description can embed it.
   */
  protected String toString(boolean header) {
    StringBuffer sb = new StringBuffer();
    if (header) {
      sb.append("ExecuteJavaTask[");
    }
    sb.append("processID=").append(processID).append(", ");
    sb.append("javaOptions=").append(javaOptions).append(", ");
    sb.append("javaClass=").append(javaClass).append(", ");
    sb.append("javaArguments=").append(javaArguments).append(", ");
    sb.append("timeout=").append(timeout).append(", ");
    if (header) {
      sb.append("]");
    }
    return sb.toString();
  }

	//Build the classpath from the patch directory and the jars of the lib directory
	private static String getClasspath(){
		
		// Accepts a name only when its last dot is past index 0 and the text from that dot is
		// exactly ".jar". For example, "a.jar" passes, while "a.JAR" and ".jar" are rejected.
		FilenameFilter jarFileFilter = new FilenameFilter(){
			public boolean accept(File dir, String name) {

				if(name.lastIndexOf('.')>0)
				{
					// get last index for '.' char
					int lastIndex = name.lastIndexOf('.');                     

					// get extension

					String extension = name.substring(lastIndex);        

					// match path extension
					if(extension.equals(".jar"))
					{
						return true;
					}
				}
				
				return false;
			}
		};

		StringBuffer cp = new StringBuffer();

		CollectorConfiguration collectorConfig = Collector.getCollectorConfiguration();

		cp.append(collectorConfig.getPatchDirPath());

		File libDir = collectorConfig.getLibDir();
		String files[] = libDir.list(jarFileFilter);

		//Drop the jars that must not be on the classpath
		removeExtraneousJars(files);

		char separator = File.pathSeparatorChar;

		for(String currFile : files){
			if (currFile != null) {
				// Each kept jar adds the platform path separator, the lib directory's absolute
				// path and the name, for example "patch:/lib/a.jar:/lib/b.jar".
				cp.append(separator).append(libDir.getAbsolutePath()).append('/').append(currFile);
			}
		}

		return cp.toString();
	}

	/**
	 * Sets every entry that matches a listed name, ignoring case, to null in place so the caller
	 * sees it. Any exception is logged, not thrown.
	 */
	private static void removeExtraneousJars(String[] files){	
		try{
			String jarsToSkip[] = {"ibm-wink-jaxrs-1.0.0.jar", "ibm-wink-jaxrs-1.1.jar", "patches.jar"};

			for(int i=0; i<files.length; i++){
				for(String skipThisFile : jarsToSkip){
					if(files[i]!=null){
						if(files[i].equalsIgnoreCase(skipThisFile)){
							files[i] = null;
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			LogWrapper.exception(ExecuteJavaTask.class.getName(), "removeExtaneousJars", e);
		}

	}

	public List<String> getJavaOptions() {
		return javaOptions;
	}
	
	public Attachment[] getAttachments(){
		return attachments;
	}

  /**
   * Get the timeout configured for this task
   */
  public long getTimeout() {
    return timeout;
  }
}
