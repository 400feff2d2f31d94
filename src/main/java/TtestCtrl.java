/*
 * Holds the controls: a degrees-of-freedom field, a choice between confidence (신뢰도) and quantile
 * (분위수) mode, a value field and a redraw button. Switching mode sets perquan and loads a default
 * value of 95 or 1.96 without redrawing. The button passes the mode and both raw texts to the
 * canvas's redraw, which does all parsing.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TtestCtrl extends Panel implements ActionListener,ItemListener {

	TextField number,re;
	TtestCanvas ttestcanvas;
	boolean perquan;
	Choice span= new Choice(); 
	public TtestCtrl(TtestCanvas ttestcanvas) {
			this.ttestcanvas = ttestcanvas;
			Button button;
			perquan=true;
			span.addItemListener(this);
			re = new TextField("95", 4);
			add(new Label("자유도"));
			add(number= new TextField("120", 3));
			span.addItem("신뢰도");
			span.addItem("분위수");
			add(span);
			add(re);
			button =new Button("다시 그리기");
			button.addActionListener(this); 
			add(button);
	}     
	public void itemStateChanged(ItemEvent e) {
	          if (e.getItem().equals("신뢰도")) {
			perquan=true;
			re.setText("95");
		  }
                  else {
			perquan=false;
			re.setText("1.96");
	          }
	}
	public void actionPerformed(ActionEvent e) {
		ttestcanvas.redraw(perquan,number.getText(),re.getText());
	}   
}
