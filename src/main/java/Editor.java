/*
 * Builds the editor's tool palette as an AWT panel of Swing buttons, a line-width and transparency
 * canvas and two font choices, and turns clicks on them into changes of the shared static editing
 * state in edan and in the drawing area edan.img.ed. Drawing tools and selection tools work by
 * swapping which object receives the drawing surface's mouse events through cambiaManejadorMouse.
 * Frame and animation commands call the animation directly and repaint. Hovering a button draws a
 * help tip taken from funcion at the button's index, and leaving it restores the drawing from its
 * off-screen image.
 */
import java.awt.Canvas;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JToggleButton;

public class Editor extends Panel
                    implements ActionListener,MouseListener,MouseMotionListener,ItemListener
                    {
  /**
   * Static, so the edanim passed to the most recently constructed Editor is the one every instance
   * sees.
   */
  public static edanim img;
  JButton color;
JButton Coptodo;
JButton Pega;
JButton Borcuadro;
JButton Boranim;
JButton Inscuadro;
JButton Deshacer;
JToggleButton prof;
JToggleButton explicacion;
JToggleButton Pl;
JToggleButton Pv;
JToggleButton Rl;
JToggleButton Rv;
JToggleButton Cl;
JToggleButton Cv;
JToggleButton Li;
JToggleButton Te;
JToggleButton Act;
JToggleButton Agrup;
JToggleButton Dgrup;
JToggleButton Mov;
JToggleButton Esc;
JToggleButton Prof;
JToggleButton Borfig;
JToggleButton Copfig;
JToggleButton Plantilla;
ButtonGroup figuras;
Choice tamano;
Choice fuente;
public Canvas glinea;
String archivo="";
ImageIcon explic;
ImageIcon pl;
ImageIcon pv;
ImageIcon rl;
ImageIcon rv;
ImageIcon cl;
ImageIcon cv;
ImageIcon li;
ImageIcon te;
ImageIcon act;
ImageIcon agrup;
ImageIcon dgrup;
ImageIcon mov;
ImageIcon esc;
ImageIcon profu;
ImageIcon deshacer;
ImageIcon borfig;
ImageIcon copfig;
ImageIcon coptodo;
ImageIcon pega;
ImageIcon delpl;
ImageIcon detpl;
ImageIcon detplex;
ImageIcon colo;
ImageIcon borcuadro;
ImageIcon boranim;
ImageIcon inscuadro;
ImageIcon plantilla;
boolean profundidad=true;
/**
 * Filled from getComponents() after all adds, so it follows add order: the 25 buttons at 0–24,
 * glinea at 25, then fuente and tamano.
 */
Component[] b;//arreglo de botones
/**
 * Help texts indexed like b: entry i describes the i-th added component, so entry 25 belongs to
 * glinea; adding, removing or reordering a component needs the same change here.
 */
String [] funcion={"Crear polígono lleno: [*][][],[*][][]/drag,[][*][]/[][][*]","Crear polígono vacío: [*][][],[*][][]/drag,[][*][]/[][][*]",
"Crear rectangulo lleno","Crear rectangulo vacío","Crear óvalo lleno",
"Crear óvalo vacío","Crear polylínea","Crear texto",
"Actualizar figura: [**][][]/editar figura: [][][*]",
"Acercar figura. [*][][]: acercar, Alejar figura: [][][*]","Agrupar figuras",
"Desagrupar figuras","Mover figura","Escalar figura","Borrar figura",
"Copiar figura: [*][][]; Compartir figura próx. cuadro: [][][*]","Copiar todo el cuadro","Pegar",
"Eliminar cuadro actual","Insertar cuadro delante del actual",
"Borrar animación","Deshacer borrar animación",
"Dibujar delante/detrás de la plantilla","Ocultar/mostrar plantilla","Elegir color",
"Elegir grosor de la línea: Click mouse arriba,transparencia:abajo"
};
/**
 * Animation saved by the clear-animation button for undo; it starts as an empty Animacion, so undo
 * before any clear installs an empty animation.
 */
Animacion respaldo;
  Editor(edanim img)
  {Editor.img=img;
  respaldo=new Animacion();
  // Each icon URL is the code base plus ICONOS/name; one failing URL jumps to the catch, leaving
  // that icon and all later ones null so their buttons show no image.
  try{ explic=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/correr.gif"));
       pl=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/pollleno.gif"));
       pv=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/polvacio.gif"));
       rl=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/reclleno.gif"));
       rv=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/recvacio.gif"));
      cl=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/ovalleno.gif"));
      cv=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/ovavacio.gif"));
      li=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/linea.gif"));
      te=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/texto.gif"));
      act=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/actualizar.gif"));
      agrup=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/agrupar.gif"));
      dgrup=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/desagrupar.gif"));
      mov=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/mover.gif"));
      esc=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/escalar.gif"));
      profu=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/profund.gif"));
      borfig=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/borrafig.gif"));
      delpl=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/delantepl.gif"));
     detplex=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/mifo.gif"));
     detpl=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/detraspl.gif"));
     colo=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/color.gif"));
     borfig=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/borrfig.gif"));
     copfig=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/copiar.gif"));
     coptodo=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/copiatod.gif"));
     pega=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/pegar.gif"));
     borcuadro=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/elicuad.gif"));
     boranim=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/borrani.gif"));
     deshacer=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/deshacer.gif"));
     inscuadro=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/incuad.gif"));
     plantilla=new ImageIcon(new URL(edan.img.getCodeBase().toString()+"ICONOS/plantill.gif"));
      } catch(Exception e){System.out.println("no Icono");}
    // 16 rows by 2 columns gives 32 cells for the 28 components added below, filled row by row in
    // add order.
    setLayout(new GridLayout(16,2));
    Pl=new JToggleButton(pl);
    Pv=new JToggleButton(pv);
    Rl=new JToggleButton(rl);
    Rv=new JToggleButton(rv);
    Cl=new JToggleButton(cl);
    Cv=new JToggleButton(cv);
    Li=new JToggleButton(li);
    Te=new JToggleButton(te);
    Act=new JToggleButton(act);
    Agrup=new JToggleButton(agrup);
    Dgrup=new JToggleButton(dgrup);
    Mov=new JToggleButton(mov);
    Esc=new JToggleButton(esc);
    Prof=new JToggleButton(profu);
    // Starts selected exactly when edan.img.ed.plantilla is false.
    Plantilla=new JToggleButton(plantilla,!edan.img.ed.plantilla);
    Borfig=new JToggleButton(borfig);
    Copfig=new JToggleButton(copfig);
    // Only one of these sixteen tools can be selected at a time; the command buttons and the
    // toggles prof and Plantilla stay outside the group.
    figuras=new ButtonGroup();
     figuras.add(Pl);
     figuras.add(Pv);
     figuras.add(Rl);
     figuras.add(Rv);
     figuras.add(Cl);
     figuras.add(Cv);
     figuras.add(Li);
     figuras.add(Te);
     figuras.add(Act);
     figuras.add(Agrup);
     figuras.add(Dgrup);
     figuras.add(Borfig);
     figuras.add(Copfig);
     figuras.add(Mov);
     figuras.add(Esc);
     figuras.add(Prof);
   // Positions 0–3 map to font sizes 14, 18, 24 and 30 in itemStateChanged.
   tamano=new Choice();
   tamano.add("1");
   tamano.add("2");
   tamano.add("3");
   tamano.add("4");
   tamano.addItemListener(this);
   // The six labels stand only for positions 0–5; itemStateChanged uses the position to pick that
   // index from the installed font families.
   fuente=new Choice();
   fuente.add("a");
   fuente.add("b");
   fuente.add("c");
   fuente.add("d");
   fuente.add("e");
   fuente.add("f");
   fuente.addItemListener(this);
   add(Pl);
   add(Pv);
   add(Rl);
   add(Rv);
   add(Cl);
   add(Cv);
   add(Li);
   add(Te);
   add(Act);
   add(Prof);
   add(Agrup);
   add(Dgrup);
   add(Mov);
   add(Esc);
   add(Borfig);
   add(Copfig);

    color= new JButton(colo);
    Coptodo= new JButton(coptodo);
    Pega= new JButton(pega);
    Boranim= new JButton(boranim);
    Deshacer= new JButton(deshacer);
    Borcuadro= new JButton(borcuadro);
    Inscuadro= new JButton(inscuadro);
    
    // Two stacked boxes: the top one (y 3–18) shows the line width as a number and a bar that many
    // pixels tall, the bottom one (y 18–33) shows alfa rounded to one decimal, so 0.7000001 is
    // drawn as 0.7; mouseClicked splits clicks at y 19 to match.
    glinea= new Canvas() { public void paint(Graphics g) 
      { g.drawString(String.valueOf(edan.grosorLinea),20,16);
        g.fill3DRect(5,5,15,edan.grosorLinea,true);
        g.setColor(Color.blue);
        g.draw3DRect(3,3,34,15,true);
        g.draw3DRect(3,18,34,15,true);
        g.drawString(String.valueOf(StrictMath.round(10*edan.alfa)/10f),15,30);
      }
    };
color.setBackground(edan.ColorActivo);
    prof= new JToggleButton(detpl);
add(Coptodo);
add(Pega);
add(Borcuadro);
add(Inscuadro);
add(Boranim);
add(Deshacer);
add(prof);
add(Plantilla);
add(color);
add(glinea);

add(fuente);
add(tamano);

// Must run after every add so the array indices line up with funcion.
b=getComponents();
   // The bound 25 covers exactly the buttons added before glinea; glinea is not an AbstractButton,
   // so a larger bound would fail the cast, and it gets only its mouse listeners below.
   for(int i=0;i<25;i++){//para todos los botones
	((AbstractButton)b[i]).addActionListener(this);
		b[i].addMouseListener(this);
		b[i].addMouseMotionListener(this);
   }
   	glinea.addMouseListener(this);
		glinea.addMouseMotionListener(this);
}


public void mousePressed(MouseEvent e){}
public void mouseReleased(MouseEvent e){}
public void mouseDragged(MouseEvent e){}
public void mouseMoved(MouseEvent e){}
  /**
   * Only glinea reacts here; button clicks arrive through actionPerformed.
   */
  public void mouseClicked(MouseEvent e) 
  { Component c=(Component)(e.getSource());
   int ren=e.getY();
    if(c==glinea)
        {  if(ren<19)
               {if(edan.grosorLinea<15){edan.grosorLinea++;}else{edan.grosorLinea=0;}}
            else if (ren>19)
                //Más transparencia: alfa baja hasta 0 y vuelve a 1
                {if(edan.alfa>=0.1f){edan.alfa=edan.alfa-0.1f;}else{edan.alfa=1.0f;}
                    System.out.println((StrictMath.round(10*edan.alfa)/10f));
                }
           glinea.repaint();
        } 
    
  }
    /**
     * Finds the hovered component's index in b and shows the matching funcion text beside it; only
     * the buttons and glinea have this listener, so the search stops inside b.
     */
    public void mouseEntered(MouseEvent e) 
    { Component c=(Component)(e.getSource());
      // Mostrar mensaje de ayuda desplegable
      int i=0;
      for(i=0;b[i]!=c;i++){}
      ayuda(funcion[i],(c.getX()),(c.getY()));
    }

    /**
     * Copies the off-screen image back over the drawing surface, erasing the tip that ayuda
     * painted.
     */
    public void mouseExited(MouseEvent e)
    { // Restaura la representación original del editor
      edan.img.g.drawImage(edan.img.ed.offImage,0,0,edan.img);
    }
     /**
      * Repaints the saved drawing first so an earlier tip disappears, then draws a pale yellow,
      * 80% opaque box ending at the left edge of edan.img.edit, as wide as the text plus 10 and 30
      * tall, top at y, text 4 in and 20 down. For a 200-pixel text and edit at x 600 the box spans
      * x 390 to 600.
      */
     public void ayuda(String s,int x,int y)
      {Graphics2D g;
        g=(Graphics2D)edan.img.g;
        g.drawImage(edan.img.ed.offImage,0,0,edan.img);
        FontMetrics fm=g.getFontMetrics(g.getFont());
        int largo=fm.stringWidth(s)+10;
        g.setPaint(new Color(1.0f,1.0f,0.8f,0.8f));
        g.fill3DRect(edan.img.edit.getX()-largo,y,largo,30,true);
        g.setColor(Color.black);
	g.drawString(s,(edan.img.edit.getX()-largo+4),y+20);
      }

  /**
   * Each branch ends in return, so one event runs one command; the local b hides the component
   * array field b within this method.
   */
  public void actionPerformed(ActionEvent e)
  {
    AbstractButton b=(AbstractButton)e.getSource();
    
    // Shape tools install a dedicated creator object as the drawing surface's mouse handler,
    // record a figure code in edan.FiguraActiva and set the activity to crear before repainting.
    if(b==Pv)
      {cambiaManejadorMouse(new PoligonoVacioCrea());
      edan.FiguraActiva=7;
         edan.actividadActual=Figuras.crear;
    
       edan.img.ed.repaint();
         return;
      }
    if(b==Pl)
      {cambiaManejadorMouse(new PoligonoCrea());
          edan.FiguraActiva=8;
         edan.actividadActual=Figuras.crear;
        
       edan.img.ed.repaint();
         return;
      }
    if(b==Rv)
      {cambiaManejadorMouse(new RectanguloVacioCrea());
         edan.FiguraActiva=1;
         edan.actividadActual=Figuras.crear;
        
       edan.img.ed.repaint();
         return;
      }
    if(b==Rl)
      {cambiaManejadorMouse(new RectanguloCrea());
          edan.FiguraActiva=2;
         edan.actividadActual=Figuras.crear;
         
       edan.img.ed.repaint();
         return;
      }
    if(b==Cv)
      {cambiaManejadorMouse(new OvaloVacioCrea());
         edan.FiguraActiva=5;
         edan.actividadActual=Figuras.crear;
       edan.img.ed.repaint();
         return;
      }
        if(b==Cl)
      {cambiaManejadorMouse(new OvaloCrea());
         edan.FiguraActiva=4;
         edan.actividadActual=Figuras.crear;
         
       edan.img.ed.repaint();
         return;
      }
          if(b==Li)
      {cambiaManejadorMouse(new MultilineaCrea());
          edan.FiguraActiva=3;
         edan.actividadActual=Figuras.crear;
    edan.img.ed.repaint();
         return;
      }
    // From here the tools hand mouse events back to edanim.img itself, and the chosen mode is
    // carried only in FiguraActiva and actividadActual.
    if(b==Te){
        cambiaManejadorMouse(edanim.img);
         edan.FiguraActiva=6;
         edan.actividadActual=Figuras.crear;
         edan.img.ed.repaint();
         return;
    }
      if(b==Act){
        cambiaManejadorMouse(edanim.img);
        edan.FiguraActiva=-1;
         edan.actividadActual=Figuras.actualizar;
         edan.img.ed.repaint();
         return;
    }
    if(b==Agrup){
        cambiaManejadorMouse(edanim.img);
         edan.FiguraActiva=7;
         edan.actividadActual=Figuras.crear;
         edan.img.ed.repaint();
         return;
    }
    if(b==Dgrup){
        cambiaManejadorMouse(edanim.img);
        edan.FiguraActiva=-1;
         edan.actividadActual=Figuras.desagrupar;
         edan.img.ed.repaint();
         return;
    }
        if(b==Mov){
        cambiaManejadorMouse(edanim.img);
        edan.FiguraActiva=-1;
         edan.actividadActual=Figuras.mover;
         edan.img.ed.repaint();
         return;
    }
    if(b==Esc){
        cambiaManejadorMouse(edanim.img);
        edan.FiguraActiva=-1;
         edan.actividadActual=Figuras.escalar;
         edan.img.ed.repaint();
         return;
    }

    if(b==Prof){
        cambiaManejadorMouse(edanim.img);
        edan.FiguraActiva=-1;
         edan.actividadActual=Figuras.profundidad;
         edan.img.ed.repaint();
         return;
    }

    if(b==Copfig){
        cambiaManejadorMouse(edanim.img);
        edan.FiguraActiva=-1;
         edan.actividadActual=Figuras.copiar;
         // A new empty vector each time copy mode is chosen, so figures gathered in an earlier
         // copy session are dropped.
         edan.img.ed.FiguraCopiada=new Vector<Figuras>();
         edan.img.ed.repaint();
         return;
    }
        // Command buttons clear edanim.img.Objetivo and act at once on the drawing area without
        // changing the mouse handler.
        if(b==Pega){ 
            edanim.img.Objetivo=null;
          edan.img.ed.PegaFig();
          edan.img.ed.repaint();
         return;
    }
            if(b==Coptodo){ 
            edanim.img.Objetivo=null;
          edan.img.ed.CopiaCuadro();
          edan.img.ed.repaint();
         return;
    }
                if(b==Borfig){ cambiaManejadorMouse(edanim.img);
         edan.FiguraActiva=-1;
         edan.actividadActual=Figuras.borrarfig;
         edan.img.ed.repaint();
         return;
    }
    if(b==Borcuadro){ 
        edanim.img.Objetivo=null;
        edan.img.ed.anim.eliminaCuadro();
        edan.img.ed.repaint();
        return;
    }
    if(b==Boranim){ 
              // The old animation is saved in respaldo so Deshacer can put it back; only one level
              // is kept, so a second clear replaces it with the animation the first clear left.
              respaldo=edan.img.ed.anim;
              edan.img.ed.anim=new Animacion();
              edan.img.ed.anim.borraAnimacion();
              // Frame counter restarts at 1 for the fresh animation.
              edan.numCuadro=1;
              edan.img.ed.repaint();
              return;
    }
    // Puts the saved animation back without resetting edan.numCuadro.
    if(b==Deshacer){ edan.img.ed.anim=respaldo;
    edan.img.ed.repaint();
              return;
    }
    if(b==Inscuadro){ 
        edanim.img.Objetivo=null;
        edan.img.ed.anim.insertaCuadro();
        edan.img.ed.repaint();
        return;
    }
     if(b==color){ 
        edanim.img.Objetivo=null;
        // showDialog returns null on Cancel, so the active colour then stays as it was; the button
        // background always mirrors edan.ColorActivo afterwards.
        Color elegido=JColorChooser.showDialog(edan.img,"Elegir color",Color.black);
        if(elegido!=null) edan.ColorActivo=elegido;
        color.setBackground(edan.ColorActivo);
        return; 
    }
    if(b==Plantilla){ 
        
            // Flips the template flag itself; the toggle's own selected state is not read.
            if(edan.img.ed.plantilla){edan.img.ed.plantilla=false;}else{edan.img.ed.plantilla=true;}
              edan.img.ed.repaint();
              return;
    }
           if(b==prof){
        cambiaManejadorMouse(edanim.img);
        edanim.img.Objetivo=null;
        // Toggles edan.relPlant and swaps the icon to match, delpl while true and detpl while
        // false; nothing is repainted here.
        if(!edan.relPlant){edan.relPlant=true;prof.setIcon(delpl); }else{edan.relPlant=false;prof.setIcon(detpl); }
         return;
    }

  }
  /**
   * Replaces the drawing surface's handler pair, kept in the static edanim.ml and edanim.mml, with
   * o in both roles; o must implement MouseListener and MouseMotionListener or a cast throws.
   * Removing before adding keeps edanim.img from being registered twice when it is reinstalled as
   * its own handler.
   */
  void cambiaManejadorMouse(Object o)
  {
    if (edanim.ml != null)
      edanim.img.removeMouseListener(edanim.ml);
    edanim.ml = (MouseListener)o;
    if (edanim.mml != null)
      edanim.img.removeMouseMotionListener(edanim.mml);
    edanim.mml = (MouseMotionListener)o;
    edanim.img.addMouseListener(edanim.ml);
    edanim.img.addMouseMotionListener(edanim.mml);
  }

public void itemStateChanged(ItemEvent e) {
Component c=(Component)(e.getSource());
    if(c==tamano){
        System.out.println("tamano: "+tamano.getSelectedIndex());
        // For example the third item (index 2) sets size 24; the font is then rebuilt from the
        // current name, style and size.
        switch(tamano.getSelectedIndex()){
            case 0:{edan.tamanoFuente=14;break;}
            case 1:{edan.tamanoFuente=18;break;}
            case 2:{edan.tamanoFuente=24;break;}
            case 3:{edan.tamanoFuente=30;break;}
        }
        edan.fuente=new Font(edan.nombreFuente,edan.tipoFuente,edan.tamanoFuente);
    }else
        if(c==fuente){
    // Prints every installed family to standard output; the chosen position 0–5 indexes this list,
    // so at least six installed families are needed.
    String[] fontNames=GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    for (int i=0; i<fontNames.length; i++)
      {System.out.println(i+"\t"+fontNames[i]);}
    edan.nombreFuente=fontNames[fuente.getSelectedIndex()];
        edan.fuente=new Font(edan.nombreFuente,edan.tipoFuente,edan.tamanoFuente);
    }
}

}
