import javax.microedition.lcdui.Graphics;

class Bala extends Spriter {
	private int amo;
	public int xinicio;

	public Bala(int wSp,int hSp) {
		super(wSp,hSp);
	}
	public void setAmo(int a) { amo=a; }
	public int getAmo() { return amo; }
	/**
	 * amo picks the path and the step is in pixels per call; values outside 1 to 5 leave the
	 * bullet still.
	 */
	public void mover(){
		if(amo==1)
			//se mueve el disparo del jugador recto
			setX(getX()+6);
		else if(amo==2)
			//se mueve el disparo del enemigo recto
			setX(getX()-6); 
		else if(amo==3)
			//se mueve el disparo enemigo inclinado ala dcha
			{setX(getX()-1);setY(getY()-2);}
		else if(amo==4)
			//se mueve el disparo enemigo inclinado ala izq
			{setX(getX()-2);setY(getY()-2);}
		else if (amo==5)
			//se mueve disparo en curva
			{
			// An x exactly equal to xinicio+30 matches neither test and takes the last, steepest
			// branch.
			if ((getX()<xinicio+30))
				{setX(getX()+4);setY(getY()+2);}
			else if ((getX()>xinicio+30)&&(getX()<xinicio+50))
				{setX(getX()+3);setY(getY()+3);}
			else
				{setX(getX()+2);setY(getY()+4);}
			}
	}
	public void draw(Graphics g) {
		super.draw(g);
	}
}
