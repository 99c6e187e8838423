package displayer;

import environment.Graph;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows each node as one row of the weight matrix.
 */
public class BasicGraphNodeViewFactory implements NodeViewFactory<Graph> {

    /**
     * Field representing an instance of BasicGraphNodeViewFactory.
     */
    public static final BasicGraphNodeViewFactory BASIC_GRAPH_NODE_VIEW_FACTORY = 
                                new BasicGraphNodeViewFactory();

    /**
     * Private constructor, as the class is a singleton.
     */
    private BasicGraphNodeViewFactory() {
    }

    /**
     * Tranforms a node into a JComponent.
     *
     * @param graph The graph in which thenNode come from.
     * @param node The node to transform.
     * 
     * @return A JComponent which represent the node.
     */
    @Override
    public NodeView buildNodeView(Graph graph, int node) {
        // One label per possible successor, showing the weight of node -> successor. A graph of
        // order n therefore yields n x n labels in all.
        JPanel jpanel = new JPanel(new GridLayout(1, graph.getOrder()));
        JComponent[] nodeViewComponents = new JComponent[graph.getOrder()];
        for (int successor = 0; successor < graph.getOrder(); ++successor) {
            JLabel nodeLabel = new JLabel(
                            Integer.valueOf(graph.getWeightEdge(node, successor)).toString(), 
                            SwingConstants.CENTER
                        );
            nodeLabel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.black));
            jpanel.add(nodeLabel);
            // The labels are kept as the node's components so memory views can recolour them.
            nodeViewComponents[successor] = nodeLabel;
        }
        jpanel.setBackground(NodeViewFactory.NODE_COLOR);

        return new NodeView(jpanel, nodeViewComponents);
    }

}
