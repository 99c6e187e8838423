package displayer;

import javax.swing.JPanel;

/** A representation of a graph
 */
public class GraphView
{
    /** The JPanel that contains the representation of the graph */
    protected JPanel graphViewRepresentation;
    /** The node views that make up the graph view */
    protected NodeView[] theNodeViews;

    /**
     * Node views are indexed by node number, in the same order as their panels were added to
     * graphViewRepresentation.
     */
    public GraphView(JPanel graphViewRepresentation, NodeView[] theNodeViews)
    {
        this.graphViewRepresentation = graphViewRepresentation;
        this.theNodeViews = theNodeViews;
    }

    public JPanel getGraphViewRepresentation()
    {
        return graphViewRepresentation;
    }

    public NodeView[] getNodeViews()
    {
        return theNodeViews;
    }
}
