/*
 * When the timer fires, shows a modal error dialog and ends the program with exit status -1.
 */
package kz.talveno.eps2016;

import java.util.TimerTask;

import javax.swing.JOptionPane;

final class SessionTimeoutTask extends TimerTask {

    SessionTimeoutTask(JFrame_Main jfname) {
        
    }

    @Override
    public final void run() {
        JOptionPane.showMessageDialog(null, "ВРЕМЯ ЗАНЯТИЯ ОКОНЧЕНО", "", JOptionPane.ERROR_MESSAGE);
        // Runs only after the user closes the dialog.
        System.exit(-1);
    }
}
