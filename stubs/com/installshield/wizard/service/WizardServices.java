// Stand-in for the installer framework: the services a bean is given. Strings resolve their
// "$X(name)" placeholders from the installer's variables (setVariable) or the system properties;
// user input is asked on the console, the default answer when there is none.
package com.installshield.wizard.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WizardServices {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$[A-Z]\\(([^)]*)\\)");
    private final Map<String, Object> services = new HashMap<>();
    private final Map<String, String> variables = new HashMap<>();

    public void setVariable(String name, String value) {
        variables.put(name, value);
    }

    public void putService(String name, Object service) {
        services.put(name, service);
    }

    public Object getService(String name) throws ServiceException {
        Object s = services.get(name);
        if (s == null) {
            throw new ServiceException("no service " + name);
        }
        return s;
    }

    public String resolveString(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = PLACEHOLDER.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String v = variables.getOrDefault(m.group(1), System.getProperty(m.group(1), ""));
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public Object getUserInput(String title, String message, String[] options, String defaultOption)
            throws ServiceException {
        if (System.console() == null) {
            return defaultOption;
        }
        System.out.println(title + ": " + message);
        for (int i = 0; i < options.length; i++) {
            System.out.println("  " + (i + 1) + ". " + options[i]);
        }
        try {
            String line = new BufferedReader(new InputStreamReader(System.in)).readLine();
            int n = line == null || line.trim().isEmpty() ? -1 : Integer.parseInt(line.trim()) - 1;
            return n >= 0 && n < options.length ? options[n] : defaultOption;
        } catch (IOException | NumberFormatException e) {
            throw new ServiceException(e.getMessage());
        }
    }
}
