/*
 * Each test builds a fresh Model, a Controller on it and a View on it, feeds key events to the
 * Controller, and checks the Model's focus and cells and the View's labels. The assertions imply a
 * grid of rows 0 to 7 and columns 0 to 14.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import org.junit.Before;
import org.junit.Test;

/** The jobs of Model, Controller and View, joined as Setzkasten joins them. */
public class SetzkastenTest {
	Model model;
	Controller controller;
	View view;

	@Before
	public void setUp() {
		model = new Model();
		controller = new Controller(model);
		view = new View(model, new Dimension(1900, 1200));
	}

	void type(char c) {
		// Builds a KEY_TYPED event with an undefined key code, the form in which typed characters
		// reach keyTyped.
		controller.keyTyped(new KeyEvent(view, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	void press(int keyCode) {
		// Builds a KEY_PRESSED event that carries only a key code, as arrow keys do.
		controller.keyPressed(new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	void assertFocus(int row, int col) {
		assertEquals(row, model.getActRow());
		assertEquals(col, model.getActCol());
	}

	String text(int row, int col) {
		return view.allLabels[row][col].getText();
	}

	@Test
	public void typedCharacterLandsInFocusedCellAndFocusMovesOn() {
		type('S');
		assertEquals('S', model.getCharAt(0, 0));
		assertFocus(0, 1);
		// Column 14 is the last, so typing there wraps to the start of the next row; at row 7,
		// column 14 it wraps to 0,0.
		model.setActCol(14);
		type('x');
		assertEquals('x', model.getCharAt(0, 14));
		assertFocus(1, 0);
		model.setActRow(7);
		model.setActCol(14);
		type('z');
		assertEquals('z', model.getCharAt(7, 14));
		assertFocus(0, 0);
	}

	@Test
	public void repeatedCharacterWithinPauseIsIgnored() {
		// The second 'a' follows the first at once, so it is dropped and the focus stays at column
		// 1.
		type('a');
		type('a');
		assertFocus(0, 1);
		type('b');
		assertEquals('b', model.getCharAt(0, 1));
		assertFocus(0, 2);
	}

	@Test
	public void enterGoesToStartOfNextRowAndWraps() {
		type('a');
		type('\n');
		assertFocus(1, 0);
		model.setActRow(7);
		model.setActCol(3);
		model.addCharacter('\n'); // a second Enter at once would be a repeat
		assertFocus(0, 0);
	}

	@Test
	public void backspaceStepsBackAndBlanks() {
		type('a');
		type('b');
		type('\b');
		assertFocus(0, 1);
		assertEquals(' ', model.getCharAt(0, 1));
		assertEquals('a', model.getCharAt(0, 0));
		// A Backspace at row 0, column 0 wraps back to the last cell, 7,14, and blanks it.
		model.setActCol(0);
		model.addCharacter('\b');
		assertFocus(7, 14);
		assertEquals(' ', model.getCharAt(7, 14));
	}

	@Test
	public void deleteClearsBoardAndSendsFocusHome() {
		type('a');
		type('\n');
		type('b');
		// 0x7f is the Delete character; afterwards the cells hold 0 and their labels show empty
		// text.
		type((char) 0x7f);
		assertFocus(0, 0);
		assertEquals(0, model.getCharAt(0, 0));
		assertEquals(0, model.getCharAt(1, 0));
		assertEquals("", text(0, 0));
	}

	@Test
	public void arrowKeysMoveOneCellAndStopAtEdges() {
		press(KeyEvent.VK_LEFT);
		press(KeyEvent.VK_UP);
		assertFocus(0, 0);
		press(KeyEvent.VK_RIGHT);
		press(KeyEvent.VK_DOWN);
		assertFocus(1, 1);
		press(KeyEvent.VK_LEFT);
		press(KeyEvent.VK_UP);
		assertFocus(0, 0);
		model.setActRow(7);
		model.setActCol(14);
		press(KeyEvent.VK_RIGHT);
		press(KeyEvent.VK_DOWN);
		assertFocus(7, 14);
		// Keys other than the arrows leave the focus where it is.
		press(KeyEvent.VK_A);
		press(KeyEvent.VK_ENTER);
		assertFocus(7, 14);
	}

	@Test
	public void viewShowsListedCharactersAndMarksFocus() {
		// Seven characters leave the focus at column 7, the only label here with a border. '#' at
		// column 6 shows as empty text, unlike the letters, the digit, the space, '?' and Ä.
		for (char c : "aZ5 ?\u00c4#".toCharArray())
			model.addCharacter(c);
		assertEquals("a", text(0, 0));
		assertEquals("Z", text(0, 1));
		assertEquals("5", text(0, 2));
		assertEquals(" ", text(0, 3));
		assertEquals("?", text(0, 4));
		assertEquals("\u00c4", text(0, 5));
		assertEquals("", text(0, 6));
		assertNotNull(view.allLabels[0][7].getBorder());
		assertNull(view.allLabels[0][6].getBorder());
		assertNull(view.allLabels[0][8].getBorder());
	}
}
