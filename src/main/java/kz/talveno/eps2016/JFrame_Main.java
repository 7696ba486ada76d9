/*
 * A tabbed window that shows bundled HTML course pages and lets the user start them only after an
 * access-code check. main picks the Nimbus look and feel if it is installed and builds the frame
 * on the Swing event thread. The constructor creates and lays out five tabs, each with a combo box
 * over a read-only page pane, plus an about tab. It then checks the launch path and asks for a
 * code, which it compares with three codes derived from the current date. It counts each entered
 * code in user Preferences and may schedule a repeating timer. When the frame first opens,
 * formWindowOpened fills each combo from a directory.xml resource; each selection loads the
 * matching .htm page, and the run buttons open jars from an examples directory under the working
 * directory.
 */
package kz.talveno.eps2016;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;

/**
 * The window and its startup checks live in one class. The combo boxes and text panes are fields
 * shared between the construction code, the loading in formWindowOpened and the selection
 * handlers.
 */
public class JFrame_Main extends JFrame {

   /**
    * Derives one accepted access code from the current clock. The month and year ("MMyy") are
    * parsed as one integer and multiplied by a second date number and by the multiplier. The
    * product is returned as upper-case hex. With version2 false, the second number is day and hour
    * ("ddHH"), so that code changes every hour. With version2 true, the literal digits in the
    * pattern come before the day, so that code stays the same for the whole day.
    */
   private static String computeAccessCode(
         final int multiplier,
         final boolean version2 ) {

      // Both formats read this one Date, so the month, day and hour all come from the same
      // instant.
      final Date x = new Date();
      final String month_year = new SimpleDateFormat( "MMyy" ).format( x );

      String dayhour;

      // SimpleDateFormat copies digits as literal text because only letters are pattern letters,
      // so this output is those digits followed by the two-digit day.
      if( version2 )
         dayhour = new SimpleDateFormat( "736dd" ).format( x );
      else
         dayhour = new SimpleDateFormat( "ddHH" ).format( x );

      // parseInt drops leading zeros, so "0316" counts as 316. The product is computed in int
      // arithmetic and only then widened to long.
      final long y = Integer.parseInt( month_year ) * Integer.parseInt( dayhour ) * multiplier;

      // %x prints hex without leading zeros, and upper-casing it means a typed code must use
      // upper-case letters, because the later equals checks are case-sensitive.
      return String.format( "%x", y ).toUpperCase();
   }

