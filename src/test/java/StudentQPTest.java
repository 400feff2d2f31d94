/*
 * Drives the t-distribution window through the AWT event queue as a user would. start launches the
 * program and keeps the frame by its title; choose fires an item change on the mode selector;
 * press fills the two text fields and fires the button's action; paint renders the canvas into an
 * image while recording every string drawn. The tests share the static frame, controls and last
 * image, so shaded reads the pixels of the most recent paint. Each test sets the mode it needs
 * with choose, since JUnit fixes no test order.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.DebugGraphics;
import org.junit.BeforeClass;
import org.junit.Test;

/** The window's jobs, driven as a user's clicks drive them; needs a display (xvfb-run). */
public class StudentQPTest {
	static final String TITLE="A quantile and P-value for student t distribution with degree of freedom";
	static Frame frame;
	static TtestCanvas canvas;
	static TtestCtrl ctrl;
	static BufferedImage image;

	/** Starts the program as its user does and keeps the newest window it opened. */
	@BeforeClass
	public static void start() throws Exception {
		EventQueue.invokeAndWait(() -> StudentQP.main(new String[0]));
		// The loop does not break, so the last titled frame from getFrames wins; earlier windows
		// stay open.
		for(Frame f : Frame.getFrames()) if(TITLE.equals(f.getTitle())) frame=f;
		// The casts rely on the canvas being the frame's first child and the control panel its
		// second.
		canvas=(TtestCanvas)frame.getComponent(0);
		ctrl=(TtestCtrl)frame.getComponent(1);
	}

	/** Paints the canvas on the event thread, as AWT would, and returns the strings it draws. */
	static List<String> paint() throws Exception {
		List<String> drawn=new ArrayList<>();
		EventQueue.invokeAndWait(() -> {
			// Sized to the canvas's current size, so the frame must already be laid out; a zero
			// width makes BufferedImage throw.
			image=new BufferedImage(canvas.getWidth(),canvas.getHeight(),BufferedImage.TYPE_INT_RGB);
			// Overriding drawString records the text but still draws it, so shaded can inspect the
			// same rendering.
			Graphics g=new DebugGraphics(image.getGraphics()) {
				public void drawString(String s,int x,int y) { drawn.add(s); super.drawString(s,x,y); }
			};
			canvas.paint(g);
		});
		return drawn;
	}

	static void choose(String mode) throws Exception {
		EventQueue.invokeAndWait(() -> ctrl.span.dispatchEvent(
				new ItemEvent(ctrl.span,ItemEvent.ITEM_STATE_CHANGED,mode,ItemEvent.SELECTED)));
	}

	static List<String> press(String df,String entry) throws Exception {
		EventQueue.invokeAndWait(() -> {
			ctrl.number.setText(df);
			ctrl.re.setText(entry);
			// The action button is taken as the control panel's fifth child.
			Button button=(Button)ctrl.getComponent(4);
			button.dispatchEvent(new ActionEvent(button,ActionEvent.ACTION_PERFORMED,button.getLabel()));
		});
		return paint();
	}

	static boolean shaded() {
		for(int y=0;y<image.getHeight();y++)
			for(int x=0;x<image.getWidth();x++)
				if(image.getRGB(x,y)==Color.red.getRGB()) return true;
		return false;
	}

	@Test
	public void windowOpensCentredWithTheDefaultPlot() throws Exception {
		// Calling start again opens a fresh window, so the defaults are checked regardless of what
		// earlier tests typed.
		start();
		Dimension screen=frame.getToolkit().getScreenSize();
		assertEquals(new java.awt.Rectangle(screen.width/4,screen.height/4,screen.width/2,screen.height/2),
				frame.getBounds());
		assertEquals("120",ctrl.number.getText());
		assertEquals("95",ctrl.re.getText());
		List<String> drawn=paint();
		assertEquals(Color.yellow,canvas.getBackground());
		assertTrue(drawn.containsAll(Arrays.asList("1.98","-1.98","0","1","-1")));
		assertTrue(shaded());
	}

	@Test
	public void confidenceModeMarksTheTwoSidedQuantiles() throws Exception {
		choose("신뢰도");
		assertTrue(press("10","99").containsAll(Arrays.asList("3.17","-3.17")));
		assertTrue(shaded());
		assertTrue(press("3","90").contains("2.35"));
		assertTrue(press("1","95").contains("12.71"));
		assertTrue(press("2","95").contains("4.3"));
	}

	@Test
	public void quantileModeLabelsBothTailsWithThePValue() throws Exception {
		choose("분위수");
		assertEquals("1.96",ctrl.re.getText());
		List<String> drawn=press("10","1.96");
		// Each tail of the two-sided plot is labelled with the same p-value, so it is drawn twice.
		assertEquals(2,drawn.stream().filter("0.0392"::equals).count());
		assertTrue(press("120","1.96").contains("0.0262"));
		// Only the message is drawn, with no axis labels.
		assertEquals(Arrays.asList("분위수가 너무 큰값입니다."),press("120","8"));
		choose("신뢰도");
		assertEquals("95",ctrl.re.getText());
	}

	@Test
	public void rejectedEntriesDrawExactlyTheirMessage() throws Exception {
		List<String> df=Arrays.asList("자유도는 자연수만 입력됩니다.");
		choose("신뢰도");
		assertEquals(df,press("abc","95"));
		assertEquals(df,press("0","95"));
		List<String> confidence=Arrays.asList("신뢰도는 0과 100사이의 값만 입력 됩니다.");
		assertEquals(confidence,press("10","100"));
		assertEquals(confidence,press("10","0"));
		// A stale "too large" p-value must not be drawn over the message.
		choose("분위수");
		press("120","8");
		// An empty degrees-of-freedom field is rejected like non-numeric text.
		assertEquals(df,press("","8"));
		choose("신뢰도");
	}

	@Test
	public void closingTheWindowDisposesIt() throws Exception {
		// A separate window, so disposing it leaves the shared frame intact.
		StudentQP other=new StudentQP(TITLE+" (closing)");
		EventQueue.invokeAndWait(() -> {
			other.setVisible(true);
			other.dispatchEvent(new WindowEvent(other,WindowEvent.WINDOW_CLOSING));
		});
		assertFalse(other.isDisplayable());
	}
}
