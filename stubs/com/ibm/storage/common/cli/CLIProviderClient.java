// Stand-in for the CLI framework's provider client, the base of a command-line tool: cliMain reads
// the command line (an alias first replaced by what it stands for), finds the command in the
// provider's definitions, fills its options and arguments, hands it to its CustomHandler (or to
// executeExtrinsicCommand), prints the rows that were collected, and ends the process with the
// highest return code given. "<tool> -help [command]" and "<tool> <command> -help" print the
// commands and a command's options, "<tool> -version" the version (doVersion). With the system
// property CLIDEBUG set, unexpected errors print their stack.
package com.ibm.storage.common.cli;

import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaFunction;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaOutputFormat;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.ResourceBundle;

public abstract class CLIProviderClient implements MetaMessageListener {

    private static CLIProviderClient instance;

    private final CLIEnvironment env;
    private final MetaProvider provider;
    private final Formatter formatter = new Formatter();
    private final MetaOutputFormat outputFormat = new MetaOutputFormat();
    private int returnCode;
    private boolean showSuccess = true;

    protected CLIProviderClient(CLIEnvironment env) {
        this.env = env;
        this.provider = new MetaProvider(this, env.metaPath, env.helpPath, env.providerName, env.toolName);
        instance = this;
    }

    public static CLIProviderClient getInstance() {
        return instance;
    }

    public MetaProvider getProvider() {
        return provider;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public MetaOutputFormat getCurrentOutputFormat() {
        return outputFormat;
    }

    public MetaMessageListener getListener() {
        return this;
    }

    @Override
    public void metaMessage(String text) {
        System.err.println(text);
    }

    /** Adds a bundle's texts to the error texts (over the framework's own). */
    public void addErrorResources(ResourceBundle bundle) {
        for (String key : bundle.keySet()) {
            provider.getErrorProperties().setProperty(key, bundle.getString(key));
        }
    }

    public void addReturnCode(int rc) {
        returnCode = Math.max(returnCode, rc);
    }

    /** Whether "the command completed successfully" is printed when the command ends without error. */
    public void setShowSuccess(boolean show) {
        showSuccess = show;
    }

    /** Prints the rows and lines collected so far, in the current output format. */
    public void output() {
        formatter.print(outputFormat, System.out);
        System.out.flush();
    }

    /** Asks the question and reads the answer from standard input: true for an answer starting with y. */
    public boolean confirm(String prompt) {
        System.out.print(prompt + " ");
        System.out.flush();
        try {
            String answer = new BufferedReader(new InputStreamReader(System.in)).readLine();
            return answer != null && answer.trim().toLowerCase().startsWith("y");
        } catch (IOException e) {
            return false;
        }
    }

    /** Reports an error that does not end the command, and keeps its return code. */
    public void handleFeedback(MetaProcessException e) {
        System.err.println(e.getMessage());
        addReturnCode(e.getReturnCode());
    }

    public void doVersion() {
        formatter.addItem(env.toolName);
        output();
    }

    public void cliMain(String[] args) {
        System.exit(run(MetaProvider.expandAlias(args)));
    }

    private int run(String[] args) {
        try {
            if (args.length == 0 || args[0].equals("-help") || args[0].equals("-h") || args[0].equals("-?")) {
                MetaMethod mm = args.length > 1 ? provider.getMethod(args[1]) : null;
                if (mm != null) {
                    printHelp(mm);
                } else {
                    printCommands();
                }
                return returnCode;
            }
            if (args[0].equals("-version")) {
                doVersion();
                return returnCode;
            }
            MetaMethod mm = provider.getMethod(args[0]);
            if (mm == null) {
                MetaProcessException e = new MetaProcessException("syntax.unknowncommand",
                        new Object[] { args[0], env.toolName }, provider.getErrorProperties());
                e.setReturnCode(1);
                throw e;
            }
            if (mm.parse(args, 1)) {
                printHelp(mm);
                return returnCode;
            }
            triggerConnection();
            addReturnCode(validateInstance(mm));
            String[] targets = mm.getTargetNames(false);
            for (int i = 0; targets != null && i < targets.length; i++) {
                addReturnCode(validateInstance(mm, targets[i]));
            }
            if (returnCode != 0) {
                return returnCode;
            }
            if (mm.getHandler() == null) {
                executeExtrinsicCommand(mm, (MetaClass) mm.getParent());
            } else {
                CustomHandler handler;
                try {
                    handler = (CustomHandler) Class.forName(mm.getHandler(), true, getClass().getClassLoader())
                            .getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | LinkageError e) {
                    throw new MetaProcessException("cli.nohandler", new Object[] { mm.getName(), e },
                            provider.getErrorProperties());
                }
                handler.execute(mm);
            }
            output();
            if (showSuccess && returnCode == 0) {
                System.out.println(provider.getText("cli.success"));
            }
        } catch (MetaProcessException e) {
            output();
            System.err.println(e.getMessage());
            addReturnCode(e.getReturnCode());
        } catch (RuntimeException e) {
            if (System.getProperty("CLIDEBUG") != null) {
                e.printStackTrace(System.err);
            } else {
                System.err.println(e);
            }
            addReturnCode(1);
        } finally {
            processCompleted();
        }
        return returnCode;
    }

    private void printCommands() {
        System.out.println(provider.getText("cli.usage", env.toolName));
        System.out.println();
        int width = 0;
        for (MetaMethod mm : provider.getMethods()) {
            width = Math.max(width, mm.getName().length());
        }
        for (MetaMethod mm : provider.getMethods()) {
            String text = provider.getHelp(mm.getName());
            System.out.println("  " + mm.getName() + (text == null ? "" : " ".repeat(width + 2 - mm.getName().length()) + text));
        }
    }

    private void printHelp(MetaMethod mm) {
        String text = provider.getHelp(mm.getName());
        if (text != null) {
            System.out.println(mm.getName() + ": " + text);
        }
        System.out.println(mm.getUsage(env.toolName));
    }

    /** Called once the command has ended. */
    public abstract void processCompleted();

    /** Checks the command before it runs; a return code other than 0 stops it. */
    public abstract int validateInstance(MetaMethod mm);

    /** Checks one argument of the command before it runs; a return code other than 0 stops it. */
    public abstract int validateInstance(MetaMethod mm, String objectName);

    /** Connects to what the commands work on, before a command runs. */
    public abstract void triggerConnection() throws MetaProcessException;

    /** Computes the value of a column that a function gives. */
    public abstract Object executePropertyFunction(MetaFunction mf, Object[] args, String name);

    /** Carries out a command that has no CustomHandler. */
    public abstract void executeExtrinsicCommand(MetaMethod mm, MetaClass targetClass) throws MetaProcessException;

    /** Carries out a change of an object's properties. */
    public abstract void executeChangeCommand(Hashtable changeParams, MetaClass mc, MetaMethod mm, String instanceName)
            throws MetaProcessException;
}
