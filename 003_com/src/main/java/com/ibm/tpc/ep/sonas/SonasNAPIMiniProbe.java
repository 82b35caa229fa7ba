package com.ibm.tpc.ep.sonas;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.sonas.common.SoNASCLIOutputParser;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.srm.dc.common.sra.client.RXAAdapter;
import com.syrerio.itsrm.xmsg.DeviceLogWrapper;

import java.io.BufferedOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * Class to perform reduced set of probing of a SoNAS device to be used to supplement device model
 * data collected via a full probe of the device.
 *
 * Currently probes only the nodes of the cluster, when the miniprobe type is NODE.
 *
 */
public class SonasNAPIMiniProbe extends SoNASNAPI {

    private static final String CLASS_NAME = SonasNAPIMiniProbe.class.getName();

    private String miniProbeType;

    /**
     * The probe type stays null until parseArgs reads it, so doProbe must only run after
     * parseArgs.
     */
    public SonasNAPIMiniProbe() {
        miniProbeType = null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.tpc.ep.base.EPHdlr#cleanup()
     */
    @Override
    public void cleanup() {
        final String methodName = "cleanup()";
        cTraceLogger.entry(Level.INFO, this, methodName);

        super.cleanup();

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.tpc.ep.base.EPHdlr#run()
     */
    @Override
    public void run() throws EPHdlrRunException {

        final String methodName = "run()";
        cTraceLogger.entry(Level.INFO, this, methodName);

        try {
            // Status starts at 0 and is set to Integer.MAX_VALUE only when the whole probe
            // completes; each failure path sets its own negative value instead.
            updateStatus(0);

            // Arguments must be parsed before the connection is built, because the connection
            // settings come from the parsed properties.
            parseArgs(cProperties);

            setDeviceConnection(new RXAAdapter(
                    protocol,
                    sonasIP,
                    sonasIP,
                    userName,
                    password,
                    certFile,
                    passPhrase,
                    timeout,
                    true, // always auth
                    "UTF-8",
                    loggerAndTracer
                    ));

            getDeviceConnection().connect();

            // The provider wraps the connected adapter, so it is created only after connect()
            // returns without an exception.
            setProvider(new SoNASProvider(getDeviceConnection(), sonasIP, cTraceLogger, cMsgLogger));

            doProbe();

            updateStatus(Integer.MAX_VALUE);

        } catch (NAPIConnectionException nce) {
            cTraceLogger.exception(Level.ERROR, this, methodName, nce);
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E",
                    Short.valueOf(nce.getRc()));

            // Connection failures report -100 and handler failures -101, so callers can tell them
            // apart from the generic -1.
            updateStatus(-100);

        } catch (EPHdlrRunException epe) {
            cTraceLogger.exception(Level.ERROR, this, methodName, epe);
            cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E",
                    epe.getMessage());

            updateStatus(-101);
        } catch (Exception e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);

            updateStatus(-1);

        } catch (Throwable t) {
            cTraceLogger.exception(Level.ERROR, this, methodName, t);

            updateStatus(-1);

        } finally {

            // Shutdown method here in parallel with overridden cleanup
            if (getProvider() != null)
                getProvider().shutdown();

            // Either object may be null if setup failed before it was created, hence the checks.
            if (getDeviceConnection() != null)
                getDeviceConnection().disconnect();

        }

        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Parses the properties that were passed into this class. Sets instance variables for each one of
     * them.
     *
     * @param properties The list of all properties
     * @throws EPHdlrRunException
     */
    @Override
    protected void parseArgs(Properties properties) throws EPHdlrRunException {

        final String methodName = "parseArgs";
        cTraceLogger.entry(Level.INFO, this, methodName, new Object[]{properties});
        super.parseArgs(properties);

        // The type is read without a null check, so a missing MINIPROBE_TYPE makes doProbe throw a
        // NullPointerException.
        this.miniProbeType = (String) properties.get("MINIPROBE_TYPE");
        this.clusterName = (String) properties.get("CLUSTER_ID");
        cTraceLogger.exit(Level.INFO, this, methodName);

    }

    /**
     * Probe this device. Results are written to the output stream.
     *
     * @throws NAPIConnectionException if error communicating with the device
     * @throws Exception if error probing the device or writing the output
     */
    private void doProbe() throws NAPIConnectionException, Exception {

        final String methodName = "doProbe()";
        PrintWriter outWriter = null;
        cTraceLogger.entry(Level.INFO, this, methodName);

        long startTime = System.currentTimeMillis();

        try {

            // Wraps the handler's output stream; closing this writer in the finally block also
            // closes that stream.
            outWriter = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(cOutputStream),
                    "UTF8"));

            // write model and properties metadata
            writeMetadata(outWriter);

            // Only the NODE type writes data; any other type writes just the metadata.
            if (miniProbeType.equalsIgnoreCase("NODE")) {
                cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "Running Discovery.");
                runGetNodes(outWriter);
            }

            long endTime = System.currentTimeMillis();

            cTraceLogger.text(Level.INFO, this, methodName,
                    "executeCommand() start time = " + new Date(startTime));
            cTraceLogger.text(Level.INFO, this, methodName,
                    "executeCommand() end time = " + new Date(endTime));

            // The writer is buffered, so the flush is needed before close for all output to reach
            // the stream on the success path.
            outWriter.flush();

        } finally {
            try {
                if (outWriter != null)
                    outWriter.close();
            } catch (Exception ignore) {
                cTraceLogger.exception(Level.ERROR, this, methodName, ignore);
            }
        }
        cTraceLogger.exit(Level.INFO, this, methodName);
    }

    /**
     * Prints a resource to the PrintWriter.
     *
     * @param out The PrintWriter to print to
     * @param resources List of field[] containing each resource
     * @param sectionName Name of section to print
     * @param command Command used to query
     */
    private void printResource(PrintWriter out, ArrayList<Field[]> resources, String sectionName, String command) {

        // Each resource becomes its own block: a "Properties , section" header, a "# command"
        // line, then one "name,value" line per field.
        for (Field[] fields : resources) {
            out.println();
            out.append("Properties");
            out.append(" ");
            out.append(",");
            out.append(" ");
            out.append(sectionName);
            out.println();
            out.append("# ");
            out.append(command);
            out.println();

            StringBuffer oneEntity = new StringBuffer();
            for (Field field : fields)
                oneEntity.append(field.getName() + "," + field.getValue() + NEW_LINE_SEPARATOR);

            out.println(oneEntity.toString());
        }

    }

    /**
     * Query the nodes and write them to the print writer.
     *
     * @param out The PrintWriter to print to
     * @throws Exception
     */
    private void runGetNodes(PrintWriter out) throws Exception {

        String methodName = "runGetNodes( PrintWriter out)";
        // One step in total, so progress reports step currentStep and then moves it on by one.
        setMaxSteps(1); // Only one step.
        updateStepStatus(currentStep++);

        cMsgLogger.message(Level.INFO, CLASS_NAME, "runGetNodes( PrintWriter out)", "HWNEP0150I",
                new String[]{displayName});

        ArrayList<Field[]> nodeList = new ArrayList<Field[]>();

        String nodeOutput = getProvider().getNodeOutput(this.clusterName, this.refresh);
        // Null or empty node output writes nothing, so no gpfsnode section appears at all.
        if (nodeOutput != null && !nodeOutput.equalsIgnoreCase("")) {
            nodeList = SoNASCLIOutputParser.parseFields(nodeOutput);
            printResource(out, nodeList, "gpfsnode", getProvider().getLsnodeCommand());
        }
    }

}
