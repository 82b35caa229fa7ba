/*
 * An Apache HttpClient input stream entity that copies its content to the output in 2048-byte
 * chunks. It logs under the request ID how many bytes were read and written.
 */
package com.ibm.srm.utils.api.client;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.InputStreamEntity;

public class UploadStreamEntity extends InputStreamEntity {
    private static final ITracer  TRACER    = LogAndTraceManager.getComponentTracer(ComponentType.HTTP_ACCESS);
    private static final String CLASSNAME = UploadStreamEntity.class.getSimpleName();
    private String requestID = null;
    
    public UploadStreamEntity(InputStream instream, String requestID) {
        super(instream);
        this.requestID = requestID;
    }
    
    public UploadStreamEntity(InputStream instream, long length, String requestID) {
        super(instream, length);
        this.requestID = requestID;
    }

    @Override
    public void writeTo(final OutputStream out) throws IOException {
        final String METHODNAME = "writeTo";
        long totalBytesRead = 0;
        long totalBytesWritten = 0;
        try (InputStream in = getContent()) {
            byte[] buffer = new byte[2048];
            int l;
            while ((l = in.read(buffer)) != -1) {
                totalBytesRead += l;
                out.write(buffer, 0, l);
                totalBytesWritten += l;
            }
            TRACER.info(CLASSNAME, METHODNAME, "Upload completed for request: " + requestID, totalBytesRead, totalBytesWritten );
        } catch (Throwable t) {
            TRACER.error(CLASSNAME, METHODNAME, "Encountered error sending file to server for request ID " + requestID,
                    totalBytesRead, totalBytesWritten, t);
            // Any throwable is logged and then rethrown unchanged, so the caller still sees the
            // failure.
            throw t;
        }
    }
}
