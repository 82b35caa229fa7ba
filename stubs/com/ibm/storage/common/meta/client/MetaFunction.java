// Stand-in for the CLI framework's property function: a column whose value the client computes
// (CLIProviderClient.executePropertyFunction). The command definitions of this stand-in name none.
package com.ibm.storage.common.meta.client;

public class MetaFunction {
}
