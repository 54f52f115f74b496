/*
 * A group node with a fixed capacity that wraps the inherited distribute call in consistency
 * checks. Before and after the call it compares the incoming flow with capacity minus the
 * remaining sink value. When the two disagree and testing is off, it prints the node's edges and
 * the shared Node.steps stack.
 */
package de.daltato.sp.distributor;

public class GroupNode extends Node {

  protected int max_members;


  public GroupNode(String s, int size) {
    super(s);
    this.max_members = size;
  }
  
  public int distribute(int delta, int level) throws Throwable {
  	int ret;
          checkInvariant();
	  // The check before the call expects flowTo() to equal max_members - senke; the check after
	  // it receives delta and the result so it can allow for flow that was placed.
	  ret = super.distribute(delta, level);
	  checkInvariant(delta, ret);
	  return ret;
  }
  /** Prueft die Invariante vor der Verteilung und gibt ggf. aus. */
  private void checkInvariant() {
  	
  	if(!testing) {
  	String ls = System.getProperty("line.separator");
	  if (flowTo() != max_members - senke ) {
	  	System.out.println("Anfang der Routine" + ls);
	  	System.out.println(edges);
	  	System.out.println(Node.steps);
	  }
	}
  }
  



  /** Pruefen und ggf. ausgeben
   */
  private void checkInvariant(int delta, int ret) {
  	int thisflowTo = flowTo();
  	String ls = System.getProperty("line.separator");
	  if (!testing)  {
	  	if (ret==0) {
	  		// When the call returned 0, the expected balance includes delta. For example, with
	  		// capacity 20, senke 5, flowTo 12 and delta 3, 12 + 3 equals 20 - 5, so nothing is
	  		// printed.
	  		if (thisflowTo+delta != max_members - senke) {
			  	System.out.println("Ende der Routine" + ls);
			  	System.out.println(edges);
			  	System.out.println(Node.steps);
			  }
		  } else {
		  	if (thisflowTo != max_members - senke) {
			  	System.out.println("Ende der Routine" + ls);
			  	System.out.println(edges);
			  	System.out.println(Node.steps);
		    }
		  }
	  }
  	
  }
  
  
  
  /**
   * This is the capacity read from the group list; Main also uses it as the starting senke, and
   * Graph compares it with flowTo() to find groups under half full.
   */
  public int maxSize() {
  	return max_members;
  }

  public String toString() {
    String ls = System.getProperty("line.separator");
    return ls+"   " + "Uebungsgruppe: " + id() + "    von Quelle: " + quelle + "   zur Senke: " + senke + ls+"  Kanten: "  + edges();
  }

}
