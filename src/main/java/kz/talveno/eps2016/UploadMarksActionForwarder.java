/*
 * Relays each action event unchanged to the frame's jButton_UploadMarksActionPerformed method, so
 * the frame does the handling.
 */
package kz.talveno.eps2016;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UploadMarksActionForwarder implements ActionListener{

    private JFrame_Main frame;

    UploadMarksActionForwarder(JFrame_Main frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.jButton_UploadMarksActionPerformed(evt);
    }
}
