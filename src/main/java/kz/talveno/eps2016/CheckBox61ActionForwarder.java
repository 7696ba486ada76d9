/*
 * Forwards each action event it receives, unchanged, to the frame's jCheckBox61ActionPerformed
 * handler.
 */
package kz.talveno.eps2016;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBox61ActionForwarder implements ActionListener {

    private JFrame_Main frame;

    CheckBox61ActionForwarder(JFrame_Main frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        // A null frame given to the constructor makes this call throw.
        frame.jCheckBox61ActionPerformed(evt);
    }
}
