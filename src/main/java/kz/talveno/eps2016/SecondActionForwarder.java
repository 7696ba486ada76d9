package kz.talveno.eps2016;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action forwarder
 */

final class SecondActionForwarder implements ActionListener{

    private JFrame_Main frame;

    SecondActionForwarder(JFrame_Main frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        // The event reaches jCheckBox51's handler unchanged. A null frame throws on the first
        // click.
        frame.jCheckBox51ActionPerformed(evt);
    } 
}
