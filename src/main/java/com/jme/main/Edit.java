/*
 * Form for changing the username and password of one stored account. setAccount records the
 * category index and title, and initializeForm then looks up the category name. It reads the
 * per-account store db_categories_<category>_<title> and prefills the fields from its records,
 * showing the title as fixed text. Confirm rewrites that store and refreshes the view screen;
 * Cancel rebuilds and shows the category's account list.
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

public class Edit implements CommandListener {
    
    private MainMidlet midlet;
    private Form form_add;
    private int accountType;
    private String accountName;
    private TextField text_title;
    private TextField text_username;
    private TextField text_password;
    private TextField text_confirm;
    private Command mCancelCommand;
    private Command mAddCommand;
    private String category_name;
    
    public Edit(MainMidlet midlet) {
        this.midlet = midlet;
    }

    public void initializeForm(){ 
        Rms rms = new Rms(); 
        category_name = "";
        rms.openRecordStore("db_categories");
        category_name = rms.readRecord(accountType);
        rms.closeRecordStore("db_categories");
        form_add = new Form("Edit "+ category_name +" - "+accountName);
        rms.openRecordStore("db_categories_"+category_name+"_"+accountName);
        // details must follow the order Add writes: index 0 is the title, 1 the username and 2 the
        // password. With fewer than three records, the index lookups below throw.
        String[] details = rms.readRecord();
        rms.closeRecordStore("db_categories_"+category_name+"_"+accountName);
        // Bank accounts get no confirm field; commandAction skips the confirm check for Bank, so
        // text_confirm is never read for them.
        if(category_name.equals("Bank")){   
            form_add.append("Title: \n");
            form_add.append(accountName+"\n\n");
            text_username = new TextField("Account Number:", details[1], 30, TextField.NUMERIC);
            form_add.append(text_username); 
            text_password = new TextField("PIN:", details[2], 30, TextField.PASSWORD);
            form_add.append(text_password);  
        }else{
            form_add.append("Title: \n");
            form_add.append(accountName+"\n\n");
            text_username = new TextField("Username/Email:", details[1], 30, TextField.EMAILADDR);
            form_add.append(text_username);
            text_password = new TextField("Password:", details[2], 30, TextField.PASSWORD);
            form_add.append(text_password);
            // Confirm is prefilled with the stored password, so an unchanged form passes the match
            // check.
            text_confirm = new TextField("Confirm Password:", details[2], 30, TextField.PASSWORD);
            form_add.append(text_confirm);
        }  
        form_add.setCommandListener(this);
        mAddCommand = new Command("Confirm", Command.ITEM, 0);
        mCancelCommand = new Command("Cancel", Command.CANCEL, 0);
        form_add.addCommand(mCancelCommand);
        form_add.addCommand(mAddCommand);
    }
    
    public void show() {
        Display.getDisplay(midlet).setCurrent(form_add);
    }
    
    public void commandAction(Command command, Displayable disp){
        if(command == mAddCommand){
            if(!category_name.equals("Bank") && !text_password.getString().equals(text_confirm.getString())){
                Alert alert1 = new Alert("Your selection",
                        "Password does not match.",
                        null, AlertType.INFO);
                Display.getDisplay(midlet).setCurrent(alert1, form_add);
                return;
            }
            Rms rms = new Rms();
            // Deleting first means the three writes start in an empty store and end up at the same
            // positions initializeForm reads back.
            rms.deleteRecordStore("db_categories_"+category_name+"_"+accountName);
            rms.openRecordStore("db_categories_"+category_name+"_"+accountName);
            rms.writeRecord(accountName);
            rms.writeRecord(text_username.getString());
            rms.writeRecord(text_password.getString());
            rms.closeRecordStore("db_categories_"+category_name+"_"+accountName);
            // setAccount reloads the view from the rewritten store before its form is used as the
            // screen after the alert.
            midlet.getView().setAccount(accountType,accountName);
            Alert alert1 = new Alert("Your selection",
                "Account "+accountName+" edited successfully.",
                null, AlertType.INFO);
            Display.getDisplay(midlet).setCurrent(alert1, midlet.getView().getForm_account_details());
        }else if(command == mCancelCommand){
            midlet.getAccount().setAccountType(accountType);
            midlet.getAccount().show();
        }
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        // Rebuilds the form with whatever accountName was last set.
        this.accountType = accountType;
        initializeForm();
    }
    
    /**
     * Both values must be set before initializeForm runs, because it builds the store name from
     * them.
     */
    public void setAccount(int accountType, String accountName) {
        this.accountType = accountType;
        this.accountName = accountName;
        initializeForm();
    }
}
