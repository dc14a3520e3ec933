/*
 * Full-screen splash canvas that draws one image and returns to the home screen after a countdown.
 * Each time the canvas becomes visible, showNotify raises the exit counter and schedules a
 * CountDown on the Timer. Each tick or press runs dismiss, which either schedules the next tick
 * or, at five, cancels the timer and shows home.
 */
package com.jme.main;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class About extends Canvas {

    private MainMidlet midlet;
    private Image img;
    private Timer timer;
    private int exit;

    public About(MainMidlet parent) {
        midlet = parent;
        setFullScreenMode(true);
        exit = 0;
        timer = new Timer();
    }

    protected void paint(Graphics g) {
        try {
            // The image is reloaded on every repaint; a failed load is ignored and img keeps its
            // previous value.
            img = Image.createImage("../../images/about.png");
        } catch (IOException ex) {
        }
        if (img == null) return;    // no picture to draw

        g.drawImage(img, 0, 0, 0);
        g.setColor(0xffffff);
    }

    public void show() {
        exit = 0;
        // A cancelled Timer cannot take new tasks, so a fresh one is needed each time the screen
        // is shown again.
        timer = new Timer();
        Display.getDisplay(midlet).setCurrent(this);
    }

    protected void keyPressed(int keyCode) {
        dismiss();
    }

    protected void pointerPressed(int x, int y) {
        dismiss();
    }
    
    protected void showNotify() {
        exit++;
        // With no presses, the counter is 1 on show and ticks raise it to 5 after four seconds;
        // the next tick goes home. Each press starts an extra tick chain, so five is reached
        // sooner.
        timer.schedule(new CountDown(this), 1000);
    }
    
    // Goes back to the home screen once the counter reaches five, otherwise schedules another tick.
    private void dismiss(){
        if(exit == 5){
            timer.cancel();
            midlet.getHome().show();
        } else {
            showNotify();        
        }
    }
        
    private static class CountDown extends TimerTask {
        
        private final About about;

        private CountDown(About about){
            this.about = about;
        }
        
        public void run() {
            about.dismiss();
        }
    }
}
