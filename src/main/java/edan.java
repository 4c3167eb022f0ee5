import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
*Esta clase es la responsable del editor.En ella se utiliza javax.swing.JApplet para ejecutar el editor de animaciones. 
*
*@see Editor
*@see Controles
*/ 

public class edan extends JApplet 
         implements ActionListener,Runnable
{
       edanim ed;

      /**
       *Variable que almacena nombre del directorio de los archivos de animación.
       */
       public static String dirANI;
	    /**
       *Variable img de tipo edan usada para poder acceder desde otras clases a los componentes de edan.
       */
       public static edan img;
		/**
     	 *Variable numCuadro usada para identificar el número del Cuadro.
		 */
        public static int numCuadro=1;
       
        /**
         *color utilizado por el editor para dibujar.
        */
      public static Color ColorActivo=Color.black;
 	    /**
 	 	 *color utilizado por el editor para rellenar sus objetos..
 	 	*/
       public static Color ColorRelleno=Color.yellow;
        
        /**
         *Transparencia utilizada por el editor.
         */
       public static float alfa=1;
      
       public static int FiguraActiva=0;
      
       /**
        * Current tool; -1 means none. TextoEdit reads 1 as move, 2 as font resize and 3 as
        * writing.
        */
       public static int actividadActual=-1;
      /**
   	   *true si Relativo a Plantilla de Movimiento.
	   */
	   public static boolean relPlant=false;
      /**
        *grosor de linea usado por el editor al momento de usar una figura geométrica.
        */
       public static int grosorLinea=1;
      
       public static int profCuadro=0;
 // la profundidad de la imagen que se visualiza el cuadro 0 el más atrás
     /**
      *variable logical con valor true para indicar si las figuras geométricas serán o no rellenadas.
      */
       public static boolean figuraLlena=true;
       
       public static int tamanoFuente=14;
       
       public static String nombreFuente="TimesRoman";
      /**
      *fuente usada para todos los Dibujos de Texto.*/
       public static Font fuente=new Font(nombreFuente,Font.PLAIN,tamanoFuente);
       
       public static int tipoFuente=Font.PLAIN;
    /**
      *contexto grafico del area de dibujo.
      */
      public Graphics g;
    /**
     *ventana principal del editor, accesible desde otras clases.
     */
      public JFrame fra;
    /**
     *area de texto de ayuda del editor.
     */
   	  public TextArea ayuda;
    /**
     * namespace de la clase <b>Controles</b> usada por el editor para poder acceder sus metodos o atributos desde otras clases.
     */
	  public Controles control;
   /**
     *namespace de la clase Editor usada por el editor para poder acceder a ella desde otras clases.
     */
      public Editor edit;

       JButton edicion;
       
       public static URL url;
       
       ImageIcon Ieditor;
       
       ImageIcon IeditorR;
       
       ImageIcon Ieditor2;
       
       ImageIcon Ieditor2R;

  public void init() {
       // Set before anything else, since other classes and cargarImagen reach the editor through
       // this static field.
       img=this;
       
       
       fra=new JFrame();
       System.out.println(fra.getName());
      fra.setTitle("Edanim");
       	
      // A malformed URL skips the remaining icons and leaves those fields null.
      try {
       	Ieditor=new ImageIcon(new URL(img.getCodeBase().toString()+"ICONOS/editor.jpg"));
       	IeditorR=new ImageIcon(new URL(img.getCodeBase().toString()+"ICONOS/editorR.jpg"));
       	Ieditor2=new ImageIcon(new URL(img.getCodeBase().toString()+"ICONOS/editor2.jpg"));
       	Ieditor2R=new ImageIcon(new URL(img.getCodeBase().toString()+"ICONOS/editor2R.jpg"));
      } catch (Exception e) {System.out.println("no Icono");}
          
      // With a null layout every component needs an explicit size and location. The 78-pixel
      // button at x 702 ends at 780, the canvas width.
      fra.getContentPane().setLayout(null);
      
      edicion=new JButton(Ieditor);
      edicion.setBorderPainted(false);
      edicion.setRolloverEnabled(true);
      edicion.setRolloverIcon(IeditorR);
      edicion.setSize(78,22);edicion.setLocation(702,0);
      edicion.addActionListener(this);


      dirANI=null;

      ed=new edanim(this);
      control=new Controles(ed);
      control.setSize(602,22);
      ayuda=new TextArea("",3,30,TextArea.SCROLLBARS_NONE);
      fra.getContentPane().add(ayuda);ayuda.setVisible(false);
      ayuda.setBackground(new Color(1,1,.8f,.8f));

      ed.setLocation(0,22);

      Detecta dt=new Detecta();

     
       // Old listeners are removed before one Detecta is registered for both clicks and motion, so
       // events are not delivered twice.
       if (ed.ml!=null)
        ed.removeMouseListener(ed.ml);
          ed.ml=dt;
       
        if (ed.mml!=null)
          ed.removeMouseMotionListener(ed.mml);

        ed.mml=dt;
       
        ed.addMouseListener(ed.ml);
        ed.addMouseMotionListener(ed.mml);
       
        fra.setSize(792,570);
      
      fra.getContentPane().add(control);
      fra.getContentPane().add(edicion);
      fra.getContentPane().add(ed);
     
      url=getCodeBase();
      fra.setVisible(true);
    // Taken after setVisible, because getGraphics returns null while the component is not
    // displayable.
    g=ed.getGraphics();   
  }

public void start() {
  // run sets the canvas size and button icons on a separate thread.
  Thread d=new Thread(this);
  d.start();
  }

public void run() {
  ed.setSize(780,500);
    edicion.setIcon(Ieditor);
    edicion.setRolloverIcon(IeditorR);
}
/**
*Método cargarImage utilizado para obtener una Imagen con su archivo ubicado en una ruta especifica.
*@param  archivo  Nombre del archivo que es de tipo imagen.
*@return image Obtiene la Imagen que se localiza en el archivo especificado.
*/
public Image cargarImage(String archivo) {
        // Blocks until the image is loaded. An interrupt is ignored and the image is returned as
        // it stands.
        MediaTracker mt=new MediaTracker(this);
        Image image=getImage(getCodeBase(),archivo);
        mt.addImage(image,0);
        try {
           mt.waitForAll();
        } catch (InterruptedException ex) {;}
       return image;
} 


public static Image cargarImagen(String archivo) {
 Image image=null;

 try {
 // Reads a resource under ICONOS relative to this class. Any failure, including a missing
 // resource, gives null. init must already have set img.
 InputStream bais=edan.class.getResourceAsStream("ICONOS/"+archivo);
       byte[] b=bais.readAllBytes();
       bais.close();
 image=img.getToolkit().createImage(b);   

        MediaTracker mt=new MediaTracker(img);
       mt.addImage(image,0);   
       mt.waitForAll();
 } catch (Exception e) {image=null;};  
 
 return image;
}
public void actionPerformed(ActionEvent e) {
       AbstractButton ms=(AbstractButton)e.getSource();
       // The button toggles the Editor panel.
       if (ms==edicion) {
          if (edit!=null) {
            fra.getContentPane().remove(edit);
            edit=null;
            // Closing resets the shared drawing state to the field initializer values. It also
            // gives the canvas back its full 780-pixel width and installs a fresh Detecta.
            ColorActivo=Color.black;
            alfa=1;
            FiguraActiva=0;
            actividadActual=-1;relPlant=false;grosorLinea=1;profCuadro=0;
            edicion.setIcon(Ieditor);
            edicion.setRolloverIcon(IeditorR);
            ed.setSize(780,500);
            

     	   Detecta dt=new Detecta();

      if (ed.ml!=null)
            ed.removeMouseListener(ed.ml);
          ed.ml=dt;
       if (ed.mml!=null)
            ed.removeMouseMotionListener(ed.mml);
          ed.mml=dt;
       
        ed.addMouseListener(ed.ml);
        ed.addMouseMotionListener(ed.mml);
            
            
          } else {
            edit=new Editor(ed);
            edit.setSize(78,560);edit.setLocation(702,20);
            edit.setVisible(true);
            fra.getContentPane().add(edit);
            edicion.setIcon(Ieditor2);edicion.setRolloverIcon(Ieditor2R);
            edicion.setText("edit");
            edicion.setText("");
            // Opening narrows the canvas to 702 pixels so the 78-wide Editor fits at x 702.
            ed.setSize(702,500);
            // The canvas listeners are removed, but ml and mml still refer to them. Closing
            // removes them again before installing new ones.
            if (ed.ml!=null)
              ed.removeMouseListener(ed.ml);

           if (ed.mml!=null)
            ed.removeMouseMotionListener(ed.mml);

          }
          ;}

     }
}
