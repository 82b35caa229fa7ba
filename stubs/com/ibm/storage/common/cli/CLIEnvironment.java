// Stand-in for the CLI framework's environment: where a tool's command definitions and help texts
// lie (resource folders), the name of its provider (the definitions file) and the tool's name.
package com.ibm.storage.common.cli;

public class CLIEnvironment {

    final String metaPath;
    final String helpPath;
    final String providerName;
    final String toolName;

    public CLIEnvironment(String metaPath, String helpPath, String providerName, String toolName) {
        this.metaPath = metaPath;
        this.helpPath = helpPath;
        this.providerName = providerName;
        this.toolName = toolName;
    }
}
