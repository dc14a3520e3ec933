/*
 * Form for replacing the master code, which is kept as the first record of db_protect. Confirm
 * checks the current code against that record, then requires the new and confirm fields to match,
 * and only then rewrites the store. Each failure shows an alert and returns to this form. The form
 * is built once in the constructor, so typed codes remain when it is shown again.
 */
package com.jme.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Change implements CommandListener {
    
    private MainMidlet midlet;
    private Form form_password;
    private TextField text_password_old;
    private TextField text_password;
    private TextField text_confirm;
    private Command mCancelCommand;
    private Command mEnterCommand;
    
    public Change(MainMidlet midlet) {
        this.midlet = midlet;
        initializeForm();
    }
    
    public void initializeForm(){      
        form_password = new Form(" ");
        // Each code field accepts at most four characters, masked as a password.
        text_password_old = new TextField("Enter Current Master Code:", "", 4, TextField.PASSWORD);
        form_password.append(text_password_old); 
        text_password = new TextField("Enter New Master Code:", "", 4, TextField.PASSWORD);
        form_password.append(text_password); 
        text_confirm = new TextField("Confirm Master Code:", "", 4, TextField.PASSWORD);
        form_password.append(text_confirm); 
        form_password.setCommandListener(this);
        mEnterCommand = new Command("Confirm", Command.ITEM, 0);
        mCancelCommand = new Command("Cancel", Command.CANCEL, 0);
        form_password.addCommand(mCancelCommand);
        form_password.addCommand(mEnterCommand);
    }
    
    public void show() {
        Display.getDisplay(midlet).setCurrent(form_password);
    }
    
    public void commandAction(Command command, Displayable disp){
        if(command == mEnterCommand){
            Rms rms = new Rms();
            rms.openRecordStore("db_protect");
            String pass = rms.readRecord(0);
            rms.closeRecordStore("db_protect");
            // Exact string comparison, so an empty entry only passes if the stored code is also
            // empty.
            if(pass.equals(text_password_old.getString())){
                // Two empty new-code fields also match, so an empty code can be saved; Help then
                // treats that as no code and opens the protection screen.
                if(text_password.getString().equals(text_confirm.getString())){
                    // The store is deleted and recreated so the new code is the only write,
                    // landing where readRecord(0) here and in Help looks for it.
                    rms.deleteRecordStore("db_protect");
                    rms.openRecordStore("db_protect");
                    rms.writeRecord(text_password.getString());
                    rms.closeRecordStore("db_protect");
                    Alert alert1 = new Alert("Your selection",
                            "New Master Code Saved.",
                            null, AlertType.INFO);
                    Display.getDisplay(midlet).setCurrent(alert1, midlet.getHome().getList_categories());
                } else {
                    Alert alert1 = new Alert("Your selection",
                                    "Master Code does not match.",
                                    null, AlertType.INFO);
                    Display.getDisplay(midlet).setCurrent(alert1, form_password); 
                }
            } else {
                Alert alert1 = new Alert("Your selection",
                    "Invalid Code!",
                    null, AlertType.INFO);
                Display.getDisplay(midlet).setCurrent(alert1, form_password); 
            }
        }else if(command == mCancelCommand){
            midlet.getHome().show();
        }
    }
}
