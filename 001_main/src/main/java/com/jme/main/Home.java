package com.jme.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class Home implements CommandListener {
    
    private MainMidlet midlet;
    private List list_categories;
    private Command mExitCommand;
    private Command mOptionsCommand;
    
    public Home(MainMidlet midlet) {
        this.midlet = midlet;
        initializeForm();
    }
    
    public void initializeForm(){
        Rms rms = new Rms();
        rms.openRecordStore("db_categories");
        String first = rms.readRecord(0);
        // An empty store gets the default categories
        if(first.equals("")){
            rms.writeRecord("Bank");
            rms.writeRecord("Email");
            rms.writeRecord("Gadget");
            rms.writeRecord("Game");
            rms.writeRecord("Social Networking");
            rms.writeRecord("Others");
        }
        String[] categories = rms.readRecord();
        rms.closeRecordStore("db_categories");
        list_categories = new List("Categories",3);
        for(int x = 0; x < categories.length; x++){
            list_categories.append(categories[x],null);
        }       
        list_categories.setCommandListener(this);
        mExitCommand = new Command("Exit", Command.EXIT, 0);
        list_categories.addCommand(mExitCommand);
        mOptionsCommand = new Command("Options", Command.ITEM, 0);
        list_categories.addCommand(mOptionsCommand);  
    }
    
    public void show() {
        initializeForm();        
        Display.getDisplay(midlet).setCurrent(list_categories);
    }
    
    public void commandAction(Command command, Displayable disp){
        if(command == List.SELECT_COMMAND){
            int index = list_categories.getSelectedIndex();
            midlet.getAccount().setAccountType(index);
            midlet.getAccount().show();
        } else if(command == mOptionsCommand){
            midlet.getOptions().show();
        }else if(command == mExitCommand){
            midlet.notifyDestroyed();
        } 
    }

    public List getList_categories() {       
        initializeForm();        
        return list_categories;
    }

    public void setList_categories(List list_categories) {
        this.list_categories = list_categories;
    }
}
