/*
 * Runs one level of a side-scrolling shooter on a MIDP Canvas. run() calls iniciar to build the
 * level's sprite pools. Then, while neither fin (level cleared) nor theend (game over or quit) is
 * set, it calls doScroll, computePlayer and a repaint each cycle unless paused. doScroll spawns
 * scenery, enemies, bosses and shots, and resolves hits and bonuses. computePlayer moves
 * everything, culls off-screen sprites and decides when the boss appears or the level ends. Key
 * handlers only set deltaX, deltaY, tiro, tiroBomba and pausa, which the next cycle reads.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Holds the game state shared between run() and the key callbacks; the handlers write plain fields
 * that doScroll and computePlayer read on their next pass.
 */
class SSCanvas extends Canvas implements Runnable {
    private int sleepTime;
    private int tope = 32;
    /**
     * Per-cycle movement in pixels, set to plus or minus velBaron by keyPressed and to 0 by
     * keyReleased, and applied in computePlayer.
     */
    private int deltaX;
    private int deltaY;
    private Spriter miSprite;
    private Spriter tile;
    private Spriter fondoMar;
    private Spriter barco;
    private Spriter techo;
    private Spriter iconos;
    private Spriter fondos[];
    private Spriter fondoBorrasca[];
    private Spriter sueloBosque[];
    private Enemy enemies[];
    private Enemy escuadrilla[];
    /**
     * Index of the enemy slot picked for spawning; 0 means no spawn this time.
     */
    private int freeEnemy;
    private int ciclo;
    /**
     * tiroBaron is laid out by these sizes: slots 0-2 are main shots, 3-5 and 6-8 the upper and
     * lower shield shots, and 9-18 bombs (MAX_DISP_BARON up to MAX_DISP_BARON+MAX_BOMBAS).
     */
    private int MAX_ENE, MAX_DISP_UNO=3,MAX_DISP_BARON=9,MAX_DISP_ENE,MAX_FONDOS;
    /**
     * cicloMalo, cicloBonus, cicloTiro and cicloEnemigo are periods in cycles, tested with ciclo %
     * period == 0; frontera is the lowest Y allowed for spawns and for the player.
     */
    private int ANCHO, LARGO,rapidez, cicloMalo, cicloBonus,cicloTiro, cicloEnemigo;
    /**
     * guardaCiclo records the cycle of the last life lost, for the blink timer; muertosEsc is 99
     * during normal waves and counts destroyed squadron planes from 0 once the level-4 squadron
     * appears.
     */
    private int muertos,guardaCiclo,frontera,MAX_BOMBAS=9,velBaron,muertosEsc;
    private int MAX_FONDO_ARRIBA,MAX_BOSQUE;
    private int MAX_EXP=4;
    private Bala tiroBaron[];
    private Bala  balin[];
    private Spriter boom[];
    /**
     * 0 = no shield, 1 = shield bonus worn, 2 = blinking after a lost life, during which
     * collisions with the player are skipped.
     */
    private int shield;
    private boolean collision, fin,theend;
    private int marcador, vidas, nivel,bombas;
    /**
     * tiro and tiroBomba are one-shot requests from the keys; doScroll clears them after handling.
     */
    private boolean tiro,tiroBomba,pausa;
    private Bonus bony;
    private baron jefe;
    /**
     * malvado asks the next doScroll to spawn the level's boss; pantallaBlanco makes the next
     * paint fill the sky white once.
     */
    private boolean malvado,pantallaBlanco;
    private Enemy eneFinal;
    /**
     * Mission titles indexed by nivel-1; paint splits a title of 16 or more characters after its
     * 15th character.
     */
    private String misi[]={" YOUR FIRST       COMBAT"," OBJETIVE      BILLY BISHOP","    YOUR       CONSECRATION",
                           "THE KILLER      SQUADRON","KNIGHT        OF THE SKY"};
    /**
     * Copy of jefe.soni taken at construction; it gates the music calls.
     */
    boolean son;

