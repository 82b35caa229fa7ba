/*
 * Stand-in for the SSH client library com.ibm.net.ssh, which is not served by any public
 * registry; it hands on to Apache MINA SSHD's client.
 */
package com.ibm.net.ssh;

import org.apache.sshd.client.auth.keyboard.UserInteraction;
import org.apache.sshd.client.session.ClientSession;

/** Logs in by keyboard-interactive, answering the server's prompts with the user's password. */
public class AuthKeyInteractive extends AuthMethod {

    private final String password;

    public AuthKeyInteractive(String user, char[] password) {
        super(user, "keyboard-interactive");
        this.password = new String(password);
    }

    @Override
    void configure(ClientSession session) {
        session.setUserInteraction(new UserInteraction() {
            @Override
            public String[] interactive(ClientSession s, String name, String instruction, String lang,
                    String[] prompt, boolean[] echo) {
                String[] answers = new String[prompt.length];
                java.util.Arrays.fill(answers, password);
                return answers;
            }

            @Override
            public String getUpdatedPassword(ClientSession s, String prompt, String lang) {
                return null;
            }
        });
    }
}
