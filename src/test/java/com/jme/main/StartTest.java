/*
 * Walks the first start: splash, Help, then setting a master code, where a mismatched confirmation
 * is refused before a matching one is saved and the six starting categories are listed in order.
 */
package com.jme.main;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstStartShowsSplashThenHelpAndSavesMatchingMasterCode() throws Exception {
        // Phone.start points user.home at a new temporary folder for the file record stores before
        // launching.
        Phone.start();
        Phone.until("splash", () -> Phone.current() instanceof SplashScreen);
        Phone.waitFor("Help");
        Phone.press("OK");
        Phone.waitFor(" ");
        Phone.fill("Enter New Master Code:", "1234");
        Phone.fill("Confirm Master Code:", "4321");
        Phone.press("Confirm");
        assertEquals("Master Code does not match.", Phone.alert());
        Phone.waitFor(" ");
        Phone.fill("Confirm Master Code:", "1234");
        Phone.press("Confirm");
        assertEquals("Master Code Saved.", Phone.alert());
        assertEquals(Arrays.asList("Bank", "Email", "Gadget", "Game", "Social Networking", "Others"),
                Phone.items((javax.microedition.lcdui.List) Phone.waitFor("Categories")));
    }
}
