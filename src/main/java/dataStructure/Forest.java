package dataStructure;

import environment.Maze;

/**
 * Union-find over maze nodes. Each node starts as its own root with depth 0, and mergeTree expects
 * root ids as returned by findId.
 */
public class Forest {

    protected int[] theForest;

    protected int[] treesDepth;

    public Forest(Maze maze) {
        this.theForest = new int[maze.getOrder()];
        for (int i = 0 ; i < this.theForest.length ; i++)
            this.theForest[i] = i;

        this.treesDepth = new int[maze.getOrder()];
    }

    /**
     * Finds the root node id of the tree which the given node
     * belongs to.
     * 
     * @param node Node to find the tree id.
     *
     * @return The found tree id.
     */
    public int findId(int node) {
        if (this.theForest[node] == node)
            return node;

        int res = findId(this.theForest[node]);
        // Path compression: after the call, every node on the walked chain points straight at the
        // root. treesDepth is not lowered by this, so it is only an upper bound.
        this.theForest[node] = res;

        return res;
    }

    /**
     * Merges two tree. The tree which has the smallest depth will be merge to the tree
     * with the biggest depth.
     * 
     * @param idFirstTree First tree id to merge.
     * @param idSecondTree Second tree id to merge.
     */
    public void mergeTree(int idFirstTree, int idSecondTree) {
        // The first tree have bigger or equal depth.
        if (this.treesDepth[idFirstTree] >= this.treesDepth[idSecondTree]) {
            // Merge from the second tree to the first one.
            this.theForest[idSecondTree] = idFirstTree;
            // Only merging equal depths makes the tree taller. For example, two depth-0 roots give
            // a depth-1 tree; otherwise the taller tree absorbs the shorter one unchanged.
            if (this.treesDepth[idFirstTree] == this.treesDepth[idSecondTree]) 
                // First tree have the same depth as the second tree.
                this.treesDepth[idFirstTree]++; // Merging second tree into first tree increments the first tree depth.
        } else
            // The second tree have bigger depth.
            // Merge the first tree to the second one.
            this.theForest[idFirstTree] = idSecondTree;
    }

}
