package com.syrerio.itsrm.xmsg;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OSException extends LocalizableException {

  public static boolean isLoaded = false;
  static {
      /*
       * Use agent's loadLibrary function to dynamically load the native library used by
       * this class. It is accessed using reflection so that the code also works
       * when no agent is present.
       */
      final Class[] SH_STRING_PARAM = new Class[]{String.class};
      // Looked up by name so this class loads even where the agent class is absent; any failure in
      // the lookup or call, including a missing class, field or method, falls back to
      // System.loadLibrary.
      final String className = "com.syrerio.itsrm.agent.svp.Agent";
      Object[] libArgs = new Object[] {new String("NativeSvcs") };
          try {
        Class clazz = Class.forName(className);
        Field agentEnvironmentField = clazz.getField("agentEnvironment");
        Object agentEnvironment = agentEnvironmentField.get(null);
        Class environmentClass = agentEnvironment.getClass();
        Method loadLibraryMethod = environmentClass.getMethod("loadLibrary", SH_STRING_PARAM);
        loadLibraryMethod.invoke(agentEnvironment, libArgs);
      } catch (Exception e) {         // An exception means no agent
        // If this load also fails, the UnsatisfiedLinkError escapes the static initializer and the
        // class cannot be used.
        System.loadLibrary("NativeSvcs");     // so call loadLibrary directly.
      }
      // Must run after the library is loaded, since init is native.
      init();                 // Call the libraries initializer.
          // Set only after both the load and init have succeeded.
          isLoaded = true;
  }

  public static void load() {
  } // No-op; calling it triggers the static initializer that loads the native library

  private native static void init();

  private int osErrno;
  private String errorText;


  public OSException(String pKey, Object[] pParms, int pOSErrno, String pErrorText) {
    super(pKey,pParms);
    this.osErrno = pOSErrno;
    this.errorText = pErrorText;
  }


  /**
   * getMessage.
   *
   * @param logger
   * @return String
   */
  public String getMessage(WrappedLogger logger) {

    // Call super-class to get the main message.
    String msgID= "GEN6014W";
    // The errno is sent as its decimal text, for example 13 becomes "13", as the single parameter
    // of the second message.
    Object[] parms = new String[1];
    parms[0]=Integer.toString(this.osErrno);

    StringBuffer buf = new StringBuffer(200);
    // The result is the main message, a line break, then the message for the OS error number;
    // errorText is not included.
    buf.append(super.getMessage(logger));
    buf.append(lineSeparator);
    LocalizableException temp ;
      temp = new LocalizableException(msgID,parms);
      buf.append(temp.getMessage(logger));
    return buf.toString();
  }
}
