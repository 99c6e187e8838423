package util;

import displayer.IconEnum;
import displayer.NodeView;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tool to be used for graphical representation purpose
 * 
 */
public class DisplayerUtil {
	
	/**
	 * percentage of the screen where window will be computed
	 * e.g. 0.8 => use maximum 80% of screen 
	 */
	public static final double WIDTH_ENVIRONMENT_PERCENTAGE = 0.8;
	public static final double HEIGHT_ENVIRONMENT_PERCENTAGE = 0.9;
	
	/**
	 * private constructor to assert static class
	 */	
	private DisplayerUtil() {}
	
	/**
	 * Transform Node. View into image icon
	 * 
	 * @param nodeView: view to change into icon rep
	 * @param icon: icon taken by this node
	 * @param nbNodes: to compute icon customized dimension according to full nb of nodes in graph
	 */
	public static void replaceByIcon(NodeView nodeView, IconEnum icon, int nbNodes){
		//retrieve basic node component
		JComponent jcomp = nodeView.getNodeViewComponents()[0];
		//icon in the right dimension size
		Image img = icon.getIconRepresentation().getImage();
		Dimension dimIcon = computeIconDimension(nbNodes);
		// The casts to int truncate, so 46.08 x 43.74 becomes 46 x 43 pixels.
		JLabel jlabel = new JLabel(new ImageIcon(img.getScaledInstance((int)dimIcon.getWidth(), (int)dimIcon.getHeight(), Image.SCALE_DEFAULT)));
		//retrieve border informations
		jlabel.setBorder(jcomp.getBorder());
		//flush all node representation and add icon
		JPanel jpanel = nodeView.getNodeViewRepresentation();
		// Everything in the panel is removed, so repeated calls leave only the newest icon label.
		jpanel.removeAll();
		jpanel.add(jlabel); 
	}
	
	/**
	 * compute icon dimension
	 * 
	 * @param nbNodes: to compute icon customized dimension according to full nb of nodes in graph
	 */
	private static Dimension computeIconDimension(int nbNodes) {
		Dimension IconDimension = new Dimension();
		// The screen size is read again on each call, so icons follow the current screen.
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		double widthIcon = screenDimension.getWidth()*HEIGHT_ENVIRONMENT_PERCENTAGE;
		double heightIcon = screenDimension.getHeight()*HEIGHT_ENVIRONMENT_PERCENTAGE;
		//if we know the number of nodes in graph and suppose that the graph should occupy the maximum window size: final nodeView representative size is	
		double reducNode = Math.sqrt(nbNodes);
		// Example: screen 1920x1080 with 100 nodes gives reducNode 10, so width = 1920*0.9*0.8/30
		// = 46.08 and height = 1080*0.9*0.9/20 = 43.74.
		widthIcon = widthIcon*WIDTH_ENVIRONMENT_PERCENTAGE/(3*reducNode);
		heightIcon = heightIcon*HEIGHT_ENVIRONMENT_PERCENTAGE/(2*reducNode);
		//final adaption of ratio
		IconDimension.setSize(widthIcon, heightIcon);
		return IconDimension;
	}
}
