/*
 * Holds a group of students: a set of members, preferred and forbidden lists of nodes, and the
 * GroupNode it was assigned to. As a Node it takes part in distribute through its edges, quelle
 * and senke.
 */
package de.daltato.sp.distributor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StudentsNode extends Node {
    public Set members = new HashSet();
    public List preferred = new ArrayList(), forbidden = new ArrayList();

    public StudentsNode(String id) {
        super(id);
    }

    /**
     * Counts the members; duplicates in the set count only once.
     */
    public int size() {
        return members.size();
    }


    public String toString() {
        String nl = System.getProperty("line.separator") + "   ";

        // Prints "NULL" as long as no group has been assigned.
        String str = nl + "Studentengruppe: " + id() + "    von Quelle: " + quelle + "   zur Senke: " + senke + nl + "  errechnete Uebungsgruppe: " + (group != null ? group.id() : "NULL") + nl;

        str += "  Studenten: " + members + nl + "  Preferred: ";
        // Each entry is cast to Node, so the preferred and forbidden lists must hold only Node
        // objects.
        for (Iterator it = preferred.iterator(); it.hasNext();)
        {
            str += ((Node) it.next()).id() + " ";
        }
        str += nl + "  Forbidden: ";
        for (Iterator it = forbidden.iterator(); it.hasNext();)
        {
            str += ((Node) it.next()).id() + " ";
        }
        str += nl + "  Kanten: " + edges();

        return str;
    }

    public GroupNode group;
}
