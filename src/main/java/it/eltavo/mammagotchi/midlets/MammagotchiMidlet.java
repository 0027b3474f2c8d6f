/*
 * Builds the game canvas on construction, gives it this MIDlet's display and starts it before
 * showing it when the app starts, then drops it and the screen on destroy.
 */
package it.eltavo.mammagotchi.midlets;

import it.eltavo.mammagotchi.classi.MammagotchiCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MammagotchiMidlet extends MIDlet{

	MammagotchiCanvas schermata;
	Display d = Display.getDisplay(this);
	
	public MammagotchiMidlet(){
		 this.schermata = new MammagotchiCanvas(this);        

	}
	
	public void startApp(){       
	      // Set before start() so the canvas already holds the display while it starts.
	      schermata.schermataMammagotchi = Display.getDisplay(this);
	      schermata.start();
	      d.setCurrent(schermata);
		}
	
	
	public void pauseApp(){
		}

	public void destroyApp(boolean unconditional){
		schermata = null;
		d.setCurrent(null);
		// Tells the platform the MIDlet has finished once its references are cleared.
		notifyDestroyed();
	}
	
}
