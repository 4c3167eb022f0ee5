import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An animation stored on the server, in the animation folder under the code base. The applet may
 * only talk to its code base, so it is written there with HTTP PUT and read back with GET.
 */
public class archivoAnimacion {

	String nombre;

	archivoAnimacion(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * The folder of the chosen template, or animaciones while none has been chosen.
	 */
	static String carpeta() {
		return edan.dirANI != null ? edan.dirANI : "animaciones";
	}

	public String nombreArchivo() {
		return nombre;
	}

	URL direccion() throws IOException {
		if (nombre.length() == 0)
			throw new FileNotFoundException("sin nombre");
		// A name chosen in the listing comes already encoded, as the server lists it; a typed one
		// is plain, and a space can't stand in a URL.
		return new URL(edan.url, carpeta() + "/" + nombre.replace(" ", "%20"));
	}

	public void llevarObjeto(Animacion anim) {
		try {
			HttpURLConnection conexion = (HttpURLConnection) direccion().openConnection();
			conexion.setDoOutput(true);
			conexion.setRequestMethod("PUT");
			ObjectOutputStream objOut = new ObjectOutputStream(conexion.getOutputStream());
			objOut.writeObject(anim);
			objOut.close();
			if (conexion.getResponseCode() >= 300)
				throw new IOException(conexion.getResponseCode() + " " + conexion.getResponseMessage());
		} catch (Exception e) {
			System.err.println("Caught exception " + e.toString());
		}
	}

	/**
	 * Null when the animation can't be read.
	 */
	public Animacion traerObjeto() {
		try {
			ObjectInputStream objIn = edanim.lector(direccion().openStream());
			Animacion anim = (Animacion) objIn.readObject();
			objIn.close();
			return anim;
		} catch (Exception e) {
			System.err.println("Caught exception " + e.toString());
			return null;
		}
	}
}
