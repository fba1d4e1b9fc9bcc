import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Scrolling text screen with a picture on top; the text sits below the image and moves 60 pixels
 * per press of UP or DOWN.
 */
class CanvasHistoria extends Canvas { 
	/* Se muestra inicialmente la historia del barón rojo.
	la representamos inicialmente con un color rojo coherente para
	introducir al usuario mas en el clima del juego.
	*/ 
	String[] historia = new String[] {
		"    THE STORY OF THE BARON: ","",
		" AT THE BEGINGING OF THE  ",
		"AVIATION,DURING WORLD WAR I ",
		"THE BARON WAS CONSIDERED","AS THE GREATEST PILOT. ","",
		"BARON MANFRED VON RICHTHOFEN, ",
		"WAS BORN ON THE 2ND OF MAY 1892",
		"IN BRESLAU.",
		"AS YOUNG PRUSSIAN ARISTOCRATS,",
		"HE AND HIS YOUNGER BROTHER","LOTHAR WERE BROUGHT UP TO ",
		"FOLLOW THEIR FATHERS STEPS AND, ", "STARTED A MILITARY CAREER.", "",
		" HE BECAME A CAVALRY OFFICER AND ",
		"WAS PROMOTED LIEUTENANT. ","", 
		" IN 1912 HE BECAME A CAVALRY",
		"CAPTAIN IN THE 1ST UHLAN CAVALRY",
		"REGIMENT. ","",
		" IN MAY 1915 HE ASKED TO BE","TRANSFERRED TO THE NEWLY",
		"ESTABLISHED FLYING FORCE AND ", "TRAIN AS A PILOT. ",
		"CAPTAIN BOELCKE WAS IN CHARGE OF ",
		"REORGANIZING THE GERMAN ","AVIATION WICH WAS THEN IN A POOR",
		"CONDITION,AND VON RICHTHOFEN WAS","HIS FAVOURITE PUPIL. ","",
		" IN JANUARY 1917 AFTER HIS 16TH",
		"VICTORY, MANFRED WAS AWARDED THE",
		"LONG DESIRED POUR LE MERITE, ",
		"BETTER KNOWN AS BLUE MAX.",
		""," HE WAS THE ACE WHO HAD OBTAINED",
		"MORE VICTORIES AND HE WAS",
		"PROMOTED HEAD OF HIS OWN",
		"SQUADRON,THE NUMBER ONE. ", "",
		" MANFRED APPLIED THERE THE",
		"TEACHINGS OF HIS MASTER BOELCKE",
		"AND HIS SQUADRON GAINED THE ", "HIGHEST POPULARITY ", "",
		"HIS DEAD BELONGS TO ANOTHER",
		"STORY,BUT HE WILL ALWAYS BE",
		"REMENBERED AS:", "", " LORD OF THE SKY."};
	String[] fase1 = new String[] {
		"CONGRATULATIONS BARON,",
		"YOU HAVE JUST COMPLETED YOUR,",
		"FIRST MISSION, BUT IT IS ONLY","THE BEGINING.","",
		"MUCH IS EXPECTED OF YOUR",
		"ABILITY AS A PILOT AND YOU WILL",
		"HAVE TO TAKE PART IN MORE ", "DIFFICULT MISSIONS.", "",
		"ARE YOU READY?"};
	String[] fase2 = new String[] {
		" YOU HAVE SHOT DOWN COMMANDANT",
		"BILLY BISHOP, THE BRITISH ",
		"HERO. NEWSPAPERS HAVE TOLD",
		"YOUR EXPLOIT, EVERYBODY TALKS",
		"ABOUT YOU, AND YOU WILL BE",
		"REMMENBERED AS THE PILOT WHO",
		"SHOT THE BEST BRITISH PILOT.",
		"BUT THE BLUE MAX IS STILL ",
		"FAR AND YOU MUST PERFORM",
		"MORE BRAVE DEEDS."};
	String[] fase3 = new String[] {
		"   YOU HAVE DONE IT!!!",
		""," YOU HAVE BEEN THE FIRST",
		"PILOT TO SHOT DOWN A  ",
		"DE HAVILLAND BOMBARDIER",
		"WICH WAS CAUSING SO MUCH",
		"DAMAGE TO OUR RANKS. OUR ",
		"AUTHORITIES ARE VERY GRATEFUL.", 
		""," OUR ENEMIES FEAR YOU AND KNOW",
		"YOUR SQUADRON AS THE FLYING", "CIRCUS.", "", "GO ON LIKE THAT."};
	String[] fase4 = new String[] {
		" THEY HAVE BEEN ABOUT TO",
		"ELIMINATE YOU, IT WAS A KILLER ",
		"SQUADRON WHOSE ONLY MISSION IS",
		"TO SHOOT YOU DOWN.",
		"YOUR ENEMIES WANT TO KILL YOU",
		"WHATEVER THE PRICE.","",
		" BUT YOU BECOME MORE AND MORE",
		"POPULAR.","","THE BLUE MAX IS VERY NEAR..."};
	String[] fase5 = new String[] {
		" YOU HAVE GOT IT! THANKS TO",
		"YOUR ABILITY YOUR ARMY IS ",
		"THE MASTER OF THE SKY.","", " YOU WILL BE REMMENBERED AS ",
		"THE BEST PILOT.","",
		" CONGRATULATION","MANFRED VON RICHTHOFEN,", " OR BETTER",
		" THE BARON!!!"};

