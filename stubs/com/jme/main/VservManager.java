/*
 * Stand-in for the Vserv ad SDK's VservManager: it shows no ads. It keeps only
 * the members that Password Genie calls and hands control straight back.
 */
package com.jme.main;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    static boolean startMainApp = false;

    private MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    // No start-up ad: lets the MIDlet go on to its own start.
    public void showAtStart() {
        startMainApp = true;
        ((MainMidlet) midlet).startApp();
    }

    // No end ad: ends the MIDlet.
    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
