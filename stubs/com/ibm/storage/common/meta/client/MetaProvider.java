// Stand-in for the CLI framework's meta provider: the commands of one provider, read from its
// definitions (properties files in the tool's meta folder), the tool's aliases, its help texts and
// its error texts.
//
// <meta>/<provider>.properties names the command sets ("sets"), the options that every command
// takes ("common") and their definitions ("param.<Name>"). <meta>/<set>.properties holds more
// option definitions (a common option defined again applies to the set's commands) and, per
// command, "<command>.handler" (a CustomHandler class; without one the client's
// executeExtrinsicCommand runs), "<command>.params" (its own options), "<command>.param.<Name>"
// (an option, common ones too, as this command alone has it), "<command>.targets" (the name of the
// arguments that follow the options, "required" where one must be given) and "<command>.columns"
// (its rows' columns, comma-separated, "*" before those of the short view). An option is defined
// as "-<flag> [string|boolean|int] [required] [default=<value>]". A common option whose flag the
// command's own options take is left off. Help texts: the bundle <help>/<tool>, "<command>" a
// line on the command, "<command>.confirm" the question asked before it runs.
package com.ibm.storage.common.meta.client;

import com.ibm.storage.common.cli.CLIProviderClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;

public class MetaProvider {

    private static final Map<String, String> aliases = new HashMap<>();

    private final CLIProviderClient client;
    private final Properties errorProperties = new Properties();
    private final Map<String, MetaMethod> methods = new TreeMap<>();
    private ResourceBundle help;

    public MetaProvider(CLIProviderClient client, String metaPath, String helpPath, String name, String tool) {
        this.client = client;
        errorProperties.setProperty("syntax.unknowncommand", "{0} is not a command of {1}.");
        errorProperties.setProperty("syntax.unknownflag", "The command {0} has no option {1}.");
        errorProperties.setProperty("syntax.flagmissingvalue", "The option {0} needs a value.");
        errorProperties.setProperty("syntax.badargumentformat", "The value {0} is not valid for {1}.");
        errorProperties.setProperty("syntax.extraargument", "The command {0} takes no argument such as {1}.");
        errorProperties.setProperty("syntax.missingreqiredparameter", "A required parameter is missing: {0}");
        errorProperties.setProperty("cli.nohandler", "The command {0} cannot be carried out: {1}");
        errorProperties.setProperty("cli.usage", "Usage: {0} <command> [options] [arguments]\n"
                + "{0} -help <command> (or {0} <command> -help) shows the options of a command.");
        errorProperties.setProperty("cli.success", "The command completed successfully.");
        errorProperties.setProperty("cli.confirm", "Do you want to run {0}? (y/n)");
        ClassLoader loader = client.getClass().getClassLoader();
        try {
            help = ResourceBundle.getBundle(helpPath + "/" + tool, Locale.getDefault(), loader);
        } catch (MissingResourceException e) {
            help = null;
        }
        Map<String, String> top = read(loader, metaPath + "/" + name + ".properties");
        List<String> common = words(top.get("common"));
        for (String set : words(top.get("sets"))) {
            Map<String, String> defs = read(loader, metaPath + "/" + set + ".properties");
            Map<String, String> specs = new HashMap<>();
            top.forEach((k, v) -> { if (k.startsWith("param.")) specs.put(k.substring(6), v); });
            defs.forEach((k, v) -> { if (k.startsWith("param.")) specs.put(k.substring(6), v); });
            Set<String> commands = new LinkedHashSet<>();
            for (String k : defs.keySet()) {
                if (!k.startsWith("param.") && k.indexOf('.') > 0) {
                    commands.add(k.substring(0, k.indexOf('.')));
                }
            }
            for (String command : commands) {
                methods.put(command, define(command, defs, specs, common));
            }
        }
    }

    private MetaMethod define(String command, Map<String, String> defs, Map<String, String> specs, List<String> common) {
        MetaClass mc = new MetaClass(command);
        String columns = defs.get(command + ".columns");
        if (columns != null) {
            for (String c : columns.split(",")) {
                c = c.trim();
                if (!c.isEmpty()) {
                    mc.add(new MetaProperty(c.startsWith("*") ? c.substring(1) : c, c.startsWith("*")));
                }
            }
        }
        MetaParameter nameless = null;
        List<String> targets = words(defs.get(command + ".targets"));
        if (!targets.isEmpty()) {
            nameless = new MetaParameter(targets.get(0), targets.get(0), MetaProperty.TYPE_STRING,
                    targets.contains("required"), null);
        }
        MetaMethod mm = new MetaMethod(command, mc, this, defs.get(command + ".handler"), nameless);
        for (String p : words(defs.get(command + ".params"))) {
            mm.addParam(parameter(command, p, defs, specs));
        }
        for (String c : common) {
            MetaParameter p = parameter(command, c, defs, specs);
            if (mm.getParamByName(p.getName()) == null && mm.getParamByFlag(p.getCLISyntax()) == null) {
                mm.addParam(p);
            }
        }
        return mm;
    }

    /** An option as the command defines it, else as its set or the provider does. */
    private static MetaParameter parameter(String command, String name, Map<String, String> defs, Map<String, String> specs) {
        String spec = defs.getOrDefault(command + ".param." + name, specs.get(name));
        if (spec == null) {
            throw new IllegalStateException("No definition of the option " + name + " of " + command);
        }
        List<String> w = words(spec);
        int type = MetaProperty.TYPE_STRING;
        String dflt = null;
        for (String s : w) {
            if (s.equals("boolean")) {
                type = MetaProperty.TYPE_BOOLEAN;
            } else if (s.equals("int")) {
                type = MetaProperty.TYPE_INT;
            } else if (s.startsWith("default=")) {
                dflt = s.substring(8);
            }
        }
        return new MetaParameter(name, w.get(0).substring(1), type, w.contains("required"), dflt);
    }

    private static List<String> words(String s) {
        return s == null || s.trim().isEmpty() ? new ArrayList<>() : Arrays.asList(s.trim().split("\\s+"));
    }

    private static Map<String, String> read(ClassLoader loader, String resource) {
        Map<String, String> map = new LinkedHashMap<>();
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new MissingResourceException("No command definitions " + resource, MetaProvider.class.getName(), resource);
            }
            new Properties() {
                @Override
                public synchronized Object put(Object key, Object value) {
                    return map.put((String) key, (String) value);
                }
            }.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return map;
    }

    /** Registers aliases, each { alias, the command and options it stands for }, for the command line. */
    public static void createBuiltinAliases(String[][] aliasTable, String[] args) {
        for (String[] a : aliasTable) {
            aliases.put(a[0], a[1]);
        }
    }

    /** The command line with an alias in its first place replaced by what it stands for. */
    public static String[] expandAlias(String[] args) {
        if (args.length == 0 || !aliases.containsKey(args[0])) {
            return args;
        }
        List<String> expanded = new ArrayList<>(words(aliases.get(args[0])));
        expanded.addAll(Arrays.asList(args).subList(1, args.length));
        return expanded.toArray(new String[0]);
    }

    public CLIProviderClient getMetaClient() {
        return client;
    }

    public Properties getErrorProperties() {
        return errorProperties;
    }

    public MetaMethod getMethod(String command) {
        return methods.get(command);
    }

    public Collection<MetaMethod> getMethods() {
        return methods.values();
    }

    /** The error text of a key, filled with the parameters. */
    public String getText(String key, Object... params) {
        return MetaProcessException.text(key, params, errorProperties);
    }

    /** A help text, or null. */
    public String getHelp(String key) {
        return help != null && help.containsKey(key) ? help.getString(key) : null;
    }
}
