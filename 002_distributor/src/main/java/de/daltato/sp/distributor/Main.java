/*
 * Command-line entry point that fills one shared Graph from a group file and a student file, runs
 * the distribution and prints the assignment. Control passes from main through readOptions, which
 * sets the option flags and file names, then readNodes, which builds the nodes, then
 * Graph.distribute, and finally printResult and printStatistics, which read the flows left on the
 * edges. Every member is static, so the calls must happen in this order within one run.
 */
package de.daltato.sp.distributor;

import gnu.getopt.Getopt;
import gnu.getopt.LongOpt;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class Main {
  
  static BufferedReader jin;
  static PrintWriter jout;
  static PrintWriter jerr;
	
  static Graph  graph;
	
  static boolean opt_quiet      = false;
  static boolean opt_print      = false;
  static boolean opt_ignorewish = false;
  static int opt_maxdepth = 5;
	
  static String groupsFile;
  static String studentsFile;
	
	
  /** 
   * Liest Optionen und Eingabedateien, verteilt die Studenten und gibt das Ergebnis aus.
   * @param args Optionen, Gruppenliste und Studentenliste
   * @see #printHelp()
   * @throws Throwable 
   */
  public static void main(String[] args) throws Throwable {
  	
    jin  = new BufferedReader(new InputStreamReader(System.in));
  	// With autoflush set to true, each println is written at once, so status lines on stderr and
  	// result lines on stdout keep their order.
  	jout =     new PrintWriter(System.out, true);
    jerr =     new PrintWriter(System.err, true);
 	 
    // readOptions prints the help and returns false on -h, on a bad option or when the operand
    // count is wrong. It must run before readNodes, because it sets groupsFile and studentsFile.
    if (!readOptions(args))  { return; }
    
  	graph = new Graph(); 
  	readNodes();
		int result;
    if (!opt_quiet) {
    	// time starts as the negative start time, so adding the end time leaves the elapsed
    	// milliseconds.
    	long time = - System.currentTimeMillis();
      result = graph.distribute(opt_maxdepth, opt_ignorewish, jerr);
      time += System.currentTimeMillis();
     	// A negative result means no complete assignment was found; -1 means there are fewer
     	// places than students. In that case the per-group and per-student listings are printed as
     	// well.
     	if (result >= 0) { printStatistics(false); } 
     	else {
     		jerr.println("Ergebnis bei Abbruch:"); 
     		printStatistics(true);
      }
      jerr.println("Vergangene Zeit: " + time + " ms");
    } else {
      // In quiet mode a null log is passed, so Graph writes nothing, and no statistics or timing
      // are printed.
      result = graph.distribute(opt_maxdepth, opt_ignorewish, null);
    }
    // The assignment goes to stdout on success, or on failure only when --print was given.
    if (result >= 0 || opt_print)  { printResult(); }
	
  } // main



  /**
   * The colon after d means -d takes an argument, matching the REQUIRED_ARGUMENT long option
   * max-depth.
   */
  private static final String OPTSTRING = "hqpid:";
	
  
  public static boolean readOptions(String[] args) throws Throwable {
    LongOpt[] o = new LongOpt[] {
    new LongOpt("help",        LongOpt.NO_ARGUMENT,       null, 'h'),
    new LongOpt("quiet",       LongOpt.NO_ARGUMENT,       null, 'q'),
    new LongOpt("print",       LongOpt.NO_ARGUMENT,       null, 'p'),
    new LongOpt("ignore-wish", LongOpt.NO_ARGUMENT,       null, 'i'), 
    new LongOpt("max-depth",   LongOpt.REQUIRED_ARGUMENT, null, 'd')
		};	
    Getopt g = new Getopt("distributor", args, OPTSTRING, o);
    int c;
    while (-1 != (c = g.getopt())) {
      switch (c) {
      case 'h': printHelp();
                return false;
      case 'q': opt_quiet      = true;
                break;
      case 'i': opt_ignorewish = true;
           	    break;  
      case 'p': opt_print      = true;
                break;
      case 'd': try {
      	        opt_maxdepth   = Integer.parseInt(g.getOptarg());            
      	} catch (NumberFormatException e) {
      		jerr.println(e.getLocalizedMessage());
      		printHelp();
      		return false;
      	}
                break;
      // getopt returns a code outside the handled letters for unknown options; such a code ends
      // the run after the help is printed.
      default:
      		printHelp();
		          return false;
      }
    }
    // Exactly two operands must remain after the options; they are then read from the end of args,
    // group list first.
    if (args.length - g.getOptind() != 2) {
        printHelp();
        return false;
    }
    groupsFile   = args[args.length - 2];
    studentsFile = args[args.length - 1];
		return true;
  }

  
  public static void printHelp() throws Throwable { 
  	String ls = System.getProperty("line.separator");
    jout.println("Zuordnung - primaer gedacht, um Studenten gemaess einer Wunschliste" +ls+
    					   "den entsprechenden Uebungsgruppen zuzuordnen" +ls+
    	       ls+"Verwendung" +ls+
    	       "  java -jar distributor.jar [OPTIONEN] GRUPPENLISTE STUDENTENLISTE" +ls+
    	       ls+"Optionen"+ls+
    	       "  -h, --help            zeigt diese Hilfe"+ls+
    	       "  -q, --quiet           unterdrueckt Statusmeldungen"+ls+
    	       "  -p, --print           erzwingt Ausgabe auch im nichterfolgreichen Fall"+ls+
    	       "  -i, --ignore-wish     probiert im nichterfolgreichen Fall auch"+ls+
    	       "                        Zuordnungen, die nicht auf der Wunschliste stehen"+ls+
    	       "                        Dabei werden Gruppen bevorzugt, die weniger"+ls+
    	       "                        als 50% ausgelastet sind. Die getroffenen"+ls+
    	       "                        Zuordnungen sind jedoch NICHT reproduzierbar."+ls+
    	       "  -d N, --max-depth N   geht maximal bis Tiefe N (Default: 5)"+ls+
    	       ls+"Die Ausgabe wird nach stdout geschrieben,"+ls+
    	       "Fehler- und Statusmeldungen nach stderr."+ls+
    	       ls+"Das Programm arbeitet zeilenbasiert, Trennungen innerhalb einer Zeile"+ls+
    	       "erfolgen durch Whitespaces."+ls+
    	       ls+"n = Gruppenzahl; i = 1..n;"+ls+
    	       			"m = Studentengruppenzahl; j = 1..m;"+ls+
    	       			"l = Studentenzahl; k = 1..l"+ls+
    	       ls+"GRUPPENLISTE hat folgendes Format:"+ls+
    	       			"Zeile i:    <GID:string> <SIZE:int>"+ls+
    	       ls+"STUDENTENLISTE ist 3-zeilenbasiert:" +ls+
    	       			"Zeile 3j+0: <SID:string> <MATR-NR:int>*"+ls+
    	       			"Zeile 3j+1: <GID 1.Wahl> <GID 2.Wahl> ..."+ls+
    	       			"Zeile 3j+2: <FORBIDDEN-GID>*"+ls+
    	       ls+"Die Ausgabe:"+ls+
    	       			"Zeile k:    <MATR-NR> <GID> <WAHL>"+ls+
    	       ls+"Beispiel:" +ls+
    		"GRUPPENLISTE:       STUDENTENLISTE:                    AUSGABE:        "+ls+
    		"Gruppe1 20          Stud1 900001 900002 900003         900001 Gruppe1 1"+ls+
    		"Gruppe2 20          Gruppe1 Gruppe3                    900002 Gruppe1 1"+ls+
    		"Gruppe3 25          Gruppe2                            900003 Gruppe1 1"+ls+
    		"                    Stud2 900004 900005                900004 Gruppe2 1"+ls+
    		"                    Gruppe2 Gruppe3                    900005 Gruppe2 1"+ls+
    		"                    Gruppe1                                            "+ls+
    		"");

  }


  
   public static void readNodes() throws Throwable {
  	
  	Node node;
  	BufferedReader groups = new BufferedReader(new FileReader(groupsFile));
  	BufferedReader studis = new BufferedReader(new FileReader(studentsFile));
  	StringTokenizer tokens;
  	// Maps group ids to their nodes so that wish and forbidden lines can be resolved. This is why
  	// the whole group file is read before the student file.
  	Map nodeById = new HashMap(1001);
  	
  	// Gruppenliste einlesen
    String tmp;
    while ((tmp = groups.readLine()) != null) {
  		tokens = new StringTokenizer(tmp);
  		
  		// Each group line needs an id and an integer size. An empty line makes nextToken throw,
  		// and a non-numeric size throws NumberFormatException; either one ends main.
  		tmp=tokens.nextToken();
  		
  		int count = Integer.parseInt(tokens.nextToken());
  		
  		node = new GroupNode(tmp, count);
  		// senke starts at full capacity, so with no flow yet flowTo() equals max_members - senke,
  		// which is the balance GroupNode checks.
  		node.senke = ((GroupNode) node).maxSize();
			graph.nodes().add(node);
			nodeById.put(tmp, node);
    }
    groups.close();
    
    // Studentenliste einlesen, je drei Zeilen pro Studentengruppe
    while ((tmp = studis.readLine()) != null) {
  		tokens = new StringTokenizer(tmp);
  		// The first token is the student group id; each further token is parsed as an Integer
  		// member number.
  		node = new StudentsNode(tokens.nextToken());
  		while (tokens.hasMoreTokens()) {
				((StudentsNode) node).members.add(new Integer(tokens.nextToken()));
  		}
  		// If the file ends inside a three-line block, the reader is closed and the method returns,
  		// and the partly read node is not added to the graph.
  		if (null == (tmp = studis.readLine())) { studis.close(); return; }
  		tokens = new StringTokenizer(tmp);
  		while (tokens.hasMoreTokens()) {
  			String gid = tokens.nextToken();
  			// The order of the preferred list is the rank of each wish: Graph.addEdges uses index
  			// 0 for the first choice. Unknown ids are dropped, so later wishes move up one rank.
  			if (nodeById.containsKey(gid)) {
					((StudentsNode) node).preferred.add(nodeById.get(gid));
  			} else {
  				if (!opt_quiet) { jerr.println ("Uebungsgruppe " + gid + " nicht vorhanden, uebersprungen."); }
  			}
  		}
  		if (null == (tmp = studis.readLine())) { studis.close(); return; }
  		tokens = new StringTokenizer(tmp);
  		while (tokens.hasMoreTokens()) {
  			String gid = tokens.nextToken();
  			if (nodeById.containsKey(gid)) {
					((StudentsNode) node).forbidden.add(nodeById.get(gid));
  			} else {
  				if (!opt_quiet) { jerr.println ("Uebungsgruppe " + gid + " nicht vorhanden, uebersprungen."); }
  			}
  		}
  		// quelle is the amount that Graph.distribute still has to place for this node, starting at
  		// its size().
  		node.quelle = ((StudentsNode) node).size();
			graph.nodes().add(node);
  	}
    studis.close();
  }

  /**
   * Gibt die Zuordnung aus: je Zeile Matrikelnummer, Gruppe und Wahl.
   */
  public static void printResult() {
  	Node client;
  	Iterator it = graph.nodes().iterator();
  	while (it.hasNext()) {
      client = (Node) it.next();
    	if (client instanceof StudentsNode) {
	  		Iterator edgesite = client.edges().iterator();
	    	Edge e;
	  		while (edgesite.hasNext()) {
			     // An edge with outgoing flow from the student node is the chosen group. Each
			     // member is printed with the peer group and the 1-based choice priority + 1.
			     // Edges added for --ignore-wish have priority Integer.MAX_VALUE - 2 or - 1, so
			     // one of those two large values plus one is printed.
			     if ((e = (Edge) edgesite.next()).flowFrom(client) > 0) 
			     {
			     	Iterator memberite = ((StudentsNode) client).members.iterator();
			     	while (memberite.hasNext())
			     	{
			     		jout.println(memberite.next() + " " + e.peer(client).id() + " " + (e.priority() + 1));
			     	}
			     }
			  }
	    }
	  }
  }
  
  
  
  public static void printStatistics(boolean errorIndicator) throws Throwable {
  	Node node;
  	int flow;
    Edge e;
  	// The listings by group and by student are printed only after a failed distribution.
  	if (errorIndicator) {
	    jerr.println();
	    jerr.println("Sortierung nach Gruppen:");
	    Iterator ite = graph.nodes().iterator();
	    while (ite.hasNext()) {
	      node = (Node) ite.next();
	      if (node instanceof GroupNode) {
	      	GroupNode gr = (GroupNode) node; 
					jerr.print("Uebung " + gr.id() + " (" + node.flowTo() + "/" + gr.maxSize() + ") <- ");
	        Iterator edgesite = node.edges().iterator();
	        while (edgesite.hasNext()) {
	        	e = (Edge) edgesite.next(); 
	        	if (e.flowTo(node) > 0) { 
	        		Node nd = e.peer(node);
	        		// In Graph, edges reach a group node only through StudentsNode.addEdgeBidi, so
	        		// the peer is cast to StudentsNode to show its size.
	        		StudentsNode stud = (StudentsNode) nd;
	        		jerr.print(nd.id() + "(" + stud.size() + ") ");
	        	}
	        }
	        jerr.println();
	      }
	    }
	    jerr.println();
	    jerr.println("Sortierung nach Studenten:");
	    {
		    ite = graph.nodes().iterator();
		    while (ite.hasNext()) {
		      node = (Node) ite.next();
		      if (node instanceof StudentsNode) {
		      	StudentsNode stud = (StudentsNode) node;
						jerr.print(node.id() + "(" + stud.size() + ") -> ");
		        Iterator edgesite = node.edges().iterator();
		        while (edgesite.hasNext()) {
		        	e = (Edge) edgesite.next(); 
		        	if (e.flowFrom(node) > 0) { jerr.print(e.peer(node).id() + " (" + (e.priority() + 1) + ". Wahl)  "); }
		        }
		        jerr.println();
		      }
		    }
	  	}
  	}
  	// Only priorities 0 to 7 are counted. Later wishes and the --ignore-wish edges are skipped by
  	// the priority check below.
  	int max_choices = 8;
  	int groups_by_choice[] = new int[] {0,  0,  0,  0,  0,  0,  0,  0};
  	int students_by_choice[]  = new int[] {0,  0,  0,  0,  0,  0,  0,  0};
    jerr.println();
    jerr.println("Auslastung der Uebungsgruppen:");
    Iterator ite = graph.nodes().iterator();
    while (ite.hasNext()) {
      node = (Node) ite.next();
      if (node instanceof GroupNode) {
      	GroupNode gr = (GroupNode) node;
				jerr.println("Uebung " + gr.id() + ": " + node.flowTo() + "/" + gr.maxSize());
			} else if (node instanceof StudentsNode) {
	      Iterator edgesite = node.edges().iterator();
	      while (edgesite.hasNext()) {
	      	e = (Edge) edgesite.next();
	      	// groups_by_choice counts placed student groups and students_by_choice adds up their
	      	// flow. For example, a group of 3 placed by its first choice adds 1 and 3 at index 0.
	      	if ((flow = e.flowFrom(node)) > 0 && (e.priority() < max_choices)) {
	      		groups_by_choice[e.priority]++;
	      		students_by_choice[e.priority] += flow;
	      	}
	      }
			}
		}
    jerr.println();
    jerr.println("Guete der Einteilung (bis " + max_choices + ". Wahl beruecksichtigt):");
    // The loop runs from 1 so the output shows ranks 1 to 8 while reading indices 0 to 7.
    for (int i = 1; i <= max_choices; i++) {
    	jerr.println(i + ". Wahl  Gruppe: " + groups_by_choice[i-1] + " \t" + "einzeln: " + students_by_choice[i-1]);
    }
  	jerr.println();		
	}
  
  
}// Class Main
