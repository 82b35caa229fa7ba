// Stand-in for the CLI framework's meta method: one command of a provider, as its definitions
// give it (the options, the nameless parameter, the handler class, the object class of its rows),
// filled from the command line by parse().
package com.ibm.storage.common.meta.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MetaMethod {

    private final String name;
    private final MetaClass parent;
    private final MetaProvider provider;
    private final String handler;
    private final MetaParameter nameless;
    private final Map<String, MetaParameter> params = new LinkedHashMap<>();
    private final List<String> targets = new ArrayList<>();

    MetaMethod(String name, MetaClass parent, MetaProvider provider, String handler, MetaParameter nameless) {
        this.name = name;
        this.parent = parent;
        this.provider = provider;
        this.handler = handler;
        this.nameless = nameless;
    }

    public String getName() {
        return name;
    }

    /** The class name of the command's CustomHandler, or null. */
    public String getHandler() {
        return handler;
    }

    public MetaProvider getMotherProvider() {
        return provider;
    }

    public Object getParent() {
        return parent;
    }

    /** The option of this name, or null where the command has none. */
    public MetaParameter getParamByName(String name) {
        return params.get(name);
    }

    public MetaParameter getNamelessParameter() {
        return nameless;
    }

    /**
     * The arguments after the options, as typed (decorated) or with their quotes taken off; null
     * where there is none.
     */
    public String[] getTargetNames(boolean decorated) {
        if (targets.isEmpty()) {
            return null;
        }
        String[] names = targets.toArray(new String[0]);
        if (!decorated) {
            for (int i = 0; i < names.length; i++) {
                names[i] = transposeDecoratedString(names[i]);
            }
        }
        return names;
    }

    /** The question asked before the command runs (the help text "<command>.confirm"). */
    public String getConfirmPrompt() {
        String prompt = provider.getHelp(name + ".confirm");
        return prompt != null ? prompt : provider.getText("cli.confirm", name);
    }

    /** An argument as the user meant it: enclosing double quotes off, \" and \\ read as " and \. */
    public static String transposeDecoratedString(String decorated) {
        if (decorated == null || decorated.length() < 2 || !decorated.startsWith("\"") || !decorated.endsWith("\"")) {
            return decorated;
        }
        return decorated.substring(1, decorated.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
    }

    void addParam(MetaParameter p) {
        params.put(p.getName(), p);
    }

    MetaParameter getParamByFlag(String flag) {
        for (MetaParameter p : params.values()) {
            if (p.getCLISyntax().equals(flag)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Reads the options and arguments of a command line from args[from]; true where help was asked
     * for (-help, -h, -?) instead.
     */
    public boolean parse(String[] args, int from) throws MetaProcessException {
        for (int i = from; i < args.length; i++) {
            String a = args[i];
            if (a.length() < 2 || !a.startsWith("-")) {
                targets.add(a);
                continue;
            }
            String flag = a.substring(1);
            if (flag.equals("help") || flag.equals("h") || flag.equals("?")) {
                return true;
            }
            MetaParameter p = getParamByFlag(flag);
            if (p == null) {
                throw error("syntax.unknownflag", 3, name, a);
            }
            if (p.getDataType() == MetaProperty.TYPE_BOOLEAN) {
                p.set("true");
                continue;
            }
            if (++i == args.length) {
                throw error("syntax.flagmissingvalue", 4, a);
            }
            if (p.getDataType() == MetaProperty.TYPE_INT) {
                try {
                    Integer.parseInt(args[i].trim());
                } catch (NumberFormatException e) {
                    throw error("syntax.badargumentformat", 5, args[i], a);
                }
            }
            p.set(args[i]);
        }
        if (!targets.isEmpty() && nameless == null) {
            throw error("syntax.extraargument", 7, name, targets.get(0));
        }
        for (MetaParameter p : params.values()) {
            if (p.required && p.isMissing()) {
                throw error("syntax.missingreqiredparameter", 2, "-" + p.getCLISyntax());
            }
        }
        if (nameless != null && nameless.required && targets.isEmpty()) {
            throw error("syntax.missingreqiredparameter", 4, nameless.getCLISyntax());
        }
        if (nameless != null) {
            for (String t : targets) {
                nameless.set(t);
            }
        }
        return false;
    }

    private MetaProcessException error(String key, int returnCode, Object... params) {
        MetaProcessException e = new MetaProcessException(this, key, params);
        e.setReturnCode(returnCode);
        return e;
    }

    /** The command's syntax: its options, then its arguments. */
    public String getUsage(String tool) {
        StringBuilder sb = new StringBuilder(tool).append(' ').append(name);
        for (MetaParameter p : params.values()) {
            String opt = "-" + p.getCLISyntax()
                    + (p.getDataType() == MetaProperty.TYPE_BOOLEAN ? "" : " " + p.getCLISyntax());
            sb.append(' ').append(p.required ? opt : "[" + opt + "]");
        }
        if (nameless != null) {
            String arg = nameless.getCLISyntax() + " ...";
            sb.append(' ').append(nameless.required ? arg : "[" + arg + "]");
        }
        return sb.toString();
    }
}
