package com.jme.main;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** Drives the real MainMidlet in MicroEmulator's Headless phone through its own commands. */
class Phone {

    static String code = "1234";
    static MIDlet midlet;

    /** Starts the MIDlet with the record stores in files, as the phone's window keeps them, in a new folder. */
    static void start() throws Exception {
        // A new home folder for each run means the file record stores start empty, so the first
        // start finds no master code.
        System.setProperty("user.home", java.nio.file.Files.createTempDirectory("phone").toString());
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "com.jme.main.MainMidlet"});
        // Headless.main returns before the MIDlet is surely current, so this waits for it.
        until("MainMidlet", () -> MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);
        midlet = MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet again as the phone does, with the master code saved: ends on its form. */
    static void restart() throws Exception {
        // This starts the same MIDlet instance again rather than a new one.
        MIDletBridge.getMIDletAccess(midlet).startApp();
        until("splash", () -> current() instanceof SplashScreen);
        waitFor(" ");
    }

    /** Starts the MIDlet, or starts it again, and logs in with the code: ends on Categories. */
    static List categories() throws Exception {
        // The MIDlet stays in the static field for the rest of the run, so only the first call
        // sets the master code; later calls log in with it.
        if (midlet == null) {
            start();
            waitFor("Help");
            press("OK");
            waitFor(" ");
            fill("Enter New Master Code:", code);
            fill("Confirm Master Code:", code);
        } else {
            restart();
            fill("Enter Master Code:", code);
        }
        press("Confirm");
        alert();
        return (List) waitFor("Categories");
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static void until(String what, BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; !ok.getAsBoolean(); i++) {
            // 500 tries of 20 ms give up after about 10 seconds.
            if (i == 500) {
                throw new AssertionError("waited for " + what + "; on screen: " + current().getTitle());
            }
            Thread.sleep(20);
        }
    }

    static Displayable waitFor(String title) throws InterruptedException {
        // The display may have no screen yet, hence the null check.
        until(title, () -> current() != null && title.equals(current().getTitle()));
        return current();
    }

    static void press(String label) {
        // The screen is taken once, so the command goes to the screen the command was found on.
        Displayable screen = current();
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            // The first command with this label wins.
            if (((CommandUI) ui).getCommand().getLabel().equals(label)) {
                display().commandAction(((CommandUI) ui).getCommand(), screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen.getTitle());
    }

    /** From Categories: Options, then the item of the Options list. */
    static void option(String item) throws InterruptedException {
        press("Options");
        waitFor("Options");
        select(item);
    }

    static void select(String item) {
        List list = (List) current();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(item)) {
                // Selecting first, then sending SELECT_COMMAND, acts as picking that item on the
                // phone.
                list.setSelectedIndex(i, true);
                display().commandAction(List.SELECT_COMMAND, list);
                return;
            }
        }
        throw new AssertionError("no item " + item + " in " + list.getTitle());
    }

    static void fill(String label, String value) {
        Form form = (Form) current();
        for (int i = 0; i < form.size(); i++) {
            // Calling equals on the label we look for skips items that have no label.
            if (label.equals(form.get(i).getLabel())) {
                ((TextField) form.get(i)).setString(value);
                return;
            }
        }
        throw new AssertionError("no field " + label + " on " + form.getTitle());
    }

    /** The Form on screen as text: each field's label and value, each string, all joined with '|'. */
    static String text() {
        Form form = (Form) current();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            // A label and its value are not separated: "Name:" and "x" give "Name:x|". Every item
            // that is not a TextField must be a StringItem.
            text.append(item instanceof TextField ? item.getLabel() + ((TextField) item).getString()
                    : ((StringItem) item).getText()).append('|');
        }
        return text.toString();
    }

    static java.util.List<String> items(List list) {
        java.util.List<String> items = new java.util.ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            items.add(list.getString(i));
        }
        return items;
    }

    /** Reads the Alert that comes up and dismisses it; returns its message. */
    static String alert() throws InterruptedException {
        until("an alert", () -> current() instanceof Alert);
        Alert alert = (Alert) current();
        display().commandAction(Alert.DISMISS_COMMAND, alert);
        // Waiting for the alert to leave keeps the next waitFor from seeing it.
        until("the alert to go", () -> current() != alert);
        return alert.getString();
    }
}
