/*
 * Holds one graph node's breadth-first search state: its number, the node it was reached from, its
 * summed edge-weight length from the start, and its color. New cells start BLUE with length 0.
 */
package renleTix;

public class Cell {

    protected int nodeNumber;
    protected int previousCell;
    protected int pathLength;
    protected CellColor color;

    public Cell(int nodeNumber){
        this.nodeNumber=nodeNumber;
        // A node is its own predecessor until the search sets the node that first reached it.
        this.previousCell=this.nodeNumber;
        this.pathLength=0;
        this.color=CellColor.BLUE;
    }

    public int getNodeNumber(){
        return this.nodeNumber;
    }

    public int getPreviousCell() { return this.previousCell; }

    public int getPathLength() {
        return this.pathLength;
    }

    public CellColor getCellColor(){
        return this.color;
    }

    public void setPreviousCell(int previousCell) {
        this.previousCell=previousCell;
    }

    public void setPathLength(int pathLength) {
        this.pathLength=pathLength;
    }

    public void setCellColor(CellColor cellColor) {
        this.color = cellColor;
    }

    public String toString(){
        return "Cell : "+ getNodeNumber() + " Predecessor : "+ getPreviousCell() + " Length : "+getPathLength()+" (color "+getCellColor()+")";
    }

}
