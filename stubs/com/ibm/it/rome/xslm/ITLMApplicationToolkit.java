// Stand-in for the licence metric toolkit. There is no licence server behind it: the toolkit opens,
// but every licence request is refused.
package com.ibm.it.rome.xslm;

import com.ibm.it.rome.xslm.Exceptions.ITLMException;

public class ITLMApplicationToolkit {

    private final String traceFile;
    private final String logFile;
    private final int pollSeconds;

    private ITLMApplicationToolkit(String traceFile, String logFile, int pollSeconds) {
        this.traceFile = traceFile;
        this.logFile = logFile;
        this.pollSeconds = pollSeconds;
    }

    public static ITLMApplicationToolkit getInstance(String traceFile, String logFile, int pollSeconds)
            throws ITLMException {
        return new ITLMApplicationToolkit(traceFile, logFile, pollSeconds);
    }

    /** Always refused: no licence is granted by this stand-in. */
    public ITLMApplicationLicense requestBasicLicense(byte[] publisher, byte[] product, byte[] version,
            byte[] feature, Object callback) throws ITLMException {
        throw new ITLMException("no licence server: the licence request is refused");
    }
}
