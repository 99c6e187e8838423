package displayer;

import agent.Agent;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * BasicMemoryViewFactory allows to draw agent's position, destination and
 * shortest path on the nodes.
 */
public class BasicMemoryViewFactory {

    /**
     * Field representing an instance of BasicMemoryViewFactory.
    */
    public static final BasicMemoryViewFactory BASIC_MEMORY_VIEW_FACTORY = 
                                    new BasicMemoryViewFactory();

    /**
     * Private constructor, as the class is a singleton.
     */
    private BasicMemoryViewFactory() {
    }

    /**
     * Draw the agent position on the GraphView.
     *
     * @param agent Agent to draw.
     * 
     * @param graphView GraphView on which draw the agent position.
     */
    protected void drawAgentPosition(Agent agent, GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();

        // The position is looked up in the agent's real environment. The agent must be in its map
        // or unboxing fails.
        setNodeColorAtIndex(
                theNodeViews, agent.getEnvironment().getAgents().get(agent), Color.blue);
    }

    /**
     * Draw the agent destination on the GraphView.
     *
     * @param agent Agent to draw.
     * 
     * @param graphView GraphView on which draw the agent destination.
     */
    protected void drawAgentDestination(Agent agent, GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();

        // -1 means no destination; skipping it avoids indexing the array at -1.
        if (agent.getCurrentDestination() != -1)
            setNodeColorAtIndex(theNodeViews, agent.getCurrentDestination(), Color.red);
    }

    /**
     * Draw the agent shortest path on the GraphView.
     *
     * @param agent Agent to draw.
     * 
     * @param graphView GraphView on which draw the agent shortest path.
     */
    protected void drawAgentShortestPath(Agent agent, GraphView graphView) {
        NodeView[] theNodeViews = graphView.getNodeViews();

        // The path includes the current node and the destination, so these nodes end up with
        // whichever colour is drawn last.
        for (Integer node: agent.getShortestPath())
            setNodeColorAtIndex(theNodeViews, node, Color.yellow);
    }

    /**
     * Set the color to a node at the given index.
     *
     * @param theNodeViews Array which contain the Node to changeits color.
     * 
     * @param index Index of the node to change its color.
     * 
     * @param color Color to set the node.
     */
    private void setNodeColorAtIndex(NodeView[] theNodeViews, int index, Color color) {
        // This changes the text colour of every component of the node, not its background. index
        // must be below theNodeViews.length.
        for (JComponent component : theNodeViews[index].getNodeViewComponents())
            component.setForeground(color);
    }

 }
