/*
 * Holds a remote command's outcome: a short return code plus stdout and stderr as text buffers and
 * raw bytes.
 */
package com.ibm.srm.dc.common.sra.client;

public class ExecResult {
	public short sReturnValue;
    public StringBuffer strStdout;
    public StringBuffer strStderr;
    
    public byte[] byteStdout;
    public byte[] byteStderr;
    
    /**
     * @return the return code as a string
     */
    @Override
    public String toString() {
        return (Short.toString(sReturnValue));
    }
}
