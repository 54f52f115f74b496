package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

/**
 * Page command for the PDF s operator, which takes no operands.
 */
public class sCmd extends NoArgCmd {
    public sCmd() {
        name = "s";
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