	//variables
	baron jefe; //baron que vamos a devolver datos
	int x,y,total; //posiciones de texto
	int fase; //Parametro que nos indica que pantalla debemos cargar
	// Los significados son:
	//	0 - Presentacion historia
	//	1 - Fase 1
	//	2 - Fase 2
	//	3 - Fase 3
	//  4 - Fase 4 
	//  5 - Final
	int yimagen; //es la posicion inicial para seguir desplazando las imagenes
	int color; //comprueba cual de las flechas del menu debe ponerse verde
	String mision[]; //contiene la mision que debemos mostrar
	Image img; //imagen que vamos a cargar

	/**
	 * f must be 0 to 5; any other value leaves mision null, and the length read below then throws.
	 */
	public CanvasHistoria(baron b,int f) {
		//Eleccion del vector de mensajes y de la foto correspondiente
		String foto="";
		jefe=b; //almacenamos el baron
		fase=f; //tipo de presentacion de la fase o historia
		img=null; //inicializo la imagen a null por si hay fallo al cargarla
		this.setFullScreenMode(true); //full screen
		color=0; //sin flechas verdes
		//en el momento de seleccionar la fase tambien elegimos el 
		//vector con los mensajes correspondientes
		if (fase==0) 
			{ //Caso especial solo para la primera vez cuando vemos 
			//la historia del barón
			mision=historia; //le paso toda la historia
			foto= "/fondo/mision0.png"; //la foto
			}
		else if (f==1)
			{
			//Fase1: nos dicen la dificultad adicional a la misión
			mision=fase1;
			foto= "/fondo/mision1.png"; //la foto
			}
		else if (f==2)
			{
			//Al llegar a la segunda fase nos felicitan
			mision=fase2;
			foto= "/fondo/mision2.png"; //la foto
			}
		else if (f==3)
			{
			mision=fase3;
			foto= "/fondo/mision3.png"; //la foto
			}
		else if (f==4)
			{
			mision=fase4;
			foto= "/fondo/mision4.png"; //la foto
			}
		else if (f==5)
			{
			mision=fase5;
			foto= "/fondo/misionfin.png"; //la foto
			}
		total=mision.length;
		// If the image fails to load, y and yimagen both stay 0.
		try{
			img=Image.createImage(foto);
			//posición inicial del texto
			y=img.getHeight()+1;
			yimagen=y;
		   } catch (Exception e) {
		   // mostramos descripcion en caso de fallo
		   System.err.println("No puedo cargar la imagen "+e.toString());
		   }
	}
	public void keyReleased(int keyCode) {
		/* la funcion es para cuando el usuario deja de 
		pulsar la flecha*/
		switch (getGameAction(keyCode)) {
		case UP: 
			color=0;
			break;
		case DOWN: 
			color=0;
			break; 
		}
	}

	public void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
		case DOWN: 
			//para poder mover hacia abajo debemos cerciorarnos que al
			//bajar el texto la ultima linea no sobrepase el final de
			//la imagen o no se pueda ver bien
			color=2;
			// Lines are 10 pixels apart, so the block spans total*10. Example: yimagen 101 with 11
			// lines gives a limit of -9, so y 101 may move to 41.
			if( (y-60) >= (yimagen-(total*10)) )
				{
				y-=60;
				this.repaint();
				}
			break;
		case UP: 
			//lo mismo cuando queremos subir el texto
			//tenga la ultima linea su inicio al inicio de la imagen
			color=1;
			// The text may never move below its starting position yimagen.
			if((y+60)<= yimagen)
				{
				y+=60;
				this.repaint();
				}
			break;

		case FIRE: 
			// Any other value of estoy ignores FIRE.
			if(jefe.estoy==2){
				//si no estamos en modo historia ejecutamos
				//la función de continuar con respecto a la pantalla que estemos 
				jefe.Continua();
				}
			else if(jefe.estoy==1){
				//como estamos en modo historia sin fin lo que tenemos que 
				//hacer es repetir el comando del empieza
				jefe.ini();
				}
			break;
		}
	}
	
	public void paint(Graphics g){
		int iy=y;
		int i=0;
		
		//limpiamos todo el Canvas con el fondo rojo del juego
		g.setColor(255,0,0);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.setColor(0,0,0);
		
		//vaciamos el primer rectangulo donde situaremos la imagen del barón y fondos
		g.setColor(255,0,0);
		g.fillRect(0, 0, getWidth(), yimagen);
		
		//dibujamos la imagen
		g.drawImage(img,20,0,Graphics.TOP|Graphics.LEFT);
		// These are the same tests as keyPressed, so an arrow shows only when that move is
		// allowed; color turns the held direction green.
		if (y+60<=yimagen)
			{//para indicar que podemos subir el texto dibujamos una flecha
			if (color==1)
				g.setColor(25,230,25);
			else
				g.setColor(255,255,255);
			g.drawLine(10,30,10,10);
			g.drawLine(5,20,10,10);
			g.drawLine(15,20,10,10);
			}
		if (y-60>=yimagen-(total*10))
			{//para indicar que podemos bajar el texto creamos la otra flecha
			if (color==2)
				g.setColor(25,230,25);
			else
				g.setColor(255,255,255);
			g.drawLine(10,40,10,60);
			g.drawLine(5,50,10,60);
			g.drawLine(15,50,10,60);
			}
		for (i=0;i<total;i++)
			{
			//pintamos una linea ,recorremos el vector linea a linea con el dato original y
			//el valor desplazado
			if(iy>img.getHeight()) //solo se pinta el texto por debajo de la imagen
				jefe.fuent.drawString(mision[i],2,iy,g,1);
			iy+=10;
			}
	}

}
