package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

/**
 * Page command for the PDF q operator, which takes no operands.
 */
public class qCmd extends NoArgCmd {
    public qCmd() {
        name = "q";
    }

    /**
     * Acceptor function, invokes the Visitor to visit this
     * PageCommand.
     * 
     * @param v the Visitor visiting this PageCommand
     */
    public void accept(Visitor v) {
        v.visit(this);
    }

}
