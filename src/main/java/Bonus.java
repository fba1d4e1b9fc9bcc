import javax.microedition.lcdui.Graphics;

class Bonus extends Spriter {
	public int tipo; //Contiene un entero que nos indica el tipo de bonus


	public Bonus(int wSp,int hSp,int t) {
		super(wSp,hSp);
		tipo=t;
		}

	/**
	 * Width and frame offset pick the icon inside the sprite strip; other values of t store tipo
	 * but keep the previous width and frame.
	 */
	public void setTipo(int t) {
		//Lleno de nuevo el vector con caracteristicas especificas
		if (t==1)
			{//Bonus vida
			super.setWidth(21);
			super.selFrame(0);
			}
		else if (t==2)
			{//Bonus gasolina
			super.setWidth(10);
			super.selFrame(21);
			}
		else if (t==3)
			{//Bonus fuego
			super.setWidth(10);
			super.selFrame(31);
			}
		else if (t==4)
			{//Bonus escudo
			super.setWidth(25);
			super.selFrame(42);
			}
		tipo=t;
		}
	

	public int  getTipo() {return tipo; }
	public void mover(){
		//se mueve hacia la izquierda
		setX(getX()-1);
	}
	public void draw(Graphics g) {
		super.draw(g);
	}
}
