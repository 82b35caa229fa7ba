/*
 * Changes the authentication password of a device server and records it locally. deviceAPI takes
 * an encrypted password from the DeviceServerStatusResp request data, decrypts it with Encrypt and
 * sets the plain password through the device server's ConfigService. It then re-encrypts the
 * password with DESEncrypter, and saveToInstallVariables writes it to InstallVariable.properties.
 * The remote change comes before the local save, so a save failure still throws after the device
 * server already holds the new password.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class DeviceChangePasswordHndlr extends DeviceRequestHndlr{
  
  @Override
  public int deviceAPI(DeviceRequest request, Response response) {
     if (TraceLogger.enableTrace) TraceLogger.entry(DeviceChangePasswordHndlr.class.getName(), "deviceAPI", "request, response");
     response.status = 0;
     String encryptedPwd = ((DeviceServerStatusResp)request.requestData).getPwd();
     String newUnencryptedPwd = null;
     
     //decrypt password
     try {
       // A password that cannot be decrypted stops here, before the device server is contacted,
       // and the status set by Server.setResponseError is returned.
       newUnencryptedPwd = Encrypt.decrypt(encryptedPwd);
       if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, DeviceChangePasswordHndlr.class.getName(), "deviceAPI", "encrypted password decrypted");
     } catch (Exception e) {
        Server.setResponseError(response, e);
        if (TraceLogger.enableTrace) {
          TraceLogger.exception("DeviceChangePasswordHndlr", "deviceAPI", e);
          TraceLogger.exit(DeviceChangePasswordHndlr.class.getName(), "deviceAPI", response.status);
        }
        return response.status;
     }//catch
     
     DeviceRequestHndlr.initDeviceServerComm(request);
     
     //call device server tap to change password
     ISANDBParmsServiceR2 cs = (ISANDBParmsServiceR2)ServiceRegistry.bind(request.deviceServerHost, request.deviceServerPort,
                "ConfigService", ISANDBParmsServiceR2.class);
     
     // The bind above runs outside the try, so a failure while binding is not turned into the
     // SRV085400E exception.
     String result = null;
     try {
     
     result = cs.setAuthenticationPw(newUnencryptedPwd);
     
     //encrypt the password with Agent Manager Encrypter and store in TPC variable file
     String desEncryptedPwd = DESEncrypter.encrypt(newUnencryptedPwd);
     if (TraceLogger.enableTrace) {
       TraceLogger.traceMessage(3, DeviceChangePasswordHndlr.class.getName(), "deviceAPI", 
                                "new password encrypted");
     }
     saveToInstallVariables(desEncryptedPwd);
     
     } catch (Throwable t) {
        // Any Throwable from the remote call, the encryption or the save is logged under the stem
        // and specific keys and rethrown as TPCRuntimeException, so deviceAPI builds no response
        // data and does not return normally.
        if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), "deviceAPI", t);
        String stem = "SRV085400E";
        String specific = "SRV085424L";
        MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
        throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
     } 
      
     //construct the response
     response.responseData = new DeviceServerStatusResp();
     ((DeviceServerStatusResp)(response.responseData)).setResultMsg(result);
     if (TraceLogger.enableTrace) TraceLogger.exit(DeviceChangePasswordHndlr.class.getName(), "deviceAPI", result);
     return response.status;
  }
  
  /**
   * Rewrites user.dir/../config/InstallVariable.properties with varHostAuthUsrPW set to the given
   * value, keeping the other loaded properties; a missing user.dir raises GEN0041E with user.dir
   * as its insert.
   */
  private static void saveToInstallVariables(String password) throws Exception {
    if (TraceLogger.enableTrace) TraceLogger.entry(DeviceChangePasswordHndlr.class.getName(), "saveToInstallVariables", "password");
    String tsrmBaseDir = System.getProperty("user.dir");
  if (tsrmBaseDir == null) {
    Object[] parms = {"user.dir"};
    if (TraceLogger.enableTrace) TraceLogger.exit(DeviceChangePasswordHndlr.class.getName(), "saveToInstallVariables");
    throw new LocalizableException("GEN0041E", parms);
  } 
    String installVariablesFile = tsrmBaseDir + File.separator 
    + ".." + File.separator.toString() + "config" + File.separator.toString() +"InstallVariable.properties";
    if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, DeviceChangePasswordHndlr.class.getName(), "saveToInstallVariables", "Install variables file = "+ installVariablesFile);
    InputStream is = null;
    OutputStream os = null;
    try {
      Properties installVariables = new Properties();
      is = new FileInputStream(installVariablesFile); 
      installVariables.load(is);
      installVariables.put("varHostAuthUsrPW", password);
      // Opened only after load has read the file, because a FileOutputStream truncates the file
      // when opened and loading afterwards would find it empty.
      os = new FileOutputStream(installVariablesFile);
      installVariables.store(os, "");
    } catch (Exception e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(DeviceChangePasswordHndlr.class.getName(), "saveToInstallVariables", e);
      throw e;
    } finally {
      if (is != null) is.close();
      if (os != null) os.close();
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(DeviceChangePasswordHndlr.class.getName(), "saveToInstallVariables");
  }
  
}
