import java.awt.Graphics2D;

/**
 * Anything that can draw itself on a Graphics2D.
 */
public interface Figura
  {
	/**
	 * muestra dibujo de una figura en sí mismo
	 */
	public void dibuja(Graphics2D g);

  }
