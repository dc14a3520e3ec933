/*
 * Builds and handles the category list screen. It reads the category names from the
 * "db_categories" record store, seeding six defaults when the first read comes back empty, and
 * shows them in an implicit List. Selecting an entry passes its position to the Accounts screen as
 * the account type, and Options opens the options list. Exit fills a configuration table and hands
 * it to VservManager.showAtEnd, guarded by a static flag so that path starts only once while the
 * flag is set.
 */
package com.jme.main;

import java.util.Hashtable;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class Home implements CommandListener {

    private MainMidlet midlet;
    private List list_categories;
    private Command mExitCommand;
    private Command mOptionsCommand;
    /**
     * Static fields shared by every Home; the flag is set when Exit starts the end sequence and is
     * not cleared anywhere in this class.
     */
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning = false;

    public Home(MainMidlet midlet) {
        this.midlet = midlet;
        initializeForm();
    }

    /**
     * Rebuilds the List and both Commands from storage on each call, so show and
     * getList_categories reflect categories added since the last visit.
     */
    public void initializeForm() {

        Rms rms = new Rms();
        rms.openRecordStore("db_categories");
        String record = rms.readRecord(0);

        // Seed the default categories on first run
        if (record.equals("")) {
            rms.writeRecord("Bank");
            rms.writeRecord("Email");
            rms.writeRecord("Gadget");
            rms.writeRecord("Game");
            rms.writeRecord("Social Networking");
            rms.writeRecord("Others");

        }

        String[] categories = rms.readRecord();
        // The store is closed before the List is built; only the array read above feeds the List.
        rms.closeRecordStore("db_categories");

        list_categories = new List("Categories", Choice.IMPLICIT);
        for (int i = 0; i < categories.length; i++) {
            list_categories.append(categories[i], null);
        }
        list_categories.setCommandListener(this);
        mExitCommand = new Command("Exit", Command.EXIT, 0);
        list_categories.addCommand(mExitCommand);
        mOptionsCommand = new Command("Options", Command.ITEM, 0);
        list_categories.addCommand(mOptionsCommand);
    } //init

    public void show() {
        initializeForm();
        Display.getDisplay(midlet).setCurrent(list_categories);
    } //show

    public void commandAction(Command command, Displayable displayable) {

        if (command == List.SELECT_COMMAND) {
            // The position in the list is passed on as the account type; on a freshly seeded
            // store, choosing Others gives 5.
            int index = list_categories.getSelectedIndex();
            midlet.getAccount().setAccountType(index);
            midlet.getAccount().show();
        } else if (command == mOptionsCommand) {
            midlet.getOptions().show();
        } else if (command == mExitCommand) {

            vservMidlet = midlet;

            // A repeated Exit returns here, so a second VservManager is not started from this
            // screen while the flag stays set.
            if (isEndInstanceRunning) return;

            isEndInstanceRunning = true;
            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            configHashTable.put("showAds", "true");
            new VservManager(vservMidlet, configHashTable).showAtEnd();

        }

    } //commandActions

    /**
     * Rebuilds the list before returning it, so callers get a new List instance that reflects
     * current storage.
     */
    public List getList_categories() {
        initializeForm();
        return list_categories;
    }

    public void setList_categories(List list_categories) {
        this.list_categories = list_categories;
    }
}
