package dataStructure;

import generationAlgorithm.PrimAlgorithmNodeState;

import java.util.List;
import java.util.Random;

/**
 * Node states for randomized Prim: OUT, FRONTIER or IN. frontierNodes[0..frontierNodesNumber-1]
 * holds the frontier in no particular order.
 */
public class FrontierNodesStructure {

    private static final Random rand = new Random();

    private int[] frontierNodes;

    private int frontierNodesNumber;

    private PrimAlgorithmNodeState[] nodesState;

    public FrontierNodesStructure(int order, int initalNode) {
        this.frontierNodes = new int[order];
        this.nodesState = new PrimAlgorithmNodeState[order];
        for (int node = 0 ; node < order ; node++)
            this.nodesState[node] = PrimAlgorithmNodeState.OUT;

        // The initial node is IN but is never put on the frontier, so the frontier is empty until
        // addFontierNodes runs.
        this.nodesState[initalNode] = PrimAlgorithmNodeState.IN;
    }

    /**
     * Indicate if the frontier nodes structure have frontier nodes.
     * 
     * @return true if the frontier nodes structure have frontier nodes, false otherwise.
     */
    public boolean haveFrontierNodes() {
        if (this.frontierNodesNumber != 0)
            return true;

        return false;
    }

    /**
     * gives the given node state.
     * 
     * @param node Node to find the state.
     */
    public PrimAlgorithmNodeState getNodeState(int node) {
        return this.nodesState[node];
    }

    /**
     *  add the given nodes which are still out to the frontier nodes.
     * 
     * @param newFrontierNodes
     */
    public void addFontierNodes(List<Integer> newFrontierNodes) {
        for (Integer node : newFrontierNodes) {
            // Only OUT nodes join, so duplicates and IN nodes are ignored. Each node enters at
            // most once, so the array of size order cannot overflow.
            if (this.nodesState[node] == PrimAlgorithmNodeState.OUT) {
                this.nodesState[node] = PrimAlgorithmNodeState.FRONTIER;
                this.frontierNodes[this.frontierNodesNumber] = node;
                this.frontierNodesNumber++;
            }
        }
    }

    /**
     * Gives a random frontier node. Remove it from the frontier nodes.
     * 
     * @return A random frontier node.
     */
    public int giveRandomFrontierNodes() {
        // nextInt throws on an empty frontier, so call haveFrontierNodes first.
        int randNumber = rand.nextInt(this.frontierNodesNumber);
        int chosenNode =  this.frontierNodes[randNumber];

        this.nodesState[chosenNode] = PrimAlgorithmNodeState.IN;
        this.frontierNodesNumber--;
        // Swap-remove: the last entry fills the hole. For example, [4,7,9] with index 0 picked
        // becomes [9,7].
        this.frontierNodes[randNumber] = this.frontierNodes[this.frontierNodesNumber];

        return chosenNode;
    }

}
