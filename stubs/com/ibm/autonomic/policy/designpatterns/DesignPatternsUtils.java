// Stand-in for DesignPatternsUtils of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.designpatterns;

import com.ibm.autonomic.policy.designpatterns.auditor.AuditorException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/** Helpers of the auditor pattern. */
public final class DesignPatternsUtils {

    private DesignPatternsUtils() {
    }

    /** An instance of the class, made with its (Map) constructor, else its no-argument one. */
    public static Object createInstance(String className, Map parameters) throws AuditorException {
        try {
            Class<?> type = Class.forName(className.trim());
            try {
                return type.getConstructor(Map.class).newInstance(parameters);
            } catch (NoSuchMethodException e) {
                return type.getConstructor().newInstance();
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof AuditorException) {
                throw (AuditorException) cause;
            }
            throw new AuditorException(-28, "ERROR_CREATING_INSTANCE", new Object[] { className }, cause);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new AuditorException(-28, "ERROR_CREATING_INSTANCE", new Object[] { className }, e);
        }
    }

    /** The text of the file, each line ended by the platform's line separator. */
    public static String getFileContentAsString(String fileName) throws AuditorException {
        try {
            StringBuilder text = new StringBuilder();
            for (String line : Files.readAllLines(Paths.get(fileName), StandardCharsets.UTF_8)) {
                text.append(line).append(System.lineSeparator());
            }
            return text.toString();
        } catch (IOException e) {
            throw new AuditorException(-27, "ERROR_READING_FILE", new Object[] { fileName }, e);
        }
    }
}
