/*
 * Shows a fixed five-entry options List and dispatches on the selected position. Positions 0 to 4
 * open the AddCat, Change, Help and About screens or start the end sequence. Back returns to Home,
 * whose show reloads the categories from storage. The end sequence fills a configuration table and
 * passes it with this MIDlet to VservManager.showAtEnd, once while the static flag is set.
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

public class Options implements CommandListener {

    private MainMidlet midlet;
    private List list_options;
    private Command mBackCommand;
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    /**
     * Separate from the flags of the same name in Home and Protection, so each of those screens
     * can start its own end sequence once.
     */
    static boolean isEndInstanceRunning = false;

    public Options(MainMidlet midlet) {
        this.midlet = midlet;
        initializeForm();
    }

    /**
     * The array positions are the indexes commandAction tests, so reordering the labels means
     * changing those branches as well; for example, Exit is index 4.
     */
    public void initializeForm() {
        String[] ops = {"Add Category", "Change Master Password", "Help", "About", "Exit"};

        list_options = new List("Options", Choice.IMPLICIT);
        for (int i = 0; i < ops.length; i++) {
            list_options.append(ops[i], null);
        }
        list_options.setCommandListener(this);
        // Although its type is EXIT, commandAction treats Back only as a return to Home, never as
        // leaving the application.
        mBackCommand = new Command("Back", Command.EXIT, 0);
        list_options.addCommand(mBackCommand);
    } //init

    public void show() {
        Display.getDisplay(midlet).setCurrent(list_options);
    }

    public void commandAction(Command command, Displayable displayable) {

        if (command == List.SELECT_COMMAND) {
            int index = list_options.getSelectedIndex();

            if (index == 0) {
                midlet.getAddCat().show();
            } else if (index == 1) {
                midlet.getChange().show();
            }  else if (index == 2) {
                midlet.getHelp().show();
            } else if (index == 3) {
                midlet.getAbout().show();
            } else if (index == 4) {
                // The static MIDlet reference is filled before the flag check, so it is
                // overwritten even on a repeated Exit.
                vservMidlet = midlet;

                // The flag is set on the first Exit and not reset in this class, so later Exit
                // selections return without effect.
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

        }
        else if (command == mBackCommand) {
            midlet.getHome().show();
        }
    } //commandActions
}
