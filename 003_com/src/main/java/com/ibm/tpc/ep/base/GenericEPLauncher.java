/*
 * Starts an external process by reflection: it loads a properties file from a working directory,
 * then builds the class named by its "ep_sjhandler" key. It hands that instance the properties
 * and, if the instance requires a password the file lacks, a password read from standard input. It
 * then calls setup and run in that order. Any failure surfaces as a thrown exception, which main
 * reports before exiting.
 */
package com.ibm.tpc.ep.base;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class GenericEPLauncher implements IEPLauncher {
  private String workingDirectory = null;
  private String inputFilename = null;
  /**
   * Stays null until loadInputProperties runs, so launch must load before reading any property.
   */
  Properties inputProperties = null;
  
  public GenericEPLauncher(String wD, String iF) { 
    this.workingDirectory = wD;
    this.inputFilename = iF;
  }
  
  @Override
  public void launch() throws Throwable {
    // load the input properties
    loadInputProperties();
    // load EP class
    String epClassName = inputProperties.getProperty("ep_sjhandler");
    if (epClassName == null) {
      throw new EPHdlrInitException("No EP class was specified in input properties!");
    }
    @SuppressWarnings("unchecked")
    Class<GenericExternalProcessBase> epClassObject = (Class<GenericExternalProcessBase>) Class.forName(epClassName);
    // The class needs an accessible no-argument constructor; a class that is not a
    // GenericExternalProcessBase fails here with a ClassCastException.
    GenericExternalProcessBase epClass = epClassObject.newInstance();
    epClass.setInputProperties(inputProperties);
    
    // read the password from stdin if the EP class needs one and the input properties lack it
    if (epClass.requiresPassword && !inputProperties.containsKey("ep_password")) {
      readPasswordFromStandardIn(epClass);
    }
    // Properties and any password are set before setup, so setup can use them.
    epClass.setup();
    epClass.run();
  }
  
  private void readPasswordFromStandardIn(GenericExternalProcessBase epClass)
      throws EPHdlrInitException {
    BufferedReader standardIn = null;
    try {
      standardIn = new BufferedReader(new InputStreamReader(System.in));
      String password = standardIn.readLine().trim();
      
      // strip an optional "<subjob-id>=" prefix
      int indexOfEqualsSign = password.indexOf("=");
      // Example: "job7=secret" has '=' at index 4 and yields "secret"; a leading '=' (index 0) is
      // kept as part of the password.
      if (indexOfEqualsSign > 0) {
        password = password.substring(indexOfEqualsSign + 1);
      }
      epClass.setPassword(password);
    } catch (IOException ioe) {
      throw new EPHdlrInitException("Unable to read password from Standard In.", ioe);
    } finally {
      if (standardIn != null) {
        try { standardIn.close(); } catch (Exception e) {}
      }
    }
  }

  private void loadInputProperties() throws EPHdlrInitException {
    // Working directory and file name are joined with the platform separator.
    File inputPropertiesFile = new File(workingDirectory + File.separator + inputFilename);
    // make sure the file exists first
    if (inputPropertiesFile.exists()) {
      try {
        inputProperties = new Properties();
        inputProperties.load(new FileInputStream(inputPropertiesFile));
      } catch (IOException ioe) {
        throw new EPHdlrInitException(ioe);
      }
    } else {
      throw new EPHdlrInitException(workingDirectory + File.separator + inputFilename + " does not exist.");
    }
  }
  
  public static void main(String[] arguments) {
    // Expects the working directory first and the input file name second.
    GenericEPLauncher gEPLauncher = new GenericEPLauncher(arguments[0], arguments[1]);
    try {
      gEPLauncher.launch();
    } catch (Throwable t) {
      t.printStackTrace();
      System.exit(-1);
    }
  }
}
