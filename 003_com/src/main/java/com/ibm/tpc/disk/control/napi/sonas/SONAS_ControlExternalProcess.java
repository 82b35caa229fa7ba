/*
 * Runs SONAS control operations as a separate Java process and passes it its settings as a
 * properties stream. The constructor maps the control operation to an operation name and picks the
 * credential to pass on. It also sets the handler class and launch base name.
 * generateSubJobProperties builds the child's properties from the NAPI connection, the task count,
 * retry settings and any ops data set through setOpsData. The post-process classes read that ops
 * data by key prefix to decide which follow-up database updates to make.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * External process for SONAS control operations.
 */
public class SONAS_ControlExternalProcess extends BasicJavaExternalProcess
  implements IExternalProcess
{
  /**
   * The same connection object handed to the superclass. Later reads of the management IP, client
   * ID and trust-store passphrase all come from it.
   */
  protected NAPI cAPI = null;
  /**
   * Stays -1 unless a count is passed in. Values of 0 or below leave the task count property and
   * the overall timeout unset.
   */
  private int taskCount = -1;
  /**
   * Task keys and values for the child process. They stay null until setOpsData is called, and the
   * post-process classes scan these keys, so it must be set before they run.
   */
  protected Map<String, String> opsData = null;
  protected Properties subTaskProperties = null;
  protected Properties baseProperties = null;

  /**
   * Constructs this external process.
   * 
   * @param pToken
   *            job token, may be null
   * @param pAPI
   *            SONAS API connection object
   * @param pOp
   *            control operation to run
   * @param taskCount
   *            number of tasks
   */
  public SONAS_ControlExternalProcess(Token pToken, NAPI pAPI, DiskManagerConstants.ControlOperation pOp, int taskCount)
  {
    super(pAPI, null, null);
    cAPI = pAPI;
    
    // Without a token, no job IDs are filled in.
    if (pToken != null) populateJobIDs(pToken, pAPI);

    setDeviceName(pAPI.getDisplayName());
    
    // The password is preferred. The trust-store passphrase is only used when there is no
    // password, and if both are null no decrypted password is set.
    String pass = cAPI.getPassword();
    if (pass != null)
    {
      setDecryptedPassword(pass);
    } else
    {
      pass = cAPI.getTrustStorePassphrase();
      if (pass != null)
        setDecryptedPassword(pass);
    }

    this.taskCount = taskCount;
    setSJHdlrClassName("com.ibm.tpc.ep.sonas.SoNASNAPIProvisioning");
    launch_BaseName = "ep_sonas_napi";

    // Each supported operation becomes the lowercase name that the post-process classes compare
    // against, e.g. CACHESOURCE_MODIFY becomes "cachesource_modify".
    switch (pOp)
    {
      case EXPORT_CREATE:
        setOperation("export_create");
        break;
      case EXPORT_CHANGE:
        setOperation("export_change");
        break;
      case EXPORT_REMOVE:
        setOperation("export_remove");
        break;
      case QUOTA_SET:
        setOperation("quota_set");
        break;
      case QUOTA_CHECK:
        setOperation("quota_check");
        break;
      case FILESET_CREATE:
        setOperation("fileset_create");
        break;
      case FILESET_REMOVE:
        setOperation("fileset_remove");
        break;
      case FILESET_MODIFY:
        setOperation("fileset_modify");
        break;
      case FILESET_LINK:
        setOperation("fileset_link");
        break;
      case FILESET_UNLINK:
        setOperation("fileset_unlink");
        break;
      case FILESYSTEM_CREATE:
        setOperation("filesystem_create");
        break;
      case FILESYSTEM_CHANGE:
        setOperation("filesystem_change");
        break;
      case FILESYSTEM_MOUNT:
        setOperation("filesystem_mount");
        break;
      case FILESYSTEM_UNMOUNT:
        setOperation("filesystem_unmount");
        break;
      case FILESYSTEM_REMOVE:
        setOperation("filesystem_remove");
        break;
      case CACHESOURCE_CREATE:
        setOperation("cachesource_create");
        break;
      case CACHESOURCE_MODIFY:
        setOperation("cachesource_modify");
        break;
      case CACHESOURCE_REMOVE:
        setOperation("cachesource_remove");
        break;
      case CACHENODE_CREATE:
          setOperation("cachenode_create");
          break;
      case CACHENODE_REMOVE:
          setOperation("cachenode_remove");
          break;
      case CACHE_CREATE:
        setOperation("cache_create");
        break;
      case CACHE_MODIFY:
        setOperation("cache_modify");
        break;
      case CACHE_REMOVE:
        setOperation("cache_remove");
        break;
      case CACHE_CONTROL:
        setOperation("cache_control");
        break;
      case PREPOP_RUN:
        setOperation("prepop_run");
        break;
      case PREPOP_LIST:
          setOperation("prepop_list");
          break;
      // Any control operation without a case here fails construction, so a new operation needs a
      // name added.
      default:
        throw new IllegalStateException("Invalid control operation: " + pOp);
    }

    baseProperties = new Properties();
    subTaskProperties = new Properties();
  }

  @Override
  protected void storeSubJobProperties(OutputStream outStream)
      throws IOException
  {
    // Builds a fresh Properties each time, so every store reflects the current ops data and task
    // count.
    Properties ifsProps = new Properties();
    generateSubJobProperties(ifsProps);
    ifsProps.store(outStream, "SONAS parameters");
  }

  public void setOpsData(Map<String, String> opsData)
  {
    this.opsData = opsData;
  }

  /** 
   * returns the management IP of the SONAS device
   */
  public String getNAPIIP()
  {
	  // Falls back to the secondary IP when no management IP is set, and may still return null.
	  String ip = cAPI.getNapiIP();
	  if (ip == null) ip = cAPI.getSecondaryIP();
	  return ip;
  }
  /** 
   * returns the client id of the SONAS device
   */
  public Integer getCliId()
  {
	  return cAPI.getCliId();
  }
  
  public int getTaskCount()
  {
    return taskCount;
  }

  @Override
  protected void generateSubJobProperties(Properties inputProperties)
  {
    NAPI sonasNapi = cAPI;
    // Base properties go in first, so a later put or putAll with the same key replaces them.
    ExternalProcessUtil.setSVCEPBaseProperties(inputProperties, sonasNapi);
    if (sonasNapi.getTrustStorePassphrase() != null)
      inputProperties.setProperty("ep_SONAS_PASSPHRASE",
          SVCKeyUploadUtil.safeEncrypt(sonasNapi.getTrustStorePassphrase()));
    // Example: a task count of 3 sets task_total_count to "3" and the overall timeout to (3 + 5) ×
    // DEFAULT_TASK_TIMEOUT, which is 8 task timeouts.
    if (taskCount > 0)
    {
      inputProperties.put("task_total_count", "" + taskCount);
      setOverallTimeout((taskCount + 5)*DEFAULT_TASK_TIMEOUT);
    }
    if (opsData != null)
      inputProperties.putAll(opsData);
    
    // A retry count of zero or below is always sent as "0".
    int noOfRetries = SONASDBHelper.getSonasNumberOfRetries();
    
    if (noOfRetries > 0)
      inputProperties.put("sonas.command.retries.no", ""+noOfRetries);
    else
      inputProperties.put("sonas.command.retries.no", "0");
    
    
  }

}