    /**
     * Builds the objects that live across levels: the player, the bonus, the four-slot explosion
     * pool, the 19-slot player shot pool and the HUD icons. The player starts with 3 lives and 3
     * bombs. Level-dependent objects are made in iniciar.
     */
    public SSCanvas(baron jefe) {
        super();
        miSprite = new Spriter(40,24);
        miSprite.addFrame("/avion-baron.png");
        miSprite.on();
        bony=new Bonus(20,20,1);
        bony.addFrame("/elementos_aire.png");
        bony.off();
        boom=new Spriter[MAX_EXP];
        for(int i=0;i < MAX_EXP;i++) {
        boom[i]=new Spriter(19,19);
        boom[i].addFrame("/explosiones.png");
        boom[i].off();
        }
        // Size 9+9+1 = 19, so index MAX_DISP_BARON+MAX_BOMBAS (18) is valid; the loops over this
        // pool use <=.
        tiroBaron = new Bala[MAX_DISP_BARON+MAX_BOMBAS+1];
        for(int i=0; i<=MAX_DISP_BARON+MAX_BOMBAS;i++) {
            tiroBaron[i]=new Bala(6,6);
            tiroBaron[i].addFrame("/disparos_baron.png");
            tiroBaron[i].off();
        }
        this.jefe=jefe;
 		son=this.jefe.soni;
        nivel=1;
        marcador=0;
        vidas=3;
        bombas=3;
        ANCHO=getWidth();
        LARGO=getHeight();
        shield=0;
        theend=false;
        velBaron=10;
        iconos=new Spriter(9,11);
        iconos.addFrame("/iconos/vidaybomba.png");
        iconos.on();
        setFullScreenMode(true);

    }
    /**
     * Resets per-level state and builds the level's pools. Shield 1 carries into the next level,
     * but the blink state 2 is cleared. barco is only created in case 2 and is reused by cases
     * 3-5, so levels 3 to 5 need this instance to have run iniciar(2) first.
     */
    public void iniciar(int nivel) {
        sleepTime = 50;
        miSprite.setX(20);
        miSprite.setY((LARGO / 2));
        deltaX = 0;
        deltaY = 0;
        collision = false;
        fin = false;
        this.nivel=nivel;
        malvado=false;
        pantallaBlanco=false;
        muertos=0;
        ciclo=0;
        tiro=false;
        tiroBomba=false;
        guardaCiclo=0;
        if(shield == 2) {
            shield=0;
         }
        // 99 marks normal waves; see the squadron spawn in doScroll.
        muertosEsc=99;
        pausa=false;
        if(son)
          jefe.mus.parar();
          String cadena="/disparos_enemigos2.png";
        switch (this.nivel) {
            case 1:
                 cicloMalo=10;
                 cicloBonus=150;
                 cicloTiro=15;
                 rapidez=1;
                 MAX_ENE=7;
                 MAX_DISP_ENE=8;
                 MAX_FONDOS=25;
                 MAX_FONDO_ARRIBA=8;
                 // On level 1 the player and spawns stay above the bottom 20 px; later levels
                 // reserve 50 px for sea or ground.
                 frontera=LARGO-20;
                 cadena="/disparos_enemigos2.png";
                 // Two rows of four 74-px storm tiles. Indices 0-3 run along the top with frame
                 // offset 74, and 4-7 along the bottom at LARGO-43 with offset 0. Three tiles of
                 // each row start visible at x = 0, 74 and 148; the fourth waits for doScroll to
                 // chain it in.
                 fondoBorrasca=new Spriter[MAX_FONDO_ARRIBA];
                 for(int i=0;i < MAX_FONDO_ARRIBA;i++) {
                     fondoBorrasca[i]=new Spriter(74,44);
                     fondoBorrasca[i].addFrame("/fondo/borrascas.png");
                     fondoBorrasca[i].off();
                     if(i < 4) {
                         fondoBorrasca[i].selFrame(74);
                         if(i < 3) {
                         fondoBorrasca[i].on();
                         fondoBorrasca[i].setX(74*i);
                         fondoBorrasca[i].setY(0);
                         }
                     }
                     if(i >=4 ) {
                         fondoBorrasca[i].selFrame(0);
                         if(i < 7) {
                         fondoBorrasca[i].on();
                         fondoBorrasca[i].setX(74*(i-4));
                         fondoBorrasca[i].setY(LARGO-43);
                         }
                     }
                    }
                 break;
            case 2:
                // The storm rows exist on level 1 only; later code reads fondoBorrasca only when
                // nivel == 1.
                fondoBorrasca=null;
                cicloMalo=10;
                cicloBonus=200;
                cicloTiro=11;
                cicloEnemigo=5;
                rapidez=1;
                MAX_ENE=9;
                MAX_DISP_ENE=12;
                MAX_FONDOS=25;
                frontera=LARGO-50;
                cadena="/disparos_enemigos4.png";
                // barco is the surface target that bombs can destroy: a ship on levels 2 and 4,
                // re-framed as a ground target on 3 and 5.
                barco=new Spriter(101,39);
                barco.setWidth(101);
                barco.setHeight(39);
                barco.addFrame("/malos/barco.png");
                barco.off();
                fondoMar=new Spriter(40,27);
                fondoMar.addFrame("/linea_de_mar.png");
                fondoMar.on();
                fondoMar.setX(ANCHO);
                fondoMar.setY(LARGO-27);
                eneFinal=new Enemy(82,60,ANCHO,LARGO,25);
                eneFinal.addFrame("/malos/bishop.png");
                eneFinal.selFrame(162);
                eneFinal.off();
                break;
            case 3:
                fondoMar=null;
                cicloMalo=8;
                cicloBonus=200;
                cicloTiro=10;
                cicloEnemigo=5;
                rapidez=1;
                MAX_ENE=10;
                MAX_DISP_ENE=12;
                MAX_FONDOS=25;
                MAX_BOSQUE=30;
                frontera=LARGO-50;
                cadena="/disparos_enemigos1.png";
                eneFinal=new Enemy(91,54,ANCHO,LARGO,40);
                eneFinal.addFrame("/malos/de_havilland.png");
                eneFinal.off();
                // Reuses the barco created for level 2, switching it to a 40x25 ground target.
                barco.setWidth(40);
                barco.setHeight(25);
                barco.addFrame("/malos/enemigos_tierra1.png");
                barco.selFrame(41);
                barco.off();
                // Only even indices start placed, 10 px apart (x = i*5), with Y jittered by i%5
                // and one of three 17-px frames.
                sueloBosque=new Spriter[MAX_BOSQUE];
                for(int i=0; i < MAX_BOSQUE;i++) {
                sueloBosque[i]=new Spriter(17,14);
                sueloBosque[i].addFrame("/fondo/suelo_bosque.png");
                sueloBosque[i].off();
                if(i%2 == 0) {
                sueloBosque[i].setX(i*5);
                sueloBosque[i].setY(LARGO-40+i%5);
		                sueloBosque[i].selFrame(17*(i%3));
                sueloBosque[i].on();
                }
                }
                break;
            case 4:
                // Level 4 has no single boss: eneFinal is null, and the later uses of it sit
                // behind tests that exclude level 4.
                sueloBosque=null;
			     eneFinal=null;
                cicloMalo=7;
                cicloBonus=190;
                cicloTiro=8;
                cicloEnemigo=5;
                rapidez=1;
                MAX_ENE=11;
                MAX_DISP_ENE=13;
                MAX_FONDOS=25;
                frontera=LARGO-50;
                cadena="/disparos_enemigos6.png";
                barco.setWidth(101);
                barco.setHeight(39);
                barco.selFrame(0);
                barco.addFrame("/malos/barco.png");
                barco.off();
                fondoMar=new Spriter(40,27);
                fondoMar.addFrame("/linea_de_mar.png");
                fondoMar.on();
                fondoMar.setX(ANCHO);
                fondoMar.setY(LARGO-27);
                break;
            case 5:
                fondoMar=null;
                cicloMalo=7;
                cicloBonus=195;
                cicloTiro=8;
                cicloEnemigo=5;
                // Clouds and forest tiles scroll 2 px per cycle on this level instead of 1.
                rapidez=2;
                MAX_ENE=12;
                MAX_DISP_ENE=15;
                MAX_FONDOS=25;
                MAX_BOSQUE=15;
                frontera=LARGO-50;
                cadena="/disparos_enemigos7.png";
                barco.setWidth(40);
                barco.setHeight(25);
                barco.addFrame("/malos/enemigos_tierra1.png");
                barco.selFrame(41);
                barco.off();
                eneFinal=new Enemy(103,45,ANCHO,LARGO,60);
                eneFinal.addFrame("/malos/zeppelin.png");
                eneFinal.off();
                sueloBosque=new Spriter[MAX_BOSQUE];
                for(int i=0; i < MAX_BOSQUE;i++) {
                sueloBosque[i]=new Spriter(17,14);
                sueloBosque[i].addFrame("/fondo/suelo_bosque.png");
                sueloBosque[i].off();
                // Unlike level 3, every forest tile is switched on here, odd indices included.
                sueloBosque[i].on();
                if(i%2 == 0) {
                sueloBosque[i].setX(i*5);
                sueloBosque[i].setY(LARGO-40+i%5);
		                sueloBosque[i].selFrame(17*(i%3));
                sueloBosque[i].on();
                }
                }
                break;
        }
 // Builds the per-level pools: clouds, small enemies (even levels use the 35x16 plane), and enemy
 // bullets drawn from the level's image. Explosions, bonus and player shots are switched off so
 // nothing from the previous level stays on screen. An exception is printed and swallowed, which
 // leaves the level partly built.
 try {
    fondos = new Spriter[MAX_FONDOS];
    for(int i=0;i < MAX_FONDOS;i++) {
        fondos[i] = new Spriter(55, 23);
        fondos[i].addFrame("/fondo/nubes.png");
        fondos[i].off();
    }
       enemies = new Enemy[MAX_ENE];
       for (int i = 0; i < MAX_ENE; i++) {
           if((this.nivel)%2 == 0) {
           enemies[i] = new Enemy(35,16,ANCHO,LARGO,0);
           enemies[i].addFrame("/malos/enemigos_aire2_recto.png");
           }
           else {
           enemies[i] = new Enemy(40,21,ANCHO,LARGO,0);
           enemies[i].addFrame("/malos/enemigos_aire1_recto.png");
           }
           enemies[i].off();
        }
        balin=new Bala[MAX_DISP_ENE];
        for (int i=0;i < MAX_DISP_ENE;i++) {
            balin[i]=new Bala(6,6);
            balin[i].addFrame(cadena);
            balin[i].off();
         }
        for(int i=0; i < MAX_EXP;i++)
          boom[i].off();
        bony.off();
        for(int i=0; i<=MAX_DISP_BARON+MAX_BOMBAS;i++)
            tiroBaron[i].off();
        } catch (Exception e) {System.out.println("Aqui: "+e);}
    }
    /**
     * Per-cycle game logic, in this order: post-hit blink, scenery spawning, enemy and boss
     * spawning, surface target and bonus spawning, player shots and bombs, enemy and boss fire,
     * hits on the player, hits by the player, bombs on the surface target, then bonus pickup.
     * Movement happens afterwards in computePlayer.
     */
    void doScroll() {
        Random rand = new Random();
    // Blink after a lost life. For 30 cycles from guardaCiclo the width alternates between 0 and
    // 40, hiding the plane on odd differences. Example: a life lost at cycle 100 hides the plane
    // on 101, 103, ... 129; at 130 its frame, width and shield are restored.
    if(shield == 2) {
        int diferencia=ciclo-guardaCiclo;
        if(diferencia < 30) {
           if(diferencia%2 == 1)
             miSprite.setWidth(0);
           else
	    miSprite.setWidth(40);
	      } else {
	               miSprite.selFrame(0);
          	       miSprite.setWidth(40);
		         shield=0;
		         guardaCiclo=0;
		      }
         }
         // Chains the storm tiles. When an active tile reaches ANCHO-74, the next one in its row
         // (0→1→2→3→0, 4→5→6→7→4) is placed at the right edge, so each row keeps scrolling in.
         if(nivel == 1) { //creación fondo arriba
            for(int i=0;i < MAX_FONDO_ARRIBA;i++) {
              int ii=i+1;
              if(i == 3) ii=0;
              if(i == 7) ii=4;
                if(fondoBorrasca[i].isActive() && fondoBorrasca[i].getX() == ANCHO-74) {
			            fondoBorrasca[ii].on();
			            fondoBorrasca[ii].setX(ANCHO);
			    if( ii < 4)
			          fondoBorrasca[ii].setY(0);
			    	else
			           fondoBorrasca[ii].setY(LARGO-43);
			      }
        }
        }
        if (ciclo % 5 == 0) { //creación fondo
            for (int i = 0; i < MAX_FONDOS; i++) {
                // tirada is 1-15, so each idle cloud has a 1 in 15 chance of appearing on every
                // fifth cycle.
                int tirada = Math.abs(rand.nextInt()) % 15;
                tirada++;
                if (!fondos[i].isActive() && tirada == 1) {
                    fondos[i].on();
                    fondos[i].setX(ANCHO);
                    // Y falls in 1..frontera, because the +1 binds after the modulo.
                    fondos[i].setY(Math.abs(rand.nextInt()) % frontera+1);
                    // Offset 0 or 55 picks one of two cloud frames.
                    fondos[i].selFrame(55*(Math.abs(rand.nextInt())%2));
                }
            }
        }
        // Every 10 cycles at most one forest tile is placed: activo stops the scan at the first
        // idle tile that wins its 1-in-15 roll.
        if(nivel == 3 || nivel == 5) { //creación bosque
          if (ciclo % 10 == 0) {
              boolean activo=false;
            for (int i = 0; i < MAX_BOSQUE && !activo; i++) {
                int tirada = Math.abs(rand.nextInt())%15; tirada++;
                if (!sueloBosque[i].isActive() && tirada == 1) {
                    activo=true;
                    sueloBosque[i].on();
                    sueloBosque[i].setX(ANCHO);
                    sueloBosque[i].setY(LARGO-40+Math.abs(rand.nextInt())%5);
                    sueloBosque[i].selFrame(17*(Math.abs(rand.nextInt())%3));
                }
            }
          }
       }
      // Small-enemy waves run only while muertosEsc is 99, so they stop once the level-4 squadron
      // is out. On levels 3 and 5 they also pause while the boss is active.
      if(muertosEsc == 99) {
        boolean eneFinalActivo=false;
        if(nivel == 3 || nivel == 5)
          eneFinalActivo=eneFinal.isActive();
        if (!eneFinalActivo && (ciclo % cicloMalo == 0)) { //creacion enemigos pequenos
           freeEnemy = 0;
           // Coin flip: a spawn is tried on about half of the cicloMalo cycles.
           if(Math.abs(rand.nextInt())%2 == 1){
            // The scan keeps the highest inactive index. A result of 0 means no spawn, so this
            // spawner does not use slot 0.
            for (int i = 0; i < MAX_ENE; i++) {
                if (!enemies[i].isActive()) {
                     freeEnemy = i;
                }
            }
           if(freeEnemy != 0) {
            enemies[freeEnemy].on();
            enemies[freeEnemy].setX(ANCHO);
            enemies[freeEnemy].setY(Math.abs(rand.nextInt()) % frontera+1);
            enemies[freeEnemy].setState(1);
            // Sets movement type 0-2; init then receives the player's Y.
            enemies[freeEnemy].setType(Math.abs(rand.nextInt()) % 3);
            enemies[freeEnemy].init(miSprite.getY());
            }
           }
        }
      }
        // Boss spawn, requested by computePlayer once the kill target is met. malvado is cleared
        // at the end, so this runs once per request.
        if(malvado) {
            if(nivel == 2) {
            eneFinal.on();
            eneFinal.setX(ANCHO-83);
            eneFinal.setY(LARGO/2);
            eneFinal.setType(3);
          } else if(nivel == 3) { //CREACION DE LOS PRINCIPALES
             eneFinal.on();
            eneFinal.setX(ANCHO-80);
            eneFinal.setY(LARGO/2);
            eneFinal.setType(4);
          }
          else if(nivel == 4) {
            // Level 4's boss is a squadron: the enemy array is replaced by five new planes, and
            // muertosEsc starts counting their kills from 0.
            muertosEsc=0;
               MAX_ENE = 5;
               enemies = new Enemy[MAX_ENE];
                  for (int i = 0; i < MAX_ENE; i++) {
                    enemies[i] = new Enemy(29,19,ANCHO,LARGO,10);
                    enemies[i].addFrame("/malos/escuadrilla.png");
 		    // Formation X: planes 0-2 at ANCHO-20, -40 and -60, plane 3 at ANCHO-40, plane 4 at
 		    // ANCHO-20. Y = i*30+1 gives 1, 31, 61, 91 and 121.
 		    if(i < 3 )
                      enemies[i].setX(ANCHO-(20*(i+1)));
		    else
		     if(i == 3 )
		      enemies[i].setX(ANCHO-40);
		     else if( i == 4)
		       enemies[i].setX(ANCHO-20);
                    enemies[i].setY(i*30+1);
                    enemies[i].setType(5);
                    // Frame offsets step by 91 per plane; computePlayer adds 29 or 60 for the
                    // other poses.
                    enemies[i].selFrame(i*91);
                    enemies[i].on();
                    enemies[i].init(miSprite.getY());
                      }
          } else if( nivel == 5) {
            eneFinal.on();
            eneFinal.setX(ANCHO-104);
            eneFinal.setY(LARGO/2);
            eneFinal.setType(6);
          }
// Bosses are initialised with the player's X, while small enemies get the player's Y.
if(nivel == 2 || nivel ==3 || nivel == 5)
          eneFinal.init(miSprite.getX());
        malvado=false;
        }
        // Spawns a surface target every 35 cycles from level 2 on, if none is active. nivel >= 2
        // is tested before barco, which is null until level 2 has been set up. Y = LARGO-39 puts
        // the 39-px ship on the bottom edge; ground targets sit at LARGO-30.
        if ((ciclo % 35 == 0 && ciclo > 0)&& nivel >= 2 && !barco.isActive()) { //creación barco
            barco.on();
            barco.setX(ANCHO);
          if(nivel !=  3 && nivel != 5)
            barco.setY(LARGO-39);
          else
            barco.setY(LARGO-30);
        }
        // Bonus type: pos 0-6 is mapped by pos%4+1, so types 1, 2 and 3 each come up 2 times in 7,
        // and type 4 (extra life) 1 time in 7.
        if ((ciclo % cicloBonus == 0 && ciclo > 0) && !bony.isActive()) { //creación elemento bonus
           int pos = Math.abs(rand.nextInt()) % 7;
           bony.setTipo(pos%4+1);
           bony.on();
           bony.setX(getWidth());
           bony.setY(Math.abs(rand.nextInt()) % frontera+1);
        }
        // One shot per request: the first free main slot (0-2) fires from the nose. With shield 1,
        // the same index also fires slots i+3 (10 px above) and i+6 (34 px below) if they are
        // free. If the three main slots are busy, nothing fires, side shots included.
        if (tiro) { //creacion de los tiros
            int pos = 0;
            for (int i = 0; i < MAX_DISP_UNO && pos == 0; i++) {
                if (!tiroBaron[i].isActive()) {
                    tiroBaron[i].setX(miSprite.getX()+38);
                    tiroBaron[i].setY(miSprite.getY()+10);
                    tiroBaron[i].setAmo(1);
                    tiroBaron[i].on();
                    if (shield == 1) {
                       if (!tiroBaron[i+3].isActive()) {
                           tiroBaron[i+3].setX(miSprite.getX()+38);
                           tiroBaron[i+3].setY(miSprite.getY()-10);
                           tiroBaron[i+3].setAmo(1);
                           tiroBaron[i+3].on();
                       }
			if (!tiroBaron[i+6].isActive()) {
                           tiroBaron[i+6].setX(miSprite.getX()+38);
                           tiroBaron[i+6].setY(miSprite.getY()+34);
                           tiroBaron[i+6].setAmo(1);
                           tiroBaron[i+6].on();
                       }
                    }
                    pos = 1;
                }
            }
            // Cleared even when no slot was free, so a shot is not queued.
            tiro = false;
        }
        // The scan range shrinks with the bombs left: with 3 bombs it checks slots 9-12. The first
        // idle slot becomes a bomb (frame 47, 7 px wide, amo 5) dropped from under the plane, with
        // its start X recorded in xinicio, and one bomb is spent.
        if(tiroBomba) {
	    int tiradaBomba=0;
	    if(bombas > 0) {
            for (int i = MAX_DISP_BARON; i <=MAX_DISP_BARON+bombas;i++) {
                if(!tiroBaron[i].isActive() && tiradaBomba == 0) {
                    tiroBaron[i].selFrame(47);
                    tiroBaron[i].setWidth(7);
                    tiroBaron[i].setX(miSprite.getX()+20);
                    tiroBaron[i].setY(miSprite.getY()+20);
                    tiroBaron[i].setAmo(5);
                    tiroBaron[i].on();
                    tiroBaron[i].xinicio=miSprite.getX()+20;
                    tiradaBomba=1;
                    bombas--;
                  }
                }
              }
            // The request is dropped without firing if bombas is 0.
            tiroBomba = false;
          }
         // Enemy fire every cicloTiro cycles. On levels 1-2 a plane fires only when its Y is
         // within 10 px of the player's; from level 3 it also fires on a 50% roll. The bullet
         // takes the first free balin slot, and nothing fires if the pool is full.
         if (ciclo % cicloTiro == 0) {
            for (int i = 0; i < MAX_ENE; i++) { //creacion tiros enemigos menores
                if (enemies[i].isActive()) {
                    boolean pos = false;
                    int count = 0;
                    int tiradaAzar=0;
                    if(nivel > 2)
                     tiradaAzar=Math.abs(rand.nextInt()) % 2;
                     if (enemies[i].getY() > miSprite.getY() - 10 && enemies[i].getY() < miSprite.getY() + 10) {
                         tiradaAzar=1;
                     }
                    if (tiradaAzar == 1) {
                        while (!pos && count < MAX_DISP_ENE) {
                            if (!balin[count].isActive()) {
                                balin[count].setX(enemies[i].getX()+6);
                                balin[count].setY(enemies[i].getY()+enemies[i].getH()/2);
                                balin[count].setAmo(2);
  			       balin[count].selFrame(0);
                                balin[count].setWidth(6);
				balin[count].setHeight(6);
				// Squadron bullets use the wider 13x6 frame.
				if(muertosEsc < 99) {
				    balin[count].selFrame(21);
				    balin[count].setWidth(13);
			            balin[count].setHeight(6);
			        }
                                // From level 2, with a surface target on screen, a 1-in-5 roll
                                // moves this bullet to the target instead. It becomes a ship shot
                                // (amo 3) on levels 2 and 4, or a ground shot (amo 4) on levels 3
                                // and 5, and the enemy does not fire this time.
                                if(nivel > 1)
                                  if(barco.isActive()) {
				      if(nivel == 2 || nivel == 4) { // balas del barco
                                      if (Math.abs(rand.nextInt()) % 5 == 1) {
                                        balin[count].setX(barco.getX()+45);
                                        balin[count].setY(barco.getY()-1);
                                        balin[count].setAmo(3);
				        balin[count].selFrame(17*2);
                                   }
                                 } else {
				  if((nivel == 3 || nivel == 5))
				     if (Math.abs(rand.nextInt()) % 5 == 1) {
                                        barco.selFrame(0);
					balin[count].setX(barco.getX()-2);
                                        balin[count].setY(barco.getY()-1);
                                        balin[count].setAmo(4);
				        balin[count].selFrame(17*2+6);
                                   }
				}
				}
                                balin[count].on();
                                pos=true;
                            }
                            count++;
			   }
                    }
		   }
	   }
         }
        // Boss fire every cicloEnemigo cycles, on a 50% roll, one bullet per trigger from a muzzle
        // offset set per boss. The nivel tests run first: eneFinal is null on level 4, and level
        // 1's setup does not set cicloEnemigo.
        if((nivel == 2 || nivel == 3 || nivel == 5)&& eneFinal.isActive() && (ciclo % cicloEnemigo == 0)){
            int pos=0;
            boolean creado=false;
            if(Math.abs(rand.nextInt())%2 == 1){
            while(!creado && pos < MAX_DISP_ENE){
                int tx=0;
                int ty=0;
                if(!balin[pos].isActive()) {
                    if(nivel == 2) {
                       tx=eneFinal.getX()+6;
                       ty=eneFinal.getY()+30;
                    }
                    if(nivel == 3) {
                       tx=eneFinal.getX()+6;
                       ty=eneFinal.getY()+25;
                    }
                    if(nivel == 5) {
                       tx=eneFinal.getX()+16;
                       ty=eneFinal.getY()+21;
                    }
                    balin[pos].setX(tx);
                    balin[pos].setY(ty);
                    balin[pos].setAmo(2);
	     	    balin[pos].selFrame(21);
		    balin[pos].setWidth(13);
		    balin[pos].setHeight(6);
                    // Here too a 1-in-5 roll reroutes the bullet to the surface target. The else
                    // branch covers level 2, since only levels 2, 3 and 5 reach this block.
                    if(nivel != 2 && nivel != 4) {  //balas desde el barco
				    if((nivel == 3 || nivel == 5))
				     if (Math.abs(rand.nextInt()) % 5 == 1) {
                                        barco.selFrame(0);
					balin[pos].setX(barco.getX());
                                        balin[pos].setY(barco.getY()-1);
                                        balin[pos].setAmo(4);
				        balin[pos].selFrame(17*2+6);
					balin[pos].setWidth(6);
                                        balin[pos].setHeight(6);

                                        }
                    } else {
                                      if (Math.abs(rand.nextInt()) % 5 == 1) {
                                        balin[pos].setX(barco.getX()+45);
                                        balin[pos].setY(barco.getY()-1);
                                        balin[pos].setAmo(3);
                                        balin[pos].selFrame(17*2);
					balin[pos].setWidth(6);
					balin[pos].setHeight(6);
                                        }
                    }
                    balin[pos].on();
                    creado=true;
                }
                pos++;
            }
            }
        }
        // Hits on the player are checked only while not blinking. A hit with shield 1 costs the
        // shield and restores the 40x24 plane; with shield 0 it costs a life through vidaMenos.
        if (shield < 2) {
	   for( int i=0; i < MAX_ENE;i++)
            if (enemies[i].isActive() && miSprite.colision(enemies[i])) {
                          crearExplosion(miSprite.getX(),miSprite.getY(),1);
                          crearExplosion(enemies[i].getX(),enemies[i].getY(),1);
		          // Squadron planes survive ramming; only normal-wave enemies are removed and
		          // counted.
		          if(muertosEsc == 99) {
                             enemies[i].off();
                             muertos++;
			  }
                          collision = true;
                 if (shield == 0) {
                    vidaMenos();
                 } else {
                    miSprite.addFrame("/avion-baron.png");
                    miSprite.setWidth(40);
                    miSprite.setHeight(24);
                    shield = 0;
                 }
            }
            if(nivel > 1) {
                // Contact does not damage the boss.
                if(nivel != 4 && eneFinal.isActive() && miSprite.colision(eneFinal)) {
                   crearExplosion(miSprite.getX(),miSprite.getY(),1);
                   collision = true;
                 if (shield == 0) {
                    vidaMenos();
                 } else {
                    miSprite.addFrame("/avion-baron.png");
                    miSprite.setWidth(40);
                    miSprite.setHeight(24);
                    shield = 0;
                 }
                }
            }
           for (int i = 0; i < MAX_DISP_ENE; i++) {
            // Enemy bullets are removed on a hit; those with amo 1 do not hurt.
            if(balin[i].isActive() && miSprite.colision(balin[i]) && balin[i].getAmo() != 1) {
		crearExplosion(miSprite.getX(),miSprite.getY(),1);
		balin[i].off();
		collision = true;
                 if (shield == 0) {
                    vidaMenos();
                 } else {
                    miSprite.addFrame("/avion-baron.png");
                    miSprite.setWidth(40);
                    miSprite.setHeight(24);
                    shield = 0;
                 }
            }
            }
        }
        // Player shots and bombs against enemies. A normal-wave enemy dies in one hit for 10
        // points. A squadron plane first loses vida at 15 points a hit; a hit at vida 0 destroys
        // it for 45 points and bumps muertosEsc, and the fifth such kill ends the level.
        for(int i=0;i <=MAX_DISP_BARON+MAX_BOMBAS ;i++)
          if(tiroBaron[i].isActive()){
              for (int j = 0; j < MAX_ENE; j++)
			if (enemies[j].isActive() && tiroBaron[i].colision(enemies[j])) {
		    crearExplosion(enemies[j].getX(),enemies[j].getY(),1);
		    if(muertosEsc == 99) {
                     enemies[j].off();
                     muertos++;
		     marcador+=10;
	            } else {
                        if(enemies[j].vida > 0) {
			   enemies[j].vida--;
			   marcador+=15;
			} else {
			  marcador+=45; //marcador bonus, eliminas todo el grupo
			  enemies[j].off();
			  muertosEsc++;
			}
			if(muertosEsc == 5)
			  fin=true;
		    }
	              tiroBaron[i].off();
	          }
             // Boss hits: while vida > 1, each hit costs one vida for 15 points. At vida 8 a
             // lingering state-4 explosion is added, and on level 3 at vida 16 a state-5 one. A
             // hit that lands at vida 1 or less kills the boss for nivel*100 points (300 on level
             // 3) and ends the level.
             if(nivel > 1 && nivel != 4 ) {
               if(eneFinal.isActive() && tiroBaron[i].colision(eneFinal)) {
		    if(eneFinal.vida > 1 ) {
                        crearExplosion(tiroBaron[i].getX(),tiroBaron[i].getY(),3);
			if(eneFinal.vida == 8) //explotar parte izda
			  crearExplosion(eneFinal.getX()+(eneFinal.getWidth()/2),eneFinal.getY(),4);
                        if(nivel == 3 && eneFinal.vida==16) //explotar bomba
                          crearExplosion(eneFinal.getX()+(eneFinal.getWidth()/2),eneFinal.getY(),5);
                        eneFinal.vida--;
			marcador+=15;
			} else {
			  marcador+=nivel*100;
			  for(int k=0;k < 4;k++)
        		    if(k%2 == 0)
          			 crearExplosion(eneFinal.getX()+k*30,eneFinal.getY(),1);
        		    else
          			 crearExplosion(eneFinal.getX(),eneFinal.getY()+k*30,1);
			  eneFinal.off();
			  fin=true;
			                        }
	            tiroBaron[i].off();
	          }
             }
         }
         // Only bomb slots (9-18) can destroy the surface target, giving 20 points and a kill
         // toward the level target.
         if(nivel > 1 && barco.isActive()) { //si me tiran bombas al barco
           for(int i=MAX_DISP_BARON;i <=MAX_DISP_BARON+MAX_BOMBAS ;i++)
            if(tiroBaron[i].isActive() && tiroBaron[i].colision(barco)) {
              crearExplosion(barco.getX(),barco.getY(),2);
              barco.off();
              tiroBaron[i].off();
              muertos++;
              marcador+=20;
            }
          }
        // Bonus effects: 1 fits the 43x39 shield sprite and sets shield 1. 2 flashes the screen,
        // destroys the surface target, and hits enemies and the boss once each. 3 adds a bomb up
        // to MAX_BOMBAS. 4 adds a life with no cap.
        if(bony.isActive() && miSprite.colision(bony)) {
           bony.off();
           switch (bony.tipo) {
              case 1:
                  miSprite.addFrame("/baron-con-proteccion.png");
                  miSprite.setWidth(43);
                  miSprite.setHeight(39);
                  shield = 1;
                  break;
              case 2:
			pantallaBlanco=true;
          		for (int j = 0; j < MAX_ENE; j++)
         		if (enemies[j].isActive()) {
            		    crearExplosion(enemies[j].getX(),enemies[j].getY(),1);
 		      	    if(muertosEsc == 99) {
 		                 enemies[j].off();
		                 muertos++;
			         marcador+=10;
 		              } else {
                                 if(enemies[j].vida > 0) {
			            enemies[j].vida--;
			            marcador+=15;
			         } else {
			          marcador+=45; //marcador bonus, eliminas todo el grupo
			          enemies[j].off();
			          muertosEsc++;
			         }
			         if(muertosEsc == 5)
			          fin=true;
		              }
                }
                if(nivel > 1) {
                   if(barco.isActive()) {
                      crearExplosion(barco.getX(),barco.getY(),1);
                      barco.off();
                      muertos++;
                      marcador+=20;
                   }
		   if(nivel != 4 && eneFinal.isActive()) {
                   crearExplosion(eneFinal.getX(),eneFinal.getY(),1);
		    // The smart bomb kills the boss only at vida 0; above that it takes one vida.
		    if(eneFinal.vida > 0 ) {
                        eneFinal.vida--;
			marcador+=15;
			} else {
			  marcador+=nivel*100;
			  eneFinal.off();
			  fin=true;
			  }
                    }
                  }
                   break;
              case 3:
                  // Only the increment is capped; the 5 points are added either way, because the
                  // if has no braces.
                  if(bombas < MAX_BOMBAS)
                    bombas++;
			marcador+=5;
                   break;
	      case 4:
	           vidas++;
                   break;
               default: break;
              }
        }
    }

