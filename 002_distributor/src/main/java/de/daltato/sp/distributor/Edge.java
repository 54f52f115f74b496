package de.daltato.sp.distributor;

public class Edge implements Comparable {
	
	/**
	 *	Eine Kante hat 
	 *    Anfangsknoten
	 *    Endknoten
	 *    Kapazitaet
	 *    Gewicht
	 *    Flussrichtung, von Anfangs- nach Endknoten
	 * 
	 *  Nach Initialisierung ist der Fluss immer 0.
	 */
  
	protected int priority=0;
  protected Node from;
  protected Node to;
  protected int cap;
  protected int flow=0;

  public Edge (Node u, Node v, int cap, int priority) {
    from = u;
    to = v;
    this.cap = cap;
    this.priority = priority;
  }
  
  public boolean testing=false;
  
  /** Der zu Knoten u gehoerende andere Endknoten, gsf null */
  public final Node peer(Node u) {
    if (u==from) {
      return to;
    } else if (u==to) {
      return from;
    }
    return null;
  }

  public int priority() {
  	return priority;
  }
  
  public int cap() {
    return cap;
  }

  /** Fluss ausgehend von Knoten u, gsf 0 */
  public int flowFrom(Node u) {
    if (u == from) {
      return flow;
    }
    else if (u == to) {
      // From the head node's view the flow is the complement of the stored one: with cap 5 and
      // flow 2 this returns 3.
      return cap - flow;
    }
    return 0;
  }


  /** Fluss hin zu Knoten u, gsf 0 */
  public int flowTo(Node u) {
    if (u == from) {
      return cap - flow;
    }
    else if (u == to) {
      return flow;
    }	
    return 0;
  }


  /** Restkapazitaet ausgehend von Knoten u, gsf 0 */
  public int restFrom(Node u) {
  	if (u==from) {
      return cap - flow;
    } else if (u==to) {
    	return flow;
    }
    // u is not part of this edge
    return 0;
  }

  /** Rueckkapazitaet Richtung Knoten u, gsf 0 */
  public int restTo(Node u) {
  	if (u==from) {
      return flow;
    } else if (u==to) {
    	return cap - flow;
    }
    // u is not part of this edge
    return 0;
  }

  /** setzt den Fluss aus Sicht von Knoten u */
  public void changeFlowFrom(Node u, int delta) {
    if (u==from) {
      // Sets the flow to delta rather than adding it, so callers pass the new total from u's side.
      flow = delta;
    } else if (u==to) {
      
      // Stored from the tail's view, so from the head's side delta becomes cap - delta; cap 5,
      // delta 1 stores 4.
      flow = cap - delta;
      
    }
  }


  /** setzt die Restkapazitaet aus Sicht von Knoten u */
  public void changeRestFrom(Node u, int delta) {
  	if (u==from) {
      // Rest from the tail is cap - flow, so a rest of delta means flow = cap - delta.
      flow = cap - delta;
    } else if (u==to) {
    	flow = delta;
    }
  }
  
  
  public boolean equals(Object o) {
    if (o instanceof Edge) {
      // Equality uses only the two endpoints, so a second edge between the same nodes with another
      // priority or cap counts as equal.
      return (from.equals(((Edge) o).from)  &&  to.equals(((Edge) o).to));
    } else {
      return false;
    }
  }
  
  
  
  public int compareTo(Object obj) {
  	if (obj instanceof Edge) {
  		Edge e = (Edge) obj;
  	  // Orders by priority first, then tail, then head, so sorted edges list earlier choices
  	  // first.
  	  int erg = Integer.compare(priority, e.priority);
  		if (0==erg) {
  			erg = from.compareTo(e.from);
  			if (0==erg) erg = to.compareTo(e.to);
  		}
  		return erg;
  	} else {
  		throw new ClassCastException();
  	}
  }
  
  
  public int hashCode() {
    // A sum of both endpoint hashes, which agrees with equals since equal edges share both nodes.
    return (from.hashCode() + to.hashCode());
  }
  
  public String toString() {
  	String ret = System.getProperty("line.separator") + "       ";
  	// Pads or cuts each id to exactly 20 characters so the arrows line up in listings.
  	String u   = (from.id() + "                    ").substring(0,20);
  	String v   = (to.id()   + "                    ").substring(0,20);
  	ret += (u + " -> " + v + "  (" + flow + " / " + cap + ")");
  	if (testing) ret += "!";
  	return ret;
  }
  
}
