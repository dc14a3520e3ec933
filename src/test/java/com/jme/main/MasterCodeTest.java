/*
 * Tests the master-code login and the change of the code. logInWith restarts the MIDlet, waits for
 * the master-code form titled " ", tries a code and returns the alert. Phone.code is the code
 * every test's login uses, so a change must be written back to it.
 */
package com.jme.main;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class MasterCodeTest {

    @Before
    public void logIn() throws Exception {
        Phone.categories();
    }

    /** Starts again as the phone does and tries the code on the master-code form. */
    private static String logInWith(String code) throws Exception {
        Phone.restart();
        Phone.fill("Enter Master Code:", code);
        Phone.press("Confirm");
        return Phone.alert();
    }

    @Test
    public void loginAcceptsOnlyTheSavedCode() throws Exception {
        // "0000" differs from Phone.code, which this file only ever sets to "1234" or "5678".
        assertEquals("Invalid Code!", logInWith("0000"));
        // A refused code brings the master-code form back.
        Phone.waitFor(" ");
        Phone.fill("Enter Master Code:", Phone.code);
        Phone.press("Confirm");
        assertEquals("Welcome to Password Genie!", Phone.alert());
        Phone.waitFor("Categories");
    }

    @Test
    public void changedCodeIsTheOneAskedAtTheNextStart() throws Exception {
        Phone.option("Change Master Password");
        Phone.waitFor(" ");
        Phone.fill("Enter Current Master Code:", "0000");
        Phone.press("Confirm");
        assertEquals("Invalid Code!", Phone.alert());
        Phone.waitFor(" ");
        Phone.fill("Enter Current Master Code:", Phone.code);
        Phone.fill("Enter New Master Code:", "5678");
        Phone.fill("Confirm Master Code:", "8765");
        Phone.press("Confirm");
        assertEquals("Master Code does not match.", Phone.alert());
        Phone.waitFor(" ");
        Phone.fill("Confirm Master Code:", "5678");
        Phone.press("Confirm");
        assertEquals("New Master Code Saved.", Phone.alert());
        Phone.waitFor("Categories");

        // After the change the old code is refused at the next start.
        assertEquals("Invalid Code!", logInWith(Phone.code));
        // Written back so later logins by Phone.categories use the new code.
        Phone.code = "5678";
        assertEquals("Welcome to Password Genie!", logInWith(Phone.code));
    }
}
