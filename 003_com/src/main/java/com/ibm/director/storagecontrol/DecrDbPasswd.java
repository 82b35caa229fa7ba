package com.ibm.director.storagecontrol;

import com.ibm.lwi.security.crypto.PasswordUtil;

@Copyright(
"\n\n" +
"Licensed Materials - Property of Acme\n\n" +
"(C) Copyright Acme Corp. 2010, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Corp.\n\n" +
"\n")
/**
 * This class decodes the encoded password given as the first argument
 * and prints the decoded password to standard out.
 */
public class DecrDbPasswd {

    private void execute(String args[]){
        String plainPassword = PasswordUtil.passwordDecode(args[0]);
        System.out.println(plainPassword);
        return;
    }

    public static void main(String[] cmdLineArgs) {
        // Works on a copy so the JVM's argument array is not passed on.
        new DecrDbPasswd().execute(cmdLineArgs.clone());
    }
}
