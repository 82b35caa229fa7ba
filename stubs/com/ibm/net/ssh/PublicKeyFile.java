/*
 * Stand-in for the SSH client library com.ibm.net.ssh, which is not served by any public
 * registry; it hands on to Apache MINA SSHD's key writers.
 */
package com.ibm.net.ssh;

import org.apache.sshd.common.config.keys.PublicKeyEntry;

import java.security.PublicKey;

/** A public key, written in the one-line form of OpenSSH's authorized_keys files. */
public class PublicKeyFile {

    private final PublicKey publicKey;

    public PublicKeyFile(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    /** @return for example "ssh-rsa AAAAB3NzaC1yc2E..." */
    public String getOpenSSHPublicKeyString() {
        return PublicKeyEntry.toString(publicKey);
    }
}
