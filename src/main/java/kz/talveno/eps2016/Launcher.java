package kz.talveno.eps2016;

public class Launcher {
    /**
     * @param args the command line arguments
     * 
     */
    public static void main(String[] args) {
        JFrame_Main.main(args);
    }
}
