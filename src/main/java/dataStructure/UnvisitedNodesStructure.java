package dataStructure;

import java.util.Random;

/**
 * nodesState is a permutation of the nodes. Its first unvisitedNodesNumber entries are unvisited
 * and the rest are visited, and nodesIndex is its inverse (the slot of each node).
 */
public class UnvisitedNodesStructure {

    private static final Random rand = new Random();

    private int[] nodesState;

    private int unvisitedNodesNumber;

    private int[] nodesIndex;

    public UnvisitedNodesStructure(int nodesNumber) {
        this.unvisitedNodesNumber = nodesNumber;
        this.nodesState = new int[nodesNumber];
        this.nodesIndex = new int[nodesNumber];

        // node 0 is already at index 0 by default
        for (int node = 1 ; node < nodesNumber ; node++) {
            // The loop starts at 1 because default zeros already place node 0 at slot 0 and map it
            // back.
            this.nodesState[node] = node;
            this.nodesIndex[node] = node;
        }
    }

    /**
     * Indicate if the list have unvisited node or not.
     * 
     * @return true if there is unvisited nodes, false otherwise.
     */
    public boolean haveUnvisitedNodes() {
        if (this.unvisitedNodesNumber != 0)
            return true;

        return false;
    }

    /**
     * Indicate if the given is a visited node or not.
     * 
     * @param node Node to check if it is visited or not.
     * 
     * @return True if it is a visited node, false otherwise. 
     */
    public boolean isAVisitedNode(int node) {
        if (this.nodesIndex[node] >= this.unvisitedNodesNumber)
            return true;

        return false;
    }

    /**
     * Mark te given node as a visited node.
     *
     * @param node Node to mark as visited.
     */
    public void markAsVisited(int node) {
        if (isAVisitedNode(node))
            return;

        int index = this.nodesIndex[node];
        this.unvisitedNodesNumber--;
        // Swap the node with the last unvisited slot, then shrink the boundary. If the node
        // already is in that last slot, both index writes store the same value.
        this.nodesIndex[this.nodesState[this.unvisitedNodesNumber]] = index;
        this.nodesIndex[node] = this.unvisitedNodesNumber;
        this.nodesState[index] = this.nodesState[this.unvisitedNodesNumber];
        this.nodesState[this.unvisitedNodesNumber] = node;
    }

    /**
     * Gives a random unvisited node.
     *
     * @return A random unvisited node.
     */
    public int giveRandomUnvisitedNodes() {
        // nextInt throws once every node is visited, so check haveUnvisitedNodes first.
        int randNumber = rand.nextInt(this.unvisitedNodesNumber);
        int chosenNode = this.nodesState[randNumber];
        markAsVisited(chosenNode);

        return chosenNode;
    }

}