    /**
     * Moves the player and the scrolling objects one step, culls what has left the screen, and
     * checks the level's kill target.
     */
    void computePlayer() {
        // The move is applied only if both new coordinates stay inside (-10, ANCHO) and (-10,
        // frontera). One axis out blocks the whole step. Example: at X = ANCHO-5 with deltaX 10, a
        // diagonal press does not move the plane up or down either.
        if ((miSprite.getX() + deltaX) > -10 && (miSprite.getX() + deltaX) < ANCHO && (miSprite.getY() + deltaY) > -10 && (miSprite.getY() + deltaY)  < frontera) {
            miSprite.setX(miSprite.getX() + deltaX);
            miSprite.setY(miSprite.getY() + deltaY);
        }
   // The top storm row moves 1 px per cycle and the bottom row 2 px; tiles go off once fully past
   // the left edge.
   if(nivel == 1) { //mover fondo arriba
       for(int i=0;i < MAX_FONDO_ARRIBA;i++) {
               if(fondoBorrasca[i].isActive()) {
                     if(i < 4) {
                          fondoBorrasca[i].setX(fondoBorrasca[i].getX()-1);
                     } else {
                     fondoBorrasca[i].setX(fondoBorrasca[i].getX()-2);
                   }
               }
               if (fondoBorrasca[i].getX() + fondoBorrasca[i].getW() < 0) {
                  fondoBorrasca[i].off();
                }
        }
    }
        for(int i=0;i < MAX_FONDOS;i++) {
            if(fondos[i].isActive())
                fondos[i].setX(fondos[i].getX() - rapidez);
            if (fondos[i].getX() + fondos[i].getW() < 0) {
                fondos[i].off();
            }
        }
    // Forest tiles go off as soon as their left edge passes 0, not their right edge as clouds do.
    if(nivel == 3 || nivel == 5) { //actualizar posicion bosque
        for(int i=0; i < MAX_BOSQUE;i++) {
            if(sueloBosque[i].isActive())
                sueloBosque[i].setX(sueloBosque[i].getX() - rapidez);
            if (sueloBosque[i].getX() < 0) {
                sueloBosque[i].off();
            }
        }
    }
        for (int i = 0; i < MAX_ENE; i++) { //actualizar posicion enemigos menores
            if (enemies[i].isActive()) {
                enemies[i].mover(miSprite.getY());
                // The level-2 boss frame follows its movim, but it is updated inside this loop, so
                // only while at least one small enemy is active.
                if( nivel == 2 && eneFinal.isActive()) {
                   if(eneFinal.movim == 0)
                     eneFinal.selFrame(82*2);
                   if(eneFinal.movim == 1)
                     eneFinal.selFrame(83);
                   if(eneFinal.movim == 2)
                     eneFinal.selFrame(0);

                }
                // Squadron pose: offset i*91 plus 0, 29 or 60, depending on movim.
                if(muertosEsc < 99) {
                   if(enemies[i].movim == 0)
                      enemies[i].selFrame(i*91);
                   if(enemies[i].movim == 1)
                      enemies[i].selFrame(i*91+29);
                   if(enemies[i].movim == 2)
                      enemies[i].selFrame(i*91+60);
                }
                // Only normal-wave enemies are culled off screen; squadron planes stay until shot.
                if ((enemies[i].getY() > LARGO || enemies[i].getY() < 0 || enemies[i].getX() < 0)&& muertosEsc == 99)
                    enemies[i].off();
            }
        }
        if((nivel == 2 || nivel == 4) && barco.isActive())
          barco.setX(barco.getX()- 1);
        if((nivel == 3 || nivel == 5) && barco.isActive())
          barco.setX(barco.getX()-2);
        // The surface target goes off when its right edge has passed the left side.
        if (nivel >= 2 && barco.getX() < -(barco.getW()-1)) //quitar barco fuera de pantalla
            barco.off();
        if (bony.isActive()) //mover elemento bonus
            bony.mover();
        if (bony.getX() < 0)
            bony.off();
        if((nivel == 2 || nivel == 3 || nivel == 5 )&&eneFinal.isActive()) { // mover jefe final
            // The level-3 boss cycles through a special move. At multiples of 198 and 199 it takes
            // especial 1 with frames 94 and then 190; at multiples of 200 it returns to frame 0
            // with especial 2.
            if(nivel == 3) {
            if((ciclo % 198) == 0) {
              eneFinal.setEspecial(1);
              eneFinal.selFrame(94);
            }
            if((ciclo % 199) == 0) {
              eneFinal.setEspecial(1);
              eneFinal.selFrame(190);
            }
            if((ciclo % 200) == 0) {
              eneFinal.selFrame(0);
              eneFinal.setEspecial(2);
           }
          }
            eneFinal.mover(miSprite.getY());
          }
        // Shots go off past either side or below the screen; the last case is for falling bombs.
        for (int i = 0; i <=MAX_DISP_BARON+MAX_BOMBAS; i++) { //mover tiros
            if (tiroBaron[i].isActive())
                tiroBaron[i].mover();
            if (tiroBaron[i].getX() > ANCHO || tiroBaron[i].getX() < 0 || tiroBaron[i].getY() > LARGO)
                tiroBaron[i].off();
        }
        for(int i=0;i < MAX_DISP_ENE;i++) { //mover tiros enemigos
            if(balin[i].isActive())
                balin[i].mover();
            if(balin[i].getX() > ANCHO || balin[i].getX() < 0)
                balin[i].off();
        }
        // Level targets: level 1 ends outright after 41 kills. Levels 2 and 3 call the boss after
        // 46 kills, level 4 the squadron after 48, and level 5 the boss after 51. The 5-point
        // bonus is paid once, since the next doScroll spawns the boss and the condition then
        // fails.
        if(nivel == 1 && muertos > 40 )
                 fin=true; //cambio nivel si los eliminado al menos a X
        if(nivel == 2 && muertos > 45 && !eneFinal.isActive()) {
                 malvado=true;
			marcador+=5;
			}
        if(nivel == 3 && muertos > 45 && !eneFinal.isActive()) {
                 malvado=true;
			marcador+=5;
			}
           if(nivel == 4 && muertos > 47 && muertosEsc ==99) {
                 malvado=true;
			marcador+=5;
			}
       	if(nivel == 5 && muertos > 50 && !eneFinal.isActive()) {
                 malvado=true;
			marcador+=5;
	}
}

