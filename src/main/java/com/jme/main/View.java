/*
 * Shows the three stored details of one account in a form with Back, Edit and Delete commands.
 * setAccount stores the category position and account name, then rebuilds the form from two
 * stores, so it must run before show. The category name comes from db_categories by position, and
 * the details come from a store named after both the category and the account. Delete removes the
 * account's store and its name from the category's account list, then returns to the account list
 * with an alert. Edit passes the same pair to the edit screen.
 */
package com.jme.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class View implements CommandListener {
    private MainMidlet midlet;
    private Form    form_account_details;
    /**
     * Zero-based position of the category in db_categories, the same value OptionsAccounts works
     * with.
     */
    private int accountType;
    private String accountName;
    private Command mBackCommand;
    private Command mEditCommand;
    private Command mDeleteCommand;    
    private String  categoryName;

    public View(MainMidlet midlet) {
        this.midlet = midlet;
    }

    public void initializeForm()
    {
        Rms rms = new Rms();
        categoryName = "";
        rms.openRecordStore(Rms.db_categories);
        categoryName = rms.readRecord(accountType);
        rms.closeRecordStore(Rms.db_categories);
        // The details store is named db_categories_<category>_<account>. Rms shortens names over
        // 32 characters, so opening, closing and deleting must all build exactly the same string.
        rms.openRecordStore("db_categories_" + categoryName + "_" + accountName);
        // Details come back in insertion order: record 1 is the title, record 2 the account number
        // or username, and record 3 the PIN or password.
        String[] details = rms.readRecord();
        rms.closeRecordStore("db_categories_" + categoryName + "_" + accountName);
        
        form_account_details = new Form(categoryName + " - " + accountName);
        // Only a category named exactly Bank gets the account-number and PIN labels; every other
        // name gets the username and password labels.
        if(categoryName.equals("Bank"))
        {
            form_account_details.append("Title: " + "\n");
            form_account_details.append(details[0]);
            form_account_details.append("\n\nAccount Number: " + "\n");
            form_account_details.append(details[1]);
            form_account_details.append("\n\nPIN: " + "\n");
            form_account_details.append(details[2]);
        }
        else
        {
            form_account_details.append("Title: " + "\n");
            form_account_details.append(details[0]);
            form_account_details.append("\n\nUsername/Email: " + "\n");
            form_account_details.append(details[1]);
            form_account_details.append("\n\nPassword: " + "\n");
            form_account_details.append(details[2]);
        }
        form_account_details.setCommandListener(this);
        mDeleteCommand = new Command("Delete", Command.ITEM, 0);
        mEditCommand = new Command("Edit", Command.ITEM, 0);
        mBackCommand = new Command("Back", Command.EXIT, 0);
        form_account_details.addCommand(mBackCommand);
        form_account_details.addCommand(mEditCommand);
        form_account_details.addCommand(mDeleteCommand);
    }
    
    public void show() {
        Display.getDisplay(midlet).setCurrent(form_account_details);
    }
    
    public void commandAction(Command command, Displayable displayable) 
    {
        if(command == mBackCommand)
        {
            midlet.getAccount().show();
        }
        else if(command == mDeleteCommand)
        {
            Rms rms = new Rms();
            // Drops the details store first, then rewrites db_categories_<category> without this
            // account name, which renumbers the remaining entries from ID 1.
            rms.deleteRecordStore("db_categories_" + categoryName + "_" + accountName);
            rms.deleteRecord("db_categories_" + categoryName, accountName);
            // Hands the category position to the account screen before the alert is shown; when
            // the alert closes, the display moves to getList_categories_accounts.
            midlet.getAccount().setAccountType(accountType);
            Alert alert = new Alert("Your selection", 
                        "Account " + accountName + " deleted successfully.", 
                        null, AlertType.INFO);
            Display.getDisplay(midlet).
                    setCurrent(alert, midlet.getAccount().getList_categories_accounts());
        }
        else if(command == mEditCommand)
        {
            midlet.getEdit().setAccount(accountType, accountName);
            midlet.getEdit().show();
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc="Getters & Setters">
    public int getAccountType() 
    {
        return accountType;
    }

    public void setAccountType(int accountType) 
    {
        // Unlike setAccount, this changes only the stored position and leaves the form as it is,
        // so a later show still displays the previous account.
        this.accountType = accountType;
    }

    public void setAccount(int accountType, String accountName) 
    {
        this.accountType = accountType;
        this.accountName = accountName;
        initializeForm();
    }
    
    public Form getForm_account_details() 
    {
        return form_account_details;
    }

    public void setForm_account_details(Form form_account_details) 
    {
        this.form_account_details = form_account_details;
    }
    
    // </editor-fold>        
}
