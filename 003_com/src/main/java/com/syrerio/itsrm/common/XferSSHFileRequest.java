package com.syrerio.itsrm.common;

import java.io.Serializable;

/**
 * The Javabean containing information needed to transfer the file
 * The fileName,overwrite information sent to the server.
 * The fileContent field is used to pass the file data to agent.
 */
public class XferSSHFileRequest implements Serializable 
{
	/**
	 * Keep this value unchanged, or previously serialized requests fail to deserialize.
	 */
	private static final long serialVersionUID = -448734780909409147L;
  private final String fileName;
  /**
   * The only mutable field, filled later by the setter. The array is stored and returned by
   * reference, not copied.
   */
  private byte[] fileContent;
  private final boolean overwriteExistingFile;
 
  /**
   * Leaves fileName and fileContent null and overwrite off.
   */
  public XferSSHFileRequest()
  {
  	fileName = null;
  	fileContent = null;
  	overwriteExistingFile = false;
  }

  public XferSSHFileRequest(String fileName,
                         boolean overWriteExistingFile)
  {
    this.fileName = fileName;
    this.fileContent = null;
    this.overwriteExistingFile = overWriteExistingFile;
  }

  public String getFileName() {
    return fileName;
  }

  public boolean getOverWriteExistingFile() {
    return overwriteExistingFile;
  }

  public byte[] getFileContent()
  {
    return fileContent;
  }

  public void setFileContent(byte[] fileContent)
  {
    this.fileContent = fileContent;
  }
}
