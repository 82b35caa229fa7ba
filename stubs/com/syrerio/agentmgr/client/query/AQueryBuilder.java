// Stand-in for the agent manager client: the where clauses of agent queries.
package com.syrerio.agentmgr.client.query;

public class AQueryBuilder {

    public static String getAllAgentsString() {
        return "AGENT.AGENT_ID IS NOT NULL";
    }

    /** @return the bytes as an SQL binary literal, X'..' */
    public static String formatBinaryData(byte[] data) {
        StringBuilder sb = new StringBuilder("X'");
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.append('\'').toString();
    }
}
