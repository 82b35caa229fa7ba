// Stand-in for the support file transfer tool: its command-line parser. Switches are declared with
// their kind (flag, string, boolean, integer) and given as "-name" or "-name=value"; other words are
// arguments. A settings file holds the same switches as "name=value" lines.
package com.ibm.de.mainz.util;

import com.ibm.de.mainz.exceptions.InvalidConfigFileException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandLineParser {

    private enum Kind { FLAG, STRING, BOOLEAN, INTEGER }

    private final Map<String, Kind> switches;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final List<String> bad = new ArrayList<>();
    private final List<String> arguments = new ArrayList<>();

    public CommandLineParser() {
        switches = new HashMap<>();
    }

    /** A parser of the same switches, with no values. */
    public CommandLineParser(CommandLineParser other) {
        switches = new HashMap<>(other.switches);
    }

    public void flagSwitch(String name) { switches.put(name, Kind.FLAG); }
    public void stringSwitch(String name) { switches.put(name, Kind.STRING); }
    public void booleanSwitch(String name) { switches.put(name, Kind.BOOLEAN); }
    public void integerSwitch(String name) { switches.put(name, Kind.INTEGER); }

    private void set(String name, String value) {
        Kind k = switches.get(name);
        if (k == null) {
            bad.add(name);
            return;
        }
        try {
            switch (k) {
            case FLAG:
                values.put(name, Boolean.TRUE);
                break;
            case BOOLEAN:
                values.put(name, value == null || "true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value));
                break;
            case INTEGER:
                values.put(name, Integer.valueOf(value.trim()));
                break;
            default:
                if (value == null) {
                    bad.add(name);
                } else {
                    values.put(name, value);
                }
            }
        } catch (NumberFormatException | NullPointerException e) {
            bad.add(name);
        }
    }

    public void parse(String[] args) {
        for (String a : args) {
            if (a.startsWith("-") && a.length() > 1) {
                int eq = a.indexOf('=');
                set(eq < 0 ? a.substring(1) : a.substring(1, eq), eq < 0 ? null : a.substring(eq + 1));
            } else {
                arguments.add(a);
            }
        }
    }

    public void parseFile(String file) throws FileNotFoundException, InvalidConfigFileException {
        try (BufferedReader r = new BufferedReader(new FileReader(file))) {
            for (String line; (line = r.readLine()) != null;) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                int eq = line.indexOf('=');
                set(eq < 0 ? line : line.substring(0, eq).trim(), eq < 0 ? null : line.substring(eq + 1).trim());
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidConfigFileException(file + ": " + e.getMessage());
        }
    }

    /** Takes the other parser's values and arguments over this one's. */
    public void join(CommandLineParser other) {
        values.putAll(other.values);
        arguments.addAll(other.arguments);
    }

    public Object getValue(String name) { return values.get(name); }
    public Object getValue(String name, Object defaultValue) { return values.getOrDefault(name, defaultValue); }
    public boolean hasValue(String name) { return values.containsKey(name); }
    public boolean isSet(String name) { return Boolean.TRUE.equals(values.get(name)); }
    public boolean isSet(String name, boolean defaultValue) {
        return values.containsKey(name) ? Boolean.TRUE.equals(values.get(name)) : defaultValue;
    }
    public boolean hasBadSwitches() { return !bad.isEmpty(); }
    public List<String> badSwitches() { return bad; }
    public String[] getArguments() { return arguments.toArray(new String[0]); }
}
