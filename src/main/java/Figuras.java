import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Contract for animation figures: drawing, mouse editing, bounds and a link to the next figure.
 * Cloneable lets clone and copiaFig duplicate a figure.
 */
public interface Figuras extends Cloneable
{
  /**
   * Activity codes stored in edan.actividadActual. Sub-steps use the action times ten plus a step:
   * mover 1 → 10-12, escalar 2 → 20-22, crear 3 → 31.
   */
  int mover             =1;//mover la figura seleccionada
  int moverEste         =10;
  int moviendo1         =11;
  int moviendo2         =12;
  int escalar           =2;//cambia tamano
  int escalarEste       =20;
  int escalando1       =21;
  int escalando2       =22;
  int pasivo            =0;// no activa esta accion
  int crear             =3;//estamos creando 
  int creando          =31;//estamos creando la forma
  int borrarfig         =4;// borrando esta figura
  int profundidad       =5;// llevando al frente figs
  int escribir          =200;
  int copiar            =300;
  int pegar             =301;
  int copiar_todo       =302;
  int actualizar        =400;
  int desagrupar        =500;
  /**
   * Interface fields are implicitly static and final, so socio is always null.
   */
  Object socio = null;
  
  public void RelativoPlantilla(boolean relativo);//setea true, objeto afectado por profundidadPlantilla
  public boolean delantePlantilla();
  
  /**
   * Links figures into a chain; siguiente returns the figure set here.
   */
  public void setSiguiente(Figuras figura);
  public Figuras siguiente();
  
  /**
   * clona al objeto
   */
  public Object clone();
  /**
   * copia información de esta figura a una nueva
   */
  public Figuras copiaFig();
    /**
     * Actualiza a la siguiente figura
     */
  public void actualiza();
  /**
   * muestra dibujo de una figura en sí mismo
   */

  public void dibujaReal(Graphics g);
  public void DibujaContorno(Graphics g);

  /**
   * rutina llamada al soltar el botón del mouse en el punto (x,y)
   */
  public boolean MouseUp(int x,int y,Graphics g);
   /**
   * rutina llamada por el movimiento de mouse acciones a tomar al arrastrar en el punto
   * feedback, mostrar acción, etc...
   */
  public void MouseDrag(int x,int y,Graphics g);
  /**
   * evalua su MouseDown en el punto x,y
   */
  public boolean MouseDownSeleccion(int x,int y);
  public boolean keyDown(int typo,Graphics g);
  /**
   * evalua si el largo ancho de la image delimitan el objeto
   */
  public boolean esContenido(Rectangle r);
  /**
   * para traslación de objeto
   */
  public void cambiaPosicion(int vx,int vy);
  
  // valores extremos de la figura
  public int valx();
  public int valy();
  public int delx();
  public int dely();
  public Rectangle contenedor();
    /**
     * unidades que no tienen puntos o tamaño contenido, no será incluído en la animación
     */
  public boolean esTrivial();//un punto por ejemplo
  public boolean enArea(int x,int y);//posición x,y contenida en el cuerpo de la figura
  public void atenua(Graphics g);//se llamó MouseExited, dibujar contorno inactivo
  public void ayuda(int x,int y);//se llamó MouseEntered, presentar un mensaje de ayuda sensitivo
   /**
     * devuelve el mensaje de ayuda sensitivo
     */
  public String dameAyuda();
  public void tomaAyuda(String s);
}
