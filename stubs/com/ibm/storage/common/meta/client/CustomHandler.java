// Stand-in for the CLI framework's custom handler: the class that carries out one command, named
// in the command definitions and given the parsed command.
package com.ibm.storage.common.meta.client;

public interface CustomHandler {

    void execute(MetaMethod mm) throws MetaProcessException;
}
