/*
 * Relays each action event unchanged to the frame's jCheckBox71ActionPerformed method, so the
 * handling takes place in JFrame_Main.
 */
package kz.talveno.eps2016;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBox71ActionForwarder implements ActionListener{

    private JFrame_Main frame;

    CheckBox71ActionForwarder(JFrame_Main frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.jCheckBox71ActionPerformed(evt);
    }
}
