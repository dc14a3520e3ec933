/*
 * Pressing Exit on Categories must end the MIDlet, seen when MicroEmulator no longer finds its
 * context.
 */
package com.jme.main;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitOnCategoriesEndsTheMidlet() throws Exception {
        Phone.categories();
        Phone.press("Exit");
        Phone.until("the MIDlet to end", () -> MIDletBridge.getMIDletContext(Phone.midlet) == null);
    }
}
