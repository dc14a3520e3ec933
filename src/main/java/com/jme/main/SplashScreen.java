/*
 * Draws a full-screen splash image with a growing Loading caption, then moves on after a few
 * one-second ticks or earlier through user input. showNotify counts a tick in exit and schedules a
 * CountDown, whose run calls dismiss. dismiss either redraws the caption and calls showNotify
 * again, or on the fourth tick stops the timer and picks the next screen from the stored
 * protection record.
 */
package com.jme.main;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas
{
    private MainMidlet midlet;
    private Timer timer;
    private Image img;
    private String loading;
    /**
     * Tick counter: 1 after the first showNotify, raised by each later call; dismiss leaves the
     * splash when it reads 4.
     */
    private int exit;
    
    public SplashScreen(MainMidlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        loading = "Loading";
        exit = 0;
        timer = new Timer();
    }

    protected void keyPressed(int keyCode)
    {
        // A key press runs the same step as a timer tick, so input advances the count and
        // schedules an extra tick.
        dismiss();
    }

    protected void paint(Graphics g)
    {
        try {
            img = Image.createImage("../../images/splash.png");
        } catch (IOException ex) {}
        if (img == null) return;    // no picture to draw on
        g.drawImage(img, 0, 0, 0);
        g.setColor(0xffffff);
        g.drawString(loading, img.getWidth()/2-40, 
                img.getHeight()-30, 0);
    }

    protected void pointerPressed(int x, int y)
    {
        dismiss();
    }

    protected void showNotify()
    {
        exit++;
        timer.schedule(new CountDown(this), 1000l);
    }
    
    private void dismiss()
    {
        if(exit == 4)
        {
            timer.cancel();
            Rms rms = new Rms();
            rms.openRecordStore("db_protect");
            String pass = rms.readRecord(0);
            rms.closeRecordStore("db_protect");
            // openRecordStore creates db_protect if it is missing, and readRecord(0) then returns
            // an empty string. With no stored value the help screen follows; a stored value leads
            // to the protection screen.
            if(pass.equals(""))
                midlet.getHelp().show();
            else
                midlet.getProtection().show();
        }
        else
        {
            loading = "Loading";
            // Ticks 1, 2 and 3 give Loading., Loading.. and Loading..., about three seconds before
            // exit reaches 4.
            for(int i=0; i<exit%4; i++)
            {
                loading += ".";
            }
            repaint();
            showNotify();
        }
    }
    
    private static class CountDown extends TimerTask
    {
        private final SplashScreen splashScreen;

        private CountDown(SplashScreen splashScreen)
        {
            this.splashScreen = splashScreen;
        }

        public void run()
        {
            splashScreen.dismiss();
        }
    }

    public void show() {
        Display.getDisplay(midlet).setCurrent(this);
    }

}
