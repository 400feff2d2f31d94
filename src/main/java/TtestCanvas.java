/*
 * Draws the t density for the entered degrees of freedom and value, shading both tails beyond
 * ±quan. calculate parses the two strings and sets quan, either as the two-sided quantile for a
 * confidence percentage or as the entered quantile with its upper-tail p-value. It then picks a
 * horizontal scale and stores 301 samples of the right half of the curve. paint mirrors those
 * samples about the centre. redraw resets the flags and the samples before calling calculate, and
 * an empty sample list makes paint draw at most a message.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Vector;

class TtestCanvas extends Canvas {

	Tdist tdist=new Tdist();
	double pi=Math.PI;
	double fx=0;
	/**
	 * xratio is the x distance per pixel, set so 300 pixels span 0 to xaxis; yaxis is pixels per
	 * unit of density; quan is the cut-off and pvalue its upper-tail probability in quantile mode.
	 */
	double fx1,fx2,x,p,quan,quan2,quan4,xratio,yratio,xaxis,yaxis,re2,pvalue;
	String number="120";
	String re="95";
	int i,j;
	int quan1,quan3;
	int h;
	int w;
	int number2;
	/**
	 * Samples of the right half of the density as CurvePoint objects, filled by calculate and read
	 * by paint.
	 */
	Vector point=new Vector();
	/**
	 * perquan true means the value entry is a confidence percentage, false means it is a quantile.
	 */
	boolean numberValid=true,reValid=true,perquan=true;
	double kang;

	TtestCanvas() {
		// The first paint shows the plot for the default entries.
		calculate(number,re);
	}

	/**
	 * Called from paint each time, so h and w follow the current canvas size.
	 */
	public void init() {
		setBackground(Color.yellow);
		Dimension d=getSize();
		h=d.height;
		w=d.width;
	}

	public void calculate(String s,String s2) {
		boolean reParsed=false;
		try{
			re2=Double.valueOf(s2).doubleValue();
			reParsed=true;
			number2=Integer.parseInt(s);
			// Only degrees of freedom of at least 1 with a value under 100, and above 0 in
			// confidence mode, are plotted; otherwise a flag picks the message paint shows, and no
			// points are added.
			if(!(number2>=1&&re2<100&&(re2>0||!perquan))){
				if(re2<=0 || re2>=100) reValid=false;
				else if(number2<1) numberValid=false;
			}
			else{
				x=0;
				// In confidence mode 95 becomes 0.95, and the two-sided quantile for 120 degrees
				// of freedom is about 1.98.
				p=re2/100;
				if(perquan&&re2>0){
					quan=tdist.quantile(number2,p);
						
				}
				else if(!perquan){
					quan=re2;
					if(re2<0) quan=-re2;
					pvalue=tdist.pvalue(number2,quan);
				}
				// fx1, the density at the cut-off, sets the height of the two vertical marker
				// lines in paint.
				fx1=tdist.fxdistribution(0.5,(double)number2/2,quan);
				fx2=tdist.fxdistribution(0.5,(double)number2/2,quan+1);
				yaxis=450;
				// The loop below walks xaxis in steps of 0.015 until the density scaled by yaxis
				// rounds to zero pixels, that is, falls under 1/900.
				xaxis=0;
				while(Math.rint(tdist.fxdistribution(0.5,(double)number2/2,xaxis)*yaxis)>0)		xaxis=xaxis+0.015;
				// The density falls with x, so a value still above fx1 means quan lies past that
				// point; the span is then stretched to quan+0.5.
				if(tdist.fxdistribution(0.5,(double)number2/2,xaxis)>fx1) xaxis=quan+0.5;
				xratio=xaxis/300;
				// Keeps at least 55 pixels of curve past quan; the margin depends on xratio, so it
				// is recomputed twice. For example, xaxis 3 and quan 2.9 give 3.45, then about
				// 3.53.
				if(quan+55*xratio>xaxis){
					xaxis=quan+55*xratio;
					xratio=xaxis/300;
					xaxis=quan+55*xratio;
					xratio=xaxis/300;
				}
   
				// 301 samples from 0 to 300·xratio, so paint can join each sample i to sample i+1.
				for(i=0;i<301;i++){
					fx=tdist.fxdistribution(0.5,(double)number2/2,x);
					point.addElement(new CurvePoint(x,fx));
					x=x+xratio;
				}
			}
		}
		catch (NumberFormatException E) {
			// The flag of the entry that is not a number; the confidence or quantile is read first.
			if(reParsed) numberValid=false;
			else reValid=false;
		}
	}

	public void paint(Graphics graphics) {
		init();
		Font font=new Font("Courier",Font.BOLD,18);
        FontMetrics f=getFontMetrics(font);
        FontMetrics f2=getFontMetrics(new Font("TimesRoman",Font.PLAIN,10));
		// No samples means the last input was rejected; a red message for the failing entry is
		// centred in place of the plot.
		if(point.isEmpty()) {
			graphics.setColor(Color.red);
			graphics.setFont(font);
			if(!reValid&&perquan)	{
				String message="신뢰도는 0과 100사이의 값만 입력 됩니다.";
				graphics.drawString(message,(getSize().width-f.stringWidth(message))/2,
						getSize().height/2); 
			}
			else if(!numberValid){
				String message="자유도는 자연수만 입력됩니다.";
				graphics.drawString(message,(getSize().width-f.stringWidth(message))/2,
						getSize().height/2); 
			}
		}
		else if(!perquan&&pvalue<0.00001){
			graphics.setFont(font);
			graphics.setColor(Color.red);
			String message="분위수가 너무 큰값입니다.";
			graphics.drawString(message,(getSize().width-f.stringWidth(message))/2,
					getSize().height/2); 
		}
		else{
			// Rounds ±quan to two decimals for the labels, so 1.9799 becomes 198 and then 1.98.
			quan1=(int)Math.rint(quan*100);
			quan2=(double)quan1/100;
			quan3=(int)Math.rint(-quan*100);
			quan4=(double)quan3/100;
			// Both start far right, beyond any sample; the loop sets them to the last x where the
			// curve is one or two pixels high.
			double xpoint=xaxis*300,xpoint2=xpoint;
			// Pixel columns of +quan and -quan, counted from the centre at w/2; small triangles at
			// these points sit on the axis 40 pixels above the bottom.
			int xendrc=w/2+(int)(quan/xratio);
			int xendlf=w/2+(int)(-quan/xratio);
			int yend=h-40;
			int[] xpoly={xendrc,xendrc-5,xendrc+5};
			int[] ypoly={yend,yend+5,yend+5};
			int[] xpoly2={xendlf,xendlf-5,xendlf+5};
			int[] ypoly2={yend,yend+5,yend+5};
			Polygon poly=new Polygon(xpoly,ypoly,xpoly.length);
			Polygon poly2=new Polygon(xpoly2,ypoly2,xpoly2.length);
			// Draws each segment on the right and its mirror on the left; each column past quan
			// whose height is at least one pixel gets a red fill line in both tails.
			for(i=0;i<300;i++) {
				CurvePoint tempxy=(CurvePoint)point.elementAt(i);
				CurvePoint tempxy2=(CurvePoint)point.elementAt(i+1);
				if((int)(tempxy.pty*yaxis)==1) xpoint=tempxy.ptx;
				else if((int)(tempxy.pty*yaxis)==2) xpoint2=tempxy.ptx;
				if(tempxy.ptx>quan&&(int)(tempxy.pty*yaxis)>0){
					graphics.setColor(Color.red);
					graphics.drawLine(w/2+i,h-40,w/2+i,(int)(-tempxy.pty*yaxis)+h-40);
					graphics.drawLine(w/2-i,h-40,w/2-i,(int)(-tempxy.pty*yaxis)+h-40);
				}
				graphics.setColor(Color.black);   
				graphics.drawLine(w/2+i,(int)(-tempxy.pty*yaxis)+h-40,w/2+i+1,
						(int)(-tempxy2.pty*yaxis)+h-40);
				graphics.drawLine(w/2-i,(int)(-tempxy.pty*yaxis)+h-40,w/2-i-1,
						(int)(-tempxy2.pty*yaxis)+h-40);
			}
			graphics.drawLine(0,h-40,w,h-40);
			graphics.drawLine(w/2+(int)(quan/xratio),h-25,w/2+(int)(quan/xratio),
					(int)(-fx1*yaxis)+h-40);
			graphics.drawLine(w/2+(int)(-quan/xratio),h-25,w/2+(int)
					(-quan/xratio),(int)(-fx1*yaxis)+h-40);
			// When the curve has already dropped to one pixel before quan, a line one pixel above
			// the axis runs from that point to five pixels past quan on both sides.
			if(xpoint<quan) {
				graphics.drawLine(w/2+(int)(xpoint/xratio),h-41,w/2+(int)(quan/xratio
						+5),h-41);
				graphics.drawLine(w/2-(int)(xpoint/xratio),h-41,w/2-(int)(quan/xratio
						+5),h-41);
			}
			graphics.fillPolygon(poly);
			graphics.fillPolygon(poly2);
			graphics.drawString(""+quan2,w/2+(int)(quan/xratio)-10,h-15);
			graphics.drawString(""+quan4,w/2+(int)(-quan/xratio)-15,h-15);
			graphics.drawLine(w/2,h-40,w/2,h-45);
			graphics.drawString("0",w/2-2,h-25);
			// One tick and label per whole unit up to floor(xaxis), since xratio·300 equals xaxis.
			for(i=1;i<=(int)(xratio*300);i++) {
				graphics.drawLine(w/2+(int)(i/xratio),h-40,w/2+(int)(i/xratio),h-45);
				graphics.drawLine(w/2-(int)(i/xratio),h-40,w/2-(int)(i/xratio),h-45);
				graphics.drawString(""+i,w/2+(int)(i/xratio)-2,h-25);
				graphics.drawString("-"+i,w/2-(int)(i/xratio)-7,h-25);
			}
			if(!perquan) {
				double p2;
				double faxis2;
				// The p-value label sits midway between quan and the point where the curve is two
				// pixels high, or three pixels past quan if that point lies inside quan; the arcs
				// draw a curved pointer to each tail.
				p2=(xpoint2+Math.abs(quan))/2;
				if(xpoint2<Math.abs(quan))
					p2=Math.abs(quan)+3*xratio;
				faxis2=tdist.fxdistribution(0.5,(double)number2/2,p2);
				int p2x=w/2+(int)(p2/xratio)+20;
				int p2x2=w/2+(int)(-p2/xratio)-20-1;
				int p2y=(int)(-faxis2*yaxis)-15+h-40-7;
				int p2y2=(int)(-faxis2*yaxis)-15+h-40-8;
				int[] xpoly3={p2x+3,p2x-2,p2x+4};
				int[] ypoly3={p2y,p2y+1,p2y+5};
				int[] xpoly4={p2x2-1,p2x2+4,p2x2-3};
				int[] ypoly4={p2y2-1,p2y2+2,p2y2+4};
				Polygon poly3=new Polygon(xpoly3,ypoly3,xpoly3.length);
				Polygon poly4=new Polygon(xpoly4,ypoly4,xpoly4.length);
				graphics.setColor(Color.black);
			        graphics.drawArc(w/2+(int)(p2/xratio),(int)(-faxis2*yaxis)-15+h-40
						 	,20,30,180,-90);
				graphics.drawArc(w/2+(int)(p2/xratio)+9,(int)(-faxis2*yaxis)-15+h-40
			     ,2,4,90,-180);
				graphics.drawArc(w/2+(int)(p2/xratio)+9,(int)(-faxis2*yaxis)-15+h-40+4
			     ,2,4,90,180);
				graphics.drawArc(w/2+(int)(p2/xratio),(int)(-faxis2*yaxis)-15+h-40-22,
						20,30,0,-90);
				graphics.drawArc(w/2-(int)(p2/xratio)-20-1,(int)(-faxis2*yaxis)-15+h-40-22-1
						,20,30,270,-90);
				graphics.drawArc(w/2-(int)(p2/xratio)-20+9-1,(int)(-faxis2*yaxis)-15+h-40+4-1
				     ,2,4,90,-180);
				graphics.drawArc(w/2-(int)(p2/xratio)-20+9,(int)(-faxis2*yaxis)-15+h-40
				     ,2,4,90,180);
				graphics.drawArc(w/2-(int)(p2/xratio)-20+1,(int)(-faxis2*yaxis)-15+h-40,
						20,30,90,-90);
				graphics.fillPolygon(poly3);
				graphics.fillPolygon(poly4);
				// Rounds the p-value to four decimals, so 0.02623 becomes 262 and then 0.0262.
				double temp=Math.rint(pvalue*10000);
				temp=temp/10000;
				graphics.drawString(""+temp,xpoly3[0]-f2.stringWidth(""+temp)/2,ypoly3[0]);
				graphics.drawString(""+temp,xpoly4[0]-f2.stringWidth(""+temp)/2,ypoly4[0]);
			}
		}
	}
	public void redraw(boolean perquan,String number,String re) {
		// calculate only appends points and only sets flags to false, so both are reset here
		// before it runs; repaint then schedules paint with the new state.
		numberValid=true;
		reValid=true;
		point.removeAllElements();
		this.perquan=perquan;
		this.number=number;
		this.re=re;
		calculate(number,re);
		repaint();
	}
	/**
	 * One sample: an x value and the density at it.
	 */
	class CurvePoint {
		double ptx;
		double pty;

		CurvePoint(double ptx,double pty) {
			this.ptx=ptx;
			this.pty=pty;
		}
	}   
}
