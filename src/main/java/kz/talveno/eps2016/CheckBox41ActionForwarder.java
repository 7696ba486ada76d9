/*
 * Relays each action event unchanged to the frame's jCheckBox41ActionPerformed method, so all the
 * handling takes place in JFrame_Main.
 */
package kz.talveno.eps2016;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action forwarder
 */

final class CheckBox41ActionForwarder implements ActionListener{

    private JFrame_Main frame;

    CheckBox41ActionForwarder(JFrame_Main frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.jCheckBox41ActionPerformed(evt);
    }
}
