package displayer;

import agent.Agent;

import environment.Environment;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import util.DisplayerUtil;

public class DefaultNegotiationViewFactory extends NegotiationViewFactory {

    /**
     * Draw the nodes number on the GraphView.
     *
     * @param graphView GraphView on which draw the nodes number.
     */
    @Override
    protected void drawNodesNumber(GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();

        // Replace each node content by its number.
        // Warning : the border may be not all the same, this operation will put them
        // all as the border of the first component of the node.
        for (int node = 0 ; node < theNodeViews.length ; node++) {
            JComponent jcomp = theNodeViews[node].getNodeViewComponents()[0];
            JLabel jlabel = new JLabel(Integer.valueOf(node).toString(), SwingConstants.CENTER);
            jlabel.setBorder(jcomp.getBorder());
            // Same sizing as the memory view: 13 points, minus 2 per 100 nodes.
            Font font = new Font("Arial", Font.BOLD, 13 - 2 * ((theNodeViews.length - 1) / ClassicMazeNodeViewFactory.ORDER_RATIO));
            jlabel.setFont(font);
            JPanel jpanel = theNodeViews[node].getNodeViewRepresentation();
            jpanel.removeAll();
            jpanel.add(jlabel);
        }
    }

    /**
     * Draw the agents position on the GraphView.
     *
     * @param environment Environment holding the agents to draw.
     * 
     * @param graphView GraphView on which draw the agents position.
     */
    @Override
    protected void drawAgentPosition(Environment environment, GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();

        // If several agents share a node, the icon of the last agent in key-set order is the one
        // that stays.
        for (Agent agent : environment.getAgents().keySet()) {
            DisplayerUtil.replaceByIcon(
                            theNodeViews[environment.getAgents().get(agent)], 
                            agent.getIconRepresentation(), 
                            theNodeViews.length);
        }
    }

    /**
     * Draw the negotiation turn on the GraphView, coloring each node
     * by its number of propositions.
     *
     * @param environment Environment holding the nodes.
     * 
     * @param propositionNumber Number of propositions of each node.
     * 
     * @param graphView GraphView on which draw the negotiation turn.
     */
    @Override
    protected void drawNegotiationTurn(Environment environment, int[] propositionNumber, GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();

        // propositionNumber needs at least getEnvironmentSize() entries. Counts of 4 or more, and
        // negative counts, all fall to magenta.
        for (int node = 0 ; node < environment.getEnvironmentSize() ; node++)
            switch (propositionNumber[node]) {
                case 0 : theNodeViews[node].getNodeViewRepresentation().setBackground(Color.WHITE); break;
                case 1 : theNodeViews[node].getNodeViewRepresentation().setBackground(Color.PINK); break;
                case 2 : theNodeViews[node].getNodeViewRepresentation().setBackground(Color.CYAN); break;
                case 3 : theNodeViews[node].getNodeViewRepresentation().setBackground(Color.BLUE); break;
                default : theNodeViews[node].getNodeViewRepresentation().setBackground(Color.MAGENTA); break;
            }
    }

}
