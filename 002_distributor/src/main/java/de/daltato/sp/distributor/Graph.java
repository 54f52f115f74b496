package de.daltato.sp.distributor;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Flussgraph aus Studenten- und Gruppenknoten,
 *  verteilt die Studenten auf die Uebungsgruppen.
 */
public class Graph {

  /** Knotenmenge */
  protected Set nodes = new HashSet(1001);
  public final Set nodes() {
    return nodes;
  }


  /** Gesamtzahl der noch zu verteilenden Studenten */
  public int sumQuelle() {
  	int sum = 0;
  	Iterator it = nodes().iterator();
    while (it.hasNext()) {  sum += ((Node) it.next()).quelle; }
  	return sum;
  }

  /** Gesamtzahl der noch freien Plaetze */
  public int sumSenke() {
  	int sum = 0;
  	Iterator it = nodes().iterator();
    while (it.hasNext()) {  sum += ((Node) it.next()).senke; }
  	return sum;
  }

  /** Verteilt die Studenten Wahl fuer Wahl mit steigender Suchtiefe.
   *  @return erreichte Tiefe; negativ, falls keine vollstaendige Einteilung gefunden wurde;
   *          -1 bei zu wenig Plaetzen
   */
  public int distribute(int maxlevel, boolean ignore_wish, PrintWriter log) throws Throwable {

    int Q = sumQuelle();
    int S = sumSenke();
    if (null != log) {
    	log.println("Zu verteilende Studenten:        " + Q);
    	log.println("Zur Verfuegung stehende Plaetze: " + S);
    	log.println("Maximale Suchtiefe:              " + maxlevel);
    	log.println();
    }
    
    // With more students than seats no complete assignment can exist, so the search is skipped.
    if (Q > S) {
    	if (null != log) { log.println("keine Loesung moeglich, zu wenig Uebungsplaetze"); }
    	return -1;
    }
    
    boolean foundSomething;
    
    int distributed;
    int level;
    int result;
    int maxResult=0;
    int ret=0;
    Node testNode;
    
    Iterator it;
    int steps = -1;
    
    // je Durchlauf kommt die naechste Wahl als Kante hinzu,
    // danach wird die Suchtiefe in Zweierschritten erhoeht
    choices:
    while (addEdges(++steps)) {

    	// Starts at -1 so the first pass below runs at level 1; each later pass adds 2, giving 1,
    	// 3, 5 and so on.
    	level = -1;
    	
    	while (true) {
        result = 0;
        level += 2;
        foundSomething = false;
      
        if (null != log) { log.println("bearbeite " + (steps+1) + ". Wahl, Level " + level + " ..."); }
      
        it = nodes().iterator(); 
        while (it.hasNext()) {
          testNode = (Node) it.next();
          if (testNode.quelle  >  0) {
            result = testNode.distribute(testNode.quelle, level);
            // Stack reinigen
	  			  Node.steps.clear();
            // UNSOLVABLE aborts this level at once; LIMITED marks partial progress so a deeper level is
            // worth trying; SOLVED means the whole group was placed.
            if (result == Node.UNSOLVABLE) {
              foundSomething = false;
              break;
            } else if (result == Node.LIMITED) {
              foundSomething = true;
            } else if (Node.SOLVED == result) { 
          	  // Cleared here because this student group is now fully placed and later passes
          	  // should skip it.
          	  testNode.quelle = 0; 
            }
          }
        }
      
        if (null != log) { log.println("\t... bereits verteilte Studenten: " + (Q - sumQuelle())); }
        // Deepening stops when a level brings no progress or the depth limit is reached; maxResult
        // keeps the deepest level seen.
        if (!foundSomething  ||  level >= maxlevel) {
      	  if (maxResult < level) { maxResult=level; }
      	
          // Only when no student is left unplaced does the whole search end with the depth reached.
          if (sumQuelle() == 0) {
            ret = maxResult;
            break;
          }
          // Otherwise the result is negated and the outer loop adds the next choice before
          // searching again.
          ret = -maxResult;
          continue choices;
        }
      }
      // Reached only after a successful inner break, so the choice loop ends as well.
      break;
    }
    
    
    if (0 <= ret) {
    	if (null != log) { log.println("Einteilung gefunden, Tiefe: " + maxResult); }
    	return(ret);
    }

    // Rest auch auf Gruppen ausserhalb der Wunschliste verteilen
    if (ignore_wish) {
      if (null != log) { log.println("bearbeite Rest ..."); }
    	// Done only after all wish edges are used up; student edges with no flow are dropped
    	// first.
    	addAllEdges();
    	ret = maxResult;
      it = nodes().iterator(); 
      while (it.hasNext()) {
        testNode = (Node) it.next();
        if (testNode.quelle > 0) {
      		// Fixed depth 3 for the rest pass, whatever maxlevel is.
      		distributed = testNode.distribute(testNode.quelle, 3);
      		Node.steps.clear();
      		if (distributed == Node.UNSOLVABLE || distributed == Node.LIMITED) {
            // Any student left unplaced makes the result negative; a depth of 0 stays 0, so it
            // still reads as success.
            if (ret > 0) { ret = -ret; }
          } else if (distributed == Node.SOLVED) {
          	testNode.quelle = 0;
          }
      	}
      }
      	
      if (null != log) { 
        log.println("\t... bereits verteilte Studenten: " + (Q - sumQuelle()));
        if (ret >= 0) {
        	log.println("Einteilung gefunden, einige Wuensche missachtet, Tiefe: " + maxResult);
        } else {
        	log.println("keine Einteilung gefunden, trotz Missachtung der Wuensche, Tiefe: " + maxResult);
        }
      }
    	return(ret);
    }
    
    if (null != log) { log.println("keine Einteilung gefunden, probieren Sie --ignore-wish, Tiefe: " + maxResult); }
    return(ret);

  }


  
  /**
   * Fuegt fuer jeden Studentenknoten eine Kante zu seiner level-ten Wahl hinzu.
   * 
   * @return true falls mindestens eine Kante hinzugefuegt wurde, sonst false
   */
  public boolean addEdges(int level) throws Throwable {
  	boolean didsmth = false;
  	StudentsNode node;
    Iterator ite = nodes().iterator();
    while (ite.hasNext()) {
    	Object next = ite.next();
    	if (next instanceof StudentsNode)  {
    		node = (StudentsNode) next;
    		// nur falls es eine level-te Wahl gibt
    		if (level < node.preferred.size()) {
    			// The edge gets the student group's full size as capacity and the choice index as
    			// priority, so priority 0 means first choice.
    			node.addEdgeBidi((GroupNode) node.preferred.get(level), node.size(), level);
  				didsmth = true;
    		}
    	}
    }
  	return (didsmth);
  }
  
  
  
