package displayer;

import environment.Graph;

import javax.swing.JPanel;

/** A template graph's view maker
 * 
 * @param <T> the type of graph displayed
 */
public abstract class GraphViewFactory<T extends Graph>
{
    /** The dedicated factory to create node's views used to build the global graph's view */
    protected NodeViewFactory<T> nodeViewFactory;

    public GraphViewFactory(NodeViewFactory<T> nodeViewFactory)
    {
        this.nodeViewFactory = nodeViewFactory;
    }


    
    /** Creates and tranform in a JPanel a graph. Each node is displayed one by one according the given nodeViewFactory
     * @param graph : the graph to display
     * @return a graph view built on the given graph
     */
    public GraphView buildGraphView(T graph)
    {
        // The subclass provides the empty panel, including the layout that positions the nodes.
        JPanel jpanel = giveEmptyGraphViewRepresentation(graph);
        // Array index equals node number, from 0 to getOrder() - 1.
        NodeView[] theNodeViews = new NodeView[graph.getOrder()];
        for (int node=0 ; node<graph.getOrder() ; ++node)
        {
            theNodeViews[node] = nodeViewFactory.buildNodeView(graph, node);
            jpanel.add(theNodeViews[node].getNodeViewRepresentation());
        }
        // The background is set only after all node panels have been added.
        jpanel.setBackground(NodeViewFactory.NODE_COLOR);
        return new GraphView(jpanel, theNodeViews);
    }



    protected abstract JPanel giveEmptyGraphViewRepresentation(T graph);
}
