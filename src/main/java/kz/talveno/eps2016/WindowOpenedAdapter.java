/*
 * Forwards only the window-opened event to the frame's formWindowOpened; other window events keep
 * WindowAdapter's empty handlers.
 */
package kz.talveno.eps2016;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowOpenedAdapter extends WindowAdapter {

    private JFrame_Main frame;

    WindowOpenedAdapter(JFrame_Main frame) {
        this.frame = frame;
    }
    
    
    @Override
    public final void windowOpened(WindowEvent evt) {
        frame.formWindowOpened(evt);
    }
    
}
