package displayer;

import environment.Graph;

import java.awt.Color;

/** A template node's view maker
 * 
 * @param <T> the type of graph displayed
 */
public interface NodeViewFactory<T extends Graph>
{
    /** The default color of the node */
    public static final Color NODE_COLOR = new Color(220, 220, 220);



    /** Returns a JPanel containing the representation of a node in the graph
     * @param graph : the graph that will be displayed
     * @param node : the node to display
     * @return the node's view with the given graph and node
     */
    public NodeView buildNodeView(T graph, int node);
}
