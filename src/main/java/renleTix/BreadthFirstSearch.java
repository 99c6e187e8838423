package renleTix;

import environment.Graph;
import environment.Maze;

import generationAlgorithm.PrimAlgorithm;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Breadth-first search over a graph of fixed order; the visit order in breadthFirstSearch backs
 * both the depth iterator and path rebuilding.
 */
public class BreadthFirstSearch implements ShortestPathSearch{

    protected Cell [] theCells;
    protected int initialNodeNumber;
    /**
     * Cells in visit order; the first null slot after the last reached node marks the end for the
     * iterator.
     */
    protected Cell [] breadthFirstSearch;
    /**
     * Position of each node in breadthFirstSearch; 0 means either the initial node or a node never
     * reached.
     */
    protected int [] nodeToIndexCell;

    /*
     * An iterator that provides the nodes to visit in the order of making a breadth-first search
     * Each next operation provides a treeSet of nodes of the same depth
     */

    private class SearchIterator implements Iterator<TreeSet<Integer>> {
        private int indexBreadthFirstSearch;

        public SearchIterator() {
            this.indexBreadthFirstSearch=0;
        }

        /**
         * Stops at the array end or at the first null slot, so unreached nodes are never returned.
         */
        @Override
        public boolean hasNext() {
            if (indexBreadthFirstSearch!=breadthFirstSearch.length && breadthFirstSearch[indexBreadthFirstSearch]!=null){
                return true;
            }
            return false;
        }

        /**
         * Groups consecutive cells of equal path length into one sorted set, so each set is one
         * level while lengths grow along the visit order; call hasNext first.
         */
        @Override
        public TreeSet<Integer> next() {
            /*
             * Invariant : index corresponds to a cell in breadthFirstSearch
             */
            TreeSet<Integer> nextResult = new TreeSet<>();
            int distance;
            distance=breadthFirstSearch[indexBreadthFirstSearch].getPathLength();
            do {
                nextResult.add(breadthFirstSearch[indexBreadthFirstSearch].getNodeNumber());
                indexBreadthFirstSearch++;
            }
            while (hasNext() && distance==breadthFirstSearch[indexBreadthFirstSearch].getPathLength());

            return nextResult;
        }
        public void remove(){

        }
    }

    /**
     * All arrays take the constructor size; a graph of another order is not searched.
     */
    public BreadthFirstSearch(int graphOrder) {
        this.theCells=new Cell[graphOrder];
        for (int i=0;i<theCells.length;i++){
            theCells[i]=new Cell(i);
        }
        this.breadthFirstSearch=new Cell[graphOrder];
        this.nodeToIndexCell=new int[graphOrder];
    }

    /*
     * Initializes each cell
     */
    private void initSearch(){
        for(int i=0;i<this.breadthFirstSearch.length;i++){
            this.theCells[i]=new Cell(i);
            this.breadthFirstSearch[i]=null;
            this.nodeToIndexCell[i]=0;
        }
    }

    @Override
    public void shortestPathSearch(Graph graph, int initialNodeNumber) {
        breadFirstSearch(graph, initialNodeNumber);
    }

    /*
     * Method that makes a breadth-first search. It requeires that the graph is not empty
     * array breadthFirstSearch contains the result of the breadth-first-search
     * if the order of the input grah is not equal to the maximum of nodes provided in the constructor
     * a new search is not performed
     */
    public void breadFirstSearch(Graph graph, int initialNodeNumber) {
        /*
         * Init stage
         */
        if(breadthFirstSearch[0]!=null) {
            // Only a previous run leaves slot 0 filled, so the first search skips the reset.
            initSearch();
        }

        /*
         * new search data
         */
        this.initialNodeNumber=initialNodeNumber;

        // Returns without searching when the order differs, after any reset above has cleared the
        // old results.
        if (graph.getOrder() != this.breadthFirstSearch.length) {
            return ;
        }

        /*
         * Variables
         */
        ArrayBlockingQueue<Cell> queue = new ArrayBlockingQueue<>(graph.getOrder(),true);
        Cell head ;
        int indexSearch=0;

        /*
         * Initial node to visit
         */
        breadthFirstSearch[0]=theCells[initialNodeNumber];
        nodeToIndexCell[initialNodeNumber]=0;
        theCells[initialNodeNumber].setCellColor(CellColor.GREEN);
        // Only BLUE cells are queued and they turn GREEN at once, so each cell is queued at most
        // once and the capacity never overflows.
        queue.add(theCells[initialNodeNumber]);

        /*
         * Invariant : the first indexSearch cells of breadthFirstSearch contain visited cells in the search of this call
         * queue contains nodes to visit
         * cells for each node have colors RED (already visited), GREEN (adjacent to visited cells) and BLUE (neither colors)
         */
        while (!queue.isEmpty()) {
            // Dequeues the next cell and records it at position indexSearch.
            head = nextSearchResult(queue,indexSearch);

            indexSearch++;

            /*
             * Adds the unvisited neighbors of the head to the queue
             */
            for (int indexNeighbor = 0; indexNeighbor < graph.getOrder(); indexNeighbor++) {
                // Every node is tested as a successor, so each visit costs the graph order and the
                // whole search its square.
                addNeighborCell(graph,queue,head,indexNeighbor);
            }
        }
    }

    protected Cell nextSearchResult(ArrayBlockingQueue<Cell> queue,int indexSearch) {
        /*
         * Cell to be added to the search cells
         */
        Cell head;
        /*
         * Cell to be visited
         */
        head = queue.poll();
        head.setCellColor(CellColor.RED);

        breadthFirstSearch[indexSearch]=head;
        // Lets giveShortestPath find this node's cell from its number.
        nodeToIndexCell[head.getNodeNumber()]=indexSearch;

        return head;
    }

