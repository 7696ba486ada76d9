package kz.talveno.eps2016;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SixthActionForwarder implements ActionListener{

    private JFrame_Main frame;

    SixthActionForwarder(JFrame_Main frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // This forwarder goes to jCheckBox63's handler, even though the next class targets 62.
        frame.jCheckBox63ActionPerformed(evt);
    }
    
}
