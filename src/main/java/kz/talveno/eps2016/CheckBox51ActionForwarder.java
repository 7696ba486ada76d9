/*
 * Adapts the ActionListener callback into a call on the main frame, so the frame's handler runs on
 * each action event.
 */
package kz.talveno.eps2016;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action forwarder
 */

final class CheckBox51ActionForwarder implements ActionListener{

    private JFrame_Main frame;

    CheckBox51ActionForwarder(JFrame_Main frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.jCheckBox51ActionPerformed(evt);
    } 
}