  public void addAllEdges() throws Throwable {
  	// unbenutzte Kanten der Studenten loeschen
  	Iterator ite;
  	{
  		Edge edge;
  		ite = nodes().iterator();
	    while (ite.hasNext()) { 
	    	Node node = (Node) ite.next();
	    	if (node instanceof StudentsNode) {
		    	Iterator edgeite = node.edges().iterator();
		    	while (edgeite.hasNext())  {
			    	edge = (Edge) edgeite.next(); 
			    	if (edge.flow==0) {
			        // Removed from the group's edge list as well, and through the iterator on the
			        // student side, so both ends stay consistent during iteration.
			        edge.to.edges.remove(edge);
			        edgeite.remove();
			      }
		      }
		    }
	   	}
  	}

  	
  	List notintree = new ArrayList();
  	List insuffient = new ArrayList();
  	Object object;
  	Node   node;
  	GroupNode gr;
  	// Gruppen aufteilen: unter 50% ausgelastet und der Rest
  	ite = nodes().iterator();
    while (ite.hasNext()) {
    	object = ite.next();
    	if (object instanceof GroupNode)  {
    		gr = (GroupNode) object;
    		// Under half full means maxSize > 2 * flow; size 20 with 9 placed goes first, with 10
    		// it does not.
    		if (gr.maxSize() > (2 * gr.flowTo())) {
    			insuffient.add(object);
    		} else {
    			notintree.add(object);
    		}
    	}
    }
  	
  	ite =nodes().iterator(); 
    while (ite.hasNext()) {
    	node = (Node) ite.next();
    	if (node instanceof StudentsNode) {
	    	// nur noch nicht verteilte Studenten, wenig ausgelastete Gruppen zuerst
	    	if ((0 != node.quelle)) {
	    		// Shuffled for each student, so fallback assignments vary from run to run.
	    		Collections.shuffle(insuffient);
	  			Iterator inssuffit = insuffient.iterator();
			    while (inssuffit.hasNext()) {
		  			gr = (GroupNode) inssuffit.next();
			    	if ( !(((StudentsNode) node).forbidden.contains(gr)) ) {
			    		((StudentsNode) node).addEdgeBidi(gr, ((StudentsNode) node).size(), Integer.MAX_VALUE - 2);
		    		}
			    }
	    		Collections.shuffle(notintree);
	  			Iterator notintreeit = notintree.iterator();
			    while (notintreeit.hasNext()) {
		  			gr = (GroupNode) notintreeit.next();
			    	if ( !(((StudentsNode) node).forbidden.contains(gr)) ) {
			    		((StudentsNode) node).addEdgeBidi(gr, ((StudentsNode) node).size(), Integer.MAX_VALUE - 1);
		    		}
			    }
	      }
	    }
	  }
	 
  }


  /** einfache String-Repraesentation
   * @return einfacher {@link String}
   */
  public String toString() {
    String ls = System.getProperty("line.separator");
    String ret = "Graph: " + nodes().size() + " Knoten"+ls;
    ret += "Knoten: "+ nodes() + ls;
    return ret;
  }

}// class Graph
