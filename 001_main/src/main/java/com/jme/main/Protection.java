package com.jme.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class Protection implements CommandListener {
    private MainMidlet midlet;
    private Form    form_password;
    private TextField text_password;
    private TextField text_confirm;
    private Command mExitCommand;
    private Command mEnterCommand;

    public Protection(MainMidlet midlet) {
        this.midlet = midlet;
        initializeForm();
    }

    public void initializeForm()
    {
        String temp = " ";
        form_password = new Form(temp);
        Rms rms = new Rms();
        rms.openRecordStore("db_protect");
        temp = rms.readRecord(0);
        rms.closeRecordStore("db_protect");

        if(temp.equals(""))
        {
            text_password = new TextField("Enter New Master Code:", "", 4, 
                    TextField.PASSWORD);
            form_password.append(text_password);
            text_confirm = new TextField("Confirm Master Code:", "", 4, 
                    TextField.PASSWORD);
            form_password.append(text_confirm);
        }
        else
        {
            text_password = new TextField("Enter Master Code:", "", 4, 
                    TextField.PASSWORD);
            form_password.append(text_password);
        }
        form_password.setCommandListener(this);
        // Initialize Commands
        mEnterCommand = new Command("Confirm", Command.ITEM, 0);
        mExitCommand = new Command("Exit", Command.CANCEL, 0);
        // Add the Commands
        form_password.addCommand(mExitCommand);
        form_password.addCommand(mEnterCommand);
    }
    
    public void show() {
        Display.getDisplay(midlet).setCurrent(form_password);
    }
    
    public void commandAction(Command command, Displayable displayable) 
    {
        if(command == mEnterCommand)
        {
            Rms rms = new Rms();
            rms.openRecordStore("db_protect");
            String temp = rms.readRecord(0);
            rms.closeRecordStore("db_protect");
            if(!temp.equals(""))
            {
                if(temp.equals(text_password.getString()))
                {
                    Alert alert = new Alert("Your selection", 
                            "Welcome to Password Genie!", 
                            null, AlertType.INFO);
                    Display.getDisplay(midlet).
                            setCurrent(alert, midlet.getHome().
                            getList_categories());
                }
                else
                {
                    Alert alert = new Alert("Your selection", "Invalid Code!", 
                            null, AlertType.INFO);
                    Display.getDisplay(midlet).
                            setCurrent(alert, form_password);
                }
            }
            else
            {
                if(text_password.getString().equals(text_confirm.getString()))
                {
                    rms.openRecordStore("db_protect");
                    rms.writeRecord(text_password.getString());
                    rms.closeRecordStore("db_protect");
                    Alert alert = new Alert("Your selection", 
                            "Master Code Saved.", null, AlertType.INFO);
                    Display.getDisplay(midlet).
                            setCurrent(alert, midlet.getHome().
                            getList_categories());
                }
                else
                {
                    Alert alert = new Alert("Your selection", 
                            "Master Code does not match.", 
                            null, AlertType.INFO);
                    Display.getDisplay(midlet).
                            setCurrent(alert, form_password);
                }
            }
        }
        else if(command == mExitCommand)
            midlet.notifyDestroyed();
    }
}
