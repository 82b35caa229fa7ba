/*
 * Runs the command-line tool and supplies the client side that handlers call back into. main
 * builds the environment, loads the message bundle, registers the built-in alias table together
 * with the raw arguments, and only then hands control to cliMain. Handlers reach the formatter
 * through getFormatterObject and localized text through the message methods. setMessageResource
 * must run before any printMessage or getMessage call, since those read the bundle without a null
 * check.
 */
package com.ibm.tpc.cli;

import com.ibm.storage.common.cli.CLIEnvironment;
import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaFunction;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProvider;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class TpcCliClient extends CLIProviderClient {
    /**
     * Stays null until setMessageResource loads it.
     */
    private ResourceBundle rb = null;
    // Built-in aliases, each entry is { alias, command it expands to }

    private static String[][] builtinAliases = { { "lssubsys", "lsdev -subsys" }, { "lsfabric", "lsdev -fabric" },
            { "lsperf", "lsdev -perf" }, { "addtpiodensity", "addtpcondition -type IODENSITY" },
            { "addTPiodensity", "addtpcondition -type IODENSITY" },
            { "addTPIODensity", "addtpcondition -type IODENSITY" }, { "addtpage", "addtpcondition -type AGE" },
            { "addTPage", "addtpcondition -type AGE" }, { "addTPAge", "addtpcondition -type AGE" },
            { "addtpforce", "addtpcondition -type FORCE" }, { "addTPforce", "addtpcondition -type FORCE" },
            { "addTPForce", "addtpcondition -type FORCE" }, { "addtpignore", "addtpcondition -type IGNORE" },
            { "addTPignore", "addtpcondition -type IGNORE" }, { "addTPIgnore", "addtpcondition -type IGNORE" } };

    public TpcCliClient(CLIEnvironment env) {
        super(env);
    }

    @Override
    public void doVersion() {
        String version = "5.2.4";
        // The version is a fixed string that is added as a single formatter item, printed, and
        // followed by return code 0.
        getFormatter().addItem(version);
        output();
        addReturnCode(0);
    } // public void doVersion()

    /**
     * Main entry point for TPC CLI
     * 
     * @param args - Command line arguments
     */
    public static void main(String[] args) {
        CLIEnvironment cliEnv = new CLIEnvironment("com/ibm/tpc/cli", "com/ibm/tpc/help", "cim", "tpctool");
        TpcCliClient tcc = new TpcCliClient(cliEnv);
        tcc.setMessageResource("com/ibm/tpc/cli/", "meta/deviceerrors");
        // The aliases and arguments are handed over before cliMain, so the alias table is in place
        // before the command line is processed.
        MetaProvider.createBuiltinAliases(builtinAliases, args);

        tcc.cliMain(args);
    }

    private void setMessageResource(String messagePath, String messageFile) {

        // The two parts are joined into one base name, "com/ibm/tpc/cli/meta/deviceerrors", and
        // resolved for the default locale; a missing bundle makes getBundle throw
        // MissingResourceException.
        rb = ResourceBundle.getBundle(messagePath + messageFile, java.util.Locale.getDefault());

        // The same bundle is also registered with the framework as its error-message source.
        addErrorResources(rb);

    }

    @Override
    public void processCompleted() {

    }

    @Override
    public int validateInstance(MetaMethod mm, String objectName) {
        // Returns 0 for every method and object name.
        return 0;
    }

    @Override
    public int validateInstance(MetaMethod mm) {
        return 0;
    }

    @Override
    public void triggerConnection() throws MetaProcessException {

    }

    @Override
    public Object executePropertyFunction(MetaFunction mf, Object[] args, String name) {
        return null;
    }

    @Override
    public void executeExtrinsicCommand(MetaMethod mm, MetaClass targetClass) throws MetaProcessException {

    }

    @Override
    public void executeChangeCommand(Hashtable changeParams, MetaClass mc, MetaMethod mm, String instanceName)
            throws MetaProcessException {

    }

    /**
     * Handlers add their result rows to this formatter and then call output().
     */
    public Formatter getFormatterObject() {
        return this.getFormatter();
    }

    public void printMessage(String key, Object[] args) {
        // An unknown key makes getString throw MissingResourceException.
        String val = rb.getString(key);
        // The text is used as a MessageFormat pattern: for example, "Pool {0} failed" with args
        // {"P1"} prints "Pool P1 failed".
        MessageFormat form = new MessageFormat(val);
        System.out.println(form.format(args));
    }

    public void printMessage(String key) {
        String val = rb.getString(key);
        // The text is printed unchanged, so placeholders and quotes are not processed as they are
        // in the overload above.
        System.out.println(val);
    }

    public String getMessage(String key) {
        String val = rb.getString(key);
        return val;
    }
}
