/*
 * Loads the saved Model or, on any load failure, starts a blank one, then shows a View in an
 * undecorated screen-sized frame with a Controller as key and window listener.
 */
import eu.veltalix.io.Persistent;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class Setzkasten  {
	public Setzkasten() {
		Model m	;
      try {
         m= (Model) Persistent.load(Model.persistentFileName);
      } catch (Exception ex) {
         m = new Model();
      }
		Controller c=new Controller(m);
		JFrame jf = new JFrame();
		Toolkit tk=jf.getToolkit();
	 	Dimension d = tk.getScreenSize();
		jf.setBounds(0, 0, (int) (d.getWidth()),(int) (d.getHeight()));
		View v = new View(m,d);
		jf.setContentPane(v);
		
		jf.addWindowListener(c);
		jf.setUndecorated(true);
		jf.addKeyListener(c);
		jf.setVisible(true);
	}
	public static void main(String[] args) {
		new Setzkasten();
	}
}