    /**
     * Runs the current level to its end. Paused cycles skip update and repaint and do not advance
     * ciclo, but they still sleep. Each cycle sleeps 50 ms, so the game runs at up to about 20
     * cycles per second, less the update time.
     */
    public void run() {
        iniciar(nivel);
        while (!fin && !theend && nivel < 6) {
		if(!pausa) {
            		doScroll();
            		computePlayer();
            		repaint();
            		serviceRepaints();
			ciclo++;
		}
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                System.out.println(e.toString());
            }
        }
        // Level cleared: plays the jingle if sound is on and hands the level number to
        // jefe.History.
        if(fin && !theend) { //pinta final de nivel
               if(son)
		    jefe.mus.playMidi("/sonido/baronP.mid");
                jefe.History(nivel);
               }
	// Reached with nivel 6 after the last level; iniciar has run, but the loop was skipped.
	if(nivel == 6 && !theend)
                jefe.formRecord();
    }

    /**
     * Restores the level-flight frame, with height 39 under shield 1 and 24 otherwise, and stops
     * the axis tied to the released key. A FIRE press and release within one cycle clears tiro
     * before doScroll sees it.
     */
    public void keyReleased(int keyCode) {
        int gameAction = getGameAction(keyCode);
        miSprite.selFrame(0);
        miSprite.setWidth(40);
        if(shield == 1)
           miSprite.setHeight(39);
        else
           miSprite.setHeight(24);
        switch (gameAction) {
            case Canvas.UP:
                deltaY = 0;
                break;
            case Canvas.DOWN:
                deltaY = 0;
                break;
            case Canvas.LEFT:
                deltaX = 0;
                break;
            case Canvas.RIGHT:
                deltaX = 0;
                break;
            case Canvas.FIRE:
                tiro=false;
                break;

            default:
                break;

        }
	// Keypad diagonals stop both axes; # cancels a pending bomb request.
	switch(keyCode) {
	    case Canvas.KEY_NUM7:
		 deltaX=0;
		 deltaY=0;
                 break;
	    case Canvas.KEY_NUM9:
		 deltaX=0;
		 deltaY=0;
	         break;
	    case Canvas.KEY_NUM1:
		 deltaX=0;
		 deltaY=0;
		 break;
	    case Canvas.KEY_NUM3:
		 deltaX=0;
		 deltaY=0;
		 break;
	    case KEY_POUND:
		 tiroBomba=false;
		 break;
		default:break;
            }
    }
    /**
     * Sets movement and the banking frame (81 up, 41 down, 2 more under shield for UP and DOWN) by
     * game action. It then handles keypad diagonals, bomb, pause and quit by raw key code; a key
     * that matches both switches is handled by both.
     */
    public void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                deltaY = -velBaron;
                miSprite.selFrame(81);
                miSprite.setWidth(40);
                if(shield == 1) {
                   miSprite.selFrame(83);
                   miSprite.setHeight(39);
                  }
                else
                   miSprite.setHeight(27);
                break;
            case Canvas.DOWN:

                miSprite.selFrame(41);
                miSprite.setWidth(40);
                if(shield == 1) {
                        miSprite.selFrame(43);
                        miSprite.setHeight(39);
                }
                else
                        miSprite.setHeight(27);
                deltaY = velBaron;
                break;
            case Canvas.LEFT:
                deltaX = -velBaron;
                break;
            case Canvas.RIGHT:
                deltaX = velBaron;
                break;
            // After game over, FIRE moves on to jefe.formRecord.
            case Canvas.FIRE:
	           if(theend)
                     jefe.formRecord();
                   tiro=true;
                break;
            default:
                break;
          }
	// Keypad diagonals: 7 down-left, 9 down-right, 1 up-left, 3 up-right.
	switch(keyCode) {
		case Canvas.KEY_NUM7:
		deltaY=velBaron;
		deltaX=-velBaron;
       	    miSprite.selFrame(41);
       	    miSprite.setWidth(40);
       	    if(shield == 1) {
             	miSprite.setHeight(39);
      	    }
	    else
                miSprite.setHeight(27);
	break;
	case Canvas.KEY_NUM9:
	deltaY=velBaron;
        deltaX=velBaron;
        miSprite.selFrame(41);
        miSprite.setWidth(40);
       	if(shield == 1) {
        miSprite.setHeight(39);
        } else
           miSprite.setHeight(27);
	deltaY = velBaron;
	break;
    case Canvas.KEY_NUM1:
        deltaX=-velBaron;
	deltaY=-velBaron;
        miSprite.selFrame(81);
        miSprite.setWidth(40);
        if(shield == 1) {
                miSprite.setHeight(39);
        } else
                miSprite.setHeight(27);
        break;
	 case Canvas.KEY_NUM3:
        deltaX=velBaron;
	deltaY=-velBaron;
        miSprite.selFrame(81);
        miSprite.setWidth(40);
        if(shield == 1) {
		miSprite.setHeight(39);
	} else
		miSprite.setHeight(27);
	break;
		 case KEY_POUND:
		  tiroBomba=true;
    	  break;
		// Pause toggles here; repaint is requested directly because the paused loop no longer
		// repaints.
		case KEY_STAR:
		     pausa=!pausa;
		     repaint();
		     break;
		// 0 quits only while paused, ending the loop through theend.
		case KEY_NUM0:
		     if(pausa) {
			 theend=true;
			 jefe.formRecord();
		     }
		     break;
	    }
    }

    /**
     * Starts one explosion in the first idle one of the four slots; if all are busy, the explosion
     * is dropped. State 1 is a 20-px blast at frame 0, state 2 a 62-px blast that keeps the slot's
     * current frame, state 3 a 10-px spark at frame 20, and states 4 and 5 an 11-px blast at frame
     * 51. paint reads state back.
     */
    public void crearExplosion(int x, int y,int state) { //explosiones
     int booms=0;
	for(int i=0; i < MAX_EXP && booms==0;i++) {
          if(!boom[i].isActive()) {
              boom[i].setX(x);
              boom[i].setY(y);
              if(state == 1) {
               boom[i].selFrame(0);
               boom[i].setWidth(20);
              } else {
  	             if(state == 2)
                     boom[i].setWidth(62);
                    else
		    if(state == 3) {
  	             boom[i].selFrame(20);
  	             boom[i].setWidth(10);
		     } else {
		     boom[i].selFrame(51);
  	             boom[i].setWidth(11);
		     }
	       }
                  boom[i].on();
		  boom[i].state=state;
                  booms=1;
              }
         }
    }

    /**
     * With lives left, spends one, resets the plane to (20, LARGO/2) and starts the blink (shield
     * 2). At 0 lives the next hit ends the game, so 3 lives give four hits.
     */
    public void vidaMenos(){ // quitar vidas
    if (vidas == 0) {
        miSprite.off();
        theend=true;
    } else {
        vidas--;
        miSprite.setX(20);
        miSprite.setY((LARGO / 2));
        shield = 2;
        guardaCiclo=ciclo;
        miSprite.off();
    }
 }
 /**
  * Advances the level for the following run; a value of 6 makes run skip the loop and go to
  * formRecord.
  */
 public void subeNivel() {
        nivel++;
        fin=false;
        ciclo=0;
    }
    public boolean esFin(){
    return fin;
    }
    public int daMarcador(){
    return marcador;
    }
    public void pintaFinal(Graphics g) {
    miSprite.off();
	jefe.fuent.drawString("GAME OVER",ANCHO/2-45,LARGO/2-8,g,0);
    }

    /**
     * Clears a fixed 240x320 area to black, then fills the play area with the level's sky colour.
     * It draws scenery, actors, shots, explosions and the HUD in that back-to-front order.
     * Exceptions are printed, and the frame is left as far as it was drawn.
     */
    public void paint(Graphics g) {
    g.setColor(0,0,0);
    g.fillRect(0,0,240,320);
	try {
        if(nivel < 6) {
    	g.setColor(153,169,214);
	    if(nivel == 1)
	      g.setColor(101,150,187);
	    if(nivel == 4)
	      g.setColor(43,111,160);
	    // Consumed here, so the white flash lasts one frame.
	    if(pantallaBlanco) {
	      g.setColor(255,255,255);
	      pantallaBlanco=false;
	    }
  	    g.fillRect(0, 0, ANCHO, LARGO);
	    if(nivel == 3 || nivel == 5) { //fondo
	       g.setColor(82,204,76);
	       g.fillRect(0,LARGO-40,ANCHO,LARGO);
	    }
		// Level-4 lightning: three fixed bolts, each drawn on cycles divisible by one of its two
		// numbers. The first appears at cycles 70, 71, 140, 142 and so on.
		if(nivel == 4 && ciclo > 0) { //rayos
		if(ciclo%70 == 0 || ciclo%71 == 0){
		g.setColor(255,255,255);
		g.drawLine(130,0,60,80);
		g.drawLine(60,80,90,110);
		g.drawLine(90,110,50,130);
		g.drawLine(60,80,30,105);
		g.drawLine(30,105,62,120);
		g.drawLine(62,120,84,140);
	 	g.drawLine(62,120,24,161);
		}
		if(ciclo%95 == 0 || ciclo%96 == 0) {
		g.setColor(255,255,255);
		g.drawLine(25,0,99,55);
		g.drawLine(99,55,34,75);
		g.drawLine(99,55,112,83);
		g.drawLine(34,75,10,99);
		g.drawLine(34,75,56,103);
		g.drawLine(112,83,81,112);
		g.drawLine(112,83,150,132);
   		}
		if(ciclo%114 == 0 || ciclo%117 == 0) {
		g.setColor(255,255,255);
        	g.drawLine(165,0,115,40);
        	g.drawLine(115,40,150,75);
        	g.drawLine(150,75,100,94);
	        g.drawLine(150,75,165,112);
        	g.drawLine(100,94,120,120);
        	g.drawLine(110,94,68,128);
		}

       }
       // Mission card for the first 20 cycles, about one second at 50 ms per cycle.
       if(ciclo < 20) {
         g.setColor(200,200,214);
         g.drawRect(ANCHO/2-55,LARGO/2-35,118,70);
 	      jefe.fuent.drawString("MISSION: "+nivel,ANCHO/2-40,LARGO/2-25,g,0);
         if(misi[nivel-1].length() >= 16) {
          jefe.fuent.drawString(misi[nivel-1].substring(0,15),ANCHO/2-48,LARGO/2-5,
		   g,0);
          jefe.fuent.drawString(misi[nivel-1].substring(15),ANCHO/2-48,LARGO/2+10,
		   g,0);
         } else 
          jefe.fuent.drawString(misi[nivel-1],ANCHO/2-65,LARGO/2-5,
		   g,0);
       }
	   

    // The world is drawn only after the first update.
    if(ciclo > 0) {
        for (int i = 0; i < MAX_FONDOS; i++) {
            if(fondos[i].isActive())
                fondos[i].draw(g);
        }
        if(nivel == 3 || nivel == 5) { //bosque
        for (int i = 0; i < MAX_BOSQUE; i++) {
          if(sueloBosque[i].isActive())
            sueloBosque[i].draw(g);
        }
        }
        if(nivel == 1) {
            for(int i=0;i < MAX_FONDO_ARRIBA;i++)
                if(fondoBorrasca[i].isActive())
                    fondoBorrasca[i].draw(g);
        }
       if(nivel > 1){
           int px=0;
           // One sea sprite is moved across the width in 40-px steps to tile the strip, so its own
           // X is overwritten each frame.
           if((nivel == 2 || nivel == 4) && fondoMar.isActive())
            for(px=0;px < ANCHO;px+=40) {
              fondoMar.setX(px);
              fondoMar.draw(g);
            }
            if(barco.isActive())
                  barco.draw(g);
        }
        miSprite.draw(g);
        for (int i = 0; i < MAX_ENE; i++) {
            if (enemies[i].isActive()) {
                enemies[i].draw(g);
            }
        }
   if(bony.isActive())
     bony.draw(g);
   if((nivel ==2 || nivel == 3 || nivel == 5)&& eneFinal.isActive())
     try {
        eneFinal.draw(g);
    } catch(Exception e) {System.out.println("mal: "+e);}
   for(int i=0;i <=MAX_DISP_BARON+MAX_BOMBAS;i++)
     if(tiroBaron[i].isActive())
        tiroBaron[i].draw(g);
   for(int i=0;i < MAX_DISP_ENE;i++)
     if(balin[i].isActive())
	balin[i].draw(g);
  // Explosions show for one frame and go off after drawing, except state 4, which stays on and
  // tracks the boss's centre; state 5 is placed on the boss's right edge.
  for(int i=0; i<MAX_EXP;i++)
     if(boom[i].isActive()) {
	if(boom[i].state == 4) {
	boom[i].setX(eneFinal.getX()+(eneFinal.getWidth()/2));
	boom[i].setY(eneFinal.getY()+(eneFinal.getHeight()/2));
			}
	if(boom[i].state == 5) {
        boom[i].setX(eneFinal.getX()+(eneFinal.getWidth()));
        boom[i].setY(eneFinal.getY()+(eneFinal.getHeight()/2));
	}
        boom[i].draw(g);
        if(boom[i].state != 4)
           boom[i].off();
       }

  // HUD in the bottom-right corner: the lives icon (frame 0) with its count, the bombs icon (frame
  // 9) with its count, and the score above them.
  iconos.setX(ANCHO-35);
  iconos.setY(LARGO-30);
  iconos.selFrame(0);
  iconos.draw(g);
  jefe.fuent.drawString(vidas+"",ANCHO-20,LARGO-30,g,0);
  iconos.setX(ANCHO-35);
  iconos.setY(LARGO-20);
  iconos.selFrame(9);
  iconos.draw(g);
  jefe.fuent.drawString(bombas+"",ANCHO-20,LARGO-20,g,0);
  jefe.fuent.drawString(marcador+"",ANCHO-35,LARGO-45,g,0);
   if(theend)
     pintaFinal(g);
   // Pause overlay; the level's state is kept while it shows.
   if(pausa) {
	jefe.fuent.drawString("PAUSE",65,60,g,0);
        jefe.fuent.drawString("TO EXIT PRESS 0",45,80,g,1);
        jefe.fuent.drawString("ASTERISK CONTINUE",45,90,g,1);
   }
	}
        }//nivel
	} catch(Exception ee) {System.out.println("final: "+ee);}
    }

}
