/*
 * Checks that a Model written by Persistent.save comes back from Persistent.load with its
 * characters and focus intact, and that a View built on the restored Model still gets its updates.
 * The file on disk gains a .joz suffix. A second test expects loading a path with no file behind
 * it to throw.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import eu.veltalix.io.Persistent;

public class PersistenceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void savedModelIsRestoredAndStillTellsItsView() throws Exception {
		Model model = new Model();
		model.addCharacter('H');
		model.addCharacter('\n');
		model.addCharacter('i');
		String name = new File(folder.getRoot(), "board").getPath();
		Persistent.save(model, name);
		assertTrue(new File(folder.getRoot(), "board.joz").isFile());

		Model loaded = (Model) Persistent.load(name);
		assertEquals('H', loaded.getCharAt(0, 0));
		assertEquals('i', loaded.getCharAt(1, 0));
		// After H, Enter and i, the focus sits at row 1, column 1, so the restored Model must keep
		// its focus as well as its grid.
		assertEquals(1, loaded.getActRow());
		assertEquals(1, loaded.getActCol());
		View view = new View(loaded, new Dimension(800, 600));
		loaded.addCharacter('!');
		assertEquals("!", view.allLabels[1][1].getText());
	}

	@Test
	public void loadingMissingFileThrows() {
		assertThrows(Exception.class, () -> Persistent.load(new File(folder.getRoot(), "none").getPath()));
	}
}
