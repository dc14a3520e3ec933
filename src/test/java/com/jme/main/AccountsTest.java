/*
 * Exercises the account screens of the running MIDlet through the Phone helpers: adding with
 * category-specific fields, refusing a duplicate title or a mismatched password, viewing, editing
 * and deleting. Every helper waits for a screen's title before acting on it, so each step needs
 * the screen the previous step left. Phone keeps one MIDlet for the run and starts it only when
 * none exists, so accounts added by one test stay for the others; each test uses titles of its
 * own.
 */
package com.jme.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

public class AccountsTest {

    @Before
    public void logIn() throws Exception {
        // Starts the MIDlet on first use or restarts it, then logs in with Phone.code, so every
        // test begins on Categories.
        Phone.categories();
    }

    /** From Categories: the category's accounts, Options, Add Account; returns the form's fields. */
    private static String openAddForm(String category) throws Exception {
        Phone.select(category);
        Phone.waitFor(category + " Accounts");
        Phone.press("Options");
        Phone.waitFor(category + " Options");
        Phone.select("Add Account");
        Phone.waitFor("Add " + category + " Account");
        // Phone.text joins each field's label and value with '|', so the empty Bank form reads
        // "Title:|Account Number:|PIN:|".
        return Phone.text();
    }

    /** From Categories: adds the account, then opens it from the category's list. */
    private static void addAndOpen(String category, String title, String user, String password) throws Exception {
        openAddForm(category);
        // Bank asks for Account Number and PIN with no confirmation; the other categories used
        // here ask for Username/Email, Password and Confirm Password.
        boolean bank = category.equals("Bank");
        Phone.fill("Title:", title);
        Phone.fill(bank ? "Account Number:" : "Username/Email:", user);
        Phone.fill(bank ? "PIN:" : "Password:", password);
        if (!bank) {
            Phone.fill("Confirm Password:", password);
        }
        Phone.press("Add");
        assertEquals("Account " + title + " added successfully.", Phone.alert());
        // waitFor returns the screen it waited for, cast to List so its item strings can be
        // checked.
        assertTrue(Phone.items((List) Phone.waitFor(category + " Accounts")).contains(title));
        Phone.select(title);
        Phone.waitFor(category + " - " + title);
    }

    /** From an account's form: Back to the category's accounts, Back to Categories. */
    private static void backToCategories(String category) throws Exception {
        Phone.press("Back");
        Phone.waitFor(category + " Accounts");
        Phone.press("Back");
        Phone.waitFor("Categories");
    }

    @Test
    public void addAccountAsksForTheCategorysFieldsAndRefusesAnExistingTitle() throws Exception {
        assertEquals("Title:|Account Number:|PIN:|", openAddForm("Bank"));
        Phone.press("Cancel");
        Phone.waitFor("Bank Accounts");
        Phone.press("Back");
        Phone.waitFor("Categories");
        addAndOpen("Email", "Gmail", "me@gmail.com", "secret");
        backToCategories("Email");
        assertEquals("Title:|Username/Email:|Password:|Confirm Password:|", openAddForm("Email"));
        Phone.fill("Title:", "Gmail");
        Phone.press("Add");
        assertEquals("Account name already exists.", Phone.alert());
        Phone.waitFor("Add Email Account");
        // Confirm Password was never filled on this form, so "typo" cannot match it.
        Phone.fill("Title:", "Yahoo");
        Phone.fill("Password:", "typo");
        Phone.press("Add");
        assertEquals("Password does not match.", Phone.alert());
        Phone.waitFor("Add Email Account");
        Phone.press("Cancel");
        // After both refusals and Cancel, no "Yahoo" account may exist.
        assertFalse(Phone.items((List) Phone.waitFor("Email Accounts")).contains("Yahoo"));
    }

    @Test
    public void viewShowsTheSavedDetails() throws Exception {
        addAndOpen("Bank", "Savings", "123456", "9876");
        // The view form holds six strings, each label block followed by its value, joined with '|'
        // by Phone.text.
        assertEquals("Title: \n|Savings|\n\nAccount Number: \n|123456|\n\nPIN: \n|9876|", Phone.text());
        backToCategories("Bank");
        addAndOpen("Social Networking", "Facebook", "me", "pw");
        assertEquals("Title: \n|Facebook|\n\nUsername/Email: \n|me|\n\nPassword: \n|pw|", Phone.text());
    }

    @Test
    public void editSavesTheNewPasswordForView() throws Exception {
        addAndOpen("Game", "Chess", "knight", "old");
        Phone.press("Edit");
        Phone.waitFor("Edit Game - Chess");
        Phone.fill("Password:", "new");
        Phone.press("Confirm");
        // Only Password changed to "new", so the unchanged Confirm field differs and the edit is
        // refused with the form kept.
        assertEquals("Password does not match.", Phone.alert());
        Phone.waitFor("Edit Game - Chess");
        Phone.fill("Confirm Password:", "new");
        Phone.press("Confirm");
        assertEquals("Account Chess edited successfully.", Phone.alert());
        Phone.waitFor("Game - Chess");
        // Reopened view must show the new password and the untouched title and username.
        assertEquals("Title: \n|Chess|\n\nUsername/Email: \n|knight|\n\nPassword: \n|new|", Phone.text());
    }

    @Test
    public void deleteRemovesTheAccountFromItsList() throws Exception {
        addAndOpen("Gadget", "Watch", "owner", "pin");
        backToCategories("Gadget");
        addAndOpen("Gadget", "Tablet", "owner", "pin");
        // Kept so the Tablet form can be shown again after its Delete.
        Displayable view = Phone.current();
        Phone.press("Delete");
        assertEquals("Account Tablet deleted successfully.", Phone.alert());
        assertFalse(Phone.items((List) Phone.waitFor("Gadget Accounts")).contains("Tablet"));
        // the phone's window can leave the form on screen after Delete from its menu: a second Delete keeps the others
        Display.getDisplay(Phone.midlet).setCurrent(view);
        Phone.waitFor("Gadget - Tablet");
        Phone.press("Delete");
        // The second Delete's message is not checked; only what stays in the list matters.
        Phone.alert();
        // Gadget is used by no other test, so exactly Watch must remain: the repeated Delete of
        // Tablet removed no other account.
        assertEquals(Arrays.asList("Watch"), Phone.items((List) Phone.waitFor("Gadget Accounts")));
    }
}
