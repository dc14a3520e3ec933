/*
 * Form for adding an account to one category, then saving it across two record stores.
 * setAccountType loads the category name and rebuilds the form. Bank gets title, numeric account
 * number and PIN fields; every other category gets title, email-style username, password and
 * confirm fields. On Add, the title is checked against the category's title list and appended to
 * it. A per-account store named from the category and title then receives title, username and
 * password in that order, and Edit reads that order back.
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

public class Add implements CommandListener {
    
    private MainMidlet midlet;
    private Form form_add;
    private int accountType;
    private TextField text_title;
    private TextField text_username;
    private TextField text_password;
    private TextField text_confirm;
    private Command mCancelCommand;
    private Command mAddCommand;
    private String category_name;
    
    public Add(MainMidlet midlet) {
        this.midlet = midlet;
    }

    public void initializeForm(){      
        Rms rms = new Rms(); 
        category_name = "";
        rms.openRecordStore("db_categories");
        category_name = rms.readRecord(accountType);
        rms.closeRecordStore("db_categories");
        form_add = new Form("Add "+ category_name +" Account");
        // Bank forms never create text_confirm; commandAction skips the confirm check for Bank, so
        // that field is not read.
        if(category_name.equals("Bank")){
            text_title = new TextField("Title:","",30, TextField.ANY);
            form_add.append(text_title); 
            text_username = new TextField("Account Number:", "", 30, TextField.NUMERIC);
            form_add.append(text_username); 
            text_password = new TextField("PIN:", "", 30, TextField.PASSWORD);
            form_add.append(text_password);
        }else{
            text_title = new TextField("Title:","",30, TextField.ANY);
            form_add.append(text_title);
            text_username = new TextField("Username/Email:", "", 30, TextField.EMAILADDR);
            form_add.append(text_username);
            text_password = new TextField("Password:", "", 30, TextField.PASSWORD);
            form_add.append(text_password);
            text_confirm = new TextField("Confirm Password:", "", 30, TextField.PASSWORD);
            form_add.append(text_confirm);
        }
        form_add.setCommandListener(this);
        mAddCommand = new Command("Add", Command.ITEM, 0);
        mCancelCommand = new Command("Cancel", Command.CANCEL, 0);
        form_add.addCommand(mCancelCommand);
        form_add.addCommand(mAddCommand);
    }
    
    public void show() {
        Display.getDisplay(midlet).setCurrent(form_add);
    }

    public void commandAction(Command command, Displayable disp){
        if(command == mAddCommand){
            // A mismatch shows an alert and returns to the same form with the entered text kept;
            // nothing is written.
            if(!category_name.equals("Bank") && !text_password.getString().equals(text_confirm.getString())){
                Alert alert1 = new Alert("Your selection",
                        "Password does not match.",
                        null, AlertType.INFO);
                Display.getDisplay(midlet).setCurrent(alert1, form_add);
                return;
            }
            // The title list is read into memory and the store closed before the scan; it is
            // reopened only if the title is new.
            Rms rms = new Rms();
            boolean exists = false;
            rms.openRecordStore("db_categories_"+category_name);
            String[] categories_accounts = rms.readRecord();
            rms.closeRecordStore("db_categories_"+category_name);
            // Exact, case-sensitive match over all existing titles; a title that differs only in
            // case counts as new.
            for(int x = 0; x < categories_accounts.length; x++){
                if(categories_accounts[x].equals(text_title.getString())){
                    exists = true;
                }
            }
            if(!exists){
                rms.openRecordStore("db_categories_"+category_name);
                rms.writeRecord(text_title.getString());
                rms.closeRecordStore("db_categories_"+category_name);
                // Per-account store name. For example, category Email and title Work give
                // db_categories_Email_Work, holding the records title, username and password.
                rms.openRecordStore("db_categories_"+category_name+"_"+text_title.getString());
                rms.writeRecord(text_title.getString());
                rms.writeRecord(text_username.getString());
                rms.writeRecord(text_password.getString());
                rms.closeRecordStore("db_categories_"+category_name+"_"+text_title.getString());
                // Rebuilding the account list before fetching it below makes the new title appear
                // once the alert is dismissed.
                midlet.getAccount().setAccountType(accountType);
                Alert alert1 = new Alert("Your selection",
                    "Account "+text_title.getString()+" added successfully.",
                    null, AlertType.INFO);
                Display.getDisplay(midlet).setCurrent(alert1, midlet.getAccount().getList_categories_accounts());   
            }else{
                Alert alert1 = new Alert("Your selection",
                        "Account name already exists.",
                        null, AlertType.INFO);
                Display.getDisplay(midlet).setCurrent(alert1, form_add);
            }  
        }else if(command == mCancelCommand){
            // Re-running setAccountType rebuilds the list from storage before returning to it.
            midlet.getAccount().setAccountType(accountType);
            midlet.getAccount().show();
        }
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        // Setting the category index also rebuilds the whole form, clearing any text typed
        // earlier.
        this.accountType = accountType;
        initializeForm();
    }
}
