// Stand-in for the CLI framework's message listener: told of what the framework notices while a
// command's rows are built.
package com.ibm.storage.common.meta.client;

public interface MetaMessageListener {

    void metaMessage(String text);
}
