/*
 * Relays each hyperlink event unchanged to the frame's hlinkEfilHyperlinkUpdate method; this
 * listener keeps no state beyond the frame.
 */
package kz.talveno.eps2016;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkForwarder implements HyperlinkListener{

    private JFrame_Main frame;

    HyperlinkForwarder(JFrame_Main frame) {
        this.frame = frame;
    }
    
    @Override
    public final void hyperlinkUpdate(HyperlinkEvent he) {
        frame.hlinkEfilHyperlinkUpdate(he);
    }
    
}
