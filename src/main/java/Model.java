/*
 * Holds a grid of characters and a cursor, edits them as Controller forwards keys, and fires one
 * reused property-change event to its listeners after each change. Grid size, contents and cursor
 * are serialized; the dispatcher is transient.
 */
import eu.veltalix.util.event.EventDispatcher;

import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

public class Model implements Serializable {
	public static String persistentFileName = "Setzkasten";
	public int MAX_COLS = 15;  // Number of Columns of the Panel
	public int MAX_ROWS = 8;   // Number of Rows of the Panel
	private int actCol = 0;
	private int actRow = 0;
	private char data[][] = null;
   private transient EventDispatcher<PropertyChangeListener> ed; 


	public Model() {
      ed = new EventDispatcher<PropertyChangeListener>();  
		data = new char[MAX_ROWS][MAX_COLS];
	}
   public void addPropertyChangeListener( PropertyChangeListener pcl)
    { if (ed==null) 
        ed = new EventDispatcher<PropertyChangeListener>();  
      ed.addListener(pcl);
    } 

	public char getCharAt(int row, int col) {
		return data[row][col];
	}


	public void addCharacter(char c) {

					// 0x7F clears the grid and homes the cursor, '\n' jumps to the start of the
					// next row, and '\b' blanks the previous cell; any other char is stored at the
					// cursor, which then advances.
					if (0x7f == c) {
						// Surprisingly "delete" character is read as code 0x7F
						deleteField();
					} else if ('\n' == c) {
							newline();
					} else if ('\b' == c) { // Backspace
						backspace();
					} else {
						data[actRow][actCol] = c;
						nextPos();
                  firePropertyChange();                     
					}
		
	}
   PropertyChangeEvent pce = new PropertyChangeEvent(this, "data", null, null);     
           // Factor out to not always create the object
   private void firePropertyChange() {     
      ed.dispatch("propertyChange", pce);//  Calls propertyChange() on all registered listeners
    }
	public void deleteField() {
		actCol = 0;
		actRow = 0;
		data = new char[MAX_ROWS][MAX_COLS];
      firePropertyChange();                    
	}

	private void newline() {
		actCol = 0;
		// Past the last row the cursor wraps to row 0.
		actRow++;
		if (actRow >= MAX_ROWS)
			actRow = 0;
      firePropertyChange();                         
	}

	private void nextPos() {
		moveForward(1);
	}

	/**
	 * Works on the row-major index modulo the cell count, so steps wrap across rows and around the
	 * grid: on 15x8, forward from (7,14) gives 120 % 120 = 0, i.e. (0,0); back from (0,0) gives -1
	 * + 120 = 119, i.e. (7,14).
	 */
	private void moveForward(int i) {
		int totPos = actRow * MAX_COLS + actCol;
		totPos = totPos + i; // Inc or dec
		if (totPos < 0)
			totPos += MAX_COLS * MAX_ROWS;
		totPos = totPos % (MAX_COLS * MAX_ROWS);
		actRow = totPos / MAX_COLS;
		actCol = totPos % MAX_COLS;
	}

	private void backspace() {
		moveForward(-1);
		data[actRow][actCol] = ' ';
      firePropertyChange();                         
	}
	public int getActRow() {
		return actRow;
	}
	public void setActRow(int row) {
			actRow=row;
			firePropertyChange();
		}

	public int getActCol() {
		return actCol;
	}
	public void setActCol(int col) {
		actCol=col;
		firePropertyChange();
	}
	public int getWidth() {
		return MAX_COLS;
	}
	public int getHeight() {
		return MAX_ROWS;
	}
	public boolean hasFocus(int row,int col) {
		if (col == actCol && row == actRow)
			return true;
		else
			return false;
	}

	/**
	 * Arrows stop at the edges rather than wrapping, and the event fires even when the cursor did
	 * not move.
	 */
	public void moveCursor(int keyCode) {
			if (KeyEvent.VK_UP == keyCode && actRow > 0) 
				actRow--;
			else if (KeyEvent.VK_DOWN == keyCode && actRow < MAX_ROWS - 1) 
				actRow++;
			else if (KeyEvent.VK_RIGHT == keyCode && actCol < MAX_COLS - 1) 
				actCol++;
			else if (KeyEvent.VK_LEFT == keyCode && actCol > 0)
				actCol--;
         firePropertyChange();                         
	}
}
