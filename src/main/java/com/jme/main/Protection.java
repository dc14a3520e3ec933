/*
 * Gates entry with a four-character master code kept in the "db_protect" store. The form is built
 * once, in the constructor: with no stored code it asks for a new code and a confirmation,
 * otherwise for the code alone. Confirm reads the store again and then either compares the entry
 * with the stored code or, when none is stored, saves the entry if both fields match. Success
 * alerts and moves to a freshly rebuilt Home list, while failure alerts and returns to this form.
 * Exit starts the end sequence through VservManager.showAtEnd, once while the static flag is set.
 */
package com.jme.main;

import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Protection implements CommandListener {

    private MainMidlet midlet;
    private Form form_password;
    private TextField text_password;
    private TextField text_confirm;
    private Command mExitCommand;
    private Command mEnterCommand;
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning = false;

    public Protection(MainMidlet midlet) {
        this.midlet = midlet;
        initializeForm();
    }

    /**
     * Which fields exist depends on the store when this runs; text_confirm stays null when a code
     * was already stored, and commandAction reads it only on the branch where none is stored.
     */
    public void initializeForm() {
        form_password = new Form(" ");

        Rms rms = new Rms();
        rms.openRecordStore("db_protect");
        String pass = rms.readRecord(0);
        rms.closeRecordStore("db_protect");

        // No stored master code yet: ask for a new one plus confirmation
        if (pass.equals("")) {
            // A maximum size of 4 with PASSWORD masking; the confirmation has the same limit, so a
            // saved code has at most four characters.
            text_password = new TextField("Enter New Master Code:",
                    "", 4, TextField.PASSWORD);
            form_password.append(text_password);
            text_confirm = new TextField("Confirm Master Code:",
                    "", 4, TextField.PASSWORD);
            form_password.append(text_confirm);
        } else {
            text_password = new TextField("Enter Master Code:",
                    "", 4, TextField.PASSWORD);
            form_password.append(text_password);
        }

        form_password.setCommandListener(this);

        mEnterCommand = new Command("Confirm", Command.ITEM, 0);
        mExitCommand = new Command("Exit", Command.CANCEL, 0);
        form_password.addCommand(mExitCommand);
        form_password.addCommand(mEnterCommand);
    } //init

    public void show() {
        Display.getDisplay(midlet).setCurrent(form_password);
    }

    public void commandAction(Command command, Displayable displayable) {
        Alert a;

        if (command == mEnterCommand) {
            
            // Reads the store again on each Confirm instead of relying on what initializeForm saw,
            // so a code saved earlier in this session is the one compared.
            Rms rms = new Rms();
            rms.openRecordStore("db_protect");
            String pass = rms.readRecord(0);
            rms.closeRecordStore("db_protect");

            if (!pass.equals("")) {
                // Plain string equality against the stored record; for example, stored 1234 with
                // entry 1234 shows the welcome alert, while entry 123 shows Invalid Code and stays
                // on the form.
                if (pass.equals(text_password.getString())) {
                    a = new Alert("Your selection",
                            "Welcome to Password Genie!",
                            null, AlertType.INFO);
                    // getList_categories rebuilds the list from db_categories, so once the alert
                    // is dismissed the list shows current storage.
                    Display.getDisplay(midlet).setCurrent(a, midlet.getHome().getList_categories());
                } else {
                    a = new Alert("Your selection",
                            "Invalid Code!",
                            null, AlertType.INFO);
                    Display.getDisplay(midlet).setCurrent(a, form_password);
                }
            } else if (text_password.getString().equals(text_confirm.getString())) {
                // Reopens the store closed above, writes the entered code and closes it again
                // before the screen changes.
                rms.openRecordStore("db_protect");
                rms.writeRecord(text_password.getString());
                rms.closeRecordStore("db_protect");

                a = new Alert("Your selection",
                        "Master Code Saved.",
                        null, AlertType.INFO);
                Display.getDisplay(midlet).setCurrent(a, midlet.getHome().getList_categories());
            } else {
                a = new Alert("Your selection",
                        "Master Code does not match.",
                        null, AlertType.INFO);
                Display.getDisplay(midlet).setCurrent(a, form_password);
            }
        }
        else if (command == mExitCommand) {
            // Protection keeps its own flag, so once an Exit from this form has started the end
            // sequence, further Exit presses return at the check below.
            vservMidlet = midlet;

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
}
