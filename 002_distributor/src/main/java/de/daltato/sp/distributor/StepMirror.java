/*
 * Records one undoable change on the steps stack: either a node's senke value (edge is null) or an
 * edge's rest seen from the node. undoChanges writes the saved value back, and Node pops these
 * records newest first to roll back a failed branch.
 */
package de.daltato.sp.distributor;

public class StepMirror
{
	protected Node node;
	protected Edge edge;
	protected int frest, senke;

	public StepMirror(Node node, Edge edge, int frest)
	{
		this.node = node;
		this.edge = edge;
		this.frest = frest;
	}

	public StepMirror(Node node, int senke)
	{
		this.node = node;
		this.senke = senke;
	}

	public void undoChanges()
	{
		if (edge == null)
		{
			node.senke = senke;
		}
		else
		{
			edge.changeRestFrom(node, frest);
		}
	}

	public String toString()
	{
		String info = System.getProperty("line.separator"), sub = info;

		if (edge == null)
		{
			sub += "KnotenId: " + node.id() + info + " mit Senke " + senke + info + " Auslastung: " + node.flowTo();
		}
		else
		{
			sub += "Kante von Knoten " + node.id() + info + " Kante: " + edge;
		}

		return sub;
	}
}