    protected void addNeighborCell(Graph graph,ArrayBlockingQueue<Cell> queue,Cell head,int indexCell) {
        /*
         * Variables
         */
        Cell neighbor ;

        // GREEN and RED cells are skipped, keeping the predecessor and length set when they were
        // first reached.
        if (graph.isDirectSuccessor(head.getNodeNumber(),indexCell))
        {
            /*
             * neighbor of the cell
             */
            neighbor =theCells[indexCell];
            /*
             * If not already visited and not in the queue then add the adjacent cells to the queue
             */
            if (neighbor.getCellColor()==CellColor.BLUE) {
                /*
                 * Adds cell to the queue
                 */
                queue.add(neighbor);
                /*
                 * updates cell's information
                 */
                neighbor.setCellColor(CellColor.GREEN);
                neighbor.setPreviousCell(head.getNodeNumber());
                // One edge further than head; a head at length 4 with an edge of weight 2 gives 6.
                neighbor.setPathLength(head.getPathLength()+graph.getWeightEdge(head.getNodeNumber(),indexCell));
            }
        }
    }

    public List<Integer> giveShortestPath(int nodeNumber) {
        /*
         * Result shortest path list
         */
        LinkedList<Integer> shortestPath =new LinkedList<>();

        // Unreached nodes share index 0 with the initial node, so only the initial node passes
        // this test with 0; unreached nodes get an empty list.
        if (nodeNumber!=this.initialNodeNumber && nodeToIndexCell[nodeNumber]==0) {
            return shortestPath;
        }

        /*
         * Treatment cell's information
         */
        int currentNode=nodeNumber;
        while (currentNode != this.initialNodeNumber) {
            shortestPath.addFirst(currentNode);
            // Follows predecessors back to the start, prepending each, so the list runs from the
            // initial node to nodeNumber.
            currentNode = breadthFirstSearch[nodeToIndexCell[currentNode]].getPreviousCell();
        }

        // For the initial node itself the loop is skipped and the list holds only that node.
        shortestPath.addFirst(this.initialNodeNumber);

        return shortestPath;

    }

    @Override
    public Iterator<TreeSet<Integer>> iterator(){
        return new SearchIterator();
    }

    /**
     * Demo on a 6 by 4 maze, whose 24 cells match the search size; one search object is reused for
     * each start.
     */
    public static void main(String[] args) {
        Maze randomMaze;

        BreadthFirstSearch searchStrategy;

        randomMaze=new PrimAlgorithm().generateMaze(6,4);
        randomMaze.displayMaze();
        searchStrategy=new BreadthFirstSearch(24);
        /*
         * Test of giving adjacent cells with the initial cell 0
         */
        System.out.println("Searching with 0 as initial position");
        searchStrategy.breadFirstSearch(randomMaze,0);
        int depth=0;
        for (TreeSet<Integer> tree : searchStrategy){
            System.out.print("depth " + depth + " : ");
            for(Integer node:tree){
                System.out.print(node+" ");
            }
            depth++;
            System.out.println();
        }
        for(int node=0;node<randomMaze.getOrder();node++) {
            System.out.print("Shortest path to "+node+" : ");
            for (Integer pathNode : searchStrategy.giveShortestPath(node))
                System.out.print(pathNode + " ");
            System.out.println();
        }
        /*
         * Test of giving adjacent cells with the initial cell 3
         */
        System.out.println("Searching with 3 as initial position");
        searchStrategy.breadFirstSearch(randomMaze,3);
        depth=0;
        for (TreeSet<Integer> tree : searchStrategy){
            System.out.print("depth " + depth + " : ");
            for(Integer node:tree){
                System.out.print(node+" ");
            }
            depth++;
            System.out.println();
        }
        for(int node=0;node<randomMaze.getOrder();node++) {
            System.out.print("Shortest path to "+node+" : ");
            for (Integer pathNode : searchStrategy.giveShortestPath(node))
                System.out.print(pathNode + " ");
            System.out.println();
        }
        /*
         * Test of giving adjacent cells with the initial cell 14
         */
        System.out.println("Searching with 14 as initial position");
        searchStrategy.breadFirstSearch(randomMaze,14);
        depth=0;
        for (TreeSet<Integer> tree : searchStrategy){
            System.out.print("depth " + depth + " : ");
            for(Integer node:tree){
                System.out.print(node+" ");
            }
            depth++;
            System.out.println();
        }
        for(int node=0;node<randomMaze.getOrder();node++) {
            System.out.print("Shortest path to "+node+" : ");
            for (Integer pathNode : searchStrategy.giveShortestPath(node))
                System.out.print(pathNode + " ");
            System.out.println();
        }
        /*
         * Test of giving adjacent cells with the initial cell 23
         */
        System.out.println("Searching with 23 as initial position");
        searchStrategy.breadFirstSearch(randomMaze,23);
        depth=0;
        for (TreeSet<Integer> tree : searchStrategy){
            System.out.print("depth " + depth + " : ");
            for(Integer node:tree){
                System.out.print(node+" ");
            }
            depth++;
            System.out.println();
        }
        for(int node=0;node<randomMaze.getOrder();node++) {
            System.out.print("Shortest path to "+node+" : ");
            for (Integer pathNode : searchStrategy.giveShortestPath(node))
                System.out.print(pathNode + " ");
            System.out.println();
        }
    }
}