   /**
    * Builds and wires every component first, then runs the startup checks. A failed check ends the
    * process with System.exit(-1) inside this constructor, so the frame is never shown, because
    * main calls setVisible only after construction returns.
    */
   public JFrame_Main() {
      this.contextMenu = new javax.swing.JPopupMenu();
      this.copyItem = new javax.swing.JMenuItem();
      this.cancelItem = new javax.swing.JMenuItem();
      this.tabs = new javax.swing.JTabbedPane();
      this.lecturesPanel = new javax.swing.JPanel();
      this.lectureCombo = new javax.swing.JComboBox<String>();
      this.lecturesScroll = new javax.swing.JScrollPane();
      this.lecturePane = new javax.swing.JTextPane();
      this.labPanel = new javax.swing.JPanel();
      this.labScroll = new javax.swing.JScrollPane();
      this.labPane = new javax.swing.JTextPane();
      this.labCombo = new javax.swing.JComboBox<String>();
      this.labRunButton = new javax.swing.JButton();
      this.examplesPanel = new javax.swing.JPanel();
      this.examplesScroll = new javax.swing.JScrollPane();
      this.examplesPane = new javax.swing.JTextPane();
      this.exampleCombo = new javax.swing.JComboBox<String>();
      this.exampleRunButton = new javax.swing.JButton();
      this.tasksPanel = new javax.swing.JPanel();
      this.helpButton = new javax.swing.JButton();
      this.tasksScroll = new javax.swing.JScrollPane();
      this.tasksPane = new javax.swing.JTextPane();
      this.taskCombo = new javax.swing.JComboBox<String>();
      this.questionsPanel = new javax.swing.JPanel();
      this.questionsScroll = new javax.swing.JScrollPane();
      this.questionsPane = new javax.swing.JTextPane();
      this.questionCombo = new javax.swing.JComboBox<String>();
      this.aboutTab = new javax.swing.JPanel();
      this.aboutPanel = new javax.swing.JPanel();
      this.titleLabel = new javax.swing.JLabel();
      this.logoLabel = new javax.swing.JLabel();

      // The popup menu is attached only to lecturePane, and its copy item always copies from
      // lecturePane.
      this.copyItem.setText( "Копировать выделение в буфер" );
      this.copyItem.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.copy( evt );
               }
            } );
      this.contextMenu.add( this.copyItem );

      this.cancelItem.setText( "Отмена" );
      this.cancelItem.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.cancelItemActionPerformed( evt );
               }
            } );
      this.contextMenu.add( this.cancelItem );

      // Closing the window calls System.exit, which also ends the thread of any session Timer
      // started below.
      setDefaultCloseOperation( javax.swing.WindowConstants.EXIT_ON_CLOSE );
      setTitle( " Электронное учебное пособие (электронный учебник) по курсу «Программирование на Java», v2016 (win, linux) " );
      // The icon path is relative to this class's package, so icon.png must sit beside the class
      // in the resources.
      setIconImage( Toolkit.getDefaultToolkit().createImage( getClass().getResource( "icon.png" ) ) );
      setMinimumSize( new java.awt.Dimension( 1270, 650 ) );
      // windowOpened fires when setVisible first shows the frame, so the combo boxes are filled
      // only after the access checks below have passed.
      addWindowListener(
            new java.awt.event.WindowAdapter() {

               @Override
               public void windowOpened( final java.awt.event.WindowEvent evt ) {
                  JFrame_Main.this.formWindowOpened( evt );
               }
            } );

      // The tabs sit at the bottom with bold 14-point titles.
      this.tabs.setForeground( new java.awt.Color( 255, 255, 255 ) );
      this.tabs.setTabPlacement( javax.swing.JTabbedPane.BOTTOM );
      this.tabs.setFont( new java.awt.Font( "Tahoma", java.awt.Font.BOLD, 14 ) ); // NOI18N

      // This listener fires on every selection change, including the automatic selection of the
      // first item that formWindowOpened adds.
      this.lectureCombo.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 18 ) ); // NOI18N
      this.lectureCombo.setMaximumRowCount( 20 );
      this.lectureCombo.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.lectureComboSelectLecture( evt );
               }
            } );

      // lecturePane is the only pane with the copy popup and a hyperlink listener; links on the
      // other panes are not followed.
      this.lecturePane.setEditable( false );
      this.lecturePane.setBackground( new java.awt.Color( 204, 204, 204 ) );
      this.lecturePane.setComponentPopupMenu( this.contextMenu );
      this.lecturePane.addHyperlinkListener(
            new javax.swing.event.HyperlinkListener() {

               @Override
               public void hyperlinkUpdate( final javax.swing.event.HyperlinkEvent evt ) {
                  JFrame_Main.this.lecturePaneHyperlinkUpdate( evt );
               }
            } );
      this.lecturesScroll.setViewportView( this.lecturePane );

      // The combo sits above the scroll pane. The combo can shrink to 0 wide and stretch without
      // limit from its 1245 preferred width, and the scroll pane takes all extra height beyond
      // 405.
      final javax.swing.GroupLayout lecturesPanelLayout = new javax.swing.GroupLayout( this.lecturesPanel );
      this.lecturesPanel.setLayout( lecturesPanelLayout );
      lecturesPanelLayout.setHorizontalGroup(
            lecturesPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addComponent( this.lecturesScroll )
                  .addComponent( this.lectureCombo, javax.swing.GroupLayout.Alignment.TRAILING, 0, 1245, Short.MAX_VALUE ) );
      lecturesPanelLayout.setVerticalGroup(
            lecturesPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( lecturesPanelLayout.createSequentialGroup()
                        .addComponent( this.lectureCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                              javax.swing.GroupLayout.PREFERRED_SIZE )
                        .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( this.lecturesScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 405, Short.MAX_VALUE ) ) );

      // The order of the addTab calls sets the tab order. Icon paths are absolute resource paths,
      // and a missing icon makes getResource return null, which the ImageIcon constructor does not
      // accept.
      this.tabs.addTab( "Лекции по курсу", new javax.swing.ImageIcon( getClass().getResource( "/kz/talveno/eps2016/icon/icon1.png" ) ),
            this.lecturesPanel );

      // This pane gets neither a hyperlink listener nor the popup menu, unlike lecturePane.
      this.labPane.setEditable( false );
      this.labPane.setBackground( new java.awt.Color( 204, 204, 204 ) );
      this.labScroll.setViewportView( this.labPane );

      this.labCombo.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 18 ) ); // NOI18N
      this.labCombo.setMaximumRowCount( 20 );
      // Besides loading the page, this listener also enables or disables labRunButton according to
      // the selected index.
      this.labCombo.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.labComboSelectLabExample( evt );
               }
            } );

      this.labRunButton.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 18 ) ); // NOI18N
      this.labRunButton.setText( "Запустить пример" );
      this.labRunButton.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.labRunButtonRunLabExample( evt );
               }
            } );

      final javax.swing.GroupLayout labPanelLayout = new javax.swing.GroupLayout( this.labPanel );
      this.labPanel.setLayout( labPanelLayout );
      // The combo and run button share one row with the button fixed at 229 pixels wide, and the
      // scroll pane spans the full width below them.
      labPanelLayout.setHorizontalGroup(
            labPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.TRAILING )
                  .addComponent( this.labScroll )
                  .addGroup( labPanelLayout.createSequentialGroup()
                        .addComponent( this.labCombo, 0, 1010, Short.MAX_VALUE )
                        .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( this.labRunButton, javax.swing.GroupLayout.PREFERRED_SIZE, 229, javax.swing.GroupLayout.PREFERRED_SIZE ) ) );
      // The combo and button are aligned on their text baseline, and the scroll pane grows
      // vertically from a preferred 402.
      labPanelLayout.setVerticalGroup(
            labPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( labPanelLayout.createSequentialGroup()
                        .addGroup( labPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.BASELINE )
                              .addComponent( this.labCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                    javax.swing.GroupLayout.PREFERRED_SIZE )
                              .addComponent( this.labRunButton ) )
                        .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( this.labScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE ) ) );

      this.tabs.addTab( "Примеры лабораторных работ", new javax.swing.ImageIcon( getClass().getResource( "/kz/talveno/eps2016/icon/icon2.png" ) ),
            this.labPanel );

      this.examplesPane.setEditable( false );
      this.examplesPane.setBackground( new java.awt.Color( 204, 204, 204 ) );
      this.examplesScroll.setViewportView( this.examplesPane );

      this.exampleCombo.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 18 ) ); // NOI18N
      this.exampleCombo.setMaximumRowCount( 20 );
      // Like labCombo, this listener also drives exampleRunButton's enabled state.
      this.exampleCombo.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.exampleComboSelectExample( evt );
               }
            } );

      this.exampleRunButton.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 18 ) ); // NOI18N
      this.exampleRunButton.setText( "Запустить пример" );
      this.exampleRunButton.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.exampleRunButtonRunExample( evt );
               }
            } );

      final javax.swing.GroupLayout examplesPanelLayout = new javax.swing.GroupLayout( this.examplesPanel );
      this.examplesPanel.setLayout( examplesPanelLayout );
      // This layout mirrors the lab tab: the combo stretches, the 229-pixel run button is fixed,
      // and the scroll pane fills the width.
      examplesPanelLayout.setHorizontalGroup(
            examplesPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( javax.swing.GroupLayout.Alignment.TRAILING,
                        examplesPanelLayout.createSequentialGroup()
                              .addComponent( this.exampleCombo, 0, 1010, Short.MAX_VALUE )
                              .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                              .addComponent( this.exampleRunButton, javax.swing.GroupLayout.PREFERRED_SIZE, 229, javax.swing.GroupLayout.PREFERRED_SIZE ) )
                  .addComponent( this.examplesScroll, javax.swing.GroupLayout.Alignment.TRAILING ) );
      examplesPanelLayout.setVerticalGroup(
            examplesPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( examplesPanelLayout.createSequentialGroup()
                        .addGroup( examplesPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.BASELINE )
                              .addComponent( this.exampleCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                    javax.swing.GroupLayout.PREFERRED_SIZE )
                              .addComponent( this.exampleRunButton ) )
                        .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( this.examplesScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE ) ) );

      this.tabs.addTab( "Примеры к курсу", new javax.swing.ImageIcon( getClass().getResource( "/kz/talveno/eps2016/icon/icon4.png" ) ),
            this.examplesPanel );

      this.helpButton.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 18 ) ); // NOI18N
      this.helpButton.setText( "Помощь" );
      this.helpButton.setToolTipText( "" );
      // The help button opens a help jar from the examples directory; it does not depend on the
      // task that is selected.
      this.helpButton.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.helpButtonDisplayTaskHelpWindow( evt );
               }
            } );

      this.tasksPane.setEditable( false );
      this.tasksPane.setBackground( new java.awt.Color( 204, 204, 204 ) );
      this.tasksScroll.setViewportView( this.tasksPane );

      this.taskCombo.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 18 ) ); // NOI18N
      this.taskCombo.setMaximumRowCount( 20 );
      this.taskCombo.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.taskComboSelectTask( evt );
               }
            } );

      final javax.swing.GroupLayout tasksPanelLayout = new javax.swing.GroupLayout( this.tasksPanel );
      this.tasksPanel.setLayout( tasksPanelLayout );
      // A fixed 18-pixel gap separates the task combo from the help button, and a container gap
      // keeps this tab's content off the right edge, unlike the other tabs.
      tasksPanelLayout.setHorizontalGroup(
            tasksPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( tasksPanelLayout.createSequentialGroup()
                        .addGroup( tasksPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                              .addGroup( tasksPanelLayout.createSequentialGroup()
                                    .addComponent( this.taskCombo, 0, 988, Short.MAX_VALUE )
                                    .addGap( 18, 18, 18 )
                                    .addComponent( this.helpButton, javax.swing.GroupLayout.PREFERRED_SIZE, 229, javax.swing.GroupLayout.PREFERRED_SIZE ) )
                              .addComponent( this.tasksScroll ) )
                        .addContainerGap() ) );
      tasksPanelLayout.setVerticalGroup(
            tasksPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( tasksPanelLayout.createSequentialGroup()
                        .addGroup( tasksPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.BASELINE )
                              .addComponent( this.taskCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                    javax.swing.GroupLayout.PREFERRED_SIZE )
                              .addComponent( this.helpButton ) )
                        .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( this.tasksScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE ) ) );

      this.tabs.addTab( "Задания к лабораторным работам", new javax.swing.ImageIcon(
            getClass().getResource( "/kz/talveno/eps2016/icon/icon3.png" ) ), this.tasksPanel );

      this.questionsPane.setEditable( false );
      this.questionsPane.setBackground( new java.awt.Color( 204, 204, 204 ) );
      this.questionsScroll.setViewportView( this.questionsPane );

      this.questionCombo.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 18 ) ); // NOI18N
      this.questionCombo.setMaximumRowCount( 20 );
      this.questionCombo.addActionListener(
            new java.awt.event.ActionListener() {

               @Override
               public void actionPerformed( final java.awt.event.ActionEvent evt ) {
                  JFrame_Main.this.questionComboSelectQuestion( evt );
               }
            } );

      final javax.swing.GroupLayout questionsPanelLayout = new javax.swing.GroupLayout( this.questionsPanel );
      this.questionsPanel.setLayout( questionsPanelLayout );
      // This is the same combo-over-scroll arrangement as the lectures tab.
      questionsPanelLayout.setHorizontalGroup(
            questionsPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addComponent( this.questionsScroll )
                  .addComponent( this.questionCombo, javax.swing.GroupLayout.Alignment.TRAILING, 0, 1245, Short.MAX_VALUE ) );
      questionsPanelLayout.setVerticalGroup(
            questionsPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( questionsPanelLayout.createSequentialGroup()
                        .addComponent( this.questionCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                              javax.swing.GroupLayout.PREFERRED_SIZE )
                        .addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( this.questionsScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 405, Short.MAX_VALUE ) ) );

      this.tabs.addTab( "Вопросы для самопроверки", new javax.swing.ImageIcon( getClass().getResource( "/kz/talveno/eps2016/icon/icon7.png" ) ),
            this.questionsPanel );

      // GridBagLayout places the title label in the next free cell using default constraints, and
      // places the logo explicitly in column 1, row 0.
      this.aboutPanel.setLayout( new java.awt.GridBagLayout() );

      this.titleLabel.setIcon( new javax.swing.ImageIcon( getClass().getResource( "/kz/talveno/eps2016/icon/icon5.png" ) ) ); // NOI18N
      this.titleLabel.setText( "<html> <p align=\"center\"> <font size=\"6\"> <b>  Электронное учебное пособие (электронный учебник) по курсу  <br>  «Программирование на Java» </b>  </font>  </p>  <br>  <br>  <p align=\"left\"> <font size=\"5\"> <b>   Курс предназначен для обучения студентов вузов и колледжей <br> современному визуальному программированию на Java SE.   </b> </font> <br> <br> <br> <br> <font size=\"5\">  Автор и разработчик курса: Иванов Иван Иванович, м.т.н., г. Энск   <br>  <br> </font> </p> <br> <p align=\"right\"> <font size=\"5\"> Контактные данные: <br> Иванов Иван Иванович<br> author@mail.example<br>   +7-000-000-00-00  <br><br> <p align=\"center\">ДАННАЯ КОПИЯ ТОЛЬКО ДЛЯ ИСПОЛЬЗОВАНИЯ В  ЭГУ, г. Энск</font> </p>  " );
      this.titleLabel.setAutoscrolls( true );
      this.aboutPanel.add( this.titleLabel, new java.awt.GridBagConstraints() );

      this.logoLabel.setIcon( new javax.swing.ImageIcon( getClass().getResource( "/kz/talveno/eps2016/icon/icon6.png" ) ) ); // NOI18N
      // The logo gets 6-pixel insets on every side, and RELATIVE height makes it the next-to-last
      // cell in its column.
      java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridheight = java.awt.GridBagConstraints.RELATIVE;
      gridBagConstraints.insets = new java.awt.Insets( 6, 6, 6, 6 );
      this.aboutPanel.add( this.logoLabel, gridBagConstraints );

      final javax.swing.GroupLayout aboutTabLayout = new javax.swing.GroupLayout( this.aboutTab );
      this.aboutTab.setLayout( aboutTabLayout );
      aboutTabLayout.setHorizontalGroup(
            aboutTabLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( aboutTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent( this.aboutPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 1235, Short.MAX_VALUE ) ) );
      aboutTabLayout.setVerticalGroup(
            aboutTabLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( javax.swing.GroupLayout.Alignment.TRAILING,
                        aboutTabLayout.createSequentialGroup()
                              .addComponent( this.aboutPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE )
                              .addContainerGap() ) );

      this.tabs.addTab( "О программе", new javax.swing.ImageIcon( getClass().getResource( "/kz/talveno/eps2016/icon/icon0.png" ) ),
            this.aboutTab );

      // The tabbed pane fills the content pane inside the standard container gaps on every side.
      final javax.swing.GroupLayout layout = new javax.swing.GroupLayout( getContentPane() );
      getContentPane().setLayout( layout );
      layout.setHorizontalGroup(
            layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent( this.tabs )
                        .addContainerGap() ) );
      layout.setVerticalGroup(
            layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING )
                  .addGroup( javax.swing.GroupLayout.Alignment.TRAILING,
                        layout.createSequentialGroup()
                              .addContainerGap()
                              .addComponent( this.tabs )
                              .addContainerGap() ) );

      // pack sizes the frame to its components' preferred sizes, never below the 1270x650 minimum,
      // and a null argument to setLocationRelativeTo centres the frame on the screen.
      pack();

      setLocationRelativeTo( null );

      // The absolute form of "." ends in "/.", so its parent is the working directory itself. For
      // example, /home/u/book/. gives /home/u/book, and the separator makes it /home/u/book/.
      String appPath = new File( "." ).getAbsoluteFile().getParentFile().getAbsolutePath();

      appPath += System.getProperty( "file.separator" );

      // A working-directory path that contains "!" shows an error and ends the process with exit
      // code -1 before the access prompt.
      if( appPath.indexOf( "!" ) != -1 ) {
         JOptionPane.showMessageDialog( rootPane, "Путь к файлу запуска не должен содержать восклицательные знаки!",
               "Ошибка расположения", JOptionPane.ERROR_MESSAGE );

         System.exit( -1 );
      }

      Preferences root = null;

      int activation = 0;

      // showInputDialog returns null when the user cancels or closes the dialog.
      final String key = JOptionPane.showInputDialog( null, "Введите код доступа к занятию: ", "Проверка доступа",
            JOptionPane.QUESTION_MESSAGE );

      // Two codes change every hour, with multipliers 13 and 17, and one changes daily, with
      // multiplier 17. Each call reads the clock again.
      final String x1 = computeAccessCode( 13, false );
      final String x2 = computeAccessCode( 17, false );
      final String x3 = computeAccessCode( 17, true );

      // The use counters persist across runs in the current user's preference node "ep16".
      root = Preferences.userRoot().node( "ep16" );

      try {
         // The count is kept per entered string and is raised before the code is validated, so
         // wrong entries are counted too. Preferences rejects a null key by throwing, and the
         // empty catch swallows that, so a cancelled prompt leaves activation at 0.
         activation = root.getInt( key, 0 );

         activation++;

         root.putInt( key, activation );

         // The fifth run with the same code reads 4, stores 5 and exits here, before the code is
         // even compared.
         if( activation > 4 ) {
            JOptionPane.showMessageDialog( null, "КЛЮЧ НЕДЕЙСТВИТЕЛЬНЫЙ", "", JOptionPane.ERROR_MESSAGE );

            System.exit( -1 );
         }

      } catch( final Exception e ) {}

      String realAccessKey;

      // A cancelled prompt is mapped to a non-null string so that the equals calls below cannot
      // throw; it matches none of the computed codes, so access is denied.
      if( key == null )
         realAccessKey = "";
      else
         realAccessKey = key;

      // Anything other than an exact match with one of the three current codes ends the process.
      if( !( realAccessKey.equals( x1 ) || realAccessKey.equals( x2 ) || realAccessKey.equals( x3 ) ) ) {

         JOptionPane.showMessageDialog( null, "ДОСТУП ЗАПРЕЩЕН", "", JOptionPane.ERROR_MESSAGE );

         System.exit( -1 );
      }

      // The hourly codes give 50 or 120 minutes. The daily code leaves time at 0, which skips the
      // timer and shows the whole-day message instead.
      int time = 0;

      if( realAccessKey.equals( x1 ) )
         time = 50;

      if( realAccessKey.equals( x2 ) )
         time = 120;

      if( time != 0 ) {
         JOptionPane.showMessageDialog( rootPane, "Активация " + activation + " из 4" + " на " + time + " минут", "Время работы",
               JOptionPane.INFORMATION_MESSAGE );

         // Minutes are converted to milliseconds: 50 gives 3,000,000 ms and 120 gives 7,200,000
         // ms.
         final int period = time * 60 * 1000;

         final Timer timer = new Timer();

         // SessionTimeoutTask receives this frame and runs first after one period, then again
         // every period. java.util.Timer runs it on its own background thread, not on the Swing
         // event thread.
         timer.schedule( new SessionTimeoutTask( JFrame_Main.this ), period, period );
      } else
         JOptionPane.showMessageDialog( rootPane, "Работайте сегодня спокойно весь день!",
               "Активация " + activation + " из 4", JOptionPane.INFORMATION_MESSAGE );
   }

   /**
    * If Nimbus is not installed, the default look and feel stays. Any of the four look-and-feel
    * exceptions is only logged, and startup continues.
    */
   public static void main( final String args[] ) {

      try {

         for( final UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels() )
            if( "Nimbus".equals( info.getName() ) ) {
               UIManager.setLookAndFeel( info.getClassName() );
               break;
            }

      } catch( final ClassNotFoundException ex ) {
         Logger.getLogger( JFrame_Main.class.getName() ).log( Level.SEVERE, null, ex );
      } catch( final InstantiationException ex ) {
         Logger.getLogger( JFrame_Main.class.getName() ).log( Level.SEVERE, null, ex );
      } catch( final IllegalAccessException ex ) {
         Logger.getLogger( JFrame_Main.class.getName() ).log( Level.SEVERE, null, ex );
      } catch( final UnsupportedLookAndFeelException ex ) {
         Logger.getLogger( JFrame_Main.class.getName() ).log( Level.SEVERE, null, ex );
      }

      // The frame, including every startup dialog shown by its constructor, is built on the Swing
      // event thread.
      java.awt.EventQueue.invokeLater( new Runnable() {

         @Override
         public void run() {
            new JFrame_Main().setVisible( true );
         }
      } );
   }

   /**
    * JTextComponent.copy puts lecturePane's current selection on the system clipboard and does
    * nothing when nothing is selected.
    */
   private void copy( final ActionEvent evt ) {
      this.lecturePane.copy();
   }

   // Choosing this item only dismisses the popup menu.
   private void cancelItemActionPerformed( final ActionEvent evt ) {
   }

   // The forwarders call these handlers; this frame has none of the controls they serve.
   void jRadioButtons_groupActionPerformed( final ActionEvent evt ) {
   }

   void jCheckBox41ActionPerformed( final ActionEvent evt ) {
   }

   void jCheckBox51ActionPerformed( final ActionEvent evt ) {
   }

   void jCheckBox52ActionPerformed( final ActionEvent evt ) {
   }

   void jCheckBox61ActionPerformed( final ActionEvent evt ) {
   }

   void jCheckBox62ActionPerformed( final ActionEvent evt ) {
   }

   void jCheckBox63ActionPerformed( final ActionEvent evt ) {
   }

   void jCheckBox71ActionPerformed( final ActionEvent evt ) {
   }

   void jButton_UploadMarksActionPerformed( final ActionEvent evt ) {
   }

   void hlinkEfilHyperlinkUpdate( final HyperlinkEvent evt ) {
   }

   // Fills the combo boxes from the directory.xml files of each section.
   void formWindowOpened( final WindowEvent evt ) {
      // Every section follows one scheme: the "count" property gives the number of entries, and
      // the keys are a prefix plus an index from 0, so count 3 adds lecture0, lecture1 and
      // lecture2. Each section has its own try, so a missing resource or count shows that
      // section's error and the others still load.
      try {
         final InputStream in = getClass().getResourceAsStream( "/kz/talveno/eps2016/doc/lectures/directory.xml" );
         final Properties props = new Properties();
         props.loadFromXML( in );
         final int count = Integer.parseInt( props.getProperty( "count" ) );
         // Adding the first item to an empty combo selects it and fires the combo's listener, so
         // the first page of each section loads during this filling step.
         for( int i = 0; i < count; i++ )
            this.lectureCombo.addItem( props.getProperty( "lecture" + i ) );
         in.close();
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения XML-файла лекций!", "Ошибка ввода", JOptionPane.ERROR_MESSAGE );
      }

      try {
         final InputStream in = getClass().getResourceAsStream( "/kz/talveno/eps2016/doc/examples/directory.xml" );
         final Properties props = new Properties();
         props.loadFromXML( in );
         final int count = Integer.parseInt( props.getProperty( "count" ) );
         // Both example sections use the "example" key prefix, each in its own directory.xml.
         for( int i = 0; i < count; i++ )
            this.labCombo.addItem( props.getProperty( "example" + i ) );
         in.close();
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения XML-файла примеров л/р.", "Ошибка ввода", JOptionPane.ERROR_MESSAGE );
      }

      try {
         final InputStream in = getClass().getResourceAsStream( "/kz/talveno/eps2016/doc/examples1/directory.xml" );
         final Properties props = new Properties();
         props.loadFromXML( in );
         final int count = Integer.parseInt( props.getProperty( "count" ) );
         for( int i = 0; i < count; i++ )
            this.exampleCombo.addItem( props.getProperty( "example" + i ) );
         in.close();
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения XML-файла примеров.", "Ошибка ввода", JOptionPane.ERROR_MESSAGE );
      }

      try {
         final InputStream in = getClass().getResourceAsStream( "/kz/talveno/eps2016/doc/tasks/directory.xml" );
         final Properties props = new Properties();
         props.loadFromXML( in );
         final int count = Integer.parseInt( props.getProperty( "count" ) );
         for( int i = 0; i < count; i++ )
            this.taskCombo.addItem( props.getProperty( "task" + i ) );
         in.close();
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения XML-файла заданий.", "Ошибка ввода", JOptionPane.ERROR_MESSAGE );
      }

      try {
         final InputStream in = getClass().getResourceAsStream( "/kz/talveno/eps2016/doc/questions/directory.xml" );
         final Properties props = new Properties();
         props.loadFromXML( in );
         final int count = Integer.parseInt( props.getProperty( "count" ) );
         // The questions section uses "questions", in the plural, as its key prefix.
         for( int i = 0; i < count; i++ )
            this.questionCombo.addItem( props.getProperty( "questions" + i ) );
         in.close();
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения XML-файла вопросов!", "Ошибка ввода", JOptionPane.ERROR_MESSAGE );
      }
   }

   /**
    * Index -1 means nothing is selected, for example in an empty combo. Otherwise the entry's text
    * plus ".htm" is looked up through the class loader under doc/lectures, so a combo entry must
    * match a page file name exactly. A page that cannot be found or loaded ends in the error
    * dialog.
    */
   private void lectureComboSelectLecture( final ActionEvent evt ) {
      try {
         final int selectedIndex = this.lectureCombo.getSelectedIndex();
         if( selectedIndex == -1 )
            return;
         final String name = this.lectureCombo.getModel().getElementAt( selectedIndex ).toString();
         this.lecturePane.setPage( getClass().getClassLoader().getResource( "kz/talveno/eps2016/doc/lectures/" + name + ".htm" ) );
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения файла лекции.", "Ошибка чтения", JOptionPane.ERROR_MESSAGE );
      }
   }

   /**
    * Only ACTIVATED events, that is clicks, are handled; hover ENTERED and EXITED events are
    * ignored.
    */
   private void lecturePaneHyperlinkUpdate( final HyperlinkEvent evt ) {
      if( evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED ) {
         // The current document is saved first so that a failed load restores the page that was
         // shown before.
         final Document document = this.lecturePane.getDocument();
         try {
            this.lecturePane.setPage( evt.getURL() );
         } catch( final IOException e ) {
            this.lecturePane.setDocument( document );
         }
      }
   }

   /**
    * The first entry (index 0) disables the run button, and every other index, including -1,
    * enables it; the page is then loaded as for the lectures.
    */
   private void labComboSelectLabExample( final ActionEvent evt ) {
      try {
         final int selectedIndex = this.labCombo.getSelectedIndex();
         this.labRunButton.setEnabled( selectedIndex != 0 );
         if( selectedIndex == -1 )
            return;
         final String name = this.labCombo.getModel().getElementAt( selectedIndex ).toString();
         this.labPane.setPage( getClass().getClassLoader().getResource( "kz/talveno/eps2016/doc/examples/" + name + ".htm" ) );
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения файла примера л/р.", "Ошибка чтения", JOptionPane.ERROR_MESSAGE );
      }
   }

   /**
    * The jar name embeds the combo index. For example, the third entry (index 2) opens
    * examples/Lab2.jar under the working directory. Desktop.open passes the file to the system's
    * default handler. A missing file and any failure to open it show the same error.
    */
   private void labRunButtonRunLabExample( final ActionEvent evt ) {
      final String appPath = new File( "." ).getAbsoluteFile().getParentFile().getAbsolutePath()
            + System.getProperty( "file.separator" );
      final int selectedIndex = this.labCombo.getSelectedIndex();
      try {
         final File file = new File( appPath + "examples" + System.getProperty( "file.separator" ) + "Lab" + selectedIndex + ".jar" );
         if( !file.exists() ) {
            JOptionPane.showMessageDialog( rootPane, "Ошибка запуска примера проверьте наличие примера в каталоге examples.",
                  "Ошибка запуска", JOptionPane.ERROR_MESSAGE );
            return;
         }
         Desktop.getDesktop().open( file );
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка запуска примера проверьте наличие примера в каталоге examples.",
               "Ошибка запуска", JOptionPane.ERROR_MESSAGE );
      }
   }

   /**
    * This works the same as the lab combo, but loads pages from doc/examples1 and drives
    * exampleRunButton.
    */
   private void exampleComboSelectExample( final ActionEvent evt ) {
      try {
         final int selectedIndex = this.exampleCombo.getSelectedIndex();
         this.exampleRunButton.setEnabled( selectedIndex != 0 );
         if( selectedIndex == -1 )
            return;
         final String name = this.exampleCombo.getModel().getElementAt( selectedIndex ).toString();
         this.examplesPane.setPage( getClass().getClassLoader().getResource( "kz/talveno/eps2016/doc/examples1/" + name + ".htm" ) );
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения файла примера.", "Ошибка чтения", JOptionPane.ERROR_MESSAGE );
      }
   }

   /**
    * Uses the same examples directory as the lab jars, but with an "example" prefix, so index 2
    * opens examples/example2.jar.
    */
   private void exampleRunButtonRunExample( final ActionEvent evt ) {
      final String appPath = new File( "." ).getAbsoluteFile().getParentFile().getAbsolutePath()
            + System.getProperty( "file.separator" );
      final int selectedIndex = this.exampleCombo.getSelectedIndex();
      try {
         final File file = new File( appPath + "examples" + System.getProperty( "file.separator" ) + "example" + selectedIndex + ".jar" );
         if( !file.exists() ) {
            JOptionPane.showMessageDialog( rootPane, "Ошибка запуска примера проверьте наличие примера в каталоге examples.",
                  "Ошибка запуска", JOptionPane.ERROR_MESSAGE );
            return;
         }
         Desktop.getDesktop().open( file );
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка запуска примера проверьте наличие примера в каталоге examples.",
               "Ошибка запуска", JOptionPane.ERROR_MESSAGE );
      }
   }

   /**
    * Opens one fixed help jar from the examples directory, reporting a missing file and an open
    * failure with the same message.
    */
   private void helpButtonDisplayTaskHelpWindow( final ActionEvent evt ) {
      final String appPath = new File( "." ).getAbsoluteFile().getParentFile().getAbsolutePath()
            + System.getProperty( "file.separator" );
      try {
         final File file = new File( appPath + "examples" + System.getProperty( "file.separator" ) + "TSN_JEDOC_2016.jar" );
         if( !file.exists() ) {
            JOptionPane.showMessageDialog( rootPane, "Ошибка запуска справки, проверьте ее наличие в каталоге examples.",
                  "Ошибка запуска", JOptionPane.ERROR_MESSAGE );
            return;
         }
         Desktop.getDesktop().open( file );
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка запуска справки, проверьте ее наличие в каталоге examples.",
               "Ошибка запуска", JOptionPane.ERROR_MESSAGE );
      }
   }

   /**
    * Loads the selected task's page from doc/tasks, skipping index -1.
    */
   private void taskComboSelectTask( final ActionEvent evt ) {
      try {
         final int selectedIndex = this.taskCombo.getSelectedIndex();
         if( selectedIndex == -1 )
            return;
         final String name = this.taskCombo.getModel().getElementAt( selectedIndex ).toString();
         this.tasksPane.setPage( getClass().getClassLoader().getResource( "kz/talveno/eps2016/doc/tasks/" + name + ".htm" ) );
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения файла задания.", "Ошибка чтения", JOptionPane.ERROR_MESSAGE );
      }
   }

   /**
    * Loads the selected question set's page from doc/questions, skipping index -1.
    */
   private void questionComboSelectQuestion( final ActionEvent evt ) {
      try {
         final int selectedIndex = this.questionCombo.getSelectedIndex();
         if( selectedIndex == -1 )
            return;
         final String name = this.questionCombo.getModel().getElementAt( selectedIndex ).toString();
         this.questionsPane.setPage( getClass().getClassLoader().getResource( "kz/talveno/eps2016/doc/questions/" + name + ".htm" ) );
      } catch( final Exception e ) {
         JOptionPane.showMessageDialog( rootPane, "Ошибка чтения файла вопросов.", "Ошибка чтения", JOptionPane.ERROR_MESSAGE );
      }
   }

   /**
    * The enabled state follows labCombo: it is disabled while index 0 is selected.
    */
   JButton labRunButton;

   JButton exampleRunButton;

   private javax.swing.JButton helpButton;

   /**
    * The combo fields use raw types but hold JComboBox<String> instances. Each item is an entry
    * name that also names its .htm page.
    */
   JComboBox labCombo;

   JComboBox exampleCombo;

   JComboBox lectureCombo;

   JComboBox questionCombo;

   JComboBox taskCombo;

   private javax.swing.JLabel titleLabel;

   private javax.swing.JLabel logoLabel;

   private javax.swing.JMenuItem copyItem;

   private javax.swing.JMenuItem cancelItem;

   private javax.swing.JPanel aboutPanel;

   private javax.swing.JPanel labPanel;

   private javax.swing.JPanel examplesPanel;

   private javax.swing.JPanel lecturesPanel;

   private javax.swing.JPanel aboutTab;

   private javax.swing.JPanel questionsPanel;

   private javax.swing.JPanel tasksPanel;

   /**
    * This popup menu is attached only to lecturePane.
    */
   private javax.swing.JPopupMenu contextMenu;

   private javax.swing.JScrollPane labScroll;

   private javax.swing.JScrollPane examplesScroll;

   private javax.swing.JScrollPane lecturesScroll;

   private javax.swing.JScrollPane questionsScroll;

   private javax.swing.JScrollPane tasksScroll;

   private javax.swing.JTabbedPane tabs;

   /**
    * The page panes are read-only and are filled only through setPage calls from the selection
    * handlers.
    */
   JTextPane labPane;

   JTextPane examplesPane;

   /**
    * Besides setPage, this pane's content also changes through followed hyperlinks and is the
    * source for the copy item.
    */
   JTextPane lecturePane;

   JTextPane questionsPane;

   JTextPane tasksPane;
}
