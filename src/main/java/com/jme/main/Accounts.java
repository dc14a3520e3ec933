/*
 * Builds and shows the list of account titles stored under one category, and routes list commands
 * to the view, options and home screens. setAccountType stores the category index and rebuilds the
 * list, so it must run before show. The index picks the category name from db_categories, and that
 * name selects the db_categories_<name> store whose records become the list entries.
 */
package com.jme.main;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class Accounts implements CommandListener {
    
    private MainMidlet midlet;
    private List list_categories_accounts;
    private int accountType;
    private Command mOptionsCommand;
    private Command mBackCommand;
  
    public Accounts(MainMidlet parent){
        midlet = parent;
    }
    
    public void initializeForm(){
        Rms rms = new Rms();
        String category_name = "";
        rms.openRecordStore("db_categories");
        category_name = rms.readRecord(accountType);
        rms.closeRecordStore("db_categories");
        rms.openRecordStore("db_categories_"+category_name);
        String[] categories_accounts = rms.readRecord();
        rms.closeRecordStore("db_categories_"+category_name);
        // A new List is built on each call, so items and commands from an earlier category are not
        // carried over.
        list_categories_accounts = new List(category_name+" Accounts",Choice.IMPLICIT);
        for(int x = 0; x < categories_accounts.length; x++){
            list_categories_accounts.append(categories_accounts[x],null);
        }
        list_categories_accounts.setCommandListener(this);
        mOptionsCommand = new Command("Options", Command.ITEM, 0);
        mBackCommand = new Command("Back", Command.EXIT, 0);
        list_categories_accounts.addCommand(mBackCommand);
        list_categories_accounts.addCommand(mOptionsCommand); 
    }
    
    public void show() {
        Display.getDisplay(midlet).setCurrent(list_categories_accounts);
    }
    
    public void commandAction(Command command, Displayable disp){
        // SELECT_COMMAND is what an IMPLICIT list fires when an entry is chosen; the chosen title
        // plus the category index identify the account for the view.
        if(command == List.SELECT_COMMAND){
            int index = list_categories_accounts.getSelectedIndex();
            midlet.getView().setAccount(accountType, list_categories_accounts.getString(index));
            midlet.getView().show();
        } else if(command == mOptionsCommand){
            // The options screen needs the category index before it is shown.
            midlet.getOptionsAccounts().setAccountType(accountType);
            midlet.getOptionsAccounts().show();
        } else if(command == mBackCommand){
            midlet.getHome().show();
        }
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
        initializeForm();
    }

    public List getList_categories_accounts() {   
        return list_categories_accounts;
    }

    public void setList_categories_accounts(List list_categories_accounts) {
        this.list_categories_accounts = list_categories_accounts;
    }
}
