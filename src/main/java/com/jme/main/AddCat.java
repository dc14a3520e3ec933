/*
 * Form that adds a new category name to db_categories after checking it is not already there. The
 * form is built once in the constructor and reused, so the name field keeps its last text between
 * visits. Success shows an alert that returns to the home screen's category list; Cancel goes back
 * to the options screen.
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

public class AddCat implements CommandListener {
    
    private MainMidlet midlet;
    private Form form_add_cat;
    private TextField text_name;
    private Command mCancelCommand;
    private Command mAddCommand;
    
    public AddCat(MainMidlet midlet) {
        this.midlet = midlet;
        initializeForm();
    }

    public void initializeForm(){      
        Rms rms = new Rms(); 
        rms.openRecordStore("db_categories");
        rms.closeRecordStore("db_categories");
        form_add_cat = new Form("Add Category");
        text_name = new TextField("Category Name:","",30, TextField.ANY);
        form_add_cat.append(text_name); 
        form_add_cat.setCommandListener(this);
        mAddCommand = new Command("Add", Command.ITEM, 0);
        mCancelCommand = new Command("Cancel", Command.CANCEL, 0);
        form_add_cat.addCommand(mCancelCommand);
        form_add_cat.addCommand(mAddCommand);
    }
    
    public void show() {
        Display.getDisplay(midlet).setCurrent(form_add_cat);
    }

    public void commandAction(Command command, Displayable disp){
        if(command == mAddCommand){
            boolean exists = false;
            Rms rms = new Rms();
            rms.openRecordStore("db_categories");
            String[] categories = rms.readRecord();
            rms.closeRecordStore("db_categories");
            // Exact, case-sensitive comparison against every stored name, so Bank and bank count
            // as different categories.
            for(int x = 0; x < categories.length; x++){
                if(categories[x].equals(text_name.getString())){
                    exists = true;
                }
            }         
            if(!exists){
                rms.openRecordStore("db_categories");
                // Only the name is written here; the account store db_categories_<name> that
                // Accounts and Add open is not touched.
                rms.writeRecord(text_name.getString());
                rms.closeRecordStore("db_categories");
                Alert alert1 = new Alert("Your selection",
                                "Category "+text_name.getString()+" added successfully.",
                                null, AlertType.INFO);
                // setCurrent with an alert and a next displayable shows the alert, then switches
                // to the given screen once it is dismissed.
                Display.getDisplay(midlet).setCurrent(alert1, midlet.getHome().getList_categories());
            }else{
                       Alert alert1 = new Alert("Your selection",
                            "Category name already exists.",
                            null, AlertType.INFO);
                // On a duplicate the form stays current with the typed name intact, so it can be
                // corrected.
                Display.getDisplay(midlet).setCurrent(alert1, form_add_cat);
            } 
        }else if(command == mCancelCommand){
            midlet.getOptions().show();
        }
    }
}
