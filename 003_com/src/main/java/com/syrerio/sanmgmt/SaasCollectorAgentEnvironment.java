package com.syrerio.sanmgmt;

import java.io.IOException;

public class SaasCollectorAgentEnvironment implements IEnvironment
{

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#environmentType()
   */
  public int environmentType()
  {
    // 9 identifies the SaaS collector agent environment type.
    return 9;
  }

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#listeningPort()
   */
  public int listeningPort()
  {
    // This is not applicable and so returning 0
    // This wont be used by this mode
    return 0;
  }

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#endpointDir()
   */
  public String endpointDir()
  {
    // Both endpoint and home use the JVM working directory, so the result depends on where the
    // process was started.
    return System.getProperty("user.dir");
  }

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#homeDirectory()
   */
  public String homeDirectory()
  {
    return System.getProperty("user.dir");
  }

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#binDirectory()
   */
  public String binDirectory()
  {
    // The path separator is a literal "/" with a trailing slash. For example, a working directory
    // of /opt/x gives "/opt/x/bin/".
    return homeDirectory() + "/bin/";
  }

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#exeDirectory()
   */
  public String exeDirectory()
  {
    return homeDirectory() + "/bin/";
  }

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#getEnvValue(java.lang.String)
   */
  public String getEnvValue(String envVariableName) throws IOException
  {
    throw new RuntimeException("Not implemented");
  }

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#init()
   */
  public void init()
  {
    // Nothing needs to be initialized for this mode
  }

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#loadLibrary(java.lang.String)
   */
  public void loadLibrary(String libName)
  {
    // This mode cannot load native libraries, and calling this throws.
    throw new RuntimeException("Not implemented");
  }

  /* (non-Javadoc)
   * @see com.syrerio.sanmgmt.IEnvironment#reset()
   */
  public void reset()
  {
    // Nothing to reset here 
  }

}
