/*
 * Relays each action event unchanged to the frame's jRadioButtons_groupActionPerformed method, so
 * the frame does the handling.
 */
package kz.talveno.eps2016;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RadioButtonsActionForwarder implements ActionListener{

    private JFrame_Main frame;

    RadioButtonsActionForwarder(JFrame_Main frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.jRadioButtons_groupActionPerformed(evt);
    }
    
}
