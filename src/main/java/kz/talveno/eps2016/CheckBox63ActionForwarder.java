/*
 * Passes each action event from one check box straight on to its handler method on the main frame.
 */
package kz.talveno.eps2016;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBox63ActionForwarder implements ActionListener{

    /**
     * Set once by the constructor and never changed; a null frame only fails when the first event
     * arrives.
     */
    private JFrame_Main frame;

    CheckBox63ActionForwarder(JFrame_Main frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // The event is passed unchanged to jCheckBox63's handler.
        frame.jCheckBox63ActionPerformed(evt);
    }
    
}
