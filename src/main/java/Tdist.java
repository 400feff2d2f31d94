/**
 * Computes Student t distribution values from the regularized incomplete beta function. gammln
 * gives log-gamma, betacf evaluates the continued fraction, and betai combines them. betai uses
 * the fraction of x or of 1-x, depending on which side of (a+1)/(a+b+2) x lies. pvalue,
 * Fxdistribution and quantile build on betai, while fxdistribution is the density normalized
 * through beta. The variable x²/(n+x²) links a t value to the beta argument. main parses degrees
 * of freedom, x and alpha from the arguments and prints each result.
 */
class Tdist { 
	public static void main(String[] args) {

		Tdist t=new Tdist();
		double n=Double.valueOf(args[0]).doubleValue();
		double x=Double.valueOf(args[1]).doubleValue(); 
		double alpha=Double.valueOf(args[2]).doubleValue(); 
		double a=0.5;
		double b=n/2;
		// 2b equals n, so this is x²/(n+x²), the beta argument that corresponds to the t value x.
		double modifiedx=x*x/(2*b+x*x);
		System.out.println("Gamma is : "+t.gammln(b));    
		System.out.println("Incomplete Beta Function is : "+t.betai(a,b,modifiedx));
		System.out.println("Beta continued fraction is :"+t.betacf(a,b,modifiedx));    
		System.out.println("T dist PDF is : "+t.fxdistribution(a,b,modifiedx));    
		System.out.println("T-Distribution P-Value is : "+t.pvalue(n,alpha));
		System.out.println("T dist CDF is : "+t.Fxdistribution(a,b,modifiedx));
		System.out.println("Quantile is : "+t.quantile(n,x));
	}

	// Lanczos approximation of ln(Gamma(xx))
	public double gammln(double xx){    
		double[] cof ={76.18009172947146,        -86.50532032941678,        24.01409824083091,        -1.231739572450155,        
				0.1208650973866179E-2,        -0.5395239384953E-5};    
		double stp =2.5066282746310007;
		double x=xx;    
		double y=xx;
		double tmp=x+5.5;    
		tmp=tmp-(x+0.5)*Math.log(tmp);    
		double ser=1.000000000190015;    
		// Adds cof[j]/(xx+j+1) for j from 0 to 5; xx must be positive for the logarithms. For xx=1
		// the result is close to 0, since Gamma(1)=1.
		for(int j=0;j<6;j++){ 
			y=y+1; ser+=cof[j]/y; 
		}
		return  -tmp+Math.log(stp*ser/x); 
	}

	// continued fraction used by the incomplete beta function
	public double betacf(double a, double b, double x){
		int maxit = 100;
		// Iteration stops once a step changes h by a factor within eps of 1; fpmin replaces any
		// denominator that comes near zero, so no division blows up.
		double eps = 3.0e-7;
		double fpmin = 1.0e-30;
		double qab=a+b;
		double qap=a+1.0;
		double qam=a-1.0;
		double az=1.0;
		double d=1.0-qab*x/qap;
		if(Math.abs(d)<fpmin) d=fpmin;
		d=1.0/d;
		double h=d;
		int m,m2;
		for(m=1;m<=maxit;m++){
			m2=2*m;
			double aa=m*(b-m)*x/((qam+m2)*(a+m2));
			d=1.0+aa*d;
			if(Math.abs(d)<fpmin) d=fpmin;
			az=1.0+aa/az;
			if(Math.abs(az)<fpmin) az=fpmin;
			d=1.0/d;
			double delt=d*az;
			h=h*delt;
			aa=-(a+m)*(qab+m)*x/((a+m2)*(qap+m2));
			d=1.0+aa*d;
			if(Math.abs(d)<fpmin) d=fpmin;
			az=1.0+aa/az;
			if(Math.abs(az)<fpmin) az=fpmin;
			d=1.0/d;
			delt=d*az;
			h=h*delt;
			if(Math.abs(delt-1.0)<eps) break;
		}	
		// Reached only when no break happened, so m ends at maxit+1; the partial h is still
		// returned.
		if(m>maxit)System.out.println(" a or b too big, or MAXIT too small in betacf");
		return h;	
	}

	public double betai(double a, double b, double x){
		double bt;		
		double result;
		// bt is the prefactor x^a(1-x)^b/B(a,b), formed in logs; at x of 0 or 1 it is 0, so the
		// result is then 0 or 1.
		if(x<0.0||x>1.0){
			System.out.println("Bad arguments x in betai");
			bt=0.0;
		}
		else if(x==0.0||x==1.0)bt=0.0;
		else 		
			bt=Math.pow(Math.E,(gammln(a+b)-gammln(a)-gammln(b)+a*Math.log(x)+b*Math.log(1.0-x)));
		// The continued fraction converges quickly below (a+1)/(a+b+2); above it the symmetry
		// I_x(a,b)=1-I_{1-x}(b,a) is used instead.
		if(x<(a+1.0)/(a+b+2.0))
			result=bt*betacf(a,b,x)/a;
		else 
			result=1.0-bt*betacf(b,a,1.0-x)/b;
		return result;
	}

	public double pvalue(double n,double x){
		// betai gives the probability that |T| is below x, so halving its complement gives the
		// upper-tail probability P(T>x).
		double result=(1-betai(0.5,n/2,x*x/(n+x*x)))/2;
		return result;
	}

	public double Fxdistribution(double a, double b,double x){
		// By the same symmetry this equals I_x(a,b); with a=0.5, b=n/2 and x=t²/(n+t²) it is the
		// probability that |T| is below t.
		double result=1-betai(b,a,1-x);
		return result;
	}

	public double beta(double a,double b){
		double result=Math.pow(Math.E,(gammln(a)+gammln(b)-gammln(a+b)));
		return result;
	} 

	public double fxdistribution(double a,double b,double x){
		// With a=0.5 and 2b=n this is the t density at x, the Beta function giving the normalizing
		// constant.
		double result=1/(Math.sqrt(2*b)*beta(a,b))*Math.pow(1+x*x/(2*b),-((1+2*b)/2));
		return result;
	}

	public double quantile(double n,double p){
		double min,max,med=0;
		// The bounds keep med strictly inside (0,1), so 1-med in the final formula is never zero.
		min=Math.pow(0.1,10);
		max=1-min;
		double q=0;
		double find;
		double a2=0.5,b2=n/2;
		// One and two degrees of freedom have closed forms for the two-sided quantile; for n=2 and
		// p=0.95, 2/(0.05·1.95)-2 ≈ 18.51, whose root 4.303 is returned.
		switch((int)n){
		case 1: q=1/Math.tan(Math.PI*(1-p)/2);
		break;
		case 2: q=Math.sqrt(2.0/((1-p)*(2-(1-p)))-2);
		break;
		default:
			// bisection on the transformed variable until the CDF matches p, or for at most 100
			// halvings, past which the interval no longer narrows
			for(int k=0;k<100;k++){
				med=(min+max)/2;
				find=Fxdistribution(a2,b2,med)-p;
				if(Math.abs(find)<Math.pow(0.1,9))break;
				// The CDF rises with med, so a value above p puts the root on the left, also when p
				// lies below the CDF at min.
				if(find>0)
					max=med;
				else
					min=med;
			}
		}	

		if(n==1||n==2)
			return q;
		else
			return Math.sqrt(Math.abs(n/(1-med)-n));
	}
}
