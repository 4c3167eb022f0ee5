/*
 * A window that lets the user pick a template image for the editor. It reads the server's listing
 * of a folder under the applet code base line by line and pulls the link target out of each line
 * that has one. Names ending in "gif" go into a single-selection list. Choosing an entry loads
 * that image as images[1] of the editor, clears the animation, moves to frame 1 and closes the
 * window.
 */
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class elegirPlantilla extends Frame implements WindowListener,ActionListener{
   /**
    * Name of the last chosen entry, kept across windows.
    */
   public static String archivo="";
   List lista=new List();
   private String[] entradas;

	 /**
	  * Defaults to the "plantillas" folder.
	  */
	 elegirPlantilla(int x,int y) throws Exception {
	 this(x,y,"plantillas","Cargar Plantilla");
	 }

	 /**
	  * Lists the entries of the folder carpeta under the code base that admite accepts.
	  */
	 elegirPlantilla(int x,int y,String carpeta,String titulo) throws Exception {
	 setLocation(x,y);
	 setLayout(new GridLayout(1,1));
   add(lista);
	 addWindowListener( this );    
	 lista.addActionListener(this);
   lista.removeAll();
   String linea;
   
       // The folder URL ends with a slash, so the server returns its listing page.
       URLConnection conexion=new URL(edan.img.getCodeBase().toString()+carpeta+"/").openConnection();
	     conexion.setDoOutput(true);   
       BufferedReader b=new BufferedReader(new InputStreamReader(conexion.getInputStream()));
       while ((linea=b.readLine())!= null )
        {System.out.println(linea); //lo imprime para ver lo que devuelve
         // For a line with a lower-case or upper-case href, the text after the quote is taken and
         // anything up to the folder name and its slash is skipped. The result is cut at the
         // closing quote and bracket, so `<a href="plantillas/casa.gif">` yields "casa.gif".
         if((linea.indexOf("<a href=\"")>=0)||(linea.indexOf("<A HREF=\"")>=0))
          {if (linea.indexOf("<a href=\"")>=0)
            {String utillinea=linea.substring(linea.indexOf("<a href=\"")+9);
             if (utillinea.indexOf(carpeta)>=0)
              utillinea=utillinea.substring(utillinea.indexOf(carpeta)+carpeta.length()+1);
             linea=utillinea.substring(0,utillinea.indexOf("\">"));
            }
           if (linea.indexOf("<A HREF=\"")>=0)
            {String utillinea=linea.substring(linea.indexOf("<A HREF=\"")+9);
             if (utillinea.indexOf(carpeta)>=0)
              utillinea=utillinea.substring(utillinea.indexOf(carpeta)+carpeta.length()+1);
             linea=utillinea.substring(0,utillinea.indexOf("\">"));
            }   
          }
         // Lines without a link are tested as they stand.
         if (admite(linea)) lista.add(linea);           
        }
   
     lista.setMultipleMode(false);
     setTitle(titulo);
     b.close();
		 pack();
     setVisible(true);
	}
	
   boolean admite(String linea) {return linea.endsWith("gif");}

   public void windowOpened(WindowEvent e) {}
	 public void windowClosing(WindowEvent e) {dispose();}
	 public void windowClosed(WindowEvent e) {}
	 public void windowIconified(WindowEvent e) {}
     public void windowDeiconified(WindowEvent e) {}
	 public void windowActivated(WindowEvent e) {}
	 public void windowDeactivated(WindowEvent e) {}
	
	 /**
	  * The image path is always built under "plantillas/", whatever folder filled the list.
	  */
	 public void actionPerformed(ActionEvent e){
			  archivo=lista.getItem(lista.getSelectedIndex());
        // The last four characters are dropped to give the base name, so "casa.gif" gives "casa".
        edan.dirANI=archivo.substring(0,archivo.length()-4);
			  edanim.img.images[1]=edan.img.cargarImage("plantillas/"+archivo);
        edanim.img.anim.borraAnimacion();
        edan.numCuadro=1;
        edanim.img.repaint();
        dispose() ;
			  }

}
