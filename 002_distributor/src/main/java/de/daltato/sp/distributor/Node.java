/*
 * Searches, depth-first and depth-limited, for a way to route an amount kap out of a node over
 * capacity-limited edges. distribute first takes what it can from the node's own senke, then
 * passes the remaining deficit to peers through edges with free rest, recursing with depth-1.
 * Before a senke or an edge rest changes, its old value is pushed on the shared static steps
 * stack. A failed branch is rolled back by popping down to the stack size saved at entry.
 */
package de.daltato.sp.distributor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class Node implements Comparable
{
	public int quelle = 0,
	    senke = 0;

	protected boolean testing;

	protected final String id;
	protected List edges;

	/**
	 * Results of distribute: LIMITED comes from the depth cutoff, or from branches that hit it and
	 * could still have covered the deficit.
	 */
	static public final int UNSOLVABLE = -1, SOLVED = 0, LIMITED = 1;
	protected static Stack steps = new Stack();

	public Node(String s) {
		id = new String(s);
		edges = new ArrayList();
	}

	public final String id() { return id; }
	public final List edges() { return edges; }

	public void addEdge(Edge e) {
		if (edges().contains(e)) return;
		edges().add(e);
	}

	public void addEdge(Node pointsTo, int cap, int priority) {
		Edge test = new Edge(this, pointsTo, cap, priority);
		if (edges().contains(test)) return;
		edges().add(test);
	}

	/**
	 * The same Edge object goes into both nodes' lists, but only this node's list is checked for a
	 * duplicate.
	 */
	public void addEdgeBidi(Node pointsTo, int cap, int priority) {
		Edge test = new Edge(this, pointsTo, cap, priority);
		if (edges().contains(test)) return;
		edges().add(test);
		pointsTo.edges().add(test);
	}

	/**
	 * Edges marked testing lie on the current recursion path and are left out of the sum.
	 */
	public int restFrom() {
		int sum = 0;
		for (Iterator it = edges().iterator(); it.hasNext();) {
			Edge e = (Edge) it.next();
			if (e.testing) continue;
			sum += e.restFrom(this);
		}
		return sum;
	}

	public int flowTo() {
		int ret = 0;

		for (Iterator it = edges().iterator(); it.hasNext();) {
			Edge e = (Edge) it.next();

			ret += e.flowTo(this);
		}
		return ret;
	}

	public int restTo() {
		int ret = 0;

		for (Iterator it = edges().iterator(); it.hasNext();) {
			Edge e = (Edge) it.next();

			ret += e.restTo(this);
		}
		return ret;
	}

	public int distribute(int kap, int depth) throws Throwable {
		if (depth < 0) return LIMITED;
		int ret = SOLVED;
		int rest;
		// Fails early, before anything is recorded, when all free rest plus own senke cannot cover
		// kap.
		if ((rest = restFrom()) < kap - senke) return UNSOLVABLE;

		int kapPos = steps.size();
		pushNode();


		if (senke >= kap) {
			senke -= kap;
			return SOLVED;
		}

		boolean selftesting = testing;
		testing = true;

		rest = 0;
		ret = SOLVED;
		// senke now holds the negative deficit, and the loop runs until it is covered; kap 5 with
		// senke 2 gives -3.
		senke -= kap;
		for (Iterator it = edges.iterator(); senke < 0;)
		{
			if (!it.hasNext())
			{
				// rest sums fr over branches that returned LIMITED; if it could cover the deficit
				// the answer is LIMITED, else UNSOLVABLE, and either way the node is rolled back.
				ret = rest + senke < 0 ? UNSOLVABLE : LIMITED;
				undoChanges(kapPos);
				break;
			}

			Edge edge = (Edge) it.next();
			int fr = edge.restFrom(this);

			if (!edge.testing && fr > 0)
			{
				pushEdge(edge);

				int einerBloedenDifferenzvariableFuerUnsereSonderfaelle = -senke;
				// Adds max(deficit, fr) for the duration of the call; with a deficit of 3, fr 4
				// gives senke 1 and fr 2 gives 0.
				changeSenke(fr, einerBloedenDifferenzvariableFuerUnsereSonderfaelle);

				edge.testing = true;
				ret = edge.peer(this).distribute(fr, depth-1);
				edge.testing = false;

				// On SOLVED the net change is +fr (fr 2, deficit 3: 0 - 1 = -1, so the loop goes
				// on); on failure the whole raise is taken back.
				restoreSenke(fr, einerBloedenDifferenzvariableFuerUnsereSonderfaelle, ret);

				if (ret == SOLVED)
				{
					edge.changeRestFrom(this, 0);
				}
				else
				{
					// A failed recursion has already popped its own records, so this edge's record
					// is on top.
					steps.pop();

					if (ret == LIMITED)
					{
						rest += fr;
					}
				}
			}
		}

		testing = selftesting;

		return ret;
	}


	private void changeSenke(int frest, int diff)
	{
		senke += diff > frest ? diff : frest;
	}

	private void restoreSenke(int frest, int diff, int solved)
	{
		if (solved == SOLVED)
		{
			senke -= diff > frest ? diff-frest : 0;
		}
		else
		{
			senke -= diff > frest ? diff : frest;
		}
	}


	private void pushEdge(Edge edge)
	{
		steps.push(new StepMirror(this, edge, edge.restFrom(this)));
	}

	private void pushNode()
	{
		steps.push(new StepMirror(this, senke));
	}

	/**
	 * Restores the records newest first until the stack is back at the size saved at entry.
	 */
	private void undoChanges(int kapPos)
	{
		while (steps.size() > kapPos)
		{
			StepMirror step = (StepMirror) steps.pop();
			step.undoChanges();
		}
	}


	/**
	 * Equality and hashCode rest on the id string only.
	 */
	public boolean equals(Object o) {
		return o instanceof Node ? id.equals(((Node)o).id) : false;
	}

	public int compareTo(Object o) {
		if (o instanceof Node)
			return id.compareTo(((Node) o).id);
		throw new ClassCastException();
	}

	public int hashCode() {
		return id.hashCode();
	}


	public String toString() {
		String nl = System.getProperty("line.separator")+"   ";

		String str = nl + "ID: " + id() + "   Kap. zur Senke: " + senke;

		str += nl + "  Kanten: " + edges();

		return str;
	}
}
