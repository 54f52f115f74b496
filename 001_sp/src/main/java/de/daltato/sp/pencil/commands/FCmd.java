package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

/**
 * This class without argument has the following commands as
 * instances:
 * <ul>
 *   <li><code>F</code></li>
 * </ul>
 */
public class FCmd 
extends NoArgCmd 
{

    /**
     * Set after super() because PageCommand.write emits name.
     */
    public FCmd() {
        name = "F";
    }


    //METHODEN
    
    
   
    //-------------------
    public void accept(Visitor v) {
	v.visit(this);
    }

    
}
