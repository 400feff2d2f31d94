/*
 * Checks Tdist against t-table figures and closed forms: main's printed output, quantile, pvalue
 * and the density. value parses the number after the first colon of a printed line.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/** Tdist against t-table figures and closed forms. */
public class TdistTest {
	Tdist t=new Tdist();

	static double value(String line) {
		return Double.parseDouble(line.substring(line.indexOf(':')+1).trim());
	}

	@Test
	public void commandLinePrintsSevenLines() {
		PrintStream out=System.out;
		ByteArrayOutputStream buffer=new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			// Arguments: 10 degrees of freedom, 0.95 and the table quantile 2.228.
			Tdist.main(new String[] {"10","0.95","2.228"});
		} finally {
			System.setOut(out);
		}
		String[] lines=buffer.toString().trim().split("\\R");
		assertEquals(7,lines.length);
		assertEquals(Math.log(24),value(lines[0]),1e-9);
		assertEquals(0.0250,value(lines[4]),1e-4);
		assertEquals(0.6355,value(lines[5]),1e-4);
		assertEquals(2.2281,value(lines[6]),1e-4);
	}

	/**
	 * The timeout turns a search that never ends into a failure.
	 */
	@Test(timeout=10000)
	public void quantileInClosedFormsAndByBisection() {
		// 0.95 acts as two-sided: 12.7062 is the 0.975 point for one degree of freedom.
		assertEquals(12.7062,t.quantile(1,0.95),1e-4);
		assertEquals(4.3027,t.quantile(2,0.95),1e-4);
		assertEquals(2.7500,t.quantile(30,0.99),1e-4);
		// Below the CDF at the bisection's lower end: must end, not loop on.
		assertEquals(0,t.quantile(1000,0.0001),1e-3);
	}

	@Test
	public void pValueOnBothSidesOfTheFractionsSwitch() {
		// Two degrees of freedom: P(T > t) = 1/2 - t/(2 sqrt(2+t²)).
		assertEquals(1.0/3,t.pvalue(2,0.5),1e-6);
		// At t = 2 the closed form gives 1/2 − 2/(2√6) ≈ 0.0918; at t = 0.5 it gives 1/2 − 1/6 =
		// 1/3.
		assertEquals(0.5-1/Math.sqrt(6),t.pvalue(2,2),1e-6);
	}

	@Test
	public void density() {
		assertEquals(1/(2*Math.PI),t.fxdistribution(0.5,0.5,1),1e-9);
	}
}
