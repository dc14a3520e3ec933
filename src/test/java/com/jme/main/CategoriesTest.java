/*
 * Checks the Categories options: adding categories and refusing an existing name, deleting only an
 * added category together with its accounts, and leaving Help and About. Each test logs in first;
 * addCategory returns the alert text and leaves the caller to wait for whatever screen follows.
 */
package com.jme.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

public class CategoriesTest {

    @Before
    public void logIn() throws Exception {
        Phone.categories();
    }

    private static String addCategory(String name) throws Exception {
        // Phone.option presses Options on Categories, waits for the list titled "Options" and
        // selects the item.
        Phone.option("Add Category");
        Phone.waitFor("Add Category");
        Phone.fill("Category Name:", name);
        Phone.press("Add");
        return Phone.alert();
    }

    @Test
    public void addedCategoriesAreListedAndAnExistingNameIsRefused() throws Exception {
        assertEquals("Category Work added successfully.", addCategory("Work"));
        assertEquals("Category Travel added successfully.", addCategory("Travel"));
        assertTrue(Phone.items((List) Phone.waitFor("Categories")).containsAll(Arrays.asList("Work", "Travel")));
        // Bank is one of the categories present from the first start, so the name is refused and
        // the add form stays up.
        assertEquals("Category name already exists.", addCategory("Bank"));
        Phone.waitFor("Add Category");
        Phone.press("Cancel");
        Phone.waitFor("Options");
    }

    @Test
    public void onlyAnAddedCategoryIsDeletedAndItsAccountsGoWithIt() throws Exception {
        Phone.select("Bank");
        Phone.waitFor("Bank Accounts");
        Phone.press("Options");
        assertEquals(Arrays.asList("Add Account"), Phone.items((List) Phone.waitFor("Bank Options")));
        Phone.press("Back");
        Phone.waitFor("Categories");

        addCategory("Neighbourhood Watch");
        Phone.waitFor("Categories");
        Phone.select("Neighbourhood Watch");
        Phone.waitFor("Neighbourhood Watch Accounts");
        Phone.press("Options");
        assertEquals(Arrays.asList("Add Account", "Delete Category"), Phone.items((List) Phone.waitFor("Neighbourhood Watch Options")));
        Phone.select("Add Account");
        Phone.waitFor("Add Neighbourhood Watch Account");
        // Only Title is filled, yet the account must still be listed afterwards.
        Phone.fill("Title:", "Member");
        Phone.press("Add");
        Phone.alert();
        assertTrue(Phone.items((List) Phone.waitFor("Neighbourhood Watch Accounts")).contains("Member"));
        Phone.press("Options");
        Phone.waitFor("Neighbourhood Watch Options");
        Phone.select("Delete Category");
        assertEquals("Category Neighbourhood Watch deleted successfully.", Phone.alert());
        assertFalse(Phone.items((List) Phone.waitFor("Categories")).contains("Neighbourhood Watch"));

        // Adding the name again gives an empty account list, so "Member" went with the deleted
        // category and is not brought back by name.
        addCategory("Neighbourhood Watch");
        Phone.waitFor("Categories");
        Phone.select("Neighbourhood Watch");
        assertEquals(0, ((List) Phone.waitFor("Neighbourhood Watch Accounts")).size());
    }

    @Test
    public void helpOkReturnsToCategories() throws Exception {
        Phone.option("Help");
        Phone.waitFor("Help");
        Phone.press("OK");
        Phone.waitFor("Categories");
    }

    @Test
    public void aboutReturnsToCategoriesByItself() throws Exception {
        Phone.option("About");
        // About shows no command to press; until polls for the About screen, which then hands back
        // to Categories with no key press.
        Phone.until("About", () -> Phone.current() instanceof About);
        Phone.waitFor("Categories");
    }
}
