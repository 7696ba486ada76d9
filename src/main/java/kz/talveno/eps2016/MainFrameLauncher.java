/*
 * When run, builds a new JFrame_Main and makes it visible.
 */
package kz.talveno.eps2016;

final class MainFrameLauncher implements Runnable {

    MainFrameLauncher() {
    }

    @Override
    public final void run() {
        new JFrame_Main().setVisible(true);
    }
    
}
