/*
 * Starts a separate process that opens the GUI for a chosen server, and does it as soon as the
 * object is constructed. If the current class path ends in deploy.jar, it runs javaws on a JNLP
 * URL built from the server's host and port. Otherwise it runs java with the current class path,
 * GuiMain and the data server's host:port. The executable is taken from java.home, with the
 * Windows or Unix name chosen by os.name. The child's stdout and stderr are read by StreamReader
 * threads, and the child is never waited on.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.syrerio.itsrm.install.Installation;
import com.syrerio.itsrm.install.TSRMRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TPCServerLaunchGUI {
	
	private TPCServer tpcServer = null;
	private TSRMRegistry tsRegistry;
	private Installation guiInstallation;
	private String guiInstallDir = null;
	
	public static final String JAVA_EXE_WIN = "bin\\javaw.exe";
	public static final String JAVA_EXE_UNIX = "bin/java";
	public static final String JAVAWS_EXE_WIN = "bin\\javaws.exe";
	public static final String JAVAWS_EXE_UNIX = "bin/javaws";
	public static final String MAX_HEAP_OPT = "-Xmx512m";
	public static final String CLASSPATH_OPT = "-classpath";
	public static final String GUI_MAIN = "com.syrerio.itsrm.gui.GuiMain";
	public static final String WINDOWS = "Windows";
	public static final String MINUS_ONE = "-1";
	
	public TPCServerLaunchGUI(TPCServer pTpcServer) {
		tpcServer = pTpcServer;
		// The class path's ending chooses the mode. For example, ".../lib/deploy.jar" goes to
		// launchWebGUI, and anything else goes to launchGUI.
		if (System.getProperty("java.class.path").endsWith("deploy.jar")) {
			launchWebGUI();
		} else
			launchGUI();
	}
	
	public void launchWebGUI() {
		
		String osName = System.getProperty("os.name");
		boolean isWindows = false;
		// os.name values such as "Windows 10" select javaws.exe; any other OS uses bin/javaws.
		if (osName.startsWith(WINDOWS))
			isWindows = true;
		
		String javawsCmd = null;
		if (isWindows)
			javawsCmd = System.getProperty("java.home")+File.separator+JAVAWS_EXE_WIN;
		else
			javawsCmd = System.getProperty("java.home")+File.separator+JAVAWS_EXE_UNIX;
	
		String webHost = tpcServer.getDataServerHost() != null ? tpcServer.getDataServerHost() : tpcServer.getHost();
		String[] cmdJavaWS = {javawsCmd, "http://"+webHost+":"+tpcServer.getHostPort()+"/ITSRM/app/tpcgui.jnlp"};
		try {
			// Passing an array to exec keeps each element a single argument with no shell
			// splitting. Both streams are read so the child never stalls on a full pipe.
			Process p = Runtime.getRuntime().exec(cmdJavaWS);
			StreamReader errorReader = new StreamReader(p.getErrorStream());
			StreamReader outputReader = new StreamReader(p.getInputStream());
			errorReader.start();
			outputReader.start();
		} catch (Exception ex) {
			// Any failure is only printed, so the constructor still returns normally.
			ex.printStackTrace();
		}
	}
	
	public void launchGUI() {
		String osName = System.getProperty("os.name");
		boolean isWindows = false;
		if (osName.startsWith(WINDOWS))
			isWindows = true;
		
		String javaCmd = null;
		if (isWindows)
			javaCmd = System.getProperty("java.home")+File.separator+JAVA_EXE_WIN;
		else
			javaCmd = System.getProperty("java.home")+File.separator+JAVA_EXE_UNIX;

		String classPath = System.getProperty("java.class.path");
		// This changes the caller's TPCServer object: a missing data server host is set to its
		// host, and that value stays set after the launch.
		if (tpcServer.getDataServerHost() == null) {
			tpcServer.setDataServerHost(tpcServer.getHost());
		}
		try {
			Runtime run = Runtime.getRuntime();
			Process process = null;
			if (osName.startsWith(WINDOWS)) {
				// The last argument is "host:port"; for example, data server "srv1" on port 9549
				// gives "srv1:9549". Both OS branches build the same command.
				String[] commandArray = {javaCmd,MAX_HEAP_OPT,CLASSPATH_OPT,classPath,GUI_MAIN, tpcServer.getDataServerHost()+":"+tpcServer.getDataServerPort()};
				process = run.exec(commandArray);
			} else {
				String[] commandArray = {javaCmd,MAX_HEAP_OPT, CLASSPATH_OPT, classPath,GUI_MAIN, tpcServer.getDataServerHost()+":"+tpcServer.getDataServerPort()};
				process = run.exec(commandArray);
			}
			StreamReader errorReader = new StreamReader(process.getErrorStream());
			StreamReader outputReader = new StreamReader(process.getInputStream());
			errorReader.start();
			outputReader.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// drains a process stream so the child process does not block
	class StreamReader extends Thread {
		InputStream is;

		StreamReader(InputStream is) {
		    this.is = is;
		}
	    
		public void run() {
		    try {
		    	InputStreamReader isr = new InputStreamReader(is);
		    	BufferedReader br = new BufferedReader(isr);
		    	// Each line is read and discarded until readLine returns null at end of stream. An
		    	// IOException is printed and the thread ends.
		    	for (;br.readLine()!=null;) {;}
		    } catch (IOException ioe) {
		    	ioe.printStackTrace();
		    }
		}
	}
}
