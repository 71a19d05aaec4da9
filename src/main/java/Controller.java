/*
 * Turns key and window events into Model calls: typed characters pass a repeat filter before
 * addCharacter, arrow keys go to moveCursor, and closing the window saves the model and exits.
 */
import eu.veltalix.io.Persistent;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

public class Controller extends WindowAdapter implements KeyListener {
	/**
	 * A typed character equal to the previous one within this many milliseconds of the last key
	 * event is dropped: 100 ms later it is ignored, 130 ms later it is kept.
	 */
	public static final long MIN_PAUSE_IN_MILLIS = 120;
	private long lastKeyEventTime = 0;
	private char lastKeyChar = 0;
	private char actKeyChar = 0;
	private Model model;

	public Controller(Model m) {
		model = m;
	}

	/**
	 * Updates the timestamp and the remembered char as a side effect, so it must run once per
	 * typed event, after actKeyChar has been set.
	 */
	private boolean tooFastTyping() {
		long diff = System.currentTimeMillis() - lastKeyEventTime;
		lastKeyEventTime = System.currentTimeMillis();
		boolean tooFast = diff <= MIN_PAUSE_IN_MILLIS && actKeyChar == lastKeyChar;
		lastKeyChar = actKeyChar;
		return tooFast;
	}

	@Override
	public void keyTyped(KeyEvent e) {
		char ch = e.getKeyChar();
		actKeyChar = ch;
		if (tooFastTyping()) // Ignore a very fast typed character
			return;
		model.addCharacter(ch);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int id = e.getKeyCode();
		if (id == KeyEvent.VK_UP || id == KeyEvent.VK_DOWN || id == KeyEvent.VK_RIGHT || id == KeyEvent.VK_LEFT) {
			model.moveCursor(id);
		}
	}


	@Override
	public void windowClosing(WindowEvent e) {
		try {
			Persistent.save(model,Model.persistentFileName);
		} catch (IOException e1) {
			System.out.println("Error: state could not be saved.");
			e1.printStackTrace();
		}
		System.exit(0);
	}
   @Override
   public void finalize() throws Throwable
    {
      System.out.println("Finalizer");
 		  Persistent.save(model,Model.persistentFileName);
    }
	@Override
	public void keyReleased(KeyEvent e) {
		// Restarting the clock on release makes the pause in tooFastTyping count from the key's
		// release rather than from the previous typed character.
		lastKeyEventTime=System.currentTimeMillis();
	}	
}
