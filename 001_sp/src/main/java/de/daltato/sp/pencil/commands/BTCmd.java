/*
 * Page command "BT" with no operands; accept routes it to the Visitor overload for BTCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class BTCmd
extends NoArgCmd {

    public BTCmd() {
        name = "BT";
    }

    //METHODEN


    
    //-------------------
    public void accept(Visitor v) {
	v.visit(this);
    }

    
}
