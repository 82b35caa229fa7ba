package com.ibm.saas.agent.tasks;

import java.util.regex.Pattern;

/**
 * Receives the process output lines that match a pattern.
 */
public interface ISystemOutCallbackHandler {
    /**
     * Get the pattern that output lines are matched against.
     */
    public Pattern getPattern();

    /**
     * Called for each output line that matches the pattern.
     */
    public void onLineMatch(String line);
}
