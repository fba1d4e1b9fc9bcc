import javax.microedition.lcdui.Graphics;

class Enemy extends Spriter {
  private int type,state,deltaX,deltaY;
  // variables de instancia...
  public int vida;
  private int ancho,largo,altoSp,anchoSp;
  int especial;
  public int movim; //lleva el movimiento del sprite
  //movim=0 ->El sprite ocupa todo el vector que le hemos pasado ,es decir esta en el rectangulo como centrado
  //movim=1 ->El sprite que inicialmente es inclinado a la derecha, se gira y se inclina hacia la izquierda
  //movim=2 ->El sprite que inicialmente es inclinado a la izquierda, se gira y se inclina hacia la derecha
  

  public Enemy(int wSp,int hSp,int w,int h,int v) {
    super(wSp,hSp);
    ancho=w;largo=h; //limites de la pantalla
    altoSp=hSp;anchoSp=wSp; //dimensiones del sprite dentro del vector
    especial=0;
    vida=v;
 }
  
 public void setState(int s) { state=s; }
 public int getState() { return state; }
 public void setType(int t) { type=t; }
 public int getType() { return type; }
 public void setEspecial(int e) { especial=e; }
 public int getEspecial() {return especial; }

 /**
  * y is the height to chase. The general rule runs first, the type blocks below override deltaX
  * and deltaY where their conditions hold, and then one step is applied.
  */
 public void mover(int y){
  //Si nuestro enemigo ya esta en su posicion de disparo
  // bajamos o subimos dependiendo al sitio al que estamos apuntando
  //tipo1 - enemigo pequeño
  //tipo2 - enemigo mediano
  //tipo3 - enemigo gordo que se desplaza abajo y arriba
  //tipo4.1 - enemigo de escolta disparo recto
  //tipo4.2 - enemigo de escolta que se mueve rápido hacia la izquierda
  //tipo4.3 - enemigo de escolta con patron de vuelo y disparo aleatorio
  //tipo5 - enemigo que hacera un viaje por el mapa desplazandose abajo y arriba dejando caer bombas, curvo y recto el disparo
  //tipo6 - enemigo que se desplaza por el mapa con un patron de vuelo sin lanzar bombas ni disparar
  
  if((type>=1)&&(getX()<90)) 
	{
	    if (y<getY()) deltaY=-2;
	    else deltaY=2;
	}
  // Los tipos 1 y 2 no bajan del limite inferior
  if((type<3)&&(largo-50<getY())) { deltaY=0;}
  // Si es un enemigo tipo 3 entonces se bajara o subira y siempre tendremos mismo deltaX y Y
  if (type==3)
  	{movim=0; //por defecto el sprite tiene movimiento = 0 que ocupa todo el vector asignado
  	//y arrancamos hacia un lado
  	if ((0)>=getY())
		{
		deltaX=0;
		deltaY=1;
		movim=2; //indicamos que el sprite dentro de su vector se debe desplazar hacia la derecha un poco
		}  
	else if ((largo-altoSp)<getY()) 
		{
		deltaX=0;
		deltaY=-1;
		movim=1;
		}
  	}
  if (type==4)
  	{//si los enemigos especiales todavia no se han movido los dejamos quietos
  	// especial 1 holds it still; reaching x 2 or less resets especial to 0.
  	if (especial==1) {deltaX=0;deltaY=0;}
    else 
    	{ //si ya se estan moviendo miramos patron de movimiento y disparo
	  // nos estamos moviendo
	  if (2>=getX()) //estamos en el limite izquierdo asi que rebotamos
	  	{deltaX=2;deltaY=0; //cambiamos la velocidad
	  	especial=0;} //ponemos que dispare recto
	  if (especial==2) //estamos rebotando a velocidades muy elevadas
	  	{deltaX=-12;deltaY=0;}
	  else if ((ancho-80)==getX())//estamos en mitad de la pantalla
	  	{
	  	deltaX=0; //el desplazamiento horizontal parara
	  	if (deltaY==0) deltaY=-3; //si no se estaba desplazando empieza a moverse hacia arriba
	  	if ((0)>=getY()) deltaY=3; //si estamos en el limite superior obligamos a bajar
		if ((largo-altoSp)<getY()) deltaY=-3; //si estamos en el inferior debemos obligarle a subir para que se vuelva a como estaba
	  	}
	  }
	}
  if (type==5)
  	{//el tipo 5 es un enemigo especial que dejara caer en el medio del mapa bombas
  	//y arrancamos hacia un lado
  	if ((0)>=getY())
		{
		deltaX=-1;
		deltaY=1;
		movim=2; //indicamos que el sprite dentro de su vector se debe desplazar hacia la derecha un poco
		}  
	else if ((largo-altoSp)<getY()) 
		{
		deltaX=-1;
		deltaY=-1;
		movim=1;
		}
	// These run after the edge bounce, so the left third overrides it with a flat move right, and
	// passing ancho sends it back left.
	if (ancho/3>=getX())
		{
		deltaX=1;
		deltaY=0;
		movim=0;
		}
	if (ancho<getX())
		{
		deltaX=-1;
		deltaY=1;
		movim=2;
		}
  	}
  if (type==6)
  	{//el tipo 6 es un enemigo especial que ataca de frente
  	//y arrancamos hacia un lado
  	if ((0)>=getY())
		{
		deltaX=-1;
		deltaY=1;
		}  
	else if ((largo-altoSp)<getY()) 
		{
		deltaX=-1;
		deltaY=-1;
		}
	if (ancho/3>=getX())
		{
		deltaX=1;
		deltaY=0;
		}
	if (ancho<getX())
		{
		deltaX=-1;
		deltaY=1;
		}
  	}
  setX(getX()+deltaX);
  setY(getY()+deltaY);
 } //Movimiento

 public void init(int y){
  // The default is straight left at 3 pixels; types 2 to 4 then replace it.
  deltaY=0;deltaX=-3;
  if(type==2) 
    if(y<getY()) deltaY=-2; 
    else deltaY=2;
  if(type==3){ deltaX=0;deltaY=2;}
  if(type==4){ deltaX=0;deltaY=-3;}
 }

 public void draw(Graphics g) {
  // Types 1 and 2 pick the frame at type*anchoSp, so anchoSp 20 gives 20 or 40. Other types keep
  // their current frame.
  if (type<3) selFrame(type*anchoSp);
  super.draw(g);
 }
}
