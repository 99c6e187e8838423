package displayer;

import agent.Agent;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import util.DisplayerUtil;

public class DefaultMemoryViewFactory extends MemoryViewFactory {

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
            // The font loses 2 points per 100 nodes: up to 100 nodes gives 13, and 101 to 200
            // nodes gives 11.
            Font font = new Font("Arial", Font.BOLD, 13 - 2 * ((theNodeViews.length - 1) / ClassicMazeNodeViewFactory.ORDER_RATIO));
            jlabel.setFont(font);
            JPanel jpanel = theNodeViews[node].getNodeViewRepresentation();
            // Everything previously drawn in the node is discarded, including icons.
            jpanel.removeAll();
            jpanel.add(jlabel);
        }
    }

    /**
     * Draw the unexplored nodes of the agent on the GraphView.
     *
     * @param agent Agent to draw.
     * 
     * @param graphView GraphView on which draw the unexplored nodes of the agent.
     */
    @Override
    protected void drawUnexploredNodes(Agent agent, GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();
    
        // Explored nodes turn white; unexplored nodes keep the background they already had.
        for (int node = 0 ; node < agent.getEnvironment().getEnvironmentSize() ; node++)
            if (agent.isExploredNodes(node))
                theNodeViews[node].getNodeViewRepresentation().setBackground(Color.WHITE);
    }

    /**
     * Draw the agent position on the GraphView.
     *
     * @param agent Agent to draw.
     * 
     * @param graphView GraphView on which draw the agent position.
     */
    @Override
    protected void drawAgentPosition(Agent agent, GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();
        // The position is taken from the real environment, and the agent must be in its map.
        int agentPosition = agent.getEnvironment().getAgents().get(agent);

        // A specific icon is shown once the agent reached its destination.
        if (agent.isAtDestination())
            DisplayerUtil.replaceByIcon(
                        theNodeViews[agentPosition], IconEnum.AGENT_DESTINATION, theNodeViews.length);
        else 
            DisplayerUtil.replaceByIcon(
                        theNodeViews[agentPosition], agent.getIconRepresentation(), theNodeViews.length);
    }

    /**
     * Draw the agent destination on the GraphView.
     *
     * @param agent Agent to draw.
     * 
     * @param graphView GraphView on which draw the agent destination.
     */
    @Override
    protected void drawAgentDestination(Agent agent, GraphView graphView) {
        // -1 means no destination is set, and it would be an invalid index.
        if (agent.getCurrentDestination() != -1) {
            NodeView[] theNodeViews = graphView.getNodeViews();

            DisplayerUtil.replaceByIcon(
                        theNodeViews[agent.getCurrentDestination()], IconEnum.DESTINATION, theNodeViews.length);
        }
    }

    /**
     * Draw the agent previous shortest path on the GraphView.
     *
     * @param agent Agent to draw.
     * 
     * @param graphView GraphView on which draw the agent previous shortest path.
     */
    @Override
    protected void drawAgentOldShortestPath(Agent agent, GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();

        // Shared nodes get the colour of whichever of the old-path and path drawings runs last.
        for (Integer node: agent.getOldShortestPath())
            theNodeViews[node].getNodeViewRepresentation().setBackground(Color.RED);
    }

    /**
     * Draw the agent shortest path on the GraphView.
     *
     * @param agent Agent to draw.
     * 
     * @param graphView GraphView on which draw the agent shortest path.
     */
    @Override
    protected void drawAgentShortestPath(Agent agent, GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();

        for (Integer node: agent.getShortestPath())
            theNodeViews[node].getNodeViewRepresentation().setBackground(Color.GREEN);
    }

}
