/*
 * Shows an implicit list of actions for one category, picked by its position in the categories
 * store. setAccountType stores that position and rebuilds the list, so it must run before show.
 * Selecting an entry either hands the position to the add screen, or deletes the category's stores
 * and returns to the home screen. Back returns home with nothing changed.
 */
package com.jme.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class OptionsAccounts implements CommandListener {
    private MainMidlet midlet;
    private List    list_options;
    /**
     * Zero-based position of the category record in db_categories; readRecord(int) maps position 0
     * to record ID 1.
     */
    private int accountType;
    private Command mBackCommand;
    private String  categoryName;

    public OptionsAccounts(MainMidlet midlet) {
        this.midlet = midlet;
    }

    public void initializeForm()
    {
        Rms rms = new Rms();
        rms.openRecordStore(Rms.db_categories);
        categoryName = rms.readRecord(accountType);
        rms.closeRecordStore(Rms.db_categories);
        String[] ops = {"Add Account", "Delete Category"};
        list_options = new List(categoryName + " Options", Choice.IMPLICIT);
        for(int i=0; i<ops.length; i++)
            if(i<1) // All categories have Add feature
                list_options.append(ops[i], null);
            else if(accountType>5) // Only categories after the first six can be deleted
                list_options.append(ops[i], null);
        list_options.setCommandListener(this);
        mBackCommand = new Command("Back", Command.EXIT, 0);
        list_options.addCommand(mBackCommand);
    }
    
    public void show() {
        Display.getDisplay(midlet).setCurrent(list_options);
    }
    
    public void commandAction(Command command, Displayable displayable) 
    {
        if(command == List.SELECT_COMMAND)
        {
            int index = list_options.getSelectedIndex();
            
            if(index == 0)
            {
                midlet.getAdd().setAccountType(accountType);
                midlet.getAdd().show();
            }
            else if(index == 1)
            {
                Rms rms = new Rms();
                // The category's accounts live in a store named db_categories_ plus the category
                // name. It is dropped first, then the name is removed from db_categories, which
                // rewrites that store so later categories move down one position.
                rms.deleteRecordStore(Rms.db_categories + "_" + categoryName);
                rms.deleteRecord(Rms.db_categories, categoryName);
                midlet.getAccount().setAccountType(accountType);
                
                Alert alert = new Alert("Your selection", "Category " + categoryName + " deleted successfully.", null, AlertType.INFO);
                // The alert is shown first, then the display moves to the list returned by the
                // home screen's getList_categories.
                Display.getDisplay(midlet).setCurrent(alert, midlet.getHome().getList_categories());
            }
        }
        else if(command == mBackCommand)
        {
            midlet.getHome().show();
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc="Getters & Setters">
    public int getAccountType() 
    {
        return accountType;
    }

    public void setAccountType(int accountType) 
    {
        this.accountType = accountType;
        // Each call rebuilds the list and its Back command, so the title carries the category name
        // as read at this moment.
        initializeForm();
    }
    
    // </editor-fold>    
}
