/*
 * Shows the Model's grid as one label per cell in a GridLayout and redraws every label on each
 * property change from the Model. Every redraw gives each label new random colours; the cursor
 * cell gets swapped brightness ranges and a double bevel border.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class View extends JPanel implements PropertyChangeListener{
	Model model;
	JLabel[][] allLabels;
	Font font;

	public View(Model model,Dimension d){
		// The font scales with the screen, limited by the smaller ratio; e.g. 1920x1080 gives
		// min(121, 108) = 108.
		int fontSize = Math.min(d.width*120/1900, d.height*120/1200);
		font = new Font("sans-serif", Font.BOLD, fontSize);
		this.model=model;
      model.addPropertyChangeListener(this);
		setLayout(new GridLayout(model.getHeight(),model.getWidth()));
		allLabels = new JLabel[model.getHeight()][model.getWidth()];
		// Labels are added row by row, the order in which GridLayout fills its cells, so
		// allLabels[i][j] appears at row i, column j.
		for(int i=0; i < model.getHeight(); i++)   
			for(int j=0; j < model.getWidth(); j++) 
            allLabels[i][j] = generateLabel(i,j);
		paintAllChars();
		validate();
		repaint();
	}
   JLabel generateLabel(int i, int j) {
      JLabel lb=new JLabel("");
      add(lb); 
      lb.setOpaque(true);
      lb.setVisible(true);
      lb.setHorizontalAlignment(SwingConstants.CENTER);
      lb.setFont(font);
      lb.setForeground(saturatedRandomColor(0, 200));
      lb.setBackground(saturatedRandomColor(200, 255));	
      return lb;
   }
	/**
	 * Each channel is drawn from [min, max), then one random channel is set to min; e.g. with (0,
	 * 200) at least one channel is always 0.
	 */
	private Color saturatedRandomColor(int minBrightness, int maxBrightness) {
		int diffBrightness = maxBrightness - minBrightness;
		int[] c = new int[3];
		c[0] = (int) (Math.random()*diffBrightness+minBrightness);
		c[1] = (int) (Math.random()*diffBrightness+minBrightness);
		c[2] = (int) (Math.random()*diffBrightness+minBrightness);
		c[(int) (Math.random()*3)] = minBrightness;
		return new Color(c[0], c[1], c[2]);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		paintAllChars();		
	}
	public void paintAllChars() {
		for(int i=0; i < model.getHeight(); i++) 
			for(int j=0; j < model.getWidth(); j++) {
				char c=model.getCharAt(i,j);
				JLabel lb=allLabels[i][j];
				// Only letters, digits, space and a fixed set of extra letters and punctuation are
				// shown; anything else, including the zero char of an untouched cell, leaves the
				// label empty.
				if(c >= 'a' && c <= 'z' || c == ' ' || c >= 'A' && c <= 'Z')
					lb.setText(""+c);
				else if(c >= '0' && c <= '9')
					lb.setText(""+c);
				else if ("\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc.,?\"'-:;()&!+/".indexOf(c)>=0)
					lb.setText(""+c);
				else
					lb.setText("");
				if(model.hasFocus(i,j)) {
					lb.setBorder(BorderFactory.createCompoundBorder(
							BorderFactory.createBevelBorder(BevelBorder.RAISED),
							BorderFactory.createBevelBorder(BevelBorder.LOWERED)
							));
					lb.setForeground(saturatedRandomColor(200, 255));
					lb.setBackground(saturatedRandomColor(0, 200));	
				}
				else {
					lb.setBorder(null);
					lb.setForeground(saturatedRandomColor(0, 200));
					lb.setBackground(saturatedRandomColor(200, 255));	
				}
			}
	}
}
