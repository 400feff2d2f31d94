/*
 * Opens an AWT window with the t-distribution plot canvas in the centre and, below it, a control
 * panel that is handed the canvas so its button can redraw it. main centres the window at half the
 * screen's width and height, and closing the window disposes the frame.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class StudentQP extends Frame {
	StudentQP(String s) {
		super(s);
		setLayout(new BorderLayout());
		TtestCanvas canvas=new TtestCanvas();
		TtestCtrl ctrl=new TtestCtrl(canvas);
		add("Center",canvas);
		add("South",ctrl);

		addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						dispose();
						removeNotify();
					}
				});    
	}

	public static void main(String [] args) {
		StudentQP demo=new StudentQP("A quantile and P-value for student t distribution with degree of freedom");
		demo.setBounds(demo.getToolkit().getScreenSize().width/4,demo.getToolkit().getScreenSize().height/4,
				demo.getToolkit().getScreenSize().width/2,demo.getToolkit().getScreenSize().height/2);
		demo.setVisible(true);
	}
}
