package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

/**
 * Page command for the PDF f operator, which takes no operands.
 */
public class fCmd extends NoArgCmd {
    public fCmd() {
        name = "f";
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
